/*
 * Holds six text values that Gson reads from, and writes to, a JSON object, each field bound to
 * the key in its SerializedName annotation. Gson sets the private fields directly by reflection,
 * so the getters and setters serve the rest of the app rather than the parsing.
 */
package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Any key absent from the JSON leaves its field null, so code reading these getters must allow for
 * null before use.
 */
public class TieupModel {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("mail_id")
    @Expose
    private String mail_id;
    @SerializedName("company_logo")
    @Expose
    private String company_logo;
    @SerializedName("certificate")
    @Expose
    private String certificate;
    @SerializedName("imageurl")
    @Expose
    private String imageurl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMail_id() {
        return mail_id;
    }

    public void setMail_id(String mail_id) {
        this.mail_id = mail_id;
    }

    public String getCompany_logo() {
        return company_logo;
    }

    public void setCompany_logo(String company_logo) {
        this.company_logo = company_logo;
    }

    public String getCertificate() {
        return certificate;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }
}
