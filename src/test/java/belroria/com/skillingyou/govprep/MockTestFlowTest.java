/*
 * Runs the newer mock test flow under Robolectric: the mock list, TestInstruction,
 * TestSeriesTestPage with its submit dialog, TestSeriesResultMaster and
 * TestSeriesViewSolutionMaster. Shared helpers each handle one step: mocks saves prices and opens
 * the list, startTest opens the instruction and waits for the first question, answer picks an
 * option and presses next, and submit presses the dialog's submit and returns the result intent. A
 * GreenMail server is started before each test and stopped after it, so the result mail can be
 * received. Tests cover scoring with negative marking, stored attempts, the order summary for a
 * mock not bought, refused repeat attempts, footer and back navigation, and running out of time.
 */
package belroria.com.skillingyou.govprep;

import static belroria.com.skillingyou.govprep.Aspirant.await;
import static belroria.com.skillingyou.govprep.Aspirant.awaitNext;
import static belroria.com.skillingyou.govprep.Aspirant.open;
import static belroria.com.skillingyou.govprep.Aspirant.row;
import static belroria.com.skillingyou.govprep.Aspirant.rows;
import static belroria.com.skillingyou.govprep.Aspirant.target;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.icegreen.greenmail.util.GreenMail;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

import jakarta.mail.internet.MimeMessage;

import belroria.com.skillingyou.R;
import standin.server.Store;

/** A mock test from the series list through instructions, the timed test, the result and the solutions. */
@RunWith(RobolectricTestRunner.class)
public class MockTestFlowTest {
    /**
     * A new server is assigned in every setUp and stopped in every tearDown.
     */
    private GreenMail mail;

    @Before
    public void setUp() {
        Aspirant.signIn();
        // Started after sign-in, before any screen opens and can send mail.
        mail = Aspirant.startMail();
    }

    @After
    public void tearDown() {
        // Stopped after every test, so no server outlives the test that started it.
        mail.stop();
    }

    /** MockTestActivity as the category grid opens it (prices saved by TestSeriesCategoryMasterAdapter). */
    static MockTestActivity mocks(String name, String code, String price) {
        // The list reads prices from these preferences, not from the intent; a price of "0" is how
        // a free mock is set up here.
        Aspirant.prefs().edit().putString("TestSERIESPRICE", price).putString("TestSERIESMRP", "499").apply();
        return open(MockTestActivity.class, new Intent().putExtra("test_series_name", name).putExtra("test_code", code)
                .putExtra("test_series_sub", ""));
    }

    /** Picks the option with this text (null: none) and goes on; on the last question this opens the submit dialog. */
    static void answer(TestSeriesTestPage page, String option) {
        // A null option presses next without touching any button, which leaves the question
        // unanswered.
        if (option != null) {
            for (int id : new int[] {R.id.q1, R.id.q2, R.id.q3, R.id.q4}) {
                RadioButton b = page.findViewById(id);
                if (b.getText().toString().equals(option)) {
                    b.performClick();
                }
            }
        }
        // This page's next button is quest_next_linear, not the next_quest the older pages use.
        page.findViewById(R.id.quest_next_linear).performClick();
    }

    static TestSeriesTestPage startTest(Intent toInstruction) {
        TestInstruction instruction = open(TestInstruction.class, toInstruction);
        // The start button launches the test page, whose intent is caught below.
        instruction.findViewById(R.id.start_test).performClick();
        Intent toTest = awaitNext("the test page");
        assertEquals(TestSeriesTestPage.class.getName(), target(toTest));
        TestSeriesTestPage page = open(TestSeriesTestPage.class, toTest);
        TextView number = page.findViewById(R.id.number);
        // The number reads "1" only after the first question is shown, so callers can answer right
        // away.
        await("the first question", () -> "1".equals(number.getText().toString()));
        return page;
    }

    /** The Bank PO mock (one row, free), started from its list. */
    static TestSeriesTestPage startBankPo() {
        // The Bank PO mock is saved with a price of "0", so tapping take_test leads to the
        // instructions, not the order summary.
        RecyclerView mocks = mocks("Bank PO", "BNK01", "0").findViewById(R.id.mocktest_recycler);
        rows(mocks);
        row(mocks, 0).findViewById(R.id.take_test).performClick();
        return startTest(awaitNext("the instructions"));
    }

