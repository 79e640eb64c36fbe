/*
 * Runs a sales dashboard for one caller, with two tabs: a panel of counters and a list of leads.
 * On create and on swipe-refresh, getCourse and getClosed each send a request keyed by the caller
 * number stored in preferences. getCourse fills the counters, the adapter and filterdData;
 * getClosed fills the closed and achieved counts. When a row reports an option tap, a remark sheet
 * opens, and its choices end in updateLeadRemark, sometimes after a reason dialog or a date
 * dialog; a successful update reloads the list quietly through getCourseNew. filterdData is the
 * shared full list: filter narrows the adapter from it, and the "all" choice restores it.
 */
package belroria.com.skillingyou.caller;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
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
import belroria.com.skillingyou.adapter.distributor.CustomerAdapter;
import belroria.com.skillingyou.allpaidcourse.AllCourseList;
import belroria.com.skillingyou.model.CallerListModel;
import belroria.com.skillingyou.pojo.CallerLeadClosedPojo;
import belroria.com.skillingyou.pojo.CallerLeadPojo;
import belroria.com.skillingyou.pojo.Register_Pojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * Acts as the adapter's listener for option taps (onOptionSelected) and course picks
 * (onCourseSelected), and as the click listener for the back button and the dashboard tiles.
 */
public class CallerSaleDashboard extends AppCompatActivity implements CustomerAdapter.SelectOption, CustomerAdapter.SelectCourse, View.OnClickListener {

    ImageView btn_back;
    TextView assign_lead;
    TextView closed;
    TextView total_lead;
    TextView month_call;
    TextView call_done;
    TextView followup;
    TextView follow_up_today;
    private TabLayout tab_layout;
    LinearLayout filter_linear;
    TextView today_caller;
    TextView total_caller;
    LinearLayout recycler_view_linear;
    LinearLayout dashboard_linear;
    RelativeLayout close_relative;
    RelativeLayout today_followup;
    RelativeLayout followups_data;
    TextView achieved;
    TextView my_target;
    /**
     * Lead id stored by onCourseSelected and read later by getCourse(String, String) when it sends
     * a course update; it stays "0" until a row's course has been picked.
     */
    String id = "0";
    public static CallerSaleDashboard instance;
    private PrefsHelper prefsHelper;
    /**
     * Lead type resolved from the remark sheet's radio buttons; every option handler overwrites it
     * just before sending, so after any submit it holds HOT, INPROCESS or COLD.
     */
    String lead_type1 = "";
    RecyclerView customer_list;
    CustomerAdapter customerAdapter;
    RelativeLayout achieved_linear;
    /**
     * Full, unfiltered lead list from the last successful load; filter(String) reads it and the
     * "all" filter rebuilds the adapter from it. Each load assigns a new empty list first, so the
     * list is empty while a request is pending.
     */
    List<CallerListModel> filterdData = new ArrayList<>();
    /**
     * Pull-to-refresh container whose listener reloads both the lead list and the closed counts.
     */
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE stops screenshots and screen recording of this window and blanks it in the
        // recent-apps preview; the next flag hides the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The layout must be inflated before any findViewById call below, or those calls return
        // null.
        setContentView(R.layout.activity_caller_sale_dashboard);

        // The static reference is replaced by every new instance and cleared when that instance
        // is destroyed.
        instance = this;
        today_caller = findViewById(R.id.today_caller);
        total_caller = findViewById(R.id.total_caller);

        close_relative = findViewById(R.id.close_relative);
        achieved_linear = findViewById(R.id.achieved_linear);
        today_followup = findViewById(R.id.today_followup);
        filter_linear = findViewById(R.id.filter_linear);
        followups_data = findViewById(R.id.followups_data);
        recycler_view_linear = findViewById(R.id.recycler_view_linear);
        dashboard_linear = findViewById(R.id.dashboard_linear);
        // The list starts hidden so the dashboard tab, added first at position 0, is what shows on
        // launch.
        recycler_view_linear.setVisibility(View.GONE);
        btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
        tab_layout = findViewById(R.id.tabLayout);
        achieved = findViewById(R.id.achieved);
        my_target = findViewById(R.id.my_target);
        assign_lead = findViewById(R.id.assign_lead);
        closed = findViewById(R.id.closed);

        followup = findViewById(R.id.followup);
        mSwipeRefreshLayout = findViewById(R.id.swipeToRefresh);

