/*
 * Runs the job home screen, which fills a slider, a sideways strip of job domains and a vertical
 * job list from three separate Retrofit requests started in onCreate. Each request sends the value
 * stored under "mobile_number_key" and builds its own Gson, OkHttp client and Retrofit instance.
 * Only the job-list response sets mList and jobListAdapter, and the search box filters against
 * that list. The views and prefsHelper must exist before the requests are sent, because the
 * callbacks write to them. A single onClick switch handles every tappable view, sending the user
 * to another screen and logging a tracking event.
 */
package belroria.com.skillingyou.job;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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

import java.util.ArrayList;
import java.util.List;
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
import belroria.com.skillingyou.model.JobListModel;
import belroria.com.skillingyou.pojo.JobDomainPojo;
import belroria.com.skillingyou.pojo.JobListPojo;
import belroria.com.skillingyou.pojo.JobSliderPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * Acts as the one click listener for every tappable view it registers, so onClick must have a case
 * for each of them.
 */
public class JobHomePage extends AppCompatActivity implements View.OnClickListener {

    // Ui init
  ImageView notification,btn_back,clear_image,chat_image;
  /**
   * Horizontal strip that gets its adapter only when the domain request returns count "0".
   */
  RecyclerView jobdomainrecyclerview;
  /**
   * Vertical job list whose adapter is replaced when the jobs load and again when the search is
   * cleared.
   */
  RecyclerView job_list;
  JobDomainListAdapter jobDomainListAdapter;
  /**
   * Stays null until the job-list response has count "0", which is why filter checks it before
   * use.
   */
  JobListAdapter jobListAdapter;
  EditText edit_search;
  TextView  domain_view_all;
  LinearLayout internship_linear,job_linear,home_linear;
  LinearLayout offer_linear,join_group_linear;
  LinearLayout chat_linear,profile_linear;
  // slider init
    ViewPager viewPager;
    /**
     * Tab strip tied to viewPager as page dots once the slider data arrives.
     */
    TabLayout indicator;
    // array
    private List<JobListModel> mList =new ArrayList<>();
    // sharedpref
    PrefsHelper prefsHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be inflated before any findViewById call below, or each lookup returns
        // null.
        setContentView(R.layout.activity_job_home_page);
            // ui init & find view by
        notification = findViewById(R.id.notification);
        internship_linear = findViewById(R.id.internship_linear);
        job_linear = findViewById(R.id.job_linear);
        // The clear icon's listener is registered here; the text watcher below shows and hides the
        // icon.
        clear_image = findViewById(R.id.clear_image);clear_image.setOnClickListener(this);
        domain_view_all = findViewById(R.id.domain_view_all);domain_view_all.setOnClickListener(this);
        btn_back = findViewById(R.id.btn_back);
        chat_image = findViewById(R.id.chat_image);
        job_linear.setOnClickListener(this);
            internship_linear.setOnClickListener(this);
        chat_image.setOnClickListener(this);
        notification.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        home_linear= findViewById(R.id.home_linear);
        offer_linear= findViewById(R.id.offer_linear);
        join_group_linear= findViewById(R.id.join_group_linear);
        chat_linear = findViewById(R.id.chat_linear);
        profile_linear = findViewById(R.id.profile_linear);
        home_linear.setOnClickListener(this);
        offer_linear.setOnClickListener(this);
        join_group_linear.setOnClickListener(this);
        chat_linear.setOnClickListener(this);
        profile_linear.setOnClickListener(this);
        // slider init
        viewPager = findViewById(R.id.viewPager);
        indicator = findViewById(R.id.indicator);
        // ui init
        edit_search = findViewById(R.id.edit_search);
        jobdomainrecyclerview = findViewById(R.id.jobdomainrecyclerview);
        job_list = findViewById(R.id.job_list);
        // Both lists are given fixed size, so a change in adapter contents does not make
        // RecyclerView measure its own size again.
        job_list.setHasFixedSize(true);
        jobdomainrecyclerview.setHasFixedSize(true);
        // shared
        prefsHelper = new PrefsHelper(this);
        // Linear layout manager set
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            // The domain strip scrolls sideways, with a new manager built inline and reverseLayout
            // false.
            jobdomainrecyclerview.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
            // The job list uses the default vertical orientation.
            job_list.setLayoutManager(new LinearLayoutManager(this));


        // api call
        getSlider();
        // The three requests are queued without waiting and their callbacks can arrive in any
        // order. Only getSlider shows the progress dialog, so it closes when the slider finishes,
        // even if the domains or jobs are still loading.
        getJobDomain();
        getJobList();

