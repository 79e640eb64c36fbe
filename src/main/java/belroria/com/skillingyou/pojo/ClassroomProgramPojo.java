package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import belroria.com.skillingyou.model.ClassroomProgramModel;

/**
 * Classroom program reply; response stays null when its key is missing.
 */
public class ClassroomProgramPojo {

    @SerializedName("response")
    @Expose
    private List<ClassroomProgramModel> response = null;

    public List<ClassroomProgramModel> getResponse() {
        return response;
    }
}
