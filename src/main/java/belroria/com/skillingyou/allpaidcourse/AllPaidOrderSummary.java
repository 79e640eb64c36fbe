/*
 * Drives the checkout summary for the user's cart. It loads the cart and a row of suggested
 * courses from the server, then works out the amounts shown: course total, an optional ai add-on,
 * a coupon discount and tax. The fields total_amount_int, discount_price_ai_dl, discount, gst,
 * ai_gst_dl, ai_include, apply, free and total_paybale are shared state. getCart, coupon_code, the
 * ai checkbox, the remove-coupon link and the coupon row all rewrite them, and the Pay Now click
 * reads them. A 100% coupon skips payment: register records the enrollment, then success dialogs
 * offer a referral share link, a confirmation mail and navigation to the course screens.
 */
package belroria.com.skillingyou.allpaidcourse;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import nl.dionsegijn.konfetti.KonfettiView;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.CouponActivity;
import belroria.com.skillingyou.EnglishSpeakingCourse;
import belroria.com.skillingyou.MainActivity;
import belroria.com.skillingyou.PaymentOption;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.adapter.CartCourseListAdapter;
import belroria.com.skillingyou.adapter.SuggestionCourseListAdapter;
import belroria.com.skillingyou.campustocorporate.CampusCourseList;
import belroria.com.skillingyou.govprep.GovtPrepDashBoard;
import belroria.com.skillingyou.mail.GMailSender;
import belroria.com.skillingyou.model.CartCourseModel;
import belroria.com.skillingyou.model.TopCourseModel;
import belroria.com.skillingyou.pojo.AddToCartPojo;
import belroria.com.skillingyou.pojo.CartCoursePojo;
import belroria.com.skillingyou.pojo.LoginPogo;
import belroria.com.skillingyou.pojo.Register_Pojo;
import belroria.com.skillingyou.pojo.TopCoursePojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * Listens for its own view clicks and also for add and remove callbacks from the suggestion and
 * cart adapters. Both adapter callbacks go through setAdd_to_cart, which then reloads the cart.
 */
