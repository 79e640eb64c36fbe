/*
 * Shows a list of blood donors fetched from a remote API, lets the user narrow it by blood group,
 * and handles share and call actions on a listed donor. onCreate loads the unfiltered list through
 * register(), and picking a group in the spinner reloads it through filter(); a response with
 * donors replaces the RecyclerView adapter. The adapter reports taps through onShareSelected,
 * which first logs the action with the server in donorShare. Depending on the returned code and on
 * per-action flags in SharedPreferences, the user then sees a one-time instruction dialog, a share
 * sheet carrying a short dynamic link, the dialer, or a notice dialog. Each of the three network
 * calls shows the shared progress indicator and dismisses it in both callbacks.
 */
package belroria.com.skillingyou.plasmadonor;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.adapter.plasmadonor.PlasmaDonorListAdapter;
import belroria.com.skillingyou.pojo.PlasmaDonorListPojo;
import belroria.com.skillingyou.pojo.Register_Pojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * Acts as its own click listener for the back button and the blood-group row, and as the adapter's
 * SelectShare callback so donor taps come back into donorShare.
 */
public class AllPlasmaDonorActivity extends AppCompatActivity implements View.OnClickListener, PlasmaDonorListAdapter.SelectShare {
    private static final String TAG = "PlasmaDonorRegister";
    /**
     * Static handle to the live activity; it is set in onCreate and cleared in onDestroy.
     */
    public static AllPlasmaDonorActivity instance;
    ImageView btn_back;
    PrefsHelper prefsHelper;
    Button submit;
    LinearLayout blood_group_linear;
    TextView course_name;
    SharedPreferences sharedPreferences;
    EditText customer_name,email, mobile, con_mobile;
    private Spinner blood_group;
    RecyclerView plasma_donor_recycler;
    PlasmaDonorListAdapter plasmaDonorListAdapter;
    CardView card_register;
    String course_price = "0";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setFlags changes only the bits named in the mask, so this call and the fullscreen call
        // below do not undo each other. FLAG_SECURE keeps the donor list out of screenshots and
        // shows the window blank in the recent-apps view.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_plasma_donor_all);
        // Publishes this activity through the static field before any request is started.
        instance = this;
        // Backs buildDynamicLink and the one-time donor_share_key and donor_call_key flags that
        // donorShare reads and writes.
        sharedPreferences = getSharedPreferences("skillingyou", MODE_PRIVATE);

        btn_back = findViewById(R.id.btn_back);
        blood_group_linear = findViewById(R.id.blood_group_linear);
        blood_group= findViewById(R.id.blood_group);
        blood_group_linear.setOnClickListener(this);
        prefsHelper = new PrefsHelper(this);
        btn_back.setOnClickListener(this);

        plasma_donor_recycler = findViewById(R.id.plasma_donor_recycler);
        plasma_donor_recycler.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(AllPlasmaDonorActivity.this);
        plasma_donor_recycler.setLayoutManager(layoutManager);


