package belroria.com.skillingyou.database;

import androidx.room.Entity;

/** Local question rows of the default table. */
@Entity
public class DatabaseClass extends QuestionRow {
}
