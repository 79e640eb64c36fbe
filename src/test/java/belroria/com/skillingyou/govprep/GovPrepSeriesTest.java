/*
 * Covers the govprep dashboard's series and daily tests and the purchase of a series. The tests
 * browse categories to mock lists, daily tests and current affairs. They also drive the order
 * summary with full, partial and unknown coupons, unlock a series through invited friends, and
 * reopen a past attempt's result and solutions. Purchases and attempts are kept in the server
 * Store, which the tests seed with insert and check with find. A full coupon or enough invites
 * adds a purchase row, while a partial coupon only lowers the price shown. orderSummary sets the
 * preferences the buy button would leave, so each coupon test starts from a price of 299 and an
 * MRP of 499.
 */
package belroria.com.skillingyou.govprep;

import static belroria.com.skillingyou.govprep.Aspirant.await;
import static belroria.com.skillingyou.govprep.Aspirant.awaitNext;
import static belroria.com.skillingyou.govprep.Aspirant.open;
import static belroria.com.skillingyou.govprep.Aspirant.row;
import static belroria.com.skillingyou.govprep.Aspirant.rows;
import static belroria.com.skillingyou.govprep.Aspirant.target;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.icegreen.greenmail.util.GreenMail;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import belroria.com.skillingyou.PaymentOption;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.testseries.CurrentListActivity;
import belroria.com.skillingyou.testseries.TodayCurrentActivity;
import belroria.com.skillingyou.testseries.TodayMocktestActivity;
import standin.server.Store;

/** Browsing exam prep, the daily tests, buying a series, unlocking it by invites, past attempts. */
@RunWith(RobolectricTestRunner.class)
public class GovPrepSeriesTest {

    @Before
    public void setUp() {
        Aspirant.signIn();
    }

    /**
     * Reads the text of one view in a row; the list must already be filled by rows.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    @Test
    public void dashboardShowsTheServersSeriesAndOpensSubCategoriesOrMocks() {
        GovtPrepDashBoard home = open(GovtPrepDashBoard.class);
        // the free-series rows hold buttons with the grid's id, so the grid is taken as the screen holds it
        RecyclerView grid = ReflectionHelpers.getField(home, "test_series_category");
        // There are two series: SSC CGL opens a sections page, and the second series goes straight
        // to its mocks.
        assertEquals(2, rows(grid));
        assertEquals("SSC CGL", text(grid, 0, R.id.test_series_name));
        assertEquals(1, rows(home.findViewById(R.id.free_testseries_recycler)));
        assertEquals(1, rows(home.findViewById(R.id.video_classes_recycler)));

        row(grid, 0).findViewById(R.id.linear_main).performClick();
        Intent toOptions = awaitNext("the series page");
        assertEquals(GovtPrepOptionDetails.class.getName(), target(toOptions));
        // The sections list reuses the test_series_category id of the dashboard's grid.
        RecyclerView sections = open(GovtPrepOptionDetails.class, toOptions).findViewById(R.id.test_series_category);
        assertEquals(2, rows(sections));
        row(sections, 0).findViewById(R.id.linear_main).performClick();
        Intent toMocks = awaitNext("the mock list");
        assertEquals(MockTestActivity.class.getName(), target(toMocks));
        // The section's click carries the series code on to the mock list.
        assertEquals("SSC01", toMocks.getStringExtra("test_code"));

        // The second series skips the sections page, and its click starts MockTestActivity
        // directly with code BNK01.
        row(grid, 1).findViewById(R.id.linear_main).performClick();
        Intent direct = awaitNext("the free series' mocks");
        assertEquals(MockTestActivity.class.getName(), target(direct));
        assertEquals("BNK01", direct.getStringExtra("test_code"));
    }

    @Test
    public void dailyMockAndCurrentAffairsTestsLeadToTheTestFlow() {
        GovtPrepDashBoard home = open(GovtPrepDashBoard.class);
        // card_affairs opens the daily test list showing the current affairs test.
        home.findViewById(R.id.card_affairs).performClick();
        Intent toDaily = awaitNext("the daily tests");
        assertEquals(TodayMocktestActivity.class.getName(), target(toDaily));
        RecyclerView tests = open(TodayMocktestActivity.class, toDaily).findViewById(R.id.today_mocktest);
        assertEquals(1, rows(tests));
        assertEquals("Current Affairs Test", text(tests, 0, R.id.test_series_name));
        row(tests, 0).findViewById(R.id.linear_main).performClick();
        assertEquals(TestInstruction.class.getName(), target(awaitNext("the instructions")));
        // Opening the test stores that test's code in preferences under mocktestcode.
        assertEquals("DAYCA1", Aspirant.prefs().getString("mocktestcode", ""));

        // card_word opens the same activity, this time listing the daily mock.
        home.findViewById(R.id.card_word).performClick();
        RecyclerView mocks = open(TodayMocktestActivity.class, awaitNext("the daily mocks")).findViewById(R.id.today_mocktest);
        // The row count is read only to wait for the list before its first row is inspected.
        rows(mocks);
        assertEquals("Daily Mock", text(mocks, 0, R.id.test_series_name));
    }

    @Test
    public void todaysCurrentAffairsListTheItemsOfADay() {
        open(GovtPrepDashBoard.class).findViewById(R.id.card_word_today).performClick();
        Intent toDays = awaitNext("the days");
        assertEquals(TodayCurrentActivity.class.getName(), target(toDays));
        RecyclerView days = open(TodayCurrentActivity.class, toDays).findViewById(R.id.today_current_affairs);
        assertEquals(2, rows(days));
        // Tapping the first day opens that day's items, two of them in the seeded data.
        row(days, 0).findViewById(R.id.card_image).performClick();
        Intent toItems = awaitNext("the day's items");
        assertEquals(CurrentListActivity.class.getName(), target(toItems));
        RecyclerView items = open(CurrentListActivity.class, toItems).findViewById(R.id.today_current_affairs);
        assertEquals(2, rows(items));
        assertEquals("The central bank kept the repo rate unchanged.", text(items, 0, R.id.current_affairs));
    }

    /** TestSeriesOrderSummary as MockTestActivity's buy button opens it. */
    private static TestSeriesOrderSummary orderSummary() {
        Aspirant.prefs().edit().putString("TestSERIESPRICE", "299").putString("TestSERIESMRP", "499")
                .putString("TestSERIESCATEGORY", "SSC CGL").putString("TestCode", "SSC01").apply();
        // mList and from are the extras the mock list's buy button passes.
        return open(TestSeriesOrderSummary.class, new Intent().putExtra("mList", "1").putExtra("from", "mock"));
    }

