package belroria.com.skillingyou;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.HorizontalScrollView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.server.Store;

/**
 * The new user's way from the launcher to home and one card further, on a 360 x 740 dp phone, by touches at the
 * controls' centres: each screen's tappable views have a size and lie within the screen's width, and each touch
 * reaches its control and starts the next screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {

    @Test
    public void aNewUserWalksFromTheLauncherToHomeAndOnByTouch() throws Exception {
        TestSupport.startServer();
        Store.reset();
        TestSupport.startInitProviders();
        show(Start.launcher());
        Activity welcome = show(TestSupport.awaitStart(WelcomeScreen.class));
        Activity getStarted = show(touch(welcome, R.id.get_started, GetStarted.class));
        Activity registration = show(touch(getStarted, R.id.sign_up, Registration.class));
        type(registration, R.id.name, Start.SAMPLE_NAME);
        type(registration, R.id.mobile, Start.SAMPLE_MOBILE);
        Activity otp = show(touch(registration, R.id.btn_continue, OtpActivity.class));
        Start.act(otp); // the SMS with the code, as SmsRetriever hands it to the app
        Activity home = show(TestSupport.awaitStart(MainActivity.class));
        show(touch(home, R.id.profile_linear, UserDashboard.class));
    }

    /** Opens the started screen, lets its first answers come back, and checks its tappable views. */
    private static Activity show(Intent intent) throws Exception {
        Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        Start.settle(1500);
        checkTappable(screen, screen.getWindow().getDecorView());
        return screen;
    }

    private static void checkTappable(Activity screen, View v) {
        if (!v.isShown()) {
            return;
        }
        if (v.hasOnClickListeners()) {
            checkPlace(screen, v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            checkTappable(screen, ((ViewGroup) v).getChildAt(i));
        }
    }

    /** Has a size, and lies within the screen's width unless a sideways-scrolling list or pager holds it. */
    private static void checkPlace(Activity screen, View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        String where = name(screen, v) + " at [" + at[0] + "," + at[1] + " " + v.getWidth() + "x" + v.getHeight() + "]";
        assertTrue(where + " has no size", v.getWidth() > 0 && v.getHeight() > 0);
        assertTrue(where + " is off the screen's width " + width(screen),
                scrollsSideways(v) || at[0] >= 0 && at[0] + v.getWidth() <= width(screen));
    }

    private static boolean scrollsSideways(View v) {
        for (ViewParent p = v.getParent(); p instanceof View; p = p.getParent()) {
            if (p instanceof ViewPager || p instanceof HorizontalScrollView || p instanceof RecyclerView
                    && ((RecyclerView) p).getLayoutManager() != null && ((RecyclerView) p).getLayoutManager().canScrollHorizontally()) {
                return true;
            }
        }
        return false;
    }

    private static void type(Activity screen, int id, String text) {
        EditText field = screen.findViewById(id);
        checkPlace(screen, field);
        field.setText(text);
    }

    /**
     * Scrolls the control into view, touches its centre (down, then up) through the activity, and returns the screen
     * of the expected class that this starts.
     */
    private static Intent touch(Activity screen, int id, Class<? extends Activity> expected) {
        View v = screen.findViewById(id);
        checkPlace(screen, v);
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        View root = screen.getWindow().getDecorView();
        assertTrue(name(screen, v) + " is not on the screen after scrolling: [" + at[0] + "," + at[1] + "]",
                at[0] >= 0 && at[1] >= 0 && at[0] + v.getWidth() <= root.getWidth() && at[1] + v.getHeight() <= root.getHeight());
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(t, SystemClock.uptimeMillis(), action, x, y, 0);
            screen.dispatchTouchEvent(e);
            e.recycle();
        }
        try {
            return TestSupport.awaitStart(expected); // a screen started on its own before is passed over
        } catch (AssertionError e) {
            throw new AssertionError("touching " + name(screen, v) + " did not open " + expected.getSimpleName(), e);
        }
    }

    private static int width(Activity screen) {
        return screen.getWindow().getDecorView().getWidth();
    }

    private static String name(Activity screen, View v) {
        String id = v.getId() == View.NO_ID ? "(no id)" : "#" + v.getResources().getResourceEntryName(v.getId());
        return screen.getClass().getSimpleName() + " " + id;
    }
}
