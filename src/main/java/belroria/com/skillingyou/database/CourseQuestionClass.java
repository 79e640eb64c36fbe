package belroria.com.skillingyou.database;

import androidx.room.Entity;

/** Local question rows of a course test. */
@Entity
public class CourseQuestionClass extends QuestionRow {
}
