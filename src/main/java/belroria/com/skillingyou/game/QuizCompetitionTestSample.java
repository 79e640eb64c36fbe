/*
 * Runs a timed multiple-choice quiz. It fetches the questions from a web API and keeps them in
 * memory as question_list. It also writes each question as a row in the local AppDatabase, keyed
 * by its number 1..n. Each tap on an option saves the chosen letter and the mark earned straight
 * to that row, and navigating reloads a question from the list and restores the saved choice from
 * the database. calculate() then reads every row back into counts and a negatively marked score,
 * which one of the submit methods posts to the server. The field num (current zero-based index),
 * the click flag (submission in progress) and the countdown timer are shared by all handlers.
 * getTestSeries must fill both the list and the table before any navigation, scoring or submission
 * works.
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
 * The adapter's onClick(int) callback lets the bottom-sheet question grid jump straight to a
 * question by its zero-based index. The View.OnClickListener side only shows a toast with the
 * clicked view's id.
 */
public class QuizCompetitionTestSample extends AppCompatActivity implements View.OnClickListener, TestSeriesQuizBottomAdapter.onClick {


    /**
     * Countdown for the whole test. It is started only after the questions arrive, it auto-submits
     * on finish, and onDestroy and a successful submission cancel it.
     */
    CountDownTimer count;
    ImageView btn_back, image_option_a, image_option_b, image_option_c, image_option_d;
    String language;

    TextView current_question, question_mark_txt, next_quest, previous, submit, answer, timer, share_txt, mark_review, clear_response, heading_text;
    LinearLayout option1_linear, option2_linear, option3_linear, option4_linear, quest_next_linear, menu_option, previous_linear;
    /**
     * The four option buttons are checked and unchecked by hand in every handler, so at most one
     * is set at a time; A, B, C and D map to q1..q4.
     */
    RadioButton q1, q2, q3, q4;
    ImageView question_image, image;
    TextView total_question;

    Context context;
    SharedPreferences sharedPreferences;

    BottomSheetDialog dialog1;

    /**
     * Holds q1..q4 in order once onCreate has added them; getselectedAnswer loops over this list.
     */
    List<RadioButton> radioButtons = new ArrayList<>();
    /**
     * score is raised by checkAnswer on each correct Next press, but the submitted totals come
     * from calculate, not from this counter.
     */
    private int score = 0, ran2 = 1;
    /**
     * Sent to the server as strings. Attempted is overwritten with the current index during
     * navigation and then with the real attempted count by calculate just before any submission.
     */
    String Attempted = "0", right = "0", total_score = "0";
    /**
     * Zero-based index of the question on screen; question_list.get(num) is shown and its database
     * id is num + 1.
     */
    int num = 0;
    int number_new = 0;
    /**
     * Back-press counter: it starts at 1, so the first press only warns and every later press
     * opens the quit dialog.
     */
    int count1 = 1;
    /**
     * In-memory copy of the fetched questions in server order; loadList and calculate index it as
     * id - 1.
     */
    private List<TestSeriesQuizQuestionMasterPojo> question_list = new ArrayList<>();
    /**
     * One JSON object per question with its question_id and saved answer, rebuilt by every
     * calculate call and sent as a JSON array string.
     */
    private List<JSONObject> question_insert = new ArrayList<>();
    /**
     * Sponsor banners from the fetch response; loadList picks one by question index and category.
     */
    private List<SponsoredListModel> sponsoredListModelList = new ArrayList<>();
    private String random;
    /**
     * Number of questions, set from question_list.size() after the fetch; calculate loops ids
     * 1..noOfBtns over it.
     */
    private int noOfBtns = 0;
    private Button[] btns;
    /**
     * Seconds elapsed since the timer started, updated on every tick and sent as total time taken.
     */
    float time;
    /**
     * Test length in milliseconds, derived from the stored duration in minutes.
     */
    int test_time = 0;
    PrefsHelper prefsHelper;
    int unAttempt = 0;
    int leave = 0;
    String wrg, unattpt, per, spinner2;
    String mId;
    /**
     * Guard against a double submission: it becomes "yes" before a submit request and returns to
     * "no" where a request fails, so the user can retry.
     */
    String click = "no";
    /**
     * Count of questions whose saved answer is "mark_review", filled by calculate.
     */
    int mark_review_count = 0;
    ImageView imageView;
    private static final String TAG = "SignInActivity";
    /**
     * Request code checked in onRequestPermissionsResult; fn_permission uses it for its requests.
     */
    public static int REQUEST_PERMISSIONS = 1;
    boolean boolean_permission;

