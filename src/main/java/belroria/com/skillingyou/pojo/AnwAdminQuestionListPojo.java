package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import belroria.com.skillingyou.model.AnwAdminQuestionListModel;
import belroria.com.skillingyou.model.AnwPayoutModel;

/**
 * Ask & Win question list. count "0" means response holds the questions; payout holds the
 * prize rows and image an optional banner URL.
 */
public class AnwAdminQuestionListPojo {

    @SerializedName("count")
    @Expose
    private String count;
    @SerializedName("response")
    @Expose
    private List<AnwAdminQuestionListModel> response = null;
    @SerializedName("payout")
    @Expose
    private List<AnwPayoutModel> payout = null;
    @SerializedName("image")
    @Expose
    private String image;

    public String getCount() {
        return count;
    }

    public List<AnwAdminQuestionListModel> getResponse() {
        return response;
    }

    public List<AnwPayoutModel> getPayout() {
        return payout;
    }

    public String getImage() {
        return image;
    }
}
