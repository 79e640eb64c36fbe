/*
 * Shows the jobs of one category, passed in through the launching intent's "category" extra,
 * together with a banner slider and a horizontal row of job domains. onCreate binds the views and
 * click listeners first, then starts three independent asynchronous requests, each keyed by the
 * stored mobile number, whose callbacks fill the slider, the job list and the domain row. The
 * requests share nothing but the view fields and may complete in any order; a panel whose request
 * fails or whose count is not "0" stays empty. Taps on the bottom bar, header icons and the "view
 * all" link open other screens and record a tracking event.
 */
package belroria.com.skillingyou.job;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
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
import belroria.com.skillingyou.MainActivity;
import belroria.com.skillingyou.NotificationNew;
import belroria.com.skillingyou.OffersActivity;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.UserDashboard;
import belroria.com.skillingyou.adapter.job.JobDomainListAdapter;
import belroria.com.skillingyou.adapter.job.JobListAdapter;
import belroria.com.skillingyou.adapter.job.JobSliderAdapter;
import belroria.com.skillingyou.chatbot.ChatBotCustomActivity;
import belroria.com.skillingyou.pojo.JobDomainPojo;
import belroria.com.skillingyou.pojo.JobListPojo;
import belroria.com.skillingyou.pojo.JobSliderPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * The activity is its own click listener, so every tappable view bound in onCreate is routed
 * through the single onClick switch by view id.
 */
