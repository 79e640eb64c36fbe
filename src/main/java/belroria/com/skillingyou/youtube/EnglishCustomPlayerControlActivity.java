/*
 * Plays one lesson video in the YouTube player with custom play, pause, seek and full-screen
 * controls, and fills four tabs with the lesson's description, a practice prompt, a vocabulary
 * list and a notes link, all read from the launching Intent's extras. A 100 ms Handler loop,
 * started and stopped by playback events, refreshes a countdown and the seek bar. When little time
 * is left, or the video ends, it clears two tables, stores the lesson name and hands over to the
 * course test screen. Stored preferences drive a coupon banner that shares a short dynamic link.
 * On certain days they also drive a partner feedback dialog whose submission posts to a web
 * service, then notifies the user and sends two emails on background threads.
 */
package belroria.com.skillingyou.youtube;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.FileDownloader;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.activities.PollActivity;
import belroria.com.skillingyou.counselor.TermandConditionsCounselor;
import belroria.com.skillingyou.database.AppDatabase;
import belroria.com.skillingyou.englishquiz.EnglishAudio;
import belroria.com.skillingyou.govprep.PdfReader;
import belroria.com.skillingyou.mail.GMailSender;
import belroria.com.skillingyou.paidcourse.CourseTestInstruction;
import belroria.com.skillingyou.paidcourse.EnglishUsefulAdapter;
import belroria.com.skillingyou.pojo.Register_Pojo;
import belroria.com.skillingyou.refer.ReferDashboard;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * Extends YouTubeBaseActivity because the YouTubePlayerView in its layout has to be hosted by such
 * an activity. The class is also its own player initialization listener and the single click
 * handler for the play, pause, full-screen, invite and practice buttons.
 */
public class EnglishCustomPlayerControlActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener, View.OnClickListener {
    private ProgressDialog progressDialog;
    CardView download_card;
    Handler handler;
    private ImageView down;
    LinearLayout linearLayout;
    List<String> items;
    RecyclerView useful_recycler;
    private String selected_file;
    /**
     * Storage permissions requested at creation, and checked again by download and view before
     * they touch the public Downloads folder.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Returns false at the first listed permission that is not granted, and true otherwise. Below
     * Android 6.0 (M), or with a null context or array, the loop is skipped and the result is
     * true, because older versions grant permissions at install time. Example: READ granted and
     * WRITE denied gives false on the second entry.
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
    LinearLayout use_full_linear,notes_linear;
    /**
     * Empty until onCreate reads the stored key, which must happen before the player view's
     * initialize call sends it.
     */
    public String API_KEY = "";
    /**
     * Default id, overwritten by the "code" extra in onCreate before onInitializationSuccess cues
     * it.
     */
    public String VIDEO_ID = "AMOW5bqyCkA";
    private static final String TAG = "EnglishCustomPlayerControlActivity";
    /**
     * Channel id shared by the channel creation and the builder in sendNotification; on Android
     * 8.0+ the two must match for the notification to post.
     */
    private static final String NOTIFICATION_CHANNEL_ID = "10002";
    private TextView mPlayTimeTextView;
    /**
     * Custom control bar, made visible only after the player has initialized.
     */
    private View mPlayButtonLayout;
    /**
     * Null until onInitializationSuccess. The click handlers check for null; the tick runnable is
     * only posted by playback events, which come from the player after it is set.
     */
    private YouTubePlayer mPlayer;
    /**
     * Created in onCreate and drives the 100 ms refresh loop; onDestroy removes pending ticks so
     * none reach the views after teardown.
     */
    private Handler mHandler = null;
    private SeekBar mSeekBar;
    private TabLayout tab_layout;
    LinearLayout bottom_linear, course_intro,practice_intro;
    TextView practice_desc;
    Button practice_now;
    /**
     * Store behind the partner, coupon and account values; its results are used here as objects,
     * cast to String or turned into text by toString or "" concatenation.
     */
    PrefsHelper prefsHelper;
    String useful,video_name;
    private TextView speaker_name,pdfff,book_name;
    private TextView posted_date,useful_word,video_name_txt;
    private ImageView invite_whatsapp;
    ImageView tieup_image,share_image,forward_arrow,backward_arrow;
    private TextView description_text_new;
    private String video_number,notes;
    /**
     * Keeps the refresh loop in step with playback: playing and seeking post a tick, while pause
     * and stop remove every pending one.
     */
    YouTubePlayer.PlaybackEventListener mPlaybackEventListener = new YouTubePlayer.PlaybackEventListener() {
        @Override
        public void onPlaying() {
            // The first tick comes after 100 ms; the direct displayCurrentTime call updates the
            // countdown without waiting for it.
            mHandler.postDelayed(runnable, 100);
            displayCurrentTime();
        }

        @Override
        public void onPaused() {
            // removeCallbacks drops every queued copy of the runnable, so the self-rescheduling
            // loop ends here.
            mHandler.removeCallbacks(runnable);
        }

        @Override
        public void onStopped() {
            mHandler.removeCallbacks(runnable);
        }

        @Override
        public void onBuffering(boolean b) {
        }

        @Override
        public void onSeekTo(int i) {
            // A seek can happen while paused, so a tick is posted to redraw the position after the
            // jump.
            mHandler.postDelayed(runnable, 100);
        }
    };

