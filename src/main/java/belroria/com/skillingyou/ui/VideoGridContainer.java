/*
 * Keeps user ids and their SurfaceViews in two lists of matching order and rebuilds every child
 * view from them after each add or remove. A local surface is inserted first and a remote one
 * appended, so the local video stays on top. When a StatsManager is set, each add and remove is
 * mirrored there, so its entries follow the shown videos.
 */
package belroria.com.skillingyou.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import belroria.com.skillingyou.stats.StatsManager;

/**
 * The video area of a live broadcast: the broadcaster's own video and each remote user's video,
 * shown one above the other in equal shares of the area, the local video first.
 */
public class VideoGridContainer extends RelativeLayout {

    private final List<Integer> mUidList = new ArrayList<>();
    private final List<SurfaceView> mSurfaceList = new ArrayList<>();
    private StatsManager mStatsManager;

    public VideoGridContainer(Context context) {
        super(context);
    }

    public VideoGridContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoGridContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setStatsManager(StatsManager manager) {
        mStatsManager = manager;
    }

    /**
     * A null surface or a uid already shown is ignored, so no uid appears twice.
     */
    public void addUserVideoSurface(int uid, SurfaceView surface, boolean isLocal) {
        if (surface == null || mUidList.contains(uid)) return;
        int index = isLocal ? 0 : mUidList.size();
        mUidList.add(index, uid);
        mSurfaceList.add(index, surface);
        if (mStatsManager != null) mStatsManager.addUserStats(uid, isLocal);
        requestGridLayout();
    }

    public void removeUserVideo(int uid, boolean isLocal) {
        int index = mUidList.indexOf(uid);
        if (index < 0) return;
        mUidList.remove(index);
        mSurfaceList.remove(index);
        if (mStatsManager != null) mStatsManager.removeUserStats(uid);
        requestGridLayout();
    }

    private void requestGridLayout() {
        removeAllViews();
        int count = mSurfaceList.size();
        // Example: a height of 1200 px with 3 surfaces gives rows of 400 px each. Before the first
        // layout the height is 0, so each row gets MATCH_PARENT instead.
        int height = getHeight() > 0 && count > 0 ? getHeight() / count : ViewGroup.LayoutParams.MATCH_PARENT;
        for (int i = 0; i < count; i++) {
            SurfaceView surface = mSurfaceList.get(i);
            // Fresh ids are given on each rebuild so every BELOW rule points at the surface just
            // above it.
            surface.setId(generateViewId());
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, height);
            if (i > 0) params.addRule(BELOW, mSurfaceList.get(i - 1).getId());
            addView(surface, params);
        }
    }
}
