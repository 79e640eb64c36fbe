/*
 * Runs a timed multiple-choice mock test. On create it reads the test duration from shared
 * preferences, then fetches the questions from a Retrofit service. Each question is written to the
 * local database with the answer text "null" and mark "0", and is also kept in question_list for
 * display. Next, Previous and the numbered footer buttons all move through loadList, which fills
 * the screen and restores any stored answer, and CheckBtnBackGroud, which highlights the current
 * button. Picking an option stores the choice and a "1" or "0" mark under the question's one-based
 * id. Submit, Next on the last question, or the timer running out each call calculate, which
 * tallies the database rows, and then res_submit, which posts the results and opens the result
 * screen.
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

import androidx.annotation.NonNull;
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

public class TestSeriesTestNew extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "SignInActivity";
    /**
     * Holds q1 to q4 as one group, so a single checked-change listener and processRadioButtonClick
     * can keep at most one of them checked.
     */
    List<RadioButton> radioButtons = new ArrayList<>();
    /**
     * Counts correct answers confirmed through Next in checkAnswer; calculate later replaces right
     * with the total of the marks stored in the database.
     */
    private int score = 0;
    private int ran2 = 1;
    RadioButton q1, q2, q3, q4;
    TextView next_quest, timer, answer, submit, previous;
    ImageView image;
    private String random;
    SharedPreferences sharedPreferences;
    public static int REQUEST_PERMISSIONS = 1;
    boolean boolean_permission;
    /**
     * Result counters are kept as strings because they go straight into the submit request and the
     * intent extras. Attempted starts at "0" so that avgSpeed can parse it before any answer is
     * given.
     */
    String Attempted = "0", per, unattpt, mId, right = "0";
    String total_score = "0";
    String language, spinner2, wrg;
    /**
     * num is the zero-based index of the shown question in question_list, while the "number"
     * TextView shows its one-based id.
     */
    int num = 0, number_new = 0;
    private Button[] btns;
    private List<LmsTestPojo> question_list = new ArrayList<>();
    Context context;
    CountDownTimer count;
    /**
     * Elapsed test time in whole seconds, updated on every timer tick and sent with the result.
     */
    float time;
    /**
     * Total test length in milliseconds, derived from the Duration_Test preference.
     */
    int test_time = 0;
    PrefsHelper prefsHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots and screen recording of the test screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_course_test);
        context = this;
        sharedPreferences = getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
        q1 = (RadioButton) findViewById(R.id.q1);
        q2 = (RadioButton) findViewById(R.id.q2);
        q3 = (RadioButton) findViewById(R.id.q3);
        q4 = (RadioButton) findViewById(R.id.q4);
        next_quest = (TextView) findViewById(R.id.next_quest);
        timer = (TextView) findViewById(R.id.timer);
        answer = (TextView) findViewById(R.id.answer);
        submit = (TextView) findViewById(R.id.submit);
        image = (ImageView) findViewById(R.id.image);
        previous = (TextView) findViewById(R.id.previous);
        prefsHelper = new PrefsHelper(this);
        // A VM policy built with no detections replaces the current one, so StrictMode reports no
        // VM violations for this process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // This request uses code 99, which onRequestPermissionsResult ignores; only the requests
        // made in fn_permission can set boolean_permission.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 99);
        fn_permission();
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // calculate must run before res_submit, because the arguments right, wrg,
                // Attempted and per, and the total_score field the request reads, are all set
                // there.
                calculate();
                res_submit(right, wrg, Attempted, per, right);
            }
        });
        radioButtons.add(q1);
        radioButtons.add(q2);
        radioButtons.add(q3);
        radioButtons.add(q4);

        // Duration_Test must hold a whole number of minutes, since parseInt of the "" default
        // throws. For example, "30" becomes 30 × 60000 = 1,800,000 ms.
        test_time = Integer.parseInt(sharedPreferences.getString("Duration_Test", "")) * 60000;
        // The timer is created here but only started once the questions have loaded in
        // getTestSeries.
        count = new CountDownTimer(test_time, 1000) {
            public void onTick(long millisUntilFinished) {
                // Seconds are the total seconds minus the whole minutes expressed in seconds. For
                // example, 125,000 ms gives 2 min and 125 − 120 = 5 sec.
                timer.setText(String.format("%d min, %d sec",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
                ));
                timer.setVisibility(View.VISIBLE);
                // The division is done on longs before the value is stored in the float, so time
                // holds whole seconds. With 30 minutes set and 1,795,000 ms left, time is 5.
                time = (test_time - millisUntilFinished) / 1000;
            }

            // When the time runs out, the test is submitted exactly as if Submit had been tapped.
            public void onFinish() {
                calculate();
                res_submit(right, wrg, Attempted, per, right);
            }
        };
        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing on the first question. Otherwise, after loadList the number
                // TextView shows the new id, which decides whether Submit is offered.
                if (num > 0) {
                    num--;
                    loadList(num);
                    CheckBtnBackGroud(num);
                    TextView number = (TextView) findViewById(R.id.number);
                    if (Integer.parseInt(number.getText().toString()) == question_list.size()) {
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
                // Next only works once an option is checked. checkAnswer records the mark, and
                // hcacked clears the radios before the next question's stored answer is restored.
                if (q1.isChecked() || q2.isChecked() || q3.isChecked() || q4.isChecked()) {
                    getselectedAnswer();
                    checkAnswer();
                    hcacked();
                    TextView number = (TextView) findViewById(R.id.number);
                    // index is the one-based id of the question just answered. If it equals the
                    // list size, the test is submitted instead of advancing.
                    int index = Integer.parseInt(number.getText().toString());

                    if (index == question_list.size()) {
                        submit.setVisibility(View.VISIBLE);
                        next_quest.setText("Submit");
                    } else {
                        submit.setVisibility(View.GONE);
                        next_quest.setText("Next");
                    }
                    if (index != question_list.size()) {
                        num += 1;
                        loadList(num);
                        CheckBtnBackGroud(num);
                        // Attempted follows the new index, so after confirming question 3, num and
                        // Attempted both become 3.
                        Attempted = String.valueOf(num);
                    } else {
                        calculate();
                        res_submit(right, wrg, Attempted, per, right);
                    }
                } else {
                    Toast.makeText(TestSeriesTestNew.this, "Please select option first", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Each option listener acts only when its button becomes checked. It unchecks the others,
        // then stores the chosen text with mark "1" if it matches the answer ignoring case, or "0"
        // if not, under the current question id. setChecked(true) in loadList also fires this
        // listener and rewrites the same stored answer.
        for (final RadioButton radioButton : radioButtons) {
            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        processRadioButtonClick(buttonView);
                        String correct_answer = answer.getText().toString();
                        TextView number = (TextView) findViewById(R.id.number);

                        if (buttonView.getText().toString().equalsIgnoreCase(correct_answer)) {
                            AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesupdate(getselectedAnswer(), "1", Integer.parseInt(number.getText().toString()));
                        } else {
                            AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesupdate(getselectedAnswer(), "0", Integer.parseInt(number.getText().toString()));
                        }
                    }
                }
            });
        }
        getTestSeries();
    }

    /**
     * Unchecking the other buttons fires their listeners with isChecked false, which do nothing,
     * so the calls do not recurse.
     */
    private void processRadioButtonClick(CompoundButton buttonView) {
        for (RadioButton button : radioButtons) {
            if (button != buttonView) {
                button.setChecked(false);
            }
        }
    }

    /**
     * Returns the text of the first checked option, in the order q1 to q4, or null when none is
     * checked. The Next handler calls it only after confirming a selection.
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
        }
        return null;
    }

    /**
     * Compares the selection with the hidden answer text using an exact, case-sensitive match,
     * adds one to score on a match, and rewrites the database row for the shown question with mark
     * "1" or "0".
     */
    public void checkAnswer() {
        String correct_answer = answer.getText().toString();
        TextView number = (TextView) findViewById(R.id.number);
        if (getselectedAnswer().equals(correct_answer)) {
            score += 1;
            AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesupdate(getselectedAnswer(), "1", Integer.parseInt(number.getText().toString()));
        } else {
            score = score;
            AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesupdate(getselectedAnswer(), "0", Integer.parseInt(number.getText().toString()));
        }
        right = String.valueOf(score);
    }

    /**
     * Clears all four options; the listeners ignore unchecked events, so no stored answer changes.
     */
    private void hcacked() {
        q1.setChecked(false);
        q2.setChecked(false);
        q3.setChecked(false);
        q4.setChecked(false);
    }

    /**
     * Shows a progress dialog and requests the questions for the test name, mock number and course
     * stored through PrefsHelper. The lenient Gson lets the converter accept loosely formed JSON.
     */
    private void getTestSeries() {
        Sharedata.progressShow(TestSeriesTestNew.this);
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://testportal.example/").addConverterFactory(GsonConverterFactory.create(gson)).build();
        retrofit.create(Api.class).testseriesquestionnew((String) prefsHelper.getPref("TestSeriesName"), (String) prefsHelper.getPref("TestSeriesMockNumber"), (String) prefsHelper.getPref("Course_name")).enqueue(new Callback<TestSeriesTestPojo>() {
            @Override
            public void onResponse(Call<TestSeriesTestPojo> call, Response<TestSeriesTestPojo> response) {
                try {
                    // A count of "0" means questions were returned; "1" closes the screen with a
                    // retry message, and any other value only shows "User not found".
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        // The timer starts only on this path, so failed loads never trigger an
                        // automatic submit.
                        count.start();
                        // One row object is reused for every question, with its fields reset
                        // before each insert. Ids run from 1 to n, matching the footer labels and
                        // the number TextView.
                        TestSeriesQuestionClass quest_object = new TestSeriesQuestionClass();
                        for (int i = 0; i < response.body().getResponse().size(); i++) {
                            String question = response.body().getResponse().get(i).getQuestion();
                            String optiona = response.body().getResponse().get(i).getOptiona();
                            String optionb = response.body().getResponse().get(i).getOptionb();
                            String optionc = response.body().getResponse().get(i).getOptionc();
                            String optiond = response.body().getResponse().get(i).getOptiond();
                            String answer = response.body().getResponse().get(i).getAnswer();

                            quest_object.setQuestion(question);
                            quest_object.setOption1(optiona);
                            quest_object.setOption2(optionb);
                            quest_object.setOption3(optionc);
                            quest_object.setOption4(optiond);
                            quest_object.setAns(answer);
                            quest_object.setId(i + 1);
                            quest_object.setUserans("null");
                            quest_object.setMark("0");

                            AppDatabase.getAppDatabase(getApplicationContext()).userDao().inserttestseries(quest_object);
                            LmsTestPojo list_question = new LmsTestPojo(String.valueOf(i + 1), question, optiona, optionb, optionc, optiond, answer);
                            question_list.add(list_question);
                        }
                        // Btnfooter must run before loadList and CheckBtnBackGroud, because those
                        // rely on btns and noOfBtns.
                        Btnfooter(question_list.size());
                        loadList(0);
                        CheckBtnBackGroud(0);
                        // An empty question list makes get(0) throw, which falls into the catch
                        // below. The catch cancels the timer that has just started.
                        LmsTestPojo list_question = question_list.get(0);
                        final TextView number = (TextView) findViewById(R.id.number);
                        number.setText(list_question.getId());
                        final TextView question = (TextView) findViewById(R.id.question);
                        question.setText(list_question.getQuestion());
                        q1.setText(list_question.getOpt1());
                        q2.setText(list_question.getOpt2());
                        q3.setText(list_question.getOpt3());
                        q4.setText(list_question.getOpt4());
                        answer.setText(list_question.getAns());
                    } else if (response.body().getCount().equalsIgnoreCase("1")) {
                        finish();
                        Toast.makeText(TestSeriesTestNew.this, "Please try again", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(TestSeriesTestNew.this, "User not found", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Any exception while handling the response, such as a null body, stops the
                    // countdown and asks the user to try again.
                    count.cancel();
                    Toast.makeText(TestSeriesTestNew.this, "Please try again", Toast.LENGTH_SHORT).show();
                }
                // The progress dialog is dismissed on every response path, including the error
                // path.
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<TestSeriesTestPojo> call, Throwable t) {
                Sharedata.progressDismish();
                Toast.makeText(TestSeriesTestNew.this, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    // Counts answered questions and correct marks stored in the database, then derives the score.
    private void calculate() {
        int correct = 0;
        int number = 0;
        // Loops over ids 1 to noOfBtns, which equals the question count set by Btnfooter. Each
        // pass adds the stored mark to correct and counts rows whose answer is not the literal
        // text "null".
        for (int i = 1; i <= noOfBtns; i++) {
            int mark = 0;
            mark = AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesfetchByidmark(i);
            correct += mark;
            String userans = AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesfetchByid(String.valueOf(i));
            if (!userans.equalsIgnoreCase("null")) {
                number += 1;
            }
        }
        // Answered minus correct gives the wrong count. With 10 questions, 7 answered and 5
        // correct, this gives wrong = 2 and unattempted = 10 − 7 = 3.
        number -= correct;
        int totquest = question_list.size();
        int unat = totquest - (correct + number);
        wrg = String.valueOf(number);
        right = String.valueOf(correct);
        Attempted = String.valueOf(correct + number);
        unattpt = String.valueOf(unat);
        // The score is correct × Test_Mark minus wrong × Test_Mark × Negative_Mark. With a mark of
        // 2 and a negative factor of 0.25, that is 5×2 − 2×2×0.25 = 9.0. Both preferences must
        // parse as numbers.
        total_score = String.valueOf((correct * Double.parseDouble(sharedPreferences.getString("Test_Mark", ""))) - (number * Double.parseDouble(sharedPreferences.getString("Test_Mark", "")) * Double.parseDouble(sharedPreferences.getString("Negative_Mark", ""))));

        // The percent is the score over the maximum possible score: 9.0 × 100 / (10 × 2) = 45.0.
        // Negative marking can make it negative.
        per = String.valueOf((((Double.parseDouble(total_score) * 100) / (Double.parseDouble(String.valueOf(question_list.size())) * Double.parseDouble(sharedPreferences.getString("Test_Mark", ""))))));

    }

    private void fn_permission() {
        // If either storage permission is missing, each one is requested separately unless Android
        // reports that a rationale should be shown, in which case nothing is requested. If both
        // are already granted, the flag is set.
        if ((ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            if ((ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.READ_EXTERNAL_STORAGE))) {
            } else {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSIONS);
            }
            if ((ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
            } else {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSIONS);
            }
        } else {
            boolean_permission = true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the REQUEST_PERMISSIONS code is handled, and only the first grant result is
        // checked.
        if (requestCode == REQUEST_PERMISSIONS) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                boolean_permission = true;
            }
        }
    }

    /**
     * The score argument is not sent. The request carries total_score, the right, attempted and
     * wrong counts, the percent, the elapsed seconds and avgSpeed, plus the name, mobile number,
     * test name, course and mock number read from the "skillingyou" preferences.
     */
    private void res_submit(String score, String wrongan, String question, String persent, String right_answer) {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://testportal.example/").client(okHttpClient).addConverterFactory(GsonConverterFactory.create()).build();
        retrofit.create(Api.class).TestSeriesResultnew(
                sharedPreferences.getString("name", ""), sharedPreferences.getString("mobile_number_key", ""), total_score, right_answer, question, persent, wrongan, String.valueOf((int) time), String.valueOf(avgSpeed()), sharedPreferences.getString("TestSeriesName", ""), sharedPreferences.getString("Course_name", ""), sharedPreferences.getString("TestSeriesMockNumber", "")).enqueue(new Callback<List<MRegistrationPojo>>() {
            @Override
            public void onResponse(Call<List<MRegistrationPojo>> call, Response<List<MRegistrationPojo>> response) {
                Sharedata.progressDismish();
                // An empty or null body counts as a failure, and the user stays on the test to
                // retry.
                if (response.body() == null || response.body().isEmpty()) {
                    Toast.makeText(TestSeriesTestNew.this, "Try again !", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The first element's code decides the outcome. "Successfully" opens the result
                // screen with the counters calculate produced, and "User already Exist" closes the
                // test.
                String success = (response.body().get(0).getCode());
                if (success.equals("User already Exist")) {
                    Toast.makeText(TestSeriesTestNew.this, "User already Exist", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (success.equals("Successfully")) {
                    Intent intent = new Intent(TestSeriesTestNew.this, TestSeriesResultNew.class);
                    intent.putExtra("Attempted", Attempted);
                    intent.putExtra("Right", right);
                    intent.putExtra("unAttempted", unattpt);
                    intent.putExtra("Wrong", wrg);
                    intent.putExtra("Percent", per);
                    intent.putExtra("time", "" + time);
                    intent.putExtra("total_question", sharedPreferences.getString("Total_Question", ""));
                    intent.putExtra("total_score", total_score);
                    intent.putExtra("avg_speed", "" + avgSpeed());
                    startActivity(intent);
                    finish();
                } else if (success.equals("Registration failed")) {
                    Toast.makeText(TestSeriesTestNew.this, "Try again !", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(TestSeriesTestNew.this, success, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<MRegistrationPojo>> call, Throwable t) {
                Sharedata.progressDismish();
                Toast.makeText(TestSeriesTestNew.this, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Returns average whole seconds per attempted question, truncated. For example, 300 s over 7
     * attempts gives 42, and zero attempts return 0 instead of dividing.
     */
    private int avgSpeed() {
        int attempts = Integer.parseInt(Attempted);
        return attempts == 0 ? 0 : (int) (time / attempts);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops onFinish from submitting after the activity is gone.
        if (count != null) {
            count.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Shows the clicked view's id in a long toast.
        Toast.makeText(this, "You clicked button " + v.getId(), Toast.LENGTH_LONG).show();
    }

    /**
     * Number of questions, set by Btnfooter. It bounds the loops in calculate and
     * CheckBtnBackGroud and stays 0 until questions load.
     */
    private int noOfBtns;

    /**
     * Replaces the contents of root_layout with one transparent button per question, labelled 1 to
     * n. Each button's click jumps to its zero-based index j, updates num and switches between
     * Next and Submit.
     */
    private void Btnfooter(int number) {
        noOfBtns = number;
        LinearLayout layout = (LinearLayout) findViewById(R.id.root_layout);
        layout.removeAllViews();
        btns = new Button[noOfBtns];
        for (int i = 0; i < noOfBtns; i++) {
            btns[i] = new Button(TestSeriesTestNew.this);
            btns[i].setBackgroundColor(getResources().getColor(android.R.color.transparent));
            btns[i].setText("" + (i + 1));

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layout.addView(btns[i], lp);
            final int j = i;
            btns[j].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadList(j);
                    CheckBtnBackGroud(j);
                    num = j;
                    TextView number = (TextView) findViewById(R.id.number);
                    if (Integer.parseInt(number.getText().toString()) == question_list.size()) {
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
     * Shows the question at the given zero-based index, which must lie within question_list. It
     * then restores the stored answer: the literal "null" clears the options, and otherwise the
     * option whose text matches, ignoring case, is checked.
     */
    private void loadList(int id) {
        LmsTestPojo list_question = question_list.get(id);
        TextView number = (TextView) findViewById(R.id.number);
        number.setText(list_question.getId());
        TextView question = (TextView) findViewById(R.id.question);
        question.setText(list_question.getQuestion());
        q1.setText(list_question.getOpt1());
        q2.setText(list_question.getOpt2());
        q3.setText(list_question.getOpt3());
        q4.setText(list_question.getOpt4());
        answer.setText(list_question.getAns());
        number_new = Integer.parseInt(list_question.getId());
        String userans = AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesfetchByid(list_question.getId());
        if (userans.equalsIgnoreCase("null")) {
            hcacked();
        } else {
            if (q1.getText().toString().equalsIgnoreCase(AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesfetchByid(list_question.getId()))) {
                q1.setChecked(true);
            } else if (q2.getText().toString().equalsIgnoreCase(AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesfetchByid(list_question.getId()))) {
                q2.setChecked(true);
            } else if (q3.getText().toString().equalsIgnoreCase(AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesfetchByid(list_question.getId()))) {
                q3.setChecked(true);
            } else if (q4.getText().toString().equalsIgnoreCase(AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesfetchByid(list_question.getId()))) {
                q4.setChecked(true);
            }
        }
    }

    /**
     * Gives the current button a circle drawable with white text, and every other button a
     * transparent background with black text. All buttons are sized 100 by 100 pixels. Btnfooter
     * must have run first, so that btns exists and each button has layout params.
     */
    private void CheckBtnBackGroud(int position) {
        for (int i = 0; i < noOfBtns; i++) {
            if (i == position) {
                btns[position].setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_btn));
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

}
