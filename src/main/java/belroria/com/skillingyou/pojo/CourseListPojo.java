/*
 * Parsed paid-course reply: Gson writes both fields from the matching JSON keys, and the class
 * offers no setters.
 */
package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import belroria.com.skillingyou.model.CourseListModel;

/**
 * Paid course list. count "0" means response holds the courses.
 */
public class CourseListPojo {

    @SerializedName("count")
    @Expose
    private String count;
    @SerializedName("response")
    @Expose
    private List<CourseListModel> response = null;

    /**
     * count is text, so callers compare it as a string such as "0", not as a number.
     */
    public String getCount() {
        return count;
    }

    public List<CourseListModel> getResponse() {
        return response;
    }
}
