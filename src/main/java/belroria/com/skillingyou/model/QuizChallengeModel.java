/*
 * Describes one quiz entry decoded from JSON through Gson, each private String field filled from
 * the key in its @SerializedName and exposed by a plain getter and setter. Time, mark and price
 * values stay as text, so any use as numbers needs parsing, and a missing key leaves null.
 */
package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuizChallengeModel {

    @SerializedName("quiz_code")
    @Expose
    private String quiz_code;
    @SerializedName("quiz_name")
    @Expose
    private String quiz_name;
    @SerializedName("test_instruction")
    @Expose
    private String test_instruction;
    /**
     * Stored exactly as received; a JSON number 30 becomes the String "30", so a caller must parse
     * it before using it as a duration.
     */
    @SerializedName("time")
    @Expose
    private String time;
    @SerializedName("question")
    @Expose
    private String question;
    @SerializedName("total_mark")
    @Expose
    private String total_mark;
    @SerializedName("negative_mark")
    @Expose
    private String negative_mark;
    /**
     * quiz_price, quiz_price_second and quiz_price_third are three independent keys; none is
     * derived from another, and any of them may be null when the JSON omits it.
     */
    @SerializedName("quiz_price")
    @Expose
    private String quiz_price;

    @SerializedName("quiz_price_second")
    @Expose
    private String quiz_price_second;
    @SerializedName("quiz_price_third")
    @Expose
    private String quiz_price_third;

    public String getQuiz_price_second() {
        return quiz_price_second;
    }

    public void setQuiz_price_second(String quiz_price_second) {
        this.quiz_price_second = quiz_price_second;
    }

    public String getQuiz_price_third() {
        return quiz_price_third;
    }

    public void setQuiz_price_third(String quiz_price_third) {
        this.quiz_price_third = quiz_price_third;
    }

    public String getQuiz_price() {
        return quiz_price;
    }

    public void setQuiz_price(String quiz_price) {
        this.quiz_price = quiz_price;
    }

    public String getQuiz_code() {
        return quiz_code;
    }

    public void setQuiz_code(String quiz_code) {
        this.quiz_code = quiz_code;
    }

    public String getQuiz_name() {
        return quiz_name;
    }

    public void setQuiz_name(String quiz_name) {
        this.quiz_name = quiz_name;
    }

    public String getTest_instruction() {
        return test_instruction;
    }

    public void setTest_instruction(String test_instruction) {
        this.test_instruction = test_instruction;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getTotal_mark() {
        return total_mark;
    }

    public void setTotal_mark(String total_mark) {
        this.total_mark = total_mark;
    }

    public String getNegative_mark() {
        return negative_mark;
    }

    public void setNegative_mark(String negative_mark) {
        this.negative_mark = negative_mark;
    }
}
