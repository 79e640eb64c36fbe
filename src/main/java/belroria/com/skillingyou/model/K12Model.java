package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson binding for one school class in the class list: its name and image.
 */
public class K12Model {

    @SerializedName("className")
    @Expose
    private String className;
    @SerializedName("image")
    @Expose
    private String image;

    public String getClassName() {
        return className;
    }

    public String getImage() {
        return image;
    }
}
