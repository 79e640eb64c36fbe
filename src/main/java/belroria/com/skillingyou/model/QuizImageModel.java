/*
 * Gson fills quiz_image and quizname from keys of those names. The first has an underscore and the
 * second does not, and each must match exactly.
 */
package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One quiz banner.
 */
public class QuizImageModel {

    @SerializedName("quiz_image")
    @Expose
    private String quiz_image;
    @SerializedName("quizname")
    @Expose
    private String quizname;

    public String getQuiz_image() {
        return quiz_image;
    }

    public String getQuizname() {
        return quizname;
    }
}
