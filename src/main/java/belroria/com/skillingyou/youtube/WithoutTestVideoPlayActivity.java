/*
 * Plays one YouTube video, picked by intent extras, in an embedded player with a custom control
 * layout, and shows its title, speaker and description with share and certificate actions.
 * onCreate reads the extras, stores the speaker name in shared preferences, wires the share and
 * certificate listeners, then calls extractYoutubeUrl to build the player. The player listener
 * keeps currentSecound and duration1 up to date. onBackPressed reports these values through
 * Sharedata.video_track, and the activity closes itself a few seconds before the video ends.
 * shareShortDynamicLink builds a short Firebase dynamic link from the stored mobile number and
 * shares a message chosen by the discount value.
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
import android.util.Log;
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
import androidx.core.app.ActivityCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import belroria.com.skillingyou.AllCertificate;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.exoplayer.CustomPlayerUiController;
import belroria.com.skillingyou.refer.ReferDashboard;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class WithoutTestVideoPlayActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "WithoutTestVideoPlayActivity";
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public String API_KEY = "";
    /**
     * Default id, replaced in onCreate by the "code" extra; the player reads this field only when
     * it becomes ready.
     */
    public String VIDEO_ID = "AMOW5bqyCkA";
    String lms;
    String posted_date_str;
    String speaker_name_str;
    SharedPreferences sharedPreferences;
    YouTubePlayerView youTubePlayerView;
    int count = 0;
    LinearLayout description_linear;

    /**
     * Replaced by the "paid" extra and sent as the first field of the exit report in
     * onBackPressed.
     */
    String paid = "0";
    private ImageView mShare;
    private TextView about_module;
    private TextView objective;
    private TextView learning_outcome;
    TextView speaker_name;
    private PrefsHelper prefsHelper;
    private boolean fullScreen;
    private View mPlayButtonLayout;
    private SeekBar mSeekBar;
    /**
     * Updated on every player tick and read by onBackPressed and by the end-of-video check.
     */
    private float currentSecound = 0;
    /**
     * Stays 0 until onVideoDuration fires, and while it is 0 the auto-close check in
     * onCurrentSecond cannot trigger.
     */
    private float duration1 = 0;
    private Handler mHandler = null;
    private TextView mPlayTimeTextView;
    LinearLayout certificate_linear;
    String video_number;
    String video_name;
    TextView video_name_txt;

    /**
     * Returns true below API 23 or when context or permissions is null, because runtime grants
     * only exist from M on. Otherwise it returns false at the first permission that is not
     * granted, and an empty list gives true.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is why this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // FLAG_SECURE keeps the video screen out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_free_video_player);

        // The same preferences file is read below for "certificate" and "mobile_number_key".
        sharedPreferences = getSharedPreferences("skillingyou", MODE_PRIVATE);
        prefsHelper = new PrefsHelper(this);
        about_module = findViewById(R.id.description_text_new);
        certificate_linear = findViewById(R.id.certificate_linear);
        description_linear = findViewById(R.id.description_linear);
        video_name_txt = findViewById(R.id.video_name_txt);
        speaker_name = findViewById(R.id.speaker_name);
        mShare = findViewById(R.id.share_image);

        prefsHelper = new PrefsHelper(this);
        if (getIntent() != null) {
            VIDEO_ID = getIntent().getExtras().getString("code");
            lms = getIntent().getExtras().getString("lms");
            video_number = getIntent().getExtras().getString("video_number");
            video_name = getIntent().getExtras().getString("name");
            about_module.setText(getIntent().getExtras().getString("about"));
            getIntent().getExtras().getString("about");
            posted_date_str = getIntent().getExtras().getString("posted_date");
            paid = getIntent().getExtras().getString("paid");
            speaker_name_str = getIntent().getExtras().getString("speaker_name");
            // Stored before the emptiness test, so an empty speaker name is saved as well.
            sharedPreferences.edit().putString("mentor_name", speaker_name_str).apply();
            if (!speaker_name_str.equalsIgnoreCase(""))
                speaker_name.setText(speaker_name_str);
            // An empty speaker name hides the whole description block, not just the speaker label.
            if (speaker_name_str.equalsIgnoreCase("")) {
                description_linear.setVisibility(View.GONE);
            } else {
                description_linear.setVisibility(View.VISIBLE);
            }

            video_name_txt.setText(video_name);

        }
        mShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // VIDEO_ID is read when the button is clicked, so the shared link matches the
                // video that was loaded.
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Hi, \nI have found this amazing video, and I am sure that you will also like it.\nVideo link:-https://www.youtube.com/watch?v=" + VIDEO_ID + "\nClick here for such more amazing learning videos.\n\nApp Link :-https://play.google.com/store/apps/details?id=belroria.com.skillingyou");
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });

        // The row is shown only when the stored value equals "yes" in any case; a missing key
        // defaults to "" and hides it.
        if (sharedPreferences.getString("certificate", "").equalsIgnoreCase("yes")) {
            certificate_linear.setVisibility(View.VISIBLE);
        } else {
            certificate_linear.setVisibility(View.GONE);
        }
        certificate_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar.getInstance();
                // The date is formatted as a four-digit year, then month and day padded to two
                // digits, and passed to the certificate screen as "datee".
                Date now = Calendar.getInstance().getTime();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                        "yyyy-MM-dd");
                String currentdate = simpleDateFormat.format(now);
                startActivity(
                        new Intent(WithoutTestVideoPlayActivity.this, AllCertificate.class).putExtra("datee", currentdate));
            }
        });

        mHandler = new Handler();

        // Runs after the extras are read; the listener cues whatever VIDEO_ID holds once the
        // player is ready.
        extractYoutubeUrl();

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.invite_whatsapp) {
            Intent i = new Intent(this, ReferDashboard.class);
            startActivity(i);
        }
    }

    @Override
    public void onBackPressed() {
        // Every value is joined with "" into a string, so null extras or preferences are sent as
        // "null" and floats as text such as "12.5". The action label keeps its trailing space.
        Sharedata.getInstance().video_track(paid + "", prefsHelper.getPref("PaidCourseName") + "", "exit ", video_number + "", currentSecound + "", duration1 + "");
        super.onBackPressed();
    }

    private String buildDynamicLink() {
        // The stored mobile number becomes the last path segment of the invite link; if no number
        // is stored, that segment is empty.
        String deep_link = "https://links.example/?link=http://app.example/invite/" + sharedPreferences.getString("mobile_number_key", "") + "&apn=belroria.com.skillingyou&st=LearnHub&sd=Get+started+with+LearnHub.&si=https://app.example/";
        return deep_link;
    }

    /**
     * The discount value picks the message. "0" sends an enrollment message with no coupon, "100"
     * sends a coupon message that names the course twice, and any other value sends the coupon
     * message with a generic ending.
     */
    public void shareShortDynamicLink(String course_name, String discount, String coupon_number) {

        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(Uri.parse(buildDynamicLink()))
                .buildShortDynamicLink()
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(Task<ShortDynamicLink> task) {
                        // An unsuccessful task shares nothing here; the failure listener below
                        // shows the toast instead.
                        if (task.isSuccessful()) {
                            Uri shortLink = task.getResult().getShortLink();

                            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                            sharingIntent.setType("text/plain");
                            // NEW_DOCUMENT opens the chosen share target as its own entry in the
                            // recents screen.
                            sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "LearnHub");
                            if (discount.equalsIgnoreCase("0")) {
                                sharingIntent.putExtra(Intent.EXTRA_TEXT, "Hi,\nI have just enrolled in " + course_name + " at LearnHub and loving it. Now, you can also get your career counselling report worth Rs 2000 for free.\n" + shortLink);
                                startActivity(Intent.createChooser(sharingIntent, "Share link!"));
                            } else if (discount.equalsIgnoreCase("100")) {
                                sharingIntent.putExtra(Intent.EXTRA_TEXT, "हेल्लो,\nमैंने LearnHub से " + course_name + " कोर्स खरीदने पर मुझे, मेरे किसी एक खास दोस्त के लिए " + discount + "% भारी का डिस्काउंट कूपन मिल रहा है \nये कूपन कोड " + coupon_number + " लगाओ और अपने मनपसन्द " + course_name + " से सीखना शुरू करो.   \n" + shortLink);
                                startActivity(Intent.createChooser(sharingIntent, "Share link!"));
                            } else {
                                sharingIntent.putExtra(Intent.EXTRA_TEXT, "हेल्लो,\nमैंने LearnHub से " + course_name + " कोर्स खरीदने पर मुझे, मेरे किसी एक खास दोस्त के लिए " + discount + "% भारी का डिस्काउंट कूपन मिल रहा है \nये कूपन कोड " + coupon_number + " लगाओ और अपने मनपसन्द कोर्स से सीखना शुरू करो.   \n" + shortLink);
                                startActivity(Intent.createChooser(sharingIntent, "Share link!"));
                            }
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Toast.makeText(WithoutTestVideoPlayActivity.this, "Could not create the link. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The platform calls this only for changes the activity declares it handles; other changes
        // recreate the activity instead.
        super.onConfigurationChanged(newConfig);

        // checks the orientation of the screen
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            youTubePlayerView.enterFullScreen();

        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            youTubePlayerView.exitFullScreen();
        }
    }

    private void extractYoutubeUrl() {
        Log.d("extractYoutubeUrl", "yes");

        youTubePlayerView = findViewById(R.id.youtube_player_view);
        // As a lifecycle observer, the player view follows the activity's pause and destroy
        // states.
        getLifecycle().addObserver(youTubePlayerView);
        // Automatic initialization is turned off so that initialize can be called below with
        // custom IFramePlayerOptions; the library accepts custom options only through manual
        // initialization.
        youTubePlayerView.setEnableAutomaticInitialization(false);
        // controls(1) shows the native YouTube controls, rel(0) limits related videos to the same
        // channel, and ivLoadPolicy(3) hides video annotations.
        IFramePlayerOptions options = new IFramePlayerOptions.Builder()
                .controls(1)
                .rel(0)
                .ivLoadPolicy(3)
                .ccLoadPolicy(3)

                .build();
        View customPlayerUi = youTubePlayerView.inflateCustomPlayerUi(R.layout.custom_controller_player);
        // The custom controls stay hidden until onReady, so they cannot be used before a player
        // exists.
        customPlayerUi.setVisibility(View.GONE);
        youTubePlayerView.initialize(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(@NonNull YouTubePlayer youTubePlayer) {
                customPlayerUi.setVisibility(View.VISIBLE);
                View contentView = customPlayerUi;
                YouTubePlayerView playerView = youTubePlayerView;

                // The controller gets the activity, the inflated layout, the player and the view,
                // and listens for player events from here on.
                youTubePlayer.addListener(new CustomPlayerUiController(WithoutTestVideoPlayActivity.this, contentView, youTubePlayer, playerView));

                // cueVideo loads the video at 0 seconds without starting playback.
                youTubePlayer.cueVideo(VIDEO_ID, 0);
            }

            @Override
            public void onCurrentSecond(@NonNull YouTubePlayer youTubePlayer, float second) {
                // Every tick overwrites the position, so onBackPressed reports the last second
                // that was reached.
                currentSecound = second;
                // close the player shortly before the video ends
                if (duration1 > 0 && (duration1 - 7) < second) {
                    finish();
                }
            }

            @Override
            public void onVideoDuration(@NonNull YouTubePlayer youTubePlayer, float duration) {
                duration1 = duration;
            }
        }, true,options);
        // These calls turn off long-press and disable the player view itself; the custom controls
        // were inflated into the view separately.
        youTubePlayerView.setLongClickable(false);
        youTubePlayerView.cancelLongPress();
        youTubePlayerView.setOnLongClickListener(null);
        youTubePlayerView.setEnabled(false);

    }
}
