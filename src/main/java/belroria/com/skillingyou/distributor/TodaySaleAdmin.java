/*
 * Lists sale entries for an admin under a label that reads "Total Sale : N", where N is the number
 * of entries returned. onCreate sets the label to zero and requests data with the literal argument
 * "yes". The date picker later requests again with a dd-MM-yyyy string through the same getCourse
 * parameter. Each response replaces the RecyclerView adapter, and the label is updated from the
 * list size.
 */
package belroria.com.skillingyou.distributor;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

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
import belroria.com.skillingyou.adapter.distributor.TodaySaleAdapter;
import belroria.com.skillingyou.model.DistributorEarningModel;
import belroria.com.skillingyou.pojo.DistributorEarningPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class TodaySaleAdmin extends AppCompatActivity  implements View.OnClickListener {
    TodaySaleAdapter distributorListAdapter;
    ImageView btn_back;
    RecyclerView distributor_list;
    TextView total_sale;
    private PrefsHelper prefsHelper;
    TextView date_btn;
    /**
     * Stays empty. It is shown when the server reports no entries, so the list is cleared.
     */
    List<DistributorEarningModel> modelList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_today_sale_admin);

        btn_back = findViewById(R.id.btn_back);
        total_sale = findViewById(R.id.total_sale);
        btn_back.setOnClickListener(this);

        distributor_list = findViewById(R.id.distributor_list);
        date_btn = findViewById(R.id.date_btn);
        date_btn.setOnClickListener(this);
        distributor_list.setHasFixedSize(true);
        distributor_list.setLayoutManager(new LinearLayoutManager(TodaySaleAdmin.this));


        prefsHelper = new PrefsHelper(TodaySaleAdmin.this);

        // Gives the label a value before the first response arrives, and keeps it if the request
        // fails.
        total_sale.setText("Total Sale : 0");

        // The first load sends the string "yes" instead of a formatted date. The button text is
        // not set here.
        getCourse("yes");

    }



    /**
     * date receives either "yes" from onCreate or a dd-MM-yyyy string from the picker. The request
     * and all view updates run asynchronously after this method returns.
     */
    private void getCourse(String date) {
        Sharedata.progressShow(TodaySaleAdmin.this);

        final Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        // Connect timeout of 20000 ms, or 20 seconds, and read timeout of 60 seconds. Exceeding
        // either lands in onFailure.
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(20000, TimeUnit.MILLISECONDS)
                .build();


        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();

        Api service = retrofit.create(Api.class);

        // The argument is passed to the service method exactly as received.
        Call<DistributorEarningPojo> call = service.sale_admin_today(date);
        call.enqueue(new Callback<DistributorEarningPojo>() {
            @Override
            public void onResponse(Call<DistributorEarningPojo> call, Response<DistributorEarningPojo> response) {
                try {
                    if (response.body().getResponse().size() > 0) {

                        // A new adapter for each non-empty response replaces the previous rows.
                        distributorListAdapter = new TodaySaleAdapter(response.body().getResponse(), TodaySaleAdmin.this);
                        distributor_list.setAdapter(distributorListAdapter);

                        // Counts rows, not money: a response with three entries shows "Total Sale
                        // : 3".
                        total_sale.setText("Total Sale : "+response.body().getResponse().size());

                    } else {
                        // For an empty list, a count of "1" clears the rows and zeroes the label.
                        // Any other count shows a toast and leaves the screen unchanged. A null
                        // body or count throws into the catch.
                        if (response.body().getCount().equalsIgnoreCase("1")) {
                            distributorListAdapter = new TodaySaleAdapter(modelList, TodaySaleAdmin.this);
                            distributor_list.setAdapter(distributorListAdapter);

                            total_sale.setText("Total Sale : 0");

                        } else {
                            Toast.makeText(TodaySaleAdmin.this, "User not found", Toast.LENGTH_SHORT).show();
                        }
                    }
                }catch (Exception e){

                }

                // Runs after the try, including when an exception was caught, so the progress
                // dialog closes on every handled response.
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<DistributorEarningPojo> call, Throwable t) {
                // Network errors and timeouts end here and are reported with the throwable's text.
                Sharedata.progressDismish();
                Toast.makeText(TodaySaleAdmin.this, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.btn_back:
                finish();
                break;

            case R.id.date_btn:
                choosedate();
                break;
        }
    }

    private void choosedate() {
        // Starts at the current moment. The listener below captures it and overwrites it with the
        // picked day.
        final Calendar mcurrentDate=Calendar.getInstance();
        int mYear = mcurrentDate.get(Calendar.YEAR);
        int mMonth = mcurrentDate.get(Calendar.MONTH);
        int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog mDatePicker=new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedday) {

                // Months are zero-based in both DatePicker and Calendar, so no offset is needed.
                mcurrentDate.set(Calendar.YEAR, selectedyear);
                mcurrentDate.set(Calendar.MONTH, selectedmonth);
                mcurrentDate.set(Calendar.DAY_OF_MONTH,selectedday);

                SimpleDateFormat sdf3 = new SimpleDateFormat("dd-MM-yyyy", Locale.US);

                // The label and the request use the same formatted string.
                date_btn.setText(sdf3.format(mcurrentDate.getTime()));

                getCourse(sdf3.format(mcurrentDate.getTime()));

            }
        }, mYear, mMonth, mDay);
        // Re-sets the current year, month and day, keeping the time of day. The millisecond value
        // is therefore now, which caps the picker at today.
        mcurrentDate.set(mYear, mMonth, mDay);
        long today = mcurrentDate.getTimeInMillis();

        // no dates after today can be picked
        mDatePicker.getDatePicker().setMaxDate(today);
        mDatePicker.show();
    }
}
