package belroria.com.skillingyou.business;

import android.app.DatePickerDialog;
import android.content.DialogInterface;

import org.robolectric.shadows.ShadowDialog;

import belroria.com.skillingyou.TestSupport;

/** The admin's and the trainer's side (seed-business-admin.json): its users, signed in as Partner signs them in. */
final class Admin extends TestSupport {
    static final String ADMIN = "9833400001";
    /** A trainer with one course (Public Speaking Basics) and its sales in March 2024. */
    static final String TRAINER = "9833400004";
    /** A learner who bought the trainer's course. */
    static final String BUYER = "9833400005";

    private Admin() {
    }

    /** Picks the day in the date picker the screen shows. */
    static void pickDate(int year, int month, int day) {
        DatePickerDialog[] got = new DatePickerDialog[1];
        await("the date picker", () -> {
            for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof DatePickerDialog && d.isShowing()) {
                    got[0] = (DatePickerDialog) d;
                }
            }
            return got[0] != null;
        });
        got[0].updateDate(year, month - 1, day);
        got[0].getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
