/*
 * Checks a four-digit one-time code sent to a phone number and signs the user in. onCreate reads
 * the number from the launch intent and wires four one-character boxes to a shared TextWatcher.
 * The watcher moves focus between the boxes and, once all four are filled, sends the code and
 * device details to login_verify through Retrofit. A 182-second CountDownTimer drives the resend
 * label, which asks mobile_register for a new code. Codes passed to recivedSms fill the boxes the
 * same way, and onResume/onPause keep the SMS receiver registered only while the screen is in
 * front. A verified answer stores the api key and opens MainActivity for an "old" user or
 * Registration otherwise; referral data from a dynamic link is saved on the side.
 */
package belroria.com.skillingyou;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.StrictMode;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.plasmadonor.CityListActivity;
import belroria.com.skillingyou.pojo.RegistrationPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * Acts as the TextWatcher for all four code boxes and as the click listener for the back arrow.
 * Its state is spread over fields that onCreate, the network callbacks and recivedSms all read and
 * write.
 */
public class OtpActivity extends AppCompatActivity implements TextWatcher, View.OnClickListener {
    Button btn_proceed;
    EditText edtcode1, edtcode2, edtcode3, edtcode4;
    Dialog otp_popup,login_details_popup;
    /**
     * Set to this in onCreate and never cleared here, so it points at the most recently created
     * OtpActivity.
     */
    public static OtpActivity instance;
    TextView textTimer;
    TextView mobile_otp;
    CountDownTimer countDownTimer;
    /**
     * Seconds left on the resend timer, written by onTick; onFinish, the back arrow and recivedSms
     * set it to 30.
     */
    int time = 90;

    /**
     * sharedPreference ("skillingyounew") is only read here for device_id. sharedPreferences
     * ("skillingyou") receives the device code, referral data, api key and profile values.
     */
    SharedPreferences sharedPreference, sharedPreferences;
    String deviceId;
    LinearLayout referrel_linear1,referrel_linear2;
    /**
     * keyboard starts true and is set false by any text change or a proceed tap; recivedSms calls
     * Login only while it is still true. click is set true before each Login call and cleared by
     * the first "old user" answer, so MainActivity is started once.
     */
    Boolean keyboard = true, click = true;
    ImageView back_btn;
    private String myDeviceModel;
    private String myDeviceCompany;
    private String versionRelease;
    private String myDevicecode;
    private static final String TAG = "SignInActivity";
    private static final int CREDENTIAL_PICKER_REQUEST = 1;
    private TextView business_txt,student_txt,job_txt, apply;
    private String education_str, email1, mFirst_name, mLast_name, referred_course,referred_uid_text_str1,mDob,
            mCity_name,link;
    EditText email, referred_uid1, mobile;
    private TextView age, city_name,referred_uid_text;
    ImageView select_city;
    Spinner education;
    private String profession = "";
    private LinearLayout refer_linear;
    /**
     * Alias of this, used by the permission helpers.
     */
    Activity activity = this;
    int version;
    private static final int PERMISSION_READ_PHONE_STATE = 11;
    String wantPermission = android.Manifest.permission.READ_PHONE_STATE;
    private static final int PERMISSION_REQUEST_CODE = 1;
    /**
     * number is the mobile from the launch intent; it is the target for both verify and resend
     * calls.
     */
    String number = "", name, email_id;
    private static final String ID_SPECIAL_OFFER_NOTIFICATION = "Test123";
    MySMSBroadcastReceiver smsBroadcastReceiver;

