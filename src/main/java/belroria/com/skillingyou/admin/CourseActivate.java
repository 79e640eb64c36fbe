/*
 * Collects a learner's name, mobile, email, chosen course, purchase date and time, coupon, amount,
 * transaction ID and payment gateway, checks them and posts them to a course activation endpoint.
 * Every click lands in onClick: the back icon closes the screen, the course field opens the course
 * list, the time field starts a date picker that chains into a time picker, and the activate
 * button first copies every input through getString, then checks them before calling register.
 * register sends the nine strings through Retrofit and shows the server's message in a toast. The
 * static instance field and the public getCourse let code outside the activity reach the live
 * screen and fill in the course.
 */
package belroria.com.skillingyou.admin;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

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

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.allpaidcourse.AllCourseList;
import belroria.com.skillingyou.model.DistributorDetailsModel;
import belroria.com.skillingyou.pojo.Register_Pojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class CourseActivate extends AppCompatActivity  implements View.OnClickListener{
    Spinner select_pay_gateway;
    private EditText transaction_id,amount,coupon_code;
    private TextView select_time;
    ImageView btn_back;
    private  Button activate;
    /**
     * Copies of the inputs that stay null until getString first runs; the checks and register read
     * these rather than the views.
     */
    private String mEmail,mName,mMobile,mSelect_course,mSelect_time,mCoupon_code,mAmount,mTransaction_id,mSelect_pay_gateway;
    private TextView select_course;
    private EditText name,mobile;
    private EditText email;
    private int mHour;
    private int mMinute;
    PrefsHelper prefsHelper;
    String date_time;
    List<DistributorDetailsModel> distributorDetailsModel = new ArrayList<>();
    Gson gson = new Gson();
    public static CourseActivate instance;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_activate);
        // The static field always points at the most recently created instance of this screen.
        // It is cleared when that instance is destroyed.
        instance=this;

        select_pay_gateway=(Spinner)findViewById(R.id.select_pay_gateway);
        transaction_id=(EditText)findViewById(R.id.transaction_id);
        amount=(EditText)findViewById(R.id.amount);
        coupon_code=(EditText)findViewById(R.id.coupon_code);
        select_time=(TextView)findViewById(R.id.select_time);
        btn_back=(ImageView)findViewById(R.id.btn_back);
        activate=(Button)findViewById(R.id.activate);
        btn_back.setOnClickListener(this);
        activate.setOnClickListener(this);
        select_course=(TextView)findViewById(R.id.select_course);

            name=(EditText)findViewById(R.id.name);
            email=(EditText)findViewById(R.id.email);
            mobile=(EditText)findViewById(R.id.mobile);

        select_course.setOnClickListener(this);
        select_time.setOnClickListener(this);
        prefsHelper = new PrefsHelper(this);

    }

    @Override
    protected void onDestroy() {
        // Cleared only if it still refers to this instance, so destroying an older screen after a
        // newer one was created leaves the newer reference in place.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.select_time:
              choosedate();
                break;
            case R.id.activate:
               // Must run first because the checks below call equals on the m fields, and those
               // stay null until this copies the current view text into them.
               getString();

               // Checks stop at the first failing field, so each tap shows only one error. The
               // coupon code has no check and may be empty.
               if (mName.equals("")){
                   name.setError("Please enter name");
               }else if (mMobile.equals("")){
                   mobile.setError("Please enter mobile number");
               }
               else if (mobile.length() < 9){
                   mobile.setError("Please enter valid mobile number");
               }
               else if (mEmail.equals("")){
                   email.setError("Please enter email id");
               }
               else if (mSelect_course.equals("")){
                   select_course.setError("Please select course");
               }
               else if (mSelect_time.equals("")){
                   select_time.setError("Please select date and time");
               }
               else if (mAmount.equals("")){
                   amount.setError("Please enter amount");
               }
               else if (mTransaction_id.equals("")){
                   transaction_id.setError("Please enter Transaction ID");
               }
               else if (mSelect_pay_gateway.equals("Select Payment Gateway")){
                   Toast.makeText(this, "Please select payment gateway", Toast.LENGTH_SHORT).show();
               }
               else {
                   register();

               }

                break;

            case R.id.select_course:
               // Opens the course list without requesting a result, so the course text is filled
               // only through getCourse.
               startActivity(new Intent(this,AllCourseList.class));
                break;
        }
    }

    private void getString() {

        mName = name.getText().toString();
        mEmail = email.getText().toString();
        mMobile = mobile.getText().toString();
        mSelect_course = select_course.getText().toString();
        mSelect_time = select_time.getText().toString();
        mCoupon_code = coupon_code.getText().toString();
        mAmount = amount.getText().toString();
        mTransaction_id = transaction_id.getText().toString();
        // toString of the selected item gives the spinner label, which is both compared with the
        // placeholder and sent to the server.
        mSelect_pay_gateway = select_pay_gateway.getSelectedItem().toString();

    }

    private void register() {

        // The progress indicator is shown before the request and dismissed in both callbacks.
        Sharedata.progressShow(this);

        // Both timeouts are in milliseconds, so each is 30 seconds.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000,TimeUnit.MILLISECONDS)
                .build();
                  // A new OkHttp client and Retrofit instance are built for every activation. The
                  // base URL ends in a slash, as Retrofit requires for relative paths.
                  Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://course-portal.example/courseapp/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create());
        Retrofit retrofit = builder.build();
        Api client = retrofit.create(Api.class);

        // The argument order must match the Api method's parameters. All nine are strings, and the
        // coupon may be empty.
        Call<Register_Pojo> loginpojoCall = client.course_activate(mName,mEmail,mMobile,mSelect_course,mSelect_time,mCoupon_code,mAmount,mTransaction_id,mSelect_pay_gateway);
        loginpojoCall.enqueue(new Callback<Register_Pojo>() {
            @Override
            public void onResponse(Call<Register_Pojo> call, Response<Register_Pojo> response) {
                Sharedata.progressDismish();

                // A missing body, as Retrofit gives for a non-2xx reply, produces the fixed
                // failure text.
                if (response.body() == null) {
                    Toast.makeText(CourseActivate.this, "Course activation failed", Toast.LENGTH_SHORT).show();
                } else if ("true".equalsIgnoreCase(response.body().getCode())) {
                    // Both code outcomes show the server message. Joining it to an empty string
                    // turns a null message into the text null rather than throwing.
                    Toast.makeText(CourseActivate.this, ""+response.body().getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(CourseActivate.this, ""+response.body().getMessage(), Toast.LENGTH_SHORT).show();

                }
            }
            @Override
            public void onFailure(Call<Register_Pojo> call, Throwable t) {
                // A network error only closes the progress indicator, and nothing is shown to the
                // user.
                Sharedata.progressDismish();

            }
        });


    }

    /**
     * Starts the two-step pick: the date chosen here is formatted into date_time, then tiemPicker
     * appends the time and writes the field.
     */
    private void choosedate() {
        final Calendar mcurrentDate = Calendar.getInstance();
        int mYear = mcurrentDate.get(Calendar.YEAR);
        int mMonth = mcurrentDate.get(Calendar.MONTH);
        int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog=   new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedday) {
                mcurrentDate.set(Calendar.YEAR, selectedyear);
                mcurrentDate.set(Calendar.MONTH, selectedmonth);
                mcurrentDate.set(Calendar.DAY_OF_MONTH, selectedday);
                String dateFormat = "dd-MM-yyyy";
                SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.US);
                // dd-MM-yyyy with Locale.US keeps the digits Western, so day 5 of the third month
                // gives 05-03- followed by the four-digit year.
                date_time = sdf.format(mcurrentDate.getTime());
                // The time dialog opens only after a date is set, so cancelling the date leaves
                // the field unchanged.
                tiemPicker();
            }

        }, mYear, mMonth, mDay);


        mcurrentDate.set(mYear, mMonth, mDay);

        // The current time of day is kept, so the limit below is this moment rather than midnight.
        long miliis = mcurrentDate.getTimeInMillis();

        // no date after today can be picked
        datePickerDialog.getDatePicker().setMaxDate(miliis);

        datePickerDialog.show();
    }

    /**
     * Writes only the name into the course field, which the activate check requires to be
     * non-empty.
     */
    public void getCourse(String name, String price){
        select_course.setText(""+name);
    }

    private void tiemPicker() {
        final Calendar mcurrentTime = Calendar.getInstance();
       // The dialog opens at the current clock time.
       mHour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
       mMinute = mcurrentTime.get(Calendar.MINUTE);
        TimePickerDialog mTimePicker;
        mTimePicker = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay,
                                  int minute) {
              mHour=hourOfDay;
              mMinute=minute;
                // hourOfDay runs from 0 to 23 even though the dialog uses 12-hour mode, and
                // neither part is zero-padded, so 2:05 PM is written as 14:5 after the date and a
                // space.
                select_time.setText(date_time+ " "+ hourOfDay +":"+ minute);
            }
        }, mHour, mMinute, false);
        mTimePicker.show();
    }
}
