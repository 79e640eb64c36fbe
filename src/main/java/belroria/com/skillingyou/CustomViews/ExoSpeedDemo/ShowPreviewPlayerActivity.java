/*
 * Plays one lesson video with ExoPlayer and surrounds it with the lesson description, links to
 * notes, vocabulary and practice screens, link sharing and a partner feedback flow. onCreate reads
 * the lesson extras in init, binds views, builds the player from the "code" extra and wires the
 * overlay buttons. onStop releases the player and onStart rebuilds it, so player and trackSelector
 * are null between those calls. The registered listener blocks touches while loading and, at the
 * end of playback, opens a quiz prompt and reports progress. The feedback flow runs dailog, then
 * termandconditionShow, then register, whose success stores Message_Send so the prompt stops
 * appearing; speedx, tag (mute) and inErrorState are shared across methods.
 */
package belroria.com.skillingyou.CustomViews.ExoSpeedDemo;

import android.Manifest;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.DebugTextViewHelper;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.util.EventLogger;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.FileDownloader;
import belroria.com.skillingyou.MyFlutterActivity;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.activities.PollActivity;
import belroria.com.skillingyou.activities.VocabsActivity;
import belroria.com.skillingyou.counselor.TermandConditionsCounselor;
import belroria.com.skillingyou.database.AppDatabase;
import belroria.com.skillingyou.englishquiz.EnglishAudio;
import belroria.com.skillingyou.govprep.PdfReader;
import belroria.com.skillingyou.mail.GMailSender;
import belroria.com.skillingyou.paidcourse.CourseTestInstruction;
import belroria.com.skillingyou.pojo.Register_Pojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * Implements the player listener interface itself, but initializePlayer registers the separate
 * playerEventListener field with the player, so that field's callbacks are the ones playback
 * drives; onVisibilityChange copies a controller visibility value onto the debug row.
 */
public class ShowPreviewPlayerActivity extends AppCompatActivity implements View.OnClickListener, Player.EventListener, PlayerControlView.VisibilityListener {
    private static final String TAG = "VideoPlayerActivity";

    /**
     * This class only ever sets it to false: in onPause and when playback reaches READY or ENDED.
     */
    public boolean isActivityLive = false;
    public boolean isPauseMethodCalled = false;

    /**
     * Static, so a single bandwidth meter is shared by every instance of this activity;
     * buildDataSourceFactory(true) passes it to the application's data source factory as the
     * listener named in that method's doc.
     */
    private static final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();
    private static final CookieManager DEFAULT_COOKIE_MANAGER;

    boolean orientation_state = false;

    boolean isInPinMode = false;


    /**
     * True while the track selection dialog from the settings menu is open; the dialog's dismiss
     * listener sets it back to false.
     */
    public boolean isShowingTrackSelectionDialog;
    private PlayerView simpleExoPlayerView;
    private DataSource.Factory mediaDataSourceFactory;
    private SimpleExoPlayer player;
    private MediaSource mediaSource;
    private DefaultTrackSelector trackSelector;
    private DebugTextViewHelper debugViewHelper;
    private TrackGroupArray lastSeenTrackGroupArray;
    ImageView share_image;
    /**
     * Default stream address; init overwrites it with the "code" extra, and onCreate calls init
     * before initializePlayer parses url.
     */
    String url = "https://cdn.example/file_library/videos/original/1675139822163_600516759899026200_video_VOD.mp4";

    private ImageView volumebtn;
    private ImageView fullscreen;
    /**
     * Mute state for the volume button: true means muted. initializePlayer reads it, so a player
     * rebuilt in onStart keeps the same volume as the icon shows.
     */
    boolean tag = false;

    private ImageView settingBtn;
    private ImageView pipBtn;
    private ImageView backBtn;
    FrameLayout exo_fullscreen_button;
    private TextView video_name_txt;
    Dialog dialog1;
    ImageView backward_arrow;
    private String video_number;

    String useful;
    private TextView useful_word;
    private TextView speaker_name;

    private LinearLayout debugRootView;
    private TextView debugTextView;
    private Button retryButton;
    Context ctx;
    private ImageView down;
    private String notes;
    private TextView pdfff;

    List<String> items;
    private String selected_file;
    private TextView posted_date;
    RecyclerView useful_recycler;

    /**
     * Chosen speed label such as "1.5x"; empty means nothing chosen yet, which showSpeedOptions
     * highlights as Normal. changeVideoSpeed removes the x and parses the rest as a float.
     */
    String speedx = "";

    /**
     * For ad playback only.
     */
    @Nullable
    private Object imaAdsLoader;
    @Nullable private Uri loadedAdTagUri;
    private ViewGroup adOverlayViewGroup;

    /**
     * Set by onPlayerError and cleared by initializePlayer; updateButtonVisibilities shows the
     * retry button only while it is true.
     */
    private boolean inErrorState;
    /**
     * Window index and content position saved by updateResumePosition on errors and on release;
     * clearResumePosition resets both to the C.INDEX_UNSET and C.TIME_UNSET sentinels.
     */
    private int resumeWindow;
    private long resumePosition;
    String day;
    View rootView;
    private ImageView mFullScreenIcon;
    /**
     * True while in landscape fullscreen entered from the fullscreen button; that button's click
     * toggles between openFullscreenDialog and closeFullscreenDialog by this flag rather than by
     * the current orientation.
     */
    private boolean mExoPlayerFullscreen = false;
    private FrameLayout mFullScreenButton;
    CardView download_card;
    TextView coupon_code_detail;
    LinearLayout linear_main;
    LinearLayout practice_now;
    String video_name;
    private TabLayout tab_layout;
    TextView practice_desc;
    LinearLayout notes_linear;
    private TextView book_name;
    private TextView description_text_new;
    ImageView forward_arrow;

    LinearLayout back_btn;
    CardView practice_with_ai;

    LinearLayout read_more_linear,read_less_linear;

    LinearLayout course_intro;
    LinearLayout use_full_linear;
    LinearLayout vocabs_linear;
    LinearLayout bottom_linear;


    public belroria.com.skillingyou.CustomViews.Progress mprogress;
    AppCompatActivity activity;

    Handler handler;
    private ProgressDialog progressDialog;

    public String API_KEY = "";
    public String VIDEO_ID = "AMOW5bqyCkA";
    private Handler mHandler = null;
    private float duration1 = 0;

    static {
        // Created once per process; ACCEPT_ORIGINAL_SERVER keeps only cookies whose domain matches
        // the server that set them. onCreate installs it as the JVM-wide CookieHandler default.
        DEFAULT_COOKIE_MANAGER = new CookieManager();
        DEFAULT_COOKIE_MANAGER.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }


    private TextView mPlayTimeTextView;

    belroria.com.skillingyou.CustomViews.Progress mProgress;

    private View mPlayButtonLayout;


