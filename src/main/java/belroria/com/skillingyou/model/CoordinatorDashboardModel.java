/*
 * Gson holder for one exam_fee value, kept as a String and null when the key is absent.
 */
package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CoordinatorDashboardModel
{
    @SerializedName("exam_fee")
    @Expose
    private String exam_fee;

    public String getExam_fee() {
        return exam_fee;
    }

    public void setExam_fee(String exam_fee) {
        this.exam_fee = exam_fee;
    }
}
