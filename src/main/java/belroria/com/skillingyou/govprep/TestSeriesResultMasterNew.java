/*
 * Shows a test-series result screen. It reads the attempt counts and scores from the launching
 * intent and the question total from shared preferences, fills the text views, and picks a
 * feedback heading by accuracy band. Three background threads animate the progress bars by
 * stepping a counter upward and posting each value to the main thread through one shared Handler;
 * the volatile destroyed flag and the callback purge in onDestroy stop them. A share action
 * shortens an invite link through Firebase Dynamic Links and opens the system chooser. Static
 * helpers capture a view as a bitmap and write PNGs, and a private method emails the result from a
 * worker thread.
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
import belroria.com.skillingyou.mail.GMailSender;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class TestSeriesResultMasterNew extends AppCompatActivity {
    private static final String TAG = "SignInActivity";
    private PrefsHelper prefsHelper;
    ImageView btn_back,quiz_play;
    SharedPreferences sharedPreferences;
    private ProgressBar avg_progress,score_progress,accuracy_progress;
    File imgFile1;
    File imgFile2;
    private Bitmap bm1;
    Bitmap bm2;
    LinearLayout view_solution;
    private static final String NOTIFICATION_CHANNEL_ID = "10002";
    TextView  total_question,course_txt,avg_speed,right_ans,wrong_ans,percent,unans,score,text,text_name,text_heading,total_score,share_txt;
    Button btnshare;

    /**
     * Animation counter for the average-speed bar; it climbs from 0 to average_int_max inclusive.
     * For an avg_speed extra of "12.7" the max is 12, so values 0 to 12 are posted: 13 steps of
     * 300 ms, about 3.9 s.
     */
    private int average_int=0;
    private int average_int_max=0;
    private int score_int=0;
    private float score_int_max=0;
    private int accuracy_int=0;
    /**
     * Kept as a float while the counter is an int, so the loop compares int <= float. For "72.5"
     * the posted values are 0 to 72. The same value picks the feedback text and fills the mail
     * body.
     */
    private float accuracy_int_max=0;
    private Handler handler = new Handler();
    /**
     * Volatile so the three animation threads see the write made by onDestroy on the main thread
     * and leave their loops.
     */
    private volatile boolean destroyed = false;
    /**
     * Raw extras kept only so sendMail_below can put them in the mail body.
     */
    String attempt,wrong,right,total;
    int totalquestion=0;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testseries_result_master);

        // Ask for permission on the run-time.
        isStoragePermissionGranted();
        sharedPreferences = getSharedPreferences("skillingyou", MODE_PRIVATE);
        prefsHelper = new PrefsHelper(this);

        // Replaces the process VM policy with one built from an empty builder, so no VM-level
        // StrictMode check is detected or penalised from here on.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());


        // The request below is made only when neither read nor write access is held. It uses
        // request code 99, which differs from the code used by isStoragePermissionGranted.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
        {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 99);
        }

        quiz_play = (ImageView) findViewById(R.id.quiz_play);
        // Loads the image whose location is stored under QUIZ_PLAY, showing the placeholder until
        // it arrives. The request is bound to the application context rather than to this
        // activity.
        Glide.with(getApplicationContext())
                .load(prefsHelper.getPref("QUIZ_PLAY").toString())
                .apply(new RequestOptions().placeholder(R.drawable.image_placeholder1))
                .into(quiz_play);

        final View content = this.getWindow().getDecorView().findViewById(android.R.id.content);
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
        // The heading joins the stored test-series category and practice-set name with a space.
        course_txt.setText(prefsHelper.getPref("TestSERIESCATEGORY")+" "+prefsHelper.getPref("Practice_set"));
        text_heading = (TextView) findViewById(R.id.text_heading);

        btn_back = (ImageView) findViewById(R.id.btn_back);
        share_txt = (TextView) findViewById(R.id.share_txt);

        // The solutions row starts hidden; its listener below opens the solutions screen only once
        // the row is made visible.
        view_solution.setVisibility(View.GONE);
        view_solution.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TestSeriesResultMasterNew.this, TestSeriesViewSolutionMaster.class));
            }
        });


        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        score_progress = (ProgressBar)findViewById(R.id.score_progress );
        share_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareShortDynamicLink (v);
            }
        });

        // Every result field is read only when extras exist. Without them the three maxima stay 0,
        // and each animation posts just the value 0.
        if(getIntent().getExtras() != null) {
            attempt= getIntent().getExtras().getString("Attempted");
            wrong= getIntent().getExtras().getString("Wrong");
            right= getIntent().getExtras().getString("Right");
            avg_speed.setText(getIntent().getExtras().getString("avg_speed"));
            // The question total comes from preferences, not the intent. If the key is missing,
            // the empty default makes parseInt throw NumberFormatException.
            totalquestion=Integer.parseInt(sharedPreferences.getString("Test_Mark", ""));
            total_question.setText(totalquestion+"");
            // The score bar's maximum is the question count, so the score fills relative to the
            // number of questions. For example, 18 out of 25 fills 72%.
            score_progress.setMax(totalquestion);
            right_ans.setText(getIntent().getExtras().getString("Right")+" Correct");
            wrong_ans.setText(getIntent().getExtras().getString("Wrong")+" Incorrect");
            percent.setText(getIntent().getExtras().getString("Percent"));
            total_score.setText("Total Score "+getIntent().getExtras().getString("total_score"));
            unans.setText(getIntent().getExtras().getString("unAttempted")+" Unanswered");
            score.setText(getIntent().getExtras().getString("total_score")+"");
            // The cast truncates the fraction: "12.9" becomes 12.
            average_int_max=(int) Float.parseFloat(getIntent().getExtras().getString("avg_speed"));
            score_int_max=Float.parseFloat(getIntent().getExtras().getString("total_score"));
            accuracy_int_max=Float.parseFloat(getIntent().getExtras().getString("Percent"));
            // Three bands on accuracy: below 60, 60 to 80 inclusive, and above 80. For example, 80
            // gets the middle text and 80.5 gets the champion text.
            if(accuracy_int_max< 60)
            {
                text.setText("We think you missed something, but it's ok, there is always a new chance, just check what went wrong below and do your best next time.");
                text_heading.setText("Oh, Never mind, Good Luck!");
            }
            else if(accuracy_int_max>= 60 && accuracy_int_max<=80)
            {
                text.setText("Congratulations, you really played well, we appreciate your passion for learning, You could have done even better than this, check out your few missing shots below and get even better next time.");
                text_heading.setText("Wow, Happy to see you in great performer's list!");
            }
            else if(accuracy_int_max>80)
            {
                text.setText("Congratulations, You have done really well, Keep shining and growing. ");
                text_heading.setText("Wow, Hello Champion!");
            }

        }
        avg_progress = (ProgressBar)findViewById(R.id.avg_progress );
        accuracy_progress = (ProgressBar)findViewById(R.id.accuracy_progress );
        text_name.setText("Hi "+sharedPreferences.getString("name", "")+" ,");

        // Runs the speed animation off the main thread so the sleeps do not block the UI.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (!destroyed && average_int <= average_int_max) {

                    // Copied into a final local because the posted Runnable runs later, after
                    // average_int has already been incremented.
                    final int progress = average_int;
                    // The Handler was created with the activity on the main thread, so view
                    // updates run there and not on this worker thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            avg_progress.setProgress(progress);
                            // Overwrites the speed text set from the extras, so the final display
                            // is the truncated whole number.
                            avg_speed.setText(String.valueOf(progress));
                        }
                    });
                    try {

                        // An interrupted sleep is only logged; the loop goes on and still
                        // increments.
                        Thread.sleep(300);
                    } catch (InterruptedException e)
                    {
                        e.printStackTrace();
                    }
                    average_int++;
                }

            }
        }).start();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Same pattern at 100 ms per step. For 72.5% the values 0 to 72 are posted over
                // about 7.3 s.
                while (!destroyed && accuracy_int <= accuracy_int_max) {

                    final int progress = accuracy_int;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            accuracy_progress.setProgress(progress);
                            // Replaces the percent text from the extras with the whole-number
                            // progress value.
                            percent.setText(String.valueOf(progress));
                        }
                    });
                    try {

                        Thread.sleep(100);
                    } catch (InterruptedException e)
                    {
                        e.printStackTrace();
                    }
                    accuracy_int++;
                }

            }
        }).start();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Animates only the score bar; the score text keeps the value set from the extras.
                // Values above the bar's maximum are clamped by ProgressBar.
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
                    } catch (InterruptedException e)
                    {
                        e.printStackTrace();
                    }
                    score_int++;
                }

            }
        }).start();

    }

    /**
     * Returns true when write access is already held, or below API 23 where it is granted at
     * install time. Otherwise it starts an asynchronous request and returns false before the user
     * answers.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {

                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        }
        else { //permission is automatically granted on sdk<23 upon installation
            return true;
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Falls back to denied when the result array is empty, as happens when the request is
        // cancelled.
        int granted=grantResults.length > 0 ? grantResults[0] : PackageManager.PERMISSION_DENIED;

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        // The flag is set before the purge so the loops stop producing new posts, and already
        // queued view updates are dropped before teardown.
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }



    private String buildDynamicLink() {
        // Puts the stored mobile number into the invite deep link along with fixed package, title,
        // description and image parameters. The number is concatenated without URL encoding.
        String invitationLink = "https://links.testprep.example/?link=http://testprep.example/invite/"+ sharedPreferences.getString("mobile_number_key", "") +"&apn=belroria.com.skillingyou&st=Test Prep&sd=Get+started+with+Test+Prep.&si=https://testprep.example/";


        return invitationLink;
    }

    public void shareShortDynamicLink(View v) {
        // Shortening is asynchronous. The completion listener is tied to this activity, so it is
        // not called once the activity is stopped, while the failure listener has no such binding.
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(Uri.parse(buildDynamicLink()))
                .buildShortDynamicLink()
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        // Only a successful shortening opens the share sheet. On failure a short
                        // message is shown.
                        if (task.isSuccessful()) {
                            // Short link created
                            Uri shortLink = task.getResult().getShortLink();

                            // Plain-text send so any messaging or mail app can accept the link.
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            // Opens the chosen target in its own document task rather than inside
                            // this task.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            intent.putExtra(Intent.EXTRA_SUBJECT, "Testprep");
                            intent.putExtra(Intent.EXTRA_TEXT, "Hi,\nI am using this amazing app to prepare my Government exams, it has a very good collection of important questions and test series.\nDownload the app and start practising.\n"+shortLink);
                            // The chooser makes the user pick a target each time instead of
                            // reusing a default.
                            startActivity(Intent.createChooser(intent, "Share link!"));

                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // Error
                        Toast.makeText(TestSeriesResultMasterNew.this, "Unable to create share link", Toast.LENGTH_SHORT).show();
                    }
                });



    }



    /**
     * Captures the whole window hierarchy, since getRootView climbs from any view to the top.
     */
    public static Bitmap getScreenShot(View view) {
        View screenView = view.getRootView();
        screenView.setDrawingCacheEnabled(true);
        // Copies the cache bitmap before the cache is disabled, because disabling it releases the
        // cached bitmap.
        Bitmap bitmap = Bitmap.createBitmap(screenView.getDrawingCache());
        screenView.setDrawingCacheEnabled(false);
        return bitmap;
    }
    public static void store(Bitmap bm, String fileName){
        // Files go under a Screenshots folder at the external storage root, which is created when
        // absent.
        final String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Screenshots";
        File dir = new File(dirPath);
        if(!dir.exists())
            dir.mkdirs();
        File file = new File(dirPath, fileName);
        try {
            FileOutputStream fOut = new FileOutputStream(file);
            // PNG is lossless, so the quality argument of 85 has no effect on the output.
            bm.compress(Bitmap.CompressFormat.PNG, 85, fOut);
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            // Any I/O failure is only logged; the caller gets no signal, and a partly written file
            // may remain.
            e.printStackTrace();
        }
    }



    private void sendMail_below() {
        // Sending mail is network work, which Android does not allow on the main thread.
        Thread sendMailThread = new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    // The sender password is read from preferences under the key held in
                    // Sharedata.mail_password.
                    GMailSender sender = new GMailSender("info@testprep.example", (String) prefsHelper.getPref(Sharedata.mail_password));
                    // The body uses the fields filled in onCreate, so it reflects the intent
                    // extras only if they were present. The recipient is the address stored under
                    // loginemailkey.
                    sender.sendMail("TestSeries Test Result",
                            "Hi "+sharedPreferences.getString("name", "") +" ,\n" +
                                    "\n" +
                                    "Thank you for attempting the test series, here is your result for your reference, Please have a look.\n" +
                                    "We appreciate your continuous efforts towards your goal, keep learning.\n" +
                                    "\n" +
                                    "\n" +
                                    "Total Questions-"+totalquestion +"\n" +
                                    "Question attempt- "+ attempt+"\n" +
                                    "Right answers- "+ right+"\n" +
                                    "Wrong answers- "+ wrong+"\n" +
                                    "Percentage- "+ accuracy_int_max+"\n" +
                                    "\n" +
                                    "\n" +
                                    "Keep visiting the TestPrep app for regular learning. \n" +
                                    "\n" +
                                    "\n" +
                                    "Happy Learning!\n" +
                                    "TestPrep",
                            "info@testprep.example", sharedPreferences.getString("loginemailkey",""));
                } catch (Exception e) {
                    // Toasts need a looper thread, so the error is shown through the UI thread.
                    runOnUiThread(() -> Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_LONG).show());
                }

            }
        });
        sendMailThread.start();
    }
}
