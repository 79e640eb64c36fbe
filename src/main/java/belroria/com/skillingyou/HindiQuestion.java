/*
 * Runs a psychometric quiz whose questions come from a remote service, stores each answer in a
 * local database and turns the stored answers into eight category scores and sixteen weighted
 * field scores that it submits. onCreate wires the views and listeners and starts getQuestion,
 * which seeds one database row per question and shows the first one. Each checked radio button
 * writes a category name and a point of 1 to 4 to the row keyed by the displayed question id;
 * previous and next move the index num and restore a saved answer. Pressing next on the last
 * question adds up the rows, picks the top three fields and calls res_submit, which opens the
 * result screen on success; coupon_code can resend the stored results later.
 */
package belroria.com.skillingyou;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.database.AppDatabase;
import belroria.com.skillingyou.database.PsychometricTestQuestionClass;
import belroria.com.skillingyou.pojo.LoginPogo;
import belroria.com.skillingyou.pojo.PsychometricQuestionPojo;
import belroria.com.skillingyou.pojo.QuestionPojo;
import belroria.com.skillingyou.pojo.ResultUpdate;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * Quiz screen; state lives in fields shared by the listeners, so num, question_list and the
 * database rows must stay in step for navigation and scoring to line up.
 */
public class HindiQuestion extends AppCompatActivity implements View.OnClickListener {
    /**
     * Starts as an empty list and is replaced by the server's list only when a load succeeds, so
     * the visibility check after the request can test it without a null check in the normal case.
     */
    private List<QuestionPojo> question_list = new ArrayList<>();
    TextView questionIdView,previous, next, total_question;
    RadioGroup radioGroup;
    RadioButton q1, q2, q3, q4;
    ImageView btn_back;
    TextView timer;
    private RelativeLayout relative_main;
    SharedPreferences sharedPreferences;
    private ShimmerFrameLayout mShimmerViewContainer;
    /**
     * The four answer buttons, kept in a list so processRadioButtonClick can uncheck every button
     * but the one just checked.
     */
    List<RadioButton> radioButtons = new ArrayList<>();
    PrefsHelper prefsHelper;
    /**
     * Each flag is set when an answer in its category is recorded and cleared by the next handler,
     * which zeroes that category's working values at the same time.
     */
    boolean intell = false;
    boolean intell1 = false;
    boolean intell2 = false;
    boolean intell3 = false;
    boolean intell4 = false;
    boolean intell5 = false;
    boolean intell6 = false;
    boolean intell7 = false;
    Dialog coupon_dialog;
    boolean financeSelected = false;
    /**
     * Zero-based index of the question on screen; its database row is num + 1, and index 47 is
     * treated as the last question.
     */
    int num = 0;


    /**
     * Per-category working values that the next handler resets to 0 three at a time, together with
     * the matching flag.
     */
    int interpersonalAnswerBackup, intrapersonalAnswerBackup,linguisticAnswerBackup,logicalAnswerBackup,physicalAnswerBackup,musicalAnswerBackup,visualAnswerBackup,naturalistAnswerBackup,interpersonalCount,intrapersonalCount,linguisticCount,logicalCount,physicalCount,musicalCount,visualCount,naturalistCount;

    /**
     * Latest point, 1 to 4, chosen for a question of each category; the value that counts is the
     * one written to the database.
     */
    int interpersonalAnswer, intrapersonalAnswer,linguisticAnswer,logicalAnswer,physicalAnswer,musicalAnswer,visualAnswer,naturalistAnswer;
    /**
     * Category sums built from the database at the end; each category owns six question ids, so
     * with all 48 answered each sum lies between 6 and 24.
     */
    int Interpersonal_Intelligence, Intrapersonal_Intelligence, Linguistic_Intelligence, Logical_Intelligence, Physical_Intelligence, Musical_Intelligence, Visual_Intelligence, Naturalist_Intelligence;
    /**
     * Field scores, each a weighted mix of category sums whose weights add up to 1.0, so every
     * field score stays in the same 6 to 24 range as the sums.
     */
    double Information_Technology,Engineering, Medical, Life_Science, Agricultural_Forestry_Fishry,Earth_Environmental_Studies,Construction_Design,Artistry,Sociology_Psychology,Mass_Communication,Literature_History_Philisophy,Educational,Political_Affair,Management,Financial,Sports;


    /**
     * Category shares of grand_total in percent, as floats; the eight shares add up to about 100.
     */
    float total, total1, total2, total3, total4, total5, total6, total7 ,grand_total, time;
    List<Double> doubles;
    List<String> subject_field;
    /**
     * Capacity hint only; the lists built with it hold sixteen entries and grow as needed.
     */
    int initialCapacity = 36;
    /**
     * Double.MIN_VALUE is the smallest positive double, so any positive score beats these starting
     * values; the names ending in 1 hold copies rounded to two decimals for sending.
     */
    double max1 = Double.MIN_VALUE,max2 = Double.MIN_VALUE,max3 = Double.MIN_VALUE,    max11 = Double.MIN_VALUE,max21 = Double.MIN_VALUE,max31 = Double.MIN_VALUE,
            total11 = Double.MIN_VALUE,total12 = Double.MIN_VALUE,total13 = Double.MIN_VALUE,total14 = Double.MIN_VALUE,total15 = Double.MIN_VALUE,total16 = Double.MIN_VALUE,total17 = Double.MIN_VALUE,total18 = Double.MIN_VALUE;

    int test_time = 30 * 60 * 1000;

