/*
 * Parsed job-banner reply; Gson fills count and the banner rows, matching the quiz banner reply's
 * two-field shape.
 */
package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import belroria.com.skillingyou.model.JobSliderModel;

/**
 * Job banners. count "0" means response holds them.
 */
public class JobSliderPojo {

    @SerializedName("count")
    @Expose
    private String count;
    /**
     * Stays null if the key is absent.
     */
    @SerializedName("response")
    @Expose
    private List<JobSliderModel> response = null;

    public String getCount() {
        return count;
    }

    public List<JobSliderModel> getResponse() {
        return response;
    }
}
