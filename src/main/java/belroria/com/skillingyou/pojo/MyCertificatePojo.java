/*
 * Parsed certificate reply; Gson fills count and the certificate rows from the JSON, and the
 * getters hand them back unchanged.
 */
package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import belroria.com.skillingyou.model.MyCertificateModel;

/**
 * The user's certificates. count "0" or "1" means the list is empty.
 */
public class MyCertificatePojo {

    @SerializedName("count")
    @Expose
    private String count;
    @SerializedName("response")
    @Expose
    private List<MyCertificateModel> response = null;

    /**
     * Text, so callers compare it as a string.
     */
    public String getCount() {
        return count;
    }

    public List<MyCertificateModel> getResponse() {
        return response;
    }
}