    private static void applyCoupon(TestSeriesOrderSummary order, String code) {
        ((EditText) order.findViewById(R.id.coupon_code)).setText(code);
        // Applying a coupon is asynchronous, so callers await its effect on the screen.
        order.findViewById(R.id.button_apply).performClick();
    }

    @Test
    public void aFullCouponActivatesTheSeriesWithoutPayment() {
        // startMail gives a GreenMail server to catch the activation mail; the test stops it once
        // the mail is counted.
        GreenMail mail = Aspirant.startMail();
        TestSeriesOrderSummary order = orderSummary();
        // Before any coupon, SGST is half of 18% of 299: 299 × 0.09 = 26.91.
        assertEquals("₹ 26.91", ((TextView) order.findViewById(R.id.sgst)).getText().toString());
        applyCoupon(order, "SSCFREE");
        TextView pay = order.findViewById(R.id.pay_now);
        // A full coupon turns the pay button's label to SUBMIT, since nothing is left to pay.
        await("the coupon", () -> "SUBMIT".equals(pay.getText().toString()));
        pay.performClick();
        // Submitting saves a purchase with status success for this aspirant and course.
        await("the activation", () -> Store.find("purchases", "mobile", Aspirant.MOBILE, "course", "SSC CGL",
                "status", "success") != null);
        await("the thank-you popup", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.close) != null);
        // Exactly one activation mail must arrive.
        await("the activation mail", () -> mail.getReceivedMessages().length == 1);
        mail.stop();
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        // Closing the thank-you popup returns to the dashboard.
        assertEquals(GovtPrepDashBoard.class.getName(), target(awaitNext("the dashboard")));