    private static final int REQUEST_CODE_READ_SMS = 100;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_ui_otp);

        smsBroadcastReceiver = new MySMSBroadcastReceiver();

        prefsHelper = new PrefsHelper(this);
        instance = this;
        sharedPreference = getSharedPreferences("skillingyounew", MODE_PRIVATE);
        sharedPreferences = getSharedPreferences("skillingyou", MODE_PRIVATE);

        mobile = (EditText) findViewById(R.id.mobile);

        // The request is asynchronous, so getUniqueID below runs before the user answers. On a
        // first launch without the permission it therefore returns "", and "" is what gets stored
        // and sent.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, PERMISSION_READ_PHONE_STATE);
        }

        myDevicecode = getUniqueID();

        // The same value is sent later as the device code in every login_verify call.
        sharedPreferences.edit().putString("device_code_key",myDevicecode).apply();
        // These Build values fill the login_verify parameters. version and versionRelease are
        // joined as "sdk,release", so SDK 30 with release "11" is sent as "30,11".
        try {
            myDeviceCompany = Build.MANUFACTURER;
        } catch (Exception e) {

        }
        try {
            version = Build.VERSION.SDK_INT;
        } catch (Exception e) {

        }
        try {
            versionRelease = Build.VERSION.RELEASE;
        } catch (Exception e) {

        }
        try {
            myDeviceModel = Build.MODEL;
        } catch (Exception e) {

        }

        edtcode1 = (EditText) findViewById(R.id.otp_1);
        back_btn = (ImageView) findViewById(R.id.back_btn);
        back_btn.setOnClickListener(this);
        edtcode2 = (EditText) findViewById(R.id.otp_2);
        edtcode3 = (EditText) findViewById(R.id.otp_3);
        edtcode4 = (EditText) findViewById(R.id.otp_4);

        // The boxes are cleared before the watchers are attached, so this clearing never reaches
        // onTextChanged.
        edtcode1.setText("");
        edtcode2.setText("");
        edtcode3.setText("");
        edtcode4.setText("");

        // Each box holds at most one character. afterTextChanged relies on this, since it only
        // handles lengths 1 and 0.
        edtcode1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
        edtcode2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
        edtcode3.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
        edtcode4.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});

        // One watcher serves all four boxes. Its callbacks cannot tell which box changed, so they
        // read all four each time.
        edtcode1.addTextChangedListener(this);
        edtcode2.addTextChangedListener(this);
        edtcode3.addTextChangedListener(this);
        edtcode4.addTextChangedListener(this);
        textTimer = (TextView) findViewById(R.id.resend_otp_timer);
        mobile_otp = (TextView) findViewById(R.id.otp_number_txt);

        // The launch intent must carry a "from" extra, because the next line calls
        // equalsIgnoreCase on it directly.
        from = getIntent().getStringExtra("from");
        // The "register" path also keeps email and name. Both paths show the number on screen.
        if (getIntent().getStringExtra("from").equalsIgnoreCase("register")) {
            number = getIntent().getStringExtra("mobile");
            email_id = getIntent().getStringExtra("email");
            name = getIntent().getStringExtra("name");
            mobile_otp.setText("" + number);

        } else {
            number = getIntent().getStringExtra("mobile");
            mobile_otp.setText("" + number);
        }

        btn_proceed = (Button) findViewById(R.id.btn_proceed);


        // This helper uses request code 1, the same code as fn_permission's requests, so granting
        // this also sets boolean_permission in onRequestPermissionsResult.
        if (!checkPermission(wantPermission)) {
            requestPermission(wantPermission);
        }

        // onRequestPermissionsResult acts only on code 1, so the answer to this request (code 100)
        // changes no field.
        ActivityCompat.requestPermissions(OtpActivity.this, new String[]{Manifest.permission.RECEIVE_SMS}, REQUEST_CODE_READ_SMS);

        // store the referral code and optional course from an invite link
        FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent())
                .addOnSuccessListener(OtpActivity.this, new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                        if (pendingDynamicLinkData != null) {

                            Uri deepLink = pendingDynamicLinkData.getLink();

                            if (deepLink.toString().contains("invite/")) {
                                // split[1] is the text after the first "invite/". For example,
                                // ".../invite/AB12course:C5" gives link "AB12course:C5", which the
                                // next branch splits into refer_code "AB12" and refer_course "C5".
                                String[] split = deepLink.toString().split("invite/");

                                String code = split[0];
                                link = split[1];

                                // Without a "course:" marker, the whole text after the invite
                                // marker is stored as the referral code and refer_course keeps any
                                // earlier value.
                                if (link.contains("course:")) {
                                    String[] split1 = link.split("course:");
                                    String refer_code = split1[0];
                                    String refer_course = split1[1];

                                    sharedPreferences.edit().putString("refer_code", refer_code).apply();
                                    sharedPreferences.edit().putString("refer_course", refer_course).apply();

                                } else {
                                    sharedPreferences.edit().putString("refer_code", link).apply();
                                }

                            } else if (deepLink.toString().contains("invite=")) {
                                // This handles the query form "invite=" the same way. It is only
                                // reached when the "invite/" form is absent.
                                String[] split = deepLink.toString().split("invite=");
                                String code = split[0];
                                link = split[1];

                                if (link.contains("course:")) {
                                    String[] split1 = link.split("course:");
                                    String refer_code = split1[0];
                                    String refer_course = split1[1];

                                    sharedPreferences.edit().putString("refer_code", refer_code).apply();
                                    sharedPreferences.edit().putString("refer_course", refer_course).apply();

                                } else {
                                    sharedPreferences.edit().putString("refer_code", link).apply();
                                }
                            }
                        }
                    }
                })
                .addOnFailureListener(OtpActivity.this, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {

                    }
                });

        fn_permission();

        // A VmPolicy built with no detect calls replaces the process-wide VM policy, so StrictMode
        // runs no VM checks after this.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // This asks for both storage permissions only when both are denied. fn_permission, just
        // above, acts when either one is.
        if (ActivityCompat.checkSelfPermission(OtpActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(OtpActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(OtpActivity.this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    99);

        }

        // A full-screen, untitled dialog built from the same layout as the activity. Only
        // mobileLogin shows it, on a "True" answer.
        otp_popup = new Dialog(OtpActivity.this, R.style.AppTheme_NoActionBar);
        otp_popup.requestWindowFeature(Window.FEATURE_NO_TITLE);


        otp_popup.setContentView(R.layout.activity_new_ui_otp);


        // The window's current attributes are copied first, so only width and height change to
        // fill the screen.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = otp_popup.getWindow();
        if (window != null) {
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }

        // A proceed tap runs the same check as onTextChanged: it reads all four boxes and calls
        // Login only when they join into exactly four characters.
        btn_proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation anim = new AlphaAnimation(1.0f, 0.8f);
                v.startAnimation(anim);
                deviceId = sharedPreference.getString("device_id", "");
                keyboard = false;
                String First = edtcode1.getText().toString().trim();
                String second = edtcode2.getText().toString().trim();
                String Third = edtcode3.getText().toString().trim();
                String fourth = edtcode4.getText().toString().trim();
                edtcode1.setSelection(First.length());
                edtcode2.setSelection(second.length());
                edtcode3.setSelection(Third.length());
                edtcode4.setSelection(fourth.length());
                String result = First + second + Third + fourth;

                // The boxes join to four characters only when every box is filled. For example,
                // "1", "2", "", "4" gives "124", and nothing is sent.
                if (!result.equals("") && result.length() == 4) {
                    click = true;
                    Login(deviceId, number, result);
                }

            }
        });

        // A second full-screen, cancelable dialog for profile details. Its views come from
        // login_details, so each one is looked up through the dialog rather than the activity.
        login_details_popup=new Dialog(OtpActivity.this, R.style.AppTheme_NoActionBar);
        login_details_popup.requestWindowFeature(Window.FEATURE_NO_TITLE);
        login_details_popup.setContentView(R.layout.login_details);


        WindowManager.LayoutParams lp1 = new WindowManager.LayoutParams();
        Window window_1 = login_details_popup.getWindow();
        if (window_1 != null) {
            lp1.copyFrom(window_1.getAttributes());
            lp1.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp1.height = WindowManager.LayoutParams.MATCH_PARENT;
            window_1.setAttributes(lp1);
        }
        login_details_popup.setCancelable(true);

        EditText first_name = (EditText) login_details_popup.findViewById(R.id.first_name);
        EditText last_name = (EditText) login_details_popup.findViewById(R.id.last_name);
        email = (EditText) login_details_popup.findViewById(R.id.email);
        age = (TextView) login_details_popup.findViewById(R.id.age);
        city_name = (TextView) login_details_popup.findViewById(R.id.city_name);
        select_city = (ImageView) login_details_popup.findViewById(R.id.select_city);
        apply = (TextView) login_details_popup.findViewById(R.id.apply);
        student_txt = (TextView) login_details_popup.findViewById(R.id.student_txt);
        job_txt = (TextView) login_details_popup.findViewById(R.id.job_txt);
        business_txt = (TextView) login_details_popup.findViewById(R.id.business_txt);
        education = (Spinner) login_details_popup.findViewById(R.id.education);
        referred_uid1 = (EditText) login_details_popup.findViewById(R.id.coupon_code_new);
        referred_uid_text = (TextView) login_details_popup.findViewById(R.id.referred_uid_text);
        referrel_linear1 = (LinearLayout) login_details_popup.findViewById(R.id.referrel_linear1);
        referrel_linear2 = (LinearLayout) login_details_popup.findViewById(R.id.referrel_linear2);
        refer_linear = (LinearLayout) login_details_popup.findViewById(R.id.refer_linear);

        // The referral row is hidden from the start.
        refer_linear.setVisibility(View.GONE);
        select_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the city list with state "all". cityName writes a chosen name into the
                // label.
                startActivity(new Intent(OtpActivity.this, CityListActivity.class).putExtra("state", "all"));
            }
        });

        age.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choosedate();

            }
        });

        // The three profession labels act as one single-choice group. Each sets profession, gives
        // itself the selected style and resets the other two.
        business_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                profession = "Business";
                business_txt.setBackground(getResources().getDrawable(R.drawable.textview_select));
                business_txt.setTextColor(getResources().getColor(R.color.white));
                student_txt.setBackground(getResources().getDrawable(R.drawable.textview_back));
                student_txt.setTextColor(getResources().getColor(R.color.colorPrimaryDark1));
                job_txt.setBackground(getResources().getDrawable(R.drawable.textview_back));
                job_txt.setTextColor(getResources().getColor(R.color.colorPrimaryDark1));
            }
        });

        job_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                profession = "Job";
                job_txt.setBackground(getResources().getDrawable(R.drawable.textview_select));
                job_txt.setTextColor(getResources().getColor(R.color.white));
                student_txt.setBackground(getResources().getDrawable(R.drawable.textview_back));
                student_txt.setTextColor(getResources().getColor(R.color.colorPrimaryDark1));
                business_txt.setBackground(getResources().getDrawable(R.drawable.textview_back));
                business_txt.setTextColor(getResources().getColor(R.color.colorPrimaryDark1));
            }
        });

        student_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                profession = "Student";
                student_txt.setBackground(getResources().getDrawable(R.drawable.textview_select));
                student_txt.setTextColor(getResources().getColor(R.color.white));
                business_txt.setBackground(getResources().getDrawable(R.drawable.textview_back));
                business_txt.setTextColor(getResources().getColor(R.color.colorPrimaryDark1));
                job_txt.setBackground(getResources().getDrawable(R.drawable.textview_back));
                job_txt.setTextColor(getResources().getColor(R.color.colorPrimaryDark1));
            }
        });

        // The timer runs for 182 s and ticks every second. Each tick takes time from the seconds
        // left, so the label shows the wait until resend as minutes and seconds, for example 90
        // shows as "01:30" and 9 as "00:09". Every start, a resend's too, counts down the whole
        // 182 s; the 30 that onFinish, the back arrow and an SMS set is replaced at the next tick.
        countDownTimer = new CountDownTimer(182000, 1000) {
            public void onTick(long millisUntilFinished) {

                time = (int) (millisUntilFinished / 1000);
                textTimer.setText(checkDigit(time / 60) + ":" + checkDigit(time % 60));

            }

            public void onFinish() {

                // Cancels the timer explicitly before the label switches to a resend prompt.
                countDownTimer.cancel();
                textTimer.setText("Resend Code");
                time = 30;
                // The label becomes clickable again once the countdown ends.
                textTimer.setClickable(true);


            }

        }.start();

        textTimer.setClickable(false);

        otp_popup.setCancelable(true);

        textTimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty number only shows a toast; nothing is sent.
                String mobile1 = number;

                if (mobile1.trim().equalsIgnoreCase("")) {
                    Toast.makeText(OtpActivity.this, "Please enter mobile number", Toast.LENGTH_SHORT).show();
                } else {
                    Sharedata.progressShow(OtpActivity.this);

                    // A new Retrofit instance with a Gson converter is built for each request.
                    Retrofit retrofit = new Retrofit.Builder().baseUrl("https://backend.example/").addConverterFactory(GsonConverterFactory.create()).build();
                    Api api = retrofit.create(Api.class);
                    // mobile_register asks the server to send a new code. Only the first item's
                    // code in the reply list is read.
                    Call<List<RegistrationPojo>> call = api.mobile_register(mobile1, "YOUR_AUTH_KEY");
                    call.enqueue(new Callback<List<RegistrationPojo>>() {
                        @Override
                        public void onResponse(Call<List<RegistrationPojo>> call, Response<List<RegistrationPojo>> response) {

                            Sharedata.progressDismish();

                            try {

                                // A null body or an empty list throws here and is caught below.
                                // The spinner was already dismissed, so the screen stays usable.
                                String code = response.body().get(0).getCode();

                                // "True" restarts the full countdown. Any code other than "True"
                                // or "False" shows the connection toast.
                                if (code.equals("True")) {
                                    countDownTimer.start();
                                    textTimer.setClickable(false);
                                }else if(code.equals("False")) {
                                    Toast.makeText(OtpActivity.this, "Something went wrong, Try again !", Toast.LENGTH_SHORT).show();

                                }else {
                                    Toast.makeText(OtpActivity.this, "Please check your internet connection !", Toast.LENGTH_SHORT).show();

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<List<RegistrationPojo>> call, Throwable t) {

                            Sharedata.progressDismish();
                            Toast.makeText(OtpActivity.this, "Please check your internet connection !", Toast.LENGTH_SHORT).show();

                        }
                    });

                }
            }
        });


        // Play services broadcasts SMS_RETRIEVED_ACTION when a matching message arrives. The
        // receiver registered in onResume picks it up; both task listeners here do nothing.
        Task<Void> task = SmsRetriever.getClient(this).startSmsRetriever();

        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {

            }
        });

        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
            }
        });

        // This view has the same id as back_btn, so this listener replaces the one set earlier
        // with this. The back arrow stops the timer and closes the screen, as onClick(View)
        // would.
        ImageView back_icon = (ImageView) findViewById(R.id.back_btn);
        back_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countDownTimer.cancel();
                time = 30;
                finish();


            }
        });


    }

    /**
     * Requests a code the same way as the resend label, but on "True" it also shows otp_popup and
     * clears the boxes. Every answer clears the boxes except a failed or unreadable one.
     */
    private void mobileLogin( final String mobile1) {
        Sharedata.progressShow(OtpActivity.this);

        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://backend.example/").addConverterFactory(GsonConverterFactory.create()).build();
        Api api = retrofit.create(Api.class);
        Call<List<RegistrationPojo>> call = api.mobile_register(mobile1, "YOUR_AUTH_KEY");
        call.enqueue(new Callback<List<RegistrationPojo>>() {
            @Override
            public void onResponse(Call<List<RegistrationPojo>> call, Response<List<RegistrationPojo>> response) {

                Sharedata.progressDismish();

                try {

                    String code = response.body().get(0).getCode();

                    if (code.equals("True")) {
                        otp_popup.show();
                        // Each setText here fires onTextChanged. Each box left empty keeps the
                        // join under four characters, so no Login is sent, and afterTextChanged
                        // pulls focus back toward the first box.
                        edtcode1.setText("");
                        edtcode2.setText("");
                        edtcode3.setText("");
                        edtcode4.setText("");
                        countDownTimer.start();
                        textTimer.setClickable(false);
                    }else if(code.equals("False")) {
                        edtcode1.setText("");
                        edtcode2.setText("");
                        edtcode3.setText("");
                        edtcode4.setText("");
                        Toast.makeText(OtpActivity.this, "Something went wrong, Try again !", Toast.LENGTH_SHORT).show();

                    }else {
                        edtcode1.setText("");
                        edtcode2.setText("");
                        edtcode3.setText("");
                        edtcode4.setText("");
                        Toast.makeText(OtpActivity.this, "Please check your internet connection !", Toast.LENGTH_SHORT).show();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<List<RegistrationPojo>> call, Throwable t) {

                Sharedata.progressDismish();
                Toast.makeText(OtpActivity.this, "Please check your internet connection !", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Pads to two digits for the timer label: 0 gives "00", 7 gives "07", 10 gives "10".
     */
    public String checkDigit(int number) {
        return number <= 9 ? "0" + number : String.valueOf(number);
    }

    private static final int ID_BIG_NOTIFICATION = 234123;
    private static final int ID_SMALL_NOTIFICATION = 235123;

    /**
     * Runs for every change in any of the four boxes, including setText calls from recivedSms and
     * mobileLogin. The Editable already holds the new text, so the getText reads below see it.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {


        // Empty when no device_id has been saved under skillingyounew.
        deviceId = sharedPreference.getString("device_id", "");
        // Any change, typed or set by code, clears keyboard. Once that happens, recivedSms no
        // longer makes its own Login call.
        keyboard = false;
        String First = edtcode1.getText().toString().trim();
        String second = edtcode2.getText().toString().trim();
        String Third = edtcode3.getText().toString().trim();
        String fourth = edtcode4.getText().toString().trim();
        edtcode1.setSelection(First.length());
        edtcode2.setSelection(second.length());
        edtcode3.setSelection(Third.length());
        edtcode4.setSelection(fourth.length());
        String result = First + second + Third + fourth;

        // This fires on every change that leaves all four boxes full. Deleting one digit and
        // typing another therefore sends a second verify.
        if (!result.equals("") && result.length() == 4) {
            click = true;
            Login(deviceId, number, result);
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * The edited box is unknown here, so the checks run in order and the last matching one decides
     * focus. Typing with boxes 1 and 2 full and 3 empty ends on box 3. Clearing box 2 while 3 and
     * 4 are empty ends on box 1.
     */
    @Override
    public void afterTextChanged(Editable s) {

        if (s.length() == 1) {

            if (edtcode1.length() == 1)
                edtcode2.requestFocus();
            if (edtcode2.length() == 1)
                edtcode3.requestFocus();
            if (edtcode3.length() == 1)
                edtcode4.requestFocus();

        } else if (s.length() == 0) {

            if (edtcode4.length() == 0)
                edtcode3.requestFocus();
            if (edtcode3.length() == 0)
                edtcode2.requestFocus();
            if (edtcode2.length() == 0)
                edtcode1.requestFocus();


        }
    }

    /**
     * Stops the countdown, which leaves the label at its last value, then fills the boxes from the
     * message text.
     */
    public void recivedSms(String message1) {


        countDownTimer.cancel();
        time = 30;
        String Message_otp = message1.trim();

        // split into single characters; a leading empty element is skipped
        String[] arrayOfString = Message_otp.split("");

        // Either branch takes the first four characters, so "4821" fills the boxes with 4, 8, 2
        // and 1 and longer text is cut. The trimmed message needs at least four characters, or the
        // index lookups throw.
        if (arrayOfString[0].equalsIgnoreCase("")) {
            edtcode1.setText(arrayOfString[1]);
            edtcode2.setText(arrayOfString[2]);
            edtcode3.setText(arrayOfString[3]);
            edtcode4.setText(arrayOfString[4]);
        } else {
            edtcode1.setText(arrayOfString[0]);
            edtcode2.setText(arrayOfString[1]);
            edtcode3.setText(arrayOfString[2]);
            edtcode4.setText(arrayOfString[3]);

        }


        deviceId = sharedPreference.getString("device_id", "");

        String first = edtcode1.getText().toString().trim();
        String second = edtcode2.getText().toString().trim();
        String Third = edtcode3.getText().toString().trim();
        String fourth = edtcode4.getText().toString().trim();
        edtcode1.setSelection(first.length());
        edtcode2.setSelection(second.length());
        edtcode3.setSelection(Third.length());
        edtcode4.setSelection(fourth.length());
        String result = first + second + Third + fourth;

        if (!result.equals("") && result.length() == 4) {

            // The setText calls above have already run onTextChanged, which cleared keyboard and,
            // after the fourth box was filled, already called Login. So this branch only runs if
            // none of those changes reached the watcher.
            if (keyboard) {
                click = true;
                Login(deviceId, number, result);
            }

        }


    }

    PrefsHelper prefsHelper;

    /**
     * Sends the mobile, the code, the stored device_id, the Android ID, the model, the maker and
     * "sdk,release" to login_verify. It then acts on the first item of the reply list.
     */
    private void Login(final String deviceid, final String mobile, final String Otp) {

        Sharedata.progressShow(OtpActivity.this);
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://backend.example/").addConverterFactory(GsonConverterFactory.create()).build();
        Api api = retrofit.create(Api.class);

        Call<List<LoginVerifyPojo>> call = api.login_verify(mobile, Otp, deviceid ,myDevicecode ,myDeviceModel ,myDeviceCompany, version+","+versionRelease);
        call.enqueue(new Callback<List<LoginVerifyPojo>>() {
            @Override
            public void onResponse(Call<List<LoginVerifyPojo>> call, Response<List<LoginVerifyPojo>> response) {

                Sharedata.progressDismish();

                try {

                    // A non-2xx answer leaves everything unchanged and shows no message.
                    if (response.isSuccessful()) {

                        String login_otp = response.body().get(0).getCode();

                        String usertype=response.body().get(0).getUsertype();

                        // The api key is stored before the code is checked, so any parsed answer,
                        // including "False", overwrites it with whatever the first item carries.
                        sharedPreferences.edit().putString(Sharedata.api_key, response.body().get(0).getApi_key()).apply();

                        if (login_otp.equalsIgnoreCase("True")) {

                            // A usertype of "old" goes to MainActivity and closes this screen. Any
                            // other usertype opens Registration with the mobile and from=otp, and
                            // this activity stays open.
                            if(usertype.equalsIgnoreCase("old")){

                                // If several verify calls are in flight, only the first "old"
                                // answer to land starts MainActivity. A later Login call sets
                                // click true again before sending.
                                if (click) {

                                    click = false;

                                    String name=response.body().get(0).getName();

                                    sharedPreferences.edit().putString("name",name).apply();
                                    sharedPreferences.edit().putString("mobile_number_key", mobile).apply();
                                    sharedPreferences.edit().putString("loginemailkey",response.body().get(0).getEmail()).apply();


                                    startActivity(new Intent(OtpActivity.this, MainActivity.class));
                                    finish();

                                }

                            }else{
                                startActivity(new Intent(OtpActivity.this,Registration.class).putExtra("mobile",mobile).putExtra("from","otp"));
                            }



                        } else if (login_otp.equalsIgnoreCase("False")) {

                            // A wrong code leaves the boxes filled and the timer running.
                            Toast.makeText(OtpActivity.this, "Enter Wrong OTP", Toast.LENGTH_SHORT).show();

                        } else if (login_otp.equalsIgnoreCase("Failure")) {
                            Toast.makeText(OtpActivity.this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
                        }
                    }

                } catch (Exception e) {
                    // Covers a null body, an empty list or a null code or usertype; the error is
                    // only printed.
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<List<LoginVerifyPojo>> call, Throwable t) {

                Sharedata.progressDismish();
                Toast.makeText(OtpActivity.this, "Please check your internet connection !", Toast.LENGTH_SHORT).show();

            }
        });

    }

    /**
     * Set true when both storage permissions are already held, or when the first result for
     * request code 1 is a grant.
     */
    boolean boolean_permission;
    public static int REQUEST_PERMISSIONS = 1;

    /**
     * When either storage permission is missing, each one is requested on its own unless the
     * system says a rationale should be shown. In that case nothing is requested for that
     * permission.
     */
    private void fn_permission() {
        if ((ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {

            if (!ActivityCompat.shouldShowRequestPermissionRationale(OtpActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(OtpActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSIONS);

            }

            if (!ActivityCompat.shouldShowRequestPermissionRationale(OtpActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(OtpActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSIONS);

            }

        } else {
            boolean_permission = true;

        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSIONS) {

            // Only the first result is checked. For the single-permission requests made with code
            // 1, that is the whole answer.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                boolean_permission = true;

            }
        }
    }

    /**
     * Posts a notification titled with the given number and showing the message body; tapping it
     * starts the given intent. The later setStyle call replaces the inbox style, so the body shows
     * as big text.
     */
    private void showSmallNotification(String mobile_number, String message_body, Intent intent) {

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        inboxStyle.addLine(message_body);

        // With a fixed request code and FLAG_UPDATE_CURRENT, repeated calls reuse one
        // PendingIntent and update its extras. FLAG_IMMUTABLE is needed on Android 12 and later.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, ID_SMALL_NOTIFICATION, intent
                , PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not reset the user's settings for
            // it, so this runs on every call.
            NotificationChannel notificationChannel = new NotificationChannel("123", "Notification12", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableVibration(true);
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.enableLights(true);
            notificationChannel.setShowBadge(true);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "123")
                .setVibrate(new long[]{0, 100}).setPriority(Notification.PRIORITY_MAX).setLights(Color.BLUE, 3000, 3000)

                .setAutoCancel(true)
                .setContentTitle(mobile_number)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.ic_notification_icon)
                .setStyle(inboxStyle).setStyle(new NotificationCompat.BigTextStyle().bigText(message_body)).setContentText(message_body);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(ID_SPECIAL_OFFER_NOTIFICATION);
        }

        // The fixed tag and id mean each call replaces the previous notification instead of adding
        // another.
        notificationManager.notify("123", 1, builder.build());
    }

    String from = "";

    /**
     * Registers the SMS receiver again on each resume; onPause unregisters it.
     */
    @Override
    protected void onResume() {
        super.onResume();

        IntentFilter intentFilter1 = new IntentFilter();
        intentFilter1.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);
        registerReceiver(smsBroadcastReceiver, intentFilter1);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume, this keeps the receiver registered only while the activity is in
        // front.
        unregisterReceiver(smsBroadcastReceiver);
    }


    /**
     * Shows an explaining toast when the system flags that a rationale is due, then requests the
     * permission either way.
     */
    private void requestPermission(String permission) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            Toast.makeText(activity, "Phone state permission allows us to get phone number. Please allow it for additional functionality.", Toast.LENGTH_LONG).show();
        }
        ActivityCompat.requestPermissions(activity, new String[]{permission}, PERMISSION_REQUEST_CODE);
    }

    private boolean checkPermission(String permission) {
        // Below Android 6, permissions are granted at install, so this returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int result = ContextCompat.checkSelfPermission(activity, permission);
            return result == PackageManager.PERMISSION_GRANTED;
        } else {
            return true;
        }
    }

    /**
     * Returns the Android ID only when READ_PHONE_STATE is granted, and "" otherwise.
     */
    public String getUniqueID() {
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        String id = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return id;
    }

    /**
     * Returns the manufacturer with each word capitalised, for example "samsung" becomes
     * "Samsung".
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        return capitalize(manufacturer);
    }

    /**
     * Uppercases the first letter of each whitespace-separated word and leaves every other
     * character unchanged. For example, "lg electronics" gives "Lg Electronics" and "4good" gives
     * "4Good", because a leading digit does not use up the capital. Null or empty input is
     * returned as it is.
     */
    private static String capitalize(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        char[] arr = s.toCharArray();
        boolean capitalizeNext = true;

        String phrase = "";
        for (char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase += Character.toUpperCase(c);
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase += c;
        }
        return phrase;
    }

    public void cityName(String mState) {
        city_name.setText(mState);
    }

    /**
     * Opens a date picker on today and caps it at today. The picked date is written as dd/MM/yyyy;
     * the month index is zero-based, so a pick of 2001, 2, 5 shows "05/03/2001".
     */
    private void choosedate() {
        final Calendar mcurrentDate=Calendar.getInstance();
        int year=mcurrentDate.get(Calendar.YEAR);
        int month=mcurrentDate.get(Calendar.MONTH);
        int day=mcurrentDate.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePicker=new DatePickerDialog(OtpActivity.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datepicker, int selectedyear,
                                  int selectedmonth, int selectedday) {
                mcurrentDate.set(Calendar.YEAR, selectedyear);
                mcurrentDate.set(Calendar.MONTH, selectedmonth);
                mcurrentDate.set(Calendar.DAY_OF_MONTH,selectedday);
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                age.setText(sdf.format(mcurrentDate.getTime()));
            }
        }, year, month, day);
        // Resetting to today keeps the current time of day, so the latest allowed date is today
        // itself.
        mcurrentDate.set(year, month, day);
        long now = mcurrentDate.getTimeInMillis();
        datePicker.getDatePicker().setMaxDate(now);
        datePicker.show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_btn) {
            finish();
        }
    }
}
