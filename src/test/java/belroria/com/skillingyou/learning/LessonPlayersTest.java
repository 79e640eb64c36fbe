/*
 * Opens each lesson player directly with the extras its starting screen would give, then acts out
 * the video host's side by hand. That means a ready web player and calls to its listeners, or a
 * dynamic proxy implementing YouTubePlayer for the older English player. The tests check what each
 * player cues, stores or starts. They also check how the stream-based quiz player behaves when its
 * video fails, when the user comes back to it, and when it is muted. Server rows come from Store,
 * while started intents, dialogs and toasts come from the test support and Robolectric's shadows.
 */
package belroria.com.skillingyou.learning;

import static belroria.com.skillingyou.learning.Learner.await;
import static belroria.com.skillingyou.learning.Learner.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.youtube.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.WebViewYouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.TestSupport;
import belroria.com.skillingyou.CustomViews.ExoSpeedDemo.QuizShowPlayerActivity;
import belroria.com.skillingyou.paidcourse.CourseTestInstruction;
import belroria.com.skillingyou.youtube.AllCourseVideoPlayerActivity;
import belroria.com.skillingyou.youtube.EnglishCustomPlayerControlActivity;
import belroria.com.skillingyou.youtube.EnglishFabVideoPlayerActivity;
import belroria.com.skillingyou.youtube.FabVideoPlayerActivity;
import belroria.com.skillingyou.youtube.FreeVideoPlayActivity;
import belroria.com.skillingyou.youtube.ReminderVideoPlayActivity;
import belroria.com.skillingyou.youtube.WithoutTestVideoPlayActivity;
import standin.server.StandInServer;
import standin.server.Store;

/** The intro, free, K-12/business lesson players and the live class reminder player. */
@RunWith(RobolectricTestRunner.class)
public class LessonPlayersTest {

    @Before
    public void setUp() {
        TestSupport.startInitProviders();   // the player controls use the Facebook SDK's context
        // No launch and no mail server here: each player is opened straight from an intent.
        Learner.signIn();
    }

    private static Intent lesson(Class<? extends Activity> player, String code, String name) {
        // Builds the extras shared by every player here, with an empty about text and the lms
        // value free. Callers add the extras their own player reads, and putExtra on the same key
        // overwrites, as the empty speaker_name further down does.
        return new Intent(RuntimeEnvironment.getApplication(), player).putExtra("code", code).putExtra("name", name)
                .putExtra("about", "").putExtra("speaker_name", "Meera Iyer").putExtra("posted_date", "2024-01-10")
                .putExtra("lms", "free");
    }


    /** Opens the player, does the web player's part (network up, ready) and returns what it was told to cue. */
    private static String cued(Intent intent) {
        // classOf turns the intent's component back into a class, so this one helper serves every
        // player type.
        WebViewYouTubePlayer web = TestSupport.readyWebPlayer(open(classOf(intent), intent));
        for (YouTubePlayerListener l : new ArrayList<>(web.getListeners())) {
            // Each listener is told the player is ready; the wait below then polls the last URL
            // loaded into the web view.
            l.onReady(web);
        }
        // String.valueOf turns a null URL, before anything has loaded, into the text null, so the
        // check never throws; it passes once a cueVideo script was loaded.
        await("the cue", () -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith("javascript:cueVideo"));
        return shadowOf(web).getLastLoadedUrl();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // The intent must name a component, as those built by lesson do; an unknown class name
            // fails the test as an AssertionError rather than a checked exception.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void introFreeAndSchoolLessonPlayersCueTheirLessonsVideo() {
        // as IndividualCourseListIntroAdapter, Free_module_recyclerview and K12CourseListAdapter start them
        assertTrue(cued(lesson(FabVideoPlayerActivity.class, "inTroSheet1", "Welcome").putExtra("video_number", "0")
                .putExtra("paid", "0")).contains("'inTroSheet1'"));
        assertTrue(cued(lesson(FreeVideoPlayActivity.class, "frEEmod001", "Free module")).contains("'frEEmod001'"));
        // The certificate preference is set to no before opening the player that runs without a
        // test.
        Learner.prefs().edit().putString("certificate", "no").apply();
        assertTrue(cued(lesson(WithoutTestVideoPlayActivity.class, "k12Maths01", "Fractions")).contains("'k12Maths01'"));
    }

