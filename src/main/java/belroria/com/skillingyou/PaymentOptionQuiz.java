/*
 * Takes a purchase amount and course details from stored preferences, records the order with the
 * backend, and then hands the payment to the gateway the user picks. Each option calls prePayment,
 * which posts the buyer, the amount and the gateway name through Retrofit. On a "true" code it
 * either builds a signed PhonePe debit request and launches it through someActivityResultLauncher,
 * or starts the Paytm, Razorpay or PayUMoney activity with the amount and the server's last id.
 * When the PhonePe screen returns RESULT_OK, getPayment reports transactionId, which is the state
 * prePayment and getPayment share, and shows a success dialog or a help sheet based on the reply.
 * The success dialog sends the user on to a dashboard or course list, possibly through a language
 * picker, and can share a Firebase short link.
 */
package belroria.com.skillingyou;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.itextpdf.xmp.impl.Base64;
import com.phonepe.intent.sdk.api.PhonePe;
import com.phonepe.intent.sdk.api.PhonePeInitException;
import com.phonepe.intent.sdk.api.ShowPhonePeCallback;
import com.phonepe.intent.sdk.api.TransactionRequest;
import com.phonepe.intent.sdk.api.TransactionRequestBuilder;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.allpaidcourse.AllCourseDashboard;
import belroria.com.skillingyou.allpaidcourse.IndividualCourseList;
import belroria.com.skillingyou.campustocorporate.CampusCourseList;
import belroria.com.skillingyou.govprep.GovtPrepDashBoard;
import belroria.com.skillingyou.paytm.PaytmActivityAll;
import belroria.com.skillingyou.payumoney.PayUMoney;
import belroria.com.skillingyou.pojo.Phonepe_payment_Pojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * Handles clicks for the Paytm, PayUMoney, Razorpay and back views through onClick; the PhonePe
 * row gets its own listener in onCreate.
 */
public class PaymentOptionQuiz extends AppCompatActivity implements View.OnClickListener {
    ImageView back_image;
    LinearLayout paytm,payumoney,razor_pay,phonepay;
    String checksum1;
    /**
     * Compared against the request code in onActivityResult.
     */
    private static int DEBIT_REQUEST_CODE = 777;
    /**
     * Passed as the URL of the PhonePe TransactionRequest. The checksum in prePayment repeats the
     * same path as a literal, so both must change together.
     */
    String apiEndPoint = "/v4/debit";
    /**
     * Replaced with "SY" plus the current epoch milliseconds each time a PhonePe payment starts.
     * getPayment sends whatever value this field holds at that moment.
     */
    String transactionId="SY123344080808";
    SharedPreferences sharedPreferences;
    PrefsHelper prefsHelper;
    /**
     * Payable amount in rupees, parsed once in onCreate. It is sent to the server as a string and
     * multiplied by 100 for PhonePe.
     */
    private double amount_new;
    String from="";
    String type="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_option);
        paytm=(LinearLayout)findViewById(R.id.paytm);
        // The name, email, mobile number and coupon code sent in both API calls are read from this
        // preferences file.
        sharedPreferences = getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
        phonepay=(LinearLayout)findViewById(R.id.phonepay);
        payumoney=(LinearLayout)findViewById(R.id.payumoney);
        back_image=(ImageView)findViewById(R.id.back_image);
        razor_pay=(LinearLayout)findViewById(R.id.razor_pay);
        paytm.setOnClickListener(this);
        razor_pay.setOnClickListener(this);
        payumoney.setOnClickListener(this);
        back_image.setOnClickListener(this);
        prefsHelper = new PrefsHelper(this);
        // The stored value must be a numeric string. A missing pref makes parseDouble throw a
        // NullPointerException, and text such as "abc" throws a NumberFormatException; either one
        // crashes onCreate.
        amount_new=Double.parseDouble((String) prefsHelper.getPref(Sharedata.payable_amount));

        // Must run before isUPIAccountRegistered and getTransactionIntent, which otherwise throw
        // PhonePeInitException.
        PhonePe.init(PaymentOptionQuiz.this);

