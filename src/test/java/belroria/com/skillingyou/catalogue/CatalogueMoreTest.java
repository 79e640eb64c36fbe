/*
 * Robolectric tests that drive the English course, K-12, Campus to Corporate and coupon screens,
 * with the user signed in through Buyer before each test. Each test clicks real views, follows the
 * activity started next with awaitStart and open, and waits with await until the screen shows what
 * the server data in Store gives. Purchases and sign-ups are checked or written straight in
 * Store's tables, so a test can add a row mid-flow and reopen a screen to see its effect. Recycler
 * rows only exist as child views after Buyer.rows lays the list out, so clicks on rows always come
 * after a rows call.
 */
package belroria.com.skillingyou.catalogue;

import static belroria.com.skillingyou.catalogue.Buyer.await;
import static belroria.com.skillingyou.catalogue.Buyer.awaitStart;
import static belroria.com.skillingyou.catalogue.Buyer.dialogWith;
import static belroria.com.skillingyou.catalogue.Buyer.firstList;
import static belroria.com.skillingyou.catalogue.Buyer.open;
import static belroria.com.skillingyou.catalogue.Buyer.purchases;
import static belroria.com.skillingyou.catalogue.Buyer.rows;
import static belroria.com.skillingyou.catalogue.Buyer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import belroria.com.skillingyou.CouponActivity;
import belroria.com.skillingyou.CouponActivityShow;
import belroria.com.skillingyou.EnglishSpeakingCourse;
import belroria.com.skillingyou.InviteAndGetFree;
import belroria.com.skillingyou.PaymentOption;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.RazorPay;
import belroria.com.skillingyou.allpaidcourse.AllPaidOrderSummary;
import belroria.com.skillingyou.allpaidcourse.IndividualCourseList;
import belroria.com.skillingyou.campustocorporate.CampusCourseList;
import belroria.com.skillingyou.k12.ClassCourseDetails;
import belroria.com.skillingyou.k12.K12Activity;
import belroria.com.skillingyou.paidcourse.CourseDetails;
import belroria.com.skillingyou.paidcourse.EnglishSpeakingCourseIntroduction;
import standin.server.Store;

