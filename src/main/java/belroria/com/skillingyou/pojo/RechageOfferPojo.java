/*
 * Maps a reply that lists RechargeOfferModel entries along with a count and a wallet value, both
 * as strings, for Gson to fill by reflection.
 */
package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import belroria.com.skillingyou.model.RechargeOfferModel;

public class RechageOfferPojo {
    @SerializedName("count")
    @Expose
    private String count;
    /**
     * The wallet value is text: a balance like "120.50" must be parsed to a number before any
     * arithmetic.
     */
    @SerializedName("wallet")
    @Expose
    private String wallet;
    /**
     * This list is null rather than empty when the "response" key is missing.
     */
    @SerializedName("response")
    @Expose
    private List<RechargeOfferModel> response = null;

    public List<RechargeOfferModel> getResponse() {
        return response;
    }

    public void setResponse(List<RechargeOfferModel> response) {
        this.response = response;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getWallet() {
        return wallet;
    }

    public void setWallet(String wallet) {
        this.wallet = wallet;
    }
}
