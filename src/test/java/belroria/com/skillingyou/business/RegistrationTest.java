/*
 * Drives the distributor registration screens under Robolectric against the server data Store
 * holds, and checks both the screens and the stored records. Each test first calls Partner.signIn,
 * whose switchTo clears the prefs, so any extra prefs a screen expects are written after it.
 * Screens are reached with follow, which opens the activity the app last started of that type, so
 * a click must come before the follow that picks up its target. A customer with a referral code
 * goes from home through four steps to a partner code by SMS; a TSO goes through the same steps
 * plus bank details, and the last tests cover stale form data and what the server refuses.
 */
package belroria.com.skillingyou.business;

import static belroria.com.skillingyou.business.Partner.await;
import static belroria.com.skillingyou.business.Partner.follow;
import static belroria.com.skillingyou.business.Partner.open;
import static belroria.com.skillingyou.business.Partner.record;
import static belroria.com.skillingyou.business.Partner.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import belroria.com.skillingyou.MainActivity;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.distributor.BankDetails;
import belroria.com.skillingyou.distributor.DistributorAddress;
import belroria.com.skillingyou.distributor.DistributorList;
import belroria.com.skillingyou.distributor.DistributorMobile;
import belroria.com.skillingyou.distributor.TSODashboard;
import belroria.com.skillingyou.distributor.OwnerDocument;
import belroria.com.skillingyou.distributor.PersonalInformation;
import belroria.com.skillingyou.distributor.ShopDetails;
import standin.server.Sms;
import standin.server.Store;

