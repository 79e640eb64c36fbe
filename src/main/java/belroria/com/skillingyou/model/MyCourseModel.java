/*
 * Holds one course record read from JSON by Gson: each private field is filled from the JSON key
 * named in its @SerializedName, and the getters and setters only read and write those fields with
 * no checks or conversion. Every value, prices and counts included, is kept as a String, so any
 * arithmetic has to parse it first, and a key absent from the JSON leaves its field null. @Expose
 * marks each field for inclusion when Gson is built with excludeFieldsWithoutExposeAnnotation;
 * without that setting it changes nothing.
 */
package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MyCourseModel {

    /**
     * Kept as text, so a numeric id such as 12 in the JSON arrives as "12" and has to be compared
     * with equals, not ==.
     */
    @SerializedName("courseid")
    @Expose
    private String courseid;
    @SerializedName("coursename")
    @Expose
    private String coursename;
    @SerializedName("courseimage")
    @Expose
    private String courseimage;
    /**
     * A caller computing with the price must parse it: "499" gives 499 through Integer.parseInt,
     * while null or a value such as "499.00" makes that call throw NumberFormatException.
     */
    @SerializedName("courseprice")
    @Expose
    private String courseprice;
    @SerializedName("speaker")
    @Expose
    private String speaker;
    /**
     * The Java name keeps the underscore of its JSON key speaker_pic, so the accessors are
     * getSpeaker_pic and setSpeaker_pic.
     */
    @SerializedName("speaker_pic")
    @Expose
    private String speaker_pic;
    @SerializedName("courseduration")
    @Expose
    private String courseduration;
    @SerializedName("questionnumber")
    @Expose
    private String questionnumber;
    @SerializedName("questionmark")
    @Expose
    private String questionmark;
    @SerializedName("mocktestnumber")
    @Expose
    private String mocktestnumber;
    @SerializedName("negativemarking")
    @Expose
    private String negativemarking;
    @SerializedName("testinstruction")
    @Expose
    private String testinstruction;

    /**
     * A separate key from courseimage and image; the three are independent fields, and none falls
     * back to another when null.
     */
    @SerializedName("course_small_image")
    @Expose
    private String course_small_image;

    @SerializedName("image")
    @Expose
    private String image;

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
