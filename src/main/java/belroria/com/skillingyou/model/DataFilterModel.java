/*
 * Gson holder for one filtered sales row: a date string plus a sale count and a sales total, all
 * kept as Strings and null when absent.
 */
package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataFilterModel
{
    @SerializedName("date1")
    @Expose
    private String date1;

    public String getSales_count() {
        return sales_count;
    }

    public void setSales_count(String sales_count) {
        this.sales_count = sales_count;
    }

    /**
     * Count and total arrive as text, so sums across rows need parsing first, and null must be
     * handled.
     */
    @SerializedName("sales_count")
    @Expose
    private String sales_count;

    public String getTotal_sales() {
        return total_sales;
    }

    public void setTotal_sales(String total_sales) {
        this.total_sales = total_sales;
    }

    @SerializedName("total_sales")
    @Expose
    private String total_sales;

    public String getDate1() {
        return date1;
    }

    public void setDate1(String date1) {
        this.date1 = date1;
    }
}
