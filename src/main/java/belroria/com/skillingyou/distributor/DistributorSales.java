/*
 * Lists sales earnings for the coupon code stored under "Distributor_Coupon_code". onCreate sets
 * up the RecyclerView and calls register. register sends that code to distributor_earning and, on
 * a non-empty response, fills the list through a DistributorEarningAdapter. Only a network failure
 * shows a message; a null body or an empty list leaves the list blank.
 */
package belroria.com.skillingyou.distributor;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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

public class DistributorSales extends AppCompatActivity implements View.OnClickListener{
    RecyclerView earning_recyclerview;
    ImageView btn_back;
    private PrefsHelper prefsHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distributor_sales);
        // The list gets a vertical LinearLayoutManager before any adapter is set.
        earning_recyclerview=findViewById(R.id.earning_recyclerview);
        btn_back=findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
        earning_recyclerview.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        earning_recyclerview.setLayoutManager(linearLayoutManager);
        prefsHelper = new PrefsHelper(this);
        // The request runs once per creation of the screen.
        register();
    }
    private void register() {
        Sharedata.progressShow(this);
        // Both connect and read are limited to 30 s.
        OkHttpClient buildClient = new OkHttpClient()
                .newBuilder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://portal.example/mobileapp/")
                .client(buildClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api = retrofit.create(Api.class);
        Call<DistributorEarningPojo> call;
        // Keyed by the stored coupon code rather than by the mobile number used on the other
        // screens.
        call = api.distributor_earning((String) prefsHelper.getPref("Distributor_Coupon_code"));
        call.enqueue(new Callback<DistributorEarningPojo>() {
            @Override
            public void onResponse(Call<DistributorEarningPojo> call, final Response<DistributorEarningPojo> response) {
                // Dismissed before the checks, so the dialog closes on every response.
                Sharedata.progressDismish();
                    // The null check comes first, so && stops before getResponse is called on a
                    // missing body.
                    if (response.body() != null && response.body().getResponse().size()>0){
                        // A local adapter is created on each non-empty response and handed to the
                        // RecyclerView.
                        DistributorEarningAdapter adapter=new DistributorEarningAdapter(response.body().getResponse(),DistributorSales.this);
                        earning_recyclerview.setAdapter(adapter);
                    }
            }
            @Override
            public void onFailure(Call<DistributorEarningPojo> call, Throwable t) {
                Sharedata.progressDismish();
                // Only the failure path shows a message to the user.
                Toast.makeText(DistributorSales.this, "Unable to load sales", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only btn_back is handled; it closes this screen.
        switch (view.getId()){
            case R.id.btn_back:
                finish();
                break;
        }
    }
}
