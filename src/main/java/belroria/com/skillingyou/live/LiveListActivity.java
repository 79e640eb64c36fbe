/*
 * Shows three tab-switched lists (live classes, previous classes and free ebooks), each loaded
 * over Retrofit when its tab is picked, and routes a tap on a live class either to a live-data
 * request or to a question form. The live-data request branches on the reply's count. It may open
 * a link in a browser, save session details as preferences and start LiveYouTubeActivity, show the
 * server message, or open a coupon popup whose check ends in the same save-and-start step. The
 * question form posts a registration and, on success, shows a thank-you dialog naming the class
 * date. Every request that shows the Sharedata progress indicator also dismisses it in its failure
 * callback; getUpcomimgLive never shows it.
 */
package belroria.com.skillingyou.live;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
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
import belroria.com.skillingyou.activities.FreeEbookActivity;
import belroria.com.skillingyou.adapter.PreviousLiveListAdapter;
import belroria.com.skillingyou.adapter.UpcomingLiveListAdapter1;
import belroria.com.skillingyou.adapter.govtprep.EbookListAdapter;
import belroria.com.skillingyou.model.UpcomingHomeLiveModel;
import belroria.com.skillingyou.pojo.EbookListPojo;
import belroria.com.skillingyou.pojo.LiveDataPojo;
import belroria.com.skillingyou.pojo.LiveSetReminderPojo;
import belroria.com.skillingyou.pojo.UpcomingLiveHomePojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * Acts as the click listener for the back button and the free-ebooks card, and as the LiveClick
 * callback for taps on live-class rows. Both callbacks are named onClick and are told apart by
 * their parameters.
 */
public class LiveListActivity extends AppCompatActivity implements View.OnClickListener, UpcomingLiveListAdapter1.LiveClick{
    ImageView back_btn;
    /**
     * These are two separate preference files. sharedPreference is read only for the device id
     * sent with a registration, and sharedPreferences only for the mobile number sent in getLive.
     * Every other request takes the mobile number from prefsHelper instead.
     */
    SharedPreferences sharedPreference,sharedPreferences;
    /**
     * Rebuilt on each successful upcoming-list reply. This activity, which implements LiveClick,
     * is handed to it along with the list.
     */
    UpcomingLiveListAdapter1 upcomingLiveListAdapter;
    PreviousLiveListAdapter previousLiveListAdapter;
    /**
     * Used only for recyclerView. The other two recyclers each get their own LinearLayoutManager,
     * because a layout manager can be attached to just one RecyclerView at a time.
     */
    RecyclerView.LayoutManager layoutManager;
    PrefsHelper prefsHelper;
    /**
     * The three recyclers share one screen area, and the tab handler keeps exactly one of them
     * visible at a time.
     */
    private RecyclerView recyclerView,previous_live_recycler,free_ebook_recycler;
    private ProgressBar progressBar;
    /**
     * no_data_text is shared by all three lists. Each loader first sets its own message text, and
     * its reply callback then shows or hides it.
     */
    TextView no_data_text,header_txt;
    TabLayout tab_layout;
    CardView free_ebooks;


