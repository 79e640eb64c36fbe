/*
 * Lets a user enter a shop name and capture four shop photos for a distributor record, then saves
 * them to the backend. The record arrives as a JSON list in the "mList" intent extra and is passed
 * on unchanged to OwnerDocument. A photo tap stores a type code in image_type and opens the crop
 * screen. The cropped image comes back through onActivityResult, is previewed in a dialog, and on
 * save is shown in its slot and uploaded with Volley. The shop name is sent separately through
 * Retrofit in register, and in the "rkp" flow a banner pager is also loaded and advanced by a
 * timer.
 */
package belroria.com.skillingyou.distributor;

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
import android.util.Log;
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
import java.util.ArrayList;
import java.util.HashMap;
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
import belroria.com.skillingyou.cropImagePackage.CropImage;
import belroria.com.skillingyou.cropImagePackage.CropImageView;
import belroria.com.skillingyou.model.DistributorDetailsModel;
import belroria.com.skillingyou.model.TestSeriesModel;
import belroria.com.skillingyou.other.MySingleton;
import belroria.com.skillingyou.pojo.Register_Pojo;
import belroria.com.skillingyou.pojo.TestSeriesPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class ShopDetails extends AppCompatActivity implements View.OnClickListener {
    ImageView shop_inside, shop_front, shop_outside,pic_with_owner;
    /**
     * Only activity results carrying this request code are handled in onActivityResult, so the
     * crop screen has to report under it.
     */
    private static final int REQUEST_CODE_GALLERY = 203;
    private String encodedImage, cameraClick;
    private Dialog viewPhoto;
    private EditText shop_name;
    private Button next,submit;
    /**
     * Holds the most recent cropped image. The save task, the slot update and the upload body all
     * read it, so a newer crop replaces what a not-yet-built upload will send.
     */
    private Bitmap globalBitmapImageSet;
    /**
     * Type code sent as document_image and used to pick the slot: 3 front, 4 inside, 5 outside, 6
     * with owner. It starts at 3 and is overwritten by each photo tap.
     */
    String image_type="3";
    /**
     * Replaced in onCreate by the list parsed from the intent extra. Only the first element is
     * read here, and the whole list is forwarded to OwnerDocument.
     */
    List<DistributorDetailsModel> distributorDetailsModel=new ArrayList<>();
    Gson gson=new Gson();
    private PrefsHelper prefsHelper;
    LinearLayout button_linear;
    ImageView btn_back;
    private ViewPager viewPager_main;
    TabLayout indicator_main;
    private Timer timer;
    /**
     * Banner items; the list's size bounds the slider's page index.
     */
    List<TestSeriesModel> mainCourse=new ArrayList<>();
    RelativeLayout relative;
    LinearLayout process_linear;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_details);
        shop_front = findViewById(R.id.shop_front);
        shop_inside = findViewById(R.id.shop_inside);
        shop_outside = findViewById(R.id.shop_outside);
        pic_with_owner = findViewById(R.id.pic_with_owner);
        shop_name=findViewById(R.id.shop_name);
        next=findViewById(R.id.next);
        button_linear=findViewById(R.id.button_linear);
        next.setOnClickListener(this);
        submit=findViewById(R.id.submit);
        btn_back=findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
        pic_with_owner.setOnClickListener(this);
        shop_outside.setOnClickListener(this);
        shop_inside.setOnClickListener(this);
        shop_front.setOnClickListener(this);
        submit.setOnClickListener(this);
        prefsHelper=new PrefsHelper(this);
        viewPager_main = findViewById(R.id.viewPager_main);
        indicator_main = findViewById(R.id.indicator_main);
        relative = findViewById(R.id.relative);
        relative.setVisibility(View.GONE);
        process_linear = findViewById(R.id.process_linear);
        process_linear.setVisibility(View.GONE);
        // Created for every flow but scheduled only in the rkp branch; onDestroy cancels it either
        // way.
        timer=new Timer();
        // The caller's mode comes from preferences and is compared case-insensitively.
        // "distributor" hides the action buttons, "rkp" shows them along with the progress strip
        // and the banner, and any other value only shows the buttons.
        if (prefsHelper.getPref("Distributor_From").toString().equalsIgnoreCase("distributor")){
            button_linear.setVisibility(View.GONE);
        }
       else if (prefsHelper.getPref("Distributor_From").toString().equalsIgnoreCase("rkp")){
            button_linear.setVisibility(View.VISIBLE);
            process_linear.setVisibility(View.VISIBLE);
       relative.setVisibility(View.VISIBLE);
            submit.setText("Save & Next");
            // The banner fetch and the slider start together. Until the fetch fills mainCourse,
            // the list is empty, so each timer tick just sets page 0.
            getTestSeries();
            timer.scheduleAtFixedRate(new SliderTimerMain(), 4000,6000);
        }
        else {
            button_linear.setVisibility(View.VISIBLE);
        }
        // The record list arrives as JSON text and is parsed back with a TypeToken, so Gson builds
        // DistributorDetailsModel elements rather than generic maps.
        String myJson = getIntent().getStringExtra("mList");
        distributorDetailsModel =new Gson().fromJson(myJson,new TypeToken<List<DistributorDetailsModel>>() {
        }.getType());
        // Only the first record is shown. A saved shop name both fills the field and reveals Next,
        // letting the user go straight to OwnerDocument. Without a name, Next stays hidden and
        // only a successful register moves on.
        if (distributorDetailsModel.size()>0){
            if (distributorDetailsModel.get(0).getShopName()==null){
                next.setVisibility(View.GONE);
            }
            else {
                next.setVisibility(View.VISIBLE);
                shop_name.setText(""+distributorDetailsModel.get(0).getShopName());
            }
            // Each saved photo URL is loaded into its slot, with the placeholder shown while
            // downloading. A null URL leaves the slot as the layout defines it.
            if (distributorDetailsModel.get(0).getPhotoFront()!=null){
                Picasso.with(this)
                        .load(distributorDetailsModel.get(0).getPhotoFront())
                        .placeholder(R.drawable.imageback)
                        .into(shop_front);
            }if (distributorDetailsModel.get(0).getPhotoInside()!=null){
                Picasso.with(this)
                        .load(distributorDetailsModel.get(0).getPhotoInside())
                        .placeholder(R.drawable.imageback)
                        .into(shop_inside);
            }if (distributorDetailsModel.get(0).getPhotoOutside()!=null){
                Picasso.with(this)
                        .load(distributorDetailsModel.get(0).getPhotoOutside())
                        .placeholder(R.drawable.imageback)
                        .into(shop_outside);
            }if (distributorDetailsModel.get(0).getPhotoWithOwner()!=null){
                Picasso.with(this)
                        .load(distributorDetailsModel.get(0).getPhotoWithOwner())
                        .placeholder(R.drawable.imageback)
                        .into(pic_with_owner);
            }
        }
        else {
            next.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the slider so its task no longer posts page changes after the activity is gone.
        timer.cancel();
        super.onDestroy();
    }

    /**
     * Opens the crop screen with guidelines on, and the result returns through onActivityResult.
     * The view argument is not used.
     */
    public void onSelectImageClick(View view) {
        CropImage.activity(null)
                .setGuidelines(CropImageView.Guidelines.ON)
                .start(this);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.next:
                startActivity(new Intent(this, OwnerDocument.class)
                        .putExtra("mList", gson.toJson(distributorDetailsModel)));
                break;
            case R.id.pic_with_owner:
                image_type = "6";
                onSelectImageClick(view);
                break;
            case R.id.shop_outside:
                image_type = "5";
                onSelectImageClick(view);
                break;
            case R.id.shop_inside:
                image_type = "4";
                onSelectImageClick(view);
                break;
            case R.id.shop_front:
                image_type = "3";
                onSelectImageClick(view);
                break;
            case R.id.submit:
                // An empty shop name only sets an error on the field, and no request is sent.
                if (shop_name.getText().toString().equalsIgnoreCase("")){
                    shop_name.setError("Please enter shop name");
                }
                else {
                    register();
                }
                break;
            // These two ids belong to the preview dialog's views, which viewPhoto wires to this
            // listener.
            case R.id.cross:
                viewPhoto.dismiss();
                break;
            case R.id.txt_view_save:
                viewPhoto.dismiss();
                // The dialog is closed first. The task then encodes the image, fills the slot
                // chosen by image_type and uploads it.
                new AsyncCallerPhotoSave().execute();
                break;
            default:
                break;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("REQUEST_CODE_GALLERY", requestCode + " " + requestCode + " " + data);
        // A cancelled crop, another request code or a missing intent is ignored. Any failure while
        // resolving or decoding the image is caught and only logged, so no preview opens.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_GALLERY && data != null) {
            try {
                cameraClick = "";
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                // The crop result URI is turned into a file path so BitmapFactory can decode the
                // file at full size.
                File newFile = new File(getRealPathFromURI(result.getUri()));
                String imageName = newFile.getName();
                Bitmap bmpPic = BitmapFactory.decodeFile(newFile.getAbsolutePath());
                viewPhoto(bmpPic);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns a filesystem path for the URI. When the content resolver gives no cursor, as with a
     * plain file URI, the URI's own path is returned. Otherwise the DATA column of the first row
     * is read, and the cursor is closed in finally.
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
     * Shows the cropped bitmap in a full-screen dialog with close and save actions, and keeps the
     * bitmap in globalBitmapImageSet for the save step.
     */
    private void viewPhoto(Bitmap bitmap) {
        getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
        globalBitmapImageSet = bitmap;
        viewPhoto = new Dialog(this);
        viewPhoto.setContentView(R.layout.view_image);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = viewPhoto.getWindow();
        if (window != null) {
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
            viewPhoto.setCancelable(true);
            viewPhoto.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            viewPhoto.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            viewPhoto.show();
            // On API 23 and above, the white background set just above is replaced by a layered
            // one that whitens only the navigation bar area.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setWhiteNavigationBar(viewPhoto);
            }
        }
        // This local ImageView shadows the dialog field, which is why the lookups use
        // this.viewPhoto.
        ImageView viewPhoto = this.viewPhoto.findViewById(R.id.profile_image);
        ImageView txtCross = this.viewPhoto.findViewById(R.id.cross);
        TextView txtSave = this.viewPhoto.findViewById(R.id.txt_view_save);
        txtSave.setVisibility(View.VISIBLE);
        txtCross.setOnClickListener(this);
        txtSave.setOnClickListener(this);
        viewPhoto.setImageBitmap(bitmap);
    }
    /**
     * Posts the current image and its type code to the upload endpoint with Volley. The progress
     * shown by the save task is dismissed after any successful HTTP response, whatever its code. A
     * response that is not JSON only logs the parse error.
     */
    private void update_profile_image() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/app/distributor_image_upload.php"
                , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONObject obj;

                try {
                    obj = new JSONObject(response);
                    if (obj.getString("code").equals("true")) {
                        Toast.makeText(ShopDetails.this, "Uploaded successfully", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ShopDetails.this, "Please try again.", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Sharedata.progressDismish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or HTTP error, Sharedata.serviceShow is called and the error's text
                // is shown in a toast.
                Sharedata.serviceShow(ShopDetails.this);
                Toast.makeText(ShopDetails.this, "" + error, Toast.LENGTH_SHORT).show();
                error.printStackTrace();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls getParams when it builds the body, so image_type and
                // globalBitmapImageSet are read at that moment, not when the request is queued.
                // The image is sent as PNG encoded in Base64.
                String imageString = "";
                imageString = BitMapToString(globalBitmapImageSet);
                Map<String, String> params = new HashMap<>();
                params.put("document_image", image_type);
                params.put("mobile", (String) prefsHelper.getPref("Distributor_NUMBER"));
                params.put("tso_number", (String) prefsHelper.getPref("mobile_number_key"));
                params.put("image", imageString);
                return checkParamo(params);
            }
            // Swaps null values, such as a missing preference, for empty strings. Replacing the
            // value of an existing key does not change the HashMap's structure, so this loop does
            // not throw ConcurrentModificationException.
            private Map<String, String> checkParamo(Map<String, String> params) {
                for (Map.Entry<String, String> mapEntry : params.entrySet()) {
                    if (mapEntry.getValue() == null) {
                        params.put(mapEntry.getKey(), "");
                    }
                }
                return params;
            }
        };
        // Each attempt waits 30000 ms before timing out, with Volley's default retry count and
        // backoff multiplier. A large Base64 body can take a long time to send.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MySingleton.getInstance(this).addToRequestQueue(stringRequest);
    }

    /**
     * PNG is lossless, so the quality argument has no effect. Base64.DEFAULT inserts line breaks
     * into the output.
     */
    public String BitMapToString(Bitmap bitmap){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG,100, baos);
        byte [] b=baos.toByteArray();
        String temp= Base64.encodeToString(b, Base64.DEFAULT);
        return temp;
    }
    /**
     * Uses the same PNG encoding as BitMapToString, so the quality of 10 is likewise ignored.
     * NO_WRAP gives one unbroken line. Its result goes to encodedImage, not into the upload body.
     */
    public static String getbase64(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 10, baos);
        byte[] imageBytes = baos.toByteArray();
        return Base64.encodeToString(imageBytes, Base64.NO_WRAP);
    }
    /**
     * Builds a two-layer background: an empty GradientDrawable underneath and a white rectangle on
     * top, inset from the top by the display height. The white layer therefore begins below the
     * reported display height, so only the area beyond it, such as the navigation bar, is painted
     * white.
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
            windowBackground.setLayerInsetTop(1, metrics.heightPixels);
            window.setBackgroundDrawable(windowBackground);
        }
    }

    /**
     * Saves the shop name for the distributor number and TSO number held in preferences. It builds
     * a Retrofit client per call with 30-second connect and read timeouts.
     */
    private void register() {
        Sharedata.progressShow(this);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS).build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://backend.example/app/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api = retrofit.create(Api.class);
        Call<Register_Pojo> call = api.distributor_shop(shop_name.getText().toString()
                ,(String) prefsHelper.getPref("Distributor_NUMBER"),
                (String) prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new Callback<Register_Pojo>() {
            @Override
            public void onResponse(Call<Register_Pojo> call, retrofit2.Response<Register_Pojo> response) {
                Sharedata.progressDismish();
                // A missing body, as Retrofit gives for a non-success status, just ends here after
                // hiding the progress, and the user gets no message.
                if (response.body() == null) {
                    return;
                }
                String code = response.body().getCode();
                // Only "true" moves on to OwnerDocument, carrying the same record list. "false"
                // and "exist" show a toast, and any other code does nothing.
                if (code.equalsIgnoreCase("true")){
                    startActivity(new Intent(ShopDetails.this,OwnerDocument.class)
                            .putExtra("mList", gson.toJson(distributorDetailsModel)));
                    Toast.makeText(ShopDetails.this, "Data saved successfully.", Toast.LENGTH_SHORT).show();
                }
                else if (code.equalsIgnoreCase("false")){
                    Toast.makeText(ShopDetails.this, "Something went wrong ,Please try again..", Toast.LENGTH_SHORT).show();
                }
                else if (code.equalsIgnoreCase("exist")){
                    Toast.makeText(ShopDetails.this, "User Already Exist", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<Register_Pojo> call, Throwable t) {
                Sharedata.progressDismish();
            }
        });
    }
    /**
     * Loads banner items for the "PaidCourse" key through a lenient Gson, so slightly malformed
     * JSON is still parsed.
     */
    private void getTestSeries() {
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://backend.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api api = retrofit.create(Api.class);
        Call<TestSeriesPojo> call = api.banner("PaidCourse");
        call.enqueue(new Callback<TestSeriesPojo>() {
            @Override
            public void onResponse(Call<TestSeriesPojo> call,
                                   retrofit2.Response<TestSeriesPojo> response) {
                try {
                    // A count of "0" means success, and the pager and its dot indicator are set
                    // only when items came back. "1" and any other count show a toast. Any
                    // exception, such as from a null body, is swallowed.
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        if (response.body().getResponse().size() > 0) {
                            mainCourse = response.body().getResponse();
                            viewPager_main.setAdapter(new BannerAdapter(ShopDetails.this,
                                    mainCourse));
                            indicator_main.setupWithViewPager(viewPager_main, true);
                        }
                    }
                    else if (response.body().getCount().equalsIgnoreCase("1")) {
                        Toast.makeText(ShopDetails.this, "Please try again", Toast.LENGTH_SHORT).show();
                    }
                    else{
                        Toast.makeText(ShopDetails.this, "User not found", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                }
            }
            @Override
            public void onFailure(Call<TestSeriesPojo> call, Throwable t) {
                Toast.makeText(ShopDetails.this, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Runs on the Timer's thread, so the page change is posted to the UI thread. It moves one page
     * forward and wraps: with 3 items, pages go 0, 1, 2, 0. With no items, size minus one is -1,
     * so page 0 is set each time.
     */
    private class SliderTimerMain extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (viewPager_main.getCurrentItem() < mainCourse.size() - 1) {
                        viewPager_main.setCurrentItem(viewPager_main.getCurrentItem() + 1);
                    } else
                        viewPager_main.setCurrentItem(0);
                }
            });
        }
    }

    /**
     * Encodes the chosen image off the UI thread. Back on the UI thread, it shows the image in the
     * slot picked by image_type and starts the upload.
     */
    private class AsyncCallerPhotoSave extends AsyncTask<Void, Void, Void> {
        ProgressDialog pdLoading = new ProgressDialog(ShopDetails.this);
        //this method will be running on UI thread
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress shown here is dismissed by the upload's success listener.
            Sharedata.progressShow(ShopDetails.this);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Encoding failures are caught and printed. onPostExecute still runs and the
                // upload goes ahead.
                encodedImage = getbase64(globalBitmapImageSet);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Codes 3 to 6 map to the front, inside, outside and with-owner slots. Any other value
            // updates no slot but still uploads.
            if (image_type.equalsIgnoreCase("3")){
                shop_front.setImageBitmap(globalBitmapImageSet);
            }
           else if (image_type.equalsIgnoreCase("4")){
                shop_inside.setImageBitmap(globalBitmapImageSet);
            }
           else if (image_type.equalsIgnoreCase("5")){
                shop_outside.setImageBitmap(globalBitmapImageSet);
            }
            else if (image_type.equalsIgnoreCase("6")){
                pic_with_owner.setImageBitmap(globalBitmapImageSet);
            }
            update_profile_image();
        }
    }
}
