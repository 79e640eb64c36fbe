/*
 * Runs a screen where the user writes a multiple-choice question with two to four options, marks
 * the correct option, accepts a policy checkbox and picks at least three exams from a list loaded
 * from the server, then posts the quiz. State is shared through fields: edittxt_no holds how many
 * option rows are in play, ans holds the chosen letter, added_exam_list holds the picked exams,
 * and getString copies the trimmed field texts into the m-prefixed strings. Every edit, tap,
 * checkbox change or exam pick calls buttonFill, which only restyles the submit button. A submit
 * tap reruns the same checks in a fixed order before uploadQuiz sends the data, and a success
 * dialog leads on to AskAndWinHome.
 */
package belroria.com.skillingyou.askandwin;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.adapter.askandwin.ExamListAdapter;
import belroria.com.skillingyou.chatbot.ChatBotCustomActivity;
import belroria.com.skillingyou.pojo.CreateQuestionPojo;
import belroria.com.skillingyou.pojo.ExamListPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * Handles every click on the screen through one onClick switch, and receives exam picks from
 * ExamListAdapter through onExamSelected.
 */
public class CreateQuiz extends AppCompatActivity implements View.OnClickListener, ExamListAdapter.ExamSelected {
    TextView support_txt,add_option_txt;
    CheckBox terms_condition_check;
    EditText question_edt,option_a,option_b,option_c,option_d;
    TextView terms_condition;
    LinearLayout add_option_linear,submit_linear;
    ImageView close3,close4;
    TextView option_txt_a,option_txt_b,option_txt_c,option_txt_d,submit_txt;
    LinearLayout option1_linear,option2_linear,option3_linear,option4_linear;
    RecyclerView exam_list;
    PrefsHelper prefsHelper;
    ExamListAdapter examListAdapter;
    /**
     * Number of option rows in use, kept between 2 and 4 by the add and close handlers; it starts
     * at 4, matching the four rows the layout shows at launch.
     */
    int edittxt_no=4;
    /**
     * Trimmed copies of the question and option texts; they are refreshed only by getString, so
     * read them only after that method has run.
     */
    String mQuestion_edt, mOption_a, mOption_b, mOption_c, mOption_d;
    /**
     * Names of the selected exams in the order they were picked; at least three are needed before
     * a quiz can be sent.
     */
    List<String> added_exam_list=new ArrayList<>();
    /**
     * Letter of the correct option, "A" to "D", or empty while none is chosen; removing an option
     * row resets it to empty.
     */
    String ans="";

