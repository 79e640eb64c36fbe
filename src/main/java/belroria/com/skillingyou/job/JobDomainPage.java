/*
 * Lists every job domain in a three-column grid, along with a banner slider and a general job
 * list. onCreate binds the views, creates PrefsHelper, and enqueues three Retrofit requests keyed
 * by the stored phone number; their callbacks can return in any order, and each fills only its own
 * view. Only the slider request drives the shared progress dialog from Sharedata, while the domain
 * and job list requests report failures with a toast. Taps on the header and bottom bar open other
 * screens and record a tracking event.
 */
package belroria.com.skillingyou.job;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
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

public class JobDomainPage extends AppCompatActivity implements View.OnClickListener{
    ViewPager viewPager;
    TabLayout indicator;
    ImageView notification,btn_back,chat_image;
    LinearLayout home_linear,offer_linear,join_group_linear,chat_linear,profile_linear;
    RecyclerView jobdomainrecyclerview,job_list;
    JobDomainListAdapter jobDomainListAdapter;
    PrefsHelper prefsHelper;
    JobListAdapter jobListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_domain_page);
        notification=(ImageView)findViewById(R.id.notification);
        btn_back=(ImageView)findViewById(R.id.btn_back);
        chat_image=(ImageView)findViewById(R.id.chat_image);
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
        job_list.setHasFixedSize(true);
        jobdomainrecyclerview.setHasFixedSize(true);
        // Must come before the three get calls below, which read the phone number through it;
        // moved after them, it would leave prefsHelper null and throw a NullPointerException.
        prefsHelper=new PrefsHelper(this);
        // Three domain tiles per row, while the job list below stays a single vertical column.
        jobdomainrecyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        job_list.setLayoutManager(new LinearLayoutManager(this));
        // Enqueued in this order, but each response is handled whenever it arrives.
        getSlider();
        getJobDomain();
        getJobList();

    }
    private void getSlider() {
        // Shown before the request is built and dismissed in both callbacks, so the dialog covers
        // only the slider fetch; the other two requests may still be running after it closes.
        Sharedata.progressShow(this);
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
        // The stored value must be a String or null, since this cast runs outside the try and a
        // different type would throw during onCreate.
        Call<JobSliderPojo> call = apiInterface.job_slider((String) prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new Callback<JobSliderPojo>() {
            @Override
            public void onResponse(Call<JobSliderPojo> call, Response<JobSliderPojo> response) {
                try {
                    // The slider is filled only when count is "0", ignoring case. Any other count
                    // leaves it empty, and so does a null body or count, which throws into the
                    // empty catch.
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        viewPager.setAdapter(new JobSliderAdapter(JobDomainPage.this, response.body().getResponse()));
                        indicator.setupWithViewPager(viewPager, true);
                    } else if (response.body().getCount().equalsIgnoreCase("1")) {

                    }
                } catch (Exception ee) {

                }
                // Placed after the try/catch, so the dialog closes even when reading the body
                // throws.
                Sharedata.progressDismish();

            }

            @Override
            public void onFailure(Call<JobSliderPojo> call, Throwable t) {
                // A failed or timed-out request must also close the dialog, or it would stay on
                // screen.
                Sharedata.progressDismish();

            }
        });
    }
    /**
     * Same builder setup as getSlider, but without the progress dialog.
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
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        jobDomainListAdapter=new JobDomainListAdapter(response.body().getResponse(), JobDomainPage.this);
                        jobdomainrecyclerview.setAdapter(jobDomainListAdapter);
                    } else if (response.body().getCount().equalsIgnoreCase("1")) {

                    }
                } catch (Exception ee) {
                    // Reached when the body or its count is null, or when building the adapter
                    // throws. A count other than "0" shows nothing and no toast.
                    Toast.makeText(JobDomainPage.this, "Could not load job domains", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<JobDomainPojo> call, Throwable t) {
                // Network errors and timeouts show the same message as an unreadable response.
                Toast.makeText(JobDomainPage.this, "Could not load job domains", Toast.LENGTH_SHORT).show();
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
                .baseUrl("https://app.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();
        Api apiInterface = retrofit.create(Api.class);
        // Uses the unfiltered job list call with only the phone number, while the details screen
        // also sends a category.
        Call<JobListPojo> call = apiInterface.joblist((String) prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new Callback<JobListPojo>() {
            @Override
            public void onResponse(Call<JobListPojo> call, Response<JobListPojo> response) {
                try {
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        jobListAdapter=new JobListAdapter(response.body().getResponse(), JobDomainPage.this);
                        job_list.setAdapter(jobListAdapter);
                    } else if (response.body().getCount().equalsIgnoreCase("1")) {

                    }
                } catch (Exception ee) {
                    Toast.makeText(JobDomainPage.this, "Could not load jobs", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<JobListPojo> call, Throwable t) {
                Toast.makeText(JobDomainPage.this, "Could not load jobs", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Same routing as the details screen under this page's own tracking name, without a
        // view-all case. Back finishes without logging, and unmatched ids do nothing.
        switch (view.getId()){

            case R.id.btn_back:
                finish();
                break;
            case R.id.notification:
                startActivity(new Intent(this, NotificationNew.class));
                Sharedata.getInstance().track_user("Job Domain Page", "","Notification Button Click","");
                break;

            case  R.id.offer_linear:
                startActivity(new Intent(this, OffersActivity.class));
                Sharedata.getInstance().track_user("Job Domain Page", "","Offer Button Click","");
                break;

            case  R.id.join_group_linear:
                Intent join_group = new Intent(Intent.ACTION_VIEW);
                join_group.setData(Uri.parse("https://t.me/examplechannel/"));
                startActivity(join_group);
                Sharedata.getInstance().track_user("Job Domain Page", "","Join Group Button Click","");
                break;

            // The icon and the bottom-bar chat tab go to the same chatbot screen and log the same
            // label.
            case  R.id.chat_image:
                startActivity(new Intent(this, ChatBotCustomActivity.class).putExtra("from","main"));
                Sharedata.getInstance().track_user("Job Domain Page", "","Support Button Click","");
                break;

            case  R.id.chat_linear:
                startActivity(new Intent(this, ChatBotCustomActivity.class).putExtra("from","main"));
                Sharedata.getInstance().track_user("Job Domain Page", "","Support Button Click","");
                break;

            case R.id.profile_linear:
                startActivity(new Intent(this, UserDashboard.class).putExtra("from","main"));
                Sharedata.getInstance().track_user("Job Domain Page", "","Profile Button Click","");
                break;

            case R.id.home_linear:
                // No intent flags are set and this activity is not finished, so it stays on the
                // back stack beneath the main screen.
                startActivity(new Intent(this, MainActivity.class));
                Sharedata.getInstance().track_user("Job Domain Page", "","Home Button Click","");
                break;

        }
    }
}
