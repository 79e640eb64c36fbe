package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the waiting-for-a-player reply: a count and whether the game starts.
 */
public class QuizWaitPojo {

    @SerializedName("count")
    @Expose
    private String count;
    @SerializedName("start")
    @Expose
    private String start;

    public String getCount() {
        return count;
    }

    public String getStart() {
        return start;
    }
}
