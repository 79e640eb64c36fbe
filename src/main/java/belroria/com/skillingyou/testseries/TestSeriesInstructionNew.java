/*
 * Shows the instructions for the chosen test series and then opens TestSeriesTestNew. Before it
 * reads anything, onCreate empties the local test-series table, and it does so each time the
 * activity is created. The name, duration, question count and instruction text come from the
 * "skillingyou" preferences under TestSeriesName, Duration_Test, Total_Question and
 * TestInstruction.
 */
package belroria.com.skillingyou.testseries;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.database.AppDatabase;

public class TestSeriesInstructionNew extends AppCompatActivity {

    Button start_test;
    TextView course_txt, question_txt, time_txt, test_instruction;
    FloatingActionButton fab_back;
    SharedPreferences sharedPreferences;
    String course_str;
    Dialog coupon_dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_testseries_instruction);

        start_test = findViewById(R.id.start_test);
        course_txt = findViewById(R.id.course_txt);
        fab_back = findViewById(R.id.fab_back);
        question_txt = findViewById(R.id.question_txt);
        time_txt = findViewById(R.id.time_txt);
        test_instruction = findViewById(R.id.test_instruction);

        //NOTE Delete data from database
        AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesnukeTable();

        // The table is cleared before this point, so the cleanup does not depend on the
        // preferences.
        sharedPreferences = getSharedPreferences("skillingyou", Context.MODE_PRIVATE);

        coupon_dialog = new Dialog(this);
        coupon_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        coupon_dialog.setContentView(R.layout.gmail_update);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = coupon_dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        coupon_dialog.setCancelable(false);

        // A missing key falls back to "" and leaves that field blank, so the screen that launches
        // this one must have stored these values first.
        course_txt.setText(sharedPreferences.getString("TestSeriesName", ""));
        time_txt.setText(sharedPreferences.getString("Duration_Test", ""));
        question_txt.setText(sharedPreferences.getString("Total_Question", ""));
        test_instruction.setText(sharedPreferences.getString("TestInstruction", ""));

        fab_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to the launching screen with no further work.
                finish();
            }
        });


        start_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // finish follows startActivity so that back from the test does not reopen this
                // screen, which would clear the table again.
                startActivity(new Intent(TestSeriesInstructionNew.this, TestSeriesTestNew.class));
                finish();
            }
        });
    }
}
