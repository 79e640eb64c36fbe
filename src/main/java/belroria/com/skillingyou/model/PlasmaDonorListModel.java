/*
 * Gson binds blood_group, city, mobile, name and state to strings. Filtering donors by group, city
 * or state works on these raw strings, so a match depends on exact text, case included, unless the
 * caller normalises both sides.
 */
package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One plasma donor.
 */
public class PlasmaDonorListModel {

    @SerializedName("blood_group")
    @Expose
    private String blood_group;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("state")
    @Expose
    private String state;

    public String getBlood_group() {
        return blood_group;
    }

    public String getCity() {
        return city;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getState() {
        return state;
    }
}
