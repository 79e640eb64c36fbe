/*
 * Parsed dashboard-banner reply; Gson fills four text fields and one int, and the getters return
 * them as received.
 */
package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the game dashboard banner: image, what a tap does, and where it leads.
 */
public class PkjDashboardImagePojo {

    @SerializedName("count")
    @Expose
    private String count;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * An int, unlike the text click in the popup offers; a missing key leaves 0, which looks the
     * same as an explicit 0.
     */
    @SerializedName("click")
    @Expose
    private int click;
    @SerializedName("pagename")
    @Expose
    private String pagename;
    @SerializedName("type")
    @Expose
    private String type;

    public String getCount() {
        return count;
    }

    public String getImage() {
        return image;
    }

    public int getClick() {
        return click;
    }

    public String getPagename() {
        return pagename;
    }

    public String getType() {
        return type;
    }
}
