/*
 * Takes a user through a Paytm payment for a course, an exam or a distributor purchase, then
 * records the outcome with the app's server. onCreate reads the amount and id extras and builds
 * the pending-enrollment text, then calls orderId. orderId calls register, which fetches a
 * transaction token, and startPaytmPayment passes that token to the Paytm SDK. The result comes
 * back either through the SDK callback or through onActivityResult. Both paths branch on the
 * QuizFrom preference to pick a server update method, which then shows a thank-you dialog, sends
 * mail or navigates away. Failures open a retry bottom sheet, and most of them also post a
 * notification that reopens this screen.
 */
package belroria.com.skillingyou.paytm;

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
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;
import com.paytm.pgsdk.TransactionManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.EnglishSpeakingCourse;
import belroria.com.skillingyou.MainActivity;
import belroria.com.skillingyou.OrderStatus;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.activities.QuizTestDashboardActivity;
import belroria.com.skillingyou.allpaidcourse.IndividualCourseList;
import belroria.com.skillingyou.campustocorporate.CampusCourseList;
import belroria.com.skillingyou.distributor.DistributorDashboard;
import belroria.com.skillingyou.govprep.GovtPrepDashBoard;
import belroria.com.skillingyou.mail.GMailSender;
import belroria.com.skillingyou.pojo.CheckSumPojo;
import belroria.com.skillingyou.pojo.Register_Pojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * Holds one payment attempt in its fields. A retry from the bottom sheet reassigns orderIdString,
 * and startPaytmPayment reassigns txnTokenString, so later calls use the newest order and token.
 */
public class PaytmActivityAll extends AppCompatActivity {
    /**
     * Opened in onCreate on the file "skillingyou" with mode 0 (MODE_PRIVATE). It supplies the
     * name, mobile number, email and coupon code that go to the server and the mail.
     */
    private SharedPreferences sharedPreferences;
    private String TAG = "MainActivity";
    /**
     * Passed to PaytmOrder along with the order id, token, amount and callback URL.
     */
    private String midString = "YOUR_PAYTM_MERCHANT_ID";
    private String txnAmountString = "";
    private String orderIdString = "";
    private String txnTokenString = "";
    private EditText txnAmount;
    private Button btnPayNow;
    /**
     * Request code given to startTransaction and matched again in onActivityResult. A RESULT_OK
     * with any other code goes to the retry sheet.
     */
    private Integer ActivityRequestCode = 2;
    private ProgressBar progressBar;
    /**
     * Second preference store, holding QuizFrom, PaidCourseName, exam details and referral or
     * coupon keys. Its values are read here with toString() or a String cast.
     */
    private PrefsHelper prefsHelper;
    /**
     * Id of the channel created in sendNotification on Android O and later.
     */
    private static final String NOTIFICATION_CHANNEL_ID = "10002";
    /**
     * Purchase amount from the intent, 999 when the extra is missing. It is sent as text through
     * String.valueOf or +"", and both give "999.0" for the default, so the server receives the
     * decimal form.
     */
    double amount_new;
    /**
     * Intent extra forwarded to every server update as id+"". If the extra is absent, that
     * produces the text "null".
     */
    String id;
    /**
     * Notification body built once in onCreate and reused by every failure path that posts a
     * notification.
     */
    String message = "";
    /**
     * Greeting "Hello <name>," used as the notification title only by the course and distributor
     * update paths. The checksum and SDK failure paths pass an empty title instead.
     */
    String title = "";
    String type = "";
    /**
     * Starts the payment right away: after the extras and notification text are prepared,
     * orderId() runs without any user action.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paytm2);

        sharedPreferences = getSharedPreferences("skillingyou", 0);
        prefsHelper = new PrefsHelper(this);
        id = getIntent().getStringExtra("id");
        amount_new =getIntent().getDoubleExtra("amount",999);
        title = "Hello " +sharedPreferences.getString("name","")+",";

        // QuizFrom "gsquiz" marks an exam purchase, so the text names the exam. Every other value,
        // "distributor" included, uses PaidCourseName plus the word "course". For example,
        // PaidCourseName "Excel" gives "Your enrollment in Excel course is pending, ...".
        if (prefsHelper.getPref("QuizFrom").toString().equalsIgnoreCase("gsquiz"))
        {
            message = "Your enrollment in "+prefsHelper.getPref(Sharedata.examName)+" is pending, click here to try again, and start learning.";

        }else {
            message = "Your enrollment in "+prefsHelper.getPref("PaidCourseName")+" course is pending, click here to try again, and start learning.";

        }

        // Must run after message is set, because failures inside register already post it.
        orderId();



    }

    /**
     * Starts a new attempt by creating a fresh order id and then requesting its token. The
     * try-again button in anyQueryShow also enters here.
     */
    private void orderId() {

        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("ddMMyyyy");
        String strDate = simpleDateFormat.format(calendar.getTime());

        Random r = new Random();
        int ran = r.nextInt(9000);

        // The order id is "SY" followed by the current epoch milliseconds, e.g. 1234567890123
        // gives "SY1234567890123". Attempts made in different milliseconds therefore get different
        // ids.
        orderIdString = "SY"+System.currentTimeMillis() ;
        register();

    }



