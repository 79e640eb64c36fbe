/*
 * Describes one test series sub-category as Gson decodes it, each String field bound to the JSON
 * key in its @SerializedName and reached through plain accessors. It repeats the code and name
 * keys of TestSeriesMasterModel and adds icon, pricing, type and subject values, all kept as
 * unparsed text.
 */
package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TestSeriesSubCategoryModel {

    @SerializedName("test_series_code")
    @Expose
    private String test_series_code;
    @SerializedName("test_series_name")
    @Expose
    private String test_series_name;
    /**
     * A single String, so a JSON array under sub_categories would make Gson throw
     * JsonSyntaxException instead of filling this field.
     */
    @SerializedName("sub_categories")
    @Expose
    private String sub_categories;
    @SerializedName("sub_category_icon")
    @Expose
    private String sub_category_icon;

    /**
     * price and mrp_price are independent; "299" against "499" only yields a difference of 200
     * after the caller parses both.
     */
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("mrp_price")
    @Expose
    private String mrp_price;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("test_series_subject")
    @Expose
    private String test_series_subject;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTest_series_subject() {
        return test_series_subject;
    }

    public void setTest_series_subject(String test_series_subject) {
        this.test_series_subject = test_series_subject;
    }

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

    public String getSub_categories() {
        return sub_categories;
    }

    public void setSub_categories(String sub_categories) {
        this.sub_categories = sub_categories;
    }

    public String getSub_category_icon() {
        return sub_category_icon;
    }

    public void setSub_category_icon(String sub_category_icon) {
        this.sub_category_icon = sub_category_icon;
    }
}
