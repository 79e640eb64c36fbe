/*
 * Shows the stored course text and, when no e-mail is saved in the private "skillingyou"
 * preferences, opens a modal dialog that asks for one. The entered address is sent to the server
 * through Retrofit together with the stored mobile number. The address is written back to
 * preferences only when the first record of the reply reports "success". Once it is saved, later
 * launches skip the dialog because onCreate finds a non-empty value.
 */
package belroria.com.skillingyou.lms;

import android.app.Dialog;
import android.content.Context;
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

public class LmsTestInstruction extends AppCompatActivity
{
    Button start_test;
    SharedPreferences sharedPreferences;
    String course_str;
    TextView course_txt;
    FloatingActionButton fab_back;
    /**
     * Built once in onCreate and reused. gmail() wires its buttons, and the success branch of
     * mail_update's callback dismisses it.
     */
    Dialog coupon_dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lms_test_instruction);

       start_test=findViewById(R.id.start_test);
       course_txt=findViewById(R.id.course_txt);
       fab_back=findViewById(R.id.fab_back);
       // Supplies three keys used here: course_txt for the label, loginemailkey to decide whether
       // to prompt, and mobile_number_key for the request.
       sharedPreferences = getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
        coupon_dialog = new Dialog(LmsTestInstruction.this);
        coupon_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        coupon_dialog.setContentView(R.layout.gmail_update);
        // Copies the dialog window's current attributes first, so that only the width (full
        // screen) and the height (fit to content) are overridden.
        WindowManager.LayoutParams lWindowParams = new WindowManager.LayoutParams();
        Window window = coupon_dialog.getWindow();
        lWindowParams.copyFrom(window.getAttributes());
        lWindowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        lWindowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lWindowParams);
        // With cancel disabled, back presses and outside taps do not close it. It closes only
        // through llback, which finishes the screen, or through a successful update.
        coupon_dialog.setCancelable(false);
        course_txt.setText(sharedPreferences.getString("course_txt",""));
        // A missing key yields "", so that an absent e-mail and a stored empty e-mail both trigger
        // the prompt below.
        String gmail_key=sharedPreferences.getString("loginemailkey","");
        // Ask for an e-mail address when none is stored yet
        if(gmail_key.equalsIgnoreCase(""))
        {
           gmail();
        }

       fab_back.setOnClickListener(new View.OnClickListener()
       {
           @Override
           public void onClick(View v)
           {
               LmsTestInstruction.this.finish();
           }
       });

    }


    /**
     * Shows the dialog and attaches fresh click listeners each time it runs. In this class it is
     * called only from onCreate.
     */
    public void gmail()
    {
        coupon_dialog.show();
        final EditText coupon_code = (EditText) coupon_dialog.findViewById(R.id.email_id);
        coupon_dialog.findViewById(R.id.llback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog cannot be cancelled, so this finishes the whole activity rather than
                // just hiding the dialog.
                LmsTestInstruction.this.finish();
            }
        });
        coupon_dialog.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String coupon = coupon_code.getText().toString();
                // Only the exact empty string is rejected. Input made only of spaces is still sent
                // to mail_update.
                if (coupon.equals("")) {
                    Toast.makeText(LmsTestInstruction.this, "Please Enter Coupon Code First", Toast.LENGTH_SHORT).show();
                } else {
                    mail_update(coupon);
                }

            }
        });
    }

    /**
     * Builds a new OkHttp client (30 s connect and read timeouts) and a Retrofit instance on every
     * call, then queues the request asynchronously. Retrofit on Android delivers the callbacks on
     * the main thread, so they can touch views and show toasts.
     */
    public void mail_update(final String gmail)
    {
        // Both callbacks dismiss this indicator, so it is cleared on success, on a server error
        // and on a network failure.
        Sharedata.progressShow(LmsTestInstruction.this);
        OkHttpClient okHttpClient;
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning-portal.example/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api = retrofit.create(Api.class);
        // Sent as "" when no mobile number is stored.
        String login_number=sharedPreferences.getString("mobile_number_key","");
        api.gmail_update(gmail,login_number).enqueue(new Callback<List<LoginPogo>>()
        {
            @Override
            public void onResponse(Call<List<LoginPogo>> call, Response<List<LoginPogo>> response)
            {
                Sharedata.progressDismish();
                List<LoginPogo> body = response.body();
                // Success needs a non-null, non-empty list whose first element's code equals
                // "success" exactly, including case. The literal is on the left, so a null code
                // gives false instead of throwing. For example, [{"code":"success"}] saves the
                // address. An empty list or a non-2xx reply (null body) shows "Try Again!".
                if (body != null && !body.isEmpty() && "success".equals(body.get(0).getCode()))
                {
                    coupon_dialog.dismiss();
                    // Saving this key is what makes the next onCreate skip the prompt.
                    sharedPreferences.edit().putString("loginemailkey",gmail).apply();
                    Toast.makeText(LmsTestInstruction.this, "update successfuly", Toast.LENGTH_SHORT).show();
                }
                else {
                    Toast.makeText(LmsTestInstruction.this, "Try Again!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<LoginPogo>> call, Throwable t)
            {
                // Only the indicator is cleared. The dialog stays open for another try, and no
                // message is shown.
                Sharedata.progressDismish();
            }
        });
    }
}