        // edit text listener
        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Deleting down to an empty field hides the clear icon and filters with the empty
                // text, which brings back the full list.
                if (s.length()>0){
                    clear_image.setVisibility(View.VISIBLE);
                    // Runs on every keystroke, so the list narrows as the user types.
                    filter(s.toString());
                }else {
                    clear_image.setVisibility(View.GONE);
                    filter(s.toString());
                }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    /**
     * Keeps items whose vacancy name contains the text, ignoring case; "Dev" matches "Android
     * developer". It reads mList, so before the job list loads the result is always empty. Only
     * the text watcher calls this; empty text keeps every item.
     */
    private void filter(String text) {
        ArrayList<JobListModel> filteredList = new ArrayList<>();
        for (JobListModel item : mList) {
            // Both sides are lowercased with the device's default locale, so "ANDROID" and
            // "android" match alike.
            if (item.getVacancyname().toLowerCase().contains(text.toLowerCase())) {
                filteredList.add(item);
            }
        }
        // the adapter only exists once the job list has loaded
        if (jobListAdapter != null) {
            jobListAdapter.filterList(filteredList);
        }
    }
    /**
     * Shows the progress dialog, asks for the slider items and, on count "0", binds them to
     * viewPager with dot indicators. Any exception while reading the response is swallowed, so a
     * bad body just leaves the slider empty.
     */
    private void getSlider() {
        Sharedata.progressShow(this);
        Gson gson = new GsonBuilder().setLenient().create();
        // Read and connect timeouts are each 60 seconds, so a stalled server keeps the dialog up
        // for up to about a minute before onFailure runs.
        OkHttpClient okHttpClient = new OkHttpClient.Builder().readTimeout(60,TimeUnit.SECONDS).connectTimeout(60,TimeUnit.SECONDS).build();
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://jobportal.example/").addConverterFactory(GsonConverterFactory.create(gson)).client(okHttpClient).build();
        Api api = retrofit.create(Api.class);
        // The stored preference is cast to String and sent as the request argument.
        Call<JobSliderPojo> call=api.job_slider((String) prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new Callback<JobSliderPojo>() {
            @Override
            public void onResponse(Call<JobSliderPojo> call, Response<JobSliderPojo> response) {
                try {
                    // Count "0" is the only branch that binds data and "1" does nothing. A null
                    // body or null count throws here and is silently caught.
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        JobSliderAdapter jobSliderAdapter = new JobSliderAdapter(JobHomePage.this, response.body().getResponse());
                        viewPager.setAdapter(jobSliderAdapter);
                        // Passing true makes the tabs rebuild whenever the pager's adapter
                        // contents change.
                        indicator.setupWithViewPager(viewPager, true);
                    }else if (response.body().getCount().equalsIgnoreCase("1")){
                    }
                }catch (Exception e){
                }
                // Dismissal sits after the try/catch, so the dialog closes whether binding
                // succeeded or threw.
                Sharedata.progressDismish();
            }
            @Override
            public void onFailure(Call<JobSliderPojo> call, Throwable t) {
                // Network errors are not reported to the user; the dialog is only closed.
                Sharedata.progressDismish();
            }
        });
    }
    /**
     * Fetches the domain list with the same client setup but no progress dialog. Both errors and
     * network failures are dropped without any message.
     */
    private void getJobDomain() {
        Gson gson = new GsonBuilder().setLenient().create();
        OkHttpClient okHttpClient = new OkHttpClient.Builder().readTimeout(60,TimeUnit.SECONDS).connectTimeout(60,TimeUnit.SECONDS).build();
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://jobportal.example/").addConverterFactory(GsonConverterFactory.create(gson)).client(okHttpClient).build();
        Api api = retrofit.create(Api.class);
        Call<JobDomainPojo> call = api.jobdomain((String) prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new Callback<JobDomainPojo>() {
            @Override
            public void onResponse(Call<JobDomainPojo> call, Response<JobDomainPojo> response) {
                try {
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                          // The adapter is kept in a field, although nothing else in this class
                          // reads it again.
                          jobDomainListAdapter = new JobDomainListAdapter(response.body().getResponse(), JobHomePage.this);
                          jobdomainrecyclerview.setAdapter(jobDomainListAdapter);
                    }else if (response.body().getCount().equalsIgnoreCase("1")){

                    }
                }catch (Exception e){

                }
            }

            @Override
            public void onFailure(Call<JobDomainPojo> call, Throwable t) {

            }
        });
    }
    /**
     * Fetches the job list. This is the only response that sets mList and jobListAdapter, which
     * filter and the clear button depend on.
     */
    private void getJobList() {
        Gson gson = new GsonBuilder().setLenient().create();
        OkHttpClient okHttpClient = new OkHttpClient.Builder().readTimeout(60,TimeUnit.SECONDS).connectTimeout(60,TimeUnit.SECONDS).build();
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://jobportal.example/").addConverterFactory(GsonConverterFactory.create(gson)).client(okHttpClient).build();
        Api api = retrofit.create(Api.class);
        Call<JobListPojo> call = api.joblist((String) prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new Callback<JobListPojo>() {
            @Override
            public void onResponse(Call<JobListPojo> call, Response<JobListPojo> response) {
                try {
                    // A count of "0" is the only case that fills the list. "1", a null body or a
                    // null count leaves the list empty; the last two reach the catch, which tells
                    // the user.
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        // The server's list replaces the initial empty mList, so searches made
                        // after this point have data to match.
                        mList = response.body().getResponse();
                        jobListAdapter = new JobListAdapter(response.body().getResponse(), JobHomePage.this);
                        job_list.setAdapter(jobListAdapter);
                    }else if (response.body().getCount().equalsIgnoreCase("1")){

                    }
                }catch (Exception e){
                    // Shown when the body or count is missing, or when the adapter setup throws.
                    Toast.makeText(JobHomePage.this, "Unable to load jobs. Please try again.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JobListPojo> call, Throwable t) {
                // Shown on a transport failure such as a timeout or lost connection.
                Toast.makeText(JobHomePage.this, "Unable to load jobs. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Picks the action from the clicked view's id. Every navigation case starts an activity and
     * then logs a track_user event with this page's name and a button label, while back and clear
     * log nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_back:
                // Closes this screen and returns to whatever activity launched it.
                finish();
                break;
            case R.id.internship_linear:
                // Internship and Job open the same details screen and differ only in the
                // "category" extra, "Internship" or "Job".
                startActivity(new Intent(this, JobCategoryDetails.class).putExtra("category","Internship"));
                Sharedata.getInstance().track_user("Job Home Page","","Internship Button Click","");
                break;
            case R.id.job_linear:
                startActivity(new Intent(this, JobCategoryDetails.class).putExtra("category","Job"));
                Sharedata.getInstance().track_user("Job Home Page","","Job Button Click","");
                break;
            case R.id.home_linear:
                startActivity(new Intent(this, MainActivity.class));
                Sharedata.getInstance().track_user("Job Home Page","","Home Button Click","");
                break;
            case R.id.offer_linear:
                startActivity(new Intent(this, OffersActivity.class));
                Sharedata.getInstance().track_user("Job Home Page","","Offer Button Click","");
                break;
            case R.id.join_group_linear:
                // Opens the group link with an implicit ACTION_VIEW intent, so Android chooses
                // which installed app handles it.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://t.me/jobportal_channel/"));
                startActivity(intent);
                Sharedata.getInstance().track_user("Job Home Page","","Join Group Button Click","");
                break;
            case R.id.chat_linear:
                // The bottom-bar chat entry and chat_image open the same chat screen with "from"
                // set to "main" and log the same "Support Button Click" label.
                startActivity(new Intent(this, ChatBotCustomActivity.class).putExtra("from","main"));
                Sharedata.getInstance().track_user("Job Home Page","","Support Button Click","");
                break;
            case R.id.profile_linear:
                // The profile screen also receives "from" as "main".
                startActivity(new Intent(this, UserDashboard.class).putExtra("from","main"));
                Sharedata.getInstance().track_user("Job Home Page","","Profile Button Click","");
                break;
            // setText("") fires onTextChanged with length 0, which hides the icon again and
            // filters with the empty text. A fresh adapter over mList also brings back every job.
            case R.id.clear_image:
                clear_image.setVisibility(View.GONE);
                edit_search.setText("");
                jobListAdapter = new JobListAdapter(mList, this);
                job_list.setAdapter(jobListAdapter);
                break;
            case R.id.notification:
                // Opens the notifications screen with no extras.
                startActivity(new Intent(this, NotificationNew.class));
                Sharedata.getInstance().track_user("Job Home Page","","Notification Button Click","");
                    break;
            case R.id.chat_image:
                startActivity(new Intent(this, ChatBotCustomActivity.class).putExtra("from","main"));
                Sharedata.getInstance().track_user("Job Home Page","","Support Button Click","");
                break;
            case R.id.domain_view_all:
                // Opens the full domain list beyond what the horizontal strip shows.
                startActivity(new Intent(this, JobDomainPage.class));
                Sharedata.getInstance().track_user("Job Home Page","","View All Button Click","");
                 break;

        }
    }
}
