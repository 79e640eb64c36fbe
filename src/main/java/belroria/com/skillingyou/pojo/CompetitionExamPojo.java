/*
 * Describes a single competition exam from a JSON reply as flat String fields, with no list: id,
 * name, fee, brochure, banners, a coupon code, a message and a certificate. Gson sets each field
 * from its annotated key, and anything the reply leaves out stays null. Callers read the values
 * through plain getters, so a null check is needed before use.
 */
package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CompetitionExamPojo {
    /**
     * count is the only field not about the exam itself; it is copied as sent, with no local
     * meaning given to it.
     */
    @SerializedName("count")
    @Expose
    private String count = null;
    @SerializedName("examid")
    @Expose
    private String examid = null;
    @SerializedName("examname")
    @Expose
    private String examname = null;
    /**
     * brochure, banner, certificate_banner and certificate are stored as received; this class does
     * not check their format.
     */
    @SerializedName("brochure")
    @Expose
    private String brochure = null;
    /**
     * examfee is text, so "0" or an empty string has to be handled by whoever parses it.
     */
    @SerializedName("examfee")
    @Expose
    private String examfee = null;
    @SerializedName("banner")
    @Expose
    private String banner = null;
    /**
     * coupon_code is null when the key is absent, which is different from an empty string sent by
     * the server.
     */
    @SerializedName("coupon_code")
    @Expose
    private String coupon_code = null;
    /**
     * message is free text from the reply and is passed through unchanged.
     */
    @SerializedName("message")
    @Expose
    private String message = null;
    @SerializedName("certificate_banner")
    @Expose
    private String certificate_banner = null;
    @SerializedName("certificate")
    @Expose
    private String certificate = null;

    public String getCertificate() {
        return certificate;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }

    public String getCertificate_banner() {
        return certificate_banner;
    }

    public void setCertificate_banner(String certificate_banner) {
        this.certificate_banner = certificate_banner;
    }

    public String getCoupon_code() {
        return coupon_code;
    }

    public void setCoupon_code(String coupon_code) {
        this.coupon_code = coupon_code;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getExamfee() {
        return examfee;
    }

    public void setExamfee(String examfee) {
        this.examfee = examfee;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getExamid() {
        return examid;
    }

    public void setExamid(String examid) {
        this.examid = examid;
    }

    public String getExamname() {
        return examname;
    }

    public void setExamname(String examname) {
        this.examname = examname;
    }

    public String getBrochure() {
        return brochure;
    }

    public void setBrochure(String brochure) {
        this.brochure = brochure;
    }

}
