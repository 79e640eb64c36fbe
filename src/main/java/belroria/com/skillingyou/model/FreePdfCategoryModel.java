/*
 * Holds one PDF category entry read from JSON by Gson. Its name, image, code and series name are
 * all Strings filled from their annotated keys and left null when absent.
 */
package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FreePdfCategoryModel {
    @SerializedName("category_option")
    @Expose
    private String category_option;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * Stored as text like every field here, so a code containing letters is kept as sent.
     */
    @SerializedName("pdf_category_code")
    @Expose
    private String pdf_category_code;
    @SerializedName("testseries_name")
    @Expose
    private String testseries_name;


    public String getPdf_category_code() {
        return pdf_category_code;
    }

    public void setPdf_category_code(String pdf_category_code) {
        this.pdf_category_code = pdf_category_code;
    }

    public String getTestseries_name() {
        return testseries_name;
    }

    public void setTestseries_name(String testseries_name) {
        this.testseries_name = testseries_name;
    }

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
