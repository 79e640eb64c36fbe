package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One chat message. Built by the chat screens from server rows, and shown by the chat adapters;
 * the test-series and price values come with chat-bot offers.
 */
public class ChatModel {

    @SerializedName("course_price")
    @Expose
    private String course_price;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("messageImage")
    @Expose
    private String messageImage;
    @SerializedName("messageType")
    @Expose
    private String messageType;
    @SerializedName("reciever")
    @Expose
    private String reciever;
    @SerializedName("sender")
    @Expose
    private String sender;
    @SerializedName("time")
    @Expose
    private String time;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("mrp_price")
    @Expose
    private String mrp_price;
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("test_series_code")
    @Expose
    private String test_series_code;
    @SerializedName("test_series_sub_category")
    @Expose
    private String test_series_sub_category;

    public String getCourse_price() {
        return course_price;
    }

    public void setCourse_price(String course_price) {
        this.course_price = course_price;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessageImage() {
        return messageImage;
    }

    public void setMessageImage(String messageImage) {
        this.messageImage = messageImage;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getReciever() {
        return reciever;
    }

    public void setReciever(String reciever) {
        this.reciever = reciever;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMrp_price() {
        return mrp_price;
    }

    public String getPrice() {
        return price;
    }

    public String getTest_series_code() {
        return test_series_code;
    }

    public String getTest_series_sub_category() {
        return test_series_sub_category;
    }
}
