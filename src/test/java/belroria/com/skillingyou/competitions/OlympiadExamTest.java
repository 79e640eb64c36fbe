/*
 * Tests the olympiad from the student's side under Robolectric, moving the exam's dates with
 * Contestant.examDays to put each test before, during or after the exam. setUp signs the student
 * in and stores her registration, number YBO00321 in group 6,7,8, which the results and payouts
 * then refer to. dashboard, tapStart, startPaper, answer and claim are shared steps, and
 * GsCompetitionTest reuses answer. The tests cover sitting the paper through ranking, prize claim
 * and certificate; leaving by the back arrow; the paper staying shut before the start and refusing
 * a second sitting; and prizes being paid only to the winner and only once.
 */
package belroria.com.skillingyou.competitions;

import static belroria.com.skillingyou.competitions.Contestant.await;
import static belroria.com.skillingyou.competitions.Contestant.awaitStart;
import static belroria.com.skillingyou.competitions.Contestant.open;
import static belroria.com.skillingyou.competitions.Contestant.rows;
import static belroria.com.skillingyou.competitions.Contestant.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;

import belroria.com.skillingyou.MainActivity;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.ShadowPdfDocument;
import belroria.com.skillingyou.activities.QuizCertificate;
import belroria.com.skillingyou.activities.QuizResultActivity;
import belroria.com.skillingyou.activities.QuizTestDashboardActivity;
import belroria.com.skillingyou.database.AppDatabase;
import belroria.com.skillingyou.game.QuizCompetitionInstruction;
import belroria.com.skillingyou.game.QuizCompetitionTestPage;
import standin.server.StandInServer;
import standin.server.Store;

/** A registered student sits the olympiad when it opens, and after the result ranks, claims the prize and the certificate. */
@RunWith(RobolectricTestRunner.class)
public class OlympiadExamTest {

    @Before
    public void setUp() {
        // The registration's number and group are what the result, ranking and payout rows are
        // checked against.
        Contestant.student();
        Store.insert("registrations", Map.of("mobile", Contestant.STUDENT, "examname", Contestant.EXAM,
                "registration_number", "YBO00321", "name", "Asha Verma", "class_group", "6,7,8"));
    }

    /** The dashboard as the home list's quiz_access opens it for a registered student. */
    static QuizTestDashboardActivity dashboard() {
        // Opens the home screen and waits for its olympiad list to fill, the first row being the
        // exam under test.
        MainActivity home = open(MainActivity.class);
        RecyclerView olympiads = home.findViewById(R.id.olympiad_recycler);
        rows(olympiads);
        // Any activity starts left over from earlier steps are drained, so the awaitStart below
        // reads the one this tap causes.
        Contestant.clearStarted();
        olympiads.getChildAt(0).findViewById(R.id.card_image).performClick();
        return open(QuizTestDashboardActivity.class, awaitStart(QuizTestDashboardActivity.class));
    }

    /**
     * Clicks whichever of the four options has exactly this label, then moves to the next
     * question; if no label matches, the question is left unanswered and the page still moves on.
     */
    static void answer(Activity page, String option) {
        for (int id : new int[] {R.id.q1, R.id.q2, R.id.q3, R.id.q4}) {
            RadioButton b = page.findViewById(id);
            if (b.getText().toString().equals(option)) {
                b.performClick();
            }
        }
        page.findViewById(R.id.quest_next_linear).performClick();
    }

    /**
     * Goes from the dashboard through the rules and returns the paper once its first question has
     * loaded.
     */
    static QuizCompetitionTestPage startPaper(QuizTestDashboardActivity dash) {
        tapStart(dash);
        QuizCompetitionTestPage page = open(QuizCompetitionTestPage.class, awaitStart(QuizCompetitionTestPage.class));
        TextView number = page.findViewById(R.id.number);
        await("the first question", () -> "1".equals(number.getText().toString()));
        return page;
    }

    /** Opens the paper from the dashboard, accepts its rules and taps Start. */
    private static void tapStart(QuizTestDashboardActivity dash) {
        View paper = dash.findViewById(R.id.btn_test_paper);
        // The paper button is awaited enabled, since the dashboard enables it only when the exam
        // is open by its dates.
        await("the exam to open", paper::isEnabled);
        paper.performClick();
        QuizCompetitionInstruction rules = open(QuizCompetitionInstruction.class, awaitStart(QuizCompetitionInstruction.class));
        // The rules are read once the screen names this exam, then the terms box is ticked before
        // Start is tapped.
        await("the paper's rules", () -> text(rules.getWindow().getDecorView(), R.id.test_series_name).equals(Contestant.EXAM));
        ((CheckBox) rules.findViewById(R.id.terms_condition_check)).setChecked(true);
        rules.findViewById(R.id.start_test).performClick();
    }

