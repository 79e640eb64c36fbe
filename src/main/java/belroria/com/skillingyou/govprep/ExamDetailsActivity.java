/*
 * Shows one exam's details, picked by the "exam_code" intent extra, next to an auto-scrolling
 * slider of test series and an invite-share action. onCreate binds the views and listeners, then
 * starts two independent Retrofit requests. One fills the text fields, keeps the website and
 * notification links, and parses the post-wise vacancy JSON into the list. The other loads the
 * slider, whose TimerTask runs on timer2: the timer is created in onCreate, scheduled only after
 * slider data arrives, and cancelled in onDestroy. The website and notification buttons do nothing
 * until the details reply has set their links.
 */
package belroria.com.skillingyou.govprep;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.adapter.govtprep.ExamDetailAdapter;
import belroria.com.skillingyou.adapter.govtprep.GovtPrepSliderAdapter;
import belroria.com.skillingyou.model.ExamDetailModel;
import belroria.com.skillingyou.model.TestSeriesSliderModel;
import belroria.com.skillingyou.pojo.ExamDetailPojo;
import belroria.com.skillingyou.pojo.TestSeriesSliderPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class ExamDetailsActivity extends AppCompatActivity implements View.OnClickListener {
    Set<JSONObject> finalArray = new HashSet<JSONObject>();
    ExamDetailAdapter testSeriesTodayMockAdapter;
    private PrefsHelper prefsHelper;
    private String type="current_affairs";
    TextView heading_text;
    ImageView btn_back;
    TextView share_txt;
    TextView vacancy;
    ViewPager viewPager_test_series_home;
    Timer timer2;
    TextView how_apply;
    TabLayout indicator_test;
    TextView fee;
    TextView end_date;
    TextView start_date;
    TextView age_limit;
    TextView age_limit_stat;
    TextView job_name;
    SharedPreferences sharedPreferences;
    TextView click_website;
    TextView click_notification;
    /**
     * Set from the details reply, like website below; onClick ignores either while it is null or
     * empty.
     */
    private String pdf_url;
    String website;
    RecyclerView mocktest_recycler;
    /**
     * Starts empty and is replaced by the slider reply; SliderTimerTest reads its size on every
     * tick.
     */
    List<TestSeriesSliderModel> testSeries = new ArrayList<>();
    /**
     * The "" default is overwritten in onCreate, so a missing extra leaves this null.
     */
    String exam_code="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_details);
        viewPager_test_series_home=findViewById(R.id.viewPager_test_series_home);
        how_apply=findViewById(R.id.how_apply);
        click_notification=findViewById(R.id.click_notification);
        vacancy=findViewById(R.id.vacancy);
        click_website=findViewById(R.id.click_website);
        age_limit_stat=findViewById(R.id.age_limit_stat);
        age_limit=findViewById(R.id.age_limit);
        fee=findViewById(R.id.fee);
        end_date=findViewById(R.id.end_date);
        start_date=findViewById(R.id.start_date);
        job_name=findViewById(R.id.job_name);
        indicator_test=findViewById(R.id.indicator_test);
        mocktest_recycler=(RecyclerView)findViewById(R.id.mocktest_recycler);
        sharedPreferences = getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
        heading_text=(TextView)findViewById(R.id.heading_text);
        share_txt=(TextView)findViewById(R.id.share_txt);
        btn_back=(ImageView)findViewById(R.id.btn_back);
        // Both buttons go through the switch in onClick, keyed by view id.
        click_website.setOnClickListener(this);
        click_notification.setOnClickListener(this);
        exam_code=getIntent().getStringExtra("exam_code");
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        share_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareShortDynamicLink(v);          }
        });


        mocktest_recycler.setHasFixedSize(true);
        mocktest_recycler.setLayoutManager(new LinearLayoutManager(this));
        prefsHelper = new PrefsHelper(this);
        heading_text.setText("Exam Details");
        // The two requests run side by side and neither waits on the other; only the details
        // request shows the progress indicator.
        getTodayMockTestSeries();
        // The timer must exist before any slider reply can schedule on it, and onDestroy cancels
        // it without a null check.
        timer2 = new Timer();
        getTestSeries();
    }


    private void getTodayMockTestSeries() {
        Sharedata.progressShow(this);
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://prep-portal.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        Api mse = retrofit.create(Api.class);
        // The exam code is sent with the mobile number; the reply is one object with flat fields
        // plus an embedded vacancy list.
        Call<ExamDetailPojo> call = mse.exam_details((String) prefsHelper.getPref("mobile_number_key"),exam_code);
        call.enqueue(new Callback<ExamDetailPojo>() {
            @Override
            public void onResponse(Call<ExamDetailPojo> call, Response<ExamDetailPojo> response) {

                // Retrofit gives a null body on an HTTP error reply; the screen then closes
                // silently, clearing the indicator before returning, because every line below
                // dereferences the body.
                if (response.body() == null) {
                    finish();
                    Sharedata.progressDismish();
                    return;
                }
                if (response.body().getCount().equalsIgnoreCase("0")) {
                    // The "" prefix makes each value a String, so a field missing from the reply
                    // shows as the text "null".
                    job_name.setText(""+response.body().getExam_title());
                    start_date.setText(""+response.body().getStart_date());
                    end_date.setText(""+response.body().getLast_date());
                    fee.setText(""+response.body().getApplication_fee());
                    age_limit.setText(""+response.body().getAge_limit());
                    age_limit_stat.setText("Age Limit as on "+response.body().getAge_limit_start());
                    // A vacancy of 25, for example, shows as "25 Post", with no plural form.
                    vacancy.setText(response.body().getVacancy()+" Post");
                    how_apply.setText(""+response.body().getHow_apply());
                    // These two links are only kept for onClick and are not shown on screen.
                    website=response.body().getOfficial_website();
                    pdf_url=response.body().getExam_notification();

                    List<ExamDetailModel> postResults = new ArrayList<>();

                    // The vacancy list arrives as a JSON string nested in the reply rather than as
                    // a parsed array, so it is decoded here in a second pass.
                    String jsonString = response.body().getPost_wise_vacancy();

                    // strip surrounding quotes from the embedded JSON array
                    String jsonToClean = jsonString;
                    // The regex strips any run of single or double quotes at either end, so a
                    // value such as "[{...}]" wrapped in quotes becomes the bare array [{...}];
                    // quotes inside the array are kept.
                    String jsonCleaned = jsonToClean.replaceAll("^[\"']+|[\"']+$", "");

                    Gson gson = new Gson();
                    // The anonymous TypeToken keeps the element type that erasure would drop, so
                    // Gson builds ExamDetailModel objects instead of generic maps; this local Type
                    // shadows the String field named type.
                    Type type = new TypeToken<List<ExamDetailModel>>(){}.getType();
                    postResults = gson.fromJson(jsonCleaned, type);

                    testSeriesTodayMockAdapter = new ExamDetailAdapter(postResults, ExamDetailsActivity.this);

                    mocktest_recycler.setAdapter(testSeriesTodayMockAdapter);

                } else if(response.body().getCount().equalsIgnoreCase("1")){
                    // Count "1" and any other value both close the screen and show the server
                    // message.
                    finish();
                    Toast.makeText(ExamDetailsActivity.this, ""+response.body().getMessage(), Toast.LENGTH_SHORT).show();

                }else {
                    finish();
                    Toast.makeText(ExamDetailsActivity.this, ""+response.body().getMessage(), Toast.LENGTH_SHORT).show();


                }
                // Every non-null reply reaches this, so the indicator clears on success and on
                // both closing paths.
                Sharedata.progressDismish();

            }

            @Override
            public void onFailure(Call<ExamDetailPojo> call, Throwable t) {
                // A transport failure closes the screen without any message, unlike the other
                // error paths.
                finish();
                Sharedata.progressDismish();
            }
        });

    }


    private String buildDynamicLink() {
        // The long Firebase link holds the invite path with the mobile number from the
        // "skillingyou" preferences, then apn, st, sd and si for package, title, description and
        // image.
        String link = "https://links.prep-portal.example/?" + "link=http://prep-portal.example/invite/" + sharedPreferences.getString("mobile_number_key","") + "&apn="
                + "belroria.com.skillingyou" + "&st=" + "Prep Portal" + "&sd=" +
                "Get+started+with+Prep+Portal." + "&si=" +
                "https://prep-portal.example/";

        return link;
    }

    public void shareShortDynamicLink(View view) {
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(Uri.parse(buildDynamicLink()))
                .buildShortDynamicLink()
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(Task<ShortDynamicLink> task) {
                        if (task.isSuccessful()) {
                            // Short link created
                            Uri shortLink = task.getResult().getShortLink();
                            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                            shareIntent.setType("text/plain");
                            shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

                            shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,"PrepPortal");
                            String shareMessage= "Hi,\n" +
                                    "I am using this amazing app to prepare my Government exams, it has a very good collection of important questions and test series.\n" +
                                    "Download the app and start practising.\n"+shortLink;
                            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareMessage);
                            startActivity(Intent.createChooser(shareIntent, "Share link!"));
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Toast.makeText(ExamDetailsActivity.this, "Unable to create share link", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Runs on timer2's background thread, so each tick posts its page change to the UI thread,
     * where ViewPager must be updated.
     */
    private class SliderTimerTest extends TimerTask {

        @Override
        public void run() {

            ExamDetailsActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Moves one page on and wraps to the first after the last: with 3 slides the
                    // pages go 0, 1, 2, 0; with one slide the test 0 < 0 fails and it stays on
                    // page 0.
                    if (viewPager_test_series_home.getCurrentItem() < testSeries.size() - 1) {
                        viewPager_test_series_home.setCurrentItem(viewPager_test_series_home.getCurrentItem() + 1);
                    } else {
                        viewPager_test_series_home.setCurrentItem(0);
                    }
                }
            });

        }
    }


    /**
     * Loads the slider without a progress indicator; failures and exceptions are dropped, leaving
     * the slider empty.
     */
    private void getTestSeries(){
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://prep-portal.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        Api mse = retrofit.create(Api.class);
        Call<TestSeriesSliderPojo> call = mse.testseries_slider((String) prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new Callback<TestSeriesSliderPojo>() {
            @Override
            public void onResponse(Call<TestSeriesSliderPojo> call, Response<TestSeriesSliderPojo> response) {

                try {
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        if (response.body().getResponse().size() > 0) {
                            // The field is replaced before the timer is scheduled because each
                            // tick reads testSeries.size().
                            testSeries = response.body().getResponse();
                            viewPager_test_series_home.setAdapter(new GovtPrepSliderAdapter(ExamDetailsActivity.this, testSeries));
                            // Passing true makes the tab indicator rebuild its dots whenever the
                            // pager's adapter changes.
                            indicator_test.setupWithViewPager(viewPager_test_series_home, true);
                            // The first advance comes after 4 seconds and then one every 6
                            // seconds; if the screen was already destroyed, the cancelled timer
                            // makes this call throw IllegalStateException, which the empty catch
                            // absorbs.
                            timer2.scheduleAtFixedRate(new SliderTimerTest(), 4000, 6000);

                        }

                    } else if(response.body().getCount().equalsIgnoreCase("1")){


                    }else {
                        // Count "1" shows nothing; only counts other than "0" and "1" get this
                        // generic message.
                        Toast.makeText(ExamDetailsActivity.this, "Internal server error", Toast.LENGTH_SHORT).show();


                    }

                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<TestSeriesSliderPojo> call, Throwable t) {
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.click_notification:
                // A click before the details load, or with no notification link, does nothing;
                // otherwise the link goes to PdfReader as the "pdf_url" extra.
                if(pdf_url == null || pdf_url.equalsIgnoreCase("")){
                }else{
                    startActivity(new Intent(ExamDetailsActivity.this,PdfReader.class).putExtra("pdf_url",pdf_url));
                }
                break;

            case R.id.click_website:
                if(website == null || website.equalsIgnoreCase("")){
                }else{
                    // The website opens in whichever app handles ACTION_VIEW for its URI.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(website));
                    startActivity(intent);
                }
                break;
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the slider ticks, which run on the timer's own thread and would
        // otherwise keep posting page changes after the activity is destroyed.
        timer2.cancel();
        super.onDestroy();
    }
}
