/*
 * Shows a distributor's wallet. On creation it fetches the recharge offers and wallet balance for
 * the mobile number stored in preferences, fills a two-column grid with the offers and writes out
 * the balance. The fetch runs asynchronously through Retrofit: a progress indicator is shown
 * before the call and dismissed in both callbacks. Taps on the screen's controls lead to recharge,
 * sales, wallet history or back. Recharge passes the typed amount as a double extra to the payment
 * screen and closes this one.
 */
package belroria.com.skillingyou.distributor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.RazorPayRecharge;
import belroria.com.skillingyou.adapter.distributor.RechargeOfferAdapter;
import belroria.com.skillingyou.pojo.RechageOfferPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class DistributorWallet extends AppCompatActivity implements View.OnClickListener {
    RecyclerView earning_recyclerview;
    TextView balance_total;
    TextView wallet_history;
    EditText wallet_amount;
    Button recharge;
    LinearLayout sale_course;
    ImageView btn_back;
    private PrefsHelper prefsHelper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distributor_wallet);
        earning_recyclerview=findViewById(R.id.earning_recyclerview);
        balance_total=findViewById(R.id.balance_total);
        btn_back=findViewById(R.id.btn_back);
        wallet_history=findViewById(R.id.wallet_history);
        wallet_amount=findViewById(R.id.wallet_amount);
        recharge=findViewById(R.id.recharge);
        sale_course=findViewById(R.id.sale_course);
        recharge.setOnClickListener(this);
        sale_course.setOnClickListener(this);
        wallet_history.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        earning_recyclerview.setHasFixedSize(true);
        // Two columns, so the offers are laid out in pairs per row.
        earning_recyclerview.setLayoutManager(new GridLayoutManager(this, 2));
        prefsHelper = new PrefsHelper(this);
        // register() reads the stored mobile number, so it has to run after prefsHelper is
        // assigned on the line above.
        register();
    }
    private void register(){
        Sharedata.progressShow(this);
        // Both timeouts are 30,000 ms, which is 30 seconds. A new client and a new Retrofit
        // instance are built on every call.
        OkHttpClient okClient=new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000,TimeUnit.MILLISECONDS)
                .build();
        final Retrofit retrofit=new Retrofit.Builder().baseUrl("https://api.example/app/").client(okClient).addConverterFactory(GsonConverterFactory.create()).build();
        final Api api = retrofit.create(Api.class);
        // The cast assumes the preference under "mobile_number_key" holds a String.
        Call<RechageOfferPojo> call=api.recharge_offer((String) prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new Callback<RechageOfferPojo>() {
            @Override
            public void onResponse(Call<RechageOfferPojo> call, Response<RechageOfferPojo> response) {
                // The indicator is dismissed first, so it closes whatever the body turns out to
                // hold.
                Sharedata.progressDismish();
                // error responses carry no body
                if (response.body() == null) {
                    return;
                }
                // With an empty offer list no adapter is set, so the grid keeps whatever it showed
                // before.
                if (response.body().getResponse().size() > 0){
                    RechargeOfferAdapter adapter = new RechargeOfferAdapter(response.body().getResponse(), DistributorWallet.this);
                    earning_recyclerview.setAdapter(adapter);
                }
                if (response.body().getWallet()!=null) {
                    // Concatenating with "" turns the wallet value into text whatever its type. A
                    // null wallet leaves the previous balance text in place.
                    balance_total.setText("" + response.body().getWallet());
                }
            }
            @Override
            public void onFailure(Call<RechageOfferPojo> call, Throwable t) {
                // On a network failure only the indicator closes: no message is shown, and the
                // grid and balance stay as they were.
                Sharedata.progressDismish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_back:
                finish();
                break;
            case R.id.recharge:
                // Only an empty field is rejected. The error appears on the field itself and no
                // navigation happens.
                if (wallet_amount.getText().toString().equalsIgnoreCase("")){
                    wallet_amount.setError("Please enter amount");
                }else {
                    // The text is parsed to a double and sent under the "amount" key, so "250"
                    // arrives as 250.0. finish() then takes the wallet screen off the back stack.
                    startActivity(new Intent(DistributorWallet.this, RazorPayRecharge.class).putExtra("amount",Double.parseDouble(wallet_amount.getText().toString())));
                    finish();
                }
                break;
            case R.id.sale_course:
                startActivity(new Intent(DistributorWallet.this,DistributorSales.class));
                break;
            case R.id.wallet_history:
                startActivity(new Intent(DistributorWallet.this,WalletRecharge.class));
                break;
        }
    }
}
