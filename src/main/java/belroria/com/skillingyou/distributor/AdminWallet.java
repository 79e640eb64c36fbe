/*
 * Screen listing wallet transaction history for the mobile number stored under mobile_number_key.
 * On creation it requests admin_wallet_history and hands the returned list to an
 * AdminWalletAdapter shown in a vertical RecyclerView. The back button closes it.
 */
package belroria.com.skillingyou.distributor;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.adapter.distributor.AdminWalletAdapter;
import belroria.com.skillingyou.model.DistributorDetailsModel;
import belroria.com.skillingyou.pojo.WalletHistoryPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class AdminWallet extends AppCompatActivity implements View.OnClickListener {

    RecyclerView earning_recyclerview;
    ImageView btn_back;
    List<DistributorDetailsModel> distributorDetailsModel = new ArrayList<>();
    Gson gson = new Gson();
    private PrefsHelper prefsHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_recharge);
        earning_recyclerview = findViewById(R.id.earning_recyclerview);
        btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
        prefsHelper = new PrefsHelper(this);

        // Declares that adapter changes never resize the RecyclerView itself, so it can skip a
        // full layout pass when rows change.
        earning_recyclerview.setHasFixedSize(true);
        earning_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Fetches the history once per creation; register only downloads and shows the list.
        register();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }


    /**
     * Same setup as AddTSO: a new OkHttp client with 30-second timeouts and the app/ base URL on
     * every call, with the progress dialog shown until a callback runs.
     */
    private void register() {
        Sharedata.progressShow(this);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS).build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning-portal.example/app/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api users = retrofit.create(Api.class);
        Call<WalletHistoryPojo> call = users.admin_wallet_history((String) prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new Callback<WalletHistoryPojo>() {
            @Override
            public void onResponse(Call<WalletHistoryPojo> call, Response<WalletHistoryPojo> response) {
                Sharedata.progressDismish();
                // The adapter is set only for a non-null body with at least one entry; otherwise
                // the list stays empty and no message appears.
                if (response.body() != null && response.body().getResponse().size() > 0) {
                    AdminWalletAdapter adapter = new AdminWalletAdapter(response.body().getResponse(), AdminWallet.this);
                    earning_recyclerview.setAdapter(adapter);
                }
            }

            @Override
            public void onFailure(Call<WalletHistoryPojo> call, Throwable t) {
                // A failed request only closes the dialog; the screen stays empty and the user
                // sees no error.
                Sharedata.progressDismish();

            }
        });

    }
}
