/*
 * Adds a remote user's audio figures (network delay, jitter, loss and quality text) and video
 * delay to the video figures StatsData keeps. StatsManager makes one for each uid it adds as not
 * local.
 */
package belroria.com.skillingyou.stats;

/**
 * Figures of a remote user's video and audio in a live broadcast.
 */
public class RemoteStatsData extends StatsData {

    private int videoDelay;
    private int audioNetDelay;
    private int audioNetJitter;
    private int audioLoss;
    /**
     * Kept as text, as StatsData keeps its quality fields.
     */
    private String audioQuality;

    public void setVideoDelay(int videoDelay) {
        this.videoDelay = videoDelay;
    }

    public void setAudioNetDelay(int audioNetDelay) {
        this.audioNetDelay = audioNetDelay;
    }

    public void setAudioNetJitter(int audioNetJitter) {
        this.audioNetJitter = audioNetJitter;
    }

    public void setAudioLoss(int audioLoss) {
        this.audioLoss = audioLoss;
    }

    public void setAudioQuality(String audioQuality) {
        this.audioQuality = audioQuality;
    }
}
