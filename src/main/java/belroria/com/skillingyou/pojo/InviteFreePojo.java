/*
 * Holds invite-related values from a JSON response: totals, a code, an image, a description, a
 * test series name and a message. Gson fills each one as a String from the key in its annotation.
 */
package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InviteFreePojo {


    /**
     * total_invite and invite_number are both text, so any numeric comparison between them must
     * parse them first.
     */
    @SerializedName("total_invite")
    @Expose
    private String total_invite;

    /**
     * These fields have no initializer, but as reference fields they still start null, so a
     * missing key yields null from the getter.
     */
    @SerializedName("code")
    @Expose
    private String code;

    @SerializedName("invite_number")
    @Expose
    private String invite_number;

    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("invite_desc")
    @Expose
    private String invite_desc;
    @SerializedName("test_series_name")
    @Expose
    private String test_series_name;
    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Getters and setters pass references straight through with no validation.
     */
    public String getTest_series_name() {
        return test_series_name;
    }

    public void setTest_series_name(String test_series_name) {
        this.test_series_name = test_series_name;
    }

    public String getInvite_desc() {
        return invite_desc;
    }

    public void setInvite_desc(String invite_desc) {
        this.invite_desc = invite_desc;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getInvite_number() {
        return invite_number;
    }

    public void setInvite_number(String invite_number) {
        this.invite_number = invite_number;
    }

    public String getTotal_invite() {
        return total_invite;
    }

    public void setTotal_invite(String total_invite) {
        this.total_invite = total_invite;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
