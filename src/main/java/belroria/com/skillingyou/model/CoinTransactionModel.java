package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One coin transaction: points, a credit/debit flag, the page name, the date and the points' expiry.
 */
public class CoinTransactionModel {

    @SerializedName("creditdebit")
    @Expose
    private String creditdebit;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("pagename")
    @Expose
    private String pagename;
    @SerializedName("points")
    @Expose
    private String points;
    @SerializedName("pointsexpired_on")
    @Expose
    private String pointsexpired_on;

    public String getCreditdebit() {
        return creditdebit;
    }

    public String getDate() {
        return date;
    }

    public String getPagename() {
        return pagename;
    }

    public String getPoints() {
        return points;
    }

    public String getPointsexpired_on() {
        return pointsexpired_on;
    }
}
