package belroria.com.skillingyou.chatbot;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A structured chat-bot message (JSON in a chat message's text): a line of text and the option
 * entries shown under it.
 */
public class ChatBotMessage {

    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("data")
    @Expose
    private List<ChatBotMessageModel> data = null;

    public String getText() {
        return text;
    }

    public List<ChatBotMessageModel> getData() {
        return data;
    }
}
