/*
 * Edits an existing quiz participant's record for a coordinator. The record arrives as JSON in the
 * "data" intent extra, fills the form, and a Retrofit call sends the edited fields back. onCreate
 * binds the views, prefills them from the record, attaches the field listeners and then starts the
 * slider fetch. Continue copies every input into the m* fields through getString, checks them in
 * form order and calls register; a successful edit opens a full-screen result dialog. Public
 * setters such as stateName, cityName and schoolName take values from outside this class, and the
 * static instance field exposes the live screen.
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
import android.text.Spannable;
import android.text.SpannableString;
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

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
import belroria.com.skillingyou.model.QuizStudentListModel;
import belroria.com.skillingyou.plasmadonor.CityListActivity;
import belroria.com.skillingyou.plasmadonor.StateListActivity;
import belroria.com.skillingyou.pojo.QuizCompetitionPojo;
import belroria.com.skillingyou.pojo.QuizSliderHomePojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * One onClick method, from the implemented View.OnClickListener, serves the continue button, the
 * know-about row and the state and district pickers; other views get their own anonymous
 * listeners.
 */
public class QuizUserEditCoordinatorActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView btn_back;
    CardView card_english, card_hindi;
    /**
     * Snapshots of the form taken by getString. Validation in onClick and the register request
     * read these fields, not the views, so getString must run before either.
     */
    String mUsername, mFather_name, mMobile_number, mDob_number, mClass_group, mSchool_name,
            mGender, mFull_address, mPin_code, mArea_coordinator_name, mCoupon_code, mRegistration_amount, class_txt;
    /**
     * stream starts empty and is rewritten from the stream spinner by getString and by the
     * class-name row click. The 6,7,8 path in onClick blanks it again before registering.
     */
    String mClass_group_9_10, mClass_group_11_12, mDistrict, mState, stream = "";
    EditText username, father_name, mobile_number, dob_number, full_address, pin_code;
    TextView school_name, coordinator_name, coupon_code, select_district, select_state, gender_txt, fill_txt,
            registration_txt, registration_amount_txt, registration_amount;
    RadioButton male, female, others;
    TabLayout indicator_top;
    /**
     * Slides from the last successful slider response; SliderTimer1 uses its size to decide when
     * to wrap back to the first page.
     */
    private List<QuizSliderHomeModel> top_array = new ArrayList<>();
    private List<CoordinatorListModel> coordinator = new ArrayList<>();
    RadioGroup gender;
    ViewPager viewPager_top;
    Button btn_continue;
    LinearLayout username_linear, father_name_linear, mobile_number_linear, dob_number_linear, select_class_linear,
            class_name_linear, school_name_linear, gender_linear, full_address_linear, select_state_linear,
            select_district_linear, pincode_linear, select_class_stream, select_class_9_10,
            coordinator_name_linear, coupon_code_linear, registration_amount_linear, select_group_class_linear,
            stream_linear, select_class_11_12, know_about;
    Spinner select_class, select_stream, select_11_12, select_9_10, select_group_class;
    CheckBox terms_condition_check, terms_condition_check_age;
    /**
     * check and check1 mirror the privacy box and the age box. Both start true and change only
     * through the checkbox listeners, so a box the user never toggles counts as accepted.
     */
    boolean check = true;
    boolean check1 = true;
    /**
     * Server id of the record being edited. It is copied from the parsed model and sent with
     * register so the edit targets that record.
     */
    String id = "";
    TextView class_name;
    /**
     * Replaced in onCreate by the record parsed from the data extra; this initial empty instance
     * is not used after that.
     */
    QuizStudentListModel quizStudentListModel = new QuizStudentListModel();
    PrefsHelper prefsHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_user_edit);
        // Published first so the static field points at this screen for as long as it lives;
        // onDestroy clears it again.
        instance = this;
        prefsHelper = new PrefsHelper(QuizUserEditCoordinatorActivity.this);
        others = (RadioButton) findViewById(R.id.others);
        btn_back = (ImageView) findViewById(R.id.btn_back);
        // The back arrow only closes the form; nothing typed so far is sent.
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        coupon_code_linear = (LinearLayout) findViewById(R.id.coupon_code_linear);
        // The coupon row and text stay hidden on this screen. getString still reads coupon_code's
        // text, and register sends it.
        coupon_code_linear.setVisibility(View.GONE);
        select_state = (TextView) findViewById(R.id.select_state);
        select_state.setOnClickListener(this);
        know_about = (LinearLayout) findViewById(R.id.know_about);
        father_name = (EditText) findViewById(R.id.father_name);
        dob_number = (EditText) findViewById(R.id.dob_number);
        school_name = (TextView) findViewById(R.id.school_name);
        pin_code = (EditText) findViewById(R.id.pincode);
        select_class = (Spinner) findViewById(R.id.select_class);
        select_district = (TextView) findViewById(R.id.select_district);
        select_district.setOnClickListener(this);
        coordinator_name = (TextView) findViewById(R.id.coordinator_name);
        coupon_code = (TextView) findViewById(R.id.coupon_code);
        coupon_code.setVisibility(View.GONE);
        full_address = (EditText) findViewById(R.id.full_address);
        mobile_number = (EditText) findViewById(R.id.mobile_number);
        username = (EditText) findViewById(R.id.username);
        btn_continue = (Button) findViewById(R.id.btn_continue);
        viewPager_top = (ViewPager) findViewById(R.id.viewPager_top);
        indicator_top = (TabLayout) findViewById(R.id.indicator_top);
        registration_txt = (TextView) findViewById(R.id.registration_txt);
        gender_txt = (TextView) findViewById(R.id.gender_txt);
        registration_amount_txt = (TextView) findViewById(R.id.registration_amount_txt);
        female = (RadioButton) findViewById(R.id.female);
        registration_amount = (TextView) findViewById(R.id.registration_amount);
        male = (RadioButton) findViewById(R.id.male);
        gender = (RadioGroup) findViewById(R.id.gender);
        fill_txt = (TextView) findViewById(R.id.fill_txt);
        btn_continue.setOnClickListener(this);
        know_about.setOnClickListener(this);
        select_class_stream = (LinearLayout) findViewById(R.id.select_class_stream);
        select_stream = (Spinner) findViewById(R.id.select_stream);
        select_group_class = (Spinner) findViewById(R.id.select_group_class);
        select_9_10 = (Spinner) findViewById(R.id.select_9_10);
        select_11_12 = (Spinner) findViewById(R.id.select_11_12);
        class_name = (TextView) findViewById(R.id.class_name);
        select_group_class_linear = (LinearLayout) findViewById(R.id.select_group_class_linear);
        stream_linear = (LinearLayout) findViewById(R.id.stream_linear);
        class_name_linear = (LinearLayout) findViewById(R.id.class_name_linear);
        select_class_9_10 = (LinearLayout) findViewById(R.id.select_class_9_10);
        select_class_11_12 = (LinearLayout) findViewById(R.id.select_class_11_12);
        Gson gson = new Gson();
        // Every prefill step below reads from this parsed model, so the extra has to hold a record
        // in this JSON shape.
        quizStudentListModel = gson.fromJson(getIntent().getStringExtra("data"), new TypeToken<QuizStudentListModel>() {
        }.getType());
        // highlight binds the row layouts and attaches the text watchers. It has to run here,
        // before the prefill, because the background changes below write to those rows. Because
        // the watchers are already attached, the setText calls that follow also pass through them.
        highlight();
        // Concatenating with "" turns a null field into the text "null" instead of an empty box.
        username.setText("" + quizStudentListModel.getName());
        father_name.setText("" + quizStudentListModel.getFatherName());
        mobile_number.setText("" + quizStudentListModel.getMobile());
        dob_number.setText("" + quizStudentListModel.getDob());
        // The stored class group picks the group spinner position and the sub-pickers to show.
        // 6,7,8 selects position 1 with the 6th to 8th picker. 9-10 selects 2 and 11-12 selects 3,
        // each with its own class picker and the stream row. Graduation and above selects 4 with
        // the stream row and a free course-name field. A group matching none of these leaves the
        // spinner and rows as they are.
        if (quizStudentListModel.getClass_group().equalsIgnoreCase("6,7,8")) {
            select_class.setSelection(1);
            select_group_class_linear.setVisibility(View.VISIBLE);
            stream_linear.setVisibility(View.GONE);
            // Class names map to picker positions 1 to 3, and position 0 is left for the
            // placeholder. A name that matches none of them keeps the placeholder, which onClick
            // later rejects.
            if (quizStudentListModel.getClass_name().equalsIgnoreCase("6th"))
                select_group_class.setSelection(1);
            else if (quizStudentListModel.getClass_name().equalsIgnoreCase("7th"))
                select_group_class.setSelection(2);
            else if (quizStudentListModel.getClass_name().equalsIgnoreCase("8th"))
                select_group_class.setSelection(3);
        } else if (quizStudentListModel.getClass_group().equalsIgnoreCase("9-10")) {
            stream_linear.setVisibility(View.VISIBLE);
            select_class_9_10.setVisibility(View.VISIBLE);
            select_group_class_linear.setVisibility(View.GONE);
            select_class_11_12.setVisibility(View.GONE);
            class_name_linear.setVisibility(View.GONE);
            select_class.setSelection(2);
            if (quizStudentListModel.getClass_name().equalsIgnoreCase("9th"))
                select_9_10.setSelection(1);
            else if (quizStudentListModel.getClass_name().equalsIgnoreCase("10th"))
                select_9_10.setSelection(2);
            // Streams map to positions 1 Art, 2 Science and 3 Commerce, with 0 kept for the
            // placeholder. The same mapping repeats in the 11-12 and graduation branches.
            if (quizStudentListModel.getStream().equalsIgnoreCase("Art"))
                select_stream.setSelection(1);
            else if (quizStudentListModel.getStream().equalsIgnoreCase("Science"))
                select_stream.setSelection(2);
            else if (quizStudentListModel.getStream().equalsIgnoreCase("Commerce"))
                select_stream.setSelection(3);

        } else if (quizStudentListModel.getClass_group().equalsIgnoreCase("11-12")) {
            select_group_class_linear.setVisibility(View.GONE);
            select_class_9_10.setVisibility(View.GONE);
            class_name_linear.setVisibility(View.GONE);
            stream_linear.setVisibility(View.VISIBLE);
            select_class_11_12.setVisibility(View.VISIBLE);
            select_class.setSelection(3);
            if (quizStudentListModel.getClass_name().equalsIgnoreCase("11th"))
                select_11_12.setSelection(1);
            else if (quizStudentListModel.getClass_name().equalsIgnoreCase("12th"))
                select_11_12.setSelection(2);

            if (quizStudentListModel.getStream().equalsIgnoreCase("Art"))
                select_stream.setSelection(1);
            else if (quizStudentListModel.getStream().equalsIgnoreCase("Science"))
                select_stream.setSelection(2);
            else if (quizStudentListModel.getStream().equalsIgnoreCase("Commerce"))
                select_stream.setSelection(3);

        } else if (quizStudentListModel.getClass_group().equalsIgnoreCase("Graduation and above")) {
            select_group_class_linear.setVisibility(View.GONE);
            select_class_9_10.setVisibility(View.GONE);
            stream_linear.setVisibility(View.VISIBLE);
            class_name_linear.setVisibility(View.VISIBLE);
            select_class_11_12.setVisibility(View.GONE);
            select_class.setSelection(4);
            // Graduation stores the course name directly in class_name. The stream listener below
            // keeps it because its lastPosition starts at the stream this branch has just
            // selected.
            class_name.setText("" + quizStudentListModel.getClass_name());
            if (quizStudentListModel.getStream().equalsIgnoreCase("Art"))
                select_stream.setSelection(1);
            else if (quizStudentListModel.getStream().equalsIgnoreCase("Science"))
                select_stream.setSelection(2);
            else if (quizStudentListModel.getStream().equalsIgnoreCase("Commerce"))
                select_stream.setSelection(3);
        }
        // The gender radio group listener is attached later, so this block sets the row background
        // itself, and mGender is copied from the record further down.
        if (quizStudentListModel.getGender().equalsIgnoreCase("Male")) {
            male.setChecked(true);
            gender_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form_highlight));
        } else if (quizStudentListModel.getGender().equalsIgnoreCase("Female")) {
            female.setChecked(true);
            gender_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form_highlight));
        } else if (quizStudentListModel.getGender().equalsIgnoreCase("Others")) {
            others.setChecked(true);
            gender_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form_highlight));
        } else
            gender_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form));
        id = quizStudentListModel.getId();
        school_name.setText("" + quizStudentListModel.getSchoolName());
        full_address.setText("" + quizStudentListModel.getFullAddress());
        select_state.setText("" + quizStudentListModel.getState());
        select_district.setText("" + quizStudentListModel.getDistrict());
        pin_code.setText("" + quizStudentListModel.getPincode());
        coordinator_name.setText("" + quizStudentListModel.getArea_coordinator_name());
        // Kept from the record only; the coordinator number has no view in this form.
        mCoordinator_number = quizStudentListModel.getAreaCoordinatorNumber();
        // The stored fee is shown first. The class group listener writes its own fixed fee each
        // time it reports a selection.
        registration_amount.setText("" + quizStudentListModel.getExamFee());
        mGender = quizStudentListModel.getGender();
        // A row is highlighted when its stored value is non-empty, the same rule the text watchers
        // apply while typing.
        if (!quizStudentListModel.getName().equalsIgnoreCase("")) {
            username_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form_highlight));
        } else {
            username_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form));
        }

        if (!quizStudentListModel.getFatherName().equalsIgnoreCase("")) {
            father_name_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form_highlight));
        } else {
            father_name_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form));
        }
        if (!quizStudentListModel.getMobile().equalsIgnoreCase("")) {
            mobile_number_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form_highlight));
        } else {
            mobile_number_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form));
        }

        if (!quizStudentListModel.getDob().equalsIgnoreCase("")) {
            dob_number_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form_highlight));
        } else {
            dob_number_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form));
        }
        if (!quizStudentListModel.getFullAddress().equalsIgnoreCase("")) {
            full_address_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form_highlight));
        } else {
            full_address_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form));
        }
        if (!quizStudentListModel.getPincode().equalsIgnoreCase("")) {
            pincode_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form_highlight));
        } else {
            pincode_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form));
        }
        if (!quizStudentListModel.getSchoolName().equalsIgnoreCase("")) {
            school_name_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form_highlight));
        } else {
            school_name_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form));
        }
        if (!quizStudentListModel.getState().equalsIgnoreCase("")) {
            select_state_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form_highlight));
        } else {
            select_state_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form));
        }
        if (!quizStudentListModel.getDistrict().equalsIgnoreCase("")) {
            select_district_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form_highlight));
        } else {
            select_district_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form));
        }
        if (!quizStudentListModel.getArea_coordinator_name().equalsIgnoreCase("")) {
            coordinator_name_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form_highlight));
        } else {
            coordinator_name_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form));
        }
        // Keeps mGender in step with the checked button. When the group is cleared and no button
        // is checked, the row goes plain and mGender keeps its previous value.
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
                } else
                    gender_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form));
            }
        });
        // The group selection decides the fee and the visible sub-pickers: position 1 sets 10, 2
        // sets 15, 3 sets 20 and 4 sets 30. Position 0 sets 0 and hides the 6,7,8 picker and the
        // stream row. Example: choosing 11-12, position 3, shows the 11-12 picker and the stream
        // row, hides the others and writes 20 into registration_amount, which getString later
        // reads as the fee to send.
        select_class.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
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
                // This runs after every group change. The hidden coupon text becomes "Apply
                // coupon", and that text is what getString copies into mCoupon_code.
                coupon_code.setText("Apply coupon");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        select_stream.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Starts at the stream position set by the prefill, so the first callback for that
            // same position does not wipe a prefilled course name.
            private int lastPosition = select_stream.getSelectedItemPosition();

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder. It clears the course name, because a course is
                // picked per stream.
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
                // Any real change of stream clears the course name and its highlight, so a course
                // picked under one stream is never kept under another. Example: a prefilled
                // Science, position 2, switched to Art, position 1, empties class_name.
                if (position != lastPosition) {
                    class_name_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form));
                    class_name.setText("");
                }
                lastPosition = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // This listener and the two that follow only restyle their rows. Positions 1 and 2
        // highlight the row (1 to 3 for the 6,7,8 picker), and any other position shows the plain
        // background.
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
        // Only characters 73 to 89 carry the clickable span, which is exactly "Privacy & Policy".
        // "Privacy" starts at index 73, and the final period at index 89 is left out by the
        // exclusive end bound. Changing the sentence means recounting both bounds.
        SpannableString ss = new SpannableString("By checking this box, I confirm having read, Understood and accepted the Privacy & Policy.");
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startActivity(new Intent(QuizUserEditCoordinatorActivity.this, TermandConditionsQuizCompetition.class).putExtra("type", "about"));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        }, 73, 89, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView termsCondition = (TextView) findViewById(R.id.terms_condition);
        termsCondition.setText(ss);
        // LinkMovementMethod makes the span respond to taps. The transparent highlight colour
        // keeps the pressed link from painting a tinted box.
        termsCondition.setMovementMethod(LinkMovementMethod.getInstance());
        termsCondition.setHighlightColor(Color.TRANSPARENT);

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
        // The mask attaches itself as a watcher in its constructor, so creating it is enough. It
        // runs alongside the highlight watcher already on dob_number.
        new DateInputMask(dob_number);
        // Called last, once every view the response touches is bound.
        getSliderCourse();
    }

    /**
     * Writes a school name into the form and highlights its row, so the next getString reads it as
     * mSchool_name.
     */
    public void schoolName(String mState) {
        school_name_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form_highlight));
        school_name.setText(mState);
    }

    /**
     * Writes the course name into class_name and highlights it. For groups outside 6,7,8, 9-10 and
     * 11-12, onClick sends this text as the class.
     */
    public void educationName(String mState) {
        class_name_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form_highlight));
        class_name.setText(mState);
    }

    /**
     * Besides binding the rows, attaches the school and course pickers and one highlight watcher
     * per text field. gender_linear and the other rows are bound here, and all prefill and
     * listener code restyles them after that.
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
        school_name_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getString refreshes mDistrict from the district view. Only an empty district
                // blocks the school list; any other text is passed to the school list screen as
                // the district extra.
                getString();
                if (mDistrict.equalsIgnoreCase("")) {
                    Toast.makeText(QuizUserEditCoordinatorActivity.this, "Please select district first", Toast.LENGTH_SHORT).show();
                } else
                    startActivity(new Intent(QuizUserEditCoordinatorActivity.this, SchoolListActivity.class).putExtra("district", mDistrict));
            }
        });
        class_name_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the stream straight from the spinner. While it is still the placeholder
                // Select Stream, the course list does not open, because that list is opened for
                // one stream.
                stream = select_stream.getSelectedItem().toString();
                if (!stream.equalsIgnoreCase("Select Stream")) {
                    startActivity(new Intent(QuizUserEditCoordinatorActivity.this, EducationCourseListActivity.class).putExtra("stream", stream));
                }
            }
        });
        username.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each watcher applies one rule: non-empty text highlights its row, and empty text
                // restores the plain background. The same pattern repeats for every text field
                // below.
                if (s.length() > 0) {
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
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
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
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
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
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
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
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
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
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    pincode_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form_highlight));
                } else {
                    pincode_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form));
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_continue:
                // Takes a fresh snapshot first; every check below reads the m* fields, not the
                // views.
                getString();
                // Checks run in form order and stop at the first failure, which gets an inline
                // error or a toast plus a vibration. Example: with both name and mobile empty,
                // only the name error appears.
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
                    Toast.makeText(QuizUserEditCoordinatorActivity.this, "Please select class group", Toast.LENGTH_SHORT).show();
                    shakeItBaby();
                } else if (mSchool_name.equalsIgnoreCase("")) {
                    school_name.setError("Please enter school name");
                    shakeItBaby();
                } else if (mGender.equalsIgnoreCase("")) {
                    Toast.makeText(QuizUserEditCoordinatorActivity.this, "Please select gender", Toast.LENGTH_SHORT).show();
                    shakeItBaby();
                } else if (mFull_address.equalsIgnoreCase("")) {
                    full_address.setError("Please enter full address");
                    shakeItBaby();
                } else if (mDistrict.equalsIgnoreCase("Select District")) {
                    Toast.makeText(QuizUserEditCoordinatorActivity.this, "Please select district", Toast.LENGTH_SHORT).show();
                    shakeItBaby();
                } else if (mPin_code.equalsIgnoreCase("")) {
                    pin_code.setError("Please enter pin code");
                    shakeItBaby();
                } else {
                    // Class rules depend on the group. 6,7,8 needs a class from its picker and
                    // sends no stream. 9-10 and 11-12 need a stream and a class from their picker.
                    // Any other group needs a stream and a course name. Each path checks the age
                    // box before the privacy box and calls register only when both hold. Failures
                    // at this level show a toast without vibrating.
                    if (mClass_group.equalsIgnoreCase("6,7,8")) {
                        if (mClass_txt.equalsIgnoreCase("Select Class")) {
                            Toast.makeText(QuizUserEditCoordinatorActivity.this, "Please select class2", Toast.LENGTH_SHORT).show();
                        } else {
                            // class_txt is the value register sends as the class; for this group
                            // it is the text of the picked item.
                            class_txt = mClass_txt;
                            // Cleared because this group carries no stream, even though getString
                            // has just filled it from the stream spinner.
                            stream = "";
                            if (check1) {
                                if (check)
                                    register("1");
                                else
                                    Toast.makeText(QuizUserEditCoordinatorActivity.this, "Please select privacy and policy", Toast.LENGTH_SHORT).show();
                            } else
                                Toast.makeText(QuizUserEditCoordinatorActivity.this, "Please select age privacy and policy", Toast.LENGTH_SHORT).show();
                        }
                    } else if (mClass_group.equalsIgnoreCase("9-10")) {
                        if (stream.equalsIgnoreCase("Select Stream")) {
                            Toast.makeText(QuizUserEditCoordinatorActivity.this, "Please select stream", Toast.LENGTH_SHORT).show();
                        } else if (select_9_10.getSelectedItemPosition() == 0) {
                            Toast.makeText(QuizUserEditCoordinatorActivity.this, "Please select class1", Toast.LENGTH_SHORT).show();
                        } else {
                            // For 9-10 and 11-12 the class is the selected picker item's text,
                            // captured by getString into mClass_group_9_10 or mClass_group_11_12.
                            class_txt = mClass_group_9_10;
                            if (check1) {
                                if (check)
                                    register("1");
                                else
                                    Toast.makeText(QuizUserEditCoordinatorActivity.this, "Please select privacy and policy", Toast.LENGTH_SHORT).show();
                            } else
                                Toast.makeText(QuizUserEditCoordinatorActivity.this, "Please select age privacy and policy", Toast.LENGTH_SHORT).show();
                        }
                    } else if (mClass_group.equalsIgnoreCase("11-12")) {
                        if (stream.equalsIgnoreCase("Select Stream")) {
                            Toast.makeText(QuizUserEditCoordinatorActivity.this, "Please select stream", Toast.LENGTH_SHORT).show();
                        } else if (select_11_12.getSelectedItemPosition() == 0) {
                            Toast.makeText(QuizUserEditCoordinatorActivity.this, "Please select class3", Toast.LENGTH_SHORT).show();
                        } else {
                            class_txt = mClass_group_11_12;
                            if (check1) {
                                if (check)
                                    register("1");
                                else
                                    Toast.makeText(QuizUserEditCoordinatorActivity.this, "Please select privacy and policy", Toast.LENGTH_SHORT).show();
                            } else
                                Toast.makeText(QuizUserEditCoordinatorActivity.this, "Please select age privacy and policy", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (stream.equalsIgnoreCase("Select Stream")) {
                            Toast.makeText(QuizUserEditCoordinatorActivity.this, "Please select stream", Toast.LENGTH_SHORT).show();
                        } else if (class_name.getText().toString().equalsIgnoreCase("")) {
                            Toast.makeText(QuizUserEditCoordinatorActivity.this, "Please select class4", Toast.LENGTH_SHORT).show();
                        } else {
                            class_txt = class_name.getText().toString();
                            if (check1) {
                                if (check)
                                    register("1");
                                else
                                    Toast.makeText(QuizUserEditCoordinatorActivity.this, "Please select privacy and policy", Toast.LENGTH_SHORT).show();
                            } else
                                Toast.makeText(QuizUserEditCoordinatorActivity.this, "Please select age privacy and policy", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            case R.id.know_about:
                startActivity(new Intent(QuizUserEditCoordinatorActivity.this, AboutQuizSystem.class).putExtra("state", "all"));
                break;
            case R.id.select_district:
                // Without a state there is nothing to list districts for, so the click does
                // nothing.
                if (select_state.getText().toString().equalsIgnoreCase(""))
                    break;
                startActivity(new Intent(QuizUserEditCoordinatorActivity.this, CityListActivity.class).putExtra("state", "" + select_state.getText().toString()));
                // These resets take effect at once, before the city screen returns. cityName, when
                // called, sets the district and coordinator name again.
                coordinator_name.setText("");
                select_district.setText("Select district");
                break;
            case R.id.select_state:
                // Picking a state also empties the district and coordinator name, so a district
                // from the previous state is not carried over.
                startActivity(new Intent(QuizUserEditCoordinatorActivity.this, StateListActivity.class).putExtra("state", "all"));
                coordinator_name.setText("");
                select_district.setText("Select district");
                break;
        }
    }

    /**
     * Holds the most recently created instance of this screen. It is set in onCreate and cleared
     * when that screen is destroyed.
     */
    public static QuizUserEditCoordinatorActivity instance;

    /**
     * Writes the chosen state only. The district was already reset by the state click.
     */
    public void stateName(String mState) {
        select_state.setText(mState);
    }

    String mCoordinator_number;

    /**
     * Sets the district and fills the coordinator name from the stored preference name, the same
     * preference that register sends.
     */
    public void cityName(String mState) {
        select_district.setText(mState);
        coordinator_name.setText("" + prefsHelper.getPref("name"));
    }

    /**
     * Formats a date of birth as DD/MM/YYYY while the user types. Digits are kept and missing ones
     * are padded from the DDMMYYYY template. A complete date is clamped to a real calendar date.
     */
    public class DateInputMask implements TextWatcher {
        /**
         * Last text this mask wrote. Comparing against it keeps the mask from reacting to its own
         * setText.
         */
        private String current = "";
        private String ddmmyyyy = "DDMMYYYY";
        private Calendar cal = Calendar.getInstance();
        private EditText input;

        public DateInputMask(EditText input1) {
            input = input1;
            input.addTextChangedListener(this);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // setText below fires this callback again with current. This check turns that second
            // call into a no-op instead of an endless loop.
            if (!s.toString().equals(current)) {
                // Drops every non-digit: the first alternative removes anything that is not a
                // digit or a dot, and the second removes the dots.
                String clean = s.toString().replaceAll("[^\\d.]|\\.", "");
                String cleanC = current.replaceAll("[^\\d.]|\\.", "");

                int cl = clean.length();
                // The cursor goes after the typed digits plus one for each slash already passed.
                // Example: with 4 digits the loop runs for i = 2 and 4, so sel = 6, just after
                // 12/03/.
                int sel = cl;
                for (int i = 2; i <= cl && i < 6; i += 2) {
                    sel++;
                }
                //Fix for pressing delete next to a forward slash
                if (clean.equals(cleanC)) sel--;

                if (clean.length() < 8) {
                    // A partial date is padded from the template: 1203 becomes 1203YYYY, shown as
                    // 12/03/YYYY.
                    clean = clean + ddmmyyyy.substring(clean.length());
                } else {
                    //This part makes sure that when we finish entering numbers
                    //the date is correct, fixing it otherwise
                    int day = Integer.parseInt(clean.substring(0, 2));
                    int mon = Integer.parseInt(clean.substring(2, 4));
                    int year = Integer.parseInt(clean.substring(4, 8));

                    // Month is clamped to 1..12 and year to 1900..2100 before the day is checked.
                    if (mon < 1) mon = 1;
                    else if (mon > 12) mon = 12;
                    // The calendar fields are set only on API 24 and above. Day 1 is set before
                    // the month so the month change cannot roll over from a longer current month.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        cal.set(Calendar.DAY_OF_MONTH, 1);
                        cal.set(Calendar.MONTH, mon - 1);
                    }
                    if (year < 1900) year = 1900;
                    else if (year > 2100) year = 2100;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        cal.set(Calendar.YEAR, year);
                    }
                    // ^ first set year for the line below to work correctly
                    //with leap years - otherwise, date e.g. 29/02/2012
                    //would be automatically corrected to 28/02/2012

                    day = (day > cal.getActualMaximum(Calendar.DATE)) ? cal.getActualMaximum(Calendar.DATE) : day;
                    // Example: 31022021 gives day 31, month 2 and year 2021. February 2021 has 28
                    // days, so the result is 28022021. %02d pads day and month to two digits, and
                    // a four-digit year passes through unchanged.
                    clean = String.format("%02d%02d%02d", day, mon, year);
                }

                // clean is always eight characters here, from the padding or from the format
                // above, so the three substrings are always in range.
                clean = String.format("%s/%s/%s", clean.substring(0, 2),
                        clean.substring(2, 4),
                        clean.substring(4, 8));
                // sel can fall to -1 when the text has no digits and the delete adjustment
                // applies. It is floored at 0 and capped at the text length.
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

    String mClass_txt;

    /**
     * Vibrates for 500 ms as validation feedback. It uses VibrationEffect on API 26 and above and
     * the older duration call below that.
     */
    public void shakeItBaby() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(500);
        }
    }

    /**
     * Copies every input into the m* fields and stream. Spinner values are the selected item's
     * text, so an untouched spinner yields its placeholder text, such as Select Group, which
     * onClick checks for.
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
    }

    /**
     * Replaces labels, radio texts and hints with Hindi text. It changes only what is displayed:
     * mGender is still set to Male, Female or Others.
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
     * Loads the header slides, passing PaidCourse to the API. Only status true with a non-empty
     * list fills the pager. False, a failed call or any exception leaves the pager empty; only an
     * unrecognised status shows a toast.
     */
    private void getSliderCourse() {
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://quizportal.example/")
                .addConverterFactory(GsonConverterFactory.create(gson)).build();
        Api api = retrofit.create(Api.class);
        Call<QuizSliderHomePojo> call = api.quiz_competition_slider("PaidCourse");
        call.enqueue(new Callback<QuizSliderHomePojo>() {
            @Override
            public void onResponse(Call<QuizSliderHomePojo> call, Response<QuizSliderHomePojo> response) {
                try {
                    if (response.body().getStatus().equalsIgnoreCase("true")) {
                        if (response.body().getResponse().size() > 0) {
                            top_array = response.body().getResponse();
                            // The coordinator list from the same response is kept alongside the
                            // slides.
                            coordinator = response.body().getResponse1();
                            viewPager_top.setAdapter(new QuizHomeSliderAdapter(QuizUserEditCoordinatorActivity.this, response.body().getResponse()));
                            // The second argument makes the tab indicator refresh when the
                            // adapter's data changes.
                            indicator_top.setupWithViewPager(viewPager_top, true);
                            // Each successful load starts a new timer that advances the pager
                            // every 6 seconds after a 4 second delay. onDestroy cancels it.
                            timer = new Timer();
                            timer.scheduleAtFixedRate(new SliderTimer1(), 4000, 6000);
                        }
                    } else if (response.body().getStatus().equalsIgnoreCase("false")) {

                    } else
                        Toast.makeText(QuizUserEditCoordinatorActivity.this, "Internal server error", Toast.LENGTH_SHORT).show();
                } catch (Exception ignore) {
                }
            }

            @Override
            public void onFailure(Call<QuizSliderHomePojo> call, Throwable t) {

            }
        });
    }

    /**
     * Set by the slider callback and cancelled in onDestroy, so no tick runs after the screen is
     * gone.
     */
    private Timer timer;

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        // Cleared only while it still points at this screen, so a newer screen that has already
        // published itself is not wiped.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * Advances the slider one page per tick. TimerTask runs on the timer's own thread, so the page
     * change is posted to the UI thread.
     */
    private class SliderTimer1 extends TimerTask {
        @Override
        public void run() {
            QuizUserEditCoordinatorActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Wraps to the first slide after the last: with 3 slides the pages go 0, 1, 2,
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
     * Sends the edited record. The fields come from the last getString snapshot, plus class_txt
     * and stream as set by onClick. The preferences mobile_number_key and name are added, and id
     * selects the record to edit. onClick always passes 1 as payment_status.
     */
    private void register(String payment_status) {
        // The progress is shown before the request, and both callbacks dismiss it.
        Sharedata.progressShow(QuizUserEditCoordinatorActivity.this);
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://quizportal.example/")
                .addConverterFactory(GsonConverterFactory.create(gson)).build();
        Api api = retrofit.create(Api.class);
        Call<QuizCompetitionPojo> call = api.quizedituser(mUsername, mFather_name, mMobile_number, mDob_number,
                mClass_group, mSchool_name, mGender, mFull_address, mPin_code,
                (String) prefsHelper.getPref("mobile_number_key"), mRegistration_amount,
                mCoupon_code, mDistrict, payment_status, mState, (String) prefsHelper.getPref("name"), id, stream, class_txt);
        call.enqueue(new Callback<QuizCompetitionPojo>() {
            @Override
            public void onResponse(Call<QuizCompetitionPojo> call, Response<QuizCompetitionPojo> response) {
                try {
                    // Status true shows the message and opens the result dialog. False only shows
                    // the server message. Any other status, or a missing body that raises inside
                    // the try, shows Internal server error.
                    if (response.body().getStatus().equalsIgnoreCase("true")) {
                        Toast.makeText(QuizUserEditCoordinatorActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        serviceShow(response.body().getShare_message(), response.body().getRegistration_number(), response.body().getMessage());
                    } else if (response.body().getStatus().equalsIgnoreCase("false")) {
                        Toast.makeText(QuizUserEditCoordinatorActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    } else
                        Toast.makeText(QuizUserEditCoordinatorActivity.this, "Internal server error", Toast.LENGTH_SHORT).show();
                } catch (Exception ignore) {
                    Toast.makeText(QuizUserEditCoordinatorActivity.this, "Internal server error", Toast.LENGTH_SHORT).show();
                }
                // The progress dialog is dismissed after the try block, so it closes on success,
                // on a server "false" and on an exception alike.
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<QuizCompetitionPojo> call, Throwable t) {
                // A network failure only closes the progress. No message is shown, and the form
                // stays as filled.
                Sharedata.progressDismish();
            }
        });
    }

    /**
     * Shows the server message in a full-screen dialog after a successful edit. The exam id line
     * gets its text but stays hidden.
     */
    public void serviceShow(String share_message, String examid, String message1) {
        final Dialog dialog = new Dialog(QuizUserEditCoordinatorActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.activity_new_quiz_user_edit_popup);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        // Copies the window's current attributes first, so only width and height change.
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        dialog.show();
        LinearLayout share_linear = dialog.findViewById(R.id.share_linear);
        TextView exam_id = dialog.findViewById(R.id.exam_id);
        TextView message = dialog.findViewById(R.id.message);
        message.setText("" + message1);
        exam_id.setVisibility(View.GONE);
        exam_id.setText("Student exam id " + examid + " is active now");
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With cancelling disabled, the dialog closes only through its two buttons.
        dialog.setCancelable(false);
        share_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The share row opens the coordinator registration screen and finishes this one,
                // so back does not return to the edited form.
                dialog.dismiss();
                startActivity(new Intent(QuizUserEditCoordinatorActivity.this, QuizRegistrationCoordinatorActivity.class));
                finish();
            }
        });
        dialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close only dismisses the dialog and leaves this form open for further edits.
                dialog.dismiss();
            }
        });
    }

    /**
     * Builds a short dynamic link and opens a share chooser with the message on one line and the
     * link on the next. A failure shows a toast and shares nothing.
     */
    public void shareShortDynamicLink(String share_message) {
        FirebaseDynamicLinks.getInstance()
                .createDynamicLink()
                .setLongLink(Uri.parse(buildDynamicLink()))
                .buildShortDynamicLink()
                .addOnCompleteListener(QuizUserEditCoordinatorActivity.this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        // Only a successful task opens the share chooser; the failure listener
                        // below handles the error case.
                        if (task.isSuccessful()) {
                            // Short link created
                            Uri shortLink = task.getResult().getShortLink();
                            String msg = share_message + "\n" + shortLink;
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            // FLAG_ACTIVITY_NEW_DOCUMENT asks for the share target to open as its
                            // own entry in recents.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            intent.putExtra(Intent.EXTRA_SUBJECT, "QuizPortal");
                            intent.putExtra(Intent.EXTRA_TEXT, msg);
                            startActivity(Intent.createChooser(intent, "Share link!"));
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // Error
                        Toast.makeText(QuizUserEditCoordinatorActivity.this, "Unable to create share link", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Builds the long link. The stored mobile_number_key, defaulting to empty, goes into the
     * invite path, and the apn parameter carries this app's package name.
     */
    private String buildDynamicLink() {
        String link = "https://quizportal.example/?link=http://quizportal.example/invite/" + prefsHelper.getPref("mobile_number_key", "")
                + "&apn=belroria.com.skillingyou&st=Quiz Portal&sd=Get+started+with+Quiz+Portal.&si=https://quizportal.example/";
        return link;
    }

    private void selectStream() {


    }
}
