/*
 * Maps a reply that carries a list of TestSeriesModel entries plus count and wallet strings. Gson
 * fills the fields by reflection, and the getters read them back.
 */
package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import belroria.com.skillingyou.model.TestSeriesModel;

public class TestSeriesPojo {

    @SerializedName("count")
    @Expose
    private String count = null;
    /**
     * This list is null when the reply lacks a "response" key. An empty JSON array gives an empty
     * list.
     */
    @SerializedName("response")
    @Expose
    private List<TestSeriesModel> response = null;
    /**
     * The wallet value is kept as text and needs parsing before any numeric use.
     */
    @SerializedName("wallet")
    @Expose
    private String wallet = null;


    public List<TestSeriesModel> getResponse() {
        return response;
    }

    public void setResponse(List<TestSeriesModel> response) {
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
