/*
 * Pairs a quiz name with its amount_total value, both Strings that Gson binds to the JSON keys in
 * their @SerializedName annotations, with plain accessors and null for any key the JSON omits.
 */
package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuizListModel {

    @SerializedName("quiz_name")
    @Expose
    private String quiz_name;

    @SerializedName("amount_total")
    @Expose
    private String amount_total;

    public String getQuiz_name() {
        return quiz_name;
    }

    public void setQuiz_name(String quiz_name) {
        this.quiz_name = quiz_name;
    }

    public String getAmount_total() {
        return amount_total;
    }

    public void setAmount_total(String amount_total) {
        this.amount_total = amount_total;
    }
}
