/*
 * Runs a timed multiple-choice quiz screen. It fetches the questions with Retrofit and saves one
 * AppDatabase row per question, numbered from 1. It also keeps question_list in the same order, so
 * row id n matches list index n-1. Each choice, skip, review mark or clear is written back to the
 * current row. Every navigation path goes through loadList, which fills the shared question views
 * and restores the saved choice from that row. calculate rebuilds the counts and the
 * penalty-adjusted score from the stored rows. The summary dialog, the end of the timer and the
 * back-press exit dialog can each start an upload, and the click flag lets only one run at a time.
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
import belroria.com.skillingyou.database.AppDatabase;
import belroria.com.skillingyou.database.TestSeriesQuestionQuizMasterClass;
import belroria.com.skillingyou.model.SponsoredListModel;
import belroria.com.skillingyou.model.TestSeriesTestPageModel;
import belroria.com.skillingyou.pojo.MRegistrationPojo;
import belroria.com.skillingyou.pojo.TestSeriesTestPagePojo;
import belroria.com.skillingyou.quizchallenge.QuizThankYouPage;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * Serves as the plain View click listener through onClick(View) and as the question grid's
 * callback through onClick(int). The bottom sheet built in selectMenu reports the chosen question
 * back through onClick(int).
 */
public class QuizChallengeTestPage extends AppCompatActivity implements View.OnClickListener, TestSeriesQuizBottomAdapter.onClick {
    TextView timer, answer, submit, current_question, total_question, heading_text, question_mark_txt;
    private String random;
    /**
     * score goes up by one each time Next is pressed while the checked option matches the key. The
     * figures that are uploaded come from calculate, not from this counter.
     */
    private int score = 0, ran2 = 1;
    TextView next_quest, clear_response;


    Context context;
    /**
     * q1 to q4 show options A to D. Code outside the option handlers reads or sets their checked
     * state directly, so each handler checks exactly one of them by hand.
     */
    RadioButton q1, q2, q3, q4;
    ImageView imageView, btn_back;
    private Button[] btns;
    /**
     * Created in onCreate but started only after the questions load. It is cancelled on back, on a
     * successful submit and in onDestroy.
     */
    CountDownTimer count;
    TextView mark_review;
    private static final String TAG = "SignInActivity";
    /**
     * These strings are uploaded by res_submit. Navigation overwrites Attempted with the
     * zero-based index it moves to, and calculate sets it to the real number of attempted
     * questions just before any upload.
     */
    String Attempted = "0", right = "0", total_score = "0";
    /**
     * num is the zero-based index of the question on screen. count1 counts back presses toward the
     * exit dialog. test_time is the quiz length in milliseconds.
     */
    int num = 0, count1 = 1, number_new = 0, test_time;
    LinearLayout option1_linear, option2_linear, option3_linear, option4_linear, menu_option;
    ImageView image_option_a, image_option_b, image_option_c, image_option_d;
    /**
     * per, wrg and unattpt are set only by calculate, as decimal strings ready for upload.
     */
    String per, spinner2, unattpt, wrg;
    ImageView question_image;
    ImageView image;
    String language;

    /**
     * Holds one entry per fetched question in server order; the entry at index i carries id
     * String.valueOf(i + 1). loadList indexes it by zero-based position, and calculate reads the
     * answer key from it.
     */
    private List<TestSeriesQuizQuestionMasterPojo> question_list = new ArrayList<>();
    /**
     * Rebuilt from scratch on every calculate call: one object per question holding its server
     * question_id and the stored answer or status. res_submit sends it as a JSON array string.
     */
    private List<JSONObject> question_insert = new ArrayList<>();
    /**
     * Sponsor banners from the fetch response. loadList picks one by question index and only when
     * this list is non-empty.
     */
    private List<SponsoredListModel> sponsoredListModelList = new ArrayList<>();
    BottomSheetDialog dialog1;
    /**
     * Number of questions. It is set once the fetch succeeds and is the upper bound of the row
     * loop in calculate.
     */
    private int noOfBtns = 0;
    LinearLayout quest_next_linear, previous_linear;
    TextView previous;
    /**
     * Holds "yes" from the moment an upload starts. Submit paths skip the call while it is "yes",
     * and failed or rejected uploads set it back to "no" so the user can retry.
     */
    String click = "no";
    String mId;
    TextView share_txt;

    /**
     * Counts of stored statuses, refilled by each calculate call. mark_review_count counts
     * "mark_review" rows, leave counts "leave" rows and unAttempt counts rows still holding
     * "null".
     */
    int unAttempt = 0, leave = 0, mark_review_count = 0;

    SharedPreferences sharedPreferences;
    public static int REQUEST_PERMISSIONS = 1;
    boolean boolean_permission;

    /**
     * Filled with q1 to q4 in onCreate so processRadioButtonClick can walk all four options.
     */
    List<RadioButton> radioButtons = new ArrayList<>();

    // Method to process each RadioButton click

    private void processRadioButtonClick(CompoundButton buttonView) {
        // Uncheck all RadioButtons except the one that was clicked
        for (RadioButton radioButton : radioButtons) {
            // Compares by reference, so only the exact button passed in stays checked. Every other
            // option in radioButtons is unchecked.
            if (radioButton != buttonView) {
                radioButton.setChecked(false);
            }
        }
    }

    PrefsHelper prefsHelper;

