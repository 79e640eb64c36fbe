/*
 * Drives the cash-referral invite and payout screens under Robolectric against a server store that
 * setUp seeds with two invitees of the signed-in aspirant, one of whom has a successful purchase.
 * The invite test checks the sign-up count and the links to the terms and payout screens. The
 * payout tests check two things: the earned balance is paid out once and is then zero on the
 * server, and a confirmation that does not match stops the request before any payout row is
 * written.
 */
package belroria.com.skillingyou.govprep;

import static belroria.com.skillingyou.govprep.Aspirant.await;
import static belroria.com.skillingyou.govprep.Aspirant.awaitNext;
import static belroria.com.skillingyou.govprep.Aspirant.open;
import static belroria.com.skillingyou.govprep.Aspirant.rows;
import static belroria.com.skillingyou.govprep.Aspirant.target;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import belroria.com.skillingyou.R;
import standin.server.Store;

/** The Paytm-cash referral screens (nothing in the program opens InviteAndGetPaytmCash; a test does). */
@RunWith(RobolectricTestRunner.class)
public class ReferralCashTest {

    @Before
    public void setUp() {
        // Sign-in comes first because the invitee rows below put Aspirant.MOBILE in referred_uid,
        // and that is the account whose screens the tests open.
        Aspirant.signIn();
        // two friends signed up from the aspirant's "PAYTM CASH" invite link; one of them bought a course
        invitee("9822200101", "Ravi");
        invitee("9822200102", "Sara");
        // Only the first invitee's number gets a purchase, which gives two sign-ups but one buyer:
        // that is why the count is 2 and the balance is 150 later. Copying Map.of into a
        // LinkedHashMap gives a mutable row with a fixed key order.
        Map<String, Object> bought = new LinkedHashMap<>(Map.of("mobile", "9822200101", "course", "SSC CGL",
                "amount", "299", "status", "success"));
        Store.insert("purchases", bought);
    }

    /**
     * Each invitee row carries the aspirant's number as referred_uid and the cash refer_type. Its
     * mobile is the key that the purchase row in setUp uses to tie a purchase to an invitee.
     */
    private static void invitee(String mobile, String name) {
        Store.insert("users", new LinkedHashMap<>(Map.of("mobile", mobile, "name", name,
                "referred_uid", Aspirant.MOBILE, "refer_type", "PAYTM CASH")));
    }

    @Test
    public void inviteScreenCountsSignUpsAndOpensTermsAndPayout() {
        InviteAndGetPaytmCash invite = open(InviteAndGetPaytmCash.class);
        TextView total = invite.findViewById(R.id.total_download);
        // Both invitees count, buyer or not, so the label reads (Total : 2) and the list holds two
        // rows.
        await("invite count", () -> total.getText().toString().equals("(Total : 2)"));
        assertEquals(2, rows(invite.findViewById(R.id.download_list)));

        invite.findViewById(R.id.terms_condition).performClick();
        // The terms screen is opened from the intent that the click produced. Its course clause
        // must be visible and must quote the Rs 150 that one buying invitee earns.
        PaytmCashTermActivity terms = open(PaytmCashTermActivity.class, awaitNext("terms"));
        TextView course = terms.findViewById(R.id.terms_condition_course);
        assertEquals(View.VISIBLE, course.getVisibility());
        assertTrue(course.getText().toString().contains("Rs 150"));

        invite.findViewById(R.id.paytm_payout).performClick();
        // Only the target class of the payout intent is checked here; the next tests exercise the
        // payout screen itself.
        assertEquals(PayoutPaytmCashRefer.class.getName(), target(awaitNext("payout")));
    }

    @Test
    public void payoutSendsTheEarnedCashAndListsTheTransaction() {
        PayoutPaytmCashRefer payout = open(PayoutPaytmCashRefer.class);
        TextView balance = payout.findViewById(R.id.balance_total);
        // one invited friend bought a course: Rs 150
        await("balance", () -> balance.getText().toString().equals("150"));
        ((EditText) payout.findViewById(R.id.mobile)).setText("meena@upi");
        ((EditText) payout.findViewById(R.id.con_mobile)).setText("meena@upi");
        ((CheckBox) payout.findViewById(R.id.terms_condition_check)).setChecked(true);
        // All three inputs are set before the click: the address, a matching confirmation and the
        // ticked terms box. The click itself only raises a dialog, and the payout is sent from
        // that dialog's submit button.
        payout.findViewById(R.id.submit_txt).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.submit).performClick();

        // After the confirm, the balance goes from 150 to 0. Exactly one payout row must hold the
        // full 150 and the entered address, and the submit button must be left disabled.
        await("payout", () -> balance.getText().toString().equals("0"));
        List<Map<String, Object>> paid = Store.findAll("gp_payouts", "mobile", Aspirant.MOBILE);
        assertEquals(1, paid.size());
        assertEquals("150", paid.get(0).get("amount"));
        assertEquals("meena@upi", paid.get(0).get("paytm_number"));
        assertFalse(payout.findViewById(R.id.submit_txt).isEnabled());

        // the recent transactions tab lists it; the server has nothing more to pay
        TabLayout tabs = payout.findViewById(R.id.tabLayout);
        // Tab index 1 is the recent transactions tab, and its list must hold the single payout.
        tabs.getTabAt(1).select();
        assertEquals(1, rows(payout.findViewById(R.id.earning_recyclerview)));
        // A fresh screen loads the balance again, so a 0 here comes from the server's state and
        // not from the first screen's label.
        PayoutPaytmCashRefer again = open(PayoutPaytmCashRefer.class);
        TextView left = again.findViewById(R.id.balance_total);
        await("balance after payout", () -> left.getText().toString().equals("0"));
    }

    @Test
    public void mismatchedUpiIdIsRefusedBeforeAnythingIsSent() {
        PayoutPaytmCashRefer payout = open(PayoutPaytmCashRefer.class);
        TextView balance = payout.findViewById(R.id.balance_total);
        // Waiting for 150 first makes sure the screen has loaded its balance before the form is
        // filled.
        await("balance", () -> balance.getText().toString().equals("150"));
        ((EditText) payout.findViewById(R.id.mobile)).setText("meena@upi");
        EditText confirm = payout.findViewById(R.id.con_mobile);
        // The confirmation differs from the address by one trailing character, which is enough to
        // fail the match.
        confirm.setText("meena@up");
        ((CheckBox) payout.findViewById(R.id.terms_condition_check)).setChecked(true);
        payout.findViewById(R.id.submit_txt).performClick();
        // The refusal shows as an error on the confirmation field, and the empty payout table
        // shows that nothing reached the server.
        assertEquals("UPI ID not matched", String.valueOf(confirm.getError()));
        assertTrue(Store.findAll("gp_payouts", "mobile", Aspirant.MOBILE).isEmpty());
    }
}
