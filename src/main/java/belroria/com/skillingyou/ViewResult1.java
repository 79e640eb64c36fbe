/*
 * Shows a user's psychometric test result and lets them save it as a PDF or share an invite link.
 * On creation the activity asks for storage permission, binds its text views, and fetches the
 * result through Retrofit. The callback fills the name, intelligence scores, top three branches
 * and an occupation list for each branch from the first record of the response. Tapping download
 * draws the main layout into a bitmap held in bm1, writes that bitmap as a one-page PDF to
 * external storage, and posts a notification that also opens a viewer chooser for the file.
 * Tapping share asks Firebase Dynamic Links for a short link and hands it to a text share sheet.
 */
package belroria.com.skillingyou;

import android.Manifest;
import android.app.Dialog;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.itextpdf.text.Document;
import com.itextpdf.text.pdf.PdfCopy;
import com.itextpdf.text.pdf.PdfImportedPage;
import com.itextpdf.text.pdf.PdfReader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.model.PsychometricResultModel;
import belroria.com.skillingyou.pojo.PsychometricResultPojo;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * The activity is its own click listener, so onClick tells the download and share views apart by
 * id; onCreate registers both views with it.
 */
public class ViewResult1 extends AppCompatActivity implements View.OnClickListener {
    private Context context;
    /**
     * All of these views are bound once in onCreate. The result fields are filled later by the
     * getResult callback, so until the response arrives they show whatever text the layout
     * defines.
     */
    TextView mName ,mAnalysis_no, mContact_no, branch1, branch2, branch3, musical ,interpersonal,intrapersonal,visual,physical,linguistic,logical,naturalist, occupation1,occupation2,occupation3, download_txt, share_txt;
    /**
     * Opened on the private "skillingyou" file. It supplies the name and mobile number shown on
     * screen and the mobile number placed in the invite link.
     */
    SharedPreferences sharedPreferences;
    /**
     * Supplies the mobile number sent to the result service. It is created in onCreate before
     * getResult reads it.
     */
    PrefsHelper prefsHelper;
    LinearLayout linear_main;
    /**
     * bm1 is shared state between two methods: getBitmapFromView writes the captured layout into
     * it and createPdf4 reads it, so the capture must happen first. adjustedContrast stores its
     * output in bmOut.
     */
    Bitmap returnedBitmap,bm1,bm2,bm3,bmOut;
    /**
     * Set by createPdf4 to the output file, a fixed name in the external storage root.
     */
    File imgFile1;
    File imgFile2;
    File imgFile3;
    private Animation.AnimationListener mAnimationListener;

