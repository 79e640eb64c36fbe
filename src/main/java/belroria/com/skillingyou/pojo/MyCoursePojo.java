/*
 * Holds a list of MyCourseModel entries, a count and two English-related strings, which Gson reads
 * from a JSON response.
 */
package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import belroria.com.skillingyou.model.MyCourseModel;

public class MyCoursePojo {



    @SerializedName("response")
    @Expose
    private List<MyCourseModel> response = null;

    @SerializedName("count")
    @Expose
    private String count = null;


    /**
     * english and english_image are separate keys. Each is stored as a String that is null when
     * its key is missing.
     */
    @SerializedName("english")
    @Expose
    private String english = null;

    @SerializedName("english_image")
    @Expose
    private String english_image = null;

    public String getEnglish_image() {
        return english_image;
    }

    public void setEnglish_image(String english_image) {
        this.english_image = english_image;
    }

    /**
     * Hands back the stored list directly; a null list means the key was absent.
     */
    public List<MyCourseModel> getResponse() {
        return response;
    }

    public void setResponse(List<MyCourseModel> response) {
        this.response = response;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getEnglish() {
        return english;
    }

    public void setEnglish(String english) {
        this.english = english;
    }

}
