/*
 * Plays one YouTube video in a full-screen, screenshot-blocked screen, taking the video code and
 * display text from the launching Intent's extras. onCreate binds the views and fills in title,
 * speaker and description. It wires bookmark icons to the local wishlist table and a plain-text
 * share, then calls extractYoutubeUrl to start the embedded player with a custom control layout.
 * The player listener keeps currentSecound and duration1 current, and every video_track "exit"
 * report sends these two fields. shareShortDynamicLink builds a referral link, shortens it through
 * Firebase Dynamic Links and shares text chosen by the discount value.
 */
package belroria.com.skillingyou.youtube;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.database.AppDatabase;
import belroria.com.skillingyou.database.Wishlist;
import belroria.com.skillingyou.exoplayer.CustomPlayerUiController;
import belroria.com.skillingyou.refer.ReferDashboard;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class FabVideoPlayerActivity extends AppCompatActivity implements View.OnClickListener{
    private static final String TAG = "FabVideoPlayerActivity" ;

     public  String API_KEY="";
    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private View mPlayButtonLayout;
    private TextView mPlayTimeTextView;
    private SeekBar mSeekBar;
 private LinearLayout mShare;

    /**
     * Last playback second pushed by onCurrentSecond; it stays 0.0 until the first tick, so
     * earlier reports send "0.0".
     */
    private float currentSecound=0.0f;
    private PrefsHelper prefsHelper;
    private boolean fullScreen;
    YouTubePlayerView youTubePlayerView;
    private TabLayout tab_layout;

    /**
     * Default id, replaced in onCreate by the "code" extra before the player cues a video.
     */
    public   String VIDEO_ID="AMOW5bqyCkA";
    /**
     * Video length from onVideoDuration; the near-end check in onCurrentSecond does nothing while
     * this is still 0.0.
     */
    private float duration1=0.0f;
    LinearLayout back_btn,get_certificate,description_linear,speaker_linear,share_txt;
    private Handler mHandler = null;
    TextView speaker_name,posted_date,video_name_txt;
    CardView download_card;
    private TextView about_module,objective,learning_outcome;
    int count=0;
    ImageView book_mark_blank,book_mark_fill;
    FloatingActionButton heart_blank,heart_fill;
    ImageView share_image;
    SharedPreferences sharedPreferences;
    /**
     * Only paid has an initializer; the other strings start as null until the extras are read.
     */
    String speaker_name_str,posted_date_str,video_name,video_number,lms, paid ="0";


    /**
     * Returns true below API 23, or when context or permissions is null; otherwise it stops at the
     * first permission not granted and returns false.
     */
    private static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features can't be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // FLAG_SECURE stops screenshots and screen recording of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        setContentView(R.layout.activity_free_video_player);

        // The same "skillingyou" preferences file supplies mobile_number_key for bookmarks and the
        // dynamic link, and receives mentor_name below.
        sharedPreferences = this.getSharedPreferences("skillingyou", MODE_PRIVATE);

        prefsHelper = new PrefsHelper(this);

        back_btn=(LinearLayout)findViewById(R.id.back_btn);

        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){

                try {
                    // Any exception from the report is swallowed, so finish() still runs when
                    // tracking fails.
                    Sharedata.getInstance().video_track("0", prefsHelper.getPref("PaidCourseName") + "", "exit ", video_number + "", currentSecound + "", duration1 + "");
                } catch (Exception e) {
                }
                finish();

            }
        });
        about_module=(TextView)findViewById(R.id.description_text_new);
        get_certificate=(LinearLayout)findViewById(R.id.certificate_linear);
        get_certificate.setVisibility(View.GONE);
        video_name_txt=(TextView)findViewById(R.id.video_name_txt);
        speaker_name=(TextView)findViewById(R.id.speaker_name);

        share_image=(ImageView)findViewById(R.id.share_image);

        book_mark_blank=(ImageView)findViewById(R.id.book_mark_blank);
        book_mark_fill=(ImageView)findViewById(R.id.book_mark_fill);
        description_linear=(LinearLayout) findViewById(R.id.description_linear);

        prefsHelper = new PrefsHelper(this);
        if (getIntent() != null)
        {
            // on below line we are getting data from intent.
            VIDEO_ID = getIntent().getExtras().getString("code");
            lms = getIntent().getExtras().getString("lms");
            video_number = getIntent().getExtras().getString("video_number");
            video_name=getIntent().getExtras().getString("name");

            // The bookmark handler later reads this text back from about_module to store as the
            // video description.
            about_module.setText(getIntent().getExtras().getString("about"));
            getIntent().getExtras().getString("about");
            posted_date_str=getIntent().getExtras().getString("posted_date");
            paid=getIntent().getExtras().getString("paid");


            speaker_name_str=getIntent().getExtras().getString("speaker_name");

            // The mentor name is saved before the empty check, so an empty name is stored as well.
            sharedPreferences.edit().putString("mentor_name",speaker_name_str).apply();

            // An empty speaker name hides the speaker row if it was ever set; otherwise the name
            // is shown with a "By " prefix.
            if (speaker_name_str.equalsIgnoreCase(""))
            {
                // speaker_linear is never looked up, so guard against it being unset
                if (speaker_linear != null)
                {
                    speaker_linear.setVisibility(View.GONE);
                }
            }
            else
            {
                speaker_name.setText("By "+speaker_name_str);
            }


            // The description section follows the speaker name, not the about text: if about is
            // non-empty but the speaker is "", the section is still hidden.
            if (speaker_name_str.equalsIgnoreCase(""))
            {
                description_linear.setVisibility(View.GONE);
            }
            else
            {
                description_linear.setVisibility(View.VISIBLE);
            }
            video_name_txt.setText(video_name);
        }


        // Swaps the icons, then builds a wishlist row from the stored mobile number (empty string
        // if none), the video id, the shown description and the name, and inserts it directly from
        // the click handler on the main thread.
        book_mark_blank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                book_mark_blank.setVisibility(View.GONE);
                book_mark_fill.setVisibility(View.VISIBLE);

                Wishlist user = new Wishlist();

                user.setMobile(sharedPreferences.getString("mobile_number_key",""));
                user.setVideoid(VIDEO_ID);

                user.setVideodesc(about_module.getText().toString());
                user.setVideoname(video_name);
                AppDatabase.getAppDatabase(getApplicationContext()).userDao().insertwishlistAll(user);
            }
        });



        // Removal passes only VIDEO_ID to the DAO; the mobile number stored with the row is not
        // used here.
        book_mark_fill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                book_mark_fill.setVisibility(View.GONE);
                book_mark_blank.setVisibility(View.VISIBLE);

                AppDatabase.getAppDatabase(getApplicationContext()).userDao().deletewishlist(VIDEO_ID);
            }
        });

        share_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent();
                it.setAction(Intent.ACTION_SEND);
                // The shared text holds a watch URL built from VIDEO_ID. This intent is started
                // directly, without the chooser used in shareShortDynamicLink.
                it.putExtra(Intent.EXTRA_TEXT, "Hi, \nI have found this amazing video, and I am sure that you will also like it.\nVideo link:-https://www.youtube.com/watch?v="+VIDEO_ID+"\nClick here for such more amazing learning videos.\n\nApp Link :-https://play.google.com/store/apps/details?id=belroria.com.skillingyou");
                it.setType("text/plain");
                startActivity(it);;
            }
        });


        mHandler = new Handler();


        try {
            // At this point the player has not started, so the report carries "0.0" for both
            // position and duration.
            Sharedata.getInstance().video_track("0", prefsHelper.getPref("PaidCourseName") + "", "exit ", video_number + "", currentSecound + "", duration1 + "");

        }catch (Exception e){};

        // Player setup runs last, after VIDEO_ID has been read from the extras, because onReady
        // cues whatever VIDEO_ID holds.
        extractYoutubeUrl();

    }

    @Override
    public void onClick(View v) {


        // Only the invite_whatsapp id acts, opening ReferDashboard; any other id falls through and
        // does nothing.
        switch (v.getId())
        {

            case R.id.invite_whatsapp:
                Intent intent=new Intent(FabVideoPlayerActivity.this, ReferDashboard.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onBackPressed()
    {
        try {
            // Sends the same exit report as the back button before the default back handling
            // closes the screen.
            Sharedata.getInstance().video_track("0", prefsHelper.getPref("PaidCourseName") + "", "exit ", video_number + "", currentSecound + "", duration1 + "");
        } catch (Exception e) {
        }
        super.onBackPressed();
    }

    /**
     * Builds a long Dynamic Link by plain string concatenation: the link parameter is the invite
     * base with the stored mobile number appended raw. For a stored number "12345", that part ends
     * in "/invite/12345", followed by the apn, st, sd and si parameters. Nothing is URL-encoded,
     * so the '+' signs in sd stand for spaces.
     */
    private String buildDynamicLink() {
        String link = "https://learnhub-links.example/?";

        String link1 = "http://learnhub.example/invite/";

        link += "link=" + link1+sharedPreferences.getString("mobile_number_key","");

        String apn = "belroria.com.skillingyou";

        link += "&apn=" + apn;

        String st = "LearnHub";

        link += "&st=" + st;

        String sd = "Get+started+with+LearnHub.";

        link += "&sd=" + sd;

        String si = "https://learnhub.example/";

        link += "&si=" + si;

        return link;
    }


    /**
     * Only a successful shortening shares anything. Discount "0" gives an English enrolment
     * message. "100" and any other value give a coupon message naming the discount and coupon
     * code. The two coupon texts differ only in their closing words, where "100" repeats the
     * course name.
     */
    public void shareShortDynamicLink(String course_name,String discount,String coupon_code) {
        String dynamicLink = buildDynamicLink();

        // The complete listener is bound to this activity, so the Tasks API drops it when the
        // activity stops. The failure listener is not bound and shows a toast.
        FirebaseDynamicLinks.getInstance().createDynamicLink()

                .setLongLink(Uri.parse(dynamicLink))
                .buildShortDynamicLink()
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        if (task.isSuccessful()) {


                            Uri refLink = task.getResult().getShortLink();

                            Intent share = new Intent(Intent.ACTION_SEND);

                            share.setType("text/plain");
                            share.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            share.putExtra(Intent.EXTRA_SUBJECT, "LearnHub");


                            if (discount.equalsIgnoreCase("0"))
                            {
                                share.putExtra(Intent.EXTRA_TEXT, "Hi,\nI have just enrolled in "+ course_name+ " at LearnHub and loving it. Now, you can also get your career counselling report worth Rs 2000 for free.\n" + refLink);
                                startActivity(Intent.createChooser(share, "Share link!"));
                            }
                            else if (discount.equalsIgnoreCase("100"))
                            {
                                share.putExtra(Intent.EXTRA_TEXT, "हेल्लो,\nमैंने LearnHub से "+ course_name+ " कोर्स खरीदने पर मुझे, मेरे किसी एक खास दोस्त के लिए "+discount +"% भारी का डिस्काउंट कूपन मिल रहा है \nये कूपन कोड "+coupon_code +" लगाओ और अपने मनपसंद " +course_name+" से सीखना शुरू करो.   \n" + refLink);
                                startActivity(Intent.createChooser(share, "Share link!"));
                            }
                            else
                            {
                                share.putExtra(Intent.EXTRA_TEXT, "हेल्लो,\nमैंने LearnHub से "+ course_name+ " कोर्स खरीदने पर मुझे, मेरे किसी एक खास दोस्त के लिए "+discount +"% भारी का डिस्काउंट कूपन मिल रहा है \nये कूपन कोड "+coupon_code +" लगाओ और अपने मनपसंद कोर्स से सीखना शुरू करो.   \n" + refLink);
                                startActivity(Intent.createChooser(share, "Share link!"));
                            }
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {

            @Override
            public void onFailure(@NonNull Exception e) {
                Toast.makeText(FabVideoPlayerActivity.this, "Could not create the link. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });
    }



    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape enters the player's full-screen mode and portrait leaves it; any other
        // orientation value changes nothing.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            youTubePlayerView.enterFullScreen();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            youTubePlayerView.exitFullScreen();
        }
    }


    private void extractYoutubeUrl() {

        youTubePlayerView = findViewById(R.id.youtube_player_view);
        // Registering the view as a lifecycle observer lets the player follow this activity's
        // lifecycle.
        getLifecycle().addObserver(youTubePlayerView);
        // Automatic initialization has to be off before the manual initialize call below that
        // passes custom IFrame options.
        youTubePlayerView.setEnableAutomaticInitialization(false);

        // These values go to the IFrame player as its player parameters, such as native controls
        // on and related videos limited.
        IFramePlayerOptions iFramePlayerOptions = new IFramePlayerOptions.Builder()
                .controls(1)
                .rel(0)
                .ivLoadPolicy(3)
                .ccLoadPolicy(3)
                .build();

        // using custom ui
        View customPlayerUi = youTubePlayerView.inflateCustomPlayerUi(R.layout.custom_controller_player);

        // hide the customPlayerUi; it will be show only after initialization is complete
        customPlayerUi.setVisibility(View.GONE);


        // The true argument asks the library to handle network changes for this player.
        youTubePlayerView.initialize(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(@NonNull YouTubePlayer youTubePlayer) {
                customPlayerUi.setVisibility(View.VISIBLE);
                // A new controller is built each time the player reports ready and is added as a
                // player listener, so it receives playback events.
                CustomPlayerUiController controller = new CustomPlayerUiController(FabVideoPlayerActivity.this, customPlayerUi, youTubePlayer, youTubePlayerView);

                youTubePlayer.addListener(controller);

                // cueVideo loads the video at second 0 without starting playback.
                youTubePlayer.cueVideo(VIDEO_ID,0);
            }

            @Override
            public void onCurrentSecond(@NonNull YouTubePlayer youTubePlayer, float second) {
                // Every exit report reads this field, so it must be updated before the end check.
                currentSecound=second;

                // Closes the player once playback is within 7 seconds of the end. For a 300 s
                // video, any second above 293 finishes the activity. Ticks that arrive before
                // onVideoDuration has run are ignored, since duration1 is still 0.0 then, and so
                // are ticks that arrive once the activity is finishing.
                if (duration1>0 && duration1-7.0f<second && !isFinishing())
                {
                    try {
                        Sharedata.getInstance().video_track("0",prefsHelper.getPref("PaidCourseName")+"","exit ",video_number+"",currentSecound+"",duration1+"");
                    }
                    catch (Exception e)
                    {
                    }
                    // The isFinishing() guard in the condition means only the first qualifying
                    // tick reports and finishes.
                    finish();
                }
            }

            @Override
            public void onVideoDuration(YouTubePlayer youTubePlayer, float duration) {
                // Once set, duration1 enables the end check in onCurrentSecond.
                duration1=duration;
            }

        }, true, iFramePlayerOptions);

        // Long presses on the player view are switched off, and any long press already pending is
        // cancelled.
        youTubePlayerView.setLongClickable(false);
        youTubePlayerView.cancelLongPress();
        youTubePlayerView.setOnLongClickListener(null);

        // The player view itself is disabled after initialization has been requested.
        youTubePlayerView.setEnabled(false);

    }


    /**
     * The public void (View) signature fits an android:onClick handler, so a view bound to it
     * accepts a tap and nothing follows.
     */
    public void preventClicks2(View view) {
        // Intentionally empty.
    }

}
