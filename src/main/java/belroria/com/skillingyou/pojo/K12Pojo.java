package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import belroria.com.skillingyou.model.K12Model;

/**
 * Wrapper for the class list (a list of K12Model), together with a count.
 */
public class K12Pojo {

    @SerializedName("count")
    @Expose
    private String count;
    @SerializedName("response")
    @Expose
    private List<K12Model> response = null;

    public String getCount() {
        return count;
    }

    public List<K12Model> getResponse() {
        return response;
    }
}
