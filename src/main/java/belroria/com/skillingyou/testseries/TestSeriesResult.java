/*
 * Shows a finished test's result screen: counts and scores arrive as string extras, fill the
 * labels, pick one of three feedback messages by percentage band, and trigger a result email on
 * first creation. Three background threads count from zero up to the speed, percentage and score
 * targets, posting each step to a main-thread handler. onDestroy sets a volatile flag and clears
 * posted callbacks so the loops and any queued updates stop. A share action turns a long Firebase
 * Dynamic Link carrying the stored mobile number into a short link for a share chooser, and two
 * static helpers capture a view's root as a bitmap and write bitmaps as PNG files.
 */
package belroria.com.skillingyou.testseries;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

import java.io.File;
import java.io.FileOutputStream;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.mail.GMailSender;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class TestSeriesResult extends AppCompatActivity {

    private static final String TAG = "SignInActivity";
    private static final String NOTIFICATION_CHANNEL_ID = "10002";
    TextView total_question, text_name, avg_speed, right_ans, wrong_ans, percent, unans, score, text_heading,
            text, total_score, course_txt, share_txt;
    LinearLayout view_solution;
    FloatingActionButton fab_back;
    SharedPreferences sharedPreferences;
    private PrefsHelper prefsHelper;
    /**
     * Raw extras kept as strings so the background mail thread can put them into the message body
     * unchanged.
     */
    String attempt,wrong,right;
    private Bitmap bm1;
    Bitmap bm2;
    Button btnshare;
    File imgFile1, imgFile2;
    String total;
    private ProgressBar accuracy_progress, score_progress, avg_progress;
    // Current and target values of the animated progress bars
    private int average_int = 0, average_int_max = 0;
    private int score_int = 0;
    /**
     * Kept as float so the count-up loop compares integer steps against a fractional score; a
     * score of 37.5 stops after step 37.
     */
    private float score_int_max = 0;
    private int accuracy_int = 0;
    private float accuracy_int_max = 0;
    /**
     * Created during field setup on the main thread, so it is bound to the main looper and its
     * posted runnables may touch views.
     */
    private Handler handler = new Handler();
    /**
     * Written by onDestroy on the main thread and read by the animation threads; volatile makes
     * the new value visible to their loop checks.
     */
    private volatile boolean destroyed = false;
    /**
     * Maximum marks (question count times marks per question); stays 0 when the activity starts
     * without extras.
     */
    int totalquestion = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testseries_result);
        // The boolean result is not used here; the call only asks for write access with request
        // code 1 when it is missing.
        isStoragePermissionGranted();
        sharedPreferences = getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
        prefsHelper = new PrefsHelper(this);
        // Installing a policy built from an empty builder replaces any existing VM policy, so no
        // VM-level checks such as file URI exposure are applied.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // The request with code 99 is made only when both read and write are denied; if either one
        // is granted, nothing is asked here.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE
                            , Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    99);

        }
        View demoView = getWindow().getDecorView().findViewById(android.R.id.content);

        total_question = findViewById(R.id.total_question);
        text_name = findViewById(R.id.text_name);
        avg_speed = findViewById(R.id.avg_speed);
        right_ans = findViewById(R.id.right_ans);
        wrong_ans = findViewById(R.id.wrong_ans);
        percent = findViewById(R.id.percent);
        unans = findViewById(R.id.unans);
        score = findViewById(R.id.score);
        text = findViewById(R.id.text);
        total_score = findViewById(R.id.total_score);
        view_solution = findViewById(R.id.view_solution);
        share_txt = findViewById(R.id.share_txt);
        course_txt = findViewById(R.id.course_txt);
        // Missing keys fall back to an empty string, so the label shows blank rather than failing.
        course_txt.setText(sharedPreferences.getString("course_txt", ""));
        text_heading = findViewById(R.id.text_heading);
        fab_back = findViewById(R.id.fab_back);

        view_solution.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TestSeriesResult.this, TestSeriesViewSolution.class);
                startActivity(intent);
            }
        });

        fab_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });


        score_progress = findViewById(R.id.score_progress);
        share_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareShortDynamicLink(view);
            }
        });
        // All result fields below are filled only when extras exist; otherwise the targets stay 0
        // and each animation shows just step 0.
        if (getIntent().getExtras() != null) {
            attempt = getIntent().getExtras().getString("Attempted");
            wrong = getIntent().getExtras().getString("Wrong");
            right=getIntent().getExtras().getString("Right");
            avg_speed.setText(getIntent().getExtras().getString("avg_speed"));
            // Maximum marks, e.g. 25 questions times a stored mark of 2 gives 50; an empty or
            // non-numeric "Test_Mark" or count makes parseInt throw here.
            totalquestion = Integer.parseInt(getIntent().getExtras().getString("total_question")) *
                    Integer.parseInt(sharedPreferences.getString("Test_Mark", ""));
            total_question.setText("" + totalquestion);
            // Must be set before the score thread posts progress so the bar fills relative to the
            // maximum marks.
            score_progress.setMax(totalquestion);
            right_ans.setText(getIntent().getExtras().getString("Right") + " Correct");
            wrong_ans.setText(getIntent().getExtras().getString("Wrong") + " Incorrect");
            percent.setText(getIntent().getExtras().getString("Percent"));
            total_score.setText("Total Score " + getIntent().getExtras().getString("total_score"));
            unans.setText(getIntent().getExtras().getString("unAttempted") + " Unanswered");
            score.setText("" + getIntent().getExtras().getString("total_score"));

            // The cast drops the fraction, e.g. "4.7" becomes 4, which becomes the last value the
            // speed animation shows.
            average_int_max = (int) Float.parseFloat(getIntent().getExtras().getString("avg_speed"));
            score_int_max = Float.parseFloat(getIntent().getExtras().getString("total_score"));
            accuracy_int_max = Float.parseFloat(getIntent().getExtras().getString("Percent"));
            // Bands are below 60, 60 to 80 inclusive, and above 80; a "NaN" percent fails all
            // three tests, so no message is set and no mail is sent.
            if (accuracy_int_max<60) {
                // Checking savedInstanceState sends the mail only on first creation, not again
                // when the activity is recreated after a rotation.
                if (savedInstanceState == null) sendMail_below();
                text.setText("We think you missed something, but it's ok, there is always a new chance,"+
                        " just check what went wrong below and do your best next time.");
                text_heading.setText("Oh, Never mind, Good Luck!");


            }
            else if (accuracy_int_max>=60 && accuracy_int_max <=80) {
                if (savedInstanceState == null) sendMail_below();
                text.setText("Congratulations, you really played well," +
                        " we appreciate your passion for learning, You could have done even better than this, " +
                        "check out your few missing shots below and get even better next time.");
                text_heading.setText("Wow, Happy to see you in great performer's list!");


            }
             else if (accuracy_int_max>80) {
                if (savedInstanceState == null) sendMail_below();
                text.setText("Congratulations, You have done really well," +
                        " Keep shining and growing. ");
                text_heading.setText("Wow, Hello Champion!");
                        
            }

        }


        avg_progress = findViewById(R.id.avg_progress);
        accuracy_progress = findViewById(R.id.accuracy_progress);

        // Greets with the stored name; an absent name gives "Hi  ,".
        text_name.setText("Hi " + sharedPreferences.getString("name", "") + " ,");

        // Threading for average speed progress
        Thread avg_speed_thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Counts inclusively from 0 to the truncated speed: a target of 4 posts 0 through
                // 4, five steps 300 ms apart, about 1.5 s in total.
                while (!destroyed && average_int <= average_int_max) {
                    // Copied into a final local because average_int keeps changing before the
                    // posted runnable runs.
                    final int progress = average_int;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            avg_progress.setProgress(progress);
                            // Overwrites the speed label set from the extras with the current
                            // integer step.
                            avg_speed.setText(String.valueOf(progress));

                        }
                    });

                    try {
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        // An interrupt only prints the trace; the loop still increments and
                        // continues until the target or the destroyed flag stops it.
                        e.printStackTrace();
                    }
                    average_int++;
                }


            }
        });
        avg_speed_thread.start();

        //THreading for accuracy progress
        Thread accuracy_thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The integer step is compared with the float target, e.g. 72.5 lets steps 0 to 72
                // through and stops at 73.
                while (!destroyed && accuracy_int <= accuracy_int_max) {
                    final int progress = accuracy_int;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            accuracy_progress.setProgress(progress);
                            // Replaces the percent label with the integer step, so "72.5" from the
                            // extras ends as "72".
                            percent.setText(String.valueOf(progress));

                        }
                    });

                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    accuracy_int++;
                }


            }
        });
        accuracy_thread.start();

        //Threading for score thread

        Thread score_thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Drives only the bar, not the score text; with a score of 38 and a maximum of 50
                // the bar ends about three quarters full.
                while (!destroyed && score_int <= score_int_max) {
                    final int progress = score_int;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            score_progress.setProgress(progress);
                        }
                    });

                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    score_int++;
                }


            }
        });
        score_thread.start();

    }


    /**
     * Runs on a separate thread because Android throws on network access from the main thread; it
     * reads fields already set in onCreate.
     */
    private void sendMail_below() {


        Thread sender = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The sender's password comes from stored preferences through PrefsHelper and
                    // is cast to String.
                    GMailSender sender = new GMailSender("info@learnhub.example", (String) prefsHelper.getPref(Sharedata.mail_password));
                    // The percentage line prints the float target, e.g. "72.5", while counts are
                    // the raw extra strings; the recipient is the stored login email.
                    sender.sendMail("TestSeries Test Result",
                            "Hi " + sharedPreferences.getString("name", "") + " ," +
                                    "\n\nThank you for attempting the test series, here is your result for your reference, Please have a look.\n" +
                                    "We appreciate your continuous efforts towards your goal, keep learning." +
                                    "\n\n\nTotal Questions-" + totalquestion + "\n" +
                                    "Question attempt- " + attempt + "\n" +
                                    "Right answers- " + right + "\n" +
                                    "Wrong answers- " + wrong + "\n" +
                                    "Percentage- " + accuracy_int_max + "\n" +
                                    "\n\n"+
                                    "Keep visiting the LearnHub app for regular learning. \n" +
                                    "\n\n" +
                                    "Happy Learning!\n" +
                                    "LearnHub", "info@learnhub.example"
                            , sharedPreferences.getString("loginemailkey", ""));
                } catch (Exception e) {
                    // Toasts must be shown on the UI thread
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        });
        // Fire and forget: nothing waits on or keeps the thread, and a failure surfaces only as
        // the toast below.
        sender.start();


    }

    /**
     * Below API 23 storage permission is granted at install time, so true is returned without
     * asking.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {

                return true;
            } else {

                // Returns false right away; the user's answer arrives asynchronously in
                // onRequestPermissionsResult with request code 1.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation

            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Only delegates, so results for request codes 1 and 99 cause no further action here.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Set before removing callbacks so each animation loop exits at its next check instead of
        // posting further updates.
        destroyed = true;
        // A null token removes every pending runnable, so no queued progress update reaches views
        // after destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    // Sharing App Link.
    private String buildDynamicLink() {
        // Embeds the stored mobile number (empty if absent) in the invite path and adds the
        // package name, title, description and image parameters.
        String dynamicLink = "https://links.learnhub.example/?link=http://learnhub.example/invite/" + sharedPreferences.getString("mobile_number_key", "") +
                "&apn=belroria.com.skillingyou&st=LearnHub&sd=Get+started+with+LearnHub.&si=https://learnhub.example/";
        return dynamicLink;
    }

    @SuppressLint("LongLogTag")
    public void shareShortDynamicLink(View view) {

        // Asynchronous: Firebase shortens the long link and the listeners below run when the task
        // completes.
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(Uri.parse(buildDynamicLink()))
                .buildShortDynamicLink()
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        // An unsuccessful task does nothing here; the failure listener below shows
                        // the toast instead.
                        if (task.isSuccessful()) {
                            Uri shortLink = task.getResult().getShortLink();
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("text/plain");
                            // When the task is reset, the share target's activity is cleared
                            // instead of reappearing.
                            shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "LearnHub");
                            shareIntent.putExtra(Intent.EXTRA_TEXT, "Hi,\nI am using this amazing app to prepare my Government exams, it has a very good collection of important questions and test series.\n" +
                                    "Download the app and start practising.\n" + shortLink);
                            startActivity(Intent.createChooser(shareIntent, "Share link!"));

                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // This listener is not tied to the activity, so it can still fire after
                        // the screen has gone away.
                        Toast.makeText(getApplicationContext(), "Unable to create share link", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Captures the root view, not just the given one, so the bitmap covers the whole window
     * content.
     */
    public static Bitmap getScreenShot(View view) {
        View screenView = view.getRootView();
        screenView.setDrawingCacheEnabled(true);
        // Copying the cache bitmap keeps the result valid after the drawing cache is disabled and
        // released on the next line.
        Bitmap bitmap = Bitmap.createBitmap(screenView.getDrawingCache());
        screenView.setDrawingCacheEnabled(false);
        return bitmap;
    }

    /**
     * Writes into a Screenshots folder at the external storage root, replacing any file with the
     * same name.
     */
    public static void store(Bitmap bm, String fileName){
        final String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Screenshots";
        File dir = new File(dirPath);
        // mkdirs also creates missing parent folders; its result is not checked, and a failure
        // shows up later as an exception on opening the file.
        if(!dir.exists())
            dir.mkdirs();
        File file = new File(dirPath, fileName);
        try {
            FileOutputStream fOut = new FileOutputStream(file);
            // PNG is lossless, so the quality value 85 is ignored by Bitmap.compress.
            bm.compress(Bitmap.CompressFormat.PNG,85,fOut);
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            // Write errors are only printed; callers get no signal that the file was not saved.
            e.printStackTrace();
        }


    }

}
