/*
 * Gson maps one student row onto nineteen fields by the JSON keys in their annotations: eighteen
 * strings and one int. The keys mix camelCase, such as areaCoordinatorNumber, with snake_case,
 * such as area_coordinator_name, and each annotation must keep the server's exact form. Only Gson
 * sets the values; there are no setters.
 */
package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One student registered for the quiz competition. status is a number; only 1 shows as
 * Active.
 */
public class QuizStudentListModel {

    @SerializedName("areaCoordinatorNumber")
    @Expose
    private String areaCoordinatorNumber;
    @SerializedName("area_coordinator_name")
    @Expose
    private String area_coordinator_name;
    @SerializedName("class_group")
    @Expose
    private String class_group;
    @SerializedName("class_name")
    @Expose
    private String class_name;
    @SerializedName("district")
    @Expose
    private String district;
    @SerializedName("dob")
    @Expose
    private String dob;
    /**
     * examFee is a string, so totalling fees across students needs parsing. A blank value throws
     * NumberFormatException in Integer.parseInt or Double.parseDouble.
     */
    @SerializedName("examFee")
    @Expose
    private String examFee;
    @SerializedName("fatherName")
    @Expose
    private String fatherName;
    @SerializedName("fullAddress")
    @Expose
    private String fullAddress;
    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("pincode")
    @Expose
    private String pincode;
    @SerializedName("registrationNumber")
    @Expose
    private String registrationNumber;
    @SerializedName("schoolName")
    @Expose
    private String schoolName;
    @SerializedName("state")
    @Expose
    private String state;
    /**
     * status is the only int field. A missing key leaves it 0, not null, so an absent status reads
     * the same as a sent 0, and both count as not 1. Gson also accepts a quoted number such as "1"
     * for an int, but text such as "active" makes parsing of the whole reply fail.
     */
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("stream")
    @Expose
    private String stream;

    public String getAreaCoordinatorNumber() {
        return areaCoordinatorNumber;
    }

    public String getArea_coordinator_name() {
        return area_coordinator_name;
    }

    public String getClass_group() {
        return class_group;
    }

    public String getClass_name() {
        return class_name;
    }

    public String getDistrict() {
        return district;
    }

    public String getDob() {
        return dob;
    }

    public String getExamFee() {
        return examFee;
    }

    public String getFatherName() {
        return fatherName;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public String getGender() {
        return gender;
    }

    public String getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getPincode() {
        return pincode;
    }

    public String getRegistrationNumber() {
        return registrationNumber;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getState() {
        return state;
    }

    /**
     * Returns a primitive, so callers can compare it with == 1 directly, with no null check.
     */
    public int getStatus() {
        return status;
    }

    public String getStream() {
        return stream;
    }
}
