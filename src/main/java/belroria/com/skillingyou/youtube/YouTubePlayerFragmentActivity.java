/*
 * Shows a YouTubePlayerFragment in the activity's content area and cues a fixed video using the
 * API key saved in preferences. onCreate reuses the fragment found by its tag, as after
 * recreation, or adds a new one, then initializes it; success cues the video unless the player was
 * restored, and failure shows a toast.
 */
package belroria.com.skillingyou.youtube;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerFragment;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class YouTubePlayerFragmentActivity extends YouTubeBaseActivity {

    /**
     * Fixed id; this screen reads no video from its intent.
     */
    public static final String VIDEO_ID = "-m3V8w_7vhk";

    PrefsHelper prefsHelper;

    public  String API_KEY="";

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and screen recordings.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);


        setContentView(R.layout.activity_youtube_player_fragment);


        prefsHelper = new PrefsHelper(YouTubePlayerFragmentActivity.this);
        API_KEY = (String)prefsHelper.getPref(Sharedata.api_key);


        FragmentManager fragmentManager = getFragmentManager();
        // The simple class name serves as the fragment tag; finding it lets a recreated activity
        // reuse the restored fragment instead of adding a second one.
        String tag = YouTubePlayerFragment.class.getSimpleName();
        YouTubePlayerFragment youTubePlayerFragment =
                (YouTubePlayerFragment) fragmentManager.findFragmentByTag(tag);

        if (youTubePlayerFragment == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            youTubePlayerFragment = YouTubePlayerFragment.newInstance();
            // Added to the window's root content container, alongside the layout set above.
            transaction.add(android.R.id.content, youTubePlayerFragment, tag);
            transaction.commit();
        }

        // Runs for both a found and a newly added fragment, so the player is set up either way.
        youTubePlayerFragment.initialize(API_KEY, new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider,
                                                YouTubePlayer youTubePlayer, boolean wasRestored) {
                // Cued only on a fresh initialization; a restored player keeps its position.
                // cueVideo loads the video without starting playback.
                if (!wasRestored) {
                    youTubePlayer.cueVideo(VIDEO_ID);
                }
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider,
                                                YouTubeInitializationResult error) {
                // Only a short toast is shown; the error result is not inspected.
                Toast.makeText(YouTubePlayerFragmentActivity.this, "Error while initializing" +
                        " YouTubePlayer.", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
