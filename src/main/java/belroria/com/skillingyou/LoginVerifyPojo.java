/*
 * Gson fills the five string fields from the JSON keys named in @SerializedName. The class has
 * only getters, so values come only from deserialization. A key missing from the reply leaves its
 * field null.
 */
package belroria.com.skillingyou;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one login verification reply entry: the result code and the user's details.
 */
public class LoginVerifyPojo {

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("usertype")
    @Expose
    private String usertype;
    /**
     * The key as returned by the server, passed on unchanged.
     */
    @SerializedName("api_key")
    @Expose
    private String api_key;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("email")
    @Expose
    private String email;

    public String getCode() {
        return code;
    }

    public String getUsertype() {
        return usertype;
    }

    public String getApi_key() {
        return api_key;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }
}
