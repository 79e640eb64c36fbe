/*
 * Builds the distributor home screen: onCreate wires a click listener for each tile and starts
 * three independent network requests plus a banner slider. getPayment caches fee values in
 * preferences, getTestSeries fills the paid-course banner pager that SliderTimerMain pages
 * through, and registernew stores the coupon, status and the date part of the distributor record
 * and shows the wallet balance. onClick opens the matching screen for each tile, passing along the
 * date and the shown balance where needed. The shared Timer runs the slider until onDestroy
 * cancels it.
 */
package belroria.com.skillingyou.distributor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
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
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.DistributorCertificate;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.allpaidcourse.AllCourseListDistributor;
import belroria.com.skillingyou.allpaidcourse.PaidCourseAdapter;
import belroria.com.skillingyou.model.DistributorDetailsModel;
import belroria.com.skillingyou.model.TestSeriesModel;
import belroria.com.skillingyou.pojo.DistributorDetailsPojo;
import belroria.com.skillingyou.pojo.DistributorFeePojo;
import belroria.com.skillingyou.pojo.TestSeriesPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class DistributorDashboard extends AppCompatActivity implements View.OnClickListener {
    LinearLayout business_school, sale_course, certificate, profile, support, sales, offers, wallet;
    TextView course_list, balance_total;
    ImageView btn_back;
    private ViewPager viewPager_main;
    TabLayout indicator_main;
    private Timer timer;
    List<TestSeriesModel> mainCourse = new ArrayList<>();
    /**
     * Date part of the first distributor record, set by registernew; it stays null until that
     * response arrives, and the certificate tile forwards whatever it holds at click time.
     */
    String date;
    private PrefsHelper prefsHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distributor_dashboard);
        profile = (LinearLayout) findViewById(R.id.profile);
        course_list = (TextView) findViewById(R.id.course_list);
        sales = (LinearLayout) findViewById(R.id.sales);
        certificate = (LinearLayout) findViewById(R.id.certificate);
        btn_back = (ImageView) findViewById(R.id.btn_back);
        support = (LinearLayout) findViewById(R.id.support);
        balance_total = (TextView) findViewById(R.id.balance_total);
        business_school = (LinearLayout) findViewById(R.id.business_school);
        offers = (LinearLayout) findViewById(R.id.offers);
        wallet = (LinearLayout) findViewById(R.id.wallet);
        sale_course = (LinearLayout) findViewById(R.id.sale_course);
        sale_course.setOnClickListener(this);
        course_list.setOnClickListener(this);
        wallet.setOnClickListener(this);
        offers.setOnClickListener(this);
        business_school.setOnClickListener(this);
        support.setOnClickListener(this);
        profile.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        certificate.setOnClickListener(this);
        sales.setOnClickListener(this);
        prefsHelper=new PrefsHelper(this);
        viewPager_main = (ViewPager) findViewById(R.id.viewPager_main);
        indicator_main = (TabLayout) findViewById(R.id.indicator_main);
        timer = new Timer();
        // The three requests run in parallel with no ordering between their callbacks; only
        // getPayment shows the progress dialog.
        getPayment();
        getTestSeries();
        // First slide after 4 s, then every 6 s; until the banner list loads, each tick keeps the
        // pager at page 0.
        timer.scheduleAtFixedRate(new SliderTimerMain(), 4000, 6000);
        registernew();

    }

    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.course_list:
                startActivity(new Intent(DistributorDashboard.this, AllCourseListDistributor.class));
                break;
            case R.id.offers:
                startActivity(new Intent(DistributorDashboard.this, DistributorOffers.class));
                break;
            case R.id.profile:
                // Copies the logged-in mobile number into "Distributor_NUMBER" before opening the
                // profile, because DistributorAddress.register sends that key as the distributor's
                // number.
                prefsHelper.savePref("Distributor_NUMBER",""+prefsHelper.getPref("mobile_number_key"));
                startActivity(new Intent(DistributorDashboard.this, DistributorProfile.class));
                break;
            case R.id.certificate:


                // Passes date, which is null if registernew has not completed or returned no
                // record.
                startActivity(new Intent(DistributorDashboard.this, DistributorCertificate.class).putExtra("datee",date));
                break;
            case R.id.sale_course:
                // The amount is read from the TextView text, so it is whatever registernew last
                // displayed, or the layout's initial text if it has not.
                startActivity(new Intent(DistributorDashboard.this, SaleCourseActivity.class).putExtra("wallet_amount",""+balance_total.getText().toString()));
                break;
            case R.id.sales:
                startActivity(new Intent(DistributorDashboard.this, DistributorEarning.class));
                break;
            case R.id.support:
                startActivity(new Intent(DistributorDashboard.this, DtstributorSupportActivity.class));
                break;
            case R.id.wallet:
                startActivity(new Intent(DistributorDashboard.this, DistributorWallet.class));
                break;
            case R.id.business_school:
                startActivity(new Intent(DistributorDashboard.this, BusinessSchool.class));
                break;


        }
    }

    private void getTestSeries() {
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://service.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api api = retrofit.create(Api.class);
        // Same flow as the banner in DistributorAddress but calls popular_couse and uses
        // PaidCourseAdapter; a count of "0" is success.
        Call<TestSeriesPojo> call = api.popular_couse("PaidCourse");
        call.enqueue(new Callback<TestSeriesPojo>() {
            @Override
            public void onResponse(Call<TestSeriesPojo> call, Response<TestSeriesPojo> response) {
                // Exceptions, including one from a null body, are swallowed, leaving the pager
                // empty.
                try {

                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        if (response.body().getResponse().size() > 0) {
                            mainCourse = response.body().getResponse();
                            viewPager_main.setAdapter(new PaidCourseAdapter(DistributorDashboard.this, mainCourse));
                            indicator_main.setupWithViewPager(viewPager_main, true);
                        }
                    } else if (response.body().getCount().equalsIgnoreCase("1")) {
                        Toast.makeText(DistributorDashboard.this, "Please try again", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(DistributorDashboard.this, "User not found", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<TestSeriesPojo> call, Throwable t) {
                Toast.makeText(DistributorDashboard.this, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();


            }
        });
    }

    /**
     * Same paging rule as in DistributorAddress: advance one page per tick and wrap to 0 after the
     * last, for example 0, 1, 2, 0 with three items.
     */
    private class SliderTimerMain extends TimerTask {

        @Override
        public void run() {
            // Hops from the Timer thread to the UI thread before touching the pager.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (viewPager_main.getCurrentItem() < (mainCourse.size() - 1)) {
                        viewPager_main.setCurrentItem(viewPager_main.getCurrentItem() + 1);

                    } else
                        viewPager_main.setCurrentItem(0);


                }
            });
        }
    }


    /**
     * Fetches the distributor record by the stored mobile number and copies parts of it into
     * preferences and the screen; a failed call changes nothing.
     */
    private void registernew() {

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://service.example/app/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api = retrofit.create(Api.class);
        Call<DistributorDetailsPojo> call = api.distributor_details_new( (String)prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new Callback<DistributorDetailsPojo>() {
            @Override
            public void onResponse(Call<DistributorDetailsPojo> call, Response<DistributorDetailsPojo> response) {

                // Without a body nothing is saved and the balance keeps its previous text.
                if (response.body() == null) {
                    return;
                }
                if (response.body().getResponse().size() > 0) {
                    // Only the first record is used; its coupon is stored under
                    // "Distributor_Coupon_code".
                    prefsHelper.savePref("Distributor_Coupon_code", ((DistributorDetailsModel) response.body().getResponse().get(0)).getCoupon());
                    String timee = response.body().getResponse().get(0).getDate();
                    // Splits on runs of whitespace and keeps the first token, so a value like "A
                    // B" gives "A"; a value without spaces is kept whole.
                    String[] new_date = timee.split("\\s+");
                    date = new_date[0];
                    // Status is stored as text under "distributor"; the "" + prefix turns a null
                    // status into the string "null".
                    prefsHelper.savePref("distributor",""+((DistributorDetailsModel) response.body().getResponse().get(0)).getStatus());
                }
                // The wallet is checked separately from the record list, so a balance can show
                // even when the list is empty.
                if (response.body().getWallet()!=null){
                    balance_total.setText(""+response.body().getWallet());
                }



            }

            @Override
            public void onFailure(Call<DistributorDetailsPojo> call, Throwable t) {
            }
        });

    }
    /**
     * Caches the fee, MRP fee and name under "distributorFee", "distributorMrpFee" and "sbaName",
     * keeping the progress dialog open until either callback finishes.
     */
    private void getPayment() {
        Sharedata.progressShow(DistributorDashboard.this);
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://service.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api api = retrofit.create(Api.class);
        Call<DistributorFeePojo> call = api.distributorfee((String) prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new Callback<DistributorFeePojo>() {
            @Override
            public void onResponse(Call<DistributorFeePojo> call, Response<DistributorFeePojo> response) {

                try {
                    // Whatever the code, the same three response values are stored; a null body
                    // throws, the exception is caught, and the dialog is still dismissed below.
                    if(response.body().getCode().equalsIgnoreCase("True")) {
                        prefsHelper.savePref("distributorFee", "" + response.body().getPrice());
                        prefsHelper.savePref("distributorMrpFee", "" + response.body().getMrp());
                        prefsHelper.savePref("sbaName", "" + response.body().getName());
                    }else {
                        prefsHelper.savePref("distributorFee", "" + response.body().getPrice());
                        prefsHelper.savePref("distributorMrpFee", "" + response.body().getMrp());
                        prefsHelper.savePref("sbaName", "" + response.body().getName());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Placed after the try so the dialog closes even when reading the body threw.
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<DistributorFeePojo> call, Throwable t) {
                Sharedata.progressDismish();
                // On failure fixed defaults are stored so later readers of these keys still find
                // values: fee 1000, MRP 2500 and a default name.
                prefsHelper.savePref("distributorFee", "" + 1000);
                prefsHelper.savePref("distributorMrpFee", "" + 2500);
                prefsHelper.savePref("sbaName","SBA Activation Fee");
            }
        });
    }
}
