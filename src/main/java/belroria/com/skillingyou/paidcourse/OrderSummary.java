/*
 * Runs the order-summary checkout for a paid course, from price display through coupon or points
 * discounts to either a payment screen or direct enrollment. onCreate reads the MRP and course
 * price from the launching intent and fills the price, user and date views. Coupon codes are
 * checked over Retrofit, and the result sets the shared fields total_paybale, apply and free.
 * Those fields decide what the pay button does: a 100% coupon registers the user straight away,
 * otherwise the amounts are saved to prefs and PaymentOption is opened. A successful registration
 * then shows a share dialog, builds a Firebase short dynamic link and sends a confirmation mail on
 * a background thread.
 */
package belroria.com.skillingyou.paidcourse;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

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
import belroria.com.skillingyou.allpaidcourse.AllCourseDashboard;
import belroria.com.skillingyou.mail.GMailSender;
import belroria.com.skillingyou.pojo.GetPointPojo;
import belroria.com.skillingyou.pojo.LoginPogo;
import belroria.com.skillingyou.pojo.Register_Pojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * Activity behind the order-summary layout; it handles every click itself through onClick,
 * switching on the view id.
 */
public class OrderSummary extends AppCompatActivity implements View.OnClickListener {

    RelativeLayout coupon_relative;
    ImageView btn_back,clear_coupon;
    Button pay_now,button_apply;
    EditText coupon_code;
    TextView coupon_txt,point_txt,course_mrp,offer_amount;
    DecimalFormat decimalFormat;
    /**
     * Pricing state shared by the click handlers and network callbacks; int_course_mrp and
     * total_amount_int are replaced from intent extras in onCreate, and total_paybale is what the
     * pay button charges.
     */
    double amount_float=245.7,total_paybale=390,int_discountamount=0,sgst_int=44.23,cgst_int=26.1,total_amount_int=390,int_course_mrp=1499;
    private PrefsHelper prefsHelper;

    /**
     * Whole-rupee value of the user's stored points, from integer division in onCreate; stays 0
     * when either pref is missing.
     */
    int cash;
    /**
     * apply is 1 once a coupon validated, so its code is saved on pay; free is 1 when that coupon
     * gave 100%, so pay registers directly instead of opening payment.
     */
    private int apply=0,free=0;
    LinearLayout coupon_linear,coin_linear;

    SharedPreferences sharedPreferences;

    /**
     * Latest created instance, set in onCreate and cleared in onDestroy only when it still points
     * at this activity.
     */
    public  static OrderSummary instance;

    TextView user_name,user_email,user_mobile,transcation_date,discount_amount,
            taxable_amount;
    /**
     * Holds the most recent failure or no-argument success dialog so its submit listener can
     * dismiss it.
     */
    Dialog dialog1;

