/*
 * Shows one distributor's profile, shop, identity and bank details read-only on a single screen,
 * fetched from the backend. onCreate binds every view and registers this activity as click
 * listener for the back button and each photo. It then shows the status passed in the launching
 * Intent and calls register, which sends one asynchronous request keyed by two values read from
 * PrefsHelper. When a non-empty response arrives, its first record fills the TextViews, and
 * Picasso loads its photo URLs into the ImageViews. onClick later reads that same record to open a
 * full-screen photo dialog through viewPhoto, and the dialog's close icon routes back into onClick
 * to dismiss it.
 */
package belroria.com.skillingyou.distributor;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.model.DistributorDetailsModel;
import belroria.com.skillingyou.pojo.DistributorDetailsPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * Acts as the single OnClickListener for the back button, the eight photo views and the dialog's
 * close icon, telling them apart by view id in onClick.
 */
public class DistributorDetails extends AppCompatActivity implements View.OnClickListener {
    TextView status;
    private TextView dob,name,email,mobile,gender,profession,address1,city,state,pincode;
    TextView shop_name,shop_name1;
    private TextView aadhar_number,pan_number,bank_name,bank_branch,customer_name;
    private TextView account_number,confirm_account_number,ifsc_code,address2,landmark;
    TextView owner_name;
    /**
     * Holds the most recently opened photo dialog so the close-icon branch of onClick can dismiss
     * it; each call to viewPhoto replaces it with a new Dialog.
     */
    private Dialog viewPhoto;

