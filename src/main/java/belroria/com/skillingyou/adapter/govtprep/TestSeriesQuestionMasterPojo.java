/*
 * Holds one question as strings: its text, four options, the answer, the user's answer and mark,
 * images and an explanation. Each field carries a JSON key equal to its name, so Gson can map it
 * to and from the server's question rows, while the 20-argument constructor lets screens build it
 * directly. There are no setters, so the values are fixed once built.
 */
package belroria.com.skillingyou.adapter.govtprep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One test-series question held in memory while a test or its solution is shown. It is built
 * from the server row plus the user's answer and mark, with a 1-based id.
 */
public class TestSeriesQuestionMasterPojo {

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
    @SerializedName("question")
    @Expose
    private String question;
    @SerializedName("option1")
    @Expose
    private String option1;
    @SerializedName("option2")
    @Expose
    private String option2;
    @SerializedName("option3")
    @Expose
    private String option3;
    @SerializedName("option4")
    @Expose
    private String option4;
    @SerializedName("ans")
    @Expose
    private String ans;
    @SerializedName("userans")
    @Expose
    private String userans;
    @SerializedName("mark")
    @Expose
    private String mark;
    /**
     * Each image field sits beside a text field: question_image beside question, option_a_image to
     * option_d_image beside the four options, and description_image beside description. Any of
     * them is null when the JSON lacks the key or the constructor is given null.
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
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("description_image")
    @Expose
    private String description_image;
    /**
     * Kept apart from mark; the constructor stores both as given, and only question_mark has a
     * getter.
     */
    @SerializedName("question_mark")
    @Expose
    private String question_mark;

    /**
     * Arguments come in field order, and since all are Strings, passing two in the wrong place
     * still compiles and silently swaps them; swapping ans and userans, for example, would report
     * the user's choice as the correct answer.
     */
    public TestSeriesQuestionMasterPojo(String id, String test_series_code, String category, String sub_category, String question, String option1, String option2, String option3, String option4, String ans, String userans, String mark, String question_image, String option_a_image, String option_b_image, String option_c_image, String option_d_image, String description, String description_image, String question_mark) {
        this.id = id;
        this.test_series_code = test_series_code;
        this.category = category;
        this.sub_category = sub_category;
        this.question = question;
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        this.option4 = option4;
        this.ans = ans;
        this.userans = userans;
        this.mark = mark;
        this.question_image = question_image;
        this.option_a_image = option_a_image;
        this.option_b_image = option_b_image;
        this.option_c_image = option_c_image;
        this.option_d_image = option_d_image;
        this.description = description;
        this.description_image = description_image;
        this.question_mark = question_mark;
    }

    public String getCategory() {
        return category;
    }

    public String getAns() {
        return ans;
    }

    public String getDescription() {
        return description;
    }

    public String getDescription_image() {
        return description_image;
    }

    public String getId() {
        return id;
    }

    public String getOption1() {
        return option1;
    }

    public String getOption2() {
        return option2;
    }

    public String getOption3() {
        return option3;
    }

    public String getOption4() {
        return option4;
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

    public String getQuestion() {
        return question;
    }

    public String getQuestion_image() {
        return question_image;
    }

    public String getQuestion_mark() {
        return question_mark;
    }
}
