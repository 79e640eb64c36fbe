/*
 * Builds a quiz dashboard screen. onCreate wires the click listeners and then fires three
 * independent asynchronous Retrofit requests: the top three winners, a slider of entries with a
 * sponsored image, and a grid of toppers. Each callback fills only its own part of the layout on
 * the main thread. A shimmer placeholder covers the main content until the topper request ends
 * either way. Contest tiles go through res_submit, which asks the server whether that contest can
 * be played and then either opens QuizChallengeHome with "quiz" and "play" extras or shows a popup
 * through serviceShow. A Timer scheduled when slider data arrives pages the slider, and onDestroy
 * cancels it.
 */
package belroria.com.skillingyou.quizchallenge;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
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
import belroria.com.skillingyou.OffersActivity;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.UserDashboard;
import belroria.com.skillingyou.adapter.dailyquiz.QuizHomeParticipantAdapter;
import belroria.com.skillingyou.adapter.govtprep.QuizSliderAdapter;
import belroria.com.skillingyou.chatbot.ChatBotCustomActivity;
import belroria.com.skillingyou.game.QuizChallengeHome;
import belroria.com.skillingyou.govprep.FreePdfActivity;
import belroria.com.skillingyou.model.TestSeriesSliderModel;
import belroria.com.skillingyou.pojo.QuizCheckPojo;
import belroria.com.skillingyou.pojo.QuizParticipantPagePojo;
import belroria.com.skillingyou.pojo.TestSeriesSliderPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * Implements View.OnClickListener, so one onClick method serves every view registered with
 * setOnClickListener(this) and tells them apart by view id.
 */
public class QuizUserDashboard extends AppCompatActivity implements View.OnClickListener {

    ImageView quiz_play,result,btn_back,play_today_quiz,imageView;
    LinearLayout today_contest,monthly_contest,free_pdf_linear,offer_linear,profile_linear;
    LinearLayout weekly_contest,linear_main,win_linear,join_group_linear,chat_linear,call_linear;
    RelativeLayout relative1,relative2,relative3;
    private PrefsHelper prefsHelper;
    private RecyclerView winner_list;
    /**
     * Starts empty and is replaced by the slider response list. SliderTimerTest reads its size to
     * decide when to wrap back to the first page.
     */
    List<TestSeriesSliderModel> testSeries = new ArrayList<>();
    private ShimmerFrameLayout mShimmerViewContainer;
    SharedPreferences sharedPreferences;
    ViewPager viewPager_test_series_home;
    TabLayout indicator_test;
    /**
     * Created in onCreate before any request is sent, so the slider callback can schedule on it.
     * It gets a task only when the slider response has entries.
     */
    Timer timer2;
    TextView winner_first_name,winner_second_name,winner_third_name;
    ImageView winner_first,winner_second,winner_third;

