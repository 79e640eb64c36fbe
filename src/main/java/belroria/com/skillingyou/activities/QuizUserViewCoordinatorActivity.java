/*
 * Displays a quiz student's registration record, passed in as JSON under the intent extra "data",
 * as a form whose row backgrounds switch to a highlight drawable when they hold text. onCreate
 * binds the views, then highlight() binds the row containers and attaches text watchers, and only
 * then fills the fields from the parsed model, so those watchers and the explicit checks that
 * follow set each row's look. A Retrofit request then fills a top image slider that a Timer
 * advances. Other code reaches the current instance through the static field to push school, state
 * and district values or to show a completion dialog with its share link flow.
 */
package belroria.com.skillingyou.activities;

import android.app.Dialog;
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
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import belroria.com.skillingyou.pojo.QuizSliderHomePojo;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * Activity that shows one student's details; it also handles clicks for the state, district and
 * about rows through its own onClick.
 */
public class QuizUserViewCoordinatorActivity extends AppCompatActivity implements View.OnClickListener {

    TextView coupon_code, registration_amount, registration_txt, gender_txt, registration_amount_txt, coordinator_name, school_name, select_class, select_state, select_district, class_name, select_stream, father_name, username, mobile_number, full_address, dob_number, fill_txt, pin_code;
    ImageView btn_back;
    LinearLayout select_stream_linear, coordinator_name_linear, registration_amount_linear, gender_linear, username_linear, father_name_linear, mobile_number_linear, dob_number_linear, select_class_linear, full_address_linear, coupon_code_linear, select_class_name, select_state_linear, select_district_linear, know_about, school_name_linear, pincode_linear;
    CheckBox terms_condition_check;
    CardView card_english, card_hindi;
    ViewPager viewPager_top;
    TabLayout indicator_top;
    PrefsHelper prefsHelper;
    boolean check = true;
    /**
     * Student record id, copied from the parsed model in onCreate and empty before that.
     */
    String id = "";
    RadioGroup gender;
    RadioButton female, male, others;
    /**
     * Slides from the slider response; SliderTimer1 reads its size to decide when to wrap back to
     * the first page.
     */
    private List<QuizSliderHomeModel> top_array = new ArrayList<>();
    /**
     * Second list from the slider response, stored as received.
     */
    private List<CoordinatorListModel> coordinator = new ArrayList<>();
    QuizStudentListModel quizStudentListModel = new QuizStudentListModel();
    /**
     * Plain string copies of the form: mGender and mCoordinator_number are set in onCreate and the
     * gender listener, and the rest are filled by getString from the current view text.
     */
    String mUsername, mGender, mFather_name, mMobile_number, mDob_number, mSchool_name, mState, mDistrict, mFull_address, mPin_code, mClass_group, mCoordinator_number, mArea_coordinator_name, mCoupon_code, mRegistration_amount;

    /**
     * Holds the most recently created instance so that code outside the activity can call its
     * public methods. It is replaced on every onCreate and cleared when that instance is destroyed.
     */
    public static QuizUserViewCoordinatorActivity instance;
    /**
     * Auto-advance timer for the slider, created only once the slider request returns slides and
     * cancelled in onDestroy.
     */
    private Timer swipeTimer1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or every lookup returns null.
        setContentView(R.layout.activity_quiz_user_view);
        instance = this;
        prefsHelper = new PrefsHelper(this);
        others = (RadioButton) findViewById(R.id.others);
        btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        select_stream = findViewById(R.id.select_stream);
        class_name = findViewById(R.id.class_name);
        select_class_name = findViewById(R.id.select_class_name);
        select_stream_linear = findViewById(R.id.select_stream_linear);
        coupon_code_linear = findViewById(R.id.coupon_code_linear);
        coupon_code_linear.setVisibility(View.GONE);

