/*
 * Drives the English course screens under Robolectric for a seeded learner whose purchase date
 * decides which course day is today. Each test signs in with the course chosen, launches the app
 * and starts a mail server. It then walks from the course dashboard into the lesson player and its
 * notes, words and practice, into the e-books, or into the stream player used for learners with a
 * video problem. Server rows are read and changed through Store, sent mail is read from GreenMail,
 * and dialogs and toasts come from Robolectric's shadows; the mail server is stopped after each
 * test.
 */
package belroria.com.skillingyou.learning;

import static belroria.com.skillingyou.learning.Learner.await;
import static belroria.com.skillingyou.learning.Learner.awaitNext;
import static belroria.com.skillingyou.learning.Learner.open;
import static belroria.com.skillingyou.learning.Learner.rows;
import static belroria.com.skillingyou.learning.Learner.target;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.icegreen.greenmail.util.GreenMail;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.WebViewYouTubePlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import belroria.com.skillingyou.EnglishSpeakingCourse;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.TestSupport;
import belroria.com.skillingyou.activities.CourseEbookActivity;
import belroria.com.skillingyou.activities.EnglishCourseVideoListActivity;
import belroria.com.skillingyou.activities.VocabsActivity;
import belroria.com.skillingyou.CustomViews.ExoSpeedDemo.ShowPreviewPlayerActivity;
import belroria.com.skillingyou.englishquiz.EnglishAudio;
import belroria.com.skillingyou.exoplayer.ExoPlayer;
import belroria.com.skillingyou.govprep.PdfReader;
import belroria.com.skillingyou.paidcourse.CourseTestInstruction;
import standin.server.Store;

/** The English course day by day, its lesson players, notes, words, practice, e-books and feedback. */
@RunWith(RobolectricTestRunner.class)
public class EnglishCourseTest {
    /**
     * Course name written to the preferences before launch, and also matched against the course
     * column when onDay updates a purchase row.
     */
    private static final String ENGLISH = "English Bolo Bedhadak";
    /**
     * Mail server started fresh in each setUp; the tie-up test reads the two messages it receives.
     */
    private GreenMail mail;

    @Before
    public void setUp() {
        // as MyCourseDashboard leaves it when the English course is tapped
        Learner.signIn().edit().putString("PaidCourseName", ENGLISH).putString("course_popup", "yes").apply();
        // The preferences are written before launch so they are already in place when the app
        // starts.
        Learner.launch();
        mail = Learner.startMail();
    }

    @After
    public void tearDown() {
        // Stopping here lets the next test's setUp start its own mail server.
        mail.stop();
    }

    /** The learner bought the course so many days ago that today is this day of it. */
    private static void onDay(int day) {
        // Day 1 is the purchase day: onDay(3) stores a date 3 - 1 = 2 days before today, so today
        // is day 3. Only the row for this learner's mobile and this course is changed.
        Store.update("purchases", Map.of("date", LocalDate.now().minusDays(day - 1).toString()),
                "mobile", Learner.MOBILE, "course", ENGLISH);
    }

    private static EnglishSpeakingCourse course() {
        EnglishSpeakingCourse course = open(EnglishSpeakingCourse.class);
        TextView today = course.findViewById(R.id.day_and_video_number);
        // The day label fills in after the course data arrives, so every caller waits for text
        // starting with Day before reading anything else on the dashboard.
        await("the day", () -> today.getText().toString().startsWith("Day"));
        return course;
    }

    private static Intent startToday() {
        // Opens the dashboard, waits for its day, then taps start, so the intent handed back is
        // the one today's lesson starts.
        course().findViewById(R.id.start_now).performClick();
        return awaitNext("today's lesson");
    }

    @Test
    public void courseResumesAtTheUsersDayWithItsNotesWordsAndPractice() {
        // Puts the learner on day 3; every value asserted below, from the lesson code to the three
        // word rows, belongs to that day.
        onDay(3);
        EnglishSpeakingCourse course = course();
        assertEquals("Day 3 Day 3 Video", ((TextView) course.findViewById(R.id.day_and_video_number)).getText().toString());
        TextView ebooks = course.findViewById(R.id.ebooks);
        // The e-book count arrives separately from the day label, so it needs its own wait.
        await("the e-book count", () -> "2 E-books".equals(ebooks.getText().toString()));
        course.findViewById(R.id.start_now).performClick();
        Intent lesson = awaitNext("today's lesson");
        assertEquals(ExoPlayer.class.getName(), target(lesson));
        assertEquals("eNgDay0003c", lesson.getStringExtra("code"));
        assertEquals("Day 3", lesson.getStringExtra("day"));

        // Opening the player with the intent it was started with lets its notes, words and
        // practice buttons work from that day's extras.
        ExoPlayer player = open(ExoPlayer.class, lesson);
        player.findViewById(R.id.notes_linear).performClick();
        Intent notes = awaitNext("the notes");
        assertEquals(PdfReader.class.getName(), target(notes));
        // Only the end of the path is checked, so the host part of the PDF address is left open.
        assertTrue(notes.getStringExtra("pdf_url").endsWith("/notes/day3-notes.pdf"));

        player.findViewById(R.id.vocabs_linear).performClick();
        Intent words = awaitNext("the words");
        assertEquals(VocabsActivity.class.getName(), target(words));
        assertEquals(3, rows(open(VocabsActivity.class, words).findViewById(R.id.recycler_vocabs)));

        player.findViewById(R.id.practice_now).performClick();
        Intent practice = awaitNext("the audio practice");
        assertEquals(EnglishAudio.class.getName(), target(practice));
        assertEquals(1, rows(open(EnglishAudio.class, practice).findViewById(R.id.earning_recyclerview)));
    }

