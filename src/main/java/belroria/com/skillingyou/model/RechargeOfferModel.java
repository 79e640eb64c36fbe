package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One recharge offer: the amount paid and the amount credited.
 */
public class RechargeOfferModel {

    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("offer_amount")
    @Expose
    private String offer_amount;

    public String getAmount() {
        return amount;
    }

    public String getOffer_amount() {
        return offer_amount;
    }
}
