/*
 * Gson fills seven strings per question from the answer, id, option_a to option_d and question
 * keys. The answer is stored as given, so checking a choice means comparing strings against it.
 * Nothing here links answer to a particular option field.
 */
package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One English test question with four options and the answer.
 */
public class EnglishQuestionModel {

    /**
     * Whether answer matches an option's text or some other marker is set by the reply, not by
     * this class.
     */
    @SerializedName("answer")
    @Expose
    private String answer;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("option_a")
    @Expose
    private String option_a;
    @SerializedName("option_b")
    @Expose
    private String option_b;
    @SerializedName("option_c")
    @Expose
    private String option_c;
    @SerializedName("option_d")
    @Expose
    private String option_d;
    @SerializedName("question")
    @Expose
    private String question;

    public String getAnswer() {
        return answer;
    }

    public String getId() {
        return id;
    }

    public String getOption_a() {
        return option_a;
    }

    public String getOption_b() {
        return option_b;
    }

    public String getOption_c() {
        return option_c;
    }

    public String getOption_d() {
        return option_d;
    }

    public String getQuestion() {
        return question;
    }
}