/** The five registration steps, by a knowledge partner and by a TSO. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    @Test
    public void aKnowledgePartnerRegistersStepByStep() throws Exception {
        // The referral code must be written after signIn, because switchTo inside it clears the
        // prefs; commit rather than apply makes it stored before the home screen is opened.
        Partner.signIn(Partner.CUSTOMER).edit().putString("refer_code", "9000000000").commit();  // as Splash saves the link
        // No click is made here: the home screen is expected to start the first registration step
        // by itself, and the follow below fails if it does not.
        open(MainActivity.class);
        PersonalInformation personal = follow(PersonalInformation.class);
        type(personal, R.id.name, "Pooja Yadav");
        type(personal, R.id.email, "pooja@learner.example");
        type(personal, R.id.mobile, Partner.CUSTOMER);
        type(personal, R.id.dob, "01/01/1995");
        ((Spinner) personal.findViewById(R.id.gender)).setSelection(2);
        ((Spinner) personal.findViewById(R.id.profession)).setSelection(1);
        personal.findViewById(R.id.register).performClick();

        DistributorAddress address = follow(DistributorAddress.class);
        // Saving the first step alone creates the distributor record, marked InProcess until the
        // later steps finish.
        assertEquals("InProcess", record(Partner.CUSTOMER).get("status"));
        address.findViewById(R.id.register).performClick();  // nothing filled: refused on the form
        // getError is a CharSequence, so String.valueOf turns it into text; a missing error would
        // read as the string null and fail the match.
        assertEquals("Please enter address1", String.valueOf(((EditText) address.findViewById(R.id.address1)).getError()));
        type(address, R.id.address1, "7 Gandhi Nagar");
        type(address, R.id.city, "Agra");
        type(address, R.id.state, "Uttar Pradesh");
        type(address, R.id.landmark, "Near the temple");
        address.findViewById(R.id.register).performClick();

        ShopDetails shop = follow(ShopDetails.class);
        // Each step's save is checked once the next screen has started: here the city from the
        // address step.
        assertEquals("Agra", record(Partner.CUSTOMER).get("city"));
        // pickPhoto answers the crop screen with a small JPEG file and taps Save in the preview
        // dialog; the upload finishes later, hence the wait on photoFront.
        Partner.pickPhoto(shop, R.id.shop_front);
        await("the uploaded shop photo", () -> record(Partner.CUSTOMER).get("photoFront") != null);
        type(shop, R.id.shop_name, "Pooja Books");
        shop.findViewById(R.id.submit).performClick();

        OwnerDocument documents = follow(OwnerDocument.class);
        assertEquals("Pooja Books", record(Partner.CUSTOMER).get("shopName"));
        type(documents, R.id.aadhar_number, "432143214321");
        type(documents, R.id.pan_number, "PQRSX6789Z");
        documents.findViewById(R.id.submit).performClick();
        // For a partner registering themself the documents step is the last one: the server sends
        // the partner code by SMS, and the text must hold the coupon saved on the record.
        await("the partner code by SMS", () -> Sms.last(Partner.CUSTOMER) != null);
        assertTrue(Sms.last(Partner.CUSTOMER).contains((String) record(Partner.CUSTOMER).get("coupon")));
        // The closing dialog is found by its message view, passing over the progress dialog; its
        // submit leads back to the home screen.
        Partner.dialogWith(R.id.message).findViewById(R.id.submit).performClick();
        assertNotNull(Partner.awaitStart(MainActivity.class));
    }

    @Test
    public void aTsoFindsADistributorAndRegistersANewOne() {
        // The first lookup uses a number that already has a record, so the personal step opens
        // filled from it; the second uses a number with no seeded record.
        Partner.signIn(Partner.TSO);
        TSODashboard hub = open(TSODashboard.class);
        hub.findViewById(R.id.new_distributor).performClick();
        DistributorMobile number = follow(DistributorMobile.class);
        type(number, R.id.mobile, Partner.UNPAID);
        number.findViewById(R.id.next).performClick();
        assertEquals("Deepak Jha", Partner.text(follow(PersonalInformation.class), R.id.name));  // prefilled

        String mobile = "9812345670";
        // The dashboard is still open under the started screens, so its button can be tapped again
        // for a second lookup.
        hub.findViewById(R.id.new_distributor).performClick();
        number = follow(DistributorMobile.class);
        type(number, R.id.mobile, mobile);
        number.findViewById(R.id.next).performClick();
        PersonalInformation personal = follow(PersonalInformation.class);
        // The looked-up number is carried into the personal form, where the remaining fields are
        // typed in.
        assertEquals(mobile, Partner.text(personal, R.id.mobile));
        type(personal, R.id.name, "Manoj Gupta");
        type(personal, R.id.email, "manoj@shop.example");
        type(personal, R.id.dob, "05/06/1985");
        ((Spinner) personal.findViewById(R.id.gender)).setSelection(1);
        ((Spinner) personal.findViewById(R.id.profession)).setSelection(1);
        personal.findViewById(R.id.register).performClick();
        DistributorAddress address = follow(DistributorAddress.class);
        type(address, R.id.address1, "3 Civil Lines");
        type(address, R.id.city, "Agra");
        type(address, R.id.state, "Uttar Pradesh");
        type(address, R.id.landmark, "Near the post office");
        address.findViewById(R.id.register).performClick();
        ShopDetails shop = follow(ShopDetails.class);
        type(shop, R.id.shop_name, "Manoj Mobiles");
        shop.findViewById(R.id.submit).performClick();
        OwnerDocument documents = follow(OwnerDocument.class);
        type(documents, R.id.aadhar_number, "567856785678");
        type(documents, R.id.pan_number, "LMNOP4321K");
        documents.findViewById(R.id.submit).performClick();
        // Registered by a TSO, the flow continues past documents to bank details, the fifth step,
        // which the partner's own flow did not reach.
        BankDetails bank = follow(BankDetails.class);
        type(bank, R.id.bank_name, "Punjab National Bank");
        type(bank, R.id.bank_branch, "Agra Cantt");
        type(bank, R.id.customer_name, "Manoj Gupta");
        type(bank, R.id.account_number, "99887766");
        // The account number is typed twice so the confirmation field holds the same digits.
        type(bank, R.id.confirm_account_number, "99887766");
        type(bank, R.id.ifsc_code, "PUNB0012300");
        bank.findViewById(R.id.submit).performClick();
        // A saved bank step finishes its screen, so isFinishing marks the save; the record must
        // then read Live and name the TSO who registered it.
        await("the bank step saved", bank::isFinishing);
        assertEquals("Live", record(mobile).get("status"));
        assertEquals(Partner.TSO, record(mobile).get("tso_number"));

        hub.findViewById(R.id.my_distributor).performClick();
        RecyclerView list = follow(DistributorList.class).findViewById(R.id.distributor_list);
        // This TSO has two seeded distributors, as the drawer test counts, so the new one makes
        // three rows.
        assertEquals(3, Partner.rows(list));
        Partner.tapRow(list, R.id.shop_name, "Manoj Mobiles", R.id.card_distributor);  // to edit it
        // Tapping a row opens the personal step filled from that distributor's record, for
        // editing.
        assertEquals("Manoj Gupta", Partner.text(follow(PersonalInformation.class), R.id.name));
    }

    /** A second number looked up on the same screen opens an empty form, not the first number's record. */
    @Test
    public void aSecondLookupDoesNotCarryTheFirstDistributorsDetails() {
        Partner.signIn(Partner.TSO);
        // DistributorMobile is opened once and reused for both lookups, so anything it kept from
        // the first number would show in the second form.
        DistributorMobile number = open(DistributorMobile.class);
        type(number, R.id.mobile, Partner.UNPAID);
        number.findViewById(R.id.next).performClick();
        // Only the start is awaited; the first form is never opened, and typing goes on in the
        // same lookup screen.
        Partner.awaitStart(PersonalInformation.class);  // Deepak Jha's record; the TSO comes back
        type(number, R.id.mobile, "9812345670");
        number.findViewById(R.id.next).performClick();
        PersonalInformation personal = follow(PersonalInformation.class);
        assertEquals("9812345670", Partner.text(personal, R.id.mobile));
        // An empty name shows nothing was carried over from the first number's record.
        assertEquals("", Partner.text(personal, R.id.name));
    }

    /** A shop of the TSO's list whose details come back empty opens an empty form, not the shop tapped before. */
    @Test
    public void aShopWithoutDetailsDoesNotShowTheShopTappedBefore() {
        Partner.signIn(Partner.TSO);
        RecyclerView list = open(DistributorList.class).findViewById(R.id.distributor_list);
        // The first tap loads a shop that has details; the other shop's row stays in the list
        // after the update below, as the list is not opened again.
        Partner.tapRow(list, R.id.shop_name, "Kavita Computers", R.id.card_distributor);
        assertEquals("Kavita Singh", Partner.text(follow(PersonalInformation.class), R.id.name));
        Store.update("distributors", Map.of("tso_number", "9833300009"), "mobile", Partner.UNPAID);  // moved to another TSO
        Partner.tapRow(list, R.id.shop_name, "Deepak Mobiles", R.id.card_distributor);
        // With the record moved to another TSO its details come back empty for this TSO, and the
        // form must not keep the previous shop's name.
        assertEquals("", Partner.text(follow(PersonalInformation.class), R.id.name));
    }

    @Test
    public void aTsoOpensTheDashboardFromTheHomeDrawer() {
        Partner.signIn(Partner.TSO);
        MainActivity home = open(MainActivity.class);
        MenuItem entry = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_tso);
        // The entry is awaited until visible, then selected by calling the activity's listener
        // directly instead of opening the drawer.
        await("the TSO Dashboard entry", entry::isVisible);
        home.onNavigationItemSelected(entry);
        follow(TSODashboard.class).findViewById(R.id.my_distributor).performClick();
        // Two rows: the distributors seeded under this TSO.
        assertEquals(2, Partner.rows(follow(DistributorList.class).findViewById(R.id.distributor_list)));
    }

    /** What the server refuses: a bad Aadhaar number, a TSO not (or no longer) active, another TSO's shop. */
    @Test
    public void theServerRefusesBadDocumentsAndOthersShops() {
        // Written after signIn so they survive its clearing of prefs; they make OwnerDocument work
        // for this TSO on the unpaid distributor's record.
        Partner.signIn(Partner.TSO).edit().putString("Distributor_From", "tso")
                .putString("Distributor_NUMBER", Partner.UNPAID).commit();  // as DistributorMobile leaves them
        // Opened directly with intent, which supplies the mList extra these screens are given.
        OwnerDocument documents = open(OwnerDocument.class, intent(OwnerDocument.class));
        // A four-digit Aadhaar number passes the form but the server refuses it: the toast shows
        // and the record keeps no aadharNumber.
        type(documents, R.id.aadhar_number, "1234");
        type(documents, R.id.pan_number, "ABCDE1234F");
        documents.findViewById(R.id.submit).performClick();
        await("the refusal", () -> "Something went wrong ,Please try again..".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(record(Partner.UNPAID).get("aadharNumber"));

        Store.update("tsos", Map.of("activate", "no"), "tso_number", Partner.TSO);  // the admin switched the TSO off
        // With the TSO inactive, a new number's first step is refused and no record is created for
        // it.
        registerPersonal("9812300009");
        await("the refusal", () -> "Something went wrong ,Please try again..".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(record("9812300009"));

        // The customer is stored as an active TSO, then switchTo signs them in with the server
        // data kept; switchTo clears prefs, so Distributor_From is set again after it.
        Store.insert("tsos", Map.of("tso_number", Partner.CUSTOMER, "tso_name", "Pooja Yadav", "activate", "yes"));
        Partner.switchTo(Partner.CUSTOMER).edit().putString("Distributor_From", "tso").commit();  // a TSO as well now
        registerPersonal(Partner.SHOP);  // Rahul's shop
        await("the refusal", () -> "User Already Exist".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal leaves the other TSO's record as it was; the name typed by registerPersonal
        // is not saved.
        assertEquals("Kavita Singh", record(Partner.SHOP).get("name"));
    }

    /**
     * Builds an explicit intent for the screen with mList set to the text of an empty JSON array.
     */
    static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("mList", "[]");
    }

    /** The first step filled for the number, and saved. */
    static void registerPersonal(String mobile) {
        // Fills every field of the first step with fixed values and saves; only the mobile varies,
        // and the caller awaits the outcome.
        PersonalInformation personal = open(PersonalInformation.class, intent(PersonalInformation.class));
        type(personal, R.id.name, "Someone Else");
        type(personal, R.id.email, "someone@shop.example");
        type(personal, R.id.mobile, mobile);
        type(personal, R.id.dob, "01/01/1990");
        ((Spinner) personal.findViewById(R.id.gender)).setSelection(1);
        ((Spinner) personal.findViewById(R.id.profession)).setSelection(1);
        personal.findViewById(R.id.register).performClick();
    }
}
