/*
 * Carries the closed-lead reply for a caller, with two lists of course rows and three String
 * counters. Gson matches each field to the JSON key in its annotation.
 */
package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import belroria.com.skillingyou.model.CourseListCallerModel;

public class CallerLeadClosedPojo {
    /**
     * "response" and "response1" hold the same row type but are separate JSON arrays; either one
     * can be null while the other is filled.
     */
    @SerializedName("response")
    @Expose
    private List<CourseListCallerModel> response = null;
    @SerializedName("response1")
    @Expose
    private List<CourseListCallerModel> response1 = null;

    public List<CourseListCallerModel> getResponse1() {
        return response1;
    }

    public void setResponse1(List<CourseListCallerModel> response1) {
        this.response1 = response1;
    }

    public List<CourseListCallerModel> getResponse() {
        return response;
    }

    public void setResponse(List<CourseListCallerModel> response) {
        this.response = response;
    }

    /**
     * Without an initializer this field still defaults to null in Java, the same as the fields set
     * to null explicitly.
     */
    @SerializedName("count")
    @Expose
    private String count;
    @SerializedName("today_closed")
    @Expose
    private String today_closed;
    /**
     * The key is "month_achieved"; the caller lead reply elsewhere uses "month_achieve", and Gson
     * needs the exact spelling.
     */
    @SerializedName("month_achieved")
    @Expose
    private String month_achieved;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getToday_closed() {
        return today_closed;
    }

    public void setToday_closed(String today_closed) {
        this.today_closed = today_closed;
    }

    public String getMonth_achieved() {
        return month_achieved;
    }

    public void setMonth_achieved(String month_achieved) {
        this.month_achieved = month_achieved;
    }
}
