package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the course detail calls: the course rows.
 */
public class CourseDetailsPojo {

    @SerializedName("response")
    @Expose
    private List<CourseDetailsModel> response;

    public List<CourseDetailsModel> getResponse() {
        return response;
    }
}
