package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to the donor check: count "true" when the number is registered, with the donor's name.
 */
public class BloodDonorCheckPojo {

    @SerializedName("count")
    @Expose
    private String count;
    @SerializedName("name")
    @Expose
    private String name;

    public String getCount() {
        return count;
    }

    public String getName() {
        return name;
    }
}
