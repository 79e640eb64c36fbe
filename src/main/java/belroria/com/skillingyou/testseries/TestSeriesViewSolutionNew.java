/*
 * Shows the solution view of a test series. It fetches the questions for the test name, mock
 * number and course stored in PrefsHelper, and shows them one at a time. Each question comes with
 * its four options and its answer text. A numbered footer button per question, plus previous and
 * next links, move the shared index num; each move runs loadList and then CheckBtnBackGroud. The
 * options are always disabled. loadList checks the option whose text matches the answer saved in
 * the local database for that question's id, and colours that option's card blue. question_list
 * must be filled, and Btnfooter must have built btns, before either method runs.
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
import java.util.Iterator;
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

/**
 * The fields are shared state, read and changed by click listeners and by the Retrofit or Volley
 * callbacks. Those callbacks are delivered on the main thread.
 */
public class TestSeriesViewSolutionNew extends AppCompatActivity {
    RadioButton q1, q2, q3, q4;
    TextView previous, next_quest;
    /**
     * Holds one footer button per question; index i shows the label i+1. The array stays null
     * until Btnfooter runs, so CheckBtnBackGroud cannot be called before that.
     */
    private Button btns[];
    private int noOfBtns, score = 0;
    Context context;
    SharedPreferences sharedPreferences;
    private String random;
    private int ran2 = 1;

    /**
     * The four option buttons in the order q1 to q4. The check listener loop and
     * processRadioButtonClick walk this list.
     */
    List<RadioButton> radioButtons = new ArrayList<>();
    /**
     * Set to true only when fn_permission finds both storage permissions granted, or when the
     * first result for REQUEST_PERMISSIONS comes back granted.
     */
    boolean boolean_permission;
    public static int REQUEST_PERMISSIONS = 1;
    private static final String TAG = "SignInActivity";

    private PrefsHelper prefsHelper;
    TextView timer, answer;
    CountDownTimer count;
    String per, Attempted = "0", right = "0", wrg;
    ImageView image;
    /**
     * num is the zero-based index of the shown question and is shared by previous, next and the
     * footer buttons. number_new receives the shown question's one-based id in loadList.
     */
    int num = 0, number_new = 0;
    CardView card_a, card_b, card_c, card_d;
    float time;
    String unattpt, mId, spinner2;

