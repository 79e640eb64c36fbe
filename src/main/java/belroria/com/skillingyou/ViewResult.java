/*
 * Shows a user's psychometric test result on three pages of a ViewFlipper, filled from a server
 * reply to a POST request sent when the activity starts, and lets the user export those pages as
 * one PDF. The Next button or a leftward fling first snapshots the page being left into one of
 * three bitmaps, writes it as a one-page PDF to a fixed file in external storage, and then
 * advances; a rightward fling only moves back. On the last page the Next button opens a dialog
 * whose submit merges the three single-page files, in order, into result.pdf with iText and, on
 * success, opens a viewer chooser and posts a notification. The bitmap fields, the three file
 * paths and mergeOk are the shared state that links capture, page writing, merging and reporting,
 * so each step relies on the one before it.
 */
package belroria.com.skillingyou;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.pdf.PdfDocument;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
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

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.itextpdf.text.Document;
import com.itextpdf.text.pdf.PdfCopy;
import com.itextpdf.text.pdf.PdfReader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import belroria.com.skillingyou.other.MySingleton;
import belroria.com.skillingyou.sharedata.Sharedata;

/**
 * Activity behind the result screen; its views are bound once in onCreate and filled later by the
 * response callback of get_profile, so every view must be found before that request is sent.
 */
public class ViewResult extends AppCompatActivity {

