/*
 * Shows the edit-profile layout, and onCreate immediately opens a bottom-sheet dialog over it.
 * Each private method builds one dialog in the same steps: request no title, inflate a layout,
 * copy the window's current attributes, override size (and gravity for plain dialogs), apply them,
 * then show. The plain dialogs also clear their window background to transparent and are made
 * cancelable.
 */
package belroria.com.skillingyou.activities;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import belroria.com.skillingyou.R;

public class NewUiTest extends AppCompatActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_new_ui_edit_profile);
    profile_edit_dailog();
  }

  private void dailog(){

    final Dialog dialog = new Dialog(this);
    // requestWindowFeature must come before setContentView; once content has been added, the
    // framework throws AndroidRuntimeException.
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.activity_new_ui_coupon_apply_dialog);

    WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
    Window window = dialog.getWindow();
    // Copying first keeps the window's existing attributes, such as flags and animations, so only
    // the fields set below change.
    wmlp.copyFrom(window.getAttributes());
    // Centres the dialog vertically and pins it to the right edge. With a MATCH_PARENT width, the
    // horizontal part has little visible effect.
    wmlp.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
    wmlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
    wmlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    window.setAttributes(wmlp);

    dialog.show();
    // Set after show. A transparent background lets only the inflated layout draw, without the
    // default dialog frame.
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    dialog.setCancelable(true);

  }

  private void profile_edit_dailog(){

    // The TransparentDialog style is passed in as the dialog's theme.
    final BottomSheetDialog dialog = new BottomSheetDialog(this,R.style.TransparentDialog);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.activity_new_ui_profile_edit_dialog);

    WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
    Window window = dialog.getWindow();
    wmlp.copyFrom(window.getAttributes());
    // Only the size is overridden here, and gravity is left to the bottom sheet's own placement.
    wmlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
    wmlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    window.setAttributes(wmlp);

    dialog.show();

  }

  private void dailog1(){

    final Dialog dialog = new Dialog(this);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    // dailog1 and dailog12 build identical dialogs from the same video-play layout.
    dialog.setContentView(R.layout.activity_new_ui_video_play_dialog);

    WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
    Window window = dialog.getWindow();
    wmlp.copyFrom(window.getAttributes());
    wmlp.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
    wmlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
    wmlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    window.setAttributes(wmlp);

    dialog.show();
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    dialog.setCancelable(true);

  }

  private void dailog12(){

    final Dialog dialog = new Dialog(this);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.activity_new_ui_video_play_dialog);

    WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
    Window window = dialog.getWindow();
    wmlp.copyFrom(window.getAttributes());
    wmlp.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
    wmlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
    wmlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    window.setAttributes(wmlp);

    dialog.show();
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    dialog.setCancelable(true);

  }
}
