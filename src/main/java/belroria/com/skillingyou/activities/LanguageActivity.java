/*
 * Lets the user pick English or Hindi before opening quiz registration. The choice lives in the
 * language field, which starts as "english" to match the highlight set in onCreate. Each card
 * click swaps the two cards' colours and updates the field. Continue passes the current value to
 * QuizRegistrationActivity as the "language" extra.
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

public class LanguageActivity extends AppCompatActivity implements View.OnClickListener {

  Button btn_continue;
  ImageView btn_back;
  PrefsHelper prefsHelper;
  CardView card_english,card_hindi;
  TextView text_english,text_hindi;
  /**
   * Holds only "english" or "hindi". The default must agree with the highlight applied in
   * onCreate.
   */
  String language = "english";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_language);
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

    // This initial styling mirrors the card_english branch of onClick, so the two must be changed
    // together.
    card_english.setCardBackgroundColor(getResources().getColor(R.color.colorPrimaryNew));
    text_english.setTextColor(getResources().getColor(R.color.white));

    card_hindi.setCardBackgroundColor(getResources().getColor(R.color.color_lang_card));
    text_hindi.setTextColor(getResources().getColor(R.color.colorPrimaryNew));
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_continue:
        startActivity(new Intent(this, QuizRegistrationActivity.class).putExtra("language","" + language));
        // Finishing removes this screen from the back stack, so Back from registration skips it.
        finish();
        break;
      case R.id.btn_back:
        finish();
        break;
      case R.id.card_english:
          card_english.setCardBackgroundColor(getResources().getColor(R.color.colorPrimaryNew));
          text_english.setTextColor(getResources().getColor(R.color.white));

          card_hindi.setCardBackgroundColor(getResources().getColor(R.color.color_lang_card));
          text_hindi.setTextColor(getResources().getColor(R.color.colorPrimaryNew));
          // The colours and the field are set together, so the highlighted card always matches the
          // value sent on Continue.
          language = "english";
          break;
      case R.id.card_hindi:
          card_english.setCardBackgroundColor(getResources().getColor(R.color.color_lang_card));
          text_english.setTextColor(getResources().getColor(R.color.colorPrimaryNew));

          card_hindi.setCardBackgroundColor(getResources().getColor(R.color.colorPrimaryNew));
          text_hindi.setTextColor(getResources().getColor(R.color.white));
          language = "hindi";
          break;
    }
  }
}
