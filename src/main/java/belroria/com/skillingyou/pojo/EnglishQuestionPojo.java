/*
 * Maps an English question set reply: the question list plus count, message and attempt as
 * Strings. Gson fills the fields by key, and absent keys stay null.
 */
package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import belroria.com.skillingyou.model.EnglishQuestionModel;

public class EnglishQuestionPojo {

    /**
     * An empty JSON array gives an empty list, while a missing key gives null, so callers need to
     * check for both.
     */
    @SerializedName("response")
    @Expose
    private List<EnglishQuestionModel> response = null;
    @SerializedName("count")
    @Expose
    private String count = null;
    @SerializedName("message")
    @Expose
    private String message = null;
    /**
     * attempt is text as sent; parse it before comparing it with a number.
     */
    @SerializedName("attempt")
    @Expose
    private String attempt = null;

    public String getAttempt() {
        return attempt;
    }

    public void setAttempt(String attempt) {
        this.attempt = attempt;
    }

    public List<EnglishQuestionModel> getResponse() {
        return response;
    }

    public void setResponse(List<EnglishQuestionModel> response) {
        this.response = response;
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

}
