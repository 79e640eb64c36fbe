/*
 * Plain holder for one participant entry under a class's "<channel> Live" node, read with
 * getValue(ChatOnline.class); keys it has no field for are ignored.
 */
package belroria.com.skillingyou.firebasechat;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A live-class participant entry: who is in the class chat and whether online or closed.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChatOnline {
    @JsonProperty("name")
    private String name;
    @JsonProperty("mobile")
    private String mobile;
    @JsonProperty("course_name")
    private String course_name;
    /**
     * AdminLiveChatActivity lists an entry only when this is "online", ignoring case; any other
     * value, or null, leaves it out.
     */
    @JsonProperty("status")
    private String status;

    /**
     * Required by the Jackson mapping to create the object before its fields are set.
     */
    public ChatOnline() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
