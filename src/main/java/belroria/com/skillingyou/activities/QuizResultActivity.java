/*
 * Shows the user's quiz result screen and a payout form for small prizes. onCreate wires the views
 * and starts three network calls: the auto-scrolling top slider, the participant list, and a
 * payout request. The participant list fills the RecyclerView and, when the user's own row is in
 * the user's own group, the bottom panel with rank, name and photo. Tapping a prize card of 500 or
 * less opens a full-screen UPI form. A valid submit goes through a confirmation dialog and then
 * posts the payout, and a "true" reply shows the server's message in a dialog.
 */
package belroria.com.skillingyou.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.picasso.Picasso;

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
import belroria.com.skillingyou.QuizHomeSliderAdapter;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.adapter.QuizTopParticipantListAdapter;
import belroria.com.skillingyou.model.CoordinatorListModel;
import belroria.com.skillingyou.model.QuizParticipantPageModel;
import belroria.com.skillingyou.model.QuizSliderHomeModel;
import belroria.com.skillingyou.plasmadonor.CityListActivity;
import belroria.com.skillingyou.pojo.PaytmPayoutPojo;
import belroria.com.skillingyou.pojo.QuizParticipantPagePojo;
import belroria.com.skillingyou.pojo.QuizSliderHomePojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * Also acts as the adapter's card-click listener, so prize cards call back into onCardClick here.
 */
