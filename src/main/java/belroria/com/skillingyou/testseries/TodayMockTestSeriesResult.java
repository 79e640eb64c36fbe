/*
 * Shows the result of a daily test: onCreate reads counts and scores from the launching intent's
 * string extras, fills the text views, and picks a heading and message from the percentage band.
 * Three background threads then animate the speed, accuracy and score progress bars by counting up
 * and posting each value to the main thread through a shared Handler. They stop when the volatile
 * destroyed flag, set in onDestroy, turns true. On first creation a result email goes out from
 * another thread, and a share link is built through Firebase Dynamic Links and offered in the
 * share chooser. Both back paths either finish or route to PollActivity depending on a stored
 * preference.
 */
package belroria.com.skillingyou.testseries;

import android.Manifest;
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
import belroria.com.skillingyou.activities.PollActivity;
import belroria.com.skillingyou.mail.GMailSender;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * Every value shown comes from the intent extras or from the skillingyou SharedPreferences file
 * read in onCreate.
 */
public class TodayMockTestSeriesResult extends AppCompatActivity {
    private  ProgressBar avg_progress;
    private  ProgressBar accuracy_progress;
    private  ProgressBar score_progress;
    TextView total_question,text_name,avg_speed,right_ans,wrong_ans,percent,unans,score,total_score,text,text_heading;
    FloatingActionButton fab_back;
    Bitmap bm2;
    private Bitmap bm1;
    Button btnshare;
    File imgFile1;
    File imgFile2;
    TextView course_txt;
    String attempt,wrong,right,total;
    private static final String TAG = "SignInActivity";
    /**
     * Each animation pairs a counter starting at zero with a target. The counter is written only
     * by its own worker thread. The target is set in onCreate before the threads start, so
     * Thread.start ordering makes it visible to the workers.
     */
    private int average_int = 0;
    private int average_int_max = 0;
    private  int score_int = 0;
    private  float score_int_max = 0;
    private int accuracy_int = 0;
    private float accuracy_int_max = 0;
    private Handler handler = new Handler();
    /**
     * Volatile so the worker threads see the flag written on the main thread in onDestroy and
     * leave their loops.
     */
    private volatile boolean destroyed = false;
    PrefsHelper prefsHelper;
    SharedPreferences sharedPreferences;
    LinearLayout view_solution;
    private static final String NOTIFICATION_CHANNEL_ID = "10002";
    TextView share_txt;
/**
 * Question count times marks per question; it is shown on screen, used as the score bar maximum
 * and copied into the result email.
 */
int totalquestion = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testseries_result);

        // On API 23 and above this may raise a write-permission request with code 1.
        isStoragePermissionGranted();
sharedPreferences = getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
        prefsHelper = new PrefsHelper(TodayMockTestSeriesResult.this);
        // An empty VmPolicy replaces any VM policy set earlier, and permitAll lets main-thread
        // disk and network work run without StrictMode penalties.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);


        // This request, with code 99, fires only when both read and write are denied; if either is
        // already granted, nothing is asked here.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 99);
        }
        getWindow().getDecorView().findViewById(android.R.id.content);
        total_question = (TextView) findViewById(R.id.total_question);
        text_name = (TextView) findViewById(R.id.text_name);
        avg_speed = (TextView) findViewById(R.id.avg_speed);
        right_ans = (TextView) findViewById(R.id.right_ans);
        wrong_ans = (TextView) findViewById(R.id.wrong_ans);
        percent = (TextView) findViewById(R.id.percent);
        unans = (TextView) findViewById(R.id.unans);
        score = (TextView) findViewById(R.id.score);
text= (TextView) findViewById(R.id.text);
        total_score= (TextView) findViewById(R.id.total_score);
        view_solution= (LinearLayout) findViewById(R.id.view_solution);

        course_txt= (TextView) findViewById(R.id.course_txt);
        course_txt.setText(sharedPreferences.getString("course_txt",""));

        text_heading = (TextView) findViewById(R.id.text_heading);
        fab_back= (FloatingActionButton) findViewById(R.id.fab_back);
        share_txt= (TextView) findViewById(R.id.share_txt);
        // Opens the solution screen on top, leaving this result in the back stack.
        view_solution.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TodayMockTestSeriesResult.this,TodayMockTestSeriesViewSolution.class));
            }
        });
        fab_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
