/*
 * Parsed PDF-list reply with the same count, message and PdfListModel rows shape as the e-book
 * reply; Gson fills all three from the like-named JSON keys.
 */
package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import belroria.com.skillingyou.model.PdfListModel;

/**
 * Wrapper for a list of PdfListModel, with a count and a message.
 */
public class PdfListPojo {

    @SerializedName("count")
    @Expose
    private String count;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the key is missing, so check before iterating.
     */
    @SerializedName("response")
    @Expose
    private List<PdfListModel> response = null;

    public String getCount() {
        return count;
    }

    public String getMessage() {
        return message;
    }

    public List<PdfListModel> getResponse() {
        return response;
    }
}
