/*
 * Parsed invited-user reply; besides count and the rows it carries a third text field, image,
 * which Gson fills independently of the list.
 */
package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import belroria.com.skillingyou.model.InviteListModel;

/**
 * Invited-user list. count "0" means response holds the rows; image "0" opens the
 * notice pop-up.
 */
public class InviteListPojo {

    @SerializedName("count")
    @Expose
    private String count;
    /**
     * Compared as text; a JSON number here is read in as its string form.
     */
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("response")
    @Expose
    private List<InviteListModel> response = null;

    public String getCount() {
        return count;
    }

    public String getImage() {
        return image;
    }

    public List<InviteListModel> getResponse() {
        return response;
    }
}
