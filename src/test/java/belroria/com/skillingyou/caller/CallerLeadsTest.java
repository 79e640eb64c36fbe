/*
 * Exercises a signed-in caller working the seed's two open leads, 7001 Sunil Verma and 7002 Pooja
 * Nair, on the caller dashboard and its follow-ups screen. Each test signs in through Caller; most
 * set Caller_NUMBER and open the screen directly. The first test walks in from home through the
 * account hub. Remarks are logged through the remark sheet and then the dialog it opens, and
 * results are checked by awaiting the lead's columns in the Store or the latest toast. Several
 * tests cover lists whose adapter is replaced after a call is logged: search, filter and dial
 * views must keep working on the rebuilt list.
 */
package belroria.com.skillingyou.caller;

import static belroria.com.skillingyou.caller.Caller.await;
import static belroria.com.skillingyou.caller.Caller.awaitStart;
import static belroria.com.skillingyou.caller.Caller.dialog;
import static belroria.com.skillingyou.caller.Caller.lead;
import static belroria.com.skillingyou.caller.Caller.open;
import static belroria.com.skillingyou.caller.Caller.pickFollowUp;
import static belroria.com.skillingyou.caller.Caller.row;
import static belroria.com.skillingyou.caller.Caller.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.MainActivity;
import belroria.com.skillingyou.UserDashboard;
import belroria.com.skillingyou.allpaidcourse.AllCourseList;
import standin.server.Sms;
import standin.server.Store;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.Map;

/** A caller works leads, from the account hub's caller tile. */
@RunWith(RobolectricTestRunner.class)
public class CallerLeadsTest {

