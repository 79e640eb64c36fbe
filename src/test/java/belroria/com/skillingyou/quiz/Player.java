package belroria.com.skillingyou.quiz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.RadioButton;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.TestSupport;
import belroria.com.skillingyou.database.AppDatabase;
import standin.server.Store;

/** The quiz players of seed-quiz.json, signed in as OtpActivity leaves a user; two of them share one device in turn. */
final class Player extends TestSupport {
    static final String ASHA = "9833300001";
    static final String KABIR = "9833300002";
    static final String NEHA = "9833300003";

    private Player() {
    }

    /** Fresh server data, an empty local database and the player signed in. */
    static SharedPreferences signIn(String mobile) {
        TestSupport.startServer();
        Store.reset();
        TestSupport.startInitProviders();
        AppDatabase.getAppDatabase(RuntimeEnvironment.getApplication()).clearAllTables();
        prefs().edit().clear().apply();
        // as on a test device, animations are off (AjanabiSearch's endless ripple would run the clock on)
        try {
            android.animation.ValueAnimator.class.getMethod("setDurationScale", float.class).invoke(null, 0f);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return as(mobile);
    }

    /** The other player takes the device: their sign-in, as OtpActivity saves it. */
    static SharedPreferences as(String mobile) {
        SharedPreferences prefs = prefs();
        prefs.edit().putString("mobile_number_key", mobile).putString("name", String.valueOf(Store.find("users", "mobile", mobile).get("name")))
                .putString("loginemailkey", mobile + "@quiz.example").apply();
        return prefs;
    }

    /** Lets the device's clock run on (the screens poll every 5 s). */
    static void later(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Taps, question after question, the option with each text (a 1-vs-1 game moves on at each tap). */
    static void tap(Activity page, String... options) {
        for (String option : options) {
            await("option " + option, () -> hasOption(page, option));
            for (int id : new int[] {R.id.q1, R.id.q2, R.id.q3, R.id.q4}) {
                RadioButton b = page.findViewById(id);
                if (b.getText().toString().equals(option)) {
                    b.performClick();
                    break;
                }
            }
        }
    }

    private static boolean hasOption(Activity page, String option) {
        for (int id : new int[] {R.id.q1, R.id.q2, R.id.q3, R.id.q4}) {
            if (((RadioButton) page.findViewById(id)).getText().toString().equals(option)) {
                return true;
            }
        }
        return false;
    }
}
