/*
 * Lists business school videos. onCreate first calls testseriesnukeTable on the app database's
 * user DAO, then requests business_school("PaidCourse") with Retrofit. The response list goes to
 * BusinessVideoListAdapter in a vertical RecyclerView. The shared progress indicator is shown
 * before the call and dismissed in both callbacks.
 */
package belroria.com.skillingyou.distributor;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;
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
import belroria.com.skillingyou.adapter.distributor.BusinessVideoListAdapter;
import belroria.com.skillingyou.database.AppDatabase;
import belroria.com.skillingyou.pojo.English_Pojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class BusinessSchool extends AppCompatActivity {
    private RecyclerView recyclerView;
    BusinessVideoListAdapter testSeriesDashAdapter;
    TextView txtdashboard;
    PrefsHelper prefsHelper;
    SharedPreferences sharedPreferences;

    RecyclerView.LayoutManager layoutManager;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_school);
        recyclerView = findViewById(R.id.business_recycler);

        sharedPreferences = getSharedPreferences("skillingyou", MODE_PRIVATE);
        // Tells the RecyclerView that adapter changes do not alter its own size, letting it skip
        // relayout of itself on updates.
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        prefsHelper = new PrefsHelper(this);
        // This database call runs synchronously on the main thread and finishes before the fetch
        // starts.
        AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesnukeTable();
        getTestSeries();
    }

    /**
     * Lenient Gson lets the converter accept slightly malformed JSON from the server.
     */
    private void getTestSeries() {
        Sharedata.progressShow(BusinessSchool.this);
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit apiS = new Retrofit.Builder().baseUrl("https://learning.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api apiService = apiS.create(Api.class);
        Call<English_Pojo> call = apiService.business_school("PaidCourse");
        call.enqueue(new Callback<English_Pojo>() {
            @Override
            public void onResponse(Call<English_Pojo> call, Response<English_Pojo> response) {
                try {
                    // Only a count of "0" with a non-empty list sets the adapter. Otherwise the
                    // list stays blank. Exceptions, including a missing body, show a retry toast.
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        {
                            if (response.body().getResponse().size() > 0) {
                                testSeriesDashAdapter = new BusinessVideoListAdapter(response.body().getResponse(), BusinessSchool.this);
                                recyclerView.setAdapter(testSeriesDashAdapter);
                            }
                        }

                    } else if (response.body().getCount().equalsIgnoreCase("1")) {
                        Toast.makeText(BusinessSchool.this, "Please try again", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(BusinessSchool.this, "User not found", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(BusinessSchool.this, "Please try again", Toast.LENGTH_SHORT).show();
                }
                // Placed after the try so every response path, including caught exceptions, hides
                // the progress indicator.
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<English_Pojo> call, Throwable t) {
                // Transport failures hide the indicator and show the throwable's text.
                Sharedata.progressDismish();
                Toast.makeText(BusinessSchool.this, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
