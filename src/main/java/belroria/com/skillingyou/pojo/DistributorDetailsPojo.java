package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import belroria.com.skillingyou.model.DistributorDetailsModel;

/**
 * Distributor details. response holds one row per distributor; wallet is the balance as text and
 * is null when absent.
 */
public class DistributorDetailsPojo {

    @SerializedName("count")
    @Expose
    private String count;
    @SerializedName("response")
    @Expose
    private List<DistributorDetailsModel> response = null;
    @SerializedName("wallet")
    @Expose
    private String wallet;

    public String getCount() {
        return count;
    }

    public List<DistributorDetailsModel> getResponse() {
        return response;
    }

    public String getWallet() {
        return wallet;
    }
}
