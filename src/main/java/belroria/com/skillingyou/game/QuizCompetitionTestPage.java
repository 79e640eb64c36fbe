/*
 * Runs a timed quiz-competition screen. It fetches the question set from the server and keeps each
 * question in both the local database and question_list, then shows one question at a time by the
 * zero-based index num through loadList. Each answer, clear, skip or review action is passed to
 * testseriesquizupdatemaster. loadList reads that state back through testseriesquizmasterfetchByid
 * to re-check the right radio button when a question is revisited. calculate rebuilds the counts,
 * score and per-question JSON from the database, and dailog or the timer's onFinish then sends
 * them once through res_submit, guarded by the click flag; the back-button path uses serviceShow
 * and res_submit_new instead.
 */
package belroria.com.skillingyou.game;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.StrictMode;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import easypay.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.MainActivity;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.adapter.govtprep.TestSeriesQuizBottomAdapter;
import belroria.com.skillingyou.adapter.govtprep.TestSeriesQuizQuestionMasterPojo;
import belroria.com.skillingyou.askandwin.AskAndWinQuizHome;
import belroria.com.skillingyou.database.AppDatabase;
import belroria.com.skillingyou.database.TestSeriesQuestionQuizMasterClass;
import belroria.com.skillingyou.model.SponsoredListModel;
import belroria.com.skillingyou.pojo.MRegistrationPojo;
import belroria.com.skillingyou.pojo.TestSeriesTestPagePojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * Implementing the bottom-sheet adapter's onClick(int) callback lets a tapped question in the
 * selectMenu grid jump straight to that question through onClick(int position) below.
 */
public class QuizCompetitionTestPage extends AppCompatActivity implements View.OnClickListener, TestSeriesQuizBottomAdapter.onClick {

    /**
     * The four answer choices; q1 to q4 stand for options A to D in getselectedAnswer, loadList
     * and every click handler, so the letter order must stay aligned with the layout order.
     */
    RadioButton q1, q2, q3, q4;
    /**
     * Holds the same four buttons in A to D order, filled in onCreate after the views are bound;
     * processRadioButtonClick walks it to uncheck all but one.
     */
    List<RadioButton> radioButtons = new ArrayList<>();
    /**
     * Counts correct answers only as they are confirmed through the Next button in checkAnswer;
     * the figures actually submitted come from calculate, which recounts from the database.
     */
    private int score = 0;
    private int ran2 = 1;

    String language;

    private String random;

    String spinner2;

    /**
     * Kept as strings because they are handed straight to the Retrofit submit call. calculate
     * overwrites Attempted and right before every submit, but forward navigation also sets
     * Attempted to num, and speed_ans later parses it back as an int.
     */
    String Attempted = "0";
    String right = "0";

    /**
     * Set by calculate to the negative-marked score as a double string, for example "11.0"; both
     * submit methods read this field rather than their score parameter.
     */
    String total_score = "0";

    TextView answer, question_mark_txt, mark_review, clear_response, previous, timer, next_quest, current_question, total_question, submit, share_txt;

    /**
     * Count of questions still in the "null" state, written by calculate as a string.
     */
    String unattpt;

    /**
     * Zero-based index of the question on screen within question_list. The number TextView shows
     * the one-based id, so index 0 displays "1" and the last index is question_list.size() - 1.
     */
    int num = 0;

    /**
     * Set by calculate: wrg is the number of wrong answers and per the percentage of Test_Mark,
     * both as strings for the submit call.
     */
    String wrg;
    String per;

    /**
     * Mirrors the one-based id of the question last shown by loadList.
     */
    int number_new = 0;

    LinearLayout menu_option, quest_next_linear, previous_linear, option1_linear, option2_linear, option3_linear, option4_linear;

    /**
     * Questions in server order, each given the id i + 1, which is also the id of its local
     * database row; calculate therefore pairs row i with question_list.get(i - 1).
     */
    private List<TestSeriesQuizQuestionMasterPojo> question_list = new ArrayList<>();
    /**
     * One {question_id, ans} object per question, rebuilt by calculate and turned into a JSON
     * array string for the submit call.
     */
    private List<JSONObject> question_insert = new ArrayList<>();

    /**
     * Number of questions, set once the fetch succeeds and used as the highest row id in calculate
     * and dailog. It stays 0 until then, so calculate loops zero times on an empty test.
     */
    private int noOfBtns = 0;

    /**
     * Footer buttons created by Btnfooter, indexed by zero-based question position.
     */
    private Button[] btns;

    TextView heading_text;

    /**
     * Test length in milliseconds: the Duration_Test preference in minutes times 60000.
     */
    int test_time = 0;

    /**
     * Per-state counts rebuilt by calculate: unAttempt counts "null" rows and leave counts "leave"
     * rows.
     */
    int unAttempt = 0;
    int leave = 0;

    /**
     * Submission guard. It becomes "yes" as soon as a submit call starts, so a second tap or the
     * timer finishing does not send again; res_submit puts it back to "no" on any failure so the
     * user can retry.
     */
    String click = "no";

    /**
     * Number of rows in the "mark_review" state, rebuilt by calculate.
     */
    int mark_review_count = 0;

    Context context;

    ImageView question_image, image_option_a, image_option_b, image_option_c, image_option_d, image;

    String mId;

    /**
     * Whole seconds elapsed since the countdown started, updated on every tick and sent as the
     * response time.
     */
    float time;


    /**
     * Countdown for the whole test, created in onCreate but started only when the question fetch
     * succeeds; cancelled after a successful submit and in onDestroy.
     */
    CountDownTimer count;

    /**
     * Two preference stores are used: prefsHelper for the category, question count and profile
     * fields, and the "skillingyou" SharedPreferences for the duration, marks and prize values.
     */
    PrefsHelper prefsHelper;
    SharedPreferences sharedPreferences;

    /**
     * Kept as a field so onClick(int) can dismiss the question grid after a number is picked.
     */
    BottomSheetDialog dialog1;

    /**
     * Sponsor images from the fetch response; loadList chooses one of the first three by question
     * position.
     */
    private List<SponsoredListModel> sponsoredListModelList = new ArrayList<>();

    /**
     * btn_back closes the screen; imageView shows the sponsor image picked in loadList.
     */
    ImageView btn_back,imageView;


