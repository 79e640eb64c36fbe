/*
 * Plays one YouTube video, whose ID comes from the video_url extra, and sends the user to
 * CreateForm either near the end of playback or when they tap one of two views. The player
 * listener stores the duration the player reports in duration1 and compares each playback second
 * against it. The formOpened flag, shared with that listener, limits the automatic launch to one
 * per activity instance.
 */
package belroria.com.skillingyou.noidaauthority;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.skyfishjy.library.RippleBackground;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.chatbot.ChatMessageAdapter;

public class YoutubeCustomPlayer extends AppCompatActivity implements View.OnClickListener {

    float duration1;
    String video_url;
    SharedPreferences sharedPreferences;
    TextToSpeech text_to_speech;
    private ChatMessageAdapter mAdapter;
    private EditText mEditTextMessage;
    private FloatingActionButton mButtonSend;
    private LinearLayout image;
    private ListView mListView;
    TextView generate_certificate;
    ImageView noida_slider;
    RippleBackground ripple;
    private boolean formOpened;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_custom_player);
        YouTubePlayerView youTubePlayerView = (YouTubePlayerView) findViewById(R.id.youtube_player_view);
        // Registering the player view as a lifecycle observer ties its playback to this activity's
        // lifecycle.
        getLifecycle().addObserver(youTubePlayerView);
        video_url = getIntent().getStringExtra("video_url");

        youTubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(YouTubePlayer youTubePlayer) {
                String videoId = video_url;
                // Cueing loads the video at 0 seconds without starting playback, so the user has
                // to press play.
                youTubePlayer.cueVideo(videoId, 0f);
            }


            // Opens the form once, within the last five seconds of the video
            @Override
            public void onCurrentSecond(YouTubePlayer youTubePlayer, float second) {
                // duration1 stays at 0 until onVideoDuration runs, so the check cannot fire before
                // the video's length is known; for a 120-second video, the form opens at the first
                // reported second above 115.
                if (duration1 > 0 && !formOpened && duration1 - 5 < second) {
                    formOpened = true;
                    Intent intent = new Intent(YoutubeCustomPlayer.this, CreateForm.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onVideoDuration(YouTubePlayer youTubePlayer, float duration) {

                // Kept in a field so that onCurrentSecond, a separate callback, can read it.
                duration1 = duration;
            }
        });
        generate_certificate = (TextView) findViewById(R.id.generate_certificate);
        noida_slider = (ImageView) findViewById(R.id.noida_slider);


        generate_certificate.setOnClickListener(this);
        noida_slider.setOnClickListener(this);



    }


    public void preventClicks(View view) {

    }
    public void preventClicks1(View view) {

    }

    @Override
    public void onClick(View view) {

        // Both views open the same form, whatever the video position and whether or not formOpened
        // is set.
        switch (view.getId()) {
            case R.id.generate_certificate:

                Intent intentCreateForm = new Intent(YoutubeCustomPlayer.this, CreateForm.class);
                startActivity(intentCreateForm);


                break;

            case R.id.noida_slider:

                Intent intentCreateForms = new Intent(YoutubeCustomPlayer.this, CreateForm.class);
                startActivity(intentCreateForms);


                break;

        }
    }

}
