/*
 * Plays one YouTube video in a chromeless player that is run by the activity's own play, pause,
 * full-screen and seek controls, and adds wishlist, share and coupon-referral actions around it.
 * onCreate reads the API key from preferences, starts player initialization and reads the video
 * code, name and LMS flag from the launching intent. onInitializationSuccess later stores the
 * player, cues that video and attaches the listeners. Playback events start and stop a 100 ms
 * Handler loop that refreshes the remaining-time label and seek bar through displayCurrentTime,
 * which also closes the screen near the end of non-LMS videos. When an LMS video ends, the test
 * instruction screen opens instead.
 */
package belroria.com.skillingyou.youtube;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayer.PlaybackEventListener;
import com.google.android.youtube.player.YouTubePlayer.PlayerStateChangeListener;
import com.google.android.youtube.player.YouTubePlayer.Provider;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.database.AppDatabase;
import belroria.com.skillingyou.database.Wishlist;
import belroria.com.skillingyou.lms.LmsTestInstruction;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * A sample activity that customizes the native player control layout.
 */
public class CustomPlayerControlActivity extends YouTubeBaseActivity
        implements YouTubePlayer.OnInitializedListener, View.OnClickListener {

    /**
     * Replaced in onCreate by the key stored in preferences under Sharedata.api_key, before the
     * player view is initialized with it.
     */
    public String API_KEY = "";
    /**
     * Default video, kept only when the activity starts without intent extras, as it does when
     * MainActivity launches it.
     */
    public String VIDEO_ID = "AMOW5bqyCkA";
    private static final String TAG = CustomPlayerControlActivity.class.getSimpleName();

    /**
     * Mirrors the player's full-screen state through its OnFullscreenListener, so onBackPressed
     * can leave full screen instead of closing the activity.
     */
    private boolean fullScreen;
    private View mPlayButtonLayout;
    /**
     * Null until onInitializationSuccess runs; the click handlers and displayCurrentTime check for
     * that.
     */
    private YouTubePlayer mPlayer;
    private TextView mPlayTimeTextView;

    private SeekBar mSeekBar;

    /**
     * Shared by the playback listeners and the runnable to schedule progress refreshes; onDestroy
     * cancels its pending posts.
     */
    private Handler mHandler = null;

    FloatingActionButton heart_blank, heart_fill;
    private TextView about_module, objective;
    int count = 0;
    private TextView learning_outcome;
    private LinearLayout mShare;

    LinearLayout bottom_linear;
    TextView coupon_code_detail;
    /**
     * lms is compared case-insensitively with "lms" to decide whether the video's end opens a test
     * or the screen closes just before the end.
     */
    String lms, video_name;
    PrefsHelper prefsHelper;
    ImageView share_image;
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_custom_player);

        sharedPreferences = getSharedPreferences("skillingyou", MODE_PRIVATE);

        prefsHelper = new PrefsHelper(CustomPlayerControlActivity.this);
        API_KEY = (String) prefsHelper.getPref(Sharedata.api_key);
        YouTubePlayerView youTubePlayerView =
                (YouTubePlayerView) findViewById(R.id.youtube_player_view1);
        // The video is only cued in onInitializationSuccess, which reads VIDEO_ID at that point,
        // so the extras read below decide which video is cued.
        youTubePlayerView.initialize(API_KEY, this);

        about_module = findViewById(R.id.about_module);
        objective = findViewById(R.id.objective);
        heart_fill = findViewById(R.id.heart_fill);
        heart_blank = findViewById(R.id.heart_blank);
        learning_outcome = findViewById(R.id.learning_outcome);
        mShare = findViewById(R.id.share_layout);
        if (getIntent() != null && getIntent().getExtras() != null) {
            // If extras exist but have no "code" entry, VIDEO_ID becomes null, because
            // Bundle.getString returns null for a missing key.
            VIDEO_ID = getIntent().getExtras().getString("code");
            lms = getIntent().getExtras().getString("lms");
            video_name = getIntent().getExtras().getString("name");
            about_module.setText(getIntent().getExtras().getString("about"));
        }

        // Adds the video to the wishlist as a Wishlist row with the stored mobile number (empty
        // string when none is saved), this video's id, the about text and the name, and shows the
        // filled heart.
        heart_blank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                heart_blank.setVisibility(View.GONE);
                heart_fill.setVisibility(View.VISIBLE);
               Wishlist wishlist = new Wishlist();
               wishlist.setMobile(sharedPreferences.getString("mobile_number_key",""));
               wishlist.setVideoid(VIDEO_ID);
               wishlist.setVideodesc(about_module.getText().toString());
               wishlist.setVideoname(video_name);
                AppDatabase.getAppDatabase(getApplicationContext())
                        .userDao().insertwishlistAll(wishlist);
            }
        });

        // Removes this video from the wishlist by its id and shows the blank heart again.
        heart_fill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                heart_fill.setVisibility(View.GONE);
                heart_blank.setVisibility(View.VISIBLE);
                AppDatabase.getAppDatabase(getApplicationContext())
                        .userDao().deletewishlist(VIDEO_ID);
            }
        });

        // Shares a plain-text message with the YouTube watch link for the current VIDEO_ID through
        // the system send intent.
        mShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_TEXT,"Hi, \n" +
                        "I have found this amazing video, " +
                        "and I am sure that you will also like it.\n" +
                        "Video link:-https://www.youtube.com/watch?v=" + VIDEO_ID +
                        "\nClick here for such more amazing learning videos.\n\n" +
                        "App Link :-https://play.google.com/store/apps/details?id=belroria.com.skillingyou");
                share.setType("text/plain");
                startActivity(share);
            }
        });

        mPlayButtonLayout = findViewById(R.id.video_control);

        findViewById(R.id.play_video).setOnClickListener(this);
        findViewById(R.id.pause_video).setOnClickListener(this);

        prefsHelper = new PrefsHelper(CustomPlayerControlActivity.this);
        findViewById(R.id.full_screen).setOnClickListener(this);

        // Starts in the paused state: only the play button shows until a click or onLoaded swaps
        // the two.
        findViewById(R.id.play_video).setVisibility(View.VISIBLE);
        findViewById(R.id.pause_video).setVisibility(View.GONE);
        mPlayTimeTextView = (TextView) findViewById(R.id.play_time);
        mSeekBar = (SeekBar) findViewById(R.id.video_seekbar);
        mSeekBar.setOnSeekBarChangeListener(mVideoSeekBarChangeListener);


        bottom_linear = findViewById(R.id.bottom_linear);

        // The coupon banner is shown only when a coupon code is stored in preferences.
        if(prefsHelper.getPref("COUPON_CODE_NEW") != null){

            bottom_linear.setVisibility(View.VISIBLE);
        }else {
            bottom_linear.setVisibility(View.GONE);
        }

        coupon_code_detail = findViewById(R.id.coupon_code_detail);
        share_image = findViewById(R.id.share_image);

        // A discount of exactly "100" uses a message that also names the COUPON_COURSE value. Any
        // other value uses a message without a course name. With no discount stored, the detail
        // text is left as the layout sets it.
        if(prefsHelper.getPref("COUPON_DISCOUNT") != null){
            if(prefsHelper.getPref("COUPON_DISCOUNT").toString().equalsIgnoreCase("100")){
                coupon_code_detail.setText("कूपन कोड : "+ prefsHelper.getPref("COUPON_CODE_NEW")+ ", "+ prefsHelper.getPref("COUPON_DISCOUNT")+ "% का डिस्काउंट "+
                        prefsHelper.getPref("COUPON_COURSE") +" कोर्स पर अभी अपने दोस्तो के साथ शेयर करें!");
            }else {
                coupon_code_detail.setText("कूपन कोड : "+ prefsHelper.getPref("COUPON_CODE_NEW")+ ", "+ prefsHelper.getPref("COUPON_DISCOUNT")+ "% का डिस्काउंट सभी कोर्स पर अभी अपने दोस्तो के साथ शेयर करें!");
            }

        }

        // Passes the stored course, discount and coupon code to shareShortDynamicLink, which
        // builds the referral message once a short link exists.
        share_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareShortDynamicLink((String) prefsHelper.getPref("COUPON_COURSE"),
                        (String) prefsHelper.getPref("COUPON_DISCOUNT"),
                        (String) prefsHelper.getPref("COUPON_CODE_NEW"));
            }
        });


        mHandler = new Handler();
    }

    @Override
    public void onInitializationFailure(Provider provider, YouTubeInitializationResult errorReason) {
        // Only a toast is shown; mPlayer stays null, so the custom controls cannot start playback.
        Toast.makeText(this, "Failed to initialize.", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onInitializationSuccess(Provider provider, final YouTubePlayer player,
                                        boolean wasRestored) {
        if (null == player) return;
        mPlayer = player;
        player.setOnFullscreenListener(new YouTubePlayer.OnFullscreenListener() {
            public void onFullscreen(boolean fullscreen) {
                CustomPlayerControlActivity.this.fullScreen = fullscreen;
            }
        });
        // Sets the remaining-time label once; the 100 ms refresh loop starts only in onPlaying.
        displayCurrentTime();

        // Prepare the video without starting playback
        if (!wasRestored) {
            // A restored player already has its video, so cueing again is skipped.
            player.cueVideo(VIDEO_ID);
        }
        // CHROMELESS hides the player's built-in controls, so the custom play, pause and seek
        // views are made visible next.
        player.setPlayerStyle(YouTubePlayer.PlayerStyle.CHROMELESS);
        mPlayButtonLayout.setVisibility(View.VISIBLE);
        // onLoaded in this listener calls play(), so the cued video starts by itself once it has
        // loaded.
        player.setPlayerStateChangeListener(mPlayerStateChangeListener);
        player.setPlaybackEventListener(mPlaybackEventListener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.play_video:
                // The icons swap below even when mPlayer is still null.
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


            case  R.id.full_screen:
                // Full screen is entered only while the video plays; the fullscreen listener then
                // sets fullScreen.
                if (mPlayer != null && mPlayer.isPlaying()) {
                    mPlayer.setFullscreen(true);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Drives the progress loop: onPlaying and onSeekTo schedule runnable after 100 ms, and
     * onPaused and onStopped cancel it.
     */
    PlaybackEventListener mPlaybackEventListener = new PlaybackEventListener() {

        @Override
        public void onPlaying() {
            // Called when playback starts, either due to user action or call to play().
            mHandler.postDelayed(runnable, 100);
            displayCurrentTime();

        }

        // removeCallbacks drops every pending post of runnable, including extra ones queued by
        // onSeekTo, so one call stops the loop.
        @Override
        public void onPaused() {
            // Called when playback is paused, either due to user action or call to pause().
            mHandler.removeCallbacks(runnable);
        }

        @Override
        public void onStopped() {
            // Called when playback stops for a reason other than being paused.
            mHandler.removeCallbacks(runnable);
        }

        @Override
        public void onBuffering(boolean b) {
            // Called when buffering starts or ends.
        }

        @Override
        public void onSeekTo(int i) {
            // Called when a jump in playback position occurs, either
            // due to user scrubbing or call to seekRelativeMillis() or seekToMillis()
            mHandler.postDelayed(runnable, 100);

        }
    };

    /**
     * Formats milliseconds as h:mm:ss, or as --:mm:ss under an hour: 3725000 gives 3725 s, 62 min
     * and 1 h, so "1:02:05", while 65000 gives "--:01:05".
     */
    private String formatTime(int millis) {
        int seconds = millis / 1000;
        int minutes = seconds / 60;
        int hours = minutes / 60;

        return (hours == 0 ? "--:" : hours + ":") + String.format("%02d:%02d",
                minutes % 60, seconds % 60);
    }

    YouTubePlayer.PlayerStateChangeListener mPlayerStateChangeListener = new PlayerStateChangeListener() {


        @Override
        public void onLoading() {


        }

        @Override
        public void onLoaded(String s) {
            // Starts the cued video automatically and shows the pause button.
            if (mPlayer != null) {
                if (!mPlayer.isPlaying()) {
                    mPlayer.play();
                }

            }
            findViewById(R.id.play_video).setVisibility(View.GONE);
            findViewById(R.id.pause_video).setVisibility(View.VISIBLE);

        }

        @Override
        public void onAdStarted() {

        }

        @Override
        public void onVideoStarted() {
            displayCurrentTime();
        }

        @Override
        public void onVideoEnded() {

            // Only LMS videos do anything on end: the test instruction screen opens, the video
            // name is saved under course_txt, and finish removes the player from the back stack.
            if("lms".equalsIgnoreCase(lms)){
                 startActivity(new Intent(CustomPlayerControlActivity.this,LmsTestInstruction.class));
                sharedPreferences.edit().putString("course_txt",video_name).apply();
                finish();
            }

        }

        @Override
        public void onError(YouTubePlayer.ErrorReason errorReason) {

        }

    };

    private void displayCurrentTime() {
        if (null == mPlayer)
            return;

        // Shows the time remaining, not the time elapsed: a duration of 120000 at position 30000
        // leaves 90000 ms, shown as "--:01:30".
        String formattedTime = formatTime(mPlayer.getDurationMillis() - mPlayer.getCurrentTimeMillis());
        // Close the player shortly before the video ends, unless an LMS test follows it
        if(!"lms".equalsIgnoreCase(lms)
                && (mPlayer.getDurationMillis() - mPlayer.getCurrentTimeMillis() > 500)
                && (mPlayer.getDurationMillis() - mPlayer.getCurrentTimeMillis() < 3000 )){
            // Example: a duration of 120000 at position 118000 leaves 2000 ms, which is inside the
            // open 500 to 3000 window, so a non-LMS video closes the screen. At exactly 500 or
            // 3000 ms left it does not close.
            finish();
        }


        mPlayTimeTextView.setText(formattedTime);
    }

    /**
     * Runs every 100 ms while the video plays and reschedules itself at the end until
     * removeCallbacks cancels it.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            displayCurrentTime();

            int duration = mPlayer.getDurationMillis();
            // A zero or negative duration skips the seek bar update and avoids dividing by zero.
            // Otherwise progress is a percentage: 30000 of 120000 ms gives 25.
            if (duration > 0) {
                int progress = 100 * mPlayer.getCurrentTimeMillis() / duration;
                mSeekBar.setProgress(progress);
            }
            // Update progress every 100 ms
            mHandler.postDelayed(this, 100);
        }
    };


    SeekBar.OnSeekBarChangeListener mVideoSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only user drags seek; the runnable's setProgress calls arrive with fromUser false,
            // so they do not feed back into a seek. Progress is treated as a percentage: 25 of a
            // 120000 ms video seeks to 30000 ms.
            if (fromUser) {
                long seekToTime = mPlayer.getDurationMillis() * progress / 100;
                mPlayer.seekToMillis((int) seekToTime);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            //NOOP
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            //NOOP
        }
    };

    @Override
    protected void onDestroy() {
        // Stops the refresh loop so runnable no longer fires after the activity is destroyed.
        mHandler.removeCallbacks(runnable);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // In full screen, Back only leaves full screen; a later press closes the activity.
        if (fullScreen) {
            mPlayer.setFullscreen(false);
        } else {
            super.onBackPressed();
        }
    }


    /**
     * Builds the long Firebase Dynamic Link. Its target link ends with the stored mobile number
     * (empty when none is saved), and it carries the package name, title, description and image as
     * the apn, st, sd and si parameters.
     */
    private String buildDynamicLink() {
        return "https://links.learnhub.example/?link=http://learnhub.example/invite/" + sharedPreferences.getString("mobile_number_key","") + "&"
                + "apn=" + "belroria.com.skillingyou" + "&"
                + "st=" + "LearnHub" + "&"
                + "sd=" + "Get+started+with+LearnHub." + "&"
                + "si=https://learnhub.example/";

    }


    /**
     * Asks Firebase to shorten the long link asynchronously; the completion listener is bound to
     * this activity, so it is dropped if the activity stops first. On success the share text
     * depends on the discount: "0" sends an enrollment message that names the course, while "100"
     * and other values send the coupon message with the code, and the "100" version names the
     * course a second time. A failure only shows a toast.
     */
    public void shareShortDynamicLink(String course_name, String discount, String coupon_code) {
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(Uri.parse(buildDynamicLink()))
                .buildShortDynamicLink()
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        // An unsuccessful task shares nothing here; the failure listener shows the
                        // toast.
                        if (task.isSuccessful()) {
                            // Short link created

                            Uri shortLink = task.getResult().getShortLink();
                            Uri flowchartLink = task.getResult().getPreviewLink();

                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            // FLAG_ACTIVITY_NEW_DOCUMENT lets the share flow open as its own task
                            // in recents.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            intent.putExtra(Intent.EXTRA_SUBJECT, "LearnHub");

                            if(discount.equalsIgnoreCase("0")){
                                intent.putExtra(Intent.EXTRA_TEXT, "Hi,\n" +
                                        "I have just enrolled in "+ course_name + " at LearnHub and loving it. Now, you can also get your career counselling report worth Rs 2000 for free.\n"+shortLink);
                                startActivity(Intent.createChooser(intent, "Share link!"));

                            }else if(discount.equalsIgnoreCase("100")){
                                intent.putExtra(Intent.EXTRA_TEXT, "हेल्लो,\n" +
                                        "मैंने LearnHub से "+ course_name + " कोर्स खरीदने पर मुझे, मेरे किसी एक खास दोस्त के लिए "+ discount+ "% भारी का डिस्काउंट कूपन मिल रहा है \n" +
                                        "ये कूपन कोड "+ coupon_code +" लगाओ और अपने मनपसन्द "+ course_name+ " से सीखना शुरू करो.   \n"+ shortLink);
                                startActivity(Intent.createChooser(intent, "Share link!"));
                            }else {

                                intent.putExtra(Intent.EXTRA_TEXT, "हेल्लो,\n" +
                                        "मैंने LearnHub से "+ course_name + " कोर्स खरीदने पर मुझे, मेरे किसी एक खास दोस्त के लिए "+ discount+ "% भारी का डिस्काउंट कूपन मिल रहा है \n" +
                                        "ये कूपन कोड "+ coupon_code +" लगाओ और अपने मनपसन्द कोर्स से सीखना शुरू करो.   \n"+ shortLink);
                                startActivity(Intent.createChooser(intent, "Share link!"));
                            }


                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Toast.makeText(CustomPlayerControlActivity.this, "Could not create the link. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });




    }


}
