/*
 * Shows a course certificate for the user stored in the "skillingyou" SharedPreferences. A
 * full-screen dialog that cannot be cancelled starts the work from its submit button. The submit
 * handler first draws relative_cert into bm1. createPdf then writes bm1 as a one-page PDF, through
 * MediaStore on API 28 and above or to external storage below that, and records pdfUri.
 * sendNotification uses pdfUri or that file path to open the PDF and post a notification. Last,
 * generate_certificate sends the name, mobile number, course and mentor to a server through
 * Retrofit. onCreate calls finish when no name is stored.
 */
package belroria.com.skillingyou;

import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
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
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.pojo.Certificatepojo;

public class AllCertificate extends AppCompatActivity {
    /**
     * Used both to create the channel and to tag the notification on API 26 and above, so the two
     * must match.
     */
    private static final String NOTIFICATION_CHANNEL_ID = "10002";
    private static final String TAG = "SignInActivity";
    private Bitmap bm1;
    Button btnshare;
    TextView course_name;
    TextView datte;
    ImageView imageView;
    File imgFile1;
    LinearLayout llback;
    Dialog login_details_popup;
    TextView mentor_name;
    TextView name;
    RelativeLayout relative_cert;
    SharedPreferences sharedPreferences;
    Button submit;
    String center = "";
    /**
     * Set by createPdf on API 28 and above to the new MediaStore entry. While it is null,
     * sendNotification falls back to the file path.
     */
    Uri pdfUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_certificate);
        // The return value is not checked. On API 23 and above without the grant, this starts the
        // system request and onCreate carries on.
        isStoragePermissionGranted();
        this.sharedPreferences = getSharedPreferences("skillingyou", MODE_PRIVATE);
        this.mentor_name = (TextView) findViewById(R.id.mentor_name);
        this.course_name = (TextView) findViewById(R.id.course_name);
        this.imageView = (ImageView) findViewById(R.id.image);
        this.name = (TextView) findViewById(R.id.name);
        this.datte = (TextView) findViewById(R.id.datte);
        this.submit = (Button) findViewById(R.id.submit);
        // finish only schedules closing, so with an empty name the rest of onCreate still runs and
        // the dialog is still built and shown.
        if (!this.sharedPreferences.getString("name", "").equalsIgnoreCase("")) {
            this.name.setText(this.sharedPreferences.getString("name", ""));
        } else {
            Toast.makeText(this, "Please update profile first", Toast.LENGTH_SHORT).show();
            finish();
        }
        // A PaidCourseName of "Java" shows "Java Course", and a missing value shows " Course".
        this.course_name.setText(this.sharedPreferences.getString("PaidCourseName", "") + " Course");
        this.mentor_name.setText(this.sharedPreferences.getString("mentor_name", ""));
        this.login_details_popup = new Dialog(this, R.style.AppTheme_NoActionBar);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // The feature must be requested before setContentView on the dialog.
        this.login_details_popup.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.login_details_popup.setContentView(R.layout.certificate_layout);
        Window window = this.login_details_popup.getWindow();
        if (window != null) {
            lp.copyFrom(window.getAttributes());
            // The dialog covers the whole screen.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            // The dialog is shown only when it has a window whose size could be set.
            this.login_details_popup.show();
        }
        this.login_details_popup.setCancelable(false);
        // This replaces the activity's submit button found earlier, so the listener below goes on
        // the dialog's button.
        this.submit = (Button) this.login_details_popup.findViewById(R.id.submit);
        this.llback = (LinearLayout) this.login_details_popup.findViewById(R.id.llback);
        this.llback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AllCertificate.this.finish();
            }
        });
        // A missing "datee" extra shows the text "null", because a null String concatenates as
        // "null".
        this.datte.setText("" + getIntent().getStringExtra("datee"));
        this.submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order matters. The background is set before the snapshot so the snapshot
                // includes it. getBitmapFromView fills bm1, which createPdf reads. The server call
                // runs last.
                AllCertificate.this.imageView.setBackground(AllCertificate.this.getResources().getDrawable(R.drawable.common_certificate));
                AllCertificate allCertificate = AllCertificate.this;
                allCertificate.getBitmapFromView(allCertificate.relative_cert);
                AllCertificate.this.createPdf();
                AllCertificate.this.generate_certificate(AllCertificate.this.sharedPreferences.getString("name", ""), AllCertificate.this.sharedPreferences.getString("mobile_number_key", ""), AllCertificate.this.sharedPreferences.getString("PaidCourseName", ""), AllCertificate.this.sharedPreferences.getString("mentor_name", ""));
            }
        });
        // This is assigned in onCreate, before any click can run the handler, so relative_cert is
        // set by the time the snapshot is taken.
        this.relative_cert = (RelativeLayout) findViewById(R.id.relative_cert);
    }

    /**
     * The view must already be measured. A measured width or height of 0 makes Bitmap.createBitmap
     * throw. The result is also kept in bm1, which is what createPdf uses.
     */
    private Bitmap getBitmapFromView(View view) {
        this.bm1 = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(this.bm1);
        Drawable drawable = view.getBackground();
        if (drawable != null) {
            drawable.draw(canvas);
        } else {
            // White is the backdrop when the view has no background.
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return this.bm1;
    }

    /**
     * Page size equals the bitmap's pixel size, so a 1080×760 bitmap gives a 1080×760 page
     * numbered 1.
     */
    private void createPdf() {
        WindowManager wm = (WindowManager) getSystemService("window");
        wm.getDefaultDisplay();
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        displaymetrics.heightPixels = displaymetrics.heightPixels;
        displaymetrics.widthPixels = displaymetrics.widthPixels;
        PdfDocument document = new PdfDocument();
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(this.bm1.getWidth(), this.bm1.getHeight(), 1).create();
        PdfDocument.Page page = document.startPage(pageInfo);
        Canvas canvas = page.getCanvas();
        Paint paint = new Paint();
        // The page is filled white first, so transparent pixels in the bitmap come out white.
        paint.setColor(Color.parseColor("#ffffff"));
        canvas.drawPaint(paint);
        this.bm1 = Bitmap.createScaledBitmap(this.bm1, this.bm1.getWidth(), this.bm1.getHeight(), true);
        paint.setColor(Color.BLUE);
        canvas.drawBitmap(this.bm1, 0.0f, 0.0f, null);
        document.finishPage(page);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // On API 28 and above the file goes to the relative path Documents/SkillingYou.
            String relativeLocationDocs = Environment.DIRECTORY_DOCUMENTS;
            if (!TextUtils.isEmpty("SkillingYou")) {
                relativeLocationDocs = relativeLocationDocs + File.separator + "SkillingYou";
            }
            ContentValues sValues = new ContentValues();
            sValues.put("_display_name", "certificate.pdf");
            sValues.put("mime_type", "application/pdf");
            sValues.put("relative_path", relativeLocationDocs);
            sValues.put("title", "certificate.pdf");
            // date_added is in seconds and datetaken is in milliseconds, which match the units of
            // those MediaStore columns.
            sValues.put("date_added", Long.valueOf(System.currentTimeMillis() / 1000));
            sValues.put("datetaken", Long.valueOf(System.currentTimeMillis()));
            ContentResolver resolver = getContentResolver();
            Uri uri = null;
            // insert creates the entry and returns its content Uri, which is kept in pdfUri for
            // the view intent.
            uri = resolver.insert(MediaStore.Files.getContentUri("external"), sValues);
            this.pdfUri = uri;
            try {
                try {
                    // The document is closed on both paths. Any exception here deletes the entry
                    // and returns, so no notification is posted for that attempt.
                    ParcelFileDescriptor parcelFileDescriptor = getContentResolver().openFileDescriptor(uri, "w");
                    FileOutputStream fileOutputStream = new FileOutputStream(parcelFileDescriptor.getFileDescriptor());
                    try {
                        document.writeTo(fileOutputStream);
                    } catch (IOException exception) {
                        exception.printStackTrace();
                        Toast.makeText(this, "Something wrong: " + exception.toString(), Toast.LENGTH_LONG).show();
                    }
                    fileOutputStream.close();
                    parcelFileDescriptor.close();
                    document.close();
                } catch (Exception exception2) {
                    exception2.printStackTrace();
                    document.close();
                    if (uri != null) {
                        resolver.delete(uri, null, null);
                    }
                    return;
                }
                sValues.clear();
                // Setting is_pending to 0 marks the entry as complete, so other apps can see it.
                sValues.put("is_pending", (Integer) 0);
                getContentResolver().update(uri, sValues, null, null);
                OutputStream out = resolver.openOutputStream(uri);
                // When the resolver gives no stream, the thrown IOException reaches the outer
                // catch, which deletes the entry and skips to the notification.
                if (out == null) {
                    throw new IOException("Failed to get output stream.");
                }
                out.close();
            } catch (IOException e) {
                resolver.delete(uri, null, null);
            }
        } else {
            // The directory is made under the app's internal files dir. The PDF itself goes to
            // certificate.pdf at the root of external storage, the same path sendNotification
            // builds.
            File myDir = new File(getFilesDir() + "/SkillingYou/");
            this.imgFile1 = new File(Environment.getExternalStorageDirectory() + "/certificate.pdf");
            if (!myDir.exists()) {
                myDir.mkdir();
            }
            if (!this.imgFile1.exists()) {
                try {
                    this.imgFile1.createNewFile();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
            // try-with-resources closes the stream. A write error only shows a toast, and the
            // method then goes on to close the document and notify.
            try (FileOutputStream fileOut = new FileOutputStream(this.imgFile1)) {
                document.writeTo(fileOut);
            } catch (IOException ex) {
                ex.printStackTrace();
                Toast.makeText(this, "Something wrong: " + ex.toString(), Toast.LENGTH_LONG).show();
            }
            document.close();
        }
        // The notification is posted even if writing the document reported an error.
        sendNotification("Certificate", "Certificate Downloaded successfully");
    }

    /**
     * Returns true below API 23, where permissions are granted at install. Otherwise it returns
     * true if write access is held, or starts the request and returns false, with the answer
     * arriving in onRequestPermissionsResult.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The request below uses request code 1.
            if (checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Holds the first grant result, or -1 when the array is empty, which is the case when the
        // request was interrupted.
        int i = grantResults.length > 0 ? grantResults[0] : -1;
    }

    private void sendNotification(String tittle, String messageBody) {
        String s = String.valueOf(new Date().getTime());
        // The last five digits of the current time in milliseconds, so the value lies between 0
        // and 99999. A time string ending in 04321 gives 4321. It is used as the PendingIntent
        // request code.
        int noti_id = Integer.valueOf(s.substring(s.length() - 5)).intValue();
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/certificate.pdf");
        Intent target = new Intent("android.intent.action.VIEW");
        // Points at the MediaStore entry on API 28 and above, otherwise at certificate.pdf in the
        // root of external storage, the path the pre-28 branch writes to.
        target.setDataAndType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && this.pdfUri != null ? this.pdfUri : FileProvider.getUriForFile(this, "belroria.com.skillingyou.fileprovider", file), "application/pdf");
        target.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The chooser starts right away, so the user is offered a viewer as soon as the file is
        // saved. With no matching app the exception is dropped and the notification is still
        // posted.
        Intent intent = Intent.createChooser(target, "Open File");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
        // CLEAR_TOP is added after the chooser was started, so it affects only the PendingIntent
        // built from the same Intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_IMMUTABLE states the mutability that API 31 and above require for every
        // PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, noti_id, intent, PendingIntent.FLAG_IMMUTABLE);
        // Sound, vibration and lights are all used.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this).setSmallIcon(R.mipmap.ic_launcher).setAutoCancel(true).setContentTitle(tittle).setContentText(messageBody).setDefaults(NotificationCompat.DEFAULT_ALL).setCategory("msg").setPriority(NotificationCompat.PRIORITY_HIGH).setContentIntent(pendingIntent);
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.setBigContentTitle(tittle);
        bigTextStyle.bigText(messageBody);
        notificationBuilder.setStyle(bigTextStyle);
        NotificationManager notificationManager = (NotificationManager) getSystemService("notification");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created before notify, and creating an existing channel again leaves
            // its user settings unchanged.
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "NOTIFICATION_CHANNEL_NAME_1", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            // Android reads the pattern as alternating off and on times in milliseconds. Here that
            // means wait 100, vibrate 200, pause 300, vibrate 400, and so on.
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        if (notificationManager != null) {
            // Each call posts under id 0, so a new certificate notification replaces the previous
            // one.
            notificationManager.notify(0, notificationBuilder.build());
        }
    }

    void generate_certificate(String name, String mobile_number_key, String PaidCourseName, String mentor_name) {
        // A new client is built on each call, with 30 s connect and read timeouts and Gson to
        // parse the JSON reply into a list.
        Api retrofitinterface = new Retrofit.Builder().baseUrl("https://api.example/").client(new OkHttpClient.Builder().connectTimeout(30000, TimeUnit.MILLISECONDS).readTimeout(30000, TimeUnit.MILLISECONDS).build()).addConverterFactory(GsonConverterFactory.create()).build().create(Api.class);
        Call<List<Certificatepojo>> call = retrofitinterface.certificate(name, mobile_number_key, PaidCourseName, mentor_name);
        // enqueue runs the request off the main thread, and Retrofit on Android delivers the
        // callbacks on the main thread.
        call.enqueue(new Callback<List<Certificatepojo>>() {
            @Override
            public void onResponse(Call<List<Certificatepojo>> call, Response<List<Certificatepojo>> response) {
                List<Certificatepojo> model = response.body();
                // body is null for a non-2xx status. Both null and an empty list are skipped
                // before get(0).
                if (model != null && !model.isEmpty()) {
                    model.get(0).getCode().equals("true");
                }
            }

            @Override
            public void onFailure(Call<List<Certificatepojo>> call, Throwable t) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy, so its window is not left attached once
        // the activity is gone.
        if (this.login_details_popup != null && this.login_details_popup.isShowing()) {
            this.login_details_popup.dismiss();
        }
        super.onDestroy();
    }
}
