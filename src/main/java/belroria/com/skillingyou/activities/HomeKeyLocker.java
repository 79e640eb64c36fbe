/*
 * Shows and removes an invisible, non-cancelable dialog over an activity, and every touch event
 * that dialog receives is consumed. lock creates and shows a dialog only when none is held. unlock
 * dismisses it and clears the reference, so repeated lock calls never stack dialogs and a lock
 * after unlock builds a fresh one.
 */
package belroria.com.skillingyou.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class HomeKeyLocker
{
    /**
     * Null while unlocked; set only between a lock and the next unlock.
     */
    private OverlayDialog mOverlayDialog;

    public void lock(Activity activity)
    {
        if(mOverlayDialog == null)
        {
            mOverlayDialog = new OverlayDialog(activity);
            mOverlayDialog.show();
        }
    }

    public void unlock()
    {
        if(mOverlayDialog != null)
        {
            mOverlayDialog.dismiss();
            mOverlayDialog = null;
        }
    }

    // Invisible, non-cancelable dialog that swallows every touch event
    private static class OverlayDialog extends AlertDialog
    {

        public OverlayDialog(Activity activity)
        {
            super(activity);
            WindowManager.LayoutParams mWindowParams = getWindow().getAttributes();
            mWindowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
            // No dim and zero width and height keep the overlay from drawing anything visible over
            // the activity.
            mWindowParams.dimAmount = 0.0F;
            mWindowParams.width = 0;
            mWindowParams.height = 0;
            mWindowParams.gravity = Gravity.BOTTOM;
            getWindow().setAttributes(mWindowParams);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    0xffffff);
            // Ties the dialog to the activity passed to lock.
            setOwnerActivity(activity);
            // With cancel disabled, the back key does not dismiss the overlay, so only unlock
            // removes it.
            setCancelable(false);
        }

        @Override
        protected final void onCreate(Bundle savedInstanceState)
        {
            super.onCreate(savedInstanceState);
            FrameLayout view = new FrameLayout(getContext());
            view.setBackgroundColor(Color.TRANSPARENT);
            setContentView(view);
        }

        @Override
        public final boolean dispatchTouchEvent(MotionEvent ev) {
            // Returning true without calling super means the dialog's own views and its cancel
            // handling never see the event.
            return true;
        }
    }
}
