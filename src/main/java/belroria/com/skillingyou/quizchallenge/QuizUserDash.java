/*
 * Runs the winner screen for a finished quiz: it shows sponsored and test-series sliders and a
 * course list, lets the winner share or save an image of a winner card, and collects a Paytm
 * number to request a cash payout. The launching intent supplies the quiz id, amount, name, date
 * and card image, and onCreate starts three independent Retrofit calls whose callbacks fill the
 * adapters and start the two slider timers. The card path runs dialogShow, which builds the card
 * view, then CardShare, which records the action with the server and on success either shares a
 * bitmap of the card or saves it. The payout path runs the submit click validation, then the
 * serviceShow confirmation, then getPaytmCash. onDestroy cancels both timers.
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

public class QuizUserDash extends AppCompatActivity implements View.OnClickListener {

    ImageView back_image,refer,winner_image_popup;
    ViewPager viewPager_sponsored,viewPager_test_series_home;
    TabLayout indicator_sponsored,indicator_test;
    EditText mobile,friend_name,con_mobile;
    CardView share_card;
    RecyclerView free_course_list;
    FreeCourseAdapter  testSeriesDashAdapter;
    SharedPreferences sharedPreferences;
    TextView winner_txt,name_refer;
    LinearLayout submit,name_linear;
    ImageView share_telegram;
    CheckBox terms_condition_check;
    CardView card_download;
    RelativeLayout relative_share;
    TextView submit_txt;
    /**
     * quiz_id, paytm_price, quiz_name, quiz_date and share_image_str come from intent extras in
     * onCreate; mobile_number and orderid are filled by the submit validation in onClick just
     * before the payout request reads them.
     */
    private String mobile_number, quiz_id, paytm_price,quiz_name,quiz_date,share_image_str,orderid;
    private PrefsHelper prefsHelper;
    private static final String NOTIFICATION_CHANNEL_ID = "10002";
    private static final int REQUEST_CODE_GALLERY =203;
    List<TestSeriesSliderModel> testSeries = new ArrayList<>();
    Timer timer2,timer_sponsored;
    /**
     * Payout number option chosen in radio_group: 0 until the user picks one, 1 for the own-number
     * button, 2 for any other button. Submit validation reads it.
     */
    int click=0;
    Dialog dialog1;
    RadioGroup radio_group;
    /**
     * Grows by appending in getSponsored and is never cleared, so it holds the sponsored entries
     * from the one request made in onCreate; SliderTimerTest1 uses its size to wrap the pager.
     */
    List<SponsoredListModel> testSeriessponsored = new ArrayList<>();
    String paytm_number_name;
    private Dialog viewPhoto;
    /**
     * Last bitmap rendered by getBitmapFromView; the Download branch of CardShare reads this field
     * instead of the return value.
     */
    private Bitmap bm1;

    /**
     * Binds the views, reads the quiz extras and the saved user name, wires the terms checkbox and
     * payout option controls, then starts the three data requests. Each timer is created here
     * before its request so the callbacks can schedule on it and onDestroy can cancel it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_user_dash);


        back_image=findViewById(R.id.back_image);

        viewPager_sponsored=findViewById(R.id.viewPager_sponsored);
        indicator_sponsored=findViewById(R.id.indicator_sponsored);

        mobile=findViewById(R.id.mobile);


        share_card=findViewById(R.id.share_card);
        share_card.setOnClickListener(this);

        radio_group=findViewById(R.id.radio_group);

        prefsHelper=new PrefsHelper(this);

        submit=findViewById(R.id.submit);

        friend_name=findViewById(R.id.friend_name);
        con_mobile=findViewById(R.id.con_mobile);
        share_telegram=findViewById(R.id.share_telegram);
        share_telegram.setOnClickListener(this);
        card_download=findViewById(R.id.card_download);

        submit_txt=findViewById(R.id.submit_txt);
        submit_txt.setOnClickListener(this);

        card_download.setOnClickListener(this);
        indicator_test=findViewById(R.id.indicator_test);


        name_refer=findViewById(R.id.name_refer);



        free_course_list=findViewById(R.id.free_course_list);
        free_course_list.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        free_course_list.setLayoutManager(linearLayoutManager);


        viewPager_test_series_home=findViewById(R.id.viewPager_test_series_home);

        back_image.setOnClickListener(this);



        winner_txt=findViewById(R.id.winner_txt);


        name_linear=findViewById(R.id.name_linear);
        refer=findViewById(R.id.refer);
        refer.setOnClickListener(this);


        // Any of these extras may be null if the launcher did not set them; quiz_date and
        // paytm_price are then shown as the text "null" in the card dialog.
        share_image_str=getIntent().getStringExtra("image");
        quiz_id=getIntent().getStringExtra("quiz_id");
        paytm_price=getIntent().getStringExtra("amount");
        quiz_name=getIntent().getStringExtra("quiz_name");
        quiz_date=getIntent().getStringExtra("quiz_date");


        winner_image_popup=findViewById(R.id.winner_image_popup);


        sharedPreferences = getSharedPreferences("skillingyou", MODE_PRIVATE);

        // Takes the first whitespace-separated word of the stored name, e.g. "first last" gives
        // "first". An empty or missing name splits to [""], so the greeting starts with nothing
        // rather than throwing.
        String first = sharedPreferences.getString("name", "");
        String[] strarray=first.split("\\s+");
        String name=strarray[0];

        winner_txt.setText(name+" जी आपकी जीत के बारे में सबको पता चलना चाहिए अपना WINNER CARD SHARE करें");

        name_refer.setText(""+name);



        timer2 = new Timer();

        // The card image loads only when the URL is non-empty; otherwise the view keeps whatever
        // drawable the layout gives it.
        if (share_image_str!=null&&!share_image_str.equalsIgnoreCase("")){
            Picasso.with(QuizUserDash.this)
                    .load(share_image_str)
                    .placeholder(R.drawable.image_placeholder1)
                    .into(winner_image_popup);
        }


        // The span offsets below depend on this exact wording; changing the text means recomputing
        // them.
        String text1 = "By checking this box, I confirm having read," +
                " Understood and accepted the Privacy & Policy.";



        // Tapping the underlined part opens the payout terms popup instead of following a link.
        ClickableSpan clickableSpan0 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                termShow();

            }
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        };



       // Selecting the own-number button hides the name field; any other selection shows it,
       // because a payout to someone else's number needs the account holder's name.
       radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
           @Override
           public void onCheckedChanged(RadioGroup group, int checkedId) {
               if (checkedId==R.id.own_number){
                   click=1;
                   name_linear.setVisibility(View.GONE);

               }else {
                   click=2;
                   name_linear.setVisibility(View.VISIBLE);

               }
           }
       });

        SpannableString spannableString0 = new SpannableString(text1);
        // Characters 73 up to 89 cover "Privacy & Policy": "the " ends at index 73 and the
        // 16-character phrase ends at 89, before the final period. Offsets past the string length
        // would throw when the span is set.
        spannableString0.setSpan(clickableSpan0, 73, 89, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView textView0 = (TextView) findViewById(R.id.terms_condition);
        textView0.setText(spannableString0);
        // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpan, so
        // termShow would never open.
        textView0.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight keeps the tapped span from flashing a coloured box.
        textView0.setHighlightColor(Color.TRANSPARENT);

        terms_condition_check=findViewById(R.id.terms_condition_check);
        // Toggles the enabled state and background of the submit row to reflect acceptance. The
        // click handler sits on submit_txt, so onClick checks the checkbox again.
        terms_condition_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()   {

            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    submit.setEnabled(true);
                    submit_txt.setBackground(getResources().getDrawable(R.drawable.edit_back_yellow));



                }
                else
                {
                    submit_txt.setBackground(getResources().getDrawable(R.drawable.button_border));
                    submit.setEnabled(false);
                }
            }
        });
        card_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogShow("yes");
            }
        });
        // Created here but scheduled only after sponsored data arrives; cancelling an unscheduled
        // Timer in onDestroy is harmless.
        timer_sponsored = new Timer();



        // The three requests run in parallel and fill independent views, so their order here does
        // not affect the result.
        getSponsored();


        getTestSeries();

        getFreeCourse();

    }

    /**
     * Reports a card action ("Share" or "Download") to the server with the user's name, registered
     * number and quiz date. Only when the reply code is "true" does it render relative_share and
     * act. This requires dialogShow to have run first, because relative_share is assigned there.
     */
    private void CardShare(String track_type) {

        Sharedata.progressShow(QuizUserDash.this);
        // This request alone uses a 30-second connect and read timeout and a different base path
        // from the other calls in the activity.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://quizapp.example/mobileapp/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api = retrofit.create(Api.class);
        // Both values are cast from PrefsHelper and may be null if they were never stored;
        // Retrofit then sends the call without them.
        String name=(String) prefsHelper.getPref("name");
        String mobile_str=(String) prefsHelper.getPref("mobile_number_key");

        Call<Register_Pojo> call =api.winner_card_share(name,mobile_str,track_type,quiz_date);
        call.enqueue(new Callback<Register_Pojo>() {
            @Override
            public void onResponse(@NonNull Call<Register_Pojo> call, @NonNull Response<Register_Pojo> response) {
                Sharedata.progressDismish();

                // A null body, from an HTTP error or an unparseable reply, gives a null code, so
                // neither branch runs and the card is neither shared nor saved.
                String code = response.body() != null ? response.body().getCode() : null;


                if ("true".equalsIgnoreCase(code)) {
                    if (track_type.equalsIgnoreCase("Share")){
                        // Renders the card into a bitmap at its current on-screen size and passes
                        // it to the image share; the second argument is not read by that method.
                        shareShortDynamicLink(getBitmapFromView(relative_share),"1");
                    }

                    if (track_type.equalsIgnoreCase("Download")){
                        // The return value is ignored because getBitmapFromView also stores the
                        // bitmap in bm1, which SaveImage then writes.
                        getBitmapFromView(relative_share);
                        SaveImage(bm1);
                    }


                } else if ("false".equalsIgnoreCase(code)) {

                }
            }

            // Network failure only hides the progress indicator; the user gets no message.
            @Override
            public void onFailure(@NonNull Call<Register_Pojo> call, @NonNull Throwable t) {
                Sharedata.progressDismish();

            }
        });
    }

    /**
     * Opens a full-screen dialog holding the winner card (date, amount and image) with Share and
     * Download buttons. The argument picks which of two card layouts is visible. Each call creates
     * a new Dialog and overwrites dialog1 and relative_share, so later share or download actions
     * render the most recently opened card.
     */
    public void dialogShow(String yes){
        dialog1 = new Dialog(this);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.winner_share_layout);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog1.getWindow();
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        dialog1.show();

        // Stored in a field so CardShare can later render this exact view into a bitmap.
        relative_share=dialog1.findViewById(R.id.relative_share);
        TextView winner_price_popup=dialog1.findViewById(R.id.winner_price_popup);


        LinearLayout winner_linear_price=dialog1.findViewById(R.id.winner_linear_price);

        LinearLayout winner_linear=dialog1.findViewById(R.id.winner_linear);

       // "yes" (case-insensitive) shows the row with the prize amount and hides the plain winner
       // row; any other value does the reverse. Both callers in this activity pass "yes".
       if (yes.equalsIgnoreCase("yes")){
           winner_linear_price.setVisibility(View.VISIBLE);
           winner_linear.setVisibility(View.GONE);
       }else {

           winner_linear_price.setVisibility(View.GONE);
           winner_linear.setVisibility(View.VISIBLE);
       }
        TextView date=dialog1.findViewById(R.id.date);

        TextView date1=dialog1.findViewById(R.id.date1);
        // Both date views get the same bracketed date, e.g. quiz_date "12-05" shows "(12-05)".
        date1.setText("("+quiz_date+")");

        date.setText("("+quiz_date+")");
        winner_price_popup.setText(""+paytm_price);

        ImageView winner_image_popup=dialog1.findViewById(R.id.winner_image_popup);

        // Loads the card image into the dialog's own ImageView, separate from the one on the
        // activity screen.
        if (share_image_str!=null&&!share_image_str.equalsIgnoreCase("")){
            Picasso.with(QuizUserDash.this)
                    .load(share_image_str)
                    .placeholder(R.drawable.image_placeholder1)
                    .into(winner_image_popup);
        }


        CardView card_share=dialog1.findViewById(R.id.card_share);
        CardView card_down=dialog1.findViewById(R.id.card_down);


        // Both buttons go through CardShare so the server records the action before the share or
        // save happens.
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
     * Writes the bitmap as a JPEG at quality 90 to saved_images/winner_card.jpg under the external
     * storage root. Because the name is fixed and an existing file is deleted first, each download
     * replaces the previous card. Any exception, such as missing storage permission or a null
     * bitmap, is caught and reported with a failure toast.
     */
    private void SaveImage(Bitmap finalBitmap) {

        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        File myDir = new File(root + "/saved_images");
        // mkdirs returns false when the folder already exists; the result is ignored because
        // opening the file will fail on its own if the folder is missing.
        myDir.mkdirs();


        String fname = "winner_card.jpg";
        File file = new File(myDir, fname);
        if (file.exists()) file.delete();
        try (FileOutputStream out = new FileOutputStream(file)) {
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
            Toast.makeText(QuizUserDash.this,"Winner Card Download Successfully",Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(QuizUserDash.this,"Winner Card Download Failed",Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Handles back, refer, the share card, the Telegram link and the payout submit. card_download
     * is not handled here because its listener is replaced in onCreate.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_image:
                finish();
                break;

            case R.id.refer:
                startActivity(new Intent(QuizUserDash.this, ReferDashboard.class));
                break;

            // Opens the same card dialog as the download button, with the prize row visible.
            case R.id.share_card:
                dialogShow("yes");
                break;

            case R.id.share_telegram:
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://t.me/quizappofficial/"));
                startActivity(i);
                break;

            // Checks are made in order and the first failure stops the submit: terms accepted,
            // payout number non-empty, an option chosen, confirmation equal to the number, then
            // for the other-number option a holder name. For example, "12345" with confirmation
            // "12346" marks the confirmation field and goes no further.
            case R.id.submit_txt:


                // Needed here because the checkbox enables the submit row, while this handler is
                // attached to submit_txt.
                if (!terms_condition_check.isChecked()){
                    Toast.makeText(this, "Please accept the terms and conditions", Toast.LENGTH_SHORT).show();
                }else if (mobile.getText().toString().equalsIgnoreCase("")){

                    mobile.setError("Please enter paytm mobile number");

                }else if (click==0){
                    Toast.makeText(this, "Please select paytm number option", Toast.LENGTH_SHORT).show();

                }else if (!con_mobile.getText().toString().equalsIgnoreCase(mobile.getText().toString())){

                    // The comparison ignores case, which makes no difference for digits; an exact
                    // mismatch such as a trailing space still fails.
                    con_mobile.setError("Mobile number not matched");
                }else {
                    // These fields are read later by getPaytmCash after the user confirms, so they
                    // must be set before serviceShow is shown.
                    mobile_number=mobile.getText().toString();
                    // The order id comes from the quiz id alone, e.g. quiz_id "57" gives
                    // "ORDERID_57", so repeated submits for the same quiz reuse the same id.
                    orderid="ORDERID_"+quiz_id;
                    if (click==2){
                        if (friend_name.getText().toString().equalsIgnoreCase("")){

                            friend_name.setError("Please enter paytm number name");
                        }else {
                            paytm_number_name=friend_name.getText().toString();


                            serviceShow();
                        }

                    }else {

                        // For the own-number option the holder name defaults to the stored account
                        // name.
                        paytm_number_name=(String) prefsHelper.getPref("name");

                          serviceShow();
                    }


                }

                break;

        }
    }
    /**
     * Shows the payout terms text in a non-cancelable dialog; both of its buttons only dismiss it
     * and change no state.
     */
    public void termShow()
    {

        Dialog dialog = new Dialog(QuizUserDash.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.quiz_paytm_term_popup);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(lp);

        dialog.show();

        TextView title = dialog.findViewById(R.id.title);
        TextView message = dialog.findViewById(R.id.message);
        TextView submit = dialog.findViewById(R.id.submit);
        TextView close = dialog.findViewById(R.id.close);




        message.setText("मै कन्फर्म कर रहा हूँ कि जो नंबर मैंने Paytm कैश ट्रान्सफर के लिए दिया है, वो सही है और मेरे या मेरे किसी जानने वाले का है, अगर किसी भी स्तिथि में नंबर गलत हो जाता है तो, इसके लिए कंपनी जिम्मेदार नहीं होगी.\nI confirm that I have provided the correct mobile number which belongs to me or my known, which is associated with Paytm, to receive my Paytm reward. Any error in a mobile number or the transfer of a wrong account number will not be the company's responsibility.");



        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Non-cancelable, so back presses and outside taps do not close it; only the two buttons
        // do.
        dialog.setCancelable(false);
        dialog.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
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
     * Fetches the test-series slider for the registered number. A count of "0" with a non-empty
     * list fills the pager, links the tab indicator and starts auto-advancing. "1" is silently
     * ignored, any other count shows an error toast, and network failure does nothing.
     */
    private void getTestSeries() {

        // Lenient Gson accepts slightly malformed JSON from the server instead of failing the
        // call.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://quizapp.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        //calling the api interface
        Api api = retrofit.create(Api.class);

        String mobile_str=(String) prefsHelper.getPref("mobile_number_key");


        Call<TestSeriesSliderPojo> call =api.quiz_user_home_slider(mobile_str);
        call.enqueue(new Callback<TestSeriesSliderPojo>() {
            @Override
            public void onResponse(@NonNull Call<TestSeriesSliderPojo> call, @NonNull Response<TestSeriesSliderPojo> response) {


                // The catch also absorbs a null body or null count, which would otherwise throw
                // NullPointerException on the first check.
                try {


                    if (response.body().getCount().equalsIgnoreCase("0")){

                        if (response.body().getResponse().size() > 0) {

                            // Replaces the field so SliderTimerTest wraps at the size of the list
                            // that was actually loaded.
                            testSeries = response.body().getResponse();

                            viewPager_test_series_home.setAdapter(new GovtPrepSliderAdapter(QuizUserDash.this, testSeries));

                            // The second argument lets the indicator follow later adapter changes.
                            indicator_test.setupWithViewPager(viewPager_test_series_home, true);


                            // The first slide change comes after 4 seconds, then every 6 seconds.
                            // The request runs once per onCreate, so the timer is scheduled at
                            // most once.
                            timer2.scheduleAtFixedRate(new SliderTimerTest(), 4000, 6000);
                        }



                    }else if (response.body().getCount().equalsIgnoreCase("1")){

                    }else {
                        Toast.makeText(QuizUserDash.this, "Internal server error", Toast.LENGTH_SHORT).show();
                    }

                }catch (Exception e){


                }



            }

            @Override
            public void onFailure(@NonNull Call<TestSeriesSliderPojo> call, @NonNull Throwable t) {
            }
        });




    }

    /**
     * Loads the course list shown in the horizontal RecyclerView. Only a count of "0" with a
     * non-empty list sets the adapter; "1" and other counts show different toasts, and exceptions
     * and network failures are swallowed.
     */
    private void getFreeCourse() {

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://quizapp.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        //calling the api interface
        Api api = retrofit.create(Api.class);

        // The category is fixed as "PaidCourse" and is not tied to the user or the quiz.
        Call<TestSeriesPojo> call =api.freecourse("PaidCourse");
        call.enqueue(new Callback<TestSeriesPojo>() {
            @Override
            public void onResponse(@NonNull Call<TestSeriesPojo> call, @NonNull Response<TestSeriesPojo> response) {


                try {


                    if (response.body().getCount().equalsIgnoreCase("0")){

                        if (response.body().getResponse().size() > 0) {

                            // The list size is passed to the adapter along with the list itself.
                            testSeriesDashAdapter = new FreeCourseAdapter(response.body().getResponse(), QuizUserDash.this,response.body().getResponse().size());
                            free_course_list.setAdapter(testSeriesDashAdapter);

                        }


                    }else if (response.body().getCount().equalsIgnoreCase("1")){

                        Toast.makeText(QuizUserDash.this, "Please try again", Toast.LENGTH_SHORT).show();


                    }else {

                        Toast.makeText(QuizUserDash.this, "User not found", Toast.LENGTH_SHORT).show();
                    }

                }catch (Exception e){


                }



            }

            @Override
            public void onFailure(@NonNull Call<TestSeriesPojo> call, @NonNull Throwable t) {
            }
        });


    }

    /**
     * Asks the user to confirm the payout number typed in the form; only "Yes, Submit" goes on to
     * getPaytmCash, and "No" just closes the dialog so the form can be edited.
     */
    public void serviceShow()
    {

        Dialog dialog = new Dialog(QuizUserDash.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.notification_send_popup);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(lp);

        dialog.show();

        TextView title = dialog.findViewById(R.id.title);
        TextView message = dialog.findViewById(R.id.message);
        TextView submit = dialog.findViewById(R.id.submit);
        TextView close = dialog.findViewById(R.id.close);

        submit.setText("Yes, Submit");
        close.setText("No");
        title.setText("Number Verification");

        // Reads the field again rather than mobile_number, so it shows what is in the form now;
        // the two are the same because validation set mobile_number a moment earlier.
        String mobile_str=mobile.getText().toString();
        message.setText("Your number is "+mobile_str+",  please check again.\nIs it correct? ");


        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Non-cancelable so the user must answer explicitly; dismissing by back press would leave
        // the payout neither sent nor declined.
        dialog.setCancelable(false);
        dialog.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // The dialog is dismissed first so the progress indicator shown by getPaytmCash is
                // not hidden behind it.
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
     * Sends the payout request using the values set by submit validation (payout number, order id,
     * holder name) together with the quiz amount and name and the account's stored name and
     * number. A reply status of "ACCEPTED" shows a success toast; any other status, a null body or
     * any exception shows the generic failure toast.
     */
    private void getPaytmCash() {

        Sharedata.progressShow(QuizUserDash.this);
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://quizapp.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        //calling the api interface
        Api api = retrofit.create(Api.class);

        String name=(String) prefsHelper.getPref("name");
        String number=(String) prefsHelper.getPref("mobile_number_key");


        // Argument order must match Api.paytm_payment: payout number, amount, order id, quiz name,
        // account name, account number, holder name.
        Call<PaytmPayoutPojo> call =api.paytm_payment(mobile_number,paytm_price,orderid,quiz_name,name,number,paytm_number_name);
        call.enqueue(new Callback<PaytmPayoutPojo>() {
            @Override
            public void onResponse(@NonNull Call<PaytmPayoutPojo> call, @NonNull Response<PaytmPayoutPojo> response) {


              try {

                  if (response.body().getStatus().equalsIgnoreCase("ACCEPTED")){


                      Toast.makeText(QuizUserDash.this, "Congratulations! Your Paytm cash has successfully transferred!", Toast.LENGTH_SHORT).show();
                  }else {

                      Toast.makeText(QuizUserDash.this, "Something went wrong, please try after some time.", Toast.LENGTH_SHORT).show();

                  }
              }catch (Exception e){
                  Toast.makeText(QuizUserDash.this, "Something went wrong, please try after some time.", Toast.LENGTH_SHORT).show();

              }


                // Reached after both the success and failure paths of the try, so the progress
                // indicator is hidden once a reply arrives; onFailure hides it separately.
                Sharedata.progressDismish();


            }

            @Override
            public void onFailure(@NonNull Call<PaytmPayoutPojo> call, @NonNull Throwable t) {
                Sharedata.progressDismish();
            }
        });

    }

    /**
     * Shortens the invite link with Firebase Dynamic Links and, on success, shares the given
     * bitmap as an image with a Hindi invite message that ends with the short link. The image is
     * first inserted into the device MediaStore because ACTION_SEND needs a content Uri for
     * EXTRA_STREAM.
     */
    public void shareShortDynamicLink(Bitmap bitmap, String image) {
        Uri deepLink = Uri.parse(buildDynamicLink());

        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(deepLink)
                .buildShortDynamicLink()
                .addOnCompleteListener(QuizUserDash.this,
                        new OnCompleteListener<ShortDynamicLink>() {
                            @Override
                            public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                                // An unsuccessful task does nothing here; the user-facing message
                                // comes from the failure listener below.
                                if (task.isSuccessful()) {
                                    Uri shortLink = task.getResult().getShortLink();

                                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                                    // insertImage returns null when the MediaStore insert fails,
                                    // for example without storage permission, which is caught on
                                    // the next line.
                                    String image_path = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "Title", null);
                                    if (image_path == null) {
                                        Toast.makeText(QuizUserDash.this, "Something went wrong, please try after some time.", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    Uri path = Uri.parse(image_path);


                                    android.content.Intent shareIntent = new android.content.Intent(android.content.Intent.ACTION_SEND);
                                    shareIntent.setType("image/*");
                                    shareIntent.putExtra(android.content.Intent.EXTRA_STREAM, path);
                                    shareIntent.addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                                    shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "QuizApp");
                                    shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "हेल्लो, मैंने अभी QuizApp के पढो, खेलो और जीतो में भाग लिया है, इसमें डेली, वीकली और मंथली हजारों रूपये के Paytm Cash और फ्री कोर्सेज जीतने का मौका मिलता है.\n" +
                                            "आपको भी इसमें जरुर भाग लेना चाहिए, आज Rs 100 Paytm कैश जितने के लिए यहाँ क्लिक करें ।\n" + "" + shortLink + "" + "\n");
                                    // The chooser lets the user pick the target app on every share
                                    // instead of a remembered default.
                                    startActivity(android.content.Intent.createChooser(shareIntent, "Share link!"));


                                }
                            }
                        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Toast.makeText(QuizUserDash.this, "Unable to create share link, please try again.", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Builds a long Firebase Dynamic Link: link is the invite URL ending in the user's stored
     * number, apn the Android package, and st, sd and si the title, description and image shown in
     * link previews. A missing number makes the link end at ".../invite/".
     */
    private String buildDynamicLink() {

        // The number is read straight from the "skillingyou" preferences here, not through
        // PrefsHelper as elsewhere, so both must store it under the same key.
        String deepLink = "https://links.quizapp.example/?" +
                "link=" + "http://quizapp.example/invite/" + sharedPreferences.getString("mobile_number_key", "") + "&apn="
                + "belroria.com.skillingyou"
                + "&st=" + "QuizApp"
                + "&sd=" + "Get+started+with+QuizApp."
                + "&si=" + "https://quizapp.example/";
        return deepLink;
    }
    /**
     * Renders a view into a new ARGB_8888 bitmap of its current size and also stores it in bm1.
     * The view must already be laid out, because Bitmap.createBitmap throws on a width or height
     * of 0.
     */
    private Bitmap getBitmapFromView(View view) {

        //Define a bitmap with the same size as the view
        bm1 = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        //Bind a canvas to it
        Canvas canvas = new Canvas(bm1);
        //Get the view's background
        Drawable bgDrawable =view.getBackground();
        if (bgDrawable != null) {
            //has background drawable, then draw it on the canvas
            bgDrawable.draw(canvas);
        }   else{
            //does not have background drawable, then draw white background on the canvas
            canvas.drawColor(Color.WHITE);
        }
        // draw the view on the canvas
        view.draw(canvas);
        //return the bitmap
        return bm1;
    }
    /**
     * Text-only variant of the invite share: it shortens the same dynamic link and sends a
     * plain-text message with the short link and no image.
     */
    public void shareShortDynamicLink(View view) {
        Uri deepLink = Uri.parse(buildDynamicLink());

        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(deepLink)
                .buildShortDynamicLink()
                .addOnCompleteListener(QuizUserDash.this,
                        new OnCompleteListener<ShortDynamicLink>() {
                            @Override
                            public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                                if (task.isSuccessful()) {
                                    Uri shortLink = task.getResult().getShortLink();


                                    android.content.Intent shareIntent = new android.content.Intent(android.content.Intent.ACTION_SEND);
                                    // With the "text/plain" type the target apps receive only
                                    // EXTRA_SUBJECT and EXTRA_TEXT.
                                    shareIntent.setType("text/plain");
                                    shareIntent.addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                                    shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "QuizApp");
                                    shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "हेल्लो, \n" +
                                            "QuizApp के प\u095dो, खेलो और जीतो के आज के कांटेस्ट में, मैं टॉप 10 में आया हूँ, यहाँ इस गेम में, हर दिन Paytm कैश मिलता है।\n" +
                                            "एकबार आपको भी जरूर ट्राई करना चाहिए।\n" +
                                            "खेलने और हजारों रुपए Paytm कैश जीतने के लिए इस लिंक पर क्लिक करें।\n" + "" + shortLink + "" + "\n");
                                    startActivity(android.content.Intent.createChooser(shareIntent, "Share link!"));


                                }
                            }
                        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Toast.makeText(QuizUserDash.this, "Unable to create share link", Toast.LENGTH_SHORT).show();

            }
        });
    }
    /**
     * Loads sponsored slides for the registered number, keeping only entries that have a sponsored
     * image, then fills the pager, links the indicator and starts auto-advance. Counts other than
     * "0", empty lists, exceptions and network failures leave the slider empty without any
     * message.
     */
    private void getSponsored() {

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://quizapp.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        //calling the api interface
        Api api = retrofit.create(Api.class);

        String mobile_num=(String) prefsHelper.getPref("mobile_number_key");
        Call<SponsoredPojo> call =api.quiz_sponsored(mobile_num);
        call.enqueue(new Callback<SponsoredPojo>() {
            @Override
            public void onResponse(@NonNull Call<SponsoredPojo> call, @NonNull Response<SponsoredPojo> response) {


                try {


                    if (response.body().getCount().equalsIgnoreCase("0")){

                        if (response.body().getResponse().size() > 0) {

                            // Entries with a null image are skipped so the adapter never gets a
                            // slide with nothing to load; e.g. 5 entries with 2 null images give a
                            // 3-slide pager.
                            for (int i=0;i<response.body().getResponse().size();i++){

                                if (response.body().getResponse().get(i).getSponsoredimage()!=null){
                                    testSeriessponsored.add(response.body().getResponse().get(i));
                                }
                            }

                            viewPager_sponsored.setAdapter(new SponsoredSliderAdapter(QuizUserDash.this, testSeriessponsored));

                            indicator_sponsored.setupWithViewPager(viewPager_sponsored, true);


                            // The timer starts even if filtering left the list empty;
                            // SliderTimerTest1 then keeps setting item 0.
                            timer_sponsored.scheduleAtFixedRate(new SliderTimerTest1(), 4000, 6000);
                        }


                    }



                }catch (Exception e){


                }




            }

            @Override
            public void onFailure(@NonNull Call<SponsoredPojo> call, @NonNull Throwable t) {
            }
        });


    }

    /**
     * Advances the sponsored pager by one slide and wraps to the first after the last. Timer runs
     * tasks on its own background thread, so the pager change is posted to the UI thread.
     */
    private class SliderTimerTest1 extends TimerTask {


        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // With 3 slides the pages go 0, 1, 2, 0. With an empty list the bound is -1,
                    // so the check fails and the pager stays at 0.
                    if (viewPager_sponsored.getCurrentItem()< testSeriessponsored.size()- 1 ) {
                        viewPager_sponsored.setCurrentItem(viewPager_sponsored.getCurrentItem()+1);
                    }
                    else {

                        viewPager_sponsored.setCurrentItem(0);

                    }
                }
            });


        }
    }

    /**
     * Same auto-advance as SliderTimerTest1, applied to the test-series pager and sized by
     * testSeries.
     */
    private class SliderTimerTest extends TimerTask {


        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Uses the size of the list loaded in getTestSeries; e.g. 4 slides go 0, 1, 2,
                    // 3, 0.
                    if (viewPager_test_series_home.getCurrentItem()< testSeries.size()- 1 ) {
                        viewPager_test_series_home.setCurrentItem(viewPager_test_series_home.getCurrentItem()+1);
                    }
                    else {

                        viewPager_test_series_home.setCurrentItem(0);

                    }
                }
            });


        }
    }

    /**
     * Cancels both timers so their tasks stop posting pager updates after the activity's views are
     * gone; cancel is harmless for a timer that was never scheduled.
     */
    @Override
    protected void onDestroy() {
        timer2.cancel();
        timer_sponsored.cancel();
        super.onDestroy();
    }
}
