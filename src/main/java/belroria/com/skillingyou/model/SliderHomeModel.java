/*
 * Gson data holder for one home slider entry with six text values, read only through getters. A
 * key absent from the JSON leaves its field null, because no field has a default.
 */
package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One slider item of the home page and where a tap leads.
 */
public class SliderHomeModel {

    /**
     * click is raw text with no parsing here. Any flag value it carries stays a string and must be
     * compared with equals, not ==.
     */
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
    @SerializedName("page_name")
    @Expose
    private String page_name;
    @SerializedName("website")
    @Expose
    private String website;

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

    public String getPage_name() {
        return page_name;
    }

    public String getWebsite() {
        return website;
    }
}
