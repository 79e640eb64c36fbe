package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One element of the profile-image reply list: code and the image URL.
 */
public class ImagePojo {

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("image")
    @Expose
    private String image;

    public String getCode() {
        return code;
    }

    public String getImage() {
        return image;
    }
}
