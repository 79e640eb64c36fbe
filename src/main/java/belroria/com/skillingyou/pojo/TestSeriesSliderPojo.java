/*
 * Holds a slider reply with two lists, QuizImageModel entries under "response1" and
 * TestSeriesSliderModel entries under "response", plus three strings: count, sponsored and
 * quiz_image. Gson fills all of them by reflection. Each field stays null when its key is missing
 * from the reply.
 */
package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import belroria.com.skillingyou.model.QuizImageModel;
import belroria.com.skillingyou.model.TestSeriesSliderModel;

public class TestSeriesSliderPojo {

    @SerializedName("count")
    @Expose
    private String count = null;
    /**
     * This field is bound to "response1", not "response". The two lists have different element
     * types, so each key must match its field.
     */
    @SerializedName("response1")
    @Expose
    private List<QuizImageModel> response1 = null;
    /**
     * This value is held as text, so any yes/no meaning must be tested as a string. For example,
     * "1" and "true" are different values here.
     */
    @SerializedName("sponsored")
    @Expose
    private String sponsored = null;
    /**
     * This is a single string apart from the image list in response1. Gson fills it only from the
     * "quiz_image" key.
     */
    @SerializedName("quiz_image")
    @Expose
    private String quiz_image = null;
    @SerializedName("response")
    @Expose
    private List<TestSeriesSliderModel> response = null;

    public List<QuizImageModel> getResponse1() {
        return response1;
    }

    public void setResponse1(List<QuizImageModel> response1) {
        this.response1 = response1;
    }

    public String getSponsored() {
        return sponsored;
    }

    public void setSponsored(String sponsored) {
        this.sponsored = sponsored;
    }

    public String getQuiz_image() {
        return quiz_image;
    }

    public void setQuiz_image(String quiz_image) {
        this.quiz_image = quiz_image;
    }

    public List<TestSeriesSliderModel> getResponse() {
        return response;
    }

    public void setResponse(List<TestSeriesSliderModel> response) {
        this.response = response;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
