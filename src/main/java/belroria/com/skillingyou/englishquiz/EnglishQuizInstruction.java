/*
 * Shows the instructions for the English quiz contest and keeps the test from starting until a
 * privacy-policy checkbox is ticked. onCreate hides the content under a shimmer, builds the
 * clickable policy text, calls the DAO's table method and then calls quizInstruction. That request
 * fills the instruction fields and saves the quiz's code, marks, duration, question count, name
 * and prices to preferences for later screens. It then loads a background image, and the outcome
 * of that load reveals the content. Starting the test opens EnglishQuizTestPage with the quiz name
 * and closes this screen; a null reply, an empty list or a failed call also closes it.
 */
package belroria.com.skillingyou.englishquiz;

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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.squareup.picasso.Picasso;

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
import belroria.com.skillingyou.pojo.QuizChallengeInstructionPojo;
import belroria.com.skillingyou.utils.PrefsHelper;

public class EnglishQuizInstruction extends AppCompatActivity implements View.OnClickListener {

    ImageView btn_back;
    TextView test_time,
            test_name,
            total_question, test_instruction, total_mark;
    /**
     * quiz starts as the contest name sent in the request and is replaced by the server's quiz
     * name. play's initial value is overwritten in onCreate by the intent extra, which may be
     * null.
     */
    String quiz,play="yes";
    TextView start_test;
    PrefsHelper prefsHelper;
    CheckBox terms_condition_check;
    ImageView image_back;
    private ShimmerFrameLayout mShimmerViewContainer;
    RelativeLayout relative_main;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_english_quiz_instruction);
        start_test=findViewById(R.id.start_test);
        image_back=findViewById(R.id.image_back);
        relative_main=findViewById(R.id.relative_main);
        // The content stays hidden behind the shimmer until the background image load finishes or
        // the request fails.
        relative_main.setVisibility(View.GONE);
        btn_back=findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
        test_time=findViewById(R.id.test_time);
        test_name=findViewById(R.id.test_series_name);
        total_question=findViewById(R.id.total_question);
        test_instruction=findViewById(R.id.test_instruction);
        total_mark=findViewById(R.id.total_mark);
        prefsHelper = new PrefsHelper(this);
        start_test.setOnClickListener(this);
        mShimmerViewContainer= findViewById(R.id.shimmer_view_container);
        mShimmerViewContainer.startShimmerAnimation();
        mShimmerViewContainer.setVisibility(View.VISIBLE);
        // This name is the key sent with the instruction request in quizInstruction.
        quiz="English Quiz Contest";
        play=getIntent().getStringExtra("play");

        SpannableString ss = new SpannableString("By checking this box, I confirm having read, Understood and accepted the Privacy & Policy.");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(EnglishQuizInstruction.this, TermandConditionsEnglishQuiz.class));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        };
        // Indices 73 to 89, with the end exclusive, cover exactly "Privacy & Policy" in the
        // 90-character sentence above. Any edit to the sentence means recomputing them. Tapping
        // that range opens TermandConditionsEnglishQuiz.
        ss.setSpan(clickableSpan, 73, 89, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView textView = (TextView) findViewById(R.id.terms_condition);
        textView.setText(ss);
        // LinkMovementMethod makes the ClickableSpan respond to taps. The transparent highlight
        // hides the tint that is otherwise drawn while the link is pressed.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT);

        terms_condition_check=findViewById(R.id.terms_condition_check);
        terms_condition_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The checkbox sets both the enabled state and the colour of start_test. The
                // button's state before the first toggle comes from the layout.
                if (isChecked){
                    start_test.setEnabled(true);
                    start_test.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark1));
                }
                else {
                    start_test.setBackgroundColor(getResources().getColor(R.color.gray));
                    start_test.setEnabled(false);
                }
            }
        });
        // Runs synchronously in onCreate, before the instruction request is sent.
        AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizmasternukeTable();
        quizInstruction();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_back:
                finish();
                break;
            case R.id.start_test:
                // The checkbox is checked again at tap time, so the test never starts with the box
                // unticked, whatever the button's enabled state.
                if (!terms_condition_check.isChecked()){
                    Toast.makeText(this, "Please accept privacy policy", Toast.LENGTH_SHORT).show();
                }else {
                    // Passes the server's quiz name if a non-empty reply arrived, otherwise the
                    // initial contest name. finish() removes this screen, so going back from the
                    // test skips it.
                    startActivity(new Intent(this, EnglishQuizTestPage.class).putExtra("quiz",quiz));
                    finish();
                }
                break;
        }
    }



    private void quizInstruction() {

        OkHttpClient client = new OkHttpClient
                .Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://app.example/app/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api = retrofit.create(Api.class);
        Call<QuizChallengeInstructionPojo> call = api.english_quiz_instr((String)prefsHelper.getPref("mobile_number_key"),quiz);
        call.enqueue(new Callback<QuizChallengeInstructionPojo>() {
            @Override
            public void onResponse(Call<QuizChallengeInstructionPojo> call, Response<QuizChallengeInstructionPojo> response) {
                // With no body there is nothing to show, so this stops the shimmer, reveals the
                // content and closes the screen. The early return keeps the code below from
                // reading the body.
                if (response.body() == null) {
                    mShimmerViewContainer.stopShimmerAnimation();
                    mShimmerViewContainer.setVisibility(View.GONE);
                    relative_main.setVisibility(View.VISIBLE);
                    finish();
                    return;
                }
                if (response.body().getResponse().size()>0){
                    // A play extra from the intent takes precedence; the server's quiz value fills
                    // play only when the extra was absent.
                    if(play == null){
                        play=response.body().getQuiz();
                    }
                    // Only the first entry of the response list is used. Concatenating with ""
                    // turns each value into text, so a null shows as "null".
                    test_instruction.setText(""+response.body().getResponse().get(0).getTest_instruction());
                    test_time.setText(""+response.body().getResponse().get(0).getTime());
                    total_question.setText(""+response.body().getResponse().get(0).getQuestion());
                    quiz=response.body().getResponse().get(0).getQuiz_name();
                    test_name.setText(""+response.body().getResponse().get(0).getQuiz_name());
                    total_mark.setText(""+response.body().getResponse().get(0).getTotal_mark());
                    // These preference keys carry the quiz settings to the screens that follow.
                    // Each launch overwrites them with the current quiz's values.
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
                    // An empty list closes the screen, but there is no return here, so the image
                    // load below still runs.
                    finish();
                }

                // The content is revealed once the image load succeeds or fails.
                Picasso.with(EnglishQuizInstruction.this).load("https://app.example/app/courseimage/"+response.body().getImage()).into(image_back, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                        mShimmerViewContainer.stopShimmerAnimation();
                        mShimmerViewContainer.setVisibility(View.GONE);
                        relative_main.setVisibility(View.VISIBLE);
                    }
                    @Override
                    public void onError() {
                        mShimmerViewContainer.stopShimmerAnimation();
                        mShimmerViewContainer.setVisibility(View.GONE);
                        relative_main.setVisibility(View.VISIBLE);
                    }
                });

            }
            @Override
            public void onFailure(Call<QuizChallengeInstructionPojo> call, Throwable t) {
                // On a network error or timeout, the content is revealed and the screen closes at
                // once.
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
                relative_main.setVisibility(View.VISIBLE);
                finish();

            }
        });

    }
    /**
     * Shows a popup with the given message that cannot be cancelled. Its submit button is the only
     * way out, and it closes both the popup and this screen.
     */
    public void serviceShow(String message) {
        final Dialog dialog = new Dialog(EnglishQuizInstruction.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.quiz_popup);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        dialog.show();
        TextView quiz_name = dialog.findViewById(R.id.message);
        quiz_name.setText(""+message);
        // Replaces the dialog window's default background with a transparent one, so only the
        // layout's own drawing shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
    }

}