    private List<JSONObject> question_insert =new ArrayList<JSONObject>();
    ImageView btn_back;
    /**
     * Shake animation played on a field that fails validation, next to the device vibration.
     */
    Animation vibrate;
    private ShimmerFrameLayout mShimmerViewContainer;
    /**
     * Binds the views, wires the listeners, sets up the exam grid and the policy link, then starts
     * loading exams; the listeners must be attached before any input arrives so that buttonFill
     * sees every change.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_quiz);
        support_txt=findViewById(R.id.support_txt);
        terms_condition=findViewById(R.id.terms_condition);
        terms_condition_check=findViewById(R.id.terms_condition_check);
        option_a=findViewById(R.id.option_a);
        submit_txt=findViewById(R.id.submit_txt);
        option_b=findViewById(R.id.option_b);
        option_c=findViewById(R.id.option_c);
        option_d=findViewById(R.id.option_d);
        question_edt=findViewById(R.id.question_edt);
        add_option_txt=findViewById(R.id.add_option_txt);
        option_txt_a=findViewById(R.id.option_txt_a);
        option_txt_b=findViewById(R.id.option_txt_b);
        option_txt_c=findViewById(R.id.option_txt_c);
        option_txt_d=findViewById(R.id.option_txt_d);

        // The four option letters act as answer pickers; tapping one sets ans in onClick.
        option_txt_a.setOnClickListener(this);
        option_txt_b.setOnClickListener(this);
        option_txt_c.setOnClickListener(this);
        option_txt_d.setOnClickListener(this);
        btn_back=findViewById(R.id.btn_back);
        option1_linear=findViewById(R.id.option1_linear);
        option2_linear=findViewById(R.id.option2_linear);
        option3_linear=findViewById(R.id.option3_linear);
        option4_linear=findViewById(R.id.option4_linear);
        submit_linear=findViewById(R.id.submit_linear);
        add_option_linear=findViewById(R.id.add_option_linear);
        exam_list=findViewById(R.id.exam_list);
        add_option_linear.setOnClickListener(this);
        submit_linear.setOnClickListener(this);
        close3=findViewById(R.id.close3);
        // close3 starts hidden and close4 starts shown, matching the starting state of four rows.
        close3.setVisibility(View.GONE);
        close3.setOnClickListener(this);
        close4=findViewById(R.id.close4);
        close4.setVisibility(View.VISIBLE);
        close4.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        support_txt.setOnClickListener(this);
        prefsHelper= new PrefsHelper(this);
        // Stores "no" for this key when the screen opens; uploadQuiz stores "yes" after a
        // successful post.
        prefsHelper.savePref("homePopUp","no");

        // Flexbox layout lets the exam items wrap into rows from the left, so items of different
        // widths fill each line before starting the next.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        layoutManager.setAlignItems(AlignItems.FLEX_START);
        exam_list.setLayoutManager(layoutManager);
        vibrate = AnimationUtils.loadAnimation(this, R.anim.shake);
        // Only the "Privacy & Policy" words are made tappable; the rest of the sentence stays
        // plain text.
        SpannableString ss = new SpannableString("By checking this box, I confirm having read, Understood and accepted the Privacy & Policy.");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                startActivity(new Intent(CreateQuiz.this, TermandConditionsAnw.class).putExtra("type","about"));
                Sharedata.getInstance().track_user("Ask & Win Home","","Ask & Win About Quiz Click","");

            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        };
        ss.setSpan(clickableSpan, 73, 89, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView textView = findViewById(R.id.terms_condition);
        textView.setText(ss);
        // LinkMovementMethod is needed for the ClickableSpan to receive taps; a transparent
        // highlight hides the colored flash when the link is pressed.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT);

        terms_condition_check=findViewById(R.id.terms_condition_check);

        // Each of the five text fields reruns buttonFill on every keystroke, so the submit
        // button's look follows the text as it is typed or cleared.
        question_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                buttonFill();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        option_a.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                buttonFill();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        option_b.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                buttonFill();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        option_c.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                buttonFill();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        option_d.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                buttonFill();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Ticking or unticking the policy box also restyles the submit button, since acceptance is
        // one of the submit conditions.
        terms_condition_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                buttonFill();
            }
        });
        // Exams are fetched once when the screen opens; until the reply arrives the list is empty
        // and no exam can be picked.
        getExamList();
        Sharedata.getInstance().track_user("Ask & Win Create Quiz","","Visit","");

    }

    /**
     * Reads the trimmed texts of the visible fields only: with edittxt_no at 3, option c is read
     * and mOption_d becomes "", and at 2 both c and d become "". Text left in a hidden field is
     * ignored but not erased.
     */
    private void getString(){
        mQuestion_edt=question_edt.getText().toString().trim();
        mOption_a=option_a.getText().toString().trim();
        mOption_b=option_b.getText().toString().trim();
        mOption_c=edittxt_no>2 ? option_c.getText().toString().trim() : "";
        mOption_d=edittxt_no>3 ? option_d.getText().toString().trim() : "";

    }

