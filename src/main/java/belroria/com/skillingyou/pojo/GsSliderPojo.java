/*
 * Parsed quiz-competition banner reply; Gson fills count and the banner rows, and the getters
 * return them without copying.
 */
package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import belroria.com.skillingyou.model.GsSliderModel;

/**
 * Quiz competition banners. count "0" means response holds them.
 */
public class GsSliderPojo {

    @SerializedName("count")
    @Expose
    private String count;
    /**
     * An absent key means null here, not an empty list.
     */
    @SerializedName("response")
    @Expose
    private List<GsSliderModel> response = null;

    public String getCount() {
        return count;
    }

    public List<GsSliderModel> getResponse() {
        return response;
    }
}
