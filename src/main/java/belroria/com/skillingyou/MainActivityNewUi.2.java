package belroria.com.skillingyou;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Menu;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import belroria.com.skillingyou.adapter.UpcomingLiveHomeListAdapter;
import belroria.com.skillingyou.allpaidcourse.AllCourseDetails;
import belroria.com.skillingyou.askandwin.AskAndWinQuizHome;
import belroria.com.skillingyou.distributor.PersonalInformation;
import belroria.com.skillingyou.game.QuizPage;
import belroria.com.skillingyou.noidaauthority.YoutubeCustomPlayer;
import belroria.com.skillingyou.other.ConnectivityReceiver;
import belroria.com.skillingyou.paidcourse.CourseDetails;
import belroria.com.skillingyou.quizchallenge.QuizUserDashboard;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * Home screen shown after login. It owns the navigation drawer, the sliders and course lists, and
 * the routing of pending deep-link flags from preferences. It also implements the click,
 * connectivity and live-class callbacks itself.
 */
public class MainActivityNewUi extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, ConnectivityReceiver.ConnectivityReceiverListener, View.OnClickListener, UpcomingLiveHomeListAdapter.LiveClick {
    DrawerLayout drawer;
    LinearLayout coin_linear;
    RecyclerView coupon_recycler;
    RelativeLayout notification;
    TextView notification_txt_count;
    LinearLayout profile_linear, live_linear;
    TextView coupon_text_name;
    LinearLayout coupon_linear;
    List<SliderModel> stringList;
    private ProgressBar progressBar;
    RecyclerView recyclerView, live_streaming_recycler, live_recycler, mycourse_recycler, upcoming_course_recycler, class_recycler;
    LinearLayout test_series, all_courses, call_us, blood_donor, community_linear, chat_linear, jobs_card, free_course_card,
            upcoming_course_linear, pschyometric_test_card, install_now, today_class_linear;
    TextView skilly_coins, view_my_course, view_all_course, view_all_testseries, view_all_k12, view_all_upcoming_course, mock_test_btn,
            view_all_coupon, view_all_live, name_txt, name_fefer, current_affairs;
    SharedPreferences sharedPreferences;
    SharedPreferences sharedPreference;
    boolean isConnected = false;
    TextView morning_evening, name_user;
    ImageView profile_image, nav_imageView;
    CardView e_learning_card, card_affairs, career_test, card_english, card_word, card_app_update;
    Toolbar toolbar;
    private ProgressBar progress_course;
    NestedScrollView nested_scroll;
    ImageView refer, quiz_game, quiz_challenge, category_image, gs_quiz_certificate,
            mycourse_english_image, image_gif, english_image, counselor_image, english_quiz, noida_slider,
            gs_quiz, closed, refer_image, ask_win_quiz, thumbnail;
    LinearLayout mycourse_linear, offer_linear;
    TextView nav_name;
    ViewPager viewPager, viewPager_top, viewPager_main, viewPager_test;
    PrefsHelper prefsHelper;
    TabLayout indicator, indicator_top, indicator_main, indicator_test;
    Button rate_now;
    ImageView imageback;
    String video_url;
    Dialog dialog1;
    private FirebaseAnalytics mFirebaseAnalytics;
    Timer timer, timer1, timer2;

