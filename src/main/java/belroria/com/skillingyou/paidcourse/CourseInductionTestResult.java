/*
 * Shows the result of a course induction test from counts passed in as string extras, animates
 * three progress bars up to those values, and can share an invite link. onCreate reads the extras,
 * picks a heading and message from the truncated percentage, and on first creation emails the
 * result from a background thread. Three worker threads each step a counter from zero to its
 * target and post every value to the UI thread through one shared Handler. The volatile destroyed
 * flag, together with onDestroy clearing the Handler's queue, stops them once the activity goes
 * away. Sharing builds a long Firebase Dynamic Link from the stored mobile number, shortens it
 * asynchronously and hands the short link to the system share chooser.
 */
package belroria.com.skillingyou.paidcourse;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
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

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.mail.GMailSender;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class CourseInductionTestResult extends AppCompatActivity {
    private static final String NOTIFICATION_CHANNEL_ID = "10002";

    TextView total_question, avg_speed, percent, right_ans, wrong_ans, text_name, unans, score, text, text_heading;
    TextView certificate_txt, share_txt, course_txt;
    LinearLayout view_solution;
    private ProgressBar avg_progress, accuracy_progress;
    /**
     * Each *_int field is the value an animation thread is currently showing, and each *_int_max
     * is its target. Only that bar's own worker thread increments the counter. The targets are set
     * in onCreate before the threads start, so the threads see them.
     */
    private int average_int = 0, average_int_max = 0;
    private int score_int = 0, score_int_max = 0;
    Button btnshare;
    private int accuracy_int = 0, accuracy_int_max = 0;
    /**
     * Created during field initialization on the main thread, so the runnables posted to it run on
     * the UI thread, where touching the views is allowed.
     */
    private Handler handler = new Handler();
    /**
     * Written on the UI thread in onDestroy and read by the worker threads. Being volatile makes
     * the change visible to them so their loops end.
     */
    private volatile boolean destroyed = false;
    FloatingActionButton fab_back;
    private Bitmap bm1;
    File imgFile1, imgFile2;
    Bitmap bm2;
    /**
     * Parsed from the "total_question" extra. It is also used as the score bar's maximum and in
     * the mail body, and stays 0 when no extras are passed.
     */
    int totalquestion = 0;
    private ProgressBar score_progress;
    SharedPreferences sharedPreferences;
    private static final String TAG = "SignInActivity";
    private PrefsHelper prefsHelper;

    /**
     * Raw strings taken from the extras, used only in the mail body. They stay null when the
     * activity starts without extras.
     */
    String attempt, wrong, right;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admission_test_result);

        isStoragePermissionGranted();
        sharedPreferences = getSharedPreferences("skillingyou", MODE_PRIVATE);
        prefsHelper = new PrefsHelper(this);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // Both storage permissions are requested with code 99 only when both are currently denied.
        // If either one is already granted, nothing is asked here.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            ActivityCompat.requestPermissions(this, PERMISSIONS, 99);
        }


        total_question = (TextView) findViewById(R.id.total_question);
        text_name = (TextView) findViewById(R.id.text_name);
        avg_speed = (TextView) findViewById(R.id.avg_speed);
        right_ans = (TextView) findViewById(R.id.right_ans);
        wrong_ans = (TextView) findViewById(R.id.wrong_ans);
        percent = (TextView) findViewById(R.id.percent);
        unans = (TextView) findViewById(R.id.unans);
        share_txt = (TextView) findViewById(R.id.share_txt);
        score = (TextView) findViewById(R.id.score);
        text = (TextView) findViewById(R.id.text);
        view_solution = (LinearLayout) findViewById(R.id.view_solution);
        certificate_txt = (TextView) findViewById(R.id.certificate_txt);
        course_txt = (TextView) findViewById(R.id.course_txt);
        course_txt.setText(sharedPreferences.getString("course_txt", ""));
        text_heading = (TextView) findViewById(R.id.text_heading);
        fab_back = (FloatingActionButton) findViewById(R.id.fab_back);

        view_solution.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(CourseInductionTestResult.this, CourseInductionTestViewSolution.class));

            }
        });

        fab_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        share_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                shareShortDynamicLink(view);


            }
        });

        score_progress = (ProgressBar) findViewById(R.id.score_progress);

        // The certificate label appears only when the stored day text equals "Day 88", ignoring
        // case. A missing key reads as an empty string, which hides it.
        if (sharedPreferences.getString("day_txt", "").equalsIgnoreCase("Day 88")) {
            certificate_txt.setVisibility(View.VISIBLE);
        } else {
            certificate_txt.setVisibility(View.GONE);
        }

        // Without extras, every target stays 0. Each bar then animates only the single value 0,
        // the message texts keep their layout defaults, and no mail is sent.
        if (getIntent().getExtras() != null) {

            attempt = getIntent().getExtras().getString("Attempted");
            wrong = getIntent().getExtras().getString("Wrong");
            right = getIntent().getExtras().getString("Right");
            avg_speed.setText(getIntent().getExtras().getString("avg_speed"));

            total_question.setText(getIntent().getExtras().getString("total_question"));
            // The extra must be a whole-number string, or parseInt throws and creation fails.
            // Using it as the score bar's maximum makes that bar show right answers out of the
            // total, e.g. "7" out of "10" fills 70%.
            totalquestion = Integer.parseInt(getIntent().getExtras().getString("total_question"));
            score_progress.setMax(totalquestion);

            right_ans.setText(getIntent().getExtras().getString("Right") + " Correct");
            wrong_ans.setText(getIntent().getExtras().getString("Wrong") + " Incorrect");
            percent.setText(getIntent().getExtras().getString("Percent"));
            unans.setText(getIntent().getExtras().getString("unAttempted") + " Unanswered");
            score.setText(getIntent().getExtras().getString("Right"));
            // Parsing as a float and then casting to int truncates toward zero. For example, a
            // percent of "79.9" becomes 79. These extras must be numeric or parsing throws.
            average_int_max = (int) Float.parseFloat(getIntent().getExtras().getString("avg_speed"));
            score_int_max = (int) Float.parseFloat(getIntent().getExtras().getString("Right"));
            accuracy_int_max = (int) Float.parseFloat(getIntent().getExtras().getString("Percent"));


            // The bands are below 60, 60 through 80 inclusive, and above 80, so 80 gets the middle
            // message and 81 the top one. In every band the mail is sent only when
            // savedInstanceState is null. A recreated activity, for example after rotation,
            // therefore does not send it a second time.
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

        avg_progress = (ProgressBar) findViewById(R.id.avg_progress);
        accuracy_progress = (ProgressBar) findViewById(R.id.accuracy_progress);

        // With no stored name this reads "Hi  ,".
        text_name.setText("Hi " + sharedPreferences.getString("name", "") + " ,");

        // The loop is inclusive of its target, so a target of 5 posts 0, 1, 2, 3, 4, 5: six
        // updates at 300 ms each, about 1.8 s. The loop exits early if the activity is destroyed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (!destroyed && average_int <= average_int_max) {
                    // The counter is copied into a final local because it is incremented before
                    // the posted runnable runs. Reading the field inside the runnable could show a
                    // later value.
                    final int progress = average_int;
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
                        // An interrupt is only logged. The loop keeps going and increments as
                        // usual.
                        e.printStackTrace();
                    }
                    average_int++;
                }
            }
        }).start();


        // Same pattern as the speed bar, but at 100 ms per step. A target of 75 takes 76 updates,
        // about 7.6 s.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (!destroyed && accuracy_int <= accuracy_int_max) {
                    final int progress = accuracy_int;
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
                    accuracy_int++;
                }
            }
        }).start();


        // Steps the right-answer count up to its target. The bar's maximum was set to the total
        // number of questions, so it ends at right out of total.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (!destroyed && score_int <= score_int_max) {
                    final int progress = score_int;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {

                            score_progress.setProgress(progress);
                            score.setText(String.valueOf(progress));


                            if (progress == score_int_max) {


                            }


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
     * The mail is sent on a new thread because network I/O is not allowed on the main thread. The
     * body combines the stored name and day text, the raw attempt, right and wrong strings, the
     * total count, and the truncated percentage. The recipient is the address stored under
     * "loginemailkey".
     */
    private void sendMail_below() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The password is read through PrefsHelper under the Sharedata.mail_password
                    // key and cast to String, so a non-string stored value would throw here and
                    // fall into the catch.
                    GMailSender sender = new GMailSender("info@courses.example", (String) prefsHelper.getPref(Sharedata.mail_password));
                    sender.sendMail("Induction Test Result",
                            "Hi " + sharedPreferences.getString("name", "") + " ,"
                                    + "\n\nThank you for watching the video and attempting the exercise test for Induction module.\nBelow is the result of your test.\n\n"
                                    + sharedPreferences.getString("day_txt", "") + "\nTotal Questions-" + totalquestion + "\nQuestion attempt- " + attempt + "\nRight answers- " + right + "\nWrong answers- " + wrong + "\nPercentage- " + accuracy_int_max + "\n\n\nKeep learning and practising regularly, we are very much sure that soon you will start Induction module. \n\n\nHappy Learning!\nCourseHub",
                            "info@courses.example", sharedPreferences.getString("loginemailkey", ""));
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
        }).start();
    }


    /**
     * Builds a long Dynamic Link whose target path ends with the stored mobile number, which is
     * empty if none is saved. apn names the Android package, and st, sd and si set the social
     * title, description and image shown in link previews.
     */
    private String buildDynamicLink() {

        String mobile = sharedPreferences.getString("mobile_number_key", "");
        return "https://links.example/?link=http://courses.example/invite/" + mobile + "&apn=belroria.com.skillingyou&st=CourseHub&sd=Get+started+with+CourseHub." +
                "&si=https://courses.example/";


    }

    /**
     * The short link is created asynchronously. The listener is tied to this activity, so it is
     * dropped once the activity stops. On failure a toast is shown.
     */
    public void shareShortDynamicLink(View view) {
        // buildShortDynamicLink returns a Task. Both listeners below are attached to that same
        // task.
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(Uri.parse(buildDynamicLink())).buildShortDynamicLink()
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        // An unsuccessful task does nothing in this listener. The failure case is
                        // reported by the separate failure listener.
                        if (task.isSuccessful()) {
                            Uri shortLink = task.getResult().getShortLink();

                            String signin_str = "Hi, \nIss \"English Bolo Bedhadak\" course se English sikhna bahut aasan hai.\nYou can also learn with me, click here and start learning.\n" + shortLink;

                            Intent sendIntent = new Intent(Intent.ACTION_SEND);
                            sendIntent.setType("text/plain");
                            // NEW_DOCUMENT lets the shared content open as its own entry in the
                            // recent-apps list instead of inside this task.
                            sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "CourseHub");
                            sendIntent.putExtra(Intent.EXTRA_TEXT, signin_str);

                            // The chooser makes the user pick a target app each time, even if a
                            // default is set for plain-text sends.
                            startActivity(Intent.createChooser(sendIntent, "Share link!"));
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Toast.makeText(getApplicationContext(), "Unable to create share link", Toast.LENGTH_SHORT).show();
                    }
                });

    }


    /**
     * Runtime permission checks exist only from API 23. Earlier versions grant permissions at
     * install time, so true is returned directly.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {


                // The request is asynchronous. The false return means "not yet granted", and the
                // outcome arrives in onRequestPermissionsResult with request code 1.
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
        // A cancelled request delivers an empty result array
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // No follow-up action on grant
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        // The flag is set first so each worker loop stops at its next check. Clearing the
        // Handler's queue then drops updates already posted, so none of them reach views after the
        // activity is gone.
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
