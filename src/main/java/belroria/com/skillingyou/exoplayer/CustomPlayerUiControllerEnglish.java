/*
 * Connects a custom overlay of controls to a YouTube player. Its buttons seek ten seconds back or
 * forward, toggle mute and toggle play and pause, and a seek bar also seeks. Listener callbacks
 * keep the time labels current and resize the overlay when full screen is entered or left. The
 * click handlers read the current second and state from a YouTubePlayerTracker that the
 * constructor registers on the player. When playback starts and the stored "dayNumber" pref equals
 * this controller's day, playback jumps to the stored "videoMinute" value.
 */
package belroria.com.skillingyou.exoplayer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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

public class CustomPlayerUiControllerEnglish extends AbstractYouTubePlayerListener implements YouTubePlayerFullScreenListener {
    boolean gone = false;
    int time = 5000;
    private View panel;
    private final View playerUi;
    private TextView videoCurrentTimeTextView, videoDurationTextView;
    private ProgressBar progressbar;
    private Context context;
    private YouTubePlayer youTubePlayer;
    private YouTubePlayerView youTubePlayerView;
    private PlayerConstants.PlaybackQuality playbackQuality;
    /**
     * Mute toggle state kept by this class: 0 means unmuted (or never toggled) and 1 means muted;
     * each tap on the volume button flips it.
     */
    private int volume = 0;
    private boolean fullscreen = false;
    PrefsHelper prefsHelper;
    /**
     * Fed by player events once added as a listener; the seek and play/pause handlers read its
     * current second and state instead of asking the player.
     */
    final private YouTubePlayerTracker playerTracker;
    String day;

    public CustomPlayerUiControllerEnglish(Context context, View customPlayerUi, YouTubePlayer youTubePlayer, YouTubePlayerView youTubePlayerView, String day1) {
        this.playerUi = customPlayerUi;
        this.context = context;
        this.youTubePlayer = youTubePlayer;
        this.youTubePlayerView = youTubePlayerView;
        prefsHelper = new PrefsHelper(context);
        playerTracker = new YouTubePlayerTracker();
        // Registering the tracker here, before any button can be tapped, makes getCurrentSecond
        // and getState follow playback.
        youTubePlayer.addListener(playerTracker);
        initViews(customPlayerUi);
        // day is assigned after initViews, which is fine because only the click handlers read it,
        // and they run later.
        day = day1;
    }

