/*
 * Drives a custom control overlay laid over an embedded YouTube player. The constructor stores the
 * player and the overlay, registers a YouTubePlayerTracker, and wires every button in initViews.
 * The button handlers read the tracker's current second and state to choose a seek target or
 * decide whether to pause. As a player listener, the class updates the time labels and the panel
 * background. As a fullscreen listener, it resizes the overlay. The constructor adds only the
 * tracker and the seek bar to the player, not this object itself.
 */
package belroria.com.skillingyou.exoplayer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.facebook.FacebookSdk;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.YouTubePlayerTracker;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.utils.TimeUtilities;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.views.YouTubePlayerSeekBar;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.views.YouTubePlayerSeekBarListener;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.utils.PrefsHelper;

public class CustomPlayerUiController extends AbstractYouTubePlayerListener implements YouTubePlayerFullScreenListener
{

    boolean gone=false;
    /**
     * Used to resolve drawables for the button icons and the transparent colour for the panel.
     */
    private Context context;
    private final View playerUi;
    /**
     * Mirrors the player's state and position from its events. The rewind, forward, play and pause
     * handlers read it, because the player itself is not asked for these values.
     */
    private final YouTubePlayerTracker playerTracker;
    private YouTubePlayer youTubePlayer;
    private YouTubePlayerView youTubePlayerView;

    private View panel;
    private View progressbar;
    private TextView videoCurrentTimeTextView;
    private TextView videoDurationTextView;
    /**
     * 0 means sound is on and 1 means muted, flipped by the volume button. It starts at 0, so the
     * first tap mutes.
     */
    private int volume=0;
    private PlayerConstants.PlaybackQuality playbackQuality;
    private  boolean fullscreen=false;
    int time=5000;
    PrefsHelper prefsHelper;
    /**
     * The fields are assigned before initViews runs, because the click handlers it installs use
     * youTubePlayer and context through these fields.
     */
    public CustomPlayerUiController(Context context, View customPlayerUi, YouTubePlayer youTubePlayer, YouTubePlayerView youTubePlayerView) {
        this.playerUi = customPlayerUi;
        this.context = context;
        this.youTubePlayer = youTubePlayer;
        this.youTubePlayerView = youTubePlayerView;
        prefsHelper=new PrefsHelper(context);
        playerTracker = new YouTubePlayerTracker();
        youTubePlayer.addListener(playerTracker);
        initViews(customPlayerUi);

    }