    /**
     * Builds the views, the coupon dialog and all listeners, then asks the server for questions;
     * the question area stays hidden behind the placeholder until that request answers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hindi_question);
        // Store read later by res_submit for the user's name and number.
        sharedPreferences = getSharedPreferences("skillingyou", MODE_PRIVATE);
        radioGroup = findViewById(R.id.radiogroupq);
        btn_back = findViewById(R.id.btn_back);
        previous = findViewById(R.id.previous);
        total_question = findViewById(R.id.total_question);
        mShimmerViewContainer = findViewById(R.id.shimmer_view_container);
        relative_main = findViewById(R.id.relative_main);
        // Hidden until getQuestion decides whether any questions were loaded.
        relative_main.setVisibility(View.GONE);
        mShimmerViewContainer.startShimmerAnimation();
        timer = findViewById(R.id.timer);
        prefsHelper = new PrefsHelper(this);




        btn_back.setOnClickListener(this);
        questionIdView = findViewById(R.id.id1); // Initialize the TextView
        q1 = findViewById(R.id.q1);
        q2 = findViewById(R.id.q2);
        q3 = findViewById(R.id.q3);
        q4 = findViewById(R.id.q4);
        next = findViewById(R.id.next_quest);
        // Coupon dialog is created once here, full width and not cancelable; exit1 shows it and a
        // successful submission dismisses it.
        coupon_dialog = new Dialog(this);
        coupon_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        coupon_dialog.setContentView(R.layout.coupan_layout);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = coupon_dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        coupon_dialog.setCancelable(false);

        radioButtons.add(q1);
        radioButtons.add(q2);
        radioButtons.add(q3);
        radioButtons.add(q4);


        // One shared listener body per button; it also fires when code calls setChecked, so
        // restoring a saved answer writes the same row again.
        for (RadioButton radioButton : radioButtons) {
            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Unchecking fires this listener with isChecked false; only a newly checked
                    // button records anything.
                    if (isChecked) {
                        // Deselect all other radio buttons
                        processRadioButtonClick(buttonView);
                        // Each of the eight id checks lists six ids, and together they cover 1 to
                        // 48 once each, so exactly one block runs per checked button; for example
                        // id 27 lands here and records an interpersonal answer.
                        if (questionIdView.getText().toString().equals("1")||questionIdView.getText().toString().equals("10")||questionIdView.getText().toString().equals("17")||questionIdView.getText().toString().equals("18")||questionIdView.getText().toString().equals("27")||questionIdView.getText().toString().equals("41")) {

                            intell=true;
                            // The first three label strings map to points 1, 2 and 3; any other
                            // text, which includes the fourth button, maps to 4.
                            if (radioButton.getText().toString().equals("\u0905\u0927\u093f\u0915 \u0905\u0938\u0939\u092e\u0924")) {
                                interpersonalAnswer = 1;

                            } else if (radioButton.getText().toString().equals("\u0925\u094b\u0921\u093c\u093e \u0905\u0938\u0939\u092e\u0924")) {
                                interpersonalAnswer = 2;

                            } else if (radioButton.getText().toString().equals("\u0925\u094b\u0921\u093e \u0938\u0939\u092e\u0924")) {
                                interpersonalAnswer = 3;
                            } else {
                                interpersonalAnswer = 4;
                            }

                            // Stores the category name and point in the row whose id is the
                            // displayed question id, replacing any earlier answer to that
                            // question.
                            AppDatabase.getAppDatabase(getApplicationContext()).userDao().psychometricupdatemaster("Interpersonal_Intelligence",interpersonalAnswer,Integer.parseInt(questionIdView.getText().toString()));
                        }
                        if (questionIdView.getText().toString().equals("7")||questionIdView.getText().toString().equals("12")||questionIdView.getText().toString().equals("13")||questionIdView.getText().toString().equals("19")||questionIdView.getText().toString().equals("33")||questionIdView.getText().toString().equals("42")){


                            // Same pattern for the next category: flag, label-to-point mapping,
                            // then a write to the row keyed by the displayed id.
                            intell1=true;

                            if (radioButton.getText().toString().equals("\u0905\u0927\u093f\u0915 \u0905\u0938\u0939\u092e\u0924")) {
                                intrapersonalAnswer = 1;
                            } else if (radioButton.getText().toString().equals("\u0925\u094b\u0921\u093c\u093e \u0905\u0938\u0939\u092e\u0924")) {
                                intrapersonalAnswer = 2;
                            } else if (radioButton.getText().toString().equals("\u0925\u094b\u0921\u093e \u0938\u0939\u092e\u0924")) {
                                intrapersonalAnswer = 3;
                            } else {
                                intrapersonalAnswer = 4;
                            }

                            AppDatabase.getAppDatabase(getApplicationContext()).userDao().psychometricupdatemaster("Intrapersonal_Intelligence",intrapersonalAnswer,Integer.parseInt(questionIdView.getText().toString()));

                        }
                        if(questionIdView.getText().toString().equals("3")||questionIdView.getText().toString().equals("8")||questionIdView.getText().toString().equals("16")||questionIdView.getText().toString().equals("22")||questionIdView.getText().toString().equals("23")||questionIdView.getText().toString().equals("34")){

                            intell2=true;
                            if (radioButton.getText().toString().equals("\u0905\u0927\u093f\u0915 \u0905\u0938\u0939\u092e\u0924")) {
                                linguisticAnswer = 1;
                            } else if (radioButton.getText().toString().equals("\u0925\u094b\u0921\u093c\u093e \u0905\u0938\u0939\u092e\u0924")) {
                                linguisticAnswer = 2;
                            } else if (radioButton.getText().toString().equals("\u0925\u094b\u0921\u093e \u0938\u0939\u092e\u0924")) {
                                linguisticAnswer = 3;
                            } else {
                                linguisticAnswer = 4;
                            }
                            AppDatabase.getAppDatabase(getApplicationContext()).userDao().psychometricupdatemaster("Linguistic_Intelligence",linguisticAnswer,Integer.parseInt(questionIdView.getText().toString()));
                        }
                        // Logical answers feed the most field formulas, including IT, Engineering,
                        // Medical and Financial.
                        if(questionIdView.getText().toString().equals("24")||questionIdView.getText().toString().equals("25")||questionIdView.getText().toString().equals("28")||questionIdView.getText().toString().equals("38")||questionIdView.getText().toString().equals("39")||questionIdView.getText().toString().equals("43")) {


                            intell3=true;

                            if (radioButton.getText().toString().equals("\u0905\u0927\u093f\u0915 \u0905\u0938\u0939\u092e\u0924")) {
                                logicalAnswer = 1;
                            } else if (radioButton.getText().toString().equals("\u0925\u094b\u0921\u093c\u093e \u0905\u0938\u0939\u092e\u0924")) {
                                logicalAnswer = 2;
                            } else if (radioButton.getText().toString().equals("\u0925\u094b\u0921\u093e \u0938\u0939\u092e\u0924")) {
                                logicalAnswer = 3;
                            } else {
                                logicalAnswer = 4;
                            }
                            AppDatabase.getAppDatabase(getApplicationContext()).userDao().psychometricupdatemaster("Logical_Intelligence",logicalAnswer,Integer.parseInt(questionIdView.getText().toString()));

                        }
                        // Physical answers only count toward Agricultural, Artistry and Sports.
                        if(questionIdView.getText().toString().equals("2")||questionIdView.getText().toString().equals("15")||questionIdView.getText().toString().equals("31")||questionIdView.getText().toString().equals("32")||questionIdView.getText().toString().equals("40")||questionIdView.getText().toString().equals("46")){

                            intell4=true;
                            if (radioButton.getText().toString().equals("\u0905\u0927\u093f\u0915 \u0905\u0938\u0939\u092e\u0924")) {
                                physicalAnswer = 1;
                            } else if (radioButton.getText().toString().equals("\u0925\u094b\u0921\u093c\u093e \u0905\u0938\u0939\u092e\u0924")) {
                                physicalAnswer = 2;
                            } else if (radioButton.getText().toString().equals("\u0925\u094b\u0921\u093e \u0938\u0939\u092e\u0924")) {
                                physicalAnswer = 3;
                            } else {
                                physicalAnswer = 4;
                            }
                            AppDatabase.getAppDatabase(getApplicationContext()).userDao().psychometricupdatemaster("Physical_Intelligence",physicalAnswer,Integer.parseInt(questionIdView.getText().toString()));
                        }
                        // Musical answers only count toward Artistry, with weight 0.6.
                        if(questionIdView.getText().toString().equals("9")||questionIdView.getText().toString().equals("14")||questionIdView.getText().toString().equals("21")||questionIdView.getText().toString().equals("30")||questionIdView.getText().toString().equals("36")||questionIdView.getText().toString().equals("48")) {


                            intell5=true;
                            if (radioButton.getText().toString().equals("\u0905\u0927\u093f\u0915 \u0905\u0938\u0939\u092e\u0924")) {
                                musicalAnswer = 1;
                            } else if (radioButton.getText().toString().equals("\u0925\u094b\u0921\u093c\u093e \u0905\u0938\u0939\u092e\u0924")) {
                                musicalAnswer = 2;
                            } else if (radioButton.getText().toString().equals("\u0925\u094b\u0921\u093e \u0938\u0939\u092e\u0924")) {
                                musicalAnswer = 3;
                            } else {
                                musicalAnswer = 4;
                            }
                            AppDatabase.getAppDatabase(getApplicationContext()).userDao().psychometricupdatemaster("Musical_Intelligence",musicalAnswer,Integer.parseInt(questionIdView.getText().toString()));
                        }
                        if(questionIdView.getText().toString().equals("4")||questionIdView.getText().toString().equals("11")||questionIdView.getText().toString().equals("26")||questionIdView.getText().toString().equals("35")||questionIdView.getText().toString().equals("44")||questionIdView.getText().toString().equals("45")){

                            intell6=true;
                            if (radioButton.getText().toString().equals("\u0905\u0927\u093f\u0915 \u0905\u0938\u0939\u092e\u0924")) {
                                visualAnswer = 1;
                            } else if (radioButton.getText().toString().equals("\u0925\u094b\u0921\u093c\u093e \u0905\u0938\u0939\u092e\u0924")) {
                                visualAnswer = 2;
                            } else if (radioButton.getText().toString().equals("\u0925\u094b\u0921\u093e \u0938\u0939\u092e\u0924")) {
                                visualAnswer = 3;
                            } else {
                                visualAnswer = 4;
                            }
                            AppDatabase.getAppDatabase(getApplicationContext()).userDao().psychometricupdatemaster("Visual_Intelligence",visualAnswer,Integer.parseInt(questionIdView.getText().toString()));
                        }
                        // Naturalist ids include 47, the second to last question.
                        if(questionIdView.getText().toString().equals("5")||questionIdView.getText().toString().equals("6")||questionIdView.getText().toString().equals("20")||questionIdView.getText().toString().equals("29")||questionIdView.getText().toString().equals("37")||questionIdView.getText().toString().equals("47")){

                            intell7=true;

                            if (radioButton.getText().toString().equals("\u0905\u0927\u093f\u0915 \u0905\u0938\u0939\u092e\u0924")) {
                                naturalistAnswer = 1;
                            } else if (radioButton.getText().toString().equals("\u0925\u094b\u0921\u093c\u093e \u0905\u0938\u0939\u092e\u0924")) {
                                naturalistAnswer = 2;
                            } else if (radioButton.getText().toString().equals("\u0925\u094b\u0921\u093e \u0938\u0939\u092e\u0924")) {
                                naturalistAnswer = 3;
                            } else {
                                naturalistAnswer = 4;
                            }
                            AppDatabase.getAppDatabase(getApplicationContext()).userDao().psychometricupdatemaster("Naturalist_Intelligence",naturalistAnswer,Integer.parseInt(questionIdView.getText().toString()));
                        }
                    }
                }
            });
        }

        // Steps back one question and shows its saved answer; the first question has no previous.
        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (num > 0) {
                    num--;
                    // Clears all buttons first so a question with no saved point shows no
                    // selection.
                    hcacked();
                    QuestionPojo newQuestion = question_list.get(num);
                    // Update the TextView with the new question's ID
                    TextView questionIdTextView = findViewById(R.id.id1);
                    questionIdTextView.setText(newQuestion.getId());

                    // Update the TextView with the new question's text
                    TextView questionTextView = findViewById(R.id.question1);
                    questionTextView.setText(newQuestion.getQuestion());

                    // A stored point of 0, which marks an unanswered row, matches none of the
                    // branches and leaves the buttons clear.
                    if (AppDatabase.getAppDatabase(getApplicationContext()).userDao().psychometricmasterfetchpointByid(num + 1) == 4) {
                        q4.setChecked(true);
                    } else if (AppDatabase.getAppDatabase(getApplicationContext()).userDao().psychometricmasterfetchpointByid(num + 1) == 3) {
                        q3.setChecked(true);
                    } else if (AppDatabase.getAppDatabase(getApplicationContext()).userDao().psychometricmasterfetchpointByid(num + 1) == 2) {
                        q2.setChecked(true);
                    } else if (AppDatabase.getAppDatabase(getApplicationContext()).userDao().psychometricmasterfetchpointByid(num + 1) == 1) {
                        q1.setChecked(true);
                    }

                }
            }
        });

        // Moves forward or, on the last question, scores the quiz; an answer must be selected
        // before either happens.
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!(q1.isChecked()) && !(q2.isChecked()) && !(q3.isChecked()) && !(q4.isChecked())
                ) {
                    Toast.makeText(HindiQuestion.this, "Please select answer first ", Toast.LENGTH_SHORT).show();
                } else {
                    // Clears the selection before the question changes; the answer is already in
                    // the database, so only the screen state is lost.
                    hcacked();
                    if (intell) {
                        interpersonalAnswerBackup = 0;
                        interpersonalAnswer = 0;
                        interpersonalCount = 0;
                        intell = false;
                    }

                    if (intell1) {
                        intrapersonalAnswerBackup = 0;
                        intrapersonalAnswer = 0;
                        intrapersonalCount = 0;
                        intell1 = false;
                    }

                    if (intell2) {
                        linguisticAnswerBackup = 0;
                        linguisticAnswer = 0;
                        linguisticCount = 0;
                        intell2 = false;
                    }

                    if (intell3) {
                        logicalAnswerBackup = 0;
                        logicalAnswer = 0;
                        logicalCount = 0;
                        intell3 = false;
                    }

                    if (intell4) {
                        physicalAnswerBackup = 0;
                        physicalAnswer = 0;
                        physicalCount = 0;
                        intell4 = false;
                    }

                    if (intell5) {
                        musicalAnswerBackup = 0;
                        musicalAnswer = 0;
                        musicalCount = 0;
                        intell5 = false;
                    }

                    if (intell6) {
                        visualAnswerBackup = 0;
                        visualAnswer = 0;
                        visualCount = 0;
                        intell6 = false;
                    }

                    if (intell7) {
                        naturalistAnswerBackup = 0;
                        naturalistAnswer = 0;
                        naturalistCount = 0;
                        intell7 = false;
                    }

                    // Index 47 is the 48th question; every earlier index advances, and pressing
                    // next on it computes and submits instead.
                    if (num != 47) {
                        num++;
                        QuestionPojo newQuestion = question_list.get(num);
                        // Update the TextView with the new question's ID
                        TextView questionIdTextView = findViewById(R.id.id1);
                        questionIdTextView.setText(newQuestion.getId());

                        // Update the TextView with the new question's text
                        TextView questionTextView = findViewById(R.id.question1);
                        questionTextView.setText(newQuestion.getQuestion());


                        // Restores only rows that hold a non-empty type, that is, questions
                        // already answered; a null type leaves the buttons as they are.
                        if (AppDatabase.getAppDatabase(getApplicationContext()).userDao().psychometricmasterfetchtypeByid(num + 1) != null) {
                            if (!AppDatabase.getAppDatabase(getApplicationContext()).userDao().psychometricmasterfetchtypeByid(num + 1).equalsIgnoreCase("")) {

                                if (AppDatabase.getAppDatabase(getApplicationContext()).userDao().psychometricmasterfetchpointByid(num + 1) == 4) {
                                    q4.setChecked(true);
                                } else if (AppDatabase.getAppDatabase(getApplicationContext()).userDao().psychometricmasterfetchpointByid(num + 1) == 3) {
                                    q3.setChecked(true);
                                } else if (AppDatabase.getAppDatabase(getApplicationContext()).userDao().psychometricmasterfetchpointByid(num + 1) == 2) {
                                    q2.setChecked(true);
                                } else if (AppDatabase.getAppDatabase(getApplicationContext()).userDao().psychometricmasterfetchpointByid(num + 1) == 1) {
                                    q1.setChecked(true);
                                } else {
                                    // A point outside 1 to 4 leaves every button unchecked.
                                    hcacked();
                                }

                            } else {
                                hcacked();
                            }
                        }



                    } else {

                        // Resetting sums and maxima lets a second press on the last question,
                        // after a failed submission, compute from scratch instead of adding onto
                        // old totals; that press needs a fresh selection because the buttons were
                        // just cleared.
                        Interpersonal_Intelligence = Intrapersonal_Intelligence = Linguistic_Intelligence = Logical_Intelligence = Physical_Intelligence = Musical_Intelligence = Visual_Intelligence = Naturalist_Intelligence = 0;
                        max1 = max2 = max3 = Double.MIN_VALUE;
                        // Walks every row by position and adds its point to the sum named by its
                        // type; the type match ignores case, and a row whose type matches no
                        // category adds nothing.
                        for (int i = 0; i < question_list.size(); i++) {
                            if (AppDatabase.getAppDatabase(getApplicationContext()).userDao().psychometricmasterfetchtypeByid(i + 1).equalsIgnoreCase("Interpersonal_Intelligence")) {
                                Interpersonal_Intelligence = Interpersonal_Intelligence + AppDatabase.getAppDatabase(getApplicationContext()).userDao().psychometricmasterfetchpointByid(i + 1);
                            } else if (AppDatabase.getAppDatabase(getApplicationContext()).userDao().psychometricmasterfetchtypeByid(i + 1).equalsIgnoreCase("Intrapersonal_Intelligence")) {
                                Intrapersonal_Intelligence = Intrapersonal_Intelligence + AppDatabase.getAppDatabase(getApplicationContext()).userDao().psychometricmasterfetchpointByid(i + 1);
                            } else if (AppDatabase.getAppDatabase(getApplicationContext()).userDao().psychometricmasterfetchtypeByid(i + 1).equalsIgnoreCase("Linguistic_Intelligence")) {
                                Linguistic_Intelligence = Linguistic_Intelligence + AppDatabase.getAppDatabase(getApplicationContext()).userDao().psychometricmasterfetchpointByid(i + 1);
                            } else if (AppDatabase.getAppDatabase(getApplicationContext()).userDao().psychometricmasterfetchtypeByid(i + 1).equalsIgnoreCase("Logical_Intelligence")) {
                                Logical_Intelligence = Logical_Intelligence + AppDatabase.getAppDatabase(getApplicationContext()).userDao().psychometricmasterfetchpointByid(i + 1);
                            } else if (AppDatabase.getAppDatabase(getApplicationContext()).userDao().psychometricmasterfetchtypeByid(i + 1).equalsIgnoreCase("Physical_Intelligence")) {
                                Physical_Intelligence = Physical_Intelligence + AppDatabase.getAppDatabase(getApplicationContext()).userDao().psychometricmasterfetchpointByid(i + 1);
                            } else if (AppDatabase.getAppDatabase(getApplicationContext()).userDao().psychometricmasterfetchtypeByid(i + 1).equalsIgnoreCase("Musical_Intelligence")) {
                                Musical_Intelligence = Musical_Intelligence + AppDatabase.getAppDatabase(getApplicationContext()).userDao().psychometricmasterfetchpointByid(i + 1);
                            } else if (AppDatabase.getAppDatabase(getApplicationContext()).userDao().psychometricmasterfetchtypeByid(i + 1).equalsIgnoreCase("Visual_Intelligence")) {
                                Visual_Intelligence = Visual_Intelligence + AppDatabase.getAppDatabase(getApplicationContext()).userDao().psychometricmasterfetchpointByid(i + 1);
                            } else if (AppDatabase.getAppDatabase(getApplicationContext()).userDao().psychometricmasterfetchtypeByid(i + 1).equalsIgnoreCase("Naturalist_Intelligence")) {
                                Naturalist_Intelligence = Naturalist_Intelligence + AppDatabase.getAppDatabase(getApplicationContext()).userDao().psychometricmasterfetchpointByid(i + 1);
                            }
                        }
                        doubles = new ArrayList<>(initialCapacity);
                        subject_field = new ArrayList<>(initialCapacity);


                        // Sum of all eight category sums, used as the denominator for the
                        // percentages.
                        grand_total = Interpersonal_Intelligence + Intrapersonal_Intelligence + Linguistic_Intelligence + Logical_Intelligence + Physical_Intelligence + Musical_Intelligence + Visual_Intelligence + Naturalist_Intelligence;

                        // The float cast avoids integer division; for example 20 interpersonal
                        // points out of a grand total of 120 gives 16.666…, later rounded to
                        // 16.67.
                        total = ((float) Interpersonal_Intelligence / grand_total) * 100;
                        total1 = ((float) Intrapersonal_Intelligence / grand_total) * 100;
                        total2 = ((float) Linguistic_Intelligence / grand_total) * 100;
                        total3 = ((float) Logical_Intelligence / grand_total) * 100;
                        total4 = ((float) Physical_Intelligence / grand_total) * 100;
                        total5 = ((float) Musical_Intelligence / grand_total) * 100;
                        total6 = ((float) Visual_Intelligence / grand_total) * 100;
                        total7 = ((float) Naturalist_Intelligence / grand_total) * 100;

        // Worked example: Logical 20 and Visual 15 give 20 × 0.7 + 15 × 0.3 = 18.5; doubles and
        // subject_field are filled in the same order, which fieldForScore relies on to turn a
        // score back into a name.
        Information_Technology = Logical_Intelligence*0.7+Visual_Intelligence*0.3;
        doubles.add(Information_Technology);
        subject_field.add("Information Technology");
        // With Logical 20, Visual 15 and Naturalist 12 this is 14 + 2.25 + 1.8 = 18.05.
        Engineering = Logical_Intelligence*0.7 + Visual_Intelligence*0.15 + Naturalist_Intelligence*0.15;
        doubles.add(Engineering);
        subject_field.add("Engineering");

        Medical = Logical_Intelligence*0.5 + Linguistic_Intelligence*0.25 + Naturalist_Intelligence*0.25;
        doubles.add(Medical);
        subject_field.add("Medical");

        Life_Science = Logical_Intelligence*0.6 + Naturalist_Intelligence*0.4;
        doubles.add(Life_Science);
        subject_field.add("Life Science");

        Agricultural_Forestry_Fishry = Logical_Intelligence*0.4 + Physical_Intelligence*0.2 + Naturalist_Intelligence*0.4;
        doubles.add(Agricultural_Forestry_Fishry);
        subject_field.add("Agricultural,Forestry and Fishry");
        Earth_Environmental_Studies = Logical_Intelligence*0.4 + Visual_Intelligence*0.2 + Naturalist_Intelligence*0.4;
        doubles.add(Earth_Environmental_Studies);
        subject_field.add("Earth and Environmental Studies");
        Construction_Design = Logical_Intelligence*0.4 + Visual_Intelligence*0.6;
        doubles.add(Construction_Design);
        subject_field.add("Construction and Design");
        Artistry = Physical_Intelligence*0.4 + Musical_Intelligence*0.6;
        doubles.add(Artistry);
        subject_field.add("Artistry");
        // The only field built from the two personal categories alone, weighted equally.
        Sociology_Psychology = Intrapersonal_Intelligence*0.5 + Interpersonal_Intelligence*0.5;
        doubles.add(Sociology_Psychology);
        subject_field.add("Sociology and Psychology");
        Mass_Communication = Linguistic_Intelligence*0.5 + Interpersonal_Intelligence*0.25 + Visual_Intelligence*0.25;
        doubles.add(Mass_Communication);
        subject_field.add("Mass Communication");
        Literature_History_Philisophy = Linguistic_Intelligence*0.7 + Intrapersonal_Intelligence*0.3;
        doubles.add(Literature_History_Philisophy);
        subject_field.add("Literature,History and Philisophy");
        Educational = Linguistic_Intelligence*0.5 + Logical_Intelligence*0.3 + Interpersonal_Intelligence*0.2;
        doubles.add(Educational);
        subject_field.add("Educational");
        Political_Affair = Linguistic_Intelligence*0.4 + Logical_Intelligence*0.4 + Interpersonal_Intelligence*0.2;
        doubles.add(Political_Affair);
        subject_field.add("Political Affair");
        Management = Linguistic_Intelligence*0.3 + Intrapersonal_Intelligence*0.35 + Interpersonal_Intelligence*0.35;
        doubles.add(Management);
        subject_field.add("Management");
        Financial = Logical_Intelligence*0.8 + Linguistic_Intelligence*0.2;
        doubles.add(Financial);
        subject_field.add("Financial");

        // Sixteenth and last field; the lists now hold sixteen parallel entries.
        Sports = Physical_Intelligence*0.8 + Visual_Intelligence*0.2;
        doubles.add(Sports);
        subject_field.add("Sports");


        // Find the three highest distinct field scores
        for (int i = 0; i < doubles.size(); i++) {
            // A new highest value pushes the old first and second down one place. Trace with 18.5,
            // 18.05, 17.0, 18.5: max1 becomes 18.5, max2 18.05, max3 17.0, and the second 18.5
            // fails every test, so equal scores never fill two places.
            if(doubles.get(i) > max1 ) {
                max3 = max2;
                max2 = max1;
                max1 = doubles.get(i);
            }else if(doubles.get(i) > max2 ){
                // The Double from the list is unboxed, so this compares numbers, not references.
                if(max1 != doubles.get(i)){
                    max3 = max2;
                    max2 = doubles.get(i);
                }
            } else if(doubles.get(i) > max3) {
                if(max1 != doubles.get(i) && max2 != doubles.get(i)) {
                    max3 = doubles.get(i);
                }
            }
        }




        // Locale.US forces a dot as the separator so Double.valueOf can parse the text on any
        // device; "#.##" keeps at most two decimals, so 16.666… becomes 16.67 and 18.5 stays 18.5.
        DecimalFormat decimalFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
        max11 = Double.valueOf(decimalFormat.format(max1));
        max21 = Double.valueOf(decimalFormat.format(max2));
        max31 = Double.valueOf(decimalFormat.format(max3));
        total11 = Double.valueOf(decimalFormat.format(total));
        total12 = Double.valueOf(decimalFormat.format(total1));
        total13 = Double.valueOf(decimalFormat.format(total2));
        total14 = Double.valueOf(decimalFormat.format(total3));
        total15 = Double.valueOf(decimalFormat.format(total4));
        total16 = Double.valueOf(decimalFormat.format(total5));
        total17 = Double.valueOf(decimalFormat.format(total6));
        total18 = Double.valueOf(decimalFormat.format(total7));

        // Sends the rounded percentages but the unrounded field scores, in the field order used
        // above; the same values stay in fields for coupon_code to resend.
        res_submit(String.valueOf(total11), String.valueOf(total12), String.valueOf(total13), String.valueOf(total14), String.valueOf(total15), String.valueOf(total16), String.valueOf(total17), String.valueOf(total18), String.valueOf(Information_Technology), String.valueOf(Engineering), String.valueOf(Medical), String.valueOf(Life_Science), String.valueOf(Agricultural_Forestry_Fishry),String.valueOf(Earth_Environmental_Studies),String.valueOf(Construction_Design),String.valueOf(Artistry),String.valueOf(Sociology_Psychology),String.valueOf(Mass_Communication),String.valueOf(Literature_History_Philisophy),String.valueOf(Educational),String.valueOf(Political_Affair),String.valueOf(Management),String.valueOf(Financial),String.valueOf(Sports));

                    }
                }

        }
             });



        getQuestion();


    }

    /**
     * Unchecks all four buttons; each uncheck reaches the listener with isChecked false and
     * records nothing.
     */
    private void hcacked() {
        q1.setChecked(false);
        q2.setChecked(false);
        q3.setChecked(false);
        q4.setChecked(false);
    }


