/*
 * Gson sets answer and question from the matching JSON keys. There are no setters, and either
 * getter returns null when its key is absent.
 */
package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One FAQ entry of a course or programme.
 */
public class FaqModel {

    @SerializedName("answer")
    @Expose
    private String answer;
    @SerializedName("question")
    @Expose
    private String question;

    public String getAnswer() {
        return answer;
    }

    public String getQuestion() {
        return question;
    }
}
