/*
 * Shows a finished test-series quiz in review mode: it fetches one quiz's questions (by quiz date
 * and the user's mobile number), keeps them in a local database table and an in-memory list, and
 * parses the user's recorded answers from a JSON string in the same response. loadList draws one
 * question at a time. It marks the user's chosen option red or green against the correct answer
 * and keeps every radio button locked. The previous and next buttons, and the question grid that
 * selectMenu opens, all change the index num. The grid reads the rows the fetch stored, so it has
 * data only after getTestSeries has finished. A separate share action builds an invite deep link,
 * shortens it and hands it to the system share sheet.
 */
package belroria.com.skillingyou.govprep;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.StrictMode;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.adapter.govtprep.TestSeriesQuizBottomAdapter;
import belroria.com.skillingyou.adapter.govtprep.TestSeriesQuizQuestionMasterPojo;
import belroria.com.skillingyou.database.AppDatabase;
import belroria.com.skillingyou.database.TestSeriesQuestionMasterClass;
import belroria.com.skillingyou.database.TestSeriesQuestionQuizMasterClass;
import belroria.com.skillingyou.pojo.QuizInsertPojo;
import belroria.com.skillingyou.pojo.TestSeriesTestPagePojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * Acts as the View.OnClickListener for the back button and as the adapter's onClick(int) callback
 * for grid picks; the two onClick methods differ only by parameter type.
 */
public class TestSeriesQuizSolutionMaster extends AppCompatActivity implements View.OnClickListener, TestSeriesQuizBottomAdapter.onClick {
    ImageView btn_back,question_image,image_option_a,image_option_b,image_option_c,image_option_d,image,description_image;

    TextView timer;

    TextView submit,share_txt;

    TextView answer,question_mark_txt;

    RadioButton q1,q2,q3,q4;

    PrefsHelper prefsHelper;

    Context context;

    /**
     * Request code for fn_permission's requests and the only code onRequestPermissionsResult acts
     * on; the first request in onCreate uses 99, so its result never reaches boolean_permission.
     */
    public static int REQUEST_PERMISSIONS = 1;
    /**
     * Set to true by fn_permission when both storage permissions are already granted, or by
     * onRequestPermissionsResult when a requested one is granted.
     */
    boolean boolean_permission;

    LinearLayout previous_linear;

    TextView next_quest;
    TextView previous;
    TextView current_question,heading_text,description_text;
    TextView total_question;
    String unattpt;
    String right = "0";
    String wrg;
    String per;
    float time;
    LinearLayout menu_option,option1_linear,option2_linear,option3_linear,option4_linear,quest_next_linear,explanation_linear;
    String mId,language,spinner2,date;

    List<RadioButton> radioButtons = new ArrayList<>();

    private int score = 0, ran2 = 1;

    CountDownTimer count;

    /**
     * Set by the next button to the new zero-based index, kept as a string.
     */
    String Attempted = "0";
    String total_score="0";
    /**
     * num is the zero-based index into question_list of the question on screen; number_new is the
     * 1-based id loadList last drew, parsed from that question's id string.
     */
    int num = 0,number_new=0;

    /**
     * One entry per question in the server's order, with ids "1" to "n"; filled only when the
     * fetch succeeds, and indexed by num, loadList and the grid callback.
     */
    private List<TestSeriesQuizQuestionMasterPojo> question_list = new ArrayList<>();
    private int noOfBtns = 0;

    private Button[] btns;
    private String random;

    int test_time=0;
    int unAttempt=0;
    int leave=0;
    int mark_review_count=0;

    SharedPreferences sharedPreferences;
    /**
     * The user's recorded answers, parsed from the response's question JSON; loadList matches an
     * entry to the shown question by question_id and reads its letter A to D, or "null" when
     * unanswered.
     */
    private List<QuizInsertPojo> quizInsertPojoList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE stops screenshots and screen recording of this window and blanks it in the
        // recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_test_view_solution_master);
        context = this;
        // Read only by buildDynamicLink, which takes the invite code from this store's
        // mobile_number_key.
        sharedPreferences=getSharedPreferences("skillingyou", Context.MODE_PRIVATE);

