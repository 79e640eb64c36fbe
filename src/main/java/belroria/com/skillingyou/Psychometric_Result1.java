/*
 * Shows a psychometric test result: the user's name and contact number come from shared
 * preferences, while the analysis number, intelligence scores, top three branches and their
 * occupation lists come from the launching intent's extras. Tapping download snapshots the result
 * layout into a bitmap and writes it as a one-page PDF in external storage. It then opens a viewer
 * chooser for that file and posts a notification pointing to it. Tapping share builds a long
 * dynamic link that embeds the stored mobile number, shortens it through Firebase Dynamic Links
 * and offers it in a text share chooser. The bm1 field is shared state: getBitmapFromView must
 * fill it before createPdf4 reads its size, and onClick calls them in that order.
 */
package belroria.com.skillingyou;

import android.annotation.SuppressLint;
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
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.itextpdf.text.Document;
import com.itextpdf.text.pdf.PdfCopy;
import com.itextpdf.text.pdf.PdfReader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

public class Psychometric_Result1 extends AppCompatActivity implements View.OnClickListener {

    /**
     * Result views bound once in onCreate; the branch and occupation views are paired by their
     * number, so branchN is described by occupationN.
     */
    TextView mName, download_txt, mAnalysis_no, mContact_no, share_txt, branch1, branch2, branch3, musical, interpersonal,
            intrapersonal, visual, physical, linguistic, logical, naturalist, occupation1, occupation2, occupation3;
    LinearLayout linear_main;
    /**
     * Latest snapshot of linear_main, written by getBitmapFromView and read, then replaced by a
     * same-size copy, in createPdf4.
     */
    Bitmap bm1;
    Bitmap bm2;
    Bitmap bm3;
    /**
     * Output of adjustedContrast, replaced by a new bitmap on each call.
     */
    Bitmap bmOut;
    /**
     * Channel ID given both to the builder and to the channel in sendNotification on Android 8 and
     * later; the two uses must stay equal or the notification has no channel to post to.
     */
    private static final String NOTIFICATION_CHANNEL_ID = "10002";
    private Animation.AnimationListener mAnimationListener;
    /**
     * The PDF written by createPdf4; sendNotification builds its own File from the same path
     * string, so the two paths must change together.
     */
    File imgFile1;
    File imgFile2;
    File imgFile3;
    /**
     * Opened in onCreate and read again in buildDynamicLink, so it must be set before any share
     * tap.
     */
    SharedPreferences sharedPreferences;
    /**
     * Application context, set in onCreate and used for toasts in dialog and share callbacks after
     * onCreate has run.
     */
    private Context context;
    private static final int SWIPE_MIN_DISTANCE = 60;
    private static final int SWIPE_THRESHOLD_VELOCITY = 100;
    Bitmap returnedBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        // The translucent status flag lets the layout draw under the status bar; it is set before
        // setContentView.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_psychometric_result);

        // The return value is not used here; on Android 6 and later this may show the system
        // dialog for write access as soon as the screen opens. On Android 11 and later, onClick
        // checks all-files access separately before a download.
        isStoragePermissionGranted();
        context = getApplicationContext();
        // The file name must match wherever the name and mobile number are stored.
        sharedPreferences = context.getSharedPreferences("skillingyou", Context.MODE_PRIVATE);

        mName = (TextView) findViewById(R.id.name);
        download_txt = (TextView) findViewById(R.id.download_txt);
        linear_main = (LinearLayout) findViewById(R.id.linear_main);
        download_txt.setOnClickListener(this);

        mAnalysis_no = (TextView) findViewById(R.id.analysis_no);
        mContact_no = (TextView) findViewById(R.id.contact_no);
        share_txt = (TextView) findViewById(R.id.share_txt);
        share_txt.setOnClickListener(this);


        branch1 = (TextView) findViewById(R.id.branch1);
        branch2 = (TextView) findViewById(R.id.branch2);
        branch3 = (TextView) findViewById(R.id.branch3);
        musical = (TextView) findViewById(R.id.musical);
        interpersonal = (TextView) findViewById(R.id.interpersonal);
        intrapersonal = (TextView) findViewById(R.id.intrapersonal);
        visual = (TextView) findViewById(R.id.visual);
        physical = (TextView) findViewById(R.id.physical);
        linguistic = (TextView) findViewById(R.id.linguistic);
        logical = (TextView) findViewById(R.id.logical);
        naturalist = (TextView) findViewById(R.id.naturalist);
        occupation1 = (TextView) findViewById(R.id.occupation1);
        occupation2 = (TextView) findViewById(R.id.occupation2);
        occupation3 = (TextView) findViewById(R.id.occupation3);