    @Test
    public void aCallerLogsAFollowUpPicksACourseClosesASaleAndMessagesALead() {
        // One path from home: a follow-up with a note, a course from the picker, a closed sale,
        // then a message whose text must name that course.
        Caller.signIn(Caller.CALLER);
        MainActivity home = open(MainActivity.class);
        // A QUIZ_PLAY value in prefs is taken as the sign that home's feed has loaded before the
        // profile is tapped.
        await("the home feed", () -> Caller.prefs().getString("QUIZ_PLAY", null) != null);
        home.findViewById(R.id.profile_linear).performClick();
        UserDashboard hub = open(UserDashboard.class, awaitStart(UserDashboard.class));
        await("the caller tile", () -> hub.findViewById(R.id.caller_dash).getVisibility() == View.VISIBLE);
        hub.findViewById(R.id.caller_dash).performClick();
        CallerDashboard board = open(CallerDashboard.class, awaitStart(CallerDashboard.class));
        RecyclerView leads = board.findViewById(R.id.customer_list);
        // Two rows, one for each open lead; the caller's closed sale is not in this list. The
        // target counter reads 20.
        assertEquals(2, rows(leads));
        assertEquals("20", ((TextView) board.findViewById(R.id.my_target)).getText().toString());

        // a follow-up with a note, at the picker's default time
        row(leads, R.id.customerName, "Sunil Verma", R.id.remark_linear).performClick();
        // The remark sheet's open choice brings up the follow-up dialog, which is fetched next as
        // the latest dialog.
        dialog().findViewById(R.id.open).performClick();
        Dialog when = dialog();
        ((EditText) when.findViewById(R.id.note)).setText("Call after exams");
        // Saving without touching the day picker keeps the picker's defaults, so only a non-empty
        // stored date is checked.
        when.findViewById(R.id.date_time_set).performClick();
        await("the stored follow-up", () -> !String.valueOf(lead("7001", "follow_up_date")).isEmpty());
        // The note typed into the dialog is stored as the lead's remark.
        assertEquals("Call after exams", lead("7001", "remark"));
        board.findViewById(R.id.followups_data).performClick();
        CallerFollowUps followUps = open(CallerFollowUps.class, awaitStart(CallerFollowUps.class));
        ((TabLayout) followUps.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // The follow-ups' second tab must list Sunil Verma; row throws otherwise.
        row(followUps.findViewById(R.id.customer_list), R.id.customerName, "Sunil Verma", R.id.follow_date);

        // a course for the lead, from the course picker
        row(leads, R.id.customerName, "Sunil Verma", R.id.courseName).performClick();
        AllCourseList courses = open(AllCourseList.class, awaitStart(AllCourseList.class));
        RecyclerView list = courses.findViewById(R.id.test_recycler);
        rows(list);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        String course = ((TextView) first.findViewById(R.id.course_name)).getText().toString();
        first.findViewById(R.id.linear).performClick();
        // The first course's name, read before the tap, must now be lead 7001's coursename. It is
        // checked again at the end, in the text of the message.
        await("the lead's course", () -> course.equals(lead("7001", "coursename")));

        // closing the sale moves the lead to the closed list
        row(leads, R.id.customerName, "Pooja Nair", R.id.remark_linear).performClick();
        dialog().findViewById(R.id.closed).performClick();
        await("the closed sale", () -> "closed".equals(lead("7002", "status")));
        // The closed lead leaves the open list, taking it from two rows to one.
        await("the list without it", () -> leads.getAdapter().getItemCount() == 1);
        // call_done reads 2: the caller's earlier closed sale plus the one just closed.
        assertEquals("2", ((TextView) board.findViewById(R.id.call_done)).getText().toString());
        board.findViewById(R.id.close_relative).performClick();
        CallerCloseList closed = open(CallerCloseList.class, awaitStart(CallerCloseList.class));
        row(closed.findViewById(R.id.caller_list_recycler), R.id.user_name, "Pooja Nair", R.id.course_name);

        // one lead's details and history, and a message to it
        row(leads, R.id.customerName, "Sunil Verma", R.id.main_card).performClick();
        LeadDetails details = open(LeadDetails.class, awaitStart(LeadDetails.class));
        // The lead's history list is expected to hold exactly one row.
        assertEquals(1, rows(details.findViewById(R.id.remark_recycler)));
        details.findViewById(R.id.send_message).performClick();
        // Submitting the message dialog sends the text; the toast confirms it, and Sms.last holds
        // what went to the lead's number.
        dialog().findViewById(R.id.submit).performClick();
        await("the message", () -> "Message send successfully.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Sms.last("9713200001").contains(course));
    }

    @Test
    public void aCallerSetsAFollowUpForTheDayAndTimeTheyPick() {
        // Caller_NUMBER decides whose leads the dashboard loads; commit writes it synchronously,
        // before the activity reads it.
        Caller.signIn(Caller.CALLER).edit().putString("Caller_NUMBER", Caller.CALLER).commit();
        CallerDashboard board = open(CallerDashboard.class);
        row(board.findViewById(R.id.customer_list), R.id.customerName, "Sunil Verma", R.id.remark_linear).performClick();
        dialog().findViewById(R.id.open).performClick();
        Dialog when = dialog();
        ((EditText) when.findViewById(R.id.note)).setText("Call after exams");
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 3);
        // 16:30 in 24-hour values, which the app shows and stores as 04:30 PM.
        pickFollowUp(when, day, 16, 30);
        TextView picker = when.findViewById(R.id.single_day_picker);
        // The picker's text is awaited until it ends with the chosen time, so save runs only after
        // the time dialog has updated it.
        await("the chosen time", () -> picker.getText().toString().endsWith("04:30 PM"));
        when.findViewById(R.id.date_time_set).performClick();
        String chosen = new SimpleDateFormat("dd-MM-yyyy").format(day.getTime());
        await("the stored follow-up", () -> chosen.equals(lead("7001", "follow_up_date")));
        // The date is stored in the day-month-year pattern and the time in 12-hour form, as two
        // separate columns.
        assertEquals("04:30 PM", lead("7001", "follow_up_time"));
        board.findViewById(R.id.followups_data).performClick();
        CallerFollowUps followUps = open(CallerFollowUps.class, awaitStart(CallerFollowUps.class));
        ((TabLayout) followUps.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // The follow-ups row shows the same stored time text.
        TextView shown = (TextView) row(followUps.findViewById(R.id.customer_list), R.id.customerName, "Sunil Verma",
                R.id.follow_time);
        assertEquals("04:30 PM", shown.getText().toString());
    }

    @Test
    public void theSearchStillFindsALeadAfterACallIsLogged() {
        Caller.signIn(Caller.CALLER).edit().putString("Caller_NUMBER", Caller.CALLER).commit();
        CallerDashboard board = open(CallerDashboard.class);
        RecyclerView leads = board.findViewById(R.id.customer_list);
        assertEquals(2, rows(leads));
        // The adapter is kept so that the reload after the call can be detected by identity.
        Object before = leads.getAdapter();
        row(leads, R.id.customerName, "Sunil Verma", R.id.remark_linear).performClick();
        dialog().findViewById(R.id.number_busy).performClick();
        // Logging a busy number replaces the list's adapter.
        await("the reloaded list", () -> leads.getAdapter() != before);
        ((TabLayout) board.findViewById(R.id.tabLayout)).getTabAt(1).select();
        board.findViewById(R.id.search).performClick();
        ((EditText) board.findViewById(R.id.search_bar)).setText("Pooja");
        // On the list tab, the search leaves only the lead matching Pooja, even though the adapter
        // was rebuilt.
        assertEquals(1, rows(leads));
        row(leads, R.id.customerName, "Pooja Nair", R.id.remark_linear);
    }

    @Test
    public void aLeadCanBeDialledWhileTheListReloadsAfterACall() {
        Caller.signIn(Caller.CALLER).edit().putString("Caller_NUMBER", Caller.CALLER).commit();
        CallerDashboard board = open(CallerDashboard.class);
        RecyclerView leads = board.findViewById(R.id.customer_list);
        // The dial view is taken before the call is logged, so it belongs to the list as it was
        // built before the reload.
        View dial = row(leads, R.id.customerName, "Pooja Nair", R.id.call_linear);
        row(leads, R.id.customerName, "Sunil Verma", R.id.remark_linear).performClick();
        dialog().findViewById(R.id.number_busy).performClick();
        // The remark toast marks the point at which the reload has been triggered.
        await("the saved remark", () -> "Remark updated successfully".equals(ShadowToast.getTextOfLatestToast()));
        dial.performClick();
        // The older dial view still starts a dial intent, with Pooja Nair's number as a tel URI.
        assertEquals("tel:9713200002", shadowOf(board).getNextStartedActivity().getDataString());
    }

    @Test
    public void aCourseTheServerFailsToSaveIsToldToTheCaller() {
        Caller.signIn(Caller.CALLER).edit().putString("Caller_NUMBER", Caller.CALLER).commit();
        // A row in the failing table names course_update.php, which the test relies on to make the
        // course save fail.
        Store.insert("failing", Map.of("script", "course_update.php"));
        CallerDashboard board = open(CallerDashboard.class);
        row(board.findViewById(R.id.customer_list), R.id.customerName, "Sunil Verma", R.id.courseName).performClick();
        RecyclerView list = open(AllCourseList.class, awaitStart(AllCourseList.class)).findViewById(R.id.test_recycler);
        rows(list);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.linear).performClick();
        // The refusal toast is matched exactly, trailing space included.
        await("the refusal", () -> "Remark not updated ".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theFollowUpsStillFilterByTypeAfterACallIsLoggedThere() {
        Caller.signIn(Caller.CALLER).edit().putString("Caller_NUMBER", Caller.CALLER).commit();
        // Both leads get today's date in the day-month-year pattern, so both list on the
        // follow-ups' second tab.
        String today = LocalDate.now().format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
        for (String id : new String[] {"7001", "7002"}) {
            Store.update("leads", Map.of("follow_up_date", today, "follow_up_time", "05:00 PM"), "id", id);
        }
        CallerFollowUps followUps = open(CallerFollowUps.class);
        ((TabLayout) followUps.findViewById(R.id.tabLayout)).getTabAt(1).select();
        RecyclerView list = followUps.findViewById(R.id.customer_list);
        // Two rows, one for each lead given today's date.
        assertEquals(2, rows(list));

        // a follow-up logged for the hot lead reloads the list
        Object before = list.getAdapter();
        // Pooja Nair is the hot lead; logging a follow-up for her rebuilds the list.
        row(list, R.id.customerName, "Pooja Nair", R.id.remark_linear).performClick();
        dialog().findViewById(R.id.open).performClick();
        Dialog when = dialog();
        ((EditText) when.findViewById(R.id.note)).setText("Wants the weekend batch");
        when.findViewById(R.id.date_time_set).performClick();
        await("the reloaded list", () -> list.getAdapter() != before);
        // The new note replaces lead 7002's remark.
        assertEquals("Wants the weekend batch", lead("7002", "remark"));

        followUps.findViewById(R.id.filter_linear).performClick();
        // The cold filter, applied after the reload, leaves only Sunil Verma of the two rows.
        dialog().findViewById(R.id.cold_lead).performClick();
        assertEquals(1, rows(list));
        row(list, R.id.customerName, "Sunil Verma", R.id.remark_linear);
    }
}
