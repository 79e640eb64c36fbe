/*
 * Runs a course purchase through the Paytm SDK and records the outcome with the app's backend. On
 * creation it builds an order id, asks the backend for a transaction token for that id and amount,
 * and hands both to a TransactionManager. The result comes back either through the SDK callback or
 * through onActivityResult, and both paths lead to successOrFailure, which reports the status and
 * transaction id to the backend. A confirmed success shows a congratulation dialog and sends a
 * thank-you mail from a background thread, while failures show a retry bottom sheet and usually
 * post a local notification. The order id, the amount and the SharedPreferences handle are shared
 * activity state, and a retry goes back through orderId, which makes a new id before a new token
 * is requested.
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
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
import belroria.com.skillingyou.MainActivity;
import belroria.com.skillingyou.OrderStatus;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.mail.GMailSender;
import belroria.com.skillingyou.pojo.CheckSumPojo;
import belroria.com.skillingyou.pojo.Register_Pojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class PaytmActivity extends AppCompatActivity {
    private String TAG = "MainActivity";
    /**
     * Merchant id passed to PaytmOrder along with the order id and token.
     */
    private String midString = "YOUR_PAYTM_MID";
    private String txnAmountString = "";
    /**
     * Set by orderId and read by register, startPaytmPayment and the callback URL; each retry
     * overwrites it.
     */
    private String orderIdString = "";
    /**
     * Token returned by the checksum call, stored here by startPaytmPayment before the order is
     * built.
     */
    private String txnTokenString = "";
    private ProgressBar progressBar;
    private EditText txnAmount;
    private Button btnPayNow;
    /**
     * Request code given to startTransaction; onActivityResult parses the SDK response only when
     * the returned code matches this value.
     */
    private Integer ActivityRequestCode = 2;
    /**
     * Opened in onCreate from the "skillingyou" file; it supplies name, mobile_number_key and
     * loginemailkey to every request and receives the Payment_done flag.
     */
    private SharedPreferences sharedPreferences;
    private PrefsHelper prefsHelper;
    /**
     * Course price from the launching intent, or 390 when the extra is absent; the backend and
     * PaytmOrder both receive its string form, for example "390.0".
     */
    double amount_new;
    /**
     * Body of every notification posted here, built once in onCreate with the stored user name.
     */
    String message = "", courseName = "";
    /**
     * Used both to create the channel on Android O and later and to tag each notification, so the
     * two uses must keep the same value.
     */
    private static final String NOTIFICATION_CHANNEL_ID = "10002";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The payment flow starts immediately at the end of creation, with no user action needed
        // to begin it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paytm2);
        sharedPreferences = getSharedPreferences("skillingyou", MODE_PRIVATE);
        prefsHelper = new PrefsHelper(this);
        amount_new = getIntent().getDoubleExtra("amount", 390);
        message = " Hello " + sharedPreferences.getString("name", "") + "," + "\n\nहम चाहते हैं कि आप इंग्लिश बोलो बेधड़क कोर्स में एनरोल करके, बेधड़क इंग्लिश बोलना शुरू करें और शानदार करियर बनायें, तो फिर देर न करें, कोर्स में फिर से एनरोल करने के लिए यहाँ क्लिक करें ।.";

        orderId();
    }

    // Order id: current date (ddMMyyyy) followed by a random four-digit number
    private void orderId() {
        // nextInt(9000) yields 0 to 8999, so the suffix is 1000 to 9999 and always has four
        // digits; with the eight date digits, every id is 12 characters long.
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("ddMMyyyy");
        String formattedDate = df.format(c.getTime());
        Random rand = new Random();
        orderIdString = formattedDate + String.valueOf(rand.nextInt(9000) + 1000);
        // The token request always follows, so the backend sees the id that was just generated.
        register();
    }

    /**
     * Asks the backend for a transaction token for the current order id and amount, also sending
     * the stored mobile number and email. A progress indicator covers the call, and both callbacks
     * dismiss it before showing anything else.
     */
    private void register() {
        Sharedata.progressShow(this);
        // A fresh client with 30-second connect and read timeouts is built for each call; a server
        // that takes longer ends in onFailure.
        final OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.academy.example/app/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api getResponse = retrofit.create(Api.class);
        Call<CheckSumPojo> call = getResponse.checksum(orderIdString, String.valueOf(amount_new), sharedPreferences.getString("mobile_number_key", ""), sharedPreferences.getString("loginemailkey", ""));
        call.enqueue(new Callback<CheckSumPojo>() {
            @Override
            public void onResponse(Call<CheckSumPojo> call, Response<CheckSumPojo> response) {
                Sharedata.progressDismish();
                // A missing body or inner body means there is no token, so the user gets the retry
                // sheet and a notification instead of the payment screen.
                if (response.body() == null || response.body().getBody() == null) {
                    anyQueryShow();
                    sendNotification("", message);
                    return;
                }
                // Retrofit on Android delivers callbacks on the main thread, which lets the SDK
                // activity be started directly from here.
                startPaytmPayment(response.body().getBody().getTxnToken());
            }

            @Override
            public void onFailure(Call<CheckSumPojo> call, Throwable t) {
                Sharedata.progressDismish();
                anyQueryShow();
                sendNotification("", message);
            }
        });

    }

    /**
     * Hands the token to the Paytm SDK together with the same order id and amount string that were
     * sent to the checksum call.
     */
    public void startPaytmPayment(String token) {
        txnTokenString = token;
        // The callback URL embeds the order id, so a retry that makes a new id also changes this
        // URL.
        String callbackUrl = "https://securegw.paytm.in/theia/paytmCallback?ORDER_ID=" + orderIdString;
        PaytmOrder paytmOrder = new PaytmOrder(orderIdString, midString, txnTokenString,
                String.valueOf( amount_new), callbackUrl);
        TransactionManager transactionManager = new TransactionManager(
                paytmOrder, new PaytmPaymentTransactionCallback() {
            @Override
            public void onTransactionResponse(Bundle inResponse) {
                // Only "TXN_SUCCESS", compared case-insensitively, counts as paid; any other
                // status is reported to the backend as a failure with its transaction id.
                String STATUS = inResponse.getString("STATUS");
                String TXNID = inResponse.getString("TXNID");
                if (STATUS.equalsIgnoreCase("TXN_SUCCESS")) {
                    // The paid flag is written before the backend hears of the payment, so it
                    // stays set even if the later registration call fails.
                    sharedPreferences.edit().putString(Sharedata.Payment_done, "yes").apply();
                    successOrFailure("success", TXNID);
                } else {
                    successOrFailure("failure", TXNID);

                }
            }

            @Override
            public void networkNotAvailable() {
                anyQueryShow();
                sendNotification("", message);
            }

            @Override
            public void onErrorProceed(String error) {
                // Unlike the other error callbacks, this one shows the retry sheet without posting
                // a notification.
                anyQueryShow();
            }

            @Override
            public void clientAuthenticationFailed(String error) {
                anyQueryShow();
                sendNotification("", message);
            }

            @Override
            public void someUIErrorOccurred(String error) {
                anyQueryShow();
                sendNotification("", message);
            }

            @Override
            public void onErrorLoadingWebPage(int whichActivity, String error, String errr) {
                anyQueryShow();
                sendNotification("", message);

            }

            @Override
            public void onBackPressedCancelTransaction() {
                anyQueryShow();
                sendNotification("", message);

            }

            @Override
            public void onTransactionCancel(String error, Bundle inResponse) {
                anyQueryShow();
                sendNotification("", message);

            }
        });
        transactionManager.setShowPaymentUrl("https://securegw.paytm.in/theia/api/v1/showPaymentPage");
        // Launches the SDK with ActivityRequestCode; the outcome returns either through the
        // callback above or through onActivityResult.
        transactionManager.startTransaction(this, ActivityRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0 is RESULT_CANCELED, so a cancelled payment screen goes straight to the retry path.
        if (resultCode == 0) {
            anyQueryShow();
            sendNotification("", message);
        } else {
            if (resultCode == RESULT_OK) {
                if (requestCode == ActivityRequestCode && data != null) {
                    try {
                        // The SDK returns its result as JSON text in the "response" extra;
                        // malformed text, or a missing STATUS or TXNID key, throws JSONException
                        // and is handled like a failure.
                        JSONObject response = new JSONObject(data.getStringExtra("response"));
                        String status = response.getString("STATUS");
                        String txnid = response.getString("TXNID");
                        if (status.equalsIgnoreCase("TXN_SUCCESS")) {
                            // Same rule as in onTransactionResponse: the flag is set locally
                            // before the backend is told.
                            sharedPreferences.edit().putString(Sharedata.Payment_done, "yes").apply();
                            successOrFailure("success", txnid);
                        } else {
                            successOrFailure("failure", txnid);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        anyQueryShow();
                        sendNotification("", message);
                    }
                } else {
                    // A request code other than ActivityRequestCode, or null data, is treated as a
                    // failed payment.
                    anyQueryShow();
                    sendNotification("", message);
                }
            } else {
                // Any result code that is neither cancelled nor OK also ends in the retry path.
                anyQueryShow();
                sendNotification("", message);
            }
        }
    }

    /**
     * Shows a full-width bottom sheet with three actions: dial support, retry the whole flow, or
     * close the activity. Each call builds and shows a new sheet.
     */
    public void anyQueryShow() {

        final BottomSheetDialog dialog1 = new BottomSheetDialog(this,R.style.TransparentDialog);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.any_query);
        final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog1.getWindow();
        // The current window attributes are copied first, so only the width and height change.
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        dialog1.show();
        Button try_again = (Button) dialog1.findViewById(R.id.try_again);
        Button call_btn = (Button) dialog1.findViewById(R.id.call_btn);
        ImageView close_btn = (ImageView) dialog1.findViewById(R.id.close_btn);

        // The heartbeat animation runs on the call button only.
        final Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.heartbeat);
        call_btn.startAnimation(myAnim);
        call_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:+910000000000"));
                startActivity(callIntent);
            }
        });
        try_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry goes back to orderId, which makes a new order id and requests a new token;
                // this handler does not dismiss the sheet.
                orderId();

            }
        });
        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
                // Closing also finishes the activity, which abandons the payment.
                finish();
            }
        });
    }

    /**
     * Reports the payment outcome to the backend with the stored user details, course label,
     * amount, coupon code and distributor. Only a "true" reply together with a "success" status
     * leads to the congratulation dialog and the mail. The "false" and "exist" replies, and a
     * "true" reply for a failed payment, show the retry sheet.
     */
    private void successOrFailure(final String status, final String txnid) {
        Sharedata.progressShow(this);
        final OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.academy.example/app/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api getResponse = retrofit.create(Api.class);
        // amount_new + "" gives the same text as String.valueOf, for example "390.0". An absent
        // coupon is sent as the literal string "null", and the distributor preference must hold a
        // String or null for the cast to succeed.
        Call<Register_Pojo> call = getResponse.registerenglishnew(sharedPreferences.getString("name", ""),
                sharedPreferences.getString("loginemailkey", ""),
                sharedPreferences.getString("mobile_number_key", ""),
                "English Speaking", amount_new + "",
                status,
                txnid,
                sharedPreferences.getString(Sharedata.Coupon_code, "null"),(String) prefsHelper.getPref("distributor")
        );
        call.enqueue(new Callback<Register_Pojo>() {
            @Override
            public void onResponse(Call<Register_Pojo> call, Response<Register_Pojo> response) {
                Sharedata.progressDismish();
                // A missing body or code is handled like a failed registration.
                if (response.body() == null || response.body().getCode() == null) {
                    anyQueryShow();
                    sendNotification("", message);
                    return;
                }
                String code = response.body().getCode();
                // Codes are compared case-insensitively; a code other than true, false or exist
                // matches no branch, so only the progress indicator is dismissed.
                if (code.equalsIgnoreCase("true")) {
                    if (status.equalsIgnoreCase("success")) {
                        serviceShow();
                        sendMail_below();

                    } else {
                        // The backend recorded the attempt, but the payment itself failed, so the
                        // user is offered a retry.
                        anyQueryShow();
                        sendNotification("", message);

                    }
                } else if (code.equalsIgnoreCase("false")) {
                    anyQueryShow();
                    sendNotification("", message);
                    Toast.makeText(PaytmActivity.this, "Something went wrong ,Please try again..", Toast.LENGTH_SHORT).show();

                } else if (code.equalsIgnoreCase("exist")) {
                    // "exist" means the backend reports that the user is already registered; the
                    // retry sheet is shown along with a toast saying so.
                    anyQueryShow();
                    sendNotification("", message);

                    Toast.makeText(PaytmActivity.this, "User Already Exist", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Register_Pojo> call, Throwable t) {
                Sharedata.progressDismish();
                // A transport failure opens both the service-failed dialog and the retry sheet.
                servicefailedShow(PaytmActivity.this);
                anyQueryShow();
                sendNotification("", message);

            }
        });
    }

    /**
     * Shows a full-width dialog that cannot be cancelled; its only button returns to MainActivity
     * and finishes this activity. The context parameter is used only to build that intent.
     */
    public void servicefailedShow(final Context context) {
        final Dialog dialog1 = new Dialog(this);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.service_failed);
        final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog1.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        dialog1.show();
        dialog1.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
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
     * Shows the success dialog, which cannot be cancelled and is titled with the stored user name.
     * Its button opens OrderStatus with the paid amount under the "amount" extra and then finishes
     * this activity.
     */
    public void serviceShow() {
        final Dialog dialog1 = new Dialog(this);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.english_success);
        final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog1.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        dialog1.show();
        TextView message = (TextView) dialog1.findViewById(R.id.message);
        TextView title = (TextView) dialog1.findViewById(R.id.title);
        title.setText("Congratulations " + sharedPreferences.getString("name", "") + ",");

        dialog1.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        dialog1.setCancelable(false);
        dialog1.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
                startActivity(new Intent(PaytmActivity.this,OrderStatus.class).putExtra("amount",amount_new));
                finish();

            }
        });

    }
    /**
     * Sends the thank-you mail on a new thread, since Android does not allow network I/O on the
     * main thread. The sender password comes from PrefsHelper under Sharedata.mail_password, and
     * the recipient is the stored login email. Any exception ends in an "Error" toast.
     */
    private void sendMail_below() {
        new Thread(new Runnable() {
            public void run() {
                try {
                    GMailSender sender = new GMailSender("info@academy.example",
                            (String)prefsHelper.getPref(Sharedata.mail_password));
                    sender.sendMail("Thank you for registration",
                            "Hi " + sharedPreferences.getString("name", "") + "," + "\n\nThank you for enrolling in \"English Bolo Bedhadak\" Course, We must appreciate your first step to learn English Speaking.\nNow, please visit the app again and start learning.\n\nइंग्लिश बोलो बेधड़क कोर्स में एनरोल करने के लिए शुक्रिया, इंग्लिश बोलना सीखने के लिए आपके इस पहले कदम की हम सराहना करते हैं.\nअब आप रोज वीडियो लेर्निंग के माध्यम से इंग्लिश बोलना सीख सकते हैं, और हम सभी जानते हैंकि प्रैक्टिस सफलता की कुंजी है, रोजाना प्रैक्टिस आपको जल्दी इंग्लिश सीखने में मदद करेगी.\n\nअगर आप सरकारी जॉब की तैयारी कर रहे हैं तो एप में डेली करेंट अफेयर्स और टेस्ट सीरीज देखना ना भूलें.\n\nHappy Learning!\nTeam Example Academy\nwww.academy.example\n",
                            "info@academy.example",sharedPreferences.getString("loginemailkey", ""));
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

        }).start();
    }
    /**
     * Posts a high-priority notification that reopens this activity when tapped. All callers pass
     * an empty title, so only the body text carries content.
     */
    private void sendNotification(String TITLE, String messageBody) {
        Intent intent = new Intent(this, PaytmActivity.class);
        // A fixed request code of 1 with a plain intent makes repeated calls resolve to the same
        // PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 1, intent,
                PendingIntent.FLAG_MUTABLE);
        int icon = R.mipmap.ic_launcher;

        NotificationCompat.Builder mNotificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(icon)
                .setAutoCancel(true)
                .setContentTitle(TITLE)
                .setContentText(messageBody)
                .setDefaults(Notification.DEFAULT_ALL)
                .setCategory("msg")
                .setPriority(Notification.PRIORITY_HIGH)
                .setContentIntent(pendingIntent);

        // BigTextStyle lets the long message expand past the single collapsed line of content
        // text.
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.setBigContentTitle(TITLE);
        style.bigText(messageBody);
        mNotificationBuilder.setStyle(style);

        NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Channels exist only from Android O; creating a channel whose id already exists does not
        // add a second one, so calling this on every notification keeps a single channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mNotificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "NOTIFICATION_CHANNEL_NAME_1", NotificationManager.IMPORTANCE_HIGH);
            mNotificationChannel.enableLights(true);
            mNotificationChannel.setLightColor(Color.RED);
            mNotificationChannel.enableVibration(true);
            mNotificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            mNotificationBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);
            mNotificationManager.createNotificationChannel(mNotificationChannel);
        }
        if (mNotificationManager != null) {
            // Notification id 0 is reused on every call, so each new notification replaces the
            // previous one instead of adding to the list.
            mNotificationManager.notify(0, mNotificationBuilder.build());
        }
    }


}
