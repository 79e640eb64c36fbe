/*
 * Runs a timed multiple-choice mock test. It fetches today's questions over Retrofit, stores each
 * one both in the local AppDatabase and in question_list, and lets the user move between questions
 * with Next, Previous and numbered footer buttons. Each chosen option is written to the database
 * under its 1-based question number with mark "1" or "0", and loadList restores a stored choice
 * when a question is shown again. Submitting, answering the last question or the CountDownTimer
 * running out all call calculate, which tallies the database rows, and then res_submit, which
 * posts the totals and opens TodayMockTestSeriesResult on success. The timer starts only once
 * questions arrive, and the text of R.id.number is read back as the current question number to
 * decide when the Submit state applies.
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
import belroria.com.skillingyou.pojo.MRegistrationPojo;
import belroria.com.skillingyou.pojo.TestSeriesTestPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class TodayMockTestSeriesTest extends AppCompatActivity implements View.OnClickListener {
    TextView timer, answer, next_quest, submit, previous;
    RadioButton q1, q2, q3, q4;
    ImageView image;
    public static int REQUEST_PERMISSIONS = 1;
    boolean boolean_permission;
    String mId;
    Context context;

    String language;
    SharedPreferences sharedPreferences;
    CountDownTimer count;
    /**
     * Elapsed test time in whole seconds, updated on each timer tick and sent with the result.
     */
    float time;
    List<RadioButton> radioButtons=new ArrayList<>();
    private int score = 0;
    private int ran2=1;
    /**
     * Count of attempted questions as a string. Next sets it to the current index, and calculate
     * then replaces it with the number of database rows that hold an answer.
     */
    String Attempted="0";
    String right="0";
    String per, total_score="0";
    String wrg;
    String unattpt;
    PrefsHelper prefsHelper;
    /**
     * Zero-based index of the question on screen, kept in step by Next, Previous and the footer
     * buttons.
     */
    int num=0;
    int number_new=0;
    private List<LmsTestPojo> question_list=new ArrayList<>();
    private static final String TAG = "SignInActivity";
    private Button[] btns;
    /**
     * Number of questions, set by Btnfooter. calculate walks ids 1..noOfBtns and CheckBtnBackGroud
     * walks the btns array up to it.
     */
    private int noOfBtns;
    int test_time=0;
    String spinner2;
    private String random;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE stops screenshots and screen recording of the test window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_todaymock_test);
        context= this;
        sharedPreferences=getSharedPreferences("skillingyou",MODE_PRIVATE);
        q1 = (RadioButton) findViewById(R.id.q1);
        q2 = (RadioButton) findViewById(R.id.q2);
        q3 = (RadioButton) findViewById(R.id.q3);
        q4 = (RadioButton) findViewById(R.id.q4);
        next_quest=(TextView)findViewById(R.id.next_quest);
        timer=(TextView)findViewById(R.id.timer);
        answer=(TextView)findViewById(R.id.answer);
        submit=(TextView)findViewById(R.id.submit);
        image=(ImageView)findViewById(R.id.image);
        previous=(TextView)findViewById(R.id.previous);

        prefsHelper = new PrefsHelper(this);

        // Installs a VM policy built with no checks enabled, which replaces whatever VM policy was
        // active before.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // The storage request here only happens when both permissions are missing, and it uses
        // request code 99, which onRequestPermissionsResult does not act on.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 99);
        }
        fn_permission();


        // calculate must run first because res_submit is passed the right, wrg, Attempted and per
        // fields that calculate fills.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calculate();
                res_submit(right, wrg, Attempted, per, right);
            }
        });

        radioButtons.add(q1);
        radioButtons.add(q2);
        radioButtons.add(q3);
        radioButtons.add(q4);
        // Duration_Test must hold whole minutes as a decimal string. For example, "30" becomes 30
        // * 60000 = 1,800,000 ms.
        test_time = Integer.parseInt(sharedPreferences.getString("Duration_Test", "")) * 60000;

        // Ticks once per second but is not started here. getTestSeries starts it once the question
        // list has loaded.
        count = new CountDownTimer(test_time, 1000) {
            public void onTick(long millisUntilFinished) {
                // Shows whole minutes and the leftover seconds. For example, 125,000 ms remaining
                // shows "2 min, 5 sec".
                timer.setText(String.format("%d min, %d sec",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
                timer.setVisibility(View.VISIBLE);
                // Elapsed seconds, using integer division before the float assignment. For
                // example, 1,800,000 - 1,734,500 = 65,500 gives 65.
                time=(test_time-millisUntilFinished)/1000;
            }
            // When time runs out, the same scoring and upload path as the Submit button runs.
            public void onFinish() {
                calculate();
                res_submit(right, wrg, Attempted, per, right);
            }
        };

        // Steps back only from index 1 or above. Because question ids are index+1, the shown
        // number equals the list size only on the last question, which switches the Next label to
        // "Submit".
        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(num>0)
                {
                    num--;
                    loadList(num);
                    CheckBtnBackGroud(num);
                    int questionNumber1=Integer.parseInt(((TextView)findViewById(R.id.number)).getText().toString());
                    if(questionNumber1==question_list.size())
                    {
                        submit.setVisibility(View.VISIBLE);
                        next_quest.setText("Submit");
                    }
                    else
                    {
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
                if(!q1.isChecked()&&!q2.isChecked()&&!q3.isChecked()&&!q4.isChecked())
                {
                    Toast.makeText(TodayMockTestSeriesTest.this, "Please select option first", Toast.LENGTH_SHORT).show();
                }
                else {

                    getselectedAnswer();
                    // Records the current choice and its mark, then clears the options so the next
                    // question starts unchecked unless loadList finds a stored answer for it.
                    checkAnswer();
                    hcacked();
                    int questionNumber=Integer.parseInt(((TextView)findViewById(R.id.number)).getText().toString());

                    if(questionNumber==question_list.size())
                    {
                        submit.setVisibility(View.VISIBLE);
                        next_quest.setText("Submit");
                    }
                    else
                    {
                        submit.setVisibility(View.GONE);
                        next_quest.setText("Next");
                    }
                    // On the last question, Next finishes the test instead of advancing.
                    if(questionNumber!=question_list.size()) {
                        num++;
                        loadList(num);
                        CheckBtnBackGroud(num);
                        Attempted=String.valueOf(num);
                    }else{
                        calculate();
                        res_submit(right, wrg, Attempted, per, right);
                    }
                }
            }

        });

        // Checking any option unchecks the other three and writes the choice to the database at
        // once, so an answer is kept even if the user leaves by Previous or a footer button.
        // loadList's setChecked(true) also fires this and rewrites the same stored answer.
        for (final RadioButton radioButton : radioButtons){
            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    if(isChecked) {
                        processRadioButtonClick(buttonView);
                        String ds=answer.getText().toString();
                        TextView question_number_new=(TextView)findViewById(R.id.number);


                        // Marks "1" when the option text matches the hidden answer text, ignoring
                        // case, and "0" otherwise.
                        if (buttonView.getText().toString().equalsIgnoreCase(ds))
                        {
                            AppDatabase.getAppDatabase(TodayMockTestSeriesTest.this.getApplicationContext()).userDao().testseriesupdate(getselectedAnswer(),"1",Integer.parseInt( question_number_new.getText().toString()));
                        }
                        else
                        {
                            AppDatabase.getAppDatabase(TodayMockTestSeriesTest.this.getApplicationContext()).userDao().testseriesupdate(getselectedAnswer(),"0",Integer.parseInt( question_number_new.getText().toString()));
                        }
                    }

                }
            });

        }
        getTestSeries();
    }

    /**
     * Makes the four separate RadioButtons exclusive. The unchecks it causes reach the listener
     * with isChecked false and are ignored.
     */
    private void processRadioButtonClick(CompoundButton buttonView) {
        for (RadioButton radioButton : radioButtons){
            if (radioButton != buttonView)
                radioButton.setChecked(false);
        }

    }

    /**
     * Returns the text of the first checked option in q1..q4 order, or null when none is checked.
     */
    private String getselectedAnswer(){
        if (q1.isChecked())
            return q1.getText().toString();
        else if (q2.isChecked())
            return q2.getText().toString();
        else if (q3.isChecked())
            return q3.getText().toString();
        else if (q4.isChecked())
            return q4.getText().toString();
        else
            return null;
    }


    /**
     * Expects an option to be checked, which Next guarantees. The match against the answer text is
     * exact, score counts correct answers given through Next, and right is later replaced by
     * calculate's database tally.
     */
    public void checkAnswer()
    {
        String ds=answer.getText().toString();
        TextView question_number_new=(TextView)findViewById(R.id.number);
        if(getselectedAnswer().equals(ds)){
            score++;
            AppDatabase.getAppDatabase(TodayMockTestSeriesTest.this.getApplicationContext()).userDao().testseriesupdate(getselectedAnswer(),"1",Integer.parseInt( question_number_new.getText().toString()));
        }else{
            score=score;
            AppDatabase.getAppDatabase(TodayMockTestSeriesTest.this.getApplicationContext()).userDao().testseriesupdate(getselectedAnswer(),"0",Integer.parseInt( question_number_new.getText().toString()));
        }
        right = String.valueOf(score);

    }

    /**
     * Clearing the options never writes to the database, because the check listener only acts on
     * isChecked true.
     */
    private void hcacked() {
        q1.setChecked(false);
        q2.setChecked(false);
        q3.setChecked(false);
        q4.setChecked(false);
    }

    /**
     * Loads the questions for the stored entry_date and TodayType. A count of "0" carries
     * questions, "1" closes the screen, and any other value shows "User not found".
     */
    private  void getTestSeries() {

        Sharedata.progressShow(this);
        // Lenient Gson accepts slightly malformed JSON in the question response.
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://testportal.example/").addConverterFactory(GsonConverterFactory.create(gson)).build();
        Api api = retrofit.create(Api.class);

        String date = (String) prefsHelper.getPref("entry_date");

        Call<TestSeriesTestPojo> call = api.mocktestseriesquestion(date, (String) prefsHelper.getPref(Sharedata.TodayType));
        call.enqueue(new Callback<TestSeriesTestPojo>() {
            @Override
            public void onResponse(Call<TestSeriesTestPojo> call, Response<TestSeriesTestPojo> response) {
                try {
                    // Any exception while reading the body, including a null body, falls to the
                    // catch, which closes the activity.
                    if (response.body().getCount().equalsIgnoreCase("0")){
                        count.start();
                        TestSeriesQuestionClass tsqc=new TestSeriesQuestionClass();

                        for(Integer M=0;M<response.body().getResponse().size();M++){
                            String question= response.body().getResponse().get(M).getQuestion();
                            String optiona= response.body().getResponse().get(M).getOptiona();
                            String optionb= response.body().getResponse().get(M).getOptionb();
                            String optionc= response.body().getResponse().get(M).getOptionc();
                            String optiond= response.body().getResponse().get(M).getOptiond();
                            String answer= response.body().getResponse().get(M).getAnswer();
                            tsqc.setQuestion(question);
                            tsqc.setOption1(optiona);
                            tsqc.setOption2(optionb);
                            tsqc.setOption3(optionc);
                            tsqc.setOption4(optiond);
                            tsqc.setAns(answer);
                            // Ids are 1-based so the number label, footer button labels and
                            // database lookups agree. The literal "null" user answer and mark "0"
                            // are the unanswered state that calculate and loadList test for.
                            tsqc.setId(M+1);
                            tsqc.setUserans("null");
                            tsqc.setMark("0");
                            AppDatabase.getAppDatabase(TodayMockTestSeriesTest.this.getApplicationContext()).userDao().inserttestseries(tsqc);
                            LmsTestPojo lmsTestPojo=new LmsTestPojo(String.valueOf((M+1)),question,optiona,optionb,optionc,optiond,answer);
                            question_list.add(lmsTestPojo);

                        }
                        // The footer must be built before CheckBtnBackGroud, which indexes the
                        // btns array it creates.
                        Btnfooter(question_list.size());
                        loadList(0);
                        CheckBtnBackGroud(0);

                        LmsTestPojo ds = question_list.get(0);


                        ((TextView) findViewById(R.id.number)).setText(ds.getId());
                        ((TextView) findViewById(R.id.question)).setText(ds.getQuestion());
                        q1.setText(ds.getOpt1());
                        q2.setText(ds.getOpt2());
                        q3.setText(ds.getOpt3());
                        q4.setText(ds.getOpt4());
                        answer.setText(ds.getAns());


                    }
                    else if (response.body().getCount().equalsIgnoreCase("1")){
                        finish();
                        Toast.makeText(TodayMockTestSeriesTest.this, "Please try again", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        Toast.makeText(TodayMockTestSeriesTest.this, "User not found", Toast.LENGTH_SHORT).show();
                    }

                }catch (Exception e){
                    Toast.makeText(TodayMockTestSeriesTest.this, "Please try again", Toast.LENGTH_SHORT).show();
                    finish();
                }
                // The progress indicator is dismissed after both the success branch and the catch.
                // On network failure the activity stays open without questions.
                Sharedata.progressDismish();
            }
            @Override
            public void onFailure(Call<TestSeriesTestPojo> call, Throwable t) {
                Sharedata.progressDismish();
                Toast.makeText(TodayMockTestSeriesTest.this, "Failed "+t.toString(), Toast.LENGTH_SHORT).show();
            }
        });


    }


    /**
     * Tallies the result from the database, not from score. For each id 1..noOfBtns it adds the
     * stored mark and counts rows whose answer is not "null". Wrong answers are attempts minus
     * correct ones, and unattempted questions are the list size minus attempts.
     */
    private void calculate() {
        int correct = 0;
        int wrong = 0;
        int unattempt = 0;
        int attempt = 0;
        int number = 0;
        for (int count = 1; count <= noOfBtns; count++) {
            // The mark lookup takes the id as an int, while the answer lookup takes it as a
            // String.
            number += AppDatabase.getAppDatabase(TodayMockTestSeriesTest.this.getApplicationContext()).userDao().testseriesfetchByidmark(count);
            String ds = AppDatabase.getAppDatabase(TodayMockTestSeriesTest.this.getApplicationContext()).userDao().testseriesfetchByid(String.valueOf(count));
            if (!ds.equalsIgnoreCase("null")) {
                attempt++;
            }
            correct = number;
        }
        wrong = attempt - correct;
        unattempt = question_list.size() - attempt;
        wrg = String.valueOf(wrong);
        right = String.valueOf(correct);
        Attempted = String.valueOf(attempt);
        unattpt = String.valueOf(unattempt);
        // Net marks are correct*Test_Mark - wrong*Test_Mark*Negative_Mark. For example, with
        // Test_Mark "2" and Negative_Mark "0.25", 6 right and 2 wrong give 12 - 1 = 11.0, which
        // can go below zero.
        double total_mark = correct * Double.parseDouble(sharedPreferences.getString("Test_Mark", "")) - wrong * Double.parseDouble(sharedPreferences.getString("Test_Mark", "")) * Double.parseDouble(sharedPreferences.getString("Negative_Mark", ""));
        total_score = String.valueOf(total_mark);
        // Percentage of the maximum marks. Continuing the example with 10 questions, 11 * 100 /
        // (10 * 2) = 55.0. With an empty list both parts are 0 and the result is NaN.
        double A = total_mark * 100;
        double B = (double) question_list.size() * Double.parseDouble(sharedPreferences.getString("Test_Mark", ""));
        double C = A / B;
        per = String.valueOf(C);
    }

    /**
     * When either storage permission is missing, it requests each one separately with
     * REQUEST_PERMISSIONS, skipping any permission whose rationale should be shown. Otherwise it
     * sets boolean_permission directly.
     */
    private void fn_permission() {
        if ((ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            if ((ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE))) {
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,}, REQUEST_PERMISSIONS);
            }

            if ((ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,}, REQUEST_PERMISSIONS);
            }

        } else {
            boolean_permission = true;

        }
    }

    /**
     * Only the first result of a REQUEST_PERMISSIONS request is checked, so granting the single
     * permission in that request is enough to set the flag.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_PERMISSIONS) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                boolean_permission = true;
            }
        }
    }



    /**
     * Posts the result with 30-second connect and read timeouts. The fields sent are name and
     * mobile from preferences, net score, right, attempted, percentage, wrong, elapsed seconds,
     * seconds per attempted question, test name and TodayType.
     */
    private void res_submit(final String score, final String wrong, final String attempt, final String percentage, final String right_question) {

        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(30000, TimeUnit.MILLISECONDS).readTimeout(30000, TimeUnit.MILLISECONDS).build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://testportal.example/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        Api api=retrofit.create(Api.class);

        // The average divides elapsed seconds by attempts and truncates, with 0 for no attempts.
        // For example, 600 s over 8 attempts sends "75".
        Call<List<MRegistrationPojo>> call=api.todaymocktestseriesresult(sharedPreferences.getString("name",""),
                sharedPreferences.getString("mobile_number_key",""),
                total_score, right_question,attempt,percentage,wrong,String.valueOf((int)time),String.valueOf(Integer.parseInt(Attempted) == 0 ? 0 : (int) (time / Integer.parseInt(Attempted))),
                sharedPreferences.getString("TestSeriesName",""),
                (String)prefsHelper.getPref(Sharedata.TodayType));
        call.enqueue(new Callback<List<MRegistrationPojo>>() {
            @Override
            public void onResponse(Call<List<MRegistrationPojo>> call, Response<List<MRegistrationPojo>> response) {
                Sharedata.progressDismish();
                // A null or empty reply leaves the user on the test screen so they can submit
                // again.
                if (response.body() == null || response.body().isEmpty()) {
                    Toast.makeText(TodayMockTestSeriesTest.this, "Try again !", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only the first element's code decides the outcome. Codes not matched below are
                // shown as a toast.
                String code = response.body().get(0).getCode();
                if (code.equals("User already Exist")) {

                    Toast.makeText(TodayMockTestSeriesTest.this, "User already Exist", Toast.LENGTH_SHORT).show();
                    finish();
                } else if(code.equals("Successfully")){

                    // The result screen takes the totals from calculate, while total_question
                    // comes from preferences. time goes as a float string such as "65.0".
                    Intent intent=new Intent(TodayMockTestSeriesTest.this,TodayMockTestSeriesResult.class);
                    intent.putExtra("Attempted",Attempted);
                    intent.putExtra("Right",right);
                    intent.putExtra("unAttempted",unattpt);
                    intent.putExtra("Wrong",wrg);
                    intent.putExtra("Percent",per);
                    intent.putExtra("time",""+time);
                    intent.putExtra("total_question",sharedPreferences.getString("Total_Question",""));
                    intent.putExtra("total_score",total_score);
                    intent.putExtra("avg_speed",""+(Integer.parseInt(Attempted) == 0 ? 0 : (int) (time / Integer.parseInt(Attempted))));
                    startActivity(intent);
                    finish();
                } else if(code.equals("Registration failed")) {
                    Toast.makeText(TodayMockTestSeriesTest.this, "Try again !", Toast.LENGTH_SHORT).show();
                }
                else{
                    Toast.makeText(TodayMockTestSeriesTest.this, code, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<MRegistrationPojo>> call, Throwable t) {
                Sharedata.progressDismish();
                Toast.makeText(TodayMockTestSeriesTest.this, "Failed "+t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Shows a long toast with the resource id of the clicked view.
     */
    @Override
    public void onClick(View view) {
        int checkedRadioId=view.getId();
        Toast.makeText(this,"You clicked button "+checkedRadioId,Toast.LENGTH_LONG).show();
    }

    /**
     * Rebuilds the footer with one transparent button per question, labelled 1..n. It stores the
     * count in noOfBtns for calculate and CheckBtnBackGroud.
     */
    private void Btnfooter(int noOfBtns) {
        this.noOfBtns = noOfBtns;
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.root_layout);
        linearLayout.removeAllViews();

        btns = new Button[this.noOfBtns];
        for (int i = 0; i < this.noOfBtns; i++) {
            btns[i] = new Button(this);

            btns[i].setBackgroundColor(getResources().getColor(android.R.color.transparent));

            btns[i].setText("" + (i + 1));
            LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linearLayout.addView(btns[i], layoutparams);
            // j is captured per button so each click jumps to its own zero-based question and
            // updates num, which keeps Next and Previous consistent.
            final int j = i;

            btns[j].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                loadList(j);
                CheckBtnBackGroud(j);
                num=j;
                int questionNumber=Integer.parseInt(((TextView)findViewById(R.id.number)).getText().toString());
                if(questionNumber==question_list.size())
                {
                    submit.setVisibility(View.VISIBLE);
                    next_quest.setText("Submit");
                }
                else
                {
                    submit.setVisibility(View.GONE);
                    next_quest.setText("Next");
                }
                }
            });
        }
    }

    /**
     * Shows question i (zero-based) and puts its correct answer into the answer TextView, which
     * checkAnswer and the check listener compare against. If a choice is stored, the option whose
     * text matches it, ignoring case, is re-checked.
     */
    private void loadList(int i) {
        LmsTestPojo ds = question_list.get(i);

        ((TextView) findViewById(R.id.number)).setText(ds.getId());
        ((TextView) findViewById(R.id.question)).setText(ds.getQuestion());
        q1.setText(ds.getOpt1());
        q2.setText(ds.getOpt2());
        q3.setText(ds.getOpt3());
        q4.setText(ds.getOpt4());
        answer.setText(ds.getAns());


        number_new=Integer.parseInt(ds.getId());
        String ds1=AppDatabase.getAppDatabase(TodayMockTestSeriesTest.this.getApplicationContext()).userDao().testseriesfetchByid(ds.getId());
        // "null" is the value stored for a question not yet answered, so that case leaves all four
        // options cleared.
        if (ds1.equalsIgnoreCase("null")) {
           hcacked();
        }
        else {
            if(q1.getText().toString().equalsIgnoreCase(AppDatabase.getAppDatabase(TodayMockTestSeriesTest.this.getApplicationContext()).userDao().testseriesfetchByid(ds.getId())))
            {
                q1.setChecked(true);
            }
            else if(q2.getText().toString().equalsIgnoreCase(AppDatabase.getAppDatabase(TodayMockTestSeriesTest.this.getApplicationContext()).userDao().testseriesfetchByid(ds.getId())))
            {
                q2.setChecked(true);
            }
            else if(q3.getText().toString().equalsIgnoreCase(AppDatabase.getAppDatabase(TodayMockTestSeriesTest.this.getApplicationContext()).userDao().testseriesfetchByid(ds.getId())))
            {
                q3.setChecked(true);
            }
            else if(q4.getText().toString().equalsIgnoreCase(AppDatabase.getAppDatabase(TodayMockTestSeriesTest.this.getApplicationContext()).userDao().testseriesfetchByid(ds.getId())))
            {
                q4.setChecked(true);
            }
        }
    }

    /**
     * Highlights the button at index with the circle drawable and white text, resets the others to
     * transparent with black text, and sizes every button to 100 by 100 pixels. index must be
     * below noOfBtns.
     */
    private void CheckBtnBackGroud(int index) {

        for (int i = 0; i < noOfBtns; i++) {

            if (i == index) {
                btns[index].setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_btn));
                btns[i].setTextColor(getResources().getColor(android.R.color.white));
                ViewGroup.LayoutParams params = btns[i].getLayoutParams();
                params.width =  100;
                params.height =  100;
                btns[i].setLayoutParams(params);
            } else {

                btns[i].setBackgroundColor(getResources().getColor(android.R.color.transparent));
                btns[i].setTextColor(getResources().getColor(android.R.color.black));

                ViewGroup.LayoutParams params = btns[i].getLayoutParams();
                params.width =  100;
                params.height =  100;
                btns[i].setLayoutParams(params);
            }

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer keeps onFinish from scoring and uploading after the activity has
        // been destroyed.
        count.cancel();
    }
}
