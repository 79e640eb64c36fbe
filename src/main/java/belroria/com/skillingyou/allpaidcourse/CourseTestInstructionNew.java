/*
 * Shows the instruction screen for a paid course test, filling its texts from values saved in the
 * "skillingyou" SharedPreferences. Pressing start opens CourseTestNew and closes this screen.
 * onCreate also builds a non-cancelable dialog, which gmail() later shows and wires up; gmail()
 * depends on that dialog already existing. Submitting the dialog calls mail_update, which sends
 * the entered value with the stored mobile number and saves it locally only when the server
 * reports success.
 */
package belroria.com.skillingyou.allpaidcourse;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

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
import belroria.com.skillingyou.pojo.LoginPogo;
import belroria.com.skillingyou.sharedata.Sharedata;

public class CourseTestInstructionNew extends AppCompatActivity {
    TextView course_txt,question_txt,time_txt;
    String course_str;
    Button start_test;
    FloatingActionButton fab_back;
    SharedPreferences sharedPreferences;
    Dialog coupon_dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_test_instruction);

        start_test = (Button) findViewById(R.id.start_test);
        course_txt = (TextView) findViewById(R.id.course_txt);
        fab_back = (FloatingActionButton) findViewById(R.id.fab_back);
        question_txt = (TextView) findViewById(R.id.question_txt);
        time_txt = (TextView) findViewById(R.id.time_txt);
        sharedPreferences = getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
        // Built once here so gmail() can show it without recreating it. Because it is not
        // cancelable, the back key does not close it; only its own buttons do.
        coupon_dialog = new Dialog(this);
        coupon_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        coupon_dialog.setContentView(R.layout.gmail_update);
        // Copies the dialog window's current attributes before changing them, then sets full width
        // with height wrapping the content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = coupon_dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        coupon_dialog.setCancelable(false);

        // Each key falls back to an empty string when it has never been saved.
        course_txt.setText(sharedPreferences.getString("PaidCourseName",""));
        time_txt.setText(sharedPreferences.getString("question_txt",""));
        question_txt.setText(sharedPreferences.getString("question_txt",""));


        fab_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        start_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing right after starting the test means back from the test does not return
                // to this instruction screen.
                startActivity(new Intent(CourseTestInstructionNew.this,CourseTestNew.class));
                finish();
            }
        });


    }
    public void gmail(){
        coupon_dialog.show();
        // The field is read inside the submit handler, so it uses whatever text is present at the
        // moment of the click.
        final EditText coupon_code = (EditText) coupon_dialog.findViewById(R.id.email_id);

        coupon_dialog.findViewById(R.id.llback).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // This closes the whole activity, not just the dialog.
                finish();
            }
        });
        coupon_dialog.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                String gmail = coupon_code.getText().toString();
                // Only an exactly empty string is rejected. Text made only of spaces is sent to
                // the server.
                if (gmail.equals("")) {
                    Toast.makeText(CourseTestInstructionNew.this, "Please Enter Coupon Code First", Toast.LENGTH_SHORT).show();
                } else {
                    mail_update(gmail);
                }
            }
        });
    }
    public void mail_update(final String gmail){
        Sharedata.progressShow(this);
        // Both the connect and read phases time out after 30 seconds. A timeout reaches onFailure.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://courses.example/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api = retrofit.create(Api.class);

        // Sends an empty mobile number if none has been stored under "mobile_number_key".
        Call<List<LoginPogo>> mCall = api.gmail_update(gmail,sharedPreferences.getString("mobile_number_key",""));
        mCall.enqueue(new Callback<List<LoginPogo>>() {
            @Override
            public void onResponse(Call<List<LoginPogo>> call, Response<List<LoginPogo>> response) {
                Sharedata.progressDismish();
                // Only the first element's code is checked. A null body or an empty list counts
                // as a failure.
                if (response.body() != null && !response.body().isEmpty() && "success".equals(response.body().get(0).getCode())){
                    coupon_dialog.dismiss();
                    // The value is stored only after success. apply() writes it in the background.
                    sharedPreferences.edit().putString("loginemailkey", gmail).apply();
                    Toast.makeText(CourseTestInstructionNew.this, "update successfuly", Toast.LENGTH_SHORT).show();
                }
                else {
                    Toast.makeText(CourseTestInstructionNew.this, "Try Again!", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<List<LoginPogo>> call, Throwable t) {
                // On failure only the progress indicator is dismissed. The dialog stays open, so
                // the user can submit again.
                Sharedata.progressDismish();
            }
        });
    }
}
