/*
 * Runs a post-quiz dashboard screen. It reads quiz details and a card image URL from the launching
 * intent, greets the user by first name from shared preferences, and fills a test-series slider, a
 * sponsored slider and a course list from three Retrofit calls started at the end of onCreate. A
 * payout form takes a mobile number typed twice and a choice of own or other number. onClick
 * validates the form, serviceShow asks for confirmation, and getPaytmCash sends the payout
 * request. The share flow goes from dialogShow to CardShare, which logs the action with the server
 * and, on a "true" code, renders the dialog's relative_share view to a bitmap that is either saved
 * or shared with a Firebase short link; two Timer objects drive the sliders until onDestroy
 * cancels them.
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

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
import belroria.com.skillingyou.adapter.FreeCourseAdapter;
import belroria.com.skillingyou.adapter.govtprep.GovtPrepSliderAdapter;
import belroria.com.skillingyou.adapter.govtprep.SponsoredSliderAdapter;
import belroria.com.skillingyou.model.SponsoredListModel;
import belroria.com.skillingyou.model.TestSeriesSliderModel;
import belroria.com.skillingyou.pojo.PaytmPayoutPojo;
import belroria.com.skillingyou.pojo.Register_Pojo;
import belroria.com.skillingyou.pojo.SponsoredPojo;
import belroria.com.skillingyou.pojo.TestSeriesPojo;
import belroria.com.skillingyou.pojo.TestSeriesSliderPojo;
import belroria.com.skillingyou.refer.ReferDashboard;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * Implements View.OnClickListener so that each view registered with setOnClickListener(this) in
 * onCreate is routed by id through onClick.
 */
