/*
 * Shows a distributor an order summary for a paid course sold to a customer, lets the distributor
 * apply a coupon, and sends the purchase to the server. onCreate reads the price, wallet
 * deduction, profit and customer details from the launching Intent, works out an 18 percent tax
 * split and fills the summary views. The apply button sends the coupon to the server through
 * coupon_code, and a success reply recomputes the totals and sets apply; any edit to the coupon
 * field resets the totals. Pay now calls register with total_paybale, and a true reply shows an
 * activation dialog, emails the customer and posts a notification.
 */
package belroria.com.skillingyou.allpaidcourse;

import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.MainActivity;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.mail.GMailSender;
import belroria.com.skillingyou.pojo.LoginPogo;
import belroria.com.skillingyou.pojo.Register_Pojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * Every click is handled by onClick, which switches on the view id. The coupon and payable-total
 * state lives in fields shared by onCreate, the text watcher and the Retrofit callbacks, and
 * Retrofit runs those callbacks on the main thread.
 */
public class DistributorOrderSummary extends AppCompatActivity implements View.OnClickListener {

    ImageView btn_back,cross,up_down_arrow;
    LinearLayout message_linear,linear_user_details;
    EditText coupon_code;
    String customer_mobile,customer_name,customer_email;
    TextView discount_amount,taxable_amount,sgst,cgst,total_amount,amount,course_details,user_name,
            user_email,user_mobile,transcation_date;
    Dialog dialog1;
    Button button_apply, pay_now;
    /**
     * onCreate overwrites total_amount_int, sgst_int, wallet_amount_deduct and total_paybale from
     * the Intent before any of them is shown or sent.
     */
    double amount_float=237.8,total_paybale=390,int_discountamount=0.00,taxable_amount_int=390.00,sgst_int=26.10,
            cgst_int=26.10,total_amount_int=390,wallet_amount_deduct=0.00;
    /**
     * Becomes 1 only after the server accepts a coupon, and goes back to 0 when the field is
     * edited or cross is tapped; pay_now stores the coupon text only while it is 1.
     */
    private int apply=0;
    private int free=0;
    private double gst=0.00;
    SharedPreferences sharedPreferences;
    DecimalFormat decimalFormat;
    PrefsHelper prefsHelper;
    /**
     * Toggle for the customer details panel: 0 while the panel is visible, 1 while it is hidden.
     */
    int x=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_order_summarynew);
        // register reads the distributor coupon from this same preference file, and pay_now writes
        // the applied coupon code into it.
        sharedPreferences= getSharedPreferences("skillingyou", MODE_PRIVATE);
        prefsHelper=new PrefsHelper(DistributorOrderSummary.this);
        button_apply = (Button)findViewById(R.id.button_apply);
        message_linear=(LinearLayout)findViewById(R.id.message_linear);
        message_linear.setVisibility(View.VISIBLE);
        pay_now = (Button)findViewById(R.id.pay_now);
        linear_user_details=(LinearLayout)findViewById(R.id.linear_user_details);
        course_details=(TextView)findViewById(R.id.course_details);
        btn_back=(ImageView)findViewById(R.id.btn_back);
        cross=(ImageView)findViewById(R.id.cross);
        up_down_arrow=(ImageView)findViewById(R.id.up_down_arrow);
        button_apply.setOnClickListener(this);
        cross.setOnClickListener(this);
        pay_now.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        up_down_arrow.setOnClickListener(this);
        coupon_code = (EditText)findViewById(R.id.coupon_code);
        user_name=(TextView)findViewById(R.id.user_name);
        user_email=(TextView)findViewById(R.id.useremail);
        user_mobile=(TextView)findViewById(R.id.user_mobile);
        amount = (TextView)findViewById(R.id.amount);
        transcation_date=(TextView)findViewById(R.id.transcation_date);
        discount_amount = (TextView)findViewById(R.id.discount_amount);
        taxable_amount = (TextView)findViewById(R.id.taxable_amount);
        sgst = (TextView)findViewById(R.id.sgst);
        cgst = (TextView)findViewById(R.id.cgst);
        // The pattern #.## rounds to at most two decimals; each computed amount is formatted and
        // parsed back to a double so the shown and sent values keep that rounding.
        decimalFormat=new DecimalFormat("#.##");
        String price= getIntent().getStringExtra("courseprice");
        // courseprice must be an integer string; Integer.parseInt throws NumberFormatException for
        // a missing extra or a value such as 390.5, which stops onCreate.
        total_amount_int =  Double.valueOf(decimalFormat.format(Integer.parseInt(price)));
        String wallet_amount_deduct1= getIntent().getStringExtra("wallet_amount_deduct");
        // The wallet deduction has the same integer requirement and is only displayed here, in the
        // taxable amount row.
        wallet_amount_deduct= Double.valueOf(decimalFormat.format(Integer.parseInt(wallet_amount_deduct1)));

        String wallet_amount_deduct1_new= getIntent().getStringExtra("wallet_amount_deduct");
        wallet_amount_deduct =  Double.valueOf(decimalFormat.format(Integer.parseInt(wallet_amount_deduct1_new)));

        course_details.setText(prefsHelper.getPref("PaidCourseName")+" (Video Classes) ");
        total_amount = (TextView)findViewById(R.id.total_amount);


        // Tax is 18 percent of the full price, and the amount row shows the price minus that tax:
        // for 390, gst is 70.2, sgst_int is 35.1 and the amount shown is 319.8.
        gst= Double.valueOf(decimalFormat.format((total_amount_int* 18.0)/100));
        sgst_int= Double.valueOf(decimalFormat.format(gst/2));
        total_amount.setText("₹ "+total_amount_int);
        amount.setText("₹ "+ Double.valueOf(decimalFormat.format(total_amount_int-gst)));

        // Saved so register can send the undiscounted price alongside the payable total.
        prefsHelper.savePref("Course_pricenew",getIntent().getStringExtra("courseprice"));
        // The profit extra is shown as given and takes no part in any calculation.
        discount_amount.setText("₹ "+ getIntent().getStringExtra("profit"));
        taxable_amount.setText("₹ "+wallet_amount_deduct);
        sgst.setText("₹ "+gst);
        cgst.setText("₹ "+sgst_int);
        // Until a coupon is applied, register sends the full price.
        total_paybale=total_amount_int;
        Date c = Calendar.getInstance().getTime();
        System.out.println("Current time => "+c);

        // Resets the stored coupon to the literal null, so it holds a real code only after pay_now
        // with an accepted coupon.
        sharedPreferences.edit().putString(Sharedata.Coupon_code,"null").apply();

        // Month name, day and year, formatted in the device's default locale.
        SimpleDateFormat df = new SimpleDateFormat("MMMM dd, yyyy");
        String formattedDate = df.format(c);

        transcation_date.setText(""+formattedDate);

        customer_name=getIntent().getStringExtra("customer_name");
        customer_mobile=getIntent().getStringExtra("customer_mobile");
        customer_email=getIntent().getStringExtra("customer_email");

        user_name.setText(customer_name);
        user_mobile.setText(customer_mobile);
        user_email.setText(customer_email);

        // The field is prefilled before the watcher is attached below, so this setText does not
        // trigger the reset.
        coupon_code.setText(""+prefsHelper.getPref("Distributor_Coupon_code"));
        button_apply.setText("APPLY");

        // this is for when something change in edit text
        coupon_code.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            // Runs on every change to the text, including the setText("") done by cross. It
            // restores the undiscounted totals and clears apply, so a discount never stays on a
            // code the server did not check, and the user must press APPLY again. The taxable row
            // now shows the full price instead of the wallet deduction.
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                total_amount.setText("₹ "+total_amount_int);
                amount.setText("₹ "+Double.valueOf(decimalFormat.format(total_amount_int-gst)));
                discount_amount.setText("₹ 0");
                taxable_amount.setText("₹ "+total_amount_int);
                sgst.setText("₹ "+gst);
                cgst.setText("₹ "+sgst_int);
                total_paybale=total_amount_int;
                message_linear.setVisibility(View.GONE);
                apply = 0;
                free = 0;
                button_apply.setText("APPLY");
            }
        });
    }

    // this is for coupon code
    public void coupon_code(String code){
        // Shows the shared progress indicator; both callbacks dismiss it first, so it closes on
        // every outcome.
        Sharedata.progressShow(this);
        // A new client and Retrofit instance are built on each call, with 30 second connect and
        // read timeouts. The request carries the course name, the entered code and the stored
        // mobile number.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .build();

        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://coursehub.example/").client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        Api api = retrofit.create(Api.class);
        Call<List<LoginPogo>> call = api.course_coupon((String) prefsHelper.getPref("PaidCourseName"),code,(String) prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new Callback<List<LoginPogo>>() {
            @Override
            public void onResponse(Call<List<LoginPogo>> call, Response<List<LoginPogo>> response) {
                Sharedata.progressDismish();
                List<LoginPogo> registerPogo = response.body();
                // A missing or empty body, as with an HTTP error status, leaves the screen
                // unchanged and shows no message.
                if (registerPogo == null || registerPogo.isEmpty()) {
                    return;
                }
                String code = registerPogo.get(0).getCode();
                String discount_course= registerPogo.get(0).getDiscount();
                // Any code other than success also leaves the totals and apply untouched.
                if(code.equals("success")){
                    message_linear.setVisibility(View.VISIBLE);
                    cross.setVisibility(View.VISIBLE);
                    button_apply.setText("Applied");
                    double discount=Double.parseDouble(discount_course);
                    // For a price of 390 and a discount of 10: discount_amount_float is 39.0,
                    // int_discount_amount is 351.0, gst is 63.18, cgst_sgst is 31.59, and the
                    // amount row shows 287.82. The local gst shadows the field, so the field keeps
                    // the full-price tax that the watcher restores.
                    double discount_amount_float=Double.valueOf(decimalFormat.format((total_amount_int*discount)/100));
                    double int_discount_amount= Double.valueOf(decimalFormat.format(total_amount_int- discount_amount_float));
                    double gst= (int_discount_amount* 18.0)/100;
                    double cgst_sgst= Double.valueOf(decimalFormat.format(gst/2));

                    double discount_amount_set= Double.valueOf(decimalFormat.format(int_discount_amount-gst));

                    discount_amount.setText("₹ "+discount_amount_float);
                    taxable_amount.setText("₹ "+int_discount_amount);
                    total_amount.setText("₹ "+int_discount_amount);
                    amount.setText("₹ "+discount_amount_set);
                    sgst.setText("₹ "+Double.valueOf(decimalFormat.format(gst)));
                    cgst.setText("₹ "+cgst_sgst);

                    // The discounted total becomes the amount register sends.
                    total_paybale=int_discount_amount;

                    apply = 1;
                    // Integer.parseInt accepts only whole numbers, so the discount text must be an
                    // integer here; free is 1 only for exactly 100.
                    if(Integer.parseInt(discount_course)==100) {
                        free=1;
                    }
                    else {
                        free = 0;
                    }
                }
            }

            @Override
            public void onFailure(Call<List<LoginPogo>> call, Throwable t) {
                Sharedata.progressDismish();
                // Reached on network errors or when the reply cannot be converted to the expected
                // list.
                Toast.makeText(DistributorOrderSummary.this, "Something went wrong" +
                        " ,Please try again..", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){

            case R.id.pay_now :
                // The coupon is stored under Sharedata.Coupon_code only if the server accepted it;
                // otherwise the stored value stays the literal null written in onCreate.
                if(apply==1){
                    sharedPreferences.edit().putString(Sharedata.Coupon_code,coupon_code.getText().toString()).apply();
                }
                // The status and transaction id are fixed literals; no payment step runs before
                // the request.
                register("success","1234");
                break;

            case R.id.btn_back :
                finish();
                break;

            case R.id.button_apply :
                String code = coupon_code.getText().toString();
                // An empty field shows an inline error and sends nothing.
                if (code.equalsIgnoreCase("")){
                    coupon_code.setError("Please enter coupon code");
                }else {
                    coupon_code(code);
                }
                break;

            case R.id.cross :
                // Clearing the text below fires the watcher, which restores the totals and hides
                // the message; this branch also hides the cross icon.
                button_apply.setText("APPLY");
                apply = 0;
                cross.setVisibility(View.GONE);
                message_linear.setVisibility(View.GONE);
                coupon_code.setText("");
                break;

            case R.id.up_down_arrow :
                if(x==0){
                x = 1;
                up_down_arrow.setImageDrawable(getResources().getDrawable(R.drawable.down_arrow));
                linear_user_details.setVisibility(View.GONE);}
                else {
                    up_down_arrow.setImageDrawable(getResources().getDrawable(R.drawable.up_arrow));
                    x=0;
                    linear_user_details.setVisibility(View.VISIBLE);
                }
                break;

        }
    }

    /**
     * Sends the purchase to the server: customer details, course name, total_paybale, status and
     * transaction id, the distributor coupon read from the preference file (default null), and the
     * combo flag, saved price and mobile number from PrefsHelper. It then branches on the reply
     * code.
     */
    private void register(String status,String txtID) {
        Sharedata.progressShow(this);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .build();

        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://coursehub.example/courseapp/").client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        Api api = retrofit.create(Api.class);
        // total_paybale + "" turns the double into text with its decimal part, so 390 is sent as
        // 390.0 and a discounted 351 as 351.0.
        Call<Register_Pojo> call = api.paidcoursepaymentnew(customer_name,customer_email,customer_mobile,
                (String) prefsHelper.getPref("PaidCourseName"),total_paybale+"",status,txtID,
                sharedPreferences.getString("Distributor_Coupon_code","null"),(String) prefsHelper.getPref("Course_combo"),
                (String) prefsHelper.getPref("Course_pricenew"),(String) prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new Callback<Register_Pojo>() {
            @Override
            public void onResponse(Call<Register_Pojo> call, Response<Register_Pojo> response) {
                Sharedata.progressDismish();
                Register_Pojo loginPogo = response.body();
                // A null body, as with an HTTP error status, gets the generic error toast.
                if (loginPogo == null) {
                    Toast.makeText(DistributorOrderSummary.this, "Something went wrong" +
                            " ,Please try again..", Toast.LENGTH_SHORT).show();
                    return;
                }
                String code = loginPogo.getCode();

                // Codes are compared ignoring case; a value other than true, false, exist or
                // low_balance gives no feedback.
                if(code.equalsIgnoreCase("true")){
                    serviceShow();
                    // An empty customer email skips the confirmation mail.
                    if(!customer_email.equalsIgnoreCase("")){
                        sendMail_below(customer_email);
                    }
                    /*make notification data*/
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    // The notification text embeds 40 percent of total_paybale rounded to a whole
                    // number: 390 gives 156, and 351 gives 140.
                    String message = "आपने अपनी रीसेंट सेल पर ₹"+ (int) Math.round(total_paybale * 0.4)+" रुपये कमाएं हैं, सेल करते रहिए और कमाते रहिये ।\n" +
                            "\n" +
                            "हैप्पी सेलिंग!";
                    showSmallNotification("शानदार बधाई "+prefsHelper.getPref("name")+"! 💐",message,intent);

                }else if(code.equalsIgnoreCase("false")){
                    Toast.makeText(DistributorOrderSummary.this, "Something went wrong" +
                            " ,Please try again..", Toast.LENGTH_SHORT).show();
                }else if(code.equalsIgnoreCase("exist")){
                    Toast.makeText(DistributorOrderSummary.this, "User Already Exist" , Toast.LENGTH_SHORT).show();
                }
                else if(code.equalsIgnoreCase("low_balance")){
                    Toast.makeText(DistributorOrderSummary.this, "Low Balance " , Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onFailure(Call<Register_Pojo> call, Throwable t) {
                Sharedata.progressDismish();
                // A transport failure opens the blocking failure dialog instead of a toast.
                servicefailedShow(DistributorOrderSummary.this);
            }
        });
    }

    /**
     * Builds a dialog that cannot be cancelled; its only exit is the submit view, which opens
     * MainActivity and closes this screen. The context argument is used only to build that Intent.
     */
    public void servicefailedShow(final Context context){
        dialog1 = new Dialog(DistributorOrderSummary.this);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog1.setContentView(R.layout.service_failed);

        WindowManager.LayoutParams par = new WindowManager.LayoutParams();
        Window window = dialog1.getWindow();

        // Window attributes are copied first so that only the width and height change; the width
        // fills the screen.
        par.copyFrom(window.getAttributes());
        par.width = WindowManager.LayoutParams.MATCH_PARENT;
        par.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(par);
        dialog1.show();
        // A transparent drawable replaces the default dialog window background.
        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        dialog1.setCancelable(false);

        View cancel = dialog1.findViewById(R.id.submit);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
                Intent i = new Intent(context, MainActivity.class);
                startActivity(i);
                finish();
            }
        });
    }
    /**
     * Builds the success dialog naming the course; it reuses dialog1, cannot be dismissed with
     * Back, and its close view finishes this activity.
     */
    public void serviceShow(){
        dialog1 = new Dialog(DistributorOrderSummary.this);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog1.setContentView(R.layout.distributor_course_activate);

        WindowManager.LayoutParams par = new WindowManager.LayoutParams();
        Window window = dialog1.getWindow();

        par.copyFrom(window.getAttributes());
        par.width = WindowManager.LayoutParams.MATCH_PARENT;
        par.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(par);
        dialog1.show();
        TextView course_details = dialog1.findViewById(R.id.message);
        // The course name is read again from PrefsHelper, the same key the summary and the payment
        // request use.
        course_details.setText(prefsHelper.getPref("PaidCourseName")+ " activated on your customer's mobile number .");
        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        dialog1.setCancelable(false);

        View close = dialog1.findViewById(R.id.close);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
                finish();

            }
        });
    }

    /**
     * The mail is sent on a new background thread because Android forbids network work on the main
     * thread. The sender password comes from PrefsHelper under Sharedata.mail_password, and the
     * greeting uses the name stored in the skillingyou preference file.
     */
    private void sendMail_below(String email) {
        final String number = email;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Any exception while building or sending the mail ends the thread after a generic
                // Error toast; nothing is retried.
                try {
                    GMailSender gMailSender = new GMailSender("info@coursehub.example",
                            (String) prefsHelper.getPref(Sharedata.mail_password));

                    //Add subject, Body, your mail Id, and receiver mail Id.
                    gMailSender.sendMail("Thank you for your fee, your course is active now\t",
                            "Hi " + sharedPreferences.getString("name","")+ ",\n" +"\n" +
                                    "Thank you for enrolling in "+"\""+prefsHelper.getPref("PaidCourseName")+"\""+" Course" + ",we have received your fee and your course is active now.  We must appreciate your first step to learn ." +
                                    "\nNow, please visit the app again and start learning."+"\n\n\n" +
                                    "अगर आप सरकारी जॉब की तैयारी कर रहे हैं तो एप में डेली करेंट अफेयर्स और टेस्ट सीरीज देखना ना भूलें" +"." +
                                    "\n\n" +
                                    "Happy Learning!" + "\n" + "Team Course Hub" + "\n" + "www.coursehub.example" + "\n",
                            "info@coursehub.example", number);
                } catch (Exception e) {
                    // a toast needs the main thread
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        });

        thread.start();
    }

    /**
     * Builds and posts the sale notification; tapping it launches the given Intent through a
     * PendingIntent and removes the notification.
     */
    private void showSmallNotification(String title, String message, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        inboxStyle.addLine(message);

        // With request code ID_SMALL_NOTIFICATION and FLAG_UPDATE_CURRENT, a later notification
        // updates the extras of the same PendingIntent rather than creating a new one.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, ID_SMALL_NOTIFICATION, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

        // Notification channels exist only from Android 8.0; when channel 123 already exists,
        // creating it again does not reset its importance or its light and vibration settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("123", "Notification12", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableVibration(true);
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.enableLights(true);
            notificationChannel.setShowBadge(true);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(DistributorOrderSummary.this, "123")
                .setVibrate(new long[]{0, 100})
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setLights(Color.BLUE, 3000, 3000)
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.ic_notification_icon)
                .setStyle(inboxStyle)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setContentText(message);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder.setChannelId("123");
        }
        // The fixed tag 123 and id 1 make each new notification replace the previous one instead
        // of stacking.
        notificationManager.notify("123", 1, notificationBuilder.build());
    }

    private static final String ID_SPECIAL_OFFER_NOTIFICATION = "Test123";
    private static final int ID_SMALL_NOTIFICATION = 235123;

}
