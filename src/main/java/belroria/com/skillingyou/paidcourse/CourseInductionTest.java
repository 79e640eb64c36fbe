/*
 * Runs a timed multiple-choice test whose questions come from a Volley POST keyed by the stored
 * "day_txt" value. Each parsed question goes both into question_list, which drives the screen, and
 * into a local Room table through userDao, which holds the user's chosen answer and a "1"/"0" mark
 * per question id. Next, Previous and a generated row of numbered footer buttons move between
 * questions. Choosing an option writes to the table at once. On Submit, on the last Next or when
 * the countdown ends, calculate tallies the table and res_submit posts the totals through Retrofit
 * before opening the result screen.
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

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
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

public class CourseInductionTest extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "SignInActivity";

    /**
     * Footer buttons, one per question, indexed by zero-based position; they are built in
     * Btnfooter, so CheckBtnBackGroud only works after questions have loaded.
     */
    private Button[] btns;
    private int noOfBtns;
    private String random;
    private int ran2 = 1;
    String spinner2;
    String language;
    RadioButton q1, q2, q3, q4;

    Context context;
    /**
     * Running count of correct answers from Next presses; it feeds right only until calculate
     * replaces right with the tally read from the database.
     */
    private int score = 0;
    /**
     * Counters are kept as strings because they are passed straight to the result request and to
     * the result screen's extras.
     */
    String Attempted="0";
    String right = "0";
    String wrg;
    String per,unattpt;
    String mId;
    /**
     * Zero-based position in question_list of the question on screen; the shown question id is num
     * + 1.
     */
    int num = 0;
    int test_time = 0;
    CountDownTimer count;
    TextView next_quest;
    TextView answer;
    /**
     * Seconds elapsed since the countdown started, updated on each tick and sent as both total
     * time and the base of the average speed.
     */
    float time;
    ImageView image;
    TextView timer,submit,previous;
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_SECURE keeps the test window out of screenshots, screen recordings and the
        // recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(R.layout.activity_course_test);

        context = this;
        sharedPreferences  = getSharedPreferences("skillingyou", Context.MODE_PRIVATE);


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

        // Installs a VM policy with no detections enabled, so StrictMode reports no VM-level
        // violations for the process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // Requests both storage permissions together under request code 99, only when neither is
        // granted yet.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 99);
        }

        // Asks for each missing permission again, separately, under REQUEST_PERMISSIONS.
        fn_permission();

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recomputes every total from the database before posting, so the counters set
                // while navigating are never sent as they stand.
                calculate();
                res_submit(right,wrg,Attempted,per);
            }
        });

        // test duration is stored in minutes
        test_time = Integer.parseInt(sharedPreferences.getString("question_txt",""))*60000;

         // Created here but started only once the question response parses; the preference must
         // hold a whole number of minutes, for example "15" gives 900000 ms.
         count = new CountDownTimer(test_time, 1000) {
            public void onTick(long millisUntilFinished) {

                // Splits the remaining time into minutes and leftover seconds, for example 125000
                // ms shows "2 min, 5 sec".
                timer.setText(String.format("%d min, %d sec",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
                timer.setVisibility(View.VISIBLE);
                // Elapsed milliseconds are divided as longs, so the result is whole seconds; with
                // 900000 total and 870000 left, time becomes 30.
                time = (test_time - millisUntilFinished)/1000;
            }

            public void onFinish() {



                // When time runs out, the test is scored and submitted without the user pressing
                // anything.
                calculate();

                res_submit(right,wrg,Attempted,per);
            }

        };


        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // At the first question nothing happens.
                if (num > 0) {

                    num--;
                    loadList(num);
                    CheckBtnBackGroud(num);

                    // The number is read after loadList, so the Submit/Next label matches the
                    // question now on screen.
                    int n = Integer.parseInt(((TextView) findViewById(R.id.number)).getText().toString());

                    if (n == question_list.size()) {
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
                // Next refuses to move on until one of the four options is checked.
                if (!q1.isChecked() && !q2.isChecked() && !q3.isChecked() && !q4.isChecked()) {
                    // Showing Alert Message
                    Toast.makeText(CourseInductionTest.this, "Please select option first", Toast.LENGTH_SHORT).show();

                } else {

                    getselectedAnswer();

                    // Compares exactly, not ignoring case, and rewrites this question's row in the
                    // database, replacing what the radio listener stored.
                    checkAnswer();
                    // Clearing the options fires their listeners with isChecked false, which the
                    // listeners ignore, so no answer is overwritten.
                    hcacked();

                    // Read before advancing, so the label below reflects the question being left,
                    // not the one about to be shown.
                    int n = Integer.parseInt(((TextView) findViewById(R.id.number)).getText().toString());

                    if (n == question_list.size()) {
                        submit.setVisibility(View.VISIBLE);
                        next_quest.setText("Submit");
                    } else {
                        submit.setVisibility(View.GONE);
                        next_quest.setText("Next");
                    }


                    // Only the last question submits; every earlier one advances by one position
                    // and reloads.
                    if (n != question_list.size()) {

                        num++;
                        loadList(num);
                        CheckBtnBackGroud(num);
                        // Holds the position reached; calculate overwrites it with the real
                        // attempted count before any submit.
                        Attempted = String.valueOf(num);

                    } else {

                        calculate();
                        res_submit(right,wrg,Attempted,per);

                    }

                }
            }
        });

        // Collected so that processRadioButtonClick can uncheck every option except the one just
        // chosen.
        radioButtons.add(q1);
        radioButtons.add(q2);
        radioButtons.add(q3);
        radioButtons.add(q4);

        for (RadioButton rb : radioButtons)
        {
            rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
            {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                {
                    // Unchecking also calls this listener, so only a check event records an
                    // answer.
                    if (isChecked)
                    {
                        // Unchecks the other three first, so getselectedAnswer below returns the
                        // option just chosen.
                        processRadioButtonClick(buttonView);
                        String ans = answer.getText().toString();

                        TextView tv = (TextView) findViewById(R.id.number);
                        if(
                                buttonView.getText().toString().equalsIgnoreCase(ans)) {

                            // Stores the chosen text with mark "1" when it equals the correct
                            // answer, ignoring case, keyed by the question id shown in the number
                            // view.
                            AppDatabase.getAppDatabase(getApplicationContext()).userDao().courseupdate(getselectedAnswer(),"1",Integer.parseInt(tv.getText().toString()));
                        } else {
                            AppDatabase.getAppDatabase(getApplicationContext()).userDao().courseupdate(getselectedAnswer(),"0",Integer.parseInt(tv.getText().toString()));
                        }

                    }
                }
            });
        }




        // The question request is the last step of onCreate, after every listener is in place.
        getquestionenglish();

    }
    List<RadioButton> radioButtons = new ArrayList<RadioButton>();
    /**
     * Keeps at most one of the four options checked by unchecking every other button in
     * radioButtons.
     */
    private void processRadioButtonClick(CompoundButton buttonView)
    {
        for (RadioButton rb : radioButtons) {
            if (rb != buttonView) {
                rb.setChecked(false);
            }
        }
    }

    /**
     * Returns the text of the first checked option in order q1 to q4, or null when none is
     * checked.
     */
    private String getselectedAnswer() {
        String temp=null;
        if(q1.isChecked()){
            temp=q1.getText().toString();
        }
        else if(q2.isChecked()){
            temp=q2.getText().toString();
        }
        else if(q3.isChecked()){
            temp=q3.getText().toString();
        }
        else if(q4.isChecked()){
            temp=q4.getText().toString();
        }
        return temp;
    }

    /**
     * Scores the currently checked option against the hidden answer view and records the result
     * for the question id on screen; it expects an option to be checked.
     */
    public void checkAnswer() {
        String ansValue=answer.getText().toString();
        TextView tv = (TextView) findViewById(R.id.number);
        if(getselectedAnswer().equals(ansValue)){
            score++;
            AppDatabase.getAppDatabase(getApplicationContext()).userDao().courseupdate(getselectedAnswer(),"1",Integer.parseInt(tv.getText().toString()));

        }
        else{
            score = score;
            AppDatabase.getAppDatabase(getApplicationContext()).userDao().courseupdate(getselectedAnswer(),"0",Integer.parseInt(tv.getText().toString()));

        }
        right = String.valueOf(score);
    }

    /**
     * Unchecks all four options so that a question with no stored answer shows none selected.
     */
    private void hcacked(){
        q1.setChecked(false);
        q2.setChecked(false);
        q3.setChecked(false);
        q4.setChecked(false);
    }



    /**
     * Fetches the question set, fills the database and question_list, then builds the footer and
     * shows the first question; the progress indicator is dismissed on every path.
     */
    private void getquestionenglish(){

        Sharedata.progressShow(this);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://courses.example/app/coursequestioninduction.php",

                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        // A plain "1" body is handled as a server failure, so no questions are
                        // loaded and the timer never starts.
                        if (response.equals("1")) {
                            Toast.makeText(CourseInductionTest.this, "Server Not Responding...", Toast.LENGTH_SHORT).show();
                        } else {
                            try {
                                JSONObject obj = new JSONObject(response);
                                JSONArray questions = obj.getJSONArray("response");

                                // The countdown starts once the body parses as JSON with a
                                // "response" array; the catch below cancels it if no usable
                                // question follows.
                                count.start();

                                // One instance is refilled with each question's values before
                                // every insert.
                                CourseQuestionClass courseQuestionClass = new CourseQuestionClass();
                                for (int i = 0; i < questions.length(); i++) {
                                    try {
                                        JSONObject jsonObject = questions.getJSONObject(i);
                                        jsonObject.getString("id");
                                        String question = jsonObject.getString("question");
                                        String optiona = jsonObject.getString("option_a");
                                        String optionb = jsonObject.getString("option_b");
                                        String optionc = jsonObject.getString("option_c");
                                        String optiond = jsonObject.getString("option_d");
                                        String correct = jsonObject.getString("answer");


                                        courseQuestionClass.setQuestion(question);
                                        courseQuestionClass.setOption1(optiona);
                                        courseQuestionClass.setOption2(optionb);
                                        courseQuestionClass.setOption3(optionc);
                                        courseQuestionClass.setOption4(optiond);
                                        courseQuestionClass.setAns(correct);
                                        // Ids are assigned from the list size before adding, so
                                        // they run 1, 2, 3 in order even when a malformed row is
                                        // skipped.
                                        courseQuestionClass.setId(question_list.size() + 1);
                                        // The literal string "null" marks a question as not yet
                                        // answered; calculate and loadList both test for it.
                                        courseQuestionClass.setUserans("null");
                                        courseQuestionClass.setMark("0");
                                        // The question_list entry below carries the same id, so
                                        // the database row and the on-screen question stay paired.
                                        AppDatabase.getAppDatabase(getApplicationContext()).userDao().insertqueanscourse(courseQuestionClass);

                                        LmsTestPojo lmsTestPojo = new LmsTestPojo(String.valueOf(question_list.size() + 1), question, optiona, optionb, optionc, optiond, correct);
                                        question_list.add(lmsTestPojo);

                                    } catch (JSONException e) {
                                        // A row missing any field is skipped and the remaining
                                        // rows are still loaded.
                                        e.printStackTrace();
                                    }

                                }

                                // An empty set is routed into the same catch as a parse error, so
                                // the countdown is cancelled and the failure toast shown.
                                if (question_list.isEmpty()) {
                                    throw new JSONException("No questions");
                                }
                                // The footer must exist before CheckBtnBackGroud, which indexes
                                // btns.
                                Btnfooter(question_list.size());
                                loadList(0);
                                CheckBtnBackGroud(0);
                                // Sets the same views loadList(0) has just filled, from the first
                                // question.
                                LmsTestPojo lmsTestPojoo = question_list.get(0);
                                ((TextView) findViewById(R.id.number)).setText(lmsTestPojoo.getId());
                                ((TextView) findViewById(R.id.question)).setText(lmsTestPojoo.getQuestion());
                                q1.setText(lmsTestPojoo.getOpt1());
                                q2.setText(lmsTestPojoo.getOpt2());
                                q3.setText(lmsTestPojoo.getOpt3());
                                q4.setText(lmsTestPojoo.getOpt4());
                                answer.setText(lmsTestPojoo.getAns());

                            } catch (JSONException e) {
                                e.printStackTrace();
                                count.cancel();
                                Toast.makeText(CourseInductionTest.this, "Server Not Responding...", Toast.LENGTH_SHORT).show();
                            }
                        }

                        Sharedata.progressDismish();

                    }

                },

                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // A network or server error shows Sharedata's service message; the
                        // countdown was never started on this path.
                        Sharedata.serviceShow(CourseInductionTest.this);
                        Sharedata.progressDismish();

                    }

                }

        ) {
            // Sends the stored "day_txt" value under the "video" key, defaulting to an empty
            // string when absent.
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("video",sharedPreferences.getString("day_txt",""));

                return checkParamo(params);
            }

            // replaces null parameter values with empty strings
            private Map<String, String> checkParamo(Map<String, String> params) {
                // Replacing a value under an existing key does not change the map's structure, so
                // the iterator stays valid during the loop.
                Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, String> pairs = it.next();
                    if (pairs.getValue() == null) {
                        params.put(pairs.getKey(), "");
                    }
                }
                return params;
            }
        };

        // Waits up to 30 seconds per attempt, with Volley's default retry count and backoff.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        MySingleton.getInstance(this).addToRequestQueue(stringRequest);


    }

    /**
     * Rebuilds the totals from the database rows for ids 1 to noOfBtns; despite its name, not_att
     * counts answered questions, those whose stored answer is not "null".
     */
    private void calculate(){

        int right =0,not_att = 0;

        for(int i=1;i<=noOfBtns;i++) {

            // Each stored mark is 0 or 1, so the sum is the number of correct answers.
            int a = AppDatabase.getAppDatabase(getApplicationContext()).userDao().coursefetchByidmark(i);
            right+= a;

            String selectedAns =  AppDatabase.getAppDatabase(getApplicationContext()).userDao().coursefetchByid(String.valueOf(i));
            if(!selectedAns.equalsIgnoreCase("null")) {
                not_att++;
            }
        }

        // Integer division happens before the float conversion; with 7 right out of 9, 700 / 9
        // gives 77, so per becomes "77".
        float pr = (right*100)/question_list.size();
        // Unanswered is total minus answered, and wrong is answered minus right; with 10
        // questions, 8 answered and 6 right, this gives 2 unanswered and 2 wrong.
        int notresult= question_list.size()-not_att;
        int wrong = not_att - right;

        wrg = String.valueOf(wrong);
        per = String.valueOf((int) pr);
        // The local right shadows the field, so this.right is needed to publish the tally.
        this.right =  String.valueOf(right);
        Attempted =  String.valueOf(not_att);
        unattpt =  String.valueOf(notresult);


    }


    public static int REQUEST_PERMISSIONS = 1;
    boolean boolean_permission;
    /**
     * Sets boolean_permission only when both storage permissions are already granted; otherwise it
     * requests each one that has no rationale pending.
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
        // Only the first result is checked, and only for REQUEST_PERMISSIONS; the onCreate request
        // under code 99 never changes boolean_permission.
        if (requestCode == REQUEST_PERMISSIONS && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                boolean_permission = true;
            } else {
            }
        }
    }

    /**
     * Posts the totals together with the stored name, mobile number and "day_txt", using a new
     * client with 30-second connect and read timeouts for each call.
     */
    private void res_submit(final String score, final String wrong, final String attempt, final String percentage) {

        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(30000, TimeUnit.MILLISECONDS).readTimeout(30000, TimeUnit.MILLISECONDS).build();

        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://courses.example/").client(client).addConverterFactory(GsonConverterFactory.create()).build();
        Api api = retrofit.create(Api.class);

        // Average seconds per attempted question is time divided by Attempted, with 0 when nothing
        // was attempted; for example 120 seconds over 8 gives 15.
        Call<List<MRegistrationPojo>> call = api.courseTestResultindu(sharedPreferences.getString("name",""),sharedPreferences.getString("mobile_number_key",""),score,attempt,percentage,wrong,String.valueOf((int)time),String.valueOf(Integer.parseInt(Attempted) == 0 ? 0 : (int)(time / Integer.parseInt(Attempted))),sharedPreferences.getString("day_txt",""));

        call.enqueue(new Callback<List<MRegistrationPojo>>() {

            @Override
            public void onResponse(Call<List<MRegistrationPojo>> call, retrofit2.Response<List<MRegistrationPojo>> response) {
                Sharedata.progressDismish();

                // A missing or empty body is treated like a failure, and the user stays on the
                // test to try again.
                if (response.body() == null || response.body().isEmpty()) {
                    Toast.makeText(CourseInductionTest.this, "Try again !", Toast.LENGTH_SHORT).show();
                    return;
                }
                String checkValue = response.body().get(0).getCode();

                // The first element's code string chooses the outcome, and only the exact texts
                // below are recognised.
                if (checkValue.equals("User already Exist")) {
                    Toast.makeText(CourseInductionTest.this, "User already Exist", Toast.LENGTH_SHORT).show();
                    CourseInductionTest.this.finish();

                } else if (checkValue.equals("Successfully")) {

                    // The result screen gets the string totals from calculate plus the elapsed
                    // time, question count and average speed.
                    Intent intent = new Intent(CourseInductionTest.this, CourseInductionTestResult.class);
                    intent.putExtra("Attempted", Attempted);
                    intent.putExtra("Right", right);
                    intent.putExtra("unAttempted", unattpt);
                    intent.putExtra("Wrong", wrg);
                    intent.putExtra("Percent", per);
                    intent.putExtra("time", "" + time);
                    intent.putExtra("total_question", ""+question_list.size());
                    intent.putExtra("avg_speed", ""+(Integer.parseInt(Attempted) == 0 ? 0 : (int)(time / Integer.parseInt(Attempted))));
                    CourseInductionTest.this.startActivity(intent);
                    CourseInductionTest.this.finish();

                }else if (checkValue.equals("Registration failed")) {
                    // Registration failure keeps the test open so it can be submitted again.
                    Toast.makeText(CourseInductionTest.this, "Try again !", Toast.LENGTH_SHORT).show();

                }else{
                    // Any other code is shown to the user as received.
                    Toast.makeText(CourseInductionTest.this, checkValue, Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onFailure(Call<List<MRegistrationPojo>> call, Throwable t) {

                // A failed request leaves the test open with its answers still stored, so it can
                // be submitted again.
                Sharedata.progressDismish();
                Toast.makeText(CourseInductionTest.this, "Unable to submit result, please try again", Toast.LENGTH_SHORT).show();


            }
        });
    }


    @Override
    public void onClick(View view) {

        view.getId();
        Toast.makeText(CourseInductionTest.this, "You clicked button " + (view.getId()), Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onFinish from scoring and submitting after the screen is gone.
        if (count != null) {
            count.cancel();
        }
        super.onDestroy();
    }



    /**
     * Questions in display order; position i holds the question whose id is i + 1.
     */
    private List<LmsTestPojo> question_list = new ArrayList<>();


    /**
     * Replaces the footer contents with q buttons labelled 1 to q; each one jumps straight to its
     * question and updates the Submit/Next label.
     */
    private void Btnfooter(int q){

        noOfBtns = q;
        LinearLayout l1= (LinearLayout) findViewById(R.id.root_layout);

        l1.removeAllViews();
        btns= new Button[noOfBtns];

        for(int i=0;i<noOfBtns;i++)
        {
            btns[i]=new Button(this);
            btns[i].setBackgroundColor(getResources().getColor(android.R.color.transparent));
            btns[i].setText(""+(i+1));

            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            l1.addView(btns[i],params);
            final int finalI = i;
            btns[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    loadList(finalI);
                    CheckBtnBackGroud(finalI);

                    // Keeps num in step, so Next and Previous continue from the question picked in
                    // the footer.
                    num = finalI;

                    int n = Integer.parseInt(((TextView) findViewById(R.id.number)).getText().toString());

                    if (n == question_list.size()) {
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

    int number_new=0;
    /**
     * Shows the question at zero-based position pos, including its answer in the hidden answer
     * view, then restores any option saved for its id.
     */
    private void loadList(int pos){
        LmsTestPojo lmsTestPojo = question_list.get(pos);
        ((TextView) findViewById(R.id.number)).setText(lmsTestPojo.getId());
        ((TextView) findViewById(R.id.question)).setText(lmsTestPojo.getQuestion());
        q1.setText(lmsTestPojo.getOpt1());
        q2.setText(lmsTestPojo.getOpt2());
        q3.setText(lmsTestPojo.getOpt3());
        q4.setText(lmsTestPojo.getOpt4());
        answer.setText(lmsTestPojo.getAns());
        number_new = Integer.parseInt(lmsTestPojo.getId());

        // restore the answer saved for this question, if any
        if (AppDatabase.getAppDatabase(getApplicationContext()).userDao().coursefetchByid(lmsTestPojo.getId()).equalsIgnoreCase("null")) {
            hcacked();
        } else if (q1.getText().toString().equalsIgnoreCase(AppDatabase.getAppDatabase(getApplicationContext()).userDao().coursefetchByid(lmsTestPojo.getId()))) {
            // Checking a restored option fires its listener, which writes the same answer and mark
            // back to the table.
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
     * Highlights the footer button at position with the circle drawable and white text, resets all
     * others to transparent with black text, and sizes every button to 100 by 100 pixels.
     */
    private  void CheckBtnBackGroud(int position)
    {

        for(int i=0;i<noOfBtns;i++) {

            if(i==position) {
                btns[position].setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_btn));
                btns[i].setTextColor(getResources().getColor(android.R.color.white));

                ViewGroup.LayoutParams param = btns[i].getLayoutParams();

                param.width = 100;
                param.height = 100;

                btns[i].setLayoutParams(param);

            } else {
                btns[i].setBackgroundColor(getResources().getColor(android.R.color.transparent));
                btns[i].setTextColor(getResources().getColor(android.R.color.black));

                ViewGroup.LayoutParams param = btns[i].getLayoutParams();

                param.width = 100;
                param.height = 100;

                btns[i].setLayoutParams(param);
            }

        }

    }

}