        // An empty default leaves the field blank when no name or number has been saved yet.
        mName.setText(sharedPreferences.getString("name", ""));
        mContact_no.setText(sharedPreferences.getString("mobile_number_key", ""));


        // Precondition: the launching intent must carry extras, including max1_string, max2_string
        // and max3_string. A missing bundle or branch extra throws a NullPointerException at the
        // first getString or equals call below.
        Bundle bundle = getIntent().getExtras();
        branch1.setText(bundle.getString("max1_string"));
        branch2.setText(bundle.getString("max2_string"));
        branch3.setText(bundle.getString("max3_string"));
        interpersonal.setText(bundle.getString("inter"));
        intrapersonal.setText(bundle.getString("intra"));
        visual.setText(bundle.getString("vis"));
        physical.setText(bundle.getString("phy"));
        linguistic.setText(bundle.getString("ling"));
        logical.setText(bundle.getString("logic"));
        naturalist.setText(bundle.getString("nau"));
        musical.setText(bundle.getString("music"));
        // Other missing extras only leave their view empty, since setText accepts null, unlike the
        // equals calls that follow.
        mAnalysis_no.setText(bundle.getString("analysis"));


        // Picks the occupations for the top branch by exact, case-sensitive match of the branch
        // name, so the sender must use these spellings, for example "Agricultural,Forestry and
        // Fishry" without a space after the comma. For example, "Medical" fills occupation1 with
        // the doctor and pharmacist list. A name matching none of these keeps whatever text the
        // layout gave occupation1.
        if (bundle.getString("max1_string").equals("Information Technology")) {
            occupation1.setText("Process Engineer ,  Information System Analyst, Network Engineer , Information " +
                    "Administrator, Multimedia Information Administrator");
        } else if (bundle.getString("max1_string").equals("Engineering")) {
            occupation1.setText("Electrical/Electronics Engineer , Mechanical Engineer , Civil Engineer , " +
                    "Industrial Engineer , Chemical Engineer, Biochemistry Engineer , Semiconductor Module Engineer , " +
                    "Aviation Engineer , Dispatch Network Communication Engineer , " +
                    "Pollution Prevention & Treatment Engineer ");
        } else if (bundle.getString("max1_string").equals("Medical")) {
            occupation1.setText("Doctor , Pharmacist, Medical Personnel, Public Hygiene Specialist, Nutritionist, " +
                    "Drug Development, Optician, Medical Editor , Recreation Management");
        } else if (bundle.getString("max1_string").equals("Life Science")) {
            occupation1.setText("Biology Teacher , Pathology Researcher , Biotechnology Researcher , Botanist, " +
                    "Animal & Plant Researcher , Veterinarian, Medical Technology, Development, Zoologist, " +
                    "Genetic Engineering Development Agriculture Researcher");
        } else if (bundle.getString("max1_string").equals("Agricultural,Forestry and Fishry")) {
            occupation1.setText("Agricultural Engineer , Agronomy Researcher , Naturalist Conservationist " +
                    "Agricultural & Forestry Related Jobs, \nMarine Resource Related Jobs, " +
                    "Food Analyst, Food & Beverage Personnel.");
        } else if (bundle.getString("max1_string").equals("Earth and Environmental Studies")) {
            occupation1.setText("Geography Teacher , Geology/Earth Researcher , City Planner , Area Planner , " +
                    "Cartographers");
        } else if (bundle.getString("max1_string").equals("Construction and Design")) {
            occupation1.setText("Civil Engineer , Interior Designer , View Designer , Commercial Product Designer , "
                    + "Art Designer , Media--Animation Designer , Advertisement Designer , Fashion" +
                    " \nManagement, Fashion Editor");
        } else if (bundle.getString("max1_string").equals("Artistry")) {
            occupation1.setText("Music & Dancing Teacher , Art Teacher , Scalping Teacher, Musician, " +
                    "Painter , Set Designer");
        } else if (bundle.getString("max1_string").equals("Sociology and Psychology")) {
            occupation1.setText("Counselor , Social Worker , Psychologist, Education Trainer , Anthology Researcher " +
                    ", Hospitality, Culture Related Jobs");
        } else if (bundle.getString("max1_string").equals("Mass Communication")) {
            occupation1.setText("Reporter , Speaker , Advertisement Designer , Media Communication related Jobs, " +
                    "Public Relation Officer Editor , Script Writer , Cultural Related Jobs, Artist");
        } else if (bundle.getString("max1_string").equals("Literature,History and Philisophy")) {
            occupation1.setText("Literature, History Teacher , Journalist, Reporter , Writer History Philosophy " +
                    "Researcher , Linguistic Researcher\nGovernment Personnel, Literature Editor , Museum Office " +
                    "Cultural Related Jobs, Librarian ");
        } else if (bundle.getString("max1_string").equals("Educational")) {
            occupation1.setText("Teacher , Professor , Educational Officer , Educational Researcher , " +
                    "Education Editor , Education Trainer , Vocational Counseler");
        } else if (bundle.getString("max1_string").equals("Political Affair")) {
            occupation1.setText("Lawyer , Judge, Prosecutor , Legal Advisor , Secretary, Government Officer , " +
                    "Senator , Media Reporter , Administration Staff, Foreign Officer ");
        } else if (bundle.getString("max1_string").equals("Management")) {
            occupation1.setText("Business Advisor , Business Manager , Marketing Manager, HR Manager , " +
                    "Logistic Manager , Production Management \nEngineer , Business Executive, Tourism Manager , " +
                    "Sales Executive, Treasurer , Product Manager , Customer Service \nExecutive");
        } else if (bundle.getString("max1_string").equals("Financial")) {
            occupation1.setText("Accountant, Financial Controller , Tax Executive, Financial Analyst, " +
                    "Bond Analyst, Reporter , Insurance Agent, Commerce Professor , Financial Academic Researcher , " +
                    "\nAccount Officer , Purchase Officer");
        } else if (bundle.getString("max1_string").equals("Sports")) {
            occupation1.setText("Athlete, Coach, Trainer , Recreation Manager , Sports Businessman, " +
                    "Sports writer , Sports Planner");
        }

