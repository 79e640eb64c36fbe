package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for a quiz availability or information check: a code, the date the next game goes live, and a text.
 */
public class QuizCheckPojo {

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("month_end_date")
    @Expose
    private String month_end_date;
    @SerializedName("aboutpoint")
    @Expose
    private String aboutpoint;

    public String getCode() {
        return code;
    }

    public String getMonth_end_date() {
        return month_end_date;
    }

    public String getAboutpoint() {
        return aboutpoint;
    }
}
