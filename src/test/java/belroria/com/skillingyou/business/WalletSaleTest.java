/*
 * Tests course sales paid from a distributor's wallet. saleForm goes from the dashboard through
 * the course picker to a filled sale form; an active distributor then reaches the order summary,
 * where a coupon and the pay button debit the wallet, while an unpaid one is sent to the payment
 * options and activated by a Razorpay success. The low-balance test skips the dashboard by writing
 * the prefs and intent extras the summary reads, and sells the same order twice.
 */
package belroria.com.skillingyou.business;

import static belroria.com.skillingyou.business.Partner.await;
import static belroria.com.skillingyou.business.Partner.follow;
import static belroria.com.skillingyou.business.Partner.open;
import static belroria.com.skillingyou.business.Partner.record;
import static belroria.com.skillingyou.business.Partner.rows;
import static belroria.com.skillingyou.business.Partner.text;
import static belroria.com.skillingyou.business.Partner.type;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import belroria.com.skillingyou.PaymentOption;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.RazorPay;
import belroria.com.skillingyou.allpaidcourse.AllCourseDistributor;
import belroria.com.skillingyou.allpaidcourse.DistributorOrderSummary;
import belroria.com.skillingyou.distributor.DistributorDashboard;
import belroria.com.skillingyou.distributor.SaleCourseActivity;
import standin.server.Store;

/** A distributor sells a course from the wallet; one not yet active pays the activation fee. */
@RunWith(RobolectricTestRunner.class)
public class WalletSaleTest {

    /** The dashboard's sale tile, with the course picked and the customer typed in. */
    static SaleCourseActivity saleForm(String customer) {
        DistributorDashboard hub = open(DistributorDashboard.class);
        // Waits until the dashboard has stored the distributor's status in prefs, so the sale tile
        // is tapped with it known; the sale path differs for active and unpaid distributors.
        await("the distributor's status", () -> !Partner.prefs().getString("distributor", "").isEmpty());
        hub.findViewById(R.id.sale_course).performClick();
        SaleCourseActivity sale = follow(SaleCourseActivity.class);
        sale.findViewById(R.id.course_name_linear).performClick();
        RecyclerView courses = follow(AllCourseDistributor.class).findViewById(R.id.test_recycler);
        Partner.tapRow(courses, R.id.course_name, "Digital Marketing", R.id.linear);  // 499
        type(sale, R.id.customer_name, "Pooja Yadav");
        type(sale, R.id.mobile, customer);
        // The mobile is typed twice to fill the confirmation field.
        type(sale, R.id.con_mobile, customer);
        return sale;
    }

    @Test
    public void aCourseSoldFromTheWalletIsTheCustomers() {
        Partner.signIn(Partner.SHOP);
        SaleCourseActivity sale = saleForm(Partner.CUSTOMER);
        assertEquals("Digital Marketing", text(sale, R.id.course_name));
        sale.findViewById(R.id.submit).performClick();
        DistributorOrderSummary summary = follow(DistributorOrderSummary.class);
        type(summary, R.id.coupon_code, "DM50");
        summary.findViewById(R.id.button_apply).performClick();
        // DM50 halves the 499 course, so the taxable amount reads 249.5.
        await("the discount", () -> text(summary, R.id.taxable_amount).equals("₹ 249.5"));
        summary.findViewById(R.id.pay_now).performClick();
        await("the customer's course", () -> Store.find("purchases", "mobile", Partner.CUSTOMER,
                "course", "Digital Marketing", "status", "success") != null);
        // The seeded 1000 falls to 750 once the course is activated for the customer.
        assertEquals("750", Partner.wallet(Partner.SHOP));
        assertEquals("Digital Marketing activated on your customer's mobile number .",
                ((android.widget.TextView) Partner.dialogWith(R.id.close).findViewById(R.id.message)).getText().toString());
    }

    @Test
    public void aLowBalanceIsRefused() {
        Partner.signIn(Partner.SHOP);
        // Status and course name are written straight to prefs in place of the dashboard and the
        // course picker.
        Partner.prefs().edit().putString("distributor", "Active").putString("PaidCourseName", "Campus To Corporate").commit();
        Intent order = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), DistributorOrderSummary.class)
                .putExtra("courseprice", "999").putExtra("wallet_amount_deduct", "999").putExtra("profit", "0")
                .putExtra("customer_name", "Pooja Yadav").putExtra("customer_mobile", Partner.CUSTOMER).putExtra("customer_email", "");
        // The first sale deducts 999 from the seeded 1000, leaving 1.
        open(DistributorOrderSummary.class, order).findViewById(R.id.pay_now).performClick();
        await("the first sale", () -> Store.find("purchases", "mobile", Partner.CUSTOMER, "course", "Campus To Corporate") != null);
        // putExtra changes order in place, so the second summary gets the same order for another
        // customer; 999 against a balance of 1 is refused.
        Activity second = open(DistributorOrderSummary.class, order.putExtra("customer_mobile", Partner.ADMIN));
        second.findViewById(R.id.pay_now).performClick();
        await("the refusal", () -> "Low Balance ".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals(null, Store.find("purchases", "mobile", Partner.ADMIN, "course", "Campus To Corporate"));
        // No purchase exists for the second customer, and the balance remains 1.
        assertEquals("1", Partner.wallet(Partner.SHOP));
    }

    @Test
    public void aDistributorNotYetActivePaysTheActivationFee() {
        Partner.signIn(Partner.UNPAID);
        SaleCourseActivity sale = saleForm(Partner.CUSTOMER);
        // An unpaid distributor's submit leads to the payment options instead of the order
        // summary.
        sale.findViewById(R.id.submit).performClick();
        PaymentOption options = follow(PaymentOption.class);
        options.findViewById(R.id.razor_pay).performClick();
        RazorPay pay = follow(RazorPay.class);
        pay.onPaymentSuccess("pay_FEE1");  // what Razorpay's checkout reports for a paid order
        // The fee's success must turn the record's status to Active.
        await("the activation", () -> "Active".equals(record(Partner.UNPAID).get("status")));
    }
}
