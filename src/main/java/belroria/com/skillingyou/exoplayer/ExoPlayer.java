/*
 * Hosts one lesson video in an embedded YouTube player and the study tools around it: description,
 * notes, vocabulary, speaking practice and an AI practice screen. Playback progress goes into
 * preferences on each tick. The last seconds pause the video and offer the quiz, and leaving the
 * screen sends a tracking call first. On days 8, 16 and 24 a partner feedback dialog can lead to a
 * server submission, a local notification and two background mails. Two network calls fetch a
 * partner banner and a promotional card, whose tap routes by type to course screens, a browser, a
 * share sheet or an activity named by the server. The dialog1 field and the
 * duration1/currentSecound pair are shared between these flows.
 */
package belroria.com.skillingyou.exoplayer;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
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
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.BounceInterpolator;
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
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.EnglishSpeakingCourse;
import belroria.com.skillingyou.FileDownloader;
import belroria.com.skillingyou.MyFlutterActivity;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.activities.PollActivity;
import belroria.com.skillingyou.activities.VocabsActivity;
import belroria.com.skillingyou.adapter.UpcomingLiveListAdapter1;
import belroria.com.skillingyou.allpaidcourse.AllCourseDetails;
import belroria.com.skillingyou.allpaidcourse.IndividualCourseList;
import belroria.com.skillingyou.campustocorporate.CampusCourseList;
import belroria.com.skillingyou.counselor.TermandConditionsCounselor;
import belroria.com.skillingyou.database.AppDatabase;
import belroria.com.skillingyou.englishquiz.EnglishAudio;
import belroria.com.skillingyou.govprep.PdfReader;
import belroria.com.skillingyou.mail.GMailSender;
import belroria.com.skillingyou.model.SmartPopUpModel;
import belroria.com.skillingyou.paidcourse.CourseTestInstruction;
import belroria.com.skillingyou.pojo.English_Pojo;
import belroria.com.skillingyou.pojo.Register_Pojo;
import belroria.com.skillingyou.pojo.SmartPopUpPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class ExoPlayer extends AppCompatActivity implements View.OnClickListener {
    /**
     * Channel id used when the notification channel is created on Android O and later and again
     * when the builder is tied to it, so both must stay the same.
     */
    private static final String NOTIFICATION_CHANNEL_ID = "10002";

    public String API_KEY = "";
    public String VIDEO_ID = "AMOW5bqyCkA";
    private Handler mHandler = null;
    YouTubePlayerView youTubePlayerView;
    private ImageView fullscreen;
    /**
     * True while the landscape full-screen layout is active. The back button, the system back key
     * and the full-screen button check it before anything else.
     */
    private boolean mExoPlayerFullscreen = false;
    private String video_number;
    private View mPlayButtonLayout;
    private TabLayout tab_layout;
    private String notes, selected_file;
    private TextView video_name_txt, description_text_new;
    private ProgressDialog progressDialog;
    /**
     * Last reported playback position and total length, in seconds. Both stay 0 until the player
     * reports them, so a tracking call sent before that records 0.0 for each.
     */
    private float duration1 = 0, currentSecound = 0;
    /**
     * Set when the end-of-video reminder has fired, so it fires once per entry into the
     * last-seconds window. It is cleared when playback is outside that window again.
     */
    private boolean reminderShown = false;
    /**
     * Storage permissions checked together by hasPermissions before a PDF is downloaded or opened,
     * and requested once in onCreate with request code 112.
     */
    private static final String[] PERMISSIONS
            = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    String paid = "0", video_name, video_desc, day, useful, course_name, items;
    private static final String TAG = "ExoPlayer";
    LinearLayout back_btn, linearLayout, notes_linear, vocabs_linear, practice_now, linear_main;
    /**
     * Returns true only if every listed permission is granted. Below Android M, or with a null
     * context or list, it returns true without checking anything.
     */
    private static boolean hasPermissions(Context context, String... permissions) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    // The first permission that is not granted ends the loop, so a partial grant
                    // counts as no access.
                    return false;
                }
            }
        }
        return true;
    }

    Handler handler;
    LinearLayout read_more_linear, read_less_linear;
    PlayerView mPlayerView;
    View rootView;
    /**
     * Holds whichever of the terms dialog or the reminder dialog was created last. register() and
     * the promotional card's tap dismiss it through this field.
     */
    Dialog dialog1;
    SharedPreferences sharedPreferences;
    PrefsHelper prefsHelper;
    ImageView tieupimage;
    CardView card_smart_popup, practice_with_ai;
    ImageView image_popup;
    ImageView cross;
    ImageView forward_arrow, backward_arrow, share_image;

    /**
     * Builds the screen, reads the lesson from the intent extras, may show the partner dialog,
     * starts the player and then fires the banner and promotional-card requests. The extras must
     * be read before extractYoutubeUrl runs, because the player's ready callback cues VIDEO_ID and
     * passes day to the controller.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView. Android rejects it once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // FLAG_SECURE keeps the window content out of screenshots, screen recordings and
        // non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_new_ui_english_video_play);
        prefsHelper = new PrefsHelper(this);
        // Asks for both storage permissions as soon as the screen opens. The answer is not handled
        // here; download() and view() check the grant again when they are called.
        ActivityCompat.requestPermissions(this, PERMISSIONS, 112);
        sharedPreferences = getSharedPreferences("skillingyou", MODE_PRIVATE);
        description_text_new = findViewById(R.id.description_text_new);
        prefsHelper = new PrefsHelper(this);
        tieupimage = findViewById(R.id.tieupimage);
        card_smart_popup = findViewById(R.id.card_smart_popup);
        card_smart_popup.setVisibility(View.GONE);
        tieupimage.setVisibility(View.GONE);
        practice_with_ai = findViewById(R.id.practice_with_ai);
        practice_with_ai.setOnClickListener(this);
        practice_now = findViewById(R.id.practice_now);
        back_btn = findViewById(R.id.back_btn);
        rootView = findViewById(R.id.rootView);
        linear_main = findViewById(R.id.linear_main);
        linear_main.setVisibility(View.VISIBLE);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mExoPlayerFullscreen) {
                    closeFullscreenDialog();
                } else {
                    try {

                        // Sends an exit tracking event with the course, video number, position and
                        // length before leaving. Any exception from the tracking call is
                        // swallowed, so leaving the screen still goes ahead.
                        Sharedata.getInstance().video_track(paid + "", String.valueOf(prefsHelper.getPref("PaidCourseName")), "exit " + "", "" + video_number, currentSecound + "", duration1 + "");
                    } catch (Exception e) {
                    }

                    // A missing PollPlayKey pref counts as not "yes". With "yes" the shared player
                    // is destroyed and this activity closes. Otherwise the poll screen replaces it.
                    if ("yes".equalsIgnoreCase(String.valueOf(prefsHelper.getPref("PollPlayKey")))) {
                        ExoPlayerManager.getSharedInstance(ExoPlayer.this).destroyPlayer();
                        finish();
                    } else {
                        startActivity(new Intent(ExoPlayer.this, PollActivity.class));
                        finish();
                    }

                }
            }
        });
        image_popup = findViewById(R.id.image_popup);
        cross = findViewById(R.id.cross);
        practice_now.setOnClickListener(this);
        share_image = findViewById(R.id.share_image);
        backward_arrow = findViewById(R.id.backward_arrow);
        forward_arrow = findViewById(R.id.forward_arrow);
        video_name_txt = findViewById(R.id.video_name_txt);
        notes_linear = findViewById(R.id.notes_linear);
        notes_linear.setOnClickListener(this);
        vocabs_linear = findViewById(R.id.vocabs_linear);
        vocabs_linear.setOnClickListener(this);
        // Every value below comes from the launching intent's extras. The code dereferences
        // getExtras() without a null check, so the launcher must always supply a bundle.
        if (getIntent() != null) {
            video_number = getIntent().getExtras().getString("video_number");
            VIDEO_ID = getIntent().getExtras().getString("code");
            day = getIntent().getExtras().getString("day");
            video_name = getIntent().getExtras().getString("name");
            notes = getIntent().getExtras().getString("notes");
            paid = getIntent().getExtras().getString("paid");
            video_desc = getIntent().getExtras().getString("about");
            items = getIntent().getExtras().getString("useful");
            // The course name comes from preferences, not from the intent. It is the same key that
            // getCourseDetails overwrites when the user picks a course from the promotional card.
            course_name = (String) prefsHelper.getPref("PaidCourseName");
            description_text_new.setText(getIntent().getExtras().getString("about"));
            // The description starts collapsed at five lines. The read-more and read-less handlers
            // below switch between this and unlimited lines.
            description_text_new.setMaxLines(5);
            video_name_txt.setText(video_name);
        }
        // The partner dialog needs a stored partner message, and it must not yet be marked as
        // sent. A missing Message_Send counts as not sent. Either way it opens only on day labels
        // "Day 8", "Day 16" or "Day 24", compared case-insensitively. Because day is dereferenced
        // here, the intent must carry a day whenever a partner message is stored.
        if (prefsHelper.getPref("tieupMessage") != null) {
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
            } else {
                if (day.equalsIgnoreCase("Day 8")) {
                    dailog();

                } else if (day.equalsIgnoreCase("Day 16")) {
                    dailog();
                } else if (day.equalsIgnoreCase("Day 24")) {
                    dailog();
                }
            }

        }
        // Installs an empty VM policy and a thread policy that permits everything. With these,
        // disk and network work on the main thread is not flagged.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // Asks again with request code 99, but only when both storage permissions are missing. If
        // just one is missing, nothing is requested here.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    99
            );
        }
        mHandler = new Handler();
        handler = new Handler();
        // Sets up and starts the player. This must run after VIDEO_ID and day have been read from
        // the intent.
        extractYoutubeUrl();
        read_more_linear = findViewById(R.id.read_more_linear);
        read_less_linear = findViewById(R.id.read_less_linear);
        // Toggles the description. When read-less is showing, a tap collapses back to five lines
        // and hides read-less. Otherwise it expands to unlimited lines and swaps which toggle is
        // visible.
        read_more_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (read_less_linear.getVisibility() == View.VISIBLE) {
                    description_text_new.setMaxLines(5);
                    read_less_linear.setVisibility(View.GONE);
                } else {
                    read_less_linear.setVisibility(View.VISIBLE);
                    read_more_linear.setVisibility(View.GONE);
                    description_text_new.setMaxLines(Integer.MAX_VALUE);
                }
            }
        });
        // Collapses the description to five lines and makes read-more the only visible toggle
        // again.
        read_less_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                read_more_linear.setVisibility(View.VISIBLE);
                read_less_linear.setVisibility(View.GONE);
                description_text_new.setMaxLines(5);
            }
        });
        // Sends the tracking event once when the screen opens. At this point the position and
        // length are still 0.
        try {
            Sharedata.getInstance().video_track(paid + "", String.valueOf(prefsHelper.getPref("PaidCourseName")), "exit " + "", "" + video_number, currentSecound + "", duration1 + "");
        } catch (Exception e) {
        }
        // Both requests run asynchronously. Their results only change the banner and the
        // promotional card, which start hidden.
        getTieUpImage();
        getSmartPopUp();
    }

    /**
     * Keeps the player and the root layout in step with the device orientation. Landscape puts the
     * player into full-screen mode and the window into full-screen mode. Portrait reverses both
     * and restores the fixed-height root layout.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            youTubePlayerView.enterFullScreen();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            youTubePlayerView.exitFullScreen();
        }
        try {
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                float density = getResources().getDisplayMetrics().density;
                // The portrait height works out to 300 * 2 = 600 pixels. That matches the height
                // closeFullscreenDialog sets, so both paths leave the same layout.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (300 * (Double.parseDouble("" + 2))));
                rootView.setLayoutParams(params);
            } else {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                // In landscape the root view fills the parent in both directions.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                rootView.setLayoutParams(params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the YouTube view, builds the player options and a custom control overlay, then starts
     * the player. The listener stores duration and position into fields, saves progress to
     * preferences, and triggers the end-of-video reminder.
     */
    private void extractYoutubeUrl() {
        Log.d("extractYoutubeUrl", "yes");
        youTubePlayerView = findViewById(R.id.youtube_player_view);
        // Registering the view as a lifecycle observer lets it follow the activity's lifecycle
        // events.
        getLifecycle().addObserver(youTubePlayerView);
        // Automatic initialization is turned off because initialize() is called explicitly below
        // with custom options.
        youTubePlayerView.setEnableAutomaticInitialization(false);
        IFramePlayerOptions iFramePlayerOptions = new IFramePlayerOptions.Builder()
                .controls(1)
                .rel(0)
                .ivLoadPolicy(3)
                .ccLoadPolicy(3)
                .build();
        // The custom controls stay hidden until onReady shows them, so they cannot be used before
        // a player exists.
        View customPlayerUi = youTubePlayerView.inflateCustomPlayerUi(R.layout.custom_controller_player);
        customPlayerUi.setVisibility(View.GONE);
        // The full-screen button sits inside the custom overlay layout, so it is looked up through
        // the player view. It toggles between the two layouts based on mExoPlayerFullscreen.
        fullscreen = youTubePlayerView.findViewById(R.id.bt_full);
        fullscreen.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {

                if (!mExoPlayerFullscreen) {

                    openFullscreenDialog();

                } else {

                    closeFullscreenDialog();

                }
            }
        });
        // The second argument asks the player view to handle network events. The options set above
        // are used for the embedded player.
        youTubePlayerView.initialize(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(YouTubePlayer youTubePlayer) {
                // Once the player is ready, the overlay is shown and given a controller that also
                // receives the lesson's day. cueVideo then loads the video at 0 seconds without
                // starting playback.
                customPlayerUi.setVisibility(View.VISIBLE);
                CustomPlayerUiControllerEnglish controller = new CustomPlayerUiControllerEnglish(ExoPlayer.this, customPlayerUi, youTubePlayer, youTubePlayerView, day);
                youTubePlayer.addListener(controller);
                youTubePlayer.cueVideo(VIDEO_ID, 0);
            }

            @Override
            public void onCurrentSecond(YouTubePlayer youTubePlayer, float second) {
                currentSecound = second;
                float timer = 7;
                // Fires while playback is inside the last 7 seconds. With a 600 s video, every
                // tick from second 593 on takes this branch. The test waits until onVideoDuration
                // has set duration1. Only the first tick inside the window pauses, tracks and
                // opens the reminder dialog; later ticks there do nothing until playback is back
                // before the window.
                if (duration1 > 0 && duration1 - timer < second) {
                    if (reminderShown) {
                        return;
                    }
                    reminderShown = true;
                    youTubePlayer.pause();
                    // Resetting the saved minute to 0 means a later resume of this day starts from
                    // the beginning, not from the end.
                    prefsHelper.savePref("videoMinute", 0);
                    try {

                        Sharedata.getInstance().video_track(paid + "", String.valueOf(prefsHelper.getPref("PaidCourseName")), "exit " + "", "" + video_number, currentSecound + "", duration1 + "");
                    } catch (Exception e) {
                    }
                    reminderPopUp();
                } else {
                    // Outside the final window, the latest day and second are saved on every tick,
                    // so the stored resume point follows playback.
                    reminderShown = false;
                    prefsHelper.savePref("dayNumber", day);
                    prefsHelper.savePref("videoMinute", second);
                }
            }

            // Only this callback sets duration1. Until it fires, the end-of-video check in
            // onCurrentSecond cannot trigger.
            @Override
            public void onVideoDuration(YouTubePlayer youTubePlayer, float duration) {
                duration1 = duration;
            }
        }, true, iFramePlayerOptions);
        // Turns off long-clicks and disables the player view itself. Interaction goes through the
        // custom overlay.
        youTubePlayerView.setLongClickable(false);
        youTubePlayerView.cancelLongPress();
        youTubePlayerView.setOnLongClickListener(null);
        youTubePlayerView.setEnabled(false);
    }

    /**
     * Switches to the landscape layout: it swaps the button icon, sets the flag, locks orientation
     * to landscape, hides the content below the player and stretches the root view to the full
     * parent.
     */
    private void openFullscreenDialog() {
        fullscreen.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_fullscreen_exit));
        mExoPlayerFullscreen = true;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        linear_main.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        rootView.setLayoutParams(params);
    }

    /**
     * Reverses openFullscreenDialog. It locks orientation to portrait, restores the icon and the
     * lower content, and sets the root view back to 600 pixels high.
     */
    private void closeFullscreenDialog() {
        mExoPlayerFullscreen = false;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        fullscreen.setImageDrawable(getResources().getDrawable(R.drawable.ic_full));
        linear_main.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 600);
        rootView.setLayoutParams(params);
    }

    /**
     * Starts a background download into the public Downloads folder. It needs both storage
     * permissions; without them it only shows a toast.
     */
    public void download(String url, String name) {
        if (!hasPermissions(this, PERMISSIONS)) {
            Toast.makeText(getApplicationContext(), "You don't have write access !", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, "Downloading...", Toast.LENGTH_SHORT).show();
            new DownloadFile().execute(url, name);
        }

    }

    /**
     * Opens a file from the public Downloads folder in an external PDF viewer. FileProvider gives
     * a content Uri under the app's provider authority, and the read grant flag lets the receiving
     * app open it. If no app can handle PDFs, the user gets a toast instead of a crash.
     */
    public void view(String filename) {

        if (!hasPermissions(this, PERMISSIONS)) {
            Toast.makeText(getApplicationContext(), "You don't have read access !", Toast.LENGTH_LONG).show();
        } else {
            File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            Uri path = FileProvider.getUriForFile(this, "belroria.com.skillingyou.fileprovider", new File(folder, filename));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(path, "application/pdf");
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
     * Routes taps on the notes, vocabulary, practice and AI practice views to their screens. Ids
     * not listed here fall through to the default and do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.notes_linear:
                // The notes value from the intent is appended to the notes base path. If it is
                // absent, the text "null" ends up in the URL.
                startActivity(new Intent(this, PdfReader.class)
                        .putExtra("pdf_url", "https://eduportal.example/eduportalapp/notes/" + notes));
                break;
            case R.id.vocabs_linear:
                // Prefixing with an empty string turns a null items extra into the text "null"
                // instead of a null extra.
                startActivity(new Intent(this, VocabsActivity.class)
                        .putExtra("item", "" + items));
                break;
            case R.id.practice_now:
                startActivity(new Intent(this, EnglishAudio.class)
                        .putExtra("day", "" + day));
                break;
            case R.id.practice_with_ai:
                // Opens the embedded AI practice screen. The stored mobile number is passed as its
                // initial route.
                Intent intent = new Intent(ExoPlayer.this, MyFlutterActivity.class);
                intent.putExtra("initialRoute", "" + prefsHelper.getPref("mobile_number_key"));
                startActivity(intent);
                break;
            default:

                break;
        }
    }

    /**
     * Does the same as the on-screen back button, with one difference in order on the "yes" path.
     * Here the default back handling finishes the activity first, and only then is the shared
     * player destroyed.
     */
    @Override
    public void onBackPressed() {
        if (mExoPlayerFullscreen) {
            closeFullscreenDialog();
        } else {

            try {
                Sharedata.getInstance().video_track(paid + "", String.valueOf(prefsHelper.getPref("PaidCourseName")), "exit " + "", "" + video_number, currentSecound + "", duration1 + "");
            } catch (Exception e) {
            }

            if ("yes".equalsIgnoreCase(String.valueOf(prefsHelper.getPref("PollPlayKey")))) {
                super.onBackPressed();
                ExoPlayerManager.getSharedInstance(this).destroyPlayer();
            } else {
                startActivity(new Intent(this, PollActivity.class));
                finish();
            }

        }
    }

    /**
     * Downloads a file on a background thread. It expects exactly two parameters, the URL and the
     * file name, and reports success or failure on the UI thread by toast.
     */
    private class DownloadFile extends AsyncTask<String, Void, Void> {
        /**
         * Written in doInBackground and read in onPostExecute. AsyncTask makes the write visible
         * to the UI thread.
         */
        private boolean downloaded;

        @Override
        protected Void doInBackground(String... strings) {
            String fileUrl = strings[0];
            String fileName = strings[1];
            String extStorageDirectory = Environment.getExternalStorageDirectory().toString();

            // The file is placed in the public Downloads folder, the same place view() looks.
            File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            File pdfFile = new File(folder, fileName);
            try {
                // A failure to create the file is only logged. The download attempt below still
                // runs.
                pdfFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            FileDownloader.downloadFile(fileUrl, pdfFile);
            // Success is decided only by whether the file has any bytes after the download. A
            // zero-length file counts as failure.
            downloaded = pdfFile.length() > 0;
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (downloaded) {
                Toast.makeText(ExoPlayer.this, "PDF Downloaded Successfully", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(ExoPlayer.this, "PDF download failed", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Builds the long dynamic link to share. The deep link carries the stored mobile number as an
     * invite code. apn, st, sd and si add the Android package name and the social title,
     * description and image for the link preview. A missing number gives an empty code.
     */
    private String buildDynamicLink() {
        String code = sharedPreferences.getString("mobile_number_key", "");
        return "https://links.eduportal.example/?link="
                + "http://eduportal.example/invite/" + code + "course:REFER CASH&" +
                "apn=" + "belroria.com.skillingyou" +
                "&st=" + "EduPortal" +
                "&sd=" + "Get+started+with+EduPortal." +
                "&si=" + "https://eduportal.example/";
    }

    /**
     * Asks Firebase Dynamic Links to shorten the long link. On success it opens a share chooser
     * with a promotional message that includes the course name, the coupon code, the short link
     * and the discount percent.
     */
    public void shareShortDynamicLink(String coupon_code, String discount) {
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(Uri.parse(buildDynamicLink()))
                .buildShortDynamicLink()
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        // A failure tells the user through the failure listener.
                        if (task.isSuccessful()) {
                            // Short link created
                            Uri shortLink = task.getResult().getShortLink();
                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            sendIntent.setType("text/plain");
                            // FLAG_ACTIVITY_NEW_DOCUMENT opens the shared intent as its own
                            // document task.
                            sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "EduPortal");
                            sendIntent.putExtra(Intent.EXTRA_TEXT, "मैंने EduPortal का " + prefsHelper.getPref("PaidCourseName") + " कोर्स Join किया है। तीन लाख से ज़्यादा लोगों को सिखाने वाला यह देश का सबसे सस्ता और बढ़िया कोर्स है। 🌟  " +

                                    "ये कूपन " + coupon_code + " लगाने से या लिंक " + shortLink + " से कोर्स लेने पर " + discount + "% का एक्स्ट्रा डिस्काउंट मिल रहा है। " + "💸" +

                                    "\n\n📞 फ्री डेमो देखने का लिंक यहाँ है।" +
                                    "\nडेमो लिंक-" +
                                    "\nhttps://demo.eduportal.example/");

                            // Wrapping the intent in a chooser makes the system show the app
                            // picker.
                            ExoPlayer.this.startActivity(Intent.createChooser(sendIntent, "Share link!"));

                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    // Any failure while shortening the link shows a retry toast. Nothing is
                    // shared.
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Toast.makeText(ExoPlayer.this, "Something went wrong ,Please try again..", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Shows the partner feedback dialog with the stored partner name, message and logo. Its
     * message button is the only way on to the terms-and-message dialog.
     */
    private void dailog() {
        final Dialog dialogGetCodeViaCall = new Dialog(this);
        dialogGetCodeViaCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogGetCodeViaCall.setContentView(R.layout.tieup_feedback_popup);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = dialogGetCodeViaCall.getWindow();
        params.copyFrom(window.getAttributes());
        // Sets the dialog to full width, content height, centred vertically.
        params.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        dialogGetCodeViaCall.show();
        // The window background is made transparent after show(), so the layout's own shape is
        // what the user sees.
        dialogGetCodeViaCall.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogGetCodeViaCall.setCancelable(true);
        ImageView logo = dialogGetCodeViaCall.findViewById(R.id.image);
        TextView message_now = dialogGetCodeViaCall.findViewById(R.id.message_now);
        TextView mess_text = dialogGetCodeViaCall.findViewById(R.id.message);
        TextView heading_txt = dialogGetCodeViaCall.findViewById(R.id.heading);
        if (prefsHelper.getPref("tieupName") != null)
            heading_txt.setText("" + prefsHelper.getPref("tieupName"));
        if (prefsHelper.getPref("tieupMessage") != null)
            mess_text.setText("" + prefsHelper.getPref("tieupMessage"));
        // Glide shows the placeholder until the logo loads. A missing logo preference becomes the
        // text "null" as the URL.
        Glide.with(this)
                .load("" + prefsHelper.getPref("TieupLogo"))
                .apply(new RequestOptions()
                        .placeholder(R.drawable.image_placeholder1))
                .into(logo);
        message_now.setText("मैसेज " + prefsHelper.getPref("tieupName"));
        // Closes this dialog before opening the next one, so the two are never stacked.
        dialogGetCodeViaCall.findViewById(R.id.message_now).setOnClickListener(new View
                .OnClickListener() {

            @Override
            public void onClick(View view) {
                dialogGetCodeViaCall.dismiss();
                termandconditionShow();

            }
        });
    }

    /**
     * Collects the user's message for the partner. Submission needs non-empty text and the privacy
     * checkbox ticked, and only then calls register().
     */
    public void termandconditionShow() {
        // Stored in the shared dialog1 field so register() can dismiss it after the server
        // answers.
        dialog1 = new Dialog(ExoPlayer.this, R.style.TransparentDialog);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.send_message_popup);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = dialog1.getWindow();
        params.copyFrom(window.getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        dialog1.show();
        TextView headingtext;
        TextView terms_condition;
        Button submit;
        CheckBox terms_condition_check;
        EditText problem_edit;
        headingtext = dialog1.findViewById(R.id.heading);
        headingtext.setText("अपना मैसेज " + prefsHelper.getPref("tieupName") + " को भेजें");
        SpannableString s2 = new SpannableString(
                "By checking this box, I confirm having read, Understood and accepted the Privacy & Policy.");
        ClickableSpan clickSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(ExoPlayer.this, TermandConditionsCounselor.class)
                        .putExtra("tieup", "yes"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        };
        // Makes only "Privacy & Policy" clickable. In the sentence, "Privacy" starts at index 73,
        // and the 16-character phrase ends before exclusive index 89.
        s2.setSpan(clickSpan, 73, 89, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        terms_condition = dialog1.findViewById(R.id.terms_condition);
        terms_condition_check = dialog1.findViewById(R.id.terms_condition_check);
        submit = dialog1.findViewById(R.id.submit);
        problem_edit = dialog1.findViewById(R.id.problem_edit);
        terms_condition.setText(s2);
        // LinkMovementMethod is what makes the ClickableSpan respond to taps. The transparent
        // highlight removes the tap flash.
        terms_condition.setMovementMethod(LinkMovementMethod.getInstance());
        terms_condition.setHighlightColor(Color.TRANSPARENT);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exactly empty message is rejected. Text with only spaces passes this
                // check.
                if (problem_edit.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(ExoPlayer.this, "Please write your problem", Toast.LENGTH_SHORT).show();
                } else {
                    if (terms_condition_check.isChecked()) {
                        register(problem_edit.getText().toString());
                    } else {
                        Toast.makeText(ExoPlayer.this, "Please accept privacy policy", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });
    }

    /**
     * Shown once when playback enters the last seconds. It tells the user the day's video is done
     * and offers the quiz. It also replaces dialog1, so register() would dismiss this dialog if a
     * feedback call completes afterwards.
     */
    public void reminderPopUp() {
        dialog1 = new Dialog(ExoPlayer.this, R.style.TransparentDialog);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.reminder_message_popup);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = dialog1.getWindow();
        params.copyFrom(window.getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        dialog1.show();
        TextView header_text, bottom_text;
        LinearLayout start_quiz;
        header_text = dialog1.findViewById(R.id.header_text);
        bottom_text = dialog1.findViewById(R.id.bottom_text);
        // The header uses the day label from the intent, for example "You have watched Day 8
        // video".
        header_text.setText("You have watched " + day + " video");
        bottom_text.setText("Please start the Quiz and test what you have learnt");
        start_quiz = dialog1.findViewById(R.id.start_quiz);
        // Starting the quiz first empties two local tables, so the test begins without earlier
        // answers. It then records the day and video name for the test screen, opens it and closes
        // this screen.
        start_quiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppDatabase.getAppDatabase(getApplicationContext()).userDao().nukeTable();
                AppDatabase.getAppDatabase(getApplicationContext()).userDao().coursenukeTable();
                prefsHelper.savePref("Day_and_video_number", day);
                startActivity(new Intent(ExoPlayer.this, CourseTestInstruction.class));
                sharedPreferences.edit().putString("course_txt", video_name).apply();
                finish();
            }
        });
    }

    /**
     * Sends the partner feedback with the stored name, mobile number, email and partner name. A
     * Retrofit client is built for each call, with 30-second connect and read timeouts. A progress
     * dialog shows until either callback runs.
     */
    private void register(String concern) {
        Sharedata.progressShow(this);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .build();
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl("https://eduportal.example/eduportalapp/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create());

        Retrofit retrofit = builder.build();

        retrofit.create(Api.class).customer_feedback(
                (String) prefsHelper.getPref("name"),
                (String) prefsHelper.getPref("mobile_number_key"),
                (String) prefsHelper.getPref("loginemailkey"),
                concern, (String) prefsHelper.getPref("tieupName"))
                .enqueue(new Callback<Register_Pojo>() {
                    @Override
                    public void onResponse(Call<Register_Pojo> call, Response<Register_Pojo> response) {
                        Sharedata.progressDismish();
                        try {
                            // A null body or code throws here and is caught. In that case nothing
                            // is shown, but the dialog is still dismissed below.
                            String code = response.body().getCode();
                            if (code.equalsIgnoreCase("true")) {
                                // Marking the message as sent stops onCreate from offering the
                                // partner dialog again on later days.
                                prefsHelper.savePref("Message_Send", "yes");
                                sendNotification("बहुत बहुत बधाई 💐", prefsHelper.getPref("tieupName") + " के लिए फीडबैक सबमिट करने के धन्यवाद. सीखते रहिये और अपने आपको स्किल्फुल बनाइये.");
                                // After success the user gets a notification and a confirmation
                                // dialog. The same message then goes out in two mails on
                                // background threads.
                                ExoPlayer.this.serviceShow();
                                sendMail_below(concern);
                                sendMail_below1(concern);
                            } else if (code.equalsIgnoreCase("false")) {
                                Toast.makeText(ExoPlayer.this, "Something went wrong ,Please try again..", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The terms dialog closes after every response, successful or not. On a
                        // network failure it stays open so the user can send again.
                        dialog1.dismiss();
                    }

                    @Override
                    public void onFailure(Call<Register_Pojo> call, Throwable t) {
                        Sharedata.progressDismish();
                        Toast.makeText(ExoPlayer.this, "Something went wrong ,Please try again..", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Confirms that the feedback was forwarded to the partner. The local dialog1 hides the field
     * of the same name, so this dialog is not reachable from elsewhere. It cannot be cancelled and
     * closes only through its button.
     */
    public void serviceShow() {
        final Dialog dialog1 = new Dialog(ExoPlayer.this);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.counsoler_submit);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = dialog1.getWindow();
        params.copyFrom(window.getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        dialog1.show();
        View submit;
        TextView message = dialog1.findViewById(R.id.message);
        message.setText("आपका फीडबैक " + prefsHelper.getPref("tieupName") + " को भेजा जा चुका है, डॉ अनिल मेहता की टीम आपके मैसेज के अनुसार आपको कांटेक्ट कर सकती है. \n" +
                "धन्यवाद!");
        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog1.setCancelable(false);
        submit = dialog1.findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog1.dismiss();
            }
        });
    }

    /**
     * Posts a high-priority notification with the title and expandable body text. On Android O and
     * later the channel is created first. Creating it again with the same id is harmless.
     */
    private void sendNotification(String tittle, String messageBody) {
        String ts = new Date().getTime() + "";
        String a = ts.substring(ts.length() - 5);
        int id = Integer.parseInt(a);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setAutoCancel(true)
                .setContentTitle(tittle)
                .setContentText(messageBody)
                .setDefaults(Notification.DEFAULT_ALL)
                .setCategory(Notification.CATEGORY_MESSAGE)
                .setPriority(Notification.PRIORITY_HIGH);
        NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
        bigText.setBigContentTitle(tittle);
        bigText.bigText(messageBody);
        notificationBuilder.setStyle(bigText);

        NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "NOTIFICATION_CHANNEL_NAME_1", importance);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);
            // The builder is tied to the same channel id as the channel just created. Otherwise
            // the notification would not be shown on Android O and later.
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // The notification id is fixed at 0, so each new notification from this method replaces
        // the previous one.
        if (notificationManager != null) {
            notificationManager.notify(0, notificationBuilder.build());
        }
    }

    /**
     * Mails the user's message to the partner address stored in preferences. Sending happens on a
     * new thread because it does network I/O. The sender's password comes from preferences.
     */
    private void sendMail_below(String concern) {
        Thread sendMail = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    GMailSender sender = new GMailSender("Info@eduportal.example", (String) prefsHelper.getPref(Sharedata.mail_password));
                    sender.sendMail("Someone is looking for your help",
                            "Hello " + prefsHelper.getPref("tieupName") + " & Team ,\n\n" +
                                    "We have received a message from an user for you, please read the message below and see what people want to share with you.\n" + "\n\n" +
                                    "Name- " + sharedPreferences.getString("name", "") + "\n" +
                                    "Mobile Number- " + sharedPreferences.getString("mobile_number_key", "") + "\n" +
                                    "Concern- " + concern + "\n\n\n" +
                                    "Regards,\nTeam EduPortal",
                            "Info@eduportal.example", (String) prefsHelper.getPref("tieupMailId"));
                } catch (Exception e) {
                    // Errors happen on the worker thread, so the toast is posted back to the UI
                    // thread.
                    runOnUiThread(() -> Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_LONG).show());

                }
            }
        });
        sendMail.start();
    }

    /**
     * Sends the same content as sendMail_below, but to a fixed internal recipient instead of the
     * partner's address. Failures are reported the same way.
     */
    private void sendMail_below1(String concern) {
        Thread sendMail = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    GMailSender sender = new GMailSender("Info@eduportal.example", (String) prefsHelper.getPref(Sharedata.mail_password));
                    sender.sendMail("Someone is looking for your help",
                            "Hello " + prefsHelper.getPref("tieupName") + " & Team ,\n\n" +
                                    "We have received an message from a user for you, please read the message below and see what people want to share with you.\n" + "\n\n" +
                                    "Name- " + sharedPreferences.getString("name", "") + "\n" +
                                    "Mobile Number- " + sharedPreferences.getString("mobile_number_key", "") + "\n" +
                                    "Concern- " + concern + "\n\n\n" +
                                    "Regards,\nTeam EduPortal",
                            "Info@eduportal.example", "admin@eduportal.example");
                } catch (Exception e) {
                    runOnUiThread(() -> Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_LONG).show());

                }
            }
        });
        sendMail.start();
    }

    /**
     * Asks the server whether there is a partner banner for the current course, language and user.
     * When the reply's count is "0", the banner image is shown. Any other reply, a null body or a
     * network failure leaves the banner hidden.
     */
    private void getTieUpImage() {
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(20000, TimeUnit.MILLISECONDS)
                .build();
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl("https://eduportal.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient);

        Retrofit retrofit = builder.build();

        // Course name and language come from the same preference keys that getCourseDetails
        // writes.
        retrofit.create(Api.class).tieup_image((String) prefsHelper.getPref("PaidCourseName")
                , (String) prefsHelper.getPref("PaidCourseLaungauge")
                , (String) prefsHelper.getPref("mobile_number_key"))
                .enqueue(new Callback<English_Pojo>() {
                    @Override
                    public void onResponse(Call<English_Pojo> call, Response<English_Pojo> response) {

                        try {
                            if (response.body().getCount().equalsIgnoreCase("0")) {
                                tieupimage.setVisibility(View.VISIBLE);
                                Picasso.with(ExoPlayer.this)
                                        .load(response.body().getImageurl())
                                        .into(tieupimage);
                            } else if (response.body().getCount().equalsIgnoreCase("1")) {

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
     * Shows a promotional bottom sheet fully expanded, with a close button. A tap on the image
     * routes by the click, type, page and name values. The routing is the same as on the in-screen
     * promotional card.
     */
    public void anyQueryShow(String image, String name, String click, String page_name, String type, String language, String coupon_code, String discount) {
        BottomSheetDialog dialog = new BottomSheetDialog(ExoPlayer.this, R.style.SuggestionDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.bottom_pop_slider_layout);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        params.copyFrom(window.getAttributes());
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
        // Forces the sheet to the expanded state, so the whole image is visible without dragging.
        BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        ImageView pop_image = dialog.findViewById(R.id.image_popup);
        ImageView cross = dialog.findViewById(R.id.cross);
        cross.setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // When the image finishes loading, the sheet is shown again, but only if the activity is
        // not finishing. It is also shown right after, whether or not the image loads.
        Picasso.with(ExoPlayer.this)
                .load(image)
                .into(pop_image, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                        if (!ExoPlayer.this.isFinishing()) {
                            dialog.show();
                        }
                    }

                    @Override
                    public void onError() {

                    }
                });
        dialog.show();
        pop_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(new AlphaAnimation(1.0f, 0.8f));
                dialog.dismiss();
                // Only click "1" does anything. Type "0" opens a course by name, with one named
                // course going through getFee. Type "1" opens page_name as a URL. Type "2" shares
                // a link with the coupon. Any other type treats page_name as a fully qualified
                // activity class name.
                if (click.equalsIgnoreCase("1")) {
                    if (type.equalsIgnoreCase("0")) {
                        if (name.equalsIgnoreCase("English Bolo Bedhadak")) {
                            getFee();
                        } else {
                            getCourseDetails(name, language);
                        }
                    } else if (type.equalsIgnoreCase("1")) {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(page_name));
                        startActivity(browserIntent);
                    } else if (type.equalsIgnoreCase("2")) {
                        shareShortDynamicLink(coupon_code, discount);
                    } else {
                        try {
                            Class targetActivity = null;
                            // If the class name does not resolve, the exception is only logged and
                            // nothing opens.
                            targetActivity = Class.forName(page_name);
                            Intent intent = new Intent(ExoPlayer.this, targetActivity);
                            startActivity(intent);
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * Fetches the user's promotional card and uses only the first entry of the response list. With
     * status "true", the close button, the image and the tap routing are wired. The card appears
     * once the image loads. An empty list, a null body or a failure leaves the card hidden,
     * because any exception is swallowed.
     */
    private void getSmartPopUp() {
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl("https://eduportal.example/")
                .addConverterFactory(GsonConverterFactory.create(gson));

        Retrofit retrofit = builder.build();

        retrofit.create(Api.class).smartpopup(
                "" + prefsHelper.getPref("mobile_number_key"))
                .enqueue(new Callback<SmartPopUpPojo>() {
                    @Override
                    public void onResponse(Call<SmartPopUpPojo> call, Response<SmartPopUpPojo> response) {
                        try {
                            if (response.body().getStatus().equalsIgnoreCase("true")) {
                                response.body().getResponse().get(0).getImage();
                                // These values are captured in the tap handler below, so each tap
                                // uses the values from this response.
                                String name = response.body().getResponse().get(0).getName();
                                String click = response.body().getResponse().get(0).getClick();
                                String page_name = response.body().getResponse().get(0).getRedirect();
                                String type = response.body().getResponse().get(0).getType();
                                String language = response.body().getResponse().get(0).getLanguage();
                                String coupon_code = response.body().getCouponcode();
                                String discount = response.body().getDiscount_percentage();
                                // The close button only hides the card. Nothing is sent to the
                                // server.
                                cross.setOnClickListener(new View
                                        .OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        card_smart_popup.setVisibility(View.GONE);
                                    }
                                });
                                // A successful image load starts makeSquare's delayed entrance
                                // animation, but not when the activity is already finishing.
                                Picasso.with(ExoPlayer.this)
                                        .load(response.body().getResponse().get(0).getImage())
                                        .into(image_popup, new com.squareup.picasso.Callback() {
                                            @Override
                                            public void onSuccess() {
                                                if (!ExoPlayer.this.isFinishing()) {
                                                    makeSquare();
                                                }
                                            }

                                            @Override
                                            public void onError() {

                                            }
                                        });
                                // Each tap fades the image, closes whichever dialog dialog1 holds,
                                // then routes the same way anyQueryShow does.
                                image_popup.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        v.startAnimation(new AlphaAnimation(1.0f, 0.8f));
                                        if (dialog1 != null) {
                                            dialog1.dismiss();
                                        }
                                        if (click.equalsIgnoreCase("1")) {
                                            if (type.equalsIgnoreCase("0")) {
                                                if (name.equalsIgnoreCase("English Bolo Bedhadak")) {
                                                    getFee();
                                                } else {
                                                    getCourseDetails(name, language);
                                                }
                                            } else if (type.equalsIgnoreCase("1")) {
                                                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(page_name));
                                                startActivity(browserIntent);
                                            } else if (type.equalsIgnoreCase("2")) {
                                                shareShortDynamicLink(coupon_code, discount);
                                            } else {
                                                try {
                                                    Class targetActivity = null;
                                                    targetActivity = Class.forName(page_name);
                                                    Intent intent = new Intent(ExoPlayer.this, targetActivity);
                                                    startActivity(intent);
                                                } catch (ClassNotFoundException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    }
                                });
                            } else if (response.body().getStatus().equalsIgnoreCase("false")) {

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
     * Shows the promotional card 5000 ms later and animates its entrance. It slides left from 100
     * pixels over 1000 ms, then drops from 50 pixels above with a 500 ms bounce, so the whole
     * entrance lasts 1.5 seconds.
     */
    private void makeSquare() {
        ObjectAnimator animation = ObjectAnimator.ofFloat(card_smart_popup, "translationX", 100f, 0f);
        animation.setDuration(1000);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        ObjectAnimator animation2 = ObjectAnimator.ofFloat(card_smart_popup, "translationY", -50f, 0f);
        animation2.setDuration(500);
        animation2.setInterpolator(new BounceInterpolator());
        // Combine the two animations together in an animator set.
        AnimatorSet set = new AnimatorSet();
        // Wait for translate to finish before hopping.
        set.playSequentially(animation, animation2);
        // The delayed post runs on the thread that calls this method. Here that is the UI thread,
        // from Picasso's success callback.
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            card_smart_popup.setVisibility(View.VISIBLE);
            set.start();
        }, 5000);
    }

    /**
     * Counts down the given number of milliseconds in one-second ticks. Each tick writes the
     * remaining time into the holder's expiry_date as days, hours, minutes and seconds.
     */
    private void timer(int time, UpcomingLiveListAdapter1.VideoInfoHolder holder) {
        new CountDownTimer(time, 1000) {
            public void onTick(long millisUntilFinished) {
                // Each field subtracts the larger units already counted. For example, 90061000 ms
                // gives 25 total hours, so 1 day and 25 - 24 = 1 hour. It has 1501 minutes, so
                // 1501 - 1500 = 1 minute, and 90061 - 90060 = 1 second. That prints "01  :  01  :
                // 01  :  01".
                String hms = String.format("%02d  :  %02d  :  %02d  :  %02d",
                        TimeUnit.HOURS.toDays(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                holder.expiry_date.setText(hms);
            }

            public void onFinish() {
            }
        }.start();
    }

    /**
     * Checks whether the user already has the speaking course. A non-empty response list marks
     * payment as done and opens the course. Otherwise a count of "1" opens the course details
     * page. Any other reply opens nothing.
     */
    private void getFee() {
        Sharedata.progressShow(this);
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl("https://eduportal.example/")
                .addConverterFactory(GsonConverterFactory.create(gson));

        Retrofit retrofit = builder.build();

        retrofit.create(Api.class).English_speaking_intro(
                sharedPreferences.getString("mobile_number_key", ""))
                .enqueue(new Callback<English_Pojo>() {
                    @Override
                    public void onResponse(Call<English_Pojo> call, Response<English_Pojo> response) {
                        try {
                            if (response.body().getResponse().size() > 0) {
                                sharedPreferences.edit().putString(Sharedata.Payment_done, "yes").apply();
                                startActivity(new Intent(ExoPlayer.this, EnglishSpeakingCourse.class));
                            } else if (response.body().getCount().equalsIgnoreCase("1")) {
                                startActivity(new Intent(ExoPlayer.this, AllCourseDetails.class));
                            }
                        } catch (Exception e) {
                        }
                        // Runs after the try block, so the progress dialog closes even when the
                        // body is null or has an unexpected shape.
                        Sharedata.progressDismish();
                    }

                    @Override
                    public void onFailure(Call<English_Pojo> call, Throwable t) {
                        Sharedata.progressDismish();
                    }
                });
    }

    /**
     * Checks whether the user has a transaction for the named course. A count of "0" opens a
     * course list, a special list for one named course and the individual list for the others. Any
     * other count opens the course details page. Except for that one named course, the course name
     * and language are saved first, so the next screen reads them from preferences.
     */
    private void getCourseDetails(String name, String language) {
        Sharedata.progressShow(this);
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl("https://eduportal.example/")
                .addConverterFactory(GsonConverterFactory.create(gson));

        Retrofit retrofit = builder.build();

        retrofit.create(Api.class).transaction_check(
                sharedPreferences.getString("mobile_number_key", "")
                , name)
                .enqueue(new Callback<English_Pojo>() {
                    @Override
                    public void onResponse(Call<English_Pojo> call, Response<English_Pojo> response) {
                        try {
                            if (response.body().getCount().equalsIgnoreCase("0")) {
                                if (name.equalsIgnoreCase("Campus To Corporate")) {
                                    startActivity(new Intent(ExoPlayer.this, CampusCourseList.class));
                                } else {
                                    prefsHelper.savePref("PaidCourseName", name);
                                    prefsHelper.savePref("PaidCourseLaungauge", language);
                                    startActivity(new Intent(ExoPlayer.this, IndividualCourseList.class));
                                }
                            } else {
                                prefsHelper.savePref("PaidCourseName", name);
                                prefsHelper.savePref("PaidCourseLaungauge", language);
                                startActivity(new Intent(ExoPlayer.this, AllCourseDetails.class));
                            }
                        } catch (Exception e) {
                        }
                        // Runs on every response, so the progress dialog never stays open after
                        // the server answers. A network failure closes it in onFailure.
                        Sharedata.progressDismish();
                    }

                    @Override
                    public void onFailure(Call<English_Pojo> call, Throwable t) {
                        Sharedata.progressDismish();
                    }
                });
    }

    /**
     * Does nothing with the view it gets. A click sent to this method has no effect.
     */
    public void preventClicks(View view) {

    }

    /**
     * Does nothing with the view it gets. A click sent to this method has no effect.
     */
    public void preventClicks1(View view) {

    }

    /**
     * Does nothing with the view it gets. A click sent to this method has no effect.
     */
    public void preventClicks2(View view) {

    }
}
