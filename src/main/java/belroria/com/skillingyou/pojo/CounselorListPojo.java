/*
 * Holds a parsed counselor-list reply; Gson sets the private fields by reflection, and callers
 * read them through the two getters.
 */
package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import belroria.com.skillingyou.model.CounselorListModel;

/**
 * Counselor list. count "1" means the list is empty.
 */
public class CounselorListPojo {

    @SerializedName("count")
    @Expose
    private String count;
    /**
     * Stays null when the reply has no response key, so callers must check for null before
     * iterating.
     */
    @SerializedName("response")
    @Expose
    private List<CounselorListModel> response = null;

    public String getCount() {
        return count;
    }

    public List<CounselorListModel> getResponse() {
        return response;
    }
}
