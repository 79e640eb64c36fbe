/*
 * Collects a student's quiz-competition registration form, validates it and submits it to the
 * backend, then shows a shareable success dialog or routes to payment. onCreate binds the views
 * and wires listeners that highlight each row as it is filled. It also loads a banner slider whose
 * response supplies the district coordinator list, and attaches a date mask to the birth-date
 * field. Public setters such as stateName, cityName, educationName and applyCode let other screens
 * push chosen values back through the static instance. On continue, getString snapshots every
 * input, onClick validates them in a fixed order, and register posts them with a free-or-paid flag
 * that decides the next screen.
 */
package belroria.com.skillingyou.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.icu.util.Calendar;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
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
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.DecimalFormat;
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
import belroria.com.skillingyou.CouponActivity;
import belroria.com.skillingyou.PaymentOption;
import belroria.com.skillingyou.QuizHomeSliderAdapter;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.adapter.CoordinatorListAdapter;
import belroria.com.skillingyou.model.CoordinatorListModel;
import belroria.com.skillingyou.model.QuizSliderHomeModel;
import belroria.com.skillingyou.plasmadonor.CityListActivity;
import belroria.com.skillingyou.plasmadonor.StateListActivity;
import belroria.com.skillingyou.pojo.LoginPogo;
import belroria.com.skillingyou.pojo.QuizCompetitionPojo;
import belroria.com.skillingyou.pojo.QuizSliderHomePojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * Implements the click listener for its own rows and buttons, so onClick dispatches by view id. It
 * also implements the coordinator adapter's selection callback, so onCoordinatorSelected receives
 * picks made in the bottom sheet.
 */
public class QuizRegistrationActivity extends AppCompatActivity implements View.OnClickListener, CoordinatorListAdapter.SelectCoordinator {
    /**
     * Row containers whose backgrounds switch between the plain and the highlighted drawable as
     * their fields are filled. Most are looked up in highlight(), so any listener that touches
     * them needs highlight() to have run first.
     */
    LinearLayout username_linear, father_name_linear, mobile_number_linear, dob_number_linear, select_class_linear, select_father_occupation_linear, coordinator_name_linear,
            school_name_linear, full_address_linear, select_state_linear, select_district_linear, pincode_linear, registration_amount_linear, stream_linear, select_class_9_10, class_name_linear, select_class_11_12,
            select_class_stream, post_linear, tahsil_linear, coupon_code_linear;
    TextView registration_txt, fill_txt, registration_amount_txt, gender_txt, registration_amount, select_district, select_state, no_data_text, coupon_code, class_name;
    EditText username, father_name, mobile_number, dob_number, school_name, pin_code, coordinator_name, post, tahsil;
    RadioGroup gender;
    EditText full_address;
    /**
     * Rounds coupon amounts to at most two decimals without trailing zeros, e.g. 4.860 formats as
     * 4.86.
     */
    DecimalFormat decimalFormat;
    RadioButton female, others;
    RadioButton male;
    Spinner select_class, select_stream, select_9_10, select_11_12, select_group_class, select_father_occupation;
    TabLayout indicator_top;
    /**
     * Snapshots of the form inputs taken by getString(). Validation and register() read these
     * rather than the views, so they stay stale until getString() runs again. mGender starts empty
     * and is set only by the gender radio listener.
     */
    String mUsername, mFather_name, mMobile_number, mDob_number, mSchool_name, mFull_address, mPin_code, mArea_coordinator_name, mGender = "", mClass_group, mRegistration_amount, mDistrict, mState;
    String mClass_group_9_10, mClass_group_11_12;
    Animation vibrate;
    LinearLayout select_group_class_linear, gender_linear, know_about;
    CardView card_english, card_hindi;
    CheckBox terms_condition_check, terms_condition_check_age;
    ViewPager viewPager_top;
    ImageView btn_back;
    ArrayAdapter<String> spinnerArrayAdapter;
    Button btn_continue;
    RecyclerView recyclerView;
    /**
     * Bottom sheet listing the coordinators of the chosen district; it is built once in onCreate
     * and reused by coordinatorShow().
     */
    BottomSheetDialog dialog1;
    SharedPreferences sharedPreferences;
    private double gst = 0.0;
    /**
     * Back-press counter: it starts at 1 and the first press raises it to 2. From then on each
     * press opens the exit dialog, because nothing resets it.
     */
    int count1 = 1;
    /**
     * Base registration amount recorded by the class selector. coupon_code() computes discounts
     * from it, and the coupon row restores the displayed amount to it.
     */
    double total_amount_int = 0.0;

    /**
     * Static handle on the live activity so that other screens can call its public setters;
     * onDestroy clears it only while it still refers to this object.
     */
    public static QuizRegistrationActivity instance;
    /**
     * Drives the banner auto-scroll; it is replaced on each successful slider load and cancelled
     * in onDestroy.
     */
    private Timer timer;

    /**
     * mCoordinator_number is set only by onCoordinatorSelected and stays null until a coordinator
     * is picked; the other fields are filled by getString().
     */
    String mClass_txt, mCoupon_code, mCoordinator_number, mPost, mTahsil, mFather_occupation;
    private List<QuizSliderHomeModel> top_array = new ArrayList<QuizSliderHomeModel>();
    /**
     * coordinator holds the full list from the slider response. coordinator1 holds the subset
     * matching the chosen district, rebuilt by cityName() and shown by coordinatorShow().
     */
    private List<CoordinatorListModel> coordinator = new ArrayList<CoordinatorListModel>();
    private List<CoordinatorListModel> coordinator1 = new ArrayList<CoordinatorListModel>();

    /**
     * check and check1 mirror the privacy and age checkboxes through their change listeners; both
     * must be true before onClick reaches register().
     */
    boolean check = true;
    boolean check1 = true;

    /**
     * Selected stream label. getString() overwrites it from the spinner, and the "6,7,8" branch of
     * onClick clears it to an empty string before submission.
     */
    String stream = "";

    String class_txt;
    /**
     * Dialog language, either english or hindi. It is set from the language intent extra and read
     * by both serviceShow overloads.
     */
    String class_name_txt = "english";