    /**
     * Looks up every control inside the given overlay view. Each id must exist in that layout, or
     * the matching setOnClickListener call throws a NullPointerException.
     */
    private void initViews(View playerUi) {
        panel = playerUi.findViewById(R.id.panel);
        videoCurrentTimeTextView = playerUi.findViewById(R.id.exo_position);
        videoDurationTextView = playerUi.findViewById(R.id.exo_duration);
        LinearLayout rvcontainer=playerUi.findViewById(R.id.play_linear);

        ImageView pause_btn = playerUi.findViewById(R.id.exo_pause);
        ImageView play_btn=playerUi.findViewById(R.id.exo_play);
        ImageView rew_btn=playerUi.findViewById(R.id.exo_rew);
        ImageView ffwd_btn=playerUi.findViewById(R.id.exo_ffwd);
        ImageView volumebtn=playerUi.findViewById(R.id.volumebtn);

        YouTubePlayerSeekBar seekbar=playerUi.findViewById(R.id.youtube_player_seekbar);
        // The seek bar starts hidden and becomes visible only when a play or pause tap resumes
        // playback.
        seekbar.setVisibility(View.INVISIBLE);
        // Registered as a player listener so that it follows position and duration on its own.
        youTubePlayer.addListener(seekbar);

        AnimationUtils.loadAnimation(FacebookSdk.getApplicationContext(),R.anim.alpha_invisible);
        rew_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Seeks ten seconds back from the tracked position, for example from 25.0 to 15.0.
                // No bound is applied here, so near the start the value passed can be negative.
                youTubePlayer.seekTo(playerTracker.getCurrentSecond()-10);
            }
        });

        seekbar.setYoutubePlayerSeekBarListener(new YouTubePlayerSeekBarListener() {
            @Override
            public void seekTo(float v) {
                // Forwards the position, in seconds, that the user dragged to on the seek bar.
                youTubePlayer.seekTo(v);
            }
        });

        volumebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggle: with volume 0 a tap mutes and stores 1, and the next tap unmutes and
                // stores 0.
                if (volume == 0) {
                    volume = 1;
                    youTubePlayer.mute();
                }
                else {
                    volume = 0;
                    youTubePlayer.unMute();
                }
            }

        });

        ffwd_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Seeks ten seconds ahead, for example from 25.0 to 35.0. No check against the
                // video duration is made here.
                youTubePlayer.seekTo(playerTracker.getCurrentSecond()+10);
            }
        });
       // Only the PLAYING state counts as playing. Paused, buffering, ended or any other state
       // falls through to the branch that calls play().
       pause_btn.setOnClickListener(v -> {
           if (playerTracker.getState() == PlayerConstants.PlayerState.PLAYING){
               youTubePlayer.pause();
               seekbar.setVisibility(View.INVISIBLE);
               // While paused, the forward, play and rewind icons are restored. While playing they
               // are cleared, so only the seek bar shows on the overlay.
               ffwd_btn.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_ffwd));
               play_btn.setImageDrawable(context.getResources().getDrawable(R.drawable.play_circle_outline_24px));
               rew_btn.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_rew));
           } else {
               seekbar.setVisibility(View.VISIBLE);
               ffwd_btn.setImageDrawable(null);
               play_btn.setImageDrawable(null);
               rew_btn.setImageDrawable(null);
               youTubePlayer.play();
           }
       });
        // Same toggle as the pause button. The only difference is that play() is called before the
        // icons are cleared, which gives the same end result.
        play_btn.setOnClickListener(v -> {
            if (playerTracker.getState() == PlayerConstants.PlayerState.PLAYING){
                youTubePlayer.pause();
                seekbar.setVisibility(View.INVISIBLE);
                ffwd_btn.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_ffwd));
                play_btn.setImageDrawable(context.getResources().getDrawable(R.drawable.play_circle_outline_24px));
                rew_btn.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_rew));
            } else {
                youTubePlayer.play();
                ffwd_btn.setImageDrawable(null);
                play_btn.setImageDrawable(null);
                rew_btn.setImageDrawable(null);
                seekbar.setVisibility(View.VISIBLE);
            }
        });


    }





    /**
     * Overridden with an empty body, so the ready event is received and ignored.
     */
    @Override
    public void onReady(YouTubePlayer youTubePlayer) {

    }

    @Override
    public void onStateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlayerState state) {
        // Playing, paused, cued and buffering all make the panel transparent. Any other state
        // leaves the background as it was.
        if (state == PlayerConstants.PlayerState.PLAYING || state == PlayerConstants.PlayerState.PAUSED || state == PlayerConstants.PlayerState.VIDEO_CUED) {
            panel.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
        }
        if (state == PlayerConstants.PlayerState.BUFFERING) {
            panel.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
        }
    }

    @Override
    public void onCurrentSecond(YouTubePlayer youTubePlayer, float second) {
        // Runs on each position tick from the player and rewrites the current-time label with the
        // formatted seconds.
        videoCurrentTimeTextView.setText("" + TimeUtilities.formatTime(second));
    }

    @Override
    public void onVideoDuration(YouTubePlayer youTubePlayer, float duration) {
        // Runs when the player reports the video length and sets the duration label once per
        // report.
        videoDurationTextView.setText("" + TimeUtilities.formatTime(duration));
    }

    @Override
    public void onYouTubePlayerEnterFullScreen() {
        // The overlay must already have layout params from a parent, or this throws a
        // NullPointerException. In fullscreen it fills its parent in both directions.
        ViewGroup.LayoutParams viewParams = playerUi.getLayoutParams();
        viewParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        viewParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

        playerUi.setLayoutParams(viewParams);
    }

    @Override
    public void onYouTubePlayerExitFullScreen() {
        // On leaving fullscreen the width still matches the parent, but the height shrinks back to
        // wrap its content.
        ViewGroup.LayoutParams viewParams = playerUi.getLayoutParams();
        viewParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        viewParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

        playerUi.setLayoutParams(viewParams);
    }

}