    /**
     * Asks the server for a Paytm transaction token for orderIdString. It sends the order id,
     * amount, mobile number and email, and on success hands the token to startPaytmPayment.
     */
    private void register() {
        Sharedata.progressShow(this);

        // 30-second connect and read limits. The client and Retrofit instance are rebuilt on every
        // call, and each server method below repeats the same setup.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000,TimeUnit.MILLISECONDS).build();


        // The base URL ends in a slash, which Retrofit requires so that relative endpoint paths
        // resolve under /app/.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://learnhub.example/app/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create()).build();
        Api api = retrofit.create(Api.class);
        // The same orderIdString and amount text are later given to PaytmOrder, so the token
        // matches the order the SDK starts. An amount of 499.0 is sent as "499.0".
        Call<CheckSumPojo> call = api.checksum(orderIdString,String.valueOf(amount_new),sharedPreferences.getString("mobile_number_key",""),sharedPreferences.getString("loginemailkey","") );
        call.enqueue(new Callback<CheckSumPojo>() {
            @Override
            public void onResponse(Call<CheckSumPojo> call, Response<CheckSumPojo> response) {
                // The spinner is dismissed before branching, so it is closed on both the error
                // path and the success path.
                Sharedata.progressDismish();
                CheckSumPojo checkSumPojo = response.body();
                // Retrofit gives a null body for non-2xx responses, and a JSON reply without a
                // body object also fails here. Both cases show the retry sheet and a notification
                // with an empty title.
                if (checkSumPojo == null || checkSumPojo.getBody() == null) {
                    anyQueryShow();
                    sendNotification("",message);
                    return;
                }
                startPaytmPayment(checkSumPojo.getBody().getTxnToken());

            }

            // Runs on connection errors and on timeouts after the 30-second limits. The spinner is
            // cleared and the user gets the same retry sheet and notification.
            @Override
            public void onFailure(Call<CheckSumPojo> call, Throwable t) {
                Sharedata.progressDismish();
              anyQueryShow();
                sendNotification("",message);

            }
        });
    }



    /**
     * Saves the token, builds the order and the result callback, and launches the Paytm flow. The
     * outcome reaches either the callback below or onActivityResult.
     */
    public void startPaytmPayment(String token) {
        txnTokenString = token;

        // The callback URL carries the order id as a query value, e.g. order "SY123" gives
        // "...paytmCallback?ORDER_ID=SY123".
        String callBackUrl  = "https://securegw.paytm.in/theia/paytmCallback?ORDER_ID=" + orderIdString;

        PaytmOrder paytmOrder = new PaytmOrder(orderIdString, midString, txnTokenString, String.valueOf(amount_new), callBackUrl);
        TransactionManager transactionManager = new TransactionManager(paytmOrder, new PaytmPaymentTransactionCallback() {
            @Override
            public void onTransactionResponse(Bundle bundle) {
                {
                    // Only TXN_SUCCESS is treated as paid. gsquiz goes to successOrFailureQuiz,
                    // distributor to successOrFailureDistributor, and anything else to
                    // successOrFailure. Any other status is reported as "failure" through
                    // successOrFailure, whatever QuizFrom holds.
                    if (bundle.getString("STATUS").equalsIgnoreCase("TXN_SUCCESS")) {
                        if (prefsHelper.getPref("QuizFrom").toString().equalsIgnoreCase("gsquiz")) {
                            successOrFailureQuiz("success", bundle.getString("TXNID"));
                        } else if (prefsHelper.getPref("QuizFrom").toString().equalsIgnoreCase("distributor")){
                            successOrFailureDistributor("success", bundle.getString("TXNID"));

                        } else
                        {
                            successOrFailure("success", bundle.getString("TXNID"));

                        }
                    } else {
                        successOrFailure("failure", bundle.getString("TXNID"));

                    }
                }
            }

            // Every SDK error and cancel callback leads back to the retry sheet, so the user can
            // start a fresh order without leaving the screen.
            @Override
            public void networkNotAvailable() {
                anyQueryShow();
                sendNotification("",message);

            }

            // Unlike the other error callbacks, this one only shows the retry sheet and posts no
            // notification.
            @Override
            public void onErrorProceed(String s) {
                anyQueryShow();


            }

            @Override
            public void clientAuthenticationFailed(String s) {
                anyQueryShow();
                sendNotification("",message);

            }

            @Override
            public void someUIErrorOccurred(String s) {
                anyQueryShow();
                sendNotification("",message);

            }

            @Override
            public void onErrorLoadingWebPage(int i, String s, String s1) {
                anyQueryShow();
                sendNotification("",message);

            }

            @Override
            public void onBackPressedCancelTransaction() {
                anyQueryShow();
                sendNotification("",message);

            }

            @Override
            public void onTransactionCancel(String s, Bundle bundle) {
                anyQueryShow();
                sendNotification("",message);

            }
        });

        // Page the SDK opens when it runs the payment in its own web flow.
        transactionManager.setShowPaymentUrl("https://securegw.paytm.in/theia/api/v1/showPaymentPage");

        // ActivityRequestCode ties a result delivered to onActivityResult back to this call.
        transactionManager.startTransaction(this, ActivityRequestCode);
    }

