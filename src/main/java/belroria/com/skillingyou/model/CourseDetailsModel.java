/*
 * Gson holder for a course detail reply, with one String field per JSON key named in each
 * @SerializedName. Prices, counts, ratings and enrollment all arrive as text. Arithmetic needs
 * parsing first, and a missing key leaves null. Getters and setters pass values through unchanged,
 * and several fields are declared below their accessors.
 */
package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CourseDetailsModel {
    @SerializedName("courseduration")
    @Expose
    private String courseduration;
    @SerializedName("coursename")
    @Expose
    private String coursename;
    /**
     * courseimage, speaker_image and combo_image are separate keys, and each is returned as given.
     */
    @SerializedName("courseimage")
    @Expose
    private String courseimage;
    @SerializedName("coursedescription")
    @Expose
    private String coursedescription;
    @SerializedName("coursecaption")
    @Expose
    private String coursecaption;
    @SerializedName("courseinclude")
    @Expose
    private String courseinclude;
    /**
     * Maps the kiskeliye key to a field of the same name.
     */
    @SerializedName("kiskeliye")
    @Expose
    private String kiskeliye;
    @SerializedName("courselearn")
    @Expose
    private String courselearn;
    @SerializedName("coursetype")
    @Expose
    private String coursetype;
    /**
     * courseprice, actual_price, combo_price and combo_discount are four independent strings.
     * Nothing here checks that they agree, so any saving shown must be computed by the caller
     * after parsing.
     */
    @SerializedName("courseprice")
    @Expose
    private String courseprice;
    @SerializedName("speakername")
    @Expose
    private String speakername;
    /**
     * JSON key about_speaker becomes the camelCase field aboutSpeaker; only the annotation ties
     * them.
     */
    @SerializedName("about_speaker")
    @Expose
    private String aboutSpeaker;
    /**
     * Text, not a number. Compare or sort only after parsing, and allow for null.
     */
    @SerializedName("courserating")
    @Expose
    private String courserating;

    @SerializedName("enrollment")
    @Expose
    private String enrollment;
    @SerializedName("speaker_image")
    @Expose
    private String speakerImage;
    /**
     * invite_function and invite_desc are separate raw strings, with no format or allowed values
     * checked.
     */
    @SerializedName("invite_function")
    @Expose
    private String invite_function;
    @SerializedName("invite_desc")
    @Expose
    private String invite_desc;
    @SerializedName("save_today_caption")
    @Expose
    private String save_today_caption;
    /**
     * Returned exactly as received, null when the key is absent.
     */
    @SerializedName("fab_video")
    @Expose
    private String fab_video;
    @SerializedName("actual_price")
    @Expose
    private String actual_price;
    @SerializedName("faq")
    @Expose
    private String faq;
    @SerializedName("combo_discount")
    @Expose
    private String combo_discount;
    /**
     * Accessors appear before their field declaration; Java does not depend on that order.
     */
    public String getCombo_image() {
        return combo_image;
    }

    public void setCombo_image(String combo_image) {
        this.combo_image = combo_image;
    }

    @SerializedName("combo_image")
    @Expose
    private String combo_image;

    public String getCombo_price() {
        return combo_price;
    }

    public void setCombo_price(String combo_price) {
        this.combo_price = combo_price;
    }

    @SerializedName("combo_price")
    @Expose
    private String combo_price;

    public String getCombo_discount() {
        return combo_discount;
    }

    public void setCombo_discount(String combo_discount) {
        this.combo_discount = combo_discount;
    }

    public String getFaq() {
        return faq;
    }

    public void setFaq(String faq) {
        this.faq = faq;
    }

    public String getActual_price() {
        return actual_price;
    }

    public void setActual_price(String actual_price) {
        this.actual_price = actual_price;
    }





    /**
     * Returned as one raw string. Any splitting into sections happens outside this class.
     */
    public String getCurriculum() {
        return curriculum;
    }

    public void setCurriculum(String curriculum) {
        this.curriculum = curriculum;
    }

    @SerializedName("curriculum")
    @Expose
    private String curriculum;

    public String getNo_of_video() {
        return no_of_video;
    }

    public void setNo_of_video(String no_of_video) {
        this.no_of_video = no_of_video;
    }

    /**
     * The count is kept as text, so the caller must parse it, and handle null, before using it as
     * a number.
     */
    @SerializedName("no_of_video")
    @Expose
    private String no_of_video;

    public String getFab_video() {
        return fab_video;
    }

    public void setFab_video(String fab_video) {
        this.fab_video = fab_video;
    }

    public String getSave_today_caption() {
        return save_today_caption;
    }

    public void setSave_today_caption(String save_today_caption) {
        this.save_today_caption = save_today_caption;
    }

    public String getInvite_desc() {
        return invite_desc;
    }

    public void setInvite_desc(String invite_desc) {
        this.invite_desc = invite_desc;
    }

    public String getInvite_function() {
        return invite_function;
    }

    public void setInvite_function(String invite_function) {
        this.invite_function = invite_function;
    }
    public String getCoursename() {
        return coursename;
    }

    public void setCoursename(String coursename) {
        this.coursename = coursename;
    }

    public String getCourseimage() {
        return courseimage;
    }

    public void setCourseimage(String courseimage) {
        this.courseimage = courseimage;
    }

    public String getCoursedescription() {
        return coursedescription;
    }

    public void setCoursedescription(String coursedescription) {
        this.coursedescription = coursedescription;
    }

    public String getCoursecaption() {
        return coursecaption;
    }

    public void setCoursecaption(String coursecaption) {
        this.coursecaption = coursecaption;
    }

    public String getCourseinclude() {
        return courseinclude;
    }

    public void setCourseinclude(String courseinclude) {
        this.courseinclude = courseinclude;
    }

    public String getKiskeliye() {
        return kiskeliye;
    }

    public void setKiskeliye(String kiskeliye) {
        this.kiskeliye = kiskeliye;
    }

    public String getCourselearn() {
        return courselearn;
    }

    public void setCourselearn(String courselearn) {
        this.courselearn = courselearn;
    }

    public String getCoursetype() {
        return coursetype;
    }

    public void setCoursetype(String coursetype) {
        this.coursetype = coursetype;
    }

    public String getCourseprice() {
        return courseprice;
    }

    public void setCourseprice(String courseprice) {
        this.courseprice = courseprice;
    }

    public String getCourseduration() {
        return courseduration;
    }

    public void setCourseduration(String courseduration) {
        this.courseduration = courseduration;
    }

    public String getSpeakername() {
        return speakername;
    }

    public void setSpeakername(String speakername) {
        this.speakername = speakername;
    }

    public String getAboutSpeaker() {
        return aboutSpeaker;
    }

    public void setAboutSpeaker(String aboutSpeaker) {
        this.aboutSpeaker = aboutSpeaker;
    }

    public String getCourserating() {
        return courserating;
    }

    public void setCourserating(String courserating) {
        this.courserating = courserating;
    }

    public String getEnrollment() {
        return enrollment;
    }

    public void setEnrollment(String enrollment) {
        this.enrollment = enrollment;
    }

    public String getSpeakerImage() {
        return speakerImage;
    }

    public void setSpeakerImage(String speakerImage) {
        this.speakerImage = speakerImage;
    }
    /**
     * Declared last, but Gson binds it like any other field. It is a String, so ids keep their
     * exact text.
     */
    @SerializedName("course_id")
    @Expose
    private String course_id;

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }
}
