/*
 * Plain holder for one live-class chat message as stored in the realtime database. It is read with
 * getValue(Chat.class) in AdminLiveChatActivity and shown by MessageAdapter. Keys in a stored
 * message that have no field here are ignored, so they do not fail the read.
 */
package belroria.com.skillingyou.firebasechat;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One live-class chat message as the realtime database holds it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Chat {
    /**
     * MessageAdapter compares this with the saved mobile_number_key to put the message on the
     * right (the user's own) or the left; a null sender always goes left.
     */
    @JsonProperty("sender")
    private String sender;
    @JsonProperty("receiver")
    private String receiver;
    @JsonProperty("message")
    private String message;
    @JsonProperty("name")
    private String name;
    /**
     * Kept as text; MessageAdapter formats it only when the trimmed value is all digits, read as
     * milliseconds since the epoch, and otherwise shows an empty time.
     */
    @JsonProperty("time")
    private String time;
    @JsonProperty("image_url")
    private String image_url;
    /**
     * AdminLiveChatActivity keeps a message only when this equals the channel name, ignoring case.
     */
    @JsonProperty("course_name")
    private String course_name;
    @JsonProperty("mobile")
    private String mobile;
    @JsonProperty("status")
    private String status;

    /**
     * Jackson needs this no-argument constructor to create the object before it fills the fields
     * from a snapshot.
     */
    public Chat() {
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
