/*
 * Drives the live-class screens under Robolectric against the Store server data and the in-process
 * realtime database, with LATA signed in before each test. Every flow starts on LiveListActivity,
 * finds a class's row by its index in the server's list, taps it, and then waits with await for
 * the asynchronous result. That result is a joined class shared by a second viewer, a coupon
 * popup, a reminder form, or another tab. Server side effects are checked afterwards by looking up
 * Store rows by mobile and live id.
 */
package belroria.com.skillingyou.live;

import static belroria.com.skillingyou.live.Viewer.await;
import static belroria.com.skillingyou.live.Viewer.awaitStart;
import static belroria.com.skillingyou.live.Viewer.open;
import static belroria.com.skillingyou.live.Viewer.rows;
import static belroria.com.skillingyou.live.Viewer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.firebase.client.Firebase;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import belroria.com.skillingyou.R;
import standin.server.Store;

/** Joining a live class from the live list: chat, presence, closing; coupon and reminder for the others. */
@RunWith(RobolectricTestRunner.class)
public class LiveClassTest {

    /**
     * Runs before each test. signIn resets the server data and saves LATA's sign-in. clearLive
     * empties this channel's nodes so that presence, chat or a close message from an earlier test
     * cannot reach the next one.
     */
    @Before
    public void setUp() {
        Viewer.signIn(Viewer.LATA);
        Viewer.clearLive("Career Talk Live");
    }

    @Test
    public void viewersChatSeeWhoIsOnlineAndLeaveWhenTheClassCloses() {
        // join taps the class's row on the live list, waits for LiveYouTubeActivity to be started
        // and opens it with that intent.
        LiveYouTubeActivity lata = Viewer.join("601");
        assertEquals("cArEeRtAlK6", lata.VIDEO_ID);
        assertEquals(2, rows(lata.findViewById(R.id.recycler_upcoming)));   // the classes still to come
        // The intent is kept so a second viewer can open the same class with the same extras.
        Intent join = lata.getIntent();

        // Only the saved sign-in changes, so the activity built next reads KIRAN while LATA's
        // screen stays open on the same device.
        Viewer.as(Viewer.KIRAN);
        // setup() runs create, start and resume, so KIRAN's screen joins the class and is counted
        // as online.
        ActivityController<LiveYouTubeActivity> kiran = Robolectric.buildActivity(LiveYouTubeActivity.class, join).setup();
        TextView online = lata.findViewById(R.id.live_number);
        // Presence reaches LATA's screen through realtime listeners, so the count is polled rather
        // than read once. "2" means both screens are registered.
        await("two online", () -> "2".equals(online.getText().toString()));
        ((EditText) kiran.get().findViewById(R.id.text_send)).setText("Hello from Kiran");
        // The message sent from KIRAN's screen must appear as row 0 of LATA's chat, under the name
        // saved for KIRAN.
        kiran.get().findViewById(R.id.btn_send).performClick();
        RecyclerView chat = lata.findViewById(R.id.recycler_view);
        assertEquals("Hello from Kiran", text(Viewer.row(chat, 0), R.id.show_message));
        assertEquals("Kiran Shah", text(Viewer.row(chat, 0), R.id.user_name));

        // Stopping KIRAN's screen must drop it from presence, so LATA's count falls back to 1.
        kiran.pause().stop();
        await("Kiran gone", () -> "1".equals(online.getText().toString()));
        // A child with status "close" pushed under the channel's Close node is what makes every
        // open viewer's screen finish.
        new Firebase("https://learnly-db.example/Career Talk Live Close").push().setValue(Map.of("status", "close"));
        await("the class closed", lata::isFinishing);
    }

    @Test
    public void aCouponClassOpensOnlyWithAFullCoupon() {
        LiveListActivity list = open(LiveListActivity.class);
        // Class 602 opens a coupon popup instead of the player. The popup is found as the latest
        // showing dialog that holds the coupon_code view.
        Viewer.tapRow(list.findViewById(R.id.live_recycler), Viewer.position("602"), R.id.card_word);
        Dialog coupon = Viewer.dialogWith(R.id.coupon_code);
        EditText code = coupon.findViewById(R.id.coupon_code);
        // Two rejected codes go through the same popup in turn: an unknown code, and a known code
        // that does not cover this class. Each waits for its own toast, so a stale toast cannot
        // pass the second check.
        for (String[] tried : new String[][] {{"NOSUCH", "Invalid coupon code"}, {"WELCOME10", "This coupon does not open the live class"}}) {
            code.setText(tried[0]);
            coupon.findViewById(R.id.submit).performClick();
            await(tried[1], () -> tried[1].equals(ShadowToast.getTextOfLatestToast()));
        }
        // Only an accepted code starts the player. It also saves a Live_Token in prefs and records
        // one use keyed by mobile and live id.
        code.setText("EXCELLIVE");
        coupon.findViewById(R.id.submit).performClick();
        awaitStart(LiveYouTubeActivity.class);
        assertEquals("eXcElMaStEr", Viewer.prefs().getString("Live_Token", ""));
        assertNotNull(Store.find("live_coupon_uses", "mobile", Viewer.LATA, "live_id", "602"));
    }

