package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Wrapper for the psychometric test questions (a list of QuestionPojo), together with a count.
 */
public class PsychometricQuestionPojo {

    @SerializedName("count")
    @Expose
    private String count;
    @SerializedName("response")
    @Expose
    private List<QuestionPojo> response = null;

    public String getCount() {
        return count;
    }

    public List<QuestionPojo> getResponse() {
        return response;
    }
}
