/*
 * Shows the TSO's home screen: three tiles open the new-distributor, distributor-list and support
 * screens, and back closes it. On creation it fetches paid-course items into a pager with a dot
 * indicator. A timer advances the pager every six seconds after a four-second delay until
 * onDestroy cancels it. The fetch shows Sharedata's progress and hides it on both success and
 * failure.
 */
package belroria.com.skillingyou.distributor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.allpaidcourse.PaidCourseAdapter;
import belroria.com.skillingyou.model.TestSeriesModel;
import belroria.com.skillingyou.pojo.TestSeriesPojo;
import belroria.com.skillingyou.sharedata.Sharedata;

public class TSODashboard extends AppCompatActivity implements View.OnClickListener {
    LinearLayout new_distributor,my_distributor,support;
    ImageView btn_back;
    private ViewPager viewPager_main;
    TabLayout indicator_main;
    private Timer timer;
    List<TestSeriesModel> mainCourse=new ArrayList<>();
    private static final int PERMISSION_READ_PHONE_STATE = 0x0b;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_t_s_o_dashboard);
        new_distributor = findViewById(R.id.new_distributor);
        my_distributor = findViewById(R.id.my_distributor);
        btn_back = findViewById(R.id.btn_back);
        support = findViewById(R.id.support);
        viewPager_main = findViewById(R.id.viewPager_main);
        indicator_main = findViewById(R.id.indicator_main);
        support.setOnClickListener(this);
        new_distributor.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        my_distributor.setOnClickListener(this);
        timer=new Timer();
        getTestSeries();
        // The slider starts before the fetch returns. While mainCourse is empty, each tick just
        // sets page 0.
        timer.scheduleAtFixedRate(new SliderTimerMain(), 4000,6000);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the slider from posting page changes to a destroyed activity.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.new_distributor:
                startActivity(new Intent(this,DistributorMobile.class));
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.my_distributor:
                startActivity(new Intent(this,DistributorList.class));
                break;
            case R.id.support:
                startActivity(new Intent(this,DtstributorSupportActivity.class));
                break;
        }
    }
    /**
     * Requests popular_couse with the "PaidCourse" key through a lenient Gson converter and fills
     * the pager from the result.
     */
    private void getTestSeries() {
        Sharedata.progressShow(this);
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://backend.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api api = retrofit.create(Api.class);
        Call<TestSeriesPojo> call = api.popular_couse("PaidCourse");
        call.enqueue(new Callback<TestSeriesPojo>() {
            @Override
            public void onResponse(Call<TestSeriesPojo> call,
                                   Response<TestSeriesPojo> response) {
                try {
                    // A count of "0" with a non-empty list fills the pager using
                    // PaidCourseAdapter. "1" and any other count show a toast. Exceptions such as
                    // from a null body are swallowed.
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        if (response.body().getResponse().size() > 0) {
                            mainCourse = response.body().getResponse();
                            viewPager_main.setAdapter(new PaidCourseAdapter(TSODashboard.this,
                                    mainCourse));
                            indicator_main.setupWithViewPager(viewPager_main, true);
                        }
                    }
                    else if (response.body().getCount().equalsIgnoreCase("1")) {
                        Toast.makeText(TSODashboard.this, "Please try again", Toast.LENGTH_SHORT).show();
                    }
                    else{
                        Toast.makeText(TSODashboard.this, "User not found", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                }
                // Placed after the try, so the progress is hidden whichever branch ran or threw.
                Sharedata.progressDismish();
            }
            @Override
            public void onFailure(Call<TestSeriesPojo> call, Throwable t) {
                Sharedata.progressDismish();
                Toast.makeText(TSODashboard.this, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Posts to the UI thread from the Timer's thread and steps one page forward, returning to page
     * 0 after the last. With 2 items the pages go 0, 1, 0, 1, and with none page 0 is set each
     * time.
     */
    private class SliderTimerMain extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (viewPager_main.getCurrentItem() < mainCourse.size() - 1) {
                        viewPager_main.setCurrentItem(viewPager_main.getCurrentItem() + 1);
                    } else
                        viewPager_main.setCurrentItem(0);
                }
            });
        }
    }
}
