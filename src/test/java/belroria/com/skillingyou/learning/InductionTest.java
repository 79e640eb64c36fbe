/*
 * Runs the induction of a learner on a paid course under Robolectric: the induction list and its
 * video, the test the video leads to, the result screen, the mailed result and the solutions. The
 * video's web player events are fed by hand through playToTheEnd, and the test's timer is run out
 * by idling the main looper. Results are checked in server rows through Store and in messages
 * received by a GreenMail server that setUp starts and tearDown stops. Some tests skip the video
 * and instead write the preferences it would leave for its test.
 */
package belroria.com.skillingyou.learning;

import static belroria.com.skillingyou.learning.Learner.await;
import static belroria.com.skillingyou.learning.Learner.awaitNext;
import static belroria.com.skillingyou.learning.Learner.open;
import static belroria.com.skillingyou.learning.Learner.rows;
import static belroria.com.skillingyou.learning.Learner.target;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.icegreen.greenmail.util.GreenMail;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.WebViewYouTubePlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

import jakarta.mail.internet.MimeMessage;

import belroria.com.skillingyou.InductionList;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.TestSupport;
import belroria.com.skillingyou.paidcourse.CourseInductionTest;
import belroria.com.skillingyou.paidcourse.CourseInductionTestInstruction;
import belroria.com.skillingyou.paidcourse.CourseInductionTestResult;
import belroria.com.skillingyou.paidcourse.CourseInductionTestViewSolution;
import belroria.com.skillingyou.youtube.InductionCustomPlayerControlActivity;
import standin.server.Store;

/** The induction: its video, its test, the result stored and mailed, the solutions. */
@RunWith(RobolectricTestRunner.class)
public class InductionTest {
    /**
     * Mail server the result screen sends to; a new one is started for each test.
     */
    private GreenMail mail;

    @Before
    public void setUp() {
        // The paid course name is written before launch so it is already in place when the app
        // starts.
        Learner.signIn().edit().putString("PaidCourseName", "Spreadsheet Skills").apply();
        Learner.launch();
        mail = Learner.startMail();
    }

    @After
    public void tearDown() {
        // Frees the mail server before the next test starts another one.
        mail.stop();
    }


    @Test
    public void inductionVideoLeadsToItsTestWhoseResultIsStoredMailedAndExplained() throws Exception {
        InductionList list = open(InductionList.class);
        RecyclerView videos = list.findViewById(R.id.lms_rec);
        // The learner's course has exactly one induction video.
        assertEquals(1, rows(videos));
        videos.getChildAt(0).findViewById(R.id.video_card).performClick();
        Intent video = awaitNext("the induction video");
        assertEquals(InductionCustomPlayerControlActivity.class.getName(), target(video));
        assertEquals("inDuct0001a", video.getStringExtra("code"));

        // At 55 s of the 60 s video, 5 seconds before its end, the video moves on to the test
        // instructions.
        playToTheEnd(video, 55f);
        assertEquals(CourseInductionTestInstruction.class.getName(), target(awaitNext("the test instructions")));

        // The instruction screen is opened without an intent; the preferences the video left carry
        // which test to start.
        open(CourseInductionTestInstruction.class).findViewById(R.id.start_test).performClick();
        assertEquals(CourseInductionTest.class.getName(), target(awaitNext("the test")));
        CourseInductionTest test = open(CourseInductionTest.class);
        // The question number is set once the questions arrive, so answering waits for it.
        await("the question", () -> "1".equals(((TextView) test.findViewById(R.id.number)).getText().toString()));
        ((RadioButton) test.findViewById(R.id.q1)).performClick();   // "listens", the right answer
        test.findViewById(R.id.next_quest).performClick();
        Intent result = awaitNext("the result");
        assertEquals(CourseInductionTestResult.class.getName(), target(result));
        // One question answered right gives Right 1 and 1 / 1 = 100 percent.
        assertEquals("1", result.getStringExtra("Right"));
        assertEquals("100", result.getStringExtra("Percent"));
        // The row is found by mobile and test name, and that name matches the preferences the
        // video left.
        Map<String, Object> stored = Store.find("induction_results", "mobile", Learner.MOBILE,
                "day_txt", "Welcome to the trainer team");
        assertNotNull(stored);
        assertEquals("100", stored.get("percentage"));

        CourseInductionTestResult shown = open(CourseInductionTestResult.class, result);
        // The mail goes out after the result screen opens, so the wait comes after the open.
        await("the result mail", () -> mail.getReceivedMessages().length == 1);
        MimeMessage sent = mail.getReceivedMessages()[0];
        assertEquals("Induction Test Result", sent.getSubject());
        // The result is mailed to the learner's own address given at sign in.
        assertEquals("ravi@learner.example", sent.getAllRecipients()[0].toString());

        shown.findViewById(R.id.view_solution).performClick();
        Intent solutions = awaitNext("the solutions");
        assertEquals(CourseInductionTestViewSolution.class.getName(), target(solutions));
        CourseInductionTestViewSolution solution = open(CourseInductionTestViewSolution.class, solutions);
        TextView question = solution.findViewById(R.id.question);
        await("the solved question", () -> "A trainer first...".equals(question.getText().toString()));
        // Card a holds the option both chosen and correct, and it is drawn in blue.
        assertEquals(ContextCompat.getColor(solution, R.color.blue),
                ((CardView) solution.findViewById(R.id.card_a)).getCardBackgroundColor().getDefaultColor());
    }

