/*
 * Shows a read-only review of an induction test. It posts the saved day_txt value to a course
 * endpoint, parses the returned questions into question_list, and lets the user page through them
 * with the correct answer on screen. getquestion fills question_list, then calls Btnfooter to
 * build one numbered footer button per question before it loads the first entry. loadList, the
 * previous and next handlers and the footer buttons all share the num index, and each pairs a
 * display with CheckBtnBackGroud so the highlighted button follows the shown question. For each
 * question, loadList looks up a saved answer in AppDatabase by the question's 1-based number and
 * checks and colours the matching option card, while hcacked keeps the four options disabled.
 */
package belroria.com.skillingyou.paidcourse;

import android.Manifest;
import android.content.Context;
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
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.database.AppDatabase;
import belroria.com.skillingyou.database.CourseQuestionClass;
import belroria.com.skillingyou.lms.LmsTestPojo;
import belroria.com.skillingyou.other.MySingleton;
import belroria.com.skillingyou.sharedata.Sharedata;

public class CourseInductionTestViewSolution extends AppCompatActivity {
    private static final String TAG = "SignInActivity";
    Context context;
    CardView card_a,card_b,card_c,card_d;
    TextView timer;
    List<RadioButton> radioButtons = new ArrayList<>();
    private int score = 0;
    RadioButton q1,q2,q3,q4;
    private int noOfBtns;
    public static int REQUEST_PERMISSIONS = 1;
    boolean boolean_permission;
    private Button[] btns;
    CountDownTimer count;
    TextView answer,previous,next_quest;
    ImageView image;
    private String random;
    private int ran2 = 1;
    String Attempted = "0",right = "0";
    /**
     * Index into question_list of the question on screen. Previous stops at 0, next stops at the
     * last index and footer buttons pass their own index, so it stays within 0..size-1.
     */
    int num=0;
    /**
     * Set by loadList to the shown question's 1-based number, e.g. 3 when index 2 is displayed.
     */
    int number_new=0;
    SharedPreferences sharedPreferences;
    /**
     * Elapsed seconds of the 50-minute countdown, written by onTick.
     */
    float time;
    String spinner2,wrg,unattpt ;
    String per;
    String mId;

    /**
     * Questions in server order. Each entry's id is its 1-based position, which is also the key
     * for the saved-answer lookup in loadList.
     */
    private List<LmsTestPojo> question_list = new ArrayList<>();
    List<CourseQuestionClass> questionlist = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window's content, including the shown correct answers, out of
        // screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_test_view_solution);

        context = CourseInductionTestViewSolution.this;
        sharedPreferences = getSharedPreferences("skillingyou",MODE_PRIVATE);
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