public class QuizResultActivity extends AppCompatActivity implements View.OnClickListener , QuizTopParticipantListAdapter.Card_Click {
    /**
     * Never assigned after construction; each participant response is passed straight to a new
     * adapter instead.
     */
    private List<QuizParticipantPageModel> participant_list = new ArrayList<>();
    /**
     * Slider entries from the last successful slider response; SliderTimer1 reads its size to know
     * where to wrap back to page 0.
     */
    private List<QuizSliderHomeModel> top_array = new ArrayList<>();
    /**
     * Holds the second list from the slider response; nothing else in this class reads it.
     */
    private List<CoordinatorListModel> coordinator = new ArrayList<>();
    /**
     * Set in onCreate and cleared in onDestroy only if it still points at this activity, so a
     * newer instance is not wiped out by an older one being destroyed.
     */
    public static QuizResultActivity instance;
    ViewPager viewPager_top;
    PrefsHelper prefsHelper;
    private QuizTopParticipantListAdapter topParticipantListAdapter;
    RecyclerView recycler_quiz_result;
    TabLayout indicator_top, tab_layout;
    private String mobile_number;
    SharedPreferences sharedPreferences;
    TextView rank, time_taken, marks, free_course, participant_name;
    ImageView participant_image;
    LinearLayout linear_main_bottom;
    boolean check = true;
    /**
     * Created only after the slider loads; onDestroy cancels it so the scroll task stops with the
     * activity.
     */
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_quiz);
        instance = this;
        prefsHelper = new PrefsHelper(this);
        sharedPreferences = getSharedPreferences("skillingyou", MODE_PRIVATE);
        // Fills in the result views that the participant callback writes into.
        rank = findViewById(R.id.rank);
        time_taken = findViewById(R.id.time_taken);
        marks = findViewById(R.id.marks);
        free_course = findViewById(R.id.free_course);
        // The free-course link opens CompetitiveCourseActivity with no extras.
        free_course.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(QuizResultActivity.this, CompetitiveCourseActivity.class));
            }
        });
        participant_image = findViewById(R.id.participant_image);
        participant_name = findViewById(R.id.participant_name);
        viewPager_top = findViewById(R.id.viewPager_top);
        linear_main_bottom = findViewById(R.id.linear_main_bottom);
        indicator_top = findViewById(R.id.indicator_top);

        recycler_quiz_result = findViewById(R.id.recycler_quiz_result);
        recycler_quiz_result.setHasFixedSize(true);
        recycler_quiz_result.setLayoutManager(new LinearLayoutManager(this));

        tab_layout = findViewById(R.id.tabLayout);
        // Only one tab exists, and position 0 maps to the group string "6,7,8" sent to the server.
        tab_layout.addTab(tab_layout.newTab().setText("GROUP A"));

        // The listener is added after the first tab, which is selected as it is added, so it does
        // not fire for that. The first load comes from the direct call at the end of onCreate.
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Reselecting the same tab goes to onTabReselected, which does nothing, so only a
                // real change of selection reloads the list.
                if (tab.getPosition() == 0) {
                    getQuizResult("6,7,8");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        // Stays hidden until the participant callback finds the current user's row in the user's
        // own group.
        linear_main_bottom.setVisibility(View.GONE);

        // The three requests below run in parallel and finish in any order; each callback touches
        // only its own views.
        getSliderCourse();
        getQuizResult("6,7,8");
        // Amount "0" is sent with whatever name, mobile and UPI values the fields hold at this
        // point; a "true" status shows the server message in a dialog.
        getPaytmCash("0");
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops future SliderTimer1 runs. Nulling the field also makes a second
        // onDestroy harmless.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * Routes the two ids to their screens, both with extra "state" = "all"; any other id is
     * ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.know_about:
                startActivity(new Intent(this, AboutQuizSystem.class).putExtra("state", "all"));
                break;
            case R.id.select_district:
                startActivity(new Intent(this, CityListActivity.class).putExtra("state", "all"));
                break;
        }
    }

    /**
     * Loads slider pages for the stored mobile number and exam name, using Retrofit's default
     * client. Unlike getQuizResult, it sets no 60-second timeouts.
     */
    private void getSliderCourse() {
        // Lenient Gson lets the converter accept loosely formed JSON from the server.
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://quiz-api.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        Api getResponse = retrofit.create(Api.class);
        Call<QuizSliderHomePojo> call = getResponse.quiz_competition_slider_registration((String) prefsHelper.getPref("mobile_number_key"), (String) prefsHelper.getPref("examName"));
        call.enqueue(new Callback<QuizSliderHomePojo>() {
            @Override
            public void onResponse(Call<QuizSliderHomePojo> call, Response<QuizSliderHomePojo> response) {
                try {
                    // Any exception in this block, including one from a null body, is caught and
                    // dropped, so the slider simply stays empty.
                    if (response.body().getStatus().equalsIgnoreCase("true")) {
                        if (response.body().getResponse().size() > 0) {
                            // The same list is kept in top_array and handed to the adapter, so the
                            // timer's wrap point matches the page count.
                            top_array = response.body().getResponse();
                            coordinator = response.body().getResponse1();
                            viewPager_top.setAdapter(new QuizHomeSliderAdapter(QuizResultActivity.this, response.body().getResponse()));
                            indicator_top.setupWithViewPager(viewPager_top, true);
                            timer = new Timer();
                            // First scroll after 4 s, then every 6 s. Each successful response
                            // starts a new Timer; only the latest one is held in the field.
                            timer.scheduleAtFixedRate(new SliderTimer1(), 4000, 6000);
                        }
                    } else if (response.body().getStatus().equalsIgnoreCase("false")) {

                    } else {
                        // Reached only when the status is neither "true" nor "false"
                        // (case-insensitive); "false" is silent.
                        Toast.makeText(QuizResultActivity.this, "Internal server error", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                }

            }

            @Override
            public void onFailure(Call<QuizSliderHomePojo> call, Throwable t) {
            }
        });
    }

    @Override
    public void onCardClick(String amount, String image) {
        // Integer.parseInt throws on non-numeric text. Amounts up to 500 open the UPI form, so
        // "500" opens it and "501" does nothing.
        if (Integer.parseInt(amount) < 501) {
            upi_transfer(amount);
        }
    }

    /**
     * Advances the top slider one page per tick and wraps to page 0 after the last entry. With 3
     * entries the pages go 0,1,2,0. The page change runs through runOnUiThread because the Timer
     * thread may not touch views.
     */
    private class SliderTimer1 extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // If top_array is empty, size()-1 is -1, so the else branch keeps setting page
                    // 0.
                    if (viewPager_top.getCurrentItem() < top_array.size() - 1) {
                        viewPager_top.setCurrentItem(viewPager_top.getCurrentItem() + 1);
                    } else {
                        viewPager_top.setCurrentItem(0);
                    }
                }
            });
        }
    }

    /**
     * Fetches the ranked participant list for a group string such as "6,7,8". The server's count
     * field picks the branch: "0" takes rank, marks and time from the row; "1" uses list position
     * as rank; anything else closes the screen.
     */
    private void getQuizResult(String group) {
        // Shown here and dismissed at the end of both callbacks. When the activity is finished,
        // the dismiss still runs after finish().
        Sharedata.progressShow(QuizResultActivity.this);
        Gson gson = new GsonBuilder().setLenient().create();
        // 60-second read and connect timeouts give slow list responses more time than the client
        // defaults.
        final okhttp3.OkHttpClient okHttpClient1 = new okhttp3.OkHttpClient.Builder().readTimeout(60, TimeUnit.SECONDS).connectTimeout(60, TimeUnit.SECONDS).build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://quiz-api.example/")
                .addConverterFactory(GsonConverterFactory.
                        create(gson)).client(okHttpClient1).
                        build();
        Api getResponse = retrofit.create(Api.class);
        // Sends the stored mobile, registration id, requested group and exam name. The prefs
        // values are cast to String, so a stored non-String would throw here.
        Call<QuizParticipantPagePojo> call = getResponse.quizparticipantlist1((String) prefsHelper.getPref("mobile_number_key"), (String) prefsHelper.getPref("registration_id"), group, (String) prefsHelper.getPref("examName"));
        call.enqueue(new Callback<QuizParticipantPagePojo>() {
            @Override
            public void onResponse(Call<QuizParticipantPagePojo> call, Response<QuizParticipantPagePojo> response) {
                try {
                    // A count of "0" means the server supplied a rank per row, which is shown as
                    // is.
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        // The adapter gets this activity as its card-click callback, which leads
                        // to onCardClick.
                        topParticipantListAdapter = new QuizTopParticipantListAdapter(response.body().getResponse(), QuizResultActivity.this, QuizResultActivity.this);
                        recycler_quiz_result.setAdapter(topParticipantListAdapter);
                        // The personal panel is shown only when the requested group equals the
                        // user's saved student_group; otherwise it is hidden even if the user
                        // appears in the list.
                        if (group.equalsIgnoreCase((String) prefsHelper.getPref("student_group"))) {
                            if (response.body().getResponse().size() > 0) {
                                for (int i = 0; i < response.body().getResponse().size(); i++) {
                                    // The mobile match ignores case and the loop does not stop. If
                                    // several rows match, the last one's values remain on screen.
                                    if (response.body().getResponse().get(i).getMobile().equalsIgnoreCase((String) prefsHelper.getPref("mobile_number_key"))) {
                                        rank.setText("" + response.body().getResponse().get(i).getRank());
                                        // The denominator is fixed at 100. A score of 72 shows
                                        // "Marks: 72/100".
                                        marks.setText("Marks: " + response.body().getResponse().get(i).getScore() + "/" + 100);
                                        // time_taken is read as whole seconds. "3725" shows "Time
                                        // Taken: 1 h 02 min 05 sec".
                                        time_taken.setText("Time Taken: " + convertSeconds(Integer.parseInt(response.body().getResponse().get(i).getTime_taken())));
                                        linear_main_bottom.setVisibility(View.VISIBLE);
                                        // Falls back to the locally saved name when the row has no
                                        // name.
                                        if (response.body().getResponse().get(i).getName() != null) {
                                            participant_name.setText("" + response.body().getResponse().get(i).getName());
                                        } else {
                                            participant_name.setText("" + prefsHelper.getPref("name"));
                                        }
                                        // An empty image string is skipped. The previous photo
                                        // stays in place, and Picasso is not asked to load an
                                        // empty path.
                                        if (response.body().getResponse().get(i).getImage() != null &&
                                                !response.body().getResponse().get(i).getImage().equalsIgnoreCase("")) {
                                            Picasso.with(QuizResultActivity.this).load(response.body().getResponse().get(i).getImage())
                                                    .placeholder(R.drawable.image_placeholder1)
                                                    .into(participant_image);
                                        }
                                    }
                                }
                            } else {
                                linear_main_bottom.setVisibility(View.GONE);
                            }
                        } else {
                            linear_main_bottom.setVisibility(View.GONE);
                        }

                    } else if (response.body().getCount().equalsIgnoreCase("1")) {
                        // Count "1" shows position-based ranks with no marks or time. The user at
                        // index 2 shows rank 3.
                        topParticipantListAdapter = new QuizTopParticipantListAdapter(response.body().getResponse(), QuizResultActivity.this, QuizResultActivity.this);
                        recycler_quiz_result.setAdapter(topParticipantListAdapter);
                        if (group.equalsIgnoreCase((String) prefsHelper.getPref("student_group"))) {
                            if (response.body().getResponse().size() > 0) {
                                for (int i = 0; i < response.body().getResponse().size(); i++) {
                                    if (response.body().getResponse().get(i).getMobile().equalsIgnoreCase((String) prefsHelper.getPref("mobile_number_key"))) {
                                        rank.setText("" + (i+1));
                                        linear_main_bottom.setVisibility(View.VISIBLE);
                                        if (response.body().getResponse().get(i).getName() != null) {
                                            participant_name.setText("" + response.body().getResponse().get(i).getName());
                                        } else {
                                            participant_name.setText("" + prefsHelper.getPref("name"));
                                        }
                                        if (response.body().getResponse().get(i).getImage() != null &&
                                                !response.body().getResponse().get(i).getImage().equalsIgnoreCase("")) {
                                            Picasso.with(QuizResultActivity.this).load(response.body().getResponse().get(i).getImage())
                                                    .placeholder(R.drawable.image_placeholder1)
                                                    .into(participant_image);
                                        }
                                    }
                                }
                            } else {
                                linear_main_bottom.setVisibility(View.GONE);
                            }
                        } else {
                            linear_main_bottom.setVisibility(View.GONE);
                        }
                    } else {
                        // Any count other than "0" or "1" closes the screen.
                        finish();
                    }
                } catch (Exception e) {
                    // A parse failure, a null body or a non-numeric time_taken also closes the
                    // screen.
                    finish();
                }
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<QuizParticipantPagePojo> call, Throwable t) {
                // Network failure closes the screen as well, so the user never sees an empty
                // result page.
                finish();
                Sharedata.progressDismish();
            }
        });
    }

    /**
     * Turns seconds into text such as "1 h 02 min 05 sec". Minutes and seconds get a leading zero
     * only when a larger unit is present; for example, 75 gives "1 min 15 sec".
     */
    public static String convertSeconds(int second) {
        String h = "";
        String m = "";
        String s = "";
        // Each unit comes from the remainder of the larger one. For 3725 this gives hours 1,
        // minutes 2 and seconds 5.
        int hours = second / 3600;
        int minutes = (second % 3600) / 60;
        int seconds = (second % 3600) % 60;

        if (hours > 0)
            h = String.valueOf(hours) + " h";
        if (minutes > 0) {
            // When hours are present and seconds are zero, the " min" suffix is left off. 3720
            // gives "1 h 02 " with a trailing space.
            m = (minutes < 10 && minutes > 0 && hours > 0 ? "0" : "") + (minutes > 0 ?
                    (hours > 0 && seconds == 0 ? String.valueOf(minutes) : String.valueOf(minutes) + " min") : "");
        }
        // Zero seconds are printed only when there is no larger unit, so 0 gives "0 sec" and 3600
        // gives "1 h " with no seconds.
        if (seconds != 0 || (hours <= 0 && minutes <= 0))
            s = (seconds < 10 && (hours > 0 || minutes > 0) ? "0" : "") + String.valueOf(seconds) + " sec";
        // Separators follow hours and minutes only when those units are non-zero, so missing units
        // leave no double spaces.
        return h + (hours > 0 ? " " : "") + m + (minutes > 0 ? " " : "") + s;
    }

    /**
     * Shows a one-button notice dialog in the payout-terms layout. The user can close it only
     * through the OK button because it is not cancelable.
     */
    public void termShow1() {
        final Dialog dialog = new Dialog(QuizResultActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.quiz_paytm_term_popup);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        // Copying the current attributes before widening keeps the window's other settings. Only
        // width and height change, to full width and content height.
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.show();
        TextView tv_title = dialog.findViewById(R.id.title),
                tv_yes = dialog.findViewById(R.id.message),
                submit = dialog.findViewById(R.id.submit),
                tv_no = dialog.findViewById(R.id.close);
        tv_no.setText("OK");
        tv_yes.setText("ध्यान रहे, विजेताओं को उनका इनाम UPI या कैश के माध्यम से मिलेगा, इसके लिए जल्दी ही आपको कॉल किया जायेगा।");
        // The transparent window background lets the layout's own shape show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows the bilingual UPI terms text. The clickable "Privacy & Policy" span in the UPI form
     * opens it.
     */
    public void termShow() {
        final Dialog dialog = new Dialog(QuizResultActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.quiz_paytm_term_popup);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.show();
        TextView tv_title = dialog.findViewById(R.id.title),
                tv_yes = dialog.findViewById(R.id.message),
                submit = dialog.findViewById(R.id.submit),
                tv_no = dialog.findViewById(R.id.close);
        // The close button keeps the layout's own label here, unlike termShow1, which sets "OK".
        tv_yes.setText("मै कन्फर्म कर रहा हूँ कि जो नंबर मैंने UPI कैश ट्रान्सफर के लिए दिया है, वो सही है और मेरे या मेरे किसी जानने वाले का है, अगर किसी भी स्तिथि में नंबर गलत हो जाता है तो, इसके लिए कंपनी जिम्मेदार नहीं होगी.\n" +
                "I confirm that I have provided the correct UPI number which belongs to me or my known, which is associated with Paytm, to receive my Paytm reward. Any error in a mobile number or the transfer of a wrong account number will not be the company's responsibility.");
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Asks the user to confirm the UPI number before paying. It reads the upi_number field that
     * upi_transfer set, so it works only after that form has been built. "Yes, Submit" dismisses
     * and calls getPaytmCash with the same amount.
     */
    public void serviceShow(final String amount) {
        final Dialog dialog = new Dialog(QuizResultActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.notification_send_popup);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.show();
        TextView tv_title = dialog.findViewById(R.id.title),
                tv_yes = dialog.findViewById(R.id.message),
                submit = dialog.findViewById(R.id.submit),
                tv_no = dialog.findViewById(R.id.close);
        submit.setText("Yes, Submit");
        tv_no.setText("No");
        tv_title.setText("Number Verification");
        // Reads the live EditText text rather than mUpi_number, though both hold the same value
        // right after the validated submit.
        tv_yes.setText("Your UPI number is " + upi_number.getText().toString() + ",  please check again.\nIs it correct? ");
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // getPaytmCash reads the m* fields filled by getString1 in the submit handler, so
                // the values sent are the ones that passed validation.
                getPaytmCash(amount);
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
     * Views of the most recently opened UPI form. Each upi_transfer call reassigns them, and
     * getString1 and serviceShow read them.
     */
    EditText user_name, mobile, upi_number, confirm_upi_number;
    CardView card_hindi, card_english;
    Button btn_continue;
    /**
     * Text captured by getString1 at submit time; getPaytmCash sends these values.
     */
    String mUser_name, mMobile, mUpi_number, mConfirm_upi_number;
    LinearLayout submit;

    /**
     * Opens a full-screen, non-cancelable form prefilled with the saved name and mobile. Submit
     * validates the fields in order and, only if all pass, moves to serviceShow with the card's
     * amount.
     */
    private void upi_transfer(final String amount) {
        final Dialog apply_job_popup = new Dialog(this, R.style.AppTheme_NoActionBar);
        apply_job_popup.requestWindowFeature(Window.FEATURE_NO_TITLE);
        apply_job_popup.setContentView(R.layout.quiz_payment_transfer);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = apply_job_popup.getWindow();
        // The dialog is shown only when it has a window; otherwise the views are still wired but
        // nothing appears.
        if (window != null) {
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            apply_job_popup.show();
        }
        apply_job_popup.setCancelable(false);
        ImageView btn_back = apply_job_popup.findViewById(R.id.btn_back);

        user_name = apply_job_popup.findViewById(R.id.user_name);
        if (prefsHelper.getPref("name") != null) {
            user_name.setText((CharSequence) prefsHelper.getPref("name"));
        }
        mobile = apply_job_popup.findViewById(R.id.mobile);
        if (prefsHelper.getPref("mobile_number_key") != null) {
            mobile.setText((CharSequence) prefsHelper.getPref("mobile_number_key"));
        }

        upi_number = apply_job_popup.findViewById(R.id.upi_number);
        confirm_upi_number = apply_job_popup.findViewById(R.id.confirm_upi_number);
        final TextView submit_txt = apply_job_popup.findViewById(R.id.submit_txt);
        final LinearLayout submit_linear = apply_job_popup.findViewById(R.id.submit_linear);
        // Submit starts enabled even though the checkbox listener treats unchecked as disabled.
        // The checkbox's layout state is not read here.
        submit_linear.setEnabled(true);
        submit_linear.setBackground(this.getResources().getDrawable(R.drawable.btnback));
        submit_txt.setTextColor(this.getResources().getColor(R.color.white));

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                apply_job_popup.dismiss();
            }
        });

        // The span offsets below depend on this exact wording. Editing the sentence moves the
        // link.
        String html = "By checking this box, I confirm having read, Understood and accepted the Privacy & Policy.";
        SpannableString spannableString = new SpannableString(html);

        ClickableSpan clickableSpan = new ClickableSpan() {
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
        // Offsets 73 to 89 cover exactly "Privacy & Policy" (16 characters after "…accepted the
        // "); the final period is left out.
        spannableString.setSpan(clickableSpan,
                73,
                89,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView termsCondition = (TextView) apply_job_popup.findViewById(R.id.terms_condition);
        termsCondition.setText(spannableString);
        // LinkMovementMethod is needed for the ClickableSpan to receive taps; the transparent
        // highlight hides the press color.
        termsCondition.setMovementMethod(LinkMovementMethod.getInstance());
        termsCondition.setHighlightColor(Color.TRANSPARENT);

        CheckBox terms_condition_check = (CheckBox) apply_job_popup.findViewById(R.id.terms_condition_check);
        // Unchecking swaps to the outlined style and disables submit; checking restores the filled
        // style and enables it.
        terms_condition_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    submit_linear.setEnabled(true);
                    submit_linear.setBackground(QuizResultActivity.this.getResources().getDrawable(R.drawable.btnback));
                    submit_txt.setTextColor(QuizResultActivity.this.getResources().getColor(R.color.white));
                } else {
                    submit_linear.setBackground(QuizResultActivity.this.getResources().getDrawable(R.drawable.button_border));
                    submit_txt.setTextColor(QuizResultActivity.this.getResources().getColor(R.color.colorPrimaryDark1));
                    submit_linear.setEnabled(false);
                }
            }
        });

        // Setting an click listener
        submit_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the current text into the m* fields before validation so the checks and
                // the later payout use the same snapshot.
                getString1();
                // The first failing check puts its error on its own field and stops there; later
                // fields are not checked until it passes.
                if (mUser_name.equalsIgnoreCase("")) {
                    user_name.setError("Please enter your name");
                } else if (mMobile.equalsIgnoreCase("")) {
                    mobile.setError("Please enter your mobile");
                } else if (mUpi_number.equalsIgnoreCase("")) {
                    upi_number.setError("Please enter your upi number");
                } else if (!mConfirm_upi_number.equalsIgnoreCase("" + mUpi_number)) {
                    confirm_upi_number.setError("UPI number not matched");
                } else if (!mConfirm_upi_number.equalsIgnoreCase("" + mUpi_number)) {
                    confirm_upi_number.setError("UPI number not matched");
                } else {
                    serviceShow(amount);
                }
            }
        });
    }

    /**
     * Reads all four inputs at once; this must run after upi_transfer has assigned the EditText
     * fields.
     */
    private void getString1() {
        mUser_name = user_name.getText().toString();
        mMobile = mobile.getText().toString();
        mUpi_number = upi_number.getText().toString();
        mConfirm_upi_number = confirm_upi_number.getText().toString();
    }

    /**
     * Posts a payout with the UPI id, amount, mobile, stored registration id and name, using
     * 60-second timeouts. Only a "true" status gives feedback; other statuses, exceptions and
     * network failures show nothing.
     */
    private void getPaytmCash(String amount) {
        Gson gson = new GsonBuilder().setLenient().create();
        final okhttp3.OkHttpClient okHttpClient1 = new okhttp3.OkHttpClient.Builder().readTimeout(60, TimeUnit.SECONDS).connectTimeout(60, TimeUnit.SECONDS).build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://quiz-api.example/")
                .addConverterFactory(GsonConverterFactory.
                        create(gson)).client(okHttpClient1).
                        build();
        Api getResponse = retrofit.create(Api.class);
        // The amount is turned into a string with "" + amount, so a null amount would be sent as
        // "null".
        Call<PaytmPayoutPojo> call = getResponse.paytm_payment_ybo(mUpi_number, "" + amount, mMobile, (String) prefsHelper.getPref("registration_id"), mUser_name);
        call.enqueue(new Callback<PaytmPayoutPojo>() {
            @Override
            public void onResponse(Call<PaytmPayoutPojo> call, Response<PaytmPayoutPojo> response) {
                try {
                    if (response.body().getStatus().equalsIgnoreCase("true")) {
                        // Passes the server's statusMessage to a dialog; "1" is the id that
                        // termShow2 checks on close.
                        termShow2("1", response.body().getStatusMessage());
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<PaytmPayoutPojo> call, Throwable t) {
            }
        });
    }

    /**
     * Shows a message in the terms layout with an OK button. msg + "" turns a null message into
     * the text "null" instead of failing.
     */
    public void termShow2(final String id, String msg) {
        final Dialog dialog = new Dialog(QuizResultActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.quiz_paytm_term_popup);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.show();
        TextView tv_yes = dialog.findViewById(R.id.message),
                tv_no = dialog.findViewById(R.id.close);
        tv_no.setText("OK");
        tv_yes.setText(msg + "");
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches only dismiss, so the id has no effect on what happens.
                if(id.equalsIgnoreCase("1")) {
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
            }
        });
    }
}
