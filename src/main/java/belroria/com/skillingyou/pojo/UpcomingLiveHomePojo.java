/*
 * count and the live session list come from the reply through Gson. The list getter yields null,
 * not an empty list, whenever "response" is absent.
 */
package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import belroria.com.skillingyou.model.UpcomingHomeLiveModel;

/**
 * Wrapper for a list of UpcomingHomeLiveModel, together with a count.
 */
public class UpcomingLiveHomePojo {

    @SerializedName("count")
    @Expose
    private String count;
    @SerializedName("response")
    @Expose
    private List<UpcomingHomeLiveModel> response = null;

    public String getCount() {
        return count;
    }

    public List<UpcomingHomeLiveModel> getResponse() {
        return response;
    }
}