        q1=(RadioButton)findViewById(R.id.q1);
        share_txt=(TextView)findViewById(R.id.share_txt);
        btn_back=(ImageView)findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
        q2=(RadioButton)findViewById(R.id.q2);
        q3=(RadioButton)findViewById(R.id.q3);
        q4=(RadioButton)findViewById(R.id.q4);
        // The quiz date passed to the server; it is null if the launching intent set no quiz_date
        // extra.
        date=getIntent().getStringExtra("quiz_date");
        heading_text=(TextView)findViewById(R.id.heading_text);
        description_text=(TextView)findViewById(R.id.description_text);
        explanation_linear=(LinearLayout)findViewById(R.id.explanation_linear);
        description_image=(ImageView)findViewById(R.id.description_image);
        quest_next_linear=(LinearLayout)findViewById(R.id.quest_next_linear);
        current_question=(TextView)findViewById(R.id.current_question);
        question_mark_txt=(TextView)findViewById(R.id.question_mark);
        option1_linear=(LinearLayout)findViewById(R.id.option1_linear);
        option2_linear=(LinearLayout)findViewById(R.id.option2_linear);
        option3_linear=(LinearLayout)findViewById(R.id.option3_linear);
        option4_linear=(LinearLayout)findViewById(R.id.option4_linear);
        image_option_d=(ImageView)findViewById(R.id.image_option_d);
        image_option_c=(ImageView)findViewById(R.id.image_option_c);
        image_option_b=(ImageView)findViewById(R.id.image_option_b);
        image_option_a=(ImageView)findViewById(R.id.image_option_a);
        question_image=(ImageView)findViewById(R.id.question_image);
        total_question=(TextView)findViewById(R.id.total_question);
        menu_option=(LinearLayout) findViewById(R.id.menu_option);
        next_quest=(TextView)findViewById(R.id.next_quest);
        timer=(TextView)findViewById(R.id.timer);
        answer=(TextView)findViewById(R.id.answer);
        submit=(TextView)findViewById(R.id.submit);
        image=(ImageView)findViewById(R.id.image);
        previous_linear=(LinearLayout) findViewById(R.id.previous_linear);
        previous=(TextView)findViewById(R.id.previous);

        prefsHelper=new PrefsHelper(this);
        // String concatenation turns whatever object getPref returns into text for the heading.
        heading_text.setText(""+prefsHelper.getPref("TestSERIESCATEGORY"));

        // A first total from preferences; a successful fetch replaces it with the number of
        // questions the server sent.
        total_question.setText(" of "+prefsHelper.getPref("TestTotalQuestion"));

