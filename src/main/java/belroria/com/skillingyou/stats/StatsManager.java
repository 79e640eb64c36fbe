package belroria.com.skillingyou.stats;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one StatsData per video shown in a live broadcast (the broadcaster's own under id 0),
 * added and removed with the videos by VideoGridContainer. Figures are collected only while
 * enabled, which it is not by default.
 */
public class StatsManager {

    private final Map<Integer, StatsData> mDataMap = new HashMap<>();
    private boolean mEnable = false;

    public void addUserStats(int uid, boolean ifLocal) {
        if (!mDataMap.containsKey(uid)) {
            mDataMap.put(uid, ifLocal ? new LocalStatsData() : new RemoteStatsData());
        }
    }

    public void removeUserStats(int uid) {
        mDataMap.remove(uid);
    }

    public StatsData getStatsData(int uid) {
        return mDataMap.get(uid);
    }

    public boolean isEnabled() {
        return mEnable;
    }

    public void clearAllData() {
        mDataMap.clear();
    }

    /**
     * Names the engine's network quality levels (0 unknown … 6 down).
     */
    public String qualityToString(int quality) {
        switch (quality) {
            case 1:
                return "Excellent";
            case 2:
                return "Good";
            case 3:
                return "Poor";
            case 4:
                return "Bad";
            case 5:
                return "Very Bad";
            case 6:
                return "Down";
            default:
                return "Unknown";
        }
    }
}
