/*
 * count and the subcategory list are filled by Gson from the same-named reply keys. count compares
 * as text. An absent "response" key leaves the list null rather than empty.
 */
package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import belroria.com.skillingyou.model.TestSeriesSubCategoryModel;

/**
 * Wrapper for a list of TestSeriesSubCategoryModel, together with a count.
 */
public class TestSeriesSubCategoryPojo {

    @SerializedName("count")
    @Expose
    private String count;
    @SerializedName("response")
    @Expose
    private List<TestSeriesSubCategoryModel> response = null;

    public String getCount() {
        return count;
    }

    public List<TestSeriesSubCategoryModel> getResponse() {
        return response;
    }
}
