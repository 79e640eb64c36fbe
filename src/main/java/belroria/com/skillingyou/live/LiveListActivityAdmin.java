/*
 * Shows an admin list of upcoming live sessions, fetched once in onCreate for the mobile number
 * stored in prefs. Tapping a row goes through the adapter's LiveClick callback into getLive.
 * getLive saves the session details into PrefsHelper and then opens AdminLiveChatActivity. The
 * class also holds two dialog flows. One sends a coupon code and opens LiveYouTubeActivity when
 * the session is streamed from YouTube. The other sends a name, mobile number and question, then
 * shows a confirmation dialog. Every request builds its own Retrofit instance and reads a status
 * string from the body, where "0" means success.
 */
package belroria.com.skillingyou.live;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.adapter.AdminLiveListAdapter;
import belroria.com.skillingyou.model.UpcomingHomeLiveModel;
import belroria.com.skillingyou.pojo.LiveDataPojo;
import belroria.com.skillingyou.pojo.LiveSetReminderPojo;
import belroria.com.skillingyou.pojo.UpcomingLiveHomePojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * Serves two click sources: View.OnClickListener for the back arrow and the adapter's LiveClick
 * interface for list rows.
 */
public class LiveListActivityAdmin extends AppCompatActivity implements View.OnClickListener, AdminLiveListAdapter.LiveClick {
    TextView txtdashboard;
    AdminLiveListAdapter upcomingLiveListAdapter;
    RecyclerView.LayoutManager layoutManager;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    /**
     * Opened on the "skillingyou" file. Only getLive reads the mobile number through this object;
     * every other lookup goes through prefsHelper.
     */
    SharedPreferences sharedPreferences;
    ImageView back_btn;
    PrefsHelper prefsHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_list);
        recyclerView = (RecyclerView) findViewById(R.id.live_recycler);
        back_btn = (ImageView) findViewById(R.id.back_btn);
        back_btn.setOnClickListener(this);
        sharedPreferences = this.getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
        // Tells RecyclerView that adapter changes never resize the view itself, which lets it skip
        // a full layout pass.
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(LiveListActivityAdmin.this);
        recyclerView.setLayoutManager(layoutManager);
        prefsHelper = new PrefsHelper(LiveListActivityAdmin.this);
        // The list is fetched once per creation; nothing else in this class reloads it.
        getUpcomimgLive();
    }

    /**
     * Uses lenient Gson so the response parser tolerates loosely formed JSON. The adapter is
     * attached only when the count is "0" and the list is non-empty. Otherwise the RecyclerView
     * keeps no adapter. An exception, such as a null body on an HTTP error, is caught and leaves
     * the screen unchanged.
     */
    private void getUpcomimgLive() {
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        Api jsonPlaceHolderApi = retrofit.create(Api.class);

        // getPref returns Object, so the cast throws ClassCastException if a non-String value was
        // stored under this key.
        Call<UpcomingLiveHomePojo> call = jsonPlaceHolderApi.upcoming_live_classes_home((String) prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new Callback<UpcomingLiveHomePojo>() {
            @Override
            public void onResponse(Call<UpcomingLiveHomePojo> call, Response<UpcomingLiveHomePojo> response) {
                try {
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        if (response.body().getResponse().size() > 0) {
                            // The activity is passed as both remaining constructor arguments. The
                            // row callback arrives in onClick(UpcomingHomeLiveModel, String)
                            // below.
                            upcomingLiveListAdapter = new AdminLiveListAdapter(response.body().getResponse(), LiveListActivityAdmin.this, LiveListActivityAdmin.this);
                            recyclerView.setAdapter(upcomingLiveListAdapter);
                        }
                    } else if (response.body().getCount().equalsIgnoreCase("1")) {
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<UpcomingLiveHomePojo> call, Throwable t) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_btn) {
            finish();
        }
    }

    /**
     * The livenow flag is not used. Only the row's id, live type and course name are forwarded to
     * getLive.
     */
    @Override
    public void onClick(UpcomingHomeLiveModel mList, String livenow) {
        getLive(mList.getId(), mList.getLiveType(), mList.getCoursename());
    }

    /**
     * Shows the shared progress spinner, then requests admin live data. The request sends the id,
     * the mobile number (default "" when absent), the live type and the stored name.
     */
    private void getLive(String id, String live_type, String course_name) {
        Sharedata.progressShow(LiveListActivityAdmin.this);
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api jsonPlaceHolderApi = retrofit.create(Api.class);
        Call<LiveDataPojo> call = jsonPlaceHolderApi.livedataadmin(id,
                sharedPreferences.getString("mobile_number_key", ""), live_type, (String) prefsHelper.getPref("name"));
        call.enqueue(new Callback<LiveDataPojo>() {
            @Override
            public void onResponse(Call<LiveDataPojo> call, Response<LiveDataPojo> response) {
                try {
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        // On status "0", eight response fields are written to prefs before
                        // startActivity. They are the only session data handed to
                        // AdminLiveChatActivity; the intent itself carries nothing new.
                        prefsHelper.savePref("Channel_Name", response.body().getCoursename());
                        prefsHelper.savePref("Live_Token", response.body().getToken());
                        prefsHelper.savePref("Live_About", response.body().getAbout_live());
                        prefsHelper.savePref("Speaker_Mobile", response.body().getSpeaker_mobile());
                        prefsHelper.savePref("CourseLive", response.body().getCourse());
                        prefsHelper.savePref("Buy_Button", response.body().getBuy_button());
                        prefsHelper.savePref("Course_Type", response.body().getCourse_type());
                        prefsHelper.savePref("Page_Name", response.body().getPage_name());
                        // Copying getIntent() keeps whatever extras started this screen, and
                        // setClass only changes the target. The launched activity therefore
                        // receives the same extras plus nothing else.
                        Intent intent = new Intent(getIntent());
                        intent.setClass(getApplicationContext(), AdminLiveChatActivity.class);
                        startActivity(intent);
                    } else if (response.body().getCount().equalsIgnoreCase("1")) {
                        // The leading "" turns the message into a String, so a null message is
                        // shown as the text "null" instead of failing.
                        Toast.makeText(LiveListActivityAdmin.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    } else if (response.body().getCount().equalsIgnoreCase("2")) {
                    }
                } catch (Exception e) {
                    // Reached for a null body or a null count, for example on an HTTP error
                    // status.
                    Toast.makeText(LiveListActivityAdmin.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                }
                // Runs after the try/catch on every response. Together with onFailure, this means
                // both callback paths take down the spinner.
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<LiveDataPojo> call, Throwable t) {
                Sharedata.progressDismish();
            }
        });

    }

    /*Coupon Code for Live Video*/
    public void liveCouponPopUp(String course_name, String id) {
        // Creates the coupon dialog at full screen width and content height. It copies the
        // window's current attributes, overrides width and height, and writes them back. That last
        // step must follow setContentView so the window already exists.
        Dialog dialog = new Dialog(LiveListActivityAdmin.this, R.style.TransparentDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.live_coupon_popup);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        dialog.show();
        dialog.setCancelable(true);

        EditText coupon_code = (EditText) dialog.findViewById(R.id.coupon_code);

        Button submit = (Button) dialog.findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The check trims the text, so "   " is rejected. The untrimmed text is what gets
                // sent: " AB12 " goes to the server with its spaces.
                if (coupon_code.getText().toString().trim().equalsIgnoreCase("")) {
                    coupon_code.setError("Please enter coupon code");
                } else {
                    liveCouponCheck(course_name, coupon_code.getText().toString(), id, dialog);
                }
            }
        });
    }

    /**
     * Talks to the "mobileapp/" base path with a plain Gson converter rather than the lenient one.
     * The spinner is dismissed at the start of onResponse, before the body is read, so a parsing
     * exception still leaves it hidden.
     */
    private void liveCouponCheck(String course_name, String coupan_code, String id, Dialog dialog) {
        Sharedata.progressShow(this);
        // Both timeouts are in milliseconds: 30000 ms is 30 s per connect or read.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning.example/mobileapp/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api apiService = retrofit.create(Api.class);
        Call<LiveDataPojo> call = apiService.livecouponcheck((String) prefsHelper.getPref("mobile_number_key"), course_name, coupan_code, id);
        call.enqueue(new Callback<LiveDataPojo>() {
            @Override
            public void onResponse(Call<LiveDataPojo> call, Response<LiveDataPojo> response) {
                Sharedata.progressDismish();
                try {
                    String code = response.body().getCount();
                    if (code.equalsIgnoreCase("0")) {
                        // The dialog closes on status "0" before live_from is checked. A
                        // non-YouTube source, or a null live_from caught below, therefore closes
                        // the dialog without opening anything.
                        dialog.dismiss();
                        if (response.body().getLive_from().equalsIgnoreCase("youtube")) {
                            prefsHelper.savePref("CourseLive", response.body().getCourse());
                            prefsHelper.savePref("Buy_Button", response.body().getBuy_button());
                            prefsHelper.savePref("Course_Type", response.body().getCourse_type());
                            prefsHelper.savePref("Channel_Name", response.body().getCoursename());
                            prefsHelper.savePref("Live_Token", response.body().getToken());
                            prefsHelper.savePref("Live_About", response.body().getAbout_live());
                            prefsHelper.savePref("Speaker_Mobile", response.body().getSpeaker_mobile());
                            prefsHelper.savePref("Page_Name", response.body().getPage_name());
                            // Performs the same prefs handoff as getLive but opens
                            // LiveYouTubeActivity; the copied intent again keeps this screen's
                            // extras.
                            Intent intent = new Intent(getIntent());
                            intent.setClass(getApplicationContext(), LiveYouTubeActivity.class);
                            startActivity(intent);
                        }
                    } else if (code.equalsIgnoreCase("1")) {
                        // Statuses "1" and "2" both show the server message and leave the dialog
                        // open so the code can be retried.
                        Toast.makeText(LiveListActivityAdmin.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    } else if (code.equalsIgnoreCase("2")) {
                        Toast.makeText(LiveListActivityAdmin.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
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

    /**
     * The name and mobile fields are prefilled from prefs. A missing pref leaves the field empty,
     * so the empty check asks the user to fill it in.
     */
    public void liveRegiasterShow(String course_name, String date, String course_id, String speaker_id) {
        // The dialog setup matches liveCouponPopUp: full width, content height, set after
        // setContentView and then shown.
        final Dialog mDialog = new Dialog(LiveListActivityAdmin.this, R.style.TransparentDialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.live_register_popup);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = mDialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        mDialog.show();
        mDialog.setCancelable(true);

        TextView heading = (TextView) mDialog.findViewById(R.id.heading);
        EditText name = (EditText) mDialog.findViewById(R.id.name);
        Object savedName = prefsHelper.getPref("name");
        name.setText(savedName == null ? "" : "" + savedName);

        EditText mobile = (EditText) mDialog.findViewById(R.id.mobile);
        Object savedMobile = prefsHelper.getPref("mobile_number_key");
        mobile.setText(savedMobile == null ? "" : "" + savedMobile);

        // Builds the Hindi prompt with course_name placed inside the sentence.
        heading.setText("अगर आपके पास " + course_name + " से जु\u095cा कोई सवाल है तो, कमेंट बॉक्स में लिखिए, हमारे ट्रेनर आपके सवाल का जवाब अपने लाइव सेशन में देंगे.");
        Button submit = (Button) mDialog.findViewById(R.id.submit);
        EditText problem_edit = (EditText) mDialog.findViewById(R.id.problem_edit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Name is checked before mobile, so only the first empty field gets an error per
                // tap. The question text is optional and is sent untrimmed.
                if (name.getText().toString().trim().equalsIgnoreCase("")) {
                    name.setError("Please enter name");
                } else if (mobile.getText().toString().trim().equalsIgnoreCase("")) {
                    mobile.setError("Please enter mobile number");
                } else {
                    liveRegister(mDialog, course_name, date, course_id, speaker_id, name.getText().toString().trim(), mobile.getText().toString().trim(), problem_edit.getText().toString());
                }
            }
        });
    }

    /**
     * This endpoint reports its status through getCode(), not getCount() as the other calls do. It
     * also sends the stored device_id along with the form values.
     */
    private void liveRegister(Dialog mDialog, String course_name, String date, String course_id, String speaker_id, String user_name, String user_mobile, String problem_edit) {
        Sharedata.progressShow(this);
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning.example/mobileapp/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api apiService = retrofit.create(Api.class);
        Call<LiveSetReminderPojo> call = apiService.upcoming_live_register(user_name, user_mobile,
                problem_edit, course_name, date, course_id, speaker_id, (String) prefsHelper.getPref("device_id"));
        call.enqueue(new Callback<LiveSetReminderPojo>() {
            @Override
            public void onResponse(Call<LiveSetReminderPojo> call, Response<LiveSetReminderPojo> response) {
                Sharedata.progressDismish();
                try {
                    String code = response.body().getCode();
                    if (code.equalsIgnoreCase("0")) {
                        mDialog.dismiss();
                        // The session date is passed as serviceShownew's name parameter, so it is
                        // the value that appears in the closing sentence of the confirmation
                        // message.
                        serviceShownew(date);
                    } else if (code.equalsIgnoreCase("1")) {
                        Toast.makeText(LiveListActivityAdmin.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    } else if (code.equalsIgnoreCase("2")) {
                        Toast.makeText(LiveListActivityAdmin.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(LiveListActivityAdmin.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LiveSetReminderPojo> call, Throwable t) {
                Sharedata.progressDismish();
            }
        });
    }

    /**
     * Shows the confirmation after a successful registration: it hides the title, fills in the
     * Hindi thank-you text and uses a transparent window background.
     */
    public void serviceShownew(String name) {
        final Dialog myDialog = new Dialog(LiveListActivityAdmin.this);
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        myDialog.setContentView(R.layout.counsoler_submit);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = myDialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        myDialog.show();

        TextView message = (TextView) myDialog.findViewById(R.id.message);
        TextView title = (TextView) myDialog.findViewById(R.id.title);
        title.setVisibility(View.GONE);
        message.setText("अपना सवाल सबमिट करने के लिए धन्यवाद, आपका सवाल ट्रेनर को भेजा जा चुका है, अगर आपके पास कोई और सवाल है तो आप फिर से सबमिट कर सकते हैं।\n\n" + name + " को लाइव सेशन अटेंड करना ना भूलें।");
        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View submit = myDialog.findViewById(R.id.submit);
        // Back press and outside taps cannot close this dialog; the submit view's click is the
        // only way to dismiss it.
        myDialog.setCancelable(false);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
    }
}
