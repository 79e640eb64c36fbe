/*
 * Collects an owner's two identity numbers and three document photos, shows any values passed in,
 * and sends them to the server. A picked image goes through the crop screen, then a preview
 * dialog, then a background task, and finally a Volley upload. `globalBitmapImageSet` and
 * `image_type` carry the image and its slot between those steps, so a new pick replaces both. The
 * numbers go by Retrofit in `register()`, and the reply chooses the next screen. When the stored
 * origin is "rkp", a banner pager is also filled from the server and advanced by a `Timer` that
 * `onDestroy` cancels.
 */
package belroria.com.skillingyou.distributor;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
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
import belroria.com.skillingyou.MainActivity;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.cropImagePackage.CropImage;
import belroria.com.skillingyou.cropImagePackage.CropImageView;
import belroria.com.skillingyou.model.DistributorDetailsModel;
import belroria.com.skillingyou.model.TestSeriesModel;
import belroria.com.skillingyou.other.MySingleton;
import belroria.com.skillingyou.pojo.Register_Pojo;
import belroria.com.skillingyou.pojo.TestSeriesPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * Handles every click itself, including the preview dialog's save and close views, so `onClick`
 * dispatches purely by view id.
 */
public class OwnerDocument extends AppCompatActivity implements View.OnClickListener{
    LinearLayout aadhar_linear,button_linear,process_linear;
    ImageView aadhar_image,pan_image,btn_back,aadhar_image_back;
    EditText aadhar_number,pan_number;

    private ViewPager viewPager_main;
    TabLayout indicator_main;
    private Timer timer;
    Button submit,next;
    private Dialog viewPhoto;
    /**
     * The last cropped bitmap; it is set by `viewPhoto` and read later by the save task and by the
     * upload's `getParams`.
     */
    private Bitmap globalBitmapImageSet;
    private String cameraClick, encodedImage;
    /**
     * Slot code for the image being picked: "1" is the aadhar front, "2" the pan photo and "10"
     * the aadhar back. It is sent as `document_image`.
     */
    String image_type = "1";
    List<DistributorDetailsModel> distributorDetailsModel = new ArrayList<>();
    Gson gson = new Gson();
    private PrefsHelper prefsHelper;
    /**
     * Sent with `register()`; `onCreate` switches it to "no" when the passed record already holds
     * an aadhar number.
     */
    String activate="yes";
    /**
     * Banner items shared with `SliderTimerMain`; it stays empty until `getTestSeries` gets a
     * non-empty list.
     */
    List<TestSeriesModel> mainCourse = new ArrayList<>();
    RelativeLayout relative;

