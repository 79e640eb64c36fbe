/*
 * Lists courses fetched from the server in a vertical RecyclerView. onCreate wires the back
 * button, calls the DAO's testseriesnukeTable, and then calls getTestSeries. That method shows a
 * progress indicator, requests the freecourse list with "PaidCourse", and attaches a
 * FreeCourseAdapter only when the server reports count "0" with a non-empty list. Every other
 * outcome shows a toast.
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

import belroria.com.skillingyou.adapter.FreeCourseAdapter;
import belroria.com.skillingyou.database.AppDatabase;
import belroria.com.skillingyou.pojo.TestSeriesPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class FreeCourse extends AppCompatActivity {
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    FreeCourseAdapter testSeriesDashAdapter;

    TextView txtdashboard;
    RecyclerView.LayoutManager layoutManager;
    PrefsHelper prefsHelper;
    SharedPreferences sharedPreferences;
    ImageView btn_back;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_course);
        recyclerView = (RecyclerView) findViewById(R.id.test_recycler);
        btn_back = (ImageView) findViewById(R.id.btn_back);
        sharedPreferences = getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
        // Fixed size lets the RecyclerView skip relayout of itself when adapter contents change.
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(FreeCourse.this);
        recyclerView.setLayoutManager(layoutManager);
        prefsHelper = new PrefsHelper(FreeCourse.this);

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesnukeTable();
        getTestSeries();
    }

    /**
     * No custom client is set, so OkHttp's default timeouts apply. Lenient Gson accepts loosely
     * formatted JSON.
     */
    private void getTestSeries() {
        Sharedata.progressShow(FreeCourse.this);
        Gson gson = new GsonBuilder().setLenient().create();

        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://courses.example/")
                .addConverterFactory(GsonConverterFactory.create(gson));

        Retrofit retrofit = builder.build();
        Api api = retrofit.create(Api.class);
        Call<TestSeriesPojo> call = api.freecourse("PaidCourse");
        call.enqueue(new Callback<TestSeriesPojo>() {
            @Override
            public void onResponse(Call<TestSeriesPojo> call, Response<TestSeriesPojo> response) {
                try {
                    // Count "0" with an empty list leaves the list blank with no message. Count
                    // "1" asks to retry, and any other value reports that the user was not found.
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        if (response.body().getResponse().size() > 0) {
                            // The list size is passed alongside the list.
                            testSeriesDashAdapter = new FreeCourseAdapter(response.body().getResponse(), FreeCourse.this, response.body().getResponse().size());
                            recyclerView.setAdapter(testSeriesDashAdapter);

                        }
                    } else {
                        if (response.body().getCount().equalsIgnoreCase("1")) {
                            Toast.makeText(FreeCourse.this, "Please try again", Toast.LENGTH_SHORT).show();

                        } else {
                            Toast.makeText(FreeCourse.this, "User not found", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    Toast.makeText(FreeCourse.this, "Please try again", Toast.LENGTH_SHORT).show();
                }
                // This runs after every onResponse path, including the caught exception, so the
                // indicator never stays on after a response.
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<TestSeriesPojo> call, Throwable t) {
                // On a network or parsing failure, the indicator is dismissed and the throwable's
                // text is shown.
                Sharedata.progressDismish();
                Toast.makeText(FreeCourse.this, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