    /**
     * Bound from the coupon dialog's layout each time dailog runs, then used there for the
     * confetti burst.
     */
    KonfettiView konfettiView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_summary);
        instance=this;

        sharedPreferences=getSharedPreferences("skillingyou", Context.MODE_PRIVATE);



        coupon_relative=findViewById(R.id.coupon_relative);
        clear_coupon=findViewById(R.id.clear_coupon);
        clear_coupon.setOnClickListener(this);

        point_txt=findViewById(R.id.point_txt);

        button_apply=findViewById(R.id.button_apply);
        coupon_txt=findViewById(R.id.coupon_txt);
        pay_now=findViewById(R.id.pay_now);
        coupon_linear=findViewById(R.id.coupon_linear);
        coupon_linear.setOnClickListener(this);

        coin_linear=findViewById(R.id.coin_linear);
        coin_linear.setOnClickListener(this);

        btn_back=findViewById(R.id.btn_back);

        prefsHelper=new PrefsHelper(this);

        coupon_relative.setOnClickListener(this);
        button_apply.setOnClickListener(this);
        pay_now.setOnClickListener(this);
        btn_back.setOnClickListener(this);

        coupon_code=findViewById(R.id.coupon_code);

        user_name=findViewById(R.id.user_name);
        user_email=findViewById(R.id.useremail);
        user_mobile=findViewById(R.id.user_mobile);
        transcation_date=findViewById(R.id.transcation_date);
        discount_amount=findViewById(R.id.discount_amount);
        taxable_amount=findViewById(R.id.taxable_amount);
        course_mrp=findViewById(R.id.course_mrp);
        offer_amount=findViewById(R.id.offer_amount);

        decimalFormat=new DecimalFormat("#.##");

        // Both extras must be integer strings; a missing or non-numeric value makes parseInt throw
        // and the activity fails to start.
        int_course_mrp=   Integer.parseInt(getIntent().getStringExtra("mrpprice"));
        // The price passes through "#.##" formatting and back to double, so an extra of "390"
        // becomes 390.0; the formatted text follows the default locale.
        total_amount_int=Double.valueOf(decimalFormat.format(Integer.parseInt(getIntent().getStringExtra("courseprice"))));

        discount_amount.setText("₹ "+int_discountamount);
        taxable_amount.setText("₹ "+total_amount_int);
        offer_amount.setText("₹ "+total_amount_int);
        course_mrp.setText("₹ "+int_course_mrp);

        // Until a coupon is applied, the payable amount equals the course price.
        total_paybale=total_amount_int;


        Date d = Calendar.getInstance().getTime();
        System.out.println("Current time => " + d);

        // Stores the literal "null" so a coupon left over from an earlier visit is not sent by
        // register; register also uses "null" as its default.
        sharedPreferences.edit().putString(Sharedata.Coupon_code,"null").apply();

        if (prefsHelper.getPref(Sharedata.totalpoint)!=null&&prefsHelper.getPref(Sharedata.cashequalpoint)!=null){

            // Points are stored as strings, and this integer division drops the remainder: 250
            // points at 100 points per rupee gives cash 2. The per-rupee value must be a non-zero
            // integer string, or parsing or division throws.
            cash=Integer.parseInt((String)prefsHelper.getPref(Sharedata.totalpoint))/Integer.parseInt((String)prefsHelper.getPref(Sharedata.cashequalpoint));

            point_txt.setText("Get ₹ "+cash+" off for "+Integer.parseInt((String)prefsHelper.getPref(Sharedata.totalpoint))+" points");

        }


        // Full month name, two-digit day and four-digit year, in the default locale.
        SimpleDateFormat formatter = new SimpleDateFormat("MMMM dd, yyyy");
        String strDate= formatter.format(d);

        transcation_date.setText(""+strDate);

        user_name.setText(sharedPreferences.getString("name",""));
        user_mobile.setText(sharedPreferences.getString("mobile_number_key",""));
        user_email.setText(sharedPreferences.getString("loginemailkey",""));

        coupon_txt.setText("");
        coupon_relative.setVisibility(View.GONE);


        // Any edit to the typed code drops a previously applied discount, so a changed code cannot
        // keep the old price.
        coupon_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                discount_amount.setText("₹ "+int_discountamount);
                taxable_amount.setText("₹ "+total_amount_int);
                offer_amount.setText("₹ "+total_amount_int);
                course_mrp.setText("₹ "+int_course_mrp);

                // Restores the undiscounted payable amount and clears both coupon flags, matching
                // the reset done by clear_coupon.
                total_paybale=total_amount_int;
                apply=0;
                free=0;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }
        });


        // Logs a visit event tagged with the course name stored in prefs; concatenating with ""
        // turns a missing name into "null".
        Sharedata.getInstance().track_user("Summary",""+prefsHelper.getPref("PaidCourseName"),"Visit","");

    }

    /**
     * Fetches the user's points for the stored mobile number, showing the shared progress
     * indicator until either callback fires.
     */
    public void getPoint(){
        Sharedata.progressShow(this);

        // 30-second connect and read timeouts; a timeout reaches onFailure, which only hides the
        // progress indicator.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000,TimeUnit.MILLISECONDS)
                .build();
        Retrofit adapter = new Retrofit.Builder()
                .baseUrl("https://learnwell.example/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api = adapter.create(Api.class);
        Call<GetPointPojo> jsonCall = api.getpoint((String) prefsHelper.getPref("mobile_number_key"));

        jsonCall.enqueue(new Callback<GetPointPojo>() {
            @Override
            public void onResponse(Call<GetPointPojo> call, Response<GetPointPojo> response) {
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<GetPointPojo> call, Throwable t) {
                Sharedata.progressDismish();
            }
        });



    }

    /**
     * Validates a coupon against the server for the fixed course and the stored mobile number. On
     * success it recomputes the discount and payable amount and sets apply and free, then shows
     * dailog in success or failure mode.
     */
    public void coupon_code(final String coupon){

        Sharedata.progressShow(this);

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000,TimeUnit.MILLISECONDS)
                .build();
        Retrofit adapter = new Retrofit.Builder()
                .baseUrl("https://learnwell.example/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api = adapter.create(Api.class);
        Call<List<LoginPogo>> jsonCall = api.course_coupon("English Bolo Bedhadak",coupon,(String) prefsHelper.getPref("mobile_number_key"));

        jsonCall.enqueue(new Callback<List<LoginPogo>>() {
            @Override
            public void onResponse(Call<List<LoginPogo>> call, Response<List<LoginPogo>> response) {
                // Dismissed before any early return so the indicator never stays on screen after
                // an empty or null body.
                Sharedata.progressDismish();

                List<LoginPogo> postList= response.body();
                // A null body (for example on a non-2xx response) or an empty list leaves the
                // current pricing untouched and shows no dialog.
                if (postList == null || postList.isEmpty()) {
                    return;
                }

                String code=postList.get(0).getCode();
                String discount=postList.get(0).getDiscount();

                if (code.equals("success")){

                    coupon_relative.setVisibility(View.VISIBLE);

                    // discount is a percentage: with a price of 390 and "20", the discount is 78.0
                    // and the payable amount 312.0.
                    double int_discount=Double.parseDouble(discount);

                    double discountamount=(total_amount_int *int_discount)/100;
                    double total_amount=total_amount_int -discountamount;

                    discount_amount.setText("₹ "+discountamount);
                    taxable_amount.setText("₹ "+total_amount);

                    total_paybale=total_amount;

                    apply=1;



                    coupon_txt.setText(""+coupon);

                    // Here discount must be a whole-number string; "100" marks the coupon free and
                    // changes the button label, since pay then registers without payment.
                    if (Integer.parseInt(discount)==100) {
                        free=1;

                        pay_now.setText("SUBMIT");
                    }
                    else{
                        free=0;

                    }


                    // The image URL from the response, when not null, replaces the default coupon
                    // icon inside the dialog.
                    dailog(coupon,"success",free,discountamount,postList.get(0).getImage());


                }
                else{
                    // free is passed unchanged here; in failure mode dailog ignores the coupon
                    // type and discount.
                    dailog(coupon,"failure",free,0,postList.get(0).getImage());

                }


            }

            @Override
            public void onFailure(Call<List<LoginPogo>> call, Throwable t) {
                // Network failure shows nothing beyond dismissing progress, and the pricing stays
                // as it was.
                Sharedata.progressDismish();

            }
        });

    }



    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.btn_back:
                finish();
                break;
            case R.id.button_apply:
                    // An empty field only gets an error hint; any other text, including
                    // whitespace, goes to the server as typed.
                    String coupon=   coupon_code.getText().toString();

                    if (coupon.equalsIgnoreCase("")) {
                        coupon_code.setError("Please enter coupon code");
                    }else {
                        coupon_code(coupon);

                    }
                break;

            case R.id.pay_now:
                // Every pay click is logged, whether or not it leads to payment.
                Sharedata.getInstance().track_user("Summary",""+prefsHelper.getPref("PaidCourseName"),"Pay Button Click","");

                    // The code is read back from coupon_txt, which coupon_code set to the
                    // validated coupon; register later sends this stored value.
                    if (apply==1){

                        sharedPreferences.edit().putString(Sharedata.Coupon_code,coupon_txt.getText().toString()).apply();
                    }
                    if (free==1){
                        // A free order skips the payment screen and registers at once with a
                        // success status and a fixed transaction id.
                        register("success","123456789");
                    }else {
                        prefsHelper.savePref("PaidCourseName","English Bolo Bedhadak");
                        // Amounts are saved as strings so later screens can read the breakdown;
                        // the discount is saved as its displayed text, rupee sign included.
                        prefsHelper.savePref(Sharedata.payable_amount,""+total_paybale);
                        prefsHelper.savePref(Sharedata.course_amount,""+total_amount_int);
                        prefsHelper.savePref(Sharedata.mrp_amount,""+int_course_mrp);
                        prefsHelper.savePref(Sharedata.discount_amount,""+discount_amount.getText().toString());

                        // total_paybale is passed as a double extra, so the receiver must read it
                        // as a double.
                        startActivity(new Intent(this,PaymentOption.class).
                                putExtra("amount", total_paybale));


                    }
                break;
            case R.id.coupon_linear:
                // Opening the coupon list first resets to full price and clears both flags, so a
                // new coupon is always applied to the undiscounted amount.
                discount_amount.setText("₹ "+int_discountamount);
                taxable_amount.setText("₹ "+total_amount_int);
                offer_amount.setText("₹ "+total_amount_int);
                course_mrp.setText("₹ "+int_course_mrp);

                total_paybale=total_amount_int;
                apply=0;
                free=0;

                pay_now.setText("PAY NOW");
                coupon_txt.setText("APPLY COUPON");

                // The coupon screen gets the base price as a string, not the discounted amount.
                startActivity(new Intent(this,CouponActivity.class).putExtra("amount",""+total_amount_int));

                break;

            case R.id.clear_coupon:
                // Removes an applied coupon: restores every price view and total_paybale and hides
                // the applied-coupon row.
                discount_amount.setText("₹ "+int_discountamount);
                taxable_amount.setText("₹ "+total_amount_int);
                offer_amount.setText("₹ "+total_amount_int);
                course_mrp.setText("₹ "+int_course_mrp);

                total_paybale=total_amount_int;
                apply=0;
                free=0;

                coupon_txt.setText("");
                coupon_relative.setVisibility(View.GONE);

                break;


            case R.id.coin_linear:
                // Subtracts the whole-rupee points value from the base price: a price of 390 with
                // cash 2 shows 388.0.
                double cashcoin=total_amount_int-cash;

                discount_amount.setText("₹ "+cash);
                taxable_amount.setText("₹ "+cashcoin);

                coupon_txt.setText("coin used");
                coupon_relative.setVisibility(View.VISIBLE);

                // Shown as a success with coupon type 0, so the dialog reports cash as the saved
                // amount; no image is passed, so the default icon stays.
                dailog("point","success",0,cash,null);
                break;
        }

    }

    @Override
    protected void onDestroy() {
        // The check stops a destroyed older activity from clearing the field after a newer
        // instance has already replaced it.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * Public entry point so code holding this activity, for example through instance, can run the
     * same coupon check as the apply button.
     */
    public void applyCode(String code){
        coupon_code(code);
    }


    /**
     * Enrolls the user in the fixed course with the given status and transaction id. It sends the
     * stored profile fields, the saved coupon code (or "null") and the distributor pref; the
     * server code then picks which success dialog and stored coupon follow.
     */
    private void register(final String status_key, String transcation_id){
        Sharedata.progressShow(this);

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000,TimeUnit.MILLISECONDS)
                .build();
        Retrofit adapter = new Retrofit.Builder()
                .baseUrl("https://learnwell.example/learnwellapp/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api = adapter.create(Api.class);
        Call<Register_Pojo> jsonCall = api.registerenglishnew(sharedPreferences.getString("name",""),
                sharedPreferences.getString("loginemailkey",""),
                sharedPreferences.getString("mobile_number_key",""),
                "English Bolo Bedhadak",
                "0",status_key,transcation_id,sharedPreferences.getString(Sharedata.Coupon_code,"null"),(String) prefsHelper.getPref("distributor"));


        jsonCall.enqueue(new Callback<Register_Pojo>() {
            @Override
            public void onResponse(Call<Register_Pojo> call, Response<Register_Pojo> response) {
                Sharedata.progressDismish();
                // A missing body gets a retry message and stops here, before any of the body's
                // getters are called.
                if (response.body() == null) {
                    Toast.makeText(OrderSummary.this, "Something went wrong ,Please try again..", Toast.LENGTH_SHORT).show();
                    return;
                }


                String code=response.body().getCode();
                // Only "true", "false" and "exist" are handled; any other code dismisses progress
                // and shows nothing.
                if (code.equalsIgnoreCase("true")){

                    // Marks the purchase complete in prefs before any dialog is shown, so a failed
                    // mail or share does not undo it.
                    sharedPreferences.edit().putString(Sharedata.Payment_done,"yes").apply();

                    // offer_activate "0" shows the share dialog with discount "0", which hides the
                    // coupon row.
                    if (response.body().getOffer_activate().equalsIgnoreCase("0")) {


                        serviceShow("English Bolo Bedhadak", "0", response.body().getCoupon_code());

                    }else if (response.body().getOffer_activate().equalsIgnoreCase("1")){
                        // For "1" the server's referral coupon and its discount are saved in prefs
                        // and shown in the success dialog.
                        prefsHelper.savePref("COUPON_COURSE","English Bolo Bedhadak");
                        prefsHelper.savePref("COUPON_CODE_NEW",""+response.body().getCoupon_code());
                        prefsHelper.savePref("COUPON_DISCOUNT",""+response.body().getDiscount());

                        serviceShow("English Bolo Bedhadak",response.body().getDiscount(),response.body().getCoupon_code());
                    }else if (response.body().getOffer_activate().equalsIgnoreCase("2")){
                        // For "2" the coupon the user just applied is saved and shared as a 100%
                        // coupon, read back from coupon_txt.
                        prefsHelper.savePref("COUPON_COURSE","English Bolo Bedhadak");
                        prefsHelper.savePref("COUPON_CODE_NEW",""+coupon_txt.getText().toString());
                        prefsHelper.savePref("COUPON_DISCOUNT","100");

                        serviceShow("English Bolo Bedhadak","100",coupon_txt.getText().toString());
                    }


                    // Runs after any of the offer branches, including an offer_activate value that
                    // matches none of them.
                    sendMail_below();
                }
                else if (code.equalsIgnoreCase("false")){
                    Toast.makeText(OrderSummary.this, "Something went wrong ,Please try again..", Toast.LENGTH_SHORT).show();

                }
                else if (code.equalsIgnoreCase("exist")){
                    Toast.makeText(OrderSummary.this, "User Already Exist", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<Register_Pojo> call, Throwable t) {
                Sharedata.progressDismish();

                // A transport failure shows a blocking dialog whose only exit returns to
                // MainActivity.
                servicefailedShow(OrderSummary.this);

            }
        });

    }


    /**
     * Non-cancelable full-width dialog; its submit button opens MainActivity with the given
     * context and finishes this screen, so the user cannot stay on the summary.
     */
    public void servicefailedShow(final Context context) {

        dialog1 = new Dialog(this);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.service_failed);
        WindowManager.LayoutParams lWindowParams = new WindowManager.LayoutParams();
        Window window = dialog1.getWindow();
        // Copies the window's current attributes first so only width and height change.
        lWindowParams.copyFrom(window.getAttributes());
        lWindowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        lWindowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lWindowParams);
        dialog1.show();


        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        dialog1.setCancelable(false);

        dialog1.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();

                startActivity(new Intent(context, MainActivity.class));
                finish();
            }
        });

    }


    /**
     * Non-cancelable success dialog whose submit button opens EnglishSpeakingCourse and finishes
     * this activity; it assigns dialog1 so the listener dismisses this dialog.
     */
    public void serviceShow(){
        dialog1 = new Dialog(this);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.english_success);
        WindowManager.LayoutParams lWindowParams = new WindowManager.LayoutParams();
        Window window = dialog1.getWindow();
        lWindowParams.copyFrom(window.getAttributes());
        lWindowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        lWindowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lWindowParams);
        dialog1.show();


        TextView message=dialog1.findViewById(R.id.message);



        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        dialog1.setCancelable(false);

        dialog1.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
                startActivity(new Intent(OrderSummary.this,EnglishSpeakingCourse.class));
                finish();
            }
        });

    }

    /**
     * Sends the enrollment confirmation mail on a new thread, since mail sending does network I/O
     * and cannot run on the main thread. The sender password comes from prefs and the recipient is
     * the stored login email.
     */
    private void sendMail_below() {


        Thread sender = new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    // The sender account is fixed; a missing password pref passes null through to
                    // GMailSender.
                    GMailSender  sender = new GMailSender("Info@learnwell.example", (String) prefsHelper.getPref(Sharedata.mail_password));

                    sender.sendMail("Thank you for registration","Hi " + sharedPreferences.getString("name", "") + ",\n" +
                            "\n" +
                            "Thank you for enrolling in \"English Bolo Bedhadak\" Course, We must appreciate your first step to learn English Speaking.\n" +
                            "Now, please visit the app again and start learning.\n" +
                            "\n" +
                            "इंग्लिश बोलो बेध\u0921\u093cक कोर्स में एनरोल करने के लिए शुक्रिया, इंग्लिश बोलना सीखने के लिए आपके इस पहले कदम की हम सराहना करते हैं.\n" +
                            "अब आप रोज वीडियो लेर्निंग के माध्यम से इंग्लिश बोलना सीख सकते हैं, और हम सभी जानते हैंकि प्रैक्टिस सफलता की कुंजी है, रोजाना प्रैक्टिस आपको जल्दी इंग्लिश सीखने में मदद करेगी.\n" +
                            "\n" +
                            "अगर आप सरकारी जॉब की तैयारी कर रहे हैं तो एप में डेली करेंट अफेयर्स और टेस्ट सीरीज देखना ना भूलें.\n" +
                            "\n" +
                            "Happy Learning!\n" +
                            "Team LearnWell\n" +
                            "www.learnwell.example\n", "Info@learnwell.example",

                            sharedPreferences.getString("loginemailkey", ""));

                } catch (Exception e) {
                    // Toasts must be shown from the UI thread
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        });
        // The thread is started and not kept, so nothing waits for or cancels the send.
        sender.start();

    }





    /**
     * Shows the coupon result dialog. In success mode, coupon_type 1 gives the free-course text
     * and any other value gives the saved-amount text with discount; a non-null image replaces the
     * default icon. Failure mode shows a fixed invalid-coupon message.
     */
    private void dailog(final String coupon, String type, final int coupon_type, final double discount, String image){

        final Dialog dialog=new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.coupon_apply);
        WindowManager.LayoutParams lWindowParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lWindowParams.copyFrom(window.getAttributes());
        // Centers the dialog vertically and anchors it to the right; with full width this spans
        // the screen.
        lWindowParams.gravity=Gravity.CENTER_VERTICAL|Gravity.RIGHT;
        lWindowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        lWindowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lWindowParams);
        dialog.show();

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Cancelable, unlike the enrollment dialogs, so back or an outside tap closes it.
        dialog.setCancelable(true);

        final ImageView coupon_image=dialog.findViewById(R.id.coupon_image);
        final LinearLayout close_linear=dialog.findViewById(R.id.close_linear);
        final TextView coupon_apply_text1=dialog.findViewById(R.id.coupon_apply_text1);
        final TextView coupon_apply_text=dialog.findViewById(R.id.coupon_apply_text);
        final TextView line=dialog.findViewById(R.id.line);
        final ImageView coupon_image_new=dialog.findViewById(R.id.coupon_image_new);
        final TextView ok_txt=dialog.findViewById(R.id.ok_txt);

        // The divider and remote image start hidden and are shown only when a server image is
        // supplied.
        line.setVisibility(View.GONE);
        coupon_image_new.setVisibility(View.GONE);

         konfettiView=dialog.findViewById(R.id.viewKonfetti);

        if (type.equalsIgnoreCase("success")){

            // The default icon is set even when an image follows, and is then hidden.
            coupon_image.setImageDrawable(getResources().getDrawable(R.drawable.coupon_icon));

            if (image!=null){
                coupon_image.setVisibility(View.GONE);
                coupon_image_new.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                // Glide shows the placeholder until the remote image loads into the second image
                // view.
                Glide.with(this).load(image)
                        .apply(new RequestOptions().placeholder(R.drawable.image_placeholder1))
                        .into(coupon_image_new);

            }


            ok_txt.setText("YAY!");

            if (coupon_type==1){
                // Hindi text, with the code upper-cased, telling the user the course is now free
                // and to press Submit.
                coupon_apply_text1.setText(""+coupon.toUpperCase()+" कोड के अप्लाई होने से आपका कोर्स 100% फ्री हो चूका है, कोर्स एक्टिवेट करने के लिए अब Submit बटन पर क्लीक करें.");

            }else{

                // Hindi text with the upper-cased code and the saved amount, telling the user to
                // press Pay Now.
                coupon_apply_text1.setText(""+coupon.toUpperCase()+" कोड से आपने "+discount+" रूपये सेव कर लिया है, अब कोर्स एक्टिवेट करने के लिए Pay Now बटन पर क्लीक करें.");

            }



            coupon_apply_text.setText(""+coupon.toUpperCase()+" applied");
            // Streams confetti in every direction for 5 seconds at 300 particles per second; each
            // piece lives 2 seconds and fades out.
            konfettiView.build()
                    .addColors(Color.YELLOW, Color.GREEN, Color.MAGENTA,Color.RED)
                    .setDirection(0.0, 359.0)
                    .setSpeed(1f, 5f)
                    .setFadeOutEnabled(true)
                    .setTimeToLive(2000L)
                    .addShapes(Shape.Square.INSTANCE, Shape.Circle.INSTANCE)
                    .addSizes(new Size(12, 5f))
                    .setPosition(-50f, konfettiView.getWidth() + 100f, -50f, -50f)
                    .streamFor(300, 5000L);
        }
        else {

            ok_txt.setText("OK");
            coupon_apply_text.setText("Oops!");

            coupon_apply_text1.setText("This coupon code is invalid or has expired.");
            // Failure mode uses a separate icon; the remote image stays hidden.
            coupon_image.setImageDrawable(getResources().getDrawable(R.drawable.coupon_not_apply));
        }

        // Closing only dismisses the dialog; pricing was already changed or left alone by the
        // caller.
        close_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });

    }



    /**
     * Post-enrollment dialog that shows the coupon the user can pass on and a share button.
     * discount "0" hides the coupon row; "100" names the course in the message, any other value
     * refers to all courses. Close opens AllCourseDashboard and finishes this activity.
     */
    public void serviceShow(final String course, final String discount, final String coupon_code){
        // Local dialog1 shadows the field, so the close listener dismisses this dialog and the
        // field is left unchanged.
        final Dialog dialog1 = new Dialog(this);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.english_success);
        WindowManager.LayoutParams lWindowParams = new WindowManager.LayoutParams();
        Window window = dialog1.getWindow();
        lWindowParams.copyFrom(window.getAttributes());
        lWindowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        lWindowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lWindowParams);
        dialog1.show();

        LinearLayout coupon_linear=dialog1.findViewById(R.id.coupon_linear);
        ImageView share_image=dialog1.findViewById(R.id.share_image);
        TextView coupon_code_text=dialog1.findViewById(R.id.coupon_code);

        TextView message=dialog1.findViewById(R.id.message);

        // Concatenating with "" prints a null coupon code as "null".
        coupon_code_text.setText(""+coupon_code);

        if (discount.equalsIgnoreCase("0")){

            message.setText("अपने दोस्तो को भी सीखने में मदद करें!");

            coupon_linear.setVisibility(View.GONE);


        }else {

            coupon_linear.setVisibility(View.VISIBLE);

            if (discount.equalsIgnoreCase("100")){

                message.setText("अपने दोस्तो को भी सीखने में मदद करें! ये रहा उनके लिए "+discount+"% का डिस्काउंट "+course+" कोर्स पर|");

            }else {
                message.setText("अपने दोस्तो को भी सीखने में मदद करें! ये रहा उनके लिए "+discount+"% का डिस्काउंट सभी कोर्स पर|");
            }

        }

        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        // Non-cancelable, so close is the only way out and always leads on to the dashboard.
        dialog1.setCancelable(false);


        share_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The same discount and coupon values pick the wording of the shared message.
                shareShortDynamicLink(course,discount,coupon_code);

            }
        });

        dialog1.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();

                startActivity(new Intent(OrderSummary.this, AllCourseDashboard.class));
                finish();
            }
        });

    }



    /**
     * Builds a Firebase long dynamic link: link is the deep link carrying the stored mobile
     * number, apn the Android package, and st, sd and si the social title, description and image
     * shown in previews.
     */
    private String buildDynamicLink() {

        return "https://links.learnwell.example/?"
                +"link=" + "http://learnwell.example/invite/" + sharedPreferences.getString("mobile_number_key","") +
                "&apn=" + "belroria.com.skillingyou" +
                "&st=" + "LearnWell" +
                "&sd=" + "Get+started+with+LearnWell." +
                "&si=" + "https://learnwell.example/";


    }
    /**
     * Asks Firebase to shorten the long link, then opens a share chooser with text chosen by
     * discount: "0" gives a plain enrollment message, "100" names the course for the coupon, and
     * any other value refers to any course. A failed task shows a toast.
     */
    public void shareShortDynamicLink(final String course_name,final String discount,final String coupon_code) {
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(Uri.parse(buildDynamicLink()))
                .buildShortDynamicLink()
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        // An unsuccessful task does nothing here; the failure listener below
                        // reports it.
                        if (task.isSuccessful()) {
                            Uri shortLink = task.getResult().getShortLink();


                            Intent intentShare = new Intent(Intent.ACTION_SEND);
                            intentShare.setType("text/plain");
                            // Clears the chooser's target from the task when the task is reset, so
                            // a return lands on this app rather than the sharing app.
                            intentShare.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                            intentShare.putExtra(Intent.EXTRA_SUBJECT, "LearnWell");



                            if (discount.equalsIgnoreCase("0")) {
                                // The short link is appended last so share targets can detect and
                                // preview it.
                                intentShare.putExtra(Intent.EXTRA_TEXT, "Hi,\nI have just enrolled in "+course_name+" at LearnWell and loving it. Now, you can also get your career counselling report worth Rs 2000 for free.\n" + shortLink);

                                startActivity(Intent.createChooser(intentShare, "Share link!"));


                            }
                            else if (discount.equalsIgnoreCase("100")){
                                // Hindi message naming the course and discount percentage and
                                // giving the coupon code, followed by the link.
                                intentShare.putExtra(Intent.EXTRA_TEXT, "हेल्लो,\nमैंने LearnWell से "+course_name+" कोर्स खरीदने पर मुझे, मेरे किसी एक खास दोस्त के लिए "+discount+"% भारी का डिस्काउंट कूपन मिल रहा है \n" +
                                        "ये कूपन कोड "+coupon_code+" लगाओ और अपने मनपसन्द "+course_name+" से सीखना शुरू करो.   \n" + shortLink);


                                startActivity(Intent.createChooser(intentShare, "Share link!"));

                            }
                            else{

                                // Same as the "100" case except the closing line refers to any
                                // course rather than naming this one.
                                intentShare.putExtra(Intent.EXTRA_TEXT, "हेल्लो,\nमैंने LearnWell से "+course_name+" कोर्स खरीदने पर मुझे, मेरे किसी एक खास दोस्त के लिए "+discount+"% भारी का डिस्काउंट कूपन मिल रहा है \n" +
                                        "ये कूपन कोड "+coupon_code+" लगाओ और अपने मनपसन्द कोर्स से सीखना शुरू करो.   \n" + shortLink);


                                startActivity(Intent.createChooser(intentShare, "Share link!"));

                            }


                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // Shown only when link creation fails; nothing is shared without a short link.
                Toast.makeText(OrderSummary.this, "Unable to create share link", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
