/*
 * Parsed distributor-offer reply: Gson sets count and the offer rows from JSON, and the two
 * getters return them as received.
 */
package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import belroria.com.skillingyou.model.DistributorOfferModel;

/**
 * Distributor offer list. count "0" means response holds the offers.
 */
public class DistributorOfferPojo {

    @SerializedName("count")
    @Expose
    private String count;
    @SerializedName("response")
    @Expose
    private List<DistributorOfferModel> response = null;

    public String getCount() {
        return count;
    }

    /**
     * Returns the stored list, so a missing response key reaches the caller as null.
     */
    public List<DistributorOfferModel> getResponse() {
        return response;
    }
}
