/*
 * Shows the confirmation and invoice for a course purchase, filling the screen from values saved
 * at checkout or, when an order arrives as JSON in the "data" extra, from that order instead.
 * Tapping the download icon captures the invoice layout into the bm1 bitmap and turns it into a
 * one-page PDF. It saves the PDF through MediaStore or as a file, stores its URI in invoiceUri,
 * and sendNotification then opens and announces it. A Retrofit call fills the course slider, which
 * a Timer advances on the UI thread until onDestroy cancels it. The share text builds a long
 * Firebase Dynamic Link, shortens it and offers it in a chooser.
 */
package belroria.com.skillingyou;

import android.annotation.SuppressLint;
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
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.adapter.MainDashAdapter;
import belroria.com.skillingyou.allpaidcourse.PaidCourseAdapter;
import belroria.com.skillingyou.chatbot.ChatBotCustomActivity;
import belroria.com.skillingyou.model.TestSeriesModel;
import belroria.com.skillingyou.model.UserInvoiceListModel;
import belroria.com.skillingyou.pojo.TestSeriesPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * Handles clicks itself only for the back and call views; the other clickable views get their own
 * anonymous listeners in onCreate.
 */
public class OrderStatus  extends AppCompatActivity implements View.OnClickListener {

    ImageView back_image,download_invoice,image1;
    RecyclerView course_recyclerview;
    private PrefsHelper prefsHelper;
    LinearLayout coupon_code_linear,discount_linear;
    TextView course_name,talk_to_us,course_price, total_amount,share_txt,course_name_invoice,invoice_number,date,name,mobile,
            discount_invoice,course_fee_invoice,discount_price,discount_amount,offer_amount,offer_price_invoice,coupon_code,amount_paid_invoice
            ;
    /**
     * Starts empty and is replaced by the course list from getTestSeries; the slider timer reads
     * its size to know where to wrap.
     */
    List<TestSeriesModel> mainCourse = new ArrayList<>();
    private ViewPager viewPager_main;
    /**
     * Created in onCreate and cancelled in onDestroy; its task runs on the timer's own background
     * thread, not the UI thread.
     */
    private Timer timer;
    private MainDashAdapter testSeriesDashAdapter;
    TabLayout indicator_main;
    RelativeLayout invoice_relative;
    /**
     * Written by getBitmapFromView and read by createPdf, so a capture has to happen before each
     * PDF build; createPdf also replaces it with a scaled copy.
     */
    private Bitmap bm1;
    private SharedPreferences sharedPreferences;
    private double amount_new;
    File imgFile1;
    /**
     * Set by createPdf once the PDF is saved; sendNotification reads it as the file that the
     * viewer intent opens.
     */
    private Uri invoiceUri;
    /**
     * Course label built in onCreate and reused later in the share message text.
     */
    String course="";

