package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One Ask & Win question as listed for users and admins. selected is local state set when the
 * user answers and is not read from the server.
 */
public class AnwAdminQuestionListModel {

    @SerializedName("ans")
    @Expose
    private String ans;
    @SerializedName("attemptoption")
    @Expose
    private String attemptoption;
    @SerializedName("attempts")
    @Expose
    private int attempts;
    @SerializedName("entrydate")
    @Expose
    private String entrydate;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("optionA")
    @Expose
    private String optionA;
    @SerializedName("optionB")
    @Expose
    private String optionB;
    @SerializedName("optionC")
    @Expose
    private String optionC;
    @SerializedName("optionD")
    @Expose
    private String optionD;
    @SerializedName("paytmpayout")
    @Expose
    private int paytmpayout;
    @SerializedName("paytmwithdraw")
    @Expose
    private String paytmwithdraw;
    @SerializedName("question")
    @Expose
    private String question;
    @SerializedName("reason")
    @Expose
    private String reason;
    @SerializedName("relatedExam")
    @Expose
    private String relatedExam;
    @SerializedName("remaining_message")
    @Expose
    private String remaining_message;
    @SerializedName("timestamp")
    @Expose
    private Integer timestamp;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("viewcount")
    @Expose
    private String viewcount;
    private boolean selected;

    public String getAns() {
        return ans;
    }

    public String getAttemptoption() {
        return attemptoption;
    }

    public int getAttempts() {
        return attempts;
    }

    public String getEntrydate() {
        return entrydate;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOptionA() {
        return optionA;
    }

    public String getOptionB() {
        return optionB;
    }

    public String getOptionC() {
        return optionC;
    }

    public String getOptionD() {
        return optionD;
    }

    public int getPaytmpayout() {
        return paytmpayout;
    }

    public String getPaytmwithdraw() {
        return paytmwithdraw;
    }

    public String getQuestion() {
        return question;
    }

    public String getReason() {
        return reason;
    }

    public String getRelatedExam() {
        return relatedExam;
    }

    public String getRemaining_message() {
        return remaining_message;
    }

    public Integer getTimestamp() {
        return timestamp;
    }

    public String getUsername() {
        return username;
    }

    public String getViewcount() {
        return viewcount;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
