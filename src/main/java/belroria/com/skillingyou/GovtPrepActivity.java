/*
 * Builds a screen of preparation content: it binds header cards and a back button, then starts
 * four independent asynchronous Retrofit requests whose callbacks fill a paged slider and three
 * horizontal lists. Each request builds its own lenient Gson and Retrofit instance against the
 * same base URL, and only the free-series request sets custom timeouts. A response is used when
 * its count field is "0" and its list is non-empty. Any count other than "0" or "1" shows a toast,
 * and exceptions inside the callbacks are swallowed. The slider callback schedules page rotation
 * on a shared Timer, which onDestroy cancels.
 */
package belroria.com.skillingyou;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.adapter.testseries.TestSeriesCategoryAdapter;
import belroria.com.skillingyou.adapter.testseries.TestSeriesFreeAdapter;
import belroria.com.skillingyou.game.QuizGameHome;
import belroria.com.skillingyou.model.TestSeriesModel;
import belroria.com.skillingyou.pojo.TestSeriesFreePojo;
import belroria.com.skillingyou.pojo.TestSeriesPojo;
import belroria.com.skillingyou.pojo.TestSeriesVideoClassesPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.testseries.GovtPrepAdapter;
import belroria.com.skillingyou.testseries.TestSeriesVideoListAdapter;
import belroria.com.skillingyou.testseries.TodayCurrentActivity;
import belroria.com.skillingyou.testseries.TodayMocktestActivity;
import belroria.com.skillingyou.utils.PrefsHelper;

public class GovtPrepActivity extends AppCompatActivity implements View.OnClickListener {

    ViewPager viewPager_test;
    TabLayout indicator_test;
    ImageView btn_back,quiz_challenge;
    CardView card_word_today,card_word,card_affairs;
    TestSeriesVideoListAdapter testSeriesVideoListAdapter;
    private RecyclerView video_classes_recycler;
    private RecyclerView free_testseries_recycler;
    TestSeriesFreeAdapter testSeriesFreeAdapter;
    private PrefsHelper prefsHelper;
    TestSeriesCategoryAdapter testSeriesCategoryAdapter;
    private RecyclerView test_series_category;

