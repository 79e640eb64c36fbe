/*
 * Bundles a list of NotificationModel entries with a count and several image, quiz and English
 * strings from one JSON response. Gson fills each field from the key in its @SerializedName
 * annotation. Callers read the values back through the getters, which return them untouched.
 */
package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import belroria.com.skillingyou.model.NotificationModel;

public class NotificationPojo {



    /**
     * response is the only field with an explicit null initializer, but all the others also start
     * null, so any missing key yields null.
     */
    @SerializedName("response")
    @Expose
    private List<NotificationModel> response = null;

    /**
     * count is text and nothing here ties it to the size of response, so the two can disagree.
     */
    @SerializedName("count")
    @Expose
    private String count;

    @SerializedName("image_url")
    @Expose
    private String image_url;

    @SerializedName("quiz_image")
    @Expose
    private String quiz_image;

    @SerializedName("refer_image")
    @Expose
    private String refer_image;

    /**
     * quiz_play and english_test are plain Strings, so the caller has to interpret any on/off
     * meaning they carry as text.
     */
    @SerializedName("quiz_play")
    @Expose
    private String quiz_play;

    @SerializedName("english_test")
    @Expose
    private String english_test;

    /**
     * english_strip and english_banner are separate keys with separate accessors; setting one
     * leaves the other unchanged.
     */
    @SerializedName("english_strip")
    @Expose
    private String english_strip;

    @SerializedName("english_banner")
    @Expose
    private String english_banner;

    public String getEnglish_strip() {
        return english_strip;
    }

    public void setEnglish_strip(String english_strip) {
        this.english_strip = english_strip;
    }

    public String getEnglish_banner() {
        return english_banner;
    }

    public void setEnglish_banner(String english_banner) {
        this.english_banner = english_banner;
    }

    public String getEnglish_test() {
        return english_test;
    }

    public void setEnglish_test(String english_test) {
        this.english_test = english_test;
    }

    public String getQuiz_play() {
        return quiz_play;
    }

    public void setQuiz_play(String quiz_play) {
        this.quiz_play = quiz_play;
    }

    public String getRefer_image() {
        return refer_image;
    }

    public void setRefer_image(String refer_image) {
        this.refer_image = refer_image;
    }

    public String getQuiz_image() {
        return quiz_image;
    }

    public void setQuiz_image(String quiz_image) {
        this.quiz_image = quiz_image;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public List<NotificationModel> getResponse() {
        return response;
    }

    public void setResponse(List<NotificationModel> response) {
        this.response = response;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

}
