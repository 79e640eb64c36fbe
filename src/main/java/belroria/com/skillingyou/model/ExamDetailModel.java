/*
 * Holds one post entry read from JSON by Gson. All three values are Strings filled from their
 * annotated keys.
 */
package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExamDetailModel {
    @SerializedName("post_name")
    @Expose
    private String post_name;
    /**
     * A count held as text, so it must be parsed before comparing or summing.
     */
    @SerializedName("total_post")
    @Expose
    private String total_post;
    @SerializedName("eligibility")
    @Expose
    private String eligibility;

    public String getPost_name() {
        return post_name;
    }

    public void setPost_name(String post_name) {
        this.post_name = post_name;
    }

    public String getTotal_post() {
        return total_post;
    }

    public void setTotal_post(String total_post) {
        this.total_post = total_post;
    }

    public String getEligibility() {
        return eligibility;
    }

    public void setEligibility(String eligibility) {
        this.eligibility = eligibility;
    }
}
