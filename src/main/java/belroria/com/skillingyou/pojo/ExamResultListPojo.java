/*
 * Parsed attempted-test reply; Gson maps count, message and the result rows by their annotated
 * names, and callers read them through the three getters without any conversion.
 */
package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import belroria.com.skillingyou.model.ExamResultListModel;

/**
 * Attempted-test list. count "0" means response holds the results; otherwise message says why.
 */
public class ExamResultListPojo {

    @SerializedName("count")
    @Expose
    private String count;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("response")
    @Expose
    private List<ExamResultListModel> response = null;

    /**
     * Returned as text exactly as received; a numeric JSON value is read in as its string form.
     */
    public String getCount() {
        return count;
    }

    public String getMessage() {
        return message;
    }

    public List<ExamResultListModel> getResponse() {
        return response;
    }
}