    /**
     * Binds views, wires every click handler and builds the countdown, then calls getTestSeries
     * last. The handlers read question_list and the number TextView, so they only work after that
     * fetch has filled them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE stops screenshots and screen recording of the test while this window is
        // shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_quiz_challenge_test_page);

        context = this;

        // Private preference file shared with other screens; the Duration_Test, Test_Mark and
        // Negative_Mark values read below must already be stored here.
        sharedPreferences = getSharedPreferences("skillingyou", Context.MODE_PRIVATE);

        q1 = (RadioButton) findViewById(R.id.q1);

        imageView = findViewById(R.id.imageView);

        btn_back = findViewById(R.id.btn_back);

        // Closes the screen directly without submitting, unlike onBackPressed, which routes
        // through serviceShow.
        btn_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        q2 = (RadioButton) findViewById(R.id.q2);
        q3 = (RadioButton) findViewById(R.id.q3);
        q4 = (RadioButton) findViewById(R.id.q4);

        share_txt = (TextView) findViewById(R.id.share_txt);
        mark_review = (TextView) findViewById(R.id.mark_review);
        heading_text = (TextView) findViewById(R.id.heading_text);

        clear_response = (TextView) findViewById(R.id.clear_response);

        quest_next_linear = (LinearLayout) findViewById(R.id.quest_next_linear);

        current_question = (TextView) findViewById(R.id.current_question);

        question_mark_txt = (TextView) findViewById(R.id.question_mark);


        option1_linear = findViewById(R.id.option1_linear);
        option2_linear = findViewById(R.id.option2_linear);
        option3_linear = findViewById(R.id.option3_linear);
        option4_linear = findViewById(R.id.option4_linear);

        image_option_d = (ImageView) findViewById(R.id.image_option_d);
        image_option_c = (ImageView) findViewById(R.id.image_option_c);
        image_option_b = (ImageView) findViewById(R.id.image_option_b);
        image_option_a = (ImageView) findViewById(R.id.image_option_a);
        question_image = (ImageView) findViewById(R.id.question_image);

        total_question = (TextView) findViewById(R.id.total_question);
        menu_option = (LinearLayout) findViewById(R.id.menu_option);
        next_quest = (TextView) findViewById(R.id.next_quest);
        timer = (TextView) findViewById(R.id.timer);
        answer = (TextView) findViewById(R.id.answer);
        submit = (TextView) findViewById(R.id.submit);
        image = (ImageView) findViewById(R.id.image);
        previous_linear = (LinearLayout) findViewById(R.id.previous_linear);

        previous = (TextView) findViewById(R.id.previous);

        prefsHelper = new PrefsHelper(QuizCompetitionTestPage.this);

        // Header and total labels come from values stored by PrefsHelper before this screen opens.
        heading_text.setText("" + prefsHelper.getPref("TestSERIESCATEGORY"));

        total_question.setText(" of " + prefsHelper.getPref("TestTotalQuestion"));

        // Installs a VM policy built with no detections or penalties, replacing whatever VM policy
        // was set before.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // Requests both storage permissions with request code 99 only when both are currently
        // denied; fn_permission below makes its own requests with REQUEST_PERMISSIONS.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 99);
        }

        share_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareShortDynamicLink(v);
            }
        });

        fn_permission();

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dailog();
            }
        });

        // Passes the one-based number of the question on screen to selectMenu so the grid can
        // highlight it.
        menu_option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TextView text_quest_nmb = (TextView) findViewById(R.id.number);

                int number = Integer.parseInt(text_quest_nmb.getText().toString());

                selectMenu(number);

            }
        });
        // Unchecks all options and stores the answer as the string "null" with mark "0", which
        // calculate counts as unattempted, the same state a question has when first inserted.
        clear_response.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hcacked();
                TextView text_quest_number = (TextView) findViewById(R.id.number);
                TextView question_id = (TextView) findViewById(R.id.question_id);
                AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster("null", 0 + "", question_id.getText().toString(), Integer.parseInt(text_quest_number.getText().toString()));
            }
        });

        radioButtons.add(q1);
        radioButtons.add(q2);
        radioButtons.add(q3);
        radioButtons.add(q4);

        // Duration_Test must hold an integer string; with the default "" parseInt throws. For "30"
        // the test runs 30 × 60000 = 1,800,000 ms.
        test_time = Integer.parseInt(sharedPreferences.getString("Duration_Test", "")) * 60000;

        // Ticks once a second; each tick refreshes the clock text and the elapsed time used in the
        // submission.
        count = new CountDownTimer(test_time, 1000) {
            public void onTick(long millisUntilFinished) {

                // Splits the remaining time into minutes and leftover seconds: 125,000 ms gives 2
                // minutes and 125 − 120 = 5 seconds, shown as "2 min, 5 sec".
                timer.setText(String.format("%d min, %d sec",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
                ));

                timer.setVisibility(View.VISIBLE);

                // Elapsed seconds via long integer division: with test_time 1,800,000 and
                // 1,740,000 ms left, time becomes 60.
                time = (test_time - millisUntilFinished) / 1000;

            }

            // When time runs out the score is recomputed from the database and sent automatically,
            // unless a submit is already in progress or done.
            public void onFinish() {
                calculate();
                if (click.equalsIgnoreCase("yes")) {

                } else {
                    click = "yes";
                    res_submit(total_score, wrg, Attempted, per, right);
                }

            }
        };
        // Steps back one question when not already on the first; the saved answer of that question
        // is restored by loadList after the radios are cleared.
        previous_linear.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (num > 0) {
                    num--;
                    hcacked();
                    loadList(num);
                    TextView text_quest_number = (TextView) findViewById(R.id.number);
                    // The action label becomes "Submit" on the last question and "Next" elsewhere;
                    // the separate submit view is hidden in both cases.
                    if (Integer.parseInt(text_quest_number.getText().toString()) == question_list.size()) {
                        submit.setVisibility(View.GONE);
                        next_quest.setText("Submit");
                    } else {
                        submit.setVisibility(View.GONE);
                        next_quest.setText("Next");
                    }
                }
            }
        });
        // Moves forward. A checked option is scored and recorded first; with nothing checked the
        // question is recorded as "leave". On the last question it opens the submit summary
        // instead of advancing.
        quest_next_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (q1.isChecked() || q2.isChecked() || q3.isChecked() || q4.isChecked()) {
                    // checkAnswer calls getselectedAnswer itself, so the result here is not used;
                    // the checked test above guarantees a letter rather than null.
                    getselectedAnswer();
                    checkAnswer();
                    // Radios are cleared before loading the next question so only that question's
                    // saved state, restored in loadList, is shown.
                    hcacked();
                    int number = Integer.parseInt(((TextView) findViewById(R.id.number)).getText().toString());
                    if (number == question_list.size()) {
                        submit.setVisibility(View.GONE);
                        next_quest.setText("Submit");
                    } else {
                        submit.setVisibility(View.GONE);
                        next_quest.setText("Next");
                    }
                    // Compares the one-based displayed number with the list size: with 20
                    // questions, number 20 opens dailog and any smaller number advances num by
                    // one.
                    if (number != question_list.size()) {
                        num++;
                        loadList(num);
                        // Attempted tracks the furthest forward step here; calculate replaces it
                        // with the real count before submitting.
                        Attempted = String.valueOf(num);
                    } else {
                        dailog();
                    }
                } else {
                    // Nothing selected, so the current question is stored with the state "leave"
                    // and mark "0", which calculate counts in leave and the summary shows as not
                    // answered.
                    hcacked();
                    TextView text_quest_number = (TextView) findViewById(R.id.number);
                    TextView question_id = (TextView) findViewById(R.id.question_id);
                    int number = Integer.parseInt(text_quest_number.getText().toString());
                    if (number == question_list.size()) {
                        submit.setVisibility(View.GONE);
                        next_quest.setText("Submit");
                    } else {
                        submit.setVisibility(View.GONE);
                        next_quest.setText("Next");
                    }
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster("leave", 0 + "", question_id.getText().toString(), Integer.parseInt(text_quest_number.getText().toString()));
                    if (number != question_list.size()) {
                        num++;
                        loadList(num);
                        Attempted = String.valueOf(num);
                    } else {
                        dailog();
                    }
                }
            }
        });
        // Stores "mark_review" with mark "0" for the current question and advances exactly like
        // Next; any earlier choice for it is replaced, and calculate counts it as marked rather
        // than answered.
        mark_review.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hcacked();
                TextView text_quest_number = (TextView) findViewById(R.id.number);
                TextView question_id = (TextView) findViewById(R.id.question_id);
                int number = Integer.parseInt(text_quest_number.getText().toString());
                if (number == question_list.size()) {
                    next_quest.setText("Submit");
                } else {
                    next_quest.setText("Next");
                }
                AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster("mark_review", 0 + "", question_id.getText().toString(), Integer.parseInt(text_quest_number.getText().toString()));
                if (number != question_list.size()) {
                    num++;
                    loadList(num);
                    Attempted = String.valueOf(num);
                } else {
                    dailog();
                }
            }
        });
        // Tapping the whole option row checks only q1 and stores "A". The mark saved is the
        // question's mark from question_mark_txt when the hidden answer field equals "A", ignoring
        // case, and "0" otherwise.
        option1_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                q1.setChecked(true);
                q2.setChecked(false);
                q3.setChecked(false);
                q4.setChecked(false);

                String ans = answer.getText().toString();
                TextView mTextNumber = (TextView) findViewById(R.id.number);

                TextView question_id = (TextView) findViewById(R.id.question_id);

                if (ans.equalsIgnoreCase("A")) {
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(), question_mark_txt.getText().toString(), question_id.getText().toString(), Integer.parseInt(mTextNumber.getText().toString()));
                } else {
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(), 0 + "", question_id.getText().toString(), Integer.parseInt(mTextNumber.getText().toString()));
                }
            }
        });
        // Same as the row handler above, so tapping the radio itself and tapping its row record
        // identically.
        q1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                q1.setChecked(true);
                q2.setChecked(false);
                q3.setChecked(false);
                q4.setChecked(false);

                String ans = answer.getText().toString();
                TextView mTextNumber = (TextView) findViewById(R.id.number);

                TextView question_id = (TextView) findViewById(R.id.question_id);

                if (ans.equalsIgnoreCase("A")) {
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(), question_mark_txt.getText().toString(), question_id.getText().toString(), Integer.parseInt(mTextNumber.getText().toString()));
                } else {
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(), 0 + "", question_id.getText().toString(), Integer.parseInt(mTextNumber.getText().toString()));
                }
            }
        });

        // Same as option A's row handler but for choice B, compared against "B".
        option2_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                q1.setChecked(false);
                q2.setChecked(true);
                q3.setChecked(false);
                q4.setChecked(false);
                String ans = answer.getText().toString();
                TextView mTextNumber = (TextView) findViewById(R.id.number);
                TextView question_id = (TextView) findViewById(R.id.question_id);
                if (ans.equalsIgnoreCase("B")) {
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(), question_mark_txt.getText().toString(), question_id.getText().toString(), Integer.parseInt(mTextNumber.getText().toString()));
                } else {
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(), 0 + "", question_id.getText().toString(), Integer.parseInt(mTextNumber.getText().toString()));
                }
            }
        });
        // Radio handler for choice B, identical to its row handler.
        q2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                q1.setChecked(false);
                q2.setChecked(true);
                q3.setChecked(false);
                q4.setChecked(false);
                String ans = answer.getText().toString();
                TextView mTextNumber = (TextView) findViewById(R.id.number);
                TextView question_id = (TextView) findViewById(R.id.question_id);
                if (ans.equalsIgnoreCase("B")) {
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(), question_mark_txt.getText().toString(), question_id.getText().toString(), Integer.parseInt(mTextNumber.getText().toString()));
                } else {
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(), 0 + "", question_id.getText().toString(), Integer.parseInt(mTextNumber.getText().toString()));
                }
            }
        });

        // Row handler for choice C, compared against "C".
        option3_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                q1.setChecked(false);
                q2.setChecked(false);
                q3.setChecked(true);
                q4.setChecked(false);
                String ans = answer.getText().toString();
                TextView mTextNumber = (TextView) findViewById(R.id.number);
                TextView question_id = (TextView) findViewById(R.id.question_id);
                if (ans.equalsIgnoreCase("C")) {
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(), question_mark_txt.getText().toString(), question_id.getText().toString(), Integer.parseInt(mTextNumber.getText().toString()));
                } else {
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(), 0 + "", question_id.getText().toString(), Integer.parseInt(mTextNumber.getText().toString()));
                }
            }
        });

        // Radio handler for choice C, identical to its row handler.
        q3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                q1.setChecked(false);
                q2.setChecked(false);
                q3.setChecked(true);
                q4.setChecked(false);
                String ans = answer.getText().toString();
                TextView mTextNumber = (TextView) findViewById(R.id.number);
                TextView question_id = (TextView) findViewById(R.id.question_id);
                if (ans.equalsIgnoreCase("C")) {
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(), question_mark_txt.getText().toString(), question_id.getText().toString(), Integer.parseInt(mTextNumber.getText().toString()));
                } else {
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(), 0 + "", question_id.getText().toString(), Integer.parseInt(mTextNumber.getText().toString()));
                }
            }
        });

        // Row handler for choice D, compared against "D".
        option4_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                q1.setChecked(false);
                q2.setChecked(false);
                q3.setChecked(false);
                q4.setChecked(true);
                String ans = answer.getText().toString();
                TextView mTextNumber = (TextView) findViewById(R.id.number);
                TextView question_id = (TextView) findViewById(R.id.question_id);
                if (ans.equalsIgnoreCase("D")) {
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(), question_mark_txt.getText().toString(), question_id.getText().toString(), Integer.parseInt(mTextNumber.getText().toString()));
                } else {
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(), 0 + "", question_id.getText().toString(), Integer.parseInt(mTextNumber.getText().toString()));
                }
            }
        });
        // Radio handler for choice D, identical to its row handler.
        q4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                q1.setChecked(false);
                q2.setChecked(false);
                q3.setChecked(false);
                q4.setChecked(true);
                String ans = answer.getText().toString();
                TextView mTextNumber = (TextView) findViewById(R.id.number);
                TextView question_id = (TextView) findViewById(R.id.question_id);
                if (ans.equalsIgnoreCase("D")) {
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(), question_mark_txt.getText().toString(), question_id.getText().toString(), Integer.parseInt(mTextNumber.getText().toString()));
                } else {
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(), 0 + "", question_id.getText().toString(), Integer.parseInt(mTextNumber.getText().toString()));
                }
            }
        });

        getTestSeries();
    }

    /**
     * Keeps one choice checked by unchecking every button in radioButtons except the one passed
     * in; identity comparison is enough because the list holds the same view objects.
     */
    private void processRadioButtonClick(CompoundButton buttonView) {
        for (RadioButton btn : radioButtons) {
            if (btn != buttonView) btn.setChecked(false);
        }
    }