    @Test
    public void aClassNotYetLiveTakesOneReminderRegistration() {
        Store.delete("live_classes", "live_type", "open");   // a day with no open class on air
        // Both deletes run before the list opens, and position() reads the list from Store
        // afterwards, so the row index matches the shortened list.
        Store.delete("live_classes", "id", "602");
        LiveListActivity list = open(LiveListActivity.class);
        RecyclerView upcoming = list.findViewById(R.id.live_recycler);
        // The same registration is sent twice. The first time a confirmation dialog shows the
        // class's start time; the second time a toast refuses it. At the end exactly one
        // registration row exists.
        for (int attempt = 0; attempt < 2; attempt++) {
            Viewer.tapRow(upcoming, Viewer.position("603"), R.id.card_word);
            Dialog form = Viewer.dialogWith(R.id.problem_edit);
            // The form's mobile field comes prefilled with the signed-in number.
            assertEquals(Viewer.LATA, ((EditText) form.findViewById(R.id.mobile)).getText().toString());
            ((EditText) form.findViewById(R.id.problem_edit)).setText("How long should a fresher's resume be?");
            form.findViewById(R.id.submit).performClick();
            if (attempt == 0) {
                // The confirmation is found by its title view, and its message is searched from
                // the dialog's decor view.
                assertTrue(text(Viewer.dialogWith(R.id.title).getWindow().getDecorView(), R.id.message).contains("2031-02-01 18:00:00"));
            } else {
                await("the refusal", () -> "Already registered".equals(ShadowToast.getTextOfLatestToast()));
            }
        }
        Map<String, Object> reg = Store.find("live_registrations", "mobile", Viewer.LATA, "live_id", "603");
        assertEquals("How long should a fresher's resume be?", reg.get("problem"));
        assertEquals(1, Store.findAll("live_registrations", "live_id", "603").size());
    }

    @Test
    public void aClassNotYetLiveListedBelowOnesOnAirStillTakesTheReminderForm() {
        // Nothing is deleted here, so class 603 sits below the classes on air. Its tap must still
        // give the reminder form: problem_edit is present and coupon_code absent.
        LiveListActivity list = open(LiveListActivity.class);
        Viewer.tapRow(list.findViewById(R.id.live_recycler), Viewer.position("603"), R.id.card_word);
        Dialog form = Viewer.dialogWith(R.id.problem_edit);
        assertNull(form.findViewById(R.id.coupon_code));   // the reminder form, not the coupon popup
        assertEquals(Viewer.LATA, ((EditText) form.findViewById(R.id.mobile)).getText().toString());
    }

    @Test
    public void theOtherTabsListRecordingsAndFreeNotes() {
        LiveListActivity list = open(LiveListActivity.class);
        TabLayout tabs = list.findViewById(R.id.tabLayout);
        // Tab 1 lists the recordings. Tapping its only row starts a view intent whose data is the
        // recording's watch address.
        tabs.getTabAt(1).select();
        RecyclerView previous = list.findViewById(R.id.previous_live_recycler);
        assertEquals(1, rows(previous));
        Viewer.tapRow(previous, 0, R.id.card_word);
        assertEquals("https://www.youtube.com/watch?v=gRoUpDiSc04", Viewer.awaitNext("the recording").getDataString());
        tabs.getTabAt(2).select();
        assertTrue(rows(list.findViewById(R.id.free_ebook_recycler)) > 0);
    }

    @Test
    public void backOnTheLiveTabTheEmptyTabsMessageIsGone() {
        // Removing 604 leaves tab 1 with no rows, so its shared no-data message shows.
        Store.delete("live_classes", "id", "604");   // no recording up yet
        LiveListActivity list = open(LiveListActivity.class);
        // The live list is laid out first, so its load has finished before the tabs switch and
        // cannot overwrite the later visibility checks.
        rows(list.findViewById(R.id.live_recycler));
        TabLayout tabs = list.findViewById(R.id.tabLayout);
        TextView noData = list.findViewById(R.id.no_data_text);
        tabs.getTabAt(1).select();
        await("the empty tab's message", () -> noData.getVisibility() == View.VISIBLE);
        assertEquals("Data not available. Please try again later.", noData.getText().toString());
        // Returning to tab 0 must hide the shared message again and show the live list.
        tabs.getTabAt(0).select();
        await("the live list without it", () -> noData.getVisibility() == View.GONE);
        assertTrue(list.findViewById(R.id.live_recycler).isShown());
    }

    @Test
    public void aReminderFormWithoutASavedNameAsksForIt() {
        // Without a saved name the form's name field starts empty. Submitting it sets an error on
        // that field, and no registration row is written.
        Viewer.prefs().edit().remove("name").apply();
        LiveListActivity list = open(LiveListActivity.class);
        Viewer.tapRow(list.findViewById(R.id.live_recycler), Viewer.position("603"), R.id.card_word);
        Dialog form = Viewer.dialogWith(R.id.problem_edit);
        EditText name = form.findViewById(R.id.name);
        assertEquals("", name.getText().toString());
        form.findViewById(R.id.submit).performClick();
        assertEquals("Please enter name", String.valueOf(name.getError()));
        assertNull(Store.find("live_registrations", "mobile", Viewer.LATA, "live_id", "603"));
    }
}
