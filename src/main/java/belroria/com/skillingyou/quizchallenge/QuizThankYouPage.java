/*
 * Shows a thank-you screen after a quiz entry. On creation it posts a local notification, greets
 * the user by first name from shared preferences, and starts two Retrofit calls: one fills an
 * auto-advancing sponsored slider, the other may show a popup defined by the server. The two share
 * buttons build a long dynamic link from the stored mobile number, shorten it through Firebase
 * Dynamic Links and hand it to a send intent. The upload button runs the crop-image flow and
 * previews the result in a dialog; saving it stores the bitmap in globalBitmapImageSet, which the
 * background task and the Volley upload both read.
 */
package belroria.com.skillingyou.quizchallenge;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.adapter.govtprep.SponsoredSliderAdapter;
import belroria.com.skillingyou.askandwin.AskAndWinQuizHome;
import belroria.com.skillingyou.cropImagePackage.CropImage;
import belroria.com.skillingyou.cropImagePackage.CropImageView;
import belroria.com.skillingyou.model.SponsoredListModel;
import belroria.com.skillingyou.other.MySingleton;
import belroria.com.skillingyou.pojo.AppPopupPojo;
import belroria.com.skillingyou.pojo.SponsoredPojo;
import belroria.com.skillingyou.refer.ReferDashboard;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * Acts as the one click listener for the header buttons and for the preview dialog's save and
 * close views, and dispatches on the view id.
 */
public class QuizThankYouPage extends AppCompatActivity implements View.OnClickListener {

    ImageView back_image, share_image, refer, invite_whatsapp, upload_image, ask_win_quiz;
    SharedPreferences sharedPreferences;
    private PrefsHelper prefsHelper;
    /**
     * encodedImage receives the NO_WRAP Base64 form of the saved bitmap from the background task,
     * and cameraClick is reset to an empty string whenever a crop result is handled.
     */
    private String encodedImage, cameraClick;

    ViewPager viewPager_sponsored;
    TabLayout indicator_sponsored;
    /**
     * Drives SliderTimerTest1; it is created in onCreate before getSponsored runs and cancelled in
     * onDestroy.
     */
    Timer timer_sponsored;
    /**
     * Holds only the sponsored entries whose image is non-null; the slider adapter and the timer's
     * wrap-around both depend on its size.
     */
    List<SponsoredListModel> testSeriessponsored = new ArrayList<>();
    TextView name_refer;
    /**
     * onActivityResult compares results against this code, so results that arrive with any other
     * request code are ignored.
     */
    private static final int REQUEST_CODE_GALLERY = 203;

    /**
     * Bitmap shared by the preview dialog, the background encoding task and the upload's
     * getParams; viewPhoto sets it before any of the others read it.
     */
    private Bitmap globalBitmapImageSet;
    /**
     * The preview dialog; its save and close views are wired to onClick only inside viewPhoto, so
     * it is already set when those clicks arrive.
     */
    private Dialog viewPhoto;

