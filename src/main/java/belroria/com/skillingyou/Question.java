/*
 * Runs a multiple-intelligence quiz: it fetches the question list from a web service, seeds one
 * local database row per question with zero points and an empty type, and shows one question at a
 * time with four answer buttons. Choosing an answer maps the displayed question id to one of eight
 * categories and stores 1 to 4 points for that id. Previous and Next move `questionIndex` and
 * restore any stored answer. Next at index 47 sums the stored points per category, derives
 * percentages and sixteen weighted field scores, and picks the three highest distinct field
 * scores. It posts all of these to the service, and on success opens the result screen with them.
 */
package belroria.com.skillingyou;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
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
import java.util.ArrayList;
import java.util.List;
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
 * All quiz state lives in instance fields shared by the anonymous listeners. The text of `id1` is
 * the key that ties the on-screen question to its database row.
 */
public class Question extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "Question";
    /**
     * Points come from each button's label text, not from which button it is. Restoring an answer
     * maps 1 to 4 points onto q1 to q4 in order, so the layout must give these buttons labels in
     * that same order for the two to agree.
     */
    RadioButton q1, q2, q3, q4;
    TextView next, previous;
    TextView total_question;
    PrefsHelper prefsHelper;
    /**
     * Per-category sums of stored points. They are set to 0 and then added to only in the
     * last-question loop of the next handler.
     */
    int Interpersonal_Intelligence, Intrapersonal_Intelligence, Linguistic_Intelligence,
            Logical_Intelligence, Physical_Intelligence, Musical_Intelligence, Visual_Intelligence, Naturalist_Intelligence;
    /**
     * Each holds only the points of the latest answer in its category and is used only as the
     * value written to the database. Next sets it back to 0, so it never accumulates.
     */
    int interpersonalScore, intrapersonalScore, linguisticScore, logicalScore,
            physicalScore, musicalScore, visualScore, naturalistScore;
    /**
     * Set when the current selection falls in that category. Next clears it together with the
     * matching score.
     */
    boolean interpersonalAnswered = false, intrapersonalAnswered = false, linguisticAnswered = false,
            logicalAnswered = false, physicalAnswered = false, musicalAnswered = false,
            visualAnswered = false, naturalistAnswered = false;
    /**
     * Zero-based position in `question_list`. The database row for the shown question is read with
     * id `questionIndex + 1`.
     */
    int questionIndex = 0;
    /**
     * Shows the server's id for the current question. The answer listener parses this text with
     * `Integer.parseInt` and uses it as the row id, while rows were seeded by position, so the two
     * agree only when server ids run 1, 2, 3 in list order.
     */
    TextView id1;
    SharedPreferences sharedPreferences;
    /**
     * A shimmer placeholder runs while the questions load. `relative_main` stays hidden until a
     * readable response arrives.
     */
    private ShimmerFrameLayout mShimmerViewContainer;
    private RelativeLayout relative_main;
    RadioGroup radioGroup;
    ImageView btn_back;
    TextView timer;

    /**
     * Replaced wholesale by the server's list in `getQuestion`. Until then it is empty, and the
     * Previous and Next handlers index into it.
     */
    private List<QuestionPojo> question_list = new ArrayList<>();
    /**
     * `processRadioButtonClick` walks this list to uncheck every button except the one just
     * chosen, which keeps a single selection.
     */
    List<RadioButton> radioButtons = new ArrayList<>();
    /**
     * Built once in `onCreate` and shown by `exit1`. A successful result submission dismisses it.
     */
    Dialog coupon_dialog;
    /**
     * Each is one category sum divided by `grand_total`, times 100, as a float.
     */
    float interPercent, intraPercent, lingPercent, logicPercent, physPercent, musicPercent, visualPercent,
            naturalPercent;

    // Initial capacity for ArrayList
    int initialCapacity = 36;

    /**
     * The sixteen field scores, added in a fixed order. `subject_field` holds the matching names
     * at the same indexes, and `fieldForScore` relies on that pairing.
     */
    List<Double> doubles;

    List<String> subject_field;

    /**
     * Each is a weighted mix of category sums whose weights add up to 1.0, so each score lies
     * within the range of the sums it mixes.
     */
    double Information_Technology, Engineering, Medical, Life_Science, Agricultural_Forestry_Fishry,
            Earth_Environmental_Studies, Construction_Design, Artistry, Sociology_Psychology,
            Mass_Communication, Literature_History_Philisophy, Educational, Political_Affair,
            Management, Financial, Sports;

    boolean financeFlag = false;


    // Initialize variables to store the top three scores
    double topScore = Double.MIN_VALUE;
    /**
     * `Double.MIN_VALUE` is the smallest positive double, not a negative one. A field score of
     * exactly 0 is therefore never greater than it and never fills a slot.
     */
    double secondScore = Double.MIN_VALUE;
    double thirdScore = Double.MIN_VALUE;
    // Initialize variables to store the rounded scores
    double roundedTopScore = Double.MIN_VALUE;
    /**
     * These hold scores rounded to at most two decimals by `DecimalFormat`. `Double.MIN_VALUE`
     * formats as "0", so an unfilled slot becomes 0.0.
     */
    double roundedSecondScore = Double.MIN_VALUE;
    double roundedThirdScore = Double.MIN_VALUE;

    // Initialize variable to store the rounded percentages
    double roundedInterPercent = Double.MIN_VALUE;
    /**
     * Until the final Next runs, these keep `Double.MIN_VALUE`, which `String.valueOf` renders as
     * "4.9E-324".
     */
    double roundedIntraPercent = Double.MIN_VALUE;
    double roundedLingPercent = Double.MIN_VALUE;
    double roundedLogicPercent = Double.MIN_VALUE;
    double roundedPhysPercent = Double.MIN_VALUE;
    double roundedMusicPercent = Double.MIN_VALUE;
    double roundedVisualPercent = Double.MIN_VALUE;
    double roundedNaturalPercent = Double.MIN_VALUE;

    /**
     * `grand_total` is a float, so dividing an int sum by it yields a fractional percentage rather
     * than an integer quotient.
     */
    float grand_total, time;

    int test_time = 1800000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);
        // `res_submit` reads "name" and "mobile_number_key" from this preferences file, while
        // `getQuestion` reads the mobile number through `PrefsHelper`.
        sharedPreferences = getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
        radioGroup = findViewById(R.id.radiogroupq);
        prefsHelper = new PrefsHelper(this);
        id1 = findViewById(R.id.id1);

        previous = findViewById(R.id.previous);

        mShimmerViewContainer = findViewById(R.id.shimmer_view_container);
        relative_main = findViewById(R.id.relative_main);
        // The quiz body stays hidden while the shimmer runs. The question callbacks either reveal
        // it or leave it hidden.
        relative_main.setVisibility(View.GONE);
        mShimmerViewContainer.startShimmerAnimation();

        timer = findViewById(R.id.timer);

        btn_back = findViewById(R.id.btn_back);
        total_question = findViewById(R.id.total_question);
        btn_back.setOnClickListener(this);

        q1 = findViewById(R.id.q1);
        q2 = findViewById(R.id.q2);
        q3 = findViewById(R.id.q3);
        q4 = findViewById(R.id.q4);
        next = findViewById(R.id.next_quest);

        // The coupon dialog is sized to full width and content height. Because it is not
        // cancellable, only its own buttons close it.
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

        // The order q1 to q4 is also the order `processRadioButtonClick` checks.
        radioButtons.add(q1);
        radioButtons.add(q2);
        radioButtons.add(q3);
        radioButtons.add(q4);

        // One shared listener body per button. `radioButton` is captured as the final loop
        // variable, so its label text is read inside.
        for (final RadioButton radioButton : radioButtons) {
            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Unchecks made by `hcacked` and `processRadioButtonClick` also fire this
                    // listener with `false`, and are ignored here. Checks made while restoring a
                    // saved answer do pass, and they write the same points back.
                    if (isChecked) {
                        // Unchecks the other three before scoring, so at most one button stays
                        // checked after any selection.
                        processRadioButtonClick(buttonView);
                        // A radio button has been selected
                        if (id1.getText().toString().equals("1") || id1.getText().toString().equals("10") ||
                        id1.getText().toString().equals("17") || id1.getText().toString().equals("18") ||
                        id1.getText().toString().equals("27") || id1.getText().toString().equals("41")) {
                            interpersonalAnswered = true;
                            // Labels map to points: "Mostly Disagree" gives 1, "Slightly Disagree"
                            // 2, "Slightly Agree" 3, and any other text 4. For example, "Slightly
                            // Agree" on question 10 gives 3.
                            if (radioButton.getText().toString().equals("Mostly Disagree"))
                                interpersonalScore = 1;
                            else if (radioButton.getText().toString().equals("Slightly Disagree"))
                                interpersonalScore = 2;
                            else if (radioButton.getText().toString().equals("Slightly Agree"))
                                interpersonalScore = 3;
                            else
                                interpersonalScore = 4;

                            // Passes the category name, the points and the parsed id to the DAO.
                            // The Next handler later reads the type and the points back by that
                            // same id to restore answers and build the category sums.
                            AppDatabase.getAppDatabase(getApplicationContext()).userDao().psychometricupdatemaster("Interpersonal_Intelligence", interpersonalScore, Integer.parseInt(id1.getText().toString()));
                        }
                        // The same label-to-points mapping applies to each remaining category.
                        // Only the id set and the category name written differ.
                        if (id1.getText().toString().equals("7") || id1.getText().toString().equals("12") ||
                        id1.getText().toString().equals("13") || id1.getText().toString().equals("19") ||
                        id1.getText().toString().equals("33") || id1.getText().toString().equals("42")) {
                            intrapersonalAnswered = true;
                            if (radioButton.getText().toString().equals("Mostly Disagree"))
                                intrapersonalScore = 1;
                            else if (radioButton.getText().toString().equals("Slightly Disagree"))
                                intrapersonalScore = 2;
                            else if (radioButton.getText().toString().equals("Slightly Agree"))
                                intrapersonalScore = 3;
                            else
                                intrapersonalScore = 4;

                            AppDatabase.getAppDatabase(getApplicationContext()).userDao().psychometricupdatemaster("Intrapersonal_Intelligence", intrapersonalScore, Integer.parseInt(id1.getText().toString()));
                        }
                        if (id1.getText().toString().equals("3") || id1.getText().toString().equals("8") ||
                        id1.getText().toString().equals("16") || id1.getText().toString().equals("22") ||
                        id1.getText().toString().equals("23") || id1.getText().toString().equals("34")) {
                            linguisticAnswered = true;
                            if (radioButton.getText().toString().equals("Mostly Disagree"))
                                linguisticScore = 1;
                            else if (radioButton.getText().toString().equals("Slightly Disagree"))
                                linguisticScore = 2;
                            else if (radioButton.getText().toString().equals("Slightly Agree"))
                                linguisticScore = 3;
                            else
                                linguisticScore = 4;

                            // For example, "Mostly Disagree" on question 22 stores 1 under
                            // Linguistic_Intelligence for row 22.
                            AppDatabase.getAppDatabase(getApplicationContext()).userDao().psychometricupdatemaster("Linguistic_Intelligence", linguisticScore, Integer.parseInt(id1.getText().toString()));
                        }
                        if (id1.getText().toString().equals("24") || id1.getText().toString().equals("25") ||
                        id1.getText().toString().equals("28") || id1.getText().toString().equals("38") ||
                        id1.getText().toString().equals("39") || id1.getText().toString().equals("43")) {
                            logicalAnswered = true;
                            if (radioButton.getText().toString().equals("Mostly Disagree"))
                                logicalScore = 1;
                            else if (radioButton.getText().toString().equals("Slightly Disagree"))
                                logicalScore = 2;
                            else if (radioButton.getText().toString().equals("Slightly Agree"))
                                logicalScore = 3;
                            else
                                logicalScore = 4;

                            AppDatabase.getAppDatabase(getApplicationContext()).userDao().psychometricupdatemaster("Logical_Intelligence", logicalScore, Integer.parseInt(id1.getText().toString()));
                        }
                        if (id1.getText().toString().equals("2") || id1.getText().toString().equals("15") ||
                        id1.getText().toString().equals("31") || id1.getText().toString().equals("32") ||
                        id1.getText().toString().equals("40") || id1.getText().toString().equals("46")) {
                            physicalAnswered = true;
                            if (radioButton.getText().toString().equals("Mostly Disagree"))
                                physicalScore = 1;
                            else if (radioButton.getText().toString().equals("Slightly Disagree"))
                                physicalScore = 2;
                            else if (radioButton.getText().toString().equals("Slightly Agree"))
                                physicalScore = 3;
                            else
                                physicalScore = 4;

                            AppDatabase.getAppDatabase(getApplicationContext()).userDao().psychometricupdatemaster("Physical_Intelligence", physicalScore, Integer.parseInt(id1.getText().toString()));
                        }
                        // Question 48 falls in this set, so the last answer before the final Next
                        // is scored as Musical_Intelligence.
                        if (id1.getText().toString().equals("9") || id1.getText().toString().equals("14") ||
                        id1.getText().toString().equals("21") || id1.getText().toString().equals("30") ||
                        id1.getText().toString().equals("36") || id1.getText().toString().equals("48")) {
                            musicalAnswered = true;
                            if (radioButton.getText().toString().equals("Mostly Disagree"))
                                musicalScore = 1;
                            else if (radioButton.getText().toString().equals("Slightly Disagree"))
                                musicalScore = 2;
                            else if (radioButton.getText().toString().equals("Slightly Agree"))
                                musicalScore = 3;
                            else
                                musicalScore = 4;

                            AppDatabase.getAppDatabase(getApplicationContext()).userDao().psychometricupdatemaster("Musical_Intelligence", musicalScore, Integer.parseInt(id1.getText().toString()));
                        }
                        if (id1.getText().toString().equals("4") || id1.getText().toString().equals("11") ||
                        id1.getText().toString().equals("26") || id1.getText().toString().equals("35") ||
                        id1.getText().toString().equals("44") || id1.getText().toString().equals("45")) {
                            visualAnswered = true;
                            if (radioButton.getText().toString().equals("Mostly Disagree"))
                                visualScore = 1;
                            else if (radioButton.getText().toString().equals("Slightly Disagree"))
                                visualScore = 2;
                            else if (radioButton.getText().toString().equals("Slightly Agree"))
                                visualScore = 3;
                            else
                                visualScore = 4;

                            AppDatabase.getAppDatabase(getApplicationContext()).userDao().psychometricupdatemaster("Visual_Intelligence", visualScore, Integer.parseInt(id1.getText().toString()));
                        }
                        // Question 47 belongs here, one of the six ids that feed the Naturalist
                        // sum.
                        if (id1.getText().toString().equals("5") || id1.getText().toString().equals("6") ||
                        id1.getText().toString().equals("20") || id1.getText().toString().equals("29") ||
                        id1.getText().toString().equals("37") || id1.getText().toString().equals("47")) {
                            naturalistAnswered = true;
                            if (radioButton.getText().toString().equals("Mostly Disagree"))
                                naturalistScore = 1;
                            else if (radioButton.getText().toString().equals("Slightly Disagree"))
                                naturalistScore = 2;
                            else if (radioButton.getText().toString().equals("Slightly Agree"))
                                naturalistScore = 3;
                            else
                                naturalistScore = 4;

                            AppDatabase.getAppDatabase(getApplicationContext()).userDao().psychometricupdatemaster("Naturalist_Intelligence", naturalistScore, Integer.parseInt(id1.getText().toString()));
                        }
                    }

                }
            });
        }

        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At index 0 nothing happens, so the first question has no previous one.
                if (questionIndex > 0) {
                    questionIndex--;

                    // Clears the buttons first, so that if the stored point is not 1 to 4 (0 for
                    // an unanswered row), none stays checked from the question being left.
                    hcacked();
                    QuestionPojo questionPojo = question_list.get(questionIndex);
                    TextView question_id = findViewById(R.id.id1);
                    // `getId` must return something `setText` accepts. Its text later becomes the
                    // row id parsed by the answer listener.
                    question_id.setText(questionPojo.getId());
                    TextView text = findViewById(R.id.question1);
                    text.setText(questionPojo.getQuestion());

                    // Each branch repeats the DAO fetch for the same row. The stored point picks
                    // the button, and checking it fires the answer listener, which stores the same
                    // points again.
                    if (AppDatabase.getAppDatabase(getApplicationContext()).userDao().psychometricmasterfetchpointByid(questionIndex + 1) == 4) {
                        q4.setChecked(true);
                    } else if (AppDatabase.getAppDatabase(getApplicationContext()).userDao().psychometricmasterfetchpointByid(questionIndex + 1) == 3) {
                        q3.setChecked(true);
                    } else if (AppDatabase.getAppDatabase(getApplicationContext()).userDao().psychometricmasterfetchpointByid(questionIndex + 1) == 2) {
                        q2.setChecked(true);
                    } else if (AppDatabase.getAppDatabase(getApplicationContext()).userDao().psychometricmasterfetchpointByid(questionIndex + 1) == 1) {
                        q1.setChecked(true);
                    }
                }
            }
        });

        next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Moving on requires a checked answer. Otherwise a toast asks for one and the
                // index is not changed.
                if (q1.isChecked() || q2.isChecked() || q3.isChecked() || q4.isChecked()) {
                    // Clears the per-answer values and flags so the next selection starts from
                    // zero. The stored rows keep the answers.
                    if (interpersonalAnswered) {
                        interpersonalScore = 0;
                        interpersonalAnswered = false;
                    }
                    if (intrapersonalAnswered) {
                        intrapersonalScore = 0;
                        intrapersonalAnswered = false;
                    }
                    if (linguisticAnswered) {
                        linguisticScore = 0;
                        linguisticAnswered = false;
                    }
                    if (logicalAnswered) {
                        logicalScore = 0;
                        logicalAnswered = false;
                    }
                    if (physicalAnswered) {
                        physicalScore = 0;
                        physicalAnswered = false;
                    }
                    if (musicalAnswered) {
                        musicalScore = 0;
                        musicalAnswered = false;
                    }
                    if (visualAnswered) {
                        visualScore = 0;
                        visualAnswered = false;
                    }
                    if (naturalistAnswered) {
                        naturalistScore = 0;
                        naturalistAnswered = false;
                    }

                    // Move to the next question
                    Log.d("hcacked", questionIndex + "");
                    // Index 47 is treated as the last question. Every earlier index advances by
                    // one and shows the next question. A Next press at 47 runs the scoring and
                    // submission instead.
                    if (questionIndex != 47) {
                        questionIndex++;
                        QuestionPojo questionPojo = question_list.get(questionIndex);
                        TextView question_id = findViewById(R.id.id1);
                        question_id.setText(questionPojo.getId());
                        TextView text = findViewById(R.id.question1);
                        text.setText(questionPojo.getQuestion());

                        // A null type changes nothing here, so the buttons keep whatever state
                        // they had.
                        if (AppDatabase.getAppDatabase(getApplicationContext()).userDao().psychometricmasterfetchtypeByid(questionIndex + 1) != null) {
                            // An empty type is the seed value from `getQuestion`, which marks an
                            // unanswered row, so the buttons are cleared.
                            if (AppDatabase.getAppDatabase(getApplicationContext()).userDao().psychometricmasterfetchtypeByid(questionIndex + 1).equalsIgnoreCase("")) {
                                hcacked();
                            } else {
                                if (AppDatabase.getAppDatabase(getApplicationContext()).userDao().psychometricmasterfetchpointByid(questionIndex + 1) == 4) {
                                    q4.setChecked(true);
                                } else if (AppDatabase.getAppDatabase(getApplicationContext()).userDao().psychometricmasterfetchpointByid(questionIndex + 1) == 3) {
                                    q3.setChecked(true);
                                } else if (AppDatabase.getAppDatabase(getApplicationContext()).userDao().psychometricmasterfetchpointByid(questionIndex + 1) == 2) {
                                    q2.setChecked(true);
                                } else if (AppDatabase.getAppDatabase(getApplicationContext()).userDao().psychometricmasterfetchpointByid(questionIndex + 1) == 1) {
                                    q1.setChecked(true);
                                } else {
                                    // A row with a type but a point outside 1 to 4 also shows no
                                    // selection.
                                    hcacked();
                                }

                            }
                        }

                    } else {

                        // Sums and top scores restart at each final Next, so a second press after
                        // a failed submit does not count answers twice.
                        Interpersonal_Intelligence = Intrapersonal_Intelligence = Linguistic_Intelligence = Logical_Intelligence = Physical_Intelligence = Musical_Intelligence = Visual_Intelligence = Naturalist_Intelligence = 0;
                        topScore = secondScore = thirdScore = Double.MIN_VALUE;
                        // Adds every row's stored point to the sum of its stored type. Rows whose
                        // type matches none of the eight names add nothing. Each row id is `i +
                        // 1`, matching the seeding order.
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
                        // New lists are built on every final submit, so the indexes of `doubles`
                        // and `subject_field` stay aligned to the add order below.
                        doubles = new ArrayList<>(initialCapacity);
                        subject_field = new ArrayList<>(initialCapacity);
                        // With all 48 answered, each category holds six answers of 1 to 4 points,
                        // giving a sum of 6 to 24 and a total of 48 to 192.
                        grand_total = Interpersonal_Intelligence + Intrapersonal_Intelligence + Linguistic_Intelligence + Logical_Intelligence + Physical_Intelligence +
                                Musical_Intelligence + Visual_Intelligence + Naturalist_Intelligence;
                        // For example, Interpersonal 18 out of a total of 120 gives 18 / 120 * 100
                        // = 15.0.
                        interPercent = Interpersonal_Intelligence / grand_total * 100;
                        intraPercent = Intrapersonal_Intelligence / grand_total * 100;
                        lingPercent = Linguistic_Intelligence / grand_total * 100;
                        logicPercent = Logical_Intelligence / grand_total * 100;
                        physPercent = Physical_Intelligence / grand_total * 100;
                        musicPercent = Musical_Intelligence / grand_total * 100;
                        visualPercent = Visual_Intelligence / grand_total * 100;
                        naturalPercent = Naturalist_Intelligence / grand_total * 100;


                        // For example, Logical 20 and Visual 15 give 20 * 0.7 + 15 * 0.3 = 14 +
                        // 4.5 = 18.5. Each score is added right after it is computed, followed by
                        // its name, to keep the two lists paired.
                        Information_Technology = ((Logical_Intelligence * 0.7) + (Visual_Intelligence * 0.3));
                        doubles.add(Information_Technology);
                        subject_field.add("Information Technology");
                        Engineering = ((Logical_Intelligence * 0.7) + (Visual_Intelligence * 0.15) + (Naturalist_Intelligence * 0.15));
                        doubles.add(Engineering);
                        subject_field.add("Engineering");
                        Medical = ((Logical_Intelligence * 0.5) + (Linguistic_Intelligence * 0.25) + (Naturalist_Intelligence * 0.25));
                        doubles.add(Medical);
                        subject_field.add("Medical");
                        Life_Science = ((Logical_Intelligence * 0.6) + (Naturalist_Intelligence * 0.4));
                        doubles.add(Life_Science);
                        subject_field.add("Life Science");
                        Agricultural_Forestry_Fishry = ((Logical_Intelligence * 0.4) + (Physical_Intelligence * 0.2) + (Naturalist_Intelligence * 0.4));
                        doubles.add(Agricultural_Forestry_Fishry);
                        subject_field.add("Agricultural,Forestry and Fishry");
                        Earth_Environmental_Studies = ((Logical_Intelligence * 0.4) + (Visual_Intelligence * 0.2) + (Naturalist_Intelligence * 0.4));
                        doubles.add(Earth_Environmental_Studies);
                        subject_field.add("Earth and Environmental Studies");
                        Construction_Design = ((Logical_Intelligence * 0.4) + (Visual_Intelligence * 0.6));
                        doubles.add(Construction_Design);
                        subject_field.add("Construction and Design");
                        Artistry = ((Physical_Intelligence * 0.4) + (Musical_Intelligence * 0.6));
                        doubles.add(Artistry);
                        subject_field.add("Artistry");
                        Sociology_Psychology = ((Intrapersonal_Intelligence * 0.5) + (Interpersonal_Intelligence * 0.5));
                        doubles.add(Sociology_Psychology);
                        subject_field.add("Sociology and Psychology");
                        Mass_Communication = ((Linguistic_Intelligence * 0.5) + (Interpersonal_Intelligence * 0.25) + (Visual_Intelligence * 0.25));
                        doubles.add(Mass_Communication);
                        subject_field.add("Mass Communication");
                        Literature_History_Philisophy = ((Linguistic_Intelligence * 0.7) + (Intrapersonal_Intelligence * 0.3));
                        doubles.add(Literature_History_Philisophy);
                        subject_field.add("Literature,History and Philisophy");
                        Educational = ((Linguistic_Intelligence * 0.5) + (Logical_Intelligence * 0.3) + (Interpersonal_Intelligence * 0.2));
                        doubles.add(Educational);
                        subject_field.add("Educational");
                        Political_Affair = ((Linguistic_Intelligence * 0.4) + (Logical_Intelligence * 0.4) + (Interpersonal_Intelligence * 0.2));
                        doubles.add(Political_Affair);
                        subject_field.add("Political Affair");
                        Management = ((Linguistic_Intelligence * 0.3) + (Intrapersonal_Intelligence * 0.35) + (Interpersonal_Intelligence * 0.35));
                        doubles.add(Management);
                        subject_field.add("Management");
                        Financial = ((Logical_Intelligence * 0.8) + (Linguistic_Intelligence * 0.2));
                        doubles.add(Financial);
                        subject_field.add("Financial");
                        Sports = ((Physical_Intelligence * 0.8) + (Visual_Intelligence * 0.2));
                        doubles.add(Sports);
                        subject_field.add("Sports");

                        // A single pass keeps the three highest distinct values. A new maximum
                        // shifts the old top and second down. A value equal to an existing top or
                        // second is skipped. Trace for 18.5, 18.5, 17: top becomes 18.5, the
                        // duplicate is skipped, then 17 becomes second and third stays
                        // `Double.MIN_VALUE`.
                        for (int i = 0; i < doubles.size(); i++) {
                            if (doubles.get(i) > topScore) {
                                thirdScore = secondScore;
                                secondScore = topScore;
                                topScore = doubles.get(i);
                            } else if (doubles.get(i) > secondScore) {
                                if (topScore != doubles.get(i)) {
                                    thirdScore = secondScore;
                                    secondScore = doubles.get(i);
                                }
                            } else if (doubles.get(i) > thirdScore) {
                                if (topScore != doubles.get(i) && secondScore != doubles.get(i)) {
                                    thirdScore = doubles.get(i);
                                }
                            }
                        }

                        // "#.##" keeps at most two decimals with `DecimalFormat`'s default
                        // half-even rounding, and the result is parsed back into a double. For
                        // example, 16.6666 becomes "16.67" and then 16.67.
                        DecimalFormat df = new DecimalFormat("#.##");
                        roundedTopScore = Double.valueOf(df.format(topScore));
                        roundedSecondScore = Double.valueOf(df.format(secondScore));
                        roundedThirdScore = Double.valueOf(df.format(thirdScore));

                        roundedInterPercent = Double.valueOf(df.format(interPercent));
                        roundedIntraPercent = Double.valueOf(df.format(intraPercent));
                        roundedLingPercent = Double.valueOf(df.format(lingPercent));
                        roundedLogicPercent = Double.valueOf(df.format(logicPercent));
                        roundedPhysPercent = Double.valueOf(df.format(physPercent));
                        roundedMusicPercent = Double.valueOf(df.format(musicPercent));
                        roundedVisualPercent = Double.valueOf(df.format(visualPercent));
                        roundedNaturalPercent = Double.valueOf(df.format(naturalPercent));
                        // `String.valueOf` of a double always shows a decimal point, so a whole
                        // value such as 15.0 is sent as "15.0".
                        String percentageString1 = String.valueOf(roundedInterPercent);
                        String percentageString2 = String.valueOf(roundedIntraPercent);
                        String percentageString3 = String.valueOf(roundedLingPercent);
                        String percentageString4 = String.valueOf(roundedLogicPercent);
                        String percentageString5 = String.valueOf(roundedPhysPercent);
                        String percentageString6 = String.valueOf(roundedMusicPercent);
                        String percentageString7 = String.valueOf(roundedVisualPercent);
                        String percentageString8 = String.valueOf(roundedNaturalPercent);

                        // The field scores are sent unrounded. Only the top three and the
                        // percentages go through the formatter.
                        String IT = String.valueOf(Information_Technology);
                        String EG = String.valueOf(Engineering);
                        String MD = String.valueOf(Medical);
                        String LS = String.valueOf(Life_Science);
                        String AFF = String.valueOf(Agricultural_Forestry_Fishry);
                        String EES = String.valueOf(Earth_Environmental_Studies);
                        String CD = String.valueOf(Construction_Design);
                        String AT = String.valueOf(Artistry);
                        String SP = String.valueOf(Sociology_Psychology);
                        String MC = String.valueOf(Mass_Communication);
                        String LHP = String.valueOf(Literature_History_Philisophy);
                        String ED = String.valueOf(Educational);
                        String PA = String.valueOf(Political_Affair);
                        String MG = String.valueOf(Management);
                        String FN = String.valueOf(Financial);
                        String SPT = String.valueOf(Sports);

                        // The argument order is the order of the percentages in the category order
                        // above, then the sixteen field scores in the order they were added to
                        // `doubles`.
                        res_submit(percentageString1, percentageString2, percentageString3, percentageString4, percentageString5, percentageString6, percentageString7, percentageString8, IT, EG, MD, LS, AFF, EES, CD, AT, SP, MC, LHP, ED, PA, MG, FN, SPT);
                    }
                } else {
                    Toast.makeText(Question.this, "Please select answer first ", Toast.LENGTH_SHORT).show();
                }
            }
        });
        getQuestion();
    }

    /**
     * Unchecks all four buttons. Each uncheck fires the answer listener with `false`, which does
     * nothing, so no points are stored.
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
        // `indexOf` boxes `score` and compares it with `Double.equals`. Because the top scores
        // were copied from this same list, their exact values match. Passing a rounded score
        // instead could fail to match.
        int index = doubles.indexOf(score);
        return index >= 0 ? subject_field.get(index) : "";
    }

    private void getQuestion() {
        // Lenient Gson accepts slightly malformed JSON in the question response. Both timeouts are
        // 60 seconds.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS).build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://app.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();
        Api service = retrofit.create(Api.class);
        // The question request is keyed by the mobile number stored under "mobile_number_key" in
        // `PrefsHelper`, cast to `String`.
        Call<PsychometricQuestionPojo> response = service.getQuestion((String) prefsHelper.getPref("mobile_number_key"));
        response.enqueue(new Callback<PsychometricQuestionPojo>() {
            // Retrofit delivers these callbacks on the Android main thread, so they may update
            // views directly.
            @Override
            public void onResponse(Call<PsychometricQuestionPojo> call, Response<PsychometricQuestionPojo> response) {
                try {
                    // A null body or count throws inside the try, and the quiz then stays hidden
                    // as on a network failure.
                    if (response.body().getCount().equalsIgnoreCase("0")) {

                        question_list = response.body().getResponse();
                        // Seeds row `i + 1` for each question with point 0 and an empty type. The
                        // empty type is what the Next handler treats as unanswered, and the point
                        // 0 leaves every button clear when restoring.
                        for (int i = 0; i < question_list.size(); i++) {
                            PsychometricTestQuestionClass psychometricTestQuestionClass = new PsychometricTestQuestionClass();
                            psychometricTestQuestionClass.setId(i + 1);
                            psychometricTestQuestionClass.setPoint(0);
                            psychometricTestQuestionClass.setType("");
                            AppDatabase.getAppDatabase(getApplicationContext()).userDao().insertpsychometricquizmaster(psychometricTestQuestionClass);
                        }
                        total_question.setText(question_list.size() + " Questions");
                        // Shows the first question, matching `questionIndex` 0.
                        QuestionPojo questionPojo = question_list.get(0);
                        TextView question_id = findViewById(R.id.id1);
                        question_id.setText(questionPojo.getId());
                        TextView text = findViewById(R.id.question1);
                        text.setText(questionPojo.getQuestion());
                    } else if (response.body().getCount().equalsIgnoreCase("1")) {

                    }
                } catch (Exception e) {
                    Log.e(TAG, "Question response could not be read", e);
                    // The quiz stays hidden and only the shimmer is stopped. The early return
                    // skips the lines below that would reveal the quiz.
                    relative_main.setVisibility(View.GONE);
                    mShimmerViewContainer.stopShimmerAnimation();
                    mShimmerViewContainer.setVisibility(View.GONE);
                    return;
                }
                // Runs unless the response could not be read; the catch stops the shimmer in
                // that case.
                relative_main.setVisibility(View.VISIBLE);
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<PsychometricQuestionPojo> call, Throwable t) {
                // A network failure leaves the screen with neither quiz nor shimmer, the same as
                // an unreadable response.
                relative_main.setVisibility(View.GONE);
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
            }
        });

    }


    /**
     * Compares by reference and unchecks every button except the one passed in. The listener skips
     * the resulting `false` events.
     */
    private void processRadioButtonClick(CompoundButton clickedButton) {
        for (RadioButton radioButton : radioButtons) {
            if (radioButton != clickedButton) {
                radioButton.setChecked(false);
            }
        }
    }

    private void res_submit(final String percent1, final String percent2, final String percent3,
                            final String percent4, final String percent5, final String percent6, final String percent7, final String percent8,
                            String IT, String EG, String MD, String LS, String AFF, String EES, String CD, String AT,
                            String SP, String MC, String LHP, String ED, String PA, String MG, String FN, String SPT) {
        // A progress indicator is shown before the request. Every callback path below dismisses
        // it.
        Sharedata.progressShow(this);
        /*
                interpersonal,intrapersonal,linguistic,logical,physical,musical,visual,naturalist
         */
        String name = sharedPreferences.getString("name", "");
        // Missing preference values are sent as empty strings.
        String phn = sharedPreferences.getString("mobile_number_key", "");

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS).build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://app.example/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();


        Api service = retrofit.create(Api.class);
        // indexOf finds the first field whose score equals each top value. A top value left at
        // its start value, when fewer than three distinct scores exist, maps to an empty name.
        // Among tied fields, the one added earliest wins.
        Call<List<ResultUpdate>> response = service.result_update(name, phn, percent1, percent2, percent3, percent4, percent5, percent6, percent7, percent8,
                IT, EG, MD, LS, AFF, EES, CD, AT, SP, MC, LHP, ED, PA, MG, FN, SPT,
                String.valueOf(roundedTopScore), String.valueOf(roundedSecondScore), String.valueOf(roundedThirdScore),
                fieldForScore(topScore), fieldForScore(secondScore), fieldForScore(thirdScore));
        // On an empty or null body the user sees "Try Again!" and stays on the quiz. A press of
        // Next at the last question then recomputes the results and submits again.
        response.enqueue(new Callback<List<ResultUpdate>>() {
            @Override
            public void onResponse(Call<List<ResultUpdate>> call, Response<List<ResultUpdate>> response) {
                if (response.body() == null || response.body().isEmpty()) {
                    Sharedata.progressDismish();
                    Toast.makeText(Question.this, "Try Again!", Toast.LENGTH_SHORT).show();
                    return;
                }
                String code = response.body().get(0).getCode();
                String analysis = response.body().get(0).getAnalysis_number();
                // Only the exact code "Successfully" counts as success. Any other code is shown to
                // the user as a toast.
                if (code.equals("Successfully")) {
                    Sharedata.progressDismish();
                    coupon_dialog.dismiss();
                    Intent intent = new Intent(Question.this, Psychometric_Result1.class);
                    Bundle bundle = new Bundle();
                    // The names are looked up from the unrounded scores, the same values sent with
                    // the request. The displayed numbers are the rounded ones.
                    bundle.putString("max1_string", fieldForScore(topScore));
                    bundle.putString("max2_string", fieldForScore(secondScore));
                    bundle.putString("max3_string", fieldForScore(thirdScore));
                    bundle.putString("max1", String.valueOf(roundedTopScore));
                    bundle.putString("max2", String.valueOf(roundedSecondScore));
                    bundle.putString("max3", String.valueOf(roundedThirdScore));
                    bundle.putString("inter", percent1);
                    bundle.putString("intra", percent2);
                    bundle.putString("ling", percent3);
                    bundle.putString("logic", percent4);
                    bundle.putString("phy", percent5);
                    bundle.putString("music", percent6);
                    bundle.putString("vis", percent7);
                    bundle.putString("nau", percent8);
                    // `analysis` comes from the first element of the response list and is passed
                    // on to the result screen as is.
                    bundle.putString("analysis", analysis);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    // Finishing the quiz after starting the result screen means Back does not
                    // return to the quiz.
                    finish();


                } else {
                    Toast.makeText(Question.this, code, Toast.LENGTH_SHORT).show();
                    Sharedata.progressDismish();
                }
            }

            @Override
            public void onFailure(Call<List<ResultUpdate>> call, Throwable t) {
                Sharedata.progressDismish();
                Toast.makeText(Question.this, "Internet Connection is very Slow", Toast.LENGTH_SHORT).show();

            }
        });
    }

    public void exit() {

        // This local dialog shadows the `coupon_dialog` field, so the exit prompt is a new dialog
        // on each call and leaves the coupon dialog untouched.
        final Dialog coupon_dialog = new Dialog(this);
        coupon_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        coupon_dialog.setContentView(R.layout.exist_layout);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = coupon_dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        coupon_dialog.show();
        // The transparent background is applied after `show()`, once the window is in use.
        coupon_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        coupon_dialog.setCancelable(false);
        View cancel = coupon_dialog.findViewById(R.id.cancel);
        View submit = coupon_dialog.findViewById(R.id.submit);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coupon_dialog.dismiss();
            }
        });
        // Confirming leaves the quiz with `finish()`. Cancel only closes the prompt.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void onBackPressed() {
        exit();
    }


    /**
     * Shows the dialog built in `onCreate`. The listeners are set again on each call, replacing
     * the earlier ones.
     */
    public void exit1() {

        coupon_dialog.show();

        final EditText coupon_code = coupon_dialog.findViewById(R.id.coupon_code);
        View llback = coupon_dialog.findViewById(R.id.llback);
        View submit = coupon_dialog.findViewById(R.id.submit);

        llback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving the coupon dialog opens `MainActivity` and finishes the quiz.
                startActivity(new Intent(Question.this, MainActivity.class));
                finish();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String coupon = coupon_code.getText().toString();
                // An empty code is rejected locally with a toast and no request is made.
                if (coupon.equals("")) {
                    Toast.makeText(Question.this, "Please Enter Coupon Code First", Toast.LENGTH_SHORT).show();
                } else {
                    coupon_code(coupon);
                }
            }
        });
    }

    /**
     * Checks a coupon with the service. On "success" it resubmits the results held in fields, so
     * the values are meaningful only after a final Next has filled them in.
     */
    public void coupon_code(String coupon) {
        Sharedata.progressShow(this);

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS).build();


        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://app.example/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        Api service = retrofit.create(Api.class);
        Call<List<LoginPogo>> response1 = service.coupon_result(coupon);
        response1.enqueue(new Callback<List<LoginPogo>>() {
            @Override
            public void onResponse(Call<List<LoginPogo>> call, Response<List<LoginPogo>> response) {
                // The progress indicator is dismissed before the body is read. `res_submit` then
                // shows its own.
                Sharedata.progressDismish();
                List<LoginPogo> list = response.body();
                // Only the first element's code decides the outcome. `name` and `email` are read
                // but not used afterwards.
                String code = list.get(0).getCode();
                String name = list.get(0).getName();
                String email = list.get(0).getEmail();
                if (code.equals("success")) {

                    // The rounded percentages and the unrounded field scores are rebuilt as
                    // strings in the same order the final Next uses.
                    res_submit(String.valueOf(roundedInterPercent), String.valueOf(roundedIntraPercent), String.valueOf(roundedLingPercent), String.valueOf(roundedLogicPercent), String.valueOf(roundedPhysPercent), String.valueOf(roundedMusicPercent), String.valueOf(roundedVisualPercent), String.valueOf(roundedNaturalPercent),
                            String.valueOf(Information_Technology), String.valueOf(Engineering), String.valueOf(Medical), String.valueOf(Life_Science), String.valueOf(Agricultural_Forestry_Fishry), String.valueOf(Earth_Environmental_Studies), String.valueOf(Construction_Design), String.valueOf(Artistry),
                            String.valueOf(Sociology_Psychology), String.valueOf(Mass_Communication), String.valueOf(Literature_History_Philisophy), String.valueOf(Educational), String.valueOf(Political_Affair), String.valueOf(Management), String.valueOf(Financial), String.valueOf(Sports));


                } else {
                    Toast.makeText(Question.this, "Try Again!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<LoginPogo>> call, Throwable t) {
                // A failed coupon request only hides the progress indicator. No message is shown.
                Sharedata.progressDismish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The on-screen back button finishes the quiz at once, without the confirmation that
        // system Back shows.
        if (view.getId() == R.id.btn_back) {
            finish();
        }
    }
}
