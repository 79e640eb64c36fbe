package belroria.com.skillingyou.database;

import androidx.room.Entity;

/** Local question rows of a test series or quiz test. */
@Entity
public class TestSeriesQuestionClass extends QuestionRow {
}
