/*
 * Gson reads "count" as a String and "response" as the test list. Both are read-only here.
 * getResponse returns null when the reply omits the list.
 */
package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import belroria.com.skillingyou.model.TestSeriesTestModel;

/**
 * Wrapper for a list of TestSeriesTestModel, together with a count.
 */
public class TestSeriesTestPojo {

    @SerializedName("count")
    @Expose
    private String count;
    @SerializedName("response")
    @Expose
    private List<TestSeriesTestModel> response = null;

    public String getCount() {
        return count;
    }

    public List<TestSeriesTestModel> getResponse() {
        return response;
    }
}
