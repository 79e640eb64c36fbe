/*
 * Shows a list of test-series video classes. onCreate binds the list and back button, reads a type
 * value from preferences, then requests the classes for the fixed category "TestSeries_category".
 * Only a count of "0" with at least one entry changes the screen, by attaching a
 * TestSeriesVideoListAdapter. Other counts, exceptions and network failures leave the list with no
 * adapter.
 */
package belroria.com.skillingyou.testseries;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.pojo.TestSeriesVideoClassesPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class LiveVideoActivity extends AppCompatActivity {
    RecyclerView today_mocktest;
    Set<JSONObject> finalArray = new HashSet<JSONObject>();
    TestSeriesVideoListAdapter testSeriesVideoListAdapter;
    private PrefsHelper prefsHelper;
    private String type;
    TextView heading_text;
    ImageView btn_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_video);
        today_mocktest = (RecyclerView) findViewById(R.id.today_mocktest);
        heading_text = (TextView) findViewById(R.id.heading_text);
        btn_back = (ImageView) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        today_mocktest.setHasFixedSize(true);
        today_mocktest.setLayoutManager(new LinearLayoutManager( this));
        prefsHelper=new PrefsHelper(this);
        type=(String) prefsHelper.getPref(Sharedata.TodayType);

        getVideoClassCategory();


    }


    /**
     * No progress indicator is shown here, so the screen stays interactive while the request runs.
     */
    private void getVideoClassCategory() {

        // Lenient Gson tolerates JSON that strict parsing rejects.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://app.example/").addConverterFactory(GsonConverterFactory.create(gson)).build();
        Api api = retrofit.create(Api.class);
        Call<TestSeriesVideoClassesPojo> request = api.testseriesvideo("TestSeries_category");
        request.enqueue(new Callback<TestSeriesVideoClassesPojo>() {
            @Override
            public void onResponse(Call<TestSeriesVideoClassesPojo> call, Response<TestSeriesVideoClassesPojo> response) {

                try {
                    // A null body or count throws here and lands in the catch, which only logs it.
                    if (response.body().getCount().equalsIgnoreCase("0")) {

                        // A count of "0" with an empty list leaves the recycler without an
                        // adapter.
                        if (response.body().getResponse().size() > 0) {


                            testSeriesVideoListAdapter = new TestSeriesVideoListAdapter(response.body().getResponse(), LiveVideoActivity.this);
                            today_mocktest.setAdapter(testSeriesVideoListAdapter);


                        }


                    } else if (response.body().getCount().equalsIgnoreCase("1")) {

                    } else {

                    }
                }catch (Exception e) {
                    // Logged with the LiveVideoActivity tag and the stack trace; the user sees no
                    // message.
                    Log.e("LiveVideoActivity", "Failed to read video class response", e);
                }

            }

            // A failure is ignored, so the list stays without rows.
            @Override
            public void onFailure(Call<TestSeriesVideoClassesPojo> call, Throwable t) {

            }
        });

    }


}
