/*
 * Shows a psychometric test result on three ViewFlipper pages, filled from intent extras and a
 * name saved in SharedPreferences, and turns each page into a one-page PDF as the user moves
 * forward. Each forward step, by the Next button or a right-to-left fling, captures the page on
 * screen into bm1, bm2 or bm3 and writes it with createPdf, createPdf1 or createPdf2 before
 * flipping. On the last page, Next opens a dialog whose Submit merges the three page PDFs with
 * iText into result.pdf in the external storage root, then notifies and offers a viewer. The merge
 * reads all three page files, so they must all have been written by stepping through the pages
 * first. imgFile1 carries the first PDF's path from createPdf to that merge.
 */
package belroria.com.skillingyou;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.itextpdf.text.Document;
import com.itextpdf.text.pdf.PdfCopy;
import com.itextpdf.text.pdf.PdfReader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;

/**
 * Result screen activity. Its fields hold the views bound in onCreate, the three page captures and
 * the PDF files made from them, and these are shared by the navigation handlers, the PDF writers
 * and the merge dialog.
 */
public class Psychometric_Result extends AppCompatActivity {

    /**
     * Holds the three result pages. The displayed child index, 0 to 2, decides which capture and
     * PDF pair runs on each forward step.
     */
    ViewFlipper mViewFlipper;
    /**
     * Assigned at the end of onCreate, after the click and touch listeners that read it are
     * installed. It is only read when a flip happens, and by then it is set. All its callbacks are
     * empty.
     */
    private Animation.AnimationListener mAnimationListener;
    SharedPreferences sharedPreferences;
    /**
     * Bound in onCreate. The occupation views get text chosen by matching the three branch names,
     * and the remaining views show extras or the saved name as given.
     */
    TextView textView, mName,mCity, mAnalysis_no,mContact_no, branch1, branch2, branch3,score1, score2, score3,musical, linguistic, logical, visual, intrapersonal, naturalist, physical, interpersonal,text_view,
            occupation1,occupation2,occupation3;
    LinearLayout linearLayout;
    String result1;
    ScrollView scrollView;
    RelativeLayout main_result;
    /**
     * Holds the same value, 1, that isStoragePermissionGranted passes as its request code.
     */
    int READ_STORAGE_PERMISSION_REQUEST_CODE = 1;
    /**
     * Set by combineImageIntoOne to the stacked bitmap it returns.
     */
    Bitmap returnedBitmap;
    /**
     * Page indicators. Alpha 255 marks the current page and 70 dims the others, and each
     * navigation handler rewrites all three.
     */
    private ImageView icnFirst, icnSecond, icnThird;
    private Button nextButton, skipButton;
    private Context context;
    /**
     * The PDF files written by createPdf, createPdf1 and createPdf2. On API 29 and higher,
     * imgFile1 comes from the MediaStore DATA column. progressShow uses its path as the first
     * merge source and falls back to certificate.pdf in the external root when it is still null.
     */
    File imgFile1,imgFile2,imgFile3;
    String dirpath;
    /**
     * bm1 to bm3 hold the page captures set by the matching getBitmapFromView method, and each
     * must be set before its createPdf method dereferences it. bmOut holds the latest
     * adjustedContrast output.
     */
    Bitmap bmOut,bm1,bm2,bm3;
    /**
     * Minimum horizontal travel in pixels for a fling to count. A 50-pixel swipe is ignored at any
     * speed.
     */
    private static final int SWIPE_MIN_DISTANCE = 60;
    /**
     * Minimum absolute horizontal fling speed, in pixels per second as GestureDetector reports it.
     */
    private static final int SWIPE_THRESHOLD_VELOCITY = 100;
    /**
     * Built when the activity is created, before onCreate runs. It only sees events passed to it
     * by the flipper's touch listener.
     */
    private final GestureDetector detector = new GestureDetector(new SwipeGestureDetector());
    boolean boolean_permission;
    Dialog dialog;
    /**
     * Used both as the id of the channel created on API 26 and higher and as the builder's
     * channel, so the two always match.
     */
    private static final String NOTIFICATION_CHANNEL_ID = "10002";
    private static final String TAG = "SignInActivity";
    Dialog coupon_dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags are added before setContentView so the layout is laid out under a
        // translucent status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_psychometric__result);
        // Starts the storage permission request early, before any page PDF is written to external
        // storage. The returned boolean is ignored, and setup continues whether or not permission
        // is granted.
        isStoragePermissionGranted();
        // The application context is kept for Toasts and animation loading, which do not need the
        // activity itself.
        context = getApplicationContext();
        // A missing name shows as empty text.
        sharedPreferences = context.getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
        main_result=(RelativeLayout)findViewById(R.id.main_result);
        skipButton = findViewById(R.id.skip_tour);
        icnFirst = findViewById(R.id.icnFirst);
        icnSecond = findViewById(R.id.icnSecond);
        icnThird = findViewById(R.id.icnThird);
        nextButton = findViewById(R.id.next_tour);
        WebView webView = (WebView) findViewById(R.id.textContent);
        mName = findViewById(R.id.name);
        text_view=findViewById(R.id.text_view);
        mAnalysis_no=findViewById(R.id.analysis_no);
        mContact_no=findViewById(R.id.contact_no);
        mCity=findViewById(R.id.city);
        score1=findViewById(R.id.score1);
        score2=findViewById(R.id.score2);
        score3=findViewById(R.id.score3);
        branch1=findViewById(R.id.branch1);
        branch2=findViewById(R.id.branch2);
        branch3=findViewById(R.id.branch3);
        musical=findViewById(R.id.musical);
        interpersonal=findViewById(R.id.interpersonal);
        intrapersonal=findViewById(R.id.intrapersonal);
        visual=findViewById(R.id.visual);
        physical=findViewById(R.id.physical);
        linguistic=findViewById(R.id.linguistic);
        logical=findViewById(R.id.logical);
        naturalist=findViewById(R.id.naturalist);
        occupation1=findViewById(R.id.occupation1);
        occupation2=findViewById(R.id.occupation2);
        occupation3=findViewById(R.id.occupation3);

