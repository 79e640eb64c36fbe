/*
 * Holds twelve string values of one JSON record that Gson binds by the key in each SerializedName
 * annotation, with the Java field names matching the keys. Gson fills the private fields directly,
 * so the accessors below serve only the code that uses the parsed object.
 */
package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TrainerEarningModel {
    @SerializedName("pay_from")
    @Expose
    private String pay_from;
    @SerializedName("course_name")
    @Expose
    private String course_name;
    /**
     * course_price and earning are both text with no link between them in this class; any sum or
     * comparison across records must parse each value and handle null for a missing key.
     */
    @SerializedName("course_price")
    @Expose
    private String course_price;
    /**
     * txn_id and txn_status are stored as sent; nothing here restricts the status to a fixed set
     * of values.
     */
    @SerializedName("txn_id")
    @Expose
    private String txn_id;
    @SerializedName("coupon")
    @Expose
    private String coupon;
    /**
     * date_time stays a raw string, so sorting records by it is a text comparison unless the
     * caller parses it first.
     */
    @SerializedName("date_time")
    @Expose
    private String date_time;
    @SerializedName("txn_status")
    @Expose
    private String txn_status;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("earning")
    @Expose
    private String earning;
    @SerializedName("trainer_number")
    @Expose
    private String trainer_number;
    @SerializedName("source")
    @Expose
    private String source;

    /**
     * Accessors are declared in a different order from the fields; this has no effect on parsing,
     * which goes by annotation keys.
     */
    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public String getCourse_price() {
        return course_price;
    }

    public void setCourse_price(String course_price) {
        this.course_price = course_price;
    }

    public String getTxn_id() {
        return txn_id;
    }

    public void setTxn_id(String txn_id) {
        this.txn_id = txn_id;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public String getDate_time() {
        return date_time;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    public String getTxn_status() {
        return txn_status;
    }

    public void setTxn_status(String txn_status) {
        this.txn_status = txn_status;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEarning() {
        return earning;
    }

    public void setEarning(String earning) {
        this.earning = earning;
    }

    public String getTrainer_number() {
        return trainer_number;
    }

    public void setTrainer_number(String trainer_number) {
        this.trainer_number = trainer_number;
    }

    public String getPay_from() {
        return pay_from;
    }

    public void setPay_from(String pay_from) {
        this.pay_from = pay_from;
    }
}
