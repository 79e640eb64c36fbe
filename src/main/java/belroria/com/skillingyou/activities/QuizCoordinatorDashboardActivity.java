/*
 * Builds a quiz coordinator dashboard. onCreate starts four separate asynchronous requests: a
 * promo slider that advances on a timer, a prize list filtered by four group tabs, a grid of
 * past-winner media, and the coordinator's registration totals. Each request builds its own
 * Retrofit instance and writes into views from its callback, and no request waits for another. The
 * tabs and the prize response share quizPrizeListModelList and quizPrizeListAdapter, so filtering
 * shows nothing until the prize response has created the adapter. The slider timer is kept in a
 * field so that a later slider response or onDestroy can cancel it.
 */
package belroria.com.skillingyou.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.CustomViews.ExoSpeedDemo.QuizShowPlayerActivity;
import belroria.com.skillingyou.QuizHomeSliderAdapter;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.adapter.QuizPrizeListAdapter;
import belroria.com.skillingyou.adapter.QuizWinnerMediaListAdapter;
import belroria.com.skillingyou.database.AppDatabase;
import belroria.com.skillingyou.model.CoordinatorDashboardModel;
import belroria.com.skillingyou.model.QuizPrizeListModel;
import belroria.com.skillingyou.model.QuizSliderHomeModel;
import belroria.com.skillingyou.pojo.CoordinatorDashboardPojo;
import belroria.com.skillingyou.pojo.QuizPrizeListPojo;
import belroria.com.skillingyou.pojo.QuizSliderHomePojo;
import belroria.com.skillingyou.pojo.QuizWinnerMediaPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class QuizCoordinatorDashboardActivity extends AppCompatActivity implements View.OnClickListener {

    private TabLayout tab_layout;
    TextView total_registration, total_profit, total_amount;
    LinearLayout know_about,total_registration_linear;
    ImageView btn_back, video_image;
    TextView quiz_sample_test;
    TextView download_pdf;
    Button btn_register, btn_search_register;
    ViewPager viewPager_top;
    TabLayout indicator_top;
    String video_url = "";
    CardView card_english;
    PrefsHelper prefsHelper;
    RecyclerView past_winner_media, prize_winner_recycler;
    CardView card_hindi;
    TextView class_name;
    QuizPrizeListAdapter quizPrizeListAdapter;
    /**
     * Slider items from the latest successful slider response. SliderTimer1 reads its size to know
     * when to wrap back to the first page. It starts empty, so a tick before any response always
     * jumps to page 0.
     */
    private List<QuizSliderHomeModel> top_array = new ArrayList<>();
    /**
     * The one auto-advance timer that is running. A successful slider response replaces it, and
     * onDestroy cancels it.
     */
    private Timer sliderTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_coordinator_dashboard);
        prefsHelper = new PrefsHelper(this);
        know_about = findViewById(R.id.know_about);
        btn_back = findViewById(R.id.btn_back);
        btn_search_register = findViewById(R.id.btn_search_register);
        btn_search_register.setOnClickListener(this);
        total_registration_linear=findViewById(R.id.total_registration_linear);
        total_registration_linear.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        total_registration = findViewById(R.id.total_registration);
        total_profit = findViewById(R.id.total_profit);
        total_amount = findViewById(R.id.total_amount);
        video_image = findViewById(R.id.video_image);
        video_image.setOnClickListener(this);
        btn_register = findViewById(R.id.btn_register);
        know_about.setOnClickListener(this);
        btn_register.setOnClickListener(this);
        viewPager_top = findViewById(R.id.viewPager_top);
        indicator_top = findViewById(R.id.indicator_top);
        class_name = findViewById(R.id.class_name);
        past_winner_media = findViewById(R.id.past_winner_media);
        prize_winner_recycler = findViewById(R.id.prize_winner_recycler);

        past_winner_media.setHasFixedSize(true);
        prize_winner_recycler.setHasFixedSize(true);
        past_winner_media.setLayoutManager(new GridLayoutManager(this, 2));
        prize_winner_recycler.setLayoutManager(new LinearLayoutManager(this));

        indicator_top = findViewById(R.id.indicator_top);

        // obtaining the reference of the tablayout
        tab_layout = findViewById(R.id.tabLayout);

        // Adding the tabs using addTab() method
        tab_layout.addTab(tab_layout.newTab().setText("GROUP A"));
        tab_layout.addTab(tab_layout.newTab().setText("GROUP B"));
        tab_layout.addTab(tab_layout.newTab().setText("GROUP C"));
        tab_layout.addTab(tab_layout.newTab().setText("GROUP D"));

        // Each tab position maps to a class-range label and a group string for filter. TabLayout
        // selects the first tab as it is added, before this listener exists, so GROUP A is not
        // applied from here at start. getWinnerPrizeList instead filters by whichever tab is
        // selected when its response arrives. Reselecting the current tab does nothing.
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    class_name.setText("Class 6,7,8");
                    filter("GROUP A");
                } else if (tab.getPosition() == 1) {
                    class_name.setText("Class 9,10");
                    filter("GROUP B");
                } else if (tab.getPosition() == 2) {
                    class_name.setText("Class 11,12");
                    filter("GROUP C");
                } else if (tab.getPosition() == 3) {
                    class_name.setText("Graduation & above");
                    filter("GROUP D");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Loads the banner from a saved file name. The callbacks are empty, so a failed load
        // leaves the view as it was. A successful slider response later replaces this image with
        // the first slider item's image.
        Picasso.with(this).load("https://learning.example/learningapp/courseimage/" + prefsHelper.getPref("quiz_video_banner")).into(video_image, new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError() {

            }
        });

        // The responses to these requests can arrive in any order, and each callback only touches
        // its own views. The prize filter is the exception and copes with order through the null
        // check in filter.
        getSliderCourse();
        getWinnerPrizeList();
        getWinnerMediaList();
        quizCoordinatorDetails();
        // Runs synchronously on the main thread, before any of the callbacks above can run, since
        // those are delivered after onCreate returns.
        AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizmasternukeTable();
        getSliderCourse();
    }

    @Override
    protected void onDestroy() {
        // A Timer runs on its own thread and would keep posting page changes to this activity's
        // ViewPager after destruction if it were not cancelled.
        if (sliderTimer != null) {
            sliderTimer.cancel();
        }
        super.onDestroy();
    }

    // Perform action on click

    @Override
    public void onClick(View v) {
        // Every branch either finishes this screen or opens another one. Only know_about passes an
        // extra, with "state" set to "all".
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.total_registration_linear:
                startActivity(new Intent(QuizCoordinatorDashboardActivity.this,QuizUserList.class));
                break;
            case R.id.know_about:
                startActivity(new Intent(QuizCoordinatorDashboardActivity.this, AboutQuizSystem.class).putExtra("state", "all"));
                break;
            case R.id.btn_register:
                startActivity(new Intent(QuizCoordinatorDashboardActivity.this, QuizRegistrationCoordinatorActivity.class));
                break;
            case R.id.btn_search_register:
                startActivity(new Intent(QuizCoordinatorDashboardActivity.this, QuizUserSearch.class));
                break;
            case R.id.video_image:
                startActivity(new Intent(QuizCoordinatorDashboardActivity.this, QuizShowPlayerActivity.class));
                break;
        }
    }

    /**
     * Sends the saved mobile number and exam name and parses leniently. If the status is "true"
     * and items exist, it stores the list, the first item's video URL and image, the pager
     * adapter, the indicator, and a new timer. A "false" status is silent and any other status
     * shows a toast. A null body throws inside the try and is dropped silently, as is a network
     * failure.
     */
    private void getSliderCourse() {
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api api = retrofit.create(Api.class);

        Call<QuizSliderHomePojo> call = api.quiz_competition_slider_registration(prefsHelper.getPref("mobile_number_key"), prefsHelper.getPref("examName"));
        call.enqueue(new retrofit2.Callback<QuizSliderHomePojo>() {
            @Override
            public void onResponse(final Call<QuizSliderHomePojo> call, final Response<QuizSliderHomePojo> response) {
                try {
                    if (response.body().getStatus().equalsIgnoreCase("true")) {
                        if (response.body().getResponse().size() > 0) {
                            top_array = response.body().getResponse();
                            video_url = response.body().getResponse().get(0).getVideo_url();
                            Picasso.with(QuizCoordinatorDashboardActivity.this).load("https://learning.example/learningapp/courseimage/" + response.body().getResponse().get(0).getVideo_image()).into(video_image);
                            viewPager_top.setAdapter(new QuizHomeSliderAdapter(QuizCoordinatorDashboardActivity.this, response.body().getResponse()));
                            indicator_top.setupWithViewPager(viewPager_top, true);
                            // Cancelling the earlier timer first means that repeated successful
                            // responses still leave only one timer advancing the pager.
                            if (sliderTimer != null) {
                                sliderTimer.cancel();
                            }
                            Timer timerObj = new Timer();
                            sliderTimer = timerObj;
                            // The first advance comes after 4000 ms and later ones every 6000 ms.
                            timerObj.scheduleAtFixedRate(new SliderTimer1(), 4000, 6000);
                        }
                    } else if (response.body().getStatus().equalsIgnoreCase("false")) {

                    } else {
                        Toast.makeText(QuizCoordinatorDashboardActivity.this, "Internal server error", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<QuizSliderHomePojo> call, Throwable t) {

            }
        });
    }


    /**
     * TimerTask.run executes on the Timer's background thread, so the page change is posted to the
     * UI thread, where the ViewPager must be touched. For example, with 3 items and the current
     * page at 2, the check 2 < 2 fails and the pager wraps to page 0. From page 0 it moves to page
     * 1.
     */
    private class SliderTimer1 extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (viewPager_top.getCurrentItem() < top_array.size() - 1) {
                        viewPager_top.setCurrentItem(viewPager_top.getCurrentItem() + 1);
                    } else {
                        viewPager_top.setCurrentItem(0);
                    }
                }
            });
        }
    }

    /**
     * Requests the coordinator's registrations with 30-second connect and read timeouts and the
     * default Gson. It shows the count, the sum of exam fees, and half that sum. If the status is
     * not "true", it shows the server message in a toast.
     */
    private void quizCoordinatorDetails() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning.example/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api = retrofit.create(Api.class);
        Call<CoordinatorDashboardPojo> call = api.quiz_coordinator_amount(prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new retrofit2.Callback<CoordinatorDashboardPojo>() {
            @Override
            public void onResponse(Call<CoordinatorDashboardPojo> call, Response<CoordinatorDashboardPojo> response) {
                try {
                    if (response.body().getStatus().equalsIgnoreCase("true")) {
                        // For example, fees "100", "200" and "150" give a registration count of 3,
                        // an amount of 450 and a profit of 225. Integer division truncates, so 451
                        // would also give 225. The views are set only after the loop, so a fee
                        // that is not an integer throws NumberFormatException and leaves all three
                        // views unchanged.
                        int amount = 0;
                        for (int a = 0; a < response.body().getData().size(); a++) {
                            amount = Integer.parseInt(response.body().getData().get(a).getExam_fee().toString()) + amount;
                        }
                        total_registration.setText("" +response.body().getData().size());
                        total_amount.setText("" +amount);
                        total_profit.setText("" +amount / 2);
                    } else {
                        Toast.makeText(QuizCoordinatorDashboardActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {

                }

            }

            @Override
            public void onFailure(Call<CoordinatorDashboardPojo> call, Throwable t) {

            }
        });

    }

    /**
     * The full, unfiltered prize list. filter always reads from here and never from the adapter,
     * so switching tabs can bring back items an earlier tab hid.
     */
    private List<QuizPrizeListModel> quizPrizeListModelList = new ArrayList<>();

    /**
     * Shows the shared progress indicator before the request and dismisses it on both success and
     * failure. It sends the saved mobile number with a fixed quiz name. Unlike the slider, this
     * response treats "success" as its good status.
     */
    private void getWinnerPrizeList() {
        Sharedata.progressShow(this);
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api api = retrofit.create(Api.class);

        Call<QuizPrizeListPojo> call = api.quiz_prize_list(prefsHelper.getPref("mobile_number_key", ""), "3rd Young Olympiad");
        call.enqueue(new retrofit2.Callback<QuizPrizeListPojo>() {
            @Override
            public void onResponse(final Call<QuizPrizeListPojo> call, final Response<QuizPrizeListPojo> response) {
                try {
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        if (response.body().getResponse().size() > 0) {
                            quizPrizeListModelList = response.body().getResponse();
                            quizPrizeListAdapter = new QuizPrizeListAdapter(response.body().getResponse(), QuizCoordinatorDashboardActivity.this);
                            prize_winner_recycler.setAdapter(quizPrizeListAdapter);
                            // The new adapter holds every group. Filtering to the selected tab's
                            // group matches the tab that is shown.
                            filter(tab_layout.getTabAt(tab_layout.getSelectedTabPosition()).getText().toString());
                        }
                    } else if (response.body().getStatus().equalsIgnoreCase("failed")) {

                    }
                } catch (Exception e) {

                }
                // This sits outside the try, so the indicator is dismissed even when reading a
                // null body throws.
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<QuizPrizeListPojo> call, Throwable t) {
                Sharedata.progressDismish();
            }
        });
    }

    /**
     * Requests media for all quizzes with status "success" treated as good. An adapter is set only
     * when at least one item comes back, so an empty or failed response leaves the grid empty.
     * Errors are swallowed.
     */
    private void getWinnerMediaList() {
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api api = retrofit.create(Api.class);

        Call<QuizWinnerMediaPojo> call = api.quiz_winner_media_list(prefsHelper.getPref("mobile_number_key", ""), "all");
        call.enqueue(new retrofit2.Callback<QuizWinnerMediaPojo>() {
            @Override
            public void onResponse(final Call<QuizWinnerMediaPojo> call, final Response<QuizWinnerMediaPojo> response) {
                try {
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        if (response.body().getResponse().size() > 0) {
                            past_winner_media.setAdapter(new QuizWinnerMediaListAdapter(response.body().getResponse(), QuizCoordinatorDashboardActivity.this, 3));
                        }
                    } else if (response.body().getStatus().equalsIgnoreCase("failed")) {

                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<QuizWinnerMediaPojo> call, Throwable t) {

            }
        });
    }

    /**
     * Keeps items whose group name contains the text, ignoring case, and hands the result to the
     * adapter. For example, "GROUP B" keeps "Group B" but drops "Group A". Each item's group name
     * must be non-null for the comparison to run. Before the prize response arrives, the list is
     * empty and the adapter is null, so the call has no effect.
     */
    private void filter(String text) {
        ArrayList<QuizPrizeListModel> filteredlist = new ArrayList<>();

        // running a for loop to compare elements.
        for (QuizPrizeListModel item : quizPrizeListModelList) {
            // checking if the item's group name contains the given text.
            if (item.getGroup_name().toLowerCase().contains(text.toLowerCase())) {
                // if the item is matched we are
                // adding it to our filtered list.
                filteredlist.add(item);
            }
        }

        // the adapter only exists once the prize list has loaded
        if (quizPrizeListAdapter != null) {
            quizPrizeListAdapter.filterList(filteredlist);
        }
    }
}
