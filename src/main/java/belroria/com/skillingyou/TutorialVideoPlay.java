/*
 * Plays one YouTube video inside the activity. The player view is registered as a lifecycle
 * observer and given a listener. When the player reports ready, the listener loads the id from the
 * "code" extra.
 */
package belroria.com.skillingyou;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/**
 * Plays one tutorial video of the home screen's video strip: the extra "code" is its YouTube id.
 */
public class TutorialVideoPlay extends AppCompatActivity {
    String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial_video_play);
        code = getIntent().getStringExtra("code");
        YouTubePlayerView youTubePlayerView = findViewById(R.id.youtube_player_view);
        // As a lifecycle observer, the view follows the activity's lifecycle, so playback does not
        // outlive the screen.
        getLifecycle().addObserver(youTubePlayerView);
        youTubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(YouTubePlayer youTubePlayer) {
                // Without the extra, the player stays empty instead of being asked to load a null
                // id.
                if (code != null) {
                    // The second argument is the start time in seconds, so the video plays from
                    // the beginning.
                    youTubePlayer.loadVideo(code, 0f);
                }
            }
        });
    }
}
