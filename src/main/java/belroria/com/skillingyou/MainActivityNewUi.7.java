package belroria.com.skillingyou;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import belroria.com.skillingyou.adapter.MyCourseAdapter;
import belroria.com.skillingyou.adapter.UpcomingLiveHomeListAdapter;
import belroria.com.skillingyou.allpaidcourse.AllCourseDashboard;
import belroria.com.skillingyou.govprep.GovtPrepDashBoard;
import belroria.com.skillingyou.live.LiveYouTubeActivity;
import belroria.com.skillingyou.other.ConnectivityReceiver;
import belroria.com.skillingyou.pojo.InviteActivatePojo;
import belroria.com.skillingyou.pojo.LiveDataPojo;
import belroria.com.skillingyou.pojo.MyCoursePojo;
import belroria.com.skillingyou.pojo.Pojoversion;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

// Main screen: app update checks, course and live-session network calls,
// block and security dialogs, and runtime permissions.
public class MainActivityNewUi extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, ConnectivityReceiver.ConnectivityReceiverListener, View.OnClickListener, UpcomingLiveHomeListAdapter.LiveClick {

    CardView card_app_update;
    LinearLayout install_now;
    private InstallStateUpdatedListener installStateUpdatedListener;
    private AppUpdateManager appUpdateManager;

    PrefsHelper prefsHelper;
    SharedPreferences sharedPreferences;
    /**
     * Two preference objects: sharedPreference holds the messaging token under device_id, and
     * sharedPreferences holds the account data read by the network calls.
     */
    SharedPreferences sharedPreference;

    LinearLayout mycourse_linear;
    ImageView mycourse_english_image;

    RecyclerView mycourse_recycler;
    MyCourseAdapter myCourseDashAdapter;

    Dialog dialogGetCodeViaCall;

    int count = 1;

    /**
     * All of these are requested together whenever any one is missing.
     */
    private String[] PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private String message;

