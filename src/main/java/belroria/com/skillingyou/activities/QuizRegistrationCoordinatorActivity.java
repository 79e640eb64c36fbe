/*
 * Runs a coordinator's quiz registration form. onCreate binds the views, wires listeners that tint
 * each row once it holds a value, and starts loading a banner slider from the server. The first
 * spinner picks a class group, which sets the fee shown and decides which follow-up picker is
 * visible. The public setters fill and highlight the school, course, state and district rows,
 * which this screen itself only opens other screens for. On continue, getString copies every field
 * into the m-prefixed strings, and checks run in a fixed order until the first failure. If all
 * checks pass, register posts the form, and a success opens a full-screen result dialog.
 */
package belroria.com.skillingyou.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.icu.util.Calendar;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.QuizHomeSliderAdapter;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.model.CoordinatorListModel;
import belroria.com.skillingyou.model.QuizSliderHomeModel;
import belroria.com.skillingyou.plasmadonor.CityListActivity;
import belroria.com.skillingyou.plasmadonor.StateListActivity;
import belroria.com.skillingyou.pojo.QuizCompetitionPojo;
import belroria.com.skillingyou.pojo.QuizSliderHomePojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * Also acts as the click listener for the continue button, the about link, and the state and
 * district rows. onClick routes each of these by view id.
 */
public class QuizRegistrationCoordinatorActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Slides from the last successful slider response. SliderTimer1 uses its size to know when to
     * wrap back to the first page.
     */
    private List<QuizSliderHomeModel> top_array = new ArrayList<>();
    /**
     * Filled from getResponse1 of the slider response, at the same moment the slides are stored.
     */
    private List<CoordinatorListModel> coordinator = new ArrayList<>();

    LinearLayout know_about;
    /**
     * Assigned on every onCreate, so it refers to the most recently created screen, and cleared
     * when that screen is destroyed.
     */
    public static QuizRegistrationCoordinatorActivity instance;
    RadioButton male, female;
    CardView card_english, card_hindi;
    TextView coordinator_name;
    ImageView btn_back;
    RecyclerView recyclerView;
    EditText username, father_name, mobile_number, dob_number,
            full_address, pin_code;
    TextView school_name, class_name, select_district, select_state;
    TextView coupon_code;
    LinearLayout username_linear, father_name_linear,
            mobile_number_linear, dob_number_linear, select_class_linear,
            school_name_linear, gender_linear, full_address_linear,
            select_state_linear, select_district_linear, pincode_linear,
            coordinator_name_linear, registration_amount_linear,
            select_class_stream, stream_linear, class_name_linear,
            select_group_class_linear, select_class_9_10,
            select_class_11_12;
    LinearLayout coupon_code_linear;
    PrefsHelper prefsHelper;
    TextView fill_txt;
    TextView registration_txt, gender_txt, registration_amount_txt;
    Spinner select_class, select_stream, select_group_class, select_9_10, select_11_12;
    /**
     * Selected stream text. getString and the course-row click refresh it, the 6,7,8 group clears
     * it, and register sends it as its own field.
     */
    String stream = "";
    TextView registration_amount;
    Button btn_continue;
    private BottomSheetDialog dialog1;
    CheckBox terms_condition_check, terms_condition_check_age;
    /**
     * Privacy-policy consent flag. It starts true and follows the checkbox only once the checkbox
     * changes. Continue refuses to register while it is false.
     */
    boolean check = true;
    /**
     * Age consent flag, with the same rules as check. It is tested before check, so its toast is
     * the one shown when both are off.
     */
    boolean check1 = true;
    /**
     * The m-prefixed strings are snapshots taken by getString. Validation and register read these,
     * never the views, so getString must run first.
     */
    String mUsername;
    String mFather_name;
    String mMobile_number;
    String mDob_number;
    /**
     * mClass_group holds the class-group spinner text; the other two hold the 9-10 and 11-12
     * spinner texts. Only the one matching the chosen group is checked.
     */
    String mClass_group, mClass_group_9_10, mClass_group_11_12;
    String mSchool_name;
    String mGender;
    String mFull_address;
    String mPin_code;
    String mArea_coordinator_name;
    String mCoupon_code;
    String mRegistration_amount;
    /**
     * Text of the group-class spinner. It is used as the class when the group is 6,7,8.
     */
    String mClass_txt;
    /**
     * Class sent with the registration, chosen in onClick by group. It is the group-class spinner
     * item for 6,7,8, the 9-10 or 11-12 spinner item for those groups, or the course name
     * otherwise.
     */
    String class_txt;
    String mDistrict, mState;
    RadioGroup gender;
    RadioButton others;
    TabLayout indicator_top;
    ViewPager viewPager_top;
    /**
     * Drives the banner slider. It is created only after slides load and is cancelled in
     * onDestroy.
     */
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_coordinator_registration);
        // On API 26 and above, marks the whole window and its descendants as not important for
        // autofill, so the form fields get no autofill suggestions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getWindow().getDecorView().setImportantForAutofill(
                    /* flags */ View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
        }
        instance = this;
        prefsHelper = new PrefsHelper(QuizRegistrationCoordinatorActivity.this);
        male = findViewById(R.id.male);
        others = findViewById(R.id.others);
        female = findViewById(R.id.female);

        btn_back = (ImageView) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        coupon_code_linear = findViewById(R.id.coupon_code_linear);
        // The coupon row stays hidden, yet getString still reads the coupon text and register
        // sends it.
        coupon_code_linear.setVisibility(View.GONE);

        select_state = (TextView) findViewById(R.id.select_state);
        // The state and district rows are handled in onClick below, by view id.
        select_state.setOnClickListener(this);
        know_about = findViewById(R.id.know_about);
        username = (EditText) findViewById(R.id.username);
        father_name = (EditText) findViewById(R.id.father_name);
        dob_number = findViewById(R.id.dob_number);
        school_name = (TextView) findViewById(R.id.school_name);
        pin_code = (EditText) findViewById(R.id.pincode);
        full_address = (EditText) findViewById(R.id.full_address);
        mobile_number = (EditText) findViewById(R.id.mobile_number);
        select_class = (Spinner) findViewById(R.id.select_class);
        select_district = (TextView) findViewById(R.id.select_district);
        select_district.setOnClickListener(this);
        coordinator_name = (TextView) findViewById(R.id.coordinator_name);
        coupon_code = (TextView) findViewById(R.id.coupon_code);
        coupon_code.setVisibility(View.GONE);
        btn_continue = findViewById(R.id.btn_continue);
        viewPager_top = findViewById(R.id.viewPager_top);
        indicator_top = findViewById(R.id.indicator_top);
        registration_txt = findViewById(R.id.registration_txt);
        gender_txt = findViewById(R.id.gender_txt);
        registration_amount_txt = findViewById(R.id.registration_amount_txt);

        registration_amount = findViewById(R.id.registration_amount);
        gender = findViewById(R.id.gender);
        fill_txt = findViewById(R.id.fill_txt);

        btn_continue.setOnClickListener(this);
        know_about.setOnClickListener(this);

        // Only the word hindi, in any letter case, switches the labels. hindi() touches only views
        // found above this point, so it must stay after them.
        if (getIntent().getStringExtra("language") != null && getIntent().getStringExtra("language").equalsIgnoreCase("hindi")) {
            hindi();
        }

        select_class_stream = findViewById(R.id.select_class_stream);

        select_stream = findViewById(R.id.select_stream);
        select_group_class = findViewById(R.id.select_group_class);
        select_9_10 = findViewById(R.id.select_9_10);
        select_11_12 = findViewById(R.id.select_11_12);

        class_name = findViewById(R.id.class_name);

        select_group_class_linear = findViewById(R.id.select_group_class_linear);
        stream_linear = findViewById(R.id.stream_linear);
        class_name_linear = findViewById(R.id.class_name_linear);
        select_class_9_10 = findViewById(R.id.select_class_9_10);
        select_class_11_12 = findViewById(R.id.select_class_11_12);

        // Must run after class_name_linear is found, because highlight() attaches its click
        // listener. It must also run before the listeners below fire, because they tint rows that
        // highlight() finds.
        highlight();

        // Stores the gender text used by validation and register, and tints the row. The else
        // branch only removes the tint and leaves mGender as it was.
        gender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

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

        // Maps the class-group position to a fee and a follow-up picker. Position 1 shows the
        // group-class picker for 10, 2 the 9-10 picker plus stream for 15, 3 the 11-12 picker plus
        // stream for 20, and 4 the stream and course rows for 30. Position 0 hides them all and
        // sets the fee to 0.
        select_class.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (position == 0) {
                    registration_amount.setText("0");
                    select_class_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form));
                    registration_amount_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form));
                    select_group_class_linear.setVisibility(View.GONE);
                    stream_linear.setVisibility(View.GONE);
                    select_class_9_10.setVisibility(View.GONE);
                    select_class_11_12.setVisibility(View.GONE);
                    class_name_linear.setVisibility(View.GONE);
                } else if (position == 1) {
                    select_group_class_linear.setVisibility(View.VISIBLE);
                    select_class_9_10.setVisibility(View.GONE);
                    select_class_11_12.setVisibility(View.GONE);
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
                    // Positions past 4 leave the fee and the class pickers as they were, and only
                    // hide the stream and group rows.
                    stream_linear.setVisibility(View.GONE);
                    select_group_class_linear.setVisibility(View.GONE);
                    select_class_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form));
                    registration_amount_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form));
                }
                // Resets the hidden coupon text on every class change. getString reads this text
                // as mCoupon_code, so it is what register sends as the coupon.
                coupon_code.setText("Apply coupon");
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Positions 1 to 3 highlight the stream row. Every change also clears the chosen course,
        // since courses are listed per stream.
        select_stream.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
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

                // Runs for every position, so a course picked for an earlier stream never survives
                // a stream change.
                class_name_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form));
                class_name.setText("");
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Only tints the 11-12 row. The chosen text is read later by getString.
        select_11_12.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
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
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Only tints the 9-10 row. The item text becomes mClass_group_9_10 at the next getString.
        select_9_10.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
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
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Positions 1 to 3 count as a choice for tinting. The item itself is read by getString as
        // mClass_txt.
        select_group_class.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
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
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        SpannableString spans = new SpannableString("By checking this box, I confirm having read, Understood and accepted the Privacy & Policy.");
        // The span covers characters 73 to 89, which is exactly "Privacy & Policy". Any change to
        // the sentence needs new offsets.
        spans.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Tapping the linked words opens the terms screen with type set to about.
                startActivity(new Intent(QuizRegistrationCoordinatorActivity.this, TermandConditionsQuizCompetition.class).putExtra("type", "about"));
            }

            public void updateDrawState(@NonNull TextPaint ds) {

                super.updateDrawState(ds);
                ds.setUnderlineText(true);

            }
        }, 73, 89, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView term_3 = (TextView) findViewById(R.id.terms_condition);
        term_3.setText(spans);
        // LinkMovementMethod is what makes the ClickableSpan respond to taps. Without it, the text
        // only looks like a link.
        term_3.setMovementMethod(LinkMovementMethod.getInstance());


        // A transparent highlight stops the tapped span from flashing a colored background.
        term_3.setHighlightColor(Color.TRANSPARENT);
        terms_condition_check = (CheckBox) findViewById(R.id.terms_condition_check);
        terms_condition_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                check = isChecked;
            }
        });

        terms_condition_check_age = (CheckBox) findViewById(R.id.terms_condition_check_age);
        terms_condition_check_age.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                check1 = isChecked;
            }
        });
        // The mask registers itself as a watcher on dob_number in its constructor, so this local
        // is never needed again.
        DateInputMask mask =
                new DateInputMask(dob_number);

        // Slider loading starts last, after every view it touches is bound.
        getSliderCourse();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops SliderTimer1 from posting page changes to this screen after it is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // A newer screen, such as the one started from the result dialog, may already have set
        // instance. It is cleared only if it still points here.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * Finds the row containers that the tints use, then attaches the school and course row clicks
     * and the text watchers. onCreate calls it once.
     */
    private void highlight() {
        username_linear = findViewById(R.id.username_linear);
        father_name_linear = findViewById(R.id.father_name_linear);
        mobile_number_linear = findViewById(R.id.mobile_number_linear);
        dob_number_linear = findViewById(R.id.dob_number_linear);
        select_class_linear = findViewById(R.id.select_class_linear);
        school_name_linear = findViewById(R.id.school_name_linear);
        gender_linear = findViewById(R.id.gender_linear);
        full_address_linear = findViewById(R.id.full_address_linear);
        select_state_linear = findViewById(R.id.select_state_linear);
        select_district_linear = findViewById(R.id.select_district_linear);
        pincode_linear = findViewById(R.id.pincode_linear);
        coordinator_name_linear = findViewById(R.id.coordinator_name_linear);
        registration_amount_linear = findViewById(R.id.registration_amount_linear);

        school_name_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refreshes mDistrict from the district row before the check below.
                getString();
                // Schools are listed per district. An empty or placeholder district text blocks this.
                if (mDistrict.equalsIgnoreCase("") || mDistrict.equalsIgnoreCase("Select district")) {
                    Toast.makeText(QuizRegistrationCoordinatorActivity.this, "Please select district first", Toast.LENGTH_SHORT).show();
                } else {
                    startActivity(new Intent(QuizRegistrationCoordinatorActivity.this, SchoolListActivity.class).putExtra("district", mDistrict));
                }
            }
        });

        class_name_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the stream spinner directly. While the placeholder stream is selected, the
                // tap does nothing.
                stream = select_stream.getSelectedItem().toString();
                if (!stream.equalsIgnoreCase("Select Stream")) {
                    // The chosen stream is passed to the course list as the stream extra.
                    startActivity(new Intent(QuizRegistrationCoordinatorActivity.this, EducationCourseListActivity.class).putExtra("stream", stream));
                }
            }
        });

        // Each of the six watchers below follows one rule. A field's row is highlighted while it
        // holds any text, and the plain background returns when it is emptied.
        username.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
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

        father_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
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
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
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
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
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

        full_address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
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
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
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

    /**
     * Sets the school text and highlights its row. The text becomes mSchool_name at the next
     * getString.
     */
    public void schoolName(String name) {
        school_name_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form_highlight));
        school_name.setText(name);
    }

    /**
     * Sets the course name that the final else branch of onClick validates and sends as class_txt.
     */
    public void educationName(String name) {
        class_name_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form_highlight));
        class_name.setText(name);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_continue:
                // Validation reads only the snapshot, so the snapshot must be taken first.
                getString();
                // The common checks run in a fixed order and stop at the first failure. Each
                // failure shows an error or a toast, plus a 500 ms vibration.
                if (mUsername.equalsIgnoreCase("")) {
                    username.setError("Please enter name");
                    shakeItBaby();
                } else if (mFather_name.equalsIgnoreCase("")) {
                    father_name.setError("Please enter father name");
                    shakeItBaby();
                } else if (mMobile_number.equalsIgnoreCase("")) {
                    mobile_number.setError("Please enter mobile number");
                    shakeItBaby();
                } else if (mDob_number.equalsIgnoreCase("")) {
                    dob_number.setError("Please enter dob");
                    shakeItBaby();
                } else if (mClass_group.equalsIgnoreCase("Select Group")) {
                    Toast.makeText(QuizRegistrationCoordinatorActivity.this, "Please select class group", Toast.LENGTH_SHORT).show();
                    shakeItBaby();
                } else if (mSchool_name.equalsIgnoreCase("")) {
                    school_name.setError("Please enter school name");
                    shakeItBaby();
                } else if (mGender == null || mGender.equalsIgnoreCase("")) {
                    Toast.makeText(QuizRegistrationCoordinatorActivity.this, "Please select gender", Toast.LENGTH_SHORT).show();
                    shakeItBaby();
                } else if (mFull_address.equalsIgnoreCase("")) {
                    full_address.setError("Please enter full address");
                    shakeItBaby();
                } else if (mDistrict.equalsIgnoreCase("Select District")) {
                    Toast.makeText(QuizRegistrationCoordinatorActivity.this, "Please select district", Toast.LENGTH_SHORT).show();
                    shakeItBaby();
                } else if (mPin_code.equalsIgnoreCase("")) {
                    pin_code.setError("Please enter pin code");
                    shakeItBaby();

                } else if (mClass_group.equalsIgnoreCase("6,7,8")) {
                    if (mClass_txt.equalsIgnoreCase("Select Class")) {
                        Toast.makeText(this, "Please select class", Toast.LENGTH_SHORT).show();
                    } else {
                        class_txt = mClass_txt;
                        stream = "";
                        // Age consent is tested before privacy consent. Only when both are true
                        // does register("1") run.
                        if (check1) {
                            if (check) {
                                register("1");
                            } else {
                                Toast.makeText(QuizRegistrationCoordinatorActivity.this, "Please select privacy and policy", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(this, "Please select age privacy and policy", Toast.LENGTH_SHORT).show();
                        }

                    }
                } else if (mClass_group.equalsIgnoreCase("9-10")) {
                    if (stream.equalsIgnoreCase("Select Stream")) {
                        Toast.makeText(this, "Please select stream", Toast.LENGTH_SHORT).show();
                    } else if (mClass_group_9_10.equalsIgnoreCase("")) {
                        Toast.makeText(this, "Please select class", Toast.LENGTH_SHORT).show();
                    } else {
                        class_txt = mClass_group_9_10;
                        if (check1) {
                            if (check) {
                                register("1");
                            } else {
                                Toast.makeText(QuizRegistrationCoordinatorActivity.this, "Please select privacy and policy", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(this, "Please select age privacy and policy", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else if (mClass_group.equalsIgnoreCase("11-12")) {
                    if (stream.equalsIgnoreCase("Select Stream")) {
                        Toast.makeText(this, "Please select stream", Toast.LENGTH_SHORT).show();
                    } else if (mClass_group_11_12.equalsIgnoreCase("")) {
                        Toast.makeText(this, "Please select class", Toast.LENGTH_SHORT).show();
                    } else {
                        class_txt = mClass_group_11_12;
                        if (check1) {
                            if (check) {
                                register("1");
                            } else {
                                Toast.makeText(QuizRegistrationCoordinatorActivity.this, "Please select privacy and policy", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(this, "Please select age privacy and policy", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    if (stream.equalsIgnoreCase("Select Stream")) {
                        Toast.makeText(this, "Please select stream", Toast.LENGTH_SHORT).show();
                    } else if (class_name.getText().toString().equalsIgnoreCase("")) {
                        Toast.makeText(this, "Please select class", Toast.LENGTH_SHORT).show();
                    } else {
                        class_txt = class_name.getText().toString();
                        if (check1) {
                            if (check) {
                                register("1");
                            } else {
                                Toast.makeText(QuizRegistrationCoordinatorActivity.this, "Please select privacy and policy", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(this, "Please select age privacy and policy", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                break;

            case R.id.know_about:
                startActivity(new Intent(QuizRegistrationCoordinatorActivity.this, AboutQuizSystem.class).putExtra("state", "all"));
                break;

            case R.id.select_district:

                // Districts are listed per state, so the list opens only once a state is shown.
                // The district and coordinator rows are reset at once, before any pick comes back.
                if (!select_state.getText().toString().equalsIgnoreCase("")) {
                    // The state text shown is passed as the state extra.
                    startActivity(new Intent(this, CityListActivity.class).putExtra("state", "" + select_state.getText().toString()));
                    coordinator_name.setText("");
                    select_district.setText("Select district");
                }

                break;

            case R.id.select_state:

                // Opening the state list also clears the district and coordinator, since both
                // belong to the old state.
                startActivity(new Intent(this, StateListActivity.class).putExtra("state", "all"));
                coordinator_name.setText("");
                select_district.setText("Select district");

                break;
        }
    }

    /**
     * Fills the state row. mState picks it up at the next getString.
     */
    public void stateName(String name) {
        select_state.setText(name);
        select_state_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form_highlight));
    }

    /**
     * Besides the district, fills the coordinator row from the stored name pref. register sends
     * that same pref as the coordinator.
     */
    public void cityName(String name) {
        select_district.setText(name);
        select_district_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form_highlight));
        coordinator_name_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form_highlight));
        coordinator_name.setText("" + prefsHelper.getPref("name"));
    }

    /**
     * Formats the date of birth as DD/MM/YYYY while the user types. Digits are kept, missing
     * places show the matching letters of DDMMYYYY, and a full eight digits is clamped to a real
     * date.
     */
    public class DateInputMask implements TextWatcher {
        /**
         * Last text this mask wrote. onTextChanged compares against it to skip its own setText,
         * which prevents endless re-entry.
         */
        private String current = "";
        private String ddmmyyyy = "DDMMYYYY";
        /**
         * Reused to find the last day of the typed month and year.
         */
        private Calendar cal = Calendar.getInstance();
        private EditText input;

        public DateInputMask(EditText input) {
            this.input = input;
            input.addTextChangedListener(this);
        }


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The setText below re-enters this method. Text equal to current means the change is
            // the mask's own, so it is ignored.
            if (!s.toString().equals(current)) {
                // Keeps digits only. The pattern drops every non-digit, dots included.
                String userInput = s.toString().replaceAll("[^\\d.]|\\.", "");
                String cleanC = current.replaceAll("[^\\d.]|\\.", "");

                // Cursor position is one place per digit, plus one for each slash passed. Two
                // digits give sel 3, just after the first slash. Five digits give sel 7, just
                // after the fifth digit in 12/34/5YYY.
                int cl = userInput.length();
                int sel = cl;
                // The loop adds at most two, one per slash. Deleting the slash of 12/MM/YYYY
                // leaves the digits 12 unchanged, so sel then drops from 3 to 2, just before the
                // slash.
                for (int i = 2; i <= cl && i < 6; i += 2) {
                    sel++;
                }
                //Fix for pressing delete next to a forward slash
                if (userInput.equals(cleanC)) sel--;

                // Fewer than eight digits are padded from the same place in DDMMYYYY. For example,
                // 123 becomes 123MYYYY and then 12/3M/YYYY.
                if (userInput.length() < 8) {
                    userInput = userInput + ddmmyyyy.substring(userInput.length());
                } else {
                    //This part makes sure that when we finish entering numbers
                    //the date is correct, fixing it otherwise
                    int day = Integer.parseInt(userInput.substring(0, 2));
                    // Month is clamped to 1..12, year to 1900..2100, and day to the month's
                    // length. For example, 31022023 becomes 28/02/2023, and 99132200 becomes
                    // 31/12/2100.
                    int mon = Integer.parseInt(userInput.substring(2, 4));
                    int year = Integer.parseInt(userInput.substring(4, 8));

                    if (mon < 1) {
                        mon = 1;
                    } else if (mon > 12) {
                        mon = 12;
                    }
                    // Day is set to 1 before the month so that a longer month's day cannot roll
                    // the calendar into the next month. Calendar fields are set only on API 24 and
                    // above.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        cal.set(Calendar.DAY_OF_MONTH, 1);
                        cal.set(Calendar.MONTH, mon - 1);
                    }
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
                    // Year is at least 1900 here, so %02d still gives four digits and the string
                    // stays eight characters long.
                    userInput = String.format("%02d%02d%02d", day, mon, year);
                }

                // Slices the digits into DD/MM/YYYY. The string is eight characters in both
                // branches, so the substrings stay in range.
                userInput = String.format("%s/%s/%s", userInput.substring(0, 2), userInput.substring(2, 4), userInput.substring(4, 8));

                // Clamps the cursor into 0..length. With no digits and an unchanged value, the
                // deletion step leaves sel at -1.
                sel = sel < 0 ? 0 : sel;
                current = userInput;
                // setText triggers onTextChanged again, and the check against current ignores that
                // call.
                input.setText(current);
                input.setSelection(sel < current.length() ? sel : current.length());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Vibrates for 500 ms. API 26 and above need a VibrationEffect, while older versions take the
     * duration directly.
     */
    public void shakeItBaby() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(500);
        }
    }

    /*get all the string data from all the edit texts*/
    private void getString() {
        // Copies each view's current text into the fields that validation and register read. It
        // must be called again after any view changes.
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

        // Spinner selections are taken as item text, so later checks compare against placeholder
        // words such as Select Group and Select Stream.
        mClass_group = select_class.getSelectedItem().toString();
        mClass_txt = select_group_class.getSelectedItem().toString();
        stream = select_stream.getSelectedItem().toString();
        mClass_group_9_10 = select_9_10.getSelectedItem().toString();
        mClass_group_11_12 = select_11_12.getSelectedItem().toString();

        mDistrict = select_district.getText().toString();
        mState = select_state.getText().toString();
    }

    /**
     * Swaps the headings, radio labels and field hints for Hindi. Spinner items and toasts are
     * left as they are.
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
        full_address.setHint("पूरा पता");
        pin_code.setHint("पिन कोड");
        coordinator_name.setHint("क्षेत्र कोऑर्डिनेटर नाम");
        coupon_code.setHint("कूपन कोड");
        dob_number.setHint("जन्म की तारीख");


    }

    /**
     * Loads banner slides with the PaidCourse argument. A Retrofit client with a lenient Gson is
     * built for each call.
     */
    private void getSliderCourse() {

        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learnhub.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api api = retrofit.create(Api.class);
        Call<QuizSliderHomePojo> call = api.quiz_competition_slider("PaidCourse");

        call.enqueue(new Callback<QuizSliderHomePojo>() {
            @Override
            public void onResponse(@NonNull Call<QuizSliderHomePojo> call, @NonNull
                    Response<QuizSliderHomePojo> response) {
                try {
                    // Any exception, a null body included, lands in the empty catch. A bad reply
                    // therefore leaves the slider blank without a crash.
                    if (response.body().getStatus().equalsIgnoreCase("true")) {

                        // Only a non-empty list sets up the pager and starts the auto-advance
                        // timer.
                        if (response.body().getResponse().size() > 0) {
                            // Kept so that SliderTimer1 knows the page count.
                            top_array = response.body().getResponse();
                            coordinator = response.body().getResponse1();
                            QuizHomeSliderAdapter adapter = new QuizHomeSliderAdapter(QuizRegistrationCoordinatorActivity.this, response.body().getResponse());
                            viewPager_top.setAdapter(adapter);
                            // Links the tab strip to the pager so it tracks and shows the current
                            // page.
                            indicator_top.setupWithViewPager(viewPager_top, true);
                            timer = new Timer();
                            // The first advance comes after 4 seconds, then one every 6 seconds.
                            timer.scheduleAtFixedRate(new SliderTimer1(), 4000, 6000);
                        }
                    } else if (response.body().getStatus().equalsIgnoreCase("false")) {

                    } else {
                        // Status false is silent. Any other status shows a generic error.
                        Toast.makeText(QuizRegistrationCoordinatorActivity.this, "Internal server error", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ignored) {

                }
            }

            @Override
            public void onFailure(@NonNull Call<QuizSliderHomePojo> call, @NonNull Throwable t) {

            }

        });
    }

    /**
     * Runs on the timer's thread, so the page change is posted to the UI thread.
     */
    private class SliderTimer1 extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Advances one page and wraps after the last. With three slides, the pages go
                    // 0, 1, 2, 0.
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
     * Posts the snapshot taken by getString, along with stream, class_txt and type. The
     * registering phone number and the coordinator name come from stored prefs, not from the form.
     */
    private void register(String type) {
        // Progress is shown before the request and dismissed in both callbacks.
        Sharedata.progressShow(QuizRegistrationCoordinatorActivity.this);
        Gson gson = new GsonBuilder().setLenient().create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learnhub.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api api = retrofit.create(Api.class);

        Call<QuizCompetitionPojo> call =
                api.quizregisteroff(mUsername, mFather_name, mMobile_number,
                        mDob_number, mClass_group, mSchool_name, mGender, mFull_address
                        , mPin_code, (String) prefsHelper.getPref("mobile_number_key"), mRegistration_amount,
                        mCoupon_code, mDistrict, type, mState, (String) prefsHelper.getPref("name"), stream, class_txt);

        call.enqueue(new Callback<QuizCompetitionPojo>() {
            @Override
            public void onResponse(@NonNull Call<QuizCompetitionPojo> call, @NonNull
                    Response<QuizCompetitionPojo> response) {
                try {
                    if (response.body().getStatus().equalsIgnoreCase("true")) {
                        Toast.makeText(QuizRegistrationCoordinatorActivity.this,
                                "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        // On success, opens the result dialog with the returned registration
                        // number.
                        serviceShow(response.body().getShare_message(),response.body().getRegistration_number());
                    } else if (response.body().getStatus().equalsIgnoreCase("false")) {
                        Toast.makeText(QuizRegistrationCoordinatorActivity.this,
                                "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(QuizRegistrationCoordinatorActivity.this,
                                "Internal server error", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ignored) {
                }
                // Sits outside the try, so a reply whose handling throws still dismisses the
                // progress.
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(@NonNull Call<QuizCompetitionPojo> call, @NonNull Throwable t) {
                Sharedata.progressDismish();
            }

        });
    }

    /**
     * Shows a full-screen, non-cancelable dialog reporting that the given exam id is active.
     */
    public void serviceShow(String share_message, String examid) {
        final Dialog dialog1;
        dialog1 = new Dialog(this);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.activity_new_quiz_payment_coordinator);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog1.getWindow();
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width and height
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        dialog1.show();

        LinearLayout share_linear = dialog1.findViewById(R.id.share_linear);
        TextView text = dialog1.findViewById(R.id.exam_id);
        text.setText("Student exam id " + examid + " is active now");
        // A transparent window background leaves only the layout's own drawing visible.
        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses cannot close the dialog. Only the share row and the close button below do.
        dialog1.setCancelable(false);
        share_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
                // Starts a fresh copy of this screen and finishes this one, which gives an empty
                // form for the next student.
                startActivity(new Intent(QuizRegistrationCoordinatorActivity.this, QuizRegistrationCoordinatorActivity.class));
                finish();
            }
        });

        dialog1.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only dismisses the dialog and leaves the filled form in place.
                dialog1.dismiss();
            }
        });

    }

    /**
     * The share sheet opens only when the short link is built. A failure shows a toast.
     */
    public void shareShortDynamicLink(String share_message) {
        // Shortens the long link from buildDynamicLink. The listener is registered with this
        // activity, so it is tied to the activity's lifecycle.
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(Uri.parse(buildDynamicLink()))
                .buildShortDynamicLink()
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        // Failures go to the failure listener, so this branch only handles
                        // success.
                        if (task.isSuccessful()) {
                            // Short link created
                            Uri shortLink = task.getResult().getShortLink();
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            intent.putExtra(Intent.EXTRA_SUBJECT, "Learnhub");
                            // The message and the link are sent as one text, with the link on its
                            // own line.
                            intent.putExtra(Intent.EXTRA_TEXT, share_message + "\n" + shortLink);
                            startActivity(Intent.createChooser(intent, "Share link!"));
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Toast.makeText(QuizRegistrationCoordinatorActivity.this, "Unable to create share link", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds the long link. The invite path ends with the stored mobile number, read with an empty
     * default. The apn, st, sd and si parameters set the app package, social title, description
     * and image.
     */
    private String buildDynamicLink() {
        return "https://learnhub-links.example/?link=http://learnhub.example/invite/"
                + prefsHelper.getPref("mobile_number_key", "")
                + "&apn=belroria.com.skillingyou&st=Learn hub&sd=Get+started+with+Learn+hub.&si=https://learnhub.example/";
    }
}
