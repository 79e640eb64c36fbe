/*
 * Drives the quiz coordinator's screens end to end under Robolectric and checks what reaches the
 * server's Store. setUp signs the coordinator in, sets the olympiad's dates a few days ahead and
 * stores one earlier registration, so the dashboard's totals and the user list start from known
 * values. fill completes the offline registration form and is shared by all three tests. The first
 * test goes from the home screen to the coordinator dashboard, registers, lists, searches, views
 * and edits a student. The others check that an edit keeps a graduate's course, that a duplicate
 * mobile is refused and that a student cannot register anyone.
 */
package belroria.com.skillingyou.competitions;

import static belroria.com.skillingyou.competitions.Contestant.await;
import static belroria.com.skillingyou.competitions.Contestant.awaitStart;
import static belroria.com.skillingyou.competitions.Contestant.open;
import static belroria.com.skillingyou.competitions.Contestant.rows;
import static belroria.com.skillingyou.competitions.Contestant.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import belroria.com.skillingyou.MainActivity;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.UserDashboard;
import belroria.com.skillingyou.activities.QuizCoordinatorDashboardActivity;
import belroria.com.skillingyou.activities.QuizRegistrationCoordinatorActivity;
import belroria.com.skillingyou.activities.QuizUserEditCoordinatorActivity;
import belroria.com.skillingyou.activities.QuizUserList;
import belroria.com.skillingyou.activities.QuizUserSearch;
import belroria.com.skillingyou.activities.QuizUserViewCoordinatorActivity;
import belroria.com.skillingyou.activities.SchoolListActivity;
import standin.server.Store;

/** A quiz coordinator registers a student offline, finds, views and edits them; the totals follow. */
@RunWith(RobolectricTestRunner.class)
public class CoordinatorTest {

    @Before
    public void setUp() {
        // The coordinator's mobile is the one the earlier registration names as coordinator;
        // examDays(5, 6, 10) sets the olympiad to start in five days, end in six and publish
        // results in ten, so the exam has not begun while students are registered.
        Contestant.signIn(Contestant.COORDINATOR, "Vikram Singh");
        Contestant.examDays(5, 6, 10);
        // Map.of takes at most ten key-value pairs, so the record starts as a mutable HashMap of
        // ten and gets its remaining seven fields through putAll.
        Map<String, Object> earlier = new HashMap<>(Map.of("mobile", "9845100077", "examname", Contestant.EXAM,
                "registration_number", "YBO00500", "name", "Kiran Rai", "class_group", "9-10", "class_name", "9th",
                "coordinator", Contestant.COORDINATOR, "exam_fee", "15", "gender", "Male", "stream", "Science"));
        earlier.putAll(Map.of("father_name", "Mohan Rai", "dob", "02/02/2010", "school_name", "Patna Public School",
                "district", "Patna", "state", "Bihar", "pin_code", "800001", "full_address", "Kankarbagh"));
        // This single earlier registration, with fee 15, is what the dashboard's totals count (1
        // registration, 15 in amount), the row the graduate test edits and the mobile the
        // duplicate check reuses.
        Store.insert("registrations", earlier);
    }

    /**
     * Fills every field of the offline registration form and returns the same form, so a caller
     * can open and fill it in one expression and still change a field before tapping continue.
     */
    static QuizRegistrationCoordinatorActivity fill(QuizRegistrationCoordinatorActivity form) {
        ((EditText) form.findViewById(R.id.username)).setText("Neha Kumari");
        ((EditText) form.findViewById(R.id.father_name)).setText("Suresh Kumar");
        ((EditText) form.findViewById(R.id.mobile_number)).setText("9845100088");
        ((EditText) form.findViewById(R.id.dob_number)).setText("05062011");
        ((Spinner) form.findViewById(R.id.select_class)).setSelection(1);
        ((Spinner) form.findViewById(R.id.select_group_class)).setSelection(3);
        ((RadioButton) form.findViewById(R.id.female)).setChecked(true);
        ((EditText) form.findViewById(R.id.full_address)).setText("Rajendra Nagar");
        form.stateName("Bihar");   // what plasmadonor's StateListActivity hands back
        form.cityName("Patna");    // and CityListActivity
        // The school field opens SchoolListActivity; tapping its only row, the district's school,
        // fills the school name that the edit screen later shows as Patna Public School.
        form.findViewById(R.id.school_name_linear).performClick();
        SchoolListActivity schools = open(SchoolListActivity.class, awaitStart(SchoolListActivity.class));
        RecyclerView list = schools.findViewById(R.id.state_list_recycler);
        assertEquals(1, rows(list));   // the schools of the district
        list.getChildAt(0).findViewById(R.id.state).performClick();
        ((EditText) form.findViewById(R.id.pincode)).setText("800016");
        return form;
    }

