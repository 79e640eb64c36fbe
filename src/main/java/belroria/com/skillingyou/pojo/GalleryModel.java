/*
 * Single gallery item; its setters let code build it field by field, while the Gson annotations
 * also let it be parsed directly from an object with id, name and image keys.
 */
package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One gallery entry, filled by hand from a Volley JSON array; image may be empty.
 */
public class GalleryModel {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("image")
    @Expose
    private String image;

    public String getId() {
        return id;
    }

    /**
     * No checks are made: a null or empty argument is stored as is.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
