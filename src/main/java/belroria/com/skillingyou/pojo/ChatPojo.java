package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import belroria.com.skillingyou.model.ChatModel;

/**
 * Chat-bot reply: count, the messages in response, and the reciever, sender and chat_date of the
 * exchange (the key is spelled reciever).
 */
public class ChatPojo {

    @SerializedName("count")
    @Expose
    private String count;
    @SerializedName("response")
    @Expose
    private List<ChatModel> response = null;
    @SerializedName("reciever")
    @Expose
    private String reciever;
    @SerializedName("sender")
    @Expose
    private String sender;
    @SerializedName("chat_date")
    @Expose
    private String chat_date;

    public String getCount() {
        return count;
    }

    public List<ChatModel> getResponse() {
        return response;
    }

    public String getReciever() {
        return reciever;
    }

    public String getSender() {
        return sender;
    }

    public String getChat_date() {
        return chat_date;
    }
}
