/*
 * Shows the instructions screen for a quiz competition. On creation it empties a local quiz table
 * through the database DAO, logs a visit and asks the server for the competition's instructions
 * using the saved mobile number and exam id. A reply with at least one entry fills the header text
 * views from that first entry. It also parses the embedded section list into the RecyclerView and
 * writes the exam's id, marks, duration, question count and name into preferences. An empty list
 * or a failed request closes the screen, while the start button opens the test page.
 */
package belroria.com.skillingyou.quizcompitition;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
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
import belroria.com.skillingyou.adapter.govtprep.TestSeriesSectionListAdapter;
import belroria.com.skillingyou.database.AppDatabase;
import belroria.com.skillingyou.model.TestseriesSectionModel;
import belroria.com.skillingyou.pojo.QuizCompetitionInstructionPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * Activity that handles its own back and start clicks through the shared onClick switch.
 */
public class QuizCompetitionInstruction extends AppCompatActivity implements View.OnClickListener {
    ImageView btn_back;
    SharedPreferences sharedPreferences;
    TextView start_test,test_time,test_series_name,test_instruction,total_mark,total_question;
    RecyclerView category_recycler;
    PrefsHelper prefsHelper;
    LinearLayout bottom_linear;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quizcompetition_instruction);
        start_test = findViewById(R.id.start_test);
        btn_back = findViewById(R.id.btn_back);
        sharedPreferences = getSharedPreferences("skillingyou", MODE_PRIVATE);
        btn_back.setOnClickListener(this);

        test_time = findViewById(R.id.test_time);
        category_recycler = findViewById(R.id.category_recycler);
        category_recycler.setHasFixedSize(true);
        category_recycler.setLayoutManager(new LinearLayoutManager(QuizCompetitionInstruction.this));
        test_series_name = findViewById(R.id.test_series_name);
        total_question = findViewById(R.id.total_question);
        test_instruction = findViewById(R.id.test_instruction);
        total_mark = findViewById(R.id.total_mark);


        prefsHelper =new PrefsHelper(QuizCompetitionInstruction.this);
        start_test.setOnClickListener(this);

   // The table is emptied each time this screen is created, before the instruction request below
   // is sent.
   AppDatabase userDatabase = AppDatabase.getAppDatabase(getApplicationContext());
userDatabase.userDao().testseriesquizmasternukeTable();

        Sharedata.getInstance().track_user(
                "Govt MockTest Instruction Page",
                "",
                "Visit",
                ""
        );
        // The request is asynchronous, so the text views and list keep their layout contents until
        // the reply arrives.
        quizInstruction();


    }

    @Override
    public void onClick(View v) {
        // Only the back and start view ids are handled; clicks from any other view fall through
        // and do nothing.
        switch (v.getId()){
            case R.id.btn_back:
                finish();
                break;
            case R.id.start_test:
                // This screen is not finished here, so it stays beneath the test page in the back
                // stack.
                startActivity(new Intent(QuizCompetitionInstruction.this, QuizCompetitionTestPage.class));

                Sharedata.getInstance().track_user(
                        "Govt MockTest Instruction Page",
                        "",
                        "Start Test Button Click",
                        ""
                );

                break;

        }
    }
    /**
     * Builds a new OkHttp client with 30-second connect and read timeouts and a Retrofit instance
     * on every call. The progress dialog shown first is dismissed in both callbacks.
     */
    private void quizInstruction() {
        Sharedata.progressShow(QuizCompetitionInstruction.this);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learnapp.example/app/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api profileService = retrofit.create(Api.class);

        // Both preference values are cast to String, so they must have been saved as strings.
        Call<QuizCompetitionInstructionPojo> call = profileService.quiz_competition_instruction(
                (String) prefsHelper.getPref("mobile_number_key"),
                (String) prefsHelper.getPref("EXAMID")
        );
        call.enqueue(new Callback<QuizCompetitionInstructionPojo>() {
            @Override
            public void onResponse(Call<QuizCompetitionInstructionPojo> call, Response<QuizCompetitionInstructionPojo> response) {

                // Dismissing first closes the dialog on every path, including a null body, which
                // returns and leaves the screen open with its layout text.
                Sharedata.progressDismish();
                if (response.body() == null) {
                    return;
                }
                // Only the first entry of the response list is used; an empty list takes the else
                // branch and closes the screen.
                if (response.body().getResponse().size()>0){
                    // Appending "" turns each value, whatever its type, into a string for setText.
                    test_instruction.setText(response.body().getResponse().get(0).getInstruction()+"");
                    test_series_name.setText(response.body().getResponse().get(0).getCompetitionname()+"");
                    test_time.setText(response.body().getResponse().get(0).getTesttime()+"");
                    total_question.setText(response.body().getResponse().get(0).getTotalquestion()+"");
                    total_mark.setText(response.body().getResponse().get(0).getTotalmark()+"");

                    List<TestseriesSectionModel> data = new ArrayList<>();

                    Gson gson = new Gson();
                    // The section list arrives as a quoted JSON string; strip surrounding quotes before parsing
                    String json = response.body().getResponse().get(0).getQuestionsection().toString().replaceAll("^[\"']+|[\"']+$", "");
                    // The TypeToken keeps the generic element type, so Gson builds
                    // TestseriesSectionModel objects instead of generic maps.
                    Type type = new TypeToken<List<TestseriesSectionModel>>() {
                    }.getType();
                    // The empty list created above is replaced by the parsed result.
                    data= gson.fromJson(json, type);
                    TestSeriesSectionListAdapter  complain_adapter = new TestSeriesSectionListAdapter(data, QuizCompetitionInstruction.this);
                    category_recycler.setAdapter(complain_adapter);
                    // The exam id from the reply is stored under both EXAMID and TestCode, so
                    // those two keys hold the same value afterwards.
                    prefsHelper.savePref("EXAMID",response.body().getResponse().get(0).getExamid());
                    prefsHelper.savePref("Question_Mark",response.body().getResponse().get(0).getQuestionmark());
                    prefsHelper.savePref("Test_Mark",response.body().getResponse().get(0).getTotalmark());
                    prefsHelper.savePref("TestCode",response.body().getResponse().get(0).getExamid());
                    prefsHelper.savePref("Negative_Mark",response.body().getResponse().get(0).getNegativeMark());
                    prefsHelper.savePref("Duration_Test",response.body().getResponse().get(0).getTesttime());
                    prefsHelper.savePref("TestTotalQuestion",response.body().getResponse().get(0).getTotalquestion());
                    prefsHelper.savePref("TestSERIESCATEGORY",response.body().getResponse().get(0).getCompetitionname());


            }else{
                    // No instruction entry means there is nothing to show, so the screen is
                    // closed.
                    QuizCompetitionInstruction.this.finish();
                }
            }

            @Override
            public void onFailure(Call<QuizCompetitionInstructionPojo> call, Throwable t) {
                // On failure the dialog is dismissed and this screen is closed.
                Sharedata.progressDismish();
                QuizCompetitionInstruction.this.finish();
            }
        });
    }
}
