/*
 * Runs a timed quiz competition screen. It fetches the questions from the server, writes each one
 * to the local database under its 1-based position, keeps a matching in-memory list, and shows one
 * question at a time. Option taps, Next, mark-for-review and clear write the user's letter or
 * status and mark into that question's database row, and loadList reads that row back to restore
 * the radio state. Every submission path (summary dialog, timer end, back confirmation, onStop)
 * first runs calculate, which rebuilds the counts, score and answers array from the database. The
 * click latch lets only one submission run at a time.
 */
package belroria.com.skillingyou.quizcompitition;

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
import java.util.Timer;
import java.util.TimerTask;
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
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.adapter.govtprep.TestSeriesQuizBottomAdapter;
import belroria.com.skillingyou.adapter.govtprep.TestSeriesQuizQuestionMasterPojo;
import belroria.com.skillingyou.database.AppDatabase;
import belroria.com.skillingyou.database.TestSeriesQuestionQuizMasterClass;
import belroria.com.skillingyou.model.SponsoredListModel;
import belroria.com.skillingyou.pojo.QuizCompetitionRegisterPojo;
import belroria.com.skillingyou.pojo.TestSeriesTestPagePojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * Also receives taps from the question grid in the bottom sheet through
 * TestSeriesQuizBottomAdapter.onClick. The View.OnClickListener side only shows a toast with the
 * clicked view's id.
 */
public class QuizCompetitionTestPage extends AppCompatActivity implements View.OnClickListener, TestSeriesQuizBottomAdapter.onClick {
    /**
     * Holds the correct option letter of the shown question. loadList fills it, and the option
     * handlers and checkAnswer compare the chosen letter against its text.
     */
    TextView answer;
    /**
     * Created in onCreate but started only after the questions load successfully. onFinish
     * auto-submits, and both onDestroy and a successful submission cancel it.
     */
    CountDownTimer count;
    /**
     * Option radios for A to D. Every handler checks one and unchecks the other three by hand, and
     * getselectedAnswer maps them to A, B, C, D in this order.
     */
    RadioButton q1, q2, q3, q4;
    List<RadioButton> radioButtons = new ArrayList<>();
    private Button[] btns;

    /**
     * Counts correct answers as Next is pressed with a selection made; the totals that are
     * submitted come from calculate instead.
     */
    private int score = 0;
    private int ran2 = 1;
    private String random;
    /**
     * Set by loadList to the 1-based id of the shown question. The click handlers declare local
     * variables with the same name and read the hidden number TextView instead.
     */
    int number_new = 0;
    TextView next_quest, total_question, timer, previous, heading_text, mark_review, clear_response, share_txt;
    LinearLayout quest_next_linear, previous_linear, option1_linear, option2_linear, option3_linear, option4_linear, menu_option;
    /**
     * Set to num after each forward step, then overwritten by calculate with the count of
     * questions whose stored answer is not "null".
     */
    String Attempted = "0";
    String total_score = "0";
    /**
     * 0-based index into question_list of the question on screen. Previous, Next, mark-for-review
     * and grid taps change it before or after calling loadList, so it stays one less than the
     * number TextView.
     */
    int num = 0;
    String per;
    public static int REQUEST_PERMISSIONS = 1;
    boolean boolean_permission;
    Context context;
    /**
     * Elapsed test time in whole seconds, refreshed every tick and sent truncated to int with the
     * result.
     */
    float time;
    ImageView imageView, btn_back, image_option_a, image_option_b, image_option_c, image_option_d, question_image, image;
    /**
     * Correct-answer count as text, set by calculate and passed as the right_question argument on
     * submit.
     */
    String right = "0";
    /**
     * Questions in server order; entry i carries id i+1, which matches the database row id, so
     * position and row stay aligned.
     */
    private List<TestSeriesQuizQuestionMasterPojo> question_list = new ArrayList<>();
    /**
     * One {question_id, ans} object per question, rebuilt by calculate and sent as a JSON array
     * string with the result.
     */
    private List<JSONObject> question_insert = new ArrayList<>();
    /**
     * Sponsor banners from the question response; loadList picks one by question index and contest
     * category.
     */
    private List<SponsoredListModel> sponsoredListModelList = new ArrayList<>();
    /**
     * Test settings (Duration_Test, Question_Mark, Negative_Mark, Test_Mark) and user fields are
     * read from the skillingyou preferences file; prefsHelper reads some of the same keys
     * separately.
     */
    SharedPreferences sharedPreferences;
    /**
     * Bottom sheet built by selectMenu. onClick(int) dismisses it, so grid callbacks rely on
     * selectMenu having run first.
     */
    BottomSheetDialog dialog1;
    TextView question_mark_txt;
    String spinner2;
    TextView current_question;
    String mId;

    /**
     * Question count after loading; calculate walks database rows 1 to noOfBtns and dailog derives
     * the answered count from it.
     */
    private int noOfBtns = 0;
    /**
     * Test length in milliseconds, converted from the Duration_Test minutes preference.
     */
    int test_time = 0;

    PrefsHelper prefsHelper;

    /**
     * Text results from calculate: the not-visited count and the wrong-answer count.
     */
    String unattpt, wrg;
    TextView submit;

