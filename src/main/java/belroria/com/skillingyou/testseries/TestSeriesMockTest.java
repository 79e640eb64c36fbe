/*
 * Lists the mock tests for one test series chosen on an earlier screen. The series name and image
 * URL arrive as the intent extras "test_series_name" and "image". The name goes into the header
 * and into course_name, and Picasso loads the image. getTestSeries then sends course_name to the
 * server and handles the reply the same way as the count check: "0" fills the list, any other
 * value shows a toast. course_name must be set before getTestSeries runs, because the request
 * reads it.
 */
package belroria.com.skillingyou.testseries;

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
import com.squareup.picasso.Picasso;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.adapter.testseries.TestSeriesMockAdapter;
import belroria.com.skillingyou.pojo.TestSeriesPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class TestSeriesMockTest extends AppCompatActivity {

    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    TestSeriesMockAdapter testSeriesMockAdapter;
    RecyclerView.LayoutManager layoutManager;
    SharedPreferences sharedPreferences;
    PrefsHelper prefsHelper;
    ImageView test_series_image, back_image;
    /**
     * Stays "" only when the intent has no extras at all. If extras exist but lack
     * "test_series_name", getStringExtra returns null and null replaces it.
     */
    String course_name = "";
    TextView course_name_txt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_series_mock_test);
        recyclerView = findViewById(R.id.test_recycler);
        test_series_image = findViewById(R.id.test_series_image);
        course_name_txt = findViewById(R.id.course_name);
        back_image = findViewById(R.id.back_image);

        // The back image only closes this activity.
        back_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        sharedPreferences = getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        prefsHelper = new PrefsHelper(this);
        // The name and image are read only when the intent carries a Bundle of extras.
        if (getIntent().getExtras() != null) {
            course_name = getIntent().getStringExtra("test_series_name");
            course_name_txt.setText(course_name);
            // Picasso loads the image asynchronously and places it into the view when it arrives.
            Picasso.with(this)
                    .load(getIntent().getStringExtra("image"))
                    .into(test_series_image);
        }

        // Called last, so the request sees the course_name set just above.
        getTestSeries();

    }


    private void getTestSeries() {
        Sharedata.progressShow(TestSeriesMockTest.this);
        final Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://lms.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api api = retrofit.create(Api.class);
        // The series name from the intent is the only argument of this request.
        Call<TestSeriesPojo> call = api.testSeriesmock(course_name);
        call.enqueue(new Callback<TestSeriesPojo>() {
            @Override
            public void onResponse(Call<TestSeriesPojo> call, Response<TestSeriesPojo> response) {
                // Any exception here, such as from a missing body, is caught and reported, so
                // progressDismish below still runs.
                try {
                    // In this branch the third adapter argument is the count string, which is
                    // always "0" here, unlike the list size passed on the dashboard. A "0" reply
                    // with an empty list sets no adapter and shows no message.
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        if (response.body().getResponse().size() > 0) {
                            testSeriesMockAdapter = new TestSeriesMockAdapter(response.body().getResponse(), TestSeriesMockTest.this, response.body().getCount());
                            recyclerView.setAdapter(testSeriesMockAdapter);
                        }
                    } else if (response.body().getCount().equalsIgnoreCase("1")) {
                        Toast.makeText(TestSeriesMockTest.this, "Please try again", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(TestSeriesMockTest.this, "User not found", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // The exception's details are not shown; the user gets the same retry message
                    // as for count "1".
                    Toast.makeText(TestSeriesMockTest.this, "Please try again", Toast.LENGTH_SHORT).show();
                }
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<TestSeriesPojo> call, Throwable t) {
                // Covers network errors and failed conversions; the indicator is dismissed before
                // the toast appears.
                Sharedata.progressDismish();
                Toast.makeText(TestSeriesMockTest.this, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });

    }

}
