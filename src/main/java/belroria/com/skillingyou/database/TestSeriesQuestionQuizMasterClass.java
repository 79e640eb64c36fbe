package belroria.com.skillingyou.database;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Local question row of a quiz paper, with its images and description and the server's
 * question_id. userans holds the chosen option, "null", "leave" or "mark_review"; mark the mark
 * earned. id is the position, from 1.
 */
@Entity
public class TestSeriesQuestionQuizMasterClass {

    @PrimaryKey
    private int id;
    private String test_series_code;
    private String category;
    private String sub_category;
    private String question;
    private String option1;
    private String option2;
    private String option3;
    private String option4;
    private String ans;
    private String question_image;
    private String option_a_image;
    private String option_b_image;
    private String option_c_image;
    private String option_d_image;
    private String description;
    private String userans;
    private String mark;
    private String question_id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTest_series_code() {
        return test_series_code;
    }

    public void setTest_series_code(String test_series_code) {
        this.test_series_code = test_series_code;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getSub_category() {
        return sub_category;
    }

    public void setSub_category(String sub_category) {
        this.sub_category = sub_category;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getOption1() {
        return option1;
    }

    public void setOption1(String option1) {
        this.option1 = option1;
    }

    public String getOption2() {
        return option2;
    }

    public void setOption2(String option2) {
        this.option2 = option2;
    }

    public String getOption3() {
        return option3;
    }

    public void setOption3(String option3) {
        this.option3 = option3;
    }

    public String getOption4() {
        return option4;
    }

    public void setOption4(String option4) {
        this.option4 = option4;
    }

    public String getAns() {
        return ans;
    }

    public void setAns(String ans) {
        this.ans = ans;
    }

    public String getQuestion_image() {
        return question_image;
    }

    public void setQuestion_image(String question_image) {
        this.question_image = question_image;
    }

    public String getOption_a_image() {
        return option_a_image;
    }

    public void setOption_a_image(String option_a_image) {
        this.option_a_image = option_a_image;
    }

    public String getOption_b_image() {
        return option_b_image;
    }

    public void setOption_b_image(String option_b_image) {
        this.option_b_image = option_b_image;
    }

    public String getOption_c_image() {
        return option_c_image;
    }

    public void setOption_c_image(String option_c_image) {
        this.option_c_image = option_c_image;
    }

    public String getOption_d_image() {
        return option_d_image;
    }

    public void setOption_d_image(String option_d_image) {
        this.option_d_image = option_d_image;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUserans() {
        return userans;
    }

    public void setUserans(String userans) {
        this.userans = userans;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }
}