    /**
     * Resizes the player container on an orientation change: portrait drops the fullscreen window
     * flag and gives rootView a fixed height of 600 raw pixels, any other orientation sets the
     * flag and fills the screen. New RelativeLayout params replace whatever params rootView had,
     * and any exception is only printed.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                final float scale = getResources().getDisplayMetrics().density;
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, 600);
                rootView.setLayoutParams(params);

            } else {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                rootView.setLayoutParams(params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Storage permissions that download and view require before touching the public Downloads
     * folder.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Returns false as soon as one permission is not granted. Below Android M, or when ctx or
     * permissions is null, it returns true without checking anything; an empty permission list
     * also yields true.
     */
    private static boolean hasPermissions(Context ctx, String... permissions) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ctx != null && permissions != null) {
            for (String permission : permissions) {

                if (ActivityCompat.checkSelfPermission(ctx, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }

            }
        }
        return true;
    }

    /**
     * Order matters: window features and flags precede setContentView, the data source factory
     * exists before buildMediaSource uses it, init puts the "code" extra into url before the
     * player parses it, and initViews binds the player view, retry button and debug row that
     * initializePlayer and updateButtonVisibilities touch.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Allows network calls on the main thread; init later replaces this thread policy with one
        // that permits everything.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitNetwork().build();
        StrictMode.setThreadPolicy(policy);
        // requestWindowFeature has to run before setContentView; the framework throws if content
        // was already added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays;
        // initializePlayer marks the video surface secure as well.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity = this;
        ctx = this;


        // Starts with no saved position: both resume fields get their unset sentinels.
        clearResumePosition();
        mprogress = new belroria.com.skillingyou.CustomViews.Progress(this);
        mprogress.setCancelable(false);

        mediaDataSourceFactory = buildDataSourceFactory(true);
        // Installs the shared cookie manager as the default only when it is not already, so later
        // instances leave the default unchanged.
        if (CookieHandler.getDefault() != DEFAULT_COOKIE_MANAGER) {
            CookieHandler.setDefault(DEFAULT_COOKIE_MANAGER);
        }
        setContentView(R.layout.activity_new_ui_english_video_playaws);
        init();
        initViews();
        // A second progress widget, built on the application context, while mprogress above uses
        // the activity context.
        mProgress = new belroria.com.skillingyou.CustomViews.Progress(getApplicationContext());
        mProgress.setCancelable(false);
        // After this call player is non-null, so the onStart that follows skips building a second
        // player.
        initializePlayer();
        // Runs after initViews because the fullscreen click handler uses the fullscreen view bound
        // there.
        initFullscreenButton();

    }

    /**
     * Shown each time playback ends. Builds a full-width transparent dialog naming the watched day
     * and offering a quiz; starting the quiz empties two tables through the user DAO, opens the
     * test instructions, saves the lesson name under "course_txt" and finishes this activity. Each
     * call creates a new dialog and stores it in dialog1, replacing any earlier reference.
     */
    public void reminderPopUp() {
        dialog1 = new Dialog(ShowPreviewPlayerActivity.this,R.style.TransparentDialog);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.reminder_message_popup);

        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        Window window = dialog1.getWindow();
        // Copies the dialog window's current attributes first so only width and height change.
        wmlp.copyFrom(window.getAttributes());
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wmlp);
        dialog1.show();

        TextView header_text = dialog1.findViewById(R.id.header_text);
        TextView bottom_text = dialog1.findViewById(R.id.bottom_text);
        // Uses the "day" extra verbatim: "Day 8" gives "You have watched Day 8 video".
        header_text.setText("You have watched "+day+" video");
        bottom_text.setText("Please start the Quiz and test what you have learnt");
        LinearLayout start_quiz = dialog1.findViewById(R.id.start_quiz);
        start_quiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both tables are emptied before the test screen starts, so it begins without
                // earlier local data.
                AppDatabase.getAppDatabase(getApplicationContext()).userDao().nukeTable();
                AppDatabase.getAppDatabase(getApplicationContext()).userDao().coursenukeTable();
                startActivity(new Intent(ShowPreviewPlayerActivity.this, CourseTestInstruction.class));
                // Written after startActivity but before finish; apply updates the in-memory
                // preferences at once and writes to disk in the background.
                sharedPreferences.edit().putString("course_txt",video_name).apply();
                finish();
            }
        });
    }

    /**
     * Opened in init under the name "skillingyou"; read for the mobile number and name used in the
     * share link and mails, and written for "course_txt".
     */
    SharedPreferences sharedPreferences;

    PrefsHelper prefsHelper;
    /**
     * Binds the description and navigation views, reads the lesson extras, decides whether to show
     * the partner prompt, relaxes StrictMode and requests storage permissions. It must run after
     * setContentView, which provides the views, and before initializePlayer, which reads url.
     */
    private void init(){
        sharedPreferences = getSharedPreferences("skillingyou", Context.MODE_PRIVATE);

        description_text_new = (TextView) findViewById(R.id.description_text_new);
        // Collapsed to five lines at first; the read more and read less rows switch between five
        // lines and Integer.MAX_VALUE.
        description_text_new.setMaxLines(5);
        read_more_linear = (LinearLayout) findViewById(R.id.read_more_linear);
        read_less_linear = (LinearLayout) findViewById(R.id.read_less_linear);
        read_more_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the read less row is already showing, this click collapses back to five lines
                // and hides read less; otherwise it expands the text without a line limit, shows
                // read less and hides read more.
                if(read_less_linear.getVisibility() == View.VISIBLE){
                    description_text_new.setMaxLines(5);
                    read_less_linear.setVisibility(View.GONE);
                }else {
                    read_less_linear.setVisibility(View.VISIBLE);
                    read_more_linear.setVisibility(View.GONE);
                    description_text_new.setMaxLines(Integer.MAX_VALUE);
                }
            }
        });
        // Restores the collapsed state: read more visible, read less hidden, five lines.
        read_less_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                read_more_linear.setVisibility(View.VISIBLE);
                read_less_linear.setVisibility(View.GONE);
                description_text_new.setMaxLines(5);
            }
        });

        prefsHelper = new PrefsHelper(this);
        practice_now = findViewById(R.id.practice_now);
        practice_now.setOnClickListener(this);
        share_image = findViewById(R.id.share_image);
        backward_arrow = findViewById(R.id.backward_arrow);
        share_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Sharing reads three PrefsHelper values, each cast to String; the message text
               // itself includes only the course name.
               shareShortDynamicLink((String) prefsHelper.getPref("COUPON_COURSE"),(String) prefsHelper.getPref("COUPON_DISCOUNT"),(String) prefsHelper.getPref("COUPON_CODE_NEW"));
            }
        });
        back_btn = findViewById(R.id.back_btn);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        forward_arrow = findViewById(R.id.forward_arrow);
        notes_linear = findViewById(R.id.notes_linear);
        notes_linear.setOnClickListener(this);
        vocabs_linear = findViewById(R.id.vocabs_linear);
        vocabs_linear.setOnClickListener(this);
        video_name_txt = findViewById(R.id.video_name_txt);

        practice_with_ai = findViewById(R.id.practice_with_ai);
        practice_with_ai.setOnClickListener(this);
        // Requires an extras bundle holding video_number, code, day, name, about and useful; a
        // missing bundle or a missing "useful" value throws NullPointerException here.
        if (getIntent() != null) {
            video_number = getIntent().getExtras().getString("video_number");
            // The "code" extra is the stream URI that initializePlayer parses and buildMediaSource
            // classifies by its extension.
            url = getIntent().getExtras().getString("code");
            day = getIntent().getExtras().getString("day");
            video_name = getIntent().getExtras().getString("name");
            description_text_new.setText(getIntent().getExtras().getString("about"));
            video_name_txt.setText(video_name);
            // Splits on commas together with any surrounding whitespace: "verb , noun,adverb"
            // gives [verb, noun, adverb]. The resulting list is fixed-size, and its toString is
            // what the vocabulary screen receives.
            items = Arrays.asList(getIntent().getExtras().getString("useful").split("\\s*,\\s*"));
        }

        // The partner prompt needs a stored tieupMessage and appears only for "Day 8", "Day 16" or
        // "Day 24", compared ignoring case. Both branches test the same days, so the net rule is:
        // show unless Message_Send equals "yes", which register stores after a successful submit.
        // day must be non-null here or equalsIgnoreCase throws.
        if (prefsHelper.getPref("tieupMessage") != null) {
            if (prefsHelper.getPref("Message_Send") != null) {
                if (!prefsHelper.getPref("Message_Send").toString().equalsIgnoreCase("yes")) {
                    if(day.equalsIgnoreCase("Day 8")){
                        dailog();
                    } else if(day.equalsIgnoreCase("Day 16")){
                        dailog();
                    } else if(day.equalsIgnoreCase("Day 24")){
                        dailog();
                    }
                }
            } else {
                if(day.equalsIgnoreCase("Day 8")){
                    dailog();
                } else if(day.equalsIgnoreCase("Day 16")){
                    dailog();
                } else if(day.equalsIgnoreCase("Day 24")){
                    dailog();
                }
            }
        }

        // Replaces both StrictMode policies: an empty VM policy and a thread policy permitting all
        // operations, overriding the network-only policy set in onCreate.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        StrictMode.ThreadPolicy policy1 = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy1);

        // Requests both storage permissions with request code 99 only when neither is granted; if
        // exactly one is granted nothing is requested here, and hasPermissions still returns false
        // for the pair.
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Permission is not granted
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    99);
        }
    }

    /**
     * Builds the long dynamic link: the deep link is an invite URL ending in the stored mobile
     * number, followed by the app package (apn) and the social preview title, description and
     * image (st, sd, si); the description uses + for spaces as in query encoding.
     */
    private String buildDynamicLink() {
        String link = "https://links.example/?link=" +
                "http://site.example/invite/" + sharedPreferences.getString("mobile_number_key","") +
                "&apn=belroria.com.skillingyou" +
                "&st=LearnApp" +
                "&sd=Get+started+with+LearnApp." +
                "&si=" + "https://site.example/";

        return link;
    }
    /**
     * Asks Firebase Dynamic Links to shorten the link from buildDynamicLink. On success a
     * plain-text share chooser opens with a message naming course_name and ending in the short
     * link; on failure only the toast appears. The completion listener is scoped to this activity,
     * so it is removed if the activity stops before the result arrives.
     */
    public void shareShortDynamicLink(String  course_name,String discount,String coupon_code) {
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(Uri.parse(buildDynamicLink()))
                .buildShortDynamicLink()
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        // The share sheet opens only when the short link is built; a failure shows
                        // a toast.
                        if (task.isSuccessful()) {
                            // Short link created
                            Uri shortLink = task.getResult().getShortLink();

                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            // Marks the shared target so it is cleared when the task is reset from
                            // the launcher.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                            intent.putExtra(Intent.EXTRA_SUBJECT, "LearnApp");

                            intent.putExtra(Intent.EXTRA_TEXT,"Hi,\nI have just enrolled in "+course_name+" at LearnApp and loving it. Now, you can also get your career counselling report worth Rs 2000 for free.\n"
                                     + shortLink);

                            startActivity(Intent.createChooser(intent, "Share link!"));
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // The failure listener is separate from the completion listener, so a
                        // failed task reaches both, and only this one reacts.
                        Toast.makeText(ShowPreviewPlayerActivity.this, "Unable to create share link", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * Partner prompt: a transparent, cancelable dialog filled from the tieupName, tieupMessage and
     * TieupLogo preferences. Its action button dismisses the prompt and opens the feedback form
     * through termandconditionShow. An absent name or message leaves the layout's own text in
     * those views.
     */
    private void dailog() {
        Dialog dialog = new Dialog(ShowPreviewPlayerActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tieup_feedback_popup);

        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        wmlp.copyFrom(window.getAttributes());
        // Window gravity is centered vertically against the right edge; width fills the screen and
        // height wraps the content.
        wmlp.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wmlp);
        dialog.show();
        // The background is made transparent after show, so only the layout's own shape is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        ImageView image = dialog.findViewById(R.id.image);
        TextView message_now = dialog.findViewById(R.id.message_now);
        TextView message = dialog.findViewById(R.id.message);
        TextView heading = dialog.findViewById(R.id.heading);

        if (prefsHelper.getPref("tieupName") != null) {
            heading.setText("" + prefsHelper.getPref("tieupName"));
        }
        if (prefsHelper.getPref("tieupMessage") != null) {
            message.setText("" + prefsHelper.getPref("tieupMessage"));
        }
        // Loads the logo address stored under "TieupLogo", showing image_placeholder1 until it
        // arrives.
        Glide.with(ShowPreviewPlayerActivity.this).load("" + prefsHelper.getPref("TieupLogo")).apply(new RequestOptions().placeholder(R.drawable.image_placeholder1)).into(image);
        message_now.setText("\u092e\u0948\u0938\u0947\u091c " + prefsHelper.getPref("tieupName"));

        dialog.findViewById(R.id.message_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                termandconditionShow();
            }
        });
    }

    /**
     * Feedback form: a full-width dialog with a heading naming the partner, a consent sentence
     * whose policy words open the terms screen with "tieup" set to "yes", a text box and a submit
     * button. It reuses dialog1, which register dismisses once the server answers.
     */
    public void termandconditionShow(){
        dialog1 = new Dialog(ShowPreviewPlayerActivity.this,R.style.TransparentDialog);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.send_message_popup);

        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        Window window = dialog1.getWindow();
        wmlp.copyFrom(window.getAttributes());
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wmlp);
        dialog1.show();

        TextView heading = dialog1.findViewById(R.id.heading);
        heading.setText("\u0905\u092a\u0928\u093e \u092e\u0948\u0938\u0947\u091c "+prefsHelper.getPref("tieupName")+" \u0915\u094b \u092d\u0947\u091c\u0947\u0902");

        String termsAndconditions = "By checking this box, I confirm having read, Understood and accepted the Privacy & Policy.";

        // The span offsets 73 to 89, end exclusive, cover exactly "Privacy & Policy": "Privacy"
        // starts at index 73 and the phrase has 16 characters, so the closing period stays
        // unlinked. Any edit to the sentence means recomputing both numbers, or setSpan links the
        // wrong words or throws for indices past the end.
        SpannableString spannableString = new SpannableString(termsAndconditions);

        // updateDrawState keeps the default link colors and forces an underline on the policy
        // words.
        ClickableSpan teremsAndconditions = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ShowPreviewPlayerActivity.this, TermandConditionsCounselor.class).putExtra("tieup","yes"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        };

        // Makes "Privacy & Policy" clickable
        spannableString.setSpan(teremsAndconditions,73,89, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView terms_condition = dialog1.findViewById(R.id.terms_condition);
        CheckBox terms_condition_check = dialog1.findViewById(R.id.terms_condition_check);
        Button submit = dialog1.findViewById(R.id.submit);
        EditText problem_edit = dialog1.findViewById(R.id.problem_edit);

        terms_condition.setText(spannableString);
        // LinkMovementMethod lets taps reach the ClickableSpan; the transparent highlight hides
        // the selection color on tap.
        terms_condition.setMovementMethod(LinkMovementMethod.getInstance());
        terms_condition.setHighlightColor(Color.TRANSPARENT);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order, so at most one toast appears per tap: an empty message
                // first, then the unchecked consent box. A message of only spaces passes the first
                // check; once both pass, register receives the text as typed.
                if(problem_edit.getText().toString().equalsIgnoreCase("")){
                    Toast.makeText(ShowPreviewPlayerActivity.this, "Please write your problem", Toast.LENGTH_SHORT).show();
                }else if(!terms_condition_check.isChecked()){
                    Toast.makeText(ShowPreviewPlayerActivity.this, "Please accept privacy policy", Toast.LENGTH_SHORT).show();
                }else {
                    register(problem_edit.getText().toString());
                }
            }
        });
    }
    /**
     * Sends the feedback with the user's name, mobile number and email from PrefsHelper plus the
     * partner name. A new OkHttp client with 30-second connect and read timeouts and a new
     * Retrofit instance are built on every call. The progress indicator from Sharedata is shown
     * first and hidden in both callbacks.
     */
    private void register(String problem){
        Sharedata.progressShow(ShowPreviewPlayerActivity.this);
        OkHttpClient.Builder okhttp = new OkHttpClient.Builder().
                connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.example/app/")
                .client(okhttp.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api = retrofit.create(Api.class);
        Call<Register_Pojo> call = api.customer_feedback((String)prefsHelper.getPref("name"),
                (String)prefsHelper.getPref("mobile_number_key"),
                (String)prefsHelper.getPref("loginemailkey"),
                problem,
                (String)prefsHelper.getPref("tieupName"));
        // enqueue runs the request off the main thread and delivers both callbacks on the main
        // thread, which is why they can show toasts and dialogs directly.
        call.enqueue(new Callback<Register_Pojo>() {
            @Override
            public void onResponse(Call<Register_Pojo> call, Response<Register_Pojo> response) {
                Sharedata.progressDismish();
                try {
                    // A response without a body, or a body without a code, throws here and lands
                    // in the catch, which shows the retry toast.
                    String code = response.body().getCode();
                    if (code.equalsIgnoreCase("true")) {
                        // Storing "yes" stops init from showing the partner prompt on later Day 8,
                        // 16 or 24 visits.
                        prefsHelper.savePref("Message_Send","yes");
                        sendNotification("\u092c\u0939\u0941\u0924 \u092c\u0939\u0941\u0924 \u092c\u0927\u093e\u0908 \ud83d\udc90","" + prefsHelper.getPref("tieupName") + " \u0915\u0947 \u0932\u093f\u090f \u092b\u0940\u0921\u092c\u0948\u0915 \u0938\u092c\u092e\u093f\u091f \u0915\u0930\u0928\u0947 \u0915\u0947 \u0927\u0928\u094d\u092f\u0935\u093e\u0926. \u0938\u0940\u0916\u0924\u0947 \u0930\u0939\u093f\u092f\u0947 \u0914\u0930 \u0905\u092a\u0928\u0947 \u0906\u092a\u0915\u094b \u0938\u094d\u0915\u093f\u0932\u094d\u092b\u0941\u0932 \u092c\u0928\u093e\u0907\u092f\u0947.");
                        // After success: the thank-you notification, the confirmation dialog, then
                        // two mails on their own threads, one to the partner address and one to a
                        // fixed staff address.
                        serviceShow();
                        sendMail_below(problem);
                        sendMail_below1(problem);
                    }else if (code.equalsIgnoreCase("false")) {
                        Toast.makeText(ShowPreviewPlayerActivity.this, "Something went wrong ,Please try again..", Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    Toast.makeText(ShowPreviewPlayerActivity.this, "Something went wrong ,Please try again..", Toast.LENGTH_SHORT).show();
                }
                // Runs for every server answer, whatever its code; on a network failure onFailure
                // leaves dialog1 open, so the user can submit again.
                dialog1.dismiss();
            }
            @Override
            public void onFailure(Call<Register_Pojo> call, Throwable t) {
                Sharedata.progressDismish();
            }
        });
    }
    /**
     * Confirmation dialog after a successful submit. It cannot be cancelled by back or outside
     * taps, so only its submit button closes it.
     */
    public void serviceShow() {
        final Dialog dialog = new Dialog(ShowPreviewPlayerActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.counsoler_submit);

        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        wmlp.copyFrom(window.getAttributes());
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wmlp);
        dialog.show();
        TextView message = dialog.findViewById(R.id.message);
        message.setText("\u0906\u092a\u0915\u093e \u092b\u0940\u0921\u092c\u0948\u0915 " + prefsHelper.getPref("tieupName") + " \u0915\u094b \u092d\u0947\u091c\u093e \u091c\u093e \u091a\u0941\u0915\u093e \u0939\u0948, " +
                "\u0905\u092e\u093f\u0924 \u0935\u0930\u094d\u092e\u093e \u0915\u0940 \u091f\u0940\u092e \u0906\u092a\u0915\u0947 \u092e\u0948\u0938\u0947\u091c \u0915\u0947 \u0905\u0928\u0941\u0938\u093e\u0930 \u0906\u092a\u0915\u094b \u0915\u093e\u0902\u091f\u0947\u0915\u094d\u091f \u0915\u0930 \u0938\u0915\u0924\u0940 \u0939\u0948. \n" +
                "\u0927\u0928\u094d\u092f\u0935\u093e\u0926!");
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });
    }
    /**
     * Posts a high-priority notification with expanded big text. On Android O and later the
     * channel for NOTIFICATION_CHANNEL_ID is created first, with lights and vibration; creating a
     * channel that already exists keeps any settings the user changed.
     */
    private void sendNotification(String tittle, String messageBody) {
        String timestamp = String.valueOf(new Date().getTime());
        // Takes the last five digits of the current epoch milliseconds: 1675139822163 gives the
        // substring "22163", so id is 22163.
        int startindex = timestamp.length() - 5;
        int endindex = timestamp.length();
        int id = Integer.valueOf(timestamp.substring(startindex, endindex));

        // The single-argument builder has no channel of its own; on O and later setChannelId below
        // provides it.
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(this)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setAutoCancel(true)
                        .setContentTitle(tittle)
                        .setContentText(messageBody)
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setCategory("msg")
                        .setPriority(NotificationCompat.PRIORITY_HIGH);
        NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
        bigText.setBigContentTitle(tittle);
        bigText.bigText(messageBody);
        builder.setStyle(bigText);


        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel nc=new NotificationChannel(NOTIFICATION_CHANNEL_ID,"NOTIFICATION_CHANNEL_NAME_1",NotificationManager.IMPORTANCE_HIGH);

            nc.enableLights(true);
            nc.setLightColor(Color.RED);
            nc.enableVibration(true);
            // The first value is the wait before vibrating, then on and off durations in
            // milliseconds alternate.
            nc.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            builder.setChannelId(NOTIFICATION_CHANNEL_ID);
            mNotificationManager.createNotificationChannel(nc);
        }

        if (mNotificationManager != null) {

            // Posted under id 0, so a later call replaces a notification from this method that is
            // still showing.
            mNotificationManager.notify(0, builder.build());

        }
    }

    /**
     * The same id names the channel and tags the builder; on Android O and later both must match
     * for the notification to show.
     */
    private static final String NOTIFICATION_CHANNEL_ID = "10002";

    /**
     * Mails the user's concern, name and mobile number to the partner address stored under
     * "tieupMailId". Runs on a new thread because sending mail is blocking network I/O; any
     * exception posts an "Error" toast back to the UI thread.
     */
    private void sendMail_below(String concern) {
        Thread sender = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Sender credentials come from PrefsHelper under the key held in
                    // Sharedata.mail_password, cast to String.
                    GMailSender sender1 = new GMailSender("info@mail.example", (String) prefsHelper.getPref(Sharedata.mail_password));
                    sender1.sendMail("Someone is looking for your help",
                            "Hello " + prefsHelper.getPref("tieupName") + " & Team ," +
                                    "\n\nWe have received a message from an user for you, please read the message below and see what people want to share with you.\n\n" +
                                    "\nName- "+sharedPreferences.getString("name","")+"\n" +
                                    "Mobile Number- "+sharedPreferences.getString("mobile_number_key","")+"\n" +
                                    "Concern- " + concern + "\n\n\n" +
                                    "Regards,\n" +
                                    "Team LearnApp",
                            "info@mail.example",
                            (String) prefsHelper.getPref("tieupMailId"));
                } catch (Exception e) {
                    runOnUiThread(() -> Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_LONG).show());
                }
            }
        });
        sender.start();
    }
    /**
     * Same mail as sendMail_below with slightly different wording, addressed to a fixed staff
     * address instead of the partner's.
     */
    private void sendMail_below1(String concern) {
        Thread sender = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    GMailSender sender1 = new GMailSender("info@mail.example", (String) prefsHelper.getPref(Sharedata.mail_password));
                    sender1.sendMail("Someone is looking for your help",
                            "Hello " + prefsHelper.getPref("tieupName") + " & Team ," +
                                    "\n\nWe have received an message from a user for you, please read the message below and see what people want to share with you.\n\n" +
                                    "\nName- "+sharedPreferences.getString("name","")+"\n" +
                                    "Mobile Number- "+sharedPreferences.getString("mobile_number_key","")+"\n" +
                                    "Concern- " + concern + "\n\n\n" +
                                    "Regards,\n" +
                                    "Team LearnApp",
                            "info@mail.example",
                            "staff@mail.example");
                } catch (Exception e) {
                    runOnUiThread(() -> Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_LONG).show());
                }
            }
        });
        sender.start();
    }
    // Activity lifecycle

    private void initViews() {
        // Binds the player view, the container that fullscreen and orientation changes resize, the
        // debug row and the retry button.
        simpleExoPlayerView = findViewById(R.id.player_view_new);
        linear_main = findViewById(R.id.linear_main);
        rootView = findViewById(R.id.rootView);
        rootView.setOnClickListener(this);

        debugRootView = findViewById(R.id.controls_root_new);
        debugTextView = findViewById(R.id.debug_text_view_new);
        volumebtn = findViewById(R.id.volumebtn);
        fullscreen = findViewById(R.id.bt_full);

        // Skipped while speedx is empty, as it is when onCreate runs; the player itself is built
        // only afterwards by initializePlayer.
        if(!TextUtils.isEmpty(speedx)) {
            player.setPlaybackParameters(new PlaybackParameters(Float.valueOf(speedx.replace("x", "")), 1f));
        }

        // The retry button goes through onClick, which calls initializePlayer again.
        retryButton = findViewById(R.id.retry_button_new);
        retryButton.setOnClickListener(this);

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    /**
     * Binds the overlay buttons: settings shown, picture-in-picture hidden, volume toggling mute,
     * fullscreen toggling landscape, back acting like the system back. Runs after initViews, which
     * binds the fullscreen view used here.
     */
    private void initFullscreenButton() {

        PlayerControlView controlView = simpleExoPlayerView.findViewById(R.id.exo_controller);
        mFullScreenIcon = controlView.findViewById(R.id.bt_full);
        volumebtn = findViewById(R.id.volumebtn);
        settingBtn = findViewById(R.id.settingBtn);
        pipBtn = findViewById(R.id.pipBtn);
        backBtn= findViewById(R.id.backBtn);
        exo_fullscreen_button = findViewById(R.id.exo_fullscreen_button);
        settingBtn.setVisibility(View.VISIBLE);
        pipBtn.setVisibility(View.GONE);
        settingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSettingOptions();
            }
        });
        volumebtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // tag true means currently muted, so this click restores volume 1 with the
                // volume-up icon; otherwise it sets volume 0 and shows the muted icon.
                if (tag==true) {
                    volumebtn.setImageResource(R.drawable.ic_volume_up);
                    player.setVolume(1f);
                    tag = false;

                } else {
                    volumebtn.setImageResource(R.drawable.ic_volume_off);
                    player.setVolume(0f);
                    tag = true;

                }


            }
        });


        fullscreen.setOnClickListener(view -> {
            if (!mExoPlayerFullscreen)
                openFullscreenDialog();
            else
                closeFullscreenDialog();
        });

        // Routes through onBackPressed, so in landscape this button only leaves fullscreen.
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Popup with two items matched by their titles: "Video Quality" opens the track selection
     * dialog over trackSelector, and any other item opens the speed sheet. The listener returns
     * false for both.
     */
    private void showSettingOptions() {
        PopupMenu popupMenu = new PopupMenu(
                this,
                settingBtn,
                R.style.MyPopupMenu
        );
        Menu menu = popupMenu.getMenu();
        menu.add("Video Quality");
        menu.add("Video Speed");
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getTitle().toString().equalsIgnoreCase("Video Quality")) {
                    isShowingTrackSelectionDialog = true;
                    // trackSelector is non-null only while a player exists, between
                    // initializePlayer and releasePlayer.
                    TrackSelectionDialog trackSelectionDialog =
                            TrackSelectionDialog.createForTrackSelector(
                                    trackSelector, /* onDismissListener= */ dismissedDialog -> isShowingTrackSelectionDialog = false);
                    trackSelectionDialog.show(getSupportFragmentManager(), /* tag= */ null);
                } else {
                    showSpeedOptions();
                }
                return false;
            }
        });
        popupMenu.show();
    }

    /**
     * Bottom sheet listing six speeds. The current speedx row is highlighted first; each row then
     * dismisses the sheet and passes a speed label to changeVideoSpeed.
     */
    private void showSpeedOptions() {
        BottomSheetDialog dialog = new BottomSheetDialog(this,R.style.AppBottomSheet);
        dialog.setContentView(R.layout.bottom_sheet_video_speed);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        TextView tv_05,tv_075,tv_Normal,tv_15,tv_175,tv_20;
        tv_05 = dialog.findViewById(R.id.tv_05);
        tv_075 = dialog.findViewById(R.id.tv_075);
        tv_Normal = dialog.findViewById(R.id.tv_Normal);
        tv_15 = dialog.findViewById(R.id.tv_15);
        tv_175 = dialog.findViewById(R.id.tv_175);
        tv_20 = dialog.findViewById(R.id.tv_20);
        // Highlight the currently selected speed
        switch (speedx) {
            // Highlighting matches speedx exactly, so a row stays highlighted next time only when
            // its label reads as one of these cases, such as "0.5x" or "2.0x"; the empty initial
            // value counts as Normal.
            case "":
            case "1x":
                tv_Normal.setTextColor(getResources().getColor(R.color.color_speed));
                break;
            case "0.5x":
                tv_05.setTextColor(getResources().getColor(R.color.color_speed));
                break;
            case "1.5x":
                tv_15.setTextColor(getResources().getColor(R.color.color_speed));
                break;
            case "2.0x":
                tv_20.setTextColor(getResources().getColor(R.color.color_speed));
                break;

            case "0.75x":
                tv_075.setTextColor(getResources().getColor(R.color.color_speed));
                break;

            case "1.75x":
                tv_175.setTextColor(getResources().getColor(R.color.color_speed));
                break;

            default:
                break;

        }
        // Each row sends its own label text; requireNonNull makes a row missing from the layout
        // fail here with a clear exception.
        Objects.requireNonNull(tv_05).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                changeVideoSpeed(tv_05.getText().toString());
            }
        });
        Objects.requireNonNull(tv_075).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                changeVideoSpeed(tv_075.getText().toString());
            }
        });
        Objects.requireNonNull(tv_Normal).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The Normal row sends the literal "1x" rather than its label text, matching the
                // "1x" case above.
                changeVideoSpeed("1x");
            }
        });
        Objects.requireNonNull(tv_15).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                changeVideoSpeed(tv_15.getText().toString());
            }
        });
        Objects.requireNonNull(tv_175).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                changeVideoSpeed(tv_175.getText().toString());
            }
        });
        Objects.requireNonNull(tv_20).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                changeVideoSpeed(tv_20.getText().toString());
            }
        });

        dialog.show();
    }

    /**
     * Removes every "x" and parses the rest: "1.75x" becomes speed 1.75 with pitch kept at 1. Text
     * that does not parse as a float throws NumberFormatException. Without a player nothing
     * changes, not even speedx.
     */
    private void changeVideoSpeed(String speed) {
        if(player != null) {
            speedx = speed;
            player.setPlaybackParameters(new PlaybackParameters(Float.valueOf(speed.replace("x", "")), 1f));
        }
    }

    /**
     * Opens the video in fullscreen mode.
     */
    private void openFullscreenDialog() {
        // Switches to the exit icon, locks landscape, hides the details column linear_main and
        // lets rootView fill the screen.
        fullscreen.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_fullscreen_exit));
        mExoPlayerFullscreen = true;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        linear_main.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        rootView.setLayoutParams(params);
    }


    /**
     * Closes fullscreen mode for the video.
     */
    private void closeFullscreenDialog() {
        mExoPlayerFullscreen = false;
        // Locks portrait again and restores the fixed 600-pixel height that onConfigurationChanged
        // also uses for portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        fullscreen.setImageDrawable(getResources().getDrawable(R.drawable.ic_full));
        linear_main.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, 600);
        rootView.setLayoutParams(params);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the saved position is reset; the new intent's extras are not read, so url stays as
        // before.
        clearResumePosition();
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e(TAG, "onStart: " );
        // After onStop released the player, returning to the foreground builds a new one from the
        // same url, starting from the beginning since initializePlayer does not seek; on the first
        // start onCreate has already built it.
        if (player == null) {
            initializePlayer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "onResume: " );
    }

    @Override
    public void onPause() {
        // Cleared before super.onPause; playback continues until onStop releases the player.
        isActivityLive = false;
        super.onPause();
        Log.e(TAG, "onPause: " );
    }

    /**
     * Holds playback without releasing the player or its position; resumePlayer sets playWhenReady
     * back to true.
     */
    private void pausePlayer() {
        if (player != null) {
            player.setPlayWhenReady(false);
            player.getPlaybackState();
        }
    }

    private void resumePlayer() {
        if (player != null) {
            player.setPlayWhenReady(true);
            player.getPlaybackState();
        }
    }

    @Override
    public void onStop() {
        Log.e(TAG, "onStop: " );
        // Releasing in onStop frees the player while the activity is hidden; onStart rebuilds it.
        releasePlayer();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Releases the ad loader, if one is set, before super.onDestroy.
        releaseAdsLoader();
        super.onDestroy();
        Log.e(TAG, "onDestroy: " );
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The activity handles the key first; only a key it leaves unhandled reaches the player
        // view and its controls.
        return super.dispatchKeyEvent(event) || simpleExoPlayerView.dispatchKeyEvent(event);
    }

    /**
     * Handles clicks for views registered with this activity: notes, practice, AI practice,
     * vocabulary and retry. Other ids, including rootView, fall through with no action.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.notes_linear:
                // The PDF address is the fixed notes path followed by the notes field.
                startActivity(new Intent(ShowPreviewPlayerActivity.this, PdfReader.class).putExtra("pdf_url", "https://api.example/app/notes/" + notes));
                break;
            case R.id.practice_now:
                // The practice screen receives the day label, such as "Day 8".
                startActivity(new Intent(ShowPreviewPlayerActivity.this, EnglishAudio.class).putExtra("day","" + day));
                break;

            case R.id.practice_with_ai:
                Intent intent0 = new Intent(ShowPreviewPlayerActivity.this,MyFlutterActivity.class);
                // MyFlutterActivity receives the stored mobile number as its initialRoute string.
                intent0.putExtra("initialRoute", "" + prefsHelper.getPref("mobile_number_key"));
                startActivity(intent0  );
                break;

            case R.id.vocabs_linear:
                // Passes the useful list's toString, for example "[verb, noun]", rather than the
                // list itself.
                startActivity(new Intent(ShowPreviewPlayerActivity.this, VocabsActivity.class).putExtra("item","" + items));
                break;
            case R.id.retry_button_new:
                initializePlayer();
                break;
        }
    }


    /**
     * Needs both storage permissions, otherwise only a toast shows. With them, DownloadFile saves
     * downloadUrl under fileName in the public Downloads folder.
     */
    public void download(String downloadUrl, String fileName) {
        if (!hasPermissions(this, PERMISSIONS)) {
            Toast.makeText(getApplicationContext(), "You don't have write access !", Toast.LENGTH_LONG).show();

        } else {
            Toast.makeText(this, "Downloading...", Toast.LENGTH_SHORT).show();
            new DownloadFile().execute(downloadUrl, fileName);

        }
    }

    /**
     * doInBackground takes the URL and the file name, in that order, and runs off the main thread;
     * onPostExecute then runs on the main thread.
     */
    private class DownloadFile extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... strings) {
            String fileUrl = strings[0];
            String fileName = strings[1];
            String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
            File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);


            // createNewFile leaves an existing file in place and returns false; an IOException is
            // only printed and the download is still attempted.
            File pdfFile = new File(folder, fileName);
            try {
                pdfFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            FileDownloader.downloadFile(fileUrl, pdfFile);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Toast.makeText(ShowPreviewPlayerActivity.this, "PDF Downloaded Successfully", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens a downloaded PDF from the public Downloads folder in another app. FileProvider turns
     * the file into a content URI under the given authority, which must match the provider
     * declared for the app, and the read grant lets the viewer open it; without a PDF viewer a
     * toast is shown.
     */
    public void view(String fileName) {
        if (!hasPermissions(this, PERMISSIONS)) {
            Toast.makeText(getApplicationContext(), "You don't have read access !", Toast.LENGTH_LONG).show();
        } else {
            File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

            Uri photoURI = FileProvider.getUriForFile(ShowPreviewPlayerActivity.this, "belroria.com.skillingyou.fileprovider", new File(folder, fileName));

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(photoURI, "application/pdf");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "No Application available to view PDF", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Builds a player only when none exists. When called again (for example from the retry button)
     * with a live player, it prepares that player again, clears the error state and refreshes the
     * retry button. The
     * window ignores touches from here until the listener sees READY, IDLE or ENDED.
     */
    private void initializePlayer() {
        // Block touches until the player reports a state
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // url holds the "code" extra that init read.
        Uri uri = Uri.parse(url);
        Intent intent = getIntent();
        // A retry while the player still exists takes the else branch and only prepares again with
        // the current media.
        boolean needNewPlayer = player == null;
        if (needNewPlayer) {
            DefaultRenderersFactory renderersFactory =
                    new DefaultRenderersFactory(this);
            // A fresh selector for each player; the quality dialog and updateButtonVisibilities
            // read it, so it lives exactly as long as the player.
            trackSelector = new DefaultTrackSelector(this);
            // Reset so the first onTracksChanged of the new player checks track support again.
            lastSeenTrackGroupArray = null;
            eventLogger = new EventLogger(trackSelector);

            player = new SimpleExoPlayer.Builder(this, renderersFactory)
                    .setTrackSelector(trackSelector)
                    .build();

            // The player reports to the playerEventListener field, not to the activity's own
            // listener methods.
            player.addListener(playerEventListener);

            simpleExoPlayerView.setPlayer(player);
            // A player rebuilt after a stop keeps the mute the volume button shows.
            player.setVolume(tag ? 0f : 1f);
            // playWhenReady is set before and again after prepare; either way playback begins as
            // soon as the player is ready.
            player.setPlayWhenReady(true);

            // No override, so the content type is inferred from the URI; buildMediaSource throws
            // for types it does not handle.
            mediaSource = buildMediaSource(uri, /* overrideExtension= */ null);

            player.setMediaSource(mediaSource);
            player.prepare();

            // Marks the video surface secure like the window. The cast needs the player view to
            // render into a SurfaceView, and requireNonNull fails at once if there is no surface
            // view.
            Objects.requireNonNull((SurfaceView) simpleExoPlayerView.getVideoSurfaceView()).setSecure(true);
            player.setPlayWhenReady(true);
            // The helper refreshes debugTextView with player state; releasePlayer stops it before
            // releasing the player.
            debugViewHelper = new DebugTextViewHelper(player, debugTextView);
            debugViewHelper.start();
        } else {
            player.prepare();
        }
        // Also reached after a behind-live-window error restart, so the retry button hides again.
        inErrorState = false;
        updateButtonVisibilities();
    }

    //Listner
    private final Player.EventListener playerEventListener =
            new Player.EventListener() {

                @Override
                public void onTimelineChanged(
                        Timeline timeline,
                        int reason) {

                }

                @Override
                public void onTracksChanged(
                        TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                    // Compared by reference: the warnings appear once per new track group array,
                    // not on every callback carrying the same tracks.
                    if (trackGroups != lastSeenTrackGroupArray) {
                        MappingTrackSelector.MappedTrackInfo mappedTrackInfo =
                                trackSelector.getCurrentMappedTrackInfo();
                        if (mappedTrackInfo != null) {
                            // One toast per track type, video, audio or text, that the media
                            // contains but no renderer on this device can play.
                            if (mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_VIDEO)
                                    == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS) {
                                showToast(
                                        "Media includes video tracks, but none are playable by this device");
                            }
                            if (mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_AUDIO)
                                    == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS) {
                                showToast(
                                        "Media includes audio tracks, but none are playable by this device");
                            }
                            if (mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_TEXT)
                                    == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS) {
                                showToast(
                                        "Media includes text tracks, but none are playable by this device");
                            }
                        }
                        lastSeenTrackGroupArray = trackGroups;
                    }
                }

                @Override
                public void onPlaybackStateChanged(int state) {
                    // Touch handling: READY, IDLE and ENDED remove FLAG_NOT_TOUCHABLE and
                    // BUFFERING sets it, so the screen ignores taps during every rebuffer as well
                    // as during the initial load.
                    if (state == Player.STATE_READY) {

                        ShowPreviewPlayerActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        isActivityLive = false;
                    } else if (state == Player.STATE_BUFFERING) {
                        ShowPreviewPlayerActivity.this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                    } else if (state == Player.STATE_IDLE) {
                        ShowPreviewPlayerActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                   } else if (state == Player.STATE_ENDED) {
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        isActivityLive = false;
                       showControls();
                       // Every end of playback opens the quiz prompt again, replacing dialog1.
                       reminderPopUp();
                        // Reports progress with position and duration in whole seconds; toSeconds
                        // truncates, so 125900 ms becomes 125.
                        Sharedata.getInstance().video_track("1","English Bolo Bedhadak","Visit",""+video_number,""+ TimeUnit.MILLISECONDS.toSeconds(player.getCurrentPosition()),""+ TimeUnit.MILLISECONDS.toSeconds(player.getDuration()));

                    }

                    updateButtonVisibilities();
                }

                @Override
                public void onPlayerError(ExoPlaybackException e) {
                    if (e.type == ExoPlaybackException.TYPE_RENDERER) {
                        String s=e.getRendererException().toString();
                    }else if(e.type==ExoPlaybackException.TYPE_SOURCE){
                        String ss=e.getSourceException().toString();
                    } else if(e.type==ExoPlaybackException.TYPE_UNEXPECTED){
                        String sss=e.getUnexpectedException().toString();
                    } else {
                        String ssss=e.toString();
                    }
                    // Every error sets the error state. A stream behind the live window is
                    // restarted at once, and initializePlayer clears the state again; any other
                    // error saves the position and shows the retry button and the debug row.
                    inErrorState = true;
                    if (isBehindLiveWindow(e)) {
                        clearResumePosition();
                        initializePlayer();
                    } else {
                        updateResumePosition();
                        updateButtonVisibilities();
                        showControls();
                    }
                }
                @Override
                public void onEvents(Player player, Player.Events events) {

                }
                @Override
                public void onMediaItemTransition(@Nullable MediaItem mediaItem, int reason) {

                }
                @Override
                public void onStaticMetadataChanged(List<Metadata> metadataList) {

                }
                @Override
                public void onIsLoadingChanged(boolean isLoading) {

                }
                @Override
                public void onIsPlayingChanged(boolean isPlaying) {

                }
                @Override
                public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {

                }
                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

                }
                @Override
                public void onRepeatModeChanged(int repeatMode) {

                }
                @Override
                public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

                }
                @Override
                public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {

                }

            };

    /**
     * Returns a new DataSource factory.
     *
     * @param useBandwidthMeter Whether to set {@link #BANDWIDTH_METER} as a listener to the new
     *                          DataSource factory.
     * @return A new DataSource factory.
     */
    private DataSource.Factory buildDataSourceFactory(boolean useBandwidthMeter) {
        // Requires the application object to be Sharedata, or the cast throws ClassCastException.
        // true passes the shared meter; buildMediaSource passes false, hence null, for manifest
        // loads.
        return ((Sharedata) getApplication())
                .buildDataSourceFactory(useBandwidthMeter ? BANDWIDTH_METER : null);
    }


    @Override
    public void onBackPressed() {
        // In landscape, back only leaves fullscreen. In portrait it releases the player, lets
        // super finish the activity, opens PollActivity and calls finish.
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            closeFullscreenDialog();

        }else {
            releasePlayer();
            super.onBackPressed();
            startActivity(new Intent(this,PollActivity.class));
            finish();
        }

    }

    @Override
    public void onVisibilityChange(int visibility) {
        // Mirrors the given visibility onto the debug row that holds the retry button.
        debugRootView.setVisibility(visibility);
    }

    private void updateResumePosition() {
        // Needs a live player; releasePlayer calls this before release for that reason.
        resumeWindow = player.getCurrentWindowIndex();
        // Negative positions clamp to 0.
        resumePosition = Math.max(0, player.getContentPosition());
    }

    /**
     * The sentinels mean that no position is saved.
     */
    private void clearResumePosition() {
        resumeWindow = C.INDEX_UNSET;
        resumePosition = C.TIME_UNSET;
    }

    /**
     * Releases the ad loader by reflection, so this class compiles without the IMA extension; any
     * reflection failure is rethrown as IllegalStateException. Afterwards the loader and tag are
     * cleared and the player view's overlay frame is emptied.
     */
    private void releaseAdsLoader() {
        if (imaAdsLoader != null) {
            try {
                Class<?> loaderClass = Class.forName("com.google.android.exoplayer2.ext.ima.ImaAdsLoader");
                Method releaseMethod = loaderClass.getMethod("release");
                releaseMethod.invoke(imaAdsLoader);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            imaAdsLoader = null;
            loadedAdTagUri = null;
            simpleExoPlayerView.getOverlayFrameLayout().removeAllViews();
        }
    }


    /**
     * Same track support check as in playerEventListener, sharing lastSeenTrackGroupArray with it.
     */
    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        if (trackGroups != lastSeenTrackGroupArray) {
            MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
            if (mappedTrackInfo != null) {
                if (mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_VIDEO) == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS) {
                    showToast("Media includes video tracks, but none are playable by this device");
                }
                if (mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_AUDIO) == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS) {
                    showToast("Media includes audio tracks, but none are playable by this device");
                }
                if (mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_TEXT) == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS) {
                    showToast("Media includes text tracks, but none are playable by this device");
                }
            }
            lastSeenTrackGroupArray = trackGroups;
        }
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    /**
     * Rebuilds the debug row so it holds only the retry button, visible only in the error state.
     * Called after initializePlayer and after every playback state change, so initViews must have
     * bound both views first.
     */
    private void updateButtonVisibilities() {

        debugRootView.removeAllViews();
        retryButton.setVisibility(inErrorState ? View.VISIBLE : View.GONE);

        debugRootView.addView(retryButton);

        if (player == null) {
            return;
        }

        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();

    }

    /**
     * Makes the debug row visible, which is where the retry button is placed.
     */
    private void showControls() {
        debugRootView.setVisibility(View.VISIBLE);
    }

    /**
     * Uses the application context and a long duration.
     */
    private void showToast(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * Only source errors qualify. It walks the cause chain, so a BehindLiveWindowException wrapped
     * at any depth is found, and a chain that ends without one returns false.
     */
    private static boolean isBehindLiveWindow(ExoPlaybackException e) {
        if (e.type != ExoPlaybackException.TYPE_SOURCE) {
            return false;
        }
        Throwable cause = e.getSourceException();
        while (cause != null) {
            if (cause instanceof BehindLiveWindowException) {
                return true;
            }
            cause = cause.getCause();
        }
        return false;
    }

    private MediaSource buildMediaSource(Uri uri, @Nullable String overrideExtension) {
        // Inferred from the URI path when no override is given: .mpd gives DASH, .m3u8 HLS, .ism
        // SmoothStreaming, and anything else, such as .mp4, falls to TYPE_OTHER and a progressive
        // source.
        @C.ContentType int type = Util.inferContentType(uri, overrideExtension);
        switch (type) {
            case C.TYPE_DASH:
                // DASH and SmoothStreaming use the metered factory for media chunks and a factory
                // without the meter for manifests.
                return new DashMediaSource.Factory(
                        new DefaultDashChunkSource.Factory(mediaDataSourceFactory), buildDataSourceFactory(false))
                        .createMediaSource(MediaItem.fromUri(uri));
            case C.TYPE_SS:
                return new SsMediaSource.Factory(
                        new DefaultSsChunkSource.Factory(mediaDataSourceFactory), buildDataSourceFactory(false))
                        .createMediaSource(MediaItem.fromUri(uri));
            case C.TYPE_HLS:
                return new HlsMediaSource.Factory(mediaDataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(uri));
            case C.TYPE_OTHER:
                return new ProgressiveMediaSource.Factory(mediaDataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(uri));
            // Any other inferred type stops initializePlayer with IllegalStateException.
            default: {
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }
    }

    /**
     * Order matters: the debug helper stops before the player it polls is released, and the resume
     * position is read while the player still exists. Nulling player and trackSelector makes
     * onStart rebuild and lets null checks elsewhere detect that no player exists.
     */
    private void releasePlayer() {
        if (player != null) {
            debugViewHelper.stop();
            debugViewHelper = null;
            updateResumePosition();
            player.release();
            player = null;
            trackSelector = null;
            eventLogger = null;
        }
    }

    /**
     * Created with each new player and set to null on release.
     */
    private EventLogger eventLogger;
}
