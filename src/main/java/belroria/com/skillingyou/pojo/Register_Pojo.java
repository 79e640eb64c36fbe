/*
 * Gson maps five reply keys onto string fields that have getters only. A reply that carries just
 * code and message leaves offer_activate, coupon_code and discount null.
 */
package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the common code-and-message reply, with any coupon offer that comes with it.
 */
public class Register_Pojo {

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * The three offer fields are optional in a reply. discount is stored as text, so using it as a
     * number needs parsing and a guard against null or non-numeric values.
     */
    @SerializedName("offer_activate")
    @Expose
    private String offer_activate;
    @SerializedName("coupon_code")
    @Expose
    private String coupon_code;
    @SerializedName("discount")
    @Expose
    private String discount;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getOffer_activate() {
        return offer_activate;
    }

    public String getCoupon_code() {
        return coupon_code;
    }

    public String getDiscount() {
        return discount;
    }
}
