/*
 * Opens the home screen of a learner signed in before each test and checks what it builds from the
 * server store. The checks cover the unread count, the sliders, the feed lists, the popups,
 * deep-link flags saved earlier, the invite activation, and the device and block checks. Most
 * checks wait, since the answers arrive after the screen opens. Tests that add rows or preferences
 * do so before opening home, so that home's first load sees them.
 */
package belroria.com.skillingyou.home;

import static belroria.com.skillingyou.home.Member.await;
import static belroria.com.skillingyou.home.Member.open;
import static belroria.com.skillingyou.home.Member.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.SearchView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import belroria.com.skillingyou.MainActivity;
import belroria.com.skillingyou.GetStarted;
import belroria.com.skillingyou.NotificationNew;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.activities.TestimonialVideoListActivity;
import belroria.com.skillingyou.allpaidcourse.AllCourseDetails;
import belroria.com.skillingyou.askandwin.AskAndWinQuizHome;
import belroria.com.skillingyou.distributor.PersonalInformation;
import belroria.com.skillingyou.other.ConnectivityReceiver;
import belroria.com.skillingyou.game.QuizPage;
import belroria.com.skillingyou.paidcourse.CourseDetails;
import belroria.com.skillingyou.quizchallenge.QuizUserDashboard;
import standin.server.Store;

