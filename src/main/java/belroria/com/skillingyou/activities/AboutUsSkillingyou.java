/*
 * Shows one server-supplied text page, chosen by the "heading" extra of the intent that started
 * it. onCreate stores the extra, shows it as the title, wires the back button and calls about().
 * about() sends the stored mobile number together with the heading. It puts the returned
 * description into the body view when the reply's code is "0".
 */
package belroria.com.skillingyou.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import belroria.com.skillingyou.pojo.AboutSkillingyouPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class AboutUsSkillingyou extends AppCompatActivity {
    TextView text_heading,txt;
    ImageView back_btn;
    PrefsHelper prefsHelper;
    String heading;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_skillingyou);
        prefsHelper=new PrefsHelper(this);
        txt=(TextView)findViewById(R.id.textterm);
        back_btn=(ImageView)findViewById(R.id.back_btn);
        text_heading=(TextView)findViewById(R.id.text_heading);
        // Kept in a field so about() can send it; if the extra is missing, the field is null and
        // both the title and the request receive the text "null".
        heading=getIntent().getStringExtra("heading");
        text_heading.setText(""+getIntent().getStringExtra("heading"));
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        about();
    }
    private void about() {

        // Cleared at the start of both callbacks, so a finished or failed call removes the
        // indicator.
        Sharedata.progressShow(AboutUsSkillingyou.this);
        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .build();

        final Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://portal.example/").client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create());

        final Retrofit retrofit = builder.build();
        Api api = retrofit.create(Api.class);

        // The heading is the only value that tells pages apart, so each caller's extra must match
        // a page the server knows.
        Call<AboutSkillingyouPojo> call = api.aboutskillingyou((String) prefsHelper.getPref("mobile_number_key"),""+heading);
        call.enqueue(new Callback<AboutSkillingyouPojo>() {
            @Override
            public void onResponse(Call<AboutSkillingyouPojo> call, Response<AboutSkillingyouPojo> response) {
                Sharedata.progressDismish();
                // Any reply without code "0", or with no body, leaves the body text unchanged and
                // shows no message.
                if (response.body() != null && response.body().getCode().equalsIgnoreCase("0"))
                {
                    txt.setText(""+response.body().getDesc());
                }

            }
            @Override
            public void onFailure(Call<AboutSkillingyouPojo> call, Throwable t) {
                Sharedata.progressDismish();
            }
        });
    }
    /**
     * Takes a View and does nothing, which matches the signature a layout's android:onClick
     * attribute needs.
     */
    public void preventClicks2(View view)
    {

    }
}
