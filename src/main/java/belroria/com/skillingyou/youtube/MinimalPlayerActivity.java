/*
 * Follows the same flow as BasicPlayerActivity: a player view fills the screen and is initialized
 * with the key saved under Sharedata.api_key. Once ready, the player is switched to its minimal
 * style. The shared video is cued only on a fresh start, and a failure shows a short toast.
 */
package belroria.com.skillingyou.youtube;

import android.os.Bundle;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * A player example of the launcher menu (youtube.MainActivity): a fixed video in a
 * YouTubePlayerView with the minimal player style (time bar and play/pause only).
 */
public class MinimalPlayerActivity extends YouTubeBaseActivity {

    /**
     * Taken from YouTubePlayerFragmentActivity so these player examples show the same video.
     */
    public static final String VIDEO_ID = YouTubePlayerFragmentActivity.VIDEO_ID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        YouTubePlayerView playerView = new YouTubePlayerView(this);
        setContentView(playerView);
        playerView.initialize((String) new PrefsHelper(this).getPref(Sharedata.api_key), new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
                // Set before the restore check, so a restored player gets the minimal style too.
                player.setPlayerStyle(YouTubePlayer.PlayerStyle.MINIMAL);
                if (!wasRestored) {
                    player.cueVideo(VIDEO_ID);
                }
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult error) {
                Toast.makeText(MinimalPlayerActivity.this, "Error while initializing YouTubePlayer.", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
