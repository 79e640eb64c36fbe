package belroria.com.skillingyou.quizcompitition;

import android.os.Bundle;

import belroria.com.skillingyou.AllCertificate;

/**
 * Certificate of a quiz competition (extra "quiz_name"), opened from the home screen's quiz
 * certificate card: the certificate of AllCertificate for that competition. CenterListActivity
 * hands back the chosen exam centre through {@link #instance} and {@link #centerName(String)}.
 */
public class QuizCompetitionCertificate extends AllCertificate {
    public static QuizCompetitionCertificate instance;
    String center = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        instance = this;
        if (getIntent().getStringExtra("quiz_name") != null) {
            getSharedPreferences("skillingyou", MODE_PRIVATE).edit().putString("PaidCourseName", getIntent().getStringExtra("quiz_name")).commit();
        }
        super.onCreate(savedInstanceState);
    }

    public void centerName(String state) {
        center = state;
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
