/*
 * Runs the caller's lead dashboard: one tab shows counters and the other lists the assigned
 * customers, with search, lead-type filtering and dialogs for recording call outcomes. onCreate
 * wires the views and starts two Retrofit requests. getCourse fills the counters and list for the
 * caller number stored in PrefsHelper, and getClosed fills the closed and achieved counts. The
 * outcome dialogs (anyQueryShow, notInterested, open) all end in updateLeadRemark, which on
 * success reloads the list through getCourseNew. The filterdData and filterdDatanew lists and the
 * customerAdapter field are shared by the network callbacks, the search box and the filter sheet.
 */
package belroria.com.skillingyou.caller;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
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
import java.util.Date;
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

public class CallerDashboard extends AppCompatActivity implements CustomerAdapter.SelectOption, CustomerAdapter.SelectCourse, View.OnClickListener {

    private EditText search_bar;
    /**
     * Points at the most recently created dashboard; it is assigned in onCreate and cleared in
     * onDestroy.
     */
    public static CallerDashboard instance;
    private TabLayout tab_layout;
    TextView closed, follow_up_today, not_interested, call_done, month_call, assign_lead, my_target, followup, month_sale, achieved;
    LinearLayout recycler_view_linear, dashboard_linear;
    RecyclerView customer_list;
    ImageView btn_back, search;
    RelativeLayout close_relative, today_followup, achieved_linear, followups_data;
    LinearLayout filter_linear;
    /**
     * Follow-up date (dd-MM-yyyy) and time (hh:mm a) last shown by the picker in open(). They are
     * sent with the "open" remark when the note is submitted.
     */
    String startdate, starttime;
    private PrefsHelper prefsHelper;
    TextView header_txt;
    /**
     * Customer id remembered by onCourseSelected until getCourse(String, String) sends the chosen
     * course. It stays "0" if no customer was picked first.
     */
    String id = "0";
    CustomerAdapter customerAdapter;
    /**
     * Source list for the lead-type filter sheet and its "all" option. Each request that reloads
     * leads resets it to an empty list first, and the response refills it.
     */
    List<CallerListModel> filterdData = new ArrayList<>();
    /**
     * Source list for the text search. Only getCourse refills it, with a shallow copy of the
     * response list, so search results do not follow the list the adapter is showing.
     */
    List<CallerListModel> filterdDatanew = new ArrayList<>();
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Lead type chosen in the remark sheet. It is first set to the customer's current type and
     * then recomputed from the radio buttons when an outcome is tapped.
     */
    String lead_type1 = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays. FLAG_FULLSCREEN
        // hides the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_caller_dashboard);
        instance = this;
        header_txt = findViewById(R.id.header_txt);
        search_bar = findViewById(R.id.search_bar);
        search = findViewById(R.id.search);
        close_relative = findViewById(R.id.close_relative);
        achieved_linear = findViewById(R.id.achieved_linear);
        today_followup = findViewById(R.id.today_followup);
        filter_linear = findViewById(R.id.filter_linear);
        followups_data = findViewById(R.id.followups_data);
        month_sale = findViewById(R.id.month_sale);
        recycler_view_linear = findViewById(R.id.recycler_view_linear);
        dashboard_linear = findViewById(R.id.dashboard_linear);
        // The dashboard tab is shown first, so the customer list starts hidden until tab 1 is
        // selected.
        recycler_view_linear.setVisibility(View.GONE);
        btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);

        tab_layout = findViewById(R.id.tabLayout);
        achieved = findViewById(R.id.achieved);
        my_target = findViewById(R.id.my_target);
        assign_lead = findViewById(R.id.assign_lead);
        closed = findViewById(R.id.closed);
        followup = findViewById(R.id.followup);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeToRefresh);
        not_interested = findViewById(R.id.not_interested);
        month_call = findViewById(R.id.month_call);
        call_done = findViewById(R.id.call_done);
        follow_up_today = findViewById(R.id.follow_up_today);
        // Holds the stored "Caller_NUMBER" and "mobile_number_key" values that the requests below
        // send.
        prefsHelper = new PrefsHelper(CallerDashboard.this);
        customer_list = findViewById(R.id.customer_list);

        today_followup.setOnClickListener(this);
        followups_data.setOnClickListener(this);
        close_relative.setOnClickListener(this);
        filter_linear.setOnClickListener(this);
        achieved_linear.setOnClickListener(this);
        search.setOnClickListener(this);
        customer_list.setHasFixedSize(true);
        customer_list.setLayoutManager(new LinearLayoutManager(this));

        // A pull reloads both the leads and the closed counts.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //refresh your list here
                getCourse();
                getClosed();
                // The spinner stops at once because both requests are asynchronous. getCourse
                // shows its own progress dialog until its response arrives.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });

        // Every keystroke re-filters the list through filternew. Clearing the text with
        // setText("") also triggers this and restores the full list.
        search_bar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                filternew(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        search.setVisibility(View.GONE);
        // Tab 0 is the counter view and tab 1 is the customer list. The listener below switches on
        // these positions.
        tab_layout.addTab(tab_layout.newTab().setText("DASHBOARD"));
        tab_layout.addTab(tab_layout.newTab().setText("CUSTOMER LIST"));
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    dashboard_linear.setVisibility(View.VISIBLE);
                    recycler_view_linear.setVisibility(View.GONE);
                    search.setVisibility(View.GONE);
                    search_bar.setVisibility(View.GONE);
                    // Clearing the box here runs filternew("") through the TextWatcher. Every item
                    // contains the empty string, so the adapter gets back the whole list.
                    search_bar.setText("");
                    header_txt.setVisibility(View.VISIBLE);
                } else if (tab.getPosition() == 1) {
                    // Tab 1 shows only the search icon. The search bar itself appears once the
                    // icon is tapped (see onClick).
                    search.setVisibility(View.VISIBLE);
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
        // Both requests run in parallel. Their callbacks update separate counters, so the order in
        // which they return does not matter.
        getCourse();
        getClosed();
    }

    /**
     * Keeps the items whose customer name or mobile contains the text, ignoring case. For example,
     * "98" matches a mobile "9876543210" even when the name has no digits.
     */
    private void filternew(String text) {
        ArrayList<CallerListModel> filteredList = new ArrayList<>();
        // Before the first getCourse response the list is empty and nothing is filtered. This also
        // avoids calling an adapter that does not exist yet.
        if (filterdDatanew.size() > 0) {

            for (CallerListModel item : filterdDatanew) {
                // The name is tested first and the mobile only if the name misses, so an item that
                // matches both is added once.
                if (item.getCustomer_name().toLowerCase().contains(text.toLowerCase())) {
                    filteredList.add(item);
                } else if (item.getMobile().toLowerCase().contains(text.toLowerCase())) {
                    filteredList.add(item);
                }
            }
            // The adapter gets the matches through filterListnew. filterdDatanew itself is not
            // changed, so a shorter query later can widen the results again.
            customerAdapter.filterListnew(filteredList);
        }

    }

    /**
     * Fetches the closed-lead data for the stored caller number and writes two list sizes into the
     * dashboard counters.
     */
    private void getClosed() {
        // A lenient Gson accepts JSON that strict parsing rejects, such as unquoted names. Each
        // request method builds its own Gson, client and Retrofit instance.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        // Reads may take 60 seconds; the connect timeout is 20000 ms, which is 20 seconds.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(20000, TimeUnit.MILLISECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://lms-server.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();
        Api updateProfile = retrofit.create(Api.class);

        // The caller number is read as an untyped preference and cast to String before it is sent.
        Call<CallerLeadClosedPojo> call = updateProfile.caller_lead_closed((String) prefsHelper.getPref("Caller_NUMBER"));
        call.enqueue(new Callback<CallerLeadClosedPojo>() {
            @Override
            public void onResponse(Call<CallerLeadClosedPojo> call, Response<CallerLeadClosedPojo> response) {

                try {

                    // A missing body or list throws inside the try, and the empty catch leaves
                    // both counters with their previous text.
                    if (response.body().getResponse().size() > 0) {
                        // closed shows the size of getResponse1 and achieved the size of
                        // getResponse. For example, lists of 3 and 7 items show "3" and "7".
                        closed.setText("" + response.body().getResponse1().size());
                        achieved.setText("" + response.body().getResponse().size());

                    } else {
                        // When getResponse is empty, neither branch changes any view.
                        if (response.body().getCount().equalsIgnoreCase("1")) {

                        } else {
                        }
                    }


                } catch (Exception e) {
                }

            }

            // A failed request is ignored, and the counters keep whatever they showed before.
            @Override
            public void onFailure(Call<CallerLeadClosedPojo> call, Throwable t) {

            }
        });
    }

    /**
     * Full reload: it resets both lists, shows the progress dialog, and fills the adapter, the
     * assigned-lead count and the six counters from one response.
     */
    private void getCourse() {
        // filterdData gets a new empty list, but filterdDatanew is cleared in place. A filter run
        // while the request is pending therefore finds nothing.
        filterdData = new ArrayList<>();
        filterdDatanew.clear();
        // The dialog is dismissed after the try in onResponse, or in onFailure, so it closes
        // whether parsing succeeds or not.
        Sharedata.progressShow(CallerDashboard.this);
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(20000, TimeUnit.MILLISECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://lms-server.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();
        Api updateProfile = retrofit.create(Api.class);

        Call<CallerLeadPojo> call = updateProfile.caller_lead((String) prefsHelper.getPref("Caller_NUMBER"));
        call.enqueue(new Callback<CallerLeadPojo>() {
            @Override
            public void onResponse(Call<CallerLeadPojo> call, Response<CallerLeadPojo> response) {
                try {

                    if (response.body().getResponse().size() > 0) {
                        // filterdData and the adapter share this response list object, and the
                        // "all" filter later rebuilds the adapter from it.
                        filterdData = response.body().getResponse();
                        // The copy lets search filtering work from a list that does not change
                        // when the adapter's list is replaced.
                        filterdDatanew = new ArrayList<>(response.body().getResponse());
                        // The activity is passed three times, presumably as the context and as the
                        // SelectOption and SelectCourse listeners, so taps in a row return to
                        // onOptionSelected and onCourseSelected.
                        customerAdapter = new CustomerAdapter(response.body().getResponse(), CallerDashboard.this, CallerDashboard.this, CallerDashboard.this);
                        customer_list.setAdapter(customerAdapter);
                        assign_lead.setText("" + response.body().getResponse().size());
                    } else {
                        // With an empty list, a count of "1" still installs an (empty) adapter,
                        // which clears the old rows. Any other count leaves the old rows in place
                        // and shows a toast.
                        if (response.body().getCount().equalsIgnoreCase("1")) {
                            customerAdapter = new CustomerAdapter(response.body().getResponse(), CallerDashboard.this, CallerDashboard.this, CallerDashboard.this);
                            customer_list.setAdapter(customerAdapter);
                        } else {
                            Toast.makeText(CallerDashboard.this, "User not found", Toast.LENGTH_SHORT).show();
                        }
                    }

                    // The counters are written in both branches, so an empty lead list still
                    // refreshes the stats. String concatenation turns a null value into the text
                    // "null".
                    call_done.setText("" + response.body().getCall_done());
                    month_call.setText("" + response.body().getCall_done_month());
                    my_target.setText("" + response.body().getTarget());
                    not_interested.setText("" + response.body().getNot_interested());
                    followup.setText("" + response.body().getFollow_up());
                    follow_up_today.setText("" + response.body().getFollow_up_today());

                } catch (Exception e) {
                }
                // This sits outside the try so an exception in parsing cannot leave the progress
                // dialog open.
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<CallerLeadPojo> call, Throwable t) {
                // The toast includes the Throwable's text, such as a timeout or an unknown-host
                // message.
                Sharedata.progressDismish();
                Toast.makeText(CallerDashboard.this, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Quiet reload used after a remark is saved or a course update fails. It shows no progress
     * dialog, and both connect and read timeouts are 60 seconds.
     */
    private void getCourseNew() {
        // Only filterdData is reset. filterdDatanew keeps the list from the last getCourse, so the
        // search box still matches against that list.
        filterdData = new ArrayList<>();
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://lms-server.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();
        Api updateProfile = retrofit.create(Api.class);

        Call<CallerLeadPojo> call = updateProfile.caller_lead((String) prefsHelper.getPref("Caller_NUMBER"));
        call.enqueue(new Callback<CallerLeadPojo>() {
            @Override
            public void onResponse(Call<CallerLeadPojo> call, Response<CallerLeadPojo> response) {

                try {


                    // This follows the same branch rules as getCourse, except that filterdDatanew
                    // is not replaced.
                    if (response.body().getResponse().size() > 0) {
                        filterdData = response.body().getResponse();
                        customerAdapter = new CustomerAdapter(response.body().getResponse(), CallerDashboard.this, CallerDashboard.this, CallerDashboard.this);
                        customer_list.setAdapter(customerAdapter);
                        assign_lead.setText("" + response.body().getResponse().size());
                    } else {
                        if (response.body().getCount().equalsIgnoreCase("1")) {
                            customerAdapter = new CustomerAdapter(response.body().getResponse(), CallerDashboard.this, CallerDashboard.this, CallerDashboard.this);
                            customer_list.setAdapter(customerAdapter);
                        } else {
                            Toast.makeText(CallerDashboard.this, "User not found", Toast.LENGTH_SHORT).show();
                        }
                    }

                    call_done.setText("" + response.body().getCall_done());
                    month_call.setText("" + response.body().getCall_done_month());
                    my_target.setText("" + response.body().getTarget());
                    not_interested.setText("" + response.body().getNot_interested());
                    followup.setText("" + response.body().getFollow_up());
                    follow_up_today.setText("" + response.body().getFollow_up_today());

                } catch (Exception e) {
                }
            }

            // Failures here are silent, and the list and counters stay as they were.
            @Override
            public void onFailure(Call<CallerLeadPojo> call, Throwable t) {

            }
        });
    }

    /**
     * Posts one call outcome for a customer. The six strings are passed in this order to
     * remark_update, so callers must keep the order: remark text, no-response flag, two date
     * fields, not-interested flag and lead type.
     */
    private void updateLeadRemark(String customer_id, String remark, String no_response, String data, String date, String not_interested, String lead_type) {
        Sharedata.progressShow(CallerDashboard.this);
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(20000, TimeUnit.MILLISECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://lms-server.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();
        Api updateProfile = retrofit.create(Api.class);

        // open() passes startdate in the fourth position and starttime in the fifth. The other
        // callers send both as "".
        Call<Register_Pojo> call = updateProfile.remark_update(customer_id, remark, no_response, data, date, not_interested, lead_type);
        call.enqueue(new Callback<Register_Pojo>() {
            @Override
            public void onResponse(Call<Register_Pojo> call, Response<Register_Pojo> response) {
                try {
                    // The dialog is dismissed before the body is read, so a missing body still
                    // closes it and falls through to the catch toast.
                    Sharedata.progressDismish();
                    // The server reports success as the string "true" in any letter case. Any
                    // other value counts as not updated.
                    if (response.body().getCode().equalsIgnoreCase("true")) {
                        Toast.makeText(CallerDashboard.this, "Remark updated successfully", Toast.LENGTH_SHORT).show();
                        // A successful update reloads the list and counters so the changed lead
                        // shows its new state.
                        getCourseNew();
                    } else {
                        Toast.makeText(CallerDashboard.this, "Remark not updated ", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // This catch is reached when the body or its code is null.
                    Toast.makeText(CallerDashboard.this, "Remark not updated ", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Register_Pojo> call, Throwable t) {
                Sharedata.progressDismish();
                Toast.makeText(CallerDashboard.this, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * One handler serves every dashboard button, dispatching on the clicked view's id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.search:
                // The search bar replaces the header text. Switching back to tab 0 hides the bar
                // and shows the header again.
                search_bar.setVisibility(View.VISIBLE);
                header_txt.setVisibility(View.GONE);
                break;
            case R.id.close_relative:
                // The same list screen opens for both counters, told apart by the "type" extra,
                // "close" or "achieved".
                startActivity(new Intent(CallerDashboard.this, CallerCloseList.class).putExtra("type", "close"));
                break;
            case R.id.achieved_linear:
                startActivity(new Intent(CallerDashboard.this, CallerCloseList.class).putExtra("type", "achieved"));
                break;
            // Both follow-up tiles open the same follow-up screen.
            case R.id.today_followup:
                startActivity(new Intent(CallerDashboard.this, CallerFollowUps.class));
                break;
            case R.id.followups_data:
                startActivity(new Intent(CallerDashboard.this, CallerFollowUps.class));
                break;
            case R.id.filter_linear:
                filter();
                break;
        }
    }

    /**
     * The adapter calls this when a row's remark option is tapped, passing the row's customer id
     * and its current lead type.
     */
    @Override
    public void onOptionSelected(String customer_id, String lead_type) {
        anyQueryShow(customer_id, lead_type);
    }


    /**
     * Sends the chosen course for the customer saved by onCourseSelected. Only the course name is
     * sent; course_price is not used here.
     */
    public void getCourse(String course_name, String course_price) {
        updateCourse(id, course_name);
    }


    /**
     * Bottom sheet for a call outcome. The lead-type radios start on the customer's current type,
     * and each outcome text posts the remark or opens a follow-up dialog.
     */
    public void anyQueryShow(String customer_id, String lead_type) {
        final BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.TransparentDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.remark_option_layout);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        dialog.show();
        // This is reset on every opening, so a type chosen for an earlier customer does not carry
        // over.
        lead_type1 = lead_type;
        RadioButton hot = dialog.findViewById(R.id.hot);
        RadioButton cold = dialog.findViewById(R.id.cold);
        RadioButton in_process = dialog.findViewById(R.id.in_process);
        // Tapping hot or cold sets the pair by hand: the tapped one is checked and the other is
        // unchecked.
        hot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hot.setChecked(true);
                cold.setChecked(false);
            }
        });

        cold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hot.setChecked(false);
                cold.setChecked(true);
            }
        });


        // The match ignores case. A type that matches none of the three leaves every radio
        // unchecked, and the outcome handlers then fall back to COLD.
        if (lead_type.equalsIgnoreCase("COLD")) {
            cold.setChecked(true);
        } else if (lead_type.equalsIgnoreCase("INPROCESS")) {
            in_process.setChecked(true);
        } else if (lead_type.equalsIgnoreCase("HOT")) {
            hot.setChecked(true);
        }

        // The locals closed and not_interested shadow the dashboard counter fields of the same
        // names. Inside this method they refer to the sheet's views.
        TextView switch_off = dialog.findViewById(R.id.switch_off);
        TextView not_reachable = dialog.findViewById(R.id.not_reachable);
        TextView open = dialog.findViewById(R.id.open);
        TextView closed = dialog.findViewById(R.id.closed);
        TextView not_interested = dialog.findViewById(R.id.not_interested);
        TextView invalid_number = dialog.findViewById(R.id.invalid_number);
        TextView call_not_answer = dialog.findViewById(R.id.call_not_answer);
        TextView existing_customer = dialog.findViewById(R.id.existing_customer);
        TextView number_busy = dialog.findViewById(R.id.number_busy);

        switch_off.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Every handler picks the type by priority: hot, then in-process, otherwise COLD.
                // For example, a row that opened as INPROCESS with no radio changed sends
                // "INPROCESS".
                if (hot.isChecked()) {
                    lead_type1 = "HOT";
                } else if (in_process.isChecked()) {
                    lead_type1 = "INPROCESS";
                } else {
                    lead_type1 = "COLD";
                }
                // The remark is the button's own label. no_response is "yes" for switch-off, busy,
                // not answered and not reachable.
                updateLeadRemark(customer_id, switch_off.getText().toString(), "yes", "", "", "no", lead_type1);
            }
        });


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
                updateLeadRemark(customer_id, number_busy.getText().toString(), "yes", "", "", "no", lead_type1);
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
                updateLeadRemark(customer_id, call_not_answer.getText().toString(), "yes", "", "", "no", lead_type1);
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
                updateLeadRemark(customer_id, not_reachable.getText().toString(), "yes", "", "", "no", lead_type1);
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
                // "Open" sends nothing yet. It opens the date-time picker, which posts the remark
                // once a note is written.
                open(customer_id, open.getText().toString(), lead_type1);

            }
        });
        closed.setOnClickListener(new View.OnClickListener() {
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
                // Closed, invalid number and existing customer send no_response "no" and
                // not_interested "no".
                updateLeadRemark(customer_id, closed.getText().toString(), "no", "", "", "no", lead_type1);
            }
        });

        not_interested.setOnClickListener(new View.OnClickListener() {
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
                // Not interested opens a reason dialog, and the chosen reason is posted with
                // not_interested "yes".
                notInterested(customer_id, lead_type1);
            }
        });

        invalid_number.setOnClickListener(new View.OnClickListener() {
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
                updateLeadRemark(customer_id, invalid_number.getText().toString(), "no", "", "", "no", lead_type1);
            }
        });
        existing_customer.setOnClickListener(new View.OnClickListener() {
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
                updateLeadRemark(customer_id, existing_customer.getText().toString(), "no", "", "", "no", lead_type1);
            }
        });
    }

    /**
     * Reason picker for a not-interested lead. Each preset reason posts at once with
     * not_interested "yes", and a typed reason is posted from the submit button.
     */
    public void notInterested(String customer_id, String lead_type1) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.not_interested_layout);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        dialog.show();
        TextView price_high = dialog.findViewById(R.id.price_high);
        TextView not_required = dialog.findViewById(R.id.not_required);
        TextView course_not_available = dialog.findViewById(R.id.course_not_available);
        TextView anyOther = dialog.findViewById(R.id.any_other);
        TextView reason_submit = dialog.findViewById(R.id.reason_submit);
        EditText other_reason = dialog.findViewById(R.id.other_reason);
        LinearLayout any_linear = dialog.findViewById(R.id.any_linear);
        // The free-text area stays hidden until "any other" is tapped.
        any_linear.setVisibility(View.GONE);

        anyOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                any_linear.setVisibility(View.VISIBLE);
            }
        });
        price_high.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The parameter lead_type1 shadows the field, so every reason sends the type
                // chosen in the sheet that opened this dialog.
                updateLeadRemark(customer_id, price_high.getText().toString(), "no", "", "", "yes", lead_type1);
            }
        });

        not_required.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                updateLeadRemark(customer_id, not_required.getText().toString(), "no", "", "", "yes", lead_type1);
            }
        });

        course_not_available.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                updateLeadRemark(customer_id, course_not_available.getText().toString(), "no", "", "", "yes", lead_type1);

            }
        });

        reason_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty reason keeps the dialog open with a toast. A reason made only of spaces
                // is not empty and is sent.
                if (other_reason.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(CallerDashboard.this, "Please write reason", Toast.LENGTH_SHORT).show();
                } else {
                    dialog.dismiss();
                    updateLeadRemark(customer_id, other_reason.getText().toString(), "no", "", "", "yes", lead_type1);
                }

            }
        });

        // The background is set after show(), so the window turns transparent once the layout is
        // already up.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
    }


    /**
     * Follow-up scheduler. The picker sets the date and time, a note is required, and the note is
     * posted as the remark with no_response "yes". The date parameter is not read here.
     */
    public void open(String customer_id, String date, String lead_type1) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.date_time_picker);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        dialog.show();
        EditText note = dialog.findViewById(R.id.note);
        Button date_time_set = dialog.findViewById(R.id.date_time_set);
        SingleDateAndTimePicker singleDayPicker = dialog.findViewById(R.id.single_day_picker);

        // default to 45 minutes from now, rounded down to a 5-minute step
        Calendar assumedDate = Calendar.getInstance();
        // For example, at 10:12 adding 45 minutes gives 10:57. Then 57 % 5 = 2, so 2 minutes come
        // off, giving 10:55.
        assumedDate.add(Calendar.MINUTE, 45);
        int minutes = assumedDate.get(Calendar.MINUTE);
        int minutesStepsFraction = minutes % 5;
        // At exactly minute 0 the code subtracts a full 5 minutes. For example, 11:00 becomes
        // 10:55.
        assumedDate.add(Calendar.MINUTE, minutes == 0 ? -5 : -minutesStepsFraction);
        singleDayPicker.setIsAmPm(true);
        singleDayPicker.setDefaultDate(assumedDate.getTime());
        singleDayPicker.setMinDate(assumedDate.getTime());
        singleDayPicker.setMinDate(assumedDate.getTime());
        singleDayPicker.setEnabled(true);
        // The wheel moves in 10-minute steps, while the default time is rounded to 5-minute steps.
        singleDayPicker.setStepMinutes(10);

        // The date uses the device's default locale. The time is fixed to English so the AM/PM
        // marker is always "AM" or "PM".
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        SimpleDateFormat tf = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);

        // The fields are filled from the picker's starting date, so submitting without scrolling
        // sends the default time.
        startdate = (df.format(singleDayPicker.getDate()));
        starttime = (tf.format(singleDayPicker.getDate()));
        singleDayPicker.addOnDateChangedListener(new SingleDateAndTimePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(String displayed, Date date) {
                startdate = (df.format(date));
                starttime = (tf.format(date));
            }
        });

        date_time_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!note.getText().toString().equalsIgnoreCase("")) {
                    dialog.dismiss();
                    // startdate and starttime hold the last values from onDateChanged, or the
                    // defaults set above.
                    updateLeadRemark(customer_id, note.getText().toString(), "yes", startdate, starttime, "no", lead_type1);
                } else {
                    Toast.makeText(CallerDashboard.this, "Please write note", Toast.LENGTH_SHORT).show();
                }

            }
        });

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        dialog.setCancelable(true);
    }

    /**
     * Lead-type filter sheet. Hot, in-process and cold narrow the list through filter(String),
     * while "all" puts back a fresh adapter over filterdData.
     */
    public void filter() {
        final BottomSheetDialog dialog = new BottomSheetDialog(CallerDashboard.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.filter_layout);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        dialog.show();
        TextView hot_lead = dialog.findViewById(R.id.hot_lead);
        TextView inprocess_lead = dialog.findViewById(R.id.inprocess_lead);
        TextView cold_lead = dialog.findViewById(R.id.cold_lead);
        TextView all_lead = dialog.findViewById(R.id.all_lead);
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
                // This builds a new adapter instead of filtering, so any search text still in the
                // bar no longer narrows the rows.
                customerAdapter = new CustomerAdapter(filterdData, CallerDashboard.this, CallerDashboard.this, CallerDashboard.this);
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


    /**
     * Remembers which customer the course is for and opens the course list. The chosen course
     * comes back through getCourse(String, String).
     */
    @Override
    public void onCourseSelected(String customer_id) {
        this.id = customer_id;
        startActivity(new Intent(this, AllCourseList.class));
    }

    /**
     * Sends the course choice for a customer with the stored "mobile_number_key" value. The
     * response replaces the list.
     */
    private void updateCourse(String customer_id, String course) {
        // This clears the filter source while the request is pending. On a failure, getCourseNew
        // refills it.
        filterdData = new ArrayList<>();
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(20000, TimeUnit.MILLISECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://lms-server.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();
        Api updateProfile = retrofit.create(Api.class);

        Call<CallerLeadPojo> call = updateProfile.course_update(customer_id, course, (String) prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new Callback<CallerLeadPojo>() {
            @Override
            public void onResponse(Call<CallerLeadPojo> call, Response<CallerLeadPojo> response) {
                try {
                    // A count of "0" means success, the reverse of the code check in
                    // updateLeadRemark. Any other count shows the "not updated" toast.
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        filterdData = response.body().getResponse();
                        customerAdapter = new CustomerAdapter(response.body().getResponse(), CallerDashboard.this, CallerDashboard.this, CallerDashboard.this);
                        customer_list.setAdapter(customerAdapter);
                        customerAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(CallerDashboard.this, "Remark not updated ", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(CallerDashboard.this, "Remark not updated ", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CallerLeadPojo> call, Throwable t) {
                Toast.makeText(CallerDashboard.this, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();
                // After a failure the list is reloaded from the server so the rows match what the
                // server holds.
                getCourseNew();
            }
        });
    }


    /**
     * Keeps the items whose lead type contains the given text, ignoring case. For example, "COLD"
     * keeps items typed "cold" or "Cold".
     */
    private void filter(String text) {
        ArrayList<CallerListModel> filteredList = new ArrayList<>();
        for (CallerListModel item : filterdData) {
            // contains, not equals: any type with the text inside it also matches, such as "HOT"
            // within a longer type name.
            if (item.getLead_type().toLowerCase().contains(text.toLowerCase())) {
                filteredList.add(item);
            }
        }
        // Before the first response there is no adapter, so a filter tap does nothing.
        if (customerAdapter == null) {
            return;
        }
        customerAdapter.filterList(filteredList);
    }

    @Override
    protected void onDestroy() {
        // Only clears the reference if it still points at this activity. A newer dashboard created
        // before this one is destroyed keeps its own reference.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