        try {
            // The check is asynchronous, so the PhonePe row stays visible until the callback
            // answers and hides it when no UPI account is registered.
            PhonePe.isUPIAccountRegistered(new ShowPhonePeCallback() {
                @Override
                public void onResponse(boolean show) {
                    if(!show)
                    {
                      phonepay.setVisibility(View.GONE);
                    }
                }
            });

        } catch (PhonePeInitException e) {
            e.printStackTrace();
            // If the SDK is not ready, the option is hidden so the user cannot start a PhonePe
            // flow that would fail.
            phonepay.setVisibility(View.GONE);
        }
        phonepay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prePayment("Phonepe");

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches on the request code alone, so getPayment runs for any result code, including a
        // cancelled one.
        if (requestCode == DEBIT_REQUEST_CODE) {
            getPayment();

        }
    }

    /**
     * Registered as a field initializer so registration happens before the activity starts, as the
     * Activity Result API requires. Only RESULT_OK leads to getPayment; any other result closes
     * the PhonePe screen with no report and no message.
     */
    ActivityResultLauncher<Intent> someActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        // There are no request codes
                        getPayment();

                    }
                }
            });

    /**
     * Returns the SHA-256 of the UTF-8 bytes as lowercase hex, always 64 characters because each
     * of the 32 bytes becomes two digits. Any checked exception is rethrown unchecked.
     */
    public static String sha256(final String base) {
        try {
            final MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest(base.getBytes("UTF-8"));
            final StringBuilder hexString = new StringBuilder();
            for (int i = 0; i < hash.length; i++) {
                // Masking with 0xff stops sign extension. For example, the byte -1 gives "ff" here
                // instead of "ffffffff".
                final String hex = Integer.toHexString(0xff & hash[i]);
                // A byte of 0x0a gives "a", which is padded to "0a" so every byte uses exactly two
                // characters.
                if (hex.length() == 1) hexString.append('0');
                hexString.append(hex);
            }
            return hexString.toString();
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }


    @Override
    public void onClick(View view) {
        // Each gateway id maps to a name that prePayment compares case-insensitively; a click on
        // any other view does nothing.
        switch (view.getId())
        {
            case R.id.paytm:
                prePayment("Paytm");

                break;

            case R.id.payumoney:
                prePayment("PayUMoney");

                break;


            case R.id.razor_pay:
                prePayment("Razorpay");

                break;

            case R.id.back_image:
                finish();
                break;

        }
    }
    /**
     * Reports a finished PhonePe transaction to the server and picks the follow-up screen from the
     * reply. A progress indicator is shown until the callback returns.
     */
    private void getPayment() {
        Sharedata.progressShow(PaymentOptionQuiz.this);

        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning-platform.example/").addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api api = retrofit.create(Api.class);
        // Sends transactionId, the contact details, PaidCourseName and the amount as text (499.0
        // becomes "499.0"). The coupon defaults to the literal string "null". The type argument is
        // the field, which is never reassigned here, so it is always an empty string.
        Call<Phonepe_payment_Pojo> call = api.phonepe_payment_api(transactionId, sharedPreferences.getString("name", "")
                , sharedPreferences.getString("loginemailkey", "")
                , sharedPreferences.getString("mobile_number_key", "")
                , (String) prefsHelper.getPref("PaidCourseName")
                , amount_new + ""
                , sharedPreferences.getString(Sharedata.Coupon_code, "null")
                , (String) prefsHelper.getPref("Course_combo")
                , (String) prefsHelper.getPref("Course_pricenew")
                , (String) prefsHelper.getPref("distributor")
                ,  type
                ,  (String) prefsHelper.getPref("refer_code_course")
                ,  "Phonepe"
                ,  (String) prefsHelper.getPref(Sharedata.ai_checked)

        );

        call.enqueue(new retrofit2.Callback<Phonepe_payment_Pojo>() {
            @Override
            public void onResponse(Call<Phonepe_payment_Pojo> call, Response<Phonepe_payment_Pojo> rp) {
                try {
                    // A null body or a null code throws inside the try, which is caught below, so
                    // no dialog appears but the loader still closes.
                    if (rp.body().getCode().equalsIgnoreCase("true")) {
                        // Offer "0" shows success with no coupon and clears the stored referral
                        // code. Offer "1" saves the coupon course, code and discount before
                        // showing them. Any other offer value shows nothing.
                        if (rp.body().getOffer_activate().equalsIgnoreCase("0")) {
                            serviceShow(prefsHelper.getPref("PaidCourseName") + "", "0",rp.body().getCoupon_code());
                            prefsHelper.savePref("refer_code_course","");
                        } else if (rp.body().getOffer_activate().equalsIgnoreCase("1")) {
                            // These three prefs keep the issued coupon for later screens, and the
                            // course name is stored alongside it.
                            prefsHelper.savePref("COUPON_COURSE",prefsHelper.getPref("PaidCourseName") + "");
                            prefsHelper.savePref("COUPON_CODE_NEW",rp.body().getCoupon_code() + "");
                            prefsHelper.savePref("COUPON_DISCOUNT",rp.body().getDiscount()+"");
                            serviceShow(prefsHelper.getPref("PaidCourseName") + "", rp.body().getDiscount(), rp.body().getCoupon_code());
                        }

                    } else if (rp.body().getCode().equalsIgnoreCase("process")) {
                        // Status "1" keeps the help sheet's default message; only the "invalid
                        // amount" branch passes "0", which shows the server's message.
                        anyQueryShow("1",rp.body().getMessage());
                    } else if (rp.body().getCode().equalsIgnoreCase("invalid amount")) {
                        anyQueryShow("0",rp.body().getMessage());
                    } else {
                        anyQueryShow("1",rp.body().getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Placed after the try/catch so the loader closes whether parsing succeeds or
                // throws.
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<Phonepe_payment_Pojo> call, Throwable t) {
                // A network or conversion failure only closes the loader, with no message to the
                // user.
                Sharedata.progressDismish();

            }

        });
    }
    /**
     * Registers the pending order with the server, then starts the payment in the gateway named by
     * payment_status. This must succeed before any gateway opens.
     */
    private void prePayment(final String payment_status) {

        Sharedata.progressShow(PaymentOptionQuiz.this);

        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning-platform.example/").addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api api = retrofit.create(Api.class);
        // Unlike getPayment, this call sends Sharedata.examName as the course field, and it sends
        // "android" as the platform.
        Call<Phonepe_payment_Pojo> call = api.pre_payment_api(
                sharedPreferences.getString("name", "")
                , sharedPreferences.getString("loginemailkey", "")
                , sharedPreferences.getString("mobile_number_key", "")
                , (String) prefsHelper.getPref(Sharedata.examName)
                , amount_new + ""
                , sharedPreferences.getString(Sharedata.Coupon_code, "null")
                , (String) prefsHelper.getPref("Course_combo")
                , (String) prefsHelper.getPref("Course_pricenew")
                , (String) prefsHelper.getPref("distributor")
                ,  payment_status
                ,  "android"
        );

        call.enqueue(new retrofit2.Callback<Phonepe_payment_Pojo>() {
            @Override
            public void onResponse(Call<Phonepe_payment_Pojo> call, Response<Phonepe_payment_Pojo> rp) {
                try {
                    if (rp.body().getCode().equalsIgnoreCase("true")) {
                        if(payment_status.equalsIgnoreCase("Phonepe")) {
                            long tsLong = System.currentTimeMillis();
                            // A fresh id for each attempt, for example "SY" followed by 13 digits
                            // of epoch milliseconds. getPayment later reuses this value.
                            transactionId="SY"+tsLong;
                            Map<String, Object> data = new HashMap<>();
                            data.put("merchantId", "YOUR_MERCHANT_ID");
                            data.put("transactionId", transactionId);
                            // Converts rupees to paise as a Double, so 499.0 becomes 49900.0 and
                            // serializes in the JSON as 49900.0.
                            data.put("amount", amount_new * 100.0);
                            data.put("message", "Payment for order placed 001234");
                            data.put("mobileNumber", prefsHelper.getPref("mobile_number_key") + "");
                            data.put("email", prefsHelper.getPref("loginemailkey") + "");
                            data.put("shortName", prefsHelper.getPref("name") + "");

                            String json = new Gson().toJson(data);
                            // The JSON is Base64-encoded and sent as the request data; the
                            // checksum below is computed over this exact encoded string.
                            String encodedBody = Base64.encode(json);
                            // Hashes the encoded body, then the endpoint path, then the salt, in
                            // that order, and appends "###1" to the hex digest. Changing the order
                            // or the path gives a different checksum.
                            String checksum = sha256(encodedBody  + "/v4/debit" + "YOUR_SALT_KEY") + "###" + "1";
                            TransactionRequest request =
                                    new TransactionRequestBuilder()
                                            .setData(encodedBody)
                                            .setChecksum(checksum)
                                            .setUrl(apiEndPoint)
                                            .build();

                            try {
                                // Launching through the launcher routes the result to its callback
                                // and therefore to getPayment. An init failure here is swallowed
                                // silently.
                                someActivityResultLauncher.launch(PhonePe.getTransactionIntent(request));
                            } catch (PhonePeInitException e) {
                                // ignored
                            }
                        } else if(payment_status.equalsIgnoreCase("Paytm")) {
                            // Each non-PhonePe gateway gets the amount as a double extra and the
                            // server's last id; this screen stays open underneath it.
                            Intent payment_gateway=new Intent(PaymentOptionQuiz.this, PaytmActivityAll.class);
                            payment_gateway.putExtra("amount",amount_new);
                            payment_gateway.putExtra("id",rp.body().getLast_id());
                            startActivity(payment_gateway);

                        }else if(payment_status.equalsIgnoreCase("Razorpay")) {
                            Intent payment_gateway=new Intent(PaymentOptionQuiz.this, RazorPay.class);
                            payment_gateway.putExtra("amount",amount_new);
                            payment_gateway.putExtra("id",rp.body().getLast_id());
                            startActivity(payment_gateway);

                        }else if(payment_status.equalsIgnoreCase("PayUMoney")) {
                            Intent payumoneyintent=new Intent(PaymentOptionQuiz.this, PayUMoney.class);
                            payumoneyintent.putExtra("amount",amount_new);
                            payumoneyintent.putExtra("id",rp.body().getLast_id());
                            startActivity(payumoneyintent);

                        }



                    } else {
                        // A non-"true" code shows the server message. If that message is null, the
                        // concatenation displays the text "null".
                        Toast.makeText(PaymentOptionQuiz.this,""+rp.body().getMessage(),Toast.LENGTH_SHORT).show();

                    }
                } catch (Exception e) {
                    // ignored
                }
                // Always reached after the try/catch, so the loader closes even when the response
                // body is null.
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<Phonepe_payment_Pojo> call, Throwable t) {
                Sharedata.progressDismish();
            }

        });
    }
    /**
     * Shows a full-width help bottom sheet with a heartbeat-animated call button and no retry
     * button. Closing the sheet also finishes this activity.
     */
    public void anyQueryShow( String status,String message1) {
        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(this, R.style.TransparentDialog);
        mBottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mBottomSheetDialog.setContentView(R.layout.any_query);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = mBottomSheetDialog.getWindow();
        // The dialog's current window attributes are copied first so that only width and height
        // change.
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        mBottomSheetDialog.show();

        Button tryagain=(Button) mBottomSheetDialog.findViewById(R.id.try_again);
        tryagain.setVisibility(View.GONE);
        final Button call_btn=(Button) mBottomSheetDialog.findViewById(R.id.call_btn);
        final ImageView close_btn=(ImageView) mBottomSheetDialog.findViewById(R.id.close_btn);
        final TextView message=(TextView) mBottomSheetDialog.findViewById(R.id.message);
        // Only status "0" replaces the layout's default text with the server message.
        if (status.equalsIgnoreCase("0")) {
            message.setText(message1);
        }

        call_btn.startAnimation(AnimationUtils.loadAnimation(this, R.anim.heartbeat));
        call_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL only opens the dialer with the number filled in; the user still has
                // to place the call.
                in.setData(Uri.parse("tel:+910000000000"));
                startActivity(in);
            }
        });
        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();

                finish();
            }
        });

    }
    /**
     * Shows the non-cancelable success dialog. Discount "0" hides the coupon row. "100" shows a
     * Hindi message that names the course, and any other discount shows one for all courses. Only
     * the close button leaves the dialog.
     */
    public void serviceShow( String course, String discount,String coupon_code) {
        final Dialog dialog1 = new Dialog(PaymentOptionQuiz.this);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.english_success);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog1.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog1.show();

        final LinearLayout coupon_linear=(LinearLayout)dialog1.findViewById(R.id.coupon_linear);
        ImageView share_image=(ImageView)dialog1.findViewById(R.id.share_image);
        TextView coupon_code_tv=(TextView)dialog1.findViewById(R.id.coupon_code);
        TextView message=(TextView)dialog1.findViewById(R.id.message);

        coupon_code_tv.setText(coupon_code+"");
        if (discount.equalsIgnoreCase("0")) {
            message.setText("अपने दोस्तो को भी सीखने में मदद करें!");
            coupon_linear.setVisibility(View.GONE);
        }else{
            coupon_linear.setVisibility(View.VISIBLE);
            if (discount.equalsIgnoreCase("100")) {
                message.setText("अपने दोस्तो को भी सीखने में मदद करें! ये रहा उनके लिए "+discount+"% का डिस्काउंट "+course+" कोर्स पर|");
            }else{
                message.setText("अपने दोस्तो को भी सीखने में मदद करें! ये रहा उनके लिए "+discount+"% का डिस्काउंट सभी कोर्स पर|");
            }
        }
        // Set after show() so the dialog's own layout background shows through the transparent
        // window.
        dialog1.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        dialog1.setCancelable(false);
        share_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Shares a referral link built from the same course, discount and coupon shown in
                // the dialog.
                shareShortDynamicLink(course,discount,coupon_code);

            }
        });
        dialog1.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog1.dismiss();
                // Routing is checked in order: a "from" pref of "test", then the English course,
                // then the rest. The "from" pref must be set, or toString() throws.
                if(prefsHelper.getPref("from").toString().equalsIgnoreCase("test"))
                {
                    startActivity(new Intent(PaymentOptionQuiz.this, GovtPrepDashBoard.class));
                    finish();
                } else if (course.equalsIgnoreCase("English Bolo Bedhadak")) {
                    startActivity(new Intent(PaymentOptionQuiz.this,EnglishSpeakingCourse.class));
                    finish();

                }else {
                    // For dual-language courses the language picker opens, and returning here
                    // keeps this activity alive beneath it instead of finishing.
                    if(prefsHelper.getPref("PaidCourseLaungauge").toString().equalsIgnoreCase("Dual")) {
                        selectlanguage(course);
                        return;
                    }else {
                        // The dashboard is started before the list so that Back from the list
                        // returns to the dashboard.
                        startActivity(new Intent(PaymentOptionQuiz.this,AllCourseDashboard.class));
                        if (course.equalsIgnoreCase("Campus To Corporate")){
                            startActivity(new Intent(PaymentOptionQuiz.this, CampusCourseList.class));

                        } else {
                            startActivity(new Intent(PaymentOptionQuiz.this, IndividualCourseList.class));
                        }
                    }
                    finish();
                }
            }
        });



    }
    /**
     * Builds a long dynamic link whose deep link ends with the user's mobile number as the
     * referral code. An empty number leaves the link ending in "/invite/".
     */
    private String buildDynamicLink() {
        String referCode=sharedPreferences.getString("mobile_number_key", "");
        String deepLink =  "http://learning-platform.example/invite/"+referCode;
        String dynamicLink = "https://app-links.example/?" +
                "link=" + deepLink
                + "&apn=" + "belroria.com.skillingyou"
                + "&st=" + "LearnHub"
                + "&sd=" + "Get+started+with+LearnHub."
                + "&si=" + "https://learning-platform.example/";
        return dynamicLink;
    }

    /**
     * Requests a short link asynchronously. On success it opens a share chooser whose text depends
     * on the discount, using the same "0" and "100" thresholds as serviceShow. On failure it shows
     * a toast.
     */
    public void shareShortDynamicLink( String course_name, String discount,String coupon_code) {
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(Uri.parse(buildDynamicLink()))
                .buildShortDynamicLink()
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        if (task.isSuccessful()) {
                            // Short link created

                            Uri shortDynamicLink = task.getResult().getShortLink();
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            // Opens the chosen share target as a separate document task rather
                            // than stacking it on this one.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            intent.putExtra(Intent.EXTRA_SUBJECT, "LearnHub");
                             // An unsuccessful task that reaches this listener does nothing here;
                             // the failure listener below shows the toast.
                             if (discount.equalsIgnoreCase("0")) {
                                 intent.putExtra(Intent.EXTRA_TEXT, "Hi,\nI have just enrolled in "+course_name+" at LearnHub and loving it. Now, you can also get your career counselling report worth Rs 2000 for free.\n" + shortDynamicLink);
                                 startActivity(Intent.createChooser(intent, "Share link!"));
                             } else if (discount.equalsIgnoreCase("100")) {
                                 intent.putExtra(Intent.EXTRA_TEXT, "हेल्लो,\nमैंने LearnHub से "+course_name+" कोर्स खरीदने पर मुझे, मेरे किसी एक खास दोस्त के लिए "+discount+"% भारी का डिस्काउंट कूपन मिल रहा है \nये कूपन कोड "+coupon_code+" लगाओ और अपने मनपसन्द "+course_name+" से सीखना शुरू करो.   \n" + shortDynamicLink);
                                 startActivity(Intent.createChooser(intent, "Share link!"));
                             }
                             else{
                                 intent.putExtra(Intent.EXTRA_TEXT, "हेल्लो,\nमैंने LearnHub से "+course_name+" कोर्स खरीदने पर मुझे, मेरे किसी एक खास दोस्त के लिए "+discount+"% भारी का डिस्काउंट कूपन मिल रहा है \nये कूपन कोड "+coupon_code+" लगाओ और अपने मनपसन्द कोर्स से सीखना शुरू करो.   \n" + shortDynamicLink);
                                 startActivity(Intent.createChooser(intent, "Share link!"));
                             }

                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Toast.makeText(PaymentOptionQuiz.this, "Unable to create share link", Toast.LENGTH_SHORT).show();
                    }
                });
    }
    /**
     * Asks the user to pick English or Hindi for a dual-language course, saves the choice and the
     * course name, then opens IndividualCourseList.
     */
    public void selectlanguage(final String courseName) {
        final Dialog dialog = new Dialog(PaymentOptionQuiz.this);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.select_language_layout);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        final RadioButton english_radio=(RadioButton)dialog.findViewById(R.id.english_radio);
        final RadioButton hindi_radio=(RadioButton)dialog.findViewById(R.id.hindi_radio);
        dialog.show();
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        // Each radio unchecks the other on click, so at most one language is selected at a time.
        hindi_radio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                english_radio.setChecked(false);
                hindi_radio.setChecked(true);
            }
        });
        english_radio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hindi_radio.setChecked(false);
                english_radio.setChecked(true);
            }
        });
        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View dialogView) {
                // Cancel only dismisses the dialog; the success dialog is already gone, so the
                // user is left on the payment screen.
                dialog.dismiss();


            }
        });
        dialog.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View dialogView) {
                // Both branches save the same two prefs before opening the list, because
                // IndividualCourseList is started right after.
                if (english_radio.isChecked()) {
                    dialog.dismiss();
                    prefsHelper.savePref("PaidCourseName", courseName);
                    prefsHelper.savePref("PaidCourseLaungauge", "English");

                    startActivity(new Intent(PaymentOptionQuiz.this, IndividualCourseList.class));

                }
                else if (hindi_radio.isChecked())
                {
                    prefsHelper.savePref("PaidCourseLaungauge", "Hindi");
                    prefsHelper.savePref("PaidCourseName", courseName);
                    startActivity(new Intent(PaymentOptionQuiz.this, IndividualCourseList.class));
                    dialog.dismiss();

                }
                else{
                    // With neither radio checked, the dialog stays open so the user can choose.
                    Toast.makeText(PaymentOptionQuiz.this, "Please select language first", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

}
