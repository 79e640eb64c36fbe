/*
 * Robolectric tests for browsing the catalogue and buying through the cart, each run with fresh
 * server data and the user signed in by Buyer. A test clicks through real activities, picks up
 * each started one with awaitStart and open, and uses await to wait for values that arrive from
 * the server. Expected values come from Store's tables or are inserted there first, and the
 * results of a purchase are read back from the purchases and cart tables. Recycler rows are read
 * and clicked only after Buyer.rows has laid the list out. The last test also shadows PDF writing
 * and captures the written bytes through MediaStoreHost.
 */
package belroria.com.skillingyou.catalogue;

import belroria.com.skillingyou.ShadowPdfDocument;
import static belroria.com.skillingyou.catalogue.Buyer.await;
import static belroria.com.skillingyou.catalogue.Buyer.awaitStart;
import static belroria.com.skillingyou.catalogue.Buyer.firstList;
import static belroria.com.skillingyou.catalogue.Buyer.open;
import static belroria.com.skillingyou.catalogue.Buyer.purchases;
import static belroria.com.skillingyou.catalogue.Buyer.rows;
import static belroria.com.skillingyou.catalogue.Buyer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

import belroria.com.skillingyou.CouponActivity;
import belroria.com.skillingyou.FreeCourse;
import belroria.com.skillingyou.MainActivity;
import belroria.com.skillingyou.OffersActivity;
import belroria.com.skillingyou.PaymentOption;
import belroria.com.skillingyou.OrderStatus;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.RazorPay;
import belroria.com.skillingyou.UserDashboard;
import belroria.com.skillingyou.activities.UserInvoiceList;
import belroria.com.skillingyou.activities.CompetitiveCourseActivity;
import belroria.com.skillingyou.activities.FreeCourseActivity;
import belroria.com.skillingyou.activities.FreeEbookActivity;
import belroria.com.skillingyou.activities.PaidCourseActivity;
import belroria.com.skillingyou.activities.TopCourseActivity;
import belroria.com.skillingyou.allpaidcourse.AllCourseDashboard;
import belroria.com.skillingyou.allpaidcourse.AllCourseDetails;
import belroria.com.skillingyou.allpaidcourse.AllPaidOrderSummary;
import belroria.com.skillingyou.allpaidcourse.IndividualCourseList;
import belroria.com.skillingyou.allpaidcourse.UpcomingCourseActivity;
import standin.server.Store;

