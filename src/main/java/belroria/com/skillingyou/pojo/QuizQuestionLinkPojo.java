package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for a quiz question set reply: whether a set was given, its number and the mobile number it belongs to.
 */
public class QuizQuestionLinkPojo {

    @SerializedName("response")
    @Expose
    private String response;
    @SerializedName("set_number")
    @Expose
    private String set_number;
    @SerializedName("mobile")
    @Expose
    private String mobile;

    public String getResponse() {
        return response;
    }

    public String getSet_number() {
        return set_number;
    }

    public String getMobile() {
        return mobile;
    }
}
