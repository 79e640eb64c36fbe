/*
 * Language picker shown before quiz registration. Two cards act as a toggle between English and
 * Hindi, and Continue opens QuizRegistrationActivity with the chosen value. Each card's click case
 * sets both the language field and the card colours, which keeps the two in step.
 */
package belroria.com.skillingyou.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.utils.PrefsHelper;

public class EnglishMCQActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView btn_back;
    Button btn_continue;
    CardView card_english, card_hindi;
    TextView text_english, text_hindi;
    PrefsHelper prefsHelper;
    /**
     * Starts as "english" to match the highlight applied at the end of onCreate, so pressing
     * Continue without a tap sends "english".
     */
    String language = "english";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_english_mcq);
        prefsHelper = new PrefsHelper(this);

        btn_continue = findViewById(R.id.btn_continue);
        btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
        card_english = findViewById(R.id.card_english);
        card_hindi = findViewById(R.id.card_hindi);
        text_english = findViewById(R.id.text_english);
        text_hindi = findViewById(R.id.text_hindi);
        btn_continue.setOnClickListener(this);
        card_english.setOnClickListener(this);
        card_hindi.setOnClickListener(this);
        // The selected card gets the primary colour with white text, and the other card gets the
        // neutral card colour with primary text; the click cases repeat this pattern.
        card_english.setCardBackgroundColor(getResources().getColor(R.color.colorPrimaryNew));
        text_english.setTextColor(getResources().getColor(R.color.white));
        card_hindi.setCardBackgroundColor(getResources().getColor(R.color.color_lang_card));
        text_hindi.setTextColor(getResources().getColor(R.color.colorPrimaryNew));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.card_english:
                card_english.setCardBackgroundColor(getResources().getColor(R.color.colorPrimaryNew));
                text_english.setTextColor(getResources().getColor(R.color.white));
                card_hindi.setCardBackgroundColor(getResources().getColor(R.color.color_lang_card));
                text_hindi.setTextColor(getResources().getColor(R.color.colorPrimaryNew));
                language = "english";
                break;
            // Mirrors the English case: it swaps the colours and sets the language to "hindi".
            case R.id.card_hindi:
                card_english.setCardBackgroundColor(getResources().getColor(R.color.color_lang_card));
                text_english.setTextColor(getResources().getColor(R.color.colorPrimaryNew));
                card_hindi.setCardBackgroundColor(getResources().getColor(R.color.colorPrimaryNew));
                text_hindi.setTextColor(getResources().getColor(R.color.white));
                language = "hindi";
                break;
            case R.id.btn_continue:
                // Sends the language as the "language" extra; this screen stays on the back stack,
                // so returning from registration lands here with the last choice intact.
                startActivity(new Intent(EnglishMCQActivity.this, QuizRegistrationActivity.class).putExtra("language", language + ""));
                break;
        }
    }
}