    /**
     * Binds the views, builds the three tabs, and wires the listeners and layout managers, then
     * loads the upcoming list directly.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_list);
        recyclerView = (RecyclerView) findViewById(R.id.live_recycler);
        previous_live_recycler = (RecyclerView) findViewById(R.id.previous_live_recycler);
        free_ebook_recycler = (RecyclerView) findViewById(R.id.free_ebook_recycler);
        header_txt = (TextView) findViewById(R.id.header_txt);
        tab_layout = findViewById(R.id.tabLayout);
        free_ebooks=findViewById(R.id.free_ebooks);
        no_data_text = (TextView) findViewById(R.id.no_data_text);
        // Kept hidden until a reply arrives, so no message appears before the first load finishes.
        no_data_text.setVisibility(View.GONE);

        // The card and the back button both go to onClick(View), which tells them apart by view
        // id.
        free_ebooks.setOnClickListener(this);


        // Tab positions 0, 1 and 2 are what onTabSelected switches on, so reordering these calls
        // changes which list each tab loads.
        tab_layout.addTab(tab_layout.newTab().setText("Live Classes"));
        tab_layout.addTab(tab_layout.newTab().setText("Previous Classes"));
        tab_layout.addTab(tab_layout.newTab().setText("Free Notes/Ebooks"));
        // The listener is added after the tabs, and TabLayout selects the first tab as it is
        // added. So onTabSelected never fires for that initial selection, and the explicit
        // getUpcomimgLive call at the end of onCreate covers it.
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Every tab reloads its list each time it is selected. Reselecting a tab
                // already shown does nothing, because onTabReselected is empty.
                if (tab.getPosition() == 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    previous_live_recycler.setVisibility(View.GONE);
                    free_ebook_recycler.setVisibility(View.GONE);
                    header_txt.setText("Live Classes");
                    no_data_text.setVisibility(View.GONE);
                    getUpcomimgLive();
                } else if (tab.getPosition() == 1) {
                    recyclerView.setVisibility(View.GONE);
                    previous_live_recycler.setVisibility(View.VISIBLE);
                    free_ebook_recycler.setVisibility(View.GONE);
                    header_txt.setText("Previous Classes");
                    getPreviousLive();
                }
                else if (tab.getPosition() == 2) {
                    recyclerView.setVisibility(View.GONE);
                    previous_live_recycler.setVisibility(View.GONE);
                    free_ebook_recycler.setVisibility(View.VISIBLE);
                    header_txt.setText("Free Notes/Ebooks");
                    getEnglishEbook();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        back_btn=(ImageView)findViewById(R.id.back_btn);
        back_btn.setOnClickListener(this);
        sharedPreference=getSharedPreferences("skillingyounew", Context.MODE_PRIVATE);
        sharedPreferences = getSharedPreferences("skillingyou",Context.MODE_PRIVATE);
        // Tells each RecyclerView that changes to its adapter's content do not change the view's
        // own size, so it can skip re-measuring itself.
        previous_live_recycler.setHasFixedSize(true);
        recyclerView.setHasFixedSize(true);
        free_ebook_recycler.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        previous_live_recycler.setLayoutManager(new LinearLayoutManager(this));
        free_ebook_recycler.setLayoutManager(new LinearLayoutManager(this));
        prefsHelper=new PrefsHelper(this);
        // Must stay after prefsHelper is created, because the request reads the mobile number from
        // it.
        getUpcomimgLive();
    }


    /**
     * Loaded from onCreate and again each time the first tab is selected. No progress dialog is
     * shown here. On failure the no-data message stays hidden, as the caller left it.
     */
    private void getUpcomimgLive() {
        // The text is set before the request so that the reply only has to toggle visibility.
        // getPreviousLive and getEnglishEbook overwrite this text with their own when their tabs
        // load.
        no_data_text.setText("आज कोई लाइव क्लास शेड्यूल नहीं है, नेक्स्ट क्लास जल्दी ही अपडेट की जाएगी।");
        // A lenient Gson accepts loosely formed JSON from the server, such as unquoted names or
        // single-quoted strings.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        // A new Retrofit instance and Api proxy are built on every call; nothing is kept between
        // loads.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning-portal.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        Api api = retrofit.create(Api.class);
        Call<UpcomingLiveHomePojo> call = api.upcoming_live_classes_home((String) prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new Callback<UpcomingLiveHomePojo>() {
            @Override
            public void onResponse(Call<UpcomingLiveHomePojo> call, Response<UpcomingLiveHomePojo> response) {
                // Shown first, so any reply that does not install an adapter leaves the message on
                // screen. This covers a count of "1", an empty list, and a null body caught below.
                no_data_text.setVisibility(View.VISIBLE);
                try {
                    // Only a count of "0" can fill the list; "1" is accepted but changes nothing.
                    // The empty catch swallows any exception from a null body or a null field.
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        if (response.body().getResponse().size()>0){
                            // For example, a reply with count "0" and three items yields a
                            // three-row adapter and hides the message.
                            upcomingLiveListAdapter = new UpcomingLiveListAdapter1(response.body().getResponse(), LiveListActivity.this,LiveListActivity.this);
                            recyclerView.setAdapter(upcomingLiveListAdapter);
                            no_data_text.setVisibility(View.GONE);
                        }
                        else {
                            no_data_text.setVisibility(View.VISIBLE);
                        }
                    } else if (response.body().getCount().equalsIgnoreCase("1")) {
                    }
                }
                catch (Exception e)
                {

                }

            }

            @Override
            public void onFailure(Call<UpcomingLiveHomePojo> call, Throwable t) {
            }
        });

    }

    /**
     * Loads past classes into the second recycler and is reached only by selecting the second tab.
     * Unlike getUpcomimgLive, it shows the progress indicator for the whole request.
     */
    private void getPreviousLive() {
        // The tab handler does not hide the message before this load. So if the message was
        // already visible, it shows this new text until the reply decides.
        no_data_text.setText("Data not available. Please try again later.");
        Sharedata.progressShow(this);
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning-portal.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        Api api = retrofit.create(Api.class);
        // Uses the same reply type as the upcoming list but a different endpoint. Its rows go to
        // PreviousLiveListAdapter, which is given no click handler.
        Call<UpcomingLiveHomePojo> call = api.previous_live_classes((String) prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new Callback<UpcomingLiveHomePojo>() {
            @Override
            public void onResponse(Call<UpcomingLiveHomePojo> call, Response<UpcomingLiveHomePojo> response) {
                // This callback has no try block. A null body dismisses the progress early;
                // otherwise progressDismish below is reached only if the body's fields are non-null.
                no_data_text.setVisibility(View.VISIBLE);
                if (response.body() == null) {
                    Sharedata.progressDismish();
                    return;
                }
                // A count of "0" with an empty list leaves the message visible, just as a count of
                // "1" does.
                if (response.body().getCount().equalsIgnoreCase("0")) {
                    if (response.body().getResponse().size()>0){
                        previousLiveListAdapter = new PreviousLiveListAdapter(response.body().getResponse(), LiveListActivity.this);
                        previous_live_recycler.setAdapter(previousLiveListAdapter);
                        no_data_text.setVisibility(View.GONE);
                    }

                } else if (response.body().getCount().equalsIgnoreCase("1")) {
                }
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<UpcomingLiveHomePojo> call, Throwable t) {
                // A transport failure is only logged, and no_data_text keeps whatever visibility
                // it had.
                Sharedata.progressDismish();
                Log.d("Exception", t.toString() + "");
            }
        });

    }

    /**
     * Dispatches on view id: back closes this activity, and the free-ebooks card opens
     * FreeEbookActivity. Any other id does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.free_ebooks:
                startActivity(new Intent(this, FreeEbookActivity.class));
                break;
        }
    }

    /**
     * For an "open" class, only a live-now tap does anything, and it calls getLive. For any other
     * type, a live-now tap calls getLive and any other tap opens the question form. Both
     * comparisons ignore case, so "OPEN" and "Yes" also match. For example, a non-open class with
     * livenow "no" opens liveRegiasterShow with its course name, date, id and speaker.
     */
    @Override
    public void onClick(UpcomingHomeLiveModel mList, String livenow) {
        if (mList.getLiveType().equalsIgnoreCase("open")) {
            if (livenow.equalsIgnoreCase("yes")) {
                getLive(mList.getId(), mList.getLiveType(), mList.getCoursename(), mList.getLive_platform(),mList.getLive_page());
            }
        } else {
            if (livenow.equalsIgnoreCase("yes")) {
                getLive(mList.getId(), mList.getLiveType(), mList.getCoursename(), mList.getLive_platform(),mList.getLive_page());
            } else {
                liveRegiasterShow(mList.getCoursename(), mList.getDate(), mList.getId(), mList.getSpeakerName());
            }
        }
    }

    /**
     * Asks the server whether this user may join the live class with the given id and type,
     * sending the mobile number and the stored name. A reply count of "0" grants access, "1"
     * carries a message to show, and "2" asks for a coupon. Any other count only dismisses the
     * progress.
     */
    private void getLive(String id, String live_type, String course_name, String live_platform, String live_page) {
        // The progress shown here is dismissed after every reply, including one that throws, and
        // on failure.
        Sharedata.progressShow(this);
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning-portal.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api api = retrofit.create(Api.class);
        // The mobile number here comes from the sharedPreferences file and defaults to an empty
        // string, while the name comes from prefsHelper.
        Call<LiveDataPojo> call = api.livedata(id, sharedPreferences.getString("mobile_number_key", ""), live_type, (String) prefsHelper.getPref("name"));
        call.enqueue(new Callback<LiveDataPojo>() {
            @Override
            public void onResponse(Call<LiveDataPojo> call, Response<LiveDataPojo> response) {
                try {
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        // live_platform comes from the tapped row, not from the reply. A "youtube"
                        // row opens live_page as a URL in whatever app handles ACTION_VIEW, and
                        // the reply's other fields are ignored.
                        if (live_platform.equalsIgnoreCase("youtube")){
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                            browserIntent.setData(Uri.parse(live_page));
                            startActivity(browserIntent);
                        }
                        else {
                            // Otherwise the reply's live_from decides, and only "youtube" leads
                            // anywhere, after eight session values are saved through prefsHelper.
                            // Any other live_from leaves the user on this screen.
                            if (response.body().getLive_from().equalsIgnoreCase("youtube")) {
                                prefsHelper.savePref("Channel_Name", response.body().getCoursename());
                                prefsHelper.savePref("Live_Token", response.body().getToken());
                                prefsHelper.savePref("Live_About", response.body().getAbout_live());
                                prefsHelper.savePref("Speaker_Mobile", response.body().getSpeaker_mobile());
                                prefsHelper.savePref("CourseLive", response.body().getCourse());
                                prefsHelper.savePref("Buy_Button", response.body().getBuy_button());
                                prefsHelper.savePref("Course_Type", response.body().getCourse_type());
                                prefsHelper.savePref("Page_Name", response.body().getPage_name());
                                // The new intent copies this activity's own launching intent, so
                                // its extras travel on to LiveYouTubeActivity; only the target
                                // class is replaced.
                                Intent i = new Intent(LiveListActivity.this.getIntent());
                                i.setClass(LiveListActivity.this.getApplicationContext(), LiveYouTubeActivity.class);
                                startActivity(i);
                            }
                        }

                    } else if (response.body().getCount().equalsIgnoreCase("1")) {
                        // The empty-string prefix turns a null message into the text "null"
                        // instead of throwing.
                        Toast.makeText(LiveListActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();

                    } else if (response.body().getCount().equalsIgnoreCase("2")) {
                        // The popup receives the course name and live id so that a coupon can be
                        // checked against this particular class.
                        liveCouponPopUp(course_name,id);
                    }

                } catch (Exception e) {
                    // Reached for a null body, a null count or live_from, a null live_page, or a
                    // failure to start the target activity. The progress is still dismissed below.
                    Toast.makeText(LiveListActivity.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();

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
     * Opens a full-width popup with one coupon field. A blank entry sets a field error and sends
     * nothing. Otherwise the typed text goes to liveCouponCheck untrimmed, together with the
     * dialog so the check can close it.
     */
    public void liveCouponPopUp(String course_name, String id) {
        final Dialog dialog = new Dialog(LiveListActivity.this, R.style.TransparentDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.live_coupon_popup);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        // Copying the window's current attributes first keeps its other settings; only width and
        // height are replaced, giving a full-width, content-high dialog.
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        dialog.show();
        // Applied after show but still in effect while the dialog is open, so the back key can
        // close it.
        dialog.setCancelable(true);

        final EditText coupon_code = dialog.findViewById(R.id.coupon_code);

        Button submit = dialog.findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (coupon_code.getText().toString().trim().equalsIgnoreCase("")) {
                    coupon_code.setError("Please enter coupon code");
                }
                else {
                    // The blank check trims the text, but the value sent does not, so surrounding
                    // spaces reach the server.
                    liveCouponCheck(course_name,coupon_code.getText().toString(),id,dialog);
                }

            }
        });

    }

    /**
     * Sends the coupon for this class to the /appapi/ base path, with 30-second connect and read
     * timeouts and a default, non-lenient Gson. A count of "0" closes the popup and, when
     * live_from is "youtube", saves the same eight preference values as getLive before starting
     * LiveYouTubeActivity. Counts "1" and "2" both show the server message and leave the popup
     * open for another try.
     */
    private void liveCouponCheck(String course_name, String coupon, String live_id, Dialog dialog) {
        Sharedata.progressShow(this);
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)//connect timeout
                .readTimeout(30000, TimeUnit.MILLISECONDS)//socket timeout
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning-portal.example/appapi/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api = retrofit.create(Api.class);
        Call<LiveDataPojo> call = api.livecouponcheck((String) prefsHelper.getPref("mobile_number_key"),course_name,coupon,live_id);
        call.enqueue(new Callback<LiveDataPojo>() {
            @Override
            public void onResponse(Call<LiveDataPojo> call, Response<LiveDataPojo> response) {
                // Dismissed before the body is read, so an exception in the try below cannot leave
                // the progress showing.
                Sharedata.progressDismish();
                try {
                    String count=response.body().getCount();
                    if (count.equalsIgnoreCase("0")){
                        dialog.dismiss();
                        // With count "0" but any other live_from, the popup closes and nothing
                        // else happens.
                        if (response.body().getLive_from().equalsIgnoreCase("youtube")) {
                            prefsHelper.savePref("CourseLive", response.body().getCourse());
                            prefsHelper.savePref("Buy_Button", response.body().getBuy_button());
                            prefsHelper.savePref("Course_Type", response.body().getCourse_type());
                            prefsHelper.savePref("Channel_Name", response.body().getCoursename());
                            prefsHelper.savePref("Live_Token", response.body().getToken());
                            prefsHelper.savePref("Live_About", response.body().getAbout_live());
                            prefsHelper.savePref("Speaker_Mobile", response.body().getSpeaker_mobile());
                            prefsHelper.savePref("Page_Name", response.body().getPage_name());
                            Intent i = new Intent(LiveListActivity.this.getIntent());
                            i.setClass(LiveListActivity.this.getApplicationContext(), LiveYouTubeActivity.class);
                            startActivity(i);
                        }
                    }
                    else if (count.equalsIgnoreCase("1")){
                        Toast.makeText(LiveListActivity.this, ""+response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    else if (count.equalsIgnoreCase("2")){
                        Toast.makeText(LiveListActivity.this, ""+response.body().getMessage(), Toast.LENGTH_SHORT).show();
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
     * Shows a question form for a class that is not live yet. Name and mobile are prefilled from
     * preferences, and both must be non-blank before submit sends anything. Name and mobile are
     * sent trimmed, while the optional question text is sent as typed. The close icon dismisses
     * the form without sending.
     */
    public void liveRegiasterShow(String course_name, String date, String id, String speaker_name) {
        final Dialog dialog = new Dialog(LiveListActivity.this, R.style.TransparentDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.live_register_popup);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        dialog.show();
        dialog.setCancelable(true);
        TextView heading = dialog.findViewById(R.id.heading);
        ImageView cross_image = dialog.findViewById(R.id.cross_image);
        cross_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        final EditText name = dialog.findViewById(R.id.name);
        // A missing preference leaves the field empty, so the check in submit asks for it.
        Object savedName = prefsHelper.getPref("name");
        name.setText(savedName == null ? "" : "" + savedName);
        final EditText mobile = dialog.findViewById(R.id.mobile);
        Object savedMobile = prefsHelper.getPref("mobile_number_key");
        mobile.setText(savedMobile == null ? "" : "" + savedMobile);
        heading.setText("अगर आपके पास " + course_name + " से जुड़ा कोई सवाल है तो, कमेंट बॉक्स में लिखिए, हमारे ट्रेनर आपके सवाल का जवाब अपने लाइव सेशन में देंगे.");
        final Button submit = dialog.findViewById(R.id.submit);
        final EditText problem_edit = dialog.findViewById(R.id.problem_edit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (name.getText().toString().trim().equalsIgnoreCase("")) {
                    name.setError("Please enter name");
                } else if (mobile.getText().toString().trim().equalsIgnoreCase("")) {
                    mobile.setError("Please enter mobile number");
                } else {
                    // The dialog is passed on so that it closes only when the server accepts the
                    // registration.
                    liveRegister(dialog, course_name, date, id, speaker_name, name.getText().toString().trim(), mobile.getText().toString().trim(), problem_edit.getText().toString());
                }

            }
        });
    }

    /**
     * Posts the registration to the same /appapi/ base path as liveCouponCheck. It adds the device
     * id from the sharedPreference file, or an empty string when none is stored. This reply is
     * read through getCode rather than getCount.
     */
    private void liveRegister(Dialog dialog, String course_name, String date, String id, String speaker_name, String user_name, String user_mobile, String problem) {
        Sharedata.progressShow(this);
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)//connect timeout
                .readTimeout(30000, TimeUnit.MILLISECONDS)//socket timeout
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning-portal.example/appapi/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api = retrofit.create(Api.class);
        Call<LiveSetReminderPojo> call = api.upcoming_live_register(user_name, user_mobile, problem, course_name, date, id, speaker_name, sharedPreference.getString("device_id", ""));
        call.enqueue(new Callback<LiveSetReminderPojo>() {
            @Override
            public void onResponse(Call<LiveSetReminderPojo> call, Response<LiveSetReminderPojo> response) {
                Sharedata.progressDismish();
                try {
                    // Code "0" closes the form and shows the thank-you dialog. Codes "1" and "2"
                    // show the server message and keep the form open for another try.
                    String code = response.body().getCode();
                    if (code.equalsIgnoreCase("0")) {
                        dialog.dismiss();
                        serviceShownew(date);

                    } else if (code.equalsIgnoreCase("1")) {
                        Toast.makeText(LiveListActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    } else if (code.equalsIgnoreCase("2")) {
                        Toast.makeText(LiveListActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    // A null body or code lands here. A generic message is shown and the form
                    // stays open.
                    e.printStackTrace();
                    Toast.makeText(LiveListActivity.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<LiveSetReminderPojo> call, Throwable t) {
                Sharedata.progressDismish();
            }
        });

    }

    /**
     * Shows a confirmation whose message ends with the class date passed from liveRegister. The
     * title view is hidden, and because the dialog is not cancelable, only its submit button
     * closes it.
     */
    public void serviceShownew(String date) {
        final Dialog dialog = new Dialog(LiveListActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.counsoler_submit);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        dialog.show();
        TextView message = dialog.findViewById(R.id.message);
        TextView title = dialog.findViewById(R.id.title);
        title.setVisibility(View.GONE);
        message.setText("अपना सवाल सबमिट करने के लिए धन्यवाद, आपका सवाल ट्रेनर को भेजा जा चुका है, अगर आपके पास कोई और सवाल है तो आप फिर से सबमिट कर सकते हैं।\n\n" + date + " को लाइव सेशन अटेंड करना ना भूलें।");
        // Clears the window's default background so that only the layout's own content is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });
    }
    /**
     * Loads the free ebook list into the third recycler and is reached only from the third tab. It
     * follows the same rule as the other lists: only a count of "0" with a non-empty list fills
     * the recycler and hides the message.
     */
    private void getEnglishEbook() {
        no_data_text.setText("Data not available. Please try again later.");
        Sharedata.progressShow(this);
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning-portal.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        Api api = retrofit.create(Api.class);
        Call<EbookListPojo> call = api.ebook_list((String) prefsHelper.getPref("mobile_number_key"), "free#01", "Free Ebook");
        call.enqueue(new Callback<EbookListPojo>() {
            @Override
            public void onResponse(Call<EbookListPojo> call, Response<EbookListPojo> response) {
                no_data_text.setVisibility(View.VISIBLE);
                try {
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        if (response.body().getResponse().size()>0) {
                            EbookListAdapter adapter = new EbookListAdapter(response.body().getResponse(), LiveListActivity.this, "yes");
                            free_ebook_recycler.setAdapter(adapter);
                            no_data_text.setVisibility(View.GONE);
                        }

                    } else if (response.body().getCount().equalsIgnoreCase("1")) {
                    }
                }
                catch (Exception e)
                {

                }
                // Placed outside the try, so the progress closes even when the body or its fields
                // are null.
                Sharedata.progressDismish();

            }

            @Override
            public void onFailure(Call<EbookListPojo> call, Throwable t) {
                Sharedata.progressDismish();
            }
        });

    }

}
