/*
 * Lets the user choose a coupon code and passes it back to the order or registration screen
 * beneath this one. onCreate binds the views, fixes the opener once through caller(), and starts
 * the coupon list request. A typed code from the Apply button and a coupon tapped in the list
 * through onCouponSelected both end in applyCode. applyCode calls the matching screen's static
 * instance and then closes this screen. getCoupon fills the list later from its Retrofit callback,
 * using the stored mobile number.
 */
package belroria.com.skillingyou;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.activities.QuizRegistrationActivity;
import belroria.com.skillingyou.adapter.DashBoardCouponAdapterNew;
import belroria.com.skillingyou.allpaidcourse.AllPaidOrderSummary;
import belroria.com.skillingyou.govprep.TestSeriesOrderSummary;
import belroria.com.skillingyou.paidcourse.OrderSummary;
import belroria.com.skillingyou.pojo.MyCouponPojo;

/**
 * Coupon entry for the order summaries and the quiz registration (extra "amount"): the user types a
 * code or picks one of their coupons (myCoupon), and the code goes back to the screen that opened
 * this one through its applyCode, which checks it on the server (course_coupon).
 */
public class CouponActivity extends AppCompatActivity implements View.OnClickListener, DashBoardCouponAdapterNew.SelectCoupon {
    EditText coupon_code;
    TextView coupon_txt;
    TextView button_apply;
    ImageView btn_back;
    RecyclerView coupon_recycler;
    SharedPreferences sharedPreferences;
    String amount;
    /**
     * Set once in onCreate. applyCode later compares it by identity with each coupon screen's
     * static instance to decide which applyCode to call.
     */
    AppCompatActivity caller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        sharedPreferences = getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
        amount = getIntent().getStringExtra("amount");
        // This must run here and not at apply time. While this screen is being created, the opener
        // is paused but still STARTED. Once this screen shows, the opener is stopped and caller()
        // would find nothing.
        caller = caller();
        btn_back = findViewById(R.id.btn_back);
        coupon_txt = findViewById(R.id.coupon_txt);
        coupon_txt.setText("APPLY COUPON");
        coupon_code = findViewById(R.id.coupon_code);
        button_apply = findViewById(R.id.button_apply);
        btn_back.setOnClickListener(this);
        button_apply.setOnClickListener(this);
        coupon_recycler = findViewById(R.id.coupon_recycler);
        coupon_recycler.setLayoutManager(new LinearLayoutManager(this));
        getCoupon();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            finish();
        } else if (id == R.id.button_apply) {
            // Blank or whitespace-only input is rejected. The trimmed text is what gets applied,
            // so " ABC " is sent as "ABC".
            if (coupon_code.getText().toString().trim().isEmpty()) {
                Toast.makeText(this, "Please enter coupon code", Toast.LENGTH_SHORT).show();
            } else {
                applyCode(coupon_code.getText().toString().trim());
            }
        }
    }

    @Override
    public void onCouponSelected(String couponcode) {
        applyCode(couponcode);
    }

    /** Hands the code to the screen that opened this one and closes. */
    private void applyCode(String code) {
        // Null when no coupon screen was STARTED at creation. The toast shows, and finish below
        // still closes this screen.
        if (caller == null) {
            Toast.makeText(this, "Please try again", Toast.LENGTH_SHORT).show();
        } else if (caller == AllPaidOrderSummary.instance) {
            AllPaidOrderSummary.instance.applyCode(code);
        } else if (caller == QuizRegistrationActivity.instance) {
            QuizRegistrationActivity.instance.applyCode(code);
        } else if (caller == TestSeriesOrderSummary.instance) {
            TestSeriesOrderSummary.instance.applyCode(code);
        } else if (caller == OrderSummary.instance) {
            OrderSummary.instance.applyCode(code);
        }
        // Runs in every branch, so each apply, accepted or not, returns the user to the previous
        // screen.
        finish();
    }

    /**
     * The screen that started this one: of the screens that take a coupon, the one that is paused
     * but not yet stopped while this one is created (screens further back are stopped).
     */
    private static AppCompatActivity caller() {
        // The order matters: the loop returns the first screen that qualifies, so an earlier entry
        // wins if two are STARTED.
        AppCompatActivity[] screens = {AllPaidOrderSummary.instance, QuizRegistrationActivity.instance,
                TestSeriesOrderSummary.instance, OrderSummary.instance};
        for (AppCompatActivity a : screens) {
            // isAtLeast(STARTED) holds for both STARTED and RESUMED. Stopped screens further back
            // in the stack are CREATED and fail it.
            if (a != null && !a.isFinishing() && !a.isDestroyed()
                    && a.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                return a;
            }
        }
        return null;
    }

    private void getCoupon() {
        // Lenient parsing lets Gson accept loosely formed JSON in the reply.
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api api = retrofit.create(Api.class);
        // Sends an empty string if no mobile number was ever stored.
        Call<MyCouponPojo> call = api.myCoupon(sharedPreferences.getString("mobile_number_key", ""));
        call.enqueue(new Callback<MyCouponPojo>() {
            @Override
            public void onResponse(Call<MyCouponPojo> call, Response<MyCouponPojo> response) {
                try {
                    // The list appears only when count is "0" (any letter case) and the response
                    // list is non-empty. A null body throws into the catch, so the recycler keeps
                    // no adapter and only typed entry remains.
                    if (response.body().getCount().equalsIgnoreCase("0") && response.body().getResponse().size() > 0) {
                        coupon_recycler.setAdapter(new DashBoardCouponAdapterNew(response.body().getResponse(), CouponActivity.this, CouponActivity.this));
                    }
                } catch (Exception e) {
                }
            }

            // A network failure leaves the list empty; the typed-code path still works.
            @Override
            public void onFailure(Call<MyCouponPojo> call, Throwable t) {
            }
        });
    }
}
