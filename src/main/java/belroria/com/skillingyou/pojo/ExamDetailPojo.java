/*
 * Holds the details of one exam as Gson reads it from a JSON response. Each field is filled from
 * the key named in its @SerializedName annotation and read back through its getter. Every field is
 * a String, so dates, fees, age limits and vacancy figures arrive as text, and any arithmetic or
 * date handling falls to the caller. A key missing from the JSON leaves its field null.
 */
package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExamDetailPojo {


    @SerializedName("count")
    @Expose
    private String count;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("exam_title")
    @Expose
    private String exam_title;
    @SerializedName("state")
    @Expose
    private String state;
    /**
     * last_date and start_date are kept exactly as sent. Nothing here checks their format or that
     * the start comes before the last date.
     */
    @SerializedName("last_date")
    @Expose
    private String last_date;
    @SerializedName("start_date")
    @Expose
    private String start_date;
    @SerializedName("application_fee")
    @Expose
    private String application_fee;
    /**
     * age_limit_start and age_limit are two separate strings, and no check in this class ties one
     * bound to the other.
     */
    @SerializedName("age_limit_start")
    @Expose
    private String age_limit_start;
    @SerializedName("age_limit")
    @Expose
    private String age_limit;
    @SerializedName("vacancy")
    @Expose
    private String vacancy;
    @SerializedName("post_wise_vacancy")
    @Expose
    private String post_wise_vacancy;
    @SerializedName("how_apply")
    @Expose
    private String how_apply;
    @SerializedName("exam_notification")
    @Expose
    private String exam_notification;
    @SerializedName("official_website")
    @Expose
    private String official_website;

    /**
     * Each field has one getter and one setter with no checks, so a setter accepts null and a
     * getter may return it.
     */
    public String getPost_wise_vacancy() {
        return post_wise_vacancy;
    }

    public void setPost_wise_vacancy(String post_wise_vacancy) {
        this.post_wise_vacancy = post_wise_vacancy;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getExam_title() {
        return exam_title;
    }

    public void setExam_title(String exam_title) {
        this.exam_title = exam_title;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getLast_date() {
        return last_date;
    }

    public void setLast_date(String last_date) {
        this.last_date = last_date;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getApplication_fee() {
        return application_fee;
    }

    public void setApplication_fee(String application_fee) {
        this.application_fee = application_fee;
    }

    public String getAge_limit_start() {
        return age_limit_start;
    }

    public void setAge_limit_start(String age_limit_start) {
        this.age_limit_start = age_limit_start;
    }

    public String getAge_limit() {
        return age_limit;
    }

    public void setAge_limit(String age_limit) {
        this.age_limit = age_limit;
    }

    public String getVacancy() {
        return vacancy;
    }

    public void setVacancy(String vacancy) {
        this.vacancy = vacancy;
    }

    public String getHow_apply() {
        return how_apply;
    }

    public void setHow_apply(String how_apply) {
        this.how_apply = how_apply;
    }

    public String getExam_notification() {
        return exam_notification;
    }

    public void setExam_notification(String exam_notification) {
        this.exam_notification = exam_notification;
    }

    public String getOfficial_website() {
        return official_website;
    }

    public void setOfficial_website(String official_website) {
        this.official_website = official_website;
    }
}
