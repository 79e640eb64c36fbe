/*
 * Shows a read-only review of a mock test, one question at a time. getTestSeries fetches the
 * questions with Retrofit and fills question_list, numbering them 1..n. Btnfooter builds one
 * footer button per question, and loadList displays one entry. loadList also looks up the saved
 * answer for that question id in the app database, checks the matching option and colours its
 * card. The shared index num ties the previous/next handlers, the footer buttons and loadList
 * together. The options are disabled by hcacked, so the user can look at answers but not change
 * them.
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

public class TodayMockTestSeriesViewSolution extends AppCompatActivity {
    /**
     * Built in onCreate; onTick writes the remaining time into the timer view and updates time.
     */
    CountDownTimer count;

    /**
     * Elapsed seconds out of a 3000-second total, recomputed on every tick.
     */
    float time;
    /**
     * Holds the four options so processRadioButtonClick can uncheck every option other than the
     * one just checked.
     */
    List<RadioButton> radioButtons = new ArrayList<>();
    private String random;
    private int score = 0;
    private int ran2 = 1;
    RadioButton q1, q2, q3, q4;
    CardView card_a, card_b, card_c, card_d;
    TextView timer, previous, next_quest, answer;
    ImageView image;
    String Attempted = "0";
    String right = "0";
    String wrg, unattpt, mId,per,spinner2;
    /**
     * 0-based index of the question on screen. The previous/next handlers and the footer buttons
     * change it before calling loadList with it.
     */
    int num = 0;
    SharedPreferences sharedPreferences;
    Context context;
    private PrefsHelper prefsHelper;
    /**
     * One footer button per question, built by Btnfooter; CheckBtnBackGroud indexes into it up to
     * noOfBtns.
     */
    private Button btns[];
    /**
     * The 1-based id of the question last shown, parsed in loadList.
     */
    int number_new=0;
    /**
     * Number of footer buttons. It stays 0 until Btnfooter runs, so CheckBtnBackGroud's loop does
     * nothing before then.
     */
    private int noOfBtns;
    /**
     * Ids are assigned as position + 1 when filled, so the item at index i has id i+1. The next
     * handler and the footer labels rely on that match.
     */
    private List<LmsTestPojo> question_list = new ArrayList<>();
    List<CourseQuestionClass> questionlist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and blanks it in the recent-apps
        // preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_test_view_solution);
        context = this;
        // The same preferences file that getquestion reads "day_txt" from.
        sharedPreferences = getSharedPreferences("skillingyou", android.content.Context.MODE_PRIVATE);
        q1 = (RadioButton) findViewById(R.id.q1);
        q2 = (RadioButton) findViewById(R.id.q2);
        q3 = (RadioButton) findViewById(R.id.q3);
        q4 = (RadioButton) findViewById(R.id.q4);
        card_a = (CardView) findViewById(R.id.card_a);
        card_b = (CardView) findViewById(R.id.card_b);
        card_c = (CardView) findViewById(R.id.card_c);
        card_d = (CardView) findViewById(R.id.card_d);
        previous = (TextView) findViewById(R.id.previous);
        next_quest = (TextView) findViewById(R.id.next_quest);
        timer = (TextView) findViewById(R.id.timer);
        answer = (TextView) findViewById(R.id.answer);
        image = (ImageView) findViewById(R.id.image);
        prefsHelper = new PrefsHelper(TodayMockTestSeriesViewSolution.this);


        // Installs a VM policy built with no detect options, so StrictMode reports no VM
        // violations from here on.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        // The && means this request is made only when neither storage permission is held.
        // onRequestPermissionsResult acts only on REQUEST_PERMISSIONS, not on code 99.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 99);
        }
        // Checks the two permissions one by one and sets boolean_permission when both are already
        // granted.
        fn_permission();

        radioButtons.add(q1);
        radioButtons.add(q2);
        radioButtons.add(q3);
        radioButtons.add(q4);




        // Clears and disables the options before any question is shown.
        hcacked();



        // 3,000,000 ms is 50 minutes, ticking once a second.
        count = new CountDownTimer(3000000, 1000) {
            public void onTick(long millisUntilFinished) {

                // With 125,000 ms left, toMinutes gives 2 and toSeconds gives 125; 125 − 120 = 5,
                // so it shows "2 min, 5 sec".
                timer.setText(String.format("%d min, %d sec",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
                timer.setVisibility(View.VISIBLE);
                // With 2,999,000 ms left, toSeconds gives 2999, so time = 3000 − 2999 = 1 second
                // elapsed.
                time = 3000 - TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished);
            }

            public void onFinish() {

            }
        };

        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The guard keeps num at 0 or above, so on the first question the tap does
                // nothing.
                if (num > 0) {
                    num--;
                    loadList(num);
                    CheckBtnBackGroud(num);
                }
            }
        });

        next_quest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next advances once questions are loaded, whether or not loadList restored a
                // stored answer.
                if (!question_list.isEmpty()) {
                    // The checks are cleared before moving on because loadList restores only the
                    // stored choice of the next question.
                    // The shown number is 1-based, so when it equals the list size this is the
                    // last question and num stays put. With 20 questions, "20" stops here and num
                    // never reaches 20.
                    int s = Integer.parseInt(((TextView) findViewById(R.id.number)).getText().toString());
                    if (s != question_list.size()) {
                        hcacked();
                        num++;
                        loadList(num);
                        CheckBtnBackGroud(num);
                    }
                }
            }
        });

        // Acts only when an option becomes checked. The unchecks made by processRadioButtonClick
        // fire this listener with false, so they do not call it again.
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
        // Called after every listener is attached, so the response handler finds the views and
        // handlers ready.
        getTestSeries();

    }

    /**
     * Gives the four options single-choice behaviour by unchecking every option other than
     * buttonView.
     */
    private void processRadioButtonClick(CompoundButton buttonView) {
        for (RadioButton button : radioButtons) {
            if (button != buttonView) {
                button.setChecked(false);
            }
        }
    }

    /**
     * Unchecks all four options and turns off both clickability and enabled state. The unchecks
     * fire the listeners with false, which ignore them.
     */
    private void hcacked() {

        q1.setClickable(false);
        q2.setClickable(false);
        q3.setClickable(false);
        q4.setClickable(false);
        q1.setChecked(false);
        q2.setChecked(false);
        q3.setChecked(false);
        q4.setChecked(false);
        q1.setEnabled(false);
        q2.setEnabled(false);
        q3.setEnabled(false);
        q4.setEnabled(false);
    }
    /**
     * Shows the progress dialog, then requests the questions asynchronously. The callbacks fill
     * question_list, build the footer and display the first question.
     */
    private void getTestSeries() {
        Sharedata.progressShow(TodayMockTestSeriesViewSolution.this);
        // Lenient parsing lets Gson accept JSON that a strict reader would reject.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        Api api = retrofit.create(Api.class);
        // Both request arguments come from stored preferences: "entry_date" and the key held in
        // Sharedata.TodayType.
        Call<TestSeriesTestPojo> call = api.mocktestseriesquestion((String) prefsHelper.getPref("entry_date"),
                (String) prefsHelper.getPref(Sharedata.TodayType));
        // Retrofit on Android delivers these callbacks on the main thread, so they can update
        // views directly.
        call.enqueue(new Callback<TestSeriesTestPojo>() {
            @Override
            public void onResponse(Call<TestSeriesTestPojo> call, Response<TestSeriesTestPojo> response) {
                try {
                    // A count of "0" carries questions, "1" returns to MainActivity, and any other
                    // value only shows a toast. If the list is empty, get(0) throws. The catch
                    // shows a toast, and the progress dialog below is still dismissed because it
                    // comes after the try.
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        CourseQuestionClass courseQuestionClass = new CourseQuestionClass();
                        for (int i = 0; i < response.body().getResponse().size(); i++) {

                            String question = response.body().getResponse().get(i).getQuestion();
                            String option_a = response.body().getResponse().get(i).getOptiona();
                            String option_b = response.body().getResponse().get(i).getOptionb();
                            String option_c = response.body().getResponse().get(i).getOptionc();
                            String option_d = response.body().getResponse().get(i).getOptiond();
                            String answer = response.body().getResponse().get(i).getAnswer();

                            // The id comes from the loop position, not from the server, which
                            // keeps id = index + 1.
                            LmsTestPojo qList = new LmsTestPojo(String.valueOf(i + 1), question, option_a, option_b, option_c, option_d, answer);
                            question_list.add(qList);


                        }

                        // The footer is built first because CheckBtnBackGroud reads btns and
                        // noOfBtns.
                        Btnfooter(question_list.size());
                        loadList(0);
                        CheckBtnBackGroud(0);
                        LmsTestPojo temp = question_list.get(0);
                        ((TextView) findViewById(R.id.number)).setText(temp.getId());
                        ((TextView) findViewById(R.id.question)).setText(temp.getQuestion());
                        q1.setText(temp.getOpt1());
                        q2.setText(temp.getOpt2());
                        q3.setText(temp.getOpt3());
                        q4.setText(temp.getOpt4());
                        answer.setText(temp.getAns());
                    }
                    else if(response.body().getCount().equalsIgnoreCase("1"))
                    {
                        // Opens MainActivity and finishes this screen. The toast still shows,
                        // since Toast is not tied to this window.
                        startActivity(new Intent(TodayMockTestSeriesViewSolution.this, MainActivity.class));
                        TodayMockTestSeriesViewSolution.this.finish();
                        Toast.makeText(TodayMockTestSeriesViewSolution.this, "Please try again", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        Toast.makeText(TodayMockTestSeriesViewSolution.this, "User not found", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(TodayMockTestSeriesViewSolution.this, "Please try again", Toast.LENGTH_SHORT).show();
                }
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<TestSeriesTestPojo> call, Throwable t) {
                // The dialog is dismissed before the toast shows the throwable's text.
                Sharedata.progressDismish();
                Toast.makeText(TodayMockTestSeriesViewSolution.this, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });

    }
    /**
     * Loads questions through Volley instead of Retrofit. It posts the saved "day_txt" value and
     * fills the same list and footer from a JSON "response" array.
     */
    private void getquestion() {
        Sharedata.progressShow(TodayMockTestSeriesViewSolution.this);
        String ur = "https://learning.example/app/coursequestion.php";

        StringRequest strRequest = new StringRequest(Request.Method.POST, ur,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // A body of exactly "1" is reported as the server not responding, and no
                        // parsing is attempted.
                        if (response.equals("1")) {
                            Toast.makeText(TodayMockTestSeriesViewSolution.this, "Server Not Responding...", Toast.LENGTH_SHORT).show();
                        } else {
                            try {
                                JSONObject jObj = new JSONObject(response);
                                JSONArray jsonArray = jObj.getJSONArray("response");
                                CourseQuestionClass courseQuestionClass = new CourseQuestionClass();
                                for (int i = 0; i < response.length(); i++) {
                                    try {
                                        String id;
                                        JSONObject obj = jsonArray.getJSONObject(i);
                                        id = obj.getString("id");
                                        String question = obj.getString("question");
                                        String option_a = obj.getString("option_a");
                                        String option_b = obj.getString("option_b");
                                        String option_c = obj.getString("option_c");
                                        String option_d = obj.getString("option_d");
                                        String answer = obj.getString("answer");

                                        LmsTestPojo qList = new LmsTestPojo(String.valueOf(i + 1), question, option_a, option_b, option_c, option_d, answer);
                                        question_list.add(qList);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // Same order as in getTestSeries: footer first, then show and
                                // highlight question 0.
                                Btnfooter(question_list.size());
                                loadList(0);
                                CheckBtnBackGroud(0);
                                LmsTestPojo temp = question_list.get(0);
                                ((TextView) findViewById(R.id.number)).setText(temp.getId());
                                ((TextView) findViewById(R.id.question)).setText(temp.getQuestion());
                                q1.setText(temp.getOpt1());
                                q2.setText(temp.getOpt2());
                                q3.setText(temp.getOpt3());
                                q4.setText(temp.getOpt4());
                                answer.setText(temp.getAns());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        Sharedata.progressDismish();
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or HTTP error, the service notice is shown and the progress dialog
                // closed.
                Sharedata.serviceShow(TodayMockTestSeriesViewSolution.this);
                Sharedata.progressDismish();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // A missing "day_txt" is sent as an empty string.
                params.put("video", sharedPreferences.getString("day_txt", ""));
                return checkParamo(params);
            }

            // Swaps any null value for "" so every key is sent with a value. Replacing the value
            // of an existing key is not a structural change, so put inside the entry loop does not
            // raise ConcurrentModificationException.
            private Map<String, String> checkParamo(Map<String, String> map) {
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    if (entry.getValue() == null) {
                        map.put(entry.getKey(), "");
                    }
                }
                return map;
            }
        };
        // Each attempt waits up to 30,000 ms, using Volley's default retry count and backoff
        // multiplier.
        strRequest.setRetryPolicy(new DefaultRetryPolicy(30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Sent through the app-wide request queue held by MySingleton.
        MySingleton.getInstance(TodayMockTestSeriesViewSolution.this).addToRequestQueue(strRequest);
    }

    /**
     * Set true when both storage permissions are already held, or when a REQUEST_PERMISSIONS
     * result grants its first permission.
     */
    boolean boolean_permission;
    public static int REQUEST_PERMISSIONS = 1;
    private static final String TAG = "SignInActivity";

    /**
     * If either permission is missing, each one is requested in its own dialog, unless the system
     * says a rationale should be shown; then nothing is asked for it. If both are granted, it only
     * sets the flag.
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
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSIONS) {
            // Each request asks for a single permission, so grantResults[0] is that one. A grant
            // of either permission sets the flag.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                boolean_permission = true;


            }
        }

    }



    /**
     * Clears root_layout and adds t transparent buttons labelled 1..t. With t = 0 the footer is
     * left empty and btns is a zero-length array.
     */
    private void Btnfooter(int t) {
        noOfBtns=t;

            LinearLayout ll = (LinearLayout) findViewById(R.id.root_layout);
            ll.removeAllViews();

            btns = new Button[noOfBtns];

            for (int i = 0; i < noOfBtns; i++) {

                btns[i] = new Button(this);

                btns[i].setBackgroundColor(getResources().getColor(
                        android.R.color.transparent));
                btns[i].setText("" + (i + 1));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                ll.addView(btns[i], params);
                final int j = i;
                btns[j].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadList(j);
                        CheckBtnBackGroud(j);
                        // Setting num makes later previous/next taps move from the tapped
                        // question. For example, tapping "5" sets num to 4.
                        num = j;
                        Integer.parseInt(((TextView) findViewById(R.id.number)).getText().toString());
                    }
                });
            }
        }

    /**
     * Shows question j, then restores its saved answer. The DAO lookup by id returns a string, and
     * the options are matched against it by text, ignoring case.
     */
    private void loadList(int j) {


        // j must lie in 0..size−1. The previous guard, the next handler's last-question check and
        // the footer's 0..t−1 range keep it there.
        LmsTestPojo q_sets = question_list.get(j);

        ((TextView) findViewById(R.id.number)).setText(q_sets.getId());
        ((TextView) findViewById(R.id.question)).setText(q_sets.getQuestion());
        q1.setText(q_sets.getOpt1());
        q2.setText(q_sets.getOpt2());
        q3.setText(q_sets.getOpt3());
        q4.setText(q_sets.getOpt4());
        answer.setText(q_sets.getAns());
        number_new=Integer.parseInt(q_sets.getId());

         // A saved value equal to the text "null", in any case, counts as unanswered: the options
         // are cleared and all four cards are white.
         if(AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesfetchByid(q_sets.getId()).equalsIgnoreCase("null"))
        {
            hcacked();
            card_a.setCardBackgroundColor(getResources().getColor(R.color.white));
            card_b.setCardBackgroundColor(getResources().getColor(R.color.white));
            card_c.setCardBackgroundColor(getResources().getColor(R.color.white));
            card_d.setCardBackgroundColor(getResources().getColor(R.color.white));
        }
        else {
            // The match is by option text, so the first option whose text equals the saved value
            // wins. Checking it fires the onCreate listener even while it is disabled, so
            // processRadioButtonClick unchecks any option left checked from the previous question.
            if (q1.getText().toString().equalsIgnoreCase(AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesfetchByid(q_sets.getId()))) {
                q1.setChecked(true);
                 card_a.setCardBackgroundColor(getResources().getColor(R.color.blue));
                card_b.setCardBackgroundColor(getResources().getColor(R.color.white));
                card_c.setCardBackgroundColor(getResources().getColor(R.color.white));
                card_d.setCardBackgroundColor(getResources().getColor(R.color.white));
                 } else if (q2.getText().toString().equalsIgnoreCase(AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesfetchByid(q_sets.getId()))) {
                q2.setChecked(true);
                card_a.setCardBackgroundColor(getResources().getColor(R.color.white));
                card_b.setCardBackgroundColor(getResources().getColor(R.color.blue));
                card_c.setCardBackgroundColor(getResources().getColor(R.color.white));
                card_d.setCardBackgroundColor(getResources().getColor(R.color.white));
                 } else if (q3.getText().toString().equalsIgnoreCase(AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesfetchByid(q_sets.getId()))) {
                q3.setChecked(true);
                card_a.setCardBackgroundColor(getResources().getColor(R.color.white));
                card_b.setCardBackgroundColor(getResources().getColor(R.color.white));
                card_c.setCardBackgroundColor(getResources().getColor(R.color.blue));
                card_d.setCardBackgroundColor(getResources().getColor(R.color.white));
             } else if (q4.getText().toString().equalsIgnoreCase(AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesfetchByid(q_sets.getId()))) {
                q4.setChecked(true);

                card_a.setCardBackgroundColor(getResources().getColor(R.color.white));
                card_b.setCardBackgroundColor(getResources().getColor(R.color.white));
                card_c.setCardBackgroundColor(getResources().getColor(R.color.white));
                card_d.setCardBackgroundColor(getResources().getColor(R.color.blue));
            } else {
                card_a.setCardBackgroundColor(getResources().getColor(R.color.white));
                card_b.setCardBackgroundColor(getResources().getColor(R.color.white));
                card_c.setCardBackgroundColor(getResources().getColor(R.color.white));
                card_d.setCardBackgroundColor(getResources().getColor(R.color.white));
                hcacked();
            }
        }




    }
    /**
     * Gives the button at index the btnback drawable and white text, and makes every other button
     * transparent with black text. An index of noOfBtns or more matches no button, so all are
     * reset.
     */
    private void CheckBtnBackGroud(int index) {
        for (int i = 0; i < noOfBtns; i++) {
            if (i == index) {
                btns[index].setBackgroundDrawable(getResources().getDrawable(
                        R.drawable.btnback));
                btns[i].setTextColor(getResources().getColor(
                        android.R.color.white));
            } else {
                btns[i].setBackgroundColor(getResources().getColor(
                        android.R.color.transparent));
                btns[i].setTextColor(getResources().getColor(
                        android.R.color.black));
            }
        }
    }
}