    /**
     * Shared timer for slider rotation. It is created in onCreate before any request starts, so
     * the slider callback always has something to schedule on, and onDestroy cancels it.
     */
    Timer timer2;
    /**
     * Read by SliderTimerTest as the wrap-around bound. It starts empty and is replaced by the
     * server list only when that list has at least one item.
     */
    List<TestSeriesModel> testSeries=new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_govt_prep);
        viewPager_test=(ViewPager)findViewById(R.id.viewPager_test);
        indicator_test=(TabLayout)findViewById(R.id.indicator_test);
        card_word_today=(CardView)findViewById(R.id.card_word_today);
        card_word=(CardView)findViewById(R.id.card_word);
        card_affairs=(CardView)findViewById(R.id.card_affairs);
        btn_back=(ImageView)findViewById(R.id.btn_back);
        video_classes_recycler=(RecyclerView)findViewById(R.id.video_classes_recycler);
        free_testseries_recycler=(RecyclerView)findViewById(R.id.free_testseries_recycler);
        quiz_challenge=(ImageView)findViewById(R.id.quiz_challenge);

        quiz_challenge.setOnClickListener(this);
        card_word_today.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        card_word.setOnClickListener(this);
        card_affairs.setOnClickListener(this);

        prefsHelper=new PrefsHelper(this);

        test_series_category = findViewById(R.id.test_series_category);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(GovtPrepActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(GovtPrepActivity.this);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);

        LinearLayoutManager testFreeManager = new LinearLayoutManager(GovtPrepActivity.this);
        testFreeManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        video_classes_recycler.setLayoutManager(linearLayoutManager2);
        video_classes_recycler.setHasFixedSize(true);
        free_testseries_recycler.setHasFixedSize(true);
        test_series_category.setLayoutManager(linearLayoutManager);
        free_testseries_recycler.setLayoutManager(testFreeManager);
        // Created before getTestSeries() is called, because that request's callback schedules on
        // this timer as soon as data arrives.
        timer2 = new Timer();
        // The four requests are enqueued back to back and may finish in any order. Each one fills
        // only its own view, so their order does not matter.
        getTestSeries();
        getTestSeriesCategory();
        getVideoClassCategory();
        getFreeTestSeries();

    }

    @Override
    protected void onDestroy() {
        // Cancelling discards the scheduled SliderTimerTest runs, so no further page changes are
        // posted after the activity is gone.
        timer2.cancel();
        super.onDestroy();
    }

    private void getTestSeries()
    {
        // Lenient mode lets Gson accept JSON that is not strictly well-formed instead of failing
        // the whole response.
        Gson gson = new GsonBuilder().setLenient().create();

        Retrofit retrofit=new Retrofit.Builder()
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        Api api=retrofit.create(Api.class);
        Call<TestSeriesPojo> call=api.popular_testseries(
                "TestSeries"
        );

        call.enqueue(new Callback<TestSeriesPojo>() {
            @Override
            public void onResponse(Call<TestSeriesPojo> call, Response<TestSeriesPojo> response) {
                try {
                    // A null body or null count throws here and is silently caught, so nothing is
                    // shown. With count "0" and a non-empty list the slider is filled. Count "1"
                    // does nothing. Any other value, for example "2", shows the error toast.
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        if(response.body().getResponse().size()>0) {
                            testSeries = response.body().getResponse();
                            // The adapter and the timer task both see the same testSeries list, so
                            // the wrap bound matches the pages shown.
                            viewPager_test.setAdapter(new GovtPrepAdapter(GovtPrepActivity.this, testSeries));
                            // Passing true lets the tab indicator rebuild its dots when the
                            // adapter's contents change.
                            indicator_test.setupWithViewPager(viewPager_test, true);

                            // The first advance comes 4 seconds after data arrives, then one every
                            // 6 seconds at a fixed rate.
                            timer2.scheduleAtFixedRate(new SliderTimerTest(), 4000, 6000);
                        }


                    } else if(!response.body().getCount().equalsIgnoreCase("1")){

                        Toast.makeText(GovtPrepActivity.this, "Internal server error", Toast.LENGTH_SHORT).show();

                    }
                }
                catch (Exception ignored)
                {

                }


            }

            @Override
            public void onFailure(Call<TestSeriesPojo> call, Throwable t) {
                // This is the only one of the four requests that reports a network failure to the
                // user; the other three ignore failures and leave their list empty.
                Toast.makeText(GovtPrepActivity.this, "Failed "+t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    // Advances the slider by one page, wrapping back to the first
    private class SliderTimerTest extends TimerTask {

        @Override
        public void run() {
            // TimerTask.run executes on the timer's background thread, and ViewPager may only be
            // changed on the UI thread, so the page change is posted there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Steps forward until the last index, then jumps back. With 3 items the pages
                    // go 0, 1, 2, 0, and so on. With 1 item, 0 < 0 is false, so it stays on page
                    // 0.
                    if(viewPager_test.getCurrentItem()<testSeries.size()-1)
                    {
                        viewPager_test.setCurrentItem(viewPager_test.getCurrentItem()+1);
                    }
                    else
                    {
                        viewPager_test.setCurrentItem(0);
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Only the five views registered in onCreate reach this handler. Any other id falls
        // through and does nothing.
        switch (v.getId())
        {
            case R.id.card_word_today:
                startActivity(new Intent(GovtPrepActivity.this,TodayCurrentActivity.class));
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.card_word:
                // The card_word and card_affairs cards open the same activity. They differ only in
                // the value saved under Sharedata.TodayType just before the launch.
                prefsHelper.savePref(Sharedata.TodayType,"mocktest");
                startActivity(new Intent(GovtPrepActivity.this,TodayMocktestActivity.class));
                break;

            case R.id.card_affairs:
                prefsHelper.savePref(Sharedata.TodayType,"current_affairs");
                startActivity(new Intent(GovtPrepActivity.this,TodayMocktestActivity.class));
                break;
            case R.id.quiz_challenge:
                startActivity(new Intent(this, QuizGameHome.class));
                break;
        }
    }

    private void getTestSeriesCategory()
    {
        Gson gson = new GsonBuilder().setLenient().create();

        Retrofit retrofit=new Retrofit.Builder()
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        Api api=retrofit.create(Api.class);
        // The same "TestSeries_category" argument is sent here, in getVideoClassCategory and in
        // getFreeTestSeries. The endpoint method and the response type are what differ.
        Call<TestSeriesPojo> call=api.testseriescategory(
                "TestSeries_category"
        );

        call.enqueue(new Callback<TestSeriesPojo>() {
            @Override
            public void onResponse(Call<TestSeriesPojo> call, Response<TestSeriesPojo> response) {
                try {
                    // Same response rule as getTestSeries: count "0" with data fills the list, "1"
                    // is ignored, any other value shows a toast.
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        if(response.body().getResponse().size()>0) {

                            // The adapter is built only when data arrives, so until then the list
                            // has a layout manager but no adapter.
                            testSeriesCategoryAdapter = new TestSeriesCategoryAdapter(response.body().getResponse(),GovtPrepActivity.this);
                            test_series_category.setAdapter(testSeriesCategoryAdapter);

                        }


                    } else if(!response.body().getCount().equalsIgnoreCase("1")){

                        Toast.makeText(GovtPrepActivity.this, "Internal server error", Toast.LENGTH_SHORT).show();

                    }
                }
                catch (Exception ignored)
                {

                }


            }

            // On failure the category list simply stays empty.
            @Override
            public void onFailure(Call<TestSeriesPojo> call, Throwable t) {
            }
        });
    }

    private void getVideoClassCategory()
    {
        Gson gson = new GsonBuilder().setLenient().create();

        Retrofit retrofit=new Retrofit.Builder()
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        Api api=retrofit.create(Api.class);
        // The response is parsed into TestSeriesVideoClassesPojo, so its list items differ from
        // the test-series categories even though the request argument is the same.
        Call<TestSeriesVideoClassesPojo> call=api.testseriesvideo(
                "TestSeries_category"
        );

        call.enqueue(new Callback<TestSeriesVideoClassesPojo>() {
            @Override
            public void onResponse(Call<TestSeriesVideoClassesPojo> call, Response<TestSeriesVideoClassesPojo> response) {
                try {
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        if(response.body().getResponse().size()>0) {
                            testSeriesVideoListAdapter = new TestSeriesVideoListAdapter(response.body().getResponse(),GovtPrepActivity.this);
                            video_classes_recycler.setAdapter(testSeriesVideoListAdapter);
                        }


                    } else if(!response.body().getCount().equalsIgnoreCase("1")){

                        Toast.makeText(GovtPrepActivity.this, "Internal server error", Toast.LENGTH_SHORT).show();

                    }
                }
                catch (Exception ignored)
                {

                }


            }

            // On failure the video list stays empty and no message is shown.
            @Override
            public void onFailure(Call<TestSeriesVideoClassesPojo> call, Throwable t) {
            }
        });
    }

    private void getFreeTestSeries()
    {
        Gson gson = new GsonBuilder().setLenient().create();
        // Only this request waits up to 60 seconds to connect and to read. The other three use
        // Retrofit's default client timeouts.
        OkHttpClient okHttpClient3 = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit=new Retrofit.Builder()
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient3)
                .build();

        Api api=retrofit.create(Api.class);
        Call<TestSeriesFreePojo> call=api.testseriesfree(
                "TestSeries_category"
        );

        call.enqueue(new Callback<TestSeriesFreePojo>() {
            @Override
            public void onResponse(Call<TestSeriesFreePojo> call, Response<TestSeriesFreePojo> response) {
                try {
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        if(response.body().getResponse().size()>0) {
                            // Like the other lists, the adapter is attached only for count "0"
                            // with at least one item.
                            testSeriesFreeAdapter = new TestSeriesFreeAdapter(response.body().getResponse(),GovtPrepActivity.this);
                            free_testseries_recycler.setAdapter(testSeriesFreeAdapter);
                        }


                    } else if(!response.body().getCount().equalsIgnoreCase("1")){

                        Toast.makeText(GovtPrepActivity.this, "Internal server error", Toast.LENGTH_SHORT).show();

                    }
                }
                catch (Exception ignored)
                {

                }


            }

            // On failure the free test-series list stays empty without notice.
            @Override
            public void onFailure(Call<TestSeriesFreePojo> call, Throwable t) {
            }
        });
    }



}
