/*
 * Parsed exam-alert reply; Gson sets count, message and the alert rows from the JSON keys, and the
 * class exposes them only through getters.
 */
package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import belroria.com.skillingyou.model.ExamAlertModel;

/**
 * Exam alert list. count "0" means response holds the alerts; otherwise message says why.
 */
public class ExamAlertPojo {

    @SerializedName("count")
    @Expose
    private String count;
    /**
     * Any key absent from the reply leaves its field null, including this one.
     */
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("response")
    @Expose
    private List<ExamAlertModel> response = null;

    public String getCount() {
        return count;
    }

    public String getMessage() {
        return message;
    }

    public List<ExamAlertModel> getResponse() {
        return response;
    }
}
