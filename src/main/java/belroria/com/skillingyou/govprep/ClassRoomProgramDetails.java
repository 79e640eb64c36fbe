/*
 * Loads one classroom program from the server and fills a detail screen with its name,
 * description, fees, banner and FAQ list. onCreate wires the views, keeps the content hidden
 * behind a shimmer placeholder and starts the request. The response callback computes the
 * discounted fee, stores it with the list fee and name in fields, and swaps the shimmer for the
 * content. Tapping Buy Now copies those fields into preferences and opens the payment screen, so
 * the buy values depend on the request having completed first.
 */
package belroria.com.skillingyou.govprep;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Type;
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
import belroria.com.skillingyou.PaymentOption;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.allpaidcourse.FaqListAdapter;
import belroria.com.skillingyou.model.FaqModel;
import belroria.com.skillingyou.model.TestSeriesSliderModel;
import belroria.com.skillingyou.pojo.ClassroomProgramPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class ClassRoomProgramDetails extends AppCompatActivity implements View.OnClickListener {

    ImageView banner,btn_back;

    TextView program_name,program_details,program_duration,program_actual_fee,program_fee_discount,
            program_discount_fee,program_benefits,discount_amount,actual_price;
    private RecyclerView program_faq;

    private Button buynow_btn;

    private PrefsHelper prefsHelper;

    LinearLayout chat_linear,call_linear,profile_linear,join_group_linear,free_pdf_linear,offer_linear,free_pdf,linear_main;
    ImageView ask_win_quiz;

    /**
     * Filled from the first program in the response. Until it arrives both stay 0.0 and the name
     * stays empty, so an early Buy Now stores zeros.
     */
    double discountedfee=0.0,mrpprice=0.0;
    String CourseName="";

    RelativeLayout relative_main;

    private ShimmerFrameLayout mShimmerViewContainer;

    List<TestSeriesSliderModel> testSeriespramotion=new ArrayList<>();
    List<TestSeriesSliderModel> testSeriespramotion_below=new ArrayList<>();

    RelativeLayout relative_promotion_below;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classroom_program_details);

        banner=(ImageView)findViewById(R.id.banner);
        program_name=(TextView)findViewById(R.id.program_name);
        mShimmerViewContainer=(ShimmerFrameLayout)findViewById(R.id.shimmer_view_container);
        mShimmerViewContainer.startShimmerAnimation();
        mShimmerViewContainer.setVisibility(View.VISIBLE);
        program_details=(TextView)findViewById(R.id.program_details);
        program_duration=(TextView)findViewById(R.id.program_duration);
        program_actual_fee=(TextView)findViewById(R.id.program_actual_fee);
        program_fee_discount=(TextView)findViewById(R.id.program_fee_discount);
        program_discount_fee=(TextView)findViewById(R.id.program_discount_fee);
        program_benefits=(TextView)findViewById(R.id.program_benefits);
        discount_amount=(TextView)findViewById(R.id.discount_amount);
        program_faq=(RecyclerView) findViewById(R.id.program_faq);

        actual_price=(TextView)findViewById(R.id.actual_price);
        buynow_btn=(Button)findViewById(R.id.buynow_btn);
        btn_back=(ImageView)findViewById(R.id.btn_back);

        relative_main=(RelativeLayout)findViewById(R.id.relative_main);
        // Kept hidden until the response callback reveals it, so the shimmer is all that shows
        // while loading.
        relative_main.setVisibility(View.GONE);

        buynow_btn.setOnClickListener(this);
        btn_back.setOnClickListener(this);

        program_faq.setHasFixedSize(true);
        program_faq.setLayoutManager(new LinearLayoutManager(this));

        prefsHelper=new PrefsHelper(this);

        getProgramDetails();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.btn_back:
                finish();
                break;

            case R.id.buynow_btn:
                // The payable, course and discount amounts all receive the discounted fee, and
                // only the MRP entry gets the list fee. The doubles become strings such as
                // "900.0".
                prefsHelper.savePref(Sharedata.payable_amount,""+discountedfee);
                prefsHelper.savePref("Course_pricenew",""+discountedfee);
                prefsHelper.savePref(Sharedata.course_amount,""+discountedfee);
                prefsHelper.savePref(Sharedata.mrp_amount,""+mrpprice);
                prefsHelper.savePref(Sharedata.discount_amount,""+discountedfee);
                prefsHelper.savePref("PaidCourseName",""+CourseName);

                // The amount travels as a double extra, unlike the string copies stored above.
                startActivity(new Intent(ClassRoomProgramDetails.this, PaymentOption.class).putExtra("amount",discountedfee));

                break;

        }
    }

    private void getProgramDetails() {
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        // Allows up to 20 seconds to connect and 60 seconds to read before the call fails into
        // onFailure.
        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(20000, TimeUnit.MILLISECONDS)
                .build();

        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://prep-portal.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();
        Api api = retrofit.create(Api.class);
        // Only the stored mobile number is sent. The server decides which program comes back.
        Call<ClassroomProgramPojo> call = api.classroom_program_details((String) prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new Callback<ClassroomProgramPojo>() {
            @Override
            public void onResponse(Call<ClassroomProgramPojo> call, Response<ClassroomProgramPojo> response) {
                try {
                    if (response.isSuccessful()) {
                        // An empty or null list leaves every view at its layout default, but the
                        // shimmer is still removed below.
                        if (response.body().getResponse()!=null && response.body().getResponse().size()>0) {

                            // Applies the percent discount to the list fee. A fee of 1000 with a
                            // discount of 10 gives 1000 - 1000*10/100 = 900.
                            discountedfee=response.body().getResponse().get(0).getProgramfee()-
                                    (response.body().getResponse().get(0).getProgramfee()*
                                            response.body().getResponse().get(0).getFeediscount()/100);
                            // Rounds to two decimals for display only, so 900 shows as "900.00".
                            // The field keeps the unrounded value, and String.format uses the
                            // device's default locale.
                            String feewithdecimal=String.format("%.2f",discountedfee);

                            mrpprice=response.body().getResponse().get(0).getProgramfee();
                            CourseName=response.body().getResponse().get(0).getProgramName();

                            program_name.setText(response.body().getResponse().get(0).getProgramName());
                            program_details.setText(response.body().getResponse().get(0).getDescription());
                            program_duration.setText(response.body().getResponse().get(0).getProgramduration());
                            program_benefits.setText(response.body().getResponse().get(0).getBenefits());

                            buynow_btn.setText("Buy Now ("+"\u20B9"+feewithdecimal+")");

                            Picasso.with(ClassRoomProgramDetails.this)
                                    .load("https://prep-portal.example/prepapp/courseimage/"+response.body().getResponse().get(0).getBanner())
                                    .into(banner);

                            // The list fee is shown unformatted, unlike the discounted fee, and
                            // appears again struck through in actual_price.
                            program_actual_fee.setText("\u20B9 "+response.body().getResponse().get(0).getProgramfee());

                            discount_amount.setText("\u20B9 "+feewithdecimal);
                            program_discount_fee.setText("\u20B9 "+feewithdecimal);

                            actual_price.setText("\u20B9 "+response.body().getResponse().get(0).getProgramfee());
                            // Keeps the existing paint flags and adds strike-through, so the old
                            // price reads as crossed out.
                            actual_price.setPaintFlags(actual_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                            program_fee_discount.setText("Flat "+response.body().getResponse().get(0).getFeediscount()+"% Off");

                            List<FaqModel> mListfaq=new ArrayList<>();

                            Gson gson1 = new Gson();
                            String faqstring = response.body().getResponse().get(0).getFaq();
                            // The FAQ JSON arrives wrapped in quotes; strip them before parsing
                            String jsonStringWithoutQuotesFaq = faqstring.replaceAll("^[\"']+|[\"']+$", "");
                            final Type listTypefaq = new TypeToken<List<FaqModel>>(){}.getType();
                            // A malformed FAQ string makes Gson throw, and the catch skips the
                            // adapter, so the FAQ list stays empty.
                            mListfaq = gson1.fromJson(jsonStringWithoutQuotesFaq, listTypefaq);

                            FaqListAdapter faqadapter = new FaqListAdapter(mListfaq,ClassRoomProgramDetails.this);
                            program_faq.setAdapter(faqadapter);
                        }
                    }
                } catch (Exception e) {
                }
                // Runs after the try whatever happened inside it, so the screen always leaves the
                // loading state once a response arrives.
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
                relative_main.setVisibility(View.VISIBLE);

            }

            @Override
            public void onFailure(Call<ClassroomProgramPojo> call, Throwable t) {
                // On a network failure the shimmer keeps running and the content stays hidden,
                // because only onResponse reveals it.
                Toast.makeText(ClassRoomProgramDetails.this, "Internal server error", Toast.LENGTH_SHORT).show();
            }
        });

    }
}
