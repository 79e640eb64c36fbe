/*
 * Describes one test series entry, with each String field mapped by Gson from the JSON key in its
 * @SerializedName and plain getters and setters around it. Prices stay as text, so comparing
 * mrp_price with price needs parsing first.
 */
package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TestSeriesMasterModel {

    @SerializedName("test_series_code")
    @Expose
    private String test_series_code;
    @SerializedName("test_series_name")
    @Expose
    private String test_series_name;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("test_series_sub_category")
    @Expose
    private String test_series_sub_category;
    /**
     * No relation between mrp_price and price is enforced here; a caller working out a saving
     * parses both, so "999" and "499" give 999 - 499 = 500.
     */
    @SerializedName("mrp_price")
    @Expose
    private String mrp_price;
    @SerializedName("price")
    @Expose
    private String price;

    public String getMrp_price() {
        return mrp_price;
    }

    public void setMrp_price(String mrp_price) {
        this.mrp_price = mrp_price;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTest_series_sub_category() {
        return test_series_sub_category;
    }

    public void setTest_series_sub_category(String test_series_sub_category) {
        this.test_series_sub_category = test_series_sub_category;
    }

    public String getTest_series_code() {
        return test_series_code;
    }

    public void setTest_series_code(String test_series_code) {
        this.test_series_code = test_series_code;
    }

    public String getTest_series_name() {
        return test_series_name;
    }

    public void setTest_series_name(String test_series_name) {
        this.test_series_name = test_series_name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
