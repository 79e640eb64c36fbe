package belroria.com.skillingyou;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.picasso.Picasso;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import belroria.com.skillingyou.adapter.DashBoardCouponAdapter;
import belroria.com.skillingyou.adapter.UpcomingLiveHomeListAdapter;
import belroria.com.skillingyou.adapter.govtprep.GovtPrepSliderMainActivityAdapter;
import belroria.com.skillingyou.adapter.k12.K12AdapterNew;
import belroria.com.skillingyou.model.TestSeriesSliderModel;
import belroria.com.skillingyou.other.ConnectivityReceiver;
import belroria.com.skillingyou.paidcourse.CourseDetails;
import belroria.com.skillingyou.pojo.AdminDashboardPojo;
import belroria.com.skillingyou.pojo.DistributorActivatePojo;
import belroria.com.skillingyou.pojo.English_Pojo;
import belroria.com.skillingyou.pojo.K12Pojo;
import belroria.com.skillingyou.pojo.MyCouponPojo;
import belroria.com.skillingyou.pojo.NotificationPojo;
import belroria.com.skillingyou.pojo.PopUpPojo;
import belroria.com.skillingyou.pojo.TestSeriesSliderPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class MainActivityNewUi extends AppCompatActivity implements
        NavigationView.OnNavigationItemSelectedListener, ConnectivityReceiver.ConnectivityReceiverListener, View.OnClickListener, UpcomingLiveHomeListAdapter.LiveClick {

    //Declare the variables here that have been used.
    Toolbar toolbar;
    private NavigationView navigationView;
    RecyclerView class_recycler;

    private ProgressBar progressBar;
    RelativeLayout notification;
    TextView notification_txt_count;
    SharedPreferences sharedPreferences;
    PrefsHelper prefsHelper;
    Timer timer2;
    ImageView image_gif;
    TabLayout indicator_test;
    ViewPager viewPager_test;

    /**
     * Starts empty and is replaced only by a non-empty list, so the slider task never reads a null
     * size.
     */
    List<TestSeriesSliderModel> testSeries = new ArrayList<>();
    ImageView english_image;
    ImageView quiz_game;
    ImageView english_quiz;
    private DashBoardCouponAdapter dashBoardCouponAdapter;
    LinearLayout coupon_linear;
    RecyclerView coupon_recycler;
    private K12AdapterNew k12Adapter;

    // Auto-advances the test series slider, wrapping back to the first page.
    private class SliderTimerTest extends TimerTask {
        @Override
        public void run() {
            // TimerTask.run executes on the Timer's background thread, and a ViewPager may only be
            // changed on the UI thread, so the page step is posted there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Wraps to page 0 after the last index, so three slides go 0, 1, 2, 0. An
                    // empty list gives size minus one of -1, so it keeps setting page 0.
                    if (viewPager_test.getCurrentItem()
                            < testSeries.size() - 1) {
                        viewPager_test.setCurrentItem(viewPager_test.getCurrentItem() + 1);
                    } else {
                        viewPager_test.setCurrentItem(0);
                    }
                }
            });
        }
    }

    /**
     * Loads the test series slider for the stored mobile number and starts auto-advance once
     * slides arrive. Count "0" carries data, "1" is ignored, and anything else shows an error
     * toast. A null body throws inside the try and is dropped without a message.
     */
    private void getTestSeries() {
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://learnhub.example/").addConverterFactory(GsonConverterFactory.create(gson)).build();
        Api retrofitAPI = retrofit.create(Api.class);
        Call<TestSeriesSliderPojo> call = retrofitAPI.testseries_slider((String) prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new retrofit2.Callback<TestSeriesSliderPojo>() {
            @Override
            public void onResponse(Call<TestSeriesSliderPojo> call, retrofit2.Response<TestSeriesSliderPojo> response) {
                try {
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        if (response.body().getResponse().size() > 0) {
                            testSeries = response.body().getResponse();
                            viewPager_test.setAdapter(new GovtPrepSliderMainActivityAdapter(MainActivityNewUi.this, testSeries));
                            indicator_test.setupWithViewPager(viewPager_test, true);
                            // The first advance comes after 4 seconds, then one every 6 seconds.
                            // Each successful response adds another task to timer2. Scheduling on
                            // a cancelled Timer throws, and the catch below absorbs that.
                            timer2.scheduleAtFixedRate(new SliderTimerTest(), 4000, 6000);
                        }
                    } else if (response.body().getCount().equalsIgnoreCase("1")) {

                    } else {
                        Toast.makeText(MainActivityNewUi.this, "Internal server error", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {

                }

            }

            @Override
            public void onFailure(Call<TestSeriesSliderPojo> call, Throwable t) {

            }
        });

    }

    private void getTest() {
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://learnhub.example/").addConverterFactory(GsonConverterFactory.create(gson)).build();
        Api retrofitAPI = retrofit.create(Api.class);
        // Concatenating with "" turns a missing number into the text "null". The other calls here
        // cast the pref or default to "".
        Call<PopUpPojo> call = retrofitAPI.offerspopup("" + prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new retrofit2.Callback<PopUpPojo>() {
            @Override
            public void onResponse(Call<PopUpPojo> call, retrofit2.Response<PopUpPojo> response) {
                try {
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        // Only the first entry is shown. An empty list throws inside the try, and
                        // then no offer appears.
                        offersShow(response.body().getResponse().get(0).getImage(), response.body().getResponse().get(0).getName(),
                                response.body().getResponse().get(0).getClick(), response.body().getResponse().get(0).getPage_name(), response.body().getResponse().get(0).getType(), response.body().getResponse().get(0).getId_code());

                    } else if (response.body().getCount().equalsIgnoreCase("1")) {
                    } else {
                        Toast.makeText(MainActivityNewUi.this, "Internal server error", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {

                }
            }
            @Override
            public void onFailure(Call<PopUpPojo> call, Throwable t) {
            }
        });
    }

    /**
     * Shows a progress dialog, then routes by the English speaking course response. Enrolled users
     * go to the course, count "1" goes to course details, and anything else gets a toast.
     */
    private void getFee() {
        Sharedata.progressShow(MainActivityNewUi.this);
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://learnhub.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api retrofitAPI = retrofit.create(Api.class);
        Call<English_Pojo> call = retrofitAPI.English_speaking_intro(sharedPreferences.getString("mobile_number_key", ""));
        call.enqueue(new retrofit2.Callback<English_Pojo>() {
            @Override
            public void onResponse(Call<English_Pojo> call, retrofit2.Response<English_Pojo> response) {
                progressBar.setVisibility(View.GONE);
                try {
                    // The list size is tested before count, so count is read only when the list is
                    // empty. A non-empty list marks payment as done and opens the course.
                    if (response.body().getResponse().size() > 0) {
                        english_image.setImageDrawable(getResources().getDrawable(R.drawable.english_start));
                        sharedPreferences.edit().putString(Sharedata.Payment_done, "yes").apply();
                        if (sharedPreferences.getString("course_introduction_date", "").equalsIgnoreCase("")) {
                            Intent i = new Intent(MainActivityNewUi.this, EnglishSpeakingCourse.class);
                            startActivity(i);
                        } else {
                            // Both outcomes of the date comparison open EnglishSpeakingCourse. A
                            // stored date not in dd/MM/yyyy form throws on parse, the catch
                            // absorbs it, and nothing opens.
                            SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
                            Date date = formatter.parse(sharedPreferences.getString("course_introduction_date", ""));
                            long millisecond = date.getTime();
                            if (System.currentTimeMillis() > millisecond) {
                                Intent i = new Intent(MainActivityNewUi.this, EnglishSpeakingCourse.class);
                                startActivity(i);
                            } else {
                                Intent i = new Intent(MainActivityNewUi.this, EnglishSpeakingCourse.class);
                                startActivity(i);
                            }
                        }
                    } else if (response.body().getCount().equalsIgnoreCase("1")) {
                        Intent i = new Intent(MainActivityNewUi.this, CourseDetails.class);
                        startActivity(i);
                    } else {
                        Toast.makeText(MainActivityNewUi.this, "User not found", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {

                }
                // Runs after the try, so the dialog closes even when handling threw.
                Sharedata.progressDismish();
            }
            @Override
            public void onFailure(Call<English_Pojo> call, Throwable t) {
                Sharedata.progressDismish();
            }
        });

    }

    private void adminAccess() {
        // Both timeouts are 30000 seconds each, about 8 hours 20 minutes.
        OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(30000, TimeUnit.SECONDS).readTimeout(30000, TimeUnit.SECONDS).build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learnhub.example/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        Api api = retrofit.create(Api.class);
        Call<AdminDashboardPojo> call = api.admin_access(sharedPreferences.getString("mobile_number_key", ""));
        call.enqueue(new retrofit2.Callback<AdminDashboardPojo>() {
            @Override
            public void onResponse(Call<AdminDashboardPojo> call, retrofit2.Response<AdminDashboardPojo> response) {
                try {
                    // The status arrives as text and is compared with "true", ignoring case.
                    if (response.body().getStatus().equalsIgnoreCase("true")) {
                        navigationView = (NavigationView) findViewById(R.id.nav_view);
                        navigationView.getMenu().findItem(R.id.nav_distributor_admin).setVisible(true);
                    }
                } catch (Exception ex) {

                }

            }

            @Override
            public void onFailure(Call<AdminDashboardPojo> call, Throwable t) {

            }
        });
    }

    /**
     * Reads the role flags for the stored number and passes each present flag to its hideItem
     * helper.
     */
    private void induction_option() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(30000, TimeUnit.SECONDS).readTimeout(30000, TimeUnit.SECONDS).build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learnhub.example/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api = retrofit.create(Api.class);
        Call<List<DistributorActivatePojo>> call = api.induction_option(sharedPreferences.getString("mobile_number_key", ""));
        call.enqueue(new retrofit2.Callback<List<DistributorActivatePojo>>() {
            @Override
            public void onResponse(Call<List<DistributorActivatePojo>> call, retrofit2.Response<List<DistributorActivatePojo>> response) {
                List<DistributorActivatePojo> distributorActivatePojoList = response.body();
                if (distributorActivatePojoList.get(0).getCode().equals("success")) {
                    hideItem(distributorActivatePojoList.get(0).getActivate());
                }
                if (distributorActivatePojoList.get(0).getDistributor() != null) {
                    hideItemnew(distributorActivatePojoList.get(0).getDistributor());
                } else {
                    // A missing distributor field is stored as "no" rather than left unset.
                    prefsHelper.savePref("distributor", "no");
                }
                // The chat and answer admin flags are plain ints compared with 1. The remaining
                // fields are checked for null before use.
                if (distributorActivatePojoList.get(0).getChatadmin() == 1) {
                    hideItemChat(distributorActivatePojoList.get(0).getChatadmin());
                }

                if (distributorActivatePojoList.get(0).getAnwadmin() == 1) {
                    hideItemAnwAdmin(distributorActivatePojoList.get(0).getAnwadmin());
                }
                if (distributorActivatePojoList.get(0).getInduction() != null) {
                    hideItemInduction(distributorActivatePojoList.get(0).getInduction());
                }
                if (distributorActivatePojoList.get(0).getCaller() != null) {
                    hideItemCaller(distributorActivatePojoList.get(0).getCaller());
                }
            }

            @Override
            public void onFailure(Call<List<DistributorActivatePojo>> call, Throwable t) {

            }
        });
    }


    /**
     * Fills the class list from the k12 feed. Count "1" asks the user to retry.
     */
    private void getK12Activity() {
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://learnhub.example/").addConverterFactory(GsonConverterFactory.create(gson)).build();
        Api retrofitAPI = retrofit.create(Api.class);
        Call<K12Pojo> call = retrofitAPI.fetch_k12("k12");
        call.enqueue(new retrofit2.Callback<K12Pojo>() {
            @Override
            public void onResponse(Call<K12Pojo> call, retrofit2.Response<K12Pojo> response) {
                try {
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        if (response.body().getResponse().size() > 0) {
                            k12Adapter = new K12AdapterNew(response.body().getResponse(), MainActivityNewUi.this, 3);
                            class_recycler.setAdapter(k12Adapter);
                        }
                    } else if (response.body().getCount().equalsIgnoreCase("1")) {
                        Toast.makeText(MainActivityNewUi.this, "Please try again!", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(MainActivityNewUi.this, "Internal server error", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<K12Pojo> call, Throwable t) {

            }
        });
    }

    private void getCoupon() {
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://learnhub.example/").addConverterFactory(GsonConverterFactory.create(gson)).build();
        Api retrofitAPI = retrofit.create(Api.class);
        Call<MyCouponPojo> call = retrofitAPI.myCoupon(sharedPreferences.getString("mobile_number_key", ""));
        call.enqueue(new retrofit2.Callback<MyCouponPojo>() {
            @Override
            public void onResponse(Call<MyCouponPojo> call, retrofit2.Response<MyCouponPojo> response) {
                try {
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        if (response.body().getResponse().size() > 0) {
                            // The coupon section is only made visible here. With no coupons it
                            // keeps its layout visibility.
                            coupon_linear.setVisibility(View.VISIBLE);
                            dashBoardCouponAdapter = new DashBoardCouponAdapter(response.body().getResponse(), MainActivityNewUi.this);
                            coupon_recycler.setAdapter(dashBoardCouponAdapter);
                        }
                    } else if (response.body().getCount().equalsIgnoreCase("1")) {
                    } else {

                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<MyCouponPojo> call, Throwable t) {
            }
        });
    }

    /**
     * Checks the stored friend offer coupon and reveals the trainer dashboard item when the
     * response marks the user as a trainer.
     */
    private void getCouponcheck() {
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://learnhub.example/")
                .addConverterFactory(GsonConverterFactory.create(gson)).build();
        Api retrofitAPI = retrofit.create(Api.class);
        Call<MyCouponPojo> call = retrofitAPI.friend_offer_coupon_check(sharedPreferences.getString("mobile_number_key", "")
                , sharedPreferences.getString("COUPON_CODE_NEW", ""));
        call.enqueue(new retrofit2.Callback<MyCouponPojo>() {
            @Override
            public void onResponse(Call<MyCouponPojo> call, retrofit2.Response<MyCouponPojo> response) {
                try {
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        if (response.body().getOffer_activated().equalsIgnoreCase("0")) {
                            // An offer_activated of "0" clears the stored code by saving null.
                            prefsHelper.savePref("COUPON_CODE_NEW", null);
                        }
                    } else if (response.body().getCount().equalsIgnoreCase("1")) {
                    } else {
                    }
                    // Runs whatever the count value is. A null trainer field throws and is
                    // absorbed by the catch.
                    if (response.body().getTrainer().equalsIgnoreCase("yes")) {
                        navigationView = (NavigationView) findViewById(R.id.nav_view);
                        navigationView.getMenu().findItem(R.id.nav_trainer_dashboard).setVisible(true);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<MyCouponPojo> call, Throwable t) {

            }
        });
    }

    /**
     * Refreshes the unread badge, toolbar banner, quiz image and English test banner from one
     * notification response.
     */
    private void getnotificationcount() {
        Gson gson = new GsonBuilder().setLenient().create();
        // Read waits 60 seconds. Connect waits 20000 seconds, about 5 hours 33 minutes.
        OkHttpClient okHttpClient = new OkHttpClient.Builder().
                readTimeout(60, TimeUnit.SECONDS).
                connectTimeout(20000, TimeUnit.SECONDS).build();
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://learnhub.example/").addConverterFactory(GsonConverterFactory.create(gson)).client(okHttpClient).build();
        Api retrofitAPI = retrofit.create(Api.class);
        Call<NotificationPojo> call = retrofitAPI.notification((String) prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new retrofit2.Callback<NotificationPojo>() {
            @Override
            public void onResponse(Call<NotificationPojo> call, retrofit2.Response<NotificationPojo> response) {
                try {
                    // Counts entries whose readStatus is "no" in any case, so entries marked "no",
                    // "yes" and "NO" give a badge of 2. An empty list leaves the badge as it was.
                    if (response.body().getResponse().size() > 0) {
                        int count = 0;
                        for (int i = 0; i < response.body().getResponse().size(); i++) {
                            if (response.body().getResponse().get(i).getReadStatus().equalsIgnoreCase("no")) {
                                count++;
                            }
                        }
                        if (count > 0) {
                            notification_txt_count.setVisibility(View.VISIBLE);
                            notification_txt_count.setText("" + count);
                        } else {
                            notification_txt_count.setVisibility(View.GONE);
                        }
                    } else if (response.body().getCount().equalsIgnoreCase("0")) {

                    } else if (response.body().getCount().equalsIgnoreCase("1")) {

                    }
                } catch (Exception e) {

                }


                // Everything below runs outside the try, so a null body or a null field here
                // throws out of the callback.
                if (response.body().getImage_url().equalsIgnoreCase("")) {
                    image_gif.setVisibility(View.GONE);
                    toolbar.setBackground(getResources().getDrawable(R.color.toolbar_color));
                } else {
                    toolbar.setBackground(null);
                    image_gif.setVisibility(View.VISIBLE);
                    Glide.with(Objects.requireNonNull(MainActivityNewUi.this.getApplicationContext()).getApplicationContext())
                            .load(response.body().getImage_url())
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.image_placeholder1))
                            .into(image_gif);
                }

                // An empty value keeps whatever QUIZ_PLAY was stored before.
                if (!response.body().getQuiz_play().equalsIgnoreCase("")) {
                    prefsHelper.savePref("QUIZ_PLAY", response.body().getQuiz_play());
                }

                // A null quiz image throws here, before the null test in the else branch is
                // reached.
                if (response.body().getQuiz_image().equalsIgnoreCase("")) {
                    quiz_game.setVisibility(View.GONE);
                } else {
                    if (response.body().getQuiz_image()!=null&&!response.body().getQuiz_image().equalsIgnoreCase(""))
                    {
                        Picasso.with(MainActivityNewUi.this)
                                .load(response.body().getQuiz_image())
                                .placeholder(R.drawable.image_placeholder1)
                                .into(quiz_game);
                    }
                    quiz_game.setVisibility(View.VISIBLE);

                }

                // "yes" only clears the stored banner and strip. english_quiz keeps its current
                // visibility.
                if (response.body().getEnglish_test().equalsIgnoreCase("yes")) {
                    prefsHelper.savePref("EnglishBanner", "");
                    prefsHelper.savePref("EnglishStrip", "");
                } else {
                    english_quiz.setVisibility(View.VISIBLE);
                    if (!response.body().getEnglish_banner().equalsIgnoreCase("")) {
                        // The server sends a file name, and the pref stores the full URL built
                        // from the courseimage prefix.
                        prefsHelper.savePref("EnglishBanner", "https://learnhub.example/app/courseimage/" + response.body().getEnglish_banner());
                        Glide.with(getApplicationContext())
                                .load("https://learnhub.example/app/courseimage/" + response.body().getEnglish_banner())
                                .into(english_quiz);
                    } else {
                        prefsHelper.savePref("EnglishBanner", "");
                        english_quiz.setVisibility(View.GONE);
                    }
                    if (!response.body().getEnglish_strip().equalsIgnoreCase("")) {
                        prefsHelper.savePref("EnglishStrip", "https://learnhub.example/app/courseimage/" + response.body().getEnglish_strip());
                    } else {
                        prefsHelper.savePref("EnglishStrip", "");
                    }
                    // Checked last so that any stored EnglishTestDone value hides the banner, even
                    // after it was loaded above.
                    if (prefsHelper.getPref("EnglishTestDone") != null) {
                        english_quiz.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onFailure(Call<NotificationPojo> call, Throwable t) {

            }
        });
    }

}
