/*
 * Drives a course's timed test through two sets of screens, the allpaidcourse ones and the
 * paidcourse ones the English course's days use, with questions and results held in Store. setUp
 * stores the preferences a course's test row would leave. answer, firstQuestion and answerAll play
 * the learner: they wait until question 1 shows, then for each given label click the radio option
 * with that text and press Next. The started Intents are read with awaitNext and target. The time
 * cases move the main looper's clock with idleFor to run out the test's two-minute timer.
 */
package belroria.com.skillingyou.learning;

import static belroria.com.skillingyou.learning.Learner.awaitNext;
import static belroria.com.skillingyou.learning.Learner.open;
import static belroria.com.skillingyou.learning.Learner.target;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;

import java.time.Duration;
import java.util.Map;

import belroria.com.skillingyou.AllCertificate;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.allpaidcourse.CourseTestInstructionNew;
import belroria.com.skillingyou.allpaidcourse.CourseTestNew;
import belroria.com.skillingyou.allpaidcourse.CourseTestResultNew;
import belroria.com.skillingyou.allpaidcourse.CourseTestViewSolutionNew;
import belroria.com.skillingyou.lms.LmsTestInstruction;
import belroria.com.skillingyou.paidcourse.CourseTest;
import belroria.com.skillingyou.paidcourse.CourseTestInstruction;
import belroria.com.skillingyou.paidcourse.CourseTestResult;
import belroria.com.skillingyou.paidcourse.CourseTestViewSolution;
import standin.server.Store;

/** A course's test: instructions, questions from the server, answers, result stored on the server. */
@RunWith(RobolectricTestRunner.class)
public class CourseTestFlowTest {

    /**
     * Signs in and stores the course name, test number, a question count of 2 and a certificate
     * flag; certificate stays "no" unless a test changes it.
     */
    @Before
    public void setUp() {
        // as IndividualCourseListAdapter leaves them for the course's test row
        Learner.signIn().edit().putString("PaidCourseName", "Spreadsheet Skills").putString("test_number", "test1")
                .putString("question_txt", "2").putString("certificate", "no").apply();
    }

    /**
     * Opens the test, waits for its first question, then gives the answers in order.
     */
    private static <T extends Activity> T answerAll(Class<T> type, String... answers) {
        return answer(firstQuestion(open(type)), answers);
    }

    /**
     * Questions arrive from the server after the screen opens, so seeing number 1 means the first
     * question is ready.
     */
    private static <T extends Activity> T firstQuestion(T test) {
        TextView number = test.findViewById(R.id.number);
        Learner.await("the first question", () -> "1".equals(number.getText().toString()));
        return test;
    }

    private static <T extends Activity> T answer(T test, String... answers) {
        assertEquals(View.GONE, test.findViewById(R.id.answer).getVisibility());   // the key stays hidden during the test
        assertEquals("Next", ((TextView) test.findViewById(R.id.next_quest)).getText().toString());
        // A label that matches no option clicks none, yet Next still advances, leaving that
        // question unanswered.
        int[] ids = {R.id.q1, R.id.q2, R.id.q3, R.id.q4};
        for (String a : answers) {
            for (int id : ids) {
                RadioButton option = test.findViewById(id);
                if (option.getText().toString().equals(a)) {
                    option.performClick();
                }
            }
            // Next is pressed once for each answer, so two answers move through both questions of
            // this two-question setup.
            test.findViewById(R.id.next_quest).performClick();
        }
        return test;
    }

    @Test
    public void answeredTestIsScoredStoredAndShownAsAResult() {
        open(CourseTestInstructionNew.class).findViewById(R.id.start_test).performClick();
        // The start button leads to CourseTestNew.
        assertEquals(CourseTestNew.class.getName(), target(awaitNext("the test")));

        // SUM is right and row is wrong for the seeded questions, so the result below reads 1
        // right, 1 wrong, 50 percent.
        answerAll(CourseTestNew.class, "SUM", "row");
        Intent result = awaitNext("the result");
        assertEquals(CourseTestResultNew.class.getName(), target(result));
        assertEquals("1", result.getStringExtra("Right"));
        assertEquals("1", result.getStringExtra("Wrong"));
        assertEquals("50", result.getStringExtra("Percent"));
        // The stored result is keyed by mobile and by a day_txt of course name plus test number,
        // here "Spreadsheet Skills test1".
        Map<String, Object> stored = Store.find("course_results", "mobile", Learner.MOBILE,
                "day_txt", "Spreadsheet Skills test1");
        assertNotNull(stored);
        assertEquals("1", stored.get("score"));
        assertEquals("50", stored.get("percentage"));
    }

