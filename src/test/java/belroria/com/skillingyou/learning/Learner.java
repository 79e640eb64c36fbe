package belroria.com.skillingyou.learning;

import android.content.SharedPreferences;

import org.robolectric.RuntimeEnvironment;

import belroria.com.skillingyou.TestSupport;
import belroria.com.skillingyou.database.AppDatabase;
import standin.server.Store;

/** The seeded learner of the learning part (seed-learning.json), signed in as OtpActivity leaves it. */
final class Learner extends TestSupport {
    static final String MOBILE = "9811100005";

    private Learner() {
    }

    /** Fresh server data, an empty local database and the learner signed in. */
    static SharedPreferences signIn() {
        TestSupport.startServer();
        Store.reset();
        AppDatabase.getAppDatabase(RuntimeEnvironment.getApplication()).clearAllTables();
        SharedPreferences prefs = prefs();
        prefs.edit().putString("mobile_number_key", MOBILE).putString("name", "Ravi Kumar")
                .putString("loginemailkey", "ravi@learner.example").apply();
        return prefs;
    }
}
