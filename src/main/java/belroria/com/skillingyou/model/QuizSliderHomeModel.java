/*
 * Gson binds image, video_image and video_url to strings. The class holds all three and leaves the
 * choice of what to show to the caller, with null marking any absent key.
 */
package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One slider item of the quiz home pages.
 */
public class QuizSliderHomeModel {

    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("video_image")
    @Expose
    private String video_image;
    @SerializedName("video_url")
    @Expose
    private String video_url;

    public String getImage() {
        return image;
    }

    public String getVideo_image() {
        return video_image;
    }

    public String getVideo_url() {
        return video_url;
    }
}