        // the series' mocks now open
        RecyclerView mocks = MockTestFlowTest.mocks("SSC CGL", "SSC01", "299").findViewById(R.id.mocktest_recycler);
        // The list is filled before its first mock is tapped.
        rows(mocks);
        row(mocks, 0).findViewById(R.id.take_test).performClick();
        // With the purchase saved, taking the series' first mock now reaches the instructions.
        assertEquals(TestInstruction.class.getName(), target(awaitNext("the instructions")));
    }

    @Test
    public void aPartCouponLowersThePriceAndPaymentGoesToThePaymentOptions() {
        TestSeriesOrderSummary order = orderSummary();
        applyCoupon(order, "SSC20");
        TextView taxable = order.findViewById(R.id.taxable_amount);
        // SSC20 takes 20% off the price: 299 × 0.8 = 239.2.
        await("the discount", () -> "₹ 239.2".equals(taxable.getText().toString()));
        assertEquals("₹ 21.53", ((TextView) order.findViewById(R.id.sgst)).getText().toString());   // half of 18% of 239.2
        order.findViewById(R.id.pay_now).performClick();
        Intent toPay = awaitNext("the payment options");
        assertEquals(PaymentOption.class.getName(), target(toPay));
        // The reduced price is what is passed to the payment options.
        assertEquals(239.2, toPay.getDoubleExtra("amount", 0), 0.001);
        // No purchase is recorded until payment completes.
        assertNull(Store.find("purchases", "mobile", Aspirant.MOBILE, "course", "SSC CGL"));
    }

    @Test
    public void anUnknownCouponIsRefused() {
        TestSeriesOrderSummary order = orderSummary();
        applyCoupon(order, "NOSUCH");
        await("the refusal", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.coupon_apply_text1) != null
                && "This coupon code is invalid or has expired.".equals(((TextView) ShadowDialog.getLatestDialog()
                        .findViewById(R.id.coupon_apply_text1)).getText().toString()));
        // After the refusal the price stays at 299.0, shown in the double's text form.
        assertEquals("₹ 299.0", ((TextView) order.findViewById(R.id.taxable_amount)).getText().toString());
    }

    @Test
    public void enoughInvitedFriendsUnlockTheSeries() {
        // Two verified users name the aspirant as their referrer for SSC CGL; these are the
        // downloads the invite page counts.
        for (String friend : new String[] {"9822200101", "9822200102"}) {
            Store.insert("users", Map.of("mobile", friend, "name", "Friend", "verified", "yes",
                    "referred_uid", Aspirant.MOBILE, "refer_type", "SSC CGL"));
        }
        MockTestActivity list = MockTestFlowTest.mocks("SSC CGL", "SSC01", "299");
        // The list is waited for before invite_btn is clicked.
        rows(list.findViewById(R.id.mocktest_recycler));
        list.findViewById(R.id.invite_btn).performClick();
        Intent toInvite = awaitNext("the invite page");
        assertEquals(InviteAndGetFreeTestSeries.class.getName(), target(toInvite));
        InviteAndGetFreeTestSeries invite = open(InviteAndGetFreeTestSeries.class, toInvite);
        TextView downloaded = invite.findViewById(R.id.downloaded);
        // Both friends count as downloaded and none as pending.
        await("the counts", () -> "DOWNLOADED - 2".equals(downloaded.getText().toString()));
        assertEquals("PENDING - 0", ((TextView) invite.findViewById(R.id.pending)).getText().toString());
        // Reaching that count records a purchase of the series with the gateway set to invite.
        assertNotNull(Store.find("purchases", "mobile", Aspirant.MOBILE, "course", "SSC CGL", "gateway", "invite"));
    }

    /** A past attempt at another mock than the last one opened: its result and solutions are that attempt's test. */
    @Test
    public void pastAttemptsListAndReopenTheirResult() {
        // The seeded attempt belongs to mock SSC01M1 and scored 3.5 of 6 marks.
        Store.insert("gp_attempts", Map.ofEntries(Map.entry("mobile", Aspirant.MOBILE), Map.entry("name", "Meena Rao"),
                Map.entry("score", "3.5"), Map.entry("attempt", "3"), Map.entry("percentage", "58.3"),
                Map.entry("right_question", "2"), Map.entry("wrong", "1"), Map.entry("time_taken", "120"),
                Map.entry("avg_speed", "40"), Map.entry("mocktestcode", "SSC01M1"), Map.entry("test_code", "SSC01"),
                Map.entry("testname", "SSC CGL"), Map.entry("total_marks", "6"), Map.entry("total_question", "3"),
                Map.entry("practice_set", "Mock 1")));
        // the Bank PO mock opened last
        RecyclerView mocks = MockTestFlowTest.mocks("Bank PO", "BNK01", "0").findViewById(R.id.mocktest_recycler);
        rows(mocks);
        // Taking the Bank PO mock makes it the last one opened, so the result screen below must
        // use the attempt's own codes.
        row(mocks, 0).findViewById(R.id.take_test).performClick();
        awaitNext("the instructions");

        // The attempt list is opened directly, with no extras.
        TestAttemptListActivity attempts = open(TestAttemptListActivity.class);
        RecyclerView list = attempts.findViewById(R.id.mocktest_recycler);
        assertEquals(1, rows(list));
        // marks joins score and total_marks with a slash: 3.5 and 6 give 3.5/6.
        assertEquals("3.5/6", text(list, 0, R.id.marks));
        row(list, 0).findViewById(R.id.card_image).performClick();
        Intent toResult = awaitNext("the past result");
        assertEquals(TestSeriesResultMasterNew.class.getName(), target(toResult));
        // storage access as granted on the device earlier (the screen asks again only when it is missing)
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestSeriesResultMasterNew result = open(TestSeriesResultMasterNew.class, toResult);
        // course_txt joins the attempt's testname and practice_set, SSC CGL and Mock 1.
        assertEquals("SSC CGL Mock 1", ((TextView) result.findViewById(R.id.course_txt)).getText().toString());
        assertEquals("6", ((TextView) result.findViewById(R.id.total_question)).getText().toString());
        result.findViewById(R.id.view_solution).performClick();
        Intent toSolutions = awaitNext("the solutions");
        assertEquals(TestSeriesViewSolutionMaster.class.getName(), target(toSolutions));
        TestSeriesViewSolutionMaster solutions = open(TestSeriesViewSolutionMaster.class, toSolutions);
        TextView question = solutions.findViewById(R.id.question);
        // The questions shown belong to SSC01M1, not to the Bank PO mock opened last.
        await("the attempt's questions", () -> "Which number comes next: 2, 4, 8, ?".equals(question.getText().toString()));
        assertEquals("SSC CGL Mock 1", ((TextView) solutions.findViewById(R.id.heading_text)).getText().toString());
    }
}
