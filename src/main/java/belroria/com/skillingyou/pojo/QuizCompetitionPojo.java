/*
 * Gson copies the four reply keys onto private string fields and no setters exist, so the object
 * is fixed after parsing. Any key the reply leaves out makes its getter return null, which callers
 * must allow for before comparing or displaying.
 */
package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the quiz competition registration reply: status, message, registration number and share text.
 */
public class QuizCompetitionPojo {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("registration_number")
    @Expose
    private String registration_number;
    @SerializedName("share_message")
    @Expose
    private String share_message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getRegistration_number() {
        return registration_number;
    }

    public String getShare_message() {
        return share_message;
    }
}