    @Test
    public void theCoursesLastTestLeadsToItsSolutionsAndItsCertificate() {
        // IndividualCourseListAdapter marks the course's last test with certificate "yes"
        Learner.prefs().edit().putString("certificate", "yes").apply();
        Learner.launch();
        // A local mail server receives the result mail; the finally block stops it whether or not
        // the checks pass.
        GreenMail mail = Learner.startMail();
        // Both answers are right this time, so the result is 100 percent.
        answerAll(CourseTestNew.class, "SUM", "cell");
        Intent result = awaitNext("the result");
        assertEquals("100", result.getStringExtra("Percent"));
        CourseTestResultNew shown = open(CourseTestResultNew.class, result);
        assertEquals("Spreadsheet Skills", ((TextView) shown.findViewById(R.id.course_txt)).getText().toString());
        try {
            Learner.await("the result mail", () -> mail.getReceivedMessages().length == 1);
            assertTrue(GreenMailUtil.getBody(mail.getReceivedMessages()[0]).contains("test1"));
        } finally {
            mail.stop();
        }

        shown.findViewById(R.id.view_solution).performClick();
        Intent solutions = awaitNext("the solutions");
        assertEquals(CourseTestViewSolutionNew.class.getName(), target(solutions));
        CourseTestViewSolutionNew solution = open(CourseTestViewSolutionNew.class, solutions);
        TextView question = solution.findViewById(R.id.question);
        // The solutions come from the server, so the first one is awaited; option one is checked
        // because the learner picked SUM.
        Learner.await("the first solved question", () -> "Which function adds numbers?".equals(question.getText().toString()));
        assertTrue(((RadioButton) solution.findViewById(R.id.q1)).isChecked());
        assertEquals("SUM", ((TextView) solution.findViewById(R.id.answer)).getText().toString());

        // With certificate set to "yes", the result screen offers the certificate.
        assertEquals(android.view.View.VISIBLE, shown.findViewById(R.id.certificate_txt).getVisibility());
        shown.findViewById(R.id.certificate_txt).performClick();
        Intent certificate = awaitNext("the certificate");
        assertEquals(AllCertificate.class.getName(), target(certificate));
        // The certificate is dated today, in LocalDate's ISO form yyyy-mm-dd.
        assertEquals(java.time.LocalDate.now().toString(), certificate.getStringExtra("datee"));
    }

