/*
 * Hosts a signed-in user's dashboard screen of tappable tiles, several of which stay hidden until
 * the server grants the stored mobile number a role. onCreate binds every tile to one click
 * handler, then fires six asynchronous requests: quiz access, induction options, paid courses,
 * admin access, quiz-coordinator access and coin balance. Each response may reveal a tile, save
 * profile values or fill a view, and a failed or malformed response leaves the screen as it was.
 * The course list that one request delivers is shared with a repeating timer that auto-advances
 * the course slider until the activity is destroyed. A separate chain of dialogs, language choice
 * and then terms, leads into the question screens.
 */
package belroria.com.skillingyou;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.activities.AboutUsActivity;
import belroria.com.skillingyou.activities.UserInvoiceList;
import belroria.com.skillingyou.activities.QuizCoordinatorDashboardActivity;
import belroria.com.skillingyou.activities.QuizTestDashboardActivity;
import belroria.com.skillingyou.allpaidcourse.MyCourseDashboard;
import belroria.com.skillingyou.allpaidcourse.PaidCourseAdapter;
import belroria.com.skillingyou.askandwin.AskAndWinAdmin;
import belroria.com.skillingyou.caller.CallerDashboard;
import belroria.com.skillingyou.chatbot.ChatCustomerList;
import belroria.com.skillingyou.distributor.AdminDashboard;
import belroria.com.skillingyou.distributor.DistributorDashboard;
import belroria.com.skillingyou.game.QuizChallengeHome;
import belroria.com.skillingyou.govprep.TestAttemptListActivity;
import belroria.com.skillingyou.model.TestSeriesModel;
import belroria.com.skillingyou.pojo.AdminDashboardPojo;
import belroria.com.skillingyou.pojo.DistributorActivatePojo;
import belroria.com.skillingyou.pojo.DistributorDetailsPojo;
import belroria.com.skillingyou.pojo.QuizAccessPojo;
import belroria.com.skillingyou.pojo.TestSeriesPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.skillicoins.SkillyCoinsDashboard;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * Registers itself as the click listener for every tile, so all navigation goes through the single
 * onClick switch on view id.
 */
