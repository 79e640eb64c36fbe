/*
 * Describes a quiz or exam access result read from JSON. It carries a status and message,
 * registration and candidate details, the exam name and dates, and certificate, banner, brochure,
 * share and video strings. Gson fills each field from its annotated key, and the getters return
 * the values as stored. Every field is a String, so dates and statuses are text the caller must
 * parse or compare itself, and any field whose key is missing reads back as null.
 */
package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuizAccessPojo {



    /**
     * exam_end and examstartdate have no initializer while the fields below do, but both groups
     * start null, so they behave the same.
     */
    @SerializedName("exam_end")
    @Expose
    private String exam_end;

    @SerializedName("examstartdate")
    @Expose
    private String examstartdate;
    /**
     * status is text. Calling equals on a null status throws, so compare against the literal first
     * or check for null.
     */
    @SerializedName("status")
    @Expose
    private String status = null;

    @SerializedName("message")
    @Expose
    private String message = null;
    /**
     * registration_number, name and class_group are taken as sent, with no trimming or format
     * check.
     */
    @SerializedName("registration_number")
    @Expose
    private String registration_number = null;

    @SerializedName("name")
    @Expose
    private String name = null;

    @SerializedName("class_group")
    @Expose
    private String class_group = null;

    @SerializedName("examname")
    @Expose
    private String examname = null;

    @SerializedName("certificate")
    @Expose
    private String certificate = null;

    /**
     * type is a free-form String; nothing in this class limits it to known values.
     */
    @SerializedName("type")
    @Expose
    private String type = null;

    @SerializedName("course_banner")
    @Expose
    private String course_banner = null;

    @SerializedName("brochure")
    @Expose
    private String brochure = null;

    @SerializedName("share_message")
    @Expose
    private String share_message = null;

    @SerializedName("register")
    @Expose
    private String register = null;

    @SerializedName("banner")
    @Expose
    private String banner = null;

    /**
     * video_url and video_thumbnail are independent keys, so either one can be present while the
     * other is null.
     */
    @SerializedName("video_url")
    @Expose
    private String video_url = null;

    @SerializedName("video_thumbnail")
    @Expose
    private String video_thumbnail = null;

    /**
     * The accessors appear in a different order from the fields, but each getter and setter
     * touches only its own field.
     */
    public String getExam_end() {
        return exam_end;
    }

    public void setExam_end(String exam_end) {
        this.exam_end = exam_end;
    }

    public String getCertificate() {
        return certificate;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }

    public String getCourse_banner() {
        return course_banner;
    }

    public void setCourse_banner(String course_banner) {
        this.course_banner = course_banner;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getVideo_thumbnail() {
        return video_thumbnail;
    }

    public void setVideo_thumbnail(String video_thumbnail) {
        this.video_thumbnail = video_thumbnail;
    }

    public String getRegister() {
        return register;
    }

    public void setRegister(String register) {
        this.register = register;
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

    public String getShare_message() {
        return share_message;
    }

    public void setShare_message(String share_message) {
        this.share_message = share_message;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getExamstartdate() {
        return examstartdate;
    }

    public void setExamstartdate(String examstartdate) {
        this.examstartdate = examstartdate;
    }

    public String getRegistration_number() {
        return registration_number;
    }

    public void setRegistration_number(String registration_number) {
        this.registration_number = registration_number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getClass_group() {
        return class_group;
    }

    public void setClass_group(String class_group) {
        this.class_group = class_group;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