    @Test
    public void inductionSolutionsTurnPastAQuestionLeftUnanswered() {
        // as the induction video leaves them for its test, which has gained a second question
        Learner.prefs().edit().putString("day_txt", "Welcome to the trainer team").putString("question_txt", "1").apply();
        // A second question joins the same test, so the solutions have a question to move on to
        // after question 1.
        Store.insert("induction_questions", Map.of("id", "2", "test", "Welcome to the trainer team", "question",
                "A trainer then...", "option_a", "explains", "option_b", "leaves", "option_c", "sleeps", "option_d", "shouts",
                "answer", "explains"));
        CourseInductionTest test = open(CourseInductionTest.class);
        await("the question", () -> "1".equals(((TextView) test.findViewById(R.id.number)).getText().toString()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));   // past the test's minute
        // Running out the time opens the result with nothing answered, and the solutions are
        // opened from there.
        open(CourseInductionTestResult.class, awaitNext("the result")).findViewById(R.id.view_solution).performClick();
        CourseInductionTestViewSolution solution = open(CourseInductionTestViewSolution.class, awaitNext("the solutions"));
        TextView number = solution.findViewById(R.id.number);
        await("the solutions", () -> "1".equals(number.getText().toString()));
        // Moving on from the unanswered question 1 must still reach question 2.
        solution.findViewById(R.id.next_quest).performClick();
        assertEquals("2", number.getText().toString());
    }

    /**
     * The host's part for the induction video: the network is up, the web player is ready, then reports the
     * video's length (60 s) and the given seconds near its end.
     */
    private static void playToTheEnd(Intent video, float... seconds) {
        // readyWebPlayer brings the web player to ready. Each listener then gets the length before
        // any tick, so every tick is measured against a known end.
        WebViewYouTubePlayer web = TestSupport.readyWebPlayer(open(InductionCustomPlayerControlActivity.class, video));
        // The listeners are copied so one that changes the listener list while it is called does
        // not disturb the loop.
        for (YouTubePlayerListener l : new ArrayList<>(web.getListeners())) {
            l.onVideoDuration(web, 60f);
            for (float second : seconds) {
                l.onCurrentSecond(web, second);
            }
        }
    }

    @Test
    public void ticksBeforeTheInductionVideoClosesOpenItsTestOnce() {
        // as InductionListAdapter starts it
        playToTheEnd(new Intent(RuntimeEnvironment.getApplication(), InductionCustomPlayerControlActivity.class)
                .putExtra("code", "inDuct0001a").putExtra("name", "Welcome to the trainer team").putExtra("useful", ""),
                55f, 56f);
        // Ticks at 55 and 56 s, 5 and 4 seconds before the end, must start the instructions once:
        // after the first started intent there is no other.
        assertEquals(CourseInductionTestInstruction.class.getName(), target(awaitNext("the test instructions")));
        assertNull(TestSupport.next());
    }

    @Test
    public void anInductionTestLeftUnansweredStoresNoSpeedWhenItsTimeRunsOut() {
        // as the induction video leaves them for its test
        Learner.prefs().edit().putString("day_txt", "Welcome to the trainer team").putString("question_txt", "1").apply();
        // The test screen is opened with only the preferences set, skipping the video and the
        // instructions.
        CourseInductionTest test = open(CourseInductionTest.class);
        await("the question", () -> "1".equals(((TextView) test.findViewById(R.id.number)).getText().toString()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));   // past the test's minute
        // The result row is written after the timer fires, so it is awaited.
        await("the result", () -> Store.find("induction_results", "mobile", Learner.MOBILE) != null);
        Map<String, Object> stored = Store.find("induction_results", "mobile", Learner.MOBILE);
        // With no question attempted, the attempt count and the time per question are both stored
        // as 0.
        assertEquals("0", stored.get("attempt"));
        assertEquals("0", stored.get("time_per_question"));
    }
}