/** The English course page, K-12, Campus to Corporate and coupons. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueMoreTest {

    @Before
    public void setUp() {
        // Buyer.signIn gives each test fresh server data, so purchases or invites from one test
        // never reach another.
        Buyer.signIn();
    }

    /** The English course page's Buy puts the course in the cart; paid by Razorpay, its introduction. */
    @Test
    public void buyEnglishCourseFromItsPage() {
        CourseDetails page = open(CourseDetails.class);
        // The page fills its fields from a server answer, so the test waits for the name before
        // clicking Buy.
        await("the course", () -> text(page, R.id.course_name).equals("English Bolo Bedhadak"));
        page.findViewById(R.id.buynowbtn).performClick();
        // Buy opens the order summary, and the cart total of 999 shows there as "₹ 999.0".
        AllPaidOrderSummary summary = open(AllPaidOrderSummary.class, awaitStart(AllPaidOrderSummary.class));
        await("the cart total", () -> text(summary, R.id.taxable_amount).equals("₹ 999.0"));
        assertEquals(List.of("English Bolo Bedhadak"), rows(summary.findViewById(R.id.cart_recycler), R.id.course_name));
        summary.findViewById(R.id.pay_now).performClick();
        // Pay now opens the payment options, and the Razorpay option starts the RazorPay screen.
        open(PaymentOption.class, awaitStart(PaymentOption.class)).findViewById(R.id.razor_pay).performClick();
        RazorPay pay = open(RazorPay.class, awaitStart(RazorPay.class));
        // Calls the success callback directly, as Razorpay's checkout would for a paid order.
        pay.onPaymentSuccess("pay_E1");
        // isEmpty is checked first so get(0) is never called while the row is still missing.
        await("the payment recorded", () -> !purchases("English Bolo Bedhadak").isEmpty()
                && "success".equals(purchases("English Bolo Bedhadak").get(0).get("status")));
        // The stored amount is the string "999", not the "999.0" the summary shows.
        assertEquals("999", purchases("English Bolo Bedhadak").get(0).get("amount"));
        // Closing the notice sheet after payment is what starts the English course screen.
        dialogWith(R.id.notice_card).findViewById(R.id.close).performClick();
        awaitStart(EnglishSpeakingCourse.class);

        EnglishSpeakingCourseIntroduction intro = open(EnglishSpeakingCourseIntroduction.class);
        assertEquals(1, firstList(intro).getAdapter().getItemCount());
        intro.findViewById(R.id.proceed_to_main).performClick();
        awaitStart(EnglishSpeakingCourse.class);
    }

    /** A K-12 class, its subject's page, and the subject unlocked by the third invited sign-up. */
    @Test
    public void k12ClassFreeByInvites() {
        K12Activity classes = open(K12Activity.class);
        RecyclerView list = firstList(classes);
        assertEquals(1, list.getAdapter().getItemCount());
        // Called only to lay the list out; without it getChildAt(0) would have no row to click.
        rows(list, R.id.class_linear);
        list.getChildAt(0).findViewById(R.id.class_linear).performClick();
        // The class row opens a course-type sheet, found by its confirm button.
        Dialog type = dialogWith(R.id.course_confirm);
        type.findViewById(R.id.science_linear).performClick();
        type.findViewById(R.id.course_confirm).performClick();
        ClassCourseDetails page = open(ClassCourseDetails.class, awaitStart(ClassCourseDetails.class));
        await("the subject", () -> text(page, R.id.course_name).equals("Class 5 Science"));
        assertEquals("₹ 299", text(page, R.id.discount_amount));
        assertEquals("Rating : 4.4", text(page, R.id.course_rating));
        page.findViewById(R.id.buynowbtn).performClick();
        AllPaidOrderSummary summary = open(AllPaidOrderSummary.class, awaitStart(AllPaidOrderSummary.class));
        await("the cart total", () -> text(summary, R.id.taxable_amount).equals("₹ 299.0"));
        // The subject page is still alive behind the summary, so its invite button can be clicked.
        page.findViewById(R.id.invite_btn).performClick();

        Intent invite = awaitStart(InviteAndGetFree.class);
        InviteAndGetFree first = open(InviteAndGetFree.class, invite);
        // Two invited sign-ups already exist in the seed, so one more is pending out of three.
        await("the invites", () -> text(first, R.id.pending).equals("PENDING - 1"));
        assertEquals(2, firstList(first).getAdapter().getItemCount());
        assertTrue(purchases("Class 5 Science").isEmpty());

        // a third friend signs up through the user's invite link
        Store.insert("users", Map.of("mobile", "9000000003", "name", "Meena", "verified", "yes",
                "referred_uid", Buyer.MOBILE, "refer_type", "Class 5 Science"));
        // Reopening with the same intent makes the screen ask the server again and see the new
        // sign-up.
        InviteAndGetFree again = open(InviteAndGetFree.class, invite);
        // With the third sign-up the count drops to 0, and the server records the subject as
        // bought.
        await("the unlock", () -> text(again, R.id.pending).equals("PENDING - 0"));
        assertEquals("success", purchases("Class 5 Science").get(0).get("status"));
    }

    /** A course-type sheet opened again starts on Science, not on the pick of a sheet closed before. */
    @Test
    public void k12SheetOpenedAgainStartsOnScience() {
        RecyclerView list = firstList(open(K12Activity.class));
        rows(list, R.id.class_linear);
        list.getChildAt(0).findViewById(R.id.class_linear).performClick();
        Dialog first = dialogWith(R.id.course_confirm);
        // Math is picked and the sheet closed without confirming, so that pick must not carry
        // over.
        first.findViewById(R.id.math_linear).performClick();
        first.findViewById(R.id.close_txt).performClick();
        list.getChildAt(0).findViewById(R.id.class_linear).performClick();
        // Confirming the new sheet without a pick has to land on Science.
        dialogWith(R.id.course_confirm).findViewById(R.id.course_confirm).performClick();
        ClassCourseDetails page = open(ClassCourseDetails.class, awaitStart(ClassCourseDetails.class));
        await("the subject", () -> text(page, R.id.course_name).equals("Class 5 Science"));
    }

    /** The Campus to Corporate list opens one of its courses. */
    @Test
    public void campusCourses() {
        CampusCourseList campus = open(CampusCourseList.class);
        RecyclerView list = firstList(campus);
        assertEquals(List.of("Interview Skills", "Resume Writing"), rows(list, R.id.test_series_name));
        // The row's image is what opens the course; the course name is written to prefs first.
        list.getChildAt(0).findViewById(R.id.card_image).performClick();
        awaitStart(IndividualCourseList.class);
        assertEquals("Interview Skills", Buyer.prefs().getString("PaidCourseName", ""));
    }

    /** The user's coupons, and one of them picked on the coupon screen of the order summary. */
    @Test
    public void coupons() {
        CouponActivityShow mine = open(CouponActivityShow.class);
        // the public coupons and the user's own; the expired one is left out
        List<String> codes = rows(firstList(mine), R.id.coupon_code);
        assertTrue(codes.toString(), codes.containsAll(List.of("WELCOME10", "DM50", "FREEDM", "QUIZ25")));
        // OLD20 is known but past its date, so the list leaves it out.
        assertTrue(!codes.contains("OLD20"));

        Buyer.viewing("Digital Marketing", "English");
        // Puts one course in the cart at 499, so the summary has a total to discount.
        Buyer.inCart("401", "Digital Marketing", "499", "999");
        AllPaidOrderSummary summary = open(AllPaidOrderSummary.class);
        await("the cart total", () -> text(summary, R.id.taxable_amount).equals("₹ 499.0"));
        summary.findViewById(R.id.coupon_relative).performClick();
        CouponActivity entry = open(CouponActivity.class, awaitStart(CouponActivity.class));
        RecyclerView list = firstList(entry);
        // The index comes from the laid-out texts, so the click hits the DM50 card wherever it
        // sits.
        int row = rows(list, R.id.coupon_code).indexOf("DM50");
        list.getChildAt(row).findViewById(R.id.card_word).performClick();
        // DM50 halves 499 to 249.5 on the summary still open behind the coupon screen.
        await("the discount", () -> text(summary, R.id.taxable_amount).equals("₹ 249.5"));
        // Picking a coupon finishes the coupon screen, returning to the summary.
        assertTrue(entry.isFinishing());
    }
}
