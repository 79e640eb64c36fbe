package belroria.com.skillingyou.caller;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowDialog;

import belroria.com.skillingyou.TestSupport;
import standin.server.Store;

/** The calling team of seed-caller.json, signed in as OtpActivity leaves a user, and the rows they tap. */
final class Caller extends TestSupport {
    /** A caller with two open leads and a closed sale. */
    static final String CALLER = "9713100001";
    /** A second caller, with one open lead and a sale closed earlier. */
    static final String FARAH = "9713100002";
    /** A caller the admin has not switched on. */
    static final String PENDING = "9713100003";
    /** The admin who registered the callers. */
    static final String ADMIN = "9713100009";

    private Caller() {
    }

    /** Fresh server data and the user signed in. */
    static SharedPreferences signIn(String mobile) {
        SharedPreferences prefs = TestSupport.signIn(mobile, null, null);
        prefs.edit().putString("name", String.valueOf(Store.find("users", "mobile", mobile).get("name"))).apply();
        return prefs;
    }

    /** The view of the given id in the list's row whose text view {@code textId} shows the text. */
    static View row(RecyclerView list, int textId, String text, int id) {
        rows(list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View item = list.findViewHolderForAdapterPosition(i).itemView;
            if (text.equals(((TextView) item.findViewById(textId)).getText().toString())) {
                return item.findViewById(id);
            }
        }
        throw new AssertionError("no row showing " + text);
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static Object lead(String id, String column) {
        return Store.find("leads", "id", id).get(column);
    }
}
