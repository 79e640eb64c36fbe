package belroria.com.skillingyou.catalogue;

import static belroria.com.skillingyou.catalogue.Buyer.await;
import static belroria.com.skillingyou.catalogue.Buyer.awaitStart;
import static belroria.com.skillingyou.catalogue.Buyer.dialogWith;
import static belroria.com.skillingyou.catalogue.Buyer.open;
import static belroria.com.skillingyou.catalogue.Buyer.purchases;
import static belroria.com.skillingyou.catalogue.Buyer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import belroria.com.skillingyou.CouponActivity;
import belroria.com.skillingyou.PaymentOption;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.RazorPay;
import belroria.com.skillingyou.allpaidcourse.AllCourseDetails;
import belroria.com.skillingyou.allpaidcourse.AllPaidOrderSummary;
import belroria.com.skillingyou.allpaidcourse.IndividualCourseList;
import belroria.com.skillingyou.paytm.PaytmActivityAll;
import belroria.com.skillingyou.payumoney.PayUMoney;
import standin.server.Store;

/** The rules and error paths of buying: coupons, unpaid gateways, owned courses, unknown users. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueRulesTest {

    @Before
    public void setUp() {
        Buyer.signIn();
        Buyer.viewing("Digital Marketing", "English");
    }

    private static AllPaidOrderSummary summaryOfCart() {
        Buyer.inCart("401", "Digital Marketing", "499", "999");
        AllPaidOrderSummary summary = open(AllPaidOrderSummary.class);
        await("the cart total", () -> text(summary, R.id.taxable_amount).equals("₹ 499.0"));
        return summary;
    }

    private static void enterCoupon(AllPaidOrderSummary summary, String code) {
        summary.findViewById(R.id.coupon_relative).performClick();
        CouponActivity coupons = open(CouponActivity.class, awaitStart(CouponActivity.class));
        ((EditText) coupons.findViewById(R.id.coupon_code)).setText(code);
        coupons.findViewById(R.id.button_apply).performClick();
    }

    /** An unknown code, and a known one past its date, leave the total as it was. */
    @Test
    public void unknownOrExpiredCouponIsRefused() {
        AllPaidOrderSummary summary = summaryOfCart();
        for (String code : new String[] {"NOPE", "OLD20"}) {
            enterCoupon(summary, code);
            TextView says = dialogWith(R.id.coupon_apply_text1).findViewById(R.id.coupon_apply_text1);
            await("the refusal", () -> says.getText().toString().equals("This coupon code is invalid or has expired."));
            says.getRootView().findViewById(R.id.close_linear).performClick();
            assertEquals("₹ 499.0", text(summary, R.id.taxable_amount));
        }
    }

    /** Going to the coupon screen takes the applied coupon off: coming back without one, the AI tick prices the cart in full. */
    @Test
    public void aCouponTakenOffIsNotTakenOffTheTotalAgain() {
        AllPaidOrderSummary summary = summaryOfCart();
        enterCoupon(summary, "DM50");
        await("the discount", () -> text(summary, R.id.taxable_amount).equals("₹ 249.5"));
        summary.findViewById(R.id.coupon_relative).performClick();
        open(CouponActivity.class, awaitStart(CouponActivity.class)).findViewById(R.id.btn_back).performClick();
        assertEquals("₹ 499.0", text(summary, R.id.taxable_amount));
        summary.findViewById(R.id.ai_check_box).performClick();
        assertEquals("₹ 499.0", text(summary, R.id.taxable_amount));
    }

    /** A 100% coupon activates the course without a gateway; the server records it as such. */
    @Test
    public void fullCouponActivatesWithoutPayment() {
        AllPaidOrderSummary summary = summaryOfCart();
        enterCoupon(summary, "FREEDM");
        await("the discount", () -> text(summary, R.id.taxable_amount).equals("₹ 0.0"));
        summary.findViewById(R.id.pay_now).performClick();
        await("the activation", () -> !purchases("Digital Marketing").isEmpty());
        Map<String, Object> row = purchases("Digital Marketing").get(0);
        assertEquals("success", row.get("status"));
        assertEquals("coupon", row.get("gateway"));
        assertEquals("0", row.get("amount"));
        dialogWith(R.id.close).findViewById(R.id.close).performClick();
        awaitStart(IndividualCourseList.class);
    }

    /** Razorpay reports an unpaid order: the app records the failure and shows its help sheet. */
    @Test
    public void unpaidRazorpayOrderIsRecordedAsFailed() {
        Buyer.prefs().edit().putString("payable_amount", "499.0").apply();
        Store.insert("purchases", Map.of("id", "77", "mobile", Buyer.MOBILE, "course", "Digital Marketing",
                "amount", "499", "status", "pending", "gateway", "Razorpay"));
        RazorPay pay = open(RazorPay.class, new Intent(RuntimeEnvironment.getApplication(), RazorPay.class)
                .putExtra("amount", 499.0).putExtra("id", "77"));
        pay.onPaymentError(0, "Payment cancelled");   // what Razorpay's checkout reports when unpaid
        await("the failure recorded", () -> "failure".equals(purchases("Digital Marketing").get(0).get("status")));
        dialogWith(R.id.call_btn);
        assertTrue(Store.findAll("purchases", "mobile", Buyer.MOBILE, "status", "success").isEmpty());
    }

    /** A success reported for no pending order records nothing: the app's failure path shows. */
    @Test
    public void successWithoutAPendingOrderIsNotRecorded() {
        Buyer.prefs().edit().putString("payable_amount", "499.0").apply();
        RazorPay pay = open(RazorPay.class, new Intent(RuntimeEnvironment.getApplication(), RazorPay.class)
                .putExtra("amount", 499.0).putExtra("id", "404"));
        pay.onPaymentSuccess("pay_X1");
        dialogWith(R.id.call_btn);
        assertTrue(purchases("Digital Marketing").isEmpty());
    }

    /** PhonePe is not there; Paytm and PayUMoney answer unpaid: nothing is paid and the app's failure path shows. */
    @Test
    public void paytmAndPayUMoneyStayUnpaid() {
        Buyer.prefs().edit().putString("payable_amount", "499.0").apply();
        PaymentOption options = open(PaymentOption.class);
        // no PhonePe app on this device: its option is hidden
        assertEquals(android.view.View.GONE, options.findViewById(R.id.phonepay).getVisibility());
        options.findViewById(R.id.paytm).performClick();
        Intent paytm = awaitStart(PaytmActivityAll.class);
        open(PaytmActivityAll.class, paytm);
        dialogWith(R.id.call_btn);
        options.findViewById(R.id.payumoney).performClick();
        Intent toPayU = awaitStart(PayUMoney.class);
        PayUMoney payu = open(PayUMoney.class, toPayU);
        assertTrue(payu.isFinishing());
        // the system hands PayUMoney's result back to the payment options, which ask the server
        shadowOf(options).receiveResult(toPayU, shadowOf(payu).getResultCode(), shadowOf(payu).getResultIntent());
        await("the PayUMoney order failed", () -> Store.find("purchases", "mobile", Buyer.MOBILE, "gateway", "PayUMoney",
                "status", "failure") != null);
        await("the payment options' help sheet", () -> ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.findViewById(R.id.call_btn) != null).count() == 2);
        assertTrue(Store.findAll("purchases", "mobile", Buyer.MOBILE, "status", "success").isEmpty());
    }

    /** A Paytm order paid while the mail server is down: the purchase is recorded and the mail's failure is told. */
    @Test
    public void paytmSuccessTellsWhenTheConfirmationMailFails() {
        Buyer.startMail().stop();
        Buyer.prefs().edit().putString("payable_amount", "499.0").apply();
        open(PaymentOption.class).findViewById(R.id.paytm).performClick();
        PaytmActivityAll pay = open(PaytmActivityAll.class, awaitStart(PaytmActivityAll.class));
        // what the Paytm app hands back for a paid order
        shadowOf(pay).callOnActivityResult(2, android.app.Activity.RESULT_OK,
                new Intent().putExtra("response", "{\"STATUS\":\"TXN_SUCCESS\",\"TXNID\":\"T78\"}"));
        await("the purchase", () -> "success".equals(purchases("Digital Marketing").get(0).get("status")));
        await("the mail's failure told", () -> "Error".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A course the user owns is not put in the cart again. */
    @Test
    public void ownedCourseStaysOutOfTheCart() {
        Store.insert("purchases", Map.of("mobile", Buyer.MOBILE, "course", "Digital Marketing", "amount", "499",
                "status", "success", "gateway", "Razorpay"));
        AllCourseDetails page = open(AllCourseDetails.class);
        await("the course", () -> text(page, R.id.course_name).equals("Digital Marketing"));
        page.findViewById(R.id.add_to_cart).performClick();
        await("the answer", () -> "You already have this course".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(Store.find("cart", "mobile", Buyer.MOBILE));
    }

    /** A number the server doesn't know gets no order and no gateway. */
    @Test
    public void unknownUserCannotOrder() {
        Buyer.prefs().edit().putString("mobile_number_key", "9999999999").putString("payable_amount", "499.0").apply();
        PaymentOption options = open(PaymentOption.class);
        options.findViewById(R.id.razor_pay).performClick();
        await("the answer", () -> "User not found".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(Buyer.next());
        assertNull(Store.find("purchases", "mobile", "9999999999"));
    }
}
