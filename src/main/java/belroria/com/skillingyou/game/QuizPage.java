/*
 * Runs a timed multiple-choice quiz. Questions fetched from the quiz service are saved to the
 * local database and to question_list, and each one gets a ten-second countdown. Picking an option
 * or running out of time records the chosen text and a 0/1 mark under the question id, clears the
 * options and moves to the next question. The number TextView holds the 1-based id of the shown
 * question and num holds the matching 0-based list index; footer buttons let the user jump between
 * questions, and loadList restores any saved answer. After the last question, calculate derives
 * counts and a percentage from the stored marks, and res_submit posts the total score and opens
 * QuizResult.
 */
package belroria.com.skillingyou.game;

import android.Manifest;
import android.annotation.SuppressLint;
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
import belroria.com.skillingyou.model.TestSeriesTestModel;
import belroria.com.skillingyou.pojo.QuizResultUpdatePojo;
import belroria.com.skillingyou.pojo.TestSeriesTestPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * The onClick below only shows a toast; the footer buttons use their own anonymous listeners.
 */
public class QuizPage extends AppCompatActivity implements View.OnClickListener{


    private static final String TAG = "SignInActivity";

    Context context;
    /**
     * Value of the quizfrom extra, sent with both the question request and the result update and
     * passed on to QuizResult. It stays null when the activity is started without extras.
     */
    String quizfrom;
    TextView timer;
    /**
     * One ten-second countdown reused for every question. It is restarted after each advance and
     * cancelled when an answer is picked, when loading fails, and in onDestroy.
     */
    CountDownTimer count;
    /**
     * Holds the correct option text of the displayed question, set by loadList; every answer
     * comparison reads it back from here.
     */
    TextView answer;
    /**
     * The four options in q1..q4 order, used to attach one listener to each and to keep only one
     * of them checked.
     */
    List<RadioButton> radioButtons = new ArrayList<>();
    /**
     * Incremented by each correct match in checkAnswer; calculate later replaces right with the
     * sum of the stored marks.
     */
    private int score = 0;
    private int ran2 = 1;
    /**
     * Result strings filled in by calculate just before res_submit; while moving forward,
     * Attempted also mirrors the new 0-based index.
     */
    String Attempted = "0";
    String unattpt;
    String right = "0";
    String wrg;
    String per;
    String total_score="0";
    /**
     * 0-based index into question_list of the shown question. Footer buttons set it directly, so
     * the next advance continues from the jumped-to question.
     */
    int num = 0;
    /**
     * Numeric id of the question last shown by loadList.
     */
    int number_new = 0;
    /**
     * Questions in server order; entry i has id i+1, matching the database id passed to
     * testseriesupdate and the text of the number view.
     */
    private List<LmsTestPojo> question_list = new ArrayList<>();
    PrefsHelper prefsHelper;
    ImageView image;

    /**
     * Request code matched in onRequestPermissionsResult; results of the code 99 request made in
     * onCreate are not matched there.
     */
    public  static int REQUEST_PERMISSIONS = 1;
    /**
     * Set true when both storage permissions are already held at start, or when the first result
     * of a REQUEST_PERMISSIONS request is a grant.
     */
    boolean boolean_permission;
    SharedPreferences sharedPreferences;
    String mId;

    //Calculate the score into percentage:
    double test_mark = 5;
    double negative_mark=0;
    String spinner2;
    /**
     * Whole seconds elapsed on the current question's countdown, updated on each tick.
     */
    float time;

    RadioButton q1,q2,q3,q4;
    /**
     * Raised by loadList while it re-checks a saved answer, so the change listener skips recording
     * and advancing.
     */
    boolean restoringAnswer = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays while
        // the quiz is open.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
         WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(R.layout.activity_quiz_page);

        context = QuizPage.this;
        sharedPreferences = getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
        q1 = findViewById(R.id.q1);
        q2 = findViewById(R.id.q2);
        q3 = findViewById(R.id.q3);
        q4 = findViewById(R.id.q4);

