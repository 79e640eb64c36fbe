/*
 * Runs the app's home screen: it builds the dashboard, drawer and search menu, then fires a batch
 * of independent network requests whose callbacks fill sliders and lists and reveal sections or
 * drawer entries from server flags. Clicks are routed by view or menu id to other screens, most
 * only while isConnected is true, which a ConnectivityReceiver registered in onResume and dropped
 * in onPause keeps current. Two preference files and PrefsHelper carry user data and pending flags
 * that onCreate acts on. Three Timers post slider advances to the UI thread, reading list fields
 * the callbacks replace, and onDestroy cancels them.
 */
package belroria.com.skillingyou;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import belroria.com.skillingyou.adapter.DashBoardCouponAdapter;
import belroria.com.skillingyou.adapter.MyCourseAdapter;
import belroria.com.skillingyou.adapter.UpcomingCourseHomeListAdapter;
import belroria.com.skillingyou.adapter.UpcomingLiveHomeListAdapter;
import belroria.com.skillingyou.adapter.govtprep.TestSeriesCategoryMainActivityAdapter;
import belroria.com.skillingyou.adapter.k12.K12AdapterNew;
import belroria.com.skillingyou.model.SliderHomeModel;
import belroria.com.skillingyou.model.TestSeriesModel;
import belroria.com.skillingyou.model.TestSeriesSliderModel;
import belroria.com.skillingyou.other.ConnectivityReceiver;
import belroria.com.skillingyou.pojo.LiveStreamingModel;
import belroria.com.skillingyou.pojo.Slidervideopojo;
import belroria.com.skillingyou.pojo.WordOfTheDay;
import belroria.com.skillingyou.utils.PrefsHelper;
import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Menu;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import java.util.Calendar;
import java.util.TimerTask;
import belroria.com.skillingyou.allpaidcourse.AllCourseDetails;
import belroria.com.skillingyou.askandwin.AskAndWinQuizHome;
import belroria.com.skillingyou.distributor.PersonalInformation;
import belroria.com.skillingyou.game.QuizPage;
import belroria.com.skillingyou.noidaauthority.YoutubeCustomPlayer;
import belroria.com.skillingyou.paidcourse.CourseDetails;
import belroria.com.skillingyou.quizchallenge.QuizUserDashboard;
import belroria.com.skillingyou.sharedata.Sharedata;
import android.app.SearchManager;
import android.net.Uri;
import android.os.Handler;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.core.view.MenuItemCompat;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.squareup.picasso.Picasso;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import belroria.com.skillingyou.allpaidcourse.AllCourseDashboard;
import belroria.com.skillingyou.askandwin.AskAndWinAdmin;
import belroria.com.skillingyou.caller.CallerDashboard;
import belroria.com.skillingyou.chart.ListViewMultiChartActivity;
import belroria.com.skillingyou.chatbot.ChatCustomerList;
import belroria.com.skillingyou.counselor.CounselorList;
import belroria.com.skillingyou.distributor.AdminDashboard;
import belroria.com.skillingyou.distributor.DistributorDashboard;
import belroria.com.skillingyou.distributor.TSODashboard;
import belroria.com.skillingyou.game.QuizChallengeHome;
import belroria.com.skillingyou.job.JobHomePage;
import belroria.com.skillingyou.other.MySingleton;
import belroria.com.skillingyou.quizcompitition.QuizCompetationDashboard;
import belroria.com.skillingyou.quizcompitition.QuizCompetitionInstruction;
import belroria.com.skillingyou.refer.ReferDashboard;
import belroria.com.skillingyou.trainer.TrainerDashboard;
import belroria.com.skillingyou.trainer.TrainerRegister;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.RadioButton;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import belroria.com.skillingyou.allpaidcourse.MyCourseDashboard;
import belroria.com.skillingyou.allpaidcourse.UpcomingCourseActivity;
import belroria.com.skillingyou.chatbot.ChatBotCustomActivity;
import belroria.com.skillingyou.database.AppDatabase;
import belroria.com.skillingyou.englishquiz.EnglishQuizInstruction;
import belroria.com.skillingyou.game.QuizGameHome;
import belroria.com.skillingyou.govprep.GovtPrepDashBoard;
import belroria.com.skillingyou.k12.K12Activity;
import belroria.com.skillingyou.live.LiveListActivity;
import belroria.com.skillingyou.model.UpcomingHomeLiveModel;
import belroria.com.skillingyou.padhokhelojeeto.PadhoKheloJeetoHome;
import belroria.com.skillingyou.plasmadonor.PlasmaDonorActivity;
import belroria.com.skillingyou.pojo.GetPointPojo;
import belroria.com.skillingyou.pojo.ImagePojo;
import belroria.com.skillingyou.quizcompitition.QuizCompetitionCertificate;
import belroria.com.skillingyou.skillicoins.SkillyCoinsDashboard;
import android.util.Log;
import com.google.gson.GsonBuilder;
import belroria.com.skillingyou.CustomViews.ExoSpeedDemo.ShowPreviewPlayerActivity;
import belroria.com.skillingyou.allpaidcourse.PaidCourseAdapter;
import belroria.com.skillingyou.exoplayer.ExoPlayer;
import belroria.com.skillingyou.paidcourse.CourseTestInstruction;
import belroria.com.skillingyou.pojo.English_Pojo;
import belroria.com.skillingyou.pojo.SliderHomeMiddlePojo;
import belroria.com.skillingyou.pojo.SliderHomePojo;
import belroria.com.skillingyou.pojo.TestSeriesPojo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import java.util.Objects;
import belroria.com.skillingyou.adapter.govtprep.GovtPrepSliderMainActivityAdapter;
import belroria.com.skillingyou.pojo.AdminDashboardPojo;
import belroria.com.skillingyou.pojo.DistributorActivatePojo;
import belroria.com.skillingyou.pojo.K12Pojo;
import belroria.com.skillingyou.pojo.MyCouponPojo;
import belroria.com.skillingyou.pojo.NotificationPojo;
import belroria.com.skillingyou.pojo.PopUpPojo;
import belroria.com.skillingyou.pojo.TestSeriesSliderPojo;
import android.Manifest;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import belroria.com.skillingyou.live.LiveYouTubeActivity;
import belroria.com.skillingyou.pojo.InviteActivatePojo;
import belroria.com.skillingyou.pojo.LiveDataPojo;
import belroria.com.skillingyou.pojo.MyCoursePojo;
import belroria.com.skillingyou.pojo.Pojoversion;
import belroria.com.skillingyou.pojo.LiveSetReminderPojo;
import belroria.com.skillingyou.pojo.PollQuestionPojo;
import belroria.com.skillingyou.pojo.UpcomingCourseHomePojo;
import belroria.com.skillingyou.pojo.UpcomingLiveHomePojo;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import belroria.com.skillingyou.pojo.AppPopupPojo;
import belroria.com.skillingyou.pojo.CompetitionExamPojo;
import belroria.com.skillingyou.pojo.NoidaAuthorityPojo;
import belroria.com.skillingyou.youtube.ReleasingThumbnailListener;

