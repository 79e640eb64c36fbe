/*
 * Gson holder for one state name, read through its single getter; null when the key is missing.
 */
package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One state name.
 */
public class StateListModel {

    @SerializedName("state")
    @Expose
    private String state;

    public String getState() {
        return state;
    }
}
