/*
 * Gson sets count and the option list straight from the reply. count is a String, so checks on it
 * compare text. A missing "response" key leaves getResponse returning null.
 */
package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import belroria.com.skillingyou.model.TestSeriesCategoryOptionModel;

/**
 * Wrapper for a list of TestSeriesCategoryOptionModel, together with a count.
 */
public class TestSeriesCategoryOptionPojo {

    @SerializedName("count")
    @Expose
    private String count;
    @SerializedName("response")
    @Expose
    private List<TestSeriesCategoryOptionModel> response = null;

    public String getCount() {
        return count;
    }

    public List<TestSeriesCategoryOptionModel> getResponse() {
        return response;
    }
}
