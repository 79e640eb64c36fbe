package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import belroria.com.skillingyou.model.EnglishModel;

/**
 * Course video list. count is text (also parsed as the index of the next video); problem and
 * player_type choose the player; message explains an empty list; video_number and imageurl are
 * text.
 */
public class English_Pojo {

    @SerializedName("count")
    @Expose
    private String count;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("response")
    @Expose
    private List<EnglishModel> response = null;
    @SerializedName("problem")
    @Expose
    private String problem;
    @SerializedName("player_type")
    @Expose
    private String player_type;
    @SerializedName("video_number")
    @Expose
    private String video_number;
    @SerializedName("imageurl")
    @Expose
    private String imageurl;

    public String getCount() {
        return count;
    }

    public String getMessage() {
        return message;
    }

    public List<EnglishModel> getResponse() {
        return response;
    }

    public String getProblem() {
        return problem;
    }

    public String getPlayer_type() {
        return player_type;
    }

    public String getVideo_number() {
        return video_number;
    }

    public String getImageurl() {
        return imageurl;
    }
}
