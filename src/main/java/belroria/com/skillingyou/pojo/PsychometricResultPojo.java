/*
 * Gson fills both fields from the reply's "count" and "response" keys. count stays text rather
 * than a number, and response stays null when its key is missing or null.
 */
package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import belroria.com.skillingyou.model.PsychometricResultModel;

/**
 * Wrapper for a list of PsychometricResultModel, together with a count.
 */
public class PsychometricResultPojo {

    @SerializedName("count")
    @Expose
    private String count;
    @SerializedName("response")
    @Expose
    private List<PsychometricResultModel> response = null;

    public String getCount() {
        return count;
    }

    public List<PsychometricResultModel> getResponse() {
        return response;
    }
}
