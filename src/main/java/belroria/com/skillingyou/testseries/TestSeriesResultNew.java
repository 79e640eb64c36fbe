/*
 * Shows a test-series result screen from figures passed in as string extras. The total question
 * count times the stored per-question mark gives the maximum score, and accuracy picks one of
 * three messages. On first creation a summary email is sent from a background thread. Three worker
 * threads then count the speed, accuracy and score bars up to their targets, posting each step to
 * a main-thread Handler. Sharing shortens a long Firebase Dynamic Link built from the stored
 * mobile number and opens a chooser. Static helpers capture the root view as a bitmap and write it
 * as a PNG under external storage.
 */
package belroria.com.skillingyou.testseries;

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

/**
 * Result screen; every figure it shows comes from the launching Intent's extras and the
 * "skillingyou" shared preferences.
 */
public class TestSeriesResultNew extends AppCompatActivity {
    TextView course_txt,text,text_name,right_ans,wrong_ans,percent,unans,total_question,score,avg_speed,text_heading,total_score,share_txt;
    Button btnshare;
    LinearLayout view_solution;
    String attempt, wrong, right;
    private ProgressBar avg_progress,accuracy_progress,score_progress;
    /**
     * Each counter is the current step of one bar animation and is advanced only by its own worker
     * thread.
     */
    private int i=0,iM=0,scorei=0,accuracyi=0;
    /**
     * Animation targets parsed from the extras; a missing extras bundle leaves them at zero.
     */
    private float scoreiM=0,accuracyiM=0;
    /**
     * Created during activity construction on the main thread, so posted runnables run where views
     * may be touched.
     */
    private Handler handler = new Handler();
    FloatingActionButton fab_back;
    private Bitmap bm1;
    File imgFile1,imgFile2;
    Bitmap bm2;
    /**
     * Maximum score, the question count times the per-question mark; it is also the score bar's
     * maximum and appears in the email.
     */
    int totalquestion=0;
    private PrefsHelper prefsHelper;
    SharedPreferences sharedPreferences;
    private static final String TAG = "SignInActivity";
    private static final String NOTIFICATION_CHANNEL_ID = "10002";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testseries_result);
        // May request WRITE_EXTERNAL_STORAGE with request code 1; the block below can then request
        // both storage permissions with code 99, but only when READ and WRITE are both denied.
        isStoragePermissionGranted();
        sharedPreferences = getSharedPreferences("skillingyou", MODE_PRIVATE);
        prefsHelper = new PrefsHelper(this);
        // An empty builder enables no detections, so this replaces any earlier VM policy with one
        // that checks nothing.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (ActivityCompat.checkSelfPermission(this,
                android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            String[] perms = {android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
            ActivityCompat.requestPermissions(this, perms, 99);

        }

        getWindow().getDecorView().findViewById(android.R.id.content);
        total_question = (TextView)findViewById(R.id.total_question);
        text_name = (TextView)findViewById(R.id.text_name);
        avg_speed = (TextView)findViewById(R.id.avg_speed);
        right_ans=(TextView)findViewById(R.id.right_ans);
        wrong_ans=(TextView)findViewById(R.id.wrong_ans);
        percent=(TextView)findViewById(R.id.percent);
        unans=(TextView)findViewById(R.id.unans);
        score=(TextView)findViewById(R.id.score);
        text=(TextView)findViewById(R.id.text);
        total_score=(TextView)findViewById(R.id.total_score);
        view_solution=(LinearLayout)findViewById(R.id.view_solution);
        course_txt=(TextView)findViewById(R.id.course_txt);
        // Course title saved elsewhere; shows an empty string if none is stored.
        course_txt.setText(sharedPreferences.getString("course_txt",""));
        text_heading=(TextView)findViewById(R.id.text_heading);
        fab_back = (FloatingActionButton)findViewById(R.id.fab_back);
        share_txt = (TextView)findViewById(R.id.share_txt);
        view_solution.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(TestSeriesResultNew.this, TestSeriesViewSolutionNew.class));
            }
        });
        fab_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Looked up before the extras block because setMax below needs it; the other two bars are
        // found just before their threads start.
        score_progress = (ProgressBar)findViewById(R.id.score_progress);
        share_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareShortDynamicLink(view);
            }
        });

        if (getIntent().getExtras() != null) {

            attempt = getIntent().getExtras().getString("Attempted");
            wrong = getIntent().getExtras().getString("Wrong");
            right = getIntent().getExtras().getString("Right");
            avg_speed.setText(getIntent().getExtras().getString("avg_speed"));
            // For example, "20" questions and a Test_Mark of "2" give 40. A missing Test_Mark
            // yields "", which Integer.parseInt rejects with NumberFormatException.
            totalquestion=Integer.parseInt(getIntent().getExtras().getString("total_question"))*Integer.parseInt(sharedPreferences.getString("Test_Mark",""));
            total_question.setText(""+totalquestion);
            score_progress.setMax(totalquestion);
            right_ans.setText(getIntent().getExtras().getString("Right") + " Correct");
            wrong_ans.setText(getIntent().getExtras().getString("Wrong") + " Incorrect");
            percent.setText(getIntent().getExtras().getString("Percent"));
            total_score.setText("Total Score " + getIntent().getExtras().getString("total_score"));
            unans.setText(getIntent().getExtras().getString("unAttempted") + " Unanswered");
            score.setText(""+getIntent().getExtras().getString("total_score"));
            // The speed is truncated to a whole number, so "7.8" gives a target of 7 steps beyond
            // zero.
            iM = (int) Float.parseFloat(getIntent().getExtras().getString("avg_speed"));
            scoreiM = (Float.parseFloat(getIntent().getExtras().getString("total_score")));
            accuracyiM = Float.parseFloat(getIntent().getExtras().getString("Percent"));
            // Bands are below 60, 60 to 80 inclusive, and above 80, so 80 gets the middle message
            // and 80.5 the top one. The null check keeps a recreated activity, such as after
            // rotation, from sending the email again.
            if (accuracyiM < 60) {
                if (savedInstanceState == null) sendMail_below();
                text.setText("We think you missed something, but it's ok, there is always a new chance, just check what went wrong below and do your best next time.");
                text_heading.setText("Oh, Never mind, Good Luck!");
            } else if (accuracyiM >= 60 && accuracyiM <= 80) {
                if (savedInstanceState == null) sendMail_below();
                text.setText("Congratulations, you really played well, we appreciate your passion for learning, You could have done even better than this, check out your few missing shots below and get even better next time.");
                text_heading.setText("Wow, Happy to see you in great performer's list!");
            } else if (accuracyiM > 80) {
                if (savedInstanceState == null) sendMail_below();
                text.setText("Congratulations, You have done really well, Keep shining and growing. ");
                text_heading.setText("Wow, Hello Champion!");
            }
        }
        avg_progress=(ProgressBar) findViewById(R.id.avg_progress);
        accuracy_progress=(ProgressBar) findViewById(R.id.accuracy_progress);
        text_name.setText("Hi "+ sharedPreferences.getString("name","") +" ,");
        // Counts from 0 to iM inclusive, one step every 300 ms, so iM = 7 gives 8 updates over
        // about 2.4 s. The value is copied into a final local because i keeps changing after the
        // post.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ///////******************Progressbar******************///////
                while (i <= iM){
                    // Update the progress bar and display the current value in text view
                    final int progress = i;
                    handler.post(new Runnable() {
                        @Override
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
                    i++;
                }
            }
        }).start();

        // Compares an int against a float target: with 72.5 it posts 0 through 72, since 73
        // exceeds it. An interrupted sleep is only logged and the loop continues.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ///////******************Progressbar******************///////
                while (accuracyi <= accuracyiM){
                    // Update the progress bar and display the current value in text view
                    final int progress = accuracyi;
                    handler.post(new Runnable() {
                        @Override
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
                    accuracyi++;
                }
            }
        }).start();
        new Thread(new Runnable() {
            @Override
            public void run() {
                ///////******************Progressbar******************///////
                while (scorei <= scoreiM){
                    // Update the progress bar
                    final int progress = scorei;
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
                    scorei++;
                }
            }
        }).start();
    }

    /**
     * Sends the result email off the main thread, reading the password from PrefsHelper and the
     * recipient from "loginemailkey". The body uses attempt, right, wrong, totalquestion and
     * accuracyiM, which onCreate assigns before calling this. Any exception ends in an "Error"
     * toast.
     */
    private void sendMail_below(){
        new Thread(new Runnable() {
        @Override
        public void run() {
            try {
                GMailSender sender = new GMailSender("Info@mail.example",
                        (String) prefsHelper.getPref(Sharedata.mail_password));
                sender.sendMail("TestSeries Test Result",
                        "Hi "+sharedPreferences.getString("name","")+" ," +
                        "\n" +
                        "\n" +
                        "Thank you for attempting the test series, here is your result for your reference, Please have a look.\n" +
                        "We appreciate your continuous efforts towards your goal, keep learning." +
                        "\n" +
                        "\n" +
                        "\n" +
                        "Total Questions-" + totalquestion + "\n" +
                        "Question attempt- " + attempt + "\n" +
                        "Right answers- " + right + "\n" +
                        "Wrong answers- " + wrong + "\n" +
                        "Percentage- " + accuracyiM + "\n" +
                        "\n" +
                        "\n" +
                        "Keep visiting the LearnHub app for regular learning. \n" +
                        "\n"+
                        "\n"+
                        "Happy Learning!\n" +
                        "LearnHub",
                        "Info@mail.example",sharedPreferences.getString("loginemailkey",""));

            } catch (Exception e) {
                // Toasts must be shown from the UI thread
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_LONG).show();
                    }
                });
            }
        }
    }).start();}
    /**
     * Returns true below API 23, where storage permission comes with installation, or when WRITE
     * is already granted. Otherwise it starts an asynchronous request with code 1 and returns
     * false before the user answers.
     */
    public  boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {

                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        }
        else { //permission is automatically granted on sdk<23 upon installation
            return true;
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty results array, which Android delivers when a request is interrupted, is treated
        // as denied.
        int grantResult = grantResults.length > 0 ? grantResults[0] : PackageManager.PERMISSION_DENIED;
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    private String buildDynamicLink() {
        // The link parameter carries the invite URL ending in the stored mobile number; apn names
        // the app package, and st, sd and si set the social preview title, description and image.
        String link = "https://links.example/?link=http://site.example/invite/" +
                sharedPreferences.getString("mobile_number_key","") + "&apn=belroria.com.skillingyou&st=LearnHub&sd=Get+started+with+"
                +"LearnHub.&si=https://site.example/";
        return link;
    }


    /**
     * Binding the listener to this activity drops the callback once the activity stops. A failed
     * short-link request shows a toast.
     */
    public void shareShortDynamicLink(View view) {
        // The long link is parsed to a Uri and sent to Firebase for shortening. On success a
        // plain-text share intent with the short link appended opens in a chooser; an unsuccessful
        // task does nothing in the complete listener.
        FirebaseDynamicLinks.getInstance().createDynamicLink().setLongLink(Uri.parse(buildDynamicLink()))
                .buildShortDynamicLink()
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(Task<ShortDynamicLink> task) {
                        if (task.isSuccessful()) {
                            final Uri shortLink = task.getResult().getShortLink();
                            Intent i = new Intent(Intent.ACTION_SEND);
                            i.setType("text/plain");
                            // Marks the receiving activity so it is cleared from this task when
                            // the task is reset.
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                            // Add data to the intent, the receiving app will decide
                            // what to do with it.
                            i.putExtra(Intent.EXTRA_SUBJECT, "LearnHub");
                            i.putExtra(Intent.EXTRA_TEXT, "Hi," +"\n"+"I am using this amazing app to prepare my Government exams, it has a very good collection of important questions and test series." +
                                    "\nDownload the app and start practising."+"\n"+shortLink);

                            startActivity(Intent.createChooser(i, "Share link!"));
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Toast.makeText(getApplicationContext(), "Unable to create share link", Toast.LENGTH_LONG).show();
                    }
                });

    }
    /**
     * Captures whatever the root view currently draws. The cache is copied into a new bitmap
     * before caching is turned off, because disabling it can release the cached bitmap.
     */
    public static Bitmap getScreenShot(View view) {
        View screenView = view.getRootView();
        screenView.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(screenView.getDrawingCache());
        screenView.setDrawingCacheEnabled(false);
        return bitmap;
    }

    /**
     * Writes the bitmap as a PNG into a Screenshots folder at the external storage root, creating
     * the folder if needed. An existing file with the same name is overwritten. Errors are
     * printed, not thrown.
     */
    public static void store(Bitmap bm, String fileName) {
        final String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Screenshots";
        File dir = new File(dirPath);
        if (!dir.exists())
            dir.mkdirs();
        File file = new File(dirPath, fileName);
        try {
            FileOutputStream fOut = new FileOutputStream(file);
            try {
                // PNG is lossless, so the quality value 85 has no effect; the finally block closes
                // the stream even if compressing fails.
                bm.compress(Bitmap.CompressFormat.PNG, 85, fOut);
                fOut.flush();
            } finally {
                fOut.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