    /** Taps the student's own winning row and claims the prize on the UPI form it opens. */
    private static void claim(View row) {
        // Tapping the row opens the UPI form; the number is typed twice to fill both the entry and
        // its confirmation.
        row.findViewById(R.id.card_main).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        ((TextView) form.findViewById(R.id.upi_number)).setText("asha@upi");
        ((TextView) form.findViewById(R.id.confirm_upi_number)).setText("asha@upi");
        form.findViewById(R.id.submit_linear).performClick();
        // Submitting the form opens a second dialog, and its submit button is the final
        // confirmation.
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();   // "Yes, Submit" under the number
    }

    @Test
    @Config(shadows = ShadowPdfDocument.class)
    public void studentSitsTheExamThenSeesTheRankingClaimsThePrizeAndTheCertificate() {
        // Exam started a day ago, ends tomorrow, results in two days, so the paper is open now.
        Contestant.examDays(-1, 1, 2);
        QuizCompetitionTestPage page = startPaper(dashboard());
        assertEquals("Capital of India?", ((TextView) page.findViewById(R.id.question)).getText().toString());
        assertEquals("the right option stays hidden", View.GONE, page.findViewById(R.id.answer).getVisibility());
        // Delhi is the right answer and Mars the wrong one, giving the 1.0 score checked below.
        answer(page, "Delhi");     // right
        answer(page, "Mars");      // wrong
        assertEquals("A", AppDatabase.getAppDatabase(page).userDao().testseriesquizmasterfetchByid("1"));   // the answers kept on the device
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        // The stored result carries the score as a string and the registration number from setUp.
        await("the result stored", () -> Store.find("comp_results", "mobile", Contestant.STUDENT) != null);
        Map<String, Object> result = Store.find("comp_results", "mobile", Contestant.STUDENT);
        assertEquals("1.0", result.get("score"));
        assertEquals("YBO00321", result.get("registration_id"));
        // Waiting for the dialog that asks about winning confirms the submission finished on
        // screen.
        Contestant.dialogWith(R.id.ask_win_linear);

        Contestant.examDays(-3, -2, -1);   // the exam is over and its result is out
        // The dashboard is opened again so it reads the moved dates: exam ended two days ago,
        // results out yesterday.
        QuizTestDashboardActivity dash = dashboard();
        View resultButton = dash.findViewById(R.id.btn_result);
        await("the result button", () -> resultButton.getVisibility() == View.VISIBLE && resultButton.isClickable());
        View certificate = dash.findViewById(R.id.btn_certificate);
        // The certificate button becomes clickable once the score has loaded.
        await("the score", () -> certificate.isClickable());
        resultButton.performClick();
        QuizResultActivity ranking = open(QuizResultActivity.class, awaitStart(QuizResultActivity.class));
        RecyclerView list = ranking.findViewById(R.id.recycler_quiz_result);
        // Two ranked rows, the student's and another contestant's, with the student first.
        assertEquals(2, rows(list));
        await("the student's rank", () -> "1".equals(text(ranking.getWindow().getDecorView(), R.id.rank)));
        claim(list.getChildAt(0));   // a winner claims the prize
        await("the payout", () -> Store.find("comp_payouts", "registration_id", "YBO00321") != null);
        // First place pays 500 to the UPI id typed in the claim form.
        assertEquals("500", Store.find("comp_payouts", "registration_id", "YBO00321").get("amount"));
        assertEquals("asha@upi", Store.find("comp_payouts", "registration_id", "YBO00321").get("upi"));

        certificate.performClick();
        Intent toCertificate = awaitStart(QuizCertificate.class);
        // The certificate text gives the score out of the two questions, 1.0/2.
        assertTrue(toCertificate.getStringExtra("text").startsWith("You have scored 1.0/2 in "));
        QuizCertificate shown = open(QuizCertificate.class, toCertificate);
        assertEquals("Asha Verma", text(shown.getWindow().getDecorView(), R.id.name));
        // The course line is the exam name followed by Course.
        assertEquals("GK Olympiad Course", text(shown.getWindow().getDecorView(), R.id.course_name));
    }

