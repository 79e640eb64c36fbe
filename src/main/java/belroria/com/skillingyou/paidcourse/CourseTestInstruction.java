/*
 * Shows the instructions screen for a course test. It fills its labels from the "skillingyou"
 * shared preferences and one PrefsHelper value, then opens CourseTest when the user starts the
 * test. onCreate also builds a full-width dialog that cannot be cancelled. gmail() shows that
 * dialog and passes non-empty input to mail_update(), which posts it with the stored mobile number
 * through Retrofit. A success code in the first response item closes the dialog and saves the
 * input under "loginemailkey". onCreate must run before gmail(), because gmail() uses the dialog
 * that onCreate built.
 */
package belroria.com.skillingyou.paidcourse;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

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
import belroria.com.skillingyou.utils.PrefsHelper;

public class CourseTestInstruction extends AppCompatActivity {
    ImageView btn_back;
    TextView start_test,course_txt,question_txt,time_txt,day_and_video_number;
    SharedPreferences sharedPreferences;
    String course_str;
    /**
     * Built once in onCreate and reused by gmail() and mail_update(); its gmail_update layout
     * supplies the email_id, llback and submit views.
     */
    Dialog coupon_dialog ;
    PrefsHelper prefsHelper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_ui_test_instruction);

        start_test=findViewById(R.id.start_test);
        course_txt=findViewById(R.id.course_txt);
        btn_back=findViewById(R.id.btn_back);
        question_txt=findViewById(R.id.question_txt);
        time_txt=findViewById(R.id.time_txt);
        day_and_video_number=findViewById(R.id.day_and_video_number);
        sharedPreferences=getSharedPreferences("skillingyou",MODE_PRIVATE);
        prefsHelper=new PrefsHelper(this);
        // Prefixing with "" turns whatever getPref returns into text, so a null result would show
        // as the word null.
        day_and_video_number.setText("" + prefsHelper.getPref("day_txt"));
        coupon_dialog = new Dialog(CourseTestInstruction.this);
        coupon_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        coupon_dialog.setContentView(R.layout.gmail_update);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = coupon_dialog.getWindow();
        // Copying the window's current attributes first means only width and height change below.
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // Back presses and outside taps do not close the dialog, so only llback (which finishes
        // the activity) or a successful submit ends it.
        coupon_dialog.setCancelable(false);

        // A missing key falls back to "", so the labels then show only their suffix, e.g. "
        // Questions".
        course_txt.setText(sharedPreferences.getString("course_txt",""));
        time_txt.setText(sharedPreferences.getString("question_txt","")+" Questions");
        question_txt.setText(sharedPreferences.getString("question_txt","")+" Minutes");

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        start_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CourseTestInstruction.this,CourseTest.class));
                // Finishing here means pressing back in CourseTest does not return to this screen.
                finish();

            }
        });
    }

    public void gmail() {
        coupon_dialog.show();
        final EditText coupon_code = coupon_dialog.findViewById(R.id.email_id);
        View backlay = coupon_dialog.findViewById(R.id.llback);
        backlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This ends the whole activity, not just the dialog, so backing out of the dialog
                // also leaves the instructions screen.
                finish();
            }
        });
        View submit = coupon_dialog.findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String gmail = coupon_code.getText().toString();
                // Only an exactly empty string is rejected; input made only of spaces is still
                // sent.
                if(gmail.equals("")){
                    Toast.makeText(CourseTestInstruction.this,"Please Enter Coupon Code First",Toast.LENGTH_SHORT).show();
                }else{
                    mail_update(gmail);
                }

            }
        });


    }
    /**
     * Builds a new OkHttp client (30 s connect and read timeouts) and a Gson-backed Retrofit
     * instance on every call, then sends the request asynchronously.
     */
    public void mail_update(final String gmail) {
        Sharedata.progressShow(CourseTestInstruction.this);
        OkHttpClient okClient = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .build();
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning.example/")
                .client(okClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api apiService = retrofit.create(Api.class);
        // The second argument is the stored mobile number, or "" if none was saved.
        Call<List<LoginPogo>> sendmessage = apiService.gmail_update(gmail,sharedPreferences.getString("mobile_number_key",""));
        sendmessage.enqueue(new Callback<List<LoginPogo>>() {
            @Override
            public void onResponse(Call<List<LoginPogo>> call, Response<List<LoginPogo>> response) {
                Sharedata.progressDismish();
                List<LoginPogo> body = response.body();
                // The null and empty checks stop get(0) from throwing, and calling equals on the
                // literal treats a null code as a failure.
                if (body != null && !body.isEmpty() && "success".equals(body.get(0).getCode())) {
                    coupon_dialog.dismiss();
                    sharedPreferences.edit().putString("loginemailkey", gmail).apply();
                    Toast.makeText(CourseTestInstruction.this,"update successfuly",Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(CourseTestInstruction.this,"Try Again!",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<LoginPogo>> call, Throwable t) {
                // A network failure only hides the progress indicator; the dialog stays open so
                // the user can submit again.
                Sharedata.progressDismish();
            }
        });
    }
}
