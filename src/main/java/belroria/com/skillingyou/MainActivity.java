/*
 * Runs the app's home screen. onCreate binds the views and enqueues a batch of independent
 * Retrofit requests, most keyed by the stored mobile number, and each callback reveals a section,
 * a drawer entry or a dialog, or writes preferences. Card clicks go through onClick and drawer
 * picks through onNavigationItemSelected; most of them first check isConnected, which is refreshed
 * on resume, by the ConnectivityReceiver callback and by the retry button of the no-connection
 * dialog. State is shared through two SharedPreferences files, PrefsHelper and a few fields:
 * AppPopUp fills backimage, pageUrl and Type for the back-press popup, and getsliderCourse fills
 * top_array for SliderTimer1. A Play Core flexible update runs alongside: it checks on create,
 * starts the download flow, and shows an install card once the update is downloaded.
 */
package belroria.com.skillingyou;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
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

import belroria.com.skillingyou.CustomViews.ExoSpeedDemo.ShowPreviewPlayerActivity;
import belroria.com.skillingyou.activities.CareerTestIntroActivity;
import belroria.com.skillingyou.activities.QuizInfoActivity;
import belroria.com.skillingyou.activities.QuizTestDashboardActivity;
import belroria.com.skillingyou.activities.TestimonialVideoListActivity;
import belroria.com.skillingyou.adapter.DashBoardCouponAdapter;
import belroria.com.skillingyou.adapter.MyCourseAdapter;
import belroria.com.skillingyou.adapter.TestimonialAdapter;
import belroria.com.skillingyou.adapter.UpcomingCourseHomeListAdapter;
import belroria.com.skillingyou.adapter.UpcomingLiveHomeListAdapter;
import belroria.com.skillingyou.adapter.VideoTestimonialAdapter;
import belroria.com.skillingyou.adapter.YBO_ListAdapter;
import belroria.com.skillingyou.adapter.govtprep.TestSeriesCategoryMainActivityAdapter;
import belroria.com.skillingyou.adapter.k12.K12AdapterNew;
import belroria.com.skillingyou.allpaidcourse.AllCourseDashboard;
import belroria.com.skillingyou.allpaidcourse.AllCourseDetails;
import belroria.com.skillingyou.allpaidcourse.AllPaidOrderSummary;
import belroria.com.skillingyou.allpaidcourse.IndividualCourseList;
import belroria.com.skillingyou.allpaidcourse.MyCourseDashboard;
import belroria.com.skillingyou.allpaidcourse.UpcomingCourseActivity;
import belroria.com.skillingyou.askandwin.AskAndWinAdmin;
import belroria.com.skillingyou.askandwin.AskAndWinQuizHome;
import belroria.com.skillingyou.caller.CallerDashboard;
import belroria.com.skillingyou.campustocorporate.CampusCourseList;
import belroria.com.skillingyou.chart.ListViewMultiChartActivity;
import belroria.com.skillingyou.chatbot.ChatBotCustomActivity;
import belroria.com.skillingyou.chatbot.ChatCustomerList;
import belroria.com.skillingyou.counselor.CounselorList;
import belroria.com.skillingyou.database.AppDatabase;
import belroria.com.skillingyou.distributor.AdminDashboard;
import belroria.com.skillingyou.distributor.DistributorDashboard;
import belroria.com.skillingyou.distributor.PersonalInformation;
import belroria.com.skillingyou.distributor.TSODashboard;
import belroria.com.skillingyou.englishquiz.EnglishQuizInstruction;
import belroria.com.skillingyou.exoplayer.ExoPlayer;
import belroria.com.skillingyou.game.QuizGameHome;
import belroria.com.skillingyou.game.QuizPage;
import belroria.com.skillingyou.govprep.GovtPrepDashBoard;
import belroria.com.skillingyou.job.JobHomePage;
import belroria.com.skillingyou.live.LiveListActivity;
import belroria.com.skillingyou.live.LiveYouTubeActivity;
import belroria.com.skillingyou.model.SliderHomeModel;
import belroria.com.skillingyou.model.UpcomingHomeLiveModel;
import belroria.com.skillingyou.model.YBO_ListModel;
import belroria.com.skillingyou.other.ConnectivityReceiver;
import belroria.com.skillingyou.padhokhelojeeto.PadhoKheloJeetoHome;
import belroria.com.skillingyou.paidcourse.CourseDetails;
import belroria.com.skillingyou.paidcourse.CourseTestInstruction;
import belroria.com.skillingyou.pojo.AdminDashboardPojo;
import belroria.com.skillingyou.pojo.AppPopupPojo;
import belroria.com.skillingyou.pojo.CartCoursePojo;
import belroria.com.skillingyou.pojo.DistributorActivatePojo;
import belroria.com.skillingyou.pojo.English_Pojo;
import belroria.com.skillingyou.pojo.GetPointPojo;
import belroria.com.skillingyou.pojo.ImagePojo;
import belroria.com.skillingyou.pojo.InviteActivatePojo;
import belroria.com.skillingyou.pojo.LiveDataPojo;
import belroria.com.skillingyou.pojo.LiveSetReminderPojo;
import belroria.com.skillingyou.pojo.MyCouponPojo;
import belroria.com.skillingyou.pojo.NoidaAuthorityPojo;
import belroria.com.skillingyou.pojo.NotificationPojo;
import belroria.com.skillingyou.pojo.Pojoversion;
import belroria.com.skillingyou.pojo.PopUpPojo;
import belroria.com.skillingyou.pojo.QuizAccessPojo;
import belroria.com.skillingyou.pojo.SliderHomePojo;
import belroria.com.skillingyou.pojo.SmartPopUpPojo;
import belroria.com.skillingyou.pojo.UpcomingCourseHomePojo;
import belroria.com.skillingyou.pojo.Ybo_List_Pojo;
import belroria.com.skillingyou.quizchallenge.QuizUserDashboard;
import belroria.com.skillingyou.quizcompitition.QuizCompetationDashboard;
import belroria.com.skillingyou.quizcompitition.QuizCompetitionInstruction;
import belroria.com.skillingyou.refer.ReferDashboard;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.skillicoins.SkillyCoinsDashboard;
import belroria.com.skillingyou.trainer.TrainerDashboard;
import belroria.com.skillingyou.trainer.TrainerRegister;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * Besides the framework listeners, this activity is the callback target for the live-class,
 * home-slider and YBO list adapters it creates, so their clicks arrive at
 * onClick(UpcomingHomeLiveModel, String), onView and onYboClick below.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, ConnectivityReceiver.ConnectivityReceiverListener, View.OnClickListener, UpcomingLiveHomeListAdapter.LiveClick, HomeSliderAdapter.ImageVisible, YBO_ListAdapter.Ybo_click {
    /**
     * onRequestPermissionsResult acts only on results that come back with this request code.
     */
    private static final int PERMISSION_REQ_CODE = 16;
    /**
     * permission() passes this same code with each of its requestPermissions calls.
     */
    private static final int REQUEST_RECORD_AUDIO = 1;
    private static final int REQUEST_BLUETOOTH_ADMIN = 2;
    LinearLayout self_analysis;
    LinearLayout video_linear;
    LinearLayout ask_win_quiz;
    RecyclerView olympiad_recycler;
    private SearchView searchView;
    private NavigationView navigationView;
    ImageView imageback;
    ImageView thumbnail;
    /**
     * dialog1 is the full-screen back-press popup built once in onCreate. dialogGetCodeViaCall
     * holds the forced-logout dialog from dailog(). connectioninfo holds whichever no-connection
     * dialog internet() built last.
     */
    Dialog dialog1, dialogGetCodeViaCall, connectioninfo;
    private ProgressBar progressBar;
    /**
     * sharedPreferences is the "skillingyou" file and holds most user data; sharedPreference is
     * the "skillingyounew" file, which this class reads only for device_id in liveRegister.
     */
    SharedPreferences sharedPreferences, sharedPreference;
    LinearLayout career_test, chat_linear, today_class_linear, profile_linear, my_courses, upcoming_course_linear, coupon_linear, all_courses, live_linear;
    Free_module_recyclerview free_module_adapter;
    CardView practice_with_ai, card_smart_popup;
    LiveStreamingAdapter liveStreamingAdapter;
    MyCourseAdapter myCourseDashAdapter;
    RecyclerView word_of_student, coupon_recycler;
    /**
     * timer drives the top slider; all three are created in onCreate and cancelled in onDestroy.
     */
    Timer timer, timer1, timer2;
    TestSeriesCategoryMainActivityAdapter testSeriesCategoryAdapter;
    TestimonialAdapter testimonialAdapter;
    private K12AdapterNew k12Adapter;
    /**
     * filter() searches this list and hands the matches to free_module_adapter.
     */
    private ArrayList<FreeModuleModel> free_module1 = new ArrayList<>();
    /**
     * Back-press counter. It starts at 1, the first back press raises it to 2 and shows the popup,
     * and the next press exits. onStop sets it back to 1.
     */
    int count = 1;
    PrefsHelper prefsHelper;
    CardView card_app_update;
    /**
     * Registered in checkConnection on each resume and unregistered in onPause, so it only reports
     * changes while the screen is in the foreground.
     */
    ConnectivityReceiver connectivityReceiver = new ConnectivityReceiver();
    /**
     * The gate that the click and drawer handlers check before they open any screen that needs the
     * network.
     */
    boolean isConnected = false;
    VideoTestimonialAdapter videoTestimonialAdapter;
    int page = 0;
    ImageView live_image_blink;
    List<SliderModel> stringList;
    TabLayout indicator_top;
    TextView item_count, view_all_testimonial;
    ViewPager viewPager_top;
    /**
     * Filled by getsliderCourse. SliderTimer1 reads its size to know when to wrap back to the
     * first page.
     */
    private List<SliderHomeModel> top_array = new ArrayList<>();
    private UpcomingCourseHomeListAdapter upcomingCourseHomeListAdapter;
    private UpcomingLiveHomeListAdapter upcomingLiveListAdapter;
    TextView name_user, view_all_upcoming_course;
    LinearLayout linear_word;
    RecyclerView upcoming_course_recycler;
    private DashBoardCouponAdapter dashBoardCouponAdapter;
    /**
     * backimage, pageUrl and Type are set by AppPopUp when the server returns code "true".
     * dialogShow does nothing while backimage is still empty.
     */
    String backimage = "";
    String pageUrl = "";
    String Type = "";
    RelativeLayout top_slider_linear;
    AppUpdateManager appUpdateManager;
    /**
     * Request code for the flexible update flow; onActivityResult matches on it.
     */
    private static final int FLEXIBLE_APP_UPDATE_REQ_CODE = 123;
    /**
     * Built in checkForAppUpdate, then unregistered when the update reports INSTALLED and in
     * onStop.
     */
    private InstallStateUpdatedListener installStateUpdatedListener;
    private String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    String video_url;
    RelativeLayout notification;
    TextView notification_txt_count;
    LinearLayout add_to_cart;
    private String examid = "", quiz_name = "GK Competition";

    LinearLayout refer, jobs_linear, whatsapp_linear;
    private String message;
    ImageView cross, image_popup;
    ImageView english_quiz, image_gif, olympiad_quiz, olympiad_quiz1;
    ImageView closed, image_test;
    LinearLayout quiz_game, install_now;

    private FirebaseAnalytics mFirebaseAnalytics;
    String register = "no";
    /**
     * Default community link for the whatsapp_linear card. getPoint replaces it with the server's
     * link when the point lookup returns count "0".
     */
    private String link = "https://t.me/example_channel/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Every call below runs on each creation of the home screen, including a recreation after
        // a configuration change.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_ui_home);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        sharedPreferences = getSharedPreferences("skillingyou", MODE_PRIVATE);
        sharedPreference = getSharedPreferences("skillingyounew", MODE_PRIVATE);
        // Resets the certificate flag to "no" on every creation, whatever value it held before.
        sharedPreferences.edit().putString("certificate", "no").apply();
        card_smart_popup = findViewById(R.id.card_smart_popup);
        // Hidden until getSmartPopUp has loaded its image; makeSquare then reveals it with an
        // animation.
        card_smart_popup.setVisibility(View.GONE);
        image_popup = findViewById(R.id.image_popup);
        cross = findViewById(R.id.cross);
        // The field is set here and then set again inside checkForAppUpdate from the application
        // context. That second manager is the one that holds the install listener and starts the
        // flow.
        appUpdateManager = AppUpdateManagerFactory.create(this);
        checkForAppUpdate();

        // Subscribes this install to two messaging topics on every creation.
        FirebaseMessaging.getInstance().subscribeToTopic("global");
        FirebaseMessaging.getInstance().subscribeToTopic("globalnew2");
        view_all_testimonial = findViewById(R.id.view_all_testimonial);
        olympiad_recycler = findViewById(R.id.olympiad_recycler);
        practice_with_ai = findViewById(R.id.practice_with_ai);
        olympiad_recycler = findViewById(R.id.olympiad_recycler);
        item_count = findViewById(R.id.item_count);
        item_count.setVisibility(View.GONE);
        // Vertical list for the YBO exam items that getYboList fills in.
        olympiad_recycler.setHasFixedSize(true);
        olympiad_recycler.setLayoutManager(new LinearLayoutManager(this));
        practice_with_ai.setOnClickListener(this);
        view_all_testimonial.setOnClickListener(this);

        add_to_cart = findViewById(R.id.add_to_cart);
        olympiad_quiz = findViewById(R.id.olympiad_quiz);
        olympiad_quiz1 = findViewById(R.id.olympiad_quiz1);
        whatsapp_linear = findViewById(R.id.whatsapp_linear);
        add_to_cart.setOnClickListener(this);
        olympiad_quiz.setOnClickListener(this);
        olympiad_quiz1.setOnClickListener(this);
        whatsapp_linear.setOnClickListener(this);
        // The drawer and these cards have cases in onNavigationItemSelected/onClick but were never registered.
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // Index 0 is the first header view of the drawer; its profile image opens UserProfile
        // through the nav_image case in onClick.
        navigationView.getHeaderView(0).findViewById(R.id.nav_image).setOnClickListener(this);
        // Each id in this array has its own case in onClick, which routes the tap.
        for (int card : new int[]{R.id.quiz_challenge, R.id.english_card, R.id.card_english, R.id.card_word, R.id.card_affairs,
                R.id.refer, R.id.call_us, R.id.profile_image, R.id.community_linear, R.id.coin_linear}) {
            findViewById(card).setOnClickListener(this);
        }

        today_class_linear = findViewById(R.id.today_class_linear);
        // Stays hidden unless today_class finds a class for the user.
        today_class_linear.setVisibility(View.GONE);
        live_image_blink = findViewById(R.id.live_image_blink);
        video_linear = findViewById(R.id.video_linear);
        self_analysis = findViewById(R.id.self_analysis);

        self_analysis.setOnClickListener(this);
        video_linear.setOnClickListener(this);
        thumbnail = findViewById(R.id.thumbnail);
        // The heartbeat animation starts at once and plays on the live icon whether or not a live
        // class is running.
        live_image_blink.startAnimation(AnimationUtils.loadAnimation(this, R.anim.heartbeat));

        ask_win_quiz = findViewById(R.id.ask_win_quiz);
        ask_win_quiz.setOnClickListener(this);
        upcoming_course_recycler = findViewById(R.id.upcoming_course_recycler);
        live_linear = findViewById(R.id.live_linear);

        live_linear.setOnClickListener(this);
        view_all_upcoming_course = findViewById(R.id.view_all_upcoming_course);
        refer = findViewById(R.id.invite_linear);

        card_app_update = findViewById(R.id.card_app_update);
        // Revealed only by popupSnackBarForCompleteUpdate once an update has downloaded; the
        // closed button hides it again.
        card_app_update.setVisibility(View.GONE);
        install_now = findViewById(R.id.install_now);
        quiz_game = findViewById(R.id.quiz_game);
        image_test = findViewById(R.id.image_test);

        refer.setOnClickListener(this);
        quiz_game.setOnClickListener(this);
        upcoming_course_linear = findViewById(R.id.upcoming_course_linear);
        live_linear = findViewById(R.id.live_linear);
        // The upcoming-course, coupon and GIF sections all start hidden, and their requests reveal
        // them only when data comes back.
        upcoming_course_linear.setVisibility(View.GONE);
        coupon_recycler = findViewById(R.id.top_offer);
        image_gif = findViewById(R.id.image_gif);
        coupon_linear = findViewById(R.id.coupon_linear);
        coupon_linear.setVisibility(View.GONE);
        image_gif.setVisibility(View.GONE);

        notification = findViewById(R.id.notification);
        notification_txt_count = findViewById(R.id.notification_txt_count);

        view_all_upcoming_course.setOnClickListener(this);
        notification.setOnClickListener(this);

        closed=findViewById(R.id.closed);
        english_quiz=findViewById(R.id.english_quiz);
        all_courses = findViewById(R.id.all_courses);
        top_slider_linear = findViewById(R.id.top_slider_linear);
        // Shown when the first slider image loads in getsliderCourse or when HomeSliderAdapter
        // calls onView.
        top_slider_linear.setVisibility(View.GONE);

        closed.setOnClickListener(this);
        all_courses.setOnClickListener(this);
        english_quiz.setOnClickListener(this);
        prefsHelper = new PrefsHelper(this);
        // The search box filters through this adapter, which is built over free_module1.
        free_module_adapter = new Free_module_recyclerview(free_module1, this);

        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(this);
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {

            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE);
            }
        });

        // Built once and reused. dialogShow opens it on back press, and getSmartPopUp's image
        // click dismisses it.
        dialog1 = new Dialog(this);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.popup_layout);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog1.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // AppPopUp loads the popup image into this view first; dialogShow loads it again before
        // the dialog opens.
        imageback = dialog1.findViewById(R.id.image);

        career_test = findViewById(R.id.career_test);
        chat_linear = findViewById(R.id.chat_linear);
        chat_linear.setOnClickListener(this);
        profile_linear = findViewById(R.id.profile_linear);
        my_courses = findViewById(R.id.my_courses);
        my_courses.setOnClickListener(this);
        profile_linear.setOnClickListener(this);

        viewPager_top = findViewById(R.id.viewPager_top);

        indicator_top = findViewById(R.id.indicator_top);

        name_user = findViewById(R.id.username);
        linear_word = findViewById(R.id.linear_word);
        linear_word.setVisibility(View.GONE);
        jobs_linear = findViewById(R.id.jobs_linear);

        jobs_linear.setOnClickListener(this);

        career_test.setOnClickListener(this);

        stringList = new ArrayList<>();
        word_of_student = findViewById(R.id.word_of_student);
        word_of_student.setHasFixedSize(true);
        // Horizontal strip for the video testimonials that getTestimonial loads.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        word_of_student.setLayoutManager(linearLayoutManager);
        // One-shot flag. When it is "yes", the flag is cleared through prefsHelper and the stored
        // mobile is copied to QUIZ_MOBILE before QuizPage opens with quizfrom "refer". onRestart
        // repeats the same check.
        if (!sharedPreferences.getString("QUIZ_HINT","").equalsIgnoreCase("")){
            if (sharedPreferences.getString("QUIZ_HINT","").equalsIgnoreCase("yes")){
                prefsHelper.savePref("QUIZ_HINT","");
                sharedPreferences.edit().putString("QUIZ_MOBILE",sharedPreferences.getString("mobile_number_key","")).apply();
                startActivity(new Intent(MainActivity.this, QuizPage.class).putExtra("quizfrom","refer"));
            }
        }
        // One-shot flag, cleared in sharedPreferences before QuizUserDashboard opens, so the
        // dashboard is launched once per "yes".
        if (!sharedPreferences.getString("QUIZ_GAME","").equalsIgnoreCase("")){
            if (sharedPreferences.getString("QUIZ_GAME","").equalsIgnoreCase("yes")){
                sharedPreferences.edit().putString("QUIZ_GAME","").apply();
                startActivity(new Intent(MainActivity.this, QuizUserDashboard.class));
            }
        }

        // A non-empty refer code takes one of two paths. One fixed code opens PersonalInformation
        // with an empty list, which Gson writes as "[]", after storing Distributor_From and
        // clearing the code. Any other code is sent to the server by inviteCourseActivate.
        if (!sharedPreferences.getString("refer_code","").equalsIgnoreCase("")){
            if (sharedPreferences.getString("refer_code","").equalsIgnoreCase("9000000000")){
                ArrayList<Object> mList = new ArrayList<>();
                prefsHelper.savePref("Distributor_From", "rkp");
                prefsHelper.savePref("refer_code","");
                Gson gson = new Gson();
                startActivity(new Intent(MainActivity.this, PersonalInformation.class).putExtra("mList", gson.toJson(mList)));
            }else {
                inviteCourseActivate();
            }
        }

        // A deep-linked course opens its page. The fixed English course goes to CourseDetails and
        // clears both the deep link and the refer code; any other name is stored as PaidCourseName
        // with language HINDI and opens AllCourseDetails.
        if (!sharedPreferences.getString("DEEPLINK_COURSE","").equalsIgnoreCase("")){
            if (sharedPreferences.getString("DEEPLINK_COURSE","").equalsIgnoreCase("English Bolo Bedhadak")){
                startActivity(new Intent(MainActivity.this, CourseDetails.class));
                prefsHelper.savePref("DEEPLINK_COURSE","");
                prefsHelper.savePref("refer_code","");
            }else {
                prefsHelper.savePref("PaidCourseName",sharedPreferences.getString("DEEPLINK_COURSE",""));
                prefsHelper.savePref("PaidCourseLaungauge","HINDI");
                startActivity(new Intent(MainActivity.this, AllCourseDetails.class));
            }
        }
        // Any non-empty stored referrer number opens the Ask and Win home on every creation of
        // this screen.
        if (!sharedPreferences.getString("ASKANDWINREFERNUMBER","").equalsIgnoreCase("")
        && sharedPreferences.getString("ASKANDWINREFERNUMBER","")!=null){
            startActivity(new Intent(MainActivity.this, AskAndWinQuizHome.class));
        }
        // Seeds the connection gate from the receiver's static check; onResume reads it again.
        isConnected = ConnectivityReceiver.isConnected();
        coupon_recycler.setHasFixedSize(true);
        final LinearLayoutManager linearLayoutManage = new LinearLayoutManager(this);
        linearLayoutManage.setOrientation(LinearLayoutManager.HORIZONTAL);
        final LinearLayoutManager linearLayoutManage1 = new LinearLayoutManager(this);
        linearLayoutManage1.setOrientation(LinearLayoutManager.HORIZONTAL);
        final LinearLayoutManager linearLayoutManage2 = new LinearLayoutManager(this);
        linearLayoutManage2.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Coupons and upcoming courses scroll horizontally, each with its own layout manager.
        coupon_recycler.setLayoutManager(linearLayoutManage);
        upcoming_course_recycler.setLayoutManager(linearLayoutManage2);
        upcoming_course_recycler.setHasFixedSize(true);
        // These requests are enqueued together and their callbacks can arrive in any order. Each
        // one touches only its own views or keys, except that several of them turn on different
        // items of the drawer menu.
        getPoint();
        getYboList();
        getCoupon();
        getTestimonial();
        getTest();
        getsliderCourse();
        getCouponcheck();
        induction_option();
        noidaCertificate();
        adminAccess();
        getUpcomimgCourse();
        AppPopUp();
        today_class();
        // The badge stays hidden until getnotificationcount counts unread items.
        notification_txt_count.setVisibility(View.GONE);
        getnotificationcount();

        // Retrofit on Android delivers callbacks on the main thread after onCreate returns, so
        // timer is already built when getsliderCourse's callback schedules on it, even though that
        // request was enqueued earlier.
        timer = new Timer();
        timer1 = new Timer();
        timer2 = new Timer();

        // A VM policy built with no detections, set together with a permitAll thread policy, means
        // StrictMode never flags disk or network work on the main thread of this process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // Replaces the listener set on career_test earlier, so taps on it are handled here and the
        // career_test case in onClick is not reached.
        career_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(new AlphaAnimation(1F, 0.8f));
                if (isConnected)
                    startActivity(new Intent(MainActivity.this, CareerTestIntroActivity.class));
                else
                    internet();
            }
        });

        // Shows only the first word of the stored name, with its first letter in upper case and
        // the rest in lower case. For example "aB cD" becomes "Hi Ab". Leading whitespace is
        // trimmed first; an empty stored name gives an empty first word, shown as "Hi ".
        String nameFromLoappCompat = sharedPreferences.getString("name", "");
        String nameSplit = nameFromLoappCompat.trim().split("\\s+")[0];
        String nameLast = nameSplit.isEmpty() ? nameSplit : nameSplit.substring(0, 1).toUpperCase() + nameSplit.substring(1).toLowerCase();
        name_user.setText("Hi " + nameLast);
        // Logs a visit of the home page through the shared tracker on each creation.
        Sharedata.getInstance().track_user("Home Page", "", "Visit", "");

        // The smart popup request goes out last; its card only appears five seconds after its
        // image loads.
        getSmartPopUp();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        notification_txt_count.setVisibility(View.GONE);
        if (!sharedPreferences.getString("QUIZ_HINT","").equalsIgnoreCase("")){
            if (sharedPreferences.getString("QUIZ_HINT","").equalsIgnoreCase("yes")){
                prefsHelper.savePref("QUIZ_HINT","");
                sharedPreferences.edit().putString("QUIZ_MOBILE",sharedPreferences.getString("mobile_number_key","")).apply();
                startActivity(new Intent(MainActivity.this, QuizPage.class).putExtra("quizfrom","refer"));
            }
        }
        getnotificationcount();
    }

    @Override
    public void onBackPressed() {
        // Exits only on the second press. A first press, or one after onStop has reset count,
        // shows the popup and does not leave the screen.
        if (count == 2) {
            super.onBackPressed();
        } else {
            count++;
            dialogShow();
        }

    }

    /**
     * Fetches one smart popup for the user. When status is "true", the fields of the first item
     * are captured as finals for the click handler, and the card is animated in after its image
     * loads. A missing body, null status or empty list throws inside the try and leaves the card
     * hidden.
     */
    private void getSmartPopUp() {
        Gson gson1 = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit1 = new Retrofit.Builder()
                .baseUrl("https://learning-app.example/")
                .addConverterFactory(GsonConverterFactory.create(gson1))
                .build();
        Api api1 = retrofit1.create(Api.class);
        Call<SmartPopUpPojo> call1 = api1.smartpopup("" + prefsHelper.getPref("mobile_number_key"));
        call1.enqueue(new Callback<SmartPopUpPojo>() {
            @Override
            public void onResponse(Call<SmartPopUpPojo> call, Response<SmartPopUpPojo> response) {
                try {
                    if (response.body().getStatus().equalsIgnoreCase("true")) {
                        response.body().getResponse().get(0).getImage();
                        String name = response.body().getResponse().get(0).getName();
                        String click = response.body().getResponse().get(0).getClick();
                        String page_name = response.body().getResponse().get(0).getRedirect();
                        String type = response.body().getResponse().get(0).getType();
                        String language = response.body().getResponse().get(0).getLanguage();
                        String coupon = response.body().getCouponcode();
                        String discount = response.body().getDiscount_percentage();
                        // The cross only hides the card; nothing is sent back to the server.
                        cross.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                card_smart_popup.setVisibility(View.GONE);
                            }
                        });

                        Picasso.with(MainActivity.this).load(response.body().getResponse().get(0).getImage()).into(image_popup, new com.squareup.picasso.Callback() {
                            @Override
                            public void onSuccess() {
                                // The animation is skipped when the image finishes loading while
                                // the activity is finishing.
                                if (!isFinishing()) {
                                    makeSquare();
                                }
                            }

                            @Override
                            public void onError() {

                            }
                        });
                        image_popup.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                v.startAnimation(new AlphaAnimation(1F, 0.8f));
                                // Also closes the back-press popup in case it is open on top of
                                // this card.
                                dialog1.dismiss();
                                // A click value other than "1" makes the image inert. Type "0"
                                // opens a course (getFee for the fixed English course,
                                // getCourseDetails for any other name), "1" opens page_name as a
                                // URL, "2" shares a referral link, and any other type treats
                                // page_name as an activity class name.
                                if (click.equalsIgnoreCase("1")) {
                                    if (type.equalsIgnoreCase("0")) {
                                        if (name.equalsIgnoreCase("English Bolo Bedhadak")) {
                                            getFee();
                                        } else {
                                            getCourseDetails(name, language);
                                        }
                                    } else if (type.equalsIgnoreCase("1")) {
                                        Intent viewIntent =
                                                new Intent("android.intent.action.VIEW",
                                                        Uri.parse(page_name));
                                        startActivity(viewIntent);
                                    } else if (type.equalsIgnoreCase("2")) {
                                        shareShortDynamicLink(coupon, discount);
                                    } else {
                                        try {
                                            // The class name comes from the server. An unknown
                                            // name is only logged, and nothing opens.
                                            Class<?> c = Class.forName(page_name);
                                            startActivity(new Intent(MainActivity.this, c));
                                        } catch (ClassNotFoundException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                            }
                        });
                    } else {
                        if (response.body().getStatus().equalsIgnoreCase("false")) {

                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<SmartPopUpPojo> call, Throwable t) {

            }
        });

    }

    /**
     * Does nothing until AppPopUp has stored an image. The dialog opens only after Picasso loads
     * that image and only if the activity is not finishing; a failed load shows nothing, but count
     * has already moved to 2, so the next back press exits.
     */
    public void dialogShow() {
        if (!backimage.equalsIgnoreCase("")) {
            Picasso.with(MainActivity.this).load(backimage).into(imageback, new com.squareup.picasso.Callback() {
                @Override
                public void onSuccess() {
                    if (!isFinishing())
                        dialog1.show();
                }

                @Override
                public void onError() {

                }
            });
            ImageView cross_image = dialog1.findViewById(R.id.cross_image);
            // The listeners are set again on each back press and replace the ones set before. Type
            // "app" starts the activity named by pageUrl, "youtube" opens pageUrl as a URL, and
            // any other type just closes the dialog.
            imageback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog1.dismiss();
                    if (Type.equalsIgnoreCase("app")) {
                        try {
                            Class<?> c = Class.forName(pageUrl);
                            startActivity(new Intent(MainActivity.this, c));
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                    } else if (Type.equalsIgnoreCase("youtube")) {
                        Intent viewIntent =
                                new Intent("android.intent.action.VIEW",
                                        Uri.parse(pageUrl));
                        startActivity(viewIntent);
                    }
                }
            });
            cross_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog1.dismiss();
                }
            });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);

        // Associate searchable configuration with the SearchView
        final MenuItem searchItem = menu.findItem(R.id.action_search);
        // The menu may have no search item, and then the SearchView setup below is skipped.
        if (searchItem != null) {
            searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
            // Returning true tells SearchView the close has been handled, so its default
            // clear-and-collapse behaviour does not run.
            searchView.setOnCloseListener(new SearchView.OnCloseListener() {
                @Override
                public boolean onClose() {
                    return true;
                }
            });
            searchView.setOnSearchClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }

            });

            // search_src_text and search_plate are appcompat's own ids for the text field and its
            // background inside SearchView.
            EditText txtSearch = ((EditText) searchView.findViewById(androidx.appcompat.R.id.search_src_text));
            txtSearch.setHint("Search");


            searchView.findViewById(androidx.appcompat.R.id.search_plate).setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
            // The list is filtered on every keystroke as well as on submit. Returning false lets
            // SearchView go on with its default handling, which on submit uses the searchable info
            // set below.
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    Toast.makeText(MainActivity.this, query, Toast.LENGTH_SHORT).show();
                    filter(query);
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    filter(newText);
                    return false;
                }

            });

            SearchManager searchManager =
                    (SearchManager) getSystemService(Context.SEARCH_SERVICE);
            searchView.setSearchableInfo(
                    searchManager.getSearchableInfo(getComponentName()));
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_search) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_home) {
        } else if (id == R.id.nav_dashboard) {
            if (isConnected) {
                startActivity(new Intent(MainActivity.this, UserDashboard.class));
            } else {
                internet();
            }
        } else if (id == R.id.nav_trainer) {
            if (isConnected) {
                startActivity(new Intent(MainActivity.this, TrainerRegister.class));
            } else {
                internet();
            }
        } else if (id == R.id.nav_trainer_dashboard) {
            if (isConnected) {
                startActivity(new Intent(MainActivity.this, TrainerDashboard.class).putExtra("mobile", "" + prefsHelper.getPref("mobile_number_key")));
            } else {
                internet();
            }
        } else if (id == R.id.nav_challange) {

        } else if (id == R.id.nav_course) {
            if (isConnected) {
                startActivity(new Intent(MainActivity.this, AllCourseDashboard.class));
            } else {
                internet();
            }
        } else if (id == R.id.nav_customerlist) {
            if (isConnected) {
                startActivity(new Intent(MainActivity.this, ChatCustomerList.class));
            } else {
                internet();
            }
        } else if (id == R.id.nav_counselorlist) {
            if (isConnected) {
                startActivity(new Intent(MainActivity.this, CounselorList.class));
            } else {
                internet();
            }
        } else if (id == R.id.nav_query) {
            openWhatsApp();
        } else if (id == R.id.nav_connect) {
            if (isConnected) {
                startActivity(new Intent(MainActivity.this, LetConnect.class));
            } else {
                internet();
            }
        } else if (id == R.id.nav_mission) {
            if (isConnected) {
                startActivity(new Intent(MainActivity.this, MissionAndVision.class));
            } else {
                internet();
            }
        } else if (id == R.id.nav_about) {
            if (isConnected) {
                startActivity(new Intent(MainActivity.this, AboutBelroria.class));
            } else {
                internet();
            }
        } else if (id == R.id.nav_policy) {
            if (isConnected) {
                startActivity(new Intent(MainActivity.this, TermandConditions.class));
            } else {
                internet();
            }
        } else if (id == R.id.nav_induction) {
            if (isConnected) {
                startActivity(new Intent(MainActivity.this, InductionList.class));
            } else {
                internet();
            }

        } else if (id == R.id.nav_jobs) {
            if (isConnected) {
                startActivity(new Intent(MainActivity.this, JobHomePage.class));
            } else {
                internet();
            }
        } else if (id == R.id.nav_distributor) {
            if (isConnected) {
                startActivity(new Intent(MainActivity.this, DistributorDashboard.class));
            } else {
                internet();
            }
        } else if (id == R.id.nav_noida) {
            // video_url is null until noidaCertificate stores it; that same call makes this entry
            // visible.
            startActivity(new Intent(MainActivity.this, ListViewMultiChartActivity.class).putExtra("video_url", video_url));
        } else if (id == R.id.nav_tso) {
            if (isConnected) {
                startActivity(new Intent(MainActivity.this, TSODashboard.class));
            } else {
                internet();
            }
        } else if (id == R.id.nav_distributor_admin) {
            if (isConnected) {
                startActivity(new Intent(MainActivity.this, AdminDashboard.class));
            } else {
                internet();
            }
        } else if (id == R.id.nav_anw_admin) {
            if (isConnected) {
                startActivity(new Intent(MainActivity.this, AskAndWinAdmin.class));
            } else {
                internet();
            }
        } else if (id == R.id.nav_caller_dashboard) {
            if (isConnected) {
                // The caller dashboard reads the caller number from Caller_NUMBER, so the user's
                // own mobile is copied there first.
                prefsHelper.savePref("Caller_NUMBER", "" + prefsHelper.getPref("mobile_number_key"));
                startActivity(new Intent(MainActivity.this, CallerDashboard.class));
            } else {
                internet();
            }
        } else if (id == R.id.nav_quiz) {
            if (isConnected) {
                startActivity(new Intent(MainActivity.this, QuizUserDashboard.class));
            } else {
                internet();
            }
        } else if (id == R.id.nav_pd_registration) {
            if (isConnected) {
                startActivity(new Intent(MainActivity.this, PdRegister.class));
            } else {
                internet();
            }
        } else if (id == R.id.nav_quiz_registration) {
            if (isConnected) {
                // The quiz competition dashboard is always opened with EXAMID "1".
                prefsHelper.savePref("EXAMID", "1");
                startActivity(new Intent(MainActivity.this, QuizCompetationDashboard.class));
            } else {
                internet();
            }
        } else if (id == R.id.nav_quiz_start) {
            if (isConnected) {
                startActivity(new Intent(MainActivity.this, QuizCompetitionInstruction.class).putExtra("quiz", "GS Competition"));
            } else {
                internet();
            }
        } else if (id == R.id.nav_refer) {
            if (isConnected) {
                startActivity(new Intent(MainActivity.this, ReferDashboard.class));
            } else {
                internet();
            }
        } else if (id == R.id.nav_logout) {
            // Clears only the "skillingyou" file; the "skillingyounew" file keeps its device_id.
            sharedPreferences.edit().clear().apply();
            startActivity(new Intent(MainActivity.this, GetStarted.class));
            finish();
        } else if (id == R.id.nav_rate) {
            showRateApp();
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Opens the store listing through an https URL, which the store app or a browser can handle.
     */
    public void showRateApp() {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=belroria.com.skillingyou"));
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chat_linear:
                startActivity(new Intent(MainActivity.this, ChatBotCustomActivity.class).
                        putExtra("from", "main"));
                break;
            case R.id.profile_linear:
                startActivity(new Intent(MainActivity.this, UserDashboard.class));
                break;
            case R.id.add_to_cart:
                if (isConnected)
                    startActivity(new Intent(MainActivity.this, AllPaidOrderSummary.class));
                else
                    internet();
                break;
            case R.id.whatsapp_linear:
                Intent viewIntent =
                        new Intent("android.intent.action.VIEW",
                                Uri.parse(""+link));
                startActivity(viewIntent);
                break;
            case R.id.jobs_linear:
                if (isConnected)
                    startActivity(new Intent(MainActivity.this, JobHomePage.class));
                else
                    internet();
                break;
            case R.id.career_test:
                if (isConnected)
                    startActivity(new Intent(MainActivity.this, CareerTestIntroActivity.class));
                else
                    internet();
                break;
            case R.id.self_analysis:
                if (isConnected)
                    startActivity(new Intent(MainActivity.this, LetConnect.class));
                else
                    internet();
                break;
            case R.id.quiz_challenge:
                if (isConnected)
                    startActivity(new Intent(MainActivity.this, QuizGameHome.class));
                else
                    internet();
                break;
            case R.id.video_linear:
                if (isConnected)
                    startActivity(new Intent(MainActivity.this, MyCourseDashboard.class));
                else
                    internet();
                break;
            case R.id.ask_win_quiz:
                if (isConnected)
                    startActivity(new Intent(MainActivity.this, AskAndWinQuizHome.class));
                else
                    internet();
                break;
            case R.id.english_quiz:
                if (isConnected){
                    startActivity(new Intent(MainActivity.this, EnglishQuizInstruction.class));}
                else
                    internet();
                break;
            case R.id.english_card:
                // With Payment_done "yes", each branch below opens EnglishSpeakingCourse, whether
                // the stored date is empty, past, future or unparseable. Without it, getFee asks
                // the server and records the payment flag when a purchase is found.
                if (isConnected) {
                    prefsHelper.savePref("PaidCourseName", "English Bolo Bedhadak");
                    if (sharedPreferences.getString(Sharedata.Payment_done, "").equalsIgnoreCase("yes")) {
                        if (sharedPreferences.getString("course_introduction_date", "").equalsIgnoreCase("")) {
                            startActivity(new Intent(MainActivity.this, EnglishSpeakingCourse.class));
                        } else {
                            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                            Date strDate = null;
                            try {
                                strDate = dateFormat.parse(sharedPreferences.getString("course_introduction_date", ""));
                                if (System.currentTimeMillis() > strDate.getTime()) {
                                    startActivity(new Intent(MainActivity.this, EnglishSpeakingCourse.class));
                                } else {
                                    startActivity(new Intent(MainActivity.this, EnglishSpeakingCourse.class));
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                                startActivity(new Intent(MainActivity.this, EnglishSpeakingCourse.class));
                            }
                        }
                    } else {
                        getFee();
                    }
                }else {
                    internet();
                }
                break;
            case R.id.invite_linear:
                if (isConnected)
                    startActivity(new Intent(MainActivity.this, ReferDashboard.class));
                else
                    internet();
                break;
            case R.id.quiz_game:
                if (isConnected)
                    startActivity(new Intent(MainActivity.this, PadhoKheloJeetoHome.class));
                else
                    internet();
                break;
            case R.id.card_english:
                if (isConnected){
                    prefsHelper.savePref("PaidCourseName", "English Bolo Bedhadak");
                    startActivity(new Intent(MainActivity.this, EnglishSpeakingCourse.class));
                }else {
                    internet();
                }
                break;
            case R.id.card_word:
                // TodayType tells GovtPrepDashBoard which tab to show: "mocktest" here,
                // "current_affairs" for card_affairs.
                prefsHelper.savePref(Sharedata.TodayType,"mocktest");
                startActivity(new Intent(MainActivity.this, GovtPrepDashBoard.class));
                break;
            case R.id.card_affairs:
                prefsHelper.savePref(Sharedata.TodayType,"current_affairs");
                startActivity(new Intent(MainActivity.this, GovtPrepDashBoard.class));
                break;
            case R.id.refer:
                // The extras are fixed placeholder keys, not values looked up from a course.
                if (isConnected)
                    startActivity(new Intent(MainActivity.this, ReferDashboard.class).
                            putExtra("invite_desc","invite_desc").
                            putExtra("course_image","test_series_image").
                            putExtra("course_name","test_series_name_str"));
                else
                    internet();
                break;
            case R.id.practice_with_ai:
                Intent intent = new Intent(MainActivity.this, MyFlutterActivity.class);
                // The Flutter screen gets the stored mobile as its initial route; a missing value
                // turns into "null" through the string concatenation.
                intent.putExtra("initialRoute", "" + prefsHelper.getPref("mobile_number_key"));
                startActivity(intent);
                break;
            case R.id.call_us:
                // ACTION_DIAL only fills in the dialer, so no call permission is needed.
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:+919000000000"));
                startActivity(callIntent);
                break;
            case R.id.live_linear:
                startActivity(new Intent(MainActivity.this, LiveListActivity.class));
                break;
            case R.id.closed:
                card_app_update.setVisibility(View.GONE);
                break;
            case R.id.view_all_testimonial:
                startActivity(new Intent(MainActivity.this, TestimonialVideoListActivity.class));
                break;
            // The drawer header image and the profile image share the same destination.
            case R.id.nav_image:
            case R.id.profile_image:
                startActivity(new Intent(MainActivity.this, UserProfile.class));
                break;
            case R.id.my_courses:
                startActivity(new Intent(MainActivity.this, MyCourseDashboard.class));
                break;
            case R.id.notification:
                startActivity(new Intent(MainActivity.this, NotificationNew.class));
                break;
            case R.id.view_all_upcoming_course:
                startActivity(new Intent(MainActivity.this, UpcomingCourseActivity.class));
                break;
            case R.id.community_linear:
                 // viewIntent was declared in the whatsapp_linear case; the cases of one switch
                 // share a single scope, so this line assigns that same variable.
                 viewIntent =
                        new Intent("android.intent.action.VIEW",
                                Uri.parse("https://t.me/example_channel/"));
                startActivity(viewIntent);
                break;
            case R.id.coin_linear:
                startActivity(new Intent(MainActivity.this, SkillyCoinsDashboard.class));
                break;
            case R.id.all_courses:
                startActivity(new Intent(MainActivity.this, AllCourseDashboard.class));
                break;
        }
    }

    /**
     * Opens a chat with a fixed number through WhatsApp's public send URL. String.format gets no
     * format arguments and the URL holds no format specifiers, so it comes back unchanged; if no
     * app can open it, startActivity throws and a toast is shown instead.
     */
    public void openWhatsApp() {
        String smsNumber = "919000000001"; //without '+'
        PackageManager packageManager = this.getPackageManager();
        Intent i = new Intent(Intent.ACTION_VIEW);

        try {
            i.setData(Uri.parse(String.format("https://api.whatsapp.com/send?phone=" + smsNumber)));
            this.startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "it may be you dont have whats app", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Audio is requested only while it is not granted. A Bluetooth permission is requested on
     * every call, BLUETOOTH_ADMIN from Android 12 (API 31) and BLUETOOTH below it.
     */
    public void permission() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.RECORD_AUDIO},
                    REQUEST_RECORD_AUDIO);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.BLUETOOTH_ADMIN},
                    REQUEST_RECORD_AUDIO);
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.BLUETOOTH},
                    REQUEST_RECORD_AUDIO);
        }
    }

    /**
     * Loads the user's points with 30-second timeouts. Only count "0" is acted on; the values are
     * stored as strings, so a null field is saved as "null", and link is replaced with whatever
     * link the server sends.
     */
    public void getPoint() {
        OkHttpClient okClient = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning-app.example/")
                .client(okClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api = retrofit.create(Api.class);
        Call<GetPointPojo> call = api.getpoint((String) prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new Callback<GetPointPojo>() {
            @Override
            public void onResponse(Call<GetPointPojo> call, Response<GetPointPojo> response) {
                if (response.body() != null && response.body().getCount() != null && response.body().getCount().equalsIgnoreCase("0")) {
                    prefsHelper.savePref(Sharedata.maxcashused, "" + response.body().getMaxcashused());
                    prefsHelper.savePref(Sharedata.cashequalpoint, "" + response.body().getPoints());
                    prefsHelper.savePref(Sharedata.totalpoint, "" + response.body().getTotalpoints());
                    link = response.body().getLink();
                }

            }

            @Override
            public void onFailure(Call<GetPointPojo> call, Throwable t) {

            }
        });
    }

    /**
     * A full-screen dialog that cannot be dismissed by tapping outside it. Cancel and back both
     * just close it.
     */
    public void termConditionShow() {
        final Dialog dialog = new Dialog(MainActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.question_term_condition);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        dialog.show();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);

        View cancel_image = dialog.findViewById(R.id.cancel1);
        cancel_image.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                v.startAnimation(new AlphaAnimation(1F, 0.8f));
                dialog.dismiss();


            }
        });
        View btn_back = dialog.findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        View submit_btn = dialog.findViewById(R.id.submit1);

        submit_btn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // The psychometric master table is emptied before Question opens, so the new
                // question screen starts without old rows.
                AppDatabase db = AppDatabase.getAppDatabase(getApplicationContext());
                db.userDao().psychometricmasternukeTable();

                v.startAnimation(new AlphaAnimation(1F, 0.8f));
                startActivity(new Intent(MainActivity.this, Question.class));
                dialog.dismiss();

            }
        });


    }

    /**
     * Asks for the career test language. Each radio click clears the other radio, so at most one
     * stays checked; submitting with neither checked only shows a toast.
     */
    public void selectlanguage() {
        final Dialog dialog = new Dialog(MainActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.select_language_layout);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        RadioButton english_radio = dialog.findViewById(R.id.english_radio);
        RadioButton hindi_radio = dialog.findViewById(R.id.hindi_radio);

        dialog.show();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);

        hindi_radio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                view.startAnimation(new AlphaAnimation(1F, 0.8f));
                english_radio.setChecked(false);
                hindi_radio.setChecked(true);
            }
        });
        english_radio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(new AlphaAnimation(1F, 0.8f));

                hindi_radio.setChecked(false);
                english_radio.setChecked(true);
            }
        });

        View btn_cancel = dialog.findViewById(R.id.cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                v.startAnimation(new AlphaAnimation(1F, 0.8f));
                dialog.dismiss();
            }
        });
        View submit_btn = dialog.findViewById(R.id.submit);
        submit_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                v.startAnimation(new AlphaAnimation(1F, 0.8f));
                // English shows the terms dialog on this screen and at once starts
                // CareerTestIntroActivity. Hindi empties the psychometric table itself and then
                // starts the same screen.
                if (english_radio.isChecked()) {
                    dialog.dismiss();
                    termConditionShow();
                    startActivity(new Intent(MainActivity.this, CareerTestIntroActivity.class));
                } else if (hindi_radio.isChecked()) {
                    AppDatabase db = AppDatabase.getAppDatabase(getApplicationContext());
                    db.userDao().psychometricmasternukeTable();
                    startActivity(new Intent(MainActivity.this, CareerTestIntroActivity.class));
                    dialog.dismiss();
                } else {
                    Toast.makeText(MainActivity.this, "Please select language first", Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    @Override
    protected void onResume() {
        Sharedata.getInstance().setConnectivityListener(this);
        super.onResume();
        check_update();
        getCart();

        String image = sharedPreferences.getString("profile", "");
        isConnected = ConnectivityReceiver.isConnected();
        if (image.equalsIgnoreCase("")) {
            login(sharedPreferences.getString("mobile_number_key", ""));
        }
        // A stored EnglishTestDone hides the English quiz banner, whatever value it holds.
        if (prefsHelper.getPref("EnglishTestDone") != null){
            english_quiz.setVisibility(View.GONE);
        }

        checkConnection();
    }

    /**
     * Looks up the profile image for the given mobile. The image is stored only when the first
     * entry has code "success" and a non-empty image, and commit writes it at once, so the next
     * onResume skips this lookup.
     */
    private void login(String username) {
        OkHttpClient okClient = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning-app.example/")
                .addConverterFactory(GsonConverterFactory.create()).client(okClient)
                .build();
        Api api = retrofit.create(Api.class);
        Call<List<ImagePojo>> call = api.profile_image(username);
        call.enqueue(new Callback<List<ImagePojo>>() {
            @Override
            public void onResponse(Call<List<ImagePojo>> call, Response<List<ImagePojo>> response) {
                List<ImagePojo> mList = response.body();
                if (mList == null || mList.isEmpty()) {
                    return;
                }
                String code = mList.get(0).getCode();
                String image = mList.get(0).getImage();

                if (code.equals("success")) {
                    if (image != null && !image.equals("")) {
                        sharedPreferences.edit().putString("profile", image).commit();
                    }
                }


            }

            @Override
            public void onFailure(Call<List<ImagePojo>> call, Throwable t) {


            }
        });
    }

    /**
     * Runs on the Timer's own thread, so the page change is posted to the UI thread. With three
     * slides the pages go 0, 1, 2 and then back to 0; with an empty list, size minus one is -1 and
     * the pager is reset to 0 on every tick.
     */
    private class SliderTimer1 extends TimerTask {

        @Override
        public void run() {
            MainActivity.this.runOnUiThread(new Runnable() {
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

    @Override
    public void onNetworkConnectionChanged(boolean isConnecte) {
        isConnected = isConnecte;
    }


    /**
     * Builds a new dialog on each call. Retry only closes it and reads the connection state again;
     * the user has to tap the original card again to go on.
     */
    private void internet() {
        connectioninfo = new Dialog(MainActivity.this);
        connectioninfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        connectioninfo.setContentView(R.layout.no_connection);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = connectioninfo.getWindow();
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        if (!isFinishing())
            connectioninfo.show();
        connectioninfo.setCancelable(false);
        connectioninfo.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(new AlphaAnimation(1F, 0.8f));
                connectioninfo.dismiss();
                isConnected = ConnectivityReceiver.isConnected();
            }
        });
    }

    @Override
    public void onClick(UpcomingHomeLiveModel mList, String livenow) {
        if (mList.getLiveType().equalsIgnoreCase("open")) {
            if (livenow.equalsIgnoreCase("yes")) {
                getLive(mList.getId(), mList.getLiveType(), mList.getCoursename(), mList.getLive_platform(), mList.getLive_page());
            }
        } else {
            if (livenow.equalsIgnoreCase("yes")) {
                getLive(mList.getId(), mList.getLiveType(), mList.getCoursename(), mList.getLive_platform(), mList.getLive_page());
            } else {
                liveRegiasterShow(mList.getCoursename(), mList.getDate(), mList.getId(), mList.getSpeakerName());
            }
        }
    }

    /**
     * The local dialog1 shadows the back-press popup field. Name and mobile are prefilled from
     * prefs, and a missing pref shows as "null"; the heading inserts course_name into a fixed
     * message.
     */
    public void liveRegiasterShow(String course_name, String date, String id, String speaker_name) {
        final Dialog dialog1 = new Dialog(MainActivity.this, R.style.TransparentDialog);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.live_register_popup);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog1.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog1.show();
        dialog1.setCancelable(true);
        TextView heading = dialog1.findViewById(R.id.heading);
        ImageView cross_image = dialog1.findViewById(R.id.cross_image);
        cross_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog1.dismiss();
            }
        });

        final EditText name = dialog1.findViewById(R.id.name);
        name.setText("" + prefsHelper.getPref("name"));
        final EditText mobile = dialog1.findViewById(R.id.mobile);
        mobile.setText("" + prefsHelper.getPref("mobile_number_key"));
        heading.setText("\u0905\u0917\u0930 \u0906\u092a\u0915\u0947 \u092a\u093e\u0938 " + course_name + " \u0938\u0947 \u091c\u0941\u095c\u093e \u0915\u094b\u0908 \u0938\u0935\u093e\u0932 \u0939\u0948 \u0924\u094b, \u0915\u092e\u0947\u0902\u091f \u092c\u0949\u0915\u094d\u0938 \u092e\u0947\u0902 \u0932\u093f\u0916\u093f\u090f, \u0939\u092e\u093e\u0930\u0947 \u091f\u094d\u0930\u0947\u0928\u0930 \u0906\u092a\u0915\u0947 \u0938\u0935\u093e\u0932 \u0915\u093e \u091c\u0935\u093e\u092c \u0905\u092a\u0928\u0947 \u0932\u093e\u0907\u0935 \u0938\u0947\u0936\u0928 \u092e\u0947\u0902 \u0926\u0947\u0902\u0917\u0947.");
        Button submit = dialog1.findViewById(R.id.submit);
        final EditText problem_edit = dialog1.findViewById(R.id.problem_edit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(new AlphaAnimation(1F, 0.8f));
                // Name is checked first, then mobile, both after trimming. The question text is
                // sent untrimmed and may be empty.
                if (name.getText().toString().trim().equalsIgnoreCase("")) {
                    name.setError("Please enter name");
                }
                else if (mobile.getText().toString().trim().equalsIgnoreCase("")) {
                    mobile.setError("Please enter mobile number");
                } else {

                    // The dialog is passed along so liveRegister can close it only after the
                    // server accepts the registration.
                    liveRegister(dialog1, course_name, date, id, speaker_name, name.getText().toString().trim(), mobile.getText().toString().trim(), problem_edit.getText().toString());
                }
            }
        });
    }

    @Override
    public void onView(String view) {
        Log.d("quiz_video_url","3");
        top_slider_linear.setVisibility(View.VISIBLE);
    }

    /**
     * Matching is case-insensitive and looks for a substring of the name. For example, the text
     * "ENG" keeps a module named "Basic English"; an empty text keeps every module, since any
     * string contains "".
     */
    private void filter(String text) {
        //new array list that will hold the filtered data
        ArrayList<FreeModuleModel> filterdNames = new ArrayList<>();

        //looping through existing elements
        for (FreeModuleModel s : free_module1) {
            //if the existing elements contains the search input
            if (s.getName().toLowerCase().contains(text.toLowerCase())) {
                //adding the element to filtered list
                filterdNames.add(s);
            }
        }

        //calling a method of the adapter class and passing the filtered list
        free_module_adapter.filterList(filterdNames);
    }

    @Override
    public void onYboClick(String exam_name) {
        quizAccess(exam_name);
    }

    /**
     * Builds a fresh offer dialog that opens only after its image loads. Its local dialog1 and
     * imageback shadow the fields of the same name.
     */
    public void offersShow(final String image, final String name, final String click, final String page_name, final String type, String id) {
        final Dialog dialog1 = new Dialog(MainActivity.this);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.offers_popup);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog1.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        final ImageView imageback = dialog1.findViewById(R.id.imageView);
        Picasso.with(MainActivity.this).load(image).into(imageback, new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {
                if (!isFinishing())
                    dialog1.show();
            }

            @Override
            public void onError() {

            }
        });

        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog1.setCancelable(true);
        View cancel_image = dialog1.findViewById(R.id.cross);
        cancel_image.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                v.startAnimation(new AlphaAnimation(1F, 0.8f));
                dialog1.dismiss();

            }
        });

        imageback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(new AlphaAnimation(1F, 0.8f));
                dialog1.dismiss();
                // Only a click value of "yes" acts. "live" calls getLiveClick with the offer id,
                // "course" stores the name and opens CourseDetails for the fixed English course or
                // AllCourseDetails otherwise, "quiz" and "testseries" start the activity named by
                // page_name, "youtube" opens page_name as a URL, and any other type just closes
                // the dialog.
                if (click.equalsIgnoreCase("yes")) {
                    if (type.equalsIgnoreCase("live")) {
                        getLiveClick(id, name);
                    } else if (type.equalsIgnoreCase("course")) {
                        if (name.equalsIgnoreCase("English Bolo Bedhadak")) {
                            prefsHelper.savePref("PaidCourseName", name);
                            startActivity(new Intent(MainActivity.this, CourseDetails.class));

                        } else {
                            prefsHelper.savePref("PaidCourseName", name);
                            startActivity(new Intent(MainActivity.this, AllCourseDetails.class));
                        }
                    } else if (type.equalsIgnoreCase("quiz")) {
                        try {
                            Class<?> c = Class.forName(page_name);
                            startActivity(new Intent(MainActivity.this, c));
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                    } else if (type.equalsIgnoreCase("testseries")) {
                        try {
                            Class<?> c = Class.forName(page_name);
                            startActivity(new Intent(MainActivity.this, c));
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                    } else if (type.equalsIgnoreCase("youtube")) {
                        Intent viewIntent =
                                new Intent("android.intent.action.VIEW",
                                        Uri.parse(page_name));
                        startActivity(viewIntent);
                    }
                }
            }
        });
    }

    /**
     * Shows today's class card when the day-wise video list for the user has at least one entry;
     * only the first entry is used. The thumbnail URL is the fixed thumbnail folder plus the
     * thumbnail file name from the reply.
     */
    private void today_class() {
        Gson gson1 = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit1 = new Retrofit.Builder()
                .baseUrl("https://learning-app.example/")
                .addConverterFactory(GsonConverterFactory.create(gson1))
                .build();
        Api api1 = retrofit1.create(Api.class);
        Call<English_Pojo> call1 = api1.english_play_video_daywise((String) prefsHelper.getPref("mobile_number_key"));
        call1.enqueue(new Callback<English_Pojo>() {
            @Override
            public void onResponse(Call<English_Pojo> call, final Response<English_Pojo> response) {

                try {

                    if (response.body().getResponse().size() > 0) {
                        today_class_linear.setVisibility(View.VISIBLE);
                        Picasso.with(MainActivity.this).load("https://learning-app.example/app/courseimage/thumbnail/" + response.body().getResponse().get(0).getThumbnail()).placeholder(R.drawable.image_placeholder1).into(thumbnail);
                        thumbnail.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                sharedPreferences.edit().putString("Day_and_video_number", response.body().getResponse().get(0).getDay()).apply();
                                // A video name containing "Test" (case-sensitive) opens the test
                                // instructions. The prefs are written just after startActivity,
                                // and apply updates the in-memory values at once, so the new
                                // screen still reads them when it is created after this handler
                                // returns.
                                if (response.body().getResponse().get(0).getVideo().contains("Test")) {
                                    startActivity(new Intent(MainActivity.this, CourseTestInstruction.class));
                                    sharedPreferences.edit().putString("day_txt", response.body().getResponse().get(0).getDay()).apply();
                                    sharedPreferences.edit().putString("question_txt", response.body().getResponse().get(0).getQuestion()).apply();
                                } else {
                                    Intent intent;
                                    // Player choice: problem "yes" with player_type "0" plays url
                                    // in ExoPlayer, problem "yes" with any other type plays
                                    // aws_url in ShowPreviewPlayerActivity, and any other problem
                                    // value plays url in ExoPlayer.
                                    if (response.body().getProblem().equalsIgnoreCase("yes")) {
                                        if (response.body().getPlayer_type().equalsIgnoreCase("0")) {
                                            intent = new Intent(MainActivity.this, ExoPlayer.class);
                                            intent.putExtra("code", response.body().getResponse().get(0).getUrl());
                                        } else {
                                            intent = new Intent(MainActivity.this, ShowPreviewPlayerActivity.class);
                                            intent.putExtra("code", response.body().getResponse().get(0).getAws_url());
                                        }
                                    } else {
                                        intent = new Intent(MainActivity.this, ExoPlayer.class);
                                        intent.putExtra("code", response.body().getResponse().get(0).getUrl());
                                    }
                                    intent.putExtra("about", response.body().getResponse().get(0).getDescription());
                                    intent.putExtra("name", response.body().getResponse().get(0).getName());
                                    intent.putExtra("uploaded", response.body().getResponse().get(0).getUploadedDate());
                                    intent.putExtra("speaker_name", response.body().getResponse().get(0).getSpeakerName());
                                    intent.putExtra("day", response.body().getResponse().get(0).getDay());
                                    intent.putExtra("useful", response.body().getResponse().get(0).getUseful());
                                    intent.putExtra("notes", response.body().getResponse().get(0).getNotes());
                                    // video_number is the reply's count field, and paid is always
                                    // "1" from this card.
                                    intent.putExtra("video_number", "" + response.body().getCount());
                                    intent.putExtra("paid", "1");
                                    sharedPreferences.edit().putString("PaidCourseName", "English Bolo Bedhadak").apply();
                                    sharedPreferences.edit().putString("day_txt", response.body().getResponse().get(0).getDay()).apply();
                                    sharedPreferences.edit().putString("question_txt", response.body().getResponse().get(0).getQuestion()).apply();
                                    startActivity(intent);
                                }

                            }
                        });


                    } else {
                        today_class_linear.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    Log.d("progressBar", "" + e.toString());
                }

            }

            @Override
            public void onFailure(Call<English_Pojo> call, Throwable t) {

            }
        });
    }

    /**
     * Loads the "PaidCourse" slider. Count "0" with items fills the pager and starts auto-advance,
     * "1" does nothing, and any other count shows a toast.
     */
    private void getsliderCourse() {
        Gson gson1 = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit1 = new Retrofit.Builder()
                .baseUrl("https://learning-app.example/")
                .addConverterFactory(GsonConverterFactory.create(gson1))
                .build();
        Api api1 = retrofit1.create(Api.class);
        Call<SliderHomePojo> call1 = api1.sliderhome("PaidCourse");
        call1.enqueue(new Callback<SliderHomePojo>() {
            @Override
            public void onResponse(Call<SliderHomePojo> call, final Response<SliderHomePojo> response) {
                try {
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        if (response.body().getResponse().size() > 0) {
                            top_array = response.body().getResponse();
                            // Loading the first image into image_test only decides whether the
                            // slider section appears; the pager itself gets its images from
                            // HomeSliderAdapter.
                            Picasso.with(MainActivity.this).load(top_array.get(0).getImage()).into(image_test, new com.squareup.picasso.Callback() {
                                @Override
                                public void onSuccess() {
                                    Log.d("quiz_video_url","1");
                                    top_slider_linear.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onError() {
                                    Log.d("quiz_video_url","2");
                                }
                            });

                            viewPager_top.setAdapter(new HomeSliderAdapter(MainActivity.this, response.body().getResponse(),MainActivity.this));
                            // If onDestroy has already cancelled timer, the scheduling below
                            // throws IllegalStateException, and the surrounding catch swallows it.
                            indicator_top.setupWithViewPager(viewPager_top, true);
                            // First advance after 4000 ms, then one every 6000 ms, on the timer
                            // field, which onDestroy cancels.
                            timer.scheduleAtFixedRate(new MainActivity.SliderTimer1(), 4000, 6000);
                        }
                    } else if (response.body().getCount().equalsIgnoreCase("1")) {
                    } else {
                        Toast.makeText(MainActivity.this, "Internal server error", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<SliderHomePojo> call, Throwable t) {

            }
        });
    }

    private void getTest() {
        Gson gson1 = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit1 = new Retrofit.Builder()
                .baseUrl("https://learning-app.example/")
                .addConverterFactory(GsonConverterFactory.create(gson1))
                .build();
        Api api1 = retrofit1.create(Api.class);
        // Despite the method name, this request fetches the offers popup for the user.
        Call<PopUpPojo> call1 = api1.offerspopup("" + prefsHelper.getPref("mobile_number_key"));
        call1.enqueue(new Callback<PopUpPojo>() {
            @Override
            public void onResponse(Call<PopUpPojo> call, final Response<PopUpPojo> response) {
                // Only the first offer is shown. Count "1" or an empty list means nothing to show,
                // and any other count shows a toast.
                if (response.body() == null) {
                    return;
                }
                if (response.body().getCount().equalsIgnoreCase("0")) {
                    if (!response.body().getResponse().isEmpty()) {
                        // The arguments follow offersShow's parameter order: image, name, click,
                        // page name, type and the id code.
                        offersShow(response.body().getResponse().get(0).getImage(), response.body().getResponse().get(0).getName(), response.body().getResponse().get(0).getClick(), response.body().getResponse().get(0).getPage_name(), response.body().getResponse().get(0).getType(), response.body().getResponse().get(0).getId_code());
                    }
                } else if (response.body().getCount().equalsIgnoreCase("1")) {

                } else {
                    Toast.makeText(MainActivity.this, "Internal server error", Toast.LENGTH_SHORT).show();
                }
                Log.d("Toast", "" + response.body().getCount());

            }

            @Override
            public void onFailure(Call<PopUpPojo> call, Throwable t) {

            }
        });
    }

    /**
     * Checks whether the user has the English speaking course. A non-empty list marks Payment_done
     * "yes" and opens the course; an empty list with count "1" opens CourseDetails; anything else
     * shows a toast.
     */
    private void getFee() {
        Sharedata.progressShow(this);
        Gson gson1 = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit1 = new Retrofit.Builder()
                .baseUrl("https://learning-app.example/")
                .addConverterFactory(GsonConverterFactory.create(gson1))
                .build();
        Api api1 = retrofit1.create(Api.class);
        Call<English_Pojo> call1 = api1.English_speaking_intro(sharedPreferences.getString("mobile_number_key", ""));
        call1.enqueue(new Callback<English_Pojo>() {
            @Override
            public void onResponse(Call<English_Pojo> call, final Response<English_Pojo> response) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                try {
                    if (response.body().getResponse().size() > 0) {
                        prefsHelper.savePref("PaidCourseName", "English Bolo Bedhadak");
                        sharedPreferences.edit().putString(Sharedata.Payment_done, "yes").apply();
                        if (sharedPreferences.getString("course_introduction_date", "").equalsIgnoreCase("")) {
                            startActivity(new Intent(MainActivity.this, EnglishSpeakingCourse.class));
                        } else {
                            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                            // A stored date that does not parse throws into the catch below, and
                            // then no screen opens; the progress dialog is still dismissed after
                            // it.
                            Date strDate = dateFormat.parse(sharedPreferences.getString("course_introduction_date", ""));
                            if (System.currentTimeMillis() > strDate.getTime()) {
                                startActivity(new Intent(MainActivity.this, EnglishSpeakingCourse.class));
                            } else {
                                startActivity(new Intent(MainActivity.this, EnglishSpeakingCourse.class));
                            }
                        }

                    } else if (response.body().getCount().equalsIgnoreCase("1")) {
                        startActivity(new Intent(MainActivity.this, CourseDetails.class));
                    } else {
                        Toast.makeText(MainActivity.this, "User not found", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                }
                // Runs after the try and catch, so the progress dialog closes even when the reply
                // cannot be read.
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<English_Pojo> call, Throwable t) {
                Sharedata.progressDismish();
            }
        });
    }

    /**
     * Status "true" reveals the distributor admin entry in the drawer. Like the other drawer
     * lookups here, it only ever makes an item visible and never hides one.
     */
    private void adminAccess() {
        OkHttpClient okClient = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning-app.example/")
                .client(okClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api = retrofit.create(Api.class);
        Call<AdminDashboardPojo> call = api.admin_access(sharedPreferences.getString("mobile_number_key", ""));
        call.enqueue(new Callback<AdminDashboardPojo>() {
            @Override
            public void onResponse(Call<AdminDashboardPojo> call, Response<AdminDashboardPojo> response) {
                try {
                    if (response.body().getStatus().equalsIgnoreCase("true")) {
                        navigationView = findViewById(R.id.nav_view);
                        navigationView.getMenu().findItem(R.id.nav_distributor_admin).setVisible(true);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<AdminDashboardPojo> call, Throwable t) {

            }
        });
    }

    /**
     * One reply sets several drawer entries for the user's roles. A missing body or empty list
     * returns early and changes nothing.
     */
    private void induction_option() {
        OkHttpClient okClient = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning-app.example/")
                .client(okClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api = retrofit.create(Api.class);
        Call<List<DistributorActivatePojo>> call = api.induction_option(sharedPreferences.getString("mobile_number_key", ""));
        call.enqueue(new Callback<List<DistributorActivatePojo>>() {
            @Override
            public void onResponse(Call<List<DistributorActivatePojo>> call, Response<List<DistributorActivatePojo>> response) {
                List<DistributorActivatePojo> mList = response.body();
                if (mList == null || mList.isEmpty()) {
                    return;
                }
                String code = mList.get(0).getCode();
                navigationView = findViewById(R.id.nav_view);
                // an active TSO gets the TSO Dashboard entry
                if (code.equals("success") && mList.get(0).getActivate() != null && mList.get(0).getActivate().equalsIgnoreCase("yes")) {
                    navigationView.getMenu().findItem(R.id.nav_tso).setVisible(true);
                }
                // A null distributor field stores "no"; "Active" and "Live" store "active" and "live"
                // and show the entry. Any other value leaves any earlier stored value as it is.
                String distributor = mList.get(0).getDistributor();
                if (distributor == null) {
                    prefsHelper.savePref("distributor", "no");
                } else if (distributor.equalsIgnoreCase("Active") || distributor.equalsIgnoreCase("Live")) {
                    prefsHelper.savePref("distributor", distributor.equalsIgnoreCase("Active") ? "active" : "live");
                    navigationView.getMenu().findItem(R.id.nav_distributor).setVisible(true);
                }
                // Chat and Ask and Win admin flags are ints, so 1 turns the entry on and any other
                // value leaves it as it was.
                int client = mList.get(0).getChatadmin();
                int admin = mList.get(0).getAnwadmin();
                if (client == 1) {
                    navigationView.getMenu().findItem(R.id.nav_customerlist).setVisible(true);
                }
                // an Ask & Win moderator gets the drawer entry and the feed's admin entry
                if (admin == 1) {
                    navigationView = findViewById(R.id.nav_view);
                    navigationView.getMenu().findItem(R.id.nav_anw_admin).setVisible(true);
                    prefsHelper.savePref("AnwAdmin", "yes");
                }
                String induction = mList.get(0).getInduction();
                String caller = mList.get(0).getCaller();
                if (induction != null && induction.equalsIgnoreCase("yes")) {
                    navigationView.getMenu().findItem(R.id.nav_induction).setVisible(true);
                }
                if (caller != null && caller.equalsIgnoreCase("yes")) {
                    navigationView.getMenu().findItem(R.id.nav_caller_dashboard).setVisible(true);
                }
            }

            @Override
            public void onFailure(Call<List<DistributorActivatePojo>> call, Throwable t) {


            }
        });
    }

    /** Count "0" shows the drawer's Noida Authority entry and keeps the video it opens. */
    private void noidaCertificate() {
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning-app.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api api = retrofit.create(Api.class);
        Call<NoidaAuthorityPojo> call = api.noidaCertificate(sharedPreferences.getString("mobile_number_key", ""));
        call.enqueue(new Callback<NoidaAuthorityPojo>() {
            @Override
            public void onResponse(Call<NoidaAuthorityPojo> call, Response<NoidaAuthorityPojo> response) {
                try {
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        navigationView = findViewById(R.id.nav_view);
                        navigationView.getMenu().findItem(R.id.nav_noida).setVisible(true);
                        // Kept for the nav_noida entry, which passes it to the chart screen.
                        video_url = response.body().getVideo_url();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<NoidaAuthorityPojo> call, Throwable t) {

            }
        });
    }

    /**
     * Count "0" with at least one coupon shows the coupon section with its adapter; every other
     * reply leaves the section hidden.
     */
    private void getCoupon() {
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning-app.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api api = retrofit.create(Api.class);
        Call<MyCouponPojo> call = api.myCoupon(sharedPreferences.getString("mobile_number_key", ""));
        call.enqueue(new Callback<MyCouponPojo>() {
            @Override
            public void onResponse(Call<MyCouponPojo> call, final Response<MyCouponPojo> response) {

                try {
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        if (response.body().getResponse().size() > 0) {
                            coupon_linear.setVisibility(View.VISIBLE);
                            dashBoardCouponAdapter = new DashBoardCouponAdapter(response.body().getResponse(), MainActivity.this);
                            coupon_recycler.setAdapter(dashBoardCouponAdapter);
                        }
                    } else if (response.body().getCount().equalsIgnoreCase("1")) {

                    } else {

                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<MyCouponPojo> call, Throwable t) {

            }
        });
    }

    /**
     * Status "true" with items sets the YBO list adapter with this activity as its click listener,
     * and also makes coupon_linear visible, the same section container that getCoupon uses.
     */
    private void getYboList() {
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning-app.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api api = retrofit.create(Api.class);
        Call<Ybo_List_Pojo> call = api.ybo_list(sharedPreferences.getString("mobile_number_key", ""));
        call.enqueue(new Callback<Ybo_List_Pojo>() {
            @Override
            public void onResponse(Call<Ybo_List_Pojo> call, final Response<Ybo_List_Pojo> response) {

                try {
                    if (response.body().getStatus().equalsIgnoreCase("true")) {
                        if (response.body().getResponse().size() > 0) {
                            coupon_linear.setVisibility(View.VISIBLE);
                            List<YBO_ListModel> mList = response.body().getResponse();
                            // This local adapter shadows the field of the same name.
                            YBO_ListAdapter myCourseDashAdapter = new YBO_ListAdapter(mList, MainActivity.this, MainActivity.this);

                            olympiad_recycler.setAdapter(myCourseDashAdapter);
                        }
                    } else if (response.body().getStatus().equalsIgnoreCase("false")) {

                    } else {

                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<Ybo_List_Pojo> call, Throwable t) {

            }
        });
    }

    /**
     * Sends the stored friend-offer coupon code. When the server reports count "0" and
     * offer_activated "0", the code is cleared by saving null.
     */
    private void getCouponcheck() {
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning-app.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api api = retrofit.create(Api.class);
        Call<MyCouponPojo> call = api.friend_offer_coupon_check(sharedPreferences.getString("mobile_number_key", ""), sharedPreferences.getString("COUPON_CODE_NEW", ""));
        call.enqueue(new Callback<MyCouponPojo>() {
            @Override
            public void onResponse(Call<MyCouponPojo> call, final Response<MyCouponPojo> response) {

                try {
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        if (response.body().getOffer_activated().equalsIgnoreCase("0")) {
                            prefsHelper.savePref("COUPON_CODE_NEW",null);
                        }

                    } else if (response.body().getCount().equalsIgnoreCase("1")) {

                    } else {

                    }
                    // Checked whatever the count was, but inside the try, so an exception on an
                    // earlier line skips the trainer dashboard entry.
                    if (response.body().getTrainer().equalsIgnoreCase("yes")) {
                        navigationView = findViewById(R.id.nav_view);
                        navigationView.getMenu().findItem(R.id.nav_trainer_dashboard).setVisible(true);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<MyCouponPojo> call, Throwable t) {

            }
        });
    }

    /**
     * Sets the unread badge, the banner GIF, the quiz tile and the English quiz banner from one
     * response. Only the badge update is inside the try. The reads after it run whether the try
     * worked or not, unless the reply has no body.
     */
    private void getnotificationcount() {
        // Uses a 20-second connect timeout and a 60-second read timeout, longer than most requests
        // in this class.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        OkHttpClient okClient = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(20000, TimeUnit.MILLISECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning-app.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okClient)
                .build();
        Api api = retrofit.create(Api.class);
        Call<NotificationPojo> call = api.notification((String) prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new Callback<NotificationPojo>() {
            @Override
            public void onResponse(Call<NotificationPojo> call, final Response<NotificationPojo> response) {

                try {

                    if (response.body().getResponse().size() > 0) {
                        // Only items whose read status equals "no" in any case are counted. For
                        // example, five items with two marked "no" show the badge "2"; a list with
                        // none marked hides the badge.
                        int count = 0;
                        for (int i = 0; i < response.body().getResponse().size(); i++) {
                            if (response.body().getResponse().get(i).getReadStatus().equalsIgnoreCase("no")) {
                                count++;
                            }
                        }
                        if (count > 0) {
                            notification_txt_count.setVisibility(View.VISIBLE);
                            notification_txt_count.setText("" + count);
                        } else {
                            notification_txt_count.setVisibility(View.GONE);
                        }
                    } else if (response.body().getCount().equalsIgnoreCase("0")) {

                    } else if (response.body().getCount().equalsIgnoreCase("1")) {

                    } else {

                    }
                } catch (Exception e) {

                }
                // Guards the reads below, which sit outside the try.
                if (response.body() == null) {
                    return;
                }

                // An empty or missing image_url hides the GIF. Glide uses the application context,
                // so the load does not depend on this activity's lifecycle.
                if (response.body().getImage_url() == null || response.body().getImage_url().equalsIgnoreCase("")) {
                    image_gif.setVisibility(View.GONE);
                } else {
                    image_gif.setVisibility(View.VISIBLE);
                    Glide.with(getApplicationContext()).load(response.body().getImage_url()).apply(new RequestOptions().placeholder(R.drawable.image_placeholder1)).into(image_gif);
                }
                // QUIZ_PLAY is overwritten only by a non-empty value, so an empty or missing field
                // keeps the previous stored value.
                if (response.body().getQuiz_play() != null && !response.body().getQuiz_play().equalsIgnoreCase("")) {
                    prefsHelper.savePref("QUIZ_PLAY", response.body().getQuiz_play());
                }
                // The quiz tile is shown whenever the reply carries any quiz image, and hidden
                // when it is missing or empty.
                if (response.body().getQuiz_image() == null || response.body().getQuiz_image().equalsIgnoreCase("")) {
                    quiz_game.setVisibility(View.GONE);
                } else {
                    quiz_game.setVisibility(View.VISIBLE);
                }

                // "yes" for english_test hides the banner and clears both stored banner URLs.
                // Otherwise the banner file name is joined to the course image folder, stored and
                // loaded; the strip URL is built the same way; and a stored EnglishTestDone hides
                // the banner again after the load has started.
                if (response.body().getEnglish_test() != null && response.body().getEnglish_test().equalsIgnoreCase("yes")) {
                    english_quiz.setVisibility(View.GONE);
                    prefsHelper.savePref("EnglishBanner", "");
                    prefsHelper.savePref("EnglishStrip", "");
                } else {
                    english_quiz.setVisibility(View.VISIBLE);
                    if (response.body().getEnglish_banner() != null && !response.body().getEnglish_banner().equalsIgnoreCase("")) {
                        prefsHelper.savePref("EnglishBanner", "https://learning-app.example/app/courseimage/" + response.body().getEnglish_banner());
                        Glide.with(getApplicationContext()).load("https://learning-app.example/app/courseimage/" + response.body().getEnglish_banner()).into(english_quiz);
                    } else {
                        prefsHelper.savePref("EnglishBanner", "");
                        english_quiz.setVisibility(View.GONE);
                    }
                    if (response.body().getEnglish_strip() != null && !response.body().getEnglish_strip().equalsIgnoreCase("")) {
                        prefsHelper.savePref("EnglishStrip", "https://learning-app.example/app/courseimage/" + response.body().getEnglish_strip());
                    } else {
                        prefsHelper.savePref("EnglishStrip", "");
                    }
                    if (prefsHelper.getPref("EnglishTestDone") != null) {
                        english_quiz.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<NotificationPojo> call, Throwable t) {

            }
        });
    }

    private void checkForAppUpdate() {
        // Creates instance of the manager.
        appUpdateManager = AppUpdateManagerFactory.create(getApplicationContext());

        // Create a listener to track request state updates.
        installStateUpdatedListener = state -> {
            // DOWNLOADED shows the install card and INSTALLED hides it and removes this listener;
            // any other status is ignored.
            if (state.installStatus() == InstallStatus.DOWNLOADED)
                // After the update is downloaded, show a card that lets the user complete the install.
                popupSnackBarForCompleteUpdate();
            else if (state.installStatus() == InstallStatus.INSTALLED) {
                card_app_update.setVisibility(View.GONE);
                removeInstallStateUpdateListener();

            }
        };

        // Before starting an update, register a listener for updates.
        appUpdateManager.registerListener(installStateUpdatedListener);
        checkUpdate();
    }


    /**
     * Starts the flexible flow when an update is available and allowed. If an earlier download is
     * already finished, it shows the install card instead. Immediate updates are not considered
     * here.
     */
    private void checkUpdate() {
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                startUpdateFlow(appUpdateInfo);
            } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                popupSnackBarForCompleteUpdate();
            }
        });
    }


    /**
     * The result comes back to onActivityResult with request code 123; after that, download
     * progress reaches the install listener.
     */
    private void startUpdateFlow(AppUpdateInfo appUpdateInfo) {
        try {
            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, this, FLEXIBLE_APP_UPDATE_REQ_CODE);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FLEXIBLE_APP_UPDATE_REQ_CODE) {
             if (resultCode == RESULT_CANCELED) {
            } else if (resultCode != RESULT_OK) {
                Toast.makeText(getApplicationContext(), "Update Failed! ", Toast.LENGTH_LONG).show();
                checkUpdate();
            }
        }
    }

    /**
     * Shows the install card. The install button asks Play Core to complete the downloaded update,
     * and the card is hidden when the listener reports INSTALLED or the user taps closed.
     */
    private void popupSnackBarForCompleteUpdate() {
        card_app_update.setVisibility(View.VISIBLE);

        install_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(new AlphaAnimation(1F, 0.8f));
                if (appUpdateManager != null) {
                    appUpdateManager.completeUpdate();
                }
            }
        });

    }

    /**
     * The exam name is saved before the request so the next screens can read it. Status "true"
     * stores registration number, name and class group and opens the test dashboard; any other
     * status, or an exception while reading, stores the type and opens QuizInfoActivity.
     */
    private void quizAccess(String exam_name) {
        prefsHelper.savePref("examName", exam_name);

        Sharedata.progressShow(this);
        OkHttpClient okClient = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning-app.example/")
                .client(okClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api = retrofit.create(Api.class);
        Call<QuizAccessPojo> call = api.quiz_access((String) prefsHelper.getPref("mobile_number_key"), exam_name);
        call.enqueue(new Callback<QuizAccessPojo>() {
            @Override
            public void onResponse(Call<QuizAccessPojo> call, Response<QuizAccessPojo> response) {
                try {
                    if (response.body().getStatus().equalsIgnoreCase("true")) {
                        prefsHelper.savePref("registration_id", response.body().getRegistration_number());
                        prefsHelper.savePref("student_name", response.body().getName());
                        prefsHelper.savePref("student_group", response.body().getClass_group());
                        startActivity(new Intent(MainActivity.this, QuizTestDashboardActivity.class));
                    } else {
                        prefsHelper.savePref("paidFree", response.body().getType());
                        startActivity(new Intent(MainActivity.this, QuizInfoActivity.class));
                    }

                } catch (Exception e) {
                    prefsHelper.savePref("paidFree", response.body().getType());
                    startActivity(new Intent(MainActivity.this, QuizInfoActivity.class));

                }
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<QuizAccessPojo> call, Throwable t) {
                Sharedata.progressDismish();
            }
        });
    }

    /**
     * Safe to call more than once; unregistering a listener that is not registered has no effect
     * on the manager's other listeners.
     */
    private void removeInstallStateUpdateListener() {
        if (appUpdateManager != null) {
            appUpdateManager.unregisterListener(installStateUpdatedListener);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(connectivityReceiver);
    }

    @Override
    protected void onStop() {
        super.onStop();
        count = 1;
        removeInstallStateUpdateListener();
    }

    @Override
    protected void onDestroy() {
        timer.cancel();
        timer1.cancel();
        timer2.cancel();
        super.onDestroy();
    }

    /**
     * Joins a live class. Count "0" opens live_page in the browser for YouTube-platform sessions;
     * otherwise, when live_from is "youtube", it stores the session details and opens
     * LiveYouTubeActivity. Count "1" shows the server message, and "2" or "3" opens liveUserPopUp
     * with that type.
     */
    private void getLive(String id, String live_type, String course_name, String live_platform, String live_page) {
        Sharedata.progressShow(this);
        Gson gson1 = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit1 = new Retrofit.Builder()
                .baseUrl("https://learning-app.example/")
                .addConverterFactory(GsonConverterFactory.create(gson1))
                .build();
        Api api1 = retrofit1.create(Api.class);
        Call<LiveDataPojo> call1 = api1.livedata(id, sharedPreferences.getString("mobile_number_key", ""), live_type, (String) prefsHelper.getPref("name"));
        call1.enqueue(new Callback<LiveDataPojo>() {
            @Override
            public void onResponse(Call<LiveDataPojo> call, final Response<LiveDataPojo> response) {

                try {

                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        Log.d("LiveDataPojo", "" + response.body().getCount());
                        if (live_platform.equalsIgnoreCase("youtube")) {
                            Intent viewIntent =
                                    new Intent("android.intent.action.VIEW",
                                            Uri.parse(live_page));
                            startActivity(viewIntent);
                        } else {
                            if (response.body().getLive_from().equalsIgnoreCase("youtube")) {
                                prefsHelper.savePref("Channel_Name", response.body().getCoursename());
                                prefsHelper.savePref("Live_Token", response.body().getToken());
                                prefsHelper.savePref("Live_About", response.body().getAbout_live());
                                prefsHelper.savePref("Speaker_Mobile", response.body().getSpeaker_mobile());
                                prefsHelper.savePref("CourseLive", response.body().getCourse());
                                prefsHelper.savePref("Buy_Button", response.body().getBuy_button());
                                prefsHelper.savePref("Course_Type", response.body().getCourse_type());
                                prefsHelper.savePref("Page_Name", response.body().getPage_name());
                                // A copy of this activity's intent is used, so any extras it
                                // carried go along with the new target class.
                                Intent intent = new Intent(getIntent());
                                intent.setClass(getApplicationContext(), LiveYouTubeActivity.class);
                                startActivity(intent);
                            }
                        }
                    } else if (response.body().getCount().equalsIgnoreCase("1")) {
                        Toast.makeText(MainActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    } else if (response.body().getCount().equalsIgnoreCase("2")) {
                        liveUserPopUp(course_name, response.body().getPage_name(), response.body().getCourse_type(), response.body().getCourse(), "2");
                    } else if (response.body().getCount().equalsIgnoreCase("3")) {
                        liveUserPopUp(course_name, response.body().getPage_name(), response.body().getCourse_type(), response.body().getCourse(), "3");
                    }
                } catch (Exception e) {
                    Log.d("LiveDataPojo", "" + e.toString());
                }
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<LiveDataPojo> call, Throwable t) {
                Sharedata.progressDismish();
            }
        });
    }

    /**
     * Joins a live class picked from an offer. With count "0", a negative timestamp opens the
     * YouTube live screen when live_from is "youtube"; any other timestamp shows the reminder form
     * unless the session type is "open". Unlike getLive, Page_Name is not written here, so the
     * live screen reads whatever value it held before.
     */
    private void getLiveClick(String id, String course_name) {
        Sharedata.progressShow(this);
        Gson gson1 = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit1 = new Retrofit.Builder()
                .baseUrl("https://learning-app.example/")
                .addConverterFactory(GsonConverterFactory.create(gson1))
                .build();
        Api api1 = retrofit1.create(Api.class);
        Call<LiveDataPojo> call1 = api1.livedatapop(id, sharedPreferences.getString("mobile_number_key", ""), (String) prefsHelper.getPref("name"));
        call1.enqueue(new Callback<LiveDataPojo>() {
            @Override
            public void onResponse(Call<LiveDataPojo> call, final Response<LiveDataPojo> response) {

                try {

                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        if (response.body().getTimestamp() < 0) {
                            if (response.body().getLive_from().equalsIgnoreCase("youtube")) {
                                prefsHelper.savePref("Channel_Name", response.body().getCoursename());
                                prefsHelper.savePref("Live_Token", response.body().getToken());
                                prefsHelper.savePref("Live_About", response.body().getAbout_live());
                                prefsHelper.savePref("Speaker_Mobile", response.body().getSpeaker_mobile());
                                prefsHelper.savePref("CourseLive", response.body().getCourse());
                                prefsHelper.savePref("Buy_Button", response.body().getBuy_button());
                                prefsHelper.savePref("Course_Type", response.body().getCourse_type());
                                Intent intent = new Intent(getIntent());
                                intent.setClass(getApplicationContext(), LiveYouTubeActivity.class);
                                startActivity(intent);
                            }
                        } else {
                            if (response.body().getLive_type().equalsIgnoreCase("open")) {

                            } else {
                                liveRegiasterShow(response.body().getCoursename(), response.body().getDate(), response.body().getId() + "", response.body().getSpeaker_name());
                            }
                        }
                    } else if (response.body().getCount().equalsIgnoreCase("1")) {
                        Toast.makeText(MainActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    } else if (response.body().getCount().equalsIgnoreCase("2")) {
                        liveUserPopUp(course_name, response.body().getPage_name(), response.body().getCourse_type(), response.body().getCourse(), "2");
                    } else if (response.body().getCount().equalsIgnoreCase("3")) {
                        liveUserPopUp(course_name, response.body().getPage_name(), response.body().getCourse_type(), response.body().getCourse(), "3");
                    }
                } catch (Exception e) {

                }
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<LiveDataPojo> call, Throwable t) {
                Sharedata.progressDismish();
            }
        });
    }

    /**
     * Sends the stored refer code and referred course to the server. No branch of the reply
     * changes the screen or any stored value.
     */
    private void inviteCourseActivate() {
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning-app.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api api = retrofit.create(Api.class);
        Call<InviteActivatePojo> call = api.inviteCourseActivate(sharedPreferences.getString("refer_code", ""), sharedPreferences.getString("refer_course", ""));
        call.enqueue(new Callback<InviteActivatePojo>() {
            @Override
            public void onResponse(Call<InviteActivatePojo> call, final Response<InviteActivatePojo> response) {

                try {

                    if (response.body().getCount().equalsIgnoreCase("0")) {

                    } else if (response.body().getCount().equalsIgnoreCase("1")) {

                    } else {

                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<InviteActivatePojo> call, Throwable t) {

            }
        });
    }

    /**
     * Runs on each resume against the app path of the server, sending the device code and mobile.
     * Code "True" (exact case) forces logout through dailog, block "yes" shows the block dialog,
     * and the quiz flag is copied into PollPlayKey as "yes" or "no".
     */
    private void check_update() {


        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning-app.example/app/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api = retrofit.create(Api.class);
        Call<List<Pojoversion>> call = api.checkdeviceid((String) prefsHelper.getPref("device_code_key"), (String) prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new Callback<List<Pojoversion>>() {
            @Override
            public void onResponse(Call<List<Pojoversion>> call, Response<List<Pojoversion>> response) {
                if (response.body() == null || response.body().isEmpty()) {
                    return;
                }

                if (response.body().get(0).getCode().equals("True")) {
                    dailog();
                }
                if (response.body().get(0).getBlock().equalsIgnoreCase("yes")) {
                    blockShow();
                }
                if (response.body().get(0).getQuiz().equalsIgnoreCase("yes")) {
                    prefsHelper.savePref("PollPlayKey", "yes");
                } else {
                    prefsHelper.savePref("PollPlayKey", "no");
                }

            }

            @Override
            public void onFailure(Call<List<Pojoversion>> call, Throwable t) {


            }
        });
    }

    /**
     * Cannot be closed by tapping outside or pressing back; its only button opens the dialer with
     * the support number filled in. The message is fixed text.
     */
    private void blockShow() {
        final Dialog dialog = new Dialog(MainActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.block_message_popup);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.gravity = Gravity.CENTER | Gravity.RIGHT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.show();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        TextView message = (TextView) dialog.findViewById(R.id.message);
        message.setText("\u0906\u092a\u0915\u094b \u0915\u0941\u091b \u0928\u093f\u092f\u092e\u094b\u0902 \u0915\u0947 \u0909\u0932\u094d\u0932\u0902\u0918\u0928 \u0915\u0947 \u0935\u091c\u0939 \u0938\u0947 \u092c\u094d\u0932\u0949\u0915 \u0915\u093f\u092f\u093e \u091c\u093e \u091a\u0941\u0915\u093e \u0939\u0948, \u0905\u0917\u0930 \u0906\u092a\u0915\u094b \u0932\u0917\u0924\u093e \u0939\u0948 \u0915\u093f \u092f\u0947 \u0917\u0932\u0924\u0940 \u0938\u0947 \u0939\u0941\u0906 \u0939\u0948 \u0924\u094b, \u0928\u0940\u091a\u0947 \u0926\u093f\u090f \u092c\u091f\u0928 \u092a\u0930 \u0915\u094d\u0932\u093f\u0915 \u0915\u0930\u0915\u0947 \u0915\u0938\u094d\u091f\u092e\u0930 \u0915\u0947\u0905\u0930 \u091f\u0940\u092e \u0938\u0947 \u0938\u0902\u092a\u0930\u094d\u0915 \u0915\u0930\u0947\u0902\u0964\n\nYour account has been blocked due to some policy violations. If you feel it has been handled incorrectly, please click on the link below to contact us.");
        View call_btn = dialog.findViewById(R.id.call_btn);
        call_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(new AlphaAnimation(1F, 0.8f));
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:+919000000000"));
                startActivity(callIntent);
            }
        });
    }

    /**
     * A dialog that cannot be cancelled. Its only button clears the "skillingyou" prefs, opens
     * GetStarted and finishes this screen, so the user has to start again from there.
     */
    private void dailog() {
        dialogGetCodeViaCall = new Dialog(MainActivity.this);
        dialogGetCodeViaCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogGetCodeViaCall.setContentView(R.layout.security_check);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialogGetCodeViaCall.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.gravity = Gravity.CENTER | Gravity.RIGHT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialogGetCodeViaCall.show();
        dialogGetCodeViaCall.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogGetCodeViaCall.setCancelable(false);
        View renew = dialogGetCodeViaCall.findViewById(R.id.logout);
        renew.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                v.startAnimation(new AlphaAnimation(1F, 0.8f));
                dialogGetCodeViaCall.dismiss();
                sharedPreferences.edit().clear().apply();
                startActivity(new Intent(MainActivity.this, GetStarted.class));
                finish();
            }
        });
    }

    /**
     * A dialog that cannot be cancelled. Closing it opens GovtPrepDashBoard when the stored "from"
     * value is "test" and AllCourseDashboard otherwise, and finishes this screen in both cases.
     */
    public void serviceShow() {
        final Dialog dialog1 = new Dialog(MainActivity.this);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.english_success);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog1.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog1.show();
        ImageView imageView = dialog1.findViewById(R.id.share_image);
        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog1.setCancelable(false);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        dialog1.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(new AlphaAnimation(1F, 0.8f));
                dialog1.dismiss();
                if (prefsHelper.getPref("from").toString().equalsIgnoreCase("test")) {
                    startActivity(new Intent(MainActivity.this, GovtPrepDashBoard.class));
                    finish();
                } else {
                    startActivity(new Intent(MainActivity.this, AllCourseDashboard.class));
                    finish();
                }

            }
        });


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty results array, as when the request is interrupted, leaves b true.
        if (requestCode == PERMISSION_REQ_CODE) {
            boolean b = true;
            for (int i : grantResults) {
                b = b & (i == PackageManager.PERMISSION_GRANTED);
            }
        }
    }

    /**
     * Count "0" with at least one course shows the upcoming-course section with its adapter.
     */
    private void getUpcomimgCourse() {
        Gson gson1 = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit1 = new Retrofit.Builder()
                .baseUrl("https://learning-app.example/")
                .addConverterFactory(GsonConverterFactory.create(gson1))
                .build();
        Api api1 = retrofit1.create(Api.class);
        Call<UpcomingCourseHomePojo> call1 = api1.upcoming_course_home((String) prefsHelper.getPref("mobile_number_key"));
        call1.enqueue(new Callback<UpcomingCourseHomePojo>() {
            @Override
            public void onResponse(Call<UpcomingCourseHomePojo> call, final Response<UpcomingCourseHomePojo> response) {

                try {


                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        if (response.body().getResponse().size() > 0) {
                            upcoming_course_linear.setVisibility(View.VISIBLE);

                            upcomingCourseHomeListAdapter = new UpcomingCourseHomeListAdapter(response.body().getResponse(), MainActivity.this);
                            upcoming_course_recycler.setAdapter(upcomingCourseHomeListAdapter);
                        }
                    } else if (response.body().getCount().equalsIgnoreCase("1")) {

                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<UpcomingCourseHomePojo> call, Throwable t) {

            }
        });
    }

    /**
     * Registers the user's question for a live session, using the device id from the second prefs
     * file. Code "0" closes the form and shows the confirmation with the session date; codes "1"
     * and "2" show the server message; any other code does nothing; an exception shows a generic
     * toast.
     */
    private void liveRegister(Dialog dialog1, String course_name, String date, String id, String speaker_name, String user_name, String user_mobile, String problem) {
        Sharedata.progressShow(this);
        OkHttpClient okClient = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning-app.example/app/")
                .client(okClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api = retrofit.create(Api.class);
        Call<LiveSetReminderPojo> call = api.upcoming_live_register(user_name, user_mobile, problem, course_name, date, id, speaker_name,sharedPreference.getString("device_id",""));
        call.enqueue(new Callback<LiveSetReminderPojo>() {
            @Override
            public void onResponse(Call<LiveSetReminderPojo> call, Response<LiveSetReminderPojo> response) {
                // Dismissed before the reply is read, so every path below runs without the
                // progress dialog.
                Sharedata.progressDismish();
                try {
                    String code = response.body().getCode();
                    if (code.equalsIgnoreCase("0")) {
                        dialog1.dismiss();
                        serviceShownew(date);
                    } else if (code.equalsIgnoreCase("1")) {
                        Toast.makeText(MainActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    } else if (code.equalsIgnoreCase("2")) {
                        Toast.makeText(MainActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(MainActivity.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<LiveSetReminderPojo> call, Throwable t) {
                Sharedata.progressDismish();


            }
        });
    }

    /**
     * Confirmation shown after a successful registration. The fixed message has the session date
     * inserted, the title is hidden, and only the submit button closes it.
     */
    public void serviceShownew(String date) {
        final Dialog dialog1 = new Dialog(MainActivity.this);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.counsoler_submit);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog1.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog1.show();
        TextView description_success = dialog1.findViewById(R.id.message);
        TextView title = dialog1.findViewById(R.id.title);
        title.setVisibility(View.GONE);
        description_success.setText("\u0905\u092a\u0928\u093e \u0938\u0935\u093e\u0932 \u0938\u092c\u092e\u093f\u091f \u0915\u0930\u0928\u0947 \u0915\u0947 \u0932\u093f\u090f \u0927\u0928\u094d\u092f\u0935\u093e\u0926, \u0906\u092a\u0915\u093e \u0938\u0935\u093e\u0932 \u091f\u094d\u0930\u0947\u0928\u0930 \u0915\u094b \u092d\u0947\u091c\u093e \u091c\u093e \u091a\u0941\u0915\u093e \u0939\u0948, \u0905\u0917\u0930 \u0906\u092a\u0915\u0947 \u092a\u093e\u0938 \u0915\u094b\u0908 \u0914\u0930 \u0938\u0935\u093e\u0932 \u0939\u0948 \u0924\u094b \u0906\u092a \u092b\u093f\u0930 \u0938\u0947 \u0938\u092c\u092e\u093f\u091f \u0915\u0930 \u0938\u0915\u0924\u0947 \u0939\u0948\u0902\u0964\n\n" +
                date + " \u0915\u094b \u0932\u093e\u0907\u0935 \u0938\u0947\u0936\u0928 \u0905\u091f\u0947\u0902\u0921 \u0915\u0930\u0928\u093e \u0928\u093e \u092d\u0942\u0932\u0947\u0902\u0964");
        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog1.setCancelable(false);

        dialog1.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(new AlphaAnimation(1F, 0.8f));
                dialog1.dismiss();
            }
        });


    }

    /**
     * Reuses the block message layout. Type "2" offers enrolment and routes by course_type: "1"
     * opens GovtPrepDashBoard, "0" stores the course and opens CourseDetails or page_name, and "3"
     * or any other value opens page_name with an empty list extra. Any other type shows a share
     * button that only animates.
     */
    private void liveUserPopUp(String course_name, String page_name, String course_type, String course, String type) {
        final Dialog dialog = new Dialog(MainActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.block_message_popup);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.gravity = Gravity.CENTER | Gravity.RIGHT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.show();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        TextView message = (TextView) dialog.findViewById(R.id.message);
        Button call_btn = (Button) dialog.findViewById(R.id.call_btn);
        if (type.equalsIgnoreCase("2")) {
            call_btn.setText("Enroll Now");
            message.setText(" Sorry! "+prefsHelper.getPref("name")+" \n\n\u092f\u0947 \u0938\u094d\u092a\u0947\u0936\u0932 \u0932\u093e\u0907\u0935 \u0915\u094d\u0932\u093e\u0938 \u0915\u0947\u0935\u0932 "+course+" \u0915\u094b\u0930\u094d\u0938 \u0915\u0947 \u0938\u094d\u091f\u0942\u0921\u0947\u0902\u091f\u094d\u0938 \u0915\u0947 \u0932\u093f\u090f \u0939\u0948, \u0905\u0917\u0930 \u0906\u092a \u0907\u0938 \u0938\u094d\u092a\u0947\u0936\u0932 \u0915\u094d\u0932\u093e\u0938 \u0915\u094b \u0905\u091f\u0947\u0902\u0921 \u0915\u0930\u0928\u093e \u091a\u093e\u0939\u0924\u0947 \u0939\u0948\u0902, \u0924\u094b \u0928\u0940\u091a\u0947 \u0926\u093f\u090f \u092c\u091f\u0928 \u092a\u0930 \u0915\u094d\u0932\u093f\u0915 \u0915\u0930\u0915\u0947 \u0915\u094b\u0930\u094d\u0938 \u092e\u0947\u0902 \u0905\u092d\u0940 \u090f\u0928\u0930\u094b\u0932 \u0915\u0930\u0947\u0902\u0964");
            call_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.startAnimation(new AlphaAnimation(1F, 0.8f));
                    if (course_type.equalsIgnoreCase("1")) {
                        startActivity(new Intent(MainActivity.this, GovtPrepDashBoard.class));
                    } else if (course_type.equalsIgnoreCase("3")) {
                        ArrayList<Object> mList = new ArrayList<>();
                        prefsHelper.savePref("Distributor_From", "rkp");
                        prefsHelper.savePref("refer_code","");
                        Gson gson = new Gson();
                        try {
                            Class<?> c = Class.forName(page_name);
                            startActivity(new Intent(MainActivity.this, c).putExtra("mList", gson.toJson(mList)));
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                    } else if (course_type.equalsIgnoreCase("0")) {
                        prefsHelper.savePref("PaidCourseName", course);
                        if (course.equalsIgnoreCase("English Bolo Bedhadak")) {
                            startActivity(new Intent(MainActivity.this, CourseDetails.class));
                        } else {
                            try {
                                Class<?> c = Class.forName(page_name);
                                startActivity(new Intent(MainActivity.this, c));
                            } catch (ClassNotFoundException e) {
                                e.printStackTrace();

                            }
                        }
                    } else {
                        ArrayList<Object> mList = new ArrayList<>();
                        prefsHelper.savePref("Distributor_From", "rkp");
                        prefsHelper.savePref("refer_code","");
                        Gson gson = new Gson();
                        try {
                            Class<?> c = Class.forName(page_name);
                            startActivity(new Intent(MainActivity.this, c).putExtra("mList", gson.toJson(mList)));
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                    }

                }
            });
        } else {
            call_btn.setText("Share Now");
            message.setText(" Sorry! "+prefsHelper.getPref("name")+" \n\n\u092f\u0947 \u0915\u094d\u0932\u093e\u0938 \u0915\u0947\u0935\u0932 \u0909\u0928 \u0932\u094b\u0917\u094b\u0902 \u0915\u0947 \u0932\u093f\u090f \u0939\u0948, \u091c\u093f\u0928\u094d\u0939\u094b\u0902\u0928\u0947 \u0905\u092d\u0940 \u0924\u0915 "+course+" \u092e\u0947\u0902 \u090f\u0928\u0930\u094b\u0932 \u0928\u0939\u0940\u0902 \u0915\u093f\u092f\u093e \u0939\u0948, \u0928\u0940\u091a\u0947 \u0926\u093f\u090f \u092c\u091f\u0928 \u092a\u0930 \u0915\u094d\u0932\u093f\u0915 \u0915\u0930\u0915\u0947, \u0905\u092a\u0928\u0947 \u0926\u094b\u0938\u094d\u0924\u094b\u0902 \u0915\u0947 \u0938\u093e\u0925 \u0936\u0947\u092f\u0930 \u0915\u0930\u0947\u0902 \u0914\u0930 \u0909\u0928\u094d\u0939\u0947\u0902 \u092d\u0940 \u0907\u0902\u0917\u094d\u0932\u093f\u0936 \u0938\u0940\u0916\u0928\u0947 \u092e\u0947\u0902 \u092e\u0926\u0926 \u0915\u0930\u0947\u0902\u0964\n");
            call_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.startAnimation(new AlphaAnimation(1F, 0.8f));
                }
            });
        }

    }