    @Test
    public void liveClassReminderAndQuestionAreStoredOnce() {
        // as UpcomingLiveListAdapter starts it
        ReminderVideoPlayActivity live = open(ReminderVideoPlayActivity.class,
                lesson(ReminderVideoPlayActivity.class, "liVe000071", "Spoken English Live").putExtra("id", "71")
                        .putExtra("end_date", "2030-01-05 19:00").putExtra("posted_date", "2030-01-05 18:00"));
        // The first tap stores the reminder; the second tap must be refused and store nothing,
        // leaving exactly one row.
        live.findViewById(R.id.set_reminder).performClick();
        await("the reminder", () -> "Reminder set for Spoken English Live".equals(ShadowToast.getTextOfLatestToast()));
        live.findViewById(R.id.set_reminder).performClick();
        await("the refusal", () -> "Reminder already set".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, Store.findAll("reminders", "mobile", Learner.MOBILE).size());

        EditText note = live.findViewById(R.id.note);
        // An empty query puts an error on the field instead of registering.
        live.findViewById(R.id.submit_query).performClick();
        assertEquals("Please write your query", String.valueOf(note.getError()));
        note.setText("Will you cover interviews?");
        live.findViewById(R.id.submit_query).performClick();
        // The field being cleared signals that the registration went through, so the row is read
        // only after that.
        await("the registration", () -> note.getText().length() == 0);
        Map<String, Object> reg = Store.find("live_registrations", "mobile", Learner.MOBILE, "live_id", "71");
        assertEquals("Will you cover interviews?", reg.get("problem"));
        assertEquals("Spoken English Live", reg.get("course"));
    }

