/*
 * Parsed free-PDF category reply; Gson fills count, message and the category rows from the
 * same-named keys, the same three-field shape as the e-book and exam-alert replies.
 */
package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import belroria.com.skillingyou.model.FreePdfCategoryModel;

/**
 * Free PDF categories. count "0" means response holds the categories; otherwise message says why.
 */
public class FreePdfCategoryPojo {

    @SerializedName("count")
    @Expose
    private String count;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * A JSON null or a missing key leaves this null rather than an empty list.
     */
    @SerializedName("response")
    @Expose
    private List<FreePdfCategoryModel> response = null;

    public String getCount() {
        return count;
    }

    public String getMessage() {
        return message;
    }

    public List<FreePdfCategoryModel> getResponse() {
        return response;
    }
}
