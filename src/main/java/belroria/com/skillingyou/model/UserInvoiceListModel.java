/*
 * Holds one invoice row from JSON via Gson, four values as strings and invoice_number as a boxed
 * Integer, each bound to the key in its SerializedName annotation.
 */
package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserInvoiceListModel {


    /**
     * Boxed Integer, so a missing key leaves null rather than 0, and unboxing that null into an
     * int would throw; a value with a fraction or beyond int range makes Gson fail the parse.
     */
    @SerializedName("invoice_number")
    @Expose
    private Integer invoice_number;
    @SerializedName("date_time")
    @Expose
    private String date_time;
    /**
     * course_price and offer_price are separate text values; nothing here relates or compares
     * them.
     */
    @SerializedName("course_price")
    @Expose
    private String course_price;

    @SerializedName("offer_price")
    @Expose
    private String offer_price;

    @SerializedName("course_name")
    @Expose
    private String course_name;

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public Integer getInvoice_number() {
        return invoice_number;
    }

    public void setInvoice_number(Integer invoice_number) {
        this.invoice_number = invoice_number;
    }

    public String getDate_time() {
        return date_time;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    public String getCourse_price() {
        return course_price;
    }

    public void setCourse_price(String course_price) {
        this.course_price = course_price;
    }

    public String getOffer_price() {
        return offer_price;
    }

    public void setOffer_price(String offer_price) {
        this.offer_price = offer_price;
    }
}