    @Test
    public void theQuizVideoPlayerOffersARetryWhenTheVideoFails() throws InterruptedException {
        // YBO_ListAdapter saves the olympiad's video; QuizInfoActivity opens the player with no extras
        Learner.prefs().edit().putString("quiz_video_url", "https://cdn.brightpath.example/quiz/none.mp4").apply();
        QuizShowPlayerActivity player = open(QuizShowPlayerActivity.class);
        View retry = player.findViewById(R.id.retry_button_new);
        // Apart from the visible retry, the assert after this checks that touches are let through
        // once loading has failed.
        TestSupport.awaitPlayer(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals(0, player.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Test
    public void theQuizVideoPlaysAgainWhenTheUserComesBackToIt() throws InterruptedException {
        Learner.prefs().edit().putString("quiz_video_url", "https://courses.example/app/video/day1/playlist.m3u8").apply();
        // No intent here: the player reads its address from the saved preference. setup creates,
        // starts and resumes it, and the lines below replay leaving and returning.
        ActivityController<QuizShowPlayerActivity> screen = Robolectric.buildActivity(QuizShowPlayerActivity.class).setup();
        screen.pause().stop();   // the user switches to another app, then back
        screen.restart().resume();
        Player player = ((PlayerView) screen.get().findViewById(R.id.player_view_new)).getPlayer();
        TestSupport.awaitPlayer(() -> player.getPlaybackState() == Player.STATE_READY);
        assertEquals(Player.STATE_READY, player.getPlaybackState());
        assertEquals(0, screen.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Test
    public void aMutedQuizVideoStaysMutedWhenTheUserComesBackToIt() {
        Learner.prefs().edit().putString("quiz_video_url", "https://courses.example/app/video/day1/playlist.m3u8").apply();
        ActivityController<QuizShowPlayerActivity> screen = Robolectric.buildActivity(QuizShowPlayerActivity.class).setup();
        screen.get().findViewById(R.id.volumebtn).performClick();   // mutes
        screen.pause().stop();
        screen.restart().resume();
        // A delta of 0 means the volume must be exactly 0 after the restart.
        assertEquals(0f, ((SimpleExoPlayer) ((PlayerView) screen.get().findViewById(R.id.player_view_new)).getPlayer()).getVolume(), 0f);
    }

    @Test
    public void aCourseLessonWithoutASpeakerOpensWithoutTheByLine() {
        // as IndividualCourseListAdapter starts it, for a lesson the server gives no speaker
        AllCourseVideoPlayerActivity player = open(AllCourseVideoPlayerActivity.class,
                lesson(AllCourseVideoPlayerActivity.class, "shEEt00001a", "Cells and formulas").putExtra("speaker_name", "")
                        .putExtra("test", "1").putExtra("video_number", "1"));
        // An empty speaker_name hides the speaker line, while the lesson name still shows.
        assertEquals(View.GONE, player.findViewById(R.id.speaker_name).getVisibility());
        assertEquals("Cells and formulas", ((TextView) player.findViewById(R.id.video_name_txt)).getText().toString());
    }

    @Test
    public void ticksInACourseLessonsLastSecondsOpenTheQuizReminderOnce() {
        // as IndividualCourseListAdapter starts a lesson that has a test
        WebViewYouTubePlayer web = TestSupport.readyWebPlayer(open(AllCourseVideoPlayerActivity.class,
                lesson(AllCourseVideoPlayerActivity.class, "shEEt00001a", "Cells and formulas")
                        .putExtra("test", "1").putExtra("video_number", "1")));
        for (YouTubePlayerListener l : new ArrayList<>(web.getListeners())) {
            // In a 300 s video, ticks at 294 and 295 are 6 and 5 seconds before the end; both
            // ticks reach every listener, but only one quiz dialog may show.
            l.onVideoDuration(web, 300f);
            l.onCurrentSecond(web, 294f);
            l.onCurrentSecond(web, 295f);
        }
        // Counts only showing dialogs that hold a start_quiz button.
        assertEquals(1, ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.findViewById(R.id.start_quiz) != null).count());
    }

    @Test
    public void ticksInTheOlderEnglishPlayersLastSecondsOpenTheCourseTestOnce() {
        // nothing starts it today; it is given the extras its onCreate reads
        EnglishCustomPlayerControlActivity player = open(EnglishCustomPlayerControlActivity.class,
                lesson(EnglishCustomPlayerControlActivity.class, "eNgDay0001a", "Greetings").putExtra("video_number", "1")
                        .putExtra("day", "Day 1").putExtra("useful", "hello").putExtra("uploaded", "2024-01-10"));
        // the YouTube service's part: a player two seconds before the end of a one-minute video
        Object[] listeners = new Object[2];
        // getDurationMillis answers 60000 and any other int method answers 58000, putting playback
        // at 58 s of 60 s. Boolean methods answer true, and every other call returns null once the
        // two listeners have been captured.
        YouTubePlayer youTube = (YouTubePlayer) Proxy.newProxyInstance(YouTubePlayer.class.getClassLoader(),
                new Class<?>[]{YouTubePlayer.class}, (proxy, m, args) -> {
                    if (m.getName().equals("setPlaybackEventListener")) listeners[0] = args[0];
                    if (m.getName().equals("setPlayerStateChangeListener")) listeners[1] = args[0];
                    return m.getName().equals("getDurationMillis") ? 60000 : m.getReturnType() == int.class ? 58000
                            : m.getReturnType() == boolean.class ? (Object) true : null;
                });
        // Reporting a successful initialization with the proxy makes the activity set its
        // listeners on it, and the handler captures them into the listeners array.
        player.onInitializationSuccess(null, youTube, false);
        ((YouTubePlayer.PlaybackEventListener) listeners[0]).onPlaying();
        // Two seconds at 100 ms per tick is about 20 ticks, each of them near the end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));   // the 100 ms ticks
        ((YouTubePlayer.PlayerStateChangeListener) listeners[1]).onVideoEnded();
        assertEquals(CourseTestInstruction.class.getName(), TestSupport.target(TestSupport.next()));
        assertNull(TestSupport.next());
    }

    @Test
    public void backOutOfFullScreenAndThenOutOfTheEnglishLessonTracksOneExit() throws InterruptedException {
        // as EnglishFabAdapter starts it
        EnglishFabVideoPlayerActivity player = open(EnglishFabVideoPlayerActivity.class,
                lesson(EnglishFabVideoPlayerActivity.class, "eNgDay0001a", "Greetings").putExtra("video_number", "1"));
        YouTubePlayerView view = player.findViewById(R.id.youtube_player_view);
        view.enterFullScreen();
        player.onBackPressed();   // leaves full screen only
        assertTrue(!view.isFullScreen() && !player.isFinishing());
        player.onBackPressed();
        assertTrue(player.isFinishing());
        // The exit is tracked in the background, so the first row is awaited.
        await("the exit tracked", () -> !Store.findAll("video_tracks", "mobile", Learner.MOBILE, "video", "fab").isEmpty());
        // Waiting until the server stays quiet for 500 ms gives any second track request time to
        // arrive before the count of exactly one is checked.
        StandInServer.awaitQuiet(500);
        assertEquals(1, Store.findAll("video_tracks", "mobile", Learner.MOBILE, "video", "fab").size());
    }
}
