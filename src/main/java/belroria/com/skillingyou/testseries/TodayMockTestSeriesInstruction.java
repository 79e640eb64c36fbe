/*
 * Shows the instructions for one mock test chosen from a list passed in as JSON, then starts the
 * test screen. onCreate calls testseriesnukeTable on the local database and reads the list from
 * the "gson" extra and the index from the "position" extra. It fills the course, duration,
 * question and instruction fields from that entry. On Start, it copies the entry's marking,
 * duration and naming values into PrefsHelper before opening TodayMockTestSeriesTest. A Retrofit
 * fetch method keyed on the stored TodayType fills the same fields from the first entry of the
 * held list.
 */
package belroria.com.skillingyou.testseries;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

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
import belroria.com.skillingyou.database.AppDatabase;
import belroria.com.skillingyou.model.TodayMockTestModel;
import belroria.com.skillingyou.pojo.TodayMockTestPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class TodayMockTestSeriesInstruction extends AppCompatActivity {
    List<TodayMockTestModel> todayMockTestModelList = new ArrayList<>();
    FloatingActionButton fab_back;
    Button start_test;
    TextView course_txt;
    TextView time_txt;
    TextView question_txt;
    String course_str;
    private PrefsHelper prefsHelper;
    SharedPreferences sharedPreferences;
    RelativeLayout relative;
    Dialog coupon_dialog;
    /**
     * Read from PrefsHelper under Sharedata.TodayType in onCreate and sent as the request argument
     * in getTodayMockTestSeries.
     */
    String type = "";
    TextView test_instruction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mocktestseries_instruction);
        start_test = findViewById(R.id.start_test);
        course_txt = findViewById(R.id.course_txt);
        fab_back = findViewById(R.id.fab_back);
        question_txt = findViewById(R.id.question_txt);
        time_txt = findViewById(R.id.time_txt);
        relative = findViewById(R.id.relative);
        // Hidden while the views are wired up, then made visible again once the list has been
        // parsed.
        relative.setVisibility(View.GONE);
        test_instruction = findViewById(R.id.test_instruction);
        sharedPreferences = getSharedPreferences("skillingyou", MODE_PRIVATE);
        // The table call runs synchronously on the main thread during onCreate, before the list is
        // parsed or a test is started.
        AppDatabase db = AppDatabase.getAppDatabase(getApplicationContext());
        db.userDao().testseriesnukeTable();

        // Configures the dialog with no title bar, full width, wrapped height, and no dismissal by
        // Back or an outside touch.
        coupon_dialog = new Dialog(TodayMockTestSeriesInstruction.this);
        coupon_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        coupon_dialog.setContentView(R.layout.gmail_update);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copies the window's current attributes first so that only width and height change. A
        // fresh LayoutParams written back alone would reset every other window attribute.
        lp.copyFrom(coupon_dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        coupon_dialog.getWindow().setAttributes(lp);
        coupon_dialog.setCancelable(false);
        prefsHelper = new PrefsHelper(this);
        // The cast requires that the value stored under this key is a String.
        type = (String) prefsHelper.getPref(Sharedata.TodayType);
        Gson gson = new Gson();
        // The anonymous TypeToken subclass captures the full generic type
        // List<TodayMockTestModel>. Because of type erasure, Gson would otherwise produce untyped
        // maps instead of model objects.
        Type listType = new TypeToken<List<TodayMockTestModel>>() {
        }.getType();
        String names = getIntent().getStringExtra("gson");
        // Defaults to 0, the first entry, when the caller passes no position.
        final int position = getIntent().getIntExtra("position", 0);
        this.todayMockTestModelList = gson.fromJson(names, listType);
        relative.setVisibility(View.VISIBLE);
        // With an empty list, the fields keep their layout text. For example, a list of 3 entries
        // with position 2 shows the third entry.
        if (todayMockTestModelList.size() > 0) {
            course_txt.setText(todayMockTestModelList.get(position).getCoursename());
            time_txt.setText(todayMockTestModelList.get(position).getCourseduration());
            question_txt.setText(todayMockTestModelList.get(position).getMocktestnumber());
            test_instruction.setText(todayMockTestModelList.get(position).getTestinstruction());
        }
        fab_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        start_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same empty-list guard applies here: with no entries, the button does
                // nothing.
                if (todayMockTestModelList.size() > 0) {
                    // Five keys are saved for the next screen. They are all written before
                    // startActivity, so they are stored by the time it starts.
                    prefsHelper.savePref("Negative_Mark", todayMockTestModelList.get(position).getNegativemarking());
                    prefsHelper.savePref("Duration_Test", todayMockTestModelList.get(position).getCourseduration());
                    prefsHelper.savePref("Test_Mark", todayMockTestModelList.get(position).getQuestionmark());
                    prefsHelper.savePref("Total_Question", todayMockTestModelList.get(position).getMocktestnumber());
                    prefsHelper.savePref("TestSeriesName", todayMockTestModelList.get(position).getCoursename());
                    Intent i = new Intent(TodayMockTestSeriesInstruction.this, TodayMockTestSeriesTest.class);
                    startActivity(i);
                    // Finishing here removes the instructions from the back stack, so Back from
                    // the test does not return to them.
                    finish();
                }
            }
        });
    }

    /**
     * Follows the same request pattern as the list screen: lenient Gson, a new Retrofit client and
     * an asynchronous enqueue. The progress call made here is matched by progressDismish on every
     * response path.
     */
    private void getTodayMockTestSeries() {
        Sharedata.progressShow(this);
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learnportal.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api service = retrofit.create(Api.class);
        Call<TodayMockTestPojo> call = service.todayMocktestSeries(type);
        call.enqueue(new Callback<TodayMockTestPojo>() {
            @Override
            public void onResponse(Call<TodayMockTestPojo> call, Response<TodayMockTestPojo> response) {
                try {
                    // On count "0", it shows the layout and fills the fields from entry 0 of the
                    // list already held, not from the response body.
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        relative.setVisibility(View.VISIBLE);
                        todayMockTestModelList = todayMockTestModelList;
                        if (todayMockTestModelList.size() > 0) {
                            course_txt.setText(todayMockTestModelList.get(0).getCoursename());
                            time_txt.setText(todayMockTestModelList.get(0).getCourseduration());
                            question_txt.setText(todayMockTestModelList.get(0).getMocktestnumber());
                            test_instruction.setText(todayMockTestModelList.get(0).getTestinstruction());
                        }
                    } else {
                        // Any other count closes the screen and toasts the server message. A null
                        // body throws, and the catch then closes the screen without a toast.
                        if (response.body().getCount().equalsIgnoreCase("1")) {
                            finish();
                            Toast.makeText(TodayMockTestSeriesInstruction.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            finish();
                            Toast.makeText(TodayMockTestSeriesInstruction.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    finish();
                }
                // Placed after the try/catch, so it runs whether or not parsing threw.
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<TodayMockTestPojo> call, Throwable t) {
                // On failure, it closes the screen, dismisses the progress and shows the
                // throwable's text.
                finish();
                Sharedata.progressDismish();
                Toast.makeText(TodayMockTestSeriesInstruction.this, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });

    }

}