    /**
     * Binds every view and listener and builds the timer before calling getTestSeries. The fetch
     * callback starts the timer and loads the first question, so the timer must already exist when
     * the response arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots, screen recordings and the recent-apps
        // preview while the quiz is open.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_quiz_challenge_test_page);
        context = this;
        // This private preferences file supplies the quiz duration, the marking figures, the
        // contest fields and the user fields that are uploaded. Other values, such as the heading
        // and the fetch parameters, come from PrefsHelper instead.
        sharedPreferences = getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
        q1 = findViewById(R.id.q1);
        imageView = findViewById(R.id.imageView);
        btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count.cancel();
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

        heading_text.setText("" + (prefsHelper.getPref("TestSERIESCATEGORY")));
        total_question.setText(" of " + (prefsHelper.getPref("TestTotalQuestion")));
        // Replaces the process VM policy with one built with no detections or penalties. From here
        // on, no VM-level StrictMode check applies to this process.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        // Asks for both storage permissions with request code 99, but only when both are denied.
        // fn_permission then checks them again one at a time.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 99);
        }
        share_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareShortDynamicLink(v);
            }
        });
        // Sets boolean_permission when both storage permissions are already granted, or asks for
        // the missing ones with REQUEST_PERMISSIONS.
        fn_permission();
        /******* go to submit result page******************/
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dailog();

            }
        });
        /****************apply list in menu****************/
        menu_option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hidden-or-shown number view holds the one-based id that loadList last set.
                // It is handed to the grid as the current question.
                TextView questionNumberTextView = findViewById(R.id.number);
                int questionNumber = Integer.parseInt(questionNumberTextView.getText().toString());
                selectMenu(questionNumber);
            }
        });

        clear_response.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unchecks the options and stores "null" with mark "0" for the current row.
                // calculate then counts the question as unattempted, the same as one never opened.
                hcacked();
                TextView qnumber = findViewById(R.id.number);
                TextView question_id = findViewById(R.id.question_id);
                AppDatabase.getAppDatabase(getApplicationContext())
                        .userDao()
                        .testseriesquizupdatemaster("null", "0", question_id.getText().toString(),
                                Integer.parseInt(qnumber.getText().toString()));
            }
        });

        radioButtons.add(q1);
        radioButtons.add(q2);
        radioButtons.add(q3);
        radioButtons.add(q4);


        // Duration_Test is minutes stored as text, so 10 gives 600000 ms. The value must be a
        // whole number before this screen opens, because the empty default cannot be parsed.
        test_time = Integer.parseInt(sharedPreferences.getString("Duration_Test", "")) * 60000;

        // Ticks once a second. Each tick refreshes the countdown label and the elapsed-seconds
        // field that the upload sends.
        count = new CountDownTimer(test_time, 1000) {

            public void onTick(long millisUntilFinished) {
                // Splits the remaining time into whole minutes and leftover seconds. For 125000 ms
                // left, minutes are 2 and seconds are 125 - 120 = 5, so the label reads "2 min, 5
                // sec".
                timer.setText(String.format("%d min, %d sec",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
                timer.setVisibility(View.VISIBLE);
                // Elapsed whole seconds. With 600000 ms total and 125000 ms left this is 475000 /
                // 1000 = 475, stored as float for the average-time division in res_submit.
                time = ((test_time - millisUntilFinished) / 1000);
            }

            // When time runs out, the stored rows are counted and an upload starts, unless one has
            // already begun from the summary dialog.
            public void onFinish() {
                calculate();
                if (click.equalsIgnoreCase("yes")) {

                } else {
                    click = "yes";
                    res_submit(total_score, wrg, Attempted, per, right);
                }
            }
        };

        // Steps back one question; nothing happens on the first question. hcacked clears the
        // options before loadList so a question with no saved letter shows none checked.
        previous_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (num > 0) {
                    num--;
                    hcacked();
                    loadList(num);
                    TextView qnumber = findViewById(R.id.number);
                    int female_number = Integer.parseInt(qnumber.getText().toString());
                    // female_number is the one-based id of the question just loaded. It equals the
                    // list size only on the last question, where the forward button reads Submit.
                    if (female_number == question_list.size()) {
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

                // With no option checked, the question is saved as "leave" with mark "0" and the
                // user moves on. Any earlier letter stored for it is overwritten.
                if (!q1.isChecked() && !q2.isChecked() && !q3.isChecked() && !q4.isChecked()) {
                    // None of the RadioButtons are selected
                    hcacked();
                    TextView qnumber = findViewById(R.id.number);
                    TextView question_id = findViewById(R.id.question_id);
                    int male = Integer.parseInt(qnumber.getText().toString());
                    if (male == question_list.size()) {
                        submit.setVisibility(View.GONE);
                        next_quest.setText("Submit");
                    } else {
                        submit.setVisibility(View.GONE);
                        next_quest.setText("Next");
                    }
                    // The write must happen before loadList, because loadList replaces the number
                    // and question_id views that pick the row.
                    AppDatabase.getAppDatabase(getApplicationContext())
                            .userDao()
                            .testseriesquizupdatemaster("leave", "0", question_id.getText().toString(),
                                    Integer.parseInt(qnumber.getText().toString()));
                    // Moves forward unless this is the last question. On the last question the
                    // summary dialog opens instead, so the forward button also acts as submit.
                    if (male != question_list.size()) {
                        num++;
                        loadList(num);
                        Attempted = String.valueOf(num);
                    } else {
                        dailog();
                    }

                } else {
                    // checkAnswer writes the chosen letter, and its mark when it matches the key,
                    // to the current row. It needs an option checked, which this branch
                    // guarantees.
                    getselectedAnswer();
                    checkAnswer();

                    // The options are cleared before loading the next question. loadList only
                    // checks a button when the next row holds a letter, so without this the old
                    // choice would carry over.
                    hcacked();
                    TextView qnumber = findViewById(R.id.number);
                    int male = Integer.parseInt(qnumber.getText().toString());
                    if (male == question_list.size()) {
                        submit.setVisibility(View.GONE);
                        next_quest.setText("Submit");
                    } else {
                        submit.setVisibility(View.GONE);
                        next_quest.setText("Next");
                    }

                    if (male != question_list.size()) {
                        num++;
                        loadList(num);
                        Attempted = String.valueOf(num);
                    } else {
                        dailog();
                    }
                }
            }
        });

        // Stores "mark_review" with mark "0" for the current row, replacing any chosen letter,
        // then advances or opens the summary on the last question.
        mark_review.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                hcacked();

                TextView qnumber = findViewById(R.id.number);
                TextView question_id = findViewById(R.id.question_id);

                int female_number = Integer.parseInt(qnumber.getText().toString());

                if (female_number == question_list.size()) {
                    next_quest.setText("Submit");
                } else {
                    next_quest.setText("Next");
                }
                // This runs after hcacked but before loadList, so the number and question_id views
                // still describe the question being marked.
                AppDatabase.getAppDatabase(getApplicationContext())
                        .userDao()
                        .testseriesquizupdatemaster("mark_review", "0", question_id.getText().toString(),
                                Integer.parseInt(qnumber.getText().toString()));
                if (female_number != question_list.size()) {
                    num++;
                    loadList(num);
                    Attempted = String.valueOf(num);
                } else {
                    dailog();
                }


            }
        });


        // Tapping the whole option row acts the same as tapping its radio button. Option A is
        // checked alone and saved to the current row right away, so the choice survives navigation
        // without pressing Next.
        option1_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                q1.setChecked(true);
                q2.setChecked(false);
                q3.setChecked(false);
                q4.setChecked(false);
                String correct_ans = answer.getText().toString();
                TextView qnumber = findViewById(R.id.number);
                TextView question_id = findViewById(R.id.question_id);
                // The answer view holds the current key letter from loadList. A match stores the
                // question's mark from question_mark_txt; anything else stores "0".
                if (correct_ans.equalsIgnoreCase("A")) {
                    AppDatabase.getAppDatabase(getApplicationContext())
                            .userDao()
                            .testseriesquizupdatemaster(getselectedAnswer(), question_mark_txt.getText().toString(), question_id.getText().toString(),
                                    Integer.parseInt(qnumber.getText().toString()));

                } else {

                    AppDatabase.getAppDatabase(getApplicationContext())
                            .userDao()
                            .testseriesquizupdatemaster(getselectedAnswer(), "0", question_id.getText().toString(),
                                    Integer.parseInt(qnumber.getText().toString()));
                }
            }
        });
        // Same as the option A row: checks A alone and saves it with its mark when A is the key.
        q1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                q1.setChecked(true);
                q2.setChecked(false);
                q3.setChecked(false);
                q4.setChecked(false);
                String correct_ans = answer.getText().toString();
                TextView qnumber = findViewById(R.id.number);
                TextView question_id = findViewById(R.id.question_id);
                if (correct_ans.equalsIgnoreCase("A")) {
                    AppDatabase.getAppDatabase(getApplicationContext())
                            .userDao()
                            .testseriesquizupdatemaster(getselectedAnswer(), question_mark_txt.getText().toString(), question_id.getText().toString(),
                                    Integer.parseInt(qnumber.getText().toString()));

                } else {

                    AppDatabase.getAppDatabase(getApplicationContext())
                            .userDao()
                            .testseriesquizupdatemaster(getselectedAnswer(), "0", question_id.getText().toString(),
                                    Integer.parseInt(qnumber.getText().toString()));
                }
            }
        });

        // Option B row: checks B alone and saves it with the question mark when the key is B, or
        // with "0" otherwise.
        option2_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                q1.setChecked(false);
                q2.setChecked(true);
                q3.setChecked(false);
                q4.setChecked(false);

                String correct_ans = answer.getText().toString();
                TextView qnumber = findViewById(R.id.number);
                TextView question_id = findViewById(R.id.question_id);
                if (correct_ans.equalsIgnoreCase("B")) {
                    AppDatabase.getAppDatabase(getApplicationContext())
                            .userDao()
                            .testseriesquizupdatemaster(getselectedAnswer(), question_mark_txt.getText().toString(), question_id.getText().toString(),
                                    Integer.parseInt(qnumber.getText().toString()));

                } else {

                    AppDatabase.getAppDatabase(getApplicationContext())
                            .userDao()
                            .testseriesquizupdatemaster(getselectedAnswer(), "0", question_id.getText().toString(),
                                    Integer.parseInt(qnumber.getText().toString()));
                }
            }
        });
        // Option B radio button, handled the same way as its row.
        q2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                q1.setChecked(false);
                q2.setChecked(true);
                q3.setChecked(false);
                q4.setChecked(false);

                String correct_ans = answer.getText().toString();
                TextView qnumber = findViewById(R.id.number);
                TextView question_id = findViewById(R.id.question_id);
                if (correct_ans.equalsIgnoreCase("B")) {
                    AppDatabase.getAppDatabase(getApplicationContext())
                            .userDao()
                            .testseriesquizupdatemaster(getselectedAnswer(), question_mark_txt.getText().toString(), question_id.getText().toString(),
                                    Integer.parseInt(qnumber.getText().toString()));

                } else {

                    AppDatabase.getAppDatabase(getApplicationContext())
                            .userDao()
                            .testseriesquizupdatemaster(getselectedAnswer(), "0", question_id.getText().toString(),
                                    Integer.parseInt(qnumber.getText().toString()));
                }
            }
        });

        // Option C row: checks C alone and saves it with the question mark when the key is C, or
        // with "0" otherwise.
        option3_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                q1.setChecked(false);
                q2.setChecked(false);
                q3.setChecked(true);
                q4.setChecked(false);

                String correct_ans = answer.getText().toString();
                TextView qnumber = findViewById(R.id.number);
                TextView question_id = findViewById(R.id.question_id);
                if (correct_ans.equalsIgnoreCase("C")) {
                    AppDatabase.getAppDatabase(getApplicationContext())
                            .userDao()
                            .testseriesquizupdatemaster(getselectedAnswer(), question_mark_txt.getText().toString(), question_id.getText().toString(),
                                    Integer.parseInt(qnumber.getText().toString()));

                } else {

                    AppDatabase.getAppDatabase(getApplicationContext())
                            .userDao()
                            .testseriesquizupdatemaster(getselectedAnswer(), "0", question_id.getText().toString(),
                                    Integer.parseInt(qnumber.getText().toString()));
                }

            }
        });
        // Option C radio button, handled the same way as its row.
        q3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                q1.setChecked(false);
                q2.setChecked(false);
                q3.setChecked(true);
                q4.setChecked(false);

                String correct_ans = answer.getText().toString();
                TextView qnumber = findViewById(R.id.number);
                TextView question_id = findViewById(R.id.question_id);
                if (correct_ans.equalsIgnoreCase("C")) {
                    AppDatabase.getAppDatabase(getApplicationContext())
                            .userDao()
                            .testseriesquizupdatemaster(getselectedAnswer(), question_mark_txt.getText().toString(), question_id.getText().toString(),
                                    Integer.parseInt(qnumber.getText().toString()));

                } else {

                    AppDatabase.getAppDatabase(getApplicationContext())
                            .userDao()
                            .testseriesquizupdatemaster(getselectedAnswer(), "0", question_id.getText().toString(),
                                    Integer.parseInt(qnumber.getText().toString()));
                }

            }
        });

        // Option D row: checks D alone and saves it with the question mark when the key is D, or
        // with "0" otherwise.
        option4_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                q1.setChecked(false);
                q2.setChecked(false);
                q3.setChecked(false);
                q4.setChecked(true);

                String correct_ans = answer.getText().toString();
                TextView qnumber = findViewById(R.id.number);
                TextView question_id = findViewById(R.id.question_id);
                if (correct_ans.equalsIgnoreCase("D")) {
                    AppDatabase.getAppDatabase(getApplicationContext())
                            .userDao()
                            .testseriesquizupdatemaster(getselectedAnswer(), question_mark_txt.getText().toString(), question_id.getText().toString(),
                                    Integer.parseInt(qnumber.getText().toString()));

                } else {

                    AppDatabase.getAppDatabase(getApplicationContext())
                            .userDao()
                            .testseriesquizupdatemaster(getselectedAnswer(), "0", question_id.getText().toString(),
                                    Integer.parseInt(qnumber.getText().toString()));
                }
            }
        });
        // Option D radio button, handled the same way as its row.
        q4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                q1.setChecked(false);
                q2.setChecked(false);
                q3.setChecked(false);
                q4.setChecked(true);

                String correct_ans = answer.getText().toString();
                TextView qnumber = findViewById(R.id.number);
                TextView question_id = findViewById(R.id.question_id);
                if (correct_ans.equalsIgnoreCase("D")) {
                    AppDatabase.getAppDatabase(getApplicationContext())
                            .userDao()
                            .testseriesquizupdatemaster(getselectedAnswer(), question_mark_txt.getText().toString(), question_id.getText().toString(),
                                    Integer.parseInt(qnumber.getText().toString()));

                } else {

                    AppDatabase.getAppDatabase(getApplicationContext())
                            .userDao()
                            .testseriesquizupdatemaster(getselectedAnswer(), "0", question_id.getText().toString(),
                                    Integer.parseInt(qnumber.getText().toString()));
                }

            }
        });
        // Called last, after the timer and every listener exist, because the response handler
        // starts the timer and shows question one.
        getTestSeries();

    }
    /**
     * Maps the first checked option to its letter, A to D in order. It returns null when none is
     * checked, so callers that call methods on the result need an option checked first.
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
    /**
     * Compares the chosen letter with the key in the answer view. A match adds one to score and
     * stores the question mark; a miss stores "0". Either way the chosen letter is saved to the
     * current row.
     */
    public void checkAnswer() {
        String female = answer.getText().toString();
        TextView qnumber = findViewById(R.id.number);
        TextView question_id = findViewById(R.id.question_id);
        if (getselectedAnswer().equals(female)) {
            score += 1;
            AppDatabase.getAppDatabase(getApplicationContext())
                    .userDao()
                    .testseriesquizupdatemaster(getselectedAnswer(), question_mark_txt.getText().toString(),
                            question_id.getText().toString(), Integer.parseInt(qnumber.getText().toString()));

        } else {
            score = score + 0;
            AppDatabase.getAppDatabase(getApplicationContext())
                    .userDao()
                    .testseriesquizupdatemaster(getselectedAnswer(), "0", question_id.getText().toString(),
                            Integer.parseInt(qnumber.getText().toString()));
        }
    }

    /**
     * Unchecks all four options without touching the stored row. Callers that want the row cleared
     * write "null" themselves.
     */
    private void hcacked() {
        q1.setChecked(false);
        q2.setChecked(false);
        q3.setChecked(false);
        q4.setChecked(false);
    }

    /**
     * Seconds since the timer started, written on each tick and read by both upload methods.
     */
    float time;

    /**
     * Fetches the quiz for the stored mobile number, question count, test code and name. On
     * success it fills both the database and question_list before the first question is shown.
     */
    private void getTestSeries() {
        Sharedata.progressShow(this);

        // The lenient Gson lets the converter accept loosely formed JSON in the response body.
        final Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://quizapp.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        Api ci = retrofit.create(Api.class);
        Call<TestSeriesTestPagePojo> call = ci.quizquestionsnew((String) prefsHelper.getPref("mobile_number_key"), (String) prefsHelper.getPref("TestTotalQuestion"),
                (String) prefsHelper.getPref("TestCode"), (String) prefsHelper.getPref("name"));

        call.enqueue(new Callback<TestSeriesTestPagePojo>() {
            @Override
            public void onResponse(Call<TestSeriesTestPagePojo> call, final Response<TestSeriesTestPagePojo> response) {
                try {
                    // A count of "0" means questions were returned. "1" closes the screen with a
                    // retry message, and any other value only shows "User not found" and leaves
                    // the screen open with the timer stopped.
                    if (!response.body().getCount().equalsIgnoreCase("0")) {
                        if (response.body().getCount().equalsIgnoreCase("1")) {
                            finish();
                            Toast.makeText(QuizChallengeTestPage.this, "Please try again", Toast.LENGTH_SHORT).show();

                        } else {
                            Toast.makeText(QuizChallengeTestPage.this, "User not found", Toast.LENGTH_SHORT).show();
                        }


                    } else {
                        // Timing starts only once questions exist, so time spent waiting on the
                        // network is not counted against the user.
                        count.start();
                        sponsoredListModelList = response.body().getResponse1();
                        // One entity object is refilled for every question and passed to the
                        // insert each time. The fields must be set before the insert call in the
                        // same loop pass.
                        TestSeriesQuestionQuizMasterClass testSeriesQuestionQuizMasterClass = new TestSeriesQuestionQuizMasterClass();
                        for (int i = 0; i < response.body().getResponse().size(); i++) {
                            String test_series_code = (response.body().getResponse().get(i)).getTest_series_code();
                            String category = (response.body().getResponse().get(i)).getCategory();
                            String sub_category = (response.body().getResponse().get(i)).getSub_category();
                            String question = (response.body().getResponse().get(i)).getQuestion_txt();
                            String optiona = (response.body().getResponse().get(i)).getOptiona();
                            String optionb = (response.body().getResponse().get(i)).getOptionb();
                            String optionc = (response.body().getResponse().get(i)).getOptionc();
                            String optiond = (response.body().getResponse().get(i)).getOptiond();
                            String answer = (response.body().getResponse().get(i)).getAnswer();
                            String question_image = (response.body().getResponse().get(i)).getQuestion_image();
                            String option_a_image = (response.body().getResponse().get(i)).getOption_a_image();
                            String option_b_image = (response.body().getResponse().get(i)).getOption_b_image();
                            String option_c_image = (response.body().getResponse().get(i)).getOption_c_image();
                            String option_d_image = (response.body().getResponse().get(i)).getOption_d_image();
                            String description = (response.body().getResponse().get(i)).getDescription();
                            String description_image = (response.body().getResponse().get(i)).getDescription_image();
                            String question_mark = (response.body().getResponse().get(i)).getQuestion_mark();
                            String question_id = (response.body().getResponse().get(i)).getId();

                            testSeriesQuestionQuizMasterClass.setTest_series_code((test_series_code));
                            testSeriesQuestionQuizMasterClass.setCategory((category));
                            testSeriesQuestionQuizMasterClass.setSub_category((sub_category));
                            testSeriesQuestionQuizMasterClass.setQuestion((question));
                            testSeriesQuestionQuizMasterClass.setOption1((optiona));
                            testSeriesQuestionQuizMasterClass.setOption2((optionb));
                            testSeriesQuestionQuizMasterClass.setOption3((optionc));
                            testSeriesQuestionQuizMasterClass.setOption4((optiond));
                            testSeriesQuestionQuizMasterClass.setAns((answer));
                            testSeriesQuestionQuizMasterClass.setQuestion_image((question_image));
                            testSeriesQuestionQuizMasterClass.setOption_a_image((option_a_image));
                            testSeriesQuestionQuizMasterClass.setOption_b_image((option_b_image));
                            testSeriesQuestionQuizMasterClass.setOption_c_image((option_c_image));
                            testSeriesQuestionQuizMasterClass.setOption_d_image((option_d_image));
                            testSeriesQuestionQuizMasterClass.setDescription((description));
                            // Row ids run from 1, so the row for list index i is i + 1. calculate
                            // and loadList depend on this to look up rows by question number.
                            testSeriesQuestionQuizMasterClass.setId((i + 1));
                            // Every row starts as the "null" status with mark "0", so calculate
                            // counts it as unattempted until the user acts on it.
                            testSeriesQuestionQuizMasterClass.setUserans("null");
                            testSeriesQuestionQuizMasterClass.setMark("0");
                            testSeriesQuestionQuizMasterClass.setQuestion_id((question_id));

                            AppDatabase.getAppDatabase(getApplicationContext())
                                    .userDao()
                                    .inserttestseriesquizmaster(testSeriesQuestionQuizMasterClass);

                            // The list entry mirrors the row, including the "null" answer and "0"
                            // mark. It also carries question_mark and description_image, which the
                            // row does not store.
                            TestSeriesQuizQuestionMasterPojo testSeriesQuizQuestionMasterPojo = new TestSeriesQuizQuestionMasterPojo(String.valueOf(i + 1), test_series_code,
                                    category, sub_category, question, optiona, optionb, optionc, optiond,
                                    answer, "null", "0",
                                    question_image, option_a_image, option_b_image,
                                    option_c_image, option_d_image, description, description_image, question_mark, question_id
                            );
                            question_list.add(testSeriesQuizQuestionMasterPojo);
                        }
                        // noOfBtns matches the number of rows just inserted, which bounds the loop
                        // in calculate.
                        noOfBtns = question_list.size();
                        loadList(0);
                        // After loadList(0), the first question's views are filled again, with a
                        // placeholder on the question and option A images while they download.
                        TestSeriesQuizQuestionMasterPojo ss1 = question_list.get(0);
                        TextView qnumber = findViewById(R.id.number);
                        qnumber.setText(ss1.getId());
                        current_question.setText(ss1.getId());
                        TextView question = findViewById(R.id.question);
                        question.setText(ss1.getQuestion());
                        q1.setText((ss1.getOption1()));
                        q2.setText((ss1.getOption2()));
                        q3.setText((ss1.getOption3()));
                        q4.setText((ss1.getOption4()));
                        answer.setText((ss1.getAns()));
                        question_mark_txt.setText((ss1.getQuestion_mark()));

                        // An image view is shown only when its URL is non-null. Otherwise it is
                        // hidden so a text-only option takes no space.
                        if (ss1.getQuestion_image() != null) {
                            question_image.setVisibility(View.VISIBLE);
                            Glide.with(QuizChallengeTestPage.this)
                                    .load(ss1.getQuestion_image())
                                    .apply(new RequestOptions()
                                            .placeholder(R.drawable.image_placeholder1))
                                    .into(question_image);
                        } else {
                            question_image.setVisibility(View.GONE);
                        }
                        if (ss1.getOption_a_image() != null) {
                            image_option_a.setVisibility(View.VISIBLE);
                            Glide.with(QuizChallengeTestPage.this)
                                    .load(ss1.getOption_a_image())

                                    .apply(new RequestOptions()
                                            .placeholder(R.drawable.image_placeholder1))
                                    .into(image_option_a);
                        } else {
                            image_option_a.setVisibility(View.GONE);
                        }
                        if (ss1.getOption_b_image() != null) {
                            image_option_b.setVisibility(View.VISIBLE);
                            Glide.with(QuizChallengeTestPage.this)
                                    .load(ss1.getOption_b_image())
                                    .into(image_option_b);
                        } else {
                            image_option_b.setVisibility(View.GONE);
                        }
                        if (ss1.getOption_c_image() != null) {
                            image_option_c.setVisibility(View.VISIBLE);
                            Glide.with(QuizChallengeTestPage.this)
                                    .load(ss1.getOption_c_image())
                                    .into(image_option_c);
                        } else {
                            image_option_c.setVisibility(View.GONE);
                        }
                        if (ss1.getOption_d_image() != null) {
                            image_option_d.setVisibility(View.VISIBLE);
                            Glide.with(QuizChallengeTestPage.this)
                                    .load(ss1.getOption_d_image())
                                    .into(image_option_d);
                        } else {
                            image_option_d.setVisibility(View.GONE);
                        }

                    }
                } catch (Exception e) {
                    // A null body, a missing count or any failure while filling the views all land
                    // here. In that case the user sees a retry message and the timer may not be
                    // running.
                    Toast.makeText(QuizChallengeTestPage.this, "Please try again", Toast.LENGTH_SHORT).show();
                }

                // The progress indicator is dismissed on both the success and error paths of the
                // response handler.
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<TestSeriesTestPagePojo> call, Throwable t) {
                // Network or conversion failure: the loader is dismissed and the throwable's text
                // is shown, and no questions are loaded.
                Sharedata.progressDismish();

                Toast.makeText(QuizChallengeTestPage.this, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Counts the stored statuses and builds the submission figures from the database rows. It
     * needs question_list filled, because the key for row i is read from list index i - 1.
     */
    private void calculate() {
        int correct = 0;
        double total = 0;
        // All counters and the answer list are reset first, so repeated calls from the dialog, the
        // timer or the exit dialog do not add on top of earlier runs.
        mark_review_count = 0;
        unAttempt = 0;
        leave = 0;
        question_insert.clear();

        // Rows are numbered from 1, so the loop runs 1..noOfBtns inclusive. Each pass reads the
        // stored mark and the stored answer or status for that row.
        for (int i = 1; i <= noOfBtns; i++) {
            // Sums the stored marks. Only a matching option click or checkAnswer stores a non-zero
            // mark, so this is the raw score before the penalty.
            total += (AppDatabase.getAppDatabase(getApplicationContext())
                    .userDao()
                    .testseriesquizmasterfetchByidmark(i));
            if ((AppDatabase.getAppDatabase(getApplicationContext())
                    .userDao()
                    .testseriesquizmasterfetchByid(String.valueOf(i)).equalsIgnoreCase("mark_review"))) {
                mark_review_count += 1;
            }
            if ((AppDatabase.getAppDatabase(getApplicationContext())
                    .userDao()
                    .testseriesquizmasterfetchByid(String.valueOf(i)).equalsIgnoreCase("null"))) {
                unAttempt += 1;
            }
            if ((AppDatabase.getAppDatabase(getApplicationContext())
                    .userDao()
                    .testseriesquizmasterfetchByid(String.valueOf(i)).equalsIgnoreCase("leave"))) {
                leave += 1;
            }
            // A row counts as correct only when its stored letter equals the key, ignoring case.
            // Status strings like "leave" never match a letter.
            if ((AppDatabase.getAppDatabase(getApplicationContext())
                    .userDao()
                    .testseriesquizmasterfetchByid(String.valueOf(i)).equalsIgnoreCase((question_list.get(i - 1).getAns())))) {
                correct += 1;
            }
            try {
                // Each row adds a question_id/ans pair to the list that is uploaded as JSON. A
                // JSONException skips only that row.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("question_id", AppDatabase.getAppDatabase(getApplicationContext())
                        .userDao()
                        .testseriesquizmasterfetchBynewid(String.valueOf(i)));
                jsonObject.put("ans", AppDatabase.getAppDatabase(getApplicationContext())
                        .userDao()
                        .testseriesquizmasterfetchByid(String.valueOf(i)));
                question_insert.add(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        // Subtracts only the "null" rows, so attempted still includes "leave" and "mark_review"
        // rows.
        int ques_attempt = (question_list.size() - unAttempt);
        // Removing review, skipped and correct rows from the attempted count leaves the rows
        // holding a wrong letter. With 10 questions, 2 "null", 1 review, 1 leave and 4 correct:
        // attempted = 8, wrong = 8 - 6 = 2.
        int wrong = ques_attempt - (mark_review_count + leave + correct);
        // The penalty is applied per wrong answer: wrong × Test_Mark / questions × Negative_Mark,
        // read left to right. With Test_Mark 20, 10 questions, Negative_Mark 0.25 and 2 wrong:
        // 2×20/10×0.25 = 1.0, so a raw total of 8 becomes 7.0.
        total_score = String.valueOf(total - (wrong * Double.parseDouble(sharedPreferences.getString("Test_Mark",
                "")) / question_list.size() * Double.parseDouble(sharedPreferences.getString("Negative_Mark", "")
        )));

        wrg = String.valueOf(wrong);
        right = String.valueOf(correct);
        Attempted = String.valueOf(ques_attempt);
        unattpt = String.valueOf(unAttempt);
        // The percentage is the net score over Test_Mark. From the example above, 7.0 × 100 / 20 =
        // 35.0. Test_Mark and Negative_Mark must be numeric strings for these parses.
        per = String.valueOf((Double.parseDouble(total_score) * 100) / Double.parseDouble(sharedPreferences.getString("Test_Mark", "")));

    }

    /**
     * Requests each missing storage permission separately with REQUEST_PERMISSIONS, skipping any
     * for which the system says a rationale should be shown. The flag is set here only when both
     * are already granted.
     */
    private void fn_permission() {
        if ((ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {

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
     * Only request code REQUEST_PERMISSIONS is handled, and only the first result is checked. The
     * 99 request made in onCreate does not set the flag.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_PERMISSIONS) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                boolean_permission = true;

            }
        }
    }

/**
 * Uploads the result with total_score taken from the field set by calculate, so calculate must run
 * first. On a "true" reply it goes to the thank-you page; other replies leave the screen open for
 * a retry.
 */
private void res_submit(String score, String wrong, String attempt, String percentage, String right_question) {
    // Serialises the question_id/ans objects built by calculate. The array's string form is sent
    // as a single request field.
    JSONArray jsonArray = new JSONArray(question_insert);
    Sharedata.progressShow(this);
    // Connect and read timeouts are 30 seconds each, longer than OkHttp's defaults, to give the
    // upload time on slow links.
    OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(30000, TimeUnit.MILLISECONDS)
            .readTimeout(30000, TimeUnit.MILLISECONDS).build();
    Retrofit retrofit = new Retrofit.Builder()
            .baseUrl("https://quizapp.example/")
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build();
    Api ci = retrofit.create(Api.class);
    // Average time per question is elapsed seconds over attempted questions, truncated, and 0 when
    // nothing was attempted. For 475 seconds and 8 attempted, 475 / 8 = 59.375 is sent as 59.
    Call<List<MRegistrationPojo>> call = ci.quizchallengeresult((sharedPreferences.getString("name", "")), (sharedPreferences.getString("mobile_number_key", "")), total_score,
            right_question, attempt, percentage, wrong, String.valueOf((int) time), String.valueOf(Integer.parseInt(Attempted) == 0 ? 0 : (int) (time / Integer.parseInt(Attempted))), sharedPreferences.getString("TestCode", ""),
            sharedPreferences.getString("TestSERIESCATEGORY", ""), sharedPreferences.getString("Test_Mark", ""),
            sharedPreferences.getString("TestTotalQuestion", ""), sharedPreferences.getString("Quiz_Price",
                    ""), sharedPreferences.getString("Quiz_Price_SECOND", ""), sharedPreferences.getString("Quiz_Price_THIRD", ""), jsonArray + "", (String) prefsHelper.getPref("profile"));
    call.enqueue(new Callback<List<MRegistrationPojo>>() {
        @Override
        public void onResponse(Call<List<MRegistrationPojo>> call, Response<List<MRegistrationPojo>> response) {
            Sharedata.progressDismish();
            // An empty or missing body counts as a failed upload: click goes back to "no" so the
            // summary or the timer path can try again.
            if (response.body() == null || response.body().isEmpty()) {
                click = "no";
                Toast.makeText(QuizChallengeTestPage.this, "Try again !", Toast.LENGTH_SHORT).show();
                return;
            }
            String ans = response.body().get(0).getCode();

            // The reply code decides the outcome. "exist" closes the screen, "true" stops the
            // timer and moves on, and "false" or any other text keeps the quiz open and shows a
            // message.
            if (ans.equals("exist")) {
                Toast.makeText(QuizChallengeTestPage.this, "User already Exist", Toast.LENGTH_SHORT).show();
                finish();
            } else if (ans.equals("true")) {
                // The timer is cancelled before leaving so onFinish cannot fire a second upload
                // after a successful one.
                count.cancel();
                startActivity(new Intent(QuizChallengeTestPage.this, QuizThankYouPage.class));
                finish();

            } else if (ans.equals("false")) {
                click = "no";
                Toast.makeText(QuizChallengeTestPage.this, "Try again !", Toast.LENGTH_SHORT).show();

            } else {
                click = "no";
                Toast.makeText(QuizChallengeTestPage.this, ans, Toast.LENGTH_SHORT).show();
            }
        }

        @Override

        public void onFailure(Call<List<MRegistrationPojo>> call, Throwable t) {
            Sharedata.progressDismish();
            click = "no";
            Toast.makeText(QuizChallengeTestPage.this, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();
        }
    });
}

    /**
     * Sends the same request as res_submit, but is started from the exit dialog. Every outcome,
     * including failure, closes the screen.
     */
    private void res_submit_new(String score, String wrong, String attempt, String percentage, String right_question) {
        JSONArray jsonArray = new JSONArray(question_insert);
        Sharedata.progressShow(this);

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS).build();


        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://quizapp.example/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        Api ci = retrofit.create(Api.class);
        Call<List<MRegistrationPojo>> call = ci.quizchallengeresult((sharedPreferences.getString("name", "")), (sharedPreferences.getString("mobile_number_key", "")), total_score,
                right_question, attempt, percentage, wrong, String.valueOf((int) time), String.valueOf(Integer.parseInt(Attempted) == 0 ? 0 : (int) (time / Integer.parseInt(Attempted))), sharedPreferences.getString("TestCode", ""),
                sharedPreferences.getString("TestSERIESCATEGORY", ""), sharedPreferences.getString("Test_Mark", ""),
                sharedPreferences.getString("TestTotalQuestion", ""), sharedPreferences.getString("Quiz_Price",
                        ""), sharedPreferences.getString("Quiz_Price_SECOND", ""), sharedPreferences.getString("Quiz_Price_THIRD", ""), jsonArray + "", (String) prefsHelper.getPref("profile")
        );
        call.enqueue(new Callback<List<MRegistrationPojo>>() {
            @Override
            public void onResponse(Call<List<MRegistrationPojo>> call, final Response<List<MRegistrationPojo>> response) {
                Sharedata.progressDismish();
                if (response.body() == null || response.body().isEmpty()) {
                    // Unlike res_submit, an empty reply still finishes the activity, since the
                    // user already chose to leave.
                    finish();
                    Toast.makeText(QuizChallengeTestPage.this, "Try again !", Toast.LENGTH_SHORT).show();
                    return;
                }
                String ans = response.body().get(0).getCode();

                if (ans.equals("exist")) {
                    Toast.makeText(QuizChallengeTestPage.this, "User already Exist", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (ans.equals("true")) {
                    count.cancel();
                    finish();

                } else if (ans.equals("false")) {
                    finish();
                    Toast.makeText(QuizChallengeTestPage.this, "Try again !", Toast.LENGTH_SHORT).show();

                } else {
                    finish();
                    Toast.makeText(QuizChallengeTestPage.this, ans, Toast.LENGTH_SHORT).show();
                }
            }

            @Override

            public void onFailure(Call<List<MRegistrationPojo>> call, Throwable t) {
                // Network failure closes the screen without a message. click is reset after finish
                // is requested.
                Sharedata.progressDismish();
                finish();
                click = "no";

            }
        });
    }

    /**
     * The View.OnClickListener callback for views that register this activity itself. It shows the
     * clicked view's id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }

        Toast.makeText(QuizChallengeTestPage.this, "You clicked button " + view.getId(),
                Toast.LENGTH_LONG).show();

    }

    /**
     * Rebuilds the numbered footer: old buttons are removed, then one transparent button per
     * question is added. Tapping button i loads index i and updates the forward label.
     */
    private void Btnfooter(int totalQuestions) {
        noOfBtns = totalQuestions;

        LinearLayout ll = findViewById(R.id.root_layout);
        ll.removeAllViews();
        btns = new Button[noOfBtns];
        for (int i = 0; i < noOfBtns; i++) {
            btns[i] = new Button(this);
            btns[i].setBackgroundColor(getResources().getColor(android.R.color.transparent));
            btns[i].setText("" + (i + 1));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            ll.addView(btns[i], params);
            // Copies the loop index into a final local so each click listener keeps its own
            // question index.
            final int finalI = i;

            btns[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadList(finalI);
                    num = finalI;
                    TextView qnumber = findViewById(R.id.number);
                    int male = Integer.parseInt(qnumber.getText().toString());
                    if (male == question_list.size()) {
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
     * Shows the question at the zero-based index: text, key, mark, images and the option it saved
     * earlier. It also sets the number and question_id views that every save handler reads.
     */
    private void loadList(int number) {
        TestSeriesQuizQuestionMasterPojo ss1 = question_list.get(number);
        TextView qnumber = findViewById(R.id.number);
        TextView question_id = findViewById(R.id.question_id);
        qnumber.setText(ss1.getId());
        question_id.setText(ss1.getQuestion_id());
        current_question.setText(ss1.getId());
        TextView question = findViewById(R.id.question);
        question.setText(ss1.getQuestion());
        q1.setText((ss1.getOption1()));
        q2.setText((ss1.getOption2()));
        q3.setText((ss1.getOption3()));
        q4.setText((ss1.getOption4()));
        answer.setText((ss1.getAns()));
        // number_new keeps the one-based id of the question now on screen, parsed from the entry's
        // id.
        number_new = Integer.parseInt(ss1.getId());
        question_mark_txt.setText((ss1.getQuestion_mark()));
        if (ss1.getQuestion_image() != null) {
            question_image.setVisibility(View.VISIBLE);
            Glide.with(QuizChallengeTestPage.this)
                    .load(ss1.getQuestion_image())
                    .into(question_image);
        } else {
            question_image.setVisibility(View.GONE);
        }
        if (ss1.getOption_a_image() != null) {
            image_option_a.setVisibility(View.VISIBLE);
            Glide.with(QuizChallengeTestPage.this)
                    .load(ss1.getOption_a_image())
                    .into(image_option_a);
        } else {
            image_option_a.setVisibility(View.GONE);
        }
        if (ss1.getOption_b_image() != null) {
            image_option_b.setVisibility(View.VISIBLE);
            Glide.with(QuizChallengeTestPage.this)
                    .load(ss1.getOption_b_image())
                    .into(image_option_b);
        } else {
            image_option_b.setVisibility(View.GONE);
        }
        if (ss1.getOption_c_image() != null) {
            image_option_c.setVisibility(View.VISIBLE);
            Glide.with(QuizChallengeTestPage.this)
                    .load(ss1.getOption_c_image())
                    .into(image_option_c);
        } else {
            image_option_c.setVisibility(View.GONE);
        }
        if (ss1.getOption_d_image() != null) {
            image_option_d.setVisibility(View.VISIBLE);
            Glide.with(QuizChallengeTestPage.this)
                    .load(ss1.getOption_d_image())
                    .into(image_option_d);
        } else {
            image_option_d.setVisibility(View.GONE);
        }
        // Checks the option saved in the row. Statuses like "leave" or "mark_review" match no
        // branch and leave the buttons as they were, which is why most callers clear them first.
        if ((AppDatabase.getAppDatabase(getApplicationContext())
                .userDao()
                .testseriesquizmasterfetchByid(ss1.getId())).equalsIgnoreCase("null")) {
            hcacked();
        } else if ((AppDatabase.getAppDatabase(getApplicationContext())
                .userDao()
                .testseriesquizmasterfetchByid(ss1.getId())).equalsIgnoreCase("A")) {
            q1.setChecked(true);
        } else if ((AppDatabase.getAppDatabase(getApplicationContext())
                .userDao()
                .testseriesquizmasterfetchByid(ss1.getId())).equalsIgnoreCase("B")) {
            q2.setChecked(true);
        } else if ((AppDatabase.getAppDatabase(getApplicationContext())
                .userDao()
                .testseriesquizmasterfetchByid(ss1.getId())).equalsIgnoreCase("C")) {
            q3.setChecked(true);
        } else if ((AppDatabase.getAppDatabase(getApplicationContext())
                .userDao()
                .testseriesquizmasterfetchByid(ss1.getId())).equalsIgnoreCase("D")) {
            q4.setChecked(true);
        }
        // Sponsor banners change by question index in three bands per contest type; other
        // categories keep whatever banner was already shown.
        if (sponsoredListModelList.size() > 0) {

            if ((prefsHelper.getPref("TestSERIESCATEGORY").toString()).equalsIgnoreCase("Daily Quiz Contest")) {
                // Daily contest: indexes 0–14 show banner 0, 15–22 banner 1, 23 and up banner 2.
                if (number < 15) {
                    Glide.with(QuizChallengeTestPage.this)
                            .load(sponsoredListModelList.get(0).getSponsoredimage())
                            .into(imageView);
                } else if (number > 14 && number < 23) {
                    // Math.min caps the banner index at the last one available. With one banner,
                    // min(1, 0) = 0, so every band shows banner 0.
                    Glide.with(QuizChallengeTestPage.this)
                            .load(sponsoredListModelList.get(Math.min(1, sponsoredListModelList.size() - 1)).getSponsoredimage())
                            .into(imageView);
                } else if (number > 22) {
                    Glide.with(QuizChallengeTestPage.this)
                            .load(sponsoredListModelList.get(Math.min(2, sponsoredListModelList.size() - 1)).getSponsoredimage())
                            .into(imageView);
                }
            } else if ((prefsHelper.getPref("TestSERIESCATEGORY").toString()).equalsIgnoreCase("Weekly Quiz Contest")) {
                // Weekly contest bands: indexes 0–24, 25–39 and 40 onward.
                if (number < 25) {
                    Glide.with(QuizChallengeTestPage.this)
                            .load(sponsoredListModelList.get(0).getSponsoredimage())
                            .into(imageView);
                } else if (number > 24 && number < 40) {
                    Glide.with(QuizChallengeTestPage.this)
                            .load(sponsoredListModelList.get(Math.min(1, sponsoredListModelList.size() - 1)).getSponsoredimage())
                            .into(imageView);
                } else if (number > 39) {
                    Glide.with(QuizChallengeTestPage.this)
                            .load(sponsoredListModelList.get(Math.min(2, sponsoredListModelList.size() - 1)).getSponsoredimage())
                            .into(imageView);
                }
            } else if ((prefsHelper.getPref("TestSERIESCATEGORY").toString()).equalsIgnoreCase("Monthly Quiz Contest")) {
                // Monthly contest bands: indexes 0–49, 50–79 and 80 onward.
                if (number < 50) {
                    Glide.with(QuizChallengeTestPage.this)
                            .load(sponsoredListModelList.get(0).getSponsoredimage())
                            .into(imageView);
                } else if (number > 49 && number < 80) {
                    Glide.with(QuizChallengeTestPage.this)
                            .load(sponsoredListModelList.get(Math.min(1, sponsoredListModelList.size() - 1)).getSponsoredimage())
                            .into(imageView);
                } else if (number > 79) {
                    Glide.with(QuizChallengeTestPage.this)
                            .load(sponsoredListModelList.get(Math.min(2, sponsoredListModelList.size() - 1)).getSponsoredimage())
                            .into(imageView);
                }
            }


        }
    }

    /**
     * Highlights the footer button at the zero-based index with the circle background and white
     * text, and resets the rest to transparent with black text. btns must already be built by
     * Btnfooter.
     */
    private void CheckBtnBackGroud(int number) {
        for (int i = 0; i < noOfBtns; i++) {
            if (i == number) {
                btns[number].setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_btn));
                btns[i].setTextColor(getResources().getColor(android.R.color.white));

                ViewGroup.LayoutParams params = btns[i].getLayoutParams();
                // Every button gets a 100 by 100 pixel size, highlighted or not, so the footer
                // does not shift when the highlight moves.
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
     * Opens the question grid as a bottom sheet. dialog1 is kept in a field so onClick(int) can
     * dismiss it after a question is picked.
     */
    public void selectMenu(int num) {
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
        TextView submit_test = dialog1.findViewById(R.id.submit_test);
        RecyclerView question_blueprint = dialog1.findViewById(R.id.question_blueprint);
        question_blueprint.setHasFixedSize(true);
        // The grid shows five question cells per row.
        RecyclerView.LayoutManager mLayoutManager1 = new GridLayoutManager(this, 5);

        question_blueprint.setLayoutManager(mLayoutManager1);
        List<TestSeriesQuestionQuizMasterClass> questionList = new ArrayList<>();
        // The grid reads all rows from the database rather than question_list, so it sees the
        // answers and statuses saved so far.
        questionList = AppDatabase.getAppDatabase(getApplicationContext())
                .userDao()
                .getTestSeriesQuizMasterAll();
        // The adapter gets the current one-based number and this activity as its click callback.
        TestSeriesQuizBottomAdapter bookEntityRecyclerAdapter = new TestSeriesQuizBottomAdapter(questionList,
                this, num,
                this);
        question_blueprint.setAdapter(bookEntityRecyclerAdapter);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
     * Called by the grid with a position that is used directly as the zero-based index for
     * loadList. It needs dialog1 set by selectMenu.
     */
    @Override
    public void onClick(int position) {
        dialog1.dismiss();
        hcacked();
        loadList(position);
        num = position;
        TextView qnumber = findViewById(R.id.number);
        int female = Integer.parseInt(qnumber.getText().toString());
        if (female == question_list.size()) {
            submit.setVisibility(View.GONE);
            next_quest.setText("Submit");
        } else {
            submit.setVisibility(View.GONE);
            next_quest.setText("Next");
        }
    }

    /**
     * Shows how many questions were answered, skipped, marked for review and never touched. Its
     * submit button starts the upload unless one is already running.
     */
    private void dailog() {
        final Dialog dialogGetCodeViaCall = new Dialog(this);
        dialogGetCodeViaCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogGetCodeViaCall.setContentView(R.layout.testseriespopup);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialogGetCodeViaCall.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialogGetCodeViaCall.show();
        dialogGetCodeViaCall.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialogGetCodeViaCall.setCancelable(true);

        TextView answered, not_answered, mark_review, not_visited, submit, no;


        answered = dialogGetCodeViaCall.findViewById(R.id.answered);
        not_answered = dialogGetCodeViaCall.findViewById(R.id.not_answered);
        mark_review = dialogGetCodeViaCall.findViewById(R.id.mark_review);
        not_visited = dialogGetCodeViaCall.findViewById(R.id.not_visited);
        submit = dialogGetCodeViaCall.findViewById(R.id.submit);
        no = dialogGetCodeViaCall.findViewById(R.id.no);
        // calculate runs before the counts are shown, so the dialog and any upload use the same
        // figures.
        calculate();
        // Answered means rows holding a letter, right or wrong. With 10 questions, 2 untouched, 1
        // review and 1 skipped: 10 - (2 + 1 + 1) = 6.
        answered.setText("" + (noOfBtns - (unAttempt + mark_review_count + leave)));
        mark_review.setText("" + mark_review_count);
        not_answered.setText("" + leave);
        not_visited.setText("" + unAttempt);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogGetCodeViaCall.dismiss();
                // A second tap, or a tap after the timer has already submitted, does nothing while
                // click is "yes".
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
     * Shows a closing dialog whose button starts a new instance of this screen and finishes the
     * current one.
     */
    private void thankPopUp() {
        final Dialog dialogGetCodeViaCall = new Dialog(this);
        dialogGetCodeViaCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogGetCodeViaCall.setContentView(R.layout.quiz_thank);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialogGetCodeViaCall.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialogGetCodeViaCall.show();
        dialogGetCodeViaCall.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialogGetCodeViaCall.setCancelable(true);

        TextView submit;


        submit = dialogGetCodeViaCall.findViewById(R.id.submit);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogGetCodeViaCall.dismiss();
                startActivity(new Intent(QuizChallengeTestPage.this, QuizChallengeTestPage.class));
                finish();
            }
        });
    }

    /**
     * Builds a long dynamic link. Its target is an invite path ending in the stored mobile number,
     * and its apn, st, sd and si parameters give the package, the social title, the description
     * and the image.
     */
    private String buildDynamicLink() {
        String invite_link = "https://link.quizapp.example/?" +
                "link=http://quizapp.example/invite/" + sharedPreferences.getString("mobile_number_key", "") +
                "&apn=belroria.com.skillingyou" +
                "&st=Quiz App" +
                "&sd=Get+started+with+Quiz+App." +
                "&si=https://quizapp.example/";
        return invite_link;
    }

    /**
     * Asks Firebase Dynamic Links to shorten the invite link. On success it opens a chooser to
     * share a text message containing the short link; a failed build shows a toast.
     */
    public void shareShortDynamicLink(View view) {
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(Uri.parse(buildDynamicLink()))
                .buildShortDynamicLink()
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        if (task.isSuccessful()) {
                            // Short link created
                            Uri shortLink = task.getResult().getShortLink();
                            String msg = "";


                            Intent share = new Intent(Intent.ACTION_SEND);
                            share.setType("text/plain");
                            // FLAG_ACTIVITY_NEW_DOCUMENT asks the system to open the share target
                            // as its own document in recents.
                            share.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

                            // Add data to the intent, the receiving app will decide
                            // what to do with it.
                            share.putExtra(Intent.EXTRA_SUBJECT, "QuizApp");
                            msg = "Hi,\nI am using this amazing app to prepare my Government exams, it has a very good collection of important questions and test series.\nDownload the app and start practising.\n" + shortLink;
                            share.putExtra(Intent.EXTRA_TEXT, msg);

                            startActivity(Intent.createChooser(share, "Share link!"));
                        } else {

                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Toast.makeText(QuizChallengeTestPage.this, "Unable to create share link, please try again.", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * Exit dialog shown on the second back press. It cannot be dismissed by tapping outside. Yes
     * counts the rows and uploads with res_submit_new, and No keeps the quiz open.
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
        // The body text is a fixed Unicode-escaped message shown to the user. The title is left
        // empty.
        message.setText("\u0915\u094d\u092f\u093e \u0906\u092a \u0915\u094d\u0935\u093f\u091c \u091b\u094b\u095c\u0928\u093e \u091a\u093e\u0939\u0924\u0947 \u0939\u0948\u0902, \u0915\u094d\u092f\u0942\u0902\u0915\u093f \u092f\u0947 \u0906\u091f\u094b\u092e\u0947\u091f\u093f\u0915\u0932\u0940 \u0938\u092c\u092e\u093f\u091f \u092e\u093e\u0928 \u0932\u093f\u092f\u093e \u091c\u093e\u092f\u0947\u0917\u093e.");
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // calculate must run before the upload, because res_submit_new reads total_score,
                // Attempted and the answer list that it fills.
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
            public void onClick(View view) {
                dialog.dismiss();

            }
        });
    }

    /**
     * Cancelling the timer here stops ticks and onFinish from touching views or submitting after
     * the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (count != null) {
            count.cancel();
        }
    }

    /**
     * Back never leaves at once. The first press only warns, and every later press opens the exit
     * dialog.
     */
    @Override

    public void onBackPressed() {
        // count1 starts at 1, so the first press raises it to 2 and shows the toast. From then on
        // it stays at 2 and each press calls serviceShow.
        if (count1 == 2) {
            serviceShow();
        } else {
            count1 += 1;
            Toast.makeText(this, "Press again to exit", Toast.LENGTH_SHORT).show();

        }
    }

}
