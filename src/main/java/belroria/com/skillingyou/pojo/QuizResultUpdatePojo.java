/*
 * Maps the JSON reply for a quiz result update. Its five keys and field types are identical to
 * those of QuizResultInsertPojo, so the same reply shape can be parsed by Gson into either class.
 * All values are strings, and each one stays null when its key is missing.
 */
package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuizResultUpdatePojo {
    /**
     * An unset key leaves its field null, so every getter's text must be checked before use.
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
     * Host and guest scores are strings. A JSON number like 7 arrives as "7" and must be parsed
     * before any arithmetic, such as taking the difference between the two scores.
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
