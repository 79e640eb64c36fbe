/*
 * Parsed distributor-list reply; Gson fills count and the rows from JSON by reflection, and the
 * class has no setters.
 */
package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import belroria.com.skillingyou.model.DistributorListModel;

/**
 * Distributor list. count "0" or "1" means the list is empty.
 */
public class DistributorListPojo {

    /**
     * Kept as text, so it is compared with equals rather than numerically.
     */
    @SerializedName("count")
    @Expose
    private String count;
    @SerializedName("response")
    @Expose
    private List<DistributorListModel> response = null;

    public String getCount() {
        return count;
    }

    public List<DistributorListModel> getResponse() {
        return response;
    }
}
