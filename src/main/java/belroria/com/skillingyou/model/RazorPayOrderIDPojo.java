package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the order id call made before opening the payment screen.
 */
public class RazorPayOrderIDPojo {

    @SerializedName("orderid")
    @Expose
    private String orderid;

    public String getOrderid() {
        return orderid;
    }
}
