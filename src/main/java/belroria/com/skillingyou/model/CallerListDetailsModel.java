package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One remark entry of a caller's lead history.
 */
public class CallerListDetailsModel {

    @SerializedName("calling_date")
    @Expose
    private String calling_date;
    @SerializedName("remark")
    @Expose
    private String remark;

    public String getCalling_date() {
        return calling_date;
    }

    public String getRemark() {
        return remark;
    }
}
