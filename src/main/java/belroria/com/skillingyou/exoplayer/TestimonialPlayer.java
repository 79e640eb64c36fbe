/*
 * Plays a YouTube video chosen by intent extras and, a few seconds before it ends, clears two
 * local database tables and opens a course test screen. Around the player it shows a coupon banner
 * built from PrefsHelper values and shares it through a Firebase short dynamic link. It can
 * download PDFs into the public Downloads folder with a background task and open them in a viewer
 * app. A chain of dialogs (tie-up popup, message form with a policy checkbox, confirmation) posts
 * user feedback with Retrofit; on success it raises a notification and sends two emails on worker
 * threads. prefsHelper and sharedPreferences are set in onCreate and read by most later methods,
 * so onCreate has to run before any of them.
 */
package belroria.com.skillingyou.exoplayer;

import android.Manifest;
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
import android.text.Spannable;
import android.text.SpannableString;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.FileDownloader;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.activities.PollActivity;
import belroria.com.skillingyou.askandwin.AskAndWinQuizHome;
import belroria.com.skillingyou.counselor.TermandConditionsCounselor;
import belroria.com.skillingyou.database.AppDatabase;
import belroria.com.skillingyou.mail.GMailSender;
import belroria.com.skillingyou.paidcourse.CourseTestInstruction;
import belroria.com.skillingyou.pojo.Register_Pojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * Implements View.OnClickListener so the quiz icon registered in onCreate reaches onClick below.
 */
public class TestimonialPlayer extends AppCompatActivity implements View.OnClickListener {
    private TextView description_text_new , video_name_txt ;
    /**
     * Message form dialog created by termandconditionShow; register dismisses it once a server
     * response arrives.
     */
    Dialog dialog1;
    private static final String TAG = "TestimonialPlayer";
    String day,video_name,useful;
    private TabLayout tab_layout;
    ImageView share_image;
    TextView practice_desc;
    private TextView book_name,useful_word,pdfff,speaker_name,posted_date,mPlayTimeTextView;
    private ImageView down;
    private View mPlayButtonLayout;
    RecyclerView  useful_recycler;
    CardView download_card;
    PlayerView mPlayerView;
    LinearLayout bottom_linear;
    LinearLayout linearLayout, use_full_linear,practice_intro,notes_linear,course_intro;
    List<String> items;
    private ProgressDialog progressDialog;
    SharedPreferences sharedPreferences;
    ImageView backward_arrow,ask_win_quiz,tieup_image;
    TextView coupon_code_detail;
    ImageView forward_arrow;
    /**
     * Read from the "video_number" intent extra in onCreate.
     */
    private String video_number;
    Handler handler;
    private String notes;
    private String selected_file;
    /**
     * Wrapper over stored preferences; onCreate assigns it before any coupon, tie-up or mail value
     * is read through it.
     */
    PrefsHelper prefsHelper;
//file writing permission
    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    Button practice_now;

