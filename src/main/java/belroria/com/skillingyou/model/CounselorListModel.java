package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One counselor with profile details.
 */
public class CounselorListModel {

    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("expertize")
    @Expose
    private String expertize;
    @SerializedName("exprience")
    @Expose
    private String exprience;
    @SerializedName("langauge")
    @Expose
    private String langauge;
    @SerializedName("location")
    @Expose
    private String location;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("profile_image")
    @Expose
    private String profile_image;
    @SerializedName("qualification")
    @Expose
    private String qualification;

    public String getEmail() {
        return email;
    }

    public String getExpertize() {
        return expertize;
    }

    public String getExprience() {
        return exprience;
    }

    public String getLangauge() {
        return langauge;
    }

    public String getLocation() {
        return location;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getProfile_image() {
        return profile_image;
    }

    public String getQualification() {
        return qualification;
    }
}
