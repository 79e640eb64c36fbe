package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import belroria.com.skillingyou.model.QuizChallengeModel;

/**
 * Wrapper for a quiz's instruction details (a list of QuizChallengeModel), with the play flag, a message and a background image name.
 */
public class QuizChallengeInstructionPojo {

    @SerializedName("quiz")
    @Expose
    private String quiz;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("response")
    @Expose
    private List<QuizChallengeModel> response = null;

    public String getQuiz() {
        return quiz;
    }

    public String getMessage() {
        return message;
    }

    public String getImage() {
        return image;
    }

    public List<QuizChallengeModel> getResponse() {
        return response;
    }
}
