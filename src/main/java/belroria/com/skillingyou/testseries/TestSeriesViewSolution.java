/*
 * Shows a test series as a read-only solution sheet. getTestSeries fetches the questions over
 * Retrofit, turns each into an LmsTestPojo numbered by its position from 1, and appends it to
 * question_list. Btnfooter then builds one numbered footer button per question. Every way of
 * moving (previous, next or a footer button) goes through loadList, which fills the question, the
 * four options and the answer text, and through CheckBtnBackGroud, which highlights the matching
 * footer button. The field num holds the zero-based index of the shown question and is shared by
 * all three navigation paths. loadList also looks up the option stored locally for the question's
 * id and checks and tints it, while hcacked keeps all four options unclickable.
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
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.MainActivity;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.database.AppDatabase;
import belroria.com.skillingyou.database.CourseQuestionClass;
import belroria.com.skillingyou.lms.LmsTestPojo;
import belroria.com.skillingyou.other.MySingleton;
import belroria.com.skillingyou.pojo.TestSeriesTestPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class TestSeriesViewSolution extends AppCompatActivity {


    /**
     * The four options are kept exclusive in code: the check listeners set in onCreate call
     * processRadioButtonClick, which unchecks the other three.
     */
    RadioButton q1, q2, q3, q4;
    CardView card_a, card_b, card_c, card_d;
    TextView next_quest, previous, timer, answer;
    Context context;
    List<RadioButton> radioButtons = new ArrayList<>();
    private int score = 0;
    private Button[] btns;
    private String random;
    private int ran2 = 1;
    ImageView image;
    float time;
    String Attempted = "0", unattpt, right = "0", wrg, spinner2;
    CountDownTimer count;
    String per, mId;
    SharedPreferences sharedPreferences;
    /**
     * num is the zero-based index into question_list of the question on screen; number_new is that
     * question's 1-based id, parsed in loadList.
     */
    int num = 0, number_new = 0;
    /**
     * Entries are appended in reply order, and each entry's id is its position plus one, so entry
     * 0 has id "1".
     */
    private List<LmsTestPojo> question_list = new ArrayList<>();
    List<CourseQuestionClass> questionlist = new ArrayList<>();

    private PrefsHelper prefsHelper;

    public static int REQUEST_PERMISSIONS = 1;
    boolean boolean_permission;


    private static final String TAG = "SignInActivity";


    /**
     * Equals btns.length once Btnfooter has run and stays 0 before that, so CheckBtnBackGroud
     * touches no button until the questions arrive.
     */
    private int noOfBtns;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots of this window and keeps its content off non-secure
        // displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_test_view_solution);
        context = TestSeriesViewSolution.this;
        // This preferences file is read by getquestion for the "day_txt" value.
        sharedPreferences = getSharedPreferences("skillingyou", MODE_PRIVATE);
        q1 = findViewById(R.id.q1);
        q2 = findViewById(R.id.q2);
        q3 = findViewById(R.id.q3);
        q4 = findViewById(R.id.q4);
        card_a = findViewById(R.id.card_a);
        card_b = findViewById(R.id.card_b);
        card_c = findViewById(R.id.card_c);
        card_d = findViewById(R.id.card_d);
        previous = findViewById(R.id.previous);
        next_quest = findViewById(R.id.next_quest);
        timer = findViewById(R.id.timer);
        answer = findViewById(R.id.answer);
        image = findViewById(R.id.image);

        prefsHelper = new PrefsHelper(this);




        // The builder has no detections enabled, so this installs a VM policy that detects nothing
        // and replaces any VM policy set earlier in the process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // Both storage permissions are requested together under code 99 only when neither is
        // granted. onRequestPermissionsResult reacts only to REQUEST_PERMISSIONS, so the answer to
        // this request changes no field.
        if (ActivityCompat.checkSelfPermission(TestSeriesViewSolution.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(TestSeriesViewSolution.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(TestSeriesViewSolution.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 99);
        }
        // fn_permission can issue its own single-permission requests right after the one above.
        fn_permission();


        // The order of this list matches options A to D and cards card_a to card_d.
        radioButtons.add(q1);
        radioButtons.add(q2);
        radioButtons.add(q3);
        radioButtons.add(q4);
        // Locks the options before any question is shown.
        hcacked();
        // 3000000 ms is 50 minutes, with a tick each second. With 125000 ms left, the label reads
        // "2 min, 5 sec" (125 s minus 2 × 60 s), and time becomes (3000000 - 125000) / 1000 = 2875
        // seconds elapsed. The division is done on longs, so fractions of a second are dropped
        // before the value becomes a float.
        count = new CountDownTimer(3000000, 1000) {
            public void onTick(long millisUntilFinished) {
                timer.setText(String.format("%d min, %d sec",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
                timer.setVisibility(View.VISIBLE);
                time = (3000000 - millisUntilFinished) / 1000;
            }

            public void onFinish() {

            }

        };


        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // At the first question (num 0) the tap is ignored, so num never goes below zero.
                if (num <= 0) {

                } else {
                    num--;
                    loadList(num);
                    CheckBtnBackGroud(num);
                }
            }
        });

        next_quest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Next moves on once questions are loaded, answered or not. hcacked clears the check first,
                // and loadList then re-checks the stored option for the new question.
                if (!question_list.isEmpty()) {
                    // The label holds the shown question's 1-based id. Because ids run from 1 to
                    // size, a value equal to question_list.size() means the last question is on
                    // screen, and the tap does nothing; with 20 questions, nothing happens at id
                    // "20".
                    int index = Integer.parseInt(((TextView) findViewById(R.id.number)).getText().toString());
                    if (index == question_list.size()) {

                    } else {
                        hcacked();
                        num++;
                        loadList(num);
                        CheckBtnBackGroud(num);
                    }
                }
            }
        });

        // Each listener acts only when a button becomes checked. The unchecks made by
        // processRadioButtonClick therefore start no further passes.
        for (RadioButton button : radioButtons) {

            button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {

                        processRadioButtonClick(buttonView);
                    }
                }
            });
        }

        getTestSeries();
    }


    /**
     * Unchecks every option except the one just checked. It also runs on a programmatic
     * setChecked(true), which is how loadList's check of a stored option clears the option left
     * checked from the previous question.
     */
    private void processRadioButtonClick(CompoundButton buttonView) {
        for (RadioButton button : radioButtons) {
            if (button != buttonView) {
                button.setChecked(false);
            }
        }
    }


    // Clears and locks the answer options; the solution view is read-only.
    private void hcacked() {


        // With clickable and enabled both false, taps do nothing. setChecked still works on these
        // buttons, and loadList relies on that to show a stored option.
        q1.setClickable(false);
        q2.setClickable(false);
        q3.setClickable(false);
        q4.setClickable(false);

        // Unchecking fires the check listeners with isChecked false, and they ignore it.
        q1.setChecked(false);
        q2.setChecked(false);
        q3.setChecked(false);
        q4.setChecked(false);

        q1.setEnabled(false);
        q2.setEnabled(false);
        q3.setEnabled(false);
        q4.setEnabled(false);


    }


    private void getTestSeries() {
        // Shows the progress dialog; both callbacks dismiss it on every path.
        Sharedata.progressShow(TestSeriesViewSolution.this);
        // Lenient Gson accepts slightly malformed JSON in the reply instead of failing the parse.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api api = retrofit.create(Api.class);

        // The test series name and mock number come from PrefsHelper and are cast to String, so
        // both must be stored as strings or be absent; any other stored type throws
        // ClassCastException here.
        api.testseriesquestion((String) prefsHelper.getPref("TestSeriesName"),(String) prefsHelper.getPref("TestSeriesMockNumber")
        ).enqueue(new Callback<TestSeriesTestPojo>() {
            @Override
            public void onResponse(Call<TestSeriesTestPojo> call, Response<TestSeriesTestPojo> response) {
                try {

                    // Count "0" means questions came back. "1" sends the user to MainActivity. Any
                    // other value shows "User not found". A null body or an empty question list
                    // throws inside this try, the catch shows a message, and the progress dialog is
                    // still dismissed below.
                    if (response.body().getCount().equalsIgnoreCase("0")) {

                        CourseQuestionClass questionClass = new CourseQuestionClass();
                        for (int i = 0; i < response.body().getResponse().size(); i++) {

                            String question = response.body().getResponse().get(i).getQuestion();
                            String option_a = response.body().getResponse().get(i).getOptiona();
                            String option_b = response.body().getResponse().get(i).getOptionb();
                            String option_c = response.body().getResponse().get(i).getOptionc();
                            String option_d = response.body().getResponse().get(i).getOptiond();
                            String answer = response.body().getResponse().get(i).getAnswer();
                            // The id is the position in the reply plus one, not a server id.
                            // next_quest's last-question check and the local answer lookup both
                            // depend on ids running from 1 to size.
                            String id= String.valueOf(i+1);

                            LmsTestPojo qstpojo = new LmsTestPojo(id, question, option_a, option_b, option_c, option_d, answer);

                            question_list.add(qstpojo);


                        }

                        // The order matters here. The footer buttons must exist before
                        // CheckBtnBackGroud(0) can highlight the first one, and loadList(0) needs
                        // the list already filled.
                        Btnfooter(question_list.size());
                        loadList(0);
                        CheckBtnBackGroud(0);

                        LmsTestPojo obj = question_list.get(0);
                        ((TextView) findViewById(R.id.number)).setText(obj.getId());
                        ((TextView) findViewById(R.id.question)).setText(obj.getQuestion());
                        q1.setText(obj.getOpt1());
                        q2.setText(obj.getOpt2());
                        q3.setText(obj.getOpt3());
                        q4.setText(obj.getOpt4());
                        answer.setText(obj.getAns());
                    } else if (response.body().getCount().equalsIgnoreCase("1")) {

                        startActivity(new Intent(TestSeriesViewSolution.this, MainActivity.class));
                        finish();
                        Toast.makeText(TestSeriesViewSolution.this, "Please try again", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(TestSeriesViewSolution.this, "User not found", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    Toast.makeText(TestSeriesViewSolution.this, "Unable to load questions", Toast.LENGTH_SHORT).show();
                }

                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<TestSeriesTestPojo> call, Throwable t) {
                Sharedata.progressDismish();
                // Shows the throwable's text, such as the exception class and message of a network
                // error.
                Toast.makeText(TestSeriesViewSolution.this, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }






    /**
     * A Volley-based fetch that POSTs the "day_txt" preference as "video". It parses a JSON object
     * whose "response" array holds id, question, option_a to option_d and answer for each entry. A
     * body of exactly "1" shows a toast and parses nothing.
     */
    private void getquestion() {

        Sharedata.progressShow(TestSeriesViewSolution.this);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/app/coursequestion.php",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (response.equals("1")) {
                            Toast.makeText(TestSeriesViewSolution.this, "Server Not Responding...", Toast.LENGTH_SHORT).show();
                        } else {

                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                JSONArray jsonArray = jsonObject.getJSONArray("response");

                                CourseQuestionClass questionClass = new CourseQuestionClass();
                                for (int i = 0; i < jsonArray.length(); i++) {

                                    // A JSONException on one entry logs it and skips only that
                                    // entry. Because ids come from the array index, a skipped
                                    // entry leaves a gap: if entry 1 fails, the list holds ids
                                    // "1", "3", and so on.
                                    try {
                                        JSONObject object = jsonArray.getJSONObject(i);
                                        String id = object.getString("id");
                                        String question = object.getString("question");
                                        String option_a = object.getString("option_a");
                                        String option_b = object.getString("option_b");
                                        String option_c = object.getString("option_c");
                                        String option_d = object.getString("option_d");
                                        String answer = object.getString("answer");

                                        LmsTestPojo qstpojo = new LmsTestPojo(String.valueOf(i + 1), question, option_a, option_b, option_c, option_d, answer);

                                        question_list.add(qstpojo);

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }


                                }

                                Btnfooter(question_list.size());
                                loadList(0);
                                CheckBtnBackGroud(0);


                                LmsTestPojo obj = question_list.get(0);
                                ((TextView) findViewById(R.id.number)).setText(obj.getId());
                                ((TextView) findViewById(R.id.question)).setText(obj.getQuestion());
                                q1.setText(obj.getOpt1());
                                q2.setText(obj.getOpt2());
                                q3.setText(obj.getOpt3());
                                q4.setText(obj.getOpt4());
                                answer.setText(obj.getAns());


                            } catch (JSONException e) {
                                // If the body is not a JSON object with a "response" array,
                                // nothing is added and only the stack trace is logged; the dialog
                                // is still dismissed below.
                                e.printStackTrace();
                            }


                        }
                        Sharedata.progressDismish();

                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // serviceShow runs before the progress dialog is closed.
                Sharedata.serviceShow(TestSeriesViewSolution.this);

                Sharedata.progressDismish();

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> parms = new HashMap<>();

                // When "day_txt" is missing, an empty string is posted.
                parms.put("video", sharedPreferences.getString("day_txt", ""));

                return checkParamo(parms);
            }
        };

        // Each attempt has a 30000 ms timeout, with Volley's default retry count and backoff
        // multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        MySingleton.getInstance(TestSeriesViewSolution.this).addToRequestQueue(stringRequest);

    }

    /**
     * Replaces each null value with "" so every posted parameter has a string value. Changing the
     * value of an existing key is not a structural change to a HashMap, so doing it while
     * iterating entrySet does not throw ConcurrentModificationException.
     */
    private Map<String, String> checkParamo(Map<String, String> parms) {
        for (Map.Entry<String, String> entry : parms.entrySet()) {
            if (entry.getValue() == null) {
                parms.put(entry.getKey(), "");
            }
        }
        return parms;
    }

    /**
     * If either storage permission is missing, each one is requested alone under
     * REQUEST_PERMISSIONS, unless the system says a rationale should be shown, in which case that
     * permission is not requested. When both are already granted, it only sets boolean_permission.
     */
    private void fn_permission() {
        if ((ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {

            if ((ActivityCompat.shouldShowRequestPermissionRationale(TestSeriesViewSolution.this, Manifest.permission.READ_EXTERNAL_STORAGE))) {
            } else {
                ActivityCompat.requestPermissions(TestSeriesViewSolution.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSIONS);
            }
            if ((ActivityCompat.shouldShowRequestPermissionRationale(TestSeriesViewSolution.this, Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
            } else {
                ActivityCompat.requestPermissions(TestSeriesViewSolution.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSIONS);
            }
        } else {
            boolean_permission = true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSIONS) {
            // Each request from fn_permission carries a single permission, so grantResults[0] is
            // its result. An empty array leaves the flag unchanged, and boolean_permission is only
            // ever set to true in this code.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                boolean_permission = true;
            }
        }
    }


    private void Btnfooter(int size) {
        noOfBtns = size;

        LinearLayout ll = (LinearLayout) findViewById(R.id.root_layout);
        // Clearing first means a second call replaces the footer instead of adding another row of
        // buttons.
        ll.removeAllViews();

        btns = new Button[noOfBtns];

        for (int i = 0; i < noOfBtns; i++) {
            btns[i] = new Button(this);

            // Buttons start transparent; CheckBtnBackGroud gives the selected one the btnback
            // background.
            btns[i].setBackgroundColor(getResources().getColor(android.R.color.transparent));

            btns[i].setText("" + (i + 1));


            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);


            ll.addView(btns[i], lp);
            // j is a final copy of i for the listener. Setting num on click lets previous and next
            // continue from the chosen question.
            final int j = i;
            btns[j].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadList(j);
                    CheckBtnBackGroud(j);
                    num = j;
                    int index = Integer.parseInt(((TextView) findViewById(R.id.number)).getText().toString());
                }
            });

        }
    }

    private void loadList(int number) {


        // number must be a valid index into question_list; otherwise get throws
        // IndexOutOfBoundsException.
        LmsTestPojo obj = question_list.get(number);
        ((TextView) findViewById(R.id.number)).setText(obj.getId());
        ((TextView) findViewById(R.id.question)).setText(obj.getQuestion());
        q1.setText(obj.getOpt1());
        q2.setText(obj.getOpt2());
        q3.setText(obj.getOpt3());
        q4.setText(obj.getOpt4());
        answer.setText(obj.getAns());
        number_new = Integer.parseInt(obj.getId());


        // Looks up the option stored in the local database under this question's 1-based id. A
        // result equal to the text "null" (in any case) is treated as no stored choice: the
        // options are cleared and all four cards stay white.
        String fetch = AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesfetchByid(obj.getId());
        if (fetch.equalsIgnoreCase("null")) {
            hcacked();
            card_a.setCardBackgroundColor(getResources().getColor(R.color.white));
            card_b.setCardBackgroundColor(getResources().getColor(R.color.white));
            card_c.setCardBackgroundColor(getResources().getColor(R.color.white));
            card_d.setCardBackgroundColor(getResources().getColor(R.color.white));
        } else if (q1.getText().toString().equalsIgnoreCase(AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesfetchByid(obj.getId()))) {
            q1.setChecked(true);
            card_a.setCardBackgroundColor(getResources().getColor(R.color.blue));
            card_b.setCardBackgroundColor(getResources().getColor(R.color.white));
            card_c.setCardBackgroundColor(getResources().getColor(R.color.white));
            card_d.setCardBackgroundColor(getResources().getColor(R.color.white));
        } else if (q2.getText().toString().equalsIgnoreCase(AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesfetchByid(obj.getId()))) {
            q2.setChecked(true);
            card_a.setCardBackgroundColor(getResources().getColor(R.color.white));
            card_b.setCardBackgroundColor(getResources().getColor(R.color.blue));
            card_c.setCardBackgroundColor(getResources().getColor(R.color.white));
            card_d.setCardBackgroundColor(getResources().getColor(R.color.white));
        } else if (q3.getText().toString().equalsIgnoreCase(AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesfetchByid(obj.getId()))) {
            q3.setChecked(true);
            card_a.setCardBackgroundColor(getResources().getColor(R.color.white));
            card_b.setCardBackgroundColor(getResources().getColor(R.color.white));
            card_c.setCardBackgroundColor(getResources().getColor(R.color.blue));
            card_d.setCardBackgroundColor(getResources().getColor(R.color.white));
        } else if (q4.getText().toString().equalsIgnoreCase(AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesfetchByid(obj.getId()))) {
            q4.setChecked(true);
            card_a.setCardBackgroundColor(getResources().getColor(R.color.white));
            card_b.setCardBackgroundColor(getResources().getColor(R.color.white));
            card_c.setCardBackgroundColor(getResources().getColor(R.color.white));
            card_d.setCardBackgroundColor(getResources().getColor(R.color.blue));
        } else {

            // When the stored text matches none of the four options, all cards are white and every
            // option is cleared.
            card_a.setCardBackgroundColor(getResources().getColor(R.color.white));
            card_b.setCardBackgroundColor(getResources().getColor(R.color.white));
            card_c.setCardBackgroundColor(getResources().getColor(R.color.white));
            card_d.setCardBackgroundColor(getResources().getColor(R.color.white));


            hcacked();
        }

    }

    /**
     * Highlights the footer button at index and resets the others to transparent with black text.
     * An index outside 0 to noOfBtns - 1 leaves every button unhighlighted instead of throwing,
     * because btns[index] is touched only when i equals index.
     */
    private void CheckBtnBackGroud(int index) {

        for (int i = 0; i < noOfBtns; i++) {
            if (i == index) {
                btns[index].setBackgroundDrawable(getResources().getDrawable(R.drawable.btnback));
                btns[i].setTextColor(getResources().getColor(android.R.color.white));
            } else {
                btns[i].setBackgroundColor(getResources().getColor(android.R.color.transparent));
                btns[i].setTextColor(getResources().getColor(android.R.color.black));
            }
        }
    }


}
