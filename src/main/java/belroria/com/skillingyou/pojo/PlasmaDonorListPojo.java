/*
 * Parsed plasma-donor reply; Gson fills count and the donor rows from the JSON, and the class
 * exposes them only through getters.
 */
package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import belroria.com.skillingyou.model.PlasmaDonorListModel;

/**
 * Wrapper for a list of PlasmaDonorListModel, together with a count.
 */
public class PlasmaDonorListPojo {

    @SerializedName("count")
    @Expose
    private String count;
    @SerializedName("response")
    @Expose
    private List<PlasmaDonorListModel> response = null;

    public String getCount() {
        return count;
    }

    /**
     * Returns the stored list itself, or null if the key was absent.
     */
    public List<PlasmaDonorListModel> getResponse() {
        return response;
    }
}
