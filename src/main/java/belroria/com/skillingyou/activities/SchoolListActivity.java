/*
 * Lets the user pick a school, either from a list loaded for a district or by typing a name, and
 * hands the choice to whichever registration or edit screen is open. onCreate reads the district
 * extra, then register fetches the school list for the stored mobile number and that district. The
 * list is shown through a SchoolListAdapter, which reports taps to onStateSelected. Both a list
 * tap and a typed-name submit push the name into the static instance of
 * QuizUserEditCoordinatorActivity, QuizRegistrationCoordinatorActivity and
 * QuizRegistrationActivity, each only when it is not null, and then finish.
 */
package belroria.com.skillingyou.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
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

/**
 * Implementing SchoolListAdapter.SelectState lets the adapter call onStateSelected when a row is
 * tapped.
 */
public class SchoolListActivity extends AppCompatActivity implements View.OnClickListener, SchoolListAdapter.SelectState {
    CardView card_register;
    EditText mobile, email, con_mobile, school_name;
    TextView header_title, others;
    ImageView btn_back;
    PrefsHelper prefsHelper;
    Button submit, btn_submit;
    SharedPreferences sharedPreferences;
    RecyclerView state_list_recycler;
    SchoolListAdapter stateListAdapter;
    LinearLayout school_name_linear;
    EditText customer_name;
    /**
     * Static handle to the live screen. It is set in onCreate and cleared in onDestroy.
     */
    public static SchoolListActivity instance;
    String course_price = "0";
    /**
     * Starts as an empty string, so a launch without the extra sends "" to the server rather than
     * null.
     */
    String district = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots and keeps the window contents out of non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Fullscreen hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_school_list);
        // Published before the views are wired, as soon as the activity is created.
        instance = this;

        sharedPreferences = getSharedPreferences("skillingyou", Context.MODE_PRIVATE);

        school_name = (EditText) findViewById(R.id.school_name);
        btn_back = (ImageView) findViewById(R.id.btn_back);
        school_name_linear = (LinearLayout) findViewById(R.id.school_name_linear);
        // The free-text school name row stays hidden until "others" is tapped.
        school_name_linear.setVisibility(View.GONE);
        others = (TextView) findViewById(R.id.others);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(this);
        header_title = (TextView) findViewById(R.id.header_title);
        header_title.setText("School list");
        prefsHelper = new PrefsHelper(this);
        btn_back.setOnClickListener(this);
        others.setOnClickListener(this);
        state_list_recycler = (RecyclerView) findViewById(R.id.state_list_recycler);
        state_list_recycler.setHasFixedSize(true);
        state_list_recycler.setLayoutManager(new LinearLayoutManager(this));
        // Only a non-null extra replaces the empty default.
        if (this.getIntent().getStringExtra("district") != null) {
            district = this.getIntent().getStringExtra("district");
        }
        register(district);

    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                return;
            case R.id.card_register:
                startActivity(new Intent(SchoolListActivity.this, SchoolListActivity.class));
                return;
            case R.id.others:
                // Reveals the typed-name row so a school missing from the list can still be
                // entered.
                school_name_linear.setVisibility(View.VISIBLE);
                return;
            case R.id.btn_submit:
                // An empty name sets an error on the field and keeps the screen open. Only a
                // non-empty name is sent back.
                if (school_name.getText().toString().equalsIgnoreCase("")) {
                    school_name.setError("Please enter school name");
                } else {
                    // Each target screen is checked separately, so every open one receives the
                    // same name.
                    if (QuizUserEditCoordinatorActivity.instance != null) {
                        QuizUserEditCoordinatorActivity.instance.schoolName("" + school_name.getText().toString());
                    }
                    if (QuizRegistrationCoordinatorActivity.instance != null) {
                        QuizRegistrationCoordinatorActivity.instance.schoolName("" + school_name.getText().toString());
                    }
                    if (QuizRegistrationActivity.instance != null) {
                        QuizRegistrationActivity.instance.schoolName("" + school_name.getText().toString());
                    }
                    // Closes only after the name has been delivered to every open target.
                    finish();
                }
                return;
            default:
                return;
        }
    }


    /**
     * Requests the school list for the stored mobile number and the given district. The reply
     * arrives asynchronously in the callback.
     */
    private void register(String district) {
        Sharedata.progressShow(this);
        // Uses 30-second connect and read timeouts and the default Gson, not a lenient one.
        new Retrofit.Builder()
                .baseUrl("https://training-portal.example/mobileapp/")
                .client(new OkHttpClient.Builder().connectTimeout(30000, TimeUnit.MILLISECONDS)
                        .readTimeout(30000, TimeUnit.MILLISECONDS).build())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(Api.class)
                .school_list((String) prefsHelper.getPref("mobile_number_key"),district)
                .enqueue(new Callback<StateListPojo>() {
                    @Override
                    public void onResponse(Call<StateListPojo> call, Response<StateListPojo> response) {
                        try {
                            // A count of "0" means success here. An adapter is installed only for
                            // a non-empty list, so an empty list leaves the recycler unchanged
                            // with no message.
                            if (response.body().getCount().equalsIgnoreCase("0")) {
                                if (response.body().getResponse().size() > 0) {
                                    stateListAdapter = new SchoolListAdapter(response.body().getResponse(), SchoolListActivity.this, SchoolListActivity.this);
                                    state_list_recycler.setAdapter(stateListAdapter);
                                }
                            } else {
                                // A count of "1" shows the server's message. Any other count, such
                                // as "2", shows "User not found".
                                if (response.body().getCount().equalsIgnoreCase("1")) {
                                    Toast.makeText(SchoolListActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(SchoolListActivity.this, "User not found", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (Exception e) {
                        }

                        // Runs after the try block, so the dialog also closes when a null body
                        // throws and the exception is swallowed.
                        Sharedata.progressDismish();

                    }

                    @Override
                    public void onFailure(Call<StateListPojo> call, Throwable t) {
                        // A network failure only dismisses the dialog and leaves the list empty.
                        Sharedata.progressDismish();
                    }
                });
    }

    @Override
    public void onStateSelected(String district) {
        if (QuizRegistrationCoordinatorActivity.instance != null) {
            QuizRegistrationCoordinatorActivity.instance.schoolName(district);
        }
        if (QuizRegistrationActivity.instance != null) {
            QuizRegistrationActivity.instance.schoolName(district);
        }
        if (QuizUserEditCoordinatorActivity.instance != null) {
            QuizUserEditCoordinatorActivity.instance.schoolName(district);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cleared only while it still points to this activity, so a newer SchoolListActivity that
        // has already replaced the handle is not wiped.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
