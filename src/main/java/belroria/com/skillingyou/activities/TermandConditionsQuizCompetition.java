/*
 * Shows quiz terms text fetched for a type passed in the launching Intent. onCreate hides the
 * content container and starts a shimmer placeholder. It then calls getPrivacyPolicy with the
 * stored mobile number and that type. When a reply arrives, the shimmer is stopped and hidden and
 * the content is shown. When the request fails, only the shimmer is stopped and hidden.
 */
package belroria.com.skillingyou.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.pojo.AnwTermPojo;
import belroria.com.skillingyou.utils.PrefsHelper;

public class TermandConditionsQuizCompetition extends AppCompatActivity {

    ImageView btn_back;
    private ShimmerFrameLayout mShimmerViewContainer;

    /**
     * Taken from the "type" extra. It is null when the extra is absent and is passed to the
     * request as is.
     */
    String type;


    TextView about_txt;

    LinearLayout linear_about;

    PrefsHelper prefsHelper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_termand_conditionsanw);
        prefsHelper = new PrefsHelper(this);
        linear_about = (LinearLayout) findViewById(R.id.linear_about);
        btn_back = (ImageView) findViewById(R.id.btn_back);

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });

        about_txt = (TextView) findViewById(R.id.about_txt);
        // The content stays hidden and the shimmer runs until a reply arrives, so the user sees a
        // loading placeholder instead of an empty text view.
        linear_about.setVisibility(View.GONE);
        mShimmerViewContainer = findViewById(R.id.shimmer_view_container);
        mShimmerViewContainer.startShimmerAnimation();
        mShimmerViewContainer.setVisibility(View.VISIBLE);

        type = getIntent().getStringExtra("type");
        getPrivacyPolicy(type);

    }

    /**
     * Fetches the terms through quizTerm for the stored mobile number and the given type, then
     * swaps the placeholder for the content.
     */
    private void getPrivacyPolicy(String type) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setLenient();
        Gson gson = gsonBuilder.create();

        // Both the read and connect timeouts are 60 seconds.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .build();

        new Retrofit.Builder()
                .baseUrl("https://training-portal.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build()
                .create(Api.class).quizTerm((String) prefsHelper.getPref("mobile_number_key"), type).enqueue(new Callback<AnwTermPojo>() {
                    @Override
                    public void onResponse(Call<AnwTermPojo> call, Response<AnwTermPojo> response) {

                        try {
                            // Only a count of "0" sets the text. A count of "1", any other value,
                            // or an exception from a null body leaves about_txt with its layout
                            // text.
                            if (response.body().getCount().equalsIgnoreCase("0")) {
                                about_txt.setText(response.body().getTerm());
                            } else if (response.body().getCount().equalsIgnoreCase("1")) {

                            }
                        } catch (Exception ex) {
                        }
                        // Runs after the try/catch for every response, so the content container
                        // appears even when no text was set.
                        mShimmerViewContainer.stopShimmerAnimation();
                        mShimmerViewContainer.setVisibility(View.GONE);
                        linear_about.setVisibility(View.VISIBLE);

                    }

                    @Override
                    public void onFailure(Call<AnwTermPojo> call, Throwable t) {
                        // linear_about stays hidden on failure, so the screen shows neither the
                        // placeholder nor content.
                        mShimmerViewContainer.stopShimmerAnimation();
                        mShimmerViewContainer.setVisibility(View.GONE);

                    }

                });
    }

}
