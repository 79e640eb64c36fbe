package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One element of the list reply to posting a test or quiz result; only code is read.
 */
public class MRegistrationPojo {

    @SerializedName("code")
    @Expose
    private String code;

    public String getCode() {
        return code;
    }
}
