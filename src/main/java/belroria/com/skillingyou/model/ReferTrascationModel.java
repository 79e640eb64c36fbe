/*
 * Gson data holder for one referral payout row: five text values filled from the named JSON keys
 * and exposed through getters only. A key missing from the reply leaves its field null.
 */
package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One referral payout transaction.
 */
public class ReferTrascationModel {

    /**
     * The amount is kept as text, so arithmetic on it needs an explicit parse first.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("orderid")
    @Expose
    private String orderid;
    @SerializedName("paytmNumber")
    @Expose
    private String paytmNumber;
    @SerializedName("status")
    @Expose
    private String status;

    public String getAmount() {
        return amount;
    }

    public String getDate() {
        return date;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getPaytmNumber() {
        return paytmNumber;
    }

    public String getStatus() {
        return status;
    }
}
