/*
 * Carries nine string values from one JSON object, mapped by Gson through the key in each
 * SerializedName annotation. Here the Java field names equal their keys, but the annotation
 * decides the mapping: renaming a field alone keeps parsing working, while editing an annotation
 * value stops that field from being filled.
 */
package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TodayMockTestModel {

    /**
     * Every field is a String, so any count, duration or mark held here arrives as text and must
     * be parsed before arithmetic; Gson's string adapter reads a JSON number into such a field as
     * its text.
     */
    @SerializedName("coursename")
    @Expose
    private String coursename;
    @SerializedName("courseid")
    @Expose
    private String courseid;
    @SerializedName("courseduration")
    @Expose
    private String courseduration;
    @SerializedName("mocktestnumber")
    @Expose
    private String mocktestnumber;
    @SerializedName("negativemarking")
    @Expose
    private String negativemarking;
    /**
     * Kept as raw text; no date parsing happens in this class, so the format is whatever the JSON
     * carries.
     */
    @SerializedName("entrydate")
    @Expose
    private String entrydate;
    @SerializedName("current_affairs")
    @Expose
    private String current_affairs;
    @SerializedName("testinstruction")
    @Expose
    private String testinstruction;
    @SerializedName("questionmark")
    @Expose
    private String questionmark;

    /**
     * Getters return the stored reference as is, which is null when the key was missing from the
     * response.
     */
    public String getCurrent_affairs() {
        return current_affairs;
    }

    public void setCurrent_affairs(String current_affairs) {
        this.current_affairs = current_affairs;
    }

    public String getEntrydate() {
        return entrydate;
    }

    public void setEntrydate(String entrydate) {
        this.entrydate = entrydate;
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

    public String getQuestionmark() {
        return questionmark;
    }

    public void setQuestionmark(String questionmark) {
        this.questionmark = questionmark;
    }
}
