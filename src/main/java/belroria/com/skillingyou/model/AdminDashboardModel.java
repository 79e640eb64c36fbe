/*
 * Holds the fields of an admin dashboard JSON reply, which Gson fills from the keys named in each
 * @SerializedName. Every value is a String, and the getters and setters pass it through without
 * conversion or checks. A key missing from the JSON leaves its field null. Gson matches on the
 * annotation name, not the Java field name, so fields can be renamed freely but the key strings
 * must match the server.
 */
package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdminDashboardModel
{
    /**
     * The snake_case key maps to a camelCase field. This works only through the annotation, so
     * changing the string breaks the binding silently (the field stays null).
     */
    @SerializedName("caller_dashboard")
    @Expose
    private String callerDashboard;


    @SerializedName("send_notification")
    @Expose
    private String sendNotification;

    /**
     * Declared above its field; member order has no effect in Java.
     */
    public String getCaller_admin() {
        return caller_admin;
    }

    public void setCaller_admin(String caller_admin) {
        this.caller_admin = caller_admin;
    }

    /**
     * Unlike most fields here, the field name matches the JSON key.
     */
    @SerializedName("caller_admin")
    @Expose
    private String caller_admin;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @SerializedName("username")
    @Expose
    private String username;

    /**
     * Stored as text, so leading zeros or a "+" prefix survive unchanged.
     */
    @SerializedName("mobile")
    @Expose
    private String mobile;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @SerializedName("activate_course")
    @Expose
    private String activateCourse;

    @SerializedName("trainer_dashboard")
    @Expose
    private String trainerDashboard;
    @SerializedName("create_poll")
    @Expose
    private String createPoll;

    @SerializedName("block_user")
    @Expose
    private String blockUser;

    /**
     * Kept as a String even if the server sends a number. Callers must parse it before doing
     * arithmetic, and parsing fails on null or non-numeric text.
     */
    @SerializedName("payment_hits")
    @Expose
    private String paymentHits;
    /**
     * distributor, today_distributor and distributor_sale are three independent keys. No relation
     * between them is enforced here.
     */
    @SerializedName("distributor")
    @Expose
    private String distributor;

    @SerializedName("today_distributor")
    @Expose
    private String todayDistributor;

    @SerializedName("distributor_sale")
    @Expose
    private String distributorSale;

    @SerializedName("tso")
    @Expose
    private String tso;

    @SerializedName("wallet_transaction")
    @Expose
    private String walletTransaction;

    @SerializedName("online_sale")
    @Expose
    private String onlineSale;

    /**
     * Last of the mapped keys; the getters and setters follow.
     */
    @SerializedName("coupon_generation")
    @Expose
    private String couponGeneration;

    public String getDistributor() {
        return distributor;
    }

    public void setDistributor(String distributor) {
        this.distributor = distributor;
    }

    public String getTodayDistributor() {
        return todayDistributor;
    }

    public void setTodayDistributor(String todayDistributor) {
        this.todayDistributor = todayDistributor;
    }

    public String getDistributorSale() {
        return distributorSale;
    }

    public void setDistributorSale(String distributorSale) {
        this.distributorSale = distributorSale;
    }

    public String getTso() {
        return tso;
    }

    public void setTso(String tso) {
        this.tso = tso;
    }

    public String getWalletTransaction() {
        return walletTransaction;
    }

    public void setWalletTransaction(String walletTransaction) {
        this.walletTransaction = walletTransaction;
    }

    public String getOnlineSale() {
        return onlineSale;
    }

    public void setOnlineSale(String onlineSale) {
        this.onlineSale = onlineSale;
    }

    public String getCouponGeneration() {
        return couponGeneration;
    }

    public void setCouponGeneration(String couponGeneration) {
        this.couponGeneration = couponGeneration;
    }



    public String getCallerDashboard() {
        return callerDashboard;
    }

    public void setCallerDashboard(String callerDashboard) {
        this.callerDashboard = callerDashboard;
    }


    public String getSendNotification() {
        return sendNotification;
    }

    public void setSendNotification(String sendNotification) {
        this.sendNotification = sendNotification;
    }

    public String getActivateCourse() {
        return activateCourse;
    }

    public void setActivateCourse(String activateCourse) {
        this.activateCourse = activateCourse;
    }

    public String getTrainerDashboard() {
        return trainerDashboard;
    }

    public void setTrainerDashboard(String trainerDashboard) {
        this.trainerDashboard = trainerDashboard;
    }
    public String getCreatePoll() {
        return createPoll;
    }

    public void setCreatePoll(String createPoll) {
        this.createPoll = createPoll;
    }

    public String getBlockUser() {
        return blockUser;
    }

    public void setBlockUser(String blockUser) {
        this.blockUser = blockUser;
    }

    public String getPaymentHits() {
        return paymentHits;
    }

    public void setPaymentHits(String paymentHits) {
        this.paymentHits = paymentHits;
    }
}
