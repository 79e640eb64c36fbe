/*
 * Shows the user's coin wallet. On creation it binds two click targets, sets up a vertical list
 * and fetches coin transactions for the mobile number saved in preferences. The asynchronous
 * response fills the list with an adapter when entries exist and writes the wallet value into the
 * balance text. The progress indicator shown before the request is dismissed in both callbacks.
 * Clicks go through onClick, which opens the coin explanation screen or closes this one.
 */
package belroria.com.skillingyou.skillicoins;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import belroria.com.skillingyou.adapter.coin.CoinTransactionAdapter;
import belroria.com.skillingyou.coinsystem.AboutCoinSystem;
import belroria.com.skillingyou.pojo.CoinTransactionPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class SkillyCoinsDashboard extends AppCompatActivity implements View.OnClickListener {

    RecyclerView earning_recyclerview;
    TextView balance_total;
    LinearLayout know_about_coin;
    ImageView btn_back;
    private PrefsHelper prefsHelper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skilly_coins_dashboard);

        earning_recyclerview=findViewById(R.id.coin_recyclerview);
        balance_total=findViewById(R.id.balance_total);
        know_about_coin=findViewById(R.id.know_about_coin);
        btn_back=findViewById(R.id.btn_back);

        know_about_coin.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        earning_recyclerview.setHasFixedSize(true);
        earning_recyclerview.setLayoutManager(new LinearLayoutManager( this));
        // Created before register is called, because the request reads the stored mobile number
        // through it.
        prefsHelper=new PrefsHelper(this);
        // Called last so that the list and balance views the callbacks write into are already
        // bound.
        register();

    }

    private void register() {
        Sharedata.progressShow(this);

        // Sets connect and read timeouts of 30000 ms (30 s) each; a server slower than that ends
        // in onFailure instead of onResponse.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS).build();
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://app.example/api/").client(okHttpClient).addConverterFactory(GsonConverterFactory.create()).build();
        Api api = retrofit.create(Api.class);

        Call<CoinTransactionPojo> request = api.coin_transcation((String) prefsHelper.getPref("mobile_number_key"));
        request.enqueue(new Callback<CoinTransactionPojo>() {
            @Override
            public void onResponse(Call<CoinTransactionPojo> call, Response<CoinTransactionPojo> response) {
                // Dismissed first so that every path out of this callback, including the early
                // return on a null body, closes the indicator.
                Sharedata.progressDismish();


                if (response.body() == null) {
                    return;
                }
                // An empty or missing list leaves the recycler with no adapter, so no rows are
                // drawn.
                if (response.body().getResponse() != null && response.body().getResponse().size()>0) {


                    CoinTransactionAdapter transactionAdapter=new CoinTransactionAdapter(response.body().getResponse(),SkillyCoinsDashboard.this);
                    earning_recyclerview.setAdapter(transactionAdapter);
                }
                if (response.body().getWallet()!=null)
                {
                    // Concatenating with an empty string turns whatever getWallet returns into
                    // text for setText; a wallet of 250, for example, shows as 250.
                    balance_total.setText(""+response.body().getWallet());
                }

            }

            @Override
            public void onFailure(Call<CoinTransactionPojo> call, Throwable t) {

                // A failure only closes the indicator; the list and balance keep what the layout
                // gave them.
                Sharedata.progressDismish();


            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the two views registered in onCreate send clicks to this handler.
        switch (v.getId())
        {
            case R.id.know_about_coin:
                startActivity(new Intent( this,AboutCoinSystem.class));
                break;
            case R.id.btn_back:
                finish();
                break;

        }
    }
}
