/*
 * Extends the test-series question with the server's question_id, kept apart from the inherited
 * id; Gson also fills superclass fields, so one JSON object sets both.
 */
package belroria.com.skillingyou.adapter.govtprep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One quiz question held in memory while a quiz or its solution is shown. Same values as
 * TestSeriesQuestionMasterPojo plus the server's question_id.
 */
public class TestSeriesQuizQuestionMasterPojo extends TestSeriesQuestionMasterPojo {
    @SerializedName("question_id")
    @Expose
    private String question_id;

    /**
     * Takes the parent's 20 values in the same order, each passed unchanged to super, with
     * question_id last.
     */
    public TestSeriesQuizQuestionMasterPojo(String id, String test_series_code, String category, String sub_category, String question, String option1, String option2, String option3, String option4, String ans, String userans, String mark, String question_image, String option_a_image, String option_b_image, String option_c_image, String option_d_image, String description, String description_image, String question_mark, String question_id) {
        super(id, test_series_code, category, sub_category, question, option1, option2, option3, option4, ans, userans, mark, question_image, option_a_image, option_b_image, option_c_image, option_d_image, description, description_image, question_mark);
        this.question_id = question_id;
    }

    public String getQuestion_id() {
        return question_id;
    }
}
