/*
 * Lets the user edit profile details and sends them to the server. onCreate decodes the profile
 * list passed as the JSON intent extra "mList" and fills name, email, birth date, city and the
 * profession spinner from its first entry. Tapping the birth date opens a picker limited to dates
 * at least 18 years back. Save first copies the form into string fields with getString, then
 * register posts them with the mobile number from PrefsHelper and shows a toast for the server's
 * code.
 */
package belroria.com.skillingyou;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.model.ProfileModel;
import belroria.com.skillingyou.pojo.Register_Pojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class EditProfile extends AppCompatActivity implements View.OnClickListener {
    private ImageView btn_back;
    private TextView save;
    private EditText name,emailid;
    RadioGroup gender;
    private Spinner education,profession;
    private TextView dob,city;

    /**
     * Values sent by register. getString fills name, email, dob, city and profession, and gender
     * when a button is checked; the other fields keep whatever they already hold.
     */
    private String name_str,emailid_str,gender_str,profession_str,dob_str,education_str,address1_str,city_str,state_str,landmark_str,pincode_str;

    PrefsHelper prefsHelper;
    /**
     * Replaced in onCreate by the list decoded from the intent.
     */
    List<ProfileModel> profileModel = new ArrayList<>();
    Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_ui_edit_profile);
        save = findViewById(R.id.save);
        name = findViewById(R.id.name);
        emailid = findViewById(R.id.emailid);
        gender = findViewById(R.id.gender);
        education = findViewById(R.id.education);
        profession = findViewById(R.id.profession);
        dob = findViewById(R.id.dob);
        dob.setOnClickListener(this);
        city = findViewById(R.id.city);
        btn_back = findViewById(R.id.btn_back);

        save.setOnClickListener(this);
        btn_back.setOnClickListener(this);

        prefsHelper=new PrefsHelper(this);

        // The TypeToken keeps the List<ProfileModel> generic type, so Gson builds ProfileModel
        // objects rather than plain maps.
        Type type = new TypeToken<List<ProfileModel>>(){}.getType();
        profileModel = new Gson().fromJson(getIntent().getStringExtra("mList"), type);

        // Only the first profile is shown, and each field is set only when its value is non-null,
        // so the layout defaults stay otherwise.
        if(profileModel.size()>0) {
            if(profileModel.get(0).getName()!=null) {
                name.setText(profileModel.get(0).getName());
            }
            if(profileModel.get(0).getEmail()!=null) {
                emailid.setText(profileModel.get(0).getEmail());
            }
            if(profileModel.get(0).getDob()!=null) {
                dob.setText(profileModel.get(0).getDob());
            }
            if(profileModel.get(0).getCity()!=null) {
                city.setText(profileModel.get(0).getCity());
            }
            // Maps the profession text, ignoring case, to spinner positions 1 to 3; any other
            // value leaves the spinner at its current selection.
            if(profileModel.get(0).getProfession()!=null) {
                if (profileModel.get(0).getProfession().equalsIgnoreCase("Student")) {
                    profession.setSelection(1);
                } else if (profileModel.get(0).getProfession().equalsIgnoreCase("Service (Job)")) {
                    profession.setSelection(2);
                } else  if(profileModel.get(0).getProfession().equalsIgnoreCase("Business")){
                    profession.setSelection(3);
                }
            }

        }

    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        if(id==R.id.dob){choosedate();}
        else if(id==R.id.btn_back){finish();}
        else if(id==R.id.save){
            // getString must run first, because register reads the fields it fills.
            getString();
            register();
        }
    }
    /**
     * Opens a date picker at today's day and month 18 years back, and allows no later date.
     */
    private void choosedate(){
        final Calendar mcurrentDate = Calendar.getInstance();
        int mYear = mcurrentDate.get(Calendar.YEAR);
        int mMonth = mcurrentDate.get(Calendar.MONTH);
        int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);
        // For a current year Y the picker starts in year Y minus 18.
        int year = mYear-18;

        // The listener writes the chosen date into the same Calendar. The limit is not affected,
        // because it was already read as a millisecond value before the dialog was shown.
        DatePickerDialog mDatePicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedday) {

                mcurrentDate.set(Calendar.YEAR, selectedyear);
                mcurrentDate.set(Calendar.MONTH, selectedmonth);
                mcurrentDate.set(Calendar.DAY_OF_MONTH, selectedday);

                // Locale.US keeps the digits and separators fixed whatever the device language.
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                dob.setText(sdf.format(mcurrentDate.getTime()));
            }
        }, year,mMonth, mDay);

        // latest selectable birth date is 18 years ago
        mcurrentDate.set(year, mMonth, mDay);
        long maxdate = mcurrentDate.getTimeInMillis();
        // Dates after this limit cannot be chosen in the picker.
        mDatePicker.getDatePicker().setMaxDate(maxdate);
        mDatePicker.show();
    }


    private void getString(){
        name_str=name.getText().toString();
        emailid_str=emailid.getText().toString();
        dob_str=dob.getText().toString();
        city_str=city.getText().toString();
        // With no gender picked gender_str stays null, is not sent, and the stored gender is kept.
        if(gender.getCheckedRadioButtonId()!=-1){
            // The checked id is looked up in the activity to read the button's label, which
            // becomes the gender that is sent.
            gender_str=((RadioButton)findViewById(gender.getCheckedRadioButtonId())).getText().toString();
        }
        // Whatever the spinner shows is sent, including its first entry when the user never
        // changed it.
        profession_str=profession.getSelectedItem().toString();
    }

    private void register(){
        Sharedata.progressShow(this);
        OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS).build();

        // The base URL ends with "/", which Retrofit requires; here it points at the app/ path.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning.example/app/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        Api jsonPlaceHolderApi = retrofit.create(Api.class);
        Call<Register_Pojo> call = jsonPlaceHolderApi.profile_update(name_str,emailid_str,(String) prefsHelper.getPref("mobile_number_key"),gender_str,
                profession_str,dob_str,education_str,address1_str,city_str,state_str,
                landmark_str,pincode_str);
        call.enqueue(new Callback<Register_Pojo>() {
            @Override
            public void onResponse(Call<Register_Pojo> call, Response<Register_Pojo> response) {
                Sharedata.progressDismish();
                // A failed HTTP status, an empty body or a missing code all get the generic error
                // toast.
                if(!response.isSuccessful() || response.body() == null || response.body().getCode() == null){
                    Toast.makeText(EditProfile.this, "Something went wrong ,Please try again..", Toast.LENGTH_SHORT).show();
                    return;
                }
                String code = response.body().getCode();
                // Codes are compared ignoring case. An unknown code gets no toast at all, and the
                // screen stays open in every case.
                if(code.equalsIgnoreCase("true")){
                    Toast.makeText(EditProfile.this, "Data saved successfully.", Toast.LENGTH_SHORT).show();
                } else if(code.equalsIgnoreCase("false")){
                    Toast.makeText(EditProfile.this, "Something went wrong ,Please try again..", Toast.LENGTH_SHORT).show();
                } else if(code.equalsIgnoreCase("exist")){
                    Toast.makeText(EditProfile.this, "User Already Exist", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<Register_Pojo> call, Throwable t) {
                Sharedata.progressDismish();
                Toast.makeText(EditProfile.this, "Something went wrong ,Please try again..", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