// String.valueOf turns a null preference into "null", so anything but a case-insensitive "yes"
// sends the user to PollActivity before closing.
if("yes".equalsIgnoreCase(String.valueOf(prefsHelper.getPref("PollPlayKey")))){
    finish();
}else {
    Intent  intent = new Intent(TodayMockTestSeriesResult.this, PollActivity.class);
    startActivity(intent);
    finish();
}
            }
        });
        score_progress = (ProgressBar) findViewById(R.id.score_progress);
        share_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareShortDynamicLink(v);
            }
        });
        // Without extras every animation target stays zero, so each loop below posts only a single
        // zero.
        if (getIntent().getExtras() != null) {
            attempt = getIntent().getExtras().getString("Attempted");
            wrong = getIntent().getExtras().getString("Wrong");
            right = getIntent().getExtras().getString("Right");
            avg_speed.setText(getIntent().getExtras().getString("avg_speed"));

            // Both strings must parse as integers, or NumberFormatException propagates out of
            // onCreate; for example, 25 questions with Test_Mark "2" gives 50.
            totalquestion = Integer.parseInt(getIntent().getExtras().getString("total_question"))*Integer.parseInt(sharedPreferences.getString("Test_Mark",""));
            total_question.setText(totalquestion+"");

            // The bar maximum is total marks, so a total_score of 30 with 50 marks fills it three
            // fifths.
            score_progress.setMax( totalquestion);
            right_ans.setText( getIntent().getExtras().getString("Right")+" Correct");
            wrong_ans.setText( getIntent().getExtras().getString("Wrong")+" Incorrect");
            percent.setText( getIntent().getExtras().getString("Percent"));
            total_score.setText("Total Score "+getIntent().getExtras().getString("total_score"));
            unans.setText( getIntent().getExtras().getString("unAttempted")+" Unanswered");
            score.setText(getIntent().getExtras().getString("total_score")+"");
            // The cast truncates, so an avg_speed of "4.7" animates up to 4, not 5.
            average_int_max = (int ) Float.parseFloat((getIntent().getExtras().getString("avg_speed")));
            score_int_max = Float.parseFloat(getIntent().getExtras().getString("total_score"));
             // This local shadows the score TextView field for the rest of the block and holds the
             // percentage that picks the message band.
             float score = Float.parseFloat(getIntent().getExtras().getString("Percent"));

            accuracy_int_max = score;
            // The bands are below 60, 60 to 80 inclusive, and above 80, so 80.5 lands in the top
            // band. The savedInstanceState check sends the email only on first creation, not when
            // the activity is recreated after a configuration change.
            if(score<60){
                if (savedInstanceState == null) sendMail_below();
                text.setText("We think you missed something, but it's ok, there is always a new chance, just check what went wrong below and do your best next time.");
                text_heading.setText("Oh, Never mind, Good Luck!");
            }else if(score>=60 && score<=80){
                if (savedInstanceState == null) sendMail_below();
text.setText("Congratulations, you really played well, we appreciate your passion for learning, You could have done even better than this, check out your few missing shots below and get even better next time.");
                text_heading.setText("Wow, Happy to see you in great performer's list!");
            }else if(score>80){
                if (savedInstanceState == null) sendMail_below();
                text.setText("Congratulations, You have done really well, Keep shining and growing. ");
                text_heading.setText("Wow, Hello Champion!");
            }

        }
        avg_progress = (ProgressBar) findViewById(R.id.avg_progress);
        accuracy_progress = (ProgressBar) findViewById(R.id.accuracy_progress);
        text_name.setText("Hi "+sharedPreferences.getString("name","")+" ,");
        // Each posted runnable shows the counter as it was when posted. The Handler
        // was built on the main thread, so the view updates land there.
        Thread s = new Thread(new Runnable() {
            public void run() {
                // Counts from 0 to the truncated average inclusive, one step every 300 ms: a
                // target of 4 posts 0 through 4, five updates over about 1.5 seconds. The text
                // ends showing the integer part, replacing the value set from the extras.
                while (!destroyed && average_int <= average_int_max) {
                    // Update the progress bar and display the current value in text view
                    final int progress = average_int;
                    handler.post(new Runnable() {
                        public void run() {
                            avg_progress.setProgress(progress);
                            avg_speed.setText(String.valueOf(progress));
                        }
                    });
                    try {
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    average_int++;
                }
            }
        });
        s.start();


        Thread r = new Thread(new Runnable() {
            public void run() {
                // The comparison is against a float target, so a percentage of 72.5 stops after
                // posting 72, about 7.3 seconds at 100 ms per step; the text then shows 72 instead
                // of the original string.
                while (!destroyed && accuracy_int <= accuracy_int_max) {
                    // Update the progress bar and display the current value in text view
                    final int progress = accuracy_int;
                    handler.post(new Runnable() {
                        public void run() {
                            accuracy_progress.setProgress(progress);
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
        r.start();
        Thread p = new Thread(new Runnable() {
            public void run() {

                // Same pattern for the score bar, which climbs to the integer part of total_score
                // while the score text keeps the value set from the extras.
                while (!destroyed && score_int <= score_int_max) {
                    // Update the progress bar
                    final int progress = score_int;
                    handler.post(new Runnable() {
                        public void run() {
                            score_progress.setProgress( progress);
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
        p.start();
    }


    /**
     * The send blocks on the network, so it runs on a new thread. Any exception from building or
     * sending is caught and reported as an Error toast.
     */
    private void sendMail_below(){
        Thread thread = new Thread(new Runnable() {
            public void run() {
                try {
                    GMailSender sender = new GMailSender("info@studyapp.example", (String) prefsHelper.getPref(Sharedata.mail_password));
                    String  Subject = "Current affairs";
                    // The subject defaults to current affairs and switches only when the stored
                    // TodayType equals "mocktest" exactly.
                    if (prefsHelper.getPref(Sharedata.TodayType).equals("mocktest")) {

                        Subject = "Mock test";
                    }

                    // The body reuses fields filled in onCreate: the marks-weighted totalquestion,
                    // the raw attempt, right and wrong strings, and the float percentage, so 72.5
                    // prints as 72.5 and 72 prints as 72.0. The recipient is the stored login
                    // email.
                    sender.sendMail(Subject,
                            "Hi " + sharedPreferences.getString("name", "") + " ," +
                                    "\n\nThank you for attempting the " + Subject + " , here is your result for your reference, Please have a look.\nWe appreciate your continuous efforts towards your goal, keep learning.\n\n" +
                                    "Total Questions-" + totalquestion + "\n" +
                                    "Question attempt- " + attempt + "\n" +
                                    "Right answers- " + right + "\n" +
                                    "Wrong answers- " + wrong + "\n" +
                                    "Percentage- " + accuracy_int_max + "\n\n\nKeep visiting the StudyApp app for regular learning. \n\n\nHappy Learning!\nStudyApp",
                            "info@studyapp.example",
                            sharedPreferences.getString("loginemailkey", "")
                    );
                } catch (Exception e) {
                    // Toasts need the main thread
                    runOnUiThread(new Runnable() {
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
     * Below API 23 permissions are granted at install time, so true is returned without checking.
     * After a new request the answer arrives later in onRequestPermissionsResult, not in this
     * return value.
     */
    public  boolean isStoragePermissionGranted() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {

                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty results array, as when the request is interrupted, is treated as denied.
        int grantResult = grantResults.length > 0 ? grantResults[0] : PackageManager.PERMISSION_DENIED;
    }
    @Override
    public void onBackPressed() {
        // Same routing as the floating back button: finish when PollPlayKey is "yes", otherwise
        // open PollActivity first.
        super.onBackPressed();
        if("yes".equalsIgnoreCase(String.valueOf(prefsHelper.getPref("PollPlayKey")))){
            finish();
        }else {
            Intent intent = new Intent(TodayMockTestSeriesResult.this, PollActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The flag is set before pending posts are cleared, so the worker loops stop queueing view
        // updates once teardown begins.
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private String buildDynamicLink() {
        // The invite link ends with the stored mobile number. The st, sd and si parameters set the
        // social preview title, description and image, and apn names the Android package that
        // opens the link.
        String link ="http://studyapp.example/invite/"+ sharedPreferences.getString("mobile_number_key","");
        return "https://links.studyapp.example/?" +
                "link=" + link +
                "&apn=belroria.com.skillingyou"+
                "&st=" +"StudyApp"+
                "&sd=" + "Get+started+with+StudyApp."+
                "&si=" +"https://studyapp.example/";
    }
    /**
     * The link is shortened asynchronously, and the completion listener is tied to this activity's
     * lifecycle. Only a successful result opens the share chooser; the failure listener shows
     * a toast.
     */
    public void shareShortDynamicLink(View view) {
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(Uri.parse(buildDynamicLink()))
                .buildShortDynamicLink()
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(Task<ShortDynamicLink> task) {
                        if (task.isSuccessful()) {
                            // Short link created
                            Uri shortLink = task.getResult().getShortLink();
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            intent.putExtra(Intent.EXTRA_SUBJECT, "StudyApp");
                            // The short link is appended after the fixed invitation text, so it
                            // appears as the final line of the shared message.
                            intent.putExtra(Intent.EXTRA_TEXT, "Hi,\nI am using this amazing app to prepare my Government exams, it has a very good collection of important questions and test series.\nDownload the app and start practising.\n"+shortLink);
                            startActivity(Intent.createChooser(intent, "Share link!"));
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {

                    @Override
                    public void onFailure(Exception e) {
                        // This listener is not tied to the activity, so it can run after the
                        // activity stops; the application context keeps the toast independent of
                        // the activity.
                        Toast.makeText(getApplicationContext(), "Unable to create share link", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Captures the root view whatever view is passed in. createBitmap copies the drawing cache, so
     * the returned bitmap stays valid after the cache is disabled.
     */
    public static Bitmap getScreenShot(View view) {
        View screenView = view.getRootView();
        screenView.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(screenView.getDrawingCache());
        screenView.setDrawingCacheEnabled(false);
        return bitmap;
    }

    /**
     * Writes into a Screenshots folder at the external storage root, creating it when absent, and
     * overwrites any file with the same name. Failures are printed and swallowed, so callers get
     * no signal.
     */
    public static void store(Bitmap bm, String fileName) {
        final String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Screenshots";
        File dir = new File(dirPath);
        if (!dir.exists())
            dir.mkdirs();
        File file = new File(dirPath, fileName);
        try {
            FileOutputStream fOut = new FileOutputStream(file);
            // PNG is lossless, so the quality value 85 is ignored.
            bm.compress(Bitmap.CompressFormat.PNG, 85, fOut);
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
