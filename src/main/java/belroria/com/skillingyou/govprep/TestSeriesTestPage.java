/*
 * Runs a timed multiple-choice mock test. It fetches the questions with Retrofit, stores one row
 * per question in the local AppDatabase, and keeps a parallel in-memory question_list for display.
 * Each option tap, skip, mark-for-review or clear writes that question's status and earned mark to
 * its row, keyed by the 1-based number shown in the number view, while num holds the 0-based index
 * into question_list. Next, previous, the numbered footer buttons and the bottom-sheet grid all
 * move through loadList, which redraws the question and restores its stored choice. calculate
 * tallies the rows into counts and a negatively marked score when the summary dialog opens or the
 * countdown ends, and res_submit posts the result and opens the result screen once the server
 * accepts it.
 */
package belroria.com.skillingyou.govprep;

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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.adapter.govtprep.TestSeriesBottomAdapter;
import belroria.com.skillingyou.adapter.govtprep.TestSeriesQuestionMasterPojo;
import belroria.com.skillingyou.database.AppDatabase;
import belroria.com.skillingyou.database.TestSeriesQuestionMasterClass;
import belroria.com.skillingyou.pojo.MRegistrationPojo;
import belroria.com.skillingyou.pojo.TestSeriesTestPagePojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * Activity for one mock test. It also implements the bottom-sheet adapter's onClick(int) callback,
 * which is how a tap in the question grid moves the test to another question.
 */
