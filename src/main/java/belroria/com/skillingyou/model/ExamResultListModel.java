/*
 * Holds one exam result row read from JSON by Gson. Every figure, including score, marks, counts,
 * percentage and timing, is kept as a String exactly as sent, so display code shows it directly
 * and any calculation must parse it first. Fields stay null for keys the JSON omits. The getters
 * and setters only pass values through, and the order in which they are declared plays no part in
 * parsing.
 */
package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExamResultListModel {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("score")
    @Expose
    private String score;
    @SerializedName("attempt")
    @Expose
    private String attempt;
    /**
     * Read as sent. Nothing here recomputes it from score and total_marks, so the two can disagree
     * without any error.
     */
    @SerializedName("percentage")
    @Expose
    private String percentage;
    @SerializedName("right_question")
    @Expose
    private String right_question;
    @SerializedName("wrong")
    @Expose
    private String wrong;
    /**
     * The JSON key really is datee. Changing the SerializedName value would stop this field from
     * being filled.
     */
    @SerializedName("datee")
    @Expose
    private String datee;
    /**
     * Kept as text with no unit or format enforced here, so display code has to match what the
     * server sends.
     */
    @SerializedName("time_taken")
    @Expose
    private String time_taken;
    @SerializedName("avg_speed")
    @Expose
    private String avg_speed;
    @SerializedName("mocktestcode")
    @Expose
    private String mocktestcode;
    @SerializedName("testname")
    @Expose
    private String testname;
    /**
     * Separate from mocktestcode and read from its own key. Gson fills each field only from its
     * own key, so one may be null while the other is set.
     */
    @SerializedName("test_code")
    @Expose
    private String test_code;
    @SerializedName("total_marks")
    @Expose
    private String total_marks;
    @SerializedName("total_question")
    @Expose
    private String total_question;
    /**
     * Declared last but read like any other field, since Gson matches by key and not by position.
     */
    @SerializedName("practice_set")
    @Expose
    private String practice_set;

    public String getPractice_set() {
        return practice_set;
    }

    public void setPractice_set(String practice_set) {
        this.practice_set = practice_set;
    }

    public String getTotal_question() {
        return total_question;
    }

    public void setTotal_question(String total_question) {
        this.total_question = total_question;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getAttempt() {
        return attempt;
    }

    public void setAttempt(String attempt) {
        this.attempt = attempt;
    }

    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public String getRight_question() {
        return right_question;
    }

    public void setRight_question(String right_question) {
        this.right_question = right_question;
    }

    public String getWrong() {
        return wrong;
    }

    public void setWrong(String wrong) {
        this.wrong = wrong;
    }

    public String getDatee() {
        return datee;
    }

    public void setDatee(String datee) {
        this.datee = datee;
    }

    public String getTime_taken() {
        return time_taken;
    }

    public void setTime_taken(String time_taken) {
        this.time_taken = time_taken;
    }

    public String getAvg_speed() {
        return avg_speed;
    }

    public void setAvg_speed(String avg_speed) {
        this.avg_speed = avg_speed;
    }

    public String getMocktestcode() {
        return mocktestcode;
    }

    public void setMocktestcode(String mocktestcode) {
        this.mocktestcode = mocktestcode;
    }

    public String getTestname() {
        return testname;
    }

    public void setTestname(String testname) {
        this.testname = testname;
    }

    public String getTest_code() {
        return test_code;
    }

    public void setTest_code(String test_code) {
        this.test_code = test_code;
    }

    public String getTotal_marks() {
        return total_marks;
    }

    public void setTotal_marks(String total_marks) {
        this.total_marks = total_marks;
    }

}
