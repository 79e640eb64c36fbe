package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One upcoming course card. timestamp is a long count of milliseconds left until the start;
 * a negative value means the course is live now.
 */
public class UpcomingHomeCourseModel {

    @SerializedName("coursename")
    @Expose
    private String coursename;
    @SerializedName("course_language")
    @Expose
    private String course_language;
    @SerializedName("courseimage")
    @Expose
    private String courseimage;
    @SerializedName("timestamp")
    @Expose
    private long timestamp;

    public String getCoursename() {
        return coursename;
    }

    public String getCourse_language() {
        return course_language;
    }

    public String getCourseimage() {
        return courseimage;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
