/*
 * Gson fills the four string fields from the keys chat, chat_date, mobile and name. Nothing else
 * writes them, and the getters return whatever was parsed, or null where a key was absent.
 */
package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One customer in the chat admin's list with the last chat.
 */
public class CustomerListModel {

    @SerializedName("chat")
    @Expose
    private String chat;
    @SerializedName("chat_date")
    @Expose
    private String chat_date;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("name")
    @Expose
    private String name;

    public String getChat() {
        return chat;
    }

    public String getChat_date() {
        return chat_date;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }
}
