package belroria.com.skillingyou;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.pojo.RegistrationPojo;
import belroria.com.skillingyou.sharedata.Sharedata;

/**
 * The signed-out start screen (from SplashActivity with flag "splash", WelcomeScreen, and the
 * log-out and delete-account paths). A user with an account logs in with the mobile number: the
 * server sends a code (mobile_register) and OtpActivity verifies it; OtpActivity sends a number it
 * does not know on to Registration(from "otp"). "Sign up" opens Registration for a new user (name
 * and mobile, then the code).
 */
public class GetStarted extends AppCompatActivity implements View.OnClickListener {

    EditText mobile;
    Button btn_continue, sign_up;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_started);
        mobile = (EditText) findViewById(R.id.mobile);
        btn_continue = (Button) findViewById(R.id.btn_continue);
        sign_up = (Button) findViewById(R.id.sign_up);
        btn_continue.setOnClickListener(this);
        sign_up.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_continue:
                if (mobile.getText().toString().trim().equalsIgnoreCase("")) {
                    mobile.setError("Please enter mobile number");
                } else {
                    mobileLogin(mobile.getText().toString().trim());
                }
                break;
            case R.id.sign_up:
                startActivity(new Intent(GetStarted.this, Registration.class).putExtra("from", "getstarted"));
                break;
        }
    }

    /**
     * Asks the server to send a code to the number (as OtpActivity's resend does), then opens
     * OtpActivity for it.
     */
    private void mobileLogin(final String mobile1) {
        Sharedata.progressShow(GetStarted.this);
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://backend.example/").addConverterFactory(GsonConverterFactory.create()).build();
        Api api = retrofit.create(Api.class);
        Call<List<RegistrationPojo>> call = api.mobile_register(mobile1, "YOUR_AUTH_KEY");
        call.enqueue(new Callback<List<RegistrationPojo>>() {
            @Override
            public void onResponse(Call<List<RegistrationPojo>> call, Response<List<RegistrationPojo>> response) {
                Sharedata.progressDismish();
                try {
                    String code = response.body().get(0).getCode();
                    if (code.equals("True")) {
                        startActivity(new Intent(GetStarted.this, OtpActivity.class).putExtra("from", "login").putExtra("mobile", mobile1));
                    } else if (code.equals("False")) {
                        Toast.makeText(GetStarted.this, "Something went wrong, Try again !", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(GetStarted.this, "Please check your internet connection !", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(GetStarted.this, "Something went wrong, Try again !", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<RegistrationPojo>> call, Throwable t) {
                Sharedata.progressDismish();
                Toast.makeText(GetStarted.this, "Please check your internet connection !", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
