/*
 * Loads the signed-in user's invoice list from the server and shows it in a vertical list, with a
 * back button that closes the screen. onCreate sets up the views and the list layout and creates
 * the preferences helper, then calls getCourse, which reads the stored mobile number through that
 * helper. getCourse shows a progress indicator, sends one asynchronous request, and then either
 * fills the list or shows a short message based on the reply. Every reply path and the failure
 * path dismiss the progress indicator.
 */
package belroria.com.skillingyou.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.adapter.UserInvoiceListAdapter;
import belroria.com.skillingyou.pojo.UserInvoiceListPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class UserInvoiceList extends AppCompatActivity implements View.OnClickListener {
    ImageView btn_back;
    RecyclerView trainer_list;
    UserInvoiceListAdapter trainerListAdapter;
    private PrefsHelper prefsHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_invoice_list);
        btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
        trainer_list = findViewById(R.id.trainer_list);
        trainer_list.setHasFixedSize(true);
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(UserInvoiceList.this);
        trainer_list.setLayoutManager(layoutManager);
        // Must be created before getCourse runs, because the request reads the mobile number
        // through this helper.
        prefsHelper=new PrefsHelper(this);
        getCourse();
    }
    /**
     * Builds a new Gson, OkHttp client and Retrofit instance on each call, then enqueues the
     * request; Retrofit on Android runs the callbacks later on the main thread, where updating
     * views is allowed.
     */
    private void getCourse() {
        Sharedata.progressShow(UserInvoiceList.this);
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        // Reads may wait up to 60 seconds and connecting up to 20 seconds; going past either one
        // ends in onFailure.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(20000, TimeUnit.MILLISECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning-app.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();

        Api supportapi = retrofit.create(Api.class);

        Call<UserInvoiceListPojo> call = supportapi.user_invoice_list(
                (String)prefsHelper.getPref("mobile_number_key")

        );
        call.enqueue(new Callback<UserInvoiceListPojo>() {
            @Override
            public void onResponse(Call<UserInvoiceListPojo> call, Response<UserInvoiceListPojo> response) {
                try {
                    // A non-empty list is shown through a new adapter holding these rows. For an
                    // empty list the count field decides: "0" and any value other than "1" show a
                    // message, and "1" shows nothing.
                    if(response.body().getResponse().size()>0){
                        trainerListAdapter = new UserInvoiceListAdapter(response.body().getResponse(), UserInvoiceList.this);

                        trainer_list.setAdapter(trainerListAdapter);

                    }else {
                        if (response.body().getCount().equalsIgnoreCase("0")){
                            Toast.makeText(UserInvoiceList.this, "Please try Again", Toast.LENGTH_SHORT).show();
                        }
                        else if (response.body().getCount().equalsIgnoreCase("1")){

                        }else {
                            Toast.makeText(UserInvoiceList.this, "User not found", Toast.LENGTH_SHORT).show();
                        }
                    }
                }catch (Exception e){

                }
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<UserInvoiceListPojo> call, Throwable t) {
                // A network failure only hides the progress indicator and shows no message.
                Sharedata.progressDismish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            finish();
        }
    }
}
