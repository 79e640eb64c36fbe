/*
 * Exercises the admin dashboard's tiles against seeded and inserted Store rows. dashboard signs in
 * and waits until the granted tiles show; every test starts with it. Tests insert rows dated NOW,
 * so that screens filtering by today count them. Each tile is tapped on the dashboard, and follow
 * picks up the screen it opens. Counts asserted are seeded rows plus rows the test adds.
 */
package belroria.com.skillingyou.business;

import static belroria.com.skillingyou.business.Partner.await;
import static belroria.com.skillingyou.business.Partner.follow;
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

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.admin.MonthWiseSale;
import belroria.com.skillingyou.admin.PaymentHits;
import belroria.com.skillingyou.distributor.AddTSO;
import belroria.com.skillingyou.distributor.AdminDashboard;
import belroria.com.skillingyou.distributor.AdminWallet;
import belroria.com.skillingyou.distributor.DistributorDetails;
import belroria.com.skillingyou.distributor.DistributorListAdmin;
import belroria.com.skillingyou.distributor.OnlineShell;
import belroria.com.skillingyou.distributor.TodayDistributorAdmin;
import belroria.com.skillingyou.distributor.TodaySaleAdmin;
import belroria.com.skillingyou.distributor.TsoList;
import belroria.com.skillingyou.distributor.TsoWiseDistributorList;
import standin.server.Store;

