/*
 * Shows an admin list of distributors for one day, together with counts of the total and of the
 * Active, Live and InProcess entries. onCreate binds the views and loads the current date, and
 * choosedate lets the user pick another day, no later than today, which is loaded through the same
 * getCourse. getCourse builds a new Retrofit client on each call and sends the date as a
 * dd-MM-yyyy string. Its callback swaps the RecyclerView adapter and rewrites the four labels. The
 * counters active, live and inprocess_int are fields shared between getCourse and its callback, so
 * each request has to start from zero.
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
import belroria.com.skillingyou.adapter.distributor.AdminDistributorListAdapter;
import belroria.com.skillingyou.model.DistributorListModel;
import belroria.com.skillingyou.pojo.DistributorListPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class TodayDistributorAdmin extends AppCompatActivity implements View.OnClickListener {
   AdminDistributorListAdapter distributorListAdapter;
    ImageView btn_back;
    RecyclerView distributor_list;
    TextView total_distributor,active_distributor,live_distributor;
    private PrefsHelper prefsHelper;
    TextView date_btn,inprocess;
    /**
     * Status counters filled by the response callback. getCourse zeroes them before each request,
     * so loading a new day replaces the old totals instead of adding to them.
     */
    int active=0,live=0,inprocess_int=0;
    /**
     * Empty list given to the adapter when the server reports no entries. Nothing in this class
     * adds to it, so that screen shows zero rows.
     */
    List<DistributorListModel> modelList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_today_distributor_admin);

        btn_back = findViewById(R.id.btn_back);

        btn_back.setOnClickListener(this);

        distributor_list = findViewById(R.id.distributor_list);
        total_distributor = findViewById(R.id.total_distributor);
        active_distributor = findViewById(R.id.active_distributor);
        live_distributor = findViewById(R.id.live_distributor);
        date_btn = findViewById(R.id.date_btn);
        date_btn.setOnClickListener(this);
        inprocess = findViewById(R.id.inprocess);
        distributor_list.setHasFixedSize(true);
        distributor_list.setLayoutManager(new LinearLayoutManager(TodayDistributorAdmin.this));


        prefsHelper = new PrefsHelper(TodayDistributorAdmin.this);

        Calendar mcurrentDate=Calendar.getInstance();
        // Locale.US keeps the digits ASCII whatever the device language. The pattern gives a
        // two-digit day, a two-digit month and a four-digit year, separated by hyphens.
        SimpleDateFormat sdf3 = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        date_btn.setText(sdf3.format(mcurrentDate.getTime()));

        // The same formatted string goes to the button label and to the request, so the shown date
        // and the loaded data agree.
        getCourse(sdf3.format(mcurrentDate.getTime()));

    }



    /**
     * Works asynchronously: this method returns at once, and the views are updated later in
     * onResponse or onFailure. Both callbacks dismiss the progress dialog that is shown first.
     */
    private void getCourse(String date) {
        Sharedata.progressShow(TodayDistributorAdmin.this);

        active=0;
        live=0;
        inprocess_int=0;

        // Lenient parsing lets Gson accept JSON that is slightly off the strict grammar instead of
        // failing the call.
        final Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        // A connect wait of 20000 ms, which is 20 seconds, and a read wait of 60 seconds.
        // Exceeding either ends in onFailure.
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

        Call<DistributorListPojo> call = service.distributor_list_admin_today(date);
        call.enqueue(new Callback<DistributorListPojo>() {
            @Override
            public void onResponse(Call<DistributorListPojo> call, Response<DistributorListPojo> response) {
                try {
                    // A null body or list throws here and is reported by the catch below. The
                    // list and labels then keep whatever they showed before.
                    if (response.body().getResponse().size() > 0) {

                        // A new adapter is built for every successful response, which replaces any
                        // rows from an earlier date.
                        distributorListAdapter = new AdminDistributorListAdapter(response.body().getResponse(), TodayDistributorAdmin.this);
                        distributor_list.setAdapter(distributorListAdapter);

                        // The total is the raw list size, whatever the statuses hold.
                        total_distributor.setText("" + response.body().getResponse().size());

                        // Statuses are compared case-insensitively, and each item matches at most
                        // one bucket. Any other status counts only in the total, so the three
                        // counters can sum to less than it. A null status matches no bucket.
                        for(int i=0;i<response.body().getResponse().size();i++){

                            if("Active".equalsIgnoreCase(response.body().getResponse().get(i).getStatus())){
                                active++;
                            }

                            if("Live".equalsIgnoreCase(response.body().getResponse().get(i).getStatus())){
                                live++;
                            }

                            if("InProcess".equalsIgnoreCase(response.body().getResponse().get(i).getStatus())){
                                inprocess_int++;
                            }
                        }

                        active_distributor.setText(""+active);
                        live_distributor.setText(""+live);
                        inprocess.setText(""+inprocess_int);

                    } else {
                        // Reached only for an empty list. A count of "1" means an empty result:
                        // the list is cleared and the labels are set to zero. Any other count
                        // shows a toast and leaves the old rows. A null count throws into the
                        // catch.
                        if (response.body().getCount().equalsIgnoreCase("1")) {
                            distributorListAdapter = new AdminDistributorListAdapter(modelList, TodayDistributorAdmin.this);
                            distributor_list.setAdapter(distributorListAdapter);

                            // modelList is empty, so this sets the total to 0.
                            total_distributor.setText(""+modelList.size());
                            active_distributor.setText("0");
                            live_distributor.setText("0");
                            inprocess.setText("0");


                        } else {
                            Toast.makeText(TodayDistributorAdmin.this, "User not found", Toast.LENGTH_SHORT).show();
                        }
                    }
                }catch (Exception e){
                    // Shows the exception text to the user. Execution then continues to the
                    // dismiss below, so the dialog still closes.
                    Toast.makeText(TodayDistributorAdmin.this, "Failed " + e.toString(), Toast.LENGTH_SHORT).show();
                }

                // Placed outside the try so it runs after the success path, the empty path and the
                // caught exceptions alike.
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<DistributorListPojo> call, Throwable t) {
                // Called for transport problems such as no connection or a timeout, not for HTTP
                // error codes.
                Sharedata.progressDismish();
                Toast.makeText(TodayDistributorAdmin.this, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Both clickable views share this listener, and the view id selects the action.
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
        // This calendar starts at the current moment. It gives the picker its initial date, and
        // the listener below reuses it to hold the chosen day.
        final Calendar mcurrentDate=Calendar.getInstance();
        int mYear = mcurrentDate.get(Calendar.YEAR);
        int mMonth = mcurrentDate.get(Calendar.MONTH);
        int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog mDatePicker=new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedday) {

                // DatePicker and Calendar both number months from zero, so the picked values are
                // copied over without any conversion.
                mcurrentDate.set(Calendar.YEAR, selectedyear);
                mcurrentDate.set(Calendar.MONTH, selectedmonth);
                mcurrentDate.set(Calendar.DAY_OF_MONTH,selectedday);
                SimpleDateFormat sdf3 = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                date_btn.setText(sdf3.format(mcurrentDate.getTime()));
                // Reloads the list for the chosen day, which also resets the counters inside
                // getCourse.
                getCourse(sdf3.format(mcurrentDate.getTime()));

            }
        }, mYear, mMonth, mDay);
        // Sets the same year, month and day again. The time of day is kept, so today is the
        // current moment in milliseconds, which becomes the picker's upper bound.
        mcurrentDate.set(mYear, mMonth, mDay);
        long today = mcurrentDate.getTimeInMillis();

        // no dates after today can be picked
        mDatePicker.getDatePicker().setMaxDate(today);
        mDatePicker.show();
    }

}