    /**
     * Handles a result delivered as an activity result. resultCode 0 is RESULT_CANCELED. A
     * RESULT_OK with the matching request code and data is parsed, and every other combination
     * goes to the retry sheet.
     */
    @Override
    protected void onActivityResult (int requestCode,int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == 0)
        {
            anyQueryShow();
            sendNotification("",message);

        } else if (resultCode == RESULT_OK) {
            if (requestCode == ActivityRequestCode && data != null) {

                try {
                    // The "response" extra is a JSON string with STATUS and TXNID. Malformed text
                    // or a missing key throws JSONException, which falls to the catch below.
                    JSONObject jsonObject = new JSONObject(data.getStringExtra("response"));

                    // Uses the same three-way QuizFrom dispatch as the SDK callback, and any
                    // non-success status is again sent as "failure" through successOrFailure.
                    if (jsonObject.getString("STATUS").equalsIgnoreCase("TXN_SUCCESS"))
                    {
                        if (prefsHelper.getPref("QuizFrom").toString().equalsIgnoreCase("gsquiz")) {
                            successOrFailureQuiz("success", jsonObject.getString("TXNID"));
                        } else if (prefsHelper.getPref("QuizFrom").toString().equalsIgnoreCase("distributor")){
                            successOrFailureDistributor("success", jsonObject.getString("TXNID"));

                        } else
                        {
                            successOrFailure("success", jsonObject.getString("TXNID"));

                        }
                    }else {

                         successOrFailure("failure", jsonObject.getString("TXNID"));
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    anyQueryShow();
                    sendNotification("",message);
                }

            } else {

                anyQueryShow();
                sendNotification("",message);

            }

        } else {
            anyQueryShow();
            sendNotification("",message);


        }
    }

    /**
     * Bottom sheet offering a retry, a phone call or an exit. It is shown after every failed token
     * request, payment error and rejected server update.
     */
    public void anyQueryShow()
    {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.TransparentDialog);
        bottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bottomSheetDialog.setContentView(R.layout.any_query);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = bottomSheetDialog.getWindow();
        // copyFrom keeps the window's existing attributes and only overrides width and height, so
        // the sheet spans the full screen width.
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        bottomSheetDialog.show();
        Button try_again = (Button)bottomSheetDialog.findViewById(R.id.try_again);
        Button call_btn = (Button)bottomSheetDialog.findViewById(R.id.call_btn);
        ImageView close_btn = (ImageView)bottomSheetDialog.findViewById(R.id.close_btn);

