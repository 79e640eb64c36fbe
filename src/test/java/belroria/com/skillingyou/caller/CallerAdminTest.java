/*
 * Drives the calling team's admin screens end to end under Robolectric, checking what each step
 * writes to the server's Store. Each test signs in through Caller, then moves between screens the
 * same way: a click, awaitStart for the activity class it launches, then open on that intent. List
 * rows are reached through Caller.row, which throws when no row shows the given text, so a bare
 * row call doubles as an assertion. Server work finishes asynchronously, so each write is awaited
 * on a Store lookup before its fields are checked. fill completes the add-caller form, including
 * its state and city picker screens, and CallerRulesTest reuses it.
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
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;

import belroria.com.skillingyou.MainActivity;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.allpaidcourse.AllCourseList;
import belroria.com.skillingyou.cropImagePackage.CropImage;
import belroria.com.skillingyou.cropImagePackage.CropImageActivity;
import belroria.com.skillingyou.distributor.AdminDashboard;
import belroria.com.skillingyou.plasmadonor.CityListActivity;
import belroria.com.skillingyou.plasmadonor.StateListActivity;
import standin.server.Store;

/** The calling team's admin, from the admin dashboard's caller tile. */
@RunWith(RobolectricTestRunner.class)
public class CallerAdminTest {

