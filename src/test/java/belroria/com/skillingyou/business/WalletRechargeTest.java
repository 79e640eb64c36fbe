/*
 * Tests the distributor wallet: a recharge through the Razorpay screen, whose success and error
 * callbacks are called directly, and the history list with its credit filter. Balances are read
 * from the server through Partner.wallet, the amount on the number's last transaction, starting
 * from the seeded 1000.
 */
package belroria.com.skillingyou.business;

import static belroria.com.skillingyou.business.Partner.await;
import static belroria.com.skillingyou.business.Partner.follow;
import static belroria.com.skillingyou.business.Partner.open;
import static belroria.com.skillingyou.business.Partner.rows;
import static belroria.com.skillingyou.business.Partner.text;
import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.RazorPayRecharge;
import belroria.com.skillingyou.distributor.DistributorWallet;
import belroria.com.skillingyou.distributor.WalletRecharge;

/** The distributor recharges the wallet through Razorpay and reads its history. */
@RunWith(RobolectricTestRunner.class)
public class WalletRechargeTest {

    @Test
    public void aPaidRechargeWithItsOfferRaisesTheBalance() {
        Partner.signIn(Partner.SHOP);
        DistributorWallet wallet = open(DistributorWallet.class);
        await("the balance", () -> "1000".equals(text(wallet, R.id.balance_total)));
        RecyclerView offers = wallet.findViewById(R.id.earning_recyclerview);
        assertEquals(2, rows(offers));
        offers.getChildAt(0).findViewById(R.id.recharge_card).performClick();  // pay 2000, 100 extra
        RazorPayRecharge pay = follow(RazorPayRecharge.class);
        pay.onPaymentSuccess("pay_W1");  // what Razorpay's checkout reports for a paid order
        // After a paid recharge the wallet screen is started again.
        Partner.awaitStart(DistributorWallet.class);
        // The seeded 1000 plus the 2000 paid plus the offer's 100 extra gives 3100, compared as
        // text.
        assertEquals("3100", Partner.wallet(Partner.SHOP));

        wallet.findViewById(R.id.wallet_history).performClick();
        WalletRecharge history = follow(WalletRecharge.class);
        RecyclerView list = history.findViewById(R.id.earning_recyclerview);
        // Three history rows; the credit filter leaves two, counted from the adapter rather than
        // from laid-out rows.
        assertEquals(3, rows(list));
        history.findViewById(R.id.filter_image).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.credit).performClick();
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void anUnpaidRechargeCreditsNothing() {
        Partner.signIn(Partner.SHOP);
        DistributorWallet wallet = open(DistributorWallet.class);
        Partner.type(wallet, R.id.wallet_amount, "500");
        wallet.findViewById(R.id.recharge).performClick();
        RazorPayRecharge pay = follow(RazorPayRecharge.class);
        // Error code 2 with a cancel message: the screen must finish and the balance stay at the
        // seeded 1000.
        pay.onPaymentError(2, "Payment cancelled by user");
        await("the failed recharge", pay::isFinishing);
        assertEquals("1000", Partner.wallet(Partner.SHOP));
    }
}
