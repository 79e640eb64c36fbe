/*
 * Collects a distributor's personal details and pre-fills them from a JSON list passed in the
 * launching Intent. It validates the details and posts them to the server before moving on to
 * DistributorAddress. The saved "Distributor_From" preference picks one of three layouts. For
 * "rkp" it also fetches paid-course banners into a ViewPager, which a Timer advances on the UI
 * thread. Both the next button and a successful save forward the same list, unchanged, to the next
 * screen. getString must run before the m-prefixed fields are read, and onDestroy cancels the
 * Timer that onCreate always creates.
 */
package belroria.com.skillingyou.distributor;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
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
import belroria.com.skillingyou.model.DistributorDetailsModel;
import belroria.com.skillingyou.model.TestSeriesModel;
import belroria.com.skillingyou.pojo.Register_Pojo;
import belroria.com.skillingyou.pojo.TestSeriesPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class PersonalInformation extends AppCompatActivity implements View.OnClickListener {
    private Button register,next;
    private EditText name,email,mobile;
    private Spinner gender,profession;
    /**
     * Snapshot of the form, taken by getString on each register click; validation and the network
     * call both read these values rather than the views.
     */
    private String mName,mEmail,mMobile,mGender,mProfession,mDob;
    private TextView dob;
    ImageView btn_back;

    PrefsHelper prefsHelper;
    /**
     * Parsed from the "mList" extra in onCreate. Only element 0 is used to pre-fill the form, and
     * the whole list is serialized back to JSON for DistributorAddress.
     */
    List<DistributorDetailsModel> distributorDetailsModel = new ArrayList<>();
    Gson gson=new Gson();


    LinearLayout process_linear,button_linear;
    TabLayout indicator_main;
    /**
     * Created in every onCreate so onDestroy can always cancel it, but scheduled only in the "rkp"
     * case.
     */
    private Timer timer;
    ViewPager viewPager_main;
    RelativeLayout relative;
    /**
     * Empty until the banner call succeeds; the slider task reads its size to decide when to wrap
     * back to the first page.
     */
    List<TestSeriesModel> mainCourse = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_information);
        btn_back = findViewById(R.id.btn_back);
        register = findViewById(R.id.register);
        next = findViewById(R.id.next);
        button_linear = findViewById(R.id.button_linear);

        dob = findViewById(R.id.dob);

        dob.setOnClickListener(this);
        next.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        register.setOnClickListener(this);
        name = findViewById(R.id.name);
        email = findViewById(R.id.email);
        mobile = findViewById(R.id.mobile);
        gender = findViewById(R.id.gender);
        profession = findViewById(R.id.profession);
        prefsHelper = new PrefsHelper(PersonalInformation.this);
        viewPager_main = findViewById(R.id.viewPager_main);
        indicator_main = findViewById(R.id.indicator_main);
        relative = findViewById(R.id.relative);
        relative.setVisibility(View.GONE);

        process_linear = findViewById(R.id.process_linear);
        process_linear.setVisibility(View.GONE);
        timer = new Timer();

        // "distributor" hides the button row. "rkp" shows the buttons, the progress row and the
        // banner slider. Any other value just shows the buttons.
        if(prefsHelper.getPref("Distributor_From").toString().equalsIgnoreCase("distributor")){
            button_linear.setVisibility(View.GONE);
        }else if(prefsHelper.getPref("Distributor_From").toString().equalsIgnoreCase("rkp")){
            button_linear.setVisibility(View.VISIBLE);
            process_linear.setVisibility(View.VISIBLE);
            register.setText("Save & Next");
            relative.setVisibility(View.VISIBLE);
            getTestSeries();

            // First advance after 4 seconds, then every 6 seconds, whether or not the banners have
            // arrived yet.
            timer.scheduleAtFixedRate(new SliderTimerMain(), 4000, 6000);
        }else{
            button_linear.setVisibility(View.VISIBLE);
        }

        // Pre-fills from the saved number; a non-null mobile in the passed list overwrites it
        // below.
        mobile.setText((CharSequence) prefsHelper.getPref("Distributor_NUMBER"));

        Gson gson=new Gson();
        String convertedString=getIntent().getStringExtra("mList");
        distributorDetailsModel = gson.fromJson(convertedString, new TypeToken<List<DistributorDetailsModel>>(){}.getType());
        // With an empty list, or no name in the first entry, the next shortcut is hidden, so the
        // user has to save through register.
        if(distributorDetailsModel.size()>0){

            if(distributorDetailsModel.get(0).getName()==null){
                next.setVisibility(View.GONE);
            }else{
                next.setVisibility(View.VISIBLE);

                name.setText(""+distributorDetailsModel.get(0).getName());
            }
            if(distributorDetailsModel.get(0).getEmail()!=null){
                email.setText(""+distributorDetailsModel.get(0).getEmail());

            }
            if(distributorDetailsModel.get(0).getDob()!=null){
                dob.setText(""+distributorDetailsModel.get(0).getDob());

            }
            if(distributorDetailsModel.get(0).getMobile()!=null){
                mobile.setText(""+distributorDetailsModel.get(0).getMobile());

            }
            if(distributorDetailsModel.get(0).getGender()!=null){
                if(distributorDetailsModel.get(0).getGender().equalsIgnoreCase("MALE")){
                    // Positions 1 and 2 stand for MALE and FEMALE. Any other value keeps the
                    // spinner's current selection, which validation rejects only if its text is
                    // "Select Gender".
                    gender.setSelection(1);
                }else if (distributorDetailsModel.get(0).getGender().equalsIgnoreCase("FEMALE")){
                    gender.setSelection(2);
                }

            }
            if(distributorDetailsModel.get(0).getType()!=null){
                // Same mapping for the profession spinner: Owner goes to position 1, Employee to
                // position 2.
                if(distributorDetailsModel.get(0).getType().equalsIgnoreCase("Owner")){
                    profession.setSelection(1);
                }else if(distributorDetailsModel.get(0).getType().equalsIgnoreCase("Employee")){
                    profession.setSelection(2);
                }

            }
        }else{
            next.setVisibility(View.GONE);
        }



    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the slider task so it no longer posts page changes once the activity is gone.
        timer.cancel();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_back:
                finish();
                break;
            case R.id.dob:
                choosedate();
                break;

            case R.id.next:
                startActivity(new Intent(PersonalInformation.this, DistributorAddress.class).putExtra("mList",gson.toJson(distributorDetailsModel)));

                break;

            case R.id.register:

                getString();
                // Checks run in order and only the first failing field reports; text fields are
                // tested for emptiness only, not format. Spinner placeholders are recognised by
                // their exact text, so the spinner entries must keep those strings.
                if(mName.equals("")){
                    name.setError("Please enter name");
                }else if(mMobile.equals("")){
                    mobile.setError("Please enter mobile number");
                }else if(mEmail.equals("")){
                    email.setError("Please enter email id");
                }else if(mDob.equals("")){
                    dob.setError("Please select date of birth");
                }
                else if(mGender.equals("Select Gender")){
                    Toast.makeText(PersonalInformation.this, "Please select  Gender first", Toast.LENGTH_SHORT).show();
                }
                else if(mProfession.equals("Select Profession")){
                    Toast.makeText(PersonalInformation.this, "Please select Profession first", Toast.LENGTH_SHORT).show();
                } else{
                    register();
                }

                break;
        }
    }

    private void getString() {
        mName = name.getText().toString();
        mEmail = email.getText().toString();
        mMobile = mobile.getText().toString();
        mGender = gender.getSelectedItem().toString();
        mDob = dob.getText().toString();
        mProfession = profession.getSelectedItem().toString();
    }

    private void register() {
        // The progress dialog is dismissed in both onResponse and onFailure.
        Sharedata.progressShow(this);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning-portal.example/app/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api = retrofit.create(Api.class);
        String mobile_key=(String) prefsHelper.getPref("mobile_number_key");
        // Besides the form fields, the call sends two fixed "0.00" values and the mobile key saved
        // in preferences.
        Call<Register_Pojo> call = api.distributor_personal(
                mName,
                mEmail,
                mMobile,
                mGender,
                mProfession,
                mDob,
                "0.00",
                "0.00",
                mobile_key
        );
        call.enqueue(new Callback<Register_Pojo>() {
            @Override
            public void onResponse(Call<Register_Pojo> call, Response<Register_Pojo> response) {
                Sharedata.progressDismish();

                // A missing body or code gets the same message as a "false" code.
                if (response.body() == null || response.body().getCode() == null) {
                    Toast.makeText(PersonalInformation.this, "Something went wrong ,Please try again..", Toast.LENGTH_SHORT).show();
                    return;
                }
                String code = response.body().getCode();
                if (code.equalsIgnoreCase("true")) {

                    // Saving the number lets this screen pre-fill it next time. A code other than
                    // true, false or exist leads to no action at all.
                    prefsHelper.savePref("Distributor_NUMBER",mMobile);

                    startActivity(new Intent(PersonalInformation.this, DistributorAddress.class).putExtra("mList",gson.toJson(distributorDetailsModel)));
                    Toast.makeText(PersonalInformation.this, "Data saved successfully.", Toast.LENGTH_SHORT).show();
                }else if (code.equalsIgnoreCase("false")) {
                    Toast.makeText(PersonalInformation.this, "Something went wrong ,Please try again..", Toast.LENGTH_SHORT).show();
                }else if (code.equalsIgnoreCase("exist")) {
                    Toast.makeText(PersonalInformation.this, "User Already Exist", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<Register_Pojo> call, Throwable t) {
                Sharedata.progressDismish();
                Toast.makeText(PersonalInformation.this, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void choosedate() {
        final Calendar mcurrentDate = Calendar.getInstance();
        int mYear = mcurrentDate.get(Calendar.YEAR);
        final int mMonth = mcurrentDate.get(Calendar.MONTH);
        int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);
        // For current year Y, the picker opens on today's month and day in year Y-18.
        int _18YearsAgo = mYear - 18;

        // The picker opens 18 years back and cannot go past that date
        DatePickerDialog mDatePicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedday) {

                // Writes the chosen date into the same Calendar used for the limit. This runs only
                // after the dialog has been shown, so the max date is already set by then.
                mcurrentDate.set(Calendar.YEAR, selectedyear);
                mcurrentDate.set(Calendar.MONTH, selectedmonth);
                mcurrentDate.set(Calendar.DAY_OF_MONTH, selectedday);

                // Locale.US keeps the dd/MM/yyyy output in ASCII digits whatever the device
                // locale.
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

                dob.setText(sdf.format(mcurrentDate.getTime()));
            }
        }, _18YearsAgo, mMonth, mDay);

        // Month and day come from today, so the newest selectable date is exactly 18 years before
        // today.
        mcurrentDate.set(_18YearsAgo,mMonth,mDay);
        long date = mcurrentDate.getTimeInMillis();
        mDatePicker.getDatePicker().setMaxDate(date);
        mDatePicker.show();
    }

    /**
     * A TimerTask runs on the Timer's background thread, so the page change is posted to the UI
     * thread, where the ViewPager may be touched.
     */
    private class SliderTimerMain extends TimerTask {

        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // Moves one page forward and wraps to 0 after the last banner; with no
                    // banners, size-1 is -1, so the pager stays at 0.
                    if (viewPager_main.getCurrentItem() < mainCourse.size() - 1) {

                        viewPager_main.setCurrentItem(viewPager_main.getCurrentItem() + 1);
                    } else {
                        viewPager_main.setCurrentItem(0);
                    }
                }
            });
        }
    }

    private void getTestSeries() {
        // Lenient Gson accepts slightly malformed JSON from this endpoint.
        final Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning-portal.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api testSeries = retrofit.create(Api.class);
        Call<TestSeriesPojo> call = testSeries.banner("PaidCourse");
        call.enqueue(new Callback<TestSeriesPojo>() {
            @Override
            public void onResponse(Call<TestSeriesPojo> call, Response<TestSeriesPojo> response) {
                // Any exception inside, such as one from a null body, is caught and ignored,
                // leaving the slider without pages.
                try {
                    // Here a count of "0" signals success; "1" and any other value only show a
                    // toast.
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        if (response.body().getResponse().size() > 0) {

                            // Replacing the list also moves the wrap point used by
                            // SliderTimerMain.
                            mainCourse = response.body().getResponse();

                            viewPager_main.setAdapter(new BannerAdapter(PersonalInformation.this, mainCourse));
                            indicator_main.setupWithViewPager(viewPager_main, true);

                        }


                    } else if (response.body().getCount().equalsIgnoreCase("1")) {
                        Toast.makeText(PersonalInformation.this, "Please try again", Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(PersonalInformation.this, "User not found", Toast.LENGTH_SHORT).show();

                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<TestSeriesPojo> call, Throwable t) {
                Toast.makeText(PersonalInformation.this, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();

            }
        });

    }
}