        select_state = findViewById(R.id.select_state);
        select_state.setOnClickListener(this);
        know_about = findViewById(R.id.know_about);
        father_name = findViewById(R.id.father_name);
        dob_number = findViewById(R.id.dob_number);
        school_name = findViewById(R.id.school_name);
        pin_code = findViewById(R.id.pincode);
        select_class = findViewById(R.id.select_class);
        select_district = findViewById(R.id.select_district);
        select_district.setOnClickListener(this);
        coordinator_name = findViewById(R.id.coordinator_name);
        coupon_code = findViewById(R.id.coupon_code);
        coupon_code.setVisibility(View.GONE);
        full_address = findViewById(R.id.full_address);
        mobile_number = findViewById(R.id.mobile_number);
        username = findViewById(R.id.username);
        viewPager_top = findViewById(R.id.viewPager_top);
        indicator_top = findViewById(R.id.indicator_top);
        registration_txt = findViewById(R.id.registration_txt);
        gender_txt = findViewById(R.id.gender_txt);
        registration_amount_txt = findViewById(R.id.registration_amount_txt);
        female = (RadioButton) findViewById(R.id.female);
        registration_amount = (TextView) findViewById(R.id.registration_amount);
        male = (RadioButton) findViewById(R.id.male);
        gender = (RadioGroup) findViewById(R.id.gender);
        fill_txt = findViewById(R.id.fill_txt);

        know_about.setOnClickListener(this);

        // Parses the JSON extra into the model; the getters used below are called with
        // equalsIgnoreCase, so the class group, gender and each text field must be non-null in
        // that JSON or onCreate throws.
        quizStudentListModel = new Gson().fromJson(getIntent().getStringExtra("data"), new TypeToken<QuizStudentListModel>() {
        }.getType());
        // Must run before the setText calls, because it binds the row containers used below and
        // attaches the watchers that react to that text.
        highlight();

