package belroria.com.skillingyou.community;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import belroria.com.skillingyou.TestSupport;
import standin.server.Store;

/** The users of seed-community.json, signed in as OtpActivity leaves a user, and the rows they tap. */
final class Visitor extends TestSupport {
    /** A learner who is not yet a blood donor. */
    static final String LEARNER = "9866600001";
    /** A registered blood donor. */
    static final String DONOR = "9866600002";
    /** The support team's chat admin. */
    static final String CHAT_ADMIN = "9866600009";

    private Visitor() {
    }

    /** Fresh server data and the user signed in. */
    static SharedPreferences signIn(String mobile) {
        TestSupport.signIn(mobile, null, null);
        return signInAgain(mobile);
    }

    /** The user signed in (again) on this device, the server's data as it is. */
    static SharedPreferences signInAgain(String mobile) {
        java.util.Map<String, Object> user = Store.find("users", "mobile", mobile);
        SharedPreferences prefs = prefs();
        prefs.edit().clear().putString("mobile_number_key", mobile).putString("name", String.valueOf(user.get("name")))
                .putString("loginemailkey", String.valueOf(user.get("email"))).apply();
        return prefs;
    }

    /** The row of the list whose text view {@code textId} shows the text. */
    static View row(RecyclerView list, int textId, String text) {
        rows(list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View item = list.findViewHolderForAdapterPosition(i).itemView;
            if (text.equals(((TextView) item.findViewById(textId)).getText().toString())) {
                return item;
            }
        }
        throw new AssertionError("no row showing " + text);
    }

    static void type(android.app.Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
