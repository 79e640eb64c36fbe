package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import belroria.com.skillingyou.model.TrainerListModel;

/**
 * Reply of the admin's trainer list: a count ("0" when trainers follow) and the trainers.
 */
public class TrainerListPojo {

    @SerializedName("count")
    @Expose
    private String count;
    @SerializedName("response")
    @Expose
    private List<TrainerListModel> response = null;

    public String getCount() {
        return count;
    }

    public List<TrainerListModel> getResponse() {
        return response;
    }
}
