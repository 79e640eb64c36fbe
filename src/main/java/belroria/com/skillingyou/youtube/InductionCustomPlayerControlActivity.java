/*
 * Plays a course induction video from YouTube in a secured full-screen window and then sends the
 * user on to the induction test. onCreate fills the title, description, speaker and useful-words
 * views from intent extras, splits the comma-separated useful text into items, and calls
 * extractYoutubeUrl to build the player with the custom control layout. The player listener
 * records the video length. When playback nears the end, it clears two tables through the user
 * DAO, opens the test instructions screen, stores the video name and closes this activity.
 * Rotation moves the player in and out of full screen.
 */
package belroria.com.skillingyou.youtube;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.database.AppDatabase;
import belroria.com.skillingyou.exoplayer.CustomPlayerUiController;
import belroria.com.skillingyou.paidcourse.CourseInductionTestInstruction;
import belroria.com.skillingyou.utils.PrefsHelper;

public class InductionCustomPlayerControlActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "InductionCustomPlayerControlActivity";
    private String notes;
    ImageView  img_pdf;
    private TextView pdfff;
    private ImageView  down;
    LinearLayout course_intro,notes_linear,use_full_linear;
    private String selected_file;
    SharedPreferences sharedPreferences;
    LinearLayout linearLayout;
    private TabLayout tab_layout;
    public String VIDEO_ID = "AMOW5bqyCkA";
    String video_name,day,useful;
    List<String> items;
    RecyclerView useful_recycler;

    private TextView description_text_new,video_name_txt, speaker_name,book_name,useful_word;
    /**
     * Seconds reported by onVideoDuration. It stays 0 until then, which keeps the handover from
     * running early.
     */
    private float duration1 = 0;
    /**
     * Set when the end-of-video handover runs, so later onCurrentSecond ticks cannot clear the
     * tables or open the test screen a second time.
     */
    private boolean testStarted = false;
    private boolean fullScreen;
    private Handler mHandler = null;
    Handler handler;
    private View mPlayButtonLayout;
    private TextView mPlayTimeTextView;
    private SeekBar mSeekBar;
    private ProgressDialog progressDialog;

    /**
     * Returns true below API 23 or for a null context, a null array or an empty array.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before setContentView; requesting a window feature after the content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
        );
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        setContentView(R.layout.activity_induction_player);
        prefsHelper = new PrefsHelper(this);
        sharedPreferences = getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
        description_text_new = (TextView) findViewById(R.id.description_text_new);
        video_name_txt = (TextView) findViewById(R.id.video_name_txt);
        speaker_name = (TextView) findViewById(R.id.speaker_name);
        useful_word=findViewById(R.id.useful_word);
        tab_layout=findViewById(R.id.tabLayout);
        use_full_linear=findViewById(R.id.use_full_linear);
        course_intro=findViewById(R.id.course_intro);
        notes_linear=findViewById(R.id.notes_linear);
        useful_recycler=findViewById(R.id.useful_recycler);
        // A fixed size lets the RecyclerView skip re-measuring itself when the adapter's contents
        // change. The LinearLayoutManager lays the rows out as a vertical list.
        useful_recycler.setHasFixedSize(true);
        useful_recycler.setLayoutManager(new LinearLayoutManager(this));
        // Only the course intro panel starts visible. The useful-words panel, the notes panel and
        // the useful_word text start hidden.
        use_full_linear.setVisibility(View.GONE);
        notes_linear.setVisibility(View.GONE);
        course_intro.setVisibility(View.VISIBLE);
        useful_word.setVisibility(View.GONE);

        if (getIntent() != null) {
            // These extras are read before extractYoutubeUrl, so onReady cues the intent's code
            // and not the default VIDEO_ID.
            VIDEO_ID = getIntent().getExtras().getString("code");
            day = getIntent().getExtras().getString("day");
            video_name = getIntent().getExtras().getString("name");
            description_text_new.setText(getIntent().getExtras().getString("about"));
            speaker_name.setText(getIntent().getExtras().getString("speaker_name"));
            useful_word.setText(getIntent().getExtras().getString("useful"));
            notes=getIntent().getExtras().getString("notes");
            video_name_txt.setText(video_name);
            String combine= getIntent().getExtras().getString("useful");
            // The split is on commas and absorbs any whitespace around each one, so "tools ,
            // safety,ppe" gives [tools, safety, ppe]. An empty string gives a one-element list
            // holding "". Arrays.asList returns a fixed-size list, so items cannot grow or shrink.
            items = Arrays.asList(combine.split("\\s*,\\s*"));

        }



         mHandler = new Handler();
        extractYoutubeUrl();

    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

        /**
         * Integer division drops partial units, and the hours part appears only when it is
         * nonzero, with "--:" shown otherwise. For example, 3725000 ms gives 3725 s, 62 min and 1
         * h, which formats as "1:02:05", while 65000 ms gives "--:01:05".
         */
        private String formatTime(int millis) {
        int seconds = millis / 1000;
        int minutes = seconds / 60;
        int hours = minutes / 60;

        return (hours == 0 ? "--:" : hours + ":") + String.format("%02d:%02d", minutes % 60, seconds % 60);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    public boolean isFilePresent(String fileName) {
        // Looks only at the root of primary external storage, so "notes.pdf" becomes
        // <root>/notes.pdf. exists() is true for a file or a directory at that path.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + fileName;
        File file = new File(path);
        return file.exists();
    }

    PrefsHelper prefsHelper;
    YouTubePlayerView youTubePlayerView;
    @Override
        public void onConfigurationChanged(Configuration newConfig) {
            super.onConfigurationChanged(newConfig);
            // Landscape puts the player into full screen and portrait takes it out; other
            // orientation values change nothing.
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
     // iframe options built next.
     youTubePlayerView.setEnableAutomaticInitialization(false);

     IFramePlayerOptions iFramePlayerOptions = new IFramePlayerOptions.Builder()
             .controls(1)
             .rel(0)
             .ivLoadPolicy(3)
             .ccLoadPolicy(3)
             .build();
     View customPlayerUi = youTubePlayerView.inflateCustomPlayerUi(R.layout.custom_controller_player);
     // The custom controls stay hidden until onReady shows them, so they never appear before a
     // player exists to control.
     customPlayerUi.setVisibility(View.GONE);
     youTubePlayerView.initialize(new AbstractYouTubePlayerListener() {
         @Override
         public void onReady(@NonNull YouTubePlayer youTubePlayer) {
             customPlayerUi.setVisibility(View.VISIBLE);
             // The controller receives the player's events as a listener. cueVideo loads VIDEO_ID
             // at 0 seconds without starting playback.
             youTubePlayer.addListener(new CustomPlayerUiController(InductionCustomPlayerControlActivity.this,customPlayerUi,youTubePlayer,youTubePlayerView));
             youTubePlayer.cueVideo(VIDEO_ID,0f);
         }

         @Override
         public void onCurrentSecond(@NonNull YouTubePlayer youTubePlayer, float second) {
             // monitor the video duration here...
             if (!testStarted && duration1 > 0 && duration1 - 7 < second) {
                 testStarted = true;
                 // Both DAO clear calls finish on this path before the test instructions screen is
                 // started.
                 AppDatabase.getAppDatabase(getApplicationContext()).userDao().nukeTable();
                 AppDatabase.getAppDatabase(getApplicationContext()).userDao().coursenukeTable();
                 startActivity(new Intent(InductionCustomPlayerControlActivity.this, CourseInductionTestInstruction.class));
                 // Stores the video name under "course_txt" in the "skillingyou" preferences.
                 // apply() updates the in-memory values at once and writes to disk in the
                 // background.
                 sharedPreferences.edit().putString("course_txt",video_name).apply();
                 // finish() takes this player off the back stack, so pressing back from the test
                 // screen does not return to the video.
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
