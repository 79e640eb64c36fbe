/*
 * Gson populates both fields from the same-named keys and nothing else writes them. getResponse
 * returns null, not an empty list, when the reply has no "response" key.
 */
package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import belroria.com.skillingyou.model.QuizStudentListModel;

/**
 * Wrapper for a list of QuizStudentListModel, together with a count.
 */
public class QuizStudentListPojo {

    @SerializedName("count")
    @Expose
    private String count;
    @SerializedName("response")
    @Expose
    private List<QuizStudentListModel> response = null;

    public String getCount() {
        return count;
    }

    public List<QuizStudentListModel> getResponse() {
        return response;
    }
}
