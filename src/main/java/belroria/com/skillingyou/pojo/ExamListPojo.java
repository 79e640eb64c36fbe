package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import belroria.com.skillingyou.model.ExamListModel;

/**
 * Exam list for a question. count "0" means response holds the exams; instruction may be empty.
 */
public class ExamListPojo {

    @SerializedName("count")
    @Expose
    private String count;
    @SerializedName("instruction")
    @Expose
    private String instruction;
    @SerializedName("response")
    @Expose
    private List<ExamListModel> response = null;

    public String getCount() {
        return count;
    }

    public String getInstruction() {
        return instruction;
    }

    public List<ExamListModel> getResponse() {
        return response;
    }
}
