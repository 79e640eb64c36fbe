/*
 * Runs the checkout screen for a purchase whose price was saved earlier in preferences, and
 * reports the completed payment to the backend. Tapping a payment method calls prePayment, which
 * registers the order with the server. If the server accepts, the chosen gateway is started. The
 * PhonePe flow returns through the result launcher and PayUMoney returns through onActivityResult.
 * Both paths then send the payment to one of three endpoints, picked by the "from" extra, and show
 * a success or help dialog. The success dialogs offer a Firebase short link to share and then send
 * the user to the next screen.
 */
package belroria.com.skillingyou;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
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
import androidx.cardview.widget.CardView;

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
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.activities.QuizTestDashboardActivity;
import belroria.com.skillingyou.allpaidcourse.IndividualCourseList;
import belroria.com.skillingyou.campustocorporate.CampusCourseList;
import belroria.com.skillingyou.govprep.GovtPrepDashBoard;
import belroria.com.skillingyou.paytm.PaytmActivityAll;
import belroria.com.skillingyou.payumoney.PayUMoney;
import belroria.com.skillingyou.pojo.Phonepe_payment_Pojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class PaymentOption extends AppCompatActivity implements View.OnClickListener {
    LinearLayout paytm, phonepay,payumoney,razor_pay;
    SharedPreferences sharedPreferences;
    ImageView back_image;
    /**
     * Parsed once in onCreate from the stored payable amount and reused by every call. It is sent
     * as text, so 499 becomes "499.0", and to PhonePe as paise, so 499 becomes 49900.0.
     */
    private double amount_new;
    PrefsHelper prefsHelper;
    /**
     * from comes from the launching intent and picks the flow: "gsquiz" (ignoring case) for quiz,
     * "distributor", or anything else, including null, for a course purchase.
     */
    String from = "",type = "";
    /**
     * Ties the PayUMoney launch in prePayment to the check in onActivityResult, so both must use
     * the same value.
     */
    private static int DEBIT_REQUEST_CODE = 777;

    /**
     * apiEndPoint is passed to the PhonePe request and also appears as a literal inside the
     * checksum text, so the two must stay equal. transactionId starts with a fixed value and is
     * replaced only when a PhonePe payment starts. The getPayment methods send whatever value it
     * holds at that moment.
     */
    String checksum1, apiEndPoint = "/v4/debit",transactionId = "SY123344080808";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_ui_payment_method);
        paytm = findViewById(R.id.paytm);
        sharedPreferences = getSharedPreferences("skillingyou", 0);
        phonepay = findViewById(R.id.phonepay);
        payumoney = findViewById(R.id.payumoney);
        back_image = findViewById(R.id.back_image);
        razor_pay = findViewById(R.id.razor_pay);
        paytm.setOnClickListener(this);
        razor_pay.setOnClickListener(this);
        payumoney.setOnClickListener(this);
        back_image.setOnClickListener(this);
        prefsHelper = new PrefsHelper(this);
        // Runs before any click can read amount_new. parseDouble throws if the stored value is
        // missing or not numeric, and that would stop the activity during creation.
        amount_new = Double.parseDouble((String) prefsHelper.getPref(Sharedata.payable_amount));
        from = getIntent().getStringExtra("from");

        // init must run before the SDK is queried. If the SDK is not initialised,
        // isUPIAccountRegistered throws PhonePeInitException and the catch below hides the option.
        PhonePe.init(this);
        try {
            // The callback's boolean comes from isUPIAccountRegistered. When it is false, the
            // PhonePe row is removed from the layout so the user cannot start that flow.
            PhonePe.isUPIAccountRegistered(new ShowPhonePeCallback() {
                @Override
                public void onResponse(boolean isPhonePeAppInstalled) {
                    if (!isPhonePeAppInstalled) {
                        phonepay.setVisibility(View.GONE);
                    }
                }
            });
        } catch (PhonePeInitException e) {
            e.printStackTrace();
            // Any SDK setup failure also hides the PhonePe row, so prePayment("Phonepe") is
            // reached only when the SDK reported a usable account.
            phonepay.setVisibility(View.GONE);
        }
        // The PhonePe row gets its own listener instead of the shared onClick switch. Both paths
        // end in prePayment with the method label that its response handler compares against.
        phonepay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                prePayment("Phonepe");
            }
        });
    }
    /**
     * Registered as a field initializer so registration happens before the activity is started,
     * which the AndroidX result API requires. It receives the PhonePe transaction result launched
     * in prePayment.
     */
    ActivityResultLauncher<Intent> someActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // The payment is reported only on RESULT_OK, for example when PhonePe returns
                    // normally. A cancelled or failed return reports nothing. The reporting
                    // endpoint follows the same from routing as prePayment.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        if (from != null) {
                            if (from.equalsIgnoreCase("gsquiz")) {
                                getPaymentQuiz();
                            } else if (from.equalsIgnoreCase("distributor")) {
                                getPaymentDistributor();
                            } else {
                                getPayment();
                            }
                        } else {
                            getPayment();
                        }
                    }
                }
            });

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the PayUMoney launch. Unlike the launcher above, resultCode is not checked,
        // so any return from that screen triggers the reporting call.
        if (requestCode == DEBIT_REQUEST_CODE) {
            if (from != null) {
                if (from.equalsIgnoreCase("gsquiz")) {
                    getPaymentQuiz();
                } else if (from.equalsIgnoreCase("distributor")) {
                    getPaymentDistributor();
                } else {
                    getPayment();
                }
            } else {
                getPayment();
            }
        }
    }


    /**
     * Returns the SHA-256 digest of the UTF-8 bytes as lowercase hex. The 32 digest bytes always
     * give 64 characters. Any checked exception, such as a missing algorithm, is rethrown
     * unchecked.
     */
    public static String sha256(final String base) {
        try {
            final MessageDigest digest = MessageDigest.getInstance("SHA-256");
            final byte[] hash = digest.digest(base.getBytes("UTF-8"));
            final StringBuilder hexString = new StringBuilder();
            for (int i = 0; i < hash.length; i++) {
                // Masking with 0xff turns a signed byte into 0..255 before hex conversion. Without
                // it, a byte of -1 would print as "ffffffff" instead of "ff".
                final String hex = Integer.toHexString(0xff & hash[i]);
                // Pads single-digit values so each byte is exactly two characters. For example,
                // byte 0x0A gives "a", which becomes "0a".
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
        // The back arrow closes the screen. The other three rows pass the method label that
        // prePayment's response handler matches to pick a gateway.
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.paytm:
                prePayment("Paytm");
                break;
            case R.id.payumoney:
                prePayment("PayUMoney");
                break;
            case R.id.razor_pay:
                prePayment("Razorpay");
                break;
        }
    }

    /**
     * Reports a finished course payment to the backend. It sends the current transactionId, the
     * user's stored name, email and mobile, the course details, the referral code and the label
     * "Phonepe" whatever gateway was used. The server's code and offer flag then decide which
     * dialog is shown.
     */
    private void getPayment() {
        Sharedata.progressShow(PaymentOption.this);
        // Lenient parsing lets Gson accept slightly malformed JSON from the server instead of
        // failing the call.
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://platform.example/").addConverterFactory(GsonConverterFactory.create(gson)).build();
        Api api = retrofit.create(Api.class);
        // A missing coupon is sent as the literal text "null", not as an absent value. Preference
        // values are cast to String, so a non-String stored value would throw before the request
        // is sent.
        api.phonepe_payment_api(transactionId, sharedPreferences.getString("name", ""), sharedPreferences.getString("loginemailkey", ""),
                sharedPreferences.getString("mobile_number_key", ""), (String) prefsHelper.getPref("PaidCourseName"), amount_new + "", sharedPreferences.getString(Sharedata.Coupon_code, "null")
                , (String) prefsHelper.getPref("Course_combo"), (String) prefsHelper.getPref("Course_pricenew"), (String) prefsHelper.getPref("distributor"), type, (String) prefsHelper.getPref("refer_code_course"), "Phonepe", (String)prefsHelper.getPref(Sharedata.ai_checked)).enqueue(new Callback<Phonepe_payment_Pojo>() {
            @Override
            public void onResponse(Call<Phonepe_payment_Pojo> call, Response<Phonepe_payment_Pojo> response) {
                try {
                    // Any exception in this block, including a null body, is caught below so the
                    // progress dialog is still dismissed.
                    if (response.body().getCode().equalsIgnoreCase("true")) {
                        // Offer flag "0" shows the thank-you dialog with discount "0" and clears
                        // the stored referral code. Flag "1" first saves the coupon course, code
                        // and discount for later screens. Any other flag shows nothing.
                        if (response.body().getOffer_activate().equalsIgnoreCase("0")) {
                            serviceShow(prefsHelper.getPref("PaidCourseName") + "", "0", response.body().getCoupon_code());
                            prefsHelper.savePref("refer_code_course", "");
                        } else if (response.body().getOffer_activate().equalsIgnoreCase("1")) {
                            prefsHelper.savePref("COUPON_COURSE", "" + prefsHelper.getPref("PaidCourseName"));
                            prefsHelper.savePref("COUPON_CODE_NEW", "" + response.body().getCoupon_code());
                            prefsHelper.savePref("COUPON_DISCOUNT", "" + response.body().getDiscount());
                            serviceShow(prefsHelper.getPref("PaidCourseName") + "", response.body().getDiscount(), response.body().getCoupon_code());
                        }
                    } else {
                        // Only "invalid amount" passes "0", which makes anyQueryShow display the
                        // server message. "process" and every other code keep the layout's
                        // built-in text.
                        if (response.body().getCode().equalsIgnoreCase("process")) {
                            anyQueryShow("1", response.body().getMessage());
                        } else if (response.body().getCode().equalsIgnoreCase("invalid amount")) {
                            anyQueryShow("0", response.body().getMessage());
                        } else {
                            anyQueryShow("1", response.body().getMessage());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Placed after the try/catch so the spinner closes on every response, even when
                // parsing the body threw.
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<Phonepe_payment_Pojo> call, Throwable t) {
                // On a network or conversion failure the spinner closes and no dialog appears, so
                // the user stays on this screen.
                Sharedata.progressDismish();
            }
        });
    }

    /**
     * Reports a distributor payment. It uses the exam name and exam id from preferences instead of
     * the course name. The response handling matches getPayment, except that the referral code is
     * left untouched.
     */
    private void getPaymentDistributor() {
        Sharedata.progressShow(PaymentOption.this);
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://platform.example/").addConverterFactory(GsonConverterFactory.create(gson)).build();
        Api api = retrofit.create(Api.class);
        api.phonepaycallbackdistributor(transactionId, sharedPreferences.getString("name", ""), sharedPreferences.getString("loginemailkey", ""),
                sharedPreferences.getString("mobile_number_key", ""), (String) prefsHelper.getPref(Sharedata.examName), amount_new + "", sharedPreferences.getString(Sharedata.Coupon_code, "null")
                , (String) prefsHelper.getPref("Course_combo"), (String) prefsHelper.getPref("Course_pricenew"), (String) prefsHelper.getPref(Sharedata.examId)).enqueue(new Callback<Phonepe_payment_Pojo>() {
            @Override
            public void onResponse(Call<Phonepe_payment_Pojo> call, Response<Phonepe_payment_Pojo> response) {
                try {
                    if (response.body().getCode().equalsIgnoreCase("true")) {
                        if (response.body().getOffer_activate().equalsIgnoreCase("0")) {
                            // The dialog still uses the stored course name, not the exam name that
                            // was sent.
                            serviceShow(prefsHelper.getPref("PaidCourseName") + "", "0", response.body().getCoupon_code());
                        } else if (response.body().getOffer_activate().equalsIgnoreCase("1")) {
                            prefsHelper.savePref("COUPON_COURSE", "" + prefsHelper.getPref("PaidCourseName"));
                            prefsHelper.savePref("COUPON_CODE_NEW", "" + response.body().getCoupon_code());
                            prefsHelper.savePref("COUPON_DISCOUNT", "" + response.body().getDiscount());
                            serviceShow(prefsHelper.getPref("PaidCourseName") + "", response.body().getDiscount(), response.body().getCoupon_code());
                        }
                    } else {
                        if (response.body().getCode().equalsIgnoreCase("process")) {
                            anyQueryShow("1", response.body().getMessage());
                        } else if (response.body().getCode().equalsIgnoreCase("invalid amount")) {
                            anyQueryShow("0", response.body().getMessage());
                        } else {
                            anyQueryShow("1", response.body().getMessage());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<Phonepe_payment_Pojo> call, Throwable t) {
                Sharedata.progressDismish();
            }
        });
    }

    /**
     * Reports a quiz payment with the exam name and id. Success opens the quiz popup instead of
     * the course thank-you dialog, and there is no offer branch.
     */
    private void getPaymentQuiz() {
        Sharedata.progressShow(PaymentOption.this);
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://platform.example/").addConverterFactory(GsonConverterFactory.create(gson)).build();
        Api api = retrofit.create(Api.class);
        api.phonepe_payment_api_quiz(transactionId, sharedPreferences.getString("name", ""), sharedPreferences.getString("loginemailkey", ""),
                sharedPreferences.getString("mobile_number_key", ""), (String) prefsHelper.getPref(Sharedata.examName), amount_new + "", sharedPreferences.getString(Sharedata.Coupon_code, "null")
                , (String) prefsHelper.getPref("Course_combo"), (String) prefsHelper.getPref("Course_pricenew"), (String) prefsHelper.getPref(Sharedata.examId)).enqueue(new Callback<Phonepe_payment_Pojo>() {
            @Override
            public void onResponse(Call<Phonepe_payment_Pojo> call, Response<Phonepe_payment_Pojo> response) {
                try {
                    if (response.body().getCode().equalsIgnoreCase("true")) {
                        // serviceShow1 reads the exam id from preferences, not from this response.
                        serviceShow1();
                    } else {
                        if (response.body().getCode().equalsIgnoreCase("process")) {
                            anyQueryShow("1", response.body().getMessage());
                        } else if (response.body().getCode().equalsIgnoreCase("invalid amount")) {
                            anyQueryShow("0", response.body().getMessage());
                        } else {
                            anyQueryShow("1", response.body().getMessage());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<Phonepe_payment_Pojo> call, Throwable t) {
                Sharedata.progressDismish();
            }
        });
    }

    /**
     * Registers the pending order with the server before any gateway opens. It also saves
     * "QuizFrom" so other screens can tell which flow started the payment. Only a server code of
     * "true" starts the gateway for method. Any other code shows the server message as a toast.
     */
    private void prePayment(final String method) {
        Sharedata.progressShow(PaymentOption.this);
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://platform.example/").
                addConverterFactory(GsonConverterFactory.create(gson)).build();
        Api api = retrofit.create(Api.class);
        // Every branch below assigns call, so enqueue never sees null.
        Call<Phonepe_payment_Pojo> call=null;
        if (from != null) {
            if (from.equalsIgnoreCase("gsquiz")) {
                // The quiz and distributor branches send the exam name. The course branches send
                // the stored course name. The other fields are the same in all four calls.
                prefsHelper.savePref("QuizFrom","gsquiz");
                call = api.pre_payment_api(sharedPreferences.getString("name", ""), sharedPreferences.getString("loginemailkey", ""),
                        sharedPreferences.getString("mobile_number_key", ""), (String) prefsHelper.getPref(Sharedata.examName),
                        amount_new + "", sharedPreferences.getString(Sharedata.Coupon_code, "null"), (String) prefsHelper.getPref("Course_combo"), (String) prefsHelper.getPref("Course_pricenew"), (String) prefsHelper.getPref("distributor"),method, "android" );
            } else if (from.equalsIgnoreCase("distributor")) {
                prefsHelper.savePref("QuizFrom","distributor");
                call = api.pre_payment_api(sharedPreferences.getString("name", ""), sharedPreferences.getString("loginemailkey", ""),
                        sharedPreferences.getString("mobile_number_key", ""), (String) prefsHelper.getPref(Sharedata.examName),
                        amount_new + "", sharedPreferences.getString(Sharedata.Coupon_code, "null"),
                        (String) prefsHelper.getPref("Course_combo"), (String) prefsHelper.getPref("Course_pricenew"), (String) prefsHelper.getPref("distributor"), method, "android");
            } else {
                prefsHelper.savePref("QuizFrom","course");
                call = api.pre_payment_api(sharedPreferences.getString("name", ""), sharedPreferences.getString("loginemailkey", ""),
                        sharedPreferences.getString("mobile_number_key", ""), (String) prefsHelper.getPref("PaidCourseName"),
                        amount_new + "", sharedPreferences.getString(Sharedata.Coupon_code, "null"),
                        (String) prefsHelper.getPref("Course_combo"), (String) prefsHelper.getPref("Course_pricenew"),
                        (String) prefsHelper.getPref("distributor"), method, "android");
            }
        } else {
            prefsHelper.savePref("QuizFrom","course");
            call = api.pre_payment_api(sharedPreferences.getString("name", ""), sharedPreferences.getString("loginemailkey", ""),
                    sharedPreferences.getString("mobile_number_key", ""), (String) prefsHelper.getPref("PaidCourseName"),
                    amount_new + "", sharedPreferences.getString(Sharedata.Coupon_code, "null"), (String) prefsHelper.getPref("Course_combo"),
                    (String) prefsHelper.getPref("Course_pricenew"), (String) prefsHelper.getPref("distributor"), method,"android");
        }

            call.enqueue(new Callback<Phonepe_payment_Pojo>() {
                @Override
                public void onResponse(Call<Phonepe_payment_Pojo> call, Response<Phonepe_payment_Pojo> response) {
                    try {
                        // The method label chooses the gateway, matched without regard to case. An
                        // unknown label only dismisses the spinner.
                        if (response.body().getCode().equalsIgnoreCase("true")) {
                            if (method.equalsIgnoreCase("Phonepe")) {
                                long millis = System.currentTimeMillis();
                                // The new id is "SY" plus the current epoch milliseconds, for
                                // example "SY1700000000000". It is stored in the field so
                                // getPayment later reports the same id.
                                transactionId = "SY" + millis;
                                final Map<String, Object> productHashMap = new HashMap<>();
                                productHashMap.put("merchantId", "YOUR_MERCHANT_ID");
                                productHashMap.put("transactionId", transactionId);
                                // The SDK amount is in the smallest currency unit. For example,
                                // 250.5 becomes 25050.0, a double in the JSON.
                                productHashMap.put("amount", amount_new * 100);
                                productHashMap.put("message", "Payment for order placed 001234");
                                productHashMap.put("mobileNumber", prefsHelper.getPref("mobile_number_key") + "");
                                productHashMap.put("email", prefsHelper.getPref("loginemailkey") + "");
                                productHashMap.put("shortName", prefsHelper.getPref("name") + "");
                                String data = new Gson().toJson(productHashMap);
                                // The SDK takes the JSON payload Base64-encoded, and the checksum
                                // below is computed over this encoded text, not the raw JSON.
                                data = Base64.encode(data);
                                // Checksum: SHA-256 of payload + endpoint + salt key, followed by "###" and the salt index
                                String saltIndex = "YOUR_SALT_KEY";
                                String saltValue = "/v4/debit" + saltIndex;
                                // The suffix "###" followed by the index 1 is appended after the
                                // hex digest. The SDK request must carry the same encoded data and
                                // endpoint that went into this hash.
                                checksum1 = sha256(data + saltValue) + "###" + 1;
                                TransactionRequest transactionRequest = new TransactionRequestBuilder().setData(data).setChecksum(checksum1).setUrl(apiEndPoint).build();
                                try {
                                    // The launcher's callback handles the outcome. If the SDK is
                                    // not initialised, nothing is launched.
                                    someActivityResultLauncher.launch(PhonePe.getTransactionIntent(transactionRequest));
                                } catch (PhonePeInitException e) {
                                }
                            } else if (method.equalsIgnoreCase("Paytm")) {
                                // Paytm and Razorpay are started without a result callback here,
                                // so this screen does not report those payments itself. Both get
                                // the amount and the server's last_id.
                                startActivity(new Intent(PaymentOption.this, PaytmActivityAll.class).putExtra("amount", amount_new).
                                        putExtra("id", response.body().getLast_id()));
                            } else if (method.equalsIgnoreCase("Razorpay")) {
                                startActivity(new Intent(PaymentOption.this, RazorPay.class).putExtra("amount", amount_new).
                                        putExtra("id", response.body().getLast_id()));
                            } else if (method.equalsIgnoreCase("PayUMoney")) {
                                // PayUMoney is the only gateway started with a request code, and
                                // its return reaches onActivityResult.
                                startActivityForResult(new Intent(PaymentOption.this, PayUMoney.class).putExtra("amount", amount_new).
                                        putExtra("id", response.body().getLast_id()), DEBIT_REQUEST_CODE);
                            }
                        } else {
                            Toast.makeText(PaymentOption.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                    }
                    // Runs after the try/catch, so the spinner closes even when reading the body
                    // threw.
                    Sharedata.progressDismish();
                }

                @Override
                public void onFailure(Call<Phonepe_payment_Pojo> call, Throwable t) {
                    Sharedata.progressDismish();
                }
            });
    }

    /**
     * Shows a help bottom sheet with a call button. s equal to "0" replaces the default text with
     * message. Closing the sheet also finishes this activity.
     */
    public void anyQueryShow(String s, String message) {
        final BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.TransparentDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.any_query);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        // The dialog's current window attributes are copied first, so only width and height change
        // when they are set back.
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.show();
        Button try_again = dialog.findViewById(R.id.try_again);
        // The retry button from the shared layout is hidden on this screen.
        try_again.setVisibility(View.GONE);
        Button call_btn = dialog.findViewById(R.id.call_btn);
        ImageView close_btn = dialog.findViewById(R.id.close_btn);
        TextView message1 = dialog.findViewById(R.id.message);
        if (s.equalsIgnoreCase("0")) {
            message1.setText(message);
        }

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.heartbeat);
        call_btn.startAnimation(animation);

        call_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed.
                Intent phone_intent = new Intent(Intent.ACTION_DIAL);
                phone_intent.setData(Uri.parse("tel:+910000000000"));
                startActivity(phone_intent);
            }
        });

        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
            }
        });
    }

    /**
     * Shows the full-screen thank-you dialog after a course or distributor payment. course_name,
     * discount and coupon_code are passed on to the share message and to moveTo.
     */
    public void serviceShow(String course_name, String discount, String coupon_code) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.activity_new_ui_thankyou);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        dialog.show();
        CardView notice_card = dialog.findViewById(R.id.notice_card);
        LinearLayout close_btn = dialog.findViewById(R.id.close_btn);
        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This button hides only the notice card inside the dialog. The dialog stays open.
                notice_card.setVisibility(View.GONE);
            }
        });
        ImageView share_image = dialog.findViewById(R.id.share_image);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so back and outside taps do nothing. The user leaves only through the
        // close button, which also navigates.
        dialog.setCancelable(false);
        share_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareShortDynamicLink(course_name, discount, coupon_code);
            }
        });
        dialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The quiz flow returns to MainActivity and clears the task stack. The other flows
                // are routed by course through moveTo.
                if (from != null) {
                    if (from.equalsIgnoreCase("gsquiz")) {
                        startActivity(new Intent(PaymentOption.this, MainActivity.class));
                        finishAffinity();
                    } else {
                        moveTo(course_name);
                    }
                } else {
                    moveTo(course_name);
                }
            }
        });
    }

    /**
     * Picks the next screen after a course purchase. The stored "from" preference is checked
     * first. When it is non-null, "test" goes to the government-prep dashboard and leaves before
     * any course-name checks.
     */
    private void moveTo(String course_name) {
        if (prefsHelper.getPref("from") != null) {
            if (prefsHelper.getPref("from").toString().equalsIgnoreCase("test")) {
                startActivity(new Intent(PaymentOption.this, GovtPrepDashBoard.class));
                finishAffinity();
            } else if (course_name.equalsIgnoreCase("English Bolo Bedhadak")) {
                startActivity(new Intent(PaymentOption.this, EnglishSpeakingCourse.class));
                finishAffinity();
            } else {
                // A course stored with language "Dual" needs the language dialog. "Campus To
                // Corporate" has its own list. Any other course opens the generic course list.
                if (prefsHelper.getPref("PaidCourseLaungauge").toString().equalsIgnoreCase("Dual")) {
                    selectlanguage(course_name);
                } else if (course_name.equalsIgnoreCase("Campus To Corporate")) {
                    startActivity(new Intent(PaymentOption.this, CampusCourseList.class));
                } else {
                    startActivity(new Intent(PaymentOption.this, IndividualCourseList.class));
                }
                finishAffinity();
            }
        } else {
            if (course_name.equalsIgnoreCase("English Bolo Bedhadak")) {
                startActivity(new Intent(PaymentOption.this, EnglishSpeakingCourse.class));
                finish();
            } else {
                if (prefsHelper.getPref("PaidCourseLaungauge").toString().equalsIgnoreCase("Dual")) {
                    selectlanguage(course_name);
                } else if (course_name.equalsIgnoreCase("Campus To Corporate")) {
                    startActivity(new Intent(PaymentOption.this, CampusCourseList.class));
                } else {
                    startActivity(new Intent(PaymentOption.this, IndividualCourseList.class));
                }
                finishAffinity();
            }
        }


    }

    /**
     * Builds a Firebase Dynamic Links long URL. The deep link carries the user's stored mobile
     * number, apn names the Android package, and st, sd and si set the social preview title,
     * description and image.
     */
    private String buildDynamicLink() {
        String referCode =
                "https://links.example/?link=" +
                        "http://platform.example/invite/" + sharedPreferences.getString("mobile_number_key", "") +
                        "&apn=belroria.com.skillingyou" +
                        "&st=LearnHub" +
                        "&sd=Get+started+with+LearnHub." +
                        "&si=" +
                        "https://platform.example/";
        return referCode;
    }

    public void shareShortDynamicLink(final String course_name, final String discount, final String coupon_code) {
        // Short-link creation is asynchronous, so the share sheet opens later in the completion
        // listener.
        Task<ShortDynamicLink> shortLinkTask = FirebaseDynamicLinks.getInstance().createDynamicLink().setLongLink(Uri.parse(buildDynamicLink())).buildShortDynamicLink();
        // Because the listener is bound to this activity, it is removed if the activity stops
        // before the link is ready.
        shortLinkTask.addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
            @Override
            public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                if (task.isSuccessful()) {
                    // Short link created
                    Uri shortLink = task.getResult().getShortLink();

                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    String shareBody = "";
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "LearnHub");
                    // discount "0" sends an English enrolment message. "100" sends Hindi text with
                    // the percent, the coupon code and the course name twice. Any other discount
                    // sends the same Hindi text with a generic ending in place of the second
                    // course name.
                    if (discount.equalsIgnoreCase("0")) {
                        shareBody = "Hi,\nI have just enrolled in " + course_name + " at LearnHub and loving it. Now, you can also get your career counselling report worth Rs 2000 for free." + "\n" + shortLink;
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                        startActivity(Intent.createChooser(sharingIntent, "Share link!"));
                    } else if (discount.equalsIgnoreCase("100")) {
                        shareBody = "हेल्लो,\n" +
                                "मैंने LearnHub से " + course_name + " कोर्स खरीदने पर मुझे, मेरे किसी एक खास दोस्त के लिए " + discount + "% भारी का डिस्काउंट कूपन मिल रहा है \n" +
                                "ये कूपन कोड " + coupon_code + " लगाओ और अपने मनपसन्द " + course_name + " से सीखना शुरू करो.   \n" + shortLink;
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                        startActivity(Intent.createChooser(sharingIntent, "Share link!"));
                    } else {
                        shareBody = "हेल्लो,\n" +
                                "मैंने LearnHub से " + course_name + " कोर्स खरीदने पर मुझे, मेरे किसी एक खास दोस्त के लिए " + discount + "% भारी का डिस्काउंट कूपन मिल रहा है \n" +
                                "ये कूपन कोड " + coupon_code + " लगाओ और अपने मनपसन्द कोर्स से सीखना शुरू करो.   \n" + shortLink;
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                        startActivity(Intent.createChooser(sharingIntent, "Share link!"));
                    }
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Toast.makeText(PaymentOption.this, "Unable to create share link", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Asks which language to use for a dual-language course. Submit saves the choice and course
     * name to preferences, opens the course list and clears the task stack.
     */
    public void selectlanguage(final String coursename) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.select_language_layout);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        RadioButton english = dialog.findViewById(R.id.english_radio);
        RadioButton hindi = dialog.findViewById(R.id.hindi_radio);
        dialog.show();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);

        // The two buttons are made mutually exclusive by hand: each click unchecks the other.
        hindi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                english.setChecked(false);
                hindi.setChecked(true);
            }
        });

        english.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hindi.setChecked(false);
                english.setChecked(true);
            }
        });

        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only closes the dialog and leaves this activity as it was.
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (english.isChecked()) {
                    dialog.dismiss();
                    prefsHelper.savePref("PaidCourseName", coursename);
                    prefsHelper.savePref("PaidCourseLaungauge", "English");
                    startActivity(new Intent(PaymentOption.this, IndividualCourseList.class));
                    finishAffinity();
                } else if (hindi.isChecked()) {
                    prefsHelper.savePref("PaidCourseLaungauge", "Hindi");
                    prefsHelper.savePref("PaidCourseName", coursename);
                    startActivity(new Intent(PaymentOption.this, IndividualCourseList.class));
                    dialog.dismiss();
                    finishAffinity();
                } else {
                    // Neither language is checked, so the dialog stays open until one is chosen.
                    Toast.makeText(PaymentOption.this, "Please select language first", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Quiz success popup. It shows the stored exam id, shares the stored message, and on close
     * opens the quiz dashboard and clears the task stack.
     */
    public void serviceShow1() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.activity_new_quiz_payment_popup);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        dialog.show();
        TextView exam_id = dialog.findViewById(R.id.exam_id);
        // If no exam id is stored, string concatenation shows "null" in the text.
        exam_id.setText("Your exam id " + prefsHelper.getPref(Sharedata.examId) + " is active now");
        LinearLayout share_linear = dialog.findViewById(R.id.share_linear);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        share_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareShortDynamicLink1();
            }
        });
        dialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                startActivity(new Intent(PaymentOption.this, QuizTestDashboardActivity.class));
                finishAffinity();
            }
        });
    }

    /**
     * Same short-link flow as shareShortDynamicLink, but the message text comes from the
     * ShareMessage preference instead of being built from course and discount.
     */
    public void shareShortDynamicLink1() {
        Task<ShortDynamicLink> shortLinkTask = FirebaseDynamicLinks.getInstance().createDynamicLink().setLongLink(Uri.parse(buildDynamicLink1())).buildShortDynamicLink();
        shortLinkTask.addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
            @Override
            public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                if (task.isSuccessful()) {
                    // Short link created
                    Uri shortLink = task.getResult().getShortLink();

                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    String shareBody = "";
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "LearnHub");
                    // If ShareMessage is not stored, concatenation puts the word "null" before the
                    // link.
                    shareBody = prefsHelper.getPref(Sharedata.ShareMessage) + "\n" + shortLink;
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(sharingIntent, "Share link!"));

                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Toast.makeText(PaymentOption.this, "Unable to create share link", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Returns the same long link as buildDynamicLink, built from the user's stored mobile number.
     */
    private String buildDynamicLink1() {
        String referCode =
                "https://links.example/?link=" +
                        "http://platform.example/invite/" + sharedPreferences.getString("mobile_number_key", "") +
                        "&apn=belroria.com.skillingyou" +
                        "&st=LearnHub" +
                        "&sd=Get+started+with+LearnHub." +
                        "&si=" +
                        "https://platform.example/";
        return referCode;
    }

}
