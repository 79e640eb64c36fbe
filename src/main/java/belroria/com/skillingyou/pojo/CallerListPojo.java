package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import belroria.com.skillingyou.model.CallerAdminListModel;

/**
 * Caller list for the admin. count "0" or "1" means the list is empty.
 */
public class CallerListPojo {

    @SerializedName("count")
    @Expose
    private String count;
    @SerializedName("response")
    @Expose
    private List<CallerAdminListModel> response = null;

    public String getCount() {
        return count;
    }

    public List<CallerAdminListModel> getResponse() {
        return response;
    }
}