        timer = findViewById(R.id.timer);
        answer = findViewById(R.id.answer);
        image = findViewById(R.id.image);


        prefsHelper = new PrefsHelper(QuizPage.this);

        // Installs a VM policy built with no detections, replacing any VM policy set earlier in
        // the process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // Requests both storage permissions with code 99 only when both are denied; fn_permission
        // below also covers the case where just one is missing.
        if (ActivityCompat.checkSelfPermission(QuizPage.this,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(QuizPage.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(QuizPage.this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, 99);
        }

        if (this.getIntent().getExtras()!=null) {
            quizfrom = this.getIntent().getExtras().getString("quizfrom");
        }

        fn_permission();

        radioButtons.add(q1);
        radioButtons.add(q2);
        radioButtons.add(q3);
        radioButtons.add(q4);


        // Ten seconds per question, ticking once per second. It is started in getTestSeries once
        // questions arrive and again after each advance.
        count = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timer.setText(String.format("%d sec",
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)));
                timer.setVisibility(View.VISIBLE);
                // Long division before widening: with 7400 ms left, (10000 - 7400) / 1000 gives 2,
                // then stored as 2.0f.
                time = (10000 - millisUntilFinished) / 1000;
            }

            @Override
            public void onFinish() {

                // Time ran out: record whatever option is checked (or the "null" sentinel) with
                // its mark, clear the options, then choose between the next question and the end
                // of the quiz.
                getselectedAnswer() ;
                checkAnswer();
                hcacked();
                // The number view shows the 1-based id, so with 10 questions the quiz ends when it
                // reads 10; otherwise num moves to the next 0-based index.
                int strnum = Integer.parseInt(((TextView) findViewById(R.id.number))
                        .getText()
                        .toString());
                if (strnum != question_list.size()) {

                    num++;
                    loadList(num);
                    CheckBtnBackGroud(num);
                    Attempted = String.valueOf(num);
                    // Restarting here gives the next question its full ten seconds.
                    count.start();


                }
                else
                {
                    // Last question: compute the results from the stored marks and post them.
                    calculate();
                    res_submit(right,wrg,Attempted,per,right);
                }
            }
        };


        // Only a check counts as an answer, so the unchecks done by processRadioButtonClick and
        // hcacked call this listener but do nothing.
        for(RadioButton radioButton : radioButtons) {
            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // Runs before the restore guard, so during a restore the other options are
                        // still unchecked and only the restored one stays checked.
                        processRadioButtonClick(buttonView);
                        // A check made by loadList while restoring a saved answer must not be
                        // recorded again or move to the next question.
                        if (restoringAnswer) {
                            return;
                        }

                        String answerq = answer.getText()
                                .toString();

                        TextView textView = (TextView) findViewById(R.id.number);
                        String str_id = textView.getText().toString();


                        // A case-insensitive match of the option text with the answer view gives
                        // mark "1", otherwise "0", stored under the id read from the number view.
                        if ((buttonView.getText().toString()).equalsIgnoreCase(answerq)) {
                            AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesupdate(getselectedAnswer(),"1",Integer.parseInt(str_id));
                        } else {
                            AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesupdate(getselectedAnswer(),"0",Integer.parseInt(str_id));
                        }

                        // Stops the running countdown so its onFinish cannot advance a second time
                        // for this question.
                        count.cancel();

                        // Same record-clear-advance sequence as onFinish; checkAnswer writes the
                        // answer again using a case-sensitive comparison and updates score.
                        getselectedAnswer() ;
                        checkAnswer();
                        hcacked();
                        int strnum = Integer.parseInt(((TextView) findViewById(R.id.number))
                                .getText()
                                .toString());
                        if (strnum != question_list.size()) {

                            num++;
                            loadList(num);
                            CheckBtnBackGroud(num);
                            Attempted = String.valueOf(num);
                            count.start();


                        }
                        else
                        {
                            calculate();
                            res_submit(right,wrg,Attempted,per,right);
                        }

                    }
                }
            });
        }

        // Questions are fetched last, after the timer and listeners exist, because the response
        // handler starts the countdown and shows the first question.
        getTestSeries();


    }

    /**
     * Keeps the options mutually exclusive by hand: every option other than the one just checked
     * is unchecked.
     */
    private  void processRadioButtonClick( CompoundButton buttonView){
        for(RadioButton radioButton : radioButtons) {
            if(radioButton != buttonView){
                radioButton.setChecked(false);
            }
        }
    }

    /**
     * Returns the text of the first checked option in q1..q4 order, or the literal string "null"
     * when none is checked. This is the same sentinel stored as the default user answer and tested
     * by calculate and loadList.
     */
    private String getselectedAnswer()
    {
        if(q1.isChecked()) {
            return q1.getText().toString();
        }
        else if (q2.isChecked()){
            return q2.getText().toString();
        }
        else if (q3.isChecked()){
            return q3.getText().toString();
        }
        else if (q4.isChecked()){
            return q4.getText().toString();
        }
        else {
            return "null";
        }
    }



    /**
     * Compares the selected text with the correct answer exactly (case-sensitive), increments
     * score on a match, and writes the selected text with mark "1" or "0" under the id in the
     * number view. right then mirrors score.
     */
    @SuppressLint("SetTextI18n")
    public void checkAnswer() {
        String answerq = answer.getText().toString();
        String s = getselectedAnswer();


        TextView textView = (TextView) findViewById(R.id.number);


        if (s.equals(answerq)) {
            score++;
            AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesupdate(getselectedAnswer(),"1",Integer.parseInt(textView.getText().toString()));
        } else {
            score = score;
            AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesupdate(getselectedAnswer(),"0",Integer.parseInt(textView.getText().toString()));

        }
        right = String.valueOf(score);
    }



    /**
     * Clears the options after each answer so the old choice is not shown on the next question;
     * unchecks never trigger the listener.
     */
    private void hcacked()
    {
        q1.setChecked(false);
        q2.setChecked(false);
        q3.setChecked(false);
        q4.setChecked(false);
    }


    /**
     * Requests the quiz using the stored mobile, quiz number and name prefs plus quizfrom. A count
     * of "0" means questions came back: each is saved with id j+1, user answer "null" and mark
     * "0", appended to question_list, and then the footer is built and question 1 shown. Any other
     * count, or any exception while handling the body, closes the screen with a toast.
     */
    private void getTestSeries()
    {
        Sharedata.progressShow(QuizPage.this);
        // Lenient Gson accepts slightly malformed JSON from the service.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit1 = new Retrofit.Builder()
                .baseUrl("https://quiz-api.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        Api api1 = retrofit1.create(Api.class);

        Call<TestSeriesTestPojo> call1 = api1.quizquestion((String) prefsHelper.getPref("QUIZ_MOBILE"), (String) prefsHelper.getPref("QUIZ_NUMBER"),quizfrom,(String) prefsHelper.getPref("name"));

        call1.enqueue(new Callback<TestSeriesTestPojo>() {
            @Override
            public void onResponse(Call<TestSeriesTestPojo> call, Response<TestSeriesTestPojo> response) {

                // Retrofit delivers callbacks on the Android main thread, so views are updated
                // directly here.
                try {


                    if (response.body().getCount().equalsIgnoreCase("0")) {

                        // The countdown starts before the questions are stored; because this
                        // handler runs on the main thread, its first tick is processed only after
                        // the handler returns.
                        count.start();

                        final TestSeriesQuestionClass tsqc = new TestSeriesQuestionClass();

                        for (int j = 0; j < response.body().getResponse().size(); j++) {

                            String question = response.body().getResponse().get(j).getQuestion();
                            String opta = response.body().getResponse().get(j).getOptiona();
                            String optb = response.body().getResponse().get(j).getOptionb();
                            String optc = response.body().getResponse().get(j).getOptionc();
                            String optd = response.body().getResponse().get(j).getOptiond();
                            String ans = response.body().getResponse().get(j).getAnswer();

                            tsqc.setQuestion(question);
                            tsqc.setOption1(opta);
                            tsqc.setOption2(optb);
                            tsqc.setOption3(optc);
                            tsqc.setOption4(optd);
                            tsqc.setAns(ans);
                            // Ids start at 1 to line up with the number view and with the
                            // 1..noOfBtns loop in calculate.
                            tsqc.setId(j+1);
                            tsqc.setUserans("null");
                            tsqc.setMark("0");

                            // Store the question in the local database
                            AppDatabase.getAppDatabase(getApplicationContext()).userDao().inserttestseries(tsqc);

                            LmsTestPojo pojo = new LmsTestPojo(String.valueOf(j+1), question, opta, optb, optc, optd, ans);
                            question_list.add(pojo);

                        }

                        // The footer must exist before CheckBtnBackGroud, which indexes btns.
                        Btnfooter(question_list.size());
                        loadList(0);
                        CheckBtnBackGroud(0);


                        // Sets the same fields again that loadList(0) just set. With an empty
                        // question list, loadList(0) has already thrown IndexOutOfBoundsException,
                        // which the catch below turns into a toast and finish.
                        LmsTestPojo pojo = question_list.get(0);
                        TextView textView = (TextView) findViewById(R.id.number);
                        textView.setText(pojo.getId());

                        TextView text1 = (TextView) findViewById(R.id.question);
                        text1.setText(pojo.getQuestion());

                        q1.setText(pojo.getOpt1());
                        q2.setText(pojo.getOpt2());
                        q3.setText(pojo.getOpt3());
                        q4.setText(pojo.getOpt4());
                        answer.setText(pojo.getAns());


                    }
                    else if (response.body().getCount().equalsIgnoreCase("1"))
                    {
                     // Count "1" closes the screen with a retry toast; any other value shows a
                     // different toast and also closes it.
                     finish();
                        Toast.makeText(QuizPage.this, "Please try again", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        Toast.makeText(QuizPage.this, "Some Accept first", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
                catch (Exception _ex)
                {
                    // A null body or list also lands here; the countdown is stopped so onFinish
                    // cannot run on a closing screen.
                    count.cancel();
                    Toast.makeText(QuizPage.this, "Please try again", Toast.LENGTH_SHORT).show();
                    finish();
                }

                // The progress indicator is dismissed after every response outcome, successful or
                // not.
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<TestSeriesTestPojo> call, Throwable t) {
                // On network failure the activity stays open with no questions and no countdown
                // running.
                Sharedata.progressDismish();
                Toast.makeText(QuizPage.this, "Failed "+t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }




    // Calculate Score in percentage and total question

    private void calculate() {

        // Sums the stored marks for ids 1..noOfBtns and counts the ids whose saved answer is not
        // the "null" sentinel. noOfBtns equals question_list.size() once Btnfooter has run.
        int getMark=0,noans=0;

        for (int j=1; j<=noOfBtns;j++)
        {
            getMark = getMark + (AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesfetchByidmark(j));

            if (!AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesfetchByid(String.valueOf(j)).equalsIgnoreCase("null"))
            {
                noans++;
            }
        }

        int total_question  = question_list.size(),
                noofans = noans,
                unanswe = total_question - noofans;
        double  totalscore = 0,
                perticular_ques = test_mark;

        // Wrong answers are answered questions minus correct ones.
        wrg = String.valueOf(noofans - getMark);

        // Each correct answer is worth test_mark (5) points. Example: 10 questions, 7 answered and
        // 5 correct gives wrg 2, unattpt 3, total_score 25.0 and per 25.0 * 100 / (10 * 5) = 50.0.
        totalscore = getMark * perticular_ques;
        right = String.valueOf(getMark);
        Attempted = String.valueOf(noofans);
        unattpt = String.valueOf(unanswe);
        total_score = String.valueOf(totalscore);
        // Percentage of the maximum score. With zero questions this is a double division, so it
        // gives NaN rather than throwing.
        per = String.valueOf(((Double.parseDouble(total_score)*100)/(question_list.size()*test_mark)));
    }

    /**
     * If either storage permission is missing, each is requested separately with
     * REQUEST_PERMISSIONS, except when the system reports that a rationale should be shown. When
     * both are held, only the flag is set.
     */
    private void fn_permission() {
        if ((ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {

            if ((ActivityCompat.shouldShowRequestPermissionRationale(QuizPage.this,
                    Manifest.permission.READ_EXTERNAL_STORAGE))) {
            } else {
                ActivityCompat.requestPermissions(QuizPage.this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        REQUEST_PERMISSIONS);
            }

            if ((ActivityCompat.shouldShowRequestPermissionRationale(QuizPage.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
            } else {
                ActivityCompat.requestPermissions(QuizPage.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        REQUEST_PERMISSIONS);
            }

        } else {
            boolean_permission = true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first result is examined, so a grant of the first requested permission is
        // enough to set the flag.
        if (requestCode == REQUEST_PERMISSIONS) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                boolean_permission = true;
            }
        }
    }




    /**
     * Sends the quiz number from the skillingyou preferences, quizfrom and total_score, so
     * calculate must run first. The 30-second connect and read timeouts bound the wait.
     */
    private void res_submit(String score,String wrong,String attempt, String percentage, String right_question) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .build();

        Retrofit retrofit1 = new Retrofit.Builder()
                .baseUrl("https://quiz-api.example/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        Api api1 = retrofit1.create(Api.class);

        Call<QuizResultUpdatePojo> call1 = api1.quizresultupdate(sharedPreferences.getString("QUIZ_NUMBER", ""),quizfrom,total_score);

        call1.enqueue(new Callback<QuizResultUpdatePojo>() {
            @Override
            public void onResponse(Call<QuizResultUpdatePojo> call, Response<QuizResultUpdatePojo> response) {
                Sharedata.progressDismish();
                // Success needs a body with count "0"; its host and guest names and scores go to
                // QuizResult and this screen closes. Every other outcome also closes the screen,
                // after a toast.
                if (response.body() != null && response.body().getCount().equals("0")){

                    Intent intent = new Intent(QuizPage.this, QuizResult.class);
                    intent.putExtra("quizfrom",quizfrom);
                    intent.putExtra("quiz_host_name",response.body().getQuiz_host_name());
                    intent.putExtra("quiz_host_score",response.body().getQuiz_host_score());
                    intent.putExtra("quiz_guest_name",response.body().getQuiz_guest_name());
                    intent.putExtra("quiz_guest_score",response.body().getQuiz_guest_score());
                    startActivity(intent);
                    finish();
                }
                else {
                    Toast.makeText(QuizPage.this, "Please try again", Toast.LENGTH_SHORT).show();
                    finish();
                }

            }

            @Override
            public void onFailure(Call<QuizResultUpdatePojo> call, Throwable t) {
                Sharedata.progressDismish();
                Toast.makeText(QuizPage.this, "Failed "+t.toString(), Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }



    @Override
    protected void onDestroy() {
        // Cancelling the countdown keeps its onFinish from writing to the database or starting
        // network calls after the activity is gone.
        count.cancel();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Shows the clicked view's numeric resource id.
        int id = view.getId();
        Toast.makeText(QuizPage.this,"You clicked button "+id,Toast.LENGTH_LONG).show();
    }

    /**
     * Footer size and buttons, set by Btnfooter. Before it runs, noOfBtns is 0, so
     * CheckBtnBackGroud and the calculate loop do nothing.
     */
    private int noOfBtns;
    private Button[] btns;


    //Button footer[buttons on the footer]
    private void Btnfooter(int numOfBTn) {

        // Rebuilds the footer from scratch: root_layout is cleared, then one transparent button
        // per question is added, labelled 1..numOfBTn.
        noOfBtns = numOfBTn;

        LinearLayout root_layout = (LinearLayout) findViewById(R.id.root_layout);
        root_layout.removeAllViews();

        btns = new Button[noOfBtns];


        for (int j = 0; j < noOfBtns; j++) {
            btns[j] = new Button(this);
            btns[j].setBackgroundColor(getResources().getColor(android.R.color.transparent));
            btns[j].setText(""+(j+1));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            root_layout.addView(btns[j], params);

            // Copy of j captured by the listener. Clicking button 3 shows index 2 (id 3),
            // highlights it and sets num to 2, so a timeout then moves to id 4. The running
            // countdown is not restarted.
            final int finalJ = j;
            btns[j].setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {

                    loadList(finalJ);

                    CheckBtnBackGroud(finalJ);

                    num = finalJ;

                    int getpos = Integer.parseInt(((TextView) findViewById(R.id.number)).getText().toString());

                }

            });

        }
    }



    /**
     * Shows question_list entry index (id index+1): the question, the four options and the correct
     * answer in the answer view. An index outside the list throws IndexOutOfBoundsException.
     */
    private void loadList(int index) {

        LmsTestPojo pojo = question_list.get(index);

        TextView textView = (TextView) findViewById(R.id.number);
        textView.setText(pojo.getId());

        TextView text1 = (TextView) findViewById(R.id.question);
        text1.setText(pojo.getQuestion());

        q1.setText((pojo.getOpt1()));
        q2.setText(pojo.getOpt2());
        q3.setText(pojo.getOpt3());
        q4.setText(pojo.getOpt4());
        answer.setText(pojo.getAns());

        number_new = Integer.parseInt(pojo.getId());

        // Restore the previously saved answer for this question
        restoringAnswer = true;
        // A saved answer of "null" means unanswered, so all options are cleared. Otherwise the
        // option whose text matches the saved answer, ignoring case, is checked while
        // restoringAnswer is true.
        if(AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesfetchByid(pojo.getId()).equalsIgnoreCase("null"))
        {
            hcacked();
        }
        else if(q1.getText().toString().equalsIgnoreCase(AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesfetchByid(pojo.getId())))
        {
            q1.setChecked(true);
        }
        else if(q2.getText().toString().equalsIgnoreCase(AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesfetchByid(pojo.getId())))
        {
            q2.setChecked(true);
        }
        else if(q3.getText().toString().equalsIgnoreCase(AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesfetchByid(pojo.getId())))
        {
            q3.setChecked(true);
        }
        else if(q4.getText().toString().equalsIgnoreCase(AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesfetchByid(pojo.getId())))
        {
            q4.setChecked(true);
        }
        // Must be reset here, or the listener would ignore every later real answer.
        restoringAnswer = false;



    }

    /**
     * Highlights the footer button at index with the circle drawable and white text, and resets
     * the others to transparent with black text. Each button is sized 100 by 100 pixels;
     * getLayoutParams is non-null because Btnfooter added every button with params.
     */
    private void CheckBtnBackGroud(int index) {

        for (int j = 0; j < noOfBtns; j++)
        {
            if (j == index) {
                btns[index].setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_btn));
                btns[j].setTextColor(getResources().getColor(android.R.color.white));

                ViewGroup.LayoutParams params = btns[j].getLayoutParams();
                params.width = 100;
                params.height = 100;
                btns[j].setLayoutParams(params);
            } else {


                btns[j].setBackgroundColor(getResources().getColor(android.R.color.transparent));
                btns[j].setTextColor(getResources().getColor(android.R.color.black));
                ViewGroup.LayoutParams params = btns[j].getLayoutParams();
                params.width = 100;
                params.height = 100;
                btns[j].setLayoutParams(params);
            }
        }
    }

}
