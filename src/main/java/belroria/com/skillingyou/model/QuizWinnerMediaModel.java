/*
 * Gson data holder for one quiz-winner media entry: four text values filled from the JSON keys
 * named in @SerializedName and read back through getters. There are no setters, so values come
 * only from deserialization.
 */
package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One media item about quiz winners.
 */
public class QuizWinnerMediaModel {

    @SerializedName("examLocation")
    @Expose
    private String examLocation;
    @SerializedName("examMedia")
    @Expose
    private String examMedia;
    @SerializedName("examName")
    @Expose
    private String examName;
    /**
     * This key is snake case, unlike its neighbours. The field may be renamed, but the
     * SerializedName text must still match the reply.
     */
    @SerializedName("exam_date")
    @Expose
    private String exam_date;

    public String getExamLocation() {
        return examLocation;
    }

    public String getExamMedia() {
        return examMedia;
    }

    public String getExamName() {
        return examName;
    }

    public String getExam_date() {
        return exam_date;
    }
}
