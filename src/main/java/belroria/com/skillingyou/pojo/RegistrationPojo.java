package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one sign-up reply entry: a code, the mobile number, and whether to notify a coupon.
 */
public class RegistrationPojo {

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("notification")
    @Expose
    private String notification;
    @SerializedName("coupon")
    @Expose
    private String coupon;

    public String getCode() {
        return code;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNotification() {
        return notification;
    }

    public String getCoupon() {
        return coupon;
    }
}
