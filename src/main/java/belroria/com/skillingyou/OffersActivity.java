/*
 * Loads paid-course offers with Retrofit's Api.offers("PaidCourse") and lists them through
 * OffersAdapter. onCreate sets up the list and the back button and calls the DAO's
 * testseriesnukeTable on AppDatabase. It then calls getTestSeries, which shows the Sharedata
 * progress and enqueues the call. Here a count of "0" marks success, whereas the certificate and
 * notification screens check the list size first.
 */
package belroria.com.skillingyou;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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

import belroria.com.skillingyou.adapter.OffersAdapter;
import belroria.com.skillingyou.database.AppDatabase;
import belroria.com.skillingyou.pojo.TestSeriesPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class OffersActivity extends AppCompatActivity {

    OffersAdapter testSeriesDashAdapter;
    TextView txtdashboard;

    RecyclerView.LayoutManager layoutManager;
    SharedPreferences sharedPreferences;
    private ProgressBar progressBar;
    private RecyclerView recyclerView;
    private ImageView btn_back;
    PrefsHelper prefsHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offers);

        recyclerView = (RecyclerView) findViewById(R.id.test_recycler);
        btn_back = (ImageView) findViewById(R.id.btn_back);
        sharedPreferences = getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        prefsHelper = new PrefsHelper(this);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Called before getTestSeries, so this DAO call comes before the request is enqueued.
        AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesnukeTable();
        getTestSeries();
    }

    private void getTestSeries() {
        Sharedata.progressShow(this);
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        // No custom OkHttpClient is set, so Retrofit's default client and its timeouts apply.
        Retrofit restAdapter = new Retrofit.Builder()
                .baseUrl("https://learning-portal.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api api = restAdapter.create(Api.class);
        retrofit2.Call<TestSeriesPojo> call = api.offers("PaidCourse");
        call.enqueue(new Callback<TestSeriesPojo>() {
            @Override
            public void onResponse(retrofit2.Call<TestSeriesPojo> call, Response<TestSeriesPojo> response) {
                try {

                    // A count of "0" is the success case. The adapter is attached only if the list
                    // also has at least one entry, so an empty list leaves the screen blank with
                    // no message. A count of "1" shows "Please try again" and any other count
                    // shows "User not found".
                    if (response.body().getCount().equalsIgnoreCase("0")) {

                        if (response.body().getResponse().size() > 0) {
                            // The list size is passed separately as the third argument.
                            testSeriesDashAdapter = new OffersAdapter(response.body().getResponse(), OffersActivity.this, response.body().getResponse().size());
                            recyclerView.setAdapter(testSeriesDashAdapter);
                        }
                    } else if (response.body().getCount().equalsIgnoreCase("1")) {
                        Toast.makeText(OffersActivity.this, "Please try again", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(OffersActivity.this, "User not found", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Any exception while reading the body, such as one from a null body, ends in
                    // this Toast.
                    Toast.makeText(OffersActivity.this, "Please try again", Toast.LENGTH_SHORT).show();

                }
                // Runs after both the normal path and the exception path, so the progress is
                // dismissed on every response.
                Sharedata.progressDismish();
            }
            @Override
            public void onFailure(retrofit2.Call<TestSeriesPojo> call, Throwable t) {
                // On failure the progress is dismissed and the throwable's text is shown.
                Sharedata.progressDismish();
                Toast.makeText(OffersActivity.this, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }


}
