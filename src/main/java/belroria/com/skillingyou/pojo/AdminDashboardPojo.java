package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import belroria.com.skillingyou.model.AdminDashboardModel;

/**
 * Reply to the admin, quiz-coordinator and account-deletion calls: status "true" or "false",
 * a message, and data with the admin's permission flags (null when the key is absent).
 */
public class AdminDashboardPojo {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<AdminDashboardModel> data = null;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<AdminDashboardModel> getData() {
        return data;
    }
}