    private void initViews(View playerUi) {

        panel = playerUi.findViewById(R.id.panel);
        videoCurrentTimeTextView = (TextView) playerUi.findViewById(R.id.exo_position);
        videoDurationTextView = (TextView) playerUi.findViewById(R.id.exo_duration);


        LinearLayout play_linear = (LinearLayout) playerUi.findViewById(R.id.play_linear);
        final YouTubePlayerSeekBar youTubePlayerSeekBar = (YouTubePlayerSeekBar) playerUi.findViewById(R.id.youtube_player_seekbar);
        // The seek bar starts hidden to match the paused look, where the forward, play and rewind
        // icons below are shown instead.
        youTubePlayerSeekBar.setVisibility(View.INVISIBLE);
        final ImageView exo_pause = (ImageView) playerUi.findViewById(R.id.exo_pause);
        final ImageView exo_play = (ImageView) playerUi.findViewById(R.id.exo_play);
        final ImageView exo_rew = (ImageView) playerUi.findViewById(R.id.exo_rew);
        final ImageView exo_ffwd = (ImageView) playerUi.findViewById(R.id.exo_ffwd);
        exo_ffwd.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_ffwd));
        exo_play.setImageDrawable(context.getResources().getDrawable(R.drawable.play_circle_outline_24px));
        exo_rew.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_rew));

        ImageView volumebtn = (ImageView) playerUi.findViewById(R.id.volumebtn);

        // The seek bar gets its progress and duration from player events, so it must be registered
        // as a player listener too.
        youTubePlayer.addListener(youTubePlayerSeekBar);
        AnimationUtils.loadAnimation(FacebookSdk.getApplicationContext(), R.anim.alpha_invisible);

        exo_rew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Seeks relative to the tracked second: at 25.5 s it seeks to 15.5. No bound is
                // applied here, so at 4 s the request is -6.
                youTubePlayer.seekTo(playerTracker.getCurrentSecond() - 10);
            }
        });
        youTubePlayerSeekBar.setYoutubePlayerSeekBarListener(new YouTubePlayerSeekBarListener() {
            @Override
            public void seekTo(float time) {
                youTubePlayer.seekTo(time);
            }
        });
        volumebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this flag decides the next action, so it stays correct only while mute and
                // unmute go through this button.
                if (volume == 0) {
                    volume = 1;
                    youTubePlayer.mute();

                } else {
                    volume = 0;
                    youTubePlayer.unMute();

                }

            }
        });
        exo_ffwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                youTubePlayer.seekTo(playerTracker.getCurrentSecond() + 10);
            }
        });
        exo_pause.setOnClickListener(v -> {
            // Any state other than PLAYING (paused, buffering, cued, ended and so on) takes the
            // play branch.
            if (playerTracker.getState() == PlayerConstants.PlayerState.PLAYING) {
                youTubePlayer.pause();
                // While playing, the icons are cleared and the seek bar is shown. Pausing reverses
                // that, so the controls always match the mode.
                youTubePlayerSeekBar.setVisibility(View.INVISIBLE);
                exo_ffwd.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_ffwd));
                exo_play.setImageDrawable(context.getResources().getDrawable(R.drawable.play_circle_outline_24px));
                exo_rew.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_rew));
            } else {
                youTubePlayerSeekBar.setVisibility(View.VISIBLE);
                exo_ffwd.setImageDrawable(null);
                exo_play.setImageDrawable(null);
                exo_rew.setImageDrawable(null);
                youTubePlayer.play();
                // The resume position applies only when the stored day equals this controller's
                // day, ignoring case. The cast means the pref must hold a String under that key.
                if (prefsHelper.getPref("dayNumber") != null && day.equalsIgnoreCase((String) prefsHelper.getPref("dayNumber"))) {
                    if (prefsHelper.getPref("videoMinute") != null) {
                        try {
                            // The stored value is turned to text and parsed, so 125 or "125" both
                            // seek to 125.0. It must parse as a number.
                            youTubePlayer.seekTo(Float.parseFloat("" + prefsHelper.getPref("videoMinute")));
                        } catch (ClassCastException e) {
                            youTubePlayer.seekTo(Float.parseFloat("" + prefsHelper.getPref("videoMinute")));
                        }
                    }
                }
            }
        });
        // Same toggle as the pause button, except a stored resume value of "0" is handled
        // separately below.
        exo_play.setOnClickListener(v -> {
            if (playerTracker.getState() == PlayerConstants.PlayerState.PLAYING) {
                youTubePlayer.pause();
                youTubePlayerSeekBar.setVisibility(View.INVISIBLE);
                exo_ffwd.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_ffwd));
                exo_play.setImageDrawable(context.getResources().getDrawable(R.drawable.play_circle_outline_24px));
                exo_rew.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_rew));
            } else {
                youTubePlayer.play();
                exo_ffwd.setImageDrawable(null);
                exo_play.setImageDrawable(null);
                exo_rew.setImageDrawable(null);
                youTubePlayerSeekBar.setVisibility(View.VISIBLE);
                if (prefsHelper.getPref("dayNumber") != null && day.equalsIgnoreCase((String) prefsHelper.getPref("dayNumber"))) {
                    if (prefsHelper.getPref("videoMinute") != null) {
                        // A stored "0" seeks to second 1 rather than 0. Any other value is parsed
                        // and used as is.
                        if (prefsHelper.getPref("videoMinute").toString().equalsIgnoreCase("0")) {
                            youTubePlayer.seekTo(1);
                        } else {
                            // The stored value is read as text, so it may be saved as a number or
                            // a string.
                            youTubePlayer.seekTo(Float.parseFloat("" + prefsHelper.getPref("videoMinute")));
                        }
                    }
                }
            }
        });


    }

    @Override
    public void onReady(YouTubePlayer youTubePlayer) {

    }

    @Override
    public void onStateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlayerState state) {

        switch (state) {
            case PLAYING:
            case PAUSED:
                panel.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));

                break;
            case VIDEO_CUED:
                panel.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));

                break;
            case BUFFERING:
                panel.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));

                break;
        }
    }

    @Override
    public void onCurrentSecond(YouTubePlayer youTubePlayer, float second) {
        // Called repeatedly during playback with the elapsed seconds; formatTime turns them into
        // display text for the position label.
        videoCurrentTimeTextView.setText("" + TimeUtilities.formatTime(second));
    }

    @Override
    public void onVideoDuration(YouTubePlayer youTubePlayer, float duration) {
        videoDurationTextView.setText("" + TimeUtilities.formatTime(duration));
    }


    @Override
    public void onYouTubePlayerEnterFullScreen() {
        ViewGroup.LayoutParams params = playerUi.getLayoutParams();
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        playerUi.setLayoutParams(params);

    }

    @Override
    public void onYouTubePlayerExitFullScreen() {
        ViewGroup.LayoutParams params = playerUi.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        playerUi.setLayoutParams(params);
    }

}