        // Each setText here on a watched field also fires its watcher, so a non-empty value
        // already highlights the row before the explicit checks repeat it.
        username.setText("" + quizStudentListModel.getName());
        father_name.setText("" + quizStudentListModel.getFatherName());
        mobile_number.setText("" + quizStudentListModel.getMobile());
        dob_number.setText("" + quizStudentListModel.getDob());
        select_class.setText("" + quizStudentListModel.getClass_group());
        // "6,7,8" hides the stream row, while "9-10", "11-12" and "Graduation and above" show it
        // with the stored stream; any other group leaves the class name and stream rows as the
        // layout defines them.
        if (quizStudentListModel.getClass_group().equalsIgnoreCase("6,7,8")) {
            select_stream_linear.setVisibility(View.GONE);
            class_name.setText("" + quizStudentListModel.getClass_name());

        } else if (quizStudentListModel.getClass_group().equalsIgnoreCase("9-10")) {
            select_stream_linear.setVisibility(View.VISIBLE);
            class_name.setText("" + quizStudentListModel.getClass_name());
            select_stream.setText("" + quizStudentListModel.getStream());

        } else if (quizStudentListModel.getClass_group().equalsIgnoreCase("11-12")) {
            select_stream_linear.setVisibility(View.VISIBLE);
            class_name.setText("" + quizStudentListModel.getClass_name());
            select_stream.setText("" + quizStudentListModel.getStream());

        } else if (quizStudentListModel.getClass_group().equalsIgnoreCase("Graduation and above")) {
            select_stream_linear.setVisibility(View.VISIBLE);
            class_name.setText("" + quizStudentListModel.getClass_name());
            select_stream.setText("" + quizStudentListModel.getStream());
        }
        // The stored gender is checked before the change listener is attached, so this initial
        // selection does not run that listener; mGender is copied directly a few lines below.
        if (quizStudentListModel.getGender().equalsIgnoreCase("Male")) {
            male.setChecked(true);
            gender_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form_highlight));

        } else if (quizStudentListModel.getGender().equalsIgnoreCase("Female")) {
            female.setChecked(true);
            gender_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form_highlight));

        } else if (quizStudentListModel.getGender().equalsIgnoreCase("Others")) {
            others.setChecked(true);
            gender_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form_highlight));
        } else {
            gender_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form));
        }
        id = quizStudentListModel.getId();
        school_name.setText("" + quizStudentListModel.getSchoolName());
        full_address.setText("" + quizStudentListModel.getFullAddress());
        select_state.setText("" + quizStudentListModel.getState());
        select_district.setText("" + quizStudentListModel.getDistrict());
        pin_code.setText("" + quizStudentListModel.getPincode());
        coordinator_name.setText("" + quizStudentListModel.getArea_coordinator_name());
        // Kept only as a field; no view shows the coordinator's number.
        mCoordinator_number = quizStudentListModel.getAreaCoordinatorNumber();
        registration_amount.setText("" + quizStudentListModel.getExamFee());
        mGender = quizStudentListModel.getGender();
        // School, state, district and coordinator rows have no text watcher, so these checks are
        // what highlight them; a row is highlighted exactly when its stored value is not the empty
        // string.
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
        // Keeps mGender and the gender row's look in step with whichever radio button becomes
        // checked; an id outside the three buttons resets the row to the plain background.
        gender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                if (i == R.id.male) {
                    mGender = "Male";
                    gender_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form_highlight));

                } else if (i == R.id.female) {
                    mGender = "Female";
                    gender_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form_highlight));

                } else if (i == R.id.others) {
                    mGender = "Others";
                    gender_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form_highlight));

                } else {
                    gender_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form));

                }
            }
        });
        // The gender choice is shown read-only
        for (int i = 0; i < gender.getChildCount(); i++) {
            gender.getChildAt(i).setEnabled(false);
        }
        // Starts the slider request last; its reply arrives on the main thread after onCreate has
        // returned.
        getSliderCourse();
    }

    @Override
    protected void onDestroy() {
        // Stops the slider timer so its ticks no longer post page changes for this activity once
        // it is gone.
        if (swipeTimer1 != null) swipeTimer1.cancel();
        // Clears the shared reference only if it still points here, because a newer instance may
        // already have replaced it in its own onCreate.
        if (instance == this) instance = null;
        super.onDestroy();
    }

    /**
     * Called from outside through the static instance to set the chosen school; the row is
     * highlighted whatever the text, including an empty string.
     */
    public void schoolName(String s) {
        school_name_linear.setBackground(getResources().getDrawable(R.drawable.btn_back_reg_form_highlight));
        school_name.setText(s);

    }

    /**
     * Binds every row container that onCreate and the listeners recolour, then attaches watchers
     * to the name, father name, mobile, date of birth, address and pin code fields.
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

        // Each watcher acts only after a change: a length above zero highlights the row and zero
        // restores the plain background, so clearing a field un-highlights it.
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
    public void onClick(View view) {
        // Only the about row starts an activity; clicks on the state and district rows reach this
        // method but match no branch.
        if (view.getId() == R.id.know_about) {
            startActivity(new Intent(this, AboutQuizSystem.class).putExtra("state", "all"));
        }

    }

    /**
     * Called from outside through the static instance to set the chosen state; unlike schoolName
     * it leaves the row background unchanged.
     */
    public void stateName(String s) {
        select_state.setText(s);

    }

    /**
     * Sets the district and also refreshes the coordinator name from the stored "name" preference,
     * so choosing a district replaces the coordinator shown from the student record.
     */
    public void cityName(String s) {

        select_district.setText(s);
        coordinator_name.setText("" + prefsHelper.getPref("name"));

    }

    /**
     * Vibrates for 500 ms; API 26 and above need a VibrationEffect, older versions take the plain
     * duration.
     */
    public void shakeItBaby() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(500);
        }
    }

    /**
     * Text watcher that keeps an EditText in DD/MM/YYYY form, padding missing digits with the
     * letters of "DDMMYYYY" and correcting the day, month and year once all eight digits are
     * typed.
     */
    public class DateInputMask implements TextWatcher {

        /**
         * Last text this mask wrote into the field, used to recognise and skip the change event
         * that its own setText triggers.
         */
        private String current = "";
        private String ddmmyyyy = "DDMMYYYY";
        private Calendar cal = Calendar.getInstance();
        private EditText input;

        /**
         * Registers itself on the field, so creating the mask is enough to start formatting that
         * field.
         */
        public DateInputMask(EditText input) {
            this.input = input;
            input.addTextChangedListener(this);
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Without this check the setText below would re-enter this method for ever; when the
            // incoming text equals current, nothing is done.
            if (!s.toString().equals(current)) {
                // The pattern keeps digits only, since the dot is removed by the second
                // alternative; for example "12/03/YYYY" becomes "1203".
                String clean = s.toString().replaceAll("[^\\d.]|\\.", "");
                String cleanC = current.replaceAll("[^\\d.]|\\.", "");

                int cl = clean.length();
                int sel = cl;
                // Cursor position in the formatted text: one step per digit plus one per slash
                // passed; for 4 digits, i takes 2 and 4, so sel goes from 4 to 6, just after
                // "12/03/".
                for (int i = 2; i <= cl && i < 6; i += 2) {
                    sel++;
                }
                //Fix for pressing delete next to a forward slash
                if (clean.equals(cleanC)) sel--;

                // Fewer than eight digits are padded from the template, so "1203" becomes
                // "1203YYYY" and later "12/03/YYYY".
                if (clean.length() < 8) {
                    clean = clean + ddmmyyyy.substring(clean.length());
                } else {
                    //This part makes sure that when we finish entering numbers
                    //the date is correct, fixing it otherwise
                    int day = Integer.parseInt(clean.substring(0, 2));
                    int mon = Integer.parseInt(clean.substring(2, 4));
                    int year = Integer.parseInt(clean.substring(4, 8));

                    // A month outside 1 to 12 is pulled to the nearest bound, so "13" becomes 12.
                    if (mon < 1) mon = 1;
                    else if (mon > 12) mon = 12;
                    // Day is set to 1 before the month so a calendar still on, say, the 31st does
                    // not roll over when switched to a shorter month.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        cal.set(Calendar.DAY_OF_MONTH, 1);
                        cal.set(Calendar.MONTH, mon - 1);
                    }
                    // Clamping the year to 1900 to 2100 keeps it at exactly four digits, which the
                    // later substring(4, 8) depends on.
                    if (year < 1900) year = 1900;
                    else if (year > 2100) year = 2100;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        cal.set(Calendar.YEAR, year);
                    }
                    // ^ first set year for the line below to work correctly
                    //with leap years - otherwise, date e.g. 29/02/2012
                    //would be automatically corrected to 28/02/2012

                    day = (day > cal.getActualMaximum(Calendar.DATE)) ? cal.getActualMaximum(Calendar.DATE) : day;
                    // Each part is zero-padded; for input "31022013" the calendar is set to
                    // February 2013, whose last day is 28, so the result is "28022013" and then
                    // "28/02/2013".
                    clean = String.format("%02d%02d%02d", day, mon, year);
                }

                // Inserts the slashes; clean always holds eight characters here, whether padded or
                // rebuilt.
                clean = String.format("%s/%s/%s", clean.substring(0, 2),
                        clean.substring(2, 4),
                        clean.substring(4, 8));

                // The delete adjustment above can push sel below zero, and the padded text can be
                // shorter than sel, so it is clamped to both ends before setting the cursor.
                sel = sel < 0 ? 0 : sel;
                current = clean;
                input.setText(current);
                input.setSelection(sel < current.length() ? sel : current.length());
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    /**
     * Snapshots the current text of the form fields into the m* strings; gender and the class
     * fields are not read here.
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
        mDistrict = select_district.getText().toString();
        mState = select_state.getText().toString();

    }

     /**
      * Fetches the slider for the "PaidCourse" key with a lenient Gson converter so slightly
      * malformed JSON still parses.
      */
     private void getSliderCourse() {
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        // A new Retrofit client is built on each call; the base URL must end in a slash for
        // Retrofit to accept it.
        Api userService = new Retrofit.Builder()
                .baseUrl("https://brightquiz.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(Api.class);

        userService.quiz_competition_slider("PaidCourse").enqueue(new Callback<QuizSliderHomePojo>() {
            @Override
            public void onResponse(Call<QuizSliderHomePojo> call, Response<QuizSliderHomePojo> response) {
                try {
                    // Status "true" with at least one slide fills the slider, "false" does
                    // nothing, and any other status shows a toast; a null body or status throws
                    // inside the try and ends the handler without any message.
                    if (response.body().getStatus().equalsIgnoreCase("true")) {
                        if (response.body().getResponse().size() > 0) {
                            top_array = response.body().getResponse();
                            coordinator = response.body().getResponse1();

                            viewPager_top.setAdapter(new QuizHomeSliderAdapter(QuizUserViewCoordinatorActivity.this, response.body().getResponse()));
                            indicator_top.setupWithViewPager(viewPager_top, true);

                            // First page change after 4 seconds, then every 6 seconds, until
                            // onDestroy cancels it.
                            swipeTimer1 = new Timer();
                            swipeTimer1.scheduleAtFixedRate(new QuizUserViewCoordinatorActivity.SliderTimer1(), 4000, 6000);

                        }
                    } else if (response.body().getStatus().equalsIgnoreCase("false")) {


                    } else {
                        Toast.makeText(QuizUserViewCoordinatorActivity.this, "Internal server error", Toast.LENGTH_SHORT).show();

                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<QuizSliderHomePojo> call, Throwable t) {

            }
        });
    }

    /**
     * Shows a full-screen dialog with the given message; its share row opens the coordinator
     * registration screen and closes this one, while its close button only dismisses the dialog.
     */
    public void serviceShow(final String share_message, String examid, String message) {
        final Dialog dialog = new Dialog(QuizUserViewCoordinatorActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.activity_new_quiz_user_edit_popup);

        // Copies the window's current attributes and widens them to fill the screen in both
        // directions.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);

        dialog.show();
        LinearLayout share_linear = dialog.findViewById(R.id.share_linear);
        TextView exam_id = dialog.findViewById(R.id.exam_id);
        TextView message1 = dialog.findViewById(R.id.message);
        message1.setText("" + message);
        exam_id.setVisibility(View.GONE);
        // The exam id line is filled in even though it stays hidden.
        exam_id.setText("Student exam id " + examid + " is active now");

        // Clears the window background so only the layout's own shapes show around the content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back press and outside touches no longer close the dialog, leaving its two buttons as
        // the way out.
        dialog.setCancelable(false);


        // Dismisses before starting the next activity and finishing this one, so the dialog is not
        // left attached to a finishing activity.
        share_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                startActivity(new Intent(QuizUserViewCoordinatorActivity.this, QuizRegistrationCoordinatorActivity.class));
                finish();
            }
        });
        dialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }
    /**
     * Asks Firebase Dynamic Links to shorten the invite link from buildDynamicLink and shares the
     * result; the listeners are tied to this activity, so the completion callback is dropped if it
     * stops first.
     */
    public void shareShortDynamicLink(final String share_message) {
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(Uri.parse(buildDynamicLink()))
                .buildShortDynamicLink()
                .addOnCompleteListener(QuizUserViewCoordinatorActivity.this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {

                        // The share chooser opens only on success. A failure shows a toast to the
                        // user.
                        if (task.isSuccessful()) {
                            // The short link is only read inside the success branch, where the
                            // task's result is present.
                            Uri shortLink = task.getResult().getShortLink();

                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("text/plain");
                            shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "BrightQuiz");
                            // The caller's message and the short link are joined with a newline
                            // into one plain-text body for the chooser.
                            shareIntent.putExtra(Intent.EXTRA_TEXT, share_message + "\n" + shortLink);
                            startActivity(Intent.createChooser(shareIntent, "Share link!"));
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Toast.makeText(QuizUserViewCoordinatorActivity.this, "Unable to create share link", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private String buildDynamicLink() {
        // The deep link ends in the stored mobile number, or in an empty path segment when that
        // preference is unset; apn names the Android package, and st, sd and si give the social
        // preview title, description and image.
        String link = "https://links.brightquiz.example/?link=http://brightquiz.example/invite/" + prefsHelper.getPref("mobile_number_key", "")
                + "&apn=com.brightquiz.app"
                + "&st=BrightQuiz"
                + "&sd=Get+started+with+BrightQuiz."
                + "&si=https://brightquiz.example/";

        return link;
    }

    /**
     * Timer task that advances the slider one page per tick.
     */
    private class SliderTimer1 extends TimerTask {
        @Override
        public void run() {
            // Timer runs on its own background thread, and views may only be changed on the main
            // thread, hence the hand-off.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Wraps round at the end: with 3 slides the pages go 0, 1, 2 and then back to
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


}
