/*
 * Both fields are populated by Gson from the same-named keys and have no setters. count is
 * compared as text. A missing "response" leaves the list null.
 */
package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import belroria.com.skillingyou.model.UpcomingLiveModel;

/**
 * Wrapper for a list of UpcomingLiveModel, together with a count.
 */
public class UpcomingLivePojo {

    @SerializedName("count")
    @Expose
    private String count;
    @SerializedName("response")
    @Expose
    private List<UpcomingLiveModel> response = null;

    public String getCount() {
        return count;
    }

    public List<UpcomingLiveModel> getResponse() {
        return response;
    }
}