    /**
     * Dispatches clicks by view id: answer letters, submit, add option, remove row three or four,
     * back and support.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Choosing a letter highlights that letter and its field and resets the other three to
            // the plain style, so at most one option ever looks selected; buttonFill then rechecks
            // the submit conditions.
            case R.id.option_txt_a:
                ans="A";
                option_txt_a.setBackground(getResources().getDrawable(R.drawable.ask_back1));
                option_a.setBackground(getResources().getDrawable(R.drawable.pkj_back));
                option_txt_a.setTextColor(getResources().getColor(R.color.colorPrimaryDark1));

                option_txt_b.setBackground(getResources().getDrawable(R.drawable.question_back));
                option_b.setBackground(getResources().getDrawable(R.drawable.question_back));
                option_txt_b.setTextColor(getResources().getColor(R.color.black));

                option_txt_c.setBackground(getResources().getDrawable(R.drawable.question_back));
                option_c.setBackground(getResources().getDrawable(R.drawable.question_back));
                option_txt_c.setTextColor(getResources().getColor(R.color.black));

                option_txt_d.setBackground(getResources().getDrawable(R.drawable.question_back));
                option_d.setBackground(getResources().getDrawable(R.drawable.question_back));
                option_txt_d.setTextColor(getResources().getColor(R.color.black));
                buttonFill();
                break;
            case R.id.option_txt_b:
                ans="B";
                option_txt_a.setBackground(getResources().getDrawable(R.drawable.question_back));
                option_a.setBackground(getResources().getDrawable(R.drawable.question_back));
                option_txt_a.setTextColor(getResources().getColor(R.color.black));

                option_txt_b.setBackground(getResources().getDrawable(R.drawable.ask_back1));
                option_b.setBackground(getResources().getDrawable(R.drawable.pkj_back));
                option_txt_b.setTextColor(getResources().getColor(R.color.colorPrimaryDark1));

                option_txt_c.setBackground(getResources().getDrawable(R.drawable.question_back));
                option_c.setBackground(getResources().getDrawable(R.drawable.question_back));
                option_txt_c.setTextColor(getResources().getColor(R.color.black));

                option_txt_d.setBackground(getResources().getDrawable(R.drawable.question_back));
                option_d.setBackground(getResources().getDrawable(R.drawable.question_back));
                option_txt_d.setTextColor(getResources().getColor(R.color.black));
                buttonFill();
                break;
            case R.id.option_txt_c:
                ans="C";
                option_txt_a.setBackground(getResources().getDrawable(R.drawable.question_back));
                option_a.setBackground(getResources().getDrawable(R.drawable.question_back));
                option_txt_a.setTextColor(getResources().getColor(R.color.black));

                option_txt_b.setBackground(getResources().getDrawable(R.drawable.question_back));
                option_b.setBackground(getResources().getDrawable(R.drawable.question_back));
                option_txt_b.setTextColor(getResources().getColor(R.color.black));

                option_txt_c.setBackground(getResources().getDrawable(R.drawable.ask_back1));
                option_c.setBackground(getResources().getDrawable(R.drawable.pkj_back));
                option_txt_c.setTextColor(getResources().getColor(R.color.colorPrimaryDark1));

                option_txt_d.setBackground(getResources().getDrawable(R.drawable.question_back));
                option_d.setBackground(getResources().getDrawable(R.drawable.question_back));
                option_txt_d.setTextColor(getResources().getColor(R.color.black));
                buttonFill();
                break;
            case R.id.option_txt_d:
                ans="D";
                option_txt_a.setBackground(getResources().getDrawable(R.drawable.question_back));
                option_a.setBackground(getResources().getDrawable(R.drawable.question_back));
                option_txt_a.setTextColor(getResources().getColor(R.color.black));

                option_txt_b.setBackground(getResources().getDrawable(R.drawable.question_back));
                option_b.setBackground(getResources().getDrawable(R.drawable.question_back));
                option_txt_b.setTextColor(getResources().getColor(R.color.black));

                option_txt_c.setBackground(getResources().getDrawable(R.drawable.question_back));
                option_c.setBackground(getResources().getDrawable(R.drawable.question_back));
                option_txt_c.setTextColor(getResources().getColor(R.color.black));

                option_txt_d.setBackground(getResources().getDrawable(R.drawable.ask_back1));
                option_d.setBackground(getResources().getDrawable(R.drawable.pkj_back));
                option_txt_d.setTextColor(getResources().getColor(R.color.colorPrimaryDark1));
                buttonFill();
                break;
            // Refreshes the field copies, then runs the checks for the current row count in order:
            // question, each visible option, chosen answer, policy box, exam count. Only the first
            // failure is reported, so the user fixes one item per tap.
            case R.id.submit_linear:
                getString();


                // With two rows, options c and d are not checked at all.
                if (edittxt_no==2) {
                    if (mQuestion_edt.equalsIgnoreCase("")){
                        question_edt.setError("Please write your question");
                        question_edt.startAnimation(vibrate);
                        // Text-field failures get an inline error, a shake and a vibration; the
                        // answer, policy and exam failures further down show only a toast.
                        shakeItBaby();
                    }  else
                        if (mOption_a.equalsIgnoreCase("")){
                            option_a.setError("Please write option a");
                            option_a.startAnimation(vibrate);
                            shakeItBaby();
                        }  else
                            if (mOption_b.equalsIgnoreCase("")){
                                option_b.setError("Please write option b");
                                option_b.startAnimation(vibrate);
                                shakeItBaby();
                            }  else
                                if (ans.equalsIgnoreCase("")){
                                    // ans is still empty when no letter has been tapped since the
                                    // screen opened or since the last row was removed.
                                    Toast.makeText(CreateQuiz.this, "Please choose correct option", Toast.LENGTH_SHORT).show();
                                }   else

                                    if (!terms_condition_check.isChecked()){
                                        Toast.makeText(CreateQuiz.this, "Please accept privacy policy", Toast.LENGTH_SHORT).show();
                                    }

                                    else if (added_exam_list.size()>2){
                                // Reached only after all earlier checks pass and more than two
                                // exams are selected; with exactly 3 picked, size() is 3 and the
                                // quiz is sent, while with 2 the toast below is shown instead.
                                uploadQuiz();
                                Sharedata.getInstance().track_user("Ask & Win Create Quiz", "", "Submit Quiz", "");
                            }  else {
                                        Toast.makeText(CreateQuiz.this, "Please choose atleast 3 exam", Toast.LENGTH_SHORT).show();
                                    }
                } else if (edittxt_no==3) {
                    if (mQuestion_edt.equalsIgnoreCase("")){
                        question_edt.setError("Please write your question");
                        question_edt.startAnimation(vibrate);
                        shakeItBaby();
                    }                   else
                        if (mOption_a.equalsIgnoreCase("")){
                            option_a.setError("Please write option a");
                            option_a.startAnimation(vibrate);
                            shakeItBaby();
                        }    else
                            if (mOption_b.equalsIgnoreCase("")){
                                option_b.setError("Please write option b");
                                option_b.startAnimation(vibrate);
                                shakeItBaby();
                            }    else
                                if (mOption_c.equalsIgnoreCase("")){
                                    option_c.setError("Please write option c");
                                    option_c.startAnimation(vibrate);
                                    shakeItBaby();
                                }   else
                                    if (ans.equalsIgnoreCase("")){
                                        Toast.makeText(CreateQuiz.this, "Please choose correct option", Toast.LENGTH_SHORT).show();
                                    }   else

                                        if (!terms_condition_check.isChecked()){
                                            Toast.makeText(CreateQuiz.this, "Please accept privacy policy", Toast.LENGTH_SHORT).show();
                                        }

                                        else if (added_exam_list.size()>2){
                                            uploadQuiz();
                                            Sharedata.getInstance().track_user("Ask & Win Create Quiz", "", "Submit Quiz", "");

                                        }   else {
                                            Toast.makeText(CreateQuiz.this, "Please choose atleast 3 exam", Toast.LENGTH_SHORT).show();
                                        }
                } else if (edittxt_no==4) {
                    if (mQuestion_edt.equalsIgnoreCase("")){
                        question_edt.setError("Please write your question");
                        question_edt.startAnimation(vibrate);
                        shakeItBaby();
                    }                    else
                        if (mOption_a.equalsIgnoreCase("")){
                            option_a.setError("Please write option a");
                            option_a.startAnimation(vibrate);
                            shakeItBaby();
                        }     else
                            if (mOption_b.equalsIgnoreCase("")){
                                option_b.setError("Please write option b");
                                option_b.startAnimation(vibrate);
                                shakeItBaby();
                            }      else
                                if (mOption_c.equalsIgnoreCase("")){
                                    option_c.setError("Please write option c");
                                    option_c.startAnimation(vibrate);
                                    shakeItBaby();
                                }     else
                                    if (mOption_d.equalsIgnoreCase("")){
                                        option_d.setError("Please write option d");
                                        option_d.startAnimation(vibrate);
                                        shakeItBaby();
                                    }      else
                                        if (ans.equalsIgnoreCase("")){
                                            Toast.makeText(CreateQuiz.this, "Please choose correct option", Toast.LENGTH_SHORT).show();
                                        }    else

                                            if (!terms_condition_check.isChecked()){
                                                Toast.makeText(CreateQuiz.this, "Please accept privacy policy", Toast.LENGTH_SHORT).show();
                                            }

                                            else if (added_exam_list.size()>2){
                                                uploadQuiz();
                                                Sharedata.getInstance().track_user("Ask & Win Create Quiz", "", "Submit Quiz", "");

                                            }      else {
                                                Toast.makeText(CreateQuiz.this, "Please choose atleast 3 exam", Toast.LENGTH_SHORT).show();
                                            }
                }
                break;
            // Each tap adds one row: 2 becomes 3 (row three and its remove icon shown, row four
            // kept hidden) and 3 becomes 4 (row four shown and the row-three icon hidden, so only
            // the last row can be removed). At 4 nothing changes besides the restyle.
            case R.id.add_option_linear:
                if (edittxt_no==2){
                    edittxt_no=3;

                    add_option_txt.setText("You can add 1 more option");
                    option3_linear.setVisibility(View.VISIBLE);
                    option_txt_c.setVisibility(View.VISIBLE);
                    close3.setVisibility(View.VISIBLE);

                    option4_linear.setVisibility(View.GONE);

                } else if (edittxt_no==3){
                    edittxt_no=4;
                    add_option_txt.setText("You have added the maximum number of options");
                    close3.setVisibility(View.GONE);
                    option3_linear.setVisibility(View.VISIBLE);

                    option4_linear.setVisibility(View.VISIBLE);
                    option_txt_d.setVisibility(View.VISIBLE);
                }
                buttonFill();
                break;
            // Dropping from three rows to two hides row three and clears the chosen answer, even
            // if the chosen letter was A or B, so the user must pick again; optionBlank removes
            // every highlight to match.
            case R.id.close3:
                ans="";
                edittxt_no=2;

                add_option_txt.setText("You can add 2 more option");
                option3_linear.setVisibility(View.GONE);
                option_txt_c.setVisibility(View.GONE);
                optionBlank();
                buttonFill();
                break;
            // Dropping from four rows to three hides row four and shows row three's remove icon
            // again, so the next removal can take the count down to two; the answer and highlights
            // are cleared as for row three.
            case R.id.close4:
                edittxt_no=3;

                ans="";

                add_option_txt.setText("You can add 1 more option");
                close3.setVisibility(View.VISIBLE);
                option4_linear.setVisibility(View.GONE);
                option_txt_d.setVisibility(View.GONE);
                optionBlank();
                buttonFill();
                break;
            case R.id.btn_back:
                finish();
                break;
            // Opens the support chat with an extra telling it the request comes from "main", and
            // records a support-click event.
            case R.id.support_txt:
                startActivity(new Intent(CreateQuiz.this, ChatBotCustomActivity.class).putExtra("from","main"));
                Sharedata.getInstance().track_user("Ask & Win Create Quiz","","Support Button Click","");

                break;
        }
    }

    /**
     * Reruns the submit conditions without showing any errors and only changes the button's look:
     * the filled style with white text when all pass, and the outline style otherwise. The submit
     * tap still validates on its own, so this method never blocks a submit.
     */
    private void buttonFill(){
        getString();
        // The three branches differ only in which option fields count, matching the validation
        // chain in onClick; a change to one rule has to be made in both places to keep the
        // button's look and the submit checks in step.
        if (edittxt_no==2){
            if (mQuestion_edt.equalsIgnoreCase("")
            || mOption_a.equalsIgnoreCase("")
            || mOption_b.equalsIgnoreCase("")

                    || ans.equalsIgnoreCase("")
                    || !terms_condition_check.isChecked()
            || added_exam_list.size()<=2){
                submit_linear.setBackground(getResources().getDrawable(R.drawable.ask_back));
                submit_txt.setTextColor(getResources().getColor(R.color.colorPrimaryDark1));
            }  else {
                submit_linear.setBackground(getResources().getDrawable(R.drawable.ask_back2));
                submit_txt.setTextColor(getResources().getColor(R.color.white));
            }
        } else if (edittxt_no==3){
            if (mQuestion_edt.equalsIgnoreCase("")
                    || mOption_a.equalsIgnoreCase("")
                    || mOption_b.equalsIgnoreCase("")
                    || mOption_c.equalsIgnoreCase("")
                    || ans.equalsIgnoreCase("")
                    || !terms_condition_check.isChecked()
                    || added_exam_list.size()<=2){
                submit_linear.setBackground(getResources().getDrawable(R.drawable.ask_back));
                submit_txt.setTextColor(getResources().getColor(R.color.colorPrimaryDark1));
            }  else {
                submit_linear.setBackground(getResources().getDrawable(R.drawable.ask_back2));
                submit_txt.setTextColor(getResources().getColor(R.color.white));
            }        } else if (edittxt_no==4){
            if (mQuestion_edt.equalsIgnoreCase("")
                    || mOption_a.equalsIgnoreCase("")
                    || mOption_b.equalsIgnoreCase("")
                    || mOption_c.equalsIgnoreCase("")
                    || mOption_d.equalsIgnoreCase("")
                    || ans.equalsIgnoreCase("")
                    || !terms_condition_check.isChecked()
                    || added_exam_list.size()<=2){
                submit_linear.setBackground(getResources().getDrawable(R.drawable.ask_back));
                submit_txt.setTextColor(getResources().getColor(R.color.colorPrimaryDark1));
            } else
                {
                submit_linear.setBackground(getResources().getDrawable(R.drawable.ask_back2));
                submit_txt.setTextColor(getResources().getColor(R.color.white));
            }
        }

    }

