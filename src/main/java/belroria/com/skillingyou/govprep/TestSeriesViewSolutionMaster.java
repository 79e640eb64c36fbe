/*
 * Shows a read-only review of a finished test, one question at a time, with the correct answer,
 * any explanation text or image, and colouring that compares it with the stored answer.
 * getTestSeries asks the server for the questions, using the category, test code and mock test
 * code saved in PrefsHelper. It stores each question in the local database with a "null" user
 * answer and mark "0", and also appends it to question_list. loadList(index) draws one entry of
 * question_list, reading the stored answer for its id back from the database to colour the options
 * green or red. The previous and next buttons and the bottom-sheet grid (through onClick(int)) all
 * move the shared num index and call loadList; the share button builds a link that Firebase
 * shortens.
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
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.adapter.govtprep.TestSeriesBottomAdapter;
import belroria.com.skillingyou.adapter.govtprep.TestSeriesQuestionMasterPojo;
import belroria.com.skillingyou.database.AppDatabase;
import belroria.com.skillingyou.database.TestSeriesQuestionMasterClass;
import belroria.com.skillingyou.pojo.TestSeriesTestPagePojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class TestSeriesViewSolutionMaster extends AppCompatActivity implements View.OnClickListener, TestSeriesBottomAdapter.onClick {
    /**
     * Request code for the per-permission requests in fn_permission; onRequestPermissionsResult
     * only reacts to this code.
     */
    public static int REQUEST_PERMISSIONS = 1;
    Context context;
    ImageView image,image_option_a,image_option_b,image_option_c,image_option_d,description_image;
    RadioButton q1, q2, q3, q4;
    List<RadioButton> radioButtons = new ArrayList<>();
    TextView timer,submit;
    private int score = 0;
    private int ran2 = 1;
    CountDownTimer count;
    String Attempted = "0",wrg;
    TextView answer,next_quest;
    String right = "0";
    String total_score = "0";
    ImageView btn_back,question_image;
    LinearLayout menu_option,option1_linear,option2_linear,option3_linear,option4_linear,quest_next_linear,explanation_linear;
    private String random;
    SharedPreferences sharedPreferences;
    private static final String TAG = "SignInActivity";
    private Button[] btns;
    String language;
    TextView current_question,total_question,description_text,question_mark_txt,previous,heading_text;
    PrefsHelper prefsHelper;
    TextView share_txt;
    String mId;
    LinearLayout previous_linear;
    /**
     * num is the zero-based index into question_list of the question on screen, moved by previous,
     * next and the grid; number_new receives the numeric id of the question loadList last drew.
     */
    int num = 0, number_new = 0;
    /**
     * Filled once by getTestSeries in server order, with ids "1" to "n", so the entry at index k
     * has id k+1.
     */
    private List<TestSeriesQuestionMasterPojo> question_list = new ArrayList<>();
    private int noOfBtns = 0;
    String spinner2,per,unattpt;
    /**
     * test_time is the test duration in milliseconds, worked out in onCreate.
     */
    int test_time = 0,unAttempt=0,leave = 0,mark_review_count=0;
    float time;
    /**
     * Set to true when fn_permission finds both storage permissions already granted, or when a
     * request with code REQUEST_PERMISSIONS reports its first result as granted.
     */
    boolean boolean_permission;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE stops screenshots and screen recording of this window, and blanks it in the
        // recent-apps list.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_test_view_solution_master);
        context = TestSeriesViewSolutionMaster.this;
        // Private preferences file read for the test duration and for the mobile number used in
        // the share link.
        sharedPreferences=getSharedPreferences("skillingyou", MODE_PRIVATE);
        q1 = (RadioButton)findViewById(R.id.q1);
        share_txt = (TextView)findViewById(R.id.share_txt);
        btn_back = (ImageView)findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
        q2 = (RadioButton)findViewById(R.id.q2);
        q3 = (RadioButton)findViewById(R.id.q3);
        q4 = (RadioButton)findViewById(R.id.q4);
        heading_text = (TextView)findViewById(R.id.heading_text);
        description_text = (TextView)findViewById(R.id.description_text);
        explanation_linear = (LinearLayout)findViewById(R.id.explanation_linear);
        description_image = (ImageView)findViewById(R.id.description_image);
        quest_next_linear = (LinearLayout)findViewById(R.id.quest_next_linear);
        current_question = (TextView)findViewById(R.id.current_question);
        question_mark_txt = (TextView)findViewById(R.id.question_mark);
        option1_linear = (LinearLayout)findViewById(R.id.option1_linear);
        option2_linear = (LinearLayout)findViewById(R.id.option2_linear);
        option3_linear = (LinearLayout)findViewById(R.id.option3_linear);
        option4_linear = (LinearLayout)findViewById(R.id.option4_linear);
        image_option_d = findViewById(R.id.image_option_d);
        image_option_c =  (ImageView)findViewById(R.id.image_option_c);
        image_option_b =  (ImageView)findViewById(R.id.image_option_b);
        image_option_a =  (ImageView)findViewById(R.id.image_option_a);
        question_image =  (ImageView)findViewById(R.id.question_image);
        total_question = (TextView)findViewById(R.id.total_question);
        menu_option = (LinearLayout) findViewById(R.id.menu_option);
        next_quest = (TextView)findViewById(R.id.next_quest);
        timer = (TextView) findViewById(R.id.timer);
        answer = (TextView)findViewById(R.id.answer);
        submit = (TextView)findViewById(R.id.submit);
        image =  (ImageView)findViewById(R.id.image);
        previous_linear = (LinearLayout) findViewById(R.id.previous_linear);
        previous = (TextView) findViewById(R.id.previous);
        prefsHelper = new PrefsHelper(TestSeriesViewSolutionMaster.this);
        // The heading joins the category and practice-set prefs, and the total label reads " of
        // N", where N is the saved total question count.
        heading_text.setText(prefsHelper.getPref("TestSERIESCATEGORY")+" "+prefsHelper.getPref("Practice_set"));
        total_question.setText(" of "+prefsHelper.getPref("TestTotalQuestion"));
        // Replaces the VM policy with an empty one, so no VM-level StrictMode checks run in this
        // process.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        // Both checks must fail, meaning neither permission is held, before both are requested
        // together under code 99; onRequestPermissionsResult ignores that code, so this request
        // never changes boolean_permission.
        if (ActivityCompat.checkSelfPermission(TestSeriesViewSolutionMaster.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(TestSeriesViewSolutionMaster.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(TestSeriesViewSolutionMaster.this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 99);
        }
        // Asks again for each permission on its own, under REQUEST_PERMISSIONS.
        fn_permission();
        share_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareShortDynamicLink(view);
            }
        });
        menu_option.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The number view holds the 1-based id of the question on screen; it is handed to
                // the grid dialog.
                TextView number_ques = (TextView)findViewById(R.id.number);
                int number = Integer.parseInt(number_ques.getText().toString());
                selectMenu(number);
            }
        });
        // Collected in A to D order.
        radioButtons.add(q1);
        radioButtons.add(q2);
        radioButtons.add(q3);
        radioButtons.add(q4);
        // The saved duration is in minutes and is converted to milliseconds, so "30" becomes
        // 1,800,000. If the key is absent the default "" makes parseInt throw, so the key must be
        // saved before this activity opens.
        test_time = Integer.parseInt(sharedPreferences.getString("Duration_Test","")) *60000;
        // Locks the options before any data arrives, so nothing can be picked while loading.
        hcacked();
        previous_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The num > 0 guard keeps index 0 as the lower bound. Unchecking first clears the
                // old pick before loadList checks the stored one.
                if(num > 0) {
                    hcacked();
                    num = num - 1;
                    loadList(num);
                }
            }
        });
        quest_next_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hcacked();
                TextView number_ques = (TextView)findViewById(R.id.number);
                // Compares the shown 1-based id with the list size to detect the last question.
                // With 10 questions, index 9 shows "10", which equals the size, so num stays 9.
                if(Integer.parseInt(number_ques.getText().toString()) != question_list.size()) {
                    num = num + 1;
                    loadList(num);
                    Attempted = String.valueOf(num);
                }
            }
        });
        // Starts the asynchronous load last, after every listener has been attached.
        getTestSeries();

    }

    // Unchecks and locks all options; the solution view is read-only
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
     * Fetches the questions once, writes them to the local database and to question_list, then
     * shows the first one. The progress dialog is dismissed on every path: null body, any count
     * value, and network failure.
     */
    private void getTestSeries() {
        Sharedata.progressShow(TestSeriesViewSolutionMaster.this);
        // A lenient Gson accepts slightly malformed JSON from the server instead of failing the
        // parse.
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://examprep.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api api = retrofit.create(Api.class);
        // The three PrefsHelper values are cast to String and sent as the category, test code and
        // mock test code of the request.
        Call<TestSeriesTestPagePojo> call = api.testseriesquestionmaster((String) prefsHelper.getPref("TestSERIESCATEGORY"),(String) prefsHelper.getPref("TestCode"),(String) prefsHelper.getPref("mocktestcode"));
        call.enqueue(new Callback<TestSeriesTestPagePojo>() {
            @Override
            public void onResponse(Call<TestSeriesTestPagePojo> call, Response<TestSeriesTestPagePojo> response) {
                // Retrofit gives a null body for non-2xx responses and for empty content; the
                // toast shows the HTTP status code.
                if (response.body() == null) {
                    Sharedata.progressDismish();
                    Toast.makeText(TestSeriesViewSolutionMaster.this, "Failed "+response.code(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // A count of "0" is the success case; "1" closes the screen, and any other value
                // only shows a toast.
                if (response.body().getCount().equalsIgnoreCase("0")) {
                    // A single entity object is refilled with each row's values and inserted once
                    // per iteration.
                    TestSeriesQuestionMasterClass tsqmc = new TestSeriesQuestionMasterClass();
                    for (int i = 0; i < response.body().getResponse().size(); i++) {
                        String code_value = response.body().getResponse().get(i).getTest_series_code();
                        String category_value = response.body().getResponse().get(i).getCategory();
                        String sub_category_value = response.body().getResponse().get(i).getSub_category();
                        String question_value = response.body().getResponse().get(i).getQuestion_txt();
                        String option_a_value = response.body().getResponse().get(i).getOptiona();
                        String option_b_value = response.body().getResponse().get(i).getOptionb();
                        String option_c_value = response.body().getResponse().get(i).getOptionc();
                        String option_d_value = response.body().getResponse().get(i).getOptiond();
                        String answer_value = response.body().getResponse().get(i).getAnswer();
                        String question_image_value = response.body().getResponse().get(i).getQuestion_image();
                        String option_a_image_value = response.body().getResponse().get(i).getOption_a_image();
                        String option_b_image_value = response.body().getResponse().get(i).getOption_b_image();
                        String option_c_image_value = response.body().getResponse().get(i).getOption_c_image();
                        String option_d_image_value = response.body().getResponse().get(i).getOption_d_image();
                        String description_value = response.body().getResponse().get(i).getDescription();
                        String description_image_value = response.body().getResponse().get(i).getDescription_image();
                        String question_mark_value = response.body().getResponse().get(i).getQuestion_mark();

                        tsqmc.setTest_series_code(code_value);
                        tsqmc.setCategory(category_value);
                        tsqmc.setSub_category(sub_category_value);
                        tsqmc.setQuestion(question_value);
                        tsqmc.setOption1(option_a_value);
                        tsqmc.setOption2(option_b_value);
                        tsqmc.setOption3(option_c_value);
                        tsqmc.setOption4(option_d_value);
                        tsqmc.setAns(answer_value);
                        tsqmc.setQuestion_image(question_image_value);
                        tsqmc.setOption_a_image(option_a_image_value);
                        tsqmc.setOption_b_image(option_b_image_value);
                        tsqmc.setOption_c_image(option_c_image_value);
                        tsqmc.setOption_d_image(option_d_image_value);
                        tsqmc.setDescription(description_value);
                        // The database id is i+1, matching the pojo id string, so loadList can
                        // find the stored answer for a question by its displayed id. For example,
                        // i = 0 gives id 1.
                        tsqmc.setId(i+1);
                        // The literal string "null" marks an unanswered question; loadList tests
                        // for it with equalsIgnoreCase.
                        tsqmc.setUserans("null");
                        tsqmc.setMark("0");
                        // Retrofit on Android runs this callback on the main thread, so the insert
                        // also runs there.
                        AppDatabase.getAppDatabase(getApplicationContext()).userDao().inserttestseriesmaster(tsqmc);
                        // Unlike the entity, the pojo also keeps the description image and the
                        // question mark, and loadList reads both from here.
                        TestSeriesQuestionMasterPojo ivp = new TestSeriesQuestionMasterPojo(String.valueOf(i+1),code_value,category_value,sub_category_value,
                                question_value,option_a_value,option_b_value,option_c_value,option_d_value,
                                answer_value,"null","0",
                                question_image_value,option_a_image_value,option_b_image_value,option_c_image_value,
                                option_d_image_value,description_value,description_image_value,question_mark_value);
                        question_list.add(ivp);
                    }
                    noOfBtns = question_list.size();
                    // The following get(0) needs the response to hold at least one question.
                    loadList(0);
                    // Fills the first question's views the same way loadList does, without the
                    // database lookup or the option colouring.
                    TestSeriesQuestionMasterPojo c = question_list.get(0);
                    TextView number = (TextView)findViewById(R.id.number);
                    number.setText(c.getId());
                    current_question.setText(c.getId());
                    TextView question = (TextView)findViewById(R.id.question);
                    question.setText(c.getQuestion());
                    q1.setText(c.getOption1());
                    q2.setText(c.getOption2());
                    q3.setText(c.getOption3());
                    q4.setText(c.getOption4());
                    answer.setText("Correct Answer : "+c.getAns());
                    question_mark_txt.setText(c.getQuestion_mark());
                    // Empty strings count as present; only null hides a part.
                    if(c.getDescription() == null && c.getDescription_image() == null){
                        explanation_linear.setVisibility(View.GONE);
                    }else{
                        explanation_linear.setVisibility(View.VISIBLE);
                    }
                    if(c.getDescription() != null){
                        description_text.setVisibility(View.VISIBLE);
                        description_text.setText(c.getDescription());
                    }else {
                        description_text.setVisibility(View.GONE);
                    }
                    if(c.getDescription_image() != null){
                        description_image.setVisibility(View.VISIBLE);
                        Picasso.with(TestSeriesViewSolutionMaster.this).load(c.getDescription_image()).into(description_image);
                    }else {
                        description_image.setVisibility(View.GONE);
                    }
                    if(c.getQuestion_image() != null){
                        question_image.setVisibility(View.VISIBLE);
                        Picasso.with(TestSeriesViewSolutionMaster.this).load(c.getQuestion_image()).into(question_image);
                    }else {
                        question_image.setVisibility(View.GONE);
                    }
                    if(c.getOption_a_image() != null){
                        image_option_a.setVisibility(View.VISIBLE);
                        Picasso.with(TestSeriesViewSolutionMaster.this).load(c.getOption_a_image()).into(image_option_a);
                    }else {
                        image_option_a.setVisibility(View.GONE);
                    }
                    if(c.getOption_b_image() != null){
                        image_option_b.setVisibility(View.VISIBLE);
                        Picasso.with(TestSeriesViewSolutionMaster.this).load(c.getOption_b_image()).into(image_option_b);
                    }else {
                        image_option_b.setVisibility(View.GONE);
                    }
                    if(c.getOption_c_image() != null){
                        image_option_c.setVisibility(View.VISIBLE);
                        Picasso.with(TestSeriesViewSolutionMaster.this).load(c.getOption_c_image()).into(image_option_c);
                    }else {
                        image_option_c.setVisibility(View.GONE);
                    }
                    if(c.getOption_d_image() != null){
                        image_option_d.setVisibility(View.VISIBLE);
                        Picasso.with(TestSeriesViewSolutionMaster.this).load(c.getOption_d_image()).into(image_option_d);
                    }else {
                        image_option_d.setVisibility(View.GONE);
                    }

                } else if (response.body().getCount().equalsIgnoreCase("1")) {
                    finish();
                    Toast.makeText(TestSeriesViewSolutionMaster.this, "Please try again", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(TestSeriesViewSolutionMaster.this, "User not found", Toast.LENGTH_SHORT).show();
                }
                // Reached after the count "0", "1" and other branches alike.
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<TestSeriesTestPagePojo> call, Throwable t) {
                Sharedata.progressDismish();
                // Network or parse errors land here, and the exception text is shown.
                Toast.makeText(TestSeriesViewSolutionMaster.this, "Failed "+t.toString(), Toast.LENGTH_SHORT).show();
            }
        });

    }
    /**
     * If either storage permission is missing, requests each one separately.
     * shouldShowRequestPermissionRationale is false on the first request and after "don't ask
     * again", but true after an earlier plain denial, so a permission the user has denied once is
     * not asked for again here.
     */
    private void fn_permission() {
        if ((ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {

            if (!ActivityCompat.shouldShowRequestPermissionRationale(TestSeriesViewSolutionMaster.this, android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(TestSeriesViewSolutionMaster.this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSIONS);
            }
            if (!ActivityCompat.shouldShowRequestPermissionRationale(TestSeriesViewSolutionMaster.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(TestSeriesViewSolutionMaster.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSIONS);
            }

        } else {
            boolean_permission = true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first entry of grantResults is checked, and results for other request codes
        // leave the flag unchanged.
        if (requestCode == REQUEST_PERMISSIONS) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                boolean_permission = true;
            }
        }
    }

    /**
     * Handles the back arrow, the only view registered with this listener; it closes the activity.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }
    /**
     * Draws question_list[number] (zero-based), then colours the options from the answer stored in
     * the database for that question's id. Callers call hcacked first and update num themselves.
     */
    private void loadList(int number) {
        TestSeriesQuestionMasterPojo c = question_list.get(number);
        TextView number_ques = (TextView)findViewById(R.id.number);
        number_ques.setText(c.getId());
        current_question.setText(c.getId());
        TextView question = (TextView)findViewById(R.id.question);
        question.setText(c.getQuestion());
        q1.setText(c.getOption1());
        q2.setText(c.getOption2());
        q3.setText(c.getOption3());
        q4.setText(c.getOption4());
        answer.setText("Correct Answer : "+c.getAns());
        // Parses the id string, so ids must be numeric.
        number_new = Integer.parseInt(c.getId());
        question_mark_txt.setText(c.getQuestion_mark());
        // The explanation block is hidden only when both the text and the image are null;
        // otherwise each child is shown or hidden by its own null check.
        if(c.getDescription() == null && c.getDescription_image() == null){
            explanation_linear.setVisibility(View.GONE);
        }else{
            explanation_linear.setVisibility(View.VISIBLE);
        }
        if(c.getDescription() != null){
            description_text.setVisibility(View.VISIBLE);
            description_text.setText(c.getDescription());
        }else {
            description_text.setVisibility(View.GONE);
        }
        if(c.getDescription_image() != null){
            description_image.setVisibility(View.VISIBLE);
            // Picasso loads the URL in the background and puts it into the view when ready.
            Picasso.with(TestSeriesViewSolutionMaster.this).load(c.getDescription_image()).into(description_image);
        }else {
            description_image.setVisibility(View.GONE);
        }
        if(c.getQuestion_image() != null){
            question_image.setVisibility(View.VISIBLE);
            Picasso.with(TestSeriesViewSolutionMaster.this).load(c.getQuestion_image()).into(question_image);
        }else {
            question_image.setVisibility(View.GONE);
        }
        if(c.getOption_a_image() != null){
            image_option_a.setVisibility(View.VISIBLE);
            Picasso.with(TestSeriesViewSolutionMaster.this).load(c.getOption_a_image()).into(image_option_a);
        }else {
            image_option_a.setVisibility(View.GONE);
        }
        if(c.getOption_b_image() != null){
            image_option_b.setVisibility(View.VISIBLE);
            Picasso.with(TestSeriesViewSolutionMaster.this).load(c.getOption_b_image()).into(image_option_b);
        }else {
            image_option_b.setVisibility(View.GONE);
        }
        if(c.getOption_c_image() != null){
            image_option_c.setVisibility(View.VISIBLE);
            Picasso.with(TestSeriesViewSolutionMaster.this).load(c.getOption_c_image()).into(image_option_c);
        }else {
            image_option_c.setVisibility(View.GONE);
        }
        if(c.getOption_d_image() != null){
            image_option_d.setVisibility(View.VISIBLE);
            Picasso.with(TestSeriesViewSolutionMaster.this).load(c.getOption_d_image()).into(image_option_d);
        }else {
            image_option_d.setVisibility(View.GONE);
        }
        // Clears colours left by the previous question, because the wrong-answer branches below
        // only set the red and green options.
        option1_linear.setBackgroundColor(getResources().getColor(R.color.white));
        option2_linear.setBackgroundColor(getResources().getColor(R.color.white));
        option3_linear.setBackgroundColor(getResources().getColor(R.color.white));
        option4_linear.setBackgroundColor(getResources().getColor(R.color.white));
        // The stored answer is compared case-insensitively: "null" means unanswered, "A" to "D"
        // mean a pick, and any other value takes the final branch.
        if(AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesmasterfetchByid(c.getId()).equalsIgnoreCase("null")) {
            hcacked();
            option1_linear.setBackgroundColor(getResources().getColor(R.color.white));
            option2_linear.setBackgroundColor(getResources().getColor(R.color.white));
            option3_linear.setBackgroundColor(getResources().getColor(R.color.white));
            option4_linear.setBackgroundColor(getResources().getColor(R.color.white));
        }else if(AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesmasterfetchByid(c.getId()).equalsIgnoreCase("A")){

            // Shows the stored pick; the button stays disabled, since setChecked works without a
            // click.
            q1.setChecked(true);
            if(c.getAns().equalsIgnoreCase("A")){
                option1_linear.setBackgroundColor(getResources().getColor(R.color.green));
                option2_linear.setBackgroundColor(getResources().getColor(R.color.white));
                option3_linear.setBackgroundColor(getResources().getColor(R.color.white));
                option4_linear.setBackgroundColor(getResources().getColor(R.color.white));

            }else {
                // The pick is red and the correct option green. For example, a stored "A" with
                // correct answer "C" gives red A, green C, and white B and D.
                option1_linear.setBackgroundColor(getResources().getColor(R.color.red));
                if(c.getAns().equalsIgnoreCase("B")){option2_linear.setBackgroundColor(getResources().getColor(R.color.green));}
                if(c.getAns().equalsIgnoreCase("C")){option3_linear.setBackgroundColor(getResources().getColor(R.color.green));}
                if(c.getAns().equalsIgnoreCase("D")){option4_linear.setBackgroundColor(getResources().getColor(R.color.green));}
            }
        }else if(AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesmasterfetchByid(c.getId()).equalsIgnoreCase("B")){

            // Same pattern for a stored "B". For example, correct "D" gives red B and green D.
            q2.setChecked(true);
            if(c.getAns().equalsIgnoreCase("B")){
                option1_linear.setBackgroundColor(getResources().getColor(R.color.white));
                option2_linear.setBackgroundColor(getResources().getColor(R.color.green));
                option3_linear.setBackgroundColor(getResources().getColor(R.color.white));
                option4_linear.setBackgroundColor(getResources().getColor(R.color.white));
            }else {
                option2_linear.setBackgroundColor(getResources().getColor(R.color.red));
                if(c.getAns().equalsIgnoreCase("A")){option1_linear.setBackgroundColor(getResources().getColor(R.color.green));}
                if(c.getAns().equalsIgnoreCase("C")){option3_linear.setBackgroundColor(getResources().getColor(R.color.green));}
                if(c.getAns().equalsIgnoreCase("D")){option4_linear.setBackgroundColor(getResources().getColor(R.color.green));}
            }
        }else if(AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesmasterfetchByid(c.getId()).equalsIgnoreCase("C")){

            // Same pattern for a stored "C".
            q3.setChecked(true);
            if(c.getAns().equalsIgnoreCase("C")){
                option1_linear.setBackgroundColor(getResources().getColor(R.color.white));
                option2_linear.setBackgroundColor(getResources().getColor(R.color.white));
                option3_linear.setBackgroundColor(getResources().getColor(R.color.green));
                option4_linear.setBackgroundColor(getResources().getColor(R.color.white));
            }else {
                option3_linear.setBackgroundColor(getResources().getColor(R.color.red));
                if(c.getAns().equalsIgnoreCase("A")){option1_linear.setBackgroundColor(getResources().getColor(R.color.green));}
                if(c.getAns().equalsIgnoreCase("B")){option2_linear.setBackgroundColor(getResources().getColor(R.color.green));}
                if(c.getAns().equalsIgnoreCase("D")){option4_linear.setBackgroundColor(getResources().getColor(R.color.green));}
            }
        }else if(AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesmasterfetchByid(c.getId()).equalsIgnoreCase("D")){

            // Same pattern for a stored "D". If the correct answer matches none of A to D, only
            // the red pick is coloured.
            q4.setChecked(true);
            if(c.getAns().equalsIgnoreCase("D")){
                option1_linear.setBackgroundColor(getResources().getColor(R.color.white));
                option2_linear.setBackgroundColor(getResources().getColor(R.color.white));
                option3_linear.setBackgroundColor(getResources().getColor(R.color.white));
                option4_linear.setBackgroundColor(getResources().getColor(R.color.green));
            }else {
                option4_linear.setBackgroundColor(getResources().getColor(R.color.red));
                if(c.getAns().equalsIgnoreCase("A")){option1_linear.setBackgroundColor(getResources().getColor(R.color.green));}
                if(c.getAns().equalsIgnoreCase("B")){option2_linear.setBackgroundColor(getResources().getColor(R.color.green));}
                if(c.getAns().equalsIgnoreCase("C")){option3_linear.setBackgroundColor(getResources().getColor(R.color.green));}
            }
        }else {
            // A stored value outside "null" and A to D leaves every option white and unchecked.
            option1_linear.setBackgroundColor(getResources().getColor(R.color.white));
            option2_linear.setBackgroundColor(getResources().getColor(R.color.white));
            option3_linear.setBackgroundColor(getResources().getColor(R.color.white));
            option4_linear.setBackgroundColor(getResources().getColor(R.color.white));
            hcacked();}



    }


    /**
     * Opens a full-width bottom sheet with a five-column grid of every question row in the
     * database. The current 1-based number goes to the adapter, and taps come back through
     * onClick(int).
     */
    public void selectMenu(int number) {
        final BottomSheetDialog dialog = new BottomSheetDialog(TestSeriesViewSolutionMaster.this, R.style.TransparentDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.question_bottom);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        // Copies the window's current attributes so only the width and height change, letting the
        // sheet span the screen width.
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        dialog.show();
        ImageView close = (ImageView) dialog.findViewById(R.id.close);
        TextView submit_test = (TextView)dialog.findViewById(R.id.submit_test);
        // The submit button from the shared layout is hidden, because this screen only reviews
        // answers.
        submit_test.setVisibility(View.GONE);
        RecyclerView question_blueprint = (RecyclerView)dialog.findViewById(R.id.question_blueprint);
        question_blueprint.setHasFixedSize(true);
        question_blueprint.setLayoutManager(new GridLayoutManager(this, 5));
        List<TestSeriesQuestionMasterClass>myList = new ArrayList<>();
        // The query result replaces the empty list created just above.
        myList =  AppDatabase.getAppDatabase(getApplicationContext()).userDao().getTestSeriesMasterAll();
        // The activity is passed twice: once as the context and once as the click callback.
        question_blueprint.setAdapter(new TestSeriesBottomAdapter(myList, this, number,this));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Grid callback: its id is used as a zero-based index into question_list. num is set after
     * loadList, so the previous and next buttons continue from the chosen question.
     */
    @Override
    public void onClick(int id) {
        hcacked();
        loadList(id);
        num = id;
    }

    /* Firebase Dynamic Link */
    private String buildDynamicLink() {
        // Builds the long link by joining plain strings into query parameters: link is the deep
        // link ending with the saved mobile number ("" if unset), apn is the package, and st, sd
        // and si are the social title, description and image. The description uses '+' for spaces
        // because the values go into the query string as they are.
        String applicationPackageName = "belroria.com.skillingyou";
        String deepLink = "http://examprep.example/invite/"+ sharedPreferences.getString("mobile_number_key","");
        String dynamicLinkDomain = "links.examprep.example";
        String social_title = "Exam Prep";
        String social_description = "Get+started+with+Exam+Prep.";
        String social_image_link = "https://examprep.example/";
        String dynamicLink = "https://" + dynamicLinkDomain + "/?link=" + deepLink + "&apn=" + applicationPackageName + "&st=" + social_title + "&sd=" + social_description + "&si=" + social_image_link;
        return dynamicLink;

    }

    /**
     * Called from the share text's click listener. The shortening runs asynchronously, and the
     * callback is tied to this activity.
     */
    public void shareShortDynamicLink(View view) {

        // Asks Firebase to shorten the long link. On success the short link is appended to the
        // share message and a share chooser opens. On failure a short message is shown.
        FirebaseDynamicLinks.getInstance()
                .createDynamicLink()
                .setLongLink(Uri.parse(buildDynamicLink()))
                .buildShortDynamicLink()
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(Task<ShortDynamicLink> task) {
                        // The result is only read after a successful task; errors are reported by
                        // the failure listener.
                        if (task.isSuccessful()) {
                            Uri shortlink = task.getResult().getShortLink();
                            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                            shareIntent.setType("text/plain");
                            // FLAG_ACTIVITY_NEW_DOCUMENT lets the share target open as its own
                            // entry in the recent-apps list.
                            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "ExamPrep");
                            String shareMessage = "Hi,\nI am using this amazing app to prepare my Government exams, it has a very good collection of important questions and test series.\nDownload the app and start practising.\n";
                            // The short link is appended after the message's last line break.
                            shareMessage = shareMessage + shortlink;
                            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                            startActivity(Intent.createChooser(shareIntent, "Share link!"));
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // Shows a short message only; nothing is retried.
                        Toast.makeText(TestSeriesViewSolutionMaster.this, "Unable to create share link", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
