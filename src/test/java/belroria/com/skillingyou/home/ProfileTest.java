/*
 * Walks the profile, edit, about and account screens as the signed-in learner, checking both what
 * the screens show and what the learner's users row in Store holds afterwards. setUp opens the
 * account hub before every test, so each one starts from its entries. Saves finish in the
 * background and end with a toast, so the tests await the toast text before they read the Store.
 * Deleting the account and logging out both return to GetStarted, but only deleting removes the
 * row.
 */
package belroria.com.skillingyou.home;

import static belroria.com.skillingyou.home.Member.await;
import static belroria.com.skillingyou.home.Member.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import belroria.com.skillingyou.EditProfile;
import belroria.com.skillingyou.GetStarted;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.UserDashboard;
import belroria.com.skillingyou.UserProfile;
import belroria.com.skillingyou.activities.AboutUsActivity;
import belroria.com.skillingyou.activities.AboutUsSkillingyou;
import standin.server.Store;

/** The profile and its editing; the about and policy pages; log out and delete the account. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * The account hub opened in setUp; each test starts from one of its entries.
     */
    UserDashboard hub;

    @Before
    public void setUp() {
        Member.learner();
        hub = Member.hub();
    }

    @Test
    public void theProfileShowsTheStoredValuesAndEditingSavesThem() {
        hub.findViewById(R.id.profile).performClick();
        // Built through a controller so the test can pause and resume this same screen later.
        ActivityController<UserProfile> shown = Robolectric.buildActivity(UserProfile.class, Member.awaitStart(UserProfile.class)).setup();
        UserProfile profile = shown.get();
        TextView city = profile.findViewById(R.id.city);
        // The fields fill in after the server replies, so the city is awaited before any other
        // field is read.
        await("the profile", () -> city.getText().toString().equals("Pune"));
        assertEquals("Student", ((TextView) profile.findViewById(R.id.profession)).getText().toString());

        profile.findViewById(R.id.edit).performClick();
        Intent edit = Member.awaitStart(EditProfile.class);
        EditProfile form = open(EditProfile.class, edit);
        assertEquals("Ravi Kumar", ((EditText) form.findViewById(R.id.name)).getText().toString());
        ((EditText) form.findViewById(R.id.name)).setText("Ravi K. Sharma");
        ((TextView) form.findViewById(R.id.city)).setText("Nagpur");
        form.findViewById(R.id.save).performClick();
        await("the saved message", () -> "Data saved successfully.".equals(ShadowToast.getTextOfLatestToast()));
        // The save reached the user's row as well as the toast.
        assertEquals("Nagpur", Store.find("users", "mobile", Member.LEARNER).get("city"));

        // Pausing and resuming makes the profile reload, so the form's edits show up on this
        // earlier screen.
        shown.pause().resume();
        await("the changed profile", () -> city.getText().toString().equals("Nagpur"));
        assertEquals("Ravi K. Sharma", ((TextView) profile.findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void anEmailAnotherUserHasIsRefused() {
        // The form is opened directly, with an mList extra holding the user's name as a one-item
        // JSON list, which the form reads as the user's current details.
        Intent edit = new Intent(hub, EditProfile.class).putExtra("mList", "[{\"name\":\"Ravi Kumar\"}]");
        EditProfile form = open(EditProfile.class, edit);
        ((EditText) form.findViewById(R.id.emailid)).setText("meena@staff.example");
        // The address belongs to another seeded user, so the save is refused.
        form.findViewById(R.id.save).performClick();
        await("the refusal", () -> "User Already Exist".equals(ShadowToast.getTextOfLatestToast()));
        // The stored e-mail stays the learner's own.
        assertEquals("ravi.kumar@home.example", Store.find("users", "mobile", Member.LEARNER).get("email"));
    }

    @Test
    public void aPickedGenderIsSaved() {
        Intent edit = new Intent(hub, EditProfile.class).putExtra("mList", "[{\"name\":\"Ravi Kumar\"}]");
        EditProfile form = open(EditProfile.class, edit);
        // The female option is the only change before saving.
        form.findViewById(R.id.female).performClick();
        form.findViewById(R.id.save).performClick();
        await("the saved message", () -> "Data saved successfully.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Female", Store.find("users", "mobile", Member.LEARNER).get("gender"));
    }

    @Test
    public void policyPagesShowTheServersText() {
        hub.findViewById(R.id.about_us_linear).performClick();
        AboutUsActivity about = open(AboutUsActivity.class, Member.awaitStart(AboutUsActivity.class));
        about.findViewById(R.id.refund_policy).performClick();
        AboutUsSkillingyou page = open(AboutUsSkillingyou.class, Member.awaitStart(AboutUsSkillingyou.class));
        // The about screen passes the page's heading as an extra.
        assertEquals("Refund Policy", page.getIntent().getStringExtra("heading"));
        TextView text = page.findViewById(R.id.textterm);
        // The body text comes from the server after the page opens, hence the wait.
        await("the policy text", () -> text.getText().toString().contains("Refunds are made within 7 days"));
    }

    @Test
    public void deletingTheAccountRemovesItAndReturnsToGetStarted() {
        hub.findViewById(R.id.about_us_linear).performClick();
        AboutUsActivity about = open(AboutUsActivity.class, Member.awaitStart(AboutUsActivity.class));
        about.findViewById(R.id.delete_account).performClick();
        // The dialog only asks; its submit button is what deletes the account.
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        Member.awaitStart(GetStarted.class);
        // Deleting removes the whole row, unlike logging out below.
        assertNull(Store.find("users", "mobile", Member.LEARNER));
        // The stored mobile number is cleared, so the app no longer has a user signed in.
        assertEquals("", Member.prefs().getString("mobile_number_key", ""));
    }

    @Test
    public void loggingOutForgetsTheUserButKeepsTheAccount() {
        hub.findViewById(R.id.about_us_linear).performClick();
        AboutUsActivity about = open(AboutUsActivity.class, Member.awaitStart(AboutUsActivity.class));
        about.findViewById(R.id.logout_linear).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        Member.awaitStart(GetStarted.class);
        assertEquals("", Member.prefs().getString("mobile_number_key", ""));
        // After logging out the account row is still there, name and all.
        assertEquals("Ravi Kumar", Store.find("users", "mobile", Member.LEARNER).get("name"));
    }
}
