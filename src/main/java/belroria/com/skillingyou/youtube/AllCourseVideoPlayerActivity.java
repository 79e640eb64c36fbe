/*
 * Plays one course lesson in an embedded YouTube player and surrounds it with bookmarking,
 * sharing, notes, assessment and certificate actions, all driven by extras from the launching
 * intent. Player callbacks keep currentSecound and duration1 up to date. Near the end of the video
 * the screen either closes itself or pauses for a quiz reminder, and exits are reported through
 * Sharedata.video_track. The fullscreen button requests a new orientation, and
 * onConfigurationChanged resizes rootView to match. A server-driven promo is fetched at the same
 * time; its card appears once the image loads, and a tap is routed by the response's click and
 * type fields.
 */
package belroria.com.skillingyou.youtube;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import org.jetbrains.annotations.NotNull;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.AllCertificate;
import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.EnglishSpeakingCourse;
import belroria.com.skillingyou.MyFlutterActivity;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.adapter.UpcomingLiveListAdapter1;
import belroria.com.skillingyou.allpaidcourse.AllCourseDetails;
import belroria.com.skillingyou.allpaidcourse.CourseTestInstructionNew;
import belroria.com.skillingyou.allpaidcourse.IndividualCourseList;
import belroria.com.skillingyou.campustocorporate.CampusCourseList;
import belroria.com.skillingyou.database.AppDatabase;
import belroria.com.skillingyou.database.Wishlist;
import belroria.com.skillingyou.exoplayer.CustomPlayerUiController;
import belroria.com.skillingyou.govprep.PdfReader;
import belroria.com.skillingyou.pojo.English_Pojo;
import belroria.com.skillingyou.pojo.SmartPopUpPojo;
import belroria.com.skillingyou.refer.ReferDashboard;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * Acts as the click listener for lesson_assessment, practice_with_ai and notes_linear, which
 * onCreate registers. Every other control uses its own anonymous listener.
 */
public class AllCourseVideoPlayerActivity extends AppCompatActivity implements View.OnClickListener {
    public String API_KEY = "";
    private static final String TAG = "AllCourseVideoPlayerActivity";


    // Storage Permissions variables
    private final static String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Latest playback position in seconds, written on every onCurrentSecond tick and sent with
     * each video_track call. It stays 0 until the player reports a position.
     */
    private float currentSecound = 0;


