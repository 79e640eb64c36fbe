/*
 * Hosts a live video session on the Agora RTC engine for subclasses. onCreate creates the engine
 * with the app id and mHandler, sets a live-broadcasting profile with video on and a
 * fixed-portrait 15 fps encoder sized by EngineConfig, then joins the channel from the saved
 * preferences; onDestroy leaves and destroys it. Each engine callback is passed unchanged to an
 * abstract method of the same name, so a subclass reacts to joins, departures and statistics
 * without touching the handler. Subclasses bind video through rtcEngine(), prepareRtcVideo and
 * removeRtcVideo, and get one onGlobalLayoutCompleted call after the window's first layout.
 */
package belroria.com.skillingyou.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import belroria.com.skillingyou.Constants;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.stats.StatsManager;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * Base of a live broadcast screen: creates the RTC engine, joins the saved live channel
 * (Channel_Name, with Live_Token) and hands the engine's events to the screen. When the engine
 * can't be created the user is told and the screen closes.
 */
public abstract class RtcBaseActivity extends AppCompatActivity {

    private static final String TAG = "RtcBaseActivity";

    private RtcEngine mRtcEngine;
    private final EngineConfig mConfig = new EngineConfig();
    /**
     * Created with the screen and handed out by statsManager(); this class itself never writes to
     * it.
     */
    private final StatsManager mStatsManager = new StatsManager();

    /**
     * Given to the engine in create(), so the engine's events reach this instance; each override
     * only forwards its arguments.
     */
    private final IRtcEngineEventHandler mHandler = new IRtcEngineEventHandler() {
        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            RtcBaseActivity.this.onJoinChannelSuccess(channel, uid, elapsed);
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            RtcBaseActivity.this.onUserJoined(uid, elapsed);
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            RtcBaseActivity.this.onUserOffline(uid, reason);
        }

        @Override
        public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
            RtcBaseActivity.this.onFirstRemoteVideoDecoded(uid, width, height, elapsed);
        }

        @Override
        public void onLocalVideoStats(LocalVideoStats stats) {
            RtcBaseActivity.this.onLocalVideoStats(stats);
        }

        @Override
        public void onRtcStats(RtcStats stats) {
            RtcBaseActivity.this.onRtcStats(stats);
        }

        @Override
        public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
            RtcBaseActivity.this.onNetworkQuality(uid, txQuality, rxQuality);
        }

        @Override
        public void onRemoteVideoStats(RemoteVideoStats stats) {
            RtcBaseActivity.this.onRemoteVideoStats(stats);
        }

        @Override
        public void onRemoteAudioStats(RemoteAudioStats stats) {
            RtcBaseActivity.this.onRemoteAudioStats(stats);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final View root = getWindow().getDecorView();
        // The listener removes itself on its first call, so onGlobalLayoutCompleted runs once even
        // though global layout fires again on every relayout.
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                onGlobalLayoutCompleted();
            }
        });
        try {
            mRtcEngine = RtcEngine.create(getApplicationContext(), getString(R.string.agora_app_id), mHandler);
        } catch (Exception | LinkageError e) {
            Log.e(TAG, "RTC engine not available", e);
        }
        if (mRtcEngine == null) {
            // create() answers null when the engine's native libraries can't be loaded
            Toast.makeText(this, "Live class can't be started on this device", Toast.LENGTH_SHORT).show();
            // A subclass's onCreate carries on after super.onCreate returns here, with rtcEngine()
            // null and the screen finishing.
            finish();
            return;
        }
        PrefsHelper prefsHelper = new PrefsHelper(this);
        mRtcEngine.setChannelProfile(io.agora.rtc.Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
        mRtcEngine.enableVideo();
        // The size is Constants.VIDEO_DIMENSIONS at the config's index, which must lie inside that
        // array.
        mRtcEngine.setVideoEncoderConfiguration(new VideoEncoderConfiguration(
                Constants.VIDEO_DIMENSIONS[mConfig.getVideoDimenIndex()],
                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                VideoEncoderConfiguration.STANDARD_BITRATE,
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT));
        // Token and channel name are read through PrefsHelper under Live_Token and Channel_Name,
        // both defaulting to empty; uid 0 lets the engine assign one, which comes back in
        // onJoinChannelSuccess.
        mRtcEngine.joinChannel(prefsHelper.getPref("Live_Token", ""), prefsHelper.getPref("Channel_Name", ""), "", 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the early finish when creation failed; the channel is left before
        // the static destroy, and clearing the field stops a second call from reaching the
        // destroyed engine.
        if (mRtcEngine != null) {
            mRtcEngine.leaveChannel();
            RtcEngine.destroy();
            mRtcEngine = null;
        }
    }

    /**
     * Called once, when the screen's views have first been laid out.
     */
    protected void onGlobalLayoutCompleted() {
    }

    /**
     * Null when the engine could not be created.
     */
    protected RtcEngine rtcEngine() {
        return mRtcEngine;
    }

    protected EngineConfig config() {
        return mConfig;
    }

    protected StatsManager statsManager() {
        return mStatsManager;
    }

    /**
     * A view showing the local camera (uid 0) or the given remote user's video.
     */
    protected SurfaceView prepareRtcVideo(int uid, boolean local) {
        // For the local camera the canvas uid is 0 and the uid argument is ignored; a remote
        // canvas carries uid. RENDER_MODE_HIDDEN fills the view and crops the overflow. This calls
        // mRtcEngine directly, so it needs a created engine.
        SurfaceView surface = RtcEngine.CreateRendererView(getApplicationContext());
        if (local) {
            mRtcEngine.setupLocalVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, 0));
        } else {
            mRtcEngine.setupRemoteVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, uid));
        }
        return surface;
    }

    protected void removeRtcVideo(int uid, boolean local) {
        if (local) {
            mRtcEngine.setupLocalVideo(null);
        } else {
            // A remote stream is unbound by a canvas with no view for that uid, while the local
            // one is unbound with null.
            mRtcEngine.setupRemoteVideo(new VideoCanvas(null, VideoCanvas.RENDER_MODE_HIDDEN, uid));
        }
    }

    public abstract void onJoinChannelSuccess(String channel, int uid, int elapsed);

    public abstract void onUserOffline(int uid, int reason);

    public abstract void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed);

    public abstract void onUserJoined(int uid, int elapsed);

    public abstract void onLocalVideoStats(IRtcEngineEventHandler.LocalVideoStats stats);

    public abstract void onRtcStats(IRtcEngineEventHandler.RtcStats stats);

    public abstract void onNetworkQuality(int uid, int txQuality, int rxQuality);

    public abstract void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats);

    public abstract void onRemoteAudioStats(IRtcEngineEventHandler.RemoteAudioStats stats);

    /**
     * The broadcast's video settings: which of Constants.VIDEO_DIMENSIONS is used.
     */
    public static class EngineConfig {
        /**
         * Fixed at 2 here; nothing in this class changes it.
         */
        private int mVideoDimenIndex = 2;

        public int getVideoDimenIndex() {
            return mVideoDimenIndex;
        }
    }
}
