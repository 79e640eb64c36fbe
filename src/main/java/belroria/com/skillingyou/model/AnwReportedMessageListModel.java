package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One message reported against an Ask & Win question.
 */
public class AnwReportedMessageListModel {

    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("username")
    @Expose
    private String username;

    public String getImage() {
        return image;
    }

    public String getMessage() {
        return message;
    }

    public String getUsername() {
        return username;
    }
}
