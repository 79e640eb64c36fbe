/*
 * Parsed coupon reply; Gson fills four fields from the JSON, so alongside the coupon rows the
 * caller gets count plus two text flags it can read without touching the list.
 */
package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import belroria.com.skillingyou.model.MyCouponModel;

/**
 * Wrapper for a list of MyCouponModel, with the offer and trainer flags sent alongside it.
 */
public class MyCouponPojo {

    @SerializedName("count")
    @Expose
    private String count;
    /**
     * The key is "offer_activated", which differs from the payment reply's "offer_activate", so
     * the two classes cannot share one field mapping.
     */
    @SerializedName("offer_activated")
    @Expose
    private String offer_activated;
    @SerializedName("trainer")
    @Expose
    private String trainer;
    @SerializedName("response")
    @Expose
    private List<MyCouponModel> response = null;

    public String getCount() {
        return count;
    }

    public String getOffer_activated() {
        return offer_activated;
    }

    public String getTrainer() {
        return trainer;
    }

    public List<MyCouponModel> getResponse() {
        return response;
    }
}
