/*
 * Follows the daily poll from both ends: leaving a paid lesson's player starts the poll screen,
 * clicking an option shows a verdict dialog and stores the answer, and the PollPlayKey preference
 * records whether today's poll is done. setUp marks the poll as not yet played. The third test
 * seeds an answer dated today and opens the home screen so its device check turns the key to yes;
 * after that the player closes without starting the poll. That order matters: the check has to
 * finish before the lesson opens.
 */
package belroria.com.skillingyou.learning;

import static belroria.com.skillingyou.learning.Learner.await;
import static belroria.com.skillingyou.learning.Learner.awaitNext;
import static belroria.com.skillingyou.learning.Learner.open;
import static belroria.com.skillingyou.learning.Learner.target;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.Map;

import belroria.com.skillingyou.MainActivity;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.activities.PollActivity;
import belroria.com.skillingyou.exoplayer.ExoPlayer;
import standin.server.Store;

/** Leaving a lesson opens the day's poll; the answer is stored on the server. */
@RunWith(RobolectricTestRunner.class)
public class PollTest {

    @Before
    public void setUp() {
        // PollPlayKey "no": MainActivity's device check found the poll not yet played
        Learner.signIn().edit().putString("PaidCourseName", "English Bolo Bedhadak").putString("PollPlayKey", "no").apply();
    }

    /**
     * Opens the player on a lesson of the course named in setUp, with the day, title and paid flag
     * it reads as extras.
     */
    private static ExoPlayer lesson() {
        return open(ExoPlayer.class, new Intent(RuntimeEnvironment.getApplication(), ExoPlayer.class)
                .putExtra("code", "eNgDay0001a").putExtra("day", "Day 1").putExtra("name", "Greetings").putExtra("paid", "1"));
    }

    /**
     * The question arrives after the screen starts, so an empty question means the poll has not
     * loaded yet; each call opens a fresh screen.
     */
    private static PollActivity poll() {
        PollActivity poll = open(PollActivity.class);
        TextView question = poll.findViewById(R.id.question);
        await("the poll question", () -> question.getText().length() > 0);
        return poll;
    }

    @Test
    public void leavingALessonOpensThePollWhoseAnswerIsStored() {
        ExoPlayer player = lesson();
        player.findViewById(R.id.back_btn).performClick();
        // With PollPlayKey at no, the back button starts the poll instead of only closing the
        // player.
        assertEquals(PollActivity.class.getName(), target(awaitNext("the poll")));

        PollActivity poll = poll();
        assertEquals("Which is the past tense of 'go'?", ((TextView) poll.findViewById(R.id.question)).getText().toString());
        poll.findViewById(R.id.option2_linear).performClick();   // "went", the right one
        // The verdict is shown in a dialog, so it is read from the latest dialog rather than the
        // activity.
        TextView verdict = ShadowDialog.getLatestDialog().findViewById(R.id.correct_text);
        assertEquals("Congratulations, Ravi Ji", verdict.getText().toString());
        // Waiting for the key to turn to yes gives the save time to land before the Store is read.
        await("the stored answer", () -> "yes".equals(Learner.prefs().getString("PollPlayKey", "")));
        Map<String, Object> stored = Store.find("poll_answers", "mobile", Learner.MOBILE, "poll_id", "1");
        assertNotNull(stored);
        assertEquals("went", stored.get("answer"));
    }

    @Test
    public void aWrongAnswerIsStoredAndTheNextVisitAsksTheNextPoll() {
        // Opened directly, without a lesson first, to test the wrong-answer path alone.
        PollActivity poll = poll();
        poll.findViewById(R.id.option1_linear).performClick();   // "goed"
        assertEquals("कोई बात नहीं, Ravi Ji",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.correct_text)).getText().toString());
        // No preference change is checked on this path, so the test waits for the stored row
        // itself.
        await("the stored answer", () -> Store.find("poll_answers", "mobile", Learner.MOBILE, "poll_id", "1") != null);
        assertEquals("goed", Store.find("poll_answers", "mobile", Learner.MOBILE, "poll_id", "1").get("answer"));

        // A second screen opened after poll 1 is answered should ask the next poll rather than
        // repeat it.
        assertEquals("How many minutes do you practise a day?",
                ((TextView) poll().findViewById(R.id.question)).getText().toString());
    }

    @Test
    public void onceTodaysPollIsAnsweredTheHomeScreenLetsLessonsEndWithoutIt() {
        // An answer to poll 1 dated today, as LocalDate's ISO text, is what the home screen's
        // check is expected to find.
        Store.insert("poll_answers", Map.of("mobile", Learner.MOBILE, "poll_id", "1", "answer", "went",
                "date", LocalDate.now().toString()));
        // Called before MainActivity opens; only this test opens the home screen.
        Learner.startInitProviders();
        open(MainActivity.class);
        await("the device check", () -> "yes".equals(Learner.prefs().getString("PollPlayKey", "")));
        ExoPlayer player = lesson();
        // Drains every intent started so far, including any the home screen started, so the null
        // check after the back press sees only what the back press started.
        while (Learner.next() != null) {
            // the screens opened so far
        }
        player.findViewById(R.id.back_btn).performClick();
        // The player finishes and starts nothing, showing the poll was skipped.
        assertTrue(player.isFinishing());
        assertNull(Learner.next());
    }
}