        // A VmPolicy built with no detections enabled replaces any existing VM policy, so no
        // VM-level StrictMode checks apply afterwards.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // Requests both storage permissions under request code 99, and only when neither is
        // granted. onRequestPermissionsResult reacts only to REQUEST_PERMISSIONS, so the outcome
        // of this request leaves boolean_permission unchanged.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 99);
        }
        fn_permission();

        // The list lets the check listener below and processRadioButtonClick treat the four
        // options uniformly. hcacked then starts them cleared and disabled.
        radioButtons.add(q1);
        radioButtons.add(q2);
        radioButtons.add(q3);
        radioButtons.add(q4);
        hcacked();


        // 3,000,000 ms is 50 minutes, ticking each second. onTick splits the remaining time: for l
        // = 125,000 ms, minutes is 2 and seconds is 125 - 120 = 5, giving "2 min, 5 sec".
        count = new CountDownTimer(3000000,1000) {
            @Override
            public void onTick(long l) {
                timer.setText(String.format("%d min, %d sec", TimeUnit.MILLISECONDS.toMinutes(l), TimeUnit.MILLISECONDS.toSeconds(l) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(l))));
                timer.setVisibility(View.VISIBLE);
                // Elapsed whole seconds. The long division truncates before the result is widened
                // to float, so with l = 2,998,500 time becomes 1.0, not 1.5.
                time = (3000000-l)/1000;
            }

            @Override
            public void onFinish() {
            }
        };

        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Stops at the first question. Here no hcacked call precedes loadList, which
                // relies on the check listener to clear the other options when it checks a saved
                // one.
                if (num>0) {
                    num -= 1;
                    loadList(num);
                    CheckBtnBackGroud(num);
                }
            }
        });

        next_quest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Forward navigation happens once questions are loaded, whether or not the
                // current question had a saved answer matched in loadList.
                if(!question_list.isEmpty()) {
                    hcacked();
                    // num is the 0-based list index, so num equal to the last index means the last
                    // question is shown.
                    if(num < question_list.size() - 1){
                        num = num + 1;
                        loadList(num);
                        CheckBtnBackGroud(num);
                    }
                }
            }
        });

        // Checking one option, by the user or by loadList's setChecked(true), fires this listener,
        // which unchecks the other three so at most one is checked. The isChecked guard ignores
        // the uncheck events those calls fire in turn.
        for (RadioButton rbtn: radioButtons) {
            rbtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked) {
                        processRadioButtonClick(compoundButton);

                    }
                }

            });

        }
        getquestion();
    }

    /**
     * Compares by reference, so only the button passed in stays checked.
     */
    private void processRadioButtonClick(CompoundButton compoundButton) {
        for (RadioButton rbtn: radioButtons){
            if(rbtn != compoundButton)
                rbtn.setChecked(false);
        }

    }


    /**
     * Puts all four options into a cleared, read-only state: unchecked, not clickable and
     * disabled. Only loadList's programmatic setChecked calls ever check one again, so the review
     * takes no input.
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
     * Posts the stored day_txt under the key video, then on success fills question_list, builds
     * the footer and shows the first question. The progress dialog shown here is dismissed at the
     * end of both the success and error paths. A reply of exactly "1" or an unparsable body shows
     * a toast and leaves the list empty.
     */
    private void getquestion() {
        Sharedata.progressShow(this);
        StringRequest request = new StringRequest(Request.Method.POST, "https://courses.example/app/coursequestioninduction.php", new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (response.equals("1")) {
                    Toast.makeText(CourseInductionTestViewSolution.this, "Server Not Responding...", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // The outer try covers only the envelope: a missing or non-array
                        // "response" key jumps to the toast below, while failures in single
                        // entries are caught inside the loop.
                        JSONArray jsonArray = jsonObject.getJSONArray("response");
                        CourseQuestionClass questionClass = new CourseQuestionClass();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // A malformed entry is skipped, and numbering follows the parsed
                            // questions, as in CourseInductionTest, so shown numbers have no gap.
                            try {
                                JSONObject details = jsonArray.getJSONObject(i);

                                String id = details.getString("id");
                                String ques = details.getString("question");
                                String opt_a = details.getString("option_a");
                                String opt_b = details.getString("option_b");
                                String opt_c = details.getString("option_c");
                                String opt_d = details.getString("option_d");
                                String answer = details.getString("answer");

                                // The shown number is the 1-based position among the parsed
                                // questions, not the server "id". loadList parses it as an int and
                                // uses it for the saved-answer lookup.
                                LmsTestPojo lmstestpojo1 = new LmsTestPojo(String.valueOf(question_list.size() + 1), ques, opt_a, opt_b, opt_c, opt_d, answer);
                                question_list.add(lmstestpojo1);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // Runs even for an empty list, which clears the footer and leaves zero
                        // buttons. Loading is guarded because loadList(0) would fail on an empty
                        // list.
                        Btnfooter(question_list.size());
                        if (!question_list.isEmpty()) {
                        loadList(0);
                        CheckBtnBackGroud(0);

                                LmsTestPojo lmstestpojo = question_list.get(0);
                                ((TextView) findViewById(R.id.number)).setText(lmstestpojo.getId());
                                ((TextView) findViewById(R.id.question)).setText(lmstestpojo.getQuestion());
                                q1.setText(lmstestpojo.getOpt1());
                                q2.setText(lmstestpojo.getOpt2());
                                q3.setText(lmstestpojo.getOpt3());
                                q4.setText(lmstestpojo.getOpt4());
                                answer.setText(lmstestpojo.getAns());
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(CourseInductionTestViewSolution.this, "Server Not Responding...", Toast.LENGTH_SHORT).show();
                    }
                }
                Sharedata.progressDismish();
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Nothing is loaded on this path and question_list stays empty, so previous (num
                // is 0) and next (empty-list check) both do nothing.
                Sharedata.serviceShow(CourseInductionTestViewSolution.this);
                Sharedata.progressDismish();

            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> param = new HashMap<>();
                // getString's default makes a missing day_txt send an empty string.
                param.put("video", sharedPreferences.getString("day_txt", ""));
                return checkParamo(param);
            }

            // Replaces null parameter values with empty strings
            private Map<String, String> checkParamo(Map<String, String> param) {
                // Writing a new value for a key already present is not a structural change to the
                // HashMap, so iteration continues without a ConcurrentModificationException.
                Iterator<Map.Entry<String, String>> it = param.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, String> pairs = it.next();
                    if (pairs.getValue() == null) {
                        param.put(pairs.getKey(), "");
                    }

                }
                return param;
            }


        };
        // 30-second initial timeout, at most one retry, backoff multiplier 1.0.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        MySingleton.getInstance(this).addToRequestQueue(request);
    }

    /**
     * When either storage permission is missing, each of the two is requested on its own under
     * REQUEST_PERMISSIONS, unless the system says a rationale should be shown for it, in which
     * case nothing is requested for that one. boolean_permission is set here only when both are
     * already granted.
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
        if (requestCode == REQUEST_PERMISSIONS) {

            // Only the first entry of grantResults is read, which matches the single-permission
            // requests fn_permission makes. A denial leaves boolean_permission as it was.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                boolean_permission = true;

            } else {

            }
        }

    }


    /**
     * Rebuilds root_layout with j numbered buttons, labelled 1..j to match the 1-based question
     * numbers and transparent until CheckBtnBackGroud highlights one. CheckBtnBackGroud iterates
     * over btns and noOfBtns, so this must run before it.
     */
    private void Btnfooter(int j){

        noOfBtns = j;
        final LinearLayout lin = (LinearLayout) findViewById(R.id.root_layout);
        lin.removeAllViews();
        btns = new Button[noOfBtns];
        for (int i = 0; i < noOfBtns; i++) {

            btns[i] = new Button(this);
            btns[i].setBackgroundColor((getResources().getColor(android.R.color.transparent)));
            btns[i].setText("" + (i + 1));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lin.addView(btns[i], lp);
            // finalIndex captures this iteration's value for the click listener, because the loop
            // variable changes and cannot be used inside the anonymous class.
            final int finalIndex = i;
            btns[i].setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    loadList(finalIndex);
                    CheckBtnBackGroud(finalIndex);
                    // Storing the index keeps previous and next moving relative to the question
                    // picked here. Tapping button 4 sets num to 3, so next then shows index 4.
                    num = finalIndex;

                    int ida = Integer.parseInt(((TextView) findViewById(R.id.number)).getText().toString());

                }

            });
        }

    }

    /**
     * Displays question_list[finalnum] with its correct answer, then reflects the saved answer.
     * The DAO lookup is keyed by the question's number string, e.g. "3" for index 2, and the
     * result is compared, ignoring case, with each option's text in order a to d.
     */
    private void loadList(int finalnum) {
        LmsTestPojo lmstestpojo = question_list.get(finalnum);
        ((TextView) findViewById(R.id.number)).setText(lmstestpojo.getId());
        ((TextView) findViewById(R.id.question)).setText(lmstestpojo.getQuestion());
        q1.setText(lmstestpojo.getOpt1());
        q2.setText(lmstestpojo.getOpt2());
        q3.setText(lmstestpojo.getOpt3());
        q4.setText(lmstestpojo.getOpt4());
        answer.setText(lmstestpojo.getAns());
        number_new = Integer.parseInt(lmstestpojo.getId());

        // A lookup result of the text "null", in any letter case, counts as no saved answer: the
        // options are cleared and all cards are painted white.
        if(AppDatabase.getAppDatabase(getApplicationContext()).userDao().coursefetchByid(lmstestpojo.getId()).equalsIgnoreCase("null")){
            hcacked();
            card_a.setCardBackgroundColor(getResources().getColor(R.color.white));
            card_b.setCardBackgroundColor(getResources().getColor(R.color.white));
            card_c.setCardBackgroundColor(getResources().getColor(R.color.white));
            card_d.setCardBackgroundColor(getResources().getColor(R.color.white));
        }else {

        // First match wins. If the saved text is "Paris" and option b reads "paris", q2 is
        // checked, the check listener unchecks the rest, and only card_b turns blue. The lookup is
        // repeated for each comparison.
        if(q1.getText().toString().equalsIgnoreCase(AppDatabase.getAppDatabase(getApplicationContext()).userDao().coursefetchByid(lmstestpojo.getId()))){
            q1.setChecked(true);
            card_a.setCardBackgroundColor(getResources().getColor(R.color.blue));
            card_b.setCardBackgroundColor(getResources().getColor(R.color.white));
            card_c.setCardBackgroundColor(getResources().getColor(R.color.white));
            card_d.setCardBackgroundColor(getResources().getColor(R.color.white));
        }else if (q2.getText().toString().equalsIgnoreCase(AppDatabase.getAppDatabase(getApplicationContext()).userDao().coursefetchByid(lmstestpojo.getId()))){
            q2.setChecked(true);
            card_a.setCardBackgroundColor(getResources().getColor(R.color.white));
            card_b.setCardBackgroundColor(getResources().getColor(R.color.blue));
            card_c.setCardBackgroundColor(getResources().getColor(R.color.white));
            card_d.setCardBackgroundColor(getResources().getColor(R.color.white));

        }else if (q3.getText().toString().equalsIgnoreCase(AppDatabase.getAppDatabase(getApplicationContext()).userDao().coursefetchByid(lmstestpojo.getId()))){
            q3.setChecked(true);
            card_a.setCardBackgroundColor(getResources().getColor(R.color.white));
            card_b.setCardBackgroundColor(getResources().getColor(R.color.white));
            card_c.setCardBackgroundColor(getResources().getColor(R.color.blue));
            card_d.setCardBackgroundColor(getResources().getColor(R.color.white));

        }else if (q4.getText().toString().equalsIgnoreCase(AppDatabase.getAppDatabase(getApplicationContext()).userDao().coursefetchByid(lmstestpojo.getId()))){
            q4.setChecked(true);
            card_a.setCardBackgroundColor(getResources().getColor(R.color.white));
            card_b.setCardBackgroundColor(getResources().getColor(R.color.white));
            card_c.setCardBackgroundColor(getResources().getColor(R.color.white));
            card_d.setCardBackgroundColor(getResources().getColor(R.color.blue));

        }else {
            // A saved answer that equals none of the four option texts leaves every card white and
            // every option cleared.
            card_a.setCardBackgroundColor(getResources().getColor(R.color.white));
            card_b.setCardBackgroundColor(getResources().getColor(R.color.white));
            card_c.setCardBackgroundColor(getResources().getColor(R.color.white));
            card_d.setCardBackgroundColor(getResources().getColor(R.color.white));
            hcacked();
        }
        }
    }

    /**
     * Paints the button at index with the btnback drawable and white text, and resets every other
     * button to transparent with black text. An index outside 0..noOfBtns-1 leaves all buttons
     * plain.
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
