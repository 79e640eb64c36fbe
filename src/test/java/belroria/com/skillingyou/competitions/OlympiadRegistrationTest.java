/*
 * Walks an unregistered student from the home olympiad list through the exam page, the language
 * choice and the registration form. It checks what the form saves and where it leads. filledForm
 * opens the form from a given intent and fills every field, so each test can change one thing. The
 * tests clear the class group, register twice, pick a graduate course, choose a paid exam, or move
 * the exam days into the past. Registrations are read back from the server with Store.find. Loads,
 * saves and screen starts are asynchronous, so the tests wait with await, awaitStart and
 * dialogWith.
 */
package belroria.com.skillingyou.competitions;

import static belroria.com.skillingyou.competitions.Contestant.await;
import static belroria.com.skillingyou.competitions.Contestant.awaitStart;
import static belroria.com.skillingyou.competitions.Contestant.open;
import static belroria.com.skillingyou.competitions.Contestant.rows;
import static belroria.com.skillingyou.competitions.Contestant.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import belroria.com.skillingyou.MainActivity;
import belroria.com.skillingyou.PaymentOption;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.activities.AboutQuizSystem;
import belroria.com.skillingyou.activities.EducationCourseListActivity;
import belroria.com.skillingyou.activities.LanguageActivity;
import belroria.com.skillingyou.activities.QuizInfoActivity;
import belroria.com.skillingyou.activities.QuizRegistrationActivity;
import belroria.com.skillingyou.activities.QuizTestDashboardActivity;
import belroria.com.skillingyou.activities.TermandConditionsQuizCompetition;
import standin.server.Store;

/** From the home olympiad list an unregistered student reads the exam's page, picks a language and registers. */
@RunWith(RobolectricTestRunner.class)
public class OlympiadRegistrationTest {

    @Before
    public void setUp() {
        Contestant.student();
        // registrationClosesWhenTheExamIsOver calls examDays again with other values, replacing
        // these for that test only.
        Contestant.examDays(5, 6, 10);
    }

    /** The registration form as LanguageActivity opens it, with every field filled as the student would. */
    static QuizRegistrationActivity filledForm(Intent toForm) {
        QuizRegistrationActivity form = open(QuizRegistrationActivity.class, toForm);
        ViewPager slides = form.findViewById(R.id.viewPager_top);
        // The pager's adapter is set once the form's slides and coordinators have loaded, so the
        // fields are filled into a finished screen.
        await("the slides and coordinators", () -> slides.getAdapter() != null);
        ((EditText) form.findViewById(R.id.username)).setText("Asha Verma");
        ((EditText) form.findViewById(R.id.father_name)).setText("Raj Verma");
        ((Spinner) form.findViewById(R.id.select_father_occupation)).setSelection(1);
        ((EditText) form.findViewById(R.id.mobile_number)).setText(Contestant.STUDENT);
        ((EditText) form.findViewById(R.id.dob_number)).setText("01012012");
        ((Spinner) form.findViewById(R.id.select_class)).setSelection(1);
        ((Spinner) form.findViewById(R.id.select_group_class)).setSelection(2);
        form.stateName("Bihar");   // what plasmadonor's StateListActivity hands back
        form.cityName("Patna");    // and CityListActivity
        ((EditText) form.findViewById(R.id.school_name)).setText("Patna Public School");
        ((RadioButton) form.findViewById(R.id.female)).setChecked(true);
        ((EditText) form.findViewById(R.id.full_address)).setText("12 Boring Road");
        ((EditText) form.findViewById(R.id.post)).setText("Patna GPO");
        ((EditText) form.findViewById(R.id.tahsil)).setText("Patna Sadar");
        ((EditText) form.findViewById(R.id.pincode)).setText("800001");
        ((CheckBox) form.findViewById(R.id.terms_condition_check)).setChecked(true);
        ((CheckBox) form.findViewById(R.id.terms_condition_check_age)).setChecked(true);
        // The form is returned unsubmitted; each caller changes a field or clicks btn_continue
        // itself.
        return form;
    }

