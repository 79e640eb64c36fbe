package belroria.com.skillingyou.stats;

/**
 * Figures of one video in a live broadcast, kept by StatsManager under the user's id.
 */
public abstract class StatsData {

    private int width;
    private int height;
    private int framerate;
    private String sendQuality;
    private String recvQuality;

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setFramerate(int framerate) {
        this.framerate = framerate;
    }

    public void setSendQuality(String sendQuality) {
        this.sendQuality = sendQuality;
    }

    public void setRecvQuality(String recvQuality) {
        this.recvQuality = recvQuality;
    }
}
