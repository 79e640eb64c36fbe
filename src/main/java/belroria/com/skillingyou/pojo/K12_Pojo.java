package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the class purchase check: a count and whether the class was bought as a combo.
 */
public class K12_Pojo {

    @SerializedName("count")
    @Expose
    private String count;
    @SerializedName("course_combo")
    @Expose
    private String course_combo;

    public String getCount() {
        return count;
    }

    public String getCourse_combo() {
        return course_combo;
    }
}
