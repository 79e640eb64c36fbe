package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import belroria.com.skillingyou.model.SmartPopUpModel;

/**
 * Wrapper for a list of SmartPopUpModel, with a status word and the coupon that goes with the popup.
 */
public class SmartPopUpPojo {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("couponcode")
    @Expose
    private String couponcode;
    @SerializedName("discount_percentage")
    @Expose
    private String discount_percentage;
    @SerializedName("response")
    @Expose
    private List<SmartPopUpModel> response = null;

    public String getStatus() {
        return status;
    }

    public String getCouponcode() {
        return couponcode;
    }

    public String getDiscount_percentage() {
        return discount_percentage;
    }

    public List<SmartPopUpModel> getResponse() {
        return response;
    }
}
