/*
 * Shows a form for a distributor's bank details, pre-fills it from a JSON list passed in the
 * launching intent, and sends it with Retrofit once validation passes. Tapping the passbook image
 * opens CropImage. The cropped file is decoded into a bitmap and previewed in a full-screen
 * dialog. On save, the bitmap is Base64-encoded and posted with Volley as a form upload.
 * globalBitmapImageSet and image_type carry the chosen picture and its document code from the
 * preview to the upload. When the stored Distributor_From preference is "rkp", a banner pager is
 * also filled from the network and advanced by a Timer that onDestroy cancels.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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

public class BankDetails extends AppCompatActivity implements View.OnClickListener {

    ImageView btn_back;
    ImageView passbook;
    Button submit;
    /**
     * cameraClick is cleared on each crop result, and encodedImage receives the Base64 text made
     * in the background save task.
     */
    private String cameraClick, encodedImage;
    private PrefsHelper prefsHelper;
    private Dialog viewPhoto;
    /**
     * Bitmap chosen in viewPhoto and read later by the save task and by the upload's getParams; it
     * stays set until the next crop replaces it.
     */
    private Bitmap globalBitmapImageSet;
    /**
     * onActivityResult handles a result only when its request code equals this value.
     */
    private static final int REQUEST_CODE_GALLERY = 203;
    /**
     * Document code sent as the document_image form field; onClick sets it to "7" before cropping,
     * and onPostExecute shows the bitmap in the passbook view only for this code.
     */
    String image_type = "7";

    LinearLayout process_linear;

    private EditText bank_name, bank_branch, customer_name, account_number, confirm_account_number, ifsc_code;
    /**
     * Replaced in onCreate by the list parsed from the intent; only its first element is used to
     * pre-fill the form.
     */
    List<DistributorDetailsModel> distributorDetailsModel = new ArrayList<>();
    /**
     * Banner items shown by the pager. SliderTimerMain reads its size to know where to wrap, so it
     * starts empty and is replaced once getTestSeries succeeds.
     */
    List<TestSeriesModel> mainCourse = new ArrayList<>();
    /**
     * Created in onCreate on both branches, so onDestroy can cancel it even when no task was
     * scheduled.
     */
    private Timer timer;
    RelativeLayout relative;
    private ViewPager viewPager_main;
    TabLayout indicator_main;
    LinearLayout button_linear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_details);

        passbook = (ImageView) findViewById(R.id.passbook);
        submit = (Button) findViewById(R.id.submit);
        bank_name = (EditText) findViewById(R.id.bank_name);
        button_linear = (LinearLayout) findViewById(R.id.button_linear);
        bank_branch = (EditText) findViewById(R.id.bank_branch);
        customer_name = (EditText) findViewById(R.id.customer_name);
        account_number = (EditText) findViewById(R.id.account_number);
        confirm_account_number = (EditText) findViewById(R.id.confirm_account_number);
        ifsc_code = (EditText) findViewById(R.id.ifsc_code);
        btn_back = (ImageView) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
        passbook.setOnClickListener(this);
        submit.setOnClickListener(this);
        prefsHelper = new PrefsHelper(this);
        viewPager_main = findViewById(R.id.viewPager_main);
        indicator_main = findViewById(R.id.indicator_main);
        relative = findViewById(R.id.relative);
        // Both banner areas start hidden; only the "rkp" branch below shows them.
        relative.setVisibility(View.GONE);
        process_linear = findViewById(R.id.process_linear);
        process_linear.setVisibility(View.GONE);
        timer = new Timer();
        // For "rkp" the button row, process strip and banner are shown and banners are fetched;
        // the slider first fires after 4 s and then every 6 s.
        if (prefsHelper.getPref("Distributor_From").toString().equalsIgnoreCase("rkp")) {
            button_linear.setVisibility(View.VISIBLE);
            process_linear.setVisibility(View.VISIBLE);
            relative.setVisibility(View.VISIBLE);
            getTestSeries();
            timer.scheduleAtFixedRate(new SliderTimerMain(), 4000, 6000);
        } else {
            button_linear.setVisibility(View.VISIBLE);

        }

        Gson gson = new Gson();
        // Parses the "mList" extra, a JSON array of DistributorDetailsModel; only element 0
        // pre-fills the fields, each only when its value is non-null, so other fields keep their
        // layout defaults.
        distributorDetailsModel = gson.fromJson(getIntent().getStringExtra("mList"), new TypeToken<List<DistributorDetailsModel>>() {
        }.getType());
        if (distributorDetailsModel.size() > 0) {
            if (distributorDetailsModel.get(0).getBankName() != null) {
                bank_name.setText("" + distributorDetailsModel.get(0).getBankName());
            }
            if (distributorDetailsModel.get(0).getBranchName() != null) {
                bank_branch.setText("" + distributorDetailsModel.get(0).getBranchName());
            }
            if (distributorDetailsModel.get(0).getRegisterName() != null) {
                customer_name.setText("" + distributorDetailsModel.get(0).getRegisterName());
            }
            if (distributorDetailsModel.get(0).getAccountNumber() != null) {
                account_number.setText("" + distributorDetailsModel.get(0).getAccountNumber());
            }
            // The confirmation field gets the same stored account number, so an unchanged
            // pre-filled form passes the match check in onClick.
            if (distributorDetailsModel.get(0).getAccountNumber() != null) {
                confirm_account_number.setText("" + distributorDetailsModel.get(0).getAccountNumber());
            }
            if (distributorDetailsModel.get(0).getIfscCode() != null) {
                ifsc_code.setText("" + distributorDetailsModel.get(0).getIfscCode());
            }
            // Picasso loads the stored passbook value as an image location, showing the
            // placeholder until it arrives.
            if (distributorDetailsModel.get(0).getPassbook() != null) {
                Picasso.with(this)
                        .load(distributorDetailsModel.get(0).getPassbook())
                        .placeholder(R.drawable.imageback)
                        .into(passbook);
            }
        }


    }

    @Override
    protected void onDestroy() {
        // Stops the slider so its TimerTask no longer posts page changes once the activity is
        // gone.
        timer.cancel();
        super.onDestroy();
    }

    /**
     * Starts CropImage with guidelines on; the cropped result comes back through onActivityResult.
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
            case R.id.passbook:
                // The document code is set before cropping so the later preview and upload both
                // use it.
                image_type = "7";
                onSelectImageClick(view);

                break;
            case R.id.submit:
                // Fields are checked top to bottom and only the first empty or mismatched one gets
                // an error. register() runs only when all six are non-empty and the account numbers match.
                if (bank_name.getText().toString().equalsIgnoreCase("")) {
                    bank_name.setError("Please enter bank name");
                } else if (bank_branch.getText().toString().equalsIgnoreCase("")) {
                    bank_branch.setError("Please enter bank branch address");
                } else if (customer_name.getText().toString().equalsIgnoreCase("")) {
                    customer_name.setError("Please enter your Account Name");
                } else if (account_number.getText().toString().equalsIgnoreCase("")) {
                    account_number.setError("Please enter your Account number");
                } else if (!confirm_account_number.getText().toString().equals(account_number.getText().toString())) {
                    confirm_account_number.setError("account number not match");
                } else if (ifsc_code.getText().toString().equalsIgnoreCase("")) {
                    ifsc_code.setError("Please enter your ifsc code");
                } else {
                    register();
                }
                break;
            // The save and cross ids belong to the preview dialog, whose views viewPhoto wires to
            // this listener, so viewPhoto must have run before either can fire.
            case R.id.txt_view_save:
                viewPhoto.dismiss();
                // Encoding runs off the main thread, and the task then starts the upload.
                new AsyncCallerPhotoSave().execute();
                break;
            case R.id.cross:
                viewPhoto.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a successful result with this request code and non-null data is handled; cancelled
        // or other results are ignored.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_GALLERY && intent != null) {
            try {
                cameraClick = "";
                // The cropped image URI becomes a file path, is decoded into a bitmap and shown in
                // the preview dialog; any exception on the way is printed and no preview opens.
                CropImage.ActivityResult result = CropImage.getActivityResult(intent);
                Uri resultUri = result.getUri();
                File name = (new File(getRealPathFromURI(resultUri)));
                name.getName();
                String imgcurTime = name.getAbsolutePath();
                Bitmap g_smallImageForFasal = BitmapFactory.decodeFile(imgcurTime);
                viewPhoto(g_smallImageForFasal);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Resolves a content URI to a file path by reading the MediaStore DATA column of the first
     * row. When the resolver returns no cursor, the URI's own path is used. The cursor is closed
     * even if reading fails.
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
     * Keeps the bitmap in globalBitmapImageSet for the save step and opens it in a full-screen,
     * cancelable dialog with a white background, whose cross and save views route to onClick.
     */
    private void viewPhoto(Bitmap govFstImg) {
        getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
        globalBitmapImageSet = govFstImg;
        viewPhoto = new Dialog(this);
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

            // setWhiteNavigationBar calls LayerDrawable.setLayerInsetTop, which needs API 23 (M),
            // hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setWhiteNavigationBar(viewPhoto);
            }
        }
        ImageView profile_image = (ImageView) viewPhoto.findViewById(R.id.profile_image);
        ImageView cross = (ImageView) viewPhoto.findViewById(R.id.cross);
        TextView txt_view_save = (TextView) viewPhoto.findViewById(R.id.txt_view_save);
        txt_view_save.setVisibility(View.VISIBLE);

        cross.setOnClickListener(this);
        txt_view_save.setOnClickListener(this);
        profile_image.setImageBitmap(govFstImg);
    }

    /**
     * Shows the shared progress indicator, Base64-encodes the chosen bitmap in the background,
     * then updates the passbook view and starts the upload; the upload's success listener
     * dismisses the indicator, not this task.
     */
    private class AsyncCallerPhotoSave extends AsyncTask<Void, Void, Void> {
        ProgressDialog pdLoading = new ProgressDialog(BankDetails.this);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Sharedata.progressShow(BankDetails.this);

        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // A failed encoding is only printed; onPostExecute still runs and uploads.
                encodedImage = getbase64(globalBitmapImageSet);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (image_type.equalsIgnoreCase("7")) {
                passbook.setImageBitmap(globalBitmapImageSet);
            }
            update_profile_image();
        }
    }

    /**
     * Posts the image as form fields through the shared Volley queue. The reply is JSON whose
     * "code" string "true" means success; any other value shows a retry toast, and a malformed
     * body is only printed. Both paths end by dismissing the progress indicator. A network error
     * shows Sharedata.serviceShow and the error text instead.
     */
    private void update_profile_image() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://learning.example/app/distributor_image_upload.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            if (obj.getString("code").equals("true")) {
                                Toast.makeText(BankDetails.this, "Uploaded successfully", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(BankDetails.this, "Please try again.", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Sharedata.progressDismish();

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Sharedata.serviceShow(BankDetails.this);
                        Toast.makeText(BankDetails.this, "" + error, Toast.LENGTH_SHORT).show();
                        error.printStackTrace();
                    }
                }) {


            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // This request sends the full-settings, line-wrapped encoding from BitMapToString,
                // not encodedImage.
                String imageString = BitMapToString(globalBitmapImageSet);
                params.put("document_image", image_type);
                // mobile comes from the Distributor_NUMBER preference and tso_number from
                // mobile_number_key; a missing value is turned into an empty string by
                // checkParamo.
                params.put("mobile", (String) prefsHelper.getPref("Distributor_NUMBER"));
                params.put("tso_number", (String) prefsHelper.getPref("mobile_number_key"));
                params.put("image", imageString);
                return checkParamo(params);
            }

            // Replaces null values with empty strings
            private Map<String, String> checkParamo(Map<String, String> params) {
                // put on a key that already exists only replaces its value and does not change the
                // map's structure, so updating while iterating keeps the loop going.
                for (Map.Entry<String, String> pairs : params.entrySet()) {
                    if (pairs.getValue() == null) {
                        params.put(pairs.getKey(), "");
                    }
                }
                return params;
            }
        };

        // 30 s socket timeout with Volley's default retry count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MySingleton.getInstance(this).addToRequestQueue(stringRequest);


    }

    /**
     * PNG encoded with Base64.DEFAULT, which breaks the output into lines; used for the upload
     * body.
     */
    public String BitMapToString(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] b = baos.toByteArray();
        String temp = Base64.encodeToString(b, Base64.DEFAULT);
        return temp;
    }


    /**
     * Same PNG encoding with NO_WRAP, giving a single line. PNG is lossless, so the quality hint
     * of 10 is ignored and the bytes match BitMapToString's apart from line breaks.
     */
    public static String getbase64(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 10, baos);
        byte[] b = baos.toByteArray();
        String temp = Base64.encodeToString(b, Base64.NO_WRAP);
        return temp;
    }

    /**
     * Gives the dialog window a two-layer background: an empty first layer and a white rectangle
     * pushed down by the full reported display height, so the white layer covers only the area
     * below that height.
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
     * Sends the five form values and two stored phone numbers through a Retrofit client with 30 s
     * connect and read timeouts; the confirmation field is checked in onClick but not sent.
     */
    private void register() {
        Sharedata.progressShow(BankDetails.this);
        OkHttpClient okClient = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS).build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning.example/app/")
                .client(okClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        final Api api = retrofit.create(Api.class);
        Call<Register_Pojo> call = api.distributor_bank_details(bank_name.getText().toString(), bank_branch.getText().toString(), customer_name.getText().toString(),
                account_number.getText().toString(), ifsc_code.getText().toString(),
                (String) prefsHelper.getPref("Distributor_NUMBER"),
                (String) prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new Callback<Register_Pojo>() {
            @Override
            public void onResponse(Call<Register_Pojo> call, retrofit2.Response<Register_Pojo> response) {

                Sharedata.progressDismish();
                // A body Retrofit could not produce, such as for an error status, ends here
                // silently after the progress indicator is dismissed.
                if (response.body() == null) {
                    return;
                }
                String stringout = response.body().getCode();

                // Code "true" closes the screen, "false" and "exist" only toast, and any other
                // code leaves the form as it is.
                if (stringout.equalsIgnoreCase("true")) {
                    finish();
                    Toast.makeText(BankDetails.this, "Data saved successfully.", Toast.LENGTH_SHORT).show();
                } else if (stringout.equalsIgnoreCase("false")) {
                    Toast.makeText(BankDetails.this, "Something went wrong ,Please try again..", Toast.LENGTH_SHORT).show();
                } else if (stringout.equalsIgnoreCase("exist")) {
                    Toast.makeText(BankDetails.this, "User Already Exist", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<Register_Pojo> call, Throwable t) {
                // A network failure only hides the progress indicator; the form stays filled for
                // another try.
                Sharedata.progressDismish();
            }
        });
    }

    /**
     * Fetches banners with a lenient Gson that tolerates slightly malformed JSON. A count of "0"
     * with a non-empty list becomes the pager's content and the tab indicator follows it; "1" and
     * other counts only toast. Any exception, such as a missing body, is swallowed with no
     * message.
     */
    private void getTestSeries() {
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit apiS = new Retrofit.Builder().baseUrl("https://learning.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api apiService = apiS.create(Api.class);
        Call<TestSeriesPojo> call = apiService.banner("PaidCourse");
        call.enqueue(new Callback<TestSeriesPojo>() {
            @Override
            public void onResponse(Call<TestSeriesPojo> call, retrofit2.Response<TestSeriesPojo> response) {
                try {
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        {
                            if (response.body().getResponse().size() > 0) {
                                // mainCourse is replaced here, and it is the list SliderTimerMain
                                // measures.
                                mainCourse = response.body().getResponse();
                                viewPager_main.setAdapter(new BannerAdapter(BankDetails.this, mainCourse));
                                indicator_main.setupWithViewPager(viewPager_main, true);

                            }
                        }

                    } else if (response.body().getCount().equalsIgnoreCase("1")) {
                        Toast.makeText(BankDetails.this, "Please try again", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(BankDetails.this, "User not found", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<TestSeriesPojo> call, Throwable t) {
                Toast.makeText(BankDetails.this, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    // Advances the banner slider, wrapping back to the first page
    private class SliderTimerMain extends TimerTask {
        /**
         * Runs on the Timer's background thread, so the page change is posted to the UI thread.
         * With 3 banners at page 2, the check 2 < 2 fails and it wraps to 0. Before banners arrive
         * the size is 0, 0 < -1 fails, and it sets page 0.
         */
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
}