    /**
     * The same id creates the channel and tags the builder on API 26 and above, which ties the
     * notification to that channel.
     */
    private static final String NOTIFICATION_CHANNEL_ID = "10002";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_thank_you_page);
        back_image = (ImageView) findViewById(R.id.back_image);
        viewPager_sponsored = findViewById(R.id.viewPager_sponsored);
        indicator_sponsored = findViewById(R.id.indicator_sponsored);
        upload_image = (ImageView) findViewById(R.id.upload_image);
        refer = (ImageView) findViewById(R.id.refer);
        name_refer = (TextView) findViewById(R.id.name_refer);
        refer.setOnClickListener(this);

        share_image = (ImageView) findViewById(R.id.share_image);
        ask_win_quiz = (ImageView) findViewById(R.id.ask_win_quiz);
        ask_win_quiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(QuizThankYouPage.this, AskAndWinQuizHome.class);
                startActivity(intent);
                Sharedata.getInstance().track_user("PKJ Thank You Page", "", "Ask and Win Button Click","");
            }
        });
        invite_whatsapp = (ImageView) findViewById(R.id.invite_whatsapp);
        sharedPreferences = getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
        share_image.setOnClickListener(this);
        back_image.setOnClickListener(this);
        upload_image.setOnClickListener(this);
        invite_whatsapp.setOnClickListener(this);

        prefsHelper = new PrefsHelper(this);
        // Writes "no" under homePopUp through PrefsHelper every time this page is created.
        prefsHelper.savePref("homePopUp", "no");


        // Posts the notification as soon as the page opens, titled with a greeting and the stored
        // name; if getPref yields null, String.valueOf turns it into the literal text null.
        sendNotification("हैलो "
                + String.valueOf(prefsHelper.getPref("name")) + ",",
                "प\u095dो, खेलो और जीतो में भाग लेने के लिये धन्यवाद, गेम का रिजल्ट कल दिन सुबह 6 बजे आएगा.\n" +
                "Good Luck!\uD83D\uDC90");


        // The name comes from the raw skillingyou preferences, not from PrefsHelper. Splitting on
        // runs of whitespace keeps the first word, so "ab cd" becomes AB. An empty name splits
        // into one empty element, so arr[0] exists and the label is blank, and a leading space
        // gives the same blank result.
        String name = sharedPreferences.getString("name", "");
        String[] arr = name.split("\\s+");
        String s = arr[0];
        name_refer.setText(s.toUpperCase()+"");

        // The timer must exist before getSponsored runs, because that call's response callback
        // schedules tasks on it.
        timer_sponsored = new Timer();
        getSponsored();
        AppPopUp();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;

            case R.id.refer:
                startActivity(new Intent(QuizThankYouPage.this, ReferDashboard.class));
                break;
            case R.id.share_image:
                shareShortDynamicLink(view);
                break;

            // Save and close are views inside the preview dialog, so viewPhoto is non-null when
            // they fire. Save dismisses the dialog first and then encodes the image off the main
            // thread.
            case R.id.txt_view_save:
                viewPhoto.dismiss();
                new AsyncCallerPhotoSave().execute();
                break;
            case R.id.cross:
                viewPhoto.dismiss();
                break;
            case R.id.invite_whatsapp:
                shareShortDynamicLinkwhat(view);
                break;
            case R.id.upload_image:
                onSelectImageClick(view);
                break;
        }
    }

    /**
     * Starts the crop activity with no preset image source and with guidelines shown; the cropped
     * result comes back through onActivityResult.
     */
    public void onSelectImageClick(View view) {
        CropImage.activity(null)
                .setGuidelines(CropImageView.Guidelines.ON)
                .start(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results that carry the gallery request code and non-null data are
        // handled. Any exception while resolving or decoding the file is printed, and the preview
        // is then skipped.
        if (resultCode == RESULT_OK) {

            if (requestCode == REQUEST_CODE_GALLERY) {
                try {
                    if (data != null) {

                        cameraClick = "";

                        CropImage.ActivityResult result = CropImage.getActivityResult(data);
                        Uri path = result.getUri();
                        // Turns the cropped content URI into a file path and decodes that file at
                        // full size before showing the preview.
                        File f = new File(getRealPathFromURI(path));
                        String name = f.getName();
                        Bitmap myBitmap = BitmapFactory.decodeFile(f.getAbsolutePath());
                        viewPhoto(myBitmap);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reads the DATA column of the first row the content resolver returns. When the query gives no
     * cursor, the URI's own path is used instead, as happens for a plain file URI. The finally
     * block closes the cursor even if reading fails.
     */
    private String getRealPathFromURI(Uri contentURI) {
        String result;
        Cursor cursor = getContentResolver().query(contentURI, null, null, null, null);
        if (cursor == null) {
            result = contentURI.getPath();
        } else {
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
     * Stores the bitmap for a later save, then shows it in a full-screen dialog with a white
     * background whose close and save views route back to onClick.
     */
    private void viewPhoto(Bitmap govFstImg) {

        // Changes the activity's own navigation bar to white as well, not just the dialog's.
        getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
        globalBitmapImageSet = govFstImg;
        viewPhoto = new Dialog(QuizThankYouPage.this);
        viewPhoto.setContentView(R.layout.view_image);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = viewPhoto.getWindow();
        if (window != null) {
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            viewPhoto.setCancelable(true);
            viewPhoto.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            viewPhoto.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            viewPhoto.show();
            // setWhiteNavigationBar relies on LayerDrawable.setLayerInsetTop, which exists only
            // from API 23, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setWhiteNavigationBar(viewPhoto);
            }
        }

        // The views are looked up after show; the save text is made visible because saving is this
        // screen's action for the preview.
        ImageView profile_image = (ImageView) viewPhoto.findViewById(R.id.profile_image);
        ImageView img_clos = (ImageView) viewPhoto.findViewById(R.id.cross);
        TextView save_text = (TextView) viewPhoto.findViewById(R.id.txt_view_save);
        save_text.setVisibility(View.VISIBLE);
        img_clos.setOnClickListener(QuizThankYouPage.this);
        save_text.setOnClickListener(QuizThankYouPage.this);

        profile_image.setImageBitmap(govFstImg);
    }

    /**
     * Posts the mobile number and the Base64 image as form fields to the upload endpoint. On a
     * response it shows a toast for success when the JSON code is the string "true", and a retry
     * toast otherwise. It then dismisses the progress indicator that the background task started.
     */
    private void update_profile_image() {

        StringRequest request = new StringRequest(Request.Method.POST,
                "https://quizapp.example/quizapp/quiz_image_upload.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            // getString throws JSONException when the code key is missing or the
                            // body is not JSON; the catch handles that and shows the retry toast.
                            String responseFromServer = object.getString("code");
                            if (responseFromServer.equals("true")) {
                                Toast.makeText(QuizThankYouPage.this, "" + "Uploaded successfully", Toast.LENGTH_SHORT).show();

                            } else {
                                Toast.makeText(QuizThankYouPage.this, "Please try again.", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(QuizThankYouPage.this, "Please try again.", Toast.LENGTH_SHORT).show();
                        }
                        Sharedata.progressDismish();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network or HTTP error it shows the shared service message and a
                        // toast with the error's text.
                        Sharedata.serviceShow(QuizThankYouPage.this);
                        Toast.makeText(QuizThankYouPage.this, "" + error, Toast.LENGTH_SHORT).show();
                        error.printStackTrace();
                    }
                }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                // The image is encoded at request time from globalBitmapImageSet with
                // BitMapToString, which uses the DEFAULT Base64 flags.
                String base64Image = BitMapToString(globalBitmapImageSet);
                String mobile = (String) prefsHelper.getPref("mobile_number_key");

                Map<String, String> params = new HashMap<>();
                params.put("mobile", mobile);
                params.put("image", base64Image);
                return checkParamo(params);
            }

            // Replaces null values with empty strings
            private Map<String, String> checkParamo(Map<String, String> params) {
                // Replacing the value of a key that already exists is not a structural change, so
                // the HashMap iterator does not throw while values are swapped during the walk.
                Iterator it = params.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry pairs = (Map.Entry) it.next();
                    if (pairs.getValue() == null) {
                        params.put(String.valueOf(pairs.getKey()), "");
                    }
                }
                return params;
            }
        };

        // Each attempt has a 30-second timeout, with Volley's default retry count and backoff
        // multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        MySingleton.getInstance(this).addToRequestQueue(request);
    }

    /**
     * PNG is lossless, so the quality argument 10 has no effect on the output. DEFAULT flags
     * insert a line break after every 76 encoded characters.
     */
    public String BitMapToString(Bitmap bitmap){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG,10, baos);
        byte[] b = baos.toByteArray();
        String temp = Base64.encodeToString(b, Base64.DEFAULT);
        return temp;
    }

    /**
     * Uses the same PNG encoding as BitMapToString but with NO_WRAP, which gives one unbroken
     * line.
     */
    public static String getbase64(Bitmap bitmap) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG,10, baos);
        byte[] b = baos.toByteArray();
        String encodedImage = Base64.encodeToString(b, Base64.NO_WRAP);
        return encodedImage;
    }

    /**
     * Shows the shared progress indicator, encodes the bitmap on a worker thread into
     * encodedImage, and then, back on the main thread, sets the upload button's image and starts
     * the upload.
     */
    private class AsyncCallerPhotoSave extends AsyncTask<Void, Void, Void> {

        ProgressDialog pdLoading = new ProgressDialog(QuizThankYouPage.this);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            Sharedata.progressShow(QuizThankYouPage.this);
        }

        @Override
        protected Void doInBackground(Void... params) {

            // A failed encoding is only printed; onPostExecute still runs and the upload goes
            // ahead.
            try {
                encodedImage = getbase64(globalBitmapImageSet);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            upload_image.setImageBitmap(globalBitmapImageSet);
            update_profile_image();

        }
    }

    /**
     * Gives the dialog window a two-layer background: an empty gradient layer that paints nothing,
     * and a white rectangle placed below the visible screen height.
     */
    private void setWhiteNavigationBar(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            window.getWindowManager().getDefaultDisplay().getMetrics(metrics);

            GradientDrawable dimDrawable = new GradientDrawable();

            GradientDrawable navigationBarDrawable = new GradientDrawable();
            navigationBarDrawable.setShape(GradientDrawable.RECTANGLE);
            navigationBarDrawable.setColor(Color.WHITE);

            Drawable[] layers = {dimDrawable, navigationBarDrawable};

            // The white layer starts below the screen height, behind the navigation bar
            LayerDrawable windowBackground = new LayerDrawable(layers);
            // With a heightPixels of 1920, layer 1 is inset 1920 pixels from the top, so only the
            // area past that height is painted white.
            windowBackground.setLayerInsetTop(1, metrics.heightPixels);

            window.setBackgroundDrawable(windowBackground);
        }
    }

    /**
     * The long link is shortened and offered through a plain-text chooser. If shortening fails,
     * a toast is shown.
     */
    public void shareShortDynamicLink(View v) {
        // Shortening runs asynchronously. Because the completion listener is registered with this
        // activity, it is removed once the activity stops.
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(Uri.parse(buildDynamicLink()))
                .buildShortDynamicLink()
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        // An unsuccessful task does nothing in this branch; the failure listener
                        // registered below shows the toast.
                        if (task.isSuccessful()) {
                            // Short link created
                            Uri shortLink = task.getResult().getShortLink();
                            Intent i = new Intent(Intent.ACTION_SEND);
                            i.setType("text/plain");
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            i.putExtra(Intent.EXTRA_SUBJECT, "QuizApp");
                            i.putExtra(Intent.EXTRA_TEXT, "हेल्लो, मैंने अभी QuizApp के पढो, खेलो और जीतो में भाग लिया है, इसमें डेली, वीकली और मंथली हजारों रूपये के Paytm Cash और फ्री कोर्सेज जीतने का मौका मिलता है.\n" +
                                    "आपको भी इसमें जरुर भाग लेना चाहिए, आज Rs 100 Paytm कैश जितने के लिए यहाँ क्लिक करें ।\n" + shortLink + "\n");

                            QuizThankYouPage.this.startActivity(Intent.createChooser(i, "Share link!"));
                        }
                    }
                })

                .addOnFailureListener(
                        new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception exception) {
                                Toast.makeText(QuizThankYouPage.this, "Unable to create share link", Toast.LENGTH_SHORT).show();
                            }
                        });
    }

    /**
     * Shortens the link the same way as shareShortDynamicLink, but restricts the send intent to
     * the com.whatsapp package and catches the case where no matching activity can be started.
     */
    public void shareShortDynamicLinkwhat(View v) {
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(Uri.parse(buildDynamicLink()))
                .buildShortDynamicLink()
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        if (task.isSuccessful()) {
                            // Short link created
                            Uri shortLink = task.getResult().getShortLink();


                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            intent.setPackage("com.whatsapp");

                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            intent.putExtra(Intent.EXTRA_SUBJECT, "QuizApp");
                            intent.putExtra(Intent.EXTRA_TEXT, "हेल्लो, मैंने अभी QuizApp के पढो, खेलो और जीतो में भाग लिया है, इसमें डेली, वीकली और मंथली हजारों रूपये के Paytm Cash और फ्री कोर्सेज जीतने का मौका मिलता है.\n" +
                                    "आपको भी इसमें जरुर भाग लेना चाहिए, आज Rs 100 Paytm कैश जितने के लिए यहाँ क्लिक करें ।\n" + shortLink + "\n");
                            // startActivity throws ActivityNotFoundException when no activity can
                            // handle the intent; that is turned into a toast here.
                            try {
                                startActivity(Intent.createChooser(intent, "Share link!"));
                            } catch (ActivityNotFoundException ex) {
                                Toast.makeText(QuizThankYouPage.this, "Please installed Whatsapp", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                })

                .addOnFailureListener(
                        new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception exception) {
                                Toast.makeText(QuizThankYouPage.this, "Unable to create share link", Toast.LENGTH_SHORT).show();
                            }
                        });
    }

    /**
     * Builds the long link with the stored mobile number as the last path segment of the invite
     * URL, followed by the package name and the social title, description and image parameters.
     * When no number is stored, the path ends in a bare slash.
     */
    private String buildDynamicLink() {
        String link = "https://quizapp-links.example/?link=" + "http://quizapp.example/invite/" + sharedPreferences.getString("mobile_number_key", "") + "&apn=" + "belroria.com.skillingyou" + "&st=QuizApp&sd=Get+started+with+QuizApp.&si=https://quizapp.example/";
        return link;
    }

    /**
     * Builds a high-priority big-text notification with sound, vibration and lights defaults, then
     * posts it with id 0, so each new call replaces the previous notification.
     */
    private void sendNotification(String tittle, String messageBody) {

        // Takes the last five digits of the millisecond clock; a timestamp ending in 12345 gives
        // 12345, and Integer.valueOf drops leading zeros, so one ending in 00042 gives 42.
        String timeStamp = String.valueOf(new Date().getTime());
        int length_time = timeStamp.length();
        int notification_id = Integer.valueOf(timeStamp.substring(length_time - 5));

        String NOTIFICATION_CHANNEL_NAME_1 = "NOTIFICATION_CHANNEL_NAME_1";
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
        mBuilder.setSmallIcon(R.mipmap.ic_launcher).setAutoCancel(true);
        mBuilder.setContentTitle(tittle);
        mBuilder.setContentText(messageBody);
        mBuilder.setDefaults(Notification.DEFAULT_ALL);
        mBuilder.setCategory(Notification.CATEGORY_MESSAGE)
                .setPriority(Notification.PRIORITY_HIGH);

        NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
        bigText.setBigContentTitle(tittle);
        bigText.bigText(messageBody);
        mBuilder.setStyle(bigText);

        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Notification channels exist only from API 26. Creating a channel whose id already exists
        // does not reset the importance or vibration the user may have changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(
                    NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME_1, importance);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(true);

            // The array alternates off and on durations in milliseconds: it waits 100 ms, vibrates
            // 200 ms, and so on.
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            mBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);
            mNotificationManager.createNotificationChannel(mChannel);
        }

        // Posts only when the notification manager was obtained.
        if (mNotificationManager != null) {
            mNotificationManager.notify(0, mBuilder.build());
        }
    }


    /**
     * Fetches sponsored entries for the stored mobile number. When the count is "0" and the list
     * is non-empty, it fills the slider and starts auto-advance after 4 seconds, then every 6
     * seconds. Any exception, such as from a null body on an HTTP error, is swallowed, and a
     * failed call does nothing, so the slider stays empty.
     */
    private void getSponsored() {

        // Lenient Gson accepts JSON that strict parsing would reject, such as unquoted names.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://quizapp.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        Api api = retrofit.create(Api.class);
        Call<SponsoredPojo> call = api.quiz_sponsored((String)prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new Callback<SponsoredPojo>() {
            @Override
            public void onResponse(Call<SponsoredPojo> call, retrofit2.Response<SponsoredPojo> response) {

                try {
                    if (response.body().getCount().equalsIgnoreCase("0")) {

                        if (response.body().getResponse().size() > 0) {
                            for (int i = 0; i < response.body().getResponse().size(); i++) {
                                // Entries without an image are skipped, so the list can end up
                                // empty even when the response had items; the adapter and timer
                                // are still set up in that case.
                                if (response.body().getResponse().get(i).getSponsoredimage() != null) {
                                    testSeriessponsored.add(response.body().getResponse().get(i));
                                }
                            }
                            viewPager_sponsored.setAdapter(new SponsoredSliderAdapter(QuizThankYouPage.this, testSeriessponsored));
                            indicator_sponsored.setupWithViewPager(viewPager_sponsored, true);
                            // Each response that passes the checks schedules another task on the
                            // same shared timer.
                            timer_sponsored.scheduleAtFixedRate(new QuizThankYouPage.SliderTimerTest1(), 4000, 6000);
                        }
                    }
                } catch (Exception e) {

                }

            }

            @Override
            public void onFailure(Call<SponsoredPojo> call, Throwable t) {

            }
        });
    }

    /**
     * Asks the server for a popup tied to this page's name, with 60-second connect and read
     * timeouts. Only a code of "true" shows the dialog; other codes, call failures and exceptions
     * show nothing.
     */
    public void AppPopUp() {

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        OkHttpClient client1 = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .build();


        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://quizapp.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client1)
                .build();

        Api api = retrofit.create(Api.class);

        Call<AppPopupPojo> call = api.app_popup((String) prefsHelper.getPref("mobile_number_key"), "PKJ ThankYou Page");
        call.enqueue(new Callback<AppPopupPojo>() {
            @Override
            public void onResponse(Call<AppPopupPojo> call, retrofit2.Response<AppPopupPojo> response) {
                try {
                    if (response.body().getCode().equalsIgnoreCase("true")) {
                        dialogShow1(response.body());
                    } else if (response.body().getCode().equalsIgnoreCase("1")) {
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<AppPopupPojo> call, Throwable t) {
            }
        });
    }


    /**
     * Shows a full-width popup with no title whose image Picasso loads from getContent. Tapping
     * the image dismisses the popup and, when clickoption is "1", either opens the page URL in a
     * view intent for the type youtube or starts an activity named by that URL.
     */
    public void dialogShow1(final AppPopupPojo appPopupPojo) {
        final Dialog dialog1 = new Dialog(QuizThankYouPage.this);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.popup_layout);
        WindowManager.LayoutParams lp_dislike = new WindowManager.LayoutParams();
        Window window = dialog1.getWindow();
        lp_dislike.copyFrom(window.getAttributes());
        lp_dislike.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp_dislike.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp_dislike);
        dialog1.show();
        ImageView cross_image = dialog1.findViewById(R.id.cross_image);
        ImageView image = dialog1.findViewById(R.id.image);

        Picasso.with(QuizThankYouPage.this).load(appPopupPojo.getContent()).into(image, new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {
                // Calling show on a dialog that is already showing leaves it on screen, so a
                // successful load only fills the image.
                dialog1.show();
            }

            @Override
            public void onError() {

            }
        });


        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog1.dismiss();
                if (appPopupPojo.getClickoption().equalsIgnoreCase("1")) {
                    if (appPopupPojo.getType().equalsIgnoreCase("youtube")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(appPopupPojo.getPageurl()));
                        startActivity(intent);
                    } else {

                        try {
                            // For any type other than youtube, the page URL is read as a fully
                            // qualified class name; an unknown name is printed and nothing opens.
                            Class<?> c = Class.forName(appPopupPojo.getPageurl());
                            Intent intent = new Intent(QuizThankYouPage.this, c);
                            startActivity(intent);
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }

                    }
                }
            }
        });
        cross_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });
    }


    /**
     * Moves the slider forward on the main thread and wraps to the first page after the last, so
     * with 3 items the pages go 0, 1, 2, 0.
     */
    private class SliderTimerTest1 extends TimerTask {
        @Override
        public void run() {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // With an empty list, size minus one is -1, so the comparison fails and the
                    // page is set to 0 on every tick.
                    if (viewPager_sponsored.getCurrentItem() < testSeriessponsored.size() - 1) {
                        viewPager_sponsored.setCurrentItem(viewPager_sponsored.getCurrentItem() + 1);
                    } else
                        viewPager_sponsored.setCurrentItem(0);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the slider timer so that none of its tasks post page changes after the activity
        // has been destroyed.
        timer_sponsored.cancel();
        super.onDestroy();
    }
}
