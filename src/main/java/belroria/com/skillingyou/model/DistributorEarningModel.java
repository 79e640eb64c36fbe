/*
 * Holds one earning record read from JSON by Gson. Each field is filled from the key named in its
 * SerializedName annotation, and the getters and setters only read and write those fields, with no
 * checks. Every value, amounts and dates included, is kept as a String, so callers must parse
 * numbers and dates themselves. A key missing from the JSON leaves its field null. Expose only has
 * an effect when the Gson instance is built to exclude fields without that annotation.
 */
package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DistributorEarningModel {
    @SerializedName("pay_from")
    @Expose
    private String pay_from;
    @SerializedName("coupon")
    @Expose
    private String coupon;
    /**
     * Kept as text like courseprice and earning, and nothing here links the three, so any
     * arithmetic between them happens in the caller after parsing.
     */
    @SerializedName("deducted_amount")
    @Expose
    private String deducted_amount;
    @SerializedName("payment_mode")
    @Expose
    private String payment_mode;
    @SerializedName("earning")
    @Expose
    private String earning;
    @SerializedName("coursename")
    @Expose
    private String coursename;
    /**
     * The Java name differs from the JSON key transaction_status. Gson picks the key from the
     * annotation, not the field name, so renaming the field does not change what is read.
     */
    @SerializedName("transaction_status")
    @Expose
    private String transactionStatus;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("courseprice")
    @Expose
    private String courseprice;
    @SerializedName("txnid")
    @Expose
    private String txnid;
    @SerializedName("date")
    @Expose
    private String date;

    public String getPay_from() {
        return pay_from;
    }

    public void setPay_from(String pay_from) {
        this.pay_from = pay_from;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public String getDeducted_amount() {
        return deducted_amount;
    }

    public void setDeducted_amount(String deducted_amount) {
        this.deducted_amount = deducted_amount;
    }

    public String getPayment_mode() {
        return payment_mode;
    }

    public void setPayment_mode(String payment_mode) {
        this.payment_mode = payment_mode;
    }

    public String getEarning() {
        return earning;
    }

    public void setEarning(String earning) {
        this.earning = earning;
    }

    public String getCoursename() {
        return coursename;
    }

    public void setCoursename(String coursename) {
        this.coursename = coursename;
    }

    public String getTransactionStatus() {
        return transactionStatus;
    }

    public void setTransactionStatus(String transactionStatus) {
        this.transactionStatus = transactionStatus;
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

    public String getCourseprice() {
        return courseprice;
    }

    public void setCourseprice(String courseprice) {
        this.courseprice = courseprice;
    }

    public String getTxnid() {
        return txnid;
    }

    public void setTxnid(String txnid) {
        this.txnid = txnid;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
