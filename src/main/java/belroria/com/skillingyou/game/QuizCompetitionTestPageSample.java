/*
 * Runs a timed multiple-choice quiz screen. On start it fetches the questions from a remote API
 * and keeps each one twice: as a row in the local AppDatabase, keyed by its one-based number, and
 * as an entry in question_list. Taps on choices write the chosen letter and the awarded mark
 * straight into that row. Navigation moves the zero-based index num and calls loadList to redraw
 * the screen. Every way of finishing (the summary dialog, timer expiry, back or Home confirmation)
 * runs calculate, which reads every row back to build the totals, and then posts the result, with
 * click stopping a second submission.
 */
package belroria.com.skillingyou.game;

import android.Manifest;
import android.annotation.SuppressLint;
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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.adapter.govtprep.TestSeriesQuizBottomAdapter;
import belroria.com.skillingyou.adapter.govtprep.TestSeriesQuizQuestionMasterPojo;
import belroria.com.skillingyou.database.AppDatabase;
import belroria.com.skillingyou.database.TestSeriesQuestionQuizMasterClass;
import belroria.com.skillingyou.model.SponsoredListModel;
import belroria.com.skillingyou.pojo.MRegistrationPojo;
import belroria.com.skillingyou.pojo.TestSeriesTestPagePojo;
import belroria.com.skillingyou.quizchallenge.QuizThankYouPage;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class QuizCompetitionTestPageSample extends AppCompatActivity implements View.OnClickListener,
        TestSeriesQuizBottomAdapter.onClick {

    private static final String TAG = "SignInActivity";
    ImageView btn_back;
    List<RadioButton> radioButtons = new ArrayList<>();
    ImageView imageView;
    RadioButton q1, q2, q3, q4;
    TextView share_txt, clear_response, mark_review, submit, next_quest, timer, answer;
    private Button[] btns;
    LinearLayout menu_option, previous_linear, quest_next_linear;
    TextView heading_text, current_question, question_mark_txt, total_question, previous;
    /**
     * score rises only in checkAnswer, when Next confirms a correct choice; the totals sent to the
     * server come from calculate instead.
     */
    private int score = 0, ran2 = 1;
    /**
     * These strings are sent to the server and are only meaningful after calculate; Attempted is
     * also set to the current index on each move forward and must stay numeric because the submit
     * calls parse it.
     */
    String Attempted = "0", right = "0", total_score = "0";
    /**
     * Zero-based index of the shown question in question_list; every navigation path updates it
     * and calls loadList with it, so the two must stay in step.
     */
    int num = 0;
    /**
     * One-based number of the question loadList last displayed, parsed from the entry's id.
     */
    int number_new = 0;
    /**
     * Filled once in getTestSeries, in server order, with ids "1" to "n"; calculate reaches entry
     * i through index i - 1.
     */
    private List<TestSeriesQuizQuestionMasterPojo> question_list = new ArrayList<>();
    /**
     * Holds one JSON object per question (question_id and stored answer); calculate clears and
     * refills it, and both submit methods serialize it into a JSONArray string.
     */
    private List<JSONObject> question_insert = new ArrayList<>();
    ImageView question_image, image_option_a, image_option_b, image_option_c, image_option_d, image;
    PrefsHelper prefsHelper;
    SharedPreferences sharedPreferences;
    /**
     * Created in onCreate but started only after questions load successfully; onDestroy and a
     * successful submission cancel it.
     */
    CountDownTimer count;
    /**
     * Whole test length in milliseconds, Duration_Test minutes times 60000; for example "20" gives
     * 1,200,000.
     */
    int test_time = 0;
    LinearLayout option1_linear, option2_linear, option3_linear, option4_linear;
    /**
     * Count of rows whose stored answer is still "null", meaning the question was never answered,
     * left or marked; calculate recounts it from zero.
     */
    int unAttempt = 0;
    String per;
    String wrg;
    String unattpt;
    /**
     * Whole seconds elapsed since the timer started, refreshed every tick and sent as total time
     * and as the base of time per question.
     */
    float time;
    /**
     * Becomes "yes" once a submission starts so later triggers skip sending; network failures and
     * rejected results set it back to "no" so the user can try again.
     */
    String click = "no";
    String language;
    /**
     * Sponsor entries from the second list of the question response; loadList chooses which one to
     * show from the question index and the contest category.
     */
    private List<SponsoredListModel> sponsoredListModelList = new ArrayList<>();
    BottomSheetDialog dialog1;
    Context context;
    /**
     * Number of questions once loaded; calculate loops over row numbers 1 to noOfBtns, so it must
     * equal question_list.size().
     */
    private
    int noOfBtns = 0;
    /**
     * Rows stored as "leave" (passed with Next and no choice) and rows stored as "mark_review";
     * both counters are reset at the start of calculate.
     */
    int leave = 0;
    int mark_review_count = 0;
    String spinner2;
    String mId;
    private String random;

    /**
     * Request code used by fn_permission and matched in onRequestPermissionsResult.
     */
    public static int REQUEST_PERMISSIONS = 1;
    /**
     * Set to true once storage access is known to be granted, either at check time or from a
     * permission result.
     */
    boolean boolean_permission;




    /**
     * Binds every view and listener, builds the countdown, and calls getTestSeries last so the
     * question list fills in only after all handlers exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and screen recordings while the quiz is
        // showing.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(R.layout.activity_quiz_challenge_test_page);
        context = this;

        // This preference file supplies Duration_Test, Test_Mark, Negative_Mark, the prize fields
        // and the user details read during timing, scoring and submission.
        sharedPreferences = getSharedPreferences("skillingyou", Context.MODE_PRIVATE);

        q1 = findViewById(R.id.q1);
        imageView = findViewById(R.id.imageView);
        btn_back = findViewById(R.id.btn_back);

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();

            }
        });

        q2 = findViewById(R.id.q2);
        q3 = findViewById(R.id.q3);
        q4 = findViewById(R.id.q4);
        share_txt = findViewById(R.id.share_txt);

        mark_review = findViewById(R.id.mark_review);

        heading_text = findViewById(R.id.heading_text);
        clear_response = findViewById(R.id.clear_response);
        quest_next_linear = findViewById(R.id.quest_next_linear);

        current_question = findViewById(R.id.current_question);
        question_mark_txt = findViewById(R.id.question_mark);


        option1_linear = findViewById(R.id.option1_linear);
        option2_linear = findViewById(R.id.option2_linear);
        option3_linear = findViewById(R.id.option3_linear);
        option4_linear = findViewById(R.id.option4_linear);
        image_option_d = findViewById(R.id.image_option_d);
        image_option_c = findViewById(R.id.image_option_c);
        image_option_b = findViewById(R.id.image_option_b);
        image_option_a = findViewById(R.id.image_option_a);
        question_image = findViewById(R.id.question_image);
        total_question = findViewById(R.id.total_question);
        menu_option = findViewById(R.id.menu_option);
        next_quest = findViewById(R.id.next_quest);
        timer = findViewById(R.id.timer);
        answer = findViewById(R.id.answer);
        submit = findViewById(R.id.submit);
        image = findViewById(R.id.image);
        previous_linear = findViewById(R.id.previous_linear);
        previous = findViewById(R.id.previous);


        prefsHelper = new PrefsHelper(this);
        // The category decides the sponsor schedule in loadList; the total count is shown after
        // current_question, so the header reads, for example, "3" then " of 20".
        heading_text.setText("" + prefsHelper.getPref("TestSERIESCATEGORY"));
        total_question.setText(" of " + prefsHelper.getPref("TestTotalQuestion"));  // total question


        // Installs a VM policy built with no detections or penalties, replacing any VM policy set
        // earlier in the process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // The first variable holds the read-permission check and the second the write check; the
        // request below runs only when both are denied.
        int WRITE_EXTERNAL_STORAGE = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int MANAGE_EXTERNAL_STORAGE = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (WRITE_EXTERNAL_STORAGE != PackageManager.PERMISSION_GRANTED &&
                MANAGE_EXTERNAL_STORAGE != PackageManager.PERMISSION_GRANTED) {
            // This request uses code 99, and onRequestPermissionsResult reacts only to
            // REQUEST_PERMISSIONS, so its outcome never sets boolean_permission.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    99);

        }

        share_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                shareShortDynamicLink(view);

            }
        });

        fn_permission();

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dailog();
            }
        });

        menu_option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The number TextView holds the one-based number of the shown question, set by
                // loadList; it is passed to selectMenu, and the local num here hides the num
                // field.
                TextView number = findViewById(R.id.number);

                int num = Integer.parseInt(number.getText().toString());

                selectMenu(num);
            }
        });

        clear_response.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing unchecks every choice and rewrites the row's answer to "null" with mark
                // "0", so calculate counts the question as not visited again and loadList shows no
                // choice for it.
                hcacked();

                TextView number = findViewById(R.id.number);
                TextView question_id = findViewById(R.id.question_id);
                // Arguments to testseriesquizupdatemaster follow the same order in every call in
                // this class: stored answer, mark, question id text, and one-based row number.
                AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster("null", "0",
                        question_id.getText().toString(), Integer.parseInt(number.getText().toString()));
            }
        });


        // This list is read only by processRadioButtonClick.
        radioButtons.add(q1);
        radioButtons.add(q2);
        radioButtons.add(q3);
        radioButtons.add(q4);


        // A missing Duration_Test makes parseInt("") throw NumberFormatException, which ends
        // onCreate before the timer exists.
        test_time = Integer.parseInt(sharedPreferences.getString("Duration_Test", "")) * 60000;

        count = new CountDownTimer(test_time, 1000) {
            @SuppressLint("DefaultLocale")
            @Override
            public void onTick(long l) {
                // Splits the remaining milliseconds into minutes and leftover seconds; for l =
                // 125000, minutes are 2 and seconds are 125 - 120 = 5, shown as "2 min, 5 sec".
                timer.setText(String.format("%d min, %d sec",
                        TimeUnit.MILLISECONDS.toMinutes(l),
                        TimeUnit.MILLISECONDS.toSeconds(l) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(l))

                ));

                timer.setVisibility(View.VISIBLE);
                // The long subtraction and division happen before widening to float, so time holds
                // whole seconds; with 600000 total and 485300 left it becomes 114.
                time = (test_time - l) / 1000;
            }

            @Override
            public void onFinish() {

                // On expiry the totals are built from the stored rows and sent, unless a
                // submission has already started.
                calculate();
                if (!click.equalsIgnoreCase("yes"))
                {
                    click = "yes";
                    res_submit(total_score, wrg, Attempted, per, right);
                }

            }
        };


        previous_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // At the first question (num 0) nothing happens; otherwise the radios are cleared
                // before loadList so only the saved choice of the earlier question reappears.
                if (num > 0) {
                    num = num - 1;
                    hcacked();
                    loadList(num);

                    TextView number = findViewById(R.id.number);
                    if (Integer.parseInt(number.getText().toString()) == question_list.size()) {
                        submit.setVisibility(View.GONE);
                        next_quest.setText("Submit");
                    } else {
                        submit.setVisibility(View.GONE);
                        next_quest.setText("Next");
                    }
                }
            }
        });

        quest_next_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The answered branch lets checkAnswer rewrite the row with the chosen letter and
                // its mark; the value returned by getselectedAnswer on the preceding call is not
                // used.
                if (q1.isChecked() || q2.isChecked() || q3.isChecked() || q4.isChecked()) {
                    getselectedAnswer();
                    checkAnswer();
                    // Choices are cleared before the next question loads, because loadList checks
                    // a radio only when that question has a stored letter.
                    hcacked();

                    TextView number = findViewById(R.id.number);
                    if (Integer.parseInt(number.getText().toString()) == question_list.size()) {
                        submit.setVisibility(View.GONE);
                        next_quest.setText("Submit");

                    } else {
                        submit.setVisibility(View.GONE);
                        next_quest.setText("Next");

                    }

                    // Only when the shown number is not the last does the index advance; on the
                    // last question the summary dialog opens instead, so Next never runs past the
                    // end of question_list.
                    if (Integer.parseInt(number.getText().toString()) != question_list.size()) {
                        num = num + 1;
                        loadList(num);

                        // Attempted tracks the new zero-based index, so moving from question 3 to
                        // question 4 sets it to "3"; calculate later replaces it with the real
                        // count.
                        Attempted = String.valueOf(num);

                    } else {
                        dailog();
                    }

                } else {

                    // With no choice checked the question is stored as "leave" with mark "0",
                    // replacing whatever the row held before, including "mark_review"; calculate
                    // counts it as not answered.
                    hcacked();

                    TextView number = findViewById(R.id.number);
                    TextView question_id = findViewById(R.id.question_id);
                    // The current number is read before the row is written and used after it to
                    // decide between advancing and opening the summary.
                    int number_ = Integer.parseInt(number.getText().toString());

                    if (Integer.parseInt(number.getText().toString()) == question_list.size()) {
                        submit.setVisibility(View.GONE);
                        next_quest.setText("Submit");

                    } else {
                        submit.setVisibility(View.GONE);
                        next_quest.setText("Next");

                    }
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster("leave",
                            "0",
                            question_id.getText().toString(),
                            Integer.parseInt(number.getText().toString()));


                    if (number_ != question_list.size()) {
                        num = num + 1;
                        loadList(num);

                        Attempted = String.valueOf(num);

                    } else {

                        dailog();
                    }
                }

            }
        });
        mark_review.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Marking unchecks the choices and stores "mark_review" as the row's answer, which
                // removes any letter saved for it, so loadList will not restore a choice and
                // calculate counts it as marked and not as correct.
                hcacked();
                TextView number = findViewById(R.id.number);
                TextView question_id = findViewById(R.id.question_id);

                int number_ = Integer.parseInt(number.getText().toString());

                // Unlike the other navigation handlers, this one changes only the Next label and
                // leaves the submit view's visibility as it is.
                if (Integer.parseInt(number.getText().toString()) == question_list.size()) {
                    next_quest.setText("Submit");
                } else {
                    next_quest.setText("Next");

                }

                AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster("mark_review",
                        "0",
                        question_id.getText().toString(),
                        Integer.parseInt(number.getText().toString()));

                if (number_ != question_list.size()) {
                    num = num + 1;
                    loadList(num);

                    Attempted = String.valueOf(num);
                } else {

                    dailog();
                }
            }
        });

        // Tapping the whole row for choice A behaves like tapping the radio: it checks A alone and
        // saves the answer at once, so the choice survives even if Next is never pressed.
        option1_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                q1.setChecked(true);
                q2.setChecked(false);
                q3.setChecked(false);
                q4.setChecked(false);

                String ans_str_from_list = answer.getText().toString();

                TextView number = findViewById(R.id.number);
                TextView question_id = findViewById(R.id.question_id);
                // The full question mark is stored only when the answer text equals "A" ignoring
                // case, otherwise "0"; for an answer of "a" and a mark of "2" the row gets "A" and
                // "2", and calculate adds these marks.
                if (ans_str_from_list.equalsIgnoreCase("A")) {
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(), question_mark_txt.getText().toString(),
                            question_id.getText().toString(),
                            Integer.parseInt(number.getText().toString()));
                } else {
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(), "0",
                            question_id.getText().toString(),
                            Integer.parseInt(number.getText().toString()));
                }

            }
        });


        // The radio for choice A repeats the row handler above, so a tap on either view stores the
        // same result.
        q1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                q1.setChecked(true);
                q2.setChecked(false);
                q3.setChecked(false);
                q4.setChecked(false);

                String ans_str_from_list = answer.getText().toString();

                TextView number = findViewById(R.id.number);

                TextView question_id = findViewById(R.id.question_id);
                if (ans_str_from_list.equalsIgnoreCase("A")) {
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(), question_mark_txt.getText().toString(),
                            question_id.getText().toString(),
                            Integer.parseInt(number.getText().toString()));
                } else {
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(), "0",
                            question_id.getText().toString(),
                            Integer.parseInt(number.getText().toString()));
                }

            }
        });
        // Same saving rule as choice A, with this row checking B alone and comparing the answer
        // text with "B".
        option2_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                q1.setChecked(false);
                q2.setChecked(true);
                q3.setChecked(false);
                q4.setChecked(false);


                String ans_str_from_list = answer.getText().toString();

                TextView number = findViewById(R.id.number);
                TextView question_id = findViewById(R.id.question_id);
                if (ans_str_from_list.equalsIgnoreCase("B")) {
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(), question_mark_txt.getText().toString(),
                            question_id.getText().toString(),
                            Integer.parseInt(number.getText().toString()));
                } else {
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(), "0",
                            question_id.getText().toString(),
                            Integer.parseInt(number.getText().toString()));
                }
            }
        });

        // The radio for choice B mirrors the row handler above it.
        q2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                q1.setChecked(false);
                q2.setChecked(true);
                q3.setChecked(false);
                q4.setChecked(false);

                String ans_str_from_list = answer.getText().toString();

                TextView number = findViewById(R.id.number);
                TextView question_id = findViewById(R.id.question_id);
                if (ans_str_from_list.equalsIgnoreCase("B")) {
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(), question_mark_txt.getText().toString(),
                            question_id.getText().toString(),
                            Integer.parseInt(number.getText().toString()));
                } else {
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(), "0",
                            question_id.getText().toString(),
                            Integer.parseInt(number.getText().toString()));
                }
            }
        });

        // Choice C follows the same pattern: only C stays checked and the full mark is stored when
        // the answer text is "C" ignoring case.
        option3_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                q1.setChecked(false);
                q2.setChecked(false);
                q3.setChecked(true);
                q4.setChecked(false);

                String ans_str_from_list = answer.getText().toString();

                TextView number = findViewById(R.id.number);
                TextView question_id = findViewById(R.id.question_id);
                if (ans_str_from_list.equalsIgnoreCase("C")) {
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(), question_mark_txt.getText().toString(),
                            question_id.getText().toString(),
                            Integer.parseInt(number.getText().toString()));
                } else {
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(), "0",
                            question_id.getText().toString(),
                            Integer.parseInt(number.getText().toString()));
                }
            }
        });
        // The radio for choice C mirrors the row handler above it.
        q3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                q1.setChecked(false);
                q2.setChecked(false);
                q3.setChecked(true);
                q4.setChecked(false);

                String ans_str_from_list = answer.getText().toString();

                TextView number = findViewById(R.id.number);
                TextView question_id = findViewById(R.id.question_id);
                if (ans_str_from_list.equalsIgnoreCase("C")) {
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(), question_mark_txt.getText().toString(),
                            question_id.getText().toString(),
                            Integer.parseInt(number.getText().toString()));
                } else {
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(), "0",
                            question_id.getText().toString(),
                            Integer.parseInt(number.getText().toString()));
                }

            }
        });

        // Choice D follows the same pattern, comparing the answer text with "D".
        option4_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                q1.setChecked(false);
                q2.setChecked(false);
                q3.setChecked(false);
                q4.setChecked(true);

                String ans_str_from_list = answer.getText().toString();

                TextView number = findViewById(R.id.number);
                TextView question_id = findViewById(R.id.question_id);
                if (ans_str_from_list.equalsIgnoreCase("D")) {
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(), question_mark_txt.getText().toString(),
                            question_id.getText().toString(),
                            Integer.parseInt(number.getText().toString()));
                } else {
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(), "0",
                            question_id.getText().toString(),
                            Integer.parseInt(number.getText().toString()));
                }

            }
        });
        // The radio for choice D mirrors the row handler above it.
        q4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                q1.setChecked(false);
                q2.setChecked(false);
                q3.setChecked(false);
                q4.setChecked(true);

                String ans_str_from_list = answer.getText().toString();

                TextView number = findViewById(R.id.number);
                TextView question_id = findViewById(R.id.question_id);
                if (ans_str_from_list.equalsIgnoreCase("D")) {
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(), question_mark_txt.getText().toString(),
                            question_id.getText().toString(),
                            Integer.parseInt(number.getText().toString()));
                } else {
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(), "0",
                            question_id.getText().toString(),
                            Integer.parseInt(number.getText().toString()));
                }

            }
        });

        // Fetching starts only after every listener is in place; questions, rows and the timer all
        // appear in the response callback.
        getTestSeries();
    }

    /**
     * Unchecks every button in radioButtons except the one given, leaving at most that one
     * checked.
     */
    private void processRadioButtonClick(CompoundButton buttonView) {

        for (RadioButton r : radioButtons) {
            if (r != buttonView) {
                r.setChecked(false);
            }
        }
    }

    /**
     * Returns the letter of the first checked radio in order A to D, or null when none is checked;
     * the option handlers call it right after checking one, and Next calls it only after
     * confirming a check.
     */
    private String getselectedAnswer() {

        String answer = null;

        if (q1.isChecked()) {
            answer = "A";
        } else if (q2.isChecked()) {
            answer = "B";
        } else if (q3.isChecked()) {
            answer = "C";
        } else if (q4.isChecked()) {
            answer = "D";
        }
        return answer;
    }

    /**
     * Compares the chosen letter with the answer text using equals, so letter case must match
     * exactly, and then overwrites the row written by the option tap with this result.
     */
    public void checkAnswer() {

        String ans_str_from_list = answer.getText().toString();

        TextView number = findViewById(R.id.number);

        TextView question_id = findViewById(R.id.question_id);

        if (getselectedAnswer().equals(ans_str_from_list)) {
            score++;
            AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(), question_mark_txt.getText().toString(),
                    question_id.getText().toString(),
                    Integer.parseInt(number.getText().toString()));
        } else {
            score = score;
            AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(), "0",
                    question_id.getText().toString(),
                    Integer.parseInt(number.getText().toString()));
        }
    }


    /**
     * Unchecks all four choices; callers run it before loadList so that a choice from the previous
     * question does not carry over.
     */
    private void hcacked() {
        q1.setChecked(false);
        q2.setChecked(false);
        q3.setChecked(false);
        q4.setChecked(false);
    }

    /**
     * Asks the server for this user's question set, using the mobile number, question count, test
     * code, name and exam name from prefsHelper and the literal "sample". The response fills both
     * the local rows and question_list.
     */
    private void getTestSeries() {
        Sharedata.progressShow(this);

        // Lenient Gson accepts response JSON that strict parsing would reject.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://quizmaster.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api api = retrofit.create(Api.class);

        retrofit2.Call<TestSeriesTestPagePojo> call = null;

        call = api.quizcompetitionquestionnew((String) prefsHelper.getPref("mobile_number_key"), (String) prefsHelper.getPref("TestTotalQuestion"), (String) prefsHelper.getPref("TestCode"), (String) prefsHelper.getPref("name"), "sample", (String) prefsHelper.getPref("examName"));

        call.enqueue(new retrofit2.Callback<TestSeriesTestPagePojo>() {
            @Override
            public void onResponse(retrofit2.Call<TestSeriesTestPagePojo> call, Response<TestSeriesTestPagePojo> response) {

                // The try also catches a null body or an empty question list (get(0) throws), so
                // those cases show "Please try again" instead of crashing.
                try {

                    // A count of "0" marks a usable response: the timer starts before the rows are
                    // written, so elapsed time includes setup.
                    if (response.body().getCount().equalsIgnoreCase("0")) {

                        count.start();
                        sponsoredListModelList = response.body().getResponse1();

                        // One instance is reused for every question; its fields are overwritten on
                        // each pass before it is inserted again under a new id.
                        TestSeriesQuestionQuizMasterClass testSeriesQuizMasterClass = new TestSeriesQuestionQuizMasterClass();

                        for (int i = 0; i < response.body().getResponse().size(); i++) {
                            String test_series_code = response.body().getResponse().get(i).getTest_series_code();
                            String category = response.body().getResponse().get(i).getCategory();
                            String sub_category = response.body().getResponse().get(i).getSub_category();
                            String question_txt = response.body().getResponse().get(i).getQuestion_txt();
                            String optiona = response.body().getResponse().get(i).getOptiona();
                            String optionb = response.body().getResponse().get(i).getOptionb();
                            String optionc = response.body().getResponse().get(i).getOptionc();
                            String optiond = response.body().getResponse().get(i).getOptiond();
                            String answer = response.body().getResponse().get(i).getAnswer();

                            String question_image = response.body().getResponse().get(i).getQuestion_image();
                            String option_a_image = response.body().getResponse().get(i).getOption_a_image();
                            String option_b_image = response.body().getResponse().get(i).getOption_b_image();
                            String option_c_image = response.body().getResponse().get(i).getOption_c_image();
                            String option_d_image = response.body().getResponse().get(i).getOption_d_image();

                            String description = response.body().getResponse().get(i).getDescription();
                            String description_image = response.body().getResponse().get(i).getDescription_image();
                            String question_mark = response.body().getResponse().get(i).getQuestion_mark();
                            String question_id = response.body().getResponse().get(i).getId(); // questionid


                            testSeriesQuizMasterClass.setTest_series_code(test_series_code);
                            testSeriesQuizMasterClass.setCategory(category);
                            testSeriesQuizMasterClass.setSub_category(sub_category);
                            testSeriesQuizMasterClass.setQuestion(question_txt);
                            testSeriesQuizMasterClass.setOption1(optiona);
                            testSeriesQuizMasterClass.setOption2(optionb);
                            testSeriesQuizMasterClass.setOption3(optionc);
                            testSeriesQuizMasterClass.setOption4(optiond);
                            testSeriesQuizMasterClass.setAns(answer);
                            testSeriesQuizMasterClass.setQuestion_image(question_image);
                            testSeriesQuizMasterClass.setOption_a_image(option_a_image);
                            testSeriesQuizMasterClass.setOption_b_image(option_b_image);
                            testSeriesQuizMasterClass.setOption_c_image(option_c_image);
                            testSeriesQuizMasterClass.setOption_d_image(option_d_image);
                            testSeriesQuizMasterClass.setDescription(description);

                            // Rows are keyed 1 to n in server order, matching question_list ids
                            // and calculate's loop; the third question gets id 3 and sits at list
                            // index 2.
                            testSeriesQuizMasterClass.setId(i + 1);
                            // Every row starts with answer "null" and mark "0", the state
                            // calculate counts as not visited.
                            testSeriesQuizMasterClass.setUserans("null");
                            testSeriesQuizMasterClass.setMark("0");
                            testSeriesQuizMasterClass.setQuestion_id(question_id);  //questionid

                            AppDatabase.getAppDatabase(getApplicationContext()).userDao().inserttestseriesquizmaster(testSeriesQuizMasterClass);

                            TestSeriesQuizQuestionMasterPojo testSeriesQuestionMasterPojo = new TestSeriesQuizQuestionMasterPojo(String.valueOf(i + 1), test_series_code, category, sub_category, question_txt,
                                    optiona, optionb, optionc, optiond, answer, "null", "0", question_image,
                                    option_a_image, option_b_image, option_c_image, option_d_image, description, description_image, question_mark,
                                    question_id);  // questionid

                            question_list.add(testSeriesQuestionMasterPojo);
                        }

                        // noOfBtns must be set before any calculate runs, since it bounds the row
                        // loop; loadList(0) shows the first question and sets question_id.
                        noOfBtns = question_list.size();
                        loadList(0);

                        // This repeats the first-question display that loadList(0) has just
                        // performed, here with placeholders for the question and option A images.
                        TestSeriesQuizQuestionMasterPojo row_plan1 = question_list.get(0);
                        TextView number = findViewById(R.id.number);

                        number.setText(row_plan1.getId());
                        current_question.setText(row_plan1.getId());

                        TextView question = findViewById(R.id.question);
                        question.setText(row_plan1.getQuestion());
                        q1.setText(row_plan1.getOption1());
                        q2.setText(row_plan1.getOption2());
                        q3.setText(row_plan1.getOption3());
                        q4.setText(row_plan1.getOption4());
                        answer.setText(row_plan1.getAns());
                        question_mark_txt.setText(row_plan1.getQuestion_mark());


                        // A null image URL hides that image view, so questions without images take
                        // no space.
                        if (row_plan1.getQuestion_image() != null) {
                            question_image.setVisibility(View.VISIBLE);
                            Glide.with(QuizCompetitionTestPageSample.this)
                                    .load(row_plan1.getQuestion_image()).apply(new RequestOptions().placeholder(R.drawable.image_placeholder1

                            ))
                                    .into(question_image);
                        } else {
                            question_image.setVisibility(View.GONE);
                        }
                        if (row_plan1.getOption_a_image() != null) {
                            image_option_a.setVisibility(View.VISIBLE);
                            Glide.with(QuizCompetitionTestPageSample.this)
                                    .load(row_plan1.getOption_a_image()).apply(new RequestOptions().placeholder(R.drawable.image_placeholder1

                            ))
                                    .into(image_option_a);
                        } else {
                            image_option_a.setVisibility(View.GONE);
                        }
                        if (row_plan1.getOption_b_image() != null) {
                            image_option_b.setVisibility(View.VISIBLE);
                            Glide.with(QuizCompetitionTestPageSample.this)
                                    .load(row_plan1.getOption_b_image())
                                    .into(image_option_b);
                        } else {
                            image_option_b.setVisibility(View.GONE);
                        }
                        if (row_plan1.getOption_c_image() != null) {
                            image_option_c.setVisibility(View.VISIBLE);
                            Glide.with(QuizCompetitionTestPageSample.this)
                                    .load(row_plan1.getOption_c_image())
                                    .into(image_option_c);
                        } else {
                            image_option_c.setVisibility(View.GONE);
                        }
                        if (row_plan1.getOption_d_image() != null) {
                            image_option_d.setVisibility(View.VISIBLE);
                            Glide.with(QuizCompetitionTestPageSample.this)
                                    .load(row_plan1.getOption_d_image())
                                    .into(image_option_d);
                        } else {
                            image_option_d.setVisibility(View.GONE);
                        }

                    } else if (response.body().getCount().equalsIgnoreCase("1")) {
                        finish();
                        Toast.makeText(QuizCompetitionTestPageSample.this, "Please try again", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(QuizCompetitionTestPageSample.this, "User not found", Toast.LENGTH_SHORT).show();

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(QuizCompetitionTestPageSample.this, "Please try again", Toast.LENGTH_SHORT).show();
                }

                // The progress indicator is dismissed after both the success path and a caught
                // error.
                Sharedata.progressDismish();

            }

            @Override
            public void onFailure(retrofit2.Call<TestSeriesTestPagePojo> call, Throwable t) {
                // A network or parse failure keeps the screen open with the error text, and the
                // timer is never started.
                Sharedata.progressDismish();
                Toast.makeText(QuizCompetitionTestPageSample.this, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });


    }


    /**
     * Rebuilds every total from the stored rows, not from screen state, so answers saved by taps,
     * Next, Clear and Mark all count. The counters are reset first because the summary dialog and
     * the submit paths can each call it, often more than once.
     */
    private void calculate()
    {
        int correct = 0;
        double marks = 0.00;
        unAttempt = 0;
        mark_review_count = 0;
        leave = 0;
        // the answer list is rebuilt on every calculation
        question_insert.clear();

        for (int i = 1; i <= noOfBtns; i++)
        {
            // Adds the mark stored for row i, which is the full question mark for a correct tap or
            // Next and "0" for every other status.
            marks = marks + AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizmasterfetchByidmark(i);

            String mark_re = AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizmasterfetchByid(String.valueOf(i));
            // Each status check reads the row's stored answer: "mark_review", "null" and "leave"
            // feed their counters, and a letter falls through to the correctness test.
            if (mark_re.equalsIgnoreCase("mark_review")) {
                mark_review_count++;
            }

            String un_attempt = AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizmasterfetchByid(String.valueOf(i));
            if (un_attempt.equalsIgnoreCase("null")) {
                unAttempt++;
            }
            String leave_ = AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizmasterfetchByid(String.valueOf(i));
            if (leave_.equalsIgnoreCase("leave")) {
                leave++;
            }


            String answer = AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizmasterfetchByid(String.valueOf(i));
            // Correctness ignores case and uses list index i - 1 because rows are one-based; a
            // status word such as "leave" never equals a single-letter answer.
            if (answer.equalsIgnoreCase(question_list.get(i - 1).getAns()))
            {
                correct = correct + 1;
            }

            // Each JSON entry pairs the server question id with the stored answer, which may be a
            // letter or one of the status words.
            JSONObject question_insert_single = new JSONObject();
            try {
                question_insert_single.put("question_id", AppDatabase.getAppDatabase(getApplicationContext())
                        .userDao().testseriesquizmasterfetchBynewid(String.valueOf(i)));

                question_insert_single.put("ans", AppDatabase.getAppDatabase(getApplicationContext())
                        .userDao().testseriesquizmasterfetchByid(String.valueOf(i)));
                question_insert.add(question_insert_single);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        // a counts every touched question, including left and marked ones, and b keeps only the
        // wrong letters; with 10 questions, 2 "null", 1 "leave", 1 "mark_review" and 4 correct, a
        // = 8 and b = 8 - 6 = 2.
        int a = question_list.size() - unAttempt;

        int b = a - (mark_review_count + leave + correct);

        wrg = String.valueOf(b);
        right = String.valueOf(correct);
        // Attempted is replaced here with the touched count a, overwriting the index value set by
        // navigation.
        Attempted = String.valueOf(a);
        unattpt = String.valueOf(unAttempt);



        // Each wrong answer costs Test_Mark / question count times Negative_Mark, evaluated left
        // to right; with marks 8.0, b = 2, Test_Mark "20", 10 questions and Negative_Mark "0.25",
        // the penalty is 2 × 20 / 10 × 0.25 = 1.0, giving 7.0.
        double mark = Double.parseDouble(String.valueOf(marks - ((Double.parseDouble(String.valueOf(b)) * Double.parseDouble(sharedPreferences.getString("Test_Mark", "")) / question_list.size() * (Double.parseDouble(sharedPreferences.getString("Negative_Mark", "")))))));

        total_score = String.valueOf(mark);

        // Percentage of the full test mark: 7.0 × 100 / 20 = 35.0, kept as "35.0"; an empty
        // Test_Mark makes parseDouble throw here.
        double per_ = Double.parseDouble(total_score) * 100.0 / Double.parseDouble(sharedPreferences.getString("Test_Mark", ""));

        per = String.valueOf(per_);
    }

    /**
     * When either storage permission is missing, each one is requested on its own with
     * REQUEST_PERMISSIONS unless Android says a rationale should be shown first; when both are
     * held, the flag is set straight away.
     */
    private void fn_permission() {
        if ((ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {


            if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        REQUEST_PERMISSIONS);

            }
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        REQUEST_PERMISSIONS);

            }

        } else {
            boolean_permission = true;


        }
    }

    /**
     * Only the first grant result of a REQUEST_PERMISSIONS reply is checked, which is the single
     * permission asked for in each fn_permission request.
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
     * Submission used when the user confirms leaving. Every outcome closes this screen, including
     * success, which closes it without opening a thank-you page. A missing reply or network
     * failure also closes it after resetting click.
     */
    private void res_submit_new(final String score, final String wrong, final String attempt, final String percentage, final String right_question) {
        // The answer list must already be filled by calculate; an empty list is sent as "[]".
        JSONArray jayArray_insert = new JSONArray(question_insert);
        Sharedata.progressShow(this);
        // Connect and read timeouts are 30 seconds each, so onFailure fires if the server is
        // slower.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS).build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://quizmaster.example/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        Api api = retrofit.create(Api.class);

        retrofit2.Call<List<MRegistrationPojo>> call = null;

        // The total_score field is sent where score would go; callers pass that same field. Time
        // per question is elapsed seconds divided by Attempted, truncated, with 0 when Attempted
        // is "0"; for example 300 seconds over "8" sends 37.
        call = api.quizchallengeresult1(sharedPreferences.getString("name", ""),
                sharedPreferences.getString("mobile_number_key", ""), total_score, right_question,
                attempt, percentage, wrong, String.valueOf((int) time), String.valueOf(Integer.parseInt(Attempted) == 0 ? 0 : (int) (time / Integer.parseInt(Attempted))),
                sharedPreferences.getString("TestCode", ""), sharedPreferences.getString("TestSERIESCATEGORY", ""),
                sharedPreferences.getString("Test_Mark", ""), sharedPreferences.getString("TestTotalQuestion", ""),
                sharedPreferences.getString("Quiz_Price", ""),
                sharedPreferences.getString("Quiz_Price_SECOND", ""),
                sharedPreferences.getString("Quiz_Price_THIRD", ""), jayArray_insert + "",
                (String) prefsHelper.getPref("profile"), (String) prefsHelper.getPref("registration_id"), "sample");
        call.enqueue(new retrofit2.Callback<List<MRegistrationPojo>>() {
            @Override
            public void onResponse(retrofit2.Call<List<MRegistrationPojo>> call, Response<List<MRegistrationPojo>> response) {
                Sharedata.progressDismish();
                // A null or empty reply list counts as a failed submission, so click returns to
                // "no" before the screen closes.
                if (response.body() == null || response.body().isEmpty()) {
                    finish();
                    click = "no";
                    Toast.makeText(QuizCompetitionTestPageSample.this, "Try again !", Toast.LENGTH_SHORT).show();
                    return;
                }
                String code = response.body().get(0).getCode();


                // The server's first code decides the outcome: "exist" and "false" show a message,
                // "true" stops the timer, and any other code is shown as given, with every branch
                // closing the screen.
                if (code.equals("exist")) {
                    Toast.makeText(QuizCompetitionTestPageSample.this, "User already Exist", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (code.equals("true")) {
                    count.cancel();
                    finish();

                } else if (code.equals("false")) {
                    finish();
                    Toast.makeText(QuizCompetitionTestPageSample.this, "Try again !", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    finish();
                    Toast.makeText(QuizCompetitionTestPageSample.this, code, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<List<MRegistrationPojo>> call, Throwable t) {
                Sharedata.progressDismish();
                finish();
                click = "no";
                Toast.makeText(QuizCompetitionTestPageSample.this, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();

            }

        });
    }

    /**
     * Submission used by the summary dialog and by timer expiry. Only a "true" code leads on,
     * stopping the timer and opening QuizThankYouPage. "exist" closes the screen, while "false",
     * other codes, empty replies and network failures keep it open and reset click so Submit can
     * be pressed again.
     */
    private void res_submit(final String score, final String wrong, final String attempt, final String percentage, final String right_question) {
        JSONArray jayArray_insert = new JSONArray(question_insert);
        Sharedata.progressShow(this);
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS).build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://quizmaster.example/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        Api api = retrofit.create(Api.class);

        retrofit2.Call<List<MRegistrationPojo>> call = null;

        // Arguments match res_submit_new exactly, including the time-per-question division guarded
        // against an Attempted of zero.
        call = api.quizchallengeresult1(sharedPreferences.getString("name", ""),
                sharedPreferences.getString("mobile_number_key", ""), total_score, right_question,
                attempt, percentage, wrong, String.valueOf((int) time), String.valueOf(Integer.parseInt(Attempted) == 0 ? 0 : (int) (time / Integer.parseInt(Attempted))),
                sharedPreferences.getString("TestCode", ""), sharedPreferences.getString("TestSERIESCATEGORY", ""),
                sharedPreferences.getString("Test_Mark", ""), sharedPreferences.getString("TestTotalQuestion", ""),
                sharedPreferences.getString("Quiz_Price", ""),
                sharedPreferences.getString("Quiz_Price_SECOND", ""),
                sharedPreferences.getString("Quiz_Price_THIRD", ""), jayArray_insert+"",
                (String) prefsHelper.getPref("profile"), (String) prefsHelper.getPref("registration_id"), "sample");
        call.enqueue(new retrofit2.Callback<List<MRegistrationPojo>>() {
            @Override
            public void onResponse(retrofit2.Call<List<MRegistrationPojo>> call, Response<List<MRegistrationPojo>> response) {
                Sharedata.progressDismish();
                // Unlike the leave path, a missing reply keeps the quiz open so the user can
                // retry.
                if (response.body() == null || response.body().isEmpty()) {
                    click = "no";
                    Toast.makeText(QuizCompetitionTestPageSample.this, "Try again !", Toast.LENGTH_SHORT).show();
                    return;
                }
                String code = response.body().get(0).getCode();
                if (code.equals("exist")) {
                    Toast.makeText(QuizCompetitionTestPageSample.this, "User already Exist", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (code.equals("true")) {
                    // Cancelling before opening the next screen stops onFinish from firing and
                    // submitting again after success.
                    count.cancel();

                    Intent intent = new Intent(QuizCompetitionTestPageSample.this, QuizThankYouPage.class);
                    startActivity(intent);
                    finish();

                } else if (code.equals("false")) {
                    click = "no";
                    Toast.makeText(QuizCompetitionTestPageSample.this, "Try again !", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    click = "no";
                    Toast.makeText(QuizCompetitionTestPageSample.this, code, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<List<MRegistrationPojo>> call, Throwable t) {
                Sharedata.progressDismish();
                click = "no";
                Toast.makeText(QuizCompetitionTestPageSample.this, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();

            }

        });
    }



    /**
     * Implements View.OnClickListener for the activity itself and only shows a toast with the
     * clicked view's id.
     */
    @Override
    public void onClick(View view) {
        view.getId();

        int buttonClicked = view.getId();
        Toast.makeText(this,
                "You clicked button " + buttonClicked,
                Toast.LENGTH_LONG).show();
    }

    /**
     * Fills root_layout with one transparent numbered button per question. Each button loads its
     * question and sets num to its zero-based index; unlike the other jump paths, it does not
     * clear the radios before loadList.
     */
    private void Btnfooter(int noOfBtns) {
        this.noOfBtns = noOfBtns;
        LinearLayout lv = findViewById(R.id.root_layout);
        lv.removeAllViews();

        btns = new Button[this.noOfBtns];
        for (int i = 0; i < this.noOfBtns; i++) {
            btns[i] = new Button(this);
            btns[i].setBackgroundColor(getResources().getColor(android.R.color.transparent));
            btns[i].setText("" + (i + 1));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            lv.addView(btns[i], lp);

            final int j1 = i;

            btns[i].setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    loadList(j1);
                    num = j1;

                    TextView number = findViewById(R.id.number);

                    // The last question relabels Next as "Submit", which leads into the summary
                    // dialog.
                    if (Integer.parseInt(number.getText().toString())==question_list.size())
                    {
                        submit.setVisibility(View.GONE);
                        next_quest.setText("Submit");
                    }
                    else
                    {
                        submit.setVisibility(View.GONE);
                        next_quest.setText("Next");

                    }
                }
            });
        }
    }

    /**
     * Draws the question at the given zero-based index, which must be below question_list.size()
     * or get() throws. It writes the hidden number and question_id views that every handler reads
     * back, so those views act as the shared record of the current question.
     */
    private void loadList(int number) {
        TestSeriesQuizQuestionMasterPojo row_plan1 = question_list.get(number);

        TextView number1 = findViewById(R.id.number);
        TextView question_id = findViewById(R.id.question_id);

        number1.setText((row_plan1.getId()));
        question_id.setText((row_plan1.getQuestion_id()));

        current_question.setText(row_plan1.getId());

        TextView question = findViewById(R.id.question);
        question.setText((row_plan1.getQuestion()));

        q1.setText((row_plan1.getOption1()));
        q2.setText((row_plan1.getOption2()));
        q3.setText((row_plan1.getOption3()));
        q4.setText((row_plan1.getOption4()));

        answer.setText(row_plan1.getAns());

        // number_new stores the same one-based number as a plain int.
        number_new = Integer.parseInt(row_plan1.getId());

        question_mark_txt.setText(row_plan1.getQuestion_mark());

        if (row_plan1.getQuestion_image() != null) {
            question_image.setVisibility(View.VISIBLE);
            Glide.with(QuizCompetitionTestPageSample.this)
                    .load(row_plan1.getQuestion_image())
                    .into(question_image);
        } else {
            question_image.setVisibility(View.GONE);
        }
        if (row_plan1.getOption_a_image() != null) {
            image_option_a.setVisibility(View.VISIBLE);
            Glide.with(QuizCompetitionTestPageSample.this)
                    .load(row_plan1.getOption_a_image())
                    .into(image_option_a);
        } else {
            image_option_a.setVisibility(View.GONE);
        }
        if (row_plan1.getOption_b_image() != null) {
            image_option_b.setVisibility(View.VISIBLE);
            Glide.with(QuizCompetitionTestPageSample.this)
                    .load(row_plan1.getOption_b_image())
                    .into(image_option_b);
        } else {
            image_option_b.setVisibility(View.GONE);
        }
        if (row_plan1.getOption_c_image() != null) {
            image_option_c.setVisibility(View.VISIBLE);
            Glide.with(QuizCompetitionTestPageSample.this)
                    .load(row_plan1.getOption_c_image())
                    .into(image_option_c);
        } else {
            image_option_c.setVisibility(View.GONE);
        }
        if (row_plan1.getOption_d_image() != null) {
            image_option_d.setVisibility(View.VISIBLE);
            Glide.with(QuizCompetitionTestPageSample.this)
                    .load(row_plan1.getOption_d_image())
                    .into(image_option_d);
        } else {
            image_option_d.setVisibility(View.GONE);
        }


        // Restores a saved letter by checking its radio; "null" clears all choices, while "leave"
        // and "mark_review" change nothing, which is why callers clear the choices first.
        String answer = AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizmasterfetchByid(row_plan1.getId());
        if (answer.equalsIgnoreCase("null")) {
            hcacked();
        } else if (answer.equalsIgnoreCase("A")) {
            q1.setChecked(true);
        } else if (answer.equalsIgnoreCase("B")) {
            q2.setChecked(true);
        } else if (answer.equalsIgnoreCase("C")) {
            q3.setChecked(true);
        } else if (answer.equalsIgnoreCase("D")) {
            q4.setChecked(true);
        }

        // The sponsor image changes with the zero-based index by contest category: Daily uses
        // entry 0 for indexes 0–14, entry 1 for 15–22 and entry 2 from 23; Weekly splits at 25 and
        // 40; Monthly at 50 and 80. Other categories keep the current image.
        if (sponsoredListModelList.size() > 0) {

            if (prefsHelper.getPref("TestSERIESCATEGORY").toString().equalsIgnoreCase("Daily Quiz Contest")) {


                if (number < 15) {
                    Glide.with(QuizCompetitionTestPageSample.this)
                            .load(sponsoredListModelList.get(0).getSponsoredimage())
                            .into(imageView);
                } else if (number > 14 && number < 23) {
                    // Math.min clamps to the last sponsor, so with only one sponsor every range
                    // shows entry 0, and with two sponsors index 30 of a Daily quiz shows entry 1.
                    Glide.with(QuizCompetitionTestPageSample.this)
                            .load(sponsoredListModelList.get(Math.min(1, sponsoredListModelList.size() - 1)).getSponsoredimage())
                            .into(imageView);
                } else if (number > 22) {
                    Glide.with(QuizCompetitionTestPageSample.this)
                            .load(sponsoredListModelList.get(Math.min(2, sponsoredListModelList.size() - 1)).getSponsoredimage())
                            .into(imageView);
                }

            } else if (prefsHelper.getPref("TestSERIESCATEGORY").toString().equalsIgnoreCase("Weekly Quiz Contest")) {


                if (number < 25) {
                    Glide.with(QuizCompetitionTestPageSample.this)
                            .load(sponsoredListModelList.get(0).getSponsoredimage())
                            .into(imageView);
                } else if (number > 24 && number < 40) {
                    Glide.with(QuizCompetitionTestPageSample.this)
                            .load(sponsoredListModelList.get(Math.min(1, sponsoredListModelList.size() - 1)).getSponsoredimage())
                            .into(imageView);
                } else if (number > 39) {
                    Glide.with(QuizCompetitionTestPageSample.this)
                            .load(sponsoredListModelList.get(Math.min(2, sponsoredListModelList.size() - 1)).getSponsoredimage())
                            .into(imageView);
                }


            } else if (prefsHelper.getPref("TestSERIESCATEGORY").toString().equalsIgnoreCase("Monthly Quiz Contest")) {


                if (number < 50) {
                    Glide.with(QuizCompetitionTestPageSample.this)
                            .load(sponsoredListModelList.get(0).getSponsoredimage())
                            .into(imageView);
                } else if (number > 49 && number < 80) {
                    Glide.with(QuizCompetitionTestPageSample.this)
                            .load(sponsoredListModelList.get(Math.min(1, sponsoredListModelList.size() - 1)).getSponsoredimage())
                            .into(imageView);
                } else if (number > 79) {
                    Glide.with(QuizCompetitionTestPageSample.this)
                            .load(sponsoredListModelList.get(Math.min(2, sponsoredListModelList.size() - 1)).getSponsoredimage())
                            .into(imageView);
                }


            }


        }

    }



    /**
     * Expects btns to have been built by Btnfooter with at least noOfBtns buttons; the button at
     * index gets the circle background and white text, the others become transparent with black
     * text, and all are sized 100 by 100.
     */
    private void CheckBtnBackGroud(int index) {
        for (int i = 0; i < noOfBtns; i++) {
            if (i == index) {
                btns[index].setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_btn));
                btns[i].setTextColor(getResources().getColor(android.R.color.white));

                ViewGroup.LayoutParams params = btns[i].getLayoutParams();
                //Changes the height and width to the specified *pixels*
                params.width = 100;
                params.height = 100;

                btns[i].setLayoutParams(params);
            } else {
                btns[i].setBackgroundColor(getResources().getColor(android.R.color.transparent));
                btns[i].setTextColor(getResources().getColor(android.R.color.black));
                ViewGroup.LayoutParams params = btns[i].getLayoutParams();
                //Changes the height and width to the specified *pixels*
                params.width = 100;
                params.height = 100;
                btns[i].setLayoutParams(params);
            }
        }
    }

    /**
     * Opens a full-width bottom sheet with a five-column grid of every stored row, so each
     * question's status comes from the database. The adapter receives the current one-based number
     * and this activity as its click callback, which leads to onClick(int).
     */
    public void selectMenu(int num) {

        dialog1 = new BottomSheetDialog(this, R.style.TransparentDialog);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.question_bottom);
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        Window window = dialog1.getWindow();
        wmlp.copyFrom(window.getAttributes());
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(wmlp);

        dialog1.show();
        ImageView close = dialog1.findViewById(R.id.close);
        TextView submit = dialog1.findViewById(R.id.submit_test);
        RecyclerView question_blueprint;

        question_blueprint = (RecyclerView) dialog1.findViewById(R.id.question_blueprint);
        question_blueprint.setHasFixedSize(true);
        question_blueprint.setLayoutManager(new GridLayoutManager(this, 5));
        new ArrayList<>();

        // Rows are read fresh each time the sheet opens, so answers saved since the last opening
        // are reflected.
        List<TestSeriesQuestionQuizMasterClass> testSeriesQuestionMasterClassList = AppDatabase.getAppDatabase(getApplicationContext())
                .userDao().getTestSeriesQuizMasterAll();

        TestSeriesQuizBottomAdapter pagerAdapter = new TestSeriesQuizBottomAdapter(testSeriesQuestionMasterClassList, this, num, this);

        question_blueprint.setAdapter(pagerAdapter);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog1.dismiss();
            }
        });

        // Submit in the sheet opens the summary dialog on top without dismissing the sheet.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dailog();
            }
        });
    }


    /**
     * Adapter callback: the value is used as a zero-based index, so the sheet closes, choices
     * clear, and the chosen question loads with num updated to match.
     */
    @Override
    public void onClick(int num) {
        dialog1.dismiss();
        hcacked();

        loadList(num);
        this.num = num;

        TextView number = findViewById(R.id.number);

        if (Integer.parseInt(number.getText().toString())==question_list.size())
        {
            submit.setVisibility(View.GONE);
            next_quest.setText("Submit");
        }
        else
        {
            submit.setVisibility(View.GONE);
            next_quest.setText("Next");

        }
    }

    /**
     * Shows the pre-submit summary, running calculate first so the counts and the values
     * res_submit will send are current. Answered is the total minus the unvisited, marked and left
     * counts; with 10 questions, 2, 1 and 1, it shows 6. Confirming dismisses the dialog and
     * submits once, guarded by click.
     */
    private void dailog() {
        final Dialog dialogGetCodeViaCall = new Dialog(this);
        dialogGetCodeViaCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogGetCodeViaCall.setContentView(R.layout.testseriespopup);
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        Window window = dialogGetCodeViaCall.getWindow();
        wmlp.copyFrom(window.getAttributes());
        wmlp.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wmlp);
        dialogGetCodeViaCall.show();


        // A transparent window background lets the layout's own shape show around its edges.
        dialogGetCodeViaCall.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogGetCodeViaCall.setCancelable(true);
        TextView answered = dialogGetCodeViaCall.findViewById(R.id.answered);
        TextView not_answered = dialogGetCodeViaCall.findViewById(R.id.not_answered);
        TextView mark_review = dialogGetCodeViaCall.findViewById(R.id.mark_review);
        TextView not_visited = dialogGetCodeViaCall.findViewById(R.id.not_visited);
        TextView submit = dialogGetCodeViaCall.findViewById(R.id.submit);
        TextView no = dialogGetCodeViaCall.findViewById(R.id.no);
        calculate();
        answered.setText(noOfBtns - (unAttempt + mark_review_count + leave) + "");
        mark_review.setText(mark_review_count + "");
        not_answered.setText(leave + "");
        not_visited.setText(unAttempt + "");

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogGetCodeViaCall.dismiss();

                if (!click.equalsIgnoreCase("yes")) {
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
     * Shows a thank-you dialog whose button starts a new copy of this activity and closes the
     * current one.
     */
    private void thankPopUp() {
        final Dialog dialogGetCodeViaCall = new Dialog(this);
        dialogGetCodeViaCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogGetCodeViaCall.setContentView(R.layout.quiz_thank);
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        Window window = dialogGetCodeViaCall.getWindow();
        wmlp.copyFrom(window.getAttributes());
        wmlp.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wmlp);
        dialogGetCodeViaCall.show();

        dialogGetCodeViaCall.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogGetCodeViaCall.setCancelable(true);
        TextView submit = dialogGetCodeViaCall.findViewById(R.id.submit);


        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogGetCodeViaCall.dismiss();
                Intent intent = new Intent(QuizCompetitionTestPageSample.this, QuizCompetitionTestPageSample.class);
                startActivity(intent);
                finish();


            }
        });

    }

    /**
     * Builds the long dynamic link by appending the user's mobile number to the invite path and
     * adding the package name, title, description and image parameters as query text.
     */
    private String buildDynamicLink() {
        String str = "https://quizmaster-links.example/?link=" +
                "http://quizmaster.example/invite/" + sharedPreferences.getString("mobile_number_key", "")
                + "&apn=belroria.com.skillingyou" +
                "&st=Quiz Master" +
                "&sd=Get+started+with+Quiz+Master." +
                "&si=https://quizmaster.example/";

        return str;
    }

    /**
     * Asks Firebase Dynamic Links to shorten the long link; on success the short link is shared as
     * plain text through the system chooser, and a failed task shows a toast from the failure
     * listener.
     */
    public void shareShortDynamicLink(View view) {
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(Uri.parse(buildDynamicLink()))  // manually building the dynamic link
                .buildShortDynamicLink()
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        if (task.isSuccessful()) {
                            // Short link created

                            Uri shortLink = task.getResult().getShortLink();

                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            intent.putExtra(Intent.EXTRA_SUBJECT, "QuizMaster");
                            intent.putExtra(Intent.EXTRA_TEXT, "Hi,\n" +
                                    "I am using this amazing app to prepare my Government exams, it has a very good collection of important questions and test series.\n" +
                                    "Download the app and start practising.\n" + shortLink);
                            startActivity(Intent.createChooser(intent, "Share link!"));

                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Toast.makeText(QuizCompetitionTestPageSample.this, "Unable to create share link, please try again.", Toast.LENGTH_SHORT).show();
                    }
                });


    }

    /**
     * Back never closes the quiz directly, because super is not called; the user must confirm
     * leaving, which counts as a submission.
     */
    @Override
    public void onBackPressed() {
        serviceShow();
    }

    /**
     * Confirmation shown on back or Home. Yes rebuilds the totals and sends them through
     * res_submit_new, which closes the screen whatever the result. No only dismisses the dialog,
     * and it cannot be cancelled any other way.
     */
    public void serviceShow() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.notification_send_popup);

        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        wmlp.copyFrom(window.getAttributes());
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wmlp);
        dialog.show();

        TextView title = dialog.findViewById(R.id.title);
        TextView message = dialog.findViewById(R.id.message);
        TextView submit = dialog.findViewById(R.id.submit);
        TextView close = dialog.findViewById(R.id.close);
        submit.setText("Yes");
        close.setText("No");


        title.setText("");
        // The message is a fixed escaped string set directly rather than taken from resources.
        message.setText("\u0915\u094d\u092f\u093e \u0906\u092a \u0915\u094d\u0935\u093f\u091c \u091b\u094b\u095c\u0928\u093e \u091a\u093e\u0939\u0924\u0947 \u0939\u0948\u0902, \u0915\u094d\u092f\u0942\u0902\u0915\u093f \u092f\u0947 \u0906\u091f\u094b\u092e\u0947\u091f\u093f\u0915\u0932\u0940 \u0938\u092c\u092e\u093f\u091f \u092e\u093e\u0928 \u0932\u093f\u092f\u093e \u091c\u093e\u092f\u0947\u0917\u093e.");
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();

                // calculate runs before the click check, so the totals are rebuilt even when a
                // submission is already under way; only the send itself is skipped.
                calculate();
                if (!click.equalsIgnoreCase("yes")) {

                    click = "yes";

                    res_submit_new(total_score, wrg, Attempted, per, right);

                }


            }
        });
        dialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Leaving through Home or a similar user action routes through onBackPressed, so the same
     * leave confirmation is shown.
     */
    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        onBackPressed();
    }

    /**
     * Cancelling the countdown here stops onFinish from calculating and submitting after the
     * activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (count != null) {
            count.cancel();
        }
    }




}
