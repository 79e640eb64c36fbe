/*
 * Holds one coupon read from JSON by Gson, with id, code, course, category, discount, expiry and
 * click action kept as Strings and a timestamp kept as an Integer. The getters and setters pass
 * values through without checks.
 */
package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MyCouponModel {
    @SerializedName("expiry_day")
    @Expose
    private String expiry_day;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("click_action")
    @Expose
    private String click_action;
    @SerializedName("category")
    @Expose
    private String category;
    @SerializedName("coursename")
    @Expose
    private String coursename;
    @SerializedName("couponcode")
    @Expose
    private String couponcode;
    @SerializedName("discount")
    @Expose
    private String discount;
    /**
     * The only non-String field in these models. Gson reads a JSON number or numeric string into
     * it and fails the whole parse on text that is not a whole number or lies outside the int
     * range. It stays null when the key is absent, and assigning the getter's result to an int
     * then throws NullPointerException.
     */
    @SerializedName("timestamp")
    @Expose
    private Integer timestamp;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getClick_action() {
        return click_action;
    }

    public void setClick_action(String click_action) {
        this.click_action = click_action;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getExpiry_day() {
        return expiry_day;
    }

    public void setExpiry_day(String expiry_day) {
        this.expiry_day = expiry_day;
    }

    public String getCoursename() {
        return coursename;
    }

    public void setCoursename(String coursename) {
        this.coursename = coursename;
    }

    public String getCouponcode() {
        return couponcode;
    }

    public void setCouponcode(String couponcode) {
        this.couponcode = couponcode;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public Integer getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Integer timestamp) {
        this.timestamp = timestamp;
    }

}
