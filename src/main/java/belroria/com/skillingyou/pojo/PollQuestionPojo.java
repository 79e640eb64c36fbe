package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import belroria.com.skillingyou.model.PollPageModel;

/**
 * Wrapper for the current poll question (a list of PollPageModel), with a count and a gif string.
 */
public class PollQuestionPojo {

    @SerializedName("count")
    @Expose
    private String count;
    @SerializedName("gif")
    @Expose
    private String gif;
    @SerializedName("response")
    @Expose
    private List<PollPageModel> response = null;

    public String getCount() {
        return count;
    }

    public String getGif() {
        return gif;
    }

    public List<PollPageModel> getResponse() {
        return response;
    }
}