    /**
     * Returns false as soon as one listed permission is not granted. Below Android M, or when
     * context or permissions is null, the loop is skipped and the result is true. download and
     * view both gate on it with the PERMISSIONS array.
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
        // The no-title feature must be requested before setContentView, which runs a few lines
        // later.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_testimonial_player);
        prefsHelper = new PrefsHelper(this);
        // These field initializers have already run by now, so this value replaces the empty
        // default declared further down.
        API_KEY = (String) prefsHelper.getPref(Sharedata.api_key);


        //file writing permission
        ActivityCompat.requestPermissions(this, PERMISSIONS, 112);

        // A second preference store, separate from prefsHelper; mobile number, name and the
        // course_txt value set when the quiz opens are read or written here.
        sharedPreferences = getSharedPreferences("skillingyou", MODE_PRIVATE);
        description_text_new = findViewById(R.id.description_text_new);
        prefsHelper = new PrefsHelper(TestimonialPlayer.this);
        bottom_linear = findViewById(R.id.bottom_linear);
        coupon_code_detail = findViewById(R.id.coupon_code_detail);
        share_image = findViewById(R.id.share_image);
        backward_arrow = findViewById(R.id.backward_arrow);
        ask_win_quiz = findViewById(R.id.ask_win_quiz);
        ask_win_quiz.setOnClickListener(this);
        bottom_linear = findViewById(R.id.bottom_linear);

        // The coupon banner is shown only when a coupon code is stored; its text is filled only
        // when a discount is stored too.
        if (prefsHelper.getPref("COUPON_CODE_NEW") != null) {
            bottom_linear.setVisibility(View.VISIBLE);

        } else {
            bottom_linear.setVisibility(View.GONE);

        }

        if (prefsHelper.getPref("COUPON_DISCOUNT") != null) {
            // A discount of exactly "100" gives text naming the stored COUPON_COURSE; any other
            // discount gives wording that names no course.
            if (prefsHelper.getPref("COUPON_DISCOUNT").toString().equalsIgnoreCase("100")) {

                coupon_code_detail.setText( "कूपन कोड : " + prefsHelper.getPref("COUPON_CODE_NEW") + ", " + prefsHelper.getPref("COUPON_DISCOUNT") + "% का डिस्काउंट " + prefsHelper.getPref("COUPON_COURSE") + " कोर्स पर अभी अपने दोस्तो के साथ शेयर करें!");

            } else {

                coupon_code_detail.setText( "कूपन कोड : " + prefsHelper.getPref("COUPON_CODE_NEW") + ", " + prefsHelper.getPref("COUPON_DISCOUNT") + "% का डिस्काउंट सभी कोर्स पर अभी अपने दोस्तो के साथ शेयर करें!");


            }

        }

        share_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The three stored coupon values go into the share text; the discount decides
                // which message template shareShortDynamicLink uses.
                shareShortDynamicLink((String) prefsHelper.getPref("COUPON_COURSE"), (String) prefsHelper.getPref("COUPON_DISCOUNT"), (String) prefsHelper.getPref("COUPON_CODE_NEW"));

            }
        });


        forward_arrow = findViewById(R.id.forward_arrow);

        if(getIntent()!=null){
            // The "code" extra becomes VIDEO_ID and replaces the default video id cued by the
            // player.
            video_number = getIntent().getExtras().getString("video_number");
            VIDEO_ID = getIntent().getExtras().getString("code");
        }
        // Rebuilt here because the field initializer used YOUTUBE_VIDEO_ID, not the id just read
        // from the intent.
        mYoutubeLink = BASE_URL + "/watch?v=" + VIDEO_ID;

        // An empty VmPolicy replaces the process-wide VM policy, so no VM checks stay active.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // permitAll lets disk and network calls run on the main thread without StrictMode
        // penalties.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        //file writing
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 99);
        }


        // The player listener is attached last, after VIDEO_ID has been set from the intent.
        extractYoutubeUrl();


    }

    public String API_KEY = "";
    /**
     * Default video id, replaced in onCreate by the "code" extra.
     */
    public String VIDEO_ID = "AMOW5bqyCkA";
    private String YOUTUBE_VIDEO_ID = "P10UIIt29U4";
    private  String BASE_URL = "https://www.youtube.com";
    private String mYoutubeLink = BASE_URL + "/watch?v=" + YOUTUBE_VIDEO_ID;
    private Handler mHandler = null;
    /**
     * Video length in seconds from onVideoDuration; stays 0 until the player reports it, and that
     * keeps the quiz trigger off.
     */
    private float  duration1 = 0f;
    /**
     * Stops the quiz screen from opening more than once, since onCurrentSecond keeps firing after
     * the trigger point.
     */
    private boolean quizLaunched = false;

