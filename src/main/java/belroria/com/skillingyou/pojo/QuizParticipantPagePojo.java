/*
 * Holds one quiz participant page reply as Gson parses it from JSON: nine String values and one
 * list of QuizParticipantPageModel rows. Gson writes the private fields directly by reflection, so
 * parsing does not depend on the setters, and the getters are how the values are read back. Every
 * scalar is a String, so flags, prices and the count arrive as text, and any numeric or true/false
 * use needs explicit parsing first.
 */
package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import belroria.com.skillingyou.model.QuizParticipantPageModel;

public class QuizParticipantPagePojo {

    @SerializedName("act_finish")
    @Expose
    private String act_finish;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("exam_end")
    @Expose
    private String exam_end;
    @SerializedName("result_declare")
    @Expose
    private String result_declare;
    @SerializedName("quiz_name")
    @Expose
    private String quiz_name;
    @SerializedName("quiz_price")
    @Expose
    private String quiz_price;
    @SerializedName("quiz_price_second")
    @Expose
    private String quiz_price_second;
    @SerializedName("quiz_price_third")
    @Expose
    private String quiz_price_third;
    @SerializedName("quiz_price_top_ten")
    @Expose
    private String quiz_price_top_ten;
    /**
     * This list is null, not empty, when the reply has no "response" key, so it must be
     * null-checked before iterating. An empty JSON array gives an empty list instead.
     */
    @SerializedName("response")
    @Expose
    private  List<QuizParticipantPageModel> response = null;
    @SerializedName("count")
    @Expose
    private String count;

    public String getAct_finish() {
        return act_finish;
    }

    public void setAct_finish(String act_finish) {
        this.act_finish = act_finish;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getExam_end() {
        return exam_end;
    }

    public void setExam_end(String exam_end) {
        this.exam_end = exam_end;
    }

    public String getResult_declare() {
        return result_declare;
    }

    public void setResult_declare(String result_declare) {
        this.result_declare = result_declare;
    }

    public String getQuiz_name() {
        return quiz_name;
    }

    public void setQuiz_name(String quiz_name) {
        this.quiz_name = quiz_name;
    }

    public String getQuiz_price() {
        return quiz_price;
    }

    public void setQuiz_price(String quiz_price) {
        this.quiz_price = quiz_price;
    }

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

    public String getQuiz_price_top_ten() {
        return quiz_price_top_ten;
    }

    public void setQuiz_price_top_ten(String quiz_price_top_ten) {
        this.quiz_price_top_ten = quiz_price_top_ten;
    }

    public List<QuizParticipantPageModel> getResponse() {
        return response;
    }

    public void setResponse(List<QuizParticipantPageModel> response) {
        this.response = response;
    }

    /**
     * This is the raw text from the reply. Gson reads a JSON number such as 3 into this String
     * field as "3", so counting or comparing needs Integer parsing.
     */
    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
