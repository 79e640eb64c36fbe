/*
 * Parsed chat-customer reply whose fields Gson fills from the keys in the annotations; the getters
 * hand back the stored values unchanged.
 */
package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import belroria.com.skillingyou.model.CustomerListModel;

/**
 * Chat customer list. count "0" or "1" means the list is empty.
 */
public class CustomerListPojo {

    @SerializedName("count")
    @Expose
    private String count;
    @SerializedName("response")
    @Expose
    private List<CustomerListModel> response = null;

    public String getCount() {
        return count;
    }

    /**
     * Returns the list itself, not a copy, so changes a caller makes show up here too.
     */
    public List<CustomerListModel> getResponse() {
        return response;
    }
}
