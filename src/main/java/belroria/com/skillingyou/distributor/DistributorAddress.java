/*
 * Collects and saves a distributor's address. onCreate prefills six EditTexts from the first
 * DistributorDetailsModel in the JSON "mList" intent extra, and the "Distributor_From" preference
 * decides which buttons and banner parts appear. The register button copies the fields into
 * strings via getString, checks the required ones and posts them with register, which opens
 * ShopDetails on a "true" code. The next button opens ShopDetails without posting. In the "rkp"
 * mode getTestSeries fills a banner ViewPager, and SliderTimerMain, run by the shared Timer, pages
 * through the mainCourse list it loaded until onDestroy cancels the timer.
 */
package belroria.com.skillingyou.distributor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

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
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.model.DistributorDetailsModel;
import belroria.com.skillingyou.model.TestSeriesModel;
import belroria.com.skillingyou.pojo.Register_Pojo;
import belroria.com.skillingyou.pojo.TestSeriesPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class DistributorAddress extends AppCompatActivity implements View.OnClickListener {
    ImageView btn_back;
    private Button register, next;
    private EditText address1, address2, city, state, landmark, pincode;
    LinearLayout button_linear;
    /**
     * Replaced in onCreate by the list parsed from the intent; both the next button and a
     * successful save forward it to ShopDetails, re-serialized with gson.
     */
    List<DistributorDetailsModel> distributorDetailsModel = new ArrayList<>();
    Gson gson = new Gson();
    /**
     * Snapshots of the field texts, filled by getString; they hold current values only after
     * getString has run, so onClick calls it before validating.
     */
    private String mAddress1, mAddress2, mCity, mState, mLandmark, mPincode;
    private PrefsHelper prefsHelper;
    private ViewPager viewPager_main;
    TabLayout indicator_main;
    RelativeLayout relative;
    LinearLayout process_linear;
    /**
     * Created in every onCreate so onDestroy can always cancel it, though it is only scheduled in
     * the "rkp" mode.
     */
    private Timer timer;
    /**
     * Banner items shared between the getTestSeries callback, which replaces the list, and
     * SliderTimerMain, which reads its size to know where to wrap.
     */
    List<TestSeriesModel> mainCourse = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distributor_address);
        btn_back = (ImageView) findViewById(R.id.btn_back);
        register = (Button) findViewById(R.id.register);
        button_linear = (LinearLayout) findViewById(R.id.button_linear);
        next = (Button) findViewById(R.id.next);
        next.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        register.setOnClickListener(this);
        address1 = (EditText) findViewById(R.id.address1);
        address2 = (EditText) findViewById(R.id.address2);
        city = (EditText) findViewById(R.id.city);
        state = (EditText) findViewById(R.id.state);
        landmark = (EditText) findViewById(R.id.landmark);
        pincode = (EditText) findViewById(R.id.pincode);
        prefsHelper = new PrefsHelper(this);
        viewPager_main = (ViewPager) findViewById(R.id.viewPager_main);
        indicator_main = (TabLayout) findViewById(R.id.indicator_main);
        relative=(RelativeLayout) findViewById(R.id.relative);
        // Banner and process sections start hidden and are shown only in the "rkp" branch below.
        relative.setVisibility(View.GONE);
        process_linear=(LinearLayout)findViewById(R.id.process_linear);
        process_linear.setVisibility(View.GONE);
        timer = new Timer();

        //IF DISTRIBUTOR LOGIN
        if (prefsHelper.getPref("Distributor_From").toString().equalsIgnoreCase("distributor")) {
            button_linear.setVisibility(View.GONE);

        } else if (prefsHelper.getPref("Distributor_From").toString().equalsIgnoreCase("rkp")) {
            button_linear.setVisibility(View.VISIBLE);
            process_linear.setVisibility(View.VISIBLE);

            relative.setVisibility(View.VISIBLE);
            register.setText("Save & Next");
            // The banner request and the timer start together; until the response arrives
            // mainCourse is empty, so each tick just keeps the pager at page 0.
            getTestSeries();
            // First slide after 4 s, then every 6 s at a fixed rate.
            timer.scheduleAtFixedRate(new SliderTimerMain(), 4000, 6000);
        } else {
            button_linear.setVisibility(View.VISIBLE);
        }

        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic List<DistributorDetailsModel> type so
        // Gson builds model objects rather than maps.
        distributorDetailsModel = gson.fromJson(getIntent().getStringExtra("mList"), new TypeToken<List<DistributorDetailsModel>>() {
        }.getType());


        // Only the first record is used; each non-null field is copied into its EditText, and the
        // "" + prefix turns the value into text.
        if (distributorDetailsModel.size() > 0) {
            if (distributorDetailsModel.get(0).getAddress1() != null) {
                // A stored address1 means the address was saved before, so next is offered to skip
                // straight to ShopDetails; with no address1 or an empty list the user must go
                // through register.
                next.setVisibility(View.VISIBLE);
                address1.setText("" + distributorDetailsModel.get(0).getAddress1());
            } else {
                next.setVisibility(View.GONE);
            }
            if (distributorDetailsModel.get(0).getAddress2() != null) {
                address2.setText("" + distributorDetailsModel.get(0).getAddress2());
            }
            if (distributorDetailsModel.get(0).getCity() != null) {
                city.setText("" + distributorDetailsModel.get(0).getCity());
            }
            if (distributorDetailsModel.get(0).getState() != null) {
                state.setText("" + distributorDetailsModel.get(0).getState());
            }
            if (distributorDetailsModel.get(0).getLandmark() != null) {
                landmark.setText("" + distributorDetailsModel.get(0).getLandmark());
            }
            if (distributorDetailsModel.get(0).getPincode() != null) {
                pincode.setText("" + distributorDetailsModel.get(0).getPincode());
            }
        } else {
            next.setVisibility(View.GONE);
        }


    }

    @Override
    protected void onDestroy() {
        // Stops the slider so no task keeps posting to this activity's pager after it is
        // destroyed.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;

            case R.id.register:
                getString();
                // Required fields are checked in the order address1, city, state, landmark, and
                // only the first empty one gets an error; address2 and pincode may be empty. For
                // example, with address1 filled and city and state empty, only city is flagged.
                if (mAddress1.equals("")) {
                    address1.setError("Please enter address1");
                } else if (mCity.equals("")) {
                    city.setError("Please enter city");
                } else if (mState.equals("")) {
                    state.setError("Please enter state");
                } else if (mLandmark.equals("")) {
                    landmark.setError("Please enter landmark");
                } else {

                    // Reached only when all four required fields are non-empty.
                    register();
                }


                break;
            case R.id.next:
                // Moves on without any network call, passing the list as it arrived in the intent.
                startActivity(new Intent(DistributorAddress.this, ShopDetails.class).putExtra("mList", gson.toJson(distributorDetailsModel)));

                break;

        }
    }


    private void getString() {
        mAddress1 = address1.getText().toString();
        mAddress2 = address2.getText().toString();
        mCity = city.getText().toString();
        mState = state.getText().toString();
        mLandmark = landmark.getText().toString();
        mPincode = pincode.getText().toString();


    }


    /**
     * Shows the shared progress dialog, posts the six address strings plus the
     * "Distributor_NUMBER" and "mobile_number_key" preferences, and branches on the returned code;
     * each callback path dismisses the dialog first.
     */
    private void register() {
        Sharedata.progressShow(DistributorAddress.this);
        // Both timeouts are 30 s; this client and its Retrofit instance are built again on every
        // call.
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

        Call<Register_Pojo> call = api.distributor_address(mAddress1, mAddress2, mCity, mState, mLandmark, mPincode, (String) prefsHelper.getPref("Distributor_NUMBER"), (String) prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new Callback<Register_Pojo>() {
            @Override
            public void onResponse(Call<Register_Pojo> call, Response<Register_Pojo> response) {
                Sharedata.progressDismish();
                // A null body, as with an error HTTP status, is reported as a generic failure and
                // returns before getCode is read.
                if (response.body() == null) {
                    Toast.makeText(DistributorAddress.this, "Something went wrong ,Please try again..", Toast.LENGTH_SHORT).show();
                    return;
                }
                String code = response.body().getCode();
                // Codes are compared ignoring case: "true" moves on, "false" and "exist" show
                // their messages, and any other code does nothing beyond closing the dialog.
                if (code.equalsIgnoreCase("true")) {
                    startActivity(new Intent(DistributorAddress.this, ShopDetails.class).putExtra("mList", gson.toJson(distributorDetailsModel)));
                    Toast.makeText(DistributorAddress.this, "Data saved successfully.", Toast.LENGTH_SHORT).show();
                } else if (code.equalsIgnoreCase("false")) {
                    Toast.makeText(DistributorAddress.this, "Something went wrong ,Please try again..", Toast.LENGTH_SHORT).show();
                } else if (code.equalsIgnoreCase("exist")) {
                    Toast.makeText(DistributorAddress.this, "User Already Exist", Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onFailure(Call<Register_Pojo> call, Throwable t) {
                // A network or parsing failure only closes the dialog, with no message to the
                // user.
                Sharedata.progressDismish();

            }
        });
    }

    private void getTestSeries() {
        // A lenient Gson accepts slightly malformed JSON from the banner endpoint.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://service.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api api = retrofit.create(Api.class);
        Call<TestSeriesPojo> call = api.banner("PaidCourse");
        call.enqueue(new Callback<TestSeriesPojo>() {
            @Override
            public void onResponse(Call<TestSeriesPojo> call, Response<TestSeriesPojo> response) {
                // Any exception in this block, such as one from a null body, is caught and
                // dropped, leaving the pager without an adapter.
                try {

                    // A count of "0" means success here; the adapter is set only for a non-empty
                    // list, and the TabLayout dots are tied to the pager with automatic refresh.
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        if (response.body().getResponse().size() > 0) {
                            mainCourse = response.body().getResponse();
                            viewPager_main.setAdapter(new BannerAdapter(DistributorAddress.this, mainCourse));
                            indicator_main.setupWithViewPager(viewPager_main, true);
                        }
                    } else if (response.body().getCount().equalsIgnoreCase("1")) {
                        Toast.makeText(DistributorAddress.this, "Please try again", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(DistributorAddress.this, "User not found", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<TestSeriesPojo> call, Throwable t) {
                Toast.makeText(DistributorAddress.this, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();


            }
        });
    }

    /**
     * Timer task that advances the banner one page per tick and wraps to the first page after the
     * last.
     */
    private class SliderTimerMain extends TimerTask {

        @Override
        public void run() {
            // Timer runs its tasks on its own background thread, so the pager change is posted to
            // the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // With 3 banners the pages go 0, 1, 2, then back to 0; with an empty list size
                    // - 1 is -1, so the test fails and the pager is set to 0.
                    if (viewPager_main.getCurrentItem() < (mainCourse.size() - 1)) {
                        viewPager_main.setCurrentItem(viewPager_main.getCurrentItem() + 1);

                    } else
                        viewPager_main.setCurrentItem(0);


                }
            });
        }
    }
}
