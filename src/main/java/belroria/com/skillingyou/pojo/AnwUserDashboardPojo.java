/*
 * Maps the user dashboard reply: a list of quiz entries under "response" plus several count values
 * kept as Strings. Gson fills the fields by their JSON key names, and any key that is absent stays
 * null.
 */
package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import belroria.com.skillingyou.model.QuizListModel;

public class AnwUserDashboardPojo {

    /**
     * Null when the reply has no "response" key, so check it before iterating; an empty JSON array
     * gives an empty list instead.
     */
    @SerializedName("response")
    @Expose
    private List<QuizListModel> response = null;

    public List<QuizListModel> getResponse() {
        return response;
    }

    public void setResponse(List<QuizListModel> response) {
        this.response = response;
    }

    @SerializedName("count")
    @Expose
    private String count = null;
    @SerializedName("total_question")
    @Expose
    private String total_question = null;
    @SerializedName("total_visitor")
    @Expose
    private String total_visitor = null;
    @SerializedName("total_paytm")
    @Expose
    private String total_paytm = null;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getTotal_question() {
        return total_question;
    }

    public void setTotal_question(String total_question) {
        this.total_question = total_question;
    }

    public String getTotal_visitor() {
        return total_visitor;
    }

    public void setTotal_visitor(String total_visitor) {
        this.total_visitor = total_visitor;
    }

    public String getTotal_paytm() {
        return total_paytm;
    }

    public void setTotal_paytm(String total_paytm) {
        this.total_paytm = total_paytm;
    }

}
