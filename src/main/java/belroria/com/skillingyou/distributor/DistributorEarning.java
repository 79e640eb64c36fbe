/*
 * Lists one distributor's earnings and shows their total, using a single request keyed by the
 * coupon code stored in PrefsHelper. onCreate binds the views, gives the RecyclerView a vertical
 * LinearLayoutManager and then calls register. That call's callback both sums the records and
 * hands the same list to DistributorEarningAdapter for display. The back button is the only view
 * wired to onClick.
 */
package belroria.com.skillingyou.distributor;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
import belroria.com.skillingyou.adapter.distributor.DistributorEarningAdapter;
import belroria.com.skillingyou.pojo.DistributorEarningPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class DistributorEarning extends AppCompatActivity implements View.OnClickListener {
    RecyclerView earning_recyclerview;
    TextView balance_total;
    ImageView btn_back;
    private PrefsHelper prefsHelper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distributor_earning);

        earning_recyclerview = findViewById(R.id.earning_recyclerview);
        balance_total = findViewById(R.id.balance_total);
        btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);

        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip
        // relayout of itself when items change.
        earning_recyclerview.setHasFixedSize(true);
        earning_recyclerview.setLayoutManager(new LinearLayoutManager(this));

        prefsHelper = new PrefsHelper(this);
        register();
    }

    private void register() {
        Sharedata.progressShow(this);

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://backend.example/mobileapp/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api =retrofit.create(Api.class);

        // Only the stored coupon code is sent, cast to String, and it must match the single
        // parameter of Api.distributor_earning.
        Call<DistributorEarningPojo> call = api.distributor_earning((String) prefsHelper.getPref("Distributor_Coupon_code"));
        call.enqueue(new Callback<DistributorEarningPojo>() {
            @Override
            public void onResponse(Call<DistributorEarningPojo> call, Response<DistributorEarningPojo> response) {
                Sharedata.progressDismish();
                // error responses carry no body
                if (response.body() != null && response.body().getResponse() != null && response.body().getResponse().size() > 0){
                    // Each earning string is parsed as a double and added. For entries "120.5" and
                    // "79.5" the total is 200.0, which setText shows as 200.0 because Java prints
                    // doubles with at least one decimal place.
                    double sum=0.0;
                    for (int i=0; i<response.body().getResponse().size(); i++){
                        sum += Double.parseDouble(response.body().getResponse().get(i).getEarning());
                    }
                    balance_total.setText(sum+"");
                    // The adapter receives the same list that was summed, so the rows and the
                    // total always come from one response.
                    DistributorEarningAdapter adapter = new DistributorEarningAdapter(response.body().getResponse(),DistributorEarning.this);
                    earning_recyclerview.setAdapter(adapter);
                }
            }

            @Override
            public void onFailure(Call<DistributorEarningPojo> call, Throwable t) {
                // Dismissing here too keeps the progress indicator from staying up after a network
                // error or a 30-second timeout.
                Sharedata.progressDismish();
                Toast.makeText(DistributorEarning.this, "Unable to load earnings", Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.btn_back){
            finish();
        }
    }
}