        total_lead = findViewById(R.id.total_lead);
        month_call = findViewById(R.id.month_call);
        call_done = findViewById(R.id.call_done);
        follow_up_today = findViewById(R.id.follow_up_today);
        // Must be created before getCourse and getClosed run at the end of onCreate, because both
        // read the caller number through it.
        prefsHelper = new PrefsHelper(this);
        customer_list = findViewById(R.id.customer_list);

        today_followup.setOnClickListener(this);
        followups_data.setOnClickListener(this);
        close_relative.setOnClickListener(this);
        filter_linear.setOnClickListener(this);
        achieved_linear.setOnClickListener(this);
        // Rows do not change the RecyclerView's own size, so adapter changes skip a full relayout
        // of the list container.
        customer_list.setHasFixedSize(true);
        customer_list.setLayoutManager(new LinearLayoutManager(this));



        // Both requests run asynchronously, so setRefreshing(false) stops the spinner right after
        // they are queued, before any response; getCourse's progress dialog shows loading instead.
        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        getCourse();
                        getClosed();
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }
        );

        // Tab order fixes the positions read in onTabSelected: 0 shows the dashboard, 1 shows the
        // customer list, and each shows one panel while hiding the other.
        tab_layout.addTab(tab_layout.newTab().setText("DASHBOARD"));
        tab_layout.addTab(tab_layout.newTab().setText("CUSTOMER LIST"));
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    dashboard_linear.setVisibility(View.VISIBLE);
                    recycler_view_linear.setVisibility(View.GONE);

                } else if (tab.getPosition() == 1) {
                    recycler_view_linear.setVisibility(View.VISIBLE);
                    dashboard_linear.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // First load; the same pair runs again on every swipe-refresh.
        getCourse();
        getClosed();

    }

    /**
     * Writes two counts from the closed-sale response: achieved gets the size of getResponse and
     * closed the size of getResponse1. For example, 3 items in getResponse and 2 in getResponse1
     * show achieved 3 and closed 2. When getResponse is empty, neither count changes. Exceptions
     * (a null body, for one) and network failures are swallowed, so both counters keep their
     * earlier text.
     */
    private void getClosed() {
        // Lenient Gson accepts loosely formed JSON, such as unquoted names or single-quoted
        // strings, that strict parsing would reject.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        // Reads time out after 60 seconds; the connect timeout of 20000 ms is 20 seconds.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(20000, TimeUnit.MILLISECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();
        Api api = retrofit.create(Api.class);
        Call<CallerLeadClosedPojo> call = null;

        // The preference value is cast to String before it is passed as the caller number.
        call = api.caller_lead_closed_sale((String) prefsHelper.getPref("Caller_NUMBER"));


        // enqueue sends the request off the main thread; on Android, Retrofit delivers the
        // callbacks on the main thread, so they can touch views directly.
        call.enqueue(new Callback<CallerLeadClosedPojo>() {
            @Override
            public void onResponse(Call<CallerLeadClosedPojo> call, Response<CallerLeadClosedPojo> response) {
                try {

                    if (response.body().getResponse().size() > 0) {
                        closed.setText(String.valueOf(response.body().getResponse1().size()));
                        achieved.setText(String.valueOf(response.body().getResponse().size()));
                    } else if (response.body().getCount().equalsIgnoreCase("1")) {

                    } else {

                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<CallerLeadClosedPojo> call, Throwable t) {


            }
        });
    }


    /**
     * Loads the caller's leads and dashboard counters, showing the shared progress dialog until
     * either callback runs. A non-empty list sets filterdData, a fresh adapter and the assigned
     * count. An empty list with count "1" installs an empty adapter. Any other empty result shows
     * "User not found" and keeps the old adapter. In all three cases the seven counters are then
     * written.
     */
    private void getCourse() {
        // Reset before the request, so a filter applied during loading works on an empty list.
        filterdData = new ArrayList<>();
        Sharedata.progressShow(CallerSaleDashboard.this);
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(20000, TimeUnit.MILLISECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();
        Api api = retrofit.create(Api.class);
        Call<CallerLeadPojo> call = null;

        call = api.caller_lead_sale((String) prefsHelper.getPref("Caller_NUMBER"));


        call.enqueue(new Callback<CallerLeadPojo>() {
            @Override
            public void onResponse(Call<CallerLeadPojo> call, Response<CallerLeadPojo> response) {
                // A response without a parsed body, such as an HTTP error, ends here: the dialog
                // closes and a toast shows the status code, for example "Failed 500". The counters
                // are left unchanged.
                if (response.body() == null || response.body().getResponse() == null) {
                    Sharedata.progressDismish();
                    Toast.makeText(CallerSaleDashboard.this, "Failed " + response.code(), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (response.body().getResponse().size() > 0) {
                    filterdData = response.body().getResponse();
                    // A new adapter is built from the full list on each load, so any HOT,
                    // INPROCESS or COLD filter applied earlier is dropped.
                    customerAdapter = new CustomerAdapter(response.body().getResponse(), CallerSaleDashboard.this, CallerSaleDashboard.this, CallerSaleDashboard.this);
                    customer_list.setAdapter(customerAdapter);
                    assign_lead.setText(String.valueOf(response.body().getResponse().size()));

                } else if (response.body().getCount().equalsIgnoreCase("1")) {
                    customerAdapter = new CustomerAdapter(response.body().getResponse(), CallerSaleDashboard.this, CallerSaleDashboard.this, CallerSaleDashboard.this);
                    customer_list.setAdapter(customerAdapter);
                } else {

                    Toast.makeText(CallerSaleDashboard.this, "User not found", Toast.LENGTH_SHORT).show();
                }
                // These counters are written whichever of the three branches ran, including the
                // "User not found" case.
                call_done.setText(String.valueOf(response.body().getCall_done()));
                month_call.setText(String.valueOf(response.body().getCall_done_month()));
                today_caller.setText(String.valueOf(response.body().getToday_caller()));
                total_caller.setText(String.valueOf(response.body().getMonth_caller()));
                total_lead.setText(String.valueOf(response.body().getTotal_lead_month()));
                followup.setText(String.valueOf(response.body().getFollow_up()));
                follow_up_today.setText(String.valueOf(response.body().getFollow_up_today()));
                // Dismissed only after every view is updated; the failure callback dismisses it on
                // its own path.
                Sharedata.progressDismish();

            }

            @Override
            public void onFailure(Call<CallerLeadPojo> call, Throwable t) {
                // Network or conversion failures close the dialog and show the throwable's text in
                // a toast.
                Sharedata.progressDismish();
                Toast.makeText(CallerSaleDashboard.this, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Sends the same request as getCourse but without feedback: there is no progress dialog, and
     * exceptions and network failures are ignored. updateLeadRemark and updateCourse call it to
     * reload the list and counters after they finish. Its connect timeout is 60 seconds, not 20.
     */
    private void getCourseNew() {
        filterdData = new ArrayList<>();
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();
        Api api = retrofit.create(Api.class);
        Call<CallerLeadPojo> call = null;

        call = api.caller_lead_sale((String) prefsHelper.getPref("Caller_NUMBER"));


        call.enqueue(new Callback<CallerLeadPojo>() {
            @Override
            public void onResponse(Call<CallerLeadPojo> call, Response<CallerLeadPojo> response) {
                // The catch covers a null body or a null list, leaving the screen as it was.
                try {

                    if (response.body().getResponse().size() > 0) {
                        filterdData = response.body().getResponse();
                        customerAdapter = new CustomerAdapter(response.body().getResponse(), CallerSaleDashboard.this, CallerSaleDashboard.this, CallerSaleDashboard.this);
                        customer_list.setAdapter(customerAdapter);
                        assign_lead.setText(String.valueOf(response.body().getResponse().size()));

                    } else if (response.body().getCount().equalsIgnoreCase("1")) {
                        customerAdapter = new CustomerAdapter(response.body().getResponse(), CallerSaleDashboard.this, CallerSaleDashboard.this, CallerSaleDashboard.this);
                        customer_list.setAdapter(customerAdapter);
                    } else {

                        Toast.makeText(CallerSaleDashboard.this, "User not found", Toast.LENGTH_SHORT).show();
                    }
                    call_done.setText(String.valueOf(response.body().getCall_done()));
                    month_call.setText(String.valueOf(response.body().getCall_done_month()));
                    total_lead.setText(String.valueOf(response.body().getTotal_lead_month()));
                    followup.setText(String.valueOf(response.body().getFollow_up()));
                    follow_up_today.setText(String.valueOf(response.body().getFollow_up_today()));
                    today_caller.setText(String.valueOf(response.body().getToday_caller()));
                    total_caller.setText(String.valueOf(response.body().getMonth_caller()));
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<CallerLeadPojo> call, Throwable t) {


            }
        });
    }



    /**
     * Sends one remark for a lead. followup_status is "yes" for busy, switched off, not answered,
     * not reachable and the dated follow-up from open; it is "no" for closed, invalid number,
     * existing customer and every not-interested reason. not_interested is "yes" only from the
     * not-interested dialog. planed_date and planed_time are empty except when sent from open.
     */
    private void updateLeadRemark(String id, String remark, String followup_status, String planed_date, String planed_time, String not_interested, String lead_type) {
        Sharedata.progressShow(CallerSaleDashboard.this);
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(20000, TimeUnit.MILLISECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();
        Api api = retrofit.create(Api.class);
        Call<Register_Pojo> call = null;
        call = api.remark_update(id, remark, followup_status, planed_date, planed_time, not_interested, lead_type);
        call.enqueue(new Callback<Register_Pojo>() {
            @Override
            public void onResponse(Call<Register_Pojo> call, Response<Register_Pojo> response) {
                try {
                    // Dismissed first inside the try, so the dialog closes even when a null body
                    // sends control to the catch.
                    Sharedata.progressDismish();
                    // Success is a code equal to "true" in any letter case; the list is then
                    // reloaded without a dialog so the new remark and lead type show up.
                    if (response.body().getCode().equalsIgnoreCase("true")) {
                        Toast.makeText(CallerSaleDashboard.this, "Remark updated successfully", Toast.LENGTH_SHORT).show();
                        getCourseNew();
                    } else {
                        Toast.makeText(CallerSaleDashboard.this, "Remark not updated ", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(CallerSaleDashboard.this, "Remark not updated ", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Register_Pojo> call, Throwable t) {
                Sharedata.progressDismish();
                Toast.makeText(CallerSaleDashboard.this, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Both follow-up tiles open CallerFollowUps with no extras; the achieved and closed tiles
        // open CallerCloseList, telling it which list to show through the "type" extra ("achieved"
        // or "close").
        switch (v.getId()) {
            case R.id.btn_back: {
                finish();
                break;
            }
            case R.id.achieved_linear: {
                startActivity(new Intent(CallerSaleDashboard.this, CallerCloseList.class).putExtra("type", "achieved"));
                break;
            }
            case R.id.followups_data: {
                Intent intent = new Intent(CallerSaleDashboard.this, CallerFollowUps.class);
                startActivity(intent);
                break;
            }
            case R.id.close_relative: {
                startActivity(new Intent(CallerSaleDashboard.this, CallerCloseList.class).putExtra("type", "close"));
                break;
            }
            case R.id.today_followup: {
                Intent intent = new Intent(CallerSaleDashboard.this, CallerFollowUps.class);
                startActivity(intent);
                break;
            }
            case R.id.filter_linear: {
                filter();
                break;
            }
        }
    }

    @Override
    public void onOptionSelected(String id, String lead_type) {
        anyQueryShow(id, lead_type);


    }

    /**
     * Sends the chosen course name for the lead id that onCourseSelected stored; the price
     * argument is not used.
     */
    public void getCourse(String coursename, String price) {
        updateCourse(id, coursename);
    }


    /**
     * Shows the remark sheet for one lead. The radio matching lead_type (COLD, INPROCESS or HOT,
     * in any case) starts checked; any other value leaves none checked. Each of the nine option
     * views closes the sheet and resolves the lead type from the radios. Seven of them send their
     * own label as the remark, "open" goes on to the date dialog, and "not interested" goes on to
     * the reason dialog.
     */
    public void anyQueryShow(String id, String lead_type) {
        final BottomSheetDialog dialog = new BottomSheetDialog(CallerSaleDashboard.this, R.style.TransparentDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.remark_option_layout);
        // Copies the window's current attributes and overrides only the size, so the sheet spans
        // the full width and wraps its content's height.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.show();
        lead_type1 = lead_type;

        final RadioButton hot = dialog.findViewById(R.id.hot);
        final RadioButton cold = dialog.findViewById(R.id.cold);
        final RadioButton in_process = dialog.findViewById(R.id.in_process);
        // Only hot and cold uncheck each other here; in_process gets no click handler in this
        // method.
        hot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hot.setChecked(true);
                cold.setChecked(false);
            }
        });
        cold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hot.setChecked(false);
                cold.setChecked(true);
            }
        });
        if (lead_type.equalsIgnoreCase("COLD")) {
            cold.setChecked(true);
        } else if (lead_type.equalsIgnoreCase("INPROCESS")) {
            in_process.setChecked(true);
        } else if (lead_type.equalsIgnoreCase("HOT")) {
            hot.setChecked(true);
        }
        final TextView switch_off = dialog.findViewById(R.id.switch_off);
        final TextView not_reachable = dialog.findViewById(R.id.not_reachable);
        final TextView open = dialog.findViewById(R.id.open);
        // This local shadows the closed counter field, so inside these handlers closed is the
        // sheet's option view, not the dashboard count.
        final TextView closed = dialog.findViewById(R.id.closed);
        final TextView notInterested = dialog.findViewById(R.id.not_interested);
        final TextView invalid_number = dialog.findViewById(R.id.invalid_number);
        final TextView call_not_answer = dialog.findViewById(R.id.call_not_answer);
        final TextView existing_customer = dialog.findViewById(R.id.existing_customer);
        final TextView number_busy = dialog.findViewById(R.id.number_busy);
        // Resolution order: hot wins over in_process, and if neither is checked the lead is sent
        // as COLD. For example, a lead of an unrecognised type with no radio touched goes out as
        // COLD.
        number_busy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (hot.isChecked()) {
                    lead_type1 = "HOT";
                } else if (in_process.isChecked()) {
                    lead_type1 = "INPROCESS";
                } else {
                    lead_type1 = "COLD";
                }
                // The remark text is the option's displayed label, so changing that label changes
                // what is sent.
                updateLeadRemark(id, number_busy.getText().toString(), "yes", "", "", "no", lead_type1);
            }
        });
        switch_off.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (hot.isChecked()) {
                    lead_type1 = "HOT";
                } else if (in_process.isChecked()) {
                    lead_type1 = "INPROCESS";
                } else {
                    lead_type1 = "COLD";
                }
                updateLeadRemark(id, switch_off.getText().toString(), "yes", "", "", "no", lead_type1);
            }
        });
        call_not_answer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (hot.isChecked()) {
                    lead_type1 = "HOT";
                } else if (in_process.isChecked()) {
                    lead_type1 = "INPROCESS";
                } else {
                    lead_type1 = "COLD";
                }
                updateLeadRemark(id, call_not_answer.getText().toString(), "yes", "", "", "no", lead_type1);
            }
        });
        not_reachable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (hot.isChecked()) {
                    lead_type1 = "HOT";
                } else if (in_process.isChecked()) {
                    lead_type1 = "INPROCESS";
                } else {
                    lead_type1 = "COLD";
                }
                updateLeadRemark(id, not_reachable.getText().toString(), "yes", "", "", "no", lead_type1);
            }
        });
        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (hot.isChecked()) {
                    lead_type1 = "HOT";
                } else if (in_process.isChecked()) {
                    lead_type1 = "INPROCESS";
                } else {
                    lead_type1 = "COLD";
                }
                // The label is passed as open's date argument, which open does not read.
                open(id, open.getText().toString(), lead_type1);
            }
        });
        closed.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                if (hot.isChecked()) {
                    lead_type1 = "HOT";
                } else if (in_process.isChecked()) {
                    lead_type1 = "INPROCESS";
                } else {
                    lead_type1 = "COLD";
                }
                // Closed is sent with follow-up "no", not "yes" like the unreachable outcomes
                // above.
                updateLeadRemark(id, closed.getText().toString(), "no", "", "", "no", lead_type1);


            }
        });
        notInterested.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (hot.isChecked()) {
                    lead_type1 = "HOT";
                } else if (in_process.isChecked()) {
                    lead_type1 = "INPROCESS";
                } else {
                    lead_type1 = "COLD";
                }
                // The resolved type is handed on, so the reason dialog sends the same type the
                // sheet showed.
                notInterested(id, lead_type1);
            }
        });
        invalid_number.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (hot.isChecked()) {
                    lead_type1 = "HOT";
                } else if (in_process.isChecked()) {
                    lead_type1 = "INPROCESS";
                } else {
                    lead_type1 = "COLD";
                }
                // Sent with follow-up "no" and not_interested "no", like existing customer below.
                updateLeadRemark(id, invalid_number.getText().toString(), "no", "", "", "no", lead_type1);
            }
        });
        existing_customer.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (hot.isChecked()) {
                    lead_type1 = "HOT";
                } else if (in_process.isChecked()) {
                    lead_type1 = "INPROCESS";
                } else {
                    lead_type1 = "COLD";
                }
                updateLeadRemark(id, existing_customer.getText().toString(), "no", "", "", "no", lead_type1);
            }
        });
    }


    /**
     * Reason dialog for a not-interested outcome. Three preset reasons send their label at once.
     * "Any other" reveals a text field whose submit button sends the typed text. Every path sends
     * follow-up "no" and not_interested "yes".
     */
    public void notInterested(String id, String lead_type1) {

        Dialog dialog = new Dialog(CallerSaleDashboard.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.not_interested_layout);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.show();
        final TextView price_high = dialog.findViewById(R.id.price_high);
        final TextView not_required = dialog.findViewById(R.id.not_required);
        final TextView course_not_available = dialog.findViewById(R.id.course_not_available);
        final TextView any_other = dialog.findViewById(R.id.any_other);
        final TextView reason_submit = dialog.findViewById(R.id.reason_submit);
        final EditText other_reason = dialog.findViewById(R.id.other_reason);
        final LinearLayout any_linear = dialog.findViewById(R.id.any_linear);
        // The free-text row stays hidden until "any other" is tapped; tapping it again just keeps
        // the row visible.
        any_linear.setVisibility(View.GONE);
        any_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                any_linear.setVisibility(View.VISIBLE);
            }
        });
        price_high.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                updateLeadRemark(id, price_high.getText().toString(), "no", "", "", "yes", lead_type1);
            }
        });
        not_required.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                updateLeadRemark(id, not_required.getText().toString(), "no", "", "", "yes", lead_type1);
            }
        });
        course_not_available.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                updateLeadRemark(id, course_not_available.getText().toString(), "no", "", "", "yes", lead_type1);
            }
        });
        reason_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exactly empty field is rejected; text made only of spaces is accepted
                // and sent.
                if (other_reason.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(CallerSaleDashboard.this, "Please write reason", Toast.LENGTH_SHORT).show();
                } else {
                    dialog.dismiss();
                    updateLeadRemark(id, other_reason.getText().toString(), "no", "", "", "yes", lead_type1);
                }
            }
        });
        // The background and cancelable flag are set after show, and apply to the dialog that is
        // already visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);

    }

    /**
     * Follow-up scheduler: the user picks a date and time and writes a note, and both are sent as
     * a "yes" follow-up. The date argument is not used.
     */
    public void open(String id, String date, String lead_type1) {
        Dialog dialog = new Dialog(CallerSaleDashboard.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.date_time_picker);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.show();
        final EditText note = dialog.findViewById(R.id.note);
        final Button date_time_set = dialog.findViewById(R.id.date_time_set);
        final SingleDateAndTimePicker singleDayPicker = (SingleDateAndTimePicker) dialog.findViewById(R.id.single_day_picker);
        final Calendar calendar = Calendar.getInstance();
        // Adds 45 minutes, then rounds the minute down to a multiple of 5; currentMonth holds that
        // minute. When the minute is exactly 0 it instead goes back 5. For example, 10:07 becomes
        // 10:52, then 10:50; 10:15 becomes 11:00, then 10:55.
        calendar.add(Calendar.MINUTE, 45);
        int currentMonth = calendar.get(Calendar.MINUTE);
        int value = 5;
        int diff = currentMonth % value;
        calendar.add(Calendar.MINUTE, currentMonth == 0 ? -value : -diff);
        singleDayPicker.setIsAmPm(true);
        singleDayPicker.setDefaultDate(calendar.getTime());
        // Setting the minimum to the default stops the user from picking any time earlier than the
        // rounded default.
        singleDayPicker.setMinDate(calendar.getTime());
        singleDayPicker.setMinDate(calendar.getTime());
        singleDayPicker.setEnabled(true);
        // The picker moves in 10-minute steps from that default.
        singleDayPicker.setStepMinutes(10);
        // The date is sent as dd-MM-yyyy in the default locale; the time uses a 12-hour clock with
        // English AM/PM, so 14:30 is sent as "02:30 PM".
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("dd-MM-yyyy");
        SimpleDateFormat localDateFormat = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
        // The submit handler formats the date the picker holds at that moment.
        date_time_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A note is required; without one the dialog stays open and a toast asks for it.
                if (!note.getText().toString().equalsIgnoreCase("")) {
                    dialog.dismiss();
                    updateLeadRemark(id, note.getText().toString(), "yes", simpleDateFormat1.format(singleDayPicker.getDate()), localDateFormat.format(singleDayPicker.getDate()), "no", lead_type1);
                } else {
                    Toast.makeText(CallerSaleDashboard.this, "Please write note", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // White background, set after show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        dialog.setCancelable(true);
    }

    /**
     * Filter sheet with four choices: HOT, INPROCESS and COLD narrow the current adapter through
     * filter(String), and "all" replaces the adapter with one built from filterdData.
     */
    public void filter() {
        BottomSheetDialog dialog = new BottomSheetDialog(CallerSaleDashboard.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.filter_layout);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.show();
        final TextView hot_lead = dialog.findViewById(R.id.hot_lead);
        final TextView inprocess_lead = dialog.findViewById(R.id.inprocess_lead);
        final TextView cold_lead = dialog.findViewById(R.id.cold_lead);
        final TextView all_lead = dialog.findViewById(R.id.all_lead);
        hot_lead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                filter("HOT");
            }
        });
        all_lead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // A new adapter is needed because filterList has already replaced the old
                // adapter's contents with the narrowed list.
                customerAdapter = new CustomerAdapter(filterdData, CallerSaleDashboard.this, CallerSaleDashboard.this, CallerSaleDashboard.this);
                customer_list.setAdapter(customerAdapter);
            }
        });
        inprocess_lead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                filter("INPROCESS");

            }
        });
        cold_lead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                filter("COLD");
            }
        });
    }

    @Override
    public void onCourseSelected(String position) {
        id = position;
        Intent intent = new Intent(CallerSaleDashboard.this, AllCourseList.class);
        startActivity(intent);
    }


    /**
     * Sends a course name for a lead, together with the number stored under mobile_number_key
     * rather than Caller_NUMBER. A response count of "0" replaces the list. Any other count, or an
     * exception, shows a toast. A network failure shows a toast and then reloads quietly through
     * getCourseNew.
     */
    private void updateCourse(String id, String course_name) {
        // Cleared before the request. filterdData stays empty unless the response count is "0"
        // or a failed request reloads the list.
        filterdData = new ArrayList<>();
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(20000, TimeUnit.MILLISECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();
        Api api = retrofit.create(Api.class);
        Call<CallerLeadPojo> call = null;

        // The preference is cast to String, like the caller number elsewhere.
        call = api.course_update(id, course_name, (String) prefsHelper.getPref(
                "mobile_number_key"));


        call.enqueue(new Callback<CallerLeadPojo>() {
            @Override
            public void onResponse(Call<CallerLeadPojo> call, Response<CallerLeadPojo> response) {
                try {

                    // Only count "0" is handled as success here, unlike the load methods, which
                    // branch on list size and count "1".
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        filterdData = response.body().getResponse();
                        customerAdapter = new CustomerAdapter(response.body().getResponse(), CallerSaleDashboard.this, CallerSaleDashboard.this, CallerSaleDashboard.this);
                        customer_list.setAdapter(customerAdapter);
                        customerAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(CallerSaleDashboard.this, "Remark not updated ", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(CallerSaleDashboard.this, "Remark not updated ", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CallerLeadPojo> call, Throwable t) {
                Toast.makeText(CallerSaleDashboard.this, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();
                getCourseNew();
            }
        });
    }

    /**
     * Narrows the current list to leads whose type contains the text, ignoring case.
     * customerAdapter is set only in the response handlers; before a list has loaded this does
     * nothing.
     */
    private void filter(String text) {
        ArrayList<CallerListModel> filteredList = new ArrayList<>();
        for (CallerListModel item : filterdData) {
            // Matching lowercases both sides and checks containment, so a lead type of "Hot"
            // matches the HOT filter.
            if (item.getLead_type().toLowerCase().contains(text.toLowerCase())) {
                filteredList.add(item);
            }
        }
        // The loop runs before this check, so filterdData is read even when there is no adapter to
        // update.
        if (customerAdapter == null) {
            return;
        }
        customerAdapter.filterList(filteredList);
    }

    @Override
    protected void onDestroy() {
        // The static reference is cleared only if it still points at this activity, so a newer
        // instance that has already replaced it keeps its reference.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
