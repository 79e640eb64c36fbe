/*
 * Collects a plasma donor's details, checks them on submit and posts them with Retrofit; on
 * success it draws the thank-you layout into a bitmap, saves that as a PDF, mails it and posts a
 * notification. Then it shows two dialogs that end in sharing a short dynamic link with a captured
 * image. Form values move from the widgets into the m-prefixed fields through getString, and
 * register reads only those fields, so getString has to run first. The bitmap field bm1 is shared:
 * getBitmapFromView fills it and createPdf reads it, so the capture has to come before the PDF.
 * State and city labels change only through the public stateName and cityName setters.
 */
package belroria.com.skillingyou.plasmadonor;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.ContentValues;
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
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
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
import belroria.com.skillingyou.pojo.Register_Pojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * Serves as the click listener for every tappable row, so onClick picks the action by view id
 * instead of each view having its own listener.
 */
public class PlasmaDonorRegister extends AppCompatActivity implements View.OnClickListener{

    /**
     * The state and city labels hold picker results as plain text. Validation reads the exact
     * texts "Select State" and "Select City" as meaning no choice has been made.
     */
    TextView submit,name,city,state,positive_date,recover_date;
    EditText first_name,last_name,mobile,address,age,pincode;
    LinearLayout city_linear,state_linear,positive_date_linear,negative_linear,blood_group_linear,gender_linear;
    ImageView btn_back;
    String course_price="0";
    RelativeLayout relative_thank;
    Button btnshare;
    /**
     * Set only in the branch of createPdf that runs below API 29, where it points at the PDF in
     * the external storage root.
     */
    File imgFile1;

    /**
     * Holds the most recently created instance and is set in onCreate, and cleared when that screen
     * is destroyed. It is public and static so that code outside this activity can reach the
     * current screen.
     */
    public static PlasmaDonorRegister instance;
    Spinner blood_group,gender;
    /**
     * Snapshot of the form taken by getString at the last submit. register sends these values, not
     * the live widget text.
     */
    String mFirst_name,mLast_name,mMobile,mAddress,mCity,mState,mPincode,mAge,mGender,mRecover_date,mBlood_group,mPositive_date;
    private static final String TAG = "PlasmaDonorRegister";
    /**
     * The same id is given to the channel and to the builder, so repeated notifications all land
     * in one channel.
     */
    private static final String NOTIFICATION_CHANNEL_ID = "10002";

