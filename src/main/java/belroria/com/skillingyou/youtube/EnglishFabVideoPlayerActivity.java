/*
 * Plays one YouTube video in a full-screen, screenshot-blocked screen and shows its title,
 * speaker, description and an optional coupon banner, all taken from the launching intent and
 * stored preferences. onCreate binds the views, reads the extras into fields, wires the wishlist,
 * share and invite buttons, and then calls extractYoutubeUrl to set up the player. The player
 * listener writes the playback position and duration into currentSecound and duration1.
 * onBackPressed reads both fields for its exit tracking call, and onCurrentSecond reads them to
 * close the screen near the end of the video.
 */
package belroria.com.skillingyou.youtube;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.database.AppDatabase;
import belroria.com.skillingyou.database.Wishlist;
import belroria.com.skillingyou.exoplayer.CustomPlayerUiController;
import belroria.com.skillingyou.refer.ReferDashboard;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class EnglishFabVideoPlayerActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "EnglishFabVideoPlayerActivity";
    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Starts as a fixed ID, but onCreate overwrites it with the "code" extra before the player
     * cues it; the wishlist, share and cue calls all read this field.
     */
    public String VIDEO_ID = "AMOW5bqyCkA";
    YouTubePlayerView youTubePlayerView;
    FloatingActionButton heart_fill, heart_blank;
    LinearLayout description_linear, notes_linear, posted_date_linear, speaker_linear, bottom_linear;
    String lms;
    TextView posted_date;
    TextView speaker_name, video_name_txt;
    String speaker_name_str;
    String posted_date_str;
    String video_number;
    String video_name;
    TextView about_module, coupon_code_detail;
    private TextView objective;
    private TextView learning_outcome;
    private View mPlayButtonLayout;
    private TextView mPlayTimeTextView;
    private SeekBar mSeekBar;
    private float duration1 = 0f;
    private Handler mHandler = null;
    private LinearLayout mShare;
    private boolean fullScreen;
    SharedPreferences sharedPreferences;
    PrefsHelper prefsHelper;
    ImageView invite_whatsapp;
    int count = 0;

    /**
     * Returns false at the first permission not granted. It returns true below Android M, or when
     * context or permissions is null, because the loop is skipped in those cases.
     */
    private static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Last position in seconds reported by the player; it stays 0 until the first onCurrentSecond
     * callback.
     */
    float currentSecound = 0.0f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and screen recordings.
        // requestWindowFeature must run before setContentView, or the framework throws.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_free_video_player);
        sharedPreferences = getSharedPreferences("skillingyou", MODE_PRIVATE);
        prefsHelper = new PrefsHelper(this);
        about_module = findViewById(R.id.description_text_new);
        notes_linear = findViewById(R.id.notes_linear);
        description_linear = findViewById(R.id.description_linear);
        // Description and notes sections are always hidden in this screen; only the about text
        // view inside the layout is filled.
        notes_linear.setVisibility(View.GONE);
        description_linear.setVisibility(View.GONE);
        speaker_linear = findViewById(R.id.speaker_linear);
        posted_date_linear = findViewById(R.id.posted_date_linear);

        invite_whatsapp = findViewById(R.id.invite_whatsapp);
        invite_whatsapp.setOnClickListener(this);
        heart_fill = findViewById(R.id.heart_fill);
        video_name_txt = findViewById(R.id.video_name);
        posted_date = findViewById(R.id.posted_date);
        heart_blank = findViewById(R.id.heart_blank);
        bottom_linear = findViewById(R.id.bottom_linear);
        speaker_name = findViewById(R.id.speaker_name);
        mShare = findViewById(R.id.share_layout);


        // Installs an empty VM policy and a thread policy that permits everything, so StrictMode
        // reports nothing for disk or network work on the main thread, such as the wishlist
        // database calls in the click listeners below.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        if (getIntent() != null) {
            // Each extra is read through getExtras(), so the intent must carry a bundle;
            // speaker_name must also be present because equalsIgnoreCase is called on it.
            video_number = getIntent().getExtras().getString("video_number");
            VIDEO_ID = getIntent().getExtras().getString("code");
            lms = getIntent().getExtras().getString("lms");
            video_name = getIntent().getExtras().getString("name");
            String videoAbout = getIntent().getExtras().getString("about");
            about_module.setText(videoAbout);
            posted_date_str = getIntent().getExtras().getString("posted_date");
            speaker_name_str = getIntent().getExtras().getString("speaker_name");
            // An empty speaker name hides the whole speaker row instead of showing a blank label.
            if (speaker_name_str.equalsIgnoreCase("")) {
                speaker_linear.setVisibility(View.GONE);
            } else {
                speaker_linear.setVisibility(View.VISIBLE);
                speaker_name.setText(speaker_name_str);
            }
            posted_date_linear.setVisibility(View.GONE);
            video_name_txt.setText(video_name);
        }

        coupon_code_detail = findViewById(R.id.coupon_code_detail);
        bottom_linear.setVisibility(View.GONE);
        // The coupon banner appears only when a COUPON_DISCOUNT preference exists; a discount of
        // exactly "100" picks the message that names the COUPON_COURSE preference, and any other
        // value picks the message that applies to all courses.
        if (prefsHelper.getPref("COUPON_DISCOUNT") != null) {
            bottom_linear.setVisibility(View.VISIBLE);
            if (prefsHelper.getPref("COUPON_DISCOUNT").toString().equalsIgnoreCase("100")) {
                coupon_code_detail.setText("कूपन कोड : " + prefsHelper.getPref("COUPON_CODE_NEW") + ", " + prefsHelper.getPref("COUPON_DISCOUNT") +"% का डिस्काउंट "+prefsHelper.getPref("COUPON_COURSE")+" कोर्स पर अभी अपने दोस्तो के साथ शेयर करें!");
            } else {
                coupon_code_detail.setText("कूपन कोड : " + prefsHelper.getPref("COUPON_CODE_NEW") + ", " + prefsHelper.getPref("COUPON_DISCOUNT") +"% का डिस्काउंट सभी कोर्स पर अभी अपने दोस्तो के साथ शेयर करें!");
            }
        }
        heart_blank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps the two heart buttons so the filled one shows the saved state, then stores
                // a row keyed by the stored mobile number (empty string if unset) and the current
                // VIDEO_ID.
                heart_blank.setVisibility(View.GONE);
                heart_fill.setVisibility(View.VISIBLE);
                Wishlist ui1 = new Wishlist();
                ui1.setMobile(sharedPreferences.getString("mobile_number_key", ""));
                ui1.setVideoid(VIDEO_ID);
                ui1.setVideodesc(about_module.getText().toString());
                ui1.setVideoname(video_name);
                AppDatabase.getAppDatabase(getApplicationContext()).userDao().insertwishlistAll(ui1);
            }
        });
        heart_fill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                heart_fill.setVisibility(View.GONE);
                heart_blank.setVisibility(View.VISIBLE);
                // Removes the entry by VIDEO_ID alone; the mobile number is not part of this
                // delete call.
                AppDatabase.getAppDatabase(getApplicationContext()).userDao().deletewishlist(VIDEO_ID);
            }
        });
        mShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // Shares a plain-text message that embeds the watch URL for VIDEO_ID; the system
                // chooser picks the receiving app.
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Hi, \nI have found this amazing video, and I am sure that you will also like it.\n" + "Video link:-https://www.youtube.com/watch?v=" + VIDEO_ID + "\n" + "Click here for such more amazing learning videos.\n\n" + "App Link :-https://play.google.com/store/apps/details?id=belroria.com.skillingyou");
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });

        mHandler = new Handler();

        // Must run after setContentView and before any back press or rotation, because it is what
        // assigns youTubePlayerView, which onBackPressed and onConfigurationChanged use.
        extractYoutubeUrl();

    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.invite_whatsapp) {
            startActivity(new Intent(EnglishFabVideoPlayerActivity.this, ReferDashboard.class));
        }
    }

    @Override
    public void onBackPressed() {
        // Tracking runs only when back closes the activity, not when it only leaves full screen.
        // While in full screen, back leaves full screen instead of closing the activity.
        if (youTubePlayerView.isFullScreen()) {
            youTubePlayerView.exitFullScreen();
        } else {
            // Position and duration are sent as strings; if the player never reported them, both
            // go out as "0.0".
            Sharedata.getInstance().video_track("0", prefsHelper.getPref("PaidCourseName")+"", "exit ", "fab", currentSecound + "", duration1 + "");
            super.onBackPressed();
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        // Checks the orientation of the screen
        super.onConfigurationChanged(newConfig);
        // Rotation drives full screen, so turning to landscape enters it and turning back to
        // portrait leaves it; other orientation values change nothing.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            youTubePlayerView.enterFullScreen();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            youTubePlayerView.exitFullScreen();
        }

    }

    private void extractYoutubeUrl() {
        Log.d("extractYoutubeUrl","yes");

        youTubePlayerView = findViewById(R.id.youtube_player_view);
        // Registering the view as a lifecycle observer lets it follow the activity's lifecycle
        // instead of needing manual release calls here.
        getLifecycle().addObserver(youTubePlayerView);
        // Automatic initialization is turned off so that the initialize call below, with its own
        // listener and options, is the one that loads the player.
        youTubePlayerView.setEnableAutomaticInitialization(false);


        IFramePlayerOptions options = new IFramePlayerOptions.Builder()
                .controls(1)
                .rel(0)
                .ivLoadPolicy(3)
                .ccLoadPolicy(3)
                .build();

        final View customPlayerUi = youTubePlayerView.inflateCustomPlayerUi(R.layout.custom_controller_player);
        // The custom controls stay hidden until onReady, so they are not shown before a
        // YouTubePlayer exists to control.
        customPlayerUi.setVisibility(View.GONE);


        youTubePlayerView.initialize(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(YouTubePlayer youTubePlayer) {

                customPlayerUi.setVisibility(View.VISIBLE);
                youTubePlayer.addListener(new CustomPlayerUiController(EnglishFabVideoPlayerActivity.this,customPlayerUi, youTubePlayer, youTubePlayerView));

                // cueVideo loads the video at 0 seconds without starting playback.
                youTubePlayer.cueVideo(VIDEO_ID, 0);


            }

            @Override
            public void onCurrentSecond(YouTubePlayer youTubePlayer, float second) {
                currentSecound = second;

                // Close the player during the last seven seconds of the video
                if (duration1 > 0 && duration1 - 7.0f < second) {
                    finish();
                }
            }

            @Override
            public void onVideoDuration(YouTubePlayer youTubePlayer, float duration) {
                duration1 = duration;
            }
        }, true, options);


        // Long-press handling and the view itself are disabled after initialization, so long
        // presses on the player view get no response from it.
        youTubePlayerView.setLongClickable(false);
        youTubePlayerView.cancelLongPress();
        youTubePlayerView.setOnLongClickListener(null);
        youTubePlayerView.setEnabled(false);


    }
}
