/*
 * Holds the amount, course_name, mobile and name keys as strings. amount is not numeric here, so
 * adding up invite amounts means parsing each one, and a null or blank amount makes
 * Integer.parseInt throw.
 */
package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One invited person with the course name and an amount.
 */
public class InviteListModel {

    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("course_name")
    @Expose
    private String course_name;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("name")
    @Expose
    private String name;

    public String getAmount() {
        return amount;
    }

    public String getCourse_name() {
        return course_name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }
}
