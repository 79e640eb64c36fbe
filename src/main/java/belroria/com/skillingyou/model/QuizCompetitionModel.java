/*
 * Holds one competition's exam settings as decoded by Gson from the JSON keys named in each
 * @SerializedName, with getters and setters that pass values through unchanged. Every field is a
 * String except negativeMark, which is declared Object and so takes whatever JSON type arrives.
 */
package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuizCompetitionModel {

    @SerializedName("examid")
    @Expose
    private String examid;
    @SerializedName("questionsection")
    @Expose
    private String questionsection;
    @SerializedName("totalquestion")
    @Expose
    private String totalquestion;
    @SerializedName("testtime")
    @Expose
    private String testtime;
    @SerializedName("totalmark")
    @Expose
    private String totalmark;
    /**
     * Typed Object, so Gson picks the Java type from the JSON value: with default settings 0.25
     * arrives as a Double, "0.25" as a String, true as a Boolean and null as null; callers must
     * test the type with instanceof before converting.
     */
    @SerializedName("negative_mark")
    @Expose
    private Object negativeMark;
    @SerializedName("questionmark")
    @Expose
    private String questionmark;
    @SerializedName("competitionname")
    @Expose
    private String competitionname;
    @SerializedName("instruction")
    @Expose
    private String instruction;

    public String getExamid() {
        return examid;
    }

    public void setExamid(String examid) {
        this.examid = examid;
    }

    public String getQuestionsection() {
        return questionsection;
    }

    public void setQuestionsection(String questionsection) {
        this.questionsection = questionsection;
    }

    public String getTotalquestion() {
        return totalquestion;
    }

    public void setTotalquestion(String totalquestion) {
        this.totalquestion = totalquestion;
    }

    public String getTesttime() {
        return testtime;
    }

    public void setTesttime(String testtime) {
        this.testtime = testtime;
    }

    public String getTotalmark() {
        return totalmark;
    }

    public void setTotalmark(String totalmark) {
        this.totalmark = totalmark;
    }

    /**
     * Returns the raw decoded value; String.valueOf on it turns a Double 1.0 into "1.0", not "1".
     */
    public Object getNegativeMark() {
        return negativeMark;
    }

    public void setNegativeMark(Object negativeMark) {
        this.negativeMark = negativeMark;
    }

    public String getQuestionmark() {
        return questionmark;
    }

    public void setQuestionmark(String questionmark) {
        this.questionmark = questionmark;
    }

    public String getCompetitionname() {
        return competitionname;
    }

    public void setCompetitionname(String competitionname) {
        this.competitionname = competitionname;
    }

    public String getInstruction() {
        return instruction;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }
}
