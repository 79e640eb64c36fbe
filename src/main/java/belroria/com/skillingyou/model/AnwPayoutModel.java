package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One Ask & Win payout tier: the attempt count to reach and its prize.
 */
public class AnwPayoutModel {

    @SerializedName("attempted")
    @Expose
    private int attempted;
    @SerializedName("price")
    @Expose
    private String price;

    public int getAttempted() {
        return attempted;
    }

    public String getPrice() {
        return price;
    }
}
