package belroria.com.skillingyou.database;

import androidx.room.Entity;

/** Local question rows filled by insertqueans. */
@Entity
public class QuestionClass extends QuestionRow {
}
