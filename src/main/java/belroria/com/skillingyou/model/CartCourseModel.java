package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One course in the cart.
 */
public class CartCourseModel {

    @SerializedName("courseid")
    @Expose
    private String courseid;
    @SerializedName("courseimage")
    @Expose
    private String courseimage;
    @SerializedName("coursename")
    @Expose
    private String coursename;
    @SerializedName("courseprice")
    @Expose
    private String courseprice;
    @SerializedName("discount_price")
    @Expose
    private String discount_price;

    public String getCourseid() {
        return courseid;
    }

    public String getCourseimage() {
        return courseimage;
    }

    public String getCoursename() {
        return coursename;
    }

    public String getCourseprice() {
        return courseprice;
    }

    public String getDiscount_price() {
        return discount_price;
    }
}
