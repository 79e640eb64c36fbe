/*
 * Gson reply holder for the Ask & Win reported-message list: a count string and a list of rows,
 * read through getters only.
 */
package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import belroria.com.skillingyou.model.AnwReportedMessageListModel;

/**
 * Ask & Win reported-message list. count "0" means response holds the messages.
 */
public class AnwFlagMessageListPojo {

    @SerializedName("count")
    @Expose
    private String count;
    /**
     * This field stays null when the key is absent, since Gson replaces the initialiser only when
     * the key is present. Test for null before iterating.
     */
    @SerializedName("response")
    @Expose
    private List<AnwReportedMessageListModel> response = null;

    public String getCount() {
        return count;
    }

    public List<AnwReportedMessageListModel> getResponse() {
        return response;
    }
}
