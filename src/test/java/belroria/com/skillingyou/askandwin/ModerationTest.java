/*
 * Exercises the Ask & Win moderator flow under Robolectric. A seeded moderator reaches
 * AskAndWinAdmin through both entry points and approves and rejects pending questions. Each tab's
 * adapter and row count is checked, along with the status and reason written to Store. The
 * assertions treat status "0" as pending, "1" as approved and "2" as rejected. reasons finds the
 * rejection sheet by its reason list, and firstQuestion reads the top of the public feed to see
 * what approval published.
 */
package belroria.com.skillingyou.askandwin;

import static belroria.com.skillingyou.askandwin.Asker.await;
import static belroria.com.skillingyou.askandwin.Asker.awaitStart;
import static belroria.com.skillingyou.askandwin.Asker.click;
import static belroria.com.skillingyou.askandwin.Asker.open;
import static belroria.com.skillingyou.askandwin.Asker.row;
import static belroria.com.skillingyou.askandwin.Asker.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import belroria.com.skillingyou.MainActivity;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.adapter.askandwin.ApprovedQuestionAdminAdapter;
import belroria.com.skillingyou.adapter.askandwin.DisApprovedQuestionAdminAdapter;
import belroria.com.skillingyou.adapter.askandwin.ReportedQuestionAdminAdapter;
import standin.server.Store;

/** An Ask & Win moderator approves and rejects questions. */
@RunWith(RobolectricTestRunner.class)
public class ModerationTest {

