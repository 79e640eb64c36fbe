package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import belroria.com.skillingyou.model.TestSeriesModel;

/**
 * Wrapper for the video class list of the exam preparation screens (a list of TestSeriesModel), together with a count.
 */
public class TestSeriesVideoClassesPojo {

    @SerializedName("count")
    @Expose
    private String count;
    @SerializedName("response")
    @Expose
    private List<TestSeriesModel> response = null;

    public String getCount() {
        return count;
    }

    public List<TestSeriesModel> getResponse() {
        return response;
    }
}
