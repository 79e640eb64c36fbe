/*
 * Builds the government-exam preparation dashboard. onCreate binds the views, shows a shimmer
 * placeholder over the hidden main content and starts eight independent Retrofit requests; their
 * callbacks fill the sliders, recycler strips, category grid, classroom banner and an optional
 * popup. The placeholder gives way to the content only when the category request finishes. Each of
 * the three auto-scrolling pagers has a Timer that its response callback schedules and onDestroy
 * cancels, and the timer tasks read the same list fields those callbacks replace. All clicks go
 * through one onClick switch, and back navigation depends on the PollPlayKey preference.
 */
package belroria.com.skillingyou.govprep;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.picasso.Picasso;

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

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.FreeCourse;
import belroria.com.skillingyou.OffersActivity;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.UserDashboard;
import belroria.com.skillingyou.activities.PollActivity;
import belroria.com.skillingyou.adapter.govtprep.GovtPrepPramotion1SliderAdapter;
import belroria.com.skillingyou.adapter.govtprep.GovtPrepPramotionSliderAdapter;
import belroria.com.skillingyou.adapter.govtprep.GovtPrepSliderAdapter;
import belroria.com.skillingyou.adapter.govtprep.QuizImageAdapter;
import belroria.com.skillingyou.adapter.govtprep.TestSeriesCategoryMasterAdapter;
import belroria.com.skillingyou.adapter.testseries.TestSeriesFreeAdapter;
import belroria.com.skillingyou.chatbot.ChatBotCustomActivity;
import belroria.com.skillingyou.game.QuizGameHome;
import belroria.com.skillingyou.model.QuizImageModel;
import belroria.com.skillingyou.model.TestSeriesMasterModel;
import belroria.com.skillingyou.model.TestSeriesSliderModel;
import belroria.com.skillingyou.pojo.AppPopupPojo;
import belroria.com.skillingyou.pojo.ClassroomProgramPojo;
import belroria.com.skillingyou.pojo.TestSeriesFreePojo;
import belroria.com.skillingyou.pojo.TestSeriesMasterPojo;
import belroria.com.skillingyou.pojo.TestSeriesSliderPojo;
import belroria.com.skillingyou.pojo.TestSeriesVideoClassesPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.testseries.LiveVideoActivity;
import belroria.com.skillingyou.testseries.TestSeriesVideoListAdapter;
import belroria.com.skillingyou.testseries.TodayCurrentActivity;
import belroria.com.skillingyou.testseries.TodayMocktestActivity;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * Implements the category adapter's ExpendCollapse callback, so the grid can ask this activity to
 * rebuild it from the expanded or the collapsed list.
 */
