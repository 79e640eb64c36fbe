/*
 * Shows the order summary for a test-series or e-book purchase, lets the user apply a coupon, and
 * then sends them either to a payment screen or, for a fully discounted order, straight to a
 * server enrollment call. onCreate reads the price, MRP and category from PrefsHelper, works out
 * an 18% GST split into two equal halves, and fills the summary views. coupon_code asks the server
 * for a discount percentage and recomputes the discount, tax halves and payable total, while the
 * apply and free flags record the result. Editing the coupon text or tapping the coupon row resets
 * the figures and flags to the undiscounted state. Pay now reads those flags; free orders call
 * register, which on success shows a referral dialog, offers a shareable short link and sends a
 * confirmation mail on a background thread.
 */
package belroria.com.skillingyou.govprep;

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
import belroria.com.skillingyou.MainActivity;
import belroria.com.skillingyou.PaymentOption;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.mail.GMailSender;
import belroria.com.skillingyou.pojo.LoginPogo;
import belroria.com.skillingyou.pojo.Register_Pojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class TestSeriesOrderSummary extends AppCompatActivity implements View.OnClickListener {
    /**
     * Points at the live screen so other code can reach it, for instance to call applyCode.
     * onDestroy clears it only while it still refers to this activity, so a newer instance that
     * has already replaced it is not wiped.
     */
    public static TestSeriesOrderSummary instance;
    TextView user_name,user_email,user_mobile,taxable_amount,transcation_date,cgst,sgst,amount,total_amount;
    TextView coupon_txt,discount_amount;
    RelativeLayout coupon_relative;
    ImageView btn_back;
    EditText coupon_code;
    TextView course_details;
    Button button_apply,pay_now;
    SharedPreferences sharedPreferences;
    /**
     * These starting values are replaced in onCreate. total_paybale is the amount handed to
     * payment and follows whichever coupon result is currently shown.
     */
    double amount_float =237.8,total_paybale=390,int_discountamount=0;
    /**
     * total_amount_int is the undiscounted price from preferences and sgst_int is half of its GST.
     * Both stay fixed after onCreate, so the reset paths can restore the undiscounted display from
     * them.
     */
    double taxable_amount_int=390,sgst_int=26.1,cgst_int=26.1,total_amount_int=390;
    PrefsHelper prefsHelper;
    /**
     * apply is 1 once the server has accepted a coupon, and free is 1 when that coupon gives 100%.
     * Both drop back to 0 whenever the coupon text changes or the coupon row is tapped. onClick
     * reads them to choose between payment and direct enrollment.
     */
    private int apply =0,free=0;
    private double gst=0;
    Dialog dialog1;
    DecimalFormat decimalFormat;
    KonfettiView konfettiView;
    String mrpprice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testseries_order_summary);
        instance =this;
        sharedPreferences = getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
        prefsHelper=new PrefsHelper(this);
        button_apply=(Button)findViewById(R.id.button_apply);
        pay_now=(Button)findViewById(R.id.pay_now);
        course_details=(TextView)findViewById(R.id.course_details);
        coupon_txt=(TextView)findViewById(R.id.coupon_txt);
        btn_back=(ImageView)findViewById(R.id.btn_back);
        coupon_relative=(RelativeLayout)findViewById(R.id.coupon_relative);
        coupon_relative.setOnClickListener(this);
        button_apply.setOnClickListener(this);
        pay_now.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        coupon_code=(EditText)findViewById(R.id.coupon_code);

        user_name= (TextView)findViewById(R.id.user_name);
        user_email= (TextView)findViewById(R.id.useremail);
        user_mobile= (TextView)findViewById(R.id.user_mobile);

        amount= (TextView)findViewById(R.id.amount);
        transcation_date= (TextView)findViewById(R.id.transcation_date);
        discount_amount= (TextView)findViewById(R.id.discount_amount);
        taxable_amount= (TextView)findViewById(R.id.taxable_amount);
        sgst= (TextView)findViewById(R.id.sgst);
        cgst= (TextView)findViewById(R.id.cgst);
        // Formats to at most two decimal places. The code below formats and then re-parses values
        // to round them, so one third becomes 0.33.
        decimalFormat = new DecimalFormat("#.##");

         // The MRP is only displayed and forwarded to payment as a string; it never enters the
         // arithmetic.
         mrpprice=(String)prefsHelper.getPref("TestSERIESMRP");

          // The calling intent must carry a from extra, or this comparison throws. E-book orders
          // get an (EBOOK) suffix, and all other orders show the mList extra as a mock-test count.
          if (getIntent().getStringExtra("from").equalsIgnoreCase("ebook")){
              course_details.setText(prefsHelper.getPref("TestSERIESCATEGORY")+" (EBOOK)");
          }else {
              course_details.setText(prefsHelper.getPref("TestSERIESCATEGORY")+" ("+getIntent().getStringExtra("mList")+" Mock Tests)");
          }
          // The stored price must be a whole-number string because it goes through
          // Integer.parseInt. A value such as 390 becomes 390.0 after the format and re-parse.
          total_amount_int=Double.valueOf(decimalFormat.format(Integer.parseInt((String) prefsHelper.getPref("TestSERIESPRICE"))));
          total_amount =(TextView)findViewById(R.id.total_amount);

          // GST is 18% of the price and is split equally between the SGST and CGST lines, so a
          // price of 390 gives 70.2 in total and 35.1 on each line.
          gst=Double.valueOf(decimalFormat.format((total_amount_int*18)/100));
          sgst_int=Double.valueOf(decimalFormat.format(gst/2));

          total_amount.setText("₹ "  +total_amount_int);
        amount.setText("₹ "  +mrpprice);
          // Copies the price and category under the keys that coupon_code and register read, so
          // both calls treat this test series as the course being bought.
          prefsHelper.savePref("Course_pricenew", prefsHelper.getPref("TestSERIESPRICE"));
          prefsHelper.savePref("PaidCourseName", prefsHelper.getPref("TestSERIESCATEGORY"));
          discount_amount.setText("₹ 0");
          taxable_amount.setText("₹ "  +total_amount_int);
          sgst.setText("₹ "  +sgst_int);
          cgst.setText("₹ "  +sgst_int);
          total_paybale=total_amount_int;
        // The date is shown with the month spelled out, in the device's default locale.
        Date todaysDate = Calendar.getInstance().getTime();
        System.out.println("Current time => " + todaysDate);
        // Stores the literal string null as the coupon so a code from an earlier order is not sent
        // by register unless pay now saves a new one.
        sharedPreferences.edit().putString(Sharedata.Coupon_code,"null").apply();
       String  currentTime = new SimpleDateFormat("MMMM dd, yyyy").format(todaysDate);
        transcation_date.setText(""+currentTime);
        // The user details are the login values kept in the preferences file opened above.
        user_name.setText(sharedPreferences.getString("name", ""));
        user_mobile.setText(sharedPreferences.getString("mobile_number_key", ""));
        user_email.setText(sharedPreferences.getString("loginemailkey", ""));
        // Any keystroke in the coupon box undoes an applied coupon: the figures, total_paybale and
        // both flags return to the undiscounted state. An accepted code therefore only counts
        // while its text is left unchanged.
        coupon_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                total_amount.setText("₹ "  +total_amount_int);
                amount.setText("₹ "  +mrpprice);
                discount_amount.setText("₹ 0");
                taxable_amount.setText("₹ "  +total_amount_int);
                sgst.setText("₹ "  +sgst_int);
                cgst.setText("₹ "  +sgst_int);
                total_paybale=total_amount_int;
                apply =0;
                free=0;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

     /**
      * Runs the same server check as the apply button, so another screen can apply a code chosen
      * there.
      */
     public void applyCode(String coupon_code_str){
         coupon_code(coupon_code_str);
     }
    /**
     * Builds a Retrofit client with 30-second connect and read timeouts and asks the server
     * whether coupon is valid for the current course and the user's mobile number. The answer
     * arrives asynchronously on the callback below.
     */
    public void coupon_code(final String coupon){
        Sharedata.progressShow(this);
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(30000, TimeUnit.MILLISECONDS).readTimeout(30000, TimeUnit.MILLISECONDS).build();
        final Api getdata = new Retrofit.Builder()

                .baseUrl("https://studynest.example/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(Api.class);
        Call<List<LoginPogo>> call = getdata.course_coupon((String) prefsHelper.getPref("PaidCourseName"), coupon, (String) prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new Callback<List<LoginPogo>>()
        {

            @Override
            public void onResponse(Call<List<LoginPogo>> call, Response<List<LoginPogo>> response) {
                Sharedata.progressDismish();
                final List<LoginPogo> register = response.body();
                // A missing or empty body dismisses the progress indicator and leaves the screen
                // unchanged, with no message shown.
                if (register == null || register.isEmpty()) {
                    return;
                }
                final String vData = register.get(0).getCode();
                final String discount = register.get(0).getDiscount();
                if (vData.equals("success"))
                {
                    // The discount is a percentage of the undiscounted price, and the payable
                    // total is the price minus that discount. For 390 at 20%, the discount is
                    // 78.0, the taxable and payable amount is 312.0, and each tax half is 28.08,
                    // which is 9% of 312.
                    double discountprecentage =Double.parseDouble(discount);
                      double  discountamount=Double.valueOf(decimalFormat.format((total_amount_int*discountprecentage)/100));
                      double    taxable_amount= Double.valueOf(decimalFormat.format(total_amount_int - discountamount));
                      double  g= (taxable_amount*18)/100;
                    double  s=Double.valueOf(decimalFormat.format(g/2));
                    double  c=Double.valueOf(decimalFormat.format(taxable_amount-g));
                    discount_amount.setText("₹ "+discountamount);
                    TestSeriesOrderSummary.this.taxable_amount.setText("₹ "+taxable_amount);
                    sgst.setText("₹ "+s);
                    cgst.setText("₹ "+s);
                    // Recorded so that pay now forwards the discounted figure to the payment
                    // screen.
                    total_paybale=taxable_amount;
                    apply =1;
                    coupon_txt.setText(""+coupon);
                    // Exactly 100 percent marks the order as free. The pay button then reads
                    // SUBMIT because payment will be skipped.
                    if (Integer.parseInt(discount)==100){
                        free = 1;
                        pay_now.setText("SUBMIT");
                    }else {
                        free = 0;
                    }
                    dailog(coupon,"success",free,discountamount,register.get(0).getImage());

                }
                else {
                    // A non-success code shows the invalid-coupon dialog and leaves apply and free
                    // as they were.
                    dailog(coupon,"failure",free,0,register.get(0).getImage());

                }
            }
            @Override
            public void onFailure(Call<List<LoginPogo>> call, Throwable t) {
                Sharedata.progressDismish();
                Toast.makeText(TestSeriesOrderSummary.this, "Something went wrong ,Please try again..", Toast.LENGTH_SHORT).show();

            }
        });

    }
    /**
     * Handles the four views registered in onCreate, dispatched by id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Tapping the coupon row resets to the undiscounted state and restores the button and
            // coupon labels. It then opens the coupon list with the undiscounted price, so a code
            // picked there starts from a clean state.
            case R.id.coupon_relative:
                total_amount.setText("₹ "  +total_amount_int);
                amount.setText("₹ "  +mrpprice);
                discount_amount.setText("₹ 0");
                taxable_amount.setText("₹ "  +total_amount_int);
                sgst.setText("₹ "  +sgst_int);
                cgst.setText("₹ "  +sgst_int);
                total_paybale=total_amount_int;
                apply =0;
                free = 0;
                pay_now.setText("PAY NOW");
                coupon_txt.setText("APPLY COUPON");
                startActivity(new Intent(TestSeriesOrderSummary.this,CouponActivity.class).putExtra("amount",""+total_amount_int));
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.button_apply:
                // An empty box only sets an error on the field; no request is made.
                String coupon_code_str= coupon_code.getText().toString();
                if (coupon_code_str.equalsIgnoreCase("")){
                    coupon_code.setError("Please enter coupon code");
                }else {
                    coupon_code(coupon_code_str);
                }
                break;
            case R.id.pay_now:
                // Saves the applied code for register to send. Without an applied coupon, the
                // stored value stays as set in onCreate.
                if (apply ==1){
                    sharedPreferences.edit().putString(Sharedata.Coupon_code,coupon_txt.getText().toString()).apply();
                }
                if (free == 1){
                    // A fully discounted order skips payment and reports the transaction directly,
                    // with a success status and a fixed reference number.
                    register("success","123456789");
                }else {
                    // For paid orders the figures go through preferences as well as the intent
                    // extra, and from is set to test to mark where the payment started.
                    prefsHelper.savePref(Sharedata.payable_amount, ""+total_paybale);
                    prefsHelper.savePref(Sharedata.course_amount, ""+total_amount_int);
                    prefsHelper.savePref(Sharedata.mrp_amount, mrpprice);
                    prefsHelper.savePref("from", "test");
                    prefsHelper.savePref(Sharedata.discount_amount, discount_amount.getText().toString());
                    startActivity(new Intent(TestSeriesOrderSummary.this, PaymentOption.class).putExtra("amount", total_paybale));
                }
                break;
        }
    }
    /**
     * Reports an enrollment to the server with an amount of 0 and the given transaction status and
     * reference. It sends the user's profile, the course name, the stored coupon code, the combo
     * value, the price and the distributor, all read from preferences.
     */
    private void register(final String Txn, final String number) {
        Sharedata.progressShow(this);
        // Uses a different base path from coupon_code, with the same 30-second timeouts.
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(30000, TimeUnit.MILLISECONDS).readTimeout(30000, TimeUnit.MILLISECONDS).build();
        final Api getdata = new Retrofit.Builder()
                .baseUrl("https://studynest.example/studynestapp/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(Api.class);
        Call<Register_Pojo> call = getdata.paidcoursepaymentupdate(sharedPreferences.getString("name", ""),sharedPreferences.getString("loginemailkey", ""),sharedPreferences.getString("mobile_number_key", ""),(String)prefsHelper.getPref("PaidCourseName"),"0",Txn,number,sharedPreferences.getString(Sharedata.Coupon_code,"null"),(String) prefsHelper.getPref("Course_combo"),(String) prefsHelper.getPref("Course_pricenew"),(String) prefsHelper.getPref("distributor"));
        call.enqueue(new Callback<Register_Pojo>() {
            @Override
            public void onResponse(Call<Register_Pojo> call, Response<Register_Pojo> response) {
                Sharedata.progressDismish();
                // A missing body gets the same toast as a false code.
                if (response.body() == null) {
                    Toast.makeText(TestSeriesOrderSummary.this, "Something went wrong ,Please try again..", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The code string decides the outcome: true enrolls, false and exist show toasts,
                // and any other value does nothing visible.
                String code = response.body().getCode();
                if (code.equalsIgnoreCase("true")) {
                    // offer_activate picks the referral offer. 0 shows the dialog without a
                    // coupon, 1 stores and shows the server's coupon and discount, and 2 stores
                    // the code the user just redeemed with a 100% discount. Once code is true, the
                    // confirmation mail is sent whatever offer_activate holds.
                    if (response.body().getOffer_activate().equalsIgnoreCase("0")){
                        serviceShow(""+prefsHelper.getPref("PaidCourseName"),"0",response.body().getCoupon_code());
                    }else if (response.body().getOffer_activate().equalsIgnoreCase("1")){
                        prefsHelper.savePref("COUPON_COURSE", ""+prefsHelper.getPref("PaidCourseName"));
                        prefsHelper.savePref("COUPON_CODE_NEW", ""+response.body().getCoupon_code());
                        prefsHelper.savePref("COUPON_DISCOUNT", ""+response.body().getDiscount());
                        serviceShow(""+prefsHelper.getPref("PaidCourseName"),response.body().getDiscount(),response.body().getCoupon_code());
                    }else if (response.body().getOffer_activate().equalsIgnoreCase("2")){
                        prefsHelper.savePref("COUPON_COURSE", ""+prefsHelper.getPref("PaidCourseName"));
                        prefsHelper.savePref("COUPON_CODE_NEW", ""+coupon_txt.getText().toString());
                        prefsHelper.savePref("COUPON_DISCOUNT", ""+100);
                        serviceShow(""+prefsHelper.getPref("PaidCourseName"),"100",coupon_txt.getText().toString());
                    }
                    sendMail_below();

                }
                else if (code.equalsIgnoreCase("false")) {
                    Toast.makeText(TestSeriesOrderSummary.this, "Something went wrong ,Please try again..", Toast.LENGTH_SHORT).show();
                }
                else if (code.equalsIgnoreCase("exist")) {
                    Toast.makeText(TestSeriesOrderSummary.this, "User Already Exist", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<Register_Pojo> call, Throwable t) {

                Sharedata.progressDismish();
                // A network failure leads to a blocking dialog whose only button returns to
                // MainActivity.
                servicefailedShow(TestSeriesOrderSummary.this);
            }
        });
    }
    /**
     * Shows a full-width, non-cancelable error dialog. Its submit button dismisses it, opens
     * MainActivity using the passed context and finishes this screen.
     */
    public void servicefailedShow(final Context context){
        dialog1 = new Dialog(TestSeriesOrderSummary.this);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.service_failed);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog1.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        dialog1.show();
        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog1.setCancelable(false);
        View submit = dialog1.findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
                TestSeriesOrderSummary.this.startActivity(new Intent(context,MainActivity.class));
                finish();
            }
        });

    }
    /**
     * Shows the non-cancelable enrollment success dialog. A discount of 0 hides the coupon row,
     * 100 names the course in the message, and any other value offers the discount on all courses.
     * Share builds a short link, while close moves to GovtPrepDashBoard and finishes this screen.
     */
    public void serviceShow(final String course, final String discount, final String coupon_code){
        final Dialog dialog = new Dialog(TestSeriesOrderSummary.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.english_success);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        dialog.show();
        LinearLayout coupon_linear = (LinearLayout)dialog.findViewById(R.id.coupon_linear);
        ImageView mshare = (ImageView)dialog.findViewById(R.id.share_image);
        TextView  coupon = (TextView) dialog.findViewById(R.id.coupon_code);
        TextView message = (TextView) dialog.findViewById(R.id.message);
        coupon.setText(""+coupon_code);
        if (discount.equalsIgnoreCase("0")){
            message.setText("अपने दोस्तो को भी सीखने में मदद करें!");
            coupon_linear.setVisibility(View.GONE);
        }else {
            coupon_linear.setVisibility(View.VISIBLE);
            if (discount.equalsIgnoreCase("100")){
                message.setText("अपने दोस्तो को भी सीखने में मदद करें! ये रहा उनके लिए "+discount+"% का डिस्काउंट " +course+" कोर्स पर|");
            }else {
                message.setText("अपने दोस्तो को भी सीखने में मदद करें! ये रहा उनके लिए "+discount+"% का डिस्काउंट सभी कोर्स पर|");
            }
        }
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        mshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                shareShortDynamicLink(course,discount,coupon_code);


            }
        });
        View close = dialog.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startActivity(new Intent(TestSeriesOrderSummary.this,GovtPrepDashBoard.class));
                finish();
            }
        });
    }
    /**
     * Builds the long dynamic-link URL whose deep link ends with the user's stored mobile number,
     * so each shared link carries the sharer's number. The apn, st, sd and si parameters set the
     * package name, preview title, description and preview image.
     */
    private String buildDynamicLink() {
        String link="https://studynest-links.example/?link=http://studynest.example/invite/"+sharedPreferences.getString("mobile_number_key", "")+ "&apn=" + "belroria.com.skillingyou" + "&st=" + "StudyNest" + "&sd=" + "Get+started+with+StudyNest." + "&si=" + "https://studynest.example/";
        return link;
    }
    /**
     * Asks Firebase Dynamic Links to shorten the long link. On success it opens a share chooser
     * whose text is picked by discount, with the same three cases as serviceShow; on failure it
     * shows a toast.
     */
    public void shareShortDynamicLink(final String course_name, final String discount, final String coupon_code) {
        FirebaseDynamicLinks.getInstance()
                .createDynamicLink()
                .setLongLink(Uri.parse(buildDynamicLink()))
                .buildShortDynamicLink()
                .addOnCompleteListener(TestSeriesOrderSummary.this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        // An unsuccessful task does nothing here; the failure listener below
                        // reports it instead.
                        if (task.isSuccessful()) {
                            Uri link1 = task.getResult().getShortLink();
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("text/plain");
                            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "StudyNest");
                            if (discount.equalsIgnoreCase("0")){
                                shareIntent.putExtra(Intent.EXTRA_TEXT, "Hi,\nI have just enrolled in "+course_name+" at StudyNest and loving it. Now, you can also get your career counselling report worth Rs 2000 for free.\n"+link1);
                                startActivity(Intent.createChooser(shareIntent, "Share link!"));
                            }else if (discount.equalsIgnoreCase("100")){
                                shareIntent.putExtra(Intent.EXTRA_TEXT, "हेल्लो,\nमैंने StudyNest से "+course_name+" कोर्स खरीदने पर मुझे, मेरे किसी एक खास दोस्त के लिए "+discount+"% भारी का डिस्काउंट कूपन मिल रहा है \nये कूपन कोड "+coupon_code+" लगाओ और अपने मनपसन्द "+course_name+" से सीखना शुरू करो.   \n"+link1);
                                startActivity(Intent.createChooser(shareIntent, "Share link!"));
                            }else {
                                shareIntent.putExtra(Intent.EXTRA_TEXT, "हेल्लो,\nमैंने StudyNest से "+course_name+" कोर्स खरीदने पर मुझे, मेरे किसी एक खास दोस्त के लिए "+discount+"% भारी का डिस्काउंट कूपन मिल रहा है \nये कूपन कोड "+coupon_code+" लगाओ और अपने मनपसन्द कोर्स से सीखना शुरू करो.   \n"+link1);
                                startActivity(Intent.createChooser(shareIntent, "Share link!"));
                            }

                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Toast.makeText(TestSeriesOrderSummary.this, "Unable to create share link", Toast.LENGTH_SHORT).show();
                    }
                });
    }
    /**
     * Sends the enrollment confirmation mail on a new thread, because sending mail is network I/O,
     * which Android forbids on the main thread. The sender password comes from preferences, and
     * the recipient is the stored login email.
     */
    private void sendMail_below() {
        new Thread(new Runnable() {
            public void run() {

                try {
                    GMailSender sender = new GMailSender("Info@studynest.example",(String)prefsHelper.getPref(Sharedata.mail_password));
                    sender.sendMail("Thank you for your fee, your course is active now\t",
                            "Hi "+ sharedPreferences.getString("name", "")+",\n" +
                                    "\n" +
                                    "Thank you for enrolling in \""+prefsHelper.getPref("PaidCourseName")+"\" Course,we have received your fee and your course is active now.  We must appreciate your first step to learn .\n" +
                                    "Now, please visit the app again and start learning.\n" +
                                    "\n" +
                                    "\n" +
                                    "अगर आप सरकारी जॉब की तैयारी कर रहे हैं तो एप में डेली करेंट अफेयर्स और टेस्ट सीरीज देखना ना भूलें.\n" +
                                    "\n" +
                                    "Happy Learning!\n" +
                                    "Team StudyNest\n" +
                                    "www.studynest.example\n",
                            "Info@studynest.example", sharedPreferences.getString("loginemailkey",""));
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
        }).start();
    }


    /**
     * Shows the cancelable coupon result dialog. A type of success fills the applied layout, and
     * any other value shows the invalid-coupon message. A coupon_type of 1 gives the free-course
     * text; otherwise the rupee saving in discount is shown.
     */
    private void dailog(String coupon,String type,int coupon_type,double discount,String image_url) {

        final Dialog dialogGetCodeViaCall = new Dialog(TestSeriesOrderSummary.this);
        dialogGetCodeViaCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogGetCodeViaCall.setContentView(R.layout.coupon_apply);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialogGetCodeViaCall.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        dialogGetCodeViaCall.show();
        dialogGetCodeViaCall.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogGetCodeViaCall.setCancelable(true);
        ImageView coupon_image = (ImageView) dialogGetCodeViaCall.findViewById(R.id.coupon_image);
        LinearLayout linearLayout = (LinearLayout) dialogGetCodeViaCall.findViewById(R.id.close_linear);
        TextView coupon_apply_text1 = (TextView) dialogGetCodeViaCall.findViewById(R.id.coupon_apply_text1);
        TextView coupon_apply_text = (TextView)  dialogGetCodeViaCall.findViewById(R.id.coupon_apply_text);
        TextView line = (TextView)  dialogGetCodeViaCall.findViewById(R.id.line);
        ImageView coupon_image_new = (ImageView) dialogGetCodeViaCall.findViewById(R.id.coupon_image_new);
        TextView ok_txt = (TextView)  dialogGetCodeViaCall.findViewById(R.id.ok_txt);
        line.setVisibility(View.GONE);
        coupon_image_new.setVisibility(View.GONE);
        konfettiView = (KonfettiView) dialogGetCodeViaCall.findViewById(R.id.viewKonfetti);
        if (type.equalsIgnoreCase("success")) {
            coupon_image.setImageDrawable(getResources().getDrawable(R.drawable.coupon_icon));
            // When the server supplies an image, it replaces the default coupon icon and is loaded
            // by Glide, with a placeholder shown until it arrives.
            if (image_url != null){
                coupon_image.setVisibility(View.GONE);
                coupon_image_new.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                Glide.with(this).load(image_url).apply(new RequestOptions().placeholder(R.drawable.image_placeholder1)).into(coupon_image_new);
            }
            ok_txt.setText("YAY!");
            if (coupon_type == 1) {
                coupon_apply_text1.setText(coupon.toUpperCase()+" कोड के अप्लाई होने से आपका कोर्स 100% फ्री हो चूका है, कोर्स एक्टिवेट करने के लिए अब Submit बटन पर क्लीक करें.");
            } else {
                coupon_apply_text1.setText(coupon.toUpperCase()+" कोड से आपने "+discount+" रूपये सेव कर लिया है, अब कोर्स एक्टिवेट करने के लिए Pay Now बटन पर क्लीक करें.");
            }
            coupon_apply_text.setText(coupon.toUpperCase()+" applied");
            // Streams confetti for five seconds from a strip just above the dialog; each piece
            // lives two seconds and fades out.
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
        }else {
            ok_txt.setText("OK");
            coupon_apply_text.setText("Oops!");
            coupon_apply_text1.setText("This coupon code is invalid or has expired.");
            coupon_image.setImageDrawable(getResources().getDrawable(R.drawable.coupon_not_apply));
        }
        // Tapping the close area dismisses the dialog; because the dialog is cancelable, the back
        // key also closes it.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialogGetCodeViaCall.dismiss();
            }
        });
    }
}