public class AllPaidOrderSummary extends AppCompatActivity implements View.OnClickListener, SuggestionCourseListAdapter.AddToCart, CartCourseListAdapter.RemoveFromCart {
    PrefsHelper prefsHelper;
    SharedPreferences sharedPreferences;
    ImageView btn_back,refer_image;
    TextView coupon_text_name, remove_text_name, browse_course,coupon_txt,terms_condition_course;
    LinearLayout coupon_code_linear,empty_layout,about_ai;
    ImageView forward_btn;
    Button pay_now;
    DecimalFormat decimalFormat;
    TextView gst_txt,actual_price_ai,discount_price_ai, user_name, user_mobile,mrp_amount,taxable_amount,discount_amount,discount_amount_bottom;
    RecyclerView offer_course_recycler, cart_recycler;
    LinearLayout coupon_relative,linear_ai;
    double amount_float = Double.valueOf(237.8);
    /**
     * Until getCart succeeds these start values are what the amount formulas use. getCart
     * overwrites total_amount_int (course total after list discount, before tax), sgst_int and the
     * ai prices. discount holds the coupon saving in rupees, and total_paybale is the amount
     * handed to the payment screen.
     */
    double actual_price_ai_dl,discount_price_ai_dl=0,ai_gst=0,ai_gst_dl=0,discount=0,mrp_amount_dl=0,sgst_int=26.10, cgst_int=26.10, total_amount_int=390.00, total_paybale;
    /**
     * apply is 1 while a coupon is applied, and free is 1 when that coupon gives 100% off. Pay Now
     * checks both: apply decides whether the coupon text is saved, and free decides between
     * register and the payment screen.
     */
    private int apply = 0, free = 0;
    /**
     * Tax on the course total only, 18% of total_amount_int, set by getCart. The add-on's tax is
     * held separately in ai_gst and ai_gst_dl.
     */
    private double gst = 0;
    String course_id = "",mrpprice;
    RelativeLayout main_layout;
    /**
     * Follows the ai checkbox. It starts true, so the first cart load adds the add-on price into
     * the totals whenever the server reports one.
     */
    boolean ai_include=true;
    CheckBox ai_check_box;
    Dialog dialog1;
    KonfettiView konfettiView;
    /**
     * Static handle to the live activity so code outside this class can reach it, for example to
     * call applyCode. onDestroy clears it only when it still points at this instance.
     */
    public static AllPaidOrderSummary instance;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_ui_order_summary);
        instance=this;
        // The "skillingyou" preferences supply name, mobile number, login email and the stored
        // coupon code. PrefsHelper holds the course context such as PaidCourseName.
        sharedPreferences = getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
        prefsHelper = new PrefsHelper(AllPaidOrderSummary.this);
        offer_course_recycler = (RecyclerView) findViewById(R.id.offer_course_recycler);
        empty_layout = (LinearLayout)findViewById(R.id.empty_layout);
        about_ai=(LinearLayout)findViewById(R.id.about_ai);
        about_ai.setOnClickListener(this);
        terms_condition_course=(TextView)findViewById(R.id.terms_condition_course);
        refer_image=(ImageView)findViewById(R.id.refer_image);
        // A 90° rotation matches the collapsed terms text. The about_ai click switches between 90
        // and 270 as the text is hidden or shown.
        refer_image.setRotation(90);
        terms_condition_course.setVisibility(View.GONE);

        actual_price_ai=(TextView)findViewById(R.id.actual_price_ai);
        discount_price_ai=(TextView)findViewById(R.id.discount_price_ai);
        // Strike-through marks the add-on's undiscounted price next to its discounted one.
        actual_price_ai.setPaintFlags(actual_price_ai.getPaintFlags() |   Paint.STRIKE_THRU_TEXT_FLAG);
        mrp_amount=(TextView)findViewById(R.id.mrp_amount);
        ai_check_box=(CheckBox)findViewById(R.id.ai_check_box);
        linear_ai=(LinearLayout)findViewById(R.id.linear_ai);
        linear_ai.setVisibility(View.GONE);

        main_layout = (RelativeLayout)findViewById(R.id.main_layout);
        // The empty-cart view shows until getCart returns a non-empty cart. Only that case swaps
        // the two layouts.
        main_layout.setVisibility(View.GONE);
        empty_layout.setVisibility(View.VISIBLE);

        cart_recycler=(RecyclerView)findViewById(R.id.cart_recycler);
        offer_course_recycler.setHasFixedSize(true);
        cart_recycler.setHasFixedSize(true);
        cart_recycler.setLayoutManager(new LinearLayoutManager(AllPaidOrderSummary.this));
        // The suggestions scroll sideways, while the cart list uses the default vertical manager.
        LinearLayoutManager linearlayoutStoryManagerz = new LinearLayoutManager(AllPaidOrderSummary.this);
        linearlayoutStoryManagerz.setOrientation(RecyclerView.HORIZONTAL);
        offer_course_recycler.setLayoutManager(linearlayoutStoryManagerz);
        pay_now = (Button) findViewById(R.id.pay_now);
        coupon_text_name = (TextView) findViewById(R.id.coupon_text_name);
        remove_text_name = (TextView) findViewById(R.id.remove_text_name);
        remove_text_name.setVisibility(View.GONE);
        browse_course = (TextView) findViewById(R.id.browse_course);
        coupon_code_linear = (LinearLayout) findViewById(R.id.coupon_code_linear);
        coupon_code_linear.setVisibility(View.GONE);
        forward_btn = (ImageView) findViewById(R.id.forward_btn);

        coupon_txt = (TextView) findViewById(R.id.coupon_txt);
        discount_amount_bottom = (TextView) findViewById(R.id.discount_amount_bottom);

        btn_back = (ImageView) findViewById(R.id.btn_back);

        coupon_relative = (LinearLayout) findViewById(R.id.coupon_relative);

        coupon_relative.setOnClickListener(this);

        pay_now.setOnClickListener(this);

        btn_back.setOnClickListener(this);

        gst_txt = (TextView) findViewById(R.id.gst_txt);
        user_name = (TextView) findViewById(R.id.user_name);
        user_mobile = (TextView) findViewById(R.id.user_mobile);

        discount_amount = (TextView) findViewById(R.id.discount_amount);
        taxable_amount = (TextView) findViewById(R.id.taxable_amount);
        decimalFormat = new DecimalFormat("#.##");
        // Both extras are null when the launching intent did not set them. mrpprice is only stored
        // into prefs on Pay Now.
        mrpprice=getIntent().getStringExtra("mrpprice");
        course_id=getIntent().getStringExtra("course_id");

        Sharedata.getInstance().track_user("Summary",""+String.valueOf(prefsHelper.getPref("PaidCourseName")),"Visit","");

        Date currentTime = Calendar.getInstance().getTime();
        System.out.println("Current time => " + currentTime);
        // Stores the literal "null" as the coupon code so a code kept from an earlier visit is not
        // sent by register. Pay Now overwrites it only when a coupon is applied.
        sharedPreferences.edit().putString(Sharedata.Coupon_code, "null").apply();

        SimpleDateFormat df = new SimpleDateFormat("MMMM dd, yyyy");
        String formattedDate = df.format(currentTime);
        user_name.setText(sharedPreferences.getString("name", ""));
        user_mobile.setText(sharedPreferences.getString("mobile_number_key", ""));




        // Removing a coupon restores the undiscounted totals. With the add-on included, a course
        // total of 390 and an add-on of 99 give taxable and bottom amounts of 489.0, and gst_txt
        // shows course tax plus ai_gst_dl.
        remove_text_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ai_include){
                    gst_txt.setText("₹ " + decimalFormat.format(gst+ai_gst_dl));
                    discount_amount.setText("₹ 0");
                    taxable_amount.setText("₹ " + (total_amount_int + (discount_price_ai_dl)));
                    discount_amount_bottom.setText("₹ " + (total_amount_int + (discount_price_ai_dl)));
                    total_paybale = total_amount_int + discount_price_ai_dl;
                }else {
                    gst_txt.setText("₹ " + gst);
                    discount_amount.setText("₹ 0");
                    taxable_amount.setText("₹ " + (total_amount_int));
                    discount_amount_bottom.setText("₹ " + (total_amount_int));
                    total_paybale = total_amount_int;
                }
                // Clearing the flags makes Pay Now skip storing a coupon and take the paid path,
                // even if the last coupon was 100%.
                apply = 0;
                free = 0;
                discount = 0;
                coupon_txt.setText("Apply Coupon");
                forward_btn.setVisibility(View.VISIBLE);
                coupon_code_linear.setVisibility(View.GONE);
                remove_text_name.setVisibility(View.GONE);
            }
        });




        browse_course.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AllPaidOrderSummary.this,AllCourseDashboard.class));
                finish();
            }
        });
        // Recomputes every amount with the current coupon discount kept. Example: total 390,
        // add-on 99, discount 39 give a taxable amount of 450.0 when checked and 351.0 when
        // unchecked. ai_gst_dl is set to match so a later coupon or removal shows the same tax.
        ai_check_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    taxable_amount.setText("₹ " + ((total_amount_int+(discount_price_ai_dl))-discount));
                    discount_amount_bottom.setText("₹ " + ((total_amount_int+(discount_price_ai_dl))-discount));
                    gst_txt.setText("₹ " + decimalFormat.format(gst+ai_gst));
                    // The struck MRP line also has the coupon discount taken off while the add-on
                    // is included, but not in the unchecked branch.
                    mrp_amount.setText("₹ " + ((mrp_amount_dl+actual_price_ai_dl-discount)));
                    total_paybale = (total_amount_int+(discount_price_ai_dl))-discount;
                    ai_gst_dl=ai_gst;
                    ai_include=true;
                }else {
                    taxable_amount.setText("₹ " + (total_amount_int-discount));
                    discount_amount_bottom.setText("₹ " + (total_amount_int-discount));
                    gst_txt.setText("₹ " + gst);
                    mrp_amount.setText("₹ " + mrp_amount_dl);
                    total_paybale = (total_amount_int)-discount;
                    ai_gst_dl=0;
                    ai_include=false;
                }

            }
        });

        terms_condition_course.setText("1-Your 24*7 English Practice Partner \n2-Clear your doubts, anytime.\n3- Convert Hindi to English and English to Hindi \n4- Build Vocabulary \n5- Improve Pronunciation\n\n" + "1- आपका इंग्लिश प्रैक्टिस पार्टनर \n2- डाउट क्लियर करें, कभी भी \n3- हिंदी से इंग्लिश, इंग्लिश से हिंदी ट्रांसलेशन\n" +
                "4- अपनी जरूरत और पसंद के शब्दकोश सीखें\n5- किसी भी वर्ड का सही उच्चारण सीखें");
        // Both requests run asynchronously and their callbacks fill in the screen. The "1" makes
        // getCart show and dismiss the progress spinner.
        getTopCourses();
        getCart("1");

    }

    @Override
    protected void onDestroy() {
        // Clears the static handle only if it still refers to this instance, so a newer summary
        // screen that already replaced it keeps its reference.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * Public entry point for applying a coupon. It only forwards to coupon_code.
     */
    public void applyCode(String coupon_code_str){
        coupon_code(coupon_code_str);
    }

    /**
     * Checks a coupon with the server for the current course and mobile number. The percentage the
     * server returns is applied to total_amount_int only, never to the add-on. Each amount is
     * rounded through the "#.##" format and parsed back. Example: 390 at 10% gives discount 39.0,
     * taxable 351.0 and tax 63.18.
     */
    public void coupon_code(final String coupon) {
        Sharedata.progressShow(AllPaidOrderSummary.this);
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://courses.example/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api = retrofit.create(Api.class);
        Call<List<LoginPogo>> call = api.course_coupon((String) prefsHelper.getPref("PaidCourseName"), coupon, (String) prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new Callback<List<LoginPogo>>() {
            @Override
            public void onResponse(Call<List<LoginPogo>> call, Response<List<LoginPogo>> response) {
                Sharedata.progressDismish();
                List<LoginPogo> data = response.body();
                // A null or empty reply ends here after the spinner is dismissed. No dialog is
                // shown and the coupon state is left as it was.
                if (data == null || data.isEmpty()) {
                    return;
                }
                String code = data.get(0).getCode();
                String discount_str = data.get(0).getDiscount();

                if (code.equals("success")) {
                    double discount_percent = Double.parseDouble(discount_str);
                    discount = Double.valueOf(decimalFormat.format((total_amount_int * discount_percent) / 100));
                    double teable_amount_dl = Double.valueOf(decimalFormat.format((total_amount_int) - discount));
                    double gst_dl = Double.valueOf(decimalFormat.format((teable_amount_dl * 18) / 100));
                    discount_amount.setText("₹ " + String.valueOf(discount));
                    coupon_text_name.setText("₹ " + String.valueOf(discount) + " coupon savings");
                    // The add-on price is added after the discount, so the coupon never reduces
                    // it. Shown tax is course tax on the discounted amount plus ai_gst_dl.
                    if(ai_include){
                        taxable_amount.setText("₹ " + (discount_price_ai_dl+teable_amount_dl));
                        discount_amount_bottom.setText("₹ " + (discount_price_ai_dl+teable_amount_dl));
                        gst_txt.setText("₹ " + decimalFormat.format(gst_dl+ai_gst_dl));
                        total_paybale = teable_amount_dl + (discount_price_ai_dl);
                    }else {
                        taxable_amount.setText("₹ " + teable_amount_dl);
                        discount_amount_bottom.setText("₹ " + teable_amount_dl);
                        gst_txt.setText("₹ " + gst_dl);
                        total_paybale = teable_amount_dl;
                    }
                    forward_btn.setVisibility(View.GONE);
                    coupon_code_linear.setVisibility(View.VISIBLE);
                    remove_text_name.setVisibility(View.VISIBLE);
                    // coupon_txt now holds the code itself. Pay Now saves that text as the coupon
                    // code, so this text and apply must stay in step.
                    apply = 1;
                    coupon_txt.setText("" + coupon);

                    // The server's discount string must be a whole number here. Exactly 100 marks
                    // the course free, and any other value clears free.
                    if (Integer.parseInt(discount_str) == 100) {
                        free = 1;
                    } else {
                        free = 0;

                    }
                    dailog(coupon, "success", free, discount,data.get(0).getImage());
                    Sharedata.getInstance().track_user("Summary",""+String.valueOf(prefsHelper.getPref("PaidCourseName")),":"+coupon,"success");
                } else {
                    Sharedata.getInstance().track_user("Summary",""+String.valueOf(prefsHelper.getPref("PaidCourseName")),":"+coupon,"failed");
                    // A rejected code shows the invalid-coupon dialog with a zero discount. Totals
                    // and flags keep whatever an earlier coupon set.
                    dailog(coupon, "failure", free, 0,data.get(0).getImage());
                }
            }

            // On a network failure only the spinner is dismissed, and the user sees no message.
            @Override
            public void onFailure(Call<List<LoginPogo>> call, Throwable t) {
                Sharedata.progressDismish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
           // Toggles the terms text, with the arrow turned down (270) while it is open.
           case R.id.about_ai:
               if(terms_condition_course.getVisibility()==View.VISIBLE){
                   terms_condition_course.setVisibility(View.GONE);
                   refer_image.setRotation(90);
               }else {
                   terms_condition_course.setVisibility(View.VISIBLE);
                   refer_image.setRotation(270);
               }
                break;
            // Drops any applied coupon before opening the coupon screen. Totals go back to course
            // plus add-on, and the flags reset so a coupon chosen there starts from clean state.
            // The course total goes as a string extra.
            case R.id.coupon_relative:
                if(ai_include){
                    taxable_amount.setText("₹ " + (total_amount_int+(discount_price_ai_dl)));
                    discount_amount_bottom.setText("₹ " + (total_amount_int+(discount_price_ai_dl)));
                    total_paybale=(total_amount_int+(discount_price_ai_dl));
                }else {
                    taxable_amount.setText("₹ " + (total_amount_int));
                    discount_amount_bottom.setText("₹ " + (total_amount_int));
                    total_paybale=(total_amount_int);
                }
                discount_amount.setText("₹ 0");
                apply = 0;
                free = 0;
                discount = 0;
                coupon_txt.setText("Apply Coupon");
                startActivity(new Intent(AllPaidOrderSummary.this, CouponActivity.class).putExtra("amount",""+total_amount_int));
                break;
            // Pay Now has two paths. A 100% coupon registers the enrollment at once with status
            // "success" and a fixed transaction id. Otherwise the amounts are stored in prefs for
            // the payment screen, and total_paybale is passed as a double extra.
            case R.id.pay_now:
                Sharedata.getInstance().track_user("Summary",""+String.valueOf(prefsHelper.getPref("PaidCourseName")),"Pay Button Click","");
                if (apply == 1) {
                    sharedPreferences.edit().putString(Sharedata.Coupon_code, coupon_txt.getText().toString()).apply();
                }
                if (free == 1) {
                    register("success", "123456789");
                } else {
                    prefsHelper.savePref(Sharedata.payable_amount,""+total_paybale);
                    prefsHelper.savePref(Sharedata.course_amount,""+total_amount_int);
                    prefsHelper.savePref(Sharedata.mrp_amount,mrpprice);
                    // The stored discount is the displayed text including its rupee prefix, e.g.
                    // "₹ 39.0", not a bare number.
                    prefsHelper.savePref(Sharedata.discount_amount,""+discount_amount.getText().toString());
                    if(ai_include){
                        prefsHelper.savePref(Sharedata.ai_checked,"1");
                    }else {
                        prefsHelper.savePref(Sharedata.ai_checked,"0");
                    }
                    startActivity(new Intent(AllPaidOrderSummary.this, PaymentOption.class).putExtra("amount", total_paybale));
                }
                break;
        }
    }

    /**
     * Reports the enrollment to the server with the user's details, the course context from prefs,
     * an amount argument of "0", the status and txnid, and the stored coupon code. A "true" reply
     * picks the success dialog from offer_activate and then sends the confirmation mail. "false"
     * and "exist" show toasts, and any other code does nothing visible.
     */
    private void register(final String status, final String txnid) {
        Sharedata.progressShow(AllPaidOrderSummary.this);
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://courses.example/courseapp/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api resat = retrofit.create(Api.class);

        Call<Register_Pojo> callback = resat.paidcoursepaymentupdate(sharedPreferences.getString("name", ""), sharedPreferences.getString("loginemailkey", ""), sharedPreferences.getString("mobile_number_key", ""),
                (String) prefsHelper.getPref("PaidCourseName"), "0", status, txnid, sharedPreferences.getString(Sharedata.Coupon_code, "null"),(String) prefsHelper.getPref("Course_combo"),(String) prefsHelper.getPref("Course_pricenew"),(String) prefsHelper.getPref("distributor"));
        callback.enqueue(new Callback<Register_Pojo>() {
            @Override
            public void onResponse(Call<Register_Pojo> call, Response<Register_Pojo> response) {
                Sharedata.progressDismish();
                if (response.body() == null) {
                    Toast.makeText(AllPaidOrderSummary.this, "Something went wrong ,Please try again..", Toast.LENGTH_SHORT).show();
                    return;
                }
                String code = response.body().getCode();
                if (code.equalsIgnoreCase("true"))
                {
                    // offer_activate picks the referral offer. "0" gives no coupon section. "1"
                    // uses the server's coupon code and discount, kept in prefs. "2" reuses the
                    // user's own applied coupon text at 100%.
                    if(response.body().getOffer_activate().equalsIgnoreCase("0")){
                        serviceShow(prefsHelper.getPref("PaidCourseName")+"","0",response.body().getCoupon_code());
                    }else  if(response.body().getOffer_activate().equalsIgnoreCase("1")){

                        prefsHelper.savePref("COUPON_COURSE",prefsHelper.getPref("PaidCourseName")+"");
                        prefsHelper.savePref("COUPON_CODE_NEW",""+response.body().getCoupon_code());
                        prefsHelper.savePref("COUPON_DISCOUNT",""+response.body().getDiscount());
                        serviceShow(prefsHelper.getPref("PaidCourseName")+"",response.body().getDiscount(),response.body().getCoupon_code());
                    }else  if(response.body().getOffer_activate().equalsIgnoreCase("2")){

                        prefsHelper.savePref("COUPON_COURSE",prefsHelper.getPref("PaidCourseName")+"");
                        prefsHelper.savePref("COUPON_CODE_NEW",""+coupon_txt.getText().toString());
                        prefsHelper.savePref("COUPON_DISCOUNT","100");
                        serviceShow(prefsHelper.getPref("PaidCourseName")+"","100",coupon_txt.getText().toString());
                    }
                    sendMail_below();
                }else if (code.equalsIgnoreCase("false")) {
                    Toast.makeText(AllPaidOrderSummary.this, "Something went wrong ,Please try again..", Toast.LENGTH_SHORT).show();
                } else if (code.equalsIgnoreCase("exist")) {
                    Toast.makeText(AllPaidOrderSummary.this, "User Already Exist", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<Register_Pojo> call, Throwable t) {
                Sharedata.progressDismish();
                // A transport failure, unlike a server "false", opens the blocking failure dialog
                // that leads back to MainActivity.
                servicefailedShow(AllPaidOrderSummary.this);
            }
        });
    }

    /**
     * The dialog is kept in the dialog1 field so its submit listener can dismiss it.
     * setCancelable(false) means the only way out is submit, which opens MainActivity and finishes
     * this screen.
     */
    public void servicefailedShow(final Context context) {
        dialog1 = new Dialog(AllPaidOrderSummary.this);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.service_failed);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog1.getWindow();
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        dialog1.show();
        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog1.setCancelable(false);
        View submit = dialog1.findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog1.dismiss();

                startActivity(new Intent(context, MainActivity.class));
                finish();
            }
        });


    }

    /**
     * Shows the enrollment success dialog. The local dialog1 hides the field of the same name. A
     * discount of "0" hides the coupon block. "100" names the course in the message, and any other
     * value offers the discount on all courses. Closing routes the user on, and the share icon
     * builds a referral link.
     */
    public void serviceShow(final String course,final String discount,final String coupon_code) {
        Dialog dialog1;
        LinearLayout coupon_linear;
        ImageView share_image;
        TextView coupon_code_txt,message_txt;

        dialog1 = new Dialog(AllPaidOrderSummary.this);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.english_success);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog1.getWindow();
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        dialog1.show();
        coupon_linear=(LinearLayout)dialog1.findViewById(R.id.coupon_linear);
        share_image = (ImageView) dialog1.findViewById(R.id.share_image);
        coupon_code_txt = (TextView) dialog1.findViewById(R.id.coupon_code);
        message_txt= (TextView) dialog1.findViewById(R.id.message);
        coupon_code_txt.setText(""+coupon_code);
        if(discount.equalsIgnoreCase("0")){
            message_txt.setText("अपने दोस्तो को भी सीखने में मदद करें!");
            coupon_linear.setVisibility(View.GONE);
        }else {
            coupon_linear.setVisibility(View.VISIBLE);
            if(discount.equalsIgnoreCase("100")){
                message_txt.setText("अपने दोस्तो को भी सीखने में मदद करें! ये रहा उनके लिए "+discount+"% का डिस्काउंट "+course+" कोर्स पर|");
            }else {
                message_txt.setText("अपने दोस्तो को भी सीखने में मदद करें! ये रहा उनके लिए "+discount+"% का डिस्काउंट सभी कोर्स पर|");
            }
        }
         dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
         dialog1.setCancelable(false);
         share_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Sharedata.getInstance().track_user("Summary",""+String.valueOf(prefsHelper.getPref("PaidCourseName")),"Share Button Click","");
                    shareShortDynamicLink(course,discount,coupon_code);

            }
        });
         dialog1.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 Sharedata.getInstance().track_user("Summary",""+String.valueOf(prefsHelper.getPref("PaidCourseName")),"Close Button Click","");
                 dialog1.dismiss();
                 // String.valueOf on the pref turns a missing value into the text "null", which
                 // simply fails the "test" check. Users who came from the "test" flow go to
                 // GovtPrepDashBoard.
                 if (String.valueOf((Object) prefsHelper.getPref("from")).equalsIgnoreCase("test")) {
                     startActivity(new Intent(AllPaidOrderSummary.this, GovtPrepDashBoard.class));
                     finish();
                 } else {
                     if (course.equalsIgnoreCase("English Bolo Bedhadak")) {
                         startActivity(new Intent(AllPaidOrderSummary.this, EnglishSpeakingCourse.class));
                         finish();
                     } else if ((prefsHelper.getPref("PaidCourseLaungauge").toString()).equalsIgnoreCase("Dual")) {
                         selectlanguage(course);
                         return;
                     } else {
                         if(course.equalsIgnoreCase("Campus To Corporate")){
                             startActivity(new Intent(AllPaidOrderSummary.this, CampusCourseList.class));
                         }else {
                             startActivity(new Intent(AllPaidOrderSummary.this, IndividualCourseList.class));

                         }
                         finish();
                     }
                     finish();
                 }
             }
         });
    }

    /**
     * Lets the user pick English or Hindi for a dual-language course. Each radio click unchecks
     * the other, so at most one is checked. Submit stores the language and course name and opens
     * IndividualCourseList without finishing this screen. With neither checked it shows a toast
     * and keeps the dialog open, and cancel just closes the dialog.
     */
    public void selectlanguage(final String courseName){
        final Dialog dialog = new Dialog(AllPaidOrderSummary.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.select_language_layout);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        final  RadioButton english = (RadioButton) dialog.findViewById(R.id.english_radio);
        final  RadioButton hindi = (RadioButton) dialog.findViewById(R.id.hindi_radio);

        dialog.show();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        hindi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                english.setChecked(false);
                hindi.setChecked(true);

            }
        });
        english.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hindi.setChecked(false);
                english.setChecked(true);
            }
        });
        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (english.isChecked()) {
                    dialog.dismiss();
                    prefsHelper.savePref("PaidCourseName",courseName);
                    prefsHelper.savePref("PaidCourseLaungauge","English");
                    startActivity(new Intent(AllPaidOrderSummary.this, IndividualCourseList.class));
                } else if (hindi.isChecked()) {

                    prefsHelper.savePref("PaidCourseLaungauge","Hindi");
                    prefsHelper.savePref("PaidCourseName",courseName);
                    startActivity(new Intent(AllPaidOrderSummary.this, IndividualCourseList.class));
                    dialog.dismiss();
                } else {
                    Toast.makeText(AllPaidOrderSummary.this, "Please select language first", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }
    /**
     * The long link puts the user's mobile number into the invite path, so a shortened link still
     * identifies the referrer. The apn parameter names the app package that should open it.
     */
    private String buildDynamicLink() {
        String link = "https://links.example/?link=http://courses.example/invite/" + sharedPreferences.getString("mobile_number_key", "") + "&apn=belroria.com.skillingyou&st=LearnHub&sd=Get+started+with+LearnHub.&si=https://courses.example/";
        return link;
    }
    /**
     * Asks Firebase Dynamic Links to shorten the referral link, then opens a share chooser. The
     * message text is picked by discount the same way serviceShow picks its message. The
     * completion listener is tied to this activity, so the Tasks API drops it when the activity
     * stops. An unsuccessful task ends silently in this listener, and the failure listener shows
     * the toast.
     */
    public void shareShortDynamicLink(final String course_name, final String discount, final String coupon_code) {
        FirebaseDynamicLinks.getInstance()
                .createDynamicLink()
                .setLongLink(Uri.parse(buildDynamicLink()))
                .buildShortDynamicLink()
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        if (task.isSuccessful()) {
                            Uri shortLink = task.getResult().getShortLink();
                            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            intent.putExtra(Intent.EXTRA_SUBJECT, "LearnHub");
                            if(discount.equalsIgnoreCase("0")){
                                intent.putExtra(android.content.Intent.EXTRA_TEXT, "Hi,\n" + "I have just enrolled in "+course_name+" at LearnHub and loving it. Now, you can also get your career counselling report worth Rs 2000 for free.\n" + shortLink);
                                startActivity(Intent.createChooser(intent, "Share link!"));
                            }else if(discount.equalsIgnoreCase("100")){
                                intent.putExtra(android.content.Intent.EXTRA_TEXT, "हेल्लो,\n"+"मैंने LearnHub से" +" "+course_name+" कोर्स खरीदने पर मुझे, मेरे किसी एक खास दोस्त के लिए "+discount+"% भारी का डिस्काउंट कूपन मिल रहा है \nये कूपन कोड "+coupon_code+" लगाओ और अपने मनपसन्द "+course_name+" से सीखना शुरू करो.   \n" + shortLink);
                                startActivity(Intent.createChooser(intent, "Share link!"));
                            }else {
                                intent.putExtra(android.content.Intent.EXTRA_TEXT, "हेल्लो,\n"+"मैंने LearnHub से" +" "+course_name+" कोर्स खरीदने पर मुझे, मेरे किसी एक खास दोस्त के लिए "+discount+"% भारी का डिस्काउंट कूपन मिल रहा है \nये कूपन कोड "+coupon_code+" लगाओ और अपने मनपसन्द कोर्स से सीखना शुरू करो.   \n" + shortLink);

                                startActivity(Intent.createChooser(intent, "Share link!"));
                            }
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Toast.makeText(AllPaidOrderSummary.this, "Unable to create share link", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Sends the course-activation mail on its own thread because network calls may not run on the
     * main thread. The sender password comes from prefs and the recipient is the stored login
     * email. Any exception becomes a single "Error" toast, and nothing retries.
     */
    private void sendMail_below() {



        Thread sendMailThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    GMailSender sender = new GMailSender("Info@courses.example", (String) prefsHelper.getPref(Sharedata.mail_password));
                    sender.sendMail("Thank you for your fee, your course is active now\t",
                            "Hi " + sharedPreferences.getString("name", "") + ",\n\nThank you for enrolling in \"" + String.valueOf(prefsHelper.getPref("PaidCourseName")) + "\" Course,we have received your fee and your course is active now.  We must appreciate your first step to learn .\nNow, please visit the app again and start learning.\n\n\nअगर आप सरकारी जॉब की तैयारी कर रहे हैं तो एप में डेली करेंट अफेयर्स और टेस्ट सीरीज देखना ना भूलें." + "\n\nHappy Learning!\nTeam LearnHub\nwww.courses.example\n",
                            "Info@courses.example",
                            sharedPreferences.getString("loginemailkey", ""));
                } catch (Exception e) {
                    // Toasts must be shown from the main thread
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        });
        sendMailThread.start();

    }

    /**
     * Shows the coupon result dialog. It is shown only while the activity is not finishing, since
     * the coupon reply can arrive after the screen closes. On success it shows confetti and a
     * message that depends on free_course: free asks for Submit, partial states the rupees saved
     * and asks for Pay Now. Any other status shows the invalid or expired text.
     */
    private void dailog(String coupon, String status, int free_course, double discount, String image_url){
        Dialog dialog = new Dialog(AllPaidOrderSummary.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.activity_new_ui_coupon_apply_dialog);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width
        lp.gravity=Gravity.CENTER | Gravity.RIGHT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        if(!isFinishing()){
            dialog.show();
        }
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        ImageView coupon_image = (ImageView) dialog.findViewById(R.id.coupon_image);
        LinearLayout close_linear = (LinearLayout) dialog.findViewById(R.id.close_linear);

        LinearLayout confetti = dialog.findViewById(R.id.confetti);
        confetti.setVisibility(View.GONE);
        TextView coupon_apply_text1=(TextView) dialog.findViewById(R.id.coupon_apply_text1);
        TextView coupon_apply_text = (TextView) dialog.findViewById(R.id.coupon_apply_text);
        TextView ok_txt = (TextView) dialog.findViewById(R.id.ok_txt);
        if (status.equalsIgnoreCase("success")) {
            confetti.setVisibility(View.VISIBLE);
            ok_txt.setText("YAY!");
            if(free_course==1){
                coupon_apply_text1.setText(""+coupon.toUpperCase()+" कोड के अप्लाई होने से आपका कोर्स 100% फ्री हो चूका है, कोर्स एक्टिवेट करने के लिए अब Submit बटन पर क्लीक करें.");
            }else {
                coupon_apply_text1.setText(""+coupon.toUpperCase()+" कोड से आपने "+discount+" रूपये सेव कर लिया है, अब कोर्स एक्टिवेट करने के लिए Pay Now बटन पर क्लीक करें.");
            }
            coupon_apply_text.setText(""+coupon.toUpperCase() + " applied");
        } else {
            confetti.setVisibility(View.GONE);
            ok_txt.setText("OK");
            coupon_apply_text.setText("Oops!");
            coupon_apply_text1.setText("This coupon code is invalid or has expired.");

        }

        close_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Loads the cart and rebuilds every amount from it. action "1" wraps the call in the progress
     * spinner, and "0" refreshes quietly after an add or remove. A null body, a "false" or unknown
     * status, or a failure shows the empty layout. A "true" status with an empty list leaves both
     * layouts as they were.
     */
    private void getCart(final String action) {
        if(action.equalsIgnoreCase("1")){
            Sharedata.progressShow(AllPaidOrderSummary.this);
        }
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://courses.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api api = retrofit.create(Api.class);

        Call<CartCoursePojo> call = api.cartCourseList("" + prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new Callback<CartCoursePojo>() {
            @Override
            public void onResponse(Call<CartCoursePojo> call, Response<CartCoursePojo> response) {
                if (response.body() == null) {
                    if(action.equalsIgnoreCase("1")){
                        Sharedata.progressDismish();
                    }
                    main_layout.setVisibility(View.GONE);
                    empty_layout.setVisibility(View.VISIBLE);
                    return;
                }
                if (response.body().getStatus().equalsIgnoreCase("true")) {

                    if (response.body().getResponse().size() > 0) {
                        List<CartCourseModel> model = response.body().getResponse();
                        CartCourseListAdapter assignmentAdapter = new CartCourseListAdapter(model,AllPaidOrderSummary.this,AllPaidOrderSummary.this);
                        cart_recycler.setAdapter(assignmentAdapter);
                        // The add-on's prices count only while it is included and the server
                        // reports a non-"0" price. Otherwise all four add-on values go to zero, so
                        // the later sums simply leave it out.
                        if(ai_include){
                            if(!response.body().getCourseprice_ai().equalsIgnoreCase("0")){
                                linear_ai.setVisibility(View.VISIBLE);
                                actual_price_ai.setText("₹ "+response.body().getCourseprice_ai());
                                discount_price_ai.setText("₹ "+response.body().getDiscount_price_ai());
                                // The server's price strings must be whole numbers here, since
                                // Integer.parseInt throws on anything else. The values pass
                                // through the "#.##" format only to become doubles.
                                discount_price_ai_dl=Double.valueOf(decimalFormat.format(Integer.parseInt(response.body().getDiscount_price_ai())));
                                actual_price_ai_dl=Double.valueOf(decimalFormat.format(Integer.parseInt(response.body().getCourseprice_ai())));
                                // The add-on tax comes straight from the server, while course tax
                                // is computed below.
                                ai_gst=Double.valueOf(response.body().getGst_ai());
                                ai_gst_dl=ai_gst;
                            }else {
                                linear_ai.setVisibility(View.GONE);
                                actual_price_ai.setText("₹ 0");
                                discount_price_ai.setText("₹ 0");
                                discount_price_ai_dl=0;
                                actual_price_ai_dl=0;
                                ai_gst=0;
                                ai_gst_dl=ai_gst;
                            }
                       }else {
                            discount_price_ai_dl=0;
                            actual_price_ai_dl=0;
                            ai_gst=0;
                            ai_gst_dl=ai_gst;
                        }
                        mrp_amount_dl=Double.valueOf(decimalFormat.format(Integer.parseInt(response.body().getCourseprice_total())));
                        // Worked example: a discount_price_total of "390" gives total_amount_int
                        // 390.0, gst 70.2 and sgst_int 35.1.
                        total_amount_int=Double.valueOf(decimalFormat.format(Integer.parseInt(response.body().getDiscount_price_total())));

                        // 18% GST on the course amount, half of it as SGST
                        gst=Double.valueOf(decimalFormat.format(total_amount_int*18/100));
                        sgst_int=Double.valueOf(decimalFormat.format(gst/2));
                        // register later sends this raw server total as Course_pricenew.
                        prefsHelper.savePref("Course_pricenew",""+response.body().getDiscount_price_total());
                        discount_amount.setText("₹ 0");
                        // A fresh load shows no coupon saving, and the coupon row goes back to its
                        // unapplied look. The apply, free and discount fields are not touched
                        // here.
                        taxable_amount.setText("₹ " + (total_amount_int+(discount_price_ai_dl)));
                        discount_amount_bottom.setText("₹ " + (total_amount_int+(discount_price_ai_dl)));
                        gst_txt.setText("₹ " + decimalFormat.format(gst+ai_gst));
                        mrp_amount.setText("₹ " + (mrp_amount_dl+actual_price_ai_dl));
                        total_paybale = (total_amount_int+(discount_price_ai_dl));
                        main_layout.setVisibility(View.VISIBLE);
                        empty_layout.setVisibility(View.GONE);
                        coupon_txt.setText("Apply Coupon");
                        forward_btn.setVisibility(View.VISIBLE);
                        coupon_code_linear.setVisibility(View.GONE);
                        remove_text_name.setVisibility(View.GONE);

                    }

                } else if (response.body().getStatus().equalsIgnoreCase("false")) {
                    main_layout.setVisibility(View.GONE);
                    empty_layout.setVisibility(View.VISIBLE);

                }else {
                    main_layout.setVisibility(View.GONE);
                    empty_layout.setVisibility(View.VISIBLE);

                }
                if(action.equalsIgnoreCase("1")){
                    Sharedata.progressDismish();
                }
            }

            @Override
            public void onFailure(Call<CartCoursePojo> call, Throwable t) {
                // The Log.d line keeps the failure for debugging, and the user only sees the
                // empty-cart layout.
                if(action.equalsIgnoreCase("1")){
                    Sharedata.progressDismish();
                }
                Log.d("CartCoursePojo", "" + t.toString());
                main_layout.setVisibility(View.GONE);
                empty_layout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Fills the horizontal suggestion row. In this code a count of "0" is the success case that
     * carries courses, "1" asks the user to retry, and any other value means the user was not
     * found. A null body throws inside the try and is swallowed, so the row just stays empty.
     */
    private void getTopCourses() {
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://courses.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api api = retrofit.create(Api.class);
        Call<TopCoursePojo> call = api.suggestionCourse("" + prefsHelper.getPref("mobile_number_key"), "" + prefsHelper.getPref("PaidCourseName"));
        call.enqueue(new Callback<TopCoursePojo>() {
            @Override
            public void onResponse(Call<TopCoursePojo> call, Response<TopCoursePojo> response) {
                try {
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        if (response.body().getResponse().size() > 0) {
                            List<TopCourseModel> model = response.body().getResponse();
                            SuggestionCourseListAdapter assignmentAdapter = new SuggestionCourseListAdapter(model, AllPaidOrderSummary.this,AllPaidOrderSummary.this);
                            offer_course_recycler.setAdapter(assignmentAdapter);
                            // Gives the last card right-side spacing equal to the list's end
                            // padding. getTopCourses is called only from onCreate here, so this
                            // decoration is added once.
                            offer_course_recycler.addItemDecoration(new RecyclerView.ItemDecoration() {
                                @Override
                                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                                    if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) { //Use this for last item
                                        outRect.right = offer_course_recycler.getPaddingEnd();
                                    }
                                }
                            });

                        }

                    } else if (response.body().getCount().equalsIgnoreCase("1")) {
                        Toast.makeText(AllPaidOrderSummary.this, "Please try again", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(AllPaidOrderSummary.this, "User not found", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<TopCoursePojo> call, Throwable t) {
            }
        });
    }

    /**
     * Adds or removes a cart course. The action string from the adapter callback tells the server
     * which one. The read timeout is longer than in the other calls. After any server reply the
     * server's message is toasted where possible, and the cart is reloaded silently with "0",
     * which recomputes the totals. A transport failure only dismisses the spinner and leaves the
     * cart as shown.
     */
    private void setAdd_to_cart(final String course_id,final String action,final String courseImage,final String mrp,final String discount_price,final String courseName) {
        Sharedata.progressShow(AllPaidOrderSummary.this);
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(20000, TimeUnit.MILLISECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://courses.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();
        Api api = retrofit.create(Api.class);

        Call<AddToCartPojo> call = api.add_to_cart(course_id, "" + prefsHelper.getPref("mobile_number_key"),action,courseName,discount_price,mrp,courseImage);
        call.enqueue(new Callback<AddToCartPojo>() {
            @Override
            public void onResponse(Call<AddToCartPojo> call, Response<AddToCartPojo> response) {
                try {
                    if (response.body().getStatus().equalsIgnoreCase("true")) {
                        Toast.makeText(AllPaidOrderSummary.this, ""+response.body().getMessage(), Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(AllPaidOrderSummary.this, ""+response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                }
                Sharedata.progressDismish();
                getCart("0");

            }

            @Override
            public void onFailure(Call<AddToCartPojo> call, Throwable t) {
                Sharedata.progressDismish();
            }
        });
    }

    /**
     * Suggestion-list callback. It shares one request path with removal, and only the action value
     * differs.
     */
    @Override
    public void onClick(String course_id, String action,String courseImage,String mrp,String discount_price,String courseName) {
        setAdd_to_cart(course_id,action,courseImage,mrp,discount_price,courseName);
    }

    /**
     * Cart-list callback. It uses the same request path as adding.
     */
    @Override
    public void onRemoveClick(String course_id, String action,String courseImage,String mrp,String discount_price,String courseName) {
        setAdd_to_cart(course_id,action,courseImage,mrp,discount_price,courseName);
    }

    /**
     * Shows a bottom sheet forced to the expanded state so its whole layout appears without
     * dragging. The behavior is taken from the sheet container found by the material library's
     * design_bottom_sheet id.
     */
    public void anyQueryShow() {
        BottomSheetDialog dialog1 = new BottomSheetDialog(AllPaidOrderSummary.this, R.style.SuggestionDialog);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.bottom_pop_slider_layout);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog1.getWindow();
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        FrameLayout layout = dialog1.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(layout);

        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        dialog1.show();
    }
}
