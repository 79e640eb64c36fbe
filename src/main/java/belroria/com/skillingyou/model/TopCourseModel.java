/*
 * Maps one JSON object with seventeen keys onto String fields through Gson, using the key in each
 * SerializedName annotation. Gson matches keys to fields by reflection regardless of where a field
 * sits in the class, which is why discount_price can be declared below its own accessors and still
 * be filled. All values stay as text; nothing here parses, checks or links them, so prices, counts
 * and image references reach callers exactly as sent.
 */
package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TopCourseModel {
    /**
     * Each Expose annotation only matters when the Gson instance is built to exclude unannotated
     * fields; with a plain Gson, the SerializedName key alone decides the mapping.
     */
    @SerializedName("coursename")
    @Expose
    private String coursename;
    @SerializedName("courseid")
    @Expose
    private String courseid;
    @SerializedName("courseimage")
    @Expose
    private String courseimage;
    @SerializedName("courseduration")
    @Expose
    private String courseduration;
    @SerializedName("mocktestnumber")
    @Expose
    private String mocktestnumber;
    @SerializedName("negativemarking")
    @Expose
    private String negativemarking;
    @SerializedName("testinstruction")
    @Expose
    private String testinstruction;
    @SerializedName("questionmark")
    @Expose
    private String questionmark;
    @SerializedName("questionnumber")
    @Expose
    private String questionnumber;
    /**
     * Both courseprice and discount_price are plain text, so comparing or subtracting them needs
     * parsing first, and an empty or non-numeric value would make such a parse fail.
     */
    @SerializedName("courseprice")
    @Expose
    private String courseprice;
    /**
     * image, courseimage and course_small_image are separate keys, each filled independently, so
     * any of them can be null while the others hold values.
     */
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("course_small_image")
    @Expose
    private String course_small_image;
    @SerializedName("course_keypoint")
    @Expose
    private String course_keypoint;
    @SerializedName("course_enroll")
    @Expose
    private String course_enroll;
    @SerializedName("speaker_pic")
    @Expose
    private String speaker_pic;
    @SerializedName("speaker")
    @Expose
    private String speaker;

    /**
     * These accessors sit ahead of the field they use; Java allows this because declaration order
     * does not affect member visibility within a class.
     */
    public String getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(String discount_price) {
        this.discount_price = discount_price;
    }

    /**
     * Declared after other members, but Gson still reads and writes it under the discount_price
     * key like every other field.
     */
    @SerializedName("discount_price")
    @Expose
    private String discount_price;

    /**
     * Getters and setters do no checks or conversion; a setter stores whatever reference it is
     * given, null included.
     */
    public String getSpeaker() {
        return speaker;
    }

    public void setSpeaker(String speaker) {
        this.speaker = speaker;
    }

    public String getSpeaker_pic() {
        return speaker_pic;
    }

    public void setSpeaker_pic(String speaker_pic) {
        this.speaker_pic = speaker_pic;
    }

    public String getCourse_enroll() {
        return course_enroll;
    }

    public void setCourse_enroll(String course_enroll) {
        this.course_enroll = course_enroll;
    }

    public String getCourse_keypoint() {
        return course_keypoint;
    }

    public void setCourse_keypoint(String course_keypoint) {
        this.course_keypoint = course_keypoint;
    }

    public String getCourse_small_image() {
        return course_small_image;
    }

    public void setCourse_small_image(String course_small_image) {
        this.course_small_image = course_small_image;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCourseprice() {
        return courseprice;
    }

    public void setCourseprice(String courseprice) {
        this.courseprice = courseprice;
    }

    public String getQuestionnumber() {
        return questionnumber;
    }

    public void setQuestionnumber(String questionnumber) {
        this.questionnumber = questionnumber;
    }

    public String getQuestionmark() {
        return questionmark;
    }

    public void setQuestionmark(String questionmark) {
        this.questionmark = questionmark;
    }

    public String getCoursename() {
        return coursename;
    }

    public void setCoursename(String coursename) {
        this.coursename = coursename;
    }

    public String getCourseid() {
        return courseid;
    }

    public void setCourseid(String courseid) {
        this.courseid = courseid;
    }

    public String getCourseimage() {
        return courseimage;
    }

    public void setCourseimage(String courseimage) {
        this.courseimage = courseimage;
    }

    public String getCourseduration() {
        return courseduration;
    }

    public void setCourseduration(String courseduration) {
        this.courseduration = courseduration;
    }

    public String getMocktestnumber() {
        return mocktestnumber;
    }

    public void setMocktestnumber(String mocktestnumber) {
        this.mocktestnumber = mocktestnumber;
    }

    public String getNegativemarking() {
        return negativemarking;
    }

    public void setNegativemarking(String negativemarking) {
        this.negativemarking = negativemarking;
    }

    public String getTestinstruction() {
        return testinstruction;
    }

    public void setTestinstruction(String testinstruction) {
        this.testinstruction = testinstruction;
    }
}
