package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CallerListModel
{

    /**
     * Date and time arrive as separate raw strings. Nothing here joins or validates them, so
     * callers must handle either one being null on its own.
     */
    @SerializedName("follow_up_date")
    @Expose
    private String follow_up_date;
    @SerializedName("follow_up_time")
    @Expose
    private String follow_up_time;

    public String getFollow_up_date() {
        return follow_up_date;
    }

    public void setFollow_up_date(String follow_up_date) {
        this.follow_up_date = follow_up_date;
    }

    public String getFollow_up_time() {
        return follow_up_time;
    }

    public void setFollow_up_time(String follow_up_time) {
        this.follow_up_time = follow_up_time;
    }

    /**
     * Free text from the server; no fixed set of values is checked here.
     */
    @SerializedName("lead_type")
    @Expose
    private String lead_type;

    public String getLead_type() {
        return lead_type;
    }

    public void setLead_type(String lead_type) {
        this.lead_type = lead_type;
    }

    /**
     * Kept as a String even if numeric. Compare ids with equals, not ==.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("coursename")
    @Expose
    private String coursename;
    @SerializedName("customer_name")
    @Expose
    private String customer_name;
    /**
     * mobile and assign_mobile are distinct keys holding different numbers, and the two are never
     * cross-checked.
     */
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("remark")
    @Expose
    private String remark;
    @SerializedName("assign_mobile")
    @Expose
    private String assign_mobile;
    /**
     * calling_date and entry_date are separate raw strings, with no format assumed.
     */
    @SerializedName("calling_date")
    @Expose
    private String calling_date;
    @SerializedName("entry_date")
    @Expose
    private String entry_date;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCoursename() {
        return coursename;
    }

    public void setCoursename(String coursename) {
        this.coursename = coursename;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAssign_mobile() {
        return assign_mobile;
    }

    public void setAssign_mobile(String assign_mobile) {
        this.assign_mobile = assign_mobile;
    }

    public String getCalling_date() {
        return calling_date;
    }

    public void setCalling_date(String calling_date) {
        this.calling_date = calling_date;
    }

    public String getEntry_date() {
        return entry_date;
    }

    public void setEntry_date(String entry_date) {
        this.entry_date = entry_date;
    }
}