    /** A student who leaves the paper by its back arrow has submitted nothing when its ten minutes would have run out. */
    @Test
    public void leavingThePaperByTheBackArrowSubmitsNothing() throws InterruptedException {
        // Same open window as the first test, so the paper starts normally before being left.
        Contestant.examDays(-1, 1, 2);
        tapStart(dashboard());
        ActivityController<QuizCompetitionTestPage> paper =
                Robolectric.buildActivity(QuizCompetitionTestPage.class, awaitStart(QuizCompetitionTestPage.class)).setup();
        TextView number = paper.get().findViewById(R.id.number);
        await("the first question", () -> "1".equals(number.getText().toString()));
        // The back arrow must finish the screen at once.
        paper.get().findViewById(R.id.btn_back).performClick();
        assertTrue(paper.get().isFinishing());
        paper.pause().stop().destroy();   // as the system ends a finished screen
        // Running the main looper's clock forward eleven minutes lets any timer the paper set
        // fire; awaitQuiet then waits out any request it sent before checking that no result
        // exists.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(11));
        StandInServer.awaitQuiet(1000);
        assertNull(Store.find("comp_results", "mobile", Contestant.STUDENT));
    }

    @Test
    public void thePaperStaysShutUntilTheExamOpensAndASecondSittingIsRefused() {
        // Exam starts in two days, so the dashboard shows a countdown and keeps the paper button
        // disabled.
        Contestant.examDays(2, 3, 5);
        QuizTestDashboardActivity dash = dashboard();
        TextView countdown = dash.findViewById(R.id.registration_test_timing);
        await("the countdown", () -> countdown.getText().toString().startsWith("01  :  "));
        assertFalse(dash.findViewById(R.id.btn_test_paper).isEnabled());

        Contestant.examDays(-1, 1, 2);
        // A result already stored for this student and exam stands for a completed sitting, so
        // starting again gets a refusal message instead of the paper.
        Store.insert("comp_results", Map.of("mobile", Contestant.STUDENT, "examname", Contestant.EXAM, "class_group", "6,7,8",
                "registration_id", "YBO00321", "score", "2"));
        tapStart(dashboard());
        assertEquals("Your answers for GK Olympiad are already submitted",
                text(Contestant.dialogWith(R.id.message).getWindow().getDecorView(), R.id.message));
    }

    @Test
    public void onlyTheWinnerOfAPrizeIsPaidAndOnlyOnce() {
        // Results are out, and a stored score of 0.0 puts the student below the other contestant.
        Contestant.examDays(-3, -2, -1);
        Store.insert("comp_results", Map.of("mobile", Contestant.STUDENT, "name", "Asha Verma", "examname", Contestant.EXAM,
                "class_group", "6,7,8", "registration_id", "YBO00321", "score", "0.0", "time_taken", "30", "mark_total", "2"));
        // These preferences stand in place of the dashboard for the result screen to read, so it
        // is opened directly.
        Contestant.prefs().edit().putString("examName", Contestant.EXAM).putString("registration_id", "YBO00321")
                .putString("student_group", "6,7,8").apply();
        QuizResultActivity ranking = open(QuizResultActivity.class);
        RecyclerView list = ranking.findViewById(R.id.recycler_quiz_result);
        assertEquals(2, rows(list));
        await("the student's rank", () -> "2".equals(text(ranking.getWindow().getDecorView(), R.id.rank)));
        assertEquals("Claim prize", text(list.getChildAt(1), R.id.participant_txt));
        assertTrue(list.getChildAt(1).findViewById(R.id.participant_txt).isShown());    // on the student's own row
        assertFalse(list.getChildAt(0).findViewById(R.id.participant_txt).isShown());   // not on the rival's
        // Second place pays 300, stored against her registration number.
        claim(list.getChildAt(1));   // second place: Rs 300
        await("the payout", () -> Store.find("comp_payouts", "registration_id", "YBO00321") != null);
        assertEquals("300", Store.find("comp_payouts", "registration_id", "YBO00321").get("amount"));
        // A second claim on the same row gets the already-claimed message and adds no payout row.
        claim(list.getChildAt(1));
        await("the second claim's answer", () -> text(Contestant.dialogWith(R.id.message).getWindow().getDecorView(), R.id.message)
                .equals("Your prize of Rs 300 is already claimed"));
        assertEquals(1, Store.findAll("comp_payouts").size());
        // Tapping the other contestant's row must add no payout, so the count stays at one.
        list.getChildAt(0).findViewById(R.id.card_main).performClick();   // the rival's row pays nothing to this student
        assertEquals(1, Store.findAll("comp_payouts").size());
    }
}