    /**
     * Returns false as soon as one permission is not granted. It returns true below Android M,
     * when context or permissions is null, or when no permissions are passed, because the loop is
     * skipped in those cases.
     */
    private static boolean hasPermissions(Context context,
                                          String... permissions) {
        if (VERSION.SDK_INT >= VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Starting value only. onCreate replaces it with the intent's code extra, and that value is
     * then used for cueing, sharing and bookmarking.
     */
    public String VIDEO_ID = "AMOW5bqyCkA";

    View rootView;
    LinearLayout back_btn, tablinear,notes_linear, get_certificate;
    RelativeLayout task_linear;
    YouTubePlayerView youTubePlayerView;
    TextView video_name_txt;
    CardView practice_with_ai, lesson_assessment;
    TextView speaker_name;

    /**
     * Filled from intent extras in onCreate. video_number is sent with every tracking call, and
     * notes is appended to the notes PDF path in onClick.
     */
    String video_number, notes, lms, video_name;

    /**
     * Video length in seconds, set by onVideoDuration. While it is 0, both end-of-video checks in
     * onCurrentSecond stay off.
     */
    private float duration1 = 0;
    /**
     * Lets the quiz reminder open only once for each pass into the last 7 seconds. It is cleared
     * whenever a tick falls earlier than that.
     */
    private boolean reminderShown = false;
    String speaker_name_str;
    LinearLayout description_linear, speaker_linear, linear_main;
    ImageView invite_whatsapp;

    TextView description_text_new;
    ImageView book_mark_fill, book_mark_blank, tieup_logo, tieup_image, share_image;

    private Handler mHandler = null;
    private View mPlayButtonLayout;
    private SeekBar mSeekBar;
    private TabLayout tab_layout;
    LinearLayout course_intro;
    private TextView learning_outcome;
    private TextView about_module;
    private TextView objective;
    private TextView task_of_day;
    private LinearLayout mShare;

    LinearLayout bottom_linear, read_more_linear, read_less_linear, share_txt;
    private ImageView fullscreen;

    String posted_date_str;
    LinearLayout posted_date_linear;
    TextView posted_date, book_name, pdfff;
    CardView download_card;

    FloatingActionButton heart_blank, heart_fill;

    String question;

    /**
     * The skillingyou preferences, opened in onCreate. They hold the mobile number, the
     * certificate flag, the mentor name and the question and test number handed to the test
     * screen.
     */
    SharedPreferences sharedPreferences;
    private PrefsHelper prefsHelper;


    /**
     * A test value of "0" marks a lesson without an assessment: the assessment card is hidden and
     * the video closes the screen at its end. video is the number shown in the reminder and saved
     * as the test number.
     */
    String test, video, task_ofthe_day;

    String video_lock;
    int count = 0;

    /**
     * First argument of video_track on the reminder path only. The paid extra read in onCreate
     * overwrites this default.
     */
    String paid = "0";

    /**
     * Sets up the window, reads the extras, wires the controls, then starts the player and the
     * promo request. The player has to come after the extras because its callbacks read VIDEO_ID,
     * test and video.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//will hide the title
        // FLAG_SECURE stops screenshots and screen recording of this window and blanks it in the
        // recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_free_video_player);


        rootView = findViewById(R.id.rootView);
        card_smart_popup  = findViewById(R.id.card_smart_popup);
        // Hidden until makeSquare reveals it, which happens only after the promo image loads.
        card_smart_popup.setVisibility(View.GONE);
        image_popup = findViewById(R.id.image_popup);
        cross = findViewById(R.id.cross);

        Log.d("rootView", "rootView");

        sharedPreferences = getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
        prefsHelper = new PrefsHelper(this);

        back_btn = findViewById(R.id.back_btn);

        linear_main = findViewById(R.id.linear_main);
        linear_main.setVisibility(View.VISIBLE);

        // Leaves button-driven fullscreen first if it is on. Otherwise it reports the exit with
        // the current position and duration and then finishes, the same as onBackPressed.
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mExoPlayerFullscreen) {
                    closeFullscreenDialog();
                }
                else {
                    // Any exception from tracking is caught and ignored, so a tracking error
                    // cannot stop the screen from closing.
                    try {
                        Sharedata.getInstance().video_track("1", "" + prefsHelper.getPref("PaidCourseName"), "exit ", "" + video_number, "" + currentSecound, "" + duration1);
                    } catch (Exception ignored) {

                    }


                    finish();
                }

            }
        });


        task_linear = findViewById(R.id.task_linear);

        practice_with_ai = findViewById(R.id.practice_with_ai);


        lesson_assessment = findViewById(R.id.lesson_assessment);
        lesson_assessment.setOnClickListener(this);
        practice_with_ai.setOnClickListener(this);

        about_module = findViewById(R.id.description_text_new);
        notes_linear = findViewById(R.id.notes_linear);
        task_of_day = findViewById(R.id.task_of_day);


        notes_linear.setOnClickListener(this);


        get_certificate = findViewById(R.id.certificate_linear);

        video_name_txt = findViewById(R.id.video_name_txt);
        speaker_name = findViewById(R.id.speaker_name);
        share_image = findViewById(R.id.share_image);

        book_mark_blank = findViewById(R.id.book_mark_blank);
        book_mark_fill = findViewById(R.id.book_mark_fill);
        description_linear = findViewById(R.id.description_linear);

        description_text_new = findViewById(R.id.description_text_new);


        // Preference initialization
        prefsHelper = new PrefsHelper(this);


        // The extras are read without null checks. Callers must supply speaker_name, about and
        // test, because those three are compared with equalsIgnoreCase directly below.
        if (getIntent() != null) {
            VIDEO_ID = getIntent().getExtras().getString("code");
            lms = getIntent().getExtras().getString("lms");
            video_number = getIntent().getExtras().getString("video_number");
            video_name = getIntent().getExtras().getString("name");
            // about_module and description_text_new were both found by R.id.description_text_new,
            // so they are the same view and the text is set twice.
            about_module.setText(getIntent().getExtras().getString("about"));
            String about = getIntent().getExtras().getString("about");
            description_text_new.setText("" + about);

            posted_date_str = getIntent().getExtras().getString("posted_date");

            paid = getIntent().getExtras().getString("paid");


            speaker_name_str = getIntent().getExtras().getString("speaker_name");
            notes = getIntent().getExtras().getString("notes");
            test = getIntent().getExtras().getString("test");
            video = getIntent().getExtras().getString("video");
            task_ofthe_day = getIntent().getExtras().getString("task_ofthe_day");

            question = getIntent().getExtras().getString("question");
            video_lock = getIntent().getExtras().getString("video_lock");

            // Saves the mentor name under mentor_name; apply writes it to disk in the background.
            sharedPreferences.edit().putString("mentor_name", speaker_name_str).apply();


            // An empty speaker name hides the line. A name such as Asha is shown as "By Asha".
            if (speaker_name_str.equalsIgnoreCase("")) {

                speaker_name.setVisibility(View.GONE);
            } else {
                speaker_name.setText("By " + speaker_name_str);
            }


            // A non-empty description starts collapsed to five lines, and read_more_linear expands
            // it.
            if (about.equalsIgnoreCase("")) {
                description_linear.setVisibility(View.GONE);

            } else {
                description_text_new.setMaxLines(5);
                description_linear.setVisibility(View.VISIBLE);


            }
            video_name_txt.setText(video_name);


            // The task box is hidden when the value is null, empty or the text "null" in any case.
            if (task_ofthe_day == null || task_ofthe_day.equalsIgnoreCase("") || task_ofthe_day.equalsIgnoreCase("null")) {
                task_linear.setVisibility(View.GONE);
            } else {
                task_of_day.setText("" + task_ofthe_day);

            }


            // Notes are hidden when missing or empty. Otherwise the row stays visible and onClick
            // opens the PDF.
            if (notes == null) {
                notes_linear.setVisibility(View.GONE);
            } else {
                if (notes.equalsIgnoreCase("")) {
                    notes_linear.setVisibility(View.GONE);
                }

            }

            // The same "0" check makes onCurrentSecond close the screen at the end instead of
            // showing the reminder.
            if (test.equalsIgnoreCase("0")) {


                lesson_assessment.setVisibility(View.GONE);
            }

        }

        // Switches to the filled icon and inserts a wishlist row built from the stored mobile
        // number, the video id, the description text and the name.
        book_mark_blank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                book_mark_blank.setVisibility(View.GONE);
                book_mark_fill.setVisibility(View.VISIBLE);
                Wishlist wishlist = new Wishlist();

                wishlist.setMobile(sharedPreferences.getString("mobile_number_key", ""));
                wishlist.setVideoid(VIDEO_ID);
                wishlist.setVideodesc(about_module.getText().toString());
                wishlist.setVideoname(video_name);

                AppDatabase.getAppDatabase(getApplicationContext()).userDao().insertwishlistAll(wishlist);


            }
        });

        // Switches back to the empty icon and passes only VIDEO_ID to the wishlist delete.
        book_mark_fill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                book_mark_fill.setVisibility(View.GONE);
                book_mark_blank.setVisibility(View.VISIBLE);

                AppDatabase.getAppDatabase(getApplicationContext()).userDao().deletewishlist(VIDEO_ID);
            }
        });

        // Shares plain text made of a greeting, the YouTube watch link for VIDEO_ID and the app's
        // store link. It starts the send intent directly, not through createChooser.
        share_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                String sArray = "Hi, " + '\n' + "I have found this amazing video, and I am sure that you will also like it." + '\n';
                String renamedVideoId = "Video link:-" + "https://www.youtube.com/watch?v=" + VIDEO_ID;
                String hello = "\n" + "Click here for such more amazing learning videos.";
                String playstore_link = "\n\n" + "App Link :-" + "https://play.google.com/store/apps/details?id=belroria.com.skillingyou";
                sendIntent.putExtra(Intent.EXTRA_TEXT, sArray + renamedVideoId + hello + playstore_link);
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }

        });

        // The certificate row shows only when the stored certificate flag equals yes, in any case.
        // A missing key reads as empty and hides the row.
        if (sharedPreferences.getString("certificate","").equalsIgnoreCase("yes")){
            get_certificate.setVisibility(View.VISIBLE);
        }
        else {
            get_certificate.setVisibility(View.GONE);
        }

        // Opens the certificate screen with today's date, formatted yyyy-MM-dd in the device's
        // default time zone, under the datee extra.
        get_certificate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Calendar calendar_hai = Calendar.getInstance();
                Date date = Calendar.getInstance().getTime();
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String currentDate = dateFormat.format(date);

                startActivity(new Intent(AllCourseVideoPlayerActivity.this, AllCertificate.class).putExtra("datee",currentDate));

            }
        });


        mHandler = new Handler();


        read_more_linear = findViewById(R.id.read_more_linear);
        read_less_linear = findViewById(R.id.read_less_linear);

        // If read-less is already visible, this collapses the text back to five lines. Otherwise
        // it shows read-less, hides read-more and lifts the line limit to Integer.MAX_VALUE.
        read_more_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (read_less_linear.getVisibility() == (View.VISIBLE)) {
                    description_text_new.setMaxLines(5);
                    read_less_linear.setVisibility(View.GONE);
                }
                else {
                    read_less_linear.setVisibility(View.VISIBLE);
                    read_more_linear.setVisibility(View.GONE);
                    description_text_new.setMaxLines(Integer.MAX_VALUE);
                }
            }
        });

        // Restores the collapsed state: five lines, with read-more shown in place of read-less.
        read_less_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                read_more_linear.setVisibility(View.VISIBLE);
                read_less_linear.setVisibility(View.GONE);
                description_text_new.setMaxLines(5);
            }
        });



        // Sends a report with the exit label while the screen is still opening. At this point
        // currentSecound and duration1 are still 0, so both are sent as "0.0".
        try {
            Sharedata.getInstance().video_track("1", ""+prefsHelper.getPref("PaidCourseName"),"exit ","" + video_number,""+currentSecound,""+duration1);



        } catch (Exception ignored) {

        }

        // Must run after the extras are read, because the player callbacks cue VIDEO_ID and read
        // test and video.
        extractYoutubeUrl();


        // Smart popup API call
        getSmartPopUp();


    }

    /**
     * Dispatches on the view id. Each case ends in break, so one tap runs exactly one action.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {


            case R.id.invite_whatsapp: {


                startActivity(new Intent(AllCourseVideoPlayerActivity.this, ReferDashboard.class));
            }
            break;


            // Starts the test screen and then saves the question and the test number. apply
            // updates the in-memory preferences at once, so the new screen can read them.
            case R.id.lesson_assessment: {

                startActivity(new Intent(this, CourseTestInstructionNew.class));
                    sharedPreferences.edit().putString("question_txt", ""+question).apply();
                    sharedPreferences.edit().putString("test_number", ""+video).apply();


            }
            break;

            case R.id.notes_linear: {


                // The notes file name from the extras is appended to a fixed base path, and the
                // result is opened in PdfReader as pdf_url.
                startActivity(new Intent(this, PdfReader.class).putExtra("pdf_url", "https://learning-app.example/app/notes/"+notes));
            }
            break;

            case R.id.practice_with_ai:
            {

                // Hands the stored mobile number to the Flutter screen as its initialRoute extra.
                Intent intent = new Intent(AllCourseVideoPlayerActivity.this,MyFlutterActivity.class);
                intent.putExtra("initialRoute",""+prefsHelper.getPref("mobile_number_key"));

                startActivity(intent);

            }
            break;
        }
    }

    /**
     * Same order as the back button: a press first leaves button-driven fullscreen, and only a
     * press outside fullscreen tracks the exit and closes the screen.
     */
    @Override
    public void onBackPressed() {

        if (mExoPlayerFullscreen) {
            closeFullscreenDialog();
        }
        else {
            try {
                Sharedata.getInstance().video_track("1", ""+prefsHelper.getPref("PaidCourseName"),"exit ","" + video_number,""+currentSecound,""+duration1);
            } catch (Exception ignored) {

            }

            super.onBackPressed();

        }

    }

    /**
     * Builds the long dynamic-link URL by plain concatenation. link carries an invite path ending
     * in the user's mobile number plus a course tag, apn names the Android package, and st, sd and
     * si give the preview title, description and image. sd uses + in place of spaces.
     */
    private String buildDynamicLink() {
        String link = "https://links.learning-app.example/?" +
                "link=" + "http://learning-app.example/invite/" + sharedPreferences.getString("mobile_number_key","")+"course:REFER CASH" +
                "&apn=" + "belroria.com.skillingyou" +
                "&st=" + "Learning App" +
                "&sd=" + "Get+started+with+Learning+App." +
                "&si=" + "https://learning-app.example/";


        return link;

    }

    /**
     * Builds a short link asynchronously and opens the share chooser only on success; on failure
     * a short message says so. The message embeds coupon_code, the short link and discount followed by
     * "%", so "10" reads "10%".
     */
    public void shareShortDynamicLink(String coupon_code, String discount) {
        // The completion listener is tied to this activity, so Play services drops it if the
        // activity stops before the short link is ready. The failure listener is not tied to the
        // activity.
        Task<ShortDynamicLink> shortLinkTask = FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(Uri.parse(buildDynamicLink()))
                .buildShortDynamicLink()
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        // An unsuccessful completion does nothing in this branch; the separate
                        // failure listener shows the toast.
                        if (task.isSuccessful()) {
                            // Short link created
                            Uri shortLink = task.getResult().getShortLink();
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("text/plain");
                            // FLAG_ACTIVITY_NEW_DOCUMENT opens the chosen share target as its own
                            // entry in the recents list.
                            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "LearningApp");
                            shareIntent.putExtra(Intent.EXTRA_TEXT, "\u092e\u0948\u0902\u0928\u0947 LearningApp \u0915\u093e "+prefsHelper.getPref("PaidCourseName")+" \u0915\u094b\u0930\u094d\u0938 Join \u0915\u093f\u092f\u093e \u0939\u0948\u0964 \u0924\u0940\u0928 \u0932\u093e\u0916 \u0938\u0947 \u091c\u093c\u094d\u092f\u093e\u0926\u093e \u0932\u094b\u0917\u094b\u0902 \u0915\u094b \u0938\u093f\u0916\u093e\u0928\u0947 \u0935\u093e\u0932\u093e \u092f\u0939 \u0926\u0947\u0936 \u0915\u093e \u0938\u092c\u0938\u0947 \u0938\u0938\u094d\u0924\u093e \u0914\u0930 \u092c\u0922\u093c\u093f\u092f\u093e \u0915\u094b\u0930\u094d\u0938 \u0939\u0948\u0964 \uD83C\uDF1F  " +
                                    "\u092f\u0947 \u0915\u0942\u092a\u0928 "+coupon_code+" \u0932\u0917\u093e\u0928\u0947 \u0938\u0947 \u092f\u093e \u0932\u093f\u0902\u0915 "+shortLink+" \u0938\u0947 \u0915\u094b\u0930\u094d\u0938 \u0932\u0947\u0928\u0947 \u092a\u0930 "+ discount+"% \u0915\u093e \u090f\u0915\u094d\u0938\u094d\u091f\u094d\u0930\u093e \u0921\u093f\u0938\u094d\u0915\u093e\u0909\u0902\u091f \u092e\u093f\u0932 \u0930\u0939\u093e \u0939\u0948\u0964 \uD83D\uDCB8\n" +
                                    "\n" +
                                    "\uD83D\uDCDE \u092b\u094d\u0930\u0940 \u0921\u0947\u092e\u094b \u0926\u0947\u0916\u0928\u0947 \u0915\u093e \u0932\u093f\u0902\u0915 \u092f\u0939\u093e\u0901 \u0939\u0948\u0964\n" +
                                    "\u0921\u0947\u092e\u094b \u0932\u093f\u0902\u0915-\n" +
                                    "https://www.youtube.com/@LearningApp");
                            startActivity(Intent.createChooser(shareIntent, "Share link!"));
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Toast.makeText(AllCourseVideoPlayerActivity.this, "Could not create the link. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                });


    }


    /**
     * On an orientation change, landscape puts the player into fullscreen and portrait takes it
     * out. The block after that adjusts the window flags and rootView's height.
     */
    @Override
    public void onConfigurationChanged(@NotNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only landscape and portrait reach the player calls. Any other orientation value skips
        // them but still falls into the non-portrait branch below.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            youTubePlayerView.enterFullScreen();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            youTubePlayerView.exitFullScreen();
        }

        try {
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                float scale = getResources().getDisplayMetrics().density;

                // 600 here is raw pixels, not dp, so the player's height on screen depends on
                // display density. closeFullscreenDialog sets the same height.
                RelativeLayout.LayoutParams layoutParms1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 600);
                rootView.setLayoutParams(layoutParms1);
            }
            else {
                // Every non-portrait configuration hides the status bar again and lets rootView
                // fill its parent, as openFullscreenDialog does.
                this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

                RelativeLayout.LayoutParams layoutParms1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                rootView.setLayoutParams(layoutParms1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private boolean fullScreen;

    /**
     * Sets up the embedded player. It attaches the view to the lifecycle, turns off automatic
     * initialization, inflates the custom controls in a hidden state, wires the fullscreen button,
     * then initializes with listeners for readiness, position and duration.
     */
    private void extractYoutubeUrl() {
        Log.d("extractYoutubeUrl", "yes");

        youTubePlayerView = findViewById(R.id.youtube_player_view);
        // Registers the view as a lifecycle observer so it receives the activity's lifecycle
        // events.
        getLifecycle().addObserver(youTubePlayerView);
        // The library accepts the manual initialize call with custom options below only when
        // automatic initialization is off.
        youTubePlayerView.setEnableAutomaticInitialization(false);

        IFramePlayerOptions iFramePlayerOptions = new IFramePlayerOptions.Builder()
                .controls(1)
                .rel(0)
                .ivLoadPolicy(3)
                .ccLoadPolicy(3)
                .build();

        // The custom controls stay hidden until onReady, so nothing can be tapped before a player
        // exists.
        View customPlayerUi = youTubePlayerView.inflateCustomPlayerUi(R.layout.custom_controller_player);
        customPlayerUi.setVisibility(View.GONE);
        // bt_full sits inside the custom controls and toggles between the two fullscreen helpers,
        // based on mExoPlayerFullscreen.
        fullscreen = youTubePlayerView.findViewById(R.id.bt_full);
        fullscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!mExoPlayerFullscreen)
                    openFullscreenDialog();
                else
                    closeFullscreenDialog();
            }
        });
        // The true argument asks the view to react to network changes. The listener wires the
        // controls once the player is ready and runs the end-of-video logic on every position
        // tick.
        youTubePlayerView.initialize(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(@NonNull YouTubePlayer youTubePlayer) {
                // The controller is created only here because it needs the live YouTubePlayer.
                // cueVideo loads VIDEO_ID at second 0 without starting playback.
                customPlayerUi.setVisibility(View.VISIBLE);
                CustomPlayerUiController customPlayerUiController = new CustomPlayerUiController(AllCourseVideoPlayerActivity.this, customPlayerUi, youTubePlayer, youTubePlayerView);
                youTubePlayer.addListener(customPlayerUiController);
                youTubePlayer.cueVideo(VIDEO_ID, 0);
            }

            @Override
            public void onCurrentSecond(@NonNull YouTubePlayer youTubePlayer, float second) {
                currentSecound = second;


                // When the lesson has no test ("0"), reaching the end logs the exit and closes the
                // screen instead of showing the quiz reminder, once: later ticks find it finishing.
                if (test.equalsIgnoreCase("0")) {
                    // duration1 > 0 keeps this check off until the duration is known; with 0, the
                    // threshold of -7 would be below every position.
                    if (duration1 > 0 && duration1 - 7 < second && !isFinishing()) {

                        try {
                            Sharedata.getInstance().video_track("1", ""+prefsHelper.getPref("PaidCourseName"),"exit ","" + video_number,""+currentSecound,""+duration1);


                        } catch (Exception ignored) {

                        }
                        finish();
                    }

                }

                else {
                    // The last 7 seconds count as the end of the video. With a duration of 300,
                    // this branch runs once second passes 293. Only its first tick pauses, tracks
                    // and opens the reminder, until playback is back before the last 7 seconds.
                    if (duration1 > 0 && duration1 - 7 < second) {
                        if (reminderShown) {
                            return;
                        }
                        reminderShown = true;
                        youTubePlayer.pause();

                        // Resets the saved position to 0 here. The else branch below keeps
                        // rewriting it on every tick before the last 7 seconds.
                        prefsHelper.savePref("videoMinute", 0);

                        try {
                            // The other tracking calls pass "1" as the first argument; this one
                            // passes the paid extra instead.
                            Sharedata.getInstance().video_track("" + paid, ""+prefsHelper.getPref("PaidCourseName"),"exit ","" + video_number,""+currentSecound,""+duration1);


                        } catch (Exception ignored) {

                        }

                        reminderPopUp();

                    } else {
                        // A tick before the last 7 seconds, for example after seeking back from
                        // 296 to 120 in a 300-second video, re-arms the reminder and saves the day
                        // number and position.
                        reminderShown = false;
                        prefsHelper.savePref("dayNumber", video);
                        prefsHelper.savePref("videoMinute", second);

                    }
                }



            }

            @Override
            public void onVideoDuration(@NonNull YouTubePlayer youTubePlayer1, float duration) {
                // Reported once the video has loaded. Until then duration1 is 0 and neither end
                // check can fire.
                duration1 = duration;

            }

        },true,iFramePlayerOptions);

