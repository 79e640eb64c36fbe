/*
 * Shows the signed-in distributor's shop and owner name and a status passed in by the caller. Each
 * of five tiles opens a matching form screen. onCreate binds the tiles and starts register, which
 * fetches the distributor details with two numbers kept in PrefsHelper. On success it replaces
 * distributorDetailsModel with the fetched list. Every tile passes that list as JSON under
 * "mList", so a tile tapped before the response arrives sends "[]".
 */
package belroria.com.skillingyou.distributor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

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
import belroria.com.skillingyou.model.DistributorDetailsModel;
import belroria.com.skillingyou.pojo.DistributorDetailsPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * One onClick handles the back button and all five tiles, told apart by view id.
 */
public class NewDistributor extends AppCompatActivity implements View.OnClickListener{
    LinearLayout address,shop_details,document,bank_details,personal_data;
    ImageView btn_back;
    private PrefsHelper prefsHelper;
    TextView owner_name,shop_name,status;
    /**
     * Empty until register gets a non-empty response, then replaced by the server list.
     */
    List<DistributorDetailsModel> distributorDetailsModel =new ArrayList<>();
    Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_distributor);
        btn_back = findViewById(R.id.btn_back);
        personal_data = findViewById(R.id.personal_data);
        address = findViewById(R.id.address);
        shop_details = findViewById(R.id.shop_details);
        bank_details = findViewById(R.id.bank_details);
        document = findViewById(R.id.document);
        owner_name = findViewById(R.id.owner_name);
        shop_name = findViewById(R.id.shop_name);
        status = findViewById(R.id.status);
        bank_details.setOnClickListener(NewDistributor.this);
        document.setOnClickListener(NewDistributor.this);
        btn_back.setOnClickListener(NewDistributor.this);
        personal_data.setOnClickListener(NewDistributor.this);
        address.setOnClickListener(NewDistributor.this);
        shop_details.setOnClickListener(NewDistributor.this);
        // Must be created before register, which reads the stored numbers from it.
        prefsHelper =new PrefsHelper(this);
        // Appending "" makes a missing "status" extra show as the text "null" instead of passing
        // null.
        status.setText(getIntent().getStringExtra("status")+"");
        register();
    }

    @Override
    public void onClick(View v) {
        // Each tile starts its screen with the list as it stands at tap time, so data fetched
        // later is not sent to screens already opened.
        switch (v.getId()){
            case R.id.btn_back:
                finish();
                break;
            case R.id.bank_details:
                startActivity(new Intent(NewDistributor.this,BankDetails.class).putExtra("mList",gson.toJson(distributorDetailsModel)));
                break;
            case R.id.document:
                startActivity(new Intent(NewDistributor.this,OwnerDocument.class).putExtra("mList",gson.toJson(distributorDetailsModel)));
                break;
            case R.id.personal_data:
                startActivity(new Intent(NewDistributor.this,PersonalInformation.class).putExtra("mList",gson.toJson(distributorDetailsModel)));
                break;
            case R.id.address:
                startActivity(new Intent(NewDistributor.this,DistributorAddress.class).putExtra("mList",gson.toJson(distributorDetailsModel)));
                break;
            case R.id.shop_details:
                startActivity(new Intent(NewDistributor.this,ShopDetails.class).putExtra("mList",gson.toJson(distributorDetailsModel)));
                break;
        }
    }
    /**
     * Builds a client with 30-second connect and read timeouts and requests details for the stored
     * "Distributor_NUMBER" and "tso_number_key" values.
     */
    private void register() {
        Sharedata.progressShow(this);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS).build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning-app.example/app/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api = retrofit.create(Api.class);
        // Both preferences are cast to String, so they must have been saved as strings.
        Call<DistributorDetailsPojo> call = api.distributor_details((String) prefsHelper.getPref("Distributor_NUMBER"),(String) prefsHelper.getPref("tso_number_key"));
        call.enqueue(new Callback<DistributorDetailsPojo>() {
            @Override
            public void onResponse(Call<DistributorDetailsPojo> call, Response<DistributorDetailsPojo> response) {
                // Dismissed first, so the dialog closes even when the body is null or the list is
                // empty.
                Sharedata.progressDismish();
                // Null or empty results leave the list and the name views unchanged; only the
                // first entry's names are shown.
                if (response.body() != null && response.body().getResponse().size() >0) {
                    distributorDetailsModel =response.body().getResponse();
                    shop_name.setText(distributorDetailsModel.get(0).getShopName()+"");
                    owner_name.setText(distributorDetailsModel.get(0).getName()+"");
                }
            }

            @Override
            public void onFailure(Call<DistributorDetailsPojo> call, Throwable t) {
                // Failure only closes the dialog and shows no message.
                Sharedata.progressDismish();
            }
        });
    }
}