    PrefsHelper prefsHelper;
    CheckBox terms_condition_check;
    /**
     * Thank-you image shared between methods: getBitmapFromView assigns it, and createPdf sizes
     * the page from it and draws it. Sharing from the success dialog assigns it again with the
     * share layout.
     */
    private Bitmap bm1;
    SharedPreferences sharedPreferences;
    ImageView imageView;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plasma_donor_register);
        instance = this;
        // Private preferences file read later: sendMail takes the greeting name and recipient from
        // it, and buildDynamicLink takes the mobile number. register reads its email and mobile
        // values through prefsHelper instead.
        sharedPreferences = getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
        submit = findViewById(R.id.submit);
        state_linear = findViewById(R.id.state_linear);
        btn_back = findViewById(R.id.btn_back);
        positive_date = findViewById(R.id.positive_date);
        relative_thank = findViewById(R.id.relative_thank);
        name=findViewById(R.id.name);
        first_name = findViewById(R.id.first_name);
        last_name = findViewById(R.id.last_name);
        mobile = findViewById(R.id.mobile);
        address = findViewById(R.id.address);
        city = findViewById(R.id.city);
        state = findViewById(R.id.state);
        pincode = findViewById(R.id.pincode);
        age = findViewById(R.id.age);
        gender =  findViewById(R.id.gender);
        gender_linear =  findViewById(R.id.gender_linear);
        positive_date_linear =  findViewById(R.id.positive_date_linear);
        negative_linear =  findViewById(R.id.negative_linear);
        recover_date =  findViewById(R.id.recover_date);
        blood_group_linear =  findViewById(R.id.blood_group_linear);

        city_linear = findViewById(R.id.city_linear);
        city_linear.setOnClickListener(this);
        submit.setOnClickListener(this);
        negative_linear.setOnClickListener(this);
        state_linear.setOnClickListener(this);
        recover_date.setOnClickListener(this);
        positive_date.setOnClickListener(this);
        blood_group_linear.setOnClickListener(this);
        gender_linear.setOnClickListener(this);
        positive_date_linear.setOnClickListener(this);
        blood_group = findViewById(R.id.blood_group);
        prefsHelper = new PrefsHelper(this);
        btn_back.setOnClickListener(this);

        //add  your  string to the  SpannableString
        SpannableString ss1=  new SpannableString("By checking this box, I confirm having read, Understood and accepted the Privacy & Policy.");
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View textView) {
                startActivity(new Intent(PlasmaDonorRegister.this, TermandConditionsPlasma.class));
            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        };
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the range from joining
        // the link.
        ss1.setSpan(clickableSpan1, 73, 89, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView terms_condition =findViewById(R.id.terms_condition);
        terms_condition.setText(ss1);
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpan. The
        // transparent highlight removes the colored box that would otherwise flash over the tapped
        // link.
        terms_condition.setMovementMethod(LinkMovementMethod.getInstance());
        terms_condition.setHighlightColor(Color.TRANSPARENT);
        terms_condition_check = findViewById(R.id.terms_condition_check);
        // Asks for storage write permission as the screen opens, so the pre-API-29 PDF write in
        // createPdf can succeed later. The returned flag is not used here.
        isStoragePermissionGranted();
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only if it still points to this screen, so a newer instance
        // created before this one is destroyed keeps its reference.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        int id=view.getId();

        switch (id){
            case R.id.btn_back:
                finish();
                break;
            case R.id.city_linear:
                // A city can be picked only after a state, because the state label's text is
                // passed as the "state" extra to the city list.
                if(state.getText().toString().equalsIgnoreCase("Select State")){
                    Toast.makeText(instance, "Please select state first", Toast.LENGTH_SHORT).show();
                }else {
                    startActivity(new Intent(PlasmaDonorRegister.this,CityListActivity.class)
                            .putExtra("state",state.getText().toString()));
                }

                break;

            // The positive-test row fills positive_date through choosedate1, and the negative row
            // below fills recover_date through choosedate.
            case R.id.positive_date_linear:
                choosedate1();

                break;
            case R.id.blood_group_linear:
                // Taps on the whole row are forwarded to the spinner, so the dropdown opens even
                // when the tap misses the spinner itself.
                blood_group.performClick();
                break;
            case R.id.gender_linear:
                gender.performClick();
                break;

            case R.id.state_linear:
                startActivity(new Intent(PlasmaDonorRegister.this,StateListActivity.class));
                break;

            case R.id.negative_linear:
                choosedate();
                break;
            case R.id.submit:
                // Runs before the checks because the blood group test reads mBlood_group rather
                // than the spinner. Checks run top to bottom and stop at the first failure, so the
                // user sees one message at a time. Fields are not trimmed, so a field holding only
                // spaces passes. Neither date is checked.
                getString();
                if (first_name.getText().toString().equalsIgnoreCase("")) {
                    first_name.setError("Please fill first name");
                } else if (last_name.getText().toString().equalsIgnoreCase("")) {
                    last_name.setError("Please fill last name");
                } else if (mobile.getText().toString().equalsIgnoreCase("")) {
                    mobile.setError("Please fill mobile");
                } else if (address.getText().toString().equalsIgnoreCase("")) {
                    address.setError("Please fill address");
                } else if (state.getText().toString().equalsIgnoreCase("Select State")) {
                    Toast.makeText(this, "Please select state", Toast.LENGTH_SHORT).show();
                } else if (city.getText().toString().equalsIgnoreCase("Select City")) {
                    Toast.makeText(this, "Please select city", Toast.LENGTH_SHORT).show();
                } else if (pincode.getText().toString().equalsIgnoreCase("")) {
                    pincode.setError("Please fill Pin Code");
                } else if (age.getText().toString().equalsIgnoreCase("")) {
                    age.setError("Please fill Age");
                } else if (gender.getSelectedItem().toString().equalsIgnoreCase("Select Gender")) {
                    Toast.makeText(this, "Please select gender", Toast.LENGTH_SHORT).show();
                } else if (mBlood_group.equalsIgnoreCase("Select Blood Group")) {
                    Toast.makeText(this, "Please select blood group", Toast.LENGTH_SHORT).show();
                } else if (!terms_condition_check.isChecked()) {
                    Toast.makeText(this, "Please accept privacy policy", Toast.LENGTH_SHORT).show();
                } else {
                    register();
                }
                break;
        }
    }



    /**
     * Opens a date picker at today and writes the chosen day into positive_date as dd/MM/yyyy, for
     * example 5 March 2021 becomes "05/03/2021". The picker's month is zero-based like
     * Calendar.MONTH, so it is stored without adjusting.
     */
    private void choosedate1() {
        final Calendar mcurrentDate = Calendar.getInstance();
        final int syear = mcurrentDate.get(Calendar.YEAR);
        final int smonth = mcurrentDate.get(Calendar.MONTH);
        final int sday = mcurrentDate.get(Calendar.DAY_OF_MONTH);
        final DatePickerDialog mDatePickerDialog;
        mDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedday) {
                mcurrentDate.set(Calendar.YEAR, selectedyear);
                mcurrentDate.set(Calendar.MONTH, selectedmonth);
                mcurrentDate.set(Calendar.DAY_OF_MONTH, selectedday);
                SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                positive_date.setText(formatter.format(mcurrentDate.getTime()));

            }
        }, syear, smonth, sday);
        // Sets the date only and keeps the current time of day, so the limit is the present moment
        // and no future day can be picked.
        mcurrentDate.set(syear, smonth, sday);
        long maxDate = mcurrentDate.getTimeInMillis();

        mDatePickerDialog.getDatePicker().setMaxDate(maxDate);
        mDatePickerDialog.show();
    }

    /**
     * Works the same way as choosedate1, including the limit of today, but writes the chosen date
     * into recover_date.
     */
    private void choosedate() {
        final Calendar mcurrentDate = Calendar.getInstance();
        final int syear = mcurrentDate.get(Calendar.YEAR);
        final int smonth = mcurrentDate.get(Calendar.MONTH);
        final int sday = mcurrentDate.get(Calendar.DAY_OF_MONTH);
        final DatePickerDialog mDatePickerDialog;
        mDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedday) {
                mcurrentDate.set(Calendar.YEAR, selectedyear);
                mcurrentDate.set(Calendar.MONTH, selectedmonth);
                mcurrentDate.set(Calendar.DAY_OF_MONTH, selectedday);
                SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                recover_date.setText(formatter.format(mcurrentDate.getTime()));

            }
        }, syear, smonth, sday);
        mcurrentDate.set(syear, smonth, sday);
        long maxDate = mcurrentDate.getTimeInMillis();

        mDatePickerDialog.getDatePicker().setMaxDate(maxDate);
        mDatePickerDialog.show();
    }

    /**
     * Copies each widget's current text or selected spinner item into its field. No trimming or
     * parsing is done, so age and pincode are sent as typed.
     */
    public void getString() {
        mFirst_name = first_name.getText().toString();
        mLast_name = last_name.getText().toString();
        mMobile = mobile.getText().toString();
        mAddress = address.getText().toString();
        mCity = city.getText().toString();
        mState = state.getText().toString();
        mPincode = pincode.getText().toString();
        mAge = age.getText().toString();
        mGender = gender.getSelectedItem().toString();
        mRecover_date = recover_date.getText().toString();
        mPositive_date = positive_date.getText().toString();
        mBlood_group = blood_group.getSelectedItem().toString();
    }

    /**
     * Shows the progress indicator, builds a new client for each submit and queues the call
     * asynchronously. Retrofit on Android delivers the callbacks on the main thread, so they can
     * update views and show toasts directly. First and last name are sent as one space-joined
     * string, followed by the stored login email and two fixed "0.00" values.
     */
    private void register() {
        Sharedata.progressShow(this);
        // The timeouts are 30000 with TimeUnit.MILLISECONDS, which is 30 seconds,
        // for both connect and read.
        OkHttpClient okClient = new OkHttpClient.Builder().connectTimeout(30000, TimeUnit.MILLISECONDS).readTimeout(30000, TimeUnit.MILLISECONDS).build();
        // Retrofit requires the base URL to end with "/", so that relative endpoint paths in Api
        // are resolved under it.
        Retrofit adapter = new Retrofit.Builder().baseUrl("https://service.example/app/").client(okClient).addConverterFactory(GsonConverterFactory.create()).build();
        Api service = adapter.create(Api.class);
        Call<Register_Pojo> call = service.plasma_donor_registration(mFirst_name + " " + mLast_name
                , (String) prefsHelper.getPref("loginemailkey")
        ,mMobile,mAddress,mCity,mState,mPincode,mAge,mGender,mRecover_date,mBlood_group,"0.00","0.00",(String) prefsHelper.getPref("mobile_number_key"),mPositive_date);
           call.enqueue(new Callback<Register_Pojo>() {
            @Override
            public void onResponse(Call<Register_Pojo> call, Response<Register_Pojo> response) {
                Sharedata.progressDismish();
                // body() is null for non-2xx responses and for bodies that fail to parse, and that
                // path reaches the "false" toast through the null code.
                Register_Pojo body = response.body();
                String  code= body != null ? body.getCode() : null;

                // Only the codes "true" and "false" are handled; a missing code is treated like
                // "false". Any other value leaves the screen as it is and shows no message.
                if ("true".equalsIgnoreCase(code)){
                    // The name is written into the thank-you layout before it is captured, so the
                    // bitmap, and therefore the PDF, includes it. The capture must come before
                    // createPdf, which reads bm1.
                    name.setText("Dear "+mFirst_name+" "+mLast_name+",");
                    getBitmapFromView(relative_thank);
                    createPdf();
                    serviceShow(mFirst_name+" "+mLast_name);
                }
                else  if (code == null || code.equalsIgnoreCase("false")){
                    Toast.makeText(PlasmaDonorRegister.this, "Something went wrong ,Please try again..", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<Register_Pojo> call, Throwable t) {
                // A network failure hides the progress indicator and shows a message.
                Sharedata.progressDismish();
                Toast.makeText(PlasmaDonorRegister.this, "Something went wrong ,Please try again..", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Writes a single-page PDF of bm1. On API 29+ it goes through MediaStore into
     * Documents/DonorCircle as thankyoucard.pdf. Below that, it is written to the external storage
     * root. If the MediaStore write fails, the entry is removed and no notification or mail is sent.
     */
    private void createPdf() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int hight = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;
        PdfDocument document = new PdfDocument();
        // The page size equals the bitmap's pixel size, read as PDF points, so the image fills
        // exactly one page with no scaling.
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(bm1.getWidth(),bm1.getHeight(), 1).create();
        PdfDocument.Page page = document.startPage(pageInfo);
        Canvas canvas = page.getCanvas();

        Paint paint = new Paint();
        // Fills the page white before drawing, so transparent pixels in the captured bitmap come
        // out white.
        paint.setColor(Color.parseColor("#ffffff"));
        canvas.drawPaint(paint);

        bm1 = Bitmap.createScaledBitmap(bm1, bm1.getWidth(), bm1.getHeight(), true);
        paint.setColor(Color.BLUE);
        canvas.drawBitmap(bm1, 0, 0 , null);
        document.finishPage(page);
        final ContentResolver resolver = this.getContentResolver();
        final OutputStream stream;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String relativeLocation = Environment.DIRECTORY_DOCUMENTS;
            if (!TextUtils.isEmpty("DonorCircle")) {
                relativeLocation += File.separator + "DonorCircle";
            }
            final ContentValues contentValues= new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "thankyoucard" + ".pdf");
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf");
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, relativeLocation);
            contentValues.put(MediaStore.MediaColumns.TITLE, "thankyoucard"+ ".pdf");
            // MediaStore stores DATE_ADDED in seconds and DATE_TAKEN in milliseconds, which is why
            // only the first value is divided by 1000.
            contentValues.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
            contentValues.put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis());
            final ContentResolver resolver1 = this.getContentResolver();
            Uri item = null;
            try {
                final Uri contentUri = MediaStore.Files.getContentUri("external");
                // Creates the Documents entry first; the PDF bytes are then written through a file
                // descriptor opened on the returned Uri.
                item = resolver1.insert(contentUri, contentValues);
                final ParcelFileDescriptor pfd;
                try {
                    pfd = getContentResolver().openFileDescriptor(item, "w");
                    final FileOutputStream out = new FileOutputStream(pfd.getFileDescriptor());
                    // Write data into the pending PDF file.
                    try {
                        document.writeTo(out);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(this, "Something wrong: " + e.toString(),
                                Toast.LENGTH_LONG).show();
                        // Rethrowing sends control to the catch below, which deletes the
                        // half-written entry and returns. The finally block closes both the stream
                        // and the descriptor whether writing succeeded or not.
                        throw e;
                    } finally {
                        out.close();
                        pfd.close();
                    }
                    document.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    document.close();
                    if (item != null) {
                        resolver1.delete(item, null, null);
                    }
                    return;
                }


                // Everything went well above, publish it!
                contentValues.clear();
                // Setting IS_PENDING to 0 marks the entry as complete so other apps can see it.
                contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0);
                getContentResolver().update(item, contentValues, null, null);
                stream = resolver.openOutputStream(item);
                if (stream == null) {
                    throw new IOException("Failed to get output stream.");
                }
                stream.close();
            } catch (IOException e) {
                // Don't leave an orphan entry in the MediaStore
                resolver1.delete(item, null, null);
            }
        } else {
            File  f = new File(this.getFilesDir() + "/" + "DonorCircle" + "/");
            // Below API 29 the PDF goes to the root of external storage. That write depends on the
            // permission requested in onCreate. A write failure only shows a toast, and the method
            // still goes on to the notification and mail.
            imgFile1 = new File(Environment.getExternalStorageDirectory() + "/" + "thankyoucard" + ".pdf");
            if (!f.exists()) {
                f.mkdir();
            }
            if (!imgFile1.exists()) {
                try {
                    imgFile1.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            //  write the document content
            try {
                FileOutputStream fos = new FileOutputStream(imgFile1);
                try {
                    document.writeTo(fos);
                } finally {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "Something wrong: " + e.toString(),
                        Toast.LENGTH_LONG).show();
            }
            //  close the document
            document.close();
        }


        // Reached after either branch succeeds, or after a pre-API-29 failure; sendNotification
        // also starts the mail. Both strings are fixed text.
        sendNotification("\u0932\u093e\u0907\u092b \u0938\u0947\u0935\u0930 \u092c\u0928\u0928\u0947 \u0915\u0947 \u0932\u093f\u090f \u0927\u0928\u094d\u092f\u0935\u093e\u0926! \ud83d\ude4f\ud83d\udc90", "\u092c\u094d\u0932\u0921 \u0921\u094b\u0928\u0947\u0936\u0928 \u0915\u0947 \u0932\u093f\u090f \u0906\u092a\u0915\u094b \u0930\u091c\u093f\u0938\u094d\u091f\u0930 \u0915\u0930 \u0932\u093f\u092f\u093e \u0917\u092f\u093e \u0939\u0948, \u0932\u093e\u0907\u0935 \u0938\u0947\u0935\u0930 \u092c\u0928\u0928\u0947 \u0915\u0947 \u0932\u093f\u090f \u0927\u0928\u094d\u092f\u0935\u093e\u0926, \u0915\u0943\u092a\u092f\u093e \u0905\u092a\u0928\u0947 \u0906\u0938 \u092a\u093e\u0938 \u092c\u094d\u0932\u0921 \u0921\u094b\u0928\u0947\u0936\u0928 \u0915\u0947 \u0932\u093f\u090f \u0914\u0930 \u0932\u094b\u0917\u094b\u0902 \u0915\u094b \u092d\u0940 \u092e\u094b\u091f\u0940\u0935\u0947\u091f \u0915\u0930\u0947\u0902. \ud83d\ude4f\ud83d\udc90");

    }

    /**
     * The view must already be laid out, because Bitmap.createBitmap throws when the width or
     * height is 0. The background is drawn first and view.draw then paints the content over it.
     * The bitmap is both stored in bm1 and returned, so callers that use the return value also
     * replace bm1.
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

    private void sendNotification(String tittle,String messageBody) {
        String timeStamp = String.valueOf(new Date().getTime());
        int id = Integer.valueOf(timeStamp.substring(timeStamp.length() - 5));
        // Rebuilds the path where createPdf saved the file: Documents/DonorCircle from API 29 on,
        // and the external storage root below it. This mirrors the two createPdf branches, so
        // changing either location means changing both.
        String filename=Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath()+"/DonorCircle/thankyoucard.pdf"
                : Environment.getExternalStorageDirectory().getAbsolutePath()+"/thankyoucard.pdf";
        // The mail starts before the notification is built; it runs on its own thread, so posting
        // the notification does not wait for it.
        sendMail(filename);
        NotificationCompat.Builder builder= new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setAutoCancel(true)
                .setContentTitle(tittle)
                .setContentText(messageBody)
                .setDefaults(Notification.DEFAULT_ALL)
                .setCategory("msg")
                .setPriority(NotificationCompat.PRIORITY_HIGH);
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.setBigContentTitle(tittle);
        bigTextStyle.bigText(messageBody);
        builder.setStyle(bigTextStyle);
        NotificationManager manager = (NotificationManager) PlasmaDonorRegister.this.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26, and the builder is tied to the channel only there.
        // Creating a channel with an existing id again does not change its importance, lights or
        // vibration, so later edits to these settings have no effect once the channel exists on
        // the device.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "NOTIFICATION_CHANNEL_NAME_1", importance);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            builder.setChannelId(NOTIFICATION_CHANNEL_ID);
            manager.createNotificationChannel(notificationChannel);
        }
        if (manager != null) {
            // The fixed id 0 makes each new notification replace the previous one rather than
            // stack with it.
            manager.notify(0, builder.build());
        }
    }

    /**
     * Sends the thank-you mail with the PDF at mFilePath attached, on a new thread so the UI
     * thread does not wait. The sender password comes from prefsHelper under
     * Sharedata.mail_password. The greeting uses the stored "name" preference rather than the name
     * typed in the form, and the recipient is the stored "loginemailkey", which is empty if it was
     * never saved.
     */
    private void sendMail(final String mFilePath) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    GMailSender sender = new GMailSender("info@service.example",(String) prefsHelper.getPref(Sharedata.mail_password));
                    sender.addAttachment(mFilePath);
                    sender.sendMail(
                            "Thank you for being a lifesaver", "Dear "+sharedPreferences.getString("name","")+",\n\n" +
                                    "Thank you for taking this noble step to save someone's life.\n\n" +
                                    "We need more people like you to come forward and register for blood donation and serve humanity, please stay on standby as you might get the call anytime for this noble cause.\n\n" +
                                    "Here is a small thank you note for you, attached with the mail. \n\n" +
                                    "Humanity is proud of you!\n" +
                                    "Team DonorCircle",
                            "info@service.example",sharedPreferences.getString("loginemailkey",""));
                } catch (Exception e) {
                    // Toasts must be shown from the main thread
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(PlasmaDonorRegister.this.getApplicationContext(), "Error",
                                    Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        });
        thread.start();
    }

    /**
     * Returns true when the write permission is already held or the API is below 23. Otherwise it
     * starts the system request with request code 1 and returns false at once, before the user has
     * answered.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (this.checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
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



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0]== PackageManager.PERMISSION_GRANTED) {
        }
    }

    /**
     * First success dialog. Because it cannot be cancelled, its submit button is the only way on,
     * and that button closes it and opens dialogShow with the same name.
     */
    public void serviceShow(final String name){
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.plasma_thank);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height= WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.show();
        TextView tv_heading=dialog.findViewById(R.id.message);
        // A transparent window background means only the layout's own drawing is visible around
        // its content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                dialogShow(name);

            }
        });
    }

    /**
     * Full-screen success dialog showing the donor's name. Tapping the share card captures
     * relative_share as a bitmap, which also replaces bm1, and passes it to shareShortDynamicLink.
     * Unlike the first dialog, this one can be dismissed with back.
     */
    public void dialogShow(final String  name){
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.plasma_donor_success);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height= WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        dialog.show();
        RelativeLayout relative_share =dialog.findViewById(R.id.relative_share);
        TextView donor_name = dialog.findViewById(R.id.donor_name);
        CardView card_share = dialog.findViewById(R.id.card_share);
        // Concatenating with "" turns a null name into the text "null" instead of throwing.
        donor_name.setText(name+"");
        card_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareShortDynamicLink(view,getBitmapFromView(relative_share));
            }
        });
    }

    /**
     * The share sheet opens only after the short link is created. A failure shows a toast. Each
     * share inserts a new image titled "Title" into MediaStore.
     */
    public void shareShortDynamicLink(View view, Bitmap bitmap) {
        // Builds the long link and asks Firebase Dynamic Links to shorten it asynchronously. The
        // complete listener is registered with the activity, so the Tasks API removes it when the
        // activity stops, and a result that arrives later opens no share sheet. When shortening
        // fails, onComplete skips its body and the failure listener shows the toast.
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(Uri.parse(buildDynamicLink()))
                .buildShortDynamicLink()
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        if (task.isSuccessful()) {
                            Uri shortLink = task.getResult().getShortLink();
                            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                            // insertImage returns null when it cannot store the bitmap; the share
                            // then stops with a toast instead of sending an empty stream.
                            String path = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "Title", null);
                            if (path == null) {
                                Toast.makeText(PlasmaDonorRegister.this, "Something went wrong ,Please try again..", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            Uri imgUri = Uri.parse(path);
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("image/*");
                            shareIntent.putExtra(Intent.EXTRA_STREAM, imgUri);
                            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "DonorCircle");
                            // The share text is fixed, with the short link placed between its
                            // second paragraph and its last line.
                            shareIntent.putExtra(Intent.EXTRA_TEXT, "\u0928\u092e\u0938\u094d\u0924\u0947," +
                                    "\n" +
                                    "\u092e\u0941\u091d\u0947 \u092c\u0939\u0941\u0924 \u092a\u094d\u0930\u093e\u0909\u0921 \u092b\u0940\u0932 \u0939\u094b \u0930\u0939\u093e \u0939\u0948 \u0915\u093f, \u092e\u0948\u0902\u0928\u0947 \u0905\u092a\u0928\u0947 \u0906\u092a\u0915\u094b \u090f\u0915 \u092c\u094d\u0932\u0921 \u0921\u094b\u0928\u0930 \u0915\u0947 \u0930\u0942\u092a \u092e\u0947\u0902, DonorCircle \u090f\u092a \u092a\u0930 \u0930\u091c\u093f\u0938\u094d\u091f\u0930 \u0915\u093f\u092f\u093e \u0939\u0948, \u0914\u0930 \u092c\u094d\u0932\u0921 \u0921\u094b\u0928\u0947\u091f \u0915\u0930\u0915\u0947, \u0932\u094b\u0917\u094b\u0902 \u0915\u0940 \u0932\u093e\u0907\u092b \u092c\u091a\u093e\u0928\u093e \u091a\u093e\u0939\u0924\u093e \u0939\u0942\u0901\u0964" + "\n\n" +
                                    "\u0905\u0917\u0930 \u0906\u092a \u092d\u0940 \u0930\u091c\u093f\u0938\u094d\u091f\u0930 \u0915\u0930\u0928\u093e \u091a\u093e\u0939\u0924\u0947 \u0939\u0948\u0902 \u092f\u093e \u0921\u094b\u0928\u0930 \u0916\u094b\u091c \u0930\u0939\u0947 \u0939\u0948\u0902, \u0924\u094b \u092f\u0939\u093e\u0901 \u0915\u094d\u0932\u093f\u0915 \u0915\u0930\u0947\u0902 \u0964\n"+shortLink+"\n" + "\u0930\u0915\u094d\u0924\u0926\u093e\u0928 \u092e\u0939\u093e\u0926\u093e\u0928");

                            startActivity(Intent.createChooser(shareIntent, "Share link!"));
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Toast.makeText(PlasmaDonorRegister.this, "Unable to create share link", Toast.LENGTH_SHORT).show();
                    }
                });
    }
    /**
     * Builds a Dynamic Links long URL. The deep link ends with the stored mobile number, or with
     * "/invite/" alone if none is stored. apn carries the app package, and st, sd and si set the
     * social preview title, description and image. Values are joined without URL encoding, which
     * is why the description already uses "+" for its spaces.
     */
    private String buildDynamicLink() {
        String link = "https://links.example/?" +
                "link=https://service.example/invite/"+sharedPreferences.getString("mobile_number_key","")+
                "&apn=" + "belroria.com.skillingyou"+
                "&st=" + "DonorCircle"+
                "&sd=" + "Get+started+with+DonorCircle."+
                "&si=" + "https://service.example/";


        return link;
    }

    /**
     * Only replaces the state label; a city picked earlier stays on screen and is still sent with
     * the new state.
     */
    public void stateName(String mState) {
        state.setText(mState);
    }

    /**
     * Sets the city label, which clears the "Select City" check in onClick.
     */
    public void cityName(String city_name) {
        city.setText(city_name);
    }
}
