package belroria.com.skillingyou.business;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowDialog;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.TestSupport;
import belroria.com.skillingyou.allpaidcourse.AllCourseList;

/** The admin's and the trainer's side (seed-business-admin.json): its users, signed in as Partner signs them in. */
final class Admin extends TestSupport {
    static final String ADMIN = "9833400001";
    /** A trainer with one course (Public Speaking Basics) and its sales in March 2024. */
    static final String TRAINER = "9833400004";
    /** A learner who bought the trainer's course. */
    static final String BUYER = "9833400005";

    private Admin() {
    }

    /** The picker dialog of the type the screen shows. */
    static <D extends Dialog> D shown(Class<D> type) {
        Object[] got = new Object[1];
        await(type.getSimpleName(), () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (type.isInstance(d) && d.isShowing()) {
                    got[0] = d;
                }
            }
            return got[0] != null;
        });
        return type.cast(got[0]);
    }

    /** Picks the day in the date picker the screen shows. */
    static void pickDate(int year, int month, int day) {
        DatePickerDialog picker = shown(DatePickerDialog.class);
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    static void pickTime(int hour, int minute) {
        TimePickerDialog picker = shown(TimePickerDialog.class);
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** In the AllCourseList the screen opened, taps the course. */
    static void pickCourse(String name) {
        AllCourseList list = Partner.follow(AllCourseList.class);
        RecyclerView rows = list.findViewById(R.id.test_recycler);
        for (int i = 0; i < rows(rows); i++) {
            if (name.contentEquals(((TextView) rows.getChildAt(i).findViewById(R.id.course_name)).getText())) {
                rows.getChildAt(i).findViewById(R.id.linear).performClick();
                return;
            }
        }
        throw new AssertionError(name + " is not in the course list");
    }
}
