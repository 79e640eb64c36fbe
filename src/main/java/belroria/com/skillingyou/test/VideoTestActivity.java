/*
 * Cues one YouTube video and closes the screen as playback nears the end. The player view observes
 * the activity lifecycle. Its listener stores the duration when the player reports it and checks
 * each progress tick against that value. The onClick handler sends a start_chat click to the
 * chatbot screen with a "from" extra of "main".
 */
package belroria.com.skillingyou.test;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.skyfishjy.library.RippleBackground;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.chatbot.ChatBotCustomActivity;
import belroria.com.skillingyou.chatbot.ChatMessageAdapter;

public class VideoTestActivity extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout image;

    TextToSpeech text_to_speech;
    private ListView mListView;
    private FloatingActionButton mButtonSend;
    private EditText mEditTextMessage;
    private ChatMessageAdapter mAdapter;
    RippleBackground ripple;

    SharedPreferences sharedPreferences;
    String message;
    /**
     * Stays zero until onVideoDuration fires, so the close check in onCurrentSecond cannot trigger
     * before the length is known (0 is not greater than 100).
     */
    float duration1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_test);
        YouTubePlayerView youTubePlayerView = findViewById(R.id.youtube_player_view);
        // Registering the view as a lifecycle observer lets it receive the activity's lifecycle
        // events.
        getLifecycle().addObserver(youTubePlayerView);

        youTubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(YouTubePlayer youTubePlayer) {
                // cueVideo prepares the video at 0 seconds without starting playback; the user
                // starts it.
                youTubePlayer.cueVideo("9AqUUCFQE2k", 0);
            }

            @Override
            public void onCurrentSecond(YouTubePlayer youTubePlayer, float second) {

                // Closes once playback is within 100 seconds of the end of a video longer than
                // 100 seconds. For example, a 600 s video finishes the screen after 500 s.
                if (duration1 > 100 && duration1-100 < second) {

                  finish();

                }
            }

            @Override
            public void onVideoDuration(YouTubePlayer youTubePlayer, float duration) {
                // Stored for the check in onCurrentSecond, which compares each reported second
                // against it.
                duration1 = duration;
            }
        });



    }

    public void preventClicks(View view) {

    }

    public void preventClicks1(View view) {

    }
    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.start_chat:
                startActivity(new Intent( this,ChatBotCustomActivity.class).putExtra("from","main"));
                break;

        }
    }
}
