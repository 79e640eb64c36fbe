package belroria.com.skillingyou.caller;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import belroria.com.skillingyou.R;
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

    /** The follow-up dialog's picker tapped, and the day then the time chosen in Android's dialogs it opens. */
    static void pickFollowUp(Dialog when, Calendar day, int hour, int minute) {
        when.findViewById(R.id.single_day_picker).performClick();
        DatePickerDialog date = (DatePickerDialog) dialog();
        date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await("the time picker", () -> dialog() instanceof TimePickerDialog);
        TimePickerDialog time = (TimePickerDialog) dialog();
        time.updateTime(hour, minute);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    static Object lead(String id, String column) {
        return Store.find("leads", "id", id).get(column);
    }
}
