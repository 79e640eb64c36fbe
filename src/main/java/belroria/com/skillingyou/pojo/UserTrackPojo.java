/*
 * Gson fills code and message from the reply. setCode is the one setter, so a caller can overwrite
 * code after parsing, while message keeps whatever Gson read, or null.
 */
package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the tracking answer. Only code is read.
 */
public class UserTrackPojo {

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("message")
    @Expose
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }
}
