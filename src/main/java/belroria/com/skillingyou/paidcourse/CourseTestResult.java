/*
 * Shows the result of a finished course test. onCreate reads counts and percentages from string
 * intent extras, marks the test passed at 60 percent or more, shows the attempts left, and starts
 * a background thread that animates the accuracy bar through a main-thread Handler. Tapping share
 * draws the result panel into a bitmap. shareShortDynamicLink then asks Firebase Dynamic Links for
 * a short link, saves the image to MediaStore and opens a share chooser with both. sendMail_below
 * emails the result through GMailSender on a worker thread, and generate_certificate posts
 * certificate details through Retrofit. Both send the result outward without changing the screen.
 */
package belroria.com.skillingyou.paidcourse;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.mail.GMailSender;
import belroria.com.skillingyou.pojo.Certificatepojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class CourseTestResult extends AppCompatActivity {
    private static final String NOTIFICATION_CHANNEL_ID = "10002";
    TextView congrats_text, pass_fail_text, attempts_txt;
    FrameLayout linear_result;
    TextView total_question, right_ans, wrong_ans, percent, score;
    LinearLayout fab_back, share_txt;
    ImageView ask_win_quiz;

    /**
     * Raw string extras kept so the result email can repeat them as received.
     */
    String total, attempt, wrong, right;
    private ProgressBar accuracy_progress;
    TextView text_name;
    private static final String TAG = "SignInActivity";
    Bitmap bm2;
    File imgFile2, imgFile1;
    /**
     * Created when the activity is built on the main thread, so runnables posted from the
     * animation thread update views on the UI thread.
     */
    private Handler handler = new Handler();
    private PrefsHelper prefsHelper;
    /**
     * Each pair holds a current animated value and its target; in this class only the accuracy
     * pair drives an animation.
     */
    private int average_int = 0;
    private int average_int_max = 0;
    private int score_int = 0;
    private int score_int_max = 0;
    private int accuracy_int = 0;
    private int accuracy_int_max = 0;
    int totalquestion = 0;
    Button btnshare;
    private Bitmap bm1;


    LinearLayout view_solution;
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_ui_test_result);

        // This may request WRITE_EXTERNAL_STORAGE with request code 1, and the check below may
        // then request both storage permissions with code 99.
        isStoragePermissionGranted();
        sharedPreferences = getSharedPreferences("skillingyou", MODE_PRIVATE);
        prefsHelper = new PrefsHelper(this);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // Installs a VM policy built with no detections enabled, replacing any policy already set
        // for the process.
        StrictMode.setVmPolicy(builder.build());
        int permissionCheck = ActivityCompat.checkSelfPermission(CourseTestResult.this,
                Manifest.permission.READ_EXTERNAL_STORAGE);

        int permissionCheck_Write = ActivityCompat.checkSelfPermission(CourseTestResult.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The && means the combined request happens only when neither read nor write permission is
        // granted.
        if (permissionCheck != PackageManager.PERMISSION_GRANTED
                && permissionCheck_Write != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(CourseTestResult.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 99);
        }
        congrats_text = findViewById(R.id.congrats_text);
        attempts_txt = findViewById(R.id.attempts_txt);
        linear_result = findViewById(R.id.linear_result);
        pass_fail_text = findViewById(R.id.pass_fail_text);
        total_question = findViewById(R.id.total_question);
        right_ans = findViewById(R.id.right_ans);
        wrong_ans = findViewById(R.id.wrong_ans);
        percent = findViewById(R.id.percent);
        share_txt = findViewById(R.id.share_txt);
        score = findViewById(R.id.score);
        view_solution = findViewById(R.id.view_solution);
        // Records a visit to this page through the shared tracking helper.
        Sharedata.getInstance().track_user("Course Test Result Page", "", "Visit", "");

        fab_back = findViewById(R.id.fab_back);
        view_solution.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(CourseTestResult.this, CourseTestViewSolution.class));
            }
        });
        fab_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        share_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The bitmap is captured at tap time from linear_result's current on-screen
                // content.
                shareShortDynamicLink(view, getBitmapFromView(linear_result));
            }
        });
        // Every key read below must be present and hold a number where parsed, or
        // parseInt/parseFloat throws and onCreate fails.
        if (getIntent().getExtras() != null) {

            attempt = getIntent().getExtras().getString("Attempted");
            wrong = getIntent().getExtras().getString("Wrong");
            right = getIntent().getExtras().getString("Right");
            total_question.setText(getIntent().getExtras().getString("total_question"));
            totalquestion = Integer.parseInt(getIntent().getExtras().getString("total_question"));
            right_ans.setText(getIntent().getExtras().getString("Right") + " Correct answers");
            wrong_ans.setText(getIntent().getExtras().getString("Wrong") + " Wrong answers");
            percent.setText(getIntent().getExtras().getString("Percent"));
            score.setText(getIntent().getExtras().getString("Right"));
            // Parsing as float and casting truncates toward zero, e.g. "59.9" becomes 59, which
            // then counts as a fail below.
            average_int_max = (int) Float.parseFloat(getIntent().getExtras().getString("avg_speed"));
            score_int_max = (int) Float.parseFloat(getIntent().getExtras().getString("Right"));
            accuracy_int_max = (int) Float.parseFloat(getIntent().getExtras().getString("Percent"));
        }
        // The boundary is inclusive: exactly 60 percent passes.
        if (accuracy_int_max >= 60) {
            congrats_text.setText("Congratulations!");
            pass_fail_text.setText("You Passed");
            pass_fail_text.setTextColor(getResources().getColor(R.color.result_green));
        } else {
            congrats_text.setText("Uh Ooh!");
            pass_fail_text.setText("You Failed");
            pass_fail_text.setTextColor(getResources().getColor(R.color.red));
        }
        accuracy_progress = findViewById(R.id.accuracy_progress);


        // Attempts left is 3 minus the stored count, e.g. a stored "1" shows 2; the pref must be a
        // numeric String or the cast or parse throws.
        attempts_txt.setText("Attempts lefts : " + (3 - Integer.parseInt((String) prefsHelper.getPref("Eng_text_attempts"))));

        // Animate the accuracy progress up to the achieved percentage
        new Thread(new Runnable() {
            // Counts from 0 up to accuracy_int_max inclusive, one step every 100 ms, so 75 percent
            // takes 76 updates, about 7.6 s.
            public void run() {
                while (accuracy_int <= accuracy_int_max) {
                    // The posted runnable runs later, after the field has moved on, so the current
                    // value is captured in a final local.
                    final int progress = accuracy_int;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            accuracy_progress.setProgress(progress);
                            // This overwrites the Percent extra shown earlier with the animated
                            // value and a percent sign.
                            percent.setText(String.valueOf(progress) + "%");
                        }
                    });
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        // An interrupt is only logged; the loop keeps going until it reaches the
                        // target.
                        e.printStackTrace();
                    }
                    accuracy_int++;
                }

            }
        }).start();
    }

    /**
     * Runs on a new thread because sending mail is network work; any exception is reported as an
     * "Error" toast posted back to the UI thread.
     */
    private void sendMail_below() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    GMailSender sender = new GMailSender("Info@learning.example",
                            (String) prefsHelper.getPref(Sharedata.mail_password));
                    sender.sendMail("English Test Result",
                            "Hi " + sharedPreferences.getString("name", "") +
                                    " ,\n" +
                                    "\n" +
                                    "Thank you for watching the video and attempting the exercise test for English Speaking Course.\n" +
                                    "Below is the result of your test.\n\n" +
                                    sharedPreferences.getString("day_txt", "")
                                    + "\n" +
                                    "Total Questions-" + totalquestion + "\n" +
                                    "Question attempt- " + attempt + "\n" +
                                    "Right answers- " + right +
                                    "\nWrong answers- " + wrong + "\n" +
                                    "Percentage- " + accuracy_int_max + "\n\n\n" +
                                    "Keep learning and practising regularly with us, soon you will be able to speak in English fluently!. \n" +
                                    "\n" +
                                    "\n" +
                                    "Happy Learning!\n" +
                                    "Learning App", "Info@learning.example", sharedPreferences.getString("loginemailkey", ""));
                } catch (Exception e) {
                    runOnUiThread(() -> Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_LONG).show());
                }
            }
        }).start();
    }

    /**
     * Drawing the background first and falling back to white keeps transparent areas white in the
     * JPEG made later; Bitmap.createBitmap throws if the view has zero width or height.
     */
    private Bitmap getBitmapFromView(View view) {
        //Define a bitmap with the same size as the view
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        //Bind a canvas to it
        Canvas canvas = new Canvas(returnedBitmap);
        //Get the view's background
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null)
            //has background drawable, then draw it on the canvas
            bgDrawable.draw(canvas);
        else
            //does not have background drawable, then draw white background on the canvas
            canvas.drawColor(Color.WHITE);
        // draw the view on the canvas
        view.draw(canvas);
        //return the bitmap
        return returnedBitmap;
    }

    /**
     * Replaces the view's layout params, measures and lays it out at the screen's pixel size, and
     * draws it into a bitmap of its measured size.
     */
    private Bitmap createBitmapFromView(Context context, View view) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        view.setLayoutParams(new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT));
        view.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }


    /**
     * Builds a long dynamic link whose deep link ends with the stored mobile number ("" if
     * missing). It adds the package name plus a social title, description and image.
     */
    private String buildDynamicLink() {
        String link
                = "https://app-links.example/?"
                + "link=http://learning.example/invite/" + sharedPreferences.getString("mobile_number_key", "")
                + "&apn=belroria.com.skillingyou"
                + "&st=Learning App"
                + "&sd=Get+started+with+Learning+App."
                + "&si=https://learning.example/";

        return link;
    }

    /**
     * The long link from buildDynamicLink is shortened asynchronously; the listeners are tied to
     * this activity, so the completion callback is dropped if the activity stops first.
     */
    public void shareShortDynamicLink(View view, final Bitmap bitmap) {
        FirebaseDynamicLinks.getInstance()
                .createDynamicLink()
                .setLongLink(Uri.parse(buildDynamicLink()))
                .buildShortDynamicLink()
                .addOnCompleteListener(CourseTestResult.this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        // Only a successful short link leads to sharing. A failed one ends in the
                        // failure listener, which shows a toast.
                        if (task.isSuccessful()) {
                            Uri shortLink = task.getResult().getShortLink();

                            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                            // insertImage stores the bitmap in the device's image collection each
                            // time and returns its content URI, or null when saving fails.
                            String photoPath = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "Title", null);
                            if (photoPath == null) {
                                Toast.makeText(CourseTestResult.this, "Unable to share the result", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            Uri photoUri = Uri.parse(photoPath);

                            Intent shareIntent = new Intent(Intent.ACTION_SEND);

                            // A generic image type lets any app that accepts images receive the
                            // saved result together with the text and short link.
                            shareIntent.setType("image/*");
                            shareIntent.putExtra(Intent.EXTRA_STREAM, photoUri);
                            shareIntent.addFlags(
                                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Learning App");
                            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Hi, \nIss \"English Bolo Bedhadak\" course se English sikhna bahut aasan hai.\nYou can also learn with me, click here and start learning.\n" + shortLink);
                            startActivity(Intent.createChooser(shareIntent, "Share link!"));

                        }
                    }


                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Toast.makeText(CourseTestResult.this, "Unable to create share link", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Below API 23 permissions are granted at install, so it returns true. Otherwise it returns
     * true only if write access is already held; if not, it requests it with code 1 and returns
     * false while the prompt is pending.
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
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Builds a new client and Retrofit instance per call and posts student name, mobile, course
     * name and speaker; nothing from the response is shown to the user.
     */
    private void generate_certificate(String studentname, String mobile, String coursename, String speaker) {
        OkHttpClient okClient = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .build();
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning.example/")
                .client(okClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api apiService = retrofit.create(Api.class);
        Call<List<Certificatepojo>> sendmessage = apiService.certificate(studentname, mobile, coursename, speaker);
        sendmessage.enqueue(new Callback<List<Certificatepojo>>() {
            @Override
            public void onResponse(Call<List<Certificatepojo>> call, Response<List<Certificatepojo>> response) {
                response.body().get(0).getCode().equals("true");
            }

            @Override
            public void onFailure(Call<List<Certificatepojo>> call, Throwable t) {
            }
        });
    }
}