    ImageView pic_with_owner,pan_image,aadhar_image_back,passbook,btn_back,shop_outside,shop_inside,shop_front,aadhar_image;
    /**
     * Starts empty and is replaced by the response list in onResponse; only element 0 is ever
     * read, both to fill the views and to choose the URL for a tapped photo.
     */
    List<DistributorDetailsModel> distributorDetailsModel = new ArrayList<>();
    Gson gson = new Gson();
    /**
     * Created in onCreate before register runs, because register reads both request keys from it.
     */
    private PrefsHelper prefsHelper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distributor_details);

        btn_back = findViewById(R.id.btn_back);
        owner_name = findViewById(R.id.owner_name);
        shop_name = findViewById(R.id.shop_name);
        status = findViewById(R.id.status);
        dob = findViewById(R.id.dob);
        name = findViewById(R.id.name);
        email = findViewById(R.id.email);
        mobile = findViewById(R.id.mobile);
        gender = findViewById(R.id.gender);
        profession = findViewById(R.id.profession);
        address1 = findViewById(R.id.address1);
        address2 = findViewById(R.id.address2);
        city= findViewById(R.id.city);
        state = findViewById(R.id.state);
        landmark = findViewById(R.id.landmark);
        pincode = findViewById(R.id.pincode);
        shop_front = findViewById(R.id.shop_front);
        // Each photo view gets this activity as listener; the text views get none, so only photos
        // and the back button react to taps.
        shop_front.setOnClickListener(this);
        shop_inside = findViewById(R.id.shop_inside);
        shop_inside.setOnClickListener(this);
        shop_outside = findViewById(R.id.shop_outside);
        shop_outside.setOnClickListener(this);
        pic_with_owner = findViewById(R.id.pic_with_owner);
        pic_with_owner.setOnClickListener(this);
        shop_name1 = findViewById(R.id.shop_name1);
        aadhar_image = findViewById(R.id.aadhar_image);
        aadhar_image.setOnClickListener(this);
        pan_image = findViewById(R.id.pan_image);
        pan_image.setOnClickListener(this);
        aadhar_number = findViewById(R.id.aadhar_number);
        pan_number = findViewById(R.id.pan_number);
        aadhar_image_back = findViewById(R.id.aadhar_image_back);
        aadhar_image_back.setOnClickListener(this);
        passbook = findViewById(R.id.passbook);
        passbook.setOnClickListener(this);
        bank_name = findViewById(R.id.bank_name);
        bank_branch = findViewById(R.id.bank_branch);
        customer_name = findViewById(R.id.customer_name);
        account_number = findViewById(R.id.account_number);
        confirm_account_number = findViewById(R.id.confirm_account_number);
        ifsc_code = findViewById(R.id.ifsc_code);
        // All listeners are set before register starts the request, so a photo tap during loading
        // reaches onClick and is stopped by the empty-list check there.
        btn_back.setOnClickListener(this);

        prefsHelper = new PrefsHelper(this);
        // Concatenating with an empty string turns the extra into text, so when no "status" extra
        // was passed the view shows the word null.
        status.setText(""+getIntent().getStringExtra("status"));
        // Started last, once every view it writes into is bound and prefsHelper exists.
        register();
    }

    @Override
    public void onClick(View v) {
        // The image branches read element 0, so a tap before the response has filled the list is
        // passed over. Each branch also skips when the record has no URL, so a tap then does nothing.
        if (v.getId() != R.id.btn_back && v.getId() != R.id.cross && distributorDetailsModel.isEmpty()) {
            return;
        }
        switch (v.getId()){
            case R.id.btn_back:
                finish();
                break;
            case R.id.shop_front:
                if (distributorDetailsModel.get(0).getPhotoFront()!=null) {
                    viewPhoto(distributorDetailsModel.get(0).getPhotoFront());
                }
                break;
            case R.id.shop_inside:
                if (distributorDetailsModel.get(0).getPhotoInside()!=null) {
                    viewPhoto(distributorDetailsModel.get(0).getPhotoInside());
                }
                break;
            case R.id.shop_outside:
                if (distributorDetailsModel.get(0).getPhotoOutside()!=null) {
                    viewPhoto(distributorDetailsModel.get(0).getPhotoOutside());
                }
                break;
            case R.id.pic_with_owner:
                if (distributorDetailsModel.get(0).getPhotoWithOwner()!=null) {
                    viewPhoto(distributorDetailsModel.get(0).getPhotoWithOwner());
                }
                break;
            case R.id.aadhar_image:
                if (distributorDetailsModel.get(0).getAadharPhoto()!=null) {
                    viewPhoto(distributorDetailsModel.get(0).getAadharPhoto());
                }
                break;
            case R.id.aadhar_image_back:
                if (distributorDetailsModel.get(0).getAadharPhoto_back()!=null) {
                    viewPhoto(distributorDetailsModel.get(0).getAadharPhoto_back());
                }
                break;
            case R.id.pan_image:
                if (distributorDetailsModel.get(0).getPanPhoto()!=null) {
                    viewPhoto(distributorDetailsModel.get(0).getPanPhoto());
                }
                break;
            case R.id.passbook:
                if (distributorDetailsModel.get(0).getPassbook()!=null) {
                    viewPhoto(distributorDetailsModel.get(0).getPassbook());
                }
                break;
            // The cross view sits in the dialog layout and is wired only inside viewPhoto, so this
            // branch runs only while a dialog has been opened.
            case R.id.cross:
                viewPhoto.dismiss();
                break;
        }
    }

    /**
     * Builds its own OkHttp client and Retrofit instance on every call, then enqueues one request
     * so the network work runs off the main thread. On Android, Retrofit delivers onResponse and
     * onFailure on the main thread, which lets both callbacks touch views directly. The progress
     * indicator shown here is dismissed in both callbacks, so every outcome closes it.
     */
    private void register() {
        Sharedata.progressShow(this);

        // Both timeouts are 30000 ms, that is 30 seconds each for connecting and for reading the
        // reply.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://backend.example/mobileapp/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api =retrofit.create(Api.class);

        // Both preference values are cast to String, and their order must match the parameter
        // order of Api.distributor_details.
        Call<DistributorDetailsPojo> call = api.distributor_details((String) prefsHelper.getPref("Distributor_NUMBER"),(String) prefsHelper.getPref("tso_number_key"));
        call.enqueue(new Callback<DistributorDetailsPojo>() {
            @Override
            public void onResponse(Call<DistributorDetailsPojo> call, Response<DistributorDetailsPojo> response) {
                // Dismissed before the body is checked so the indicator closes on both the filled
                // and the empty-result branch.
                Sharedata.progressDismish();
                // error responses carry no body
                if (response.body() != null && response.body().getResponse() != null && response.body().getResponse().size() > 0){
                    // Replacing the field here is what enables photo taps in onClick, which return
                    // early while the list is empty.
                    distributorDetailsModel = response.body().getResponse();
                    // These two headers are written without a null check, so a null shop name or
                    // name is shown as the text null, unlike the fields below.
                    shop_name.setText(""+distributorDetailsModel.get(0).getShopName());
                    owner_name.setText(""+distributorDetailsModel.get(0).getName());
                    // Each remaining text field is written only when non-null, so a null value
                    // leaves whatever the layout already shows in that view.
                    if (distributorDetailsModel.get(0).getName()!=null) {
                        name.setText("" + distributorDetailsModel.get(0).getName());
                    }
                    if (distributorDetailsModel.get(0).getEmail()!=null) {
                        email.setText("" + distributorDetailsModel.get(0).getEmail());
                    }
                    if (distributorDetailsModel.get(0).getDob()!=null) {
                        dob.setText("" + distributorDetailsModel.get(0).getDob());
                    }
                    if (distributorDetailsModel.get(0).getMobile()!=null) {
                        mobile.setText("" + distributorDetailsModel.get(0).getMobile());
                    }
                    if (distributorDetailsModel.get(0).getGender()!=null) {
                        gender.setText("" + distributorDetailsModel.get(0).getGender());
                    }
                    if (distributorDetailsModel.get(0).getType()!=null) {
                        profession.setText("" + distributorDetailsModel.get(0).getType());
                    }
                    if (distributorDetailsModel.get(0).getAddress1()!=null) {
                        address1.setText("" + distributorDetailsModel.get(0).getAddress1());
                    }
                    if (distributorDetailsModel.get(0).getAddress2()!=null) {
                        address2.setText("" + distributorDetailsModel.get(0).getAddress2());
                    }
                    if (distributorDetailsModel.get(0).getCity()!=null) {
                        city.setText("" + distributorDetailsModel.get(0).getCity());
                    }
                    if (distributorDetailsModel.get(0).getState()!=null) {
                        state.setText("" + distributorDetailsModel.get(0).getState());
                    }
                    if (distributorDetailsModel.get(0).getLandmark()!=null) {
                        landmark.setText("" + distributorDetailsModel.get(0).getLandmark());
                    }
                    if (distributorDetailsModel.get(0).getPincode()!=null) {
                        pincode.setText("" + distributorDetailsModel.get(0).getPincode());
                    }
                    if (distributorDetailsModel.get(0).getShopName()!=null) {
                        shop_name1.setText("" + distributorDetailsModel.get(0).getShopName());
                    }
                    // Picasso fetches and decodes the image off the main thread and shows the
                    // imageback drawable until it arrives; a null URL leaves the view as the
                    // layout defines it and also makes its tap do nothing.
                    if (distributorDetailsModel.get(0).getPhotoFront()!=null) {
                        Picasso.with(DistributorDetails.this).load(distributorDetailsModel.get(0).getPhotoFront())
                                .placeholder(R.drawable.imageback)
                                .into(shop_front);
                    }
                    if (distributorDetailsModel.get(0).getPhotoInside()!=null) {
                        Picasso.with(DistributorDetails.this).load(distributorDetailsModel.get(0).getPhotoInside())
                                .placeholder(R.drawable.imageback)
                                .into(shop_inside);
                    }
                    if (distributorDetailsModel.get(0).getPhotoOutside()!=null) {
                        Picasso.with(DistributorDetails.this).load(distributorDetailsModel.get(0).getPhotoOutside())
                                .placeholder(R.drawable.imageback)
                                .into(shop_outside);
                    }
                    if (distributorDetailsModel.get(0).getPhotoWithOwner()!=null) {
                        Picasso.with(DistributorDetails.this).load(distributorDetailsModel.get(0).getPhotoWithOwner())
                                .placeholder(R.drawable.imageback)
                                .into(pic_with_owner);
                    }
                    if (distributorDetailsModel.get(0).getAadharNumber()!=null) {
                        aadhar_number.setText("" + distributorDetailsModel.get(0).getAadharNumber());
                    }
                    if (distributorDetailsModel.get(0).getPanNumber()!=null) {
                        pan_number.setText("" + distributorDetailsModel.get(0).getPanNumber());
                    }
                    if (distributorDetailsModel.get(0).getPanPhoto()!=null) {
                        Picasso.with(DistributorDetails.this).load(distributorDetailsModel.get(0).getPanPhoto())
                                .placeholder(R.drawable.imageback)
                                .into(pan_image);
                    }
                    if (distributorDetailsModel.get(0).getAadharPhoto()!=null) {
                        Picasso.with(DistributorDetails.this).load(distributorDetailsModel.get(0).getAadharPhoto())
                                .placeholder(R.drawable.imageback)
                                .into(aadhar_image);
                    }
                    if (distributorDetailsModel.get(0).getAadharPhoto_back()!=null) {
                        Picasso.with(DistributorDetails.this).load(distributorDetailsModel.get(0).getAadharPhoto_back())
                                .placeholder(R.drawable.imageback)
                                .into(aadhar_image_back);
                    }
                    if (distributorDetailsModel.get(0).getBankName()!=null) {
                        bank_name.setText("" + distributorDetailsModel.get(0).getBankName());
                    }
                    if (distributorDetailsModel.get(0).getBranchName()!=null) {
                        bank_branch.setText("" + distributorDetailsModel.get(0).getBranchName());
                    }
                    if (distributorDetailsModel.get(0).getRegisterName()!=null) {
                        customer_name.setText("" + distributorDetailsModel.get(0).getRegisterName());
                    }
                    if (distributorDetailsModel.get(0).getAccountNumber()!=null) {
                        account_number.setText("" + distributorDetailsModel.get(0).getAccountNumber());
                    }
                    // The confirm field is filled from the same account number, so both views show
                    // identical text.
                    if (distributorDetailsModel.get(0).getAccountNumber()!=null) {
                        confirm_account_number.setText("" + distributorDetailsModel.get(0).getAccountNumber());
                    }
                    if (distributorDetailsModel.get(0).getIfscCode()!=null) {
                        ifsc_code.setText("" + distributorDetailsModel.get(0).getIfscCode());
                    }
                    if (distributorDetailsModel.get(0).getPassbook()!=null) {
                        Picasso.with(DistributorDetails.this).load(distributorDetailsModel.get(0).getPassbook())
                                .placeholder(R.drawable.imageback)
                                .into(passbook);
                    }
                } else {
                    // Reached when the body or its list is missing or empty; the views keep their
                    // layout defaults and photo taps stay disabled.
                    Toast.makeText(DistributorDetails.this, "Unable to load details", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DistributorDetailsPojo> call, Throwable t) {
                // Network errors and timeouts end here, so dismissing first keeps the progress
                // indicator from staying up.
                Sharedata.progressDismish();
                Toast.makeText(DistributorDetails.this, "Unable to load details", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Opens a new full-screen dialog on each call and loads the given URL into it. The dialog is
     * cancelable, so back also closes it, and its cross icon uses this activity as listener, so
     * closing by icon goes through onClick.
     */
    private void viewPhoto(String imageurl) {
        // Colours the activity window's navigation bar white to match the dialog's white
        // background.
        getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
        viewPhoto = new Dialog(this);
        viewPhoto.setContentView(R.layout.view_profile_image);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = viewPhoto.getWindow();
        if (window != null) {
            // Copying the current attributes first keeps the window's other settings, so only
            // width and height change to MATCH_PARENT and the dialog fills the screen.
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
            viewPhoto.setCancelable(true);
            viewPhoto.getWindow().getAttributes().windowAnimations = R.style.DialogeAnimation;
            viewPhoto.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            // show runs before setWhiteNavigationBar, and that call replaces the plain white
            // background set just above with a layered one.
            viewPhoto.show();
            // LayerDrawable.setLayerInsetTop exists only from API 23 (M), so older devices keep
            // the plain white background.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setWhiteNavigationBar(viewPhoto);
            }
        }
        // These lookups run outside the window null check and need setContentView to have run
        // first, since both views come from the dialog's content layout.
        ImageView profile_image = viewPhoto.findViewById(R.id.profile_image);
        ImageView cross = viewPhoto.findViewById(R.id.cross);
        cross.setOnClickListener(this);
        Picasso.with(this)
                .load(imageurl)
                .placeholder(R.drawable.imageback)
                .into(profile_image);
    }

    /**
     * Gives the dialog window a two-layer background whose white rectangle is pushed down by the
     * full display height, so it covers only the part of the window below that height. For a
     * window 2000 px tall with heightPixels 1900, white fills only the bottom 100 px; where the
     * window is no taller than heightPixels, none of it is visible.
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

            // The order matters: index 0 is the lower layer, and the inset below targets index 1,
            // the white rectangle.
            Drawable[] layers = {dimDrawable, navigationBarDrawable};

            LayerDrawable windowBackground = new LayerDrawable(layers);
            windowBackground.setLayerInsetTop(1, metrics.heightPixels);

            window.setBackgroundDrawable(windowBackground);
        }
    }

}