    @Test
    public void unregisteredStudentRegistersFromTheHomeListAndReachesTheExamDashboard() {
        MainActivity home = open(MainActivity.class);
        RecyclerView olympiads = home.findViewById(R.id.olympiad_recycler);
        // The seeded data holds a single olympiad for this student.
        assertEquals(1, rows(olympiads));
        // Clearing the recorded starts lets the awaitStart below match the start caused by the
        // card click.
        Contestant.clearStarted();
        olympiads.getChildAt(0).findViewById(R.id.card_image).performClick();
        QuizInfoActivity info = open(QuizInfoActivity.class, awaitStart(QuizInfoActivity.class));
        ViewPager slides = info.findViewById(R.id.viewPager_top);
        // The counts below are read only after the pager holds both slides, the sign that the page
        // has loaded.
        await("the slides", () -> slides.getAdapter() != null && slides.getAdapter().getCount() == 2);
        assertEquals(2, rows(info.findViewById(R.id.prize_winner_recycler)));
        assertEquals(3, rows(info.findViewById(R.id.past_winner_media)));   // one picture of each past event
        info.findViewById(R.id.btn_continue).performClick();
        LanguageActivity language = open(LanguageActivity.class, awaitStart(LanguageActivity.class));
        // The language screen is continued with whatever choice it shows by default.
        language.findViewById(R.id.btn_continue).performClick();

        QuizRegistrationActivity form = filledForm(awaitStart(QuizRegistrationActivity.class));
        // Tapping the coordinator field opens a dialog listing coordinators of the district chosen
        // in filledForm.
        form.findViewById(R.id.coordinator_name).performClick();
        RecyclerView coordinators = ShadowDialog.getLatestDialog().findViewById(R.id.area_coordinator_recycler);
        assertEquals(1, rows(coordinators));   // the coordinator of the chosen district
        coordinators.getChildAt(0).findViewById(R.id.card_word).performClick();
        // Submits the fully filled form with a coordinator chosen.
        form.findViewById(R.id.btn_continue).performClick();

        // dialogWith waits for a dialog that holds exam_id, which is the confirmation shown after
        // the save.
        Dialog done = Contestant.dialogWith(R.id.exam_id);
        // The row is looked up by mobile and exam name together, the same pair the duplicate check
        // in the next test uses.
        Map<String, Object> row = Store.find("registrations", "mobile", Contestant.STUDENT, "examname", Contestant.EXAM);
        assertNotNull(row);
        // The message embeds the registration number the server assigned, so the expected text is
        // built from the row instead of being fixed.
        assertEquals("Your exam id " + row.get("registration_number") + " is active now", text(done.getWindow().getDecorView(), R.id.exam_id));
        // The spinner positions set in filledForm map to stored values: group position 2 is saved
        // as "6,7,8" and class position 1 as "7th".
        assertEquals("6,7,8", row.get("class_group"));
        assertEquals("7th", row.get("class_name"));
        assertEquals("Patna", row.get("district"));
        // The coordinator is the single one picked in the dialog.
        assertEquals(Contestant.COORDINATOR, row.get("coordinator_number"));
        done.findViewById(R.id.close).performClick();
        // Closing the confirmation leads on to the exam dashboard.
        awaitStart(QuizTestDashboardActivity.class);
    }

