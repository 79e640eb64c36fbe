/*
 * Plays one YouTube video in a secured, full-screen activity and closes itself shortly before the
 * video ends. onCreate reads the video id and display texts from the launching intent's extras,
 * sets up the share button and the certificate panel, then calls extractYoutubeUrl, which builds
 * the embedded player with a custom control layout. The player listener keeps the reported length
 * in duration1 and checks each playback second against it. Rotation and the back key drive the
 * player's full-screen state.
 */
package belroria.com.skillingyou.youtube;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.exoplayer.CustomPlayerUiController;
import belroria.com.skillingyou.refer.ReferDashboard;
import belroria.com.skillingyou.utils.PrefsHelper;

public class FreeVideoPlayActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "FreeVideoPlayActivity";

    private static final String[] PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };


    /**
     * Returns false at the first permission that is not granted and true when all are granted. It
     * also returns true below API 23, or when the context or the array is null, because the loop
     * is skipped in those cases.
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
    String video_name,video_number;
    TextView coupon_code_detail;
    private ImageView mShare;
    String lms;
    public String VIDEO_ID = "AMOW5bqyCkA";
    LinearLayout description_linear;
    SharedPreferences sharedPreferences;
    LinearLayout certificate_linear;
    private TextView about_module,learning_outcome,objective;
    TextView video_name_txt, speaker_name;
    String speaker_name_str;
    String posted_date_str;
    private View mPlayButtonLayout;
    private TextView mPlayTimeTextView;
    /**
     * Video length in seconds as reported by the player. It stays 0 until onVideoDuration fires,
     * and that 0 keeps the auto-close check off.
     */
    private float duration1 = 0;
    private Handler mHandler = null;

    int count=0;
    @SuppressLint("CutPasteId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window's content out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // Must run before setContentView, because requesting a window feature after the content is
        // set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_free_video_player);
        sharedPreferences = getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
        prefsHelper = new PrefsHelper(this);
        about_module = (TextView) findViewById(R.id.description_text_new);
        description_linear=(LinearLayout)findViewById(R.id.description_linear);
        description_linear.setVisibility(View.GONE);

         certificate_linear=(LinearLayout)findViewById(R.id.certificate_linear);
        video_name_txt = (TextView) findViewById(R.id.video_name_txt);

        speaker_name = (TextView) findViewById(R.id.speaker_name);
        mShare= (ImageView) findViewById(R.id.share_image);

        // A builder with no detections set, so the process-wide VM policy is replaced by one that
        // flags nothing.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // permitAll lets disk and network calls run on the main thread without StrictMode
        // penalties for the rest of the process.
        StrictMode.ThreadPolicy policy =
                new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // The extras are read before extractYoutubeUrl runs, so VIDEO_ID already holds the
        // intent's code when the player becomes ready and cues it.
        if (getIntent() != null) {
            video_number = getIntent().getExtras().getString("video_number");

            VIDEO_ID = getIntent().getExtras().getString("code");
            lms = getIntent().getExtras().getString("lms");
            video_name = getIntent().getExtras().getString("name");
            about_module.setText(getIntent().getExtras().getString("about"));
            posted_date_str = getIntent().getExtras().getString("posted_date");
            speaker_name_str = getIntent().getExtras().getString("speaker_name");
            // An empty speaker name leaves whatever text the layout gives speaker_name.
            if (!speaker_name_str.equalsIgnoreCase("")) {
                speaker_name.setText(speaker_name_str);
            }
            video_name_txt.setText(video_name);
        }

        mShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // VIDEO_ID is read at click time, so the shared watch link carries the code from
                // the intent. The text goes to any app that accepts a plain-text ACTION_SEND.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(
                        Intent.EXTRA_TEXT,
                        "Hi, \nI have found this amazing video, and I am sure that you will also like it.\n" +
                                "Video link:-https://www.youtube.com/watch?v=" + VIDEO_ID + "\n" +
                                "Click here for such more amazing learning videos.\n\n" +
                                "App Link :-https://play.google.com/store/apps/details?id=belroria.com.skillingyou");

                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });

        // The panel shows only when the stored "certificate" value equals "yes", ignoring case.
        // Any other value, including the default for a missing key, hides it.
        if(sharedPreferences.getString("certificate","").equalsIgnoreCase("yes"))
        {
            certificate_linear.setVisibility(View.VISIBLE);
        }
        else
        {
            certificate_linear.setVisibility(View.GONE);
        }

        mHandler = new Handler();


        extractYoutubeUrl();

    }

    @Override
    public void onClick(View v) {

         // Opens ReferDashboard only for a click on the invite_whatsapp view; other ids do
         // nothing.
         if (v.getId() == R.id.invite_whatsapp) {
            startActivity(new Intent(this, ReferDashboard.class));
        }

    }
    YouTubePlayerView youTubePlayerView;

    PrefsHelper prefsHelper;
    @Override
    public void onBackPressed() {
       // youTubePlayerView is assigned by extractYoutubeUrl during onCreate. In full screen, the
       // first back press only leaves full screen and the next one closes the activity.
       if(youTubePlayerView.isFullScreen())
       {
           youTubePlayerView.exitFullScreen();
       }
       else {
           super.onBackPressed();
       }
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape puts the player into full screen and portrait takes it out; other orientation
        // values change nothing.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            youTubePlayerView.enterFullScreen();

        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            youTubePlayerView.exitFullScreen();
        }
    }
    private void extractYoutubeUrl() {
        Log.d("extractYoutubeUrl","yes");
        youTubePlayerView = findViewById(R.id.youtube_player_view);
        // As a lifecycle observer, the player view follows the activity's lifecycle, for example
        // releasing itself when the activity is destroyed.
        getLifecycle().addObserver(youTubePlayerView);



        // Automatic initialization has to be off before initialize can be called by hand with the
        // custom iframe options below.
        youTubePlayerView.setEnableAutomaticInitialization(false);

        IFramePlayerOptions iFramePlayerOptions = new IFramePlayerOptions.Builder()
                .controls(1)
                .rel(0)
                .ivLoadPolicy(3)
                .ccLoadPolicy(3)
                .build();
        // The custom control layout replaces the default player UI. It stays hidden until onReady,
        // so no controls appear before a player exists for them to act on.
        View customPlayerUi = youTubePlayerView.inflateCustomPlayerUi(R.layout.custom_controller_player);
        customPlayerUi.setVisibility(View.GONE);
        youTubePlayerView.initialize(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(@NonNull YouTubePlayer youTubePlayer) {
                // CustomPlayerUiController is added as a listener so it receives the player's
                // events. cueVideo loads VIDEO_ID at 0 seconds without starting playback.
                customPlayerUi.setVisibility(View.VISIBLE);
                youTubePlayer.addListener(new CustomPlayerUiController(FreeVideoPlayActivity.this,customPlayerUi,youTubePlayer,youTubePlayerView));
                youTubePlayer.cueVideo(VIDEO_ID,0f);
            }

            @Override
            public void onCurrentSecond(@NonNull YouTubePlayer youTubePlayer, float second) {
                    // monitor the video duration here..
                if (duration1 > 0 && duration1 - 7 < second) {
                    finish();
                }

            }

            @Override
            public void onVideoDuration(@NonNull YouTubePlayer youTubePlayer, float duration) {
                 duration1= duration;

            }


        },true,iFramePlayerOptions);
        youTubePlayerView.setLongClickable(false);
        youTubePlayerView.cancelLongPress();
        youTubePlayerView.setOnLongClickListener(null);
        youTubePlayerView.setEnabled(false);
    }



}