        // Reads the name saved by an earlier screen under the "name" key.
        mName.setText(sharedPreferences.getString("name",""));

        // All result values arrive as String extras and are shown exactly as passed, with no
        // parsing or formatting.
        Bundle extras = getIntent().getExtras();
        // The top three branch names, which also select the occupation text in the three chains
        // below.
        branch1.setText(extras.getString("max1_string"));
        branch2.setText(extras.getString("max2_string"));
        branch3.setText(extras.getString("max3_string"));

        // Scores are passed as strings, so any number formatting is decided by the caller.
        score1.setText(extras.getString("max1"));
        score2.setText(extras.getString("max2"));
        score3.setText(extras.getString("max3"));

        // One score per intelligence type, keyed by the short names used by the sender.
        interpersonal.setText(extras.getString("inter"));
        intrapersonal.setText(extras.getString("intra"));
        visual.setText(extras.getString("vis"));
        physical.setText(extras.getString("phy"));
        linguistic.setText(extras.getString("ling"));
        logical.setText(extras.getString("logic"));
        naturalist.setText(extras.getString("nau"));
        musical.setText(extras.getString("music"));

        // The analysis number is shown as sent. The city and contact views bound above get no text
        // in this method.
        mAnalysis_no.setText(extras.getString("analysis"));