    /**
     * Puts all four letters and fields back into the unselected style; used after a row removal
     * clears ans.
     */
    private void optionBlank(){
        option_txt_a.setBackground(getResources().getDrawable(R.drawable.question_back));
        option_a.setBackground(getResources().getDrawable(R.drawable.question_back));
        option_txt_a.setTextColor(getResources().getColor(R.color.black));

        option_txt_b.setBackground(getResources().getDrawable(R.drawable.question_back));
        option_b.setBackground(getResources().getDrawable(R.drawable.question_back));
        option_txt_b.setTextColor(getResources().getColor(R.color.black));

        option_txt_c.setBackground(getResources().getDrawable(R.drawable.question_back));
        option_c.setBackground(getResources().getDrawable(R.drawable.question_back));
        option_txt_c.setTextColor(getResources().getColor(R.color.black));

        option_txt_d.setBackground(getResources().getDrawable(R.drawable.question_back));
        option_d.setBackground(getResources().getDrawable(R.drawable.question_back));
        option_txt_d.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * Vibrates for 500 milliseconds. From API 26 (Android O) it uses a one-shot VibrationEffect at
     * the default strength; older versions fall back to the plain duration call.
     */
    public void shakeItBaby() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(500);
        }
    }
    /**
     * Loads the selectable exams for the stored mobile number and fills the grid; the progress
     * indicator shown first is closed in both the response and the failure callbacks.
     */
    private void getExamList() {
        Sharedata.progressShow(CreateQuiz.this);
        // Lenient Gson accepts replies that are not strict JSON, such as unquoted names.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        // Read and connect timeouts are both raised to 60 seconds for this call.
        OkHttpClient okClient = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://service.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okClient)
                .build();

        Api cr = retrofit.create(Api.class);
        // The mobile number comes from the stored preferences and is cast to String.
        Call<ExamListPojo> call = cr.examList((String) prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new Callback<ExamListPojo>() {
            @Override
            public void onResponse(Call<ExamListPojo> call, Response<ExamListPojo> response) {
                try {
                    // A count of "0" is the only case that fills the exam list. For "1" and any
                    // other value, nothing is shown. A null body or any other exception shows a
                    // short error message.
                    if (response.body().getCount().equalsIgnoreCase("0")){
                        // An empty exam list with count "0" leaves the grid without an adapter,
                        // and no instruction is shown in that case.
                        if (response.body().getResponse().size()>0){
                            // The activity is passed twice, as context and as the ExamSelected
                            // listener, so picks come back through onExamSelected.
                            examListAdapter=new ExamListAdapter(response.body().getResponse(),CreateQuiz.this,CreateQuiz.this);
                            exam_list.setAdapter(examListAdapter);
                            // A non-empty instruction text from the server is shown in a dialog
                            // that only closes itself.
                            if (!response.body().getInstruction().equalsIgnoreCase("")){
                                instructionShow(response.body().getInstruction());
                            }
                            }
                        }
                    else if (response.body().getCount().equalsIgnoreCase("1")){
                    }
                } catch (Exception e) {
                    Toast.makeText(CreateQuiz.this, "Could not load exams, please try again", Toast.LENGTH_SHORT).show();
                }

                // Runs after the try block, so the progress indicator closes even when the body is
                // null or malformed.
                Sharedata.progressDismish();
            }
            @Override
            public void onFailure(Call<ExamListPojo> call, Throwable t) {
                Sharedata.progressDismish();
            }
        });
    }

    /**
     * Posts the question, the visible options, the correct letter, the exams and the stored name
     * and profile values; it relies on getString having just run in the submit handler so the
     * field copies are current.
     */
    private void uploadQuiz() {
        Sharedata.progressShow(CreateQuiz.this);
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        // No client is set here, so Retrofit builds a default OkHttp client instead of the
        // 60-second one used for the exam list.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://service.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        Api cr = retrofit.create(Api.class);
        // Options c and d are always sent; while their rows are hidden they go empty, whatever
        // text those fields still hold. The exam list is sent as the list's string form,
        // so the exams "SSC", "Bank" and "Rail" go out as "[SSC, Bank, Rail]".
        Call<CreateQuestionPojo> call = cr.anw_quest_insert((String) prefsHelper.getPref("mobile_number_key"),
                mQuestion_edt,
                mOption_a,
                mOption_b,
                mOption_c,
                mOption_d,
                ans,
                added_exam_list +"",
                (String) prefsHelper.getPref("name"),
                (String) prefsHelper.getPref("profile")
        );
        // Like the exam request, the progress indicator closes on both a response and a failure.
        call.enqueue(new Callback<CreateQuestionPojo>() {
            @Override
            public void onResponse(Call<CreateQuestionPojo> call, Response<CreateQuestionPojo> response) {
                try {
                    // "success" shows the server's message in a blocking dialog; "failed" shows it
                    // in a toast. Any other status, and any exception such as a null body, leaves
                    // the screen as it is with no message.
                    if (response.body().getStatus().equalsIgnoreCase("success")){
                        termShow(response.body().getMessage());
                        // Saved after the dialog opens; onCreate resets this key to "no" when the
                        // screen is opened again.
                        prefsHelper.savePref("homePopUp","yes");
                    } else if (response.body().getStatus().equalsIgnoreCase("failed")){
                        Toast.makeText(CreateQuiz.this, response.body().getMessage()+"", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) { }
                Sharedata.progressDismish();
            }
            @Override
            public void onFailure(Call<CreateQuestionPojo> call, Throwable t) {
                Sharedata.progressDismish();
            }
        });
    }

    /**
     * Called by ExamListAdapter when an exam is toggled: 0 removes the first entry with that name,
     * any other value appends it. Being a List, a name appended twice is held twice and counts
     * twice toward the three-exam minimum.
     */
    @Override
    public void onExamSelected(String exam_name, int add_remove) {
        if (add_remove==0){
            added_exam_list.remove(exam_name);
        } else {
            added_exam_list.add(exam_name);
        }
        // The exam count is part of the submit conditions, so the button is restyled after every
        // toggle.
        buttonFill();
    }

    /**
     * Shows the server's success message in a full-width dialog that the back key cannot dismiss;
     * its close button is the only way out and leads to the Ask & Win home screen.
     */
    private void termShow(String message){
        Dialog dialog = new Dialog(CreateQuiz.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.quiz_paytm_term_popup);
        // Width is set to match the screen by copying the window's current attributes and
        // overriding width and height, so the dialog spans the screen and is only as tall as its
        // content.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        params.copyFrom(window.getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        dialog.show();
        TextView title = (TextView) dialog.findViewById(R.id.title);
        TextView message_txt = (TextView) dialog.findViewById(R.id.message);
        TextView submit = (TextView) dialog.findViewById(R.id.submit);
        TextView close = (TextView) dialog.findViewById(R.id.close);

        // Appending "" turns a null message into the text "null" instead of passing null to
        // setText.
        message_txt.setText(message+"");
        // A transparent window background lets the layout's own shape show without the default
        // dialog frame around it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The new home screen is started before this activity finishes, so the user lands
                // there instead of going back to a screen they can no longer use.
                startActivity(new Intent(CreateQuiz.this,AskAndWinHome.class));
                finish();
            }
        });
    }

    /**
     * Uses the same popup layout as termShow to show the exam-list instruction; it also cannot be
     * dismissed by the back key.
     */
    private void instructionShow(String message){
        Dialog dialog = new Dialog(CreateQuiz.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.quiz_paytm_term_popup);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        params.copyFrom(window.getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        dialog.show();
        TextView title = (TextView) dialog.findViewById(R.id.title);
        TextView message_txt = (TextView) dialog.findViewById(R.id.message);
        TextView submit = (TextView) dialog.findViewById(R.id.submit);
        TextView close = (TextView) dialog.findViewById(R.id.close);

        message_txt.setText(message+"");
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        // Closing only dismisses the dialog, leaving the user on this screen to fill in the quiz.
        dialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }
}
