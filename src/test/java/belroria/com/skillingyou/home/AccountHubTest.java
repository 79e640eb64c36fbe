/*
 * Checks the home drawer and the account hub under Robolectric, for a plain learner and for a
 * staff account. Drawer items and hub tiles are listed in arrays of view id and expected screen
 * class; each entry is clicked in turn and the test waits for that screen to start. Role entries
 * and tiles appear only after the server's answer marks the account, so those checks wait instead
 * of asserting at once. The last test checks when the about screen's video closes that screen.
 */
package belroria.com.skillingyou.home;

import static belroria.com.skillingyou.home.Member.await;
import static belroria.com.skillingyou.home.Member.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.Menu;
import android.view.View;

import com.google.android.material.navigation.NavigationView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.WebViewYouTubePlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import belroria.com.skillingyou.AboutBelroria;
import belroria.com.skillingyou.LetConnect;
import belroria.com.skillingyou.MainActivity;
import belroria.com.skillingyou.MissionAndVision;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.TestSupport;
import belroria.com.skillingyou.TermandConditions;
import belroria.com.skillingyou.UserDashboard;
import belroria.com.skillingyou.UserProfile;
import belroria.com.skillingyou.activities.QuizCoordinatorDashboardActivity;
import belroria.com.skillingyou.activities.QuizTestDashboardActivity;
import belroria.com.skillingyou.allpaidcourse.AllCourseDashboard;
import belroria.com.skillingyou.askandwin.AskAndWinAdmin;
import belroria.com.skillingyou.chatbot.ChatCustomerList;
import belroria.com.skillingyou.distributor.AdminDashboard;
import belroria.com.skillingyou.distributor.DistributorDashboard;
import belroria.com.skillingyou.refer.ReferDashboard;
import belroria.com.skillingyou.trainer.TrainerRegister;
import standin.server.Store;

/** The home drawer and the account hub, with the entries each role gets. */
@RunWith(RobolectricTestRunner.class)
public class AccountHubTest {

    @Test
    public void drawerEntriesOpenTheirScreens() {
        Member.learner();
        MainActivity home = open(MainActivity.class);
        Menu menu = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
        // Each pair is a drawer item id and the activity it must start; covering a new entry means
        // adding one pair here.
        Object[][] entries = {
            {R.id.nav_dashboard, UserDashboard.class}, {R.id.nav_course, AllCourseDashboard.class},
            {R.id.nav_connect, LetConnect.class}, {R.id.nav_mission, MissionAndVision.class},
            {R.id.nav_about, AboutBelroria.class}, {R.id.nav_policy, TermandConditions.class},
            {R.id.nav_refer, ReferDashboard.class}, {R.id.nav_trainer, TrainerRegister.class},
        };
        for (Object[] e : entries) {
            // Starts are cleared before each item, so the wait that follows can be met only by the
            // screen this item opens and not by one left from the previous pair.
            Member.clearStarted();
            menu.performIdentifierAction((Integer) e[0], 0);
            Member.awaitStart((Class<?>) e[1]);
        }
        // and the home cards that were never wired
        Member.clearStarted();
        home.findViewById(R.id.profile_image).performClick();
        Member.awaitStart(UserProfile.class);
        // For a learner the admin and trainer entries stay hidden, and this is asserted straight
        // after the clicks, without waiting.
        assertFalse(menu.findItem(R.id.nav_distributor_admin).isVisible());
        assertFalse(menu.findItem(R.id.nav_trainer_dashboard).isVisible());
    }

    @Test
    public void roleEntriesShowForTheUsersTheServerMarks() {
        // The staff number is the account the server marks for the admin and trainer roles. The
        // entries show only after that answer arrives, hence the waits.
        Member.signIn(Member.STAFF, "Meena Rao", "meena@staff.example");
        MainActivity home = open(MainActivity.class);
        Menu menu = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
        await("the admin entry", () -> menu.findItem(R.id.nav_distributor_admin).isVisible());
        await("the trainer entry", () -> menu.findItem(R.id.nav_trainer_dashboard).isVisible());
    }

