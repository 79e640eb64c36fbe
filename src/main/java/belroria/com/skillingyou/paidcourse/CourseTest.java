/*
 * Runs a timed multiple-choice test. onCreate reads the test length in minutes from shared
 * preferences and builds the timer, then getquestionenglish fetches the questions over Retrofit.
 * Each question is stored in the local database through userDao and in question_list, and the
 * screen shows one question at a time with four options and a row of numbered jump buttons.
 * Database rows, keyed by question number from 1, hold the chosen option text and a "1"/"0" mark;
 * loadList reads them back to restore a choice, and calculate sums them. Submitting on the last
 * question, or the timer running out, calls calculate and then res_submit, which posts the totals
 * and opens CourseTestResult on a "Successfully" code.
 */
package belroria.com.skillingyou.paidcourse;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.StrictMode;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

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
import belroria.com.skillingyou.database.AppDatabase;
import belroria.com.skillingyou.database.CourseQuestionClass;
import belroria.com.skillingyou.lms.LmsTestPojo;
import belroria.com.skillingyou.pojo.EnglishQuestionPojo;
import belroria.com.skillingyou.pojo.MRegistrationPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * The View.OnClickListener implementation only toasts a view id. Question navigation uses its own
 * anonymous listeners on next_quest, previous and the footer buttons.
 */
public class CourseTest extends AppCompatActivity implements View.OnClickListener {



    SharedPreferences sharedPreferences;
    /**
     * Holds q1 to q4 in that order so one listener loop and processRadioButtonClick can treat them
     * as a group; single selection is enforced by this code, not by a RadioGroup.
     */
    List<RadioButton> radioButtons = new ArrayList<>();
    CountDownTimer count;
    TextView next_quest, answer, timer, previous;
    RadioButton q1, q2, q3, q4;
    Context context;
    /**
     * Counts correct answers confirmed through Next. calculate later replaces right with a count
     * taken from the database marks.
     */
    private int score = 0;
    private int ran2 = 1;
    private String random;
    LinearLayout main_linear, quest_next_linear;
    PrefsHelper prefsHelper;
    public static int REQUEST_PERMISSIONS = 1;
    boolean boolean_permission;
    private static final String TAG = "SignInActivity";
    ImageView image;
    /**
     * These result strings feed res_submit and the result intent. Attempted starts as "0" so
     * Integer.parseInt(Attempted) in res_submit works even before any question is passed.
     */
    String Attempted = "0";
    String right = "0";
    String per, wrg;
    String unattpt;
    /**
     * Zero-based index into question_list of the shown question; the number TextView shows that
     * question's one-based id.
     */
    int num = 0;
    String spinner2, language, mId;
    TextView attempts_txt;
    /**
     * Elapsed test time in whole seconds, refreshed on every timer tick.
     */
    float time;
    ImageView back_btn;
    int number_new = 0;
    /**
     * Set by Btnfooter to the question count. calculate uses it as the highest question id, so it
     * is zero until the questions have loaded.
     */
    private int noOfBtns;
    private Button[] btns;
    private List<LmsTestPojo> question_list = new ArrayList<>();
    /**
     * Test length in milliseconds, from the question_txt preference in minutes; for example "10"
     * gives 600000.
     */
    int test_time = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots and hides the window contents in the recent-apps list
        // while the test is open.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_new_ui_test_page);

        context = this;


        sharedPreferences = getSharedPreferences("skillingyou", MODE_PRIVATE);
        quest_next_linear = findViewById(R.id.quest_next_linear);
        attempts_txt = findViewById(R.id.attempts_txt);
        main_linear = findViewById(R.id.main_linear);
        prefsHelper = new PrefsHelper(this);
        // Hidden until the question fetch returns count "0" and the timer starts.
        main_linear.setVisibility(View.GONE);
        q1 = findViewById(R.id.q1);
        q2 = findViewById(R.id.q2);
        q3 = findViewById(R.id.q3);
        q4 = findViewById(R.id.q4);
        next_quest = findViewById(R.id.next_quest);
        back_btn = findViewById(R.id.back_btn);
        timer = findViewById(R.id.timer);
        answer = findViewById(R.id.answer);
        image = findViewById(R.id.image);
        previous = findViewById(R.id.previous);