    @Test
    public void dashboardOpensTheCoursesEbooksAndItsVideoList() {
        EnglishSpeakingCourse course = course();
        course.findViewById(R.id.e_book).performClick();
        Intent ebooks = awaitNext("the e-books");
        assertEquals(CourseEbookActivity.class.getName(), target(ebooks));
        // Two e-book rows, matching the 2 E-books count the dashboard shows.
        assertEquals(2, rows(open(CourseEbookActivity.class, ebooks).findViewById(R.id.ebook_recycler)));

        course.findViewById(R.id.video_library).performClick();
        Intent videos = awaitNext("the video list");
        assertEquals(EnglishCourseVideoListActivity.class.getName(), target(videos));
        RecyclerView list = open(EnglishCourseVideoListActivity.class, videos).findViewById(R.id.course_video_list_Recycler);
        assertEquals(3, rows(list));
    }

    @Test
    public void aDayWhoseLessonIsATestOpensTheTestInstructions() {
        // Day 2's lesson is a test rather than a video, so start leads to the test instructions
        // and not to a player.
        onDay(2);
        Intent next = startToday();
        assertEquals(CourseTestInstruction.class.getName(), target(next));
        // The day and question number are handed on through preferences rather than intent extras,
        // so they are read back from there.
        assertEquals("Day 2", Learner.prefs().getString("day_txt", ""));
        assertEquals("2", Learner.prefs().getString("question_txt", ""));
    }

    @Test
    public void aUserWithAVideoProblemGetsTheLessonsStreamInTheOtherPlayer() throws Exception {
        onDay(1);
        // A video problem with player type 1 routes the lesson to the stream player, whose code
        // extra then holds a playlist address instead of a lesson code.
        Store.update("users", Map.of("video_problem", "yes", "player_type", "1"), "mobile", Learner.MOBILE);
        Intent lesson = startToday();
        assertEquals(ShowPreviewPlayerActivity.class.getName(), target(lesson));
        assertEquals("https://courses.example/app/video/day1/playlist.m3u8", lesson.getStringExtra("code"));
        // settled waits until the stream is ready or has failed; the hidden retry button then
        // shows that it became ready.
        ShowPreviewPlayerActivity player = settled(lesson);
        assertEquals("Greetings", ((TextView) player.findViewById(R.id.video_name_txt)).getText().toString());
        assertEquals(View.GONE, player.findViewById(R.id.retry_button_new).getVisibility());
    }

    @Test
    public void aStreamTheServerDoesNotHaveOffersARetry() throws Exception {
        Store.update("users", Map.of("video_problem", "yes", "player_type", "1"), "mobile", Learner.MOBILE);
        // Whichever day start leads to, its code is replaced with a day 9 playlist the server does
        // not have, so once the player settles retry must be visible.
        Intent lesson = startToday().putExtra("code", "https://courses.example/app/video/day9/playlist.m3u8");
        assertEquals(View.VISIBLE, settled(lesson).findViewById(R.id.retry_button_new).getVisibility());
    }

