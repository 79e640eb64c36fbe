/*
 * Gson holder for one referral record: course name, the two mobile numbers, a reward value, a
 * timestamp and a type. Every value is an uninterpreted String and stays null when its key is
 * missing.
 */
package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CourseReferModel
{
    @SerializedName("coursename")
    @Expose
    private String coursename;

    /**
     * user_mobile and referral_mobile are separate keys and are never compared here.
     */
    @SerializedName("user_mobile")
    @Expose
    private String user_mobile;

    public String getCoursename() {
        return coursename;
    }

    public void setCoursename(String coursename) {
        this.coursename = coursename;
    }

    public String getUser_mobile() {
        return user_mobile;
    }

    public void setUser_mobile(String user_mobile) {
        this.user_mobile = user_mobile;
    }

    /**
     * Accessors are declared before the fields they read; binding is unaffected.
     */
    public String getReferral_mobile() {
        return referral_mobile;
    }

    public void setReferral_mobile(String referral_mobile) {
        this.referral_mobile = referral_mobile;
    }

    public String getPaytmcash() {
        return paytmcash;
    }

    public void setPaytmcash(String paytmcash) {
        this.paytmcash = paytmcash;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @SerializedName("referral_mobile")
    @Expose
    private String referral_mobile;

    @SerializedName("paytmcash")
    @Expose
    private String paytmcash;

    /**
     * A raw string with no parsing or time zone handling; sort or compare only after parsing.
     */
    @SerializedName("datetime")
    @Expose
    private String datetime;

    /**
     * No allowed values are enforced.
     */
    @SerializedName("type")
    @Expose
    private String type;
}
