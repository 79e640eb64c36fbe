/*
 * Gson data holder for one slider entry with four string keys. It has only getters, so any key
 * absent from the JSON stays null.
 */
package belroria.com.skillingyou;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One home slider image, with what a tap on it does.
 */
public class SliderModel {

    @SerializedName("image")
    @Expose
    private String image;
    /**
     * Raw value from the reply; this class does not interpret it.
     */
    @SerializedName("click")
    @Expose
    private String click;
    @SerializedName("website")
    @Expose
    private String website;
    @SerializedName("name")
    @Expose
    private String name;

    public String getImage() {
        return image;
    }

    public String getClick() {
        return click;
    }

    public String getWebsite() {
        return website;
    }

    public String getName() {
        return name;
    }
}
