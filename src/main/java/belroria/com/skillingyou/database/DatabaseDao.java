/*
 * Room data-access interface for the app's local answer store. It writes and reads a user's answer
 * (userans) and mark for each question id across several question tables, plus psychometric type
 * and points and a wishlist keyed by videoid. Callers insert question rows, later overwrite one
 * row's answer and mark by id, and read the values back one column at a time or as whole lists
 * ordered by id. Room generates the implementation and runs each call synchronously on the calling
 * thread, which by default it refuses to do on the main thread.
 */
package belroria.com.skillingyou.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface DatabaseDao {


    @Query("SELECT * FROM DatabaseClass ORDER BY id")
    List<DatabaseClass> getAll();

    /**
     * Despite its name, this matches on the answer and mark columns, not on id, and returns at
     * most one row; with several matches the row returned is not fixed, because the query has no
     * ORDER BY.
     */
    @Query("SELECT * FROM DatabaseClass WHERE userans = :name AND mark = :test_type LIMIT 1")
    DatabaseClass findByName(String name, String test_type);

    /**
     * Overwrites both columns of the row whose id equals answer; an id with no row changes
     * nothing.
     */
    @Query("UPDATE DatabaseClass SET userans = :name, mark = :test_type WHERE id = :answer")
    void update(String name, String test_type, int answer);

    @Query("UPDATE TestSeriesQuestionClass SET userans = :name, mark = :test_type WHERE id = :answer")
    void testseriesupdate(String name, String test_type, int answer);

    /**
     * Here the mark column is filled from the parameter named negative.
     */
    @Query("UPDATE TestSeriesQuestionMasterClass SET userans = :name, mark = :negative WHERE id = :answer")
    void testseriesupdatemaster(String name, String negative, int answer);

    /**
     * With REPLACE, a row with the same primary key is deleted and the new one written, so
     * re-inserting a question replaces its stored answer with whatever the object holds.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(DatabaseClass databaseObject);

    @Query("DELETE FROM DatabaseClass WHERE id = :name")
    void delete(String name);

    @Query("DELETE FROM DatabaseClass")
    public void nukeTable();


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void inserttestseries(TestSeriesQuestionClass databaseObject);

    /**
     * Besides answer and mark, this also rewrites question_id, taking it from the rating
     * parameter.
     */
    @Query("UPDATE TestSeriesQuestionQuizMasterClass SET userans = :name, mark = :type, question_id = :rating WHERE id = :answer")
    void testseriesquizupdatemaster(String name, String type, String rating, int answer);

    @Query("SELECT * FROM TestSeriesQuestionQuizMasterClass ORDER BY id")
    List<TestSeriesQuestionQuizMasterClass> getTestSeriesQuizMasterAll();

    @Query("SELECT * FROM TestSeriesQuestionMasterClass ORDER BY id")
    List<TestSeriesQuestionMasterClass> getTestSeriesMasterAll();

    @Query("SELECT userans FROM TestSeriesQuestionMasterClass WHERE id = :name")
    String testseriesmasterfetchByid(String name);

    @Query("SELECT userans FROM CourseQuestionClass WHERE id = :name")
    String coursefetchByid(String name);

    @Query("SELECT userans FROM TestSeriesQuestionClass WHERE id = :name")
    String testseriesfetchByid(String name);

    @Query("SELECT mark FROM TestSeriesQuestionClass WHERE id = :name")
    int testseriesfetchByidmark(int name);


    @Query("SELECT mark FROM CourseQuestionClass WHERE id = :name")
    int coursefetchByidmark(int name);

    /**
     * Mark reads from the two master tables return double, while the mark reads from the other
     * tables return int.
     */
    @Query("SELECT mark FROM TestSeriesQuestionMasterClass WHERE id = :name")
    double testseriesmasterfetchByidmark(int name);

    @Query("SELECT mark FROM DatabaseClass WHERE id = :name")
    int fetchByidmark(int name);

    @Query("SELECT userans FROM DatabaseClass WHERE id = :name")
    String fetchByid(String name);

    /**
     * Unlike the other inserts, IGNORE keeps the existing row when the primary key is already
     * present, so an answer already saved for that id survives a re-insert.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void inserttestseriesmaster(TestSeriesQuestionMasterClass databaseObject);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void inserttestseriesquizmaster(TestSeriesQuestionQuizMasterClass databaseObject);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertqueans(QuestionClass databaseObject);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertqueanscourse(CourseQuestionClass databaseObject);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertpsychometricquizmaster(PsychometricTestQuestionClass databaseObject);

    @Query("SELECT * FROM QuestionClass ORDER BY id")
    List<QuestionClass> getQuestionlistAll();


    @Query("SELECT * FROM CourseQuestionClass ORDER BY id")
    public List<CourseQuestionClass> getCourseQuestionlistAll();

    @Query("SELECT category FROM TestSeriesQuestionQuizMasterClass WHERE id = :name")
    String testseriesquizmasterfetchByCategory(String name);

    @Query("SELECT userans FROM TestSeriesQuestionQuizMasterClass WHERE id = :name")
    String testseriesquizmasterfetchByid(String name);

    @Query("SELECT mark FROM TestSeriesQuestionQuizMasterClass WHERE id = :name")
    double testseriesquizmasterfetchByidmark(int name);

    @Query("SELECT question_id FROM TestSeriesQuestionQuizMasterClass WHERE id = :name")
    String testseriesquizmasterfetchBynewid(String name);

    @Query("SELECT * FROM Wishlist")
    List<Wishlist> getwishlistAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertwishlistAll(Wishlist databasewish);

    /**
     * Removes every wishlist row with this videoid.
     */
    @Query("DELETE FROM Wishlist WHERE videoid = :name")
    public void deletewishlist(String name);

    @Query("DELETE FROM TestSeriesQuestionQuizMasterClass")
    public void testseriesquizmasternukeTable();

    @Query("DELETE FROM TestSeriesQuestionMasterClass")
    public void testseriesmasternukeTable();


    @Query("DELETE FROM CourseQuestionClass")
    public void coursenukeTable();

    @Query("DELETE FROM PsychometricTestQuestionClass")
    public void psychometricmasternukeTable();

    @Query("DELETE FROM TestSeriesQuestionClass")
    public void testseriesnukeTable();

    @Query("UPDATE CourseQuestionClass SET userans = :name, mark = :type WHERE id = :rating")
    void courseupdate(String name, String type, int rating);

    @Query("SELECT type FROM PsychometricTestQuestionClass WHERE id = :name")
    String psychometricmasterfetchtypeByid(int name);

    /**
     * Parameter order is type, then point value, then the id to match.
     */
    @Query("UPDATE PsychometricTestQuestionClass SET type = :type, point = :rating WHERE id = :name")
    void psychometricupdatemaster(String type, int rating, int name);

    @Query("SELECT point FROM PsychometricTestQuestionClass WHERE id = :name")
    int psychometricmasterfetchpointByid(int name);

    /**
     * Counts rows in DatabaseClass only, not in the other question tables.
     */
    @Query("SELECT COUNT(*) FROM DatabaseClass")
    int countUsers();
}
