/*
 * Plays one video, whose address comes from stored preferences, in an ExoPlayer view with controls
 * for speed, track quality, mute and orientation-based fullscreen, and also runs a feedback flow.
 * onCreate sets the window flags, the data source factory and the views before it builds the
 * player. onStop releases the player and onStart rebuilds it, so each return to the foreground
 * gets a fresh player. The playerEventListener field is what the player reports to: it blocks
 * touches while buffering and shows a retry button on errors. The feedback flow goes from a prompt
 * dialog to a message form, then to a Retrofit call. On success that call records "Message_Send",
 * posts a notification, shows a confirmation dialog and sends two emails on background threads.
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
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.FileDownloader;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.counselor.TermandConditionsCounselor;
import belroria.com.skillingyou.mail.GMailSender;
import belroria.com.skillingyou.pojo.Register_Pojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class QuizShowPlayerActivity extends AppCompatActivity
        implements View.OnClickListener, Player.EventListener, PlayerControlView.VisibilityListener {

    /**
     * Log tag used by the lifecycle methods below.
     */
    private static final String TAG = "VideoPlayerActivity";
    /**
     * One bandwidth meter shared by every instance, passed to the data source factory so adaptive
     * streams can estimate throughput.
     */
    private static final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();
    /**
     * Installed as the process-wide cookie handler in onCreate, so cookies set by the media server
     * are sent on later requests.
     */
    private static final CookieManager DEFAULT_COOKIE_MANAGER;
    /**
     * Channel id reused on every notification post; creating a channel with an existing id does
     * not add a second channel.
     */
    private static final String NOTIFICATION_CHANNEL_ID = "10002";

    static {
        // ACCEPT_ORIGINAL_SERVER keeps only cookies whose domain matches the server that sent
        // them.
        DEFAULT_COOKIE_MANAGER = new CookieManager();
        DEFAULT_COOKIE_MANAGER.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    /**
     * This is the listener the player is registered with in initializePlayer; the activity's own
     * Player.EventListener methods are separate from it.
     */
    private final Player.EventListener playerEventListener =
            new Player.EventListener() {
                @Override
                public void onTracksChanged(
                        TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                    // Reference comparison, so the warnings below appear once per new track group
                    // array rather than on every selection change.
                    if (trackGroups != lastSeenTrackGroupArray) {
                        // Mapped info is null until the selector has mapped tracks to renderers,
                        // which the null check below allows for.
                        MappingTrackSelector.MappedTrackInfo mappedTrackInfo =
                                trackSelector.getCurrentMappedTrackInfo();
                        if (mappedTrackInfo != null) {
                            // Each track type is checked on its own, so media with unplayable
                            // video and audio shows two toasts.
                            if (mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_VIDEO)
                                    == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS) {
                                showToast("Media includes video tracks, but none are playable by this device");
                            }
                            if (mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_AUDIO)
                                    == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS) {
                                showToast("Media includes audio tracks, but none are playable by this device");
                            }
                            if (mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_TEXT)
                                    == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS) {
                                showToast("Media includes text tracks, but none are playable by this device");
                            }
                        }
                        // Remembered even when no warning was shown, so the same array is not
                        // checked again.
                        lastSeenTrackGroupArray = trackGroups;
                    }
                }

                @Override
                public void onPlaybackStateChanged(int playbackState) {
                    // READY, IDLE and ENDED all lift the touch block set in initializePlayer or on
                    // BUFFERING; without this the screen would stay unresponsive.
                    if (playbackState == Player.STATE_READY) {
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        isActivityLive = false;
                    } else if (playbackState == Player.STATE_IDLE) {
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                    } else if (playbackState == Player.STATE_BUFFERING) {
                        // Block touches while the video is buffering
                        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                    } else if (playbackState == Player.STATE_ENDED) {
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        isActivityLive = false;
                        // At the end of the video the control row stays visible so the user can
                        // act without tapping first.
                        showControls();

                    }

                    // Runs for every state, so the retry button follows inErrorState after each
                    // transition.
                    updateButtonVisibilities();
                }

                @Override
                public void onPlayerError(ExoPlaybackException e) {
                    // The branches below only pick which nested exception to read; the handling
                    // that matters follows them.
                    if (e.type == ExoPlaybackException.TYPE_RENDERER) {
                        e.getRendererException().toString();
                    } else if (e.type == ExoPlaybackException.TYPE_SOURCE) {

                        e.getSourceException().toString();
                    } else if (e.type == ExoPlaybackException.TYPE_UNEXPECTED) {
                        e.getUnexpectedException().toString();
                    } else {
                        e.toString();
                    }

                    // Set before the branch so updateButtonVisibilities shows the retry button;
                    // initializePlayer clears it again.
                    inErrorState = true;
                    // Falling behind a live window cannot be resumed from the saved spot, so the
                    // position is cleared and the existing player is prepared again.
                    if (isBehindLiveWindow(e)) {
                        clearResumePosition();
                        initializePlayer();
                    } else {
                        // Other errors keep the current window and position, then show the retry
                        // button and controls for a manual retry.
                        updateResumePosition();
                        updateButtonVisibilities();
                        showControls();
                    }

                }

                @Override
                public void onEvents(Player player, Player.Events events) {

                }

                @Override
                public void onTimelineChanged(Timeline timeline, int reason) {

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
                public void onRepeatModeChanged(int repeatMode) {

                }

                @Override
                public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

                }

                @Override
                public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {

                }
        };

    /**
     * Storage permissions checked by download and view before they touch the public Downloads
     * folder.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Cleared when playback becomes ready, ends, or the activity pauses.
     */
    public boolean isActivityLive = false;
    public boolean isPauseMethodCalled = false;
    boolean orientation_state = false;
    boolean isInPinMode = false;
    /**
     * Only a starting value: init replaces it with the "quiz_video_url" preference before the
     * player is built.
     */
    String url = "https://cdn.brightpath.example/file_library/videos/original/sample_video_VOD.mp4";
    private ImageView pipBtn;
    private ImageView backBtn;
    private ImageView settingBtn;
    private ViewGroup adOverlayViewGroup;
    private DataSource.Factory mediaDataSourceFactory;
    private SimpleExoPlayer player;
    /**
     * True while the activity has asked for landscape; the fullscreen button uses it to choose
     * between opening and closing.
     */
    private boolean mExoPlayerFullscreen = false;
    private FrameLayout mFullScreenButton;
    private ImageView mFullScreenIcon;
    private View mPlayButtonLayout;
    private PlayerView simpleExoPlayerView;
    View rootView;
    private LinearLayout debugRootView;
    private TextView pdfff;
    private TextView debugTextView;
    private Button retryButton;
    private DefaultTrackSelector trackSelector;
    private EventLogger eventLogger;
    /**
     * True between a player error and the next initializePlayer; it drives the retry button's
     * visibility.
     */
    private boolean inErrorState;
    /**
     * Last track group array seen by onTracksChanged, reset to null whenever a new player is
     * built.
     */
    private TrackGroupArray lastSeenTrackGroupArray;
    private ImageView down;
    private ProgressDialog progressDialog;
    private ImageView volumebtn;
    private String selected_file;
    /**
     * resumeWindow and resumePosition hold the window index and the position in milliseconds saved
     * on release or error, or the unset sentinels.
     */
    private int resumeWindow;
    private long resumePosition;
    private MediaSource mediaSource;
    private TabLayout tab_layout;
    private ImageView fullscreen;
    private TextView book_name;
    FrameLayout exo_fullscreen_button;
    String day;
    /**
     * speedx holds the chosen speed label such as "1.5x"; the empty string means normal speed has
     * never been changed.
     */
    String speedx = "", video_name;
    LinearLayout back_btn;
    LinearLayout practice_now;
    CardView download_card;
    RecyclerView useful_recycler;
    public boolean isShowingTrackSelectionDialog;
    String useful;
    TextView practice_desc, coupon_code_detail;
    ImageView backward_arrow, forward_arrow, share_image;
    Context ctx;
    SharedPreferences sharedPreferences;
    Handler handler;
    /**
     * Mute state: true means the player volume is 0, false means full volume.
     */
    boolean tag = false;
    private Object imaAdsLoader;
    private Uri loadedAdTagUri;
    private DebugTextViewHelper debugViewHelper;
    belroria.com.skillingyou.CustomViews.Progress mProgress;
    public belroria.com.skillingyou.CustomViews.Progress mprogress;
    AppCompatActivity activity;
    /**
     * Kept as a field so the network callback in register can dismiss the message form once a
     * response arrives.
     */
    Dialog dialog1;
    PrefsHelper prefsHelper;
    LinearLayout linearLayout;

    public String API_KEY = "";
    public String VIDEO_ID = "AMOW5bqyCkA";


    List<String> items;

    private Handler mHandler = null;
    private float duration1 = 0.0F;

    /**
     * Walks the cause chain of a source error, so a BehindLiveWindowException wrapped at any depth
     * is found; renderer and other error types return false at once.
     */
    private static boolean isBehindLiveWindow(ExoPlaybackException e) {
        if (e.type != ExoPlaybackException.TYPE_SOURCE) {
            return false;
        }
        Throwable cause = e.getSourceException();
        // The loop ends at the root cause, whose getCause() is null.
        while (cause != null) {
            if (cause instanceof BehindLiveWindowException) {
                return true;
            }
            cause = cause.getCause();
        }
        return false;
    }

    /**
     * Resizes the player container when orientation changes: a fixed height in portrait, the whole
     * screen with the status bar hidden in landscape.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        try {
            //If the device's screen orientation has changed, check whether it is now portrait or landscape and resize the player view accordingly.
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                //ACTIVE portrait mode

                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                // Converts 250 dp to pixels and rounds to nearest; at density 2.0 this is 250 *
                // 2.0 + 0.5 = 500.5, cast to 500 px.
                int dp300 = (int) (250 * getResources().getDisplayMetrics().density + 0.5f);
                RelativeLayout.LayoutParams lp =
                        new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                dp300);
                // rootView must already be bound by initViews, or this throws and the catch below
                // only prints it.
                rootView.setLayoutParams(lp);

            } else {
                //ACTIVE LANDSCAPE MODE

                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                RelativeLayout.LayoutParams lp =
                        new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT);
                rootView.setLayoutParams(lp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when every listed permission is granted, and also returns true below Android
     * 6.0 (where install-time grants apply) or when context or permissions is null.
     */
    private static boolean hasPermissions(Context context, String... permissions) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                // Returns at the first permission not granted, so one missing grant is enough to
                // refuse.
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * The order matters: the data source factory must exist before initializePlayer builds a media
     * source, setContentView must precede any findViewById, and initViews must bind the player
     * view, debug views and retry button that initializePlayer and updateButtonVisibilities use.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Allows network calls on the main thread for now; init later replaces this policy with
        // one that permits everything.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitNetwork().build();
        StrictMode.setThreadPolicy(policy);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // FLAG_SECURE keeps the window out of screenshots and screen recording; the video surface
        // is also made secure in initializePlayer.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        activity = this;
        ctx = this;
        // Starts with no saved position, so the first playback begins from the default start.
        clearResumePosition();
        mprogress = new belroria.com.skillingyou.CustomViews.Progress(this);
        mprogress.setCancelable(false);

        mediaDataSourceFactory = buildDataSourceFactory(true);
        // Installs the shared cookie manager only if it is not already the default, so a second
        // instance of this activity does not replace it again.
        if (CookieHandler.getDefault() != DEFAULT_COOKIE_MANAGER) {
            CookieHandler.setDefault(DEFAULT_COOKIE_MANAGER);
        }

        setContentView(R.layout.activity_new_ui_quiz_video_player);
        // init reads the video address, which initializePlayer parses later in onCreate.
        init();
        initViews();
        // A second progress instance built on the application context, kept apart from mprogress.
        mProgress = new belroria.com.skillingyou.CustomViews.Progress(getApplicationContext());
        mProgress.setCancelable(false);

        // Builds the player here; onStart sees it non-null and skips a second build on first
        // launch.
        initializePlayer();

        initFullscreenButton();


    }

    /**
     * Loads preferences, binds the back controls, reads the video address, decides whether to show
     * the partner prompt, relaxes StrictMode and asks for storage access.
     */
    private void init() {

        sharedPreferences = getSharedPreferences("skillingyou", Context.MODE_PRIVATE);

        prefsHelper = new PrefsHelper(this);

        backward_arrow = findViewById(R.id.backward_arrow);
        back_btn = findViewById(R.id.back_btn);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        forward_arrow = findViewById(R.id.forward_arrow);
        // Unchecked cast: the stored value must be a String or null, and null reaches Uri.parse in
        // initializePlayer.
        url = (String) prefsHelper.getPref("quiz_video_url");
        // Show the tie-up feedback dialog on days 8, 16 and 24 until a message has been sent
        if (day != null && prefsHelper.getPref("tieupMessage") != null) {
            // The prompt appears only on the labels "Day 8", "Day 16" or "Day 24" (case ignored),
            // only when a partner message is stored, and not once "Message_Send" equals "yes",
            // which register stores after a successful submission.
            if (prefsHelper.getPref("Message_Send") != null) {
                if (!prefsHelper.getPref("Message_Send").toString().equalsIgnoreCase("yes")) {
                    if (day.equalsIgnoreCase("Day 8")) {
                        dailog();
                    } else if (day.equalsIgnoreCase("Day 16")) {
                        dailog();
                    } else if (day.equalsIgnoreCase("Day 24")) {
                        dailog();
                    }

                }
            } else if (day.equalsIgnoreCase("Day 8")) {
                dailog();
            } else if (day.equalsIgnoreCase("Day 16")) {
                dailog();
            } else if (day.equalsIgnoreCase("Day 24")) {
                dailog();
            }
        }

        // A default-built VM policy enables no checks, which replaces any VM policy set earlier.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // permitAll replaces the network-only thread policy from onCreate.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // The request fires only when both read and write are missing; if either is granted no
        // dialog appears, with request code 99.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 99);

        }
    }

    /**
     * Builds a long dynamic link: link is the invite deep link, apn the Android package, and st,
     * sd and si the social preview title, description and image.
     */
    private String buildDynamicLink() {

        // A missing mobile number gives an empty last path segment, so the link still builds.
        String deepLink = "http://brightpath.example/invite/" + sharedPreferences.getString("mobile_number_key", "");
        String dynamicLink = "https://links.brightpath.example/?" +
                "link=" + deepLink +
                "&apn=" + "belroria.com.skillingyou" +
                "&st=BrightPath" +
                "&sd=Get+started+with+BrightPath." +
                "&si=" + "https://brightpath.example/";
        return dynamicLink;
    }

    /**
     * Asks Firebase Dynamic Links to shorten the link asynchronously, then opens a share chooser
     * with a message naming course_name and the short link.
     */
    public void shareShortDynamicLink(String course_name, String discount, String coupon_code) {

        Uri deepLink = Uri.parse(buildDynamicLink());
        FirebaseDynamicLinks.getInstance().createDynamicLink().setLongLink(deepLink).buildShortDynamicLink().addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
            @Override
            public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                // Shares only on success; failures are handled by the failure listener below.
                if (task.isSuccessful()) {
                    Uri shortLink = task.getResult().getShortLink();
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    // FLAG_ACTIVITY_NEW_DOCUMENT opens the chooser as its own document in recents.
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "BrightPath");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "Hi,\n" +
                            "I have just enrolled in "

                            + course_name +

                            " at BrightPath and loving it. " +
                            "Now, you can also get your career counselling report worth Rs 2000 for free.\n" +
                            shortLink);
                    startActivity(Intent.createChooser(shareIntent, "Share link!"));
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Toast.makeText(QuizShowPlayerActivity.this, "Unable to create share link", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows the partner prompt, filled from the "tieupName", "tieupMessage" and "TieupLogo"
     * preferences; tapping its message button closes it and opens the message form.
     */
    private void dailog() {
        Dialog dialog = new Dialog(QuizShowPlayerActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.tieup_feedback_popup);
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        // Copies the window's current attributes first, so only gravity, width and height change.
        wmlp.copyFrom(window.getAttributes());
        wmlp.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wmlp);
        dialog.show();
        // The transparent background is set after show(), letting the layout's own shape draw the
        // edges.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);

        ImageView image = (ImageView) dialog.findViewById(R.id.image);
        TextView message_now = (TextView) dialog.findViewById(R.id.message_now);
        TextView message = (TextView) dialog.findViewById(R.id.message);
        TextView heading = (TextView) dialog.findViewById(R.id.heading);
        // Heading and message keep their layout text when the matching preference is absent.
        if (prefsHelper.getPref("tieupName") != null) {
            heading.setText("" + prefsHelper.getPref("tieupName"));
        }
        if (prefsHelper.getPref("tieupMessage") != null) {
            message.setText("" + prefsHelper.getPref("tieupMessage"));
        }

        // Glide loads the logo asynchronously and shows the placeholder until it arrives or if
        // loading fails.
        Glide.with(QuizShowPlayerActivity.this).load("" + prefsHelper.getPref("TieupLogo")).apply(new RequestOptions().placeholder(R.drawable.image_placeholder1)).into(image);
        message_now.setText("मैसेज " + prefsHelper.getPref("tieupName"));
        dialog.findViewById(R.id.message_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                termandconditionShow();
            }
        });


    }

    /**
     * Shows the message form with a consent checkbox and a link to the terms screen; the submit
     * button checks the input before calling register.
     */
    public void termandconditionShow() {
        // Stored in the field, not a local, so register's callback can dismiss it.
        dialog1 = new Dialog(QuizShowPlayerActivity.this, R.style.TransparentDialog);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.send_message_popup);

        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        Window window = dialog1.getWindow();
        wmlp.copyFrom(window.getAttributes());
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wmlp);
        dialog1.show();
        TextView heading = (TextView) dialog1.findViewById(R.id.heading);
        heading.setText("अपना मैसेज " + prefsHelper.getPref("tieupName") + " को भेजें");
        String text = "By checking this box, I confirm having read, Understood and accepted the Privacy & Policy.";
        // The span offsets below depend on this exact text: "Privacy" starts at index 73, and
        // "Privacy & Policy" is 16 characters, giving an end of 89. Any change to the sentence
        // needs both numbers recomputed.
        SpannableString termsText = new SpannableString(text);
        ClickableSpan spannableClick = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The "tieup" extra tells the terms screen which variant to show.
                Intent intent = new Intent(QuizShowPlayerActivity.this, TermandConditionsCounselor.class).putExtra("tieup", "yes");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Underlines the clickable words so they read as a link.
                ds.setUnderlineText(true);

            }
        };
        // Makes "Privacy & Policy" clickable
        termsText.setSpan(spannableClick, 73, 89, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView terms_condition = (TextView) dialog1.findViewById(R.id.terms_condition);
        CheckBox terms_condition_check = (CheckBox) dialog1.findViewById(R.id.terms_condition_check);
        Button button = (Button) dialog1.findViewById(R.id.submit);
        EditText problem_edit = (EditText) dialog1.findViewById(R.id.problem_edit);
        terms_condition.setText(termsText);
        // LinkMovementMethod is what makes the ClickableSpan respond to taps; without it the span
        // only draws.
        terms_condition.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight avoids a coloured flash over the tapped words.
        terms_condition.setHighlightColor(Color.TRANSPARENT);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exactly empty message is refused; text made of spaces passes. The
                // checkbox is checked second, so an empty message is reported first.
                if (problem_edit.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(QuizShowPlayerActivity.this, "Please write your problem", Toast.LENGTH_SHORT).show();
                } else if (!terms_condition_check.isChecked()) {
                    Toast.makeText(QuizShowPlayerActivity.this, "Please accept privacy policy", Toast.LENGTH_SHORT).show();

                } else {
                    register(problem_edit.getText().toString()
                    );

                }


            }
        });
    }

    /**
     * Posts the feedback to the server through Retrofit with a progress indicator; the sender's
     * name, mobile number and email come from stored preferences.
     */
    private void register(String concern) {
        Sharedata.progressShow(this);
        // Connect and read each time out after 30 seconds, after which onFailure runs.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS).build();


        Retrofit retrofit = new Retrofit.Builder()

                .baseUrl("https://brightpath.example/app/")
                .client(okHttpClient)

                .addConverterFactory(GsonConverterFactory.create())

                .build();

        // Retrofit builds the Api implementation at runtime from the interface's annotations;
        // GsonConverterFactory parses the JSON reply into Register_Pojo.
        Api api = retrofit.create(Api.class);
        Call<Register_Pojo> call = api.customer_feedback((String) prefsHelper.getPref("name"), (String) prefsHelper.getPref("mobile_number_key"), (String) prefsHelper.getPref("loginemailkey"), concern, (String) prefsHelper.getPref("tieupName"));
        // enqueue runs the request off the main thread and delivers the callback on the main
        // thread, so the UI calls inside are allowed.
        call.enqueue(new Callback<Register_Pojo>() {



            @Override
            public void onResponse(Call<Register_Pojo> call, Response<Register_Pojo> response) {
                // Dismissed first on both callbacks so the spinner never outlives the request.
                Sharedata.progressDismish();
                // A missing body, as with an HTTP error status, becomes an empty code and matches
                // neither branch.
                String code = response.body() != null ? response.body().getCode() : "";

                try {
                    if (code.equalsIgnoreCase("true")) {
                        // Storing "yes" stops init from showing the partner prompt again on later
                        // days.
                        prefsHelper.savePref("Message_Send", "yes");
                        sendNotification("बहुत बहुत बधाई \uD83D\uDC90", prefsHelper.getPref("tieupName") + " के लिए फीडबैक सबमिट करने के धन्यवाद. सीखते रहिये और अपने आपको स्किल्फुल बनाइये.");
                        serviceShow();
                        // The two mails run on their own threads, so this callback does not wait
                        // for them.
                        sendMail_below(concern);
                        sendMail_below1(concern);
                    } else if (code.equalsIgnoreCase("false")) {
                        Toast.makeText(QuizShowPlayerActivity.this, "Something went wrong ,Please try again..", Toast.LENGTH_SHORT).show();

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(QuizShowPlayerActivity.this, "Something went wrong ,Please try again..", Toast.LENGTH_SHORT).show();
                }
                // Closes the form after any response, even an unrecognised code; onFailure leaves
                // it open so the user can send again.
                dialog1.dismiss();
            }

            @Override
            public void onFailure(Call<Register_Pojo> call, Throwable t) {
                Sharedata.progressDismish();
                Toast.makeText(QuizShowPlayerActivity.this, "Something went wrong ,Please try again..", Toast.LENGTH_SHORT).show();

            }
        });

    }

    /**
     * Shows a confirmation that cannot be cancelled by back or an outside tap; only its submit
     * button closes it.
     */
    public void serviceShow() {
        // A local dialog that shadows the dialog1 field, so the message form kept in the field is
        // not replaced.
        Dialog dialog1 = new Dialog(QuizShowPlayerActivity.this);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.counsoler_submit);

        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        Window window = dialog1.getWindow();
        wmlp.copyFrom(window.getAttributes());
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wmlp);
        dialog1.show();
        TextView heading = (TextView) dialog1.findViewById(R.id.message);
        heading.setText("आपका फीडबैक " + prefsHelper.getPref("tieupName") + " को भेजा जा चुका है, डॉ अनिल मेहता की टीम आपके मैसेज के अनुसार आपको कांटेक्ट कर सकती है. \n" +
                "धन्यवाद!");

        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog1.setCancelable(false);

        dialog1.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });

    }

    /**
     * Posts a high-priority notification whose expanded view shows the whole message through
     * BigTextStyle.
     */
    private void sendNotification(String tittle, String messageBody) {
        int notificationId = 0;

        String ts = new Date().getTime() + "";
        String str = ts.substring(ts.length() - 5);
        notificationId = Integer.valueOf(str);
        // On Android 8.0 and later the channel id set below is what gives the notification its
        // sound, lights and vibration; the builder's defaults apply to older versions.
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(QuizShowPlayerActivity.this)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setAutoCancel(true)
                        .setContentTitle(tittle)
                        .setContentText(messageBody)
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setCategory("msg")
                        .setPriority(NotificationCompat.PRIORITY_HIGH);

        NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle();
        bigStyle.setBigContentTitle(tittle);
        bigStyle.bigText(messageBody);
        notificationBuilder.setStyle(bigStyle);

        NotificationManager mNotifyMgr =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                int importance = NotificationManager.IMPORTANCE_HIGH;
                // importance HIGH lets the notification show as a heads-up banner.
                NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "NOTIFICATION_CHANNEL_NAME_1", importance);
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.RED);
                notificationChannel.enableVibration(true);
                // Vibration pattern in milliseconds, alternating wait and vibrate, starting with a
                // 100 ms wait.
                notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                notificationBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);
                mNotifyMgr.createNotificationChannel(notificationChannel);
            }
        }
        if (mNotifyMgr != null) {
            // The fixed id 0 means each new notification from this method replaces the previous
            // one.
            mNotifyMgr.notify(0, notificationBuilder.build());
        }


    }

    /**
     * Sends the user's message by email to the partner address stored as "tieupMailId"; SMTP needs
     * the network, so it runs on a new thread.
     */
    private void sendMail_below(String concern) {

        new Thread(new Runnable() {
            @Override
            public void run() {

                try {

                    // The sender password is read from preferences under the key held in
                    // Sharedata.mail_password.
                    GMailSender sender = new GMailSender("info@brightpath.example", (String) prefsHelper.getPref(Sharedata.mail_password));

                    sender.sendMail("Someone is looking for your help",
                            "Hello " + prefsHelper.getPref("tieupName") + " & Team ," +
                                    "\n\n" +
                                    "We have received a message from an user for you, please read the message below and see what people want to share with you.\n" +
                                    "\n\n" +
                                    "Name- " + sharedPreferences.getString("name", "") +
                                    "\nMobile Number- " + sharedPreferences.getString("mobile_number_key", "") +
                                    "\nConcern- " + concern +
                                    "\n\n\n" +
                                    "Regards,\n" +
                                    "Team BrightPath",
                            "info@brightpath.example",
                            (String) prefsHelper.getPref("tieupMailId"));

                } catch (Exception e) {
                    // Errors are caught on the worker thread, and the toast is posted to the UI
                    // thread because Toast needs a looper thread.
                    runOnUiThread(() -> Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_LONG).show());
                }

            }
        }).start();
    }

    /**
     * Sends the same message to the fixed team address instead of the partner, on its own thread,
     * with the same error handling.
     */
    private void sendMail_below1(String concern) {

        new Thread(new Runnable() {
            @Override
            public void run() {

                try {

                    GMailSender sender = new GMailSender("info@brightpath.example", (String) prefsHelper.getPref(Sharedata.mail_password));

                    sender.sendMail("Someone is looking for your help",
                            "Hello " + prefsHelper.getPref("tieupName") + " & Team ," +
                                    "\n\n" +
                                    "We have received an message from a user for you, please read the message below and see what people want to share with you.\n" +
                                    "\n\n" +
                                    "Name- " + sharedPreferences.getString("name", "") +
                                    "\nMobile Number- " + sharedPreferences.getString("mobile_number_key", "") +
                                    "\nConcern- " + concern +
                                    "\n\n\n" +
                                    "Regards,\n" +
                                    "Team BrightPath",
                            "info@brightpath.example",
                            "team@brightpath.example");


                } catch (Exception e) {
                    runOnUiThread(() -> Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_LONG).show());
                }

            }
        }).start();
    }


    /**
     * Binds the player view, debug row, volume and fullscreen buttons and the retry button; it
     * must run before initializePlayer and initFullscreenButton, which use these views.
     */
    private void initViews() {

        simpleExoPlayerView = (PlayerView) findViewById(R.id.player_view_new);
        rootView = findViewById(R.id.rootView);
        // Clicks on the container reach onClick, which only acts on the retry button.
        rootView.setOnClickListener(this);
        debugRootView = (LinearLayout) findViewById(R.id.controls_root_new);
        debugTextView = (TextView) findViewById(R.id.debug_text_view_new);
        rootView = findViewById(R.id.rootView);
        volumebtn = findViewById(R.id.volumebtn);
        fullscreen = findViewById(R.id.bt_full);
        // Strips the "x" from the stored label, so "1.5x" becomes 1.5 for the speed, with pitch
        // kept at 1.
        if (!TextUtils.isEmpty(speedx))
            player.setPlaybackParameters(new PlaybackParameters(Float.valueOf(speedx.replace("x", "")), 1f));
        retryButton = (Button) findViewById(R.id.retry_button_new);
        // The activity itself handles retry taps through onClick.
        retryButton.setOnClickListener(this);

    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

    }

    /**
     * Wires the settings, volume, fullscreen and back controls; the volume and fullscreen handlers
     * read the player and flags when tapped, not when wired.
     */
    private void initFullscreenButton() {

        // The fullscreen icon lives inside the player's controller layout, so it is looked up
        // there.
        PlayerControlView controlView = simpleExoPlayerView.findViewById(R.id.exo_controller);
        mFullScreenIcon = controlView.findViewById(R.id.bt_full);

        volumebtn = findViewById(R.id.volumebtn);
        settingBtn = findViewById(R.id.settingBtn);
        pipBtn = findViewById(R.id.pipBtn);
        backBtn = findViewById(R.id.backBtn);
        exo_fullscreen_button = findViewById(R.id.exo_fullscreen_button);
        settingBtn.setVisibility(View.VISIBLE);
        // Picture-in-picture is hidden and gets no click handler here.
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

                // Toggles between full and zero volume, and the icon and tag flip together so they
                // always match.
                if (tag) {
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

        // Fullscreen here only means forcing an orientation; the layout change follows from the
        // configuration change.
        fullscreen.setOnClickListener(view -> {
            if (!mExoPlayerFullscreen) {

                openFullscreenDialog();
            } else {
                closeFullscreenDialog();
            }

        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


    }

    /**
     * Builds a two-item menu and dispatches on the clicked item's title text, so renaming an item
     * also needs the string comparison changed.
     */
    private void showSettingOptions() {
        PopupMenu popupMenu = new PopupMenu(this, settingBtn, R.style.MyPopupMenu);
        Menu menu = popupMenu.getMenu();
        menu.add("Video Quality");
        menu.add("Video Speed");

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getTitle().toString().equalsIgnoreCase("Video Quality")) {
                    // The flag is cleared by the dialog's dismiss callback, so it is true only
                    // while the quality dialog is showing.
                    isShowingTrackSelectionDialog = true;
                    TrackSelectionDialog trackSelectionDialog =
                            TrackSelectionDialog.createForTrackSelector(
                                    trackSelector,
                                    dialogInterface -> isShowingTrackSelectionDialog = false);
                    trackSelectionDialog.show(getSupportFragmentManager(), /* tag= */ null);

                } else {
                    showSpeedOptions();
                }
                // Returning false reports the click as not consumed; the popup still closes after
                // it.
                return false;
            }
        });
        popupMenu.show();
    }

    /**
     * Shows a bottom sheet of speed choices with the current one highlighted; each choice closes
     * the sheet and applies its speed.
     */
    private void showSpeedOptions() {
        BottomSheetDialog dialog = new BottomSheetDialog(QuizShowPlayerActivity.this, R.style.AppBottomSheet);
        dialog.setContentView(R.layout.bottom_sheet_video_speed);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        TextView tv_05 = dialog.findViewById(R.id.tv_05);
        TextView tv_075 = dialog.findViewById(R.id.tv_075);
        TextView tv_Normal = dialog.findViewById(R.id.tv_Normal);
        TextView tv_15 = dialog.findViewById(R.id.tv_15);
        TextView tv_175 = dialog.findViewById(R.id.tv_175);
        TextView tv_20 = dialog.findViewById(R.id.tv_20);
        // Highlight the currently selected speed
        switch (speedx) {
            // Matches must equal the labels exactly; "" and "1x" both mean normal speed, and a
            // label missing from this list gets no highlight.
            case "0.5x":
                tv_05.setTextColor(getResources().getColor(R.color.color_speed));
                break;
            case "0.75x":
                tv_075.setTextColor(getResources().getColor(R.color.color_speed));
                break;
            case "":
            case "1x":
                tv_Normal.setTextColor(getResources().getColor(R.color.color_speed));
                break;
            case "1.5x":
                tv_15.setTextColor(getResources().getColor(R.color.color_speed));
                break;
            case "1.75x":
                tv_175.setTextColor(getResources().getColor(R.color.color_speed));
                break;
            case "2.0x":
                tv_20.setTextColor(getResources().getColor(R.color.color_speed));
                break;
        }
        tv_05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The option's visible label is parsed as the speed, so each label must read like
                // "0.5x".
                changeVideoSpeed(tv_05.getText().toString());
            }
        });
        tv_075.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                changeVideoSpeed(tv_075.getText().toString());
            }
        });
        tv_Normal.setOnClickListener(view -> {
            dialog.dismiss();
            // Normal passes a fixed "1x" rather than its label.
            changeVideoSpeed("1x");
        });
        tv_15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                changeVideoSpeed(tv_15.getText().toString());
            }
        });
        tv_175.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                changeVideoSpeed(tv_175.getText().toString());
            }
        });
        tv_20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                changeVideoSpeed(tv_20.getText().toString());
            }
        });

        dialog.show();
    }

    /**
     * Stores the label and sets the player speed with pitch kept at 1; with no player the call is
     * ignored and speedx keeps its old value.
     */
    private void changeVideoSpeed(String title) {
        if (player != null) {
            speedx = title;
            // A label that is not a number plus "x" throws NumberFormatException here, after
            // speedx has already been changed.
            player.setPlaybackParameters(new PlaybackParameters(Float.valueOf(title.replace("x", "")), 1f));
        }
    }

    /**
     * Swaps the icon to the exit form, records fullscreen and forces landscape; the resize happens
     * when the orientation change reaches onConfigurationChanged.
     */
    private void openFullscreenDialog() {
        fullscreen.setImageDrawable(
                ContextCompat.getDrawable(this, R.drawable.ic_fullscreen_exit));
        mExoPlayerFullscreen = true;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

    }

    /**
     * Reverses openFullscreenDialog: clears the flag, forces portrait and restores the enter icon.
     */
    private void closeFullscreenDialog() {
        mExoPlayerFullscreen = false;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        fullscreen.setImageDrawable(this.getResources().getDrawable(R.drawable.ic_full));
    }

    /**
     * A new intent drops any saved resume position.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        clearResumePosition();

        Log.e(TAG, "onNewIntent");
    }

    /**
     * Rebuilds the player released in onStop; on first launch onCreate has already built it, so
     * this is skipped.
     */
    @Override
    public void onStart() {
        super.onStart();
        Log.e(TAG, "onStart: ");
        if (player == null) {
            initializePlayer();
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "onResume: ");

    }

    /**
     * Pausing only clears isActivityLive; playback keeps running until onStop releases the player.
     */
    @Override
    public void onPause() {
        isActivityLive = false;
        super.onPause();
        Log.e(TAG, "onPause: ");


    }

    /**
     * Pauses through playWhenReady, so the player stays prepared and can resume at once.
     */
    private void pausePlayer() {
        if (player != null) {
            player.setPlayWhenReady(false);
            player.getPlaybackState();
        }
    }

    /**
     * The counterpart of pausePlayer: playback continues once the player is ready.
     */
    private void resumePlayer() {
        if (player != null) {
            player.setPlayWhenReady(true);
            player.getPlaybackState();
        }
    }

    /**
     * Releases the player so decoders and surfaces are freed while the activity is hidden; onStart
     * rebuilds it.
     */
    @Override
    public void onStop() {
        Log.e(TAG, "onStop: ");
        releasePlayer();
        super.onStop();

    }

    /**
     * Ads loader cleanup runs before super so the player view's overlay still exists.
     */
    @Override
    public void onDestroy() {
        releaseAdsLoader();
        super.onDestroy();
        Log.e(TAG, "onDestroy: ");

    }

    /**
     * The activity handles a key first; the player view gets it only if the activity did not
     * consume it.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // See whether the player view wants to handle media or DPAD keys events.
        return super.dispatchKeyEvent(event) || simpleExoPlayerView.dispatchKeyEvent(event);

    }

    // OnClickListener methods

    @Override
    public void onClick(View view) {
        // Retry reuses the existing player if there is one, preparing it again and clearing the
        // error state.
        if (view.getId() == R.id.retry_button_new) {
            initializePlayer();

        }
    }

    /**
     * Starts a background download into the public Downloads folder only when both storage
     * permissions are granted.
     */
    public void download(String url, String path) {
        if (!hasPermissions(this, PERMISSIONS)) {
            Toast.makeText(getApplicationContext(), "You don't have write access !", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, "Downloading...", Toast.LENGTH_SHORT).show();
            new DownloadFile().execute(url, path);
        }
    }

    /**
     * Opens a downloaded PDF from the public Downloads folder in another app, wrapped in a content
     * Uri from FileProvider.
     */
    public void view(String file) {
        if (!hasPermissions(this, PERMISSIONS)) {
            Toast.makeText(getApplicationContext(), "You don't have read access !", Toast.LENGTH_LONG).show();

        } else {
            File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            // The authority string must match the provider declared for the app, or getUriForFile
            // throws IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(this, "belroria.com.skillingyou.fileprovider", new File(folder, file));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/pdf");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Grants the viewer temporary read access to the content Uri; without it the receiving
            // app cannot open the file.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "No Application available to view PDF", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Builds the player on first use (track selector, listener, media source and a secure
     * surface), or just prepares the existing player again; either way it clears the error state
     * and refreshes the retry button.
     */
    private void initializePlayer() {
        // Block touches until playback is ready
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // Touches stay blocked until the listener sees READY, IDLE or ENDED.
        Uri uri = Uri.parse(url);

        Intent intent = getIntent();

        // After onStop releasePlayer sets player to null, so onStart reaches the build branch
        // again.
        boolean needNewPlayer = player == null;

        if (needNewPlayer) {
            DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this);
            trackSelector = new DefaultTrackSelector(this);
            // Reset so the first onTracksChanged on the new player always checks track support.
            lastSeenTrackGroupArray = null;

            eventLogger = new EventLogger(trackSelector);
            player = new SimpleExoPlayer.Builder(this, renderersFactory)
                    .setTrackSelector(trackSelector).build();
            player.addListener(playerEventListener);
            // The player must be attached to the view before getVideoSurfaceView is read below.
            simpleExoPlayerView.setPlayer(player);
            // A player rebuilt after a stop keeps the mute the volume button shows.
            player.setVolume(tag ? 0f : 1f);
            player.setPlayWhenReady(true);

            // The media type is inferred from the address, for example ".m3u8" for HLS or ".mp4"
            // for progressive.
            mediaSource = buildMediaSource(uri, null);
            player.setMediaSource(mediaSource);
            player.prepare();
            SurfaceView surfaceView = (SurfaceView) simpleExoPlayerView.getVideoSurfaceView();
            // A secure surface keeps the video frames out of screenshots, matching the window's
            // FLAG_SECURE.
            surfaceView.setSecure(true);
            player.setPlayWhenReady(true);

            // Shows live playback details in the debug text view until releasePlayer stops it.
            debugViewHelper = new DebugTextViewHelper(player, debugTextView);
            debugViewHelper.start();
        } else {
            // Preparing again on the same player is what lets retry recover after an error.
            player.prepare();
        }
        inErrorState = false;
        updateButtonVisibilities();
    }


    /**
     * Picks a media source by the content type inferred from the Uri's extension, or from
     * overrideExtension if given: DASH, SmoothStreaming, HLS or plain progressive.
     */
    private MediaSource buildMediaSource(Uri uri, @Nullable String overrideExtension) {
        @C.ContentType int type = Util.inferContentType(uri, overrideExtension);
        switch (type) {
            case C.TYPE_DASH:
                // For DASH and SmoothStreaming, media chunks use the bandwidth-metered factory
                // while the manifest uses an unmetered one, so manifest fetches do not affect the
                // bitrate estimate.
                return new DashMediaSource.Factory(
                        new DefaultDashChunkSource.Factory(mediaDataSourceFactory),
                        buildDataSourceFactory(false))
                        .createMediaSource(MediaItem.fromUri(uri));
            case C.TYPE_SS:
                return new SsMediaSource.Factory(
                        new DefaultSsChunkSource.Factory(mediaDataSourceFactory),
                        buildDataSourceFactory(false))
                        .createMediaSource(MediaItem.fromUri(uri));
            case C.TYPE_HLS:
                return new HlsMediaSource.Factory(mediaDataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(uri));
            case C.TYPE_OTHER:
                // TYPE_OTHER covers plain files such as ".mp4", read progressively from the start.
                return new ProgressiveMediaSource.Factory(mediaDataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(uri));
            default: {
                // Unknown types stop initialization with an exception rather than playing nothing.
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }
    }

    /**
     * Saves the position, then releases the player and drops related objects; debugViewHelper is
     * built together with the player, so it is non-null whenever player is.
     */
    private void releasePlayer() {
        if (player != null) {

            debugViewHelper.stop();
            debugViewHelper = null;
            // Must run before release(), while the player can still report its position.
            updateResumePosition();
            player.release();
            // Nulling the player makes a second call a no-op, as when onBackPressed and then
            // onStop both release.
            player = null;
            trackSelector = null;
            eventLogger = null;
        }
    }

    /**
     * In landscape, back only leaves fullscreen; in portrait it releases the player and then lets
     * the activity close.
     */
    @Override
    public void onBackPressed() {
        if (getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE) {
            closeFullscreenDialog();
        } else {
            releasePlayer();
            super.onBackPressed();
        }

    }

    /**
     * Needs a live player; a negative content position is stored as 0.
     */
    private void updateResumePosition() {
        resumeWindow = player.getCurrentWindowIndex();
        resumePosition = Math.max(0, player.getContentPosition());

    }

    /**
     * Sets the unset sentinels, meaning no saved window or position.
     */
    private void clearResumePosition() {
        resumeWindow = C.INDEX_UNSET;
        resumePosition = C.TIME_UNSET;
    }

    /**
     * The application object must be Sharedata, or the cast throws ClassCastException; passing
     * null gives a factory without bandwidth measurement.
     */
    private DataSource.Factory buildDataSourceFactory(boolean useBandwidthMeter) {
        return ((Sharedata) getApplication())
                .buildDataSourceFactory(useBandwidthMeter ? BANDWIDTH_METER : null);
    }

    /**
     * Releases the ads loader by reflection, so the code compiles without the IMA extension on the
     * classpath; a failed lookup or call is rethrown as IllegalStateException.
     */
    private void releaseAdsLoader() {
        if (imaAdsLoader != null) {
            try {
                Class<?> loaderClass = Class.forName("com.google.android.exoplayer2.ext.ima.ImaAdsLoader");
                loaderClass.getMethod("release").invoke(imaAdsLoader);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            imaAdsLoader = null;
            loadedAdTagUri = null;
            // Removes any ad views left in the player's overlay.
            simpleExoPlayerView.getOverlayFrameLayout().removeAllViews();
        }
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {


    }

    /**
     * Same track-support check as in playerEventListener, run on the activity's own listener
     * interface.
     */
    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        if (trackGroups != lastSeenTrackGroupArray) {
            MappingTrackSelector.MappedTrackInfo mappedTrackInfo =
                    trackSelector.getCurrentMappedTrackInfo();
            if (mappedTrackInfo != null) {
                if (mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_VIDEO)
                        == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS) {
                    showToast("Media includes video tracks, but none are playable by this device");
                }
                if (mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_AUDIO)
                        == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS) {
                    showToast("Media includes audio tracks, but none are playable by this device");
                }
                if (mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_TEXT)
                        == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS) {
                    showToast("Media includes text tracks, but none are playable by this device");
                }
            }
            lastSeenTrackGroupArray = trackGroups;
        }
    }

    /**
     * Rebuilds the debug row with just the retry button, visible only in an error state; it runs
     * before any player exists as well.
     */
    private void updateButtonVisibilities() {
        debugRootView.removeAllViews();
        // retryButton is bound in initViews, which onCreate runs before initializePlayer calls
        // this method.
        retryButton.setVisibility(inErrorState ? View.VISIBLE : View.GONE);
        debugRootView.addView(retryButton);
        if (player == null) {
            return;
        }
        trackSelector.getCurrentMappedTrackInfo();
    }

    private void showToast(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * Shows or hides the debug row together with the player's controller.
     */
    @Override
    public void onVisibilityChange(int visibility) {
        debugRootView.setVisibility(visibility);

    }

    /**
     * Forces the debug row visible, so the retry button can be reached after an error or at the
     * end.
     */
    private void showControls() {
        debugRootView.setVisibility(View.VISIBLE);
    }

    /**
     * Creates the target file in the public Downloads folder and fills it through FileDownloader
     * on a background thread; arguments are the file URL and then the file name.
     */
    private class DownloadFile extends AsyncTask<String, Void, Void> {


        @Override
        protected Void doInBackground(String... strings) {
            String fileUrl = strings[0];
            String fileName = strings[1];
            String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
            File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            File pdfFile = new File(folder, fileName);
            try {
                // Creates an empty file first; an IOException is only printed and the download is
                // still attempted.
                pdfFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            FileDownloader.downloadFile(fileUrl, pdfFile);
            return null;
        }

        /**
         * Runs on the UI thread once doInBackground returns, which is why the toast can be shown
         * here.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Toast.makeText(QuizShowPlayerActivity.this, "PDF Downloaded Successfully", Toast.LENGTH_SHORT).show();
        }
    }


}