public class UserDashboard extends AppCompatActivity implements View.OnClickListener{
    LinearLayout about,my_certificate,bottom_linear,test_attempted,profile,course,wish_list,media_news,physchometric,notification,
            exam_form,quiz_dashboard,distributor_list,ask_win_admin,refer_dashboard,admin,caller_dash,coin_linear;
    TextView skilly_coins;
    ImageView btn_back,quiz_play;
    SharedPreferences sharedPreferences;
    private PrefsHelper prefsHelper;
    /**
     * Starts empty and is replaced wholesale when the paid-course request succeeds; the slider
     * timer reads its size on every tick to know where to wrap.
     */
    List<TestSeriesModel> mainCourse = new ArrayList<>();
    LinearLayout customer_list;
    LinearLayout invoice_linear,about_us_linear;
    private ViewPager viewPager_main;
    TabLayout indicator_main;
    /**
     * Created in onCreate and cancelled in onDestroy; its background thread keeps ticking for as
     * long as the activity lives.
     */
    private Timer timer;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_user_dashboard);
        // Three of the access requests read the mobile number from this file with an empty-string
        // default, while quizAccess, getSkillyCoins and the caller tile read it through
        // prefsHelper instead.
        SharedPreferences sharedPreferences = getSharedPreferences("skillingyou", MODE_PRIVATE);
        this.sharedPreferences = sharedPreferences;
        prefsHelper = new PrefsHelper(this);
        skilly_coins = (TextView) findViewById(R.id.skilly_coins);
        invoice_linear = (LinearLayout)findViewById(R.id.invoice_linear);
        invoice_linear.setOnClickListener(this);
        about_us_linear = (LinearLayout)findViewById(R.id.about_us_linear);
        about_us_linear.setOnClickListener(this);
        customer_list = (LinearLayout)findViewById(R.id.customer_list);
        exam_form = (LinearLayout)findViewById(R.id.exam_form);
        // Every role-only tile starts hidden here; only a positive server response in one of the
        // access callbacks turns it visible, so a failed request simply keeps it gone.
        exam_form.setVisibility(View.GONE);
        quiz_dashboard = (LinearLayout)findViewById(R.id.quiz_dashboard);
        quiz_dashboard.setVisibility(View.GONE);
        customer_list.setVisibility(View.GONE);
        distributor_list = (LinearLayout)findViewById(R.id.distributor_list);
        distributor_list.setVisibility(View.GONE);
        caller_dash = (LinearLayout)findViewById(R.id.caller_dash);
        caller_dash.setVisibility(View.GONE);
        ask_win_admin = (LinearLayout)findViewById(R.id.ask_win_admin);
        ask_win_admin.setVisibility(View.GONE);
        admin = (LinearLayout) findViewById(R.id.admin);
        admin.setVisibility(View.GONE);
        quiz_play = (ImageView)findViewById(R.id.quiz_play);
        refer_dashboard = (LinearLayout)findViewById(R.id.refer_dashboard);
        btn_back = (ImageView)findViewById(R.id.btn_back);
        bottom_linear = (LinearLayout)findViewById(R.id.bottom_linear);
        bottom_linear.setOnClickListener(this);
        profile = (LinearLayout)findViewById(R.id.profile);
        coin_linear = (LinearLayout)findViewById(R.id.coin_linear);
        my_certificate = (LinearLayout)findViewById(R.id.my_certificate);
        course = (LinearLayout)findViewById(R.id.course);
        test_attempted = (LinearLayout)findViewById(R.id.test_attempted);
        wish_list = (LinearLayout)findViewById(R.id.wish_list);
        media_news = (LinearLayout)findViewById(R.id.media_news);
        physchometric = (LinearLayout)findViewById(R.id.physchometric);
        viewPager_main = (ViewPager)findViewById(R.id.viewPager_main);
        indicator_main = (TabLayout) findViewById(R.id.indicator_main);
        notification = (LinearLayout)findViewById(R.id.notification);

        distributor_list.setOnClickListener(this);
        caller_dash.setOnClickListener(this);
        ask_win_admin.setOnClickListener(this);
        admin.setOnClickListener(this);
        quiz_dashboard.setOnClickListener(this);
        customer_list.setOnClickListener(this);
        exam_form.setOnClickListener(this);
        notification.setOnClickListener(this);
        refer_dashboard.setOnClickListener(this);
        physchometric.setOnClickListener(this);
        media_news.setOnClickListener(this);
        wish_list.setOnClickListener(this);
        profile.setOnClickListener(this);
        course.setOnClickListener(this);
        test_attempted.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        my_certificate.setOnClickListener(this);
        coin_linear.setOnClickListener(this);
        // The timer must exist before scheduling below; the requests that follow are enqueued in
        // this order, but their responses may arrive in any order.
        timer = new Timer();
        // Runs first because it shows the blocking progress indicator, which its own callbacks
        // dismiss.
        quizAccess("exam");
        induction_option();
        getTestSeries();
        adminAccess();
        quizCoordinatorAccess();
        // First slide change comes after 4 seconds, then every 6 seconds, whether or not the
        // course list has arrived; with the list still empty the tick just keeps the pager on item
        // 0.
        timer.scheduleAtFixedRate(new SliderTimerMain(),4000,6000);
        getSkillyCoins();
        // The quiz banner image is loaded only when a URL has been saved under this key; the
        // placeholder shows while it downloads. Glide is given the application context, so the
        // load is not bound to this activity's lifecycle.
        if(prefsHelper.getPref("QUIZ_PLAY") != null){
            Glide.with(Objects.requireNonNull(getApplicationContext()).getApplicationContext()).load(prefsHelper.getPref("QUIZ_PLAY").toString()).apply(new RequestOptions()
                    .placeholder(R.drawable.image_placeholder1)).into(quiz_play);
        }
    }

    @Override
    public void onClick(View v) {
        // Each case launches one screen, except btn_back which closes this one; a view id with no
        // matching case does nothing.
        switch (v.getId()){
            case R.id.coin_linear:
                startActivity(new Intent(UserDashboard.this, SkillyCoinsDashboard.class));
                break;
            case R.id.my_certificate:
                startActivity(new Intent(UserDashboard.this,MyCertificate.class));
                break;
            case R.id.course:
                startActivity(new Intent(UserDashboard.this, MyCourseDashboard.class));
                break;
            case R.id.distributor_list:
                startActivity(new Intent(UserDashboard.this, DistributorDashboard.class));
                break;
            case R.id.customer_list:
                startActivity(new Intent(UserDashboard.this, ChatCustomerList.class));
                break;
            case R.id.profile:
                startActivity(new Intent(UserDashboard.this, UserProfile.class));
                break;
            case R.id.caller_dash:
                // The number is copied under a second key before the caller screen opens; because
                // of the string concatenation, a missing number is stored as the text "null".
                prefsHelper.savePref("Caller_NUMBER" ,""+prefsHelper.getPref("mobile_number_key"));
                startActivity(new Intent(UserDashboard.this, CallerDashboard.class));
                break;
            case R.id.exam_form:
                startActivity(new Intent(UserDashboard.this, QuizCoordinatorDashboardActivity.class));
                break;
            case R.id.quiz_dashboard:
                startActivity(new Intent(UserDashboard.this, QuizTestDashboardActivity.class));
                break;
            case R.id.physchometric:
                startActivity(new Intent(UserDashboard.this,ViewResult1.class));
                break;
            case R.id.media_news:
                startActivity(new Intent(UserDashboard.this,Media.class));
                break;
            case R.id.wish_list:
                startActivity(new Intent(UserDashboard.this, WishlistActivity.class));
                break;
            case R.id.test_attempted:
                startActivity(new Intent(UserDashboard.this,TestAttemptListActivity.class));
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.notification:
                startActivity(new Intent(UserDashboard.this,NotificationNew.class));
                break;
            case R.id.about_us_linear:
                startActivity(new Intent(UserDashboard.this,AboutUsActivity.class));
                break;
            case R.id.bottom_linear:
                startActivity(new Intent(UserDashboard.this,QuizChallengeHome.class));
                break;
            case R.id.ask_win_admin:
                startActivity(new Intent(UserDashboard.this, AskAndWinAdmin.class));
                break;
            case R.id.admin:
                startActivity(new Intent(UserDashboard.this, AdminDashboard.class));
                break;
            case R.id.invoice_linear:
                startActivity(new Intent(UserDashboard.this, UserInvoiceList.class));
                break;
        }
    }

    /**
     * Shows a non-cancelable language dialog whose two radio buttons are kept mutually exclusive
     * by hand in their click listeners. Submit with English opens the terms dialog, with Hindi
     * opens the Hindi question screen, and with neither checked shows a toast and leaves the
     * dialog open; cancel only dismisses.
     */
    public void selectlanguage(){
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.select_language_layout);
        // The window's current attributes are copied first so that only width and height change:
        // full screen width, height fitted to the content.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window2 = dialog.getWindow();
        layoutParams.copyFrom(window2.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window2.setAttributes(layoutParams);
        final RadioButton english = (RadioButton) dialog.findViewById(R.id.english_radio);
        final RadioButton hindi = (RadioButton) dialog.findViewById(R.id.hindi_radio);
        dialog.show();
        // The window background becomes transparent after show, so only the layout's own
        // background is drawn around the content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);

        // Each listener unchecks the other button before checking its own, which gives
        // single-choice behaviour without relying on a RadioGroup.
        hindi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                english.setChecked(false);
                hindi.setChecked(true);
            }
        });
        english.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hindi.setChecked(false);
                english.setChecked(true);
            }
        });
        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {

                // English is tested first; the dialog is dismissed before the terms dialog opens
                // so the two never stack.
                if (english.isChecked()){
                    dialog.dismiss();
                    termConditionShow();
                }else if (hindi.isChecked()){
                    startActivity(new Intent(UserDashboard.this, HindiQuestion.class));
                    dialog.dismiss();
                }else {
                    Toast.makeText(UserDashboard.this, "Please select language first", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Shows a non-cancelable dialog whose WebView renders one fixed paragraph; submit opens the
     * question screen and then dismisses, while cancel only dismisses.
     */
    public void termConditionShow(){
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.question_term_condition);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window2 = dialog.getWindow();
        layoutParams.copyFrom(window2.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window2.setAttributes(layoutParams);
        final WebView wb = (WebView) dialog.findViewById(R.id.textContent);
        final WebSettings ws = wb.getSettings();
        // getDimension returns pixels, and dividing by the screen density turns that back into
        // density-independent units for the WebView; for example, 24 px on a 1.5-density screen
        // gives a default font size of 16.
        ws.setDefaultFontSize ((int) (getResources().getDimension(R.dimen.txtSize1) / getResources().getDisplayMetrics().density));
        ws.setRenderPriority(WebSettings.RenderPriority.HIGH);
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Network images are blocked; the page is a single inline paragraph that loads no external
        // resources.
        ws.setBlockNetworkImage(true);
        ws.setLoadsImagesAutomatically(true);
        ws.setGeolocationEnabled(false);
        ws.setNeedInitialFocus(false);
        ws.setSaveFormData(false);
        String text = "Most of the people can’t excel in their life just because they do something they don’t like, this report will help you to know what is your innate potential, and which industry is the best for you based on that.";
        String mimeType = "text/html; charset=utf-8";
        String encoding = "utf-8";
        // The text is wrapped in one justified paragraph and loaded as UTF-8 HTML, so characters
        // such as the curly apostrophes render correctly.
        String html = "<html><body><p align=\"justify\">\n"+text+"</p></body></html>";
        wb.loadData(html, mimeType, encoding);

        dialog.show();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.findViewById(R.id.cancel1).setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.submit1).setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                startActivity(new Intent(UserDashboard.this,Question.class));
                dialog.dismiss();
            }
        });
    }
    /**
     * Fetches the paid-course list with a lenient Gson parser. A count of "0" with a non-empty
     * list fills the slider and its dot indicator, and a count of "1" shows a retry toast. Any
     * exception, such as a null body, is swallowed and leaves the slider empty; a transport
     * failure shows a toast with the error.
     */
    private void getTestSeries() {
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning-portal.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api api = retrofit.create(Api.class);
        Call<TestSeriesPojo> call = api.popular_couse("PaidCourse");
        call.enqueue(new Callback<TestSeriesPojo>() {
            @Override
            public void onResponse(Call<TestSeriesPojo> call, Response<TestSeriesPojo> response) {
                try {
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        if (response.body().getResponse().size() > 0) {
                            // Replacing the shared list here is what gives the slider timer a real
                            // size to wrap around.
                            mainCourse = response.body().getResponse();
                            viewPager_main.setAdapter(new PaidCourseAdapter(UserDashboard.this, mainCourse));
                            // Passing true for auto-refresh keeps the indicator dots in step if
                            // the pager's adapter content changes.
                            indicator_main.setupWithViewPager(viewPager_main, true);
                        }
                    } else if (response.body().getCount().equalsIgnoreCase("1")) {
                        Toast.makeText(UserDashboard.this, "Please try again", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                }

            }

            @Override
            public void onFailure(Call<TestSeriesPojo> call, Throwable t) {
                Toast.makeText(UserDashboard.this, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loads the user's coin balance with 30-second connect and read timeouts against a separate
     * base path. The wallet value is shown only when the body is present, its count is "0" and the
     * wallet is non-null; otherwise, and on failure, the text keeps whatever the layout set.
     */
    private void getSkillyCoins() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning-portal.example/app/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api = retrofit.create(Api.class);
        // The stored value is cast to String, so a missing preference sends null as the mobile
        // number.
        Call<DistributorDetailsPojo> call = api.skilly_coins((String) prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new Callback<DistributorDetailsPojo>() {
            @Override
            public void onResponse(Call<DistributorDetailsPojo> call, Response<DistributorDetailsPojo> response) {
                if (response.body() != null && response.body().getCount().equalsIgnoreCase("0")) {
                    if (response.body().getWallet() != null){
                        skilly_coins.setText(""+response.body().getWallet());
                    }
                }
            }
            @Override
            public void onFailure(Call<DistributorDetailsPojo> call, Throwable t) {

            }
        });
    }

    /**
     * Asks which role options the mobile number has and reveals the matching tiles. Only the first
     * element of the returned list is consulted; a null or empty list returns early with every
     * tile still hidden, and a failure does nothing.
     */
    private void induction_option() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning-portal.example/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api = retrofit.create(Api.class);
        Call<List<DistributorActivatePojo>> call = api.induction_option(sharedPreferences.getString("mobile_number_key",""));
        call.enqueue(new Callback<List<DistributorActivatePojo>>() {
            @Override
            public void onResponse(Call<List<DistributorActivatePojo>> call, Response<List<DistributorActivatePojo>> response) {

                List<DistributorActivatePojo> status = response.body();
                if (status == null || status.isEmpty()) {
                    return;
                }
                String message = status.get(0).getCode();
                // the result of this check is not used; the options below are applied regardless
                message.equals("success");
                // A non-null distributor field reveals the distributor tile; otherwise "no" is
                // saved under the distributor key, and the tile stays hidden.
                if (status.get(0).getDistributor() != null){
                    distributor_list.setVisibility(View.VISIBLE);
                }else {
                    prefsHelper.savePref("distributor" , "no");
                }

                // Chat-admin and ask-and-win-admin access are integer flags, and only the value 1
                // reveals their tiles.
                if (status.get(0).getChatadmin() == 1){
                    customer_list.setVisibility(View.VISIBLE);

                }
                if (status.get(0).getAnwadmin() == 1){
                    ask_win_admin.setVisibility(View.VISIBLE);
                }
                status.get(0).getInduction();
                // Any non-null caller field is enough to show the caller tile.
                if (status.get(0).getCaller() != null){
                    caller_dash.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(Call<List<DistributorActivatePojo>> call, Throwable t) {
            }
        });
    }


    /**
     * Reveals the admin tile only when the returned status equals "true", ignoring case. A null
     * body or status throws inside the try and is swallowed, so the tile stays hidden, and a
     * failure does nothing.
     */
    private void adminAccess() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning-portal.example/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api = retrofit.create(Api.class);
        Call<AdminDashboardPojo> call = api.admin_access(sharedPreferences.getString("mobile_number_key",""));
        call.enqueue(new Callback<AdminDashboardPojo>() {
            @Override
            public void onResponse(Call<AdminDashboardPojo> call, Response<AdminDashboardPojo> response) {
              try {
                  String message = response.body().getStatus();
                  if (message.equalsIgnoreCase("true")) {
                      admin.setVisibility(View.VISIBLE);
                  }
              }catch (Exception e){
              }
            }
            @Override
            public void onFailure(Call<AdminDashboardPojo> call, Throwable t) {
            }
        });
    }

    /**
     * Same request shape as adminAccess, but a status of "true" here reveals the exam-form tile
     * that opens the quiz-coordinator dashboard.
     */
    private void quizCoordinatorAccess() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning-portal.example/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api = retrofit.create(Api.class);
        Call<AdminDashboardPojo> call = api.quiz_coordinator_access(sharedPreferences.getString("mobile_number_key",""));
        call.enqueue(new Callback<AdminDashboardPojo>() {
            @Override
            public void onResponse(Call<AdminDashboardPojo> call, Response<AdminDashboardPojo> response) {
                try {

                    String message = response.body().getStatus();
                    if (message.equalsIgnoreCase("true")) {
                        exam_form.setVisibility(View.VISIBLE);
                    }
                }catch (Exception e){}
            }
            @Override
            public void onFailure(Call<AdminDashboardPojo> call, Throwable t) {
            }
        });
    }

    /**
     * Shows a progress indicator, then asks whether the mobile number may take the named exam. On
     * a status of "true" it saves the registration number, name and class group for later screens
     * and reveals the quiz dashboard tile.
     */
    private void quizAccess(String exam_name) {
        Sharedata.progressShow(UserDashboard.this);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning-portal.example/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api = retrofit.create(Api.class);
        Call<QuizAccessPojo> call = api.quiz_access((String) prefsHelper.getPref("mobile_number_key"),exam_name);
        call.enqueue(new Callback<QuizAccessPojo>() {
            @Override
            public void onResponse(Call<QuizAccessPojo> call, Response<QuizAccessPojo> response) {
                try {
                    if (response.body().getStatus().equalsIgnoreCase("true")) {
                        prefsHelper.savePref("registration_id", response.body().getRegistration_number());
                        prefsHelper.savePref("student_name", response.body().getName());
                        prefsHelper.savePref("student_group", response.body().getClass_group());
                        quiz_dashboard.setVisibility(View.VISIBLE);
                    }
                }catch (Exception e){
                }
                // Placed after the try/catch so the progress indicator is dismissed even when the
                // body is null or parsing throws; the failure callback dismisses it as well.
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<QuizAccessPojo> call, Throwable t) {
                Sharedata.progressDismish();
            }
        });

    }

    /**
     * Cancelling the timer stops further ticks from posting slide changes to the views of a
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Runs on the Timer's background thread, so the page change is posted to the UI thread. It
     * advances one page and wraps to the first: with 3 courses, pages go 0, 1, 2 and then, since 2
     * is not below 3 - 1, back to 0.
     */
    private class SliderTimerMain extends TimerTask {

        @Override
        public void run() {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (viewPager_main.getCurrentItem()<mainCourse.size()-1){
                        viewPager_main.setCurrentItem(viewPager_main.getCurrentItem()+1);
                    }else{
                        viewPager_main.setCurrentItem(0);
                    }
                }
            });

        }
    }
}