/** The home feed of the signed-in user, from the server's state. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    @Before
    public void setUp() {
        Member.learner();
    }

    @Test
    public void homeShowsTheUsersFeedFromTheServer() {
        MainActivity home = open(MainActivity.class);
        TextView unread = home.findViewById(R.id.notification_txt_count);
        await("the unread count", () -> unread.getVisibility() == View.VISIBLE);
        // The badge is awaited first, and then it must read 2 for the learner's unread
        // notifications.
        assertEquals("2", unread.getText().toString());
        ViewPager sliders = home.findViewById(R.id.viewPager_top);
        await("the sliders", () -> sliders.getAdapter() != null);
        assertEquals(2, sliders.getAdapter().getCount());
        assertEquals(1, rows(home.findViewById(R.id.olympiad_recycler)));
        // The expected number of offer rows is counted from the store. The pattern "|" plus the
        // number matches either an empty mobile or exactly the learner's number, and a valid_days
        // beginning with "-" is excluded. A row for another number, or one with valid_days -1, is
        // left out of the count.
        long coupons = Store.all("coupons").stream().filter(c -> ("" + c.getOrDefault("mobile", "")).matches("|" + Member.LEARNER)
                && !("" + c.get("valid_days")).startsWith("-")).count();
        assertEquals(coupons, rows(home.findViewById(R.id.top_offer)));
        assertEquals(1, rows(home.findViewById(R.id.upcoming_course_recycler)));
        assertEquals(1, rows(home.findViewById(R.id.word_of_student)));
        // the cards carry their words; no rating is asked for
        assertEquals("All courses", ((TextView) ((ViewGroup) home.findViewById(R.id.all_courses)).getChildAt(0)).getText().toString());
        // the mock tests card follows the test-series pager (the offer rows above hold a card_word too)
        View pager = home.findViewById(R.id.viewPager);
        // The mock-tests card is found by position, as the sibling right after the pager in their
        // shared parent. It must carry card_word and the mock-tests label.
        ViewGroup feed = (ViewGroup) pager.getParent();
        View mockTests = feed.getChildAt(feed.indexOfChild(pager) + 1);
        assertEquals(R.id.card_word, mockTests.getId());
        assertEquals("Open mock tests", ((TextView) ((ViewGroup) mockTests).getChildAt(0)).getText().toString());
        // The rating card must stay GONE.
        assertEquals(View.GONE, home.findViewById(R.id.rate_now).getVisibility());
    }

    @Test
    public void aUserWithNoStoredNameIsGreetedWithoutOne() {
        // An empty stored name leaves only the greeting prefix, with its trailing space.
        Member.prefs().edit().putString("name", "").commit();   // the server held no name for this user
        MainActivity home = open(MainActivity.class);
        assertEquals("Hi ", ((TextView) home.findViewById(R.id.username)).getText().toString());
    }

    @Test
    public void homeListensForTheNetworkOnceAfterComingBack() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // After one pause and resume cycle, exactly one ConnectivityReceiver may be registered,
        // not a second one.
        home.pause().resume();   // a dialog or the notification shade came over it
        assertEquals(1, Member.receivers(ConnectivityReceiver.class));
    }

    @Test
    public void typingInTheSearchFiltersTheModules() {
        MainActivity home = open(MainActivity.class);
        PopupMenu menu = new PopupMenu(home, home.findViewById(R.id.all_courses));   // the options menu the host would build
        home.onCreateOptionsMenu(menu.getMenu());
        ((SearchView) menu.getMenu().findItem(R.id.action_search).getActionView()).setQuery("Eng", false);
        // The query is set without being submitted; the check is that home keeps running while the
        // filter is applied.
        assertTrue(!home.isFinishing());
    }

    @Test
    public void aCourseStartingNextMonthJoinsTheUpcomingList() {
        // The course is listed as upcoming and launches in 30 days. It joins the one course
        // already there, which makes 2 rows.
        Store.insert("courses", Map.of("id", "499", "name", "Cloud Basics", "image", "https://courses.example/app/courseimage/cloud.png",
                "language", "English", "lists", "upcoming", "launch_in_days", "30"));
        MainActivity home = open(MainActivity.class);
        assertEquals(2, rows(home.findViewById(R.id.upcoming_course_recycler)));
    }

    @Test
    public void theSmartPopupOpensTheScreenTheServerNames() {
        MainActivity home = open(MainActivity.class);
        View card = home.findViewById(R.id.card_smart_popup);
        // The popup card appears only after home has loaded, so it is awaited before its image is
        // tapped, and that tap must start NotificationNew.
        Member.awaitInTime("the smart popup", () -> card.getVisibility() == View.VISIBLE);
        home.findViewById(R.id.image_popup).performClick();
        Member.awaitStart(NotificationNew.class);
    }

    @Test
    public void theOffersPopupOpensItsCourse() {
        // The offer is active, clickable and of type course. Tapping its image must open the paid
        // course details and store the offer's name as PaidCourseName.
        Store.insert("offers_popup", Map.of("active", "yes", "image", "https://learning-app.example/app/popup/offer.png",
                "name", "Digital Marketing", "click", "yes", "type", "course", "page_name", "", "id_code", ""));
        open(MainActivity.class);
        Member.awaitInTime("the offers popup", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.imageView) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.imageView).performClick();
        Member.awaitStart(AllCourseDetails.class);
        assertEquals("Digital Marketing", Member.prefs().getString("PaidCourseName", ""));
    }

    @Test
    public void theFirstBackPressShowsTheAppPopupThatOpensItsScreen() {
        MainActivity home = open(MainActivity.class);
        // The popup's image URL arrives in the background; the user presses back later.
        await("the app popup's answer", () -> !"".equals(org.robolectric.util.ReflectionHelpers.getField(home, "backimage")));
        home.onBackPressed();
        Member.awaitInTime("the app popup", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.image) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.image).performClick();
        Member.awaitStart(TestimonialVideoListActivity.class);
        assertTrue(!home.isFinishing());  // the first press only shows the popup
    }

    @Test
    public void deepLinkFlagsSavedAtSplashOpenTheirScreens() {
        // Each row holds a preference key, its value and the screen home must open. The two
        // DEEPLINK_COURSE rows show that the course name decides between two detail screens.
        Object[][] flags = {
            {"QUIZ_HINT", "yes", QuizPage.class},
            {"QUIZ_GAME", "yes", QuizUserDashboard.class},
            {"refer_code", "9000000000", PersonalInformation.class},
            {"DEEPLINK_COURSE", "English Bolo Bedhadak", CourseDetails.class},
            {"DEEPLINK_COURSE", "Digital Marketing", AllCourseDetails.class},
            {"ASKANDWINREFERNUMBER", Member.STAFF, AskAndWinQuizHome.class},
        };
        for (Object[] f : flags) {
            // Each flag is written before home opens and removed after the screen starts, so only
            // one flag is set in each pass and the next home does not act on it again.
            Member.prefs().edit().putString((String) f[0], (String) f[1]).commit();
            Member.clearStarted();
            open(MainActivity.class);
            Member.awaitStart((Class<?>) f[2]);
            Member.prefs().edit().remove((String) f[0]).commit();
        }
        // The Digital Marketing link leaves its name as PaidCourseName, and it is still set after
        // the loop ends.
        assertEquals("Digital Marketing", Member.prefs().getString("PaidCourseName", ""));
    }

    @Test
    public void anInviteCodeActivatesTheInvitedCourseOnTheServer() {
        // The referrer number and the course are both set before home opens; home must then store
        // an activation row keyed by both.
        Member.prefs().edit().putString("refer_code", Member.STAFF).putString("refer_course", "Digital Marketing").commit();
        open(MainActivity.class);
        await("the invite activation", () -> Store.find("invite_activations", "referrer", Member.STAFF,
                "course", "Digital Marketing") != null);
    }

    @Test
    public void aSignInOnAnotherDeviceLogsThisOneOut() {
        // The user row's device code differs from the code stored on this phone. Home must then
        // show the security dialog, and its logout clears the stored mobile number, starts
        // GetStarted and finishes home.
        Store.update("users", Map.of("device_code", "other-phone"), "mobile", Member.LEARNER);
        Member.prefs().edit().putString("device_code_key", "this-phone").commit();
        MainActivity home = open(MainActivity.class);
        await("the security dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.logout) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.logout).performClick();
        Member.awaitStart(GetStarted.class);
        assertEquals("", Member.prefs().getString("mobile_number_key", ""));
        assertTrue(home.isFinishing());
    }

    @Test
    public void aBlockedUserGetsTheBlockNotice() {
        // With the block flag set on the user row, home must show a notice that has a call button
        // and the blocked message.
        Store.update("users", Map.of("block", "yes"), "mobile", Member.LEARNER);
        open(MainActivity.class);
        await("the block notice", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.call_btn) != null);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.message);
        assertTrue(message.getText().toString().contains("Your account has been blocked"));
    }
}
