/*
 * Gson reads "count" as text and "response" as a list of sponsor entries. The list getter can
 * return null when the reply carries no entries key at all.
 */
package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import belroria.com.skillingyou.model.SponsoredListModel;

/**
 * Wrapper for a list of SponsoredListModel, together with a count.
 */
public class SponsoredPojo {

    @SerializedName("count")
    @Expose
    private String count;
    @SerializedName("response")
    @Expose
    private List<SponsoredListModel> response = null;

    public String getCount() {
        return count;
    }

    public List<SponsoredListModel> getResponse() {
        return response;
    }
}
