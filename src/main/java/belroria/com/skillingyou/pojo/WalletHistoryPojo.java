/*
 * Maps a wallet history reply: a list of WalletHistoryModel entries plus count and wallet strings,
 * filled by Gson.
 */
package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import belroria.com.skillingyou.model.WalletHistoryModel;

public class WalletHistoryPojo {

    @SerializedName("count")
    @Expose
    private String count;
    /**
     * The wallet value is text and must be parsed before any arithmetic.
     */
    @SerializedName("wallet")
    @Expose
    private String wallet;
    /**
     * This list is null rather than empty when the "response" key is missing.
     */
    @SerializedName("response")
    @Expose
    private  List<WalletHistoryModel> response = null;

    public List<WalletHistoryModel> getResponse() {
        return response;
    }

    public void setResponse(List<WalletHistoryModel> response) {
        this.response = response;
    }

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
}
