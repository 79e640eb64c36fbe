/*
 * Represents one prize-list row decoded by Gson: each private String field is filled from the JSON
 * key in its @SerializedName and is read or written through a plain accessor.
 */
package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuizPrizeListModel {

    /**
     * The three exam_ keys map to camelCase field names, while group_name keeps its underscore;
     * the annotation values, not these Java names, must match the JSON.
     */
    @SerializedName("exam_name")
    @Expose
    private String examName;
    /**
     * Position and prize are both text, so "1" and "10" sort as strings unless they are parsed
     * first.
     */
    @SerializedName("exam_winner_position")
    @Expose
    private String examWinnerPosition;
    @SerializedName("exam_winner_position_prize")
    @Expose
    private String examWinnerPositionPrize;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("group_name")
    @Expose
    private String group_name;

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public String getExamWinnerPosition() {
        return examWinnerPosition;
    }

    public void setExamWinnerPosition(String examWinnerPosition) {
        this.examWinnerPosition = examWinnerPosition;
    }

    public String getExamWinnerPositionPrize() {
        return examWinnerPositionPrize;
    }

    public void setExamWinnerPositionPrize(String examWinnerPositionPrize) {
        this.examWinnerPositionPrize = examWinnerPositionPrize;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
