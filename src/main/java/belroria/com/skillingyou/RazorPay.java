/*
 * Runs one paid purchase through Razorpay checkout and reports the result to the backend. onCreate
 * reads the payable amount and course details from preferences, register asks the server for an
 * order id, and startPayment opens checkout with it. Checkout answers through onPaymentSuccess or
 * onPaymentError, which pick one of three reporting calls by the stored "QuizFrom" value. Each
 * report then shows either a success dialog with sharing and onward navigation, or the help sheet
 * whose try-again button restarts register. The fields amount_new, id, title and message are set
 * in onCreate and read by every later step, so onCreate must run first.
 */
package belroria.com.skillingyou;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.NotificationCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.activities.QuizTestDashboardActivity;
import belroria.com.skillingyou.allpaidcourse.IndividualCourseList;
import belroria.com.skillingyou.campustocorporate.CampusCourseList;
import belroria.com.skillingyou.distributor.DistributorDashboard;
import belroria.com.skillingyou.govprep.GovtPrepDashBoard;
import belroria.com.skillingyou.mail.GMailSender;
import belroria.com.skillingyou.model.RazorPayOrderIDPojo;
import belroria.com.skillingyou.pojo.Register_Pojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * Implements PaymentResultListener so the Razorpay SDK can deliver the checkout outcome back to
 * this activity once the payment screen opened by startPayment closes.
 */
