/*
 * Gson fills count, message and the state list from their same-named keys. All three are read-only
 * afterwards. The list is null, not empty, when the reply sends no "response".
 */
package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import belroria.com.skillingyou.model.StateListModel;

/**
 * Wrapper for a list of StateListModel, with a count and a message.
 */
public class StateListPojo {

    @SerializedName("count")
    @Expose
    private String count;
    /**
     * Travels beside the list, so a reply may carry a message with no states at all.
     */
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("response")
    @Expose
    private List<StateListModel> response = null;

    public String getCount() {
        return count;
    }

    public String getMessage() {
        return message;
    }

    public List<StateListModel> getResponse() {
        return response;
    }
}
