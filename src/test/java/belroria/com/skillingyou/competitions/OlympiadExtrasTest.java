/*
 * Drives two flows from the olympiad's exam page with Robolectric. The first takes the
 * one-question sample paper through its rules screen and checks the attempt the server stores. The
 * second opens a past event to its summary and its picture gallery. Each test opens screens with
 * the Contestant helpers and clicks as a user would. It waits with await or awaitStart for the
 * asynchronous loads and the next started activity before asserting. setUp runs the same
 * Contestant preparation and seeds the exam's preferences before every test.
 */
package belroria.com.skillingyou.competitions;

import static belroria.com.skillingyou.competitions.Contestant.await;
import static belroria.com.skillingyou.competitions.Contestant.awaitStart;
import static belroria.com.skillingyou.competitions.Contestant.open;
import static belroria.com.skillingyou.competitions.Contestant.rows;
import static belroria.com.skillingyou.competitions.Contestant.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.activities.QuizEventMediaActivity;
import belroria.com.skillingyou.activities.QuizEventSummaryActivity;
import belroria.com.skillingyou.activities.QuizInfoActivity;
import belroria.com.skillingyou.game.QuizCompetitionInstructionSample;
import belroria.com.skillingyou.game.QuizCompetitionTestSample;
import standin.server.Store;

/** The olympiad's sample paper and its past events, from the exam's page. */
@RunWith(RobolectricTestRunner.class)
public class OlympiadExtrasTest {

    @Before
    public void setUp() {
        Contestant.student();
        Contestant.examDays(5, 6, 10);
        Contestant.prefs().edit().putString("examName", Contestant.EXAM).putString("paidFree", "free").apply();   // as quiz_access leaves them
    }

    @Test
    public void theSamplePaperIsTakenBeforeRegisteringAndItsAttemptStored() {
        QuizInfoActivity info = open(QuizInfoActivity.class);
        info.findViewById(R.id.quiz_sample_test).performClick();
        // awaitStart returns the intent the click started, so its quiz extra can be checked and
        // the rules screen then opened with that same intent.
        Intent toRules = awaitStart(QuizCompetitionInstructionSample.class);
        assertEquals(Contestant.EXAM, toRules.getStringExtra("quiz"));
        QuizCompetitionInstructionSample rules = open(QuizCompetitionInstructionSample.class, toRules);
        // the rules count the one sample question served, not the exam paper's two
        await("the paper's rules", () -> text(rules.getWindow().getDecorView(), R.id.total_question).equals("1"));
        ((CheckBox) rules.findViewById(R.id.terms_condition_check)).setChecked(true);
        // The terms box is ticked before this click, as a student must do to start.
        rules.findViewById(R.id.start_test).performClick();
        QuizCompetitionTestSample page = open(QuizCompetitionTestSample.class, awaitStart(QuizCompetitionTestSample.class));
        TextView question = page.findViewById(R.id.question);
        await("the sample question", () -> "How many days in a week?".equals(question.getText().toString()));
        // OlympiadExamTest.answer chooses the option with this text; the stored right count of "1"
        // below shows it is the sample's correct answer.
        OlympiadExamTest.answer(page, "Seven");
        // The latest dialog is the one shown after answering; its submit button sends the attempt.
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        // The attempt is saved asynchronously, so the test polls until a row for the student's
        // mobile exists before reading it.
        await("the attempt stored", () -> Store.find("comp_sample_results", "mobile", Contestant.STUDENT) != null);
        Map<String, Object> attempt = Store.find("comp_sample_results", "mobile", Contestant.STUDENT);
        assertEquals("1", attempt.get("right"));
        assertEquals(Contestant.EXAM, attempt.get("examname"));
    }

    @Test
    public void aPastEventShowsItsPrizesAndAllItsPictures() {
        QuizInfoActivity info = open(QuizInfoActivity.class);
        RecyclerView events = info.findViewById(R.id.past_winner_media);
        // One row per past event, three in all.
        assertEquals(3, rows(events));
        // The first row is the Patna event, whose name the summary shows.
        events.getChildAt(0).findViewById(R.id.linear_main).performClick();
        QuizEventSummaryActivity summary = open(QuizEventSummaryActivity.class, awaitStart(QuizEventSummaryActivity.class));
        assertEquals("Patna EVENT", text(summary.getWindow().getDecorView(), R.id.event_name));
        assertEquals(1, rows(summary.findViewById(R.id.prize_winner_recycler)));
        // The summary lists both of this event's pictures, while the exam page showed only one per
        // event.
        assertEquals(2, rows(summary.findViewById(R.id.past_winner_media)));
        summary.findViewById(R.id.linear_media).performClick();
        QuizEventMediaActivity media = open(QuizEventMediaActivity.class, awaitStart(QuizEventMediaActivity.class));
        assertEquals("2025-11-02", text(media.getWindow().getDecorView(), R.id.event_date));
        // The gallery holds the same two pictures the summary listed.
        assertEquals(2, rows(media.findViewById(R.id.past_winner_media)));
    }
}
