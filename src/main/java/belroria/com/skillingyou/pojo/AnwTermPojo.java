package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Terms and conditions text. count "0" means term holds the text.
 */
public class AnwTermPojo {

    @SerializedName("count")
    @Expose
    private String count;
    @SerializedName("term")
    @Expose
    private String term;

    public String getCount() {
        return count;
    }

    public String getTerm() {
        return term;
    }
}