/** Browsing and buying courses against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {

    @Before
    public void setUp() {
        // Signing in fresh before each test keeps cart and purchase rows from one test out of the
        // next.
        Buyer.signIn();
    }

    /** The dashboard lists and searches the paid courses and opens each catalogue list. */
    @Test
    public void browseCatalogue() {
        // The home screen's all-courses tile starts the course dashboard.
        open(MainActivity.class).findViewById(R.id.all_courses).performClick();
        AllCourseDashboard dash = open(AllCourseDashboard.class, awaitStart(AllCourseDashboard.class));
        RecyclerView grid = dash.findViewById(R.id.course_recycler);
        // the server's paid courses (other areas' seeds add theirs to the same table)
        List<String> paid = new java.util.ArrayList<>();
        // A course counts as paid when its comma-separated lists field holds "paid"; a missing
        // field reads as the text "null" and is skipped.
        Store.all("courses").stream().filter(c -> List.of(("" + c.get("lists")).split(",")).contains("paid"))
                .forEach(c -> paid.add("" + c.get("name")));
        // Other seeds may add paid courses, so only these three are required, not the full list.
        assertTrue(paid.containsAll(List.of("Digital Marketing", "Data Analysis", "Campus To Corporate")));
        // The grid has to show exactly the paid courses, in the table's order.
        assertEquals(paid, rows(grid, R.id.course_name));
        // the search icon swaps the header for the search row; typed text swaps the course lists for the grid
        dash.findViewById(R.id.search).performClick();
        assertEquals(View.GONE, dash.findViewById(R.id.linear_header).getVisibility());
        assertEquals(View.VISIBLE, dash.findViewById(R.id.linear_search).getVisibility());
        // The search box must sit inside the search row that the icon made visible.
        assertEquals(dash.findViewById(R.id.linear_search), dash.findViewById(R.id.search_edit).getParent());
        ((EditText) dash.findViewById(R.id.search_edit)).setText("data");
        // "data" matches one paid course, Data Analysis, so the grid shrinks to one row.
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, dash.findViewById(R.id.linear_main).getVisibility());
        int[] seeAll = {R.id.top_see_all, R.id.paid_see_all, R.id.free_see_all};
        for (int i = 0; i < 3; i++) {
            ViewGroup link = dash.findViewById(seeAll[i]);
            assertEquals(dash.findViewById(R.id.linear_main), link.getParent());
            // Each link's first child is its label, for example "See all top courses" for index 0.
            assertEquals("See all " + new String[]{"top", "paid", "free"}[i] + " courses", ((TextView) link.getChildAt(0)).getText().toString());
        }
        dash.findViewById(R.id.top_see_all).performClick();
        // The top courses link starts the top course list.
        awaitStart(TopCourseActivity.class);

        // each list screen shows its list of the server's courses
        Map<Class<? extends Activity>, Integer> lists = Map.of(TopCourseActivity.class, 2, PaidCourseActivity.class, 2,
                FreeCourseActivity.class, 1, CompetitiveCourseActivity.class, 2, FreeCourse.class, 1,
                OffersActivity.class, 2, UpcomingCourseActivity.class, 1, FreeEbookActivity.class, 1);
        for (Map.Entry<Class<? extends Activity>, Integer> e : lists.entrySet()) {
            // Each screen is opened on its own and named in the message, so a failed count shows
            // which list was wrong.
            assertEquals(e.getKey().getSimpleName(), (int) e.getValue(), firstList(open(e.getKey())).getAdapter().getItemCount());
        }
    }

    /** Text typed in the search before the server's courses arrive filters them when they do. */
    @Test
    public void searchTypedBeforeTheCoursesArrive() {
        // Only onCreate runs here, so the text below is typed before the server's courses have
        // been delivered.
        ActivityController<AllCourseDashboard> screen = Robolectric.buildActivity(AllCourseDashboard.class).create();
        AllCourseDashboard dash = screen.get();
        dash.findViewById(R.id.search).performClick();
        ((EditText) dash.findViewById(R.id.search_edit)).setText("data");  // the answer waits on the main looper
        // Starting the activity lets the main looper deliver the courses, which must then be
        // filtered by "data".
        screen.start().resume().visible();
        assertEquals(List.of("Data Analysis"), rows(dash.findViewById(R.id.course_recycler), R.id.course_name));
    }

    /** A course's page, into the cart, the cart's total and a coupon applied to it. */
    @Test
    public void courseToCartWithCoupon() {
        // The course page reads which course to show from these prefs.
        Buyer.viewing("Digital Marketing", "English");
        AllCourseDetails page = open(AllCourseDetails.class);
        await("the course", () -> text(page, R.id.course_name).equals("Digital Marketing"));
        // The page shows the price without decimals, while the summary later shows 499.0.
        assertEquals("₹ 499", text(page, R.id.discount_amount));
        RecyclerView faq = page.findViewById(R.id.course_faq);
        await("the FAQ", () -> faq.getAdapter() != null && faq.getAdapter().getItemCount() == 2);

        page.findViewById(R.id.add_to_cart).performClick();
        // Adding writes a cart row for course id 401 on the server.
        await("the cart row", () -> Store.find("cart", "mobile", Buyer.MOBILE, "courseid", "401") != null);
        // The sheet's continue button is what leads to the cart.
        Buyer.dialogWith(R.id.btn_continue_to_cart).findViewById(R.id.btn_continue_to_cart).performClick();
        AllPaidOrderSummary summary = open(AllPaidOrderSummary.class, awaitStart(AllPaidOrderSummary.class));
        await("the cart total", () -> text(summary, R.id.taxable_amount).equals("₹ 499.0"));

        summary.findViewById(R.id.coupon_relative).performClick();
        CouponActivity coupons = open(CouponActivity.class, awaitStart(CouponActivity.class));
        ((EditText) coupons.findViewById(R.id.coupon_code)).setText("DM50");
        coupons.findViewById(R.id.button_apply).performClick();
        // DM50 halves 499 to 249.5.
        await("the discount", () -> text(summary, R.id.taxable_amount).equals("₹ 249.5"));
        // The savings line shows the same 249.5 taken off.
        assertEquals("₹ 249.5 coupon savings", text(summary, R.id.coupon_text_name));
    }

    /** A cart of two courses (one with the AI add-on) paid by Razorpay; the app records it, then opens the course. */
    @Test
    public void buyWithRazorpay() {
        Buyer.viewing("Digital Marketing", "English");
        Buyer.inCart("401", "Digital Marketing", "499", "999");
        // Two cart rows: 499 and 799.
        Buyer.inCart("402", "Data Analysis", "799", "1499");
        AllPaidOrderSummary summary = open(AllPaidOrderSummary.class);
        // 499 + 799 + the AI add-on's 199 gives 1497.
        await("the cart total", () -> text(summary, R.id.taxable_amount).equals("₹ 1497.0"));   // with the add-on's 199
        assertEquals("₹ 199", text(summary, R.id.discount_price_ai));
        summary.findViewById(R.id.pay_now).performClick();
        PaymentOption options = open(PaymentOption.class, awaitStart(PaymentOption.class));
        options.findViewById(R.id.razor_pay).performClick();
        Intent gateway = awaitStart(RazorPay.class);
        // A pending order is written before the gateway starts; success later flips it.
        assertEquals("pending", purchases("Digital Marketing").get(0).get("status"));

        RazorPay pay = open(RazorPay.class, gateway);
        pay.onPaymentSuccess("pay_T1");   // what Razorpay's checkout reports for a paid order
        // Both must hold: the order marked paid and the user's cart emptied.
        await("the payment recorded", () -> "success".equals(purchases("Digital Marketing").get(0).get("status"))
                && Store.findAll("cart", "mobile", Buyer.MOBILE).isEmpty());
        Map<String, Object> paid = purchases("Digital Marketing").get(0);
        assertEquals("pay_T1", paid.get("payment_id"));
        assertEquals("Razorpay", paid.get("gateway"));
        // the two invoices add up to what was paid
        assertEquals(1497, Integer.parseInt("" + paid.get("amount")) + Integer.parseInt("" + purchases("Data Analysis").get(0).get("amount")));
        // After payment the course's coupon code for friends is saved in prefs.
        await("the course's friends' offer", () -> "DM50".equals(Buyer.prefs().getString("COUPON_CODE_NEW", "")));

        Buyer.dialogWith(R.id.notice_card).findViewById(R.id.close).performClick();
        // Closing the notice opens the bought course's list.
        awaitStart(IndividualCourseList.class);
    }

    /** The account hub's invoices list the paid orders; a row's order page shows that order and writes its PDF. */
    @Test
    @Config(shadows = ShadowPdfDocument.class)
    public void invoicesAndOrderPdf() throws Exception {
        // Two paid orders with invoice numbers 90 and 91 for the invoice list to show.
        Store.insert("purchases", Map.of("id", "90", "mobile", Buyer.MOBILE, "course", "Digital Marketing", "amount", "499",
                "mrp", "999", "status", "success", "gateway", "Razorpay", "payment_id", "pay_T9", "invoice_number", "90",
                "date", "2026-12-01 10:00:00"));
        Store.insert("purchases", Map.of("id", "91", "mobile", Buyer.MOBILE, "course", "Data Analysis", "amount", "799",
                "mrp", "1499", "status", "success", "gateway", "Razorpay", "payment_id", "pay_T10", "invoice_number", "91",
                "date", "2026-12-02 10:00:00"));
        // what the last course page and checkout leave
        Buyer.viewing("Digital Marketing", "English");
        // Leaves the prefs as the last checkout would.
        Buyer.prefs().edit().putString("Course_combo", "").putString("coupon_code", "null").apply();
        // Set up so the PDF the order page saves can be read back with written.
        MediaStoreHost.install();

        // home, its profile card, then the account hub's invoice tile
        MainActivity home = open(MainActivity.class);
        // QUIZ_PLAY only appears once the home feed has loaded, so the profile card is clicked
        // after that.
        await("the home feed", () -> Buyer.prefs().getString("QUIZ_PLAY", null) != null);
        home.findViewById(R.id.profile_linear).performClick();
        open(UserDashboard.class, awaitStart(UserDashboard.class)).findViewById(R.id.invoice_linear).performClick();
        UserInvoiceList invoices = open(UserInvoiceList.class, awaitStart(UserInvoiceList.class));
        RecyclerView list = firstList(invoices);
        assertEquals(List.of("Digital Marketing", "Data Analysis"), rows(list, R.id.course_name));
        // Rows keep insertion order: 90 before 91.
        assertEquals(List.of("90", "91"), rows(list, R.id.invoice_number));
        // The second row, Data Analysis, opens its order page.
        list.getChildAt(1).findViewById(R.id.card_trainer).performClick();

        OrderStatus order = open(OrderStatus.class, awaitStart(OrderStatus.class));
        assertEquals("Data Analysis", text(order, R.id.course_name));
        // The page shows the list price 1499 and the paid total 799.
        assertEquals("₹ 1499", text(order, R.id.course_price));
        assertEquals("₹ 799", text(order, R.id.total_amount));
        order.findViewById(R.id.download_invoice).performClick();
        // Any PDF file starts with "%PDF", so this checks the invoice was written as a PDF.
        assertTrue(MediaStoreHost.written().startsWith("%PDF"));
    }
}
