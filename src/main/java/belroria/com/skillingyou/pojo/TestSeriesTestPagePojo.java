package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import belroria.com.skillingyou.model.SponsoredListModel;
import belroria.com.skillingyou.model.TestSeriesTestPageModel;

/**
 * Wrapper for a test's questions (a list of TestSeriesTestPageModel), with the sponsors shown during the test and the question set as a JSON string.
 */
public class TestSeriesTestPagePojo {

    @SerializedName("count")
    @Expose
    private String count;
    @SerializedName("question")
    @Expose
    private String question;
    @SerializedName("response")
    @Expose
    private List<TestSeriesTestPageModel> response = null;
    @SerializedName("response1")
    @Expose
    private List<SponsoredListModel> response1 = null;

    public String getCount() {
        return count;
    }

    public String getQuestion() {
        return question;
    }

    public List<TestSeriesTestPageModel> getResponse() {
        return response;
    }

    public List<SponsoredListModel> getResponse1() {
        return response1;
    }
}
