/*
 * Gson data holder for one trainer row with three text values, read through getters and null when
 * their keys are missing.
 */
package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One trainer row in the admin list: name, mobile and address.
 */
public class TrainerListModel {

    @SerializedName("name")
    @Expose
    private String name;
    /**
     * The mobile number is kept as text, so leading zeros or a plus sign survive unchanged.
     */
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("address")
    @Expose
    private String address;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }
}
