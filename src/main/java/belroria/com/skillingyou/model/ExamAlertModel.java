/*
 * Binds the exam_code, exam_title, last_date and state keys of each alert to string fields.
 * last_date stays unparsed text, so comparing it with today's date means converting it first,
 * using whatever format the server sends.
 */
package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One exam alert.
 */
public class ExamAlertModel {

    @SerializedName("exam_code")
    @Expose
    private String exam_code;
    @SerializedName("exam_title")
    @Expose
    private String exam_title;
    @SerializedName("last_date")
    @Expose
    private String last_date;
    @SerializedName("state")
    @Expose
    private String state;

    public String getExam_code() {
        return exam_code;
    }

    public String getExam_title() {
        return exam_title;
    }

    public String getLast_date() {
        return last_date;
    }

    public String getState() {
        return state;
    }
}
