/*
 * Gson maps one distributor row of a list reply onto fourteen string fields, matched by the JSON
 * keys named in each annotation. Only Gson sets the values, and any key the server omits leaves
 * that field null, so adapters should guard before calling string methods on them.
 */
package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One distributor as listed for admins and TSOs.
 */
public class DistributorListModel {

    @SerializedName("address1")
    @Expose
    private String address1;
    @SerializedName("address2")
    @Expose
    private String address2;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("coupon")
    @Expose
    private String coupon;
    @SerializedName("date")
    @Expose
    private String date;
    /**
     * latitude and longitude are text, not doubles, so a map or distance step has to parse them.
     * Double.parseDouble throws NumberFormatException on an empty value and NullPointerException
     * on null.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("pincode")
    @Expose
    private String pincode;
    @SerializedName("shopName")
    @Expose
    private String shopName;
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * tso_name and tso_number use snake_case keys while the other fields use camelCase or plain
     * words. Each annotation string must match the reply key exactly.
     */
    @SerializedName("tso_name")
    @Expose
    private String tso_name;
    @SerializedName("tso_number")
    @Expose
    private String tso_number;

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getCity() {
        return city;
    }

    public String getCoupon() {
        return coupon;
    }

    public String getDate() {
        return date;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPincode() {
        return pincode;
    }

    public String getShopName() {
        return shopName;
    }

    public String getState() {
        return state;
    }

    public String getStatus() {
        return status;
    }

    public String getTso_name() {
        return tso_name;
    }

    public String getTso_number() {
        return tso_number;
    }
}
