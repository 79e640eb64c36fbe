package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import belroria.com.skillingyou.SliderModel;

/**
 * Reply of the home slider image call: a count ("0" when slides follow) and the slides.
 */
public class SliderHomeMiddlePojo {

    @SerializedName("count")
    @Expose
    private String count;
    @SerializedName("response")
    @Expose
    private List<SliderModel> response = null;

    public String getCount() {
        return count;
    }

    public List<SliderModel> getResponse() {
        return response;
    }
}
