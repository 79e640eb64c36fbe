/*
 * Runs a timed multiple-choice test for a paid course and reports the result. getquestionenglish
 * posts the course name and test number, stores each returned question in the local database with
 * an empty answer, and fills question_list; the same response starts the countdown and builds a
 * numbered footer button for each question. While the user moves through the questions with Next,
 * Previous or the footer, every checked option is written to the database with a mark of 1 or 0,
 * and loadList reads it back to restore the choice. When the user submits or time runs out,
 * calculate turns the stored marks into counts and a percentage, and res_submit posts them and
 * opens the result screen on success.
 */
package belroria.com.skillingyou.allpaidcourse;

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

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.database.AppDatabase;
import belroria.com.skillingyou.database.CourseQuestionClass;
import belroria.com.skillingyou.lms.LmsTestPojo;
import belroria.com.skillingyou.other.MySingleton;
import belroria.com.skillingyou.pojo.MRegistrationPojo;
import belroria.com.skillingyou.sharedata.Sharedata;

public class CourseTestNew extends AppCompatActivity implements View.OnClickListener {

    Context context;

    RadioButton q1, q2, q3, q4;
    /**
     * Holds q1 to q4 so the four options can be handled as a set: the listener loop attaches to
     * each one, and processRadioButtonClick unchecks every option except the one just checked.
     */
    List<RadioButton> radioButtons = new ArrayList<>();

    TextView timer;
    TextView next_quest ;
    TextView previous;
    TextView answer;
    TextView submit;
    /**
     * Elapsed seconds since the countdown started, updated on each tick. It is sent as the total
     * time and divided by Attempted to give the average number of seconds per question.
     */
    float time;

    SharedPreferences sharedPreferences;
    CountDownTimer count;

    /**
     * score counts correct answers as Next is pressed. noOfBtns is set by Btnfooter to the
     * question count and bounds the loops in calculate and CheckBtnBackGroud.
     */
    private int score = 0, noOfBtns;
    private String random;
    private Button[] btns;

    /**
     * The tallies are kept as strings because they go straight into the request and the intent
     * extras. calculate overwrites right, wrg, per, Attempted and unattpt from the database before
     * each submit.
     */
    String Attempted = "0";
    String right = "0";
    private int ran2 = 1;

    String mId;
    String wrg;
    String per;
    String unattpt;
    /**
     * num is the zero-based index of the shown question in question_list. number_new is set to the
     * one-based id of the last question loaded.
     */
    int num = 0, number_new = 0;

    ImageView image;
    private static final String TAG = "SignInActivity";
    public static int REQUEST_PERMISSIONS = 1;
    boolean boolean_permission;
    String spinner2, language;

    /**
     * Filled by getquestionenglish; the entry at index i has id i+1, and that id is also the
     * database key, so the index and the id differ by one.
     */
    private List<LmsTestPojo> question_list = new ArrayList<>();
    /**
     * Test length in milliseconds, derived from the stored minutes.
     */
    int test_time=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE stops the test screen from appearing in screenshots, screen recordings and
        // the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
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

