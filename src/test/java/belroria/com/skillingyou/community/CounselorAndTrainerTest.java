/*
 * Checks two flows that end in stored rows and mail, with each test starting signed in as the
 * learner, the app launched and a GreenMail server running. The first test picks a counsellor from
 * the list and opens their terms through a link in the request dialog. It is refused until the
 * privacy box is ticked, and then expects a counselor_requests row and two mails. The second test
 * registers a trainer through the city and course pickers and checks the trainer_requests row and
 * the team's mail. It then repeats the same mobile number and expects the server's refusal.
 */
package belroria.com.skillingyou.community;

import static belroria.com.skillingyou.community.Visitor.await;
import static belroria.com.skillingyou.community.Visitor.awaitStart;
import static belroria.com.skillingyou.community.Visitor.open;
import static belroria.com.skillingyou.community.Visitor.row;
import static belroria.com.skillingyou.community.Visitor.rows;
import static belroria.com.skillingyou.community.Visitor.type;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.icegreen.greenmail.util.GreenMail;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import belroria.com.skillingyou.PdRegister;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.allpaidcourse.AllCourseList;
import belroria.com.skillingyou.counselor.CounselorDetails;
import belroria.com.skillingyou.counselor.CounselorList;
import belroria.com.skillingyou.counselor.HowWorkCounselor;
import belroria.com.skillingyou.counselor.TermandConditionsCounselor;
import belroria.com.skillingyou.plasmadonor.CityListActivity;
import standin.server.Store;

/** A problem sent to a counsellor, and a trainer (PD) registration, each with its mail. */
@RunWith(RobolectricTestRunner.class)
public class CounselorAndTrainerTest {
    /**
     * Started fresh in setUp and stopped in tearDown, so each test counts only its own messages.
     */
    private GreenMail mail;

    @Before
    public void setUp() {
        Visitor.signIn(Visitor.LEARNER);
        Visitor.launch();
        mail = Visitor.startMail();
    }

    @After
    public void tearDown() {
        mail.stop();
    }

    @Test
    public void aProblemReachesTheCounsellorWithItsMails() throws Exception {
        CounselorList list = open(CounselorList.class);
        RecyclerView counselors = list.findViewById(R.id.counselor_list);
        assertEquals(2, rows(counselors));
        // row finds the list row whose counselor_name reads that name; the click goes to that
        // row's card.
        row(counselors, R.id.counselor_name, "Dr. Kavita Rao").findViewById(R.id.card_distributor).performClick();
        CounselorDetails details = open(CounselorDetails.class, awaitStart(CounselorDetails.class));
        assertEquals("TOTAL EXP -12 years", Visitor.text(details, R.id.exprience));
        details.findViewById(R.id.how_work).performClick();
        open(HowWorkCounselor.class, awaitStart(HowWorkCounselor.class));

        details.findViewById(R.id.write_here).performClick();
        Dialog box = ShadowDialog.getLatestDialog();
        TextView terms = box.findViewById(R.id.terms_condition);
        ((Spanned) terms.getText()).getSpans(0, terms.length(), ClickableSpan.class)[0].onClick(terms);
        Intent policy = awaitStart(TermandConditionsCounselor.class);
        open(TermandConditionsCounselor.class, policy);
        ((EditText) box.findViewById(R.id.problem_edit)).setText("Which stream suits me after Class 12?");
        // The problem is already filled in, so the only thing this first submit lacks is the
        // ticked box.
        box.findViewById(R.id.submit).performClick();
        assertEquals("Please accept privacy policy", ShadowToast.getTextOfLatestToast());
        ((CheckBox) box.findViewById(R.id.terms_condition_check)).setChecked(true);
        box.findViewById(R.id.submit).performClick();
        await("the request", () -> Store.find("counselor_requests", "mobile", Visitor.LEARNER) != null);
        // The request row carries the chosen counsellor's mobile, not the learner's.
        assertEquals("9877700001", Store.find("counselor_requests", "mobile", Visitor.LEARNER).get("counselor_mobile"));
        await("both mails", () -> mail.getReceivedMessages().length == 2);
        // The TreeSet sorts the recipients, so the check holds whichever mail arrives first; only
        // the first recipient of each mail is read.
        java.util.Set<String> to = new java.util.TreeSet<>();
        for (jakarta.mail.internet.MimeMessage m : mail.getReceivedMessages()) {
            to.add(m.getAllRecipients()[0].toString());
        }
        assertEquals("[kavita@counsel.example, support@company.example]", to.toString());
    }

