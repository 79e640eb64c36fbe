/*
 * Searches quiz students by a typed key and lists the matches. The user types a key and taps the
 * search icon. onClick checks that the text is not empty, swaps the search icon for the clear icon
 * and calls getStudent. getStudent sends the key through Retrofit and fills the RecyclerView with
 * a QuizUserListAdapter when the reply arrives. The clear icon reverses the swap, empties the
 * field and installs an adapter over an empty list. A shared Sharedata progress dialog is shown
 * before each request and dismissed in both callbacks.
 */
package belroria.com.skillingyou.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.adapter.QuizUserListAdapter;
import belroria.com.skillingyou.model.QuizStudentListModel;
import belroria.com.skillingyou.pojo.QuizStudentListPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class QuizUserSearch extends AppCompatActivity implements View.OnClickListener {
    /**
     * onCreate hides the clear icon, and each later tap on either icon shows one of the two and
     * hides the other.
     */
    ImageView btn_back, search_image, clear_text;
    private PrefsHelper prefsHelper;
    EditText search_bar;
    /**
     * Each result, error or clear installs a new adapter instead of updating this one.
     */
    QuizUserListAdapter trainerListAdapter;
    RecyclerView trainer_list;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_quiz_user_serach);
        btn_back = (ImageView) findViewById(R.id.btn_back);
        clear_text = (ImageView) findViewById(R.id.clear_text);
        // Hidden at start because there is no search to clear yet. It becomes visible only once a
        // search has been started.
        clear_text.setVisibility(View.GONE);
        search_bar = (EditText) findViewById(R.id.search_edit);
        search_image = (ImageView) findViewById(R.id.search_image);
        btn_back.setOnClickListener(this);
        clear_text.setOnClickListener(this);
        search_image.setOnClickListener(this);
        trainer_list = (RecyclerView) findViewById(R.id.trainer_list);
        // Tells the RecyclerView that adapter changes do not change its own size, so it can skip
        // re-measuring itself.
        trainer_list.setHasFixedSize(true);
        trainer_list.setLayoutManager(new LinearLayoutManager(this));

        prefsHelper = new PrefsHelper(this);
    }


    /**
     * Sends search_key to quiz_student_search asynchronously and returns at once. Results are
     * handled in the callback, which Retrofit delivers on the main thread on Android.
     */
    private void getStudent(String search_key) {
        // Shown before the request is built so it covers the whole round trip. Both onResponse and
        // onFailure dismiss it.
        Sharedata.progressShow(this);
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Lenient mode lets Gson accept JSON that is slightly malformed instead of failing the
        // parse.
        gsonBuilder.setLenient();
        Gson gson = gsonBuilder.create();

        // The read timeout is 60 seconds and the connect timeout is 20000 ms, which is 20 seconds.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(20000, TimeUnit.MILLISECONDS)
                .build();

        // A new Retrofit instance and HTTP client are built for every search.
        new Retrofit.Builder()
                .baseUrl("https://training-portal.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build()
                .create(Api.class).quiz_student_search(search_key)
                .enqueue(new Callback<QuizStudentListPojo>() {
                    @Override
                    public void onResponse(Call<QuizStudentListPojo> call, Response<QuizStudentListPojo> response) {

                        try {
                            // Any non-empty list is shown whatever the count is. Only an empty
                            // list falls through to the count checks. A null body or list throws
                            // inside the try and is reported in the catch.
                            if (response.body().getResponse().size() > 0) {
                                trainerListAdapter = new QuizUserListAdapter(response.body().getResponse(), QuizUserSearch.this);
                                trainer_list.setAdapter(trainerListAdapter);

                            } else if (response.body().getCount().equalsIgnoreCase("0")) {
                                Toast.makeText(QuizUserSearch.this, "No result found", Toast.LENGTH_SHORT).show();

                            } else if (response.body().getCount().equalsIgnoreCase("1")) {
                                Toast.makeText(QuizUserSearch.this, "No result found", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(QuizUserSearch.this, "User not found", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception ex) {
                            // Installing an empty adapter clears any rows left from an earlier
                            // search, so a failed parse does not leave old results on screen.
                            trainerListAdapter = new QuizUserListAdapter(new ArrayList<QuizStudentListModel>(), QuizUserSearch.this);
                            trainer_list.setAdapter(trainerListAdapter);
                            Toast.makeText(QuizUserSearch.this, "Unable to load results", Toast.LENGTH_SHORT).show();
                        }
                        // Placed after the try/catch so the dialog closes whether the body parsed
                        // or threw.
                        Sharedata.progressDismish();
                    }

                    @Override
                    public void onFailure(Call<QuizStudentListPojo> call, Throwable t) {

                        // A network failure only closes the dialog. No message is shown, and the
                        // clear icon set by onClick stays visible.
                        Sharedata.progressDismish();

                    }

                });


    }

    @Override
    public void onClick(View view) {
        // Each case returns, so only one action runs per tap, and unknown ids are ignored.
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                return;
            case R.id.clear_text:
                // Restores the idle state: the search icon is back, the field is empty and the
                // list holds no rows.
                clear_text.setVisibility(View.GONE);
                search_image.setVisibility(View.VISIBLE);
                search_bar.setText("");
                trainerListAdapter = new QuizUserListAdapter(new ArrayList<QuizStudentListModel>(), this);
                trainer_list.setAdapter(trainerListAdapter);

                return;
            case R.id.search_image:
                // Only a truly empty string is rejected. A key of spaces such as "  " passes and
                // is sent as is.
                if (search_bar.getText().toString().equalsIgnoreCase("")) {
                    search_bar.setError("Please enter mobile number");
                } else {
                    // The icon swap happens before the request, so the clear icon is usable while
                    // the search is still running.
                    clear_text.setVisibility(View.VISIBLE);
                    search_image.setVisibility(View.GONE);
                    getStudent(search_bar.getText().toString());
                }
                return;
            default:
                return;
        }
    }

}
