/*
 * Shows a welcome line and a list of test series fetched from the server. onCreate reads the user
 * name from the "skillingyou" preferences, sets up a vertical RecyclerView, empties the local
 * test-series table and then calls getTestSeries. That method shows a progress indicator and sends
 * an asynchronous Retrofit request with the fixed argument "TestSeries". The reply either fills
 * the list through TestSeriesDashAdapter or shows a toast, and both callbacks dismiss the
 * indicator.
 */
package belroria.com.skillingyou.testseries;

import android.content.Context;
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
import belroria.com.skillingyou.adapter.testseries.TestSeriesDashAdapter;
import belroria.com.skillingyou.database.AppDatabase;
import belroria.com.skillingyou.pojo.TestSeriesPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class TestSeriesDashBoard extends AppCompatActivity {

    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    TestSeriesDashAdapter testSeriesDashAdapter;
    RecyclerView.LayoutManager layoutManager;
    SharedPreferences sharedPreferences;
    TextView txtdashboard;
    PrefsHelper prefsHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_series_dash_board);
        recyclerView = findViewById(R.id.test_recycler);

        sharedPreferences = getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
        txtdashboard = findViewById(R.id.txtdashboard);
        // A missing "name" key falls back to "", so the header then reads just "Welcome ".
        txtdashboard.setText("Welcome " + sharedPreferences.getString("name", ""));
        // Tells the RecyclerView that item changes do not change its own size, so it can skip a
        // full relayout.
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        prefsHelper = new PrefsHelper(this);
        // Runs on every onCreate, including a recreation such as after rotation, so the table is
        // emptied each time this screen is built and before the request is sent.
        AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesnukeTable();
        getTestSeries();

    }

    private void getTestSeries() {
        Sharedata.progressShow(TestSeriesDashBoard.this);
        // Lenient parsing lets Gson accept slightly malformed JSON that strict mode would reject.
        final Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://lms.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api api = retrofit.create(Api.class);
        Call<TestSeriesPojo> call = api.testSeries("TestSeries");
        // enqueue runs the request off the main thread, and on Android Retrofit delivers both
        // callbacks on the main thread, so they can touch views and show toasts directly.
        call.enqueue(new Callback<TestSeriesPojo>() {
            @Override
            public void onResponse(Call<TestSeriesPojo> call, Response<TestSeriesPojo> response) {
                // Any exception here, such as from a missing body or count, is shown in a toast,
                // and progressDismish below still runs.
                try {
                    // A count of "0" means success here, "1" asks for a retry, and any other value
                    // reports "User not found"; comparisons ignore case. For example, count "0"
                    // with 3 items gives 3 rows, while count "0" with an empty list sets no
                    // adapter and shows no toast.
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        if (response.body().getResponse().size() > 0) {
                            testSeriesDashAdapter = new TestSeriesDashAdapter(response.body().getResponse(), TestSeriesDashBoard.this, response.body().getResponse().size());
                            recyclerView.setAdapter(testSeriesDashAdapter);
                        }
                    } else if (response.body().getCount().equalsIgnoreCase("1")) {
                        Toast.makeText(TestSeriesDashBoard.this, "Please try again", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(TestSeriesDashBoard.this, "User not found", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(TestSeriesDashBoard.this, "Failed " + e.toString(), Toast.LENGTH_SHORT).show();
                }
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<TestSeriesPojo> call, Throwable t) {
                // Reached on a network error or a failed conversion; the indicator is dismissed
                // first, then the throwable's text is shown.
                Sharedata.progressDismish();
                Toast.makeText(TestSeriesDashBoard.this, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });

    }
}
