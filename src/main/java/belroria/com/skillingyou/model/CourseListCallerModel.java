/*
 * Gson maps each JSON object's coursename, date, mobile and username keys onto these four fields.
 * There are no setters, so the values come only from deserialization, and a key missing from the
 * reply leaves its field null.
 */
package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One closed lead in a caller's list.
 */
public class CourseListCallerModel {

    @SerializedName("coursename")
    @Expose
    private String coursename;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("username")
    @Expose
    private String username;

    public String getCoursename() {
        return coursename;
    }

    public String getDate() {
        return date;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUsername() {
        return username;
    }
}