    /**
     * Field name of the first score equal to the given one, or an empty name when none is.
     */
    private String fieldForScore(double score) {
        // The double is boxed to a Double, and indexOf compares with equals, so the score must
        // match a stored value exactly; the maxima are copied from the list, so they do.
        int index = doubles.indexOf(score);
        return index >= 0 ? subject_field.get(index) : "";
    }

    /**
     * Fetches the question list for the user's mobile number and seeds one local row per question
     * before showing the first.
     */
    private void getQuestion() {
        // A lenient Gson accepts slightly malformed JSON from the question service.
        Gson gson = new GsonBuilder().setLenient().create();
        // Timeouts of 60 seconds on both connect and read for this one request.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://assessment.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();

        Api getSubjectsApi = retrofit.create(Api.class);
        // The mobile number comes from PrefsHelper and is cast to String for the request.
        Call<PsychometricQuestionPojo> call = getSubjectsApi.getQuestionHindi((String) prefsHelper.getPref("mobile_number_key"));

        call.enqueue(new Callback<PsychometricQuestionPojo>() {
            @Override
            public void onResponse(Call<PsychometricQuestionPojo> call, Response<PsychometricQuestionPojo> response) {
                try {
                    // Only a count of "0" loads questions; "1" or any other value leaves the list
                    // empty. A null body or an empty list throws inside the try and is swallowed,
                    // and the question area then stays hidden.
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        question_list = response.body().getResponse();

                        // Seeds rows 1 to n with point 0 and an empty type, the markers the next
                        // handler reads as unanswered.
                        for (int i = 0; i < question_list.size(); i++) {
                            PsychometricTestQuestionClass ptqc = new PsychometricTestQuestionClass();
                            ptqc.setId(i + 1);
                            ptqc.setPoint(0);
                            ptqc.setType("");

                            AppDatabase.getAppDatabase(getApplicationContext()).userDao().insertpsychometricquizmaster(ptqc);
                        }


                        // The count label shows the size of the list actually received.
                        total_question.setText(question_list.size() + " Questions");

                        // Shows the first question while num is still 0, matching row 1.
                        QuestionPojo firstQuestion = question_list.get(0);

                        TextView questionIdTextView = findViewById(R.id.id1);
                        questionIdTextView.setText(firstQuestion.getId());

                        TextView q = findViewById(R.id.question1);
                        q.setText(firstQuestion.getQuestion());

                    } else if (response.body().getCount().equalsIgnoreCase("1")) {

                    }
                } catch (Exception e) {

                }
                // Runs after the try in every response case, so the placeholder always goes away.
                // The question area shows only when questions were loaded.
                relative_main.setVisibility(question_list == null || question_list.isEmpty() ? View.GONE : View.VISIBLE);
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);


            }

            // On a failed request the placeholder goes away and the question area stays hidden.
            @Override
            public void onFailure(Call<PsychometricQuestionPojo> call, Throwable t) {

                relative_main.setVisibility(View.GONE);
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);

            }
        });
    }




    /**
     * Gives the four buttons exclusive selection by unchecking every button other than the one
     * just checked; the reference comparison relies on both lists holding the same view objects.
     */
    private void processRadioButtonClick(CompoundButton buttonView) {
        for (RadioButton radioButton : radioButtons) {
            if (radioButton != buttonView) {
                radioButton.setChecked(false);
            }
        }
    }

    /**
     * Posts name, number, percentages, field scores and the top three scores with their field
     * names, then opens the result screen on success; the sixteen field scores arrive in the order
     * set by the callers.
     */
    private void res_submit(final String total, String total1, String total2, String total3, String total4, String total5, String total6, String total7,String Sales_banking,String Marketing,String Hospitality,String Human_Resource,String Finance,String Real_Estate_Sales,String BPO_KPO,String Web_Mob_App_Developers,String Software_Engineers,String Teaching_Training,String Airline_Pilot,String Flight_Attendant,String Actor,String Architecture,String Music_Conductor,String RJ) {

        // Every path out of the response handlers below dismisses this progress indicator.
        Sharedata.progressShow(this);

        // Both values fall back to an empty string when the store has no entry.
        String name = sharedPreferences.getString("name", "");
        String email_id = sharedPreferences.getString("mobile_number_key", "");

        OkHttpClient httpClient = new OkHttpClient.Builder().
                readTimeout(30000, TimeUnit.MILLISECONDS).connectTimeout(30000, TimeUnit.MILLISECONDS).
                build();

        // Uses the default Gson converter, unlike the lenient one in getQuestion.
        Retrofit.Builder builder = new Retrofit.Builder().
                baseUrl("https://assessment.example/").client(httpClient)
                .addConverterFactory(GsonConverterFactory.create());

        Retrofit retro = builder.build();
        Api getSubjectsApi = retro.create(Api.class);
        // fieldForScore names the first field holding exactly that score, so a tie names the
        // earlier field in the list. A top value left at its start value, when fewer than three
        // distinct scores exist, gets an empty name.
        Call<List<ResultUpdate>> call = getSubjectsApi.result_update(name, email_id, total , total1,total2,total3,total4,total5,total6,total7,Sales_banking,Marketing,Hospitality,Human_Resource,Finance,Real_Estate_Sales,BPO_KPO,Web_Mob_App_Developers,Software_Engineers,Teaching_Training,Airline_Pilot,Flight_Attendant,Actor,Architecture,Music_Conductor,RJ,String.valueOf(max11),String.valueOf(max21),String.valueOf(max31),fieldForScore(max1),fieldForScore(max2),fieldForScore(max3)
        );
        call.enqueue(new Callback<List<ResultUpdate>>() {
            @Override
            public void onResponse(Call<List<ResultUpdate>> call, Response<List<ResultUpdate>> response) {
                // A missing or empty body ends this attempt with a toast.
                if (response.body() == null || response.body().isEmpty()) {
                    Sharedata.progressDismish();
                    Toast.makeText(HindiQuestion.this, "Try Again!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only the first element of the response list is read.
                String code = response.body().get(0).getCode();
                String analysis_number = response.body().get(0).getAnalysis_number();
                // The match is exact and case-sensitive, and differs from the "success" checked in
                // coupon_code.
                if (code.equals("Successfully")) {
                    Sharedata.progressDismish();
                    coupon_dialog.dismiss();
                    // Passes the three top field names and rounded scores, the eight percentage
                    // strings and the analysis number under fixed keys that the result screen
                    // reads.
                    Intent intent = new Intent(HindiQuestion.this, Psychometric_Result1.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("max1_string", fieldForScore(max1));
                    bundle.putString("max2_string", fieldForScore(max2));
                    bundle.putString("max3_string", fieldForScore(max3));

                    bundle.putString("max1", String.valueOf(max11));
                    bundle.putString("max2", String.valueOf(max21));
                    bundle.putString("max3", String.valueOf(max31));
                    bundle.putString("inter", total);
                    bundle.putString("intra", total1);
                    bundle.putString("ling", total2);
                    bundle.putString("logic", total3);
                    bundle.putString("phy", total4);
                    bundle.putString("music", total5);
                    bundle.putString("vis", total6);
                    bundle.putString("nau", total7);
                    bundle.putString("analysis", analysis_number);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    // Finishing here keeps back navigation from returning to the completed quiz.
                    finish();
                } else {
                    // Any other code is shown to the user as is, and the quiz stays open for
                    // another try.
                    Toast.makeText(HindiQuestion.this, code, Toast.LENGTH_SHORT).show();
                    Sharedata.progressDismish();
                }
            }

            @Override
            public void onFailure(Call<List<ResultUpdate>> call, Throwable t) {
                Sharedata.progressDismish();
                // Any failure, not only a slow connection, produces this same message.
                Toast.makeText(HindiQuestion.this, "Internet Connection is very Slow", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows a full-width confirmation dialog; its cancel button closes the dialog and its submit
     * button closes the quiz.
     */
    public void exit() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.exist_layout);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.show();
        // The background is made transparent after show so the layout's own shape shows through.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so only the two buttons can close it.
        dialog.setCancelable(false);
        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Back is routed to the confirmation dialog without calling super, so back never closes the
     * quiz directly.
     */
    @Override
    public void onBackPressed() {
        exit();
    }
    /**
     * Shows the coupon dialog and binds its buttons: the back control returns to MainActivity, and
     * submit sends a non-empty code.
     */
    public void exit1() {
        coupon_dialog.show();
        final EditText coupon_code = coupon_dialog.findViewById(R.id.coupon_code);

        coupon_dialog.findViewById(R.id.llback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Starts MainActivity and finishes this screen.
                startActivity(new Intent(HindiQuestion.this, MainActivity.class));
                finish();
            }
        });
        coupon_dialog.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String coup_code = coupon_code.getText().toString();
                // An empty code gets a toast and no request.
                if (coup_code.equals("")) {
                    Toast.makeText(HindiQuestion.this, "Please Enter Coupon Code First", Toast.LENGTH_SHORT).show();
                } else {
                    coupon_code(coup_code);
                }
            }
        });
    }
    /**
     * Checks a coupon with the server and, when accepted, resubmits the results already held in
     * fields; those fields carry real values only after the final next press has computed them.
     */
    public void coupon_code(String password) {
        Sharedata.progressShow(this);
        OkHttpClient httpClient = new OkHttpClient.Builder().
                connectTimeout(30000, TimeUnit.MILLISECONDS).
                readTimeout(30000, TimeUnit.MILLISECONDS).
                build();

        Retrofit.Builder builder = new Retrofit.Builder().
                baseUrl("https://assessment.example/").client(httpClient)
                .addConverterFactory(GsonConverterFactory.create());

        Retrofit retro = builder.build();
        Api getSubjectsApi = retro.create(Api.class);
        Call<List<LoginPogo>> call = getSubjectsApi.coupon_result(password);
        call.enqueue(new Callback<List<LoginPogo>>() {
            @Override
            public void onResponse(Call<List<LoginPogo>> call, Response<List<LoginPogo>> response) {
                // Dismissed at once because res_submit shows its own indicator when it runs.
                Sharedata.progressDismish();
                List<LoginPogo> result = response.body();


                // Only the first element is read; the name and email are fetched but not used.
                String code = result.get(0).getCode();
                String name = result.get(0).getName();
                String email_id = result.get(0).getEmail();
                // Lower-case "success" is the accepted value for coupons.
                if (code.equals("success")) {
                    // Reuses the rounded percentages and raw field scores stored by the last
                    // scoring pass.
                    res_submit (String.valueOf(total11), String.valueOf(total12), String.valueOf(total13), String.valueOf(total14), String.valueOf(total15), String.valueOf(total16), String.valueOf(total17), String.valueOf(total18), String.valueOf(Information_Technology), String.valueOf(Engineering), String.valueOf(Medical), String.valueOf(Life_Science), String.valueOf(Agricultural_Forestry_Fishry),String.valueOf(Earth_Environmental_Studies),String.valueOf(Construction_Design),String.valueOf(Artistry),String.valueOf(Sociology_Psychology),String.valueOf(Mass_Communication),String.valueOf(Literature_History_Philisophy),String.valueOf(Educational),String.valueOf(Political_Affair),String.valueOf(Management),String.valueOf(Financial),String.valueOf(Sports));

                } else {
                    Toast.makeText(HindiQuestion.this, "Try Again!", Toast.LENGTH_SHORT).show();

                }
            }

            // A failed coupon request only removes the progress indicator and shows no message.
            @Override
            public void onFailure(Call<List<LoginPogo>> call, Throwable t) {
                Sharedata.progressDismish();
            }
        });
    }
    @Override
    public void onClick(View v) {
        // The on-screen back button closes the quiz at once, without the confirmation that system
        // back shows.
        if(v.getId() == R.id.btn_back){
            HindiQuestion.this.finish();
        }
    }
}