        // An empty builder sets a VM policy that detects nothing, replacing any VM-wide StrictMode
        // checks for the process.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        // Asks for both storage permissions, with request code 99, only when neither is granted;
        // fn_permission below then checks each one on its own.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 99);
        }
        fn_permission();

        share_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareShortDynamicLink(view);
            }
        });

        // Opens the question grid, passing the current 1-based number read back from the
        // R.id.number text; parseInt throws NumberFormatException if that text is not an integer.
        menu_option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView note =(TextView)findViewById(R.id.number);
                int number = Integer.parseInt(note.getText().toString());
                selectMenu(number);
            }
        });

        // The four options in A to D order.
        radioButtons.add(q1);
        radioButtons.add(q2);
        radioButtons.add(q3);
        radioButtons.add(q4);

        // Locks and clears all options before any question loads, so the screen never takes answer
        // input.
        hcacked();

        previous_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The num > 0 guard keeps the index from going negative; for example, num 3 loads
                // index 2 and num 0 does nothing.
                if (num >0){
                    hcacked();
                    num--;
                    loadList(num);
                }
            }
        });


        quest_next_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the old selection first so that loadList can check only the new
                // question's recorded answer.
                hcacked();
                TextView note =(TextView)findViewById(R.id.number);
                int number = Integer.parseInt(note.getText().toString());
                // Moves only while a next index exists; with 10 questions, num 8 goes to 9 and num
                // 9 stays put.
                if(number !=question_list.size() && num + 1 < question_list.size()){
                    num++;
                    loadList(num);
                    Attempted=String.valueOf(num);//attemped
                }
            }
        });
        // Runs last, so every listener is already set when the asynchronous response arrives.
        getTestSeries();

    }

    /**
     * Unchecks all four options and makes each non-clickable and disabled; setChecked still works
     * from code, which is how loadList later marks the user's choice.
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
     * Builds a Retrofit client with a lenient Gson converter and asks the server for one quiz's
     * questions and saved answers. Retrofit on Android runs these callbacks on the main thread, so
     * they update views directly. Each path dismisses the progress dialog shown at the start.
     */
    private void getTestSeries() {

        Sharedata.progressShow(TestSeriesQuizSolutionMaster.this);
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://quizapp.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        Api api = retrofit.create(Api.class);
        // The mobile number is cast from the stored preference; a value of another type would
        // throw ClassCastException here.
        Call<TestSeriesTestPagePojo> call = api.testseriesquizquestionmaster(date,(String) prefsHelper.getPref("mobile_number_key"));


        call.enqueue(new Callback<TestSeriesTestPagePojo>() {
            @Override
            public void onResponse(@NonNull Call<TestSeriesTestPagePojo> call, @NonNull Response<TestSeriesTestPagePojo> response) {
                // Retrofit gives a null body for a non-2xx status, so that case ends here with a
                // retry message.
                if (response.body() == null) {
                    Sharedata.progressDismish();
                    Toast.makeText(TestSeriesQuizSolutionMaster.this, "Please try again", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Count "0" is the success path; "1" closes the screen with a retry message, and
                // any other value only shows "User not found" and leaves the screen empty.
                if (response.body().getCount().equalsIgnoreCase("0")) {
                    // One entity object serves every question: each pass overwrites its fields and
                    // inserts the current values as a new row.
                    TestSeriesQuestionQuizMasterClass testSeriesQuestionMasterClass=new TestSeriesQuestionQuizMasterClass();
                    total_question.setText(" of "+response.body().getResponse().size());
                    // Rows an earlier quiz left in the table would show in the grid beyond these.
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizmasternukeTable();
                    for (int i = 0; i < response.body().getResponse().size(); i++) {
                        String test_series_code = response.body().getResponse().get(i).getTest_series_code();
                        String category = response.body().getResponse().get(i).getCategory();
                        String sub_category = response.body().getResponse().get(i).getSub_category();
                        String question_txt = response.body().getResponse().get(i).getQuestion_txt();
                        String optiona = response.body().getResponse().get(i).getOptiona();
                        String optionb = response.body().getResponse().get(i).getOptionb();
                        String optionc = response.body().getResponse().get(i).getOptionc();
                        String optiond = response.body().getResponse().get(i).getOptiond();
                        String answer = response.body().getResponse().get(i).getAnswer();

                        String question_image = response.body().getResponse().get(i).getQuestion_image();
                        String option_a_image = response.body().getResponse().get(i).getOption_a_image();
                        String option_b_image = response.body().getResponse().get(i).getOption_b_image();
                        String option_c_image = response.body().getResponse().get(i).getOption_c_image();
                        String option_d_image = response.body().getResponse().get(i).getOption_d_image();
                        String description = response.body().getResponse().get(i).getDescription();
                        String description_image = response.body().getResponse().get(i).getDescription_image();
                        String question_mark = response.body().getResponse().get(i).getQuestion_mark();
                        String id = response.body().getResponse().get(i).getId();

                        testSeriesQuestionMasterClass.setTest_series_code(test_series_code);
                        testSeriesQuestionMasterClass.setCategory(category);
                        testSeriesQuestionMasterClass.setSub_category(sub_category);
                        testSeriesQuestionMasterClass.setQuestion(question_txt);
                        testSeriesQuestionMasterClass.setOption1(optiona);
                        testSeriesQuestionMasterClass.setOption2(optionb);
                        testSeriesQuestionMasterClass.setOption3(optionc);
                        testSeriesQuestionMasterClass.setOption4(optiond);
                        testSeriesQuestionMasterClass.setAns(answer);
                        testSeriesQuestionMasterClass.setQuestion_image(question_image);
                        testSeriesQuestionMasterClass.setOption_a_image(option_a_image);
                        testSeriesQuestionMasterClass.setOption_b_image(option_b_image);
                        testSeriesQuestionMasterClass.setOption_c_image(option_c_image);
                        testSeriesQuestionMasterClass.setOption_d_image(option_d_image);
                        testSeriesQuestionMasterClass.setDescription(description);
                        // Row ids are 1-based positions in response order, so the third question
                        // gets id 3, matching the in-memory id "3".
                        testSeriesQuestionMasterClass.setId(i+1);
                        // Every stored row starts with the literal string "null" as the user
                        // answer and mark "0"; the recorded answers come from the JSON parsed
                        // below, not from these rows.
                        testSeriesQuestionMasterClass.setUserans("null");
                        testSeriesQuestionMasterClass.setMark("0");
                        testSeriesQuestionMasterClass.setQuestion_id(id);

                        // The rows written here are what selectMenu later reads back with
                        // getTestSeriesQuizMasterAll() to draw the question grid. The insert runs
                        // once per question, after all of that question's fields are set.
                        AppDatabase.getAppDatabase(getApplicationContext()).userDao()
                                .inserttestseriesquizmaster(testSeriesQuestionMasterClass);

                        // The in-memory entry also carries description_image and question_mark,
                        // which are not set on the stored row.
                        TestSeriesQuizQuestionMasterPojo testSeriesQuestionMasterPojo = new TestSeriesQuizQuestionMasterPojo(String.valueOf(i + 1), test_series_code, category, sub_category, question_txt, optiona, optionb, optionc, optiond, answer, "null", "0", question_image, option_a_image, option_b_image, option_c_image, option_d_image, description, description_image, question_mark, id);

                        question_list.add(testSeriesQuestionMasterPojo);
                    }

                    Gson gson = new Gson();
                    String json = response.body().getQuestion();
                    // Strips any run of leading or trailing double or single quotes, so a value
                    // sent as a quoted string, such as "[{...}]" wrapped in quotes, becomes a bare
                    // JSON array that Gson can parse.
                    json = json.replaceAll("^[\"']+|[\"']+$", "");
                    Type type = new TypeToken<List<QuizInsertPojo>>(){}.getType();
                    // The TypeToken keeps the List element type, which would otherwise be lost at
                    // run time, so Gson builds QuizInsertPojo objects rather than maps.
                    quizInsertPojoList = gson.fromJson(json, type);
                    // loadList(0) throws IndexOutOfBoundsException if the server sent no
                    // questions; if no answer record matches the first question, it draws nothing.
                    loadList(0);
                    // Redraws the first question's text and images without needing an answer
                    // record, so question 1 shows even when loadList(0) found no match; the option
                    // colours still come only from loadList.
                    TestSeriesQuizQuestionMasterPojo question = question_list.get(0);
                    TextView note = (TextView) findViewById(R.id.number);
                    note.setText(question.getId());
                    current_question.setText(question.getId());
                    TextView ques =(TextView) findViewById(R.id.question);
                    ques.setText(question.getQuestion());
                    q1.setText(question.getOption1());
                    q2.setText(question.getOption2());
                    q3.setText(question.getOption3());
                    q4.setText(question.getOption4());
                    // Shows the raw letter from the question data, for example "Correct Answer :
                    // C".
                    answer.setText("Correct Answer : "+question.getAns());
                    question_mark_txt.setText(question.getQuestion_mark());
                    // The explanation block shows when either the text or the image is non-null;
                    // an empty string still counts as present.
                    if ((question.getDescription() !=null) || (question.getDescription_image() != null)){
                        explanation_linear.setVisibility(View.VISIBLE);
                    }else{
                        explanation_linear.setVisibility(View.GONE);
                    }
                    if (question.getDescription() !=null){
                        description_text.setVisibility(View.VISIBLE);
                        description_text.setText(question.getDescription());
                    }else{
                        description_text.setVisibility(View.GONE);
                    }
                    if (question.getDescription_image() != null){
                        description_image.setVisibility(View.VISIBLE);
                        // Picasso loads the image off the main thread and sets it on the view when
                        // it arrives.
                        Picasso.with(TestSeriesQuizSolutionMaster.this)
                                .load(question.getDescription_image())
                                .into(description_image);
                    }else{
                        description_image.setVisibility(View.GONE);
                    }
                    // Each image view is hidden when its address is null, so the layout closes up
                    // around the missing image.
                    if (question.getQuestion_image() !=null){
                        question_image.setVisibility(View.VISIBLE);
                        Picasso.with(TestSeriesQuizSolutionMaster.this)
                                .load(question.getQuestion_image())
                                .into(question_image);
                    }else {
                        question_image.setVisibility(View.GONE);
                    }

                    if (question.getOption_a_image() !=null){
                        image_option_a.setVisibility(View.VISIBLE);
                        Picasso.with(TestSeriesQuizSolutionMaster.this)
                                .load(question.getOption_a_image())
                                .into(image_option_a);
                    }else {
                        image_option_a.setVisibility(View.GONE);
                    }

                    if (question.getOption_b_image() !=null){
                        image_option_b.setVisibility(View.VISIBLE);
                        Picasso.with(TestSeriesQuizSolutionMaster.this)
                                .load(question.getOption_b_image())
                                .into(image_option_b);
                    }else {
                        image_option_b.setVisibility(View.GONE);
                    }

                    if (question.getOption_c_image() !=null){
                        image_option_c.setVisibility(View.VISIBLE);
                        Picasso.with(TestSeriesQuizSolutionMaster.this)
                                .load(question.getOption_c_image())
                                .into(image_option_c);
                    }else {
                        image_option_c.setVisibility(View.GONE);
                    }

                    if (question.getOption_d_image() !=null){
                        image_option_d.setVisibility(View.VISIBLE);
                        Picasso.with(TestSeriesQuizSolutionMaster.this)
                                .load(question.getOption_d_image())
                                .into(image_option_d);
                    }else {
                        image_option_d.setVisibility(View.GONE);
                    }

                } else if(response.body().getCount().equalsIgnoreCase("1")){
                    // The toast still shows after finish(), because finish() only schedules the
                    // activity's teardown.
                    finish();
                    Toast.makeText(TestSeriesQuizSolutionMaster.this, "Please try again", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(TestSeriesQuizSolutionMaster.this, "User not found", Toast.LENGTH_SHORT).show();
                }
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(@NonNull Call<TestSeriesTestPagePojo> call, @NonNull Throwable t) {
                Sharedata.progressDismish();
                // Network or parsing failures reach here, and the exception's text is shown to the
                // user.
                Toast.makeText(TestSeriesQuizSolutionMaster.this, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * If either storage permission is missing, it requests each one separately with
     * REQUEST_PERMISSIONS, but only while shouldShowRequestPermissionRationale returns false. That
     * is true before the first request and after the user chose not to be asked again. If both
     * permissions are granted, it just sets the flag.
     */
    private void fn_permission() {
        if ((ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {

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
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each request with this code asks for one permission, so only the first result is
        // checked; an empty result array, as when the request is interrupted, leaves the flag
        // unchanged.
        if (requestCode == REQUEST_PERMISSIONS) {

            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                boolean_permission = true;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener; any other id falls through and
        // does nothing.
        switch (v.getId()){
            case R.id.btn_back:
                finish();
                break;
        }
    }

    /**
     * Takes the question at zero-based index num2 and scans the recorded answers for an entry with
     * the same question_id, compared case-insensitively. Only when one matches does it draw the
     * question and colour the options. With no match nothing changes, and the previous question's
     * content stays on screen. With several matches it draws once per match, and the last match
     * wins. An index outside question_list throws IndexOutOfBoundsException.
     */
    private void loadList(int num2) {
        TestSeriesQuizQuestionMasterPojo question = question_list.get(num2);


        for (int j = 0; j <quizInsertPojoList.size() ; j++) {
            if(quizInsertPojoList.get(j).getQuestion_id().equalsIgnoreCase(question.getQuestion_id())){
                TextView note = (TextView) findViewById(R.id.number);
                note.setText(question.getId());
                current_question.setText(question.getId());
                TextView ques =(TextView) findViewById(R.id.question);
                ques.setText(question.getQuestion());
                q1.setText(question.getOption1());
                q2.setText(question.getOption2());
                q3.setText(question.getOption3());
                q4.setText(question.getOption4());
                answer.setText("Correct Answer : "+question.getAns());
                // Keeps the drawn question's 1-based id as an int; parseInt throws if the id is
                // not numeric, though ids built by the fetch always are.
                number_new = Integer.parseInt(question.getId());
                question_mark_txt.setText(question.getQuestion_mark());
                if ((question.getDescription() !=null) || (question.getDescription_image() != null)){
                    explanation_linear.setVisibility(View.VISIBLE);
                }else{
                    explanation_linear.setVisibility(View.GONE);
                }
                if (question.getDescription() !=null){
                    description_text.setVisibility(View.VISIBLE);
                    description_text.setText(question.getDescription());
                }else{
                    description_text.setVisibility(View.GONE);
                }
                if (question.getDescription_image() != null){
                    description_image.setVisibility(View.VISIBLE);
                    Picasso.with(TestSeriesQuizSolutionMaster.this)
                            .load(question.getDescription_image())
                            .into(description_image);
                }else{
                    description_image.setVisibility(View.GONE);
                }
                if (question.getQuestion_image() !=null){
                    question_image.setVisibility(View.VISIBLE);
                    Picasso.with(TestSeriesQuizSolutionMaster.this)
                            .load(question.getQuestion_image())
                            .into(question_image);
                }else {
                    question_image.setVisibility(View.GONE);
                }

                if (question.getOption_a_image() !=null){
                    image_option_a.setVisibility(View.VISIBLE);
                    Picasso.with(TestSeriesQuizSolutionMaster.this)
                            .load(question.getOption_a_image())
                            .into(image_option_a);
                }else {
                    image_option_a.setVisibility(View.GONE);
                }

                if (question.getOption_b_image() !=null){
                    image_option_b.setVisibility(View.VISIBLE);
                    Picasso.with(TestSeriesQuizSolutionMaster.this)
                            .load(question.getOption_b_image())
                            .into(image_option_b);
                }else {
                    image_option_b.setVisibility(View.GONE);
                }

                if (question.getOption_c_image() !=null){
                    image_option_c.setVisibility(View.VISIBLE);
                    Picasso.with(TestSeriesQuizSolutionMaster.this)
                            .load(question.getOption_c_image())
                            .into(image_option_c);
                }else {
                    image_option_c.setVisibility(View.GONE);
                }

                if (question.getOption_d_image() !=null){
                    image_option_d.setVisibility(View.VISIBLE);
                    Picasso.with(TestSeriesQuizSolutionMaster.this)
                            .load(question.getOption_d_image())
                            .into(image_option_d);
                }else {
                    image_option_d.setVisibility(View.GONE);
                }

                /******************************Selection of Option questions**********************************/

                option1_linear.setBackgroundColor(getResources().getColor(R.color.white));
                option2_linear.setBackgroundColor(getResources().getColor(R.color.white));
                option3_linear.setBackgroundColor(getResources().getColor(R.color.white));
                option4_linear.setBackgroundColor(getResources().getColor(R.color.white));

                // Resetting all rows to white first keeps colours from the previous question from
                // carrying over. The recorded letter A to D maps to q1 to q4 and option rows 1 to
                // 4, and "null" means unanswered. For example, a user answer B with correct answer
                // D checks q2, turns row 2 red and row 4 green, and leaves rows 1 and 3 white.
                if(quizInsertPojoList.get(j).getAns().equalsIgnoreCase("null")){

                    hcacked();
                    option1_linear.setBackgroundColor(getResources().getColor(R.color.white));
                    option2_linear.setBackgroundColor(getResources().getColor(R.color.white));
                    option3_linear.setBackgroundColor(getResources().getColor(R.color.white));
                    option4_linear.setBackgroundColor(getResources().getColor(R.color.white));
                }else if(quizInsertPojoList.get(j).getAns().equalsIgnoreCase("A")){

                    q1.setChecked(true);


                    // A correct answer turns only the chosen row green; otherwise the chosen row
                    // turns red and the row matching the correct letter turns green, and a correct
                    // letter outside A to D leaves just the red row.
                    if(question.getAns().equalsIgnoreCase("A")){
                        option1_linear.setBackgroundColor(getResources().getColor(R.color.green));
                        option2_linear.setBackgroundColor(getResources().getColor(R.color.white));
                        option3_linear.setBackgroundColor(getResources().getColor(R.color.white));
                        option4_linear.setBackgroundColor(getResources().getColor(R.color.white));
                    }else{
                        option1_linear.setBackgroundColor(getResources().getColor(R.color.red));

                        if (question.getAns().equalsIgnoreCase("B")){
                            option2_linear.setBackgroundColor(getResources().getColor(R.color.green));
                        }
                        if (question.getAns().equalsIgnoreCase("C")){
                            option3_linear.setBackgroundColor(getResources().getColor(R.color.green));
                        }
                        if (question.getAns().equalsIgnoreCase("D")){
                            option4_linear.setBackgroundColor(getResources().getColor(R.color.green));
                        }
                    }
                }else if(quizInsertPojoList.get(j).getAns().equalsIgnoreCase("B")){
                    q2.setChecked(true);

                    if(question.getAns().equalsIgnoreCase("B")){
                        option1_linear.setBackgroundColor(getResources().getColor(R.color.white));
                        option2_linear.setBackgroundColor(getResources().getColor(R.color.green));
                        option3_linear.setBackgroundColor(getResources().getColor(R.color.white));
                        option4_linear.setBackgroundColor(getResources().getColor(R.color.white));
                    }else{
                        option2_linear.setBackgroundColor(getResources().getColor(R.color.red));
                        if (question.getAns().equalsIgnoreCase("A")){
                            option1_linear.setBackgroundColor(getResources().getColor(R.color.green));
                        }
                        if (question.getAns().equalsIgnoreCase("C")){
                            option3_linear.setBackgroundColor(getResources().getColor(R.color.green));
                        }
                        if (question.getAns().equalsIgnoreCase("D")){
                            option4_linear.setBackgroundColor(getResources().getColor(R.color.green));
                        }
                    }
                }else if(quizInsertPojoList.get(j).getAns().equalsIgnoreCase("C")){
                    q3.setChecked(true);

                    if(question.getAns().equalsIgnoreCase("C")){
                        option1_linear.setBackgroundColor(getResources().getColor(R.color.white));
                        option2_linear.setBackgroundColor(getResources().getColor(R.color.white));
                        option3_linear.setBackgroundColor(getResources().getColor(R.color.green));
                        option4_linear.setBackgroundColor(getResources().getColor(R.color.white));
                    }else{
                        option3_linear.setBackgroundColor(getResources().getColor(R.color.red));
                        if (question.getAns().equalsIgnoreCase("A")){
                            option1_linear.setBackgroundColor(getResources().getColor(R.color.green));
                        }
                        if (question.getAns().equalsIgnoreCase("B")){
                            option2_linear.setBackgroundColor(getResources().getColor(R.color.green));
                        }
                        if (question.getAns().equalsIgnoreCase("D")){
                            option4_linear.setBackgroundColor(getResources().getColor(R.color.green));
                        }
                    }
                }else if(quizInsertPojoList.get(j).getAns().equalsIgnoreCase("D")){
                    q4.setChecked(true);

                    if(question.getAns().equalsIgnoreCase("D")){
                        option1_linear.setBackgroundColor(getResources().getColor(R.color.white));
                        option2_linear.setBackgroundColor(getResources().getColor(R.color.white));
                        option3_linear.setBackgroundColor(getResources().getColor(R.color.white));
                        option4_linear.setBackgroundColor(getResources().getColor(R.color.green));

                    }else{
                        option4_linear.setBackgroundColor(getResources().getColor(R.color.red));
                        if (question.getAns().equalsIgnoreCase("A")){
                            option1_linear.setBackgroundColor(getResources().getColor(R.color.green));
                        }
                        if (question.getAns().equalsIgnoreCase("B")){
                            option2_linear.setBackgroundColor(getResources().getColor(R.color.green));
                        }
                        if (question.getAns().equalsIgnoreCase("C")){
                            option3_linear.setBackgroundColor(getResources().getColor(R.color.green));
                        }
                    }
                }
                else {
                    // Any recorded value other than "null" or A to D is shown the same way as
                    // unanswered.
                    option1_linear.setBackgroundColor(getResources().getColor(R.color.white));
                    option2_linear.setBackgroundColor(getResources().getColor(R.color.white));
                    option3_linear.setBackgroundColor(getResources().getColor(R.color.white));
                    option4_linear.setBackgroundColor(getResources().getColor(R.color.white));
                    hcacked();
                }

            }

        }
    }
            /**
             * Opens a full-width bottom sheet with the question grid, built from every row the
             * fetch stored, and passes the current 1-based number and this activity as the click
             * callback. The submit button is hidden because the quiz is only being reviewed.
             */
            public void selectMenu(int number){
                final BottomSheetDialog dialog_bottom = new BottomSheetDialog(this,R.style.TransparentDialog);
                dialog_bottom.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog_bottom.setContentView(R.layout.question_bottom);
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                Window window = dialog_bottom.getWindow();
                params.copyFrom(window.getAttributes());
                // Copying the window's attributes first keeps its other settings and changes only
                // the size: full width, with height fitting the content.
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
                dialog_bottom.show();
                ImageView close = (ImageView) dialog_bottom.findViewById(R.id.close);
                TextView submit = (TextView) dialog_bottom.findViewById(R.id.submit_test);
                submit.setVisibility(View.GONE);

                RecyclerView question_bluepring;
                question_bluepring=(RecyclerView)dialog_bottom.findViewById(R.id.question_blueprint);
                question_bluepring.setHasFixedSize(true);
                // Five columns per row, so 23 questions fill five rows, the last holding three.
                question_bluepring.setLayoutManager(new GridLayoutManager(this,5));
                List<TestSeriesQuestionMasterClass> listItems = new ArrayList<>();
                // Runs the database query on the calling thread, before the adapter is built.
                List<TestSeriesQuestionQuizMasterClass> instantdatabase = AppDatabase.getAppDatabase(getApplicationContext()).userDao().getTestSeriesQuizMasterAll();
                TestSeriesQuizBottomAdapter testSeriesBottomAdapter=new TestSeriesQuizBottomAdapter(instantdatabase,this,number,this);
                question_bluepring.setAdapter(testSeriesBottomAdapter);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog_bottom.dismiss();
                    }
                });
            }

    /**
     * Treats the grid position as a zero-based index into question_list. Options are cleared
     * before drawing, and num is updated afterwards so that the next and previous buttons continue
     * from the picked question.
     */
    @Override
    public void onClick(int position) {
        hcacked();
        loadList(position);
        num = position;

    }

    /**
     * Builds a long Firebase Dynamic Links URL. Its link parameter ends with the user's stored
     * mobile number as the invite code, empty if none is stored. The apn, st, sd and si parameters
     * give the Android package name and the social preview title, description and image.
     */
    private String buildDynamicLink() {
        String appCode = sharedPreferences.getString("mobile_number_key", "");


        String deepLink = "https://links.quizapp.example/" +
                "?link=" +
                "http://quizapp.example/invite/" + appCode +
                "&apn=" + "com.example.quizapp" +
                "&st=" + "Quiz App" +
                "&sd=" + "Get+started+with+Quiz+App." +
                "&si=" + "https://quizapp.example/";

        return deepLink;
    }

    public void shareShortDynamicLink(View view) {

        // The long link is shortened through Firebase before sharing. If shortening fails the
        // failure listener shows a short message and no share sheet opens.
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(Uri.parse(buildDynamicLink()))
                .buildShortDynamicLink()
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        // An unsuccessful task does nothing here; the failure listener below
                        // handles it.
                        if (task.isSuccessful()) {
                            // Short link created
                            Uri shortLink = task.getResult().getShortLink();
                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            sendIntent.setType("text/plain");
                            // FLAG_ACTIVITY_NEW_DOCUMENT lets the share flow open as its own entry
                            // in the recent-apps list.
                            sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Quiz App");
                            sendIntent.putExtra(Intent.EXTRA_TEXT, "Hi,\nI am using this amazing app to prepare my Government exams, it has a very good collection of important questions and test series.\nDownload the app and start practising.\n" + shortLink);
                            // createChooser makes the system show the app picker every time
                            // instead of reusing a default share target.
                            startActivity(Intent.createChooser(sendIntent, "Share link!"));


                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // Runs when the shortening call fails, for example with no network connection, and
                // no share sheet opens.
                Toast.makeText(TestSeriesQuizSolutionMaster.this, "Please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
