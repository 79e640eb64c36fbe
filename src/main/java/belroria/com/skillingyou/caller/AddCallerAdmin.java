/*
 * Collects a new caller's registration details, sends them to the server, and then lets the user
 * attach front and back document images. onCreate binds the form and routes every tap to onClick.
 * Submit validates the fields and calls register(), which on success hides the form and shows the
 * document card. Picking an image goes through the crop screen and onActivityResult into a preview
 * dialog. Its save button runs AsyncCallerPhotoSave, which shows the bitmap in the chosen slot and
 * then posts it with update_profile_image. The shared fields globalBitmapImageSet and image_type
 * carry the chosen picture and slot between these steps.
 */
package belroria.com.skillingyou.caller;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.cropImagePackage.CropImage;
import belroria.com.skillingyou.cropImagePackage.CropImageView;
import belroria.com.skillingyou.other.MySingleton;
import belroria.com.skillingyou.plasmadonor.CityListActivity;
import belroria.com.skillingyou.plasmadonor.StateListActivity;
import belroria.com.skillingyou.pojo.Register_Pojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class AddCallerAdmin extends AppCompatActivity implements View.OnClickListener {
    private static final int REQUEST_CODE_GALLERY = 203;

    TextView name;
    Button btnshare;
    ImageView btn_back;
    LinearLayout gender_linear,city_linear;
    TextView city,state;
    Spinner gender;
    /**
     * image_type selects which preview receives the saved image ("1" front, "2" back) and is also
     * sent as the document_image field. It keeps its last value until another document view is
     * tapped.
     */
    String course_price="0",image_type="1",emailid_str;
    EditText first_name,last_name,mobile,address,pincode,emailid;
    CardView document_card;
    TextView submit;
    ImageView document_front,document_back;
    /**
     * Holds the preview dialog built by viewPhoto; onClick dismisses it through this field, so it
     * must be set before its save or close buttons can be tapped.
     */
    private Dialog viewPhoto;
    CheckBox terms_condition_check;
    public static AddCallerAdmin instance;
    LinearLayout state_linear;
    /**
     * Last bitmap decoded from the crop result. It is shared by the preview dialog, the background
     * encoder and the upload request, and each new pick overwrites it.
     */
    private Bitmap globalBitmapImageSet;
    SharedPreferences sharedPreferences;
    PrefsHelper prefsHelper;
    CardView card_register,uppercard;
    private static final String NOTIFICATION_CHANNEL_ID = "10002";
    /**
     * Snapshot of the form text, filled by getString() and read by register() and the upload
     * parameters.
     */
    String mFirst_name,mLast_name,mMobile,mAddress,mCity,mState,mPincode,mGender,mAge,mBlood_group,mPositive_date;
    private String cameraClick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_caller);
        // instance is set first because onClick uses it as the Toast context. It always points at
        // the most recently created screen, until that screen is destroyed.
        instance=this;

        sharedPreferences=getSharedPreferences("skillingyou",MODE_PRIVATE);
        submit = (TextView) findViewById(R.id.submit);
        document_front = (ImageView) findViewById(R.id.document_front);
        document_card = (CardView) findViewById(R.id.document_card);
        document_back = (ImageView) findViewById(R.id.document_back);
        state_linear = (LinearLayout) findViewById(R.id.state_linear);
        btn_back = (ImageView) findViewById(R.id.btn_back);

        name = (TextView) findViewById(R.id.name);
        uppercard = (CardView) findViewById(R.id.uppercard);


        card_register = (CardView) findViewById(R.id.card_register);
        card_register.setVisibility(View.VISIBLE);
        uppercard.setVisibility(View.VISIBLE);

        first_name = (EditText)findViewById(R.id.first_name);
        last_name = (EditText)findViewById(R.id.last_name);
        mobile = (EditText)findViewById(R.id.mobile);
        address = (EditText)findViewById(R.id.address);
        city = (TextView) findViewById(R.id.city);
        state = (TextView) findViewById(R.id.state);
        pincode = (EditText)findViewById(R.id.pincode);
        emailid = (EditText)findViewById(R.id.emailid);
        gender = (Spinner) findViewById(R.id.gender);


        document_front = (ImageView) findViewById(R.id.document_front);
        document_back = (ImageView) findViewById(R.id.document_back);

        gender_linear = (LinearLayout) findViewById(R.id.gender_linear);
        city_linear = (LinearLayout) findViewById(R.id.city_linear);

        city_linear.setOnClickListener(this);
        submit.setOnClickListener(this);
        state_linear.setOnClickListener(this);
        gender_linear.setOnClickListener(this);
        document_back.setOnClickListener(this);
        // Both document views share one handler; onClick tells them apart by id to set image_type
        // before opening the picker.
        document_front.setOnClickListener(this);

        prefsHelper = new PrefsHelper(this);

        btn_back.setOnClickListener(this);
        // The document card stays hidden until the server confirms registration, so images can
        // only be uploaded after a successful submit.
        document_card.setVisibility(View.GONE);
        isStoragePermissionGranted();
    }

    @Override
    protected void onDestroy() {
        // The check keeps a newer screen's reference intact when an older one is destroyed after
        // it.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.city_linear:
                // The state label still reads its placeholder until a state is chosen, so cities
                // can only be listed once a state text is present to pass along.
                if(state.getText().toString().equalsIgnoreCase("Select State")){
                    Toast.makeText(instance, "Please select state first", Toast.LENGTH_SHORT).show();
                }else {
                    startActivity(new Intent(this, CityListActivity.class).putExtra("state",state.getText().toString()));
                }
                break;
            case R.id.btn_back:
                finish();
                break;
            // txt_view_save and cross live in the preview dialog, not this layout; viewPhoto
            // attaches this activity as their listener.
            case R.id.txt_view_save:
                viewPhoto.dismiss();
                new AsyncCallerPhotoSave().execute();
                break;
            case R.id.cross:
                viewPhoto.dismiss();
                break;
            case R.id.document_front:
                image_type = "1";
                onSelectImageClick(v);
                break;
            case R.id.document_back:
                image_type = "2";
                onSelectImageClick(v);
                break;
            case R.id.submit:
                // Values are captured before validation, so the m-fields reflect the form even
                // when a check fails.
                getString();
// Checks run in a fixed order and stop at the first failure, so only one message appears per tap.
// For example, a filled first name with an empty last name flags only last_name, and register() is
// reached only when every check passes.
if(first_name.getText().toString().equalsIgnoreCase("")){
    first_name.setError("Please fill first name");
}else if(last_name.getText().toString().equalsIgnoreCase("")){
    last_name.setError("Please fill last name");
}
                    else if(mobile.getText().toString().equalsIgnoreCase("")){
                        mobile.setError("Please fill mobile");
                    }else if(address.getText().toString().equalsIgnoreCase("")){
                        address.setError("Please fill address");
                    }else if(state.getText().toString().equalsIgnoreCase("Select State")){
                    Toast.makeText(AddCallerAdmin.this,"Please select state",Toast.LENGTH_SHORT).show();
                }else if(city.getText().toString().equalsIgnoreCase("Select City")){
                    Toast.makeText(AddCallerAdmin.this,"Please select city",Toast.LENGTH_SHORT).show();
                }else if(pincode.getText().toString().equalsIgnoreCase("")){
                    pincode.setError("Please fill Pin Code");
                }
                else if(gender.getSelectedItem().toString().equalsIgnoreCase("Select Gender")){
                    Toast.makeText(AddCallerAdmin.this,"Please select gender",Toast.LENGTH_SHORT).show();
                }

                else{
                    register();
                }

                break;
            case R.id.state_linear:
                startActivity(new Intent(this, StateListActivity.class));
                break;
            case R.id.gender_linear:
                // The whole gender row is tappable; performClick opens the spinner's dropdown as
                // if the spinner itself were tapped.
                gender.performClick();
                break;
        }
    }


    public void onSelectImageClick(View view) {
        // Passing null starts the crop screen without a preset source; its result comes back
        // through onActivityResult.
        CropImage.activity(null)
                .setGuidelines(CropImageView.Guidelines.ON)
                .start(this);
    }

    public void getString(){
        mFirst_name = first_name.getText().toString();
        mLast_name = last_name.getText().toString();
        mMobile = mobile.getText().toString();
        mAddress = address.getText().toString();
        mCity = city.getText().toString();
        mState = state.getText().toString();
        mPincode = pincode.getText().toString();
        mGender= gender.getSelectedItem().toString();
        emailid_str = emailid.getText().toString();

    }
    private static final String TAG = "PlasmaDonorRegister";

    private void register() {
        // The progress indicator shown here is dismissed in both the response and failure
        // callbacks.
        Sharedata.progressShow(AddCallerAdmin.this);
        // A new client with 30-second connect and read timeouts is built on every submit.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://portal.example/app/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api = retrofit.create(Api.class);
        // First and last name are joined with one space into a single name field. The caller's own
        // mobile and name come from stored preferences, not from the form.
        api.caller_registration(mFirst_name+" "+mLast_name,emailid_str,mMobile,mAddress,mCity,mState,mPincode,mGender,
                (String) prefsHelper.getPref("mobile_number_key"),(String) prefsHelper.getPref("name"))
                .enqueue(new Callback<Register_Pojo>() {
                    @Override
                    public void onResponse(Call<Register_Pojo> call, Response<Register_Pojo> response) {
                        Sharedata.progressDismish();
                        // A missing body or missing code is treated as "false", so a malformed
                        // reply shows the retry message instead of throwing. A code other than
                        // true or false leaves the screen unchanged with no message.
                        String code = response.body() == null || response.body().getCode() == null ? "false" : response.body().getCode();
                        if (code.equalsIgnoreCase("true")){
                            Toast.makeText(AddCallerAdmin.this, "Data saved successfully", Toast.LENGTH_SHORT).show();
                            // Success swaps the form cards for the document card, moving the user
                            // to the upload step.
                            card_register.setVisibility(View.GONE);
                            uppercard.setVisibility(View.GONE);
                            document_card.setVisibility(View.VISIBLE);
                        }else if(code.equalsIgnoreCase("false")){
                            Toast.makeText(AddCallerAdmin.this, "Something went wrong ,Please try again..", Toast.LENGTH_SHORT).show();
                        }

                    }
                    @Override
                    public void onFailure(Call<Register_Pojo> call, Throwable t) {
                        Sharedata.progressDismish();
                        Toast.makeText(AddCallerAdmin.this, "Something went wrong ,Please try again..", Toast.LENGTH_SHORT).show();
                    }

                });

    }



    public  boolean isStoragePermissionGranted() {
        // Below API 23 storage permission is granted at install time, so the method returns true.
        // Otherwise it asks with request code 1 and returns false until the user answers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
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
        // grantResults can be empty when the request is interrupted, so the first result defaults
        // to denied.
        int firstResult = grantResults.length > 0 ? grantResults[0] : PackageManager.PERMISSION_DENIED;
    }

    /**
     * Replaces the state label's placeholder text, which both the city picker and the submit check
     * compare against "Select State".
     */
    public void stateName(String mState) {
        state.setText(mState);
    }
    /**
     * Sets the city label that the submit check compares against "Select City".
     */
    public void cityName(String mState) {
        city.setText(mState);
    }

    private String encodedImage;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Only results whose request code is REQUEST_CODE_GALLERY (203) and that succeeded are
        // handled; cancelled or other results are ignored.
        if (resultCode == RESULT_OK && (requestCode == REQUEST_CODE_GALLERY)) {
            if (data != null) {
                try {
                    cameraClick = "";

                    CropImage.ActivityResult result = CropImage.getActivityResult(data);

                    String fileName = "";
                    // The cropped image's URI is turned into a file path and decoded from disk.
                    // Any failure along the way, such as an unreadable path, is caught and only
                    // logged, so no preview opens.
                    File file = new File(getRealPathFromURI(result.getUri()));
                    fileName = file.getName();
                    Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                    viewPhoto(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
    private String getRealPathFromURI(Uri contentURI) {
        Cursor cursor = getContentResolver().query(contentURI, null, null, null, null);
        // With no cursor for the URI, its path component is used directly as the file path.
        if (cursor == null) {
            return contentURI.getPath();
        } else {
            // Otherwise the first row's media DATA column is read as the file path.
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            String s = cursor.getString(idx);
            cursor.close();
            return s;
        }
    }

    /**
     * Shows progress, encodes the bitmap off the main thread, then updates the preview on the main
     * thread and starts the upload. The progress started in onPreExecute is dismissed by the
     * upload's callbacks, not by this task.
     */
    private class AsyncCallerPhotoSave extends AsyncTask<Void, Void, Void> {
        ProgressDialog pdLoading=new ProgressDialog(AddCallerAdmin.this);
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            Sharedata.progressShow(AddCallerAdmin.this);
        }
        @Override
        protected Void doInBackground(Void... arg0) {
            try {

                // Compressed to a PNG with NO_WRAP Base64 into encodedImage; the upload itself
                // re-encodes the bitmap separately in getParams.
                encodedImage =getbase64(globalBitmapImageSet);

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(final Void result) {
            super.onPostExecute(result);
            // image_type was fixed when the document view was tapped, so the bitmap lands in the
            // slot the user chose.
            if(image_type.equalsIgnoreCase("1")){
                document_front.setImageBitmap(globalBitmapImageSet);
            }else if(image_type.equalsIgnoreCase("2")){
                document_back.setImageBitmap(globalBitmapImageSet);
            }

            update_profile_image();
        }
    }
    private void viewPhoto(Bitmap govFstImg) {
        getWindow().setNavigationBarColor(this.getResources().getColor(R.color.white));
        // The bitmap is stored before the dialog opens so the save path can read it after the
        // dialog is dismissed.
        globalBitmapImageSet = govFstImg;
        viewPhoto = new Dialog(AddCallerAdmin.this);
        viewPhoto.setContentView(R.layout.view_image);


        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = viewPhoto.getWindow();
        if (window != null) {
            lp.copyFrom(window.getAttributes());
            //This makes the dialog take up the full width
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            viewPhoto.setCancelable(true);
            viewPhoto.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            viewPhoto.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            viewPhoto.show();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // setWhiteNavigationBar uses setLayerInsetTop, which needs API 23, hence this
                // version check.
                setWhiteNavigationBar(viewPhoto);
            }
        }
        ImageView imgUserProfile = (ImageView) viewPhoto.findViewById(R.id.profile_image);
        ImageView imgUserClose = (ImageView) viewPhoto.findViewById(R.id.cross);
        TextView imgUserSave = (TextView) viewPhoto.findViewById(R.id.txt_view_save);
        imgUserSave.setVisibility(View.VISIBLE);
        // The close and save buttons route to this activity's onClick, which handles the cross and
        // txt_view_save ids.
        imgUserClose.setOnClickListener(this);
        imgUserSave.setOnClickListener(this);
        imgUserProfile.setImageBitmap(govFstImg);

    }

    private void update_profile_image(){
        StringRequest request = new StringRequest(Request.Method.POST, "https://portal.example/app/caller_image_upload.php",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            if(code.equals("true")){
                                Toast.makeText(AddCallerAdmin.this, "Uploaded successfully", Toast.LENGTH_SHORT).show();
                            }else {
                                Toast.makeText(AddCallerAdmin.this, "Please try again.", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Sharedata.progressDismish();
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Sharedata.progressDismish();
                Toast.makeText(AddCallerAdmin.this, ""+error, Toast.LENGTH_SHORT).show();
                error.printStackTrace();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> map = new HashMap<>();
                // getString() runs again so the posted mobile matches the form's current text.
                getString();
                String imageString = BitMapToString(globalBitmapImageSet);
                // The request posts four fields: document_image carries image_type, mobile is the
                // form mobile, caller_mobile is the stored user mobile, and image is the Base64
                // PNG.
                map.put("document_image", image_type);
                map.put("mobile", mMobile);
                map.put("caller_mobile", (String)prefsHelper.getPref("mobile_number_key"));
                map.put("image", imageString);
                return checkParamo(map);
            }
            private Map<String, String> checkParamo(Map<String, String> map) {
                // Replaces any null value, such as a missing preference, with an empty string so
                // every posted value is a string. put on an existing key only swaps the value, so
                // doing it during iteration does not change the map's structure.
                Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, String> pairs = it.next();
                    if (pairs.getValue() == null) {
                        map.put(pairs.getKey(), "");
                    }
                }
                return map;
            }
        };
        // 30-second initial timeout with Volley's default retry count and backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MySingleton.getInstance(AddCallerAdmin.this).addToRequestQueue(request);
    }
    public String BitMapToString(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument does not change the output. DEFAULT Base64
        // inserts line breaks, unlike getbase64's NO_WRAP.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte[] b = byteArrayOutputStream.toByteArray();
        String mTestValue = Base64.encodeToString(b, Base64.DEFAULT);
        return mTestValue;
    }

    public static String getbase64(Bitmap bm) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Static helper whose result differs from BitMapToString only in line wrapping, since PNG
        // ignores the quality value 10.
        bm.compress(Bitmap.CompressFormat.PNG, 10, baos); //bm is the bitmap object
        byte[] byteArrayImage = baos.toByteArray();
        return Base64.encodeToString(byteArrayImage, Base64.NO_WRAP);

    }
    private void setWhiteNavigationBar(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            window.getWindowManager().getDefaultDisplay().getMetrics(metrics);

            // An empty drawable fills layer 0 so that only the white layer adds colour.
            GradientDrawable dim = new GradientDrawable();

            GradientDrawable navigationBar = new GradientDrawable();
            navigationBar.setShape(GradientDrawable.RECTANGLE);
            navigationBar.setColor(Color.WHITE);

            Drawable[] layers = {dim, navigationBar};

            LayerDrawable windowBackground = new LayerDrawable(layers);
            // The white layer is inset from the top by the full display height, so it covers only
            // the area below the screen, where the navigation bar sits. With heightPixels of 1920,
            // white starts at y = 1920.
            windowBackground.setLayerInsetTop(1, metrics.heightPixels);

            window.setBackgroundDrawable(windowBackground);
        }
    }



}
