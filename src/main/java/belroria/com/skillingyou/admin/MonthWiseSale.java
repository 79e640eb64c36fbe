/*
 * Shows online sales for one month: a list of sale entries plus the month's sale count and amount,
 * fetched from the server with a month-year key. onCreate loads the current month at once. After
 * that, the submit button reads the month and year spinners, rejects the placeholders, converts
 * the month name to two digits and reloads. getMonthSales is the loader for both paths: it clears
 * the local list, shows progress, calls online_sale_month and, on a reply, installs a new adapter
 * and writes the totals. The icons beside the spinners only open those spinners.
 */
package belroria.com.skillingyou.admin;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.adapter.distributor.TodayOnlineSaleAdapter;
import belroria.com.skillingyou.model.DistributorDetailsModel;
import belroria.com.skillingyou.model.DistributorEarningModel;
import belroria.com.skillingyou.pojo.DistributorEarningPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class MonthWiseSale extends AppCompatActivity implements View.OnClickListener{
    ImageView btn_back;
    CardView card_month,year_card;
    TextView month_sale,month_amount;
    private PrefsHelper prefsHelper;
    TodayOnlineSaleAdapter distributorListAdapter;
    RecyclerView month_recyclerview;
    Button submit;
    ImageView select_month_image,select_year_image;
     Spinner select_month, select_year;
    List<DistributorDetailsModel> distributorDetailsModel = new ArrayList<>();
    Gson gson = new Gson();
    /**
     * Stays empty, and is given to the adapter whenever the server returns no entries, so the list
     * is cleared rather than left showing an earlier month.
     */
    List<DistributorEarningModel> paidList = new ArrayList<>();
    DecimalFormat decimalFormat;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_month_wise_sale);

        month_recyclerview=(RecyclerView)findViewById(R.id.month_recyclerview);
        decimalFormat= new DecimalFormat("#.##");
        btn_back=(ImageView)findViewById(R.id.btn_back);

        submit=findViewById(R.id.submit);
        submit.setOnClickListener(this);
        select_month=(Spinner)findViewById(R.id.select_month);
        select_year=(Spinner)findViewById(R.id.select_year);
        month_sale=(TextView)findViewById(R.id.month_sale);
        month_amount=(TextView)findViewById(R.id.month_amount);
        card_month=(CardView)findViewById(R.id.card_month);
        select_year_image=(ImageView)findViewById(R.id.select_year_image);
        select_month_image=(ImageView)findViewById(R.id.select_month_image);
        btn_back.setOnClickListener(this);
        // The icons forward to the spinners with performClick, which opens the same drop-down as
        // tapping the spinner.
        select_month_image.setOnClickListener(this);
        select_year_image.setOnClickListener(this);
        prefsHelper = new PrefsHelper(this);

        // Tells RecyclerView that its size does not depend on the adapter contents, so it can skip
        // relayout when items change.
        month_recyclerview.setHasFixedSize(true);
        month_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        Calendar cal = Calendar.getInstance();
        int year1 = cal.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence the +1. The number is not zero-padded, so March
        // yields 3- followed by the year, unlike the 03- form the submit path builds.
        int month1 = cal.get(Calendar.MONTH)+1;
        String year=month1+"-"+year1;

        getMonthSales(year);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_back:
                finish();
                break;
            case R.id.select_month_image:
                select_month.performClick();
                break;
            case R.id.select_year_image:
                select_year.performClick();
                break;
            case R.id.submit:
                String y_r=select_year.getSelectedItem().toString();
                String mon=select_month.getSelectedItem().toString();

                // The spinners' placeholder labels are matched case-insensitively, and the year is
                // checked before the month.
                if (y_r.equalsIgnoreCase("Year")){
                    Toast.makeText(this, "Please select year", Toast.LENGTH_SHORT).show();
                }else if (mon.equalsIgnoreCase("Month")){
                    Toast.makeText(this, "Please select month", Toast.LENGTH_SHORT).show();
                }
                else{
                    // Stays as the value if the month label matches none of the twelve names
                    // below, and the key then starts with 0-.
                    String mo="0";

                    if (mon.equalsIgnoreCase("JANUARY")){
                        mo="01";
                    }else if (mon.equalsIgnoreCase("FEBRUARY")){
                        mo="02";
                    }else if (mon.equalsIgnoreCase("MARCH")){
                        mo="03";
                    }else if (mon.equalsIgnoreCase("APRIL")){
                        mo="04";
                    }else if (mon.equalsIgnoreCase("MAY")){
                        mo="05";
                    }else if (mon.equalsIgnoreCase("JUNE")){
                        mo="06";
                    }else if (mon.equalsIgnoreCase("JULY")){
                        mo="07";
                    }
                    else if (mon.equalsIgnoreCase("AUGUST")){
                        mo="08";
                    }
                    else if (mon.equalsIgnoreCase("SEPTEMBER")){
                        mo="09";
                    }
                    else if (mon.equalsIgnoreCase("OCTOBER")){
                        mo="10";
                    }
                    else if (mon.equalsIgnoreCase("NOVEMBER")){
                        mo="11";
                    }
                    else if (mon.equalsIgnoreCase("DECEMBER")){
                        mo="12";
                    }


                    // The key is the two-digit month, a hyphen and the year label, so MARCH with
                    // year label Y gives 03-Y.
                    String mont=mo+"-"+y_r;
                    getMonthSales(mont);
                }
                break;
        }
    }

    private void month() {

    }

    private void getMonthSales(String month) {

        // Cleared before each load so that a reply without entries gives an empty list.
        paidList.clear();
        Sharedata.progressShow(this);
        // A lenient Gson accepts slightly malformed JSON instead of failing the call. This local
        // instance, not the field, is the one passed to the converter.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        // Read timeout is 60 s; connect timeout is 20000 ms, 20 s.
        OkHttpClient okHttpClient = new OkHttpClient.Builder().
                readTimeout(60, TimeUnit.SECONDS).
                connectTimeout(20000, TimeUnit.MILLISECONDS).
                build();
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://course-portal.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient);

        Retrofit retrofit = builder.build();
        Api client = retrofit.create(Api.class);

        Call<DistributorEarningPojo> listCall = client.online_sale_month(month);
        listCall.enqueue(new Callback<DistributorEarningPojo>() {
            @Override
            public void onResponse(Call<DistributorEarningPojo> call, Response<DistributorEarningPojo> response) {
                try {
                    // A non-empty response list is shown directly. Otherwise both remaining
                    // branches install the empty local list, whatever getCount returns.
                    if(response.body().getResponse().size() > 0) {
                        distributorListAdapter = new TodayOnlineSaleAdapter(response.body().getResponse(), MonthWiseSale.this);
                        month_recyclerview.setAdapter(distributorListAdapter);
                    }else if(response.body().getCount().equalsIgnoreCase("1")) {
                        distributorListAdapter = new TodayOnlineSaleAdapter(paidList, MonthWiseSale.this);
                        month_recyclerview.setAdapter(distributorListAdapter);
                    }
                    else{
                        distributorListAdapter = new TodayOnlineSaleAdapter(paidList, MonthWiseSale.this);
                        month_recyclerview.setAdapter(distributorListAdapter);
                    }
                }catch (Exception e){ }
                // The catch above swallows any exception, such as one from a null body or list, so
                // this null check, the totals and the progress dismissal still run.
                if (response.body() != null) {
                    month_sale.setText(""+response.body().getMonth_sale());
                    month_amount.setText(""+response.body().getMonth_amount());
                }
                // On success the indicator is dismissed last. onFailure dismisses it without
                // touching the list or the totals.
                Sharedata.progressDismish();
            }
            @Override
            public void onFailure(Call<DistributorEarningPojo> call, Throwable t) { Sharedata.progressDismish(); }
        });
    }
}
