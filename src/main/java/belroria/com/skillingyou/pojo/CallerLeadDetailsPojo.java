package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import belroria.com.skillingyou.model.CallerListDetailsModel;

/**
 * Remarks on one lead. count "1" means none; response stays null when its key is missing.
 */
public class CallerLeadDetailsPojo {

    @SerializedName("count")
    @Expose
    private String count;
    @SerializedName("response")
    @Expose
    private List<CallerListDetailsModel> response = null;

    public String getCount() {
        return count;
    }

    public List<CallerListDetailsModel> getResponse() {
        return response;
    }
}
