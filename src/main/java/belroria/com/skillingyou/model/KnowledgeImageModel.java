/*
 * Gson fills the single image field from the image key, and it stays null if the key is missing.
 */
package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One knowledge partner image.
 */
public class KnowledgeImageModel {

    @SerializedName("image")
    @Expose
    private String image;

    public String getImage() {
        return image;
    }
}
