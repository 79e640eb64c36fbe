/*
 * Shows a screen with fixed HTML text in two WebViews and an embedded YouTube player that cues one
 * video under a custom control overlay. onCreate loads the text and then calls extractYoutubeUrl,
 * which ties the player view to the activity lifecycle and initializes it by hand with IFrame
 * options. Player callbacks store the video length in duration1 and close the activity near the
 * end of playback. The back button leaves full screen first when the player is in it.
 */
package belroria.com.skillingyou;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import belroria.com.skillingyou.exoplayer.CustomPlayerUiController;
import belroria.com.skillingyou.utils.PrefsHelper;

public class AboutBelroria extends AppCompatActivity implements View.OnClickListener {
    LinearLayout llback;
    private View mPlayButtonLayout;
    private TextView mPlayTimeTextView;
    PrefsHelper prefsHelper;
    private SeekBar mSeekBar;
    private boolean fullScreen;
    YouTubePlayerView youTubePlayerView;

    public String API_KEY = "";
    /**
     * Passed to cueVideo in onReady, so changing it changes the video the player loads.
     */
    public String VIDEO_ID = "aFlW26mxThY";

    /**
     * Written by onVideoDuration and read by onCurrentSecond. Both are player callbacks, and 0
     * means the length is not known yet.
     */
    private float duration1 = 0;
    private Handler mHandler = null;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_belroria);

        prefsHelper = new PrefsHelper(this);
        llback = findViewById(R.id.llback);

        WebView textContent = findViewById(R.id.textContent);
        WebView about = findViewById(R.id.about);

        // The back row only finishes the activity. Nothing else is saved or released here, because
        // the lifecycle observer handles the player.
        llback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String text;

        text = "<html><body><p align=\"justify\">";
        text += "ABOUT US\n";
        text += "</p></body></html>";
        about.loadData(text, "text/html", "utf-8");

        text = "<html><body><p align=\"justify\">";
        text += "Skilling You is a multi – product platform for Skill – Development programs. We strive to educate the youth with our prime focus on the rural India, equipping learners through our cost – effective, technology – driven,";
        text += "research-based and comprehensive ‘Employability Skills Programs’.\n\n";
        text += "In this dynamic environment and competitive markets, this humble initiative is a first step towards our commitment of empowering the youth with Employability Skills, by creating a stimulating and interactive learning environment, ";
        text += "encouraging participation and individual creativity.\n\n";
        text += "With an aspiration of changing the Employment landscape in India, we at ‘Skilling You’ take a pledge to drive a culture of continuous learning, knowledge sharing and process improvement.\n\n";
        text += "In the recent years, competition has increased, and job opportunities have reduced. In this competitive world, it isn’t enough to have a degree; one must have something extra, something unique to give them an edge over others.\n\n";
        text += "This is where ‘Skilling You’ steps in. As per the ASSOCHAM report published in April-16 only 7% graduates in India are employable. It’s unfortunate to see that and Skilling. You are a humble attempt to fill that gap by empowering youth with the required Skills.</p></body></html>";
        // Unlike the first block, this text holds curly quotes and long dashes, and the charset in
        // the MIME type tells the WebView how to read those bytes.
        textContent.loadData(text, "text/html; charset=utf-8", "utf-8");

        // Created on the main thread, so anything posted to it runs on the main looper.
        mHandler = new Handler();
        extractYoutubeUrl();


    }


    private void extractYoutubeUrl() {
        Log.d("extractYoutubeUrl", "yes");

        youTubePlayerView = findViewById(R.id.youtube_player_view);
        // As a lifecycle observer, the player view receives the activity's lifecycle events, so it
        // can release the player when the activity is destroyed.
        getLifecycle().addObserver(youTubePlayerView);

        // This must be switched off before the manual initialize call below, which is the only way
        // to pass the custom IFrame options.
        youTubePlayerView.setEnableAutomaticInitialization(false);



        // controls 1 keeps the YouTube controls, rel 0 limits related videos, and ivLoadPolicy 3
        // hides video annotations.
        IFramePlayerOptions iFramePlayerOptions = new IFramePlayerOptions.Builder()
                .controls(1)
                .rel(0)
                .ivLoadPolicy(3)
                .ccLoadPolicy(3)
                .build();

        View customPlayerUi = youTubePlayerView.inflateCustomPlayerUi(R.layout.custom_controller_player);


        // The overlay stays hidden until onReady, so its controls cannot be touched before a
        // YouTubePlayer exists to drive.
        customPlayerUi.setVisibility(View.GONE);

        // The boolean argument asks the view to handle network events, so the player can recover
        // when connectivity returns.
        youTubePlayerView.initialize(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(@NonNull YouTubePlayer youTubePlayer) {
                customPlayerUi.setVisibility(View.VISIBLE);

                View playerUi = customPlayerUi;
                YouTubePlayerView youTubePlayerView1 = youTubePlayerView;
                // The controller receives this player's events and gets both the overlay and the
                // player view to act on.
                youTubePlayer.addListener(new CustomPlayerUiController(AboutBelroria.this, playerUi, youTubePlayer, youTubePlayerView1));

                // cueVideo loads the video at 0 s but does not start it playing.
                youTubePlayer.cueVideo(VIDEO_ID, 0);
            }

            @Override
            public void onCurrentSecond(@NonNull YouTubePlayer youTubePlayer, float second) {
                // Close the screen shortly before the video ends
                float f = duration1-7;
                // With a 120 s video, f is 113, so the first tick past 113 s finishes the
                // activity. Ticks that arrive before onVideoDuration has run are ignored, since
                // duration1 is still 0 then.
                if (duration1 > 0 && f < second){
                    finish();
                }
            }

            @Override
            public void onVideoDuration(@NonNull YouTubePlayer youTubePlayer, float duration) {
                duration1 = duration;
            }
        }, true, iFramePlayerOptions);


        // These calls come after initialize. They turn off long presses on the player view and
        // mark it disabled.
        youTubePlayerView.setLongClickable(false);
        youTubePlayerView.cancelLongPress();
        youTubePlayerView.setOnLongClickListener(null);
        youTubePlayerView.setEnabled(false);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    int count = 0;

    public void preventClicks(View view) {
    }

    public void preventClicks1(View view) {
    }

    public void preventClicks2(View view) {
    }

    @Override
    public void onBackPressed() {
        // In full screen, the first back press only exits full screen. A second press reaches the
        // default handling and closes the activity.
        if (youTubePlayerView.isFullScreen())
            youTubePlayerView.exitFullScreen();
        else
            super.onBackPressed();
    }


}