        // A builder with no detections enabled, so this installs a VM policy that checks nothing
        // and replaces any earlier policy.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // Asks for both storage permissions here only when both are missing. If only one is
        // missing, nothing is asked here, and fn_permission asks for it instead.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    99);
        }

        fn_permission();

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scores from the stored answers rather than from the in-memory score, so
                // questions reached by footer jumps are counted too.
                calculate();
                res_submit(right, wrg, Attempted, per);
            }
        });

        radioButtons.add(q1);
        radioButtons.add(q2);
        radioButtons.add(q3);
        radioButtons.add(q4);

        // test duration is stored in minutes
        test_time = Integer.parseInt(sharedPreferences.getString("question_txt",""))*60000;
        // With "30" stored, test_time is 30 * 60000 = 1,800,000 ms and the timer ticks once a
        // second. An empty or non-numeric stored value makes parseInt throw. The timer is created
        // here but started only once questions arrive.
        count = new CountDownTimer(test_time, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // With 125,000 ms left, toMinutes gives 2 and toSeconds gives 125; subtracting 2
                // minutes as 120 seconds leaves 5, so the label reads "2 min, 5 sec".
                timer.setText(String.format("%d min, %d sec",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
                timer.setVisibility(View.VISIBLE);

                // Elapsed time is total minus remaining; for example 1,800,000 - 1,740,000 =
                // 60,000 ms, which gives 60 seconds.
                time = TimeUnit.MILLISECONDS.toSeconds(test_time - millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // On expiry the test is submitted on its own, the same way as the Submit button;
                // unanswered questions count as unattempted.
                calculate();
                res_submit(right, wrg, Attempted, per);
            }
        };

        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The guard stops Previous at the first question, index 0.
                if (num > 0) {
                    num--;

                    loadList(num);
                    CheckBtnBackGroud(num);
                    // Reads back the one-based number that loadList just displayed. If it equals
                    // the list size, this is the last question and Submit is shown in place of
                    // Next.
                    int numbernew= Integer.parseInt(((TextView) findViewById(R.id.number)).getText().toString());
                    if (numbernew == question_list.size()) {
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
                // Next works only when an option is checked; otherwise it shows a toast and stays
                // on the question.
                if (q1.isChecked() || q2.isChecked() || q3.isChecked() || q4.isChecked()) {
                    getselectedAnswer();
                    // checkAnswer records the mark and updates score. hcacked then clears all
                    // options before the next question loads; the uncheck events do nothing,
                    // because the listener acts only on isChecked.
                    checkAnswer();
                    hcacked();

                    // On the last question the press submits instead of moving on. For example,
                    // with 10 questions the label reads 10 on the last one, so calculate and
                    // res_submit run.
                    int number = Integer.parseInt(((TextView) findViewById(R.id.number)).getText().toString());
                    if (number == question_list.size()) {
                        submit.setVisibility(View.VISIBLE);
                        next_quest.setText("Submit");
                    } else {
                        submit.setVisibility(View.GONE);
                        next_quest.setText("Next");
                    }

                    if (number == question_list.size()) {
                        calculate();
                        res_submit(right, wrg, Attempted, per);
                    } else {
                        num++;
                        loadList(num);
                        CheckBtnBackGroud(num);
                        // Attempted is set to the new index, which equals the number of Next
                        // presses so far; calculate later replaces it with the count taken from
                        // the database.
                        Attempted = String.valueOf(num);
                    }
                } else {
                    Toast.makeText(CourseTestNew.this, "Please select option first", Toast.LENGTH_SHORT).show();
                }
            }
        });

        for (RadioButton radioButton : radioButtons) {
            // Fires whenever an option becomes checked, whether by a tap or by loadList restoring
            // a stored choice. It unchecks the other options and writes the chosen text with mark
            // "1" when it matches the answer field ignoring case, or "0" otherwise. The row is
            // keyed by the displayed question number, so loadList must set that number before
            // restoring a choice.
            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        processRadioButtonClick(buttonView);

                        String Answer = answer.getText().toString();
                        TextView number = (TextView) findViewById(R.id.number);

                        if (buttonView.getText().toString().equalsIgnoreCase(Answer)) {
                            AppDatabase.getAppDatabase(getApplicationContext())
                                    .userDao()
                                    .courseupdate(getselectedAnswer(), "1", Integer.parseInt(number.getText().toString()));
                        } else {
                            AppDatabase.getAppDatabase(getApplicationContext())
                                    .userDao()
                                    .courseupdate(getselectedAnswer(), "0", Integer.parseInt(number.getText().toString()));
                        }
                    }
                }
            });
        }
        // Called last, so the listeners and the timer already exist when the response arrives and
        // uses them.
        getquestionenglish();
    }

    // keeps only one option checked at a time
    private void processRadioButtonClick(CompoundButton buttonView) {
        for (RadioButton radioButton : radioButtons) {
            if (radioButton != buttonView) {
                radioButton.setChecked(false);
            }
        }
    }

    /**
     * Returns the text of the first checked option in q1 to q4 order, or null when none is
     * checked. The Next handler calls it only after confirming that an option is checked.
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
     * Compares the selection with the hidden answer field using exact case, adds one to score on a
     * match, and writes the same row the check listener writes. right is later replaced by
     * calculate's database total.
     */
    public void checkAnswer() {

        String Answer = answer.getText().toString();
        TextView number = (TextView) findViewById(R.id.number);
        if (getselectedAnswer().equals(Answer)) {
            score++;
            AppDatabase.getAppDatabase(getApplicationContext())
                    .userDao()
                    .courseupdate(getselectedAnswer(), "1", Integer.parseInt(number.getText().toString()));
        } else {
            score = score;
            AppDatabase.getAppDatabase(getApplicationContext())
                    .userDao()
                    .courseupdate(getselectedAnswer(), "0", Integer.parseInt(number.getText().toString()));

        }
        right = String.valueOf(score);
    }

    private void hcacked() {
        // Clears all four options; used before moving to a new question and by loadList when the
        // question has no stored answer.
        q1.setChecked(false);
        q2.setChecked(false);
        q3.setChecked(false);
        q4.setChecked(false);
    }

    private void getquestionenglish() {
        // Posts one "video" parameter made of the course name and test number, for example "Course
        // 2". A body of exactly "1" is treated as a server failure; otherwise the "response" array
        // is parsed into questions.
        Sharedata.progressShow(CourseTestNew.this);
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://learning.example/app/coursequestion.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (response.equals("1")) {
                            Toast.makeText(CourseTestNew.this, "Server Not Responding...", Toast.LENGTH_SHORT).show();
                        } else {
                            try {
                                JSONObject obj = new JSONObject(response);
                                JSONArray dataArray = obj.getJSONArray("response");
                                // The countdown starts as soon as the body parses as JSON, before
                                // the questions are laid out.
                                count.start();
                                CourseQuestionClass courseQuestionClass = new CourseQuestionClass();
                                for (int i = 0; i < response.length(); i++) {
                                    try {
                                        JSONObject eventsObject = dataArray.getJSONObject(i);
                                        String id = eventsObject.getString("id");
                                        String question = eventsObject.getString("question");
                                        String option_a = eventsObject.getString("option_a");
                                        String option_b = eventsObject.getString("option_b");
                                        String option_c = eventsObject.getString("option_c");
                                        String option_d = eventsObject.getString("option_d");
                                        String answer = eventsObject.getString("answer");

                                        // Each question is stored with id i+1, the string "null"
                                        // as its user answer and mark "0". calculate and loadList
                                        // treat the text "null" as "not answered".
                                        courseQuestionClass.setQuestion(question);
                                        courseQuestionClass.setOption1(option_a);
                                        courseQuestionClass.setOption2(option_b);
                                        courseQuestionClass.setOption3(option_c);
                                        courseQuestionClass.setOption4(option_d);
                                        courseQuestionClass.setAns(answer);

                                        courseQuestionClass.setId(i + 1);
                                        courseQuestionClass.setUserans("null");
                                        courseQuestionClass.setMark("0");

                                        AppDatabase.getAppDatabase(getApplicationContext())
                                                .userDao()
                                                .insertqueanscourse(courseQuestionClass);

                                        // Keeps an in-memory copy with the same one-based id as a
                                        // string; navigation reads questions from this list.
                                        LmsTestPojo videotutorialPojo = new LmsTestPojo(String.valueOf(i + 1), question, option_a, option_b, option_c, option_d, answer);
                                        question_list.add(videotutorialPojo);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // Builds one footer button per parsed question and shows the first
                                // one. This needs at least one question: with an empty list,
                                // loadList(0) throws, and that exception is not a JSONException.
                                Btnfooter(question_list.size());
                                loadList(0);
                                CheckBtnBackGroud(0);
                                LmsTestPojo lmsTestPojo = question_list.get(0);
                                ((TextView) findViewById(R.id.number)).setText(lmsTestPojo.getId());
                                ((TextView) findViewById(R.id.question)).setText(lmsTestPojo.getQuestion());
                                q1.setText(lmsTestPojo.getOpt1());
                                q2.setText(lmsTestPojo.getOpt2());
                                q3.setText(lmsTestPojo.getOpt3());
                                q4.setText(lmsTestPojo.getOpt4());
                                answer.setText(lmsTestPojo.getAns());

                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(CourseTestNew.this, "Server Not Responding...", Toast.LENGTH_SHORT).show();
                            }
                        }
                        // The progress indicator is dismissed after both the failure reply and the
                        // parsed reply.
                        Sharedata.progressDismish();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network or HTTP error shows the shared service message and closes the
                        // progress indicator.
                        Sharedata.serviceShow(CourseTestNew.this);
                        Sharedata.progressDismish();

                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("video", sharedPreferences.getString("PaidCourseName", "") + " " + sharedPreferences.getString("test_number", ""));
                return checkParamo(params);
            }
            // Replaces any null value with an empty string before the parameters are sent.
            private Map<String, String> checkParamo(Map<String, String> params) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if (entry.getValue() == null) {
                        params.put(entry.getKey(), "");
                    }
                }
                return params;
            }
        };
        // A 30-second timeout with the default retry count and backoff.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MySingleton.getInstance(CourseTestNew.this).addToRequestQueue(stringRequest);
    }

    /**
     * Tallies the result from the database, not from memory. It goes through ids 1 to noOfBtns,
     * adds up each stored mark, and counts as attempted each row whose answer is not "null".
     * Example: 10 questions, 6 answered, 4 of them right gives r=4, attempt=6, wrong=2,
     * unattempted=4, per=40.
     */
    private void calculate() {
        int r = 0;
        int wrong = 0;
        int attempt = 0;
        int unattpt = 0;
        for (int i = 1; i <= noOfBtns; i++) {

            r = r + AppDatabase.getAppDatabase(getApplicationContext())
                    .userDao()
                    .coursefetchByidmark(i);

            if (!AppDatabase.getAppDatabase(getApplicationContext())
                    .userDao()
                    .coursefetchByid(String.valueOf(i)).equalsIgnoreCase("null")) {
                attempt++;

            }
        }

         // Integer division truncates, so 2 right out of 3 gives 66. An empty question list would
         // divide by zero. This local per shadows the field until it is assigned below.
         int per = (r * 100 / question_list.size());

        wrong = attempt - r;
        unattpt = question_list.size() - attempt;
        this.wrg = String.valueOf(wrong);
        this.per = String.valueOf(per);

        this.right = String.valueOf(r);
        this.Attempted = String.valueOf(attempt);
        this.unattpt = String.valueOf(unattpt);
    }

    /**
     * Sets boolean_permission when both storage permissions are held. Otherwise it requests each
     * permission on its own with REQUEST_PERMISSIONS, but only when no rationale is due for it.
     */
    private void fn_permission() {
        if ((ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            boolean_permission = true;

        } else {

            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSIONS);

            }
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSIONS);

            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only results with REQUEST_PERMISSIONS are handled, and only the first grant is checked;
        // the request made in onCreate uses code 99, so its result is not handled here.
        if (requestCode == REQUEST_PERMISSIONS) {

            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                boolean_permission = true;

            }
        }
    }

    /**
     * Builds a Retrofit client on each call, with 30-second connect and read timeouts. The values
     * are sent in this order: name, mobile, score, attempt, percentage, wrong, whole elapsed
     * seconds, average seconds per attempted question, and the test label.
     */
    private void res_submit(String score, String wrong, String attempt, String percentage) {

        OkHttpClient okClient = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning.example/")
                .client(okClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api = retrofit.create(Api.class);
        Call<List<MRegistrationPojo>> call = api.courseTestResult(sharedPreferences.getString("name", ""),
                sharedPreferences.getString("mobile_number_key", ""),
                score,
                attempt,
                percentage,
                wrong,
                String.valueOf((int) time),
                String.valueOf(Integer.parseInt(Attempted) == 0 ? 0 : (int) (time / (Integer.parseInt(Attempted)))),
                sharedPreferences.getString("PaidCourseName", "") + " " + sharedPreferences.getString("test_number", "")
        );
        call.enqueue(new Callback<List<MRegistrationPojo>>() {
            @Override
            public void onResponse(Call<List<MRegistrationPojo>> call, retrofit2.Response<List<MRegistrationPojo>> response) {
                Sharedata.progressDismish();
                List<MRegistrationPojo> body = response.body();
                // An empty or missing body shows "Try again !" and leaves the test open.
                if (body == null || body.isEmpty()) {
                    Toast.makeText(CourseTestNew.this, "Try again !", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The first element's code decides what happens: "User already Exist" closes the
                // screen, "Successfully" opens the result screen, "Registration failed" asks the
                // user to retry, and any other code is shown as it is.
                String code = body.get(0).getCode();
                if (code.equals("User already Exist")) {
                    Toast.makeText(CourseTestNew.this, "User already Exist", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (code.equals("Successfully")) {

                    // All extras are strings; time is a float string, for example "60.0", and
                    // avg_speed repeats the calculation sent to the server.
                    Intent intent = new Intent(context, CourseTestResultNew.class);
                    intent.putExtra("Attempted", Attempted);
                    intent.putExtra("Right", right);
                    intent.putExtra("unAttempted", unattpt);
                    intent.putExtra("Wrong", wrg);
                    intent.putExtra("Percent", per);
                    intent.putExtra("time", time + "");
                    intent.putExtra("total_question", question_list.size()+"");
                    intent.putExtra("avg_speed", (Integer.parseInt(Attempted) == 0 ? 0 : (int) (time / (Integer.parseInt(Attempted)))) + "");

                    startActivity(intent);
                    // Finishing removes the test from the back stack, so Back does not return to a
                    // submitted test.
                    finish();

                } else if (code.equals("Registration failed")) {
                    Toast.makeText(CourseTestNew.this, "Try again !", Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(CourseTestNew.this, code, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<MRegistrationPojo>> call, Throwable t) {

                // A failed call only closes the progress indicator; the test stays open, so Submit
                // can be pressed again.
                Sharedata.progressDismish();

            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Shows the clicked view's id; the footer buttons use their own listeners and do not reach
        // this method.
        Toast.makeText(this, "You clicked button " + v.getId(), Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the countdown stops onFinish from submitting after the activity is gone.
        count.cancel();
    }

    // builds one numbered navigation button per question
    private void Btnfooter(int size) {
        // removeAllViews clears root_layout first, so a second call replaces the buttons instead
        // of adding more.
        noOfBtns = size;
        LinearLayout layout = (LinearLayout) this.findViewById(R.id.root_layout);
        layout.removeAllViews();
        btns = new Button[noOfBtns];
        for (int i = 0; i < noOfBtns; i++) {
            btns[i] = new Button(this);
            btns[i].setBackgroundColor(getResources().getColor(android.R.color.transparent));
            btns[i].setText("" + (i + 1));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layout.addView(btns[i], params);
            // The loop variable i changes on every pass, so the click listener captures j, a final
            // copy of the current index.
            final int j = i;
            btns[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A jump shows question j, highlights its button and sets num, so that Next
                    // and Previous continue from j.
                    loadList(j);
                    CheckBtnBackGroud(j);
                    num = j;

                    int number = Integer.parseInt(((TextView) findViewById(R.id.number)).getText().toString());
                    if (number == question_list.size()) {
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

    private void loadList(int num) {
        // The parameter num hides the field num. This method fills the question, the options and
        // the hidden answer field that every answer check reads.
        LmsTestPojo lmsTestPojo = question_list.get(num);
        ((TextView) findViewById(R.id.number)).setText(lmsTestPojo.getId());
        ((TextView) findViewById(R.id.question)).setText(lmsTestPojo.getQuestion());

        q1.setText(lmsTestPojo.getOpt1());
        q2.setText(lmsTestPojo.getOpt2());
        q3.setText(lmsTestPojo.getOpt3());
        q4.setText(lmsTestPojo.getOpt4());

        answer.setText(lmsTestPojo.getAns());

        number_new= Integer.parseInt(lmsTestPojo.getId());

        // restore the previously stored choice for this question
        if (AppDatabase.getAppDatabase(getApplicationContext())
                .userDao()
                .coursefetchByid(lmsTestPojo.getId()).equalsIgnoreCase("null")) {

            // When an option below is matched and checked, the check listener fires and writes the
            // same stored answer and mark again for this question.
            hcacked();
        } else if (q1.getText().toString().equalsIgnoreCase(AppDatabase.getAppDatabase(getApplicationContext())
                .userDao()
                .coursefetchByid(lmsTestPojo.getId()))) {
            q1.setChecked(true);
        } else if (q2.getText().toString().equalsIgnoreCase(AppDatabase.getAppDatabase(getApplicationContext())
                .userDao()
                .coursefetchByid(lmsTestPojo.getId()))) {
            q2.setChecked(true);
        } else if (q3.getText().toString().equalsIgnoreCase(AppDatabase.getAppDatabase(getApplicationContext())
                .userDao()
                .coursefetchByid(lmsTestPojo.getId()))) {
            q3.setChecked(true);
        } else if (q4.getText().toString().equalsIgnoreCase(AppDatabase.getAppDatabase(getApplicationContext())
                .userDao()
                .coursefetchByid(lmsTestPojo.getId()))) {
            q4.setChecked(true);
        }
    }

    /**
     * Highlights the button at index number with the circle drawable and white text, and makes
     * every other button transparent with black text. Every button is set to 100 by 100 pixels.
     * btns must already exist, so this can run only after Btnfooter.
     */
    private void CheckBtnBackGroud(int number) {
        for (int i = 0; i < noOfBtns; i++) {
            if (i == number) {
                btns[number].setBackgroundDrawable(context.getResources().getDrawable(R.drawable.circle_btn));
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
