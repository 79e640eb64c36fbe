/*
 * Maps a reply that lists ReferTrascationModel entries together with a count and a cash value, all
 * filled by Gson through the annotated keys.
 */
package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import belroria.com.skillingyou.model.ReferTrascationModel;

public class ReferTranscationPojo {

    @SerializedName("count")
    @Expose
    private String count;
    /**
     * The snake-case JSON key is tied to this camel-case field only through the annotation, so the
     * quoted key must stay exactly as written for the value to be read.
     */
    @SerializedName("paytm_cash")
    @Expose
    private String paytmCash;
    /**
     * This list is null when the "response" key is absent and must be checked before iterating.
     */
    @SerializedName("response")
    @Expose
    private List<ReferTrascationModel> response = null;

    public List<ReferTrascationModel> getResponse() {
        return response;
    }

    public void setResponse(List<ReferTrascationModel> response) {
        this.response = response;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getPaytmCash() {
        return paytmCash;
    }

    public void setPaytmCash(String paytmCash) {
        this.paytmCash = paytmCash;
    }
}
