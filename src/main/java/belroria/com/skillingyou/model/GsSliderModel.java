package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One banner of the GS competition slider.
 */
public class GsSliderModel {

    @SerializedName("image")
    @Expose
    private String image;

    public String getImage() {
        return image;
    }
}
