/*
 * Both fields are set by Gson from "count" and "response". count is kept as a String. The slide
 * list is null whenever the reply omits its key.
 */
package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import belroria.com.skillingyou.model.SliderHomeModel;

/**
 * Wrapper for a list of SliderHomeModel, together with a count.
 */
public class SliderHomePojo {

    @SerializedName("count")
    @Expose
    private String count;
    @SerializedName("response")
    @Expose
    private List<SliderHomeModel> response = null;

    public String getCount() {
        return count;
    }

    public List<SliderHomeModel> getResponse() {
        return response;
    }
}
