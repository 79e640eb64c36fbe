/*
 * Maps a reply that carries a list of TopCourseModel entries plus count and wallet strings, filled
 * by Gson and read through the getters.
 */
package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import belroria.com.skillingyou.model.TopCourseModel;

public class TopCoursePojo {

    /**
     * This list is null when the "response" key is absent, so check it before iterating.
     */
    @SerializedName("response")
    @Expose
    private List<TopCourseModel> response = null;
    @SerializedName("count")
    @Expose
    private String count = null;
    /**
     * The wallet value is text and must be parsed before it is used as a number.
     */
    @SerializedName("wallet")
    @Expose
    private String wallet = null;


    public List<TopCourseModel> getResponse() {
        return response;
    }

    public void setResponse(List<TopCourseModel> response) {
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
