/*
 * Gson reads one row into four string values keyed by actual_price, coursename, courseprice and
 * earning. Prices and earning stay text, so any sum, comparison or sort has to parse them first.
 */
package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One course in the paid course list, with its prices and the seller's profit.
 */
public class CourseListModel {

    @SerializedName("actual_price")
    @Expose
    private String actual_price;
    @SerializedName("coursename")
    @Expose
    private String coursename;
    @SerializedName("courseprice")
    @Expose
    private String courseprice;
    @SerializedName("earning")
    @Expose
    private String earning;

    public String getActual_price() {
        return actual_price;
    }

    public String getCoursename() {
        return coursename;
    }

    public String getCourseprice() {
        return courseprice;
    }

    public String getEarning() {
        return earning;
    }
}
