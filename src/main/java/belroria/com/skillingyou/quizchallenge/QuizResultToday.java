/*
 * Runs the screen shown after a daily quiz. onCreate binds every view, hides the result panels and
 * payout form, and starts a shimmer placeholder. All later behaviour comes from clicks.
 * paytm_price, which starts as "0", decides whether sharing sends a plain text link or opens a
 * winner-card dialog, and which dashboard the rank card opens. A payout must go through these
 * steps in order: tick the terms box (which enables submit), enter and confirm the mobile number,
 * accept a confirmation dialog, and only then is the Retrofit payout request sent. Both share
 * paths first turn a long Firebase Dynamic Link into a short one.
 */
package belroria.com.skillingyou.quizchallenge;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.adapter.dailyquiz.TopParticipantListAdapter;
import belroria.com.skillingyou.game.QuizChallengeHome;
import belroria.com.skillingyou.govprep.TestSeriesQuizSolutionMaster;
import belroria.com.skillingyou.pojo.PaytmPayoutPojo;
import belroria.com.skillingyou.pojo.QuizParticipantMasterPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * Implements TopParticipantListAdapter.Card_Click so that a tap on a participant card in the list
 * comes back through onCardClick.
 */
public class QuizResultToday extends AppCompatActivity implements View.OnClickListener, TopParticipantListAdapter.Card_Click {