    /** The moderator's screen as the user reaches it: home's drawer entry, or the feed's admin entry. */
    private static AskAndWinAdmin moderate() {
        // Opening home leads to "AnwAdmin" becoming "yes" in preferences, and the drawer entry is
        // checked for visibility only after that.
        MainActivity home = open(MainActivity.class);
        await("the moderator role", () -> "yes".equals(Asker.prefs().getString("AnwAdmin", null)));
        MenuItem drawerEntry = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_anw_admin);
        assertTrue(drawerEntry.isVisible());
        // Selecting the drawer item and capturing the AskAndWinAdmin start proves the drawer entry
        // works. The screen that is returned, though, is the one reached through the feed's admin
        // entry.
        home.onNavigationItemSelected(drawerEntry);
        awaitStart(AskAndWinAdmin.class);
        AskAndWinQuizHome feed = open(AskAndWinQuizHome.class);
        assertEquals(View.VISIBLE, feed.findViewById(R.id.admin_dash_linear).getVisibility());
        feed.findViewById(R.id.admin_dash_linear).performClick();
        return open(AskAndWinAdmin.class, awaitStart(AskAndWinAdmin.class));
    }

    /**
     * Waits for a dialog that contains the reason list, so an earlier dialog is never taken for
     * the rejection sheet.
     */
    private static Dialog reasons() {
        await("the reasons", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dis_approve_reason) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static String firstQuestion() {
        RecyclerView feed = open(AskAndWinQuizHome.class).findViewById(R.id.recycler_question);
        rows(feed);
        return ((TextView) row(feed, 0).findViewById(R.id.question)).getText().toString();
    }

    @Test
    public void approvedQuestionsMoveToTheFeedAndRejectedOnesStayOut() {
        Asker.signIn(Asker.NEHA, "Neha Joshi");
        AskAndWinAdmin admin = moderate();
        // Nine is the count of seeded questions across every status.
        await("the totals", () -> "9".equals(((TextView) admin.findViewById(R.id.total_question)).getText().toString()));
        RecyclerView list = admin.findViewById(R.id.question_list_admin);
        assertEquals(2, rows(list));  // pending: Asha's 7 and Vikram's 9
        click(list, 0, R.id.linear_approve);
        Asker.awaitToast("Question approved");
        // Approval reloads the pending tab. Waiting for a single remaining row keeps the next
        // click from landing on the stale row 0.
        await("the pending tab reloaded", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("1", Store.find("anw_questions", "id", "7").get("status"));

        // Row 0 is now question 9, and choosing the first reason rejects it with that reason's
        // text.
        click(list, 0, R.id.linear_disapprove);
        RecyclerView choices = reasons().findViewById(R.id.dis_approve_reason);
        assertEquals(3, rows(choices));
        click(choices, 0, R.id.exam_name);
        Asker.awaitToast("Question disapproved");
        assertEquals("गलत विकल्प", Store.find("anw_questions", "id", "9").get("reason"));
        await("the pending tab reloaded", () -> list.getAdapter().getItemCount() == 0);

        admin.findViewById(R.id.disapproved_linear).performClick();
        await("the disapproved tab", () -> list.getAdapter() instanceof DisApprovedQuestionAdminAdapter);
        // The disapproved tab now holds two rows: the seeded one and question 9, which comes
        // second.
        assertEquals(2, rows(list));
        assertEquals("गलत विकल्प", ((TextView) row(list, 1).findViewById(R.id.reason)).getText().toString());
        admin.findViewById(R.id.approved_linear).performClick();
        await("the approved tab", () -> list.getAdapter() instanceof ApprovedQuestionAdminAdapter);
        assertEquals(7, rows(list));
        admin.findViewById(R.id.reported_linear).performClick();
        await("the reported tab", () -> list.getAdapter() instanceof ReportedQuestionAdminAdapter);
        assertEquals(1, rows(list));

        assertEquals("Which planet is known as the Red Planet?", firstQuestion());  // newest approval first
        assertNull(Store.find("anw_questions", "id", "9", "status", "1"));
    }

    /**
     * A user without the moderator role gets no admin entry on the feed. For the moderator, the
     * last reason needs typed text. An empty submit leaves question 9 at "0" with a field error,
     * and a written reason rejects it with that text and status "2".
     */
    @Test
    public void onlyAModeratorGetsTheEntryAndAnOtherReasonMustBeWritten() {
        Asker.signIn(Asker.IMRAN, "Imran Khan");
        open(MainActivity.class);
        // Home has to have written QUIZ_PLAY before the feed's admin entry and the missing role
        // are checked.
        await("the home screen's answers", () -> Asker.prefs().getString("QUIZ_PLAY", null) != null);
        AskAndWinQuizHome feed = open(AskAndWinQuizHome.class);
        rows(feed.findViewById(R.id.recycler_question));
        assertEquals(View.GONE, feed.findViewById(R.id.admin_dash_linear).getVisibility());
        assertFalse("yes".equals(Asker.prefs().getString("AnwAdmin", "")));

        Asker.signIn(Asker.NEHA, "Neha Joshi");
        AskAndWinAdmin admin = moderate();
        RecyclerView list = admin.findViewById(R.id.question_list_admin);
        rows(list);
        // Position 1 is question 9, since the seeded pending list puts question 7 first.
        click(list, 1, R.id.linear_disapprove);
        Dialog sheet = reasons();
        RecyclerView choices = sheet.findViewById(R.id.dis_approve_reason);
        rows(choices);
        click(choices, 2, R.id.exam_name);  // अन्य कारण: write one
        // Choosing the last reason shows the field for a written reason.
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.reason_linear).getVisibility());
        sheet.findViewById(R.id.submit_linear).performClick();
        assertEquals("Please write your reason.", ((EditText) sheet.findViewById(R.id.reason_edt)).getError().toString());
        assertEquals("0", Store.find("anw_questions", "id", "9").get("status"));
        ((EditText) sheet.findViewById(R.id.reason_edt)).setText("Two answers are right");
        sheet.findViewById(R.id.submit_linear).performClick();
        await("the rejection", () -> "Two answers are right".equals(Store.find("anw_questions", "id", "9").get("reason")));
        assertEquals("2", Store.find("anw_questions", "id", "9").get("status"));
    }
}
