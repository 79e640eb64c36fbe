/*
 * Shows the instructions for one quiz competition and lets the user start it only after ticking
 * the privacy checkbox. onCreate binds the views, reads the "quiz" extra and makes the policy text
 * clickable. It then calls quizInstruction, which fetches the instruction data and fills the
 * screen, the play and message fields and several preferences from the first entry returned. The
 * start button reads the checkbox and play. It either opens QuizCompetitionTestPage with quiz or
 * shows message in a dialog that closes this screen. onPause pushes this task back to the front
 * each time the activity pauses.
 */
package belroria.com.skillingyou.game;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import belroria.com.skillingyou.activities.HomeKeyLocker;
import belroria.com.skillingyou.activities.QuizCompetitionTestPrivacy;
import belroria.com.skillingyou.database.AppDatabase;
import belroria.com.skillingyou.pojo.QuizChallengeInstructionPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class QuizCompetitionInstruction extends AppCompatActivity implements View.OnClickListener {

    TextView test_time, test_name, total_question, test_instruction, total_mark;
    /**
     * play decides what the start button does: a value equal to "yes", ignoring case, opens the
     * test. It starts as "yes", so a tap before the response arrives, or after a failed call, is
     * allowed. message is the text of the blocking dialog shown for any other play value. Both are
     * replaced from the server only when the response has at least one entry.
     */
    String quiz,play = "yes",message = "Apka exam pahle hi submit ho chuka hai";
    PrefsHelper prefsHelper;
    CheckBox terms_condition_check;
    TextView start_test;
    ImageView btn_back;

    HomeKeyLocker mHomeKeyLocker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_competition_instruction);
        start_test = (TextView)findViewById(R.id.start_test);
        btn_back = (ImageView)findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
        test_time = (TextView)findViewById(R.id.test_time);
        test_name = (TextView)findViewById(R.id.test_series_name);
        total_question = (TextView)findViewById(R.id.total_question);
        test_instruction = (TextView)findViewById(R.id.test_instruction);
        total_mark = (TextView)findViewById(R.id.total_mark);
        prefsHelper = new PrefsHelper(this);
        start_test.setOnClickListener(this);

        // quiz starts as the "quiz" extra and is sent with the instruction request. After a
        // non-empty response it holds the first entry's quiz name instead, and that name is what
        // the start button passes on.
        quiz = getIntent().getStringExtra("quiz");

        SpannableString termsCondition = new SpannableString("By checking this box, I confirm having read, Understood and accepted the " +
                "Privacy & Policy.");
        ClickableSpan spanableText = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                startActivity(new Intent(QuizCompetitionInstruction.this, QuizCompetitionTestPrivacy.class));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true); // Set to 'false' to remove the underline
            }
        };
        // The prefix before the link is 73 characters and the linked phrase is 16, so the span
        // covers 73 to 89 with the end excluded. Rewording the sentence means moving both offsets.
        termsCondition.setSpan(spanableText,73,89,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // link on "Privacy & Policy"
        TextView tv = (TextView) findViewById(R.id.terms_condition);
        tv.setText(termsCondition);

        // Must add the following, otherwise the ClickableSpans will not be clickable
        tv.setMovementMethod(LinkMovementMethod.getInstance());

        // Remove highlight on clicked ClickableSpans
        tv.setHighlightColor(Color.TRANSPARENT);
        terms_condition_check = (CheckBox)findViewById(R.id.terms_condition_check);
        // Checked makes start enabled and yellow; unchecked makes it gray and disabled. The
        // listener fires only on changes, so until the first toggle the button keeps whatever
        // state the layout gives it.
        terms_condition_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    start_test.setEnabled(true);
                    start_test.setBackgroundColor(getResources().getColor(R.color.yellow));
                }else {
                    start_test.setBackgroundColor(getResources().getColor(R.color.gray));
                    start_test.setEnabled(false);
                }
            }
        });
        // Runs synchronously inside onCreate, so the DAO call finishes before the instruction
        // request is queued.
        AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizmasternukeTable();
        quizInstruction();
    }




    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_back:
                finish();
                break;
            case R.id.start_test:
                // The checkbox is checked here as well as through the button's enabled state, so a
                // tap is refused whenever the box is clear, whatever state the layout gave the
                // button.
                if(!terms_condition_check.isChecked()){
                    Toast.makeText(this, "Please accept privacy policy", Toast.LENGTH_SHORT).show();
                }
                else if(play.equalsIgnoreCase("yes")) {
                    startActivity(new Intent(this, QuizCompetitionTestPage.class)
                            .putExtra("quiz", quiz));
                    // Finishing after the launch removes this screen from the back stack, so back
                    // from the test page does not return here.
                    finish();

                }else {
                    // Any play value other than "yes" lands here. The dialog's only button also
                    // finishes this activity.
                    serviceShow("" + message);
                }
                break;
        }
    }

    /**
     * Builds a new client on each call, with connect and read timeouts of 30000 ms (30 s) each.
     * The request sends the stored mobile number, quiz and the stored exam name. The progress
     * indicator shown first is dismissed in both callbacks.
     */
    private void quizInstruction(){
        Sharedata.progressShow(this);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000,TimeUnit.MILLISECONDS).build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning-portal.example/app/").client(okHttpClient).addConverterFactory(GsonConverterFactory.create()).build();
        final Api api = retrofit.create(Api.class);
        Call<QuizChallengeInstructionPojo> pojoCall = api.quiz_competition_inst((String) prefsHelper.getPref("mobile_number_key"),quiz,
                (String) prefsHelper.getPref("examName")
        );
        pojoCall.enqueue(new Callback<QuizChallengeInstructionPojo>() {
            @Override
            public void onResponse(Call<QuizChallengeInstructionPojo> call, Response<QuizChallengeInstructionPojo> response) {
                Sharedata.progressDismish();
                // Retrofit leaves the body null for an unsuccessful HTTP response. The screen then
                // stays open with the layout's text and the default play and message.
                if(response.body() == null){
                    return;
                }
                // Only the first entry is used. An empty list closes the screen without showing
                // anything.
                if(response.body().getResponse().size() > 0){
                    play = response.body().getQuiz();
                    message = response.body().getMessage();
                    test_instruction.setText(""+response.body().getResponse().get(0).getTest_instruction());
                    test_time.setText(""+response.body().getResponse().get(0).getTime());
                    total_question.setText(""+response.body().getResponse().get(0).getQuestion());
                    quiz = response.body().getResponse().get(0).getQuiz_name();
                    test_name.setText(""+response.body().getResponse().get(0).getQuiz_name());
                    total_mark.setText(""+response.body().getResponse().get(0).getTotal_mark());
                    // Each value is written under a fixed preference key, overwriting what an
                    // earlier quiz stored there.
                    prefsHelper.savePref("TestCode",response.body().getResponse().get(0).getQuiz_code());
                    prefsHelper.savePref("Test_Mark",response.body().getResponse().get(0).getTotal_mark());
                    prefsHelper.savePref("Negative_Mark",response.body().getResponse().get(0).getNegative_mark());
                    prefsHelper.savePref("Duration_Test",response.body().getResponse().get(0).getTime());
                    prefsHelper.savePref("TestTotalQuestion",response.body().getResponse().get(0).getQuestion());
                    prefsHelper.savePref("TestSERIESCATEGORY",response.body().getResponse().get(0).getQuiz_name());
                    prefsHelper.savePref("Quiz_Price",response.body().getResponse().get(0).getQuiz_price());
                    prefsHelper.savePref("Quiz_Price_SECOND",response.body().getResponse().get(0).getQuiz_price_second());
                    prefsHelper.savePref("Quiz_Price_THIRD",response.body().getResponse().get(0).getQuiz_price_third());

                }else {
                    finish();
                }
            }

            @Override
            public void onFailure(Call<QuizChallengeInstructionPojo> call, Throwable t) {
                // A network failure only hides the progress indicator. The screen stays, and play
                // keeps "yes".
                Sharedata.progressDismish();
            }
        });
    }

    public void serviceShow(String message){
        // Shows the message passed in and, because it is not cancelable, can be left only through
        // the submit button, which also finishes the activity.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.quiz_popup);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        // Copying the current attributes first keeps everything except the width and height that
        // are changed below.
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.show();
        TextView message2 = dialog.findViewById(R.id.message);
        message2.setText(""+message);
        // Only the layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With cancel disabled, the back key and taps outside the dialog do not close it.
        dialog.setCancelable(false);
        (dialog.findViewById(R.id.submit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();

            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        ActivityManager activityManager = (ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);

        // Whenever the activity pauses, for example when the user switches to another app, this
        // call brings the task back to the front.
        activityManager.moveTaskToFront(getTaskId(), 0);
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Only logs; leaving the app is not blocked here.
        Log.d("service", "home key clicked");
    }
    @Override
    protected void onStop() {
        super.onStop();
    }

    public void serviceShow(){
        // A yes/no dialog with an empty title and a fixed message. Both buttons only dismiss it,
        // and nothing else changes state.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.notification_send_popup);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.show();
        TextView title = dialog.findViewById(R.id.title);
        TextView message2 = dialog.findViewById(R.id.message);
        TextView submit = dialog.findViewById(R.id.submit);
        TextView close = dialog.findViewById(R.id.close);
        submit.setText("Yes");
        close.setText("No");
        title.setText("");
        message2.setText("\u0915\u094d\u092f\u093e \u0906\u092a \u0915\u094d\u0935\u093f\u091c \u091b\u094b\u095c\u0928\u093e \u091a\u093e\u0939\u0924\u0947 \u0939\u0948\u0902, \u0915\u094d\u092f\u0942\u0902\u0915\u093f \u092f\u0947 \u0906\u091f\u094b\u092e\u0947\u091f\u093f\u0915\u0932\u0940 \u0938\u092c\u092e\u093f\u091f \u092e\u093e\u0928 \u0932\u093f\u092f\u093e \u091c\u093e\u092f\u0947\u0917\u093e.");
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        (dialog.findViewById(R.id.submit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        (dialog.findViewById(R.id.close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }
}
