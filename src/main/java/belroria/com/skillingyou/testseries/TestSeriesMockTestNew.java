/*
 * Lists the mock tests for the chosen test series and, above them, a two-column grid of the other
 * category options the user can switch to. The options arrive as a JSON string extra, "mList",
 * which Gson parses into TestSeriesCategoryOptionModel objects. The option matching
 * "test_series_name" is dropped, and the rest go to TestSeriesCategoryOptionNewAdapter along with
 * the current name. After the header text and image are set, getTestSeries sends both the stored
 * TestSeriesName preference and the current course name. The reply is handled by the same count
 * check as the other lists.
 */
package belroria.com.skillingyou.testseries;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.adapter.testseries.TestSeriesCategoryOptionNewAdapter;
import belroria.com.skillingyou.adapter.testseries.TestSeriesMockNewAdapter;
import belroria.com.skillingyou.model.TestSeriesCategoryOptionModel;
import belroria.com.skillingyou.pojo.TestSeriesPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class TestSeriesMockTestNew extends AppCompatActivity {

    private RecyclerView recyclerView, testcategory_recycler;
    private ProgressBar progressBar;
    TestSeriesMockNewAdapter testSeriesMockAdapter;
    TestSeriesCategoryOptionNewAdapter testSeriesCategoryOptionNewAdapter;
    RecyclerView.LayoutManager layoutManager;
    SharedPreferences sharedPreferences;
    PrefsHelper prefsHelper;
    ImageView test_series_image, back_image;
    /**
     * Stays "" only if the intent has no extras; otherwise it takes the "test_series_name" extra,
     * which can be null.
     */
    String course_name = "";
    TextView course_name_txt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_series_mock_test_new);
        recyclerView = findViewById(R.id.test_recycler);

        back_image = findViewById(R.id.back_image);

        back_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        testcategory_recycler = findViewById(R.id.testcategory_recycler);
        testcategory_recycler.setHasFixedSize(true);

        // A span count of 2 lays the category options out in two columns.
        testcategory_recycler.setLayoutManager(new GridLayoutManager(this, 2));

        test_series_image = findViewById(R.id.test_series_image);
        course_name_txt = findViewById(R.id.course_name);
        sharedPreferences = getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        prefsHelper = new PrefsHelper(this);

        // Plain Gson without lenient mode, because this JSON is built inside the app and passed in
        // the intent.
        Gson gson = new Gson();
        String json = getIntent().getStringExtra("mList");
        // The anonymous TypeToken subclass captures the generic List type, so Gson builds model
        // objects rather than maps. Gson returns null for a null string, so the loop below needs
        // the "mList" extra to be present.
        List<TestSeriesCategoryOptionModel> mainlist = gson.fromJson(json, new TypeToken<List<TestSeriesCategoryOptionModel>>() {
        }.getType());

        List<TestSeriesCategoryOptionModel> mList = new ArrayList<>();

        // Keep every category option except the one currently shown
        for (int i = 0; i < mainlist.size(); i++) {
            // The match ignores case, and every entry with that name is dropped. For example,
            // options "Banking", "SSC" and "Railway" with a current name of "ssc" leave "Banking"
            // and "Railway".
            if (!mainlist.get(i).getCategory_option().equalsIgnoreCase(getIntent().getStringExtra("test_series_name"))) {
                mList.add(mainlist.get(i));
            }
        }

        // The adapter also receives the current series name alongside the filtered options.
        testSeriesCategoryOptionNewAdapter = new TestSeriesCategoryOptionNewAdapter(mList, this, getIntent().getStringExtra("test_series_name"));
        testcategory_recycler.setAdapter(testSeriesCategoryOptionNewAdapter);

        // Sets the header text and image, and the course_name that the request reads, so this must
        // run before getTestSeries.
        if (getIntent().getExtras() != null) {
            course_name = getIntent().getStringExtra("test_series_name");
            course_name_txt.setText(course_name);
            Picasso.with(this)
                    .load(getIntent().getStringExtra("image"))
                    .into(test_series_image);
        }

        getTestSeries();

    }


    private void getTestSeries() {
        Sharedata.progressShow(TestSeriesMockTestNew.this);
        final Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://lms.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api api = retrofit.create(Api.class);
        // The first argument is the value stored under TestSeriesName, read through PrefsHelper
        // and cast to String; the second is the series name taken from the intent.
        Call<TestSeriesPojo> call = api.testseriesmocknew((String) prefsHelper.getPref("TestSeriesName"), course_name);
        call.enqueue(new Callback<TestSeriesPojo>() {
            @Override
            public void onResponse(Call<TestSeriesPojo> call, Response<TestSeriesPojo> response) {
                // Any exception here is caught and reported, so progressDismish below still runs.
                try {
                    // In this branch the adapter's third argument is the count string, always "0"
                    // here. A "0" reply with an empty list leaves the list empty and shows no
                    // message.
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        if (response.body().getResponse().size() > 0) {
                            testSeriesMockAdapter = new TestSeriesMockNewAdapter(response.body().getResponse(), TestSeriesMockTestNew.this, response.body().getCount());
                            recyclerView.setAdapter(testSeriesMockAdapter);
                        }
                    } else if (response.body().getCount().equalsIgnoreCase("1")) {
                        Toast.makeText(TestSeriesMockTestNew.this, "Please try again", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(TestSeriesMockTestNew.this, "User not found", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Logs the full stack trace under this class name, while the toast shows only
                    // the exception's text.
                    Log.e("TestSeriesMockTestNew", "Unable to read mock test response", e);
                    Toast.makeText(TestSeriesMockTestNew.this, "Failed " + e.toString(), Toast.LENGTH_SHORT).show();
                }
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<TestSeriesPojo> call, Throwable t) {
                // Reached on network or conversion failures; the indicator is dismissed first,
                // then the throwable's text is shown.
                Sharedata.progressDismish();
                Toast.makeText(TestSeriesMockTestNew.this, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });

    }

}
