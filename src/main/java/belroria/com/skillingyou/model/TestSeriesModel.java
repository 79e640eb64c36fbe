/*
 * Holds one test series course record decoded from JSON by Gson, each private String field bound
 * to the key in its @SerializedName, with getters and setters that pass values through unchanged.
 * It uses MyCourseModel's keys except speaker and speaker_pic, and adds course_keypoint and
 * course_enroll, so one JSON object can decode into either class because Gson skips keys that have
 * no matching field. Numeric values such as courseprice and questionnumber stay as text, and a key
 * absent from the JSON leaves its field null.
 */
package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TestSeriesModel {

    /**
     * Kept as text, so two ids are equal only when their strings match exactly; "07" and "7"
     * differ.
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
    @SerializedName("courseprice")
    @Expose
    private String courseprice;

    @SerializedName("courseduration")
    @Expose
    private String courseduration;
    /**
     * questionnumber and questionmark arrive as text; a total such as 50 × 2 = 100 needs both
     * parsed first, and a null or non-numeric value makes Integer.parseInt throw.
     */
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

    @SerializedName("course_small_image")
    @Expose
    private String course_small_image;

    @SerializedName("image")
    @Expose
    private String image;

    /**
     * Stored exactly as the JSON sends it; no splitting or formatting happens in this class.
     */
    @SerializedName("course_keypoint")
    @Expose
    private String course_keypoint;

    @SerializedName("course_enroll")
    @Expose
    private String course_enroll;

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
