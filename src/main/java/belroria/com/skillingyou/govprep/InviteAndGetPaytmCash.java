/*
 * Shows the people who installed the app through the user's invite for a fixed course label. It
 * offers a general share, a share aimed at one messaging package, and links to payout and terms
 * screens. onCreate wires the click targets and starts a single Retrofit request. Its response
 * fills the list and total, and a flag in the same response can open a blocking notice dialog that
 * ends the activity when closed. Both share methods build the same long Dynamic Link and shorten
 * it through Firebase; they differ only in the target package and the message ending.
 */
package belroria.com.skillingyou.govprep;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.picasso.Picasso;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.adapter.InviteListAdapter;
import belroria.com.skillingyou.pojo.InviteListPojo;

/**
 * Registers itself for five clickable views and routes each one by id in onClick.
 */
public class InviteAndGetPaytmCash extends AppCompatActivity implements View.OnClickListener {
    SharedPreferences sharedPreferences;
    ImageView  invite_whatsapp, btn_back;
    RecyclerView download_list;
    InviteListAdapter inviteListAdapter;
    TextView invite_more,total_download,terms_condition;
    LinearLayout downloaded_linear,paytm_payout;
    LinearLayout invite_more_linear;

    private static final String TAG = "InviteandEarn";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_and_get_paytm);
        // Uses the same preferences file and key as the per-course invite screen, so the stored
        // mobile number identifies the user here too; an absent number becomes an empty string.
        sharedPreferences = getSharedPreferences("skillingyou", Context.MODE_PRIVATE);

        invite_whatsapp = findViewById(R.id.invite_whatsapp);
        terms_condition=findViewById(R.id.terms_condition);
        terms_condition.setOnClickListener(this);
        total_download=findViewById(R.id.total_download);
        invite_more=findViewById(R.id.invite_more);
        invite_more.setOnClickListener(this);
        invite_whatsapp.setOnClickListener(this);
        btn_back=findViewById(R.id.btn_back);


        downloaded_linear=findViewById(R.id.downloaded_linear);
        download_list=findViewById(R.id.download_list);
        paytm_payout=findViewById(R.id.paytm_payout);
        download_list.setHasFixedSize(true);
        download_list.setLayoutManager(new LinearLayoutManager(this));
        paytm_payout.setOnClickListener(this);

        btn_back.setOnClickListener(this);

        // This is the only request, and everything the screen shows, including the notice dialog,
        // waits for its response.
        getInviteList();
    }

    @Override
    public void onClick(View v) {

        // invite_more opens the general chooser and invite_whatsapp the package-restricted one.
        // Payout and terms each start their own activity on top of this one, which stays in the
        // back stack.
        switch (v.getId()){

            case R.id.invite_more:
                shareShortDynamicLink(v);
                break;
            case R.id.invite_whatsapp:
                shareShortDynamicLinkwhat(v);
                break;

            case R.id.btn_back:
                finish();

                break;
            case R.id.paytm_payout:
                Intent intent=new Intent(this, PayoutPaytmCashRefer.class);
                startActivity(intent);
                break;
            case R.id.terms_condition:
                Intent intent1=new Intent(this, PaytmCashTermActivity.class);
                startActivity(intent1);
                break;

        }

    }

    /**
     * Uses the same long-link layout as the per-course screen: the mobile number is followed
     * directly by course: and then the fixed label instead of a name from the intent. The label
     * contains a space and is not URL-encoded before Uri.parse.
     */
    private String buildDynamicLink() {
        String refMobileNumber = sharedPreferences.getString("mobile_number_key", "");
        String durl = "https://learnhub-links.example/?link=http://learnhub.example/invite/"+refMobileNumber+"course:PAYTM CASH&apn=belroria.com.skillingyou&st=LearnHub&sd=Get+started+with+LearnHub.&si=https://learnhub.example/";
        return durl;

    }

    /**
     * Shares through whichever app the user picks. The message puts "लिंक-" before the short link.
     * If shortening fails, a short message is shown.
     */
    public void shareShortDynamicLink(View view) {
        FirebaseDynamicLinks.getInstance()
                .createDynamicLink()
                .setLongLink(Uri.parse(buildDynamicLink()))
                .buildShortDynamicLink()
                .addOnCompleteListener(InviteAndGetPaytmCash.this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        if (task.isSuccessful()) {
                            // Short link created
                            Uri shortLink = task.getResult().getShortLink();
                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            sendIntent.setType("text/plain");
                            sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "LearnHub");
                            String str = "हेल्लो, " + "\n" +
                                    "मै आजकल LearnHub मोबाइल एप यूज कर रहा हूँ, अगर आपको भी 10,000 से ज्यादा के फ्री कोर्सेज और सरकारी जॉब के लिए ढेरों Mock टेस्ट और ई-बूक्स फ्री में चाहिए तो निचे लिंक से एप डाउनलोड करें और फ्री में सीखें." + "\n" + "लिंक-" + shortLink;
                            sendIntent.putExtra(Intent.EXTRA_TEXT, (str));
                            startActivity(Intent.createChooser(sendIntent, "Share link!"));

                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Toast.makeText(InviteAndGetPaytmCash.this, "Unable to create share link", Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void getInviteList() {
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learnhub.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api api = retrofit.create(Api.class);
        // Requests the list for the same fixed label that the invite link carries.
        Call<InviteListPojo> call = api.invite_list(sharedPreferences.getString("mobile_number_key", ""),"PAYTM CASH");
        call.enqueue(new Callback<InviteListPojo>() {
            @Override
            public void onResponse(Call<InviteListPojo> call, Response<InviteListPojo> response) {
                try {
                    // The list and the total are set only when count equals 0 (ignoring case) and
                    // the list is non-empty; a list of four entries shows (Total : 4). A null body
                    // or list throws and triggers the toast.
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        if (response.body().getResponse().size() > 0) {
                            total_download.setText("(Total : "+response.body().getResponse().size()+")");
                            inviteListAdapter = new InviteListAdapter(response.body().getResponse(), InviteAndGetPaytmCash.this);

                            download_list.setAdapter(inviteListAdapter);

                        }
                    }
                } catch (Exception e) {
                    Toast.makeText(InviteAndGetPaytmCash.this, "Unable to load the list. Please try again.", Toast.LENGTH_SHORT).show();
                }
                // Runs after the try block whatever the count was, with its own null check on the
                // body. An image value of 0 opens the notice dialog, and that same value is passed
                // as its argument.
                if (response.body() != null && "0".equalsIgnoreCase(response.body().getImage())) {
                    stopShow(response.body().getImage());
                }
            }

            // Failures are ignored: the list and total stay empty and no dialog appears.
            @Override
            public void onFailure(Call<InviteListPojo> call, Throwable t) {

            }
        });
    }

    /**
     * Works like shareShortDynamicLink, but the intent is limited to one package and the message
     * ends with the bare link and a newline instead of a labelled link.
     */
    public void shareShortDynamicLinkwhat(View view) {
        FirebaseDynamicLinks.getInstance()
                .createDynamicLink()
                .setLongLink(Uri.parse(buildDynamicLink()))
                .buildShortDynamicLink()
                .addOnCompleteListener(InviteAndGetPaytmCash.this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        if (task.isSuccessful()) {
                            // Short link created
                            Uri shortLink = task.getResult().getShortLink();
                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            sendIntent.setType("text/plain");
                            // setPackage limits resolution to the com.whatsapp package; the try
                            // below turns an ActivityNotFoundException from starting the chooser
                            // into an install prompt.
                            sendIntent.setPackage("com.whatsapp");
                            sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "LearnHub");
                            String str = "हेल्लो, " + "\n" +
                                    "मै आजकल LearnHub मोबाइल एप यूज कर रहा हूँ, अगर आपको भी 10,000 से ज्यादा के फ्री कोर्सेज और सरकारी जॉब के लिए ढेरों Mock टेस्ट और ई-बूक्स फ्री में चाहिए तो निचे लिंक से एप डाउनलोड करें और फ्री में सीखें." + "\n" + "" + shortLink + "" + "\n";
                            sendIntent.putExtra(Intent.EXTRA_TEXT, (str));
                            try {
                                startActivity(Intent.createChooser(sendIntent, "Share link!"));
                            } catch (ActivityNotFoundException ex) {
                                Toast.makeText(InviteAndGetPaytmCash.this, "Please installed Whatsapp", Toast.LENGTH_SHORT).show();
                            }

                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Toast.makeText(InviteAndGetPaytmCash.this, "Unable to create share link", Toast.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * Builds and shows a full-width, non-cancelable notice dialog with an image loaded from the
     * server. The only way out is the cross button, which closes both the dialog and this
     * activity.
     */
    public void stopShow(String url) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.english_popup);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        // Starts from the window's current attributes so that only width and height change: full
        // screen width, with height fitted to the content.
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        dialog.show();
        // Replaces the default dialog window background with a transparent one, leaving only what
        // the layout itself draws.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside taps cannot dismiss the dialog.
        dialog.setCancelable(false);

        final ImageView imageView;

        imageView = dialog.findViewById(R.id.imageView);
        // The dialog is already showing before the image loads. On success, show is called again;
        // a load error leaves the dialog without an image.
        Picasso.with(this).load("https://learnhub.example/learnhubapp/courseimage/imp_notice.png").into(imageView, new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {
                dialog.show();
            }

            @Override
            public void onError() {

            }
        });

        dialog.findViewById(R.id.cross).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
                // Closing the notice also finishes the activity, so the user leaves this screen
                // entirely.
                finish();
            }
        });
    }
}