    /**
     * Hindi father-occupation labels used by hindi(). The first entry is the prompt that
     * validation rejects, and the other four are labels that register() maps to codes 0 to 3.
     */
    String colors[] = {"पिता का व्यवसाय चुनें",
            "किसान",
            "सरकारी नौकरी",
            "प्राइवेट नौकरी",
            "खुद का व्यवसाय"};
    PrefsHelper prefsHelper;
    /**
     * Set to 1 when an applied coupon gives a 100 percent discount, and back to 0 for any other
     * coupon result or when the coupon row is reopened. register() sends a user with free 1 to the
     * success dialog instead of payment.
     */
    int free = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_registration);
        // Excludes the whole form from autofill on Android O and later, where this API exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getWindow().getDecorView().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
        }
        // Published at the start of onCreate, before any other screen can be opened from here, so
        // callbacks through instance find this activity.
        instance = QuizRegistrationActivity.this;
        prefsHelper = new PrefsHelper(this);

        btn_back = (ImageView) findViewById(R.id.btn_back);

        // The toolbar back arrow skips the double-press rule and goes straight to the exit
        // confirmation.
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                serviceShow();
            }
        });

        // Shake animation played on a field that fails validation, together with the device
        // vibration from shakeItBaby().
        vibrate = AnimationUtils.loadAnimation(this, R.anim.shake);
        select_father_occupation_linear = (LinearLayout) findViewById(R.id.select_father_occupation_linear);
        post = (EditText) findViewById(R.id.post);
        tahsil = (EditText) findViewById(R.id.tahsil);
        select_father_occupation = (Spinner) findViewById(R.id.select_father_occupation);
        // Private preferences file that buildDynamicLink() reads for the user's mobile number.
        sharedPreferences = getSharedPreferences("skillingyou", MODE_PRIVATE);
        class_name = (TextView) findViewById(R.id.class_name);
        select_group_class = (Spinner) findViewById(R.id.select_group_class);
        select_group_class_linear = (LinearLayout) findViewById(R.id.select_group_class_linear);
        know_about = findViewById(R.id.know_about);
        select_class_9_10 = (LinearLayout) findViewById(R.id.select_class_9_10);
        select_state = (TextView) findViewById(R.id.select_state);
        stream_linear = (LinearLayout) findViewById(R.id.stream_linear);
        select_class_11_12 = (LinearLayout) findViewById(R.id.select_class_11_12);
        // The stream row stays hidden until the class selector picks position 2, 3 or 4.
        stream_linear.setVisibility(View.GONE);
        class_name_linear = (LinearLayout) findViewById(R.id.class_name_linear);
        select_state.setOnClickListener(QuizRegistrationActivity.this);
        coupon_code_linear = (LinearLayout) findViewById(R.id.coupon_code_linear);

        select_9_10 = (Spinner) findViewById(R.id.select_9_10);
        select_11_12 = (Spinner) findViewById(R.id.select_11_12);
        coupon_code_linear.setOnClickListener(QuizRegistrationActivity.this);
        // The coupon row is registered for clicks but starts hidden.
        coupon_code_linear.setVisibility(View.GONE);

        know_about.setOnClickListener(QuizRegistrationActivity.this);
        father_name = (EditText) findViewById(R.id.father_name);
        select_class_stream = (LinearLayout) findViewById(R.id.select_class_stream);
        dob_number = (EditText) findViewById(R.id.dob_number);
        school_name = (EditText) findViewById(R.id.school_name);
        pin_code = (EditText) findViewById(R.id.pincode);
        decimalFormat = new DecimalFormat("#.##");
        select_class = (Spinner) findViewById(R.id.select_class);


        select_stream = (Spinner) findViewById(R.id.select_stream);
        select_district = (TextView) findViewById(R.id.select_district);
        select_district.setOnClickListener(QuizRegistrationActivity.this);
        coordinator_name = (EditText) findViewById(R.id.coordinator_name);
        // The coordinator field acts as a button that opens the bottom sheet; it is not typed
        // into.
        coordinator_name.setOnClickListener(QuizRegistrationActivity.this);
        coupon_code = (TextView) findViewById(R.id.coupon_code);
        full_address = (EditText) findViewById(R.id.full_address);
        mobile_number = (EditText) findViewById(R.id.mobile_number);
        username = (EditText) findViewById(R.id.username);
        btn_continue = (Button) findViewById(R.id.btn_continue);
        viewPager_top = (ViewPager) findViewById(R.id.viewPager_top);
        indicator_top = (TabLayout) findViewById(R.id.indicator_top);

        registration_txt = (TextView) findViewById(R.id.registration_txt);
        gender_txt = (TextView) findViewById(R.id.gender_txt);
        registration_amount_txt = (TextView) findViewById(R.id.registration_amount_txt);
        others = (RadioButton) findViewById(R.id.others);
        female = (RadioButton) findViewById(R.id.female);
        registration_amount = (TextView) findViewById(R.id.registration_amount);
        male = (RadioButton) findViewById(R.id.male);
        gender = (RadioGroup) findViewById(R.id.gender);
        fill_txt = (TextView) findViewById(R.id.fill_txt);

        btn_continue.setOnClickListener(QuizRegistrationActivity.this);

        // A language extra of hindi, in any letter case, switches labels and dialogs to Hindi.
        // hindi() must run at this point, after every view it relabels has been looked up.
        if (getIntent().getStringExtra("language") != null) {
            if (getIntent().getStringExtra("language").equalsIgnoreCase("hindi")) {
                class_name_txt = "hindi";
                hindi();
            }
        }


        // The coordinator sheet is inflated once, at full width and content height. Its list and
        // empty-state text are kept in fields for cityName() and coordinatorShow().
        dialog1 = new BottomSheetDialog(this, R.style.TransparentDialog);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.coordinator_bottom_layout);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog1.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        ImageView close = (ImageView) dialog1.findViewById(R.id.close);

        no_data_text = (TextView) dialog1.findViewById(R.id.no_data_text);
        no_data_text.setVisibility(View.GONE);

        recyclerView = (RecyclerView) dialog1.findViewById(R.id.area_coordinator_recycler);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });
        // Must run before the gender and spinner listeners below can fire, because they change the
        // backgrounds of rows that highlight() looks up.
        highlight();

        // Stores the chosen gender as Male, Female or Others for submission. Clearing the group
        // restores the plain row background but keeps the last stored value.
        gender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.male) {
                    mGender = "Male";
                    gender_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form_highlight));

                } else if (checkedId == R.id.female) {
                    mGender = "Female";
                    gender_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form_highlight));
                } else if (checkedId == R.id.others) {
                    mGender = "Others";
                    gender_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form_highlight));
                } else {
                    gender_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form));
                }
            }

        });

        // Shows the sub-selector for the chosen class group. Position 1 shows the group-class
        // spinner, 2 the 9–10 spinner with stream, 3 the 11–12 spinner with stream, and 4 the
        // course picker row with stream. Position 0 hides the group spinner and the stream row.
        select_class.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Spinners report their initial selection after the first layout, so this branch
                // also runs once when the screen opens.
                if (position == 0) {

                    registration_amount.setText("0");
                    select_class_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form));
                    registration_amount_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form));
                    select_group_class_linear.setVisibility(View.GONE);
                    stream_linear.setVisibility(View.GONE);

                } else if (position == 1) {
                    select_group_class_linear.setVisibility(View.VISIBLE);
                    stream_linear.setVisibility(View.GONE);
                    class_name_linear.setVisibility(View.GONE);
                    registration_amount.setText("10");
                    select_class_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form_highlight));
                    registration_amount_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form_highlight));
                } else if (position == 2) {
                    select_class_9_10.setVisibility(View.VISIBLE);
                    select_class_11_12.setVisibility(View.GONE);
                    class_name_linear.setVisibility(View.GONE);
                    select_group_class_linear.setVisibility(View.GONE);
                    select_class_stream.setVisibility(View.GONE);
                    stream_linear.setVisibility(View.VISIBLE);
                    registration_amount.setText("15");
                    registration_amount_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form_highlight));
                    select_class_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form_highlight));
                } else if (position == 3) {

                    select_class_9_10.setVisibility(View.GONE);
                    select_class_11_12.setVisibility(View.VISIBLE);
                    class_name_linear.setVisibility(View.GONE);
                    stream_linear.setVisibility(View.VISIBLE);
                    select_group_class_linear.setVisibility(View.GONE);
                    registration_amount.setText("20");
                    registration_amount_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form_highlight));
                    select_class_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form_highlight));

                } else if (position == 4) {

                    select_class_9_10.setVisibility(View.GONE);
                    select_class_11_12.setVisibility(View.GONE);
                    stream_linear.setVisibility(View.VISIBLE);
                    class_name_linear.setVisibility(View.VISIBLE);
                    select_group_class_linear.setVisibility(View.GONE);
                    registration_amount.setText("30");
                    registration_amount_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form_highlight));
                    select_class_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form_highlight));

                } else {
                    stream_linear.setVisibility(View.GONE);
                    select_group_class_linear.setVisibility(View.GONE);
                    select_class_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form));
                    registration_amount_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form));

                }
                // Runs after every branch, so each class selection resets the coupon hint.
                coupon_code.setHint("Apply coupon");

                // Resets the amount field to 0 and parses that text into total_amount_int, the
                // base price that coupon_code() later discounts.
                registration_amount.setText("0");
                total_amount_int = Double.parseDouble("" + registration_amount.getText().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Any stream change clears the chosen course name, because a course picked for the
        // previous stream no longer applies. Positions 1 to 3 highlight the stream row.
        select_stream.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    select_class_stream.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form));
                    class_name_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form));
                    class_name.setText("");
                } else if (position == 1) {
                    select_class_stream.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form_highlight));
                } else if (position == 2) {
                    select_class_stream.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form_highlight));
                } else if (position == 3) {
                    select_class_stream.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form_highlight));
                } else {
                    select_class_stream.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form));

                }
                class_name_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form));
                class_name.setText("");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Highlights the 11–12 class row for positions 1 and 2; position 0, the prompt, restores
        // the plain background.
        select_11_12.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    select_class_11_12.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form));
                } else if (position == 1) {
                    select_class_11_12.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form_highlight));
                } else if (position == 2) {
                    select_class_11_12.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form_highlight));
                } else {
                    select_class_11_12.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Highlights the occupation row for any of the four real choices; position 0 is the
        // prompt.
        select_father_occupation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    select_father_occupation_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form));
                } else if (position == 1) {
                    select_father_occupation_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form_highlight));
                } else if (position == 2) {
                    select_father_occupation_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form_highlight));
                } else if (position == 3) {
                    select_father_occupation_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form_highlight));
                } else if (position == 4) {
                    select_father_occupation_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form_highlight));
                } else {
                    select_father_occupation_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Same pattern for the 9–10 spinner: positions 1 and 2 highlight its row.
        select_9_10.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    select_class_9_10.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form));
                } else if (position == 1) {
                    select_class_9_10.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form_highlight));
                } else if (position == 2) {
                    select_class_9_10.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form_highlight));
                } else {
                    select_class_9_10.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Same pattern for the group-class spinner: positions 1 to 3 highlight its row.
        select_group_class.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    select_group_class_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form));
                } else if (position == 1) {
                    select_group_class_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form_highlight));
                } else if (position == 2) {
                    select_group_class_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form_highlight));
                } else if (position == 3) {
                    select_group_class_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form_highlight));
                } else {
                    select_group_class_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // The span offsets below are fixed character positions in this sentence. Index 73 is the P
        // of Privacy and 89 is the final period, so the exclusive end covers exactly Privacy &
        // Policy; any change to the wording means recomputing both numbers.
        String privacyPolicyText = "By checking this box, I confirm having read, Understood and accepted the Privacy & Policy.";

        SpannableString spannableString = new SpannableString(privacyPolicyText);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Opens the terms screen with type set to about.
                startActivity(new Intent(QuizRegistrationActivity.this, TermandConditionsQuizCompetition.class).putExtra("type", "about"));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {

                super.updateDrawState(ds);
                ds.setUnderlineText(true);

            }


        };
        // Makes "Privacy & Policy" a link
        spannableString.setSpan(clickableSpan, 73, 89, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView textView = findViewById(R.id.terms_condition);

        // Set the SpannableString to the TextView
        textView.setText(spannableString);

        // Make the TextView clickable
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the default tap flash on the linked text.
        textView.setHighlightColor(Color.TRANSPARENT);
        terms_condition_check = findViewById(R.id.terms_condition_check);
        terms_condition_check_age = findViewById(R.id.terms_condition_check_age);
        // Keeps check in step with the privacy checkbox, because onClick reads this flag rather
        // than the view.
        terms_condition_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                check = isChecked;
            }
        });

        terms_condition_check_age.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                check1 = isChecked;
            }
        });


        // Loads banners and coordinator data asynchronously. Until the response arrives
        // coordinator is empty, so a district chosen earlier finds no coordinators.
        getSliderCourse();

        // The mask attaches itself to dob_number in its constructor, so no reference needs to be
        // kept. It runs alongside the highlight watcher that highlight() adds to the same field.
        new DateInputMask(dob_number);
    }

    /**
     * Looks up the remaining row containers and attaches a text watcher to each text field. Each
     * watcher highlights its row while the field holds any text and restores the plain background
     * when the field is emptied.
     */
    private void highlight() {

        username_linear = (LinearLayout) findViewById(R.id.username_linear);
        father_name_linear = (LinearLayout) findViewById(R.id.father_name_linear);
        mobile_number_linear = (LinearLayout) findViewById(R.id.mobile_number_linear);
        dob_number_linear = (LinearLayout) findViewById(R.id.dob_number_linear);
        select_class_linear = (LinearLayout) findViewById(R.id.select_class_linear);

        school_name_linear = (LinearLayout) findViewById(R.id.school_name_linear);

        gender_linear = (LinearLayout) findViewById(R.id.gender_linear);

        full_address_linear = (LinearLayout) findViewById(R.id.full_address_linear);
        select_state_linear = (LinearLayout) findViewById(R.id.select_state_linear);
        select_district_linear = (LinearLayout) findViewById(R.id.select_district_linear);
        pincode_linear = (LinearLayout) findViewById(R.id.pincode_linear);

        coordinator_name_linear = (LinearLayout) findViewById(R.id.coordinator_name_linear);


        registration_amount_linear = (LinearLayout) findViewById(R.id.registration_amount_linear);

        post_linear = findViewById(R.id.post_linear);
        tahsil_linear = findViewById(R.id.tahsil_linear);
        // The amount row is hidden, but the amount text is still updated and submitted.
        registration_amount_linear.setVisibility(View.GONE);

        registration_amount_linear.setVisibility(View.GONE);

        // Opens the course list for the selected stream only when a real stream is chosen rather
        // than the Select Stream prompt.
        class_name_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stream = select_stream.getSelectedItem().toString();
                if (!stream.equalsIgnoreCase("Select Stream")) {
                    startActivity(new Intent(QuizRegistrationActivity.this, EducationCourseListActivity.class).putExtra("stream", stream));
                }
            }
        });
        // Every watcher below follows the same pattern: only afterTextChanged acts, and it tests
        // whether the field is non-empty.
        username.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    username_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form_highlight));
                } else {
                    username_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form));
                }
            }
        });

        post.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    post_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form_highlight));
                } else {
                    post_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form));
                }
            }
        });
        tahsil.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    tahsil_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form_highlight));
                } else {
                    tahsil_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form));
                }
            }
        });
        father_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    father_name_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form_highlight));
                } else {
                    father_name_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form));
                }
            }
        });

        mobile_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    mobile_number_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form_highlight));
                } else {
                    mobile_number_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form));
                }
            }
        });

        dob_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    dob_number_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form_highlight));
                } else {
                    dob_number_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form));
                }
            }
        });

        school_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    school_name_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form_highlight));
                } else {
                    school_name_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form));
                }
            }
        });

        full_address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    full_address_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form_highlight));
                } else {
                    full_address_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form));
                }
            }
        });

        pin_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    pincode_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form_highlight));
                } else {
                    pincode_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form));
                }
            }
        });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Opens the coordinator sheet, which lists the coordinators for the last district
            // passed to cityName().
            case R.id.coordinator_name:
                coordinatorShow();

                break;
            case R.id.select_district:
                // Choosing a district needs a state first; a tap is ignored while the state text
                // is empty. It also clears the coordinator and resets the district label, since
                // both belonged to the old choice.
                if (!select_state.getText().toString().equalsIgnoreCase("")) {
                    select_district_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form));
                    startActivity(new Intent(QuizRegistrationActivity.this, CityListActivity.class).putExtra("state", "" + select_state.getText().toString()));
                    coordinator_name.setText("");
                    select_district.setText("Select district");
                }
                break;
            // Reopening the state list clears the coordinator and the district, which belonged to
            // the previous state.
            case R.id.select_state:
                select_state_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form));
                startActivity(new Intent(QuizRegistrationActivity.this, StateListActivity.class).putExtra("state", "all"));
                coordinator_name.setText("");
                select_district.setText("Select district");
                break;
            // Undoes any earlier discount before the coupon screen opens. free goes back to 0 and
            // the amount text back to total_amount_int, which reads e.g. 0.0, so a second coupon
            // is not applied to a price that is already discounted.
            case R.id.coupon_code_linear:
                free = 0;
                registration_amount.setText(total_amount_int + "");
                startActivity(new Intent(QuizRegistrationActivity.this, CouponActivity.class).putExtra("amount", "" + registration_amount.getText().toString()));
                break;
            case R.id.know_about:
                startActivity(new Intent(QuizRegistrationActivity.this, AboutQuizSystem.class).putExtra("state", "all"));
                break;
            case R.id.btn_continue:
                // Refreshes every m* snapshot from the views before validation. The checks below
                // stop at the first failing field, mark it, and vibrate.
                getString();
                if (mUsername.equalsIgnoreCase("")) {
                    username.setError("Please enter name");
                    username.startAnimation(vibrate);
                    shakeItBaby();
                } else if (mFather_name.equalsIgnoreCase("")) {
                    father_name.setError("Please enter father name");
                    father_name.startAnimation(vibrate);
                    shakeItBaby();
                } else if (mFather_occupation.equalsIgnoreCase("Select Father Occupation") || mFather_occupation.equalsIgnoreCase("पिता का व्यवसाय चुनें")) {
                    Toast.makeText(this, "Please select father occupation", Toast.LENGTH_SHORT).show();
                    shakeItBaby();
                } else if (mMobile_number.equalsIgnoreCase("")) {
                    mobile_number.setError("Please enter mobile number");
                    mobile_number.startAnimation(vibrate);
                    shakeItBaby();
                } else if (mDob_number.equalsIgnoreCase("")) {
                    dob_number.setError("Please enter dob");
                    dob_number.startAnimation(vibrate);
                    shakeItBaby();
                } else if (mClass_group.equalsIgnoreCase("Select Group")) {
                    Toast.makeText(this, "Please select class group", Toast.LENGTH_SHORT).show();
                    shakeItBaby();
                }  else if (mDistrict.equalsIgnoreCase("Select District")) {
                    Toast.makeText(this, "Please select district", Toast.LENGTH_SHORT).show();
                    shakeItBaby();
                } else if (mSchool_name.equalsIgnoreCase("")) {
                    school_name.setError("Please enter school name");
                    school_name.startAnimation(vibrate);
                    shakeItBaby();
                } else if (mGender.equalsIgnoreCase("")) {
                    Toast.makeText(this, "Please select gender", Toast.LENGTH_SHORT).show();
                    shakeItBaby();
                } else if (mFull_address.equalsIgnoreCase("")) {
                    full_address.setError("Please enter village name");
                    full_address.startAnimation(vibrate);
                    shakeItBaby();
                } else if (mPost.equalsIgnoreCase("")) {
                    post.setError("Please enter post");
                    post.startAnimation(vibrate);
                    shakeItBaby();
                } else if (mTahsil.equalsIgnoreCase("")) {
                    tahsil.setError("Please enter tahsil name");
                    tahsil.startAnimation(vibrate);
                    shakeItBaby();
                } else if (mPin_code.equalsIgnoreCase("")) {
                    pin_code.setError("Please enter pin code");
                    pin_code.startAnimation(vibrate);
                    shakeItBaby();
                } else {
                    // Each class group has its own required sub-selection, which fills class_txt.
                    // All four branches then apply the same age and privacy checks and the same
                    // free-or-paid decision.
                    if (mClass_group.equalsIgnoreCase("6,7,8")) {
                        if (mClass_txt.equalsIgnoreCase("Select Class")) {
                            Toast.makeText(QuizRegistrationActivity.this, "Please select class", Toast.LENGTH_SHORT).show();
                        } else {
                            class_txt = mClass_txt;
                            stream = "";
                            if (check1 == true) {
                                if (check == true) {
                                    // The flag passed to register() is 1 when the stored paidFree
                                    // preference is free. Otherwise it is 1 when the amount text
                                    // is exactly 0.0, the text a double gives after a full coupon
                                    // or a coupon-row tap, and 0 in every other case. A missing
                                    // preference skips straight to the amount test.
                                    if (prefsHelper.getPref("paidFree") != null) {
                                        if (prefsHelper.getPref("paidFree").toString().equalsIgnoreCase("free")) {
                                            register("1");
                                        } else {
                                            if (registration_amount.getText().toString().equalsIgnoreCase("0.0")) {
                                                register("1");
                                            } else {
                                                register("0");
                                            }
                                        }
                                    } else {
                                        if (registration_amount.getText().toString().equalsIgnoreCase("0.0")) {
                                            register("1");
                                        } else {
                                            register("0");
                                        }
                                    }
                                } else {
                                    Toast.makeText(QuizRegistrationActivity.this, "Please select privacy and policy", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(QuizRegistrationActivity.this, "Please select age privacy and policy", Toast.LENGTH_SHORT).show();
                            }
                        }

                    } else if (mClass_group.equalsIgnoreCase("9-10")) {
                        // class_txt takes the 9–10 spinner value, while stream keeps the spinner
                        // value that getString() read.
                        if (mClass_group_9_10.equalsIgnoreCase("")) {
                            Toast.makeText(QuizRegistrationActivity.this, "Please select class", Toast.LENGTH_SHORT).show();
                        } else {
                            class_txt = mClass_group_9_10;
                            if (check1 == true) {
                                if (check == true) {
                                    if (prefsHelper.getPref("paidFree") != null) {
                                        if (prefsHelper.getPref("paidFree").toString().equalsIgnoreCase("free")) {
                                            register("1");
                                        } else {
                                            if (registration_amount.getText().toString().equalsIgnoreCase("0.0")) {
                                                register("1");
                                            } else {
                                                register("0");
                                            }
                                        }
                                    } else {
                                        if (registration_amount.getText().toString().equalsIgnoreCase("0.0")) {
                                            register("1");
                                        } else {
                                            register("0");
                                        }
                                    }
                                } else {
                                    Toast.makeText(QuizRegistrationActivity.this, "Please select privacy and policy", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(QuizRegistrationActivity.this, "Please select age privacy and policy", Toast.LENGTH_SHORT).show();
                            }
                        }

                    } else if (mClass_group.equalsIgnoreCase("11-12")) {
                        // The stream must be chosen before the 11–12 class is checked.
                        if (stream.equalsIgnoreCase("Select Stream")) {
                            Toast.makeText(QuizRegistrationActivity.this, "Please select stream", Toast.LENGTH_SHORT).show();
                        } else if (mClass_group_11_12.equalsIgnoreCase("")) {
                            Toast.makeText(QuizRegistrationActivity.this, "Please select class", Toast.LENGTH_SHORT).show();
                        } else {
                            class_txt = mClass_group_11_12;
                            if (check1 == true) {
                                if (check == true) {
                                    if (prefsHelper.getPref("paidFree") != null) {
                                        if (prefsHelper.getPref("paidFree").toString().equalsIgnoreCase("free")) {
                                            register("1");
                                        } else {
                                            if (registration_amount.getText().toString().equalsIgnoreCase("0.0")) {
                                                register("1");
                                            } else {
                                                register("0");
                                            }
                                        }
                                    } else {
                                        if (registration_amount.getText().toString().equalsIgnoreCase("0.0")) {
                                            register("1");
                                        } else {
                                            register("0");
                                        }
                                    }
                                } else {
                                    Toast.makeText(QuizRegistrationActivity.this, "Please select privacy and policy", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(QuizRegistrationActivity.this, "Please select age privacy and policy", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        // The remaining group uses the course name shown in class_name instead of
                        // a spinner, and that name must be non-empty.
                        if (stream.equalsIgnoreCase("Select Stream")) {
                            Toast.makeText(QuizRegistrationActivity.this, "Please select stream", Toast.LENGTH_SHORT).show();
                        } else if (class_name.getText().toString().equalsIgnoreCase("")) {
                            Toast.makeText(QuizRegistrationActivity.this, "Please select class", Toast.LENGTH_SHORT).show();
                        } else {
                            class_txt = class_name.getText().toString();
                            if (check1 == true) {
                                if (check == true) {
                                    if (prefsHelper.getPref("paidFree") != null) {
                                        if (prefsHelper.getPref("paidFree").toString().equalsIgnoreCase("free")) {
                                            register("1");
                                        } else {
                                            if (registration_amount.getText().toString().equalsIgnoreCase("0.0")) {
                                                register("1");
                                            } else {
                                                register("0");
                                            }
                                        }
                                    } else {
                                        if (registration_amount.getText().toString().equalsIgnoreCase("0.0")) {
                                            register("1");
                                        } else {
                                            register("0");
                                        }
                                    }
                                } else {
                                    Toast.makeText(QuizRegistrationActivity.this, "Please select privacy and policy", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(QuizRegistrationActivity.this, "Please select age privacy and policy", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                }

                break;
            default:
                break;
        }
    }


    /**
     * Public setter that fills and highlights the state field. It does not clear the district or
     * coordinator; the state row click has already done that.
     */
    public void stateName(String state) {
        select_state_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form_highlight));
        select_state.setText(state);

    }

    /**
     * Fills and highlights the school field; the school field's watcher also sees this change.
     */
    public void schoolName(String school) {
        school_name_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form_highlight));
        school_name.setText(school);

    }

    /**
     * Fills the course name that the last validation branch uses as class_txt.
     */
    public void educationName(String education) {
        class_name_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form_highlight));
        class_name.setText(education);

    }

    /**
     * Sets the district and rebuilds coordinator1 from coordinator, keeping entries whose district
     * equals the city ignoring case; e.g. city north matches district NORTH. Each copy carries
     * only the name and the mobile number.
     */
    public void cityName(String city) {
        select_district_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form_highlight));
        select_district.setText(city);
        // Cleared first so that matches from an earlier district do not remain.
        coordinator1.clear();
        boolean aBoolean = false;
        if (coordinator.size() > 0) {
            for (int i = 0; i < coordinator.size(); i++) {
                if (coordinator.get(i).getDistrict().equalsIgnoreCase(city)) {
                    CoordinatorListModel s = new CoordinatorListModel();
                    s.setName(coordinator.get(i).getName());
                    s.setMobile(coordinator.get(i).getMobile());
                    aBoolean = true;
                    coordinator1.add(s);
                }
            }
        }
        // aBoolean records whether any match was found, and it switches between the empty-state
        // message and the list.
        if (aBoolean) {
            no_data_text.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            no_data_text.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Vibrates for 500 ms. Android O and later take a VibrationEffect; older versions use the
     * plain duration call.
     */
    public void shakeItBaby() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {

            ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(500);
        }
    }

    /**
     * Copies every field and spinner into the m* strings; it must run before validation and
     * register(), which read only these copies. Spinner values are their displayed text, so every
     * comparison elsewhere depends on those labels.
     */
    private void getString() {
        mUsername = username.getText().toString();
        mFather_name = father_name.getText().toString();
        mMobile_number = mobile_number.getText().toString();
        mDob_number = dob_number.getText().toString();
        mSchool_name = school_name.getText().toString();
        mFull_address = full_address.getText().toString();
        mPin_code = pin_code.getText().toString();
        mArea_coordinator_name = coordinator_name.getText().toString();
        mCoupon_code = coupon_code.getText().toString();
        mRegistration_amount = registration_amount.getText().toString();
        mClass_group = select_class.getSelectedItem().toString();
        mClass_txt = select_group_class.getSelectedItem().toString();
        stream = select_stream.getSelectedItem().toString();
        mClass_group_9_10 = select_9_10.getSelectedItem().toString();
        mClass_group_11_12 = select_11_12.getSelectedItem().toString();
        mDistrict = select_district.getText().toString();
        mState = select_state.getText().toString();
        mPost = post.getText().toString();
        mTahsil = tahsil.getText().toString();
        mFather_occupation = select_father_occupation.getSelectedItem().toString();
    }

    /**
     * Relabels the visible texts and hints in Hindi. It also swaps the occupation spinner to the
     * colors labels, which validation and register() recognise as well.
     */
    private void hindi() {
        registration_txt.setText("पंजीकरण फॉर्म");
        fill_txt.setText("कृपया इस फॉर्म को भरें");
        gender_txt.setText("लिंग");
        registration_amount_txt.setText("प्रतियोगिता शुल्क");
        male.setText("पुरुष");
        female.setText("महिला");
        others.setText("अन्य कोई");
        username.setHint("नाम");
        father_name.setHint("पिता का नाम");
        mobile_number.setHint("मोबाइल नंबर");
        school_name.setHint("स्कूल का नाम");
        pin_code.setHint("पिन कोड");
        coordinator_name.setHint("प्रधानाचार्य का नाम");
        coupon_code.setHint("कूपन कोड");
        dob_number.setHint("जन्म की तारीख");
        post.setHint("पोस्ट");
        tahsil.setHint("तहसील");
        full_address.setHint("मकान नं और ग्राम");
        // Adapter over colors that replaces the occupation spinner's entries; its first item
        // becomes the prompt position.
        spinnerArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, colors);
        select_father_occupation.setAdapter(spinnerArrayAdapter);
    }

    /**
     * Fetches banner slides for the exam name stored in preferences. A true status with at least
     * one slide stores the slides and the coordinator list, binds the pager to its dot indicator,
     * and restarts the auto-scroll. A false status is silent; any other status shows a toast.
     */
    private void getSliderCourse() {
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learnportal.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api api = retrofit.create(Api.class);
        Call<QuizSliderHomePojo> call = api.quiz_competition_slider("" + prefsHelper.getPref("examName"));
        call.enqueue(new Callback<QuizSliderHomePojo>() {
            @Override
            public void onResponse(Call<QuizSliderHomePojo> call, Response<QuizSliderHomePojo> response) {

                try {
                    if (response.body().getStatus().equalsIgnoreCase("true")) {
                        if (response.body().getResponse().size() > 0) {
                            top_array = response.body().getResponse();
                            coordinator = response.body().getResponse1();
                            viewPager_top.setAdapter(new QuizHomeSliderAdapter(QuizRegistrationActivity.this, response.body().getResponse()));
                            indicator_top.setupWithViewPager(viewPager_top, true);
                            // Cancelled before it is replaced, so repeated loads never leave two
                            // timers advancing the pager.
                            if (timer != null) {
                                timer.cancel();
                            }
                            timer = new Timer();
                            // The first advance comes after 4 s, then one every 6 s.
                            timer.scheduleAtFixedRate(new QuizRegistrationActivity.SliderTimer1(), 4000, 6000);
                        }
                    } else if (!response.body().getStatus().equalsIgnoreCase("false")) {
                        Toast.makeText(QuizRegistrationActivity.this, "Internal server error", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {

                }
            }

            // Network failures are ignored, leaving the form without slides or coordinators.
            @Override
            public void onFailure(Call<QuizSliderHomePojo> call, Throwable t) {
            }
        });
    }

    /**
     * Submits the snapshot fields together with s, the free flag of 1 or 0 chosen in onClick. On a
     * true status it saves the registration details. It then shows the success dialog, or it
     * stores payment preferences and opens the payment screen with the amount.
     */
    private void register(String s) {
        // An occupation label in either language maps to a code: farmer 0, government job 1,
        // private job 2, own business 3. Any other label leaves the code empty.
        String occupation = "";
        if (mFather_occupation.equalsIgnoreCase("Farmer") || mFather_occupation.equalsIgnoreCase("किसान")) {
            occupation = "0";
        } else if (mFather_occupation.equalsIgnoreCase("Govt. Job") || mFather_occupation.equalsIgnoreCase("सरकारी नौकरी")) {
            occupation = "1";
        } else if (mFather_occupation.equalsIgnoreCase("Private Job") || mFather_occupation.equalsIgnoreCase("प्राइवेट नौकरी")) {
            occupation = "2";
        } else if (mFather_occupation.equalsIgnoreCase("Business") || mFather_occupation.equalsIgnoreCase("खुद का व्यवसाय")) {
            occupation = "3";
        }
        // The progress indicator stays up until one of the callbacks dismisses it.
        Sharedata.progressShow(QuizRegistrationActivity.this);
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learnportal.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api api = retrofit.create(Api.class);
        // Arguments are positional to the Api method, so their order must match its declaration.
        Call<QuizCompetitionPojo> call = api.quizregister(mUsername, mFather_name, mMobile_number, mDob_number, mClass_group, mSchool_name, mGender, mFull_address, mPin_code, mCoordinator_number, mRegistration_amount, mCoupon_code, mDistrict, s, mState, mArea_coordinator_name, stream, class_txt, (String) prefsHelper.getPref("examName"), mPost, mTahsil, occupation);
        call.enqueue(new Callback<QuizCompetitionPojo>() {
            @Override
            public void onResponse(Call<QuizCompetitionPojo> call, Response<QuizCompetitionPojo> response) {
                try {
                    // A null body throws inside the try, which the catch turns into the
                    // server-error toast.
                    if (response.body().getStatus().equalsIgnoreCase("true")) {

                        // When a paidFree preference exists, the registration id, name and group
                        // are saved before branching.
                        if (prefsHelper.getPref("paidFree") != null) {
                            prefsHelper.savePref("registration_id", response.body().getRegistration_number());
                            prefsHelper.savePref("student_name", mUsername);
                            prefsHelper.savePref("student_group", mClass_group);
                            // Free registrations go straight to the success dialog with the
                            // server's share message and registration number.
                            if (prefsHelper.getPref("paidFree").toString().equalsIgnoreCase("free")) {
                                serviceShow(response.body().getShare_message(), response.body().getRegistration_number());
                            } else {
                                if (free == 1) {
                                    serviceShow(response.body().getShare_message(), response.body().getRegistration_number());
                                } else {
                                    // The paid path stores the amount keys with discount 0 and
                                    // with payable, course and MRP all equal to the submitted
                                    // amount. It then opens PaymentOption with the same amount and
                                    // from set to gsquiz.
                                    prefsHelper.savePref("student_name", mUsername);
                                    prefsHelper.savePref("registration_id", response.body().getRegistration_number());
                                    prefsHelper.savePref(Sharedata.ShareMessage, response.body().getShare_message());
                                    prefsHelper.savePref(Sharedata.examId, response.body().getRegistration_number());
                                    prefsHelper.savePref(Sharedata.payable_amount, "" + mRegistration_amount);
                                    prefsHelper.savePref(Sharedata.course_amount, "" + mRegistration_amount);
                                    prefsHelper.savePref(Sharedata.mrp_amount, mRegistration_amount);
                                    prefsHelper.savePref(Sharedata.discount_amount, "0");
                                    prefsHelper.savePref(Sharedata.examName, "Quiz Competition");
                                    startActivity(new Intent(QuizRegistrationActivity.this, PaymentOption.class).putExtra("amount", mRegistration_amount).putExtra("from", "gsquiz"));
                                }
                            }
                        } else {
                            // Without the preference, only a full coupon, free equal to 1, leads
                            // to the success dialog.
                            if (free == 1) {
                                prefsHelper.savePref("registration_id", response.body().getRegistration_number());
                                prefsHelper.savePref("student_name", mUsername);
                                prefsHelper.savePref("student_group", mClass_group);
                                serviceShow(response.body().getShare_message(), response.body().getRegistration_number());
                            } else {
                                prefsHelper.savePref("student_name", mUsername);
                                prefsHelper.savePref("registration_id", response.body().getRegistration_number());
                                prefsHelper.savePref(Sharedata.ShareMessage, response.body().getShare_message());
                                prefsHelper.savePref(Sharedata.examId, response.body().getRegistration_number());
                                prefsHelper.savePref(Sharedata.payable_amount, "" + mRegistration_amount);
                                prefsHelper.savePref(Sharedata.course_amount, "" + mRegistration_amount);
                                prefsHelper.savePref(Sharedata.mrp_amount, mRegistration_amount);
                                prefsHelper.savePref(Sharedata.discount_amount, "0");
                                prefsHelper.savePref(Sharedata.examName, "Quiz Competition");
                                startActivity(new Intent(QuizRegistrationActivity.this, PaymentOption.class).putExtra("amount", mRegistration_amount).putExtra("from", "gsquiz"));
                            }

                        }

                    } else if (response.body().getStatus().equalsIgnoreCase("false")) {
                        // A false status shows the server's own message.
                        Toast.makeText(QuizRegistrationActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(QuizRegistrationActivity.this, "Internal server error", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(QuizRegistrationActivity.this, "Internal server error", Toast.LENGTH_SHORT).show();
                }
                // Dismissed after every outcome of onResponse, including the catch path.
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<QuizCompetitionPojo> call, Throwable t) {
                // A transport failure only closes the progress indicator; the form stays as filled
                // for another attempt.
                Sharedata.progressDismish();
            }
        });
    }

    /**
     * Full-screen success dialog that shows the exam id in the chosen language. It cannot be
     * cancelled, so the user leaves only through close, which opens the quiz dashboard and
     * finishes this form. The share row can be used any number of times first.
     */
    public void serviceShow(String share_message, String examid) {
        Dialog dialog = new Dialog(QuizRegistrationActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.activity_new_quiz_payment_popup);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        dialog.show();
        LinearLayout share_linear = (LinearLayout) dialog.findViewById(R.id.share_linear);
        TextView payment_txt = (TextView) dialog.findViewById(R.id.payment_txt);
        TextView exam_id = (TextView) dialog.findViewById(R.id.exam_id);
        TextView coupon_apply_text1 = (TextView) dialog.findViewById(R.id.coupon_apply_text1);
        if (class_name_txt.equalsIgnoreCase("hindi")) {
            payment_txt.setText("आपका रजिस्ट्रेशन सफलतापूर्वक हो गया है।");
            exam_id.setText("आपकी परीक्षा क्रमांक संख्या " + examid + " है");
            coupon_apply_text1.setText("अपने दोस्तों के साथ शेयर करें और उन्हें भी रजिस्टर करने में मदद करें।");
        } else {
            payment_txt.setText("Your Registration is successful");
            exam_id.setText("Your exam id " + examid + " is active now");
            coupon_apply_text1.setText("Share with your friend and help them learn and win too!");

        }
        // A transparent window background lets the layout's own shape show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(false);
        share_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareShortDynamicLink(share_message);
            }
        });
        dialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                // finish() after starting the dashboard removes the form from the back stack, so
                // back does not return to a completed registration.
                startActivity(new Intent(QuizRegistrationActivity.this, QuizTestDashboardActivity.class));
                finish();
            }
        });
    }


    /**
     * Shortens the link from buildDynamicLink() through Firebase Dynamic Links, then shares the
     * server's message followed by the short link through the system chooser. The completion
     * listener is bound to this activity, so it is dropped once the activity stops.
     */
    public void shareShortDynamicLink(String share_message) {

        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(Uri.parse(buildDynamicLink()))
                .buildShortDynamicLink()
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {

                        // An unsuccessful task shares nothing here; the separate failure listener
                        // shows the toast.
                        if (task.isSuccessful()) {

                            Uri shortLink = task.getResult().getShortLink();

                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("text/plain");
                            // Opens the chosen target as its own document task in recents.
                            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

                            String subject = "LearnPortal";
                            // The message and the short link are separated by a newline in the
                            // shared text.
                            String body = share_message + "\n" + shortLink;

                            shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                            shareIntent.putExtra(Intent.EXTRA_TEXT, body);
                            startActivity(Intent.createChooser(shareIntent, "Share link!"));

                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Toast.makeText(QuizRegistrationActivity.this, "Unable to create share link", Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * Builds the long link. link points to the invite page and ends with the mobile number stored
     * under mobile_number_key, or nothing when the key is missing. apn names the Android package,
     * and st, sd and si set the social preview title, description and image.
     */
    private String buildDynamicLink() {

        return "https://links.learnportal.example/?link=http://learnportal.example/invite/" + sharedPreferences.getString("mobile_number_key", "") + "&apn=belroria.com.skillingyou&st=Learn Portal&sd=Get+started+with+Learn+Portal.&si=https://learnportal.example/";
    }

    /**
     * Called by the adapter when a row is tapped. It shows the name, stores the number that
     * register() sends, highlights the row, and closes the sheet.
     */
    @Override
    public void onCoordinatorSelected(String name, String number_txt) {
        coordinator_name.setText("" + name);
        mCoordinator_number = "" + number_txt;
        coordinator_name_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form_highlight));
        dialog1.dismiss();

    }

    /**
     * Public entry for a coupon code; it only forwards to coupon_code().
     */
    public void applyCode(String coupon_code_str) {
        coupon_code(coupon_code_str);

    }

    /**
     * Checks a coupon for the fixed course name Quiz Competition and the mobile number stored
     * under mobile_number_key, with 30 s connect and read timeouts. On success it discounts
     * total_amount_int, shows the new amount and the coupon, and sets free for a 100 percent
     * discount. Either way it logs the outcome and opens the result dialog.
     */
    public void coupon_code(final String coupon) {
        Sharedata.progressShow(QuizRegistrationActivity.this);
        OkHttpClient eventClient = new OkHttpClient.Builder().connectTimeout(30000, TimeUnit.MILLISECONDS).readTimeout(30000, TimeUnit.MILLISECONDS).build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learnportal.example/")
                .client(eventClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api = retrofit.create(Api.class);
        Call<List<LoginPogo>> call = api.course_coupon("Quiz Competition", coupon, (String) prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new Callback<List<LoginPogo>>() {
            @Override
            public void onResponse(Call<List<LoginPogo>> call, Response<List<LoginPogo>> response) {
                // Dismissed first, so the progress indicator closes whatever the body contains.
                Sharedata.progressDismish();

                List<LoginPogo> res = response.body();
                // Only the first list entry is read, for its code, discount and image.
                String status = res.get(0).getCode();
                String discount = res.get(0).getDiscount();
                if (status.equals("success")) {
                    // Worked example with base 30 and discount 10: the saving is 3.0 and the new
                    // price 27.0, with gst 4.86 and cgst 2.43, and the field shows 27.0. Each
                    // rounding step goes through decimalFormat, so at most two decimal places
                    // remain.
                    double mOriginalPriceDouble = total_amount_int;
                    double mDiscountPriceDouble = Double.parseDouble(discount);
                    double getPrice = mOriginalPriceDouble * mDiscountPriceDouble / 100;
                    double discounted_price = Double.valueOf(decimalFormat.format(getPrice));
                    double mCoursePriceDouble = mOriginalPriceDouble - discounted_price;
                    mCoursePriceDouble = Double.valueOf(decimalFormat.format(mCoursePriceDouble));
                    double gst = 18 * mCoursePriceDouble / 100;
                    double cgst = gst / 2;
                    cgst = Double.valueOf(decimalFormat.format(cgst));
                    double mThisYearDouble = mCoursePriceDouble - gst;
                    mThisYearDouble = Double.valueOf(decimalFormat.format(mThisYearDouble));
                    registration_amount.setText(mCoursePriceDouble + "");
                    coupon_code.setText("" + coupon);
                    // The discount must parse as a whole number here, and exactly 100 marks the
                    // registration as free.
                    if (Integer.parseInt(discount) == 100) {
                        free = 1;
                    } else {
                        free = 0;
                    }
                    // discounted_price is the amount saved, not the new price, and the dialog
                    // quotes it.
                    dailog(coupon, "success", free, discounted_price, res.get(0).getImage());
                    // The analytics event records the coupon prefixed with a colon, together with
                    // the outcome.
                    Sharedata.getInstance().track_user("Summary", "" + prefsHelper.getPref("PaidCourseName"), ":" + coupon, "success");
                } else {
                    Sharedata.getInstance().track_user("Summary", "" + prefsHelper.getPref("PaidCourseName"), ":" + coupon, "failed");
                    // A failure passes the current free value and a saving of 0; the dialog's
                    // failure branch uses neither.
                    dailog(coupon, "failure", free, 0, res.get(0).getImage());
                }
            }

            @Override
            public void onFailure(Call<List<LoginPogo>> call, Throwable t) {
                // On network failure only the progress indicator closes; the amount and coupon
                // stay unchanged.
                Sharedata.progressDismish();
            }
        });
    }


    /**
     * Coupon result dialog, vertically centred at the right edge, full width and cancellable.
     * Success shows the confetti, YAY! and a Hindi message that depends on free: either the course
     * is fully free or the rupee amount saved is quoted. Failure shows Oops and an
     * invalid-or-expired message.
     */
    private void dailog(String coupon, String success, int free, double discounted_price, String image) {
        final Dialog dialogGetCodeViaCall = new Dialog(QuizRegistrationActivity.this);
        dialogGetCodeViaCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogGetCodeViaCall.setContentView(R.layout.activity_new_ui_coupon_apply_dialog);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialogGetCodeViaCall.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialogGetCodeViaCall.show();
        dialogGetCodeViaCall.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialogGetCodeViaCall.setCancelable(true);

        ImageView coupon_image = (ImageView) dialogGetCodeViaCall.findViewById(R.id.coupon_image);
        LinearLayout close_linear = (LinearLayout) dialogGetCodeViaCall.findViewById(R.id.close_linear);
        LinearLayout confetti = (LinearLayout) dialogGetCodeViaCall.findViewById(R.id.confetti);
        confetti.setVisibility(View.GONE);
        TextView coupon_apply_text1 = (TextView) dialogGetCodeViaCall.findViewById(R.id.coupon_apply_text1);
        TextView coupon_apply_text = (TextView) dialogGetCodeViaCall.findViewById(R.id.coupon_apply_text);
        TextView ok_txt = (TextView) dialogGetCodeViaCall.findViewById(R.id.ok_txt);

        if (success.equalsIgnoreCase("success")) {
            confetti.setVisibility(View.VISIBLE);
            ok_txt.setText("YAY!");
            if (free == 1) {
                // The coupon is upper-cased for display only; the stored and submitted code keeps
                // its original case.
                coupon_apply_text1.setText("" + coupon.toUpperCase() + " कोड के अप्लाई होने से आपका कोर्स 100% फ्री हो चूका है, कोर्स एक्टिवेट करने के लिए अब Submit बटन पर क्लीक करें.");

            } else {
                coupon_apply_text1.setText("" + coupon.toUpperCase() + " कोड से आपने " + discounted_price + " रूपये सेव कर लिया है, अब कोर्स एक्टिवेट करने के लिए Pay Now बटन पर क्लीक करें.");

            }
            coupon_apply_text.setText(coupon.toUpperCase() + " applied");

        } else {
            confetti.setVisibility(View.GONE);
            ok_txt.setText("OK");
            coupon_apply_text.setText("Oops!");
            coupon_apply_text1.setText("This coupon code is invalid or has expired.");
        }

        close_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogGetCodeViaCall.dismiss();
            }
        });
    }


    /**
     * Runs on the Timer's background thread, so it posts the page change to the UI thread. Each
     * tick advances one page and wraps to 0 after the last; e.g. with 3 slides it shows 0, 1, 2,
     * 0.
     */
    private class SliderTimer1 extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // top_array.size() - 1 is the last index; with an empty list the test fails
                    // and the pager is set to 0.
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
     * Shows the sheet and attaches a fresh adapter over coordinator1, so the list reflects the
     * latest cityName() filter. The activity is passed both as context and as the selection
     * callback.
     */
    public void coordinatorShow() {
        dialog1.show();
        CoordinatorListAdapter adapter = new CoordinatorListAdapter(coordinator1, this, this);
        recyclerView.setAdapter(adapter);


    }
    /**
     * Exit confirmation reached from the back arrow and from the repeated back press. Yes finishes
     * the activity without submitting; No only closes the dialog. The message language follows
     * class_name_txt.
     */
    public void serviceShow() {
        Dialog dialog = new Dialog(QuizRegistrationActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.notification_send_popup);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.show();
        TextView txt_one = (TextView) dialog.findViewById(R.id.title);
        TextView txt_two = (TextView) dialog.findViewById(R.id.message);
        TextView yes = (TextView) dialog.findViewById(R.id.submit);
        TextView no = (TextView) dialog.findViewById(R.id.close);
        yes.setText("Yes");
        no.setText("No");
        // The title is blanked so that only the message shows.
        txt_one.setText("");
        if (class_name_txt.equalsIgnoreCase("hindi")) {
            txt_two.setText("आपका रजिस्ट्रेशन पूरा नही हुआ है, क्या आप एग्जिट करना चाहते हैं?");
        } else {
            txt_two.setText("Your registration is incomplete, do you want to exit ?");
        }
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                finish();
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
     * Replaces the default back behaviour. The first press shows a hint toast and raises count1 to
     * 2; later presses open the exit dialog instead of finishing directly.
     */
    @Override
    public void onBackPressed() {
        if (count1 == 2) {
            serviceShow();
        } else {

            count1++;
            Toast.makeText(QuizRegistrationActivity.this, "Press again to exit", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stops the slider timer so it no longer posts to a destroyed pager. It releases the static
     * instance only if no newer activity has replaced it.
     */
    @Override
    protected void onDestroy() {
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
     * Formats typed digits as DD/MM/YYYY and fills the missing positions from the DDMMYYYY
     * template. Once all eight digits are present, it clamps the result into a real calendar date.
     */
    public class DateInputMask implements TextWatcher {
        private EditText input;
        /**
         * Last text written by the mask; a match lets onTextChanged ignore the change caused by
         * its own setText.
         */
        private String current = "";
        private String ddmmyyyy = "DDMMYYYY";
        /**
         * Reused to find how many days the entered month has in the entered year.
         */
        private Calendar cal = Calendar.getInstance();

        /**
         * Registers itself as a watcher on the given field, so constructing it is enough to enable
         * the mask.
         */
        public DateInputMask(EditText input) {
            this.input = input;
            this.input.addTextChangedListener(this);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Guards against recursion: setText below calls this method again with text equal to
            // current.
            if (!s.toString().equals(current)) {
                // The pattern keeps only digits, e.g. 15/03/YYYY becomes 1503.
                String clean = s.toString().replaceAll("[^\\d.]|\\.", "");
                String cleanC = current.replaceAll("[^\\d.]|\\.", "");

                int cl = clean.length();
                // Cursor target is one place per digit plus one for each slash already passed.
                // With 4 digits the loop runs for i = 2 and i = 4, so sel = 6, just after 15/03/.
                int sel = cl;
                for (int i = 2; i <= cl && i < 6; i += 2) {
                    sel++;
                }
                // Fix for pressing delete next to a forward slash
                if (clean.equals(cleanC)) sel--;

                // Partial input is padded from the template, e.g. 1503 becomes 1503YYYY and shows
                // as 15/03/YYYY. Digits beyond eight are dropped by the fixed substrings below.
                if (clean.length() < 8) {
                    clean = clean + ddmmyyyy.substring(clean.length());
                } else {
                    //This part makes sure that when we finish entering numbers
                    //the date is correct, fixing it otherwise
                    int day = Integer.parseInt(clean.substring(0, 2));
                    int mon = Integer.parseInt(clean.substring(2, 4));
                    int year = Integer.parseInt(clean.substring(4, 8));

                    // The month is clamped to 1..12, e.g. 13 becomes 12 and 00 becomes 1.
                    if (mon < 1) {
                        mon = 1;
                    } else if (mon > 12) {
                        mon = 12;
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // The day is set to 1 before the month, so changing the month cannot roll
                        // into the next one, e.g. from the 31st into a shorter month.
                        cal.set(Calendar.DAY_OF_MONTH, 1);
                        cal.set(Calendar.MONTH, mon - 1);
                    }
                    // The year is clamped to 1900..2100, which also keeps it four digits wide for
                    // the format below.
                    if (year < 1900) {
                        year = 1900;
                    } else if (year > 2100) {
                        year = 2100;
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        cal.set(Calendar.YEAR, year);
                    }
                    // ^ first set year for the line below to work correctly
                    //with leap years - otherwise, date e.g. 29/02/2012
                    //would be automatically corrected to 28/02/2012
                    day = (day > cal.getActualMaximum(Calendar.DATE)) ? cal.getActualMaximum(Calendar.DATE) : day;
                    // Worked example: 31022021 gives day 31, month 2 and year 2021. February 2021
                    // has 28 days, so the field becomes 28/02/2021.
                    clean = String.format("%02d%02d%02d", day, mon, year);
                }

                clean = String.format("%s/%s/%s", clean.substring(0, 2),
                        clean.substring(2, 4),
                        clean.substring(4, 8));

                // sel is negative when nothing is typed and the delete adjustment applies. It is
                // floored at 0 here and capped at the text length of 10 below.
                sel = sel < 0 ? 0 : sel;
                current = clean;
                input.setText(current);
                input.setSelection(sel < current.length() ? sel : current.length());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
