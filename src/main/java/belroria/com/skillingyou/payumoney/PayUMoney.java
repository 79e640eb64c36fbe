package belroria.com.skillingyou.payumoney;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The PayUMoney gateway for a payment (extras "amount" and "id", the pre-payment record from
 * pre_payment_api). No PayU checkout can be reached from this build, so the payment stays unpaid:
 * the screen reports the failure to the payment options as a gateway's answer (its activity
 * result, which PaymentOption reads in onActivityResult) and returns to them.
 */
public class PayUMoney extends AppCompatActivity {
    double amount;
    String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        amount = getIntent().getDoubleExtra("amount", 0);
        id = getIntent().getStringExtra("id");
        Toast.makeText(this, "Payment failed", Toast.LENGTH_SHORT).show();
        setResult(RESULT_CANCELED);
        finish();
    }
}