    /**
     * Wires every view and handler, prepares the countdown, and finally starts the question fetch.
     * Handlers read the current question's number and id back from hidden TextViews that loadList
     * fills.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE makes the platform treat the window as secure, which blocks screenshots and
        // display on non-secure screens while the test is open.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_quiz_challenge_test_page);
        context = this;
        sharedPreferences = getSharedPreferences("skillingyou", MODE_PRIVATE);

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
        // Concatenating with an empty string turns a stored value into text, so a missing
        // preference shows as the word null instead of throwing.
        heading_text.setText(prefsHelper.getPref("TestSERIESCATEGORY") + "");
        total_question.setText(" of " + prefsHelper.getPref("TestTotalQuestion"));
        // Installs a VM policy built with no detections, which replaces any VM policy set before
        // for the whole process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());


        // Requests both storage permissions with code 99 only when both are denied. A result for
        // code 99 does not match REQUEST_PERMISSIONS and leaves boolean_permission unchanged.
        if (ActivityCompat.checkSelfPermission(QuizCompetitionTestSample.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(QuizCompetitionTestSample.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(QuizCompetitionTestSample.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 99);
        }


        share_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareShortDynamicLink(v);
            }
        });


        // Makes its own per-permission requests with REQUEST_PERMISSIONS, and sets
        // boolean_permission at once when both are already granted.
        fn_permission();

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The submit button does not send anything directly; it opens the summary dialog,
                // whose own submit button posts the result.
                dailog();
            }
        });


        menu_option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The hidden number TextView holds the 1-based id of the question on screen; it is
                // parsed and passed as the current question to highlight in the grid.
                String num = ((TextView) findViewById(R.id.number)).getText().toString();
                int question_no = Integer.parseInt(num);
                selectMenu(question_no);
            }
        });


        clear_response.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Unchecks the buttons first so the screen matches the reset row written below.
                hcacked();

                TextView question_num = findViewById(R.id.number);
                String question_number = question_num.getText().toString();

                TextView question_id_new = findViewById(R.id.question_id);
                String question_id_new_req = question_id_new.getText().toString();

                // Resets the row to the same "null" answer and "0" mark that every row gets on
                // insert, so calculate counts it as not visited again.
                AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster("null", "0"
                        , question_id_new_req, Integer.parseInt(question_number));


            }
        });


        radioButtons.add(q1);
        radioButtons.add(q2);
        radioButtons.add(q3);
        radioButtons.add(q4);


        // Duration_Test must hold a whole number of minutes; for example "30" gives 30 * 60000 =
        // 1,800,000 ms. A missing value becomes "", which Integer.parseInt rejects with
        // NumberFormatException.
        test_time = (Integer.parseInt(sharedPreferences.getString("Duration_Test", ""))) * 60000;

        // Ticks once a second. The timer is created here but only started when the fetch succeeds.
        count = new CountDownTimer(test_time, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

                // Splits the remaining time into whole minutes and the leftover seconds; for
                // example 125,000 ms gives 2 minutes and 125 - 120 = 5 seconds.
                timer.setText(String.format("%d min, %d sec",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
                ));
                timer.setVisibility(View.VISIBLE);
                // The subtraction is done on longs and the division truncates before widening to
                // float; for example 1,800,000 - 1,795,500 = 4,500 ms gives 4 seconds.
                time = (test_time - millisUntilFinished) / 1000;
            }

            @Override
            public void onFinish() {
                // Tallies the saved rows first so the submission carries fresh totals, then
                // submits only if no submission is already under way.
                calculate();
                if (!click.equalsIgnoreCase("yes")) {
                    click = "yes";
                    res_submit(total_score, wrg, Attempted, per, right);
                }
            }

        };

        // Steps back one question. The radio buttons are cleared before loadList because loadList
        // only sets a button for a saved letter and never unchecks the others.
        previous_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (num > 0) {
                    num--;
                    hcacked();
                    loadList(num);
                    String question_num = ((TextView) findViewById(R.id.number)).getText().toString();
                    int nums = Integer.parseInt(question_num);

                    // The last question, whose id equals the list size, labels the forward button
                    // Submit; every other question labels it Next.
                    if (nums == question_list.size()) {
                        submit.setVisibility(View.GONE);
                        next_quest.setText("Submit");
                    } else {
                        submit.setVisibility(View.GONE);
                        next_quest.setText("Next");
                    }

                }
            }
        });


        // Advances to the next question. With a choice checked, it scores and saves that choice;
        // with none checked, it marks the question as left. On the last question both paths open
        // the summary dialog instead of advancing.
        quest_next_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (q1.isChecked() || q2.isChecked() || q3.isChecked() || q4.isChecked()) {

                    // The returned letter is not used here; checkAnswer calls getselectedAnswer
                    // again itself.
                    getselectedAnswer();
                    // Must run while a button is still checked, because the hcacked call on the
                    // next line clears them and checkAnswer reads the selection.
                    checkAnswer();
                    hcacked();

                    TextView question_num = findViewById(R.id.number);
                    String question_number = question_num.getText().toString();
                    int nums = Integer.parseInt(question_number);

                    if (nums == question_list.size()) {
                        submit.setVisibility(View.GONE);
                        next_quest.setText("Submit");

                    } else {
                        submit.setVisibility(View.GONE);
                        next_quest.setText("Next");
                    }


                    // With 10 questions, id 10 opens the dialog, while id 9 moves num from 8 to 9
                    // and shows id 10.
                    if (nums != question_list.size()) {
                        num++;
                        loadList(num);
                        // Temporarily holds the new index; calculate replaces it with the true
                        // attempted count before anything is sent.
                        Attempted = String.valueOf(num);
                    } else {

                        dailog();
                    }
                } else {

                    hcacked();

                    TextView question_num = findViewById(R.id.number);
                    String question_number = question_num.getText().toString();
                    int nums = Integer.parseInt(question_number);

                    TextView question_id_new = findViewById(R.id.question_id);
                    String question_id_new_req = question_id_new.getText().toString();

                    if (nums == question_list.size()) {
                        submit.setVisibility(View.GONE);
                        next_quest.setText("Submit");

                    } else {
                        submit.setVisibility(View.GONE);
                        next_quest.setText("Next");
                    }


                    // Stores "leave" with a zero mark, overwriting any earlier saved choice for
                    // this question. calculate counts it as not answered, not as wrong.
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster("leave", "0"
                            , question_id_new_req, Integer.parseInt(question_number));

                    if (nums != question_list.size()) {
                        num++;
                        loadList(num);
                        Attempted = String.valueOf(num);
                    } else {

                        dailog();

                    }
                }

            }
        });


        // Flags the current question for review with a zero mark and moves on, whether or not a
        // choice was checked; calculate counts these apart from right and wrong answers.
        mark_review.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                hcacked();

                TextView question_num = findViewById(R.id.number);
                String question_number = question_num.getText().toString();
                int nums = Integer.parseInt(question_number);

                TextView question_id_new = findViewById(R.id.question_id);
                String question_id_new_req = question_id_new.getText().toString();

                if (nums == question_list.size()) {
                    next_quest.setText("Submit");
                } else {
                    next_quest.setText("Next");
                }


                // Any letter saved earlier for this question is replaced, so a marked question
                // never scores.
                AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster("mark_review", "0"
                        , question_id_new_req, Integer.parseInt(question_number));


                if (nums != question_list.size()) {
                    num++;
                    loadList(num);
                    Attempted = String.valueOf(num);
                } else {

                    dailog();

                }
            }
        });

        // Each option row and its radio button share the same logic: tapping either checks that
        // one button and saves the choice at once, so an answer persists even if the user leaves
        // without pressing Next.
        option1_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                q1.setChecked(true);
                q2.setChecked(false);
                q3.setChecked(false);
                q4.setChecked(false);
                String questionans = answer.getText().toString();
                // The hidden answer TextView holds the key letter for the question on screen; the
                // comparison ignores case.
                boolean ans = questionans.equalsIgnoreCase("A");
                TextView question_num = findViewById(R.id.number);
                String question_number = question_num.getText().toString();

                TextView question_id_new = findViewById(R.id.question_id);
                String question_id_new_req = question_id_new.getText().toString();

                // A correct pick stores the question's full mark from the hidden mark TextView, a
                // wrong pick stores "0"; calculate later adds these stored marks together.
                if (ans == true) {
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(), question_mark_txt.getText().toString(), question_id_new_req, Integer.parseInt(question_number));
                } else {
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(), "0", question_id_new_req, Integer.parseInt(question_number));
                }


            }
        });


        q1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                q1.setChecked(true);
                q2.setChecked(false);
                q3.setChecked(false);
                q4.setChecked(false);
                String questionans = answer.getText().toString();
                boolean ans = questionans.equalsIgnoreCase("A");
                TextView question_num = findViewById(R.id.number);
                String question_number = question_num.getText().toString();

                TextView question_id_new = findViewById(R.id.question_id);
                String question_id_new_req = question_id_new.getText().toString();

                if (ans == true) {
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(), question_mark_txt.getText().toString(), question_id_new_req, Integer.parseInt(question_number));
                } else {
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(), "0", question_id_new_req, Integer.parseInt(question_number));
                }
            }
        });

        // Same save-on-tap logic as option A, with key letter B.
        option2_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                q1.setChecked(false);
                q2.setChecked(true);
                q3.setChecked(false);
                q4.setChecked(false);

                String questionans = answer.getText().toString();
                boolean ans = questionans.equalsIgnoreCase("B");
                TextView question_num = findViewById(R.id.number);
                String question_number = question_num.getText().toString();

                TextView question_id_new = findViewById(R.id.question_id);
                String question_id_new_req = question_id_new.getText().toString();

                if (ans == true) {
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(), question_mark_txt.getText().toString(), question_id_new_req, Integer.parseInt(question_number));
                } else {
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(), "0", question_id_new_req, Integer.parseInt(question_number));
                }


            }
        });


        q2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                q1.setChecked(false);
                q2.setChecked(true);
                q3.setChecked(false);
                q4.setChecked(false);
                String questionans = answer.getText().toString();
                boolean ans = questionans.equalsIgnoreCase("B");
                TextView question_num = findViewById(R.id.number);
                String question_number = question_num.getText().toString();

                TextView question_id_new = findViewById(R.id.question_id);
                String question_id_new_req = question_id_new.getText().toString();

                if (ans == true) {
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(), question_mark_txt.getText().toString(), question_id_new_req, Integer.parseInt(question_number));
                } else {
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(), "0", question_id_new_req, Integer.parseInt(question_number));
                }
            }
        });


        // Same save-on-tap logic as option A, with key letter C.
        option3_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                q1.setChecked(false);
                q2.setChecked(false);
                q3.setChecked(true);
                q4.setChecked(false);
                String questionans = answer.getText().toString();
                boolean ans = questionans.equalsIgnoreCase("C");
                TextView question_num = findViewById(R.id.number);
                String question_number = question_num.getText().toString();

                TextView question_id_new = findViewById(R.id.question_id);
                String question_id_new_req = question_id_new.getText().toString();

                if (ans == true) {
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(), question_mark_txt.getText().toString(), question_id_new_req, Integer.parseInt(question_number));
                } else {
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(), "0", question_id_new_req, Integer.parseInt(question_number));
                }

            }
        });

        q3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                q1.setChecked(false);
                q2.setChecked(false);
                q3.setChecked(true);
                q4.setChecked(false);
                String questionans = answer.getText().toString();
                boolean ans = questionans.equalsIgnoreCase("C");
                TextView question_num = findViewById(R.id.number);
                String question_number = question_num.getText().toString();

                TextView question_id_new = findViewById(R.id.question_id);
                String question_id_new_req = question_id_new.getText().toString();

                if (ans == true) {
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(), question_mark_txt.getText().toString(), question_id_new_req, Integer.parseInt(question_number));
                } else {
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(), "0", question_id_new_req, Integer.parseInt(question_number));
                }

            }
        });

        // Same save-on-tap logic as option A, with key letter D.
        option4_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                q1.setChecked(false);
                q2.setChecked(false);
                q3.setChecked(false);
                q4.setChecked(true);
                String questionans = answer.getText().toString();
                boolean ans = questionans.equalsIgnoreCase("D");
                TextView question_num = findViewById(R.id.number);
                String question_number = question_num.getText().toString();

                TextView question_id_new = findViewById(R.id.question_id);
                String question_id_new_req = question_id_new.getText().toString();

                if (ans == true) {
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(), question_mark_txt.getText().toString(), question_id_new_req, Integer.parseInt(question_number));
                } else {
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(), "0", question_id_new_req, Integer.parseInt(question_number));
                }

            }
        });

        q4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                q1.setChecked(false);
                q2.setChecked(false);
                q3.setChecked(false);
                q4.setChecked(true);
                String questionans = answer.getText().toString();
                boolean ans = questionans.equalsIgnoreCase("D");
                TextView question_num = findViewById(R.id.number);
                String question_number = question_num.getText().toString();

                TextView question_id_new = findViewById(R.id.question_id);
                String question_id_new_req = question_id_new.getText().toString();

                if (ans == true) {
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(), question_mark_txt.getText().toString(), question_id_new_req, Integer.parseInt(question_number));
                } else {
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(), "0", question_id_new_req, Integer.parseInt(question_number));
                }

            }
        });


        // Runs last so all handlers and the timer exist before the response callback uses them.
        getTestSeries();
    }


    /**
     * Unchecks every button in radioButtons except the one passed in, leaving that one as it is.
     */
    private void processRadioButtonClick(CompoundButton buttonView) {
        for (RadioButton r : radioButtons) {
            if (r != buttonView) {
                r.setChecked(false);
            }

        }
    }