    /**
     * Binds every view, routes any pending deep-link or quiz flag to its screen, starts the data
     * loads and slider timers, then fills in the user's name, greeting and admin menu items.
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
        // The certificate flag is reset to "no" on every creation of the home screen, whatever
        // value it held before.
        sharedPreferences.edit().putString("certificate", "no").apply();
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // syncState after adding the listener makes the toolbar icon match the drawer's current
        // open or closed state.
        toggle.syncState();
        checkForAppUpdate();
        toggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.colorPrimary));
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
        card_app_update.setVisibility(View.GONE);
        install_now = findViewById(R.id.install_now);
        quiz_game = findViewById(R.id.quiz_game);
        quiz_game.setVisibility(View.GONE);
        refer.setOnClickListener(this);
        quiz_game.setOnClickListener(this);
        call_us = findViewById(R.id.call_us);
        upcoming_course_linear = findViewById(R.id.upcoming_course_linear);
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
        mycourse_recycler.setLayoutManager(linearLayoutManager_mycourse);
        prefsHelper = new PrefsHelper(this);
        dialog1 = new Dialog(this);
        // requestWindowFeature must run before setContentView on the dialog. Android rejects
        // window features requested after content is set.
        dialog1.requestWindowFeature(dialog1.getWindow().FEATURE_NO_TITLE);

        dialog1.setContentView(R.layout.popup_layout);
        WindowManager.LayoutParams wlmp = new WindowManager.LayoutParams();
        Window window = dialog1.getWindow();
        // Copying the current attributes first keeps the dialog's other window settings. Only the
        // size is then changed, to full screen in both directions.
        wlmp.copyFrom(window.getAttributes());
        wlmp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlmp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlmp);
        imageback = dialog1.findViewById(R.id.image);
        noida_slider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // video_url is read when the slider is tapped, not here. Until the field is
                // assigned, the extra is null.
                startActivity(new Intent(MainActivityNewUi.this, YoutubeCustomPlayer.class)
                        .putExtra("video_url", video_url));

            }
        });
        // Hide the name while the page is scrolling
        nested_scroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // A change with equal scrollY means only the horizontal offset moved, so the name
                // stays visible. Any vertical movement hides it.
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
        recyclerView.setHasFixedSize(true);
        live_streaming_recycler.setHasFixedSize(true);

        LinearLayoutManager horizontalLayoutManagaer
                = new LinearLayoutManager(this);
        horizontalLayoutManagaer.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Each pending flag below may start another activity. If several are set, they are started
        // in this order, and the last one started ends up on top of the home screen.
        if (!sharedPreferences.getString("QUIZ_HINT", "").equalsIgnoreCase("")) {
            if (sharedPreferences.getString("QUIZ_HINT", "").equalsIgnoreCase("yes")) {
                // QUIZ_HINT is blanked before the quiz page is started, and the stored mobile
                // number is copied to QUIZ_MOBILE for that page.
                prefsHelper.savePref("QUIZ_HINT", "");
                sharedPreferences.edit().putString("QUIZ_MOBILE", sharedPreferences.getString("mobile_number_key", "")).apply();
                startActivity(new Intent(MainActivityNewUi.this, QuizPage.class)
                        .putExtra("quizfrom", "refer"));
            }
        }
        if (!sharedPreferences.getString("QUIZ_GAME", "").equalsIgnoreCase("")) {
            if (sharedPreferences.getString("QUIZ_GAME", "").equalsIgnoreCase("yes")) {
                // QUIZ_GAME is blanked before the launch, so the dashboard opens once per time the
                // flag is set to "yes".
                sharedPreferences.edit().putString("QUIZ_GAME", "").apply();
                startActivity(new Intent(MainActivityNewUi.this, QuizUserDashboard.class));
            }
        }
        // A refer_code equal to this fixed value opens PersonalInformation with an empty list
        // serialized as JSON ("[]"). Any other non-empty code goes through inviteCourseActivate().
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
        if (!sharedPreferences.getString("DEEPLINK_COURSE", "").equalsIgnoreCase("")) {
            // Only this course name goes to CourseDetails. Any other name is stored as
            // PaidCourseName with language HINDI and opens AllCourseDetails.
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
        if (!sharedPreferences.getString("ASKANDWINREFERNUMBER", "").equalsIgnoreCase("")) {
            if (sharedPreferences.getString("ASKANDWINREFERNUMBER", "") != null) {

                startActivity(new Intent(MainActivityNewUi.this, AskAndWinQuizHome.class));

            }
        }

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
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setItemIconTintList(null);
        category_image = findViewById(R.id.category_image);
        // isConnected is read once here from ConnectivityReceiver. The card click handlers check
        // the field at click time, so they see any later value written to it.
        isConnected = ConnectivityReceiver.isConnected();

        coupon_recycler.setHasFixedSize(true);
        class_recycler.setHasFixedSize(true);
        // The class list is a three-column grid. Eight classes fill two full rows and two cells of
        // a third.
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
        // These loaders are all started from onCreate, before the timers and the name setup below.
        // Each one fills its own section of the page.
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
        // The badge is hidden before getnotificationcount() runs, so it stays hidden unless that
        // call shows it.
        notification_txt_count.setVisibility(View.GONE);
        getnotificationcount();
        timer = new Timer();
        timer1 = new Timer();
        timer2 = new Timer();

        final Animation animation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        offer_linear.startAnimation(animation);

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        StrictMode.setThreadPolicy(policy);
        // First slide change after 4 seconds, then one every 6 seconds at a fixed rate, timed from
        // the schedule rather than from the previous run.
        timer.scheduleAtFixedRate(new MainActivityNewUi.SliderTimerMain(), 4000, 6000);
        e_learning_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dims the tapped card from full to 80% opacity as press feedback before the
                // connectivity check.
                AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);
                view.startAnimation(buttonClick);
                // Without a connection, internet() is called instead of opening the course.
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
                    selectlanguage();
                } else {
                    internet();
                }

            }
        });

        // This local Timer is separate from the timer field, which drives the main slider. It runs
        // the top slider on the same 4-second delay and 6-second period.
        Timer timer = new Timer();
        timer.scheduleAtFixedRate(new MainActivityNewUi.SliderTimer1(), 4000, 6000);

        View hView = navigationView.getHeaderView(0);
        nav_name = hView.findViewById(R.id.textView_name);
        nav_imageView = hView.findViewById(R.id.nav_image);
        nav_imageView.setOnClickListener(this);
        String user_name = sharedPreferences.getString("name", "");
        // The first whitespace-separated word of the stored name is used everywhere below. An
        // empty name gives a single empty word, so the texts show no name. A name with leading
        // spaces also gives an empty first word, because split keeps the leading empty element.
        String[] split = user_name.split("\\s+");
        String firstWord = split[0];
        name_fefer.setText("" + "" + firstWord.toUpperCase());
        coupon_text_name.setText(firstWord + " जी ये ऑफर खास आपके लिए है");
        nav_name.setText("Welcome " + firstWord);
        name_user.setText("Hi " + firstWord);
        progressBar = findViewById(R.id.progress_slider);
        NetworkImage();


        Calendar calendar = Calendar.getInstance();
        int timeOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        // Hours 5 to 11 give morning, 12 to 16 afternoon and 17 to 21 evening. Hours 22 to 23 and
        // 0 to 4 both fall through to "Happy Learning".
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

        // Logs one home-page visit per creation of this activity, so a rotation or any other
        // recreation counts again.
        Sharedata.getInstance().track_user("Home Page", "", "Visit", "");

        setMT();
    }

    /**
     * Auto-advances the top ViewPager by one page per tick. After the last index of top_array it
     * wraps to page 0. With three pages it goes 0, 1, 2, 0.
     */
    private class SliderTimer1 extends TimerTask {

        @Override
        public void run() {
            // TimerTask runs on the Timer's background thread, but ViewPager may only be changed
            // on the UI thread, so the page change is posted there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // If top_array is empty, size() - 1 is -1, so the check fails and every tick
                    // resets the pager to page 0.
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
     * Same wrap-around paging as SliderTimer1, but for viewPager_main, bounded by mainCourse.
     */
    private class SliderTimerMain extends TimerTask {

        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // With one main course the bound is 0, so every tick sets page 0 and the
                    // slider stays put.
                    if (viewPager_main.getCurrentItem() < mainCourse.size() - 1) {
                        viewPager_main.setCurrentItem(viewPager_main.getCurrentItem() + 1);
                    } else {
                        viewPager_main.setCurrentItem(0);
                    }
                }
            });
        }
    }

}
