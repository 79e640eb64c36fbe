/*
 * Drives the admin's coupon form to the end and then checks the new coupon from the buyer's side
 * at checkout. generate fills and submits CouponGenerateActivity, then returns it so a test can
 * switch to its list tab. buyerApplies rewrites the shared preferences to the buyer and puts a
 * cart row into the Store. It reports whether the order summary then shows an applied coupon. Each
 * test signs in the admin before generate runs, because buyerApplies replaces the signed-in
 * number. One test checks the popup, the stored row, the list and acceptance at checkout; the
 * other checks duplicate refusal, deletion and the refusal that follows.
 */
package belroria.com.skillingyou.business;

import static belroria.com.skillingyou.business.Partner.await;
import static belroria.com.skillingyou.business.Partner.open;
import static belroria.com.skillingyou.business.Partner.rows;
import static belroria.com.skillingyou.business.Partner.text;
import static belroria.com.skillingyou.business.Partner.type;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Map;

import belroria.com.skillingyou.CouponActivity;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.admin.CouponGenerateActivity;
import belroria.com.skillingyou.allpaidcourse.AllPaidOrderSummary;
import standin.server.Store;

/** The admin's coupons, which a buyer's checkout (course_coupon) then accepts or refuses. */
@RunWith(RobolectricTestRunner.class)
public class AdminCouponTest {

    /** The admin fills the form: a code for Digital Marketing, 20 % off, from today for thirty days, many uses. */
    private static CouponGenerateActivity generate(String code) {
        CouponGenerateActivity form = open(CouponGenerateActivity.class);
        type(form, R.id.coupon_code, code);
        type(form, R.id.discount, "20");
        // The coupon runs from today for 30 days, so it is valid whenever the test runs. pickDate
        // takes a one-based month: month 7 reaches the picker as 6.
        LocalDate today = LocalDate.now();
        LocalDate end = today.plusDays(30);
        // Each date field is tapped first, so that its own picker is the dialog that pickDate
        // finds and confirms.
        form.findViewById(R.id.start_date).performClick();
        Admin.pickDate(today.getYear(), today.getMonthValue(), today.getDayOfMonth());
        form.findViewById(R.id.end_date).performClick();
        Admin.pickDate(end.getYear(), end.getMonthValue(), end.getDayOfMonth());
        ((Spinner) form.findViewById(R.id.coupon_validity)).setSelection(2);  // for the selected course
        // Tapping the course field opens AllCourseList, where pickCourse taps the row whose name
        // matches.
        form.findViewById(R.id.course_name).performClick();
        Admin.pickCourse("Digital Marketing");
        ((Spinner) form.findViewById(R.id.coupon_code_type)).setSelection(1);
        ((Spinner) form.findViewById(R.id.uses_limit)).setSelection(1);
        form.findViewById(R.id.submit).performClick();
        return form;
    }

    /** The buyer applies the code at the checkout of Digital Marketing; returns whether it was taken. */
    private static boolean buyerApplies(String code) {
        Partner.prefs().edit().putString("mobile_number_key", Admin.BUYER).putString("PaidCourseName", "Digital Marketing")
                .putString("PaidCourseLaungauge", "English").apply();
        // The summary is expected to total this row's price of 499, not its mrp of 999.
        Store.insert("cart", Map.of("mobile", Admin.BUYER, "courseid", "401", "course", "Digital Marketing", "price", "499",
                "mrp", "999", "image", "https://courses.example/app/courseimage/dm.png"));  // as add_to_cart leaves it
        AllPaidOrderSummary summary = open(AllPaidOrderSummary.class);
        // The coupon is applied only after the summary shows "₹ 499.0", so the cart has loaded
        // before the coupon screen opens.
        await("the cart total", () -> text(summary, R.id.taxable_amount).equals("₹ 499.0"));
        summary.findViewById(R.id.coupon_relative).performClick();
        CouponActivity coupons = Partner.follow(CouponActivity.class);
        type(coupons, R.id.coupon_code, code);
        coupons.findViewById(R.id.button_apply).performClick();
        // The dialog text is only awaited as a sign that the reply came. The result is read from
        // the summary's coupon row instead.
        TextView says = Partner.dialogWith(R.id.coupon_apply_text1).findViewById(R.id.coupon_apply_text1);
        await("the answer", () -> says.getText().length() > 0);
        return summary.findViewById(R.id.coupon_code_linear).getVisibility() == View.VISIBLE;
    }

    @Test
    public void theAdminsCouponIsListedAndTakenAtCheckout() {
        Partner.signIn(Admin.ADMIN);
        CouponGenerateActivity form = generate("SPEAK20");
        // The popup's coupon_code field must repeat the code that was typed.
        TextView shown = Partner.dialogWith(R.id.copy_code_txt).findViewById(R.id.coupon_code);
        assertEquals("SPEAK20", shown.getText().toString());
        assertEquals("Digital Marketing", Store.find("coupons", "couponcode", "SPEAK20").get("coursename"));

        TabLayout tabs = form.findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select();
        RecyclerView list = form.findViewById(R.id.coupon_list_recycler);
        boolean listed = false;
        for (int i = 0; i < rows(list); i++) {
            // With |=, listed stays true once any row matches, so the check passes wherever
            // SPEAK20 sits in the list.
            listed |= "SPEAK20".contentEquals(((TextView) list.getChildAt(i).findViewById(R.id.coupon_code)).getText());
        }
        assertEquals(true, listed);

        assertEquals(true, buyerApplies("SPEAK20"));
    }

    @Test
    public void aCodeInUseIsRefusedAndADeletedCouponIsNoLongerTaken() {
        Partner.signIn(Admin.ADMIN);
        CouponGenerateActivity form = generate("SPEAK20");
        // The first code's popup is awaited before the form is filled again, so the duplicate is
        // submitted only after the first coupon's success is seen.
        Partner.dialogWith(R.id.copy_code_txt);  // the new code's popup
        form = generate("SPEAK20");
        await("the refusal", () -> ShadowToast.showedToast("Coupon code already exist."));

        ((TabLayout) form.findViewById(R.id.tabLayout)).getTabAt(1).select();
        RecyclerView list = form.findViewById(R.id.coupon_list_recycler);
        // Every row that shows the code gets its delete button tapped.
        for (int i = 0; i < rows(list); i++) {
            View row = list.getChildAt(i);
            if ("SPEAK20".contentEquals(((TextView) row.findViewById(R.id.coupon_code)).getText())) {
                row.findViewById(R.id.delete_coupon).performClick();
            }
        }
        await("the deletion", () -> ShadowToast.showedToast("Data delete successfully."));
        // A null result means no coupon row carries the code any more.
        assertEquals(null, Store.find("coupons", "couponcode", "SPEAK20"));

        // The buyer's checkout now refuses the deleted code, so the summary shows no applied
        // coupon.
        assertEquals(false, buyerApplies("SPEAK20"));
    }
}
