/*
 * Instruction screen for a career test. Continue asks the user to pick English or Hindi and then
 * starts the matching question activity. onClick routes back and cancel to finish, and continue to
 * selectlanguage. selectlanguage builds a full-width, non-cancelable dialog with two radio buttons
 * whose listeners keep at most one checked. Submitting with a language chosen calls
 * psychometricmasternukeTable on the database's userDao and then opens Question or HindiQuestion.
 * With neither chosen, it only shows a toast and leaves the dialog open.
 */
package belroria.com.skillingyou.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import belroria.com.skillingyou.HindiQuestion;
import belroria.com.skillingyou.Question;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.database.AppDatabase;
import belroria.com.skillingyou.utils.PrefsHelper;

public class CareerTestIntructionActivity extends AppCompatActivity implements View.OnClickListener {
    TextView btn_continue, btn_cancel;
    CardView card_english, card_hindi;

    ImageView btn_back;
    PrefsHelper prefsHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_career_test_instruction);
        prefsHelper = new PrefsHelper(this);

        btn_back = findViewById(R.id.btn_back);
        btn_continue = findViewById(R.id.btn_continue);
        btn_cancel = findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(this);
        btn_continue.setOnClickListener(this);
        btn_back.setOnClickListener(this);
    }
    String language="english";

    @Override
    public void onClick(View v) {
        // Back and cancel both just finish, so either returns to whatever screen started this one.
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_continue:
            selectlanguage();
                break;

        }

    }
    public void selectlanguage() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.select_language_layout);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        // Copying the current attributes keeps the other window settings, and only the width and
        // height are overridden.
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // These lookups work before show() because setContentView has already inflated the
        // dialog's layout.
        RadioButton english = (RadioButton) dialog.findViewById(R.id.english_radio);
        RadioButton hindi = (RadioButton) dialog.findViewById(R.id.hindi_radio);


        dialog.show();

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Without cancel-on-back or cancel-on-outside-tap, only the cancel or submit view can
        // close the dialog.
        dialog.setCancelable(false);

        // Each listener unchecks the other button and checks its own, so the choice stays single
        // whatever grouping the layout uses.
        hindi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fades the tapped view from full to 80% opacity as tap feedback; the other dialog
                // listeners do the same.
                AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0.8f);
                v.startAnimation(alphaAnimation);
                english.setChecked(false);
                hindi.setChecked(true);


            }
        });
        english.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0.8f);
                v.startAnimation(alphaAnimation);
                hindi.setChecked(false);
                english.setChecked(true);


            }
        });


        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0.8f);
                v.startAnimation(alphaAnimation);
                dialog.dismiss();


            }
        });

        dialog.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0.8f);
                v.startAnimation(alphaAnimation);
                // The checked state set by the listeners above decides the target: English goes to
                // Question, Hindi to HindiQuestion.
                if (english.isChecked()) {
                    // Both branches make this database call before startActivity, so the question
                    // screen opens only after it returns.
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().psychometricmasternukeTable();
                    startActivity(new Intent(CareerTestIntructionActivity.this, Question.class));
                    // Dismissing after startActivity still closes the dialog; this instruction
                    // screen stays in the back stack below the questions.
                    dialog.dismiss();
                } else if (hindi.isChecked()) {
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().psychometricmasternukeTable();
                    startActivity(new Intent(CareerTestIntructionActivity.this, HindiQuestion.class));
                    dialog.dismiss();
                } else {
                    // Reached when neither button is checked; the dialog stays open so the user
                    // can still pick one.
                    Toast.makeText(CareerTestIntructionActivity.this, "Please select language first", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }
}