public class TestSeriesTestPage extends AppCompatActivity implements View.OnClickListener,TestSeriesBottomAdapter.onClick{
/**
 * Option radios for letters A to D, in the order getselectedAnswer checks them. Every handler sets
 * all four checked states itself so that only one stays chosen.
 */
RadioButton q1,q2,q3,q4;
String spinner2;
TextView current_question;
String mId;
TextView total_question;
TextView question_mark_txt;
/**
 * Footer buttons built by Btnfooter, where index i stands for question i+1. The array stays null
 * until the questions load, so CheckBtnBackGroud cannot run before Btnfooter.
 */
private Button[] btns;
ImageView image,image_option_a,image_option_b,image_option_c,image_option_d,question_image,btn_back;

public static int REQUEST_PERMISSIONS = 1;
LinearLayout menu_option;
/**
 * Countdown for the whole test. It is created in onCreate, started only after the questions load,
 * and cancelled on an accepted submission and in onDestroy.
 */
CountDownTimer count;
List<RadioButton> radioButtons = new ArrayList<>();
/**
 * The answer view holds the correct letter of the question on screen, set by loadList. The option
 * handlers and checkAnswer compare the chosen letter against its text.
 */
TextView next_quest,previous,timer,answer,submit,mark_review,heading_text;
/**
 * score goes up by one each time checkAnswer sees a correct answer on Next. calculate builds its
 * total from the stored marks in a local variable of the same name.
 */
private int score = 0,ran2 = 1;
BottomSheetDialog dialog1;
LinearLayout quest_next_linear;
TextView clear_response;
/**
 * Result strings handed to res_submit and the result screen. Attempted also follows num after each
 * forward move until calculate replaces it with the count of questions not left as "null".
 */
String Attempted = "0",right ="0",total_score ="0";
/**
 * num is the 0-based index of the question on screen in question_list. number_new is the 1-based
 * id of the question that loadList last showed.
 */
int num = 0,number_new=0;
/**
 * One entry per fetched question, in server order. The entry at index i has id i+1, which is also
 * the id of its database row.
 */
private List<TestSeriesQuestionMasterPojo> question_list = new ArrayList<>();
/**
 * Number of questions. calculate reads database rows 1 through this value, and CheckBtnBackGroud
 * loops over this many buttons.
 */
private int noOfBtns = 0;
PrefsHelper prefsHelper;
/**
 * Test length in milliseconds, taken from the Duration_Test minutes in onCreate.
 */
int test_time=0;
SharedPreferences sharedPreferences;
LinearLayout option1_linear,option2_linear,option3_linear,option4_linear;
String wrg,per,unattpt;
Context context;
String language;
private String random;
/**
 * Elapsed test time in seconds, updated on every tick. The division is done on longs before the
 * value is stored, so it always holds whole seconds.
 */
float time;
boolean boolean_permission;
private static final String TAG = "SignInActivity";
/**
 * Status counts set by calculate: rows still "null", rows marked "leave", and rows marked
 * "mark_review". Each run resets them to zero first.
 */
int unAttempt =0,leave=0,mark_review_count=0;
LinearLayout previous_linear;
TextView share_txt;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays
        // while the test is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(R.layout.activity_testseries_test_page);
        context = TestSeriesTestPage.this;
        // This preference store supplies the duration, the marks per question, the negative mark,
        // and the user and test identifiers read during scoring and submission.
        sharedPreferences = getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
        q1 = findViewById(R.id.q1);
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
        mark_review=findViewById(R.id.mark_review);
        heading_text=findViewById(R.id.heading_text);
        clear_response = findViewById(R.id.clear_response);
        quest_next_linear=findViewById(R.id.quest_next_linear);
        current_question=findViewById(R.id.current_question);
        question_mark_txt=findViewById(R.id.question_mark);
        option1_linear = findViewById(R.id.option1_linear);
        option2_linear = findViewById(R.id.option2_linear);
        option3_linear = findViewById(R.id.option3_linear);
        option4_linear = findViewById(R.id.option4_linear);
        image_option_d=findViewById(R.id.image_option_d);
        image_option_c=findViewById(R.id.image_option_c);
        image_option_b=findViewById(R.id.image_option_b);
        image_option_a=findViewById(R.id.image_option_a);
        question_image=findViewById(R.id.question_image);
        total_question = findViewById(R.id.total_question);
        menu_option=findViewById(R.id.menu_option);
        next_quest=findViewById(R.id.next_quest);
        timer=findViewById(R.id.timer);
        answer=findViewById(R.id.answer);
        submit=findViewById(R.id.submit);
        image=findViewById(R.id.image);
        previous_linear=findViewById(R.id.previous_linear);
        previous=findViewById(R.id.previous);
        prefsHelper = new PrefsHelper(this);
        heading_text.setText(prefsHelper.getPref("TestSERIESCATEGORY")+" "+ prefsHelper.getPref("Practice_set"));
        // Shows " of N" beside current_question, where N is the question total read from
        // PrefsHelper.
        total_question.setText(" of " + prefsHelper.getPref("TestTotalQuestion"));
        // Installs a VM policy built with no checks enabled, which replaces any VM policy set
        // earlier in the process.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        // Asks for both storage permissions under request code 99, but only when neither is
        // granted. onRequestPermissionsResult reacts only to REQUEST_PERMISSIONS, so the answer to
        // this request leaves boolean_permission unchanged.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 99);
        }
        share_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareShortDynamicLink(view);
            }
        });
        // Checks the same permissions again and sets boolean_permission when both are already
        // granted.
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
                // The number view holds the 1-based id of the question on screen. It is parsed and
                // passed through selectMenu to the grid adapter.
                TextView t1 = (TextView) findViewById(R.id.number);
                String xx1=t1.getText().toString();
                int select =Integer.parseInt(xx1);
                selectMenu(select);
            }
        });
        clear_response.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the radios and writes "null" with mark "0", the same state a row is
                // inserted with, so calculate then counts the question as unattempted.
                hcacked();
                TextView t1 = (TextView) findViewById(R.id.number);
                AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesupdatemaster("null", "0", Integer.parseInt(t1.getText().toString()));
            }
        });

        // These radios are collected for processRadioButtonClick, the only method that reads this
        // list.
        radioButtons.add(q1);
        radioButtons.add(q2);
        radioButtons.add(q3);
        radioButtons.add(q4);
        // Duration_Test is in minutes, so "30" gives 1,800,000 ms. An empty or non-numeric value
        // makes parseInt throw here, and onCreate stops.
        test_time = Integer.parseInt(sharedPreferences.getString("Duration_Test",""))*60*1000;
        count = new CountDownTimer(test_time, 1000) {
            public void onTick(long millisUntilFinished) {
                // Splits the remaining time into minutes and leftover seconds, so 125,000 ms left
                // shows as "2 min, 5 sec".
                timer.setText(String.format("%d min, %d sec",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
                timer.setVisibility(View.VISIBLE);
                // Elapsed seconds: with a test_time of 1,800,000 and 1,200,000 ms left, time
                // becomes 600.
                time=(test_time-millisUntilFinished)/1000;
            }

            // When time runs out, the test is scored and submitted straight away, without the
            // confirmation dialog.
            public void onFinish() {
                calculate();
                res_submit(total_score, wrg, Attempted,per,right);
            }
        };
        previous_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving back does nothing on the first question (num 0). The radios are cleared
                // before loadList because loadList only checks the stored letter and never
                // unchecks the others.
                if (num > 0) {
                    num -= 1;
                    hcacked();
                    loadList(num);

                    TextView t1 = (TextView) findViewById(R.id.number);
                    int xx = Integer.parseInt(t1.getText().toString());
                    // After a move back, xx is the number of the question now shown, so the button
                    // reads "Submit" only when that is the last question.
                    if (xx == question_list.size()) {
                        submit.setVisibility(View.GONE);
                        next_quest.setText("Submit");
                    } else {
                        submit.setVisibility(View.GONE);
                        next_quest.setText("Next");
                    }

                }
            }
        });
        Sharedata.getInstance().track_user("Govt MockTest Test Page"+"","","Visit","");
        quest_next_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No option is chosen, so the question is recorded as "leave" with zero marks.
                // Then the test advances, or on the last question the summary dialog opens.
                if (!(q1.isChecked()) && !(q2.isChecked()) && !(q3.isChecked()) && !(q4.isChecked())) {
                    hcacked();
                    TextView t1 = (TextView) findViewById(R.id.number);
                    // xx is the 1-based number of the question being left. It is read before
                    // loadList changes the number view, and both the button label and the
                    // last-question check use this value.
                    int xx = Integer.parseInt(t1.getText().toString());
                    if (xx == question_list.size()) {
                        submit.setVisibility(View.GONE);
                        next_quest.setText("Submit");
                    } else {
                        submit.setVisibility(View.GONE);
                        next_quest.setText("Next");
                    }
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesupdatemaster("leave", "0", Integer.parseInt(t1.getText().toString()));
                    if (xx == question_list.size()) {
                        dailog();
                    } else {
                        num = num + 1;
                        loadList(num);
                        // Counts how many questions have been passed with Next. calculate
                        // overwrites this value before scoring.
                        Attempted = String.valueOf(num);
                    }
                } else {
                    // A choice exists, so the bare getselectedAnswer call has no effect.
                    // checkAnswer stores the letter with the question's mark if it matches the
                    // answer, or "0" if not, and may raise score.
                    getselectedAnswer();
                    checkAnswer();
                    // The radios are cleared after saving, so the next question starts blank
                    // unless loadList restores a stored choice for it.
                    hcacked();
                    TextView t1 = (TextView) findViewById(R.id.number);
                    int xx = Integer.parseInt(t1.getText().toString());
                    if (xx == question_list.size()) {
                        submit.setVisibility(View.GONE);
                        next_quest.setText("Submit");
                    } else {
                        submit.setVisibility(View.GONE);
                        next_quest.setText("Next");
                    }
                    if (xx == question_list.size()) {
                        dailog();
                    } else {
                        num = num + 1;
                        loadList(num);
                        Attempted = String.valueOf(num);
                    }
                }
            }
        });
        // Mark for review stores "mark_review" with zero marks and moves on, replacing any saved
        // choice for this question. calculate counts such rows as neither right nor wrong.
        mark_review.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hcacked();
                TextView t1 = (TextView) findViewById(R.id.number);
                int xx = Integer.parseInt(t1.getText().toString());
                if (xx == question_list.size()) {
                    next_quest.setText("Submit");
                } else {
                    next_quest.setText("Next");
                }
                AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesupdatemaster("mark_review", "0", Integer.parseInt(t1.getText().toString()));
                if (xx == question_list.size()) {
                    dailog();
                } else {
                    num = num + 1;
                    loadList(num);
                    Attempted = String.valueOf(num);
                }
            }
        });
    // Tapping option A's row saves at once: the letter with the question's full mark when A is
    // correct, otherwise "0". A pick therefore persists even if the user leaves through the grid
    // or footer instead of Next.
    option1_linear.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            q1.setChecked(true);
            q2.setChecked(false);
            q3.setChecked(false);
            q4.setChecked(false);

            String string1 = answer.getText().toString();
            TextView t1 = (TextView) findViewById(R.id.number);
            if (string1.equalsIgnoreCase("A")) {
                AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesupdatemaster(getselectedAnswer()
                        ,question_mark_txt.getText().toString(), Integer.parseInt(t1.getText().toString()));
            } else {
                AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesupdatemaster(getselectedAnswer(), "0", Integer.parseInt(t1.getText().toString()));

            }
        }
    });
    // Tapping the A radio itself saves the choice the same way its row does.
    q1.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            q1.setChecked(true);
            q2.setChecked(false);
            q3.setChecked(false);
            q4.setChecked(false);
            String string1 = answer.getText().toString();
            TextView t1 = (TextView) findViewById(R.id.number);
            if (string1.equalsIgnoreCase("A")) {
                AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesupdatemaster(getselectedAnswer()
                        ,question_mark_txt.getText().toString(), Integer.parseInt(t1.getText().toString()));
            } else {
                AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesupdatemaster(getselectedAnswer(), "0", Integer.parseInt(t1.getText().toString()));

            }
        }
    });
    // Same as option A's row, for letter B.
    option2_linear.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            q1.setChecked(false);
            q2.setChecked(true);
            q3.setChecked(false);
            q4.setChecked(false);
            String string1 = answer.getText().toString();
            TextView t1 = (TextView) findViewById(R.id.number);
            if (string1.equalsIgnoreCase("B")) {
                AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesupdatemaster(getselectedAnswer()
                        ,question_mark_txt.getText().toString(), Integer.parseInt(t1.getText().toString()));
            } else {
                AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesupdatemaster(getselectedAnswer(), "0", Integer.parseInt(t1.getText().toString()));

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
            String string1 = answer.getText().toString();
            TextView t1 = (TextView) findViewById(R.id.number);
            if (string1.equalsIgnoreCase("B")) {
                AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesupdatemaster(getselectedAnswer()
                        ,question_mark_txt.getText().toString(), Integer.parseInt(t1.getText().toString()));
            } else {
                AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesupdatemaster(getselectedAnswer(), "0", Integer.parseInt(t1.getText().toString()));

            }
        }
    });
    // Same as option A's row, for letter C.
    option3_linear.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            q1.setChecked(false);
            q2.setChecked(false);
            q3.setChecked(true);
            q4.setChecked(false);
            String string1 = answer.getText().toString();
            TextView t1 = (TextView) findViewById(R.id.number);
            if (string1.equalsIgnoreCase("C")) {
                AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesupdatemaster(getselectedAnswer()
                        ,question_mark_txt.getText().toString(), Integer.parseInt(t1.getText().toString()));
            } else {
                AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesupdatemaster(getselectedAnswer(), "0", Integer.parseInt(t1.getText().toString()));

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
            String string1 = answer.getText().toString();
            TextView t1 = (TextView) findViewById(R.id.number);
            if (string1.equalsIgnoreCase("C")) {
                AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesupdatemaster(getselectedAnswer()
                        ,question_mark_txt.getText().toString(), Integer.parseInt(t1.getText().toString()));
            } else {
                AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesupdatemaster(getselectedAnswer(), "0", Integer.parseInt(t1.getText().toString()));

            }
        }
    });
    // Same as option A's row, for letter D.
    option4_linear.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            q1.setChecked(false);
            q2.setChecked(false);
            q3.setChecked(false);
            q4.setChecked(true);
            String string1 = answer.getText().toString();
            TextView t1 = (TextView) findViewById(R.id.number);
            if (string1.equalsIgnoreCase("D")) {
                AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesupdatemaster(getselectedAnswer()
                        ,question_mark_txt.getText().toString(), Integer.parseInt(t1.getText().toString()));
            } else {
                AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesupdatemaster(getselectedAnswer(), "0", Integer.parseInt(t1.getText().toString()));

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
            String string1 = answer.getText().toString();
            TextView t1 = (TextView) findViewById(R.id.number);
            if (string1.equalsIgnoreCase("D")) {
                AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesupdatemaster(getselectedAnswer()
                        ,question_mark_txt.getText().toString(), Integer.parseInt(t1.getText().toString()));
            } else {
                AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesupdatemaster(getselectedAnswer(), "0", Integer.parseInt(t1.getText().toString()));

            }
        }
    });
        // The fetch runs after every listener is in place, and the countdown starts inside its
        // success path.
        getTestSeries();
}
    /**
     * Buttons outside radioButtons are never touched, and buttonView keeps whatever checked state
     * it already has.
     */
    private void processRadioButtonClick(CompoundButton buttonView) {
        // Loop through all the radio buttons
        for (RadioButton radioButton : radioButtons) {
            // If this radio button is not the one that was clicked, uncheck it
            if (radioButton != buttonView) {
                radioButton.setChecked(false);
            }
        }
    }

    /**
     * Returns the letter of the first checked radio, checking q1 to q4 in order, or null when none
     * is checked.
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
     * Compares the chosen letter with the answer view using case-sensitive equals, while the
     * option handlers use equalsIgnoreCase. It needs a checked option, and Next calls it only in
     * the branch where one is checked.
     */
    public void checkAnswer() {
        String string1 =answer.getText().toString();
        TextView t1 =(TextView) findViewById(R.id.number);
        if (getselectedAnswer().equals(string1)) {
            // increase the score
            this.score = this.score + 1;
             AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesupdatemaster(getselectedAnswer()
                     ,question_mark_txt.getText().toString(), Integer.parseInt(t1.getText().toString()));

        } else {
            this.score = this.score;
            AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesupdatemaster(getselectedAnswer(), "0", Integer.parseInt(t1.getText().toString()));
        }
    }

    /**
     * Unchecks all four radios without touching the database.
     */
    private void hcacked() {
        q1.setChecked(false);
        q2.setChecked(false);
        q3.setChecked(false);
        q4.setChecked(false);
    }
    /**
     * Requests the questions for the category, test code and mock-test code held in PrefsHelper.
     * On success it fills the database and question_list, builds the footer, shows the first
     * question and starts the timer.
     */
    private void getTestSeries() {
        Sharedata.progressShow(TestSeriesTestPage.this);
        // Lenient Gson accepts JSON that strict parsing would reject, such as unquoted names.
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://testprep.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api userService = retrofit.create(Api.class);

        Call<TestSeriesTestPagePojo> call = userService.testseriesquestionmaster((String) prefsHelper.getPref("TestSERIESCATEGORY"),(String) prefsHelper.getPref("TestCode"), (String) prefsHelper.getPref("mocktestcode"));
        call.enqueue(new Callback<TestSeriesTestPagePojo>() {
            @Override
            public void onResponse(Call<TestSeriesTestPagePojo> call, Response<TestSeriesTestPagePojo> response) {
                try {
                    // A count of "0" means the questions came back. "1" closes the screen with a
                    // retry message, and any other value shows "User not found" while staying on
                    // the screen.
                    if (!response.body().getCount().equalsIgnoreCase("0")) {
                        if (response.body().getCount().equalsIgnoreCase("1")) {
                            finish();
                            Toast.makeText(TestSeriesTestPage.this, "Please try again" , Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(TestSeriesTestPage.this, "User not found", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        String test_series_code = "", category = "", sub_category = "", question = "", option1 = "", option2 = "", option3 = "", option4 = "",
                                answer = "", user_ans="null",mark="0";
                        String question_image = "",option_a_image="",option_b_image="",option_c_image="",option_d_image="";
                        // The timer starts before the rows are built, so building them counts
                        // toward the test time.
                        count.start();
                        int m;
                        // One object is refilled and inserted for each question with id m+1. Each
                        // row starts with userans "null" and mark "0", which calculate reads as
                        // unattempted.
                        TestSeriesQuestionMasterClass cpojo =new TestSeriesQuestionMasterClass();
                        for (m = 0; m < response.body().getResponse().size(); m++) {
                            test_series_code = response.body().getResponse().get(m).getTest_series_code();
                            category = response.body().getResponse().get(m).getCategory();
                            sub_category = response.body().getResponse().get(m).getSub_category();
                            question = response.body().getResponse().get(m).getQuestion_txt();
                            option1 = response.body().getResponse().get(m).getOptiona();
                            option2 = response.body().getResponse().get(m).getOptionb();
                            option3 = response.body().getResponse().get(m).getOptionc();
                            option4 = response.body().getResponse().get(m).getOptiond();
                            answer = response.body().getResponse().get(m).getAnswer();
                            question_image=response.body().getResponse().get(m).getQuestion_image();
                            option_a_image=response.body().getResponse().get(m).getOption_a_image();
                            option_b_image=response.body().getResponse().get(m).getOption_b_image();
                            option_c_image=response.body().getResponse().get(m).getOption_c_image();
                            option_d_image=response.body().getResponse().get(m).getOption_d_image();
                            String description=response.body().getResponse().get(m).getDescription();
                          String description_image=response.body().getResponse().get(m).getDescription_image();
                        String question_mark=response.body().getResponse().get(m).getQuestion_mark();

                            cpojo.setTest_series_code(test_series_code);
                            cpojo.setCategory(category);
                            cpojo.setSub_category(sub_category);
                            cpojo.setQuestion(question);
                            cpojo.setOption1(option1);
                            cpojo.setOption2(option2);
                            cpojo.setOption3(option3);
                            cpojo.setOption4(option4);
                            cpojo.setAns(answer);
                            cpojo.setQuestion_image(question_image);
                            cpojo.setOption_a_image(option_a_image);
                            cpojo.setOption_b_image(option_b_image);
                            cpojo.setOption_c_image(option_c_image);
                            cpojo.setOption_d_image(option_d_image);
                            cpojo.setDescription(description);
                            cpojo.setId(m + 1);
                            cpojo.setUserans(user_ans);
                            cpojo.setMark(mark);
                            AppDatabase.getAppDatabase(getApplicationContext()).userDao().inserttestseriesmaster(cpojo);
                            // The list entry also carries the description image and question mark,
                            // and loadList shows the mark through question_mark_txt. The database
                            // row is not given these two values here.
                            TestSeriesQuestionMasterPojo pojo = new TestSeriesQuestionMasterPojo(String.valueOf(m + 1), test_series_code, category, sub_category, question, option1, option2, option3, option4, answer, user_ans, mark,question_image,option_a_image,option_b_image,option_c_image,option_d_image,description,description_image,question_mark);
                            question_list.add(pojo);
                        }

                        // The footer and first question need the full list. An empty response
                        // makes question_list.get(0) throw, which the catch below turns into a
                        // "Failed" toast.
                        noOfBtns = question_list.size();
                        Btnfooter(noOfBtns);
                        loadList(0);
                        CheckBtnBackGroud(0);
                        // Repeats loadList(0)'s setup for the first question, and adds a
                        // placeholder while the question and option A images load.
                        TestSeriesQuestionMasterPojo pojo = question_list.get(0);
                        TextView t1 =(TextView) findViewById(R.id.number);
                        t1.setText(pojo.getId());
                        current_question.setText(pojo.getId());
                        TextView t2 =(TextView) findViewById(R.id.question);
                        t2.setText(pojo.getQuestion());
                        q1.setText(pojo.getOption1());
                        q2.setText(pojo.getOption2());
                        q3.setText(pojo.getOption3());
                        q4.setText(pojo.getOption4());
                        TestSeriesTestPage.this.answer.setText(pojo.getAns());
                        question_mark_txt.setText(pojo.getQuestion_mark());
                        if (pojo.getQuestion_image() != null) {
                            TestSeriesTestPage.this.question_image.setVisibility(View.VISIBLE);
                            Glide.with(TestSeriesTestPage.this)
                                    .load(pojo.getQuestion_image())     .apply(new RequestOptions()
                                            .placeholder(R.drawable.image_placeholder1)).into(TestSeriesTestPage.this.question_image);

                        } else {
                            TestSeriesTestPage.this.question_image.setVisibility(View.GONE);
                        }
                        if (pojo.getOption_a_image() != null) {
                            image_option_a.setVisibility(View.VISIBLE);
                            Glide.with(TestSeriesTestPage.this)
                                    .load(pojo.getOption_a_image())
                                    .apply(new RequestOptions()
                                            .placeholder(R.drawable.image_placeholder1)).into(image_option_a);

                        } else {
                            image_option_a.setVisibility(View.GONE);
                        }
                        if (pojo.getOption_b_image() != null) {
                            image_option_b.setVisibility(View.VISIBLE);
                            Glide.with(TestSeriesTestPage.this)
                                    .load(pojo.getOption_b_image()).into(image_option_b);

                        } else {
                            image_option_b.setVisibility(View.GONE);
                        }
                        if (pojo.getOption_c_image() != null) {
                            image_option_c.setVisibility(View.VISIBLE);
                            Glide.with(TestSeriesTestPage.this)
                                    .load(pojo.getOption_c_image()).into(image_option_c);

                        } else {
                            image_option_c.setVisibility(View.GONE);
                        }
                        if (pojo.getOption_d_image() != null) {
                            image_option_d.setVisibility(View.VISIBLE);
                            Glide.with(TestSeriesTestPage.this)
                                    .load(pojo.getOption_d_image()).into(image_option_d);

                        } else {
                            image_option_d.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    // Any exception in handling, such as a null body, shows its text. The progress
                    // dismissal after the try/catch runs in every case.
                    Toast.makeText(TestSeriesTestPage.this, "Failed " + e.toString(), Toast.LENGTH_SHORT).show();
                }
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<TestSeriesTestPagePojo> call, Throwable t) {
                Sharedata.progressDismish();
                Toast.makeText(TestSeriesTestPage.this, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Reads rows 1 through noOfBtns, sums their stored marks and counts each status. A row counts
     * as right when its stored letter matches question_list's answer, ignoring case. Attempted is
     * the size minus the "null" rows, and wrong is attempted minus right, review and leave.
     */
    private void calculate() {
        unAttempt = 0;
        mark_review_count = 0;
        leave = 0;
        int right=0;
        double score=0;
        for (int j = 1; j <= noOfBtns; j++) {
            // Only a correct pick stores a nonzero mark, so this sum is the marks earned before
            // any penalty.
            score = score+AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesmasterfetchByidmark(j);
            if (AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesmasterfetchByid(String.valueOf(j)).equalsIgnoreCase("mark_review")){
                mark_review_count++;
            }

            if (AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesmasterfetchByid(String.valueOf(j)).equalsIgnoreCase("null")){
                unAttempt++;
            }
            if (AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesmasterfetchByid(String.valueOf(j)).equalsIgnoreCase("leave")){
                leave++;
            }
            if (AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesmasterfetchByid(String.valueOf(j)).equalsIgnoreCase(question_list.get(j - 1).getAns())) {
                right++;
            }
        }
        // Example: with 10 questions, 2 "null", 1 "leave", 1 "mark_review" and 4 right, att_ques
        // is 8 and wrong is 8 − (4+1+1) = 2.
        int att_ques= question_list.size()- unAttempt;
        int wrong = att_ques-(right+mark_review_count+leave);

        wrg = String.valueOf(wrong);
        this.right=String.valueOf(right);
        Attempted=String.valueOf(att_ques);
        unattpt = String.valueOf(unAttempt);
        // Each wrong answer costs Test_Mark × Negative_Mark. With score 8, wrong 2, Test_Mark "2"
        // and Negative_Mark "0.25", the result is 8 − 2×2×0.25 = 7.0. An empty preference makes
        // parseDouble throw.
        total_score = String.valueOf(score-(wrong*Double.parseDouble(sharedPreferences.getString("Test_Mark","")) * Double.parseDouble(sharedPreferences.getString("Negative_Mark",""))));
        // per is total_score × 100 / Test_Mark, so 7.0 with Test_Mark "2" gives 350.0.
        per = String.valueOf(((Double.parseDouble(total_score))*100)/Double.parseDouble(sharedPreferences.getString("Test_Mark","")));
    }

    /**
     * Sets boolean_permission when both storage permissions are granted. Otherwise it asks for
     * each one separately, skipping any for which a rationale should be shown first.
     */
    private void fn_permission() {
        if ((ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {

            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSIONS);
            }
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSIONS);
            }
        } else {
            boolean_permission = true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result of a REQUEST_PERMISSIONS request is checked. A denial, or a result
        // for another code, leaves the flag as it was.
        if (requestCode == REQUEST_PERMISSIONS) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                boolean_permission = true;
            }
        }
    }
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        Toast.makeText(this, "You clicked button " + viewId, Toast.LENGTH_LONG).show();
    }
/**
 * Posts the result with 30-second connect and read timeouts. A "true" code opens the result
 * screen, "exist" closes this screen, and other codes show a message and keep the test open.
 */
private void res_submit(String score, String wrong, String attempt, String percent,String right){
    Sharedata.progressShow(TestSeriesTestPage.this);
    OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(30000, TimeUnit.MILLISECONDS)
            .readTimeout(30000, TimeUnit.MILLISECONDS)
            .build();
    Retrofit retrofit = new Retrofit.Builder()
            .baseUrl("https://testprep.example/")
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build();
    Api userService = retrofit.create(Api.class);
    // The user name and mobile number come from the preference store, and the time is sent in
    // whole seconds. The second time value is the average seconds per attempted question, or 0
    // when Attempted is "0": 600 s over 12 gives 50.
    Call<List<MRegistrationPojo>> call = userService.testseriesresultmaster(sharedPreferences.getString("name",""),sharedPreferences.getString("mobile_number_key",""), total_score,
            right, attempt,percent, wrong, String.valueOf((int)time),String.valueOf(Integer.parseInt(Attempted) == 0 ? 0 : (int)(time/(Integer.parseInt(Attempted)))),sharedPreferences.getString("mocktestcode",""),sharedPreferences.getString("TestCode",""),sharedPreferences.getString("TestSERIESCATEGORY",""),sharedPreferences.getString("Test_Mark",""),sharedPreferences.getString("TestTotalQuestion",""),sharedPreferences.getString("Practice_set",""));

    call.enqueue(new Callback<List<MRegistrationPojo>>() {
        @Override
        public void onResponse(Call<List<MRegistrationPojo>> call, Response<List<MRegistrationPojo>> response) {
            Sharedata.progressDismish();
            // A null or empty body is treated as a retry. Otherwise only the first element's code
            // is read.
            if (response.body() == null || response.body().isEmpty()) {
                Toast.makeText(TestSeriesTestPage.this, "Try again !", Toast.LENGTH_SHORT).show();
                return;
            }
            String value = response.body().get(0).getCode();
            if (value.equals("exist")) {
                Toast.makeText(TestSeriesTestPage.this,"User already Exist" , Toast.LENGTH_SHORT).show();
                finish();
            } else if (value.equals("true")) {
                     // On "true" the timer is stopped so that onFinish cannot submit a second
                     // time. The counts then go to the result screen, and this activity closes.
                     count.cancel();
                    Intent i = new Intent(TestSeriesTestPage.this, TestSeriesResultMaster.class);
                    i.putExtra("Attempted", Attempted);
                    i.putExtra("Right", TestSeriesTestPage.this.right);
                    i.putExtra("unAttempted", unattpt);
                    i.putExtra("Wrong", wrg);
                    i.putExtra("Percent", per);
                    i.putExtra("time", time + "");
                    i.putExtra("total_question", sharedPreferences.getString("TestTotalQuestion",""));
                    i.putExtra("total_score", total_score);
                    // Uses the same average as the request: elapsed seconds divided by Attempted,
                    // or 0 when nothing was attempted.
                    i.putExtra("avg_speed", (Integer.parseInt(Attempted) == 0 ? 0 : (int)(time/(Integer.parseInt(Attempted)))) + "");
                    startActivity(i);
                    finish();
            } else if(value.equals("false"))    {
                Toast.makeText(TestSeriesTestPage.this, "Try again !", Toast.LENGTH_SHORT).show();
            }
            else{
                Toast.makeText(TestSeriesTestPage.this, value, Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        public void onFailure(Call<List<MRegistrationPojo>> call, Throwable t) {
            Sharedata.progressDismish();
            Toast.makeText(TestSeriesTestPage.this, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();
         }
    });
}
    /**
     * Rebuilds root_layout with one transparent, numbered button per question. Each button jumps
     * straight to its question, syncs num so Next and Previous continue from there, and updates
     * the label.
     */
    private void Btnfooter(int noOfBtns) {
        this.noOfBtns = noOfBtns;
        final LinearLayout ll = (LinearLayout) findViewById(R.id.root_layout);
        ll.removeAllViews();
        btns = new Button[this.noOfBtns];
        for (int i = 0; i < this.noOfBtns; i++) {
            btns[i] = new Button(this);
            btns[i].setBackgroundColor(getResources().getColor(android.R.color.transparent));
            btns[i].setText("" + (i + 1));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ll.addView(btns[i], params);
            final int j = i;
            btns[j].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The radios are not cleared before this load, so for a "leave", "mark_review"
                    // or "null" question any radio left checked from before stays checked.
                    loadList(j);
                    CheckBtnBackGroud(j);
                    num = j;
                    TextView t1 = (TextView) findViewById(R.id.number);
                    int xx = Integer.parseInt(t1.getText().toString());
                    if (xx == question_list.size()) {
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

    private void loadList(final int number) {
        TestSeriesQuestionMasterPojo pojo = question_list.get(number);
        TextView t1 =(TextView) findViewById(R.id.number);
        t1.setText(pojo.getId());
        current_question.setText(pojo.getId());
        TextView t2 =(TextView) findViewById(R.id.question);
        t2.setText(pojo.getQuestion());
        q1.setText(pojo.getOption1());
        q2.setText(pojo.getOption2());
        q3.setText(pojo.getOption3());
        q4.setText(pojo.getOption4());
        answer.setText(pojo.getAns());
        number_new=Integer.parseInt(pojo.getId());
        question_mark_txt.setText(pojo.getQuestion_mark());
        if (pojo.getQuestion_image() != null) {
            question_image.setVisibility(View.VISIBLE);
            Glide.with(TestSeriesTestPage.this)
                    .load(pojo.getQuestion_image()).into(question_image);

        } else {
            question_image.setVisibility(View.GONE);
        }
        if (pojo.getOption_a_image() != null) {
            image_option_a.setVisibility(View.VISIBLE);
            Glide.with(TestSeriesTestPage.this)
                    .load(pojo.getOption_a_image()).into(image_option_a);

        } else {
            image_option_a.setVisibility(View.GONE);
        }
        if (pojo.getOption_b_image() != null) {
            image_option_b.setVisibility(View.VISIBLE);
            Glide.with(TestSeriesTestPage.this)
                    .load(pojo.getOption_b_image()).into(image_option_b);

        } else {
            image_option_b.setVisibility(View.GONE);
        }
        if (pojo.getOption_c_image() != null) {
            image_option_c.setVisibility(View.VISIBLE);
            Glide.with(TestSeriesTestPage.this)
                    .load(pojo.getOption_c_image()).into(image_option_c);

        } else {
            image_option_c.setVisibility(View.GONE);
        }
        if (pojo.getOption_d_image() != null) {
            image_option_d.setVisibility(View.VISIBLE);
            Glide.with(TestSeriesTestPage.this)
                    .load(pojo.getOption_d_image()).into(image_option_d);

        } else {
            image_option_d.setVisibility(View.GONE);
        }
        if (AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesmasterfetchByid(pojo.getId()).equalsIgnoreCase("null")){
            hcacked();
        }
        else if (AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesmasterfetchByid(pojo.getId()).equalsIgnoreCase("A")) {
            q1.setChecked(true);

        } else if (AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesmasterfetchByid(pojo.getId()).equalsIgnoreCase("B")) {
            q2.setChecked(true);
        }else if (AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesmasterfetchByid(pojo.getId()).equalsIgnoreCase("C")) {
            q3.setChecked(true);
        }else if (AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesmasterfetchByid(pojo.getId()).equalsIgnoreCase("D")) {
            q4.setChecked(true);
        }

    }

    /**
     * Gives button j the circle drawable and white text, and resets every other button to
     * transparent with black text. Each button is set to 100×100 pixels. j must be below noOfBtns,
     * and btns must already be built.
     */
    private void CheckBtnBackGroud(int j) {
        for (int i = 0; i < noOfBtns; i++) {
            if (i == j) {
                btns[j].setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_btn));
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

    /**
     * Opens a bottom sheet with a 5-column grid of every question row in the database. The adapter
     * receives the current question number and this activity as its tap callback, and the sheet's
     * submit opens the summary dialog.
     */
    public void selectMenu(int number_new) {
        dialog1 = new BottomSheetDialog(this,R.style.TransparentDialog);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.question_bottom);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window dialogWindow = dialog1.getWindow();
        layoutParams.copyFrom(dialogWindow.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(layoutParams);
        dialog1.show();
        ImageView close = dialog1.findViewById(R.id.close);
        TextView submit_test = dialog1.findViewById(R.id.submit_test);
        RecyclerView bottom_sheet = dialog1.findViewById(R.id.question_blueprint );
        bottom_sheet.setHasFixedSize(true);
        bottom_sheet.setLayoutManager(new GridLayoutManager(this, 5));
        List<TestSeriesQuestionMasterClass> chemistry=new ArrayList<>();
        // The rows are read fresh each time the sheet opens, so the grid reflects the choices
        // saved so far.
        chemistry = AppDatabase.getAppDatabase(getApplicationContext()).userDao().getTestSeriesMasterAll();
        TestSeriesBottomAdapter testBottomAdapter=new TestSeriesBottomAdapter(chemistry,TestSeriesTestPage.this,number_new,this);
        bottom_sheet.setAdapter(testBottomAdapter);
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

    @Override
    public void onClick(int xx){
        dialog1.dismiss();
        hcacked();
        loadList(xx);
        num = xx;
        TextView t1 = (TextView) findViewById(R.id.number);
        int xx1 = Integer.parseInt(t1.getText().toString());
        if (xx1 == question_list.size()) {
            submit.setVisibility(View.GONE);
            next_quest.setText("Submit");
        } else {
            submit.setVisibility(View.GONE);
            next_quest.setText("Next");
        }
    }

    /**
     * Confirmation popup. It runs calculate on every opening so the counts match the rows at that
     * moment. Submit sends the result, and "no" only closes the popup.
     */
    private void dailog() {
        Dialog d = new Dialog(this);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(R.layout.testseriespopup);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window dialogWindow = d.getWindow();
        layoutParams.copyFrom(dialogWindow.getAttributes());
        layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height =  WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(layoutParams);
        d.show();
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        d.setCancelable(true);
        TextView answered = (TextView)d.findViewById(R.id.answered);
        TextView not_answered = (TextView)d.findViewById(R.id.not_answered);
        // These locals share names with the mark_review and submit fields, so inside this method
        // those names mean the popup's views.
        TextView mark_review = (TextView)d.findViewById(R.id.mark_review);
        TextView not_visited = (TextView)d.findViewById(R.id.not_visited);
        TextView submit = (TextView)d.findViewById(R.id.submit);
        TextView no = (TextView)d.findViewById(R.id.no);
        calculate();
        // Answered is the total minus the unvisited, review and leave counts: 10 − (2+1+1) = 6,
        // and this figure includes wrong answers.
        answered.setText(""+(noOfBtns-(unAttempt+mark_review_count+leave)));
        mark_review.setText(""+mark_review_count);
        not_answered.setText(""+leave);
        not_visited.setText(""+unAttempt);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();

                res_submit(total_score, wrg, Attempted,per,right);

            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });
    }
    /**
     * Builds the long dynamic link from an invite path holding the stored mobile number, passed as
     * the link parameter, plus the package name, title, description and image parameters.
     * shareShortDynamicLink has it shortened.
     */
    private String buildDynamicLink() {
          String path =
                  "http://testprep.example/invite/"+sharedPreferences.getString("mobile_number_key", "");
          String shareLink = "https://links.testprep.example/?link="+ path;
          String packageName = "belroria.com.skillingyou";
          String dynamicLink = shareLink +
          "&apn=" + packageName +
          "&st=" + "Test Prep" +
          "&sd=" + "Get+started+with+Test+Prep."
          + "&si=" + "https://testprep.example/";


        return dynamicLink;
    }

    /**
     * Asks Firebase Dynamic Links to shorten the long link. On success it opens a share chooser
     * with an invitation text that ends with the short link, and the failure listener shows a
     * toast.
     */
    public void shareShortDynamicLink(View view) {

        // Create a short dynamic link.
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(Uri.parse(buildDynamicLink()))
                .buildShortDynamicLink()
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        if (task.isSuccessful()) {
                            Uri shortLink = task.getResult().getShortLink();
                            Intent sendIntent = new Intent(Intent.ACTION_SEND);
                            sendIntent.setType("text/plain");
                            // FLAG_ACTIVITY_NEW_DOCUMENT lets the share target open as its own
                            // document task instead of inside this one.
                            sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "TestPrep");
                            sendIntent.putExtra(Intent.EXTRA_TEXT,"Hi,\n" +
                                    "I am using this amazing app to prepare my Government exams, it has a very good collection of important questions and test series.\n" +
                                    "Download the app and start practising.\n"+"" + shortLink);
                            startActivity(Intent.createChooser(sendIntent, "Share link!"));

                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Toast.makeText(TestSeriesTestPage.this, "Unable to create share link", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops onFinish from scoring and submitting after the activity is gone.
        count.cancel();
    }
}