    @Test
    public void aTrainerRegistersWithACityAndACourseOnceAndTheTeamIsMailed() throws Exception {
        PdRegister form = open(PdRegister.class);
        ((Spinner) form.findViewById(R.id.select_language)).setSelection(1);
        type(form, R.id.first_name, "Deepa");
        type(form, R.id.last_name, "Menon");
        type(form, R.id.mobile, Visitor.LEARNER);
        type(form, R.id.age, "27");
        // Clicking the address field opens the city picker; picking Mysuru there fills it back
        // into the form, as the stored address shows below.
        form.findViewById(R.id.address).performClick();
        CityListActivity cities = open(CityListActivity.class, awaitStart(CityListActivity.class));
        row(cities.findViewById(R.id.state_list_recycler), R.id.state, "Mysuru").findViewById(R.id.state).performClick();
        ((Spinner) form.findViewById(R.id.profession)).setSelection(1);
        ((Spinner) form.findViewById(R.id.buy_course)).setSelection(1);
        // The test waits for the course picker to become visible after the buy_course choice
        // before clicking it.
        await("the course picker", () -> form.findViewById(R.id.course_linear_main).getVisibility() == View.VISIBLE);
        form.findViewById(R.id.course_linear).performClick();
        AllCourseList courses = open(AllCourseList.class, awaitStart(AllCourseList.class));
        RecyclerView offered = courses.findViewById(R.id.test_recycler);
        // The count is unused; the call comes before findViewHolderForAdapterPosition, which gives
        // null for a position with no bound holder.
        rows(offered);
        View first = offered.findViewHolderForAdapterPosition(0).itemView;
        String course = ((TextView) first.findViewById(R.id.course_name)).getText().toString();
        first.findViewById(R.id.linear).performClick();
        // The chosen course's name must reach the form, and later the stored row.
        assertEquals(course, Visitor.text(form, R.id.course_name));
        form.findViewById(R.id.submit).performClick();
        await("the registration", () -> Store.find("trainer_requests", "mobile", Visitor.LEARNER) != null);
        Map<String, Object> stored = Store.find("trainer_requests", "mobile", Visitor.LEARNER);
        assertEquals("Mysuru", stored.get("address"));
        assertEquals(course, stored.get("course_name"));
        await("the team's mail", () -> mail.getReceivedMessages().length == 1);
        // The team's mail is the only one received in this test.
        assertEquals("Trainer application form", mail.getReceivedMessages()[0].getSubject());

        // the same number again is refused with the server's reason
        PdRegister again = open(PdRegister.class);
        ((Spinner) again.findViewById(R.id.select_language)).setSelection(1);
        type(again, R.id.first_name, "Deepa");
        type(again, R.id.last_name, "Menon");
        type(again, R.id.mobile, Visitor.LEARNER);
        type(again, R.id.age, "27");
        // The address is typed directly and buy_course is set to 2, so neither picker runs; the
        // mobile number matches the first registration.
        type(again, R.id.address, "Mysuru");
        ((Spinner) again.findViewById(R.id.profession)).setSelection(1);
        ((Spinner) again.findViewById(R.id.buy_course)).setSelection(2);
        again.findViewById(R.id.submit).performClick();
        await("the refusal", () -> "You have already registered as a trainer".equals(ShadowToast.getTextOfLatestToast()));
    }
}
