/*
 * Shows one YouTube video, whose id comes from the "video_url" extra, and cues it once the player
 * reports that it is ready.
 */
package belroria.com.skillingyou.chart;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import belroria.com.skillingyou.R;

/**
 * Noida Authority page from the home drawer: cues the video named by the "video_url" extra (a
 * YouTube id) in the Noida player layout.
 */
public class ListViewMultiChartActivity extends AppCompatActivity {
    String video_url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_custom_player);
        video_url = getIntent().getStringExtra("video_url");
        YouTubePlayerView youTubePlayerView = findViewById(R.id.youtube_player_view);
        // As a lifecycle observer, the player view follows the activity's lifecycle and releases
        // the player with it, so no onDestroy code is needed.
        getLifecycle().addObserver(youTubePlayerView);
        youTubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(YouTubePlayer youTubePlayer) {
                // Without the extra, the player loads but no video is cued.
                if (video_url != null) {
                    // cueVideo loads the video at 0 seconds without starting playback.
                    youTubePlayer.cueVideo(video_url, 0f);
                }
            }
        });
    }
}