public class MainActivityNewUi extends AppCompatActivity implements
        NavigationView.OnNavigationItemSelectedListener, ConnectivityReceiver.ConnectivityReceiverListener, View.OnClickListener,UpcomingLiveHomeListAdapter.LiveClick {

    private ViewPager mPager;
    /**
     * Request code handed to startUpdateFlowForResult. onActivityResult compares against it and
     * toasts a failure for any result other than RESULT_OK or RESULT_CANCELED.
     */
    private static final int FLEXIBLE_APP_UPDATE_REQ_CODE = 123;
    /**
     * Back-press counter that starts at 1. With the drawer closed and search collapsed, the first
     * press raises it to 2 and shows a popup, and the next press at 2 leaves through
     * super.onBackPressed. onStop puts it back to 1, so after leaving and returning two presses
     * are needed again.
     */
    int count=1;
    /**
     * One receiver instance for the activity's lifetime. checkConnection registers it and points
     * its listener here on every onResume, and onPause unregisters it, so registrations stay
     * paired.
     */
    ConnectivityReceiver connectivityReceiver = new ConnectivityReceiver();
    /**
     * Most recent no-connection dialog from internet(). Each call replaces it with a new Dialog,
     * and the retry handler dismisses whatever the field holds when it is tapped.
     */
    Dialog connectioninfo;
    /**
     * Gate for most navigation: guarded clicks open their screen only while this is true and call
     * internet() otherwise. It is set in onCreate and onResume from the receiver's static check,
     * by onNetworkConnectionChanged, and by the retry button.
     */
    boolean isConnected = false;
    /**
     * Two separate files. skillingyou holds user data such as name, mobile number, profile URL and
     * pending flags, and is the file that logout clears. skillingyounew only receives the
     * messaging token under device_id, which liveRegister sends.
     */
    SharedPreferences sharedPreferences,sharedPreference;
    /**
     * Exam message saved by getExam when its count is 0 and shown by thankPopUp when the exam
     * banner is tapped. The banner becomes visible in that same callback, so the message is set
     * before a tap is possible.
     */
    private String message;
    TabLayout indicator;
    TabLayout indicator_top;
    TabLayout indicator_main;
    TabLayout indicator_test;
    private NavigationView navigationView;
    /**
     * Request code for the camera and storage request. onRequestPermissionsResult inspects grant
     * results only when this code comes back.
     */
    private static final int PERMISSION_REQ_CODE = 16;
    private ProgressBar progressBar;
    private UpcomingLiveHomeListAdapter upcomingLiveListAdapter;
    private UpcomingCourseHomeListAdapter upcomingCourseHomeListAdapter;
    private DashBoardCouponAdapter dashBoardCouponAdapter;
    int page = 0;

    /**
     * Back-press popup, built once in onCreate from popup_layout. AppPopUp preloads its image view
     * and dialogShow shows it. liveRegiasterShow, englishShow and offersShow each declare a local
     * dialog1 that hides this field inside them.
     */
    Dialog dialog1;
    /**
     * Holds the forced-logout dialog built by dailog. thankPopUp declares a local with the same
     * name, so it never touches this field.
     */
    Dialog dialogGetCodeViaCall;
    TextView morning_evening,nav_name,skilly_coins;
    ImageView imageback;
    NestedScrollView nested_scroll;
    TextView view_all_upcoming_course;
    ViewPager viewPager,viewPager_main,viewPager_test,viewPager_top;
    private FirebaseAnalytics mFirebaseAnalytics;
    CardView career_test,knowledge_partner;
    RelativeLayout notification;
    TextView notification_txt_count;
    ImageView ask_win_quiz,gs_quiz,gs_quiz_certificate,english_quiz,quiz_game,quiz_challenge,refer_image;
    String intege;
    PrefsHelper prefsHelper;
    List<FreeModuleModel> freeModuleModels;
    Free_module_recyclerview free_module_adapter;
    LiveStreamingAdapter liveStreamingAdapter;
    MyCourseAdapter myCourseDashAdapter;
    List<SliderModel> stringList;
    /**
     * Video ids from NetworkImage, appended in response order and handed to TutorialVideoAdapter,
     * whose rows pass each id to the thumbnail loader and the player.
     */
    private ArrayList<String> ImagesArray = new ArrayList<>();
    private ArrayList<String> textarray = new ArrayList<>();
    /**
     * Full list that filter() narrows by name for the search box. It stays unchanged while the
     * filtered copy goes to free_module_adapter.
     */
    private ArrayList<FreeModuleModel> free_module1 = new ArrayList<>();
    /**
     * Filled by liveStreamingVideo, one model per JSON object that has all five fields it reads.
     */
    private List<LiveStreamingModel> liveStreamingModel = new ArrayList<>();

    /**
     * Replaced by getTestSeries with the server list. SliderTimerTest reads its size to decide
     * when viewPager_test wraps to page 0.
     */
    List<TestSeriesSliderModel> testSeries = new ArrayList<>();
    /**
     * Replaced by getPaidCourse. SliderTimerMain reads its size from the first tick, 4 seconds
     * after onCreate. While it is still empty, size() - 1 is -1, so the check fails and the task
     * keeps selecting page 0.
     */
    List<TestSeriesModel> mainCourse = new ArrayList<>();
    List<WordOfTheDay> wordOfTheDays = new ArrayList<>();
    List<Slidervideopojo> Slidervideopojo = new ArrayList<>();
    CardView card_affairs, card_english;
    ImageView image_gif;
    Toolbar toolbar;
    DrawerLayout drawer;
    LinearLayout free_course_card,jobs_card;
    RecyclerView class_recycler,live_recycler,coupon_recycler,upcoming_course_recycler;
    RecyclerView recyclerView,live_streaming_recycler,mycourse_recycler;
    private ProgressBar progress_course;
    TestSeriesCategoryMainActivityAdapter testSeriesCategoryAdapter;
    private K12AdapterNew k12Adapter;

    TutorialVideoAdapter adapter;
    TextView view_all_k12,view_all_live,view_all_coupon,view_all_testseries,view_all_course,view_my_course;
    ImageView mycourse_english_image;
    Button rate_now;
    private InstallStateUpdatedListener installStateUpdatedListener;
    private AppUpdateManager appUpdateManager;
    LinearLayout install_now;
    TextView coupon_text_name;

    LinearLayout all_courses,blood_donor,call_us,chat_linear,coin_linear,community_linear,coupon_linear;
    LinearLayout live_linear,mycourse_linear,offer_linear,profile_linear,pschyometric_test_card;
    LinearLayout test_series,today_class_linear,upcoming_course_linear;
    CardView card_app_update,card_word,e_learning_card;
    ImageView category_image,closed,counselor_image,english_image,nav_imageView,noida_slider;
    ImageView profile_image,refer,thumbnail;
    TextView current_affairs,mock_test_btn,name_fefer,name_txt,name_user;
    private SearchView searchView;
    Timer timer;
    Timer timer1;
    Timer timer2;
    String video_url;
    /**
     * Replaced by getsliderCourse. SliderTimer1 wraps viewPager_top against its size, so with 3
     * slides the pages go 0, 1, 2, 0.
     */
    private List<SliderHomeModel> top_array = new ArrayList<>();
    /**
     * Popup image URL from AppPopUp. It stays empty unless that response has code true. While it
     * is empty dialogShow shows nothing, so a first back press then only raises count.
     */
    String backimage = "";
    /**
     * Checked one at a time by checkPermission and requested together by requestPermissions, in
     * this order.
     */
    private String[] PERMISSIONS = {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Exam id from getExam. The OPEN button in thankPopUp stores it under EXAMID before opening
     * the competition dashboard.
     */
    private String examid = "";
    /**
     * Name passed to the certificate screen. getExam replaces this default with the exam name
     * whenever its response marks a certificate.
     */
    private String quiz_name = "GK Competition";

    /**
     * Builds the screen in a fixed order: layout and toolbar, preference files, drawer toggle,
     * update listener and topic subscriptions, view lookups and click wiring, and the back-press
     * dialog. Then come pending flags that may launch another screen at once, layout managers,
     * every loader request, timers, greetings and admin menu entries. Views must be found before
     * the loaders run, because their callbacks write into them. prefsHelper must exist before the
     * flag checks and the adapters use it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_new_ui_home);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        sharedPreferences = getSharedPreferences("skillingyou", MODE_PRIVATE);
        sharedPreference = getSharedPreferences("skillingyounew", MODE_PRIVATE);
        // The certificate flag is reset to no each time this screen is created, with apply()
        // writing it in the background.
        sharedPreferences.edit().putString("certificate", "no").apply();
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle links the drawer to the toolbar's navigation button. It is added as a drawer
        // listener so the icon animates as the drawer slides.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // syncState matches the hamburger icon to the drawer's current open or closed state.
        toggle.syncState();
        // Creates the update manager and registers the listener that shows card_app_update when a
        // flexible update has downloaded.
        checkForAppUpdate();
        toggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.colorPrimary));
        // Subscribes the device to two messaging topics so pushes sent to either topic reach it.
        FirebaseMessaging.getInstance().subscribeToTopic("global");
        FirebaseMessaging.getInstance().subscribeToTopic("globalnew2");
        today_class_linear = findViewById(R.id.today_class_linear);
        thumbnail = findViewById(R.id.thumbnail);
        live_recycler = findViewById(R.id.live_recycler);
        refer_image = findViewById(R.id.refer_image);
        refer_image.setOnClickListener(this);
        skilly_coins = findViewById(R.id.skilly_coins);
        coin_linear = findViewById(R.id.coin_linear);
        coin_linear.setOnClickListener(this);
        gs_quiz_certificate = findViewById(R.id.gs_quiz_certificate);
        // Hidden until getExam reports a certificate; the same response sets quiz_name for its
        // click.
        gs_quiz_certificate.setVisibility(View.GONE);
        gs_quiz_certificate.setOnClickListener(this);
        nested_scroll = findViewById(R.id.nested_scroll);
        live_linear = findViewById(R.id.live_linear);
        ask_win_quiz = findViewById(R.id.ask_win_quiz);
        ask_win_quiz.setOnClickListener(this);
        noida_slider = findViewById(R.id.noida_slider);
        upcoming_course_recycler = findViewById(R.id.upcoming_course_recycler);
        view_all_live = findViewById(R.id.view_all_live);
        view_all_upcoming_course = findViewById(R.id.view_all_upcoming_course);
        class_recycler = findViewById(R.id.class_recycler);
        refer = findViewById(R.id.refer);
        rate_now = findViewById(R.id.rate_now);
        rate_now.setOnClickListener(this);
        card_app_update = findViewById(R.id.card_app_update);
        name_fefer = findViewById(R.id.name_fefer);
        // Shown only once a flexible update has downloaded. The closed button hides it again.
        card_app_update.setVisibility(View.GONE);
        install_now = findViewById(R.id.install_now);
        quiz_game = findViewById(R.id.quiz_game);
        // getnotificationcount shows this when the response carries a quiz image and hides it
        // otherwise.
        quiz_game.setVisibility(View.GONE);
        refer.setOnClickListener(this);
        quiz_game.setOnClickListener(this);
        call_us = findViewById(R.id.call_us);
        upcoming_course_linear = findViewById(R.id.upcoming_course_linear);
        // The live and upcoming-course sections start hidden. Their loaders show them only when
        // the server list is non-empty.
        live_linear.setVisibility(View.GONE);
        upcoming_course_linear.setVisibility(View.GONE);
        counselor_image = findViewById(R.id.counselor_image);
        coupon_recycler = findViewById(R.id.coupon_recycler);
        e_learning_card = findViewById(R.id.e_learning_card);
        view_all_k12 = findViewById(R.id.view_all_k12);
        profile_image = findViewById(R.id.profile_image);
        image_gif = findViewById(R.id.image_gif);
        card_english = findViewById(R.id.card_english);
        coupon_text_name = findViewById(R.id.coupon_text_name);
        view_all_coupon = findViewById(R.id.view_all_coupon);
        coupon_linear = findViewById(R.id.coupon_linear);
        quiz_challenge = findViewById(R.id.quiz_challenge);
        // The coupon section and the toolbar banner start hidden. getCoupon and
        // getnotificationcount reveal them.
        coupon_linear.setVisibility(View.GONE);
        image_gif.setVisibility(View.GONE);
        test_series = findViewById(R.id.test_series);
        notification = findViewById(R.id.notification);
        notification_txt_count = findViewById(R.id.notification_txt_count);
        mycourse_linear = findViewById(R.id.mycourse_linear);
        view_my_course = findViewById(R.id.view_my_course);
        view_my_course.setOnClickListener(this);
        view_all_live.setOnClickListener(this);
        view_all_upcoming_course.setOnClickListener(this);
        profile_image.setOnClickListener(this);
        // The my-course section starts hidden. getMyCourse shows it when the user has courses or
        // the English course.
        mycourse_linear.setVisibility(View.GONE);
        mycourse_english_image = findViewById(R.id.mycourse_english_image);
        mycourse_english_image.setVisibility(View.GONE);
        view_all_coupon.setOnClickListener(this);
        notification.setOnClickListener(this);
        test_series.setOnClickListener(this);
        card_english.setOnClickListener(this);
        quiz_challenge.setOnClickListener(this);
        counselor_image.setOnClickListener(this);
        view_all_k12.setOnClickListener(this);
        call_us.setOnClickListener(this);
        english_image = findViewById(R.id.english_image);
        closed = findViewById(R.id.closed);
        english_quiz = findViewById(R.id.english_quiz);
        gs_quiz = findViewById(R.id.gs_quiz);
        // Hidden until getExam loads its banner.
        gs_quiz.setVisibility(View.GONE);
        all_courses = findViewById(R.id.all_courses);
        name_txt = findViewById(R.id.name_txt);
        closed.setOnClickListener(this);
        all_courses.setOnClickListener(this);
        english_quiz.setOnClickListener(this);
        gs_quiz.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager_new = new LinearLayoutManager(this);
        linearLayoutManager_new.setOrientation(LinearLayoutManager.HORIZONTAL);
        mycourse_recycler = findViewById(R.id.mycourse_recycler);
        LinearLayoutManager linearLayoutManager_mycourse = new LinearLayoutManager(this);
        linearLayoutManager_mycourse.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Horizontal list for the user's courses; getMyCourse attaches its adapter.
        mycourse_recycler.setLayoutManager(linearLayoutManager_mycourse);
        // Must be created before the pending-flag checks and before TutorialVideoAdapter is built,
        // since both use it.
        prefsHelper = new PrefsHelper(this);
        // Created over free_module1 so the search box can pass it filtered lists through
        // filterList.
        free_module_adapter = new Free_module_recyclerview(free_module1, this);
        dialog1 = new Dialog(this);
        // requestWindowFeature has to come before setContentView, because the platform rejects
        // feature requests once content is set.
        dialog1.requestWindowFeature(dialog1.getWindow().FEATURE_NO_TITLE);

        dialog1.setContentView(R.layout.popup_layout);
        WindowManager.LayoutParams wlmp = new WindowManager.LayoutParams();
        Window window = dialog1.getWindow();
        // Copies the current window attributes so only width and height change. Both are
        // MATCH_PARENT, which makes the popup full screen.
        wlmp.copyFrom(window.getAttributes());
        wlmp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlmp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlmp);
        // The popup's image view. AppPopUp loads into it with Glide, and dialogShow loads again
        // with Picasso before showing.
        imageback = dialog1.findViewById(R.id.image);
        // noida_slider only becomes visible when noidaCertificate loads its image. That same
        // response sets video_url, which is forwarded to the player here.
        noida_slider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(MainActivityNewUi.this, YoutubeCustomPlayer.class)
                        .putExtra("video_url", video_url));

            }
        });
        // Hide the name while the page is scrolling
        nested_scroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // A callback with an unchanged vertical position, such as a horizontal-only move,
                // shows the name. Any vertical change hides it until such a callback arrives.
                if (scrollY == oldScrollY) {
                    name_txt.setVisibility(View.VISIBLE);
                } else {
                    name_txt.setVisibility(View.GONE);
                }
            }
        });
        nested_scroll.getViewTreeObserver()

                .addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                    @Override
                    public void onScrollChanged() {
                    }
                });
        live_streaming_recycler = findViewById(R.id.live_streaming_recycler);
        career_test = findViewById(R.id.career_test);
        card_affairs = findViewById(R.id.card_affairs);
        current_affairs = findViewById(R.id.current_affairs);
        mock_test_btn = findViewById(R.id.mock_test_btn);
        view_all_course = findViewById(R.id.view_all_course);
        view_all_testseries = findViewById(R.id.view_all_testseries);
        community_linear = findViewById(R.id.community_linear);
        chat_linear = findViewById(R.id.chat_linear);
        morning_evening = findViewById(R.id.morning_evening);
        view_all_testseries.setOnClickListener(this);
        view_all_course.setOnClickListener(this);
        chat_linear.setOnClickListener(this);
        card_affairs.setOnClickListener(this);
        community_linear.setOnClickListener(this);
        recyclerView = findViewById(R.id.list);
        offer_linear = findViewById(R.id.offer_linear);
        profile_linear = findViewById(R.id.profile_linear);
        profile_linear.setOnClickListener(this);
        offer_linear.setOnClickListener(this);
        viewPager = findViewById(R.id.viewPager);
        card_word = findViewById(R.id.card_word);
        card_word.setOnClickListener(this);
        indicator_test = findViewById(R.id.indicator_test);
        viewPager_top = findViewById(R.id.viewPager_top);
        indicator_top = findViewById(R.id.indicator_top);
        indicator = findViewById(R.id.indicator);
        viewPager_test = findViewById(R.id.viewPager_test);
        viewPager_main = findViewById(R.id.viewPager_main);
        indicator_main = findViewById(R.id.indicator_main);
        progress_course = findViewById(R.id.progress_course);
        name_user = findViewById(R.id.name_user);
        jobs_card = findViewById(R.id.jobs_card);
        jobs_card.setOnClickListener(this);
        blood_donor = findViewById(R.id.blood_donor);
        pschyometric_test_card = findViewById(R.id.pschyometric_test_card);
        pschyometric_test_card.setOnClickListener(this);
        blood_donor.setOnClickListener(this);
        free_course_card = findViewById(R.id.free_course_card);
        free_course_card.setOnClickListener(this);
        stringList = new ArrayList<>();
        // setHasFixedSize tells the list its own size does not depend on its items, so adapter
        // changes need no full relayout.
        recyclerView.setHasFixedSize(true);
        live_streaming_recycler.setHasFixedSize(true);

        LinearLayoutManager horizontalLayoutManagaer
                = new LinearLayoutManager(this);
        horizontalLayoutManagaer.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Pending quiz hint. When it is yes, it is cleared through prefsHelper, the current mobile
        // number is copied to QUIZ_MOBILE, and the quiz page opens in refer mode. onRestart
        // repeats this check.
        if (!sharedPreferences.getString("QUIZ_HINT", "").equalsIgnoreCase("")) {
            if (sharedPreferences.getString("QUIZ_HINT", "").equalsIgnoreCase("yes")) {
                prefsHelper.savePref("QUIZ_HINT", "");
                sharedPreferences.edit().putString("QUIZ_MOBILE", sharedPreferences.getString("mobile_number_key", "")).apply();
                startActivity(new Intent(MainActivityNewUi.this, QuizPage.class)
                        .putExtra("quizfrom", "refer"));
            }
        }
        // The game flag is cleared in the same skillingyou file it was read from, so the user
        // dashboard opens once each time the flag is set.
        if (!sharedPreferences.getString("QUIZ_GAME", "").equalsIgnoreCase("")) {
            if (sharedPreferences.getString("QUIZ_GAME", "").equalsIgnoreCase("yes")) {
                sharedPreferences.edit().putString("QUIZ_GAME", "").apply();
                startActivity(new Intent(MainActivityNewUi.this, QuizUserDashboard.class));
            }
        }
        // A non-empty refer code can take one of two paths. If it equals one fixed code, the code
        // is cleared, the distributor source is marked, and the personal-information form opens
        // with an empty JSON list "[]". Otherwise it is reported to the server through
        // inviteCourseActivate and left in place.
        if (!sharedPreferences.getString("refer_code", "").equalsIgnoreCase("")) {
            if (sharedPreferences.getString("refer_code", "").equalsIgnoreCase("9000000001")) {
                ArrayList mList = new ArrayList<>();
                prefsHelper.savePref("Distributor_From", "rkp");
                prefsHelper.savePref("refer_code", "");
                Gson gson = new Gson();
                String json = gson.toJson(mList);
                startActivity(new Intent(MainActivityNewUi.this, PersonalInformation.class)
                        .putExtra("mList", json));
            } else {
                inviteCourseActivate();
            }


        }
        // Deep-linked course. The English course name opens CourseDetails and clears both the deep
        // link and the refer code. Any other name is stored as PaidCourseName with language HINDI
        // and opens AllCourseDetails.
        if (!sharedPreferences.getString("DEEPLINK_COURSE", "").equalsIgnoreCase("")) {
            if (sharedPreferences.getString("DEEPLINK_COURSE", "").equalsIgnoreCase("English Bolo Bedhadak")) {
                startActivity(new Intent(MainActivityNewUi.this, CourseDetails.class));
                prefsHelper.savePref("DEEPLINK_COURSE", "");
                prefsHelper.savePref("refer_code", "");
            } else {
                prefsHelper.savePref("PaidCourseName", sharedPreferences.getString("DEEPLINK_COURSE", ""));
                prefsHelper.savePref("PaidCourseLaungauge", "HINDI");
                startActivity(new Intent(MainActivityNewUi.this, AllCourseDetails.class));
            }


        }
        // A non-empty ask-and-win refer number opens the ask-and-win home screen; the value is
        // left in preferences.
        if (!sharedPreferences.getString("ASKANDWINREFERNUMBER", "").equalsIgnoreCase("")) {
            if (sharedPreferences.getString("ASKANDWINREFERNUMBER", "") != null) {

                startActivity(new Intent(MainActivityNewUi.this, AskAndWinQuizHome.class));

            }
        }

        // LinearSnapHelper makes a fling on the horizontal live list settle with one item centred.
        LinearSnapHelper linearSnapHelperlive = new LinearSnapHelper();
        linearSnapHelperlive.attachToRecyclerView(live_streaming_recycler);
        LinearLayoutManager horizontalLivestremingLayoutManagaer
                = new LinearLayoutManager(this);
        horizontalLivestremingLayoutManagaer.setOrientation(LinearLayoutManager
                .HORIZONTAL);
        live_streaming_recycler.setLayoutManager(horizontalLivestremingLayoutManagaer);
        LinearLayoutManager horizontalLayoutManagaer_new
                = new LinearLayoutManager(this);
        horizontalLayoutManagaer_new.setOrientation(LinearLayoutManager
                .HORIZONTAL);
        recyclerView.setLayoutManager(horizontalLayoutManagaer_new);
        // This local hides the navigationView field. The menu helpers look the view up again by id
        // when they need it.
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // A null tint list stops the drawer from tinting icons, so they keep their own colours.
        navigationView.setItemIconTintList(null);
        category_image = findViewById(R.id.category_image);
        // Starting value from the receiver's static check. onResume refreshes it and
        // onNetworkConnectionChanged keeps it current.
        isConnected = ConnectivityReceiver.isConnected();

        coupon_recycler.setHasFixedSize(true);
        class_recycler.setHasFixedSize(true);
        // K12 classes are laid out in a grid of three columns.
        class_recycler.setLayoutManager(new GridLayoutManager(MainActivityNewUi.this, 3));
        LinearLayoutManager coupouLayoutManagaer
                = new LinearLayoutManager(this);
        coupouLayoutManagaer.setOrientation(LinearLayoutManager
                .HORIZONTAL);
        LinearLayoutManager liveLayoutManagaer
                = new LinearLayoutManager(this);
        liveLayoutManagaer.setOrientation(LinearLayoutManager
                .HORIZONTAL);
        LinearLayoutManager upcomingLayoutManagaer
                = new LinearLayoutManager(this);
        upcomingLayoutManagaer.setOrientation(LinearLayoutManager
                .HORIZONTAL);
        coupon_recycler.setLayoutManager(coupouLayoutManagaer);
        live_recycler.setLayoutManager(liveLayoutManagaer);
        live_recycler.setHasFixedSize(true);
        upcoming_course_recycler.setLayoutManager(upcomingLayoutManagaer);
        upcoming_course_recycler.setHasFixedSize(true);
        // Each loader below enqueues its own request and returns at once, so sections fill in
        // whatever order responses arrive. Retrofit, Volley and Firebase deliver these callbacks
        // on the main thread, which lets them touch views directly. Most wrap their parsing in an
        // empty catch, so a null body or a missing field leaves that section in its starting
        // state.
        getPoint();
        getExam();
        getK12Activity();
        getCoupon();
        getPaidCourse();
        getMyCourse();
        getTest();
        getsliderCourse();
        upcomingImage();
        liveStreamingVideo();
        getTestSeries();
        getCouponcheck();
        induction_option();
        adminAccess();
        getUpcomimgLive();
        getUpcomimgCourse();
        noidaCertificate();
        AppPopUp();
        today_class();
        // The badge stays hidden until getnotificationcount counts at least one unread item.
        notification_txt_count.setVisibility(View.GONE);
        getnotificationcount();
        // timer drives the paid-course and top sliders from here. timer1 drives the middle slider
        // once upcomingImage succeeds, and timer2 the test-series slider once getTestSeries
        // succeeds. onDestroy cancels all three.
        timer = new Timer();
        timer1 = new Timer();
        timer2 = new Timer();

        final Animation animation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        // Fades in the live-classes card once when the screen is created.
        offer_linear.startAnimation(animation);

        // permitAll turns off thread-policy detection and the empty VM builder sets no VM checks,
        // so main-thread disk or network access is not reported.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        StrictMode.setThreadPolicy(policy);
        // First tick 4000 ms after this call, then one every 6000 ms. Each tick moves
        // viewPager_main one page forward or back to 0.
        timer.scheduleAtFixedRate(new MainActivityNewUi.SliderTimerMain(), 4000, 6000);
        e_learning_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A short dip from full to 0.8 opacity gives visible feedback on the tap.
                AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);
                view.startAnimation(buttonClick);
                if (isConnected) {
                    Intent intent = new Intent(MainActivityNewUi.this, CourseDetails.class);
                    startActivity(intent);
                } else {
                    internet();
                }

            }
        });
        career_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);
                view.startAnimation(buttonClick);
                if (isConnected) {
                    // The career test first asks for a language through selectlanguage.
                    selectlanguage();
                } else {
                    internet();
                }

            }
        });

        // The top slider runs on the timer field too, on the same 4-second delay and 6-second period.
        timer.scheduleAtFixedRate(new MainActivityNewUi.SliderTimer1(), 4000, 6000);

        // The drawer header at index 0 holds the greeting and the profile image. onResume and
        // login load the profile picture into that image view.
        View hView = navigationView.getHeaderView(0);
        nav_name = hView.findViewById(R.id.textView_name);
        nav_imageView = hView.findViewById(R.id.nav_image);
        nav_imageView.setOnClickListener(this);
        String user_name = sharedPreferences.getString("name", "");
        // Splitting on runs of whitespace makes split[0] the first name: "alpha beta" gives
        // "alpha". An empty saved name, or one starting with a space, yields an empty first word,
        // so the greetings show only their fixed parts.
        String[] split = user_name.split("\\s+");
        String firstWord = split[0];
        // The refer banner shows the first name upper-cased, for example ALPHA.
        name_fefer.setText("" + "" + firstWord.toUpperCase());
        coupon_text_name.setText(firstWord + " जी ये ऑफर खास आपके लिए है");
        nav_name.setText("Welcome " + firstWord);
        name_user.setText("Hi " + firstWord);
        progressBar = findViewById(R.id.progress_slider);
        // Starts the video slider request, which shows progressBar until its response or error
        // arrives.
        NetworkImage();


        Calendar calendar = Calendar.getInstance();
        // HOUR_OF_DAY runs 0 to 23 in local time. Hours 5 to 11 say morning, 12 to 16 afternoon,
        // and 17 to 21 evening. Hours 22 to 23 and 0 to 4 fall to Happy Learning. At 21:30 the
        // hour is 21, so the text is Good Evening.
        int timeOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        if (timeOfDay >= 5 && timeOfDay < 12) {
            morning_evening.setText("Good Morning");
        } else if (timeOfDay >= 12 && timeOfDay < 17) {
            morning_evening.setText("Good Afternoon");
        } else if (timeOfDay >= 17 && timeOfDay < 22) {
            morning_evening.setText("Good Evening");
        } else if (timeOfDay >= 22 && timeOfDay < 24) {
            morning_evening.setText("Happy Learning");
        } else {
            morning_evening.setText("Happy Learning");
        }


        // Admin accounts see the distributor menu entries
        if (sharedPreferences.getString("mobile_number_key", "").equalsIgnoreCase("9000000002")) {
            NavigationView navigationViewNew = findViewById(R.id.nav_view);
            Menu nav_Menu = navigationViewNew.getMenu();

            nav_Menu.findItem(R.id.nav_distributor_admin).setVisible(true);
            nav_Menu.findItem(R.id.nav_customerlist).setVisible(true);
        }
        if (sharedPreferences.getString("mobile_number_key", "").equalsIgnoreCase("9000000003")) {
            NavigationView navigationViewNew = findViewById(R.id.nav_view);
            Menu nav_Menu = navigationViewNew.getMenu();

            nav_Menu.findItem(R.id.nav_distributor_admin).setVisible(true);
            nav_Menu.findItem(R.id.nav_customerlist).setVisible(true);
        }

        // Records the home-page visit through the shared tracking helper.
        Sharedata.getInstance().track_user("Home Page", "", "Visit", "");

        // Fetches the messaging token last; it is stored for liveRegister to send.
        setMT();
    }

    /**
     * Advances the top slider. TimerTask.run executes on the Timer's background thread, and a
     * ViewPager may only be changed on the main thread, hence runOnUiThread. It moves one page at
     * a time and wraps to 0 after the last. While top_array is empty the bound is -1, so page 0 is
     * selected on every tick.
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
     * Steps viewPager_main the same way as SliderTimer1, bounded by mainCourse. With 4 courses the
     * pages run 0, 1, 2, 3, 0.
     */
    private class SliderTimerMain extends TimerTask {

        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (viewPager_main.getCurrentItem() < mainCourse.size() - 1) {
                        viewPager_main.setCurrentItem(viewPager_main.getCurrentItem() + 1);
                    } else {
                        viewPager_main.setCurrentItem(0);
                    }
                }
            });
        }
    }

    /**
     * Shows the TSO drawer entry when activate is yes in any letter case; other values leave the
     * menu as it is. Its caller checks for null first.
     */
    private void hideItem(String activate) {
        if (activate.equalsIgnoreCase("yes")) {
            navigationView = (NavigationView) findViewById(R.id.nav_view);
            navigationView.getMenu().findItem(R.id.nav_tso).setVisible(true);
        }
    }

    /**
     * Active and Live both show the distributor entry but store distributor as active or live
     * respectively. Any other status stores nothing and leaves the entry as it is. When the status
     * is missing, induction_option stores no instead.
     */
    private void hideItemnew(String activate) {
        if (activate.equalsIgnoreCase("Active")) {
            prefsHelper.savePref("distributor", "active");
            navigationView = (NavigationView) findViewById(R.id.nav_view);
            navigationView.getMenu().findItem(R.id.nav_distributor).setVisible(true);
        } else if (activate.equalsIgnoreCase("Live")) {
            prefsHelper.savePref("distributor", "live");
            navigationView = (NavigationView) findViewById(R.id.nav_view);
            navigationView.getMenu().findItem(R.id.nav_distributor).setVisible(true);
        }
    }

    /**
     * Shows the customer-list entry when the chat-admin flag is 1.
     */
    private void hideItemChat(int activate) {
        if (activate == 1) {
            navigationView = (NavigationView) findViewById(R.id.nav_view);
            navigationView.getMenu().findItem(R.id.nav_customerlist).setVisible(true);
        }
    }
    /**
     * For 1, the ask-and-win admin entry is shown and AnwAdmin is stored as yes. Any other value
     * stores no and leaves the entry as it is.
     */
    private void hideItemAnwAdmin(int activate) {
        if (activate == 1) {
            navigationView = (NavigationView) findViewById(R.id.nav_view);
            navigationView.getMenu().findItem(R.id.nav_anw_admin).setVisible(true);
            prefsHelper.savePref("AnwAdmin", "yes");
        }
        else{
            prefsHelper.savePref("AnwAdmin", "no");
        }
    }
    /**
     * Shows the induction entry when the flag is yes, ignoring case.
     */
    private void hideItemInduction(String activate) {
        if (activate.equalsIgnoreCase("yes")) {
            navigationView = (NavigationView) findViewById(R.id.nav_view);
            navigationView.getMenu().findItem(R.id.nav_induction).setVisible(true);
        }
    }

    /**
     * Shows the caller-dashboard entry when the flag is yes, ignoring case. The menu handler then
     * copies the mobile number to Caller_NUMBER.
     */
    private void hideItemCaller(String activate) {
        if (activate.equalsIgnoreCase("yes")) {
            navigationView = (NavigationView) findViewById(R.id.nav_view);
            navigationView.getMenu().findItem(R.id.nav_caller_dashboard).setVisible(true);
        }
    }

    /**
     * Runs when returning to a stopped activity. It hides the badge and reloads the unread count,
     * and repeats the quiz-hint check from onCreate so a hint set while the user was away still
     * opens the quiz page.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        notification_txt_count.setVisibility(View.GONE);
        if (!sharedPreferences.getString("QUIZ_HINT", "").equalsIgnoreCase("")) {
            if (sharedPreferences.getString("QUIZ_HINT", "").equalsIgnoreCase("yes")) {
                prefsHelper.savePref("QUIZ_HINT", "");
                sharedPreferences.edit().putString("QUIZ_MOBILE", sharedPreferences.getString("mobile_number_key", "")).apply();
                startActivity(new Intent(MainActivityNewUi.this, QuizPage.class).putExtra("quizfrom", "refer"));

            }
        }
        getnotificationcount();
    }

    /**
     * Loads the video slider with Volley. Each JSON object's videolink is appended to ImagesArray,
     * and on each pass a TutorialVideoAdapter over the list is created and attached, so after the
     * loop the attached adapter shows every parsed entry. The auto-scroll runnable starts after
     * that. An error response only hides the progress bar.
     */
    private void NetworkImage() {
        progressBar.setVisibility(View.VISIBLE);
        JsonArrayRequest request = new JsonArrayRequest("https://learning-portal.example/app/slidervideo.php",
                new com.android.volley.Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        progressBar.setVisibility(View.GONE);
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject jsonObject = response.getJSONObject(i);
                                // getString throws JSONException when a key is missing, so that
                                // entry is skipped and the loop carries on with the next one.
                                String image_url = jsonObject.getString("videolink");
                                String id = jsonObject.getString("id");
                                ImagesArray.add(image_url);
                                adapter = new TutorialVideoAdapter(MainActivityNewUi.this, ImagesArray);
                                recyclerView.setAdapter(adapter);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Scroll the slider back and forth, one item every 5 seconds
                        final Handler handler = new Handler();
                        // The slider moves one position every 5000 ms, bouncing between the ends.
                        // With three items the positions run 1, 2, 1, 0, 1, 2. The runnable
                        // reposts itself only while count1 is below the item count, and stops at
                        // once when fewer than two items were read (with none, no adapter was set).
                        handler.postDelayed(new Runnable() {
                            int count1 = 0;
                            boolean flag = true;

                            @Override
                            public void run() {
                                if (adapter != null && adapter.getItemCount() > 1 && count1 < adapter.getItemCount()) {
                                    if (count1 == adapter.getItemCount() - 1) {
                                        flag = false;
                                    } else if (count1 == 0) {
                                        flag = true;
                                    }
                                    if (flag) count1++;
                                    else count1--;

                                    recyclerView.smoothScrollToPosition(count1);
                                    // Reposting this same runnable keeps count1 and flag between
                                    // steps. Without the repost the list would move one step and
                                    // stop.
                                    handler.postDelayed(this, 5000);
                                }
                            }
                        }, 5000);

                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);
            }
        });
        // The request goes on the app's shared Volley queue, and its callbacks arrive on the main
        // thread.
        MySingleton.getInstance(this).addToRequestQueue(request);
    }

    /**
     * Loads recorded live sessions with Volley. Each JSON object becomes a LiveStreamingModel only
     * if url, name, description, speaker_name and uploading_date are all present, since getString
     * throws before add otherwise. The adapter is built once after the loop; on an error response
     * no adapter is set.
     */
    private void liveStreamingVideo() {
        JsonArrayRequest request = new JsonArrayRequest("https://learning-portal.example/app/live_streaming.php",
                new com.android.volley.Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        progressBar.setVisibility(View.GONE);
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                LiveStreamingModel li = new LiveStreamingModel();
                                JSONObject jsonObject = response.getJSONObject(i);
                                String image_url = jsonObject.getString("url");
                                String name = jsonObject.getString("name");
                                String description = jsonObject.getString("description");
                                String speaker_name = jsonObject.getString("speaker_name");
                                String uploading_date = jsonObject.getString("uploading_date");
                                li.setUploaded_date(uploading_date);
                                li.setSpeaker_name(speaker_name);
                                li.setName(name);
                                li.setUrl(image_url);
                                li.setDescription(description);
                                liveStreamingModel.add(li);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        liveStreamingAdapter = new LiveStreamingAdapter(liveStreamingModel, MainActivityNewUi.this);
                        live_streaming_recycler.setAdapter(liveStreamingAdapter);

                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        MySingleton.getInstance(this).addToRequestQueue(request);
    }

    /**
     * Back closes the nearest layer first. An open drawer closes, then an expanded search view is
     * collapsed and its menu action shown again. Only after that does the two-press rule on count
     * apply: the first press shows a popup, the second exits.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (!searchView.isIconified()) {
            searchView.setIconified(true);
            findViewById(R.id.action_search).setVisibility(View.VISIBLE);
        } else {
            if (count == 2) {
                super.onBackPressed();
            } else {
                count++;
                // When the homePopUp preference is yes the share popup is chosen. Otherwise
                // dialogShow runs, and it appears only if AppPopUp has supplied an image.
                if (prefsHelper.getPref("homePopUp") != null && prefsHelper.getPref("homePopUp").toString().equalsIgnoreCase("yes")) {
                    dialogShow1();
                } else {
                    dialogShow();
                }
            }
        }
    }

    /**
     * Shows dialog1 only after Picasso has loaded backimage into imageback, and only while the
     * activity is not finishing; showing a dialog for a finishing activity fails with a bad window
     * token. The click handlers are set again on each call: the image opens the ask-and-win home
     * and the cross only dismisses. A failed load shows nothing.
     */
    public void dialogShow() {
        if (!backimage.equalsIgnoreCase("")) {
            Picasso.with(MainActivityNewUi.this).load(backimage).into(imageback, new com.squareup.picasso.Callback() {
                @Override
                public void onSuccess() {
                    if (!isFinishing()) {
                        dialog1.show();
                    }

                }

                @Override
                public void onError() {

                }
            });
            TextView fefer_name = (TextView) dialog1.findViewById(R.id.name_fefer1);
            // The first word of the saved name, upper-cased, is followed by the greeting suffix.
            // An empty name leaves only the suffix.
            fefer_name.setText(sharedPreferences.getString("name", "").split("\\s+")[0].toUpperCase() + " जी,");
            ImageView imageView = (ImageView) dialog1.findViewById(R.id.cross_image);

            imageback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog1.dismiss();
                    startActivity(new Intent(MainActivityNewUi.this, AskAndWinQuizHome.class));
                }
            });

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog1.dismiss();
                }
            });
        }
    }

    /**
     * Builds a new full-screen share popup on each call. Its card dismisses the popup and opens
     * QuizChallengeHome, and the cross only dismisses. The name line is built the same way as in
     * dialogShow.
     */
    public void dialogShow1() {
        final Dialog dialog2 = new Dialog(MainActivityNewUi.this);
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog2.setContentView(R.layout.refer_share_layout);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog2.getWindow();
        lp.copyFrom(window.getAttributes());
        // Make the dialog fill the whole screen
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        dialog2.show();
        TextView fefer_name = (TextView) dialog2.findViewById(R.id.name_fefer1);
        fefer_name.setText(sharedPreferences.getString("name", "").split("\\s+")[0].toUpperCase() + " जी,");
        ImageView imageView = (ImageView) dialog2.findViewById(R.id.cross_image);

        CardView cardView_share = (CardView) dialog2.findViewById(R.id.card_share);

        cardView_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog2.dismiss();
                startActivity(new Intent(MainActivityNewUi.this, QuizChallengeHome.class));
            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog2.dismiss();
            }
        });
    }

    /**
     * Inflates the action-bar menu and sets up its SearchView when the search item exists. Typing
     * and submitting both filter free_module1 by name, and returning false from the text listeners
     * leaves SearchView's own handling in place. The close listener returns true, which overrides
     * the default clear-and-collapse, so collapsing is left to onBackPressed.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Associate searchable configuration with the SearchView
        MenuItem searchItem = menu.findItem(R.id.action_search);
        if (searchItem != null) {
            searchView = (SearchView) MenuItemCompat.getActionView(searchItem);

            searchView.setOnCloseListener(new SearchView.OnCloseListener() {
                @Override
                public boolean onClose() {
                    // Consume the close event so the default handling is skipped
                    return true;
                }
            });

            searchView.setOnSearchClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            // search_src_text and search_plate are the SearchView's internal text field and its
            // underline background. Making the plate transparent removes the underline.
            EditText searchEditText = (EditText) searchView.findViewById(R.id.search_src_text);
            searchEditText.setHint("Search");
            searchView.findViewById(R.id.search_plate).setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));

            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    Toast.makeText(MainActivityNewUi.this, query, Toast.LENGTH_SHORT).show();
                    filter(query);
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String s) {
                    filter(s);
                    return false;
                }
            });
            // Ties the SearchView to the searchable configuration declared for this activity, if
            // there is one.
            SearchManager searchManager = (SearchManager) getSystemService(SEARCH_SERVICE);
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // The search item expands its own action view, so the click is consumed here instead of
        // being passed on.
        if (id == R.id.action_search) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Maps each drawer item to an action. Most entries open their screen only while isConnected
     * and otherwise show the no-connection dialog. Query, Noida, logout and rate act without that
     * check, and home and challenge do nothing. Every path ends by closing the drawer, and
     * returning true marks the chosen item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
// Handle navigation view item clicks here.
        int id = item.getItemId();
        if (id == R.id.nav_home) {

        } else if (id == R.id.nav_dashboard) {
            if (isConnected) {
                startActivity(new Intent(MainActivityNewUi.this, UserDashboard.class));
            } else {
                internet();
            }
        } else if (id == R.id.nav_trainer) {

            if (isConnected) {
                startActivity(new Intent(MainActivityNewUi.this, TrainerRegister.class));
            } else {
                internet();
            }
        } else if (id == R.id.nav_trainer_dashboard) {

            if (isConnected) {
                // Passes the signed-in mobile number to the trainer dashboard as an extra.
                startActivity(new Intent(MainActivityNewUi.this, TrainerDashboard.class).putExtra("mobile", "" + prefsHelper.getPref("mobile_number_key")));
            } else {
                internet();
            }
        } else if (id == R.id.nav_challange) {

        } else if (id == R.id.nav_course) {

            if (isConnected) {
                startActivity(new Intent(MainActivityNewUi.this, AllCourseDashboard.class));
            } else {
                internet();
            }
        } else if (id == R.id.nav_customerlist) {
            if (isConnected) {
                startActivity(new Intent(MainActivityNewUi.this, ChatCustomerList.class));
            } else {
                internet();
            }
        } else if (id == R.id.nav_counselorlist) {
            if (isConnected) {
                startActivity(new Intent(MainActivityNewUi.this, CounselorList.class));
            } else {
                internet();
            }
        } else if (id == R.id.nav_query) {
            openWhatsApp();
        } else if (id == R.id.nav_connect) {
            if (isConnected) {
                startActivity(new Intent(MainActivityNewUi.this, LetConnect.class));
            } else {
                internet();
            }
        } else if (id == R.id.nav_mission) {
            if (isConnected) {
                startActivity(new Intent(MainActivityNewUi.this, MissionAndVision.class));
            } else {
                internet();
            }
        } else if (id == R.id.nav_about) {
            if (isConnected) {
                startActivity(new Intent(MainActivityNewUi.this, AboutBelroria.class));
            } else {
                internet();
            }
        } else if (id == R.id.nav_policy) {
            if (isConnected) {
                startActivity(new Intent(MainActivityNewUi.this, TermandConditions.class));
            } else {
                internet();
            }
        } else if (id == R.id.nav_induction) {
            if (isConnected) {
                startActivity(new Intent(MainActivityNewUi.this, InductionList.class));
            } else {
                internet();
            }
        } else if (id == R.id.nav_jobs) {
            if (isConnected) {
                startActivity(new Intent(MainActivityNewUi.this, JobHomePage.class));
            } else {
                internet();
            }
        } else if (id == R.id.nav_distributor) {
            if (isConnected) {
                startActivity(new Intent(MainActivityNewUi.this, DistributorDashboard.class));
            } else {
                internet();
            }
        } else if (id == R.id.nav_noida) {
            // noidaCertificate reveals this entry in the same step that sets video_url, which is
            // forwarded here.
            startActivity(new Intent(MainActivityNewUi.this, ListViewMultiChartActivity.class).putExtra("video_url", video_url));
        } else if (id == R.id.nav_tso) {
            if (isConnected) {
                startActivity(new Intent(MainActivityNewUi.this, TSODashboard.class));
            } else {
                internet();
            }
        } else if (id == R.id.nav_distributor_admin) {

            if (isConnected) {
                startActivity(new Intent(MainActivityNewUi.this, AdminDashboard.class));
            } else {
                internet();
            }
        }

        else if (id == R.id.nav_anw_admin) {

            if (isConnected) {
                startActivity(new Intent(MainActivityNewUi.this, AskAndWinAdmin.class));
            } else {
                internet();
            }
        }

        else if (id == R.id.nav_caller_dashboard) {

            if (isConnected) {
                // Copies the signed-in mobile number to Caller_NUMBER before the caller dashboard
                // opens.
                prefsHelper.savePref("Caller_NUMBER", ""+prefsHelper.getPref("mobile_number_key"));
                startActivity(new Intent(MainActivityNewUi.this, CallerDashboard.class));
            } else {
                internet();
            }
        } else if (id == R.id.nav_quiz) {
            if (isConnected) {
                startActivity(new Intent(MainActivityNewUi.this, QuizUserDashboard.class));
            } else {
                internet();
            }
        } else if (id == R.id.nav_pd_registration) {
            if (isConnected) {
                startActivity(new Intent(MainActivityNewUi.this, PdRegister.class));
            } else {
                internet();
            }
        } else if (id == R.id.nav_quiz_registration) {
            if (isConnected) {
                // Registration from the drawer always stores exam id 1, whereas thankPopUp stores
                // the id that getExam received.
                prefsHelper.savePref("EXAMID", "1");
                startActivity(new Intent(MainActivityNewUi.this, QuizCompetationDashboard.class));
            } else {
                internet();
            }
        } else if (id == R.id.nav_quiz_start) {

            if (isConnected) {
                // Starts the competition instructions with the quiz name GS Competition.
                startActivity(new Intent(MainActivityNewUi.this, QuizCompetitionInstruction.class).putExtra("quiz", "GS Competition"));
            } else {
                internet();
            }
        } else if (id == R.id.nav_refer) {

            if (isConnected) {
                startActivity(new Intent(MainActivityNewUi.this, ReferDashboard.class));
            } else {
                internet();
            }
        } else if (id == R.id.nav_logout) {

            // clear() empties only the skillingyou file, so the token in skillingyounew stays.
            // finish() removes this screen so that back from GetStarted does not return to it.
            sharedPreferences.edit().clear().apply();
            startActivity(new Intent(MainActivityNewUi.this, GetStarted.class));
            finish();

        } else if (id == R.id.nav_rate) {
            // Uses the same store intent as the rate_now button, but without the connection check.
            showRateApp();
        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Opens the app's store listing with ACTION_VIEW, letting the system pick a store app or a
     * browser.
     */
    public void showRateApp() {
        startActivity(new Intent(android.content.Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=belroria.com.skillingyou")));
    }

    /**
     * Routes clicks by view id for every view that registered this activity as its listener. Some
     * branches check isConnected first and fall back to internet(). Others, such as coupons,
     * courses, profile and test series, open their screen directly.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.view_all_coupon) {
            startActivity(new Intent(MainActivityNewUi.this, CouponActivityShow.class));
        } else if (id == R.id.all_courses || id == R.id.view_all_course) {
            startActivity(new Intent(MainActivityNewUi.this, AllCourseDashboard.class));
        } else if (id == R.id.view_my_course || id == R.id.profile_linear) {
            startActivity(new Intent(MainActivityNewUi.this, MyCourseDashboard.class));
        } else if (id == R.id.nav_image || id == R.id.profile_image) {
            startActivity(new Intent(MainActivityNewUi.this, UserProfile.class));
        } else if (id == R.id.english_card) {
            if (isConnected) {
                // A cached payment flag skips the server round trip. Without it, getFee asks the
                // server and caches yes when the course is found. The empty date, either date
                // comparison and a parse failure all end in EnglishSpeakingCourse.
                if (sharedPreferences.getString(Sharedata.Payment_done, "").equalsIgnoreCase("yes")) {
                    english_image.setImageDrawable(getResources().getDrawable(R.drawable.english_start));
                    if (sharedPreferences.getString("course_introduction_date", "").equalsIgnoreCase("")) {
                        startActivity(new Intent(MainActivityNewUi.this, EnglishSpeakingCourse.class));
                    } else {
                        // Saved dates use the day/month/year pattern; parse reads them as midnight
                        // in the device's time zone.
                        SimpleDateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy");
                        try {
                            Date today_date = inputFormat.parse(sharedPreferences.getString("course_introduction_date", ""));
                            long millisecond = today_date.getTime();
                            if (System.currentTimeMillis() > millisecond) {
                                startActivity(new Intent(MainActivityNewUi.this, EnglishSpeakingCourse.class));
                            } else {
                                startActivity(new Intent(MainActivityNewUi.this, EnglishSpeakingCourse.class));

                            }
                        } catch (ParseException ex) {
                            ex.printStackTrace();
                            startActivity(new Intent(MainActivityNewUi.this, EnglishSpeakingCourse.class));
                        }
                    }
                } else {
                    getFee();
                }
            } else {
                internet();
            }
        } else if (id == R.id.card_english) {
            if (isConnected) {
                startActivity(new Intent(MainActivityNewUi.this, EnglishSpeakingCourse.class));
            } else {
                internet();
            }
        } else if (id == R.id.chat_linear) {
            // Tells the chat screen it was opened from the home screen.
            startActivity(new Intent(MainActivityNewUi.this, ChatBotCustomActivity.class).putExtra("from", "main"));
        } else if (id == R.id.offer_linear || id == R.id.view_all_live) {
            startActivity(new Intent(MainActivityNewUi.this, LiveListActivity.class));
        } else if (id == R.id.community_linear) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("https://t.me/examplechannel/"));
            startActivity(i);
        } else if (id == R.id.coin_linear) {
            startActivity(new Intent(MainActivityNewUi.this, SkillyCoinsDashboard.class));
        } else if (id == R.id.call_us) {
            Intent i = new Intent(Intent.ACTION_DIAL);
            // ACTION_DIAL only fills the dialer with the number, so no call permission is needed
            // and the user places the call.
            i.setData(Uri.parse("tel:" + "+915550000000"));
            startActivity(i);
        } else if (id == R.id.card_affairs) {
            // Current affairs and the word card both open GovtPrepDashBoard but store different
            // TodayType values first. The test-series links store none.
            prefsHelper.savePref(Sharedata.TodayType, "current_affairs");
            startActivity(new Intent(MainActivityNewUi.this, GovtPrepDashBoard.class));
        } else if (id == R.id.test_series || id == R.id.view_all_testseries) {
            startActivity(new Intent(MainActivityNewUi.this, GovtPrepDashBoard.class));
        } else if (id == R.id.jobs_card) {
            if (isConnected) {
                startActivity(new Intent(MainActivityNewUi.this, JobHomePage.class));
            } else {
                internet();
            }
        } else if (id == R.id.card_word) {
            prefsHelper.savePref(Sharedata.TodayType, "mocktest");
            startActivity(new Intent(MainActivityNewUi.this, GovtPrepDashBoard.class));
        } else if (id == R.id.gs_quiz) {
            if (isConnected) {
                thankPopUp("");
            } else {
                internet();
            }
        } else if (id == R.id.english_quiz) {
            if (isConnected) {
                startActivity(new Intent(MainActivityNewUi.this, EnglishQuizInstruction.class));
            } else {
                internet();
            }
        } else if (id == R.id.quiz_game) {
            if (isConnected) {
                startActivity(new Intent(MainActivityNewUi.this, PadhoKheloJeetoHome.class));
            } else {
                internet();
            }
        } else if (id == R.id.quiz_challenge) {
            if (isConnected) {
                startActivity(new Intent(MainActivityNewUi.this, QuizGameHome.class));
            } else {
                internet();
            }
        } else if (id == R.id.gs_quiz_certificate) {
            if (isConnected) {
                // Opens the certificate screen with quiz_name, which getExam sets to the exam
                // name.
                startActivity(new Intent(MainActivityNewUi.this, QuizCompetitionCertificate.class).putExtra("quiz_name", quiz_name));
            } else {
                internet();
            }
        } else if (id == R.id.ask_win_quiz) {
            if (isConnected) {

                startActivity(new Intent(MainActivityNewUi.this, AskAndWinQuizHome.class));
            } else {
                internet();
            }
        } else if (id == R.id.view_all_k12) {
            startActivity(new Intent(MainActivityNewUi.this, K12Activity.class));
        } else if (id == R.id.free_course_card) {

            startActivity(new Intent(MainActivityNewUi.this, FreeCourse.class));
        } else if (id == R.id.counselor_image) {
            if (isConnected) {
                startActivity(new Intent(MainActivityNewUi.this, CounselorList.class));
            } else {
                internet();
            }
        } else if (id == R.id.refer_image) {
            if (isConnected) {
                startActivity(new Intent(MainActivityNewUi.this, ReferDashboard.class));
            } else {
                internet();
            }
        } else if (id == R.id.refer) {
            if (isConnected) {
                startActivity(new Intent(MainActivityNewUi.this, ReferDashboard.class).putExtra("invite_desc", "invite_desc").putExtra("course_image", "test_series_image").putExtra("course_name", "test_series_name_str"));
            } else {
                internet();
            }
        } else if (id == R.id.rate_now) {
            if (isConnected) {
                showRateApp();
            } else {
                internet();
            }
        } else if (id == R.id.view_all_upcoming_course) {

            startActivity(new Intent(MainActivityNewUi.this, UpcomingCourseActivity.class));
        } else if (id == R.id.closed) {
            // Hides the update card; the install is not started.
            card_app_update.setVisibility(View.GONE);
        } else if (id == R.id.blood_donor) {
            startActivity(new Intent(this, PlasmaDonorActivity.class));
        } else if (id == R.id.notification) {
            startActivity(new Intent(this, NotificationNew.class));
        } else if (view.getId() == R.id.pschyometric_test_card) {
            if (isConnected) {
                selectlanguage();
            } else {
                internet();
            }
        }

    }


    /**
     * Opens a chat link through ACTION_VIEW. If no app can handle it, startActivity throws, and
     * the catch logs it and shows a toast instead of crashing.
     */
    public void openWhatsApp() {
        getPackageManager();
        try {

            Intent waIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("https://api.whatsapp.com/send?phone=" + "915550000001")));
            startActivity(waIntent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "it may be you dont have whats app", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Loads the user's coin totals for the saved mobile number. The Retrofit client is built for
     * this call, with 30-second connect and read timeouts.
     */
    public void getPoint() {
        int MY_SOCKET_TIMEOUT_MS = 30000;

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                .connectTimeout(MY_SOCKET_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .readTimeout(MY_SOCKET_TIMEOUT_MS, TimeUnit.MILLISECONDS);
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://app.example/").client(httpClient.build())
                .addConverterFactory(GsonConverterFactory.create()).build();
        Api api = retrofit.create(Api.class);
        Call<GetPointPojo> call = api.getpoint((String) prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new Callback<GetPointPojo>() {

            @Override
            public void onResponse(Call<GetPointPojo> call, Response<GetPointPojo> response) {
                // Error responses carry no body
                if (response.body() == null) {
                    return;
                }
                String status = response.body().getCount();
                // Values are shown and cached only when count is exactly "0" (case ignored). Any
                // other count, or none, leaves the previous totals in place.
                if ("0".equalsIgnoreCase(status)) {

                    // Only totalpoints is shown on screen. Max cash used and the point-to-cash
                    // value are cached through prefsHelper for other screens.
                    skilly_coins.setText("" + response.body().getTotalpoints());
                    prefsHelper.savePref(Sharedata.maxcashused, "" + response.body().getMaxcashused());
                    prefsHelper.savePref(Sharedata.cashequalpoint, "" + response.body().getPoints());
                    prefsHelper.savePref(Sharedata.totalpoint, "" + response.body().getTotalpoints());
                }
            }

            @Override
            public void onFailure(Call<GetPointPojo> call, Throwable t) {
            }
        });
    }

    /**
     * Full-screen terms dialog for the English psychometric test. Submit empties the psychometric
     * master table through the app database DAO and then opens Question, so answers start from an
     * empty table. Cancel and back only dismiss.
     */
    public void termConditionShow() {
        Dialog dialog;
        dialog = new Dialog(MainActivityNewUi.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.question_term_condition);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        dialog.show();
        // A transparent window background leaves only the layout's own drawing visible around the
        // dialog content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable: back and outside taps are ignored, so one of the buttons has to close
        // it.
        dialog.setCancelable(false);
        dialog.findViewById(R.id.cancel1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(new AlphaAnimation(1, 0.8f));
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.submit1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppDatabase.getAppDatabase(getApplicationContext()).userDao().psychometricmasternukeTable();
                v.startAnimation(new AlphaAnimation(1, 0.8f));
                startActivity(new Intent(MainActivityNewUi.this, Question.class));

                dialog.dismiss();
            }
        });
    }


    /**
     * Language chooser for the psychometric test. Each radio click checks itself and unchecks the
     * other, so at most one is checked. Submit with English goes to the terms dialog first, and
     * Hindi empties the same table and opens HindiQuestion straight away. With neither checked, a
     * toast asks for a choice and the dialog stays.
     */
    public void selectlanguage() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.select_language_layout);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Full width, and only as tall as its content.
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        RadioButton english = dialog.findViewById(R.id.english_radio);
        RadioButton hindi = dialog.findViewById(R.id.hindi_radio);
        dialog.show();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        hindi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(new AlphaAnimation(1, 0.8f));
                english.setChecked(false);
                hindi.setChecked(true);
            }
        });

        english.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(new AlphaAnimation(1, 0.8f));


                hindi.setChecked(false);
                english.setChecked(true);
            }
        });
        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(new AlphaAnimation(1, 0.8f));
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(new AlphaAnimation(1, 0.8f));
                // English reaches Question only through the terms dialog. Hindi empties the table
                // here and skips the terms step.
                if (english.isChecked()) {
                    dialog.dismiss();
                    termConditionShow();
                } else if (hindi.isChecked()) {
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().psychometricmasternukeTable();
                    startActivity(new Intent(MainActivityNewUi.this, HindiQuestion.class));
                    dialog.dismiss();

                } else {
                    Toast.makeText(MainActivityNewUi.this, "Please select language first", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Each resume does five things in turn. It sets the shared connectivity listener, checks the
     * device and block status, and loads the profile image. It hides the English quiz banner once
     * that test is done, and re-registers the connectivity receiver that onPause removed.
     */
    @Override
    protected void onResume() {
        Sharedata.getInstance().setConnectivityListener(this);

        super.onResume();
        check_update();

        String image = sharedPreferences.getString("profile", "");
        isConnected = ConnectivityReceiver.isConnected();

        // A cached profile URL loads straight into both image views. With none cached, login
        // fetches and caches it, and profile_image gets it on a later resume.
        if (!image.equalsIgnoreCase("")) {
            Picasso.with(MainActivityNewUi.this).load(image).placeholder(R.drawable.proficon).into(nav_imageView);
            Picasso.with(MainActivityNewUi.this).load(image).placeholder(R.drawable.proficon).into(profile_image);

        } else {
            login(sharedPreferences.getString("mobile_number_key", ""));
        }

        if (prefsHelper.getPref("EnglishTestDone") != null) {
            english_quiz.setVisibility(View.GONE);
        }

        checkConnection();
    }

    /**
     * Fetches the profile record for a mobile number and looks only at the first element. On code
     * success with a non-empty image URL it loads the drawer image and caches the URL under
     * profile. commit() writes synchronously here, unlike the apply() calls elsewhere.
     */
    private void login(String username) {
        int MY_SOCKET_TIMEOUT_MS = 30000;

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                .connectTimeout(MY_SOCKET_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .readTimeout(MY_SOCKET_TIMEOUT_MS, TimeUnit.MILLISECONDS);
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://app.example/")
                .addConverterFactory(GsonConverterFactory.create()).client(httpClient.build()).build();
        Api api = retrofit.create(Api.class);
        Call<List<ImagePojo>> call = api.profile_image(username);
        call.enqueue(new Callback<List<ImagePojo>>() {
            @Override
            public void onResponse(Call<List<ImagePojo>> call, Response<List<ImagePojo>> response) {
                List<ImagePojo> data = response.body();
                // Error responses carry no body
                if (data == null || data.isEmpty()) {
                    return;
                }
                String status = data.get(0).getCode();
                String image = data.get(0).getImage();
                // The status must be exactly success, lower case, since equals is case-sensitive.
                if (status.equals("success")) {
                    if (image != null && !image.equals("")) {
                        Picasso.with(MainActivityNewUi.this).load(image).placeholder(R.drawable.imageback).into(nav_imageView);
                        sharedPreferences.edit().putString("profile", image).commit();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<ImagePojo>> call, Throwable t) {
            }
        });
    }


    // The dialog text comes from the message field, not from the argument.
    private void thankPopUp(String popupText) {
        // This local hides the dialogGetCodeViaCall field, so the forced-logout dialog is left
        // alone. The window keeps its full width and the gravity centres it vertically.
        Dialog dialogGetCodeViaCall = new Dialog(this);
        dialogGetCodeViaCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogGetCodeViaCall.setContentView(R.layout.quiz_thank);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialogGetCodeViaCall.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialogGetCodeViaCall.show();
        dialogGetCodeViaCall.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Cancelable, unlike the block and forced-logout notices, so back or an outside tap
        // dismisses it.
        dialogGetCodeViaCall.setCancelable(true);

        TextView submit = dialogGetCodeViaCall.findViewById(R.id.submit);
        submit.setText("OPEN");
        TextView heading = dialogGetCodeViaCall.findViewById(R.id.title);
        TextView message_text = dialogGetCodeViaCall.findViewById(R.id.message);
        heading.setText("");
        message_text.setText("" + message);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialogGetCodeViaCall.dismiss();
                prefsHelper.savePref("EXAMID", examid);
                startActivity(new Intent(MainActivityNewUi.this, QuizCompetationDashboard.class));
            }
        });
    }

    /**
     * Called by ConnectivityReceiver after checkConnection registers this activity as its
     * listener. It only updates the flag, so a no-connection dialog that is already open stays
     * until retry.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnecte) {
        this.isConnected = isConnecte;
    }

    /**
     * Click callback from the upcoming-live list. An open live joins through getLive only when
     * livenow is yes and does nothing otherwise. Any other live type joins when live now and
     * otherwise opens the question-registration popup. For example, a type other than open with
     * livenow no opens the popup, while type open with livenow no does nothing.
     */
    @Override
    public void onClick(UpcomingHomeLiveModel mList, String livenow) {
        if (mList.getLiveType().equalsIgnoreCase("open")) {
            if (livenow.equalsIgnoreCase("yes")) {
                getLive(mList.getId(), mList.getLiveType(), mList.getCoursename(), mList.getLive_platform(), mList.getLive_page());
            }
        } else if (livenow.equalsIgnoreCase("yes")) {
            getLive(mList.getId(), mList.getLiveType(), mList.getCoursename(), mList.getLive_platform(), mList.getLive_page());
        } else {
            liveRegiasterShow(mList.getCoursename(), mList.getDate(), mList.getId(), mList.getSpeakerName());
        }
    }

    /**
     * Shows a fresh no-connection dialog, full width and not cancelable. Retry dismisses it and
     * reads the static connectivity state again. If the device is still offline, the next guarded
     * tap shows the dialog again.
     */
    private void internet() {

        connectioninfo = new Dialog(this);
        connectioninfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        connectioninfo.setContentView(R.layout.no_connection);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = connectioninfo.getWindow();
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // Showing a dialog for a finishing activity fails with a bad window token, so the show is
        // skipped then.
        if (!isFinishing())
            connectioninfo.show();
        connectioninfo.setCancelable(false);
        connectioninfo.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(new AlphaAnimation(1, 0.8f));
                connectioninfo.dismiss();
                isConnected = ConnectivityReceiver.isConnected();

            }
        });


    }


    /**
     * Question-registration popup for a live class, with the saved name and mobile number filled
     * in. Name and mobile must be non-blank after trim, while the question may be empty.
     * liveRegister closes this popup only when the server returns code 0.
     */
    public void liveRegiasterShow(String course_name, String date, String id, String speaker_name) {
        Dialog dialog1 = new Dialog(MainActivityNewUi.this, R.style.TransparentDialog);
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
        TextView text = dialog1.findViewById(R.id.heading);
        ImageView cross = dialog1.findViewById(R.id.cross_image);
        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog1.dismiss();
            }
        });
        EditText name = dialog1.findViewById(R.id.name);
        name.setText("" + prefsHelper.getPref("name"));
        EditText mobile = dialog1.findViewById(R.id.mobile);
        mobile.setText("" + prefsHelper.getPref("mobile_number_key"));
        // The heading is a fixed sentence with course_name inserted in it.
        String txt = "\u0905\u0917\u0930 \u0906\u092a\u0915\u0947 \u092a\u093e\u0938 " + course_name + " \u0938\u0947 \u091c\u0941\u095c\u093e \u0915\u094b\u0908 \u0938\u0935\u093e\u0932 \u0939\u0948 \u0924\u094b, \u0915\u092e\u0947\u0902\u091f \u092c\u0949\u0915\u094d\u0938 \u092e\u0947\u0902 \u0932\u093f\u0916\u093f\u090f, \u0939\u092e\u093e\u0930\u0947 \u091f\u094d\u0930\u0947\u0928\u0930 \u0906\u092a\u0915\u0947 \u0938\u0935\u093e\u0932 \u0915\u093e \u091c\u0935\u093e\u092c \u0905\u092a\u0928\u0947 \u0932\u093e\u0907\u0935 \u0938\u0947\u0936\u0928 \u092e\u0947\u0902 \u0926\u0947\u0902\u0917\u0947.";
        text.setText(txt);
        Button submit = dialog1.findViewById(R.id.submit);
        final EditText problem_edit = dialog1.findViewById(R.id.problem_edit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final AlphaAnimation aplapanimation = new AlphaAnimation(1F, 0.8f);
                view.startAnimation(aplapanimation);
                if (name.getText().toString().trim().equalsIgnoreCase("")) {
                    name.setError("Please enter name");
                } else if (mobile.getText().toString().trim().equalsIgnoreCase("")) {
                    mobile.setError("Please enter mobile number");
                } else {
                    liveRegister(dialog1, course_name, date, id, speaker_name, name.getText().toString().trim(), mobile.getText().toString().trim(), problem_edit.getText().toString());
                }

            }
        });


    }

    /**
     * Case-insensitive substring match on each module name into a new list, so free_module1 stays
     * whole. Key "eng" keeps "English Basics" and "Spoken english", and an empty key keeps every
     * item. toLowerCase uses the device's default locale.
     */
    private void filter(String key) {
        ArrayList<FreeModuleModel> main_courseFiltered = new ArrayList<>();
        for (FreeModuleModel str : free_module1) {
            if (str.getName().toLowerCase().contains(key.toLowerCase())) {
                main_courseFiltered.add(str);
            }
        }
        free_module_adapter.filterList(main_courseFiltered);


    }

    /**
     * Promotional English popup, shown only after Picasso loads its image, so a failed load shows
     * nothing. The card inside opens CourseDetails when connected. Otherwise it shows the
     * no-connection dialog and leaves the popup open.
     */
    public void englishShow(String image) {
        final Dialog dialog1 = new Dialog(MainActivityNewUi.this);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.english_popup);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog1.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog1.setCancelable(true);
        ImageView imageView = dialog1.findViewById(R.id.imageView);
        Picasso.with(MainActivityNewUi.this).load(image).into(imageView, new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {
                dialog1.show();
            }

            @Override
            public void onError() {

            }
        });
        dialog1.findViewById(R.id.cross).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final AlphaAnimation aplapanimation = new AlphaAnimation(1F, 0.8f);
                view.startAnimation(aplapanimation);
                dialog1.dismiss();
            }
        });
        dialog1.findViewById(R.id.e_learning_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final AlphaAnimation aplapanimation = new AlphaAnimation(1F, 0.8f);
                view.startAnimation(aplapanimation);
                if (isConnected) {
                    Intent intent = new Intent(MainActivityNewUi.this, CourseDetails.class);
                    startActivity(intent);
                    dialog1.dismiss();
                } else {
                    internet();
                }

            }
        });

    }

    /**
     * Offer popup from getTest, shown once its image loads. A tap on the image always dismisses
     * it. When click is yes, type picks the action: live asks getLiveClick, and course stores
     * PaidCourseName, then opens CourseDetails for the English course or AllCourseDetails
     * otherwise. Quiz and testseries load the activity named by page_name, and youtube opens
     * page_name as a URL; any other type does nothing.
     */
    public void offersShow(final String image, final String name, final String click, final String page_name, final String type, final String id) {
        final Dialog dialog1 = new Dialog(MainActivityNewUi.this);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.offers_popup);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog1.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        final ImageView imageView = dialog1.findViewById(R.id.imageView);
        Picasso.with(MainActivityNewUi.this).load(image).into(imageView, new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {
                dialog1.show();
            }

            @Override
            public void onError() {

            }
        });
        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog1.setCancelable(true);
        dialog1.findViewById(R.id.cross).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final AlphaAnimation aplapanimation = new AlphaAnimation(1F, 0.8f);
                view.startAnimation(aplapanimation);
                dialog1.dismiss();
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlphaAnimation aplapanimation = new AlphaAnimation(1F, 0.8f);
                v.startAnimation(aplapanimation);


                dialog1.dismiss();
                if (click.equalsIgnoreCase("yes")) {
                    if (type.equalsIgnoreCase("live")) {
                        getLiveClick(id, name);
                    } else if (type.equalsIgnoreCase("course")) {
                        if (name.equalsIgnoreCase("English Bolo Bedhadak")) {
                            prefsHelper.savePref("PaidCourseName", name);
                            startActivity(new Intent(MainActivityNewUi.this, CourseDetails.class));
                        } else {
                            prefsHelper.savePref("PaidCourseName", name);
                            startActivity(new Intent(MainActivityNewUi.this, AllCourseDetails.class));
                        }

                    } else if (type.equalsIgnoreCase("quiz")) {
                        try {
                            // Class.forName needs the fully qualified class name in page_name. An
                            // unknown name is logged and nothing opens.
                            Class<?> c = Class.forName(page_name);
                            startActivity(new Intent(MainActivityNewUi.this, c));
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                    } else if (type.equalsIgnoreCase("testseries")) {
                        try {
                            Class<?> c = Class.forName(page_name);
                            startActivity(new Intent(MainActivityNewUi.this, c));
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                    } else if (type.equalsIgnoreCase("youtube")) {
                        Intent intent1 = new Intent(Intent.ACTION_VIEW);
                        intent1.setData(Uri.parse(page_name));
                        startActivity(intent1);
                    }
                }

            }
        });


    }

    /**
     * Middle slider. For count 0 with items it sets the adapter, ties the indicator to the pager
     * with auto refresh, and starts SliderTimer on timer1 with a 4 s delay and 6 s period. Count 1
     * does nothing and any other count toasts a server error. A null body throws into the empty
     * catch.
     */
    private void upcomingImage() {

        // setLenient lets Gson accept loosely formed JSON, such as unquoted names, instead of
        // failing.
        Gson gsonBuilder = new GsonBuilder().setLenient().create();
        Retrofit retrofit1 = new Retrofit.Builder().baseUrl("https://learning.example/").addConverterFactory(GsonConverterFactory.create(gsonBuilder)).build();
        Api service1 = retrofit1.create(Api.class);
        final Call<SliderHomeMiddlePojo> response1 = service1.sliderhome_image("PaidCourse");
        response1.enqueue(new Callback<SliderHomeMiddlePojo>() {
            @Override
            public void onResponse(Call<SliderHomeMiddlePojo> call, final Response<SliderHomeMiddlePojo> response1) {
                try {
                    String check = response1.body().getCount();
                    if (check.equalsIgnoreCase("0")) {
                        if (response1.body().getResponse().size() > 0) {
                            stringList = response1.body().getResponse();
                            viewPager.setAdapter(new SliderAdapter(MainActivityNewUi.this, stringList));
                            indicator.setupWithViewPager(viewPager, true);
                            timer1.scheduleAtFixedRate(new SliderTimer(), 4000, 6000);

                        }
                    } else if (check.equalsIgnoreCase("1")) {

                    } else {
                        Toast.makeText(MainActivityNewUi.this, "Internal server error", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<SliderHomeMiddlePojo> call, Throwable t) {

            }
        });

    }

    /**
     * Today's English class card. With at least one item the card appears, and its thumbnail URL
     * is a fixed folder plus the first item's thumbnail name; only that first item is used. An
     * empty list hides the card, and a null body throws into the catch, which logs it.
     */
    private void today_class() {

        Gson gsonBuilder = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://learning.example/").addConverterFactory(GsonConverterFactory.create(gsonBuilder)).build();
        Api service = retrofit.create(Api.class);
        final Call<English_Pojo> response = service.english_play_video_daywise((String) prefsHelper.getPref("mobile_number_key"));
        response.enqueue(new Callback<English_Pojo>() {
            @Override
            public void onResponse(Call<English_Pojo> call, final Response<English_Pojo> response) {

                try {
                    if (response.body().getResponse().size() > 0) {

                        today_class_linear.setVisibility(View.VISIBLE);

                        Picasso.with(MainActivityNewUi.this).load("https://learning.example/app/courseimage/thumbnail/" + response.body().getResponse().get(0).getThumbnail()).placeholder(R.drawable.image_placeholder1).into(thumbnail);
                        thumbnail.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent;
                                // A video value containing Test (case-sensitive) opens the test
                                // instructions and saves day and question; anything else opens a
                                // player. With problem yes and player_type 0 it uses ExoPlayer
                                // with url, and with problem yes and another type the preview
                                // player with aws_url. With problem other than yes it uses
                                // ExoPlayer with url.
                                if(response.body().getResponse().get(0).getVideo().contains("Test")){
                                    intent = new Intent(MainActivityNewUi.this, CourseTestInstruction.class);
                                    startActivity(intent);
                                    sharedPreferences.edit().putString("day_txt", response.body().getResponse().get(0).getDay()).apply();
                                    sharedPreferences.edit().putString("question_txt", response.body().getResponse().get(0).getQuestion()).apply();
                                }else {
                                    if (response.body().getProblem().equalsIgnoreCase("yes")) {

                                        if (response.body().getPlayer_type().equalsIgnoreCase("0")) {
                                            intent = new Intent(MainActivityNewUi.this, ExoPlayer.class);
                                            intent.putExtra("code", response.body().getResponse().get(0).getUrl());
                                        } else {
                                            intent = new Intent(MainActivityNewUi.this, ShowPreviewPlayerActivity.class);
                                            intent.putExtra("code", response.body().getResponse().get(0).getAws_url());
                                        }

                                    } else {
                                        intent = new Intent(MainActivityNewUi.this, ExoPlayer.class);
                                        intent.putExtra("code", response.body().getResponse().get(0).getUrl());
                                    }
                                    intent.putExtra("about", response.body().getResponse().get(0).getDescription());
                                    intent.putExtra("name", response.body().getResponse().get(0).getName());
                                    intent.putExtra("uploaded", response.body().getResponse().get(0).getUploadedDate());
                                    intent.putExtra("speaker_name", response.body().getResponse().get(0).getSpeakerName());
                                    intent.putExtra("day", response.body().getResponse().get(0).getDay());
                                    intent.putExtra("useful", response.body().getResponse().get(0).getUseful());
                                    intent.putExtra("notes", response.body().getResponse().get(0).getNotes());
                                    // The body's count goes along as a string for the player's
                                    // video number.
                                    intent.putExtra("video_number", "" + response.body().getCount());
                                    intent.putExtra("paid", "1");
                                    // Playing today's class marks the English course as the
                                    // current paid course.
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
                Log.d("progressBar", "" + t.toString());


            }
        });

    }

    /**
     * Top slider. Unlike upcomingImage this starts no timer: SliderTimer1 has been ticking on
     * timer since onCreate and begins moving pages once top_array holds more than one slide.
     */
    private void getsliderCourse() {
        Gson gsonBuilder = new GsonBuilder().setLenient().create();
        Retrofit retrofit1 = new Retrofit.Builder().baseUrl("https://learning.example/").addConverterFactory(GsonConverterFactory.create(gsonBuilder)).build();
        Api service1 = retrofit1.create(Api.class);
        final Call<SliderHomePojo> response1 = service1.sliderhome("PaidCourse");
        response1.enqueue(new Callback<SliderHomePojo>() {
            @Override
            public void onResponse(Call<SliderHomePojo> call, final Response<SliderHomePojo> response1) {
                try {
                    String check = response1.body().getCount();
                    if (check.equalsIgnoreCase("0")) {
                        if (response1.body().getResponse().size() > 0) {
                            top_array = response1.body().getResponse();
                            viewPager_top.setAdapter(new HomeSliderAdapter(MainActivityNewUi.this, top_array, null));
                            indicator_top.setupWithViewPager(viewPager_top, true);
                        }
                    } else if (check.equalsIgnoreCase("1")) {

                    } else {
                        Toast.makeText(MainActivityNewUi.this, "Internal server error", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<SliderHomePojo> call, Throwable t) {

            }
        });

    }

    /**
     * Paid-course slider. SliderTimerMain, started in onCreate, begins moving it once mainCourse
     * holds more than one course.
     */
    private void getPaidCourse() {
        Gson gsonBuilder = new GsonBuilder().setLenient().create();
        Retrofit retrofit1 = new Retrofit.Builder().baseUrl("https://learning.example/").addConverterFactory(GsonConverterFactory.create(gsonBuilder)).build();
        Api service1 = retrofit1.create(Api.class);
        final Call<TestSeriesPojo> response1 = service1.popular_couse("PaidCourse");
        response1.enqueue(new Callback<TestSeriesPojo>() {
            @Override
            public void onResponse(Call<TestSeriesPojo> call, final Response<TestSeriesPojo> response1) {
                try {
                    String check = response1.body().getCount();
                    if (check.equalsIgnoreCase("0")) {
                        if (response1.body().getResponse().size() > 0) {
                            mainCourse = response1.body().getResponse();
                            viewPager_main.setAdapter(new PaidCourseAdapter(MainActivityNewUi.this, mainCourse));
                            indicator_main.setupWithViewPager(viewPager_main, true);

                        }
                    } else if (check.equalsIgnoreCase("1")) {

                    } else {
                        Toast.makeText(MainActivityNewUi.this, "Internal server error", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<TestSeriesPojo> call, Throwable t) {

            }
        });

    }



    // Moves the slider to the next page, wrapping back to the first one.
    private class SliderTimer extends TimerTask {

        /**
         * Runs on timer1's thread and posts the page change to the UI thread. It is scheduled only
         * after upcomingImage has replaced stringList, so the size it compares against matches the
         * adapter's.
         */
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (viewPager.getCurrentItem() < stringList.size() - 1) {
                        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);

                    } else {
                        viewPager.setCurrentItem(0);
                    }
                }
            });
        }
    }

    // Auto-advances the test series slider, wrapping back to the first page.
    private class SliderTimerTest extends TimerTask {
        /**
         * Scheduled on timer2 only after getTestSeries has replaced testSeries, so the bound
         * matches the pager's adapter. With 2 cards the pages alternate 0, 1, 0.
         */
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (viewPager_test.getCurrentItem()
                            < testSeries.size() - 1) {
                        viewPager_test.setCurrentItem(viewPager_test.getCurrentItem() + 1);
                    } else {
                        viewPager_test.setCurrentItem(0);
                    }
                }
            });
        }
    }

    /**
     * Test-series slider for the saved mobile number. Count 0 with items sets the adapter and
     * indicator and starts SliderTimerTest on timer2. Count 1 does nothing and other counts toast.
     */
    private void getTestSeries() {
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://learnhub.example/").addConverterFactory(GsonConverterFactory.create(gson)).build();
        Api retrofitAPI = retrofit.create(Api.class);
        Call<TestSeriesSliderPojo> call = retrofitAPI.testseries_slider((String) prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new retrofit2.Callback<TestSeriesSliderPojo>() {
            @Override
            public void onResponse(Call<TestSeriesSliderPojo> call, retrofit2.Response<TestSeriesSliderPojo> response) {
                try {
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        if (response.body().getResponse().size() > 0) {
                            testSeries = response.body().getResponse();
                            viewPager_test.setAdapter(new GovtPrepSliderMainActivityAdapter(MainActivityNewUi.this, testSeries));
                            indicator_test.setupWithViewPager(viewPager_test, true);
                            timer2.scheduleAtFixedRate(new SliderTimerTest(), 4000, 6000);
                        }
                    } else if (response.body().getCount().equalsIgnoreCase("1")) {

                    } else {
                        Toast.makeText(MainActivityNewUi.this, "Internal server error", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {

                }

            }

            @Override
            public void onFailure(Call<TestSeriesSliderPojo> call, Throwable t) {

            }
        });

    }

    /**
     * Offer popup request. For count 0, the first offer's image, name, click flag, page name, type
     * and id code go to offersShow. An empty list throws on get(0) into the catch, so no popup
     * appears.
     */
    private void getTest() {
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://learnhub.example/").addConverterFactory(GsonConverterFactory.create(gson)).build();
        Api retrofitAPI = retrofit.create(Api.class);
        Call<PopUpPojo> call = retrofitAPI.offerspopup("" + prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new retrofit2.Callback<PopUpPojo>() {
            @Override
            public void onResponse(Call<PopUpPojo> call, retrofit2.Response<PopUpPojo> response) {
                try {
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        offersShow(response.body().getResponse().get(0).getImage(), response.body().getResponse().get(0).getName(),
                                response.body().getResponse().get(0).getClick(), response.body().getResponse().get(0).getPage_name(), response.body().getResponse().get(0).getType(), response.body().getResponse().get(0).getId_code());

                    } else if (response.body().getCount().equalsIgnoreCase("1")) {
                    } else {
                        Toast.makeText(MainActivityNewUi.this, "Internal server error", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {

                }
            }
            @Override
            public void onFailure(Call<PopUpPojo> call, Throwable t) {
            }
        });
    }

    /**
     * Asks the server whether this number owns the English course, with the shared progress dialog
     * up meanwhile. A non-empty list counts as owned: yes is cached and EnglishSpeakingCourse
     * opens. Otherwise count 1 opens CourseDetails and any other count toasts. A stored date that
     * fails to parse throws into the empty catch and nothing opens. The progress dialog is
     * dismissed after the try and in onFailure.
     */
    private void getFee() {
        Sharedata.progressShow(MainActivityNewUi.this);
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://learnhub.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api retrofitAPI = retrofit.create(Api.class);
        Call<English_Pojo> call = retrofitAPI.English_speaking_intro(sharedPreferences.getString("mobile_number_key", ""));
        call.enqueue(new retrofit2.Callback<English_Pojo>() {
            @Override
            public void onResponse(Call<English_Pojo> call, retrofit2.Response<English_Pojo> response) {
                // Also hides the slider's progress bar.
                progressBar.setVisibility(View.GONE);
                try {
                    if (response.body().getResponse().size() > 0) {
                        english_image.setImageDrawable(getResources().getDrawable(R.drawable.english_start));
                        sharedPreferences.edit().putString(Sharedata.Payment_done, "yes").apply();
                        if (sharedPreferences.getString("course_introduction_date", "").equalsIgnoreCase("")) {
                            Intent i = new Intent(MainActivityNewUi.this, EnglishSpeakingCourse.class);
                            startActivity(i);
                        } else {
                            SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
                            Date date = formatter.parse(sharedPreferences.getString("course_introduction_date", ""));
                            long millisecond = date.getTime();
                            if (System.currentTimeMillis() > millisecond) {
                                Intent i = new Intent(MainActivityNewUi.this, EnglishSpeakingCourse.class);
                                startActivity(i);
                            } else {
                                Intent i = new Intent(MainActivityNewUi.this, EnglishSpeakingCourse.class);
                                startActivity(i);
                            }
                        }
                    } else if (response.body().getCount().equalsIgnoreCase("1")) {
                        Intent i = new Intent(MainActivityNewUi.this, CourseDetails.class);
                        startActivity(i);
                    } else {
                        Toast.makeText(MainActivityNewUi.this, "User not found", Toast.LENGTH_SHORT).show();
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
     * Shows the distributor-admin entry when the status is true, ignoring case. The entry is never
     * hidden here.
     */
    private void adminAccess() {
        // Both timeouts are 30000 milliseconds each, 30 seconds.
        OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(30000, TimeUnit.MILLISECONDS).readTimeout(30000, TimeUnit.MILLISECONDS).build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learnhub.example/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        Api api = retrofit.create(Api.class);
        Call<AdminDashboardPojo> call = api.admin_access(sharedPreferences.getString("mobile_number_key", ""));
        call.enqueue(new retrofit2.Callback<AdminDashboardPojo>() {
            @Override
            public void onResponse(Call<AdminDashboardPojo> call, retrofit2.Response<AdminDashboardPojo> response) {
                try {
                    if (response.body().getStatus().equalsIgnoreCase("true")) {
                        navigationView = (NavigationView) findViewById(R.id.nav_view);
                        navigationView.getMenu().findItem(R.id.nav_distributor_admin).setVisible(true);
                    }
                } catch (Exception ex) {

                }

            }

            @Override
            public void onFailure(Call<AdminDashboardPojo> call, Throwable t) {

            }
        });
    }

    /**
     * Reads the first element of one response to set several drawer items. TSO is set only when
     * code is success, followed by distributor status, chat admin, ask-and-win admin, induction
     * and caller. Each string is null-checked before its helper runs, and the int flags are
     * compared with 1.
     */
    private void induction_option() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(30000, TimeUnit.MILLISECONDS).readTimeout(30000, TimeUnit.MILLISECONDS).build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learnhub.example/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api = retrofit.create(Api.class);
        Call<List<DistributorActivatePojo>> call = api.induction_option(sharedPreferences.getString("mobile_number_key", ""));
        call.enqueue(new retrofit2.Callback<List<DistributorActivatePojo>>() {
            @Override
            public void onResponse(Call<List<DistributorActivatePojo>> call, retrofit2.Response<List<DistributorActivatePojo>> response) {
                List<DistributorActivatePojo> distributorActivatePojoList = response.body();
                // Error responses carry no body
                if (distributorActivatePojoList == null || distributorActivatePojoList.isEmpty()) {
                    return;
                }
                // equals makes the code match only exactly success in lower case.
                if (distributorActivatePojoList.get(0).getCode().equals("success") && distributorActivatePojoList.get(0).getActivate() != null) {
                    hideItem(distributorActivatePojoList.get(0).getActivate());
                }
                if (distributorActivatePojoList.get(0).getDistributor() != null) {
                    hideItemnew(distributorActivatePojoList.get(0).getDistributor());
                } else {
                    // A missing distributor status is stored as no.
                    prefsHelper.savePref("distributor", "no");
                }
                if (distributorActivatePojoList.get(0).getChatadmin() == 1) {
                    hideItemChat(distributorActivatePojoList.get(0).getChatadmin());
                }

                if (distributorActivatePojoList.get(0).getAnwadmin() == 1) {
                    hideItemAnwAdmin(distributorActivatePojoList.get(0).getAnwadmin());
                }
                if (distributorActivatePojoList.get(0).getInduction() != null) {
                    hideItemInduction(distributorActivatePojoList.get(0).getInduction());
                }
                if (distributorActivatePojoList.get(0).getCaller() != null) {
                    hideItemCaller(distributorActivatePojoList.get(0).getCaller());
                }
            }

            @Override
            public void onFailure(Call<List<DistributorActivatePojo>> call, Throwable t) {

            }
        });
    }


    /**
     * K12 classes for the three-column grid. Count 1 asks the user to try again and any other
     * non-zero count toasts a server error.
     */
    private void getK12Activity() {
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://learnhub.example/").addConverterFactory(GsonConverterFactory.create(gson)).build();
        Api retrofitAPI = retrofit.create(Api.class);
        Call<K12Pojo> call = retrofitAPI.fetch_k12("k12");
        call.enqueue(new retrofit2.Callback<K12Pojo>() {
            @Override
            public void onResponse(Call<K12Pojo> call, retrofit2.Response<K12Pojo> response) {
                try {
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        if (response.body().getResponse().size() > 0) {
                            k12Adapter = new K12AdapterNew(response.body().getResponse(), MainActivityNewUi.this, 3);
                            class_recycler.setAdapter(k12Adapter);
                        }
                    } else if (response.body().getCount().equalsIgnoreCase("1")) {
                        Toast.makeText(MainActivityNewUi.this, "Please try again!", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(MainActivityNewUi.this, "Internal server error", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<K12Pojo> call, Throwable t) {

            }
        });
    }

    /**
     * The user's coupons. The section shows only for count 0 with at least one coupon.
     */
    private void getCoupon() {
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://learnhub.example/").addConverterFactory(GsonConverterFactory.create(gson)).build();
        Api retrofitAPI = retrofit.create(Api.class);
        Call<MyCouponPojo> call = retrofitAPI.myCoupon(sharedPreferences.getString("mobile_number_key", ""));
        call.enqueue(new retrofit2.Callback<MyCouponPojo>() {
            @Override
            public void onResponse(Call<MyCouponPojo> call, retrofit2.Response<MyCouponPojo> response) {
                try {
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        if (response.body().getResponse().size() > 0) {
                            coupon_linear.setVisibility(View.VISIBLE);
                            dashBoardCouponAdapter = new DashBoardCouponAdapter(response.body().getResponse(), MainActivityNewUi.this);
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
     * Checks the saved friend-offer coupon for this number. Count 0 with offer_activated 0 clears
     * COUPON_CODE_NEW through prefsHelper. The trainer flag is read after the count branches
     * whatever the count, and yes reveals the trainer dashboard entry. A null field throws into
     * the empty catch.
     */
    private void getCouponcheck() {
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://learnhub.example/")
                .addConverterFactory(GsonConverterFactory.create(gson)).build();
        Api retrofitAPI = retrofit.create(Api.class);
        Call<MyCouponPojo> call = retrofitAPI.friend_offer_coupon_check(sharedPreferences.getString("mobile_number_key", "")
                , sharedPreferences.getString("COUPON_CODE_NEW", ""));
        call.enqueue(new retrofit2.Callback<MyCouponPojo>() {
            @Override
            public void onResponse(Call<MyCouponPojo> call, retrofit2.Response<MyCouponPojo> response) {
                try {
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        if (response.body().getOffer_activated().equalsIgnoreCase("0")) {
                            prefsHelper.savePref("COUPON_CODE_NEW", null);
                        }
                    } else if (response.body().getCount().equalsIgnoreCase("1")) {
                    } else {
                    }
                    if (response.body().getTrainer().equalsIgnoreCase("yes")) {
                        navigationView = (NavigationView) findViewById(R.id.nav_view);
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
     * Reloads the unread badge together with the home extras carried in the same body. Unread
     * means read status no, ignoring case, so statuses no, yes and NO give a badge of 2, and no
     * unread items hide it. The part after the try sets the toolbar banner, the quiz flag and
     * image, and the English quiz banner.
     */
    private void getnotificationcount() {
        Gson gson = new GsonBuilder().setLenient().create();
        // Read waits 60 seconds. Connect waits 20000 milliseconds, 20 seconds.
        OkHttpClient okHttpClient = new OkHttpClient.Builder().
                readTimeout(60, TimeUnit.SECONDS).
                connectTimeout(20000, TimeUnit.MILLISECONDS).build();
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://learnhub.example/").addConverterFactory(GsonConverterFactory.create(gson)).client(okHttpClient).build();
        Api retrofitAPI = retrofit.create(Api.class);
        Call<NotificationPojo> call = retrofitAPI.notification((String) prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new retrofit2.Callback<NotificationPojo>() {
            @Override
            public void onResponse(Call<NotificationPojo> call, retrofit2.Response<NotificationPojo> response) {
                try {
                    if (response.body().getResponse().size() > 0) {
                        // This local count hides the back-press counter field within the callback.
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

                    }
                } catch (Exception e) {

                }


                // Error responses carry no body. A missing field below counts as an empty one.
                if (response.body() == null) {
                    return;
                }
                if (TextUtils.isEmpty(response.body().getImage_url())) {
                    image_gif.setVisibility(View.GONE);
                    // Without a banner the toolbar gets its solid colour back. With one, the
                    // toolbar background is cleared and the banner is shown.
                    toolbar.setBackground(getResources().getDrawable(R.color.toolbar_color));
                } else {
                    toolbar.setBackground(null);
                    image_gif.setVisibility(View.VISIBLE);
                    // Glide with the application context ties the load to the app's lifecycle
                    // rather than this activity's.
                    Glide.with(Objects.requireNonNull(MainActivityNewUi.this.getApplicationContext()).getApplicationContext())
                            .load(response.body().getImage_url())
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.image_placeholder1))
                            .into(image_gif);
                }

                // QUIZ_PLAY is written only when present, so an empty value keeps the previous
                // one.
                if (!TextUtils.isEmpty(response.body().getQuiz_play())) {
                    prefsHelper.savePref("QUIZ_PLAY", response.body().getQuiz_play());
                }

                if (TextUtils.isEmpty(response.body().getQuiz_image())) {
                    quiz_game.setVisibility(View.GONE);
                } else {
                    if (response.body().getQuiz_image()!=null&&!response.body().getQuiz_image().equalsIgnoreCase(""))
                    {
                        Picasso.with(MainActivityNewUi.this)
                                .load(response.body().getQuiz_image())
                                .placeholder(R.drawable.image_placeholder1)
                                .into(quiz_game);
                    }
                    quiz_game.setVisibility(View.VISIBLE);

                }

                // english_test yes clears the banner and strip prefs and leaves english_quiz as it
                // is. Otherwise the banner URL is a fixed folder plus the file name, and
                // EnglishTestDone still hides the banner.
                if ("yes".equalsIgnoreCase(response.body().getEnglish_test())) {
                    prefsHelper.savePref("EnglishBanner", "");
                    prefsHelper.savePref("EnglishStrip", "");
                } else {
                    english_quiz.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(response.body().getEnglish_banner())) {
                        prefsHelper.savePref("EnglishBanner", "https://learnhub.example/app/courseimage/" + response.body().getEnglish_banner());
                        Glide.with(getApplicationContext())
                                .load("https://learnhub.example/app/courseimage/" + response.body().getEnglish_banner())
                                .into(english_quiz);
                    } else {
                        prefsHelper.savePref("EnglishBanner", "");
                        english_quiz.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(response.body().getEnglish_strip())) {
                        prefsHelper.savePref("EnglishStrip", "https://learnhub.example/app/courseimage/" + response.body().getEnglish_strip());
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

    /**
     * Creates the update manager and registers an install-state listener. A downloaded update
     * shows the install card, and an installed one hides it and unregisters the listener.
     */
    private void checkForAppUpdate() {

        this.appUpdateManager = AppUpdateManagerFactory.create(getApplicationContext());


        this.installStateUpdatedListener = installState -> {
            if (installState.installStatus() == InstallStatus.DOWNLOADED) {
                popupSnackBarForCompleteUpdate();
            } else if (installState.installStatus() == InstallStatus.INSTALLED) {
                card_app_update.setVisibility(View.GONE);
                removeInstallStateUpdateListener();
            }
        };

        this.appUpdateManager.registerListener(installStateUpdatedListener);

    }
    /**
     * Starts a flexible update for info obtained from appUpdateManager. SendIntentException,
     * thrown when the update screen cannot be launched, is logged and the app carries on.
     */
    private void startUpdateFlow(AppUpdateInfo appUpdateInfo) {

        try {
            // The request code must match the check in onActivityResult. FLEXIBLE lets the user
            // keep using the app while the update downloads, and progress comes back through
            // installStateUpdatedListener.
            this.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, this, FLEXIBLE_APP_UPDATE_REQ_CODE);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }

    }
    /**
     * For the update request, RESULT_OK and RESULT_CANCELED are silent, and any other code, such
     * as the update library's failure result, shows a toast. Other request codes only reach the
     * superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == FLEXIBLE_APP_UPDATE_REQ_CODE) {
            if (resultCode == RESULT_CANCELED || resultCode == RESULT_OK) {

            } else {
                Toast.makeText(getApplicationContext(), "Update Failed! ", Toast.LENGTH_LONG).show();
            }
        }

    }
    /**
     * Reveals the update card and wires install_now to completeUpdate, which installs the
     * downloaded flexible update and restarts the app.
     */
    private void popupSnackBarForCompleteUpdate() {
        card_app_update.setVisibility(View.VISIBLE);
        install_now.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Animation fadeOut = new AlphaAnimation(1, 0.8f);
                view.startAnimation(fadeOut);
                if (appUpdateManager != null) {
                    appUpdateManager.completeUpdate();
                }

            }
        });

    }
    /**
     * The null check covers calls made before checkForAppUpdate has created the manager.
     */
    private void removeInstallStateUpdateListener() {
        if (this.appUpdateManager != null) {
            appUpdateManager.unregisterListener(installStateUpdatedListener);
        }

    }
    /**
     * Unregisters the receiver that checkConnection registers again on every onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registerReceiver in checkConnection. Unregistering a receiver that is not
        // registered throws IllegalArgumentException, so each onPause relies on the preceding
        // onResume.
        unregisterReceiver(connectivityReceiver);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen resets the back counter, so the exit popup shows again on the next
        // first press.
        count = 1;
        // Also drops the install-state listener when the screen is no longer visible.
        removeInstallStateUpdateListener();
    }

    /**
     * The user's courses. Count 0 with items shows the list and the section. english yes shows the
     * English image and the section even with no other courses.
     */
    private void getMyCourse() {
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://learning.example/").addConverterFactory(GsonConverterFactory.create(gson)).build();
        Api api = retrofit.create(Api.class);
        Call<MyCoursePojo> call = api.myCourse(sharedPreferences.getString("mobile_number_key", ""));
        call.enqueue(new retrofit2.Callback<MyCoursePojo>() {
            @Override
            public void onResponse(Call<MyCoursePojo> call, retrofit2.Response<MyCoursePojo> response2) {
                try {
                    if (response2.body().getCount().equalsIgnoreCase("0")) {
                        if (response2.body().getResponse().size() > 0) {
                            mycourse_recycler.setVisibility(View.VISIBLE);
                            myCourseDashAdapter = new MyCourseAdapter(response2.body().getResponse(), MainActivityNewUi.this);
                            mycourse_recycler.setAdapter(myCourseDashAdapter);
                            mycourse_linear.setVisibility(View.VISIBLE);
                        } else {
                            mycourse_recycler.setVisibility(View.GONE);
                        }
                    } else if (response2.body().getCount().equalsIgnoreCase("1")) {
                    }
                    if (response2.body().getEnglish().equalsIgnoreCase("yes")) {
                        mycourse_english_image.setVisibility(View.VISIBLE);
                        mycourse_linear.setVisibility(View.VISIBLE);
                    } else {
                        mycourse_english_image.setVisibility(View.GONE);
                    }
                    // The english_popup flag is set before englishShow runs, so the popup is
                    // offered at most once until preferences are cleared, even if its image then
                    // fails to load.
                    if (sharedPreferences.getString("english_popup", "").equalsIgnoreCase("")) {
                        sharedPreferences.edit().putString("english_popup", "yes").apply();
                        englishShow(response2.body().getEnglish_image());
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<MyCoursePojo> call, Throwable t) {

            }
        });
    }

    /**
     * Joins a live session through the server, with the shared progress dialog showing. For count
     * 0, a youtube-platform live opens as an external link to live_page. Otherwise, when the
     * server says live_from youtube, the session details are stored in prefs and
     * LiveYouTubeActivity opens. Count 1 toasts the server message, and 2 or 3 open liveUserPopUp
     * in that variant.
     */
    private void getLive(final String id, final String live_type, final String course_name, final String live_platform, final String live_page) {
        Sharedata.progressShow(MainActivityNewUi.this);
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://learning.example/").addConverterFactory(GsonConverterFactory.create(gson)).build();
        Api api = retrofit.create(Api.class);
        Call<LiveDataPojo> call = api.livedata(id, sharedPreferences.getString("mobile_number_key", ""), live_type, (String) prefsHelper.getPref("name"));
        call.enqueue(new retrofit2.Callback<LiveDataPojo>() {
            @Override
            public void onResponse(Call<LiveDataPojo> call, retrofit2.Response<LiveDataPojo> response2) {
                try {
                    if (response2.body().getCount().equalsIgnoreCase("0")) {
                        Log.d("LiveDataPojo", "" + response2.body().getCount());
                        if (live_platform.equalsIgnoreCase("youtube")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(live_page));
                            startActivity(intent);
                        } else {
                            if (response2.body().getLive_from().equalsIgnoreCase("youtube")) {
                                prefsHelper.savePref("Channel_Name", response2.body().getCoursename());
                                prefsHelper.savePref("Live_Token", response2.body().getToken());
                                prefsHelper.savePref("Live_About", response2.body().getAbout_live());
                                prefsHelper.savePref("Speaker_Mobile", response2.body().getSpeaker_mobile());
                                prefsHelper.savePref("CourseLive", response2.body().getCourse());
                                prefsHelper.savePref("Buy_Button", response2.body().getBuy_button());
                                prefsHelper.savePref("Course_Type", response2.body().getCourse_type());
                                prefsHelper.savePref("Page_Name", response2.body().getPage_name());

                                // new Intent(getIntent()) copies this activity's launch intent
                                // with its extras, and setClass retargets it, so the live screen
                                // also receives whatever extras started the home screen.
                                Intent intent = new Intent(getIntent());
                                intent.setClass(getApplicationContext(), LiveYouTubeActivity.class);
                                startActivity(intent);
                            }
                        }
                    } else if (response2.body().getCount().equalsIgnoreCase("1")) {
                        Toast.makeText(MainActivityNewUi.this, "" + response2.body().getMessage(), Toast.LENGTH_SHORT).show();
                    } else if (response2.body().getCount().equalsIgnoreCase("2")) {
                        liveUserPopUp(course_name, response2.body().getPage_name(), response2.body().getCourse_type(), response2.body().getCourse(), "2");
                    } else if (response2.body().getCount().equalsIgnoreCase("3")) {
                        liveUserPopUp(course_name, response2.body().getPage_name(), response2.body().getCourse_type(), response2.body().getCourse(), "3");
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
     * Offer-popup variant of getLive. For count 0, a negative timestamp opens the YouTube live
     * when live_from is youtube. A zero or positive timestamp opens question registration unless
     * the live type is open. Counts 1 to 3 behave as in getLive.
     */
    private void getLiveClick(final String id, final String course_name) {
        Sharedata.progressShow(MainActivityNewUi.this);
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://learning.example/").addConverterFactory(GsonConverterFactory.create(gson)).build();
        Api api = retrofit.create(Api.class);
        Call<LiveDataPojo> call = api.livedatapop(id, sharedPreferences.getString("mobile_number_key", ""), (String) prefsHelper.getPref("name"));
        call.enqueue(new retrofit2.Callback<LiveDataPojo>() {
            @Override
            public void onResponse(Call<LiveDataPojo> call, retrofit2.Response<LiveDataPojo> response2) {
                try {
                    if (response2.body().getCount().equalsIgnoreCase("0")) {
                        if (response2.body().getTimestamp() < 0) {
                            if (response2.body().getLive_from().equalsIgnoreCase("youtube")) {
                                prefsHelper.savePref("Channel_Name", response2.body().getCoursename());
                                prefsHelper.savePref("Live_Token", response2.body().getToken());
                                prefsHelper.savePref("Live_About", response2.body().getAbout_live());
                                prefsHelper.savePref("Speaker_Mobile", response2.body().getSpeaker_mobile());
                                prefsHelper.savePref("CourseLive", response2.body().getCourse());
                                prefsHelper.savePref("Buy_Button", response2.body().getBuy_button());
                                prefsHelper.savePref("Course_Type", response2.body().getCourse_type());

                                Intent intent = new Intent(getIntent());
                                intent.setClass(getApplicationContext(), LiveYouTubeActivity.class);
                                startActivity(intent);
                            }
                        } else {
                            if (!response2.body().getLive_type().equalsIgnoreCase("open")) {
                                liveRegiasterShow(response2.body().getCoursename(), response2.body().getDate(), response2.body().getId() + "", response2.body().getSpeaker_name());
                            }
                        }
                    } else if (response2.body().getCount().equalsIgnoreCase("1")) {
                        Toast.makeText(MainActivityNewUi.this, "" + response2.body().getMessage(), Toast.LENGTH_SHORT).show();
                    } else if (response2.body().getCount().equalsIgnoreCase("2")) {
                        liveUserPopUp(course_name, response2.body().getPage_name(), response2.body().getCourse_type(), response2.body().getCourse(), "2");
                    } else if (response2.body().getCount().equalsIgnoreCase("3")) {
                        liveUserPopUp(course_name, response2.body().getPage_name(), response2.body().getCourse_type(), response2.body().getCourse(), "3");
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
     * Reports the pending refer code and its course to the server for activation.
     */
    private void inviteCourseActivate() {
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://learning.example/").addConverterFactory(GsonConverterFactory.create(gson)).build();
        Api api = retrofit.create(Api.class);
        Call<InviteActivatePojo> call = api.inviteCourseActivate(sharedPreferences.getString("refer_code", ""), sharedPreferences.getString("refer_course", ""));
        call.enqueue(new retrofit2.Callback<InviteActivatePojo>() {
            @Override
            public void onResponse(Call<InviteActivatePojo> call, retrofit2.Response<InviteActivatePojo> response2) {
                try {
                    if (response2.body().getCount().equalsIgnoreCase("0")) {
                    } else if (response2.body().getCount().equalsIgnoreCase("1")) {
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
     * Fetches the current messaging token. On success a non-null token is stored under device_id
     * in skillingyounew, and a failed task leaves any earlier token there.
     */
    private void setMT() {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(@NonNull Task<String> task) {
                if (!task.isSuccessful()) {

                    return;
                }

                String token = task.getResult();
                if (token != null) {
                    sharedPreference.edit().putString("device_id", token).apply();
                }
            }
        });
    }
    /**
     * Device check run on each resume with the saved device code and mobile number. The three
     * checks are independent: code True opens the forced-logout dialog, block yes the block
     * notice, and quiz sets PollPlayKey to yes or no. Both dialogs can appear from one response.
     */
    private void check_update() {
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://learning.example/app/").addConverterFactory(GsonConverterFactory.create()).build();
        Api api = retrofit.create(Api.class);
        Call<List<Pojoversion>> call = api.checkdeviceid((String) prefsHelper.getPref("device_code_key"), (String) prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new retrofit2.Callback<List<Pojoversion>>() {
            @Override
            public void onResponse(Call<List<Pojoversion>> call, retrofit2.Response<List<Pojoversion>> response) {

                // Error responses carry no body
                if (response.body() == null || response.body().isEmpty()) {
                    return;
                }

                // The code must equal True exactly, capital T included, while block and quiz are
                // compared ignoring case.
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
     * Block notice that cannot be cancelled and has no close control. Its button only opens the
     * dialer, so the notice stays over the screen.
     */
    private void blockShow() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.block_message_popup);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        dialog.show();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);

        String message="आपको कुछ नियमों के उल्लंघन के वजह से ब्लॉक किया जा चुका है, अगर आपको लगता है कि ये गलती से हुआ है तो, नीचे दिए बटन पर क्लिक करके कस्टमर केअर टीम से संपर्क करें।\n\nYour account has been blocked due to some policy violations. If you feel it has been handled incorrectly, please click on the link below to contact us.";
        TextView tv_message = dialog.findViewById(R.id.message);
        tv_message.setText(message);

        View call_btn = dialog.findViewById(R.id.call_btn);
        call_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation fadeOut = new AlphaAnimation(1, 0.8f);
                view.startAnimation(fadeOut);
                Intent callintent = new Intent(Intent.ACTION_DIAL);
                callintent.setData(Uri.parse("tel:" + "+910000000000"));
                startActivity(callintent);

            }
        });
    }
    /**
     * Forced-logout dialog, not cancelable. Its one action clears the skillingyou prefs, opens
     * GetStarted and finishes this screen.
     */
    private void dailog() {
        dialogGetCodeViaCall = new Dialog(this);
        dialogGetCodeViaCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogGetCodeViaCall.setContentView(R.layout.security_check);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialogGetCodeViaCall.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        dialogGetCodeViaCall.show();
        dialogGetCodeViaCall.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogGetCodeViaCall.setCancelable(false);

        View dialogLayout = dialogGetCodeViaCall.findViewById(R.id.logout);
        dialogLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation fadeOut = new AlphaAnimation(1, 0.8f);
                v.startAnimation(fadeOut);
                dialogGetCodeViaCall.dismiss();
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.clear();
                editor.apply();
                Intent intent = new Intent(MainActivityNewUi.this, GetStarted.class);
                startActivity(intent);
                finish();
            }
        });

    }

    /**
     * Success dialog whose close button opens GovtPrepDashBoard when the prefs value from is test,
     * and AllCourseDashboard otherwise. This screen finishes in both cases.
     */
    public void serviceShow(){
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.english_success);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        dialog.show();
        ImageView share_image = dialog.findViewById(R.id.share_image);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);

        share_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        View close = dialog.findViewById(R.id.close);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation fadeOut = new AlphaAnimation(1, 0.8f);
                v.startAnimation(fadeOut);
                dialog.dismiss();
                if (prefsHelper.getPref("from").toString().equalsIgnoreCase("test")){
                    Intent intent = new Intent(MainActivityNewUi.this, GovtPrepDashBoard.class);
                    startActivity(intent);
                    finish();
                }else {
                    Intent intent = new Intent(MainActivityNewUi.this, AllCourseDashboard.class);
                    startActivity(intent);
                    finish();
                }

            }
        });
    }


    /**
     * Stops at the first permission not yet granted and then requests the whole array at once.
     * When all are granted nothing is asked.
     */
    private void checkPermission() {

        boolean allPermission = true;
        for (String item : PERMISSIONS) {
            if (!permissionGranted(item)) {
                allPermission = false;
                break;
            }
        }

        // If permission is not granted
        if (allPermission != true)
            requestPermissions();

    }
    /**
     * checkSelfPermission is compared with PERMISSION_GRANTED, so a denied permission and one
     * never asked both return false.
     */
    private boolean permissionGranted(String permission) {
        int permissionCheck = ContextCompat.checkSelfPermission(this, permission);
        return (permissionCheck == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Results come back to onRequestPermissionsResult under PERMISSION_REQ_CODE.
     */
    private void requestPermissions() {
        ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_REQ_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only PERMISSION_REQ_CODE is inspected, and other codes go to the superclass alone. The loop
        // stops at the first denial, and an empty results array from a cancelled request leaves
        // granted true.
        if (requestCode == PERMISSION_REQ_CODE) {
            int permission_report = grantResults.length;
            boolean granted = true;

            for (int i = 0; i < permission_report; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
        }
    }


    private void toastNeedPermissions() {
        Toast.makeText(this, R.string.need_necessary_permissions, Toast.LENGTH_LONG).show();
    }
    /**
     * Upcoming live classes for this user. The activity goes to the adapter twice, as context and
     * as its LiveClick listener, so taps arrive in onClick(UpcomingHomeLiveModel, String).
     */
    private void getUpcomimgLive() {
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://learning-app.example/").addConverterFactory(GsonConverterFactory.create(gson)).build();
        Api api = retrofit.create(Api.class);
        retrofit2.Call<UpcomingLiveHomePojo> call = api.upcoming_live_classes_home(prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new retrofit2.Callback<UpcomingLiveHomePojo>() {
            @Override
            public void onResponse(Call<UpcomingLiveHomePojo> call, retrofit2.Response<UpcomingLiveHomePojo> response) {
              try {
                  if (response.body().getCount().equalsIgnoreCase("0")) {

                     if (response.body().getResponse().size()>0){
                         live_linear.setVisibility(View.VISIBLE);
                         upcomingLiveListAdapter = new UpcomingLiveHomeListAdapter(response.body().getResponse(), MainActivityNewUi.this,MainActivityNewUi.this);
                         live_recycler.setAdapter(upcomingLiveListAdapter);
                     }
                  }
                  else if(response.body().getCount().equalsIgnoreCase("1")){

                  }
              }
              catch (Exception e){}
            }
            @Override
            public void onFailure(Call<UpcomingLiveHomePojo> call, Throwable t) {
            }
        });
    }
    /**
     * Upcoming courses. The section shows only for count 0 with at least one course.
     */
    private void getUpcomimgCourse() {
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://learning-app.example/").addConverterFactory(GsonConverterFactory.create(gson)).build();
        Api api = retrofit.create(Api.class);
        retrofit2.Call<UpcomingCourseHomePojo> call = api.upcoming_course_home(prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new retrofit2.Callback<UpcomingCourseHomePojo>() {
            @Override
            public void onResponse(Call<UpcomingCourseHomePojo> call, retrofit2.Response<UpcomingCourseHomePojo> response) {
                try{
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        if (response.body().getResponse().size()>0){
                            upcoming_course_linear.setVisibility(View.VISIBLE);
                            upcomingCourseHomeListAdapter = new UpcomingCourseHomeListAdapter(response.body().getResponse(), MainActivityNewUi.this);
                            upcoming_course_recycler.setAdapter(upcomingCourseHomeListAdapter);
                        }
                    }
                    else if(response.body().getCount().equalsIgnoreCase("1")){

                    }
                }
                catch (Exception e){

                }
            }
            @Override
            public void onFailure(Call<UpcomingCourseHomePojo> call, Throwable t) {

            }
        });
    }

    /**
     * Registers the user's question for a live class, sending name, mobile, question, live details
     * and the device token saved by setMT. Code 0 closes the registration popup and shows the
     * thank-you with the date, while codes 1 and 2 toast the server message. A null body lands in
     * the catch, which toasts a generic error. The progress dialog is dismissed first in both
     * callbacks.
     */
    private void liveRegister(Dialog dialog,String course_name,String date, String id,String speaker_name,String user_name,String user_mobile,String problem) {
        Sharedata.progressShow(MainActivityNewUi.this);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://learning-app.example/app/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api = retrofit.create(Api.class);
        retrofit2.Call<LiveSetReminderPojo> call = api.upcoming_live_register(user_name, user_mobile,problem,course_name,date,id,speaker_name,sharedPreference.getString("device_id",""));
        call.enqueue(new retrofit2.Callback<LiveSetReminderPojo>() {
            @Override
            public void onResponse(Call<LiveSetReminderPojo> call, retrofit2.Response<LiveSetReminderPojo> response) {
                Sharedata.progressDismish();
                try {
                    String message = response.body().getCode();
                    if (message.equalsIgnoreCase("0")) {
                        dialog.dismiss();
                        serviceShownew(date);
                    }
                    else if (message.equalsIgnoreCase("1")) {
                        Toast.makeText(MainActivityNewUi.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    } else if (message.equalsIgnoreCase("2")) {
                        Toast.makeText(MainActivityNewUi.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(MainActivityNewUi.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<LiveSetReminderPojo> call, Throwable t) {
                Sharedata.progressDismish();
            }
        });
    }
    /**
     * Thank-you dialog whose message includes live_date exactly as passed. It is not cancelable,
     * so only its submit button closes it.
     */
    public void serviceShownew(String live_date) {
        final Dialog dialog = new Dialog( MainActivityNewUi.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.counsoler_submit);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
        TextView des = dialog.findViewById(R.id.message);
        TextView title_issue = dialog.findViewById(R.id.title);
        title_issue.setVisibility(View.GONE);
        des.setText("अपना सवाल सबमिट करने के लिए धन्यवाद, आपका सवाल ट्रेनर को भेजा जा चुका है, अगर आपके पास कोई और सवाल है तो आप फिर से सबमिट कर सकते हैं।\n\n"+live_date+" को लाइव सेशन अटेंड करना ना भूलें।");

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation animation1 = new AlphaAnimation(1.0f, 0.8f);
                view.startAnimation(animation1);
                dialog.dismiss();

            }

        });
    }

    /**
     * Coupon entry for a live class. A blank code after trim shows an error. Otherwise the text is
     * sent as typed, untrimmed, and the popup stays open until the check succeeds.
     */
    public void liveCouponPopUp(String course_name,String id ) {

        final Dialog dialog = new Dialog(this,R.style.TransparentDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.live_coupon_popup);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
        dialog.setCancelable(true);

        EditText coupon_code = dialog.findViewById(R.id.coupon_code);

        Button submit = dialog.findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation animation1 = new AlphaAnimation(1.0f, 0.8f);
                view.startAnimation(animation1);
                if (coupon_code.getText().toString().trim().equalsIgnoreCase("")){
                    coupon_code.setError("Please enter coupon code");
                }
                else {

                   liveCouponCheck(course_name,coupon_code.getText().toString(),id,dialog);

                }


            }
        });

    }
    /**
     * Checks a live coupon. Count 0 closes the popup, and for a youtube live stores the session
     * details and opens LiveYouTubeActivity with a copy of this activity's launch intent. Counts 1
     * and 2 toast the server message.
     */
    private void liveCouponCheck(String course_name,String coupon,String live_id,Dialog dialog ) {

        Sharedata.progressShow(MainActivityNewUi.this);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://learning-app.example/app/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api = retrofit.create(Api.class);
        retrofit2.Call<LiveDataPojo> call = api.livecouponcheck(prefsHelper.getPref("mobile_number_key"), course_name,coupon, live_id);
        call.enqueue(new retrofit2.Callback<LiveDataPojo>() {
            @Override
            public void onResponse(Call<LiveDataPojo> call, retrofit2.Response<LiveDataPojo> response) {
                Sharedata.progressDismish();

                try {
                    String message = response.body().getCount();
                    if (message.equalsIgnoreCase("0")) {
                        dialog.dismiss();

                        if (response.body().getLive_from().equalsIgnoreCase("youtube")) {
                            prefsHelper.savePref("Channel_Name",response.body().getCoursename());
                            prefsHelper.savePref("Live_Token",response.body().getToken());
                            prefsHelper.savePref("Live_About",response.body().getAbout_live());
                            prefsHelper.savePref("Speaker_Mobile",response.body().getSpeaker_mobile());
                            prefsHelper.savePref("CourseLive",response.body().getCourse());
                            prefsHelper.savePref("Buy_Button",response.body().getBuy_button());
                            prefsHelper.savePref("Course_Type",response.body().getCourse_type());
                            prefsHelper.savePref("Page_Name",response.body().getPage_name());
                            Intent intent1 = new Intent(getIntent());
                            intent1.setClass(getApplicationContext(), LiveYouTubeActivity.class);
                            startActivity(intent1);
                        }
                    } else if (message.equalsIgnoreCase("1")) {
                        Toast.makeText(MainActivityNewUi.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    } else if (message.equalsIgnoreCase("2")) {
                        Toast.makeText(MainActivityNewUi.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<LiveDataPojo> call, Throwable t) {
                Sharedata.progressDismish();
            }
        });
    }


    /**
     * Requests poll questions with a 60-second read timeout and a 20000 ms connect timeout.
     */
    private void getCourse() {
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(20000, TimeUnit.MILLISECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://learning-app.example/").addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();
        Api api = retrofit.create(Api.class);
        Call<PollQuestionPojo> call = api.poll_question(prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new retrofit2.Callback<PollQuestionPojo>() {
            @Override
            public void onResponse(Call<PollQuestionPojo> call, retrofit2.Response<PollQuestionPojo> response) {
                try{
                    if (response.body().getResponse().size()<=0 &&  !response.body().getCount().equalsIgnoreCase("0")) {
                        if(response.body().getCount().equalsIgnoreCase("1")){

                        }
                    }
                }
                catch (Exception e){

                }
            }


            @Override
            public void onFailure(Call<PollQuestionPojo> call, Throwable t) {

            }
        });
    }

    /**
     * Notice for a user who may not join a live. Variant 2 says the class is for enrolled
     * students, and its button routes by type. Type 1 opens the test-series dashboard. Type 0
     * stores the course name and opens CourseDetails for the English course or page_name's class
     * otherwise. Type 3 or any other type marks the distributor source and opens page_name's class
     * with an empty JSON list. Any other variant offers sharing a link.
     */
    private void liveUserPopUp(String course_name,String page_name ,String type,String message_course, String called_from) {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.block_message_popup);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        TextView message = dialog.findViewById(R.id.message);
        Button call_btn = dialog.findViewById(R.id.call_btn);
        if (called_from.equalsIgnoreCase("2")){
            call_btn.setText("Enroll Now");
            message.setText(" Sorry!"+" "+prefsHelper.getPref("name")+" "+"\n\n"+"ये स्पेशल लाइव क्लास केवल "+message_course+" "+"कोर्स के स्टूडेंट्स के लिए है, अगर आप इस स्पेशल क्लास को अटेंड करना चाहते हैं, तो नीचे दिए बटन पर क्लिक करके कोर्स में अभी एनरोल करें।");
            call_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlphaAnimation animation1 = new AlphaAnimation(1.0f, 0.8f);
                    view.startAnimation(animation1);
                    if (type.equalsIgnoreCase("1")) {
                        startActivity(new Intent(MainActivityNewUi.this, GovtPrepDashBoard.class));
                    }
                    else if (type.equalsIgnoreCase("3")) {
                        List<Object> mList = new ArrayList<>();
                        prefsHelper.savePref("Distributor_From", "rkp");
                        prefsHelper.savePref("refer_code", "");
                        Gson gson = new Gson();
                        String jsonRecord = gson.toJson(mList);
                        try {
                            // page_name holds the fully qualified name of the activity to open
                            Class<?> activityClass = Class.forName(page_name);
                            startActivity(new Intent(MainActivityNewUi.this, activityClass).putExtra("mList",jsonRecord));
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                    else if (type.equalsIgnoreCase("0")){
                        prefsHelper.savePref("PaidCourseName",message_course);
                        if (message_course.equalsIgnoreCase("English Bolo Bedhadak")){
                            startActivity(new Intent(MainActivityNewUi.this,CourseDetails.class));
                        }
                        else {
                            try {
                                Class<?> activityClass = Class.forName(page_name);
                                startActivity(new Intent(MainActivityNewUi.this, activityClass));
                            } catch (ClassNotFoundException e) {
                                e.printStackTrace();
                            }
                        }


                    }
                    else {
                        List<Object> mList = new ArrayList<>();
                        prefsHelper.savePref("Distributor_From", "rkp");
                        prefsHelper.savePref("refer_code", "");
                        Gson gson = new Gson();
                        String jsonRecord = gson.toJson(mList);
                        try {
                            Class<?> activityClass = Class.forName(page_name);
                            startActivity(new Intent(MainActivityNewUi.this, activityClass).putExtra("mList",jsonRecord));
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                    }

                }
            });
        }
        else {
            call_btn.setText("Share Now");
            message.setText(" Sorry!"+" "+prefsHelper.getPref("name")+" "+"\n\n"+"ये क्लास केवल उन लोगों के लिए है, जिन्होंने अभी तक "+message_course+" "+"में एनरोल नहीं किया है, नीचे दिए बटन पर क्लिक करके, अपने दोस्तों के साथ शेयर करें और उन्हें भी इंग्लिश सीखने में मदद करें।\n");
            call_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlphaAnimation animation1 = new AlphaAnimation(1.0f, 0.8f);
                    view.startAnimation(animation1);
                    // Shares an invite link built from the user's mobile number, with the course
                    // name in the message.
                    shareShortDynamicLink(""+message_course);
                }
            });

        }



    }


    /**
     * Asks Firebase Dynamic Links to shorten the long link from buildDynamicLink. On success, a
     * plain-text share with the course name and the short link opens through a chooser; the
     * failure listener shows a toast.
     */
    public void shareShortDynamicLink(String course) {
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(Uri.parse(buildDynamicLink()))
                .buildShortDynamicLink()
                .addOnCompleteListener(MainActivityNewUi.this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(Task<ShortDynamicLink> task) {
                        // The share sheet opens only when the short link was built. Failure is
                        // reported with a toast.
                        if (task.isSuccessful()) {
                            // Successfully created a short Dynamic Link
                            Uri shortLink = task.getResult().getShortLink();


                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("text/plain");
                            // FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET marks the share target to be
                            // cleared from the task when the task is reset.
                            shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "LearnHub");
                            String shareMessage = "" +
                                    " हेल्लो,\n" +
                                    "\n" +course+" की इससे बेहतर और आसान क्लास मैंने कहीं और अटेंड नहीं करी, अगर आपको भी इंग्लिश में बात करना सीखना है तो, इस लिंक के माध्यम से कोर्स में एनरोल करें और फ्री में लाइव सेशन अटेंड करें।\n" +
                                    "" +shortLink;
                            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                            startActivity(Intent.createChooser(shareIntent, "Share link!"));
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Toast.makeText(MainActivityNewUi.this, "Unable to create share link", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Long dynamic link. link is the invite URL ending in the user's mobile number, apn the
     * Android package name, and st, sd and si the social preview title, description and image. The
     * number goes in without URL encoding.
     */
    private String buildDynamicLink() {

        String mobileNumber = prefsHelper.getPref("mobile_number_key","");
        String name = "https://links.learnhub.example/?link=http://learnhub.example/invite/"+mobileNumber+"&apn=belroria.com.skillingyou&st=LearnHub&sd=Get+started+with+LearnHub.&si=https://learnhub.example/";
        String dynamiclink = name;
        return dynamiclink;

    }



    /**
     * For count 0 the certificate image loads into noida_slider, which turns visible only if the
     * load succeeds. The Noida drawer entry is shown, video_url is set for the slider and the
     * drawer entry, and the privacy policy is saved.
     */
    private void noidaCertificate() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setLenient();
        Gson gson = gsonBuilder.create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learnhub.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api api = retrofit.create(Api.class);
        final Call<NoidaAuthorityPojo> call = api.noidaCertificate((String) prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new Callback<NoidaAuthorityPojo>() {
            @Override
            public void onResponse(@NonNull Call<NoidaAuthorityPojo> call, @NonNull final retrofit2.Response<NoidaAuthorityPojo> response)
            {
                try {

                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        Picasso.with(MainActivityNewUi.this)
                                .load("https://learnhub.example/learnhubapp/courseimage/" + response.body().getImage())
                                .into(noida_slider, new com.squareup.picasso.Callback() {
                                    @Override
                                    public void onSuccess() {
                                        noida_slider.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void onError() {

                                    }
                                });
                        navigationView =  findViewById(R.id.nav_view);
                        navigationView .getMenu().findItem(R.id.nav_noida).setVisible(true);
                        video_url = response.body().getVideo_url();
                        prefsHelper.savePref("NoidaPrivacy",response.body().getPrivacypolicy());
                    }
                    else if (response.body().getCount().equalsIgnoreCase("1")) {

                    }

                }
                catch (Exception e)
                {
                }

            }

            @Override
            public void onFailure(@NonNull Call<NoidaAuthorityPojo> call, @NonNull Throwable t) {

            }
        });


    }


    /**
     * Home popup image. Code true stores the content URL in backimage and preloads it into
     * imageback with Glide. dialogShow later loads the same URL with Picasso and shows dialog1 on
     * success.
     */
    public void AppPopUp() {


        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setLenient();
        Gson gson = gsonBuilder.create();

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS).build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learnhub.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();

        Api api = retrofit.create(Api.class);
        final Call<AppPopupPojo> call = api.app_popup((String) prefsHelper.getPref("mobile_number_key"),"Home Page");

        call.enqueue(new Callback<AppPopupPojo>() {
            @Override
            public void onResponse(@NonNull Call<AppPopupPojo> call, @NonNull final retrofit2.Response<AppPopupPojo> response) {
                try {

                    if (response.body().getCode().equalsIgnoreCase("true")) {


                        backimage = response.body().getContent();

                        Glide.with(Objects.requireNonNull(MainActivityNewUi.this).getApplicationContext())
                                .load((backimage))
                                .into(imageback);


                    } else if (response.body().getCode().equalsIgnoreCase("1")) {

                    }
                } catch (Exception e) {
                }

            }

            @Override
            public void onFailure(@NonNull Call<AppPopupPojo> call, @NonNull Throwable t) {

            }
        });


    }


    /**
     * Registers connectivityReceiver, points its listener at this activity, and shows the
     * no-connection dialog when there is no active network. On recent platform releases the
     * connectivity-change broadcast reaches only receivers registered in code like this one, not
     * ones declared in the manifest.
     */
    private void checkConnection() {


        IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction("android.new.conn.CONNECTIVITY_CHANGE");
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");

        registerReceiver(connectivityReceiver, intentFilter);
        connectivityReceiver.connectivityReceiverListener = MainActivityNewUi.this;

        // initial network check
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // This local hides the isConnected field. It only decides whether to show the dialog, and
        // the field was refreshed earlier in onResume.
        boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
        if (!isConnected) {
            internet();
        }
    }


    /**
     * Current exam. Count 0 saves the exam name, loads and shows the exam banner, and keeps the
     * message and exam id for thankPopUp; when a certificate is ready, its banner shows too. Count
     * 2 shows only the certificate banner. Banner URLs are a fixed folder plus the file name.
     */
    private void getExam() {


        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setLenient();
        Gson gson = gsonBuilder.create();


        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS).build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learnhub.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();

        Api api = retrofit.create(Api.class);
        final Call<CompetitionExamPojo> call = api.competition_exam_details1((String) prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new Callback<CompetitionExamPojo>() {
            @Override
            public void onResponse(@NonNull Call<CompetitionExamPojo> call, @NonNull final retrofit2.Response<CompetitionExamPojo> response) {
                try {

                    if (response.body().getCount().equalsIgnoreCase("0")) {

                        prefsHelper.savePref(Sharedata.examName, response.body().getExamname());

                        Glide.with(MainActivityNewUi.this).load("https://learnhub.example/learnhubapp/courseimage/" + response.body().getBanner()).into(gs_quiz);
                        gs_quiz.setVisibility(View.VISIBLE);
                        message = response.body().getMessage();
                        examid = response.body().getExamid();
                        if (response.body().getCertificate().equalsIgnoreCase("yes")){
                            quiz_name = response.body().getExamname();
                            Glide.with(MainActivityNewUi.this).load("https://learnhub.example/learnhubapp/courseimage/" + response.body().getCertificate_banner())
                                    .into(gs_quiz_certificate);
                            gs_quiz_certificate.setVisibility(View.VISIBLE);
                        }

                    } else if (response.body().getCount().equalsIgnoreCase("1")) {
                    }
                    else if (response.body().getCount().equalsIgnoreCase("2")) {
                        if (response.body().getCertificate().equalsIgnoreCase("yes")){
                            quiz_name = response.body().getExamname();
                            Glide.with(MainActivityNewUi.this).load("https://learnhub.example/learnhubapp/courseimage/" + response.body().getCertificate_banner())
                                    .into(gs_quiz_certificate);
                            gs_quiz_certificate.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                }

            }

            @Override
            public void onFailure(@NonNull Call<CompetitionExamPojo> call, @NonNull Throwable t) {

            }
        });


    }



    /**
     * Adapter for the video slider. Each row is a YouTube thumbnail over a play button, and
     * tapping play opens TutorialVideoPlay with the row's video id.
     */
    public class TutorialVideoAdapter extends RecyclerView.Adapter<TutorialVideoAdapter.VideoInfoHolder> {


        private List<String> mList;
        private Context mActivity;


        /**
         * Key for the YouTube thumbnail view, read from prefs when the adapter is built.
         */
        public String   API_KEY = "";

        public TutorialVideoAdapter(Context activity, List<String> list) {
            this.mList = list;
            this.mActivity = activity;
            // Because the adapter is an inner class, this assigns the activity's prefsHelper
            // field, replacing the instance onCreate made.
            prefsHelper = new PrefsHelper(activity);
            API_KEY = (String) prefsHelper.getPref(Sharedata.api_key);

        }

        @Override
        public VideoInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View itemView;
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pager_video_tutorial, parent, false);

            return new VideoInfoHolder(itemView);
        }
        @Override
        public void onBindViewHolder(final VideoInfoHolder holder, final int position) {


            // position is the index at bind time. The list passed in is only appended to, so the
            // index keeps pointing at the same id.
            holder.playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Animation animation = new AlphaAnimation(1F, 0.8F);
                    view.startAnimation(animation);
                    Intent intent1 = new Intent(mActivity, TutorialVideoPlay.class);
                    intent1.putExtra("code", mList.get(position));
                    mActivity.startActivity(intent1);
                }
            });

            // Shows the thumbnail and its overlay once the image has loaded. Errors leave them as
            // the layout set them.
            YouTubeThumbnailLoader.OnThumbnailLoadedListener onThumbnailLoadedListener = new YouTubeThumbnailLoader.OnThumbnailLoadedListener() {
                @Override
                public void onThumbnailLoaded(YouTubeThumbnailView youTubeThumbnailView, String s) {
                    youTubeThumbnailView.setVisibility(View.VISIBLE);
                    holder.relativeLayoutOverYouTubeThumbnailView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onThumbnailError(YouTubeThumbnailView youTubeThumbnailView, YouTubeThumbnailLoader.ErrorReason errorReason) {

                }
            };


            // Each bind initialises the thumbnail view with the API key. On success the loader
            // gets the row's video id and a ReleasingThumbnailListener that wraps the visibility
            // listener.
            holder.youTubeThumbnailView.initialize(API_KEY, new YouTubeThumbnailView.OnInitializedListener() {
                @Override
                public void onInitializationSuccess(YouTubeThumbnailView youTubeThumbnailView, YouTubeThumbnailLoader youTubeThumbnailLoader) {

                    youTubeThumbnailLoader.setVideo(mList.get(position));
                    youTubeThumbnailLoader.setOnThumbnailLoadedListener(new ReleasingThumbnailListener(youTubeThumbnailLoader, onThumbnailLoadedListener));
                }

                @Override
                public void onInitializationFailure(YouTubeThumbnailView youTubeThumbnailView, YouTubeInitializationResult youTubeInitializationResult) {

                }
            });


        }

        @Override
        public int getItemCount() {
            // One row per video id.
            return mList.size();
        }

        /**
         * Holds the thumbnail view, its overlay and the play button found in pager_video_tutorial.
         */
        public class VideoInfoHolder extends RecyclerView.ViewHolder {

            YouTubeThumbnailView youTubeThumbnailView;
            protected RelativeLayout relativeLayoutOverYouTubeThumbnailView;
            protected ImageView playButton;

            public VideoInfoHolder(View itemView) {
                super(itemView);


                playButton = itemView.findViewById(R.id.btnYoutube_player);
                relativeLayoutOverYouTubeThumbnailView = itemView.findViewById(R.id.relativeLayout_over_youtube_thumbnail);
                youTubeThumbnailView = (YouTubeThumbnailView) itemView.findViewById(R.id.youtube_thumbnail);

            }
        }
    }

    /**
     * Cancels all three timers before destruction so no slider task posts to a destroyed activity.
     * Timer.cancel discards scheduled tasks and lets a running one finish.
     */
    @Override
    protected void onDestroy() {
        timer.cancel();
        timer1.cancel();
        timer2.cancel();
        super.onDestroy();
    }
}
