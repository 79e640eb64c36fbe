/*
 * Gson binds id, question_txt, optiona to optiond, answer and poll_type to eight strings. The
 * shape overlaps the other poll model, but the poll type is read here under its own key.
 */
package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One poll question of the poll page: text, four options, answer and poll type.
 */
public class PollPageModel {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("question_txt")
    @Expose
    private String question_txt;
    @SerializedName("optiona")
    @Expose
    private String optiona;
    @SerializedName("optionb")
    @Expose
    private String optionb;
    @SerializedName("optionc")
    @Expose
    private String optionc;
    @SerializedName("optiond")
    @Expose
    private String optiond;
    @SerializedName("answer")
    @Expose
    private String answer;
    /**
     * If a reply carries type instead of poll_type, this field stays null, because Gson only
     * matches the exact key in the annotation.
     */
    @SerializedName("poll_type")
    @Expose
    private String poll_type;

    public String getId() {
        return id;
    }

    public String getQuestion_txt() {
        return question_txt;
    }

    public String getOptiona() {
        return optiona;
    }

    public String getOptionb() {
        return optionb;
    }

    public String getOptionc() {
        return optionc;
    }

    public String getOptiond() {
        return optiond;
    }

    public String getAnswer() {
        return answer;
    }

    public String getPoll_type() {
        return poll_type;
    }
}
