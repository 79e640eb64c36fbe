/*
 * Walks through the job portal as a signed-in viewer: the home page shows jobs, job domains and a
 * slider, filters jobs by the search text, and leads through a category or a domain to a vacancy's
 * details. From there an application is sent through a dialog form, either typed or with a résumé
 * picked through a content chooser, and the Store is checked for the stored row. details() joins
 * the steps: it taps a row, opens the started JobDetails with the captured intent and waits for
 * the title, so it must be called while a list screen is showing. A second application to one
 * vacancy must be refused, leaving one row and the form open.
 */
package belroria.com.skillingyou.live;

import static belroria.com.skillingyou.live.Viewer.await;
import static belroria.com.skillingyou.live.Viewer.awaitStart;
import static belroria.com.skillingyou.live.Viewer.open;
import static belroria.com.skillingyou.live.Viewer.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import belroria.com.skillingyou.JobDetailsActivity;
import belroria.com.skillingyou.JobListActivity;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.job.JobCategoryDetails;
import belroria.com.skillingyou.job.JobDetails;
import belroria.com.skillingyou.job.JobDomainDetails;
import belroria.com.skillingyou.job.JobHomePage;
import standin.server.Store;

/** Finding a vacancy in the job portal and applying for it, with the form or a résumé. */
@RunWith(RobolectricTestRunner.class)
public class JobPortalTest {

    @Before
    public void setUp() {
        Viewer.signIn(Viewer.KIRAN);
    }

    /** The vacancy's details screen as the list's "view details" opens it. */
    private static JobDetails details(RecyclerView list, int row) {
        // The details screen gets the intent the tap started, so it holds that row's vacancy; the
        // title fills in after loading, hence the wait.
        Viewer.tapRow(list, row, R.id.view_details);
        JobDetails details = open(JobDetails.class, awaitStart(JobDetails.class));
        await("the vacancy", () -> ((TextView) details.findViewById(R.id.job_title)).getText().length() > 0);
        return details;
    }

    @Test
    public void aUserFindsAJobAndAppliesWithTheForm() {
        JobHomePage home = open(JobHomePage.class);
        RecyclerView jobs = home.findViewById(R.id.job_list);
        // Three jobs and two domains are expected on the home page before any filtering.
        assertEquals(3, rows(jobs));
        assertEquals(2, rows(home.findViewById(R.id.jobdomainrecyclerview)));
        ViewPager slider = home.findViewById(R.id.viewPager);
        // The slider's adapter is set after loading, so null is ruled out before its count of one
        // is checked.
        await("the slider", () -> slider.getAdapter() != null && slider.getAdapter().getCount() == 1);
        ((EditText) home.findViewById(R.id.edit_search)).setText("dev");
        // Typing "dev" narrows the job adapter to one item in place, without opening a new screen.
        assertEquals(1, jobs.getAdapter().getItemCount());

        // This opens the category named "Job", whose list is checked next.
        home.findViewById(R.id.job_linear).performClick();
        JobCategoryDetails category = open(JobCategoryDetails.class, awaitStart(JobCategoryDetails.class));
        RecyclerView list = category.findViewById(R.id.job_list);
        assertEquals(2, rows(list));   // the two open vacancies of category "Job"
        JobDetails details = details(list, 0);
        assertEquals("Android Developer", ((TextView) details.findViewById(R.id.job_title)).getText().toString());
        assertEquals("Java, Kotlin", ((TextView) details.findViewById(R.id.skill)).getText().toString());

        // The form without a résumé opens as a dialog with the mobile field already filled from
        // the signed-in user.
        details.findViewById(R.id.apply_job_without_resume).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        assertEquals(Viewer.KIRAN, ((EditText) form.findViewById(R.id.mobile)).getText().toString());
        ((EditText) form.findViewById(R.id.qualification)).setText("B.Tech");
        ((EditText) form.findViewById(R.id.address)).setText("12 MG Road, Pune");
        ((Spinner) form.findViewById(R.id.gender)).setSelection(1);
        // The details screen only finishes after a successful application, which is what the wait
        // observes.
        form.findViewById(R.id.submit_linear).performClick();
        await("the application", details::isFinishing);
        assertEquals("Applied for Android Developer", ShadowToast.getTextOfLatestToast());
        // The stored row is looked up by vacancy 701 and the applicant's mobile.
        Map<String, Object> stored = Store.find("job_applications", "vacancy_id", "701", "mobile", Viewer.KIRAN);
        // The name comes from the signed-in profile, not the form.
        assertEquals("Kiran Shah", stored.get("name"));
        // Spinner position 1 is stored as its text, "Male", not as the index.
        assertEquals("Male", stored.get("gender"));
    }

