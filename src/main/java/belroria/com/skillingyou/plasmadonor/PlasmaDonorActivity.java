/*
 * Hub screen for blood and plasma donation that opens the register, donor search, blood donation
 * and initiative screens, and lets a registered donor share a badge. On open it shows the share
 * row from the donor name cached in preferences, then asks the server, by the stored mobile
 * number, whether the user is a donor. A positive answer stores the name and shows the row.
 * Tapping share opens a full-screen dialog with the name. Its share card captures the dialog
 * layout as a bitmap, shortens a Firebase Dynamic Link carrying the mobile number, saves the image
 * to MediaStore and sends both through a share chooser.
 */
package belroria.com.skillingyou.plasmadonor;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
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
import androidx.cardview.widget.CardView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.pojo.BloodDonorCheckPojo;
import belroria.com.skillingyou.utils.PrefsHelper;

public class PlasmaDonorActivity extends AppCompatActivity implements View.OnClickListener {


    CardView card_register;
    SharedPreferences sharedPreferences;
    PrefsHelper prefsHelper;
    ImageView btn_back;
    EditText customer_name, con_mobile, mobile, email;
    Button submit;
    String course_price = "0";
    CardView find_donor_card;
    /**
     * Points at the live screen for other screens; cleared in onDestroy only while it still points
     * here.
     */
    public static PlasmaDonorActivity instance;
    /**
     * Holds the last bitmap captured by getBitmapFromView.
     */
    private Bitmap bm1;
    TextView initiative_txt,blood_txt;
    File imgFile1;
    LinearLayout share_linear;
    ImageView share_image;
    RelativeLayout relative_thank;
    /**
     * Donor name used in the share dialog; empty until the cache or the server supplies one, and
     * share taps are ignored while it is empty.
     */
    String name="";
    Button btnshare;
    private static final String TAG = "PlasmaDonorRegister";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plasma_donor);

        sharedPreferences = getSharedPreferences("skillingyou", Context.MODE_PRIVATE);


        instance = this;
        btn_back = findViewById(R.id.btn_back);

        card_register = findViewById(R.id.card_register);
        find_donor_card = findViewById(R.id.find_donor_card);
        initiative_txt = findViewById(R.id.initiative_txt);
        blood_txt = findViewById(R.id.blood_txt);
        share_image = findViewById(R.id.share_image);
        share_linear = findViewById(R.id.share_linear);

        share_image.setOnClickListener(this);
        blood_txt.setOnClickListener(this);
        find_donor_card.setOnClickListener(this);
        initiative_txt.setOnClickListener(this);
        card_register.setOnClickListener(this);

        prefsHelper = new PrefsHelper(this);
        btn_back.setOnClickListener(this);
        // The cached name lets the share row appear at once, before the server check in register
        // answers.
        String donor_name=sharedPreferences.getString("donor_name_key","");
        if (donor_name.equalsIgnoreCase("")){
            share_linear.setVisibility(View.GONE);
        }else {
            share_linear.setVisibility(View.VISIBLE);
            name=sharedPreferences.getString("donor_name_key","");
        }

        // Runs the server check on every open; a negative answer does not hide a row already shown
        // from the cache.
        register();

    }

    @Override
    protected void onDestroy() {
        // Clears instance only if it still points here, so an older screen being destroyed does
        // not unlink a newer PlasmaDonorActivity.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.card_register:
                startActivity(new Intent(PlasmaDonorActivity.this, PlasmaDonorRegister.class));
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.find_donor_card:
                startActivity(new Intent(PlasmaDonorActivity.this, AllPlasmaDonorActivity.class));
                break;
            case R.id.blood_txt:
                startActivity(new Intent(PlasmaDonorActivity.this, BloodDonation.class));
                break;
            case R.id.initiative_txt:
                startActivity(new Intent(PlasmaDonorActivity.this, BloodInitiative.class));
                break;
            case R.id.share_image:
                // Guards against an empty name so the dialog never shows a blank donor.
                if (!name.equalsIgnoreCase("")){
                    dialogShow(name);
                }

                break;
        }
    }

    /**
     * Builds a full-screen dialog showing the name; the layout's relative_share view is what gets
     * captured as the shared image.
     */
    public void dialogShow(String name) {
        final Dialog dialog = new Dialog(PlasmaDonorActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.plasma_donor_success);
        // Width and height are set to MATCH_PARENT on a copy of the window attributes, so the
        // dialog fills the screen while the other attributes stay as they were.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        dialog.show();
        RelativeLayout relative_share = (RelativeLayout) dialog.findViewById(R.id.relative_share);
        TextView donor_name = (TextView) dialog.findViewById(R.id.donor_name);
        CardView card_share = (CardView) dialog.findViewById(R.id.card_share);

        donor_name.setText(""+name);
        card_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The capture happens at click time, after the dialog has been laid out; this
                // matters because Bitmap.createBitmap rejects a zero width or height.
                shareShortDynamicLink(v, getBitmapFromView(relative_share));
            }
        });
    }

    /**
     * Shortens the long link first. The image and text are shared only if shortening succeeds, and
     * a failure shows a toast.
     */
    public void shareShortDynamicLink(final View v, final Bitmap bitmap) {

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
                            // insertImage writes the bitmap to the shared image store and returns
                            // a content URI string, or null on failure, which ends the share with
                            // a toast.
                            String path = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "Title", null);
                            if (path == null) {
                                Toast.makeText(PlasmaDonorActivity.this, "Something went wrong ,Please try again..", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            Uri screenshotUri = Uri.parse(path);

                            Intent sendIntent = new Intent(Intent.ACTION_SEND);
                            sendIntent.setType("image/*");
                            sendIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
                            // FLAG_ACTIVITY_NEW_DOCUMENT opens the receiving app as its own
                            // document in recents.
                            sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "LearnHub");
                            // A fixed Hindi message, with the short link placed just before its
                            // last line.
                            sendIntent.putExtra(Intent.EXTRA_TEXT,"नमस्ते,\n" +
                                    "मुझे बहुत प्राउड फील हो रहा है कि, मैंने अपने आपको एक ब्लड डोनर के रूप में, LearnHub एप पर रजिस्टर किया है, और ब्लड डोनेट करके, लोगों की लाइफ बचाना चाहता हूँ।\n" +
                                    "\n" +
                                    "अगर आप भी रजिस्टर करना चाहते हैं या डोनर खोज रहे हैं, तो यहाँ क्लिक करें ।\n"+shortLink+"\n" +
                                    "रक्तदान महादान");


                            // The chooser lets the user pick the receiving app each time.
                            startActivity(Intent.createChooser(sendIntent, "Share link!"));
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // Runs when shortening fails; no image is saved in that case.
                Toast.makeText(PlasmaDonorActivity.this, "Unable to create share link", Toast.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * Builds the long Firebase Dynamic Links URL. link is the deep link ending in the stored
     * mobile number, or empty if none is stored; apn names the Android package to open; st, sd and
     * si set the social preview's title, description and image.
     */
    private String buildDynamicLink() {
        String userId=sharedPreferences.getString("mobile_number_key","");
        String link = "https://links.example/?" +
                "link=http://app.example/invite/" + userId +
                "&apn=belroria.com.skillingyou" +
                "&st=LearnHub" +
                "&sd=Get+started+with+LearnHub." +
                "&si=https://app.example/";
        return link;
    }

    /**
     * Renders a laid-out view into a new ARGB_8888 bitmap of the same size. The background is
     * drawn first, or plain white when the view has none, so the saved image gets an opaque
     * backdrop; the view then draws its content on top.
     */
    private Bitmap getBitmapFromView(View view) {
        bm1 = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bm1);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(c);
        } else {
            c.drawColor(Color.WHITE);
        }
        view.draw(c);

        return bm1;
    }

    /**
     * Asks the server whether the stored mobile number belongs to a registered blood donor. A null
     * body, a "false" count and a network failure all leave the screen as it is. Only "true" sets
     * name, shows the share row and caches the name under donor_name_key for the next open.
     */
    private void register() {
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(30000, TimeUnit.MILLISECONDS).readTimeout(30000, TimeUnit.MILLISECONDS).build();
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://app.example/mobileapp/")
                .client(client).addConverterFactory(GsonConverterFactory.create())
                .build();

        // prepare call in Retrofit 2.0

        Api api = retrofit.create(Api.class);
        // getPref's result is cast, which assumes the value stored under mobile_number_key is a
        // String.
        Call<BloodDonorCheckPojo> call = api.blood_donor_check((String) prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new Callback<BloodDonorCheckPojo>() {
            @Override
            public void onResponse(Call<BloodDonorCheckPojo> call, Response<BloodDonorCheckPojo> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().getCount().equalsIgnoreCase("true")){
                    name= response.body().getName();
                    share_linear.setVisibility(View.VISIBLE);
                    // apply writes in the background; name is already set in memory, so the screen
                    // does not wait for the write.
                    sharedPreferences.edit().putString("donor_name_key",name).apply();
                }
                else if (response.body().getCount().equalsIgnoreCase("false")){

                }

            }

            @Override
            public void onFailure(Call<BloodDonorCheckPojo> call, Throwable t) {

            }
        });
    }


}
