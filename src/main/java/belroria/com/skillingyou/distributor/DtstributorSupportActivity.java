/*
 * Lets a distributor file a support issue. The distributor picks an issue type from a spinner,
 * types a message and may attach a cropped image; everything is then posted as form fields to an
 * upload endpoint with Volley. Tapping the image area opens the crop screen. Its result comes back
 * in onActivityResult, where it is decoded to a bitmap and shown in a full-screen preview dialog.
 * Saving from that dialog runs a background task that base64-encodes the bitmap and then shows it
 * in the form. Submit checks the spinner and the text, then sends the request, encoding the stored
 * bitmap again at send time in getParams.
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
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.cropImagePackage.CropImage;
import belroria.com.skillingyou.cropImagePackage.CropImageView;
import belroria.com.skillingyou.other.MySingleton;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class DtstributorSupportActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView btn_back;
    private Spinner select_issue;
    private String select_issue_str;
    private EditText edt_issue;
    private LinearLayout issue_linear;
    private ImageView issue_image;
    private Button submit;
    private PrefsHelper prefsHelper;
    /**
     * onActivityResult handles only results that carry this request code.
     */
    private static final int REQUEST_CODE_GALLERY = 203;
    private String encodedImage, cameraClick;
    private Dialog viewPhoto;
    /**
     * Holds the image picked in the preview dialog. The encoding task, the form's image view and
     * getParams all read it. While it is null, the request sends the text "null" as the image.
     */
    private Bitmap globalBitmapImageSet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dtstributor_support);
        btn_back = findViewById(R.id.btn_back);
        select_issue = findViewById(R.id.select_issue);
        edt_issue = findViewById(R.id.edt_issue);
        issue_linear = findViewById(R.id.issue_linear);
        issue_image = findViewById(R.id.issue_image);
        submit = findViewById(R.id.submit);
        issue_linear.setOnClickListener(this);
        submit.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        prefsHelper = new PrefsHelper(this);
    }

    public void onSelectImageClick(View view) {
        // Opens the crop screen with guidelines shown. Its result is delivered back to this
        // activity's onActivityResult.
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
            case R.id.issue_linear:
                onSelectImageClick(view);
                break;
            case R.id.submit:
                // The placeholder check compares against the exact, case-sensitive text "Select
                // Issue". Any other selected item passes.
                select_issue_str = select_issue.getSelectedItem().toString();
                if (select_issue_str.equals("Select Issue")) {
                    Toast.makeText(DtstributorSupportActivity.this, "Please select issue", Toast.LENGTH_SHORT).show();
                } else if (edt_issue.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(DtstributorSupportActivity.this, "Please enter issue", Toast.LENGTH_SHORT).show();
                } else {
                    // update_profile_image sends the issue type, message, mobile number and image.
                    update_profile_image();
                }
                break;
            // txt_view_save and cross are views inside the preview dialog. viewPhoto registers
            // this activity as their click listener.
            case R.id.txt_view_save:
                viewPhoto.dismiss();
                // Encoding runs off the UI thread so a large bitmap does not block the screen.
                new AsyncCallerPhotoSave().execute();
                break;
            case R.id.cross:
                viewPhoto.dismiss();
                break;
        }
    }

    /**
     * Base64-encodes the chosen bitmap in the background and shows it in the form afterwards. The
     * progress indicator brackets the work, from onPreExecute to onPostExecute.
     */
    private class AsyncCallerPhotoSave extends AsyncTask<Void, Void, Void> {
        ProgressDialog pdLoading = new ProgressDialog(DtstributorSupportActivity.this);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            //this method will be running on UI thread
            Sharedata.progressShow(DtstributorSupportActivity.this);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // If this throws, for example because the bitmap is null, the exception is caught
                // and encodedImage keeps its previous value.
                encodedImage = getbase64(globalBitmapImageSet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            //this method will be running on UI thread
            Sharedata.progressDismish();
            // The form's image is set only after encoding has finished.
            issue_image.setImageBitmap(globalBitmapImageSet);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_GALLERY:
                    if (data != null) {
                        try {
                            cameraClick = "";
                            CropImage.ActivityResult result = CropImage.getActivityResult(data);
                            // The cropped image's Uri is resolved to a file path, and the full
                            // file is decoded into a bitmap.
                            String imagePath = getRealPathFromURI(result.getUri());
                            File imgUrl = new File(imagePath);
                            String FileName = imgUrl.getName();
                            String path = imgUrl.getAbsolutePath();
                            Bitmap bitmap = BitmapFactory.decodeFile(path);

                            // The bitmap is not shown in the form yet; that happens only after the
                            // user taps save in the preview.
                            viewPhoto(bitmap);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    }

    private String getRealPathFromURI(Uri contentURI) {
        // When the resolver gives no cursor, the Uri's own path is used. Otherwise the DATA column
        // of the first row is read and the cursor is closed.
        Cursor cursor = getContentResolver().query(contentURI, null, null, null, null);
        if (cursor == null) {
            return contentURI.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            String path = cursor.getString(idx);
            cursor.close();
            return path;
        }
    }

    private void viewPhoto(Bitmap govFstImg) {
        // The activity's navigation bar is set to white before the dialog opens.
        getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
        // The bitmap is stored as soon as the preview opens, before the user taps save or cross.
        globalBitmapImageSet = govFstImg;
        viewPhoto = new Dialog(this);
        viewPhoto.setContentView(R.layout.view_image);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = viewPhoto.getWindow();
        if (window != null) {
            lp.copyFrom(window.getAttributes());
            // MATCH_PARENT for both width and height makes the preview fill the screen.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            viewPhoto.setCancelable(true);
            viewPhoto.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            viewPhoto.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            viewPhoto.show();
            // setWhiteNavigationBar runs only on API 23 and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setWhiteNavigationBar(viewPhoto);
            }
        }
        ImageView profile_path = viewPhoto.findViewById(R.id.profile_image);
        ImageView imageView_croos = viewPhoto.findViewById(R.id.cross);
        TextView save_photo = viewPhoto.findViewById(R.id.txt_view_save);
        // The save control is made visible so the user can confirm the image.
        save_photo.setVisibility(View.VISIBLE);
        imageView_croos.setOnClickListener(this);
        save_photo.setOnClickListener(this);
        profile_path.setImageBitmap(govFstImg);
    }

    public String BitMapToString(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 does not change the output. Base64.DEFAULT
        // breaks the text into lines.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] b = baos.toByteArray();
        return Base64.encodeToString(b, Base64.DEFAULT);
    }

    public static String getbase64(Bitmap bitmapx) {
        Bitmap bitmap = bitmapx;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // As with any PNG, quality 10 does not shrink the output. NO_WRAP gives a single line with
        // no breaks, unlike BitMapToString.
        bitmap.compress(Bitmap.CompressFormat.PNG, 10, baos);
        byte[] imageBytes = baos.toByteArray();

        String encodedImage = Base64.encodeToString(imageBytes, Base64.NO_WRAP);
        return encodedImage;
    }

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
            // The white layer is pushed down by the full display height, and the dim layer covers
            // everything above it. With a height of 2,000 px, for example, the white rectangle
            // starts 2,000 px down, where the navigation bar sits.
            windowBackground.setLayerInsetTop(1, metrics.heightPixels);
            window.setBackgroundDrawable(windowBackground);
        }
    }

    private void update_profile_image() {
        Sharedata.progressShow(DtstributorSupportActivity.this);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/app/distributor_issue_upload.php",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // "code" is read as a string, and only the exact, case-sensitive
                            // "true" counts as success. Any other value shows the retry message.
                            // If the key is missing, JSONException is caught and no toast appears.
                            String message = jsonObject.getString("code");
                            if (message.equals("true")) {
                                Toast.makeText(DtstributorSupportActivity.this, "Uploaded successfully", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(DtstributorSupportActivity.this, "Please try again.", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The dismiss sits after the try block, so the indicator closes even when
                        // parsing fails.
                        Sharedata.progressDismish();
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Sharedata.progressDismish();
                // The toast shows the error's string form.
                Toast.makeText(DtstributorSupportActivity.this, error + "", Toast.LENGTH_SHORT).show();
                error.printStackTrace();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // With no bitmap chosen, the literal text "null" is sent as the image.
                String imageString = "null";
                if (globalBitmapImageSet != null) {
                    imageString = BitMapToString(globalBitmapImageSet);
                } else {
                    imageString = "null";
                }
                params.put("issue_type", select_issue_str);
                params.put("issue_message", edt_issue.getText().toString());
                params.put("mobile", (String) prefsHelper.getPref("mobile_number_key"));
                params.put("image", imageString);
                // Any null value becomes "", so a missing stored mobile number is sent as an empty
                // field.
                params = checkParamo(params);
                return params;
            }

            private Map<String, String> checkParamo(Map<String, String> params) {
                // Replacing the value of a key that already exists does not change the map's
                // structure, so this loop can use put while iterating.
                for (Map.Entry<String, String> pairs : params.entrySet()) {
                    if (pairs.getValue() == null) {
                        params.put(pairs.getKey(), "");
                    }
                }
                return params;
            }
        };
        // 30-second timeout, one retry and a backoff multiplier of 1.0, so the retry also waits 30
        // seconds.
        stringRequest.setRetryPolicy(new
                DefaultRetryPolicy(30000, 1, 1.0f));
        // The request is queued through MySingleton's request queue.
        MySingleton.getInstance(DtstributorSupportActivity.this).addToRequestQueue(stringRequest);
    }
}
