/*
 * Gson data holder for one wallet transaction: six text values read through getters, with no
 * arithmetic or validation done here.
 */
package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One wallet transaction. Amounts are text; extra_amount may be missing, which leaves it null.
 */
public class WalletHistoryModel {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("coursename")
    @Expose
    private String coursename;
    @SerializedName("date")
    @Expose
    private String date;
    /**
     * The three amount fields are strings. Totals need a parse, which fails with
     * NumberFormatException on empty or non-numeric text.
     */
    @SerializedName("transaction_amount")
    @Expose
    private String transaction_amount;
    /**
     * A reader must test extra_amount for null before parsing or displaying it; for example, a row
     * without the key returns null from getExtra_amount.
     */
    @SerializedName("extra_amount")
    @Expose
    private String extra_amount;
    @SerializedName("wallet_amount")
    @Expose
    private String wallet_amount;

    public String getName() {
        return name;
    }

    public String getCoursename() {
        return coursename;
    }

    public String getDate() {
        return date;
    }

    public String getTransaction_amount() {
        return transaction_amount;
    }

    public String getExtra_amount() {
        return extra_amount;
    }

    public String getWallet_amount() {
        return wallet_amount;
    }
}
