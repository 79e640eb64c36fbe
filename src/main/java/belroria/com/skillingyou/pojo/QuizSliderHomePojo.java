/*
 * Holds a JSON reply with two separate lists plus a status string, all filled by Gson.
 * CoordinatorListModel entries come under "response1" and QuizSliderHomeModel entries under
 * "response".
 */
package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import belroria.com.skillingyou.model.CoordinatorListModel;
import belroria.com.skillingyou.model.QuizSliderHomeModel;

public class QuizSliderHomePojo {

    /**
     * This field is bound to "response1", which is distinct from "response" below. Swapping the
     * two keys would feed each list objects shaped for the other element type.
     */
    @SerializedName("response1")
    @Expose
    private List<CoordinatorListModel> response1 = null;
    /**
     * The status is null when the key is absent, like both lists.
     */
    @SerializedName("status")
    @Expose
    private String status = null;
    @SerializedName("response")
    @Expose
    private List<QuizSliderHomeModel> response = null;

    public List<CoordinatorListModel> getResponse1() {
        return response1;
    }

    public void setResponse1(List<CoordinatorListModel> response1) {
        this.response1 = response1;
    }

    public List<QuizSliderHomeModel> getResponse() {
        return response;
    }

    public void setResponse(List<QuizSliderHomeModel> response) {
        this.response = response;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
