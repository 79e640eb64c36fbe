/*
 * Gson data holder for one video-player pop-up: six text values filled from the named JSON keys,
 * exposed through getters only. Missing keys leave their fields null.
 */
package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One pop-up shown over the video player and where a tap leads.
 */
public class SmartPopUpModel {

    @SerializedName("click")
    @Expose
    private String click;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("language")
    @Expose
    private String language;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * redirect and type are plain strings. This class does not check or interpret them, so callers
     * decide what each value means.
     */
    @SerializedName("redirect")
    @Expose
    private String redirect;
    @SerializedName("type")
    @Expose
    private String type;

    public String getClick() {
        return click;
    }

    public String getImage() {
        return image;
    }

    public String getLanguage() {
        return language;
    }

    public String getName() {
        return name;
    }

    public String getRedirect() {
        return redirect;
    }

    public String getType() {
        return type;
    }
}
