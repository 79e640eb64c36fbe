/*
 * Shows a read-only review of a course test. Questions are fetched by POST from the course server
 * for the video key stored under "day_txt" and kept in question_list. They are shown one at a time
 * with four option radio buttons, the correct answer text and a row of numbered footer buttons.
 * The shared index num selects the current question: the previous button, the next button and each
 * footer button move it, then call loadList followed by CheckBtnBackGroud. loadList looks up a
 * stored choice for the question in the local database and, when it matches an option text, checks
 * that option and colours its card blue, while the options themselves stay disabled.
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

public class CourseTestViewSolution extends AppCompatActivity {
    Context context;

    SharedPreferences sharedPreferences;
    private static final String TAG = "SignInActivity";
    /**
     * One numbered footer button per question, built by Btnfooter; noOfBtns is their count and
     * bounds every loop in CheckBtnBackGroud.
     */
    private Button[] btns;
    private int noOfBtns;
    String mId;
    /**
     * The four option buttons, added in onCreate in order q1 to q4; processRadioButtonClick walks
     * this list to uncheck the others.
     */
    List<RadioButton> radioButtons = new ArrayList<>();
    RadioButton q1,q2,q3,q4;
    CardView card_a,card_b,card_c,card_d;
    private int score = 0;
    TextView previous,next_quest,timer,answer;

    CountDownTimer count;
    private int ran2 = 1;

    ImageView image;


    String Attempted = "0";
    String right = "0";


    String unattpt, wrg ;

    String spinner2;

    String per;

    /**
     * Index into question_list of the question on screen, shared by the previous, next and footer
     * handlers; it starts at 0 to match the first loadList(0) call.
     */
    int num = 0;

    /**
     * Whole seconds elapsed on the countdown, written by onTick.
     */
    float time;
    /**
     * Numeric form of the shown question's id, set by loadList.
     */
    int number_new=0;
    private String random;
    /**
     * Filled once by getquestion in server order; position i holds the question numbered i + 1
     * unless an earlier item failed to parse.
     */
    private List<LmsTestPojo> question_list = new ArrayList<>();
    List<CourseQuestionClass> questionlist = new ArrayList<>();

    /**
     * Gives the four options radio-group behaviour: when one is checked, every other button in
     * radioButtons is unchecked. It also runs when loadList checks an option in code, so a check
     * left from the previous question cannot stay next to the new one.
     */
    private void processRadioButtonClick(CompoundButton buttonView)
    {
        for(RadioButton each: radioButtons)
        {
            if(each != buttonView)
            {
                each.setChecked(false);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window's content out of screenshots, screen recordings and the
        // recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_test_view_solution);
        context=this;


        sharedPreferences=getSharedPreferences("skillingyou", Context.MODE_PRIVATE);

        q1 =findViewById(R.id.q1);
        q2 =findViewById(R.id.q2);
        q3 =findViewById(R.id.q3);
        q4 =findViewById(R.id.q4);
        card_a =findViewById(R.id.card_a);
        card_b =findViewById(R.id.card_b);
        card_c =findViewById(R.id.card_c);
        card_d =findViewById(R.id.card_d);
        previous =findViewById(R.id.previous);
        next_quest =findViewById(R.id.next_quest);
        timer =findViewById(R.id.timer);
        answer =findViewById(R.id.answer);
        image =findViewById(R.id.image);

        // Installs a VM policy with no detections turned on, replacing any VM-level StrictMode
        // checks for the process.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());


        int requestCode = 99;

        // Asks for both storage permissions together only when both are denied, and fn_permission
        // then asks for them again. This request uses code 99, whose result
        // onRequestPermissionsResult does not act on.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
        }

        fn_permission();


        // Must follow the findViewById calls, since hcacked and processRadioButtonClick use these
        // references.
        radioButtons.add(q1);
        radioButtons.add(q2);
        radioButtons.add(q3);
        radioButtons.add(q4);


        // Starts with every option unchecked and disabled before any question is loaded.
        hcacked();


        // A 50-minute countdown (3,000,000 ms) that ticks once per second (1000 ms).
        count = new CountDownTimer(3000000, 1000) {
            @Override
            public void onTick(long l) {
                // Splits the remaining time into minutes and leftover seconds: for l = 2,995,500,
                // toMinutes gives 49 and toSeconds gives 2995, and 2995 - 49 * 60 = 55, so it
                // shows "49 min, 55 sec".
                timer.setText(String.format("%d min, %d sec",
                        TimeUnit.MILLISECONDS.toMinutes(l),
                        TimeUnit.MILLISECONDS.toSeconds(l) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(l))
                ));

                timer.setVisibility(View.VISIBLE);

                // Elapsed whole seconds: (3,000,000 - 2,995,500) / 1000 is 4, computed in long
                // division before it is stored as a float.
                time = (3000000-l)/1000;
            }
            @Override
            public void onFinish() {
            }

        };


        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Keeps num from going below 0 when the first question is already shown.
                if (num> 0){
                    num--;
                    loadList(num);
                    CheckBtnBackGroud(num);
                }
            }
        });

        next_quest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // This advances once questions are loaded, whether or not loadList checked a
                // stored answer for this question.
                if (!question_list.isEmpty()){

                    // Clears the current checks and disables the options before the next question
                    // is loaded.
                    hcacked();

                    // num is the 0-based position in the list, so this keeps num at most
                    // size - 1.
                    int a=Integer.parseInt(((TextView) findViewById(R.id.number)).getText().toString());
                    if (num < question_list.size() - 1) {
                        num++;
                        loadList(num);
                        CheckBtnBackGroud(num);
                    }
                }
            }
        });





        // Only isChecked true is handled, so the many setChecked(false) calls in hcacked never
        // reach processRadioButtonClick.
        for (RadioButton e : radioButtons) {
            e.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        processRadioButtonClick(buttonView);
                    }
                }
            });
        }


        // Called last so every view and listener is in place when the response is delivered on the
        // main thread.
        getquestion();
    }

    /**
     * Resets the four options to a read-only, unchecked state: not clickable, not checked and
     * disabled. Being disabled stops taps, but the options can still be checked in code, which
     * loadList relies on.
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

    private void getquestion() {

        // The progress indicator shown here is dismissed at the end of onResponse or in
        // onErrorResponse.
        Sharedata.progressShow(CourseTestViewSolution.this);

        StringRequest request = new StringRequest(Request.Method.POST, "https://courses.example/app/coursequestion.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // A bare "1" body is treated as a failure and reported with a toast
                        // instead of being parsed.
                        if (response.equals("1")) {

                            Toast.makeText(CourseTestViewSolution.this, "Server Not Responding...", Toast.LENGTH_SHORT).show();

                        } else {

                            try {
                                // Expects an object whose "response" key holds an array. If either
                                // is missing, the outer catch shows the same toast and no
                                // questions or footer buttons are shown.
                                JSONObject jsonObject = new JSONObject(response);

                                JSONArray man = jsonObject.getJSONArray("response");


                                CourseQuestionClass level = new CourseQuestionClass();

                                for (int i = 0; i < man.length(); i++) {
                                    // A JSONException on one item, such as a missing "option_c",
                                    // skips only that item; the loop goes on with the next.
                                    try {
                                        JSONObject finalObject = man.getJSONObject(i);

                                        String  id = finalObject.getString("id");

                                        String que = finalObject.getString("question");
                                        String a = finalObject.getString("option_a");
                                        String b = finalObject.getString("option_b");
                                        String c = finalObject.getString("option_c");
                                        String d = finalObject.getString("option_d");

                                        String ans = finalObject.getString("answer");


                                        // The stored id is the 1-based position in the server
                                        // array, not the server's "id" field, though that field
                                        // must still be present for the item to be kept. If item 2
                                        // fails to parse, the list holds ids "1" and "3", so the
                                        // shown number skips a value while the footer buttons read
                                        // 1 and 2.
                                        LmsTestPojo question = new LmsTestPojo(""+(i+1),que, a, b,c, d, ans);

                                        question_list.add(question);

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }


                                }

                                // Builds one footer button per parsed question. With an empty
                                // array this makes no buttons, and the loadList and
                                // CheckBtnBackGroud calls below then do nothing.
                                Btnfooter(question_list.size());

                                loadList(0);
                                CheckBtnBackGroud(0);

                                if (!question_list.isEmpty()) {
                                    LmsTestPojo question = question_list.get(0);

                                    ((TextView) findViewById(R.id.number)).setText(question.getId());
                                    ((TextView) findViewById(R.id.question)).setText(question.getQuestion());
                                    q1.setText(question.getOpt1());
                                    q2.setText(question.getOpt2());
                                    q3.setText(question.getOpt3());
                                    q4.setText(question.getOpt4());
                                    answer.setText(question.getAns());
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(CourseTestViewSolution.this, "Server Not Responding...", Toast.LENGTH_SHORT).show();
                            }
                        }

                        // Also runs after the "1" reply and after parse failures, since those are
                        // handled above without leaving this method.
                        Sharedata.progressDismish();


                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // On a network or server error, a service message is shown, the progress indicator
                // is removed and no questions are loaded.
                Sharedata.serviceShow(CourseTestViewSolution.this);
                Sharedata.progressDismish();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // The server selects questions by this value; if "day_txt" was never stored, an
                // empty string is sent.
                params.put("video", sharedPreferences.getString("day_txt", ""));
                return checkParamo(params);
            }

            // Replaces null values with empty strings. Changing the value of an existing key is
            // not a structural change to the HashMap, so this does not throw
            // ConcurrentModificationException during iteration.
            private Map<String, String> checkParamo(Map<String, String> params) {
                for (Map.Entry<String, String> pairs : params.entrySet()) {
                    if (pairs.getValue() == null) {
                        params.put(pairs.getKey(), "");
                    }
                }
                return params;
            }


        };

        // Allows 30 seconds per attempt, with Volley's default retry count and backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Queues the request on the queue held by MySingleton; the listeners above run when the
        // response or error arrives.
        MySingleton.getInstance(CourseTestViewSolution.this).addToRequestQueue(request);




    }



    /**
     * Set true by fn_permission when both storage permissions are already granted, or when a
     * code-1 request's first result is a grant.
     */
    boolean boolean_permission;
    public static int REQUEST_PERMISSIONS = 1;

    /**
     * Runs its requests only when either storage permission is missing. For each of the two it
     * sends a separate request unless the system says a rationale should be shown, in which case
     * nothing is asked for that permission.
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

        // Only REQUEST_PERMISSIONS (1) results are handled, and only grantResults[0] is read,
        // since fn_permission asks for one permission per request.
        if (requestCode == REQUEST_PERMISSIONS) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                boolean_permission = true;
            } else {
            }
        }
    }

    /**
     * Rebuilds the footer: removes all children of root_layout, then adds list_row_number
     * transparent buttons labelled 1 to n. noOfBtns and btns are set together because
     * CheckBtnBackGroud indexes btns up to noOfBtns.
     */
    private void Btnfooter(int list_row_number) {
        noOfBtns = list_row_number;
        final LinearLayout ll = (LinearLayout) findViewById(R.id.root_layout);
        ll.removeAllViews();

        btns = new Button[noOfBtns];

        for (int i = 0; i < noOfBtns; i++) {
            btns[i] = new Button(this);
            btns[i].setBackgroundColor(getResources().getColor(android.R.color.transparent));
            btns[i].setText("" + (i + 1));

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ll.addView(btns[i], lp);

            // j is a final copy of i so each listener keeps its own index. Button 3 (j = 2) loads
            // question_list.get(2) and sets num to 2, so previous and next continue from there.
            final int j = i;
            btns[j].setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {

                    loadList(j);
                    CheckBtnBackGroud(j);
                    num=j;

                    int a=Integer.parseInt(((TextView) findViewById(R.id.number)).getText().toString());

                }

            });
        }
    }


    /**
     * Shows question j and restores any stored choice for it. Option texts are set before the
     * database lookup because the stored value is compared against them case-insensitively in
     * order q1 to q4, and the first match is checked. A missing row, the text "null" or a value
     * matching no option leaves every option unchecked and every card white.
     */
    private void loadList(int j) {
        // With an empty list nothing on screen changes; otherwise j must be within 0 to size - 1.
        if (question_list.size() > 0) {

            LmsTestPojo Question = question_list.get(j );

            ((TextView) findViewById(R.id.number)).setText(Question.getId());
            ((TextView) findViewById(R.id.question)).setText(Question.getQuestion());
            q1.setText(Question.getOpt1());
            q2.setText(Question.getOpt2());
            q3.setText(Question.getOpt3());
            q4.setText(Question.getOpt4());
            answer.setText(Question.getAns());

            // Ids come from getquestion as strings of i + 1, so this parses to the 1-based number
            // shown.
            number_new= Integer.parseInt(Question.getId());

            if(AppDatabase.getAppDatabase(getApplicationContext()).userDao().coursefetchByid(Question.getId()) != null) {

                if (AppDatabase.getAppDatabase(getApplicationContext()).userDao().coursefetchByid(Question.getId()).equalsIgnoreCase("null")) {

                    hcacked();

                    card_a.setCardBackgroundColor(getResources().getColor(R.color.white));
                    card_b.setCardBackgroundColor(getResources().getColor(R.color.white));
                    card_c.setCardBackgroundColor(getResources().getColor(R.color.white));
                    card_d.setCardBackgroundColor(getResources().getColor(R.color.white));
                }
                else if (q1.getText().toString().equalsIgnoreCase(AppDatabase.getAppDatabase(getApplicationContext()).userDao().coursefetchByid(Question.getId()))) {
                    // Checking q1 in code fires its listener, which unchecks q2 to q4 through
                    // processRadioButtonClick even though the buttons are disabled.
                    q1.setChecked(true);
                    card_a.setCardBackgroundColor(getResources().getColor(R.color.blue));
                    card_b.setCardBackgroundColor(getResources().getColor(R.color.white));
                    card_c.setCardBackgroundColor(getResources().getColor(R.color.white));
                    card_d.setCardBackgroundColor(getResources().getColor(R.color.white));

                }else if (q2.getText().toString().equalsIgnoreCase(AppDatabase.getAppDatabase(getApplicationContext()).userDao().coursefetchByid(Question.getId()))) {
                    q2.setChecked(true);

                    card_a.setCardBackgroundColor(getResources().getColor(R.color.white));
                    card_b.setCardBackgroundColor(getResources().getColor(R.color.blue));
                    card_c.setCardBackgroundColor(getResources().getColor(R.color.white));
                    card_d.setCardBackgroundColor(getResources().getColor(R.color.white));

                } else if (q3.getText().toString().equalsIgnoreCase(AppDatabase.getAppDatabase(getApplicationContext()).userDao().coursefetchByid(Question.getId()))) {
                    q3.setChecked(true);

                    card_a.setCardBackgroundColor(getResources().getColor(R.color.white));
                    card_b.setCardBackgroundColor(getResources().getColor(R.color.white));
                    card_c.setCardBackgroundColor(getResources().getColor(R.color.blue));
                    card_d.setCardBackgroundColor(getResources().getColor(R.color.white));

                } else if (q4.getText().toString().equalsIgnoreCase(AppDatabase.getAppDatabase(getApplicationContext()).userDao().coursefetchByid(Question.getId()))) {
                    q4.setChecked(true);

                    card_a.setCardBackgroundColor(getResources().getColor(R.color.white));
                    card_b.setCardBackgroundColor(getResources().getColor(R.color.white));
                    card_c.setCardBackgroundColor(getResources().getColor(R.color.white));
                    card_d.setCardBackgroundColor(getResources().getColor(R.color.blue));

                }else{
                    card_a.setCardBackgroundColor(getResources().getColor(R.color.white));
                    card_b.setCardBackgroundColor(getResources().getColor(R.color.white));
                    card_c.setCardBackgroundColor(getResources().getColor(R.color.white));
                    card_d.setCardBackgroundColor(getResources().getColor(R.color.white));

                    hcacked();
                }




            } else {
                hcacked();

                card_a.setCardBackgroundColor(getResources().getColor(R.color.white));
                card_b.setCardBackgroundColor(getResources().getColor(R.color.white));
                card_c.setCardBackgroundColor(getResources().getColor(R.color.white));
                card_d.setCardBackgroundColor(getResources().getColor(R.color.white));
            }
        }
    }


    /**
     * Highlights the footer button at index with the btnback drawable and white text, and resets
     * every other one to transparent with black text. An index outside 0 to noOfBtns - 1 leaves
     * all buttons reset.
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
