/*
 * Drives the Ask & Win question feed and the screens it leads to: the users who answered a
 * question, another user's feed and contact invites. Asker supplies sign-in, opening screens,
 * finding rows and clicking views inside rows, and Store holds the server tables that answers and
 * reports end up in. setUp signs a user in before each test, and one test signs in as another user
 * first. Since the feed's server calls answer asynchronously, tests act on rows and then poll the
 * views or Store with await.
 */
package belroria.com.skillingyou.askandwin;

import static belroria.com.skillingyou.askandwin.Asker.await;
import static belroria.com.skillingyou.askandwin.Asker.awaitStart;
import static belroria.com.skillingyou.askandwin.Asker.click;
import static belroria.com.skillingyou.askandwin.Asker.open;
import static belroria.com.skillingyou.askandwin.Asker.row;
import static belroria.com.skillingyou.askandwin.Asker.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import belroria.com.skillingyou.MainActivity;
import belroria.com.skillingyou.R;
import standin.server.Store;

/** Answering community questions in the Ask & Win feed. */
@RunWith(RobolectricTestRunner.class)
public class AnswerFeedTest {

    @Before
    public void setUp() {
        // Each test starts signed in as this user unless it signs in again.
        Asker.signIn(Asker.IMRAN, "Imran Khan");
    }

    private static String question(RecyclerView list, int position) {
        // The row has to be laid out first, which rows() takes care of.
        return ((TextView) row(list, position).findViewById(R.id.question)).getText().toString();
    }

