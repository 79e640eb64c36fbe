package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One element of the certificate reply list; code "true" on success.
 */
public class Certificatepojo {

    @SerializedName("code")
    @Expose
    private String code;

    public String getCode() {
        return code;
    }
}