    @Test
    public void theAccountHubShowsEachRolesTilesAndOpensThem() {
        Member.signIn(Member.STAFF, "Meena Rao", "meena@staff.example");
        // The registration for the staff number is stored before the hub opens, so the hub's first
        // load already sees it.
        Store.insert("registrations", Map.of("mobile", Member.STAFF, "examname", "GK Olympiad",
                "registration_number", "GK-0001", "name", "Meena Rao", "class_group", "A"));
        UserDashboard hub = Member.hub();
        // Each tile id is paired with the screen it opens, and all six tiles must become visible
        // for staff.
        Object[][] tiles = {
            {R.id.admin, AdminDashboard.class}, {R.id.distributor_list, DistributorDashboard.class},
            {R.id.customer_list, ChatCustomerList.class}, {R.id.ask_win_admin, AskAndWinAdmin.class},
            {R.id.exam_form, QuizCoordinatorDashboardActivity.class}, {R.id.quiz_dashboard, QuizTestDashboardActivity.class},
        };
        for (Object[] t : tiles) {
            View tile = hub.findViewById((Integer) t[0]);
            // The lambda can capture tile because the variable is effectively final within each
            // pass of the loop.
            await("the tile for " + ((Class<?>) t[1]).getSimpleName(), () -> tile.getVisibility() == View.VISIBLE);
            Member.clearStarted();
            tile.performClick();
            Member.awaitStart((Class<?>) t[1]);
        }
    }

    @Test
    public void aLearnerGetsNoRoleTiles() {
        Member.learner();
        UserDashboard hub = Member.hub();
        View coins = hub.findViewById(R.id.skilly_coins);
        await("the coin balance", () -> !((android.widget.TextView) coins).getText().toString().isEmpty());
        // A filled coin balance is taken as the sign that the hub has loaded. From that point each
        // of the six role tiles must already be GONE, not just not yet shown.
        for (int id : new int[] {R.id.admin, R.id.distributor_list, R.id.customer_list, R.id.ask_win_admin,
            R.id.exam_form, R.id.quiz_dashboard}) {
            assertEquals(View.GONE, hub.findViewById(id).getVisibility());
        }
    }

    /** Home's profile tap can open the hub before home's answer has stored the quiz picture. */
    @Test
    public void theAccountHubOpensBeforeHomeHasStoredTheQuizPicture() {
        Member.signIn(Member.STAFF, "Meena Rao", "meena@staff.example");
        // Home was never opened, so no QUIZ_PLAY preference exists; the hub must still reach its
        // admin tile without it.
        assertFalse(Member.prefs().contains("QUIZ_PLAY"));
        UserDashboard hub = open(UserDashboard.class);
        await("the admin tile", () -> hub.findViewById(R.id.admin).getVisibility() == View.VISIBLE);
    }


    /** About closes itself shortly before its video ends, not on a tick that comes before the video's length. */
    @Test
    public void aboutStaysOpenUntilItsVideoNearlyEnds() {
        Member.learner();
        AboutBelroria about = open(AboutBelroria.class);
        WebViewYouTubePlayer web = TestSupport.readyWebPlayer(about);
        // The listeners are copied into a new list so that the loops walk a fixed set while the
        // callbacks run.
        List<YouTubePlayerListener> listeners = new ArrayList<>(web.getListeners());
        for (YouTubePlayerListener l : listeners) {
            // A tick at 0.5 s arrives before any duration is known and must not close the screen.
            l.onCurrentSecond(web, 0.5f);
        }
        assertFalse(about.isFinishing());
        for (YouTubePlayerListener l : listeners) {
            // With a length of 120 s, a tick at 114 s is 6 s from the end, and that tick must
            // leave the screen finishing.
            l.onVideoDuration(web, 120f);
            l.onCurrentSecond(web, 114f);
        }
        assertTrue(about.isFinishing());
    }
}
