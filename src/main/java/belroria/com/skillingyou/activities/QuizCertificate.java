package belroria.com.skillingyou.activities;

import android.os.Bundle;
import android.widget.TextView;

import belroria.com.skillingyou.AllCertificate;
import belroria.com.skillingyou.R;

/**
 * Certificate of the olympiad the student sat, opened from the quiz dashboard: the certificate of AllCertificate
 * for the exam saved as examName (made its PaidCourseName, as the server records certificates by it), with the
 * dashboard's score line (extra "text") under it.
 */
public class QuizCertificate extends AllCertificate {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        android.content.SharedPreferences prefs = getSharedPreferences("skillingyou", MODE_PRIVATE);
        prefs.edit().putString("PaidCourseName", prefs.getString("examName", "")).commit();
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.datte)).setText(getIntent().getStringExtra("text"));
    }
}
