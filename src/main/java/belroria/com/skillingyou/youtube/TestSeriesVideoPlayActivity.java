/*
 * Plays one YouTube video in a chromeless player with custom play, pause, full-screen, seek-bar
 * and remaining-time controls, plus wishlist and share actions. onCreate reads the video code and
 * its metadata from intent extras and starts player initialization, and onInitializationSuccess
 * stores the player, cues the video and attaches the listeners. onLoaded starts playback, and
 * onPlaying and onSeekTo post a 100 ms Handler loop (runnable) that refreshes the time label and
 * seek bar; onPaused, onStopped and onDestroy remove it. When the "lms" extra equals "lms", the
 * end of the video opens LmsTestInstruction; otherwise displayCurrentTime closes the screen when
 * under 3 seconds remain.
 */
package belroria.com.skillingyou.youtube;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayer.ErrorReason;
import com.google.android.youtube.player.YouTubePlayer.PlaybackEventListener;
import com.google.android.youtube.player.YouTubePlayer.PlayerStateChangeListener;
import com.google.android.youtube.player.YouTubePlayerView;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.database.AppDatabase;
import belroria.com.skillingyou.database.Wishlist;
import belroria.com.skillingyou.lms.LmsTestInstruction;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class TestSeriesVideoPlayActivity extends YouTubeBaseActivity implements
        YouTubePlayer.OnInitializedListener,View.OnClickListener {


    /**
     * Overwritten in onCreate with the key stored under Sharedata.api_key before initialize uses
     * it.
     */
    public  String API_KEY = "";
    /**
     * Replaced by the "code" extra when an intent is present; cueing, the wishlist row and the
     * share link all read it.
     */
    public  String VIDEO_ID = "AMOW5bqyCkA";

    /**
     * Null until onInitializationSuccess; the click handlers and displayCurrentTime check for null
     * before use.
     */
    private YouTubePlayer mPlayer;
    private SeekBar mSeekBar;
    private TextView mPlayTimeTextView;
    /**
     * Created at the end of onCreate, so the loop runs on the main thread where the player and
     * views can be touched.
     */
    private Handler mHandler = null;
    private View mPlayButtonLayout;
    private LinearLayout mShare;
    private TextView about_module,video_name_txt;
    private TextView objective, learning_outcome;
    PrefsHelper prefsHelper;
    /**
     * Kept in step with the player by its fullscreen listener so onBackPressed knows whether to
     * leave full screen.
     */
    private boolean fullScreen;
    TextView posted_date,speaker_name;
    LinearLayout posted_date_linear,speaker_linear;
    String posted_date_str,speaker_name_str;
    FloatingActionButton heart_fill,heart_blank;
    SharedPreferences sharedPreferences;
    /**
     * Compared case-insensitively with "lms" to choose between opening the test after the video
     * and closing the screen early.
     */
    String lms;
    String video_name;
    int count = 0;

    private static final String TAG = TestSeriesVideoPlayActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and screen recordings.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        setContentView(R.layout.activity_free_video_player);

        prefsHelper = new PrefsHelper(TestSeriesVideoPlayActivity.this);
        API_KEY = (String) prefsHelper.getPref(Sharedata.api_key);

        sharedPreferences = getSharedPreferences("skillingyou", Context.MODE_PRIVATE);

        // Initializing video player with developer key
        YouTubePlayerView  player =  (YouTubePlayerView) findViewById(R.id.youtube_player_view1);
        // Initialization completes later through onInitializationSuccess or
        // onInitializationFailure on this activity.
        player.initialize(API_KEY, this);

        about_module			= (TextView) findViewById(R.id.description_text_new);
        speaker_linear      	= (LinearLayout) findViewById(R.id.speaker_linear);
        posted_date_linear		= (LinearLayout) findViewById(R.id.posted_date_linear);
        heart_fill				= (FloatingActionButton) findViewById(R.id.heart_fill);
        video_name_txt			= (TextView) findViewById(R.id.video_name);
        posted_date				= (TextView) findViewById(R.id.posted_date);
        heart_blank				= (FloatingActionButton) findViewById(R.id.heart_blank);
        speaker_name			= (TextView) findViewById(R.id.speaker_name);
        mShare					= (LinearLayout) findViewById(R.id.share_layout);

        // An empty speaker name or posted date hides its whole row; for example, speaker_name ""
        // sets speaker_linear to GONE.
        if (getIntent() != null) {

            VIDEO_ID 		= getIntent().getExtras().getString("code");
            lms 			= getIntent().getExtras().getString("lms");
            video_name 		= getIntent().getExtras().getString("name");
            about_module.setText(getIntent().getExtras().getString("about"));
            posted_date_str = getIntent().getExtras().getString("posted_date");
            speaker_name_str = getIntent().getExtras().getString("speaker_name");

            if (speaker_name_str.equalsIgnoreCase("")) {
                speaker_linear.setVisibility(View.GONE);
            } else {
                speaker_linear.setVisibility(View.VISIBLE);
                speaker_name.setText(speaker_name_str);
            }

            if (posted_date_str.equalsIgnoreCase("")) {
                posted_date_linear.setVisibility(View.GONE);
            } else {
                posted_date_linear.setVisibility(View.VISIBLE);
                posted_date.setText(posted_date_str);
            }

            Log.d("speaker_name", "" + speaker_name);
            video_name_txt.setText(video_name);

        }



        // Swaps to the filled heart and stores a Wishlist row built from the saved mobile number
        // (or "" if none), the video id, the shown description and the name.
        heart_blank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                heart_blank.setVisibility(View.GONE);
                heart_fill.setVisibility(View.VISIBLE);

                Wishlist wishlist	= new Wishlist();
                wishlist.setMobile(sharedPreferences.getString("mobile_number_key", ""));
                wishlist.setVideoid(VIDEO_ID);
                wishlist.setVideodesc(about_module.getText().toString());
                wishlist.setVideoname(video_name);

                AppDatabase.getAppDatabase(getApplicationContext()).userDao().insertwishlistAll(wishlist);
            }
        });

        // Swaps back to the empty heart and deletes the wishlist row matching VIDEO_ID.
        heart_fill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                heart_fill.setVisibility(View.GONE);
                heart_blank.setVisibility(View.VISIBLE);
                AppDatabase.getAppDatabase(getApplicationContext()).userDao().deletewishlist(VIDEO_ID);
            }
        });

        // Sends a plain-text message with a watch link built from VIDEO_ID and a store link
        // through ACTION_SEND.
        mShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Hi, \nI have found this amazing video, and I am sure that you will also like it." +
                        "\nVideo link:-" +
                        "https://www.youtube.com/watch?v="+VIDEO_ID+
                        "\nClick here for such more amazing learning videos.\n\nApp Link :-" +
                        "https://play.google.com/store/apps/details?id=belroria.com.skillingyou");
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });

        // Made visible only in onInitializationSuccess, once a player exists to control.
        mPlayButtonLayout = findViewById(R.id.video_control);

        findViewById(R.id.play_video).setOnClickListener(this);
        findViewById(R.id.pause_video).setOnClickListener(this);
        findViewById(R.id.full_screen).setOnClickListener(this);

        // Starts in the paused state; onClick and onLoaded swap which of the two buttons shows.
        findViewById(R.id.play_video).setVisibility(View.VISIBLE);
        findViewById(R.id.pause_video).setVisibility(View.GONE);

        mPlayTimeTextView = (TextView) findViewById(R.id.play_time);
        mSeekBar = (SeekBar) findViewById(R.id.video_seekbar);
        // Progress is treated as a percentage of the duration by both this listener and the update
        // loop.
        mSeekBar.setOnSeekBarChangeListener(mVideoSeekBarChangeListener);

        mHandler = new Handler();

    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider,
                                        YouTubeInitializationResult errorReason) {
        // Only a toast is shown; mPlayer stays null, so the play, pause and full-screen buttons do
        // nothing to playback.
        Toast.makeText(this, "Failed to initialize.", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider,
                                        YouTubePlayer player, boolean wasRestored) {
        if (null == player) return;

        mPlayer = player;
        // Tracks full-screen changes made by the player itself as well as by the button.
        mPlayer.setOnFullscreenListener(new YouTubePlayer.OnFullscreenListener() {
            @Override
            public void onFullscreen(boolean b) {
                fullScreen = b;
            }
        });

        // Shows the remaining time as soon as the player exists, before any playback.
        displayCurrentTime();
        // A restored player keeps its video and position, so cueing again is skipped.
        if (!wasRestored) {
            player.cueVideo(VIDEO_ID);
        }
        // Chromeless style: playback is driven by the custom controls
        mPlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.CHROMELESS);
        mPlayButtonLayout.setVisibility(View.VISIBLE);
        mPlayer.setPlayerStateChangeListener(mPlayerStateChangeListener);
        mPlayer.setPlaybackEventListener(mPlaybackEventListener);
    }



    /**
     * Play and pause swap the button icons even when the player is null or already in that state;
     * full screen is entered only while playing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.play_video:
                if (mPlayer != null && !mPlayer.isPlaying()) {
                    mPlayer.play();
                }

                findViewById(R.id.play_video).setVisibility(View.GONE);
                findViewById(R.id.pause_video).setVisibility(View.VISIBLE);

                break;
            case R.id.pause_video:
                if (mPlayer != null && mPlayer.isPlaying()) {
                    mPlayer.pause();
                }
                findViewById(R.id.play_video).setVisibility(View.VISIBLE);
                findViewById(R.id.pause_video).setVisibility(View.GONE);
                break;
            case R.id.full_screen:
                if (mPlayer != null && mPlayer.isPlaying()) {
                    mPlayer.setFullscreen(true);
                }
                break;
        }
    }

    /**
     * Drives the 100 ms update loop from the player's playback events.
     */
    PlaybackEventListener mPlaybackEventListener = new PlaybackEventListener() {

        @Override
        public void onBuffering(boolean arg0) {
        }

        @Override
        public void onPaused() {
            // Stops the loop while paused so the label and seek bar freeze.
            mHandler.removeCallbacks(runnable);
        }

        @Override
        public void onPlaying() {
            // Starts the loop 100 ms later and refreshes the label at once.
            mHandler.postDelayed(runnable, 100);
            displayCurrentTime();
        }

        @Override
        public void onSeekTo(int arg0) {
            // Restarts the loop after a seek so the bar follows the new position.
            mHandler.postDelayed(runnable, 100);
        }

        @Override
        public void onStopped() {
            mHandler.removeCallbacks(runnable);
        }

    };

    PlayerStateChangeListener mPlayerStateChangeListener = new PlayerStateChangeListener() {

        @Override
        public void onAdStarted() {
        }

        @Override
        public void onError(ErrorReason arg0) {
        }

        @Override
        public void onLoaded(String arg0) {

            // Fires once the cued video loads, so cueing in onInitializationSuccess leads straight
            // into playback; the buttons switch to the playing state.
            if (mPlayer != null && !mPlayer.isPlaying()) {
                mPlayer.play();

            }
            findViewById(R.id.play_video).setVisibility(View.GONE);
            findViewById(R.id.pause_video).setVisibility(View.VISIBLE);
        }

        @Override
        public void onLoading() {
        }

        @Override
        public void onVideoEnded() {



            // In the test flow, opens the instruction screen, saves the video name under
            // "course_txt" and finishes this screen.
            if ("lms".equalsIgnoreCase(lms))
            {
                startActivity(new Intent(TestSeriesVideoPlayActivity.this, LmsTestInstruction.class));
                sharedPreferences.edit().putString("course_txt", video_name).apply();
                finish();

            }
        }


        @Override
        public void onVideoStarted() {
            // Refreshes the label when playback of the video begins.
            displayCurrentTime();
        }
    };

    OnSeekBarChangeListener mVideoSeekBarChangeListener = new OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {
            // Only user drags seek; the loop's setProgress calls arrive with fromUser false, so
            // they do not seek. For example, duration 120000 and progress 25 give 3000000 / 100 =
            // 30000 ms.
            if (fromUser) {
                long millis = (mPlayer.getDurationMillis() * progress) / 100;
                mPlayer.seekToMillis((int) millis);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };

    /**
     * Remaining time is duration minus current position. For example, 120000 − 118000 = 2000,
     * which lies between 500 and 3000, so outside the test flow the screen closes; at 400 ms left
     * it does not. With the loop running every 100 ms, the 2.5-second window is reached during
     * normal playback.
     */
    private void displayCurrentTime() {
        if (null == mPlayer) return;
        String formattedTime = formatTime(mPlayer.getDurationMillis()
                - mPlayer.getCurrentTimeMillis());
        // Close the screen shortly before the video ends, unless an LMS test follows it
        if(!"lms".equalsIgnoreCase(lms)
                && (mPlayer.getDurationMillis()
                - mPlayer.getCurrentTimeMillis()) > 500
                &&
                (mPlayer.getDurationMillis()
                        - mPlayer.getCurrentTimeMillis()) < 3000)
        {
            finish();
        }
        // The label shows time remaining, not time elapsed.
        mPlayTimeTextView.setText(formattedTime);
    }

    /**
     * Splits milliseconds into h:mm:ss, using "--" when hours is 0. For example, 3725000 gives
     * 3725 s, 62 min, 1 h, so "1:02:05"; 65000 gives "--:01:05".
     */
    private String formatTime(int millis) {
        int seconds = millis / 1000;
        int minutes = seconds / 60;
        int hours = minutes / 60;

        return (hours == 0 ? "--:" : hours + ":") + String.format("%02d:%02d", minutes % 60, seconds % 60);
    }

    /**
     * Reposts itself every 100 ms until removeCallbacks is called from the playback listener or
     * onDestroy.
     */
    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            // Updating video position
            displayCurrentTime();
            // Skipped while the duration is still 0. For example, 30000 × 100 / 120000 gives 25.
            // The int product has the same 5.9-hour limit as seeking.
            if (mPlayer.getDurationMillis() > 0) {
                mSeekBar.setProgress(mPlayer.getCurrentTimeMillis() * 100 / mPlayer.getDurationMillis());
            }
            mHandler.postDelayed(this, 100);
        }
    };

    @Override
    protected void onDestroy() {
        // Removes pending posts so the loop no longer touches the player or views once the
        // activity is destroyed.
        mHandler.removeCallbacks(runnable);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back first leaves full screen; only a second press closes the activity.
        if(fullScreen) {
            mPlayer.setFullscreen(false);
        }
        else {
            super.onBackPressed();
        }
    }

}