    /**
     * Filled in server order by the response handlers, with ids "1" to "n". Entries are only
     * appended here, never cleared.
     */
    private List<LmsTestPojo> question_list = new ArrayList<LmsTestPojo>();
    List<CourseQuestionClass> questionlist = new ArrayList<CourseQuestionClass>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and blanks its preview in the recent
        // apps list.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_test_view_solution);
        context = this;
        sharedPreferences = getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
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
        // Installs a VM policy built with no detections enabled, which replaces whatever VM policy
        // was set before.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // This branch runs only when neither permission is granted, and its request code 99 is not
        // one that onRequestPermissionsResult reacts to. fn_permission then checks again with an
        // either-missing test.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 99);
        }
        fn_permission();
        radioButtons.add(q1);
        radioButtons.add(q2);
        radioButtons.add(q3);
        radioButtons.add(q4);
        // Run before any question loads, so all four options start unchecked and disabled.
        hcacked();


        // 3,000,000 ms is 50 minutes, ticking once per second.
        count = new CountDownTimer(3000000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Prints whole minutes and then the leftover seconds. For example, 125,000 ms left
                // gives 2 min, and 125 − 120 = 5 sec.
                timer.setText(String.format("%d min, %d sec", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
                timer.setVisibility(View.VISIBLE);
                // Elapsed whole seconds. For example, 2,875,000 ms left gives (3,000,000 −
                // 2,875,000) / 1000 = 125 before the conversion to float.
                time = (3000000 - millisUntilFinished) / 1000;
            }

            @Override
            public void onFinish() {
            }
        };


        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps num from going below the first question.
                if (num > 0) {
                    num = num - 1;

                    loadList(num);
                    CheckBtnBackGroud(num);

                }
            }
        });
        next_quest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The options are disabled, so a check can only come from loadList restoring a
                // saved answer. Next advances whether or not the question has a stored answer.
                if (!question_list.isEmpty()) {
                    TextView no = findViewById(R.id.number);

                    // The label holds the shown question's one-based id. It equals the list size
                    // only on the last question, so Next stops there; with 10 questions, a label
                    // of "10" does nothing.
                    int number = Integer.parseInt(no.getText().toString());

                    if (number != question_list.size()) {
                        // Clears any check left from the current question before loadList may
                        // restore one for the next.
                        hcacked();
                        num = num + 1;
                        loadList(num);
                        CheckBtnBackGroud(num);
                    }
                }

            }
        });


        for (RadioButton button: radioButtons) {
            button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only a change to checked is acted on. The unchecks made by
                    // processRadioButtonClick and hcacked fire this listener with false and are
                    // ignored.
                    if (isChecked) {
                        // Handle the click event here
                        processRadioButtonClick(buttonView);
                    }
                }
            });
        }

        // Started last, so the listeners above are already attached when the response loads the
        // first question.
        getTestSeries();
    }


    /**
     * Unchecks every option except the one just checked, so at most one of the four stays checked.
     * loadList's setChecked(true) also passes through here through the listener.
     */
    private void processRadioButtonClick(CompoundButton clickedButton) {

        for (RadioButton button : radioButtons) {
            if (button != clickedButton) {
                button.setChecked(false);
            }
        }
    }

    /**
     * Unchecks and disables all four options. It is called before each load and whenever no saved
     * answer matches.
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
     * Shows a progress dialog, then asks the API for the questions with a lenient Gson converter.
     * The response is handled asynchronously in onResponse or onFailure.
     */
    private void getTestSeries() {
        Sharedata.progressShow(this);
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://testprep.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api api = retrofit.create(Api.class);
        // The three arguments are read from PrefsHelper and cast to String, under the keys
        // TestSeriesName, TestSeriesMockNumber and Course_name.
        Call<TestSeriesTestPojo> call = api.testseriesquestionnew((String) prefsHelper.getPref("TestSeriesName"), (String) prefsHelper.getPref("TestSeriesMockNumber"), (String) prefsHelper.getPref("Course_name"));
        call.enqueue(new Callback<TestSeriesTestPojo>() {
            @Override
            public void onResponse(Call<TestSeriesTestPojo> call, Response<TestSeriesTestPojo> response) {

                // Any exception, such as a missing body or an empty list reaching get(0), is
                // caught here and reported with a toast, so the progress dialog below is still
                // dismissed.
                try {
                    // A count of "0" marks a successful response carrying the question list.
                    if (response.body().getCount().equalsIgnoreCase("0")) {

                        CourseQuestionClass model = new CourseQuestionClass();
                        for (int i = 0; i < response.body().getResponse().size(); i++) {
                            String que = response.body().getResponse().get(i).getQuestion();
                            String opa = response.body().getResponse().get(i).getOptiona();
                            String opb = response.body().getResponse().get(i).getOptionb();
                            String opc = response.body().getResponse().get(i).getOptionc();
                            String opd = response.body().getResponse().get(i).getOptiond();
                            String ans = response.body().getResponse().get(i).getAnswer();
                            // The id is i+1 as text, so the first question is "1". loadList parses
                            // it as an int, and the Next check compares it with the list size.
                            LmsTestPojo model_list = new LmsTestPojo(String.valueOf(i + 1), que, opa, opb, opc, opd, ans);
                            question_list.add(model_list);
                        }

                        // Btnfooter must come before CheckBtnBackGroud, because the latter indexes
                        // btns.
                        Btnfooter(question_list.size());
                        loadList(0);
                        CheckBtnBackGroud(0);
                        // Sets the same views that loadList(0) set just above, from the first
                        // entry.
                        LmsTestPojo model_list = question_list.get(0);

                        TextView num = findViewById(R.id.number);
                        num.setText(model_list.getId());

                        TextView quest = findViewById(R.id.question);
                        quest.setText(model_list.getQuestion());

                        q1.setText(model_list.getOpt1());
                        q2.setText(model_list.getOpt2());
                        q3.setText(model_list.getOpt3());
                        q4.setText(model_list.getOpt4());
                        answer.setText(model_list.getAns());

                    } else if (response.body().getCount().equalsIgnoreCase("1")) {


                        // A count of "1" returns to MainActivity and closes this screen.
                        TestSeriesViewSolutionNew.this.startActivity(new Intent(TestSeriesViewSolutionNew.this, MainActivity.class));
                        finish();
                        Toast.makeText(TestSeriesViewSolutionNew.this, "Please try again", Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(TestSeriesViewSolutionNew.this, "User not found", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(TestSeriesViewSolutionNew.this, "Please try again", Toast.LENGTH_SHORT).show();
                }
                // Reached after every branch of onResponse, including the caught exception, so the
                // dialog is always closed.
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<TestSeriesTestPojo> call, Throwable t) {
                Sharedata.progressDismish();
                // The toast shows the throwable's text after the dialog is closed.
                Toast.makeText(TestSeriesViewSolutionNew.this, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();
            }


        });

    }


    /**
     * Volley POST that fills question_list in the same way as getTestSeries. It sends the saved
     * day_txt preference as the video parameter.
     */
    private void getquestion() {
        Sharedata.progressShow(this);
        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://testprep.example/app/coursequestion.php",

                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // A plain body of "1" is reported as a server failure, and nothing is
                        // parsed.
                        if (response.equals("1")) {
                            Toast.makeText(TestSeriesViewSolutionNew.this, "Server Not Responding...", Toast.LENGTH_SHORT).show();
                        } else {
                            try {
                                JSONObject jObj = new JSONObject(response);
                                JSONArray jArray = jObj.getJSONArray("response");

                                CourseQuestionClass model = new CourseQuestionClass();
                                for (int i = 0; i < jArray.length(); i++) {
                                    // A malformed item is skipped by this inner catch, and the
                                    // loop goes on to the next item.
                                    try {


                                        JSONObject object = jArray.getJSONObject(i);
                                        String id = object.getString("id");
                                        String course = object.getString("question");
                                        String day = object.getString("option_a");
                                        String day_id = object.getString("option_b");
                                        String question_id = object.getString("option_c");
                                        String option_a = object.getString("option_d");
                                        String option_b = object.getString("answer");
                                        // The constructor receives the question, the four options
                                        // in order and the answer, which are the JSON fields read
                                        // above whatever the local names say.
                                        LmsTestPojo model_list = new LmsTestPojo(String.valueOf(i + 1), course, day, day_id, question_id, option_a, option_b);
                                        question_list.add(model_list);


                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                Btnfooter(question_list.size());
                                loadList(0);
                                CheckBtnBackGroud(0);
                                LmsTestPojo model_list = question_list.get(0);

                                TextView num = findViewById(R.id.number);
                                num.setText(model_list.getId());

                                TextView quest = findViewById(R.id.question);
                                quest.setText(model_list.getQuestion());

                                q1.setText(model_list.getOpt1());
                                q2.setText(model_list.getOpt2());
                                q3.setText(model_list.getOpt3());
                                q4.setText(model_list.getOpt4());
                                answer.setText(model_list.getAns());
                            } catch (JSONException e) {

                                e.printStackTrace();
                            }
                        }

                        Sharedata.progressDismish();
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Errors go to Sharedata.serviceShow, and then the progress dialog is
                        // dismissed.
                        Sharedata.serviceShow(TestSeriesViewSolutionNew.this);
                        Sharedata.progressDismish();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("video", sharedPreferences.getString("day_txt", ""));

                return checkParamo(params);
            }

            // Replaces any null value with an empty string, so every parameter reaches Volley as
            // text.
            private Map<String, String> checkParamo(Map<String, String> params) {
                Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, String> pairs = it.next();
                    if (pairs.getValue() == null) {
                        // Putting a new value under an existing key does not change the HashMap's
                        // structure, so the iterator stays valid.
                        params.put(pairs.getKey(), "");
                    }
                }
                return params;

            }
        };

        // 30 second timeout for the request
        postRequest.setRetryPolicy(new DefaultRetryPolicy(30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // The request goes on the shared queue from MySingleton and uses the retry policy set
        // above.
        MySingleton.getInstance(this).addToRequestQueue(postRequest);

    }

    /**
     * If either storage permission is missing, it requests each one separately under
     * REQUEST_PERMISSIONS. Otherwise it records that both are already granted.
     */
    private void fn_permission() {
        if ((ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            // A request is skipped when the system reports that a rationale should be shown for
            // that permission.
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
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSIONS) {
            // Only the first result is checked, because each request made by fn_permission carries
            // a single permission.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                boolean_permission = true;
            }
        }
    }

    /**
     * Rebuilds the footer with x numbered buttons. Each button jumps straight to its question and
     * updates num.
     */
    private void Btnfooter(int x) {
        noOfBtns = x;
        // have the array of buttons to have the same size as of the
        // number of buttons to be created
        btns = new Button[noOfBtns];
        LinearLayout layout = findViewById(R.id.root_layout);
        // Clearing the layout first keeps a repeated call from stacking a second set of buttons.
        layout.removeAllViews();
        for (int i = 0; i < noOfBtns; i++) {
            // create a new button
            btns[i] = new Button(this);
            btns[i].setBackgroundColor(getResources().getColor(android.R.color.transparent));

            btns[i].setText("" + (i + 1));

            // the following are the layout parameters
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            // set the layput parameters to the button
            layout.addView(btns[i], params);

            // The listener captures a final copy of i, so each button keeps its own index.
            final int j = i;
            btns[j].setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    loadList(j);
                    CheckBtnBackGroud(j);
                    // Storing j keeps previous and next moving on from the question picked here.
                    num = j;
                    TextView no = findViewById(R.id.number);
                    int number = Integer.parseInt(no.getText().toString());


                }
            });
        }
    }
    /**
     * Fills the question views from question_list[j], then restores the saved answer for that
     * question's id. The id must parse as an int, and j must be inside the list.
     */
    private void loadList(int j) {
        LmsTestPojo model_list = question_list.get(j);

        TextView num = findViewById(R.id.number);
        num.setText(model_list.getId());

        TextView quest = findViewById(R.id.question);
        quest.setText(model_list.getQuestion());
        q1.setText(model_list.getOpt1());
        q2.setText(model_list.getOpt2());
        q3.setText(model_list.getOpt3());
        q4.setText(model_list.getOpt4());
        // This answer is still the TextView field, because the local String of the same name is
        // declared only below and shadows it from there on.
        answer.setText(model_list.getAns());

        number_new = Integer.parseInt(model_list.getId());
       // Looks up the stored answer by the question id text, synchronously on the calling thread.
       String answer = AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesfetchByid(model_list.getId());
        // The text "null", in any case, means that nothing is stored, so the options are cleared
        // and all the cards turn white.
        if (answer.equalsIgnoreCase("null")) {
            hcacked();
            card_a.setCardBackgroundColor(getResources().getColor(R.color.white));
            card_b.setCardBackgroundColor(getResources().getColor(R.color.white));
            card_c.setCardBackgroundColor(getResources().getColor(R.color.white));
            card_d.setCardBackgroundColor(getResources().getColor(R.color.white));
        } else {

            // The options are compared with the stored answer ignoring case, and the first match
            // wins. For example, a stored "paris" against q2 "Paris" checks q2 and colours card_b
            // blue.
            if ((q1.getText().toString()).equalsIgnoreCase(answer)) {
                q1.setChecked(true);
                card_a.setCardBackgroundColor(getResources().getColor(R.color.blue));
                card_b.setCardBackgroundColor(getResources().getColor(R.color.white));
                card_c.setCardBackgroundColor(getResources().getColor(R.color.white));
                card_d.setCardBackgroundColor(getResources().getColor(R.color.white));
            } else if ((q2.getText().toString()).equalsIgnoreCase(answer)) {
                q2.setChecked(true);
                card_a.setCardBackgroundColor(getResources().getColor(R.color.white));
                card_b.setCardBackgroundColor(getResources().getColor(R.color.blue));
                card_c.setCardBackgroundColor(getResources().getColor(R.color.white));
                card_d.setCardBackgroundColor(getResources().getColor(R.color.white));
            } else if ((q3.getText().toString()).equalsIgnoreCase(answer)) {
                q3.setChecked(true);
                card_a.setCardBackgroundColor(getResources().getColor(R.color.white));
                card_b.setCardBackgroundColor(getResources().getColor(R.color.white));
                card_c.setCardBackgroundColor(getResources().getColor(R.color.blue));
                card_d.setCardBackgroundColor(getResources().getColor(R.color.white));
            } else if ((q4.getText().toString()).equalsIgnoreCase(answer)) {
                q4.setChecked(true);
                card_a.setCardBackgroundColor(getResources().getColor(R.color.white));
                card_b.setCardBackgroundColor(getResources().getColor(R.color.white));
                card_c.setCardBackgroundColor(getResources().getColor(R.color.white));
                card_d.setCardBackgroundColor(getResources().getColor(R.color.blue));
            }
        else {

                card_a.setCardBackgroundColor(getResources().getColor(R.color.white));
                card_b.setCardBackgroundColor(getResources().getColor(R.color.white));
                card_c.setCardBackgroundColor(getResources().getColor(R.color.white));
                card_d.setCardBackgroundColor(getResources().getColor(R.color.white));
                hcacked();
            }
        }

        }



    /**
     * Gives the footer button at index id the highlight drawable with white text, and turns every
     * other button transparent with black text. An id outside 0 to noOfBtns−1 leaves all buttons
     * plain.
     */
    private void CheckBtnBackGroud(int id) {
        // highlight the selected button, make all others transparent
        for (int i = 0; i < noOfBtns; i++) {
            if (i == id) {
                // Inside this branch id equals i, so this is the same button that the next line
                // recolours.
                btns[id].setBackgroundDrawable(getResources().getDrawable(R.drawable.btnback));
                btns[i].setTextColor(getResources().getColor(android.R.color.white));
            } else {
                btns[i].setBackgroundColor(getResources().getColor(android.R.color.transparent));
                btns[i].setTextColor(getResources().getColor(android.R.color.black));

            }
        }
    }



}
