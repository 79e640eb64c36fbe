/*
 * Drives the paid-course flow screen by screen: the dashboard lists bought courses, tapping a
 * course card starts the lesson list, tapping a lesson starts the player with that lesson's code,
 * and the player's bookmark and share buttons feed the wishlist and a send intent. Each screen is
 * opened afresh with Learner.open, and awaitNext returns the intent the previous tap started, so
 * each tap must come before its awaitNext. The second test deletes the purchase from the Store to
 * check that the lesson list shows the server's message and no rows.
 */
package belroria.com.skillingyou.learning;

import static belroria.com.skillingyou.learning.Learner.awaitNext;
import static belroria.com.skillingyou.learning.Learner.open;
import static belroria.com.skillingyou.learning.Learner.rows;
import static belroria.com.skillingyou.learning.Learner.target;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.WishlistActivity;
import belroria.com.skillingyou.allpaidcourse.IndividualCourseList;
import belroria.com.skillingyou.allpaidcourse.MyCourseDashboard;
import belroria.com.skillingyou.youtube.AllCourseVideoPlayerActivity;
import standin.server.Store;

/** My courses, a course's lessons, a lesson in the player, saved to the wishlist and shared. */
@RunWith(RobolectricTestRunner.class)
public class MyCoursesTest {

    /**
     * Runs before each test, so every screen starts with a signed-in learner.
     */
    @Before
    public void setUp() {
        Learner.signIn();
    }

    @Test
    public void boughtCourseOpensItsLessonsAndALessonIsSavedAndShared() {
        MyCourseDashboard dash = open(MyCourseDashboard.class);
        RecyclerView courses = dash.findViewById(R.id.test_recycler);
        // Exactly two bought courses are expected, the first being the spreadsheet course tapped
        // below.
        assertEquals(2, rows(courses));
        TextView first = courses.getChildAt(0).findViewById(R.id.test_series_name);
        assertEquals("Spreadsheet Skills", first.getText().toString());
        // The click goes to the card's image view; the intent it starts is what awaitNext returns
        // and target names.
        courses.getChildAt(0).findViewById(R.id.card_image).performClick();
        assertEquals(IndividualCourseList.class.getName(), target(awaitNext("the lesson list")));

        // Opened without the captured intent, so the three rows below must come from the signed-in
        // state alone.
        IndividualCourseList list = open(IndividualCourseList.class);
        RecyclerView lessons = list.findViewById(R.id.lms_rec);
        assertEquals(3, rows(lessons));
        lessons.getChildAt(0).findViewById(R.id.video_image).performClick();
        Intent play = awaitNext("the player");
        assertEquals(AllCourseVideoPlayerActivity.class.getName(), target(play));
        // The code extra carries the first lesson's identifier, which the share text below must
        // also contain.
        assertEquals("shEEt00001a", play.getStringExtra("code"));

        // Unlike the lesson list, the player gets the captured intent, so it holds the lesson the
        // tap chose.
        AllCourseVideoPlayerActivity player = open(AllCourseVideoPlayerActivity.class, play);
        // The bookmark is set before sharing; the wishlist opened afterwards should then hold only
        // this lesson, matched by its title.
        player.findViewById(R.id.book_mark_blank).performClick();
        player.findViewById(R.id.share_image).performClick();
        Intent share = awaitNext("the share sheet");
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("shEEt00001a"));

        WishlistActivity wishlist = open(WishlistActivity.class);
        ListView saved = wishlist.findViewById(R.id.wishlist_list);
        assertEquals(1, saved.getAdapter().getCount());
        assertTrue(saved.getAdapter().getItem(0).toString().contains("Cells and formulas"));
    }

    @Test
    public void aCourseNotBoughtShowsTheServersMessageInsteadOfLessons() {
        // Removing the purchase row for this mobile and course leaves the course unbought on the
        // server side.
        Store.delete("purchases", "mobile", Learner.MOBILE, "course", "Spreadsheet Skills");
        // The list is opened directly, not from the dashboard, so the course name and language it
        // reads from preferences are written here by hand, under the keys as spelled.
        Learner.prefs().edit().putString("PaidCourseName", "Spreadsheet Skills")
                .putString("PaidCourseLaungauge", "English").apply();
        IndividualCourseList list = open(IndividualCourseList.class);
        TextView txt = list.findViewById(R.id.txt);
        // The message only becomes visible once the server answers, so the test waits rather than
        // asserting at once.
        Learner.await("the message", () -> txt.getVisibility() == android.view.View.VISIBLE);
        assertTrue(txt.getText().toString().contains("Buy Spreadsheet Skills"));
        // No children in the lesson list confirms the message replaces the rows instead of sitting
        // beside them.
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.lms_rec)).getChildCount());
    }
}
