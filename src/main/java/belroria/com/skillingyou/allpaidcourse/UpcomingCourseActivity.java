/*
 * Lists upcoming courses in a vertical RecyclerView, fetched once in onCreate for the phone number
 * PrefsHelper holds under "mobile_number_key". Only a response with count "0" and a non-empty list
 * attaches an UpcomingCourseListAdapter. Other counts, failures and exceptions leave the list with
 * no adapter. The back button closes the screen through the activity's own onClick.
 */
package belroria.com.skillingyou.allpaidcourse;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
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
import belroria.com.skillingyou.adapter.UpcomingCourseListAdapter;
import belroria.com.skillingyou.pojo.UpcomingCourseHomePojo;
import belroria.com.skillingyou.utils.PrefsHelper;

public class UpcomingCourseActivity extends AppCompatActivity implements View.OnClickListener {
    TextView txtdashboard;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    UpcomingCourseListAdapter upcomingCourseHomeListAdapter;
    RecyclerView.LayoutManager layoutManager;
    ImageView back_btn;
    PrefsHelper prefsHelper;
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upcoming_course_list);
        recyclerView=findViewById(R.id.live_recycler);
        back_btn=findViewById(R.id.back_btn);
        // The activity itself is the click listener, so the back button is handled in onClick
        // below.
        back_btn.setOnClickListener(this);
        sharedPreferences=getSharedPreferences("skillingyou",MODE_PRIVATE);
        // A fixed size lets RecyclerView skip re-measuring itself when the adapter's contents
        // change.
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        recyclerView.setLayoutManager(linearLayoutManager);

        prefsHelper=new PrefsHelper(this);
        getUpcomimgCourse();
    }

    private void getUpcomimgCourse() {
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://courses.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        Api api = retrofit.create(Api.class);

        // The stored value is cast to String, so a value of another type under that key throws
        // ClassCastException here, before the request is queued.
        final Call<UpcomingCourseHomePojo> call = api.upcoming_course_home((String) prefsHelper.getPref("mobile_number_key"));

        call.enqueue(new Callback<UpcomingCourseHomePojo>() {
            @Override
            public void onResponse(Call<UpcomingCourseHomePojo> call, Response<UpcomingCourseHomePojo> response) {
                // A null body, count or list throws inside this block and is swallowed by the
                // empty catch, which leaves the screen blank with no message.
                try {

                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        if (response.body().getResponse().size() > 0) {
                            upcomingCourseHomeListAdapter = new UpcomingCourseListAdapter(response.body().getResponse(), UpcomingCourseActivity.this);
                            recyclerView.setAdapter(upcomingCourseHomeListAdapter);
                        }

                    } else if (response.body().getCount().equalsIgnoreCase("1")) {

                    }
                }catch (Exception ex){}
            }

            @Override
            public void onFailure(Call<UpcomingCourseHomePojo> call, Throwable t) {


            }
        });
    }


    @Override
    public void onClick(View v) {
        // Only back_btn is handled, so clicks from any other view that reach here do nothing.
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;


            default:
                break;
        }

    }
}