    /**
     * Built anew in the topper callback from the response list and then attached to winner_list.
     */
    QuizHomeParticipantAdapter quizHomeParticipantAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_user_dashboard);

        viewPager_test_series_home = findViewById(R.id.viewPager_test_series_home);
        indicator_test = findViewById(R.id.indicator_test);

        winner_first_name = findViewById(R.id.winner_first_name);
        win_linear = findViewById(R.id.win_linear);
        imageView = findViewById(R.id.imageView);

        relative1 = findViewById(R.id.relative1);
        relative1.setOnClickListener(this);
        relative2 = findViewById(R.id.relative2);
        relative2.setOnClickListener(this);
        relative3 = findViewById(R.id.relative3);
        relative3.setOnClickListener(this);

        // Stays hidden until getWinner has filled all three podium slots. Any other outcome keeps
        // it gone.
        win_linear.setVisibility(View.GONE);

        winner_second_name = findViewById(R.id.winner_second_name);
        winner_third_name = findViewById(R.id.winner_third_name);

        winner_first = findViewById(R.id.winner_first);
        winner_second = findViewById(R.id.winner_second);
        winner_third = findViewById(R.id.winner_third);
        mShimmerViewContainer = findViewById(R.id.shimmer_view_container);
        // The shimmer runs and linear_main stays hidden until getTopperList gets a response or fails.
        mShimmerViewContainer.startShimmerAnimation();
        mShimmerViewContainer.setVisibility(View.VISIBLE);


        play_today_quiz = findViewById(R.id.play_today_quiz);
        play_today_quiz.setOnClickListener(this);
        linear_main = findViewById(R.id.linear_main);
        result = findViewById(R.id.result);
        // Revealed only by the getTopperList callbacks, on success or failure, so a stalled topper
        // request leaves the shimmer showing.
        linear_main.setVisibility(View.GONE);

        today_contest = findViewById(R.id.today_contest);
        btn_back = findViewById(R.id.btn_back);
        monthly_contest = findViewById(R.id.monthly_contest);
        weekly_contest = findViewById(R.id.weekly_contest);
        weekly_contest.setOnClickListener(this);
        quiz_play = findViewById(R.id.quiz_play);
        free_pdf_linear = findViewById(R.id.free_pdf_linear);
        free_pdf_linear.setOnClickListener(this);
        offer_linear = findViewById(R.id.offer_linear);
        result.setOnClickListener(this);
        offer_linear.setOnClickListener(this);
        join_group_linear = findViewById(R.id.join_group_linear);
        join_group_linear.setOnClickListener(this);
        chat_linear = findViewById(R.id.chat_linear);
        chat_linear.setOnClickListener(this);
        call_linear = findViewById(R.id.call_linear);
        call_linear.setOnClickListener(this);

        profile_linear = findViewById(R.id.profile_linear);
        profile_linear.setOnClickListener(this);

        quiz_play.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        today_contest.setOnClickListener(this);
        monthly_contest.setOnClickListener(this);
        today_contest.setOnClickListener(this);
        prefsHelper = new PrefsHelper(this);

        winner_list = findViewById(R.id.winner_list);
        sharedPreferences = getSharedPreferences("skillingyou", Context.MODE_PRIVATE);

        winner_list.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The topper grid lays items out three per row.
        winner_list.setLayoutManager(new GridLayoutManager(this,3));

        // Must exist before getTestSeries runs, because its response callback schedules
        // SliderTimerTest on this timer.
        timer2 = new Timer();
        // The three requests run concurrently, and their callbacks may arrive in any order. Each
        // one touches only its own views, except that getWinner's failure path closes the whole
        // screen.
        getWinner();
        getTestSeries();
        getTopperList();
        // Records a visit event through the shared tracker, with empty strings for the unused
        // arguments.
        Sharedata.getInstance().track_user("Padho Khelo Jeeto Dashboard","","Visit","");

    }

    /**
     * Builds its own Retrofit instance with a lenient Gson on each call, so slightly malformed
     * JSON is still parsed. It loads the slider pages and the sponsored image.
     */
    private void getTestSeries() {

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://quizapp.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        Api api = retrofit.create(Api.class);
        // The mobile number comes from PrefsHelper and is cast to String. A non-String stored
        // value would throw ClassCastException here, outside the callback's try block.
        Call<TestSeriesSliderPojo> userCall = api.quiz_slider((String) prefsHelper.getPref("mobile_number_key"));
        userCall.enqueue(new Callback<TestSeriesSliderPojo>() {
            @Override
            public void onResponse(Call<TestSeriesSliderPojo> call,
                                   Response<TestSeriesSliderPojo> response) {
                // A null body or missing field throws inside this try, and the catch swallows it,
                // so the slider simply stays empty.
                try {
                    // Only a count of "0" fills the slider and image. The comparison ignores case.
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        // The adapter, indicator and timer are set up only when there is at least
                        // one entry. The sponsored image below still loads with an empty list.
                        if(response.body().getResponse().size()>0) {
                            testSeries = response.body().getResponse();
                            viewPager_test_series_home.setAdapter(new QuizSliderAdapter(QuizUserDashboard.this, testSeries));
                            indicator_test.setupWithViewPager(viewPager_test_series_home, true);
                            // The first page change comes 4000 ms after scheduling and then every
                            // 6000 ms. With three entries the pages go 0, 1, 2, 0 and so on.
                            timer2.scheduleAtFixedRate(new QuizUserDashboard.SliderTimerTest(), 4000, 6000);
                        }
                        Glide
                                .with(QuizUserDashboard.this)
                                .load(response.body().getSponsored())
                                .into(imageView);

                    } else if (!response.body().getCount().equalsIgnoreCase("1")) {
                        // This toast appears only when the count is neither "0" nor "1". A count
                        // of "1" falls through silently.
                        Toast.makeText(QuizUserDashboard.this, "Internal server error", Toast.LENGTH_SHORT).show();

                    }

                } catch (Exception e) {


                }
            }

            // A network failure shows nothing, and the slider and sponsored image stay empty.
            @Override
            public void onFailure(Call<TestSeriesSliderPojo> call, Throwable t) {


            }
        });

    }

    @Override
    public void onClick(View v) {
        // Tracked cases start their activity first and then log a click event for the dashboard.
        switch (v.getId())
        {
            case R.id.play_today_quiz :
                startActivity(new Intent(this, QuizChallengeHome.class));
                Sharedata.getInstance().track_user("Padho Khelo Jeeto Dashboard","","Quiz Contest Click","");
                break;
            case R.id.btn_back :
                finish();
                break;
            case R.id.today_contest :
                // Contest tiles do not open the quiz directly. res_submit first asks the server
                // whether this contest is open.
                res_submit("Daily Quiz Contest");
                Sharedata.getInstance().track_user("Padho Khelo Jeeto Dashboard","","Daily Quiz Contest Click","");
                break;
            case R.id.monthly_contest :
                res_submit("Monthly Quiz Contest");
                Sharedata.getInstance().track_user("Padho Khelo Jeeto Dashboard","","Monthly Quiz Contest Click","");
                break;
            case R.id.weekly_contest :
                res_submit("Weekly Quiz Contest");
                Sharedata.getInstance().track_user("Padho Khelo Jeeto Dashboard","","Weekly Quiz Contest Click","");
                break;
            case R.id.quiz_play :
                startActivity(new Intent(this,AboutQuiz.class));
                Sharedata.getInstance().track_user("Padho Khelo Jeeto Dashboard","","About Quiz Contest Click","");
                break;
            case R.id.free_pdf_linear :
                startActivity(new Intent(this,FreePdfActivity.class));
                Sharedata.getInstance().track_user("Padho Khelo Jeeto Dashboard","","Free PDF Click","");
                break;
            case R.id.offer_linear :
                startActivity(new Intent(this,OffersActivity.class));
                Sharedata.getInstance().track_user("Padho Khelo Jeeto Dashboard","","Offer Click","");
                break;
            case R.id.result :
                // The "from" extra tells QuizResultList it was opened from this screen.
                startActivity(new Intent(this,QuizResultList.class).putExtra("from","main"));
                break;
            case R.id.join_group_linear :
                // Hands the link to whichever installed app handles ACTION_VIEW for that URI.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://t.me/example_channel/"));
                startActivity(i);
                break;
            case R.id.chat_linear :
                startActivity(new Intent(this,ChatBotCustomActivity.class).putExtra("from","main"));
                break;
            case R.id.call_linear :
                // ACTION_DIAL only opens the dialer with the number filled in, so the user still
                // has to place the call, and no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:+10000000000"));
                startActivity(intent);
                break;
            case R.id.profile_linear :
                startActivity(new Intent(this,UserDashboard.class));
                break;
            // All three podium tiles open the same QuizResultToday screen with no extras.
            case R.id.relative1 :
                startActivity(new Intent(this,QuizResultToday.class));
                break;
            case R.id.relative2 :
                startActivity(new Intent(this,QuizResultToday.class));
                break;
            case R.id.relative3 :
                startActivity(new Intent(this,QuizResultToday.class));
                break;
        }
    }

    /**
     * Loads the topper grid, and its callbacks are what remove the shimmer and reveal linear_main.
     */
    private void getTopperList() {
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://quizapp.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api api = retrofit.create(Api.class);
        // Sends the stored mobile number together with the "TestTotalQuestion" preference, both
        // read from PrefsHelper and cast to String.
        Call<QuizParticipantPagePojo> userCall = api.quizwinnerlist(
                (String)prefsHelper.getPref("mobile_number_key"),
                (String)prefsHelper.getPref("TestTotalQuestion"));
        userCall.enqueue(new Callback<QuizParticipantPagePojo>() {
            @Override
            public void onResponse(Call<QuizParticipantPagePojo> call,
                                   Response<QuizParticipantPagePojo> response) {
                try {
                    // The adapter is replaced only when the count is "0". A count of "1" or any
                    // other value leaves the grid as it was.
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        quizHomeParticipantAdapter = new QuizHomeParticipantAdapter(response.body().getResponse(),QuizUserDashboard.this);
                        winner_list.setAdapter(quizHomeParticipantAdapter);



                    } else if (response.body().getCount().equalsIgnoreCase("1")) {
                    }

                } catch (Exception e) {

                    // Exceptions here are only printed, and the code then carries on to reveal the
                    // content below.
                    e.printStackTrace();
                }
                // Runs after the try whatever the count was or whether an exception occurred, so
                // the main content always appears once a response arrives.
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
                linear_main.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call<QuizParticipantPagePojo> call, Throwable t) {
                // The toast includes the throwable's text, and the shimmer is swapped for the
                // content just as on success.
                Toast.makeText(QuizUserDashboard.this, "Failed "+t.toString(), Toast.LENGTH_SHORT).show();
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
                linear_main.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Asks the server whether the user may play the named contest and opens or explains based on
     * the first returned code. quizname must be one of the three contest names for any screen to
     * open.
     */
    private void res_submit(String quizname) {

        // The progress indicator shown here is dismissed in both callbacks, including the early
        // return for an unusable response.
        Sharedata.progressShow(this);
        // Connect and read timeouts are each 30000 ms (30 seconds), set on a client used only by
        // this request.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://quizapp.example/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        Api api = retrofit.create(Api.class);
        // Unlike the other requests, the number here is read from the "skillingyou"
        // SharedPreferences, with an empty string if the key is absent.
        Call<List<QuizCheckPojo>> userCall = api.quizcheck(
                sharedPreferences.getString("mobile_number_key",""),quizname
        );
        // Copies the argument into a local used by the callback.
        String finalQuizname = quizname;
        userCall.enqueue(new Callback<List<QuizCheckPojo>>() {
            @Override
            public void onResponse(Call<List<QuizCheckPojo>> call, Response<List<QuizCheckPojo>> response) {
                Sharedata.progressDismish();

                // An HTTP error, missing body or empty list ends quietly with no message after the
                // dismiss above.
                if (!response.isSuccessful() || response.body() == null || response.body().isEmpty()) {
                    return;
                }
                // Only the first element's code is used. A null code would throw
                // NullPointerException on the comparisons below, since no try block guards them.
                String code = response.body().get(0).getCode();

                // Codes are compared case-sensitively. "exist" opens the quiz with play "no",
                // "true" opens it with play "yes", "false" shows a popup, and any other code does
                // nothing.
                if(code.equals("exist")) {


                    // Contest names are compared ignoring case, and the extra always carries the
                    // canonical spelling.
                    if (finalQuizname.equalsIgnoreCase("Daily Quiz Contest")) {
                        startActivity(new Intent(QuizUserDashboard.this, QuizChallengeHome.class).putExtra("quiz", "Daily Quiz Contest").putExtra("play","no"));
                    } else if (finalQuizname.equalsIgnoreCase("Monthly Quiz Contest")) {
                        startActivity(new Intent(QuizUserDashboard.this, QuizChallengeHome.class).putExtra("quiz", "Monthly Quiz Contest").putExtra("play","no"));
                    }
                    else if (finalQuizname.equalsIgnoreCase("Weekly Quiz Contest")) {
                        startActivity(new Intent(QuizUserDashboard.this, QuizChallengeHome.class).putExtra("quiz", "Weekly Quiz Contest").putExtra("play","no"));
                    }

                }

                else if(code.equals("true")) {

                    if (finalQuizname.equalsIgnoreCase("Daily Quiz Contest")) {
                        startActivity(new Intent(QuizUserDashboard.this, QuizChallengeHome.class).putExtra("quiz", "Daily Quiz Contest").putExtra("play","yes"));
                    } else if (finalQuizname.equalsIgnoreCase("Monthly Quiz Contest")) {
                        startActivity(new Intent(QuizUserDashboard.this, QuizChallengeHome.class).putExtra("quiz", "Monthly Quiz Contest").putExtra("play","yes"));
                    }
                    else if (finalQuizname.equalsIgnoreCase("Weekly Quiz Contest")) {
                            startActivity(new Intent(QuizUserDashboard.this, QuizChallengeHome.class).putExtra("quiz", "Weekly Quiz Contest").putExtra("play","yes"));
                    }
                }
                else if(code.equals("false")) {

                    if (finalQuizname.equalsIgnoreCase("Daily Quiz Contest")) {
                        serviceShow("Daily game will be live on monday to saturday \n\nPlease visit us again!");
                    } else if (finalQuizname.equalsIgnoreCase("Monthly Quiz Contest")) {
                        // The message includes month_end_date from the first element as the server
                        // sent it.
                        serviceShow("Monthly game will be live on "+response.body().get(0).getMonth_end_date()+"\n\nPlease visit us again!");
                    }
                    else if (finalQuizname.equalsIgnoreCase("Weekly Quiz Contest")) {
                            serviceShow("Weekly game will be live on sunday only\n\nPlease visit us again!");
                    }
                }
            }

            @Override
            public void onFailure(Call<List<QuizCheckPojo>> call, Throwable t) {
                // A failed request only hides the progress indicator, and no message is shown.
                Sharedata.progressDismish();
            }
        });

    }



    /**
     * Shows the quiz_popup layout as a full-width dialog with the given message and one button
     * that closes it.
     */
    public void serviceShow(String message1) {
        final Dialog dialog1 = new Dialog(this);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.quiz_popup);
        // Copies the window's current attributes and then overrides only the size, so the dialog
        // spans the screen width and wraps its content height.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();

        Window window = dialog1.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        // The dialog is shown before its message is set. setContentView has already run, so the
        // views can still be found and updated.
        dialog1.show();

        TextView mcrptxt = (TextView) dialog1.findViewById(R.id.message);
        mcrptxt.setText("" + message1);

        // A transparent window background lets the layout's own background shape show instead of
        // the default dialog frame.
        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside taps do not close the dialog, so the submit button is the only
        // way out.
        dialog1.setCancelable(false);
        dialog1.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });

    }

    /**
     * Loads the top three winners into the podium views and reveals win_linear only when all of
     * them are filled.
     */
    private void getWinner() {

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        // The read timeout is 60 seconds, and the connect timeout is 20000 ms (20 seconds).
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(20000, TimeUnit.MILLISECONDS)
                .build();
        // Combines the lenient Gson with the custom-timeout OkHttp client.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://quizapp.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();

        Api api = retrofit.create(Api.class);
        // Sends only the mobile number read from PrefsHelper.
        Call<QuizParticipantPagePojo> userCall = api.quizparticipantlistnew(
                (String)prefsHelper.getPref("mobile_number_key"));

        userCall.enqueue(new Callback<QuizParticipantPagePojo>() {
            @Override
            public void onResponse(Call<QuizParticipantPagePojo> call, Response<QuizParticipantPagePojo> response) {
                try
                {
                    // On a count of "0", indexes 0, 1 and 2 are read directly. A list with fewer
                    // than three entries throws IndexOutOfBoundsException, and the catch below
                    // hides the podium.
                    if (response.body().getCount().equalsIgnoreCase("0")) {

                        // A photo is requested only when the URL is non-null and non-empty.
                        // Otherwise the ImageView keeps whatever the layout gave it. Picasso shows
                        // the placeholder while loading.
                        if (response.body().getResponse().get(0).getImage()!=null && !response.body().getResponse().get(0).getImage().equalsIgnoreCase("")) {
                            Picasso.with(QuizUserDashboard.this).load(response.body().getResponse().get(0).getImage()).placeholder(R.drawable.image_placeholder1).into(winner_first);
                        }

                        if (response.body().getResponse().get(1).getImage()!=null && !response.body().getResponse().get(1).getImage().equalsIgnoreCase("")) {
                            Picasso.with(QuizUserDashboard.this).load(response.body().getResponse().get(1).getImage()).placeholder(R.drawable.image_placeholder1).into(winner_second);
                        }

                        if (response.body().getResponse().get(2).getImage()!=null && !response.body().getResponse().get(2).getImage().equalsIgnoreCase("")) {
                            Picasso.with(QuizUserDashboard.this).load(response.body().getResponse().get(2).getImage()).placeholder(R.drawable.image_placeholder1).into(winner_third);
                        }
                        // Names are shown in upper case. A null name throws, which also hides the
                        // podium through the catch.
                        winner_first_name.setText(""+response.body().getResponse().get(0).getName().toUpperCase());
                        winner_second_name.setText(""+response.body().getResponse().get(1).getName().toUpperCase());
                        winner_third_name.setText(""+response.body().getResponse().get(2).getName().toUpperCase());
                        // Reached only after all three names are set, so a partly filled podium is
                        // never made visible.
                        win_linear.setVisibility(View.VISIBLE);



                    }
                    else if (response.body().getCount().equalsIgnoreCase("1")) {
                        win_linear.setVisibility(View.GONE);

                    }
                    else
                    {
                        win_linear.setVisibility(View.GONE);

                    }

                }
                catch (Exception e)
                {
                    win_linear.setVisibility(View.GONE);
                }



            }
            @Override
            public void onFailure(Call<QuizParticipantPagePojo> call, Throwable t) {
                // A network failure closes the whole dashboard, not just the podium, and then
                // shows a toast.
                QuizUserDashboard.this.finish();
                Toast.makeText(QuizUserDashboard.this, "Something went wrong, Please try after sometime.", Toast.LENGTH_SHORT).show();
            }
        });

    }

    // Advances the slider one page, wrapping back to the first page at the end.
    private class SliderTimerTest extends TimerTask {

        /**
         * TimerTask.run executes on the Timer's background thread, so the page change is posted to
         * the UI thread.
         */
        @Override
        public void run() {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // For three entries, pages 0 and 1 move forward by one, while page 2, the
                    // last, returns to 0.
                    if (viewPager_test_series_home.getCurrentItem() < testSeries.size() - 1) {
                        viewPager_test_series_home.setCurrentItem(viewPager_test_series_home.getCurrentItem() + 1);
                    } else {
                        viewPager_test_series_home.setCurrentItem(0);
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling ends the timer thread and any scheduled slider task, so no page change is
        // posted after the activity is destroyed.
        timer2.cancel();
        super.onDestroy();
    }
}
