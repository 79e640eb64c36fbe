/*
 * Shows the result of a finished mock test. It reads answer counts, speed, percent and score from
 * the launching intent's extras and a stored mark total, fills the summary views, and picks the
 * heading text by accuracy band; on first creation it also emails a result summary from a
 * background thread. Three worker threads then count up the speed, accuracy and score indicators,
 * posting each step to the main thread through one shared Handler. onDestroy sets a volatile flag
 * and clears that Handler's queue so the loops stop. Click handlers open the quiz challenge screen
 * or the solution screen, or build a short dynamic link and offer it in a share chooser.
 */
package belroria.com.skillingyou.govprep;

import android.Manifest;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

import java.io.File;
import java.io.FileOutputStream;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.game.QuizChallengeHome;
import belroria.com.skillingyou.mail.GMailSender;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class TestSeriesResultMaster extends AppCompatActivity {
    Bitmap bm2;
    File imgFile1, imgFile2;
    private Bitmap bm1;
    Button btnshare;
    private static final String NOTIFICATION_CHANNEL_ID = "10002";
    private ProgressBar accuracy_progress, avg_progress;
    private static final String TAG = "SignInActivity";
    TextView score, percent, right_ans, wrong_ans, unans, avg_speed, share_txt, course_txt, text_heading, text_name, text, total_score, total_question;
    SharedPreferences sharedPreferences;
    private PrefsHelper prefsHelper;
    ImageView btn_back;
    LinearLayout view_solution, bottom_linear;
    private ProgressBar score_progress;
    ImageView quiz_play;
    /**
     * Each animated indicator has a counter that starts at 0 and a target it counts up to; the
     * counters are changed only by their worker threads, and the targets are set in onCreate
     * before those threads start.
     */
    private int average_int = 0;
    private int average_int_max = 0;
    private int score_int = 0;
    /**
     * The score and accuracy targets stay floats, so the int counters stop at the largest whole
     * number not above them: a target of 72.5 lets the counter run from 0 to 72.
     */
    private float score_int_max = 0;
    private int accuracy_int = 0;
    private float accuracy_int_max = 0;
    String attempt, wrong, right;
    /**
     * Built while the activity is being constructed on the main thread, so every runnable the
     * worker threads post runs on the main thread and may touch views.
     */
    private Handler handler = new Handler();
    /**
     * Written on the main thread in onDestroy and read by the three worker loops; volatile makes
     * the change visible to them without locking.
     */
    private volatile boolean destroyed = false;
    /**
     * Filled from the intent extras and read only when the result mail is built.
     */
    int totalquestion = 0;
    int totalmark = 0;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testseries_result_master);

        // On API 23 and above, this requests write permission with request code 1 when it is
        // missing; the request below then asks for both storage permissions with code 99 when both
        // are missing, and neither result is acted on.
        isStoragePermissionGranted();
        sharedPreferences = getSharedPreferences("skillingyou", MODE_PRIVATE);
        prefsHelper = new PrefsHelper(this);
        // Installs a VM policy with no detections, which replaces the VM checks active for the
        // process, so none apply from here on.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if ((ActivityCompat.checkSelfPermission(TestSeriesResultMaster.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                && (ActivityCompat.checkSelfPermission(TestSeriesResultMaster.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(TestSeriesResultMaster.this,
                    new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }, 99);
        }
        View v = getWindow().getDecorView().findViewById(android.R.id.content);


        bottom_linear = (LinearLayout) findViewById(R.id.bottom_linear);
        quiz_play = (ImageView) findViewById(R.id.quiz_play);

        // Loads the image whose location is stored under QUIZ_PLAY, showing the placeholder until
        // it arrives.
        Glide.with(getApplicationContext()).load(prefsHelper.getPref("QUIZ_PLAY").toString()).apply(new RequestOptions().placeholder(R.drawable.image_placeholder1)).into(quiz_play);

        bottom_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TestSeriesResultMaster.this, QuizChallengeHome.class));
                Sharedata.getInstance().track_user("Govt MockTest Test Result Page", "", "PKJ Button Click", "");
            }
        });


        total_question = (TextView) findViewById(R.id.total_question);
        text_name = (TextView) findViewById(R.id.text_name);
        avg_speed = (TextView) findViewById(R.id.avg_speed);
        right_ans = (TextView) findViewById(R.id.right_ans);
        wrong_ans = (TextView) findViewById(R.id.wrong_ans);
        percent = (TextView) findViewById(R.id.percent);
        unans = (TextView) findViewById(R.id.unans);
        score = (TextView) findViewById(R.id.score);
        text = (TextView) findViewById(R.id.text);
        total_score = (TextView) findViewById(R.id.total_score);
        view_solution = (LinearLayout) findViewById(R.id.view_solution);
        course_txt = (TextView) findViewById(R.id.course_txt);
        // The course line joins the stored test category and practice set with a single space.
        course_txt.setText(prefsHelper.getPref("TestSERIESCATEGORY") + " " + prefsHelper.getPref("Practice_set"));
        text_heading = (TextView) findViewById(R.id.text_heading);
        btn_back = (ImageView) findViewById(R.id.btn_back);
        share_txt = (TextView) findViewById(R.id.share_txt);

        view_solution.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                startActivity(new Intent(TestSeriesResultMaster.this, TestSeriesViewSolutionMaster.class));
                Sharedata.getInstance().track_user("Govt MockTest Test Result Page", "", "View Solution Button Click", "");

            }
        });


        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        score_progress = (ProgressBar) findViewById(R.id.score_progress);
        share_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                shareShortDynamicLink(v);
                Sharedata.getInstance().track_user("Govt MockTest Test Result Page", "", "Share Button Click", "");

            }
        });


        // Without extras the targets stay 0, so each counting thread posts exactly one update of 0
        // and the text views keep their layout values.
        if (getIntent().getExtras() != null) {

            attempt = getIntent().getExtras().getString("Attempted");
            wrong = getIntent().getExtras().getString("Wrong");
            right = getIntent().getExtras().getString("Right");

            avg_speed.setText(getIntent().getExtras().getString("avg_speed"));

            // The stored mark total is parsed as an int and becomes both the displayed total and
            // the score bar maximum, so the score bar advances in marks.
            totalmark = Integer.parseInt(sharedPreferences.getString("Test_Mark", ""));
            total_question.setText("" + totalmark);
            score_progress.setMax(totalmark);

            // The question total is kept only for the result mail.
            totalquestion = Integer.parseInt(getIntent().getExtras().getString("total_question"));


            right_ans.setText(getIntent().getExtras().getString("Right") + " Correct");
            wrong_ans.setText(getIntent().getExtras().getString("Wrong") + " Incorrect");
            percent.setText(getIntent().getExtras().getString("Percent"));
            total_score.setText("Total Score " + getIntent().getExtras().getString("total_score"));
            unans.setText(getIntent().getExtras().getString("unAttempted") + " Unanswered");
            score.setText("" + getIntent().getExtras().getString("total_score"));

            // The speed is truncated to an int: 12.7 becomes 12, so the speed counter posts 0
            // through 12.
            average_int_max = (int) Float.parseFloat(getIntent().getExtras().getString("avg_speed"));
            // Score and percent are parsed from the same strings already shown above, so the
            // counting threads later overwrite those views with whole numbers.
            score_int_max = Float.parseFloat(getIntent().getExtras().getString("total_score"));
            accuracy_int_max = Float.parseFloat(getIntent().getExtras().getString("Percent"));


            // The bands are below 60, 60 to 80 inclusive, and above 80. Every band sends the same
            // result mail on first creation only; only the on-screen text differs.
            if (accuracy_int_max < 60) {
                if (savedInstanceState == null) sendMail_below();
                text.setText("We think you missed something, but it's ok, there is always a new chance, just check what went wrong below and do your best next time.");
                text_heading.setText("Oh, Never mind, Good Luck!");
            } else if (accuracy_int_max >= 60 && accuracy_int_max <= 80) {
                if (savedInstanceState == null) sendMail_below();
                text.setText("Congratulations, you really played well, we appreciate your passion for learning, You could have done even better than this, check out your few missing shots below and get even better next time.");
                text_heading.setText("Wow, Happy to see you in great performer's list!");
            } else if (accuracy_int_max > 80) {
                if (savedInstanceState == null) sendMail_below();
                text.setText("Congratulations, You have done really well, Keep shining and growing. ");
                text_heading.setText("Wow, Hello Champion!");
            }

        }


        Sharedata.getInstance().track_user("Govt MockTest Test Result Page", "", "Visit", "");


        avg_progress = (ProgressBar) findViewById(R.id.avg_progress);
        accuracy_progress = (ProgressBar) findViewById(R.id.accuracy_progress);


        // A missing name leaves just the greeting and comma.
        text_name.setText("Hi " + sharedPreferences.getString("name", "") + " ,");

        new Thread(new Runnable() {

            public void run() {
                // This counts from 0 up to the maximum inclusive, one step every 300 ms. A maximum
                // of 12 gives 13 updates over about 3.9 seconds. Each posted runnable shows the
                // value the counter had when it was posted.
                while (!destroyed && average_int <= average_int_max) {
                    // The counter is copied into a final local because the loop keeps changing it
                    // after the runnable has been posted.
                    final int progress = average_int;
                    handler.post(new Runnable() {
                        public void run() {


                            avg_progress.setProgress(progress);
                            // This replaces the speed text set from the extras, so the view ends
                            // on the truncated whole number, not the original string.
                            avg_speed.setText(String.valueOf(progress));
                        }
                    });
                    // An interrupt is only printed; the loop goes on to the next step without the
                    // pause.
                    try {
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    average_int++;

                }
            }
        }).start();

        new Thread(new Runnable() {

            public void run() {
                // Accuracy ticks every 100 ms: a percent of 72.5 posts 73 values, 0 through 72,
                // over about 7.3 seconds, and the percent view ends at 72.
                while (!destroyed && accuracy_int <= accuracy_int_max) {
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
        }).start();

        new Thread(new Runnable() {
            public void run() {
                // The score counter runs to the score's whole part against a bar whose maximum is
                // the mark total. A negative score fails the first test, so the bar gets no update
                // at all.
                while (!destroyed && score_int <= score_int_max) {
                    final int progress = score_int;
                    handler.post(new Runnable() {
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
        }).start();

    }

    /**
     * Runs on its own thread because sending mail does network work. Every field it reads (totals,
     * answer counts, percent) is assigned in onCreate before any call to this method, so that
     * order must be kept.
     */
    private void sendMail_below() {

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The sender uses the password kept in preferences under the key named by
                    // Sharedata.mail_password.
                    GMailSender sender = new GMailSender("info@studynest.example", (String) prefsHelper.getPref(Sharedata.mail_password));


                    // The body lists the question total, the attempted, right and wrong counts and
                    // the raw float percent (for example 72.5 or 80.0), and it goes to the stored
                    // login email.
                    sender.sendMail("TestSeries Test Result", "Hi " + sharedPreferences.getString("name", "") + " ," +
                                    "\n\nThank you for attempting the test series, here is your result for your reference, Please have a look." +
                                    "\nWe appreciate your continuous efforts towards your goal, keep learning.\n"
                                    + "\n\nTotal Questions-" + totalquestion +
                                    "\nQuestion attempt- " + attempt +
                                    "\nRight answers- " + right + "" +
                                    "\nWrong answers- " + wrong +
                                    "\nPercentage- " + accuracy_int_max +
                                    "\n\n\nKeep visiting the StudyNest app for regular learning. \n\n\n" +
                                    "Happy Learning!\n" +
                                    "StudyNest"
                            , "info@studynest.example", sharedPreferences.getString("loginemailkey", ""));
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
        });
        thread.start();
    }


    /**
     * Returns immediately. False means only that a request for write permission (code 1) was
     * started, not that it was refused. Below API 23 it always returns true, and onCreate ignores
     * the result.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {

                return true;
            } else {

                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation

            return true;
        }
    }

    /**
     * Only delegates to the superclass, so the outcome of requests 1 and 99 changes nothing on
     * this screen.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        // The default handling normally ends the activity; the explicit finish makes sure it
        // closes either way.
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        // The flag is set first so each worker loop exits at its next check. Clearing the Handler
        // then drops updates that were posted but have not yet run, so they never reach this
        // activity's views.
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Builds the long dynamic link with the stored mobile number placed in the invite path; if no
     * number is stored, that part is empty.
     */
    private String buildDynamicLink() {
        String deepLink;
        deepLink = "https://links.studynest.example/?link=http://studynest.example/invite/" + sharedPreferences.getString("mobile_number_key", "") + "&apn=belroria.com.skillingyou&st=Study Nest&sd=Get+started+with+Study+Nest.&si=https://studynest.example/";
        return deepLink;
    }

    public void shareShortDynamicLink(View view) {
        // Link shortening is asynchronous: the chooser is started from the completion callback,
        // not from this method.
        Task<ShortDynamicLink> shortLinkTask = FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(Uri.parse(buildDynamicLink()))
                .buildShortDynamicLink()

                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        // The share chooser opens only on success; a failure shows a short message.
                        if (task.isSuccessful()) {
                            // Short link created
                            Uri shortLink = task.getResult().getShortLink();

                            Intent intent = new Intent(Intent.ACTION_SEND);

                            intent.setType("text/plain");
                            // Opens the share chooser as a separate document task, not inside this
                            // activity's task.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            intent.putExtra(Intent.EXTRA_SUBJECT, "StudyNest");
                            intent.putExtra(
                                    android.content.Intent.EXTRA_TEXT,
                                    "Hi," +
                                            "\nI am using this amazing app to prepare my Government exams, it has a very good collection of important questions and test series." +
                                            "\nDownload the app and start practising.\n" + shortLink);
                            startActivity(Intent.createChooser(intent, "Share link!"));

                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Toast.makeText(TestSeriesResultMaster.this, "Unable to create share link", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    public static Bitmap getScreenShot(View view) {
        // Captures the whole window's root view, not just the view that was passed in, by reading
        // its drawing cache while caching is briefly enabled.
        View screenView = view.getRootView();
        screenView.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(screenView.getDrawingCache());
        screenView.setDrawingCacheEnabled(false);
        return bitmap;
    }

    public static void store(Bitmap bm, String fileName){
        // Files go to a Screenshots folder at the external storage root, and the folder is created
        // first when it does not exist.
        final String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Screenshots";
        File dir = new File(dirPath);
        if(!dir.exists())
            dir.mkdirs();
        File file = new File(dirPath, fileName);
        try {
            // An existing file with the same name is truncated and overwritten.
            FileOutputStream fOut = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 85 is ignored for this format.
            bm.compress(Bitmap.CompressFormat.PNG, 85, fOut);
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