        // Builds a VM policy with no checks enabled and installs it, replacing whatever VM policy
        // was active before.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // Asks for both storage permissions with request code 99, but only when neither is
        // granted. fn_permission then makes its own requests with REQUEST_PERMISSIONS, and
        // onRequestPermissionsResult reacts only to that code.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, 99);
        }
        fn_permission();

        radioButtons.add(q1);
        radioButtons.add(q2);
        radioButtons.add(q3);
        radioButtons.add(q4);


        // Without a stored test length the activity closes. The return stops the timer, listeners
        // and fetch from being set up.
        if (sharedPreferences.getString("question_txt", "").equalsIgnoreCase("")) {
            finish();
            return;
        } else {
            test_time = Integer.parseInt(sharedPreferences.getString("question_txt", ""))*60000;
        }

        // Ticks once a second. It is only started in the fetch callback, after questions are
        // available.
        count = new CountDownTimer(test_time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows minutes and leftover seconds without zero padding; 125000 ms left gives 2
                // minutes and 125 - 120 = 5 seconds, shown as " 2 : 5".
                timer.setText(String.format(" %d : %d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
                timer.setVisibility(View.VISIBLE);
                // Integer division in long arithmetic drops partial seconds; with test_time 600000
                // and 540000 left this gives 60.
                time = (test_time - millisUntilFinished) / 1000;
            }

            @Override
            public void onFinish() {

                // On expiry the totals come from whatever was stored in the database so far, and
                // they are submitted without waiting for the user.
                calculate();
                res_submit(right, wrg, Attempted, per);
            }
        };

        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Stays put on the first question rather than moving to a negative index.
                if (num > 0) {
                    num--;
                    loadList(num);
                    CheckBtnBackGroud(num);
                    TextView textView = (TextView) findViewById(R.id.number);

                    // Compares the restored question's one-based number with the list size, so the
                    // label reads "Submit" only on the last question.
                    int number_ = Integer.parseInt(textView.getText().toString());
                    if (number_ == question_list.size()) {
                        next_quest.setText("Submit");
                    } else {
                        next_quest.setText("Next");
                    }

                }
            }
        });


        next_quest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Advancing requires a chosen option; otherwise only a toast is shown.
                if (q1.isChecked() || q2.isChecked() || q3.isChecked() || q4.isChecked()) {
                    getselectedAnswer();
                    // checkAnswer stores the mark for the shown number, then hcacked clears the
                    // options so they start empty before loadList restores any saved choice for
                    // the next question.
                    checkAnswer();
                    hcacked();
                    TextView textView = (TextView) findViewById(R.id.number);

                    // Read before loadList changes the label, so it refers to the question just
                    // answered.
                    int number_ = Integer.parseInt(textView.getText().toString());

                    quest_next_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_start_quiz_outline));
                    next_quest.setText("Next");
                    next_quest.setTextColor(getResources().getColor(R.color.colorPrimaryNew));

                    if (number_ == question_list.size()) {
                        next_quest.setText("Submit");
                    } else {
                        next_quest.setText("Next");
                    }

                    // Before the last question this advances, and Attempted becomes the new index,
                    // which is the number of questions passed with Next. On the last question the
                    // timer is cancelled first so onFinish cannot submit a second time.
                    if (number_ != question_list.size()) {
                        num++;
                        loadList(num);
                        CheckBtnBackGroud(num);
                        Attempted = String.valueOf(num);

                    } else {
                        count.cancel();
                        calculate();
                        res_submit(right, wrg, Attempted, per);
                    }

                } else {
                    Toast.makeText(CourseTest.this, "Please select option first", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Unchecking another option fires its listener with false, which does nothing. Checking
        // one, whether by the user or by loadList, stores that choice straight away, so a choice
        // is kept even when the user jumps to another question without pressing Next.
        for (RadioButton rb : radioButtons) {
            rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        processRadioButtonClick(compoundButton);
                        quest_next_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_start_quiz));
                        next_quest.setTextColor(getResources().getColor(R.color.white));

                        // Any pick sets the label to "Submit"; the Next and navigation handlers
                        // set it back according to the question number.
                        next_quest.setText("Submit");
                        String getans = answer.getText().toString();
                        TextView txt = (TextView) findViewById(R.id.number);
                        if (compoundButton.getText().toString().equalsIgnoreCase(getans)) {
                            // The mark is "1" when the option text matches the hidden answer
                            // ignoring case. The row key is the one-based number shown on screen.
                            AppDatabase.getAppDatabase(getApplicationContext()).userDao().courseupdate(getselectedAnswer(), "1", Integer.parseInt(txt.getText().toString()));

                        }

                        else {
                            AppDatabase.getAppDatabase(getApplicationContext()).userDao().courseupdate(getselectedAnswer(), "0", Integer.parseInt(txt.getText().toString()));
                        }
                    }


                }
            });
        }


        // The fetch starts only after all listeners are wired, so the callback can load the first
        // question into a ready screen.
        getquestionenglish();

        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Cancelling stops onFinish from running calculate and submitting after the activity is
        // gone.
        if (count != null) {
            count.cancel();
        }
        super.onDestroy();
    }

    private void processRadioButtonClick(CompoundButton btn) {
        // keep only the clicked option checked
        for (RadioButton rb : radioButtons) {
            // Setting the others to unchecked fires their listeners with false, which they ignore.
            if (rb != btn)
                rb.setChecked(false);
        }
    }


    /**
     * Returns the text of the first checked option in q1 to q4 order, or null when none is
     * checked. Callers reach it only after confirming that one option is checked.
     */
    private String getselectedAnswer() {
        String selectedans = null;
        if (q1.isChecked()) {
            selectedans = q1.getText().toString();

        }

        else if (q2.isChecked()) {
            selectedans = q2.getText().toString();

        }
        else if (q3.isChecked()) {
            selectedans = q3.getText().toString();

        }
        else if (q4.isChecked()) {
            selectedans = q4.getText().toString();

        }
        return selectedans;

    }



    /**
     * Compares with equals, so, unlike the option listener, case must match for the answer to
     * count.
     */
    public void checkAnswer() {

        String answer1 = answer.getText().toString();

        final TextView txt = (TextView) findViewById(R.id.number);

        if (getselectedAnswer().equals(answer1)) {
            score++;

            AppDatabase.getAppDatabase(getApplicationContext()).userDao().courseupdate(getselectedAnswer(), "1", Integer.parseInt(txt.getText().toString()));
        } else {
            score = score;
            AppDatabase.getAppDatabase(getApplicationContext()).userDao().courseupdate(getselectedAnswer(), "0", Integer.parseInt(txt.getText().toString()));

        }
        // This value is replaced by calculate before any submission.
        right = String.valueOf(score);

    }


    /**
     * Clears all four options; each uncheck triggers its listener with false, so nothing is
     * stored.
     */
    private void hcacked() {

        q1.setChecked(false);
        q2.setChecked(false);
        q3.setChecked(false);
        q4.setChecked(false);

    }



    /**
     * Shows the progress indicator and builds a client with 30 second connect and read timeouts.
     * It then requests questions for the stored day_txt and mobile_number_key values.
     */
    public void getquestionenglish() {
        Sharedata.progressShow(CourseTest.this);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .build();


        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.example/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api = retrofit.create(Api.class);

        Call<EnglishQuestionPojo> call = api.english_test_question(sharedPreferences.getString("day_txt", ""),sharedPreferences.getString("mobile_number_key","")
        );

        call.enqueue(new Callback<EnglishQuestionPojo>() {
            @Override
            public void onResponse(Call<EnglishQuestionPojo> call, Response<EnglishQuestionPojo> response) {


                Sharedata.progressDismish();
                // Retrofit gives a null body for unsuccessful responses, so a failed server reply
                // ends here with a toast.
                if (response.body() == null) {
                    Toast.makeText(CourseTest.this, "Try again !", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Count "0" means questions were returned. Any other code only shows the server
                // message, and the timer is never started.
                String code = response.body().getCount();
                if (code.equals("0")) {
                    main_linear.setVisibility(View.VISIBLE);
                    count.start();

                    // The server's attempt count plus one is saved and shown out of 3; an attempt
                    // of "1" shows "2/3".
                    prefsHelper.savePref("Eng_text_attempts", "" + (Integer.parseInt(response.body().getAttempt()) + 1));
                    attempts_txt.setText(Integer.parseInt(response.body().getAttempt()) + 1 + "/3");


                    // One instance is reused for every row. Each of its fields is set again before
                    // each insert.
                    CourseQuestionClass courseQuestionClass = new CourseQuestionClass();
                    for (int i = 0; i < response.body().getResponse().size(); i++) {
                        // An item whose read throws is left out of question_list. Ids still come
                        // from the loop index, not the list position.
                        try {
                            String quesid;
                            String question;
                            String opt1;
                            String opt2;
                            String opt3;
                            String opt4;
                            String ans;
                            quesid = response.body().getResponse().get(i).getId();
                            question = response.body().getResponse().get(i).getQuestion();
                            opt1 = response.body().getResponse().get(i).getOption_a();
                            opt2 = response.body().getResponse().get(i).getOption_b();
                            opt3 = response.body().getResponse().get(i).getOption_c();
                            opt4 = response.body().getResponse().get(i).getOption_d();
                            ans = response.body().getResponse().get(i).getAnswer();
                            courseQuestionClass.setQuestion(question);
                            courseQuestionClass.setOption1(opt1);
                            courseQuestionClass.setOption2(opt2);
                            courseQuestionClass.setOption3(opt3);
                            courseQuestionClass.setOption4(opt4);
                            courseQuestionClass.setAns(ans);
                            // Ids start at 1 to match the footer labels. The string "null" and
                            // mark "0" are what loadList and calculate read as unanswered.
                            int uid = i+1;
                            courseQuestionClass.setId(uid);
                            courseQuestionClass.setUserans("null");
                            courseQuestionClass.setMark("0");

                            AppDatabase.getAppDatabase(getApplicationContext()).userDao().insertqueanscourse(courseQuestionClass);


                            LmsTestPojo lmsTestPojo = new LmsTestPojo(String.valueOf(uid), question
                                    , opt1, opt2, opt3, opt4, ans);
                            question_list.add(lmsTestPojo);

                        } catch (Exception ex) {

                        }
                    }
                    // The timer was already started above, so it is cancelled here when nothing
                    // could be loaded.
                    if (question_list.isEmpty()) {
                        count.cancel();
                        main_linear.setVisibility(View.GONE);
                        Toast.makeText(CourseTest.this, "No questions available", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Btnfooter must run before CheckBtnBackGroud because it creates the btns
                    // array that CheckBtnBackGroud styles.
                    Btnfooter(question_list.size());
                    loadList(0);
                    CheckBtnBackGroud(0);
                    LmsTestPojo lmsTestPojo = question_list.get(0);
                    TextView txt = (TextView) findViewById(R.id.number);
                    txt.setText(lmsTestPojo.getId());
                    TextView txt1 = (TextView) findViewById(R.id.question);
                    txt1.setText(lmsTestPojo.getQuestion());
                    q1.setText(lmsTestPojo.getOpt1());
                    q2.setText(lmsTestPojo.getOpt2());
                    q3.setText(lmsTestPojo.getOpt3());
                    q4.setText(lmsTestPojo.getOpt4());
                    answer.setText(lmsTestPojo.getAns());
                } else if (code.equals("2")) {
                    Toast.makeText(CourseTest.this, ""+response.body().getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(CourseTest.this, ""+response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
                Sharedata.progressDismish();

            }

            @Override
            public void onFailure(Call<EnglishQuestionPojo> call, Throwable t) {
                Sharedata.progressDismish();
                Toast.makeText(CourseTest.this, "Unable to load questions, please try again", Toast.LENGTH_SHORT).show();

            }
        });

    }

    /**
     * For ids 1 to noOfBtns this adds each stored mark and counts rows whose stored answer is not
     * the string "null". With 10 questions, 7 answered and 5 correct it gives 50 percent, 3
     * unattempted and 2 wrong. Integer division truncates, so 2 correct of 3 gives 66.
     */
    private void calculate() {

        int attempted = 0;
        int correct = 0;

        for (int i = 1; i <= noOfBtns; i++) {
            correct = correct + AppDatabase.getAppDatabase(getApplicationContext()).userDao().coursefetchByidmark(i);
            if (AppDatabase.getAppDatabase(getApplicationContext()).userDao().coursefetchByid(String.valueOf(i)) != null) {
                if (!AppDatabase.getAppDatabase(getApplicationContext()).userDao().coursefetchByid(String.valueOf(i)).equalsIgnoreCase("null")) {
                    attempted = attempted + 1;
                }
            }

        }
        int percentage = correct * 100 / question_list.size();
        int unatt = (question_list.size()) - attempted;
        int wrong = attempted - correct;


        wrg = String.valueOf(wrong);
        per = String.valueOf(percentage);
        right = String.valueOf(correct);
        Attempted = String.valueOf(attempted);
        unattpt = String.valueOf(unatt);

    }


    /**
     * Requests each missing permission separately unless a rationale should be shown, in which
     * case nothing happens. boolean_permission is set here only when both are already granted.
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

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only REQUEST_PERMISSIONS is handled, and only the first result is checked; the code 99
        // request from onCreate is ignored.
        if (requestCode == REQUEST_PERMISSIONS) {

            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                boolean_permission = true;


            }
        }

    }


    /**
     * Sends name and mobile number with the given totals, the elapsed seconds and the average
     * seconds per attempted question. For example, 300 seconds over 6 attempted gives 50, and zero
     * attempted sends 0 instead of dividing.
     */
    private void res_submit(final String score, final String wrong, final String attempt, final String percentage)

    {

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.example/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api = retrofit.create(Api.class);
        final Call<List<MRegistrationPojo>> call = api.courseTestResult(
                sharedPreferences.getString("name", ""),
                sharedPreferences.getString("mobile_number_key", ""),
                score,
                attempt,
                percentage,
                wrong,
                String.valueOf((int)time),
                String.valueOf(Integer.parseInt(Attempted) == 0 ? 0 : (int)(time/Integer.parseInt(Attempted))),
                sharedPreferences.getString("day_txt","")
        );

        call.enqueue(new Callback<List<MRegistrationPojo>>() {
            @Override
            public void onResponse(Call<List<MRegistrationPojo>> call, Response<List<MRegistrationPojo>> response) {
                Sharedata.progressDismish();

                String code;
                // The result code is read from the first list element, so an empty list is treated
                // the same as a null body.
                if (response.body() == null || response.body().isEmpty()) {
                    Toast.makeText(CourseTest.this, "Try again !", Toast.LENGTH_SHORT).show();
                    return;
                }
                code = response.body().get(0).getCode();
                // Codes are matched exactly against these literals; any other code is shown as is.
                if (code.equals("User already Exist")) {
                    Toast.makeText(CourseTest.this, "User already Exist", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (code.equals("Successfully")) {
                    // All extras are strings; time is a float, so 60 seconds is passed as "60.0".
                    Intent intent = new Intent(CourseTest.this, CourseTestResult.class);
                    intent.putExtra("Attempted", Attempted);
                    intent.putExtra("Right", right);
                    intent.putExtra("unAttempted", unattpt);
                    intent.putExtra("Wrong", wrg);
                    intent.putExtra("Percent", per);
                    intent.putExtra("time", ""+time);
                    intent.putExtra("total_question", ""+question_list.size());
                    intent.putExtra("avg_speed", ""+(Integer.parseInt(Attempted) == 0 ? 0 : (int)(time/Integer.parseInt(Attempted))));
                    startActivity(intent);
                    finish();
                } else if (code.equals("Registration failed")) {
                    Toast.makeText(CourseTest.this, "Try again !", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(CourseTest.this, code, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<MRegistrationPojo>> call, Throwable t) {
                Sharedata.progressDismish();
                Toast.makeText(CourseTest.this, "Unable to submit result, please try again", Toast.LENGTH_SHORT).show();

            }
        });

    }


    @Override
    public void onClick(View view) {

        // Shows the clicked view's id in a long toast.
        int i = view.getId();
        Toast.makeText(this, ("You clicked button " + i), Toast.LENGTH_LONG).show();

    }


    /**
     * Builds one button per question, labelled 1 to n, in root_layout. Each button loads its
     * question, sets num to its index and picks the Next or Submit label.
     */
    private void Btnfooter(int quest) {


        noOfBtns = quest;
        LinearLayout ll = (LinearLayout) findViewById(R.id.root_layout);
        // Clearing first keeps a repeated call from adding a second row of buttons.
        ll.removeAllViews();
        btns = new Button[noOfBtns];

        for (int i = 0; i < noOfBtns; i++) {
            btns[i] = new Button(this);
            btns[i].setBackgroundColor(getResources().getColor(R.color.colorPrimaryNew));
            btns[i].setText("" + (i + 1));

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ll.addView(btns[i], lp);
            // j is a final copy of the loop index so each listener keeps its own question index.
            final int j = i;
            btns[j].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {



                    loadList(j);
                    CheckBtnBackGroud(j);
                    num = j;
                    TextView textView = (TextView) findViewById(R.id.number);

                    int number_ = Integer.parseInt(textView.getText().toString());
                    if (number_ == question_list.size()) {
                        next_quest.setText("Submit");
                    } else {
                        next_quest.setText("Next");
                    }


                }
            });
        }


    }

    /**
     * Shows the question at a zero-based index and writes its answer into the hidden answer view,
     * which the option listener and checkAnswer compare against. It then restores the stored
     * choice.
     */
    private void loadList(int number) {

        LmsTestPojo lmsTestPojo = question_list.get(number);
        TextView txt = (TextView) findViewById(R.id.number);
        txt.setText(lmsTestPojo.getId());
        TextView txt1 = (TextView) findViewById(R.id.question);
        txt1.setText(lmsTestPojo.getQuestion());
        q1.setText(lmsTestPojo.getOpt1());
        q2.setText(lmsTestPojo.getOpt2());
        q3.setText(lmsTestPojo.getOpt3());
        q4.setText(lmsTestPojo.getOpt4());
        answer.setText(lmsTestPojo.getAns());
        //to get question number
        number_new = Integer.parseInt(lmsTestPojo.getId());
        // A stored "null" clears the options. Otherwise the option whose text matches the stored
        // answer, ignoring case, is checked, which fires its listener and stores the same choice
        // again.
        if (AppDatabase.getAppDatabase(getApplicationContext()).userDao().coursefetchByid(lmsTestPojo.getId()).equalsIgnoreCase("null")) {
            hcacked();
        } else if (q1.getText().toString().equalsIgnoreCase(AppDatabase.getAppDatabase(getApplicationContext()).userDao().coursefetchByid(lmsTestPojo.getId()))) {
            q1.setChecked(true);

        } else if (q2.getText().toString().equalsIgnoreCase(AppDatabase.getAppDatabase(getApplicationContext()).userDao().coursefetchByid(lmsTestPojo.getId()))) {
            q2.setChecked(true);

        } else if (q3.getText().toString().equalsIgnoreCase(AppDatabase.getAppDatabase(getApplicationContext()).userDao().coursefetchByid(lmsTestPojo.getId()))) {
            q3.setChecked(true);

        } else if (q4.getText().toString().equalsIgnoreCase(AppDatabase.getAppDatabase(getApplicationContext()).userDao().coursefetchByid(lmsTestPojo.getId()))) {
            q4.setChecked(true);

        }
    }


    /**
     * Highlights the button at index with the circle drawable and white text and resets the rest
     * to transparent with black text. An index outside 0 to noOfBtns - 1 leaves none highlighted.
     */
    private void CheckBtnBackGroud(int index) {
        for (int i = 0; i < noOfBtns; i++) {
            if (i == index) {
                btns[index].setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_btn));
                btns[i].setTextColor(getResources().getColor(android.R.color.white));
                btns[i].setTextSize(16);
                btns[i].setPadding(0, 5, 0, 5);
                // Layout params are present because Btnfooter added each button with them. The 100
                // by 100 size is in pixels, not dp.
                ViewGroup.LayoutParams params = btns[i].getLayoutParams();
                params.width = 100;
                params.height = 100;
                btns[i].setLayoutParams(params);

            } else {
                btns[i].setBackgroundColor(getResources().getColor(android.R.color.transparent));
                btns[i].setTextColor(getResources().getColor(android.R.color.black));
                btns[i].setTextSize(16);
                btns[i].setPadding(0, 5, 0, 5);
                ViewGroup.LayoutParams params = btns[i].getLayoutParams();
                params.width = 100;
                params.height = 100;
                btns[i].setLayoutParams(params);
            }

        }
    }

}
