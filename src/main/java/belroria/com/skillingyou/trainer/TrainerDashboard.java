/*
 * Shows one trainer's sales and earnings for a single day, together with a list of sale rows for
 * that day. onCreate wires the views, puts today's date on the date button, reads the trainer's
 * mobile from the "mobile" intent extra and loads today's data. getCourse sends the date and
 * mobile to trainer_data, fills the RecyclerView from the response list and then fills the summary
 * TextViews. The date button's text is the state shared by the date picker, which sets it and
 * reloads, and by swipe-to-refresh, which reloads whatever it shows. Tapping the course row saves
 * the mobile for TrainerCourses and opens it.
 */
package belroria.com.skillingyou.trainer;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.DecimalFormat;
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
import belroria.com.skillingyou.adapter.trainer.TrainerSaleAdapter;
import belroria.com.skillingyou.model.DistributorEarningModel;
import belroria.com.skillingyou.model.TrainerEarningModel;
import belroria.com.skillingyou.pojo.TrainerEarningPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class TrainerDashboard extends AppCompatActivity implements View.OnClickListener {

    ImageView btn_back;
    private TabLayout tab_layout;
    /**
     * Summary figures, each filled from the response in getCourse; date_btn holds the date
     * currently loaded.
     */
    TextView total_earning,month_sale,total_courses,today_sale,today_earning,month_enroll,today_enroll,month_earning,date_btn;
    LinearLayout course_linear;
    /**
     * Nothing in this class adds to modelList, so it serves as an empty data set when the server
     * sends count "1" with no rows.
     */
    List<TrainerEarningModel> modelList=new ArrayList<>();
    List<DistributorEarningModel> freeList =new ArrayList<>();
    List<DistributorEarningModel> paidList =new ArrayList<>();
    TrainerSaleAdapter distributorListAdapter;
    RecyclerView distributor_list;
    private PrefsHelper prefsHelper;
    TextView total_sale;
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Replaced by the intent extra in onCreate, where getStringExtra gives null if the extra is
     * absent. It is sent with every request and saved for TrainerCourses.
     */
    String mobile="";
    /**
     * Keeps at most two decimal places and drops trailing zeros: 12.5 shows as "12.5", 3.456 as
     * "3.46" and 7.0 as "7".
     */
    DecimalFormat decimalFormat;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trainer_dashboard);

        btn_back=findViewById(R.id.btn_back);
        tab_layout=findViewById(R.id.tabLayout);
        total_earning=findViewById(R.id.total_earning);
        month_sale=findViewById(R.id.month_sale);
        total_courses=findViewById(R.id.total_courses);
        today_sale=findViewById(R.id.today_sale);
        today_earning=findViewById(R.id.today_earning);
        today_enroll=findViewById(R.id.today_enroll);
        month_enroll=findViewById(R.id.month_enroll);
        month_earning=findViewById(R.id.month_earning);
        course_linear=findViewById(R.id.course_linear);
        total_sale=findViewById(R.id.total_sale);

        course_linear.setOnClickListener(this);
        btn_back.setOnClickListener(this);

        mSwipeRefreshLayout=(SwipeRefreshLayout) findViewById(R.id.swipeToRefresh);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark1);

        distributor_list=findViewById(R.id.distributor_list);
        date_btn=findViewById(R.id.date_btn);
        date_btn.setOnClickListener(this);
        distributor_list.setHasFixedSize(true);
        decimalFormat = new DecimalFormat("#.##");
        distributor_list.setLayoutManager(new LinearLayoutManager(this));
        prefsHelper=new PrefsHelper(this);
        // Shows "0" until a response replaces it.
        today_sale.setText("0");

        final Calendar mcurrentDate = Calendar.getInstance();
        int mYear = mcurrentDate.get(Calendar.YEAR);
        int mMonth = mcurrentDate.get(Calendar.MONTH);
        int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);
        // Locale.US keeps ASCII digits whatever the device locale, giving a two-digit day and
        // month and a four-digit year separated by hyphens. The server receives the same format.
        final SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        date_btn.setText(sdf.format(mcurrentDate.getTime()));

        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Refresh reloads the date shown on the date button, which choosedate
                        // updates when a date is picked.
                        getCourse(date_btn.getText().toString());
                        // The spinner stops as soon as the request is queued, not when it
                        // finishes; the progress dialog from getCourse covers the wait.
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }
        );

        tab_layout.addTab(tab_layout.newTab().setText("PAID"));
        tab_layout.addTab(tab_layout.newTab().setText("FREE"));

        mobile=getIntent().getStringExtra("mobile");
        // The first load uses today's date, the same string put on the button above.
        getCourse(sdf.format(mcurrentDate.getTime()));
    }

    private void getCourse(String date){

        // Both lists are emptied at the start of every load, whether it comes from onCreate, the
        // picker or a refresh.
        paidList.clear();
        freeList.clear();
        Sharedata.progressShow(this);
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        // The read timeout is 60 seconds and the connect timeout is 20000 ms, that is 20 seconds.
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(20000, TimeUnit.MILLISECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://courses-portal.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();

        Api api = retrofit.create(Api.class);

        // The date goes in dd-MM-yyyy form together with the trainer's mobile.
        Call<TrainerEarningPojo> call = api.trainer_data(date,mobile);

        call.enqueue(new Callback<TrainerEarningPojo>() {
            @Override
            public void onResponse(Call<TrainerEarningPojo> call, Response<TrainerEarningPojo> response) {
                try {
                    // A non-empty list is shown whatever the count, because the list is checked
                    // first. An empty list with count "1" gets an empty adapter, which clears the
                    // previous date's rows. Any other count keeps the old rows and shows a toast.
                    if (response.body().getResponse().size() > 0){

                        distributorListAdapter=new TrainerSaleAdapter(response.body().getResponse(),TrainerDashboard.this);
                        distributor_list.setAdapter(distributorListAdapter);
                    }
                   else if (response.body().getCount().equalsIgnoreCase("1")) {
                        distributorListAdapter=new TrainerSaleAdapter(modelList,TrainerDashboard.this);
                        distributor_list.setAdapter(distributorListAdapter);

                    } else {
                        Toast.makeText(TrainerDashboard.this, "User not found", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {

                }

                // These figures are set in their own try. The two daily values must be numeric
                // strings for Double.parseDouble.
                try {
                // For example "12.345" shows as "12.35". A null or non-numeric value throws, and
                // the rest of this block is then skipped, so the remaining figures keep their
                // earlier text.
                today_sale.setText(""+decimalFormat.format(Double.parseDouble(response.body().getSale_number_today())));
                today_earning.setText(""+decimalFormat.format(Double.parseDouble(response.body().getToday_earning())));
                // These values are shown as received, without formatting, and a null value prints
                // as "null".
                month_sale.setText(""+response.body().getSale_number_month());
                total_sale.setText(""+response.body().getSale_total());
                month_enroll.setText(""+response.body().getMonth_enrolled());
                today_enroll.setText(""+response.body().getToday_enrolled());
                total_courses.setText(""+response.body().getCourse_number());
                month_earning.setText(""+response.body().getMonth_earning());
                total_earning.setText(""+response.body().getTotal_earning());
                } catch (Exception e) {

                }

                // Reached whether or not every figure above is set without throwing.
                Sharedata.progressDismish();

            }

            @Override
            public void onFailure(Call<TrainerEarningPojo> call, Throwable t) {
                // A failure only closes the dialog, so the previous date's figures and rows stay
                // on screen with no message.
                Sharedata.progressDismish();

            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.btn_back:
                finish();
            break;
            case R.id.course_linear:
                // TrainerCourses reads this key to know whose courses to load.
                prefsHelper.savePref("Trainer_NUMBER",mobile);
                startActivity(new Intent(TrainerDashboard.this,TrainerCourses.class));
            break;
            case R.id.date_btn:
                // The picker reloads the data itself after a date is chosen.
                choosedate();
            break;
        }

    }

    private void choosedate() {

        // The picker opens on the current date; the same Calendar object later takes the chosen
        // date inside the listener.
        final Calendar mcurrentDate = Calendar.getInstance();
        int mYear = mcurrentDate.get(Calendar.YEAR);
        int mMonth = mcurrentDate.get(Calendar.MONTH);
        int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog mDatePicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            // The month from the picker is zero-based, like Calendar.MONTH, so it is set without
            // adjustment.
            public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedday) {
                mcurrentDate.set(Calendar.YEAR, selectedyear);
                mcurrentDate.set(Calendar.MONTH, selectedmonth);
                mcurrentDate.set(Calendar.DAY_OF_MONTH, selectedday);
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                // The button is updated before the load, so a later swipe refresh repeats this
                // date.
                date_btn.setText(sdf.format(mcurrentDate.getTime()));
                getCourse(sdf.format(mcurrentDate.getTime()));

            }
        }, mYear, mMonth, mDay);

        // Dates after today cannot be picked
        mcurrentDate.set(mYear, mMonth, mDay);
        long selectedDateInMillis = mcurrentDate.getTimeInMillis();
        // The limit is the current moment today, so every day up to and including today can be
        // chosen.
        mDatePicker.getDatePicker().setMaxDate(selectedDateInMillis);
        mDatePicker.show();
    }
}