    @Test
    public void coordinatorRegistersAStudentOfflineFindsViewsAndEditsThem() {
        MainActivity home = open(MainActivity.class);
        // The QUIZ_PLAY preference appears once the home feed has loaded, so the profile tap waits
        // for it rather than acting on a half-built screen.
        await("the home feed", () -> Contestant.prefs().getString("QUIZ_PLAY", null) != null);
        home.findViewById(R.id.profile_linear).performClick();
        UserDashboard hub = open(UserDashboard.class, awaitStart(UserDashboard.class));
        View tile = hub.findViewById(R.id.exam_form);
        // The exam-form tile is awaited rather than asserted visible, because it only appears once
        // the hub has finished loading.
        await("the exam-form tile", () -> tile.getVisibility() == View.VISIBLE);
        tile.performClick();
        QuizCoordinatorDashboardActivity dash = open(QuizCoordinatorDashboardActivity.class,
                awaitStart(QuizCoordinatorDashboardActivity.class));
        // The totals come from setUp's row alone: one registration, and 15 as the summed fee.
        await("the totals", () -> text(dash.getWindow().getDecorView(), R.id.total_registration).equals("1"));
        assertEquals("15", text(dash.getWindow().getDecorView(), R.id.total_amount));

        dash.findViewById(R.id.btn_register).performClick();
        QuizRegistrationCoordinatorActivity form = fill(open(QuizRegistrationCoordinatorActivity.class,
                awaitStart(QuizRegistrationCoordinatorActivity.class)));
        form.findViewById(R.id.btn_continue).performClick();
        // The save reaches the server asynchronously, so the row is polled for before its fields
        // are read.
        await("the offline registration", () -> Store.find("registrations", "mobile", "9845100088") != null);
        Map<String, Object> row = Store.find("registrations", "mobile", "9845100088");
        assertEquals(Contestant.COORDINATOR, row.get("coordinator"));
        assertEquals(Contestant.EXAM, row.get("examname"));
        // Class spinner index 1 and group spinner index 3 are expected to give class 8th and a fee
        // of 10.
        assertEquals("8th", row.get("class_name"));
        assertEquals("10", row.get("exam_fee"));

        // The dashboard is still alive under the screens opened since, so its buttons are tapped
        // directly instead of navigating back to it.
        dash.findViewById(R.id.total_registration_linear).performClick();
        QuizUserList list = open(QuizUserList.class, awaitStart(QuizUserList.class));
        // Two students now: the earlier registration plus the one just made offline.
        assertEquals(2, rows(list.findViewById(R.id.trainer_list)));

        dash.findViewById(R.id.btn_search_register).performClick();
        QuizUserSearch search = open(QuizUserSearch.class, awaitStart(QuizUserSearch.class));
        ((EditText) search.findViewById(R.id.search_edit)).setText((String) row.get("registration_number"));
        // The search term is the registration number the server assigned to the new row, so
        // exactly one student matches.
        search.findViewById(R.id.search_image).performClick();
        RecyclerView found = search.findViewById(R.id.trainer_list);
        assertEquals(1, rows(found));
        found.getChildAt(0).findViewById(R.id.view_details).performClick();
        QuizUserViewCoordinatorActivity view = open(QuizUserViewCoordinatorActivity.class,
                awaitStart(QuizUserViewCoordinatorActivity.class));
        assertEquals("Neha Kumari", text(view.getWindow().getDecorView(), R.id.username));

        // The search result row is still bound, so its edit button is tapped straight after
        // viewing the details.
        found.getChildAt(0).findViewById(R.id.edit_details).performClick();
        QuizUserEditCoordinatorActivity edit = open(QuizUserEditCoordinatorActivity.class,
                awaitStart(QuizUserEditCoordinatorActivity.class));
        assertEquals("Patna Public School", text(edit.getWindow().getDecorView(), R.id.school_name));
        ((EditText) edit.findViewById(R.id.full_address)).setText("Boring Road");
        edit.findViewById(R.id.btn_continue).performClick();
        // The new address must be stored before the confirmation toast is checked.
        await("the change kept", () -> "Boring Road".equals(Store.find("registrations", "mobile", "9845100088").get("full_address")));
        await("the app's answer", () -> "Student details updated".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void editingAGraduateKeepsTheCourseTheRecordHolds() {
        // The earlier record becomes a graduate with course B.Sc and fee 30 before its edit screen
        // opens.
        Store.update("registrations", Map.of("class_group", "Graduation and above", "class_name", "B.Sc", "exam_fee", "30"),
                "mobile", "9845100077");
        QuizUserList list = open(QuizUserList.class);
        RecyclerView students = list.findViewById(R.id.trainer_list);
        assertEquals(1, rows(students));
        students.getChildAt(0).findViewById(R.id.edit_details).performClick();
        QuizUserEditCoordinatorActivity edit = open(QuizUserEditCoordinatorActivity.class,
                awaitStart(QuizUserEditCoordinatorActivity.class));
        assertEquals("B.Sc", text(edit.getWindow().getDecorView(), R.id.class_name));
        ((EditText) edit.findViewById(R.id.full_address)).setText("Boring Road");
        edit.findViewById(R.id.btn_continue).performClick();
        await("the change kept", () -> "Boring Road".equals(Store.find("registrations", "mobile", "9845100077").get("full_address")));
        // Saving only the address must leave the stored course as B.Sc.
        assertEquals("B.Sc", Store.find("registrations", "mobile", "9845100077").get("class_name"));
    }

    @Test
    public void onlyCoordinatorsRegisterStudentsAndAStudentIsRegisteredOnce() {
        // The coordinator from setUp fills the form, then the mobile is overwritten with the one
        // setUp already registered.
        QuizRegistrationCoordinatorActivity form = fill(open(QuizRegistrationCoordinatorActivity.class));
        ((EditText) form.findViewById(R.id.mobile_number)).setText("9845100077");   // already registered
        form.findViewById(R.id.btn_continue).performClick();
        await("the refusal", () -> "9845100077 is already registered for GK Olympiad".equals(ShadowToast.getTextOfLatestToast()));

        // Signing in as the student changes who submits the same form, so the second refusal is
        // about the role, not the mobile.
        Contestant.signIn(Contestant.STUDENT, "Asha Verma");
        form = fill(open(QuizRegistrationCoordinatorActivity.class));
        form.findViewById(R.id.btn_continue).performClick();
        await("the refusal", () -> "Only quiz coordinators can register students".equals(ShadowToast.getTextOfLatestToast()));
        // Neither refused attempt may leave a registration for the form's own mobile.
        assertNull(Store.find("registrations", "mobile", "9845100088"));
    }
}
