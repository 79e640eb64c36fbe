/*
 * Shows a summary screen for one quiz event, using the name, location and date passed in the
 * launching intent. onCreate fills the header, hides the continue button when a registration id is
 * stored, and starts two independent asynchronous requests. Both requests send the stored mobile
 * number and the intent's exam name. One fills a vertical prize list and the other fills a
 * two-column media grid. Each list gets an adapter only when its response status is "success" and
 * its list is non-empty. Tapping the media area opens a media screen with the same three extras.
 */
package belroria.com.skillingyou.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.adapter.QuizPrizeListAdapter;
import belroria.com.skillingyou.adapter.QuizWinnerMediaAllListAdapter;
import belroria.com.skillingyou.pojo.QuizPrizeListPojo;
import belroria.com.skillingyou.pojo.QuizWinnerMediaPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class QuizEventSummaryActivity extends AppCompatActivity implements View.OnClickListener {
    RecyclerView prize_winner_recycler, past_winner_media;
    Button btn_continue;
    PrefsHelper prefsHelper;
    TextView event_date,event_name;
    ImageView btn_back;
    LinearLayout linear_media;
    /**
     * The "" defaults last only until onCreate. getStringExtra returns null for a missing extra,
     * so these fields can end up null.
     */
    String quiz_name="",quiz_location="",quiz_date="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_event_summary);
        // The autofill flag was added in API 26 (O), so the call is skipped on older devices. It
        // keeps autofill off this view and every view under it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getWindow().getDecorView().setImportantForAutofill(getWindow().getDecorView().IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
        }
        prefsHelper=new PrefsHelper(QuizEventSummaryActivity.this);
        past_winner_media=findViewById(R.id.past_winner_media);
        btn_continue=findViewById(R.id.btn_continue);
        btn_continue.setOnClickListener(this);
        prize_winner_recycler=findViewById(R.id.prize_winner_recycler);
        prize_winner_recycler.setHasFixedSize(true);
        past_winner_media.setHasFixedSize(true);
        prize_winner_recycler.setLayoutManager(new LinearLayoutManager(QuizEventSummaryActivity.this));
        // Media items are laid out two per row, while prizes use a single vertical column.
        past_winner_media.setLayoutManager(new GridLayoutManager(QuizEventSummaryActivity.this,2));
        event_name=findViewById(R.id.event_name);
        event_date=findViewById(R.id.event_date);
        btn_back=findViewById(R.id.btn_back);
        linear_media=findViewById(R.id.linear_media);
        btn_back.setOnClickListener(this);
        linear_media.setOnClickListener(this);
        quiz_name= getIntent().getStringExtra("exam_name");
        quiz_location= getIntent().getStringExtra("exam_location");
        quiz_date= getIntent().getStringExtra("exam_date");
        // A missing location extra is concatenated as the text "null", giving "null EVENT".
        event_name.setText(getIntent().getStringExtra("exam_location")+" EVENT");
        event_date.setText(getIntent().getStringExtra("exam_date"));

        // Any non-null stored value hides the button, even an empty string. Only a null result
        // leaves it visible.
        if(prefsHelper.getPref("registration_id")!=null)

        {
            btn_continue.setVisibility(View.GONE);
        }

        // Both requests run at the same time and finish in any order. Only the prize request shows
        // and dismisses the progress indicator.
        getWinnerPrizeList();
        getWinnerMediaList();


    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_back:

                finish();

                break;
            case R.id.btn_continue:
                // The extra sent here is a fixed label, not the exam name read from this screen's
                // intent.
                startActivity(new Intent(QuizEventSummaryActivity.this, LanguageActivity.class).putExtra("quiz","3rd Young Olympiad"));

                break;
            case R.id.linear_media:
                // Prefixing with "" turns a null field into the string "null", so the next screen
                // never receives a null extra for these keys.
                startActivity(new Intent(QuizEventSummaryActivity.this, QuizEventMediaActivity.class).putExtra("exam_name",""+quiz_name).putExtra("exam_location",""+quiz_location).putExtra("exam_date",""+quiz_date));

                break;
        }
    }

    //PRIZE LIST
    private void getWinnerPrizeList() {
        // The progress indicator is shown before the call and dismissed in both callbacks, so it
        // never stays on screen after the request ends.
        Sharedata.progressShow(QuizEventSummaryActivity.this);
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://quizapp.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api service = retrofit.create(Api.class);

        // The two-argument getPref supplies "" as a default, so the mobile number sent is never
        // null.
        Call<QuizPrizeListPojo> couserlistcall = service.quiz_prize_list(prefsHelper.getPref("mobile_number_key",""),quiz_name);
        couserlistcall.enqueue(new Callback<QuizPrizeListPojo>() {
            @Override
            public void onResponse(Call<QuizPrizeListPojo> call, Response<QuizPrizeListPojo> response) {
                try {
                    // A null body, such as on an HTTP error, throws a NullPointerException here.
                    // The catch below turns it into a toast, and a "failed" status changes
                    // nothing.
                    if (response.body().getStatus().equalsIgnoreCase("success")) {

                        if (response.body().getResponse().size() > 0) {

                            prize_winner_recycler.setAdapter(new QuizPrizeListAdapter(response.body().getResponse(), QuizEventSummaryActivity.this));

                        }
                    } else if (response.body().getStatus().equalsIgnoreCase("failed")) {

                    }
                } catch (Exception e) {
                    Toast.makeText(QuizEventSummaryActivity.this, "Unable to load prize list", Toast.LENGTH_SHORT).show();
                }
                // Placed after the try/catch, so it runs both on success and after a caught
                // exception.
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<QuizPrizeListPojo> call, Throwable t) {
                Sharedata.progressDismish();
            }
        });
    }


    //WINNER MEDIA LIST
    private void getWinnerMediaList() {
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://quizapp.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api service = retrofit.create(Api.class);

        // Uses the same mobile number and exam name as the prize request.
        Call<QuizWinnerMediaPojo> couserlistcall = service.quiz_winner_media_list(prefsHelper.getPref("mobile_number_key",""),quiz_name);
        couserlistcall.enqueue(new Callback<QuizWinnerMediaPojo>() {
            @Override
            public void onResponse(Call<QuizWinnerMediaPojo> call, Response<QuizWinnerMediaPojo> response) {
                try {
                    if (response.body().getStatus().equalsIgnoreCase("success")) {

                        if (response.body().getResponse().size() > 0) {

                            past_winner_media.setAdapter(new QuizWinnerMediaAllListAdapter(response.body().getResponse(), QuizEventSummaryActivity.this,6));

                        }
                    } else if (response.body().getStatus().equalsIgnoreCase("failed")) {

                    }
                } catch (Exception e) {
                    // Unlike the prize request there is no progress indicator to dismiss here. A
                    // parse or null-body error only shows a toast.
                    Toast.makeText(QuizEventSummaryActivity.this, "Unable to load winner media", Toast.LENGTH_SHORT).show();
                }

            }

            // A network failure leaves the media grid empty and shows nothing to the user.
            @Override
            public void onFailure(Call<QuizWinnerMediaPojo> call, Throwable t) {

            }
        });
    }
}
