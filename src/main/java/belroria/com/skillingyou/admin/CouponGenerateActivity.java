/*
 * Admin screen with two tabs, one to create a coupon and one to list and delete coupons. On
 * submit, onClick reads the form and validates it in a fixed order. It then maps the spinner
 * labels to the tokens sent by submit(), and a success opens a dialog that lets the admin copy the
 * code. Choosing the list tab runs getCoupon(), which binds AdminCouponAdapterShow, and that
 * adapter's callback returns through onCouponSelected to Delete(). The string fields carry the
 * last submitted values from onClick into submit() and serviceShow(), and the static instance
 * refers to the live activity until onDestroy.
 */
package belroria.com.skillingyou.admin;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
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
import belroria.com.skillingyou.adapter.AdminCouponAdapterShow;
import belroria.com.skillingyou.allpaidcourse.AllCourseList;
import belroria.com.skillingyou.pojo.MyCouponPojo;
import belroria.com.skillingyou.pojo.Register_Pojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class CouponGenerateActivity extends AppCompatActivity implements View.OnClickListener, AdminCouponAdapterShow.SelectCoupon {
    /**
     * Each spinner's placeholder label ("Course Selection" for coupon_validity, "Uses Type" for
     * coupon_code_type, "Uses Limit" for uses_limit) counts as no choice in the submit checks.
     */
    Spinner   coupon_validity, uses_limit, coupon_code_type;
    Button submit;
    EditText coupon_code, discount;
    ImageView btn_back;
    /**
     * Filled from the widgets on each submit press, then three of them are overwritten in place
     * with server tokens; submit() and serviceShow() read these fields, not the widgets.
     */
    String coupon_code_type_str, coupon_validity_str, uses_limit_str,coupon_code_str, discount_str, start_date_str, end_date_str;
    TextView head_txt, course_name,start_date, end_date;
    /**
     * Set in onCreate; onDestroy clears it only while it still points at this activity, so a newer
     * instance created first keeps its reference.
     */
    public static CouponGenerateActivity instance;
    private TabLayout tab_layout;
    LinearLayout coupon_generate_linear,coupon_list_linear,course_linear;
    ClipboardManager clipboardManager;
    PrefsHelper prefsHelper;
    RecyclerView coupon_recycler;
    private AdminCouponAdapterShow dashBoardCouponAdapter;
    /**
     * Default course value sent when no course name has been chosen; onClick resets it on every
     * submit.
     */
    String course_name_str="on all courses";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_generate);
        instance = this;
        head_txt = (TextView) findViewById(R.id.head_txt);
        coupon_generate_linear = (LinearLayout) findViewById(R.id.coupon_generate_linear);
        tab_layout = (TabLayout) findViewById(R.id.tabLayout);
        coupon_list_linear = (LinearLayout) findViewById(R.id.coupon_list_linear);
        course_linear = (LinearLayout) findViewById(R.id.course_linear);
        coupon_validity = (Spinner) findViewById(R.id.coupon_validity);
        coupon_code_type = (Spinner) findViewById(R.id.coupon_code_type);
        submit = (Button) findViewById(R.id.submit);
        submit = (Button) findViewById(R.id.submit);
        start_date = (TextView) findViewById(R.id.start_date);
        uses_limit = (Spinner) findViewById(R.id.uses_limit);
        end_date = (TextView) findViewById(R.id.end_date);
        btn_back = (ImageView) findViewById(R.id.btn_back);
        coupon_code = (EditText) findViewById(R.id.coupon_code);
        course_name = (TextView) findViewById(R.id.course_name);
        discount = (EditText) findViewById(R.id.discount);
        prefsHelper = new PrefsHelper(this);
        course_name.setOnClickListener(this);
        submit.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        start_date.setOnClickListener(this);
        end_date.setOnClickListener(this);
        // Course picker row starts hidden and is shown only by the validity spinner listener
        // below.
        course_linear.setVisibility(View.GONE);
        coupon_recycler = (RecyclerView) findViewById(R.id.coupon_list_recycler);
        coupon_recycler.setHasFixedSize(true);
        coupon_recycler.setLayoutManager(new LinearLayoutManager(this));
        coupon_validity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Only the third entry (index 2) shows the course picker. Later, only the label
                // "For All Courses" maps to "all", so any other selection, including this one, is
                // sent as "null".
                if(position==2){
                    course_linear.setVisibility(View.VISIBLE);
                }else{
                    course_linear.setVisibility(View.GONE);
                }


            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {

            }

        });
        // The tabs are added before the listener is attached, so the first tab's initial selection
        // does not reach onTabSelected; the heading is set here to match it.
        head_txt.setText("Coupon Generation");
        tab_layout.addTab(tab_layout.newTab().setText("COUPON GENERATE"));
        tab_layout.addTab(tab_layout.newTab().setText("COUPON LIST"));
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    head_txt.setText("Coupon Generation");
                    coupon_generate_linear.setVisibility(View.VISIBLE);
                    coupon_list_linear.setVisibility(View.GONE);

                } else if (tab.getPosition() == 1) {
                    head_txt.setText("Coupon List");
                    coupon_list_linear.setVisibility(View.VISIBLE);
                    coupon_generate_linear.setVisibility(View.GONE);
                    // Each switch to the list tab fetches the coupons again. Reselecting the tab
                    // that is already open does nothing, because onTabReselected is empty.
                    getCoupon();

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
    @Override
    protected void onDestroy() {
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
            case R.id.course_name:
                startActivity(new Intent(this, AllCourseList.class));
                break;
            case R.id.start_date:
                choosestartdate();
                break;
            case R.id.end_date:
                chooseenddate();
                break;
            case R.id.submit:

                coupon_code_type_str = coupon_code_type.getSelectedItem().toString();
                coupon_validity_str = coupon_validity.getSelectedItem().toString();
                uses_limit_str = uses_limit.getSelectedItem().toString();
                coupon_code_str = coupon_code.getText().toString();
                discount_str = discount.getText().toString();
                start_date_str = start_date.getText().toString();
                end_date_str = end_date.getText().toString();
                // An empty course label means the coupon applies to all courses; otherwise the
                // chosen name is sent as it appears.
                if (course_name.getText().toString().equalsIgnoreCase("")) {
                    course_name_str = "on all courses";
                } else
                    course_name_str = course_name.getText().toString();
                  // Checks run in this order and only the first failure is reported, so an empty
                  // code hides every later problem until it is filled in.
                  if(coupon_code_str.equalsIgnoreCase("")){
                    coupon_code.setError("Please enter coupon code");
                }else if(discount_str.equalsIgnoreCase("")){
                    discount.setError("Please enter discount percentage");
                }else if(start_date_str.equalsIgnoreCase("")){
                    Toast.makeText(instance,"Please Select start date",Toast.LENGTH_SHORT).show();
                }else if(end_date_str.equalsIgnoreCase("")){
                    Toast.makeText(instance,"Please Select end date",Toast.LENGTH_SHORT).show();
                }else if(coupon_validity_str.equalsIgnoreCase("Course Selection")){
                    Toast.makeText(instance,"Please Select Course Selection",Toast.LENGTH_SHORT).show();
                }else if(coupon_code_type_str.equalsIgnoreCase("Uses Type")){
                    Toast.makeText(instance,"Please Select Uses Type",Toast.LENGTH_SHORT).show();
                }else if(uses_limit_str.equalsIgnoreCase("Uses Limit")){
                    Toast.makeText(instance,"Please Select Uses Limit",Toast.LENGTH_SHORT).show();
                }
                else {
                    // Maps display labels to server tokens, for example "For App only" gives
                    // "common", "Multiple uses" gives "many" and any other uses label gives "one".
                    // This runs after validation, so placeholder labels never reach the mapping.
                    if (coupon_code_type_str.equalsIgnoreCase("For App only")) {
                        coupon_code_type_str = "common";
                    } else {
                        coupon_code_type_str = "null";
                    }
                    if (coupon_validity_str.equalsIgnoreCase("For All Courses")) {
                        coupon_validity_str = "all";
                    } else {
                        coupon_validity_str = "null";
                    }
                    if (uses_limit_str.equalsIgnoreCase("Multiple uses")) {
                        uses_limit_str = "many";
                    } else {
                        uses_limit_str = "one";
                    }
                    submit();
                }
                break;

        }

    }

    /**
     * Writes a course name into the course label, which the next submit reads as course_name_str;
     * an empty label falls back to "on all courses".
     */
    public void getCourse(String coursename, final String price) {
        course_name.setText("" + coursename);
    }


    /**
     * Opens a date picker that starts on today and cannot go past today. The chosen date is
     * written as dd-MM-yyyy in Locale.US, so picker month index 2 and day 5 give "05-03-" followed
     * by the four-digit year. Both the picker and Calendar count months from 0, so selectedmonth
     * is stored without adjustment.
     */
    private void choosestartdate() {
        final Calendar mcurrentDate = Calendar.getInstance();
        int year = mcurrentDate.get(Calendar.YEAR);
        int month = mcurrentDate.get(Calendar.MONTH);
        final int day = mcurrentDate.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog mDatePicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker datepicker, int selectedyear,
                                  int selectedmonth, int selectedday) {
                mcurrentDate.set(Calendar.YEAR, selectedyear);
                mcurrentDate.set(Calendar.MONTH, selectedmonth);
                mcurrentDate.set(Calendar.DAY_OF_MONTH, selectedday);

                SimpleDateFormat checkindate = new SimpleDateFormat(
                        "dd-MM-yyyy",
                        Locale.US);
                start_date.setText(checkindate.format(mcurrentDate.getTime())
                );
            }
        }, year, month, day);
        // Resets the shared calendar to today (the time of day is kept) before reading the
        // picker's upper limit. The listener overwrites this calendar only later, when a date is
        // picked.
        mcurrentDate.set(year, month, day);
        long selectedTimeMillis = mcurrentDate.getTimeInMillis();
        mDatePicker.getDatePicker().setMaxDate(selectedTimeMillis);
        mDatePicker.show();
    }

    /**
     * Same picker and format as choosestartdate, but with no upper limit, so any date can be
     * picked as the end date.
     */
    private void chooseenddate() {
        final Calendar mcurrentDate = Calendar.getInstance();
        int year = mcurrentDate.get(Calendar.YEAR);
        int month = mcurrentDate.get(Calendar.MONTH);
        final int day = mcurrentDate.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog mDatePicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker datepicker, int selectedyear,
                                  int selectedmonth, int selectedday) {
                mcurrentDate.set(Calendar.YEAR, selectedyear);
                mcurrentDate.set(Calendar.MONTH, selectedmonth);
                mcurrentDate.set(Calendar.DAY_OF_MONTH, selectedday);
                SimpleDateFormat checkindate = new SimpleDateFormat(
                        "dd-MM-yyyy",
                        Locale.US);
                end_date.setText(checkindate.format(mcurrentDate.getTime())
                );
            }
        }, year, month, day);
        mcurrentDate.set(year, month, day);
        mcurrentDate.getTimeInMillis();
        mDatePicker.show();
    }

    /**
     * Sends the eight form values in the argument order the Api method declares, on a new client
     * with 30-second connect and read timeouts. Both callbacks dismiss the progress first. A null
     * body or "false" shows the generic message, "true" opens the copy dialog and "exist" reports
     * a duplicate code; any other code only dismisses the progress.
     */
    private void submit() {
        Sharedata.progressShow(CouponGenerateActivity.this);
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS).build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.example/app/").client(client)
                .addConverterFactory(GsonConverterFactory.create()).build();
        Api myInterface = retrofit.create(Api.class);
        Call<Register_Pojo> call = myInterface.coupon_grnerate(course_name_str, coupon_code_str, discount_str, start_date_str, end_date_str, coupon_validity_str, coupon_code_type_str, uses_limit_str);
        call.enqueue(new Callback<Register_Pojo>() {
            @Override

            public void onResponse(Call<Register_Pojo> call, Response<Register_Pojo> response) {
                Sharedata.progressDismish();
                if (response.body() == null) {
                    Toast.makeText(CouponGenerateActivity.this, "Something went wrong ,Please try again..", Toast.LENGTH_SHORT).show();
                    return;
                }
                String code = response.body().getCode();
                if (code.equalsIgnoreCase("true")) {
                    serviceShow();
                } else if (code.equalsIgnoreCase("false")) {
                    Toast.makeText(CouponGenerateActivity.this, "Something went wrong ,Please try again..", Toast.LENGTH_SHORT).show();
                } else if (code.equalsIgnoreCase("exist")) {
                    Toast.makeText(CouponGenerateActivity.this, "Coupon code already exist.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Register_Pojo> call, Throwable t) {
                Sharedata.progressDismish();
                Toast.makeText(CouponGenerateActivity.this, "Something went wrong ,Please try again..", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Full-width dialog that cannot be cancelled by back or by touching outside, so only the close
     * view dismisses it. It shows coupon_code_str as it was at submit time.
     */
    public void serviceShow() {
        final Dialog dialog1 = new Dialog(CouponGenerateActivity.this);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.coupon_copy_popup);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog1.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog1.show();
        TextView title_txt = (TextView) dialog1.findViewById(R.id.title);
        // This local TextView hides the EditText field of the same name inside this method and the
        // click listener below.
        final TextView coupon_code = (TextView) dialog1.findViewById(R.id.coupon_code);
        coupon_code.setText("" + coupon_code_str);
        final TextView copy_code_txt = (TextView) dialog1.findViewById(R.id.copy_code_txt);
        TextView message_txt = (TextView) dialog1.findViewById(R.id.message);
        title_txt.setText("Hurray!!");
        message_txt.setText("Coupon code generated successfully. ");
        // Removes the default window background of the dialog, so only the inflated layout draws.
        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog1.setCancelable(false);
        dialog1.findViewById(R.id.copy_code_txt).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Puts the shown code on the system clipboard under the label "coupon_code" and
                // relabels the view; repeated taps copy the same text again.
                clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("coupon_code", coupon_code.getText().toString());
                clipboardManager.setPrimaryClip(clipData);
                copy_code_txt.setText("COPIED");
                Toast.makeText(getApplicationContext(), "Copied", Toast.LENGTH_SHORT).show();


            }
        });

        dialog1.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog1.dismiss();


            }
        });


    }

    /**
     * Fetches the coupons for the mobile number stored in preferences, with "" if none is saved.
     * It uses a lenient Gson, no custom client and a different base path from submit() and
     * Delete().
     */
    private void getCoupon() {
        Sharedata.progressShow(CouponGenerateActivity.this);
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        Api myInterface = retrofit.create(Api.class);

        Call<MyCouponPojo> call = myInterface.coupon_list(prefsHelper.getPref("mobile_number_key",""));

        call.enqueue(new Callback<MyCouponPojo>() {

            @Override

            public void onResponse(Call<MyCouponPojo> call, Response<MyCouponPojo> response) {
                // Any exception thrown while reading the body is caught and ignored, so the code
                // still reaches the progress dismissal below.
                try {
                    // A new adapter is set only when count is "0" and the list has entries. Count
                    // "1" or an empty list leaves whatever adapter the recycler already shows.
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        if (response.body().getResponse().size() > 0) {
                            dashBoardCouponAdapter = new AdminCouponAdapterShow(response.body().getResponse(), CouponGenerateActivity.this, CouponGenerateActivity.this);
                            coupon_recycler.setAdapter(dashBoardCouponAdapter);

                        }
                    } else if (response.body().getCount().equalsIgnoreCase("1")) {

                    }
                } catch (Exception e) {

                }
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<MyCouponPojo> call, Throwable t) {
                Sharedata.progressDismish();
            }
        });
    }

    /**
     * Only the "delete" action is handled; cc identifies the coupon to remove, and any other type
     * is ignored.
     */
    @Override
    public void onCouponSelected(String cc, int position, String type) {
    if(type.equalsIgnoreCase("delete")){
        Delete(cc);
    }
    }

    /**
     * Uses the same client setup as submit() and maps the reply codes to messages in the same way,
     * with "true" confirming the deletion.
     */
    private void Delete(String cc)
    {
        Sharedata.progressShow(CouponGenerateActivity.this);
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS).build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.example/app/").client(client)
                .addConverterFactory(GsonConverterFactory.create()).build();
        Api myInterface = retrofit.create(Api.class);
        Call<Register_Pojo> call = myInterface.delete_coupon(cc);
        call.enqueue(new Callback<Register_Pojo>() {
            @Override

            public void onResponse(Call<Register_Pojo> call, Response<Register_Pojo> response) {
                Sharedata.progressDismish();
                if (response.body() == null) {
                    Toast.makeText(CouponGenerateActivity.this, "Something went wrong ,Please try again..", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The code chooses the message shown.
                String code = response.body().getCode();
                if (code.equalsIgnoreCase("true")) {
                    Toast.makeText(CouponGenerateActivity.this, "Data delete successfully.", Toast.LENGTH_SHORT).show();
                } else if (code.equalsIgnoreCase("false")) {
                    Toast.makeText(CouponGenerateActivity.this, "Something went wrong ,Please try again..", Toast.LENGTH_SHORT).show();
                } else if (code.equalsIgnoreCase("exist")) {
                    Toast.makeText(CouponGenerateActivity.this, "Coupon code already exist.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Register_Pojo> call, Throwable t) {
                // On failure only the progress is dismissed, with no message.
                Sharedata.progressDismish();
            }
        });
    }

}
