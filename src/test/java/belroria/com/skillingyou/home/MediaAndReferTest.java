/*
 * Drives the media, testimonial and refer screens as the signed-in learner under Robolectric. Each
 * test clicks an on-screen entry, takes the Intent that click started, and opens that Intent's
 * activity, so the next click lands on a built screen carrying the same extras. The row counts and
 * codes asserted are the ones the seed data gives the learner. The testimonial player test also
 * moves the video's clock itself, by calling the YouTube SDK's JavaScript bridge the way the
 * page's script would.
 */
package belroria.com.skillingyou.home;

import static belroria.com.skillingyou.home.Member.open;
import static belroria.com.skillingyou.home.Member.rows;
import static org.junit.Assert.assertEquals;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;

import belroria.com.skillingyou.MainActivity;
import belroria.com.skillingyou.Media;
import belroria.com.skillingyou.MediaNews;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.UserDashboard;
import belroria.com.skillingyou.VideoMedia;
import belroria.com.skillingyou.activities.TestimonialVideoListActivity;
import belroria.com.skillingyou.exoplayer.TestimonialPlayer;
import belroria.com.skillingyou.paidcourse.CourseTestInstruction;
import belroria.com.skillingyou.refer.ReferDashboard;
import belroria.com.skillingyou.youtube.FreeVideoPlayActivity;

/** Media coverage and testimonials; the refer screen. */
@RunWith(RobolectricTestRunner.class)
public class MediaAndReferTest {

    /**
     * Runs before each test, so every screen below finds the learner signed in.
     */
    @Before
    public void setUp() {
        Member.learner();
    }

    @Test
    public void testimonialsListOpensTheirPlayer() {
        MainActivity home = open(MainActivity.class);
        home.findViewById(R.id.view_all_testimonial).performClick();
        // awaitStart hands back the Intent the click started, and open builds the list from it, so
        // the list gets exactly the extras home set.
        TestimonialVideoListActivity list = open(TestimonialVideoListActivity.class, Member.awaitStart(TestimonialVideoListActivity.class));
        RecyclerView rows = list.findViewById(R.id.course_video_list_Recycler);
        // The seed holds one testimonial, so one row is laid out and getChildAt(0) below is that
        // row.
        assertEquals(1, rows(rows));
        rows.getChildAt(0).findViewById(R.id.video_card).performClick();
        Intent play = Member.awaitStart(TestimonialPlayer.class);
        // The player gets the testimonial's code as the "code" extra, the same extra the next test
        // passes by hand.
        assertEquals("tEstim00001", play.getStringExtra("code"));
    }

    @Test
    public void nearTheEndOfTheTestimonialThePlayerOpensTheCourseTest() {
        // Opened straight from an Intent carrying that code, skipping the list.
        TestimonialPlayer player = open(TestimonialPlayer.class, new Intent(RuntimeEnvironment.getApplication(), TestimonialPlayer.class)
                .putExtra("code", "tEstim00001"));
        // The player starts once the device reports a network (a sticky broadcast on a device).
        player.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling delivers the broadcast and lets the player view load its page before its WebView
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The web player's script reports duration and position through the SDK's bridge, as on a device.
        WebView web = Member.find(player.findViewById(R.id.youtube_player_view), WebView.class);
        // The SDK registered this object on the WebView as a JavaScript interface, so calling it
        // is what the page's script would do.
        YouTubePlayerBridge bridge = (YouTubePlayerBridge) shadowOf(web).getJavascriptInterface("YouTubePlayerBridge");
        // A 95 s video at 30 s is far from its end, so no screen may start yet.
        bridge.sendVideoDuration("95");
        bridge.sendVideoCurrentTime("30");
        shadowOf(Looper.getMainLooper()).idle();
        // next() is null when nothing has been started since, which shows the player kept playing.
        assertNull("nothing opens mid-video", Member.next());
        // At 90 of 95 seconds the player opens the course test's instructions and finishes itself,
        // where 30 seconds did not.
        bridge.sendVideoCurrentTime("90");
        Member.awaitStart(CourseTestInstruction.class);
        assertTrue(player.isFinishing());
    }

    @Test
    public void mediaShowsNewsAndVideos() {
        // hub() waits for the home feed and drops the screens started meanwhile, so the awaits
        // below see only this test's clicks.
        UserDashboard hub = Member.hub();
        hub.findViewById(R.id.media_news).performClick();
        Media media = open(Media.class, Member.awaitStart(Media.class));
        media.findViewById(R.id.media_paper).performClick();
        MediaNews news = open(MediaNews.class, Member.awaitStart(MediaNews.class));
        // The seeded press coverage gives two rows in the news list.
        assertEquals(2, rows(news.findViewById(R.id.media_news)));

        // The Media screen is still open, so its second entry is clicked on the same instance
        // after the news screen opened.
        media.findViewById(R.id.video_media).performClick();
        VideoMedia videos = open(VideoMedia.class, Member.awaitStart(VideoMedia.class));
        RecyclerView list = videos.findViewById(R.id.video_media_list);
        assertEquals(1, rows(list));
        list.getChildAt(0).findViewById(R.id.linear_click).performClick();
        // Tapping a video row hands the free video player that video's code.
        assertEquals("vid0000001", Member.awaitStart(FreeVideoPlayActivity.class).getStringExtra("code"));
    }

    @Test
    public void theReferScreenShowsTheUsersCodeAndTheCourse() {
        MainActivity home = open(MainActivity.class);
        home.findViewById(R.id.invite_linear).performClick();
        ReferDashboard refer = open(ReferDashboard.class, Member.awaitStart(ReferDashboard.class));
        // Opened without extras, the refer screen shows the signed-in user's mobile number as the
        // code, after the label.
        assertEquals("Your Code : " + Member.LEARNER, ((TextView) refer.findViewById(R.id.refer_code)).getText().toString());

        // Extras as a course page would send them; the same screen then shows that course's name
        // and invitation text.
        Intent fromCourse = new Intent(refer, ReferDashboard.class).putExtra("course_name", "Digital Marketing")
                .putExtra("invite_desc", "Invite 3 friends and get Digital Marketing free")
                .putExtra("course_image", "https://courses.example/app/courseimage/dm.png");
        ReferDashboard course = open(ReferDashboard.class, fromCourse);
        assertEquals("Digital Marketing", ((TextView) course.findViewById(R.id.course_name)).getText().toString());
        assertEquals("Invite 3 friends and get Digital Marketing free",
                ((TextView) course.findViewById(R.id.invite_desc)).getText().toString());
    }
}