public class RazorPay extends AppCompatActivity implements PaymentResultListener {
    private static final String TAG = "Razorpay";
    /**
     * Created in onCreate; startPayment sets the key id on this instance before building the
     * options.
     */
    Checkout checkout;
    /**
     * Parsed once in onCreate from the payable_amount preference and reused everywhere: as the
     * order amount in register, the checkout "amount" option, and as text in the reports, where a
     * stored "499" becomes 499.0 and amount_new + "" sends "499.0".
     */
    private double amount_new;
    /**
     * Preference file "skillingyou", read for the user's name, login email, mobile number and
     * coupon code; a missing key yields "" here, except the coupon code, which falls back to the
     * literal text "null".
     */
    SharedPreferences sharedPreferences;
    private PrefsHelper prefsHelper;
    /**
     * Fixed channel id, so each sendNotification call on Android O and later targets the same
     * channel instead of creating new ones.
     */
    private static final String NOTIFICATION_CHANNEL_ID = "10002";
    /**
     * Taken from the launching intent's "id" extra; if the extra is absent this stays null and the
     * reports send it as id + "", which is the text "null".
     */
    String id;
    /**
     * Built once in onCreate and passed to every sendNotification call, so all pending-payment
     * notifications carry the same wording.
     */
    private String message, title;
    /**
     * Sent unchanged as the type argument of paidcoursepayment.
     */
    String type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any dialog is shown, since later dialogs are attached to
        // this activity's window.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_razor_pay);
        checkout = new Checkout();
        sharedPreferences = getSharedPreferences("skillingyou", MODE_PRIVATE);
        prefsHelper = new PrefsHelper(this);
        // Preloads checkout resources so the payment screen opens faster when startPayment runs
        // after the order request returns.
        Checkout.preload(getApplicationContext());
        id = getIntent().getStringExtra("id");
        // Precondition: payable_amount must be stored as a numeric String; a missing value makes
        // parseDouble throw NullPointerException, and non-numeric text throws
        // NumberFormatException, both crashing onCreate.
        amount_new = (Double.parseDouble((String) prefsHelper.getPref(Sharedata.payable_amount)));
        // Greeting and pending-enrollment text for the retry notification; a missing name gives
        // "Hello ,".
        title = "Hello " + sharedPreferences.getString("name", "") + ",";
        message = "Your enrollment in " + prefsHelper.getPref("PaidCourseName") + " course is pending, click here to try again, and start learning.";
        // Starts the order request at once, so checkout opens without any tap on this screen.
        register();
        // Logs the page visit; the course name is concatenated with "" so a missing preference is
        // sent as "null".
        Sharedata.getInstance().track_user("Payment Page", prefsHelper.getPref("PaidCourseName") + "", "Visit", "");

    }

    /**
     * Requests a server-side order id for amount_new and hands it to startPayment; it is also
     * called again from the help sheet's try-again button, so each retry creates a new order.
     */
    private void register() {
        //region API CALL
        Sharedata.progressShow(this);
        // Connect and read timeouts of 30 seconds each; a slower server lands in onFailure.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS).build();
        // Uses the site root as base URL, while the three reporting methods use the appapi/ path,
        // so the two kinds of call resolve against different prefixes.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://lessons.example/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create()).build();
        Api api = retrofit.create(Api.class);
        // enqueue runs the call off the main thread and Retrofit delivers the callbacks on the
        // main thread, so the UI calls inside them are allowed.
        api.razorpayorderid(amount_new).enqueue(new Callback<RazorPayOrderIDPojo>() {
            @Override
            public void onResponse(Call<RazorPayOrderIDPojo> call, Response<RazorPayOrderIDPojo> response) {
                Sharedata.progressDismish();
                // A missing body, as with an error status, stops here quietly: progress is gone,
                // checkout never opens and no help sheet appears.
                if (response.body() == null) {
                    return;
                }
                // The order id returned by the server is what ties the checkout payment to this
                // amount.
                startPayment(response.body().getOrderid());
            }

            @Override
            public void onFailure(Call<RazorPayOrderIDPojo> call, Throwable t) {
                // On a network failure only the progress indicator is cleared; the screen is left
                // without checkout or the help sheet.
                Sharedata.progressDismish();
            }
        });
        //endregion

    }


    /**
     * Called by the SDK after a successful payment; the "QuizFrom" preference chooses which
     * backend records it. String.valueOf turns a missing value into "null", so a purchase started
     * without that preference matches neither branch and goes to successOrFailure.
     */
    @Override
    public void onPaymentSuccess(String razorpayPaymentId) {
        Sharedata.getInstance().track_user("Payment Page", prefsHelper.getPref("PaidCourseName") + "", "Payment", "success");
        // Report the result to the backend matching where the purchase started
        if (String.valueOf((Object) prefsHelper.getPref("QuizFrom")).equalsIgnoreCase("gsquiz")) {
            // "gsquiz" purchases are recorded through the quiz endpoint, which unlocks an exam
            // instead of a course.
            successOrFailureQuiz("success", razorpayPaymentId);
        } else if (String.valueOf((Object) prefsHelper.getPref("QuizFrom")).equalsIgnoreCase("distributor")) {
            // "distributor" purchases go to the distributor endpoint, which returns to the
            // distributor dashboard on success.
            successOrFailureDistributor("success", razorpayPaymentId);
        } else {
            successOrFailure("success", razorpayPaymentId);

        }


    }

    /**
     * Same routing as onPaymentSuccess, but status is "failure" and the SDK's error text goes into
     * the payment-id argument, so the backend stores the failure reason in that field; the error
     * code is not sent.
     */
    @Override
    public void onPaymentError(int code, String response) {
        Sharedata.getInstance().track_user("Payment Page", prefsHelper.getPref("PaidCourseName") + "", "Payment", "failure");
        if (String.valueOf((Object) prefsHelper.getPref("QuizFrom")).equalsIgnoreCase("gsquiz")) {
            successOrFailureQuiz("failure", response);
        } else if (String.valueOf((Object) prefsHelper.getPref("QuizFrom")).equalsIgnoreCase("distributor")) {
            successOrFailureDistributor("failure", response);
        } else {
            successOrFailure("failure", response);

        }
    }

    /**
     * Opens the Razorpay checkout for the given order id; the result comes back through
     * onPaymentSuccess or onPaymentError.
     */
    public void startPayment(String orderid) {
        checkout.setKeyID("YOUR_RAZORPAY_KEY_ID");

        // Kept as Activity because Checkout.open needs the activity that will receive the payment
        // result.
        final Activity activity = this;

        // A separate Checkout instance is built and opened here; the checkout field is not the one
        // that is opened.
        final Checkout co = new Checkout();
        co.setImage(R.drawable.logo);

        try {
            JSONObject options = new JSONObject();
            options.put("name", "Acme Academy Co");
            options.put("description", "");
            options.put("image", "https://s3.amazonaws.com/rzp-mobile/images/rzp.png");

            // Must be the id returned by register, so the payment is captured against the server's
            // order.
            options.put("order_id", orderid);
            options.put("theme.color", "#3399cc");
            options.put("currency", "INR");
            // amount_new is passed exactly as parsed in onCreate, with no unit conversion.
            options.put("amount", (amount_new));

            // Prefill values come from the stored login email and mobile number; absent keys
            // prefill empty text.
            options.put("prefill.email", sharedPreferences.getString("loginemailkey", ""));
            options.put("prefill.contact", sharedPreferences.getString("mobile_number_key", ""));

            // Shows the checkout UI over this activity; any exception thrown while building the
            // options or opening checkout is caught, and then no checkout appears.
            co.open(activity, options);
        } catch (Exception e) {
        }
    }

    /**
     * Records a distributor payment outcome. Only the reply code "true" with status "success"
     * sends the mail and opens DistributorDashboard; "false", "exist", a null body or code, and a
     * network failure all show the help sheet and post the pending notification, while any other
     * code just clears progress.
     */
    private void successOrFailureDistributor(final String status, final String razorpayPaymentId) {
        Sharedata.progressShow(this);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS).build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://lessons.example/appapi/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create()).build();
        Api api = retrofit.create(Api.class);
        // Eleven arguments: name, email, mobile, exam name, amount text, status, payment id or
        // error text, coupon code, exam id, launch id and the gateway label.
        api.distributor_pay_id_update(sharedPreferences.getString("name", ""), sharedPreferences.getString("loginemailkey", ""), sharedPreferences.getString("mobile_number_key", ""), (String) prefsHelper.getPref(Sharedata.examName), amount_new + "", status, razorpayPaymentId, sharedPreferences.getString(Sharedata.Coupon_code, "null"), (String) prefsHelper.getPref(Sharedata.examId), id + "", "Razorpay").enqueue(new Callback<Register_Pojo>() {
            @Override
            public void onResponse(Call<Register_Pojo> call, Response<Register_Pojo> response) {
                Sharedata.progressDismish();
                // Checked before getCode is read so a missing body or code cannot throw on the
                // string comparisons below.
                if (response.body() == null || response.body().getCode() == null) {
                    anyQueryShow();
                    sendNotification(title, message);
                    return;
                }
                String res = response.body().getCode();
                if (res.equalsIgnoreCase("true")) {
                    // The server also answers "true" when it recorded a failure, so status, not
                    // the reply, decides whether the purchase succeeded.
                    if (status.equalsIgnoreCase("success")) {
                        sendMail_below();
                        // Starts the dashboard without finishing this activity, so Back returns
                        // here.
                        startActivity(new Intent(RazorPay.this, DistributorDashboard.class));
                    } else {
                        anyQueryShow();
                        sendNotification(title, message);
                    }
                } else if (res.equalsIgnoreCase("false")) {
                    anyQueryShow();
                    sendNotification(title, message);
                    Toast.makeText(RazorPay.this, "Something went wrong ,Please try again..", Toast.LENGTH_SHORT).show();
                } else if (res.equalsIgnoreCase("exist")) {
                    anyQueryShow();
                    sendNotification(title, message);
                    Toast.makeText(RazorPay.this, "User Already Exist", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Register_Pojo> call, Throwable t) {
                // A network error after payment is treated like a failed payment: the user gets
                // the help sheet and the retry notification.
                Sharedata.progressDismish();
                anyQueryShow();
                sendNotification(title, message);
            }
        });

    }

    /**
     * Records a quiz purchase through quiz_pay_id_update with the same eleven arguments as the
     * distributor report; unlike the other two reports it never posts a notification, and "true"
     * with "success" opens the exam success dialog.
     */
    private void successOrFailureQuiz(final String status, final String razorpayPaymentId) {
        Sharedata.progressShow(this);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS).build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://lessons.example/appapi/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create()).build();
        Api api = retrofit.create(Api.class);
        api.quiz_pay_id_update(sharedPreferences.getString("name", ""), sharedPreferences.getString("loginemailkey", ""), sharedPreferences.getString("mobile_number_key", ""), (String) prefsHelper.getPref(Sharedata.examName), amount_new + "", status, razorpayPaymentId, sharedPreferences.getString(Sharedata.Coupon_code, "null"), (String) prefsHelper.getPref(Sharedata.examId), id + "", "Razorpay").enqueue(new Callback<Register_Pojo>() {
            @Override
            public void onResponse(Call<Register_Pojo> call, Response<Register_Pojo> response) {
                Sharedata.progressDismish();
                // Missing body or code shows the help sheet without any notification.
                if (response.body() == null || response.body().getCode() == null) {
                    anyQueryShow();
                    return;
                }
                String res = response.body().getCode();
                if (res.equalsIgnoreCase("true")) {
                    if (status.equalsIgnoreCase("success")) {
                        // Only this path reaches serviceShow1; every other known reply shows the
                        // help sheet.
                        serviceShow1();
                    } else {
                        anyQueryShow();
                    }
                } else if (res.equalsIgnoreCase("false")) {
                    anyQueryShow();
                    Toast.makeText(RazorPay.this, "Something went wrong ,Please try again..", Toast.LENGTH_SHORT).show();
                } else if (res.equalsIgnoreCase("exist")) {
                    anyQueryShow();
                    Toast.makeText(RazorPay.this, "User Already Exist", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Register_Pojo> call, Throwable t) {
                Sharedata.progressDismish();
                anyQueryShow();
            }
        });

    }

    /**
     * Records a course purchase through paidcoursepayment with sixteen arguments, adding combo,
     * new price, distributor, type, referral code and the ai_checked flag to the common ones. On
     * "true" with "success" the offer_activate value picks the thank-you variant and the
     * confirmation mail is sent.
     */
    private void successOrFailure(final String status, final String razorpayPaymentId) {
        Sharedata.progressShow(this);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS).build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://lessons.example/appapi/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create()).build();
        Api api = retrofit.create(Api.class);
        api.paidcoursepayment(sharedPreferences.getString("name", ""), sharedPreferences.getString("loginemailkey", ""), sharedPreferences.getString("mobile_number_key", ""), (String) prefsHelper.getPref("PaidCourseName"), amount_new + "", status, razorpayPaymentId, sharedPreferences.getString(Sharedata.Coupon_code, "null"), (String) prefsHelper.getPref("Course_combo"), (String) prefsHelper.getPref("Course_pricenew"), (String) prefsHelper.getPref("distributor"), id + "", "Razorpay", type, (String) prefsHelper.getPref("refer_code_course"), (String) prefsHelper.getPref(Sharedata.ai_checked)).enqueue(new Callback<Register_Pojo>() {
            @Override
            public void onResponse(Call<Register_Pojo> call, Response<Register_Pojo> response) {
                Sharedata.progressDismish();
                // Same guard as the other reports: no body or no code counts as a failed
                // enrollment.
                if (response.body() == null || response.body().getCode() == null) {
                    anyQueryShow();
                    sendNotification(title, message);
                    return;
                }
                String res = response.body().getCode();
                if (res.equalsIgnoreCase("true")) {
                    if (status.equalsIgnoreCase("success")) {
                        // Offer "0": the thank-you dialog gets discount "0" and the stored
                        // referral code is cleared so it is not sent with the next purchase.
                        if (response.body().getOffer_activate().equalsIgnoreCase("0")) {
                            serviceShow(prefsHelper.getPref("PaidCourseName") + "", "0", response.body().getCoupon_code());
                            prefsHelper.savePref("refer_code_course", "");
                        } else if (response.body().getOffer_activate().equalsIgnoreCase("1")) {
                            prefsHelper.savePref("COUPON_COURSE", prefsHelper.getPref("PaidCourseName") + "");
                            prefsHelper.savePref("COUPON_CODE_NEW", response.body().getCoupon_code() + "");
                            prefsHelper.savePref("COUPON_DISCOUNT", response.body().getDiscount() + "");
                            serviceShow((String) prefsHelper.getPref("PaidCourseName"), response.body().getDiscount(), response.body().getCoupon_code());
                        }


                        // Runs for any offer value once the server accepted a success, even when
                        // offer_activate is neither "0" nor "1" and no dialog opens.
                        sendMail_below();

                    } else {
                        anyQueryShow();
                        sendNotification(title, message);
                    }
                } else if (res.equalsIgnoreCase("false")) {
                    anyQueryShow();
                    sendNotification(title, message);
                } else if (res.equalsIgnoreCase("exist")) {
                    anyQueryShow();
                    sendNotification(title, message);
                }
            }

            @Override
            public void onFailure(Call<Register_Pojo> call, Throwable t) {
                Sharedata.progressDismish();
                anyQueryShow();
                sendNotification(title, message);
            }
        });

    }


    /**
     * Full-width, non-cancelable failure dialog whose submit button goes to MainActivity using the
     * given context and finishes this activity.
     */
    public void servicefailedShow(final Context context) {
        final Dialog dialog1 = new Dialog(RazorPay.this);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.service_failed);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog1.getWindow();
        // Copies the window's current attributes first so only width and height change.
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog1.show();
        // Making the window background transparent lets the layout's own rounded shape show
        // without the default dialog frame.
        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog1.setCancelable(false);
        dialog1.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog1.dismiss();
                startActivity(new Intent(context, MainActivity.class));
                finish();
            }
        });
    }



    /**
     * Sends the enrollment confirmation mail to the stored login email on a new thread, since
     * network work is not allowed on the main thread; the sender password is read from the
     * mail_password preference.
     */
    private void sendMail_below() {
        new Thread(new Runnable() {
            public void run() {
                try {
                    // Sender address is the fixed info mailbox; the recipient is the user's stored
                    // login email, which can be empty.
                    GMailSender sender = new GMailSender(
                            "Info@lessons.example", (String) prefsHelper.getPref(Sharedata.mail_password));
                    sender.sendMail("Thank you for your fee, your course is active now\t",
                            "Hi " + sharedPreferences.getString("name", "") + ",\n\n" +
                                    "Thank you for enrolling in \"" + prefsHelper.getPref("PaidCourseName") + "\" Course,we have received your fee and your course is active now.  We must appreciate your first step to learn .\n" +
                                    "Now, please visit the app again and start learning.\n" +
                                    "\n" +
                                    "\n" +
                                    "अगर आप सरकारी जॉब की तैयारी कर रहे हैं तो एप में डेली करेंट अफेयर्स और टेस्ट सीरीज देखना ना भूलें.\n" +
                                    "\n" +
                                    "Happy Learning!\n" +
                                    "Team Learn Hub\n" +
                                    "www.lessons.example\n",
                            "Info@lessons.example", sharedPreferences.getString("loginemailkey", ""));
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
     * Posts the pending-enrollment notification; tapping it reopens this activity, which runs
     * onCreate again and so requests a new order. Notification id 0 means each call replaces the
     * previous one rather than stacking.
     */
    private void sendNotification(String tittle, String messageBody) {
        Intent intent = new Intent(RazorPay.this, RazorPay.class);
        // Request code 1 with FLAG_MUTABLE; Android 12 and later require an explicit mutability
        // flag on every PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(RazorPay.this, 1, intent,
                PendingIntent.FLAG_MUTABLE);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(RazorPay.this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setAutoCancel(true)
                .setContentTitle(tittle)
                .setContentText(messageBody)
                .setDefaults(Notification.DEFAULT_ALL)
                .setCategory("msg").setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pendingIntent);
        // Big-text style shows the full pending message, which is longer than one collapsed line.
        NotificationCompat.BigTextStyle bigPictureStyle = new NotificationCompat.BigTextStyle();
        bigPictureStyle.setBigContentTitle(tittle);
        bigPictureStyle.bigText(messageBody);
        notificationBuilder.setStyle(bigPictureStyle);
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O; creating one with an existing id leaves it in place,
        // so repeated calls are harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = NOTIFICATION_CHANNEL_ID;
            NotificationChannel channel = new NotificationChannel(
                    channelId,
                    "NOTIFICATION_CHANNEL_NAME_" + 1,
                    NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);
            // Vibration pattern alternates off and on durations in milliseconds, starting with a
            // 100 ms delay.
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationBuilder.setChannelId(channelId);
            notificationManager.createNotificationChannel(channel);
        }
        if (notificationManager != null) {
            notificationManager.notify(0, notificationBuilder.build());
        }
    }

    /**
     * Help sheet shown after any failed or unconfirmed payment. Try again calls register for a new
     * order and checkout and leaves the sheet open, call opens the dialer, and close dismisses the
     * sheet and finishes the activity.
     */
    public void anyQueryShow() {
        final BottomSheetDialog dialog1 = new BottomSheetDialog(this, R.style.TransparentDialog);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.any_query);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog1.getWindow();
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;


        window.setAttributes(lp);
        dialog1.show();
        Button try_again = dialog1.findViewById(R.id.try_again);
        Button call_btn = dialog1.findViewById(R.id.call_btn);
        ImageView close_btn = dialog1.findViewById(R.id.close_btn);
        // The heartbeat animation runs only on the call button to draw attention to it.
        Animation heartbeatAnimation = AnimationUtils.loadAnimation(this, R.anim.heartbeat);
        call_btn.startAnimation(heartbeatAnimation);
        call_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL only fills in the number in the dialer, so no call permission is
                // needed.
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + "+910000000000"));
                startActivity(callIntent);

            }
        });
        try_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                register();

            }
        });
        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog1.dismiss();
                finish();

            }
        });

    }

    /**
     * Full-screen, non-cancelable thank-you dialog for a course purchase. The share icon builds a
     * referral link carrying the coupon code and discount, and the close button picks the next
     * screen from the "from" preference, the course name and the stored language.
     */
    public void serviceShow(final String course, final String discount, final String coupon_code) {
        final Dialog dialog1 = new Dialog(RazorPay.this);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.activity_new_ui_thankyou);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog1.getWindow();
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        dialog1.show();
        final CardView notice_card = (CardView) dialog1.findViewById(R.id.notice_card);
        LinearLayout close_btn = (LinearLayout) dialog1.findViewById(R.id.close_btn);
        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides only the notice card; the dialog itself stays open.
                notice_card.setVisibility(View.GONE);
            }
        });
        ImageView share_image = dialog1.findViewById(R.id.share_image);
        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Non-cancelable, so Back cannot skip the navigation done by the close button.
        dialog1.setCancelable(false);
        share_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareShortDynamicLink(coupon_code, discount);

            }
        });

        dialog1.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog1.dismiss();
                // When "from" is "test" the user returns to GovtPrepDashBoard; any other value, or
                // none, follows the course rules below.
                if (prefsHelper.getPref("from") != null) {
                    if (prefsHelper.getPref("from").toString().equalsIgnoreCase("test")) {
                        startActivity(new Intent(RazorPay.this, GovtPrepDashBoard.class));
                        finish();
                    } else {
                        // One course name has its own screen; every other course goes through the
                        // language check.
                        if (course.equalsIgnoreCase("English Bolo Bedhadak")) {
                            startActivity(new Intent(RazorPay.this, EnglishSpeakingCourse.class));
                            finish();
                        } else {
                            // For a "Dual" course the language picker opens and the method returns
                            // without finish, so this activity stays until a language is chosen.
                            // For example, from = "home" with language "Hindi" and an ordinary
                            // course name opens IndividualCourseList and finishes.
                            if (prefsHelper.getPref("PaidCourseLaungauge").toString().equalsIgnoreCase("Dual")) {
                                selectlanguage(course);
                                return;
                            } else if (course.equalsIgnoreCase("Campus To Corporate")) {
                                startActivity(new Intent(RazorPay.this, CampusCourseList.class));
                            } else {
                                startActivity(new Intent(RazorPay.this, IndividualCourseList.class));
                            }
                            finish();
                        }
                    }
                } else {
                    // Same course routing as the branch above, used when no "from" preference is
                    // stored.
                    if (course.equalsIgnoreCase("English Bolo Bedhadak")) {
                        startActivity(new Intent(RazorPay.this, EnglishSpeakingCourse.class));
                        finish();
                    } else {
                        if (prefsHelper.getPref("PaidCourseLaungauge").toString().equalsIgnoreCase("Dual")) {
                            selectlanguage(course);
                            return;
                        } else if (course.equalsIgnoreCase("Campus To Corporate")) {
                            startActivity(new Intent(RazorPay.this, CampusCourseList.class));
                        } else {
                            startActivity(new Intent(RazorPay.this, IndividualCourseList.class));
                        }
                        finish();
                    }

                }
            }
        });
    }

    /**
     * Language picker for dual-language courses; submit saves the chosen language and course name,
     * which IndividualCourseList reads next, then opens that list without finishing this activity.
     */
    public void selectlanguage(final String courseName) {
        final Dialog dialog1 = new Dialog(this);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.select_language_layout);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog1.getWindow();
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        final RadioButton english = dialog1.findViewById(R.id.english_radio);
        final RadioButton hindi = dialog1.findViewById(R.id.hindi_radio);
        dialog1.show();
        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog1.setCancelable(false);
        // Each radio click clears the other, so at most one language is checked.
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
        dialog1.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel just closes the picker; the user stays on the thank-you dialog screen.
                dialog1.dismiss();

            }
        });
        dialog1.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (english.isChecked()) {
                    dialog1.dismiss();
                    prefsHelper.savePref("PaidCourseName", courseName);
                    prefsHelper.savePref("PaidCourseLaungauge", "English");
                    startActivity(new Intent(RazorPay.this, IndividualCourseList.class));


                } else if (hindi.isChecked()) {
                    prefsHelper.savePref("PaidCourseLaungauge", "Hindi");
                    prefsHelper.savePref("PaidCourseName", courseName);

                    startActivity(new Intent(RazorPay.this, IndividualCourseList.class));
                    dialog1.dismiss();
                } else {
                    Toast.makeText(RazorPay.this, "Please select language first", Toast.LENGTH_SHORT).show();
                }


            }
        });
    }


    private String buildDynamicLink() {

        String deepLink = "http://lessons.example/invite/" + sharedPreferences.getString("mobile_number_key", "") + "";
        String dynamicLink = "https://links.example/?" +
                "link=" + deepLink +
                "&apn=" + "belroria.com.skillingyou" +
                "&st=" + "Learn" + " Hub" +
                "&sd=" + "Get+started+with+Learn+Hub." +
                "&si=" + "https://lessons.example/";

        return dynamicLink;
    }

    /**
     * Shortens the referral link asynchronously, then opens a share chooser whose text combines
     * the course name, coupon code, short link and discount percent; a failure only shows a toast.
     */
    public void shareShortDynamicLink(final String coupon_code, final String discount) {
        // Short link created by the long dynamic link
        FirebaseDynamicLinks.getInstance()
                .createDynamicLink()
                .setLongLink(Uri.parse(buildDynamicLink()))
                .buildShortDynamicLink()
                .addOnCompleteListener(RazorPay.this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        // Failures are handled by the failure listener below, so nothing is shared
                        // here unless the task succeeded.
                        if (task.isSuccessful()) {
                            // Short link created
                            Uri shortLink = task.getResult().getShortLink();
                            Intent shareIntent = new Intent();
                            shareIntent.setAction(Intent.ACTION_SEND);
                            shareIntent.setType("text/plain");
                            // Opens the share target as its own document task instead of inside
                            // this activity's task.
                            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "LearnHub");
                            shareIntent.putExtra(Intent.EXTRA_TEXT,
                                    "\u092e\u0948\u0902\u0928\u0947 LearnHub \u0915\u093e " + prefsHelper.getPref("PaidCourseName") + " \u0915\u094b\u0930\u094d\u0938 Join \u0915\u093f\u092f\u093e \u0939\u0948\u0964 \u0924\u0940\u0928 \u0932\u093e\u0916 \u0938\u0947 \u091c\u093c\u094d\u092f\u093e\u0926\u093e \u0932\u094b\u0917\u094b\u0902 \u0915\u094b \u0938\u093f\u0916\u093e\u0928\u0947 \u0935\u093e\u0932\u093e \u092f\u0939 \u0926\u0947\u0936 \u0915\u093e \u0938\u092c\u0938\u0947 \u0938\u0938\u094d\u0924\u093e \u0914\u0930 \u092c\u0922\u093c\u093f\u092f\u093e \u0915\u094b\u0930\u094d\u0938 \u0939\u0948\u0964 \uD83C\uDF1F  " +
                                            "\u092f\u0947 \u0915\u0942\u092a\u0928 " + coupon_code + " \u0932\u0917\u093e\u0928\u0947 \u0938\u0947 \u092f\u093e \u0932\u093f\u0902\u0915 " + shortLink + " \u0938\u0947 \u0915\u094b\u0930\u094d\u0938 \u0932\u0947\u0928\u0947 \u092a\u0930 " + discount + "% \u0915\u093e \u090f\u0915\u094d\u0938\u094d\u091f\u094d\u0930\u093e \u0921\u093f\u0938\u094d\u0915\u093e\u0909\u0902\u091f \u092e\u093f\u0932 \u0930\u0939\u093e \u0939\u0948\u0964 \uD83D\uDCB8" + "\n\n" + "\uD83D\uDCDE \u092b\u094d\u0930\u0940 \u0921\u0947\u092e\u094b \u0926\u0947\u0916\u0928\u0947 \u0915\u093e \u0932\u093f\u0902\u0915 \u092f\u0939\u093e\u0901 \u0939\u0948\u0964" + "\n" + "\u0921\u0947\u092e\u094b \u0932\u093f\u0902\u0915-" + "\n" + "https://videos.example/learnhub");
                            RazorPay.this.startActivity(Intent.createChooser(shareIntent, "Share link!"));
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Toast.makeText(RazorPay.this, "Unable to share link, please try again", Toast.LENGTH_SHORT).show();
            }
        });

    }
    /**
     * Full-screen, non-cancelable success dialog for a quiz purchase; it shows the activated exam
     * id, shares a link with the stored share message, and on close opens
     * QuizTestDashboardActivity and clears the task.
     */
    public void serviceShow1() {
        final Dialog dialog1 = new Dialog(RazorPay.this);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.activity_new_quiz_payment_popup);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog1.getWindow();
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        dialog1.show();
        LinearLayout share_image = (LinearLayout) dialog1.findViewById(R.id.share_linear);
        TextView text = (TextView) dialog1.findViewById(R.id.exam_id);
        // The exam id is read from the same preference sent in the quiz report; a missing value
        // shows "null".
        text.setText("Your exam id " + prefsHelper.getPref(Sharedata.examId) + " is active now");
        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog1.setCancelable(false);
        share_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareShortDynamicLink1();

            }
        });

        dialog1.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog1.dismiss();
                startActivity(new Intent(RazorPay.this, QuizTestDashboardActivity.class));
                // finishAffinity closes this activity and the ones below it in the task, so Back
                // from the dashboard does not return to the payment screens.
                finishAffinity();
            }
        });
    }

    /**
     * Same shortening flow as shareShortDynamicLink, but the share text is the ShareMessage
     * preference followed by the short link.
     */
    public void shareShortDynamicLink1() {
        // Short link created by the long dynamic link
        FirebaseDynamicLinks.getInstance()
                .createDynamicLink()
                .setLongLink(Uri.parse(buildDynamicLink1()))
                .buildShortDynamicLink()
                .addOnCompleteListener(RazorPay.this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        if (task.isSuccessful()) {
                            // Short link created
                            Uri shortLink = task.getResult().getShortLink();

                            Intent shareIntent = new Intent();
                            shareIntent.setAction(Intent.ACTION_SEND);
                            shareIntent.setType("text/plain");
                            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "LearnHub");
                            // The stored message and link are joined with a newline; a missing
                            // message is sent as "null".
                            shareIntent.putExtra(Intent.EXTRA_TEXT, prefsHelper.getPref(Sharedata.ShareMessage) + "\n" + shortLink);
                            RazorPay.this.startActivity(Intent.createChooser(shareIntent, "Share link!"));
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Toast.makeText(RazorPay.this, "Unable to create share link", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Produces exactly the same long link as buildDynamicLink, with the invite path keyed on the
     * stored mobile number.
     */
    private String buildDynamicLink1() {

        String deepLink = "http://lessons.example/invite/" + sharedPreferences.getString("mobile_number_key", "") + "";
        String dynamicLink = "https://links.example/?" +
                "link=" + deepLink +
                "&apn=" + "belroria.com.skillingyou" +
                "&st=" + "Learn" + " Hub" +
                "&sd=" + "Get+started+with+Learn+Hub." +
                "&si=" + "https://lessons.example/";

        return dynamicLink;
    }
}
