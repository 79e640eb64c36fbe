/*
 * Runs as a JUnit test under Robolectric. Each started intent is built into its activity, given
 * 1.5 s for its main-looper callbacks, and printed. If that screen started nothing by itself, act
 * plays the user's step and the loop waits up to 8 s for the next screen. The loop stops after ten
 * screens, when nothing starts, or on the home screen, where it does not act. ScreenWalkTest
 * reuses launcher, act, settle and the sample values.
 */
package belroria.com.skillingyou;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.server.Sms;
import standin.server.StandInServer;

/**
 * Starts the app: the stand-in server, then the manifest's launcher activity; follows the screens
 * it opens and prints each one's name and the texts it shows. On a first run it walks the way a
 * new user goes: the intro, "Sign up", a sample name and number, the code from the server's SMS
 * inbox, and the home screen.
 *
 * <p>Run: {@code mvn -B test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false}
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * Typed into the registration form; the number is also used in act to look up the SMS inbox.
     */
    static final String SAMPLE_NAME = "Sample Learner";
    static final String SAMPLE_MOBILE = "9812345678";

    @Test
    public void start() throws Exception {
        StandInServer.start();
        DeviceHost.startInitProviders();
        Intent next = launcher();
        // step caps the walk at ten screens, so a cycle of screens still ends.
        for (int step = 0; next != null && step < 10; step++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            // setup runs create, start, post-create and resume, then makes the window visible, so
            // views are laid out before printing.
            Activity screen = Robolectric.buildActivity(type, next).setup().get();
            settle(1500); // the answers to the calls the screen makes at start
            print(screen);
            next = DeviceHost.nextStarted();
            // A screen that started another on its own is followed without acting on it; the home
            // screen ends the walk untouched.
            if (next == null && !type.getName().equals(HOME)) {
                act(screen);
                // A null here, after 8 s with no new screen, ends the loop.
                next = waitForStart(8000);
            }
        }
    }

    /** The manifest's launcher activity, as the home screen's icon starts it. */
    static Intent launcher() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setPackage limits the query to this app, and the first resolved activity is used.
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        return launch.setClassName(launchers.get(0).activityInfo.packageName, launchers.get(0).activityInfo.name);
    }

    static final String HOME = "belroria.com.skillingyou.MainActivity";

    /** What a new user does on the screen. */
    static void act(Activity screen) {
        if (screen instanceof WelcomeScreen) {
            say("tap \"Get Started\"");
            // performClick calls the listener directly, with no touch events or position checks.
            screen.findViewById(R.id.get_started).performClick();
        } else if (screen instanceof GetStarted) {
            say("tap \"New here? Sign up\"");
            screen.findViewById(R.id.sign_up).performClick();
        } else if (screen instanceof Registration) {
            say("type name \"" + SAMPLE_NAME + "\" and mobile " + SAMPLE_MOBILE + ", tap \"Sign up\"");
            ((EditText) screen.findViewById(R.id.name)).setText(SAMPLE_NAME);
            ((EditText) screen.findViewById(R.id.mobile)).setText(SAMPLE_MOBILE);
            screen.findViewById(R.id.btn_continue).performClick();
        } else if (screen instanceof OtpActivity) {
            String sms = Sms.last(SAMPLE_MOBILE);
            say("SMS inbox of " + SAMPLE_MOBILE + ": \"" + sms + "\" (handed to the app by SmsRetriever)");
            // Sent as the broadcast SmsRetriever delivers, with a SUCCESS status and the message,
            // so a receiver registered for SMS_RETRIEVED_ACTION gets it.
            screen.sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                    .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                    .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, sms));
        }
    }

    /**
     * Always spends the full time, idling the main looper every 20 ms so that callbacks posted
     * there from other threads, such as Retrofit's, run.
     */
    static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Returns the first started screen as soon as one appears, or null at the deadline.
     */
    static Intent waitForStart(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = DeviceHost.nextStarted();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        return null;
    }

    static void say(String line) {
        System.out.println("  > " + line);
    }

    static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getName());
        printTexts(screen.getWindow().getDecorView());
    }

    static void printTexts(View view) {
        // A hidden view and everything below it are skipped, so only what is shown is printed.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView t = (TextView) view;
            String text = t.getText().toString().trim();
            String kind = view instanceof Button ? "[button] " : view instanceof EditText ? "[field] " : "";
            // An empty field prints its hint in brackets instead.
            if (text.isEmpty() && view instanceof EditText && t.getHint() != null) {
                text = "(" + t.getHint() + ")";
            }
            if (!text.isEmpty()) {
                System.out.println("   " + kind + text.replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