    /**
     * The same id is used to create the channel and to tie the builder to it on API O and up, so
     * both must match.
     */
    private static final String NOTIFICATION_CHANNEL_ID = "10002";
    private static final String TAG = "InviteandEarn";


   
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_status);

        prefsHelper = new PrefsHelper(this);
        sharedPreferences =getSharedPreferences("skillingyou", MODE_PRIVATE);

        back_image=(ImageView)findViewById(R.id.back_image);

        talk_to_us=(TextView)findViewById(R.id.talk_to_us);
        image1=(ImageView)findViewById(R.id.image1);
        coupon_code=(TextView)findViewById(R.id.coupon_code);
        discount_invoice=findViewById(R.id.discount_invoice);

        amount_paid_invoice=(TextView)findViewById(R.id.amount_paid_invoice);
        course_fee_invoice=(TextView)findViewById(R.id.course_fee_invoice);

        discount_linear=(LinearLayout) findViewById(R.id.discount_linear);
        offer_price_invoice=(TextView)findViewById(R.id.offer_price_invoice);
        discount_amount=(TextView)findViewById(R.id.discount_amount);
        offer_amount=(TextView)findViewById(R.id.offer_amount);


        coupon_code_linear=(LinearLayout)findViewById(R.id.coupon_code_linear);
        coupon_code_linear.setVisibility(View.VISIBLE);
        share_txt=(TextView)findViewById(R.id.share_txt);
        course_name=(TextView)findViewById(R.id.course_name);
        course_price=(TextView)findViewById(R.id.course_price);
        total_amount=(TextView)findViewById(R.id.total_amount);
        viewPager_main=(ViewPager)findViewById(R.id.viewPager_main);
        indicator_main=(TabLayout) findViewById(R.id.indicator_main);



        download_invoice=(ImageView)findViewById(R.id.download_invoice);

        name=(TextView)findViewById(R.id.name);

        invoice_relative=(RelativeLayout)findViewById(R.id.invoice_relative);

        mobile=(TextView)findViewById(R.id.mobile);
        date=(TextView)findViewById(R.id.date);
        course_name_invoice=(TextView)findViewById(R.id.course_name_invoice);
        invoice_number=(TextView)findViewById(R.id.invoice_number);


        // A stored value of "combo" in any letter case shows a fixed two-subject label; any other
        // value is shown as stored.
        if (prefsHelper.getPref("Course_combo").toString().equalsIgnoreCase("combo")){

            course="Science And Maths";
        }else {

            course=(String) prefsHelper.getPref("Course_combo");
        }



        course_name.setText(String.valueOf(prefsHelper.getPref("PaidCourseName")) +" "+ course);
        course_name_invoice.setText(String.valueOf(prefsHelper.getPref("PaidCourseName")) +" "+course);

        name.setText(""+String.valueOf(prefsHelper.getPref("name")));
        mobile.setText(""+String.valueOf(prefsHelper.getPref("mobile_number_key")));
        // The invoice number is the current time in milliseconds after the SY prefix, so each
        // opening of the screen shows a new number.
        invoice_number.setText(" Invoice Number : SY"+System.currentTimeMillis());


        Calendar calendar = Calendar.getInstance();
        Date date2 = calendar.getTime();

        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String strDt = sdf.format(date2);

        date.setText("Order Date :"+strDt);
        DecimalFormat df2 = new DecimalFormat("#.##");


        amount_new= 149d;

        // These three pairs fill the summary and its invoice copy from the same stored keys: list
        // price, amount paid and offer price.
        course_price.setText("₹ " + prefsHelper.getPref(Sharedata.mrp_amount));
        course_fee_invoice.setText("₹ "+ prefsHelper.getPref(Sharedata.mrp_amount));

        total_amount.setText("₹ "+ prefsHelper.getPref(Sharedata.payable_amount));
        amount_paid_invoice.setText("₹ "+ prefsHelper.getPref(Sharedata.payable_amount));

        offer_amount.setText("₹ " + prefsHelper.getPref(Sharedata.course_amount));
        offer_price_invoice.setText("₹ " + prefsHelper.getPref(Sharedata.course_amount));
        // The coupon rows stay visible only for a real code: an empty string and the literal text
        // "null", in any case, both hide the coupon and discount rows.
        if(prefsHelper.getPref(Sharedata.Coupon_code).toString().equalsIgnoreCase("")){
            coupon_code_linear.setVisibility(View.GONE);
            discount_linear.setVisibility(View.GONE);
        }else if(prefsHelper.getPref(Sharedata.Coupon_code).toString().equalsIgnoreCase("null")){
            coupon_code_linear.setVisibility(View.GONE);
            discount_linear.setVisibility(View.GONE);
        }else {
            coupon_code.setText("Coupon code (" + prefsHelper.getPref(Sharedata.Coupon_code) + ")");
            discount_invoice.setText("" + prefsHelper.getPref(Sharedata.discount_amount));
            discount_amount.setText("" + prefsHelper.getPref(Sharedata.discount_amount));

            coupon_code_linear.setVisibility(View.VISIBLE);
            discount_linear.setVisibility(View.VISIBLE);
        }
        // An invoice row of the user's orders (UserInvoiceListAdapter) hands on its own order as
        // "data"; it shows that order rather than the last checkout's values.
        UserInvoiceListModel order = new Gson().fromJson(getIntent().getStringExtra("data"), UserInvoiceListModel.class);
        // Gson yields null when the extra is absent, so the checkout values set above remain; a
        // given order overwrites them and hides the coupon rows, since no coupon values are read
        // from it.
        if (order != null) {
            course_name.setText(order.getCourse_name());
            course_name_invoice.setText(order.getCourse_name());
            invoice_number.setText(" Invoice Number : SY" + order.getInvoice_number());
            date.setText("Order Date :" + order.getDate_time());
            course_price.setText("₹ " + order.getCourse_price());
            course_fee_invoice.setText("₹ " + order.getCourse_price());
            total_amount.setText("₹ " + order.getOffer_price());
            amount_paid_invoice.setText("₹ " + order.getOffer_price());
            offer_amount.setText("₹ " + order.getOffer_price());
            offer_price_invoice.setText("₹ " + order.getOffer_price());
            coupon_code_linear.setVisibility(View.GONE);
            discount_linear.setVisibility(View.GONE);
        }



        LinearLayoutManager  layoutManager1=new LinearLayoutManager(this);
        layoutManager1.setOrientation(RecyclerView.HORIZONTAL);

        talk_to_us.setOnClickListener(this);
        back_image.setOnClickListener(this);
        // The slider first moves 4 seconds after start and then every 6 seconds; getTestSeries
        // runs in between and sets the pager adapter when its response arrives.
        timer = new Timer();
        getTestSeries();
        timer.scheduleAtFixedRate(new SliderTimerMain(), 4000, 6000);

        image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(OrderStatus.this,ChatBotCustomActivity.class));
            }
        });

        download_invoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The capture has to come before createPdf, which reads the bitmap kept in bm1;
                // the invoice layout must already be measured, since a zero width or height makes
                // Bitmap.createBitmap throw.
                getBitmapFromView(invoice_relative);

                createPdf();


            }
        });

        share_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareShortDynamicLink(view);
            }
        });


    }

    /**
     * Builds the long Dynamic Link as query parameters on the link domain: link is the http deep
     * link ending in the stored mobile number, apn the package, and st, sd and si the social
     * title, description and image. With no stored number the deep link ends in "/invite/".
     */
    private String buildDynamicLink() {

        String deepLink = "learnhub.example" + "/invite/" +sharedPreferences.getString("mobile_number_key","");
        String playStoreAppLink = "https://links.learnhub.example";
        String androidPackageName = "belroria.com.skillingyou";
        String randerUrl = "http://" + deepLink;
        String storeUrl = "&apn=" + androidPackageName;
        String socialTitle="&st=LearnHub";
        String socialDesc="&sd=Get+started+with+LearnHub.";
        String socialImage="&si=https://learnhub.example/";


        return playStoreAppLink + "/?link=" + randerUrl + storeUrl+socialTitle+socialDesc+socialImage;
    }

    /**
     * Shortening is asynchronous. The chooser opens only on success, and a failure shows a
     * toast. The completion listener is scoped to this activity, so it is dropped once the
     * activity stops.
     */
    public void shareShortDynamicLink(View v) {


        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(Uri.parse(buildDynamicLink()))
                .buildShortDynamicLink()
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(Task<ShortDynamicLink> task) {
                        if (task.isSuccessful()) {
                            // Short link created
                            Uri shortLink = task.getResult().getShortLink();

                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("text/plain");
                            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "LearnHub");
                            // The message names the stored course name and the label from
                            // onCreate, then puts the short link on its own line.
                            shareIntent.putExtra(Intent.EXTRA_TEXT, "Hi,\nI have just enrolled in "
                                    +prefsHelper.getPref("PaidCourseName")+" "+course+" at LearnHub and loving it."
                                    +" Now, you can also get your career counselling report worth Rs 2000 for free.\n"+shortLink);


                            OrderStatus.this.startActivity(Intent.createChooser(shareIntent, "Share link!"));

                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Toast.makeText(OrderStatus.this, "Unable to create share link", Toast.LENGTH_SHORT).show();
            }
        });



    }




    /**
     * Opens the saved PDF at once through a chooser and also posts a notification whose tap
     * reopens that chooser. The PendingIntent request code is the last five digits of the current
     * millisecond time: a time ending in 04321 gives 4321, so codes fall in 0 to 99999. The
     * notification itself is always posted with id 0, so each new one replaces the previous one.
     */
    private void sendNotification(String tittle,String messageBody) {

        Date now = new Date();
        String res = String.valueOf( now.getTime());
        int notificationID = Integer.valueOf(res.substring(res.length() - 5));


        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(invoiceUri, "application/pdf");
        // The read grant lets the chosen viewer open the MediaStore or FileProvider URI without
        // its own storage access.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent intent2 = Intent.createChooser(intent, "Open File");
        // When no app can handle the chooser the exception is ignored, and only the notification
        // remains.
        try {
            startActivity(intent2);
        } catch (ActivityNotFoundException e) {
        }

        // The same chooser intent is then wrapped for the notification tap; FLAG_IMMUTABLE keeps
        // its contents fixed once handed to the system.
        intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationID, intent2, PendingIntent.FLAG_IMMUTABLE);

         NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setAutoCancel(true)
                .setContentTitle(tittle)
                .setContentText(messageBody)
                .setDefaults(Notification.DEFAULT_ALL)
                .setCategory(Notification.CATEGORY_MESSAGE)
                .setPriority(Notification.PRIORITY_HIGH)
                .setContentIntent(pendingIntent);

        @SuppressLint("RemoteViewLayout") NotificationCompat.BigTextStyle notificationStyle = new NotificationCompat.BigTextStyle();
        notificationStyle.setBigContentTitle(tittle);
        notificationStyle.bigText(messageBody);

        notificationBuilder.setStyle(notificationStyle);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from API O; there the channel is registered with high importance, a
        // red light and the given vibration pattern before notify is called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_NAME_1 = "NOTIFICATION_CHANNEL_NAME_1";
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME_1, NotificationManager.IMPORTANCE_HIGH);

            // Configure the notification channel.
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        if (notificationManager != null) {
            notificationManager.notify(0, notificationBuilder.build());
        }

    }


    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.back_image) {

            finish();

        } if (id == R.id.talk_to_us) {

            // ACTION_DIAL only fills the dialler with the number and the user still places the
            // call, so no call permission is needed.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + "+10000000000"));

            startActivity(intent);

        }
    }

    /**
     * Advances the course slider one page per tick and wraps to the first page after the last.
     * With three courses the pages go 0, 1, 2, 0; while the list is still empty, size minus one is
     * -1, so the pager is held at 0. The pager is touched only inside runOnUiThread, because
     * TimerTask.run executes on the timer thread.
     */
    private class SliderTimerMain extends TimerTask {

        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (viewPager_main.getCurrentItem() < mainCourse.size() - 1) {
                        viewPager_main.setCurrentItem(viewPager_main.getCurrentItem() + 1);
                    } else {
                        viewPager_main.setCurrentItem(0);
                    }

                }
            });
        }
    }

    /**
     * Renders the view into a new ARGB bitmap of its current size, first painting its background
     * drawable, or plain white when it has none, then the view itself. The bitmap is also kept in
     * bm1, which is what createPdf reads; the returned value is not needed by the caller.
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
            //does not have background drawable, then draw white background on the canvas
            canvas.drawColor(Color.WHITE);
        }
        // draw the view on the canvas
        view.draw(canvas);

        //return the bitmap
        return bm1;
    }

    /**
     * Writes bm1 as the single page of a PDF and saves it as certificate.pdf, recording its URI in
     * invoiceUri before calling sendNotification. The display metrics read at the start do not
     * affect the page size.
     */
    private void createPdf() {

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay();
        DisplayMetrics displaymetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        int pageHeight = displaymetrics.heightPixels;
        int pagewidth = displaymetrics.widthPixels;


        PdfDocument pdfDocument = new PdfDocument();

        // Page size in PDF points is taken straight from the bitmap's pixels, so a 1080 by 1600
        // capture becomes a 1080 by 1600 page.
        PdfDocument.PageInfo myPageInfo = new PdfDocument.PageInfo.Builder(bm1.getWidth(), bm1.getHeight(), 1).create();
        PdfDocument.Page myPage = pdfDocument.startPage(myPageInfo);
        Canvas canvas = myPage.getCanvas();
        Paint paint = new Paint();
        // The page is filled white first, then the bitmap is drawn at the origin over it.
        paint.setColor(Color.parseColor("#ffffff"));
        canvas.drawPaint(paint);
        bm1 = Bitmap.createScaledBitmap(bm1, bm1.getWidth(), bm1.getHeight(), true);
        paint.setColor(Color.BLUE);
        canvas.drawBitmap(bm1, 0, 0, null);
        pdfDocument.finishPage(myPage);

        // From API Q upward the file goes through MediaStore into Documents/LearnHub. Below that
        // it is written directly to the external storage root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String relativeLocation = Environment.DIRECTORY_DOCUMENTS;
            final String folderName = "LearnHub";
            if (!TextUtils.isEmpty(folderName)) {
                relativeLocation += File.separator + folderName;
            }

            ContentValues contentValues = new ContentValues();
            // Display name, type and the Documents subfolder decide where MediaStore places the
            // entry.
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "certificate.pdf");
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf");
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, relativeLocation);
            contentValues.put(MediaStore.MediaColumns.TITLE, "certificate.pdf");
            // DATE_ADDED is in seconds, hence the division by 1000, while DATE_TAKEN is in
            // milliseconds.
            contentValues.put(MediaStore.Files.FileColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
            contentValues.put(MediaStore.Files.FileColumns.DATE_TAKEN, System.currentTimeMillis());
            final ContentResolver resolver = getContentResolver();
            OutputStream stream = null;
            Uri uri = null;

            try {
                final Uri contentUri = MediaStore.Files.getContentUri("external");
                uri = resolver.insert(contentUri, contentValues);

                try {
                    // Mode "w" opens the new MediaStore entry for writing. An exception here
                    // drops the entry, and the steps below are skipped.
                    ParcelFileDescriptor parcelFileDescriptor = getContentResolver().openFileDescriptor(uri, "w");
                    FileOutputStream stream1 = new FileOutputStream(parcelFileDescriptor.getFileDescriptor());

                    try {

                        pdfDocument.writeTo(stream1);


                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(this, "Something wrong: " + e.toString(), Toast.LENGTH_LONG).show();
                    } finally {
                        stream1.close();
                        parcelFileDescriptor.close();
                    }
                    pdfDocument.close();

                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure while writing is rethrown as IOException, so the outer catch
                    // deletes the inserted entry and returns without notifying.
                    throw new IOException(e);
                }
                contentValues.clear();
                // IS_PENDING set to 0 marks the entry as finished, so other apps can see it.
                contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0);
                getContentResolver().update(uri, contentValues, null, null);

                // Opening and closing an output stream checks that the entry is still writable; a
                // null stream counts as failure and drops the entry.
                stream = resolver.openOutputStream(uri);

                if (stream == null) {
                    throw new IOException("Failed to get output stream.");
                }
                stream.close();
                // invoiceUri changes only after every step above has succeeded.
                invoiceUri = uri;


            } catch (IOException e) {
                // Drop the record that could not be opened for writing
                if (uri != null) {
                    resolver.delete(uri, null, null);
                }
                Toast.makeText(this, "Something wrong: " + e.toString(), Toast.LENGTH_LONG).show();
                return;
            }
        } else {

            File dir = new File(getFilesDir() + "/LearnHub/");

            String externalStorage = Environment.getExternalStorageDirectory().toString();

            String fileNameImage = "certificate.pdf";

            // The file sits in the external storage root, not in dir, and is shared through the
            // FileProvider authority so an outside viewer can read it.
            imgFile1 = new File(externalStorage + "/" + fileNameImage);
            invoiceUri = FileProvider.getUriForFile(this, "belroria.com.skillingyou.fileprovider", imgFile1);

            if (!dir.exists()) {
                dir.mkdir();

            }
            // An existing certificate.pdf is kept and then overwritten by the stream below.
            if (!imgFile1.exists()) {
                try {
                    imgFile1.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // try-with-resources closes the stream even when writeTo fails; such a failure shows a
            // toast, but the method still goes on to notify.
            try (FileOutputStream out = new FileOutputStream(imgFile1)) {
                pdfDocument.writeTo(out);
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "Something wrong: " + e.toString(), Toast.LENGTH_LONG).show();
            }

            pdfDocument.close();


        }

        // Runs after both branches, unless the MediaStore entry was dropped above.
        sendNotification("Invoice","Invoice Download successfully");


    }

    @Override
    protected void onDestroy() {
        // Stops the slider task so it no longer posts page changes to a destroyed activity.
        timer.cancel();
        super.onDestroy();
    }

    /**
     * Loads the paid course list for the slider. A progress dialog is shown first and dismissed in
     * both the response and the failure callback.
     */
    private void getTestSeries() {
        Sharedata.progressShow(OrderStatus.this);

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learnhub.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        Api api = retrofit.create(Api.class);

        Call<TestSeriesPojo> call = api.paidCourse("PaidCourse");

        call.enqueue(new Callback<TestSeriesPojo>() {
            @Override
            public void onResponse(Call<TestSeriesPojo> call, Response<TestSeriesPojo> response) {

                try {

                    // The count string acts as a status: "0" with a non-empty list fills the pager
                    // and links the tab indicator, "0" with an empty list changes nothing, "1"
                    // asks for a retry, and any other value reports no user.
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        if (response.body().getResponse().size() > 0) {
                            mainCourse = response.body().getResponse();
                            PaidCourseAdapter DetailAdapter = new PaidCourseAdapter(OrderStatus.this, mainCourse);
                            viewPager_main.setAdapter(DetailAdapter);
                            indicator_main.setupWithViewPager(viewPager_main, true);

                        }


                    } else if (response.body().getCount().equalsIgnoreCase("1")) {
                        Toast.makeText(OrderStatus.this, "Please try again", Toast.LENGTH_SHORT).show();


                    } else {

                        Toast.makeText(OrderStatus.this, "User not found", Toast.LENGTH_SHORT).show();

                    }


                } catch (Exception e) {

                }
                // Any exception while reading the response, such as a missing body, is swallowed,
                // so the dialog is still dismissed here.
                Sharedata.progressDismish();

            }


            @Override
            public void onFailure(Call<TestSeriesPojo> call, Throwable t) {
                Sharedata.progressDismish();
                Toast.makeText(OrderStatus.this, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();

            }
        });

    }
}
