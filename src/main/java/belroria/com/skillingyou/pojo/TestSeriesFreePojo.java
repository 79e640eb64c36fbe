/*
 * Both values come from the reply through Gson and have no setters. count stays textual, and the
 * list is null whenever "response" is absent.
 */
package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import belroria.com.skillingyou.model.TestSeriesFreeModel;

/**
 * Wrapper for a list of TestSeriesFreeModel, together with a count.
 */
public class TestSeriesFreePojo {

    @SerializedName("count")
    @Expose
    private String count;
    @SerializedName("response")
    @Expose
    private List<TestSeriesFreeModel> response = null;

    public String getCount() {
        return count;
    }

    public List<TestSeriesFreeModel> getResponse() {
        return response;
    }
}
