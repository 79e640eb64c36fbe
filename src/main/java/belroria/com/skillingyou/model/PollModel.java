/*
 * Gson reads nine string keys into each poll: answer, id, name, the four options optiona to
 * optiond, question_txt and type. No code ties answer to an option field, so scoring a pick means
 * comparing strings using whatever form the server uses for answer.
 */
package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One live poll question with four options.
 */
public class PollModel {

    @SerializedName("answer")
    @Expose
    private String answer;
    /**
     * id is a string even when the server sends digits. Gson turns a JSON number into its text for
     * a String field, so "5" and 5 both give "5".
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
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
    @SerializedName("question_txt")
    @Expose
    private String question_txt;
    @SerializedName("type")
    @Expose
    private String type;

    public String getAnswer() {
        return answer;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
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

    public String getQuestion_txt() {
        return question_txt;
    }

    public String getType() {
        return type;
    }
}