        // The same name-to-list table as for the first branch, applied to the second; a change to
        // any list or name must be repeated in all three chains to keep the sections consistent.
        if (bundle.getString("max2_string").equals("Information Technology")) {
            occupation2.setText("Process Engineer ,  Information System Analyst, Network Engineer , Information " +
                    "Administrator, Multimedia Information Administrator");
        } else if (bundle.getString("max2_string").equals("Engineering")) {
            occupation2.setText("Electrical/Electronics Engineer , Mechanical Engineer , Civil Engineer , " +
                    "Industrial Engineer , Chemical Engineer, Biochemistry Engineer , Semiconductor Module Engineer , " +
                    "Aviation Engineer , Dispatch Network Communication Engineer , " +
                    "Pollution Prevention & Treatment Engineer ");
        } else if (bundle.getString("max2_string").equals("Medical")) {
            occupation2.setText("Doctor , Pharmacist, Medical Personnel, Public Hygiene Specialist, Nutritionist, " +
                    "Drug Development, Optician, Medical Editor , Recreation Management");
        } else if (bundle.getString("max2_string").equals("Life Science")) {
            occupation2.setText("Biology Teacher , Pathology Researcher , Biotechnology Researcher , Botanist, " +
                    "Animal & Plant Researcher , Veterinarian, Medical Technology, Development, Zoologist, " +
                    "Genetic Engineering Development Agriculture Researcher");
        } else if (bundle.getString("max2_string").equals("Agricultural,Forestry and Fishry")) {
            occupation2.setText("Agricultural Engineer , Agronomy Researcher , Naturalist Conservationist " +
                    "Agricultural & Forestry Related Jobs, \nMarine Resource Related Jobs, " +
                    "Food Analyst, Food & Beverage Personnel.");
        } else if (bundle.getString("max2_string").equals("Earth and Environmental Studies")) {
            occupation2.setText("Geography Teacher , Geology/Earth Researcher , City Planner , Area Planner , " +
                    "Cartographers");
        } else if (bundle.getString("max2_string").equals("Construction and Design")) {
            occupation2.setText("Civil Engineer , Interior Designer , View Designer , Commercial Product Designer , "
                    + "Art Designer , Media--Animation Designer , Advertisement Designer , Fashion" +
                    " \nManagement, Fashion Editor");
        } else if (bundle.getString("max2_string").equals("Artistry")) {
            occupation2.setText("Music & Dancing Teacher , Art Teacher , Scalping Teacher, Musician, " +
                    "Painter , Set Designer");
        } else if (bundle.getString("max2_string").equals("Sociology and Psychology")) {
            occupation2.setText("Counselor , Social Worker , Psychologist, Education Trainer , Anthology Researcher " +
                    ", Hospitality, Culture Related Jobs");
        } else if (bundle.getString("max2_string").equals("Mass Communication")) {
            occupation2.setText("Reporter , Speaker , Advertisement Designer , Media Communication related Jobs, " +
                    "Public Relation Officer Editor , Script Writer , Cultural Related Jobs, Artist");
        } else if (bundle.getString("max2_string").equals("Literature,History and Philisophy")) {
            occupation2.setText("Literature, History Teacher , Journalist, Reporter , Writer History Philosophy " +
                    "Researcher , Linguistic Researcher\nGovernment Personnel, Literature Editor , Museum Office " +
                    "Cultural Related Jobs, Librarian ");
        } else if (bundle.getString("max2_string").equals("Educational")) {
            occupation2.setText("Teacher , Professor , Educational Officer , Educational Researcher , " +
                    "Education Editor , Education Trainer , Vocational Counseler");
        } else if (bundle.getString("max2_string").equals("Political Affair")) {
            occupation2.setText("Lawyer , Judge, Prosecutor , Legal Advisor , Secretary, Government Officer , " +
                    "Senator , Media Reporter , Administration Staff, Foreign Officer ");
        } else if (bundle.getString("max2_string").equals("Management")) {
            occupation2.setText("Business Advisor , Business Manager , Marketing Manager, HR Manager , " +
                    "Logistic Manager , Production Management \nEngineer , Business Executive, Tourism Manager , " +
                    "Sales Executive, Treasurer , Product Manager , Customer Service \nExecutive");
        } else if (bundle.getString("max2_string").equals("Financial")) {
            occupation2.setText("Accountant, Financial Controller , Tax Executive, Financial Analyst, " +
                    "Bond Analyst, Reporter , Insurance Agent, Commerce Professor , Financial Academic Researcher , " +
                    "\nAccount Officer , Purchase Officer");
        } else if (bundle.getString("max2_string").equals("Sports")) {
            occupation2.setText("Athlete, Coach, Trainer , Recreation Manager , Sports Businessman, " +
                    "Sports writer , Sports Planner");
        }
        
