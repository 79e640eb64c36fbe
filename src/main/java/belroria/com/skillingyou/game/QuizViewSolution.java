/*
 * Shows a review screen for a quiz. It fetches the quiz's questions with their answers and shows
 * them one at a time with the correct answer displayed, marking whichever option was saved locally
 * for each question. getTestSeries fills question_list with 1-based ids, builds one footer button
 * per question with Btnfooter, then shows the first question. Previous, Next and the footer
 * buttons move through the list by calling loadList with a 0-based index and then
 * CheckBtnBackGroud with that same index, while num keeps that index between clicks. loadList
 * reads the saved choice from the local database and highlights the matching option card, and the
 * four radio buttons stay disabled throughout.
 */
package belroria.com.skillingyou.game;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.StrictMode;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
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

public class QuizViewSolution extends AppCompatActivity {
  TextView previous, next_quest, timer, answer;
  RadioButton q1, q2, q3, q4;
  /**
   * Holds q1 to q4 in display order so the listeners set in onCreate can treat them as one group.
   */
  List<RadioButton> radioButtons = new ArrayList<>();
  CardView card_a, card_b, card_c, card_d;
  private int score = 0, ran2 = 1;
  SharedPreferences sharedPreferences;
  String Attempted = "0", right = "0";
  /**
   * num is the 0-based index of the shown question, shared by the Previous, Next and footer
   * handlers; number_new is the 1-based id last shown by loadList.
   */
  int num = 0, number_new = 0;
  /**
   * Questions in server order; each entry's id is its position plus one, so the third entry holds
   * "3".
   */
  private List<LmsTestPojo> question_list = new ArrayList<>();
  Context context;
  CountDownTimer count;
  float time;
  List<CourseQuestionClass> questionlist = new ArrayList<>();
  ImageView image;
  public static int REQUEST_PERMISSIONS = 1;
  boolean boolean_permission;
  private PrefsHelper prefsHelper;
  String per;
  /**
   * One footer button per question, built by Btnfooter; noOfBtns is their count and bounds the
   * loop in CheckBtnBackGroud.
   */
  private Button[] btns;
  private int noOfBtns;
  String wrg;
  String unattpt;
  String spinner2;
  String mId;
  private String random;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // FLAG_SECURE keeps the shown answers out of screenshots and off non-secure displays.
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    setContentView(R.layout.activity_test_view_solution);
    context = QuizViewSolution.this;
    // Same preferences file that getquestion reads day_txt from.
    sharedPreferences = getSharedPreferences("skillingyou", MODE_PRIVATE);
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
    prefsHelper = new PrefsHelper(this);
    // Installs a VM policy built with no detections, replacing whatever VM policy was active in
    // the process.
    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
    StrictMode.setVmPolicy(builder.build());
    // Asks for both storage permissions together under request code 99 only when neither is
    // granted; results for code 99 do not pass the request-code check in
    // onRequestPermissionsResult.
    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED &&
        ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

      ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
          Manifest.permission.WRITE_EXTERNAL_STORAGE}, 99);
    }
    fn_permission();
    // Populate the radioButtons list with the radio buttons

    radioButtons.add(q1);
    radioButtons.add(q2);
    radioButtons.add(q3);
    radioButtons.add(q4);
    // Starts with every option cleared and disabled, so nothing is selectable before a question is
    // loaded.
    hcacked();
    // Counts down from 3,000,000 ms, which is 50 minutes, in one-second ticks.
    count = new CountDownTimer(3000000, 1000) {
      public void onTick(long millisUntilFinished) {

        // Splits the remaining time into whole minutes and leftover seconds: for 125,000 ms,
        // toMinutes gives 2 and 125 - 120 leaves 5, shown as "2 min, 5 sec".
        timer.setText(String.format("%d min, %d sec",
                                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
                               ));
        timer.setVisibility(View.VISIBLE);
        // Elapsed whole seconds; the long division truncates before the float store, so 2,875,500
        // ms elapsed gives 2875, not 2875.5.
        time = (3000000 - millisUntilFinished) / 1000;

      }

      public void onFinish() {


      }
    };

    previous.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The guard keeps num at 0 or above, so loadList is never asked for index -1 from here.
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

        // Next moves forward once questions are loaded, whether or not loadList restored a saved
        // choice, so a question with no saved choice does not block it.
        if (!question_list.isEmpty()) {
          // Clears the options before the bounds check, so this runs even when the last question
          // is showing.
          hcacked();
          // The shown number is the 1-based id set by loadList; when it equals the list size, such
          // as "10" of 10, the last question is showing and num is not advanced.
          TextView number_txt = findViewById(R.id.number);
          String s_num = number_txt.getText().toString();
          int int_id = Integer.parseInt(s_num);
          if (int_id == question_list.size()) {
          } else {
            num++;
            loadList(num);
            CheckBtnBackGroud(num);

          }


        }
      }
    });
    // Unchecking a button also fires its listener, but with isChecked false, so the unchecking
    // loop in processRadioButtonClick does not recurse.
    for (RadioButton radioButton : radioButtons) {
      radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
          if (isChecked) {
            processRadioButtonClick(buttonView);
          }
        }
      });

    }
    // Loading is asynchronous; the navigation handlers depend on question_list, btns and the
    // number view that this request fills.
    getTestSeries();
  }

  /**
   * Makes the four separate RadioButtons act as one group: when one becomes checked, every other
   * one is unchecked.
   */
  private void processRadioButtonClick(CompoundButton clickedCheckBox) {
    for (RadioButton radioButton : radioButtons) {
      if (radioButton != clickedCheckBox) {
        radioButton.setChecked(false);
      }
    }

  }

  /**
   * Unchecks, disables and makes unclickable all four options; loadList calls it when no saved
   * choice matches, and onCreate and Next call it before a question is shown.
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
   * Fetches the questions for the quiz number stored under QUIZ_NUMBER through the Retrofit Api,
   * with a progress dialog shown until the response or failure arrives.
   */
  private void getTestSeries() {
    Sharedata.progressShow(this);
    // Lenient Gson accepts slightly malformed JSON instead of failing the whole parse.
    Gson gson = new GsonBuilder()
        .setLenient()
        .create();
    Retrofit retrofit = new Retrofit.Builder()
        .baseUrl("https://learning-app.example/")
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build();
    Api service = retrofit.create(Api.class);
    Call<TestSeriesTestPojo> rescall = service.quizquestions((String) prefsHelper.getPref("QUIZ_NUMBER"));
    rescall.enqueue(new Callback<TestSeriesTestPojo>() {
      // Retrofit delivers this callback on the Android main thread, so views are updated directly
      // here.
      @Override
      public void onResponse(Call<TestSeriesTestPojo> call, Response<TestSeriesTestPojo> response) {
        try {
          // A count of "0" means questions were returned. A count of "1" sends the user back to
          // MainActivity. Any other value only shows a toast. Any exception here, including a null
          // body or an empty question list, is reported with a toast, and the progress dialog is
          // still dismissed below.
          if (response.body().getCount().equalsIgnoreCase("0")) {

            CourseQuestionClass courseQuestionClass = new CourseQuestionClass();
            for (int i = 0; i < response.body().getResponse().size(); i++) {

              String question = response.body().getResponse().get(i).getQuestion();
              String option_a = response.body().getResponse().get(i).getOptiona();
              String option_b = response.body().getResponse().get(i).getOptionb();
              String option_c = response.body().getResponse().get(i).getOptionc();
              String option_d = response.body().getResponse().get(i).getOptiond();
              String ans = response.body().getResponse().get(i).getAnswer();


              // The id comes from the position, not from the server, so ids run 1..n and line up
              // with the footer labels and the Next bounds check.
              String id_no = String.valueOf(i + 1);

              LmsTestPojo lmsTestPojo = new LmsTestPojo(id_no, question, option_a, option_b, option_c, option_d, ans);
              question_list.add(lmsTestPojo);


            }
            // The footer must exist before CheckBtnBackGroud, which indexes btns. An empty list
            // makes loadList(0) throw, and the catch below reports it.
            Btnfooter(question_list.size());
            loadList(0);
            CheckBtnBackGroud(0);
            LmsTestPojo lmsTestPojo = question_list.get(0);
            TextView number = findViewById(R.id.number);
            number.setText(lmsTestPojo.getId());
            TextView question = findViewById(R.id.question);
            question.setText(lmsTestPojo.getQuestion());
            q1.setText(lmsTestPojo.getOpt1());
            q2.setText(lmsTestPojo.getOpt2());
            q3.setText(lmsTestPojo.getOpt3());
            q4.setText(lmsTestPojo.getOpt4());
            answer.setText(lmsTestPojo.getAns());
          } else if (response.body().getCount().equalsIgnoreCase("1")) {
            startActivity(new Intent(QuizViewSolution.this, MainActivity.class));
            finish();
            Toast.makeText(QuizViewSolution.this, "Please try again", Toast.LENGTH_SHORT).show();

          } else {
            Toast.makeText(QuizViewSolution.this, "User not found", Toast.LENGTH_SHORT).show();
          }

        } catch (Exception e) {
          e.printStackTrace();
          Toast.makeText(QuizViewSolution.this, "Please try again", Toast.LENGTH_SHORT).show();
        }
        Sharedata.progressDismish();
      }

      @Override
      public void onFailure(Call<TestSeriesTestPojo> call, Throwable t) {
        // The dialog is dismissed before the toast, and the message carries the throwable's text.
        Sharedata.progressDismish();
        Toast.makeText(QuizViewSolution.this, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();

      }

    });
  }

  /**
   * Loads the same question fields through a Volley POST to coursequestion.php, parsing the raw
   * JSON by hand instead of through Gson.
   */
  private void getquestion() {
    Sharedata.progressShow(this);
    StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://learning-app.example/app/coursequestion.php", new com.android.volley.Response.Listener<String>() {
      @Override
      public void onResponse(String response) {

        // A body of exactly "1" is treated as a server-side failure; anything else is parsed as an
        // object holding a "response" array.
        if (response.equals("1")) {
          Toast.makeText(QuizViewSolution.this, "Server Not Responding...", Toast.LENGTH_SHORT).show();
        } else {
          try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray jsonarray = jsonObject.getJSONArray("response");

            CourseQuestionClass courseQuestionClass = new CourseQuestionClass();
            for (int i = 0; i < jsonarray.length(); i++) {
              // A malformed entry is logged and skipped while the entries after it still load.
              try {

                JSONObject jsonObject1 = jsonarray.getJSONObject(i);
                String id_no = jsonObject1.getString("id");
                String question = jsonObject1.getString("question");
                String option_a = jsonObject1.getString("option_a");
                String option_b = jsonObject1.getString("option_b");
                String option_c = jsonObject1.getString("option_c");
                String option_d = jsonObject1.getString("option_d");
                String ans = jsonObject1.getString("answer");
                // The server id read above is replaced by the position, numbered from 1 as in
                // getTestSeries.
                id_no = String.valueOf(i + 1);

                LmsTestPojo lmsTestPojo = new LmsTestPojo(id_no, question, option_a, option_b, option_c, option_d, ans);
                question_list.add(lmsTestPojo);

              } catch (JSONException e) {
                e.printStackTrace();
              }


            }
            Btnfooter(question_list.size());
            loadList(0);
            CheckBtnBackGroud(0);
            LmsTestPojo lmsTestPojo = question_list.get(0);
            TextView number = findViewById(R.id.number);
            number.setText(lmsTestPojo.getId());
            TextView question = findViewById(R.id.question);
            question.setText(lmsTestPojo.getQuestion());
            q1.setText(lmsTestPojo.getOpt1());
            q2.setText(lmsTestPojo.getOpt2());
            q3.setText(lmsTestPojo.getOpt3());
            q4.setText(lmsTestPojo.getOpt4());
            answer.setText(lmsTestPojo.getAns());

          } catch (JSONException e) {
            e.printStackTrace();
          }
        }
        Sharedata.progressDismish();
      }
    }, new com.android.volley.Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError error) {
        // On a network or HTTP error, Sharedata shows its service notice and the dialog is
        // dismissed; question_list is left as it was.
        Sharedata.serviceShow(QuizViewSolution.this);
        Sharedata.progressDismish();
      }
    }) {
      @Override
      protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<>();
        // Sends the day_txt preference as the video form field, or an empty string when it is not
        // stored.
        params.put("video", sharedPreferences.getString("day_txt", ""));
        return checkParamo(params);
      }

      // Replaces any null value with an empty string; put on an existing key changes only the
      // value, so the entry-set loop is not disturbed.
      private Map<String, String> checkParamo(Map<String, String> params) {
        for (Map.Entry<String, String> pairs : params.entrySet()) {
          if (pairs.getValue() == null) {
            params.put(pairs.getKey(), "");
          }
        }
        return params;
      }
    };
    // 30 second initial timeout and one retry; with backoff multiplier 1.0 the retry's timeout
    // grows by 30 s to 60 s.
    stringRequest.setRetryPolicy(new DefaultRetryPolicy(
        30000, 1, 1.0f));
    // Queued on the shared queue from MySingleton; Volley runs the listeners later on the main
    // thread.
    MySingleton.getInstance(QuizViewSolution.this).addToRequestQueue(stringRequest);

  }

  /**
   * When either storage permission is missing, asks for each one separately under
   * REQUEST_PERMISSIONS, but only when the system reports that no rationale should be shown; when
   * both are granted it records that in boolean_permission.
   */
  private void fn_permission() {
    if ((ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {

      if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
        ActivityCompat.requestPermissions(this,
                                          new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSIONS);
      }

      if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
        ActivityCompat.requestPermissions(this,
                                          new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                          REQUEST_PERMISSIONS);
      }

    } else {
      boolean_permission = true;

    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    if (requestCode == REQUEST_PERMISSIONS) {
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        boolean_permission = true;

      }
    }
  }




  /**
   * Rebuilds the footer: removes every earlier view from root_layout, then adds one transparent
   * button per question, labelled 1 to number.
   */
  private void Btnfooter(int number) {
    noOfBtns = number;

    LinearLayout lnr;

    lnr = findViewById(R.id.root_layout);
    lnr.removeAllViews();
    btns = new Button[noOfBtns];
    // Screen width in pixels, used to centre a tapped button in the scroll view.
    final WindowManager wm = getWindowManager();
    final Display display = wm.getDefaultDisplay();
    final Point point = new Point();
    display.getSize(point);
    final int width = point.x;
    final HorizontalScrollView scrollView = findViewById(R.id.scrollView);
    for (int i = 0; i < noOfBtns; i++) {
      final int j = i;
      btns[i] = new Button(this);
      btns[i].setBackgroundColor(getResources().getColor(android.R.color.transparent));
      btns[i].setText("" + (j + 1));

      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                                                       ViewGroup.LayoutParams.WRAP_CONTENT);

      lnr.addView(btns[i], params);
      btns[i].setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {

          loadList(j);

          CheckBtnBackGroud(j);
          // Keeping num in step lets Previous and Next continue from the tapped question.
          num = j;

          TextView number_txt = findViewById(R.id.number);
          String s_num = number_txt.getText().toString();
          int int_id = Integer.parseInt(s_num);


          // Scroll offset that centres the tapped button: left edge minus half the screen plus
          // half the button, so a 120 px button at x 600 on a 1080 px screen gives 600 - 540 + 60
          // = 120.
          final int px = btns[j].getLeft() - (width / 2) + (btns[j].getWidth() / 2);
          scrollView.smoothScrollTo(px, 0);
        }
      });
    }
  }

  /**
   * Shows the question at 0-based index number and restores its saved choice; an index outside
   * question_list throws IndexOutOfBoundsException.
   */
  private void loadList(int number) {
    LmsTestPojo lmsTestPojo = question_list.get(number);
    TextView number_txt = findViewById(R.id.number);
    number_txt.setText(lmsTestPojo.getId());

    TextView question = findViewById(R.id.question);
    question.setText(lmsTestPojo.getQuestion());
    q1.setText(lmsTestPojo.getOpt1());
    q2.setText(lmsTestPojo.getOpt2());
    q3.setText(lmsTestPojo.getOpt3());
    q4.setText(lmsTestPojo.getOpt4());
    answer.setText(lmsTestPojo.getAns());

    // Both loaders store positional digit ids, so this parse succeeds for them.
    number_new = Integer.parseInt(lmsTestPojo.getId());

    // Saved choice for this question id; the literal text "null" means no choice. The option texts
    // were set above, so the matches below compare against this question's options.
    String s_id_check = AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesfetchByid(lmsTestPojo.getId());
    if (s_id_check.equalsIgnoreCase("null")) {
      hcacked();
      card_a.setCardBackgroundColor(getResources().getColor(R.color.white));
      card_b.setCardBackgroundColor(getResources().getColor(R.color.white));
      card_c.setCardBackgroundColor(getResources().getColor(R.color.white));
      card_d.setCardBackgroundColor(getResources().getColor(R.color.white));
    } else if ((q1.getText().toString()).equalsIgnoreCase((AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesfetchByid(lmsTestPojo.getId())))) {
      q1.setChecked(true);
      card_a.setCardBackgroundColor(getResources().getColor(R.color.blue));
      card_b.setCardBackgroundColor(getResources().getColor(R.color.white));
      card_c.setCardBackgroundColor(getResources().getColor(R.color.white));
      card_d.setCardBackgroundColor(getResources().getColor(R.color.white));
    } else if (q2.getText().toString().equalsIgnoreCase((AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesfetchByid(lmsTestPojo.getId())))) {
      q2.setChecked(true);
      card_a.setCardBackgroundColor(getResources().getColor(R.color.white));
      card_b.setCardBackgroundColor(getResources().getColor(R.color.blue));
      card_c.setCardBackgroundColor(getResources().getColor(R.color.white));
      card_d.setCardBackgroundColor(getResources().getColor(R.color.white));
    } else if (q3.getText().toString().equalsIgnoreCase((AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesfetchByid(lmsTestPojo.getId())))) {
      q3.setChecked(true);
      card_a.setCardBackgroundColor(getResources().getColor(R.color.white));
      card_b.setCardBackgroundColor(getResources().getColor(R.color.white));
      card_c.setCardBackgroundColor(getResources().getColor(R.color.blue));
      card_d.setCardBackgroundColor(getResources().getColor(R.color.white));
    } else if (q4.getText().toString().equalsIgnoreCase((AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesfetchByid(lmsTestPojo.getId())))) {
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

  /**
   * Highlights footer button i with the btnback drawable and white text, and resets every other
   * button to transparent with black text; an i at or past noOfBtns leaves every button
   * unhighlighted.
   */
  private void CheckBtnBackGroud(int i) {
    for (int j = 0; j < noOfBtns; j++) {
      if (j == i) {
        btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.btnback));
        btns[j].setTextColor(getResources().getColor(android.R.color.white));

      } else {
        btns[j].setBackgroundColor(getResources().getColor(android.R.color.transparent));
        btns[j].setTextColor(getResources().getColor(android.R.color.black));
      }
    }
  }


}
