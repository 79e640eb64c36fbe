/*
 * Shows the categories of the test series named by the "TestSeriesName" preference in a two-column
 * grid. onCreate binds the views, writes that name into the header and loads a header image when
 * the launching intent carries extras. It then requests the categories for the same name. The
 * progress indicator shown before the request is closed after either callback, and server or
 * parsing problems appear as toasts.
 */
package belroria.com.skillingyou.testseries;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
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
import belroria.com.skillingyou.adapter.testseries.TestSeriesCategoryOptionAdapter;
import belroria.com.skillingyou.pojo.TestSeriesCategoryOptionPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class TestSeriesCategoryOption extends AppCompatActivity {

    /**
     * imageView is the header image, filled from the "image" intent extra.
     */
    ImageView imageView,btn_back;
    RecyclerView test_series_category;
    TextView course_name;
    TestSeriesCategoryOptionAdapter testSeriesCategoryOptionAdapter;
    PrefsHelper prefsHelper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_series_category_option);
        test_series_category=findViewById(R.id.test_series_category);
        course_name=findViewById(R.id.course_name);
        btn_back=findViewById(R.id.btn_back);
        imageView=findViewById(R.id.imageView);

        test_series_category.setHasFixedSize(true);
        // Two columns per row; with the default span lookup each item takes one cell.
        test_series_category.setLayoutManager(new GridLayoutManager(this,2));
        prefsHelper=new PrefsHelper(this);
        // Concatenating with an empty string converts the stored value to text, so a missing value
        // would show as the word null.
        course_name.setText(""+prefsHelper.getPref("TestSeriesName"));

        // Checks only that some extras exist, not the "image" key itself.
        if (getIntent().getExtras()!=null)
        {
            // Picasso loads the image asynchronously into the header view.
            Picasso.with(this).load(getIntent().getStringExtra("image")).into(imageView);
        }
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        getTestSeriesCategory();
    }

    private void getTestSeriesCategory() {
        Sharedata.progressShow(this);

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://app.example/").addConverterFactory(GsonConverterFactory.create(gson)).build();
        Api api = retrofit.create(Api.class);
        // Sends the same preference value shown in the header, so the header and the grid refer to
        // one test series.
        Call<TestSeriesCategoryOptionPojo> request = api.TestSeriesCategoryOption((String) prefsHelper.getPref("TestSeriesName"));
        request.enqueue(new Callback<TestSeriesCategoryOptionPojo>() {
            @Override
            public void onResponse(Call<TestSeriesCategoryOptionPojo> call, Response<TestSeriesCategoryOptionPojo> response) {

                try {
                    // A count of "0" with entries fills the grid, "1" leaves it empty without a
                    // message, and any other value shows a server-error toast. Exceptions are
                    // caught and also show a server-error toast.
                    if (response.body().getCount().equalsIgnoreCase("0")) {

                        // A count of "0" with an empty list leaves the grid without an adapter and
                        // shows no message.
                        if (response.body().getResponse().size() > 0) {


                            testSeriesCategoryOptionAdapter = new TestSeriesCategoryOptionAdapter(response.body().getResponse(), TestSeriesCategoryOption.this);
                            test_series_category.setAdapter(testSeriesCategoryOptionAdapter);

                        }


                    } else if (response.body().getCount().equalsIgnoreCase("1")) {


                    } else {
                        Toast.makeText(TestSeriesCategoryOption.this, "Internal server error", Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e) {
                    // Also catches the NullPointerException thrown for a null body or count.
                    Toast.makeText(TestSeriesCategoryOption.this, "Internal server error", Toast.LENGTH_SHORT).show();
                }


                // Runs after the try on every response path and closes the indicator opened in
                // getTestSeriesCategory.
                Sharedata.progressDismish();


            }


            @Override
            public void onFailure(Call<TestSeriesCategoryOptionPojo> call, Throwable t) {

                Sharedata.progressDismish();
                // The toast includes the throwable's toString, such as its class and message.
                Toast.makeText(TestSeriesCategoryOption.this, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });

    }
}
