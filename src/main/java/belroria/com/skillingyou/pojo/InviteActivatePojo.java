/*
 * Holds a list of MyCouponModel entries, a count and an image string, which Gson reads from one
 * JSON response.
 */
package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import belroria.com.skillingyou.model.MyCouponModel;

public class InviteActivatePojo {



    @SerializedName("response")
    @Expose
    private List<MyCouponModel> response = null;


    /**
     * All three fields start as null, so a response that lacks a key leaves the matching getter
     * returning null rather than an empty value.
     */
    @SerializedName("count")
    @Expose
    private String count = null;



    @SerializedName("english_image")
    @Expose
    private String english_image = null;

    public String getEnglish_image() {
        return english_image;
    }

    public void setEnglish_image(String english_image) {
        this.english_image = english_image;
    }

    public List<MyCouponModel> getResponse() {
        return response;
    }

    public void setResponse(List<MyCouponModel> response) {
        this.response = response;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

}
