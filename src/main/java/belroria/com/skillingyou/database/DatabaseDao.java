package belroria.com.skillingyou.database;

import java.util.List;

/**
 * Data-access contract for the local tables. Each table gets its own insert, get-all, fetch-by-key
 * and update methods, plus a matching nukeTable variant.
 */
public interface DatabaseDao {


    List<DatabaseClass> getAll();

    DatabaseClass findByName(String name, String test_type);

    /**
     * update and testseriesupdate share the (name, test_type, answer) signature, so calling the
     * wrong one still compiles. Choose by the target table.
     */
    void update(String name, String test_type, int answer);

    void testseriesupdate(String name, String test_type, int answer);

    void testseriesupdatemaster(String name, String negative, int answer);

    void insertAll(DatabaseClass databaseObject);

    void delete(String name);

    public void nukeTable();


    void inserttestseries(TestSeriesQuestionClass databaseObject);

    void testseriesquizupdatemaster(String name, String type, String rating, int answer);

    List<TestSeriesQuestionQuizMasterClass> getTestSeriesQuizMasterAll();

    List<TestSeriesQuestionMasterClass> getTestSeriesMasterAll();

    String testseriesmasterfetchByid(String name);

    String coursefetchByid(String name);

    String testseriesfetchByid(String name);

    /**
     * The mark lookups take an int key, while the matching fetchByid lookups take a String. The
     * master variants return double rather than int.
     */
    int testseriesfetchByidmark(int name);


    int coursefetchByidmark(int name);

    double testseriesmasterfetchByidmark(int name);

    int fetchByidmark(int name);

    String fetchByid(String name);

    void inserttestseriesmaster(TestSeriesQuestionMasterClass databaseObject);

    void inserttestseriesquizmaster(TestSeriesQuestionQuizMasterClass databaseObject);

    void insertqueans(QuestionClass databaseObject);

    void insertqueanscourse(CourseQuestionClass databaseObject);

    void insertpsychometricquizmaster(PsychometricTestQuestionClass databaseObject);

    List<QuestionClass> getQuestionlistAll();


    public List<CourseQuestionClass> getCourseQuestionlistAll();

    String testseriesquizmasterfetchByCategory(String name);

    String testseriesquizmasterfetchByid(String name);

    double testseriesquizmasterfetchByidmark(int name);

    String testseriesquizmasterfetchBynewid(String name);

    List<Wishlist> getwishlistAll();

    void insertwishlistAll(Wishlist databasewish);

    public void deletewishlist(String name);

    public void testseriesquizmasternukeTable();

    public void testseriesmasternukeTable();


    public void coursenukeTable();

    public void psychometricmasternukeTable();

    public void testseriesnukeTable();

    void courseupdate(String name, String type, int rating);

    String psychometricmasterfetchtypeByid(int name);

    /**
     * Argument order differs from courseupdate here: the int key comes last, after type and
     * rating.
     */
    void psychometricupdatemaster(String type, int rating, int name);

    int psychometricmasterfetchpointByid(int name);

    int countUsers();
}
