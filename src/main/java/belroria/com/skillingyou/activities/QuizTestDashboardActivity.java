/*
 * Drives the quiz competition dashboard. It greets the registered student, then starts six
 * independent Retrofit requests whose callbacks reshape the screen. One request returns the time
 * left before the exam, and its countdown enables the test-paper button when it ends. Another
 * returns the time left before results, and its countdown hides the test paper and then activates
 * the result and certificate buttons. A participant request can unlock those buttons at once,
 * build the score line for the certificate screen and show a popup. The remaining requests fill an
 * auto-advancing banner slider, a prize list filtered to one group and a grid of past winner
 * media.
 */
package belroria.com.skillingyou.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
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
import belroria.com.skillingyou.askandwin.AskAndWinQuizHome;
import belroria.com.skillingyou.database.AppDatabase;
import belroria.com.skillingyou.game.QuizCompetitionInstruction;
import belroria.com.skillingyou.game.QuizCompetitionInstructionSample;
import belroria.com.skillingyou.govprep.PdfReader;
import belroria.com.skillingyou.model.QuizParticipantPageModel;
import belroria.com.skillingyou.model.QuizPrizeListModel;
import belroria.com.skillingyou.model.QuizSliderHomeModel;
import belroria.com.skillingyou.padhokhelojeeto.PadhoKheloJeetoHome;
import belroria.com.skillingyou.pojo.QuizAccessPojo;
import belroria.com.skillingyou.pojo.QuizParticipantPagePojo;
import belroria.com.skillingyou.pojo.QuizPrizeListPojo;
import belroria.com.skillingyou.pojo.QuizSliderHomePojo;
import belroria.com.skillingyou.pojo.QuizWinnerMediaPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class QuizTestDashboardActivity extends AppCompatActivity implements View.OnClickListener {
    Button btn_continue, btn_test_paper, btn_result, btn_certificate;
    PrefsHelper prefsHelper;
    TextView registration_test_timing, registration_id_txt, result_test_timing;
    ImageView btn_back;
    LinearLayout quiz_game,ask_win_quiz;
    ImageView video_image;
    TextView download_pdf;
    ImageView share_telegram;
    /**
     * Back-press counter starting at 1. onBackPressed exits only once it reaches 2, so the first
     * press just shows a toast.
     */
    int count = 1;
    RelativeLayout free_course_relative,video_linear;
    ImageView free_course_image;
    TextView text_id_txt;
    LinearLayout time_linear,time_result_linear;
    ViewPager viewPager_top;
    /**
     * Set by getQuizResult: 1 when the server count is "0", otherwise 0.
     */
    int certificate = 0;
    /**
     * Score line built by getQuizResult and sent as the text extra when the certificate button is
     * tapped. It stays empty until that response arrives.
     */
    String text = "";
    String video_url = "";
    private TabLayout tab_layout;
    TabLayout indicator_top;
    /**
     * Slider items. getSliderCourse replaces this with the server list, and SliderTimer1 reads its
     * size to know when to wrap.
     */
    private List<QuizSliderHomeModel> top_array = new ArrayList<>();

    TextView class_name;
    QuizPrizeListAdapter quizPrizeListAdapter;
    TextView prize_text;

    CardView card_hindi,card_english;
    RecyclerView past_winner_media,prize_winner_recycler;
    /**
     * Full, unfiltered prize list from getWinnerPrizeList. filter always searches this list, not
     * what the adapter currently shows.
     */
    private List<QuizPrizeListModel> quizPrizeListModelList = new ArrayList<>();
    /**
     * Created only when slider data arrives, hence the null check in onDestroy.
     */
    private Timer sliderTimer;
    /**
     * Exam-start and result countdowns, kept so onDestroy can cancel them and stop their ticks
     * from touching views.
     */
    private CountDownTimer examTimer, resultTimer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_test_dashboard);
        prefsHelper = new PrefsHelper(QuizTestDashboardActivity.this);
        btn_continue = findViewById(R.id.btn_sample_paper);
        prize_text = findViewById(R.id.prize_text);
        prize_text.setText(prefsHelper.getPref("examName")+ " के प्रत्येक समूह के लिए पुरस्कार");
        result_test_timing = findViewById(R.id.result_test_timing);
        time_result_linear = findViewById(R.id.time_result_linear);
        btn_test_paper = findViewById(R.id.btn_test_paper);
        video_linear = findViewById(R.id.video_linear);
        // The test-paper button starts visible but disabled and gray. Only the exam countdown's
        // onFinish enables it and applies the active background.
        btn_test_paper.setClickable(false);
        btn_test_paper.setEnabled(false);
        btn_test_paper.setBackground(getResources().getDrawable(R.drawable.btn_back_gray));
        free_course_image = findViewById(R.id.free_course_image);
        free_course_relative = findViewById(R.id.free_course_relative);
        text_id_txt = findViewById(R.id.text_id_txt);
        // Hidden until the result countdown ends and its image loads.
        free_course_relative.setVisibility(View.GONE);
        free_course_relative.setOnClickListener(this);
        time_linear = findViewById(R.id.time_linear);
        btn_test_paper.setOnClickListener(this);
        btn_test_paper.setVisibility(View.VISIBLE);
        btn_result = findViewById(R.id.btn_result);
        // Result and certificate buttons stay hidden until a result response or the result
        // countdown reveals them.
        btn_result.setVisibility(View.GONE);
        btn_result.setBackground(getResources().getDrawable(R.drawable.btn_back_gray));
        share_telegram = findViewById(R.id.share_telegram);
        share_telegram.setOnClickListener(this);
        btn_certificate = findViewById(R.id.btn_certificate);
        btn_certificate.setVisibility(View.GONE);
        btn_certificate.setBackground(getResources().getDrawable(R.drawable.btn_back_gray));
        registration_test_timing = findViewById(R.id.registration_test_timing);
        btn_back = findViewById(R.id.btn_back);
        video_image = findViewById(R.id.video_image);
        download_pdf = findViewById(R.id.download_pdf);
        download_pdf.setOnClickListener(this);
        video_image.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        btn_certificate.setOnClickListener(this);
        registration_id_txt = findViewById(R.id.registration_id_txt);
        btn_result.setOnClickListener(this);
        quiz_game = findViewById(R.id.quiz_game);
        ask_win_quiz = findViewById(R.id.ask_win_quiz);
        quiz_game.setOnClickListener(this);
        ask_win_quiz.setOnClickListener(this);
        viewPager_top = findViewById(R.id.viewPager_top);
        indicator_top = findViewById(R.id.indicator_top);
        btn_continue.setOnClickListener(this);

        // Runs on every creation of the dashboard, before any of the requests below are sent.
        AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizmasternukeTable();
        // Greeting built from the saved student_name and registration_id preferences.
        // quizExamresult hides it once results are pending.
        registration_id_txt.setText("नमस्ते " + prefsHelper.getPref("student_name") + " आपकी रजिस्ट्रेशन संख्या " + prefsHelper.getPref("registration_id") + " है।\n" +
                "इस क्विज प्रतियोगिता के बारे में जानने के लिए ये वीडियो देखें।");
        class_name = findViewById(R.id.class_name);
        past_winner_media = findViewById(R.id.past_winner_media);
        prize_winner_recycler = findViewById(R.id.prize_winner_recycler);
        past_winner_media.setHasFixedSize(true);
        prize_winner_recycler.setHasFixedSize(true);
        // Past winner media go in a two-column grid, and prizes in a vertical list.
        past_winner_media.setLayoutManager(new GridLayoutManager(this, 2));
        prize_winner_recycler.setLayoutManager(new LinearLayoutManager(this));
        indicator_top = findViewById(R.id.indicator_top);
        tab_layout = findViewById(R.id.tabLayout);

        // Only one tab is added. TabLayout selects the first tab it receives, and the listener is
        // attached afterwards, so onTabSelected does not run for this initial selection.
        // getWinnerPrizeList applies the GROUP A filter itself once data arrives.
        tab_layout.addTab(tab_layout.newTab().setText("GROUP A"));

        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 is the only tab. It sets the class label and narrows the prize list
                // to GROUP A entries.
                if(tab.getPosition() == 0){
                    class_name.setText("Class 6,7,8");
                    filter("GROUP A");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Banner for the explainer video, built from the quiz_video_banner preference appended to
        // the course-image path. Both callbacks are empty, so a failed load leaves the view
        // unchanged.
        Picasso.with(QuizTestDashboardActivity.this).load("https://quizportal.example/portalapp/courseimage/" + prefsHelper.getPref("quiz_video_banner")+"").into(video_image, new Callback() {
            @Override
            public void onSuccess() {


            }

            @Override
            public void onError() {

            }
        });

        // These calls run asynchronously and may finish in any order. quizExamresult and
        // getQuizResult can both hide the test-paper button and reveal the result and certificate
        // buttons, overriding what the exam countdown set up.
        getSliderCourse();
        getWinnerPrizeList();
        getWinnerMediaList();
        quizExam(prefsHelper.getPref("student_group"));
        quizExamresult(prefsHelper.getPref("student_group"));
        getQuizResult();
    }

    @Override
    public void onClick(View v) {
        // Dispatches each registered view by id. btn_sample_paper is the id of the btn_continue
        // field.
        switch (v.getId()) {
            case R.id.free_course_relative:
                startActivity(new Intent(QuizTestDashboardActivity.this, CompetitiveCourseActivity.class));
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_certificate:
                // Passes the score line from getQuizResult. If that response has not arrived, the
                // extra is an empty string.
                startActivity(new Intent(QuizTestDashboardActivity.this, QuizCertificate.class)
                        .putExtra("text", "" + text));
                break;
            case R.id.btn_result:
                    startActivity(new Intent(QuizTestDashboardActivity.this, QuizResultActivity.class));
                break;
            case R.id.video_image:
                startActivity(new Intent(QuizTestDashboardActivity.this, QuizShowPlayerActivity.class));
                break;

            case R.id.quiz_game:
                startActivity(new Intent(QuizTestDashboardActivity.this, PadhoKheloJeetoHome.class));
                break;
            case R.id.ask_win_quiz:
                startActivity(new Intent(QuizTestDashboardActivity.this, AskAndWinQuizHome.class));
                break;
            case R.id.btn_sample_paper:
                // The sample and real test screens both get the saved student group under the quiz
                // extra. The real test can be opened only after the exam countdown enables its
                // button.
                startActivity(new Intent(QuizTestDashboardActivity.this, QuizCompetitionInstructionSample.class)
                        .putExtra("quiz", prefsHelper.getPref("student_group")+""));
                break;
            case R.id.download_pdf:
                // The PDF viewer receives a full URL made from the fixed pdf path and the quiz_pdf
                // preference.
                startActivity(new Intent(QuizTestDashboardActivity.this, PdfReader.class).putExtra("pdf_url", "https://quizportal.example/portalapp/pdf/" + prefsHelper.getPref("quiz_pdf")));
                break;
            case R.id.btn_test_paper:
                startActivity(new Intent(QuizTestDashboardActivity.this, QuizCompetitionInstruction.class)
                        .putExtra("quiz", "" + prefsHelper.getPref("student_group")));
                break;
            case R.id.share_telegram:
                // Opens the channel link through ACTION_VIEW, letting the system pick the app that
                // handles it.
                Intent browserIntent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://whatsapp.com/channel/YOUR_CHANNEL_ID"));
                startActivity(browserIntent1);
                break;
        }
    }

    // Advances the top slider every tick, wrapping back to the first page
    private class SliderTimer1 extends TimerTask {

        @Override
        public void run() {
            // java.util.Timer runs this task on its own background thread, so the page change is
            // posted to the UI thread, the only thread allowed to touch the ViewPager.
            QuizTestDashboardActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // With 3 items, pages go 0, 1, 2 and then back to 0, because 2 is not less
                    // than 3 - 1.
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
     * Loads the top slider for the saved mobile number and exam name. Only a "true" status with a
     * non-empty list installs the adapter, links the dot indicator and starts the timer: first
     * advance after 4 s, then every 6 s. A "false" status is silent, and any other status shows a
     * toast.
     */
    private void getSliderCourse() {
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://quizportal.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api api = retrofit.create(Api.class);
        Call<QuizSliderHomePojo> call = api.quiz_competition_slider_registration(prefsHelper.getPref("mobile_number_key"),prefsHelper.getPref("examName"));
        call.enqueue(new retrofit2.Callback<QuizSliderHomePojo>() {
            @Override
            public void onResponse(Call<QuizSliderHomePojo> call, Response<QuizSliderHomePojo> response) {
                try {
                    // A null body or missing status throws here and is swallowed by the catch,
                    // leaving the slider empty.
                    if (response.body().getStatus().equalsIgnoreCase("true")) {
                        if (response.body().getResponse().size() > 0) {
                            // Assigned before the timer starts, so the wrap check in SliderTimer1
                            // sees the real item count.
                            top_array = response.body().getResponse();
                            viewPager_top.setAdapter(new QuizHomeSliderAdapter(QuizTestDashboardActivity.this, response.body().getResponse()));
                            indicator_top.setupWithViewPager(viewPager_top, true);
                            sliderTimer = new Timer();
                            sliderTimer.scheduleAtFixedRate(new QuizTestDashboardActivity.SliderTimer1(), 4000, 6000);

                        }
                    } else {
                        if (response.body().getStatus().equalsIgnoreCase("false")) {
                        } else {
                            Toast.makeText(QuizTestDashboardActivity.this, "Internal server error", Toast.LENGTH_SHORT).show();
                        }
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
     * Asks whether this group is waiting for results, with explicit 30 s connect and read
     * timeouts. On a "true" status the dashboard switches to result mode. Exam timing, test paper,
     * video block, sample button and greeting are hidden, and the server message is shown. Result
     * and certificate buttons appear gray and unclickable until the result countdown ends.
     */
    private void quizExamresult(String exampaper) {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://quizportal.example/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api = retrofit.create(Api.class);
        Call<QuizAccessPojo> call = api.quiz_group_result_time(prefsHelper.getPref("examName"), prefsHelper.getPref("mobile_number_key"), exampaper);
        call.enqueue(new retrofit2.Callback<QuizAccessPojo>() {
            @Override
            public void onResponse(Call<QuizAccessPojo> call, Response<QuizAccessPojo> response) {
                try {
                if (response.body().getStatus().equalsIgnoreCase("true")) {
                    time_result_linear.setVisibility(View.VISIBLE);
                    time_linear.setVisibility(View.GONE);
                    btn_test_paper.setVisibility(View.GONE);
                    video_linear.setVisibility(View.GONE);
                    btn_continue.setVisibility(View.GONE);
                    text_id_txt.setText(""+response.body().getMessage());
                    registration_id_txt.setVisibility(View.GONE);
                    btn_result.setVisibility(View.VISIBLE);
                    btn_result.setClickable(false);
                    btn_certificate.setVisibility(View.VISIBLE);
                    btn_certificate.setBackground(getResources().getDrawable(R.drawable.btn_back_gray));
                    btn_certificate.setClickable(false);
                    prefsHelper.savePref("quiz_certificate",response.body().getCertificate());
                    // examstartdate here is the remaining time in milliseconds until results,
                    // passed straight to timer1. A non-numeric value throws NumberFormatException,
                    // which the catch ignores after the views above have already changed.
                    timer1(Long.parseLong(response.body().getExamstartdate()));
                }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<QuizAccessPojo> call, Throwable t) {
            }
        });

    }

    /**
     * Asks for the time left before this group's exam opens. Only a "true" status starts the exam
     * countdown. Any other status, a failed call or an unparsable value leaves the test-paper
     * button disabled, as onCreate set it.
     */
    private void quizExam(String exampaper) {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://quizportal.example/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api = retrofit.create(Api.class);
        Call<QuizAccessPojo> call = api.examstartdatedash(prefsHelper.getPref("examName"), prefsHelper.getPref("mobile_number_key"), exampaper);
        call.enqueue(new retrofit2.Callback<QuizAccessPojo>() {
            @Override
            public void onResponse(Call<QuizAccessPojo> call, Response<QuizAccessPojo> response) {
                try {
                    if (response.body().getStatus().equalsIgnoreCase("true")) {
                        timer(Long.parseLong(response.body().getExamstartdate()));
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<QuizAccessPojo> call, Throwable t) {
            }
        });

    }

    /**
     * Counts down b milliseconds, updating once a second and splitting out days, hours, minutes
     * and seconds. Each field subtracts the larger unit already shown: for 90,061,000 ms, toHours
     * gives 25 and toDays gives 1, so the display is 01 : 01 : 01 : 01. A b of zero or less makes
     * CountDownTimer call onFinish at once without a tick.
     */
    private void timer(long b) {
        examTimer = new CountDownTimer(b, 1000) {

            public void onTick(long millisUntilFinished) {
                String time = String.format("%02d  :  %02d  :  %02d  :  %02d",
                        TimeUnit.HOURS.toDays(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished) -
                                TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                                TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                registration_test_timing.setText("" + time);
                // Shown on every tick, so the timing row appears with the first update rather than
                // when the response arrives.
                time_linear.setVisibility(View.VISIBLE);
            }

            public void onFinish() {
                // This is the only place that enables the test-paper button and gives it the
                // active background.
                time_linear.setVisibility(View.GONE);
                btn_test_paper.setVisibility(View.VISIBLE);
                btn_test_paper.setClickable(true);
                btn_test_paper.setEnabled(true);
                btn_test_paper.setBackground(getResources().getDrawable(R.drawable.btn_back_lang));
            }
        }.start();
    }
    /**
     * Same countdown and format as timer, but for the time until results. If the exam countdown
     * finishes while this one is still running, the next tick hides the test-paper button again
     * within a second.
     */
    private void timer1(long b) {
        resultTimer = new CountDownTimer(b, 1000) {

            public void onTick(long millisUntilFinished) {
                String time = String.format("%02d  :  %02d  :  %02d  :  %02d",
                        TimeUnit.HOURS.toDays(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished) -
                                TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                                TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                result_test_timing.setText("" + time);
                time_result_linear.setVisibility(View.VISIBLE);
                btn_test_paper.setVisibility(View.GONE);
            }

            // When results are due, replaces the waiting row with active result and certificate
            // buttons, then tries to load the free-course banner.
            public void onFinish() {
                Log.d("time_result_linear", "time_result_linear");
                time_result_linear.setVisibility(View.GONE);
                text_id_txt.setVisibility(View.GONE);
                btn_test_paper.setVisibility(View.GONE);
                btn_result.setVisibility(View.VISIBLE);
                btn_result.setClickable(true);
                btn_certificate.setVisibility(View.VISIBLE);
                btn_certificate.setClickable(true);
                btn_certificate.setBackground(getResources().getDrawable(R.drawable.btn_back_lang));
                btn_result.setBackground(getResources().getDrawable(R.drawable.btn_back_lang));
                // The free-course block becomes visible only if the image from the quiz_course_url
                // preference loads. On error it stays hidden.
                Picasso.with(QuizTestDashboardActivity.this).load("https://quizportal.example/portalapp/courseimage/" + prefsHelper.getPref("quiz_course_url")+"").into(free_course_image, new Callback() {
                    @Override
                    public void onSuccess() {
                        free_course_relative.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError() {
                        free_course_relative.setVisibility(View.GONE);
                    }
                });
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        if (sliderTimer != null) {
            sliderTimer.cancel();
        }
        if (examTimer != null) {
            examTimer.cancel();
        }
        if (resultTimer != null) {
            resultTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // count starts at 1, so the first press only increments it and shows the toast. The second
        // press closes the screen.
        if (count == 2) {
            super.onBackPressed();
        } else {
            count++;
            Toast.makeText(QuizTestDashboardActivity.this, "Press again to exit", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Loads the prize table for the saved exam. A Sharedata progress indicator is shown first and
     * dismissed in both callbacks. In onResponse the dismiss sits after the try, so it also runs
     * when parsing throws. Success here is "success", unlike the slider's "true".
     */
    private void getWinnerPrizeList() {
        Sharedata.progressShow(QuizTestDashboardActivity.this);
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://quizportal.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api api = retrofit.create(Api.class);
        Call<QuizPrizeListPojo> call = api.quiz_prize_list(prefsHelper.getPref("mobile_number_key",""), ""+prefsHelper.getPref("examName"));
        call.enqueue(new retrofit2.Callback<QuizPrizeListPojo>() {
            @Override
            public void onResponse(Call<QuizPrizeListPojo> call, Response<QuizPrizeListPojo> response) {
                try {
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        if (response.body().getResponse().size() > 0) {
                            // The full list is kept for filter while the adapter starts with the
                            // same items. filter then narrows the adapter to GROUP A, because the
                            // tab listener did not fire for the first tab.
                            quizPrizeListModelList = response.body().getResponse();
                            quizPrizeListAdapter = new QuizPrizeListAdapter(response.body().getResponse(), QuizTestDashboardActivity.this);
                            prize_winner_recycler.setAdapter(quizPrizeListAdapter);
                            filter("GROUP A");
                        }
                    } else {
                        if (response.body().getStatus().equalsIgnoreCase("failed")) {

                        } else {
                        }
                    }
                } catch (Exception e) {
                }
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<QuizPrizeListPojo> call, Throwable t) {
                Sharedata.progressDismish();
            }
        });

    }

    /**
     * Loads past winner media for all groups into the grid. Failures and non-success statuses
     * leave it empty without a message.
     */
    private void getWinnerMediaList() {
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://quizportal.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api api = retrofit.create(Api.class);
        Call<QuizWinnerMediaPojo> call = api.quiz_winner_media_list(prefsHelper.getPref("mobile_number_key",""), "all");
        call.enqueue(new retrofit2.Callback<QuizWinnerMediaPojo>() {
            @Override
            public void onResponse(Call<QuizWinnerMediaPojo> call, Response<QuizWinnerMediaPojo> response) {
                try {
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        if (response.body().getResponse().size() > 0) {
                            past_winner_media.setAdapter(new QuizWinnerMediaListAdapter(response.body().getResponse(), QuizTestDashboardActivity.this, 3));
                        }
                    } else {
                        if (response.body().getStatus().equalsIgnoreCase("failed")) {

                        } else {
                        }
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
     * Case-insensitive substring match on each item's group name: "GROUP A" keeps "Group A" and
     * "group a - junior" but drops "Group B". It needs quizPrizeListAdapter to exist, which is why
     * getWinnerPrizeList calls it only after setting the adapter.
     */
    private void filter(String text) {
        ArrayList<QuizPrizeListModel> filteredList = new ArrayList<>();
        for (QuizPrizeListModel item : quizPrizeListModelList) {
            if (item.getGroup_name().toLowerCase().contains(text.toLowerCase())) {
                filteredList.add(item);
            }
        }
        // The adapter gets a new list each time, so the full list in quizPrizeListModelList stays
        // intact for the next filter.
        quizPrizeListAdapter.filterList(filteredList);
    }



    /**
     * Fetches this participant's record by mobile number, registration id, group and exam, with a
     * 20 s connect and 60 s read timeout. It builds the certificate score line, unlocks the result
     * and certificate buttons once results are declared, and shows the end-of-exam popup. Unlike
     * the other requests, any exception here closes the activity.
     */
    private void getQuizResult() {
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(20000, TimeUnit.MILLISECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://quizportal.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();
        Api api = retrofit.create(Api.class);
        Call<QuizParticipantPagePojo> call = api.quizparticipantlist2(prefsHelper.getPref("mobile_number_key"), prefsHelper.getPref("registration_id"), prefsHelper.getPref("student_group"),prefsHelper.getPref("examName"));
        call.enqueue(new retrofit2.Callback<QuizParticipantPagePojo>() {
            @Override
            public void onResponse(Call<QuizParticipantPagePojo> call, Response<QuizParticipantPagePojo> response) {
                try {
                    // A count of "0" is the case that reads the first record. Score 8, total 10
                    // and time 45 give "You have scored 8/10 in 45 sec", which is what the
                    // certificate screen receives.
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        certificate = 1;
                        text = "You have scored " + response.body().getResponse().get(0).getScore() + "/" + response.body().getResponse().get(0).getMark_total() + " in " + response.body().getResponse().get(0).getTime_taken() + " sec";
                    } else {
                        certificate = 0;
                    }
                    // A "yes" only changes visibility and clickability. Backgrounds are left
                    // alone, so the buttons keep whatever drawable onCreate or a countdown gave
                    // them.
                    if (response.body().getResult_declare().equalsIgnoreCase("yes")) {
                        btn_result.setVisibility(View.VISIBLE);
                        btn_test_paper.setVisibility(View.GONE);
                        btn_result.setClickable(true);
                        btn_certificate.setVisibility(View.VISIBLE);
                        btn_certificate.setClickable(true);
                    } else {
                        btn_certificate.setClickable(false);
                        btn_result.setClickable(false);
                    }
                    // Exam end shows the popup with the server message and the act_finish flag.
                    if (response.body().getExam_end().equalsIgnoreCase("yes")) {
                        serviceShow(response.body().getMessage(), response.body().getAct_finish());
                    }
                } catch (Exception e) {
                    // Reached on a missing body, a null field, or an empty record list when count
                    // is "0".
                    finish();
                }
            }

            @Override
            public void onFailure(Call<QuizParticipantPagePojo> call, Throwable t) {

            }
        });


    }

    /**
     * Shows a full-width popup with the given message that Back or an outside tap cannot dismiss,
     * so only its submit view closes it. When act_finish is "yes" in any letter case, submit also
     * finishes the activity; otherwise the dashboard stays open.
     */
    public void serviceShow(String message1, String act_finish) {
        Dialog dialog = new Dialog(QuizTestDashboardActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.quiz_popup);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        // Copies the current window attributes so that only width and height change.
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(lp);
        dialog.show();
        TextView message = dialog.findViewById(R.id.message);
        message.setText("" + message1);

        // Removes the default dialog background so only the quiz_popup layout is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(false);

        View view = dialog.findViewById(R.id.submit);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (act_finish.equalsIgnoreCase("yes")) {
                    dialog.dismiss();
                    finish();
                } else {
                    dialog.dismiss();
                }

            }
        });
    }

}