    @Test
    public void theStreamPlaysAgainWhenTheLearnerComesBackToIt() throws Exception {
        Store.update("users", Map.of("video_problem", "yes", "player_type", "1"), "mobile", Learner.MOBILE);
        // setup creates, starts and resumes the activity, so the pause, stop, restart and resume
        // below replay a full trip out of the app and back.
        ActivityController<ShowPreviewPlayerActivity> screen = Robolectric.buildActivity(ShowPreviewPlayerActivity.class, startToday()).setup();
        screen.pause().stop();   // the learner switches to another app, then back
        screen.restart().resume();
        Player player = ((PlayerView) screen.get().findViewById(R.id.player_view_new)).getPlayer();
        TestSupport.awaitPlayer(() -> player.getPlaybackState() == Player.STATE_READY);
        // The assert after the wait makes the test fail if the wait ended without the player being
        // ready.
        assertEquals(Player.STATE_READY, player.getPlaybackState());
        // Masking with FLAG_NOT_TOUCHABLE gives 0 only when that flag is clear, meaning the screen
        // accepts touches again.
        assertEquals(0, screen.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Test
    public void aMutedStreamStaysMutedWhenTheLearnerComesBackToIt() throws Exception {
        Store.update("users", Map.of("video_problem", "yes", "player_type", "1"), "mobile", Learner.MOBILE);
        ActivityController<ShowPreviewPlayerActivity> screen = Robolectric.buildActivity(ShowPreviewPlayerActivity.class, startToday()).setup();
        screen.get().findViewById(R.id.volumebtn).performClick();   // mutes
        screen.pause().stop();
        screen.restart().resume();
        // A delta of 0 means the volume must be exactly 0: the mute set before leaving has to
        // survive the restart and resume.
        assertEquals(0f, ((SimpleExoPlayer) ((PlayerView) screen.get().findViewById(R.id.player_view_new)).getPlayer()).getVolume(), 0f);
    }

    /** Opens the stream player and waits until it lets touches through: the stream is ready, or failed. */
    private static ShowPreviewPlayerActivity settled(Intent lesson) throws InterruptedException {
        ShowPreviewPlayerActivity player = open(ShowPreviewPlayerActivity.class, lesson);
        // The flag is masked out of the window's flags, and the wait ends once the result is 0.
        TestSupport.awaitPlayer(() -> (player.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0);
        assertEquals(0, player.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        return player;
    }

    /** The quiz reminder waits for the lesson's last seconds, and opens once however many ticks come then. */
    @Test
    public void theQuizReminderOpensOnceInTheLessonsLastSeconds() {
        // The player is opened directly with a day 1 lesson's extras rather than through the
        // dashboard, so no day has to be set.
        ExoPlayer player = open(ExoPlayer.class, new Intent(RuntimeEnvironment.getApplication(), ExoPlayer.class)
                .putExtra("code", "eNgDay0001a").putExtra("day", "Day 1").putExtra("name", "Greetings").putExtra("paid", "1"));
        WebViewYouTubePlayer web = TestSupport.readyWebPlayer(player);
        // The listeners are copied first, so a listener that adds or removes listeners while it is
        // being called does not disturb the loop.
        List<YouTubePlayerListener> listeners = new ArrayList<>(web.getListeners());
        for (YouTubePlayerListener l : listeners) {
            l.onCurrentSecond(web, 0.5f);   // before the player has told the video's length
        }
        // A tick that comes while the length is still unknown must not show the reminder.
        assertEquals(0, reminders());
        for (YouTubePlayerListener l : listeners) {
            // In a 600 s video, ticks at 594 and 595 are 6 and 5 seconds before the end; every
            // listener gets both ticks, yet only one reminder may be showing.
            l.onVideoDuration(web, 600f);
            l.onCurrentSecond(web, 594f);
            l.onCurrentSecond(web, 595f);
        }
        assertEquals(1, reminders());
    }

    private static long reminders() {
        // Counts only dialogs still on screen that hold a start_quiz button, so dismissed dialogs
        // and dialogs without that button are left out.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(R.id.start_quiz) != null).count();
    }

    @Test
    public void onATieUpDayTheLearnersMessageIsStoredAndMailedToThePartner() throws Exception {
        course();   // saves the learner's tie-up partner
        // The tie-up name is saved in the background, so the test waits for it before opening the
        // day 8 lesson that uses it.
        await("the tie-up", () -> "Pune Skills Trust".equals(Learner.prefs().getString("tieupName", "")));
        // Day 8 is opened directly, with the video number and other extras the dashboard would
        // pass.
        Intent day8 = new Intent(RuntimeEnvironment.getApplication(), ExoPlayer.class).putExtra("code", "eNgDay0008h")
                .putExtra("day", "Day 8").putExtra("name", "At the market").putExtra("video_number", "8").putExtra("paid", "1");
        open(ExoPlayer.class, day8);
        // Opening the day 8 lesson shows a dialog; its message button opens the form, which is
        // then read as the latest dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.message_now).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.problem_edit)).setText("Please call me about a job");
        ((CheckBox) form.findViewById(R.id.terms_condition_check)).setChecked(true);
        form.findViewById(R.id.submit).performClick();

        // The stored row is looked up by mobile alone, so it can only be this submission's row.
        await("the stored message", () -> Store.find("feedback", "mobile", Learner.MOBILE) != null);
        Map<String, Object> stored = Store.find("feedback", "mobile", Learner.MOBILE);
        assertEquals("Please call me about a job", stored.get("concern"));
        assertEquals("Pune Skills Trust", stored.get("tieup"));
        // The wait also ends on an Error toast, so a failed send stops the waiting at once; the
        // assert then reports how many messages arrived.
        await("both mails", () -> mail.getReceivedMessages().length == 2 || "Error".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, mail.getReceivedMessages().length);
        // The first recipient of both messages is joined into one string, so the partner's address
        // is found whichever message carried it; the joined string also serves as the failure
        // message.
        String to = String.valueOf(mail.getReceivedMessages()[0].getAllRecipients()[0]) + " "
                + mail.getReceivedMessages()[1].getAllRecipients()[0];
        assertTrue(to, to.contains("team@skills-trust.example"));
        // A non-null Message_Send shows that the app recorded the message as sent.
        assertNotNull(Learner.prefs().getString("Message_Send", null));
    }
}
