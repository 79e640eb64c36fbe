/*
 * Covers two admin-only screens: SendNotificationActivity and TrainerList. The first test sends a
 * notification as the admin, then switches the signed-in number to a user and reads
 * NotificationNew's first row. The second test finds a trainer row by name and follows it to
 * TrainerDashboard's counts. The third test signs in the buyer and expects both screens to refuse.
 */
package belroria.com.skillingyou.business;

import static belroria.com.skillingyou.business.Partner.await;
import static belroria.com.skillingyou.business.Partner.follow;
import static belroria.com.skillingyou.business.Partner.open;
import static belroria.com.skillingyou.business.Partner.rows;
import static belroria.com.skillingyou.business.Partner.text;
import static belroria.com.skillingyou.business.Partner.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import belroria.com.skillingyou.NotificationNew;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.admin.SendNotificationActivity;
import belroria.com.skillingyou.admin.TrainerList;
import belroria.com.skillingyou.trainer.TrainerDashboard;
import standin.server.Store;

/** The admin's notification to every user, and the admin's list of trainers. */
@RunWith(RobolectricTestRunner.class)
public class AdminNotificationTest {

    @Test
    public void theAdminsNotificationReachesTheUsersList() {
        Partner.signIn(Admin.ADMIN);
        SendNotificationActivity form = open(SendNotificationActivity.class);
        type(form, R.id.title, "Holiday sale");
        type(form, R.id.message, "Every course at half price this week");
        form.findViewById(R.id.submit).performClick();
        // The form finishing is the sign that the send succeeded. The toast is read only after
        // that.
        await("sent", () -> form.isFinishing());
        assertEquals("Notification sent", ShadowToast.getTextOfLatestToast());

        Partner.prefs().edit().putString("mobile_number_key", Admin.BUYER).apply();  // a user signed in
        RecyclerView list = open(NotificationNew.class).findViewById(R.id.notification_recyclerview);
        // rows is called so the list is filled before row 0 is read. The new notification is
        // expected at the top.
        rows(list);
        assertEquals("Holiday sale", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void theAdminOpensATrainersDashboardFromTheList() {
        Partner.signIn(Admin.ADMIN);
        TrainerList trainers = open(TrainerList.class);
        RecyclerView list = trainers.findViewById(R.id.trainer_list);
        View farah = null;
        // The loop keeps the last row whose name matches.
        for (int i = 0; i < rows(list); i++) {
            View row = list.getChildAt(i);
            if ("Farah Khan".contentEquals(((TextView) row.findViewById(R.id.name)).getText())) {
                farah = row;
            }
        }
        assertEquals("Pune", ((TextView) farah.findViewById(R.id.address)).getText().toString());
        farah.findViewById(R.id.card_trainer).performClick();
        TrainerDashboard hub = follow(TrainerDashboard.class);
        // The counts match the seeded trainer's one course and its two sales. Both are awaited
        // together because the dashboard loads them after it opens.
        await("the trainer's figures", () -> "1".equals(text(hub, R.id.total_courses)) && "2".equals(text(hub, R.id.total_sale)));
    }

    @Test
    public void onlyAnAdminSendsNotificationsAndSeesTrainers() {
        Partner.signIn(Admin.BUYER);
        SendNotificationActivity form = open(SendNotificationActivity.class);
        form.findViewById(R.id.submit).performClick();
        // The empty-form check answers at once, with no await, before any request is made.
        assertEquals("Please enter a title and a message", ShadowToast.getTextOfLatestToast());
        type(form, R.id.title, "Free prizes");
        type(form, R.id.message, "Click here");
        form.findViewById(R.id.submit).performClick();
        await("the refusal", () -> "Something went wrong ,Please try again..".equals(ShadowToast.getTextOfLatestToast()));
        // The refused send must leave no notification with that title in the Store.
        assertTrue(Store.findAll("notifications", "title", "Free prizes").isEmpty());

        TrainerList trainers = open(TrainerList.class);
        // For a non-admin, TrainerList shows its empty text.
        await("the empty list", () -> trainers.findViewById(R.id.empty_txt).getVisibility() == View.VISIBLE);
    }
}
