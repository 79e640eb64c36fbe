/*
 * Runs a live class from both sides: a viewer joins class 601 with Viewer.join and stays on screen
 * while Viewer.as makes the admin the acting user, who publishes polls or opens moderation from
 * the admin dashboard. The viewer's screen has to pick up what the admin does, so each admin
 * action is followed by a wait on the viewer's views or on the Store, not an immediate assertion.
 * setUp clears the class's live data so polls, chat and answers from earlier tests do not carry
 * over. The last two tests check the refusals a viewer gets and that the broadcast screen closes
 * itself when it cannot start.
 */
package belroria.com.skillingyou.live;

import static belroria.com.skillingyou.live.Viewer.await;
import static belroria.com.skillingyou.live.Viewer.awaitStart;
import static belroria.com.skillingyou.live.Viewer.open;
import static belroria.com.skillingyou.live.Viewer.rows;
import static belroria.com.skillingyou.live.Viewer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.firebasechat.LiveChatActivity;
import standin.server.Store;

/** The admin's polls and moderation of a live class; the Agora broadcast screen. */
@RunWith(RobolectricTestRunner.class)
public class LiveAdminTest {

    @Before
    public void setUp() {
        Viewer.signIn(Viewer.KIRAN);
        Viewer.clearLive("Career Talk Live");
    }

    @Test
    public void theAdminPublishesAPollThatAViewerAnswersOnce() {
        LiveYouTubeActivity kiran = Viewer.join("601");
        // Switching the acting user leaves the viewer's screen open, so it can receive what the
        // admin publishes.
        Viewer.as(Viewer.ADMIN);
        PollCreateActivity polls = Viewer.fromAdminDashboard(R.id.poll_create, PollCreateActivity.class);
        RecyclerView list = polls.findViewById(R.id.poll_recycler);
        assertEquals(2, rows(list));
        assertEquals("Which round usually comes first?", text(Viewer.row(list, 0), R.id.question));
        // Each poll row has its own create button; tapping row 0 publishes the first poll.
        Viewer.tapRow(list, 0, R.id.poll_create);
        assertEquals("Poll created successfully", ShadowToast.getTextOfLatestToast());

        TextView question = kiran.findViewById(R.id.question);
        await("the poll on the viewer's screen", () -> "Which round usually comes first?".equals(question.getText().toString()));
        // The first option's text is read from the whole window, not only the activity's content.
        assertEquals("Aptitude test", text(kiran.getWindow().getDecorView(), R.id.q1));
        assertEquals("the right option stays hidden", View.GONE, kiran.findViewById(R.id.answer).getVisibility());
        Viewer.as(Viewer.KIRAN);
        kiran.findViewById(R.id.option1_linear).performClick();
        // The second click is ignored; the stored answers below stay at one, the first option.
        kiran.findViewById(R.id.option2_linear).performClick();   // a second answer is not taken
        await("the stored answer", () -> Store.find("live_poll_answers", "poll_id", "81", "mobile", Viewer.KIRAN) != null);
        TextView share = kiran.findViewById(R.id.q1_percentage);
        // One answer, all on the first option, gives that option a 100% share.
        await("the result", () -> "100%".equals(share.getText().toString()));
        List<Map<String, Object>> answers = Store.findAll("live_poll_answers", "poll_id", "81");
        assertEquals(1, answers.size());
        assertEquals("Aptitude test", answers.get(0).get("answer"));
    }

    @Test
    public void aViewerWhoAnsweredOnePollAnswersTheNextOneToo() {
        LiveYouTubeActivity kiran = Viewer.join("601");
        TextView question = kiran.findViewById(R.id.question);
        Viewer.as(Viewer.ADMIN);
        PollCreateActivity polls = Viewer.fromAdminDashboard(R.id.poll_create, PollCreateActivity.class);
        RecyclerView list = polls.findViewById(R.id.poll_recycler);
        // The first poll is published and answered before the second, to check an earlier answer
        // does not block later polls.
        Viewer.tapRow(list, 0, R.id.poll_create);
        await("the first poll", () -> "Which round usually comes first?".equals(question.getText().toString()));
        Viewer.as(Viewer.KIRAN);
        kiran.findViewById(R.id.option1_linear).performClick();
        await("the first answer", () -> Store.find("live_poll_answers", "poll_id", "81", "mobile", Viewer.KIRAN) != null);

        Viewer.as(Viewer.ADMIN);
        // Row 1 is the second poll, stored under id 82 once answered.
        Viewer.tapRow(list, 1, R.id.poll_create);
        await("the next poll", () -> "Is this session useful?".equals(question.getText().toString()));
        Viewer.as(Viewer.KIRAN);
        kiran.findViewById(R.id.option1_linear).performClick();
        await("the next answer", () -> Store.find("live_poll_answers", "poll_id", "82", "mobile", Viewer.KIRAN) != null);
        assertEquals("Yes", Store.find("live_poll_answers", "poll_id", "82", "mobile", Viewer.KIRAN).get("answer"));
    }