    /**
     * Per-status tallies refilled by calculate from the database: rows still "null", rows marked
     * "leave" and rows marked "mark_review". dailog shows all three.
     */
    int unAttempt = 0;
    String language;
    int leave = 0;
    int mark_review_count = 0;
    private static final String TAG = "SignInActivity";
    /**
     * Submission latch: "yes" while a result post is pending or done. Failure paths set it back to
     * "no" so a later trigger can retry.
     */
    String click = "no";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE stops screenshots and screen recording of the quiz and blanks its preview in
        // the recent-apps list.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(R.layout.activity_quiz_competition_test_page);
        context = this;
        sharedPreferences = getSharedPreferences("skillingyou", MODE_PRIVATE);
        q1 = findViewById(R.id.q1);
        imageView = findViewById(R.id.imageView);
        btn_back = findViewById(R.id.btn_back);
        // The toolbar back icon finishes at once, skipping the confirmation and submission that
        // the system back key goes through in onBackPressed.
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
        prefsHelper = new PrefsHelper(QuizCompetitionTestPage.this);
        // The header shows the contest category, and the total label reads " of N" beside the
        // current question number.
        heading_text.setText("" + String.valueOf(prefsHelper.getPref("TestSERIESCATEGORY")));
        total_question.setText(" of " + String.valueOf(prefsHelper.getPref("TestTotalQuestion")));
        // An empty VmPolicy turns off every VM-level StrictMode check for the process.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        // This request fires only when both storage permissions are denied. Its request code 99 is
        // not handled by onRequestPermissionsResult, which reacts only to REQUEST_PERMISSIONS.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 99);
        }
        // The share label creates a short invite link and opens the system share sheet.
        share_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareShortDynamicLink(v);
            }
        });
        // fn_permission can issue its own separate requests for each storage permission right
        // after the combined one above.
        fn_permission();
        // The top submit label opens the summary dialog rather than posting directly, so the user
        // confirms after seeing the counts.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dailog();
            }
        });
        menu_option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hidden number TextView holds the current 1-based question id; it is passed
                // to the grid so the adapter can mark the current cell.
                final TextView NewNo = findViewById(R.id.number);
                int number_new = Integer.parseInt(NewNo.getText().toString());
                selectMenu(number_new);

            }
        });
        clear_response.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing unchecks the radios and writes answer "null" with mark "0", so
                // calculate treats the question as not visited again.
                hcacked();
                final TextView NewNo = (TextView) findViewById(R.id.number);
                final TextView QuestionId = (TextView) findViewById(R.id.question_id);
                AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster("null", "0", QuestionId.getText().toString(), Integer.parseInt(NewNo.getText().toString()));
            }
        });
        radioButtons.add(q1);
        radioButtons.add(q2);
        radioButtons.add(q3);
        radioButtons.add(q4);

        // Duration_Test is in minutes. For example, "30" gives 30 * 1000 * 60 = 1,800,000 ms. A
        // missing key yields "", and parseInt then throws before the screen finishes setting up.
        test_time = Integer.parseInt(sharedPreferences.getString("Duration_Test", "")) * 1000 * 60;
        // Ticks once per second; the first tick arrives immediately after start, so the label
        // shows without a one-second delay.
        count = new CountDownTimer(test_time, 1000) {

            public void onTick(long millisUntilFinished) {
                // Minutes and leftover seconds. For example, 754,000 ms left gives toMinutes 12
                // and 754 - 720 = 34, shown as "12 min, 34 sec".
                timer.setText(String.format("%d min, %d sec",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
                ));
                timer.setVisibility(View.VISIBLE);
                // long arithmetic truncates to whole seconds before the float store. For example,
                // 1,800,000 - 1,754,500 = 45,500, and 45,500 / 1000 = 45.
                time = (test_time - millisUntilFinished) / 1000;
            }

            // Time is up, so answers are tallied and sent through res_submit unless another path
            // already set the latch.
            public void onFinish() {
                calculate();
                if (!click.equalsIgnoreCase("yes")) {
                    click = "yes";
                    res_submit(total_score, wrg, Attempted, per, right);
                }

            }

        };
        previous_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The guard keeps num from going below the first question; pressing Previous on
                // question 1 does nothing.
                if (num > 0) {
                    num = num - 1;
                    hcacked();
                    loadList(num);
                    final TextView NewNo = (TextView) findViewById(R.id.number);
                    int number_new = Integer.parseInt(NewNo.getText().toString());
                    // The primary button reads "Submit" only on the last question. The separate
                    // submit label is hidden in both branches.
                    if (number_new == question_list.size()) {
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
            public void onClick(View v) {
                // With an option checked, Next rewrites that answer through checkAnswer. The value
                // returned by getselectedAnswer here is discarded.
                if(q1.isChecked() || q2.isChecked() || q3.isChecked() || q4.isChecked()){
                    getselectedAnswer();
                    checkAnswer();
                    // Radios are cleared before moving on, so the next question starts blank
                    // unless loadList finds a stored answer for it.
                    hcacked();
                    final TextView NewNo = findViewById(R.id.number);
                    int number_new = Integer.parseInt(NewNo.getText().toString());
                    if (number_new == question_list.size()) {
                        submit.setVisibility(View.GONE);
                        next_quest.setText("Submit");
                    } else {
                        submit.setVisibility(View.GONE);
                        next_quest.setText("Next");
                    }
                    // On the last question Next opens the summary dialog instead of advancing,
                    // because num + 1 would be out of range for question_list.
                    if (number_new != question_list.size()) {
                        num = num + 1;
                        loadList(num);
                        // Attempted here is only the new index; calculate replaces it before any
                        // submission.
                        Attempted = String.valueOf(num);
                    } else {
                        dailog();
                    }
                } else {
                    // Nothing is checked, so the question is stored as "leave" with mark "0",
                    // which calculate counts as not answered rather than not visited.
                    hcacked();
                    final TextView NewNo = (TextView) findViewById(R.id.number);
                    final TextView QuestionId = (TextView) findViewById(R.id.question_id);
                    int number_new = Integer.parseInt(NewNo.getText().toString());

                    if (number_new == question_list.size()) {
                        submit.setVisibility(View.GONE);
                        next_quest.setText("Submit");
                    } else {
                        submit.setVisibility(View.GONE);
                        next_quest.setText("Next");
                    }

                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster("leave", "0", QuestionId.getText().toString(), Integer.parseInt(NewNo.getText().toString()));
                    // Same advance-or-summary step as the answered branch above.
                    if (number_new != question_list.size()) {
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
            public void onClick(View v) {
                // Marking for review stores "mark_review" with mark "0", replacing any chosen
                // letter, so a reviewed question never adds to the score.
                hcacked();
                final TextView NewNo = (TextView) findViewById(R.id.number);
                final TextView QuestionId = (TextView) findViewById(R.id.question_id);
                int number_new = Integer.parseInt(NewNo.getText().toString());
                if (number_new == question_list.size()) {
                    next_quest.setText("Submit");
                } else {
                    next_quest.setText("Next");
                }
                // calculate counts this status separately and excludes it from both the right and
                // the wrong totals.
                AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster("mark_review", "0", QuestionId.getText().toString(), Integer.parseInt(NewNo.getText().toString()));
                if (number_new != question_list.size()) {
                    num = num + 1;
                    loadList(num);
                    Attempted = String.valueOf(num);
                } else {
                    dailog();

                }
            }
        });

        // Tapping a whole option row behaves like tapping its radio: check A only, then save at
        // once. The mark saved is question_mark_txt when the correct letter is A, otherwise "0".
        option1_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                q1.setChecked(true);
                q2.setChecked(false);
                q3.setChecked(false);
                q4.setChecked(false);
                String correct_ans = answer.getText().toString();
                final TextView NewNo = (TextView) findViewById(R.id.number);
                final TextView QuestionId = (TextView) findViewById(R.id.question_id);
                // The comparison ignores case, so a stored answer of "a" also earns the mark here.
                if (correct_ans.equalsIgnoreCase("A")) {
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(), question_mark_txt.getText().toString(), QuestionId.getText().toString(), Integer.parseInt(NewNo.getText().toString()));
                } else {
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(), "0", QuestionId.getText().toString(), Integer.parseInt(NewNo.getText().toString()));
                }
            }
        });
        // Same save as the A row, triggered by the radio itself; both listeners exist so either
        // target records the choice.
        q1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                q1.setChecked(true);
                q2.setChecked(false);
                q3.setChecked(false);
                q4.setChecked(false);
                String correct_ans = answer.getText().toString();
                final TextView NewNo = (TextView) findViewById(R.id.number);
                final TextView QuestionId = (TextView) findViewById(R.id.question_id);
                if (correct_ans.equalsIgnoreCase("A")) {
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(), question_mark_txt.getText().toString(), QuestionId.getText().toString(), Integer.parseInt(NewNo.getText().toString()));
                } else {
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(), "0", QuestionId.getText().toString(), Integer.parseInt(NewNo.getText().toString()));
                }
            }
        });
        // Option B row: check B only and save it with the full mark when the correct letter is B,
        // else "0".
        option2_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                q1.setChecked(false);
                q2.setChecked(true);
                q3.setChecked(false);
                q4.setChecked(false);
                String correct_ans = answer.getText().toString();
                final TextView NewNo = (TextView) findViewById(R.id.number);
                final TextView QuestionId = (TextView) findViewById(R.id.question_id);
                if (correct_ans.equalsIgnoreCase("B")) {
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(), question_mark_txt.getText().toString(), QuestionId.getText().toString(), Integer.parseInt(NewNo.getText().toString()));
                } else {
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(), "0", QuestionId.getText().toString(), Integer.parseInt(NewNo.getText().toString()));
                }
            }
        });
        // Radio B repeats the B row behaviour.
        q2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                q1.setChecked(false);
                q2.setChecked(true);
                q3.setChecked(false);
                q4.setChecked(false);
                String correct_ans = answer.getText().toString();
                final TextView NewNo = (TextView) findViewById(R.id.number);
                final TextView QuestionId = (TextView) findViewById(R.id.question_id);
                if (correct_ans.equalsIgnoreCase("B")) {
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(), question_mark_txt.getText().toString(), QuestionId.getText().toString(), Integer.parseInt(NewNo.getText().toString()));
                } else {
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(), "0", QuestionId.getText().toString(), Integer.parseInt(NewNo.getText().toString()));
                }
            }
        });
        // Option C row: check C only and save it with the full mark when the correct letter is C,
        // else "0".
        option3_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                q1.setChecked(false);
                q2.setChecked(false);
                q3.setChecked(true);
                q4.setChecked(false);
                String correct_ans = answer.getText().toString();
                final TextView NewNo = (TextView) findViewById(R.id.number);
                final TextView QuestionId = (TextView) findViewById(R.id.question_id);
                if (correct_ans.equalsIgnoreCase("C")) {
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(), question_mark_txt.getText().toString(), QuestionId.getText().toString(), Integer.parseInt(NewNo.getText().toString()));
                } else {
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(), "0", QuestionId.getText().toString(), Integer.parseInt(NewNo.getText().toString()));
                }
            }
        });
        // Radio C repeats the C row behaviour.
        q3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                q1.setChecked(false);
                q2.setChecked(false);
                q3.setChecked(true);
                q4.setChecked(false);
                String correct_ans = answer.getText().toString();
                final TextView NewNo = (TextView) findViewById(R.id.number);
                final TextView QuestionId = (TextView) findViewById(R.id.question_id);
                if (correct_ans.equalsIgnoreCase("C")) {
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(), question_mark_txt.getText().toString(), QuestionId.getText().toString(), Integer.parseInt(NewNo.getText().toString()));
                } else {
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(), "0", QuestionId.getText().toString(), Integer.parseInt(NewNo.getText().toString()));
                }
            }
        });
        // Option D row: check D only and save it with the full mark when the correct letter is D,
        // else "0".
        option4_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                q1.setChecked(false);
                q2.setChecked(false);
                q3.setChecked(false);
                q4.setChecked(true);
                String correct_ans = answer.getText().toString();
                final TextView NewNo = (TextView) findViewById(R.id.number);
                final TextView QuestionId = (TextView) findViewById(R.id.question_id);
                if (correct_ans.equalsIgnoreCase("D")) {
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(), question_mark_txt.getText().toString(), QuestionId.getText().toString(), Integer.parseInt(NewNo.getText().toString()));
                } else {
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(), "0", QuestionId.getText().toString(), Integer.parseInt(NewNo.getText().toString()));
                }
            }
        });
        // Radio D repeats the D row behaviour.
        q4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                q1.setChecked(false);
                q2.setChecked(false);
                q3.setChecked(false);
                q4.setChecked(true);
                String correct_ans = answer.getText().toString();

                final TextView NewNo = (TextView) findViewById(R.id.number);
                final TextView QuestionId = (TextView) findViewById(R.id.question_id);
                if (correct_ans.equalsIgnoreCase("D")) {
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(), question_mark_txt.getText().toString(), QuestionId.getText().toString(), Integer.parseInt(NewNo.getText().toString()));
                } else {
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(), "0", QuestionId.getText().toString(), Integer.parseInt(NewNo.getText().toString()));
                }
            }
        });
        // Loading happens last, after every listener and the timer exist, because the response
        // handler starts count and calls loadList.
        getTestSeries();

    }


    private void processRadioButtonClick(CompoundButton buttonView) {
        for (RadioButton btn : radioButtons) {
            if (btn != buttonView) btn.setChecked(false);
        }
    }

    /**
     * Returns the letter of the first checked radio in A to D order, or null when none is checked.
     * The option handlers check one just before calling it, and Next calls checkAnswer only when
     * one is checked.
     */
    private String getselectedAnswer() {
        if (q1.isChecked()) {
            return "A";
        } else if (q2.isChecked()) {
            return "B";
        } else if (q3.isChecked()) {
            return "C";
        } else if (q4.isChecked()) {
            return "D";
        }
        return null;
    }


    // Checks whether the selected answer is correct, updates the score and stores the answer.
    public void checkAnswer() {
        String correct_ans = answer.getText().toString();
        final TextView NewNo = (TextView) findViewById(R.id.number);
        final TextView QuestionId = (TextView) findViewById(R.id.question_id);
        // A plain, case-sensitive equals against the answer text. The row is rewritten with the
        // full mark from question_mark_txt on a match and "0" otherwise.
        if (getselectedAnswer().equals(correct_ans)) {

            score++;
            AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(), question_mark_txt.getText().toString(), QuestionId.getText().toString(), Integer.parseInt(NewNo.getText().toString()));


        } else {
            score = score + 0;
            AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(), "0", QuestionId.getText().toString(), Integer.parseInt(NewNo.getText().toString()));
        }


    }

    /**
     * Only the on-screen radios change here; the stored answer stays as it was unless the caller
     * also writes the row.
     */
    private void hcacked() {
        q1.setChecked(false);
        q2.setChecked(false);
        q3.setChecked(false);
        q4.setChecked(false);
    }

    private void hideNavigationBar() {
        final View decorView = getWindow().getDecorView();
        new Timer().scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                        decorView.setSystemUiVisibility(uiOptions);
                    }
                });
            }
        }, 1, 2);
    }

    /**
     * Any time the screen stops being visible (home, another app, screen off), the result is
     * tallied and posted once through res_submit_new, whose error paths finish the activity.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (!click.equalsIgnoreCase("yes")) {
            calculate();
            click="yes";
            res_submit_new(total_score, wrg, Attempted, per, right);
        }
    }

    // Loads the quiz competition questions
    private void getTestSeries() {
        // The progress dialog is dismissed after the try block on every response, and in onFailure
        // on network errors.
        Sharedata.progressShow(this);
        // Lenient Gson accepts loosely formed JSON from the question endpoint, such as unquoted
        // names or single quotes.
        final Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learnapp.example/")
                .addConverterFactory(GsonConverterFactory.create(gson)).build();
        Api api = retrofit.create(Api.class);
        // The request carries the mobile number and exam id from prefsHelper; a non-String stored
        // value would fail the cast and end in the catch toast.
        Call<TestSeriesTestPagePojo> call = api.quizcompetitionquestion((String) prefsHelper.getPref("mobile_number_key"), (String) prefsHelper.getPref("EXAMID"));
        call.enqueue(new Callback<TestSeriesTestPagePojo>() {
            @Override
            public void onResponse(Call<TestSeriesTestPagePojo> call, Response<TestSeriesTestPagePojo> response) {
                try {
                    // Count "0" means questions were returned. "1" closes the screen with a retry
                    // toast, and any other value only shows "User not found" while the screen
                    // stays open with no timer.
                    if (!response.body().getCount().equalsIgnoreCase("0")) {
                        if (response.body().getCount().equalsIgnoreCase("1")) {
                            finish();
                            Toast.makeText(QuizCompetitionTestPage.this, "Please try again", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(QuizCompetitionTestPage.this, "User not found", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // The timer starts here, so elapsed time counts from a successful load,
                        // not from opening the screen.
                        count.start();
                        sponsoredListModelList = response.body().getResponse1();
                        // One entity object is reused for every insert; each iteration sets all
                        // its fields again before inserting.
                        final TestSeriesQuestionQuizMasterClass tc = new TestSeriesQuestionQuizMasterClass();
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
                            String id = response.body().getResponse().get(i).getId();
                            tc.setTest_series_code(test_series_code);
                            // The category saved is the one from preferences, while the in-memory
                            // entry keeps the category from the response.
                            tc.setCategory((String) prefsHelper.getPref("TestSERIESCATEGORY"));
                            tc.setSub_category(sub_category);
                            tc.setQuestion(question_txt);
                            tc.setOption1(optiona);
                            tc.setOption2(optionb);
                            tc.setOption3(optionc);
                            tc.setOption4(optiond);
                            tc.setAns(answer);
                            tc.setQuestion_image(question_image);
                            tc.setOption_a_image(option_a_image);
                            tc.setOption_b_image(option_b_image);
                            tc.setOption_c_image(option_c_image);
                            tc.setOption_d_image(option_d_image);
                            tc.setDescription(description);
                            // Row id i + 1 makes database ids 1-based and equal to the pojo id.
                            // calculate and loadList look rows up by this number.
                            tc.setId(i + 1);
                            // Each question starts as answer "null" with mark "0", the state
                            // calculate counts as not visited.
                            tc.setUserans("null");
                            tc.setMark("0");
                            tc.setQuestion_id(id);
                            AppDatabase.getAppDatabase(getApplicationContext()).userDao().inserttestseriesquizmaster(tc);
                            TestSeriesQuizQuestionMasterPojo qd = new TestSeriesQuizQuestionMasterPojo(String.valueOf(i + 1), test_series_code, category, sub_category, question_txt, optiona, optionb, optionc, optiond, answer, "null", "0", question_image, option_a_image, option_b_image, option_c_image, option_d_image, description, description_image, question_mark, id);
                            question_list.add(qd);

                        }
                        // Setting noOfBtns before loadList lets calculate and dailog see the full
                        // question count.
                        noOfBtns = question_list.size();
                        loadList(0);
                        // Repeats loadList's rendering for the first question, adding image
                        // placeholders for the question and option A. An empty question list
                        // throws in loadList(0) first and ends in the catch toast.
                        TestSeriesQuizQuestionMasterPojo testSeriesQuizQuestionMasterPojo = question_list.get(0);
                        TextView NewNo = (TextView) findViewById(R.id.number);
                        NewNo.setText(testSeriesQuizQuestionMasterPojo.getId());
                        current_question.setText(testSeriesQuizQuestionMasterPojo.getId());
                        TextView question = (TextView) findViewById(R.id.question);
                        question.setText(testSeriesQuizQuestionMasterPojo.getQuestion());
                        q1.setText(testSeriesQuizQuestionMasterPojo.getOption1());
                        q2.setText(testSeriesQuizQuestionMasterPojo.getOption2());
                        q3.setText(testSeriesQuizQuestionMasterPojo.getOption3());
                        q4.setText(testSeriesQuizQuestionMasterPojo.getOption4());
                        answer.setText(testSeriesQuizQuestionMasterPojo.getAns());
                        // The per-question mark shown and stored comes from the Question_Mark
                        // preference, not from the question's own question_mark field.
                        question_mark_txt.setText((CharSequence) prefsHelper.getPref("Question_Mark"));
                        if (testSeriesQuizQuestionMasterPojo.getQuestion_image() != null) {
                            question_image.setVisibility(View.VISIBLE);
                            Glide.with(QuizCompetitionTestPage.this)
                                    .load(testSeriesQuizQuestionMasterPojo.getQuestion_image())
                                    .apply(new RequestOptions().placeholder(R.drawable.image_placeholder1))
                                    .into(question_image);
                        } else {
                            question_image.setVisibility(View.GONE);
                        }
                        if (testSeriesQuizQuestionMasterPojo.getOption_a_image() != null) {
                            image_option_a.setVisibility(View.VISIBLE);
                            Glide.with(QuizCompetitionTestPage.this)
                                    .load(testSeriesQuizQuestionMasterPojo.getOption_a_image())
                                    .apply(new RequestOptions().placeholder(R.drawable.image_placeholder1))
                                    .into(image_option_a);
                        } else {
                            image_option_a.setVisibility(View.GONE);
                        }
                        if (testSeriesQuizQuestionMasterPojo.getOption_b_image() != null) {
                            image_option_b.setVisibility(View.VISIBLE);
                            Glide.with(QuizCompetitionTestPage.this)
                                    .load(testSeriesQuizQuestionMasterPojo.getOption_b_image())
                                    .into(image_option_b);
                        } else {
                            image_option_b.setVisibility(View.GONE);
                        }
                        if (testSeriesQuizQuestionMasterPojo.getOption_c_image() != null) {
                            image_option_c.setVisibility(View.VISIBLE);
                            Glide.with(QuizCompetitionTestPage.this)
                                    .load(testSeriesQuizQuestionMasterPojo.getOption_c_image())
                                    .into(image_option_c);
                        } else {
                            image_option_c.setVisibility(View.GONE);
                        }
                        if (testSeriesQuizQuestionMasterPojo.getOption_d_image() != null) {
                            image_option_d.setVisibility(View.VISIBLE);
                            Glide.with(QuizCompetitionTestPage.this)
                                    .load(testSeriesQuizQuestionMasterPojo.getOption_d_image())
                                    .into(image_option_d);
                        } else {
                            image_option_d.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(QuizCompetitionTestPage.this, "Please try again", Toast.LENGTH_SHORT).show();
                }

                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<TestSeriesTestPagePojo> call, Throwable t) {

                // On network failure the timer is never started, and the error text is shown in
                // the toast.
                Sharedata.progressDismish();
                Toast.makeText(QuizCompetitionTestPage.this, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Derives every result from the database rows rather than from on-screen state, so answers
     * saved on other questions are counted too.
     */
    private void calculate() {
        int i;

        unAttempt = 0;
        mark_review_count = 0;
        leave = 0;
        int stans1 = 0;
        double intScore2 = 0;
        // The answers are rebuilt on every calculation, so drop the previous ones.
        question_insert.clear();
        // Process each Questions.
        for (i = 1; i <= noOfBtns; i++) {
            // Adds the mark value stored for row i; correct picks store the per-question mark and
            // everything else stores 0.
            double update = AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizmasterfetchByidmark(i);
            intScore2 = intScore2 + update;
            // Each row's stored answer is one of "mark_review", "null", "leave" or an option
            // letter. Each status test below fetches it again from the database.
            if (AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizmasterfetchByid(String.valueOf(i)).equalsIgnoreCase("mark_review")) {
                mark_review_count++;
            }
            if (AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizmasterfetchByid(String.valueOf(i)).equalsIgnoreCase("null")) {
                unAttempt++;
            }
            if (AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizmasterfetchByid(String.valueOf(i)).equalsIgnoreCase("leave")) {
                leave++;
            }
            // A letter that matches the question's correct answer, ignoring case, counts as right.
            if (AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizmasterfetchByid(String.valueOf(i)).equalsIgnoreCase(question_list.get(i - 1).getAns())) {
                stans1++;

            }
            // Each entry pairs the server question id with the stored answer or status text, in
            // question order.
            JSONObject testseriesquiz = new JSONObject();
            try {
                testseriesquiz.put("question_id", AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizmasterfetchBynewid(String.valueOf(i)));
                testseriesquiz.put("ans", AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizmasterfetchByid(String.valueOf(i)));
                question_insert.add(testseriesquiz);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Left1 counts every row that is not "null": answered, left or marked.
        int Left1 = question_list.size() - unAttempt;
        // Wrong answers are what remains. For example, 10 questions with 2 "null", 1
        // "mark_review", 1 "leave" and 4 correct give Left1 = 8 and Left = 8 - 1 - 1 - 4 = 2.
        int Left = Left1 - mark_review_count - leave - stans1;
        wrg = String.valueOf(Left);
        right = String.valueOf(stans1);
        Attempted = String.valueOf(Left1);
        unattpt = String.valueOf(unAttempt);
        // Negative marking subtracts wrong * Question_Mark * Negative_Mark. For example, marks
        // 8.0, 2 wrong, mark 2 and negative 0.25 give 8.0 - 2 * 0.5 = 7.0. A missing preference is
        // read as "", and parseDouble then throws.
        double aa = (intScore2) - ((Left) * (Double.parseDouble(sharedPreferences.getString("Question_Mark", "")) * Double.parseDouble(sharedPreferences.getString("Negative_Mark", ""))));
        total_score = String.valueOf(aa);
        // Percentage of Test_Mark. For example, 7.0 * 100 / 20 = 35.0. A Test_Mark of "0" gives
        // Infinity or NaN in the text.
        double bb = Double.parseDouble(total_score) * 100;
        double cc = bb / (Double.parseDouble(sharedPreferences.getString("Test_Mark", "")));
        per = String.valueOf(cc);
    }

    /**
     * When either storage permission is missing, each one is requested separately unless the
     * system wants a rationale shown, in which case nothing is asked. With both granted it only
     * sets boolean_permission.
     */
    private void fn_permission() {
        if ((ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) ||
                (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {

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

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_PERMISSIONS) {

            // Only the first result is checked, so a request for one permission sets the flag when
            // that one is granted.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                boolean_permission = true;

            }
        }
    }

    /**
     * The leave-path submit, used by onStop and the back confirmation. It posts the same fields as
     * res_submit, but most outcomes, including failure, close the screen.
     */
    private void res_submit_new(String score, final String wrong, final String attempt, String percentage, String right_question) {
        // The answers array is built from question_insert, so calculate must run before this call.
        JSONArray jsonArray = new JSONArray(question_insert);
        Sharedata.progressShow(QuizCompetitionTestPage.this);
        // Connect and read each wait up to 30 seconds before onFailure runs.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .build();

        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learnapp.example/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create()).build();
        Api api = retrofit.create(Api.class);
        // Argument order: name, mobile, score, right count, attempted, percentage, wrong count,
        // elapsed seconds, test code, category, total marks, question count, answers JSON,
        // profile.
        Call<QuizCompetitionRegisterPojo> call = api.quizcompetitionresult(sharedPreferences.getString("name", ""), sharedPreferences.getString("mobile_number_key", ""), total_score, right_question, attempt, percentage, wrong, String.valueOf((int) time), sharedPreferences.getString("TestCode", ""), sharedPreferences.getString("TestSERIESCATEGORY", ""), sharedPreferences.getString("Test_Mark", ""), sharedPreferences.getString("TestTotalQuestion", ""), "" + jsonArray, (String) prefsHelper.getPref("profile"));
        call.enqueue(new Callback<QuizCompetitionRegisterPojo>() {
            @Override
            public void onResponse(Call<QuizCompetitionRegisterPojo> call, Response<QuizCompetitionRegisterPojo> response) {
                Sharedata.progressDismish();
                // A body of null, such as from an error status, closes the screen with a retry
                // toast.
                if (response.body() == null) {
                    finish();
                    Toast.makeText(QuizCompetitionTestPage.this, "Try again !", Toast.LENGTH_SHORT).show();
                    return;
                }
                String code = response.body().getCode();
                // "exist" means the server already has a result for this user, so the screen just
                // closes.
                if (code.equals("exist")) {
                    Toast.makeText(QuizCompetitionTestPage.this, "User already Exist", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (code.equals("true")) {
                    count.cancel();
                    thankPopUp(response.body().getMessage());
                } else if (code.equals("false")) {
                    finish();
                    Toast.makeText(QuizCompetitionTestPage.this, "Try again !", Toast.LENGTH_SHORT).show();
                } else {
                    finish();
                    Toast.makeText(QuizCompetitionTestPage.this, code, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<QuizCompetitionRegisterPojo> call, Throwable t) {
                Sharedata.progressDismish();
                finish();
                // The latch is reset after finish, so a later onStop during teardown can submit
                // again.
                click="no";
            }
        });
    }
    /**
     * The in-screen submit, used by the summary dialog and the timer. Failures keep the screen
     * open and reset the latch so the user can try again.
     */
    private void res_submit(String score, final String wrong, final String attempt, String percentage, String right_question) {
        JSONArray jsonArray = new JSONArray(question_insert);
        Sharedata.progressShow(QuizCompetitionTestPage.this);
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .build();

        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learnapp.example/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create()).build();
        Api api = retrofit.create(Api.class);
        Call<QuizCompetitionRegisterPojo> call = api.quizcompetitionresult(sharedPreferences.getString("name", ""), sharedPreferences.getString("mobile_number_key", ""), total_score, right_question, attempt, percentage, wrong, String.valueOf((int) time), sharedPreferences.getString("TestCode", ""), sharedPreferences.getString("TestSERIESCATEGORY", ""), sharedPreferences.getString("Test_Mark", ""), sharedPreferences.getString("TestTotalQuestion", ""), "" + jsonArray, (String) prefsHelper.getPref("profile"));
        call.enqueue(new Callback<QuizCompetitionRegisterPojo>() {
            @Override
            public void onResponse(Call<QuizCompetitionRegisterPojo> call, Response<QuizCompetitionRegisterPojo> response) {
                Sharedata.progressDismish();
                if (response.body() == null) {
                    // An empty body keeps the screen open and reopens the latch for another
                    // submit.
                    click = "no";
                    Toast.makeText(QuizCompetitionTestPage.this, "Try again !", Toast.LENGTH_SHORT).show();
                    return;
                }
                String code = response.body().getCode();
                if (code.equals("exist")) {
                    Toast.makeText(QuizCompetitionTestPage.this, "User already Exist", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (code.equals("true")) {
                    count.cancel();
                    thankPopUp(response.body().getMessage());
                } else if (code.equals("false")) {
                    click = "no";
                    Toast.makeText(QuizCompetitionTestPage.this, ""+response.body().getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    click = "no";
                    Toast.makeText(QuizCompetitionTestPage.this, ""+response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<QuizCompetitionRegisterPojo> call, Throwable t) {
                Sharedata.progressDismish();
                // Network failure reopens the latch and shows the error text; the timer keeps
                // running.
                click = "no";
                Toast.makeText(QuizCompetitionTestPage.this, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Handles any view registered with the activity itself as listener by showing that view's
     * numeric id.
     */
    @Override
    public void onClick(View view) {
        Toast.makeText(this, "You clicked button " + view.getId(), Toast.LENGTH_LONG).show();
    }

    private void Btnfooter(int msg) {
        int i;
        noOfBtns = msg;
        // get instance of the LinearLayout
        LinearLayout lil = findViewById(R.id.root_layout);

        lil.removeAllViews();
        // Create the Button dynamically based on number of questions.
        btns = new Button[noOfBtns];
        for (i = 0; i < noOfBtns; i++) {
            btns[i] = new Button(this);
            btns[i].setBackgroundColor(getResources().getColor(android.R.color.transparent));
            btns[i].setText("" + (i + 1));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            lil.addView(btns[i], lp);
            final int j = i;
            btns[j].setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    loadList(j);
                    num = j;
                    TextView NewNo = (TextView) findViewById(R.id.number);
                    int number_new = Integer.parseInt(NewNo.getText().toString());
                    if (number_new == question_list.size()) {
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
     * Precondition: 0 ≤ number < question_list.size(), or get throws. The hidden number and
     * question_id TextViews it fills are what every save handler reads to find the database row.
     */
    private void loadList(int number) {
        int i = number;
        TestSeriesQuizQuestionMasterPojo testSeriesQuizQuestionMasterPojo = question_list.get(i);
        TextView NewNo = (TextView) findViewById(R.id.number);
        TextView Question_Id = (TextView) findViewById(R.id.question_id);
        NewNo.setText(testSeriesQuizQuestionMasterPojo.getId());
        Question_Id.setText(testSeriesQuizQuestionMasterPojo.getQuestion_id());
        current_question.setText(testSeriesQuizQuestionMasterPojo.getId());
        TextView question = (TextView) findViewById(R.id.question);
        question.setText(testSeriesQuizQuestionMasterPojo.getQuestion());
        q1.setText(testSeriesQuizQuestionMasterPojo.getOption1());
        q2.setText(testSeriesQuizQuestionMasterPojo.getOption2());
        q3.setText(testSeriesQuizQuestionMasterPojo.getOption3());
        q4.setText(testSeriesQuizQuestionMasterPojo.getOption4());
        answer.setText(testSeriesQuizQuestionMasterPojo.getAns());
        // Kept in step with the number TextView; both hold the 1-based id of this question.
        number_new = Integer.parseInt(testSeriesQuizQuestionMasterPojo.getId());
        question_mark_txt.setText((CharSequence) prefsHelper.getPref("Question_Mark"));
        // A null image field hides the view, so text-only questions leave no empty image space;
        // the previous image is not cleared when hidden.
        if (testSeriesQuizQuestionMasterPojo.getQuestion_image() != null) {
            question_image.setVisibility(View.VISIBLE);
            Glide.with(QuizCompetitionTestPage.this)
                    .load(testSeriesQuizQuestionMasterPojo.getQuestion_image())
                    .into(question_image);
        } else {
            question_image.setVisibility(View.GONE);
        }
        if (testSeriesQuizQuestionMasterPojo.getOption_a_image() != null) {
            image_option_a.setVisibility(View.VISIBLE);
            Glide.with(QuizCompetitionTestPage.this)
                    .load(testSeriesQuizQuestionMasterPojo.getOption_a_image())
                    .into(image_option_a);
        } else {
            image_option_a.setVisibility(View.GONE);
        }
        if (testSeriesQuizQuestionMasterPojo.getOption_b_image() != null) {
            image_option_b.setVisibility(View.VISIBLE);
            Glide.with(QuizCompetitionTestPage.this)
                    .load(testSeriesQuizQuestionMasterPojo.getOption_b_image())
                    .into(image_option_b);
        } else {
            image_option_b.setVisibility(View.GONE);
        }
        if (testSeriesQuizQuestionMasterPojo.getOption_c_image() != null) {
            image_option_c.setVisibility(View.VISIBLE);
            Glide.with(QuizCompetitionTestPage.this)
                    .load(testSeriesQuizQuestionMasterPojo.getOption_c_image())
                    .into(image_option_c);
        } else {
            image_option_c.setVisibility(View.GONE);
        }
        if (testSeriesQuizQuestionMasterPojo.getOption_d_image() != null) {
            image_option_d.setVisibility(View.VISIBLE);
            Glide.with(QuizCompetitionTestPage.this)
                    .load(testSeriesQuizQuestionMasterPojo.getOption_d_image())
                    .into(image_option_d);
        } else {
            image_option_d.setVisibility(View.GONE);
        }

        // Restores the saved choice from the database. "leave" and "mark_review" match no branch,
        // so the radios stay as the caller left them; the navigation handlers clear them first.
        if (AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizmasterfetchByid(testSeriesQuizQuestionMasterPojo.getId()).equalsIgnoreCase("null")) {

            hcacked();
        } else if (AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizmasterfetchByid(testSeriesQuizQuestionMasterPojo.getId()).equalsIgnoreCase("A")) {

            q1.setChecked(true);
        } else if (AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizmasterfetchByid(testSeriesQuizQuestionMasterPojo.getId()).equalsIgnoreCase("B")) {
            q2.setChecked(true);

        } else if (AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizmasterfetchByid(testSeriesQuizQuestionMasterPojo.getId()).equalsIgnoreCase("C")) {

            q3.setChecked(true);
        } else if (AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizmasterfetchByid(testSeriesQuizQuestionMasterPojo.getId()).equalsIgnoreCase("D")) {
            q4.setChecked(true);
        }
        // The sponsor banner changes with the question index. In Daily contests, index 0–14 uses
        // banner 0, 15–22 banner 1 and 23 on banner 2. Math.min clamps to the last banner, so with
        // one sponsor every band uses banner 0.
        if(sponsoredListModelList.size()>0){

        if (prefsHelper.getPref("TestSERIESCATEGORY").toString().equalsIgnoreCase("Daily Quiz Contest")){
            if(i<15){
                Glide.with(QuizCompetitionTestPage.this).load(sponsoredListModelList.get(0).getSponsoredimage()).into(imageView);
            }else if(i>14 && i<23){
                Glide.with(QuizCompetitionTestPage.this).load(sponsoredListModelList.get(Math.min(1, sponsoredListModelList.size() - 1)).getSponsoredimage()).into(imageView);
            }else if(i>22){
                Glide.with(QuizCompetitionTestPage.this).load(sponsoredListModelList.get(Math.min(2, sponsoredListModelList.size() - 1)).getSponsoredimage()).into(imageView);
            }
        } else if (prefsHelper.getPref("TestSERIESCATEGORY").toString().equalsIgnoreCase("Weekly Quiz Contest")){
            if(i<25){
                Glide.with(QuizCompetitionTestPage.this).load(sponsoredListModelList.get(0).getSponsoredimage()).into(imageView);
            }else if(i>24 && i<40){
                Glide.with(QuizCompetitionTestPage.this).load(sponsoredListModelList.get(Math.min(1, sponsoredListModelList.size() - 1)).getSponsoredimage()).into(imageView);
            }else if(i>39){
                Glide.with(QuizCompetitionTestPage.this).load(sponsoredListModelList.get(Math.min(2, sponsoredListModelList.size() - 1)).getSponsoredimage()).into(imageView);
            }
        }else if(prefsHelper.getPref("TestSERIESCATEGORY").toString().equalsIgnoreCase("Monthly Quiz Contest")){
            if(i<50){
                Glide.with(QuizCompetitionTestPage.this).load(sponsoredListModelList.get(0).getSponsoredimage()).into(imageView);
            }else if(i>49 && i<80){
                Glide.with(QuizCompetitionTestPage.this).load(sponsoredListModelList.get(Math.min(1, sponsoredListModelList.size() - 1)).getSponsoredimage()).into(imageView);
            }else if(i>79){
                Glide.with(QuizCompetitionTestPage.this).load(sponsoredListModelList.get(Math.min(2, sponsoredListModelList.size() - 1)).getSponsoredimage()).into(imageView);
            }
        }
        }
    }

    private void CheckBtnBackGroud(int k) {
        int i;
        for (i = 0; i < noOfBtns; i++) {
            if (i == k) {

                btns[k].setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_btn));
                btns[i].setTextColor(getResources().getColor(android.R.color.white));
                ViewGroup.LayoutParams params = btns[i].getLayoutParams();
                params.width = 100;
                params.height = 100;
                btns[i].setLayoutParams(params);
            } else {
                btns[i].setBackgroundColor(getResources().getColor(android.R.color.transparent));
                btns[i].setTextColor(getResources().getColor(android.R.color.black));
                ViewGroup.LayoutParams params = btns[i].getLayoutParams();
                params.width = 100;
                params.height = 100;
                btns[i].setLayoutParams(params);
            }
        }

    }

    /**
     * Shows a five-column grid built from every stored question row, so each cell can reflect its
     * saved status. The current 1-based number is passed so the adapter can highlight it, and cell
     * taps come back through onClick(int).
     */
    public void selectMenu(int number_new) {
        dialog1 = new BottomSheetDialog(QuizCompetitionTestPage.this, R.style.TransparentDialog);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.question_bottom);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog1.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);


        dialog1.show();
        ImageView close;
        TextView submit_test;
        RecyclerView question_blueprint;
        close = dialog1.findViewById(R.id.close);
        submit_test = dialog1.findViewById(R.id.submit_test);
        question_blueprint = dialog1.findViewById(R.id.question_blueprint);
        question_blueprint.setHasFixedSize(true);
        question_blueprint.setLayoutManager(new GridLayoutManager(QuizCompetitionTestPage.this, 5));
        List<TestSeriesQuestionQuizMasterClass> testSeriesQuestionQuizMasterClassList = new ArrayList<>();
        testSeriesQuestionQuizMasterClassList = AppDatabase.getAppDatabase(getApplicationContext()).userDao().getTestSeriesQuizMasterAll();
        TestSeriesQuizBottomAdapter adapter = new TestSeriesQuizBottomAdapter(testSeriesQuestionQuizMasterClassList, QuizCompetitionTestPage.this, number_new, QuizCompetitionTestPage.this);
        question_blueprint.setAdapter(adapter);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog1.dismiss();
            }
        });
        // Submitting from the grid opens the summary dialog on top; the bottom sheet itself is not
        // dismissed here.
        submit_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dailog();
            }

        });
    }

    /**
     * The position is used as a 0-based index into question_list; num is set to match so Previous
     * and Next continue from here.
     */
    @Override
    public void onClick(int position) {
        dialog1.dismiss();
        hcacked();
        loadList(position);
        num = position;
        TextView NewNo = (TextView) findViewById(R.id.number);
        int number_new = Integer.parseInt(NewNo.getText().toString());
        if (number_new == question_list.size()) {
            submit.setVisibility(View.GONE);
            next_quest.setText("Submit");
        } else {
            submit.setVisibility(View.GONE);
            next_quest.setText("Next");
        }

    }

    /**
     * Summary before submission. calculate runs when the dialog opens, and the Submit button posts
     * those values together with the current elapsed time.
     */
    private void dailog() {
        final Dialog dialogGetCodeViaCall = new Dialog(QuizCompetitionTestPage.this);
        dialogGetCodeViaCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogGetCodeViaCall.setContentView(R.layout.testseriespopup);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialogGetCodeViaCall.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialogGetCodeViaCall.show();
        dialogGetCodeViaCall.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogGetCodeViaCall.setCancelable(true);
        TextView answered, not_answer, mark, not_visit, submit, no;
        answered = dialogGetCodeViaCall.findViewById(R.id.answered);
        not_answer = dialogGetCodeViaCall.findViewById(R.id.not_answered);
        mark = dialogGetCodeViaCall.findViewById(R.id.mark_review);
        not_visit = dialogGetCodeViaCall.findViewById(R.id.not_visited);
        submit = dialogGetCodeViaCall.findViewById(R.id.submit);
        no = dialogGetCodeViaCall.findViewById(R.id.no);

        calculate();
        // Answered is the total minus the three other statuses. With the earlier example, 10 - (2
        // + 1 + 1) = 6.
        int j = noOfBtns - (unAttempt + mark_review_count + leave);
        answered.setText("" + j);
        mark.setText("" + mark_review_count);
        not_answer.setText("" + leave);
        not_visit.setText("" + unAttempt);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialogGetCodeViaCall.dismiss();
                // The latch blocks a second post if the timer or another path has already
                // submitted.
                if (!click.equalsIgnoreCase("yes")) {
                    click = "yes";
                    res_submit(total_score, wrg, Attempted, per, right);
                }
            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogGetCodeViaCall.dismiss();

            }
        });

    }

    /**
     * The popup cannot be cancelled, so its button is the only way out; it opens the dashboard and
     * finishes this screen.
     */
    private void thankPopUp(String s) {
        final Dialog dialogGetCodeViaCall = new Dialog(QuizCompetitionTestPage.this);
        dialogGetCodeViaCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogGetCodeViaCall.setContentView(R.layout.quiz_thank);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialogGetCodeViaCall.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialogGetCodeViaCall.show();
        dialogGetCodeViaCall.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogGetCodeViaCall.setCancelable(false);
        TextView  submit, title, message;

        submit = dialogGetCodeViaCall.findViewById(R.id.submit);
        title = dialogGetCodeViaCall.findViewById(R.id.title);
        message = dialogGetCodeViaCall.findViewById(R.id.message);
        title.setText("");
        message.setText("" + s);


        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialogGetCodeViaCall.dismiss();
                startActivity(new Intent(QuizCompetitionTestPage.this, QuizCompetationDashboard.class));
                finish();
            }
        });


    }

    /**
     * Builds a long Firebase Dynamic Links URL whose link parameter ends with the stored mobile
     * number. apn, st, sd and si carry the package name, social title, description and image.
     */
    private String buildDynamicLink() {
        String link = "https://share.example/?link=http://learnapp.example/invite/" + sharedPreferences.getString("mobile_number_key", "");
        String apn = "&apn=belroria.com.skillingyou";
        String st = "&st=Learn App";
        String sd = "&sd=Get+started+with+Learn+App.";
        String si = "&si=https://learnapp.example/";
        return link + apn + st + sd + si;
    }

    /**
     * Asks Firebase to shorten the long link and opens a share chooser with a fixed invite text
     * plus the short link. When shortening fails, the failure listener shows a toast and the
     * completion listener does nothing.
     */
    public void shareShortDynamicLink(View view) {
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(Uri.parse(buildDynamicLink()))
                .buildShortDynamicLink()
                .addOnCompleteListener(QuizCompetitionTestPage.this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        if (task.isSuccessful()) {
                            // Short link created
                            Uri shortLink = task.getResult().getShortLink();

                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "LearnApp");
                            String body = "Hi," + "\n" +
                                    "I am using this amazing app to prepare my Government exams, it has a very good collection of important questions and test series." + "\n" +
                                    "Download the app and start practising." + "\n" + shortLink;

                            sendIntent.putExtra(Intent.EXTRA_TEXT, body);
                            sendIntent.setType("text/plain");
                            sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            startActivity(Intent.createChooser(sendIntent, "Share link!"));
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Toast.makeText(QuizCompetitionTestPage.this, "Unable to create share link", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Back never closes the screen directly; it opens the leave confirmation, which submits before
     * leaving.
     */
    @Override
    public void onBackPressed() {
        serviceShow();
    }
    /**
     * Non-cancellable confirmation with a fixed message. Yes tallies and posts through
     * res_submit_new, and No simply closes the dialog.
     */
    public void serviceShow() {
        final Dialog dialog = new Dialog(QuizCompetitionTestPage.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.notification_send_popup);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);


        dialog.show();
        TextView title, message, send, cancel;
        title = dialog.findViewById(R.id.title);
        message = dialog.findViewById(R.id.message);
        send = dialog.findViewById(R.id.submit);
        cancel = dialog.findViewById(R.id.close);
        send.setText("Yes");
        cancel.setText("No");
        title.setText("");
        message.setText("\u0915\u094d\u092f\u093e \u0906\u092a \u0915\u094d\u0935\u093f\u091c \u091b\u094b\u095c\u0928\u093e \u091a\u093e\u0939\u0924\u0947 \u0939\u0948\u0902, \u0915\u094d\u092f\u0942\u0902\u0915\u093f \u092f\u0947 \u0906\u091f\u094b\u092e\u0947\u091f\u093f\u0915\u0932\u0940 \u0938\u092c\u092e\u093f\u091f \u092e\u093e\u0928 \u0932\u093f\u092f\u093e \u091c\u093e\u092f\u0947\u0917\u093e.");
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);

        dialog.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
                // calculate must run before the post so question_insert and the totals reflect the
                // latest saved answers.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onFinish from firing, and tallying or posting, after the activity is
        // gone.
        if (count != null) {
            count.cancel();
        }
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();

        // Pressing home or switching apps shows the leave confirmation. onStop then follows and
        // submits if the latch is still open.
        onBackPressed();
    }
}