    /**
     * Self-rescheduling tick: runs the countdown and near-end check, then moves the seek bar, then
     * posts itself again 100 ms later. The chain stops only when a listener or onDestroy calls
     * removeCallbacks.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {

            displayCurrentTime();
            // Skips the bar while duration is still 0, which avoids a division by zero before the
            // video's length is known.
            if (mPlayer.getDurationMillis() > 0) {
                // Position as a percent of duration, matching the bar's 0–100 scale, with integer
                // truncation. Example: 30,000 ms into a 120,000 ms video gives 3,000,000 / 120,000
                // = 25.
                int progress = mPlayer.getCurrentTimeMillis() * 100 / mPlayer.getDurationMillis();
                mSeekBar.setProgress(progress);
            }

            mHandler.postDelayed(this, 100);
        }
    };

    @Override
    protected void onDestroy() {
        // Removes pending ticks before teardown so the runnable cannot run against the released
        // player or views.
        mHandler.removeCallbacks(runnable);
        super.onDestroy();
    }



    /**
     * Handles the player's load and end events; it is registered in onInitializationSuccess.
     */
    YouTubePlayer.PlayerStateChangeListener mPlayerStateChangeListener = new YouTubePlayer.PlayerStateChangeListener() {

        @Override
        public void onLoading() {
        }

        @Override
        public void onLoaded(String s) {

            // Auto-plays as soon as a cued video is loaded, then swaps the buttons so pause shows,
            // the same swap the play click does.
            if (mPlayer != null) {
                if (!mPlayer.isPlaying()) {
                    mPlayer.play();

                }
            }
            findViewById(R.id.play_video).setVisibility(View.GONE);
            findViewById(R.id.pause_video).setVisibility(View.VISIBLE);
        }

        @Override
        public void onAdStarted() {
        }

        @Override
        public void onVideoStarted() {

            // Draws the countdown once at start, before the first tick arrives.
            displayCurrentTime();
        }

        @Override
        public void onVideoEnded() {
            // Skips the hand-off if displayCurrentTime already ran it near the end and called
            // finish.
            if (isFinishing()) return;
            // Same hand-off as in displayCurrentTime: empty both tables, open the test
            // instructions, save the lesson name under course_txt, then close this screen.
            AppDatabase.getAppDatabase(getApplicationContext()).userDao().nukeTable();
            AppDatabase.getAppDatabase(getApplicationContext()).userDao().coursenukeTable();
            startActivity(new Intent(EnglishCustomPlayerControlActivity.this, CourseTestInstruction.class));
            // apply updates the in-memory preferences at once and writes to disk asynchronously,
            // so the next screen can already read course_txt.
            sharedPreferences.edit().putString("course_txt",video_name).apply();
            finish();



        }

        @Override
        public void onError(YouTubePlayer.ErrorReason errorReason) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, so the no-title request and the
        // window flags come first.
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // FLAG_SECURE blocks screenshots and screen recording of this window and hides its content
        // in the recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_english_player);

        prefsHelper = new PrefsHelper(this);
        // Read before initialize below, because the player view sends the key with its
        // initialization request.
        API_KEY= (String) prefsHelper.getPref(Sharedata.api_key);

        // Requests storage access with request code 112; download and view check the grant again
        // themselves before using storage.
        ActivityCompat.requestPermissions(this, PERMISSIONS, 112);
        // Named preference file that holds course_txt, day_txt, name and mobile number. It is
        // separate from the store behind PrefsHelper.
        sharedPreferences = getSharedPreferences("skillingyou", MODE_PRIVATE);
        YouTubePlayerView youtubeplayerview = (YouTubePlayerView) findViewById(R.id.youtube_player_view1);
        // Asynchronous; the outcome arrives in onInitializationSuccess or onInitializationFailure
        // on this activity.
        youtubeplayerview.initialize(API_KEY, this);
        description_text_new = (TextView) findViewById(R.id.description_text_new);
        invite_whatsapp = (ImageView) findViewById(R.id.invite_whatsapp);
        invite_whatsapp.setOnClickListener(this);
        practice_desc = findViewById(R.id.practice_desc);
        practice_now = findViewById(R.id.practice_now);
        practice_now.setOnClickListener(this);
        // Fixed Hindi text for the Practice tab about the Reading, Listening and Speaking routine;
        // the practice_now button under it opens the audio practice screen.
        practice_desc.setText("इस सेक्शन में आप RLS फोर्मुले के माध्यम से " +
                "यानी Reading, Listening & Speaking की" +
                " हेल्प से अपनी इंग्लिश इम्प्रूव कर सकते हैं!" +
                "\n\nइसके लिए क्या करना है-" +
                "\n\nReading - जो कंटेंट दिया है, उसे जोर जोर से पढ़िए" +
                " \nListening - निचे प्ले बटन पर क्लिक करके उसे ध्यान से सुनिए की आपने कैसे पढ़ा है  " +
                "\nSpeaking - और फिर जो अपने सीखा हिया उसे बोलना शुरू करिए " +
                "\n\nअब इस निचे दिए बटन पर क्लिक कीजिये-");


        prefsHelper = new PrefsHelper(this);
        practice_intro =  findViewById(R.id.practice_intro);
        bottom_linear =  findViewById(R.id.bottom_linear);
        // The coupon banner shows only when a coupon code has been stored.
        if(prefsHelper.getPref("COUPON_CODE_NEW")!=null) {
            bottom_linear.setVisibility(View.VISIBLE);

        }else{
            bottom_linear.setVisibility(View.GONE);
        }
        coupon_code_detail =  findViewById(R.id.coupon_code_detail);
        share_image =  findViewById(R.id.share_image);
        // A stored discount of exactly "100" (compared ignoring case) names the stored coupon
        // course in the banner text, while any other stored discount uses the all-courses wording.
        // With no discount stored, the text view keeps its layout default.
        if(prefsHelper.getPref("COUPON_DISCOUNT")!=null) {
            if(prefsHelper.getPref("COUPON_DISCOUNT").toString().equalsIgnoreCase("100")){
                coupon_code_detail.setText("कूपन कोड : "+prefsHelper.getPref("COUPON_CODE_NEW")+", "+prefsHelper.getPref("COUPON_DISCOUNT")+"% का डिस्काउंट "
                        +prefsHelper.getPref("COUPON_COURSE")+" कोर्स पर अभी अपने दोस्तो के साथ शेयर करें!");
            }else{
                coupon_code_detail.setText("कूपन कोड : "+prefsHelper.getPref("COUPON_CODE_NEW")+", "+prefsHelper.getPref("COUPON_DISCOUNT")+"% का डिस्काउंट सभी कोर्स पर अभी अपने दोस्तो के साथ शेयर करें!");
            }
        }


        backward_arrow = (ImageView) findViewById(R.id.backward_arrow);

        share_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes course, discount and code in the order shareShortDynamicLink expects.
                shareShortDynamicLink((String)prefsHelper.getPref("COUPON_COURSE"),(String)prefsHelper.getPref("COUPON_DISCOUNT"),(String)prefsHelper.getPref("COUPON_CODE_NEW"));
            }
        });
        forward_arrow = (ImageView) findViewById(R.id.forward_arrow);

        tieup_image = (ImageView) findViewById(R.id.tieup_image);
        // Hidden by default and shown only when a partner image URL is stored; "" + value turns
        // the stored object into the String that Picasso loads.
        tieup_image.setVisibility(View.GONE);

        if (prefsHelper.getPref("tieupImage") != null) {
            tieup_image.setVisibility(View.VISIBLE);
            Picasso.with(EnglishCustomPlayerControlActivity.this)
                    .load("" + prefsHelper.getPref("tieupImage")).placeholder(R.drawable.image_placeholder1).into(tieup_image);
        }

        posted_date = (TextView) findViewById(R.id.posted_date);
        video_name_txt = (TextView) findViewById(R.id.video_name_txt);
        speaker_name = (TextView) findViewById(R.id.speaker_name);
        useful_word = (TextView) findViewById(R.id.useful_word);
        tab_layout = (TabLayout) findViewById(R.id.tabLayout);
        use_full_linear = findViewById(R.id.use_full_linear);
        course_intro= findViewById(R.id.course_intro);
        notes_linear= findViewById(R.id.notes_linear);
        useful_recycler=findViewById(R.id.useful_recycler);
        useful_recycler.setHasFixedSize(true);
        useful_recycler.setLayoutManager(new LinearLayoutManager(this));

        // Initial panel state matches tab 0 (About): only course_intro is visible.
        use_full_linear.setVisibility(View.GONE);
        notes_linear.setVisibility(View.GONE);
        course_intro.setVisibility(View.VISIBLE);
        useful_word.setVisibility(View.GONE);

        // Reads every lesson field from the extras. VIDEO_ID is replaced here, before the
        // asynchronous player initialization can cue it.
        if (getIntent() != null) {
            video_number = getIntent().getExtras().getString("video_number");
            VIDEO_ID = getIntent().getExtras().getString("code");
            day = getIntent().getExtras().getString("day");
            video_name = getIntent().getExtras().getString("name");
            description_text_new.setText( getIntent().getExtras().getString("about"));
            posted_date.setText( getIntent().getExtras().getString("uploaded"));
            speaker_name.setText( getIntent().getExtras().getString("speaker_name"));
            useful_word.setText( getIntent().getExtras().getString("useful"));
            notes = getIntent().getExtras().getString("notes");
            video_name_txt.setText( video_name);
            // Splits on commas and trims the spaces around each one, so "go , come,went" gives
            // [go, come, went]. Arrays.asList returns a fixed-size list backed by that array,
            // which the adapter receives below.
            items = Arrays.asList(getIntent().getExtras().getString("useful").split("\\s*,\\s*"));
        }
        // The partner dialog appears only when a partner message is stored, Message_Send is
        // missing or not "yes", and the day extra is "Day 8", "Day 16" or "Day 24" (ignoring
        // case). register stores "yes" after a successful send, and that stops the dialog.
        if (prefsHelper.getPref("tieupMessage") != null) {
            if (prefsHelper.getPref("Message_Send") != null) {
                if (!prefsHelper.getPref("Message_Send").toString().equalsIgnoreCase("yes")) {
                    if (day.equalsIgnoreCase("Day 8")) {
                        dailog();
                    } else if (day.equalsIgnoreCase("Day 16")) {
                        dailog();
                    } else if (day.equalsIgnoreCase("Day 24")) {
                        dailog();
                    }
                }
            }else{
                if (day.equalsIgnoreCase("Day 8")) {
                    dailog();
                } else if (day.equalsIgnoreCase("Day 16")) {
                    dailog();
                } else if (day.equalsIgnoreCase("Day 24")) {
                    dailog();
                }
            }
        }
        // An empty VmPolicy builder installs a VM policy with no checks, and permitAll lets disk
        // and network calls run on the main thread without StrictMode penalties.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // Asks again, with code 99, only when both storage permissions are denied; if either one
        // is granted, no request is made here.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    99);
        }
        // Vocabs tab list, one row per comma-separated word from the "useful" extra.
        EnglishUsefulAdapter itemAdapter = new EnglishUsefulAdapter(items,this);
        useful_recycler.setAdapter(itemAdapter);
        // Play shows and pause hides until playback starts, after which onLoaded and the click
        // handler swap them.
        mPlayButtonLayout = findViewById(R.id.video_control);
        findViewById(R.id.play_video).setOnClickListener(this);
        findViewById(R.id.pause_video).setOnClickListener(this);
        findViewById(R.id.full_screen).setOnClickListener(this);
        findViewById(R.id.play_video).setVisibility(View.VISIBLE);
        findViewById(R.id.pause_video).setVisibility(View.GONE);
        mPlayTimeTextView = (TextView) findViewById(R.id.play_time);
        mSeekBar = (SeekBar) findViewById(R.id.video_seekbar);
        // The listener field is set by its initializer when the object is constructed, so it is
        // ready here even though it is declared further down.
        mSeekBar.setOnSeekBarChangeListener(mVideoSeekBarChangeListener);
        mHandler = new Handler();
        practice_intro.setVisibility(View.GONE);
        // Tab positions 0–3 are About, Practice, Vocabs and Notes. The listener below switches
        // panels by these indices, so adding or reordering tabs means changing both.
        tab_layout.addTab(tab_layout.newTab().setText("About"));
        tab_layout.addTab(tab_layout.newTab().setText("Practice"));
        tab_layout.addTab(tab_layout.newTab().setText("Vocabs"));
        tab_layout.addTab(tab_layout.newTab().setText("Notes"));

        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each branch shows exactly one of the four panels and hides the other three.
                if (tab.getPosition() == 0) {
                    use_full_linear.setVisibility(View.GONE);
                    notes_linear.setVisibility(View.GONE);
                    course_intro.setVisibility(View.VISIBLE);
                    practice_intro.setVisibility(View.GONE);
                } else if (tab.getPosition() == 1) {
                    practice_intro.setVisibility(View.VISIBLE);
                    use_full_linear.setVisibility(View.GONE);
                    course_intro.setVisibility(View.GONE);
                    notes_linear.setVisibility(View.GONE);
                }
                else if (tab.getPosition() == 2) {
                    use_full_linear.setVisibility(View.VISIBLE);
                    course_intro.setVisibility(View.GONE);
                    notes_linear.setVisibility(View.GONE);
                    practice_intro.setVisibility(View.GONE);
                } else if (tab.getPosition() == 3) {
                    use_full_linear.setVisibility(View.GONE);
                    course_intro.setVisibility(View.GONE);
                    notes_linear.setVisibility(View.VISIBLE);
                    practice_intro.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        pdfff = findViewById(R.id.pdfff);
        // Title built from the stored day_txt, or from an empty string if none is stored.
        pdfff.setText("English Bolo Bedhadak "+sharedPreferences.getString("day_txt",""));
        book_name = (TextView)findViewById(R.id.book_name);
        // ""+notes turns a missing notes extra into the text "null". The download card appends
        // this text to the notes base URL.
        book_name.setText(""+notes);
        down = (ImageView)findViewById(R.id.downbook);
        linearLayout = (LinearLayout)findViewById(R.id.linbook);
        download_card = findViewById(R.id.download_card);
        handler = new Handler();
        progressDialog = new ProgressDialog(EnglishCustomPlayerControlActivity.this);
        progressDialog.setTitle("Downloading...");
        progressDialog.setMax(100);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Opens the in-app PDF reader on this lesson's notes file instead of saving it.
        download_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(EnglishCustomPlayerControlActivity.this, PdfReader.class)
                        .putExtra("pdf_url", "https://learnhub.example/app/notes/" + book_name.getText().toString()));
            }
        });


    }
    /**
     * Saves url into the public Downloads folder under fileName once storage permissions are
     * granted; without them, only a toast appears. The transfer runs off the main thread in
     * DownloadFile.
     */
    public void download(String url, String fileName) {
        if (!hasPermissions(EnglishCustomPlayerControlActivity.this, PERMISSIONS)) {
            Toast.makeText(getApplicationContext(), "You don't have write access !", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, "Downloading...", Toast.LENGTH_SHORT).show();
            // Arguments go in as url, then fileName, the order doInBackground reads them.
            new DownloadFile().execute(url,fileName);
        }
    }
    /**
     * doInBackground runs on a worker thread; onPostExecute runs back on the UI thread, where a
     * Toast can be shown.
     */
    private class DownloadFile extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... strings) {
            String fileUrl = strings[0];
            String fileName = strings[1];
            String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            // Target is Downloads/fileName, the same place view looks for it.
            File outputFile = new File(dir,fileName) ;
            //Create New File if not present
            try {
                // Creates an empty file if none exists. An IOException is only printed, and the
                // download is still attempted.
                outputFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            FileDownloader.downloadFile(fileUrl, outputFile);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Shown after doInBackground has returned.
            Toast.makeText(EnglishCustomPlayerControlActivity.this, "PDF Downloaded Successfully", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Opens Downloads/file in an external PDF viewer, after the same permission check download
     * uses.
     */
    public void view(String file) {
        if (!hasPermissions(EnglishCustomPlayerControlActivity.this, PERMISSIONS)) {
            Toast.makeText(getApplicationContext(), "You don't have read access !", Toast.LENGTH_LONG).show();
        } else {
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            // FileProvider turns the file into a content URI under the app's provider authority,
            // which another app can open once granted. The authority string must match the
            // provider declared for the app.
            Uri path = FileProvider.getUriForFile(this, "belroria.com.skillingyou.fileprovider", new File(dir, file));
            Intent objIntent = new Intent(Intent.ACTION_VIEW);
            objIntent.setDataAndType(path, "application/pdf");
            objIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Grants the viewer read access to this one URI for the launched activity.
            objIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                startActivity(objIntent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "No Application available to view PDF", Toast.LENGTH_SHORT).show();
            }
        }
    }
    @Override
    public void onClick(View v) {
        // Single handler for every view registered with this activity; ids that are not listed
        // fall through and do nothing.
        switch (v.getId()) {
            case R.id.pause_video:
                // The isPlaying checks make repeat taps do nothing. The buttons are swapped either
                // way, even before the player is ready.
                if (mPlayer != null) {
                    if (mPlayer.isPlaying()) {
                        mPlayer.pause();
                    }

                }
                findViewById(R.id.play_video).setVisibility(View.VISIBLE);
                findViewById(R.id.pause_video).setVisibility(View.GONE);
                break;
            case R.id.play_video:
                if (mPlayer != null) {
                    if (!mPlayer.isPlaying()) {
                        mPlayer.play();

                    }
                }
                findViewById(R.id.play_video).setVisibility(View.GONE);
                findViewById(R.id.pause_video).setVisibility(View.VISIBLE);

                break;
            case R.id.full_screen:
                // Full screen only switches while the video is playing; the fullscreen listener
                // then records the state for onBackPressed.
                if (mPlayer != null) {
                    if (mPlayer.isPlaying()) {
                        mPlayer.setFullscreen(true);
                    }

                }
                break;
            case R.id.invite_whatsapp:
                // Invite icon opens the referral dashboard.
                startActivity(new Intent(EnglishCustomPlayerControlActivity.this, ReferDashboard.class));
                break;
            case R.id.practice_now:
                // Passes the lesson day as a string ("null" if absent) to the audio practice
                // screen.
                startActivity(new Intent(EnglishCustomPlayerControlActivity.this, EnglishAudio.class).putExtra("day",""+day));
                break;
        }
    }

    /**
     * Shortens the course long link, then shares a fixed invitation plus the short link to a
     * single messaging app package. If creation fails, onComplete skips the share and the failure
     * listener shows a retry toast.
     */
    public void shareShortDynamicLinkwhat(View view) {
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(Uri.parse(buildDynamicLinkcourse()))
                .buildShortDynamicLink()
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(Task<ShortDynamicLink> task) {
                        if (task.isSuccessful()) {
                            Uri shortLink = task.getResult().getShortLink();
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("text/plain");
                            // setPackage limits the send Intent to that one package; an
                            // ActivityNotFoundException from startActivity is caught below and
                            // shows an install prompt.
                            shareIntent.setPackage("com.whatsapp");
                            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Learnhub");
                            shareIntent.putExtra(Intent.EXTRA_TEXT, "हेल्लो, \n" +
                                    "मै आजकल LearnHub मोबाइल एप यूज कर रहा हूँ, अगर आपको भी 10,000 से ज्यादा के फ्री कोर्सेज और सरकारी जॉब के लिए ढेरों Mock टेस्ट और ई-बूक्स फ्री में चाहिए तो निचे लिंक से एप डाउनलोड करें और फ्री में सीखें.\n"
                                    + shortLink + "\n");
                            try {
                                startActivity(Intent.createChooser(shareIntent, "Share link!"));
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(EnglishCustomPlayerControlActivity.this, "Please installed Whatsapp", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Toast.makeText(EnglishCustomPlayerControlActivity.this, "Could not create the link. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                });
    }
    /**
     * Long Firebase Dynamic Link. The link parameter carries the invite URL with the stored mobile
     * number, the text deepLink: and the paid course name; apn is the app package, and st, sd and
     * si are the social preview title, description and image. Uri.encode keeps the inner URL's
     * characters from being read as outer query parameters.
     */
    private String buildDynamicLinkcourse() {
        return "https://links.learnhub.example/?link=" + Uri.encode("http://learnhub.example/invite/" +
                prefsHelper.getPref("mobile_number_key","") + "deepLink:"+
                prefsHelper.getPref("PaidCourseName"))
                + "&apn=" + "belroria.com.skillingyou"
                + "&st=" + "Learn Hub"
                + "&sd=" + "Get+started+with+Learn+Hub."
                + "&si=" + "https://learnhub.example/";
    }
    /**
     * Same flow as shareShortDynamicLinkwhat, but the chooser stays open to any app, and the link
     * follows a label in the text.
     */
    public void shareShortDynamicLinkcourse(View view) {
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(Uri.parse(buildDynamicLinkcourse()))
                .buildShortDynamicLink()
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(Task<ShortDynamicLink> task) {
                        if (task.isSuccessful()) {
                            Uri shortLink = task.getResult().getShortLink();
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("text/plain");
                            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Learnhub");
                            shareIntent.putExtra(Intent.EXTRA_TEXT, "हेल्लो, \n" +
                                    "मै आजकल LearnHub मोबाइल एप यूज कर रहा हूँ, अगर आपको भी 10,000 से ज्यादा के फ्री कोर्सेज और सरकारी जॉब के लिए ढेरों Mock टेस्ट और ई-बूक्स फ्री में चाहिए तो निचे लिंक से एप डाउनलोड करें और फ्री में सीखें.\n" +
                                    "लिंक-" + shortLink);

                            startActivity(Intent.createChooser(shareIntent, "Share link!"));
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Toast.makeText(EnglishCustomPlayerControlActivity.this, "Could not create the link. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                });
    }
    /**
     * On failure only a toast appears: mPlayer stays null and the custom controls stay hidden,
     * since they are made visible only on success.
     */
    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
        Toast.makeText(this, "Failed to initialize.", Toast.LENGTH_LONG).show();
    }

    /**
     * b is the restored flag. When true, the player already holds the video, so cueing again is
     * skipped; the style, control bar and listeners are set on every success.
     */
    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean b) {
        if (youTubePlayer == null) return;
        mPlayer = youTubePlayer;
        mPlayer.setOnFullscreenListener(new YouTubePlayer.OnFullscreenListener() {
            @Override
            public void onFullscreen(boolean _isFullScreen) {
                // Stored in a field because onBackPressed uses it to decide whether back only
                // leaves full screen.
                fullScreen = _isFullScreen;
            }
        });
        displayCurrentTime();
        if (!b) {
            // cueVideo loads without playing; playback then starts from the onLoaded callback.
            youTubePlayer.cueVideo(VIDEO_ID);
        }

        // CHROMELESS removes the player's own controls, which is why the custom bar is shown next.
        youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.CHROMELESS);
        mPlayButtonLayout.setVisibility(View.VISIBLE);
        youTubePlayer.setPlayerStateChangeListener(mPlayerStateChangeListener);
        youTubePlayer.setPlaybackEventListener(mPlaybackEventListener);

    }

    /**
     * Maps user drags on the 0–100 bar back to a time. setProgress calls from the tick arrive with
     * fromUser false and are ignored, so the tick and the seek do not feed each other.
     */
    SeekBar.OnSeekBarChangeListener mVideoSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            if (fromUser) {
                try {
                    // Example: progress 50 on a 200,000 ms video gives 200,000 × 50 / 100 =
                    // 100,000 ms. Any exception, such as a drag before the player exists, is
                    // swallowed so the drag cannot crash the screen.
                    long millis = mPlayer.getDurationMillis() * progress / 100;
                    mPlayer.seekToMillis((int) millis);

                } catch (Exception e) {
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    /**
     * Shows the time remaining (duration minus position), not the elapsed time, and also acts as
     * the near-end check that ends the lesson.
     */
    private void displayCurrentTime() {
        if (null == mPlayer) return;
        String formattedTime = formatTime(mPlayer.getDurationMillis() -
                mPlayer.getCurrentTimeMillis());
        // Near the end of the video, move on to the course test, once
        if (!isFinishing() && mPlayer.getDurationMillis() -
                mPlayer.getCurrentTimeMillis() > 500 && mPlayer.getDurationMillis() -
                mPlayer.getCurrentTimeMillis() < 3000) {
            // The window is 500 < remaining < 3000 ms, wide enough for 100 ms ticks to land in it.
            // Example: a 600,000 ms video at 598,000 ms leaves 2,000 ms and triggers the hand-off,
            // and isFinishing then blocks later ticks from repeating it.
            AppDatabase.getAppDatabase(getApplicationContext()).userDao().nukeTable();
            AppDatabase.getAppDatabase(getApplicationContext()).userDao().coursenukeTable();
            startActivity(new Intent(this, CourseTestInstruction.class));
            sharedPreferences.edit().putString("course_txt",video_name).apply();
            finish();
        }
        // Still runs on the tick that triggers the hand-off.
        mPlayTimeTextView.setText(formattedTime);
    }
    /**
     * Formats milliseconds as H:MM:SS, with "--" in place of a zero hour. Example: 3,725,000 ms
     * gives 3,725 s, 62 min and 1 h, so "1:02:05"; 125,000 ms gives "--:02:05".
     */
    private String formatTime(int millis) {
        int seconds = millis / 1000;
        int minutes = seconds / 60;
        int hours = minutes / 60;

        return (hours == 0 ? "--:" : hours + ":") + String.format("%02d:%02d", minutes % 60, seconds % 60);
    }
    /**
     * Last value reported by the player's fullscreen listener; false until that listener fires.
     */
    private boolean fullScreen;
    SharedPreferences sharedPreferences;
    TextView coupon_code_detail;
    String day;
    /**
     * Back first leaves full screen. Otherwise it goes back normally only when PollPlayKey is
     * "yes". Any other value, including a missing one that String.valueOf turns into "null", opens
     * PollActivity and closes this screen.
     */
    @Override
    public void onBackPressed() {
        if (fullScreen) {
            mPlayer.setFullscreen(false);

        } else {
            if("yes".equalsIgnoreCase(String.valueOf(prefsHelper.getPref("PollPlayKey")))) {
                super.onBackPressed();
            }else{
                startActivity(new Intent(EnglishCustomPlayerControlActivity.this, PollActivity.class));
                finish();
            }
        }
    }
    /**
     * Looks for fileName directly under the external storage root.
     */
    public boolean isFilePresent(String fileName) {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + fileName;
        File file = new File(path);
        return file.exists();
    }
    /**
     * Invite long link built from the mobile number in the named preference file. It uses the same
     * package and social preview parameters as buildDynamicLinkcourse, with the inner link added
     * without encoding.
     */
    private String buildDynamicLink() {
        return "https://links.learnhub.example/?link=http://learnhub.example/invite/" +
                sharedPreferences.getString("mobile_number_key","") +
                "&apn=" + "belroria.com.skillingyou"
                + "&st=" + "Learn Hub"
                + "&sd=" + "Get+started+with+Learn+Hub."
                + "&si=" + "https://learnhub.example/";
    }

    /**
     * Shares a coupon invitation through any app once the short link is built. The text depends on
     * the discount string: "0" gives an English enrollment note, "100" a Hindi coupon message
     * naming the course twice, and any other value the same message with a generic course phrase.
     */
    public void shareShortDynamicLink(String course_name,String discount,String coupon_code) {
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(Uri.parse(buildDynamicLink()))
                .buildShortDynamicLink()
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(Task<ShortDynamicLink> task) {
                        if (task.isSuccessful()) {
                            Uri shortLink = task.getResult().getShortLink();
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("text/plain");
                            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Learnhub");
                            if(discount.equalsIgnoreCase("0")) {
                                shareIntent.putExtra(Intent.EXTRA_TEXT, "Hi,\n" +
                                        "I have just enrolled in " + course_name + " at LearnHub and loving it. Now, you can also get your career counselling report worth Rs 2000 for free.\n"
                                        + shortLink);
                                startActivity(Intent.createChooser(shareIntent, "Share link!"));
                            }else if(discount.equalsIgnoreCase("100")){
                                shareIntent.putExtra(Intent.EXTRA_TEXT, "हेल्लो,\n" +
                                        "मैंने LearnHub से "+course_name+" कोर्स खरीदने पर मुझे, मेरे किसी एक खास दोस्त के लिए "+discount+"% भारी का डिस्काउंट कूपन मिल रहा है \n" +
                                        "ये कूपन कोड "+coupon_code+" लगाओ और अपने मनपसन्द "+course_name+" से सीखना शुरू करो.   \n"
                                        + shortLink);
                                startActivity(Intent.createChooser(shareIntent, "Share link!"));
                            }else{
                                shareIntent.putExtra(Intent.EXTRA_TEXT, "हेल्लो,\n" +
                                        "मैंने LearnHub से "+course_name+" कोर्स खरीदने पर मुझे, मेरे किसी एक खास दोस्त के लिए "+discount+"% भारी का डिस्काउंट कूपन मिल रहा है \n" +
                                        "ये कूपन कोड "+coupon_code+" लगाओ और अपने मनपसन्द कोर्स से सीखना शुरू करो.   \n"
                                        + shortLink);
                                startActivity(Intent.createChooser(shareIntent, "Share link!"));
                            }
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Toast.makeText(EnglishCustomPlayerControlActivity.this, "Could not create the link. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void dailog() {
        // Partner feedback prompt: full width, right-aligned, with a transparent background, and
        // cancelable. Heading, message and logo come from stored partner values, and its button
        // closes it and opens the message form.
        final Dialog dialogGetCodeViaCall = new Dialog(this);
        dialogGetCodeViaCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogGetCodeViaCall.setContentView(R.layout.tieup_feedback_popup);
        WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
        Window window = dialogGetCodeViaCall.getWindow();
        wlp.copyFrom(window.getAttributes());
        // Gravity and size are changed on a copy of the window's current attributes, so its other
        // attributes keep their values.
        wlp.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
        dialogGetCodeViaCall.show();
        // A transparent window background lets the layout's own background and shape show through.
        dialogGetCodeViaCall.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogGetCodeViaCall.setCancelable(true);
        final ImageView image = (ImageView) dialogGetCodeViaCall.findViewById(R.id.image);
        TextView message_now = (TextView) dialogGetCodeViaCall.findViewById(R.id.message_now);
        TextView message = (TextView) dialogGetCodeViaCall.findViewById(R.id.message);
        TextView heading = (TextView) dialogGetCodeViaCall.findViewById(R.id.heading);
        if (prefsHelper.getPref("tieupName") != null) {
            heading.setText("" + prefsHelper.getPref("tieupName"));
        }
        if (prefsHelper.getPref("tieupMessage") != null) {
            message.setText("" + prefsHelper.getPref("tieupMessage"));
        }
        Glide.with(this).load("" + prefsHelper.getPref("TieupLogo"))
                .apply(new RequestOptions().placeholder(R.drawable.image_placeholder1))
                .into(image);
        // Button label built from a fixed Hindi prefix plus the stored partner name.
        message_now.setText("मैसेज " + prefsHelper.getPref("tieupName"));
        dialogGetCodeViaCall.findViewById(R.id.message_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogGetCodeViaCall.dismiss();
                termandconditionShow();
            }
        });
    }
    /**
     * Kept in a field so register's response callback can dismiss the form after the server
     * answers.
     */
    Dialog dialog1;

    /**
     * Message form for the partner: free-text concern, a consent checkbox whose sentence links to
     * the terms screen, and a submit button that calls register only when both are filled in.
     */
    public void termandconditionShow() {
        dialog1 = new Dialog(this, R.style.TransparentDialog);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.send_message_popup);
        WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();

        Window window = dialog1.getWindow();
        wlp.copyFrom(window.getAttributes());
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
        dialog1.show();
        TextView heading = (TextView) dialog1.findViewById(R.id.heading);
        heading.setText("अपना मैसेज " + prefsHelper.getPref("tieupName") + " को भेजें");
        // The clickable span covers offsets 73 up to 89: 73–79 "Privacy", 80–82 " & ", 83–88
        // "Policy", with the full stop at 89 excluded. Editing the sentence means recomputing
        // these offsets.
        SpannableString string = new SpannableString("By checking this box, I confirm having read, Understood and accepted the Privacy & Policy.");
        ClickableSpan clickast = new ClickableSpan() {
            public void onClick(View textView) {

                // Opens the terms screen with tieup=yes.
                startActivity(new Intent(EnglishCustomPlayerControlActivity.this, TermandConditionsCounselor.class).putExtra("tieup","yes"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {// override updateDrawState
                super.updateDrawState(ds);
                ds.setUnderlineText(true); // set to false to remove underline
            }
        };
        string.setSpan(clickast, 73, 89, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        final TextView terms_condition = (TextView) dialog1.findViewById(R.id.terms_condition);
        final CheckBox terms_condition_check = (CheckBox) dialog1.findViewById(R.id.terms_condition_check);
        Button submit = (Button) dialog1.findViewById(R.id.submit);
        final EditText problem_edit = (EditText) dialog1.findViewById(R.id.problem_edit);
        terms_condition.setText(string);
        // LinkMovementMethod lets the span receive taps, and the transparent highlight hides the
        // tap flash.
        terms_condition.setMovementMethod(LinkMovementMethod.getInstance());
        terms_condition.setHighlightColor(Color.TRANSPARENT);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text is checked before the checkbox, so an empty form reports the missing
                // text first; whitespace-only text passes.
                if (problem_edit.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(EnglishCustomPlayerControlActivity.this, "Please write your problem", Toast.LENGTH_SHORT).show();
                } else if (!terms_condition_check.isChecked()) {
                    Toast.makeText(EnglishCustomPlayerControlActivity.this, "Please accept privacy policy", Toast.LENGTH_SHORT).show();
                } else {

                    register(problem_edit.getText().toString());
                }
            }
        });
    }

    /**
     * Posts the concern together with the stored name, mobile number, email and partner name,
     * using Retrofit over OkHttp with 30 s connect and read timeouts. A progress indicator stays
     * up until a response or failure arrives.
     */
    private void register(String problem) {
        Sharedata.progressShow(this);
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .build();
        Retrofit retrofit = new Retrofit
                .Builder()
                .baseUrl("https://learnhub.example/app/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api service = retrofit.create(Api.class);
        Call<Register_Pojo> call3 = service.customer_feedback(
                (String) prefsHelper.getPref("name"),
                (String) prefsHelper.getPref("mobile_number_key"),
                (String) prefsHelper.getPref("loginemailkey"), problem,
                (String) prefsHelper.getPref("tieupName"));
        // enqueue runs the call off the main thread, and Retrofit on Android delivers the
        // callbacks on the main thread, so they can touch views.
        call3.enqueue(new Callback<Register_Pojo>() {
            @Override
            public void onResponse(Call<Register_Pojo> call, Response<Register_Pojo> response) {
                Sharedata.progressDismish();
                try {
                    // A null body or code throws here and ends in the catch, which shows the
                    // generic toast.
                    String code = response.body().getCode();
                    if (code.equalsIgnoreCase("true")) {
                        // Marks feedback as sent, which suppresses the partner dialog in later
                        // onCreate runs. The user is then notified and thanked, and both emails go
                        // out.
                        prefsHelper.savePref("Message_Send", "yes");
                        sendNotification("बहुत बहुत बधाई 💐", prefsHelper.getPref("tieupName") + " के लिए फीडबैक सबमिट करने के धन्यवाद. " +
                                "सीखते रहिये और अपने आपको स्किल्फुल बनाइये.");
                        serviceShow();
                        sendMail_below(problem);
                        sendMail_below1(problem);
                    } else if (code.equalsIgnoreCase("false")) {
                        Toast.makeText(EnglishCustomPlayerControlActivity.this, "Something went wrong ,Please try again..", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(EnglishCustomPlayerControlActivity.this, "Something went wrong ,Please try again..", Toast.LENGTH_SHORT).show();
                }
                // The form closes after any server response, success or not; on a network failure
                // it stays open, so the user can submit again.
                dialog1.dismiss();
            }

            @Override
            public void onFailure(Call<Register_Pojo> call, Throwable t) {
                Sharedata.progressDismish();
            }
        });
    }

    /**
     * Confirmation dialog naming the partner. It is not cancelable, so only its button closes it.
     */
    public void serviceShow() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.counsoler_submit);
        WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        wlp.copyFrom(window.getAttributes());
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
        dialog.show();
        TextView message = (TextView) dialog.findViewById(R.id.message);
        message.setText("आपका फीडबैक " + prefsHelper.getPref("tieupName") + " को भेजा जा चुका है, डॉ अमित वर्मा की टीम आपके मैसेज के अनुसार आपको कांटेक्ट कर सकती है. \nधन्यवाद!");
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Posts a high-priority notification whose expanded view shows the full message. On Android
     * 8.0+ the channel is registered first; creating a channel with an existing id does not add a
     * duplicate.
     */
    private void sendNotification(String tittle, String msg) {
        int m = 0;
        String timeString = String.valueOf(new Date().getTime());
        m = Integer.valueOf(timeString.substring(timeString.length() - 5));
        @SuppressLint("ResourceAsColor") NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this).setSmallIcon(R.mipmap.ic_launcher)
                        .setAutoCancel(true).
                        setContentTitle(tittle).
                        setContentText(msg)
                        .setDefaults(Notification.DEFAULT_ALL).setCategory(Notification.CATEGORY_MESSAGE)
                        .setPriority(Notification.PRIORITY_HIGH);
        // BigTextStyle shows the whole message when expanded instead of a single truncated line.
        NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle();
        bigStyle.setBigContentTitle(tittle);
        bigStyle.bigText(msg);
        notificationBuilder.setStyle(bigStyle);
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android 8.0 (O); there, the channel's importance, lights and
        // vibration apply instead of the builder's priority and defaults.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "NOTIFICATION_CHANNEL_NAME_1", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);
            notificationManager.createNotificationChannel(notificationChannel);

        }
        if (notificationManager != null) {
            // Fixed id 0, so each new notification from this method replaces the previous one.
            notificationManager.notify(0, notificationBuilder.build());
        }
    }

    /**
     * Emails the concern, with the user's name and mobile number from the named preference file,
     * to the stored partner address. It runs on a new thread because sending mail is network I/O,
     * and the sender password comes from stored values.
     */
    private void sendMail_below(final String concern) {
        Thread sender = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    GMailSender sender = new GMailSender("info@learnhub.example", (String) prefsHelper.getPref(Sharedata.mail_password));
                    sender.sendMail("Someone is looking for your help",
                            "Hello " + prefsHelper.getPref("tieupName") + " & Team ,\n" +
                                    "\n" +
                                    "We have received a message from an user for you, please read the message below and see what people want to share with you.\n" +
                                    "\n" +
                                    "\n" +
                                    "Name- " + sharedPreferences.getString("name", "") + "\n" +
                                    "Mobile Number- " + sharedPreferences.getString("mobile_number_key", "") + "\n" +
                                    "Concern- " + concern + "\n" +
                                    "\n" +
                                    "\n" +
                                    "Regards,\n" +
                                    "Team LearnHub"
                            , "info@learnhub.example",
                            (String) prefsHelper.getPref("tieupMailId"));
                } catch (Exception e) {
                    // Any exception is reported with a toast posted to the UI thread, because a
                    // Toast cannot be shown from this worker thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        });
        sender.start();
    }

    /**
     * Same message as sendMail_below with a slightly different greeting line, sent to the fixed
     * support address instead of the partner. Each runs on its own thread, so the two sends can
     * finish in either order.
     */
    private void sendMail_below1(final String concern) {
        Thread sender = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    GMailSender sender = new GMailSender("info@learnhub.example", (String) prefsHelper.getPref(Sharedata.mail_password));
                    sender.sendMail("Someone is looking for your help",
                            "Hello " + prefsHelper.getPref("tieupName") + " & Team ,\n" +
                                    "\n" +
                                    "We have received an message from a user for you, please read the message below and see what people want to share with you.\n" +
                                    "\n" +
                                    "\n" +
                                    "Name- " + sharedPreferences.getString("name", "") + "\n" +
                                    "Mobile Number- " + sharedPreferences.getString("mobile_number_key", "") + "\n" +
                                    "Concern- " + concern + "\n" +
                                    "\n" +
                                    "\n" +
                                    "Regards,\n" +
                                    "Team LearnHub"
                            , "info@learnhub.example",
                            "support@learnhub.example");
                } catch (Exception e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        });
        sender.start();
    }


}
