package belroria.com.skillingyou.govprep;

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

import belroria.com.skillingyou.TestSupport;
import belroria.com.skillingyou.database.AppDatabase;
import standin.server.Store;

/** The seeded aspirant of the govprep part (seed-govprep.json), signed in as OtpActivity and the home screen leave it. */
final class Aspirant {
    static final String MOBILE = "9822200006";

    private Aspirant() {
    }

    /** Fresh server data, an empty local database and the aspirant signed in. */
    static SharedPreferences signIn() {
        TestSupport.startServer();
        Store.reset();
        AppDatabase.getAppDatabase(RuntimeEnvironment.getApplication()).clearAllTables();
        SharedPreferences prefs = prefs();
        prefs.edit().clear().putString("mobile_number_key", MOBILE).putString("name", "Meena Rao")
                .putString("loginemailkey", "meena@aspirant.example").putString("mail_password", "secret")
                .putString("QUIZ_PLAY", "https://learnportal.example/quiz.png").putString("PollPlayKey", "yes").apply();
        return prefs;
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

    /** Waits until the recycler shows rows and lays them out; returns the row count. */
    static int rows(RecyclerView list) {
        await("rows of " + list, () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getAdapter().getItemCount();
    }

    /** The row view at the position (after {@link #rows}). */
    static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void await(String what, java.util.function.BooleanSupplier condition) {
        if (!TestSupport.waitFor(condition)) {
            throw new AssertionError("timed out waiting for " + what);
        }
    }

    /** The next screen the app started (permission requests skipped), or null. */
    static Intent next() {
        Intent i;
        do {
            i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (i != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(i.getAction()));
        return i;
    }

    /** Waits for the app to start a screen and returns its intent. */
    static Intent awaitNext(String what) {
        Intent[] got = new Intent[1];
        await(what, () -> (got[0] = next()) != null);
        return got[0];
    }

    static String target(Intent i) {
        return i.getComponent() == null ? i.getAction() : i.getComponent().getClassName();
    }
}