    /**
     * Maps the first checked radio to its letter, A for q1 through D for q4, and returns null when
     * none is checked.
     */
    private String getselectedAnswer() {

        String answerText = null;

        if (q1.isChecked()) {

            answerText = "A";

        } else if (q2.isChecked()) {
            answerText = "B";
        } else if (q3.isChecked()) {
            answerText = "C";
        } else if (q4.isChecked()) {
            answerText = "D";
        }
        return answerText;
    }

    /**
     * Scores the current choice against the hidden answer field and stores the letter with the
     * question's mark when it matches or "0" otherwise. Needs an option checked: with none,
     * getselectedAnswer returns null and equals throws.
     */
    public void checkAnswer() {
        String ans = answer.getText().toString();
        TextView mTextNumber = (TextView) findViewById(R.id.number);

        TextView question_id = (TextView) findViewById(R.id.question_id);

        if (getselectedAnswer().equals(ans)) {
            score++;
            AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(), question_mark_txt.getText().toString(), question_id.getText().toString(), Integer.parseInt(mTextNumber.getText().toString()));
        } else {
            score = score;
            AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(), 0 + "", question_id.getText().toString(), Integer.parseInt(mTextNumber.getText().toString()));
        }
    }

    /**
     * Unchecks all four options without recording anything.
     */
    private void hcacked() {
        q1.setChecked(false);
        q2.setChecked(false);
        q3.setChecked(false);
        q4.setChecked(false);
    }

    /**
     * Loads the question set for this user and category. On success it fills the database and
     * question_list, starts the countdown and shows the first question; the progress indicator is
     * dismissed on every path.
     */
    private void getTestSeries() {

        Log.d("prefsHelper", prefsHelper.getPref("mobile_number_key") + "");
        Log.d("prefsHelper", prefsHelper.getPref("TestTotalQuestion") + "");
        Log.d("prefsHelper", prefsHelper.getPref("student_group") + "");

        Sharedata.progressShow(QuizCompetitionTestPage.this);

        // Lenient parsing lets Gson accept slightly malformed JSON in the response instead of
        // failing the call.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://quizhub.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        Api api = retrofit.create(Api.class);

        String mobile_number = (String) prefsHelper.getPref("mobile_number_key");

        String question_ct = (String) prefsHelper.getPref("TestTotalQuestion");

        String student_group = (String) prefsHelper.getPref("student_group");

        String name = (String) prefsHelper.getPref("name");

        String langugage = "test";

        String category = (String) prefsHelper.getPref("examName");

        // The language argument is the fixed value "test"; the other values come from PrefsHelper
        // and are sent as stored.
        Call<TestSeriesTestPagePojo> call = api.quizcompetitionquestiontest(mobile_number, question_ct, student_group, name, langugage, category);
        call.enqueue(new Callback<TestSeriesTestPagePojo>() {
            @Override
            public void onResponse(Call<TestSeriesTestPagePojo> call, Response<TestSeriesTestPagePojo> response) {
                try {

                    // A count of "0" is the success code: only then does the timer start and the
                    // questions get stored. If body() is null the call throws and the catch below
                    // shows a toast.
                    if (response.body().getCount().equalsIgnoreCase("0")) {

                        count.start();
                        sponsoredListModelList = response.body().getResponse1();

                        // A single entity object is reused for every insert; each iteration sets
                        // all of its fields before inserting it.
                        TestSeriesQuestionQuizMasterClass insertquiz = new TestSeriesQuestionQuizMasterClass();
                        for (int i = 0; i < response.body().getResponse().size(); i++) {

                            String test_series_code = response.body().getResponse().get(i).getTest_series_code();
                            String category = response.body().getResponse().get(i).getCategory();
                            String sub_category = response.body().getResponse().get(i).getSub_category();
                            String question = response.body().getResponse().get(i).getQuestion_txt();
                            String option1 = response.body().getResponse().get(i).getOptiona();
                            String option2 = response.body().getResponse().get(i).getOptionb();
                            String option3 = response.body().getResponse().get(i).getOptionc();
                            String option4 = response.body().getResponse().get(i).getOptiond();
                            String ans = response.body().getResponse().get(i).getAnswer();
                            String question_image = response.body().getResponse().get(i).getQuestion_image();
                            String option_a_image = response.body().getResponse().get(i).getOption_a_image();
                            String option_b_image = response.body().getResponse().get(i).getOption_b_image();
                            String option_c_image = response.body().getResponse().get(i).getOption_c_image();
                            String option_d_image = response.body().getResponse().get(i).getOption_d_image();
                            String description = response.body().getResponse().get(i).getDescription();
                            String description_image = response.body().getResponse().get(i).getDescription_image();
                            String question_mark = response.body().getResponse().get(i).getQuestion_mark();

                            String question_id = response.body().getResponse().get(i).getId();

                            insertquiz.setTest_series_code(test_series_code);
                            insertquiz.setCategory(category);
                            insertquiz.setSub_category(sub_category);
                            insertquiz.setQuestion(question);
                            insertquiz.setOption1(option1);
                            insertquiz.setOption2(option2);
                            insertquiz.setOption3(option3);
                            insertquiz.setOption4(option4);
                            insertquiz.setAns(ans);
                            insertquiz.setQuestion_image(question_image);
                            insertquiz.setOption_a_image(option_a_image);
                            insertquiz.setOption_b_image(option_b_image);
                            insertquiz.setOption_c_image(option_c_image);
                            insertquiz.setOption_d_image(option_d_image);
                            insertquiz.setDescription(description);
                            // Ids run 1..n in response order. These ids are what calculate,
                            // loadList and the update calls use to find a question's row.
                            insertquiz.setId(i + 1);
                            // Every question starts in the "null" state with mark "0", which
                            // calculate counts as unattempted until the user acts.
                            insertquiz.setUserans("null");
                            insertquiz.setMark(0 + "");
                            insertquiz.setQuestion_id(question_id);

                            AppDatabase.getAppDatabase(getApplicationContext()).userDao().inserttestseriesquizmaster(insertquiz);

                            // The in-memory copy carries the same one-based id, the original
                            // server question_id and the question mark, so list index i matches
                            // row id i + 1.
                            TestSeriesQuizQuestionMasterPojo quiz = new TestSeriesQuizQuestionMasterPojo(String.valueOf(i + 1), test_series_code, category, sub_category, question, option1, option2, option3, option4, ans, "null", 0 + "", question_image, option_a_image, option_b_image, option_c_image, option_d_image, description, description_image,question_mark,question_id);

                            question_list.add(quiz);

                        }

                        // An empty question list leaves noOfBtns at 0 and makes get(0) throw,
                        // which the catch below turns into a "Please try again" toast.
                        noOfBtns = question_list.size();

                        loadList(0);

                        // Repeats the first question's display already done by loadList(0), this
                        // time with a placeholder for the question image and option A image while
                        // they load.
                        TestSeriesQuizQuestionMasterPojo question = question_list.get(0);
                        TextView text_quest_number = (TextView) findViewById(R.id.number);
                        text_quest_number.setText(question.getId());
                        current_question.setText(question.getId());
                        TextView question_txt = (TextView) findViewById(R.id.question);
                        question_txt.setText(question.getQuestion());

                        q1.setText(question.getOption1());
                        q2.setText(question.getOption2());
                        q3.setText(question.getOption3());
                        q4.setText(question.getOption4());

                        answer.setText(question.getAns());

                        question_mark_txt.setText(question.getQuestion_mark());

                        // An image view is shown only when its URL is non-null; an empty string
                        // still counts as present and is passed to Glide.
                        if (question.getQuestion_image() != null) {
                            question_image.setVisibility(View.VISIBLE);
                            Glide
                                    .with(QuizCompetitionTestPage.this)
                                    .load(question.getQuestion_image())
                                    .apply(new RequestOptions()
                                            .placeholder(R.drawable.image_placeholder1))
                                    .into(question_image);
                        } else {
                            question_image.setVisibility(View.GONE);
                        }

                        if (question.getOption_a_image() != null) {
                            image_option_a.setVisibility(View.VISIBLE);
                            Glide
                                    .with(QuizCompetitionTestPage.this)
                                    .load(question.getOption_a_image())
                                    .apply(new RequestOptions()
                                            .placeholder(R.drawable.image_placeholder1))
                                    .into(image_option_a);
                        } else {
                            image_option_a.setVisibility(View.GONE);
                        }

                        if (question.getOption_b_image() != null) {
                            image_option_b.setVisibility(View.VISIBLE);
                            Glide
                                    .with(QuizCompetitionTestPage.this)
                                    .load(question.getOption_b_image())
                                    .into(image_option_b);
                        } else {
                            image_option_b.setVisibility(View.GONE);
                        }

                        if (question.getOption_c_image() != null) {
                            image_option_c.setVisibility(View.VISIBLE);
                            Glide
                                    .with(QuizCompetitionTestPage.this)
                                    .load(question.getOption_c_image())
                                    .into(image_option_c);
                        } else {
                            image_option_c.setVisibility(View.GONE);
                        }

                        if (question.getOption_d_image() != null) {
                            image_option_d.setVisibility(View.VISIBLE);
                            Glide
                                    .with(QuizCompetitionTestPage.this)
                                    .load(question.getOption_d_image())
                                    .into(image_option_d);
                        } else {
                            image_option_d.setVisibility(View.GONE);
                        }


                    } else if(response.body().getCount().equalsIgnoreCase("1")){

                        // A count of "1" closes the screen with a retry message; any other count
                        // leaves the screen open with a "User not found" toast.
                        finish();
                        Toast.makeText(QuizCompetitionTestPage.this, "Please try again", Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(QuizCompetitionTestPage.this, "User not found", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    // Any exception while reading the body or filling the views, such as a missing
                    // field, ends up here and only shows a retry toast.
                    e.printStackTrace();
                    Toast.makeText(QuizCompetitionTestPage.this, "Please try again", Toast.LENGTH_SHORT).show();
                }

                // Runs after every branch above, including the caught exception, so the progress
                // indicator never stays up after a response.
                Sharedata.progressDismish();

            }

            @Override
            public void onFailure(Call<TestSeriesTestPagePojo> call, Throwable t) {
                // Network or conversion failure: the error text is shown and no questions are
                // loaded.
                Sharedata.progressDismish();
                Toast.makeText(QuizCompetitionTestPage.this, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Recomputes every result figure from the database for row ids 1..noOfBtns and rebuilds
     * question_insert, so its output always reflects the latest stored choices. dailog,
     * serviceShow and the timer all call it just before submitting.
     */
    private void calculate() {

        int correct_answer_count = 0;

        // Counters are reset here because they are fields; without this each call would add to the
        // previous totals.
        unAttempt = 0;
        mark_review_count = 0;
        leave = 0;
        double ansSubmitCount = 0;

        // rebuilt on every call so repeated calculations do not duplicate answers
        question_insert.clear();

        // Row ids are one-based to match the ids set in getTestSeries, hence i from 1 to noOfBtns
        // inclusive.
        for (int i = 1; i <= noOfBtns; i++) {

            // Adds up the per-row mark from testseriesquizmasterfetchByidmark; the option handlers
            // store the question's mark only for a correct letter and "0" for everything else.
            ansSubmitCount += AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizmasterfetchByidmark(i);
            // Each row's stored state is one of "null", "leave", "mark_review" or a letter; each
            // comparison below looks the state up again and counts it in at most one bucket.
            if (AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizmasterfetchByid(String.valueOf(i)).equalsIgnoreCase("mark_review")) {
                mark_review_count++;
            }
            if (AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizmasterfetchByid(String.valueOf(i)).equalsIgnoreCase("null")) {
                unAttempt++;
            }
            if (AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizmasterfetchByid(String.valueOf(i)).equalsIgnoreCase("leave")) {
                leave++;
            }
            // A stored letter equal to the question's answer, ignoring case, counts as correct.
            if (AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizmasterfetchByid(String.valueOf(i)).equalsIgnoreCase(question_list.get(i - 1).getAns())) {
                correct_answer_count++;
            }

            JSONObject jsonObject = new JSONObject();

            try {
                // Records the server question id and the stored state for this row; states other
                // than letters, such as "leave", are sent as they are.
                jsonObject.put("question_id", AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizmasterfetchBynewid((String.valueOf(i))));
                jsonObject.put("ans", AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizmasterfetchByid((String.valueOf(i))));
                question_insert.add(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // WrongAnswer is the number of rows whose state is not "null", i.e. every question touched
        // in any way.
        int WrongAnswer = question_list.size() - unAttempt;
        // Taking away marked, skipped and correct rows leaves the rows holding a wrong letter: 10
        // touched, 1 marked, 1 skipped, 6 correct gives 2 wrong.
        int Test_Mark = WrongAnswer - (mark_review_count + leave + correct_answer_count);
        wrg = String.valueOf(Test_Mark);
        right = String.valueOf(correct_answer_count);
        Attempted = String.valueOf(WrongAnswer);
        unattpt = String.valueOf(unAttempt);

        // Evaluated left to right: marks summed minus wrong × Test_Mark / questions ×
        // Negative_Mark. With 12 marks, 2 wrong, Test_Mark "20", 10 questions and Negative_Mark
        // "0.25": 2 × 20 = 40, / 10 = 4, × 0.25 = 1, so total_score is "11.0".
        total_score = String.valueOf(ansSubmitCount - Test_Mark * Double.parseDouble(sharedPreferences.getString("Test_Mark", "")) / question_list.size() * Double.parseDouble(sharedPreferences.getString("Negative_Mark", "")));

        // Score as a percentage of Test_Mark: 11.0 × 100 / 20 gives "55.0". A Test_Mark of "0"
        // gives Infinity or NaN rather than an exception because the arithmetic is in doubles.
        per = String.valueOf(((Double.parseDouble(total_score)) * 100) / Double.parseDouble(sharedPreferences.getString("Test_Mark", "")));
    }

    /**
     * If either storage permission is missing, each one whose rationale is not due is requested
     * separately with REQUEST_PERMISSIONS; when both are already granted boolean_permission is set
     * to true.
     */
    private void fn_permission() {
        if ((ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {

            if ((ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE))) {

            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSIONS);
            }
            if ((ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))) {

            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSIONS);
            }

        } else {
            boolean_permission = true;

        }
    }

    /**
     * Only the first result is checked, so boolean_permission becomes true when the first
     * permission in the request was granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_PERMISSIONS) {

            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                boolean_permission = true;
            }
        }
    }

    /**
     * Submission used by the leave-the-quiz confirmation in serviceShow. It sends the same fields
     * as res_submit, but an empty body, a "false" code or a network failure closes the screen
     * instead of allowing a retry.
     */
    private void res_submit_new(String score, final String wrong, final String attempt, final String percentage, final String right_question) {
        // Wraps the objects built by calculate; calculate must run first or the answers array is
        // empty.
        JSONArray gsonObject = new JSONArray(question_insert);

        Sharedata.progressShow(QuizCompetitionTestPage.this);

        // Allows up to 30 seconds each to connect and to read the response before the call fails
        // into onFailure.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://quizhub.example/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        Api api = retrofit.create(Api.class);

        String name = sharedPreferences.getString("name", "");

        String mobile_number_key = sharedPreferences.getString("mobile_number_key", "");

        // Sends the field set by calculate, not the score argument; both callers pass that same
        // field, so the values agree.
        String total_score = QuizCompetitionTestPage.this.total_score;

        String total_correct = right_question;

        String total_attempted = attempt;

        String percentage_1 = percentage;

        String quiz_price = wrong;

        // Elapsed seconds from the countdown, truncated to an int.
        String responsetime = String.valueOf((int) time);

        // Average seconds per attempted question: 300 seconds with Attempted "12" gives 25, and an
        // Attempted of "0" sends 0 instead of dividing by zero.
        String speed_ans = String.valueOf(Integer.parseInt(Attempted) == 0 ? 0 : (int) (time / Integer.parseInt(Attempted)));

        String student_group = sharedPreferences.getString("student_group", "");

        String examname = sharedPreferences.getString("examName", "");

        String Test_Mark = sharedPreferences.getString("Test_Mark", "");

        String TestTotalQuestion = sharedPreferences.getString("TestTotalQuestion", "");

        String Quiz_Price = sharedPreferences.getString("Quiz_Price", "");

        String Quiz_Price_SECOND = sharedPreferences.getString("Quiz_Price_SECOND", "");

        String Quiz_Price_THIRD = sharedPreferences.getString("Quiz_Price_THIRD", "");

        String jsonobject = String.valueOf(gsonObject);

        String profile_pic = (String) prefsHelper.getPref("profile");

        String username = (String) prefsHelper.getPref("registration_id");

        String langugage = "test";

        // The prize preferences, Test_Mark and question count are sent back as stored, together
        // with the JSON answers array as a string.
        Call<List<MRegistrationPojo>> call = api.quizcompetitionresultone(name, mobile_number_key, total_score, total_correct, total_attempted, percentage_1, quiz_price, responsetime, speed_ans, student_group, examname, Test_Mark, TestTotalQuestion, Quiz_Price, Quiz_Price_SECOND, Quiz_Price_THIRD, jsonobject, profile_pic, username, langugage);
        call.enqueue(new Callback<List<MRegistrationPojo>>() {
            @Override
            public void onResponse(Call<List<MRegistrationPojo>> call, Response<List<MRegistrationPojo>> response) {
                Sharedata.progressDismish();

                // An empty or missing body is handled before get(0), which would otherwise throw.
                if (response.body() == null || response.body().isEmpty()) {
                    finish();
                    Toast.makeText(QuizCompetitionTestPage.this, "Try again !", Toast.LENGTH_SHORT).show();
                    return;
                }
                String check = response.body().get(0).getCode();
                // The first item's code decides the outcome: "exist" and "true" are handled
                // explicitly, "false" retries, and any other code is shown to the user as its own
                // text.
                if (check.equals("exist")) {
                    Toast.makeText(QuizCompetitionTestPage.this, "User already Exist", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (check.equals("true")) {

                    // Cancelling here stops the countdown so onFinish cannot submit a second time
                    // after a successful result.
                    count.cancel();

                    dailogPop();
                } else if (check.equals("false")) {
                    finish();
                    Toast.makeText(QuizCompetitionTestPage.this, "Try again !", Toast.LENGTH_SHORT).show();
                } else {
                    finish();
                    Toast.makeText(QuizCompetitionTestPage.this, check, Toast.LENGTH_SHORT).show();
                }
            }

            // The screen closes on failure; click is reset but the closed screen cannot submit
            // again.
            @Override
            public void onFailure(Call<List<MRegistrationPojo>> call, Throwable t) {
                Sharedata.progressDismish();

                finish();
                click = "no";
            }
        });
    }

    /**
     * Main submission from the summary dialog and the timer. On success it cancels the countdown
     * and shows dailogPop; on an empty body, a "false" or unknown code or a network failure it
     * resets click so the user can submit again.
     */
    private void res_submit(String score, final String wrong, final String attempt, final String percentage, final String right_question) {

        JSONArray gsonObject = new JSONArray(question_insert);

        Sharedata.progressShow(QuizCompetitionTestPage.this);

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://quizhub.example/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        Api api = retrofit.create(Api.class);

        String name = sharedPreferences.getString("name", "");

        String mobile_number_key = sharedPreferences.getString("mobile_number_key", "");

        String total_score = QuizCompetitionTestPage.this.total_score;

        String total_correct = right_question;

        String total_attempted = attempt;

        String percentage_1 = percentage;

        String quiz_price = wrong;

        String responsetime = String.valueOf((int) time);

        String speed_ans = String.valueOf(Integer.parseInt(Attempted) == 0 ? 0 : (int) (time / Integer.parseInt(Attempted)));

        String student_group = sharedPreferences.getString("student_group", "");

        String examname = sharedPreferences.getString("examName", "");

        String Test_Mark = sharedPreferences.getString("Test_Mark", "");

        String TestTotalQuestion = sharedPreferences.getString("TestTotalQuestion", "");

        String Quiz_Price = sharedPreferences.getString("Quiz_Price", "");

        String Quiz_Price_SECOND = sharedPreferences.getString("Quiz_Price_SECOND", "");

        String Quiz_Price_THIRD = sharedPreferences.getString("Quiz_Price_THIRD", "");

        String jsonobject = String.valueOf(gsonObject);

        String profile_pic = (String) prefsHelper.getPref("profile");

        String username = (String) prefsHelper.getPref("registration_id");

        String langugage = "test";

        Call<List<MRegistrationPojo>> call = api.quizcompetitionresultone(name, mobile_number_key, total_score, total_correct, total_attempted, percentage_1, quiz_price, responsetime, speed_ans, student_group, examname, Test_Mark, TestTotalQuestion, Quiz_Price, Quiz_Price_SECOND, Quiz_Price_THIRD, jsonobject, profile_pic, username, langugage);
        call.enqueue(new Callback<List<MRegistrationPojo>>() {
            @Override
            public void onResponse(Call<List<MRegistrationPojo>> call, Response<List<MRegistrationPojo>> response) {
                Sharedata.progressDismish();

                // Unlike res_submit_new, the screen stays open here so the answers are kept for a
                // retry.
                if (response.body() == null || response.body().isEmpty()) {
                    click = "no";
                    Toast.makeText(QuizCompetitionTestPage.this, "Try again !", Toast.LENGTH_SHORT).show();
                    return;
                }
                String check = response.body().get(0).getCode();
                // "exist" closes the screen even in this variant, since a retry would get the same
                // reply.
                if (check.equals("exist")) {
                    Toast.makeText(QuizCompetitionTestPage.this, "User already Exist", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (check.equals("true")) {

                    count.cancel();

                    dailogPop();
                } else if (check.equals("false")) {
                    // Resetting click re-enables the submit button in dailog.
                    click = "no";
                    Toast.makeText(QuizCompetitionTestPage.this, "Try again !", Toast.LENGTH_SHORT).show();
                } else {
                    click = "no";
                    Toast.makeText(QuizCompetitionTestPage.this, check, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<MRegistrationPojo>> call, Throwable t) {
                Sharedata.progressDismish();
                click = "no";
                // The failure text is shown and click is reset, so a later submit from dailog
                // sends again.
                Toast.makeText(QuizCompetitionTestPage.this, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Handles clicks for any view registered with this activity as its listener by showing that
     * view's numeric id in a toast.
     */
    @Override
    public void onClick(View v) {

        int id = v.getId();


        Toast.makeText(this, "You clicked button " + v.getId(), Toast.LENGTH_LONG).show();
    }

    /**
     * Replaces everything in root_layout with one numbered button per question. Each button jumps
     * to its zero-based position and updates the Next/Submit label the same way as the other
     * navigation handlers.
     */
    private void Btnfooter(int total_pqn) {

        noOfBtns = total_pqn;

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.root_layout);

        linearLayout.removeAllViews();

        btns = new Button[noOfBtns];

        for (int counter = 0; counter < noOfBtns; counter++) {

            btns[counter] = new Button(this);

            btns[counter].setBackgroundColor(getResources().getColor(android.R.color.transparent));

            btns[counter].setText("" + (counter + 1));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            linearLayout.addView(btns[counter], params);

            // Copied into a final local so each listener keeps its own position rather than the
            // loop counter's last value.
            final int position = counter;

            btns[counter].setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {

                    loadList(position);

                    num = position;

                    TextView text_quest_number = (TextView) findViewById(R.id.number);
                    if (Integer.parseInt(text_quest_number.getText().toString()) == question_list.size()) {

                        submit.setVisibility(View.GONE);

                        next_quest.setText("Submit");
                    } else {
                        submit.setVisibility(View.GONE);
                        next_quest.setText("Next");
                    }
                }
            });
        }
    }

    /**
     * Shows the question at the zero-based index number: text, options, hidden answer and mark,
     * optional images and a sponsor image. The number and question_id TextViews it fills are what
     * every update and navigation handler reads afterwards, so any move to another question must
     * go through here. An index outside the list throws.
     */
    private void loadList(int number) {

        TestSeriesQuizQuestionMasterPojo question = question_list.get(number);

        TextView text_quest_number = (TextView) findViewById(R.id.number);

        TextView question_id = (TextView) findViewById(R.id.question_id);

        text_quest_number.setText(question.getId());

        question_id.setText(question.getQuestion_id());

        current_question.setText(question.getId());
        TextView question_txt = (TextView) findViewById(R.id.question);
        question_txt.setText(question.getQuestion());
        q1.setText(question.getOption1());
        q2.setText(question.getOption2());
        q3.setText(question.getOption3());
        q4.setText(question.getOption4());
        answer.setText(question.getAns());

        // Throws NumberFormatException if an id is not numeric; ids set in getTestSeries are
        // always numeric.
        number_new = Integer.parseInt(question.getId());

        question_mark_txt.setText(question.getQuestion_mark());

        if (question.getQuestion_image() != null) {
            question_image.setVisibility(View.VISIBLE);
            Glide
                    .with(this)
                    .load(question.getQuestion_image())
                    .into(question_image);
        } else {
            question_image.setVisibility(View.GONE);
        }

        if (question.getOption_a_image() != null) {
            image_option_a.setVisibility(View.VISIBLE);
            Glide
                    .with(this)
                    .load(question.getOption_a_image())
                    .into(image_option_a);
        } else {
            image_option_a.setVisibility(View.GONE);
        }

        if (question.getOption_b_image() != null) {
            image_option_b.setVisibility(View.VISIBLE);
            Glide
                    .with(this)
                    .load(question.getOption_b_image())
                    .into(image_option_b);
        } else {
            image_option_b.setVisibility(View.GONE);
        }

        if (question.getOption_c_image() != null) {
            image_option_c.setVisibility(View.VISIBLE);
            Glide
                    .with(this)
                    .load(question.getOption_c_image())
                    .into(image_option_c);
        } else {
            image_option_c.setVisibility(View.GONE);
        }

        if (question.getOption_d_image() != null) {
            image_option_d.setVisibility(View.VISIBLE);
            Glide
                    .with(this)
                    .load(question.getOption_d_image())
                    .into(image_option_d);
        } else {
            image_option_d.setVisibility(View.GONE);
        }

        // Restores the saved choice for this question by its one-based id. "null" clears the
        // radios; "leave", "mark_review" or any other state leaves them as the caller set them,
        // and every caller here clears them first.
        if (AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizmasterfetchByid(question.getId()).equalsIgnoreCase("null")) {
            hcacked();
        } else if (AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizmasterfetchByid(question.getId()).equalsIgnoreCase("A")) {
            q1.setChecked(true);
        } else if (AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizmasterfetchByid(question.getId()).equalsIgnoreCase("B")) {
            q2.setChecked(true);
        } else if (AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizmasterfetchByid(question.getId()).equalsIgnoreCase("C")) {
            q3.setChecked(true);
        } else if (AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizmasterfetchByid(question.getId()).equalsIgnoreCase("D")) {
            q4.setChecked(true);
        }

        // The sponsor image depends on the contest category and the zero-based position, with the
        // index capped at the last image so one or two images still work.
        if(sponsoredListModelList.size()>0){

            if(prefsHelper.getPref("TestSERIESCATEGORY").toString().equalsIgnoreCase("Daily Quiz Contest")){
                // Daily contest: positions 0–14 use image 0, 15–22 image 1 and 23 up image 2. With
                // two images, position 30 gives min(2, 1) = 1. Weekly and monthly use 25/40 and
                // 50/80 as the breaks.
                if(number<15){
                    Glide.with(QuizCompetitionTestPage.this).load(sponsoredListModelList.get(0).getSponsoredimage()).into(imageView);
                }else if ((number>14 && number<23)){
                    Glide.with(QuizCompetitionTestPage.this).load(sponsoredListModelList.get(Math.min(1, sponsoredListModelList.size() - 1)).getSponsoredimage()).into(imageView);
                }else if(number>22){
                    Glide.with(QuizCompetitionTestPage.this).load(sponsoredListModelList.get(Math.min(2, sponsoredListModelList.size() - 1)).getSponsoredimage()).into(imageView);
                }
            } else if(prefsHelper.getPref("TestSERIESCATEGORY").toString().equalsIgnoreCase("Weekly Quiz Contest")){
                if(number<25){
                    Glide.with(QuizCompetitionTestPage.this).load(sponsoredListModelList.get(0).getSponsoredimage()).into(imageView);
                }else if ((number>24 && number<40)){
                    Glide.with(QuizCompetitionTestPage.this).load(sponsoredListModelList.get(Math.min(1, sponsoredListModelList.size() - 1)).getSponsoredimage()).into(imageView);
                }else if(number>39){
                    Glide.with(QuizCompetitionTestPage.this).load(sponsoredListModelList.get(Math.min(2, sponsoredListModelList.size() - 1)).getSponsoredimage()).into(imageView);
                }
            } else if(prefsHelper.getPref("TestSERIESCATEGORY").toString().equalsIgnoreCase("Monthly Quiz Contest")){
                if(number<50){
                    Glide.with(QuizCompetitionTestPage.this).load(sponsoredListModelList.get(0).getSponsoredimage()).into(imageView);
                }else if ((number>49 && number<80)){
                    Glide.with(QuizCompetitionTestPage.this).load(sponsoredListModelList.get(Math.min(1, sponsoredListModelList.size() - 1)).getSponsoredimage()).into(imageView);
                }else if(number>79){
                    Glide.with(QuizCompetitionTestPage.this).load(sponsoredListModelList.get(Math.min(2, sponsoredListModelList.size() - 1)).getSponsoredimage()).into(imageView);
                }
            }
        }

    }

    /**
     * Highlights the button at index no with the circle background and white text and resets every
     * other button to transparent with black text; all buttons are set to 100 by 100 pixels. btns
     * must already exist from Btnfooter.
     */
    private void CheckBtnBackGroud(int no) {
        for (int counter = 0; counter < noOfBtns; counter++) {

            if (counter == no) {

                btns[no].setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_btn));

                btns[counter].setTextColor(getResources().getColor(android.R.color.white));

                ViewGroup.LayoutParams listParam = btns[counter].getLayoutParams();

                listParam.width = 100;
                listParam.height = 100;

                btns[counter].setLayoutParams(listParam);
            } else {

                btns[counter].setBackgroundColor(getResources().getColor(android.R.color.transparent));

                btns[counter].setTextColor(getResources().getColor(android.R.color.black));

                ViewGroup.LayoutParams listParam = btns[counter].getLayoutParams();

                listParam.width = 100;
                listParam.height = 100;

                btns[counter].setLayoutParams(listParam);

            }
        }
    }

    /**
     * Shows a bottom sheet grid of every stored question row, with the current one-based number
     * passed to the adapter. Tapping a cell calls back onClick(int); the sheet also offers the
     * submit summary.
     */
    public void selectMenu(final int number_new) {

        dialog1 = new BottomSheetDialog(QuizCompetitionTestPage.this, R.style.TransparentDialog);

        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.question_bottom);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog1.getWindow();
        layoutParams.copyFrom(window.getAttributes());

        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        window.setAttributes(layoutParams);

        dialog1.show();

        ImageView img_back = dialog1.findViewById(R.id.close);

        TextView submit_test = dialog1.findViewById(R.id.submit_test);

        RecyclerView option_list = dialog1.findViewById(R.id.question_blueprint);
        option_list.setHasFixedSize(true);
        // Five question cells per row.
        option_list.setLayoutManager(new GridLayoutManager(QuizCompetitionTestPage.this, 5));

        List<TestSeriesQuestionQuizMasterClass> test_date = new ArrayList<>();

        // Reads all rows from the database, so each cell's state is whatever the handlers last
        // stored.
        test_date = AppDatabase.getAppDatabase(getApplicationContext()).userDao().getTestSeriesQuizMasterAll();

        TestSeriesQuizBottomAdapter adapter = new TestSeriesQuizBottomAdapter(test_date, QuizCompetitionTestPage.this, number_new, this);
        option_list.setAdapter(adapter);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog1.dismiss();
            }
        });

        submit_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dailog();
            }
        });
    }

    /**
     * Called by the bottom-sheet adapter with a position that is used as a zero-based index into
     * question_list. It closes the sheet, clears the radios so loadList can restore the saved
     * state, and syncs num and the Next/Submit label.
     */
    @Override
    public void onClick(int position) {
        dialog1.dismiss();

        hcacked();

        loadList(position);

        num = position;

        TextView text_quest_number = (TextView) findViewById(R.id.number);
        if (Integer.parseInt(text_quest_number.getText().toString()) == question_list.size()) {

            submit.setVisibility(View.GONE);

            next_quest.setText("Submit");
        } else {
            submit.setVisibility(View.GONE);
            next_quest.setText("Next");
        }
    }

    /**
     * Submit summary dialog. It calls calculate for fresh counts, shows answered, marked,
     * not-answered (leave) and not-visited (null) totals, and submits through res_submit on
     * confirm.
     */
    private void dailog() {

        final Dialog dialogGetCodeViaCall = new Dialog(QuizCompetitionTestPage.this);
        dialogGetCodeViaCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogGetCodeViaCall.setContentView(R.layout.testseriespopup);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialogGetCodeViaCall.getWindow();
        layoutParams.copyFrom(window.getAttributes());

        layoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        dialogGetCodeViaCall.show();
        dialogGetCodeViaCall.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogGetCodeViaCall.setCancelable(true);

        TextView answered = (TextView) dialogGetCodeViaCall.findViewById(R.id.answered);
        TextView not_answered = (TextView) dialogGetCodeViaCall.findViewById(R.id.not_answered);
        TextView mark_review = (TextView) dialogGetCodeViaCall.findViewById(R.id.mark_review);
        TextView not_visited = (TextView) dialogGetCodeViaCall.findViewById(R.id.not_visited);

        TextView submit = dialogGetCodeViaCall.findViewById(R.id.submit);

        TextView no = dialogGetCodeViaCall.findViewById(R.id.no);

        calculate();

        // Answered means a stored letter, right or wrong: 20 questions with 3 null, 2 marked and 1
        // left gives 20 − 6 = 14.
        int total_answered = noOfBtns - (unAttempt + mark_review_count + leave);


        answered.setText(total_answered + "");
        mark_review.setText(mark_review_count + "");
        not_answered.setText(leave + "");
        not_visited.setText(unAttempt + "");

        // The click check keeps two quick taps, or a tap after the timer fired, from sending the
        // result twice.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogGetCodeViaCall.dismiss();

                if (click.equalsIgnoreCase("yes")) {

                } else {
                    click = "yes";
                    res_submit(total_score, wrg, Attempted, per, right);
                }
            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogGetCodeViaCall.dismiss();
            }
        });
    }

    /**
     * Thank-you dialog whose button starts a fresh instance of this screen and finishes the
     * current one.
     */
    private void thankPopUp() {

        final Dialog dialogGetCodeViaCall = new Dialog(QuizCompetitionTestPage.this);
        dialogGetCodeViaCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogGetCodeViaCall.setContentView(R.layout.quiz_thank);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialogGetCodeViaCall.getWindow();
        layoutParams.copyFrom(window.getAttributes());

        layoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        dialogGetCodeViaCall.show();
        dialogGetCodeViaCall.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogGetCodeViaCall.setCancelable(true);

        TextView submit = dialogGetCodeViaCall.findViewById(R.id.submit);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogGetCodeViaCall.dismiss();

                Intent intent = new Intent(QuizCompetitionTestPage.this, QuizCompetitionTestPage.class);
                startActivity(intent);
                finish();
            }
        });

    }

    /**
     * Builds the long invite link as a query string: the invite target contains the stored mobile
     * number, followed by the package name, title, description and image parameters. A missing
     * number leaves that part empty.
     */
    private String buildDynamicLink() {
        String sharelinktext = "https://links.quizhub.example/?" +
                "link=http://quizhub.example/invite/" + sharedPreferences.getString("mobile_number_key", "") + "&" +
                "apn=" + "belroria.com.skillingyou" + "&" +
                "st=" + "Quiz Hub" + "&" +
                "sd=" + "Get+started+with+Quiz+Hub." + "&" +
                "si=" + "https://quizhub.example/";

        return sharelinktext;
    }

    /**
     * Asks Firebase Dynamic Links to shorten the long link. On success the short link is appended
     * to a fixed message and shared through the system chooser; an unsuccessful task with no
     * exception does nothing, while onFailure shows a toast.
     */
    public void shareShortDynamicLink(View view) {

        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(Uri.parse(buildDynamicLink()))
                .buildShortDynamicLink().addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        if (task.isSuccessful()) {
                            Uri shortLink = task.getResult().getShortLink();

                            String text = "Hi,\n" +
                                    "I am using this amazing app to prepare my Government exams, it has a very good collection of important questions and test series.\n" +
                                    "Download the app and start practising.\n" + shortLink;

                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            sendIntent.setType("text/plain");
                            // FLAG_ACTIVITY_NEW_DOCUMENT opens the chooser in its own recents
                            // entry rather than inside this task.
                            sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "QuizHub");
                            sendIntent.putExtra(Intent.EXTRA_TEXT, text);
                            startActivity(Intent.createChooser(sendIntent, "Share link!"));

                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {


                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Toast.makeText(QuizCompetitionTestPage.this, "Unable to create share link, please try again.", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Request code shared by fn_permission and onRequestPermissionsResult; the permission request
     * in onCreate uses 99 instead.
     */
    public static int REQUEST_PERMISSIONS = 1;
    /**
     * Becomes true when fn_permission finds both permissions granted or the first requested
     * permission is granted in the result callback.
     */
    boolean boolean_permission;
    private static final String TAG = "SignInActivity";



    /**
     * Leave-the-quiz confirmation reached from onBackPressed. Confirming recomputes the results
     * and submits through res_submit_new, guarded by click; the other button only closes the
     * dialog.
     */
    public void serviceShow() {

        final Dialog dialog = new Dialog(QuizCompetitionTestPage.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.notification_send_popup);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());

        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        dialog.show();


        TextView submit = dialog.findViewById(R.id.title);

        TextView message = dialog.findViewById(R.id.message);

        TextView ok = (TextView) dialog.findViewById(R.id.submit);

        TextView close = (TextView) dialog.findViewById(R.id.close);

        ok.setText("\u0939\u093e\u0901");
        close.setText("\u0928\u0939\u0940\u0902");

        submit.setText("");

        message.setText("\u0915\u094d\u092f\u093e \u0906\u092a \u0915\u094d\u0935\u093f\u091c \u091b\u094b\u095c\u0928\u093e \u091a\u093e\u0939\u0924\u0947 \u0939\u0948\u0902, \u0915\u094d\u092f\u0942\u0902\u0915\u093f \u092f\u0947 \u0906\u091f\u094b\u092e\u0947\u091f\u093f\u0915\u0932\u0940 \u0938\u092c\u092e\u093f\u091f \u092e\u093e\u0928 \u0932\u093f\u092f\u093e \u091c\u093e\u092f\u0947\u0917\u093e.");


        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so the user must pick one of the two buttons.
        dialog.setCancelable(false);
        // calculate runs before the submit call so question_insert and the totals reflect the
        // latest stored answers.
        dialog.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                calculate();

                if (click.equalsIgnoreCase("yes")) {
                } else {
                    click = "yes";
                    res_submit_new(total_score, wrg, Attempted, per, right);
                }
            }
        });

        dialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * The first back press only warns; from the second onward each press opens the leave
     * confirmation, since count1 stays at 2 once reached.
     */
    @Override
    public void onBackPressed() {
        if (count1 == 2) {
            serviceShow();
        } else {
            count1++;
            Toast.makeText(this, "Press again to exit", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Starts at 1, so a single increment is enough to reach 2.
     */
    int count1 = 1;

    /**
     * Cancelling the countdown stops onFinish from calling calculate and submitting after the
     * screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (count != null) {
            count.cancel();
        }
    }

    /**
     * Result dialog shown after a successful submit. One option opens AskAndWinQuizHome on top of
     * this screen; close briefly fades the button, opens MainActivity and clears every activity in
     * this task affinity.
     */
    private void dailogPop() {

        final Dialog dialogGetCodeViaCall = new Dialog(QuizCompetitionTestPage.this);
        dialogGetCodeViaCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogGetCodeViaCall.setContentView(R.layout.activity_new_quiz_exam_finish_popup);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialogGetCodeViaCall.getWindow();
        layoutParams.copyFrom(window.getAttributes());

        layoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        dialogGetCodeViaCall.show();
        dialogGetCodeViaCall.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogGetCodeViaCall.setCancelable(true);

        LinearLayout ask_win_linear = dialogGetCodeViaCall.findViewById(R.id.ask_win_linear);

        ask_win_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(QuizCompetitionTestPage.this, AskAndWinQuizHome.class));
            }
        });

        dialogGetCodeViaCall.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);

                view.startAnimation(buttonClick);

                dialogGetCodeViaCall.dismiss();

                startActivity(new Intent(QuizCompetitionTestPage.this, MainActivity.class));

                // finishAffinity removes this screen and those below it in the same affinity, so
                // back from MainActivity cannot return to the finished test.
                finishAffinity();
            }
        });

    }


}
