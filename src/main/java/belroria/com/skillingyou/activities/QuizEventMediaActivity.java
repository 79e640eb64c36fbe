/*
 * Shows a two-column grid of winner media for one quiz event, using the event name, location and
 * date passed in the launching Intent. onCreate reads the extras, stores exam_name in quiz_name,
 * and only then calls getWinnerMediaList, which sends that name with the saved mobile number. The
 * continue button is hidden when a registration id is saved; otherwise it opens language selection
 * for a fixed quiz name.
 */
package belroria.com.skillingyou.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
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
import belroria.com.skillingyou.adapter.QuizWinnerMediaAllListAdapter;
import belroria.com.skillingyou.pojo.QuizWinnerMediaPojo;
import belroria.com.skillingyou.utils.PrefsHelper;

public class QuizEventMediaActivity extends AppCompatActivity implements View.OnClickListener {
    RecyclerView past_winner_media, prize_winner_recycler;
    PrefsHelper prefsHelper;
    Button btn_continue;
    String quiz_name="";
    TextView event_name,event_date;
    ImageView btn_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_event_media);
        // disable autofill from this activity
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getWindow().getDecorView().setImportantForAutofill(
                    View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
        }
        prefsHelper = new PrefsHelper(this);
        past_winner_media = findViewById(R.id.past_winner_media);
        btn_continue = findViewById(R.id.btn_continue);
        btn_continue.setOnClickListener(this);
        past_winner_media.setHasFixedSize(true);
        past_winner_media.setLayoutManager(new GridLayoutManager(this, 2));
        event_name=findViewById(R.id.event_name);
        event_date=findViewById(R.id.event_date);
        btn_back=findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
        // This has to be set before getWinnerMediaList runs, since the request reads it. If the
        // extra is missing, the value is null and the location line becomes "null EVENT".
        quiz_name=getIntent().getStringExtra("exam_name");
        event_name.setText(getIntent().getStringExtra("exam_location")+" "+"EVENT");
        event_date.setText(getIntent().getStringExtra("exam_date"));
        // Any non-null saved registration id hides the continue button; otherwise it stays
        // visible.
        if(prefsHelper.getPref("registration_id")!=null){
            btn_continue.setVisibility(View.GONE);
        }

        getWinnerMediaList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_continue:
                startActivity(new Intent(QuizEventMediaActivity.this, LanguageActivity.class).putExtra("quiz", "3rd Young Olympiad"));
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }

    /**
     * Sets the grid adapter only when the status is "success" and at least one item is returned.
     * In every other case the grid stays empty, and a null body or a network failure is dropped
     * without a message.
     */
    private void getWinnerMediaList() {
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api api = retrofit.create(Api.class);

        Call<QuizWinnerMediaPojo> call = api.quiz_winner_media_list(prefsHelper.getPref("mobile_number_key", ""), quiz_name);
        call.enqueue(new Callback<QuizWinnerMediaPojo>() {
            @Override
            public void onResponse(final Call<QuizWinnerMediaPojo> call, final Response<QuizWinnerMediaPojo> response) {
                try {
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        if (response.body().getResponse().size() > 0) {
                            past_winner_media.setAdapter(new QuizWinnerMediaAllListAdapter(response.body().getResponse(), QuizEventMediaActivity.this, 6));
                        }
                    } else if (response.body().getStatus().equalsIgnoreCase("failed")) {

                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<QuizWinnerMediaPojo> call, Throwable t) {

            }
        });
    }
}
