/*
 * Shows a finished course test question by question, each with its answer and the user's stored
 * choice. onCreate disables the four options and wires previous and next, then getquestion posts
 * the course name and test number to coursequestion.php. Each returned row becomes an LmsTestPojo
 * numbered from 1, Btnfooter adds one numbered jump button per question, and loadList(0) shows the
 * first. num is the shared current index: the arrows and the footer buttons set it before calling
 * loadList, which reads the local Room database for the choice saved under that question's number.
 */
package belroria.com.skillingyou.allpaidcourse;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.database.AppDatabase;
import belroria.com.skillingyou.lms.LmsTestPojo;
import belroria.com.skillingyou.other.MySingleton;
import belroria.com.skillingyou.sharedata.Sharedata;

/**
 * Solutions of a course test taken in CourseTestNew: the test's questions again (the same
 * coursequestion.php call), each with its answer, and the user's stored choice checked and
 * highlighted. Options stay disabled.
 */
public class CourseTestViewSolutionNew extends AppCompatActivity {
    SharedPreferences sharedPreferences;
    RadioButton q1, q2, q3, q4;
    CardView card_a, card_b, card_c, card_d;
    TextView previous, next_quest, answer;
    private Button[] btns;
    private int noOfBtns;
    /**
     * Current question index, 0-based; it stays 0 until the list loads.
     */
    int num = 0;
    private final List<LmsTestPojo> question_list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays while the
        // answers are shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_test_view_solution);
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
        answer = findViewById(R.id.answer);
        // Disabled so the solution can only be viewed; loadList still sets their checked state.
        for (RadioButton b : new RadioButton[]{q1, q2, q3, q4}) {
            b.setEnabled(false);
        }
        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (num > 0) {
                    num--;
                    loadList(num);
                }
            }
        });
        next_quest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bound is size - 1, so with 10 questions num stops at 9, and on an empty list
                // next does nothing.
                if (num < question_list.size() - 1) {
                    num++;
                    loadList(num);
                }
            }
        });
        getquestion();
    }

    private void getquestion() {
        Sharedata.progressShow(this);
        StringRequest request = new StringRequest(Request.Method.POST, "https://learning.example/app/coursequestion.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The bare reply "1" is treated as a server failure; anything else is
                        // parsed as an object holding a "response" array.
                        if (response.equals("1")) {
                            Toast.makeText(CourseTestViewSolutionNew.this, "Server Not Responding...", Toast.LENGTH_SHORT).show();
                        } else {
                            try {
                                JSONArray man = new JSONObject(response).getJSONArray("response");
                                for (int i = 0; i < man.length(); i++) {
                                    JSONObject o = man.getJSONObject(i);
                                    // Ids are "1", "2", and so on by position, not taken from the
                                    // server, and these same strings key the stored choices read
                                    // in loadList, so both must number the questions in the same
                                    // order.
                                    question_list.add(new LmsTestPojo("" + (i + 1), o.getString("question"), o.getString("option_a"),
                                            o.getString("option_b"), o.getString("option_c"), o.getString("option_d"), o.getString("answer")));
                                }
                                // The footer is built before loadList(0) so the first question's
                                // button is highlighted straight away.
                                Btnfooter(question_list.size());
                                loadList(0);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(CourseTestViewSolutionNew.this, "Server Not Responding...", Toast.LENGTH_SHORT).show();
                            }
                        }
                        // Dismissed on every reply path, including the "1" and parse-error
                        // branches.
                        Sharedata.progressDismish();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Sharedata.serviceShow(CourseTestViewSolutionNew.this);
                Sharedata.progressDismish();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // The test is named by course name and test number joined by one space;
                // PaidCourseName "Excel" and test_number "2" give "Excel 2".
                params.put("video", sharedPreferences.getString("PaidCourseName", "") + " " + sharedPreferences.getString("test_number", ""));
                return params;
            }
        };
        // Each attempt gets 30 seconds, with Volley's default retry count and backoff.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MySingleton.getInstance(this).addToRequestQueue(request);
    }

    private void Btnfooter(int list_row_number) {
        noOfBtns = list_row_number;
        LinearLayout ll = findViewById(R.id.root_layout);
        // Cleared first so a second build replaces the buttons instead of adding to them.
        ll.removeAllViews();
        btns = new Button[noOfBtns];
        for (int i = 0; i < noOfBtns; i++) {
            btns[i] = new Button(this);
            btns[i].setText("" + (i + 1));
            ll.addView(btns[i], new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // j is a final copy of i for the listener; a tap also sets num, so the arrows carry on
            // from the question jumped to.
            final int j = i;
            btns[i].setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    num = j;
                    loadList(j);
                }
            });
        }
    }

    /** Shows question j (0-based) with its answer; the stored choice, if any, is checked and its card blue. */
    private void loadList(int j) {
        // Returns early when the list is empty, whether a button is pressed before it loads or the
        // reply held no rows.
        if (question_list.isEmpty()) {
            return;
        }
        LmsTestPojo question = question_list.get(j);
        ((TextView) findViewById(R.id.number)).setText(question.getId());
        ((TextView) findViewById(R.id.question)).setText(question.getQuestion());
        RadioButton[] options = {q1, q2, q3, q4};
        CardView[] cards = {card_a, card_b, card_c, card_d};
        String[] texts = {question.getOpt1(), question.getOpt2(), question.getOpt3(), question.getOpt4()};
        answer.setText(question.getAns());
        // The stored choice is looked up by the question's 1-based id; both null and the text
        // "null" mean no answer.
        String chosen = AppDatabase.getAppDatabase(getApplicationContext()).userDao().coursefetchByid(question.getId());
        for (int i = 0; i < 4; i++) {
            options[i].setText(texts[i]);
            // An option is marked when its text equals the choice ignoring case, so the choice
            // "paris" marks the option "Paris". The other options are unchecked and turned white,
            // which clears marks left from the previous question. Two options with the same text
            // would both be marked.
            boolean mine = chosen != null && !chosen.equalsIgnoreCase("null") && texts[i].equalsIgnoreCase(chosen);
            options[i].setChecked(mine);
            cards[i].setCardBackgroundColor(getResources().getColor(mine ? R.color.blue : R.color.white));
        }
        // The current button gets white text on the btnback drawable; the rest get black text on a
        // transparent background.
        for (int i = 0; i < noOfBtns; i++) {
            btns[i].setTextColor(getResources().getColor(i == j ? android.R.color.white : android.R.color.black));
            if (i == j) {
                btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.btnback));
            } else {
                btns[i].setBackgroundColor(getResources().getColor(android.R.color.transparent));
            }
        }
    }
}
