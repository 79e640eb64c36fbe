/*
 * Holds a list of PollModel entries, a count and a gif string, which Gson reads from one JSON
 * response.
 */
package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import belroria.com.skillingyou.model.PollModel;

public class PollPojo {



    @SerializedName("response")
    @Expose
    private List<PollModel> response = null;
    /**
     * count is text and nothing here checks it against the list, so it can differ from
     * response.size().
     */
    @SerializedName("count")
    @Expose
    private String count;
    @SerializedName("gif")
    @Expose
    private String gif;

    public String getGif() {
        return gif;
    }

    public void setGif(String gif) {
        this.gif = gif;
    }

    public List<PollModel> getResponse() {
        return response;
    }

    public void setResponse(List<PollModel> response) {
        this.response = response;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

}