        // Third copy of the table, for the third-ranked branch; an unmatched name again leaves
        // occupation3 unchanged.
        if (bundle.getString("max3_string").equals("Information Technology")) {
            occupation3.setText("Process Engineer ,  Information System Analyst, Network Engineer , Information " +
                    "Administrator, Multimedia Information Administrator");
        } else if (bundle.getString("max3_string").equals("Engineering")) {
            occupation3.setText("Electrical/Electronics Engineer , Mechanical Engineer , Civil Engineer , " +
                    "Industrial Engineer , Chemical Engineer, Biochemistry Engineer , Semiconductor Module Engineer , " +
                    "Aviation Engineer , Dispatch Network Communication Engineer , " +
                    "Pollution Prevention & Treatment Engineer ");
        } else if (bundle.getString("max3_string").equals("Medical")) {
            occupation3.setText("Doctor , Pharmacist, Medical Personnel, Public Hygiene Specialist, Nutritionist, " +
                    "Drug Development, Optician, Medical Editor , Recreation Management");
        } else if (bundle.getString("max3_string").equals("Life Science")) {
            occupation3.setText("Biology Teacher , Pathology Researcher , Biotechnology Researcher , Botanist, " +
                    "Animal & Plant Researcher , Veterinarian, Medical Technology, Development, Zoologist, " +
                    "Genetic Engineering Development Agriculture Researcher");
        } else if (bundle.getString("max3_string").equals("Agricultural,Forestry and Fishry")) {
            occupation3.setText("Agricultural Engineer , Agronomy Researcher , Naturalist Conservationist " +
                    "Agricultural & Forestry Related Jobs, \nMarine Resource Related Jobs, " +
                    "Food Analyst, Food & Beverage Personnel.");
        } else if (bundle.getString("max3_string").equals("Earth and Environmental Studies")) {
            occupation3.setText("Geography Teacher , Geology/Earth Researcher , City Planner , Area Planner , " +
                    "Cartographers");
        } else if (bundle.getString("max3_string").equals("Construction and Design")) {
            occupation3.setText("Civil Engineer , Interior Designer , View Designer , Commercial Product Designer , "
                    + "Art Designer , Media--Animation Designer , Advertisement Designer , Fashion" +
                    " \nManagement, Fashion Editor");
        } else if (bundle.getString("max3_string").equals("Artistry")) {
            occupation3.setText("Music & Dancing Teacher , Art Teacher , Scalping Teacher, Musician, " +
                    "Painter , Set Designer");
        } else if (bundle.getString("max3_string").equals("Sociology and Psychology")) {
            occupation3.setText("Counselor , Social Worker , Psychologist, Education Trainer , Anthology Researcher " +
                    ", Hospitality, Culture Related Jobs");
        } else if (bundle.getString("max3_string").equals("Mass Communication")) {
            occupation3.setText("Reporter , Speaker , Advertisement Designer , Media Communication related Jobs, " +
                    "Public Relation Officer Editor , Script Writer , Cultural Related Jobs, Artist");
        } else if (bundle.getString("max3_string").equals("Literature,History and Philisophy")) {
            occupation3.setText("Literature, History Teacher , Journalist, Reporter , Writer History Philosophy " +
                    "Researcher , Linguistic Researcher\nGovernment Personnel, Literature Editor , Museum Office " +
                    "Cultural Related Jobs, Librarian ");
        } else if (bundle.getString("max3_string").equals("Educational")) {
            occupation3.setText("Teacher , Professor , Educational Officer , Educational Researcher , " +
                    "Education Editor , Education Trainer , Vocational Counseler");
        } else if (bundle.getString("max3_string").equals("Political Affair")) {
            occupation3.setText("Lawyer , Judge, Prosecutor , Legal Advisor , Secretary, Government Officer , " +
                    "Senator , Media Reporter , Administration Staff, Foreign Officer ");
        } else if (bundle.getString("max3_string").equals("Management")) {
            occupation3.setText("Business Advisor , Business Manager , Marketing Manager, HR Manager , " +
                    "Logistic Manager , Production Management \nEngineer , Business Executive, Tourism Manager , " +
                    "Sales Executive, Treasurer , Product Manager , Customer Service \nExecutive");
        } else if (bundle.getString("max3_string").equals("Financial")) {
            occupation3.setText("Accountant, Financial Controller , Tax Executive, Financial Analyst, " +
                    "Bond Analyst, Reporter , Insurance Agent, Commerce Professor , Financial Academic Researcher , " +
                    "\nAccount Officer , Purchase Officer");
        } else if (bundle.getString("max3_string").equals("Sports")) {
            occupation3.setText("Athlete, Coach, Trainer , Recreation Manager , Sports Businessman, " +
                    "Sports writer , Sports Planner");
        }

    }

    /**
     * Shows a full-width confirmation dialog. Cancel only closes it, while submit merges three
     * PDFs from the external storage root into result.pdf, shows a toast and posts the download
     * notification.
     */
    public void progressShow() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.result_dailog);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        // Copying the window's current attributes first means only width and height change; the
        // other dialog window settings stay as they were.
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        dialog.show();
        // The transparent window background lets the dialog layout's own shape show without the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With cancelling off, back presses and outside touches do not close the dialog; only the
        // cancel or submit buttons do.
        dialog.setCancelable(false);
        View cancelBt = dialog.findViewById(R.id.cancel);
        cancelBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        View submitBt = dialog.findViewById(R.id.submit);

        submitBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The array order is the page order in the merged file: all pages of test.pdf,
                // then test1.pdf, then test2.pdf.
                String[] paths = new String[]{Environment.getExternalStorageDirectory() + "/test.pdf", Environment.getExternalStorageDirectory() + "/test1.pdf", Environment.getExternalStorageDirectory() + "/test2.pdf"};

                mergePdf(paths);

                // Reached whenever mergePdf returns, which it does even when a source cannot be
                // read, because mergePdf catches and logs its own exceptions.
                Toast.makeText(context, "Result Download Successfully", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
                sendNotification("Psychometric Result", "Result Download successfully");
            }
        });


    }

    /**
     * Writes bm1 into a one-page PDF at Psychometric_result.pdf in external storage, then calls
     * sendNotification. Precondition: bm1 must already hold a snapshot, as getBitmapFromView
     * leaves it.
     */
    private void createPdf4() {

        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int hight = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;

        PdfDocument document = new PdfDocument();

        // The page is sized to the bitmap, one unit per pixel, so a 1080 by 2400 snapshot gives a
        // 1080 by 2400 page that the bitmap fills exactly when drawn at 0,0.
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(bm1.getWidth(), bm1.getHeight(), 1).create();
        PdfDocument.Page page = document.startPage(pageInfo);
        Canvas canvas = page.getCanvas();
        Paint paint = new Paint();
        // Painting the page white first means transparent pixels in the snapshot come out white in
        // the PDF.
        paint.setColor(Color.parseColor("#ffffff"));
        canvas.drawPaint(paint);
        // Scaling to its own width and height keeps the dimensions, so the bitmap still matches
        // the page size chosen above.
        bm1 = Bitmap.createScaledBitmap(bm1, bm1.getWidth(), bm1.getHeight(), true);
        paint.setColor(Color.BLUE);
        canvas.drawBitmap(bm1, 0, 0, null);
        document.finishPage(page);
        File file = new File(getFilesDir() + "/skilling/");
        imgFile1 = new File(Environment.getExternalStorageDirectory() + "/Psychometric_result.pdf");

        // Makes sure an app-internal "skilling" folder exists; the PDF itself goes to external
        // storage.
        if (!file.exists()) {
            file.mkdir();
        }

        // If createNewFile fails, the error is only logged and the FileOutputStream below still
        // tries to open the same path.
        if (!imgFile1.exists()) {
            try {
                imgFile1.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // A write failure is logged and the method returns without opening the chooser or
        // sending the notification.
        try (FileOutputStream out = new FileOutputStream(imgFile1)) {
            document.writeTo(out);

        } catch (IOException e) {
            e.printStackTrace();
            // Closing here releases the document's pages before the early return, since the close
            // call below is skipped.
            document.close();
            return;
        }

        // After close, the document's pages are released and it must not be written again.
        document.close();
        // sendNotification opens the viewer chooser for this file, so it is not started here too.
        sendNotification("Psychometric Result", "Result Download successfully");

    }


    /**
     * Renders the view into a new ARGB_8888 bitmap of its current size, stores it in bm1 and
     * returns it. The view must already be laid out: a width or height of zero makes createBitmap
     * throw IllegalArgumentException.
     */
    private Bitmap getBitmapFromView(View view) {
        bm1 = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm1);
        // The background, or plain white when there is none, is painted first so the snapshot has
        // an opaque base under the content.
        Drawable background = view.getBackground();
        if (background != null)
            background.draw(canvas);
        else
            canvas.drawColor(Color.WHITE);
        // The view draws its content on top of that base.
        view.draw(canvas);
        return bm1;
    }


    /**
     * Uses iText PdfCopy to append every page of each path, in array order, into result.pdf at the
     * external storage root. The first exception, such as a missing source file, is logged and
     * ends the merge; the finally block then closes whatever is still open.
     */
    public void mergePdf(String[] paths) {

        Document document = new Document();
        FileOutputStream out = null;
        PdfReader reader = null;
        try {
            out = new FileOutputStream(Environment.getExternalStorageDirectory() + "/result.pdf");
            PdfCopy copy = new PdfCopy(document, out);
            document.open();
            for (int i = 0; i < paths.length; i++) {
                reader = new PdfReader(paths[i].toString());
                int totalPages = reader.getNumberOfPages();
                // iText page numbers start at 1, so j runs from 1 to totalPages inclusive; for a
                // three-page file it copies pages 1, 2 and 3.
                for (int j = 1; j <= totalPages; j++) {
                    copy.addPage(copy.getImportedPage(reader, j));
                }
                // freeReader writes out what was imported from this reader and releases it, so
                // memory does not grow with each source file.
                copy.freeReader(reader);
                reader.close();
                // Clearing the reference means the finally block only closes a reader that was
                // still open when an exception hit, and none is closed twice.
                reader = null;
            }
            document.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                reader.close();
            }
            // Closes the document only if an exception left it open; errors while closing are
            // ignored so the stream below still gets closed.
            if (document.isOpen()) {
                try {
                    document.close();
                } catch (Exception ignored) {
                }
            }
            // The output stream is closed last, after the document has finished writing to it.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    // Method for adjusting the contrast of an image
    private Bitmap adjustedContrast(Bitmap src, double value) {
        // image size
        int width = src.getWidth();
        // Returns a new bitmap of the same size and config; src is not modified. value acts as a
        // percentage, and the squared factor below grows quickly: value 0 leaves the image as it
        // is, and value -100 flattens it to grey.
        int height = src.getHeight();
        // create output bitmap
        bmOut = Bitmap.createBitmap(width, height, src.getConfig());
        // color information
        int A, R, G, B;
        int pixel;

        // Create a canvas that will draw into the bitmap
        Canvas canvas = new Canvas();
        // The copy drawn next is overwritten by the loop, which sets every pixel of bmOut.
        canvas.setBitmap(bmOut);
        //Draw the bitmap into the new canvas
        canvas.drawBitmap(src, 0, 0, new Paint(Color.BLACK));

        // get contrast value
        double contrast = Math.pow((100 + value) / 100, 2);

        // scan through all pixels
        for (int x = 0; x < width; ++x) {
            // Visits all width by height pixels, column by column, so the cost grows with the
            // image area.
            for (int y = 0; y < height; ++y) {
                // get pixel color
                pixel = src.getPixel(x, y);
                // Alpha is copied unchanged; only R, G and B are stretched.
                A = Color.alpha(pixel);
                // apply filter contrast for every channel R, G, B
                R = Color.red(pixel);
                // Each channel is scaled around mid-grey. With value 50 the factor is (150/100)^2
                // = 2.25, and a red of 200 becomes ((200/255 - 0.5) * 2.25 + 0.5) * 255, about
                // 290, which the clamp reduces to 255. With value -100 the factor is 0, and every
                // channel becomes 127.
                R = (int) (((((R / 255.0) - 0.5) * contrast) + 0.5) * 255.0);
                // Factors above 1 push values outside 0..255, so each channel is clamped back into
                // the range Color.argb needs.
                if (R < 0) {
                    R = 0;
                } else if (R > 255) {
                    R = 255;
                }

                G = Color.green(pixel);
                // Same scaling and clamp as red, applied to green.
                G = (int) (((((G / 255.0) - 0.5) * contrast) + 0.5) * 255.0);
                if (G < 0) {
                    G = 0;
                } else if (G > 255) {
                    G = 255;
                }

                B = Color.blue(pixel);
                // Same scaling and clamp, applied to blue.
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
     * Returns true when write access to external storage is already granted, or on versions before
     * Android 6. Otherwise it starts the system request with code 1 and returns false at once; the
     * user's answer arrives later in onRequestPermissionsResult.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {

                return true;
            } else {

                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, which happens when the request is interrupted, counts as denied.
        int permissionCheck = grantResults.length > 0 ? grantResults[0] : PackageManager.PERMISSION_DENIED;

    }


    /**
     * Opens a chooser to view Psychometric_result.pdf and then posts a high-priority notification
     * with the given title and text, whose tap opens the same chooser.
     */
    private void sendNotification(String tittle, String messageBody) {
        Date date = new Date();
        // The last five digits of the current millisecond time form the request code: a time
        // ending in 12345 gives 12345. The value always lies from 0 to 99999, so Integer.valueOf
        // cannot overflow.
        String string = String.valueOf(date.getTime());
        @SuppressLint({"NewApi", "LocalSuppress"})
        String str = string.substring(string.length() - 5);
        int notificationId = Integer.valueOf(str);


        // The authority passed to getUriForFile must equal the one the app's FileProvider is
        // registered under, and the file must sit in a path that provider exposes; otherwise
        // getUriForFile throws IllegalArgumentException.
        File imgFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Psychometric_result.pdf");
        Intent intent1 = new Intent(Intent.ACTION_VIEW);
        intent1.setDataAndType(FileProvider.getUriForFile(this, "belroria.com.skillingyou.fileprovider", imgFile), "application/pdf");
        // NO_HISTORY keeps the viewer out of the back stack once the user leaves it.
        intent1.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        // The read grant lets the chosen viewer open the content URI without any storage
        // permission of its own.
        intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        Intent intent = Intent.createChooser(intent1, "Open File");
        // Opening the chooser here means every call opens the PDF straight away as well as posting
        // the notification.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {

        }
        // CLEAR_TOP is added after the direct start, so only the notification's copy of the intent
        // carries it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // An explicit mutability flag is required when targeting Android 12 and later; immutable
        // is enough because nothing fills in this intent later.
        @SuppressLint("WrongConstant") PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId /* Request code */, intent,
                PendingIntent.FLAG_IMMUTABLE);

        // The builder is created without a channel; on Android 8 and later the channel ID is
        // attached below, before build is called.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setAutoCancel(true)
                .setContentTitle(tittle)
                .setContentText(messageBody)
                .setDefaults(Notification.DEFAULT_ALL)

                .setCategory(Notification.CATEGORY_MESSAGE).setPriority(Notification.PRIORITY_HIGH).setContentIntent(pendingIntent);

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.setBigContentTitle(tittle);
        bigTextStyle.bigText(messageBody);
        notificationBuilder.setStyle(bigTextStyle);

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_NAME_1 = "NOTIFICATION_CHANNEL_NAME_1";
            // Creating a channel that already exists does not change its importance, lights or
            // vibration, so these settings only take effect the first time the channel is created.
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME_1, NotificationManager.IMPORTANCE_HIGH);

            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100,
                    200, 300, 400, 500, 400, 300, 200, 400});

            notificationBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // The fixed ID 0 makes each new notification replace the previous one instead of stacking.
        if (notificationManager != null)
            notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.download_txt:

                // On Android 11 and later, the snapshot and PDF are made only with all-files
                // access. Without it, the settings screen opens and the download does not start in
                // this tap.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (Environment.isExternalStorageManager()) {
                        // Order matters: getBitmapFromView fills bm1, which createPdf4 then reads
                        // for the page size and content.
                        getBitmapFromView(linear_main);
                        createPdf4();

                    } else { //request for the permission
                        requestPermission();
                    }
                } else {
                    getBitmapFromView(linear_main);
                    createPdf4();
                }
                break;
            // Shares an invite link; the result arrives asynchronously in shareShortDynamicLink's
            // listeners.
            case R.id.share_txt:
                shareShortDynamicLink();

        }
    }

    /**
     * Builds the long link by string concatenation, without URL encoding. The stored mobile number
     * is placed directly into the deep link path, or left empty if none is saved. The apn, st, sd
     * and si parameters give the Android package, and the social title, description and image
     * link. The plus signs in sd stand for spaces.
     */
    private String buildDynamicLink() {
        return "https://links.example/?link=" +
                "http://pathfinder.example/invite/" +
                sharedPreferences.getString("mobile_number_key", "") +
                "course:PAYTM CASH" +
                "&apn=" + "belroria.com.skillingyou" +
                "&st=" + "Pathfinder" +
                "&sd=" + "Get+started+with+Pathfinder." +
                "&si=" + "https://pathfinder.example/";
    }

    /**
     * Asks Firebase Dynamic Links to shorten the long link. On success it opens a text share
     * chooser carrying the short link. The completion listener is tied to this activity, so it is
     * dropped if the activity stops before the result arrives.
     */
    public void shareShortDynamicLink() {

        FirebaseDynamicLinks.getInstance()
                .createDynamicLink()
                .setLongLink(Uri.parse(buildDynamicLink()))
                .buildShortDynamicLink()
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        // A failed task skips the share here; the failure listener below handles
                        // that case.
                        if (task.isSuccessful()) {
                            Uri shortLink = task.getResult().getShortLink();

                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("text/plain");
                            // NEW_DOCUMENT lets the share chooser open as its own task entry
                            // rather than inside this activity's task.
                            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Pathfinder");

                            // The message text is followed by the short link on its own line.
                            shareIntent.putExtra(Intent.EXTRA_TEXT, "नमस्ते!" +
                                    "\nमैंने अभी Pathfinder ऐप से फ्री में Rs 2000 की करियर काउंसलिंग रिपोर्ट पाई है," +
                                    " जिससे मुझे मेरे स्किल्स और करियर संभावनाओं के बारे में पता चला है. " +
                                    "आप भी निचे दिए गए लिंक से फ्री में अपना करियर काउंसलिंग रिपोर्ट पा सकते हैं." +
                                    "\nलिंक-" + shortLink);

                            startActivity(Intent.createChooser(shareIntent, "Share link!"));
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    // On failure nothing is shared and a toast tells the user.
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Toast.makeText(context, "Unable to create share link", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Opens the all-files access screen for this package on Android 11 and later, with request
     * code 2296. If that screen cannot be started, the catch falls back to the general all-files
     * access list. On earlier versions the method does nothing.
     */
    private void requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                intent.addCategory("android.intent.category.DEFAULT");
                // The package URI makes the settings screen open directly on this app's entry.
                intent.setData(Uri.parse(String.format("package:%s", getApplicationContext().getPackageName())));
                startActivityForResult(intent, 2296);
            } catch (Exception e) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                startActivityForResult(intent, 2296);
            }
        }
    }

}
