/*
 * Parsed vacancy reply with count and the job rows, both filled by Gson through reflection and
 * exposed only through getters.
 */
package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import belroria.com.skillingyou.model.JobListModel;

/**
 * Job vacancy list. count "0" means response holds the vacancies.
 */
public class JobListPojo {

    @SerializedName("count")
    @Expose
    private String count;
    /**
     * Null, not empty, when the reply omits the key.
     */
    @SerializedName("response")
    @Expose
    private List<JobListModel> response = null;

    public String getCount() {
        return count;
    }

    public List<JobListModel> getResponse() {
        return response;
    }
}