        // A Spinner reports its initial selection once it is laid out, so this listener also runs
        // for the prompt entry when the screen first opens.
        blood_group.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                Object item = parent.getItemAtPosition(pos); //pos is your selected item position
                // Skips the prompt item, so opening the screen or going back to the prompt sends
                // no filter request and leaves the current list as it is.
                if (!item.toString().equalsIgnoreCase("Search By Blood Group")) {
                    filter(item.toString());
                }
            }
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Loads the full donor list as soon as the views are wired.
        register();

    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only if it still points to this object, so destroying an
        // older activity does not wipe the handle of a newer one.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.blood_group_linear) {
            // Tapping anywhere on the row opens the spinner's dropdown, as if the spinner itself
            // had been tapped.
            blood_group.performClick();
        } else if (id == R.id.btn_back) {
            finish();

        }
    }

    /**
     * Fetches donors of one blood group for the current user and, on success, swaps in a new
     * adapter. The item is the spinner's label passed through unchanged, for example the selected
     * group text.
     */
    private void filter(String item) {
        Sharedata.progressShow(AllPlasmaDonorActivity.this);
        // A fresh client is built on every call, with 30-second connect and read timeouts.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS).build();
        // Retrofit requires the base URL to end with a slash so that relative endpoint paths
        // resolve under it.
        String Base_url = "https://api.example/app/";
        Api api = new retrofit2.Retrofit.Builder()
                .baseUrl(Base_url)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create()).build().create(Api.class);
        retrofit2.Call<PlasmaDonorListPojo> call = api.blooddonorsearchbybloodgroup((String) prefsHelper.getPref("mobile_number_key"),item);
        call.enqueue(new retrofit2.Callback<PlasmaDonorListPojo>() {
            @Override
            public void onResponse(retrofit2.Call<PlasmaDonorListPojo> call, retrofit2.Response<PlasmaDonorListPojo> response) {
                try {
                    // In this response a count of "0" means donors were returned. A null body or a
                    // null count throws here, and the catch below turns that into the generic
                    // toast.
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        // With an empty list nothing changes and no message is shown, so the
                        // previous results stay on screen.
                        if (response.body().getResponse().size() > 0) {
                            plasmaDonorListAdapter = new PlasmaDonorListAdapter(response.body().getResponse(), AllPlasmaDonorActivity.this, AllPlasmaDonorActivity.this);
                            plasma_donor_recycler.setAdapter(plasmaDonorListAdapter);
                        }
                    } else if (response.body().getCount().equalsIgnoreCase("1")) {
                        Toast.makeText(AllPlasmaDonorActivity.this, "No blood donor found", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(AllPlasmaDonorActivity.this, "Something went wrong ,Please try again..", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(AllPlasmaDonorActivity.this, "Something went wrong ,Please try again..", Toast.LENGTH_SHORT).show();
                }
                // Runs after the try so the progress indicator closes on every response path,
                // including the exception path.
                Sharedata.progressDismish();

            }

            @Override
            public void onFailure(retrofit2.Call<PlasmaDonorListPojo> call, Throwable t) {
                // A network failure only closes the progress indicator; no message is shown and
                // the list is left unchanged.
                Sharedata.progressDismish();

            }
        });
    }

    /**
     * Loads the unfiltered donor list for the user whose mobile number is stored under
     * mobile_number_key. The count handling matches filter, but the messages for "1" and for other
     * values differ.
     */
    private void register() {
        Sharedata.progressShow(AllPlasmaDonorActivity.this);
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS).build();

        String Base_url = "https://api.example/app/";
        Api api = new retrofit2.Retrofit.Builder()
                .baseUrl(Base_url)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create()).build().create(Api.class);
        retrofit2.Call<PlasmaDonorListPojo> call = api.plasmadonorlist((String) prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new retrofit2.Callback<PlasmaDonorListPojo>() {
            @Override
            public void onResponse(retrofit2.Call<PlasmaDonorListPojo> call, retrofit2.Response<PlasmaDonorListPojo> response) {
                try {
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        if (response.body().getResponse().size() > 0) {
                            plasmaDonorListAdapter = new PlasmaDonorListAdapter(response.body().getResponse(), AllPlasmaDonorActivity.this, AllPlasmaDonorActivity.this);
                            plasma_donor_recycler.setAdapter(plasmaDonorListAdapter);
                        }
                    } else if (response.body().getCount().equalsIgnoreCase("1")) {
                        Toast.makeText(AllPlasmaDonorActivity.this, "Please try again", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(AllPlasmaDonorActivity.this, "User not found", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(AllPlasmaDonorActivity.this, "Please try again", Toast.LENGTH_SHORT).show();
                }
                // Dismissed outside the try so a malformed body cannot leave the indicator
                // showing.
                Sharedata.progressDismish();

            }

            @Override
            public void onFailure(retrofit2.Call<PlasmaDonorListPojo> call, Throwable t) {
                Sharedata.progressDismish();

            }
        });
    }

    /**
     * Builds a short link from buildDynamicLink() and shares the donor details with it through a
     * chooser. If link creation fails, a toast is shown. The parameter order is mobile, name,
     * unlike onShareSelected's name, mobile.
     */
    public void shareShortDynamicLink(String mobile, String name, String city, String bloodgroup) {
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(Uri.parse(buildDynamicLink()))
                .buildShortDynamicLink()
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        // On failure this branch does nothing; the failure listener below shows
                        // the toast instead. The completion listener is tied to this activity, so
                        // the Task API drops it when the activity stops.
                        if (task.isSuccessful()) {
                            // Short link created
                            Uri shortLink = task.getResult().getShortLink();
                            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            // FLAG_ACTIVITY_NEW_DOCUMENT asks the system to open the chooser as
                            // its own document task.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            String shareBody = shortLink.toString();
                            // The Hindi message carries the donor's name, mobile, blood group and
                            // city, then the short link as the last line.
                            String shareSub = "मुझे LearnHub एप पर ब्लड डोनर की ये डिटेल्स मिली हैं.\n\nName-" + name + "\nMobile-" + mobile + "\nBlood Group-" + bloodgroup + "\nCity-" + city + "\n\nऔर ब्लड डोनर्स से संपर्क करने के लिए यहाँ क्लिक करें-\n" + shareBody;
                            intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "LearnHub");
                            intent.putExtra(android.content.Intent.EXTRA_TEXT, shareSub);
                            startActivity(Intent.createChooser(intent, "Share link!"));
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Toast.makeText(AllPlasmaDonorActivity.this, "Unable to create share link", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds the long link that Firebase Dynamic Links shortens, embedding the user's stored
     * mobile number. For example, a stored number 9000000000 gives
     * ".../invite/9000000000&apn=..."; if none is stored, the path segment is empty.
     */
    private String buildDynamicLink() {
        String link = "https://share.example/?link=http://web.example/invite/" + sharedPreferences.getString("mobile_number_key", "") + "&apn=belroria.com.skillingyou&st=LearnHub&sd=Get+started+with+LearnHub.&si=https://web.example/";
        return link;
    }

    @Override
    public void onShareSelected(String name, String mobile, String track_type, String city,String bloodgroup) {
        donorShare(name, mobile, track_type, city,bloodgroup);

    }

    /**
     * Records a SHARE or CALL action on a donor with the server, sending the donor's name and
     * mobile together with the user's own name and mobile. Only after the server answers "true"
     * does the share or dial go ahead.
     */
    private void donorShare(final String name, final String mobile, final String track_type, final String city,final String bloodgroup) {
        Sharedata.progressShow(AllPlasmaDonorActivity.this);
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS).build();
        String Base_url = "https://api.example/app/";
        Api api = new retrofit2.Retrofit.Builder()
                .baseUrl(Base_url)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create()).build().create(Api.class);
        retrofit2.Call<Register_Pojo> call = api.blood_donor_share(name, mobile, (String) prefsHelper.getPref("name"), (String) prefsHelper.getPref("mobile_number_key"), track_type);
        call.enqueue(new retrofit2.Callback<Register_Pojo>() {
            @Override
            public void onResponse(retrofit2.Call<Register_Pojo> call, retrofit2.Response<Register_Pojo> response) {
                // Dismissed before the null check so both exits close the indicator.
                Sharedata.progressDismish();
                if (response.body() == null) {
                    Toast.makeText(AllPlasmaDonorActivity.this, "Something went wrong ,Please try again..", Toast.LENGTH_SHORT).show();
                    return;
                }
                String code = response.body().getCode();
                // Only "true" and "false" are acted on; any other code, or a track_type other than
                // SHARE or CALL, leaves the screen unchanged.
                if (code.equalsIgnoreCase("true")) {
                    if (track_type.equalsIgnoreCase("SHARE")){
                        // An empty stored flag means this is the first SHARE on this install. The
                        // flag is saved before the instruction dialog opens, so later shares go
                        // straight to the link.
                        if (sharedPreferences.getString("donor_share_key", "").equalsIgnoreCase("")) {
                            sharedPreferences.edit().putString("donor_share_key", "yes").apply();
                            contract(track_type, mobile, name, city, bloodgroup);
                        } else {
                            shareShortDynamicLink(mobile, name, city,bloodgroup);
                        }
                    }
                    // Same one-time pattern as SHARE, but with its own key, so the instruction
                    // dialog is shown once per action type.
                    if (track_type.equalsIgnoreCase("CALL")){
                        if (sharedPreferences.getString("donor_call_key", "").equalsIgnoreCase("")) {
                            sharedPreferences.edit().putString("donor_call_key", "yes").apply();
                            contract(track_type, mobile, name, city, bloodgroup);
                        } else {
                            // ACTION_DIAL opens the dialer with the number filled in, for example
                            // "tel:9000000000", and needs no call permission.
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:" + mobile));
                            startActivity(intent);
                        }
                    }

                } else if (code.equalsIgnoreCase("false")) {
                    dailog();
                }
            }
            @Override
            public void onFailure(retrofit2.Call<Register_Pojo> call, Throwable t) {
                Sharedata.progressDismish();
            }
        });
    }

    /**
     * Shows the one-time instruction dialog. It cannot be dismissed with back or an outside tap,
     * so it closes only when the terms box is checked and pop_cancel is tapped. That tap then
     * performs the action that started the dialog.
     */
    private void contract(final String track_type, final String mobile, final String name, final String city, final String bloodgroup) {
        final Dialog dialog = new Dialog(AllPlasmaDonorActivity.this);
        // The feature has to be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.donor_pop_instruction);
        // Copies the window's current attributes, then widens the dialog to the screen width while
        // keeping its height fitted to the content.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
        // Applied after show() so the transparent background lets the layout's own shape draw
        // without the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        final CheckBox terms_condition_check = dialog.findViewById(R.id.terms_condition_check);
        final View pop_cancel = dialog.findViewById(R.id.pop_cancel);
        pop_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Tapping pop_cancel without the box checked keeps the dialog open and only shows
                // a reminder.
                if (!terms_condition_check.isChecked()) {
                    Toast.makeText(AllPlasmaDonorActivity.this, "Please accept terms and conditions", Toast.LENGTH_SHORT).show();
                } else {
                    dialog.dismiss();
                    if (track_type.equalsIgnoreCase("SHARE")) {
                        shareShortDynamicLink(mobile, name, city, bloodgroup);
                    }
                    if (track_type.equalsIgnoreCase("CALL")) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + mobile));
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Shows the notice dialog used when the server refuses the action. Unlike the instruction
     * dialog, it can be cancelled, and close_linear also dismisses it.
     */
    private void dailog() {
        final Dialog dialogGetCodeViaCall = new Dialog(AllPlasmaDonorActivity.this);
        dialogGetCodeViaCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogGetCodeViaCall.setContentView(R.layout.donor_share);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialogGetCodeViaCall.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        // Places the full-width dialog centred vertically and anchored to the right edge.
        layoutParams.gravity = Gravity.CENTER_VERTICAL|Gravity.RIGHT;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        dialogGetCodeViaCall.show();
        dialogGetCodeViaCall.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogGetCodeViaCall.setCancelable(true);

        LinearLayout close_linear = dialogGetCodeViaCall.findViewById(R.id.close_linear);
        // The close row only dismisses the dialog; no other state changes.
        close_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogGetCodeViaCall.dismiss();
            }
        });

    }
}
