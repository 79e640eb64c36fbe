/*
 * Lets a user type a distributor's mobile number, fetches that distributor's details, and opens
 * PersonalInformation with them as JSON. onCreate saves "tso" under the "Distributor_From"
 * preference. Tapping Next checks the field, saves the typed number under "Distributor_NUMBER",
 * and calls register. register sends both the typed number and the saved "mobile_number_key" to
 * distributor_details. Navigation happens only from the response callback.
 */
package belroria.com.skillingyou.distributor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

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

public class DistributorMobile extends AppCompatActivity implements View.OnClickListener{
    private EditText mobile;
    Button next;
    ImageView btn_back;
    /**
     * Holds the last fetched records; Gson serialises it into the "mList" extra.
     */
    List<DistributorDetailsModel> distributorDetailsModel=new ArrayList<>();
    Gson gson = new Gson();
    private PrefsHelper prefsHelper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distributor_mobile);
        next=findViewById(R.id.next);
        btn_back=findViewById(R.id.btn_back);
        mobile=findViewById(R.id.mobile);
        next.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        prefsHelper = new PrefsHelper(this);
        // Runs on every creation of this screen and overwrites whatever value is stored under the
        // same key, such as the "distributor" that DistributorProfile writes.
        prefsHelper.savePref("Distributor_From", "tso");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.next:
                // Only an exactly empty field is rejected; any other text, including spaces, is
                // saved and sent as typed.
                if (mobile.getText().toString().equalsIgnoreCase("")){
                    mobile.setError("Enter mobile number");
                }else {
                    // The number is saved before the request, so the preference holds it even if
                    // the request fails.
                    prefsHelper.savePref("Distributor_NUMBER", mobile.getText().toString());
                    register(mobile.getText().toString());
                }
            break;
            case R.id.btn_back:
                finish();
            break;
        }
    }
    /**
     * Uses a base URL with the mobileapp/ path and the default, non-lenient Gson converter.
     */
    private void register(String Distributor_NUMBER) {
        Sharedata.progressShow(this);
        // Both connect and read are limited to 30000 ms, which is 30 s.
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
        // The first argument is the typed number and the second is the signed-in user's stored
        // number.
        call = api.distributor_details(Distributor_NUMBER,(String) prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new Callback<DistributorDetailsPojo>() {
            @Override
            public void onResponse(Call<DistributorDetailsPojo> call, final Response<DistributorDetailsPojo> response) {
                // Dismissed first, so the dialog closes even on the early return below.
                Sharedata.progressDismish();
                    // With no body, the user stays on this screen and no message is shown.
                    if (response.body() == null) {
                        return;
                    }
                    // An empty list resets the field to an empty list, so PersonalInformation
                    // then receives "[]".
                    if (response.body().getResponse().size()>0){
                        distributorDetailsModel=response.body().getResponse();
                    } else {
                        distributorDetailsModel=new ArrayList<>();
                    }
                    // Runs for both the non-empty and the empty case, so PersonalInformation
                    // always opens once a body arrives.
                    startActivity(new Intent(DistributorMobile.this,PersonalInformation.class).putExtra("mList",gson.toJson(distributorDetailsModel)));
            }
            @Override
            public void onFailure(Call<DistributorDetailsPojo> call, Throwable t) {
                // A failure only closes the dialog and shows no message.
                Sharedata.progressDismish();
            }
        });
    }
}
