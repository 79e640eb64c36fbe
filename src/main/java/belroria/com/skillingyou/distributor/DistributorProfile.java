/*
 * Shows the signed-in distributor's own profile header and links to five detail screens. onCreate
 * saves "distributor" under "Distributor_From" and calls register. register fetches
 * distributor_details_new for the saved mobile number. On a non-empty response, the full list
 * replaces distributorDetailsModel and the first record fills the coupon code and shop name. Each
 * detail row opens its screen with the current list serialised as JSON under "mList", so a tap
 * before the response arrives sends "[]".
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

public class DistributorProfile extends AppCompatActivity implements View.OnClickListener{
    ImageView btn_back;
    /**
     * The five tappable rows, each of which opens one detail screen.
     */
    LinearLayout personal_data,address,shop_details,bank_details,document;
    /**
     * Starts empty, so it serialises to "[]" until a response replaces it.
     */
    List<DistributorDetailsModel> distributorDetailsModel=new ArrayList<>();
    Gson gson = new Gson();
    private PrefsHelper prefsHelper;
    TextView coupon_code,shop_name;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_profile);
        btn_back=findViewById(R.id.btn_back);
        personal_data=findViewById(R.id.personal_data);
        address=findViewById(R.id.address);
        coupon_code=findViewById(R.id.coupon_code);
        shop_name=findViewById(R.id.shop_name);
        shop_details=findViewById(R.id.shop_details);
        bank_details=findViewById(R.id.bank_details);
        document=findViewById(R.id.document);
        bank_details.setOnClickListener(this);
        document.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        personal_data.setOnClickListener(this);
        address.setOnClickListener(this);
        shop_details.setOnClickListener(this);
        prefsHelper = new PrefsHelper(this);
        // Overwrites the "tso" value that DistributorMobile stores under the same key.
        prefsHelper.savePref("Distributor_From", "distributor");
        // Started once per creation, after every listener is set.
        register();
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_back:
                finish();
                break;
            case R.id.personal_data:
                // Each case serialises the field at click time, so it reflects the latest
                // successful response.
                startActivity(new Intent(DistributorProfile.this,PersonalInformation.class).putExtra("mList",gson.toJson(distributorDetailsModel)));
                break;
            case R.id.address:
                startActivity(new Intent(DistributorProfile.this,DistributorAddress.class).putExtra("mList",gson.toJson(distributorDetailsModel)));
                break;
            case R.id.shop_details:
                startActivity(new Intent(DistributorProfile.this,ShopDetails.class).putExtra("mList",gson.toJson(distributorDetailsModel)));
                break;
            case R.id.bank_details:
                startActivity(new Intent(DistributorProfile.this,BankDetails.class).putExtra("mList",gson.toJson(distributorDetailsModel)));
                break;
            case R.id.document:
                startActivity(new Intent(DistributorProfile.this,OwnerDocument.class).putExtra("mList",gson.toJson(distributorDetailsModel)));
                break;
        }
    }
    /**
     * Uses the mobileapp/ base URL, 30 s connect and read limits, and the default Gson converter.
     */
    private void register() {
        Sharedata.progressShow(this);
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
        Call<DistributorDetailsPojo> call;
        // Sends only the saved number, unlike DistributorMobile, which also sends a typed
        // distributor number.
        call = api.distributor_details_new((String) prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new Callback<DistributorDetailsPojo>() {
            @Override
            public void onResponse(Call<DistributorDetailsPojo> call, final Response<DistributorDetailsPojo> response) {
                // Dismissed before the checks, so the dialog closes even when nothing is shown.
                Sharedata.progressDismish();
                    // The null check comes first, so && stops before getResponse is called on a
                    // missing body.
                    if (response.body() != null && response.body().getResponse().size()>0){
                        distributorDetailsModel=response.body().getResponse();
                        // Only the first record feeds the header; the "" + prefix turns the value
                        // into a String for setText.
                        coupon_code.setText(""+distributorDetailsModel.get(0).getCoupon());
                        shop_name.setText(""+distributorDetailsModel.get(0).getShopName());
                    }
            }
            @Override
            public void onFailure(Call<DistributorDetailsPojo> call, Throwable t) {
                // On failure, the header keeps its layout text and the list stays empty.
                Sharedata.progressDismish();
            }
        });
    }
}
