/*
 * Gson sets both fields from "count" and "response". count is text, not an int. The upcoming
 * course list is null when the reply has no list key.
 */
package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import belroria.com.skillingyou.model.UpcomingHomeCourseModel;

/**
 * Wrapper for a list of UpcomingHomeCourseModel, together with a count.
 */
public class UpcomingCourseHomePojo {

    @SerializedName("count")
    @Expose
    private String count;
    @SerializedName("response")
    @Expose
    private List<UpcomingHomeCourseModel> response = null;

    public String getCount() {
        return count;
    }

    public List<UpcomingHomeCourseModel> getResponse() {
        return response;
    }
}
