package belroria.com.skillingyou.quizcompitition;

import android.os.Bundle;
import android.widget.TextView;

import belroria.com.skillingyou.AllCertificate;
import belroria.com.skillingyou.R;

/**
 * Certificate of the GS Competition quiz, opened from MyCertificate (extras "name", the holder's name on the
 * certificate row, and "datee", its date): the certificate of AllCertificate for the competition saved as
 * PaidCourseName, made out to that holder.
 */
public class QuizCompetitionCertificate1 extends AllCertificate {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getStringExtra("name") != null) {
            ((TextView) findViewById(R.id.name)).setText(getIntent().getStringExtra("name"));
        }
    }
}
