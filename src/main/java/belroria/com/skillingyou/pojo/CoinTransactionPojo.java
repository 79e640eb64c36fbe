/*
 * Holds a coin transaction reply: a list of transactions, a count and a wallet value, each bound
 * by Gson to its JSON key. count and wallet have no initializer, so they default to null when the
 * key is absent.
 */
package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import belroria.com.skillingyou.model.CoinTransactionModel;

public class CoinTransactionPojo {
    @SerializedName("response")
    @Expose
    private List<CoinTransactionModel> response = null;


    public List<CoinTransactionModel> getResponse() {
        return response;
    }

    public void setResponse(List<CoinTransactionModel> response) {
        this.response = response;
    }

    @SerializedName("count")
    @Expose
    private String count;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getWallet() {
        return wallet;
    }

    public void setWallet(String wallet) {
        this.wallet = wallet;
    }

    /**
     * The wallet balance is text; a numeric JSON value is stored as its decimal text.
     */
    @SerializedName("wallet")
    @Expose
    private String wallet;


}
