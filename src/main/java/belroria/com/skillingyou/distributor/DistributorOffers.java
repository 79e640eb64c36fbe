/*
 * Lists offers fetched from distributor_offer with the fixed argument "PaidCourse". onCreate sets
 * up the RecyclerView, calls testseriesnukeTable on the app database's userDao, and then starts
 * the request. The callback shows the list through a DistributorOfferAdapter or a toast, and
 * dismisses the progress dialog in every case. Here the count code "0" means success, which is the
 * reverse of the distributor list screens.
 */
package belroria.com.skillingyou.distributor;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.adapter.distributor.DistributorOfferAdapter;
import belroria.com.skillingyou.database.AppDatabase;
import belroria.com.skillingyou.pojo.DistributorOfferPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class DistributorOffers extends AppCompatActivity implements View.OnClickListener{

    private RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    /**
     * Replaced by a new adapter on each successful response.
     */
    DistributorOfferAdapter testSeriesDashAdapter;
    SharedPreferences sharedPreferences;
    ImageView btn_back;
    PrefsHelper prefsHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distributor_offer);
        btn_back=(ImageView)findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
        recyclerView=(RecyclerView)findViewById(R.id.business_recycler);
        sharedPreferences=getSharedPreferences("skillingyou",Context.MODE_PRIVATE);
        recyclerView.setHasFixedSize(true);
        layoutManager=new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        prefsHelper = new PrefsHelper(this);
        // Called directly in onCreate, so it runs before getTestSeries starts the request.
        AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesnukeTable();
        getTestSeries();
    }
    private void getTestSeries() {
        // The dialog stays up until a callback dismisses it.
        Sharedata.progressShow(this);
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        // No custom OkHttp client is set, so Retrofit builds its own default client with default
        // timeouts.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://portal.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api api = retrofit.create(Api.class);
        Call<DistributorOfferPojo> call;
        // The request carries no per-user value, so every user gets the same offer list.
        call = api.distributor_offer("PaidCourse");
        call.enqueue(new Callback<DistributorOfferPojo>() {
            @Override
            public void onResponse(Call<DistributorOfferPojo> call, Response<DistributorOfferPojo> response) {
                try {
                    // The list is shown only when count is "0" and the list is non-empty. Count
                    // "0" with an empty list shows nothing, count "1" shows a retry toast, and any
                    // other count shows "User not found". For example, count "1" with five items
                    // still shows only the toast.
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        if (response.body().getResponse().size() > 0) {
                            testSeriesDashAdapter = new DistributorOfferAdapter(response.body().getResponse(), DistributorOffers.this);
                            recyclerView.setAdapter(testSeriesDashAdapter);
                        }
                    }
                    else if (response.body().getCount().equalsIgnoreCase("1")) {
                        Toast.makeText(DistributorOffers.this, "Please try again", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(DistributorOffers.this, "User not found", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // A null body, count or list throws inside the try and ends here with a retry
                    // toast.
                    Toast.makeText(DistributorOffers.this, "Please try again", Toast.LENGTH_SHORT).show();
                }
                // Placed after the try/catch so the dialog closes whichever branch ran.
                Sharedata.progressDismish();
            }
            @Override
            public void onFailure(Call<DistributorOfferPojo> call, Throwable t) {
                Sharedata.progressDismish();
                Toast.makeText(DistributorOffers.this, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();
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
