/*
 * Shows the result screen of a daily quiz: a ranked participant list fetched for one date, the top
 * three places with photos and prizes, a sponsored image slider, and a form where a prize winner
 * enters a mobile number to claim a cash payout. onCreate binds the views and starts two
 * independent Retrofit requests. getQuizResult fills shared fields (winner_mobile, paytm_price,
 * quiz_id, share_image_str) that the click handlers, dialogs and share methods read later, so
 * their behaviour depends on that response having arrived. The claim path runs from the terms
 * checkbox enabling submit, through number validation and a confirmation dialog, to getPaytmCash.
 * Sharing shortens a Firebase dynamic link built from the stored mobile number and sends either
 * plain text or a rendered winner card, which can also be saved as a JPEG.
 */
package belroria.com.skillingyou.quizchallenge;

import android.app.Dialog;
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
import android.text.SpannableString;
import android.text.Spanned;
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
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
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
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.adapter.dailyquiz.TopParticipantListAdapter;
import belroria.com.skillingyou.adapter.govtprep.SponsoredSliderAdapter;
import belroria.com.skillingyou.game.QuizChallengeHome;
import belroria.com.skillingyou.govprep.TestSeriesQuizSolutionMaster;
import belroria.com.skillingyou.model.QuizParticipantPageModel;
import belroria.com.skillingyou.model.SponsoredListModel;
import belroria.com.skillingyou.pojo.PaytmPayoutPojo;
import belroria.com.skillingyou.pojo.QuizParticipantPagePojo;
import belroria.com.skillingyou.pojo.SponsoredPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * Acts as the click listener for the fixed views, which all go through the id switch in onClick,
 * and as the adapter's Card_Click callback, so taps on a participant row come back through
 * onCardClick.
 */
public class QuizResultNew extends AppCompatActivity implements View.OnClickListener, TopParticipantListAdapter.Card_Click {
    LinearLayout champion_linear;
    CardView rank_card;
    /**
     * Holds every response entry after index 0, because first place is shown in its own block
     * rather than in the list; entries are only appended, so the list assumes one result load per
     * activity instance.
     */
    private List<QuizParticipantPageModel> participant_list = new ArrayList<>();
    LinearLayout submit, view_Linear;
    RecyclerView recycler_view;
    ImageView back_image, participant_image;
    LinearLayout win_linear, paytm_linear;
    EditText mobile;
    EditText con_mobile;
    TextView winner_name;
    TextView participant_name;
    /**
     * quiz_id is set only when an entry's mobile matches the signed-in user's; otherwise it stays
     * null and is passed as null to the dashboards and into the order id.
     */
    String quiz_id,quiz_id_third;
    ImageView winner_image,winner_image1,winner_image2,winner_image3,imageView;
    ImageView share_image;
    TextView submit_txt;
    /**
     * Built at submit time from quiz_id, just before the confirmation dialog, and sent with the
     * payout request.
     */
    String orderid;
    TextView winner_card_txt;
    LinearLayout linear_main_bottom;
    LinearLayout linear_main;
    private ShimmerFrameLayout mShimmerViewContainer;
    LinearLayout bottom_linear;
    TopParticipantListAdapter topParticipantListAdapter;
    TextView first_winner_price, second_winner_price, third_winner_price,rank;
    /**
     * paytm_price starts as "0", the value the rank_card and share_image handlers read as no
     * prize; getQuizResult overwrites it with first place's prize, then with quiz_price_top_ten if
     * the user is found, and onCardClick can overwrite it again.
     */
    String quiz_price = "", paytm_price = "0", quiz_price_second = "", quiz_price_third = "";
    ViewPager viewPager_result;
    TabLayout indicator_test;
    /**
     * Created in onCreate, given a task only when sponsored images arrive, and cancelled in
     * onDestroy.
     */
    Timer timer2;
    /**
     * Sponsored entries that have a non-null image; this list backs the slider adapter and sets
     * the wrap-around point in SliderTimerTest.
     */
    List<SponsoredListModel> testSeries = new ArrayList<>();
    String quiz_name;
    ImageView user_paytm_cash, quiz_play;
    private String encodedImage;
    private PrefsHelper prefsHelper;
    private Dialog viewPhoto;
    /**
     * Last bitmap rendered by getBitmapFromView; the download handler saves this field rather than
     * a returned value, so rendering must come first.
     */
    private Bitmap bm1;
    /**
     * Opened on the "skillingyou" file and read only by buildDynamicLink; every other stored value
     * is read through prefsHelper.
     */
    SharedPreferences sharedPreferences;
    CheckBox terms_condition_check;

