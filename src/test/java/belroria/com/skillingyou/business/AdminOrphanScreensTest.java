/*
 * Opens distributor and webinar screens directly, with the preferences their neighbouring screens
 * would leave. The KnowledgePartner test reads the page, then checks that joining opens
 * PersonalInformation and records its source. The NewDistributor test writes three preference keys
 * before opening the hub, then follows it to ShopDetails. The webinar test submits three times:
 * without a choice, with the first option, and again with the same number.
 */
package belroria.com.skillingyou.business;

import static belroria.com.skillingyou.business.Partner.await;
import static belroria.com.skillingyou.business.Partner.follow;
import static belroria.com.skillingyou.business.Partner.open;
import static belroria.com.skillingyou.business.Partner.text;
import static belroria.com.skillingyou.business.Partner.type;
import static org.junit.Assert.assertEquals;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.distributor.EnglishWebinarActivity;
import belroria.com.skillingyou.distributor.KnowledgePartner;
import belroria.com.skillingyou.distributor.NewDistributor;
import belroria.com.skillingyou.distributor.PersonalInformation;
import belroria.com.skillingyou.distributor.ShopDetails;
import standin.server.Store;

/** The screens nothing starts, opened as their neighbours would open them. */
@RunWith(RobolectricTestRunner.class)
public class AdminOrphanScreensTest {

    @Test
    public void theKnowledgePartnerPageShowsItsContentAndLeadsToTheFirstStep() {
        Partner.signIn(Admin.BUYER);
        KnowledgePartner page = open(KnowledgePartner.class);
        await("the page", () -> "Become a Knowledge Partner".equals(text(page, R.id.heading_txt)));
        assertEquals("Earn on every sale", text(page, R.id.heading2));
        // The page's pager is expected to hold exactly 2 pages.
        assertEquals(2, ((ViewPager) page.findViewById(R.id.viewPager_main)).getAdapter().getCount());
        page.findViewById(R.id.join_btn).performClick();
        follow(PersonalInformation.class);
        // The join button records "rkp" as Distributor_From, which later screens read to tell
        // where the sign-up started.
        assertEquals("rkp", Partner.prefs().getString("Distributor_From", ""));
    }

    @Test
    public void theEditHubShowsTheShopAndOpensItsSections() {
        Partner.signIn(Admin.ADMIN);
        // as AdminDashboard and a row of its distributor list (AdminDistributorListAdapter) leave them
        Partner.prefs().edit().putString("Distributor_From", "distributor").putString("Distributor_NUMBER", Partner.SHOP)
                .putString("tso_number_key", Partner.TSO).apply();
        // The hub loads the shop named by Distributor_NUMBER, so these keys must be written before
        // it opens.
        NewDistributor hub = open(NewDistributor.class);
        await("the shop", () -> "Kavita Computers".equals(text(hub, R.id.shop_name)));
        assertEquals("Kavita Singh", text(hub, R.id.owner_name));
        hub.findViewById(R.id.shop_details).performClick();
        // ShopDetails must show the same shop name that the hub showed.
        assertEquals("Kavita Computers", text(follow(ShopDetails.class), R.id.shop_name));
    }

    @Test
    public void aLearnerSignsUpForTheWebinarOnce() {
        Partner.signIn(Admin.BUYER);
        EnglishWebinarActivity form = open(EnglishWebinarActivity.class);
        type(form, R.id.customer_name, "Manoj Tiwari");
        type(form, R.id.mobile, Admin.BUYER);
        type(form, R.id.email, "manoj@learner.example");
        type(form, R.id.city, "Varanasi");
        form.findViewById(R.id.submit).performClick();
        // Without a chosen option, the submit is refused at once, with no await.
        assertEquals("Please choose option", ShadowToast.getTextOfLatestToast());
        RadioGroup answers = form.findViewById(R.id.radio_group);
        ((RadioButton) answers.getChildAt(0)).setChecked(true);  // "Yes, I will join the class"
        form.findViewById(R.id.submit).performClick();
        await("saved", () -> "Data saved successfully.".equals(ShadowToast.getTextOfLatestToast()));
        // Checking the first radio button is stored as join_class "yes".
        assertEquals("yes", Store.find("webinar_registrations", "mobile", Admin.BUYER).get("join_class"));
        // A third submit with the same mobile number is refused by the server rather than saved
        // twice.
        form.findViewById(R.id.submit).performClick();
        await("the refusal", () -> "User Already Exist".equals(ShadowToast.getTextOfLatestToast()));
    }
}
