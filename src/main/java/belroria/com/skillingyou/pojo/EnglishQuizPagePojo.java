/*
 * Parsed English-quiz reply; Gson fills count and the question rows, which reuse the test-series
 * page row type.
 */
package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import belroria.com.skillingyou.model.TestSeriesTestPageModel;

/**
 * English quiz questions. count "0" means response holds the questions.
 */
public class EnglishQuizPagePojo {

    @SerializedName("count")
    @Expose
    private String count;
    /**
     * A missing "response" key leaves this null, not empty, so iterate only after checking.
     */
    @SerializedName("response")
    @Expose
    private List<TestSeriesTestPageModel> response = null;

    public String getCount() {
        return count;
    }

    public List<TestSeriesTestPageModel> getResponse() {
        return response;
    }
}
