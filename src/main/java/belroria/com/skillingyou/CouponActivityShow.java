/*
 * Shows the user's coupons in a list and checks a typed coupon code with the server. onCreate sets
 * up the views and then calls getCoupon. getCoupon sends the stored mobile number and, when the
 * reply's count is "0" and its list is not empty, hands that list to DashBoardCouponAdapterShow.
 * coupon_code sends the paid course name, the code and the mobile number; on "success" it takes a
 * percentage discount off total_amount_int, sets apply and free, and closes the activity. Both
 * requests show the shared progress dialog, and each of their callbacks dismisses it.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.DecimalFormat;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.adapter.DashBoardCouponAdapterShow;
import belroria.com.skillingyou.pojo.LoginPogo;
import belroria.com.skillingyou.pojo.MyCouponPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class CouponActivityShow extends AppCompatActivity implements View.OnClickListener {
    EditText coupon_code;
    TextView coupon_txt;
    TextView button_apply;
    ImageView btn_back;
    /**
     * Base amount the coupon percentage is taken from in coupon_code; the discount uses whatever
     * value it holds when the reply arrives.
     */
    double total_amount_int;
    DecimalFormat decimalFormat;
    RecyclerView coupon_recycler;
    /**
     * Flags set by a successful coupon check: apply becomes 1, and free becomes 1 only when the
     * discount is exactly 100, otherwise 0.
     */
    private int free=0, apply=0;
    PrefsHelper prefsHelper;
    SharedPreferences sharedPreferences;
    DashBoardCouponAdapterShow dashBoardCouponAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_show);
        prefsHelper=new PrefsHelper(this);
        sharedPreferences=getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
        btn_back=findViewById(R.id.btn_back);
        coupon_txt=findViewById(R.id.coupon_txt);
        coupon_txt.setText("COUPONS");
        // Pattern "#.##" rounds to at most two decimals and drops trailing zeros, so 33.333
        // formats as "33.33" and 5.0 as "5".
        decimalFormat=new DecimalFormat("#.##");
        btn_back.setOnClickListener(this);
        coupon_recycler=findViewById(R.id.coupon_recycler);
        coupon_recycler.setHasFixedSize(true);
        coupon_recycler.setLayoutManager(new LinearLayoutManager(this));
        // Runs only after the recycler has its layout manager, so the adapter set when the reply
        // arrives can render.
        getCoupon();
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            finish();
        }
    }

    private void getCoupon(){
        Sharedata.progressShow(this);
        // Lenient Gson accepts slightly malformed JSON in the coupon list reply; coupon_code uses
        // the default converter instead.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        // Waits up to 20 seconds to connect and up to 60 seconds for each read.
        OkHttpClient okHttpClient = new OkHttpClient.Builder().
                readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(20000, TimeUnit.MILLISECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();

        Api jsonPlaceHolderApi = retrofit.create(Api.class);

        // The mobile number comes from the "skillingyou" preferences and is an empty string when
        // none is stored.
        Call<MyCouponPojo> call = jsonPlaceHolderApi.myCoupon(sharedPreferences.getString("mobile_number_key", ""));

        call.enqueue(new Callback<MyCouponPojo>() {
            @Override
            public void onResponse(Call<MyCouponPojo> call, Response<MyCouponPojo> response) {
                try {
                    // Only count "0" carries coupons to show; count "1" leaves the list as it is.
                    // Any exception here, such as one from a null body, is swallowed, so the
                    // dismiss below still runs.
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        // An empty list sets no adapter, so the recycler stays blank.
                        if(response.body().getResponse().size()>0) {
                            dashBoardCouponAdapter = new DashBoardCouponAdapterShow(response.body().getResponse(), CouponActivityShow.this);
                            coupon_recycler.setAdapter(dashBoardCouponAdapter);
                        }
                    } else if (response.body().getCount().equalsIgnoreCase("1")) {

                    }
                }catch(Exception e){

                }

                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<MyCouponPojo> call, Throwable t) {
                Sharedata.progressDismish();
            }
        });
    }

    /**
     * The course name and mobile number are read through PrefsHelper, not through the
     * SharedPreferences field.
     */
    public void coupon_code(String coupon_code_string) {
        Sharedata.progressShow(CouponActivityShow.this);

        OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS).build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning.example/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        Api jsonPlaceHolderApi = retrofit.create(Api.class);
        Call<List<LoginPogo>> call = jsonPlaceHolderApi.course_coupon((String) prefsHelper.getPref("PaidCourseName"),
                coupon_code_string,(String) prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new Callback<List<LoginPogo>>() {
            @Override
            public void onResponse(Call<List<LoginPogo>> call, Response<List<LoginPogo>> response) {
                Sharedata.progressDismish();
                List<LoginPogo> mlist = response.body();
                // A null or empty reply ends quietly; the progress dialog has already been
                // dismissed.
                if (mlist == null || mlist.isEmpty()) {
                    return;
                }
                String code = mlist.get(0).getCode();
                String message = mlist.get(0).getDiscount();

                if (code.equals("success")) {
                    double percent_value = Double.parseDouble(message);
                    // Worked example with total_amount_int 1000 and discount "20": the cut is 200
                    // and the remaining total is 800. gst is 18 percent of that, 144, and cgst is
                    // half of gst, 72. The final total then becomes 800 - 144 = 656.
                    double percentage_value = Double.valueOf(decimalFormat.format(total_amount_int * percent_value / 100));

                    double final_total_amount_value = Double.valueOf(decimalFormat.format(total_amount_int - percentage_value));
                    double gst = final_total_amount_value * 18;
                    gst = gst / 100;

                    double cgst = Double.valueOf(decimalFormat.format(gst / 2));
                    final_total_amount_value = Double.valueOf(decimalFormat.format(final_total_amount_value - gst));
                    apply=1;
                    // Integer.parseInt needs the discount as a whole number; only "100" marks the
                    // coupon as free.
                    if(Integer.parseInt(message)==100){
                        free = 1;
                    }else{
                        free = 0;
                    }
                    finish();
                } else {
                    // Any code other than "success", compared case-sensitively, keeps the activity
                    // open and shows this message.
                    Toast.makeText(CouponActivityShow.this, "This coupon code is invalid or has expired.", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<List<LoginPogo>> call, Throwable t) {
                Sharedata.progressDismish();
            }
        });


    }
}
