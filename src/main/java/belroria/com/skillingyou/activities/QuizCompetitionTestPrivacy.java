package belroria.com.skillingyou.activities;

import android.os.Bundle;

/**
 * The quiz test's privacy policy, opened from the competition instructions: the quiz terms
 * screen for the "privacy" text.
 */
public class QuizCompetitionTestPrivacy extends TermandConditionsQuizCompetition {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (getIntent().getStringExtra("type") == null) {
            getIntent().putExtra("type", "privacy");
        }
        super.onCreate(savedInstanceState);
    }
}
