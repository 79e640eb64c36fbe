/*
 * Carries two lists of CallerListModel entries and a count from one JSON response, which Gson maps
 * from the keys response, response1 and count.
 */
package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import belroria.com.skillingyou.model.CallerListModel;

public class FollowUpsLeadPojo {


    @SerializedName("response")
    @Expose
    private List<CallerListModel> response = null;
    /**
     * response1 is a second, separate list under its own key. Both lists start null and stay null
     * when their key is missing, so check them before iterating.
     */
    @SerializedName("response1")
    @Expose
    private List<CallerListModel> response1 = null;
    @SerializedName("count")
    @Expose
    private String count;

    /**
     * Returns the stored list itself, so changes a caller makes to it show through on the next
     * call.
     */
    public List<CallerListModel> getResponse() {
        return response;
    }

    public void setResponse(List<CallerListModel> response) {
        this.response = response;
    }

    public List<CallerListModel> getResponse1() {
        return response1;
    }

    public void setResponse1(List<CallerListModel> response1) {
        this.response1 = response1;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

}
