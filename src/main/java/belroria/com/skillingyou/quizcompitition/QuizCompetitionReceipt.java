/*
 * Shows the quiz competition fee receipt and lets the user save it as a PDF. On creation it logs a
 * visit and requests the receipt for the saved mobile number and exam id. When the reply's count
 * is "0" and the fee is marked paid, it fills in the receipt number, fee, exam name and a
 * thank-you message; otherwise the screen closes. Download first renders the receipt layout into
 * the shared bitmap field, then writes that bitmap as a one-page PDF to external storage and
 * offers it to a viewer. On Android 11 and later, download needs all-files access and asks for it
 * first.
 */
package belroria.com.skillingyou.quizcompitition;

import android.content.ActivityNotFoundException;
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
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.pojo.QuizReceiptPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * Activity that handles its own back and download clicks through the shared onClick switch.
 */
public class QuizCompetitionReceipt extends AppCompatActivity implements View.OnClickListener {
    ImageView btn_back;
    SharedPreferences sharedPreferences;
    LinearLayout linear_main;
    TextView exam_fee,message,header_name;
    TextView download_receipt,receipt_number;

    /**
     * Set by getBitmapFromView and read by createPdf1, so it stays null until a download has
     * rendered the layout.
     */
    private Bitmap bm1;

    /**
     * Points at the PDF written by the most recent download.
     */
    File imgFile1;
    RecyclerView category_recycler;
    String examid = "";
    PrefsHelper prefsHelper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quizcompetition_receipt);
        header_name = findViewById(R.id.header_name);
        linear_main = findViewById(R.id.linear_main);
        download_receipt = findViewById(R.id.download_receipt);
        receipt_number = findViewById(R.id.receipt_number);
        message = findViewById(R.id.message);
        exam_fee = findViewById(R.id.exam_fee);
        btn_back = findViewById(R.id.btn_back);
        sharedPreferences = getSharedPreferences("skillingyou", MODE_PRIVATE);
        btn_back.setOnClickListener(this);
        download_receipt.setOnClickListener(this);
        prefsHelper =new PrefsHelper(QuizCompetitionReceipt.this);

        Sharedata.getInstance().track_user(
                "Quiz Competition Receipt Page",
                "",
                "Visit",
                ""
        );
        // Starts the asynchronous receipt request; the text views keep their layout values until
        // it replies.
        quizInstruction();


    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.btn_back:
                finish();
                break;
            case R.id.download_receipt:
                // On Android 11 (API 30) and later, the export runs only when the app holds
                // all-files access. Otherwise only the settings screen is opened and nothing is
                // exported on this tap.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (Environment.isExternalStorageManager()) {
                        // The bitmap must be captured before createPdf1 runs, because the PDF is
                        // drawn from the bm1 field set here.
                        getBitmapFromView(linear_main);
                        createPdf1();
                    } else {
                        requestPermission();
                    }
                } else {

                    // Below Android 11 the export runs straight away, with no storage check in
                    // this method.
                    getBitmapFromView(linear_main);
                    createPdf1();
                }
                break;
        }

    }

    /**
     * Acts only on Android 11 and later. It opens the all-files access page for this package, and
     * if that intent cannot be started it opens the general all-files access list instead. Both
     * are started with request code 2296.
     */
    private void requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {


            try {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse(String.format("package:%s", getApplicationContext().getPackageName())));
                startActivityForResult(intent, 2296);
            } catch (Exception e) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                startActivityForResult(intent, 2296);
            }
        }
    }
    /**
     * The PDF page is sized to the bitmap in pixels, so a 1080 by 1600 receipt layout gives a 1080
     * by 1600 page with the image drawn at its top-left corner.
     */
    private void createPdf1() {

        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);


        Display display = wm.getDefaultDisplay();

        display.getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        PdfDocument document = new PdfDocument();
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(bm1.getWidth(), bm1.getHeight(), 1).create();
        PdfDocument.Page page = document.startPage(pageInfo);

        Canvas canvas = page.getCanvas();


        Paint paint = new Paint();
        // Filling the page white first makes any transparent areas of the bitmap show as white in
        // the PDF.
        paint.setColor(Color.parseColor("#ffffff"));
        canvas.drawPaint(paint);


        // Scaling to its own width and height keeps the same size, so the image still exactly
        // covers the page at 0,0.
        bm1 = Bitmap.createScaledBitmap(bm1, bm1.getWidth(), bm1.getHeight(), true);

        paint.setColor(Color.BLUE);
        canvas.drawBitmap(bm1, 0, 0, null);
        document.finishPage(page);
        File f = new File(getFilesDir() + "/skilling/");

        // The file name is fixed at the root of external storage, so each download overwrites the
        // previous receipt.
        imgFile1 = new File(Environment.getExternalStorageDirectory()+ "/fee_receipt.pdf");

        if (!f.exists()) {
            f.mkdir();

        }
        // A failure here is only logged; FileOutputStream below opens or creates the file on its
        // own.
        if (!imgFile1.exists()) {
            try {
                imgFile1.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


        // try-with-resources closes the stream; on a write error the document is closed and the
        // method returns without opening a viewer.
        try (FileOutputStream out = new FileOutputStream(imgFile1)) {
            document.writeTo(out);
        } catch (IOException e) {

            e.printStackTrace();
            document.close();
            return;

        }
        document.close();
        Intent target = new Intent(Intent.ACTION_VIEW);

        // getUriForFile throws IllegalArgumentException unless this authority matches a declared
        // FileProvider whose paths cover the file.
        target.setDataAndType(FileProvider.getUriForFile(this, "belroria.com.skillingyou.fileprovider", imgFile1), "application/pdf");
        // NO_HISTORY keeps the viewer out of the activity history, and the read grant lets the
        // chosen app open the content URI.
        target.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // The chooser lets the user pick which installed app opens the PDF.
        Intent intent = Intent.createChooser(target, "Open File");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No app available to open the PDF; nothing to do
        }

    }
    /**
     * Uses the view's current width and height, so the view must already be laid out; a zero width
     * or height makes createBitmap throw IllegalArgumentException. The result also overwrites the
     * bm1 field.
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
     * Same client setup as the instruction screen: a new OkHttp client with 30-second timeouts,
     * Retrofit with a Gson converter, and the progress dialog dismissed in both callbacks.
     */
    private void quizInstruction() {
        Sharedata.progressShow(QuizCompetitionReceipt.this);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learnapp.example/app/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api profileService = retrofit.create(Api.class);

        // Sends the mobile number and exam id stored in preferences, both cast to String.
        Call<QuizReceiptPojo> call = profileService.quiz_competition_receipt(
                (String) prefsHelper.getPref("mobile_number_key"),
                (String) prefsHelper.getPref("EXAMID")
        );
        call.enqueue(new Callback<QuizReceiptPojo>() {
            @Override
            public void onResponse(Call<QuizReceiptPojo> call, Response<QuizReceiptPojo> response) {

                // Dismissed before any check, so the dialog closes on every path.
                Sharedata.progressDismish();

                // A non-2xx status or an empty body leaves the screen open showing only its layout
                // text.
                if (!response.isSuccessful() || response.body() == null) {
                    return;
                }

                // Only a count of "0" leads to the receipt details; any other count closes the
                // screen.
                if (response.body().getCount().equalsIgnoreCase("0")){

                    // A fee-paid flag of "1" fills in the receipt. Any other value closes the
                    // screen and shows a toast asking the user to pay.
                    if (response.body().getFeepaid().equalsIgnoreCase("1")){
                        receipt_number.setText(response.body().getId()+"");
                        // For an exam fee of 500 this shows "₹ 500/-".
                        exam_fee.setText("₹ "+response.body().getExamfee()+"/-");
                        header_name.setText(response.body().getExamname()+"");
                        message.setText("Thank you "+prefsHelper.getPref("name")+" \nWe have received your registration fees");
                    }else{
                        QuizCompetitionReceipt.this.finish();
                        Toast.makeText(QuizCompetitionReceipt.this, "Please paid exam fee to get fee receipt", Toast.LENGTH_SHORT).show();
                    }

                }else{
                    QuizCompetitionReceipt.this.finish();
                }
            }

            // On a network failure only the dialog is dismissed, and the screen stays open without
            // receipt data.
            @Override
            public void onFailure(Call<QuizReceiptPojo> call, Throwable t) {
                Sharedata.progressDismish();
            }
        });
    }
}
