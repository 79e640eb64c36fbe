/*
 * Shows the result screen for a paid course test. It reads the test counts, which arrive as string
 * intent extras, picks a feedback message from the accuracy percentage, and emails the result on a
 * fresh launch. Three background threads count the speed, accuracy and score values up from zero
 * to their targets, posting each step to a main-thread Handler, and they stop once onDestroy sets
 * the shared destroyed flag. Taps open the certificate screen or the solution screen, or build a
 * short Firebase Dynamic Link to share. Stored preferences supply the user's name, course name,
 * mobile number and login email used in the greeting, the link and the mail.
 */
package belroria.com.skillingyou.allpaidcourse;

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
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import belroria.com.skillingyou.AllCertificate;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.mail.GMailSender;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class CourseTestResultNew extends AppCompatActivity {
    TextView right_ans, wrong_ans, unans, percent, certificate_txt, text_heading,
            score, share_txt, avg_speed, total_question, text_name, course_txt, text;
    LinearLayout view_solution;
    FloatingActionButton fab_back;
    private static final String TAG = "SignInActivity";

    private ProgressBar avg_progress, accuracy_progress, score_progress;
    /**
     * Counter and target pairs for the three animations. Each counter is advanced only by its own
     * thread. The targets are set in onCreate before the threads start, and stay 0 without extras,
     * so each loop then runs once and shows 0.
     */
    private int average_int = 0, average_int_max = 0, score_int = 0, score_int_max = 0, accuracy_int = 0, accuracy_int_max = 0;
    /**
     * Created during construction on the main thread, so the runnables that the counting threads
     * post run on the main looper, where views may be touched.
     */
    private Handler handler = new Handler();
    /**
     * Volatile so that the loops on background threads see the write onDestroy makes on the main
     * thread.
     */
    private volatile boolean destroyed = false;
    String attempt, wrong, right;
    int totalquestion = 0;
    Button btnshare;
    private static final String NOTIFICATION_CHANNEL_ID = "10002";
    SharedPreferences sharedPreferences;
    Bitmap bm2;
    File imgFile1, imgFile2;
    private Bitmap bm1;
    private PrefsHelper prefsHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admission_test_result);
        isStoragePermissionGranted();

        sharedPreferences = getSharedPreferences("skillingyou", MODE_PRIVATE);
        prefsHelper = new PrefsHelper(this);

        // Installs a VM policy built with no detections enabled, replacing the process-wide
        // StrictMode VM policy for everything that runs after this.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // True only when neither storage permission is granted; the request uses code 99, separate
        // from the code 1 request made by isStoragePermissionGranted above.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 99);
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
        certificate_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Formats today's date as year-month-day using the default locale and time zone,
                // and passes it to the certificate screen under the "datee" extra.
                String date = null;
                Calendar calendar = Calendar.getInstance();
                Date dateobj = Calendar.getInstance().getTime();
                SimpleDateFormat dt = new SimpleDateFormat(
                        "yyyy-MM-dd");
                date = dt.format(dateobj);
                startActivity(new Intent(CourseTestResultNew.this, AllCertificate.class).putExtra("datee", date));
            }
        });
        course_txt = (TextView) findViewById(R.id.course_txt);
        course_txt.setText(sharedPreferences.getString("PaidCourseName", ""));

        text_heading = (TextView) findViewById(R.id.text_heading);
        fab_back = (FloatingActionButton) findViewById(R.id.fab_back);
        view_solution.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CourseTestResultNew.this, CourseTestViewSolutionNew.class));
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
            public void onClick(View v) {
                shareShortDynamicLink(v);
            }
        });
        score_progress = (ProgressBar) findViewById(R.id.score_progress);

        // The certificate link shows only when the stored flag equals "yes" in any letter case; a
        // missing key yields "" and hides it.
        if (sharedPreferences.getString("certificate", "").equalsIgnoreCase("yes")) {
            certificate_txt.setVisibility(View.VISIBLE);
        } else {
            certificate_txt.setVisibility(View.GONE);
        }
        // Without extras the strings stay null and the targets stay 0, so no mail is sent and
        // every animation ends at 0.
        if (getIntent().getExtras() != null) {
            attempt = getIntent().getExtras().getString("Attempted");
            wrong = getIntent().getExtras().getString("Wrong");
            right = getIntent().getExtras().getString("Right");
            // This text is only shown briefly, because the average-speed animation below
            // overwrites it with its counter starting from 0.
            avg_speed.setText(getIntent().getExtras().getString("avg_speed"));
            total_question.setText(getIntent().getExtras().getString("total_question"));
            // Integer.parseInt throws NumberFormatException for a missing or non-integer value
            // such as "10.0", which aborts onCreate.
            totalquestion = Integer.parseInt(getIntent().getExtras().getString("total_question"));

            // The score bar is scaled to the question count, so 7 right out of 10 fills it to 70
            // percent.
            score_progress.setMax(totalquestion);
            right_ans.setText(getIntent().getExtras().getString("Right") + " Correct");
            wrong_ans.setText(getIntent().getExtras().getString("Wrong") + " Incorrect");
            percent.setText(getIntent().getExtras().getString("Percent"));
            unans.setText(getIntent().getExtras().getString("unAttempted") + " Unanswered");
            score.setText(getIntent().getExtras().getString("Right"));

            // Each value is parsed as a float and then cast, which truncates toward zero: "72.9"
            // becomes 72. A missing key makes parseFloat throw.
            average_int_max = (int) Float.parseFloat(getIntent().getExtras().getString("avg_speed"));
            score_int_max = (int) Float.parseFloat(getIntent().getExtras().getString("Right"));
            accuracy_int_max = (int) Float.parseFloat(getIntent().getExtras().getString("Percent"));

            // Bands on the truncated percentage: "59.9" becomes 59, the first band; "80.9" becomes
            // 80, the middle band; "81" falls in the top band. Every band sends the mail, and
            // savedInstanceState is null only on first creation, so a recreation such as a
            // rotation does not resend it.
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

        //************************** Progressbar *********************************//
        text_name.setText("Hi " + sharedPreferences.getString("name", "") + " ,");

        // Counts from 0 to the target inclusive, one step every 300 ms, so a target of 5 gives six
        // updates over about 1.8 seconds. The counter is copied into a final local because the
        // posted runnable runs later, after the counter has moved on.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (!destroyed && average_int <= average_int_max) {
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
                        e.printStackTrace();
                    }
                    average_int++;
                }

            }
        }).start();
        // Same loop at 100 ms per step. Its final value replaces the percent text with the
        // truncated integer, so "72.5" ends up showing as 72.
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
        // Counts the right answers up to score_int_max at 100 ms per step; the bar's maximum is
        // the question count set above.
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
                            if (progress >= score_int_max) {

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
     * Sending runs on its own thread because mail goes over the network, and Android rejects
     * network I/O on the main thread. The body reports the attempted, right and wrong strings and
     * the truncated percentage. It goes to the stored login email, which is "" when unset.
     */
    private void sendMail_below() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    // The sender password is read through PrefsHelper under the Sharedata mail
                    // password key.
                    GMailSender sender = new GMailSender("info@mail.example", (String) prefsHelper.getPref(Sharedata.mail_password));
                    sender.sendMail(prefsHelper.getPref("PaidCourseName") + " Test Result", "Hi " + sharedPreferences.getString("name", "") + " ,\n\n" + "Thank you for watching the video and attempting the exercise test for " + prefsHelper.getPref("PaidCourseName") + " ." + "\nBelow is the result of your test.\n\n" + sharedPreferences.getString("test_number", "") + "\n" + "Total Questions-" + totalquestion + "\n" + "Question attempt- " + attempt + "\n" + "Right answers- " + right + "\n" + "Wrong answers- " + wrong + "\n" + "Percentage- " + accuracy_int_max + "\n\n\n" + "Keep visiting the LearnHub app for regular learning. " + "\n\n\n" + "Happy Learning!" + "\n" + "LearnHub", "info@mail.example", sharedPreferences.getString("loginemailkey", ""));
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

    private String buildDynamicLink() {
        // Long-form Dynamic Link. The link parameter is the deep link carrying the stored mobile
        // number, which is empty if unset. apn names the Android package, and st, sd and si set
        // the social preview title, description and image. The '+' signs in sd encode spaces in
        // the query.
        return "https://app.example/?link=" + "http://site.example/invite/" + sharedPreferences.getString("mobile_number_key", "")
                + "&apn=" + "belroria.com.skillingyou" + "&st=" + "LearnHub" + "&sd=" + "Get+started+with+LearnHub." + "&si="
                + "https://site.example/";
    }

    public void shareShortDynamicLink(View v) {
        // Link shortening is asynchronous. The completion listener is registered with this
        // activity, so it is detached when the activity stops. The failure listener is not, so it
        // uses the application context for its toast.
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(Uri.parse(buildDynamicLink()))
                .buildShortDynamicLink()
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        // An unsuccessful completion does nothing here; the failure listener below
                        // shows the error toast.
                        if (task.isSuccessful()) {
                            // Short link created
                            Uri shortLink = task.getResult().getShortLink();

                            // The share text is plain text with the short link appended at the end
                            // and is offered through a system chooser.
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            intent.putExtra(Intent.EXTRA_SUBJECT, "LearnHub");
                            intent.putExtra(Intent.EXTRA_TEXT,"Hi, \nIss \"English Bolo Bedhadak\" course se English sikhna bahut aasan hai.\nYou can also learn with me, click here and start learning.\n"+ shortLink);
                            startActivity(Intent.createChooser(intent, "Share link!"));

                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Below API 23 permissions are granted at install, so the method returns true there. Otherwise
     * it asks for write access with request code 1 and returns false at once; the user's answer
     * arrives later in onRequestPermissionsResult.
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

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // results are empty when the request was cancelled
        if (grantResults.length == 0) {
            return;
        }
        switch (grantResults[0]) {
            case PackageManager.PERMISSION_GRANTED:
                break;
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        // The flag is set first so the counting loops stop at their next check. Clearing every
        // pending callback then drops queued progress updates so they don't run on views of a
        // destroyed activity.
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
