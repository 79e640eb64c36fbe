/*
 * Pairs a question id with an answer string, which Gson writes under the keys question_id and ans.
 */
package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuizInsertPojo {



    @SerializedName("question_id")
    @Expose
    private String question_id;

    @SerializedName("ans")
    @Expose
    private String ans;

    /**
     * This is the only constructor and it needs both values, so no object is built without them
     * being passed, though either argument may still be null.
     */
    public QuizInsertPojo(String question_id, String ans) {

        this.question_id = question_id;
        this.ans = ans;


    }

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public String getAns() {
        return ans;
    }

    public void setAns(String ans) {
        this.ans = ans;
    }
}