    @Test
    public void aTestTakesThreeAttemptsAndRefusesAFourth() {
        // Two earlier attempts are stored with scores 0 and 1, so the next run is the third.
        for (String score : new String[] {"0", "1"}) {
            Store.insert("course_results", Map.of("mobile", Learner.MOBILE, "day_txt", "Spreadsheet Skills test1",
                    "score", score, "percentage", score));
        }
        answerAll(CourseTestNew.class, "SUM", "cell");
        assertEquals(CourseTestResultNew.class.getName(), target(awaitNext("the third result")));
        // The fourth run is refused with a toast and its screen closes, so three results stay
        // stored.
        CourseTestNew fourth = answerAll(CourseTestNew.class, "SUM", "cell");
        Learner.await("the refusal", () -> "User already Exist".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(fourth.isFinishing());
        assertEquals(3, Store.findAll("course_results", "mobile", Learner.MOBILE).size());
    }

    @Test
    public void theResultCarriesTheTimeTakenNotTheTimeLeft() {
        CourseTestNew test = firstQuestion(open(CourseTestNew.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));   // 30 s of the test's 2 minutes
        answer(test, "SUM", "cell");
        // the timer's ticks may fall up to a second either side of the 30 s the clock moved
        assertEquals(30, Float.parseFloat(awaitNext("the result").getStringExtra("time")), 1);
        // The stored time matches the result's within the same one-second allowance;
        // String.valueOf turns whatever type the row holds into text to parse.
        assertEquals(30, Float.parseFloat(String.valueOf(Store.find("course_results", "mobile", Learner.MOBILE, "day_txt", "Spreadsheet Skills test1").get("time"))), 1);
    }

    @Test
    public void aLearnerWhoLeavesTheTestLeavesNoResultWhenItsTimeRunsOut() throws InterruptedException {
        // A controller lets the test take the screen through pause, stop and destroy.
        ActivityController<CourseTestNew> test = Robolectric.buildActivity(CourseTestNew.class).setup();
        firstQuestion(test.get());
        // The learner leaves, and the activity is destroyed before its timer ends.
        test.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));   // past the test's 2 minutes
        // Real time is used because a submission would not follow the looper's clock; the loop
        // allows three seconds, idling every 50 ms.
        for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();   // a submission, if any, reaches the server meanwhile
        }
        // No row for the learner shows that the timer's end sent nothing for the destroyed screen.
        assertTrue(Store.findAll("course_results", "mobile", Learner.MOBILE).isEmpty());
    }

    @Test
    public void aLearnerWithoutAnEmailGivesOneBeforeTheTest() {
        Learner.prefs().edit().putString("loginemailkey", "").apply();   // as a sign-up without an e-mail leaves it
        // With no e-mail stored, the instructions screen asks for one in a dialog first.
        open(LmsTestInstruction.class);
        Dialog ask = ShadowDialog.getLatestDialog();
        EditText email = ask.findViewById(R.id.email_id);
        // An address with no domain is refused, and the dialog stays open.
        email.setText("ravi.kumar");
        ask.findViewById(R.id.submit).performClick();
        Learner.await("the refusal", () -> "Try Again!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ask.isShowing());
        email.setText("ravi.kumar@mail.example");
        ask.findViewById(R.id.submit).performClick();
        // A valid address closes the dialog and is saved both in preferences and on the user's
        // row.
        Learner.await("the saved address", () -> !ask.isShowing());
        assertEquals("ravi.kumar@mail.example", Learner.prefs().getString("loginemailkey", ""));
        assertEquals("ravi.kumar@mail.example", Store.find("users", "mobile", Learner.MOBILE).get("email"));
    }

    @Test
    public void theEnglishCoursesTestDayRunsTheOlderFlowFromInstructionsToSolutions() {
        Learner.prefs().edit().putString("day_txt", "Day 2").apply();   // as EnglishSpeakingCourse leaves it
        // The older flow keys its questions and its result by day_txt, here "Day 2".
        open(CourseTestInstruction.class).findViewById(R.id.start_test).performClick();
        assertEquals(CourseTest.class.getName(), target(awaitNext("the test")));

        // "Good morning" is right and "Yes" wrong for the seeded day, giving 50 percent with 1
        // right and 1 wrong.
        answerAll(CourseTest.class, "Good morning", "Yes");
        Intent result = awaitNext("the result");
        assertEquals(CourseTestResult.class.getName(), target(result));
        assertEquals("50", result.getStringExtra("Percent"));
        Map<String, Object> stored = Store.find("course_results", "mobile", Learner.MOBILE, "day_txt", "Day 2");
        assertNotNull(stored);
        assertEquals("1", stored.get("score"));
        assertEquals("1", stored.get("wrong"));
        CourseTestResult shown = open(CourseTestResult.class, result);
        // Fifty percent is shown as a fail.
        assertEquals("You Failed", ((TextView) shown.findViewById(R.id.pass_fail_text)).getText().toString());
        assertEquals("1", ((TextView) shown.findViewById(R.id.score)).getText().toString());

        shown.findViewById(R.id.view_solution).performClick();
        Intent solutions = awaitNext("the solutions");
        assertEquals(CourseTestViewSolution.class.getName(), target(solutions));
        CourseTestViewSolution solution = open(CourseTestViewSolution.class, solutions);
        TextView question = solution.findViewById(R.id.question);
        Learner.await("the first solved question", () -> "Pick the greeting.".equals(question.getText().toString()));
        assertTrue(((RadioButton) solution.findViewById(R.id.q1)).isChecked());
        solution.findViewById(R.id.next_quest).performClick();
        assertTrue(((RadioButton) solution.findViewById(R.id.q2)).isChecked());
        assertEquals("I am fine", ((TextView) solution.findViewById(R.id.answer)).getText().toString());
    }

    @Test
    public void theEnglishCoursesTestLeftUnansweredStoresNoSpeedWhenItsTimeRunsOut() {
        Learner.prefs().edit().putString("day_txt", "Day 2").apply();   // as EnglishSpeakingCourse leaves it
        // Runs the shared timeout check on the older test screen for Day 2.
        assertNoSpeedStoredAtTimeOut(CourseTest.class, "Day 2");
    }

    /** Lets the test's 2 minutes run out with nothing answered: its stored result has no attempt and no speed. */
    private static void assertNoSpeedStoredAtTimeOut(Class<? extends Activity> type, String day) {
        // Waits for the questions, then moves the clock three minutes so the two-minute timer ends
        // with nothing clicked.
        firstQuestion(open(type));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        // The submission sent at timeout reaches the server in the background, so the row is
        // awaited.
        Learner.await("the result", () -> Store.find("course_results", "mobile", Learner.MOBILE, "day_txt", day) != null);
        Map<String, Object> stored = Store.find("course_results", "mobile", Learner.MOBILE, "day_txt", day);
        // With nothing answered, the row holds 0 attempts and a time per question of 0.
        assertEquals("0", stored.get("attempt"));
        assertEquals("0", stored.get("time_per_question"));
    }

    @Test
    public void theEnglishCoursesSolutionsTurnPastAQuestionLeftUnanswered() {
        Learner.prefs().edit().putString("day_txt", "Day 2").apply();   // as EnglishSpeakingCourse leaves it
        firstQuestion(open(CourseTest.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));   // past the test's 2 minutes
        // A test that timed out still offers its solutions.
        open(CourseTestResult.class, awaitNext("the result")).findViewById(R.id.view_solution).performClick();
        CourseTestViewSolution solution = firstQuestion(open(CourseTestViewSolution.class, awaitNext("the solutions")));
        // Question 1 was left unanswered, yet Next still turns to question 2.
        solution.findViewById(R.id.next_quest).performClick();
        assertEquals("2", ((TextView) solution.findViewById(R.id.number)).getText().toString());
    }

    @Test
    public void aSolutionWithoutAStoredAnswerShowsNoOptionChecked() {
        Learner.prefs().edit().putString("day_txt", "Day 2").apply();   // as EnglishSpeakingCourse leaves it
        answerAll(CourseTest.class, "Good morning", "Yes");
        awaitNext("the result");
        // a question the day gained after the learner took its test
        Store.insert("course_questions", Map.of("id", "5", "test", "Day 2", "question", "Say thanks.", "option_a", "Thanks",
                "option_b", "Sorry", "option_c", "Hi", "option_d", "Bye", "answer", "Thanks"));
        // Opened without extras after the day gained a question, so that question has no stored
        // answer.
        CourseTestViewSolution solution = open(CourseTestViewSolution.class);
        TextView question = solution.findViewById(R.id.question);
        Learner.await("the first solved question", () -> "Pick the greeting.".equals(question.getText().toString()));
        assertTrue(((RadioButton) solution.findViewById(R.id.q1)).isChecked());
        ((android.view.ViewGroup) solution.findViewById(R.id.root_layout)).getChildAt(2).performClick();
        assertEquals("Say thanks.", question.getText().toString());
        // None of the four options is checked for a question with no stored answer.
        for (int id : new int[] {R.id.q1, R.id.q2, R.id.q3, R.id.q4}) {
            assertFalse(((RadioButton) solution.findViewById(id)).isChecked());
        }
    }

    @Test
    public void aCourseTestLeftUnansweredStoresNoSpeedWhenItsTimeRunsOut() {
        // The same timeout check on the newer test screen, keyed by course name and test number.
        assertNoSpeedStoredAtTimeOut(CourseTestNew.class, "Spreadsheet Skills test1");
    }
}