        // Loops the heartbeat animation on the call button to draw attention to it.
        call_btn.startAnimation(AnimationUtils.loadAnimation(this, R.anim.heartbeat));
        call_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so no call permission is needed.
                i.setData(Uri.parse("tel:+910000000000"));
                startActivity(i);

            }
        });
        try_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each retry creates a new order id and fetches a new token rather than reusing
                // the earlier ones.
                orderId();

            }
        });
        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                bottomSheetDialog.dismiss();
                // Closing the sheet also ends this activity, returning the user to whatever screen
                // launched it.
                finish();
            }
        });

    }


    /**
     * Records a course payment on the server with the given status and Paytm transaction id, then
     * shows the thank-you dialog and sends mail on success.
     */
    private void successOrFailure(String status,String txnId) {
        Sharedata.progressShow(this);

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000,TimeUnit.MILLISECONDS).build();


        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://learnhub.example/app/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create()).build();
        Api api = retrofit.create(Api.class);
        // The arguments are name, email, mobile, course name, amount text (e.g. "499.0"), status,
        // transaction id, coupon code, combo flag, new price, distributor, id, the gateway label
        // "Paytm", type, referral code and the ai_checked flag. A missing coupon code is sent as
        // the text "null".
        Call<Register_Pojo> call = api.paidcoursepayment(sharedPreferences.getString("name",""),
                sharedPreferences.getString("loginemailkey",""),sharedPreferences.getString("mobile_number_key",""),
                (String) prefsHelper.getPref("PaidCourseName"),amount_new+"", status,txnId,
                sharedPreferences.getString(Sharedata.Coupon_code,"null"),(String) prefsHelper.getPref("Course_combo"),(String) prefsHelper.getPref("Course_pricenew"),(String) prefsHelper.getPref("distributor"),(id+""),"Paytm", type,(String) prefsHelper.getPref("refer_code_course"),(String) prefsHelper.getPref(Sharedata.ai_checked) );
        call.enqueue(new Callback<Register_Pojo>() {
            @Override
            public void onResponse(Call<Register_Pojo> call, Response<Register_Pojo> response) {

                Sharedata.progressDismish();
                Register_Pojo register_pojo = response.body();
                // A null body or null code is treated like a network failure.
                if (register_pojo == null || register_pojo.getCode() == null) {
                    anyQueryShow();
                    sendNotification(title,message);
                    return;
                }
                String code = register_pojo.getCode();
                // "true" with a success status leads to the offer handling and mail. "true" with a
                // failure status, as well as "false" or "exist", leads to the retry sheet and
                // notification. Any other code value produces no visible change.
                if (code.equalsIgnoreCase("true")) {
                    if (status.equalsIgnoreCase("success"))
                    {
                        // An Offer_activate of "0" means no referral offer, so the dialog gets
                        // discount "0" and the stored referral code is cleared. A value of "1"
                        // stores the course, coupon and discount under the COUPON_* keys and
                        // passes the server's discount to the dialog.
                        if (response.body().getOffer_activate().equalsIgnoreCase("0")) {

                            serviceShow(prefsHelper.getPref("PaidCourseName") + "", "0", response.body().getCoupon_code());
                            // Emptying refer_code_course means a later paidcoursepayment or
                            // registerenglish call sends an empty referral code.
                            prefsHelper.savePref("refer_code_course","");

                        }else if (response.body().getOffer_activate().equalsIgnoreCase("1"))
                        {
                            prefsHelper.savePref("COUPON_COURSE",prefsHelper.getPref("PaidCourseName") + "");
                            prefsHelper.savePref("COUPON_CODE_NEW",response.body().getCoupon_code()+"");
                            prefsHelper.savePref("COUPON_DISCOUNT",response.body().getDiscount()+"");
                            serviceShow((String) prefsHelper.getPref("PaidCourseName"),response.body().getDiscount(),response.body().getCoupon_code());

                        }


                        // Runs for both offer values once the dialog is up. The mail itself is
                        // sent on a separate thread.
                        sendMail_below();


                    }else {
                        anyQueryShow();
                        sendNotification(title,message);

                    }


                } else if (code.equalsIgnoreCase("false")) {
                    anyQueryShow();
                    sendNotification(title,message);
                    Toast.makeText(PaytmActivityAll.this, "Something went wrong ,Please try again..", Toast.LENGTH_SHORT).show();
                } else if (code.equalsIgnoreCase("exist")) {
                    anyQueryShow();
                    sendNotification(title,message);
                    Toast.makeText(PaytmActivityAll.this, "User Already Exist", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Register_Pojo> call, Throwable t) {
                Sharedata.progressDismish();
                anyQueryShow();
                sendNotification(title,message);
            }
        });
    }

    /**
     * Records an exam payment through quiz_pay_id_update using the exam name and exam id from
     * PrefsHelper. On success it shows the exam-activated dialog. Its failure branches show the
     * retry sheet and toasts but post no notification.
     */
    private void successOrFailureQuiz(String status,String txnId) {
        Sharedata.progressShow(this);

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000,TimeUnit.MILLISECONDS).build();


        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://learnhub.example/app/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create()).build();
        Api api = retrofit.create(Api.class);
        // Takes eleven arguments: name, email, mobile, exam name, amount text, status, transaction
        // id, coupon code ("null" when unset), exam id, id and "Paytm".
        Call<Register_Pojo> call = api.quiz_pay_id_update(sharedPreferences.getString("name",""),
                sharedPreferences.getString("loginemailkey",""), sharedPreferences.getString("mobile_number_key",""),
                (String) prefsHelper.getPref(Sharedata.examName),amount_new+"",status,txnId,
                sharedPreferences.getString(Sharedata.Coupon_code,"null"),(String)prefsHelper.getPref(Sharedata.examId),id+"","Paytm" );
        call.enqueue(new Callback<Register_Pojo>() {
            @Override
            public void onResponse(Call<Register_Pojo> call, Response<Register_Pojo> response) {

                Sharedata.progressDismish();
                Register_Pojo register_pojo = response.body();
                if (register_pojo == null || register_pojo.getCode() == null) {
                    anyQueryShow();
                    return;
                }
                String code = register_pojo.getCode();
                if (code.equalsIgnoreCase("true")) {

                    if (status.equalsIgnoreCase("success"))
                    {

                        serviceShow1();

                    }else {

                        anyQueryShow();

                    }

                } else if (code.equalsIgnoreCase("false")) {
                    anyQueryShow();
                    Toast.makeText(PaytmActivityAll.this, "Something went wrong ,Please try again..", Toast.LENGTH_SHORT).show();
                } else if (code.equalsIgnoreCase("exist")) {
                    anyQueryShow();
                    Toast.makeText(PaytmActivityAll.this, "User Already Exist", Toast.LENGTH_SHORT).show();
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
     * Full-screen dialog confirming the exam id is active. The share row opens the invite share
     * sheet, and close moves on to the quiz dashboard.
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

        TextView exam_id = (TextView) dialog.findViewById (R.id.exam_id);
        // For example, exam id 42 is shown as "Your exam id 42 is active now".
        exam_id.setText("Your exam id "+ prefsHelper.getPref(Sharedata.examId)  +" is active now");
        LinearLayout share_linear = (LinearLayout)dialog.findViewById(R.id.share_linear);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With cancelable false, back and outside taps do nothing, so the close button is the only
        // way out of the dialog.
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
                startActivity(new Intent(PaytmActivityAll.this, QuizTestDashboardActivity.class) );
                // finishAffinity closes this activity and those below it in the task, so back from
                // the dashboard does not return to payment screens.
                finishAffinity();
            }
        });
    }
    /**
     * Shortens the invite link through Firebase Dynamic Links and shares the ShareMessage
     * preference text followed by the short link.
     */
    public void shareShortDynamicLink1() {

        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(Uri.parse(buildDynamicLink1()))
                .buildShortDynamicLink()
                .addOnCompleteListener(PaytmActivityAll.this, new OnCompleteListener<ShortDynamicLink>() {
                    // This listener is bound to the activity, so the Task API drops it when the
                    // activity stops. A failed task only triggers the failure listener's toast,
                    // since this branch checks isSuccessful.
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        if (task.isSuccessful()) {
                            // Short link created

                            Uri shortLink = task.getResult().getShortLink();


                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("text/plain");
                            // FLAG_ACTIVITY_NEW_DOCUMENT lets the chooser open as its own entry in
                            // recents rather than inside this task.
                            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "LearnHub");
                            shareIntent.putExtra(Intent.EXTRA_TEXT, prefsHelper.getPref(Sharedata.ShareMessage) + "\n" + shortLink);
                            startActivity(Intent.createChooser(shareIntent, "Share link!"));


                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Toast.makeText(PaytmActivityAll.this, "Could not create the link. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    // Builds the long invite deep link for the current user.
    private String buildDynamicLink1() {

        // The link parameter is the deep link, with the user's stored mobile number appended as
        // its last path part. apn names the Android package that opens it, and st, sd and si set
        // the social preview title, description and image. An empty mobile number leaves the deep
        // link ending at "/invite/".
        String dynamicLink = "https://links.learnhub.example/?"
                + "link=http://learnhub.example/invite/"+sharedPreferences.getString("mobile_number_key","")
                + "&apn=belroria.com.skillingyou"
                + "&st=LearnHub"
                + "&sd=Get+started+with+LearnHub."
                + "&si=https://learnhub.example/";
        return dynamicLink;
    }

    /**
     * Records a distributor payment through distributor_pay_id_update, using the same argument
     * order as the quiz update. On success it sends mail and opens DistributorDashboard without
     * finishing this activity.
     */
    private void successOrFailureDistributor(String status,String txnId) {
        Sharedata.progressShow(this);

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000,TimeUnit.MILLISECONDS).build();


        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://learnhub.example/app/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create()).build();
        Api api = retrofit.create(Api.class);
        Call<Register_Pojo> call = api.distributor_pay_id_update(sharedPreferences.getString("name",""),
                sharedPreferences.getString("loginemailkey",""), sharedPreferences.getString("mobile_number_key",""),
                (String) prefsHelper.getPref(Sharedata.examName),amount_new+"",status,txnId,
                sharedPreferences.getString(Sharedata.Coupon_code,"null"),(String)prefsHelper.getPref(Sharedata.examId),id+"","Paytm" );
        call.enqueue(new Callback<Register_Pojo>() {
            @Override
            public void onResponse(Call<Register_Pojo> call, Response<Register_Pojo> response) {

                Sharedata.progressDismish();
                Register_Pojo register_pojo = response.body();
                if (register_pojo == null || register_pojo.getCode() == null) {
                    anyQueryShow();
                    sendNotification(title,message);
                    return;
                }
                String code = register_pojo.getCode();
                if (code.equalsIgnoreCase("true")) {

                    if (status.equalsIgnoreCase("success"))
                    {

                        // The mail body names PaidCourseName, not the exam name used in the server
                        // call.
                        sendMail_below();
                        startActivity(new Intent(PaytmActivityAll.this, DistributorDashboard.class));

                    }else {

                        anyQueryShow();
                        sendNotification(title,message);


                    }

                } else if (code.equalsIgnoreCase("false")) {
                    anyQueryShow();
                    sendNotification(title,message);
                    Toast.makeText(PaytmActivityAll.this, "Something went wrong ,Please try again..", Toast.LENGTH_SHORT).show();

                } else if (code.equalsIgnoreCase("exist")) {
                    anyQueryShow();
                    sendNotification(title,message);
                    Toast.makeText(PaytmActivityAll.this, "User Already Exist", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<Register_Pojo> call, Throwable t) {
                Sharedata.progressDismish();
                anyQueryShow();
                sendNotification(title,message);
            }
        });
    }

    private void successOrFailureEnglish(String status,String txnId) {
        Sharedata.progressShow(this);

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000,TimeUnit.MILLISECONDS).build();


        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://learnhub.example/app/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create()).build();
        Api api = retrofit.create(Api.class);
        Call<Register_Pojo> call = api.registerenglish(sharedPreferences.getString("name",""),
                sharedPreferences.getString("loginemailkey",""),sharedPreferences.getString("mobile_number_key",""),
                "English Bolo Bedhadak",amount_new+"",status,txnId,sharedPreferences.getString(Sharedata.Coupon_code,"null"),
                (String) prefsHelper.getPref("distributor"),(id+""),"Paytm",(String) prefsHelper.getPref("refer_code_course"));
        call.enqueue(new Callback<Register_Pojo>() {
            @Override
            public void onResponse(Call<Register_Pojo> call, Response<Register_Pojo> response) {

                Sharedata.progressDismish();
                Register_Pojo register_pojo = response.body();
                if (register_pojo == null || register_pojo.getCode() == null) {
                    anyQueryShow();
                    sendNotification(title,message);
                    return;
                }
                String code = register_pojo.getCode();
                if (code.equalsIgnoreCase("true")) {
                    if (status.equalsIgnoreCase("success"))
                    {
                        if (response.body().getOffer_activate().equalsIgnoreCase("0")) {

                            serviceShow("English Bolo Bedhadak","0",response.body().getCoupon_code());
                            prefsHelper.savePref("refer_code_course","");

                        }else if (response.body().getOffer_activate().equalsIgnoreCase("1"))
                        {
                            prefsHelper.savePref("COUPON_COURSE","English Bolo Bedhadak");
                            prefsHelper.savePref("COUPON_CODE_NEW",response.body().getCoupon_code()+"");
                            prefsHelper.savePref("COUPON_DISCOUNT",response.body().getDiscount()+"");
                            serviceShow("English Bolo Bedhadak",response.body().getDiscount(),response.body().getCoupon_code());

                        }


                        sendMail_below();


                    }else {

                        anyQueryShow();
                        sendNotification(title,message);

                    }

                } else if (code.equalsIgnoreCase("false")) {
                    anyQueryShow();
                    sendNotification(title,message);
                    Toast.makeText(PaytmActivityAll.this, "Something went wrong ,Please try again..", Toast.LENGTH_SHORT).show();
                } else if (code.equalsIgnoreCase("exist")) {
                    anyQueryShow();
                    sendNotification(title,message);
                    Toast.makeText(PaytmActivityAll.this, "User Already Exist", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Register_Pojo> call, Throwable t) {
                Sharedata.progressDismish();
                anyQueryShow();
                sendNotification(title,message);
            }
        });
    }


    public void servicefailedShow(final Context context) {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.service_failed);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.show();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setCancelable(false);

        dialog.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
                startActivity(new Intent(context, MainActivity.class));
                finish(); }
        });
    }
    public void serviceShow() {

        TextView message;
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.english_success);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.show();

        message = (TextView)dialog.findViewById(R.id.message);
        message.setText("You have been registered in India's most effective and easiest way to learn "+prefsHelper.getPref("PaidCourseName")  +". Please check your mailbox for more details and start learning .");

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setCancelable(false);

        dialog.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
                startActivity(new Intent(PaytmActivityAll.this, OrderStatus.class).putExtra("amount",amount_new));
                finish();
            }
        });
    }

    /**
     * Sends the confirmation mail on a new thread, because Android throws
     * NetworkOnMainThreadException for network I/O on the main thread. The recipient is the stored
     * login email and the body names the user and PaidCourseName.
     */
    private void sendMail_below() {
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {

                    GMailSender sender = new GMailSender(
                            "Info@learnhub.example",(String) prefsHelper.getPref( Sharedata.mail_password));
                    sender.sendMail("Thank you for your fee, your course is active now\t",
                            "Hi "+sharedPreferences.getString("name","")+",\n\nThank you for enrolling in \""+prefsHelper.getPref("PaidCourseName")+"\" Course,we have received your fee and your course is active now.  We must appreciate your first step to learn .\nNow, please visit the app again and start learning.\n\n\nअगर आप सरकारी जॉब की तैयारी कर रहे हैं तो एप में डेली करेंट अफेयर्स और टेस्ट सीरीज देखना ना भूलें.\n\nHappy Learning!\nTeam LearnHub\nwww.learnhub.example\n", "Info@learnhub.example",sharedPreferences.getString("loginemailkey",""));
                } catch (Exception e) {
                    // A Toast must be shown from the main thread, so the error is posted back with
                    // runOnUiThread. A failed mail does not affect the dialog or navigation
                    // already under way.
                    runOnUiThread(() -> Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_LONG).show());
                }
            }

        }).start();
    }


    /**
     * Posts a high-priority notification whose tap opens PaytmActivityAll. On Android O and later
     * the channel is created first, and an existing channel's settings are kept by the system.
     */
    private void sendNotification(String tittle, String message) {

        Intent intent;
        intent = new Intent(this, PaytmActivityAll.class);
        // Request code 1 with the same target intent yields the same PendingIntent on each call.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 1 , intent, PendingIntent.FLAG_MUTABLE);


        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setAutoCancel(true)
                .setContentTitle(tittle)
                .setContentText(message)
                .setDefaults(Notification.DEFAULT_ALL)
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pendingIntent);

        // BigTextStyle lets the expanded notification show the whole enrollment message instead of
        // a single truncated line.
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.setBigContentTitle(tittle);
        bigTextStyle.bigText(message);
        notificationBuilder.setStyle(bigTextStyle);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "NOTIFICATION_CHANNEL_NAME_1", importance);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            // The vibration pattern alternates off and on durations in milliseconds, starting with
            // 100 ms off then 200 ms on.
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            {
                notificationBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
        if (notificationManager != null) {
            // The fixed id 0 means each new failure notification replaces the previous one instead
            // of stacking.
            notificationManager.notify(0, notificationBuilder.build());
        }
    }



    /**
     * Full-screen thank-you dialog after a course payment. The notice card's close button hides
     * only that card, the share image opens the course share text, and the close view picks the
     * next screen.
     */
    public void serviceShow(String course_name, String discount,String coupon_code) {

        LinearLayout close_btn;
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
        ImageView share_image = (ImageView)dialog.findViewById(R.id.share_image);
        CardView notice_card =(CardView)dialog.findViewById(R.id.notice_card);
        close_btn = (LinearLayout) dialog.findViewById (R.id.close_btn);

        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                notice_card.setVisibility(View.GONE);
            }
        });
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        share_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                shareShortDynamicLink(course_name,discount,coupon_code);
            }
        });
        dialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
                // A non-null "from" of "test" goes to GovtPrepDashBoard. Otherwise "English Bolo
                // Bedhadak" goes to EnglishSpeakingCourse, PaidCourseLaungauge "Dual" goes to the
                // language picker, "Campus To Corporate" goes to CampusCourseList, and any other
                // course goes to IndividualCourseList. Apart from the Dual case, which leaves
                // closing to the picker, this branch ends with finishAffinity.
                if (prefsHelper.getPref("from") != null)
                {
                    if (prefsHelper.getPref("from").toString().equalsIgnoreCase("test"))
                    {
                        startActivity(new Intent(PaytmActivityAll.this, GovtPrepDashBoard.class));
                        finishAffinity();

                    }else {

                        if (course_name.equalsIgnoreCase("English Bolo Bedhadak"))
                        {
                            startActivity(new Intent(PaytmActivityAll.this, EnglishSpeakingCourse.class));
                            finishAffinity();
                        }else
                        {
                            if (prefsHelper.getPref("PaidCourseLaungauge").toString().equalsIgnoreCase("Dual"))
                            {
                                selectlanguage(course_name);


                            } else
                            {
                                if (course_name.equalsIgnoreCase("Campus To Corporate")) {
                                    startActivity(new Intent(PaytmActivityAll.this, CampusCourseList.class));
                                    finishAffinity();

                                }

                                else
                                {
                                    startActivity(new Intent(PaytmActivityAll.this, IndividualCourseList.class));
                                    finishAffinity();
                                }
                            }
                        }
                    }
                }else
                {
                    // When "from" is null the same course checks apply, but the screen ends with
                    // finish() only, so the activities below stay on the back stack.
                    if (course_name.equalsIgnoreCase("English Bolo Bedhadak"))
                    {
                        startActivity(new Intent(PaytmActivityAll.this, EnglishSpeakingCourse.class));
                        finish();
                    }else
                    {
                        if (prefsHelper.getPref("PaidCourseLaungauge").toString().equalsIgnoreCase("Dual"))
                        {
                            selectlanguage(course_name);
                        } else
                        {
                            if (course_name.equalsIgnoreCase("Campus To Corporate")) {
                                startActivity(new Intent(PaytmActivityAll.this, CampusCourseList.class));

                            }else {
                                startActivity(new Intent(PaytmActivityAll.this, IndividualCourseList.class));
                            }
                        }
                        finish();
                    }
                }
            }
        });
    }

    /**
     * Shortens the invite link and shares one of three texts chosen by the discount string: "0"
     * sends the counselling offer, "100" sends Hindi text naming the coupon and the course twice,
     * and any other value sends the same Hindi coupon text ending with a general course mention.
     */
    public void shareShortDynamicLink(String course_name, String discount, String coupon_code) {

        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(Uri.parse(buildDynamicLink()))
                .buildShortDynamicLink()
                .addOnCompleteListener(PaytmActivityAll.this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        if (task.isSuccessful()) {
                            // Short link created

                            Uri shortLink = task.getResult().getShortLink();


                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("text/plain");
                            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "LearnHub");
                            // Discount is compared as text, so a value like "100.0" is not equal
                            // to "100" and takes the last branch. For example, discount "50" with
                            // coupon "ABC" gives the generic text quoting 50% and ABC.
                            if (discount.equalsIgnoreCase("0")) {

                                shareIntent.putExtra(Intent.EXTRA_TEXT, "Hi,\nI have just enrolled in "+course_name +" at LearnHub and loving it. Now, you can also get your career counselling report worth Rs 2000 for free.\n"+ shortLink);
                                startActivity(Intent.createChooser(shareIntent, "Share link!"));

                            }else if (discount.equalsIgnoreCase("100")) {

                                shareIntent.putExtra(Intent.EXTRA_TEXT, "हेल्लो,\nमैंने LearnHub से "+course_name +" कोर्स खरीदने पर मुझे, मेरे किसी एक खास दोस्त के लिए "+discount+"% भारी का डिस्काउंट कूपन मिल रहा है \nये कूपन कोड "+coupon_code+" लगाओ और अपने मनपसन्द "+course_name+" से सीखना शुरू करो.   \n"+ shortLink);
                                startActivity(Intent.createChooser(shareIntent, "Share link!"));

                            } else {

                                shareIntent.putExtra(Intent.EXTRA_TEXT, "हेल्लो,\nमैंने LearnHub से "+course_name +" कोर्स खरीदने पर मुझे, मेरे किसी एक खास दोस्त के लिए "+discount+"% भारी का डिस्काउंट कूपन मिल रहा है \nये कूपन कोड "+coupon_code+" लगाओ और अपने मनपसन्द कोर्स से सीखना शुरू करो.   \n"+ shortLink);
                                startActivity(Intent.createChooser(shareIntent, "Share link!"));


                            }


                        }

                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Toast.makeText(PaytmActivityAll.this, "Could not create the link. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                });

    }
    /**
     * Produces the same long link as buildDynamicLink1, with the user's mobile number in the
     * deep-link path.
     */
    private String buildDynamicLink() {

        String dynamicLink = "https://links.learnhub.example/?"

                + "link=http://learnhub.example/invite/"+sharedPreferences.getString("mobile_number_key","")
                + "&apn=belroria.com.skillingyou"
                + "&st=LearnHub"
                + "&sd=Get+started+with+LearnHub."
                + "&si=https://learnhub.example/";
        return dynamicLink;
    }

    /**
     * Language picker for dual-language courses. The radio listeners keep at most one option
     * checked, cancel only closes the picker, and submit saves the choice and opens the course
     * list.
     */
    public void selectlanguage(final String courseName)
    {
        final Dialog dialog = new Dialog(PaytmActivityAll.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.select_language_layout);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        RadioButton english_radio = (RadioButton)dialog.findViewById(R.id.english_radio);
        RadioButton hindi_radio = (RadioButton)dialog.findViewById(R.id.hindi_radio);

        dialog.show();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        hindi_radio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each radio click unchecks the other, so a single choice is held.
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


        dialog.findViewById (R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
            }
        });
        dialog.findViewById (R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With neither option checked, submit shows a toast and the picker stays open.
                if (english_radio.isChecked())
                {
                    dialog.dismiss();
                    // The course name and language are saved before startActivity, then
                    // finishAffinity clears the payment screens from the task.
                    prefsHelper.savePref("PaidCourseName",courseName);
                    prefsHelper.savePref("PaidCourseLaungauge","English");
                    startActivity(new Intent( PaytmActivityAll.this, IndividualCourseList.class));
                    finishAffinity();

                }else if (hindi_radio.isChecked())
                {

                    prefsHelper.savePref("PaidCourseLaungauge","Hindi");
                    prefsHelper.savePref("PaidCourseName",courseName);
                    startActivity(new Intent(PaytmActivityAll.this, IndividualCourseList.class));
                    dialog.dismiss();
                    finishAffinity();
                }else
                {
                    Toast.makeText(PaytmActivityAll.this, "Please select language first", Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

}
