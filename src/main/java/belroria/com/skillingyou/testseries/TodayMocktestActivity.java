/*
 * Loads today's mock tests, or today's current affairs, from the server and lists them, closing
 * the screen when nothing can be shown. onCreate reads the list type from preferences, sets the
 * heading, prepares the RecyclerView and then starts getTodayMockTestSeries. That method sends the
 * type to todaymocktestseriesnew through Retrofit with a lenient Gson converter. Only a count of
 * "0" with a non-empty list fills the RecyclerView. Every other count, any exception and any
 * network failure call finish().
 */
package belroria.com.skillingyou.testseries;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
import belroria.com.skillingyou.adapter.testseries.TestSeriesTodayMockAdapter;
import belroria.com.skillingyou.pojo.MockTestPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class TodayMocktestActivity extends AppCompatActivity {



    /**
     * Created only in onResponse, and only when the server returns count "0" with at least one
     * item.
     */
    TestSeriesTodayMockAdapter testSeriesTodayMockAdapter;
    Set<JSONObject> finalArray = new HashSet<JSONObject>();
    private PrefsHelper prefsHelper;
    private String type;

    RecyclerView today_mocktest;

    TextView heading_text;

    ImageView btn_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_mocktest);

        today_mocktest=findViewById(R.id.today_mocktest);
        heading_text=findViewById(R.id.heading_text);
        btn_back=findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        today_mocktest.setHasFixedSize(true);
        today_mocktest.setLayoutManager(new LinearLayoutManager(this));
        prefsHelper=new PrefsHelper(this);
        // The same stored value sets the heading and is sent as the request parameter; the cast
        // expects the preference to hold a String.
        type=(String) prefsHelper.getPref(Sharedata.TodayType);

        // The check ignores case, so "Current_Affairs" also matches; any other value keeps the
        // heading from the layout.
        if(type.equalsIgnoreCase("current_affairs"))
        {
            heading_text.setText("Today Current Affairs");
        }

        // Called after the layout manager is set, so the adapter attached in the callback can lay
        // out rows straight away.
        getTodayMockTestSeries();
    }

    private void getTodayMockTestSeries(){
        // The progress dialog opened here is closed in both callbacks.
        Sharedata.progressShow(this);
        // Lenient parsing lets Gson accept slightly malformed JSON from the server.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://courses-portal.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        Api api = retrofit.create(Api.class);

        Call<MockTestPojo> call = api.todaymocktestseriesnew(type);

        // The request runs in the background, and Retrofit on Android delivers these callbacks on
        // the main thread, so they can touch the views.
        call.enqueue(new Callback<MockTestPojo>() {
            @Override
            public void onResponse(Call<MockTestPojo> call, Response<MockTestPojo> response) {
                try {

                    // Count "0" marks success; an empty list with count "0" leaves the screen open
                    // with no rows.
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        if (response.body().getResponse().size() > 0){

                             testSeriesTodayMockAdapter = new TestSeriesTodayMockAdapter(response.body().getResponse(), TodayMocktestActivity.this);

                            today_mocktest.setAdapter(testSeriesTodayMockAdapter);
                        }

                    }else if (response.body().getCount().equalsIgnoreCase("1")) {
                        finish();
                        Toast.makeText(TodayMocktestActivity.this, ""+response.body().getMessage(), Toast.LENGTH_SHORT).show();

                    } else {
                        finish();
                        Toast.makeText(TodayMocktestActivity.this, ""+response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Any exception, such as a null body on a non-2xx response, closes the screen
                    // without a message.
                    finish();

                }

                // Placed after the try so the dialog closes on every onResponse path, including
                // exceptions.
                Sharedata.progressDismish();


            }

            @Override
            public void onFailure(Call<MockTestPojo> call, Throwable t) {
                // On a network or parsing failure the screen closes and the throwable's text is
                // shown.
                finish();
                Sharedata.progressDismish();
                Toast.makeText(TodayMocktestActivity.this, "Failed "+t.toString(), Toast.LENGTH_SHORT).show();

            }
        });
    }

}
