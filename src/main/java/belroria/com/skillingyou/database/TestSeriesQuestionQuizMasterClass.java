package belroria.com.skillingyou.database;

import androidx.room.Entity;

/**
 * Local question row of a quiz paper, with its images and description and the server's
 * question_id. userans holds the chosen option, "null", "leave" or "mark_review"; mark the mark
 * earned. id is the position, from 1.
 */
@Entity
public class TestSeriesQuestionQuizMasterClass extends TestSeriesQuestionMasterClass {

    private String question_id;

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }
}
