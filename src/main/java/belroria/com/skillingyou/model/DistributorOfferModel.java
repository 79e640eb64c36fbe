/*
 * Gson reads a single image key into this class, and the field stays null when that key is
 * missing.
 */
package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One distributor offer banner.
 */
public class DistributorOfferModel {

    @SerializedName("image")
    @Expose
    private String image;

    public String getImage() {
        return image;
    }
}
