/*
 * Holds one slider entry for a test series, with each String field filled by Gson from the JSON
 * key in its @SerializedName and plain getters and setters around it. Besides the series code,
 * name, image and category, it carries click_action and page_name values that this class stores
 * but never interprets.
 */
package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TestSeriesSliderModel {

    @SerializedName("test_series_code")
    @Expose
    private String test_series_code;
    @SerializedName("test_series_name")
    @Expose
    private String test_series_name;
    @SerializedName("test_series_image")
    @Expose
    private String test_series_image;
    @SerializedName("test_series_category")
    @Expose
    private String test_series_category;



    /**
     * Raw text with no set of allowed values defined here; a caller branching on it should compare
     * with equals and handle null when the key is missing.
     */
    @SerializedName("click_action")
    @Expose
    private String click_action;
    @SerializedName("page_name")
    @Expose
    private String page_name;

    public String getPage_name() {
        return page_name;
    }

    public void setPage_name(String page_name) {
        this.page_name = page_name;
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

    public String getTest_series_image() {
        return test_series_image;
    }

    public void setTest_series_image(String test_series_image) {
        this.test_series_image = test_series_image;
    }

    public String getTest_series_category() {
        return test_series_category;
    }

    public void setTest_series_category(String test_series_category) {
        this.test_series_category = test_series_category;
    }

    public String getClick_action() {
        return click_action;
    }

    public void setClick_action(String click_action) {
        this.click_action = click_action;
    }
}
