package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Ask & Win invite pop-up. count "0" means message and id (a question id) are set.
 */
public class AnwPopUpMessagePojo {

    @SerializedName("count")
    @Expose
    private String count;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("id")
    @Expose
    private String id;

    public String getCount() {
        return count;
    }

    public String getMessage() {
        return message;
    }

    public String getId() {
        return id;
    }
}
