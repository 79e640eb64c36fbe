/*
 * Holds an entry with the same category_option and image keys as FreePdfCategoryModel but without
 * its code or series fields. Both values are read by Gson as Strings.
 */
package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FreePdfSubModel {
    @SerializedName("category_option")
    @Expose
    private String category_option;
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
