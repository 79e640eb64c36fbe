/*
 * Keeps one player and one player view for the whole process, both built on the application
 * context, so every screen that asks gets the same view. playStream builds a new player when
 * destroyPlayer has released the old one, and the view is reused the whole time. stopPlayer only
 * pauses or resumes the player.
 */
package belroria.com.skillingyou.exoplayer;

import android.content.Context;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * One player shared by the screens that stream audio or video (EnglishAudio, TestimonialPlayer,
 * the chat bot): its view, start of a stream, stop and release.
 */
public class ExoPlayerManager {
    /**
     * Nothing ever sets this back to null, so the view and the player outlive any single screen.
     */
    private static ExoPlayerManager mInstance;
    private final Context mContext;
    private final PlayerView mPlayerView;
    private SimpleExoPlayer mPlayer;

    private ExoPlayerManager(Context context) {
        // Using the application context means the static instance never holds on to a finished
        // activity.
        mContext = context.getApplicationContext();
        mPlayerView = new PlayerView(mContext);
        mPlayerView.setUseController(true);
        mPlayerView.requestFocus();
        mPlayer = new SimpleExoPlayer.Builder(mContext).build();
        mPlayerView.setPlayer(mPlayer);
    }

    public static ExoPlayerManager getSharedInstance(Context context) {
        if (mInstance == null) {
            mInstance = new ExoPlayerManager(context);
        }
        return mInstance;
    }

    public PlayerView getPlayerView() {
        return mPlayerView;
    }

    /** Plays the stream at the url from its start. */
    public void playStream(String url) {
        // After destroyPlayer the player is null, so a new one is built and attached to the same
        // view.
        if (mPlayer == null) {
            mPlayer = new SimpleExoPlayer.Builder(mContext).build();
            mPlayerView.setPlayer(mPlayer);
        }
        // Setting a new item replaces any stream that is already loaded.
        mPlayer.setMediaItem(MediaItem.fromUri(url));
        mPlayer.prepare();
        mPlayer.setPlayWhenReady(true);
    }

    public void stopPlayer(boolean state) {
        if (mPlayer != null) {
            // true pauses and false resumes; the loaded stream and its position stay as they are.
            mPlayer.setPlayWhenReady(!state);
        }
    }

    public void destroyPlayer() {
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
            // Detaching the view means it no longer holds the released player.
            mPlayerView.setPlayer(null);
        }
    }
}
