/*
 * Runs a timed multiple-choice test. Questions are fetched from a remote endpoint, each is written
 * to a database row keyed by its 1-based number, and each is kept in an in-memory list for
 * display. Picking one of the four options saves that option's text and a mark of "1" or "0" to
 * the row of the shown question. Next, Previous and the numbered footer buttons all show a
 * question through loadList, which restores the saved choice from the database. Submit, the last
 * Next or the countdown ending runs calculate, which tallies the stored marks, and then
 * res_submit, which posts the results and opens the result screen on success.
 */
package belroria.com.skillingyou.testseries;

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
import belroria.com.skillingyou.database.AppDatabase;
import belroria.com.skillingyou.database.TestSeriesQuestionClass;
import belroria.com.skillingyou.lms.LmsTestPojo;
import belroria.com.skillingyou.pojo.MRegistrationPojo;
import belroria.com.skillingyou.pojo.TestSeriesTestPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class TestSeriesTest extends AppCompatActivity implements View.OnClickListener {
    /**
     * The four option buttons. They are not grouped by the layout, so processRadioButtonClick
     * keeps only one of them checked.
     */
    RadioButton q1, q2, q3, q4;
    /**
     * Holds q1 to q4 so that the selection listeners and the exclusivity loop can treat the
     * buttons as one set.
     */
    List<RadioButton> radioButtons = new ArrayList<>();
    /**
     * answer holds the correct answer text of the shown question, and a selection is judged by
     * comparing the chosen option's text with it. next_quest is relabelled "Submit" when the shown
     * question is the last one.
     */
    TextView timer, next_quest, answer, previous, submit;
    /**
     * Raised by checkAnswer on each Next press with a correct choice. calculate rebuilds right
     * from the stored marks, so this count does not reach the submitted result.
     */
    private int score = 0;
    SharedPreferences sharedPreferences;
    private int ran2 = 1;
    ImageView image;
    Context context;
    /**
     * These result strings are filled by calculate just before submission and then read by
     * res_submit and the result Intent.
     */
    String Attempted = "0";
    String right = "0";
    String total_score = "0";
    /**
     * Seconds elapsed since the countdown started, updated on every tick.
     */
    float time;
    /**
     * Set to the question count by Btnfooter. calculate loops over ids 1..noOfBtns, and
     * CheckBtnBackGroud loops over btns using the same bound.
     */
    private int noOfBtns;
    private Button[] btns;
    PrefsHelper prefsHelper;
    String mId;
    /**
     * num is the 0-based index of the shown question, shared by Previous, Next and the footer
     * buttons. number_new is set to the matching 1-based id in loadList.
     */
    int num = 0, number_new = 0;
    private String random;
    String language;
    private static final String TAG = "SignInActivity";
    String per, wrg, unattpt, spinner2;
    /**
     * Questions in display order, and the source for loadList. Its size is also the total used for
     * the last-question checks and the percentage.
     */
    private List<LmsTestPojo> question_list = new ArrayList<>();

    CountDownTimer count;
    public static int REQUEST_PERMISSIONS = 1;
    boolean boolean_permission;
    /**
     * Test length in milliseconds, computed from the stored duration in minutes.
     */
    int test_time = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Blocks screenshots and screen recording during the test
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_course_test);
        context = this;
        sharedPreferences = getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
        q1 = findViewById(R.id.q1);
        q2 = findViewById(R.id.q2);
        q3 = findViewById(R.id.q3);
        q4 = findViewById(R.id.q4);
        next_quest = findViewById(R.id.next_quest);
        timer = findViewById(R.id.timer);
        answer = findViewById(R.id.answer);
        submit = findViewById(R.id.submit);
        image = findViewById(R.id.image);
        previous = findViewById(R.id.previous);

        prefsHelper = new PrefsHelper(this);

        // Installs a VM policy built with no detections, so no VM-level StrictMode checks apply
        // after this point.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        // Asks for both storage permissions under request code 99, but only when neither is
        // granted. fn_permission then makes its own requests under REQUEST_PERMISSIONS.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 99);
        }

        fn_permission();

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calculate();
                res_submit(right, wrg, Attempted, per, right);
            }
        });

        radioButtons.add(q1);
        radioButtons.add(q2);
        radioButtons.add(q3);
        radioButtons.add(q4);
        // The stored duration is in minutes. For example, "30" becomes 1,800,000 ms. If the value
        // is empty or not numeric, Integer.parseInt throws here during onCreate.
        test_time = Integer.parseInt(sharedPreferences.getString("Duration_Test", ""))*60000;
        // The timer is only built here. getTestSeries starts it once the questions have arrived,
        // so the clock does not run while loading.
        count = new CountDownTimer(test_time, 1000) {
            @Override
            public void onTick(long l) {
                // Splits the remaining milliseconds into minutes and leftover seconds. For
                // example, 125000 ms gives 2 minutes and 125 − 120 = 5 seconds, shown as "2 min, 5
                // sec".
                timer.setText(String.format("%d min, %d sec", TimeUnit.MILLISECONDS
                                .toMinutes(l),
                        TimeUnit.MILLISECONDS.toSeconds(l) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(l))
                ));
                timer.setVisibility(View.VISIBLE);
                // The subtraction is on longs, so the result is whole seconds before it is stored
                // as a float. With 1,800,000 total and 1,740,000 remaining, time becomes 60.
                time = (test_time - l) / 1000;
            }

            @Override
            public void onFinish() {
                // When the time runs out, the current answers are tallied and submitted with no
                // user action.
                calculate();
                res_submit(right, wrg, Attempted, per, right);
            }
        };
        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (num > 0) {
                    num--;
                    loadList(num);
                    CheckBtnBackGroud(num);
                    // The number view shows the 1-based id of the question loadList just
                    // displayed. Matching it to the list size tells whether this is the last
                    // question.
                    int z = Integer.parseInt(((TextView) findViewById(R.id.number)).getText().toString());
                    if (z == question_list.size()) {
                        submit.setVisibility(View.VISIBLE);
                        next_quest.setText("Submit");
                    } else {
                        submit.setVisibility(View.GONE);
                        next_quest.setText("Next");
                    }
                }
            }
        });
        next_quest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next will not move on until one option is checked. This also guarantees that
                // getselectedAnswer is non-null inside checkAnswer.
                if (!q1.isChecked() && !q2.isChecked() && !q3.isChecked() && !q4.isChecked()) {
                    Toast.makeText(TestSeriesTest.this, "Please select option first", Toast.LENGTH_SHORT).show();
                } else {
                    getselectedAnswer();
                    checkAnswer();
                    // Clearing all four options before the next question loads stops the old
                    // choice from carrying over. Unchecking does not write to the database,
                    // because the listener only acts when a button becomes checked.
                    hcacked();

                    // Read before num changes, so z is still the number of the question that was
                    // just answered.
                    int z = Integer.parseInt(((TextView) findViewById(R.id.number)).getText().toString());
                    if (z == question_list.size()) {
                        submit.setVisibility(View.VISIBLE);
                        next_quest.setText("Submit");
                    } else {
                        submit.setVisibility(View.GONE);
                        next_quest.setText("Next");
                    }
                    if (z != question_list.size()) {
                        num++;
                        loadList(num);
                        CheckBtnBackGroud(num);
                        // Temporary value only. calculate later replaces Attempted with the count
                        // of rows that have a stored answer.
                        Attempted = String.valueOf(num);
                    } else {
                        // Pressing Next on the last question tallies and submits the test instead
                        // of advancing.
                        calculate();
                        res_submit(right, wrg, Attempted, per, right);
                    }
                }
            }
        });

        // Every selection is saved at once, so a choice survives leaving the question through
        // Previous or a footer button without pressing Next. The match here ignores case, while
        // checkAnswer compares exactly and its later write replaces this one.
        for (RadioButton radioButton:radioButtons){
            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Selections made by code also land here, including those loadList makes when
                    // restoring a saved answer. That rewrites the same answer to the row.
                    if (isChecked) {
                        processRadioButtonClick(buttonView);
                        String ans = answer.getText().toString();
                        TextView tv = (TextView) findViewById(R.id.number);
                        if (buttonView.getText().toString().equalsIgnoreCase(ans)) {
                            AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesupdate(getselectedAnswer(),"1", Integer.parseInt(tv.getText().toString()));
                        } else {
                            AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesupdate(getselectedAnswer(),"0", Integer.parseInt(tv.getText().toString()));
                        }
                    }
                }
            });
        }


        getTestSeries();
    }

    /**
     * Compares by reference and unchecks every other button. Those unchecks reach the listener
     * with isChecked false, so they cause no database writes.
     */
    private void processRadioButtonClick(CompoundButton buttonView) {
        for (RadioButton radioButton : radioButtons) {
            if (radioButton != buttonView) {
                radioButton.setChecked(false);
            }
        }
    }
    /**
     * Buttons are tested in q1 to q4 order and the first checked one wins. It returns the option's
     * text, not its position, so answers are stored and compared by text. It returns null when
     * nothing is checked.
     */
    private String getselectedAnswer() {
        if (q1.isChecked()) {
            return q1.getText().toString();
        } else if (q2.isChecked()) {
            return q2.getText().toString();
        } else if (q3.isChecked()) {
            return q3.getText().toString();
        } else if (q4.isChecked()) {
            return q4.getText().toString();
        } else {
            return null;
        }
    }

    /**
     * Precondition: one option is checked, because otherwise getselectedAnswer returns null and
     * equals throws. The row is found by the number shown on screen, so it must run before the
     * next question is loaded.
     */
    public void checkAnswer() {
        String ans = answer.getText().toString();
        TextView tv = (TextView) findViewById(R.id.number);
        if (getselectedAnswer().equals(ans)) {
            score++;
            AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesupdate(getselectedAnswer(), "1", Integer.parseInt(tv.getText().toString()));
        } else {
            score = score;
            AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesupdate(getselectedAnswer(), "0", Integer.parseInt(tv.getText().toString()));
        }
        right = String.valueOf(score);
    }

    private void hcacked() {
        q1.setChecked(false);
        q2.setChecked(false);
        q3.setChecked(false);
        q4.setChecked(false);
    }

    /**
     * The lenient Gson lets the converter accept loosely formatted JSON from the question
     * endpoint.
     */
    private void getTestSeries() {
        Sharedata.progressShow(this);
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning-portal.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api myapi = retrofit.create(Api.class);
        // The test name and mock number are read through PrefsHelper and cast to String.
        Call<TestSeriesTestPojo> userCall = myapi.testseriesquestion((String) prefsHelper.getPref("TestSeriesName"),
                (String) prefsHelper.getPref("TestSeriesMockNumber"));
        userCall.enqueue(new Callback<TestSeriesTestPojo>() {
            @Override
            public void onResponse(Call<TestSeriesTestPojo> call, Response<TestSeriesTestPojo> response) {
                try {
                    // A count of "0" means questions were returned and the test starts. "1" closes
                    // the screen, and any other value reports that the user was not found.
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        count.start();
                        // One instance is refilled with each question's fields and inserted per
                        // loop. Each row gets id i+1, which matches the footer labels and the
                        // number view. Its user answer is the literal text "null", the value that
                        // calculate and loadList treat as unanswered.
                        TestSeriesQuestionClass courseQuestionClass=new TestSeriesQuestionClass();
                        for (int i = 0; i < response.body().getResponse().size(); i++) {
                            String question = response.body().getResponse().get(i).getQuestion();
                            String option1 = response.body().getResponse().get(i).getOptiona();
                            String option2 = response.body().getResponse().get(i).getOptionb();
                            String option3 = response.body().getResponse().get(i).getOptionc();
                            String option4 = response.body().getResponse().get(i).getOptiond();
                            String answer=response.body().getResponse().get(i).getAnswer();
                            courseQuestionClass.setQuestion(question);
                            courseQuestionClass.setOption1(option1);
                            courseQuestionClass.setOption2(option2);
                            courseQuestionClass.setOption3(option3);
                            courseQuestionClass.setOption4(option4);
                            courseQuestionClass.setAns(answer);
                            courseQuestionClass.setId(i+1);
                            courseQuestionClass.setUserans("null");
                            courseQuestionClass.setMark("0");

                            AppDatabase.getAppDatabase(getApplicationContext()).userDao().inserttestseries(courseQuestionClass);

                            LmsTestPojo item = new LmsTestPojo("" + (i + 1), question, option1, option2, option3, option4, answer);
                            question_list.add(item);
                        }
                        // Builds one footer button per question before loadList(0).
                        // CheckBtnBackGroud needs the btns array that Btnfooter creates.
                        Btnfooter(question_list.size());
                        loadList(0);
                        CheckBtnBackGroud(0);
                        // Repeats the assignments that loadList(0) has just made for the first
                        // question.
                        LmsTestPojo item = question_list.get(0);
                        TextView number = findViewById(R.id.number);
                        number.setText(item.getId());
                        TextView question = findViewById(R.id.question);
                        question.setText(item.getQuestion());
                        q1.setText(item.getOpt1());
                        q2.setText(item.getOpt2());
                        q3.setText(item.getOpt3());
                        q4.setText(item.getOpt4());
                        answer.setText(item.getAns());
                    } else if (response.body().getCount().equalsIgnoreCase("1")) {
                        finish();
                        Toast.makeText(TestSeriesTest.this, "Please try again", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(TestSeriesTest.this, "User not found", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    count.cancel();
                    Toast.makeText(TestSeriesTest.this, "Please try again", Toast.LENGTH_SHORT).show();
                }
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<TestSeriesTestPojo> call, Throwable t) {
                Sharedata.progressDismish();
                Toast.makeText(TestSeriesTest.this, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * For each id from 1 to noOfBtns, adds the stored 0/1 mark and counts the row as attempted
     * when its stored answer is not the text "null". The local right hides the field, so the
     * result is written through this.right.
     */
    private void calculate() {
        int right = 0, wrong = 0, attempt = 0, unattempt = 0;
        for (int i = 1; i <= noOfBtns; i++) {
            int mark = AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesfetchByidmark(i);
            right += mark;
            if (!AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesfetchByid("" + i).equalsIgnoreCase("null")) {
                attempt++;
            }
        }
        wrong = attempt - right;
        unattempt = question_list.size() - attempt;
        wrg = String.valueOf(wrong);
        this.right = String.valueOf(right);
        Attempted = String.valueOf(attempt);
        unattpt = String.valueOf(unattempt);
        // Each right answer earns Test_Mark, and each wrong one loses Test_Mark × Negative_Mark.
        // Example: 10 questions, Test_Mark "2", Negative_Mark "0.25", 6 right and 2 wrong gives 12
        // − 1 = 11.0 and a percentage of 11.0 × 100 / 20 = 55.0. Empty preference values throw
        // NumberFormatException.
        total_score = String.valueOf(right * Double.parseDouble(sharedPreferences.getString("Test_Mark","")) - wrong * Double.parseDouble(sharedPreferences.getString("Test_Mark","")) * Double.parseDouble(sharedPreferences.getString("Negative_Mark","")));
        per = String.valueOf(Double.parseDouble(total_score) * 100 / (question_list.size()*Double.parseDouble(sharedPreferences.getString("Test_Mark",""))));
    }

    /**
     * READ and WRITE storage are requested one at a time. No request is made for a permission
     * whose rationale should be shown. boolean_permission becomes true here only when both are
     * already granted.
     */
    private void fn_permission() {
        if ((ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            if ((ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE))) {
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        REQUEST_PERMISSIONS);
            }
            if ((ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        REQUEST_PERMISSIONS);
            }
        } else {
            boolean_permission = true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first entry of grantResults is checked, and only for REQUEST_PERMISSIONS.
        // Results for the code-99 request made in onCreate are not handled here.
        if (requestCode == REQUEST_PERMISSIONS) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                boolean_permission = true;
            }
        }
    }

    private void res_submit(final String score, final String wrong, final String Attempted_s, final String percents, final String right_s) {
        // Connect and read timeouts are both 30 seconds for the result upload.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS).build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning-portal.example/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        Api myapi = retrofit.create(Api.class);
        // Sends the name and mobile number, the score values from calculate, the elapsed whole
        // seconds, and the average seconds per attempted question. For example, 600 seconds over 8
        // attempted gives 75. When nothing was attempted, 0 is sent instead of dividing by zero.
        Call<List<MRegistrationPojo>> userCall = myapi.TestSeriesResult(sharedPreferences.getString("name", ""), sharedPreferences.getString("mobile_number_key", ""), this.total_score, right_s, Attempted_s, percents, wrong,
                String.valueOf((int)time),
                String.valueOf(Integer.parseInt(this.Attempted) == 0 ? 0 : (int) (time / Integer.parseInt(this.Attempted))), sharedPreferences.getString("TestSeriesName", ""), sharedPreferences.getString("TestSeriesMockNumber", ""));
        userCall.enqueue(new Callback<List<MRegistrationPojo>>() {
            @Override
            public void onResponse(Call<List<MRegistrationPojo>> call, retrofit2.Response<List<MRegistrationPojo>> response) {

                Sharedata.progressDismish();
                // A missing or empty reply list is treated as a failure and leaves the user on the
                // test.
                if (response.body() == null || response.body().isEmpty()) {
                    Toast.makeText(TestSeriesTest.this, "Try again !", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only the first element's code decides the outcome. "User already Exist" closes
                // the screen and "Successfully" opens the result screen. "Registration failed"
                // asks for a retry, and any other code is shown as-is.
                String res_id = response.body().get(0).getCode();
                if (res_id.equals("User already Exist")) {
                    Toast.makeText(TestSeriesTest.this, "User already Exist", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (res_id.equals("Successfully")) {
                    Intent i = new Intent(TestSeriesTest.this, TestSeriesResult.class);
                    i.putExtra("Attempted", Attempted);
                    i.putExtra("Right", right);
                    i.putExtra("unAttempted", unattpt);
                    i.putExtra("Wrong", wrg);
                    i.putExtra("Percent", per);
                    // time is a float, so the elapsed value is sent as text such as "600.0".
                    i.putExtra("time", "" + time);
                    i.putExtra("total_question", sharedPreferences.getString("Total_Question", ""));
                    i.putExtra("total_score", total_score);
                    // Uses the same average-seconds-per-question formula and zero guard as the
                    // upload.
                    i.putExtra("avg_speed", "" + (Integer.parseInt(Attempted) == 0 ? 0 : (int) (time / Integer.parseInt(Attempted))));
                    startActivity(i);
                    finish();
                } else if (res_id.equals("Registration failed")) {
                    Toast.makeText(TestSeriesTest.this, "Try again !", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(TestSeriesTest.this, res_id, Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<List<MRegistrationPojo>> call, Throwable t) {
                Sharedata.progressDismish();
                Toast.makeText(TestSeriesTest.this, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops onFinish from running calculate and posting results after the
        // screen is gone.
        if (count != null) {
            count.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Shows the clicked view's id in a long toast.
        Toast.makeText(this, "You clicked button " + id, Toast.LENGTH_LONG).show();
    }

    /**
     * Rebuilds the footer with one transparent button per question, labelled 1 to n. It also sets
     * noOfBtns, which bounds the loops in calculate and CheckBtnBackGroud.
     */
    private void Btnfooter(int number) {
        noOfBtns = number;
        final LinearLayout lsr = findViewById(R.id.root_layout);
        lsr.removeAllViews();
        btns = new Button[noOfBtns];
        for (int i = 0; i < noOfBtns; i++) {
            btns[i] = new Button(this);
            btns[i].setBackgroundColor(getResources().getColor(android.R.color.transparent));
            btns[i].setText("" + (i + 1));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            lsr.addView(btns[i], params);
            // Each click listener keeps its own 0-based index j.
            final int j = i;
            btns[j].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadList(j);
                    CheckBtnBackGroud(j);
                    // Updating num lets Previous and Next continue from the question picked in the
                    // footer.
                    num = j;

                    int z = Integer.parseInt(((TextView) findViewById(R.id.number)).getText().toString());
                    if (z == question_list.size()) {
                        submit.setVisibility(View.VISIBLE);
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
     * Takes a 0-based index and shows the question with its 1-based id, so loadList(2) shows
     * question "3". A saved answer is found by matching option text without regard to case.
     * Checking that button fires the selection listener, which unchecks the others and writes the
     * same answer back.
     */
    private void loadList(int number) {
        LmsTestPojo item = question_list.get(number);
        TextView number_tv = findViewById(R.id.number);
        number_tv.setText(item.getId());
        TextView question = findViewById(R.id.question);
        question.setText(item.getQuestion());
        q1.setText(item.getOpt1());
        q2.setText(item.getOpt2());
        q3.setText(item.getOpt3());
        q4.setText(item.getOpt4());
        answer.setText(item.getAns());
        number_new = Integer.parseInt(item.getId());
        // The literal text "null" marks a question that has not been answered yet, so all four
        // options are cleared.
        if(AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesfetchByid(item.getId()).equalsIgnoreCase("null")){
            hcacked();
        }else {
            if(q1.getText().toString().equalsIgnoreCase(AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesfetchByid(item.getId()))){
                q1.setChecked(true);
            }else if(q2.getText().toString().equalsIgnoreCase(AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesfetchByid(item.getId()))){
                q2.setChecked(true);
            }else if(q3.getText().toString().equalsIgnoreCase(AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesfetchByid(item.getId()))){
                q3.setChecked(true);
            }else if(q4.getText().toString().equalsIgnoreCase(AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesfetchByid(item.getId()))){
                q4.setChecked(true);
            }
        }
    }
    /**
     * Gives the button at the given 0-based index a circle background and white text. All other
     * buttons get a transparent background and black text, and every button is sized 100 × 100
     * pixels. Because only a matching index is highlighted, an index outside 0..noOfBtns-1
     * highlights nothing.
     */
    private void CheckBtnBackGroud(int checkbtnclr) {
        for (int i = 0; i < noOfBtns; i++) {
            if (i == checkbtnclr) {
                btns[checkbtnclr].setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_btn));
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

}
