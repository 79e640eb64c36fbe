package belroria.com.skillingyou;

import android.app.Dialog;
import android.content.SharedPreferences;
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

/**
 * The activity is itself the listener for drawer item selection, connectivity changes, view clicks
 * and live-item clicks from UpcomingLiveHomeListAdapter.
 */
public class MainActivityNewUi extends AppCompatActivity implements
        NavigationView.OnNavigationItemSelectedListener, ConnectivityReceiver.ConnectivityReceiverListener, View.OnClickListener,UpcomingLiveHomeListAdapter.LiveClick {

    private ViewPager mPager;
    /**
     * Request code for the flexible in-app update flow. It must stay distinct from
     * PERMISSION_REQ_CODE so each result can be matched to its request, and within 16 bits as
     * AppCompatActivity requires.
     */
    private static final int FLEXIBLE_APP_UPDATE_REQ_CODE = 123;
    int count=1;
    /**
     * One receiver instance per activity. Unregistering needs the same object that was registered.
     */
    ConnectivityReceiver connectivityReceiver = new ConnectivityReceiver();
    Dialog connectioninfo;
    boolean isConnected = false;
    SharedPreferences sharedPreferences,sharedPreference;
    private String message;
    TabLayout indicator;
    TabLayout indicator_top;
    TabLayout indicator_main;
    TabLayout indicator_test;
    private NavigationView navigationView;
    private static final int PERMISSION_REQ_CODE = 16;
    private ProgressBar progressBar;
    private UpcomingLiveHomeListAdapter upcomingLiveListAdapter;
    private UpcomingCourseHomeListAdapter upcomingCourseHomeListAdapter;
    private DashBoardCouponAdapter dashBoardCouponAdapter;
    int page = 0;

    Dialog dialog1;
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
     * These lists are created with the activity, so they are non-null before any data arrives. The
     * fields declared without an initialiser stay null until assigned.
     */
    private ArrayList<String> ImagesArray = new ArrayList<>();
    private ArrayList<String> textarray = new ArrayList<>();
    private ArrayList<FreeModuleModel> free_module1 = new ArrayList<>();
    private List<LiveStreamingModel> liveStreamingModel = new ArrayList<>();

    List<TestSeriesSliderModel> testSeries = new ArrayList<>();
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
    /**
     * Held in a field so the exact listener registered with appUpdateManager can later be
     * unregistered from it.
     */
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
    /**
     * Each java.util.Timer runs its tasks on its own background thread until cancel() is called.
     * Work that touches views must be posted to the UI thread.
     */
    Timer timer;
    Timer timer1;
    Timer timer2;
    String video_url;
    private List<SliderHomeModel> top_array = new ArrayList<>();
    String backimage = "";
    /**
     * Raw permission names, equal to the Manifest.permission constants. Each one must also be
     * declared in the manifest to be grantable.
     */
    private String[] PERMISSIONS = {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};
    private String examid = "";
    private String quiz_name = "GK Competition";

}