/** The admin dashboard's tiles, distributors, TSOs, sales and payment attempts. */
@RunWith(RobolectricTestRunner.class)
public class AdminTest {
    /**
     * NOW is formatted once, at class load, in the Store's date pattern, e.g. "2025-03-05
     * 14:07:09". Rows inserted with it fall on today.
     */
    static final String NOW = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));

    static AdminDashboard dashboard() {
        // This signs in Partner.ADMIN, not Admin.ADMIN.
        Partner.signIn(Partner.ADMIN);
        AdminDashboard hub = open(AdminDashboard.class);
        // my_distributor becoming visible shows that the admin's grants have loaded. A tile tapped
        // before that could still be hidden.
        await("the granted tiles", () -> hub.findViewById(R.id.my_distributor).getVisibility() == View.VISIBLE);
        return hub;
    }

    @Test
    public void theAdminSeesTheGrantedTilesAndEveryDistributor() {
        AdminDashboard hub = dashboard();
        // Tiles whose right is not granted stay GONE.
        assertEquals(View.GONE, hub.findViewById(R.id.poll_create).getVisibility());  // create_poll not granted
        hub.findViewById(R.id.my_distributor).performClick();
        DistributorListAdmin all = follow(DistributorListAdmin.class);
        RecyclerView list = all.findViewById(R.id.distributor_list);
        // There are two seeded distributors: one counts as active and one as live.
        assertEquals(2, rows(list));
        assertEquals("1", text(all, R.id.active_distributor));
        assertEquals("1", text(all, R.id.live_distributor));
        // The second row's card opens that distributor's details, which load after the screen
        // opens.
        list.getChildAt(1).findViewById(R.id.card_admin).performClick();
        DistributorDetails details = follow(DistributorDetails.class);
        await("the record", () -> "Deepak Mobiles".equals(text(details, R.id.shop_name)));
        assertEquals("Live", text(details, R.id.status));

        // The inserted distributor is dated NOW and is the only one dated today, so the today list
        // shows exactly 1 row.
        Store.insert("distributors", Map.of("mobile", "9812300001", "shopName", "New Shop", "status", "InProcess", "date", NOW,
                "tso_number", Partner.TSO));
        hub.findViewById(R.id.today_distributor).performClick();
        assertEquals(1, rows(follow(TodayDistributorAdmin.class).findViewById(R.id.distributor_list)));
    }

    /** A photo tapped while the distributor's record is still loading is passed over. */
    @Test
    public void aPhotoTappedBeforeTheRecordArrivesIsPassedOver() {
        AdminDashboard hub = dashboard();
        hub.findViewById(R.id.my_distributor).performClick();
        RecyclerView list = follow(DistributorListAdmin.class).findViewById(R.id.distributor_list);
        rows(list);
        list.getChildAt(1).findViewById(R.id.card_admin).performClick();
        DistributorDetails details = follow(DistributorDetails.class);
        // The photo is tapped before the record arrives. The test passes if that tap is ignored
        // and the record still loads.
        details.findViewById(R.id.shop_front).performClick();  // before the answer
        await("the record", () -> "Deepak Mobiles".equals(text(details, R.id.shop_name)));
    }

    @Test
    public void theAdminAddsAndActivatesATsoAndSeesATsosDistributors() {
        AdminDashboard hub = dashboard();
        hub.findViewById(R.id.my_tso).performClick();
        TsoList tsos = follow(TsoList.class);
        assertEquals(1, rows(tsos.findViewById(R.id.distributor_list)));
        tsos.findViewById(R.id.add_tso).performClick();
        AddTSO add = follow(AddTSO.class);
        type(add, R.id.mobile, "9812300002");
        type(add, R.id.tso_name, "Imran Khan");
        add.findViewById(R.id.next).performClick();
        // AddTSO finishes once the new TSO is saved.
        await("the TSO added", add::isFinishing);

        // Reopening the list loads it again, so the added TSO appears as a second row.
        hub.findViewById(R.id.my_tso).performClick();
        RecyclerView list = follow(TsoList.class).findViewById(R.id.distributor_list);
        assertEquals(2, rows(list));
        // The tso control on the new row activates it, and the Store's TSO row then carries
        // activate "yes".
        list.getChildAt(1).findViewById(R.id.tso).performClick();
        await("the TSO activated", () -> Store.find("tsos", "tso_number", "9812300002", "activate", "yes") != null);
        // The first TSO's card opens its distributors: both seeded distributors, with a total of
        // "2".
        list.getChildAt(0).findViewById(R.id.card_distributor).performClick();
        TsoWiseDistributorList theirs = follow(TsoWiseDistributorList.class);
        assertEquals(2, rows(theirs.findViewById(R.id.distributor_list)));
        assertEquals("2", text(theirs, R.id.total_distributor));
    }

    @Test
    public void theAdminReadsTodaysSalesWalletsAndPayments() {
        AdminDashboard hub = dashboard();
        // One distributor sale, one successful purchase of 799 and one pending purchase of 799,
        // all dated today.
        Store.insert("distributor_sales", Map.of("distributor", Partner.SHOP, "coupon", "SY30002", "mobile", Partner.CUSTOMER,
                "coursename", "Digital Marketing", "courseprice", "499", "earning", "0", "date", NOW));
        Store.insert("purchases", Map.of("mobile", Partner.CUSTOMER, "course", "Data Analysis", "amount", "799",
                "gateway", "Razorpay", "status", "success", "date", NOW));
        Store.insert("purchases", Map.of("mobile", Partner.ADMIN, "course", "Data Analysis", "amount", "799",
                "gateway", "Paytm", "status", "pending", "date", NOW));
        hub.findViewById(R.id.sales).performClick();
        TodaySaleAdmin sales = follow(TodaySaleAdmin.class);
        // The total counts the single distributor sale.
        await("today's sales", () -> "Total Sale : 1".equals(text(sales, R.id.total_sale)));
        hub.findViewById(R.id.wallet_transaction).performClick();
        assertEquals(2, rows(follow(AdminWallet.class).findViewById(R.id.earning_recyclerview)));
        hub.findViewById(R.id.online_shell).performClick();
        OnlineShell online = follow(OnlineShell.class);
        // Today's online amount is 799, not 1598, and the count is 1, so the pending purchase is
        // left out of online sales.
        await("today's online sales", () -> "799".equals(text(online, R.id.today_amount)));
        assertEquals("1", text(online, R.id.total_sale));
        online.findViewById(R.id.month_wise).performClick();
        MonthWiseSale month = follow(MonthWiseSale.class);
        ((Spinner) month.findViewById(R.id.select_month)).setSelection(LocalDateTime.now().getMonthValue());
        ((Spinner) month.findViewById(R.id.select_year)).setSelection(LocalDateTime.now().getYear() - 2023);
        // The month spinner takes the one-based month as its position, and the year spinner the
        // year minus 2023: a year of 2025 gives position 2.
        month.findViewById(R.id.submit).performClick();
        await("the month's sales", () -> "1".equals(text(month, R.id.month_sale)));
        hub.findViewById(R.id.payment_hits).performClick();
        PaymentHits hits = follow(PaymentHits.class);
        // Payment hits count both purchases, 2 in all, of which 1 is pending.
        await("today's payment attempts", () -> "2".equals(text(hits, R.id.total_hits)));
        assertEquals("1", text(hits, R.id.pending_hits));
    }

    /** A reloaded day shows the selected tab's payments: FAILED lists the failed one, not the pending one. */
    @Test
    public void aReloadedDayKeepsTheSelectedTab() {
        AdminDashboard hub = dashboard();
        // Only one of the two inserted purchases has the status "failure".
        Store.insert("purchases", Map.of("mobile", Partner.CUSTOMER, "course", "Data Analysis", "amount", "799",
                "gateway", "Razorpay", "status", "failure", "date", NOW));
        Store.insert("purchases", Map.of("mobile", Partner.ADMIN, "course", "Digital Marketing", "amount", "499",
                "gateway", "Paytm", "status", "pending", "date", NOW));
        hub.findViewById(R.id.payment_hits).performClick();
        PaymentHits hits = follow(PaymentHits.class);
        await("today's payment attempts", () -> "1".equals(text(hits, R.id.failed_hits)));
        ((TabLayout) hits.findViewById(R.id.tabLayout)).getTabAt(1).select();
        RecyclerView list = hits.findViewById(R.id.distributor_list);
        // The old adapter is kept so the reload can be detected: the screen sets a new adapter
        // when the day is picked again.
        RecyclerView.Adapter<?> before = list.getAdapter();
        hits.findViewById(R.id.date_btn).performClick();
        LocalDate today = LocalDate.now();
        Admin.pickDate(today.getYear(), today.getMonthValue(), today.getDayOfMonth());
        await("the reload", () -> list.getAdapter() != before);
        // After the reload, tab 1 still lists only the failed purchase, so the pending one is not
        // shown.
        assertEquals(1, rows(list));
        assertEquals("Data Analysis", ((TextView) list.getChildAt(0).findViewById(R.id.course_name)).getText().toString());
    }
}
