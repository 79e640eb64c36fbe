/*
 * Holds four String values from a JSON response: a count, an image, a video URL and a privacy
 * policy entry. Gson fills each from its annotated key, and each is null when that key is missing.
 */
package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NoidaAuthorityPojo {


    @SerializedName("count")
    @Expose
    private String count = null;


    @SerializedName("image")
    @Expose
    private String image = null;


    @SerializedName("video_url")
    @Expose
    private String video_url = null;


    /**
     * privacypolicy is kept exactly as the server sends it; this class does not fix whether it is
     * a link or text.
     */
    @SerializedName("privacypolicy")
    @Expose
    private String privacypolicy = null;

    public String getPrivacypolicy() {
        return privacypolicy;
    }

    public void setPrivacypolicy(String privacypolicy) {
        this.privacypolicy = privacypolicy;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

}