    /**
     * Wires the views, applies the layout for the stored origin, and then fills the form from the
     * record list passed as the "mList" extra.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_owner_document);

        aadhar_linear=findViewById(R.id.aadhar_linear);
        aadhar_image=findViewById(R.id.aadhar_image);
        pan_image=findViewById(R.id.pan_image);
        aadhar_number=findViewById(R.id.aadhar_number);
        pan_number=findViewById(R.id.pan_number);
        submit=findViewById(R.id.submit);
        button_linear=findViewById(R.id.button_linear);
        btn_back=findViewById(R.id.btn_back);
        aadhar_image_back=findViewById(R.id.aadhar_image_back);

        next=findViewById(R.id.next);
        next.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        submit.setOnClickListener(this);
        aadhar_linear.setOnClickListener(this);
        aadhar_image_back.setOnClickListener(this);
        pan_image.setOnClickListener(this);
        prefsHelper = new PrefsHelper(this);
        viewPager_main= findViewById(R.id.viewPager_main);
        indicator_main= findViewById(R.id.indicator_main);
        relative= findViewById(R.id.relative);
        // Both banner containers start hidden, and only the "rkp" branch below shows them.
        relative.setVisibility(View.GONE);
        process_linear= findViewById(R.id.process_linear);
        process_linear.setVisibility(View.GONE);
        timer = new Timer();
        // The origin comparison ignores case. "distributor" hides the buttons, "rkp" shows them
        // along with the banner, and any other value just shows the buttons.
        if (prefsHelper.getPref("Distributor_From").toString().equalsIgnoreCase("distributor")){
            button_linear.setVisibility(View.GONE);

        }
        else if (prefsHelper.getPref("Distributor_From").toString().equalsIgnoreCase("rkp")){
            button_linear.setVisibility(View.VISIBLE);
            process_linear.setVisibility(View.VISIBLE);
            relative.setVisibility(View.VISIBLE);

            submit.setText("Submit");

            getTestSeries();
            // First slide after 4000 ms, then one every 6000 ms. The tick runs on the timer
            // thread, so `SliderTimerMain` posts to the UI thread.
            timer.scheduleAtFixedRate(new SliderTimerMain(), 4000, 6000);
        }
        else{
            button_linear.setVisibility(View.VISIBLE);

        }
        // The `TypeToken` subclass keeps the generic list type so Gson builds
        // `DistributorDetailsModel` items, not maps.
        Type type = new TypeToken<List<DistributorDetailsModel>>(){}.getType();
        distributorDetailsModel = new Gson().fromJson(getIntent().getStringExtra("mList"),type);
        // Only the first record is read. An existing aadhar number sets `activate` to "no" and
        // shows `next`, so the user can skip straight to bank details.
        if (distributorDetailsModel.size()>0){
            if(distributorDetailsModel.get(0).getAadharNumber()==null) {
                next.setVisibility(View.GONE);

            }
            else{
                activate="no";

                next.setVisibility(View.VISIBLE);

                // The `""+` concatenation turns the value into text whatever its declared type.
                aadhar_number.setText(""+distributorDetailsModel.get(0).getAadharNumber());
            }
            if(!(distributorDetailsModel.get(0).getPanNumber()==null)) {
                pan_number.setText(""+distributorDetailsModel.get(0).getPanNumber());
            }
            if(!(distributorDetailsModel.get(0).getPanPhoto()==null)) {
                Picasso.with(this).load(distributorDetailsModel.get(0).getPanPhoto()).placeholder(R.drawable.imageback).into(pan_image);
            }
            if(!(distributorDetailsModel.get(0).getAadharPhoto()==null)) {
                Picasso.with(this).load(distributorDetailsModel.get(0).getAadharPhoto()).placeholder(R.drawable.imageback).into(aadhar_image);
            }
            if(!(distributorDetailsModel.get(0).getAadharPhoto_back()==null)) {
                Picasso.with(this).load(distributorDetailsModel.get(0).getAadharPhoto_back()).placeholder(R.drawable.imageback).into(aadhar_image_back);
            }
        }
        else {
            // An empty list means there is nothing saved yet, so the user must submit before going
            // on.
            next.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the slide task so it no longer posts page changes once the activity is gone.
        timer.cancel();
        super.onDestroy();
    }

    /**
     * Opens the crop screen with guidelines; the cropped result arrives in `onActivityResult`.
     */
    public void onSelectImageClick(View view) {
        CropImage.activity(null)
                .setGuidelines(CropImageView.Guidelines.ON)
                .start(this);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.next:
                // Passes the same record list onward, serialised again to JSON under the same
                // extra name.
                startActivity(new Intent(this, BankDetails.class).putExtra("mList", gson.toJson(distributorDetailsModel)));
                break;
            // Each photo case sets `image_type` before opening the cropper, because the save task
            // reads it later to choose the view and the upload slot.
            case R.id.aadhar_image_back:
                image_type="10";
                onSelectImageClick(view);
                break;
            case R.id.aadhar_linear:
                image_type="1";
                onSelectImageClick(view);

                break;  case R.id.pan_image:
                image_type="2";
                onSelectImageClick(view);

                break;

            // The save and close views live in the preview dialog; `viewPhoto` registers this
            // activity as their listener.
            case R.id.txt_view_save:
                viewPhoto.dismiss();

                new AsyncCallerPhotoSave().execute();
                break;
            case R.id.cross:
                viewPhoto.dismiss();
                break;
            case R.id.btn_back:
                finish();

                break;
            case R.id.submit:
                // The checks run in order, so only the first empty field gets an error. The text
                // is not trimmed, so a field of spaces passes.
                if (aadhar_number.getText().toString().equalsIgnoreCase("")){
                    aadhar_number.setError("Please enter aadhar number");
                }
                else if (pan_number.getText().toString().equalsIgnoreCase("")){
                    pan_number.setError("Please enter pan number");

                }
               else {
                    register();
                }
        }
    }

    /**
     * Only a successful result with the matching request code is handled, and everything else is
     * ignored. The cropped URI is resolved to a file path, decoded, and then previewed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_GALLERY) {
            if (data != null) {
                try {
                    cameraClick = "";
                    CropImage.ActivityResult result = CropImage.getActivityResult(data);
                    String realPath = getRealPathFromURI(result.getUri());
                    File f = new File(realPath);
                    // Calling `getName()` here discards its result and changes nothing.
                    f.getName();

                    realPath = f.getAbsolutePath();
                    Bitmap bitmap = BitmapFactory.decodeFile(realPath);
                    viewPhoto(bitmap);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }
    /**
     * Stores the bitmap for the later save steps and shows it in a full-screen white dialog.
     */
    private void viewPhoto(Bitmap bitmap) {
        Window window = getWindow();
        window.setNavigationBarColor(getResources().getColor(R.color.white));

        // Kept in a field because the save click comes back through `onClick`, which has no access
        // to this parameter.
        globalBitmapImageSet =bitmap;

        viewPhoto = new Dialog(this);
        viewPhoto.setContentView(R.layout.view_image);
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        Window windowDialog = viewPhoto.getWindow();
        if (windowDialog != null) {
            wmlp.copyFrom(windowDialog.getAttributes());
            wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wmlp.height = WindowManager.LayoutParams.MATCH_PARENT;
            windowDialog.setAttributes(wmlp);
            viewPhoto.setCancelable(true);
            viewPhoto.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            viewPhoto.getWindow().setBackgroundDrawable(new ColorDrawable(
                    Color.WHITE));
            viewPhoto.show();
            // `setWhiteNavigationBar` uses `LayerDrawable.setLayerInsetTop`, which needs API 23.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setWhiteNavigationBar(viewPhoto);
            }
        }
        ImageView ivImage = viewPhoto.findViewById(R.id.profile_image);
        ImageView cross = viewPhoto.findViewById(R.id.cross);
        TextView txt_view_save = viewPhoto.findViewById(R.id.txt_view_save);
        txt_view_save.setVisibility(View.VISIBLE);
        cross.setOnClickListener(this);
        txt_view_save.setOnClickListener(this);
        ivImage.setImageBitmap(bitmap);
    }

    /**
     * Looks up the file path for a content URI through the media `DATA` column; without a cursor
     * it falls back to the URI's own path.
     */
    private String getRealPathFromURI(Uri contentURI) {
        String result;
        Cursor cursor = getContentResolver().query(contentURI, null, null, null, null);
        if (cursor == null) {
            result = contentURI.getPath();
        } else {
            try {
                // Reads the first row only; the cropper's URI refers to a single image.
                cursor.moveToFirst();
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                result = cursor.getString(idx);
            } finally {
                // The cursor is closed even when the column lookup throws.
                cursor.close();
            }
        }
        return result;
    }
    /**
     * Encodes the chosen image off the UI thread, then updates the matching view and starts the
     * upload.
     */
    private class AsyncCallerPhotoSave extends AsyncTask<Void, Void, Void> {
        /**
         * Never shown here; the visible progress comes from `Sharedata.progressShow`.
         */
        ProgressDialog pdLoading = new ProgressDialog(OwnerDocument.this);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress started here is dismissed only in the Volley callbacks of
            // `update_profile_image`.
            Sharedata.progressShow(OwnerDocument.this);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // PNG at quality 10 with `NO_WRAP`, stored in the field `encodedImage`.
                encodedImage = OwnerDocument.getbase64(globalBitmapImageSet);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Only codes "1", "2" and "10" update a view, but the upload below runs for any code.
            if (image_type.equalsIgnoreCase("1")) {
                aadhar_image.setImageBitmap(globalBitmapImageSet);
            }
            else if (image_type.equalsIgnoreCase("2")) {
                pan_image.setImageBitmap(globalBitmapImageSet);

            }
            else if (image_type.equalsIgnoreCase("10")) {
                aadhar_image_back.setImageBitmap(globalBitmapImageSet);

            }
            update_profile_image();
        }
    }

    /**
     * Posts the current image and owner keys as form fields. The reply's "code" must equal the
     * exact text "true" for a success toast.
     */
    private void update_profile_image() {
        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://learning-portal.example/app/distributor_image_upload.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String code = jsonObject.getString("code");
                    if (code.equals("true")) {
                        Toast.makeText(OwnerDocument.this, "Uploaded successfully", Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(OwnerDocument.this, "Please try again.", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Sharedata.progressDismish();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Sharedata.progressDismish();
                Toast.makeText(OwnerDocument.this, ""+error, Toast.LENGTH_SHORT).show();
                error.printStackTrace();
            }
        }
        ) {

            // Volley calls this when it builds the body, so the bitmap is encoded at send time and
            // again on a retry.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // This local hides the field of the same name: the sent image is PNG encoded with
                // `Base64.DEFAULT`, which breaks the text into lines.
                String encodedImage=BitMapToString(globalBitmapImageSet);

                params.put("document_image", image_type);
                // The distributor's number and the signed-in user's number are both read from
                // preferences.
                params.put("mobile",(String)prefsHelper.getPref("Distributor_NUMBER"));
                params.put("tso_number",(String)prefsHelper.getPref("mobile_number_key"));
                params.put("image",encodedImage);
                params = checkParamo(params);
                return params;
            }

            // Volley rejects null values, so they are sent as empty strings
            private Map<String, String> checkParamo(Map<String, String> params) {
                Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, String> pairs = it.next();
                    if (pairs.getValue() == null) {
                        params.put(pairs.getKey(), "");
                    }
                }
                return params;
            }
        };
        // 30000 ms timeout, one retry, and a multiplier of 1.0, so the retry also waits 30000 ms.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));

        MySingleton.getInstance(OwnerDocument.this).addToRequestQueue(postRequest);
    }
    /**
     * PNG with quality 100 and default Base64 flags; used by the upload body.
     */
    public String BitMapToString(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] b = baos.toByteArray();
        String temp = Base64.encodeToString(b, Base64.DEFAULT);
        return temp;
    }

    /**
     * PNG with quality 10 and `NO_WRAP`, giving one line of Base64 with no line breaks.
     */
    public static String getbase64(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 10, baos);
        byte[] imageBytes = baos.toByteArray();
        String base64Image = Base64.encodeToString(imageBytes, Base64.NO_WRAP);
        return base64Image;
    }
    private static final int REQUEST_CODE_GALLERY = 203;
    /**
     * Paints the dialog window white only below the display height, leaving the area above
     * transparent.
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
            LayerDrawable windowBackground = new LayerDrawable(layers);
            // Insets the white layer's top by the full screen height in pixels; on a 2000-pixel
            // screen, white starts at y=2000, the area under the navigation bar.
            windowBackground.setLayerInsetTop(1, metrics.heightPixels);
            window.setBackgroundDrawable(windowBackground);
        }
    }
    /**
     * Sends both numbers, the two preference numbers and `activate`, and then routes on the
     * returned code.
     */
    private void register() {
        Sharedata.progressShow(this);

        // A fresh client with 30-second connect and read timeouts is built for each submit.
        final OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(30000, TimeUnit.MILLISECONDS).readTimeout(30000, TimeUnit.MILLISECONDS).build();
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://learning-portal.example/app/").client(okHttpClient).addConverterFactory(GsonConverterFactory.create()).build();

        Api retrofitRequestCollage = retrofit.create(Api.class);
        Call<Register_Pojo> call = retrofitRequestCollage.distributor_document(aadhar_number.getText().toString(),pan_number.getText().toString(),(String)prefsHelper.getPref("Distributor_NUMBER"),(String)prefsHelper.getPref("mobile_number_key"),activate);

        call.enqueue(new Callback<Register_Pojo>() {
            @Override
            public void onResponse(Call<Register_Pojo> call, retrofit2.Response<Register_Pojo> response) {
                Sharedata.progressDismish();
                // A missing body, such as one from an error status, gets the generic message. The
                // progress was already dismissed above, so every path clears it.
                if (response.body() == null) {
                    Toast.makeText(OwnerDocument.this, "Something went wrong ,Please try again..", Toast.LENGTH_SHORT).show();
                    return;
                }
                String mList_name = response.body().getCode();
                // "true" leads to the confirmation popup for "rkp" users and straight to bank
                // details for everyone else. "false" and "exist" show messages, and any other code
                // does nothing.
                if (mList_name.equalsIgnoreCase("true")) {
                    if (prefsHelper.getPref("Distributor_From").toString().equalsIgnoreCase("rkp")) {
                        serviceShow();
                    }
                    else {
                        startActivity(new Intent(OwnerDocument.this, BankDetails.class).putExtra("mList", gson.toJson(distributorDetailsModel)));
                        Toast.makeText(OwnerDocument.this, "Data saved successfully.", Toast.LENGTH_SHORT).show();

                    }
                } else
                if (mList_name.equalsIgnoreCase("false")) {
                    Toast.makeText(OwnerDocument.this, "Something went wrong ,Please try again..", Toast.LENGTH_SHORT).show();
                }
                else if (mList_name.equalsIgnoreCase("exist")) {
                    Toast.makeText(OwnerDocument.this, "User Already Exist", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Register_Pojo> call, Throwable t) {
                Sharedata.progressDismish();
                Toast.makeText(OwnerDocument.this, "Something went wrong ,Please try again..", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Shows a confirmation popup that cannot be dismissed with back. Its button is the only way
     * out and leads to the main screen.
     */
    public void serviceShow(){
        final Dialog popup_success = new Dialog(this);
        popup_success.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popup_success.setContentView(R.layout.popup_success);
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        Window window = popup_success.getWindow();
        wmlp.copyFrom(window.getAttributes());
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wmlp);
        popup_success.show();

        TextView message=popup_success.findViewById(R.id.message);
        // Fixed message text shown in the popup.
        message.setText("आपका नॉलेज पार्टनर ऍप्लिकेशन फॉर्म सबमिट हो चुका है, जल्दी ही मैसेज के माध्यम से आपको आपका RKP कोड प्राप्त होगा!\n" +
                "\n" +
                "आपके कमीशन डिपाजिट के लिए हमें आपका बैंक डिटेल्स भी चाहिए, जिसे आप अपने डैशबोर्ड में जाकर अपडेट कर सकते हैं!  \n" +
                "\n" +
                "धन्यवाद!");
        popup_success.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        popup_success.setCancelable(false);

        popup_success.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup_success.dismiss();
                startActivity(new Intent(OwnerDocument.this,MainActivity.class));
                // Ends this activity and the ones below it in the task, so back from
                // `MainActivity` does not return to the form.
                finishAffinity();
            }
        });
    }
    /**
     * Fetches "PaidCourse" banners with a lenient Gson and fills the pager; it uses its own
     * Retrofit without the custom timeouts.
     */
    private void getTestSeries() {
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://learning-portal.example/")
                .addConverterFactory(GsonConverterFactory.create(gson)).build();
        Api retrofitRequestCollage = retrofit.create(Api.class);
        Call<TestSeriesPojo> call = retrofitRequestCollage.banner("PaidCourse");
        call.enqueue(new Callback<TestSeriesPojo>() {
            @Override
            public void onResponse(Call<TestSeriesPojo> call, retrofit2.Response<TestSeriesPojo> response) {
                try {
                    // A count of "0" is the success case here; only then, and only when items are
                    // present, does the pager get an adapter.
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        if (response.body().getResponse().size()>0){
                            mainCourse = response.body().getResponse();
                            viewPager_main.setAdapter(new BannerAdapter(OwnerDocument.this, mainCourse));
                            indicator_main.setupWithViewPager(viewPager_main, true);

                        }
                    } else if (response.body().getCount().equalsIgnoreCase("1")) {
                        Toast.makeText(OwnerDocument.this, "Please try again", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(OwnerDocument.this, "User not found", Toast.LENGTH_SHORT).show();
                    }
                }
                catch (Exception ex){

                }
            }

            @Override
            public void onFailure(Call<TestSeriesPojo> call, Throwable t) {
                Toast.makeText(OwnerDocument.this, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Moves the pager one page forward on each tick and wraps to the first page after the last.
     */
    private class SliderTimerMain extends TimerTask {

        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // With 3 banners, pages 0 and 1 advance and page 2 goes back to 0. With no
                    // banners, the bound is -1, so it always sets page 0.
                    if (viewPager_main.getCurrentItem() < mainCourse.size() - 1) {
                        viewPager_main.setCurrentItem(viewPager_main.getCurrentItem() + 1);
                    } else {
                        viewPager_main.setCurrentItem(0);
                    }
                }
            });

        }
    }
}