public class JobCategoryDetails extends AppCompatActivity implements View.OnClickListener {
    RecyclerView job_list,jobdomainrecyclerview;
    PrefsHelper prefsHelper;
    ViewPager viewPager;
    TabLayout indicator;
    LinearLayout home_linear,profile_linear,offer_linear,chat_linear,join_group_linear;
    ImageView notification,btn_back,chat_image;
    JobListAdapter jobListAdapter;
    JobDomainListAdapter jobDomainListAdapter;
    TextView domain_view_all,job_category_txt;
    /**
     * Read once from the intent; it sets the title text and is sent as the filter in the job list
     * request.
     */
    String job_category;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_category_details_page);
        prefsHelper=new PrefsHelper(this);
        notification=findViewById(R.id.notification);

        btn_back=findViewById(R.id.btn_back);

        domain_view_all=findViewById(R.id.domain_view_all);
        job_category_txt=findViewById(R.id.job_category_txt);

        chat_image=findViewById(R.id.chat_image);
        chat_image.setOnClickListener(this);
        notification.setOnClickListener(this);
        btn_back.setOnClickListener(this);

        home_linear=findViewById(R.id.home_linear);
        offer_linear=findViewById(R.id.offer_linear);
        join_group_linear=findViewById(R.id.join_group_linear);
        chat_linear=findViewById(R.id.chat_linear);
        profile_linear=findViewById(R.id.profile_linear);
        home_linear.setOnClickListener(this);
        domain_view_all.setOnClickListener(this);
        offer_linear.setOnClickListener(this);
        join_group_linear.setOnClickListener(this);
        chat_linear.setOnClickListener(this);
        profile_linear.setOnClickListener(this);
        viewPager=findViewById(R.id.viewPager);
        indicator=findViewById(R.id.indicator);
        jobdomainrecyclerview=findViewById(R.id.jobdomainrecyclerview);
        job_list=findViewById(R.id.job_list);
        // Each list declares its size independent of adapter content, so swapping in an adapter
        // after a response does not force the RecyclerView itself to be measured again.
        job_list.setHasFixedSize(true);
        jobdomainrecyclerview.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        // Domains scroll sideways in one row, while the job list below keeps the default vertical
        // layout.
        jobdomainrecyclerview.setLayoutManager(new LinearLayoutManager(this,RecyclerView.HORIZONTAL,false));
        job_list.setLayoutManager(new LinearLayoutManager(this));
        Intent intent=getIntent();
        // Null when the launching intent carries no "category" extra.
        job_category=intent.getStringExtra("category");
        // Concatenating with an empty string turns a null category into the literal text "null",
        // so a missing extra shows "null" instead of throwing.
        job_category_txt.setText(""+job_category);
        // These calls must follow the findViewById block because their callbacks write to the
        // pager, indicator and lists, and job_category must already be read because getJobList
        // sends it; the three requests then run concurrently.
        getSlider();
        getJobList();
        getJobDomain();
    }
    @Override
    public void onClick(View v) {
        // Ids not listed here fall through the switch and the tap does nothing.
        switch (v.getId())
        {
            case R.id.offer_linear:
                startActivity(new Intent(this, OffersActivity.class));
                Sharedata.getInstance().track_user("Job Category Page","","Offer Button Click","");
                break;
            case R.id.profile_linear:
                startActivity(new Intent(this,UserDashboard.class).putExtra("from","main"));
                Sharedata.getInstance().track_user("Job Category Page","","Profile Button Click","");
                break;
            case R.id.home_linear:
                startActivity(new Intent(this,MainActivity.class));
                Sharedata.getInstance().track_user("Job Category Page","","Home Button Click","");
                break;
            case R.id.join_group_linear:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://t.me/examplegroup/"));
                startActivity(intent);
                Sharedata.getInstance().track_user("Job Category Page","","Join Group Button Click","");
                break;
            // This and the chat_image case open the same chat screen with the same extra and the
            // same tracking label, so both entry points behave identically.
            case R.id.chat_linear:
                startActivity(new Intent(this,ChatBotCustomActivity.class)
                        .putExtra("from","main"));
                Sharedata.getInstance().track_user("Job Category Page","","Support Button Click","");
                break;
            case R.id.chat_image:
                startActivity(new Intent(this,ChatBotCustomActivity.class)
                        .putExtra("from","main"));
                Sharedata.getInstance().track_user("Job Category Page","","Support Button Click","");
                break;
            case R.id.domain_view_all:
                startActivity(new Intent(this, JobDomainPage.class));
                Sharedata.getInstance().track_user("Job Category Page","","View All Button Click","");
                break;
            case R.id.notification:
                startActivity(new Intent(this,NotificationNew.class));
                Sharedata.getInstance().track_user("Job Category Page","","Notification Button Click","");
                break;
            // Back only closes this screen; unlike the other cases it records no tracking event.
            case R.id.btn_back:
                finish();
                break;
        }
    }
    private void getSlider() {
        // Each request method builds its own lenient Gson, client and Retrofit instance, so no
        // client is shared; leniency lets Gson accept loosely formed JSON, and both the connect
        // and read timeouts are 60 seconds.
        Gson gson = new GsonBuilder().setLenient().create();
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://jobs.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();
        Api cService = retrofit.create(Api.class);
        // The stored mobile number is cast to String before the call is built, and it identifies
        // the user for the slider request.
        Call<JobSliderPojo> call = cService.job_slider((String) prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new Callback<JobSliderPojo>() {
            @Override
            public void onResponse(Call<JobSliderPojo> call, Response<JobSliderPojo> response) {
                // On Android, Retrofit delivers onResponse on the main thread, so adapters can be
                // set here directly; for a non-2xx reply the body is null, the dereference throws,
                // and the catch below leaves the slider empty with no message.
                try {
                    // Only a count equal to "0", compared ignoring case, fills the slider; "1"
                    // falls into an empty branch, and any other value is ignored the same way.
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        viewPager.setAdapter(new JobSliderAdapter(JobCategoryDetails.this,response.body().getResponse()));
                        // Passing true makes the indicator rebuild its dots whenever the pager's
                        // adapter changes, so it follows the number of slider pages.
                        indicator.setupWithViewPager(viewPager,true);
                    }
                    else if(response.body().getCount().equalsIgnoreCase("1")){

                    }
                } catch (Exception e) {
                    // If an error occured
                }
            }
            // A transport failure is ignored here, so the slider simply stays blank.
            @Override
            public void onFailure(Call<JobSliderPojo> call, Throwable t) {
            }
        });
    }

    private void getJobDomain() {
        Gson gson = new GsonBuilder().setLenient().create();
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://jobs.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();
        Api cService = retrofit.create(Api.class);
        // Uses the same stored mobile number as the other two requests, but sends no category, so
        // the domain row is the same for every category.
        Call<JobDomainPojo> call = cService.jobdomain((String) prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new Callback<JobDomainPojo>() {
            @Override
            public void onResponse(Call<JobDomainPojo> call, Response<JobDomainPojo> response) {
                try {
                    // As with the slider, only a count of "0" sets the domain adapter; a null body
                    // or count throws and is caught and logged below.
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        jobDomainListAdapter = new JobDomainListAdapter(response.body().getResponse(), JobCategoryDetails.this);
                        jobdomainrecyclerview.setAdapter(jobDomainListAdapter);
                    }
                    else if(response.body().getCount().equalsIgnoreCase("1")){

                    }
                } catch (Exception e) {
                    // If an error occured
                    Log.e("JobCategoryDetails", "Job domain response could not be read", e);
                }
            }
            @Override
            public void onFailure(Call<JobDomainPojo> call, Throwable t) {
                // Failures are only logged; the domain row stays empty and the user is not told.
                Log.e("JobCategoryDetails", "Job domain request failed", t);
            }
        });
    }
    private void getJobList() {
        Gson gson = new GsonBuilder().setLenient().create();
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://jobs.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();
        Api cService = retrofit.create(Api.class);
        // The category from the intent is sent along with the mobile number; a null category is
        // passed to the Api call unchanged.
        Call<JobListPojo> call = cService.categoryjoblist((String) prefsHelper.getPref("mobile_number_key"),job_category);
        call.enqueue(new Callback<JobListPojo>() {
            @Override
            public void onResponse(Call<JobListPojo> call, Response<JobListPojo> response) {
                try {
                    // A count of "0" installs a fresh adapter on each response, replacing any
                    // earlier one; other counts leave the list as it was.
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        jobListAdapter = new JobListAdapter(response.body().getResponse(), JobCategoryDetails.this);
                        job_list.setAdapter(jobListAdapter);
                    }
                    else if(response.body().getCount().equalsIgnoreCase("1")){

                    }
                } catch (Exception e) {
                    // If an error occured
                    Log.e("JobCategoryDetails", "Job list response could not be read", e);
                    // An unreadable response, such as a null body from an error status, is logged
                    // and also reported with a short toast, since the job list is the main content
                    // of this screen.
                    Toast.makeText(JobCategoryDetails.this, "Unable to load jobs. Please try again.", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<JobListPojo> call, Throwable t) {
                Log.e("JobCategoryDetails", "Job list request failed", t);
                // A transport failure shows the same toast as an unreadable response, so the user
                // sees one message for either cause while the log keeps them apart.
                Toast.makeText(JobCategoryDetails.this, "Unable to load jobs. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
