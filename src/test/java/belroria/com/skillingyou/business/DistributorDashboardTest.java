/*
 * Signs in the seeded shop and walks through the distributor dashboard's tiles. The first test
 * enters through MainActivity's drawer, which shows the Distributor item only for an active
 * distributor. It then checks the wallet and the preferences the dashboard stores, and opens each
 * tile, asserting row counts from the seed. It also files a support issue and opens the
 * certificate. The second test changes the bank account through the profile and checks that the
 * confirmation must match.
 */
package belroria.com.skillingyou.business;

import static belroria.com.skillingyou.business.Partner.await;
import static belroria.com.skillingyou.business.Partner.follow;
import static belroria.com.skillingyou.business.Partner.open;
import static belroria.com.skillingyou.business.Partner.rows;
import static belroria.com.skillingyou.business.Partner.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import belroria.com.skillingyou.DistributorCertificate;
import belroria.com.skillingyou.MainActivity;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.allpaidcourse.AllCourseListDistributor;
import belroria.com.skillingyou.distributor.BankDetails;
import belroria.com.skillingyou.distributor.BusinessSchool;
import belroria.com.skillingyou.distributor.DistributorDashboard;
import belroria.com.skillingyou.distributor.DistributorEarning;
import belroria.com.skillingyou.distributor.DistributorOffers;
import belroria.com.skillingyou.distributor.DistributorProfile;
import belroria.com.skillingyou.distributor.DtstributorSupportActivity;
import belroria.com.skillingyou.distributor.ShopDetails;
import standin.server.Store;

/** The distributor's dashboard and what its tiles open. */
@RunWith(RobolectricTestRunner.class)
public class DistributorDashboardTest {

    @Test
    public void theDashboardShowsTheWalletAndItsTilesOpenTheDistributorsData() {
        Partner.signIn(Partner.SHOP);
        MainActivity home = open(MainActivity.class);  // an Active distributor gets the drawer entry
        MenuItem entry = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_distributor);
        await("the Distributor entry", entry::isVisible);
        // The drawer's handler is called directly with the item, as a tap in the drawer would call
        // it.
        home.onNavigationItemSelected(entry);
        DistributorDashboard hub = follow(DistributorDashboard.class);
        // The fee is awaited separately from the wallet, since it is stored into the preferences
        // by the dashboard's own load.
        await("the wallet", () -> "1000".equals(text(hub, R.id.balance_total)));
        await("the fee", () -> "999".equals(Partner.prefs().getString("distributorFee", "")));
        // The coupon code is read without waiting, once the fee is in.
        assertEquals("SY30002", Partner.prefs().getString("Distributor_Coupon_code", ""));

        hub.findViewById(R.id.profile).performClick();
        DistributorProfile profile = follow(DistributorProfile.class);
        await("the record", () -> "SY30002".equals(text(profile, R.id.coupon_code)));
        profile.findViewById(R.id.shop_details).performClick();
        ShopDetails shop = follow(ShopDetails.class);
        assertEquals("Kavita Computers", text(shop, R.id.shop_name));
        assertEquals(View.GONE, shop.findViewById(R.id.button_linear).getVisibility());  // view mode

        hub.findViewById(R.id.course_list).performClick();  // the courses on sale, with the distributor's profit
        // Only a non-empty list is required, so the count does not depend on how many courses are
        // seeded.
        assertTrue(rows(follow(AllCourseListDistributor.class).findViewById(R.id.test_recycler)) > 0);
        hub.findViewById(R.id.sales).performClick();
        DistributorEarning earning = follow(DistributorEarning.class);
        assertEquals(1, rows(earning.findViewById(R.id.earning_recyclerview)));
        hub.findViewById(R.id.offers).performClick();
        assertEquals(1, rows(follow(DistributorOffers.class).findViewById(R.id.business_recycler)));
        hub.findViewById(R.id.business_school).performClick();
        assertEquals(1, rows(follow(BusinessSchool.class).findViewById(R.id.business_recycler)));

        hub.findViewById(R.id.support).performClick();
        DtstributorSupportActivity support = follow(DtstributorSupportActivity.class);
        ((Spinner) support.findViewById(R.id.select_issue)).setSelection(3);
        // Position 3 of the issue spinner is stored as issue_type "Wallet", which the Store lookup
        // below checks.
        Partner.type(support, R.id.edt_issue, "My wallet does not show the last recharge");
        support.findViewById(R.id.submit).performClick();
        await("the issue", () -> Store.find("distributor_issues", "mobile", Partner.SHOP, "issue_type", "Wallet") != null);

        // commit writes synchronously, so a course's name and mentor are in the preferences before
        // the certificate opens. The certificate must still ignore them.
        Partner.prefs().edit().putString("PaidCourseName", "Data Analysis").putString("mentor_name", "Nisha Kapoor").commit();  // a course opened last
        hub.findViewById(R.id.certificate).performClick();
        DistributorCertificate cert = follow(DistributorCertificate.class);
        // The certificate shows the distributor's own join date and name, "Distributor" as the
        // course, and no mentor.
        assertEquals("2024-01-10", text(cert, R.id.datte));
        assertEquals("Kavita Singh", text(cert, R.id.name));
        assertEquals("Distributor", text(cert, R.id.course_name));
        assertEquals(View.GONE, cert.findViewById(R.id.mentor_name).getVisibility());
    }

    /** An account number that the confirmation does not repeat is refused; the saved account stays. */
    @Test
    public void aBankAccountIsSavedOnlyWhenTheConfirmationMatches() {
        Partner.signIn(Partner.SHOP);
        DistributorDashboard hub = open(DistributorDashboard.class);
        hub.findViewById(R.id.profile).performClick();
        DistributorProfile profile = follow(DistributorProfile.class);
        await("the record", () -> "SY30002".equals(text(profile, R.id.coupon_code)));
        profile.findViewById(R.id.bank_details).performClick();
        BankDetails bank = follow(BankDetails.class);
        // The confirmation field is prefilled with the saved number, so changing only
        // account_number makes the two differ.
        assertEquals("001122334455", text(bank, R.id.confirm_account_number));  // prefilled
        Partner.type(bank, R.id.account_number, "001122334466");
        bank.findViewById(R.id.submit).performClick();
        // String.valueOf turns a null error into "null", so the assertion fails cleanly if no
        // error was set.
        assertEquals("account number not match", String.valueOf(((EditText) bank.findViewById(R.id.confirm_account_number)).getError()));
        // A refused submit keeps the screen open.
        assertFalse(bank.isFinishing());
        Partner.type(bank, R.id.confirm_account_number, "001122334466");
        bank.findViewById(R.id.submit).performClick();
        // The new number is saved once both fields match, and it reaches the stored distributor
        // record.
        await("the account saved", () -> "001122334466".equals(Partner.record(Partner.SHOP).get("accountNumber")));
    }
}
