/*
 * Shows a personalized pledge certificate. onCreate builds a full-width dialog that cannot be
 * cancelled, then fills both the dialog and the activity layout with the stored profile photo, the
 * name from the intent, and a background image and Hindi verb form chosen by gender. From the
 * dialog the user can share a bitmap snapshot of relative_share with a short invite link, or save
 * that snapshot as a one-page PDF and open it. A cropped photo returned to onActivityResult is
 * previewed in a second dialog; saving it replaces the photo in both layouts and posts it as
 * Base64 through Volley. The bm1 field is shared state: getBitmapFromView must fill it before
 * createPdf or createPdf1 run, because both read its size.
 */
package belroria.com.skillingyou.noidaauthority;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.chatbot.ChatBotCustomActivity;
import belroria.com.skillingyou.cropImagePackage.CropImage;
import belroria.com.skillingyou.cropImagePackage.CropImageView;
import belroria.com.skillingyou.mail.GMailSender;
import belroria.com.skillingyou.other.MySingleton;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class NoidaCertificate extends AppCompatActivity  implements View.OnClickListener{

    /**
     * Views without the _main suffix (certificate_image, user_pic_certificate, share_image,
     * download_image, btn_back) are bound from dialog1; the _main views, certificate_image1 and
     * relative_share come from the activity layout.
     */
    ImageView user_pic_certificate,share_image,download_image,
            user_pic_certificate_main,btn_back,certificate_image,certificate_image1;
    RelativeLayout relative_share;
    TextView user_name_certificate,txt_next,user_name_certificate_main,txt_next_main;

    /**
     * Read for the "profile" URL, the "mobile_number_key" value and the mail password key.
     */
    PrefsHelper prefsHelper;
    /**
     * Both come from intent extras, and mGender is dereferenced in dialogShow, so it must be
     * non-null whenever a profile preference exists.
     */
    String mName,mGender;
    Dialog dialog1;

    Animation vibrate;
    String[] item =new String[] { "Select Gender","Male", "Female"};

    String mEmail;
    private String cameraClick;
    /**
     * Holds the decoded cropped photo from viewPhoto until the save task and the upload request
     * read it.
     */
    private Bitmap globalBitmapImageSet;
    private Dialog viewPhoto;
    /**
     * onActivityResult treats a successful result as a crop result only when it arrives under this
     * code.
     */
    private static final int REQUEST_CODE_GALLERY = 203;

     /**
      * url is used for any gender other than "Female", and url1 for "Female", compared
      * case-insensitively in dialogShow.
      */
     String url = "https://app.example/api/courseimage/noida_certificate.png";
     String url1 = "https://app.example/api/courseimage/certificate_image1.png";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noida_certificate);

        txt_next_main = findViewById(R.id.txt_next_main);
        user_pic_certificate_main = findViewById(R.id.user_pic_certificate_main);
        relative_share = findViewById(R.id.relative_share);
        user_name_certificate_main = findViewById(R.id.user_name_certificate_main);
        certificate_image1 = findViewById(R.id.certificate_image1);

        prefsHelper = new PrefsHelper(this);
        vibrate = AnimationUtils.loadAnimation(this, R.anim.shake);
        dialog1 = new Dialog(this);
        // The dialog is stretched to the screen width with wrap-content height, and its window
        // background comes from a colour resource.
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.noida_certificate_layout1);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window sdd = dialog1.getWindow();
        lp.copyFrom(sdd.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        sdd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.white_transperent)));
        sdd.setAttributes(lp);
        // The back key cannot dismiss it; btn_back is the exit, and it also finishes the activity.
        dialog1.setCancelable(false);

        // These views live in dialog1's layout, so they must be looked up on dialog1; the
        // activity's findViewById would not find them.
        certificate_image =  dialog1.findViewById(R.id.certificate_image);
        user_pic_certificate =dialog1.findViewById(R.id.user_pic_certificate);
        share_image =dialog1.findViewById(R.id.share_image);
        share_image.setOnClickListener(this);
        download_image =dialog1.findViewById(R.id.download_image);
        btn_back =dialog1.findViewById(R.id.btn_back);
        download_image.setOnClickListener(this);
        btn_back.setOnClickListener(this);

        mName = getIntent().getStringExtra("name");
        mGender = getIntent().getStringExtra("gender");

        // The certificate is shown only when a profile photo preference exists; otherwise a toast
        // appears and the activity layout is left without a name or a background.
        if (prefsHelper.getPref("profile")!=null){
            Glide.with(getApplicationContext()).load(prefsHelper.getPref("profile").toString())
                    .into(user_pic_certificate);
            Glide.with(getApplicationContext()).load(prefsHelper.getPref("profile").toString())
                    .into(user_pic_certificate_main);
            dialogShow(mName);
        }else {
            Toast.makeText(this, "Please upload your profile photo", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onClick(View view) {

        // One listener serves the activity layout, dialog1 and the viewPhoto dialog, and
        // dispatches by view id.
        switch (view.getId()){
            case R.id.user_pic:
                onSelectImageClick(view);
                break;
            case R.id.btn_back:

                dialog1.dismiss();
                finish();

                break;

            case R.id.share_image:
                // The snapshot comes from relative_share in the activity layout, not from dialog1,
                // so it uses the _main copies of the name and photo.
                shareShortDynamicLink(view,getBitmapFromView(relative_share));
                break;
            case R.id.support_txt:
                startActivity(new Intent(this, ChatBotCustomActivity.class).putExtra("from","main"));
                    break;
            case R.id.download_image:
                // On Android 11 (API 30) and above, writing to the external storage root needs
                // all-files access. Without it the user is sent to settings and must tap download
                // again after granting. getBitmapFromView is called for its side effect of setting
                // bm1, which createPdf1 reads.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (Environment.isExternalStorageManager()) {
                        getBitmapFromView(relative_share);
                        createPdf1();
                    } else {
                        requestPermission();
                    }
                }else {
                    getBitmapFromView(relative_share);
                    createPdf1();
                }
                break;

            case R.id.txt_view_save:
                // The preview closes before the background encode and upload start.
                viewPhoto.dismiss();
                new AsyncCallerPhotoSave().execute();
                break;
            case R.id.cross:
                viewPhoto.dismiss();
                break;

        }
    }



    /**
     * Builds a one-page PDF the same size as bm1 at the fixed external path, without opening it;
     * bm1 must already be set.
     */
    private void createPdf() {
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);

        Display display = wm.getDefaultDisplay();
        DisplayMetrics displaymetrics = new DisplayMetrics();

        getWindowManager()
                .getDefaultDisplay()
                .getMetrics(displaymetrics);

        int hight = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;
        PdfDocument document = new PdfDocument();

        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(
                bm1.getWidth(),
                bm1.getHeight(),
                1).create();

        PdfDocument.Page page = document.startPage(pageInfo);

        Canvas canvas = page.getCanvas();

        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#ffffff"));
        canvas.drawPaint(paint);

        bm1 = Bitmap.createScaledBitmap(bm1, bm1.getWidth(), bm1.getHeight(), true);

        paint.setColor(Color.BLUE);
        canvas.drawBitmap(bm1, 0, 0, null);
        document.finishPage(page);

        File file = new File(getFilesDir() + "/skilling/");
        imgFile1  = new File(Environment.getExternalStorageDirectory() + "/noida_cleaner_hero_certificate.pdf");

        if (!file.exists()) {
            file.mkdir();
        }

        if (!imgFile1.exists()) {
            try {
                imgFile1.createNewFile();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            document.writeTo(new FileOutputStream(imgFile1));

        } catch (IOException e) {
            e.printStackTrace();
        }
        document.close();

    }
    Bitmap bm1;
    File imgFile1;
    /**
     * Follows the same steps as createPdf, but closes the output stream, reports write failures
     * with a toast, and then offers the file to a PDF viewer.
     */
    private void createPdf1() {
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);

        Display display = wm.getDefaultDisplay();
        DisplayMetrics displaymetrics = new DisplayMetrics();

        getWindowManager()
                .getDefaultDisplay()
                .getMetrics(displaymetrics);

        int hight = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;
        PdfDocument document = new PdfDocument();

        // The page size equals the bitmap size in pixels, treated as PDF points. A 1080x1920
        // snapshot gives a 1080x1920 page, and drawing it at 0,0 fills the page exactly.
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(
                bm1.getWidth(),
                bm1.getHeight(),
                1).create();

        PdfDocument.Page page = document.startPage(pageInfo);

        Canvas canvas = page.getCanvas();

        // White is painted first so transparent pixels in the snapshot come out white on the page.
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#ffffff"));
        canvas.drawPaint(paint);

        bm1 = Bitmap.createScaledBitmap(bm1, bm1.getWidth(), bm1.getHeight(), true);

        paint.setColor(Color.BLUE);
        canvas.drawBitmap(bm1, 0, 0, null);
        document.finishPage(page);

        File file = new File(getFilesDir() + "/skilling/");
        // The file name is fixed, so each download overwrites the previous certificate.
        imgFile1  = new File(Environment.getExternalStorageDirectory() + "/noida_cleaner_hero_certificate.pdf");

        if (!file.exists()) {
            file.mkdir();
        }

        if (!imgFile1.exists()) {
            try {
                imgFile1.createNewFile();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // try-with-resources closes the stream before the document is closed. On an IOException
        // the document is closed, a toast appears, and the method returns before any viewer is
        // launched.
        try (FileOutputStream out = new FileOutputStream(imgFile1)) {
            document.writeTo(out);

        } catch (IOException e) {
            e.printStackTrace();
            document.close();
            Toast.makeText(this, "Unable to save certificate", Toast.LENGTH_SHORT).show();
            return;
        }
        document.close();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // getUriForFile throws IllegalArgumentException unless this provider authority's path
        // configuration covers the external storage root where imgFile1 lives.
        Uri uri = FileProvider.getUriForFile(this, "belroria.com.skillingyou.fileprovider", imgFile1);
        intent.setDataAndType(uri, "application/pdf");
        // NO_HISTORY keeps the viewer out of the back stack, and the read grant lets it open the
        // content URI.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent openInChooser = Intent.createChooser(intent, "Open File");
        // If no activity can handle the chooser intent, the exception is caught and nothing is
        // shown.
        try {
            startActivity(openInChooser);
        } catch (ActivityNotFoundException e) {
        }


    }

    /**
     * Sends the mail on a new thread because network work is not allowed on the main thread. The
     * message goes to mEmail with the file at mFilePath attached, and the sender password is read
     * from preferences.
     */
    private void sendMail(final String mFilePath) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    GMailSender sender = new GMailSender("info@app.example",
                            (String) prefsHelper.getPref(Sharedata.mail_password));
                    sender.addAttachment(mFilePath);
                    sender.sendMail("Thank you for being a lifesaver",
                            "Dear "+mName+",\n" +
                                    "\n" +
                                    "Thank you for taking this noble step to save someone's life.\n" +
                                    "\n" +
                                    "We need more people like you to come forward and register for blood donation and serve humanity, please stay on standby as you might get the call anytime for this noble cause.\n"+
                                    "\n" +
                                    "Here is a small thank you note for you, attached with the mail. \n" +
                                    "\n" +
                                    "Humanity is proud of you!\n" +
                                    "Team Example App",
                            "info@app.example", mEmail);
                } catch (Exception e) {
                    // A toast must be posted on the main thread, so failures are routed back
                    // through runOnUiThread.
                    runOnUiThread(() -> Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_LONG).show());
                }
            }

        }).start();

    }
    /**
     * Starts the crop screen with guidelines shown; its result is handled in onActivityResult.
     */
    public void onSelectImageClick(View view) {
        CropImage.activity(null)
                .setGuidelines(CropImageView.Guidelines.ON)
                .start(this);
    }
    /**
     * Shows dialog1, then loads the background and verb form by gender. For example, "female" gets
     * url1 and the feminine form, while "Male" or any other value gets url and the masculine form.
     * The name is prefixed with the Hindi first-person pronoun in both layouts.
     */
    public void dialogShow(String name){
        dialog1.show();
        if (mGender.equalsIgnoreCase("Female")){
            Glide.with(getApplicationContext()).load(url1).into(certificate_image);
            Glide.with(getApplicationContext()).load(url1).into(certificate_image1);
        }else {
            Glide.with(getApplicationContext()).load(url).into(certificate_image);
            Glide.with(getApplicationContext()).load(url).into(certificate_image1);
        }
        // These two dialog views are looked up again on each call rather than bound once in
        // onCreate.
        user_name_certificate =dialog1.findViewById(R.id.user_name_certificate);
        txt_next =dialog1.findViewById(R.id.txt_next);

        if (mGender.equalsIgnoreCase("Female")){
            txt_next.setText("बनाऊँगी ");
            txt_next_main.setText("बनाऊँगी ");
        }else {
            txt_next.setText("बनाऊंगा ");
            txt_next_main.setText("बनाऊंगा ");
        }
        user_name_certificate.setText("मैं "+name);
        user_name_certificate_main.setText("मैं "+name);

    }

    /**
     * Builds the long link that is passed to Firebase for shortening. The deep link embeds the
     * stored mobile number, so each user's invite carries their own number; a missing preference
     * is concatenated as the text "null".
     */
    private String buildDynamicLink() {

        String deepLink = "http://app.example/invite/"+prefsHelper.getPref("mobile_number_key");

        String dynamicLink = "https://links.example/?" + "link=" + deepLink + "&apn=" + "com.example.app" + "&st=" + "Example App" + "&sd=" + "Get+started+with+Example+App." + "&si=" + "https://app.example/";

        return dynamicLink;
    }
    /**
     * Renders the view at its current laid-out size, background first (or white if it has none),
     * then its content. The bitmap is also stored in bm1 for the PDF methods. A view that is not
     * laid out yet has width 0, and createBitmap throws for that.
     */
    private Bitmap getBitmapFromView(View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        Bitmap returnedBitmap = Bitmap.createBitmap(width,  height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        bm1 = returnedBitmap;
        return returnedBitmap;
    }

    /**
     * Vibrates for 500 ms, using VibrationEffect on API 26 and above and the older duration-only
     * call below that.
     */
    public void shakeItBaby() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((Vibrator)getSystemService(VIBRATOR_SERVICE)).vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(500);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The two checks are independent: crop results come in under REQUEST_CODE_GALLERY, and the
        // storage-settings return comes in under 2296.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_GALLERY) {

            try {
                if (null != data) {
                    cameraClick = "";
                    CropImage.ActivityResult result = CropImage.getActivityResult(data);
                    Uri resultUri = result.getUri();
                    String name = "";
                    // The crop URI is resolved to a file path and decoded at full size. Any
                    // failure along the way, such as a null path, is caught below, and no preview
                    // appears.
                    File myFile = new File(getRealPathFromURI(resultUri));
                    name = myFile.getName();
                    Bitmap myBitmap = BitmapFactory.decodeFile(myFile.getAbsolutePath());
                    viewPhoto(myBitmap);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 2296 matches requestPermission. Returning without the permission only shows a reminder;
        // the download is not retried.
        if (requestCode == 2296) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!Environment.isExternalStorageManager()) {
                    Toast.makeText(this, "Allow permission for storage access!", Toast.LENGTH_SHORT).show();
                }
            }
        }



    }
    /**
     * With no cursor, the URI's own path is used, which fits file URIs. Otherwise the DATA column
     * of the first row is read, and the cursor is closed in finally even if reading throws.
     */
    private String getRealPathFromURI(Uri contentURI) {
        String result;
        Cursor cursor = getContentResolver().query(contentURI, null, null, null, null);
        if (cursor == null) {
            result = contentURI.getPath();
        }
        else {
            try {
                cursor.moveToFirst();
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                result = cursor.getString(idx);
            } finally {
                cursor.close();
            }
        }
        return result;
    }
    /**
     * Keeps the bitmap in globalBitmapImageSet and shows it in a full-screen, cancelable white
     * dialog whose save and cross buttons go through onClick.
     */
    private void viewPhoto(Bitmap govFstImg) {

        getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
        globalBitmapImageSet=govFstImg;
        viewPhoto = new Dialog(this);
        viewPhoto.setContentView(R.layout.view_image);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window sdd = viewPhoto.getWindow();
        if(sdd != null){

            lp.copyFrom(sdd.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            sdd.setAttributes(lp);
            viewPhoto.setCancelable(true);
            viewPhoto.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            viewPhoto.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            viewPhoto.show();
            // On API 23 and above, the dialog background is replaced with a layered drawable that
            // paints white only below the screen height.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setWhiteNavigationBar(viewPhoto);
            }
        }
        ImageView profile_image = viewPhoto.findViewById(R.id.profile_image);
        ImageView cross = viewPhoto.findViewById(R.id.cross);
        TextView txt_view_save = viewPhoto.findViewById(R.id.txt_view_save);
        txt_view_save.setVisibility(View.VISIBLE);

        cross.setOnClickListener(this);
        txt_view_save.setOnClickListener(this);

        profile_image.setImageBitmap(govFstImg);
    }


    /**
     * Shows the shared progress indicator, encodes the photo off the main thread, then updates
     * both photo views and starts the upload on the main thread. The progress indicator is
     * dismissed in the upload's success listener.
     */
    private class AsyncCallerPhotoSave extends AsyncTask<Void, Void, Void> {
        ProgressDialog pdLoading = new ProgressDialog(NoidaCertificate.this);
        //this method will be running on UI thread

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Sharedata.progressShow(NoidaCertificate.this);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // getbase64 writes PNG, which ignores the quality argument, and uses NO_WRAP, so
                // encodedImage is one line.
                encodedImage=getbase64(globalBitmapImageSet);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
        //this method will be running on UI thread
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            user_pic_certificate.setImageBitmap(globalBitmapImageSet);
            user_pic_certificate_main.setImageBitmap(globalBitmapImageSet);

            update_profile_image();
        }
    }



    /**
     * POSTs the mobile number and the Base64 photo. The response's "code" is parsed but not acted
     * on, and the progress indicator is dismissed after any response, whether or not parsing
     * succeeds. A network error shows Sharedata.serviceShow instead.
     */
    private void update_profile_image() {

        final StringRequest request = new StringRequest(Request.Method.POST, "https://app.example/api/quiz_image_upload.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String str = jsonObject.getString("code");

                } catch (JSONException e) {
                    e.printStackTrace();
                }


                Sharedata.progressDismish();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                Sharedata.serviceShow(NoidaCertificate.this);

                error.printStackTrace();
            }

        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> params = new HashMap<String, String>();


                // The image is encoded when Volley builds the body. Base64.DEFAULT inserts a line
                // break every 76 characters.
                String encodedImage = BitMapToString(globalBitmapImageSet);

                params.put("mobile", (String) prefsHelper.getPref("mobile_number_key"));
                params.put("image", encodedImage);

                return checkParamo(params);
            }
            // Replaces null values with empty strings. Putting a value on an existing key is not a
            // structural change, so doing it while iterating entrySet does not throw
            // ConcurrentModificationException.
            private Map<String, String> checkParamo(Map<String,String> params){
                for(Map.Entry<String,String> pairs:params.entrySet()){
                    if(pairs.getValue()==null){
                        params.put(pairs.getKey(),"");
                    }
                }
                return params;
            }
        };
        // Each attempt gets 30 seconds, because the body carries a full PNG; the retry count and
        // backoff stay at Volley's defaults.
        request.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        ));


        MySingleton.getInstance(this).addToRequestQueue(request);
    }
    /**
     * Encodes the bitmap as lossless PNG, with Base64 line wrapping; this is the encoding sent in
     * the upload.
     */
    public String BitMapToString(Bitmap bitmap){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte [] b=baos.toByteArray();
        String temp=Base64.encodeToString(b, Base64.DEFAULT);
        return temp;
    }
    /**
     * PNG ignores the quality value 10, so the output is still lossless. NO_WRAP keeps it on one
     * line, and the method is static so it needs no instance.
     */
    public static String getbase64(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 10, stream);
        byte[] byteArray = stream.toByteArray();
        String encodeImage = Base64.encodeToString(byteArray, Base64.NO_WRAP);
        return encodeImage;
    }
    private String encodedImage;
    /**
     * The first layer is a GradientDrawable with no colour, so it stays transparent. The white
     * second layer is inset from the top by the full screen height, so it only shows in the area
     * past the screen height.
     */
    private void setWhiteNavigationBar(@NonNull Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            window.getWindowManager().getDefaultDisplay().getMetrics(metrics);

            GradientDrawable dimDrawable = new GradientDrawable();

            GradientDrawable navigationBarDrawable = new GradientDrawable();
            navigationBarDrawable.setShape(GradientDrawable.RECTANGLE);
            navigationBarDrawable.setColor(Color.WHITE);

            Drawable[] layers = {dimDrawable, navigationBarDrawable};

            LayerDrawable windowBackground = new LayerDrawable(layers);
            windowBackground.setLayerInsetTop(1, metrics.heightPixels);

            window.setBackgroundDrawable(windowBackground);
        }
    }
    /**
     * Opens this app's all-files access page first. If that fails, it falls back to the general
     * all-files settings page. Both use request code 2296.
     */
    private void requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                intent.addCategory("android.intent.category.DEFAULT");
                intent.setData(Uri.parse(String.format("package:%s",getApplicationContext().getPackageName())));
                startActivityForResult(intent, 2296);
            } catch (Exception e) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                startActivityForResult(intent, 2296);
            }
        }
    }
    /**
     * Runs only after Firebase returns a short link. On success, the bitmap is inserted into the
     * device's MediaStore as a new image on every share, and that image is sent with the invite
     * text. A failure shows a toast.
     */
    public void shareShortDynamicLink(View view,Bitmap bitmap) {
        // Binding the listener to this activity means the callback is removed when the activity
        // stops. If the task is unsuccessful, the complete listener does nothing, and the failure
        // listener shows the toast.
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(Uri.parse(buildDynamicLink())).buildShortDynamicLink().addOnCompleteListener(NoidaCertificate.this, new OnCompleteListener<ShortDynamicLink>() {
            @Override
            public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                if (task.isSuccessful()) {
                    Uri shortLink = task.getResult().getShortLink();

                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                    // insertImage returns null when the store rejects the insert, which is handled
                    // just below.
                    String path = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "Title", null);
                    if (path == null) {
                        Toast.makeText(NoidaCertificate.this, "Unable to share the certificate", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Uri screenshotUri = Uri.parse(path);

                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("image/*");
                    intent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
                    // NEW_DOCUMENT lets the chooser's target open as its own task instead of
                    // stacking on this activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

                    intent.putExtra(Intent.EXTRA_SUBJECT, "Example App");
                    intent.putExtra(Intent.EXTRA_TEXT, "नमस्ते,\n" +
                            "मुझे बहुत प्राउड फील हो रहा है कि, मैंने अपने आपको एक ब्लड डोनर के रूप में, Example App एप पर रजिस्टर किया है, और ब्लड डोनेट करके, लोगों की लाइफ बचाना चाहता हूँ।\n" +
                            "\n" +
                            "अगर आप भी रजिस्टर करना चाहते हैं या डोनर खोज रहे हैं, तो यहाँ क्लिक करें ।\n" +
                            shortLink +
                            "\n" +
                            "रक्तदान महादान");
                    startActivity(Intent.createChooser(intent, "Share link!"));

                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Toast.makeText(NoidaCertificate.this, "Unable to create share link", Toast.LENGTH_SHORT).show();
            }
        });
    }



}
