package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import belroria.com.skillingyou.model.CoordinatorDashboardModel;

/**
 * Quiz coordinator registrations: status "true" or "false", a message, and data with one row per
 * registration.
 */
public class CoordinatorDashboardPojo {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<CoordinatorDashboardModel> data = null;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<CoordinatorDashboardModel> getData() {
        return data;
    }
}
