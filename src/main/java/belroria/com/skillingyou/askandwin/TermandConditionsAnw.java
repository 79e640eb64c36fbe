/*
 * Fetches a terms-and-conditions text from a remote API and shows it, with a shimmer placeholder
 * while the request runs. onCreate hides the content panel, starts the shimmer and passes the
 * intent's "type" extra to getPrivacyPolicy, which builds a Retrofit client and enqueues the call.
 * Both callbacks stop and hide the shimmer and then reveal the panel, so the screen leaves its
 * loading state once the call ends.
 */
package belroria.com.skillingyou.askandwin;

import android.os.Bundle;
import android.view.View;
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

public class TermandConditionsAnw extends AppCompatActivity {

    PrefsHelper prefsHelper;
    LinearLayout linear_about;
    TextView about_txt;
    String type;
    private ShimmerFrameLayout mShimmerViewContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_termand_conditionsanw);

        prefsHelper = new PrefsHelper(TermandConditionsAnw.this);

        linear_about = findViewById(R.id.linear_about);
        about_txt = findViewById(R.id.about_txt);

        // Kept hidden until a callback fills the text, so the shimmer is the only thing visible
        // while loading.
        linear_about.setVisibility(View.GONE);

        mShimmerViewContainer = findViewById(R.id.shimmer_view_container);
        mShimmerViewContainer.startShimmerAnimation();
        mShimmerViewContainer.setVisibility(View.VISIBLE);


        // A missing extra gives null, which is passed on to the request unchanged.
        type = getIntent().getStringExtra("type");

        getPrivacyPolicy(type);
    }

    private void getPrivacyPolicy(String type) {
        // Lenient parsing accepts loosely formed JSON that strict Gson would reject.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        // If connecting or reading takes longer than 60 seconds, the call ends in onFailure.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .build();

        Retrofit.Builder retrofit = new Retrofit.Builder()
                .baseUrl("https://learning-portal.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient);

        Retrofit retrofit1 = retrofit.build();

        Api api = retrofit1.create(Api.class);

        // The request is keyed by the mobile number stored in preferences together with the screen
        // type.
        Call<AnwTermPojo> call = api.anwTerm((String) prefsHelper.getPref("mobile_number_key"), type);

        // Retrofit on Android delivers these callbacks on the main thread, which is why they can
        // touch the views directly.
        call.enqueue(new Callback<AnwTermPojo>() {

            @Override
            public void onResponse(Call<AnwTermPojo> call, Response<AnwTermPojo> response) {
                try {
                    // Only a count of "0" fills in the term; a null body, such as on a non-2xx
                    // response, throws here and shows the error text instead.
                    if(response.body().getCount().equalsIgnoreCase("0")) {
                        about_txt.setText(response.body().getTerm());
                    } else {
                        response.body().getCount().equalsIgnoreCase("1");
                    }

                } catch(Exception e) {
                    about_txt.setText("Unable to load terms and conditions. Please try again.");
                }

                // Runs after the try/catch on every response, whatever its content.
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
                linear_about.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call<AnwTermPojo> call, Throwable t) {
                // On failure the shimmer is removed and the panel shows an error message instead.
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
                about_txt.setText("Unable to load terms and conditions. Please try again.");
                linear_about.setVisibility(View.VISIBLE);
            }
        });
    }
}
