/*
 * Gson parses count and the response list from the reply. Because count is a String, comparisons
 * against it are text comparisons. A reply without "response" leaves the list null rather than
 * empty.
 */
package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import belroria.com.skillingyou.model.QuizParticipantPageModel;

/**
 * Wrapper for a list of QuizParticipantPageModel, together with a count.
 */
public class QuizListPojo {

    @SerializedName("count")
    @Expose
    private String count;
    @SerializedName("response")
    @Expose
    private List<QuizParticipantPageModel> response = null;

    public String getCount() {
        return count;
    }

    public List<QuizParticipantPageModel> getResponse() {
        return response;
    }
}
