/*
 * Shows a government-exam prep screen: a loading shimmer covers the page while four Retrofit
 * requests run asynchronously. Each request fills one part: a test series slider, a three-column
 * grid of sub-categories for the test_code passed in the Intent, and upper and lower promotion
 * sliders. Only the sub-category request hides the shimmer and reveals the main layout, whatever
 * its outcome, so the sliders may fill in before or after that. Each slider that receives items
 * starts its own Timer, whose task moves to the UI thread to advance the ViewPager, and onDestroy
 * cancels all three timers. Clicks on the bottom bar and the quiz tiles go through one switch that
 * opens other screens, a link or the dialer.
 */
package belroria.com.skillingyou.govprep;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.OffersActivity;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.UserDashboard;
import belroria.com.skillingyou.adapter.govtprep.GovtPrepPramotion1SliderAdapter;
import belroria.com.skillingyou.adapter.govtprep.GovtPrepPramotionSliderAdapter;
import belroria.com.skillingyou.adapter.govtprep.GovtPrepSliderAdapter;
import belroria.com.skillingyou.adapter.govtprep.TestSeriesSubCategoryAdapter;
import belroria.com.skillingyou.askandwin.AskAndWinQuizHome;
import belroria.com.skillingyou.chatbot.ChatBotCustomActivity;
import belroria.com.skillingyou.game.QuizGameHome;
import belroria.com.skillingyou.model.TestSeriesSliderModel;
import belroria.com.skillingyou.pojo.TestSeriesSliderPojo;
import belroria.com.skillingyou.pojo.TestSeriesSubCategoryPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.testseries.TodayCurrentActivity;
import belroria.com.skillingyou.testseries.TodayMocktestActivity;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * Acts as the click listener for most of its own views, so onClick routes by view id; the
 * ask-and-win image uses its own anonymous listener instead.
 */
