/*
 * Lets the user pick an education entry from a server list and hands the choice back to the
 * registration screen that opened it. onCreate secures the window, reads the "stream" extra and
 * calls register, which fetches the list for that stream and user and attaches a
 * SchoolListAdapter. The adapter calls onStateSelected when the user taps a row. That method
 * pushes the name to each quiz registration or edit activity that has a live static instance, then
 * closes this screen.
 */
package belroria.com.skillingyou.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.adapter.SchoolListAdapter;
import belroria.com.skillingyou.pojo.StateListPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class EducationCourseListActivity extends AppCompatActivity implements View.OnClickListener, SchoolListAdapter.SelectState {
    /**
     * Exposes the live activity to other classes; it is set in onCreate, and onDestroy clears it
     * only if it still points to this object.
     */
    public static EducationCourseListActivity instance;
    ImageView btn_back;
    TextView header_title;
    LinearLayout school_name_linear;
    RecyclerView state_list_recycler;

    SharedPreferences sharedPreferences;
    SchoolListAdapter stateListAdapter;
    CardView card_register;
    PrefsHelper prefsHelper;
    Button submit;
    Button btn_submit;

    String course_price = "0";
    String stream = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE stops screenshots and keeps the window content out of the recent-apps
        // preview.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_education_list);
        instance = this;
        sharedPreferences = getSharedPreferences("skillingyou", MODE_PRIVATE);
        btn_back = findViewById(R.id.btn_back);
        header_title = findViewById(R.id.header_title);
        header_title.setText("Course list");
        prefsHelper = new PrefsHelper(this);
        btn_back.setOnClickListener(this);
        state_list_recycler = findViewById(R.id.state_list_recycler);
        state_list_recycler.setHasFixedSize(true);
        state_list_recycler.setLayoutManager(new LinearLayoutManager(this));
        // This is null when the caller sent no "stream" extra, and it is passed to the request
        // unchanged.
        stream = getIntent().getStringExtra("stream");

        register();
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, so the single case covers every
        // click it receives.
        switch (v.getId()) {

            case R.id.btn_back:
                finish();
                break;
        }
    }

    private void register() {
        Sharedata.progressShow(this);

        // Both the connect and read timeouts are 30000 ms, that is 30 seconds, before onFailure
        // runs.
        OkHttpClient okClient = new OkHttpClient.Builder()
                .connectTimeout(30000L, TimeUnit.MILLISECONDS)
                .readTimeout(30000L, TimeUnit.MILLISECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning-portal.example/app/")
                .client(okClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        Api api = retrofit.create(Api.class);
        Call<StateListPojo> call = api.education_list((String) prefsHelper.getPref("mobile_number_key"),stream);
        call.enqueue(new Callback<StateListPojo>() {
            @Override
            public void onResponse(Call<StateListPojo> call, Response<StateListPojo> response) {

                try {
                    // Count "0" is success, and the list shows only if it is non-empty; "1" asks
                    // the user to retry; any other value reports an unknown user.
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        if (response.body().getResponse().size() > 0) {
                            // The activity is passed twice: once as the Context and once as the
                            // SelectState listener that receives row taps.
                            stateListAdapter = new SchoolListAdapter(response.body().getResponse(), EducationCourseListActivity.this, EducationCourseListActivity.this);
                            state_list_recycler.setAdapter(stateListAdapter);

                        }
                    } else if (response.body().getCount().equalsIgnoreCase("1")) {
                        Toast.makeText(EducationCourseListActivity.this, "Please try again", Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(EducationCourseListActivity.this, "User not found", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {}
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<StateListPojo> call, Throwable t) {
                Sharedata.progressDismish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // A newer instance may already have replaced the field; clearing only this object's own
        // reference keeps the newer one reachable.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onStateSelected(String state) {

        // The three checks are independent, so every registration screen with a live instance
        // receives the same name.
        if (QuizRegistrationCoordinatorActivity.instance != null){
            QuizRegistrationCoordinatorActivity.instance.educationName(state);
        }
        if (QuizRegistrationActivity.instance != null){
            QuizRegistrationActivity.instance.educationName(state);
        }
        if (QuizUserEditCoordinatorActivity.instance != null){
            QuizUserEditCoordinatorActivity.instance.educationName(state);
        }
        // Closes the picker right after the name is delivered, returning to the screen underneath.
        finish();
    }
}
