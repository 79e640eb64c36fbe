/*
 * Gson maps "count" and "response" onto these fields. Nothing here changes them after parsing. The
 * list getter returns null if the reply has no list key.
 */
package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import belroria.com.skillingyou.model.TestSeriesMasterModel;

/**
 * Wrapper for a list of TestSeriesMasterModel, together with a count.
 */
public class TestSeriesMasterPojo {

    @SerializedName("count")
    @Expose
    private String count;
    @SerializedName("response")
    @Expose
    private List<TestSeriesMasterModel> response = null;

    public String getCount() {
        return count;
    }

    public List<TestSeriesMasterModel> getResponse() {
        return response;
    }
}
