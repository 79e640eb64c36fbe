/*
 * Gson data holder for one test-page question: identifiers, category, question text, four options
 * with optional images, the answer, an explanation and a mark. Every field is a String filled from
 * the JSON key named in its @SerializedName, with getters only. Any key the reply leaves out stays
 * null, so readers must allow for null on each value.
 */
package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One test question with its options, optional images, explanation and mark. Every value,
 * the mark included, is text.
 */
public class TestSeriesTestPageModel {

    /**
     * The id and the series code are strings even when they look numeric, so compare them with
     * equals, not ==.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("test_series_code")
    @Expose
    private String test_series_code;
    @SerializedName("category")
    @Expose
    private String category;
    @SerializedName("sub_category")
    @Expose
    private String sub_category;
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
    /**
     * The answer is stored as given. This class does not check it against the option fields.
     */
    @SerializedName("answer")
    @Expose
    private String answer;
    /**
     * The question image and the four option images are separate optional keys. Each stays null
     * when absent, so a caller should test for null or empty before loading one.
     */
    @SerializedName("question_image")
    @Expose
    private String question_image;
    @SerializedName("option_a_image")
    @Expose
    private String option_a_image;
    @SerializedName("option_b_image")
    @Expose
    private String option_b_image;
    @SerializedName("option_c_image")
    @Expose
    private String option_c_image;
    @SerializedName("option_d_image")
    @Expose
    private String option_d_image;
    /**
     * description and description_image make up the explanation shown after answering; either may
     * be null on its own.
     */
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("description_image")
    @Expose
    private String description_image;
    /**
     * A mark such as "2" arrives as the string "2". Summing marks needs Integer.parseInt or
     * Double.parseDouble, which throws NumberFormatException on empty or non-numeric text and
     * NullPointerException or NumberFormatException on null.
     */
    @SerializedName("question_mark")
    @Expose
    private String question_mark;

    public String getId() {
        return id;
    }

    public String getTest_series_code() {
        return test_series_code;
    }

    public String getCategory() {
        return category;
    }

    public String getSub_category() {
        return sub_category;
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

    public String getQuestion_image() {
        return question_image;
    }

    public String getOption_a_image() {
        return option_a_image;
    }

    public String getOption_b_image() {
        return option_b_image;
    }

    public String getOption_c_image() {
        return option_c_image;
    }

    public String getOption_d_image() {
        return option_d_image;
    }

    public String getDescription() {
        return description;
    }

    public String getDescription_image() {
        return description_image;
    }

    public String getQuestion_mark() {
        return question_mark;
    }
}