    static Intent submit() {
        // The latest dialog is taken to be the submit dialog opened by the last answer; calling
        // this any earlier clicks some other dialog.
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.submit).performClick();
        return awaitNext("the result");
    }

    /** Whether a shown view of root holds these words. */
    static boolean shows(View root, String words) {
        ArrayList<View> found = new ArrayList<>();
        // A TextView counts when its text contains the words, ignoring case, so a label inside
        // longer text also matches.
        root.findViewsWithText(found, words, View.FIND_VIEWS_WITH_TEXT);
        // isShown is true only when the view and all its ancestors are visible, so hidden labels
        // in the layout do not count.
        return found.stream().anyMatch(View::isShown);
    }

    @Test
    public void freeMockIsTakenScoredStoredMailedAndReviewed() throws Exception {
        MockTestActivity list = mocks("Bank PO", "BNK01", "0");
        RecyclerView mocks = list.findViewById(R.id.mocktest_recycler);
        assertEquals(1, rows(mocks));
        row(mocks, 0).findViewById(R.id.take_test).performClick();
        Intent toInstruction = awaitNext("the instructions");
        assertEquals(TestInstruction.class.getName(), target(toInstruction));

        TestSeriesTestPage page = startTest(toInstruction);
        int[] option = {R.id.q1, R.id.q2, R.id.q3, R.id.q4}, choose = {R.id.option1_linear, R.id.option2_linear, R.id.option3_linear, R.id.option4_linear};
        for (int i = 0; i < 4; i++) {
            // Each radio button's direct parent is its own option row, in order from q1 to q4.
            assertEquals(choose[i], ((android.view.View) page.findViewById(option[i]).getParent()).getId());   // each option with its own "Choose"
        }
        answer(page, "25");   // right
        answer(page, "54");   // wrong
        // The decor view covers the dialog's whole window, so every label it shows is searched.
        View popup = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (String label : new String[] {"Submit the test?", "Answered", "Not answered", "Marked for review", "Not visited", "Submit test", "No, go back"}) {
            assertTrue(label, shows(popup, label));
        }
        // These texts must appear nowhere shown in the dialog.
        for (String stray : new String[] {"Title", "Close", "Ask win"}) {
            assertFalse(stray, shows(popup, stray));
        }
        Intent result = submit();
        assertEquals(TestSeriesResultMaster.class.getName(), target(result));
        assertEquals("1", result.getStringExtra("Right"));
        assertEquals("1", result.getStringExtra("Wrong"));
        Map<String, Object> stored = Store.find("gp_attempts", "mobile", Aspirant.MOBILE, "mocktestcode", "BNK01M1");
        assertNotNull(stored);
        // The score is kept on the server as "1.0", with one decimal place.
        assertEquals("1.0", stored.get("score"));
        assertEquals("1", stored.get("rank"));

        TestSeriesResultMaster shown = open(TestSeriesResultMaster.class, result);
        assertEquals("1.0", ((TextView) shown.findViewById(R.id.score)).getText().toString());
        // Waits up to ten seconds for one incoming message, since the mail is sent after the
        // result screen opens.
        assertTrue(mail.waitForIncomingEmail(10000, 1));
        MimeMessage sent = mail.getReceivedMessages()[0];
        assertEquals("meena@aspirant.example", sent.getAllRecipients()[0].toString());
        // The body must contain the line with the count of right answers.
        assertTrue(String.valueOf(sent.getContent()).contains("Right answers- 1"));

        shown.findViewById(R.id.view_solution).performClick();
        Intent toSolutions = awaitNext("the solutions");
        assertEquals(TestSeriesViewSolutionMaster.class.getName(), target(toSolutions));
        TestSeriesViewSolutionMaster solutions = open(TestSeriesViewSolutionMaster.class, toSolutions);
        TextView number = solutions.findViewById(R.id.number);
        await("the first solution", () -> "1".equals(number.getText().toString()));
        int green = ContextCompat.getColor(solutions, R.color.green);
        // On the first solution, option1, the right answer, has a green background.
        assertEquals(green, ((ColorDrawable) solutions.findViewById(R.id.option1_linear).getBackground()).getColor());
    }

    @Test
    public void negativeMarkingTakesAQuarterOfTheMarkPerWrongAnswer() {
        // A successful purchase of SSC CGL lets this 299 mock open its instructions instead of the
        // order summary.
        Store.insert("purchases", Map.of("mobile", Aspirant.MOBILE, "course", "SSC CGL", "status", "success", "amount", "299"));
        RecyclerView mocks = mocks("SSC CGL", "SSC01", "299").findViewById(R.id.mocktest_recycler);
        rows(mocks);
        row(mocks, 0).findViewById(R.id.take_test).performClick();
        TestSeriesTestPage page = startTest(awaitNext("the instructions"));
        answer(page, "16");    // right: 2 marks
        answer(page, "cat");   // wrong: -0.25 x 2
        answer(page, null);    // left
        Intent result = submit();
        // One right answer at 2 marks, minus a quarter of 2 for the wrong one: 2 − 0.5 = 1.5; the
        // unanswered third question costs nothing.
        assertEquals("1.5", result.getStringExtra("total_score"));
        // 1.5 out of the test's 6 marks is 25 percent, sent as "25.0".
        assertEquals("25.0", result.getStringExtra("Percent"));   // of the test's 6 marks
        // Found by mock code alone, because only one attempt for SSC01M1 exists in this test.
        Map<String, Object> stored = Store.find("gp_attempts", "mocktestcode", "SSC01M1");
        assertEquals("1.5", stored.get("score"));
        assertEquals("6", stored.get("total_marks"));
    }

    @Test
    public void aMockNotBoughtGoesToTheOrderSummary() {
        MockTestActivity list = mocks("SSC CGL", "SSC01", "299");
        RecyclerView mocks = list.findViewById(R.id.mocktest_recycler);
        rows(mocks);
        // With no purchase row saved, the list shows its bottom bar for a paid series.
        assertEquals(android.view.View.VISIBLE, list.findViewById(R.id.bottom_linear).getVisibility());
        row(mocks, 0).findViewById(R.id.take_test).performClick();
        Intent toOrder = awaitNext("the order summary");
        assertEquals(TestSeriesOrderSummary.class.getName(), target(toOrder));
        TestSeriesOrderSummary order = open(TestSeriesOrderSummary.class, toOrder);
        // Lists the series name with a count of one mock test.
        assertEquals("SSC CGL (1 Mock Tests)", ((TextView) order.findViewById(R.id.course_details)).getText().toString());
        // The price saved as "299" is shown as "₹ 299.0".
        assertEquals("₹ 299.0", ((TextView) order.findViewById(R.id.taxable_amount)).getText().toString());
    }

    @Test
    public void aSecondAttemptAtTheSameMockIsRefused() {
        // An earlier attempt at the same mock is saved before starting, so the server has a row
        // for BNK01M1 already.
        Store.insert("gp_attempts", Map.of("mobile", Aspirant.MOBILE, "mocktestcode", "BNK01M1", "score", "2"));
        TestSeriesTestPage page = startBankPo();
        answer(page, "25");
        answer(page, "56");
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        // The submit is refused with this toast, and the page then finishes.
        await("the refusal", () -> "User already Exist".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(page.isFinishing());
    }

    @Test
    public void theFooterNumbersJumpToTheirQuestion() {
        TestSeriesTestPage page = startBankPo();
        android.widget.LinearLayout footer = page.findViewById(R.id.root_layout);
        // The footer holds one number for each of the two questions.
        assertEquals(2, footer.getChildCount());
        // Tapping the second number jumps straight to question 2.
        footer.getChildAt(1).performClick();
        assertEquals("7 x 8 =", ((TextView) page.findViewById(R.id.question)).getText().toString());
    }

    @Test
    public void goingBackShowsOnlyTheAnswerGivenThere() {
        TestSeriesTestPage page = startBankPo();
        // "2.5" sits in slot q2 on question 1.
        answer(page, "2.5");   // wrong
        page.findViewById(R.id.q1).performClick();   // "54" on question 2, then back
        page.findViewById(R.id.previous_linear).performClick();
        // Slot q1 now holds question 2's choice, which must not carry back to question 1.
        assertFalse(((RadioButton) page.findViewById(R.id.q1)).isChecked());
        assertTrue(((RadioButton) page.findViewById(R.id.q2)).isChecked());
        // The first press moves back to question 2; the second, on the last question, opens the
        // submit dialog.
        answer(page, null);
        answer(page, null);
        // Neither saved choice is right, so the result counts no right answers.
        assertEquals("0", submit().getStringExtra("Right"));
    }

    @Test
    public void aMockLeftUnansweredStoresNoSpeedWhenItsTimeRunsOut() {
        startBankPo();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6));   // past the mock's 5 minutes
        // No submit dialog is used here; the page submits on its own, so the wait is on the stored
        // row rather than on an intent.
        await("the result", () -> Store.find("gp_attempts", "mocktestcode", "BNK01M1") != null);
        Map<String, Object> stored = Store.find("gp_attempts", "mocktestcode", "BNK01M1");
        // The stored row shows no attempted questions and an average speed of "0".
        assertEquals("0", stored.get("attempt"));
        assertEquals("0", stored.get("avg_speed"));
    }
}