    private void checkForAppUpdate() {

        this.appUpdateManager = AppUpdateManagerFactory.create(getApplicationContext());


        // DOWNLOADED only shows the install card. The update is applied when the user taps
        // install_now. INSTALLED hides the card and unregisters this listener.
        this.installStateUpdatedListener = installState -> {
            if (installState.installStatus() == InstallStatus.DOWNLOADED) {
                popupSnackBarForCompleteUpdate();
            } else if (installState.installStatus() == InstallStatus.INSTALLED) {
                card_app_update.setVisibility(View.GONE);
                removeInstallStateUpdateListener();
            }
        };

        // This is the only place the listener is registered. onStop unregisters it, so this method
        // has to run again after a restart to keep receiving install states.
        this.appUpdateManager.registerListener(installStateUpdatedListener);

    }
    private void startUpdateFlow(AppUpdateInfo appUpdateInfo) {

        try {
            // Request code 123 must match the check in onActivityResult. FLEXIBLE lets the user
            // keep using the app while the update downloads, and progress comes back through
            // installStateUpdatedListener.
            this.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, this, 123);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 123) {
            // Cancel and OK are both silent. Only other result codes from the update flow show the
            // failure toast.
            if (resultCode == RESULT_CANCELED || resultCode == RESULT_OK) {

            } else {
                Toast.makeText(getApplicationContext(), "Update Failed! ", Toast.LENGTH_LONG).show();
            }
        }

    }
    /**
     * Shows the card instead of a snackbar. completeUpdate installs the downloaded update and
     * restarts the app.
     */
    private void popupSnackBarForCompleteUpdate() {
        card_app_update.setVisibility(View.VISIBLE);
        install_now.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Dims the tapped view to 0.8 alpha as press feedback.
                Animation fadeOut = new AlphaAnimation(1, 0.8f);
                view.startAnimation(fadeOut);
                if (appUpdateManager != null) {
                    appUpdateManager.completeUpdate();
                }

            }
        });

    }
    private void removeInstallStateUpdateListener() {
        if (this.appUpdateManager != null) {
            appUpdateManager.unregisterListener(installStateUpdatedListener);
        }

    }
    /**
     * Resets count and drops the install listener whenever the screen leaves view.
     */
    @Override
    protected void onStop() {
        super.onStop();
        count = 1;
        removeInstallStateUpdateListener();
    }

    private void getMyCourse() {
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://learning.example/").addConverterFactory(GsonConverterFactory.create(gson)).build();
        Api api = retrofit.create(Api.class);
        // An absent number is sent as an empty string.
        Call<MyCoursePojo> call = api.myCourse(sharedPreferences.getString("mobile_number_key", ""));
        call.enqueue(new retrofit2.Callback<MyCoursePojo>() {
            @Override
            public void onResponse(Call<MyCoursePojo> call, retrofit2.Response<MyCoursePojo> response2) {
                // A null body (error status) throws inside this try and is swallowed, so the views
                // stay as they were.
                try {
                    // A count of "0" is the success code. "1" is accepted and does nothing.
                    if (response2.body().getCount().equalsIgnoreCase("0")) {
                        if (response2.body().getResponse().size() > 0) {
                            mycourse_recycler.setVisibility(View.VISIBLE);
                            myCourseDashAdapter = new MyCourseAdapter(response2.body().getResponse(), MainActivityNewUi.this);
                            mycourse_recycler.setAdapter(myCourseDashAdapter);
                            mycourse_linear.setVisibility(View.VISIBLE);
                        } else {
                            mycourse_recycler.setVisibility(View.GONE);
                        }
                    } else if (response2.body().getCount().equalsIgnoreCase("1")) {
                    }
                    if (response2.body().getEnglish().equalsIgnoreCase("yes")) {
                        mycourse_english_image.setVisibility(View.VISIBLE);
                        mycourse_linear.setVisibility(View.VISIBLE);
                    } else {
                        mycourse_english_image.setVisibility(View.GONE);
                    }
                    // The empty default means the English popup has not been shown yet. The flag
                    // is written before showing, so it appears once, until the logout in dailog
                    // clears these preferences.
                    if (sharedPreferences.getString("english_popup", "").equalsIgnoreCase("")) {
                        sharedPreferences.edit().putString("english_popup", "yes").apply();
                        englishShow(response2.body().getEnglish_image());
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<MyCoursePojo> call, Throwable t) {

            }
        });
    }

    /**
     * live_platform and live_page come from the caller, not the response. A youtube platform opens
     * live_page in an outside app and ignores the response's session fields.
     */
    private void getLive(final String id, final String live_type, final String course_name, final String live_platform, final String live_page) {
        Sharedata.progressShow(MainActivityNewUi.this);
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://learning.example/").addConverterFactory(GsonConverterFactory.create(gson)).build();
        Api api = retrofit.create(Api.class);
        Call<LiveDataPojo> call = api.livedata(id, sharedPreferences.getString("mobile_number_key", ""), live_type, (String) prefsHelper.getPref("name"));
        call.enqueue(new retrofit2.Callback<LiveDataPojo>() {
            @Override
            public void onResponse(Call<LiveDataPojo> call, retrofit2.Response<LiveDataPojo> response2) {
                try {
                    if (response2.body().getCount().equalsIgnoreCase("0")) {
                        Log.d("LiveDataPojo", "" + response2.body().getCount());
                        if (live_platform.equalsIgnoreCase("youtube")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(live_page));
                            startActivity(intent);
                        } else {
                            // Other platforms only open the in-app player when the server reports
                            // a youtube source. Otherwise nothing happens.
                            if (response2.body().getLive_from().equalsIgnoreCase("youtube")) {
                                prefsHelper.savePref("Channel_Name", response2.body().getCoursename());
                                prefsHelper.savePref("Live_Token", response2.body().getToken());
                                prefsHelper.savePref("Live_About", response2.body().getAbout_live());
                                prefsHelper.savePref("Speaker_Mobile", response2.body().getSpeaker_mobile());
                                prefsHelper.savePref("CourseLive", response2.body().getCourse());
                                prefsHelper.savePref("Buy_Button", response2.body().getBuy_button());
                                prefsHelper.savePref("Course_Type", response2.body().getCourse_type());
                                prefsHelper.savePref("Page_Name", response2.body().getPage_name());

                                // Copies this activity's own intent, with its action and extras,
                                // and only changes the target class. Session details travel
                                // through prefsHelper instead.
                                Intent intent = new Intent(getIntent());
                                intent.setClass(getApplicationContext(), LiveYouTubeActivity.class);
                                startActivity(intent);
                            }
                        }
                    } else if (response2.body().getCount().equalsIgnoreCase("1")) {
                        // Counts "2" and "3" pass their code on to liveUserPopUp. Any other count
                        // does nothing apart from closing the progress dialog.
                        Toast.makeText(MainActivityNewUi.this, "" + response2.body().getMessage(), Toast.LENGTH_SHORT).show();
                    } else if (response2.body().getCount().equalsIgnoreCase("2")) {
                        liveUserPopUp(course_name, response2.body().getPage_name(), response2.body().getCourse_type(), response2.body().getCourse(), "2");
                    } else if (response2.body().getCount().equalsIgnoreCase("3")) {
                        liveUserPopUp(course_name, response2.body().getPage_name(), response2.body().getCourse_type(), response2.body().getCourse(), "3");
                    }
                } catch (Exception e) {
                    Log.d("LiveDataPojo", "" + e.toString());
                }
                // Placed after the try so the progress dialog closes even when parsing throws.
                // onFailure closes it too, so each progressShow gets one dismiss.
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<LiveDataPojo> call, Throwable t) {
                Sharedata.progressDismish();
            }
        });
    }

    private void getLiveClick(final String id, final String course_name) {
        Sharedata.progressShow(MainActivityNewUi.this);
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://learning.example/").addConverterFactory(GsonConverterFactory.create(gson)).build();
        Api api = retrofit.create(Api.class);
        Call<LiveDataPojo> call = api.livedatapop(id, sharedPreferences.getString("mobile_number_key", ""), (String) prefsHelper.getPref("name"));
        call.enqueue(new retrofit2.Callback<LiveDataPojo>() {
            @Override
            public void onResponse(Call<LiveDataPojo> call, retrofit2.Response<LiveDataPojo> response2) {
                try {
                    if (response2.body().getCount().equalsIgnoreCase("0")) {
                        // A negative timestamp takes the join path. Zero or positive shows the
                        // registration dialog, unless the live type is "open".
                        if (response2.body().getTimestamp() < 0) {
                            if (response2.body().getLive_from().equalsIgnoreCase("youtube")) {
                                prefsHelper.savePref("Channel_Name", response2.body().getCoursename());
                                prefsHelper.savePref("Live_Token", response2.body().getToken());
                                prefsHelper.savePref("Live_About", response2.body().getAbout_live());
                                prefsHelper.savePref("Speaker_Mobile", response2.body().getSpeaker_mobile());
                                prefsHelper.savePref("CourseLive", response2.body().getCourse());
                                prefsHelper.savePref("Buy_Button", response2.body().getBuy_button());
                                // Page_Name is not written here, so any value stored by an earlier
                                // getLive stays in prefsHelper.
                                prefsHelper.savePref("Course_Type", response2.body().getCourse_type());

                                Intent intent = new Intent(getIntent());
                                intent.setClass(getApplicationContext(), LiveYouTubeActivity.class);
                                startActivity(intent);
                            }
                        } else {
                            if (!response2.body().getLive_type().equalsIgnoreCase("open")) {
                                // The + "" converts the id to a String.
                                liveRegiasterShow(response2.body().getCoursename(), response2.body().getDate(), response2.body().getId() + "", response2.body().getSpeaker_name());
                            }
                        }
                    } else if (response2.body().getCount().equalsIgnoreCase("1")) {
                        Toast.makeText(MainActivityNewUi.this, "" + response2.body().getMessage(), Toast.LENGTH_SHORT).show();
                    } else if (response2.body().getCount().equalsIgnoreCase("2")) {
                        liveUserPopUp(course_name, response2.body().getPage_name(), response2.body().getCourse_type(), response2.body().getCourse(), "2");
                    } else if (response2.body().getCount().equalsIgnoreCase("3")) {
                        liveUserPopUp(course_name, response2.body().getPage_name(), response2.body().getCourse_type(), response2.body().getCourse(), "3");
                    }
                } catch (Exception e) {

                }
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<LiveDataPojo> call, Throwable t) {
                Sharedata.progressDismish();
            }
        });
    }

    /**
     * Sends the stored referral code and course, with empty strings when they are absent. Both
     * result codes are ignored.
     */
    private void inviteCourseActivate() {
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://learning.example/").addConverterFactory(GsonConverterFactory.create(gson)).build();
        Api api = retrofit.create(Api.class);
        Call<InviteActivatePojo> call = api.inviteCourseActivate(sharedPreferences.getString("refer_code", ""), sharedPreferences.getString("refer_course", ""));
        call.enqueue(new retrofit2.Callback<InviteActivatePojo>() {
            @Override
            public void onResponse(Call<InviteActivatePojo> call, retrofit2.Response<InviteActivatePojo> response2) {
                try {
                    if (response2.body().getCount().equalsIgnoreCase("0")) {
                    } else if (response2.body().getCount().equalsIgnoreCase("1")) {
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<InviteActivatePojo> call, Throwable t) {
            }
        });
    }

    /**
     * Stores the messaging token under device_id. A failed or null result keeps any earlier value.
     */
    private void setMT() {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(@NonNull Task<String> task) {
                if (!task.isSuccessful()) {

                    return;
                }

                String token = task.getResult();
                if (token != null) {
                    sharedPreference.edit().putString("device_id", token).apply();
                }
            }
        });
    }
    private void check_update() {
        // Uses the /app/ path and a default, non-lenient Gson, unlike the other calls here.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://learning.example/app/").addConverterFactory(GsonConverterFactory.create()).build();
        Api api = retrofit.create(Api.class);
        // Reads the device code and mobile number from prefsHelper, not from sharedPreferences.
        Call<List<Pojoversion>> call = api.checkdeviceid((String) prefsHelper.getPref("device_code_key"), (String) prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new retrofit2.Callback<List<Pojoversion>>() {
            @Override
            public void onResponse(Call<List<Pojoversion>> call, retrofit2.Response<List<Pojoversion>> response) {

                // Error responses carry no body
                if (response.body() == null || response.body().isEmpty()) {
                    return;
                }

                // Only the first list element is checked. "True" is compared case-sensitively,
                // while block and quiz are not. The security and block dialogs can both open from
                // one response.
                if (response.body().get(0).getCode().equals("True")) {
                    dailog();
                }

                if (response.body().get(0).getBlock().equalsIgnoreCase("yes")) {
                    blockShow();
                }

                // The quiz flag is rewritten on every successful check, so a missing "yes" turns
                // it off.
                if (response.body().get(0).getQuiz().equalsIgnoreCase("yes")) {
                    prefsHelper.savePref("PollPlayKey", "yes");
                } else {
                    prefsHelper.savePref("PollPlayKey", "no");
                }


            }

            @Override
            public void onFailure(Call<List<Pojoversion>> call, Throwable t) {
            }
        });

    }

    /**
     * Not cancelable and has no close button, so it stays up while the activity lives.
     */
    private void blockShow() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.block_message_popup);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        dialog.show();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);

        // This local hides the message field.
        String message="आपको कुछ नियमों के उल्लंघन के वजह से ब्लॉक किया जा चुका है, अगर आपको लगता है कि ये गलती से हुआ है तो, नीचे दिए बटन पर क्लिक करके कस्टमर केअर टीम से संपर्क करें।\n\nYour account has been blocked due to some policy violations. If you feel it has been handled incorrectly, please click on the link below to contact us.";
        TextView tv_message = dialog.findViewById(R.id.message);
        tv_message.setText(message);

        View call_btn = dialog.findViewById(R.id.call_btn);
        call_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation fadeOut = new AlphaAnimation(1, 0.8f);
                view.startAnimation(fadeOut);
                // ACTION_DIAL only fills in the dialer, so no call permission is needed.
                Intent callintent = new Intent(Intent.ACTION_DIAL);
                callintent.setData(Uri.parse("tel:" + "+910000000000"));
                startActivity(callintent);

            }
        });
    }
    /**
     * Kept in a field so the click listener can dismiss it.
     */
    private void dailog() {
        dialogGetCodeViaCall = new Dialog(this);
        dialogGetCodeViaCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogGetCodeViaCall.setContentView(R.layout.security_check);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialogGetCodeViaCall.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        dialogGetCodeViaCall.show();
        dialogGetCodeViaCall.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogGetCodeViaCall.setCancelable(false);

        View dialogLayout = dialogGetCodeViaCall.findViewById(R.id.logout);
        dialogLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation fadeOut = new AlphaAnimation(1, 0.8f);
                v.startAnimation(fadeOut);
                dialogGetCodeViaCall.dismiss();
                // Clears only sharedPreferences. sharedPreference and prefsHelper keep their
                // values. This activity finishes so Back does not return to it.
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.clear();
                editor.apply();
                Intent intent = new Intent(MainActivityNewUi.this, GetStarted.class);
                startActivity(intent);
                finish();
            }
        });

    }

    /**
     * Closing sends the user to a dashboard chosen by the "from" pref and finishes this screen.
     * "from" must be set, because toString runs on the stored value.
     */
    public void serviceShow(){
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.english_success);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        dialog.show();
        ImageView share_image = dialog.findViewById(R.id.share_image);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);

        // Tapping the share image has no effect.
        share_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        View close = dialog.findViewById(R.id.close);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation fadeOut = new AlphaAnimation(1, 0.8f);
                v.startAnimation(fadeOut);
                dialog.dismiss();
                // "test" goes to the government prep dashboard, and anything else goes to all
                // courses.
                if (prefsHelper.getPref("from").toString().equalsIgnoreCase("test")){
                    Intent intent = new Intent(MainActivityNewUi.this, GovtPrepDashBoard.class);
                    startActivity(intent);
                    finish();
                }else {
                    Intent intent = new Intent(MainActivityNewUi.this, AllCourseDashboard.class);
                    startActivity(intent);
                    finish();
                }

            }
        });
    }


    /**
     * Stops at the first missing permission and then requests the whole array.
     */
    private void checkPermission() {

        boolean allPermission = true;
        for (String item : PERMISSIONS) {
            if (!permissionGranted(item)) {
                allPermission = false;
                break;
            }
        }

        // If permission is not granted
        if (allPermission != true)
            requestPermissions();

    }
    private boolean permissionGranted(String permission) {
        int permissionCheck = ContextCompat.checkSelfPermission(this, permission);
        return (permissionCheck == PackageManager.PERMISSION_GRANTED);
    }

    private void requestPermissions() {
        // 16 is the request code returned with the permission result.
        ActivityCompat.requestPermissions(this, PERMISSIONS, 16);
    }
}