    private static final int SWIPE_MIN_DISTANCE = 60;
    private static final int SWIPE_THRESHOLD_VELOCITY = 100;
    private static final String NOTIFICATION_CHANNEL_ID = "10002";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A translucent status bar lets the layout draw underneath the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_view_result1);
        prefsHelper = new PrefsHelper(ViewResult1.this);
        // The permission request is asynchronous and its return value is ignored. The answer
        // arrives later in onRequestPermissionsResult, so onCreate carries on whether or not
        // permission is granted.
        isStoragePermissionGranted();

        // Kept in the context field and reused by the toasts in progressShow and in the share
        // failure listener.
        context = getApplicationContext();
        sharedPreferences = context.getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
        mName = findViewById(R.id.name);
        download_txt = findViewById(R.id.download_txt);
        linear_main = findViewById(R.id.linear_main);
        download_txt.setOnClickListener(this);
        mAnalysis_no = findViewById(R.id.analysis_no);
        mContact_no = findViewById(R.id.contact_no);
        share_txt = findViewById(R.id.share_txt);
        share_txt.setOnClickListener(this);
        branch1 = findViewById(R.id.branch1);
        branch2 = findViewById(R.id.branch2);
        branch3 = findViewById(R.id.branch3);
        musical = findViewById(R.id.musical);
        interpersonal = findViewById(R.id.interpersonal);
        intrapersonal = findViewById(R.id.intrapersonal);
        visual = findViewById(R.id.visual);
        physical = findViewById(R.id.physical);
        linguistic = findViewById(R.id.linguistic);
        logical = findViewById(R.id.logical);
        naturalist = findViewById(R.id.naturalist);
        occupation1 = findViewById(R.id.occupation1);
        occupation2 = findViewById(R.id.occupation2);
        occupation3 = findViewById(R.id.occupation3);
        // The network fetch starts last, after every view it fills has been bound.
        getResult();


    }

    /**
     * Builds a full-width dialog that the user cannot cancel. Its submit button merges three fixed
     * PDFs from external storage into one file, then shows a toast and posts a notification. Its
     * cancel button only closes it.
     */
    public void progressShow() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.result_dailog);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        // The width is set to match the screen after copying the window's current attributes, so
        // the other attributes keep the values the theme gave them.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        dialog.show();
        // The background is made transparent after show, so only the content of the dialog layout
        // is drawn, without the window's default background.
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        // Back presses and taps outside do not close the dialog; only its two buttons do.
        dialog.setCancelable(false);
        dialog.findViewById(R.id.cancel)
                .setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
        dialog.findViewById(R.id.submit)
                .setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // The three source paths are fixed names in the external storage root.
                        // mergePdf appends them in array order, so the pages of test.pdf come
                        // first, then test1.pdf, then test2.pdf.
                        String[] str = {Environment.getExternalStorageDirectory() + "/" + "test.pdf", Environment.getExternalStorageDirectory() + "/" + "test1.pdf", Environment.getExternalStorageDirectory() + "/" + "test2.pdf"};
                        mergePdf(str);
                        Toast.makeText(context, "Result Download Successfully", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                        sendNotification("Psychometric Result","Result Download successfully");
                    }
                });
    }

    /**
     * Turns the bitmap in bm1 into a one-page PDF sized to the bitmap in pixels, writes it to
     * Psychometric_result.pdf, then calls sendNotification. bm1 must already hold a capture;
     * onClick ensures this by calling getBitmapFromView immediately before.
     */
    private void createPdf4() {

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int hight = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;

        PdfDocument document = new PdfDocument();

        // The page size equals the bitmap size, so a 1080 by 2200 capture gives a 1080 by 2200
        // page. The bitmap drawn at the origin therefore fills the page exactly; the page number
        // is 1.
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(bm1.getWidth(), bm1.getHeight(), 1).create();

        PdfDocument.Page page = document.startPage(pageInfo);
        Canvas canvas = page.getCanvas();
        Paint paint = new Paint();
        // The page is filled white first, so any transparent pixels in the capture come out white.
        paint.setColor(Color.parseColor("#ffffff"));
        canvas.drawPaint(paint);
        // Scaling to its own width and height keeps the dimensions unchanged, so the drawn image
        // still matches the page size set above.
        bm1 = Bitmap.createScaledBitmap(bm1, bm1.getWidth(), bm1.getHeight(), true);
        paint.setColor(Color.BLUE);

        // A null paint draws the bitmap with default settings, placed at the top-left corner.
        canvas.drawBitmap(bm1, 0, 0, null);
        // The page must be finished before writeTo, because PdfDocument rejects writing while a
        // page is still open.
        document.finishPage(page);

        // Ensures a skilling folder exists under the app's internal files directory. mkdir creates
        // only the last level, which is enough because getFilesDir already exists.
        File myDirectory = new File(getFilesDir() + "/skilling/");
        // The fixed name in the external storage root means each download overwrites the previous
        // file.
        imgFile1 = new File(Environment.getExternalStorageDirectory() + "/" + "Psychometric_result.pdf");

        if (!myDirectory.exists()) {
            myDirectory.mkdir();
        }
        // A failure here is only logged and the method continues; the FileOutputStream below opens
        // or creates the file itself.
        if (!imgFile1.exists()) {
            try {
                imgFile1.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Try-with-resources closes the stream before the document is closed, on both the success
        // path and the failure path.
        try (FileOutputStream out = new FileOutputStream(imgFile1)) {

            document.writeTo(out);
        } catch (IOException e) {
            e.printStackTrace();
            // On a write failure the document is closed and the method returns early, so no
            // notification is posted and no chooser opens.
            document.close();
            return;
        }
        // Closing releases the PdfDocument's resources; the document is not touched after this.
        document.close();
        // sendNotification opens the viewer chooser for this file, so it is not started here too.
        sendNotification("Psychometric Result", "Result Download successfully");
    }

    /**
     * Renders a view into a new ARGB_8888 bitmap of the view's current size, stores it in bm1 and
     * returns it. The view must already be laid out, because Bitmap.createBitmap throws
     * IllegalArgumentException when the width or height is zero.
     */
    private Bitmap getBitmapFromView(View view) {

        //Define a bitmap with the same size as the view
        bm1 = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        //Bind a canvas to it
        Canvas canvas = new Canvas(bm1);
        //Get the view's background
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            //has background drawable, then draw it on the canvas
            bgDrawable.draw(canvas);
        } else {
            //does not have background drawable, then draw a white background on the canvas
            canvas.drawColor(Color.WHITE);
        }
        // draw the view on the canvas
        view.draw(canvas);
        //return the bitmap
        return bm1;
    }


    /**
     * Uses iText's PdfCopy to concatenate every page of each input PDF, in array order, into
     * result.pdf in the external storage root. Any exception, such as a source that cannot be
     * opened, is printed, and the merge stops at that point.
     */
    public void mergePdf(String[] pdf) {
        try {
            Document document = new Document();

            PdfCopy copy = new PdfCopy(document, new FileOutputStream(Environment.getExternalStorageDirectory() + "/" + "result.pdf"));
            // The Document must be opened before PdfCopy can accept pages.
            document.open();
            PdfReader reader;
            int n;
            PdfImportedPage page;
            //add every page of each source document
            for (int r = 0; r < pdf.length; r++) {
                // Each source is opened whole; getImportedPage needs the reader both for the page
                // count and for the page content.
                reader = new PdfReader(pdf[r].toString());
                n = reader.getNumberOfPages();
                // iText numbers pages from 1, so the loop runs from 1 to n inclusive. A three-page
                // source adds its pages 1, 2 and 3 in order.
                for (int j = 1; j <= n; j++) {
                    page = copy.getImportedPage(reader, j);
                    copy.addPage(page);

                }
            }
            // Closing the Document finishes the PDF structure and closes the output stream that
            // PdfCopy writes to.
            document.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns a copy of the bitmap with its contrast scaled around mid-gray, keeping each pixel's
     * alpha, and also stores it in bmOut. A value of 0 gives a factor of 1, positive values raise
     * contrast, and values between -100 and 0 lower it.
     */
    private Bitmap adjustedContrast(Bitmap bitmapToDecolor, double value) {

        // image size
        int width = bitmapToDecolor.getWidth();
        int height = bitmapToDecolor.getHeight();
        // create output bitmap
        // create a mutable bitmap
        bmOut = Bitmap.createBitmap(width, height, bitmapToDecolor.getConfig());
        // color information
        int A, R, G, B;
// get contrast value
        double contrast = Math.pow((100 + value) / 100, 2);
        // pixel information
        Canvas c = new Canvas();
        // The input is first drawn onto the output, but the loop below overwrites every pixel. It
        // reads each pixel from the input, not from the copy, so the result does not depend on
        // this draw.
        c.setBitmap(bmOut);
        c.drawBitmap(bitmapToDecolor, 0, 0, new Paint(Color.BLACK));
        // scan through all rows
        for (int y = 0; y < height; ++y) {
            // scan through all pixels
            for (int x = 0; x < width; ++x) {
                // get pixel color
                int pixel = bitmapToDecolor.getPixel(x, y);
                // get color on each channel
                A = Color.alpha(pixel);
                // apply filter on each channel R, G, B
                R = Color.red(pixel);
                // Maps the channel to 0..1, centres it on 0.5, scales it by the factor and maps it
                // back. For example, R = 200 with factor 2.25 gives ((0.784 - 0.5) * 2.25 + 0.5) *
                // 255 ≈ 290, which the clamp below lowers to 255.
                R = (int) (((((R / 255.0) - 0.5) * contrast) + 0.5) * 255.0);
                // Clamps to the valid 0..255 channel range, because factors above 1 push values
                // past either end.
                if (R < 0) {
                    R = 0;
                } else if (R > 255) {
                    R = 255;
                }

                // Green and blue below use the same mapping and clamp as red, with the same
                // factor.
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

        // return final bitmap
        return bmOut;
    }

    /**
     * Returns whether WRITE_EXTERNAL_STORAGE is held at this moment. On API 23 and above, if it is
     * not held, it starts the runtime request with request code 1 and returns false without
     * waiting for the user's answer.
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
     * Callback received when a permissions request has been completed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty results array, which can happen when the request is interrupted, is treated as
        // denied rather than read out of bounds.
        int grantResult = grantResults.length > 0 ? grantResults[0] : PackageManager.PERMISSION_DENIED;
    }

    /**
     * Builds a chooser for viewing Psychometric_result.pdf through the app's FileProvider, starts
     * it at once, then posts a high-priority notification whose tap opens the same chooser one
     * time.
     */
    private void sendNotification(String tittle, String messageBody) {
        String timeStamp = String.valueOf(new Date().getTime());
        // The request code is the last five digits of the current time in milliseconds. A time
        // ending in ...12345 gives 12345, and "00042" parses to 42, so the value always fits in an
        // int. Different codes keep separate PendingIntents from replacing one another.
        String subStringValue = timeStamp.substring(timeStamp.length() - 5);
        int m = Integer.valueOf(subStringValue);
        File myDirectory = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "Psychometric_result.pdf");
        Intent showAllTypesIntent = new Intent(Intent.ACTION_VIEW);
        // The authority must match the FileProvider declared for the app, and the file must lie in
        // a path that provider exposes; otherwise getUriForFile throws IllegalArgumentException.
        showAllTypesIntent.setDataAndType(FileProvider.getUriForFile(this, "belroria.com.skillingyou.fileprovider", myDirectory), "application/pdf");
        showAllTypesIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        // The read grant lets the chosen viewer open the content URI without holding storage
        // permission itself.
        showAllTypesIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(showAllTypesIntent, "Open File");
        try {
            // If no activity can show the chooser, only this step is skipped and the notification
            // is still posted.
            startActivity(chooser);
        } catch (ActivityNotFoundException ex) {
        }
        // This flag is added after startActivity, so it affects only the copy of the intent held
        // by the PendingIntent, not the chooser already started.
        chooser.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets the notification send the intent once. FLAG_IMMUTABLE declares the
        // intent unchangeable, which apps targeting API 31 and above must specify.
        PendingIntent pendingIntent = PendingIntent.getActivity(ViewResult1.this, m, chooser, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(ViewResult1.this)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setAutoCancel(true)
                        .setContentTitle(tittle)
                        .setContentText(messageBody)
                        .setDefaults(NotificationCompat.DEFAULT_ALL)
                        .setCategory("msg")
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setContentIntent(pendingIntent);
        // The big-text style shows the full title and message when the notification is expanded.
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        // Sets a title for the expanded layout
        bigTextStyle.setBigContentTitle(tittle);
        bigTextStyle.bigText(messageBody);
        notificationBuilder.setStyle(bigTextStyle);
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // From API 26 a notification needs a channel. Creating a channel with an existing id is
        // allowed, and the system keeps any importance or sound changes the user has made to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            String NOTIFICATION_CHANNEL_ID = "10002";
            String NOTIFICATION_CHANNEL_NAME_1 = "NOTIFICATION_CHANNEL_NAME_1";
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME_1, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            // The pattern alternates off and on durations in milliseconds, starting with a 100 ms
            // pause before the first vibration.
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // The fixed id 0 means each new result notification replaces the previous one instead of
        // stacking.
        if (notificationManager != null)
            notificationManager.notify(0, notificationBuilder.build());
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.download_txt) {
            // On API 30 and above, writing to the storage root needs all-files access. Without it
            // the user is sent to the settings screen, and nothing is written on this tap.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    getBitmapFromView(linear_main);
                    createPdf4();
                } else {
                    requestPermission();
                }

            } else {
                // Below API 30 this relies on the runtime storage permission requested in
                // onCreate.
                getBitmapFromView(linear_main);
                createPdf4();

            }
        } else if (id == R.id.share_txt) {
            shareShortDynamicLink();
        }
    }

    /**
     * Builds the long Dynamic Links URL. link is the invite target with the stored mobile number
     * and a fixed course suffix appended, apn is the Android package, and st, sd and si are the
     * title, description and image used in link previews. An empty string is used when no number
     * is stored.
     */
    private String buildDynamicLink() {
        String url = "https://links.careercompass.example/?link=" +
                "http://careercompass.example/invite/" + sharedPreferences.getString("mobile_number_key", "") +
                "course:" + "PAYTM CASH" + "&apn=" + "belroria.com.skillingyou" + "&st=" +
                "Career Compass" + "&sd=" + "Get+started+with+Career+Compass." + "&si=" + "https://careercompass.example/";
        return url;
    }

    /**
     * Asks Firebase for a short link asynchronously and opens a share sheet with it. The
     * completion listener is tied to this activity, so it is dropped once the activity stops. On
     * failure a toast is shown.
     */
    public void shareShortDynamicLink() {

        // The long link is sent as is, so its parameters must already be URL-safe; the description
        // uses plus signs for spaces for that reason.
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(Uri.parse(buildDynamicLink()))
                .buildShortDynamicLink()
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(Task<ShortDynamicLink> task) {
                        // An unsuccessful task does nothing here; the failure listener below shows
                        // the toast instead.
                        if (task.isSuccessful()) {

                            Uri shortLink = task.getResult().getShortLink();
                            Intent share = new Intent(Intent.ACTION_SEND);
                            share.setType("text/plain");
                            share.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            share.putExtra(Intent.EXTRA_SUBJECT, "CareerCompass");
                            // The Hindi message ends with the short link, which follows its label
                            // on the last line.
                            share.putExtra(Intent.EXTRA_TEXT, "नमस्ते!"+ "\nमैंने अभी CareerCompass ऐप से फ्री में Rs 2000 की करियर काउंसलिंग रिपोर्ट पाई है, जिससे मुझे मेरे स्किल्स और करियर संभावनाओं के बारे में पता चला है. आप भी निचे दिए गए लिंक से फ्री में अपना करियर काउंसलिंग रिपोर्ट पा सकते हैं."+ "\nलिंक-" + shortLink);

                            startActivity(Intent.createChooser(share, "Share link!"));
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // The failure listener is not tied to the activity, so it uses the stored
                        // application context for the toast.
                        Toast.makeText(context, "Unable to create share link", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * First tries the all-files-access screen for this package, for example
     * "package:belroria.com.skillingyou". If that screen cannot be started, it falls back to the
     * general all-files-access list. Both screens use request code 2296.
     */
    private void requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                intent.addCategory("android.intent.category.DEFAULT");
                intent.setData(Uri.parse(String.format("package:%s", new Object[]{getApplicationContext().getPackageName()})));
                startActivityForResult(intent, 2296);
            } catch (Exception e) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                startActivityForResult(intent, 2296);
            }
        }
    }

    /**
     * Fetches the result for the stored mobile number and fills the views inside the enqueue
     * callback, which Retrofit delivers on the Android main thread. Only the first record of the
     * response list is used, and only when the count field equals "0", ignoring case.
     */
    private void getResult() {
        // Lenient Gson accepts slightly malformed JSON from the server instead of failing the
        // parse.
        Gson gson = new GsonBuilder().setLenient().create();
        // The read and connect timeouts are 60 seconds each; when either expires, the call ends in
        // onFailure.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://careercompass.example/").addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();
        Api api = retrofit.create(Api.class);
        // The stored preference is cast to String, so a value of another type for this key throws
        // ClassCastException here, before the call is queued.
        Call<PsychometricResultPojo> call = api.view_result((String) prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new Callback<PsychometricResultPojo>() {
            @Override
            public void onResponse(Call<PsychometricResultPojo> call, Response<PsychometricResultPojo> response) {
                try {
                    // A null body, as on an HTTP error status, throws here. The catch below stops
                    // the update, leaving the views with whatever text they already had.
                    if (response.body().getCount().equalsIgnoreCase("0")) {

                        // The name and contact number come from local preferences, not from the
                        // response.
                        mName.setText(sharedPreferences.getString("name", ""));
                        mContact_no.setText(sharedPreferences.getString("mobile_number_key", ""));
                        branch1.setText(response.body().getResponse().get(0).getMax1string());
                        branch2.setText(response.body().getResponse().get(0).getMax2string());
                        branch3.setText(response.body().getResponse().get(0).getMax3string());
                        interpersonal.setText(response.body().getResponse().get(0).getInterpersonal());
                        intrapersonal.setText(response.body().getResponse().get(0).getIntrapersonal());
                        visual.setText(response.body().getResponse().get(0).getVisual());
                        physical.setText(response.body().getResponse().get(0).getPhysical());
                        linguistic.setText(response.body().getResponse().get(0).getLinguistic());
                        logical.setText(response.body().getResponse().get(0).getLogical());
                        naturalist.setText(response.body().getResponse().get(0).getNaturalist());
                        musical.setText(response.body().getResponse().get(0).getMusical());
                        mAnalysis_no.setText(response.body().getResponse().get(0).getAnalysisNumber());
                        // Each branch name is compared exactly and case-sensitively with sixteen
                        // fixed names. A name outside that list leaves the matching occupation
                        // view unchanged. A null name throws and ends the update, after the fields
                        // above are already set.
                        if (response.body().getResponse().get(0).getMax1string().equals("Information Technology")) {
                            occupation1.setText("Process Engineer ,  Information System Analyst, Network Engineer , Information Administrator, Multimedia Information Administrator");

                        } else if (response.body().getResponse().get(0).getMax1string().equals("Engineering")) {
                            occupation1.setText("Electrical/Electronics Engineer , Mechanical Engineer , Civil Engineer , Industrial Engineer , Chemical Engineer, Biochemistry Engineer , Semiconductor Module Engineer , Aviation Engineer , Dispatch Network Communication Engineer , Pollution Prevention & Treatment Engineer ");

                        } else if (response.body().getResponse().get(0).getMax1string().equals("Medical")) {
                            occupation1.setText("Doctor , Pharmacist, Medical Personnel, Public Hygiene Specialist, Nutritionist, Drug Development, Optician, Medical Editor , Recreation Management");

                        } else if (response.body().getResponse().get(0).getMax1string().equals("Life Science")) {
                            occupation1.setText("Biology Teacher , Pathology Researcher , Biotechnology Researcher , Botanist, Animal & Plant Researcher , Veterinarian, Medical Technology, Development, Zoologist, Genetic Engineering Development Agriculture Researcher");

                        } else if (response.body().getResponse().get(0).getMax1string().equals("Agricultural,Forestry and Fishry")) {
                            occupation1.setText("Agricultural Engineer , Agronomy Researcher , Naturalist Conservationist Agricultural & Forestry Related Jobs, \n" +
                                    "Marine Resource Related Jobs, Food Analyst, Food & Beverage Personnel.");

                        } else if (response.body().getResponse().get(0).getMax1string().equals("Earth and Environmental Studies")) {
                            occupation1.setText("Geography Teacher , Geology/Earth Researcher , City Planner , Area Planner , Cartographers");

                        } else if (response.body().getResponse().get(0).getMax1string().equals("Construction and Design")) {
                            occupation1.setText("Civil Engineer , Interior Designer , View Designer , Commercial Product Designer , Art Designer , Media--Animation Designer , Advertisement Designer , Fashion \n" +
                                    "Management, Fashion Editor");

                        } else if (response.body().getResponse().get(0).getMax1string().equals("Artistry")) {
                            occupation1.setText("Music & Dancing Teacher , Art Teacher , Scalping Teacher, Musician, Painter , Set Designer");

                        } else if (response.body().getResponse().get(0).getMax1string().equals("Sociology and Psychology")) {
                            occupation1.setText("Counselor , Social Worker , Psychologist, Education Trainer , Anthology Researcher , Hospitality, Culture Related Jobs");

                        } else if (response.body().getResponse().get(0).getMax1string().equals("Mass Communication")) {
                            occupation1.setText("Reporter , Speaker , Advertisement Designer , Media Communication related Jobs, Public Relation Officer Editor , Script Writer , Cultural Related Jobs, Artist");

                        } else if (response.body().getResponse().get(0).getMax1string().equals("Literature,History and Philisophy")) {
                            occupation1.setText("Literature, History Teacher , Journalist, Reporter , Writer History Philosophy Researcher , Linguistic Researcher\n" +
                                    "Government Personnel, Literature Editor , Museum Office Cultural Related Jobs, Librarian ");

                        } else if (response.body().getResponse().get(0).getMax1string().equals("Educational")) {
                            occupation1.setText("Teacher , Professor , Educational Officer , Educational Researcher , Education Editor , Education Trainer , Vocational Counseler");

                        } else if (response.body().getResponse().get(0).getMax1string().equals("Political Affair")) {
                            occupation1.setText("Lawyer , Judge, Prosecutor , Legal Advisor , Secretary, Government Officer , Senator , Media Reporter , Administration Staff, Foreign Officer ");

                        } else if (response.body().getResponse().get(0).getMax1string().equals("Management")) {
                            occupation1.setText("Business Advisor , Business Manager , Marketing Manager, HR Manager , Logistic Manager , Production Management \n" +
                                    "Engineer , Business Executive, Tourism Manager , Sales Executive, Treasurer , Product Manager , Customer Service \n" +
                                    "Executive");

                        } else if (response.body().getResponse().get(0).getMax1string().equals("Financial")) {
                            occupation1.setText("Accountant, Financial Controller , Tax Executive, Financial Analyst, Bond Analyst, Reporter , Insurance Agent, Commerce Professor , Financial Academic Researcher , \n" +
                                    "Account Officer , Purchase Officer");

                        } else if (response.body().getResponse().get(0).getMax1string().equals("Sports")) {
                            occupation1.setText("Athlete, Coach, Trainer , Recreation Manager , Sports Businessman, Sports writer , Sports Planner");

                        }


                        // The same sixteen-name mapping, applied to the second-ranked branch and
                        // written to occupation2.
                        if (response.body().getResponse().get(0).getMax2string().equals("Information Technology")) {
                            occupation2.setText("Process Engineer ,  Information System Analyst, Network Engineer , Information Administrator, Multimedia Information Administrator");

                        } else if (response.body().getResponse().get(0).getMax2string().equals("Engineering")) {
                            occupation2.setText("Electrical/Electronics Engineer , Mechanical Engineer , Civil Engineer , Industrial Engineer , Chemical Engineer, Biochemistry Engineer , Semiconductor Module Engineer , Aviation Engineer , Dispatch Network Communication Engineer , Pollution Prevention & Treatment Engineer ");

                        } else if (response.body().getResponse().get(0).getMax2string().equals("Medical")) {
                            occupation2.setText("Doctor , Pharmacist, Medical Personnel, Public Hygiene Specialist, Nutritionist, Drug Development, Optician, Medical Editor , Recreation Management");

                        } else if (response.body().getResponse().get(0).getMax2string().equals("Life Science")) {
                            occupation2.setText("Biology Teacher , Pathology Researcher , Biotechnology Researcher , Botanist, Animal & Plant Researcher , Veterinarian, Medical Technology, Development, Zoologist, Genetic Engineering Development Agriculture Researcher");

                        } else if (response.body().getResponse().get(0).getMax2string().equals("Agricultural,Forestry and Fishry")) {
                            occupation2.setText("Agricultural Engineer , Agronomy Researcher , Naturalist Conservationist Agricultural & Forestry Related Jobs, \n" +
                                    "Marine Resource Related Jobs, Food Analyst, Food & Beverage Personnel.");

                        } else if (response.body().getResponse().get(0).getMax2string().equals("Earth and Environmental Studies")) {
                            occupation2.setText("Geography Teacher , Geology/Earth Researcher , City Planner , Area Planner , Cartographers");

                        } else if (response.body().getResponse().get(0).getMax2string().equals("Construction and Design")) {
                            occupation2.setText("Civil Engineer , Interior Designer , View Designer , Commercial Product Designer , Art Designer , Media--Animation Designer , Advertisement Designer , Fashion \n" +
                                    "Management, Fashion Editor");

                        } else if (response.body().getResponse().get(0).getMax2string().equals("Artistry")) {
                            occupation2.setText("Music & Dancing Teacher , Art Teacher , Scalping Teacher, Musician, Painter , Set Designer");

                        } else if (response.body().getResponse().get(0).getMax2string().equals("Sociology and Psychology")) {
                            occupation2.setText("Counselor , Social Worker , Psychologist, Education Trainer , Anthology Researcher , Hospitality, Culture Related Jobs");

                        } else if (response.body().getResponse().get(0).getMax2string().equals("Mass Communication")) {
                            occupation2.setText("Reporter , Speaker , Advertisement Designer , Media Communication related Jobs, Public Relation Officer Editor , Script Writer , Cultural Related Jobs, Artist");

                        } else if (response.body().getResponse().get(0).getMax2string().equals("Literature,History and Philisophy")) {
                            occupation2.setText("Literature, History Teacher , Journalist, Reporter , Writer History Philosophy Researcher , Linguistic Researcher\n" +
                                    "Government Personnel, Literature Editor , Museum Office Cultural Related Jobs, Librarian ");

                        } else if (response.body().getResponse().get(0).getMax2string().equals("Educational")) {
                            occupation2.setText("Teacher , Professor , Educational Officer , Educational Researcher , Education Editor , Education Trainer , Vocational Counseler");

                        } else if (response.body().getResponse().get(0).getMax2string().equals("Political Affair")) {
                            occupation2.setText("Lawyer , Judge, Prosecutor , Legal Advisor , Secretary, Government Officer , Senator , Media Reporter , Administration Staff, Foreign Officer ");

                        } else if (response.body().getResponse().get(0).getMax2string().equals("Management")) {
                            occupation2.setText("Business Advisor , Business Manager , Marketing Manager, HR Manager , Logistic Manager , Production Management \n" +
                                    "Engineer , Business Executive, Tourism Manager , Sales Executive, Treasurer , Product Manager , Customer Service \n" +
                                    "Executive");

                        } else if (response.body().getResponse().get(0).getMax2string().equals("Financial")) {
                            occupation2.setText("Accountant, Financial Controller , Tax Executive, Financial Analyst, Bond Analyst, Reporter , Insurance Agent, Commerce Professor , Financial Academic Researcher , \n" +
                                    "Account Officer , Purchase Officer");

                        } else if (response.body().getResponse().get(0).getMax2string().equals("Sports")) {
                            occupation2.setText("Athlete, Coach, Trainer , Recreation Manager , Sports Businessman, Sports writer , Sports Planner");

                        }

                        // The same mapping once more, for the third-ranked branch, written to
                        // occupation3.
                        if (response.body().getResponse().get(0).getMax3string().equals("Information Technology")) {
                            occupation3.setText("Process Engineer ,  Information System Analyst, Network Engineer , Information Administrator, Multimedia Information Administrator");

                        } else if (response.body().getResponse().get(0).getMax3string().equals("Engineering")) {
                            occupation3.setText("Electrical/Electronics Engineer , Mechanical Engineer , Civil Engineer , Industrial Engineer , Chemical Engineer, Biochemistry Engineer , Semiconductor Module Engineer , Aviation Engineer , Dispatch Network Communication Engineer , Pollution Prevention & Treatment Engineer ");

                        } else if (response.body().getResponse().get(0).getMax3string().equals("Medical")) {
                            occupation3.setText("Doctor , Pharmacist, Medical Personnel, Public Hygiene Specialist, Nutritionist, Drug Development, Optician, Medical Editor , Recreation Management");

                        } else if (response.body().getResponse().get(0).getMax3string().equals("Life Science")) {
                            occupation3.setText("Biology Teacher , Pathology Researcher , Biotechnology Researcher , Botanist, Animal & Plant Researcher , Veterinarian, Medical Technology, Development, Zoologist, Genetic Engineering Development Agriculture Researcher");

                        } else if (response.body().getResponse().get(0).getMax3string().equals("Agricultural,Forestry and Fishry")) {
                            occupation3.setText("Agricultural Engineer , Agronomy Researcher , Naturalist Conservationist Agricultural & Forestry Related Jobs, \n" +
                                    "Marine Resource Related Jobs, Food Analyst, Food & Beverage Personnel.");

                        } else if (response.body().getResponse().get(0).getMax3string().equals("Earth and Environmental Studies")) {
                            occupation3.setText("Geography Teacher , Geology/Earth Researcher , City Planner , Area Planner , Cartographers");

                        } else if (response.body().getResponse().get(0).getMax3string().equals("Construction and Design")) {
                            occupation3.setText("Civil Engineer , Interior Designer , View Designer , Commercial Product Designer , Art Designer , Media--Animation Designer , Advertisement Designer , Fashion \n" +
                                    "Management, Fashion Editor");

                        } else if (response.body().getResponse().get(0).getMax3string().equals("Artistry")) {
                            occupation3.setText("Music & Dancing Teacher , Art Teacher , Scalping Teacher, Musician, Painter , Set Designer");

                        } else if (response.body().getResponse().get(0).getMax3string().equals("Sociology and Psychology")) {
                            occupation3.setText("Counselor , Social Worker , Psychologist, Education Trainer , Anthology Researcher , Hospitality, Culture Related Jobs");

                        } else if (response.body().getResponse().get(0).getMax3string().equals("Mass Communication")) {
                            occupation3.setText("Reporter , Speaker , Advertisement Designer , Media Communication related Jobs, Public Relation Officer Editor , Script Writer , Cultural Related Jobs, Artist");

                        } else if (response.body().getResponse().get(0).getMax3string().equals("Literature,History and Philisophy")) {
                            occupation3.setText("Literature, History Teacher , Journalist, Reporter , Writer History Philosophy Researcher , Linguistic Researcher\n" +
                                    "Government Personnel, Literature Editor , Museum Office Cultural Related Jobs, Librarian ");

                        } else if (response.body().getResponse().get(0).getMax3string().equals("Educational")) {
                            occupation3.setText("Teacher , Professor , Educational Officer , Educational Researcher , Education Editor , Education Trainer , Vocational Counseler");

                        } else if (response.body().getResponse().get(0).getMax3string().equals("Political Affair")) {
                            occupation3.setText("Lawyer , Judge, Prosecutor , Legal Advisor , Secretary, Government Officer , Senator , Media Reporter , Administration Staff, Foreign Officer ");

                        } else if (response.body().getResponse().get(0).getMax3string().equals("Management")) {
                            occupation3.setText("Business Advisor , Business Manager , Marketing Manager, HR Manager , Logistic Manager , Production Management \n" +
                                    "Engineer , Business Executive, Tourism Manager , Sales Executive, Treasurer , Product Manager , Customer Service \n" +
                                    "Executive");

                        } else if (response.body().getResponse().get(0).getMax3string().equals("Financial")) {
                            occupation3.setText("Accountant, Financial Controller , Tax Executive, Financial Analyst, Bond Analyst, Reporter , Insurance Agent, Commerce Professor , Financial Academic Researcher , \n" +
                                    "Account Officer , Purchase Officer");

                        } else if (response.body().getResponse().get(0).getMax3string().equals("Sports")) {
                            occupation3.setText("Athlete, Coach, Trainer , Recreation Manager , Sports Businessman, Sports writer , Sports Planner");

                        }


                    } else if (response.body().getCount().equalsIgnoreCase("1")) {

                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<PsychometricResultPojo> call, Throwable t) {

            }
        });
    }



}