    /**
     * One long path through the admin's work: register a caller, upload his ID, switch him on,
     * view another caller's leads, then give a lead a course and close the sale. Later steps rely
     * on the store rows that earlier steps wrote.
     */
    @Test
    public void theAdminRegistersACallerSwitchesHimOnAndReviewsACallersSales() throws Exception {
        Caller.signIn(Caller.ADMIN);
        AdminDashboard dashboard = open(AdminDashboard.class);
        // The tile is polled with await rather than asserted at once, so the test tolerates it
        // turning visible after the dashboard opens.
        await("the caller tile", () -> dashboard.findViewById(R.id.caller_dash).getVisibility() == View.VISIBLE);
        dashboard.findViewById(R.id.caller_dash).performClick();
        // open gets the intent that awaitStart returns for the launched class, so the screen is
        // built from the intent the tile click actually started.
        CallerAdminDashboard admin = open(CallerAdminDashboard.class, awaitStart(CallerAdminDashboard.class));
        admin.findViewById(R.id.add_caller).performClick();
        AddCallerAdmin form = open(AddCallerAdmin.class, awaitStart(AddCallerAdmin.class));
        fill(form, "9713300001");
        form.findViewById(R.id.submit).performClick();
        // Submission is asynchronous, so the stored row is awaited first. The state and city come
        // from the picker screens that fill used, and a new caller is stored as PENDING until
        // switched on.
        await("the registered caller", () -> Store.find("callers", "mobile", "9713300001") != null);
        Map<String, Object> stored = Store.find("callers", "mobile", "9713300001");
        assertEquals("Maharashtra", stored.get("state"));
        assertEquals("Pune", stored.get("city"));
        assertEquals("PENDING", stored.get("status"));

        // the ID photo, cropped, uploaded for the new caller
        await("the document card", () -> form.findViewById(R.id.document_card).getVisibility() == View.VISIBLE);
        form.findViewById(R.id.document_front).performClick();
        // Tapping the front-of-ID slot launches the crop screen; its intent is kept so that a
        // result can be delivered for it.
        Intent crop = awaitStart(CropImageActivity.class);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "id-front.png");
        // A real 12 by 8 PNG is written to the cache directory because the crop result carries
        // only a file URI, which has to point at a readable image.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(12, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // receiveResult hands the form the crop result as if the crop screen had finished with
        // RESULT_OK.
        shadowOf(form).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, Uri.fromFile(photo)));
        // Saving in the preview dialog starts the upload; the caller's document_front field is
        // awaited next.
        dialog().findViewById(R.id.txt_view_save).performClick();
        await("the uploaded ID", () -> Store.find("callers", "mobile", "9713300001").get("document_front") != null);

        // the caller list: the new caller switched on, then one caller's dashboard
        admin.findViewById(R.id.caller_list).performClick();
        CallerListAdmin callers = open(CallerListAdmin.class, awaitStart(CallerListAdmin.class));
        RecyclerView list = callers.findViewById(R.id.caller_list_recycler);
        // Four rows: the three callers the seed holds (CallerRulesTest counts three in the store)
        // plus the one registered above.
        assertEquals(4, rows(list));
        // row returns the switch in the row whose number matches; the click turns the caller from
        // PENDING to ACTIVE.
        row(list, R.id.caller_number, "9713300001", R.id.switch_button).performClick();
        await("the caller switched on", () -> "ACTIVE".equals(Store.find("callers", "mobile", "9713300001").get("status")));
        row(list, R.id.caller_number, Caller.FARAH, R.id.card_admin).performClick();
        CallerDashboard farah = open(CallerDashboard.class, awaitStart(CallerDashboard.class));
        // No assertion is needed here: row throws unless Neha Singh is among Farah's leads.
        row(farah.findViewById(R.id.customer_list), R.id.customerName, "Neha Singh", R.id.mobile);
        // Farah's dashboard is finished before the admin dashboard is used again.
        farah.finish();

        // that caller's sales: a course for the open lead, then the sale closed
        admin.findViewById(R.id.sale_dashboard).performClick();
        CallerSaleDashboard sales = open(CallerSaleDashboard.class, awaitStart(CallerSaleDashboard.class));
        RecyclerView leads = sales.findViewById(R.id.customer_list);
        // The course cell of Neha Singh's lead opens the course list as a picker.
        row(leads, R.id.customerName, "Neha Singh", R.id.courseName).performClick();
        AllCourseList courses = open(AllCourseList.class, awaitStart(AllCourseList.class));
        RecyclerView offered = courses.findViewById(R.id.test_recycler);
        rows(offered);
        View first = offered.findViewHolderForAdapterPosition(0).itemView;
        // The first course's name is read before the tap, so that lead 7004's stored coursename
        // can be compared with it.
        String course = ((TextView) first.findViewById(R.id.course_name)).getText().toString();
        first.findViewById(R.id.linear).performClick();
        await("the sale's course", () -> course.equals(lead("7004", "coursename")));
        // The remark sheet's closed choice sets lead 7004's status to closed.
        row(leads, R.id.customerName, "Neha Singh", R.id.remark_linear).performClick();
        dialog().findViewById(R.id.closed).performClick();
        await("the closed sale", () -> "closed".equals(lead("7004", "status")));
        sales.findViewById(R.id.close_relative).performClick();
        CallerCloseList closed = open(CallerCloseList.class, awaitStart(CallerCloseList.class));
        RecyclerView sold = closed.findViewById(R.id.caller_list_recycler);
        // Two closed rows: the sale Farah closed earlier plus lead 7004, closed just above.
        assertEquals(2, rows(sold));
        row(sold, R.id.user_name, "Neha Singh", R.id.course_name);
    }

    /** A caller the admin registers and switches on gets home's Caller Dashboard entry and his leads. */
    @Test
    public void aCallerTheAdminSwitchedOnReachesHisLeadsFromHome() {
        Caller.signIn(Caller.ADMIN);
        // The form is opened directly, skipping the dashboards the first test walks through.
        AddCallerAdmin form = open(AddCallerAdmin.class);
        fill(form, "9713300002");
        form.findViewById(R.id.submit).performClick();
        await("the registered caller", () -> Store.find("callers", "mobile", "9713300002") != null);
        CallerListAdmin callers = open(CallerListAdmin.class,
                new Intent(RuntimeEnvironment.getApplication(), CallerListAdmin.class).putExtra("from", "0"));
        row(callers.findViewById(R.id.caller_list_recycler), R.id.caller_number, "9713300002", R.id.switch_button).performClick();
        await("the caller switched on", () -> "ACTIVE".equals(Store.find("callers", "mobile", "9713300002").get("status")));
        // the office hands him a lead (leads reach the server from outside the app)
        Store.insert("leads", Map.of("id", "7101", "customer_name", "Vikas Jain", "mobile", "9000071010", "coursename",
                "Spoken English", "remark", "Remark", "lead_type", "HOT", "assign_mobile", "9713300002", "status", "open"));

        // the new caller, on his own phone
        Caller.prefs().edit().clear().putString("mobile_number_key", "9713300002").putString("name", "Irfan Sheikh").apply();
        // Prefs were cleared and rewritten just above, so home reads the new caller's number and
        // name as the signed-in user.
        MainActivity home = open(MainActivity.class);
        MenuItem entry = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_caller_dashboard);
        // The drawer entry's visibility is awaited rather than asserted at once.
        await("the Caller Dashboard entry", entry::isVisible);
        // The selection listener is called with the menu item directly instead of opening the
        // drawer.
        home.onNavigationItemSelected(entry);
        CallerDashboard dashboard = open(CallerDashboard.class, awaitStart(CallerDashboard.class));
        row(dashboard.findViewById(R.id.customer_list), R.id.customerName, "Vikas Jain", R.id.mobile);
    }

    /** A follow-up the admin sets on a caller's sales dashboard is stored for the day and time picked. */
    @Test
    public void theAdminSetsAFollowUpForTheDayAndTimeHePicks() {
        // Caller_NUMBER decides whose leads the sales dashboard loads; commit writes it
        // synchronously, before the activity reads it.
        Caller.signIn(Caller.ADMIN).edit().putString("Caller_NUMBER", Caller.FARAH).commit();
        CallerSaleDashboard sales = open(CallerSaleDashboard.class);
        row(sales.findViewById(R.id.customer_list), R.id.customerName, "Neha Singh", R.id.remark_linear).performClick();
        dialog().findViewById(R.id.open).performClick();
        // The remark sheet's open choice brings up the follow-up dialog, which is now the latest
        // dialog.
        Dialog when = dialog();
        ((EditText) when.findViewById(R.id.note)).setText("Call on Monday");
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 2);
        // pickFollowUp confirms the date dialog, waits for the time dialog, then confirms 11:20
        // given in 24-hour values.
        pickFollowUp(when, day, 11, 20);
        Button save = when.findViewById(R.id.date_time_set);
        // The same dialog labels its save button for the admin.
        assertEquals("Save follow-up", save.getText().toString());
        save.performClick();
        // The expected date uses the day-month-year pattern with dashes that the lead's
        // follow_up_date holds.
        String chosen = new SimpleDateFormat("dd-MM-yyyy").format(day.getTime());
        await("the stored follow-up", () -> chosen.equals(lead("7004", "follow_up_date")));
        // 11:20 on the 24-hour clock is stored in 12-hour form with a marker: 11:20 AM.
        assertEquals("11:20 AM", lead("7004", "follow_up_time"));
    }

    /** The form filled in, with the state and city chosen in their pickers. */
    static void fill(AddCallerAdmin form, String mobile) {
        ((EditText) form.findViewById(R.id.first_name)).setText("Irfan");
        ((EditText) form.findViewById(R.id.last_name)).setText("Sheikh");
        ((EditText) form.findViewById(R.id.mobile)).setText(mobile);
        ((EditText) form.findViewById(R.id.emailid)).setText("irfan@caller.example");
        ((EditText) form.findViewById(R.id.address)).setText("5 FC Road");
        ((EditText) form.findViewById(R.id.pincode)).setText("411004");
        ((Spinner) form.findViewById(R.id.gender)).setSelection(1);
        form.findViewById(R.id.state_linear).performClick();
        // The state is chosen on a separate list screen; row returns the state text view, which is
        // the view that gets tapped.
        StateListActivity states = open(StateListActivity.class, awaitStart(StateListActivity.class));
        row(states.findViewById(R.id.state_list_recycler), R.id.state, "Maharashtra", R.id.state).performClick();
        form.findViewById(R.id.city_linear).performClick();
        // The city list opens only after the state is set, and it reuses the state list's recycler
        // and text ids.
        CityListActivity cities = open(CityListActivity.class, awaitStart(CityListActivity.class));
        row(cities.findViewById(R.id.state_list_recycler), R.id.state, "Pune", R.id.state).performClick();
        // The city field shows Pune only once the city screen has returned it to the form.
        assertEquals("Pune", ((TextView) form.findViewById(R.id.city)).getText().toString());
    }
}
