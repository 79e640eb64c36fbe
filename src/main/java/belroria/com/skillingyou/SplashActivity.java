/*
 * Launch screen that picks up invite deep links, checks connectivity, asks the server about the
 * app version and then routes the user onward. onResume records any Firebase dynamic link payload
 * into the "skillingyou" preferences and calls checkConnection. When online, showSnack starts
 * check_update; when offline, it shows a retry dialog that runs checkConnection again. The version
 * reply either shows a forced update prompt or routes to the welcome, sign-up, YouTube or main
 * screen. The connectivity receiver registered in checkConnection is unregistered in onStop.
 */
package belroria.com.skillingyou;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.other.ConnectivityReceiver;
import belroria.com.skillingyou.pojo.Pojoversion;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class SplashActivity extends AppCompatActivity implements ConnectivityReceiver.ConnectivityReceiverListener {

     /**
      * Holds the text after the first "invite/" or "invite=" marker of the latest deep link.
      */
     private String link;
    /**
     * Update prompt dialog, kept as a field so onDestroy can dismiss it.
     */
    Dialog dialogGetCodeViaCall;
    PrefsHelper prefsHelper;
    SharedPreferences sharedPreferences;
    /**
     * No-connection dialog; it is replaced on each offline report so only one is open.
     */
    Dialog connectioninfo;
    // The platform's connectivity broadcast is sticky: registering hands over the last one at
    // once, and checkConnection has already acted on the current state.
    ConnectivityReceiver connectivityReceiver = new ConnectivityReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!isInitialStickyBroadcast()) {
                super.onReceive(context, intent);
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Created here because check_update writes the server-sent keys through it.
        prefsHelper = new PrefsHelper(this);
   }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showSnack(isConnected);
    }
    @Override
    protected void onResume() {
        // Makes this activity the connectivity listener through Sharedata; checkConnection also
        // sets it directly on ConnectivityReceiver.
        Sharedata.getInstance().setConnectivityListener(this);
        super.onResume();
        // Loaded before the dynamic link lookup, whose listener writes into it.
        sharedPreferences = getSharedPreferences("skillingyou", Context.MODE_PRIVATE);

        // The lookup is asynchronous and checkConnection below does not wait for it. Listeners
        // bound to the activity this way are removed when the activity stops.
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                         // Null when the app was opened without a dynamic link.
                         if(pendingDynamicLinkData!=null){
                            Uri deepLink = pendingDynamicLinkData.getLink();
                            // Handles the path form of the invite; the query form "invite=" is
                            // handled below. Only the text between the first and second marker
                            // becomes link, for example ".../invite/ABC123course:42" gives
                            // "ABC123course:42".
                            if (deepLink.toString().contains("invite/")) {
                                String[] strs_link = deepLink.toString().split("invite/");
                                String str_link = strs_link[0];
                                link = strs_link[1];
                                if (link.contains("course:")) {
                                    String[] strs_course1 = link.split("course:");
                                    String str_course1 = strs_course1[0];
                                    String str_course = strs_course1[1];
                                     // For "ABC123course:42", refer_code and refer_code_course
                                     // both become "ABC123", and refer_course becomes "42".
                                     sharedPreferences.edit().putString("refer_code", str_course1).apply();
                                    sharedPreferences.edit().putString("refer_code_course", str_course1).apply();
                                    sharedPreferences.edit().putString("refer_course", str_course).apply();
                                }
                                else if(link.contains("deepLink:")){
                                    String[] strs_course2 = link.split("deepLink:");
                                    String str_course2 = strs_course2[1];
                                    sharedPreferences.edit().putString("DEEPLINK_COURSE", str_course2).apply();
                                }
                                else if(link.contains("quizgame:")){
                                    link.split("quizgame:");
                                    sharedPreferences.edit().putString("QUIZ_GAME","yes").apply();
                                }
                                else if(link.contains("quizLink:")){
                                    String[] strs_course2 = link.split("quizLink:");
                                    String str_course2 = strs_course2[0];
                                    String[] strs_course3 = strs_course2.length > 1 ? strs_course2[1].split(",") : new String[0];
                                    if (strs_course3.length > 1) {
                                        String str_course3 = strs_course3[0];
                                        String str_course4 = strs_course3[1];
                                        sharedPreferences.edit().putString("QUIZ_NUMBER", str_course4).apply();
                                        sharedPreferences.edit().putString("QUIZ_HINT", "yes").apply();
                                    }
                                }
                                else if(link.contains("ask_and_win:")){
                                    String[] strs_course2 = link.split("ask_and_win:");
                                    String str_course2 = strs_course2[0];
                                    String str_course3 = strs_course2[1];
                                    sharedPreferences.edit().putString("ASKANDWINREFERNUMBER", str_course2).apply();
                                    sharedPreferences.edit().putString("ASKANDWINQUESTIONID", str_course3).apply();
                                }
                                else {
                                    sharedPreferences.edit().putString("refer_code", link).apply();
                                }
                            }
                            else if(deepLink.toString().contains("invite=")) {
                                String[] strs_link = deepLink.toString().split("invite=");
                                String str_link = strs_link[0];
                                link = strs_link[1];
                                if (link.contains("course:")) {
                                    String[] strs_course1 = link.split("course:");
                                    String str_course1 = strs_course1[0];
                                    String str_course = strs_course1[1];
                                    sharedPreferences.edit().putString("refer_code", str_course1).apply();
                                    sharedPreferences.edit().putString("refer_code_course", str_course1).apply();
                                    sharedPreferences.edit().putString("refer_course", str_course).apply();
                                }
                                else if(link.contains("deepLink:")){
                                    String[] strs_course2 = link.split("deepLink:");
                                    String str_course2 = strs_course2[1];
                                    sharedPreferences.edit().putString("DEEPLINK_COURSE", str_course2).apply();
                                }
                                else {
                                    sharedPreferences.edit().putString("refer_code", link).apply();
                                }
                            }
                        }
                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    // A failed lookup is ignored, and startup goes on through checkConnection.
                    @Override
                    public void onFailure(@NonNull Exception e) {

                    }
                });
        // Starts the connectivity check and, when online, the version check.
        checkConnection();
    }
    /**
     * Despite its name, when online it starts the version check, and when offline it shows a
     * blocking dialog instead of a snackbar.
     */
    private void showSnack(boolean isConnected) {
          if (isConnected) {
              check_update(getAppVersion(this), isConnected);
          } else {
              if (connectioninfo != null) {
                  connectioninfo.dismiss();
              }
              connectioninfo = new Dialog(this);
              connectioninfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
              connectioninfo.setContentView(R.layout.no_connection);
              WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
              Window window = connectioninfo.getWindow();
              lp.copyFrom(window.getAttributes());
              lp.width = WindowManager.LayoutParams.MATCH_PARENT;
              lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
              window.setAttributes(lp);
              // The dialog is shown only while the activity is not finishing, because showing a
              // dialog on a finishing activity can fail on its window token.
              if (!isFinishing()) {
                  connectioninfo.show();
              }
              // Not cancelable, so Retry is the only way out of the dialog.
              connectioninfo.setCancelable(false);
              View retry = connectioninfo.findViewById(R.id.retry);
              retry.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                      connectioninfo.dismiss();
                      // Retry re-reads the network state and, if online, starts the version check.
                      checkConnection();
                  }
              });
          }
    }
    /**
     * Uses this activity's own preferences file, not "skillingyou". The run is recorded at the
     * moment of asking, so only the first call ever returns true. Each routing path calls it once.
     */
    private boolean isFirstTime()
    {
        SharedPreferences preferences = getPreferences(MODE_PRIVATE);
        boolean ranBefore = preferences.getBoolean("afterrun", false);
        if (!ranBefore) {
             SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("afterrun", true);
            editor.apply();
        }
        return !ranBefore;
    }
    @Override
    protected void onDestroy() {
        // Dismisses any dialog still open, so none outlives the activity window.
        if (null != connectioninfo) {
            connectioninfo.dismiss();
        }
          if (null != dialogGetCodeViaCall) {
            dialogGetCodeViaCall.dismiss();

        }
        super.onDestroy();
    }
    /**
     * Builds its own Retrofit client without the custom timeouts, so OkHttp's defaults apply.
     */
    private void check_update(String current_version, boolean status){
          Retrofit retrofit1 = new Retrofit.Builder()
                .baseUrl("https://learnhub.example/mobileapp/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api = retrofit1.create(Api.class);
        Call<List<Pojoversion>> versionCall = api.getJSONVersion(current_version);
        versionCall.enqueue(new Callback<List<Pojoversion>>() {
            @Override
            public void onResponse(Call<List<Pojoversion>> call, Response<List<Pojoversion>> response) {
                  // A null or empty reply shows a toast and routes nowhere; the splash stays until
                  // a later connectivity event starts another check.
                  if (response.body() == null || response.body().isEmpty()) {
                      Toast.makeText(SplashActivity.this, "Your Internet connection may slow", Toast.LENGTH_SHORT).show();
                      return;
                  }
                  // Only the first element is read. Its mail password and api key are saved before
                  // routing, whatever the code says.
                  String code = response.body().get(0).getCode();
                prefsHelper.savePref(Sharedata.mail_password,response.body().get(0).getMail_password());
                prefsHelper.savePref(Sharedata.api_key,response.body().get(0).getApi_key());
                // The match is case-sensitive: "True" triggers the update prompt, "false"
                // continues startup, and any other value does nothing.
                if (code.equals("True")) {
                    // ask the user to update the app
                    dailog();
                } else if (code.equals("false")) {
                    // Routing order: a first launch goes to WelcomeScreen, a missing stored mobile
                    // goes to GetStarted with flag "splash", and otherwise the user goes to
                    // MainActivity or YouTube.
                    String mobile_no = Sharedata.getMobile(SplashActivity.this);
                    if (isFirstTime()) {
                        Intent i = new Intent(SplashActivity.this, WelcomeScreen.class);
                        startActivity(i);
                        finish();
                    } else if (mobile_no.equals("")) {
                        Intent intent_obj = new Intent(SplashActivity.this, GetStarted.class);
                        intent_obj.putExtra("flag", "splash");
                        startActivity(intent_obj);
                        finish();
                    } else {
                        Bundle bundle = getIntent().getExtras();
                        if (bundle != null && bundle.get("video_url") != null) {
                            if (bundle.get("video_url").toString().contains("https://youtu")) {
                                Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(bundle.get("video_url").toString()));
                                appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                appIntent.setPackage("com.google.android.youtube");
                                startActivity(appIntent);
                                finish();
                            } else {
                                Intent i = new Intent(SplashActivity.this, MainActivity.class);
                                startActivity(i);
                                finish();
                            }
                        } else {
                            Intent i = new Intent(SplashActivity.this, MainActivity.class);
                            startActivity(i);
                            finish();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<List<Pojoversion>> call, Throwable t) {
                Log.d("Throwable", t.toString() + "");
                Toast.makeText(SplashActivity.this, "Your Internet connection may slow", Toast.LENGTH_SHORT).show();
            }
        });

    }
    /**
     * The update prompt cannot be cancelled. Update opens the store listing and leaves the splash
     * open. Skip routes like the "false" branch, except that a missing mobile goes to
     * WelcomeScreen and "video_url" is not looked at.
     */
    private void dailog() {
         dialogGetCodeViaCall = new Dialog(this);
        dialogGetCodeViaCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogGetCodeViaCall.setContentView(R.layout.update_app);
        WindowManager.LayoutParams layoutparams = new WindowManager.LayoutParams();
        Window dialogwindow = dialogGetCodeViaCall.getWindow();
        layoutparams.copyFrom(dialogwindow.getAttributes());
        layoutparams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        layoutparams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutparams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogwindow.setAttributes(layoutparams);
        dialogGetCodeViaCall.show();
        // Set after show so the window around the layout is transparent and only the layout's own
        // background is drawn.
        dialogGetCodeViaCall.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogGetCodeViaCall.setCancelable(false);
         dialogGetCodeViaCall.findViewById(R.id.update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogGetCodeViaCall.dismiss();
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=belroria.com.skillingyou"));
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        });
        dialogGetCodeViaCall.findViewById(R.id.skip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogGetCodeViaCall.dismiss();
                String mail_id2 = Sharedata.getMailID(SplashActivity.this);
                String mobile_no = Sharedata.getMobile(SplashActivity.this);
                if (isFirstTime()) {
                    Intent i = new Intent(SplashActivity.this, WelcomeScreen.class);
                    startActivity(i);
                    finish();
                } else if (mobile_no.equals("")) {
                    Intent intent_obj = new Intent(SplashActivity.this, WelcomeScreen.class);
                    intent_obj.putExtra("flag", "splash");
                    startActivity(intent_obj);
                    finish();
                } else {
                    Intent i = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(i);
                    finish();
                }
            }
        });
    }
    /**
     * Strips letters and hyphens from versionName, so "2.4.1-beta" becomes "2.4.1". Returns an
     * empty string if the package info cannot be found.
     */
    private String getAppVersion(Context context) {
        String result = "";
        try {
            result = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            result = result.replaceAll("[a-zA-Z]|-", "");
        } catch (PackageManager.NameNotFoundException e) {
        }
         return result;
    }
     @Override
    protected void onStart() {
        super.onStart();
    }
    /**
     * Registers the receiver for connectivity broadcasts and then reads the current network at
     * once. A network that is still connecting counts as connected.
     */
    private void checkConnection() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(connectivityReceiver,intentFilter);
        ConnectivityReceiver.connectivityReceiverListener = this;
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
        showSnack(isConnected);
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the registration made in checkConnection, which runs from onResume.
        unregisterReceiver(connectivityReceiver);
    }
}
