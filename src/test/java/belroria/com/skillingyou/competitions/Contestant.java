package belroria.com.skillingyou.competitions;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import belroria.com.skillingyou.TestSupport;
import standin.server.Store;

/** The competitions area's users (seed-competitions.json), signed in as OtpActivity leaves one. */
final class Contestant extends TestSupport {
    static final String STUDENT = "9845100001";
    static final String COORDINATOR = "9845100002";
    static final String RIVAL = "9845100003";
    static final String EXAM = "GK Olympiad";

    private Contestant() {
    }

    /** Fresh server data, an empty local database and the user signed in. */
    static SharedPreferences signIn(String mobile, String name) {
        return TestSupport.signIn(mobile, name, name.split(" ")[0].toLowerCase() + "@comp.example");
    }

    static SharedPreferences student() {
        return signIn(STUDENT, "Asha Verma");
    }

    /** The olympiad's dates as the server holds them: days from today (negative: past). */
    static void examDays(int start, int end, int result) {
        java.time.LocalDate d = java.time.LocalDate.now();
        Store.update("ybo_exams", java.util.Map.of("examstartdate", d.plusDays(start).toString(),
                "examenddate", d.plusDays(end).toString(), "result_date", d.plusDays(result).toString()), "examname", EXAM);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The latest dialog once it holds a view with this id. */
    static Dialog dialogWith(int id) {
        Dialog[] d = new Dialog[1];
        await("a dialog with " + id, () -> (d[0] = ShadowDialog.getLatestDialog()) != null && d[0].findViewById(id) != null);
        return d[0];
    }

    static void clearStarted() {
        while (next() != null) {
            // drained
        }
    }
}
