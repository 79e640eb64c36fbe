package belroria.com.skillingyou.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import belroria.com.skillingyou.TestSupport;
import standin.server.Store;

/** A user of the home part (seed-home.json), signed in as OtpActivity leaves one, and the screens they open. */
final class Member {
    /** A learner with no roles. */
    static final String LEARNER = "9811111111";
    /** A user the server gives every role. */
    static final String STAFF = "9822222222";

    private Member() {
    }

    /** Fresh server data and the user signed in. */
    static SharedPreferences signIn(String mobile, String name, String email) {
        TestSupport.startServer();
        Store.reset();
        TestSupport.startInitProviders();
        SharedPreferences prefs = prefs();
        prefs.edit().clear().putString("mobile_number_key", mobile).putString("name", name)
                .putString("loginemailkey", email).apply();
        return prefs;
    }

    static SharedPreferences learner() {
        return signIn(LEARNER, "Ravi Kumar", "ravi.kumar@home.example");
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        T a = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    static void await(String what, BooleanSupplier condition) {
        if (!TestSupport.waitFor(condition)) {
            throw new AssertionError("timed out waiting for " + what);
        }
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

    /** Waits until the list has rows and lays it out; returns the row count. */
    static int rows(RecyclerView list) {
        await("rows of " + list, () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getAdapter().getItemCount();
    }

    /** The next screen the app started (permission requests skipped), or null. */
    static Intent next() {
        Intent i;
        do {
            i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (i != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(i.getAction()));
        return i;
    }

    /** Drops the screens started so far. */
    static void clearStarted() {
        while (next() != null) {
            // drained
        }
    }

    /** Waits for the app to start a screen of the given class and returns its intent (others are passed over). */
    static Intent awaitStart(Class<?> type) {
        Intent[] got = new Intent[1];
        await(type.getSimpleName(), () -> {
            Intent i;
            while ((i = next()) != null) {
                if (type.getName().equals(target(i))) {
                    got[0] = i;
                    return true;
                }
            }
            return false;
        });
        return got[0];
    }

    static String target(Intent i) {
        return i.getComponent() == null ? i.getAction() : i.getComponent().getClassName();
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
