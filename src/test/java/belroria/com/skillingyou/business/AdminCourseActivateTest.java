/*
 * Fills the admin's CourseActivate form for Admin.BUYER and checks what activation leaves behind.
 * form picks the course through AllCourseList and the day and time through the two pickers. It
 * then types the amount and transaction id, and selects the gateway spinner position. The first
 * test submits once, then reads the stored purchase and the buyer's MyCourseDashboard. The second
 * test submits the same course twice and expects a refusal and a single purchase.
 */
package belroria.com.skillingyou.business;

import static belroria.com.skillingyou.business.Partner.await;
import static belroria.com.skillingyou.business.Partner.open;
import static belroria.com.skillingyou.business.Partner.rows;
import static belroria.com.skillingyou.business.Partner.text;
import static belroria.com.skillingyou.business.Partner.type;
import static org.junit.Assert.assertEquals;

import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.admin.CourseActivate;
import belroria.com.skillingyou.allpaidcourse.MyCourseDashboard;
import standin.server.Store;

/** The admin activates a course for a buyer who paid outside the app. */
@RunWith(RobolectricTestRunner.class)
public class AdminCourseActivateTest {

    /** The form filled for the buyer: the course picked in AllCourseList, the day and time paid. */
    private static CourseActivate form(String course) {
        CourseActivate form = open(CourseActivate.class);
        type(form, R.id.name, "Manoj Tiwari");
        type(form, R.id.email, "manoj@learner.example");
        type(form, R.id.mobile, Admin.BUYER);
        form.findViewById(R.id.select_course).performClick();
        Admin.pickCourse(course);
        // The picked course's name appears on the form only after the list returns. The pickers
        // are opened only once it is shown.
        await("the course", () -> course.equals(text(form, R.id.select_course)));
        // One tap on the time field leads through the date picker and then the time picker, in
        // that order.
        form.findViewById(R.id.select_time).performClick();
        // pickDate subtracts one from the month, so month 4 reaches the picker as 3.
        Admin.pickDate(2024, 4, 2);
        Admin.pickTime(14, 5);
        type(form, R.id.amount, "499");
        type(form, R.id.transaction_id, "UPI240402141");
        ((Spinner) form.findViewById(R.id.select_pay_gateway)).setSelection(2);
        return form;
    }

    @Test
    public void theBuyersMyCoursesListsTheActivatedCourse() {
        Partner.signIn(Admin.ADMIN);
        CourseActivate form = form("Digital Marketing");
        assertEquals("02-04-2024 14:5", text(form, R.id.select_time));
        form.findViewById(R.id.activate).performClick();
        await("the answer", () -> ShadowToast.showedToast("Digital Marketing is activated for " + Admin.BUYER));
        Map<String, Object> p = Store.find("purchases", "mobile", Admin.BUYER, "course", "Digital Marketing");
        // The typed transaction id is stored as payment_id. The picked day and time come back in
        // year-month-day form with seconds.
        assertEquals("UPI240402141", p.get("payment_id"));
        assertEquals("Paytm", p.get("gateway"));
        assertEquals("2024-04-02 14:05:00", p.get("date"));

        // The signed-in number switches to the buyer, so MyCourseDashboard loads the buyer's
        // courses rather than the admin's.
        Partner.prefs().edit().putString("mobile_number_key", Admin.BUYER).apply();  // the buyer signed in
        RecyclerView courses = open(MyCourseDashboard.class).findViewById(R.id.test_recycler);
        boolean listed = false;
        for (int i = 0; i < rows(courses); i++) {
            listed |= "Digital Marketing".contentEquals(((TextView) courses.getChildAt(i).findViewById(R.id.test_series_name)).getText());
        }
        assertEquals(true, listed);
    }

    @Test
    public void aCourseTheBuyerHasIsNotActivatedTwice() {
        Partner.signIn(Admin.ADMIN);
        form("Digital Marketing").findViewById(R.id.activate).performClick();
        // The second form is submitted only after the first purchase is in the Store, so the
        // refusal depends on a stored purchase.
        await("the activation", () -> Store.find("purchases", "mobile", Admin.BUYER, "course", "Digital Marketing") != null);
        form("Digital Marketing").findViewById(R.id.activate).performClick();
        await("the refusal", () -> ShadowToast.showedToast("This buyer already has Digital Marketing"));
        // findAll counts every matching row, so a size of 1 shows that the refused second
        // activation added no purchase.
        assertEquals(1, Store.findAll("purchases", "mobile", Admin.BUYER, "course", "Digital Marketing").size());
    }
}