public class QuizUserDashNormal extends AppCompatActivity implements View.OnClickListener {
    ImageView back_image;
    Timer timer_sponsored;
    ViewPager viewPager_sponsored;
    TabLayout indicator_sponsored;
    TabLayout indicator_test;
    CardView card_download;
    ImageView winner_image_popup;
    TextView text_mheading;
    RadioGroup radio_group;
    LinearLayout submit, name_linear;
    TextView submit_txt, winner_txt, name_refer;
    EditText mobile, friend_name, con_mobile;
    CheckBox terms_condition_check;
    ImageView share_telegram, refer;
    CardView share_card;
    /**
     * getTestSeries replaces this whole list, and SliderTimerTest reads its size to know when to
     * wrap back to page 0.
     */
    List<TestSeriesSliderModel> testSeries = new ArrayList<>();
    ViewPager viewPager_test_series_home;
    /**
     * Drives the test-series slider; it is created in onCreate before any request can schedule on
     * it and is cancelled in onDestroy.
     */
    Timer timer2;
    /**
     * 0 until a radio option is picked, 1 for the user's own number, 2 for another number whose
     * holder name must be typed; onClick refuses to submit while it is 0.
     */
    int click = 0;
    /**
     * getSponsored appends to this list, keeping only entries with a non-null sponsored image; the
     * adapter and SliderTimerTest1 share this same list.
     */
    List<SponsoredListModel> testSeriessponsored=new ArrayList<>();
    FreeCourseAdapter testSeriesDashAdapter;
    RecyclerView free_course_list;
    // for share
    private static final int REQUEST_CODE_GALLERY = 203;
    /**
     * dialogShow sets this each time the share dialog opens, and CardShare renders it, so it stays
     * null until the dialog has been shown once.
     */
    RelativeLayout relative_share;
    // for share image
    private String share_image_str;
    /**
     * quiz_id, quiz_name, quiz_date and paytm_price come from the intent in onCreate, while
     * mobile_number, orderid and paytm_number_name come from the form in onClick; getPaytmCash and
     * CardShare then send them.
     */
    private String quiz_id, quiz_name,quiz_date, mobile_number, orderid, paytm_price,paytm_number_name;
    private PrefsHelper prefsHelper;
    SharedPreferences sharedPreferences;
    private static final String NOTIFICATION_CHANNEL_ID = "10002";
    private Dialog viewPhoto;
    /**
     * Holds the bitmap last produced by getBitmapFromView; the download path saves this field
     * rather than the returned value.
     */
    private Bitmap bm1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_user_dash_normal);
        back_image =(ImageView)findViewById(R.id.back_image);
        viewPager_sponsored =(ViewPager)findViewById(R.id.viewPager_sponsored);
        indicator_sponsored =(TabLayout)findViewById(R.id.indicator_sponsored) ;
        mobile =(EditText)findViewById(R.id.mobile);
        share_card =(CardView)findViewById(R.id.share_card) ;
        share_card.setOnClickListener(this);
        text_mheading =(TextView)findViewById(R.id.text_mheading);
        radio_group =(RadioGroup)findViewById(R.id.radio_group);
        prefsHelper = new PrefsHelper(this);
        submit =(LinearLayout)findViewById(R.id.submit);
        friend_name =(EditText)findViewById(R.id.friend_name);
        con_mobile =(EditText)findViewById(R.id.con_mobile);
        share_telegram =(ImageView)findViewById(R.id.share_telegram);
        share_telegram.setOnClickListener(this);
        card_download =(CardView)findViewById(R.id.card_download) ;
        submit_txt =(TextView)findViewById(R.id.submit_txt) ;
        submit_txt.setOnClickListener(this);
        card_download.setOnClickListener(this);
        indicator_test=(TabLayout)findViewById(R.id.indicator_test);
        name_refer =(TextView)findViewById(R.id.name_refer);
        free_course_list =(RecyclerView)findViewById(R.id.free_course_list);
        // A fixed size lets the RecyclerView skip relayout when adapter contents change; items are
        // laid out in a single horizontal row.
        free_course_list.setHasFixedSize(true);
        LinearLayoutManager layoutManager5 = new LinearLayoutManager(this);
        layoutManager5.setOrientation(LinearLayoutManager.HORIZONTAL);
        free_course_list.setLayoutManager(layoutManager5);
        viewPager_test_series_home =findViewById(R.id.viewPager_test_series_home);
        back_image.setOnClickListener(this);
        winner_txt =(TextView)findViewById(R.id.winner_txt);
        name_linear=(LinearLayout)findViewById(R.id.name_linear);
        refer =(ImageView)findViewById(R.id.refer);
        refer.setOnClickListener(this);
        Intent intent=getIntent();
        // Any of these extras may be absent, which leaves the field null; share_image_str is
        // checked before use, while the others are passed on as they are.
        share_image_str=intent.getStringExtra("image");
        quiz_id=intent.getStringExtra("quiz_id");
        paytm_price=intent.getStringExtra("amount");
        quiz_name=intent.getStringExtra("quiz_name");
        quiz_date=intent.getStringExtra("quiz_date");
        winner_image_popup=(ImageView)findViewById(R.id.winner_image_popup);
        // This object reads "name" here and "mobile_number_key" in buildDynamicLink, while the
        // request methods read the same keys through prefsHelper.
        sharedPreferences = getSharedPreferences("skillingyou", MODE_PRIVATE);
        String name = sharedPreferences.getString("name", "");
        // Splitting on whitespace keeps only the first word, so "first last" gives "first". An
        // empty stored name yields one empty element, so split[0] always exists, and a name that
        // starts with whitespace gives an empty first word.
        String[] split = name.split("\\s+");
        name =split[0];
        winner_txt.setText(name+" जी क्विज कांटेस्ट में भाग लेने और सीखते रहने के लिए आप बधाई के पात्र हैं, अपने दोस्तों के साथ अपना कार्ड शेयर करें और उनको भी सीखने और Paytm कैश जीतने के लिए इनवाइट करें।");
        text_mheading.setText(name+ " जी हमारी तरफ से आपके लिए ये कोर्सेज बिलकुल फ्री हैं, अभी सीखना शुरू करें!");
        name_refer.setText(""+name);
        // Created before the network calls so that getTestSeries can schedule on it whenever its
        // response arrives.
        timer2 = new Timer();
        // With a URL, Picasso loads the image asynchronously and shows the placeholder until it
        // arrives; without one, the view keeps what the layout gives it.
        if (share_image_str!=null &&!share_image_str.equalsIgnoreCase("")){
            Picasso.with(QuizUserDashNormal.this).load(share_image_str).placeholder(R.drawable.image_placeholder1).into(winner_image_popup);
        }
        String text = "By checking this box, I confirm having read, Understood and accepted the Privacy & Policy.";
        SpannableString ss = new SpannableString(text);
        // Tapping the underlined span opens the terms dialog instead of toggling the checkbox.
        ClickableSpan terms_service = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                termShow();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        };


        // Any checked id other than own_number, including -1 when the group is cleared, counts as
        // the other-number option and reveals the name field.
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId==R.id.own_number){
                    click=1;
                    name_linear.setVisibility(View.GONE);
                }
                else {
                    click=2;
                    name_linear.setVisibility(View.VISIBLE);
                }


            }
        });


        // Offsets 73 to 89 (end exclusive) cover exactly "Privacy & Policy" in the 90-character
        // text: "the " ends at index 72, "Privacy" starts at 73, and the final period at index 89
        // is left out.
        ss.setSpan(terms_service, 73, 89, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView textView3 = (TextView) findViewById(R.id.terms_condition);
        textView3.setText(ss);
        // The ClickableSpan only receives taps with LinkMovementMethod set; the transparent
        // highlight hides the selection flash on a tap.
        textView3.setMovementMethod(LinkMovementMethod.getInstance());
        textView3.setHighlightColor(Color.TRANSPARENT);

        terms_condition_check =(CheckBox)findViewById(R.id.terms_condition_check);
        // This listener only changes submit's enabled state and submit_txt's background; the click
        // handler for submit_txt checks the box again itself.
        terms_condition_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    submit.setEnabled(true);
                    submit_txt.setBackground(getResources().getDrawable(R.drawable.edit_back_yellow));
                }
                else {
                    submit_txt.setBackground(getResources().getDrawable(R.drawable.button_border));
                    submit.setEnabled(false);
                }

            }
        });
        // This listener replaces the one registered with this a few lines earlier, so a tap on
        // card_download opens the share dialog directly.
        card_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogShow("yes");
            }
        });
        // The three requests run at the same time and each updates only its own views, so their
        // responses may arrive in any order.
        timer_sponsored = new Timer();
        getSponsored();
        getTestSeries();
        getFreeCourse();
    }
    /**
     * Opens a full-screen dialog holding the shareable card and loads the same card image into the
     * dialog's own image view. It stores the dialog's relative_share view in the field that
     * CardShare renders. The Share and Download buttons both go through CardShare, each passing
     * its own track type string.
     */
    public void dialogShow(String yes) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.winner_share_layout_new);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        // Copying the window's current attributes before overriding width and height keeps the
        // dialog's other window settings.
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        dialog.show();

        // The lookups run after show so the content view is attached. relative_share is
        // overwritten on each opening, so CardShare renders the latest dialog.
        relative_share = (RelativeLayout) dialog.findViewById(R.id.relative_share);
        LinearLayout winner_linear = (LinearLayout) dialog.findViewById(R.id.winner_linear);
        ImageView winner_bottom_image = (ImageView) dialog.findViewById(R.id.winner_image_popup);
        if (share_image_str != null && !share_image_str.equalsIgnoreCase("")) {

            Picasso.with(QuizUserDashNormal.this).load(share_image_str).placeholder(R.drawable.image_placeholder1).into(winner_bottom_image);
        }


        CardView card_share = (CardView) dialog.findViewById(R.id.card_share);
        CardView card_down = (CardView) dialog.findViewById(R.id.card_down);
        card_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CardShare("Share");
            }
        });
        card_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CardShare("Download");
            }
        });


    }
    /**
     * Writes the bitmap as a quality-90 JPEG to saved_images/winner_card.jpg under the external
     * storage root. It creates the directory if needed and deletes any earlier file of that name,
     * so only the latest card is kept. Any exception, such as a storage permission error, is
     * printed and no toast appears, since the toast comes only after compress and flush return.
     */
    private void SaveImage(Bitmap finalBitmap) {
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        File myDir = new File(root + "/saved_images");
        myDir.mkdirs();
        String fname = "winner_card.jpg";
        File file = new File(myDir, fname);
        if (file.exists()) file.delete();
        // try-with-resources closes the stream even when compress throws; the explicit close
        // inside is a second close, which FileOutputStream ignores.
        try (FileOutputStream out = new FileOutputStream(file)) {
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
            Toast.makeText(QuizUserDashNormal.this,"Winner Card Download Successfully",Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Handles the clicks registered with this in onCreate. For submit_txt the checks run in order
     * and stop at the first failure: box ticked, mobile not empty, an option chosen, confirmation
     * equal to mobile, and, for the other-number option, a holder name. Only when all pass does
     * the confirmation dialog open.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.refer:
                Intent intent=new Intent(this, ReferDashboard.class);
                startActivity(intent);
                break;
            case R.id.back_image:
                finish();
                break;
            case R.id.share_card:
                dialogShow("yes");
                break;
            case R.id.share_telegram:
                Intent browserIntent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/learnquestofficial/"));
                startActivity(browserIntent1);
                break;
            case R.id.submit_txt:
                // The checkbox listener only toggles submit's enabled state, so this test is what
                // stops an unticked form before validation.
                if (!terms_condition_check.isChecked()) break;
                if (mobile.getText().toString().equalsIgnoreCase("")){
                    mobile.setError("Please enter paytm mobile number");
                }
                else if(click==0){
                    Toast.makeText(QuizUserDashNormal.this,"Please select paytm number option",Toast.LENGTH_SHORT).show();
                }
                else if (!con_mobile.getText().toString().equalsIgnoreCase(mobile.getText().toString())){
                    con_mobile.setError("Mobile number not matched");
                }
                else {
                    mobile_number=mobile.getText().toString();
                    // The order id comes only from the quiz id, so quiz_id "57" gives "ORDERID_57"
                    // and every submission for the same quiz carries the same order id.
                    orderid = "ORDERID_" + quiz_id;
                    if (click==2){
                        if (friend_name.getText().toString().equalsIgnoreCase("")){
                            friend_name.setError("Please enter paytm number name");
                        }
                        else {
                            paytm_number_name=friend_name.getText().toString();
                            serviceShow();
                        }
                        }
                    else {
                        // For the own-number option, the payee name is the stored user name rather
                        // than a typed one.
                        paytm_number_name= (String) prefsHelper.getPref("name");
                        serviceShow();
                    }

                }
                break;
        }
    }
    /**
     * Shows the terms text in a dialog that cannot be cancelled, so it closes only through one of
     * its two buttons. Both buttons just dismiss it and leave the checkbox unchanged.
     */
    public void termShow() {
        final Dialog logdilog = new Dialog(QuizUserDashNormal.this);
        logdilog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        logdilog.setContentView(R.layout.quiz_paytm_term_popup);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = logdilog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        logdilog.show();
        TextView title = (TextView) logdilog.findViewById(R.id.title);
        TextView message = (TextView) logdilog.findViewById(R.id.message);
        TextView submit = (TextView) logdilog.findViewById(R.id.submit);
        TextView close = (TextView) logdilog.findViewById(R.id.close);
        message.setText("मै कन्फर्म कर रहा हूँ कि जो नंबर मैंने Paytm कैश ट्रान्सफर के लिए दिया है, वो सही है और मेरे या मेरे किसी जानने वाले का है, अगर किसी भी स्तिथि में नंबर गलत हो जाता है तो, इसके लिए कंपनी जिम्मेदार नहीं होगी.\nI confirm that I have provided the correct mobile number which belongs to me or my known, which is associated with Paytm, to receive my Paytm reward. Any error in a mobile number or the transfer of a wrong account number will not be the company's responsibility.");

        logdilog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        logdilog.setCancelable(false);
        logdilog.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logdilog.dismiss();
            }
        });
        logdilog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logdilog.dismiss();
            }
        });
    }
    /**
     * Loads slider items for the user's stored mobile number. A count of "0" with a non-empty list
     * installs the adapter, links the tab indicator and starts auto-advance after 4 seconds, then
     * every 6 seconds. A count of "1" does nothing and any other count shows a toast. A null body
     * or any exception is swallowed, including the IllegalStateException from scheduling on a
     * Timer that onDestroy has already cancelled, and network failure is ignored.
     */
    private void getTestSeries() {
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        // setLenient lets Gson accept loosely formed JSON in the response.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learnquest.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        Api api = retrofit.create(Api.class);
        Call<TestSeriesSliderPojo> call = api.quiz_user_home_slider( (String) prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new Callback<TestSeriesSliderPojo>() {
            @Override
            public void onResponse(Call<TestSeriesSliderPojo> call, Response<TestSeriesSliderPojo> response) {
                try {
                  if (response.body().getCount().equalsIgnoreCase("0")){
                      if(response.body().getResponse().size()>0){
                          testSeries=response.body().getResponse();
                          viewPager_test_series_home.setAdapter(new GovtPrepSliderAdapter(
                                  QuizUserDashNormal.this,testSeries
                          ));
                          indicator_test.setupWithViewPager(viewPager_test_series_home,true);
                          // Scheduling starts only once data exists, so the timer task never runs
                          // against an empty testSeries.
                          timer2.scheduleAtFixedRate(new QuizUserDashNormal.SliderTimerTest(), 4000, 6000);
                      }
                  }
                  else if(response.body().getCount().equalsIgnoreCase("1")){

                  }
                  else {
                      Toast.makeText(QuizUserDashNormal.this,"Internal server error", Toast.LENGTH_SHORT).show();
                  }

                } catch (Exception e) {
                }

            }

            @Override
            public void onFailure(Call<TestSeriesSliderPojo> call, Throwable t) {
            }
        });


    }
    /**
     * Moves the test-series pager forward one page per tick and wraps to 0 after the last page, so
     * with 3 items the pages go 0, 1, 2, 0. Views cannot be touched from the Timer thread, so the
     * page change is posted with runOnUiThread.
     */
    private class SliderTimerTest extends TimerTask {

        @Override
        public void run() {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (viewPager_test_series_home.getCurrentItem() < testSeries.size() - 1) {
                        viewPager_test_series_home.setCurrentItem(viewPager_test_series_home.getCurrentItem() + 1);
                    } else {
                        viewPager_test_series_home.setCurrentItem(0);
                    }

                }
            });

        }
    }
    /**
     * Fills the horizontal course list. A count of "0" with items sets a FreeCourseAdapter built
     * from the list and its size, "1" shows a retry toast and any other count a user-not-found
     * toast. Exceptions such as a null body are swallowed and network failure is ignored, which
     * leaves the list empty.
     */
    private void getFreeCourse() {
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learnquest.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        Api api = retrofit.create(Api.class);
        Call<TestSeriesPojo> call = api.freecourse("PaidCourse");
        call.enqueue(new Callback<TestSeriesPojo>() {
            @Override
            public void onResponse(Call<TestSeriesPojo> call, Response<TestSeriesPojo> response) {
                try {
                   if (response.body().getCount().equalsIgnoreCase("0")) {
                       if (response.body().getResponse().size()>0){
                           testSeriesDashAdapter= new FreeCourseAdapter(response.body().getResponse(), QuizUserDashNormal.this,response.body().getResponse().size());
                           free_course_list.setAdapter(testSeriesDashAdapter);
                       }
                   }
                   else if (response.body().getCount().equalsIgnoreCase("1")) {
                       Toast.makeText(QuizUserDashNormal.this, "Please try again", Toast.LENGTH_SHORT).show();
                   }
                   else {
                       Toast.makeText(QuizUserDashNormal.this, "User not found", Toast.LENGTH_SHORT).show();
                   }
                } catch (Exception e) {
                }

            }

            @Override
            public void onFailure(Call<TestSeriesPojo> call, Throwable t) {

            }
        });


    }
    /**
     * Asks the user to recheck the typed number before any payout request. Only "Yes, Submit"
     * calls getPaytmCash, and because the dialog cannot be cancelled, the back button cannot skip
     * the choice.
     */
    public void serviceShow() {
        final Dialog logdilog = new Dialog(QuizUserDashNormal.this);
        logdilog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        logdilog.setContentView(R.layout.notification_send_popup);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = logdilog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        logdilog.show();
        TextView title = (TextView) logdilog.findViewById(R.id.title);
        TextView message = (TextView) logdilog.findViewById(R.id.message);
        TextView submit = (TextView) logdilog.findViewById(R.id.submit);
        TextView close = (TextView) logdilog.findViewById(R.id.close);
        submit.setText("Yes, Submit");
        close.setText("No");
        title.setText("Number Verification");

        // Reads the field again at display time; the value equals mobile_number, because onClick
        // set that just before calling this method.
        message.setText("Your number is "+mobile.getText().toString()+",  please check again.\nIs it correct? ");

        logdilog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        logdilog.setCancelable(false);
        logdilog.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logdilog.dismiss();
                getPaytmCash();
            }
        });
        logdilog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logdilog.dismiss();
            }
        });
    }
    /**
     * Sends the payout request with the payee number, the amount from the intent's "amount" extra,
     * the order id, the quiz name, the stored user name and number, and the payee name. A status
     * of "ACCEPTED" in any letter case shows the success toast; any other status, a null body or
     * another exception shows the retry toast. The progress dialog is dismissed on every path, but
     * a network failure shows no message.
     */
    private void getPaytmCash() {
        Sharedata.progressShow(QuizUserDashNormal.this);
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learnquest.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        Api api = retrofit.create(Api.class);
        Call<PaytmPayoutPojo> call = api.paytm_payment(mobile_number, paytm_price, orderid, quiz_name, (String) prefsHelper.getPref("name"), (String) prefsHelper.getPref("mobile_number_key"),paytm_number_name);
        call.enqueue(new Callback<PaytmPayoutPojo>() {
            @Override
            public void onResponse(Call<PaytmPayoutPojo> call, Response<PaytmPayoutPojo> response) {
                try {
                    if (response.body().getStatus().equalsIgnoreCase("ACCEPTED")) {
                        Toast.makeText(QuizUserDashNormal.this, "Congratulations! Your Paytm cash has successfully transferred!", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(QuizUserDashNormal.this, "Something went wrong, please try after some time.", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(QuizUserDashNormal.this, "Something went wrong, please try after some time.", Toast.LENGTH_SHORT).show();
                }
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<PaytmPayoutPojo> call, Throwable t) {
                Sharedata.progressDismish();
            }
        });

    }
    /**
     * Builds a short link from buildDynamicLink, then inserts the card bitmap into the MediaStore
     * and opens a share chooser with the image as EXTRA_STREAM and a message containing the short
     * link. If insertImage returns null, a toast is shown and nothing is shared. If the link task
     * fails, only the failure listener's toast appears.
     */
    public void shareShortDynamicLink(final Bitmap bitmap, String image) {
        FirebaseDynamicLinks.getInstance()
                .createDynamicLink()
                .setLongLink(Uri.parse(buildDynamicLink()))
                .buildShortDynamicLink()
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        if (task.isSuccessful()) {
                            Uri shortLink = task.getResult().getShortLink();

                            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                            // insertImage stores the bitmap in the device's shared images and
                            // returns its content URI as a string, which is parsed for the stream
                            // extra.
                            String path = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "Title", null);
                            if (path == null) {
                                Toast.makeText(QuizUserDashNormal.this, "Something went wrong, please try after some time.", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            Uri screenshotUri = Uri.parse(path);
                            String shareBody = "हेल्लो, मैंने अभी LearnQuest के पढो, खेलो और जीतो में भाग लिया है, इसमें डेली, वीकली और मंथली हजारों रूपये के Paytm Cash और फ्री कोर्सेज जीतने का मौका मिलता है.\n" +
                                    "आपको भी इसमें जरुर भाग लेना चाहिए, आज Rs 100 Paytm कैश जितने के लिए यहाँ क्लिक करें ।\n" +
                                    shortLink + "\n";
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("image/*");
                            intent.putExtra(Intent.EXTRA_STREAM, screenshotUri);

                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            String shareSub = "LearnQuest";
                            intent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                            intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                            startActivity(Intent.createChooser(intent, "Share link!"));
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Toast.makeText(QuizUserDashNormal.this, "Unable to create share link", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Builds the long dynamic link by hand. The invite deep link is the invite path plus the
     * stored mobile number, so number 12345 gives ".../invite/12345". It is passed as link,
     * together with apn for the Android package and st, sd and si for the social title,
     * description and image. An empty stored number yields an invite URL ending in a slash.
     */
    private String buildDynamicLink() {
        String deeplinks = "http://learnquest.example/invite/" + sharedPreferences.getString("mobile_number_key", "");

        String playStoreLink = deeplinks;

        deeplinks = "https://links.learnquest.example/?link=" + playStoreLink + "&apn=com.example.learnquest" + "&st=" + "LearnQuest" + "&sd=" + "Get+started+with+LearnQuest." + "&si=" + "https://learnquest.example/";
        return deeplinks;
    }
    /**
     * Renders a view into a new ARGB_8888 bitmap of its current size, painting its background
     * first, or white if it has none, and then the view itself. The view must already be laid out,
     * because a zero width or height makes createBitmap throw. The result is also kept in bm1.
     */
    private Bitmap getBitmapFromView(View view) {
        bm1 = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm1);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return bm1;
    }
    /**
     * Text-only variant that builds the same short link and shares just a text/plain message
     * containing it, with no image. If the link task fails, only the failure listener's toast
     * appears.
     */
    public void shareShortDynamicLink(View view) {
        FirebaseDynamicLinks.getInstance()
                .createDynamicLink()
                .setLongLink(Uri.parse(buildDynamicLink()))
                .buildShortDynamicLink()
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        if (task.isSuccessful()) {
                            Uri shortLink = task.getResult().getShortLink();
                            String shareBody = "हेल्लो, \nLearnQuest के प\u095dो, खेलो और जीतो के आज के कांटेस्ट में, मैं टॉप 10 में आया हूँ, यहाँ इस गेम में, हर दिन Paytm कैश मिलता है।\n" +
                                    "एकबार आपको भी जरूर ट्राई करना चाहिए।\n" +
                                    "खेलने और हजारों रुपए Paytm कैश जीतने के लिए इस लिंक पर क्लिक करें।\n"+
                                    shortLink + "\n";
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            String shareSub = "LearnQuest";
                            intent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                            intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                            startActivity(Intent.createChooser(intent, "Share link!"));

                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Toast.makeText(QuizUserDashNormal.this, "Unable to create share link", Toast.LENGTH_SHORT).show();
                    }
                });
    }
    /**
     * Reports the Share or Download action to the server with the user's name and number and the
     * quiz date, and acts only if the returned code is "true". Share renders relative_share and
     * passes it to shareShortDynamicLink, while Download renders it and saves it. This must run
     * after dialogShow has set relative_share. A null body or code, a "false" code or a network
     * failure only ends the progress dialog.
     */
    private void CardShare(final String track_type) {
        Sharedata.progressShow(QuizUserDashNormal.this);
        // for timeout
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .build();

        // This client uses a different base path, the default Gson converter without lenient
        // parsing, and 30-second connect and read timeouts.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learnquest.example/learnquestapp/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        Api api = retrofit.create(Api.class);
        // The track type string is sent as is, so the server receives "Share" or "Download".
        Call<Register_Pojo> call = api.winner_card_share((String) prefsHelper.getPref("name"), (String) prefsHelper.getPref("mobile_number_key"), track_type,quiz_date);
        call.enqueue(new Callback<Register_Pojo>() {
            @Override
            public void onResponse(Call<Register_Pojo> call, Response<Register_Pojo> response) {
                // The progress dialog is dismissed first so it also closes on the early return
                // below.
                Sharedata.progressDismish();
                if (response.body() == null || response.body().getCode() == null) return;
                String code = response.body().getCode();

                if (code.equalsIgnoreCase("true")) {
                    if (track_type.equalsIgnoreCase("Share")){
                        shareShortDynamicLink(getBitmapFromView(relative_share), "1");
                    }
                    if (track_type.equalsIgnoreCase("Download")){
                Bitmap bitmap=getBitmapFromView(relative_share);
                // getBitmapFromView stores its result in bm1, so bm1 here is the card that was
                // just rendered.
                SaveImage(bm1);
                    }
                } else if (code.equalsIgnoreCase("false")) {
                }
            }

            @Override
            public void onFailure(Call<Register_Pojo> call, Throwable t) {
                Sharedata.progressDismish();
            }
        });

    }
    /**
     * Loads sponsored slider items. On a count of "0" with a non-empty list, entries with a null
     * sponsored image are skipped and the rest are appended to testSeriessponsored; then the
     * pager, the indicator and the auto-advance timer are set up. Other counts, exceptions and
     * network failure leave the slider empty with no message.
     */
    private void getSponsored() {
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learnquest.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        Api api = retrofit.create(Api.class);
        Call<SponsoredPojo> call = api.quiz_sponsored( (String) prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new Callback<SponsoredPojo>() {
            @Override
            public void onResponse(Call<SponsoredPojo> call, Response<SponsoredPojo> response) {
                try {
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        if (response.body().getResponse().size()>0){

                            // The filter can leave the list empty even when the response had
                            // items, and the adapter and timer are still set up in that case.
                            for (int i=0;i<response.body().getResponse().size();i++){
                                if (response.body().getResponse().get(i).getSponsoredimage()!=null){
                                    testSeriessponsored.add(response.body().getResponse().get(i));
                                }
                            }
                            viewPager_sponsored.setAdapter(new SponsoredSliderAdapter(
                                    QuizUserDashNormal.this, testSeriessponsored
                            ));

                            indicator_sponsored.setupWithViewPager(viewPager_sponsored, true);
                            timer_sponsored.scheduleAtFixedRate(new SliderTimerTest1(), 4000, 6000);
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
     * Steps the sponsored pager the same way SliderTimerTest steps its own. With an empty list,
     * size minus one is -1, so each tick sets page 0.
     */
    private class SliderTimerTest1 extends TimerTask {

        @Override
        public void run() {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (viewPager_sponsored.getCurrentItem() < testSeriessponsored.size() - 1) {
                        viewPager_sponsored.setCurrentItem(viewPager_sponsored.getCurrentItem() + 1);
                    } else {
                        viewPager_sponsored.setCurrentItem(0);
                    }

                }
            });

        }
    }

    /**
     * Both timers are created in onCreate, so both exist here. Cancelling them stops their threads
     * from posting page changes to a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        timer2.cancel();
        timer_sponsored.cancel();
        super.onDestroy();
    }
}
