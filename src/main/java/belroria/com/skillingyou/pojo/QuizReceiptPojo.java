/*
 * Maps a flat JSON reply of five String values with no nested list. Gson writes the fields
 * directly, and the getters expose them.
 */
package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuizReceiptPojo {

    /**
     * The explicit null initializers match Java's default. A key missing from the reply therefore
     * leaves its field null, and any getter here may return null.
     */
    @SerializedName("count")
    @Expose
    private String count = null;
    @SerializedName("examname")
    @Expose
    private String examname = null;
    @SerializedName("id")
    @Expose
    private String id = null;
    /**
     * The paid and fee amounts stay as strings, so comparing or adding them needs parsing first.
     * For example, "50" and "50.0" are unequal as strings even though they are equal as numbers.
     */
    @SerializedName("feepaid")
    @Expose
    private String feepaid = null;
    @SerializedName("examfee")
    @Expose
    private String examfee = null;

    public String getExamname() {
        return examname;
    }

    public void setExamname(String examname) {
        this.examname = examname;
    }

    public String getExamfee() {
        return examfee;
    }

    public void setExamfee(String examfee) {
        this.examfee = examfee;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFeepaid() {
        return feepaid;
    }

    public void setFeepaid(String feepaid) {
        this.feepaid = feepaid;
    }

}
