/*
 * Gson reply holder for winner or attempted-user rows: a count string and a list, with getters
 * only.
 */
package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import belroria.com.skillingyou.model.AnwWinnerListModel;

/**
 * Winner or attempted-user list. count "0" means response holds the rows.
 */
public class AnwWinnerListPojo {

    @SerializedName("count")
    @Expose
    private String count;
    /**
     * A reply without this key leaves the field null, not an empty list, so callers must check
     * before iterating.
     */
    @SerializedName("response")
    @Expose
    private List<AnwWinnerListModel> response = null;

    public String getCount() {
        return count;
    }

    public List<AnwWinnerListModel> getResponse() {
        return response;
    }
}
