/*
 * status holds the reply's status word as text. Gson fills the list only from "response", so
 * getResponse returns null whenever that key is absent.
 */
package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import belroria.com.skillingyou.model.YBO_ListModel;

/**
 * Wrapper for a list of YBO_ListModel, together with a status word.
 */
public class Ybo_List_Pojo {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("response")
    @Expose
    private List<YBO_ListModel> response = null;

    public String getStatus() {
        return status;
    }

    public List<YBO_ListModel> getResponse() {
        return response;
    }
}