    RecyclerView recycler_view;
    TopParticipantListAdapter topParticipantListAdapter;
    LinearLayout linear_main,paytm_linear,linear_main_bottom,bottom_linear;
    /**
     * encodedImage, participant_list, winner_image and the other plain view fields below are only
     * declared or bound in this class. The fields that drive behaviour are the strings further
     * down.
     */
    private String encodedImage;
    EditText con_mobile;
    private ShimmerFrameLayout mShimmerViewContainer;
    ImageView winner_image,back_image,share_image,participant_image,winner_image1,winner_image2,winner_image3,user_paytm_cash;
    SharedPreferences sharedPreferences;
    private PrefsHelper prefsHelper;
    LinearLayout win_linear,champion_linear,view_Linear;
    TextView second_winner_price,winner_card_txt,third_winner_price,first_winner_price,participant_name,rank,winner_name;
    private List<QuizParticipantMasterPojo> participant_list = new ArrayList<>();
    /**
     * share_image_str is the image URL for the winner card. It is also sent as the "image" extra
     * to both dashboards, and the card image is loaded only when it is non-null and non-empty.
     */
    String quiz_id,quiz_date,quiz_name,quiz_id_second,quiz_id_third,quiz_price= "",share_image_str;
    /**
     * paytm_price starts at "0", and every price check compares against that exact text. orderid
     * is rebuilt from quiz_id on each valid submit, just before the payout request.
     */
    String paytm_price = "0",quiz_price_second = "",quiz_price_third = "",orderid;
    /**
     * The champion tap compares winner_mobile with the stored user mobile. While it is null the
     * null check makes the tap only hide the winner text.
     */
    private String winner_mobile;
    EditText mobile;TextView submit_txt;
    CheckBox terms_condition_check;
    LinearLayout submit;
    /**
     * Holds the number taken from the mobile field after both fields matched. getPaytmCash sends
     * this value, not the live field text.
     */
    String mobile_number;
    CardView rank_card;
    /**
     * The bitmap of the most recently captured winner card is held in bm1, declared further down.
     */
    private Dialog viewPhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_result_page);
        // buildDynamicLink reads the user's mobile from this "skillingyou" store. The payout and
        // champion checks read it through PrefsHelper instead.
        sharedPreferences = getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
        mobile = findViewById(R.id.mobile);
        rank_card = findViewById(R.id.rank_card);rank_card.setOnClickListener(this);
        // The payout dashboard shortcut starts hidden. Its click target gets the same extras the
        // rank card sends when a prize exists.
        user_paytm_cash = findViewById(R.id.user_paytm_cash);user_paytm_cash.setVisibility(View.GONE);user_paytm_cash.setOnClickListener(this);

        winner_name = findViewById(R.id.winner_name);
        con_mobile = findViewById(R.id.con_mobile);
        submit_txt = findViewById(R.id.submit_txt);
        bottom_linear = findViewById(R.id.bottom_linear);bottom_linear.setOnClickListener(this);
        winner_card_txt = findViewById(R.id.winner_card_txt);
        rank = findViewById(R.id.rank);
        champion_linear = findViewById(R.id.champion_linear);
        view_Linear = findViewById(R.id.view_Linear);
        prefsHelper = new PrefsHelper(this);

        // The winner caption and the solution link stay hidden until something later makes them
        // visible. The champion tap is what shows the caption.
        winner_card_txt.setVisibility(View.GONE);
        view_Linear.setVisibility(View.GONE);

        // quiz_date is passed on unchanged to the solution screen and the dashboards, and shown in
        // parentheses on the winner card.
        quiz_date  = getIntent().getStringExtra("quiz_date");


        view_Linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the solution screen for the same quiz day, keyed only by quiz_date.
                startActivity(new Intent(QuizResultToday.this,TestSeriesQuizSolutionMaster.class).putExtra("quiz_date",quiz_date));
            }
        });

        champion_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The null check comes first because winner_mobile may be unset.
                // String.equalsIgnoreCase returns false for a null argument, so a missing stored
                // mobile also takes the else branch.
                if (winner_mobile != null && winner_mobile.equalsIgnoreCase((String) prefsHelper.getPref("mobile_number_key"))){
                    winner_card_txt.setVisibility(View.VISIBLE);
                    // A confirmed champion gets the card with the price panel ("yes"). Anyone else
                    // only has the caption hidden again.
                    dialogShow("yes");
                }else {
                    winner_card_txt.setVisibility(View.GONE);
                }
            }
        });

        // The span indices match this exact text: "Privacy" starts at character 73 and "Privacy &
        // Policy" is 16 characters, so the span covers 73 to 89 and stops before the final period.
        // If this sentence is reworded, the numbers must change with it.
        SpannableString ss = new SpannableString("By checking this box, I confirm having read, Understood and accepted the Privacy & Policy.");
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // A tap on the link opens the terms popup. Accepting there ticks the checkbox,
                // which then fires the listener below.
                termShow();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Underlining is added on top of the default link drawing so the span reads as a
                // link.
                ds.setUnderlineText(true);
            }
        };
        // makes "Privacy & Policy" clickable
        ss.setSpan(clickableSpan1, 73, 89, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView textView = findViewById(R.id.terms_condition);
        textView.setText(ss);
        // Without LinkMovementMethod the ClickableSpan gets no touch events. The transparent
        // highlight removes the colored flash on tap.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT);


        terms_condition_check =  findViewById(R.id.terms_condition_check);
        // submit is bound further down, but this listener only runs after a user changes the box,
        // when submit already exists.
        terms_condition_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked){
                    // The submit container's enabled state and the submit text's background change
                    // together, so the look always follows whether a payout can be started.
                    submit.setEnabled(true);
                    submit_txt.setBackground(getResources().getDrawable(R.drawable.edit_back_yellow));
                }else {
                    submit_txt.setBackground(getResources().getDrawable(R.drawable.button_border));
                    submit.setEnabled(false);
                }
            }
        });

        share_image =findViewById(R.id.share_image);
        share_image.setOnClickListener(this);

        linear_main_bottom = findViewById(R.id.linear_main_bottom);
        participant_image = findViewById(R.id.participant_image);
        participant_name = findViewById(R.id.participant_name);
        linear_main_bottom.setVisibility(View.GONE);

        paytm_linear = findViewById(R.id.paytm_linear);
        paytm_linear.setVisibility(View.GONE);

        second_winner_price = findViewById(R.id.second_winner_price);
        third_winner_price = findViewById(R.id.third_winner_price);
        first_winner_price = findViewById(R.id.first_winner_price);

        winner_image = findViewById(R.id.winner_image);
        winner_image1 = findViewById(R.id.winner_image1);
        winner_image2 = findViewById(R.id.winner_image2);
        winner_image3 = findViewById(R.id.winner_image3);

        submit = findViewById(R.id.submit);

        linear_main = findViewById(R.id.linear_main);
        linear_main.setVisibility(View.GONE);

        mShimmerViewContainer = findViewById(R.id.shimmer_view_container);
        // The shimmer runs while linear_main, paytm_linear and linear_main_bottom are hidden,
        // standing in for result content that is not yet shown.
        mShimmerViewContainer.startShimmerAnimation();
        mShimmerViewContainer.setVisibility(View.VISIBLE);

        win_linear = findViewById(R.id.win_linear);

        back_image = findViewById(R.id.back_image);

        recycler_view = findViewById(R.id.recycler_view);
        // The list uses a fixed size and a vertical linear layout. No adapter is attached here.
        recycler_view.setHasFixedSize(true);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));

        back_image.setOnClickListener(this);
        submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // One handler serves back, the payout dashboard, the quiz home, the rank card, share and
        // submit. The three anonymous listeners above handle the other views.
        switch (view.getId()){
            case R.id.back_image:
                finish();
                break;

            case R.id.user_paytm_cash:
                startActivity(new Intent(this, QuizUserDash.class).putExtra("quiz_id", quiz_id).putExtra("quiz_date", quiz_date).putExtra("quiz_name", quiz_name).putExtra("image", share_image_str).putExtra("amount", paytm_price));
                break;

            case R.id.bottom_linear:
                startActivity(new Intent(this,QuizChallengeHome.class));
                break;

            case R.id.rank_card:
                // The price is trimmed before comparing. For example "0" opens QuizUserDashNormal
                // and "100" opens QuizUserDash, and both get the same five extras.
                if (paytm_price.trim().equalsIgnoreCase("0")) {
                    startActivity(new Intent(this, QuizUserDashNormal.class).putExtra("quiz_id", quiz_id).putExtra("quiz_date", quiz_date).putExtra("quiz_name", quiz_name).putExtra("image", share_image_str).putExtra("amount", paytm_price));
                } else {
                    startActivity(new Intent(this, QuizUserDash.class).putExtra("quiz_id", quiz_id).putExtra("quiz_date", quiz_date).putExtra("quiz_name", quiz_name).putExtra("image", share_image_str).putExtra("amount", paytm_price));
                }
                break;

            case R.id.share_image:
                // A price of exactly "0" shares a text-only link. Any other value opens the winner
                // card with the price panel, where sharing attaches the card image.
                if (paytm_price.equalsIgnoreCase("0")){
                    shareShortDynamicLink(view);
                }else {
                    dialogShow("yes");
                }
                break;

            case R.id.submit:
                // The checks run in this order: an empty number first, then a mismatch with the
                // confirm field. For example "12345" against "12354" marks only the confirm field,
                // and nothing is stored.
                if (mobile.getText().toString().equalsIgnoreCase("")){
                    mobile.setError("Please enter paytm mobile number");
                }else if (!con_mobile.getText().toString().equalsIgnoreCase(mobile.getText().toString())){
                    con_mobile.setError("Mobile number not matched");
                }else {
                    mobile_number = mobile.getText().toString();
                    // With quiz_id "42" the order id becomes "ORDERID_42", so the payout is tied
                    // to the quiz.
                    orderid = "ORDERID_" + quiz_id;
                    // Nothing goes to the server here. serviceShow asks the user to confirm the
                    // number first.
                    serviceShow();
                }
                break;
        }
    }

    /**
     * Shows the payout terms as a full-width popup that cannot be cancelled, so it closes only
     * through its two buttons.
     */
    public void termShow() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.quiz_paytm_term_popup);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        // The window's current attributes are copied first, so only width and height change.
        // Setting fresh LayoutParams alone would drop the dialog's other window settings.
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        dialog.show();
        TextView title = (TextView) dialog.findViewById(R.id.title);
        TextView message = (TextView) dialog.findViewById(R.id.message);
        TextView submit = (TextView) dialog.findViewById(R.id.submit);
        TextView close = (TextView) dialog.findViewById(R.id.close);

        message.setText("मै कन्फर्म कर रहा हूँ कि जो नंबर मैंने Paytm कैश ट्रान्सफर के लिए दिया है, वो सही है और मेरे या मेरे किसी जानने वाले का है, अगर किसी भी स्तिथि में नंबर गलत हो जाता है तो, इसके लिए कंपनी जिम्मेदार नहीं होगी.\nI confirm that I have provided the correct mobile number which belongs to me or my known, which is associated with Paytm, to receive my Paytm reward. Any error in a mobile number or the transfer of a wrong account number will not be the company's responsibility.");
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);

        dialog.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Accepting closes the popup and ticks the checkbox. That runs the checked
                // listener from onCreate, which enables submit. Close leaves the box unchanged.
                terms_condition_check.setChecked(true);
            }
        });

        dialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            dialog.dismiss();
            }
        });
    }

    /**
     * This is the confirmation step between form validation and the network call. It reuses the
     * generic popup layout and relabels its title, message and buttons.
     */
    public void serviceShow() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.notification_send_popup);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        dialog.show();
        TextView title = (TextView) dialog.findViewById(R.id.title);
        TextView message = (TextView) dialog.findViewById(R.id.message);
        TextView submit = (TextView) dialog.findViewById(R.id.submit);
        TextView close = (TextView) dialog.findViewById(R.id.close);
        submit.setText("Yes, Submit");
        close.setText("No");
        title.setText("Number Verification");
        // The message reads the live field, which at this point holds the same text just copied
        // into mobile_number.
        message.setText("Your number is " + mobile.getText().toString()+",  please check again.\nIs it correct? ");
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);

        dialog.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The dialog closes before the request starts, so the progress indicator from
                // getPaytmCash is not covered by this popup.
                getPaytmCash();
            }
        });

        dialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Sends the payout request on a background Retrofit call and reports the result in a toast. A
     * progress indicator stays up until one of the two callbacks dismisses it.
     */
    private void getPaytmCash(){
        Sharedata.progressShow(QuizResultToday.this);
        // Lenient Gson accepts loosely formed JSON from the payout endpoint instead of failing the
        // parse.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://quizapp.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        Api api = retrofit.create(Api.class);
        // The arguments go in this order: the confirmed payout number, the amount, the order id,
        // the quiz name, the stored name, the stored mobile, and the stored name again.
        // PrefsHelper values are cast to String.
        Call<PaytmPayoutPojo> call = api.paytm_payment(mobile_number,paytm_price,orderid,quiz_name,(String) prefsHelper.getPref("name"),(String) prefsHelper.getPref("mobile_number_key"),(String)prefsHelper.getPref("name"));
        call.enqueue(new Callback<PaytmPayoutPojo>() {
            @Override
            public void onResponse(Call<PaytmPayoutPojo> call, Response<PaytmPayoutPojo> response) {
                try {
                    // Only a status of "ACCEPTED" (any case) counts as success. Any other status,
                    // and any exception such as a null body on an HTTP error, shows the same retry
                    // message.
                    if (response.body().getStatus().equalsIgnoreCase("ACCEPTED")){
                        Toast.makeText(QuizResultToday.this, "Congratulations! Your Paytm cash has successfully transferred!", Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(QuizResultToday.this, "Something went wrong, please try after some time.", Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    Toast.makeText(QuizResultToday.this, "Something went wrong, please try after some time.", Toast.LENGTH_SHORT).show();
                }
                // The progress is dismissed after the toast on every response path, including the
                // caught exception.
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<PaytmPayoutPojo> call, Throwable t) {
                // On a transport failure the progress is dismissed first, then the throwable's
                // text is shown.
                Sharedata.progressDismish();
                Toast.makeText(QuizResultToday.this, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * s picks the panel: "yes" shows the price panel with paytm_price, and anything else shows the
     * plain winner panel. The dialog fills the screen, and both buttons work on an image of
     * relative_share.
     */
    public void dialogShow(String s) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.winner_share_layout);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        dialog.show();
        RelativeLayout relative_share = (RelativeLayout) dialog.findViewById(R.id.relative_share);

        TextView winner_price_popup = (TextView)dialog.findViewById(R.id.winner_price_popup);
        LinearLayout winner_linear_price = (LinearLayout)dialog.findViewById(R.id.winner_linear_price);
        LinearLayout winner_linear = (LinearLayout)dialog.findViewById(R.id.winner_linear);
        // Callers pass "yes" from the champion tap and from share when a prize exists, and "no"
        // from onCardClick.
        if (s.equalsIgnoreCase("yes")) {
            winner_linear_price.setVisibility(View.VISIBLE);
            winner_linear.setVisibility(View.GONE);
        }else {
            winner_linear_price.setVisibility(View.GONE);
            winner_linear.setVisibility(View.VISIBLE);
        }
        TextView date = (TextView)dialog.findViewById(R.id.date);
        TextView date1 = (TextView)dialog.findViewById(R.id.date1);
        date1.setText("("+quiz_date+")");
        date.setText("("+quiz_date+")");
        winner_price_popup.setText(""+paytm_price);

        ImageView winner_image_popup = (ImageView) dialog.findViewById(R.id.winner_image_popup);
        if (share_image_str!=null && !share_image_str.equalsIgnoreCase("")){
            // The placeholder shows until Picasso finishes loading. A snapshot taken before that
            // captures the placeholder.
            Picasso.with(QuizResultToday.this).load(share_image_str).placeholder(R.drawable.image_placeholder1).into(winner_image_popup);
        }


        CardView card_share = (CardView)dialog.findViewById(R.id.card_share);
        CardView card_down = (CardView) dialog.findViewById(R.id.card_down);
        card_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The card is captured when the button is pressed, after the dialog has been laid
                // out. This matters because Bitmap.createBitmap throws for a zero width or height.
                // The "1" argument only picks the image-sharing overload.
                shareShortDynamicLink(view,getBitmapFromView(relative_share),"1");
            }
        });

        card_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The capture is stored in bm1 before saving. getBitmapFromView also assigns bm1
                // itself.
                bm1 = getBitmapFromView(relative_share);
                SaveImage(bm1);
            }
        });
    }

    /**
     * bm1 holds the last captured winner card. Each capture replaces it.
     */
    private Bitmap bm1;
    /**
     * Writes the bitmap as JPEG at quality 90 to saved_images/winner_card.jpg on external storage,
     * creating the folder if needed.
     */
    private void SaveImage(Bitmap finalBitmap) {

        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        File myDir = new File(root + "/saved_images");
        myDir.mkdirs();
        String fname = "winner_card.jpg";
        File file = new File(myDir, fname);
        // A fixed file name with a delete first means each download replaces the previous winner
        // card.
        if (file.exists())
            file.delete();
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();
            } finally {
                out.close();
            }
            // The success toast shows only when writing finished. On any exception the stack trace
            // is printed and no toast appears.
            Toast.makeText(QuizResultToday.this, "Winner Card Download Successfully", Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shares the winner-card image with an invite text. The short link is created asynchronously,
     * and the image and intent are built only after that succeeds.
     */
    public void shareShortDynamicLink(final View view, Bitmap bitmap_find,String abc) {
        Uri dynamicLink = Uri.parse(buildDynamicLink());

        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(dynamicLink)
                .buildShortDynamicLink()
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        if (task.isSuccessful()) {
                            Uri shortLink = task.getResult().getShortLink();
                            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                            bitmap_find.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                            // Inserting into MediaStore gives a content URI that other apps can
                            // read. A null path means the insert failed, so the method stops with
                            // a toast and never shares a missing image.
                            String path = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap_find, "Title", null);
                            if (path == null) {
                                Toast.makeText(QuizResultToday.this, "Unable to share image, please try again.", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            Uri uri_link = Uri.parse(path);

                            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                            sharingIntent.setType("image/*");
                            sharingIntent.putExtra(Intent.EXTRA_STREAM, uri_link);
                            // FLAG_ACTIVITY_NEW_DOCUMENT opens the chooser's target as its own
                            // task entry, not inside this screen's task.
                            sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "QuizApp");
                            sharingIntent.putExtra(Intent.EXTRA_TEXT, "हेल्लो, मैंने अभी QuizApp के पढो, खेलो और जीतो में भाग लिया है, इसमें डेली, वीकली और मंथली हजारों रूपये के Paytm Cash और फ्री कोर्सेज जीतने का मौका मिलता है.\nआपको भी इसमें जरुर भाग लेना चाहिए, आज Rs 100 Paytm कैश जितने के लिए यहाँ क्लिक करें ।\n" + shortLink + "\n");
                            startActivity(Intent.createChooser(sharingIntent, "Share link!"));

                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // Link creation failures are reported here. The complete listener does
                        // nothing for an unsuccessful task, so this is the only message the user
                        // sees.
                        Toast.makeText(QuizResultToday.this, "Unable to create share link, please try again.", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    // long dynamic link carrying the user's mobile number as the invite id
    private String buildDynamicLink() {
        String link = "https://links.quizapp.example/?" +
                "link=" +
                "http://quizapp.example/invite/" +
                sharedPreferences.getString("mobile_number_key","") +
                "&apn=" + "belroria.com.skillingyou" +
                "&st=" + "QuizApp" +
                "&sd=" + "Get+started+with+QuizApp." +
                "&si=" + "https://quizapp.example/";
        return link;
    }

    /**
     * Renders a laid-out view into a new ARGB_8888 bitmap at its current size. For example a
     * 1080×1920 view needs 1080×1920×4 = 8,294,400 bytes.
     */
    private Bitmap getBitmapFromView(View view) {
        bm1 = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm1);
        Drawable bgDrawable =view.getBackground();
        // Drawing the background, or white when there is none, first keeps transparent areas from
        // turning black when the bitmap is saved as JPEG.
        if (bgDrawable!=null)
            bgDrawable.draw(canvas);
        else
            canvas.drawColor(Color.WHITE);
        // view.draw paints the view and its children over the background. The result is also left
        // in bm1.
        view.draw(canvas);
        return bm1;
    }


    /**
     * Text-only variant used when paytm_price is "0". It uses the same short-link request, sends
     * the link as plain text, and attaches no image.
     */
    public void shareShortDynamicLink(final View view) {
        Uri dynamicLink = Uri.parse(buildDynamicLink());

        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(dynamicLink)
                .buildShortDynamicLink()
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        if (task.isSuccessful()) {
                            Uri shortLink = task.getResult().getShortLink();
                            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                            // text/plain with no EXTRA_STREAM lets the chooser offer any app that
                            // accepts plain text.
                            sharingIntent.setType("text/plain");
                            sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "QuizApp");
                            sharingIntent.putExtra(Intent.EXTRA_TEXT, "हेल्लो, \nQuizApp के पढ़ो, खेलो और जीतो के आज के कांटेस्ट में, मैं टॉप 10 में आया हूँ, यहाँ इस गेम में, हर दिन Paytm कैश मिलता है।\nएकबार आपको भी जरूर ट्राई करना चाहिए।\nखेलने और हजारों रुपए Paytm कैश जीतने के लिए इस लिंक पर क्लिक करें।\n" + shortLink + "\n");
                            startActivity(Intent.createChooser(sharingIntent, "Share link!"));

                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Toast.makeText(QuizResultToday.this, "Unable to create share link, please try again.", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Both arguments are ignored. Any participant card tap opens the winner card without the price
     * panel.
     */
    @Override
    public void onCardClick(String user_id, String user_name) {
        dialogShow("no");
    }
}
