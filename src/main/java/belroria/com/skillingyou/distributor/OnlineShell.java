/*
 * Shows one day's online course sales split into paid and free lists, with day and month totals
 * from the server. onCreate shows today's date as dd-MM-yyyy, adds the PAID and FREE tabs and
 * fetches today's data through getCourse. The date picker and swipe-to-refresh fetch again for a
 * chosen date, and month_wise opens MonthWiseSale. getCourse refills paidList and freeList, and
 * the tab listener only swaps the adapter between those two lists. So the tabs show whatever the
 * last fetch left in them.
 */
package belroria.com.skillingyou.distributor;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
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
import belroria.com.skillingyou.adapter.distributor.TodayOnlineSaleAdapter;
import belroria.com.skillingyou.admin.MonthWiseSale;
import belroria.com.skillingyou.model.DistributorEarningModel;
import belroria.com.skillingyou.pojo.DistributorEarningPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class OnlineShell extends AppCompatActivity implements View.OnClickListener{
    ImageView btn_back;
    /**
     * Pattern "#.##" keeps at most two decimals and drops trailing zeros: "10.456" becomes "10.46"
     * and "15.00" becomes "15".
     */
    DecimalFormat decimalFormat;
    private PrefsHelper prefsHelper;
    SwipeRefreshLayout mSwipeRefreshLayout;
    TextView date_btn,month_wise;
    RecyclerView distributor_list;
    TextView month_sale_zero,total_download,today_sale_zero,today_download,total_sale,month_sale,month_amount,today_amount;
    /**
     * Always empty; used as the adapter list when the server reports count "1" with no rows.
     */
    List<DistributorEarningModel> modelList = new ArrayList<>();
    List<DistributorEarningModel> freeList = new ArrayList<>();
    List<DistributorEarningModel> paidList = new ArrayList<>();
    TodayOnlineSaleAdapter distributorListAdapter;
    private TabLayout tab_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_shell);
        btn_back = findViewById(R.id.btn_back);
        month_wise = findViewById(R.id.month_wise);
        tab_layout = findViewById(R.id.tabLayout);
        month_sale = findViewById(R.id.month_sale);
        month_sale_zero = findViewById(R.id.month_sale_zero);
        month_amount = findViewById(R.id.month_amount);
        today_amount = findViewById(R.id.today_amount);
        total_sale = findViewById(R.id.total_sale);
        total_download = findViewById(R.id.total_download);
        today_download = findViewById(R.id.today_download);
        today_sale_zero = findViewById(R.id.today_sale_zero);
        btn_back.setOnClickListener(OnlineShell.this);
        mSwipeRefreshLayout = findViewById(R.id.swipeToRefresh);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark1);
        distributor_list = findViewById(R.id.distributor_list);
        date_btn = findViewById(R.id.date_btn);
        date_btn.setOnClickListener(this);
        month_wise.setOnClickListener(this);
        distributor_list.setHasFixedSize(true);
        // Created before any fetch, since formatAmount uses it when the first response arrives.
        decimalFormat = new DecimalFormat("#.##");
        distributor_list.setLayoutManager(new LinearLayoutManager(this));
        prefsHelper =new PrefsHelper(this);
        // Shown until the first response sets the paid count.
        total_sale.setText("0");
        Calendar mcurrentDate=Calendar.getInstance();
        int years = mcurrentDate.get(Calendar.YEAR);
        int month = mcurrentDate.get(Calendar.MONTH);
        int day = mcurrentDate.get(Calendar.DAY_OF_MONTH);
        // Locale.US keeps the digits Western, so the text sent to the server matches the
        // dd-MM-yyyy pattern whatever the device locale.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        date_btn.setText(sdf.format(mcurrentDate.getTime()));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh requests the day shown on date_btn, including a date picked later.
                getCourse(date_btn.getText()+"");
                // The spinner is stopped at once; the progress dialog from getCourse shows the
                // load instead.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
        // PAID is position 0 and FREE is position 1, which the listener and getCourse both rely
        // on.
        tab_layout.addTab(tab_layout.newTab().setText("PAID"));
        tab_layout.addTab(tab_layout.newTab().setText("FREE"));
        // Added after the tabs, so the automatic selection of the first tab does not fire it; the
        // first adapter comes from getCourse.
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    distributorListAdapter = new TodayOnlineSaleAdapter(paidList, OnlineShell.this);
                    distributor_list.setAdapter(distributorListAdapter);
                } else if (tab.getPosition() == 1) {
                    distributorListAdapter = new TodayOnlineSaleAdapter(freeList, OnlineShell.this);
                    distributor_list.setAdapter(distributorListAdapter);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {


            }
        });
        getCourse(sdf.format(mcurrentDate.getTime())+"");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.date_btn:
                choosedate();
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.month_wise:
                startActivity(new Intent(OnlineShell.this, MonthWiseSale.class));
                break;
        }
    }

    /**
     * Opens a picker starting at today and limited to today, so no future date can be chosen. A
     * chosen date is written to date_btn and fetched at once.
     */
    private void choosedate() {
        final Calendar mcurrentDate=Calendar.getInstance();
        int years = mcurrentDate.get(Calendar.YEAR);
        int month = mcurrentDate.get(Calendar.MONTH);
        int day = mcurrentDate.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog mDatePicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedday) {
                // DatePicker months are zero-based like Calendar.MONTH, so selectedmonth can be
                // stored directly: March arrives as 2.
                mcurrentDate.set(Calendar.YEAR, selectedyear);
                mcurrentDate.set(Calendar.MONTH, selectedmonth);
                mcurrentDate.set(Calendar.DAY_OF_MONTH, selectedday);
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                date_btn.setText(sdf.format(mcurrentDate.getTime()));
                getCourse(sdf.format(mcurrentDate.getTime())+"");

            }
        }, years, month, day);

        // Resets the same Calendar to today before reading the limit. The listener modifies this
        // Calendar only later, when a date is chosen.
        mcurrentDate.set(years,month,day);
        long date = mcurrentDate.getTimeInMillis();
        mDatePicker.getDatePicker().setMaxDate(date);
        mDatePicker.show();

    }


    /**
     * Null becomes an empty string; non-numeric text makes parseDouble throw
     * NumberFormatException.
     */
    private String formatAmount(String amount) {
        return amount == null ? "" : decimalFormat.format(Double.parseDouble(amount));
    }

    /**
     * Clears both lists before the request, so rows from an earlier date do not pile up with the
     * new ones. It then fetches the sales for the date, given as dd-MM-yyyy.
     */
    private void getCourse(String date) {
        paidList.clear();
        freeList.clear();
        Sharedata.progressShow(this);
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setLenient();
        final Gson gson = gsonBuilder.create();
        // Allows 20 seconds to connect and 60 seconds to read.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(20000, TimeUnit.MILLISECONDS).build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning-app.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();
        Api api = retrofit.create(Api.class);
        Call<DistributorEarningPojo> call = api.online_sale_today(date);
        call.enqueue(new Callback<DistributorEarningPojo>() {
            @Override
            public void onResponse(Call<DistributorEarningPojo> call, Response<DistributorEarningPojo> response) {
                // A response with no body shows the HTTP code, for example "Failed 500", and stops
                // before any view is updated.
                if (response.body() == null) {
                    Sharedata.progressDismish();
                    Toast.makeText(OnlineShell.this, "Failed "+response.code(), Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    if (response.body().getResponse().size() >0) {
                        for (int i = 0; i < response.body().getResponse().size(); i++) {
                            // Price "0", compared ignoring case, counts as free. Prices "0",
                            // "499", "0" give two free rows and one paid row, so total_sale shows
                            // 1 and today_sale_zero shows 2.
                            if (response.body().getResponse().get(i).getCourseprice().equalsIgnoreCase("0")) {
                                freeList.add(response.body().getResponse().get(i));
                            } else {
                                paidList.add(response.body().getResponse().get(i));
                            }
                        }
                        // Picks the list for the tab selected now, so a fetch made while FREE is
                        // selected shows free rows.
                        distributorListAdapter = new TodayOnlineSaleAdapter(tab_layout.getSelectedTabPosition() == 1 ? freeList : paidList, OnlineShell.this);
                        distributor_list.setAdapter(distributorListAdapter);
                        total_sale.setText(paidList.size()+"");
                        today_sale_zero.setText(freeList.size()+"");
                    }else if (response.body().getCount().equalsIgnoreCase("1")){
                        distributorListAdapter = new TodayOnlineSaleAdapter(modelList, OnlineShell.this);
                        distributor_list.setAdapter(distributorListAdapter);
                        total_sale.setText("0");
                    }
                }catch (Exception e){}
                // Runs outside the try, after any list handling, so the summary fields update even
                // when list handling threw. A non-numeric amount throws here.
                today_amount.setText(formatAmount(response.body().getToday_price())+"");
                today_download.setText(response.body().getToday_download()+"");
                month_sale.setText(response.body().getMonth_sale()+"");
                total_download.setText(response.body().getTotal_download()+"");
                month_sale_zero.setText(response.body().getSale_number_zero()+"");
                month_amount.setText(formatAmount(response.body().getMonth_amount())+"");
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<DistributorEarningPojo> call, Throwable t) {
                // Shows the error text from the Throwable after closing the dialog.
                Sharedata.progressDismish();
                Toast.makeText(OnlineShell.this, "Failed "+t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
