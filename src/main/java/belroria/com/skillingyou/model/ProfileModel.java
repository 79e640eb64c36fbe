/*
 * Gson both reads and writes the city, dob, email, name and profession keys, so the same class
 * turns a profile into JSON and back. A round trip through toJson and fromJson keeps all five
 * values. By default a null field is left out of the JSON and reads back as null.
 */
package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user's profile values, handed to the edit screen as JSON.
 */
public class ProfileModel {

    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("dob")
    @Expose
    private String dob;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("profession")
    @Expose
    private String profession;

    public String getCity() {
        return city;
    }

    public String getDob() {
        return dob;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public String getProfession() {
        return profession;
    }
}
