/*
 * Gson holder for one classroom program. Most fields are Strings, but the fee and the discount are
 * ints. Accessors return the raw values, and no discounted price is computed here.
 */
package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClassroomProgramModel {

    /**
     * A String id, so numeric ids with leading zeros keep their form.
     */
    @SerializedName("examid")
    @Expose
    private String examid;

    @SerializedName("program_name")
    @Expose
    private String programName;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("programduration")
    @Expose
    private String programduration;
    /**
     * Bound as an int, so a missing key leaves 0 rather than null. A value Gson cannot read as a
     * number makes parsing throw.
     */
    @SerializedName("programfee")
    @Expose
    private int programfee;
    /**
     * Same int binding as programfee. The stored value is never combined with the fee in this
     * class.
     */
    @SerializedName("feediscount")
    @Expose
    private int feediscount;
    @SerializedName("banner")
    @Expose
    private String banner;
    @SerializedName("benefits")
    @Expose
    private String benefits;
    @SerializedName("faq")
    @Expose
    private String faq;

    public String getExamid() {
        return examid;
    }

    public void setExamid(String examid) {
        this.examid = examid;
    }

    public String getProgramName() {
        return programName;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getProgramduration() {
        return programduration;
    }

    public void setProgramduration(String programduration) {
        this.programduration = programduration;
    }

    public int getProgramfee() {
        return programfee;
    }

    public void setProgramfee(int programfee) {
        this.programfee = programfee;
    }

    public int getFeediscount() {
        return feediscount;
    }

    public void setFeediscount(int feediscount) {
        this.feediscount = feediscount;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getBenefits() {
        return benefits;
    }

    public void setBenefits(String benefits) {
        this.benefits = benefits;
    }

    public String getFaq() {
        return faq;
    }

    public void setFaq(String faq) {
        this.faq = faq;
    }

}
