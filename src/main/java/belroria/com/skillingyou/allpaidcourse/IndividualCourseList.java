/*
 * Screen that loads one paid course's video list from the server and shows it through
 * IndividualCourseListAdapter. onCreate wires the back button and a vertical list, calls
 * coursenukeTable on the database DAO, hides the message view, and then starts the request in
 * getCourse. The course name, language and mobile number sent with the request come from stored
 * preferences. The response either fills the list, shows a retry toast, or shows the server's
 * message, and a progress indicator stays up until either callback runs.
 */
package belroria.com.skillingyou.allpaidcourse;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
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
import belroria.com.skillingyou.database.AppDatabase;
import belroria.com.skillingyou.model.EnglishModel;
import belroria.com.skillingyou.pojo.English_Pojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class IndividualCourseList extends AppCompatActivity implements View.OnClickListener {

    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    PrefsHelper prefsHelper;
    IndividualCourseListAdapter lmsMain_adapter;
    TextView txt;
    private String intege;
    SharedPreferences sharedPreferences;
    ImageView btn_back;
    private ProgressBar progressBar;
    private Dialog dialog;
    private ArrayList<EnglishModel> free_module1 = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_individual_course_list);
        sharedPreferences = getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
        recyclerView = findViewById(R.id.lms_rec);
        txt=findViewById(R.id.txt);
        btn_back=findViewById(R.id.back_btn);
        btn_back.setOnClickListener(this);
        // A fixed size lets RecyclerView skip re-measuring itself when the adapter's contents
        // change.
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(IndividualCourseList.this);
        recyclerView.setLayoutManager(layoutManager);

        AppDatabase.getAppDatabase(getApplicationContext()).userDao().coursenukeTable();
        prefsHelper = new PrefsHelper(this);

        // The message view becomes visible only when the server answers with an empty list and a
        // count of "1".
        txt.setVisibility(View.GONE);

        getCourse();
    }

    private void getCourse() {
        // Shown here and dismissed as the first step of both callbacks. It closes whether the call
        // succeeds, returns an error body or fails.
        Sharedata.progressShow(this);

        // Lenient parsing accepts slightly malformed JSON from the server instead of failing the
        // conversion.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        // Reads may wait up to 60 seconds and connecting up to 20 seconds (20000 ms). Going past
        // either ends in onFailure.
        OkHttpClient okClient = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(20000, TimeUnit.MILLISECONDS)
                .build();

        Retrofit.Builder builder2 = new Retrofit
                .Builder()
                .baseUrl("https://learning.example/")
                .addConverterFactory(GsonConverterFactory.create(gson)).client(okClient);
        Retrofit retrofit2 = builder2.build();

        Api english_intro = retrofit2.create(Api.class);
        // The course name, language and mobile number are read from preferences when the call is
        // made, so they must be saved before this screen opens.
        Call<English_Pojo> call = english_intro.individual_course_list((String) prefsHelper.getPref("PaidCourseName"), (String) prefsHelper.getPref("PaidCourseLaungauge"), (String) prefsHelper.getPref("mobile_number_key"));

        // Retrofit runs the call off the main thread and delivers both callbacks on the Android
        // main thread, which lets them update views directly.
        call.enqueue(new Callback<English_Pojo>() {
            @Override
            public void onResponse(Call<English_Pojo> call, Response<English_Pojo> response) {
                Sharedata.progressDismish();

                // A null body or a missing field throws inside this block and is caught below. In
                // that case the list stays empty and a retry toast is shown.
                try {


                    // Branch order matters here. A non-empty list wins whatever the count is, and
                    // count is checked only when the list is empty.
                    if (response.body().getResponse().size() > 0) {

                        // video_number becomes the adapter's unlock count. A non-numeric value
                        // makes the adapter's constructor throw, and that lands in the catch
                        // below.
                        lmsMain_adapter = new IndividualCourseListAdapter(response.body().getResponse(), IndividualCourseList.this, response.body().getVideo_number());
                        recyclerView.setAdapter(lmsMain_adapter);

                    } else if (response.body().getCount().equalsIgnoreCase("0")) {

                        Toast.makeText(IndividualCourseList.this, "Please try Again", Toast.LENGTH_SHORT).show();
                    }else if (response.body().getCount().equalsIgnoreCase("1")) {

                        // A count of "1" means the server sent a message to show, and it appears
                        // both in the text view and as a toast. Any other count with an empty list
                        // shows nothing.
                        txt.setText(""+response.body().getMessage());
                        txt.setVisibility(View.VISIBLE);

                        Toast.makeText(IndividualCourseList.this, ""+response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(IndividualCourseList.this, "Please try Again", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<English_Pojo> call, Throwable t) {
                // No toast is shown on failure; the list simply stays without an adapter.
                Sharedata.progressDismish();
            }
        });


    }

    @Override
    public void onClick(View v) {

        if(v.getId()==R.id.back_btn)
        {
            finish();
        }
    }
}