    @Test
    public void aFormWithAMissingFieldOrASecondRegistrationIsRefused() {
        // The form is opened directly here, so the preferences the exam page would leave are
        // written first.
        Contestant.prefs().edit().putString("examName", Contestant.EXAM).putString("paidFree", "free").apply();
        // The hand-built intent carries only the language extra the form expects from the language
        // screen.
        QuizRegistrationActivity form = filledForm(new Intent().putExtra("language", "english"));
        ((Spinner) form.findViewById(R.id.select_group_class)).setSelection(0);
        // Group position 0 counts as no choice, so the form refuses with a toast and saves
        // nothing.
        form.findViewById(R.id.btn_continue).performClick();
        assertEquals("Please select class", ShadowToast.getTextOfLatestToast());
        assertNull(Store.find("registrations", "mobile", Contestant.STUDENT));

        // A registration already on the server for this mobile and exam makes the next submit a
        // duplicate.
        Store.insert("registrations", Map.of("mobile", Contestant.STUDENT, "examname", Contestant.EXAM, "registration_number", "YBO00077"));
        ((Spinner) form.findViewById(R.id.select_group_class)).setSelection(1);
        form.findViewById(R.id.btn_continue).performClick();
        // The duplicate check waits on a server reply, so the toast is polled for rather than read
        // at once.
        await("the refusal", () -> (Contestant.STUDENT + " is already registered for GK Olympiad").equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aGraduatePicksTheirCourseByStreamAndReadsTheTermsAndTheAboutPage() {
        Contestant.prefs().edit().putString("examName", Contestant.EXAM).putString("paidFree", "free").apply();
        QuizRegistrationActivity form = filledForm(new Intent().putExtra("language", "english"));
        ((Spinner) form.findViewById(R.id.select_class)).setSelection(4);
        ((Spinner) form.findViewById(R.id.select_stream)).setSelection(2);
        form.findViewById(R.id.class_name_linear).performClick();
        EducationCourseListActivity courses = open(EducationCourseListActivity.class, awaitStart(EducationCourseListActivity.class));
        RecyclerView list = courses.findViewById(R.id.state_list_recycler);
        assertEquals(1, rows(list));   // the Science stream's courses
        // Picking a course writes its name back into the form's class_name, which is checked on
        // the form itself.
        list.getChildAt(0).findViewById(R.id.state).performClick();
        assertEquals("B.Sc.", text(form.getWindow().getDecorView(), R.id.class_name));

        // The terms text holds a link span instead of a click listener, so the first ClickableSpan
        // is taken from the Spanned text and invoked.
        TextView terms = form.findViewById(R.id.terms_condition);
        ((Spanned) terms.getText()).getSpans(0, terms.length(), ClickableSpan.class)[0].onClick(terms);   // a tap on the link
        TermandConditionsQuizCompetition page = open(TermandConditionsQuizCompetition.class, awaitStart(TermandConditionsQuizCompetition.class));
        await("the terms", () -> text(page.getWindow().getDecorView(), R.id.about_txt).startsWith("Your details are used only"));
        // The know_about row's first child holds its label.
        assertEquals("About the olympiad", ((TextView) ((android.view.ViewGroup) form.findViewById(R.id.know_about)).getChildAt(0)).getText().toString());
        form.findViewById(R.id.know_about).performClick();
        AboutQuizSystem about = open(AboutQuizSystem.class, awaitStart(AboutQuizSystem.class));
        await("the about text", () -> text(about.getWindow().getDecorView(), R.id.textterm).startsWith("Young Olympiad: one paper"));
    }

    @Test
    public void aPaidExamsRegistrationGoesOnToThePayment() {
        Contestant.prefs().edit().putString("examName", Contestant.EXAM).putString("paidFree", "paid").apply();   // quiz_access's type
        filledForm(new Intent().putExtra("language", "hindi")).findViewById(R.id.btn_continue).performClick();
        // For a paid exam, submitting starts PaymentOption instead of showing the exam id dialog.
        Intent pay = awaitStart(PaymentOption.class);
        assertEquals("gsquiz", pay.getStringExtra("from"));
        // The registration is still saved before payment, with its payment status recorded as
        // unpaid.
        assertEquals("0", Store.find("registrations", "mobile", Contestant.STUDENT).get("payment_status"));   // not yet paid
    }

    @Test
    public void registrationClosesWhenTheExamIsOver() {
        // These offsets put the exam days in the past, so the exam counts as over.
        Contestant.examDays(-3, -2, 5);
        Contestant.prefs().edit().putString("examName", Contestant.EXAM).apply();
        QuizInfoActivity info = open(QuizInfoActivity.class);
        // The row count is read only to wait for the page's load before the click.
        rows(info.findViewById(R.id.prize_winner_recycler));
        info.findViewById(R.id.btn_continue).performClick();
        assertEquals("Registration for GK Olympiad is closed", text(Contestant.dialogWith(R.id.message).getWindow().getDecorView(), R.id.message));
        // No activity was started, so the student stays on the exam page.
        assertNull(Contestant.next());
    }
}