    String quiz_date;
    String share_image_str;
    String mobile_number;
    /**
     * Mobile of the first-ranked entry, set by getQuizResult and compared with the stored user
     * mobile when the champion block is tapped.
     */
    private String winner_mobile;


    /**
     * Binds the views, hides the user-specific sections until the result decides what to show, and
     * keeps a shimmer placeholder visible until getQuizResult responds. The sponsored and result
     * requests are both asynchronous, so they may finish in either order.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_result_page);
        sharedPreferences = getSharedPreferences("skillingyou", MODE_PRIVATE);
        mobile = (EditText) findViewById(R.id.mobile);
        quiz_play = (ImageView) findViewById(R.id.quiz_play);
        rank_card = (CardView) findViewById(R.id.rank_card);
        viewPager_result = findViewById(R.id.viewPager_result);
        indicator_test = findViewById(R.id.indicator_test);
        imageView = findViewById(R.id.imageView);
        rank_card.setOnClickListener(this);
        winner_name = (TextView) findViewById(R.id.winner_name);
        con_mobile = (EditText) findViewById(R.id.con_mobile);
        submit_txt = (TextView) findViewById(R.id.submit_txt);
        bottom_linear = (LinearLayout) findViewById(R.id.bottom_linear);
        bottom_linear.setOnClickListener(this);
        winner_card_txt = (TextView) findViewById(R.id.winner_card_txt);
        user_paytm_cash = (ImageView) findViewById(R.id.user_paytm_cash);
        // The cash button stays hidden unless the result lists the signed-in user with a non-null
        // question.
        user_paytm_cash.setVisibility(View.GONE);
        user_paytm_cash.setOnClickListener(this);
        rank = (TextView) findViewById(R.id.rank);
        champion_linear = findViewById(R.id.champion_linear);
        prefsHelper = new PrefsHelper(this);
        winner_card_txt.setVisibility(View.GONE);
        champion_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the winner card in price mode only when the signed-in user is first place;
                // other users get the hint text hidden and no dialog.
                if (winner_mobile.equalsIgnoreCase((String) prefsHelper.getPref("mobile_number_key"))) {
                    winner_card_txt.setVisibility(View.VISIBLE);
                    dialogShow("yes");
                } else {
                    winner_card_txt.setVisibility(View.GONE);
                }
            }
        });
        // Glide loads the image URL saved under QUIZ_PLAY and shows the placeholder while it
        // loads.
        Glide.with(getApplicationContext()).load(prefsHelper.getPref("QUIZ_PLAY").toString()).apply(new RequestOptions().placeholder(R.drawable.image_placeholder1)).into(quiz_play);
        SpannableString spannableString = new SpannableString("By checking this box, I confirm having read, Understood and accepted the Privacy & Policy.");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // The terms dialog's accept button ticks the checkbox, which in turn fires the
                // checked listener below and enables submit.
                termShow();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        };
        // Makes "Privacy & Policy" clickable
        spannableString.setSpan(clickableSpan, 73, 89, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView term = findViewById(R.id.terms_condition);
        term.setText(spannableString);
        // LinkMovementMethod is what passes taps to the ClickableSpan; without it the span would
        // draw underlined but do nothing, and the transparent highlight hides the tap flash.
        term.setMovementMethod(LinkMovementMethod.getInstance());
        term.setHighlightColor(Color.TRANSPARENT);
        terms_condition_check = findViewById(R.id.terms_condition_check);
        // The checkbox alone switches submit on and off: checked gives an enabled button with the
        // yellow background, unchecked gives the plain border and disables it.
        terms_condition_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    submit.setEnabled(true);
                    submit_txt.setBackground(getResources().getDrawable(R.drawable.edit_back_yellow));
                } else {
                    submit_txt.setBackground(getResources().getDrawable(R.drawable.button_border));
                    submit.setEnabled(false);
                }
            }
        });
        // quiz_date comes from the launching intent and keys the participant request; it is also
        // forwarded to the solution screen and dashboards and printed on the winner card.
        quiz_date = getIntent().getStringExtra("quiz_date");
        view_Linear = (LinearLayout) findViewById(R.id.view_Linear);
        view_Linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The solution screen is opened with the same quiz date, so it shows answers for
                // the quiz whose results are on screen.
                Intent intent = new Intent(QuizResultNew.this, TestSeriesQuizSolutionMaster.class);
                intent.putExtra("quiz_date", quiz_date);
                startActivity(intent);
            }
        });
        share_image = (ImageView) findViewById(R.id.share_image);
        share_image.setOnClickListener(this);
        participant_image = findViewById(R.id.participant_image);
        linear_main_bottom = findViewById(R.id.linear_main_bottom);
        participant_name = findViewById(R.id.participant_name);
        // The bottom section, the solution link and the payout form start hidden; getQuizResult
        // only ever shows the solution link, and only for the signed-in user.
        linear_main_bottom.setVisibility(View.GONE);
        view_Linear.setVisibility(View.GONE);
        paytm_linear = (LinearLayout) findViewById(R.id.paytm_linear);
        paytm_linear.setVisibility(View.GONE);
        second_winner_price = (TextView) findViewById(R.id.second_winner_price);
        third_winner_price = (TextView) findViewById(R.id.third_winner_price);
        first_winner_price = (TextView) findViewById(R.id.first_winner_price);
        winner_image = (ImageView) findViewById(R.id.winner_image);
        winner_image1 = (ImageView) findViewById(R.id.winner_image1);
        winner_image2 = (ImageView) findViewById(R.id.winner_image2);
        winner_image3 = (ImageView) findViewById(R.id.winner_image3);
        submit = (LinearLayout) findViewById(R.id.submit);
        linear_main = (LinearLayout) findViewById(R.id.linear_main);
        // Main content stays hidden behind the shimmer until getQuizResult's onResponse swaps
        // them; on a network failure the activity finishes instead.
        linear_main.setVisibility(View.GONE);
        mShimmerViewContainer = findViewById(R.id.shimmer_view_container);
        mShimmerViewContainer.startShimmerAnimation();
        mShimmerViewContainer.setVisibility(View.VISIBLE);
        win_linear = (LinearLayout) findViewById(R.id.win_linear);
        back_image = (ImageView) findViewById(R.id.back_image);
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        recycler_view.setHasFixedSize(true);
        LinearLayoutManager l = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(l);
        back_image.setOnClickListener(this);
        submit.setOnClickListener(this);
        // The timer must exist before getSponsored, whose response schedules the slider task on
        // it.
        timer2 = new Timer();
        // Both requests start together; neither waits for the other.
        getSponsored();
        getQuizResult();

    }

    /**
     * Routes each fixed view by id; several branches depend on fields that only getQuizResult or
     * onCardClick set.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bottom_linear:
                // Opens the quiz home on top of this screen without finishing it.
                startActivity(new Intent(QuizResultNew.this, QuizChallengeHome.class));
                break;
            case R.id.user_paytm_cash:
                // Always opens the prize dashboard, passing the current price, unlike rank_card,
                // which chooses the screen by price.
                Intent intent = new Intent(QuizResultNew.this, QuizUserDash.class);
                intent.putExtra("quiz_id", quiz_id);
                intent.putExtra("quiz_date", quiz_date);
                intent.putExtra("quiz_name", quiz_name);
                intent.putExtra("image", share_image_str);
                intent.putExtra("amount", (paytm_price));
                startActivity(intent);
                break;
            case R.id.rank_card:
                Intent intent2;
                // A trimmed price of "0" selects the no-prize dashboard; for example "0" opens
                // QuizUserDashNormal, while "50" opens QuizUserDash with amount "50".
                if (paytm_price.trim().equalsIgnoreCase("0")) {
                    intent2 = new Intent(QuizResultNew.this, QuizUserDashNormal.class);
                } else {
                    intent2 = new Intent(QuizResultNew.this, QuizUserDash.class);
                }
                intent2.putExtra("quiz_id", quiz_id);
                intent2.putExtra("quiz_date", quiz_date);
                intent2.putExtra("quiz_name", quiz_name);
                intent2.putExtra("image", share_image_str);
                intent2.putExtra("amount", (paytm_price));
                startActivity(intent2);

                break;
            case R.id.back_image:
                finish();
                break;
            case R.id.submit:
                // Checks run in order: an empty number sets an error on the first field; otherwise
                // a mismatch sets an error on the confirm field; only two equal, non-empty entries
                // continue. Digits have no case, so the case-insensitive compare acts as a plain
                // equality check.
                if (mobile.getText().toString().equalsIgnoreCase("")) {
                    mobile.setError("Please enter paytm mobile number");
                } else if (!(con_mobile.getText().toString().equalsIgnoreCase(mobile.getText().toString()))) {
                    con_mobile.setError("Mobile number not matched");
                } else {
                    mobile_number = mobile.getText().toString();
                    // For example, quiz_id "512" gives "ORDERID_512"; if the user was never
                    // matched, Java string concatenation gives "ORDERID_null".
                    orderid = "ORDERID_" + quiz_id;
                    serviceShow();
                }
                break;
            case R.id.share_image:
                // No prize gives a text-only invite share; any other price opens the winner card
                // in price mode, from which an image can be shared.
                if (paytm_price.equalsIgnoreCase("0")) {
                    shareShortDynamicLink(v);
                } else {
                    dialogShow("yes");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the fixed terms text in a full-width dialog that cannot be cancelled, so only its two
     * buttons close it; accepting also ticks the terms checkbox.
     */
    public void termShow() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.quiz_paytm_term_popup);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        // copyFrom keeps the window's existing attributes, so only width and height are
        // overridden.
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        dialog.show();
        TextView title = (TextView) dialog.findViewById(R.id.title);
        TextView message = (TextView) dialog.findViewById(R.id.message);
        TextView submit = (TextView) dialog.findViewById(R.id.submit);
        TextView close = (TextView) dialog.findViewById(R.id.close);
        message.setText("\u092e\u0948 \u0915\u0928\u094d\u092b\u0930\u094d\u092e \u0915\u0930 \u0930\u0939\u093e \u0939\u0942\u0901 \u0915\u093f \u091c\u094b \u0928\u0902\u092c\u0930 \u092e\u0948\u0902\u0928\u0947 Paytm \u0915\u0948\u0936 \u091f\u094d\u0930\u093e\u0928\u094d\u0938\u092b\u0930 \u0915\u0947 \u0932\u093f\u090f \u0926\u093f\u092f\u093e \u0939\u0948, \u0935\u094b \u0938\u0939\u0940 \u0939\u0948 \u0914\u0930 \u092e\u0947\u0930\u0947 \u092f\u093e \u092e\u0947\u0930\u0947 \u0915\u093f\u0938\u0940 \u091c\u093e\u0928\u0928\u0947 \u0935\u093e\u0932\u0947 \u0915\u093e \u0939\u0948, \u0905\u0917\u0930 \u0915\u093f\u0938\u0940 \u092d\u0940 \u0938\u094d\u0924\u093f\u0925\u093f \u092e\u0947\u0902 \u0928\u0902\u092c\u0930 \u0917\u0932\u0924 \u0939\u094b \u091c\u093e\u0924\u093e \u0939\u0948 \u0924\u094b, \u0907\u0938\u0915\u0947 \u0932\u093f\u090f \u0915\u0902\u092a\u0928\u0940 \u091c\u093f\u092e\u094d\u092e\u0947\u0926\u093e\u0930 \u0928\u0939\u0940\u0902 \u0939\u094b\u0917\u0940.\nI confirm that I have provided the correct mobile number which belongs to me or my known, which is associated with Paytm, to receive my Paytm reward. Any error in a mobile number or the transfer of a wrong account number will not be the company's responsibility.");
        // A transparent window background lets the layout's own rounded shape show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Setting the box checked triggers the checked listener, which enables submit.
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
     * Reuses a generic popup layout, relabels it as a number check and echoes the entered number;
     * only "Yes, Submit" goes on to the payout request, and "No" just closes so the user can edit.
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
        // Reads the field again rather than mobile_number; both hold the same text because this
        // dialog is opened right after validation.
        message.setText("Your number is " + mobile.getText().toString() + ",  please check again.\nIs it correct? ");
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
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
     * Fetches the participant list for the stored user mobile and quiz_date, using lenient Gson so
     * slightly malformed JSON still parses, a 60-second read timeout and a 20000 ms (20 s) connect
     * timeout.
     */
    private void getQuizResult() {
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(20000, TimeUnit.MILLISECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://quizora.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();
        Api service = retrofit.create(Api.class);
        Call<QuizParticipantPagePojo> call = service.quizparticipantlist((String) prefsHelper.getPref("mobile_number_key"), quiz_date);
        call.enqueue(new Callback<QuizParticipantPagePojo>() {
            @Override
            public void onResponse(Call<QuizParticipantPagePojo> call, Response<QuizParticipantPagePojo> response) {
                try {
                    // A count of "0" means success, and the list is treated as ranked, index 0
                    // being first place; "1" or any other value finishes the screen with a toast.
                    // A null body, an empty list or a null field throws inside the try and takes
                    // the same exit through the catch.
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        quiz_name = response.body().getResponse().get(0).getQuiz_name();
                        if (response.body().getResponse().get(0).getImage() != null && !(response.body().getResponse().get(0).getImage().equalsIgnoreCase(""))) {
                            // The first-place photo goes into both winner_image and winner_image1;
                            // empty or null URLs leave the placeholder drawable alone.
                            Picasso.with(QuizResultNew.this).load(response.body().getResponse().get(0).getImage()).placeholder(R.drawable.image_placeholder1).into(winner_image);
                        }
                        if (response.body().getResponse().get(0).getImage() != null && !(response.body().getResponse().get(0).getImage().equalsIgnoreCase(""))) {
                            Picasso.with(QuizResultNew.this).load(response.body().getResponse().get(0).getImage()).placeholder(R.drawable.image_placeholder1).into(winner_image1);
                        }
                        // Size checks let lists with one or two entries leave the unused podium
                        // slots untouched instead of throwing.
                        if (response.body().getResponse().size() > 1 && response.body().getResponse().get(1).getImage() != null && !(response.body().getResponse().get(1).getImage().equalsIgnoreCase(""))) {
                            Picasso.with(QuizResultNew.this).load(response.body().getResponse().get(1).getImage()).placeholder(R.drawable.image_placeholder1).into(winner_image2);
                        }
                        if (response.body().getResponse().size() > 2 && response.body().getResponse().get(2).getImage() != null && !(response.body().getResponse().get(2).getImage().equalsIgnoreCase(""))) {
                            Picasso.with(QuizResultNew.this).load(response.body().getResponse().get(2).getImage()).placeholder(R.drawable.image_placeholder1).into(winner_image3);
                        }
                        winner_mobile = response.body().getResponse().get(0).getMobile();
                        share_image_str = response.body().getResponse().get(0).getImage();
                        // Price starts as first place's prize; it is replaced by
                        // quiz_price_top_ten below if the signed-in user appears anywhere in the
                        // list.
                        paytm_price = response.body().getResponse().get(0).getPaytmcash_won();
                        quiz_price = response.body().getResponse().get(0).getPaytmcash_won();
                        if (response.body().getResponse().size() > 1) quiz_price_second = response.body().getResponse().get(1).getPaytmcash_won();
                        if (response.body().getResponse().size() > 2) quiz_price_third = response.body().getResponse().get(2).getPaytmcash_won();

                        first_winner_price.setText("" + response.body().getResponse().get(0).getPaytmcash_won());
                        if (response.body().getResponse().size() > 1) second_winner_price.setText("" + response.body().getResponse().get(1).getPaytmcash_won());
                        if (response.body().getResponse().size() > 2) third_winner_price.setText("" +response.body().getResponse().get(2).getPaytmcash_won());
                        winner_name.setText("" + response.body().getResponse().get(0).getName().toUpperCase());
                        // When the user is first place, the solution link is shown and the cash
                        // button only if a question is present, and quiz_id and the card image
                        // come from this entry.
                        if (response.body().getResponse().get(0).getMobile().equalsIgnoreCase((String) prefsHelper.getPref("mobile_number_key"))) {
                            if (response.body().getResponse().get(0).getQuestion() != null) {
                                user_paytm_cash.setVisibility(View.VISIBLE);
                                view_Linear.setVisibility(View.VISIBLE);
                            } else {
                                user_paytm_cash.setVisibility(View.GONE);
                            }
                            paytm_price = response.body().getQuiz_price_top_ten();
                            quiz_id = response.body().getResponse().get(0).getId();
                            linear_main_bottom.setVisibility(View.GONE);
                            share_image_str = response.body().getResponse().get(0).getImage();
                        }
                        // Starts at 1 so first place stays out of the recycler list. Each entry
                        // matching the user overwrites quiz_id, price and image; for example a
                        // user at index 4 ends with that entry's id and quiz_price_top_ten, and if
                        // the mobile appeared twice the later entry would win.
                        for (int i = 1; i < response.body().getResponse().size(); i++) {
                            participant_list.add(response.body().getResponse().get(i));
                            if (response.body().getResponse().get(i).getMobile().equalsIgnoreCase((String) prefsHelper.getPref("mobile_number_key"))) {
                                if (response.body().getResponse().get(i).getQuestion() != null) {
                                    user_paytm_cash.setVisibility(View.VISIBLE);
                                    view_Linear.setVisibility(View.VISIBLE);
                                } else {
                                    user_paytm_cash.setVisibility(View.GONE);
                                }
                                paytm_price = response.body().getQuiz_price_top_ten();
                                quiz_id = response.body().getResponse().get(i).getId();
                                linear_main_bottom.setVisibility(View.GONE);
                                share_image_str = response.body().getResponse().get(i).getImage();
                            }
                        }
                        // The activity is passed twice, as context and as the Card_Click listener
                        // that receives row taps.
                        topParticipantListAdapter = new TopParticipantListAdapter(participant_list, QuizResultNew.this, QuizResultNew.this);
                        recycler_view.setAdapter(topParticipantListAdapter);
                    } else if (response.body().getCount().equalsIgnoreCase("1")) {
                        finish();
                        Toast.makeText(QuizResultNew.this, "Something went wrong, Please try after sometime.", Toast.LENGTH_SHORT).show();
                    } else {
                        finish();
                        Toast.makeText(QuizResultNew.this, "Something went wrong, Please try after sometime.", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    finish();
                    Toast.makeText(QuizResultNew.this, "Something went wrong, Please try after sometime.", Toast.LENGTH_SHORT).show();
                }
                // Runs after every branch, including those that called finish, so the shimmer
                // always stops once a response arrives.
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
                linear_main.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call<QuizParticipantPagePojo> call, Throwable t) {
                finish();
                Toast.makeText(QuizResultNew.this, "Something went wrong, Please try after sometime.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows a progress dialog for the whole request and dismisses it in both callbacks. It sends
     * the entered number, the current paytm_price, orderid, quiz_name, the stored mobile and the
     * stored name twice, and it uses Retrofit's default client rather than the custom timeouts.
     */
    private void getPaytmCash() {
        Sharedata.progressShow(this);
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://quizora.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api service = retrofit.create(Api.class);
        Call<PaytmPayoutPojo> call = service.paytm_payment(mobile_number, paytm_price, orderid, quiz_name, (String) prefsHelper.getPref("name"), (String) prefsHelper.getPref("mobile_number_key"), (String) prefsHelper.getPref("name"));
        call.enqueue(new Callback<PaytmPayoutPojo>() {
            @Override
            public void onResponse(Call<PaytmPayoutPojo> call, Response<PaytmPayoutPojo> response) {
                try {
                    // Only a status of exactly "ACCEPTED", ignoring case, counts as success; any
                    // other status, a null body or a null status gives the same error toast.
                    if (response.body().getStatus().equalsIgnoreCase("ACCEPTED")) {
                        Toast.makeText(QuizResultNew.this, "Congratulations! Your Paytm cash has successfully transferred!", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(QuizResultNew.this, "Something went wrong, please try after some time.", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(QuizResultNew.this, "Something went wrong, please try after some time.", Toast.LENGTH_SHORT).show();
                }
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<PaytmPayoutPojo> call, Throwable t) {
                // A network failure only clears the progress dialog and shows no message.
                Sharedata.progressDismish();
            }
        });
    }

    /**
     * Loads sponsored images for the slider; every failure, from a non-zero count to a parse error
     * or a network error, is swallowed, leaving the slider empty with no timer running.
     */
    private void getSponsored() {
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://quizora.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api service = retrofit.create(Api.class);
        Call<SponsoredPojo> call = service.quiz_sponsored((String) prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new Callback<SponsoredPojo>() {
            @Override
            public void onResponse(Call<SponsoredPojo> call, Response<SponsoredPojo> response) {
                try {
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        if (response.body().getResponse().size() > 0) {
                            for (int i = 0; i < response.body().getResponse().size(); i++) {
                                // Entries without an image are skipped so the slider never has a
                                // blank page.
                                if (response.body().getResponse().get(i).getSponsoredimage() != null) {
                                    testSeries.add(response.body().getResponse().get(i));
                                }
                            }
                            viewPager_result.setAdapter(new SponsoredSliderAdapter(QuizResultNew.this, testSeries));
                            // The second argument lets the tab indicator follow adapter changes.
                            indicator_test.setupWithViewPager(viewPager_result, true);
                            // The first advance comes 4 s after the load, then one every 6 s on
                            // the timer's own thread.
                            timer2.scheduleAtFixedRate(new QuizResultNew.SliderTimerTest(), 4000, 6000);
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<SponsoredPojo> call, Throwable t) {
            }
        });
    }

    /**
     * Shows the full-screen winner card: "yes" shows the price section and hides the other block,
     * and any other string does the reverse. The card reads paytm_price, quiz_date and
     * share_image_str as they stand when it opens, so callers set them first.
     */
    public void dialogShow(final String yes) {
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
        TextView winner_price_popup = dialog.findViewById(R.id.winner_price_popup);
        LinearLayout winner_linear_price = dialog.findViewById(R.id.winner_linear_price);
        LinearLayout winner_linear = dialog.findViewById(R.id.winner_linear);
        if (yes.equalsIgnoreCase("yes")) {
            winner_linear_price.setVisibility(View.VISIBLE);
            winner_linear.setVisibility(View.GONE);
        } else {
            winner_linear_price.setVisibility(View.GONE);
            winner_linear.setVisibility(View.VISIBLE);
        }
        TextView date = dialog.findViewById(R.id.date);
        TextView date1 = dialog.findViewById(R.id.date1);
        // Both date labels show the quiz date in parentheses, whichever section is visible.
        date1.setText("(" + quiz_date + ")");
        date.setText("(" + quiz_date + ")");
        winner_price_popup.setText("" + paytm_price);
        ImageView winner_image_popup = dialog.findViewById(R.id.winner_image_popup);
        if (share_image_str != null && !(share_image_str.equalsIgnoreCase(""))) {
            Picasso.with(this).load(share_image_str).placeholder(R.drawable.image_placeholder1).into(winner_image_popup);
        }
        CardView card_share = dialog.findViewById(R.id.card_share);
        CardView card_down = dialog.findViewById(R.id.card_down);
        card_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Renders the card's share area into a bitmap at tap time, so what is shared
                // matches what is on screen.
                shareShortDynamicLink(v, getBitmapFromView(relative_share), "1");
            }
        });
        card_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The return value is ignored because getBitmapFromView also stores the bitmap in
                // bm1, which SaveImage then writes.
                getBitmapFromView(relative_share);
                SaveImage(bm1);
            }
        });
    }

    /**
     * Writes the bitmap as saved_images/winner_card.jpg under the external storage root, at JPEG
     * quality 90. Any existing file is deleted first, so each download replaces the last card;
     * mkdirs returning false when the folder exists is ignored.
     */
    private void SaveImage(Bitmap finalBitmap) {
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        File myDir = new File(root + "/saved_images");
        myDir.mkdirs();
        String myfile_no = "winner_card";
        String fname = myfile_no + ".jpg";
        File file = new File(myDir, fname);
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
            Toast.makeText(QuizResultNew.this, "Winner Card Download Successfully", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks Firebase to shorten the long invite link; on success it inserts the bitmap into
     * MediaStore and shares that image with a fixed message plus the short link. An unsuccessful
     * task does nothing inside onComplete, and the failure listener shows the toast.
     */
    public void shareShortDynamicLink(View view, final Bitmap bitmap, String r_code) {
        FirebaseDynamicLinks.getInstance()
                .createDynamicLink()
                .setLongLink(Uri.parse(buildDynamicLink()))
                .buildShortDynamicLink()
                .addOnCompleteListener(QuizResultNew.this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        if (task.isSuccessful()) {
                            Uri shortLink = task.getResult().getShortLink();
                            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                            // The share intent needs a content URI, which insertImage supplies; a
                            // null path means the insert failed, so it stops with a toast.
                            String path = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "Title", null);
                            if (path == null) {
                                Toast.makeText(QuizResultNew.this, "Unable to share image, please try again.", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            Uri imageUri = Uri.parse(path);
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("image/*");
                            intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                            intent.putExtra(Intent.EXTRA_SUBJECT, "Quizora");
                            intent.putExtra(Intent.EXTRA_TEXT, "\u0939\u0947\u0932\u094d\u0932\u094b, \u092e\u0948\u0902\u0928\u0947 \u0905\u092d\u0940 Quizora \u0915\u0947 \u092a\u0922\u094b, \u0916\u0947\u0932\u094b \u0914\u0930 \u091c\u0940\u0924\u094b \u092e\u0947\u0902 \u092d\u093e\u0917 \u0932\u093f\u092f\u093e \u0939\u0948, \u0907\u0938\u092e\u0947\u0902 \u0921\u0947\u0932\u0940, \u0935\u0940\u0915\u0932\u0940 \u0914\u0930 \u092e\u0902\u0925\u0932\u0940 \u0939\u091c\u093e\u0930\u094b\u0902 \u0930\u0942\u092a\u092f\u0947 \u0915\u0947 Paytm Cash \u0914\u0930 \u092b\u094d\u0930\u0940 \u0915\u094b\u0930\u094d\u0938\u0947\u091c \u091c\u0940\u0924\u0928\u0947 \u0915\u093e \u092e\u094c\u0915\u093e \u092e\u093f\u0932\u0924\u093e \u0939\u0948.\n\u0906\u092a\u0915\u094b \u092d\u0940 \u0907\u0938\u092e\u0947\u0902 \u091c\u0930\u0941\u0930 \u092d\u093e\u0917 \u0932\u0947\u0928\u093e \u091a\u093e\u0939\u093f\u090f, \u0906\u091c Rs 100 Paytm \u0915\u0948\u0936 \u091c\u093f\u0924\u0928\u0947 \u0915\u0947 \u0932\u093f\u090f \u092f\u0939\u093e\u0901 \u0915\u094d\u0932\u093f\u0915 \u0915\u0930\u0947\u0902 \u0964\n" + shortLink + "\n");
                            startActivity(Intent.createChooser(intent, "Share link!"));
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Toast.makeText(QuizResultNew.this, "Unable to create share link, please try again.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    // Long Firebase dynamic link that carries the user's invite path
    private String buildDynamicLink() {
        // The stored mobile number is appended to the invite path; if none is stored the path ends
        // at the invite segment. The remaining parameters give the app package and the preview
        // title, description and image for the link.
        String inviteLink = "https://quizora-links.example/?link=http://quizora.example/invite/" + sharedPreferences.getString("mobile_number_key", "") + "&apn=belroria.com.skillingyou&st=Quizora&sd=Get+started+with+Quizora.&si=https://quizora.example/";
        return inviteLink;
    }

    /**
     * Makes an ARGB_8888 bitmap the size of the view and paints the view's background, or white
     * when it has none, beneath the view's own drawing. The view must already be laid out, because
     * createBitmap rejects a zero width or height.
     */
    private Bitmap getBitmapFromView(View view) {
        bm1 = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm1);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null)
            bgDrawable.draw(canvas);
        else
            canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bm1;
    }

    /**
     * Text-only variant used when there is no prize: same short-link step, but it shares plain
     * text with the link and no image.
     */
    public void shareShortDynamicLink(View view) {
        FirebaseDynamicLinks.getInstance()
                .createDynamicLink()
                .setLongLink(Uri.parse(buildDynamicLink()))
                .buildShortDynamicLink()
                .addOnCompleteListener(QuizResultNew.this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        if (task.isSuccessful()) {
                            Uri shortLink = task.getResult().getShortLink();
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                            intent.putExtra(Intent.EXTRA_SUBJECT, "Quizora");
                            intent.putExtra(Intent.EXTRA_TEXT, "\u0939\u0947\u0932\u094d\u0932\u094b, \nQuizora \u0915\u0947 \u092a\u095d\u094b, \u0916\u0947\u0932\u094b \u0914\u0930 \u091c\u0940\u0924\u094b \u0915\u0947 \u0906\u091c \u0915\u0947 \u0915\u093e\u0902\u091f\u0947\u0938\u094d\u091f \u092e\u0947\u0902, \u092e\u0948\u0902 \u091f\u0949\u092a 10 \u092e\u0947\u0902 \u0906\u092f\u093e \u0939\u0942\u0901, \u092f\u0939\u093e\u0901 \u0907\u0938 \u0917\u0947\u092e \u092e\u0947\u0902, \u0939\u0930 \u0926\u093f\u0928 Paytm \u0915\u0948\u0936 \u092e\u093f\u0932\u0924\u093e \u0939\u0948\u0964\n\u090f\u0915\u092c\u093e\u0930 \u0906\u092a\u0915\u094b \u092d\u0940 \u091c\u0930\u0942\u0930 \u091f\u094d\u0930\u093e\u0908 \u0915\u0930\u0928\u093e \u091a\u093e\u0939\u093f\u090f\u0964\n\u0916\u0947\u0932\u0928\u0947 \u0914\u0930 \u0939\u091c\u093e\u0930\u094b\u0902 \u0930\u0941\u092a\u090f Paytm \u0915\u0948\u0936 \u091c\u0940\u0924\u0928\u0947 \u0915\u0947 \u0932\u093f\u090f \u0907\u0938 \u0932\u093f\u0902\u0915 \u092a\u0930 \u0915\u094d\u0932\u093f\u0915 \u0915\u0930\u0947\u0902\u0964\n" + shortLink + "\n");
                            startActivity(Intent.createChooser(intent, "Share link!"));
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Toast.makeText(QuizResultNew.this, "Unable to create share link, please try again.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Adapter callback for a tapped participant row: it replaces the shared price and image and
     * opens the card in price mode, and the rank_card, share and submit handlers later send this
     * replaced price.
     */
    @Override
    public void onCardClick(String quiz_price, String image) {
        paytm_price = quiz_price;
        share_image_str = image;
        dialogShow("yes");
    }

    /**
     * Runs on the Timer thread and hands the page change to the UI thread, where a ViewPager must
     * be changed.
     */
    private class SliderTimerTest extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Moves forward until the last page, then wraps to the start: with 3 images,
                    // page 2 goes to 0 and page 0 goes to 1; an empty list makes the bound -1, so
                    // it stays at 0.
                    if (viewPager_result.getCurrentItem() < testSeries.size() - 1) {
                        viewPager_result.setCurrentItem(viewPager_result.getCurrentItem() + 1);
                    } else {
                        viewPager_result.setCurrentItem(0);
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the timer thread, so no slider task posts to the UI after the activity
        // is destroyed.
        timer2.cancel();
        super.onDestroy();
    }
}
