/*
 * A plain data holder for one poll. It holds a question, four options a to d, an answer, a poll
 * id, four per-option answered values, a gif URL, a type and a Live_name, all as Strings. Jackson
 * binds each field to the JSON key named in its @JsonProperty, so the Java field name does not
 * decide the key. The public no-argument constructor lets a mapper create an empty instance and
 * fill it. The getters and setters give plain read and write access to the same fields.
 */
package belroria.com.skillingyou.firebasechat;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PollQuestion {
    @JsonProperty("question")
    private String question;
    @JsonProperty("optiona")
    private String optiona;
    @JsonProperty("optionb")
    private String optionb;
    @JsonProperty("optionc")
    private String optionc;
    @JsonProperty("optiond")
    private String optiond;
    @JsonProperty("answer")
    private String answer;
    @JsonProperty("poll_id")
    private String poll_id;

    /**
     * The four answered values are held as text, so any numeric use must parse them and allow for
     * null when a key is absent from the JSON.
     */
    @JsonProperty("a_answered")
    private String a_answered;
    @JsonProperty("b_answered")
    private String b_answered;
    @JsonProperty("c_answered")
    private String c_answered;
    @JsonProperty("d_answered")
    private String d_answered;
    @JsonProperty("gif_url")
    private String gif_url;
    @JsonProperty("type")
    private String type;
    /**
     * The JSON key keeps its capital L, so data must use "Live_name" exactly for this field to be
     * filled.
     */
    @JsonProperty("Live_name")
    private String Live_name;
    public String getA_answered() {
        return a_answered;
    }

    public void setA_answered(String a_answered) {
        this.a_answered = a_answered;
    }

    public String getB_answered() {
        return b_answered;
    }

    public void setB_answered(String b_answered) {
        this.b_answered = b_answered;
    }

    public String getC_answered() {
        return c_answered;
    }

    public void setC_answered(String c_answered) {
        this.c_answered = c_answered;
    }

    public String getD_answered() {
        return d_answered;
    }

    public void setD_answered(String d_answered) {
        this.d_answered = d_answered;
    }

    public String getGif_url() {
        return gif_url;
    }

    public void setGif_url(String gif_url) {
        this.gif_url = gif_url;
    }

    public String getPoll_id() {
        return poll_id;
    }

    public void setPoll_id(String poll_id) {
        this.poll_id = poll_id;
    }



    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }



    public String getLive_name() {
        return Live_name;
    }

    /**
     * The parameter differs from the field only by case, which is why the field is assigned
     * without "this".
     */
    public void setLive_name(String live_name) {
        Live_name = live_name;
    }

    /**
     * Needed for Jackson's default object creation. Every field starts null until a JSON key or a
     * setter supplies it.
     */
    public PollQuestion() {
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getOptiona() {
        return optiona;
    }

    public void setOptiona(String optiona) {
        this.optiona = optiona;
    }

    public String getOptionb() {
        return optionb;
    }

    public void setOptionb(String optionb) {
        this.optionb = optionb;
    }

    public String getOptionc() {
        return optionc;
    }

    public void setOptionc(String optionc) {
        this.optionc = optionc;
    }

    public String getOptiond() {
        return optiond;
    }

    public void setOptiond(String optiond) {
        this.optiond = optiond;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
