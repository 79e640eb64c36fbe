/*
 * Gson binds twelve string keys of a participant or result row, from date and id through rank,
 * score and time_taken. Every value, numeric ones included, is kept as text, so a leaderboard sort
 * has to parse them: sorting "10" and "9" as strings puts "10" first.
 */
package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One quiz participant or result row.
 */
public class QuizParticipantPageModel {

    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * mark_total and score are separate keys. Nothing here computes one from the other or checks
     * that score stays within mark_total.
     */
    @SerializedName("mark_total")
    @Expose
    private String mark_total;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("paytmcash_won")
    @Expose
    private String paytmcash_won;
    @SerializedName("question")
    @Expose
    private String question;
    @SerializedName("quiz_name")
    @Expose
    private String quiz_name;
    @SerializedName("rank")
    @Expose
    private String rank;
    @SerializedName("score")
    @Expose
    private String score;
    /**
     * time_taken is raw text with no unit in code, so comparing times depends on the format the
     * server sends.
     */
    @SerializedName("time_taken")
    @Expose
    private String time_taken;

    public String getDate() {
        return date;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getMark_total() {
        return mark_total;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getPaytmcash_won() {
        return paytmcash_won;
    }

    public String getQuestion() {
        return question;
    }

    public String getQuiz_name() {
        return quiz_name;
    }

    public String getRank() {
        return rank;
    }

    public String getScore() {
        return score;
    }

    public String getTime_taken() {
        return time_taken;
    }
}
