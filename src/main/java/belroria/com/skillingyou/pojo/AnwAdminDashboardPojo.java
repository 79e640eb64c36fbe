/*
 * Holds the counts that a server JSON reply sends for the admin dashboard, filled in by Gson from
 * the keys named in @SerializedName. All values are Strings, so callers parse them before doing
 * arithmetic, and a key missing from the reply leaves its field null.
 */
package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AnwAdminDashboardPojo {
    @SerializedName("count")
    @Expose
    private String count = null;
    @SerializedName("total_question")
    @Expose
    private String total_question = null;
    @SerializedName("total_approved")
    @Expose
    private String total_approved = null;
    @SerializedName("total_disapproved")
    @Expose
    private String total_disapproved = null;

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

    public String getTotal_approved() {
        return total_approved;
    }

    public void setTotal_approved(String total_approved) {
        this.total_approved = total_approved;
    }

    public String getTotal_disapproved() {
        return total_disapproved;
    }

    public void setTotal_disapproved(String total_disapproved) {
        this.total_disapproved = total_disapproved;
    }

}
