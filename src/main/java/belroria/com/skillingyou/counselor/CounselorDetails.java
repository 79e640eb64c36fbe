/*
 * Shows one counselor's profile and lets the user send that counselor a written problem. onCreate
 * parses the counselor passed as JSON in the "mList" intent extra, fills the text views, loads the
 * photo and keeps the counselor's mobile and email in fields. Tapping write_here opens a dialog
 * whose submit button calls register() once the problem text is non-empty and the policy box is
 * ticked. On a "true" reply, register() posts a local notification, opens a confirmation dialog
 * that finishes the activity, and starts two background threads that email the problem to the
 * counselor and to a fixed support address.
 */
package belroria.com.skillingyou.counselor;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.mail.GMailSender;
import belroria.com.skillingyou.model.CounselorListModel;
import belroria.com.skillingyou.pojo.Register_Pojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class CounselorDetails extends AppCompatActivity implements View.OnClickListener {
    /**
     * Used both to create the channel on API 26 and later and to tag the builder, so the
     * notification is posted to the channel created in sendNotification().
     */
    private static final String NOTIFICATION_CHANNEL_ID = "10002";
    ImageView btn_back, img;
    TextView location, exprience, qualification, counselor_name, how_work, language, expertise;
    private PrefsHelper prefsHelper;
    CounselorListModel counselorListModelList;
    /**
     * Input dialog created by termandconditionShow(); register() dismisses it after a reply, and
     * register() is only reached from that dialog's submit button, so the field is set by then.
     */
    Dialog dialog1;
    TextView write_here;
    /**
     * Filled from the parsed counselor in onCreate; the mobile is sent with the server request and
     * the email is the recipient of sendMail_below().
     */
    String counselor_mobile="",counselor_email="";
    /**
     * Private store named "skillingyou"; the email bodies read the user's name and mobile from it,
     * while the server request reads them through prefsHelper.
     */
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_counselor_details);
        counselorListModelList = new CounselorListModel();
        btn_back = findViewById(R.id.btn_back);
        img = findViewById(R.id.img);
        sharedPreferences = getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
        write_here = findViewById(R.id.write_here);
        location = findViewById(R.id.location);
        exprience = findViewById(R.id.exprience);
        qualification = findViewById(R.id.qualification);
        counselor_name = findViewById(R.id.counselor_name);
        how_work = findViewById(R.id.how_work);
        language = findViewById(R.id.language);
        expertise = findViewById(R.id.expertise);
        write_here.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        how_work.setOnClickListener(this);
        prefsHelper = new PrefsHelper(this);
        Gson gson = new Gson();
        // The extra must hold JSON for a single CounselorListModel; if the extra is missing, Gson
        // returns null here and the setText calls below throw.
        counselorListModelList = gson.fromJson(getIntent().getStringExtra("mList"), new TypeToken<CounselorListModel>() {
        }.getType());

        // Prefixing an empty string shows a null field as the text "null" instead of throwing.
        counselor_name.setText("" + counselorListModelList.getName());
        location.setText("" + counselorListModelList.getLocation());
        qualification.setText("" + counselorListModelList.getQualification());
        language.setText("" + counselorListModelList.getLangauge());
        expertise.setText("" + counselorListModelList.getExpertize());
        exprience.setText("TOTAL EXP -" + counselorListModelList.getExprience());
        // With an image URL, the counselor drawable shows while Picasso loads the photo; without
        // one, the view keeps whatever the layout sets.
        if (counselorListModelList.getProfile_image() != null) {
            Picasso.with(CounselorDetails.this)
                    .load(counselorListModelList.getProfile_image())
                    .placeholder(R.drawable.counselor)
                    .into(img);
        }

        counselor_mobile=counselorListModelList.getMobile();
        counselor_email=counselorListModelList.getEmail();

    }

    /**
     * Sends the user's name, mobile and email from prefsHelper, the problem text, the counselor
     * name as shown on screen and the counselor's mobile. The progress indicator is hidden in both
     * callbacks.
     */
    private void register(final String edt) {
        Sharedata.progressShow(this);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                .readTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                .build();
        Api api = new Retrofit.Builder().baseUrl("https://api.example/app/").client(okHttpClient).addConverterFactory(GsonConverterFactory.create()).build().create(Api.class);
        Call<Register_Pojo> call = api.customer_problem((String) prefsHelper.getPref("name"),
                (String) prefsHelper.getPref("mobile_number_key")
                ,(String) prefsHelper.getPref("loginemailkey"),edt,counselor_name.getText().toString(),counselor_mobile);
        call.enqueue(new Callback<Register_Pojo>() {
            @Override
            public void onResponse(Call<Register_Pojo> call, Response<Register_Pojo> response) {
                Sharedata.progressDismish();
                // A null body or code throws inside this block and the error is only printed, and
                // a code other than "true" or "false" shows nothing; in each case dialog1 is still
                // dismissed below.
                try {
                    String str = response.body().getCode();
                    if (str.equalsIgnoreCase("true")) {
                        // On success the notification comes first, then the confirmation dialog,
                        // then the two emails, which run on their own threads and do not hold up
                        // the UI.
                        sendNotification("बहुत बहुत बधाई \uD83D\uDC90", "आपकी रिक्वेस्ट सबमिट हो चुकी है और काउंसलिंग एक्सपर्ट को भेजी जा चुकी है, कृपया अगले प्रोसेस का इंतजार करें.");
                     serviceShow();
                     sendMail_below(edt);
                     sendMail_below1(edt);
                    } else if (str.equalsIgnoreCase("false")) {
                        Toast.makeText(CounselorDetails.this, "Something went wrong ,Please try again..",
                                Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Runs after both the success and the error branch, so the input dialog closes
                // once a reply arrives; onFailure leaves it open, so the user can submit again.
                dialog1.dismiss();

            }

            @Override
            public void onFailure(Call<Register_Pojo> call, Throwable t) {
                Sharedata.progressDismish();
                Toast.makeText(CounselorDetails.this, "Something went wrong ,Please try again..",
                        Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Handles the three registered views: back closes the screen, how_work opens the explanation
     * screen, and write_here opens the problem dialog.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.how_work:
                startActivity(new Intent(CounselorDetails.this, HowWorkCounselor.class));
                break;
            case R.id.write_here:
              termandconditionShow();
                break;
        }
    }


    /**
     * Sends on a new thread so the UI is not blocked. The sender password is read from prefsHelper
     * under the key held in Sharedata.mail_password, the recipient is counselor_email, and any
     * exception becomes an "Error" toast posted back to the main thread.
     */
    private void sendMail_below(final String edt) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    GMailSender sender = new GMailSender("info@company.example",
                            (String) prefsHelper.getPref(Sharedata.mail_password));
                    // counselor_name is read from the view at send time, so the greeting uses the
                    // name shown on screen; the user's name and mobile come from
                    // sharedPreferences, with empty defaults.
                    sender.sendMail("Someone is looking for your help",
                            "Hi " + counselor_name.getText().toString() + " ," +
                                    "\n" +
                                    "\nWe have received a message from a user, he has some issues and" +
                                    " needs your attention and expertise. Please read the below message sent by him " +
                                    "and serve humanity." +
                                    "\n\n" +
                                    "\nName- " + sharedPreferences.getString("name", "") +
                                    "\nMobile Number- " + sharedPreferences.getString("mobile_number_key", "") +
                                    "\nConcern- " + edt + "\n" +
                                    "\n" +
                                    "\nWith Gratitude,\n" +
                                    "Team ExampleApp", "info@company.example", counselor_email);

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
     * Sends the same message as sendMail_below(), but to a fixed support address instead of the
     * counselor and on a separate thread, so a failure in one send does not stop the other.
     */
    private void sendMail_below1(final String edt1) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    GMailSender sender = new GMailSender("info@company.example",
                            (String) prefsHelper.getPref(Sharedata.mail_password));
                    sender.sendMail("Someone is looking for your help",
                            "Hi " + counselor_name.getText().toString() + " ," +
                                    "\n" +
                                    "\nWe have received a message from a user, he has some issues and" +
                                    " needs your attention and expertise. Please read the below message sent by him " +
                                    "and serve humanity." +
                                    "\n\n" +
                                    "\nName- " + sharedPreferences.getString("name", "") +
                                    "\nMobile Number- " + sharedPreferences.getString("mobile_number_key", "") +
                                    "\nConcern- " + edt1 + "\n" +
                                    "\n" +
                                    "\nWith Gratitude,\n" +
                                    "Team ExampleApp", "info@company.example", "support@company.example");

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
     * Builds the problem-entry dialog at full screen width, with a clickable policy link and the
     * submit checks. Each call creates a new dialog and replaces dialog1, which register() later
     * dismisses.
     */
    public void termandconditionShow() {
        dialog1 = new Dialog(CounselorDetails.this, R.style.TransparentDialog);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.counselor_wite_box);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog1.getWindow();
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog1.show();
        SpannableString ss = new SpannableString("By checking this box, I confirm having read, Understood and accepted the Privacy & Policy.");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                startActivity(new Intent(CounselorDetails.this, TermandConditionsCounselor.class).putExtra("tieup", "no"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        };
        // Indices 73 to 89 cover exactly "Privacy & Policy": the text before it, up to and
        // including "accepted the ", is 73 characters and the phrase is 16 long, so the final
        // period stays unlinked. If the sentence changes, both numbers must be recomputed.
        ss.setSpan(clickableSpan, 73, 89, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView textView = dialog1.findViewById(R.id.terms_condition);
        CheckBox checkBox = dialog1.findViewById(R.id.terms_condition_check);
        Button submit = (Button) dialog1.findViewById(R.id.submit);
        final EditText problem_edit = (EditText) dialog1.findViewById(R.id.problem_edit);

        textView.setText(ss);
        // The ClickableSpan only receives taps with LinkMovementMethod set; the transparent
        // highlight hides the colour flash on tap.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The empty-text check runs before the checkbox check, so an empty problem gets
                // only the first message; text made only of spaces passes this check.
                if (problem_edit.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(CounselorDetails.this, "Please write your problem", Toast.LENGTH_SHORT).show();
                } else {
                    if (!checkBox.isChecked()) {
                        Toast.makeText(CounselorDetails.this, "Please accept privacy policy", Toast.LENGTH_SHORT).show();
                    } else {
                        register(problem_edit.getText().toString());
                    }
                }
            }


        });

    }
    /**
     * Confirmation shown after a successful submission. It cannot be dismissed with back or an
     * outside tap, so its button is the only way out, and that button closes both the dialog and
     * this activity.
     */
    public void serviceShow() {
        final Dialog dialog = new Dialog(CounselorDetails.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.counsoler_submit);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.show();
        TextView message =dialog.findViewById(R.id.message);
        message.setText("1- आपकी समस्या आपके एक्सपर्ट को भेज दी गई है \n" +
                "2-  एक्सपर्ट अपने समय के उपलब्धता के अनुसार उसे देखेंगे \n" +
                "3- आपके दिए हुए मोबाइल नम्बर पर कॉल करके आपको सलूशन बताएँगे \n" +
                "4- ध्यान दें यह एक फ्री सेवा है, अतः हम किसी भी एक्सपर्ट को बाधित नहीं कर सकते \n" +
                "5- कॉल के वक्त सलीके से पेश आयें और उन्हें धन्यवाद देना ना भूलें");
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               dialog.dismiss();
               finish();

            }
        });

    }
    /*Push notification*/
    private void sendNotification(String tittle, String message) {

        Long tsLong = new Date().getTime();
        String ts = tsLong.toString();

        int d= Integer.parseInt(ts.substring(ts.length() - 5));

        // Builds a high-priority notification that uses the default sound, vibration and lights,
        // cancels itself when tapped, and shows the full message in the expanded big-text style.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setAutoCancel(true)
                .setContentTitle(tittle)
                .setContentText(message)
                .setDefaults(Notification.DEFAULT_ALL)
                .setCategory("msg")
                .setPriority(Notification.PRIORITY_HIGH);
        NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
        bigText.setBigContentTitle(tittle);
        bigText.bigText(message);
        builder.setStyle(bigText);

        NotificationManager manager = (NotificationManager) this
                .getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from API 26. On those versions a high-importance channel with lights
        // and vibration is created and the builder is pointed at the same ID, and creating the
        // same channel again on later calls is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_NAME = "NOTIFICATION_CHANNEL_NAME_1";
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            builder.setChannelId(NOTIFICATION_CHANNEL_ID);
            manager.createNotificationChannel(notificationChannel);
        }
        if (manager != null) {
            // Because the ID is always 0, each new notification from this method replaces the
            // previous one instead of stacking.
            manager.notify(0, builder.build());
        }
    }
}
