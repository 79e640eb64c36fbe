/*
 * Gson reads "count" as a String and "response" as the invoice list. getResponse returns null when
 * the reply sends no list key.
 */
package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import belroria.com.skillingyou.model.UserInvoiceListModel;

/**
 * Wrapper for a list of UserInvoiceListModel, together with a count.
 */
public class UserInvoiceListPojo {

    @SerializedName("count")
    @Expose
    private String count;
    @SerializedName("response")
    @Expose
    private List<UserInvoiceListModel> response = null;

    public String getCount() {
        return count;
    }

    public List<UserInvoiceListModel> getResponse() {
        return response;
    }
}
