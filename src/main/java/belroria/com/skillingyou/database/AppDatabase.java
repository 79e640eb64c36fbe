package belroria.com.skillingyou.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * The app's local Room database, one instance per process. The screens call the DAO on the main
 * thread, so main-thread queries are allowed.
 */
@Database(entities = {DatabaseClass.class, QuestionClass.class, CourseQuestionClass.class,
        PsychometricTestQuestionClass.class, TestSeriesQuestionClass.class, TestSeriesQuestionMasterClass.class,
        TestSeriesQuestionQuizMasterClass.class, Wishlist.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    private static AppDatabase INSTANCE;

    public abstract DatabaseDao userDao();

    public static synchronized AppDatabase getAppDatabase(Context context) {
        if (INSTANCE == null) {
            INSTANCE = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "skillingyou-database")
                    .allowMainThreadQueries()
                    .build();
        }
        return INSTANCE;
    }
}