        // Clears long-press handling and disables the player view itself.
        youTubePlayerView.setLongClickable(false);
        youTubePlayerView.cancelLongPress();
        youTubePlayerView.setOnLongClickListener(null);
        youTubePlayerView.setEnabled(false);


    }


    /**
     * Reminder dialog, null until reminderPopUp first runs. The promo tap dismisses it when it
     * exists.
     */
    Dialog dialog1;

    /**
     * Shows a full-width dialog with a transparent style that names the watched video and offers
     * the quiz. A Dialog can be cancelled by default, which leaves the player paused.
     */
    public void reminderPopUp() {
        dialog1 = new Dialog(AllCourseVideoPlayerActivity.this, R.style.TransparentDialog);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.reminder_message_popup);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog1.getWindow();
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog1.show();

        TextView header_text = dialog1.findViewById(R.id.header_text);
        TextView bottom_text = dialog1.findViewById(R.id.bottom_text);

        // Builds the header from the video number; for example, video "3" reads "You have watched
        // 3 video".
        header_text.setText("You have watched " + video + " video");
        bottom_text.setText("Please start the Quiz and test what you have learnt");

        LinearLayout start_quiz = dialog1.findViewById(R.id.start_quiz);
        start_quiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Starting the quiz first empties two tables through the DAO. It then saves the
                // video number, passes the question and test number to the test screen, and
                // finishes this screen, so back from the test does not return here.
                AppDatabase.getAppDatabase(getApplicationContext()).userDao().nukeTable();

                AppDatabase.getAppDatabase(getApplicationContext()).userDao().coursenukeTable();
                {
                    prefsHelper.savePref("Day_and_video_number", video);
                    startActivity(new Intent(AllCourseVideoPlayerActivity.this, CourseTestInstructionNew.class));
                    sharedPreferences.edit().putString("question_txt", ""+question).apply();
                    sharedPreferences.edit().putString("test_number", ""+video).apply();
                    finish();
                }
            }
        });


    }


    /**
     * True only while fullscreen was turned on by the button, and read by both back handlers.
     * Rotating the device alone does not change it.
     */
    private boolean mExoPlayerFullscreen = false;


    /**
     * Swaps the icon to exit-fullscreen, sets the flag, forces landscape, hides the lesson content
     * and lets rootView fill its parent. The layout is set here directly, as well as in
     * onConfigurationChanged.
     */
    private void openFullscreenDialog() {

        fullscreen.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_fullscreen_exit));
        mExoPlayerFullscreen = true;

        //     to make automatic player to full screen
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        linear_main.setVisibility(View.GONE);
        RelativeLayout.LayoutParams layoutParms1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootView.setLayoutParams(layoutParms1);


    }

    /**
     * Reverses openFullscreenDialog. It clears the flag, forces portrait, restores the icon and
     * the lesson content, and gives rootView back its 600-pixel height.
     */
    private void closeFullscreenDialog() {
        mExoPlayerFullscreen = false;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        fullscreen.setImageDrawable(getResources().getDrawable(R.drawable.ic_full));
        linear_main.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParms1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 600);
        rootView.setLayoutParams(layoutParms1);

    }

    public void preventClicks2(View view) {


    }

    /**
     * Shows the promo as an expanded bottom sheet instead of the inline card. A tap on it is
     * routed the same way as the image listener in getSmartPopUp.
     */
    public void anyQueryShow(String image, String name, String click, String page_name, String type, String language, String coupon, String discount) {

        // This local dialog1 hides the reminder field of the same name, so dismissing it here
        // never touches the reminder.
        BottomSheetDialog dialog1 = new BottomSheetDialog(AllCourseVideoPlayerActivity.this, R.style.SuggestionDialog);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.bottom_pop_slider_layout);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog1.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        // design_bottom_sheet is the Material container inside BottomSheetDialog. Setting
        // STATE_EXPANDED opens it fully instead of at its peek height.
        BottomSheetBehavior standardBottomSheetBehavior = BottomSheetBehavior.from(dialog1.findViewById(R.id.design_bottom_sheet));
        standardBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        ImageView image_popup;
        ImageView cross;


        image_popup = dialog1.findViewById(R.id.image_popup);
        cross = dialog1.findViewById(R.id.cross);

        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog1.dismiss();
            }
        });

        Picasso.with(AllCourseVideoPlayerActivity.this)
                .load(image)
                .into(image_popup, new Callback() {
                    @Override
                    public void onSuccess() {


                        if (!isFinishing()) {
                            // The sheet is already shown right after the load is queued. Calling
                            // show again on a showing dialog only keeps it on screen.
                            dialog1.show();

                        }

                    }

                    @Override
                    public void onError() {

                    }
                });

        dialog1.show();


        image_popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Animation animation = new AlphaAnimation(1, 0.8f);
                v.startAnimation(animation);

                dialog1.dismiss();

                // Routing works only when click is "1". Type "0" opens a course, by fee check for
                // one name and by course check for the rest. "1" opens page_name as a URL, and "2"
                // shares a short link. Any other type treats page_name as a fully qualified class
                // name; if that class is not found, the error is logged and nothing opens.
                if (click.equalsIgnoreCase("1")) {

                    if (type.equalsIgnoreCase("0")) {

                        if (name.equalsIgnoreCase("English Bolo Bedhadak")) {

                            getFee();

                        } else {
                            getCourseDetails(name, language);
                        }
                    } else if (type.equalsIgnoreCase("1")) {


                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(page_name));
                        startActivity(intent);

                    } else if (type.equalsIgnoreCase("2")) {

                        shareShortDynamicLink(coupon, discount);

                    } else {
                        try {
                            Class<?> mClass = Class.forName(page_name);
                            startActivity(new Intent(AllCourseVideoPlayerActivity.this, mClass));
                        } catch (ClassNotFoundException ex) {
                            ex.printStackTrace();
                        }

                    }
                }

            }
        });
    }

    /**
     * Inline promo card and its image and close views, found in onCreate and filled by
     * getSmartPopUp.
     */
    CardView card_smart_popup;
    ImageView image_popup,cross;


    /**
     * Requests a promo for the stored mobile number and, on status true, uses only the first item
     * of the response list. Any exception while handling the reply, such as a null body or an
     * empty list, is caught and ignored, and the card stays hidden. A network failure does
     * nothing.
     */
    private void getSmartPopUp() {


        // setLenient lets Gson accept JSON that strict parsing would reject.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning-app.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        Api api = retrofit.create(Api.class);

        Call<SmartPopUpPojo> call = api.smartpopup(""+prefsHelper.getPref("mobile_number_key"));

        call.enqueue(new retrofit2.Callback<SmartPopUpPojo>() {
            @Override
            public void onResponse(@NotNull Call<SmartPopUpPojo> call, @NotNull Response<SmartPopUpPojo> response) {

                try {

                    // Status is compared ignoring case. A "false" status, or any other value,
                    // leaves the card hidden.
                    if (response.body().getStatus().equalsIgnoreCase("true")) {
                        String image = response.body().getResponse().get(0).getImage();
                        String click = response.body().getResponse().get(0).getClick();
                        String page_name = response.body().getResponse().get(0).getRedirect();
                        String type = response.body().getResponse().get(0).getType();
                        String name = response.body().getResponse().get(0).getName();
                        String language = response.body().getResponse().get(0).getLanguage();
                        String coupon = response.body().getCouponcode();
                        String discount = response.body().getDiscount_percentage();


                        // The close button only hides the card for this screen; the request runs
                        // again the next time the screen is created.
                        cross.setOnClickListener(v -> card_smart_popup.setVisibility(View.GONE));

                            // The card is revealed only when the image loads and the activity is
                            // not finishing. If loading fails, the card stays hidden.
                            Picasso.with(AllCourseVideoPlayerActivity.this)
                                    .load(response.body().getResponse().get(0).getImage())
                                    .into(image_popup, new Callback() {
                                        @Override
                                        public void onSuccess() {


                                            if (!isFinishing()) {

                                                makeSquare();


                                            }

                                        }

                                        @Override
                                        public void onError() {

                                        }
                                    });


                        // The coupon, discount and routing fields are captured once here and
                        // reused on every tap.
                        image_popup.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {


                                Animation animation = new AlphaAnimation(1, 0.8f);
                                v.startAnimation(animation);

                                // The reminder dialog exists only once the video has ended
                                if (dialog1 != null) {
                                    dialog1.dismiss();
                                }

                                // Same routing rules as the bottom-sheet promo: nothing happens
                                // unless click is "1", and then type selects the target.
                                if (click.equalsIgnoreCase("1")) {

                                    if (type.equalsIgnoreCase("0")) {

                                        if (name.equalsIgnoreCase("English Bolo Bedhadak")) {

                                            getFee();

                                        } else {
                                            getCourseDetails(name, language);
                                        }
                                    } else if (type.equalsIgnoreCase("1")) {


                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        intent.setData(Uri.parse(page_name));
                                        startActivity(intent);

                                    } else if (type.equalsIgnoreCase("2")) {

                                        shareShortDynamicLink(coupon, discount);

                                    } else {
                                        try {
                                            Class<?> mClass = Class.forName(page_name);
                                            startActivity(new Intent(AllCourseVideoPlayerActivity.this, mClass));
                                        } catch (ClassNotFoundException ex) {
                                            ex.printStackTrace();
                                        }

                                    }

                                }

                            }
                        });

                    } else if (response.body().getStatus().equalsIgnoreCase("false")) {
                    }
                } catch (Exception ignored) {

                }

            }


            @SuppressLint("SetTextI18n")
            @Override
            public void onFailure(@NonNull Call<SmartPopUpPojo> call, @NonNull Throwable t) {

            }
        });
    }

    /**
     * After 5 seconds, shows the card and plays two animations in a row: a 1-second slide in from
     * 100 px to the right, then a half-second bounce down from 50 px above into place.
     */
    private void makeSquare() {
        ObjectAnimator slide = ObjectAnimator.ofFloat(card_smart_popup, "translationX", 100f, 0f);
        slide.setDuration(1000);
        slide.setInterpolator(new AccelerateDecelerateInterpolator());

        ObjectAnimator slidein = ObjectAnimator.ofFloat(card_smart_popup, "translationY", -50f, 0f);
        slidein.setDuration(500);
        slidein.setInterpolator(new BounceInterpolator());

        final AnimatorSet animatorSet = new AnimatorSet();
        // playSequentially starts slidein only when slide has finished, so the full entrance takes
        // 1.5 seconds after the delay.
        animatorSet.playSequentially(slide, slidein);

        // The Handler uses the calling thread's looper. Here that is the main thread, because
        // makeSquare is called from Picasso's callback.
        final Handler handler = new Handler();
        handler.postDelayed(() -> {
            card_smart_popup.setVisibility(View.VISIBLE);
            animatorSet.start();
        }, 5000);
    }

    /**
     * Counts down from time milliseconds and writes the remaining time into the holder's expiry
     * text once per second.
     */
    private void timer(int time, UpcomingLiveListAdapter1.VideoInfoHolder holder) {
        new CountDownTimer(time, 1000) {

            public void onTick(long millisUntilFinished) {

                // Shows days, hours, minutes and seconds, each padded to two digits. For example,
                // 90061000 ms gives 1 day, 25 - 24 = 1 hour, 1501 - 1500 = 1 minute and 90061 -
                // 90060 = 1 second, shown as "01  :  01  :  01  :  01".
                String strDate = String.format("%02d  :  %02d  :  %02d  :  %02d",
                        TimeUnit.HOURS.toDays(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished) -
                                TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                                TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),

                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));

                holder.expiry_date.setText(strDate);
            }

            // Nothing happens at zero, so the text from the last tick stays on screen.
            public void onFinish() {


            }
        }.start();

    }


    /**
     * Shows progress and checks the English speaking enrolment for the stored number. A non-empty
     * response list marks payment as done and opens the course. An empty list with count "1" opens
     * course details, and any other count leaves the user on this screen.
     */
    private void getFee() {
        Sharedata.progressShow(AllCourseVideoPlayerActivity.this);

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning-app.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api api = retrofit.create(Api.class);

        Call<English_Pojo> call = api.English_speaking_intro(sharedPreferences.getString("mobile_number_key", ""));

        call.enqueue(new retrofit2.Callback<English_Pojo>() {
            @Override
            public void onResponse(@NotNull Call<English_Pojo> call, @NotNull Response<English_Pojo> response) {
                try {
                    if (response.body().getResponse().size() > 0) {

                        // Saves the paid state under Sharedata.Payment_done before the course
                        // screen opens.
                        sharedPreferences.edit().putString(Sharedata.Payment_done, "yes").apply();
                        startActivity(new Intent(AllCourseVideoPlayerActivity.this, EnglishSpeakingCourse.class));

                    } else {
                        if (response.body().getCount().equalsIgnoreCase("1")) {
                            startActivity(new Intent(AllCourseVideoPlayerActivity.this, AllCourseDetails.class));
                        }
                    }
                } catch (Exception ignored) {

                }

                // Placed after the try block, so the progress indicator is dismissed even when
                // reading the body throws.
                Sharedata.progressDismish();
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onFailure(@NonNull Call<English_Pojo> call, @NonNull Throwable t) {

                Sharedata.progressDismish();
            }
        });

    }


    /**
     * Shows progress and checks whether the stored number has a transaction for course_name. Count
     * "0" opens a course list, and any other count opens the course details.
     */
    private void getCourseDetails(String course_name, String language) {

        Sharedata.progressShow(AllCourseVideoPlayerActivity.this);

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning-app.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        Api api = retrofit.create(Api.class);

        Call<English_Pojo> call = api.transaction_check(sharedPreferences.getString("mobile_number_key", ""), course_name);

        call.enqueue(new retrofit2.Callback<English_Pojo>() {
            @Override
            public void onResponse(@NotNull Call<English_Pojo> call, @NotNull Response<English_Pojo> response) {

                try {
                    if (response.body().getCount().equalsIgnoreCase("0")) {

                        // The campus course gets its own list screen and does not save the course
                        // name or language. Every other course first saves both under the
                        // PaidCourse keys.
                        if (course_name.equalsIgnoreCase("Campus To Corporate")) {
                            startActivity(new Intent(AllCourseVideoPlayerActivity.this, CampusCourseList.class));

                        } else {
                            prefsHelper.savePref("PaidCourseName", course_name);

                            prefsHelper.savePref("PaidCourseLaungauge", language);
                            startActivity(new Intent(AllCourseVideoPlayerActivity.this, IndividualCourseList.class));

                        }

                    } else {
                        // Saves the course name and language before the details screen starts,
                        // just as the list branch above does.
                        prefsHelper.savePref("PaidCourseName", course_name);

                        prefsHelper.savePref("PaidCourseLaungauge", language);
                        startActivity(new Intent(AllCourseVideoPlayerActivity.this, AllCourseDetails.class));

                    }
                } catch (Exception ignored) {

                }


                // Runs after the try block, so progress is dismissed whether navigation succeeded
                // or reading the body threw.
                Sharedata.progressDismish();
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onFailure(@NonNull Call<English_Pojo> call, @NonNull Throwable t) {

                // A network failure only dismisses progress; no message is shown and no screen
                // opens.
                Sharedata.progressDismish();
            }
        });

    }

}
