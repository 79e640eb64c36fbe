/*
 * Gson binds message, readStatus and title to string fields. readStatus is text, not a boolean, so
 * deciding whether a notification was read means comparing this string with the value the server
 * sends.
 */
package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One notification.
 */
public class NotificationModel {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("readStatus")
    @Expose
    private String readStatus;
    @SerializedName("title")
    @Expose
    private String title;

    public String getMessage() {
        return message;
    }

    public String getReadStatus() {
        return readStatus;
    }

    public String getTitle() {
        return title;
    }
}