    @Test
    public void theAdminSeesWhoIsOnlineAndTheChatAndBlocksAViewer() {
        LiveYouTubeActivity kiran = Viewer.join("601");
        ((EditText) kiran.findViewById(R.id.text_send)).setText("When is the next class?");
        // The message is sent before the admin opens the chat, so it must already be there as the
        // first chat row.
        kiran.findViewById(R.id.btn_send).performClick();

        Viewer.as(Viewer.ADMIN);
        LiveListActivityAdmin classes = Viewer.fromAdminDashboard(R.id.chat_manage, LiveListActivityAdmin.class);
        // position finds the row of class 601 in the admin's list, since its place in the list is
        // not fixed.
        Viewer.tapRow(classes.findViewById(R.id.live_recycler), Viewer.position("601"), R.id.card_word);
        AdminLiveChatActivity admin = open(AdminLiveChatActivity.class, awaitStart(AdminLiveChatActivity.class));
        RecyclerView chat = admin.findViewById(R.id.admin_chat_recycler);
        assertEquals("When is the next class?", text(Viewer.row(chat, 0), R.id.show_message));
        RecyclerView users = admin.findViewById(R.id.live_users_recycler);
        // The viewer and the admin both count as online, so two rows are awaited.
        await("both online", () -> users.getAdapter().getItemCount() == 2);
        // The order of online users is not fixed, so the viewer's row is found by mobile number.
        int row = Viewer.KIRAN.equals(text(Viewer.row(users, 0), R.id.mobile)) ? 0 : 1;
        assertEquals("Kiran Shah", text(Viewer.row(users, row), R.id.user_name));

        Viewer.as(Viewer.KIRAN);
        // The block is pressed after switching back to the viewer, whose screen then shows the
        // block popup checked next.
        Viewer.row(users, row).findViewById(R.id.block_btn).performClick();
        assertEquals("Kiran Shah blocked", ShadowToast.getTextOfLatestToast());
        // dialogWith picks the shown dialog that holds a call button.
        Dialog popup = Viewer.dialogWith(R.id.call_btn);
        assertTrue(text(popup.getWindow().getDecorView(), R.id.message).contains("You have been block"));
        popup.findViewById(R.id.call_btn).performClick();
        // The popup's call button starts a dial intent.
        assertEquals(Intent.ACTION_DIAL, Viewer.awaitNext("the call").getAction());
    }

    @Test
    public void aViewerGetsNoAdminTools() {
        // Opened as the viewer signed in by setUp, so the admin screen refuses with a toast.
        open(PollCreateActivity.class);
        await("the refusal", () -> "Please try again!".equals(ShadowToast.getTextOfLatestToast()));
        LiveListActivityAdmin classes = open(LiveListActivityAdmin.class);
        Viewer.tapRow(classes.findViewById(R.id.live_recycler), Viewer.position("601"), R.id.card_word);
        await("the refusal", () -> "No access".equals(ShadowToast.getTextOfLatestToast()));
        // The refused tap must start no screen.
        assertNull(Viewer.next());
    }

    @Test
    public void theBroadcastScreenOpensAndClosesWithoutAnEngine() {
        Viewer.join("601").finish();   // the live details saved as a class is joined
        // a screen that finishes in onCreate is destroyed next, as the system does
        ActivityController<LiveChatActivity> broadcast = Robolectric.buildActivity(LiveChatActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LiveChatActivity.class).putExtra("role", 1).putExtra("key_client_role", 1)).create();
        // The broadcast screen shows this toast and finishes inside onCreate when it cannot start
        // here.
        assertEquals("Live class can't be started on this device", ShadowToast.getTextOfLatestToast());
        assertTrue(broadcast.get().isFinishing());
        // Destroying the finished activity, as the system would, releases it before the next test.
        broadcast.destroy();
    }
}