    private Context context;
    RelativeLayout main_result;
    SharedPreferences sharedPreferences;
    private static final String TAG = "SignInActivity";
    private ImageView icnFirst, icnSecond, icnThird;
    private Button skipButton,nextButton;
    TextView mName,musical,interpersonal,intrapersonal,visual,physical,linguistic,logical,naturalist,occupation1,occupation2,occupation3,
            branch1,branch2,branch3,score1,score2,score3,mAnalysis_no,mContact_no,mCity,text_view;
    TextView textView;
    ScrollView scrollView;
    LinearLayout linearLayout;
    /**
     * Minimum horizontal travel in pixels between the down and up events of a fling before onFling
     * treats it as a page swipe; a 50 px move is ignored however fast it is.
     */
    private static final int SWIPE_MIN_DISTANCE = 60;
    /**
     * Minimum horizontal fling speed in pixels per second as GestureDetector reports it; distance
     * and speed must both be exceeded, and the sign of velocityX is dropped through Math.abs.
     */
    private static final int SWIPE_THRESHOLD_VELOCITY = 100;
    /**
     * bm1, bm2 and bm3 hold the snapshots of the first, second and third flipper page; each is
     * replaced by its getBitmapFromView method and read right after by the matching createPdf
     * method, which needs it to be non-null.
     */
    Bitmap returnedBitmap,bm1,bm2,bm3,bmOut;
    File imgFile1,imgFile2,imgFile3;
    String dirpath,result1;
    ViewFlipper mViewFlipper;
    /**
     * Built during field initialization, so it exists before any touch arrives; it forwards
     * gesture callbacks to the inner SwipeGestureDetector, which reads activity fields such as
     * mViewFlipper and the indicator icons.
     */
    private final GestureDetector detector = new GestureDetector(new SwipeGestureDetector());
    Dialog dialog;
    boolean boolean_permission;
    /**
     * Written by mergePdf and read by the submit handler right after the call; each merge starts
     * it at false so a previous success cannot carry over into a later failed attempt.
     */
    private boolean mergeOk;
    /**
     * The same id is given both to the channel created on Android O and later and to the
     * notification builder, so the posted notification lands in that channel.
     */
    private static final String NOTIFICATION_CHANNEL_ID = "10002";
    int READ_STORAGE_PERMISSION_REQUEST_CODE = 1;
    /**
     * Binds the views, starts the permission check and the profile request, loads the disclaimer
     * into the WebView, and wires up the Next button and swipe handling; all result TextViews are
     * found before get_profile runs because its callback writes into them.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the layout draw beneath a translucent status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_view_result);
        // On Android 6.0 and later this may show a permission prompt and return false; the return
        // value is not used, so the screen loads either way and writing the page files later
        // depends on the user's answer.
        isStoragePermissionGranted();
        context = getApplicationContext();
        main_result=(RelativeLayout)findViewById(R.id.main_result);
        // The same "skillingyou" preferences file supplies the displayed name and the value sent
        // in the request body.
        sharedPreferences = context.getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
        icnFirst = (ImageView) findViewById(R.id.icnFirst);
        icnSecond = (ImageView) findViewById(R.id.icnSecond);
        icnThird = (ImageView) findViewById(R.id.icnThird);
        skipButton = (Button) findViewById(R.id.skip_tour);
        nextButton = (Button) findViewById(R.id.next_tour);
        WebView webView=(WebView)findViewById(R.id.textContent);
        mName=(TextView)findViewById(R.id.name);
        text_view=(TextView)findViewById(R.id.text_view);
        mAnalysis_no=(TextView)findViewById(R.id.analysis_no);
        mContact_no=(TextView)findViewById(R.id.contact_no);
        mCity=(TextView)findViewById(R.id.city);
        score1 = (TextView) findViewById(R.id.score1);
        score2 = (TextView) findViewById(R.id.score2);
        score3 = (TextView) findViewById(R.id.score3);
        branch1=(TextView)findViewById(R.id.branch1);
        branch2=(TextView)findViewById(R.id.branch2);
        branch3=(TextView)findViewById(R.id.branch3);
        musical=(TextView)findViewById(R.id.musical);
        interpersonal=(TextView)findViewById(R.id.interpersonal);
        intrapersonal=(TextView)findViewById(R.id.intrapersonal);
        visual=(TextView)findViewById(R.id.visual);
        physical=(TextView)findViewById(R.id.physical);
        linguistic=(TextView)findViewById(R.id.linguistic);
        logical=(TextView)findViewById(R.id.logical);
        naturalist=(TextView)findViewById(R.id.naturalist);
        occupation1=(TextView)findViewById(R.id.occupation1);
        occupation2=(TextView)findViewById(R.id.occupation2);
        occupation3=(TextView)findViewById(R.id.occupation3);


        // Volley delivers its callbacks on the main thread, so the reply cannot be handled before
        // onCreate returns and the views bound above are ready by then.
        get_profile();

        WebSettings webSettings = webView.getSettings();
        // The dimension resource is read in pixels and divided by the screen density to get the
        // size WebView expects; for example 32 px on a density-2.0 screen gives a default font
        // size of 16.
        int mcontentFontSize = (int) (getResources().getDimension(R.dimen.txtSize) / getResources().getDisplayMetrics().density);
        webSettings.setDefaultFontSize(mcontentFontSize);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Caching is off and network images are blocked; the inline HTML below has no images, so
        // the page renders from the given string alone.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setBlockNetworkImage(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setGeolocationEnabled(false);
        webSettings.setNeedInitialFocus(false);
        webSettings.setSaveFormData(false);
        // The HTML is passed as a string with a UTF-8 charset, so loadData shows the disclaimer
        // without any network request.
        webView.loadData( "<html><body><p align=\"justify\">" +
                "Psychometric tests are a standard and scientific method used to measure individuals' mental capabilities and behavioural" +
                "style and are designed to measure candidates' suitability for a role based on the required personality characteristics and" +
                "aptitude. Please note test results are indicative in nature and require counsellor's help to validate outcomes to make them more" +
                "relevant to any particular students." +
                "</p></body></html>", "text/html; charset=utf-8", "utf-8");

        mViewFlipper = (ViewFlipper) findViewById(R.id.view_flipper);
        Animation in = new AlphaAnimation(0.0f, 1.0f);
        in.setDuration(0);
        in.setStartOffset(60);
        in.setRepeatMode(Animation.REVERSE);
        in.setRepeatCount(Animation.INFINITE);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The displayed child is read before showNext, so the snapshot taken below is of
                // the page being left: child 0 goes to test.pdf, child 1 to test1.pdf and child 2
                // to test2.pdf.
                int index = mViewFlipper.getDisplayedChild();
                if(index==0){
                    // Alpha 70 dims an indicator and 255 shows it fully; leaving page 0 lights the
                    // second indicator to match the page about to appear.
                    icnFirst.setAlpha(70);
                    icnSecond.setAlpha(255);
                    icnThird.setAlpha(70);
                    // The capture must come before createPdf, because createPdf sizes its page
                    // from bm1 and draws it; with the two calls swapped it would use a null or
                    // earlier bitmap.
                    getBitmapFromView(mViewFlipper);
                    createPdf();
                }
                if(index==1){
                    icnFirst.setAlpha(70);
                    icnSecond.setAlpha(70);
                    icnThird.setAlpha(255);
                    getBitmapFromView1(mViewFlipper);
                    createPdf1();
                }
                // Index 2 has no next page, so the third indicator stays lit and the third page is
                // captured just before the download dialog opens.
                if(index==2){
                    icnFirst.setAlpha(70);
                    icnSecond.setAlpha(70);
                    icnThird.setAlpha(255);
                    getBitmapFromView2(mViewFlipper);
                    createPdf2();
                }
                // Pages 0 and 1 slide forward, with the animations reloaded on every press and the
                // shared listener attached; on page 2 the dialog is shown instead of advancing.
                if (index < 2) {
                    mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.left_in));
                    mViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.left_out));
                    mViewFlipper.getInAnimation().setAnimationListener(mAnimationListener);
                    mViewFlipper.showNext();
                } else {
                    progressShow();
                }
            }
        });
        // The starting state lights only the first indicator, matching the flipper's initial child
        // 0.
        icnFirst.setAlpha(255);
        icnSecond.setAlpha(70);
        icnThird.setAlpha(70);
        // Returning true claims the touch stream, so the detector keeps receiving the move and up
        // events it needs to recognise a fling; every event reaches the detector first.
        mViewFlipper.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View view, MotionEvent event) {
                detector.onTouchEvent(event);
                return true;
            }
        });

        // Assigned at the end of onCreate, but only attached inside the click and fling handlers,
        // which cannot run before onCreate returns, so it is set by the time it is used; its
        // callbacks do nothing.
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
     * Gesture listener that turns horizontal flings on the flipper into page changes; only onFling
     * acts, while the other callbacks return false or do nothing.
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
         * A fling that ends more than SWIPE_MIN_DISTANCE to the left of where it started, and
         * moves faster than the threshold, goes forward with the same capture and PDF steps as the
         * Next button; the opposite direction goes back without capturing. For example, start x
         * 400 and end x 300 with velocityX -900 is forward, while start 300 and end 400 is
         * backward. Any exception is printed and false is returned, as it is for flings that pass
         * neither test.
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            try {
                if ((e1.getX() - e2.getX())  > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                    int index = mViewFlipper.getDisplayedChild();
                    if(index==0){
                        icnFirst.setAlpha(70);
                        icnSecond.setAlpha(255);
                        icnThird.setAlpha(70);
                                getBitmapFromView(mViewFlipper);
                                createPdf();
                    }
                    if(index==1){
                        icnFirst.setAlpha(70);
                        icnSecond.setAlpha(70);
                        icnThird.setAlpha(255);
                                getBitmapFromView1(mViewFlipper);
                                createPdf1();
                    }
                    if(index==2){
                        icnFirst.setAlpha(70);
                        icnSecond.setAlpha(70);
                        icnThird.setAlpha(255);
                        getBitmapFromView2(mViewFlipper);
                        createPdf2();
                    }
                    // Unlike the Next button, a forward fling on page 2 only rewrites test2.pdf
                    // and stays on that page; it never opens the download dialog.
                    if (index < 2) {
                        mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.left_in));
                        mViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.left_out));
                        mViewFlipper.getInAnimation().setAnimationListener(mAnimationListener);
                        mViewFlipper.showNext();
                    }
                    return true;

                } else if ((e2.getX() - e1.getX()) > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                    // Going back, the indicators are set for the page about to show: from index 1
                    // the first lights and from index 2 the second, while at index 0 the first
                    // stays lit and nothing moves.
                    int index = 0;
                    index = mViewFlipper.getDisplayedChild();
                    if(index==0){
                        icnFirst.setAlpha(255);
                        icnSecond.setAlpha(70);
                        icnThird.setAlpha(70);
                    }if(index==1){
                        icnFirst.setAlpha(255);
                        icnSecond.setAlpha(70);
                        icnThird.setAlpha(70);
                    }
                    if(index==2){
                        icnFirst.setAlpha(70);
                        icnSecond.setAlpha(255);
                        icnThird.setAlpha(70);
                    }
                    // Backward moves use the right-side animations, the mirror of the forward
                    // ones, and stop at child 0.
                    if (index > 0) {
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

    private Animation.AnimationListener mAnimationListener;

    /**
     * Builds the confirmation dialog shown from the last page; cancel only closes it, while submit
     * merges the three page files and reports the outcome with a toast.
     */
    public void progressShow() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.result_dailog);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        // Full width and content height are applied through a copy of the window's current
        // attributes, so its other attributes stay as they were.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.show();
        // A transparent window background lets the dialog layout's own background show instead of
        // the default frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Back presses and outside taps do not close the dialog; only the two buttons do.
        dialog.setCancelable(false);
        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order of this array is the page order of result.pdf and matches the files
                // written for flipper children 0, 1 and 2; if any file is absent or unreadable the
                // merge throws and mergeOk stays false.
                String[] file_paths = new String[]{android.os.Environment.getExternalStorageDirectory() + "/test.pdf", android.os.Environment.getExternalStorageDirectory() + "/test1.pdf",android.os.Environment.getExternalStorageDirectory() + "/test2.pdf"};
                mergePdf(file_paths);
                // mergePdf records its outcome in mergeOk, so the toast and the notification
                // appear only after a complete merge.
                dialog.dismiss();
                if (mergeOk) {
                    Toast.makeText(context, "Result Download Successfully", Toast.LENGTH_SHORT).show();
                    sendNotification("Psychometric Result","Result Download successfully");
                } else {
                    Toast.makeText(context, "Result Download Failed", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Writes bm1 as a one-page PDF to test.pdf at the external storage root. The page size in PDF
     * units equals the bitmap size in pixels, so a 1080 by 1600 snapshot gives a 1080 by 1600 page
     * and fills it at 1:1. bm1 must already be set by getBitmapFromView.
     */
    private void createPdf(){
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int hight = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;

        PdfDocument document = new PdfDocument();

// create a page description
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(bm1.getWidth(), bm1.getHeight(), 1).create();

// start a page
        PdfDocument.Page page = document.startPage(pageInfo);
        Canvas canvas = page.getCanvas();
        Paint paint = new Paint();
        // The page is painted white first, so transparent parts of the snapshot come out white
        // instead of empty.
        paint.setColor(Color.parseColor("#ffffff"));
        canvas.drawPaint(paint);
        bm1 = Bitmap.createScaledBitmap(bm1, bm1.getWidth(), bm1.getHeight(), true);
        paint.setColor(Color.BLUE);
        // Drawn at the origin with no paint; it covers the whole page because page and bitmap
        // share one size.
        canvas.drawBitmap(bm1, 0, 0, null);
        document.finishPage(page);
        File basePath = new File(getFilesDir() + "/skilling/");
        imgFile1 = new  File(android.os.Environment.getExternalStorageDirectory() + "/test.pdf");

        if(!basePath.exists()){
            basePath.mkdir();
        }
        // An existing file from an earlier run is kept and then truncated by the FileOutputStream
        // below; a failed create is only printed, and any real write problem shows up when the
        // stream is opened.
        if(!imgFile1.exists()){
            try {
                imgFile1.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // try-with-resources closes the stream even on failure; an IOException is printed and its
        // text shown in a long toast, and whatever test.pdf then holds is what the merge reads
        // later.
        try (FileOutputStream out = new FileOutputStream(imgFile1)) {
            // after creating a file name we will
            // write our PDF file to that location.
            document.writeTo(out);
        } catch (IOException e) {
            e.printStackTrace();
            // below line is used
            // to handle error
            Toast.makeText(this, "Something wrong: " + e.toString(), Toast.LENGTH_LONG).show();
        }
        // after storing our pdf to that
        // location we are closing our PDF file.
        document.close();
    }

    /**
     * Same steps as createPdf for the second page: bm2 from getBitmapFromView1 becomes a one-page
     * PDF in test1.pdf, the second input of the merge.
     */
    private void createPdf1(){
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int hight = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;

        PdfDocument document = new PdfDocument();

// create a page description
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(bm2.getWidth(), bm2.getHeight(), 1).create();

// start a page
        PdfDocument.Page page = document.startPage(pageInfo);
        Canvas canvas = page.getCanvas();
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#ffffff"));
        canvas.drawPaint(paint);
        bm2 = Bitmap.createScaledBitmap(bm2, bm2.getWidth(), bm2.getHeight(), true);
        paint.setColor(Color.BLUE);
        canvas.drawBitmap(bm2, 0, 0, null);
        document.finishPage(page);
        File basePath = new File(getFilesDir() + "/skilling/");
        imgFile2 = new  File(android.os.Environment.getExternalStorageDirectory() + "/test1.pdf");
        if(!basePath.exists()){
            basePath.mkdir();
        }
        if(!imgFile2.exists()){
            try {
                imgFile2.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try (FileOutputStream out = new FileOutputStream(imgFile2)) {
            // after creating a file name we will
            // write our PDF file to that location.
            document.writeTo(out);
        } catch (IOException e) {
            e.printStackTrace();
            // below line is used
            // to handle error
            Toast.makeText(this, "Something wrong: " + e.toString(), Toast.LENGTH_LONG).show();
        }
        // after storing our pdf to that
        // location we are closing our PDF file.
        document.close();
    }

    /**
     * Same steps for the third page: bm3 from getBitmapFromView2 goes to test2.pdf, the last input
     * of the merge and so the last page of result.pdf.
     */
    private void createPdf2(){
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int hight = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;

        PdfDocument document = new PdfDocument();

// create a page description
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(bm3.getWidth(), bm3.getHeight(), 1).create();

// start a page
        PdfDocument.Page page = document.startPage(pageInfo);
        Canvas canvas = page.getCanvas();
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#ffffff"));
        canvas.drawPaint(paint);
        bm3 = Bitmap.createScaledBitmap(bm3, bm3.getWidth(), bm3.getHeight(), true);
        paint.setColor(Color.BLUE);
        canvas.drawBitmap(bm3, 0, 0, null);
        document.finishPage(page);
        File basePath = new File(getFilesDir() + "/skilling/");
        imgFile3 = new  File(android.os.Environment.getExternalStorageDirectory() + "/test2.pdf");
        if(!basePath.exists()){
            basePath.mkdir();
        }
        if(!imgFile3.exists()){
            try {
                imgFile3.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try (FileOutputStream out = new FileOutputStream(imgFile3)) {
            // after creating a file name we will
            // write our PDF file to that location.
            document.writeTo(out);
        } catch (IOException e) {
            e.printStackTrace();
            // below line is used
            // to handle error
            Toast.makeText(this, "Something wrong: " + e.toString(), Toast.LENGTH_LONG).show();
        }
        // after storing our pdf to that
        // location we are closing our PDF file.
        document.close();
    }

    /**
     * Renders the view into a new ARGB_8888 bitmap of its current size, stores it in bm1 and
     * returns it. The view's background is drawn first, or plain white if it has none, and
     * view.draw then paints the view and its visible child on top; for the flipper that child is
     * the page on screen. The view must be laid out, because a zero width or height makes
     * Bitmap.createBitmap throw.
     */
    private Bitmap getBitmapFromView(View view) {
        bm1 = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm1);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        }
        else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return bm1;
    }

    /**
     * Fills bm2 with a snapshot of the view for the second page: the view background, or white if
     * it has none, goes under the view itself, as in getBitmapFromView.
     */
    private Bitmap getBitmapFromView1(View view) {
        bm2 = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // bm2 is created at the view's own size, so both scale factors work out to 1 (for example
        // 1080/1080 and 1600/1600), and the matrix keeps drawing at 1:1 around the centre pivot.
        float scale1 = (float)view.getWidth()/bm2.getWidth();
        float scale2 =(float) view.getHeight()/bm2.getHeight();
        float pivotX = view.getWidth()/2f;
        float pivotY = view.getHeight()/2f;

        final Matrix matrix = new Matrix();
        matrix.setScale(scale1, scale2, pivotX, pivotY);
        Canvas canvas = new Canvas(bm2);
        canvas.setMatrix(matrix);

        canvas.drawBitmap(bm2, pivotX - bm2 .getWidth() / 2, pivotY - bm2 .getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));

        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        }
        else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);

        return bm2;
    }

    /**
     * Same capture as getBitmapFromView, stored in bm3 for the third page.
     */
    private Bitmap getBitmapFromView2(View view) {
        bm3 = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm3);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        }
        else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return bm3;
    }

    private Bitmap combineImageIntoOne(ArrayList<Bitmap> bitmaps){
        int width = 0, height = 0;

        for(int i = 0; i < bitmaps.size(); i++){
            if(i < (bitmaps.size()-1))
                width = (bitmaps.get(i).getWidth() > bitmaps.get(i+1).getWidth()) ? bitmaps.get(i).getWidth() : bitmaps.get(i+1).getWidth();
            height += bitmaps.get(i).getHeight();
        }

        returnedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas comboImage = new Canvas(returnedBitmap);
        int top = 0;
        for(int i = 0; i < bitmaps.size(); i++){
            if(i == 0)
                top = 0;
            else
                top += bitmaps.get(i).getHeight();

            comboImage.drawBitmap(bitmaps.get(i),0,top,null);
        }
        return returnedBitmap;
    }

    /**
     * Concatenates every page of each file in paths, in array order, into result.pdf at the
     * external storage root using iText PdfCopy. mergeOk becomes true only after all pages are
     * copied and the document is closed. Any exception, such as a missing input, is printed and
     * leaves mergeOk false, and result.pdf may then be partly written.
     */
    public void mergePdf(String[] paths) {

        mergeOk = false;
        FileOutputStream out = null;
        ArrayList<PdfReader> readers = new ArrayList<PdfReader>();
        try {
            Document document = new Document();
            out = new FileOutputStream(android.os.Environment.getExternalStorageDirectory() + "/result.pdf");
            PdfCopy writer = new PdfCopy(document, out);
            // The document has to be opened before PdfCopy can add pages to it.
            document.open();
            PdfReader reader;
            int n;
            for (int i = 0; i < paths.length; i++) {
                // Each reader is recorded in the list before its pages are read, so the finally
                // block closes it even if copying fails partway.
                reader = new PdfReader(paths[i].toString());
                readers.add(reader);
                n = reader.getNumberOfPages();
                // iText numbers pages from 1, so the loop runs from 1 to n inclusive; a one-page
                // input copies just page 1.
                for (int page = 1; page <= n; page++) {
                    writer.addPage(writer.getImportedPage(reader, page));
                }
            }
            // Closing the document writes the remaining PDF structure; the readers are closed only
            // afterwards, in finally, because the imported pages draw on their data until then.
            document.close();
            mergeOk = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on success and failure alike, releasing every opened reader and then the output
            // stream.
            for (PdfReader r : readers) {
                r.close();
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    private Bitmap adjustedContrast(Bitmap src, double value) {
        // image size
        int width = src.getWidth();
        int height = src.getHeight();
        // create output bitmap
        bmOut = Bitmap.createBitmap(width, height, src.getConfig());
        // copy the source onto the output bitmap
        Canvas canvas = new Canvas();
        canvas.setBitmap(bmOut);
        canvas.drawBitmap(src, 0, 0, new Paint(0xFF000000));
        // color information
        int A, R, G, B;
        int pixel;
        // get contrast value
        double contrast = Math.pow((100 + value) / 100, 2);

        // scan through all pixels
        for (int x = 0; x < width; ++x) {
            for (int y = 0; y < height; ++y) {
                // get pixel color
                pixel = src.getPixel(x, y);
                A = Color.alpha(pixel);
                // apply filter contrast for every channel R, G, B
                R = Color.red(pixel);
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
     * Returns true when writing to external storage is allowed: always below Android 6.0, where
     * permissions are granted at install, and otherwise only if already granted. If not granted,
     * it starts the system request with code 1 and returns false at once, before the user has
     * answered.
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
    /**
     * Receives the user's answer to the request started in isStoragePermissionGranted;
     * grantResults can be empty if the request was interrupted, which the length check guards
     * against before reading its first entry.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(grantResults.length > 0 && grantResults[0]== PackageManager.PERMISSION_GRANTED){
        }
    }
    /**
     * Shows the shared progress indicator, then POSTs to the result endpoint and fills the result
     * views from the reply; the indicator is dismissed in both the response and the error
     * callback. The exact reply "Result Not Found" shows a toast and closes the activity, and any
     * other reply is parsed as JSON.
     */
    private void get_profile() {
        Sharedata.progressShow(ViewResult.this);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://app.example/api/view_result.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Showing response message coming from server.
                Sharedata.progressDismish();

                // The comparison is exact and case-sensitive; any other text goes to the JSON
                // parser, and if it is not valid JSON the exception is only printed and the views
                // stay unfilled.
                if (response.equals("Result Not Found")) {
                    Toast.makeText(context, "Result Not Found", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    try {
                        // here we are get our json response
                        JSONObject jsonObject = new JSONObject(response);
                        // Expects an object whose "response" key holds an array; every element
                        // writes to the same views, so with several elements the last one wins and
                        // with an empty array nothing is filled.
                        JSONArray jsonArray = jsonObject.getJSONArray("response");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            // The name comes from local preferences rather than from the reply; if
                            // the key is absent the view shows an empty string.
                            mName.setText(sharedPreferences.getString("name", ""));
                            branch1.setText(jsonObject1.getString("max1string"));
                            branch2.setText(jsonObject1.getString("max2string"));
                            branch3.setText(jsonObject1.getString("max3string"));
                            score1.setText(jsonObject1.getString("max1"));
                            score2.setText(jsonObject1.getString("max2"));
                            score3.setText(jsonObject1.getString("max3"));
                            interpersonal.setText(jsonObject1.getString("interpersonal"));
                            intrapersonal.setText(jsonObject1.getString("intrapersonal"));
                            visual.setText(jsonObject1.getString("visual"));
                            physical.setText(jsonObject1.getString("physical"));
                            linguistic.setText(jsonObject1.getString("linguistic"));
                            logical.setText(jsonObject1.getString("logical"));
                            naturalist.setText(jsonObject1.getString("naturalist"));
                            musical.setText(jsonObject1.getString("musical"));
                            // getString throws JSONException for any missing key, which stops
                            // filling at that field and leaves all later views unchanged.
                            mAnalysis_no.setText(jsonObject1.getString("analysis_number"));

                            // Each top-ranked branch name maps to a fixed occupation list by exact
                            // string match, spelling included; for example a max1string of
                            // "Sports" sets the sports list, while a name outside this chain
                            // leaves occupation1 with its previous text.
                            if(jsonObject1.getString("max1string").equals("Information Technology")) {
                                occupation1.setText("Process Engineer ,  Information System Analyst, Network Engineer , Information Administrator, Multimedia Information Administrator");
                            }else if(jsonObject1.getString("max1string").equals("Engineering")) {
                                occupation1.setText("Electrical/Electronics Engineer , Mechanical Engineer , Civil Engineer , Industrial Engineer , Chemical Engineer, Biochemistry Engineer , Semiconductor Module Engineer , Aviation Engineer , Dispatch Network Communication Engineer , Pollution Prevention & Treatment Engineer ");
                            }else if(jsonObject1.getString("max1string").equals("Medical")) {
                                occupation1.setText("Doctor , Pharmacist, Medical Personnel, Public Hygiene Specialist, Nutritionist, Drug Development, Optician, Medical Editor , Recreation Management");
                            }else if(jsonObject1.getString("max1string").equals("Life Science")) {
                                occupation1.setText("Biology Teacher , Pathology Researcher , Biotechnology Researcher , Botanist, Animal & Plant Researcher , Veterinarian, Medical Technology, Development, Zoologist, Genetic Engineering Development Agriculture Researcher");
                            }else if(jsonObject1.getString("max1string").equals("Agricultural,Forestry and Fishry")) {
                                occupation1.setText("Agricultural Engineer , Agronomy Researcher , Naturalist Conservationist Agricultural & Forestry Related Jobs, \nMarine Resource Related Jobs, Food Analyst, Food & Beverage Personnel.");
                            }else if(jsonObject1.getString("max1string").equals("Earth and Environmental Studies")) {
                                occupation1.setText("Geography Teacher , Geology/Earth Researcher , City Planner , Area Planner , Cartographers");
                            }else if(jsonObject1.getString("max1string").equals("Construction and Design")) {
                                occupation1.setText("Civil Engineer , Interior Designer , View Designer , Commercial Product Designer , Art Designer , Media--Animation Designer , Advertisement Designer , Fashion \nManagement, Fashion Editor");
                            }else if(jsonObject1.getString("max1string").equals("Artistry")) {
                                occupation1.setText("Music & Dancing Teacher , Art Teacher , Scalping Teacher, Musician, Painter , Set Designer");
                            }else if(jsonObject1.getString("max1string").equals("Sociology and Psychology")) {
                                occupation1.setText("Counselor , Social Worker , Psychologist, Education Trainer , Anthology Researcher , Hospitality, Culture Related Jobs");
                            }else if(jsonObject1.getString("max1string").equals("Mass Communication")) {
                                occupation1.setText("Reporter , Speaker , Advertisement Designer , Media Communication related Jobs, Public Relation Officer Editor , Script Writer , Cultural Related Jobs, Artist");
                            }else if(jsonObject1.getString("max1string").equals("Literature,History and Philisophy")) {
                                occupation1.setText("Literature, History Teacher , Journalist, Reporter , Writer History Philosophy Researcher , Linguistic Researcher\nGovernment Personnel, Literature Editor , Museum Office Cultural Related Jobs, Librarian ");
                            }else if(jsonObject1.getString("max1string").equals("Educational")) {
                                occupation1.setText("Teacher , Professor , Educational Officer , Educational Researcher , Education Editor , Education Trainer , Vocational Counseler");
                            }else if(jsonObject1.getString("max1string").equals("Political Affair")) {
                                occupation1.setText("Lawyer , Judge, Prosecutor , Legal Advisor , Secretary, Government Officer , Senator , Media Reporter , Administration Staff, Foreign Officer ");
                            }else if(jsonObject1.getString("max1string").equals("Management")) {
                                occupation1.setText("Business Advisor , Business Manager , Marketing Manager, HR Manager , Logistic Manager , Production Management \nEngineer , Business Executive, Tourism Manager , Sales Executive, Treasurer , Product Manager , Customer Service \nExecutive");
                            }else if(jsonObject1.getString("max1string").equals("Financial")) {
                                occupation1.setText("Accountant, Financial Controller , Tax Executive, Financial Analyst, Bond Analyst, Reporter , Insurance Agent, Commerce Professor , Financial Academic Researcher , \nAccount Officer , Purchase Officer");
                            }else if(jsonObject1.getString("max1string").equals("Sports")) {
                                occupation1.setText("Athlete, Coach, Trainer , Recreation Manager , Sports Businessman, Sports writer , Sports Planner");
                            }


                            // The same lookup for the second-ranked branch, written into
                            // occupation2.
                            if(jsonObject1.getString("max2string").equals("Information Technology")) {
                                occupation2.setText("Process Engineer ,  Information System Analyst, Network Engineer , Information Administrator, Multimedia Information Administrator");
                            }else if(jsonObject1.getString("max2string").equals("Engineering")) {
                                occupation2.setText("Electrical/Electronics Engineer , Mechanical Engineer , Civil Engineer , Industrial Engineer , Chemical Engineer, Biochemistry Engineer , Semiconductor Module Engineer , Aviation Engineer , Dispatch Network Communication Engineer , Pollution Prevention & Treatment Engineer ");
                            }else if(jsonObject1.getString("max2string").equals("Medical")) {
                                occupation2.setText("Doctor , Pharmacist, Medical Personnel, Public Hygiene Specialist, Nutritionist, Drug Development, Optician, Medical Editor , Recreation Management");
                            }else if(jsonObject1.getString("max2string").equals("Life Science")) {
                                occupation2.setText("Biology Teacher , Pathology Researcher , Biotechnology Researcher , Botanist, Animal & Plant Researcher , Veterinarian, Medical Technology, Development, Zoologist, Genetic Engineering Development Agriculture Researcher");
                            }else if(jsonObject1.getString("max2string").equals("Agricultural,Forestry and Fishry")) {
                                occupation2.setText("Agricultural Engineer , Agronomy Researcher , Naturalist Conservationist Agricultural & Forestry Related Jobs, \nMarine Resource Related Jobs, Food Analyst, Food & Beverage Personnel.");
                            }else if(jsonObject1.getString("max2string").equals("Earth and Environmental Studies")) {
                                occupation2.setText("Geography Teacher , Geology/Earth Researcher , City Planner , Area Planner , Cartographers");
                            }else if(jsonObject1.getString("max2string").equals("Construction and Design")) {
                                occupation2.setText("Civil Engineer , Interior Designer , View Designer , Commercial Product Designer , Art Designer , Media--Animation Designer , Advertisement Designer , Fashion \nManagement, Fashion Editor");
                            }else if(jsonObject1.getString("max2string").equals("Artistry")) {
                                occupation2.setText("Music & Dancing Teacher , Art Teacher , Scalping Teacher, Musician, Painter , Set Designer");
                            }else if(jsonObject1.getString("max2string").equals("Sociology and Psychology")) {
                                occupation2.setText("Counselor , Social Worker , Psychologist, Education Trainer , Anthology Researcher , Hospitality, Culture Related Jobs");
                            }else if(jsonObject1.getString("max2string").equals("Mass Communication")) {
                                occupation2.setText("Reporter , Speaker , Advertisement Designer , Media Communication related Jobs, Public Relation Officer Editor , Script Writer , Cultural Related Jobs, Artist");
                            }else if(jsonObject1.getString("max2string").equals("Literature,History and Philisophy")) {
                                occupation2.setText("Literature, History Teacher , Journalist, Reporter , Writer History Philosophy Researcher , Linguistic Researcher\nGovernment Personnel, Literature Editor , Museum Office Cultural Related Jobs, Librarian ");
                            }else if(jsonObject1.getString("max2string").equals("Educational")) {
                                occupation2.setText("Teacher , Professor , Educational Officer , Educational Researcher , Education Editor , Education Trainer , Vocational Counseler");
                            }else if(jsonObject1.getString("max2string").equals("Political Affair")) {
                                occupation2.setText("Lawyer , Judge, Prosecutor , Legal Advisor , Secretary, Government Officer , Senator , Media Reporter , Administration Staff, Foreign Officer ");
                            }else if(jsonObject1.getString("max2string").equals("Management")) {
                                occupation2.setText("Business Advisor , Business Manager , Marketing Manager, HR Manager , Logistic Manager , Production Management \nEngineer , Business Executive, Tourism Manager , Sales Executive, Treasurer , Product Manager , Customer Service \nExecutive");
                            }else if(jsonObject1.getString("max2string").equals("Financial")) {
                                occupation2.setText("Accountant, Financial Controller , Tax Executive, Financial Analyst, Bond Analyst, Reporter , Insurance Agent, Commerce Professor , Financial Academic Researcher , \nAccount Officer , Purchase Officer");
                            }else if(jsonObject1.getString("max2string").equals("Sports")) {
                                occupation2.setText("Athlete, Coach, Trainer , Recreation Manager , Sports Businessman, Sports writer , Sports Planner");
                            }



                            // The same lookup for the third-ranked branch, written into
                            // occupation3.
                            if(jsonObject1.getString("max3string").equals("Information Technology")) {
                                occupation3.setText("Process Engineer ,  Information System Analyst, Network Engineer , Information Administrator, Multimedia Information Administrator");
                            }else if(jsonObject1.getString("max3string").equals("Engineering")) {
                                occupation3.setText("Electrical/Electronics Engineer , Mechanical Engineer , Civil Engineer , Industrial Engineer , Chemical Engineer, Biochemistry Engineer , Semiconductor Module Engineer , Aviation Engineer , Dispatch Network Communication Engineer , Pollution Prevention & Treatment Engineer ");
                            }else if(jsonObject1.getString("max3string").equals("Medical")) {
                                occupation3.setText("Doctor , Pharmacist, Medical Personnel, Public Hygiene Specialist, Nutritionist, Drug Development, Optician, Medical Editor , Recreation Management");
                            }else if(jsonObject1.getString("max3string").equals("Life Science")) {
                                occupation3.setText("Biology Teacher , Pathology Researcher , Biotechnology Researcher , Botanist, Animal & Plant Researcher , Veterinarian, Medical Technology, Development, Zoologist, Genetic Engineering Development Agriculture Researcher");
                            }else if(jsonObject1.getString("max3string").equals("Agricultural,Forestry and Fishry")) {
                                occupation3.setText("Agricultural Engineer , Agronomy Researcher , Naturalist Conservationist Agricultural & Forestry Related Jobs, \nMarine Resource Related Jobs, Food Analyst, Food & Beverage Personnel.");
                            }else if(jsonObject1.getString("max3string").equals("Earth and Environmental Studies")) {
                                occupation3.setText("Geography Teacher , Geology/Earth Researcher , City Planner , Area Planner , Cartographers");
                            }else if(jsonObject1.getString("max3string").equals("Construction and Design")) {
                                occupation3.setText("Civil Engineer , Interior Designer , View Designer , Commercial Product Designer , Art Designer , Media--Animation Designer , Advertisement Designer , Fashion \nManagement, Fashion Editor");
                            }else if(jsonObject1.getString("max3string").equals("Artistry")) {
                                occupation3.setText("Music & Dancing Teacher , Art Teacher , Scalping Teacher, Musician, Painter , Set Designer");
                            }else if(jsonObject1.getString("max3string").equals("Sociology and Psychology")) {
                                occupation3.setText("Counselor , Social Worker , Psychologist, Education Trainer , Anthology Researcher , Hospitality, Culture Related Jobs");
                            }else if(jsonObject1.getString("max3string").equals("Mass Communication")) {
                                occupation3.setText("Reporter , Speaker , Advertisement Designer , Media Communication related Jobs, Public Relation Officer Editor , Script Writer , Cultural Related Jobs, Artist");
                            }else if(jsonObject1.getString("max3string").equals("Literature,History and Philisophy")) {
                                occupation3.setText("Literature, History Teacher , Journalist, Reporter , Writer History Philosophy Researcher , Linguistic Researcher\nGovernment Personnel, Literature Editor , Museum Office Cultural Related Jobs, Librarian ");
                            }else if(jsonObject1.getString("max3string").equals("Educational")) {
                                occupation3.setText("Teacher , Professor , Educational Officer , Educational Researcher , Education Editor , Education Trainer , Vocational Counseler");
                            }else if(jsonObject1.getString("max3string").equals("Political Affair")) {
                                occupation3.setText("Lawyer , Judge, Prosecutor , Legal Advisor , Secretary, Government Officer , Senator , Media Reporter , Administration Staff, Foreign Officer ");
                            }else if(jsonObject1.getString("max3string").equals("Management")) {
                                occupation3.setText("Business Advisor , Business Manager , Marketing Manager, HR Manager , Logistic Manager , Production Management \nEngineer , Business Executive, Tourism Manager , Sales Executive, Treasurer , Product Manager , Customer Service \nExecutive");
                            }else if(jsonObject1.getString("max3string").equals("Financial")) {
                                occupation3.setText("Accountant, Financial Controller , Tax Executive, Financial Analyst, Bond Analyst, Reporter , Insurance Agent, Commerce Professor , Financial Academic Researcher , \nAccount Officer , Purchase Officer");
                            }else if(jsonObject1.getString("max3string").equals("Sports")) {
                                occupation3.setText("Athlete, Coach, Trainer , Recreation Manager , Sports Businessman, Sports writer , Sports Planner");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Volley errors show their text in a toast, then Sharedata.serviceShow is called
                // before the progress indicator is dismissed.
                Toast.makeText(ViewResult.this, volleyError + "", Toast.LENGTH_SHORT).show();
                Sharedata.serviceShow(ViewResult.this);
                Sharedata.progressDismish();
            }
        }) {
            // Builds the POST form body; the "email" parameter is filled from the
            // "mobile_number_key" preference, which gives null if it was never saved.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Creating Map String Params.
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", sharedPreferences.getString("mobile_number_key", null));
                return checkParamo(params);
            }

            // Replaces each null value with an empty string so the encoded form body never holds a
            // null; put on a key that already exists only changes its value, so the HashMap
            // iterator stays valid during the loop. For example {email=null} becomes {email=""}.
            private Map<String, String> checkParamo(Map<String, String> map) {
                Iterator pairs = map.entrySet().iterator();
                while (pairs.hasNext()) {
                    Map.Entry pair = (Map.Entry) pairs.next();
                    if (pair.getValue() == null) {
                        map.put(pair.getKey() + "", "");
                    }
                }
                return map;
            }

        };
        // Each attempt gets a 30000 ms timeout, with Volley's default retry count and backoff
        // multiplier; the request is sent once it enters the shared queue below.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding the StringRequest object into requestQueue.
        MySingleton.getInstance(ViewResult.this).addToRequestQueue(stringRequest);
    }

    /**
     * Opens a chooser for result.pdf right away and posts a notification whose tap opens the same
     * chooser. The file is shared through the app's FileProvider authority with a read grant, so
     * the app chosen to view it can open the content URI.
     */
    private void sendNotification(String tittle, String messageBody) {
        String current = String.valueOf(new Date().getTime());
        String b = current.substring(current.length() - 3);
        String a = current.substring(current.length() - 5);
        // c is the number in the last five digits of the current time in milliseconds, because b
        // is subtracted and then added back; a time ending in 34567 gives a="34567", b="567" and
        // c=34567, used below as the PendingIntent request code.
        int c = (((Integer.valueOf(a)) - (Integer.valueOf(b))) + (Integer.valueOf(b)));

        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/result.pdf");
        Intent target = new Intent(Intent.ACTION_VIEW);
        target.setDataAndType(FileProvider.getUriForFile(this, "belroria.com.skillingyou.fileprovider", file), "application/pdf");
        target.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        Intent intent = Intent.createChooser(target, "Open File");
        // An ActivityNotFoundException from the launch is caught and ignored, so the notification
        // is still posted.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no app available to open the PDF
        }
        // The flag is added after the chooser was started, so it affects only the intent wrapped
        // in the PendingIntent below.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets the tap intent be used once, and FLAG_IMMUTABLE stops other apps from
        // changing it; Android 12 and later require a mutability flag to be given.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, c, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setAutoCancel(true)
                        .setContentTitle(tittle)
                        .setContentText(messageBody)
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setCategory(Notification.CATEGORY_MESSAGE)
                        .setPriority(Notification.PRIORITY_HIGH)
                        .setContentIntent(pendingIntent);

        // The big text style shows the full title and message when the notification is expanded.
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.setBigContentTitle(tittle);
        bigTextStyle.bigText(messageBody);
        notificationBuilder.setStyle(bigTextStyle);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O; creating a channel whose id already exists keeps the
        // settings the user has changed, so calling this on every download is harmless.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "NOTIFICATION_CHANNEL_NAME_1", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        if (notificationManager != null) {
            // With the fixed id 0, each new result notification replaces the previous one instead
            // of stacking.
            notificationManager.notify(0, notificationBuilder.build());
        }
    }
}