/**
 * Looks up the user's transaction for a course. Count "0" opens CampusCourseList for the fixed
 * campus course, or IndividualCourseList after storing name and language; any other count stores
 * the same two values and opens AllCourseDetails.
 */
private void getCourseDetails(String course_name, String language) {
    Sharedata.progressShow(this);
    Gson gson1 = new GsonBuilder()
            .setLenient()
            .create();
    Retrofit retrofit1 = new Retrofit.Builder()
            .baseUrl("https://learning-app.example/")
            .addConverterFactory(GsonConverterFactory.create(gson1))
            .build();
    Api api1 = retrofit1.create(Api.class);
    Call<English_Pojo> call1 = api1.transaction_check(sharedPreferences.getString("mobile_number_key", ""), course_name);
    call1.enqueue(new Callback<English_Pojo>() {
        @Override
        public void onResponse(Call<English_Pojo> call, final Response<English_Pojo> response) {

            try {
                if (response.body().getCount().equalsIgnoreCase("0")) {
                    if (course_name.equalsIgnoreCase("Campus To Corporate")) {
                        startActivity(new Intent(MainActivity.this, CampusCourseList.class));
                    }else {
                        prefsHelper.savePref("PaidCourseName", course_name);
                        prefsHelper.savePref("PaidCourseLaungauge", language);
                        startActivity(new Intent(MainActivity.this, IndividualCourseList.class));
                    }

                } else {
                    prefsHelper.savePref("PaidCourseName", course_name);
                    prefsHelper.savePref("PaidCourseLaungauge", language);
                    startActivity(new Intent(MainActivity.this, AllCourseDetails.class));
                }
            } catch (Exception e) {

            }
            Sharedata.progressDismish();
        }

        @Override
        public void onFailure(Call<English_Pojo> call, Throwable t) {
            Sharedata.progressDismish();
        }
    });
}

    /**
     * Builds a long dynamic link by plain concatenation, with no URL encoding. The link parameter
     * is the invite path plus the stored mobile and a fixed suffix; apn names the Android package,
     * and st, sd and si set the social title, description and image.
     */
    private String buildDynamicLink() {
        return "https://links.example/?" +
                "link=" +
                "http://" + "learning-app.example/invite/"
                + sharedPreferences.getString("mobile_number_key", "") + "course:REFER CASH" +
                "&apn=" + "belroria.com.skillingyou" +
                "&st=" + "Example App" +
                "&sd=" + "Get+started+with+Example+App." +
                "&si=" + "https://learning-app.example/";
    }

    /**
     * Both parameters are accepted but not used in the shared text. The complete listener is tied
     * to this activity, so the Tasks API drops it when the activity stops.
     */
    public void shareShortDynamicLink(String coupon_code, String discount) {
        FirebaseDynamicLinks.getInstance()
                .createDynamicLink()
                .setLongLink(Uri.parse(buildDynamicLink()))
                .buildShortDynamicLink()
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(Task<ShortDynamicLink> task) {
                        // The share sheet opens only when the short link was created. A failure
                        // shows a toast.
                        if (task.isSuccessful()) {
                            // Short link created
                            Uri shortLink = task.getResult().getShortLink();


                            // FLAG_ACTIVITY_NEW_DOCUMENT lets the share target open as its own
                            // task in recents; the body is fixed text with the short link
                            // inserted.
                            Intent take_ss = new Intent(Intent.ACTION_SEND);
                            take_ss.setType("text/plain");
                            take_ss.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            String shareSub = "Example App";
                            take_ss.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                            String shareBodyText = "Hello," + "\n\u092e\u0948\u0902\u0928\u0947 Example App \u092e\u094b\u092c\u093e\u0907\u0932 \u0910\u092a \u0921\u093e\u0909\u0928\u0932\u094b\u0921 \u0915\u093f\u092f\u093e \u0939\u0948, \u092f\u0939\u093e\u0901 \u0939\u091c\u093c\u093e\u0930\u094b\u0902 \u0915\u0947 \u092b\u094d\u0930\u0940 \u0915\u094b\u0930\u094d\u0938 \u0914\u0930 \u092b\u094d\u0930\u0940 \u0915\u093e\u0909\u0928\u094d\u0938\u0932\u093f\u0902\u0917 \u0930\u093f\u092a\u094b\u0930\u094d\u091f \u092e\u093f\u0932 \u0930\u0939\u0940 \u0939\u0948, \u0938\u093e\u0925 \u0907\u0938 \u0932\u093f\u0902\u0915 " + shortLink + " \u0938\u0947 \u0910\u092a \u0921\u093e\u0909\u0928\u0932\u094b\u0921 \u0915\u0930\u0928\u0947 \u092a\u0930 \u0906\u092a\u0915\u094b \u0939\u0930 \u0915\u094b\u0930\u094d\u0938 \u092a\u0930 7% \u0915\u093e \u090f\u0915\u094d\u0938\u094d\u091f\u094d\u0930\u093e \u0921\u093f\u0938\u094d\u0915\u093e\u0909\u0902\u091f \u092d\u0940 \u092e\u093f\u0932\u0947\u0917\u093e\u0964 " + "\uD83D\uDCB8";
                            take_ss.putExtra(Intent.EXTRA_TEXT, shareBodyText);
                            startActivity(Intent.createChooser(take_ss, "Share link!"));
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Toast.makeText(MainActivity.this, "Unable to create share link", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Fetches the home page popup with 60-second timeouts. Code "true" stores the image, page URL
     * and type that dialogShow uses, and preloads the image into the popup view with the
     * application context.
     */
    public void AppPopUp() {
        Gson gson1 = new GsonBuilder()
                .setLenient()
                .create();
        OkHttpClient okClient = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning-app.example/")
                .addConverterFactory(GsonConverterFactory.create(gson1))
                .client(okClient)
                .build();
        Api api = retrofit.create(Api.class);

        Call<AppPopupPojo> call = api.app_popup((String) prefsHelper.getPref("mobile_number_key"), "Home Page");
        call.enqueue(new Callback<AppPopupPojo>() {
            @Override
            public void onResponse(Call<AppPopupPojo> call, final Response<AppPopupPojo> response) {

                try {
                    if (response.body().getCode().equalsIgnoreCase("true")) {
                        backimage = response.body().getContent();
                        pageUrl = response.body().getPageurl();
                        Type = response.body().getType();
                        Glide.with(MainActivity.this.getApplicationContext()).load(backimage).into(imageback);


                    } else if (response.body().getCode().equalsIgnoreCase("1")) {
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<AppPopupPojo> call, Throwable t) {

            }
        });

    }

    /**
     * After registering the receiver and pointing its static listener here, it checks the active
     * network at once and shows the no-connection dialog when there is no network that is
     * connected or connecting.
     */
    private void checkConnection() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.new.conn.CONNECTIVITY_CHANGE");
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // The receiver is registered again on every onResume; onPause unregisters it.
        registerReceiver(connectivityReceiver, intentFilter);
        ConnectivityReceiver.connectivityReceiverListener = this;
        ConnectivityManager conMgr = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
        boolean is_connected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
        if (!is_connected) {
            internet();
        }
    }

    /**
     * A non-empty reply shows the testimonial section, backed by a video testimonial adapter.
     */
    private void getTestimonial() {
        Gson gson1 = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit1 = new Retrofit.Builder()
                .baseUrl("https://learning-app.example/")
                .addConverterFactory(GsonConverterFactory.create(gson1))
                .build();
        Api api1 = retrofit1.create(Api.class);
        Call<English_Pojo> call1 = api1.testimonial("" + prefsHelper.getPref("mobile_number_key"));
        call1.enqueue(new Callback<English_Pojo>() {
            @Override
            public void onResponse(Call<English_Pojo> call, final Response<English_Pojo> response) {

                try {

                    if (response.body().getResponse().size() > 0) {
                        linear_word.setVisibility(View.VISIBLE);

                        videoTestimonialAdapter = new VideoTestimonialAdapter(response.body().getResponse(), MainActivity.this);
                        word_of_student.setAdapter(videoTestimonialAdapter);
                    }

                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<English_Pojo> call, Throwable t) {

            }
        });
    }

    /**
     * The badge is hidden and reset to "0" before each request, so it shows a count only when this
     * reply has status "true".
     */
    private void getCart() {
        item_count.setVisibility(View.GONE);
        item_count.setText("0");
        Gson gson1 = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit1 = new Retrofit.Builder()
                .baseUrl("https://learning-app.example/")
                .addConverterFactory(GsonConverterFactory.create(gson1))
                .build();
        Api api1 = retrofit1.create(Api.class);
        Call<CartCoursePojo> call1 = api1.cartCourseCount("" + prefsHelper.getPref("mobile_number_key"));
        call1.enqueue(new Callback<CartCoursePojo>() {
            @Override
            public void onResponse(Call<CartCoursePojo> call, final Response<CartCoursePojo> response) {

                try {
                    if (response.body().getStatus().equalsIgnoreCase("true")) {
                        item_count.setVisibility(View.VISIBLE);
                        item_count.setText("" + response.body().getCount_total());

                    } else if (response.body().getStatus().equalsIgnoreCase("false")) {

                    }

                } catch (Exception e) {

                }

            }

            @Override
            public void onFailure(Call<CartCoursePojo> call, Throwable t) {
            }
        });
    }

    /**
     * Slides the card in from 100 px to the right over 1000 ms, then drops it from 50 px above
     * with a bounce over 500 ms, one after the other for 1500 ms in all. Both start five seconds
     * after the image loads, at the moment the card becomes visible, on the main thread whose
     * looper this Handler uses.
     */
    private void makeSquare() {
        ObjectAnimator animation = ObjectAnimator.ofFloat(card_smart_popup, "translationX", 100f, 0f);
        animation.setDuration(1000);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());

        ObjectAnimator animation2 = ObjectAnimator.ofFloat(card_smart_popup, "translationY", -50f, 0f);
        animation2.setDuration(500);
        animation2.setInterpolator(new BounceInterpolator());

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(animation, animation2);

        new Handler().postDelayed(()->{
            card_smart_popup.setVisibility(View.VISIBLE);
            animatorSet.start();
        },5000);



    }
}
