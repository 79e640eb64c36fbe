/*
 * Tests the trainer sign-up form and the trainer dashboard against the server data in Store. The
 * form helper fills the fields as a user would but sets the city by calling cityName directly, and
 * the tests check the request row stored for the buyer, the course check and the refusal of a
 * second request. The dashboard tests open it with the trainer's mobile as an extra, pick a day
 * and read its figures, then insert a purchase and trigger the refresh listener to show the picked
 * day is reloaded rather than today.
 */
package belroria.com.skillingyou.business;

import static belroria.com.skillingyou.business.Partner.await;
import static belroria.com.skillingyou.business.Partner.follow;
import static belroria.com.skillingyou.business.Partner.open;
import static belroria.com.skillingyou.business.Partner.rows;
import static belroria.com.skillingyou.business.Partner.text;
import static belroria.com.skillingyou.business.Partner.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.trainer.TrainerCourses;
import belroria.com.skillingyou.trainer.TrainerDashboard;
import belroria.com.skillingyou.trainer.TrainerRegister;
import standin.server.Store;

/** Becoming a trainer, and the trainer's sales and courses. */
@RunWith(RobolectricTestRunner.class)
public class TrainerTest {

    /** The English card of the form, as the user fills it; "Yes"/"No" answers whether they bought a course. */
    private static TrainerRegister form(String boughtCourse) {
        // Opens a fresh form on each call; index 1 of buy_course stands for Yes and index 2 for
        // No, and profession index 1 is the one the first test expects stored as Student.
        TrainerRegister form = open(TrainerRegister.class);
        type(form, R.id.first_name, "Manoj");
        type(form, R.id.last_name, "Tiwari");
        type(form, R.id.mobile, Admin.BUYER);
        type(form, R.id.age, "29");
        form.cityName("Varanasi");  // the city CityListActivity hands back
        ((Spinner) form.findViewById(R.id.profession)).setSelection(1);
        ((Spinner) form.findViewById(R.id.buy_course)).setSelection("Yes".equals(boughtCourse) ? 1 : 2);
        return form;
    }

    @Test
    public void aUserAsksToBecomeATrainer() {
        Partner.signIn(Admin.BUYER);
        TrainerRegister form = form("No");
        form.findViewById(R.id.submit).performClick();
        // The request row appears only after the server call, so the test waits for it before
        // reading its fields.
        await("the request", () -> Store.find("trainer_requests", "mobile", Admin.BUYER) != null);
        Map<String, Object> request = Store.find("trainer_requests", "mobile", Admin.BUYER);
        // The stored name is the first and last name joined by a space; the address is the city
        // set on the form.
        assertEquals("Manoj Tiwari", request.get("name"));
        assertEquals("Varanasi", request.get("address"));
        assertEquals("Student", request.get("profession"));
        // Only waits for the dialog holding a message view, passing over the progress dialog.
        Partner.dialogWith(R.id.message);  // the thank-you
    }

    @Test
    public void aBuyerNamesTheCourseAndMayAskOnlyOnce() {
        Partner.signIn(Admin.BUYER);
        TrainerRegister form = form("Yes");
        form.findViewById(R.id.submit).performClick();
        // Answering Yes without a course is stopped on the form: the error is set and nothing
        // reaches the store.
        assertEquals("Please select course", String.valueOf(((TextView) form.findViewById(R.id.course_name)).getError()));
        assertNull(Store.find("trainer_requests", "mobile", Admin.BUYER));

        // The course row opens the picker; Admin.pickCourse chooses by name, and the text view is
        // awaited because it fills only after the pick comes back.
        form.findViewById(R.id.course_linear).performClick();
        Admin.pickCourse("Digital Marketing");
        await("the course", () -> "Digital Marketing".equals(text(form, R.id.course_name)));
        form.findViewById(R.id.submit).performClick();
        await("the request", () -> Store.find("trainer_requests", "mobile", Admin.BUYER) != null);
        assertEquals("Digital Marketing", Store.find("trainer_requests", "mobile", Admin.BUYER).get("course_name"));

        // A second submit from the same form is refused, and the buyer still has exactly one
        // request row.
        form.findViewById(R.id.submit).performClick();
        await("the refusal", () -> ShadowToast.showedToast("You have already registered as a trainer"));
        assertEquals(1, Store.findAll("trainer_requests", "mobile", Admin.BUYER).size());
    }

    @Test
    public void theTrainerSeesADaysSalesAndTheirCourses() {
        Partner.signIn(Admin.TRAINER);
        TrainerDashboard hub = open(TrainerDashboard.class, new Intent(RuntimeEnvironment.getApplication(), TrainerDashboard.class)
                .putExtra("mobile", Admin.TRAINER));  // as MainActivity's drawer opens it
        // The figures load after opening; total_courses reaching 1 marks them loaded.
        await("the figures", () -> "1".equals(text(hub, R.id.total_courses)));
        assertEquals("2", text(hub, R.id.total_sale));
        // Before a day is picked the day figures are today's, which has no sales in the seeded
        // data.
        assertEquals("0", text(hub, R.id.today_sale));

        hub.findViewById(R.id.date_btn).performClick();
        // Picking a day reloads the list and the day figures for it: two rows, one sale and two
        // enrolments.
        Admin.pickDate(2024, 3, 5);
        assertEquals(2, rows(hub.findViewById(R.id.distributor_list)));  // a paid sale and a free enrolment
        assertEquals("1", text(hub, R.id.today_sale));
        assertEquals("2", text(hub, R.id.today_enroll));
        assertEquals("150", text(hub, R.id.today_earning));
        assertEquals("300", text(hub, R.id.month_earning));

        hub.findViewById(R.id.course_linear).performClick();
        TrainerCourses courses = follow(TrainerCourses.class);
        assertEquals(1, rows(courses.findViewById(R.id.test_recycler)));
    }

    @Test
    public void aRefreshReloadsThePickedDayNotToday() {
        Partner.signIn(Admin.TRAINER);
        TrainerDashboard hub = open(TrainerDashboard.class, new Intent(RuntimeEnvironment.getApplication(), TrainerDashboard.class)
                .putExtra("mobile", Admin.TRAINER));
        await("the figures", () -> "1".equals(text(hub, R.id.total_courses)));
        hub.findViewById(R.id.date_btn).performClick();
        Admin.pickDate(2024, 3, 5);
        // Two enrolments mark the picked day loaded before the store is changed.
        await("the picked day", () -> "2".equals(text(hub, R.id.today_enroll)));

        // a third enrolment that day, then the trainer pulls to refresh
        Store.insert("purchases", Map.of("mobile", "9811111112", "course", "Public Speaking Basics", "courseid", "801",
                "amount", "0", "gateway", "invite", "status", "success", "kind", "course", "coupon", "",
                "date", "2024-03-05 19:00:00"));
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(hub.findViewById(R.id.swipeToRefresh), "mListener"))
                .onRefresh();
        // The refresh listener is read from the SwipeRefreshLayout's mListener field and called
        // directly, in place of the pull gesture; three enrolments prove it reloaded the picked
        // day, which the date button still shows.
        await("the picked day again", () -> "3".equals(text(hub, R.id.today_enroll)));
        assertEquals("05-03-2024", text(hub, R.id.date_btn));
    }
}
