/*
 * Lets the admin write a title and message and post them to the server. send() refuses blank
 * input, shows a progress dialog and calls Api.send_notification with the stored mobile number and
 * both trimmed texts through a Retrofit client built for that call. Both callbacks dismiss the
 * dialog, and only success closes the screen.
 */
package belroria.com.skillingyou.admin;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.pojo.Register_Pojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The admin's form (from the admin dashboard) that sends a notification, a title and a message,
 * to every user; users see it in NotificationNew.
 */
public class SendNotificationActivity extends AppCompatActivity {
    EditText title, message;
    PrefsHelper prefsHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_notification);
        prefsHelper = new PrefsHelper(this);
        title = findViewById(R.id.title);
        message = findViewById(R.id.message);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        findViewById(R.id.submit).setOnClickListener(v -> send());
    }

    private void send() {
        // Trimmed, so input of only spaces counts as empty; the same trimmed text is what gets
        // sent.
        if (title.getText().toString().trim().isEmpty() || message.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, "Please enter a title and a message", Toast.LENGTH_SHORT).show();
            return;
        }
        Sharedata.progressShow(this);
        // The Retrofit client is built anew on each send; the sender's number is read through
        // PrefsHelper under mobile_number_key.
        new Retrofit.Builder().baseUrl("https://learning-app.example/").addConverterFactory(GsonConverterFactory.create()).build()
                .create(Api.class).send_notification((String) prefsHelper.getPref("mobile_number_key"),
                        title.getText().toString().trim(), message.getText().toString().trim())
                .enqueue(new Callback<Register_Pojo>() {
                    @Override
                    public void onResponse(Call<Register_Pojo> call, Response<Register_Pojo> response) {
                        Sharedata.progressDismish();
                        // Success needs a parsed body whose code equals "true" ignoring case, so
                        // "TRUE" also passes; an HTTP error leaves the body null and falls through
                        // to the retry message, with the form still filled.
                        if (response.body() != null && "true".equalsIgnoreCase(response.body().getCode())) {
                            Toast.makeText(SendNotificationActivity.this, "Notification sent", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(SendNotificationActivity.this, "Something went wrong ,Please try again..", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<Register_Pojo> call, Throwable t) {
                        // Network or parse failure: the dialog is closed first, then Sharedata's
                        // service message is shown.
                        Sharedata.progressDismish();
                        Sharedata.serviceShow(SendNotificationActivity.this);
                    }
                });
    }
}
