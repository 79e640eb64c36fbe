/*
 * Covers the coin wallet and course certificates for a learner whom setUp signs in. The hub is
 * opened once in setUp and shared through the hub field. The wallet test follows the balance from
 * the hub into the coin list and the coin rules page. The certificate test stores a finished
 * purchase, opens the certificate screen and saves the certificate through its popup, then reaches
 * it again from the hub's certificate list. PDF work runs against ShadowPdfDocument, which the
 * class's Config installs.
 */
package belroria.com.skillingyou.home;

import belroria.com.skillingyou.ShadowPdfDocument;
import static belroria.com.skillingyou.home.Member.await;
import static belroria.com.skillingyou.home.Member.open;
import static belroria.com.skillingyou.home.Member.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.Map;

import belroria.com.skillingyou.AllCertificate;
import belroria.com.skillingyou.MyCertificate;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.UserDashboard;
import belroria.com.skillingyou.coinsystem.AboutCoinSystem;
import belroria.com.skillingyou.skillicoins.SkillyCoinsDashboard;
import standin.server.Store;

/** The coin wallet; course certificates issued, listed and opened. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPdfDocument.class)
public class CoinsAndCertificatesTest {
    /**
     * Set in setUp after sign-in; both tests start their screens from it.
     */
    UserDashboard hub;

    @Before
    public void setUp() {
        Member.learner();
        hub = Member.hub();
    }

    @Test
    public void theWalletListsTheUsersCoinsAndBalance() {
        // credits of 50 and 20, a debit of 15
        TextView onHub = hub.findViewById(R.id.skilly_coins);
        // 50 + 20 − 15 gives 55. The same figure must appear on the wallet screen, and the three
        // entries are the three rows of its list.
        await("the hub's balance", () -> onHub.getText().toString().equals("55"));
        hub.findViewById(R.id.coin_linear).performClick();
        // The wallet is opened from the intent that the tap started, so it gets the same extras a
        // real tap would give.
        SkillyCoinsDashboard coins = open(SkillyCoinsDashboard.class, Member.awaitStart(SkillyCoinsDashboard.class));
        RecyclerView list = coins.findViewById(R.id.coin_recyclerview);
        assertEquals(3, rows(list));
        TextView balance = coins.findViewById(R.id.balance_total);
        await("the balance", () -> balance.getText().toString().equals("55"));
        coins.findViewById(R.id.know_about_coin).performClick();
        AboutCoinSystem about = open(AboutCoinSystem.class, Member.awaitStart(AboutCoinSystem.class));
        TextView text = about.findViewById(R.id.textterm);
        // The rules text arrives after the screen opens, so its opening words are awaited.
        await("the coin rules", () -> text.getText().toString().startsWith("Earn coins"));
    }

    @Test
    public void aFinishedCourseGetsACertificateThatIsListedAndOpens() {
        // The purchase is dated today, and the listed certificate later passes that date on.
        Store.insert("purchases", Map.of("mobile", Member.LEARNER, "course", "Digital Marketing", "amount", "499",
                "status", "success", "date", LocalDate.now().toString()));
        // commit writes the course and mentor names at once, before the certificate screen reads
        // them.
        Member.prefs().edit().putString("PaidCourseName", "Digital Marketing").putString("mentor_name", "Nisha Kapoor").commit();
        // The datee extra given here differs from today's date, so the last assertion can tell the
        // list's date apart from this one.
        AllCertificate cert = open(AllCertificate.class, new Intent(hub, AllCertificate.class).putExtra("datee", "2024-03-01"));
        assertEquals("Digital Marketing Course", ((TextView) cert.findViewById(R.id.course_name)).getText().toString());
        // the download button is on the certificate popup the screen opens
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        // The download must store a certificate row keyed by mobile and course name and must post
        // exactly one notification.
        await("the certificate on the server", () -> Store.find("certificates", "mobile", Member.LEARNER,
                "coursename", "Digital Marketing") != null);
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());

        Member.clearStarted();
        hub.findViewById(R.id.my_certificate).performClick();
        MyCertificate mine = open(MyCertificate.class, Member.awaitStart(MyCertificate.class));
        RecyclerView list = mine.findViewById(R.id.certificate_recyclerview);
        assertEquals(1, rows(list));
        // The card's first child carries the View certificate label. Tapping the card starts the
        // certificate screen again, this time with the purchase date, today, and not the earlier
        // date.
        android.view.ViewGroup card = list.getChildAt(0).findViewById(R.id.card);
        assertEquals("View certificate", ((TextView) card.getChildAt(0)).getText().toString());
        card.performClick();
        Intent again = Member.awaitStart(AllCertificate.class);
        assertEquals(LocalDate.now().toString(), again.getStringExtra("datee"));
    }
}