    @Test
    public void feedPagesAnswersTellRightFromWrongAndAReportIsStored() {
        AskAndWinQuizHome home = open(AskAndWinQuizHome.class);
        RecyclerView list = home.findViewById(R.id.recycler_question);
        // The first page holds five questions.
        assertEquals(5, rows(list));
        // scrolling to the last row asks for the next page (offset 5)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        // A 300 px viewport and a scroll far past the end bring the last row into view, which
        // makes the feed load the next page from offset 5; here that adds one question, giving 6.
        list.layout(0, 0, 1080, 300);
        list.scrollBy(0, 20_000);
        await("the second page", () -> list.getAdapter().getItemCount() == 6);
        assertEquals("Which river is called the Sorrow of Bihar?", question(list, 0));
        TextView won = row(list, 0).findViewById(R.id.paytm_cash_txt);   // two attempts reached the first tier
        assertEquals("Won Rs 10", won.getText().toString());
        // The parent check shows the won label sits in the prize container of the row.
        assertEquals(R.id.paytm_linear, ((View) won.getParent()).getId());

        click(list, 0, R.id.option2_linear);  // Kosi, right
        click(list, 1, R.id.option2_linear);  // Bankim Chandra, wrong (Tagore)
        // Each answer is stored as an anw_attempts row per question_id, marked correct "yes" or
        // "no".
        await("both answers", () -> Store.findAll("anw_attempts", "mobile", Asker.IMRAN).size() == 2);
        assertEquals("yes", Store.find("anw_attempts", "mobile", Asker.IMRAN, "question_id", "1").get("correct"));
        assertEquals("no", Store.find("anw_attempts", "mobile", Asker.IMRAN, "question_id", "2").get("correct"));
        // The first question's count goes from two attempts to three with this user's answer.
        assertEquals("3 Attempts", ((TextView) row(list, 0).findViewById(R.id.attempts_txt)).getText().toString());
        ImageView rightTick = row(list, 1).findViewById(R.id.option_a_image);  // the wrong answer shows the right one, Tagore
        assertEquals(View.VISIBLE, rightTick.getVisibility());
        // getCreatedFromResId confirms that the right_tick drawable was set on the option image.
        assertEquals(R.drawable.right_tick, shadowOf(rightTick.getDrawable()).getCreatedFromResId());

        // The report icon opens a popup menu; picking typing_mistake stores an anw_reports row for
        // question 2 and shows the thanks toast.
        click(list, 1, R.id.report_image);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.typing_mistake).performClick();
        Asker.awaitToast("Thank you, your report has been sent for review");
        Map<String, Object> report = Store.find("anw_reports", "mobile", Asker.IMRAN);
        assertEquals("2", report.get("question_id"));
    }

    @Test
    public void anAnswerStaysMarkedWhenTheNextPageLoads() {
        AskAndWinQuizHome home = open(AskAndWinQuizHome.class);
        RecyclerView list = home.findViewById(R.id.recycler_question);
        rows(list);
        click(list, 2, R.id.option2_linear);  // Jodhpur, wrong
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 300);
        list.scrollBy(0, 20_000);
        await("the second page", () -> list.getAdapter().getItemCount() == 6);
        // An answer given on the first page still shows its tick after the adapter grows to six
        // rows.
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.tick_linear2).getVisibility());
    }

    @Test
    public void attemptedUsersLeadToAnotherUsersFeed() {
        AskAndWinQuizHome home = open(AskAndWinQuizHome.class);
        RecyclerView list = home.findViewById(R.id.recycler_question);
        rows(list);
        click(list, 0, R.id.attempts_linear);
        // The attempts area of question 1 opens the list of users who answered it, with id "1" as
        // an extra.
        Intent attempted = awaitStart(AskAndWinAttemptUsers.class);
        assertEquals("1", attempted.getStringExtra("id"));
        RecyclerView users = open(AskAndWinAttemptUsers.class, attempted).findViewById(R.id.attempts_linear);
        assertEquals(2, rows(users));
        assertEquals("Vikram Singh", ((TextView) row(users, 0).findViewById(R.id.user_name)).getText().toString());

        // Clicking a user opens that user's own feed, which holds only their approved questions.
        click(users, 0, R.id.click_linear);
        Intent feed = awaitStart(AskAndWinUserQuizHome.class);
        RecyclerView theirs = open(AskAndWinUserQuizHome.class, feed).findViewById(R.id.recycler_question);
        assertEquals(3, rows(theirs));  // Vikram's approved questions 3, 4 and 6
        assertEquals("What is the capital of Rajasthan?", question(theirs, 0));
    }

    @Test
    public void anInviteSendsTheQuestionsLinkToAContact() {
        // One contact is installed and READ_CONTACTS granted so the invite list has a row to read.
        ContactsHost.install(new String[] {"Ravi Kumar", "98111 11111"});
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        RecyclerView list = open(AskAndWinQuizHome.class).findViewById(R.id.recycler_question);
        rows(list);
        click(list, 0, R.id.view_linear);
        Intent invite = awaitStart(InviteUsers.class);
        RecyclerView contacts = open(InviteUsers.class, invite).findViewById(R.id.contact_list);
        assertEquals(1, rows(contacts));
        click(contacts, 0, R.id.refer_whatsapp);
        Intent sent = Asker.awaitNext("the WhatsApp message");
        // The phone parameter is the contact's number with the space removed and 91 put in front:
        // "98111 11111" becomes "919811111111".
        assertEquals("919811111111", sent.getData().getQueryParameter("phone"));
        // The message text ends with /invite/ followed by Asker.ASHA and ask_and_win:1.
        assertTrue(sent.getData().getQueryParameter("text").endsWith("/invite/" + Asker.ASHA + "ask_and_win:1"));
    }

    @Test
    public void theInvitePromptInvitesForTheAskersOwnQuestionOnceContactsAreAllowed() {
        // Signs in again as a user with live questions of her own, which makes the feed show the
        // invite prompt.
        Asker.signIn(Asker.ASHA, "Asha Verma");
        AskAndWinQuizHome home = open(AskAndWinQuizHome.class);
        Dialog[] prompt = new Dialog[1];
        // The prompt is found among the shown dialogs by its share_now view, since other dialogs
        // may be showing as well.
        await("the invite prompt", () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(R.id.share_now) != null) {
                    prompt[0] = d;
                }
            }
            return prompt[0] != null;
        });
        prompt[0].findViewById(R.id.invite).performClick();
        // Answers the permission request made by the invite button with a grant, as the system
        // would, so the app goes on to InviteUsers.
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals("2", awaitStart(InviteUsers.class).getStringExtra("questionid"));  // her newest live question
    }

    @Test
    public void anInviteLinkOpensTheFeedWithItsQuestionFirst() {
        // Splash saved the link's number and question; the sign-up kept the question on the user row
        Asker.prefs().edit().putString("ASKANDWINREFERNUMBER", Asker.VIKRAM).putString("ASKANDWINQUESTIONID", "6").commit();
        // Puts the referral on the signed-in user's server row as well, with question 6.
        Store.update("users", Map.of("referred_uid", Asker.VIKRAM, "question_id", "6"), "mobile", Asker.IMRAN);
        open(MainActivity.class);
        RecyclerView list = open(AskAndWinQuizHome.class, awaitStart(AskAndWinQuizHome.class)).findViewById(R.id.recycler_question);
        rows(list);
        // Reached through the home screen, the feed puts the linked question 6 first.
        assertEquals("Who was the first President of India?", question(list, 0));
    }

    @Test
    public void anAnswerAndAReportCountOncePerUser() {
        RecyclerView list = open(AskAndWinQuizHome.class).findViewById(R.id.recycler_question);
        rows(list);
        click(list, 2, R.id.option2_linear);  // Jodhpur, wrong
        // Waits for the answer to reach the server before the feed is opened again.
        await("the answer", () -> Store.find("anw_attempts", "mobile", Asker.IMRAN) != null);

        // opened again, the feed shows the answer given and takes no other
        RecyclerView again = open(AskAndWinQuizHome.class).findViewById(R.id.recycler_question);
        rows(again);
        // A fresh feed screen marks the earlier answer from the server's data.
        assertEquals(View.VISIBLE, row(again, 2).findViewById(R.id.tick_linear2).getVisibility());
        // A different option on an already answered row is not taken.
        click(again, 2, R.id.option1_linear);
        click(again, 0, R.id.report_image);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.wrong_que).performClick();
        Asker.awaitToast("Thank you, your report has been sent for review");
        click(again, 0, R.id.report_image);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.repeat_question).performClick();
        // A second report on the same question is refused, whatever reason is picked.
        Asker.awaitToast("You have already reported this question");
        // Only the first answer, B, and the first report were stored.
        assertEquals(1, Store.findAll("anw_attempts", "mobile", Asker.IMRAN).size());
        assertEquals("B", Store.find("anw_attempts", "mobile", Asker.IMRAN).get("ans"));
        assertEquals(1, Store.findAll("anw_reports", "mobile", Asker.IMRAN).size());
    }
}
