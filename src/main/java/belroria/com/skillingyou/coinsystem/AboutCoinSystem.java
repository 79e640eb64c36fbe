/*
 * Shows a screen of text fetched from the server: onCreate inflates the layout, finds the text
 * view and calls about(), which shows the shared progress indicator and sends the stored mobile
 * number in an asynchronous request. The callback hides the indicator whatever the outcome and
 * fills the text view only when the reply carries a success code.
 */
package belroria.com.skillingyou.coinsystem;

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

public class AboutCoinSystem extends AppCompatActivity {
    TextView txt;
    PrefsHelper prefsHelper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_coinsystem);
        prefsHelper=new PrefsHelper(this);
        txt=findViewById(R.id.textterm);
        about();
    }
   private void about(){
       Sharedata.progressShow(this);
       OkHttpClient okHttpClient = new OkHttpClient.Builder()
               .connectTimeout(30 * 1000, TimeUnit.MILLISECONDS)
               .readTimeout(30 * 1000, TimeUnit.MILLISECONDS)
               .build();
       Api api = new Retrofit.Builder().baseUrl("https://api.example/").client(okHttpClient).addConverterFactory(GsonConverterFactory.create()).build().create(Api.class);
       Call<QuizCheckPojo> call = api.aboutcoinsystem((String) prefsHelper.getPref("mobile_number_key"));
       call.enqueue(new Callback<QuizCheckPojo>() {
           @Override
           public void onResponse(Call<QuizCheckPojo> call, Response<QuizCheckPojo> response) {
               Sharedata.progressDismish();
               // Only a non-null body whose code equals "0", ignoring case, updates the text; any
               // other code or a failed call leaves the view as laid out and shows no message.
               if (response.body() != null && response.body().getCode().equalsIgnoreCase("0")) {
                   // Concatenating with an empty string turns a null value into the text "null"
                   // rather than throwing.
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
