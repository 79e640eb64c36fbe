/*
 * Shows a quiz challenge's details and gates entry to QuizChallengeTestPage behind a
 * privacy-policy checkbox and a "play" flag. onCreate wires the views, empties a DAO table and
 * calls quizInstruction, whose reply fills the screen, stores the quiz settings in PrefsHelper and
 * may set play and quiz. onClick then reads those fields: "no" shows a blocking dialog that closes
 * the screen, while any other value opens the test page with the current quiz.
 */
package belroria.com.skillingyou.game;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.database.AppDatabase;
import belroria.com.skillingyou.model.QuizChallengeModel;
import belroria.com.skillingyou.pojo.QuizChallengeInstructionPojo;
import belroria.com.skillingyou.quizchallenge.TermandConditionsQuiz;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class QuizChallengeHome extends AppCompatActivity implements View.OnClickListener {

    TextView start_test;
    /**
     * Starts as the "quiz" intent extra and is overwritten with the quiz name from the server
     * reply; this value goes to the test page.
     */
    String quiz;
    ImageView btn_back;
    PrefsHelper prefsHelper;
    TextView test_instruction,test_name,test_time,total_question,total_mark;
    CheckBox terms_condition_check;
   /**
    * Overwritten in onCreate by the "play" extra, so the "yes" default is lost and it may be null
    * until the server reply fills it.
    */
   String play="yes";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_challenge_home);

        start_test = findViewById(R.id.start_test);
        btn_back = findViewById(R.id.btn_back); btn_back.setOnClickListener(this);
        test_time=findViewById(R.id.test_time);
        test_name=findViewById(R.id.test_series_name);
        total_question=findViewById(R.id.total_question);
        test_instruction=findViewById(R.id.test_instruction);
        total_mark=findViewById(R.id.total_mark);
        prefsHelper = new PrefsHelper(this);
        start_test.setOnClickListener(this);


        quiz=getIntent().getStringExtra("quiz");
        play=getIntent().getStringExtra("play");
        SpannableString spannableString = new SpannableString("By checking this box, I confirm having read, Understood and accepted the Privacy & Policy.");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(QuizChallengeHome.this, TermandConditionsQuiz.class));
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        };

        // Offsets 73 to 89 cover exactly "Privacy & Policy" (16 characters) in the sentence above,
        // leaving the final period unlinked; changing the text means recomputing them.
        spannableString.setSpan(clickableSpan, 73, 89, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView textView = findViewById(R.id.terms_condition);
        textView.setText(spannableString);
        textView.setMovementMethod(LinkMovementMethod.getInstance()); //To make the link clickable
        textView.setHighlightColor(Color.TRANSPARENT);//To make background transparent while clicking on the link
        terms_condition_check=findViewById(R.id.terms_condition_check);

        terms_condition_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Enabling and colouring the start button follows the checkbox state; onClick also
                // checks the box in case the button is pressed while enabled.
                if (isChecked) {
                    start_test.setEnabled(true);
                    start_test.setBackgroundColor(getResources().getColor(R.color.yellow));
                }
                else {
                    start_test.setBackgroundColor(getResources().getColor(R.color.gray));
                    start_test.setEnabled(false);
                }

            }
        });

        // Empties the DAO's testseriesquizmasternukeTable data before new quiz details are loaded.
        AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizmasternukeTable();
        quizInstruction();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_back) {
            finish();
        } else if (id == R.id.start_test) {
            if (!terms_condition_check.isChecked()){
                Toast.makeText(QuizChallengeHome.this, "Please accept privacy policy", Toast.LENGTH_SHORT).show();
            }else {
            // Compared case-insensitively, so "No" also blocks; a null play, e.g. no extra and no
            // reply yet, lets the test start.
            if ("no".equalsIgnoreCase(play)) {
                serviceShow("You have already participated in today's quiz contest, please visit tomorrow to play again!");
            } else {
                // Finishing here removes this screen from the back stack, so back from the test
                // page does not return to it.
                startActivity(new Intent(QuizChallengeHome.this, QuizChallengeTestPage.class).putExtra("quiz", quiz));
                finish();

            }
        }
        }
    }
    private void quizInstruction(){
        // Shown before the request; both callbacks dismiss it, so it closes on success, empty
        // reply or failure.
        Sharedata.progressShow(this);

        // The units are milliseconds, so each limit is 30 s.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://quizapp.example/app/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api postService = retrofit.create(Api.class);
        Call<QuizChallengeInstructionPojo> call;
        // With a quiz extra the quiz_challenge_intr endpoint is used; without one
        // quiz_challenge_intrnew is called, and the null quiz is still passed along.
        if (quiz!=null){
            call = postService.quiz_challenge_intr((String) prefsHelper.getPref("mobile_number_key"),quiz);
        }
        else {
            call = postService.quiz_challenge_intrnew((String) prefsHelper.getPref("mobile_number_key"),quiz);

        }
        call.enqueue(new Callback<QuizChallengeInstructionPojo>() {
            @Override
            public void onResponse(Call<QuizChallengeInstructionPojo> call, Response<QuizChallengeInstructionPojo> response) {
                Sharedata.progressDismish();
                // A null body, e.g. from an error status, leaves the screen with its layout
                // defaults and stores nothing.
                if (response.body() == null) return;
                if (response.body().getResponse().size() > 0) {
                    // The server's quiz flag fills play only when no "play" extra came in; an
                    // extra always takes precedence.
                    if (play==null){
                        play=response.body().getQuiz();
                    }
                    // Only the first entry of the list is shown and stored; any others are
                    // ignored.
                    QuizChallengeModel model = response.body().getResponse().get(0);
                    test_instruction.setText(model.getTest_instruction()+"");
                    test_time.setText(model.getTime()+"");
                    total_question.setText(model.getQuestion()+"");
                    quiz=model.getQuiz_name();
                    test_name.setText(model.getQuiz_name()+"");
                    total_mark.setText(model.getTotal_mark()+"");

                    // These PrefsHelper keys carry the quiz code, marks, negative marks, duration,
                    // question count, name and the three prize values on to the screens that run
                    // the test.
                    prefsHelper.savePref("TestCode", model.getQuiz_code());
                    prefsHelper.savePref("Test_Mark", model.getTotal_mark());
                    prefsHelper.savePref("Negative_Mark", model.getNegative_mark());
                    prefsHelper.savePref("Duration_Test", model.getTime());
                    prefsHelper.savePref("TestTotalQuestion", model.getQuestion());
                    prefsHelper.savePref("TestSERIESCATEGORY", model.getQuiz_name());
                    prefsHelper.savePref("Quiz_Price", model.getQuiz_price());
                    prefsHelper.savePref("Quiz_Price_SECOND", model.getQuiz_price_second());
                    prefsHelper.savePref("Quiz_Price_THIRD", model.getQuiz_price_third());
                } else {
                    // An empty list closes the screen, since there is no quiz to show.
                    finish();
                }
            }

            @Override
            public void onFailure(Call<QuizChallengeInstructionPojo> call, Throwable t) {
                Sharedata.progressDismish();

            }
        });
    }
    /**
     * Shows a full-width, non-cancelable popup with the given message; its submit button both
     * dismisses it and finishes this activity, so the only way out is leaving the screen.
     */
    public void serviceShow(String message1) {
        final Dialog dialog1 = new Dialog(QuizChallengeHome.this);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.quiz_popup);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog1.getWindow();
        // Copying the current attributes first keeps the window's other settings while only width
        // and height are changed.
        lp.copyFrom(window.getAttributes());

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        dialog1.show();
        TextView message = dialog1.findViewById(R.id.message);
        message.setText("" + message1);
        dialog1.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside taps do not close it, which forces the submit button path.
        dialog1.setCancelable(false);

        dialog1.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog1.dismiss();
                QuizChallengeHome.this.finish();
            }
        });
    }
}
