/*
 * Shows an admin the payment hits for one day, split into pending, failed and success lists behind
 * three tabs, with a count for each and a total. onCreate sets up the views, puts today's date on
 * date_btn and loads that day. getCourse fetches the day's rows through Retrofit, sorts them by
 * transaction status into the three lists, then fills the counters and the list for the selected
 * tab. Tab changes reuse those lists, while pull-to-refresh and the date picker in choosedate call
 * getCourse again, and the text of date_btn records which day is loaded.
 */
package belroria.com.skillingyou.admin;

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
import belroria.com.skillingyou.adapter.admin.PaymentHitsAdapter;
import belroria.com.skillingyou.model.DistributorEarningModel;
import belroria.com.skillingyou.pojo.DistributorEarningPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class PaymentHits extends AppCompatActivity implements View.OnClickListener {

    ImageView btn_back;
    RecyclerView distributor_list;
    PaymentHitsAdapter distributorListAdapter;
    SwipeRefreshLayout mSwipeRefreshLayout;
    private PrefsHelper prefsHelper;
    TextView date_btn;
    DecimalFormat decimalFormat;
    TextView total_hits, pending_hits, success_hits, failed_hits;
    private TabLayout tab_layout;

    /**
     * Backs the adapter shown when the server sends an empty list with count "1" or when parsing
     * throws; nothing in this class adds to it, so those cases show no rows.
     */
    List<DistributorEarningModel> modelList = new ArrayList<>();
    /**
     * pending_list, failed_list and success_list are cleared at the start of each getCourse call
     * and refilled only in its response callback, so they stay empty between the request and the
     * reply.
     */
    List<DistributorEarningModel> pending_list = new ArrayList<>();
    List<DistributorEarningModel> failed_list = new ArrayList<>();
    List<DistributorEarningModel> success_list = new ArrayList<>();
    /**
     * Receives a copy of the pending or failed list when one of those tabs is chosen, so the
     * adapter for those tabs holds its own list.
     */
    List<DistributorEarningModel> lead_list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_hits);

        btn_back = findViewById(R.id.btn_back);
        total_hits = findViewById(R.id.total_hits);
        pending_hits = findViewById(R.id.pending_hits);
        failed_hits = findViewById(R.id.failed_hits);
        success_hits = findViewById(R.id.success_hits);
        tab_layout = findViewById(R.id.tabLayout);
        btn_back.setOnClickListener(this);
        mSwipeRefreshLayout = findViewById(R.id.swipeToRefresh);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark1);
        date_btn = findViewById(R.id.date_btn);
        distributor_list = findViewById(R.id.distributor_list);
        distributor_list.setHasFixedSize(true);
        date_btn.setOnClickListener(this);
        distributor_list.setLayoutManager(new LinearLayoutManager(this));
        prefsHelper = new PrefsHelper(this);


        final Calendar mcurrentDate = Calendar.getInstance();
        int mYear = mcurrentDate.get(Calendar.YEAR);
        int mMonth = mcurrentDate.get(Calendar.MONTH);
        int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);
        // Day and month are two digits each and the year four, day first; the same string is the
        // label on date_btn and the argument of the first load at the end of onCreate.
        final SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);

        date_btn.setText(sdf.format(mcurrentDate.getTime()));


        // Refresh reloads the date shown on date_btn, which is either the date captured in
        // onCreate or the one picked in choosedate.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getCourse(date_btn.getText().toString());

                // The swipe spinner is stopped at once rather than on reply; from here on progress
                // is shown by the dialog that getCourse opens and its callbacks dismiss.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });


        // The first tab added becomes selected without firing the listener, which is registered
        // afterwards, so the first screen relies on the response handler picking the pending list
        // for position 0.
        tab_layout.addTab(tab_layout.newTab().setText("PENDING"));
        tab_layout.addTab(tab_layout.newTab().setText("FAILED"));
        tab_layout.addTab(tab_layout.newTab().setText("SUCCESS"));

        // Only a change of tab lands here; reselecting the current tab does nothing. Each change
        // builds a new adapter from what the lists hold at that moment, and that view is not
        // updated again until the next getCourse reply replaces the adapter.
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // tab.getPosition() will give you the selected tab position
                if (tab.getPosition() == 0) {

                    lead_list.clear();
                    lead_list.addAll(pending_list);
                    distributorListAdapter = new PaymentHitsAdapter(lead_list, PaymentHits.this);
                    distributor_list.setAdapter(distributorListAdapter);


                    distributorListAdapter.notifyDataSetChanged();
                } else if (tab.getPosition() == 1) {

                    lead_list.clear();
                    lead_list.addAll(failed_list);
                    distributorListAdapter = new PaymentHitsAdapter(lead_list, PaymentHits.this);
                    distributor_list.setAdapter(distributorListAdapter);


                    distributorListAdapter.notifyDataSetChanged();

                } else if (tab.getPosition() == 2) {
                    lead_list.clear();
                    lead_list.addAll(failed_list);
                    distributorListAdapter = new PaymentHitsAdapter(success_list, PaymentHits.this);
                    distributor_list.setAdapter(distributorListAdapter);


                    distributorListAdapter.notifyDataSetChanged();

                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        getCourse(sdf.format(mcurrentDate.getTime()));


    }


    /**
     * Loads one day's hits; the date string goes unchanged to Api.payment_hits, and both callers
     * pass it as dd-MM-yyyy. Clearing first means a reply that fails partway leaves no rows from
     * the previous load mixed in.
     */
    private void getCourse(String date) {
        pending_list.clear();
        success_list.clear();
        failed_list.clear();
        Sharedata.progressShow(PaymentHits.this);
        // Lenient parsing lets Gson accept slightly malformed JSON instead of failing the call;
        // the client waits up to 20 seconds to connect and 60 seconds between reads before
        // onFailure runs.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        OkHttpClient okClient = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(20000, TimeUnit.MILLISECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://service.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okClient)
                .build();

        Api api1 = retrofit.create(Api.class);
        Call<DistributorEarningPojo> call = api1.payment_hits(date);

        call.enqueue(new Callback<DistributorEarningPojo>() {
            @Override
            public void onResponse(Call<DistributorEarningPojo> call, Response<DistributorEarningPojo> response) {

                // Any exception here, such as a null body or a null status, empties the lists and
                // the shown rows and is reported to the user. The counters below still run.
                try {
                    if (response.body().getResponse().size() > 0) {
                        for (int i = 0; i < response.body().getResponse().size(); i++) {
                            // Status is matched ignoring case, so "PENDING" and "pending" both
                            // count as pending; a status that is none of the three joins no list
                            // but still counts in the total. For example, statuses Pending,
                            // success, FAILED, pending and other give pending 2, success 1, failed
                            // 1 and total 5.
                            if ((response.body().getResponse().get(i)).getTransactionStatus().equalsIgnoreCase("Pending")) {

                                pending_list.add(response.body().getResponse().get(i));

                            } else if ((response.body().getResponse().get(i)).getTransactionStatus().equalsIgnoreCase("success")) {
                                success_list.add(response.body().getResponse().get(i));

                            } else if ((response.body().getResponse().get(i)).getTransactionStatus().equalsIgnoreCase("failed")) {
                                failed_list.add(response.body().getResponse().get(i));

                            }

                        }


                        // After a load the list of the selected tab is shown.
                        int pos = tab_layout.getSelectedTabPosition();
                        distributorListAdapter = new PaymentHitsAdapter(pos == 1 ? failed_list : pos == 2 ? success_list : pending_list, PaymentHits.this);
                        distributor_list.setAdapter(distributorListAdapter);

                    } else if (response.body().getCount().equalsIgnoreCase("1")) {

                        distributorListAdapter = new PaymentHitsAdapter(modelList, PaymentHits.this);
                        distributor_list.setAdapter(distributorListAdapter);

                    }
                } catch (Exception e) {
                    // A null status on any row throws, so one such row drops every row of the day,
                    // including those already sorted.
                    pending_list.clear();
                    success_list.clear();
                    failed_list.clear();
                    distributorListAdapter = new PaymentHitsAdapter(modelList, PaymentHits.this);
                    distributor_list.setAdapter(distributorListAdapter);
                    Toast.makeText(PaymentHits.this, "Failed " + e.toString(), Toast.LENGTH_SHORT).show();
                }
                // An error response has no body; show zero hits instead of crashing
                int total = (response.body() != null && response.body().getResponse() != null)
                        ? response.body().getResponse().size() : 0;
                total_hits.setText("" + total);

                // These counts come from the three lists, so after a caught exception they read
                // zero while the total can still show the row count of the body.
                pending_hits.setText("" + pending_list.size());
                failed_hits.setText("" + failed_list.size());
                success_hits.setText("" + success_list.size());

                // The progress dialog is dismissed in onResponse and in onFailure, so every
                // getCourse call ends with one dismiss.
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<DistributorEarningPojo> call, Throwable t) {
                // Network errors and timeouts land here; the lists were already cleared, but the
                // counter labels keep their earlier values.
                Sharedata.progressDismish();

                Toast.makeText(PaymentHits.this, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View view) {

        // onCreate gives this listener to btn_back and date_btn.
        switch (view.getId()) {

            case R.id.btn_back:
                finish();
                break;

            case R.id.date_btn:
                choosedate();
                break;

            case R.id.month_wise:

                Intent intent = new Intent(PaymentHits.this, MonthWiseSale.class);
                startActivity(intent);
                break;
        }

    }


    /**
     * Opens a date picker that starts on today and allows only today or earlier; picking a date
     * updates date_btn and reloads, while cancelling leaves both unchanged.
     */
    private void choosedate() {
        Calendar mcurrentDate = Calendar.getInstance();
        final int mYear = mcurrentDate.get(Calendar.YEAR);
        final int mMonth = mcurrentDate.get(Calendar.MONTH);
        final int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog mDatePicker = new DatePickerDialog(PaymentHits.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedday) {
                // The picker gives a zero-based month, the same as Calendar.MONTH, so it is stored
                // without adjustment.
                mcurrentDate.set(Calendar.YEAR, selectedyear);
                mcurrentDate.set(Calendar.MONTH, selectedmonth);
                mcurrentDate.set(Calendar.DAY_OF_MONTH, selectedday);
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                date_btn.setText(sdf.format(mcurrentDate.getTime()));

                getCourse(sdf.format(mcurrentDate.getTime()));

            }
        }, mYear, mMonth, mDay);

        // Setting year, month and day keeps the current time of day, so the maximum is this moment
        // today and every earlier day stays selectable. onDateSet changes this same Calendar
        // later, and it can only run after show.
        mcurrentDate.set(mYear, mMonth, mDay);
        long milli = mcurrentDate.getTimeInMillis();
        mDatePicker.getDatePicker().setMaxDate(milli);
        mDatePicker.show();

    }
}
