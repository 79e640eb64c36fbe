/*
 * Parsed job-domain reply; Gson writes count and the domain rows from the JSON keys, and the class
 * has no setters.
 */
package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import belroria.com.skillingyou.model.JobDomainModel;

/**
 * Job domain list. count "0" means response holds the domains.
 */
public class JobDomainPojo {

    @SerializedName("count")
    @Expose
    private String count;
    @SerializedName("response")
    @Expose
    private List<JobDomainModel> response = null;

    public String getCount() {
        return count;
    }

    /**
     * The live list is returned, not a copy.
     */
    public List<JobDomainModel> getResponse() {
        return response;
    }
}