    /**
     * Registers the player view as a lifecycle observer so it follows this activity's lifecycle,
     * then listens for ready, progress and duration events.
     */
    private void extractYoutubeUrl() {
        YouTubePlayerView youTubePlayerView = findViewById(R.id.youtube_player_view);
        getLifecycle().addObserver(youTubePlayerView);
        youTubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(@NotNull YouTubePlayer youTubePlayer) {
                // cueVideo loads the video at 0 seconds without starting playback; the user starts
                // it.
                youTubePlayer.cueVideo(VIDEO_ID, 0f);
            }

            @Override
            public void onCurrentSecond(@NotNull YouTubePlayer youTubePlayer, float second) {
                // Opens the test once playback passes seven seconds before the end. For example,
                // with a duration of 300 it opens at the first reported second above 293.
                if (!quizLaunched && duration1 > 0 && duration1 - 7 < second) {
                    quizLaunched = true;
                    // Both tables are emptied before the test screen opens, so it starts with no
                    // earlier rows.
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().nukeTable();
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().coursenukeTable();
                    startActivity(new Intent(TestimonialPlayer.this, CourseTestInstruction.class));
                    // The current video_name is stored as "course_txt" for the next screen; the
                    // activity then finishes so back does not return to the player.
                    sharedPreferences.edit().putString("course_txt", video_name).apply();
                    finish();

                }
            }

            @Override
            public void onVideoDuration(@NotNull YouTubePlayer youTubePlayer, float duration) {
                duration1 = duration;
            }
        });
    }

    /**
     * Binds mPlayerView to the player owned by the shared ExoPlayerManager instance, then streams
     * the given URL through that same manager.
     */
    private void playVideo(String downloadUrl) {

        mPlayerView.setPlayer((ExoPlayerManager.getSharedInstance(this).getPlayerView().getPlayer()));

        ExoPlayerManager.getSharedInstance(this)
                .playStream(downloadUrl);
    }




    /**
     * Starts DownloadFile with the URL and target file name only when both storage permissions are
     * granted; otherwise it shows a toast and does nothing else.
     */
    public void download(String urlStr, String file_name) {
        if (!hasPermissions(this, PERMISSIONS)) {
            Toast.makeText(getApplicationContext(), "You don't have write access !", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(TestimonialPlayer.this, "Downloading...", Toast.LENGTH_SHORT).show();
            new DownloadFile().execute(urlStr, file_name);
        }
    }


    /**
     * Opens a PDF by name from the public Downloads folder, where DownloadFile saves files.
     */
    public void view(String file) {

        if (!hasPermissions(this, PERMISSIONS)) {
            Toast.makeText(getApplicationContext(), "You don't have read access !", Toast.LENGTH_LONG).show();
        } else {
            String path = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS).toString();
            // The file is wrapped in a content URI from the app's FileProvider authority, since a
            // viewer app needs a URI it may read.
            Uri path5 = FileProvider.getUriForFile(this,
                    "belroria.com.skillingyou.fileprovider",
                    new File(path, file));

            Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);
            pdfOpenintent.setDataAndType(path5, "application/pdf");
            pdfOpenintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The read grant lets the receiving viewer open the content URI; without it the viewer
            // cannot read the file.
            pdfOpenintent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                // If no installed app handles PDFs, the exception is caught and a toast is shown.
                startActivity(pdfOpenintent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "No Application available to view PDF", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ask_win_quiz) {
            // day is concatenated into a string, so an unset day arrives as "null".
            startActivity(new Intent(TestimonialPlayer.this, AskAndWinQuizHome.class).putExtra("day", "" + day));
        }
    }

    /**
     * Formats milliseconds as h:mm:ss, or with "--:" in place of the hours when under an hour. For
     * example, 3,725,000 gives 3725 s, 62 min and 1 h, which is "1:02:05"; 65,000 gives
     * "--:01:05".
     */
    private String formatTime(int millis) {
        int seconds = millis / 1000;
        int minutes = seconds / 60;
        int hours = minutes / 60;

        return ((hours == 0) ? "--:" : hours + ":") + String.format("%02d:%02d", minutes % 60, seconds % 60);
    }

    /**
     * Writes a downloaded file into the public Downloads folder on a background thread, then
     * reports success or failure by toast on the main thread.
     */
    private class DownloadFile extends AsyncTask<String, Void, Void> {
        /**
         * Set in doInBackground and read in onPostExecute, which AsyncTask runs after the
         * background work ends.
         */
        private boolean downloadFailed;
        @Override
        protected Void doInBackground(String... strings) {
            // Arguments come in the order download passes them: URL first, then file name.
            String fileUrl = strings[0];
            String fileName = strings[1];
            String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
            String path1 = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS).toString();

            File folder;
            folder = new File(path1);

            File pdfFile = new File(folder, fileName);


            try {
                // createNewFile returns false if the file already exists, and that case goes on to
                // download over it; only an IOException ends the task early as a failure.
                pdfFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                downloadFailed = true;
                return null;
            }
            FileDownloader.downloadFile(fileUrl, pdfFile);
            // Success is judged by the result on disk: a missing or zero-length file counts as a
            // failed download.
            downloadFailed = !pdfFile.exists() || pdfFile.length() == 0;
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (downloadFailed) {
                Toast.makeText(TestimonialPlayer.this, "PDF Download Failed, Please try again..", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(TestimonialPlayer.this, "PDF Downloaded Successfully", Toast.LENGTH_SHORT).show();
            }

        }
    }


    /**
     * Back acts normally only when the stored PollPlayKey equals "yes"; in that case the shared
     * ExoPlayer is destroyed as well.
     */
    @Override
    public void onBackPressed() {
        // String.valueOf turns a missing preference into "null", so a key that was never saved
        // sends the user to the poll screen.
        if ("yes".equalsIgnoreCase(String.valueOf(prefsHelper.getPref("PollPlayKey")))) {
            super.onBackPressed();
            ExoPlayerManager.getSharedInstance(this).destroyPlayer();
        } else {
            // Finishing after starting PollActivity removes this player from the back stack.
            startActivity(new Intent(this, PollActivity.class));
            finish();
        }
    }
    /**
     * Builds the long dynamic link: the link parameter embeds the stored mobile number, apn names
     * the Android package, and st, sd and si give the title, description and image for link
     * previews.
     */
    private String buildDynamicLink() {
        StringBuilder deepLinkQuery = new StringBuilder();
        deepLinkQuery.append("https://")
                .append("links.learnhub.example")
                .append("/?link=")
                .append("http://learnhub.example/invite/")
                .append(sharedPreferences.getString("mobile_number_key", ""))
                .append("&apn=")
                .append("belroria.com.skillingyou")
                .append("&st=")
                .append("Learn Hub")
                .append("&sd=")
                .append("Get+started+with+Learn+Hub.")
                .append("&si=")
                .append("https://learnhub.example/");
        return deepLinkQuery.toString();
    }

    /**
     * Asks Firebase to shorten the long link, then opens a share chooser whose text depends on the
     * discount.
     */
    public void shareShortDynamicLink(String course_name, String discount, String coupon_code) {

        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(Uri.parse(buildDynamicLink()))
                .buildShortDynamicLink()
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        // Only a successful task is handled here; failures are reported by the
                        // failure listener below.
                        if (task.isSuccessful()) {
                            // Short link created
                            Uri shortLink = task.getResult().getShortLink();
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            intent.putExtra(Intent.EXTRA_SUBJECT, "LearnHub");

                            // A discount of "0" sends an English enrollment message with no coupon
                            // code.
                            if (discount.equalsIgnoreCase("0")) {
                                intent.putExtra(Intent.EXTRA_TEXT, "Hi,\nI have just enrolled in " + course_name + " at LearnHub and loving it. Now, you can also get your career counselling report worth Rs 2000 for free." + "\n" + shortLink);
                                startActivity(Intent.createChooser(intent, "Share link!"));

                            } else {

                                // "100" names the course a second time at the end; other discounts
                                // end with generic wording. Both include the coupon code and short
                                // link.
                                if (discount.equalsIgnoreCase("100")) {
                                    intent.putExtra(Intent.EXTRA_TEXT, "हेल्लो,\n" + "मैंने LearnHub से " + course_name + " कोर्स खरीदने पर मुझे, मेरे किसी एक खास दोस्त के लिए " + discount + "% भारी का डिस्काउंट कूपन मिल रहा है \n" + "ये कूपन कोड " + coupon_code + " लगाओ और अपने मनपसन्द " + course_name + " से सीखना शुरू करो.   \n" + shortLink);
                                    startActivity(Intent.createChooser(intent, "Share link!"));
                                } else {
                                    intent.putExtra(Intent.EXTRA_TEXT, "हेल्लो,\n" + "मैंने LearnHub से " + course_name + " कोर्स खरीदने पर मुझे, मेरे किसी एक खास दोस्त के लिए " + discount + "% भारी का डिस्काउंट कूपन मिल रहा है \n" + "ये कूपन कोड " + coupon_code + " लगाओ और अपने मनपसन्द कोर्स से सीखना शुरू करो.   \n" + shortLink);
                                    startActivity(Intent.createChooser(intent, "Share link!"));
                                }
                            }
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // Any error while building the short link ends here with a toast; nothing
                        // is shared.
                        Toast.makeText(TestimonialPlayer.this, "Something went wrong ,Please try again..", Toast.LENGTH_SHORT).show();
                    }
                });

    }







    /**
     * Shows the tie-up popup near the right side of the screen at full width, with name, message
     * and logo from preferences; its message button leads to termandconditionShow.
     */
    private void dailog() {
        Dialog feedback_dialog = new Dialog(TestimonialPlayer.this);

        feedback_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        feedback_dialog.setContentView(R.layout.tieup_feedback_popup);
        WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
        Window window = feedback_dialog.getWindow();
        wlp.copyFrom(window.getAttributes());
        wlp.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
        feedback_dialog.show();
        // The transparent background lets the layout's own shape show instead of the default
        // dialog frame.
        feedback_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        feedback_dialog.setCancelable(true);
        ImageView image = feedback_dialog.findViewById(R.id.image);
        TextView message_now = feedback_dialog.findViewById(R.id.message_now);
        TextView message = feedback_dialog.findViewById(R.id.message);
        TextView heading = feedback_dialog.findViewById(R.id.heading);

        // Heading and message keep their layout text when the preference is missing.
        if (prefsHelper.getPref("tieupName") != null) {
            heading.setText("" + prefsHelper.getPref("tieupName"));
        }
        if (prefsHelper.getPref("tieupMessage") != null) {
            message.setText("" + prefsHelper.getPref("tieupMessage"));
        }
        // The logo key is forced to a string, so a missing value loads "null" and Glide shows the
        // placeholder.
        Glide.with(TestimonialPlayer.this).load("" + prefsHelper.getPref("TieupLogo")).apply(new RequestOptions().placeholder(R.drawable.image_placeholder1)).into(image);
        message_now.setText("मैसेज " + prefsHelper.getPref("tieupName"));
        feedback_dialog.findViewById(R.id.message_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                feedback_dialog.dismiss();
                termandconditionShow();
            }

        });


    }

    public void termandconditionShow() {
        // Assigned to the field dialog1, not a local, because register dismisses this dialog from
        // its response callback.
        dialog1 = new Dialog(TestimonialPlayer.this,R.style.TransparentDialog);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.send_message_popup);
        final WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
        Window window = dialog1.getWindow();
        wlp.copyFrom(window.getAttributes());
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
        dialog1.show();
        TextView heading = dialog1.findViewById(R.id.heading);
        heading.setText("अपना मैसेज " + prefsHelper.getPref("tieupName") + " को भेजें");
        // Span indexes 73 to 89 cover exactly "Privacy & Policy" in this sentence, so any edit to
        // the text must move them too.
        SpannableString ss = new SpannableString("By checking this box, I confirm having read, Understood and accepted the Privacy & Policy.");
        ClickableSpan clickableSpan = new ClickableSpan() {

            @Override
            public void onClick(View textView) {
                // Tapping the linked words opens the terms screen with "tieup" set to "yes".
                startActivity(new Intent(TestimonialPlayer.this, TermandConditionsCounselor.class).putExtra("tieup", "yes"));

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        };

        ss.setSpan(clickableSpan, 73, 89, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView terms_condition = dialog1.findViewById(R.id.terms_condition);
        CheckBox terms_condition_check = dialog1.findViewById(R.id.terms_condition_check);
        Button submit = dialog1.findViewById(R.id.submit);
        final EditText problem_edit = dialog1.findViewById(R.id.problem_edit);
        terms_condition.setText(ss);
        // LinkMovementMethod makes the ClickableSpan react to taps; the transparent highlight
        // hides the tap flash.
        terms_condition.setMovementMethod(LinkMovementMethod.getInstance());
        terms_condition.setHighlightColor(Color.TRANSPARENT);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: empty text first, then the unchecked box, and register is
                // called only when both pass.
                if (problem_edit.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(TestimonialPlayer.this, "Please write your problem", Toast.LENGTH_SHORT).show();
                } else if (!terms_condition_check.isChecked()) {
                    Toast.makeText(TestimonialPlayer.this, "Please accept privacy policy", Toast.LENGTH_SHORT).show();
                } else {
                    register(problem_edit.getText().toString());
                }
            }
        });
    }



    /**
     * Posts the feedback together with name, mobile number, email and tie-up name from
     * preferences; a new OkHttp client with 30-second connect and read timeouts and a Retrofit
     * instance are built on each call.
     */
    private void register(final String concern) {
        Sharedata.progressShow(TestimonialPlayer.this);
        OkHttpClient okClient = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learnhub.example/learnhubapp/")
                .client(okClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        final belroria.com.skillingyou.Api api = retrofit.create(belroria.com.skillingyou.Api.class);
        retrofit2.Call<Register_Pojo> callbacks = api.customer_feedback((String) prefsHelper.getPref("name"), (String) prefsHelper.getPref("mobile_number_key"), (String) prefsHelper.getPref("loginemailkey"), concern, (String) prefsHelper.getPref("tieupName"));


        callbacks.enqueue(new retrofit2.Callback<Register_Pojo>() {
            @Override
            public void onResponse(@NonNull retrofit2.Call<Register_Pojo> call, @NonNull retrofit2.Response<Register_Pojo> response) {
                Sharedata.progressDismish();
                // A null body is treated as "false", so an empty response shows the error toast.
                String status = response.body() != null ? response.body().getCode() : "false";
                try {
                    // Only code "true" stores Message_Send, notifies, shows the confirmation and
                    // sends both emails; a code that is neither "true" nor "false" shows nothing.
                    if (status.equalsIgnoreCase("true")) {

                        prefsHelper.savePref("Message_Send", "yes");
                        sendNotification("बहुत बहुत बधाई 💐", String.valueOf(prefsHelper.getPref("tieupName")) + " के लिए फीडबैक सबमिट करने के धन्यवाद. सीखते रहिये और अपने आपको स्किल्फुल बनाइये.");
                        serviceShow();
                        sendMail_below(concern);
                        sendMail_below1(concern);
                    } else if (status.equalsIgnoreCase("false")) {
                        Toast.makeText(TestimonialPlayer.this, "Something went wrong ,Please try again..", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The message form closes after any response, but stays open on network failure so
                // the user can submit again.
                dialog1.dismiss();
            }

            @Override
            public void onFailure(@NonNull retrofit2.Call<Register_Pojo> call, @NonNull Throwable t) {
                Sharedata.progressDismish();
                Toast.makeText(TestimonialPlayer.this, "Something went wrong ,Please try again..", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows a non-cancelable confirmation that closes only through its submit button.
     */
    public void serviceShow() {
        // This local dialog1 hides the field of the same name, so the message form held by the
        // field is not replaced.
        final Dialog dialog1 = new Dialog(TestimonialPlayer.this);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.counsoler_submit);
        final WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
        Window window = dialog1.getWindow();
        wlp.copyFrom(window.getAttributes());
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
        dialog1.show();
        TextView message = dialog1.findViewById(R.id.message);
        message.setText("आपका फीडबैक " + prefsHelper.getPref("tieupName") + " को भेजा जा चुका है, डॉ रमेश कुमार की टीम आपके मैसेज के अनुसार आपको कांटेक्ट कर सकती है. \n" +
                "धन्यवाद!");
        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog1.setCancelable(false);
        dialog1.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });
    }


    /**
     * Raises a high-priority notification with expanded text using the given title and body.
     */
    private void sendNotification(String tittle, String messageBody) {
        // The last five digits of the current time are turned into a number that is not passed to
        // notify below.
        String currentString = new Date().getTime() + "";
        String sr = currentString.substring(currentString.length() - 5);
        int notificationId = Integer.valueOf(sr);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)

                .setAutoCancel(true)
                .setContentTitle(tittle)
                .setContentText(messageBody)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setPriority(Notification.PRIORITY_HIGH);

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.setBigContentTitle(tittle);
        bigTextStyle.bigText(messageBody);
        notificationBuilder.setStyle(bigTextStyle);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            //The user-visible name of the channel.
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                    "NOTIFICATION_CHANNEL_NAME_1",
                    NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        if (notificationManager != null) {
            // The fixed id 0 means each notification from here replaces the one before it.
            notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
        }

    }

    /**
     * Channel id shared by channel creation and setChannelId; both must match for the notification
     * to post on O and later.
     */
    private static final String NOTIFICATION_CHANNEL_ID = "10002";

    /**
     * Emails the tie-up contact stored under tieupMailId with the user's name, number and concern;
     * it runs on a new thread because sending mail is network work.
     */
    private void sendMail_below(final String concern) {
        Thread thread = new Thread(new Runnable() {
            public void run() {

                GMailSender m = null;
                try {
                    // The sender password is read from preferences under the
                    // Sharedata.mail_password key.
                    m = new GMailSender("Info@learnhub.example", (String) prefsHelper.getPref(Sharedata.mail_password));
                    m.sendMail("Someone is looking for your help", "Hello " + prefsHelper.getPref("tieupName") + " & Team ,\n\n" + "We have received a message from an user for you, please read the message below and see what people want to share with you.\n" + "\n" + "\n" + "" + "Name- " + sharedPreferences.getString("name", "") + "\n" + "Mobile Number- " + sharedPreferences.getString("mobile_number_key", "") + "\n" + "Concern- " + concern + "\n" + "\n" + "\n" + "Regards,\n" + "Team LearnHub", "Info@learnhub.example", (String) prefsHelper.getPref("tieupMailId"));
                } catch (Exception e) {
                    // Toasts must be shown from the main thread
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_LONG).show();
                        }
                    });
                }

            }
        });
        thread.start();
    }

    /**
     * Sends the same report to the app's support inbox on its own thread; register calls it right
     * after sendMail_below, so the two sends run concurrently.
     */
    private void sendMail_below1(final String concern) {
        Thread thread = new Thread(new Runnable() {
            public void run() {

                GMailSender m = null;
                try {
                    m = new GMailSender("Info@learnhub.example", (String) prefsHelper.getPref(Sharedata.mail_password));
                    m.sendMail("Someone is looking for your help", "Hello " + prefsHelper.getPref("tieupName") + " & Team ,\n\n" + "We have received an message from a user for you, please read the message below and see what people want to share with you.\n" + "\n" + "\n" + "" + "Name- " + sharedPreferences.getString("name", "") + "\n" + "Mobile Number- " + sharedPreferences.getString("mobile_number_key", "") + "\n" + "Concern- " + concern + "\n" + "\n" + "\n" + "Regards,\n" + "Team LearnHub", "Info@learnhub.example", "support@learnhub.example");
                } catch (Exception e) {
                    // Toasts must be shown from the main thread
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_LONG).show();
                        }
                    });
                }

            }
        });
        thread.start();
    }

    // No-op click handlers
    public void preventClicks(View v) {
    }

    public void preventClicks1(View v) {
    }

}
