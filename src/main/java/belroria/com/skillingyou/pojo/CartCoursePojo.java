/*
 * Maps a cart reply: the list of cart courses plus price totals and a status, all as Strings. Two
 * sets of totals arrive side by side, the _total keys and the _ai keys, each with its own course
 * price and discounted price, and the _ai set also carries gst_ai. Gson fills each field from its
 * annotated key, and a missing key leaves the field null.
 */
package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import belroria.com.skillingyou.model.CartCourseModel;

public class CartCoursePojo {

    @SerializedName("response")
    @Expose
    private List<CartCourseModel> response = null;
    /**
     * status is plain text from the server; no values are checked or mapped to constants in this
     * class.
     */
    @SerializedName("status")
    @Expose
    private String status = null;
    /**
     * courseprice_total and discount_price_total come precomputed from the server; nothing here
     * sums the response list.
     */
    @SerializedName("courseprice_total")
    @Expose
    private String courseprice_total = null;
    @SerializedName("discount_price_total")
    @Expose
    private String discount_price_total = null;
    @SerializedName("count_total")
    @Expose
    private String count_total = null;
    /**
     * The _ai keys form a second price set that is independent of the _total set, so updating one
     * does not change the other.
     */
    @SerializedName("discount_price_ai")
    @Expose
    private String discount_price_ai = null;
    @SerializedName("courseprice_ai")
    @Expose
    private String courseprice_ai = null;
    /**
     * gst_ai exists only in the _ai set; there is no matching tax field for the _total set.
     */
    @SerializedName("gst_ai")
    @Expose
    private String gst_ai = null;

    public String getGst_ai() {
        return gst_ai;
    }

    public void setGst_ai(String gst_ai) {
        this.gst_ai = gst_ai;
    }

    public String getDiscount_price_ai() {
        return discount_price_ai;
    }

    public void setDiscount_price_ai(String discount_price_ai) {
        this.discount_price_ai = discount_price_ai;
    }

    public String getCourseprice_ai() {
        return courseprice_ai;
    }

    public void setCourseprice_ai(String courseprice_ai) {
        this.courseprice_ai = courseprice_ai;
    }

    public String getCount_total() {
        return count_total;
    }

    public void setCount_total(String count_total) {
        this.count_total = count_total;
    }

    public String getCourseprice_total() {
        return courseprice_total;
    }

    public void setCourseprice_total(String courseprice_total) {
        this.courseprice_total = courseprice_total;
    }

    public String getDiscount_price_total() {
        return discount_price_total;
    }

    public void setDiscount_price_total(String discount_price_total) {
        this.discount_price_total = discount_price_total;
    }

    public List<CartCourseModel> getResponse() {
        return response;
    }

    public void setResponse(List<CartCourseModel> response) {
        this.response = response;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
