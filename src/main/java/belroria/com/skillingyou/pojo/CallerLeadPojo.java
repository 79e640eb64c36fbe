/*
 * Maps a caller's lead summary: a list of caller rows under "response" and about a dozen String
 * counters for month, today, follow-ups, target and calls. Getters, setters and fields are
 * interleaved, but Gson binds by the @SerializedName key, not by declaration order. Each counter
 * arrives as text, or as a number converted to text, so a caller must parse it and handle null
 * when the key is missing.
 */
package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import belroria.com.skillingyou.model.CallerListModel;

public class CallerLeadPojo {


    /**
     * Null if the reply has no "response" key; an empty array gives an empty list.
     */
    @SerializedName("response")
    @Expose
    private List<CallerListModel> response = null;


    /**
     * The getters and setters above the field declarations still refer to the same fields; Java
     * allows a field to be used before its declaration inside methods.
     */
    public String getMonth_caller() {
        return month_caller;
    }

    public void setMonth_caller(String month_caller) {
        this.month_caller = month_caller;
    }

    public String getToday_caller() {
        return today_caller;
    }

    public void setToday_caller(String today_caller) {
        this.today_caller = today_caller;
    }

    public String getTotal_lead_month() {
        return total_lead_month;
    }

    public void setTotal_lead_month(String total_lead_month) {
        this.total_lead_month = total_lead_month;
    }

    /**
     * month_caller and today_caller are kept as separate keys; this class does not check whether
     * one is larger than the other.
     */
    @SerializedName("month_caller")
    @Expose
    private String month_caller;
    @SerializedName("today_caller")
    @Expose
    private String today_caller;
    @SerializedName("total_lead_month")
    @Expose
    private String total_lead_month;

    public String getFollow_up() {
        return follow_up;
    }

    public void setFollow_up(String follow_up) {
        this.follow_up = follow_up;
    }

    public String getFollow_up_today() {
        return follow_up_today;
    }

    public void setFollow_up_today(String follow_up_today) {
        this.follow_up_today = follow_up_today;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    /**
     * The JSON key here is "month_achieve", without the final d used in the closed-lead reply;
     * renaming it to match would stop Gson from filling it.
     */
    @SerializedName("month_achieve")
    @Expose
    private String month_achieve;
    @SerializedName("follow_up")
    @Expose
    private String follow_up;
    @SerializedName("follow_up_today")
    @Expose
    private String follow_up_today;
    /**
     * closed and not_interested are separate outcome counts, each read directly from the reply
     * with nothing derived locally.
     */
    @SerializedName("closed")
    @Expose
    private String closed;
    @SerializedName("not_interested")
    @Expose
    private String not_interested;

    public String getNot_interested() {
        return not_interested;
    }

    public void setNot_interested(String not_interested) {
        this.not_interested = not_interested;
    }

    /**
     * target is a String like the rest, so comparing it with month_achieve needs both parsed to
     * numbers first.
     */
    @SerializedName("target")
    @Expose
    private String target;
    /**
     * call_done and call_done_month are separate keys; the monthly figure is not computed from the
     * daily one here.
     */
    @SerializedName("call_done")
    @Expose
    private String call_done;
    @SerializedName("call_done_month")
    @Expose
    private String call_done_month;
    /**
     * count has no local meaning beyond what the server sends; it is not tied to the size of the
     * response list.
     */
    @SerializedName("count")
    @Expose
    private String count;

    public String getCall_done_month() {
        return call_done_month;
    }

    public void setCall_done_month(String call_done_month) {
        this.call_done_month = call_done_month;
    }

    public String getMonth_achieve() {
        return month_achieve;
    }

    public void setMonth_achieve(String month_achieve) {
        this.month_achieve = month_achieve;
    }


    public String getCall_done() {
        return call_done;
    }

    public void setCall_done(String call_done) {
        this.call_done = call_done;
    }

    public String getClosed() {
        return closed;
    }

    public void setClosed(String closed) {
        this.closed = closed;
    }

    public List<CallerListModel> getResponse() {
        return response;
    }

    public void setResponse(List<CallerListModel> response) {
        this.response = response;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
