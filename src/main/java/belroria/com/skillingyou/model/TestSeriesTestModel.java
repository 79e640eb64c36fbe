/*
 * Gson data holder for one quiz question: the question text, four option texts and an answer, all
 * strings filled by deserialization and read through getters, with no setters.
 */
package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One quiz question as QuizPage reads it: the question text, four options and the answer.
 */
public class TestSeriesTestModel {

    @SerializedName("question")
    @Expose
    private String question;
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
    /**
     * answer is raw text. Nothing in this class ties it to one of the four option fields, so any
     * matching against the options happens in the reader's code.
     */
    @SerializedName("answer")
    @Expose
    private String answer;

    public String getQuestion() {
        return question;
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
}