        // Maps the first branch name to a fixed occupation list by exact, case-sensitive equals.
        // Names must be spelled exactly as here, e.g. "Agricultural,Forestry and Fishry" with no
        // space after the comma. A name matching none of the sixteen branches leaves occupation1
        // with its layout text.
        if (extras.getString("max1_string").equals("Information Technology"))
        {
            occupation1.setText("Process Engineer ,  Information System Analyst, Network Engineer , Information Administrator, Multimedia Information Administrator");
        }
        else if (extras.getString("max1_string").equals("Engineering"))
        {
            occupation1.setText("Electrical/Electronics Engineer , Mechanical Engineer , Civil Engineer , Industrial Engineer , Chemical Engineer, " +
                    "Biochemistry Engineer , Semiconductor Module Engineer , Aviation Engineer , Dispatch Network Communication Engineer , Pollution Prevention & Treatment Engineer ");
        }
        else if (extras.getString("max1_string").equals("Medical"))
        {
            occupation1.setText("Doctor , Pharmacist, Medical Personnel, Public Hygiene Specialist, Nutritionist, Drug Development, Optician, Medical Editor , Recreation Management");
        }
        else if (extras.getString("max1_string").equals("Life Science"))
        {
            occupation1.setText("Biology Teacher , Pathology Researcher , Biotechnology Researcher , Botanist, Animal & Plant Researcher , Veterinarian, Medical Technology," +
                    " Development, Zoologist, Genetic Engineering Development Agriculture Researcher");
        }
        else if (extras.getString("max1_string").equals("Agricultural,Forestry and Fishry"))
        {
            occupation1.setText("Agricultural Engineer , Agronomy Researcher , Naturalist Conservationist Agricultural & Forestry Related Jobs, " +
                    "\nMarine Resource Related Jobs, Food Analyst, Food & Beverage Personnel.");
        }
        else if (extras.getString("max1_string").equals("Earth and Environmental Studies"))
        {
            occupation1.setText("Geography Teacher , Geology/Earth Researcher , City Planner , Area Planner , Cartographers");
        }
        else if (extras.getString("max1_string").equals("Construction and Design"))
        {
            occupation1.setText("Civil Engineer , Interior Designer , View Designer , Commercial Product Designer , Art Designer , Media--Animation Designer , Advertisement " +
                    "Designer , Fashion \nManagement, Fashion Editor");
        }
        else if (extras.getString("max1_string").equals("Artistry"))
        {
            occupation1.setText("Music & Dancing Teacher , Art Teacher , Scalping Teacher, Musician, Painter , Set Designer");
        }
        else if (extras.getString("max1_string").equals("Sociology and Psychology"))
        {
            occupation1.setText("Counselor , Social Worker , Psychologist, Education Trainer , Anthology Researcher , Hospitality, Culture Related Jobs");
        }
        else if (extras.getString("max1_string").equals("Mass Communication"))
        {
            occupation1.setText("Reporter , Speaker , Advertisement Designer , Media Communication related Jobs, Public Relation Officer " +
                    "Editor , Script Writer , Cultural Related Jobs, Artist");
        }
        else if (extras.getString("max1_string").equals("Literature,History and Philisophy"))
        {
            occupation1.setText("Literature, History Teacher , Journalist, Reporter , Writer History Philosophy Researcher , Linguistic Researcher" +
                    "\nGovernment Personnel, Literature Editor , Museum Office Cultural Related Jobs, Librarian ");
        }
        else if (extras.getString("max1_string").equals("Educational"))
        {
            occupation1.setText("Teacher , Professor , Educational Officer , Educational Researcher , Education Editor , Education Trainer , Vocational Counseler");
        }
        else if (extras.getString("max1_string").equals("Political Affair"))
        {
            occupation1.setText("Lawyer , Judge, Prosecutor , Legal Advisor , Secretary, Government Officer , Senator , Media Reporter , Administration Staff, Foreign Officer ");
        }
        else if (extras.getString("max1_string").equals("Management"))
        {
            occupation1.setText("Business Advisor , Business Manager , Marketing Manager, HR Manager , Logistic Manager , Production Management \nEngineer , Business Executive, Tourism Manager , Sales Executive, Treasurer , Product Manager , Customer Service \nExecutive");
        }
        else if (extras.getString("max1_string").equals("Financial"))
        {
            occupation1.setText("Accountant, Financial Controller , Tax Executive, Financial Analyst, Bond Analyst, Reporter , Insurance Agent, Commerce Professor , Financial Academic Researcher , " +
                    "\nAccount Officer , Purchase Officer");
        }
        else  if (extras.getString("max1_string").equals("Sports"))
        {
            occupation1.setText("Athlete, Coach, Trainer , Recreation Manager , Sports Businessman, Sports writer , Sports Planner");
        }
        // Same sixteen-branch lookup for the second branch, writing occupation2. The three chains
        // repeat identical strings, so a change to one occupation list must be made in all three
        // to keep them consistent.
        if (extras.getString("max2_string").equals("Information Technology"))
        {
            occupation2.setText("Process Engineer ,  Information System Analyst, Network Engineer , Information Administrator, Multimedia Information Administrator");
        }
        else if (extras.getString("max2_string").equals("Engineering"))
        {
            occupation2.setText("Electrical/Electronics Engineer , Mechanical Engineer , Civil Engineer , Industrial Engineer , Chemical Engineer, " +
                    "Biochemistry Engineer , Semiconductor Module Engineer , Aviation Engineer , Dispatch Network Communication Engineer , Pollution Prevention & Treatment Engineer ");
        }
        else if (extras.getString("max2_string").equals("Medical"))
        {
            occupation2.setText("Doctor , Pharmacist, Medical Personnel, Public Hygiene Specialist, Nutritionist, Drug Development, Optician, Medical Editor , Recreation Management");
        }
        else if (extras.getString("max2_string").equals("Life Science"))
        {
            occupation2.setText("Biology Teacher , Pathology Researcher , Biotechnology Researcher , Botanist, Animal & Plant Researcher , Veterinarian, Medical Technology," +
                    " Development, Zoologist, Genetic Engineering Development Agriculture Researcher");
        }
        else if (extras.getString("max2_string").equals("Agricultural,Forestry and Fishry"))
        {
            occupation2.setText("Agricultural Engineer , Agronomy Researcher , Naturalist Conservationist Agricultural & Forestry Related Jobs, " +
                    "\nMarine Resource Related Jobs, Food Analyst, Food & Beverage Personnel.");
        }
        else if (extras.getString("max2_string").equals("Earth and Environmental Studies"))
        {
            occupation2.setText("Geography Teacher , Geology/Earth Researcher , City Planner , Area Planner , Cartographers");
        }
        else if (extras.getString("max2_string").equals("Construction and Design"))
        {
            occupation2.setText("Civil Engineer , Interior Designer , View Designer , Commercial Product Designer , Art Designer , Media--Animation Designer , Advertisement " +
                    "Designer , Fashion \nManagement, Fashion Editor");
        }
        else if (extras.getString("max2_string").equals("Artistry"))
        {
            occupation2.setText("Music & Dancing Teacher , Art Teacher , Scalping Teacher, Musician, Painter , Set Designer");
        }
        else if (extras.getString("max2_string").equals("Sociology and Psychology"))
        {
            occupation2.setText("Counselor , Social Worker , Psychologist, Education Trainer , Anthology Researcher , Hospitality, Culture Related Jobs");
        }
        else if (extras.getString("max2_string").equals("Mass Communication"))
        {
            occupation2.setText("Reporter , Speaker , Advertisement Designer , Media Communication related Jobs, Public Relation Officer " +
                    "Editor , Script Writer , Cultural Related Jobs, Artist");
        }
        else if (extras.getString("max2_string").equals("Literature,History and Philisophy"))
        {
            occupation2.setText("Literature, History Teacher , Journalist, Reporter , Writer History Philosophy Researcher , Linguistic Researcher" +
                    "\nGovernment Personnel, Literature Editor , Museum Office Cultural Related Jobs, Librarian ");
        }
        else if (extras.getString("max2_string").equals("Educational"))
        {
            occupation2.setText("Teacher , Professor , Educational Officer , Educational Researcher , Education Editor , Education Trainer , Vocational Counseler");
        }
        else if (extras.getString("max2_string").equals("Political Affair"))
        {
            occupation2.setText("Lawyer , Judge, Prosecutor , Legal Advisor , Secretary, Government Officer , Senator , Media Reporter , Administration Staff, Foreign Officer ");
        }
        else if (extras.getString("max2_string").equals("Management"))
        {
            occupation2.setText("Business Advisor , Business Manager , Marketing Manager, HR Manager , Logistic Manager , Production Management \nEngineer , Business Executive, Tourism Manager , Sales Executive, Treasurer , Product Manager , Customer Service \nExecutive");
        }
        else if (extras.getString("max2_string").equals("Financial"))
        {
            occupation2.setText("Accountant, Financial Controller , Tax Executive, Financial Analyst, Bond Analyst, Reporter , Insurance Agent, Commerce Professor , Financial Academic Researcher , " +
                    "\nAccount Officer , Purchase Officer");
        }
        else  if (extras.getString("max2_string").equals("Sports"))
        {
            occupation2.setText("Athlete, Coach, Trainer , Recreation Manager , Sports Businessman, Sports writer , Sports Planner");
        }
        // Same lookup for the third branch, writing occupation3. An unmatched name again leaves
        // the view unchanged.
        if (extras.getString("max3_string").equals("Information Technology"))
        {
            occupation3.setText("Process Engineer ,  Information System Analyst, Network Engineer , Information Administrator, Multimedia Information Administrator");
        }
        else if (extras.getString("max3_string").equals("Engineering"))
        {
            occupation3.setText("Electrical/Electronics Engineer , Mechanical Engineer , Civil Engineer , Industrial Engineer , Chemical Engineer, " +
                    "Biochemistry Engineer , Semiconductor Module Engineer , Aviation Engineer , Dispatch Network Communication Engineer , Pollution Prevention & Treatment Engineer ");
        }
        else if (extras.getString("max3_string").equals("Medical"))
        {
            occupation3.setText("Doctor , Pharmacist, Medical Personnel, Public Hygiene Specialist, Nutritionist, Drug Development, Optician, Medical Editor , Recreation Management");
        }
        else if (extras.getString("max3_string").equals("Life Science"))
        {
            occupation3.setText("Biology Teacher , Pathology Researcher , Biotechnology Researcher , Botanist, Animal & Plant Researcher , Veterinarian, Medical Technology," +
                    " Development, Zoologist, Genetic Engineering Development Agriculture Researcher");
        }
        else if (extras.getString("max3_string").equals("Agricultural,Forestry and Fishry"))
        {
            occupation3.setText("Agricultural Engineer , Agronomy Researcher , Naturalist Conservationist Agricultural & Forestry Related Jobs, " +
                    "\nMarine Resource Related Jobs, Food Analyst, Food & Beverage Personnel.");
        }
        else if (extras.getString("max3_string").equals("Earth and Environmental Studies"))
        {
            occupation3.setText("Geography Teacher , Geology/Earth Researcher , City Planner , Area Planner , Cartographers");
        }
        else if (extras.getString("max3_string").equals("Construction and Design"))
        {
            occupation3.setText("Civil Engineer , Interior Designer , View Designer , Commercial Product Designer , Art Designer , Media--Animation Designer , Advertisement " +
                    "Designer , Fashion \nManagement, Fashion Editor");
        }
        else if (extras.getString("max3_string").equals("Artistry"))
        {
            occupation3.setText("Music & Dancing Teacher , Art Teacher , Scalping Teacher, Musician, Painter , Set Designer");
        }
        else if (extras.getString("max3_string").equals("Sociology and Psychology"))
        {
            occupation3.setText("Counselor , Social Worker , Psychologist, Education Trainer , Anthology Researcher , Hospitality, Culture Related Jobs");
        }
        else if (extras.getString("max3_string").equals("Mass Communication"))
        {
            occupation3.setText("Reporter , Speaker , Advertisement Designer , Media Communication related Jobs, Public Relation Officer " +
                    "Editor , Script Writer , Cultural Related Jobs, Artist");
        }
        else if (extras.getString("max3_string").equals("Literature,History and Philisophy"))
        {
            occupation3.setText("Literature, History Teacher , Journalist, Reporter , Writer History Philosophy Researcher , Linguistic Researcher" +
                    "\nGovernment Personnel, Literature Editor , Museum Office Cultural Related Jobs, Librarian ");
        }
        else if (extras.getString("max3_string").equals("Educational"))
        {
            occupation3.setText("Teacher , Professor , Educational Officer , Educational Researcher , Education Editor , Education Trainer , Vocational Counseler");
        }
        else if (extras.getString("max3_string").equals("Political Affair"))
        {
            occupation3.setText("Lawyer , Judge, Prosecutor , Legal Advisor , Secretary, Government Officer , Senator , Media Reporter , Administration Staff, Foreign Officer ");
        }
        else if (extras.getString("max3_string").equals("Management"))
        {
            occupation3.setText("Business Advisor , Business Manager , Marketing Manager, HR Manager , Logistic Manager , Production Management \nEngineer , Business Executive, Tourism Manager , Sales Executive, Treasurer , Product Manager , Customer Service \nExecutive");
        }
        else if (extras.getString("max3_string").equals("Financial"))
        {
            occupation3.setText("Accountant, Financial Controller , Tax Executive, Financial Analyst, Bond Analyst, Reporter , Insurance Agent, Commerce Professor , Financial Academic Researcher , " +
                    "\nAccount Officer , Purchase Officer");
        }
        else  if (extras.getString("max3_string").equals("Sports"))
        {
            occupation3.setText("Athlete, Coach, Trainer , Recreation Manager , Sports Businessman, Sports writer , Sports Planner");
        }
        // Configures the WebView that shows the fixed disclaimer paragraph below.
        WebSettings webSettings = webView.getSettings();
        // The dimension is in pixels, and dividing by density gives the size in dp that WebView
        // expects. For example, 24 px at density 1.5 gives 16, and 25 px gives 16.67, which the
        // cast truncates to 16.
        webSettings.setDefaultFontSize((int) (getResources().getDimension(R.dimen.txtSize) / getResources().getDisplayMetrics().density));
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Network images are blocked while local images still load automatically. The HTML loaded
        // below contains no images.
        webSettings.setBlockNetworkImage(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setGeolocationEnabled(false);
        webSettings.setNeedInitialFocus(false);
        webSettings.setSaveFormData(false);
        // Static HTML with a justified paragraph, loaded as UTF-8 with no base URL.
        webView.loadData("<html><body><p align=\"justify\">Psychometric tests are a standard and scientific method used to measure individuals' mental capabilities and behavioural" +
                "style and are designed to measure candidates' suitability for a role based on the required personality characteristics and" +
                "aptitude. Please note test results are indicative in nature and require counsellor's help to validate outcomes to make them more" +
                "relevant to any particular students.</p></body></html>", "text/html; charset=utf-8", "utf-8");

        mViewFlipper = (ViewFlipper) this.findViewById(R.id.view_flipper);
        Animation fadeIn = new AlphaAnimation(0, 1);
        fadeIn.setDuration(0);
        fadeIn.setStartOffset(60);
        fadeIn.setRepeatMode(Animation.REVERSE);
        fadeIn.setRepeatCount(Animation.INFINITE);
        // Skip closes the screen without writing any PDF or merging.
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Forward navigation. The page being left is captured and saved before the flip, so each
        // PDF shows the page as it was on screen.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is read once before any flip, so exactly one of the three branches
                // below runs per click.
                int displayedChild = mViewFlipper.getDisplayedChild();
                if (displayedChild == 0) {
                    icnFirst.setAlpha(70);
                    icnSecond.setAlpha(255);
                    icnThird.setAlpha(70);
                    // The capture is taken from the whole flipper, which draws only its displayed
                    // child, so bm1 holds page 0.
                    getBitmapFromView(mViewFlipper);
                    createPdf();

                }
                if (displayedChild == 1) {
                    icnFirst.setAlpha(70);
                    icnSecond.setAlpha(70);
                    icnThird.setAlpha(255);
                    // Captures page 1 into bm2 and writes it to test1.pdf.
                    getBitmapFromView1(mViewFlipper);
                    createPdf1();

                }
                // On the last page, page 2 is captured into bm3 and written to test2.pdf. The
                // indicators stay on the third icon because there is no further page.
                if(displayedChild == 2)
                {
                    icnFirst.setAlpha(70);
                    icnSecond.setAlpha(70);
                    icnThird.setAlpha(255);
                    getBitmapFromView2(mViewFlipper);
                    createPdf2();


                }
                // Pages 0 and 1 flip forward. Page 2 opens the merge dialog instead. Three clicks
                // from page 0 write certificate.pdf, test1.pdf and test2.pdf, and the third click
                // also opens the dialog.
                if (displayedChild < 2) {
                    mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.left_in));
                    mViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.left_out));
                    // getInAnimation returns the animation just set, so the listener is attached
                    // to the animation that runs on this flip.
                    mViewFlipper.getInAnimation().setAnimationListener(mAnimationListener);
                    mViewFlipper.showNext();
                } else {
                    progressShow();
                }
            }
        });
        {
            // Initial indicator state, with the first page highlighted to match the flipper's
            // first child.
            icnFirst.setAlpha(255);
            icnSecond.setAlpha(70);
            icnThird.setAlpha(70);
        }

        // Every touch on the flipper goes to the swipe detector. Returning true claims
        // ACTION_DOWN, so the flipper keeps receiving the moves and the up event the detector
        // needs to report a fling.
        mViewFlipper.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View view, final MotionEvent event) {
                detector.onTouchEvent(event);
                return true;
            }
        });
        // Assigned after the listeners that use it. The empty callbacks mean flips trigger no
        // extra work when they start, end or repeat.
        mAnimationListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        };


    }
    /**
     * Shows the confirmation dialog at full width and content height. Cancel just closes it.
     * Submit merges the page PDFs into result.pdf and reports the outcome with a Toast and, on
     * success, a notification.
     */
    public void progressShow()
    {
        final Dialog dialog = new Dialog(this);
        // A title-less window must be requested before setContentView, or the request throws.
        dialog.requestWindowFeature(getWindow().FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.result_dailog);
        Window window = dialog.getWindow();
        // Copies the current window attributes and overrides only the size, so the dialog spans
        // the screen width and wraps its height.
        WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
        wlp.copyFrom(window.getAttributes());
        wlp.width = WindowManager.LayoutParams.FILL_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
        dialog.show();
        // The transparent background is set after show, so only the layout's own drawn shape is
        // visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back press and outside touches do not dismiss it, so only Cancel or Submit closes the
        // dialog.
        dialog.setCancelable(false);
        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();


            }
        });

        dialog.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Source order fixes page order in result.pdf: first page, then test1.pdf, then
                // test2.pdf. imgFile1 is null only if createPdf never set it, and then the
                // external-root certificate.pdf path is used.
                final String[] paths = {imgFile1 != null ? imgFile1.getPath() : Environment.getExternalStorageDirectory() + "/certificate.pdf", Environment.getExternalStorageDirectory() + "/test1.pdf", Environment.getExternalStorageDirectory() + "/test2.pdf"};
                // Runs on the main thread, so the dialog stays up until all three files are read
                // and written.
                mergePdf(paths);
                // mergePdf deletes result.pdf when any step throws, so the file's presence here is
                // taken as a successful merge.
                File resultFile = new File(Environment.getExternalStorageDirectory() + "/result.pdf");
                if (!resultFile.exists()) {
                    Toast.makeText(context,"Result Download Failed",Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                    return;
                }
                Toast.makeText(context,"Result Download Successfully",Toast.LENGTH_SHORT).show();
                dialog.dismiss();
                // Besides posting the notification, sendNotification immediately starts a chooser
                // to open result.pdf.
                sendNotification( "Psychometric Result", "Result Download successfully"); 


            }
        });



    }
    /**
     * Writes the bm1 capture as a one-page PDF. bm1 must already be set by getBitmapFromView. On
     * API 29 and higher the file goes through MediaStore into Documents/SkillingYou, and on older
     * versions straight into external storage.
     */
    private void createPdf() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics displaymetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;

        PdfDocument document = new PdfDocument();
        // The page size equals the capture's pixel size, used as PDF points, so a 1080 by 1920
        // capture gives a 1080 by 1920 point page and the bitmap maps one pixel to one point.
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(bm1.getWidth(), bm1.getHeight(), 1).create();
        PdfDocument.Page page = document.startPage(pageInfo);
        Canvas canvas = page.getCanvas();
        Paint paint = new Paint();
        // Fills the page white first, so transparent pixels in the capture print as white.
        paint.setColor(Color.parseColor("#ffffff"));
        canvas.drawPaint(paint);

        // Asks for a bitmap of the same width and height, so the image is drawn at 1:1 scale.
        bm1 = Bitmap.createScaledBitmap(bm1, bm1.getWidth(), bm1.getHeight(), true);


        paint.setColor(Color.BLUE);
        // The capture is drawn at the top-left corner with no Paint, covering the whole page
        // because the sizes match.
        canvas.drawBitmap(bm1, 0, 0, null);
        // A page must be finished before writeTo, and no further page is added.
        document.finishPage(page);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String relativeLocation = Environment.DIRECTORY_DOCUMENTS;

            // The subfolder is non-empty, so the relative path always becomes
            // Documents/SkillingYou.
            String subfolder = "SkillingYou";
            if (!TextUtils.isEmpty(subfolder)) {
                relativeLocation += File.separator + subfolder;
            }

            // Describes the new MediaStore entry: the name certificate.pdf, the PDF mime type and
            // the target folder. DATE_ADDED is in seconds, hence the division by 1000.
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, "certificate.pdf");
            values.put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf");
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativeLocation);
            values.put(MediaStore.MediaColumns.TITLE, "certificate.pdf");
            values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
            values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
            ContentResolver resolver = getContentResolver();

            Uri uri = null;
            // Inserts the entry in the external Files collection, which accepts non-media files
            // such as PDFs. The returned uri addresses the file written below.
            uri = resolver.insert(MediaStore.Files.getContentUri("external"), values);

            try {
                ParcelFileDescriptor pfd;
                try {
                    // Opens the new entry for writing through a file descriptor, then streams the
                    // finished document into it.
                    pfd = getContentResolver().openFileDescriptor(uri, "w");
                    FileOutputStream fileOutputStream = new FileOutputStream(pfd.getFileDescriptor());
                    try {
                        document.writeTo(fileOutputStream);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(this, "Something wrong: " + e.toString(), Toast.LENGTH_LONG).show();
                    }

                    // The document is closed after writing, and the stream is closed before the
                    // descriptor that backs it.
                    document.close();
                    fileOutputStream.close();
                    pfd.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Tell the media scanner about the new file so that it is
                // immediately available to the user.
                values.clear();
                values.put(MediaStore.Images.Media.IS_PENDING, 0);
                getContentResolver().update(uri, values, null, null);
                // Opens and closes the entry without writing anything. A null stream is turned
                // into an IOException so the catch below removes the entry.
                OutputStream outputStream = resolver.openOutputStream(uri);
                if (outputStream == null) {
                    throw new IOException("Failed to get output stream.");
                }
                outputStream.close();
                // Reads the entry's filesystem path into imgFile1 for the later merge. If the
                // cursor is null or empty, imgFile1 keeps its earlier value.
                Cursor cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        imgFile1 = new File(cursor.getString(0));
                    }
                    cursor.close();
                }
            } catch (IOException e) {
                // Don't leave an orphan entry in the MediaStore
                resolver.delete(uri, null, null);
            }

        }

        else {
            // Below API 29, a SkillingYou folder is created in internal storage, while the PDF
            // itself goes to the external storage root.
            File filePath = new File(getFilesDir() + "/SkillingYou/");
            // A fixed path, so each pass overwrites the previous certificate.pdf, and progressShow
            // finds it through imgFile1.
            imgFile1 = new File(Environment.getExternalStorageDirectory() + "/certificate.pdf");
            if (!filePath.exists()) {
                filePath.mkdir();
            }
            if (!imgFile1.exists()) {
                try {
                    imgFile1.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The finally block closes the stream even when writeTo throws. The outer catch then
            // prints the error and shows it in a Toast.
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(imgFile1);
                try {
                    document.writeTo(fileOutputStream);
                } finally {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "Something wrong: " + e.toString(), Toast.LENGTH_LONG).show();
            }

            // Releases the PdfDocument after writing, whether or not the write succeeded.
            document.close();
        }
    }

    /**
     * Writes bm2 as a one-page PDF to test1.pdf in the external storage root on every API level,
     * with no MediaStore path. bm2 must already be set by getBitmapFromView1.
     */
    private void createPdf1() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics displaymetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;

        PdfDocument document = new PdfDocument();
        // As in createPdf, the page size in points equals the capture size in pixels.
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(bm2.getWidth(), bm2.getHeight(), 1).create();
        PdfDocument.Page page = document.startPage(pageInfo);
        Canvas canvas = page.getCanvas();
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#ffffff"));
        canvas.drawPaint(paint);

        bm2 = Bitmap.createScaledBitmap(bm2, bm2.getWidth(), bm2.getHeight(), true);


        paint.setColor(Color.BLUE);
        canvas.drawBitmap(bm2, 0, 0, null);
        document.finishPage(page);
        // This internal folder is named skilling, unlike SkillingYou in createPdf, and the PDF is
        // not written into it.
        File filePath = new File(getFilesDir() + "/skilling/");
        // A fixed name that mergePdf also builds from the same external root, so the two paths
        // must stay identical.
        imgFile2 = new File(Environment.getExternalStorageDirectory() + "/test1.pdf");
        if (!filePath.exists()) {
            filePath.mkdir();
        }
        if (!imgFile2.exists()) {
            try {
                imgFile2.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // FileOutputStream truncates any earlier test1.pdf, and finally closes it even if writeTo
        // fails.
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(imgFile2);
            try {
                document.writeTo(fileOutputStream);
            } finally {
                fileOutputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Something wrong: " + e.toString(), Toast.LENGTH_LONG).show();
        }

        document.close();
    }
    /**
     * Same as createPdf1, but writes bm3, the page 2 capture, to test2.pdf. bm3 must already be
     * set by getBitmapFromView2.
     */
    private void createPdf2() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics displaymetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;

        PdfDocument document = new PdfDocument();
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(bm3.getWidth(), bm3.getHeight(), 1).create();
        PdfDocument.Page page = document.startPage(pageInfo);
        Canvas canvas = page.getCanvas();
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#ffffff"));
        canvas.drawPaint(paint);

        bm3 = Bitmap.createScaledBitmap(bm3, bm3.getWidth(), bm3.getHeight(), true);


        paint.setColor(Color.BLUE);
        canvas.drawBitmap(bm3, 0, 0, null);
        document.finishPage(page);
        File filePath = new File(getFilesDir() + "/skilling/");
        // Must match the test2.pdf path that progressShow passes to mergePdf.
        imgFile3 = new File(Environment.getExternalStorageDirectory() + "/test2.pdf");
        if (!filePath.exists()) {
            filePath.mkdir();
        }
        if (!imgFile3.exists()) {
            try {
                imgFile3.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(imgFile3);
            try {
                document.writeTo(fileOutputStream);
            } finally {
                fileOutputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Something wrong: " + e.toString(), Toast.LENGTH_LONG).show();
        }

        document.close();
    }
    /**
     * Renders the view into a new ARGB bitmap of its current size and stores it in bm1. The view
     * must be laid out, because a zero width or height makes createBitmap throw
     * IllegalArgumentException.
     */
    private Bitmap getBitmapFromView(View view) {
        bm1 = Bitmap.createBitmap(
                view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm1);
        // The background is painted first, or white when there is none, so the capture has no
        // transparent gaps behind the content.
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        // The flipper draws only its displayed child, so this records the page on screen.
        view.draw(canvas);
        return bm1;
    }
    /**
     * Captures the view into bm2 the same way as getBitmapFromView, but with a scale matrix set on
     * the canvas first.
     */
    private Bitmap getBitmapFromView1(View view) {
        bm2 = Bitmap.createBitmap(
                view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // bm2 was created at the view's size, so both ratios are 1. For example, 1080 / 1080 gives
        // 1.0, and the matrix leaves drawing unscaled.
        float ratioX = view.getWidth() / (float) bm2.getWidth();
        float ratioY = view.getHeight() / (float) bm2.getHeight();
        float middleX = view.getWidth() / 2.0f;
        float middleY = view.getHeight() / 2.0f;
        Matrix scaleMatrix = new Matrix();
        // Scaling about the view's centre keeps the centre fixed. With ratios of 1 the transform
        // is the identity.
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

        Canvas canvas = new Canvas(bm2);
        canvas.setMatrix(scaleMatrix);

        canvas.drawBitmap(bm2, middleX - bm2.getWidth() / 2, middleY - bm2.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));


        // The background and the view are drawn after the matrix is set, so they pass through it.
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return bm2;
    }
    /**
     * Same capture as getBitmapFromView, stored in bm3 for createPdf2.
     */
    private Bitmap getBitmapFromView2(View view) {
        bm3 = Bitmap.createBitmap(
                view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm3);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return bm3;
    }

    /**
     * Stacks bitmaps vertically into one bitmap stored in returnedBitmap. The height is the sum of
     * all heights, e.g. 100, 200 and 300 give 600.
     */
    private Bitmap combineImageIntoOne(ArrayList<Bitmap> bitmap) {
        int w = 0, h = 0;
        w = 0;
        h = 0;


        // Width takes the larger of each adjacent pair in turn, so after the loop it holds the
        // larger width of the last two bitmaps.
        for (int i = 0; i < bitmap.size(); i++) {
            if (i < bitmap.size() - 1) {
                w = bitmap.get(i).getWidth() > bitmap.get(i + 1).getWidth() ? bitmap.get(i).getWidth() : bitmap.get(i + 1).getWidth();
            }
            h += bitmap.get(i).getHeight();
        }

        returnedBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);

        // The first bitmap is drawn at the top, and the offset is then advanced before each later
        // draw.
        h = 0;
        for (int i = 0; i < bitmap.size(); i++) {
            if (i == 0) {
            } else {
                h += bitmap.get(i).getHeight();
            }
            canvas.drawBitmap(bitmap.get(i), 0f, h, null);

        }
        return returnedBitmap;
    }
    /**
     * Concatenates every page of each source PDF, in array order, into result.pdf in the external
     * storage root using iText PdfCopy. Any exception, such as a missing or unreadable source, is
     * printed and result.pdf is deleted, and the stream is closed in finally either way.
     */
    public void mergePdf(String[] source) {
        FileOutputStream outputStream = null;
        try {
            Document document = new Document();
            String outputFilePath = Environment.getExternalStorageDirectory() + "/result.pdf";
            // Opening the stream truncates any earlier result.pdf, so a failed merge never leaves
            // an old result behind under this name.
            outputStream = new FileOutputStream(outputFilePath);
            PdfCopy copy = new PdfCopy(document, outputStream);
            // PdfCopy must be created on the document before open, and pages can only be added
            // after open.
            document.open();
            PdfReader reader;
            int n;

            for (int i = 0; i < source.length; i++) {
                reader = new PdfReader(source[i].toString());
                n = reader.getNumberOfPages();
                try {
                    // iText pages are numbered from 1, so the pre-increment imports 1 to n. For n
                    // = 2, pages 1 and 2 are imported and the loop ends.
                    for (int page = 0; page < n; ) {
                        copy.addPage(copy.getImportedPage(reader, ++page));
                    }
                    // Releases the copy's data for this reader once its pages are added. The
                    // reader itself is closed in finally, even if an import throws.
                    copy.freeReader(reader);
                } finally {
                    reader.close();
                }
            }
            // Closing the document writes the rest of the PDF. This must happen before the stream
            // is closed in finally.
            document.close();

        } catch (Exception e) {
            e.printStackTrace();
            // Reached for any failure, including one while opening the output, and removes
            // whatever partial file exists.
            new File(Environment.getExternalStorageDirectory() + "/result.pdf").delete();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Returns a copy of src with contrast changed by value, using the factor ((100 + value) / 100)
     * squared. Alpha is kept, and each colour channel is stretched around mid-grey and clamped to
     * 0..255. The result is also stored in bmOut.
     */
    private Bitmap adjustedContrast(Bitmap src, double value) {
        // image size
        int width = src.getWidth();
        int height = src.getHeight();
        // create mutable bitmap
        bmOut = Bitmap.createBitmap(width, height, src.getConfig());

        // The canvas is only used to copy src into bmOut, and the loops below then overwrite every
        // pixel.
        Canvas c = new Canvas();
        c.setBitmap(bmOut);


        c.drawBitmap(src, 0, 0, new Paint(Color.BLACK));
        // color information
        int A, R, G, B;
        int pixel;
        // get contrast value
        double contrast = Math.pow((100 + value) / 100, 2);
        // scan through all pixels


        for (int x = 0; x < width; ++x) {
            // Reads and writes one pixel at a time, so the cost grows with width times height.
            for (int y = 0; y < height; ++y) {
                // get pixel color
                pixel = src.getPixel(x, y);
                A = Color.alpha(pixel);
                // apply filter contrast for every channel R, G, B
                R = Color.red(pixel);
                // With value 50 the factor is 2.25. R = 200 becomes about 290 and clamps to 255,
                // while R = 100 becomes 65. With value -100 the factor is 0, and every channel
                // becomes 127.
                R = (int) (((((R / 255.0) - 0.5) * contrast) + 0.5) * 255.0);
                if (R < 0) {
                    R = 0;
                } else if (R > 255) {
                    R = 255;
                }

                G = Color.green(pixel);
                G = (int) (((((G / 255.0) - 0.5) * contrast) + 0.5) * 255.0);
                if (G < 0) {
                    G = 0;
                } else if (G > 255) {
                    G = 255;
                }

                B = Color.blue(pixel);
                B = (int) (((((B / 255.0) - 0.5) * contrast) + 0.5) * 255.0);
                if (B < 0) {
                    B = 0;
                } else if (B > 255) {
                    B = 255;
                }
                // set new pixel color to output bitmap
                bmOut.setPixel(x, y, Color.argb(A, R, G, B));
            }
        }
        // return final image
        return bmOut;
    }

    /**
     * Returns true when the write permission is already granted on API 23 and higher, or always
     * below 23. Otherwise it starts an asynchronous request and returns false, and the answer
     * arrives in onRequestPermissionsResult.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                // The request is asynchronous, so the system dialog appears after this method has
                // already returned false.
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else {
            //permission is automatically granted on sdk<23 upon installation
            return true;
        }
    }

    /**
     * Forwards the result to the superclass. No request code is checked here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Reads the first result, treating an empty array, as happens when a request is
        // interrupted, as denied.
        int grantResult = grantResults.length > 0 ? grantResults[0] : PackageManager.PERMISSION_DENIED;
    }
    /**
     * Gesture callbacks for the flipper. Only onFling acts, and the other callbacks do nothing and
     * return false where a value is needed.
     */
    public class SwipeGestureDetector implements GestureDetector.OnGestureListener {

        @Override
        public boolean onDown(MotionEvent motionEvent) {

            return false;
        }

        @Override
        public void onShowPress(MotionEvent motionEvent) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent motionEvent) {

        }

        /**
         * A horizontal fling past both thresholds either steps forward, with the same capture and
         * PDF work as Next, or steps back with no capture. Going forward from page 2 writes
         * test2.pdf but neither flips nor opens the dialog. It returns true for any matched fling,
         * even when no flip happens, and exceptions are printed and give false.
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            try {
                // right to left swipe
                if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                    int displayedChild = mViewFlipper.getDisplayedChild();
                    if (displayedChild == 0) {
                        icnFirst.setAlpha(70);
                        icnSecond.setAlpha(255);
                        icnThird.setAlpha(70);
                        getBitmapFromView(mViewFlipper);
                        createPdf();

                    }
                    if (displayedChild == 1) {
                        icnFirst.setAlpha(70);
                        icnSecond.setAlpha(70);
                        icnThird.setAlpha(255);
                        getBitmapFromView1(mViewFlipper);
                        createPdf1();

                    }
                    if (displayedChild == 2) {
                        icnFirst.setAlpha(70);
                        icnSecond.setAlpha(70);
                        icnThird.setAlpha(255);
                        getBitmapFromView2(mViewFlipper);
                        createPdf2();


                    }
                    // Only pages 0 and 1 flip forward here. Unlike Next, a fling on page 2 does
                    // not open the merge dialog.
                    if (displayedChild < 2) {
                        mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.left_in));
                        mViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.left_out));
                        mViewFlipper.getInAnimation().setAnimationListener(mAnimationListener);
                        mViewFlipper.showNext();
                    }

                    return true;

                }

                // left to right swipe
                else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                    int displayedChild = mViewFlipper.getDisplayedChild();
                    // On page 0 there is no earlier page. The indicators are reset to the first
                    // icon, and no flip happens below.
                    if (displayedChild == 0) {
                        icnFirst.setAlpha(255);
                        icnSecond.setAlpha(70);
                        icnThird.setAlpha(70);

                    }
                    if (displayedChild == 1) {
                        icnFirst.setAlpha(255);
                        icnSecond.setAlpha(70);
                        icnThird.setAlpha(70);

                    }
                    if (displayedChild == 2) {
                        icnFirst.setAlpha(70);
                        icnSecond.setAlpha(255);
                        icnThird.setAlpha(70);

                    }
                    // Only pages 1 and 2 flip back, using the right-side animations.
                    if (displayedChild > 0) {
                        mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.right_in));
                        mViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.right_out));
                        mViewFlipper.getInAnimation().setAnimationListener(mAnimationListener);
                        mViewFlipper.showPrevious();
                    }

                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    }

    /**
     * Opens result.pdf right away through a chooser and also posts a notification whose tap opens
     * the same chooser. The file is shared through the app's FileProvider with read permission
     * granted to the chosen viewer.
     */
    private void sendNotification(String title, String messageBody) {
        Date date = new Date();
        String timeStamp=String.valueOf(date.getTime());
        // Takes the last five digits of the time in milliseconds. If it ends in 04217, the id is
        // 4217. The value only serves as the PendingIntent request code.
        int notificationId = Integer.valueOf(timeStamp.substring(timeStamp.length() - 5));


        File pdfFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/result.pdf");
        Intent intentAndroid = new Intent(Intent.ACTION_VIEW);
        // The authority must match the FileProvider declared for this app, or getUriForFile
        // throws.
        intentAndroid.setDataAndType(FileProvider.getUriForFile(this, "belroria.com.skillingyou.fileprovider", pdfFile), "application/pdf");
        // NO_HISTORY keeps the viewer out of the back stack once the user leaves it.
        intentAndroid.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intentAndroid.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent intent = Intent.createChooser(intentAndroid, "Open File");
        try {
            // Starts the chooser immediately, before the notification is posted. An
            // ActivityNotFoundException is ignored.
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
        // Added after the immediate launch, so CLEAR_TOP only affects the copy captured by the
        // PendingIntent below.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // An immutable PendingIntent, with a request code that varies per call so separate calls
        // do not share one PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_IMMUTABLE);
        // On API 26 and higher the channel id is set on this builder further down, before build is
        // called.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentText(messageBody)
                .setDefaults(Notification.DEFAULT_ALL)
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pendingIntent);
        // The big-text style shows the full message when the notification is expanded.
        NotificationCompat.BigTextStyle ninBigText = new NotificationCompat.BigTextStyle();
        ninBigText.setBigContentTitle(title);
        ninBigText.bigText(messageBody);
        notificationBuilder.setStyle(ninBigText);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26. Creating an existing id again does not reset settings
        // the user changed, so this runs safely on every call.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "NOTIFICATION_CHANNEL_NAME_1", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // The null check guards only the notify call, while the channel branch above uses the
        // manager directly.
        if (notificationManager != null) {
            // Posts with the fixed id 0, so a later result notification replaces an earlier one.
            notificationManager.notify(0, notificationBuilder.build());
        }
    }

}
