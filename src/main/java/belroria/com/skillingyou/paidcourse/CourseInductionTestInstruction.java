/*
 * Shows the instruction screen that comes before a course induction test. It fills the course,
 * question and time labels from the shared preferences file and offers two exits. The back button
 * only closes the screen. The start button opens CourseInductionTest and closes this screen, so
 * the instructions are not left on the back stack.
 */
package belroria.com.skillingyou.paidcourse;

import android.app.Dialog;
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

public class CourseInductionTestInstruction extends AppCompatActivity {

    Button start_test;
    TextView course_txt, question_txt, time_txt;
    FloatingActionButton fab_back;
    Dialog coupon_dialog;
    SharedPreferences sharedPreferences;
    String course_str;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_test_instruction);
        start_test=(Button)findViewById(R.id.start_test);
        course_txt=(TextView)findViewById(R.id.course_txt);
        fab_back=(FloatingActionButton)findViewById(R.id.fab_back);
        question_txt=(TextView)findViewById(R.id.question_txt);
        time_txt=(TextView)findViewById(R.id.time_txt);

        // The file name must match the one used by CourseInductionTestResult, or the stored
        // values come back as empty defaults.
        sharedPreferences=getSharedPreferences("skillingyou",MODE_PRIVATE);


        coupon_dialog = new Dialog(this);
        coupon_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        coupon_dialog.setContentView(R.layout.gmail_update);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window =coupon_dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        coupon_dialog.setCancelable(false);



        // These values are read from the shared preferences file and are written elsewhere. A
        // missing key gives an empty label rather than an error, so this screen can open before
        // any course has been chosen.
        course_txt.setText(sharedPreferences.getString("course_txt",""));
        time_txt.setText(sharedPreferences.getString("question_txt",""));
        question_txt.setText(sharedPreferences.getString("question_txt",""));


        fab_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing returns the user to whatever screen opened this one.
                finish();
            }
        });
        start_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CourseInductionTestInstruction.this,CourseInductionTest.class));
                // Finishing right after starting the test removes this screen from the back stack,
                // so pressing back during the test does not land on the instructions again.
                finish();
            }
        });


    }

}
