/*
 * Parsed TSO-list reply; Gson maps "count" and "response" onto the fields, and the class adds no
 * logic beyond two getters.
 */
package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import belroria.com.skillingyou.model.DistributorListNewModel;

/**
 * TSO list. count "1" means the list is empty.
 */
public class DistributorListNewPojo {

    @SerializedName("count")
    @Expose
    private String count;
    /**
     * Null when the key is missing, so callers need a null check before iterating.
     */
    @SerializedName("response")
    @Expose
    private List<DistributorListNewModel> response = null;

    public String getCount() {
        return count;
    }

    public List<DistributorListNewModel> getResponse() {
        return response;
    }
}
