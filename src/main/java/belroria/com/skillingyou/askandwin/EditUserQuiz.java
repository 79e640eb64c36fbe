/*
 * An activity that loads an existing multiple-choice question from a JSON intent extra and lets
 * the user edit it before sending it back as an update. The user can change the question text, its
 * two to four options and the correct answer, and pick related exams. The visible option rows, the
 * chosen answer and the selected exam names are fields shared by the click handler, the text
 * watchers and the exam-selection callback. Each change to them calls buttonFill, which recolors
 * the submit button from that state. Submitting reruns the same checks in order before uploadQuiz,
 * and a success response opens a dialog that leads to the home screen, while the exam choices come
 * from a separate request started at the end of onCreate.
 */
package belroria.com.skillingyou.askandwin;

import android.app.Dialog;
import android.content.Context;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.adapter.askandwin.ExamListNewAdapter;
import belroria.com.skillingyou.chatbot.ChatBotCustomActivity;
import belroria.com.skillingyou.model.AnwAdminQuestionListModel;
import belroria.com.skillingyou.model.ExamListModel;
import belroria.com.skillingyou.pojo.CreateQuestionPojo;
import belroria.com.skillingyou.pojo.ExamListPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class EditUserQuiz extends AppCompatActivity implements View.OnClickListener, ExamListNewAdapter.ExamSelected {
    TextView submit_txt, option_txt_a, option_txt_b, option_txt_c, option_txt_d, support_txt, terms_condition,add_option_txt;
    EditText question_edt, option_a, option_b, option_c, option_d;
    ImageView close3,close4,btn_back;
    LinearLayout option1_linear, option2_linear,option3_linear,option4_linear, submit_linear, add_option_linear;
    CheckBox terms_condition_check;
    /**
     * Number of option rows in use, from 2 to 4. getString, buttonFill and the submit checks all
     * branch on it, and the add and close clicks move it up or down by one, so any other value
     * would make buttonFill and submit do nothing.
     */
    int edittxt_no = 2;
    PrefsHelper prefsHelper;
    RecyclerView exam_list;
    ExamListNewAdapter examListAdapter;
    /**
     * Names of the selected exams, filled only through onExamSelected. At least three are needed
     * both for the active look of the submit button and for the upload, and the list is sent in
     * its string form.
     */
    List<String> added_exam_list = new ArrayList<>();
    List<ExamListModel> added_exam_list1 = new ArrayList<>();
    /**
     * ans holds the letter "A" to "D" of the correct option, or "" when none is chosen. id is
     * copied from the loaded question and passed as the last argument of the update call.
     */
    String mQuestion_edt,mOption_a,mOption_b,mOption_c,mOption_d,ans = "",id = "";
    Animation vibrate;
    /**
     * Replaced in onCreate by the object parsed from the "list" extra. Its related-exam string is
     * later handed to the exam list adapter.
     */
    AnwAdminQuestionListModel currentPattern = new AnwAdminQuestionListModel();
    private ShimmerFrameLayout mShimmerViewContainer;
    List<Object> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_edit_quiz);

        support_txt  = (TextView)findViewById(R.id.support_txt);
        submit_txt = (TextView)findViewById(R.id.submit_txt);
        terms_condition = (TextView)findViewById(R.id.terms_condition);
        terms_condition_check = (CheckBox)findViewById(R.id.terms_condition_check);
        option_a = (EditText)findViewById(R.id.option_a);
        option_b = (EditText)findViewById(R.id.option_b);
        option_c = (EditText)findViewById(R.id.option_c);
        option_d = (EditText)findViewById(R.id.option_d);
        question_edt = (EditText)findViewById(R.id.question_edt);
        add_option_txt = (TextView)findViewById(R.id.add_option_txt);
        option_txt_a = (TextView)findViewById(R.id.option_txt_a);
        option_txt_a.setOnClickListener(this);
        option_txt_b = (TextView)findViewById(R.id.option_txt_b);
        option_txt_b.setOnClickListener(this);

        option_txt_c = (TextView)findViewById(R.id.option_txt_c);
        option_txt_c.setOnClickListener(this);
        option_txt_d = (TextView)findViewById(R.id.option_txt_d);
        option_txt_d.setOnClickListener(this);

        // The C and D labels and rows start hidden, and onCreate shows them below only when the
        // loaded question has text for those options.
        option_txt_c.setVisibility(View.GONE);
        option_txt_d.setVisibility(View.GONE);

        btn_back = (ImageView) findViewById(R.id.btn_back);
        option1_linear = (LinearLayout)findViewById(R.id.option1_linear);
        option2_linear = (LinearLayout)findViewById(R.id.option2_linear);
        option3_linear = (LinearLayout)findViewById(R.id.option3_linear);
        option4_linear = (LinearLayout)findViewById(R.id.option4_linear);
        option3_linear.setVisibility(View.GONE);
        option4_linear.setVisibility(View.GONE);

        submit_linear = (LinearLayout)findViewById(R.id.submit_linear);
        add_option_linear = (LinearLayout)findViewById(R.id.add_option_linear);
        exam_list = (RecyclerView)findViewById(R.id.exam_list);

        add_option_linear.setOnClickListener(this);
        submit_linear.setOnClickListener(this);

        close3 = (ImageView)findViewById(R.id.close3);
        close3.setOnClickListener(this);

        close4 = (ImageView)findViewById(R.id.close4);
        close4.setOnClickListener(this);

        btn_back.setOnClickListener(this);
        support_txt.setOnClickListener(this);

        prefsHelper = new PrefsHelper(EditUserQuiz.this);
        // The exam chips flow in rows from the start edge, with items aligned to the top of each
        // line.
        FlexboxLayoutManager flexboxLayoutManager1 = new FlexboxLayoutManager(EditUserQuiz.this);
        flexboxLayoutManager1.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager1.setJustifyContent(JustifyContent.FLEX_START);
        flexboxLayoutManager1.setAlignItems(AlignItems.FLEX_START);
        exam_list.setLayoutManager(flexboxLayoutManager1);

        // Shake animation that the submit checks play on the field that failed, together with
        // shakeItBaby.
        vibrate = AnimationUtils.loadAnimation(this, R.anim.shake);

        String firstName = "By checking this box, I confirm having read, Understood and accepted the Privacy & Policy.";
        SpannableString ss = new SpannableString(firstName);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                startActivity(new Intent(EditUserQuiz.this, TermandConditionsAnw.class).putExtra("type","about"));
                Sharedata.getInstance().track_user("Ask & Win Home", "", "Ask & Win About Quiz Click", "");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        };
        // Characters 73 up to but not including 89 of the sentence are "Privacy & Policy" (P at
        // index 73, the last y at 88), so the link covers those words and leaves out the closing
        // period. Any edit to the sentence moves these offsets, and they must be recounted.
        ss.setSpan(clickableSpan, 73, 89, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView textView = (TextView) findViewById(R.id.terms_condition);
        textView.setText(ss);
        // LinkMovementMethod is what lets the ClickableSpan receive taps, and the transparent
        // highlight stops the tapped link from showing a colored box.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT);

        terms_condition_check = (CheckBox)findViewById(R.id.terms_condition_check);

        // The question arrives as JSON, possibly wrapped in quotes
        Gson gson = new Gson();
        // The regex strips every run of double or single quotes at either end only, so a value
        // like "\"{...}\"" becomes "{...}" while quotes inside the JSON stay. The extra must be
        // present, since getStringExtra returns null without it and calling replaceAll on null
        // throws.
        currentPattern = gson.fromJson(getIntent().getStringExtra("list").replaceAll("^[\"']+|[\"']+$", ""), new
                TypeToken<AnwAdminQuestionListModel>() {
                }.getType());

        // When parsing yields null, the form keeps its two empty option rows and getExamList later
        // receives an empty string.
        if (currentPattern != null){
            // Prefixing "" turns a null getter result into the text "null" rather than throwing.
            question_edt.setText(""+currentPattern.getQuestion());
            option_a.setText(""+currentPattern.getOptionA());
            option_b.setText(""+currentPattern.getOptionB());

            // The stored letter is matched ignoring case, so "a" and "A" both highlight option A.
            // Only backgrounds change here, and label text colors keep their layout values until
            // an option is tapped.
            if (currentPattern.getAns().equalsIgnoreCase("A")){
                option_txt_a.setBackground(getResources().getDrawable(R.drawable.ask_back1));
                option_a.setBackground(getResources().getDrawable(R.drawable.pkj_back));
            }else if (currentPattern.getAns().equalsIgnoreCase("B")){
                option_txt_b.setBackground(getResources().getDrawable(R.drawable.ask_back1));
                option_b.setBackground(getResources().getDrawable(R.drawable.pkj_back));
            }else if (currentPattern.getAns().equalsIgnoreCase("C")){
                option_txt_c.setBackground(getResources().getDrawable(R.drawable.ask_back1));
                option_c.setBackground(getResources().getDrawable(R.drawable.pkj_back));
            }else if (currentPattern.getAns().equalsIgnoreCase("D")){
                option_txt_d.setBackground(getResources().getDrawable(R.drawable.ask_back1));
                option_d.setBackground(getResources().getDrawable(R.drawable.pkj_back));
            }

            // Non-empty option C text turns on the third row and sets edittxt_no to 3. The D check
            // below can then raise it to 4 and hide close3, so a loaded four-option question can
            // only drop D first. For example, C = "x" with D = "" ends with edittxt_no 3 and
            // close3 visible.
            if (currentPattern.getOptionC().isEmpty()){
                option3_linear.setVisibility(View.GONE);
            }else {
                edittxt_no = 3;
                add_option_txt.setText("You can add 1 more option");
                option3_linear.setVisibility(View.VISIBLE);
                option_txt_c.setVisibility(View.VISIBLE);
                close3.setVisibility(View.VISIBLE);
                option4_linear.setVisibility(View.GONE);
                option_c.setText(""+currentPattern.getOptionC());
            }

            if (currentPattern.getOptionD() == null || currentPattern.getOptionD().isEmpty()){
                option4_linear.setVisibility(View.GONE);
            }else {
                edittxt_no = 4;
                add_option_txt.setText("You have added the maximum number of options");
                close3.setVisibility(View.GONE);
                option3_linear.setVisibility(View.VISIBLE);
                option4_linear.setVisibility(View.VISIBLE);
                option_txt_d.setVisibility(View.VISIBLE);
                option_d.setText(""+currentPattern.getOptionD());
            }

            // ans starts as the loaded letter, so an unchanged answer passes the submit check
            // without another tap.
            ans = currentPattern.getAns();
            id = currentPattern.getId();

            if (!currentPattern.getRelatedExam().isEmpty()) {
                String re = currentPattern.getRelatedExam().replaceAll("^[\"']+|[\"']+$", "");
            }
        }

        // The watchers are attached only after the loaded text is set, so filling the form does
        // not run buttonFill. Each of the five watchers, like the checkbox listener, only reruns
        // buttonFill, which makes the submit button's look follow every keystroke.
        question_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                buttonFill();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        terms_condition_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                buttonFill();
            }
        });

        // Runs after the form is filled so the loaded related-exam string can reach the adapter.
        // With no parsed question, an empty string is passed instead.
        getExamList(currentPattern != null ? currentPattern.getRelatedExam() : "");

        Sharedata.getInstance().track_user("Ask & Win Edit Quiz", "", "Visit", "");
    }

    /**
     * All five fields are read and trimmed. Options C and D count as empty while edittxt_no hides
     * their rows, so a removed option's old text is not uploaded. Input of only spaces counts as
     * empty.
     */
    private void getString() {
        mQuestion_edt   =   question_edt.getText().toString().trim();
        mOption_a       =   option_a.getText().toString().trim();
        mOption_b       =   option_b.getText().toString().trim();
        mOption_c       =   edittxt_no > 2 ? option_c.getText().toString().trim() : "";
        mOption_d       =   edittxt_no > 3 ? option_d.getText().toString().trim() : "";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.support_txt:
                startActivity(new Intent(EditUserQuiz.this, ChatBotCustomActivity.class).putExtra("from","main"));
                Sharedata.getInstance().track_user("Ask & Win Edit Quiz", "", "Support Button Click", "");
                break;

            // Each tap reveals one more row. A count of 2 becomes 3 and shows C with its close
            // icon, and 3 becomes 4, shows D and hides close3 so only the last row can be removed.
            // At 4 nothing changes except the buttonFill refresh, and the hint text tracks how
            // many rows remain.
            case R.id.add_option_linear:
                if (edittxt_no == 2){
                    edittxt_no = 3;
                    add_option_txt.setText("You can add 1 more option");
                    option3_linear.setVisibility(View.VISIBLE);
                    option_txt_c.setVisibility(View.VISIBLE);
                    close3.setVisibility(View.VISIBLE);
                    option4_linear.setVisibility(View.GONE);
                }else if (edittxt_no == 3){
                    edittxt_no = 4;
                    add_option_txt.setText("You have added the maximum number of options");
                    close3.setVisibility(View.GONE);
                    option3_linear.setVisibility(View.VISIBLE);
                    option4_linear.setVisibility(View.VISIBLE);
                    option_txt_d.setVisibility(View.VISIBLE);
                }
                buttonFill();
                break;
            case R.id.btn_back:
                finish();
                break;
            // Removing C drops back to two rows and clears ans along with every highlight, since
            // the stored answer may have been C, so the user must pick again. The C text stays in
            // its field, but getString ignores it while edittxt_no is 2.
            case R.id.close3:
                ans = "";
                edittxt_no = 2;
                add_option_txt.setText("You can add 2 more option");
                option3_linear.setVisibility(View.GONE);
                option_txt_c.setVisibility(View.GONE);
                optionBlank();
                buttonFill();
                break;
            // Removing D returns to three rows and shows close3 again so C becomes removable. Like
            // close3, it clears the answer and all highlights.
            case R.id.close4:
                edittxt_no = 3;
                ans = "";
                add_option_txt.setText("You can add 1 more option");
                close3.setVisibility(View.VISIBLE);
                option4_linear.setVisibility(View.GONE);
                option_txt_d.setVisibility(View.GONE);
                optionBlank();
                buttonFill();
                break;

            // Each option tap stores its letter in ans, paints that label and field as selected
            // and paints the other three plain, so one option at most looks selected. Hidden rows
            // are repainted too, so they come back plain if shown again.
            case R.id.option_txt_a:
                ans = "A";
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
                ans = "B";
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
                ans = "C";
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
                ans = "D";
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
            // getString first refreshes the trimmed fields. Checks then run in order (question,
            // visible options A to D, chosen answer, privacy checkbox, exam count) and stop at the
            // first failure. Field errors also shake the field and vibrate the device, and the
            // others show a toast. size() > 2 is the same three-exam minimum that buttonFill tests
            // with < 3. For example, with three rows, a blank C stops at "Please write option c"
            // even if no answer is chosen.
            case R.id.submit_linear:
                getString();
                if (edittxt_no == 2){
                    if (mQuestion_edt.equalsIgnoreCase("")){
                        question_edt.setError("Please write your question");
                        question_edt.startAnimation(vibrate);
                        shakeItBaby();
                    }else if (mOption_a.equalsIgnoreCase("")){
                        option_a.setError("Please write option a");
                        option_a.startAnimation(vibrate);
                        shakeItBaby();
                    }else if (mOption_b.equalsIgnoreCase("")){
                        option_b.setError("Please write option b");
                        option_b.startAnimation(vibrate);
                        shakeItBaby();
                    }else if (ans.equalsIgnoreCase("")){
                        Toast.makeText(this, "Please choose correct option", Toast.LENGTH_SHORT).show();
                    }else if (!terms_condition_check.isChecked()){
                        Toast.makeText(this, "Please accept privacy policy", Toast.LENGTH_SHORT).show();
                    }else if (added_exam_list.size() > 2){
                        uploadQuiz();
                        Sharedata.getInstance().track_user("Ask & Win Edit Quiz", "", "Submit Quiz", "");
                    }else
                        Toast.makeText(this, "Please choose atleast 3 exam", Toast.LENGTH_SHORT).show();
                }else if (edittxt_no == 3){
                    if (mQuestion_edt.equalsIgnoreCase("")){
                        question_edt.setError("Please write your question");
                        question_edt.startAnimation(vibrate);
                        shakeItBaby();
                    }else if (mOption_a.equalsIgnoreCase("")){
                        option_a.setError("Please write option a");
                        option_a.startAnimation(vibrate);
                        shakeItBaby();
                    }else if (mOption_b.equalsIgnoreCase("")){
                        option_b.setError("Please write option b");
                        option_b.startAnimation(vibrate);
                        shakeItBaby();
                    }else if (mOption_c.equalsIgnoreCase("")){
                        option_c.setError("Please write option c");
                        option_c.startAnimation(vibrate);
                        shakeItBaby();
                    }else if (ans.equalsIgnoreCase("")){
                        Toast.makeText(this, "Please choose correct option", Toast.LENGTH_SHORT).show();
                    }else if (!terms_condition_check.isChecked()){
                        Toast.makeText(this, "Please accept privacy policy", Toast.LENGTH_SHORT).show();
                    }else if (added_exam_list.size() > 2){
                        uploadQuiz();
                        Sharedata.getInstance().track_user("Ask & Win Edit Quiz", "", "Submit Quiz", "");
                    }else
                        Toast.makeText(this, "Please choose atleast 3 exam", Toast.LENGTH_SHORT).show();
                }else if (edittxt_no == 4){
                    if (mQuestion_edt.equalsIgnoreCase("")){
                        question_edt.setError("Please write your question");
                        question_edt.startAnimation(vibrate);
                        shakeItBaby();
                    }else if (mOption_a.equalsIgnoreCase("")){
                        option_a.setError("Please write option a");
                        option_a.startAnimation(vibrate);
                        shakeItBaby();
                    }else if (mOption_b.equalsIgnoreCase("")){
                        option_b.setError("Please write option b");
                        option_b.startAnimation(vibrate);
                        shakeItBaby();
                    }else if (mOption_c.equalsIgnoreCase("")){
                        option_c.setError("Please write option c");
                        option_c.startAnimation(vibrate);
                        shakeItBaby();
                    }else if (mOption_d.equalsIgnoreCase("")){
                        option_d.setError("Please write option d");
                        option_d.startAnimation(vibrate);
                        shakeItBaby();
                    }else if (ans.equalsIgnoreCase("")){
                        Toast.makeText(this, "Please choose correct option", Toast.LENGTH_SHORT).show();
                    }else if (!terms_condition_check.isChecked()){
                        Toast.makeText(this, "Please accept privacy policy", Toast.LENGTH_SHORT).show();
                    }else if (added_exam_list.size() > 2){
                        uploadQuiz();
                        Sharedata.getInstance().track_user("Ask & Win Edit Quiz", "", "Submit Quiz", "");
                    }else
                        Toast.makeText(this, "Please choose atleast 3 exam", Toast.LENGTH_SHORT).show();

                }
                break;
        }
    }

    /**
     * Paints all four labels and fields in the unselected style. It is called after a row is
     * removed, right after ans is cleared, so the screen matches having no chosen answer.
     */
    private void optionBlank() {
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
     * Vibrates for 500 ms, once per failed field check on submit. API 26 and above use a one-shot
     * VibrationEffect at default amplitude, and older versions use the plain duration overload.
     */
    public void shakeItBaby() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(500);
        }
    }

    /**
     * Fetches the exam list for the stored mobile number, with lenient Gson parsing and 60-second
     * connect and read timeouts, showing a progress dialog meanwhile. editExam is passed on to the
     * adapter unchanged as its last argument.
     */
    private void getExamList(String editExam) {
        Sharedata.progressShow(EditUserQuiz.this);
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://quizapp.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();
        Api api1 = retrofit.create(Api.class);
        retrofit2.Call<ExamListPojo> call1 = api1.examList((String)prefsHelper.getPref("mobile_number_key"));
        call1.enqueue(new Callback<ExamListPojo>() {
            @Override
            public void onResponse(Call<ExamListPojo> call, Response<ExamListPojo> response) {
                try {
                    // A count of "0" is the only branch that builds the adapter, and only when the
                    // response list is non-empty. "1" and any other count leave the list without
                    // an adapter. A null body throws here and is caught below, and the progress
                    // dialog is still dismissed after the try.
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        if (response.body().getResponse().size() > 0) {
                            examListAdapter = new ExamListNewAdapter(response.body().getResponse(), EditUserQuiz.this, EditUserQuiz.this,editExam);
                            exam_list.setAdapter(examListAdapter);
                        }
                    }else if (response.body().getCount().equalsIgnoreCase("1")){

                    }

                } catch (Exception e) {
                }
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<ExamListPojo> call, Throwable t) {
                // On a network failure only the progress dialog is closed, the exam list stays
                // empty and no message is shown.
                Sharedata.progressDismish();
            }
        });
    }

    /**
     * Relies on getString having just run in the submit handler, so the m-prefixed fields match
     * the screen. No custom OkHttp client is set here, so the library's default timeouts apply
     * rather than the 60 seconds used for the exam list.
     */
    private void uploadQuiz() {
        Sharedata.progressShow(EditUserQuiz.this);
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://quizapp.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api api1 = retrofit.create(Api.class);
        // The exam list goes as its toString() form. For example, exams X, Y and Z are sent as
        // "[X, Y, Z]". The option C and D fields are sent empty when those rows are hidden.
        retrofit2.Call<CreateQuestionPojo> call1 = api1.anw_quest_update((String)prefsHelper.getPref("mobile_number_key") ,
                (String)prefsHelper.getPref("name"),
                (String)prefsHelper.getPref("device_id"),
                (String)prefsHelper.getPref("profile"),
                mQuestion_edt,
                mOption_a,
                mOption_b,
                mOption_c,
                mOption_d,
                ans,
                ""+added_exam_list,
                id
        );
        call1.enqueue(new Callback<CreateQuestionPojo>() {
            @Override
            public void onResponse(Call<CreateQuestionPojo> call, Response<CreateQuestionPojo> response) {
                try {
                    // "success" opens the result dialog with the server message, "failed" shows
                    // that message as a toast, and any other status does nothing visible. The
                    // progress dialog is dismissed after the try in every case, including a null
                    // body.
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                            termShow(response.body().getMessage());
                    }else if (response.body().getStatus().equalsIgnoreCase("failed")) {
                        Toast.makeText(EditUserQuiz.this, ""+response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                }
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<CreateQuestionPojo> call, Throwable t) {
                // A failed request only closes the progress dialog, and the form stays as filled
                // so the user can submit again.
                Sharedata.progressDismish();
            }
        });
    }

    @Override
    public void onExamSelected(String exam_name, int add_remove) {
        // An add_remove of 0 removes the first matching name, and removing an absent name changes
        // nothing. Any other value appends the name, so a name reported twice is stored twice and
        // counts twice toward the three-exam minimum.
        if (add_remove == 0) {
            added_exam_list.remove(exam_name);
        }else{
            added_exam_list.add(exam_name);
        }
        buttonFill();
    }

    /**
     * Shows a full-width dialog with the server message. Width and height are applied on top of a
     * copy of the dialog window's own attributes, so other window settings are kept.
     */
    private void termShow(String message) {
        final Dialog dialog = new Dialog(EditUserQuiz.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.quiz_paytm_term_popup);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.show();
        TextView title = (TextView) dialog.findViewById(R.id.title);
        TextView message_txt = (TextView) dialog.findViewById(R.id.message);
        TextView submit = (TextView) dialog.findViewById(R.id.submit);
        TextView close = (TextView) dialog.findViewById(R.id.close);

        message_txt.setText(""+message);

        // Replaces the default dialog window background with a transparent one, so only the
        // layout's own views are drawn.
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        // Non-cancelable means back presses and outside taps are ignored, so the close view is the
        // only exit set up here.
        dialog.setCancelable(false);

        dialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dismisses before starting the home screen. This activity is not finished here.
                dialog.dismiss();
                startActivity(new Intent(EditUserQuiz.this,AskAndWinHome.class));
            }
        });
    }
    /**
     * Rereads the fields via getString and paints the submit button active only when every visible
     * field is non-blank, an answer is chosen, the checkbox is ticked and at least three exams are
     * selected. It changes appearance only, and the click is still handled and rechecked in
     * onClick. For example, with edittxt_no 4 and option D holding only spaces, mOption_d is ""
     * after trimming, so the inactive style stays.
     */
    private void buttonFill() {
        getString();
        if (edittxt_no == 2){
            if (mQuestion_edt.equalsIgnoreCase("") ||
                    mOption_a.equalsIgnoreCase("") ||
                    mOption_b.equalsIgnoreCase("") ||
                    ans.equalsIgnoreCase("") ||
                    !terms_condition_check.isChecked() ||
                    added_exam_list.size() < 3){
                submit_linear.setBackground(getResources().getDrawable(R.drawable.ask_back));
                submit_txt.setTextColor(getResources().getColor(R.color.colorPrimaryDark1));
            }else {
                submit_linear.setBackground(getResources().getDrawable(R.drawable.ask_back2));
                submit_txt.setTextColor(getResources().getColor(R.color.white));
            }
        }else if (edittxt_no == 3){
            if (mQuestion_edt.equalsIgnoreCase("") ||
                    mOption_a.equalsIgnoreCase("") ||
                    mOption_b.equalsIgnoreCase("") ||
                    mOption_c.equalsIgnoreCase("") ||
                    ans.equalsIgnoreCase("") ||
                    !terms_condition_check.isChecked()||
                    added_exam_list.size() < 3){
                submit_linear.setBackground(getResources().getDrawable(R.drawable.ask_back));
                submit_txt.setTextColor(getResources().getColor(R.color.colorPrimaryDark1));
            }else {
                submit_linear.setBackground(getResources().getDrawable(R.drawable.ask_back2));
                submit_txt.setTextColor(getResources().getColor(R.color.white));
            }
        }else if (edittxt_no == 4){
            if (mQuestion_edt.equalsIgnoreCase("") ||
                    mOption_a.equalsIgnoreCase("") ||
                    mOption_b.equalsIgnoreCase("") ||
                    mOption_c.equalsIgnoreCase("") ||
                    mOption_d.equalsIgnoreCase("") ||
                    ans.equalsIgnoreCase("") ||
                    !terms_condition_check.isChecked()||
                    added_exam_list.size() < 3){
                submit_linear.setBackground(getResources().getDrawable(R.drawable.ask_back));
                submit_txt.setTextColor(getResources().getColor(R.color.colorPrimaryDark1));
            }else {
                submit_linear.setBackground(getResources().getDrawable(R.drawable.ask_back2));
                submit_txt.setTextColor(getResources().getColor(R.color.white));
            }
        }
    }
}
