/*
 * Holder for one participant's answer to a live-class poll: who answered, which poll, and the
 * answer. Jackson maps it and ignores unknown keys.
 */
package belroria.com.skillingyou.firebasechat;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One answer given to a live-class poll.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PollAnswered {
    @JsonProperty("mobile")
    private String mobile;
    @JsonProperty("poll_id")
    private String poll_id;
    @JsonProperty("answer")
    private String answer;

    /**
     * Jackson needs this no-argument constructor to build the object before setting its fields.
     */
    public PollAnswered() {
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPoll_id() {
        return poll_id;
    }

    public void setPoll_id(String poll_id) {
        this.poll_id = poll_id;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
