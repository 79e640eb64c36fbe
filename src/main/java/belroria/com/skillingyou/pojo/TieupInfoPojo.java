/*
 * Gson fills count and the tie-up list from the reply keys. The list stays null if "response" is
 * missing, so iterate only after a null check.
 */
package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import belroria.com.skillingyou.model.TieupModel;

/**
 * Wrapper for a list of TieupModel, together with a count.
 */
public class TieupInfoPojo {

    @SerializedName("count")
    @Expose
    private String count;
    @SerializedName("response")
    @Expose
    private List<TieupModel> response = null;

    public String getCount() {
        return count;
    }

    public List<TieupModel> getResponse() {
        return response;
    }
}