public class GovtPrepDashBoard extends AppCompatActivity implements View.OnClickListener, TestSeriesCategoryMasterAdapter.ExpendCollapse{
    ImageView class_room_program,quiz_challenge;
    CardView card_word_today,card_word,card_affairs;
    ImageView btn_back;
    LinearLayout free_pdf,free_courses;
    LinearLayout linear_main;
    LinearLayout exam_alert;
    ViewPager viewPager_test_series_home,viewPager_pramotion,viewPager_pramotion_below;
    TabLayout indicator_test,indicator_pramotion,indicator_pramotion_below;
    /**
     * One timer per auto-scrolling pager: timer2 drives the test-series slider, timer the upper
     * promotion slider and timer1 the lower one. All three are created in onCreate and cancelled
     * in onDestroy.
     */
    Timer timer2,timer1,timer;
    LinearLayout free_pdf_linear,chat_linear,call_linear,offer_linear,join_group_linear,profile_linear;
    /**
     * Slide lists that the timer tasks read to decide when to wrap back to the first page. Each
     * callback replaces the whole list with the server response rather than adding to it.
     */
    List<TestSeriesSliderModel> testSeries = new ArrayList<>();
    List<TestSeriesSliderModel> testSeriespramotion = new ArrayList<>();
    List<TestSeriesSliderModel> testSeriespramotion_below = new ArrayList<>();
    private ShimmerFrameLayout mShimmerViewContainer;
    TestSeriesVideoListAdapter testSeriesVideoListAdapter;
    private RecyclerView free_testseries_recycler,video_classes_recycler,test_series_category;
    TestSeriesFreeAdapter testSeriesFreeAdapter;
    TestSeriesCategoryMasterAdapter testSeriesCategoryAdapter;
    private PrefsHelper prefsHelper;
    RecyclerView quiz_image_recycler;
    RelativeLayout relative_promotion,relative_promotion_below;
    TextView view_all;
    String strip = "";
    /**
     * Category lists for the grid. The expanded list is filled only when the server returns more
     * than six categories, and it skips the entry at index 5. The collapsed list holds the full
     * response.
     */
    List<TestSeriesMasterModel> testSeriescategoryexpend = new ArrayList<>();
    List<TestSeriesMasterModel> testSeriescategorycollapse = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_govt_prep_dashboard);
        relative_promotion = findViewById(R.id.relative_promotion);
        quiz_image_recycler = findViewById(R.id.quiz_image_recycler);
         // Horizontal strip for quiz images. Its adapter is set later from the extra list carried
         // in the test-series slider response.
         LinearLayoutManager linearLayoutManagerhor_ban = new LinearLayoutManager(this);
        linearLayoutManagerhor_ban.setOrientation(LinearLayoutManager.HORIZONTAL);
        quiz_image_recycler.setHasFixedSize(true);
        quiz_image_recycler.setLayoutManager(linearLayoutManagerhor_ban);
        class_room_program = findViewById(R.id.class_room_program);
        view_all = findViewById(R.id.view_all);
        view_all.setOnClickListener(this);
        relative_promotion_below = findViewById(R.id.relative_promotion_below);
        indicator_pramotion_below = findViewById(R.id.indicator_pramotion_below);
        indicator_pramotion = findViewById(R.id.indicator_pramotion);
        viewPager_test_series_home = findViewById(R.id.viewPager_test_series_home);
        viewPager_pramotion = findViewById(R.id.viewPager_pramotion);
        viewPager_pramotion_below = findViewById(R.id.viewPager_pramotion_below);
        indicator_test = findViewById(R.id.indicator_test);
        /* for shimmer layout */
        mShimmerViewContainer = findViewById(R.id.shimmer_view_container);
        // The shimmer stays on and linear_main stays hidden until the category request in
        // getTestSeriesCategory answers or fails. No other request changes either of them.
        mShimmerViewContainer.startShimmerAnimation();
        mShimmerViewContainer.setVisibility(View.VISIBLE);
        card_word_today = findViewById(R.id.card_word_today);
        linear_main = findViewById(R.id.linear_main);
        linear_main.setVisibility(View.GONE);
        card_word = findViewById(R.id.card_word);
        exam_alert = findViewById(R.id.exam_alert);
        card_affairs = findViewById(R.id.card_affairs);
        btn_back = findViewById(R.id.btn_back);
        free_courses = findViewById(R.id.free_courses);
        free_pdf = findViewById(R.id.free_pdf);
        video_classes_recycler = findViewById(R.id.video_classes_recycler);
        free_testseries_recycler = findViewById(R.id.free_testseries_recycler);
        quiz_challenge = findViewById(R.id.quiz_challenge);
        free_pdf_linear = findViewById(R.id.free_pdf_linear);
        free_pdf_linear.setOnClickListener(this);
        offer_linear = findViewById(R.id.offer_linear);
        offer_linear.setOnClickListener(this);
        class_room_program.setOnClickListener(this);
        join_group_linear = findViewById(R.id.join_group_linear);
        join_group_linear.setOnClickListener(this);
        chat_linear = findViewById(R.id.chat_linear);
        chat_linear.setOnClickListener(this);
        call_linear = findViewById(R.id.call_linear);
        call_linear.setOnClickListener(this);
        profile_linear = findViewById(R.id.profile_linear);
        profile_linear.setOnClickListener(this);
        quiz_challenge.setOnClickListener(this);
        card_word_today.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        card_word.setOnClickListener(this);
        card_affairs.setOnClickListener(this);
        free_pdf.setOnClickListener(this);
        free_courses.setOnClickListener(this);
        exam_alert.setOnClickListener(this);
        prefsHelper = new PrefsHelper(this);
        test_series_category = findViewById(R.id.test_series_category);
        LinearLayoutManager linearLayoutManagerhor1 = new LinearLayoutManager(this);
        linearLayoutManagerhor1.setOrientation(LinearLayoutManager.HORIZONTAL);
        // A layout manager can be attached to only one RecyclerView, so the video strip and the
        // free test-series strip each get their own horizontal manager.
        LinearLayoutManager linearLayoutManagerhor = new LinearLayoutManager(this);
        linearLayoutManagerhor.setOrientation(LinearLayoutManager.HORIZONTAL);
        LinearLayoutManager linearLayoutManagerhor2 = new LinearLayoutManager(this);
        linearLayoutManagerhor2.setOrientation(LinearLayoutManager.HORIZONTAL);
        video_classes_recycler.setLayoutManager(linearLayoutManagerhor);
        video_classes_recycler.setHasFixedSize(true);
        free_testseries_recycler.setHasFixedSize(true);
        // Categories are laid out in a grid three columns wide.
        GridLayoutManager layoutManager =new GridLayoutManager(this,3);
        test_series_category.setLayoutManager(layoutManager);
        free_testseries_recycler.setLayoutManager(linearLayoutManagerhor2);
        // The timers are created before any request starts, because each slider callback schedules
        // on its timer as soon as data arrives.
        timer2 = new Timer();
        timer1 = new Timer();
        timer = new Timer();
        // The two promotion areas and the classroom banner start hidden. Each is revealed only by
        // its own callback, when the server returns at least one item.
        relative_promotion.setVisibility(View.GONE);
        relative_promotion_below.setVisibility(View.GONE);
        class_room_program.setVisibility(View.GONE);
        // All eight requests are asynchronous and independent, so their callbacks may run in any
        // order and none waits for another.
        getTestSeries();
        getTestSeriesCategory();
        getVideoClassCategory();
        getFreeTestSeries();
        getPramotion();
        getPramotionBelow();
        AppPopUp();
        getProgramDetails();
        // Records the page visit through the shared tracking helper after the requests are queued.
        Sharedata.getInstance().track_user("Govt Dashboard Page","","Visit","");
    }

    /**
     * Fetches classroom program details for the stored mobile number. When the list is not empty
     * it shows class_room_program, loading the first entry's banner name appended to the course
     * image path.
     */
    private void getProgramDetails() {
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        // This request uses its own client, with 60 seconds to read and 20000 ms (20 seconds) to
        // connect; most other requests here use Retrofit's default client.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(20000, TimeUnit.MILLISECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learnportal.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(httpClient)
                .build();
        Api recyclerproductview = retrofit.create(Api.class);
        // The stored mobile number is cast to String; the same preference key identifies the user
        // in most requests in this activity.
        Call<ClassroomProgramPojo> call = recyclerproductview.classroom_program_details((String)prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new Callback<ClassroomProgramPojo>() {
            @Override
            public void onResponse(Call<ClassroomProgramPojo> call, Response<ClassroomProgramPojo> response) {
                // Any exception while reading the body, such as from a null body, is caught and
                // ignored, so the banner simply stays hidden.
                try {
                    // Unsuccessful HTTP responses are skipped without any message.
                    if (response.isSuccessful()) {
                        // A missing list and an empty list both keep the banner hidden. Only index
                        // 0 is ever shown, so any further entries are ignored.
                        if (response.body().getResponse()!=null) {
                            if (response.body().getResponse().size() > 0) {
                                class_room_program.setVisibility(View.VISIBLE);
                                Picasso.with(GovtPrepDashBoard.this)
                                        .load("https://learnportal.example/portalapp/courseimage/" + response.body().getResponse().get(0).getBanner())
                                        .into(class_room_program);
                            }
                        }
                    }
                }catch (Exception e){

                }
            }

            @Override
            public void onFailure(Call<ClassroomProgramPojo> call, Throwable t) {

            }
        });
    }
    /**
     * Loads the top test-series slider and, from the same response, the quiz image strip.
     */
    private void getTestSeries() {
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learnportal.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api recyclerproductview = retrofit.create(Api.class);
        Call<TestSeriesSliderPojo> call = recyclerproductview.testseries_slider((String)prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new Callback<TestSeriesSliderPojo>() {
            @Override
            public void onResponse(Call<TestSeriesSliderPojo> call, Response<TestSeriesSliderPojo> response) {
                try {
                    // The count field acts as a status: "0" means data follows, "1" is accepted
                    // silently and any other value shows a short error toast. The other list
                    // requests in this activity use the same convention.
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        if (response.body().getResponse().size() > 0) {
                            // The field is replaced, not appended, so SliderTimerTest wraps on the
                            // size of the latest response.
                            testSeries = response.body().getResponse();
                            viewPager_test_series_home.setAdapter(new GovtPrepSliderAdapter(GovtPrepDashBoard.this, testSeries));
                            indicator_test.setupWithViewPager(viewPager_test_series_home, true);
                            // Auto-advance starts 4000 ms after the data arrives and then fires
                            // every 6000 ms. The timer is scheduled only when the list has at
                            // least one slide.
                            timer2.scheduleAtFixedRate(new SliderTimerTest(), 4000, 6000);
                        }
                    } else if (response.body().getCount().equalsIgnoreCase("1")) {

                    } else {
                        Toast.makeText(GovtPrepDashBoard.this, "Internal server error", Toast.LENGTH_SHORT).show();
                    }
                }catch(Exception e){

                }
                // This block sits outside the try, so the quiz images still load when the slider
                // part was skipped or threw. It does its own null checks on the body and on
                // getResponse1.
                if (response.body() != null && response.body().getResponse1() != null && response.body().getResponse1().size()>0) {
                    List<QuizImageModel> quizImageModels = response.body().getResponse1();
                    // The quiz images go straight to the adapter; no field keeps them.
                    QuizImageAdapter quizImageAdapter = new QuizImageAdapter(quizImageModels, GovtPrepDashBoard.this);
                    quiz_image_recycler.setAdapter(quizImageAdapter);
                }
            }

            @Override
            public void onFailure(Call<TestSeriesSliderPojo> call, Throwable t) {

            }
        });

    }

    /**
     * Loads the upper promotion slider. Unlike the test-series slider, it also explicitly hides
     * its container when the server returns an empty list.
     */
    private void getPramotion() {
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learnportal.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api recyclerproductview = retrofit.create(Api.class);
        Call<TestSeriesSliderPojo> call = recyclerproductview.testseries_pramotion((String)prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new Callback<TestSeriesSliderPojo>() {
            @Override
            public void onResponse(Call<TestSeriesSliderPojo> call, Response<TestSeriesSliderPojo> response) {
                try {
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        if (response.body().getResponse().size() > 0) {
                            relative_promotion.setVisibility(View.VISIBLE);
                            testSeriespramotion = response.body().getResponse();
                            viewPager_pramotion.setAdapter(new GovtPrepPramotionSliderAdapter(GovtPrepDashBoard.this, testSeriespramotion));
                            indicator_pramotion.setupWithViewPager(viewPager_pramotion, true);
                            // testSeriespramotion is assigned before the schedule call, so the
                            // first tick, 4000 ms later, sees the new size.
                            timer.scheduleAtFixedRate(new SliderTimerPramotion(), 4000, 6000);
                        }else{
                            // An empty list keeps the upper promotion area hidden, matching its
                            // starting state from onCreate.
                            relative_promotion.setVisibility(View.GONE);
                        }
                    } else if (response.body().getCount().equalsIgnoreCase("1")) {

                    } else {
                        Toast.makeText(GovtPrepDashBoard.this, "Internal server error", Toast.LENGTH_SHORT).show();
                    }
                }catch(Exception e){

                }
            }

            @Override
            public void onFailure(Call<TestSeriesSliderPojo> call, Throwable t) {

            }
        });

    }


    /**
     * Same flow as getPramotion, but for the lower promotion slider, with its own list, adapter,
     * container and timer1.
     */
    private void getPramotionBelow() {
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learnportal.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api recyclerproductview = retrofit.create(Api.class);
        Call<TestSeriesSliderPojo> call = recyclerproductview.testseries_pramotion1((String)prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new Callback<TestSeriesSliderPojo>() {
            @Override
            public void onResponse(Call<TestSeriesSliderPojo> call, Response<TestSeriesSliderPojo> response) {
                try {
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        if (response.body().getResponse().size() > 0) {
                            relative_promotion_below.setVisibility(View.VISIBLE);
                            testSeriespramotion_below = response.body().getResponse();
                            viewPager_pramotion_below.setAdapter(new GovtPrepPramotion1SliderAdapter(GovtPrepDashBoard.this, testSeriespramotion_below));
                            indicator_pramotion_below.setupWithViewPager(viewPager_pramotion_below, true);
                            timer1.scheduleAtFixedRate(new SliderTimerPramotionBelow(), 4000, 6000);
                        }else{
                            relative_promotion_below.setVisibility(View.GONE);
                        }
                    } else if (response.body().getCount().equalsIgnoreCase("1")) {

                    } else {
                        Toast.makeText(GovtPrepDashBoard.this, "Internal server error", Toast.LENGTH_SHORT).show();
                    }
                }catch(Exception e){

                }
            }

            @Override
            public void onFailure(Call<TestSeriesSliderPojo> call, Throwable t) {

            }
        });

    }

    /**
     * Routes every registered click by view id; most cases just start another screen.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_back:
                // String.valueOf turns a missing preference into the text "null", so only a stored
                // "yes" skips the poll. Any other value opens PollActivity before this screen
                // finishes; onBackPressed applies the same rule.
                if("yes".equalsIgnoreCase(String.valueOf(prefsHelper.getPref("PollPlayKey")))){
                    finish();
                }else {
                    Intent intent = new Intent(this, PollActivity.class);
                    startActivity(intent);
                    finish();
                }

                break;
            case R.id.card_word_today:
                startActivity(new Intent(GovtPrepDashBoard.this,TodayCurrentActivity.class));
               break;
            case R.id.card_affairs:
                // card_affairs and card_word open the same activity and differ only in the value
                // saved under Sharedata.TodayType, so each save must stay ahead of its
                // startActivity call.
                prefsHelper.savePref(Sharedata.TodayType,"current_affairs");
                startActivity(new Intent(GovtPrepDashBoard.this,TodayMocktestActivity.class));
                Sharedata.getInstance().track_user("Govt Dashboard Page","","Current Affairs Button Click","");
                break;
            case R.id.card_word:
                prefsHelper.savePref(Sharedata.TodayType,"mocktest");
            startActivity(new Intent(GovtPrepDashBoard.this,TodayMocktestActivity.class));
                Sharedata.getInstance().track_user("Govt Dashboard Page","","MockTest Button Click","");
                break;
            // The free_pdf card and free_pdf_linear both lead to the same PDF screen.
            case R.id.free_pdf:
                startActivity(new Intent(GovtPrepDashBoard.this,FreePdfActivity.class));
                break;
            case R.id.free_pdf_linear:
                startActivity(new Intent(GovtPrepDashBoard.this,FreePdfActivity.class));
                break;
            case R.id.quiz_challenge:
                startActivity(new Intent(GovtPrepDashBoard.this, QuizGameHome.class));
                break;
            case R.id.free_courses:
                startActivity(new Intent(GovtPrepDashBoard.this,FreeCourse.class));
                break;
            case R.id.exam_alert:
                startActivity(new Intent(GovtPrepDashBoard.this,ExamAlertActivity.class));
                break;
            case R.id.class_room_program:
                startActivity(new Intent(GovtPrepDashBoard.this,ClassRoomProgramDetails.class));
                break;
            case R.id.offer_linear:
                 startActivity(new Intent(GovtPrepDashBoard.this,OffersActivity.class));
                break;
            case R.id.join_group_linear:
                // Opens a fixed group link with ACTION_VIEW, leaving the choice of app or browser
                // to the system.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/learnportalchannel/"));
                startActivity(browserIntent);
                break;
            case R.id.chat_linear:
                startActivity(new Intent(GovtPrepDashBoard.this, ChatBotCustomActivity.class).putExtra("from","main"));
                break;
            case R.id.call_linear:
                // ACTION_DIAL only fills a fixed number into the dialer; the user still places the
                // call, so no call permission is involved.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:+15550100100"));
                startActivity(intent);
                break;
            case R.id.profile_linear:
                startActivity(new Intent(GovtPrepDashBoard.this,UserDashboard.class));
                break;
            case R.id.view_all:
                startActivity(new Intent(GovtPrepDashBoard.this,LiveVideoActivity.class));
                Sharedata.getInstance().track_user("Govt Dashboard Page","","Live Video View All Click","");
                break;
            default:
                break;

        }
    }

    /**
     * Called from the category adapter. "more" (any case) rebuilds the grid from the expanded
     * list, with that list's size as the count; any other text rebuilds it from the collapsed list
     * with a count of 6.
     */
    @Override
    public void onExpendCollapse(String txt) {
        if(txt.equalsIgnoreCase("more")){
            testSeriesCategoryAdapter = new TestSeriesCategoryMasterAdapter(testSeriescategoryexpend, this,testSeriescategoryexpend.size(),this);
            test_series_category.setAdapter(testSeriesCategoryAdapter);
            testSeriesCategoryAdapter.notifyDataSetChanged();
        }else{
            testSeriesCategoryAdapter = new TestSeriesCategoryMasterAdapter(testSeriescategorycollapse, this,6,this);
            test_series_category.setAdapter(testSeriesCategoryAdapter);
            testSeriesCategoryAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Same poll rule as the back button: with PollPlayKey set to "yes" the normal back behaviour
     * runs; otherwise PollActivity opens and this screen finishes.
     */
    @Override
    public void onBackPressed() {
        if("yes".equalsIgnoreCase(String.valueOf(prefsHelper.getPref("PollPlayKey")))){
            super.onBackPressed();
        }else {
            Intent intent = new Intent(this, PollActivity.class);
            startActivity(intent);
            finish();
        }
    }
    /**
     * Runs on the timer's thread and posts each step to the UI thread, because the ViewPager may
     * only be changed there.
     */
    private class SliderTimerTest extends TimerTask {

        @Override
        public void run() {
            GovtPrepDashBoard.this.runOnUiThread(new Runnable() {
                @Override
                public void run(){
                    // Advances one page, or wraps to 0 on the last page as judged by
                    // testSeries.size(). With 3 slides the pages run 0, 1, 2, 0, 1 and so on, one
                    // step every 6000 ms.
                    if (viewPager_test_series_home.getCurrentItem()<testSeries.size()-1){
                        viewPager_test_series_home.setCurrentItem(viewPager_test_series_home.getCurrentItem()+1);
                    }else{
                        viewPager_test_series_home.setCurrentItem(0);
                    }
                }
            });
        }
    }
    /**
     * Same wrap-around stepping as SliderTimerTest, driven by testSeriespramotion and the upper
     * promotion pager.
     */
    private class SliderTimerPramotion extends TimerTask {

        @Override
        public void run() {
            GovtPrepDashBoard.this.runOnUiThread(new Runnable() {
                @Override
                public void run(){
                    if (viewPager_pramotion.getCurrentItem()<testSeriespramotion.size()-1){
                        viewPager_pramotion.setCurrentItem(viewPager_pramotion.getCurrentItem()+1);
                    }else{
                        viewPager_pramotion.setCurrentItem(0);
                    }
                }
            });
        }
    }
    /**
     * Same wrap-around stepping, driven by testSeriespramotion_below and the lower promotion
     * pager.
     */
    private class SliderTimerPramotionBelow extends TimerTask {

        @Override
        public void run() {
            GovtPrepDashBoard.this.runOnUiThread(new Runnable() {
                @Override
                public void run(){
                    if (viewPager_pramotion_below.getCurrentItem()<testSeriespramotion_below.size()-1){
                        viewPager_pramotion_below.setCurrentItem(viewPager_pramotion_below.getCurrentItem()+1);
                    }else{
                        viewPager_pramotion_below.setCurrentItem(0);
                    }
                }
            });
        }
    }
    /**
     * Loads the category grid and, on success or failure, ends the loading state by hiding the
     * shimmer and showing linear_main.
     */
    private void getTestSeriesCategory() {
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learnportal.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api recyclerproductview = retrofit.create(Api.class);
        Call<TestSeriesMasterPojo> call = recyclerproductview.testseriescategorymaster((String)prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new Callback<TestSeriesMasterPojo>() {
            @Override
            public void onResponse(Call<TestSeriesMasterPojo> call, Response<TestSeriesMasterPojo> response) {
                try {
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        if (response.body().getResponse().size() > 0) {
                            // With more than six categories, two lists are kept. For example, with
                            // 8 entries (indexes 0 to 7) the expanded list gets 7 entries, indexes
                            // 0 to 4 and 6 to 7, while the collapsed list is the full 8 with a
                            // count of 6.
                            if (response.body().getResponse().size() > 6) {
                                for (int i = 0; i < response.body().getResponse().size(); i++) {
                                    // Index 5 is the only entry left out of the expanded list.
                                    if (i != 5) {
                                        testSeriescategoryexpend.add(response.body().getResponse().get(i));
                                    }
                                }
                                // The collapsed list is the response list object itself; nothing
                                // here copies it.
                                testSeriescategorycollapse = response.body().getResponse();
                                testSeriesCategoryAdapter = new TestSeriesCategoryMasterAdapter(testSeriescategorycollapse, GovtPrepDashBoard.this, 6, GovtPrepDashBoard.this);
                                test_series_category.setAdapter(testSeriesCategoryAdapter);
                            } else {
                                // With one to six categories no expanded list is built, and the
                                // count passed equals the list size; for example, 4 entries give a
                                // count of 4.
                                testSeriescategorycollapse = response.body().getResponse();
                                testSeriesCategoryAdapter = new TestSeriesCategoryMasterAdapter(testSeriescategorycollapse, GovtPrepDashBoard.this, response.body().getResponse().size(), GovtPrepDashBoard.this);
                                test_series_category.setAdapter(testSeriesCategoryAdapter);
                            }
                        }
                    } else if (response.body().getCount().equalsIgnoreCase("1")) {

                    } else {
                        Toast.makeText(GovtPrepDashBoard.this, "Internal server error", Toast.LENGTH_SHORT).show();
                    }
                }catch(Exception e){

                }
                // Placed after the try, so the loading state ends even when the body cannot be
                // read. onFailure repeats the same three steps.
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
                linear_main.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call<TestSeriesMasterPojo> call, Throwable t) {
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
                linear_main.setVisibility(View.VISIBLE);
            }
        });
    }
    /**
     * Loads the video class strip using a fixed category argument instead of the user's number. A
     * count of "0" with a non-empty list attaches the adapter; otherwise the strip stays empty.
     */
    private void getVideoClassCategory() {
            Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learnportal.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api recyclerproductview = retrofit.create(Api.class);
        Call<TestSeriesVideoClassesPojo> call = recyclerproductview.testseriesvideo("TestSeries_category");
        call.enqueue(new Callback<TestSeriesVideoClassesPojo>() {
            @Override
            public void onResponse(Call<TestSeriesVideoClassesPojo> call, Response<TestSeriesVideoClassesPojo> response) {
                try {
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        if (response.body().getResponse().size() > 0) {
                            testSeriesVideoListAdapter = new TestSeriesVideoListAdapter(response.body().getResponse(), GovtPrepDashBoard.this);
                            video_classes_recycler.setAdapter(testSeriesVideoListAdapter);
                        }
                    } else if (response.body().getCount().equalsIgnoreCase("1")) {

                    } else {
                        Toast.makeText(GovtPrepDashBoard.this, "Internal server error", Toast.LENGTH_SHORT).show();
                    }
                }catch(Exception e){

                }
            }

            @Override
            public void onFailure(Call<TestSeriesVideoClassesPojo> call, Throwable t) {
            }
        });
    }
    /**
     * Loads the free test-series strip with the same fixed argument and the same count handling as
     * getVideoClassCategory.
     */
    private void getFreeTestSeries() {
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learnportal.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api recyclerproductview = retrofit.create(Api.class);
        Call<TestSeriesFreePojo> call = recyclerproductview.testseriesfree("TestSeries_category");
        call.enqueue(new Callback<TestSeriesFreePojo>() {
            @Override
            public void onResponse(Call<TestSeriesFreePojo> call, Response<TestSeriesFreePojo> response) {
                try {
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        if (response.body().getResponse().size() > 0) {
                            testSeriesFreeAdapter = new TestSeriesFreeAdapter(response.body().getResponse(), GovtPrepDashBoard.this);
                            free_testseries_recycler.setAdapter(testSeriesFreeAdapter);
                        }
                    } else if (response.body().getCount().equalsIgnoreCase("1")) {

                    } else {
                        Toast.makeText(GovtPrepDashBoard.this, "Internal server error", Toast.LENGTH_SHORT).show();
                    }
                }catch(Exception e){

                }
            }

            @Override
            public void onFailure(Call<TestSeriesFreePojo> call, Throwable t) {
            }
        });
    }
    /**
     * Asks the server for a popup tied to this dashboard's page name. A code of "true" (any case)
     * shows it; "1" and other values show nothing, and failures are ignored.
     */
    public void AppPopUp() {
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        // Both the read and connect timeouts are 60 seconds here, compared with a 20-second
        // connect timeout in getProgramDetails.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learnportal.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(httpClient)
                .build();
        Api recyclerproductview = retrofit.create(Api.class);
        Call<AppPopupPojo> call = recyclerproductview.app_popup((String)prefsHelper.getPref("mobile_number_key"),"Govt Dashboard");
        call.enqueue(new Callback<AppPopupPojo>() {
            @Override
            public void onResponse(Call<AppPopupPojo> call, Response<AppPopupPojo> response) {
                try {
                    if (response.body().getCode().equalsIgnoreCase("true")) {
                        dialogShow1(response.body());
                    } else if (response.body().getCode().equalsIgnoreCase("1")) {

                    }
                }catch (Exception e){

                }
            }

            @Override
            public void onFailure(Call<AppPopupPojo> call, Throwable t) {

            }
        });
    }
    // Shows the popup image; tapping it opens the configured link or screen
    public void dialogShow1(final AppPopupPojo body) {
        // Builds a title-less dialog from popup_layout, stretched to the screen width, with its
        // height fitted to the content.
        final Dialog dialog1 = new Dialog(GovtPrepDashBoard.this);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.popup_layout);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog1.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        // The dialog appears at once, before the image has loaded, and show() is called again once
        // Picasso finishes loading. If loading fails, the dialog stays open without the picture.
        dialog1.show();
        ImageView cancles = dialog1.findViewById(R.id.cross_image);
        ImageView image = dialog1.findViewById(R.id.image);
        Picasso
                .with(GovtPrepDashBoard.this)
                .load(body.getContent())
                .into(image, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                        dialog1.show();
                    }

                    @Override
                    public void onError() {

                    }
                });
        // Tapping the image always dismisses the dialog; it goes anywhere else only when the click
        // option is "1".
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog1.dismiss();
                if (body.getClickoption().equalsIgnoreCase("1")) {
                    // For type "youtube" the page URL opens through ACTION_VIEW. For any other
                    // type the page URL is read as a fully qualified activity class name and
                    // started by reflection.
                    if(body.getType().equalsIgnoreCase("youtube")){
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(body.getPageurl()));
                        startActivity(browserIntent);
                    }else {
                        Class c = null;
                        try {
                            c = Class.forName(body.getPageurl());
                            Intent intent = new Intent(GovtPrepDashBoard.this, c);
                            startActivity(intent);
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }

                    }
                }

            }
        });

        // The cross image closes the dialog without opening anything.
        cancles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog1.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling all three timers stops their tasks from posting page changes to this
        // activity's pagers after it is destroyed.
        timer2.cancel();
        timer1.cancel();
        timer.cancel();
        super.onDestroy();
    }
}
