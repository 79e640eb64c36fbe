package belroria.com.skillingyou.home;

import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import java.util.function.BooleanSupplier;

import belroria.com.skillingyou.TestSupport;

/** A user of the home area (seed-home.json), signed in as OtpActivity leaves one, and the screens they open. */
final class Member extends TestSupport {
    /** A learner with no roles. */
    static final String LEARNER = "9811111111";
    /** A user the server gives every role. */
    static final String STAFF = "9822222222";

    private Member() {
    }


    static SharedPreferences learner() {
        return signIn(LEARNER, "Ravi Kumar", "ravi.kumar@home.example");
    }

    /** Like await, with the clock running as on a device (Picasso hands its loads back in 200 ms batches). */
    static void awaitInTime(String what, BooleanSupplier condition) {
        await(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** The first view of the type in the tree, or null. */
    static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                V v = find(((android.view.ViewGroup) root).getChildAt(i), type);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Drops the screens started so far. */
    static void clearStarted() {
        while (next() != null) {
            // drained
        }
    }

    /** The account hub as the user reaches it: home, then the profile card. */
    static belroria.com.skillingyou.UserDashboard hub() {
        belroria.com.skillingyou.MainActivity home = open(belroria.com.skillingyou.MainActivity.class);
        await("the home feed", () -> prefs().getString("QUIZ_PLAY", null) != null);
        clearStarted();
        home.findViewById(belroria.com.skillingyou.R.id.profile_linear).performClick();
        return open(belroria.com.skillingyou.UserDashboard.class, awaitStart(belroria.com.skillingyou.UserDashboard.class));
    }
}
