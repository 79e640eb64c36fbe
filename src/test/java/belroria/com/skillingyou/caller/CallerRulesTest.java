/*
 * Checks the rules the caller and admin screens enforce, each in a short test against seed data.
 * The rules covered are: a caller who is not switched on gets no list, early filter and search
 * taps are tolerated, required notes and reasons are enforced, the lead type tapped is saved with
 * the remark, and the add-caller form requires a state and refuses a number already registered.
 * Validation failures are read from the latest toast without waiting, while server outcomes are
 * awaited in the Store or the toast.
 */
package belroria.com.skillingyou.caller;

import static belroria.com.skillingyou.caller.Caller.await;
import static belroria.com.skillingyou.caller.Caller.dialog;
import static belroria.com.skillingyou.caller.Caller.lead;
import static belroria.com.skillingyou.caller.Caller.open;
import static belroria.com.skillingyou.caller.Caller.row;
import static belroria.com.skillingyou.caller.Caller.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import belroria.com.skillingyou.R;
import standin.server.Store;

/**
 * The rules the calling team's work rests on: who may call, what a remark needs, a lead takes the type tapped, one
 * registration a number.
 */
@RunWith(RobolectricTestRunner.class)
public class CallerRulesTest {

    @Test
    public void aCallerTheAdminHasNotSwitchedOnGetsNoLeads() {
        // PENDING is the seed caller the admin has not switched on.
        Caller.signIn(Caller.PENDING).edit().putString("Caller_NUMBER", Caller.PENDING).commit();
        CallerDashboard board = open(CallerDashboard.class);
        await("the refusal", () -> "User not found".equals(ShadowToast.getTextOfLatestToast()));
        // With the server refusing the caller, the lead list never gets an adapter.
        assertNull(((RecyclerView) board.findViewById(R.id.customer_list)).getAdapter());
    }

    @Test
    public void aFilterOrASearchBeforeTheLeadsArriveLeavesTheScreensOpen() {
        Caller.signIn(Caller.CALLER).edit().putString("Caller_NUMBER", Caller.CALLER).commit();
        // Built with Robolectric directly, so the filter and search below are used right after
        // setup.
        CallerDashboard board = Robolectric.buildActivity(CallerDashboard.class).setup().get();
        board.findViewById(R.id.filter_linear).performClick();
        // The hot filter is tapped on the dashboard.
        dialog().findViewById(R.id.hot_lead).performClick();
        CallerFollowUps followUps = Robolectric.buildActivity(CallerFollowUps.class).setup().get();
        followUps.findViewById(R.id.search).performClick();
        ((EditText) followUps.findViewById(R.id.search_bar)).setText("Sunil");
        // After the early taps, the dashboard still lists both open leads and the follow-ups
        // screen still gets its adapter.
        assertEquals(2, rows(board.findViewById(R.id.customer_list)));
        await("the follow-ups", () -> ((RecyclerView) followUps.findViewById(R.id.customer_list)).getAdapter() != null);
    }

    @Test
    public void aFollowUpNeedsANoteAndANotInterestedLeadNeedsAReason() {
        Caller.signIn(Caller.CALLER).edit().putString("Caller_NUMBER", Caller.CALLER).commit();
        CallerDashboard board = open(CallerDashboard.class);
        RecyclerView leads = board.findViewById(R.id.customer_list);
        row(leads, R.id.customerName, "Sunil Verma", R.id.remark_linear).performClick();
        dialog().findViewById(R.id.open).performClick();
        // Saving the follow-up with no note is refused locally.
        dialog().findViewById(R.id.date_time_set).performClick();
        assertEquals("Please write note", ShadowToast.getTextOfLatestToast());
        // The refused save leaves lead 7001's follow_up_date empty.
        assertEquals("", lead("7001", "follow_up_date"));

        row(leads, R.id.customerName, "Pooja Nair", R.id.remark_linear).performClick();
        dialog().findViewById(R.id.not_interested).performClick();
        Dialog reasons = dialog();
        // Choosing any other reason calls for typed text.
        reasons.findViewById(R.id.any_other).performClick();
        reasons.findViewById(R.id.reason_submit).performClick();
        // Submitting with no text is refused before anything is stored.
        assertEquals("Please write reason", ShadowToast.getTextOfLatestToast());
        ((EditText) reasons.findViewById(R.id.other_reason)).setText("Joined another institute");
        reasons.findViewById(R.id.reason_submit).performClick();
        // The not-interested counter reaching 1 shows the reason was saved.
        await("the counter", () -> "1".equals(((TextView) board.findViewById(R.id.not_interested)).getText().toString()));
        assertEquals("Joined another institute", lead("7002", "remark"));
        // The typed reason becomes the remark, and the lead's status changes as well.
        assertEquals("not_interested", lead("7002", "status"));
    }

    @Test
    public void theListTabShowsTheLeadsAndALeadTakesTheTypeTapped() {
        // The three-argument signIn from TestSupport is used here, with Farah's name passed in.
        Caller.signIn(Caller.FARAH, "Farah Khan", null).edit().putString("Caller_NUMBER", Caller.FARAH).commit();
        CallerDashboard board = open(CallerDashboard.class);
        RecyclerView leads = board.findViewById(R.id.customer_list);
        // On the first tab the lead list is hidden; selecting the second tab shows it and hides
        // the target counter.
        assertFalse(leads.isShown());
        ((TabLayout) board.findViewById(R.id.tabLayout)).getTabAt(1).select();
        assertTrue(leads.isShown());
        assertFalse(board.findViewById(R.id.my_target).isShown());

        // Neha Singh's lead is in process; the caller marks it cold and logs a busy number
        row(leads, R.id.customerName, "Neha Singh", R.id.remark_linear).performClick();
        Dialog sheet = dialog();
        // The cold type is tapped before the busy remark, and both are saved together.
        sheet.findViewById(R.id.cold).performClick();
        sheet.findViewById(R.id.number_busy).performClick();
        await("the stored remark", () -> "Number busy".equals(lead("7004", "remark")));
        // The lead takes the type that was tapped, stored in capitals.
        assertEquals("COLD", lead("7004", "lead_type"));
    }

    @Test
    public void theFormWantsAStateAndANumberIsRegisteredOnce() {
        Caller.signIn(Caller.ADMIN);
        AddCallerAdmin form = open(AddCallerAdmin.class);
        ((EditText) form.findViewById(R.id.first_name)).setText("Farah");
        ((EditText) form.findViewById(R.id.last_name)).setText("Khan");
        ((EditText) form.findViewById(R.id.mobile)).setText(Caller.FARAH);
        ((EditText) form.findViewById(R.id.address)).setText("4 Residency Road");
        // The form has no state chosen yet, and submitting it is refused before any request.
        form.findViewById(R.id.submit).performClick();
        assertEquals("Please select state", ShadowToast.getTextOfLatestToast());

        // fill completes the form with Farah's number, which is already registered.
        CallerAdminTest.fill(form, Caller.FARAH);
        form.findViewById(R.id.submit).performClick();
        // The server refuses the duplicate, and the app shows its generic error toast.
        await("the refusal", () -> "Something went wrong ,Please try again..".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Farah Khan", Store.find("callers", "mobile", Caller.FARAH).get("name"));
        // Farah's stored name is unchanged, and the store still holds three callers.
        assertEquals(3, Store.all("callers").size());
    }
}
