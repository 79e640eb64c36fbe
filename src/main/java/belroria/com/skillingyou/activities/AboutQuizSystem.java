/*
 * Loads a text for the quiz screen from the server and shows it in one TextView. onCreate inflates
 * the layout, creates the PrefsHelper and binds the view, then calls about(). about() sends the
 * stored mobile number and exam name through the Retrofit Api. It writes the reply's getAboutpoint
 * value into the view only when the reply's code is "0".
 */
package belroria.com.skillingyou.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.pojo.QuizCheckPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class AboutQuizSystem extends AppCompatActivity {
    TextView txt;
    PrefsHelper prefsHelper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_quizsystem);
        // The helper must exist before about() runs, because both request arguments are read from
        // it.
        prefsHelper=new PrefsHelper(this);
        txt=(TextView)findViewById(R.id.textterm);
        about();
    }
    private void about() {

        // The indicator is dismissed first thing in both onResponse and onFailure, so every
        // finished or failed call clears it.
        Sharedata.progressShow(AboutQuizSystem.this);
        // Connect and read each time out after 30000 ms (30 seconds); a timeout ends in onFailure.
        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .build();

        final Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://portal.example/").client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create());

        final Retrofit retrofit = builder.build();
        Api api = retrofit.create(Api.class);

        Call<QuizCheckPojo> call = api.aboutquizsystem((String) prefsHelper.getPref("mobile_number_key"),(String) prefsHelper.getPref("examName"));
        call.enqueue(new Callback<QuizCheckPojo>() {
            @Override
            public void onResponse(Call<QuizCheckPojo> call, Response<QuizCheckPojo> response) {
                Sharedata.progressDismish();
                // A null body, or any code other than "0", leaves the text unchanged and shows
                // nothing to the user.
                if (response.body() != null && response.body().getCode().equalsIgnoreCase("0"))
                {
                    // Concatenating with "" turns a null value into the text "null" instead of
                    // throwing.
                    txt.setText(""+response.body().getAboutpoint());
                }

            }
            @Override
            public void onFailure(Call<QuizCheckPojo> call, Throwable t) {
                Sharedata.progressDismish();
            }
        });
    }
}
