package belroria.com.skillingyou;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import belroria.com.skillingyou.adapter.UpcomingCourseHomeListAdapter;
import belroria.com.skillingyou.adapter.UpcomingLiveHomeListAdapter;
import belroria.com.skillingyou.govprep.GovtPrepDashBoard;
import belroria.com.skillingyou.live.LiveYouTubeActivity;
import belroria.com.skillingyou.other.ConnectivityReceiver;
import belroria.com.skillingyou.paidcourse.CourseDetails;
import belroria.com.skillingyou.pojo.LiveDataPojo;
import belroria.com.skillingyou.pojo.LiveSetReminderPojo;
import belroria.com.skillingyou.pojo.PollQuestionPojo;
import belroria.com.skillingyou.pojo.UpcomingCourseHomePojo;
import belroria.com.skillingyou.pojo.UpcomingLiveHomePojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class MainActivityNewUi extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener,ConnectivityReceiver.ConnectivityReceiverListener,View.OnClickListener, UpcomingLiveHomeListAdapter.LiveClick {
    SharedPreferences sharedPreference;

    private String message;
    int count=1;
    RecyclerView  upcoming_course_recycler,live_recycler;
    LinearLayout upcoming_course_linear,live_linear;
    PrefsHelper prefsHelper;
    private UpcomingCourseHomeListAdapter upcomingCourseHomeListAdapter;
    private UpcomingLiveHomeListAdapter upcomingLiveListAdapter;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 16 is inspected, and other codes go to the superclass alone. The loop
        // stops at the first denial, and an empty results array from a cancelled request leaves
        // granted true.
        if (requestCode == 16) {
            int permission_report = grantResults.length;
            boolean granted = true;

            for (int i = 0; i < permission_report; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
        }
    }


    private void toastNeedPermissions() {
        Toast.makeText(this, R.string.need_necessary_permissions, Toast.LENGTH_LONG).show();
    }
    private void getUpcomimgLive() {
        Gson gson = new GsonBuilder().setLenient().create();
        // The base here is the site root, while the register and coupon calls use the "app/" path.
        // Retrofit resolves relative endpoint paths against the base given, so moving a call to
        // the other builder changes the URL it requests.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://learning-app.example/").addConverterFactory(GsonConverterFactory.create(gson)).build();
        Api api = retrofit.create(Api.class);
        retrofit2.Call<UpcomingLiveHomePojo> call = api.upcoming_live_classes_home(prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new retrofit2.Callback<UpcomingLiveHomePojo>() {
            @Override
            public void onResponse(Call<UpcomingLiveHomePojo> call, retrofit2.Response<UpcomingLiveHomePojo> response) {
              try {
                  // response.body() is null for non-2xx responses. The resulting
                  // NullPointerException lands in the catch below, so an error response leaves the
                  // section as it was.
                  if (response.body().getCount().equalsIgnoreCase("0")) {

                     // The section is made visible only when count is "0" and the list has items.
                     // In every other case live_linear keeps its previous visibility.
                     if (response.body().getResponse().size()>0){
                         live_linear.setVisibility(View.VISIBLE);
                         // This activity is passed twice, once as the context and once as the
                         // LiveClick listener for row taps.
                         upcomingLiveListAdapter = new UpcomingLiveHomeListAdapter(response.body().getResponse(), MainActivityNewUi.this,MainActivityNewUi.this);
                         live_recycler.setAdapter(upcomingLiveListAdapter);
                     }
                  }
                  else if(response.body().getCount().equalsIgnoreCase("1")){

                  }
              }
              catch (Exception e){}
            }
            @Override
            public void onFailure(Call<UpcomingLiveHomePojo> call, Throwable t) {
            }
        });
    }
    private void getUpcomimgCourse() {
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://learning-app.example/").addConverterFactory(GsonConverterFactory.create(gson)).build();
        Api api = retrofit.create(Api.class);
        retrofit2.Call<UpcomingCourseHomePojo> call = api.upcoming_course_home(prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new retrofit2.Callback<UpcomingCourseHomePojo>() {
            @Override
            public void onResponse(Call<UpcomingCourseHomePojo> call, retrofit2.Response<UpcomingCourseHomePojo> response) {
                try{
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        // As with the live list, the course section appears only for count "0"
                        // with a non-empty list. Errors and empty lists leave it untouched.
                        if (response.body().getResponse().size()>0){
                            upcoming_course_linear.setVisibility(View.VISIBLE);
                            upcomingCourseHomeListAdapter = new UpcomingCourseHomeListAdapter(response.body().getResponse(), MainActivityNewUi.this);
                            upcoming_course_recycler.setAdapter(upcomingCourseHomeListAdapter);
                        }
                    }
                    else if(response.body().getCount().equalsIgnoreCase("1")){

                    }
                }
                catch (Exception e){

                }
            }
            @Override
            public void onFailure(Call<UpcomingCourseHomePojo> call, Throwable t) {

            }
        });
    }

    /**
     * The Api call takes its arguments in a different order from this method: user_name,
     * user_mobile and problem come first, then course_name, date, id, speaker_name and the device
     * id. Keep that order when editing either signature. The device id is "" if it was never
     * stored.
     */
    private void liveRegister(Dialog dialog,String course_name,String date, String id,String speaker_name,String user_name,String user_mobile,String problem) {
        Sharedata.progressShow(MainActivityNewUi.this);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.SECONDS)
                .readTimeout(30000, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://learning-app.example/app/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api = retrofit.create(Api.class);
        retrofit2.Call<LiveSetReminderPojo> call = api.upcoming_live_register(user_name, user_mobile,problem,course_name,date,id,speaker_name,sharedPreference.getString("device_id",""));
        call.enqueue(new retrofit2.Callback<LiveSetReminderPojo>() {
            @Override
            public void onResponse(Call<LiveSetReminderPojo> call, retrofit2.Response<LiveSetReminderPojo> response) {
                // The progress is dismissed before the body is read. A parse failure or null body
                // then cannot leave it showing, and onFailure dismisses it too, so every outcome
                // closes it.
                Sharedata.progressDismish();
                try {
                    String message = response.body().getCode();
                    // Code "0" closes the form and opens the confirmation with the live date. "1"
                    // and "2" show the server message and leave the form open. Any other code does
                    // nothing visible.
                    if (message.equalsIgnoreCase("0")) {
                        dialog.dismiss();
                        serviceShownew(date);
                    }
                    else if (message.equalsIgnoreCase("1")) {
                        // Prefixing "" turns a null message into the text "null" rather than
                        // passing null to the toast.
                        Toast.makeText(MainActivityNewUi.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    } else if (message.equalsIgnoreCase("2")) {
                        Toast.makeText(MainActivityNewUi.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<LiveSetReminderPojo> call, Throwable t) {
                Sharedata.progressDismish();
            }
        });
    }
    public void serviceShownew(String live_date) {
        final Dialog dialog = new Dialog( MainActivityNewUi.this);
        // A window feature must be requested before setContentView, or Android throws when content
        // has already been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.counsoler_submit);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        // The current window attributes are copied first so that only width and height change and
        // the rest keep their defaults.
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
        TextView des = dialog.findViewById(R.id.message);
        TextView title_issue = dialog.findViewById(R.id.title);
        title_issue.setVisibility(View.GONE);
        des.setText("अपना सवाल सबमिट करने के लिए धन्यवाद, आपका सवाल ट्रेनर को भेजा जा चुका है, अगर आपके पास कोई और सवाल है तो आप फिर से सबमिट कर सकते हैं।\n\n"+live_date+" को लाइव सेशन अटेंड करना ना भूलें।");

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog is not cancelable, so only the submit button closes it.
        dialog.setCancelable(false);
        dialog.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation animation1 = new AlphaAnimation(1.0f, 0.8f);
                view.startAnimation(animation1);
                dialog.dismiss();

            }

        });
    }

    public void liveCouponPopUp(String course_name,String id ) {

        final Dialog dialog = new Dialog(this,R.style.TransparentDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.live_coupon_popup);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
        dialog.setCancelable(true);

        EditText coupon_code = dialog.findViewById(R.id.coupon_code);

        Button submit = dialog.findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation animation1 = new AlphaAnimation(1.0f, 0.8f);
                view.startAnimation(animation1);
                // Input that is blank after trimming shows an error and sends nothing. Otherwise
                // the untrimmed text is sent, so surrounding spaces reach the server.
                if (coupon_code.getText().toString().trim().equalsIgnoreCase("")){
                    coupon_code.setError("Please enter coupon code");
                }
                else {

                   liveCouponCheck(course_name,coupon_code.getText().toString(),id,dialog);

                }


            }
        });

    }
    private void liveCouponCheck(String course_name,String coupon,String live_id,Dialog dialog ) {

        Sharedata.progressShow(MainActivityNewUi.this);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.SECONDS)
                .readTimeout(30000, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://learning-app.example/app/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api = retrofit.create(Api.class);
        retrofit2.Call<LiveDataPojo> call = api.livecouponcheck(prefsHelper.getPref("mobile_number_key"), course_name,coupon, live_id);
        call.enqueue(new retrofit2.Callback<LiveDataPojo>() {
            @Override
            public void onResponse(Call<LiveDataPojo> call, retrofit2.Response<LiveDataPojo> response) {
                Sharedata.progressDismish();

                try {
                    // This response reports status in count, while liveRegister reads code. Use
                    // the field that matches each pojo.
                    String message = response.body().getCount();
                    if (message.equalsIgnoreCase("0")) {
                        // On "0" the coupon dialog closes whatever live_from is. Only "youtube"
                        // goes on to save the session details and open the player, so any other
                        // source just closes the dialog.
                        dialog.dismiss();

                        if (response.body().getLive_from().equalsIgnoreCase("youtube")) {
                            prefsHelper.savePref("Channel_Name",response.body().getCoursename());
                            prefsHelper.savePref("Live_Token",response.body().getToken());
                            prefsHelper.savePref("Live_About",response.body().getAbout_live());
                            prefsHelper.savePref("Speaker_Mobile",response.body().getSpeaker_mobile());
                            prefsHelper.savePref("CourseLive",response.body().getCourse());
                            prefsHelper.savePref("Buy_Button",response.body().getBuy_button());
                            prefsHelper.savePref("Course_Type",response.body().getCourse_type());
                            prefsHelper.savePref("Page_Name",response.body().getPage_name());
                            // Copying getIntent() carries over every extra, the action and the
                            // data that launched this screen, and setClass only retargets it.
                            // Whatever this activity was started with is therefore forwarded to
                            // LiveYouTubeActivity along with the saved prefs.
                            Intent intent1 = new Intent(getIntent());
                            intent1.setClass(getApplicationContext(), LiveYouTubeActivity.class);
                            startActivity(intent1);
                        }
                    } else if (message.equalsIgnoreCase("1")) {
                        Toast.makeText(MainActivityNewUi.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    } else if (message.equalsIgnoreCase("2")) {
                        Toast.makeText(MainActivityNewUi.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<LiveDataPojo> call, Throwable t) {
                Sharedata.progressDismish();
            }
        });
    }


    private void getCourse() {
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(20000, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://learning-app.example/").addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();
        Api api = retrofit.create(Api.class);
        Call<PollQuestionPojo> call = api.poll_question(prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new retrofit2.Callback<PollQuestionPojo>() {
            @Override
            public void onResponse(Call<PollQuestionPojo> call, retrofit2.Response<PollQuestionPojo> response) {
                try{
                    // This branch is taken only when the list is empty and count is not "0". A
                    // null list or body throws into the catch instead.
                    if (response.body().getResponse().size()<=0 &&  !response.body().getCount().equalsIgnoreCase("0")) {
                        if(response.body().getCount().equalsIgnoreCase("1")){

                        }
                    }
                }
                catch (Exception e){

                }
            }


            @Override
            public void onFailure(Call<PollQuestionPojo> call, Throwable t) {

            }
        });
    }

    /**
     * If called_from is "2", an enrol prompt is shown. Any other value shows a share prompt. The
     * type argument picks where the enrol button leads.
     */
    private void liveUserPopUp(String course_name,String page_name ,String type,String message_course, String called_from) {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.block_message_popup);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        TextView message = dialog.findViewById(R.id.message);
        Button call_btn = dialog.findViewById(R.id.call_btn);
        if (called_from.equalsIgnoreCase("2")){
            call_btn.setText("Enroll Now");
            message.setText(" Sorry!"+" "+prefsHelper.getPref("name")+" "+"\n\n"+"ये स्पेशल लाइव क्लास केवल "+message_course+" "+"कोर्स के स्टूडेंट्स के लिए है, अगर आप इस स्पेशल क्लास को अटेंड करना चाहते हैं, तो नीचे दिए बटन पर क्लिक करके कोर्स में अभी एनरोल करें।");
            call_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlphaAnimation animation1 = new AlphaAnimation(1.0f, 0.8f);
                    view.startAnimation(animation1);
                    // Type "1" opens GovtPrepDashBoard. Type "0" records the course and opens
                    // either CourseDetails or page_name. Type "3" and every unmatched type do the
                    // same thing: reset the referral prefs and open page_name with an empty list.
                    if (type.equalsIgnoreCase("1")) {
                        startActivity(new Intent(MainActivityNewUi.this, GovtPrepDashBoard.class));
                    }
                    else if (type.equalsIgnoreCase("3")) {
                        List<Object> mList = new ArrayList<>();
                        prefsHelper.savePref("Distributor_From", "rkp");
                        prefsHelper.savePref("refer_code", "");
                        Gson gson = new Gson();
                        // An empty list serialises to "[]", so the target activity always receives
                        // the mList extra as "[]" from this path.
                        String jsonRecord = gson.toJson(mList);
                        try {
                            // page_name holds the fully qualified name of the activity to open
                            Class<?> activityClass = Class.forName(page_name);
                            startActivity(new Intent(MainActivityNewUi.this, activityClass).putExtra("mList",jsonRecord));
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                    else if (type.equalsIgnoreCase("0")){
                        prefsHelper.savePref("PaidCourseName",message_course);
                        // The comparison ignores case only. Any other spelling or spacing of this
                        // course name falls through to the page_name class.
                        if (message_course.equalsIgnoreCase("English Bolo Bedhadak")){
                            startActivity(new Intent(MainActivityNewUi.this,CourseDetails.class));
                        }
                        else {
                            try {
                                // If page_name does not resolve to a class, only a stack trace is
                                // printed. The dialog stays open and nothing starts.
                                Class<?> activityClass = Class.forName(page_name);
                                startActivity(new Intent(MainActivityNewUi.this, activityClass));
                            } catch (ClassNotFoundException e) {
                                e.printStackTrace();
                            }
                        }


                    }
                    else {
                        List<Object> mList = new ArrayList<>();
                        prefsHelper.savePref("Distributor_From", "rkp");
                        prefsHelper.savePref("refer_code", "");
                        Gson gson = new Gson();
                        String jsonRecord = gson.toJson(mList);
                        try {
                            Class<?> activityClass = Class.forName(page_name);
                            startActivity(new Intent(MainActivityNewUi.this, activityClass).putExtra("mList",jsonRecord));
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                    }

                }
            });
        }
        else {
            call_btn.setText("Share Now");
            message.setText(" Sorry!"+" "+prefsHelper.getPref("name")+" "+"\n\n"+"ये क्लास केवल उन लोगों के लिए है, जिन्होंने अभी तक "+message_course+" "+"में एनरोल नहीं किया है, नीचे दिए बटन पर क्लिक करके, अपने दोस्तों के साथ शेयर करें और उन्हें भी इंग्लिश सीखने में मदद करें।\n");
            call_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlphaAnimation animation1 = new AlphaAnimation(1.0f, 0.8f);
                    view.startAnimation(animation1);
                    // Prefixing "" passes a null course name on as the text "null".
                    shareShortDynamicLink(""+message_course);
                }
            });

        }



    }

}
