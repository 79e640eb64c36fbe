/*
 * Shows test-series categories in a two-column grid, fetched once from a remote API when the
 * activity is created. onCreate wires the back button and the RecyclerView, then
 * getTestSeriesCategory calls Sharedata.progressShow, builds a Retrofit client with a lenient Gson
 * converter and enqueues the request. The callback fills the grid with a new adapter when data
 * comes back, or shows a toast, and calls Sharedata.progressDismish on both the response and
 * failure paths.
 */
package belroria.com.skillingyou;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.adapter.testseries.TestSeriesCategoryAdapterNew;
import belroria.com.skillingyou.pojo.TestSeriesPojo;
import belroria.com.skillingyou.sharedata.Sharedata;

public class TestSeriesCategory extends AppCompatActivity {

    /**
     * The grid has no adapter until a response with count "0" and at least one item arrives.
     */
    RecyclerView test_series_category;
    private TestSeriesCategoryAdapterNew testSeriesCategoryAdapter;
    ImageView btn_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_series_category);


        test_series_category = (RecyclerView) findViewById(R.id.test_series_category);

        btn_back = (ImageView) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Declares that the RecyclerView's own size does not depend on its adapter's contents, so
        // it can skip re-measuring itself when items change.
        test_series_category.setHasFixedSize(true);
        // Two columns: five categories, for example, fill three rows, with one cell in the last
        // row.
        test_series_category.setLayoutManager(new GridLayoutManager(this, 2));

        getTestSeriesCategory();
    }


    private void getTestSeriesCategory() {

        Sharedata.progressShow(TestSeriesCategory.this);

        // Lenient parsing lets Gson accept JSON that strict mode would reject.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();


        //Creating Rest Services
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learnapp.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();


        //Creating an object of our api interface
        Api api = retrofit.create(Api.class);

        retrofit2.Call<TestSeriesPojo> call = api.testseriescategory("TestSeries_category");

        // Retrofit on Android delivers both callbacks on the main thread, where setAdapter and
        // Toast are called.
        call.enqueue(new Callback<TestSeriesPojo>() {

            @Override
            public void onResponse(Call<TestSeriesPojo> call, Response<TestSeriesPojo> response) {
                try {

                    // A count of "0" means data is present; "1" and any other value only show a
                    // toast. A null body throws here and the catch shows a toast asking to try
                    // again.
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        // An empty list leaves the grid empty and shows no toast.
                        if (response.body().getResponse().size() > 0) {

                            testSeriesCategoryAdapter = new TestSeriesCategoryAdapterNew(response.body().getResponse(), TestSeriesCategory.this);
                            test_series_category.setAdapter(testSeriesCategoryAdapter);
                        }
                    } else if (response.body().getCount().equalsIgnoreCase("1")) {
                        Toast.makeText(TestSeriesCategory.this, "Please try again!", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(TestSeriesCategory.this, "Internal server error", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {
                    Toast.makeText(TestSeriesCategory.this, "Please try again!", Toast.LENGTH_SHORT).show();

                }
                // Placed after the try/catch, so the progress dismiss still runs when the body is
                // null or parsing throws.
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<TestSeriesPojo> call, Throwable t) {
                Sharedata.progressDismish();
                Toast.makeText(TestSeriesCategory.this, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
