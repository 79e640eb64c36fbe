package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One exam name. selected is local state for the chip list and is not read from the server.
 */
public class ExamListModel {

    @SerializedName("exam_name")
    @Expose
    private String exam_name;
    private boolean selected;

    public String getExam_name() {
        return exam_name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
