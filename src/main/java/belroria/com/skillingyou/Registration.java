/*
 * Runs the sign-up screen: the user enters a name and mobile number, optionally prefilled with a
 * name and email from a Facebook or Google sign-in, and onClick sends them to a backend through
 * Retrofit. The "from" intent extra and the stored ask-and-win referral number pick
 * first_name_service or first_name_anw. A "True" reply either opens OtpActivity or saves the
 * profile to the "skillingyou" preferences and opens MainActivity. A second path checks a
 * four-digit code, typed into four boxes or read from an SMS, through Login. Fields such as
 * flaglogin, deviceId and the two preference files carry state between UI callbacks and
 * asynchronous network replies.
 */
package belroria.com.skillingyou;

import android.Manifest;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.List;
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

import belroria.com.skillingyou.other.ConnectivityReceiver;
import belroria.com.skillingyou.pojo.RegistrationPojo;
import belroria.com.skillingyou.sharedata.Sharedata;

/**
 * Activity that is also its own click listener, Google API connection-failure listener,
 * connectivity listener and text watcher, so one instance receives every callback the screen
 * registers with "this".
 */
public class Registration extends AppCompatActivity implements GoogleApiClient
        .OnConnectionFailedListener, View.OnClickListener, ConnectivityReceiver.ConnectivityReceiverListener, TextWatcher {

    ImageView back_btn, fb_login;
    EditText name, mobile,  email_id;
    /**
     * Records which social sign-in filled the form: empty for none, "fb" after the Facebook graph
     * reply, "google" after a successful Google result. onClick requires an email only when this
     * is non-empty.
     */
    String flaglogin = "";
    ImageView googlLogin;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Request code that onActivityResult matches to route the Google sign-in result to
     * handleSignInResult.
     */
    private static final int RC_SIGN_IN = 9001;
    /**
     * Filled from the Google account in handleSignInResult.
     */
    String GdeviceId, GEmail, GName;
    String deviceid, FdeviceId, device_id;
    /**
     * Name and email read from the Facebook graph reply in the callback registered by onCreate.
     */
    String FName, FEmail;
    /**
     * Dialogs that mobileLogin(String), facebookres and googlered show; this class does not build
     * them itself.
     */
    Dialog otp_popup, login_details_popup;
    /**
     * time is reset to 30 in recivedSms; the value 1 matches the request code passed in
     * isStoragePermissionGranted.
     */
    int READ_STORAGE_PERMISSION_REQUEST_CODE = 1, time = 30;
    private static final String TAG = "SignInActivity";
    /**
     * instance is set first thing in onCreate, so it points at the most recently created screen
     * for static access.
     */
    public static Registration instance, instence;
    private static final int PERMISSION_READ_PHONE_STATE = 11;
    /**
     * sharedPreference opens the "skillingyounew" file, which holds the device code and
     * "device_id". sharedPreferences opens "skillingyou", which holds the profile, the api key and
     * the ask-and-win values.
     */
    SharedPreferences sharedPreference, sharedPreferences;
    Context context;
    LinearLayout login_linear;
    CallbackManager callbackManager;
    String from, flag = "";
    /**
     * Device details collected in onCreate and sent with every Login call; myDevicecode comes from
     * getUniqueID, deviceId from the stored "device_id".
     */
    String myDevicecode, deviceId,  myDeviceCompany, versionRelease, myDeviceModel;
    int version;
    private LinearLayout fab;
    /**
     * The four single-character code boxes read by onTextChanged, afterTextChanged and recivedSms;
     * their texts joined in order form the code.
     */
    EditText edtcode1, edtcode2, edtcode3, edtcode4;
    private CountDownTimer countDownTimer;
    /**
     * Holds the last code produced by getrefercode.
     */
    String saltStr;
    String sPassword, sUser_name;
    Button btn_continue;
    /**
     * Email remembered after a social registration replies "Successfully", later sent by
     * mobileLogin(String).
     */
    String email_mail;
    /**
     * Starts true and is set to false by onTextChanged, so recivedSms calls Login itself only when
     * no text-change callback has run first.
     */
    Boolean keyboard = true;
    /**
     * Used as the PendingIntent request code in showSmallNotification.
     */
    private static final int ID_SMALL_NOTIFICATION = 235123;


    /**
     * Sets up the screen, records device details, starts the SMS retriever, registers the Facebook
     * callback and builds the Google client. It reads the "from" extra directly, so callers must
     * supply it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Set before anything else so static access through instance works as soon as the screen
        // starts.
        instance = this;
        setContentView(R.layout.activity_new_ui_signup);
        callbackManager = CallbackManager.Factory.create();
        // The permission request is asynchronous, so on a first launch getUniqueID below still
        // sees the permission missing and returns an empty string.
        if (ContextCompat.checkSelfPermission(Registration.this,
                Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE},
                    PERMISSION_READ_PHONE_STATE);
        }
        sharedPreference = getSharedPreferences("skillingyounew", Context.MODE_PRIVATE);
        sharedPreferences = getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
        // Stored under "device_code_key" a few lines down and reused by Login as the device code.
        myDevicecode = this.getUniqueID();
        // Each Build read has its own try block, so one failure leaves only that field at its
        // default (null, or 0 for version).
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
        // apply writes to disk asynchronously, but later reads in this process see the new value
        // at once.
        sharedPreference.edit().putString("device_code_key", myDevicecode).apply();


        back_btn = (ImageView) findViewById(R.id.back_btn);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        email_id = (EditText) findViewById(R.id.email_id);
        // Hidden until a social sign-in fills it, so a plain sign-up sends the box's empty text as
        // the email.
        email_id.setVisibility(View.GONE);
        login_linear = (LinearLayout) findViewById(R.id.login_linear);
        login_linear.setOnClickListener(this);
        mobile = (EditText) findViewById(R.id.mobile);
        btn_continue = (Button) findViewById(R.id.btn_continue);
        btn_continue.setOnClickListener(this);
        name = (EditText) findViewById(R.id.name);
        fb_login = (ImageView) findViewById(R.id.fb_login);
        fb_login.setOnClickListener(this);
        googlLogin = (ImageView) findViewById(R.id.gmail_login);

        from = getIntent().getStringExtra("from");
        // With "otp" the number comes from the caller and is locked, and onClick later sends "1"
        // so a successful reply logs the user in instead of asking for a code. equalsIgnoreCase is
        // called on the extra itself, so a missing "from" throws here.
        if (from.equalsIgnoreCase("otp")) {
            // The "" + prefix turns a missing "mobile" extra into the text "null" rather than
            // throwing.
            mobile.setText("" + getIntent().getStringExtra("mobile"));
            mobile.setEnabled(false);
            btn_continue.setText("Continue");
        }

        deviceId = sharedPreference.getString("device_id", "");
        // Starts the Play services SMS Retriever, which listens for up to five minutes for one
        // message carrying the app's hash; both listeners below ignore the outcome.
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

        googlLogin.setOnClickListener(this);
        isStoragePermissionGranted();

        // Fills saltStr with a new eight-character code each time the screen is created.
        getrefercode();

        // This callback only runs once onActivityResult forwards results to callbackManager.
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        GraphRequest request = GraphRequest.newMeRequest(
                                loginResult.getAccessToken(),
                                new GraphRequest.GraphJSONObjectCallback() {
                                    @Override
                                    public void onCompleted(
                                            JSONObject object,
                                            GraphResponse response) {
                                        try {
                                            FName = object.getString("name");
                                            // getString throws JSONException when the reply has no
                                            // email, for example when that permission was
                                            // declined. The catch then leaves the form unchanged,
                                            // though FName, read first, may already be set.
                                            FEmail = object.getString("email");

                                            // The form is filled only while connected; offline, a
                                            // no-connection dialog is shown and the reply is
                                            // dropped.
                                            if (ConnectivityReceiver.isConnected()) {

                                                FdeviceId = sharedPreference.getString("device_id", "");

                                                // Marks the form as socially filled so onClick
                                                // insists on an email before sending.
                                                flaglogin = "fb";
                                                name.setText("" + FName);
                                                email_id.setText("" + FEmail);
                                                email_id.setVisibility(View.VISIBLE);
                                            } else {
                                                final Dialog connectioninfo = new Dialog(context);
                                                connectioninfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                connectioninfo.setContentView(R.layout.no_connection);
                                                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                                                Window window = connectioninfo.getWindow();
                                                lp.copyFrom(window.getAttributes());
                                                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                                                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                                                window.setAttributes(lp);
                                                connectioninfo.show();
                                                // Not cancelable, so only the retry button closes
                                                // it, and retry only dismisses the dialog without
                                                // repeating any request.
                                                connectioninfo.setCancelable(false);
                                                connectioninfo.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        connectioninfo.dismiss();
                                                    }
                                                });
                                            }

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                        Bundle parameters = new Bundle();
                        // Graph API fields are comma separated; only name and email are read back
                        // in onCompleted.
                        parameters.putString("fields", "id,name,email,gender, birthday");
                        request.setParameters(parameters);
                        request.executeAsync();
                    }

                    @Override
                    public void onCancel() {
                        System.out.println("login staus: onCancel");
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        System.out.println("login:" + exception.toString());
                    }
                });

        // Prints the Base64 SHA-1 digest of each signing certificate, the key hash format that
        // Facebook login setup asks for. Flag 0 is Base64.DEFAULT, which ends the text with a
        // newline.
        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    "belroria.com.skillingyou",
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                // The algorithm name "SHA" resolves to SHA-1 in the standard Java security
                // providers.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String something = Base64.encodeToString(md.digest(), 0);
                System.out.println("MY KEY HASH: " + something);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        // requestEmail makes the account handed to handleSignInResult carry an email address.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
        // enableAutoManage ties connecting and disconnecting to this activity's lifecycle and
        // routes failures to onConnectionFailed.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

    }

    /**
     * Handles the continue button, the two social buttons and the login link; each branch that
     * needs the network checks ConnectivityReceiver first.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_continue:
                // Name and mobile must be non-empty; setError marks the first empty field and
                // nothing is sent.
                if (name.getText().toString().equalsIgnoreCase("")) {
                    name.setError("Please enter name");
                } else if (mobile.getText().toString().equalsIgnoreCase("")) {
                    mobile.setError("Please enter mobile number");
                } else {
                    // The last argument tells the server how to treat the request: "1" for a
                    // number already verified by code, "0" for a new sign-up. The reply handlers
                    // use the same value to choose between logging in and opening OtpActivity.
                    if (from.equalsIgnoreCase("otp")) {
                        // A stored ask-and-win referral number switches the request to
                        // first_name_anw, which also sends that number and the stored question id;
                        // an empty value keeps the plain first_name_service.
                        if (sharedPreferences.getString("ASKANDWINREFERNUMBER", "").equalsIgnoreCase("") ||
                                sharedPreferences.getString("ASKANDWINREFERNUMBER", "") == null) {
                            first_name_service(name.getText().toString(), deviceId, email_id.getText().toString(), mobile.getText().toString(), "1");
                        } else {
                            first_name_anw(name.getText().toString(), deviceId, email_id.getText().toString(), sharedPreferences.getString("ASKANDWINQUESTIONID", ""), mobile.getText().toString(), sharedPreferences.getString("ASKANDWINREFERNUMBER", ""), "1");
                        }

                    } else {

                        // With no social sign-in the email may be empty; after Facebook or Google
                        // fill the form, the email box must not be empty.
                        if (flaglogin.equalsIgnoreCase("")) {
                            if (sharedPreferences.getString("ASKANDWINREFERNUMBER", "").equalsIgnoreCase("") ||
                                    sharedPreferences.getString("ASKANDWINREFERNUMBER", "") == null) {
                                first_name_service(name.getText().toString(), deviceId, email_id.getText().toString(), mobile.getText().toString(), "0");
                            } else {
                                first_name_anw(name.getText().toString(), deviceId, email_id.getText().toString(), sharedPreferences.getString("ASKANDWINQUESTIONID", ""), mobile.getText().toString(), sharedPreferences.getString("ASKANDWINREFERNUMBER", ""), "0");
                            }
                        } else {
                            if (email_id.getText().toString().equalsIgnoreCase("")) {
                                email_id.setError("Please enter email id");
                            } else {
                                if (sharedPreferences.getString("ASKANDWINREFERNUMBER", "").equalsIgnoreCase("") ||
                                        sharedPreferences.getString("ASKANDWINREFERNUMBER", "") == null) {
                                    first_name_service(name.getText().toString(), deviceId, email_id.getText().toString(), mobile.getText().toString(), "0");
                                } else {
                                    first_name_anw(name.getText().toString(), deviceId, email_id.getText().toString(), sharedPreferences.getString("ASKANDWINQUESTIONID", ""), mobile.getText().toString(), sharedPreferences.getString("ASKANDWINREFERNUMBER", ""), "0");
                                }
                            }
                        }
                    }
                }
                break;
            case R.id.fb_login:
                if (ConnectivityReceiver.isConnected()) {
                    // Opens Facebook login asking for profile and email; the result returns
                    // through onActivityResult to the callback registered in onCreate.
                    LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
                } else {
                    final Dialog connectioninfo = new Dialog(context);
                    connectioninfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    connectioninfo.setContentView(R.layout.no_connection);
                    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                    Window window = connectioninfo.getWindow();
                    lp.copyFrom(window.getAttributes());
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(lp);
                    connectioninfo.show();
                    connectioninfo.setCancelable(false);
                    connectioninfo.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            connectioninfo.dismiss();
                        }
                    });
                }
                break;

            case R.id.login_linear:
                // Closes this screen, returning to the activity that started it.
                finish();
                break;

            case R.id.gmail_login:
                if (ConnectivityReceiver.isConnected()) {
                    // The sign-in chooser's result comes back to onActivityResult under
                    // RC_SIGN_IN.
                    signIn();
                } else {
                    final Dialog connectioninfo = new Dialog(context);
                    connectioninfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    connectioninfo.setContentView(R.layout.no_connection);
                    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                    Window window = connectioninfo.getWindow();
                    lp.copyFrom(window.getAttributes());
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(lp);
                    connectioninfo.show();
                    connectioninfo.setCancelable(false);
                    connectioninfo.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            connectioninfo.dismiss();
                        }
                    });
                }

                break;
        }
    }

    /**
     * Sends the mobile number to the registration endpoint. On "True" it opens OtpActivity with
     * the name, mobile and email shown in the form, not the arguments; "False" and other codes do
     * nothing visible.
     */
    private void mobileLogin(final String mobile1, final String email1, final String name1) {
        Sharedata.progressShow(Registration.this);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning-app.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api service = retrofit.create(Api.class);
        // The second argument is the same fixed string on every call.
        Call<List<RegistrationPojo>> call = service.mobile_register(mobile1, "uel4+SA+ogX");
        call.enqueue(new Callback<List<RegistrationPojo>>() {
            @Override
            public void onResponse(Call<List<RegistrationPojo>> call, Response<List<RegistrationPojo>> response) {
                // Dismissed before parsing so the progress dialog closes even if reading the body
                // fails.
                Sharedata.progressDismish();
                try {
                    // A null body or empty list throws here, and the catch only logs it.
                    String code = response.body().get(0).getCode();
                    if (code.equals("True")) {
                        startActivity(new Intent(Registration.this, OtpActivity.class).putExtra("from", "register").putExtra("name", "" + name.getText().toString()).putExtra("mobile", "" + mobile.getText().toString()).putExtra("email", "" + email_id.getText().toString()));

                    } else if (code.equals("False")) {
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<List<RegistrationPojo>> call, Throwable t) {
                Sharedata.progressDismish();
                Toast.makeText(Registration.this, "Please check your internet connection !", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds an eight-character code from 26 capital letters and 10 digits, stores it in saltStr
     * and returns it.
     */
    private String getrefercode() {
        StringBuilder randStr = new StringBuilder();
        Random rand = new Random();
        while (randStr.length() < 8) {
            // nextFloat lies in [0, 1), so multiplying by 36 and truncating gives an index from 0
            // to 35; for example 0.5 gives 18, the letter S.
            int index = (int) (rand.nextFloat() * "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890".length());
            randStr.append("ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890".charAt(index));
        }
        saltStr = randStr.toString();
        return saltStr;
    }

    /**
     * Reads the connectivity state again instead of using the isConnected argument. It builds a
     * new no-connection dialog on each change that finds the device offline and does nothing when
     * it comes back online.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (!ConnectivityReceiver.isConnected()) {
            final Dialog connectioninfo = new Dialog(context);
            connectioninfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
            connectioninfo.setContentView(R.layout.no_connection);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = connectioninfo.getWindow();
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            connectioninfo.show();
            connectioninfo.setCancelable(false);
            connectioninfo.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    connectioninfo.dismiss();
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded first so a Facebook login result reaches the callback registered in onCreate;
        // the Google result is then picked out by request code.
        callbackManager.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RC_SIGN_IN) {

            // Parses the returned intent; handleSignInResult decides success or failure from the
            // result status.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
            result.getStatus().getStatusCode();

        }
    }

    /**
     * Posts the profile to first_name_update with the from flag. On "True" with from "0" it opens
     * OtpActivity for code entry; otherwise it saves name, mobile and email, opens MainActivity,
     * may show a welcome notification and closes this screen.
     */
    private void first_name_service(final String mFirst_name, final String deviceid, final String email, final String mobile, String from) {

        Sharedata.progressShow(Registration.this);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning-app.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api service = retrofit.create(Api.class);
        // The six empty strings fill positional parameters of first_name_update in order.
        Call<List<RegistrationPojo>> call = service.first_name_update(mFirst_name, deviceid, email, mobile, "", "", "", "", "", "", from);
        call.enqueue(new Callback<List<RegistrationPojo>>() {
            @Override
            public void onResponse(Call<List<RegistrationPojo>> call, Response<List<RegistrationPojo>> response) {
                Sharedata.progressDismish();
                try {
                    String code = response.body().get(0).getCode();
                    if (code.equals("True")) {
                        // from is captured by the anonymous callback, so the value passed at call
                        // time decides the branch when the reply arrives.
                        if (from.equalsIgnoreCase("0")) {
                            startActivity(new Intent(Registration.this, OtpActivity.class).putExtra("from", "register").putExtra("name", "" + mFirst_name).putExtra("mobile", "" + mobile).putExtra("email", "" + email));

                        } else {
                            // Three separate apply calls; each writes asynchronously, but later
                            // reads in this process see the new values.
                            sharedPreferences.edit().putString("name", mFirst_name).apply();
                            sharedPreferences.edit().putString("mobile_number_key", mobile).apply();
                            sharedPreferences.edit().putString("loginemailkey", email).apply();
                            startActivity(new Intent(Registration.this, MainActivity.class));
                            // The notification appears only when the reply's notification field
                            // equals "yes", ignoring case, and the reply's coupon is appended to
                            // the message.
                            if ("yes".equalsIgnoreCase(response.body().get(0).getNotification())){
                                Intent resultIntent = new Intent(getApplicationContext(), MainActivity.class);
                                showSmallNotification("Learning App पर आपका स्वागत है\uD83D\uDC90", "हमारी तरफ से आपके लिए एक वेलकम गिफ्ट \uD83C\uDF81 है, आज आपकी पहली कोर्स की खरीद पर आपको मिलेगा 10% एक्स्ट्रा डिस्काउंट ।\n" +
                                                "कूपन इस्तेमाल करें-" +response.body().get(0).getCoupon(), resultIntent);
                            }
                            // finish follows startActivity so MainActivity takes this screen's
                            // place and back does not return here.
                            finish();
                        }
                    } else if (code.equals("False")) {
                        Toast.makeText(Registration.this, "Something went wrong, Try again !", Toast.LENGTH_SHORT).show();
                    } else if (code.equals("nocoupon")) {
                        // The received code is appended to the toast text.
                        Toast.makeText(Registration.this, "Coupon code not exist" + code, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(Registration.this, "Please check your internet connection !" + code, Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    // Any exception while reading the reply, such as a null body or empty list,
                    // ends in the generic error toast.
                    e.printStackTrace();
                    Toast.makeText(Registration.this, "Something went wrong, Try again !", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<List<RegistrationPojo>> call, Throwable t) {
                Sharedata.progressDismish();
                Toast.makeText(Registration.this, "Please check your internet connection !", Toast.LENGTH_SHORT).show();
            }
        });
    }





    /**
     * Showing small notification
     */
    private void showSmallNotification(String title, String message,Intent resultIntent) {

        // Posts a high-priority notification whose tap opens resultIntent. From Android O onward
        // the channel must exist before posting, and creating it again with the same id is
        // allowed.
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        inboxStyle.addLine(message);
        // Vibration pattern: start at once, then vibrate for 100 ms.
        long[] pattern  = {0,100};
        // FLAG_UPDATE_CURRENT replaces the extras of a matching existing PendingIntent; Android 12
        // and later require one of the mutability flags.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(this,  ID_SMALL_NOTIFICATION, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_MUTABLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("123", "Notification12", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableVibration(true);
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.enableLights(true);
            notificationChannel.setShowBadge(true);
            manager.createNotificationChannel(notificationChannel);
        }
        // Before Android O the priority, vibration and light settings on this builder take effect;
        // from O onward the channel's settings govern them.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "123")
                .setVibrate(pattern)
                .setPriority(Notification.PRIORITY_MAX)
                .setLights(Color.BLUE,3000,3000)
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentIntent(resultPendingIntent)
                .setSmallIcon(R.drawable.ic_notification_icon)
                .setStyle(inboxStyle)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setContentText(message);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId("123");
        }
        Notification notification = builder.build();
        // Tag "123" and id 1 are fixed, so a later call replaces the notification already shown
        // instead of adding another.
        manager.notify("123", 1, notification);
    }

    /**
     * Same flow and reply handling as first_name_service, but it calls firstnameanw and also sends
     * the referral number, the fixed source "AskAndWin" and the stored question id.
     */
    private void first_name_anw(final String mFirst_name, final String deviceid, String email, final String question_id,
                                final String mobile, final String referred_uid_text_str1,String from) {

        Sharedata.progressShow(Registration.this);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning-app.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api service = retrofit.create(Api.class);
        // The four empty strings fill the positional parameters between the source label and the
        // question id.
        Call<List<RegistrationPojo>> call = service.firstnameanw(mFirst_name, deviceid, email, mobile, referred_uid_text_str1, "AskAndWin", "", "", "", "", question_id,from);
        call.enqueue(new Callback<List<RegistrationPojo>>() {
            @Override
            public void onResponse(Call<List<RegistrationPojo>> call, Response<List<RegistrationPojo>> response) {
                Sharedata.progressDismish();
                try {
                    String code = response.body().get(0).getCode();
                    if (code.equals("True")) {
                        if (from.equalsIgnoreCase("0")) {
                            startActivity(new Intent(Registration.this, OtpActivity.class).putExtra("from", "register").putExtra("name", "" + mFirst_name).putExtra("mobile", "" + mobile).putExtra("email", "" + email));
                        } else {
                            sharedPreferences.edit().putString("name", mFirst_name).apply();
                            sharedPreferences.edit().putString("mobile_number_key", mobile).apply();
                            sharedPreferences.edit().putString("loginemailkey", email).apply();
                            startActivity(new Intent(Registration.this, MainActivity.class));
                            if ("yes".equalsIgnoreCase(response.body().get(0).getNotification())){
                                Intent resultIntent = new Intent(getApplicationContext(), MainActivity.class);
                                showSmallNotification("Learning App पर आपका स्वागत है\uD83D\uDC90", "हमारी तरफ से आपके लिए एक वेलकम गिफ्ट \uD83C\uDF81 है, आज आपकी पहली कोर्स की खरीद पर आपको मिलेगा 10% एक्स्ट्रा डिस्काउंट ।\n" +
                                        "कूपन इस्तेमाल करें-" +response.body().get(0).getCoupon(), resultIntent);
                            }
                            finish();
                        }

                    } else if (code.equals("False")) {
                        Toast.makeText(Registration.this, "Something went wrong, Try again !", Toast.LENGTH_SHORT).show();
                    } else if (code.equals("nocoupon")) {
                        Toast.makeText(Registration.this, "Coupon code not exist" + code, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(Registration.this, "Please check your internet connection !" + code, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(Registration.this, "Something went wrong, Try again !", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<List<RegistrationPojo>> call, Throwable t) {
                Sharedata.progressDismish();
                Toast.makeText(Registration.this, "Please check your internet connection !", Toast.LENGTH_SHORT).show();
            }
        });
    }




    /**
     * Receives connection failures from the auto-managed Google client and takes no action on
     * them.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * On success while online, copies the Google display name and email into the form and sets
     * flaglogin to "google". Offline it shows the no-connection dialog. A failed result, including
     * a cancelled sign-in, shows a toast.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        if (result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();
            if (ConnectivityReceiver.isConnected()) {
                GdeviceId = sharedPreference.getString("device_id", "");
                acct.getPhotoUrl();
                flaglogin = "google";
                GEmail = acct.getEmail();
                GName = acct.getDisplayName();
                name.setText("" + GName);
                email_id.setText("" + GEmail);
                email_id.setVisibility(View.VISIBLE);
            } else {
                final Dialog connectioninfo = new Dialog(context);
                connectioninfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
                connectioninfo.setContentView(R.layout.no_connection);
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                Window window = connectioninfo.getWindow();
                lp.copyFrom(window.getAttributes());
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);
                connectioninfo.show();
                connectioninfo.setCancelable(false);
                connectioninfo.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        connectioninfo.dismiss();
                    }
                });
            }

        } else {
            Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
        }
    }

    //sign in
    private void signIn() {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    /**
     * Registers a social account with name, email, device id and referral code. "User already
     * Exist" saves the profile with the mobile number from the reply and opens MainActivity.
     * "Successfully" keeps the email for mobileLogin(String) and shows the login details dialog.
     * Other codes show a toast.
     */
    private void facebookres(final String name, final String mail, String device, String refer) {

        Sharedata.progressShow(Registration.this);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning-app.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api service = retrofit.create(Api.class);
        Call<List<RegistrationPojo>> call = service.REGISTRATION(name, mail, device, refer);
        call.enqueue(new Callback<List<RegistrationPojo>>() {
            @Override
            public void onResponse(Call<List<RegistrationPojo>> call, Response<List<RegistrationPojo>> response) {
                Sharedata.progressDismish();
                String code = response.body().get(0).getCode();
                // Codes are matched exactly, including case and spacing.
                if (code.equals("User already Exist")) {
                    sharedPreferences.edit().putString("name", name).apply();
                    sharedPreferences.edit().putString("loginemailkey", mail).apply();
                    sharedPreferences.edit().putString("mobile_number_key", response.body().get(0).getMobile()).apply();
                    startActivity(new Intent(Registration.this, MainActivity.class));
                    finish();
                } else if (code.equals("Successfully")) {
                    email_mail = mail;
                    login_details_popup.show();
                } else {
                    Toast.makeText(Registration.this, "Try Again!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<RegistrationPojo>> call, Throwable t) {

            }
        });
    }

    /**
     * Same registration call and reply handling as facebookres, but built on an OkHttp client with
     * explicit timeouts.
     */
    private void googlered(final String name, final String mail, String deviceid, String refer) {
        Sharedata.progressShow(Registration.this);
        // 30000 ms gives 30-second connect and read timeouts.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS).build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning-app.example/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        Api service = retrofit.create(Api.class);
        Call<List<RegistrationPojo>> call = service.REGISTRATION(name, mail, deviceid, refer);
        call.enqueue(new Callback<List<RegistrationPojo>>() {
            @Override
            public void onResponse(Call<List<RegistrationPojo>> call, Response<List<RegistrationPojo>> response) {
                Sharedata.progressDismish();
                String code = response.body().get(0).getCode();
                if (code.equals("User already Exist")) {
                    sharedPreferences.edit().putString("name", name).apply();
                    sharedPreferences.edit().putString("loginemailkey", mail).apply();
                    sharedPreferences.edit().putString("mobile_number_key", response.body().get(0).getMobile()).apply();
                    startActivity(new Intent(Registration.this, MainActivity.class));
                    finish();
                } else if (code.equals("Successfully")) {
                    email_mail = mail;
                    login_details_popup.show();
                } else {
                    Toast.makeText(Registration.this, "Try Again!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<RegistrationPojo>> call, Throwable t) {
                Sharedata.progressDismish();
            }
        });
    }


    /**
     * Returns true when write access to external storage is already granted or the API level is
     * below 23. Otherwise it starts a request with code 1 and returns false, and the answer
     * arrives later in onRequestPermissionsResult.
     */
    public boolean isStoragePermissionGranted() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {

                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            return true;
        }
    }

    /**
     * Only delegates to the superclass; no permission answer changes this screen's state.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Pads values up to 9 with a leading zero: 5 gives "05", while 12 stays "12".
     */
    public String checkDigit(final int number) {
        return number <= 9 ? "0" + number : String.valueOf(number);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Runs on each code box change: reads all four boxes, keeps each caret at the end and, once
     * the joined code has four characters, sends it to Login with a freshly read device id.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        deviceId = sharedPreference.getString("device_id", "");
        // Setting this stops recivedSms from calling Login, since a text change has already
        // handled the code.
        keyboard = false;
        String code1 = edtcode1.getText().toString().trim();
        String code2 = edtcode2.getText().toString().trim();
        String code3 = edtcode3.getText().toString().trim();
        String code4 = edtcode4.getText().toString().trim();

        // Moving the caret to the end makes a typed character follow the existing text.
        edtcode1.setSelection(code1.length());
        edtcode2.setSelection(code2.length());
        edtcode3.setSelection(code3.length());
        edtcode4.setSelection(code4.length());

        // For example, boxes "1", "2", "3", "4" give "1234"; with one box empty the length is 3
        // and nothing is sent.
        String otp = code1 + code2 + code3 + code4;

        if (otp.equals("")) {

        } else if (otp.length() == 4) {
            Login(deviceId, mobile.getText().toString(), otp);

        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // After one character is typed, focus moves forward. The checks run in order and the last
        // requestFocus wins, so with boxes one to three filled, focus lands on box four.
        if (editable.length() == 1) {

            if (edtcode1.length() == 1) {
                edtcode2.requestFocus();

            }
            if (edtcode2.length() == 1) {
                edtcode3.requestFocus();
            }
            if (edtcode3.length() == 1) {
                edtcode4.requestFocus();
            }

        } else if (editable.length() == 0) {
            // After a box is cleared, focus walks back: empty box four moves focus to three, then
            // to two if three is empty, then to one if two is empty.
            if (edtcode4.length() == 0) {
                edtcode3.requestFocus();
            }
            if (edtcode3.length() == 0) {

                edtcode2.requestFocus();
            }
            if (edtcode2.length() == 0) {
                edtcode1.requestFocus();
            }

        }

    }

    /**
     * Stops the countdown, resets time to 30 and spreads the message's characters over the four
     * boxes, then joins them and checks the code the same way onTextChanged does.
     */
    public void recivedSms(String message) {
        countDownTimer.cancel();
        time = 30;
        // Splitting on the empty pattern yields one element per character, and older Java versions
        // also put an empty string first; the check below shifts the indices by one for that case.
        // For example, "4821" gives ["4","8","2","1"] or ["","4","8","2","1"]. The message needs
        // at least four characters or the indexing throws.
        String a[] = message.trim().split("");
        if (a[0].equalsIgnoreCase("")) {
            edtcode1.setText(a[1]);
            edtcode2.setText(a[2]);
            edtcode3.setText(a[3]);
            edtcode4.setText(a[4]);
        } else {
            edtcode1.setText(a[0]);
            edtcode2.setText(a[1]);
            edtcode3.setText(a[2]);
            edtcode4.setText(a[3]);
        }

        deviceId = sharedPreference.getString("device_id", "");
        String code1 = edtcode1.getText().toString().trim();
        String code2 = edtcode2.getText().toString().trim();
        String code3 = edtcode3.getText().toString().trim();
        String code4 = edtcode4.getText().toString().trim();

        edtcode1.setSelection(code1.length());
        edtcode2.setSelection(code2.length());
        edtcode3.setSelection(code3.length());
        edtcode4.setSelection(code4.length());

        String otp_user = code1 + code2 + code3 + code4;

        if (otp_user.equals("")) {

        } else if (otp_user.length() == 4) {
            // Login runs here only while keyboard is still true, meaning no text-change callback
            // has already sent the code.
            if (keyboard) {
                Login(deviceId, mobile.getText().toString(), otp_user);
            }
        }

    }

    /**
     * Sends mobile, code and device details to login_verify. A "True" code for an "old" user saves
     * the profile and opens MainActivity. "False" and "Failure" show toasts, and other user types
     * get no action here.
     */
    private void Login(final String deviceid, final String mobile, final String otp) {
        Sharedata.progressShow(Registration.this);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning-app.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api service = retrofit.create(Api.class);
        Call<List<LoginVerifyPojo>> call = service.login_verify(mobile, otp,deviceid,myDevicecode,
                myDeviceModel,myDeviceCompany, version + "," + versionRelease);
        call.enqueue(new Callback<List<LoginVerifyPojo>>() {
            @Override
            public void onResponse(Call<List<LoginVerifyPojo>> call, Response<List<LoginVerifyPojo>> response) {

                Sharedata.progressDismish();
                try {

                    // Non-2xx HTTP replies skip all handling; only the progress dialog closes.
                    if (response.isSuccessful()) {
                        String code = response.body().get(0).getCode();
                        String usertype = response.body().get(0).getUsertype();
                        // Saved before the code is checked, so any api key in a successful reply
                        // is stored even when the code was wrong.
                        sharedPreferences.edit().putString(Sharedata.api_key, response.body().get(0).getApi_key()).apply();
                        // Matched ignoring case, unlike the exact matches in the registration
                        // replies.
                        if (code.equalsIgnoreCase("True")) {

                            if (usertype.equalsIgnoreCase("old")) {
                                String name = response.body().get(0).getName();
                                sharedPreferences.edit().putString("name", name).apply();
                                sharedPreferences.edit().putString("mobile_number_key", mobile).apply();
                                sharedPreferences.edit().putString("loginemailkey", response.body().get(0).getEmail()).apply();
                                startActivity(new Intent(Registration.this, MainActivity.class));
                                finish();
                            }
                        } else if (code.equalsIgnoreCase("False")) {
                            Toast.makeText(Registration.this, "Enter Wrong OTP", Toast.LENGTH_SHORT).show();
                        } else if (code.equalsIgnoreCase("Failure")) {
                            Toast.makeText(Registration.this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<List<LoginVerifyPojo>> call, Throwable t) {
                Sharedata.progressDismish();
                Toast.makeText(Registration.this, "Please check your internet connection !", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends the typed mobile number and the email kept in email_mail to mobile_social. On "True"
     * it shows the code dialog with the number, clears the four boxes, starts the countdown and
     * makes resend unclickable. Other codes clear the boxes and show a toast.
     */
    private void mobileLogin(final String mobile1) {
        Sharedata.progressShow(Registration.this);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning-app.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api service = retrofit.create(Api.class);
        // email_mail is set only after a "Successfully" social registration, so before that it is
        // null.
        Call<List<RegistrationPojo>> call = service.mobile_social(mobile1, email_mail, "uel4+SA+ogX");
        call.enqueue(new Callback<List<RegistrationPojo>>() {
            @Override
            public void onResponse(Call<List<RegistrationPojo>> call, Response<List<RegistrationPojo>> response) {
                Sharedata.progressDismish();
                try {
                    String code = response.body().get(0).getCode();
                    if (code.equals("True")) {
                        otp_popup.show();
                        ((TextView) otp_popup.findViewById(R.id.moving)).setText(mobile.getText().toString());
                        edtcode1.setText("");
                        edtcode2.setText("");
                        edtcode3.setText("");
                        edtcode4.setText("");
                        countDownTimer.start();
                        otp_popup.findViewById(R.id.resend_otp).setClickable(false);
                    } else if (code.equals("False")) {
                        edtcode1.setText("");
                        edtcode2.setText("");
                        edtcode3.setText("");
                        edtcode4.setText("");
                        Toast.makeText(Registration.this, "Something went wrong, Try again !", Toast.LENGTH_SHORT).show();
                    } else {
                        edtcode1.setText("");
                        edtcode2.setText("");
                        edtcode3.setText("");
                        edtcode4.setText("");
                        Toast.makeText(Registration.this, "Please check your internet connection !", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<List<RegistrationPojo>> call, Throwable t) {
                Sharedata.progressDismish();
                Toast.makeText(Registration.this, "Please check your internet connection !", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Returns Settings.Secure.ANDROID_ID when READ_PHONE_STATE is granted and an empty string
     * otherwise; that permission check alone decides which.
     */
    public String getUniqueID() {
        String myAndroidDeviceId = "";
        TelephonyManager mTelephony = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return myAndroidDeviceId;
        }
        // ANDROID_ID is a 64-bit value shown as hex; from Android 8 onward it differs per app
        // signing key and per user.
        myAndroidDeviceId = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return myAndroidDeviceId;
    }

}
