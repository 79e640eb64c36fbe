/*
 * Carries the JSON reply for a quiz result insert: a count plus the name and score of each side,
 * host and guest, all as plain strings filled by Gson. Nothing here computes a result; readers get
 * back exactly the text the reply held.
 */
package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuizResultInsertPojo {
    /**
     * Every field starts as null, so any key absent from the reply reads back as null through its
     * getter.
     */
    @SerializedName("count")
    @Expose
    private String count = null;
    @SerializedName("quiz_host_name")
    @Expose
    private String quiz_host_name = null;
    @SerializedName("quiz_guest_name")
    @Expose
    private String quiz_guest_name = null;
    /**
     * Scores are text, and ordering them as strings gives wrong answers: "9" sorts after "10".
     * Convert both to numbers before comparing the host score with the guest score.
     */
    @SerializedName("quiz_host_score")
    @Expose
    private String quiz_host_score = null;
    @SerializedName("quiz_guest_score")
    @Expose
    private String quiz_guest_score = null;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getQuiz_host_name() {
        return quiz_host_name;
    }

    public void setQuiz_host_name(String quiz_host_name) {
        this.quiz_host_name = quiz_host_name;
    }

    public String getQuiz_guest_name() {
        return quiz_guest_name;
    }

    public void setQuiz_guest_name(String quiz_guest_name) {
        this.quiz_guest_name = quiz_guest_name;
    }

    public String getQuiz_host_score() {
        return quiz_host_score;
    }

    public void setQuiz_host_score(String quiz_host_score) {
        this.quiz_host_score = quiz_host_score;
    }

    public String getQuiz_guest_score() {
        return quiz_guest_score;
    }

    public void setQuiz_guest_score(String quiz_guest_score) {
        this.quiz_guest_score = quiz_guest_score;
    }

}
