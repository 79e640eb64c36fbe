/*
 * Shows the distributor's wallet history as a list and lets the user narrow it from a bottom
 * sheet. onCreate wires the views and calls register. register fetches the history for the mobile
 * number saved in preferences and, on a non-empty reply, stores it in walletHistoryModel and
 * attaches a new adapter. Every choice in the filter sheet reads that stored list: two build a
 * filtered copy for the existing adapter, and the third reattaches an adapter over the full list.
 * Each filter starts again from the full list, so filters never stack.
 */
package belroria.com.skillingyou.distributor;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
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
import belroria.com.skillingyou.adapter.distributor.DistributorWalletAdapter;
import belroria.com.skillingyou.model.WalletHistoryModel;
import belroria.com.skillingyou.pojo.WalletHistoryPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class WalletRecharge extends AppCompatActivity implements View.OnClickListener {
    DistributorWalletAdapter earningAdapter;
    RecyclerView earning_recyclerview;
    /**
     * Starts empty and is replaced only by a non-empty server response. Every filter reads from
     * this list, never from the adapter's current contents.
     */
    List<WalletHistoryModel> walletHistoryModel= new ArrayList<>();
    Gson gson = new Gson();
    ImageView btn_back,filter_image;

    /**
     * Created in onCreate before register runs, because register reads the saved mobile number
     * through it.
     */
    private PrefsHelper prefsHelper;





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_recharge);
        earning_recyclerview=findViewById(R.id.earning_recyclerview);
        btn_back=findViewById(R.id.btn_back);
        filter_image=findViewById(R.id.filter_image);
        btn_back.setOnClickListener(this);
        filter_image.setOnClickListener(this);
        prefsHelper = new PrefsHelper(this);
        earning_recyclerview.setHasFixedSize(true);
        earning_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        register();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_back:
                finish();
                break;
            case R.id.filter_image:
                filter();
                break;
        }
    }
    public void filter(){

        // Each tap on filter_image builds and shows a new sheet, and each of its options dismisses
        // the sheet before acting.
        final BottomSheetDialog dialog = new BottomSheetDialog(WalletRecharge.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.filter_layout_wallet);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        // MATCH_PARENT width makes the sheet span the screen, while the wrapped height fits its
        // three options.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        dialog.show();
        TextView debit = dialog.findViewById(R.id.debit);
        TextView credit = dialog.findViewById(R.id.credit);
        TextView all_lead = dialog.findViewById(R.id.all_lead);
        debit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                filter("debit");
            }
        });
        all_lead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Restores the unfiltered view by attaching a fresh adapter over the full list.
                // Unlike the other two options, this also works before any history has loaded,
                // when it attaches an adapter over the empty list.
                earningAdapter = new DistributorWalletAdapter(walletHistoryModel, WalletRecharge.this);
                earning_recyclerview.setAdapter(earningAdapter);
            }
        });
        credit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                filter("Wallet Recharge");
            }
        });

    }
    private void register() {
        Sharedata.progressShow(WalletRecharge.this);
        // Connect and read timeouts are both 30 seconds, and a call that exceeds either lands in
        // onFailure.
        OkHttpClient client = new OkHttpClient
                .Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://app.example/app/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api = retrofit.create(Api.class);
        Call<WalletHistoryPojo> call = api.wallet_history((String)prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new Callback<WalletHistoryPojo>() {
            @Override
            public void onResponse(Call<WalletHistoryPojo> call, Response<WalletHistoryPojo> response) {
                // Both callbacks dismiss the progress indicator, so it closes whether the request
                // succeeds, returns nothing or fails.
                Sharedata.progressDismish();
                // A null body or an empty list leaves walletHistoryModel unchanged and sets no
                // adapter, so the list stays blank.
                if(response.body() != null && response.body().getResponse().size()>0){
                    walletHistoryModel =response.body().getResponse();
                    earningAdapter = new DistributorWalletAdapter(walletHistoryModel,WalletRecharge.this);
                    earning_recyclerview.setAdapter(earningAdapter);
                }

            }
            @Override
            public void onFailure(Call<WalletHistoryPojo> call, Throwable t) {
                Sharedata.progressDismish();
            }
        });
    }
    private void filter(String text) {
        ArrayList<WalletHistoryModel> filteredlist = new ArrayList<>();
        for(WalletHistoryModel model : walletHistoryModel){
            // "debit" keeps every entry whose course name is not exactly "Wallet Recharge",
            // ignoring case. Any other text keeps entries whose course name contains it, ignoring
            // case. With the names "Wallet Recharge", "Java Course" and "wallet recharge bonus",
            // debit keeps the second and third. "Wallet Recharge" keeps the first and third, so
            // the third appears under both.
            if(text.equalsIgnoreCase("debit")){
                if(!model.getCoursename().equalsIgnoreCase("Wallet Recharge")){
                    filteredlist.add(model);
                }
            }else {
                if (model.getCoursename().toLowerCase().contains(text.toLowerCase())) {
                    filteredlist.add(model);
                }
            }
        }
        // No adapter exists until a non-empty history has been loaded
        if (earningAdapter == null) {
            return;
        }
        earningAdapter.filterList(filteredlist);
    }
}