    @Test
    public void aResumeFromADomainIsStoredOnceAndASecondApplicationIsRefused() throws Exception {
        JobHomePage home = open(JobHomePage.class);
        // Row 1 of the domain list is the Marketing domain.
        Viewer.tapRow(home.findViewById(R.id.jobdomainrecyclerview), 1, R.id.job_domain_linear);   // Marketing
        JobDomainDetails domain = open(JobDomainDetails.class, awaitStart(JobDomainDetails.class));
        RecyclerView list = domain.findViewById(R.id.job_list);
        assertEquals(2, rows(list));
        JobDetails details = details(list, 0);
        assertEquals("Digital Marketing Intern", ((TextView) details.findViewById(R.id.job_title)).getText().toString());

        details.findViewById(R.id.apply_job_with_resume).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.address)).setText("4 Park Street, Delhi");
        form.findViewById(R.id.choose_file).performClick();
        // The chooser is started for a result, so it is read from the for-result queue rather than
        // with awaitStart.
        Intent pick = shadowOf(details).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File resume = File.createTempFile("kiran-resume", ".pdf");
        Files.write(resume.toPath(), "%PDF-1.4 Kiran Shah, B.Tech".getBytes());
        // Returning RESULT_OK with the file's URI as data stands for the user's pick; the form
        // then shows the file's name.
        shadowOf(details).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(resume)));
        assertEquals(resume.getName(), ((TextView) form.findViewById(R.id.txt_filename)).getText().toString());
        form.findViewById(R.id.submit_linear).performClick();
        await("the application", details::isFinishing);
        List<Map<String, Object>> stored = Store.findAll("job_applications", "vacancy_id", "702");
        assertEquals(1, stored.size());
        // The stored résumé field is the file's length in bytes: the 27 ASCII bytes written above
        // give "27".
        assertEquals(String.valueOf(resume.length()), stored.get(0).get("resume"));

        // the same vacancy again, with the form: refused, the form stays open
        JobDetails again = details(list, 0);
        // A new details screen for the same row, so the second attempt starts from an empty form.
        again.findViewById(R.id.apply_job_without_resume).performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        ((EditText) second.findViewById(R.id.qualification)).setText("B.Com");
        second.findViewById(R.id.submit_linear).performClick();
        // With the address empty, the form sets a field error and stays open before any request is
        // sent.
        assertEquals("Please enter your address", ((EditText) second.findViewById(R.id.address)).getError().toString());
        ((EditText) second.findViewById(R.id.address)).setText("4 Park Street, Delhi");
        ((Spinner) second.findViewById(R.id.gender)).setSelection(1);
        // Now complete, the form is sent and refused by the server for a repeat application to the
        // same vacancy.
        second.findViewById(R.id.submit_linear).performClick();
        await("the refusal", () -> "You have already applied for Digital Marketing Intern".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal, the dialog and the details screen both stay open, and no second row
        // is stored.
        assertTrue(second.isShowing());
        assertFalse(again.isFinishing());
        assertEquals(1, Store.findAll("job_applications", "vacancy_id", "702").size());
    }

    @Test
    public void theOlderJobListOpensAVacancy() {
        JobListActivity older = open(JobListActivity.class);
        RecyclerView list = older.findViewById(R.id.job_list_recyler);
        // The older list shows the same three jobs; row 2 holds the sales vacancy opened below.
        assertEquals(3, rows(list));
        Viewer.tapRow(list, 2, R.id.rrcard_viewww);
        JobDetailsActivity details = open(JobDetailsActivity.class, awaitStart(JobDetailsActivity.class));
        TextView title = details.findViewById(R.id.job_title);
        await("the vacancy", () -> title.getText().length() > 0);
        assertEquals("Sales Executive", title.getText().toString());
        // The location view shows the city after a fixed "Location- " label.
        assertEquals("Location- Mumbai", ((TextView) details.findViewById(R.id.job_location)).getText().toString());
    }

    @Test
    public void deletingTheSearchTextBringsBackEveryJob() {
        JobHomePage home = open(JobHomePage.class);
        RecyclerView jobs = home.findViewById(R.id.job_list);
        assertEquals(3, rows(jobs));
        EditText search = home.findViewById(R.id.edit_search);
        search.setText("dev");
        assertEquals(1, jobs.getAdapter().getItemCount());
        // Deleting through the Editable, as backspacing does, must also reset the filter; an empty
        // query brings back all three jobs.
        search.getText().delete(0, search.length());   // backspaced away, not the clear icon
        assertEquals(3, jobs.getAdapter().getItemCount());
    }
}
