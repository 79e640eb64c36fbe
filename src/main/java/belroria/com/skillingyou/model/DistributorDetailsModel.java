/*
 * Gson deserializes one distributor record into thirty-one string fields, each bound to the JSON
 * key named in its @SerializedName. There are no setters or constructors, so a reader gets exactly
 * what the reply held and null for every key it left out. @Expose on each field keeps it in play
 * when Gson is built to skip fields without that annotation.
 */
package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One distributor's registration details: personal, shop, address, bank and document values.
 */
public class DistributorDetailsModel {

    @SerializedName("aadharNumber")
    @Expose
    private String aadharNumber;
    /**
     * aadharPhoto and aadharPhoto_back are separate keys. The underscore in the second key is part
     * of the exact name Gson matches, so it has to stay as written.
     */
    @SerializedName("aadharPhoto")
    @Expose
    private String aadharPhoto;
    @SerializedName("aadharPhoto_back")
    @Expose
    private String aadharPhoto_back;
    /**
     * Account, bank, branch and IFSC values are kept as strings, so an account number such as
     * "0012" keeps its leading zeros. Turning it into a number would give 12.
     */
    @SerializedName("accountNumber")
    @Expose
    private String accountNumber;
    @SerializedName("address1")
    @Expose
    private String address1;
    @SerializedName("address2")
    @Expose
    private String address2;
    @SerializedName("bankName")
    @Expose
    private String bankName;
    @SerializedName("branchName")
    @Expose
    private String branchName;
    @SerializedName("city")
    @Expose
    private String city;
    /**
     * coupon is read under the same key as in the distributor list model, so both classes take it
     * from replies the same way.
     */
    @SerializedName("coupon")
    @Expose
    private String coupon;
    /**
     * date and dob are raw text as sent. No date parsing happens here, so any format check or
     * comparison belongs to the code that reads them.
     */
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("dob")
    @Expose
    private String dob;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("ifscCode")
    @Expose
    private String ifscCode;
    @SerializedName("landmark")
    @Expose
    private String landmark;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("panNumber")
    @Expose
    private String panNumber;
    /**
     * panPhoto, passbook and the four photo fields hold plain strings. This class does not check
     * their form, and any of them is null when its key is missing.
     */
    @SerializedName("panPhoto")
    @Expose
    private String panPhoto;
    @SerializedName("passbook")
    @Expose
    private String passbook;
    @SerializedName("photoFront")
    @Expose
    private String photoFront;
    @SerializedName("photoInside")
    @Expose
    private String photoInside;
    @SerializedName("photoOutside")
    @Expose
    private String photoOutside;
    @SerializedName("photoWithOwner")
    @Expose
    private String photoWithOwner;
    /**
     * pincode is a string rather than a number, so a value that starts with a zero keeps it.
     */
    @SerializedName("pincode")
    @Expose
    private String pincode;
    @SerializedName("registerName")
    @Expose
    private String registerName;
    @SerializedName("shopName")
    @Expose
    private String shopName;
    @SerializedName("state")
    @Expose
    private String state;
    /**
     * status and type come back as text, so any check against them has to be a string comparison
     * such as equals, not a numeric test.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("type")
    @Expose
    private String type;

    public String getAadharNumber() {
        return aadharNumber;
    }

    public String getAadharPhoto() {
        return aadharPhoto;
    }

    public String getAadharPhoto_back() {
        return aadharPhoto_back;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBranchName() {
        return branchName;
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

    public String getDob() {
        return dob;
    }

    public String getEmail() {
        return email;
    }

    public String getGender() {
        return gender;
    }

    public String getIfscCode() {
        return ifscCode;
    }

    public String getLandmark() {
        return landmark;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getPanNumber() {
        return panNumber;
    }

    public String getPanPhoto() {
        return panPhoto;
    }

    public String getPassbook() {
        return passbook;
    }

    public String getPhotoFront() {
        return photoFront;
    }

    public String getPhotoInside() {
        return photoInside;
    }

    public String getPhotoOutside() {
        return photoOutside;
    }

    public String getPhotoWithOwner() {
        return photoWithOwner;
    }

    public String getPincode() {
        return pincode;
    }

    public String getRegisterName() {
        return registerName;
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

    public String getType() {
        return type;
    }
}
