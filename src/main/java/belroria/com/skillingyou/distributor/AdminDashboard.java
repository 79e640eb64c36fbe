/*
 * Admin home screen whose tiles open the admin and distributor tools. Every tile starts hidden;
 * getAdminAccess asks the admin_access endpoint about the stored mobile number and shows each tile
 * whose permission flag in the first data record is "1". A Timer moves the course slider ViewPager
 * forward every six seconds on the UI thread, wrapping at the end of mainCourse, and is cancelled
 * in onDestroy. getTestSeries fills mainCourse and the slider adapter from the paid-course
 * endpoint, using the same lenient Retrofit setup.
 */
package belroria.com.skillingyou.distributor;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import belroria.com.skillingyou.admin.CouponGenerateActivity;
import belroria.com.skillingyou.admin.CourseActivate;
import belroria.com.skillingyou.admin.PaymentHits;
import belroria.com.skillingyou.admin.SendNotificationActivity;
import belroria.com.skillingyou.admin.TrainerList;
import belroria.com.skillingyou.allpaidcourse.PaidCourseAdapter;
import belroria.com.skillingyou.caller.CallerAdminDashboard;
import belroria.com.skillingyou.caller.CallerListAdmin;
import belroria.com.skillingyou.live.LiveListActivityAdmin;
import belroria.com.skillingyou.live.PollCreateActivity;
import belroria.com.skillingyou.model.TestSeriesModel;
import belroria.com.skillingyou.pojo.AdminDashboardPojo;
import belroria.com.skillingyou.pojo.TestSeriesPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class AdminDashboard extends AppCompatActivity implements View.OnClickListener {
    /**
     * Each LinearLayout is a tile; onClick maps its view id to the screen it opens.
     */
    LinearLayout payment_hits, sales, trainer_dashboard, caller_dash;
    LinearLayout today_distributor, my_tso, wallet_transaction, online_shell, coupon, chat_manage, course_activate, my_distributor, poll_create;
    ImageView btn_back;
    PrefsHelper prefsHelper;
    TabLayout indicator_main;
    /**
     * Slider items; SliderTimerMain reads this list's size to find the wrap point, so
     * getTestSeries replaces the list and the adapter together.
     */
    List<TestSeriesModel> mainCourse = new ArrayList<>();
    private ViewPager viewPager_main;
    LinearLayout notification, caller_admin;
    /**
     * Background timer driving the slider; created in onCreate and cancelled in onDestroy.
     */
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_dashboard);
        trainer_dashboard = findViewById(R.id.trainer_dashboard);
        caller_admin = findViewById(R.id.caller_admin);
        caller_admin.setOnClickListener(this);
        // Hidden until the permission response says otherwise; every tile below follows the same
        // pattern, so a failed or empty response leaves only the back button usable.
        caller_admin.setVisibility(View.GONE);
        payment_hits = findViewById(R.id.payment_hits);
        course_activate = findViewById(R.id.course_activate);
        my_distributor = findViewById(R.id.my_distributor);
        coupon = findViewById(R.id.coupon);
        btn_back = findViewById(R.id.btn_back);
        poll_create = findViewById(R.id.poll_create);
        today_distributor = findViewById(R.id.today_distributor);
        wallet_transaction = findViewById(R.id.wallet_transaction);
        sales = findViewById(R.id.sales);
        viewPager_main = findViewById(R.id.viewPager_main);
        indicator_main = findViewById(R.id.indicator_main);
        online_shell = findViewById(R.id.online_shell);
        caller_dash = findViewById(R.id.caller_dash);
        my_tso = findViewById(R.id.my_tso);
        chat_manage = findViewById(R.id.chat_manage);
        notification = findViewById(R.id.notification);

        chat_manage.setOnClickListener(this);
        chat_manage.setVisibility(View.GONE);
        today_distributor.setOnClickListener(this);
        today_distributor.setVisibility(View.GONE);
        wallet_transaction.setOnClickListener(this);
        wallet_transaction.setVisibility(View.GONE);
        online_shell.setOnClickListener(this);
        online_shell.setVisibility(View.GONE);
        notification.setOnClickListener(this);
        notification.setVisibility(View.GONE);
        sales.setOnClickListener(this);
        sales.setVisibility(View.GONE);
        btn_back.setOnClickListener(this);
        my_tso.setOnClickListener(this);
        my_tso.setVisibility(View.GONE);
        my_distributor.setOnClickListener(this);
        my_distributor.setVisibility(View.GONE);
        coupon.setOnClickListener(this);
        coupon.setVisibility(View.GONE);
        caller_dash.setOnClickListener(this);
        caller_dash.setVisibility(View.GONE);
        course_activate.setOnClickListener(this);
        course_activate.setVisibility(View.GONE);

        trainer_dashboard.setOnClickListener(this);
        trainer_dashboard.setVisibility(View.GONE);
        poll_create.setOnClickListener(this);
        poll_create.setVisibility(View.GONE);

        payment_hits.setOnClickListener(this);
        payment_hits.setVisibility(View.GONE);

        timer = new Timer();
        prefsHelper = new PrefsHelper(this);
        // Same key AddTSO sets to "tso"; the value written last is the one kept.
        prefsHelper.savePref("Distributor_From", "distributor");
        // The request is asynchronous, so tiles appear only when its callback runs, after onCreate
        // has returned.
        getAdminAccess();
        // The first slide change comes after 4 s and then every 6 s; the task keeps firing while
        // the activity is in the background, until onDestroy cancels it.
        timer.scheduleAtFixedRate(new SliderTimerMain(), 4000, 6000);
    }

    @Override
    protected void onDestroy() {
        // Without this cancel, the timer thread would keep posting slider updates for an activity
        // that no longer exists.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.payment_hits:
                startActivity(new Intent(AdminDashboard.this, PaymentHits.class));
                break;
            case R.id.caller_admin:
                // Only this tile passes an extra: "from" set to "1".
                startActivity(new Intent(AdminDashboard.this, CallerListAdmin.class).putExtra("from", "1"));
                break;
            case R.id.course_activate:
                startActivity(new Intent(AdminDashboard.this, CourseActivate.class));
                break;
            case R.id.my_distributor:
                startActivity(new Intent(AdminDashboard.this, DistributorListAdmin.class));
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.poll_create:
                startActivity(new Intent(AdminDashboard.this, PollCreateActivity.class));
                break;
            case R.id.coupon:
                startActivity(new Intent(AdminDashboard.this, CouponGenerateActivity.class));
                break;
            case R.id.notification:
                startActivity(new Intent(AdminDashboard.this, SendNotificationActivity.class));
                break;
            case R.id.my_tso:
                startActivity(new Intent(AdminDashboard.this, TsoList.class));
                break;
            case R.id.sales:
                startActivity(new Intent(AdminDashboard.this, TodaySaleAdmin.class));
                break;
            case R.id.wallet_transaction:
                startActivity(new Intent(AdminDashboard.this, AdminWallet.class));
                break;
            case R.id.online_shell:
                startActivity(new Intent(AdminDashboard.this, OnlineShell.class));
                break;
            case R.id.today_distributor:
                startActivity(new Intent(AdminDashboard.this, TodayDistributorAdmin.class));
                break;
            case R.id.caller_dash:
                startActivity(new Intent(AdminDashboard.this, CallerAdminDashboard.class));
                break;
            case R.id.trainer_dashboard:
                startActivity(new Intent(AdminDashboard.this, TrainerList.class));
                break;
            case R.id.chat_manage:
                startActivity(new Intent(AdminDashboard.this, LiveListActivityAdmin.class));
                break;
        }
    }

    /**
     * Shows the progress dialog, then requests this admin's permissions through a lenient Gson
     * parser, which accepts slightly malformed JSON. The base URL lacks the app/ path that the
     * wallet and TSO screens use.
     */
    private void getAdminAccess() {
        Sharedata.progressShow(AdminDashboard.this);
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning-portal.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api users = retrofit.create(Api.class);
        Call<AdminDashboardPojo> call = users.admin_access((String) prefsHelper.getPref("mobile_number_key"));

        call.enqueue(new Callback<AdminDashboardPojo>() {
            @Override
            public void onResponse(Call<AdminDashboardPojo> call, Response<AdminDashboardPojo> response) {
                // Any exception inside, such as a null body or a null flag, is logged and shown
                // as a message. All tiles not yet set stay hidden, and the dialog is still closed
                // after the block.
                try {
                    // A status of "true" applies the flags, "false" asks the user to retry, and
                    // any other value reports "User not found".
                    if (response.body().getStatus().equalsIgnoreCase("true")) {
                        // Only the first record is read; an empty list leaves every tile hidden
                        // and shows no message.
                        if (response.body().getData().size() > 0) {
                            // Each flag counts only when it equals "1", ignoring letter case; "0",
                            // any other text or an empty string hides the tile.
                            if (response.body().getData().get(0).getDistributor().equalsIgnoreCase("1")) {
                                my_distributor.setVisibility(View.VISIBLE);
                            } else {
                                my_distributor.setVisibility(View.GONE);
                            }

                            if (response.body().getData().get(0).getTso().equalsIgnoreCase("1")) {
                                my_tso.setVisibility(View.VISIBLE);
                            } else {
                                my_tso.setVisibility(View.GONE);
                            }

                            if (response.body().getData().get(0).getTodayDistributor().equalsIgnoreCase("1")) {
                                today_distributor.setVisibility(View.VISIBLE);
                            } else {
                                today_distributor.setVisibility(View.GONE);
                            }

                            // The distributor-sale flag drives the sales tile, which opens
                            // TodaySaleAdmin.
                            if (response.body().getData().get(0).getDistributorSale().equalsIgnoreCase("1")) {
                                sales.setVisibility(View.VISIBLE);
                            } else {
                                sales.setVisibility(View.GONE);
                            }

                            if (response.body().getData().get(0).getWalletTransaction().equalsIgnoreCase("1")) {
                                wallet_transaction.setVisibility(View.VISIBLE);
                            } else {
                                wallet_transaction.setVisibility(View.GONE);
                            }

                            // The online-sale flag controls the online_shell tile, which opens
                            // OnlineShell.
                            if (response.body().getData().get(0).getOnlineSale().equalsIgnoreCase("1")) {
                                online_shell.setVisibility(View.VISIBLE);
                            } else {
                                online_shell.setVisibility(View.GONE);
                            }
                            if (response.body().getData().get(0).getCouponGeneration().equalsIgnoreCase("1")) {
                                coupon.setVisibility(View.VISIBLE);
                            } else {
                                coupon.setVisibility(View.GONE);
                            }
                            if (response.body().getData().get(0).getCallerDashboard().equalsIgnoreCase("1")) {
                                caller_dash.setVisibility(View.VISIBLE);
                            } else {
                                caller_dash.setVisibility(View.GONE);
                            }
                            if (response.body().getData().get(0).getSendNotification().equalsIgnoreCase("1")) {
                                notification.setVisibility(View.VISIBLE);
                            } else {
                                notification.setVisibility(View.GONE);
                            }

                            if (response.body().getData().get(0).getActivateCourse().equalsIgnoreCase("1")) {
                                course_activate.setVisibility(View.VISIBLE);
                            } else {
                                course_activate.setVisibility(View.GONE);
                            }

                            if (response.body().getData().get(0).getTrainerDashboard().equalsIgnoreCase("1")) {
                                trainer_dashboard.setVisibility(View.VISIBLE);
                            } else {
                                trainer_dashboard.setVisibility(View.GONE);
                            }

                            if (response.body().getData().get(0).getCreatePoll().equalsIgnoreCase("1")) {
                                poll_create.setVisibility(View.VISIBLE);
                            } else {
                                poll_create.setVisibility(View.GONE);
                            }

                            // The block-user flag controls the chat_manage tile, which opens the
                            // live list admin screen.
                            if (response.body().getData().get(0).getBlockUser().equalsIgnoreCase("1")) {
                                chat_manage.setVisibility(View.VISIBLE);
                            } else {
                                chat_manage.setVisibility(View.GONE);
                            }

                            if (response.body().getData().get(0).getPaymentHits().equalsIgnoreCase("1")) {
                                payment_hits.setVisibility(View.VISIBLE);
                            } else {
                                payment_hits.setVisibility(View.GONE);
                            }
                            // Logs the raw caller-admin flag before it is compared; because of the
                            // string concatenation, a null flag is logged as "null".
                            Log.d("setVisibility", "" + response.body().getData().get(0).getCaller_admin());
                            if (response.body().getData().get(0).getCaller_admin().equalsIgnoreCase("1")) {
                                caller_admin.setVisibility(View.VISIBLE);
                            } else {
                                caller_admin.setVisibility(View.GONE);
                            }
                        }
                    } else if (response.body().getStatus().equalsIgnoreCase("false")) {
                        Toast.makeText(AdminDashboard.this, "Please try again", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(AdminDashboard.this, "User not found", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    Log.e("AdminDashboard", "admin_access response could not be read", e);
                    Toast.makeText(AdminDashboard.this, "Please try again", Toast.LENGTH_SHORT).show();
                }
                Sharedata.progressDismish();

            }

            @Override
            public void onFailure(Call<AdminDashboardPojo> call, Throwable t) {
                // On a network failure only the dialog closes: no message is shown and all tiles
                // stay hidden.
                Sharedata.progressDismish();
            }
        });

    }

    /**
     * Loads the paid-course slider. It shows no progress dialog, and any error, including a
     * missing body, is dropped without a message.
     */
    private void getTestSeries() {
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning-portal.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api users = retrofit.create(Api.class);
        Call<TestSeriesPojo> call = users.popular_couse("PaidCourse");

        call.enqueue(new Callback<TestSeriesPojo>() {
            @Override
            public void onResponse(Call<TestSeriesPojo> call, Response<TestSeriesPojo> response) {
                try {
                    // Here a count of "0" is the branch that loads the slider, "1" asks the user
                    // to retry, and any other value shows "User not found".
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        if (response.body().getResponse().size() > 0) {
                            // Replacing mainCourse before setting the adapter keeps the timer's
                            // wrap point in step with the pages shown.
                            mainCourse = response.body().getResponse();
                            viewPager_main.setAdapter(new PaidCourseAdapter(AdminDashboard.this, mainCourse));
                            // The true argument makes the tab indicator refresh itself when the
                            // adapter's content changes later.
                            indicator_main.setupWithViewPager(viewPager_main, true);
                        }
                    } else if (response.body().getCount().equalsIgnoreCase("1")) {
                        Toast.makeText(AdminDashboard.this, "Please try again", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(AdminDashboard.this, "User not found", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<TestSeriesPojo> call, Throwable t) {


            }
        });

    }

    /**
     * A TimerTask runs on the Timer's own thread, so the page change is posted to the UI thread,
     * where the ViewPager must be touched.
     */
    private class SliderTimerMain extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Advances one page and wraps to the first after the last. With 3 courses,
                    // page 2 is not below 2, so it jumps to 0. With an empty list, size - 1 is -1,
                    // so each tick just sets page 0.
                    if (viewPager_main.getCurrentItem() < mainCourse.size() - 1) {
                        viewPager_main.setCurrentItem(viewPager_main.getCurrentItem() + 1);
                    } else {
                        viewPager_main.setCurrentItem(0);
                    }
                }
            });
        }
    }

}
