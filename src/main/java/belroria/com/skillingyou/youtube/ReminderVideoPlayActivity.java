/*
 * Shows one video in a full-screen, screenshot-blocked player and lets the user set a reminder for
 * it, post a question about it, add it to or remove it from a local wishlist, and share it.
 * onCreate binds the views, fills them from intent extras and stored preferences, and wires the
 * listeners, then calls extractYoutubeUrl last to build the player. The player callbacks record
 * the video length and close the screen about seven seconds before the end. The two network
 * actions follow one pattern: a flag field is set before the request and cleared in both
 * callbacks, so repeat taps are ignored while a request is pending. VIDEO_ID is shared by the
 * player, the wishlist and the share text.
 */
package belroria.com.skillingyou.youtube;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.database.AppDatabase;
import belroria.com.skillingyou.database.Wishlist;
import belroria.com.skillingyou.exoplayer.CustomPlayerUiController;
import belroria.com.skillingyou.pojo.LiveSetReminderPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class ReminderVideoPlayActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "ReminderVideoPlayActivity";
    SharedPreferences sharedPreferences;
    public String API_KEY = "";
    /**
     * Replaced in onCreate by the "code" extra, so this value only matters if no intent is
     * present.
     */
    public String VIDEO_ID = "AMOW5bqyCkA";
    /**
     * Video length in seconds as reported by the player, and 0 until onVideoDuration fires;
     * onCurrentSecond relies on that 0 to tell that the length is not yet known.
     */
    private float duration1 = 0;
    LinearLayout bottom_linear;
    TextView coupon_code_detail;
    private View mPlayButtonLayout;
    private TextView mPlayTimeTextView;
    private SeekBar mSeekBar;
    private TabLayout tab_layout;
    private TextView about_module;
    private TextView learning_outcome;
    private TextView objective;
    private boolean fullScreen;
    FloatingActionButton heart_blank;
    FloatingActionButton heart_fill;
    LinearLayout speaker_linear;
    LinearLayout posted_date_linear;
    TextView posted_date;
    String posted_date_str;
    String speaker_name_str;
    TextView speaker_name;
    PrefsHelper prefsHelper;
    EditText note;
    Button submit_query;
    YouTubePlayerView youTubePlayerView;
    private Handler mHandler = null;
    private LinearLayout mShare;
    /**
     * Guard for setReminder: 1 while a reminder request is pending, 0 otherwise.
     */
    int count = 0;
    String id;
    String end_date;
    String video_name;
    String lms;

    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Returns true without checking on API levels below M, or when context or permissions is null;
     * otherwise returns false at the first permission not granted and true only if every one is
     * granted.
     */
    private static boolean hasPermissions(Context context, String... permissions) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    LinearLayout video_desc_linear,query_linear;
    TextView video_name_txt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window contents out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        // requestWindowFeature must come before setContentView, so this order cannot change.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_reminder_video_player);
        sharedPreferences = getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
        prefsHelper=new PrefsHelper(this);
        note=findViewById(R.id.note);
        submit_query=findViewById(R.id.submit_query);
        submit_query.setOnClickListener(this);
        about_module = findViewById(R.id.description_text_new);
        bottom_linear = findViewById(R.id.bottom_linear);
        set_reminder=findViewById(R.id.set_reminder);
        set_reminder.setOnClickListener(this);
        speaker_linear=findViewById(R.id.speaker_linear);
        posted_date_linear=findViewById(R.id.posted_date_linear);
        video_desc_linear=findViewById(R.id.video_desc_linear);
        coupon_code_detail = findViewById(R.id.coupon_code_detail);
        heart_fill = findViewById(R.id.heart_fill);
        video_name_txt=findViewById(R.id.video_name);
        posted_date = findViewById(R.id.posted_date);
        heart_blank = findViewById(R.id.heart_blank);
        tab_layout = findViewById(R.id.tabLayout);
        speaker_name=findViewById(R.id.speaker_name);
        mShare=findViewById(R.id.share_layout);
        query_linear=findViewById(R.id.query_linear);
        // The order of these two tabs sets their positions, 0 and 1, which the listener below uses
        // to pick which panel to show.
        tab_layout.addTab(tab_layout.newTab().setText("ABOUT LESSION"));
        tab_layout.addTab(tab_layout.newTab().setText("DOUBT"));
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    video_desc_linear.setVisibility(View.VISIBLE);
                    query_linear.setVisibility(View.GONE);
                } else if (tab.getPosition() == 1) {
                    query_linear.setVisibility(View.VISIBLE);
                    video_desc_linear.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {


            }
        });
        coupon_code_detail = findViewById(R.id.coupon_code_detail);
        // The coupon bar stays hidden unless a COUPON_DISCOUNT preference exists. A discount of
        // exactly "100" gives a message that names the COUPON_COURSE course. Any other value gives
        // a message that applies to all courses.
        bottom_linear.setVisibility(View.GONE);
        if (prefsHelper.getPref("COUPON_DISCOUNT")!=null) {
            bottom_linear.setVisibility(View.VISIBLE);
            if(prefsHelper.getPref("COUPON_DISCOUNT").toString().equalsIgnoreCase("100")) {
                coupon_code_detail.setText("कूपन कोड : "+prefsHelper.getPref("COUPON_CODE_NEW") + ", " + prefsHelper.getPref("COUPON_DISCOUNT") + "% " + "का डिस्काउंट " + prefsHelper.getPref("COUPON_COURSE") + " कोर्स पर अभी अपने दोस्तो के साथ शेयर करें!");
            }
            else {
                coupon_code_detail.setText("कूपन कोड : "+prefsHelper.getPref("COUPON_CODE_NEW") + ", " + prefsHelper.getPref("COUPON_DISCOUNT") + "% " + "का डिस्काउंट सभी कोर्स पर अभी अपने दोस्तो के साथ शेयर करें!");
            }
        }
        if (getIntent() != null) {
            // Each extra is read as a String. A missing speaker_name or posted_date extra arrives
            // as null, and the equalsIgnoreCase calls below are made on those values.
            id=getIntent().getExtras().getString("id");
            VIDEO_ID=getIntent().getExtras().getString("code");
            lms=getIntent().getExtras().getString("lms");
            video_name=getIntent().getExtras().getString("name");
            end_date=getIntent().getExtras().getString("end_date");
            about_module.setText(getIntent().getExtras().getString("about"));
            posted_date_str=getIntent().getExtras().getString("posted_date");
            speaker_name_str=getIntent().getExtras().getString("speaker_name");
            // An empty speaker name or posted date hides its whole row instead of showing a blank
            // label.
            if(speaker_name_str.equalsIgnoreCase("")) {
                speaker_linear.setVisibility(View.GONE);
            }
            else {
                speaker_linear.setVisibility(View.VISIBLE);
                speaker_name.setText(speaker_name_str);
            }
            if(posted_date_str.equalsIgnoreCase("")) {
                posted_date_linear.setVisibility(View.GONE);
            }
            else {
                posted_date_linear.setVisibility(View.VISIBLE);
                posted_date.setText(posted_date_str);
            }
            video_name_txt.setText(video_name);
        }

        // The two heart buttons act as one toggle. Tapping the blank heart shows the filled one
        // and stores a Wishlist row for this video. Tapping the filled heart reverses that and
        // deletes the rows by VIDEO_ID.
        heart_blank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                heart_blank.setVisibility(View.GONE);
                heart_fill.setVisibility(View.VISIBLE);
                Wishlist user_d = new Wishlist();
                // The mobile number comes straight from the "skillingyou" preferences file here,
                // while the network calls read "mobile_number_key" through PrefsHelper.
                user_d.setMobile(sharedPreferences.getString("mobile_number_key", ""));
                user_d.setVideoid(VIDEO_ID);
                // The stored description is whatever about_module shows at tap time, which is the
                // "about" extra set above.
                user_d.setVideodesc(about_module.getText().toString());
                user_d.setVideoname(video_name);
                AppDatabase.getAppDatabase(getApplicationContext()).userDao().insertwishlistAll(user_d);
            }
        });

        heart_fill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                heart_fill.setVisibility(View.GONE);
                heart_blank.setVisibility(View.VISIBLE);
                AppDatabase.getAppDatabase(getApplicationContext()).userDao().deletewishlist(VIDEO_ID);
            }
        });

        mShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends a plain-text share Intent whose message embeds VIDEO_ID in a watch link,
                // followed by the app's store link.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT,
                        "Hi, \nI have found this amazing video, and I am sure that you will also like it.\nVideo link:-https://www.youtube.com/watch?v=" + VIDEO_ID+
                                "\nClick here for such more amazing learning videos.\n\nApp Link :-https://play.google.com/store/apps/details?id=belroria.com.skillingyou");
                sendIntent.setType("text/plain");
                startActivity(sendIntent);

            }
        });

        mHandler = new Handler();
        // Must run after the intent extras are read, because the player's onReady cues whatever
        // VIDEO_ID holds at that moment.
        extractYoutubeUrl();
    }
    /**
     * Guard for shareDoubt, used the same way as count.
     */
    int count1=0;
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.set_reminder:{
              // count is set before the request and cleared only in setReminder's callbacks. A
              // second tap while the first request is pending therefore does nothing.
              if(count==0){
                  count=1;
                  setReminder();
              }
                break;
            }
            case R.id.submit_query:{
                // A blank or whitespace-only query shows an inline error and sends nothing. Only
                // non-empty text reaches the count1 guard.
                if(note.getText().toString().trim().equalsIgnoreCase("")){
                    note.setError("Please write your query");
                }
                else {
                    if(count1==0){
                        count1=1;
                        shareDoubt();
                    }
                }
                break;
            }
        }
    }

    Button set_reminder;

    /**
     * Shows the progress dialog and builds a fresh OkHttp client (30 s connect and read timeouts)
     * with a Gson-backed Retrofit on each call. It then posts the user's name, mobile and device
     * id from PrefsHelper along with the video name, posted date and end date.
     */
    private void setReminder() {
        Sharedata.progressShow(ReminderVideoPlayActivity.this);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                .readTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                .build();
        // build retrofit object
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning.example/app/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api apiService = retrofit.create(Api.class);
        Call<LiveSetReminderPojo> call = apiService.set_reminder((String) prefsHelper.getPref("name"),video_name, (String) prefsHelper.getPref("mobile_number_key"),posted_date_str,end_date, (String) prefsHelper.getPref("device_id"));
        call.enqueue(new Callback<LiveSetReminderPojo>() {
            @Override
            public void onResponse(Call<LiveSetReminderPojo> call, Response<LiveSetReminderPojo> response) {
                // Dismisses the progress dialog before parsing, so it closes even if parsing
                // throws.
                Sharedata.progressDismish();
                try {
                    // A null body or null code throws here, and the catch below turns that into
                    // the generic toast. Codes 0, 1 and 2 each toast the server message; any other
                    // code shows nothing.
                    String status = response.body().getCode();
                    if (status.equalsIgnoreCase("0")) {
                        Toast.makeText(ReminderVideoPlayActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    else if (status.equalsIgnoreCase("1")) {
                        Toast.makeText(ReminderVideoPlayActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    } else if (status.equalsIgnoreCase("2")) {
                        Toast.makeText(ReminderVideoPlayActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(ReminderVideoPlayActivity.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                }
                // Resetting count re-enables the reminder button whatever the outcome. onFailure
                // does the same after a network error.
                count=0;
            }

            @Override
            public void onFailure(Call<LiveSetReminderPojo> call, Throwable t) {
                count=0;
                Sharedata.progressDismish();
            }
        });
    }

    /**
     * Same request setup as setReminder. It sends the typed query together with the video name,
     * posted date, the "id" extra and the speaker name to upcoming_live_register.
     */
    private void shareDoubt() {
        Sharedata.progressShow(ReminderVideoPlayActivity.this);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                .readTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                .build();
        // build retrofit object
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning.example/app/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api apiService = retrofit.create(Api.class);
        Call<LiveSetReminderPojo> call = apiService.upcoming_live_register((String) prefsHelper.getPref("name"),(String) prefsHelper.getPref("mobile_number_key"),note.getText().toString(),video_name,posted_date_str,id,speaker_name_str, (String) prefsHelper.getPref("device_id"));
        call.enqueue(new Callback<LiveSetReminderPojo>() {
            @Override
            public void onResponse(Call<LiveSetReminderPojo> call, Response<LiveSetReminderPojo> response) {
                Sharedata.progressDismish();
                try {
                    String status = response.body().getCode();
                    if (status.equalsIgnoreCase("0")) {
                     // Only a code of "0" clears the query box. For other codes the text stays so
                     // the user can resend it.
                     note.setText("");
                        Toast.makeText(ReminderVideoPlayActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    else if (status.equalsIgnoreCase("1")) {
                        Toast.makeText(ReminderVideoPlayActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    } else if (status.equalsIgnoreCase("2")) {
                        Toast.makeText(ReminderVideoPlayActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(ReminderVideoPlayActivity.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                }
                // Cleared on every response and on failure, so the submit button works again.
                count1=0;
            }

            @Override
            public void onFailure(Call<LiveSetReminderPojo> call, Throwable t) {
                count1=0;
                Sharedata.progressDismish();
            }
        });
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            youTubePlayerView.enterFullScreen();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            youTubePlayerView.exitFullScreen();
        }
    }


    private void extractYoutubeUrl() {
        Log.d("extractYoutubeUrl", "yes");
        youTubePlayerView = findViewById(R.id.youtube_player_view);
        // Registering the view as a lifecycle observer lets the player follow the activity's
        // lifecycle.
        getLifecycle().addObserver(youTubePlayerView);
        // Automatic initialization is turned off so that the explicit initialize call below, which
        // passes custom IFramePlayerOptions, is what sets up the player.
        youTubePlayerView.setEnableAutomaticInitialization(false);
        IFramePlayerOptions iFramePlayerOptions = new IFramePlayerOptions.Builder()
                .controls(1)
                .rel(0)
                .ivLoadPolicy(3)
                .ccLoadPolicy(3)
                .build();
        final View customPlayerUi = youTubePlayerView.inflateCustomPlayerUi(R.layout.custom_controller_player);
        // The custom controls stay hidden until onReady, so they cannot be used before a
        // YouTubePlayer exists for the controller.
        customPlayerUi.setVisibility(View.GONE);
        youTubePlayerView.initialize(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(@NonNull YouTubePlayer youTubePlayer) {
                customPlayerUi.setVisibility(View.VISIBLE);
                // The controller is built from the ready player and added as its listener, so it
                // receives the player's events from here on.
                CustomPlayerUiController customPlayerUiController = new CustomPlayerUiController(ReminderVideoPlayActivity.this, customPlayerUi, youTubePlayer, youTubePlayerView);
                youTubePlayer.addListener(customPlayerUiController);
                // cueVideo loads the video at second 0 without starting playback.
                youTubePlayer.cueVideo(VIDEO_ID, 0);
            }

            @Override
            public void onCurrentSecond(@NonNull YouTubePlayer youTubePlayer, float second) {
                // Close the player shortly before the video ends
                if (duration1 > 0 && duration1 - 7 < second){
                    finish();
                }
            }
            @Override
            public void onVideoDuration(@NonNull YouTubePlayer youTubePlayer, float duration) {
                duration1 = duration ;
            }
        }, true, iFramePlayerOptions);
        // Long-press handling is removed and the view is disabled after initialization, leaving
        // the custom controller as the way to interact with the player.
        youTubePlayerView.setLongClickable(false);
        youTubePlayerView.cancelLongPress();
        youTubePlayerView.setOnLongClickListener(null);
        youTubePlayerView.setEnabled(false);
    }


    /**
     * The empty override consumes the back key without calling super, so back does not close this
     * screen; finish in onCurrentSecond does.
     */
    @Override
    public void onBackPressed() {

    }
}
