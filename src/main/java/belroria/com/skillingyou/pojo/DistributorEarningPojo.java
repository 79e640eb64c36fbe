/*
 * Carries a distributor's earnings reply: a list of earning rows and String totals for downloads,
 * sales, amounts, today's price, the payment source and a zero-sale number. Fields and accessors
 * are mixed in order, and Gson matches each field to its annotated key regardless. Values arrive
 * as text, and missing keys leave nulls.
 */
package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import belroria.com.skillingyou.model.DistributorEarningModel;

public class DistributorEarningPojo {


    /**
     * Null when "response" is absent; the totals below are sent by the server, not summed from
     * this list.
     */
    @SerializedName("response")
    @Expose
    private List<DistributorEarningModel> response = null;
    /**
     * total_download and today_download are separate keys with no relation enforced here.
     */
    @SerializedName("total_download")
    @Expose
    private String total_download;
    @SerializedName("month_sale")
    @Expose
    private String month_sale;

    public String getPay_from() {
        return pay_from;
    }

    public void setPay_from(String pay_from) {
        this.pay_from = pay_from;
    }

    /**
     * pay_from is stored as sent and is not checked against a fixed set of values.
     */
    @SerializedName("pay_from")
    @Expose
    private String pay_from;

    public String getSale_number_zero() {
        return sale_number_zero;
    }

    public void setSale_number_zero(String sale_number_zero) {
        this.sale_number_zero = sale_number_zero;
    }

    /**
     * The key is literally "sale_number_zero"; the field name matches it exactly.
     */
    @SerializedName("sale_number_zero")
    @Expose
    private String sale_number_zero;

    public String getMonth_sale() {
        return month_sale;
    }

    public void setMonth_sale(String month_sale) {
        this.month_sale = month_sale;
    }

    public String getMonth_amount() {
        return month_amount;
    }

    public void setMonth_amount(String month_amount) {
        this.month_amount = month_amount;
    }

    /**
     * month_amount and month_sale are separate totals, one of which can be present while the other
     * is null.
     */
    @SerializedName("month_amount")
    @Expose
    private String month_amount;


    public String getToday_price() {
        return today_price;
    }

    public void setToday_price(String today_price) {
        this.today_price = today_price;
    }

    /**
     * today_price comes straight from the reply, with no conversion to a number.
     */
    @SerializedName("today_price")
    @Expose
    private String today_price;

    public String getTotal_download() {
        return total_download;
    }

    public void setTotal_download(String total_download) {
        this.total_download = total_download;
    }

    public String getToday_download() {
        return today_download;
    }

    public void setToday_download(String today_download) {
        this.today_download = today_download;
    }

    @SerializedName("today_download")
    @Expose
    private String today_download;
    /**
     * Declared after its accessors near the end of the class; Gson still binds it to "count".
     */
    @SerializedName("count")
    @Expose
    private String count;


    public List<DistributorEarningModel> getResponse() {
        return response;
    }

    public void setResponse(List<DistributorEarningModel> response) {
        this.response = response;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }


}
