package belroria.com.skillingyou.learning;

import android.content.SharedPreferences;


import belroria.com.skillingyou.TestSupport;

/** The seeded learner of the learning area (seed-learning.json), signed in as OtpActivity leaves it. */
final class Learner extends TestSupport {
    static final String MOBILE = "9811100005";

    private Learner() {
    }

    /** Fresh server data, an empty local database and the learner signed in. */
    static SharedPreferences signIn() {
        return TestSupport.signIn(MOBILE, "Ravi Kumar", "ravi@learner.example");
    }
}
