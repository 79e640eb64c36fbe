/*
 * Holds a category option with its course name and image, three Strings that Gson fills from the
 * JSON keys named in their annotations.
 */
package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TestSeriesCategoryOptionModel {

    @SerializedName("category_option")
    @Expose
    private String category_option;
    @SerializedName("coursename")
    @Expose
    private String coursename;

    public String getCoursename() {
        return coursename;
    }

    public void setCoursename(String coursename) {
        this.coursename = coursename;
    }

    /**
     * Declared after the coursename accessors, but Gson maps fields by annotation, not by
     * position, so this order has no effect on parsing.
     */
    @SerializedName("image")
    @Expose
    private String image;

    public String getCategory_option() {
        return category_option;
    }

    public void setCategory_option(String category_option) {
        this.category_option = category_option;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
