/*
 * status is whatever word the reply sends, kept as text. The list is filled only from the
 * "response" key, and it stays null when that key is absent, so callers must check before
 * iterating.
 */
package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import belroria.com.skillingyou.model.QuizWinnerMediaModel;

/**
 * Wrapper for a list of QuizWinnerMediaModel, together with a status word.
 */
public class QuizWinnerMediaPojo {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("response")
    @Expose
    private List<QuizWinnerMediaModel> response = null;

    public String getStatus() {
        return status;
    }

    public List<QuizWinnerMediaModel> getResponse() {
        return response;
    }
}
