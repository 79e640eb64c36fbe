package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import belroria.com.skillingyou.model.QuizCompetitionModel;

/**
 * Wrapper for a competition's instruction details, a list of QuizCompetitionModel.
 */
public class QuizCompetitionInstructionPojo {

    @SerializedName("response")
    @Expose
    private List<QuizCompetitionModel> response = null;

    public List<QuizCompetitionModel> getResponse() {
        return response;
    }
}
