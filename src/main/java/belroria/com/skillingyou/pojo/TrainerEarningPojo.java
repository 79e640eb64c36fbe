/*
 * Holds a Gson-parsed earnings summary: overall sale and earning totals, counts and earnings for
 * today and for the month, a course number, and a list of TrainerEarningModel rows. Every scalar
 * is a String exactly as the reply sent it. Fields are declared between the accessors, but Java
 * field order has no effect on how Gson matches keys or on how the getters work.
 */
package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import belroria.com.skillingyou.model.TrainerEarningModel;

public class TrainerEarningPojo {
    @SerializedName("count")
    @Expose
    private String count;
    /**
     * The sale total is text. A JSON number such as 1500 becomes "1500" and needs parsing before
     * arithmetic.
     */
    @SerializedName("sale_total")
    @Expose
    private String sale_total;
    @SerializedName("sale_number_today")
    @Expose
    private String sale_number_today;

    public String getSale_total() {
        return sale_total;
    }

    public void setSale_total(String sale_total) {
        this.sale_total = sale_total;
    }

    public String getTotal_earning() {
        return total_earning;
    }

    public void setTotal_earning(String total_earning) {
        this.total_earning = total_earning;
    }

    /**
     * This field is declared after its accessors, which is legal in Java; Gson still binds it by
     * the "total_earning" key.
     */
    @SerializedName("total_earning")
    @Expose
    private String total_earning;

    public List<TrainerEarningModel> getResponse() {
        return response;
    }

    public void setResponse(List<TrainerEarningModel> response) {
        this.response = response;
    }

    /**
     * This list stays null when the reply has no "response" key, so check it before iterating.
     */
    @SerializedName("response")
    @Expose
    private List<TrainerEarningModel> response = null;
    /**
     * The today and month values come as separate string pairs. Adding them as strings
     * concatenates them, so "3" plus "4" gives "34" unless both are parsed to numbers first.
     */
    @SerializedName("today_enrolled")
    @Expose
    private String today_enrolled;
    @SerializedName("today_earning")
    @Expose
    private String today_earning;
    @SerializedName("sale_number_month")
    @Expose
    private String sale_number_month;
    @SerializedName("month_enrolled")
    @Expose
    private String month_enrolled;
    @SerializedName("month_earning")
    @Expose
    private String month_earning;
    /**
     * The course number arrives as text, like every other scalar here.
     */
    @SerializedName("course_number")
    @Expose
    private String course_number;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getSale_number_today() {
        return sale_number_today;
    }

    public void setSale_number_today(String sale_number_today) {
        this.sale_number_today = sale_number_today;
    }

    public String getToday_enrolled() {
        return today_enrolled;
    }

    public void setToday_enrolled(String today_enrolled) {
        this.today_enrolled = today_enrolled;
    }

    public String getToday_earning() {
        return today_earning;
    }

    public void setToday_earning(String today_earning) {
        this.today_earning = today_earning;
    }

    public String getSale_number_month() {
        return sale_number_month;
    }

    public void setSale_number_month(String sale_number_month) {
        this.sale_number_month = sale_number_month;
    }

    public String getMonth_enrolled() {
        return month_enrolled;
    }

    public void setMonth_enrolled(String month_enrolled) {
        this.month_enrolled = month_enrolled;
    }

    public String getMonth_earning() {
        return month_earning;
    }

    public void setMonth_earning(String month_earning) {
        this.month_earning = month_earning;
    }

    public String getCourse_number() {
        return course_number;
    }

    public void setCourse_number(String course_number) {
        this.course_number = course_number;
    }
}
