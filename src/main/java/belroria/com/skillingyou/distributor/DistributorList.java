/*
 * Shows the distributors linked to the signed-in user as a vertical list. onCreate wires the back
 * button and the RecyclerView and creates the PrefsHelper, then calls getCourse. getCourse shows a
 * progress dialog and sends the saved "mobile_number_key" value through the distributor_list call.
 * The asynchronous callback either fills the list through a DistributorListAdapter or shows a
 * toast, and on both the success and failure paths it dismisses the dialog.
 */
package belroria.com.skillingyou.distributor;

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
import belroria.com.skillingyou.adapter.distributor.DistributorListAdapter;
import belroria.com.skillingyou.pojo.DistributorListPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * Acts as its own click listener; onClick routes clicks by view id.
 */
public class DistributorList extends AppCompatActivity implements View.OnClickListener{
    RecyclerView distributor_list;
    ImageView btn_back;
    DistributorListAdapter distributorListAdapter;
    /**
     * Must be created before getCourse runs, because getCourse reads the stored mobile number
     * through it.
     */
    private PrefsHelper prefsHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distributor_list);
        btn_back=findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
        distributor_list=findViewById(R.id.distributor_list);
        // Tells RecyclerView that adapter changes do not alter the view's own size, so it can skip
        // a full relayout when the list is set.
        distributor_list.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        distributor_list.setLayoutManager(linearLayoutManager);
        // Created after the views but before getCourse, which needs it right away.
        prefsHelper = new PrefsHelper(this);
        getCourse();
    }
    /**
     * Builds a new Gson, OkHttp client and Retrofit instance on every call, then enqueues the
     * request. It returns at once, and the result arrives later in the Callback.
     */
    private void getCourse() {
        Sharedata.progressShow(this);

        // Lenient parsing accepts JSON that strict Gson would reject, such as unquoted names or
        // single-quoted strings.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        // A read may wait up to 60 s; connecting is limited to 20000 ms, which is 20 s.
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(20000, TimeUnit.MILLISECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://portal.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();
        Api api = retrofit.create(Api.class);
        Call<DistributorListPojo> call;
        // The stored number is the only request parameter, and the cast assumes the preference
        // holds a String.
        call = api.distributor_list((String) prefsHelper.getPref("mobile_number_key"));
        // Retrofit on Android delivers onResponse and onFailure on the main thread, so the
        // callbacks can touch views directly.
        call.enqueue(new Callback<DistributorListPojo>() {
            @Override
            public void onResponse(Call<DistributorListPojo> call, Response<DistributorListPojo> response) {
                try {
                    // A non-empty list always wins. Only an empty list falls through to the count
                    // codes: "0" shows a retry message, "1" shows nothing, and any other value
                    // shows "User not found". A null body or list throws inside the try, and a
                    // retry message is shown.
                    if (response.body().getResponse().size()>0){
                        // A fresh adapter replaces any earlier one on each successful response.
                        distributorListAdapter=new DistributorListAdapter(response.body().getResponse(),DistributorList.this);
                        distributor_list.setAdapter(distributorListAdapter);
                    }else if (response.body().getCount().equalsIgnoreCase("0")) {
                        Toast.makeText(DistributorList.this, "Please try Again", Toast.LENGTH_SHORT).show();
                    } else if (response.body().getCount().equalsIgnoreCase("1")) {
                    } else {
                        Toast.makeText(DistributorList.this, "User not found", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(DistributorList.this, "Please try Again", Toast.LENGTH_SHORT).show();
                }
                // Placed after the try/catch so the dialog closes whichever branch ran, including
                // the exception path.
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<DistributorListPojo> call, Throwable t) {
                Sharedata.progressDismish();
                // The message includes the throwable's toString, so the exception class and its
                // message are shown to the user.
                Toast.makeText(DistributorList.this, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only btn_back is handled; a click from any other id falls through with no effect.
        switch (view.getId()){
            case R.id.btn_back:
                finish();
                break;
        }
    }
}
