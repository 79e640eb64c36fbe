/*
 * Collects a wallet recharge through the Razorpay checkout and reports the outcome to the app's
 * server. onCreate reads the amount and calls register, which asks the server for an order id.
 * When the order id arrives, startPayment opens the checkout. Razorpay then calls back
 * onPaymentSuccess or onPaymentError on this activity, and both pass the result to
 * successOrFailure. successOrFailure records the recharge and either opens the wallet screen or
 * closes the activity.
 */
package belroria.com.skillingyou;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.distributor.DistributorWallet;
import belroria.com.skillingyou.model.RazorPayOrderIDPojo;
import belroria.com.skillingyou.pojo.Register_Pojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class RazorPayRecharge extends AppCompatActivity implements PaymentResultListener {
    private static final String TAG="Razorpay";
    SharedPreferences sharedPreferences;
    private static final String NOTIFICATION_CHANNEL_ID = "10002";
    /**
     * Recharge amount, used three ways: sent to the order endpoint, placed in the checkout
     * options, and truncated to an int for the recharge record.
     */
    private double amount_new;
    private PrefsHelper prefsHelper;
    Checkout checkout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_razor_pay);
        checkout=new Checkout();
        sharedPreferences = getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
        prefsHelper = new PrefsHelper(this);
        // Gets the checkout ready in the background while the order id request is still in flight.
        Checkout.preload(getApplicationContext());
        // Falls back to 1000.0 when the launching intent carries no "amount" extra.
        amount_new=getIntent().getDoubleExtra("amount",1000.0);
        register();
    }
    /**
     * First network step: the order id it fetches is required before startPayment can open the
     * checkout.
     */
    private void register() {
        Sharedata.progressShow(this);
        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .build();

        Retrofit retrofit2 = new Retrofit.Builder()
                .baseUrl("https://learnhub.example/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api = retrofit2.create(Api.class);

        Call<RazorPayOrderIDPojo> call = api.razorpayorderid(
                amount_new
        );

        call.enqueue(new Callback<RazorPayOrderIDPojo>() {

            @Override
            public void onResponse(Call<RazorPayOrderIDPojo> call, Response<RazorPayOrderIDPojo> response) {
                Sharedata.progressDismish();
                // A null body, such as from an error status, stops here with the progress
                // dismissed, so no checkout opens and the screen stays as it is.
                if (response.body() == null) {
                    return;
                }
                startPayment(response.body().getOrderid());
            }

            @Override
            public void onFailure(Call<RazorPayOrderIDPojo> call, Throwable t) {
                // On a network failure the progress is only dismissed; the activity stays open
                // with no message.
                Sharedata.progressDismish();
            }
        });
    }
    /**
     * Razorpay passes the payment id here, and it is recorded as the transaction id with status
     * "success".
     */
    @Override
    public void onPaymentSuccess(String s) {
        String txnid = s;
        successOrFailure("success", txnid);
    }
    @Override
    public void onPaymentError(int i, String message) {
           String variable1 = message;
            successOrFailure("failure", variable1);
    }
    /**
     * Builds the checkout options for the given server order id; the email and contact are
     * prefilled from the stored login values, or empty strings if none are stored.
     */
    public void startPayment(String orderid) {
        checkout.setKeyID("rzp_live_PLACEHOLDER");
        final Checkout co=new Checkout();
        co.setImage(R.drawable.logo);

        try {
            JSONObject options = new JSONObject();
            options.put("name", "Example Learning Ltd");
            options.put("description", "");
            options.put("image", "https://s3.amazonaws.com/rzp-mobile/images/rzp.png");
            options.put("order_id", orderid);
            options.put("theme.color", "#3399cc");
            options.put("currency","INR");
            options.put("amount", amount_new);
            options.put("prefill.email", sharedPreferences.getString("loginemailkey",""));
            options.put("prefill.contact", sharedPreferences.getString("mobile_number_key",""));
            // Opens the checkout with this activity as host, so the payment result comes back
            // through this activity's PaymentResultListener methods.
            co.open(this, options);
        }catch (Exception e){
        }
    }

    /**
     * The first parameter carries the status "success" or "failure", and the second carries the
     * payment id or the error message. Both go to wallet_recharge along with the stored name,
     * email and mobile.
     */
    private void successOrFailure(String failure, String variable1) {
        Sharedata.progressShow(this);
        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .build();

        Retrofit retrofit2 = new Retrofit.Builder()
                .baseUrl("https://learnhub.example/mobileapp/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api = retrofit2.create(Api.class);

        Call<Register_Pojo> call = api.wallet_recharge(
                sharedPreferences.getString("name",""),
                sharedPreferences.getString("loginemailkey",""),
                sharedPreferences.getString("mobile_number_key",""),
                "Wallet Recharge",
                (int) amount_new+"",
                failure,
                variable1
        );

        call.enqueue(new Callback<Register_Pojo>() {

            @Override
            public void onResponse(Call<Register_Pojo> call, Response<Register_Pojo> response) {
                Sharedata.progressDismish();
                // A missing body is treated the same as a "false" code.
                String mess = response.body() != null ? response.body().getCode() : "false";
                // The code is compared without regard to case; any value other than true or false
                // leaves the activity open with only the progress dismissed.
                if(mess.equalsIgnoreCase("true"))
                {
                    startActivity(new Intent(RazorPayRecharge.this, DistributorWallet.class));
                    Toast.makeText(RazorPayRecharge.this, "Wallet recharged successfully", Toast.LENGTH_SHORT).show();
                    finish();
                }
                else if(mess.equalsIgnoreCase("false"))
                {
                    finish();
                    Toast.makeText(RazorPayRecharge.this, "Something went wrong ,Please try again..", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Register_Pojo> call, Throwable t) {
                // A network failure closes the screen without any message.
                Sharedata.progressDismish();
                finish();

            }
        });
    }


}