    /**
     * Maps the checked button to its letter in the order A, B, C, D and returns null when none is
     * checked. Every pass of the loop makes the same check, so the result is the first checked
     * button in that order.
     */
    private String getselectedAnswer() {
        String selectedAnswer = null;
        for (RadioButton r : radioButtons) {
            if (q1.isChecked()) {
                selectedAnswer = "A";
            } else if (q2.isChecked()) {
                selectedAnswer = "B";
            } else if (q3.isChecked()) {
                selectedAnswer = "C";
            } else if (q4.isChecked()) {
                selectedAnswer = "D";
            }
        }
        return selectedAnswer;
    }

    /**
     * Compares the checked letter with the hidden key letter, counts a hit in score and saves the
     * letter with the full or zero mark. It needs a checked button, because a null selection would
     * fail on equals.
     */
    public void checkAnswer() {
        String selectedAnswer = answer.getText().toString();
        TextView question_num = findViewById(R.id.number);
        String question_number = question_num.getText().toString();

        TextView question_id_new = findViewById(R.id.question_id);
        String question_id_new_req = question_id_new.getText().toString();


        if (getselectedAnswer().equals(selectedAnswer)) {
            score++;
            AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(),
                    question_mark_txt.getText().toString(), question_id_new_req, Integer.parseInt(question_number));

        } else {
            score = score;
            AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(),
                    "0", question_id_new_req, Integer.parseInt(question_number));

        }
    }

    /**
     * Clears all four option buttons; callers run it before loadList so that a question without a
     * saved letter shows nothing checked.
     */
    private void hcacked() {
        q1.setChecked(false);
        q2.setChecked(false);
        q3.setChecked(false);
        q4.setChecked(false);

    }

    /**
     * Fetches this user's question set. On success it starts the timer, fills question_list and
     * the database rows with ids 1..n, and shows the first question.
     */
    private void getTestSeries() {

        Sharedata.progressShow(this);
        // Lenient parsing accepts response JSON that a strict Gson reader would reject.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://quizapp.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        Api api = retrofit.create(Api.class);


        // The values are cast from the preference store; "sample" is passed as a fixed argument
        // with the user's details.
        Call<TestSeriesTestPagePojo> call = api.quizcompetitionquestionnew((String) prefsHelper.getPref("mobile_number_key")
                , (String) prefsHelper.getPref("TestTotalQuestion"), (String) prefsHelper.getPref("student_group")
                , (String) prefsHelper.getPref("name"), "sample", (String) prefsHelper.getPref("examName"));
        call.enqueue(new Callback<TestSeriesTestPagePojo>() {
            @Override
            public void onResponse(Call<TestSeriesTestPagePojo> call, Response<TestSeriesTestPagePojo> response) {
                try {
                    // A count of "0" means questions were returned; "1" closes the screen with a
                    // retry message; any other value reports that the user was not found. A null
                    // body throws inside the try and ends in the same retry toast.
                    if (response.body().getCount().equalsIgnoreCase("0")) {

                        // The timer starts before the rows are built, so any time spent parsing
                        // counts against the test.
                        count.start();
                        sponsoredListModelList = response.body().getResponse1();
                        // One entity object is refilled with each question's values and handed to
                        // the insert call on every pass of the loop.
                        TestSeriesQuestionQuizMasterClass tsqqmc = new TestSeriesQuestionQuizMasterClass();

                        for (int i = 0; i < response.body().getResponse().size(); i++) {
                            String test_series_code_new = response.body().getResponse().get(i).getTest_series_code();
                            String category_new = response.body().getResponse().get(i).getCategory();
                            String sub_category_new = response.body().getResponse().get(i).getSub_category();
                            String question_txt_new = response.body().getResponse().get(i).getQuestion_txt();
                            String optiona_new = response.body().getResponse().get(i).getOptiona();
                            String optionb_new = response.body().getResponse().get(i).getOptionb();
                            String optionc_new = response.body().getResponse().get(i).getOptionc();
                            String optiond_new = response.body().getResponse().get(i).getOptiond();
                            String answer_new = response.body().getResponse().get(i).getAnswer();
                            String question_image_new = response.body().getResponse().get(i).getQuestion_image();
                            String option_a_image_new = response.body().getResponse().get(i).getOption_a_image();
                            String option_b_image_new = response.body().getResponse().get(i).getOption_b_image();
                            String option_c_image_new = response.body().getResponse().get(i).getOption_c_image();
                            String option_d_image_new = response.body().getResponse().get(i).getOption_d_image();
                            String description_new = response.body().getResponse().get(i).getDescription();
                            String description_image_new = response.body().getResponse().get(i).getDescription_image();
                            String question_mark_new = response.body().getResponse().get(i).getQuestion_mark();
                            String question_id_new = response.body().getResponse().get(i).getId();


                            tsqqmc.setTest_series_code(test_series_code_new);
                            tsqqmc.setCategory(category_new);
                            tsqqmc.setSub_category(sub_category_new);
                            tsqqmc.setQuestion(question_txt_new);
                            tsqqmc.setOption1(optiona_new);
                            tsqqmc.setOption2(optionb_new);
                            tsqqmc.setOption3(optionc_new);
                            tsqqmc.setOption4(optiond_new);
                            tsqqmc.setAns(answer_new);
                            tsqqmc.setQuestion_image(question_image_new);
                            tsqqmc.setOption_a_image(option_a_image_new);
                            tsqqmc.setOption_b_image(option_b_image_new);
                            tsqqmc.setOption_c_image(option_c_image_new);
                            tsqqmc.setOption_d_image(option_d_image_new);
                            tsqqmc.setDescription(description_new);
                            // The row id is the 1-based position in the response. Every later
                            // lookup by number, and every question_list.get(id - 1), depends on
                            // this numbering.
                            tsqqmc.setId(i + 1);
                            // Each question starts with the "null" answer and "0" mark that
                            // calculate counts as not visited.
                            tsqqmc.setUserans("null");
                            tsqqmc.setMark("0");
                            tsqqmc.setQuestion_id(question_id_new);


                            AppDatabase.getAppDatabase(getApplicationContext()).userDao().inserttestseriesquizmaster(tsqqmc);

                            // The in-memory copy also carries the description image and question
                            // mark, which the entity is not given here. It starts with the same
                            // "null" answer and "0" mark as the row.
                            TestSeriesQuizQuestionMasterPojo tsqqmp = new TestSeriesQuizQuestionMasterPojo(String.valueOf(i + 1), test_series_code_new, category_new, sub_category_new,
                                    question_txt_new, optiona_new, optionb_new, optionc_new, optiond_new, answer_new, "null", "0", question_image_new, option_a_image_new,
                                    option_b_image_new, option_c_image_new, option_d_image_new, description_new, description_image_new, question_mark_new, question_id_new);

                            question_list.add(tsqqmp);
                        }

                        // calculate's loop bound comes from here, so it always matches the number
                        // of rows inserted in this fetch.
                        noOfBtns = question_list.size();
                        // With an empty response list, get(0) throws; the catch below turns that
                        // into the retry toast while the timer keeps running.
                        loadList(0);
                        // Sets the first question's views again, this time giving the question and
                        // option A images a placeholder while they load.
                        TestSeriesQuizQuestionMasterPojo tsqqpList = question_list.get(0);

                        TextView question_num = findViewById(R.id.number);
                        question_num.setText(tsqqpList.getId());

                        current_question.setText(tsqqpList.getId());

                        TextView question = findViewById(R.id.question);
                        question.setText(tsqqpList.getQuestion());

                        q1.setText(tsqqpList.getOption1());
                        q2.setText(tsqqpList.getOption2());
                        q3.setText(tsqqpList.getOption3());
                        q4.setText(tsqqpList.getOption4());
                        answer.setText(tsqqpList.getAns());
                        question_mark_txt.setText(tsqqpList.getQuestion_mark());


                        if (tsqqpList.getQuestion_image() != null) {
                            question_image.setVisibility(View.VISIBLE);
                            Glide.with(QuizCompetitionTestSample.this).load(tsqqpList.getQuestion_image()).apply(new RequestOptions()
                                    .placeholder(R.drawable.image_placeholder1))
                                    .into(question_image);

                        } else {
                            question_image.setVisibility(View.GONE);
                        }

                        if (tsqqpList.getOption_a_image() != null) {
                            image_option_a.setVisibility(View.VISIBLE);
                            Glide.with(QuizCompetitionTestSample.this).load(tsqqpList.getOption_a_image()).apply(new RequestOptions()
                                    .placeholder(R.drawable.image_placeholder1))
                                    .into(image_option_a);

                        } else {
                            image_option_a.setVisibility(View.GONE);
                        }

                        if (tsqqpList.getOption_b_image() != null) {
                            image_option_b.setVisibility(View.VISIBLE);
                            Glide.with(QuizCompetitionTestSample.this).load(tsqqpList.getOption_b_image()).into(image_option_b);

                        } else {
                            image_option_b.setVisibility(View.GONE);
                        }

                        if (tsqqpList.getOption_c_image() != null) {
                            image_option_c.setVisibility(View.VISIBLE);
                            Glide.with(QuizCompetitionTestSample.this).load(tsqqpList.getOption_c_image()).into(image_option_c);

                        } else {
                            image_option_c.setVisibility(View.GONE);
                        }

                        if (tsqqpList.getOption_d_image() != null) {
                            image_option_d.setVisibility(View.VISIBLE);
                            Glide.with(QuizCompetitionTestSample.this).load(tsqqpList.getOption_d_image()).into(image_option_d);

                        } else {
                            image_option_d.setVisibility(View.GONE);
                        }
                    } else if (response.body().getCount().equalsIgnoreCase("1")) {
                        finish();
                        Toast.makeText(QuizCompetitionTestSample.this, "Please try again", Toast.LENGTH_SHORT).show();
                    } else {

                        Toast.makeText(QuizCompetitionTestSample.this, "User not found", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(QuizCompetitionTestSample.this, "Please try again", Toast.LENGTH_SHORT).show();
                }
                // Runs after both the success path and the catch, so the progress indicator is
                // always dismissed once a response arrives.
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<TestSeriesTestPagePojo> call, Throwable t) {
                // On a network or parsing failure, the timer is never started and the screen stays
                // open with the error text.
                Sharedata.progressDismish();
                Toast.makeText(QuizCompetitionTestSample.this, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();

            }
        });

    }


    /**
     * Reads every row back and builds the result. It resets the counters, sums the stored marks,
     * sorts each saved answer into not visited, review, left or correct, and rebuilds
     * question_insert. It then derives the wrong count, the negatively marked total and the
     * percentage. Every submission and the summary dialog call it first.
     */
    private void calculate() {
        int correct = 0;
        unAttempt = 0;
        mark_review_count = 0;
        leave = 0;
        double mark = 0;
        question_insert.clear();

        // Row ids run 1..noOfBtns, while question_list is zero-based, hence the get(i - 1) below.
        for (int i = 1; i <= noOfBtns; i++) {
            mark = mark + AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizmasterfetchByidmark(i);

            if (AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizmasterfetchByid(String.valueOf(i)).equalsIgnoreCase("mark_review")) {

                mark_review_count = mark_review_count + 1;

            }

            if (AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizmasterfetchByid(String.valueOf(i)).equalsIgnoreCase("null")) {
                unAttempt = unAttempt + 1;

            }

            if (AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizmasterfetchByid(String.valueOf(i)).equalsIgnoreCase("leave")) {
                leave = leave + 1;

            }

            // A saved letter counts as correct when it matches the key ignoring case; "null",
            // "leave" and "mark_review" never match a letter key.
            if (AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizmasterfetchByid(String.valueOf(i)).equalsIgnoreCase(question_list.get(i - 1).getAns())) {
                correct = correct + 1;
            }


            // Each object pairs the stored question id with the saved answer, including the status
            // words, in question order.
            JSONObject obj = new JSONObject();
            try {
                obj.put("question_id", AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizmasterfetchBynewid(String.valueOf(i)));
                obj.put("ans", AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizmasterfetchByid(String.valueOf(i)));
                question_insert.add(obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }


        // Attempted means every question that is not still "null", so left and marked questions
        // count as attempted here.
        int atmp = question_list.size() - unAttempt;
        // Wrong is attempted minus marked, left and correct. For example, with 10 questions, 2 not
        // visited, 1 marked, 1 left and 4 correct: attempted 8, wrong 8 - 6 = 2.
        int wrong = atmp - (mark_review_count + leave + correct);
        wrg = String.valueOf(wrong);
        right = String.valueOf(correct);
        Attempted = String.valueOf(atmp);
        unattpt = String.valueOf(unAttempt);

        // negative marking: each wrong answer costs one question's share of Test_Mark * Negative_Mark
        double a = Double.parseDouble("" + mark) - (Double.parseDouble("" + wrong) * Double.parseDouble(sharedPreferences.getString("Test_Mark", "")) / question_list.size() * Double.parseDouble(sharedPreferences.getString("Negative_Mark", "")));


        // The negative mark per wrong answer is Test_Mark / question count * Negative_Mark,
        // evaluated left to right. With stored marks summing to 8, 2 wrong, Test_Mark 20, 10
        // questions and Negative_Mark 0.25: 8 - 2 * 20 / 10 * 0.25 = 8 - 1 = 7.
        total_score = String.valueOf(a);

        // Percentage of the full test mark; in the example, 7 * 100 / 20 = 35.0. Test_Mark and
        // Negative_Mark must parse as numbers, because an empty string makes Double.parseDouble
        // throw.
        double percent = ((a * 100) / (Double.parseDouble("" + sharedPreferences.getString("Test_Mark", ""))));
        per = String.valueOf(percent);

    }


    // fn_permission() function declaration
    private void fn_permission() {
        // Acts when either storage permission is missing. It asks for each one separately unless
        // the platform says a rationale should be shown, in which case nothing is requested for
        // that permission.
        if ((ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {

            if ((ActivityCompat.shouldShowRequestPermissionRationale(QuizCompetitionTestSample.this, Manifest.permission.READ_EXTERNAL_STORAGE))) {
            } else {
                ActivityCompat.requestPermissions(QuizCompetitionTestSample.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSIONS);

            }

            if ((ActivityCompat.shouldShowRequestPermissionRationale(QuizCompetitionTestSample.this, Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
            } else {
                ActivityCompat.requestPermissions(QuizCompetitionTestSample.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSIONS);

            }


        } else {
            boolean_permission = true;


        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result of a REQUEST_PERMISSIONS request is checked; a denial leaves
        // boolean_permission unchanged.
        if (requestCode == REQUEST_PERMISSIONS && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                boolean_permission = true;

            }
        }

    }

    /**
     * Posts the result from the quit dialog; the request is tagged "sample" rather than "test".
     * Unlike res_submit, the empty, "false", other-code and failure paths all close the screen, so
     * there is no retry.
     */
    private void res_submit_new(final String score, final String wrong, final String attempt, final String percentage, final String right_question) {
        // Uses question_insert as the last calculate call left it, so calculate must run just
        // before this method.
        JSONArray jsonArray = new JSONArray(question_insert);
        Sharedata.progressShow(this);
        OkHttpClient client = new OkHttpClient
                .Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://quizapp.example/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        Api call = retrofit.create(Api.class);

        // Sends the total_score field rather than the score parameter. The average time is elapsed
        // seconds divided by the attempted count, with 0 when nothing was attempted; for example
        // 300 seconds over "8" gives 37.
        Call<List<MRegistrationPojo>> call2 = call.quizchallengeresultsample(sharedPreferences.getString("name", ""), sharedPreferences.getString("mobile_number_key", "")
                , total_score, right_question, attempt, percentage, wrong, String.valueOf((int) time), String.valueOf(Integer.parseInt(Attempted) == 0 ? 0 : (int) (time / Integer.parseInt(Attempted)))
                , sharedPreferences.getString("student_group", ""), sharedPreferences.getString("TestSERIESCATEGORY", ""), sharedPreferences.getString("Test_Mark", ""), sharedPreferences.getString("TestTotalQuestion", "")
                , sharedPreferences.getString("Quiz_Price", ""), sharedPreferences.getString("Quiz_Price_SECOND", ""), sharedPreferences.getString("Quiz_Price_THIRD", ""), jsonArray + ""
                , (String) prefsHelper.getPref("profile"), (String) prefsHelper.getPref("registration_id"), "sample");

        call2.enqueue(new Callback<List<MRegistrationPojo>>() {
            @Override
            public void onResponse(Call<List<MRegistrationPojo>> call, Response<List<MRegistrationPojo>> response) {
                Sharedata.progressDismish();
                if (response.body() == null || response.body().isEmpty()) {
                    finish();
                    click = "no";
                    Toast.makeText(QuizCompetitionTestSample.this, "Try again !", Toast.LENGTH_SHORT).show();
                    return;
                }
                String code = (response.body().get(0).getCode());

                // The first element's code decides the outcome: "exist" and "false" close the
                // screen, "true" stops the timer and shows the finish popup, and any other code is
                // shown as a toast before closing.
                if (code.equals("exist")) {
                    Toast.makeText(QuizCompetitionTestSample.this, "User already Exist", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (code.equals("true")) {

                    count.cancel();

                    dailogPop();
                } else if (code.equals("false")) {
                    finish();
                    Toast.makeText(QuizCompetitionTestSample.this, "Try again !", Toast.LENGTH_SHORT).show();
                } else {
                    finish();
                    Toast.makeText(QuizCompetitionTestSample.this, code, Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<List<MRegistrationPojo>> call, Throwable t) {
                Sharedata.progressDismish();
                finish();
                click = "no";
            }
        });
    }

    /**
     * Posts the result from the summary dialog or from the timer's end, tagged "test". An empty
     * body, "false", an unknown code or a network failure reset click and keep the screen open, so
     * the user can submit again.
     */
    private void res_submit(final String score, final String wrong, final String attempt, final String percentage, final String right_question) {
        JSONArray jsonArray = new JSONArray(question_insert);
        Sharedata.progressShow(this);
        OkHttpClient client = new OkHttpClient
                .Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://quizapp.example/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        Api call = retrofit.create(Api.class);

        // Same arguments as res_submit_new except the final tag; the average time guards against
        // division by zero when Attempted is "0".
        Call<List<MRegistrationPojo>> call2 = call.quizchallengeresultsample(sharedPreferences.getString("name", ""), sharedPreferences.getString("mobile_number_key", "")
                , total_score, right_question, attempt, percentage, wrong, String.valueOf((int) time), String.valueOf(Integer.parseInt(Attempted) == 0 ? 0 : (int) (time / Integer.parseInt(Attempted)))
                , sharedPreferences.getString("student_group", ""), sharedPreferences.getString("TestSERIESCATEGORY", ""), sharedPreferences.getString("Test_Mark", ""), sharedPreferences.getString("TestTotalQuestion", "")
                , sharedPreferences.getString("Quiz_Price", ""), sharedPreferences.getString("Quiz_Price_SECOND", ""), sharedPreferences.getString("Quiz_Price_THIRD", ""), jsonArray + ""
                , (String) prefsHelper.getPref("profile"), (String) prefsHelper.getPref("registration_id"), "test");

        call2.enqueue(new Callback<List<MRegistrationPojo>>() {
            @Override
            public void onResponse(Call<List<MRegistrationPojo>> call, Response<List<MRegistrationPojo>> response) {
                Sharedata.progressDismish();
                if (response.body() == null || response.body().isEmpty()) {
                    click = "no";
                    Toast.makeText(QuizCompetitionTestSample.this, "Try again !", Toast.LENGTH_SHORT).show();
                    return;
                }
                String code = (response.body().get(0).getCode());

                if (code.equals("exist")) {
                    Toast.makeText(QuizCompetitionTestSample.this, "User already Exist", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (code.equals("true")) {

                    // Cancelling on success keeps onFinish from sending a second result.
                    count.cancel();

                    dailogPop();
                } else if (code.equals("false")) {
                    click = "no";
                    Toast.makeText(QuizCompetitionTestSample.this, "Try again !", Toast.LENGTH_SHORT).show();
                } else {
                    click = "no";
                    Toast.makeText(QuizCompetitionTestSample.this, code, Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<List<MRegistrationPojo>> call, Throwable t) {
                Sharedata.progressDismish();
                click = "no";
                Toast.makeText(QuizCompetitionTestSample.this, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public void onClick(View view) {
        // Reports the clicked view's id in a toast.
        int id = view.getId();
        Toast.makeText(this, "You clicked button " + id, Toast.LENGTH_LONG).show();
    }


    /**
     * Rebuilds a strip of transparent buttons numbered 1..noOfBtns inside root_layout. Each button
     * jumps to its zero-based question index and sets the forward button's label. It also replaces
     * the noOfBtns field and the btns array.
     */
    private void Btnfooter(int noOfBtns) {
        this.noOfBtns = noOfBtns; //no of buttons required

        LinearLayout layout = (LinearLayout) findViewById(R.id.root_layout); // RootLinear of ScrollView
        // Removing the old children first means repeated calls never duplicate the strip.
        layout.removeAllViews(); //remove all buttons when App Orientation change or to relaod


        //updating nuber of Buttons
        this.btns = new Button[noOfBtns];

        //Adding Buttons to new ScrollView
        for (int i = 0; i < noOfBtns; i++) {
            btns[i] = new Button(this);

            btns[i].setBackgroundColor(getResources().getColor(android.R.color.transparent));


            btns[i].setText("" + (i + 1)); // 1,2,3,4,5 number order of Buttons
            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            layout.addView(btns[i], lp1); // adding the generated Buttons to Layout
            // A final copy of the loop index, captured per button by the listener.
            final int j = i; //inorder to work with final loop var

            //implementing onClick Listener for each button you create
            btns[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // use j instead of i , becos i loop has reached its final value.
                    loadList(j);
                    num = j;

                    String question_num = ((TextView) findViewById(R.id.number)).getText().toString();
                    int nums = Integer.parseInt(question_num);

                    if (nums == question_list.size()) {
                        submit.setVisibility(View.GONE);
                        next_quest.setText("Submit");

                    } else {
                        submit.setVisibility(View.GONE);
                        next_quest.setText("Next");
                    }
                }
            });
        } // for loop
    }  //end of new Btnfooter mthd


    /**
     * Shows the question at zero-based index num: it fills the visible text, the hidden number,
     * id, key and mark fields, and the images. It then restores the saved letter from the database
     * row and picks a sponsor banner. The num parameter hides the field of the same name.
     */
    private void loadList(int num) {
        // num must lie in 0..size-1, otherwise get throws IndexOutOfBoundsException.
        TestSeriesQuizQuestionMasterPojo tsqqpList = question_list.get(num);


        TextView number = findViewById(R.id.number);
        number.setText(tsqqpList.getId());


        TextView question_id = findViewById(R.id.question_id);
        question_id.setText(tsqqpList.getQuestion_id());

        current_question.setText(tsqqpList.getId());

        TextView question = findViewById(R.id.question);
        question.setText(tsqqpList.getQuestion());

        q1.setText(tsqqpList.getOption1());
        q2.setText(tsqqpList.getOption2());
        q3.setText(tsqqpList.getOption3());
        q4.setText(tsqqpList.getOption4());
        answer.setText(tsqqpList.getAns());
        // Keeps the 1-based id of the shown question in number_new.
        number_new = Integer.parseInt(tsqqpList.getId());

        question_mark_txt.setText(tsqqpList.getQuestion_mark());


        // An image is shown only when its URL is non-null; otherwise its view is hidden, so views
        // left over from the previous question never stay visible.
        if (tsqqpList.getQuestion_image() != null) {
            question_image.setVisibility(View.VISIBLE);
            Glide.with(QuizCompetitionTestSample.this).load(tsqqpList.getQuestion_image()).
                    into(question_image);

        } else {
            question_image.setVisibility(View.GONE);
        }

        if (tsqqpList.getOption_a_image() != null) {
            image_option_a.setVisibility(View.VISIBLE);
            Glide.with(QuizCompetitionTestSample.this).load(tsqqpList.getOption_a_image()).
                    into(image_option_a);

        } else {
            image_option_a.setVisibility(View.GONE);
        }

        if (tsqqpList.getOption_b_image() != null) {
            image_option_b.setVisibility(View.VISIBLE);
            Glide.with(QuizCompetitionTestSample.this).load(tsqqpList.getOption_b_image()).into(image_option_b);

        } else {
            image_option_b.setVisibility(View.GONE);
        }

        if (tsqqpList.getOption_c_image() != null) {
            image_option_c.setVisibility(View.VISIBLE);
            Glide.with(QuizCompetitionTestSample.this).load(tsqqpList.getOption_c_image()).into(image_option_c);

        } else {
            image_option_c.setVisibility(View.GONE);
        }

        if (tsqqpList.getOption_d_image() != null) {
            image_option_d.setVisibility(View.VISIBLE);
            Glide.with(QuizCompetitionTestSample.this).load(tsqqpList.getOption_d_image()).into(image_option_d);

        } else {
            image_option_d.setVisibility(View.GONE);
        }

        // Restores the saved letter by checking the matching button. "leave" and "mark_review"
        // match no branch and leave the buttons as they are, which is why callers clear them
        // first.
        if (AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizmasterfetchByid(tsqqpList.getId()).equalsIgnoreCase("null")) {

            hcacked();
        } else if (AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizmasterfetchByid(tsqqpList.getId()).equalsIgnoreCase("A")) {
            q1.setChecked(true);
        } else if (AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizmasterfetchByid(tsqqpList.getId()).equalsIgnoreCase("B")) {
            q2.setChecked(true);
        } else if (AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizmasterfetchByid(tsqqpList.getId()).equalsIgnoreCase("C")) {
            q3.setChecked(true);
        } else if (AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizmasterfetchByid(tsqqpList.getId()).equalsIgnoreCase("D")) {
            q4.setChecked(true);
        }


        // The banner is chosen by the zero-based index within category bands. Math.min keeps the
        // pick inside the list; for example, Daily Quiz Contest at index 30 with two sponsors
        // gives min(2, 1) = 1.
        if (sponsoredListModelList.size() > 0) {
            // Daily contests use banner 0 for indexes 0-14, banner 1 for 15-22, and banner 2 from
            // 23 on.
            if (prefsHelper.getPref("TestSERIESCATEGORY").toString().equalsIgnoreCase("Daily Quiz Contest")) {

                if (num < 15) {
                    Glide.with(this).load(sponsoredListModelList.get(0).getSponsoredimage()).into(imageView);

                } else if (num > 14 && num < 23) {
                    Glide.with(this).load(sponsoredListModelList.get(Math.min(1, sponsoredListModelList.size() - 1)).getSponsoredimage()).into(imageView);

                } else if (num > 22) {

                    Glide.with(this).load(sponsoredListModelList.get(Math.min(2, sponsoredListModelList.size() - 1)).getSponsoredimage()).into(imageView);
                }


            } else if (prefsHelper.getPref("TestSERIESCATEGORY").toString().equalsIgnoreCase("Weekly Quiz Contest")) {
                // Weekly contests switch banners at indexes 25 and 40.
                if (num < 25) {
                    Glide.with(this).load(sponsoredListModelList.get(0).getSponsoredimage()).into(imageView);

                } else if (num > 24 && num < 40) {
                    Glide.with(this).load(sponsoredListModelList.get(Math.min(1, sponsoredListModelList.size() - 1)).getSponsoredimage()).into(imageView);

                } else if (num > 39) {
                    Glide.with(this).load(sponsoredListModelList.get(Math.min(2, sponsoredListModelList.size() - 1)).getSponsoredimage()).into(imageView);
                }

            } else if (prefsHelper.getPref("TestSERIESCATEGORY").toString().equalsIgnoreCase("Monthly Quiz Contest")) {
                // Monthly contests switch banners at indexes 50 and 80. Any other category leaves
                // the current banner unchanged.
                if (num < 50) {
                    Glide.with(this).load(sponsoredListModelList.get(0).getSponsoredimage()).into(imageView);

                } else if (num > 49 && num < 80) {
                    Glide.with(this).load(sponsoredListModelList.get(Math.min(1, sponsoredListModelList.size() - 1)).getSponsoredimage()).into(imageView);

                } else if (num > 79) {
                    Glide.with(this).load(sponsoredListModelList.get(Math.min(2, sponsoredListModelList.size() - 1)).getSponsoredimage()).into(imageView);
                }

            }

        }

    }


    /**
     * Highlights button num with the circle drawable and white text, and resets every other button
     * to transparent with black text; every button gets a 100 by 100 pixel size. Btnfooter must
     * run first so btns and the buttons' layout params exist.
     */
    private void CheckBtnBackGroud(int num) {
        for (int i = 0; i < noOfBtns; i++) {
            if (i == num) {
                btns[num].setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_btn));
                btns[i].setTextColor(getResources().getColor(android.R.color.white));
                ViewGroup.LayoutParams layoutParams = btns[i].getLayoutParams();
                layoutParams.width = 100;
                layoutParams.height = 100;
                btns[i].setLayoutParams(layoutParams);
            } else {
                btns[i].setBackgroundColor(getResources().getColor(android.R.color.transparent));
                btns[i].setTextColor(getResources().getColor(android.R.color.black));
                ViewGroup.LayoutParams layoutParams = btns[i].getLayoutParams();
                layoutParams.width = 100;
                layoutParams.height = 100;
                btns[i].setLayoutParams(layoutParams);
            }
        }
    }

    //Presenting the bottomSheetDialog
    public void selectMenu(int num_new) {

        // Opens the question grid as a bottom sheet; it is kept in dialog1 so onClick(int) can
        // dismiss it after a jump.
        dialog1 = new BottomSheetDialog(this, R.style.TransparentDialog);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.question_bottom);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog1.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog1.show();

        ImageView close = dialog1.findViewById(R.id.close);
        TextView submit = dialog1.findViewById(R.id.submit_test);
        RecyclerView rvQuest = dialog1.findViewById(R.id.question_blueprint);
        rvQuest.setHasFixedSize(true);
        // Five questions per row.
        rvQuest.setLayoutManager(new GridLayoutManager(this, 5));
        List<TestSeriesQuestionQuizMasterClass> listhome = new ArrayList<>();
        // The grid is built from all database rows, so it shows the saved status of each question
        // along with num_new, the 1-based id of the question on screen.
        listhome = AppDatabase.getAppDatabase(getApplicationContext()).userDao().getTestSeriesQuizMasterAll();
        TestSeriesQuizBottomAdapter testSeriesQuizBottomAdapter = new TestSeriesQuizBottomAdapter(listhome, this, num_new, this);
        rvQuest.setAdapter(testSeriesQuizBottomAdapter);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();

            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the summary dialog over the sheet without dismissing the sheet.
                dailog();
            }
        });
    }

    /**
     * Called by the grid adapter with a zero-based index, which is used directly as the
     * question_list index and the new current position.
     */
    @Override
    public void onClick(int num) {
        dialog1.dismiss();
        // Clears the buttons before loadList restores the saved letter, for the reason given
        // there.
        hcacked();
        loadList(num);
        this.num = num;

        String question_num = ((TextView) findViewById(R.id.number)).getText().toString();
        int nums = Integer.parseInt(question_num);

        if (nums == question_list.size()) {
            submit.setVisibility(View.GONE);
            next_quest.setText("Submit");

        } else {
            submit.setVisibility(View.GONE);
            next_quest.setText("Next");
        }
    }

    /**
     * Summary before submitting. It runs calculate, shows answered, marked, left and not-visited
     * counts, and submits only when the user confirms and no submission is under way.
     */
    private void dailog() {

        final Dialog dialogGetCodeViaCall = new Dialog(QuizCompetitionTestSample.this);
        dialogGetCodeViaCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogGetCodeViaCall.setContentView(R.layout.testseriespopup);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialogGetCodeViaCall.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialogGetCodeViaCall.show();
        dialogGetCodeViaCall.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogGetCodeViaCall.setCancelable(true);

        TextView answered = dialogGetCodeViaCall.findViewById(R.id.answered);
        TextView not_answered = dialogGetCodeViaCall.findViewById(R.id.not_answered);
        TextView mark_review = dialogGetCodeViaCall.findViewById(R.id.mark_review);
        TextView not_visited = dialogGetCodeViaCall.findViewById(R.id.not_visited);
        TextView submit = dialogGetCodeViaCall.findViewById(R.id.submit);
        TextView no = dialogGetCodeViaCall.findViewById(R.id.no);

        calculate();


        // Answered is whatever is neither not visited, marked nor left; in the calculate example,
        // 10 - (2 + 1 + 1) = 6.
        int new_review = noOfBtns - (unAttempt + mark_review_count + leave);
        answered.setText("" + new_review);

        mark_review.setText("" + mark_review_count);
        not_answered.setText("" + leave);
        not_visited.setText("" + unAttempt);


        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogGetCodeViaCall.dismiss();
                // A second tap, or the timer ending during a pending request, cannot send the
                // result twice.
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
     * Thank-you popup whose button dismisses it, starts a new instance of this activity and closes
     * the current one.
     */
    private void thankPopUp() {
        final Dialog dialogGetCodeViaCall = new Dialog(QuizCompetitionTestSample.this);
        dialogGetCodeViaCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogGetCodeViaCall.setContentView(R.layout.quiz_thank);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialogGetCodeViaCall.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialogGetCodeViaCall.show();
        dialogGetCodeViaCall.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogGetCodeViaCall.setCancelable(true);

        TextView submit = dialogGetCodeViaCall.findViewById(R.id.submit);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogGetCodeViaCall.dismiss();
                Intent intent = new Intent(QuizCompetitionTestSample.this, QuizCompetitionTestSample.class);
                startActivity(intent);
                finish();

            }
        });


    }

    /**
     * Builds the long invite link by appending the user's stored mobile number to the invite path,
     * followed by fixed app id, title, description and image parameters.
     */
    private String buildDynamicLink() {
        String referLink = "https://quizapp.example/?link=http://quizapp.example/invite/"
                + sharedPreferences.getString("mobile_number_key", "") + "&apn=belroria.com.skillingyou&st=Quiz App&sd=Get+started+with+Quiz+App.&si=https://quizapp.example/";

        return referLink;
    }

    /**
     * Asks Firebase Dynamic Links for a short form of the invite link and, when it succeeds, opens
     * a share chooser with a fixed invitation text and the short link. The failure listener shows
     * a toast; an unsuccessful task does nothing in the complete listener.
     */
    public void shareShortDynamicLink(View v) {

        Task<ShortDynamicLink> shortLinkTask = FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(Uri.parse(buildDynamicLink()))
                .buildShortDynamicLink()
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        if (task.isSuccessful()) {
                            Uri shortLink = task.getResult().getShortLink();


                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            // FLAG_ACTIVITY_NEW_DOCUMENT opens the chooser target as its own task
                            // in recents.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            intent.putExtra(Intent.EXTRA_SUBJECT, "Quiz App");
                            intent.putExtra(Intent.EXTRA_TEXT, "Hi,\nI am using this amazing app to prepare my Government exams, it has a very good collection of important questions and test series.\nDownload the app and start practising." + "\n" + shortLink);

                            startActivity(Intent.createChooser(intent, "Share link!"));
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Toast.makeText(QuizCompetitionTestSample.this, "Unable to create share link, please try again.", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * super is never called, so back never closes the screen directly. The first press only warns;
     * because count1 is never reset, every later press opens the quit dialog.
     */
    @Override
    public void onBackPressed() {

        if (count1 == 2) {
            serviceShow();
        } else {
            Toast.makeText(this, "Press again to exit", Toast.LENGTH_SHORT).show();
            count1 = count1 + 1;
        }
    }

    /**
     * Quit dialog that cannot be dismissed by back or an outside tap. Yes runs calculate and posts
     * through res_submit_new, which closes the screen; No only dismisses the dialog.
     */
    public void serviceShow() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.notification_send_popup);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.show();


        TextView title = dialog.findViewById(R.id.title);
        TextView message = dialog.findViewById(R.id.message);
        TextView submit = dialog.findViewById(R.id.submit);
        TextView close = dialog.findViewById(R.id.close);

        submit.setText("Yes");
        close.setText("No");

        title.setText("");
        // Fixed message text shown in the dialog body.
        message.setText("\u0915\u094d\u092f\u093e \u0906\u092a \u0915\u094d\u0935\u093f\u091c \u091b\u094b\u095c\u0928\u093e \u091a\u093e\u0939\u0924\u0947 \u0939\u0948\u0902, \u0915\u094d\u092f\u0942\u0902\u0915\u093f \u092f\u0947 \u0906\u091f\u094b\u092e\u0947\u091f\u093f\u0915\u0932\u0940 \u0938\u092c\u092e\u093f\u091f \u092e\u093e\u0928 \u0932\u093f\u092f\u093e \u091c\u093e\u092f\u0947\u0917\u093e.");

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                calculate();
                // Shares the click guard with the other submit paths, so quitting during a pending
                // submission sends nothing new.
                if (!click.equalsIgnoreCase("yes")) {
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
     * Shown after the server accepts the result. Ask and win opens AskAndWinQuizHome over this
     * screen without closing it, and close fades the button briefly and finishes the activity.
     * Back only dismisses the popup, because it is cancelable.
     */
    private void dailogPop() {
        final Dialog dialogGetCodeViaCall = new Dialog(QuizCompetitionTestSample.this);
        dialogGetCodeViaCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogGetCodeViaCall.setContentView(R.layout.activity_new_quiz_exam_finish_popup);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialogGetCodeViaCall.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialogGetCodeViaCall.show();
        dialogGetCodeViaCall.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogGetCodeViaCall.setCancelable(true);

        LinearLayout ask_win_linear = dialogGetCodeViaCall.findViewById(R.id.ask_win_linear);


        ask_win_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(QuizCompetitionTestSample.this, AskAndWinQuizHome.class);
                startActivity(intent);

            }
        });

        dialogGetCodeViaCall.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                v.startAnimation(new AlphaAnimation(1F, 0.8F));
                dialogGetCodeViaCall.dismiss();
                QuizCompetitionTestSample.this.finish();
            }
        });
    }

    /**
     * Cancelling here keeps onFinish from calculating and submitting after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (count != null) {
            count.cancel();
        }
    }

    /**
     * Leaving through the home button goes through onBackPressed, so the second such exit, or a
     * mix of back presses and exits, brings up the quit dialog.
     */
    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        onBackPressed();
    }

}