public class GovtPrepOptionDetails extends AppCompatActivity implements View.OnClickListener{
    LinearLayout free_pdf,free_pdf_linear,offer_linear,join_group_linear,chat_linear,call_linear,profile_linear;
    private PrefsHelper prefsHelper;
    LinearLayout linear_main;
    /**
     * Each timer drives one slider: timer for the upper promotion, timer1 for the lower promotion
     * and timer2 for the test series; all three are created in onCreate and cancelled in
     * onDestroy.
     */
    Timer timer,timer1,timer2;
    TabLayout indicator_pramotion,indicator_test,indicator_pramotion_below;
    RelativeLayout relative_promotion,relative_promotion_below;
    /**
     * Replaced wholesale by the test series response; the slider task reads its size on every tick
     * to know when to wrap to the first page.
     */
    List<TestSeriesSliderModel> testSeries = new ArrayList<>();
    /**
     * Sub-category code from the launching Intent; it must be set before getTestSeriesCategory
     * runs, because that request sends it to the server.
     */
    String test_code = "";
    private RecyclerView test_series_category;
    TextView test_series_category_txt;
    TestSeriesSubCategoryAdapter testSeriesSubCategoryAdapter;
    ImageView btn_back;
    ImageView ask_win_quiz,quiz_challenge;
    ViewPager viewPager_pramotion_below,viewPager_pramotion,viewPager_test_series_sub;
    private ShimmerFrameLayout mShimmerViewContainer;
    /**
     * Upper and lower promotion items, each replaced by its own response and read by its own
     * slider task to find the last page.
     */
    List<TestSeriesSliderModel> testSeriespramotion = new ArrayList<>();
    List<TestSeriesSliderModel> testSeriespramotion_below = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_govt_prep_option_details);
        linear_main = findViewById(R.id.linear_main);
        indicator_pramotion_below = findViewById(R.id.indicator_pramotion_below);
        relative_promotion_below = findViewById(R.id.relative_promotion_below);
        // Both promotion sections start hidden and become visible only when their request returns
        // at least one item.
        relative_promotion_below.setVisibility(View.GONE);
        viewPager_pramotion_below = findViewById(R.id.viewPager_pramotion_below);
        viewPager_pramotion = findViewById(R.id.viewPager_pramotion);
        relative_promotion = findViewById(R.id.relative_promotion);
        indicator_pramotion = findViewById(R.id.indicator_pramotion);
        relative_promotion.setVisibility(View.GONE);
        // The main layout stays hidden behind the shimmer until the sub-category request ends,
        // whether it succeeds or fails.
        linear_main.setVisibility(View.GONE);
        free_pdf_linear = findViewById(R.id.free_pdf_linear);
        free_pdf_linear.setOnClickListener(this);
        mShimmerViewContainer = findViewById(R.id.shimmer_view_container);
        mShimmerViewContainer.startShimmerAnimation();
        mShimmerViewContainer.setVisibility(View.VISIBLE);
        offer_linear = findViewById(R.id.offer_linear);
        offer_linear.setOnClickListener(this);
        join_group_linear = findViewById(R.id.join_group_linear);
        join_group_linear.setOnClickListener(this);
        chat_linear = findViewById(R.id.chat_linear);
        chat_linear.setOnClickListener(this);
        call_linear = findViewById(R.id.call_linear);
        call_linear.setOnClickListener(this);
        profile_linear = findViewById(R.id.profile_linear);
        profile_linear.setOnClickListener(this);
        viewPager_test_series_sub = findViewById(R.id.viewPager_test_series_sub);
        test_series_category_txt = findViewById(R.id.test_series_category_txt);
        indicator_test = findViewById(R.id.indicator_test);
        btn_back = findViewById(R.id.btn_back);
        quiz_challenge = findViewById(R.id.quiz_challenge);
        quiz_challenge.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        // Must exist before the requests start, since each one reads the stored mobile number from
        // it.
        prefsHelper = new PrefsHelper(this);
        test_series_category = findViewById(R.id.test_series_category);
        test_series_category.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.HORIZONTAL);
        // Lays the sub-category items out three per row, so seven items fill rows of 3, 3 and 1.
        test_series_category.setLayoutManager(new GridLayoutManager(this, 3));
        // Created before any request is enqueued, because the response callbacks schedule slider
        // tasks on these timers and onDestroy cancels all three without checking whether they were
        // used.
        timer2 = new Timer();
        timer = new Timer();
        timer1 = new Timer();
        ask_win_quiz = findViewById(R.id.ask_win_quiz);
        ask_win_quiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(GovtPrepOptionDetails.this, AskAndWinQuizHome.class));
                // Logged after the new screen is requested, so every tap is tracked whether or not
                // the quiz screen opens.
                Sharedata.getInstance().track_user("Govt Dashboard Details Page","","Ask and Win Button Click","");
            }
        });
        test_code = getIntent().getStringExtra("test_code");
        // String concatenation turns a missing extra into the visible text "null" instead of
        // passing null to setText.
        test_series_category_txt.setText(""+getIntent().getStringExtra("test_series_name"));
        // The four requests are enqueued without waiting, so their responses can arrive in any
        // order; each callback touches only its own views, except the category callback, which
        // also ends the loading state.
        getTestSeries();
        getTestSeriesCategory();
        getPramotion();
        getPramotionBelow();
        Sharedata.getInstance().track_user("Govt Dashboard Details Page","","Visit","");
    }

    private void getPramotion() {
        // Lenient parsing lets Gson accept slightly malformed JSON; a new Gson and Retrofit
        // instance is built for every request.
        Gson gson  = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learnportal.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api api = retrofit.create(Api.class);
        // The stored preference is cast to String, so the value saved under mobile_number_key must
        // be a String.
        Call<TestSeriesSliderPojo> call = api.testseries_pramotion((String) prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new Callback<TestSeriesSliderPojo>() {
            @Override
            public void onResponse(Call<TestSeriesSliderPojo> call, Response<TestSeriesSliderPojo> response) {

                try {
                    // A count of "0" means success, "1" is ignored silently, and any other value
                    // shows a toast; a null body throws inside this block and is swallowed by the
                    // catch, leaving the section hidden.
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        if (response.body().getResponse().size() > 0) {
                            relative_promotion.setVisibility(View.VISIBLE);
                            testSeriespramotion = response.body().getResponse();
                            viewPager_pramotion.setAdapter(new GovtPrepPramotionSliderAdapter(GovtPrepOptionDetails.this, testSeriespramotion));
                            indicator_pramotion.setupWithViewPager(viewPager_pramotion, true);
                            // The first advance comes 4 seconds after the data arrives and then
                            // every 6 seconds.
                            timer.scheduleAtFixedRate(new GovtPrepOptionDetails.SliderTimerPramotion(), 4000, 6000);
                        } else {
                            relative_promotion.setVisibility(View.GONE);
                        }
                    } else if (response.body().getCount().equalsIgnoreCase("1")) {
                    } else {
                        Toast.makeText(GovtPrepOptionDetails.this, "Internal server error", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                }
            }

            // On failure the section simply stays hidden, as set in onCreate.
            @Override
            public void onFailure(Call<TestSeriesSliderPojo> call, Throwable t) {

            }
        });
    }

    /**
     * Unlike the promotion requests, this one does nothing on an empty list, since its slider
     * section was never hidden in onCreate.
     */
    private void getTestSeries() {
            Gson gson  = new GsonBuilder()
                    .setLenient()
                    .create();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://learnportal.example/")
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
            Api api = retrofit.create(Api.class);
            Call<TestSeriesSliderPojo> call = api.testseries_slider((String) prefsHelper.getPref("mobile_number_key"));
            call.enqueue(new Callback<TestSeriesSliderPojo>() {
                @Override
                public void onResponse(Call<TestSeriesSliderPojo> call, Response<TestSeriesSliderPojo> response) {

                    try {
                        if (response.body().getCount().equalsIgnoreCase("0")){
                            if (response.body().getResponse().size()>0){
                                testSeries = response.body().getResponse();
                                viewPager_test_series_sub.setAdapter(new GovtPrepSliderAdapter(GovtPrepOptionDetails.this,testSeries));
                                indicator_test.setupWithViewPager(viewPager_test_series_sub,true);
                                // Schedules on timer2 with the same 4-second delay and 6-second
                                // period as the promotion sliders.
                                timer2.scheduleAtFixedRate(new GovtPrepOptionDetails.SliderTimerTest(),4000,6000);
                            }
                        }else if (response.body().getCount().equalsIgnoreCase("1")) {
                        }else{
                            Toast.makeText(GovtPrepOptionDetails.this, "Internal server error", Toast.LENGTH_SHORT).show();
                        }
                    }catch (Exception e){}
                }

                // A failed request leaves the test series slider without an adapter and its timer
                // unscheduled.
                @Override
                public void onFailure(Call<TestSeriesSliderPojo> call, Throwable t) {
                }
            });

    }

    // Moves the test series slider one page on, wrapping back to the first page.
    private class SliderTimerTest extends TimerTask {
        @Override
        public void run() {
            // TimerTask runs on the Timer's background thread, and ViewPager may only be changed
            // on the UI thread, so the page change is posted there.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    // With 3 items the pages go 0, 1, 2 and then back to 0, because at index 2 the
                    // check 2 < 2 fails.
                    if (viewPager_test_series_sub.getCurrentItem() < testSeries.size() - 1) {
                        viewPager_test_series_sub.setCurrentItem(viewPager_test_series_sub.getCurrentItem() + 1);
                    } else
                        viewPager_test_series_sub.setCurrentItem(0);
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
            // Dispatches on the clicked view's id; ids with no matching case fall through and
            // nothing happens.
            switch (view.getId()) {
                case R.id.card_word:
                    // card_word and card_affairs open the same activity and differ only in the
                    // TodayType value saved just before it starts.
                    prefsHelper.savePref(Sharedata.TodayType, "mocktest");
                    startActivity(new Intent(GovtPrepOptionDetails.this, TodayMocktestActivity.class));
                    break;
                case R.id.btn_back:
                    finish();
                    break;
                case R.id.card_word_today:
                    // Opens TodayCurrentActivity without saving any TodayType value.
                    startActivity(new Intent(GovtPrepOptionDetails.this, TodayCurrentActivity.class));
                    break;
                case R.id.card_affairs:
                    prefsHelper.savePref(Sharedata.TodayType, "current_affairs");
                    startActivity(new Intent(GovtPrepOptionDetails.this, TodayMocktestActivity.class));
                    break;
                case  R.id.free_pdf_linear:
                    startActivity(new Intent(GovtPrepOptionDetails.this, FreePdfActivity.class));
                    break;
                case  R.id.quiz_challenge:
                    startActivity(new Intent(GovtPrepOptionDetails.this, QuizGameHome.class));
                    break;
                case R.id.offer_linear:
                    startActivity(new Intent(GovtPrepOptionDetails.this, OffersActivity.class));
                    break;
                case R.id.join_group_linear:
                    Intent intent1 = new Intent(Intent.ACTION_VIEW);
                    // ACTION_VIEW hands the link to whichever installed app handles it, such as a
                    // browser.
                    intent1.setData(Uri.parse("https://t.me/examplechannel/"));
                    startActivity(intent1);
                    break;
                case R.id.chat_linear:
                    // The "from" extra tells the chat screen it was opened with the value "main".
                    startActivity(new Intent(GovtPrepOptionDetails.this, ChatBotCustomActivity.class).putExtra("from","main"));
                    break;
                case R.id.call_linear:
                    // ACTION_DIAL only opens the dialer with the number filled in and places no
                    // call, so it needs no call permission.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:+910000000000"));
                    startActivity(intent);
                    break;
                case R.id.profile_linear:
                    startActivity(new Intent(GovtPrepOptionDetails.this, UserDashboard.class));
                    break;
        }
    }

    private void getTestSeriesCategory() {
        Gson gson  = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learnportal.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api api = retrofit.create(Api.class);
        // Sends the mobile number together with test_code, so the grid lists only the
        // sub-categories of the series chosen on the previous screen.
        Call<TestSeriesSubCategoryPojo> call = api.testseriessubcategory((String) prefsHelper.getPref("mobile_number_key"),test_code);
        call.enqueue(new Callback<TestSeriesSubCategoryPojo>() {
            @Override
            public void onResponse(Call<TestSeriesSubCategoryPojo> call, Response<TestSeriesSubCategoryPojo> response) {
                try {
                    // Unlike the other requests, this one tests the list size before the count. A
                    // non-empty list is shown whatever the count, an empty list with count "1" is
                    // ignored, and any other empty result shows a toast.
                    if (response.body().getResponse().size()>0){
                        testSeriesSubCategoryAdapter = new TestSeriesSubCategoryAdapter(response.body().getResponse(),GovtPrepOptionDetails.this);
                        test_series_category.setAdapter(testSeriesSubCategoryAdapter);
                    }else if (response.body().getCount().equalsIgnoreCase("1")) {
                    }else{
                        Toast.makeText(GovtPrepOptionDetails.this, "Internal server error", Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    // Any exception here, for example from a null body, also ends in a toast
                    // rather than a silent skip.
                    Toast.makeText(GovtPrepOptionDetails.this, "Internal server error", Toast.LENGTH_SHORT).show();
                }
                // Runs after every response outcome, so the shimmer is always replaced by the main
                // layout once the server answers.
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
                linear_main.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call<TestSeriesSubCategoryPojo> call, Throwable t) {
                // The failure path ends the loading state as well, so a network error does not
                // leave the screen stuck on the shimmer.
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
                linear_main.setVisibility(View.VISIBLE);
                // The toast shows t.toString(), which gives the exception class name and its
                // message.
                Toast.makeText(GovtPrepOptionDetails.this, "Failed "+t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }
    // Moves the promotion slider one page on, wrapping back to the first page.
    private class SliderTimerPramotion extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // With 2 items the pager alternates 0, 1, 0, 1, because 1 < 1 fails and resets
                    // it to the first page.
                    if (viewPager_pramotion.getCurrentItem() < testSeriespramotion.size() - 1) {
                        viewPager_pramotion.setCurrentItem(viewPager_pramotion.getCurrentItem() + 1);
                    }
                    else
                        viewPager_pramotion.setCurrentItem(0);
                }
            });
        }
    }
    // Moves the lower promotion slider one page on, wrapping back to the first page.
    private class SliderTimerPramotionBelow extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Uses the same size check as the other sliders; with 4 items it moves 0 to 3
                    // in three ticks and then back to 0.
                    if (viewPager_pramotion_below.getCurrentItem() < testSeriespramotion_below.size() - 1) {
                        viewPager_pramotion_below.setCurrentItem(viewPager_pramotion_below.getCurrentItem() + 1);
                    }
                    else
                        viewPager_pramotion_below.setCurrentItem(0);
                }
            });
        }
    }
    /**
     * Mirrors getPramotion for the lower section, using the promotion1 endpoint, its own adapter,
     * list, indicator and timer1.
     */
    private void getPramotionBelow() {
        Gson gson  = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learnportal.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api api = retrofit.create(Api.class);
        Call<TestSeriesSliderPojo> call = api.testseries_pramotion1((String) prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new Callback<TestSeriesSliderPojo>() {
            @Override
            public void onResponse(Call<TestSeriesSliderPojo> call, Response<TestSeriesSliderPojo> response) {

                try {
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        if (response.body().getResponse().size() > 0) {
                            relative_promotion_below.setVisibility(View.VISIBLE);
                            testSeriespramotion_below = response.body().getResponse();
                            viewPager_pramotion_below.setAdapter(new GovtPrepPramotion1SliderAdapter(GovtPrepOptionDetails.this, testSeriespramotion_below));
                            indicator_pramotion_below.setupWithViewPager(viewPager_pramotion_below, true);
                            // Scheduled only after the list and adapter are set, so the task never
                            // reads an empty list for a visible slider.
                            timer1.scheduleAtFixedRate(new GovtPrepOptionDetails.SliderTimerPramotionBelow(), 4000, 6000);
                        } else {
                            relative_promotion_below.setVisibility(View.GONE);
                        }
                    } else if (response.body().getCount().equalsIgnoreCase("1")) {
                    } else {
                        Toast.makeText(GovtPrepOptionDetails.this, "Internal server error", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                }
            }

            // On failure the lower section stays hidden, as set in onCreate.
            @Override
            public void onFailure(Call<TestSeriesSliderPojo> call, Throwable t) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy discards every scheduled slider task, so none of them
        // posts page changes to a finished activity, and each timer's thread can end.
        timer.cancel();
        timer1.cancel();
        timer2.cancel();
        super.onDestroy();
    }
}
