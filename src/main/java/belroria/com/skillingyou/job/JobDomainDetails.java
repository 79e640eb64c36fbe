/*
 * Shows the jobs for one category, named by the "category" intent extra, along with a banner
 * slider and a horizontal strip of job domains. onCreate binds the views, sends every click to
 * onClick, and then enqueues three independent Retrofit requests, each keyed by the phone number
 * stored in preferences. Their callbacks can arrive in any order, and each fills only its own
 * view, so a failed request leaves the other two sections working. Taps on the header and bottom
 * bar open other screens and record a tracking event through Sharedata.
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
 * The activity is its own click listener, so each view registered in onCreate needs a case in
 * onClick, or its taps do nothing.
 */
public class JobDomainDetails extends AppCompatActivity implements View.OnClickListener{

    ViewPager viewPager;
    TabLayout indicator;
    ImageView notification,btn_back,chat_image;
    TextView domain_view_all,job_category_txt;
    LinearLayout home_linear,offer_linear,join_group_linear,chat_linear,profile_linear;
    RecyclerView jobdomainrecyclerview,job_list;
    JobDomainListAdapter jobDomainListAdapter;
    JobListAdapter jobListAdapter;
    PrefsHelper prefsHelper;
    /**
     * The category from the launching intent. It is shown in the header and sent with the job list
     * request, so it must be set before getJobList runs.
     */
    String job_category;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_domain_details_page);
        // Created first because all three request methods read the stored phone number through it.
        prefsHelper=new PrefsHelper(this);
        notification=(ImageView)findViewById(R.id.notification);
        domain_view_all=(TextView)findViewById(R.id.domain_view_all);
        btn_back=(ImageView)findViewById(R.id.btn_back);
        job_category_txt=(TextView)findViewById(R.id.job_category_txt);
        chat_image=(ImageView)findViewById(R.id.chat_image);
        domain_view_all.setOnClickListener(this);
        chat_image.setOnClickListener(this);
        notification.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        home_linear=(LinearLayout)findViewById(R.id.home_linear);
        offer_linear=(LinearLayout)findViewById(R.id.offer_linear);
        join_group_linear=(LinearLayout)findViewById(R.id.join_group_linear);
        chat_linear=(LinearLayout)findViewById(R.id.chat_linear);
        profile_linear=(LinearLayout)findViewById(R.id.profile_linear);
        home_linear.setOnClickListener(this);
        offer_linear.setOnClickListener(this);
        join_group_linear.setOnClickListener(this);
        chat_linear.setOnClickListener(this);
        profile_linear.setOnClickListener(this);
        viewPager=(ViewPager) findViewById(R.id.viewPager);
        indicator=(TabLayout)findViewById(R.id.indicator);
        jobdomainrecyclerview=(RecyclerView) findViewById(R.id.jobdomainrecyclerview);
        job_list=(RecyclerView) findViewById(R.id.job_list);
        // A fixed size lets RecyclerView skip re-measuring itself when the adapter's items change.
        job_list.setHasFixedSize(true);
        jobdomainrecyclerview.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Domains scroll sideways in one row, while the job list below uses the default vertical
        // layout.
        jobdomainrecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        job_list.setLayoutManager(new LinearLayoutManager(this));
        // If the extra is absent, this is null: the header then shows the text "null" through the
        // concatenation below, and the job list request is built with a null category.
        job_category=getIntent().getStringExtra("category");
        job_category_txt.setText(job_category+"");
        // These calls only enqueue requests and none of them blocks, so onCreate returns before
        // any data is shown.
        getSlider();
        getJobList();
        getJobDomain();
    }

    @Override
    public void onClick(View view) {
        // Each navigation case starts the target screen first and then logs an event naming this
        // page and the button. Back only finishes the activity and logs nothing, and ids without a
        // case are ignored.
        switch (view.getId()){

            case R.id.btn_back:
                finish();
                break;
            case R.id.notification:
                startActivity(new Intent(this, NotificationNew.class));
                Sharedata.getInstance().track_user("Job Domain Details Page", "","Notification Button Click","");
                break;

            case  R.id.offer_linear:
                startActivity(new Intent(this, OffersActivity.class));
                Sharedata.getInstance().track_user("Job Domain Details Page", "","Offer Button Click","");
                break;

            case  R.id.join_group_linear:
                // Hands a fixed web address to whatever app handles ACTION_VIEW for it; if no app
                // can, startActivity throws ActivityNotFoundException.
                Intent join_group = new Intent(Intent.ACTION_VIEW);
                join_group.setData(Uri.parse("https://t.me/examplechannel/"));
                startActivity(join_group);
                Sharedata.getInstance().track_user("Job Domain Details Page", "","Join Group Button Click","");
                break;

            // The floating chat icon and the bottom-bar chat tab open the same chatbot screen with
            // the same "from" extra and log the same event label.
            case  R.id.chat_image:
                startActivity(new Intent(this, ChatBotCustomActivity.class).putExtra("from","main"));
                Sharedata.getInstance().track_user("Job Domain Details Page", "","Support Button Click","");
                break;

            case  R.id.chat_linear:
                startActivity(new Intent(this, ChatBotCustomActivity.class).putExtra("from","main"));
                Sharedata.getInstance().track_user("Job Domain Details Page", "","Support Button Click","");
                break;

            case R.id.profile_linear:
                startActivity(new Intent(this, UserDashboard.class).putExtra("from","main"));
                Sharedata.getInstance().track_user("Job Domain Details Page", "","Profile Button Click","");
                break;

            case R.id.home_linear:
                startActivity(new Intent(this, MainActivity.class));
                Sharedata.getInstance().track_user("Job Domain Details Page", "","Home Button Click","");
                break;

            // The only case unique to this screen; it leads to the full domain grid activity in
            // this package.
            case R.id.domain_view_all:
                startActivity(new Intent(this, JobDomainPage.class));
                Sharedata.getInstance().track_user("Job Domain Details Page", "","View All Button Click","");
                break;
        }
    }

    /**
     * Builds its own Gson, OkHttp client and Retrofit instance on each call, with 60-second read
     * and connect timeouts; lenient Gson tolerates some malformed JSON.
     */
    private void getSlider() {
        Gson gson = new GsonBuilder().setLenient().create();
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://app.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();
        Api apiInterface = retrofit.create(Api.class);
        // The stored value must be a String or null, because this cast runs outside any try while
        // onCreate is still executing, and any other type would throw there.
        Call<JobSliderPojo> call = apiInterface.job_slider((String) prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new Callback<JobSliderPojo>() {
            @Override
            public void onResponse(Call<JobSliderPojo> call, Response<JobSliderPojo> response) {
                try {
                    // The adapter is set only when count equals "0", ignoring case. Any other
                    // value leaves the slider empty. A null body or count throws here, and the
                    // catch logs it with the same result.
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        viewPager.setAdapter(new JobSliderAdapter(JobDomainDetails.this, response.body().getResponse()));
                        indicator.setupWithViewPager(viewPager, true);
                    } else if (response.body().getCount().equalsIgnoreCase("1")) {

                    }
                } catch (Exception ee) {
                    // Only logged, so the slider stays empty and the user sees no message.
                    Log.e("JobDomainDetails", "Slider response could not be read", ee);
                }

            }

            @Override
            public void onFailure(Call<JobSliderPojo> call, Throwable t) {
                // Network errors and timeouts end here, and the slider simply stays empty.
                Log.e("JobDomainDetails", "Slider request failed", t);
            }
        });
    }
    /**
     * Uses the same client setup as getSlider; the request carries only the phone number, not the
     * category.
     */
    private void getJobDomain() {
        Gson gson = new GsonBuilder().setLenient().create();
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://app.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();
        Api apiInterface = retrofit.create(Api.class);
        Call<JobDomainPojo> call = apiInterface.jobdomain((String) prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new Callback<JobDomainPojo>() {
            @Override
            public void onResponse(Call<JobDomainPojo> call, Response<JobDomainPojo> response) {
                try {
                    // As with the slider, a count of "0" is the only value that fills the strip,
                    // and a null body or count throws into the catch.
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        jobDomainListAdapter=new JobDomainListAdapter(response.body().getResponse(), JobDomainDetails.this);
                        jobdomainrecyclerview.setAdapter(jobDomainListAdapter);
                    } else if (response.body().getCount().equalsIgnoreCase("1")) {

                    }
                } catch (Exception ee) {
                    Log.e("JobDomainDetails", "Job domain response could not be read", ee);
                }

            }

            @Override
            public void onFailure(Call<JobDomainPojo> call, Throwable t) {
                Log.e("JobDomainDetails", "Job domain request failed", t);
            }
        });
    }

    /**
     * The only request on this screen filtered by job_category, which is passed as the second
     * argument.
     */
    private void getJobList() {
        Gson gson = new GsonBuilder().setLenient().create();
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://app.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();
        Api apiInterface = retrofit.create(Api.class);
        Call<JobListPojo> call = apiInterface.domainjoblist((String) prefsHelper.getPref("mobile_number_key"),job_category);
        call.enqueue(new Callback<JobListPojo>() {
            @Override
            public void onResponse(Call<JobListPojo> call, Response<JobListPojo> response) {
                try {
                    // A count of "0" attaches a new adapter to the vertical list. Any other count,
                    // a null body or a failed request leaves the list empty, and the failure cases
                    // are only logged.
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        jobListAdapter=new JobListAdapter(response.body().getResponse(), JobDomainDetails.this);
                        job_list.setAdapter(jobListAdapter);
                    } else if (response.body().getCount().equalsIgnoreCase("1")) {

                    }
                } catch (Exception ee) {
                    Log.e("JobDomainDetails", "Job list response could not be read", ee);
                }

            }

            @Override
            public void onFailure(Call<JobListPojo> call, Throwable t) {
                Log.e("JobDomainDetails", "Job list request failed", t);
            }
        });
    }
}
