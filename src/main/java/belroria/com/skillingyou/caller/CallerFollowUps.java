/*
 * Loads a caller's follow-up leads from the server and shows them in one list, with a tab for
 * today's follow-ups and a tab for all follow-ups; the field type records which tab is active.
 * getCourse fills the list fields that are shown and the separate lists that search and the
 * lead-type filter read from. The caller picks an outcome for a lead in bottom sheets and dialogs
 * (anyQueryShow, notInterested, open). That outcome is posted by updateLeadRemark, which then
 * reloads through getFollowuplead. Picking a course for a lead saves its id, opens AllCourseList,
 * and later posts the course through getCourse(String, String) and updateCourse.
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
import belroria.com.skillingyou.adapter.distributor.FollowUpsAdapter;
import belroria.com.skillingyou.allpaidcourse.AllCourseList;
import belroria.com.skillingyou.model.CallerListModel;
import belroria.com.skillingyou.pojo.FollowUpsLeadPojo;
import belroria.com.skillingyou.pojo.Register_Pojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * FollowUpsAdapter reports a remark tap through onOptionSelected and a course tap through
 * onCourseSelected. Every adapter built here passes this activity as the list's context and as
 * both listeners.
 */
public class CallerFollowUps extends AppCompatActivity implements FollowUpsAdapter.SelectOption, FollowUpsAdapter.SelectCourse, View.OnClickListener {


    TextView header_txt;
    RecyclerView customer_list;
    /**
     * Follow-up date as dd-MM-yyyy and time as hh:mm a in English, for example "02:50 PM". Both
     * are set when the open dialog appears and again each time its picker changes. They are read
     * only when that dialog's note is submitted.
     */
    String startdate;
    String starttime;
    /**
     * Lead id saved by onCourseSelected and read by getCourse(String, String), so a course choice
     * is applied to the last lead whose course was tapped. Method parameters named id shadow this
     * field.
     */
    String id="0";
    /**
     * Lead type sent with a remark. anyQueryShow first sets it from the adapter's value, then each
     * option overwrites it from the radio buttons.
     */
    String lead_type1="";
    private PrefsHelper prefsHelper;
    /**
     * Full follow-up list (the response's getResponse) that the adapter shows on the second tab.
     */
    private List<CallerListModel> followups = new ArrayList<>();
    /**
     * Today's follow-ups (the response's getResponse1) that the adapter shows on the first tab.
     */
    private List<CallerListModel> todayfollowups = new ArrayList<>();
    private EditText search_bar;
    private FollowUpsAdapter followUpsAdapter;
    /**
     * Sources for the lead-type filter: filterdData backs the second tab and filterdData1 backs
     * the first. Only getCourse assigns them.
     */
    List<CallerListModel> filterdData = new ArrayList<>();
    List<CallerListModel> filterdData1 = new ArrayList<>();
    ImageView search;
    /**
     * Either "today" (tab 0) or "total" (tab 1). Every load and filter picks its list by comparing
     * this with "today", so any other value acts as the second tab.
     */
    String type="today";
    /**
     * Sources for text search: filterdDatatoday backs the first tab and filterdDatanew backs the
     * second. getCourse resets and refills them, and selecting tab 1 also points filterdDatanew at
     * followups.
     */
    List<CallerListModel> filterdDatatoday = new ArrayList<>();
    List<CallerListModel> filterdDatanew = new ArrayList<>();
    ImageView btn_back;
    LinearLayout dashboard_linear, recycler_view_linear, filter_linear;

    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Static reference to the live activity, set in onCreate.
     */
    public static CallerFollowUps instance;
    private TabLayout tab_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and screen recording. FLAG_FULLSCREEN
        // hides the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_caller_followups);
        instance=this;
        header_txt = findViewById(R.id.header_txt);
        search_bar = findViewById(R.id.search_bar);
        search = findViewById(R.id.search);
        search.setOnClickListener(this);
        recycler_view_linear = findViewById(R.id.recycler_view_linear);
        filter_linear = findViewById(R.id.filter_linear);
        filter_linear.setOnClickListener(this);
        dashboard_linear = findViewById(R.id.dashboard_linear);
        btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
        tab_layout = findViewById(R.id.tabLayout);
        mSwipeRefreshLayout = findViewById(R.id.swipeToRefresh);
        prefsHelper = new PrefsHelper(this);
        customer_list = findViewById(R.id.customer_list);
        customer_list.setHasFixedSize(true);
        customer_list.setLayoutManager(new LinearLayoutManager(CallerFollowUps.this));

        // Pull-to-refresh runs a full reload, which also resets the search and filter source
        // lists.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getCourse();


                // The swipe spinner stops at once, without waiting for the request. getCourse's
                // own progress dialog shows the load instead.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
        // The order in which tabs are added decides their positions: 0 is today's list and 1 is
        // all follow-ups, as onTabSelected expects.
        tab_layout.addTab(tab_layout.newTab().setText("TODAY'S FOLLOW UPS"));
        tab_layout.addTab(tab_layout.newTab().setText("FOLLOW UPS"));
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Switching tabs builds a new adapter over the full list for that tab. Any search
                // or lead-type filter is dropped from the view, but the text stays in the search
                // bar.
                if (tab.getPosition() == 0) {
                    type="today";
                    followUpsAdapter = new FollowUpsAdapter(todayfollowups, CallerFollowUps.this, CallerFollowUps.this, CallerFollowUps.this);
                    customer_list.setAdapter(followUpsAdapter);

                } else if (tab.getPosition() == 1) {
                    type="total";
                    // From here on filterdDatanew and followups are the same list object until
                    // getCourse assigns fresh lists.
                    filterdDatanew=followups;
                    followUpsAdapter = new FollowUpsAdapter(followups, CallerFollowUps.this, CallerFollowUps.this, CallerFollowUps.this);
                    customer_list.setAdapter(followUpsAdapter);

                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        search_bar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The list is filtered again on every keystroke, against the source list for the
                // current tab.
                filternew11(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // First load. Because type starts as "today", the first list shown is today's follow-ups.
        getCourse();


    }

    /**
     * Reload used after a remark update. It shows no progress dialog, and it replaces only
     * todayfollowups and followups. The search lists (filterdDatatoday,
     * filterdDatanew) and the lead-type lists (filterdData, filterdData1) keep what the last
     * getCourse loaded.
     */
    private void getFollowuplead() {
        // Both lists are emptied before the request, so until a good response arrives they hold
        // nothing.
        todayfollowups = new ArrayList<>();
        followups = new ArrayList<>();
        // Each request builds its own Retrofit with lenient Gson parsing, a 60 second read timeout
        // and a 20 second connect timeout.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(20000, TimeUnit.MILLISECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning-portal.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();
        Api api = retrofit.create(Api.class);
        // The caller is identified by the Caller_NUMBER preference, cast to String.
        Call<FollowUpsLeadPojo> call = api.followup_lead((String) prefsHelper.getPref("Caller_NUMBER"));
        call.enqueue(new Callback<FollowUpsLeadPojo>() {
            @Override
            public void onResponse(Call<FollowUpsLeadPojo> call, Response<FollowUpsLeadPojo> response) {
                try {
                    // A non-empty full list counts as success. Both lists are then replaced and
                    // the one for the current tab is shown.
                    if ((response.body().getResponse().size()) > 0) {
                        todayfollowups = response.body().getResponse1();
                        followups = response.body().getResponse();
                        if (type.equalsIgnoreCase("today")) {
                            followUpsAdapter = new FollowUpsAdapter(todayfollowups, CallerFollowUps.this, CallerFollowUps.this, CallerFollowUps.this);
                            customer_list.setAdapter(followUpsAdapter);

                        } else {
                            followUpsAdapter = new FollowUpsAdapter(followups, CallerFollowUps.this, CallerFollowUps.this, CallerFollowUps.this);
                            customer_list.setAdapter(followUpsAdapter);

                        }
                    } else if ((response.body().getCount().equalsIgnoreCase("1"))) {
                        followUpsAdapter = new FollowUpsAdapter(response.body().getResponse(), CallerFollowUps.this, CallerFollowUps.this, CallerFollowUps.this);
                        customer_list.setAdapter(followUpsAdapter);

                    } else {
                        Toast.makeText(CallerFollowUps.this, "User not found", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(CallerFollowUps.this, "Something went wrong ,Please try again..", Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onFailure(Call<FollowUpsLeadPojo> call, Throwable t) {
                Toast.makeText(CallerFollowUps.this, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Full reload with a progress dialog. Before the request it empties the display lists and the
     * search lists. On success it also sets the lead-type filter lists.
     */
    private void getCourse() {
        Sharedata.progressShow(CallerFollowUps.this);
        todayfollowups = new ArrayList<>();
        followups = new ArrayList<>();
        filterdDatatoday = new ArrayList<>();
        filterdDatanew = new ArrayList<>();
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(20000, TimeUnit.MILLISECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning-portal.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();
        Api api = retrofit.create(Api.class);
        Call<FollowUpsLeadPojo> call = api.followup_lead((String) prefsHelper.getPref("Caller_NUMBER"));
        call.enqueue(new Callback<FollowUpsLeadPojo>() {
            @Override
            public void onResponse(Call<FollowUpsLeadPojo> call, Response<FollowUpsLeadPojo> response) {
                try {
                    // The display list, the search source and the lead-type source each take the
                    // same list object from the response. For example, followups, filterdDatanew
                    // and filterdData are one list, and todayfollowups, filterdDatatoday and
                    // filterdData1 are another.
                    if ((response.body().getResponse().size()) > 0) {
                        todayfollowups = response.body().getResponse1();
                        filterdDatatoday = response.body().getResponse1();
                        filterdDatanew = response.body().getResponse();

                        followups = response.body().getResponse();
                        filterdData = response.body().getResponse();
                        filterdData1 = response.body().getResponse1();
                        if (type.equalsIgnoreCase("today")) {
                            followUpsAdapter = new FollowUpsAdapter(todayfollowups, CallerFollowUps.this, CallerFollowUps.this, CallerFollowUps.this);
                            customer_list.setAdapter(followUpsAdapter);

                        } else {
                            followUpsAdapter = new FollowUpsAdapter(followups, CallerFollowUps.this, CallerFollowUps.this, CallerFollowUps.this);
                            customer_list.setAdapter(followUpsAdapter);

                        }
                    } else if ((response.body().getCount().equalsIgnoreCase("1"))) {
                        followUpsAdapter = new FollowUpsAdapter(response.body().getResponse(), CallerFollowUps.this, CallerFollowUps.this, CallerFollowUps.this);
                        customer_list.setAdapter(followUpsAdapter);
                    } else {
                        Toast.makeText(CallerFollowUps.this, "User not found", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {


                }
                // Kept outside the try so the progress dialog closes even when reading the body
                // throws.
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<FollowUpsLeadPojo> call, Throwable t) {
                Sharedata.progressDismish();
                Toast.makeText(CallerFollowUps.this, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Posts a remark for one lead. followup is "yes" or "no"; date and time are empty unless the
     * open dialog supplied them; not_interested is "yes" only for reasons from notInterested;
     * lead_type is HOT, INPROCESS or COLD. On success it reloads through getFollowuplead.
     */
    private void updateLeadRemark(String id, String remark,String followup,String date,String time,String not_interested,String lead_type) {
        Sharedata.progressShow(CallerFollowUps.this);
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(20000, TimeUnit.MILLISECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning-portal.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();
        Api api = retrofit.create(Api.class);
        Call<Register_Pojo> call = api.remark_update(id,remark,followup,date,time,not_interested,lead_type);
        call.enqueue(new Callback<Register_Pojo>() {
            @Override
            public void onResponse(Call<Register_Pojo> call, Response<Register_Pojo> response) {
                try {
                    // The dialog is dismissed first, so it closes even if reading the body below
                    // throws.
                    Sharedata.progressDismish();
                    // Success is the string code "true", in any letter case. Any other code, or an
                    // exception, shows "Remark not updated".
                    if ((response.body().getCode().equalsIgnoreCase("true"))) {
                        Toast.makeText(CallerFollowUps.this, "Remark updated successfully", Toast.LENGTH_SHORT).show();
                        getFollowuplead();
                    } else {
                        Toast.makeText(CallerFollowUps.this, "Remark not updated ", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(CallerFollowUps.this, "Remark not updated ", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Register_Pojo> call, Throwable t) {
                Sharedata.progressDismish();
                Toast.makeText(CallerFollowUps.this, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Search by name or mobile number, case-insensitive. For example, text "98" keeps a lead whose
     * mobile contains "98" even if the name does not match. Each lead is added at most once, and
     * empty text keeps every lead with both fields present. The result goes to the adapter's
     * filterListnew1.
     */
    private void filternew11(String text) {
        ArrayList<CallerListModel> filterdNamesnew = new ArrayList<>();
        // Returns before the first adapter exists, which means before any response has been shown.
        if (followUpsAdapter == null) {
            return;
        }
        if (type.equalsIgnoreCase("today")) {
            for (CallerListModel s : filterdDatatoday) {
                // Leads with a null name or a null mobile are left out of every search result,
                // even an empty one.
                if (s.getCustomer_name() != null && s.getMobile() != null) {
                    if (s.getCustomer_name().toLowerCase().contains(text.toLowerCase())) {
                        filterdNamesnew.add(s);

                    } else if (s.getMobile().toLowerCase().contains(text.toLowerCase())) {
                        filterdNamesnew.add(s);

                    }
                }
            }

            followUpsAdapter.filterListnew1(filterdNamesnew);
        } else {

            for (CallerListModel s : filterdDatanew) {
                if (s.getCustomer_name() != null && s.getMobile() != null) {
                    if (s.getCustomer_name().toLowerCase().contains(text.toLowerCase())) {
                        filterdNamesnew.add(s);

                    } else if (s.getMobile().toLowerCase().contains(text.toLowerCase())) {
                        filterdNamesnew.add(s);

                    }
                }
            }
            followUpsAdapter.filterListnew1(filterdNamesnew);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.filter_linear:
                filter();
                break;
            case R.id.search:
                // The search icon swaps the header title for the search field.
                search_bar.setVisibility(View.VISIBLE);
                header_txt.setVisibility(View.GONE);
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }

    /**
     * Bottom sheet for filtering by lead type. HOT, INPROCESS and COLD call filter(String), and
     * "all" rebuilds the adapter over the tab's full list.
     */
    public void filter() {
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.filter_layout);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.show();
        TextView hot_lead = dialog.findViewById(R.id.hot_lead);
        TextView inprocess_lead = dialog.findViewById(R.id.inprocess_lead);
        TextView cold_lead = dialog.findViewById(R.id.cold_lead);
        TextView all_lead = dialog.findViewById(R.id.all_lead);
        hot_lead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                filter("HOT");

            }
        });
        all_lead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Showing all leads discards any lead-type filter by building a new adapter, not
                // by filtering.
                if (type.equalsIgnoreCase("today")) {
                    followUpsAdapter = new FollowUpsAdapter(todayfollowups, CallerFollowUps.this, CallerFollowUps.this, CallerFollowUps.this);
                    customer_list.setAdapter(followUpsAdapter);
                } else {
                    followUpsAdapter = new FollowUpsAdapter(followups, CallerFollowUps.this, CallerFollowUps.this, CallerFollowUps.this);
                    customer_list.setAdapter(followUpsAdapter);
                }
            }
        });
        inprocess_lead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                filter("INPROCESS");

            }
        });
        cold_lead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                filter("COLD");

            }
        });
    }

    /**
     * Lead-type filter on the current tab's source list, using a case-insensitive substring test;
     * for example, "HOT" matches a lead_type of "hot". The sources are the lists filled by
     * getCourse, not the ones replaced by later reloads. The result goes to the adapter's
     * filterList.
     */
    private void filter(String text) {
        //keep only the leads whose lead type matches the selected one
        ArrayList<CallerListModel> filterdNamesnew = new ArrayList<>();
        if(type.equalsIgnoreCase("today")) {
            for (CallerListModel s : filterdData1) {
                //if matched then add it to ArrayList
                if (s.getLead_type().toLowerCase().contains(text.toLowerCase())) {
                    filterdNamesnew.add(s);
                }
            }
        }else{
            for (CallerListModel s : filterdData) {
                //if matched then add it to ArrayList
                if (s.getLead_type().toLowerCase().contains(text.toLowerCase())) {
                    filterdNamesnew.add(s);

                }
            }
        }
        // The filtered list is built before this check, but it is used only if an adapter exists.
        if (followUpsAdapter == null) {
            return;
        }
        followUpsAdapter.filterList(filterdNamesnew);

    }

    @Override
    public void onOptionSelected(String id,String lead_type) {
        anyQueryShow(id,lead_type);
    }

    /**
     * Applies the chosen course to the lead saved in the id field by onCourseSelected. The price
     * argument is not used here.
     */
    public void getCourse(String coursename, String price) {
        updateCourse(id,coursename);
    }

    /**
     * Bottom sheet of call outcomes for one lead. The radio buttons start on the lead's current
     * type, and each outcome reads them to decide the type to send. Most outcomes post at once;
     * "open" and "not interested" open a second dialog first.
     */
    public void anyQueryShow(String id,String lead_type) {
        final BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.TransparentDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.remark_option_layout);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.show();
        // Starting value only; every outcome handler below overwrites it before it is sent.
        lead_type1=lead_type;
        TextView switch_off = dialog.findViewById(R.id.switch_off);
        TextView not_reachable = dialog.findViewById(R.id.not_reachable);
        TextView open = dialog.findViewById(R.id.open);
        TextView closed = dialog.findViewById(R.id.closed);
        TextView not_interested = dialog.findViewById(R.id.not_interested);
        TextView invalid_number = dialog.findViewById(R.id.invalid_number);
        TextView call_not_answer = dialog.findViewById(R.id.call_not_answer);
        TextView existing_customer = dialog.findViewById(R.id.existing_customer);
        TextView number_busy = dialog.findViewById(R.id.number_busy);
        RadioButton hot = dialog.findViewById(R.id.hot);
        RadioButton cold = dialog.findViewById(R.id.cold);
        RadioButton in_process = dialog.findViewById(R.id.in_process);

        // These handlers set the checked state by hand on top of the radio buttons' own click
        // behaviour.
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
                in_process.setChecked(false);

            }
        });
        // Preselects the radio button for the lead's current type. A type other than COLD,
        // INPROCESS or HOT leaves none checked.
        if(lead_type.equalsIgnoreCase("COLD")) {
            cold.setChecked(true);
        }else if(lead_type.equalsIgnoreCase("INPROCESS")) {
            in_process.setChecked(true);
        }else if(lead_type.equalsIgnoreCase("HOT")) {
            hot.setChecked(true);
        }

        switch_off.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
                // The type comes from the radio buttons: HOT if hot is checked, INPROCESS if
                // in_process is, otherwise COLD. So with none checked, for example for a type
                // "WARM", the lead is sent as COLD.
                if(hot.isChecked()){
                    lead_type1="HOT";
                }else if(in_process.isChecked()){
                    lead_type1="INPROCESS";
                }else{
                    lead_type1="COLD";
                }
                // Unreachable-type outcomes (switched off, busy, no answer, not reachable) keep
                // the lead in follow-up ("yes") without a date or time. The option's own label is
                // sent as the remark.
                updateLeadRemark(id, switch_off.getText().toString(),"yes","","","no",lead_type1);



            }
        });
        number_busy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
                if(hot.isChecked()){
                    lead_type1="HOT";
                }else if(in_process.isChecked()){
                    lead_type1="INPROCESS";
                }else{
                    lead_type1="COLD";
                }
                updateLeadRemark(id, number_busy.getText().toString(),"yes","","","no",lead_type1);


            }
        });
        call_not_answer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
                if(hot.isChecked()){
                    lead_type1="HOT";
                }else if(in_process.isChecked()){
                    lead_type1="INPROCESS";
                }else{
                    lead_type1="COLD";
                }
                updateLeadRemark(id, call_not_answer.getText().toString(),"yes","","","no",lead_type1);



            }
        });
        not_reachable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if(hot.isChecked()){
                    lead_type1="HOT";
                }else if(in_process.isChecked()){
                    lead_type1="INPROCESS";
                }else{
                    lead_type1="COLD";
                }
                updateLeadRemark(id, not_reachable.getText().toString(),"yes","","","no",lead_type1);


            }
        });
        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
                if(hot.isChecked()){
                    lead_type1="HOT";
                }else if(in_process.isChecked()){
                    lead_type1="INPROCESS";
                }else{
                    lead_type1="COLD";
                }
                // "Open" asks for a note and a date and time before anything is sent.
                open(id, open.getText().toString(),lead_type1);


            }
        });
        closed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
                if(hot.isChecked()){
                    lead_type1="HOT";
                }else if(in_process.isChecked()){
                    lead_type1="INPROCESS";
                }else{
                    lead_type1="COLD";
                }
                // Closed, invalid number and existing customer all end follow-up ("no") with
                // not_interested "no".
                updateLeadRemark(id, closed.getText().toString(),"no","","","no",lead_type1);



            }
        });
        not_interested.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
                if(hot.isChecked()){
                    lead_type1="HOT";
                }else if(in_process.isChecked()){
                    lead_type1="INPROCESS";
                }else{
                    lead_type1="COLD";
                }
                // Not interested goes to the reason dialog, carrying the type just derived.
                notInterested(id,lead_type1);



            }
        });
        invalid_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if(hot.isChecked()){
                    lead_type1="HOT";
                }else if(in_process.isChecked()){
                    lead_type1="INPROCESS";
                }else{
                    lead_type1="COLD";
                }
                updateLeadRemark(id, invalid_number.getText().toString(),"no","","","no",lead_type1);

            }
        });
        existing_customer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if(hot.isChecked()){
                    lead_type1="HOT";
                }else if(in_process.isChecked()){
                    lead_type1="INPROCESS";
                }else{
                    lead_type1="COLD";
                }
                updateLeadRemark(id, existing_customer.getText().toString(),"no","","","no",lead_type1);

            }
        });

    }

    /**
     * Reason dialog for a lead that is not interested. Each fixed reason posts its label at once.
     * "Any other" reveals a text field, whose submit button posts the typed text. Every path sends
     * followup "no" and not_interested "yes".
     */
    public void notInterested(String id,String lead_type1) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.not_interested_layout);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.show();
        TextView price_high = dialog.findViewById(R.id.price_high);
        TextView not_required = dialog.findViewById(R.id.not_required);
        TextView course_not_available = dialog.findViewById(R.id.course_not_available);
        TextView any_other = dialog.findViewById(R.id.any_other);
        TextView reason_submit = dialog.findViewById(R.id.reason_submit);
        EditText other_reason = dialog.findViewById(R.id.other_reason);
        LinearLayout any_linear = dialog.findViewById(R.id.any_linear);
        // The free-text row stays hidden until "any other" is tapped.
        any_linear.setVisibility(View.GONE);
        any_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                any_linear.setVisibility(View.VISIBLE);
            }
        });
        price_high.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                updateLeadRemark(id, price_high.getText().toString(),"no","","","yes",lead_type1);
            }
        });
        not_required.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                updateLeadRemark(id, not_required.getText().toString(),"no","","","yes",lead_type1);
            }
        });
        course_not_available.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                updateLeadRemark(id, course_not_available.getText().toString(),"no","","","yes",lead_type1);
            }
        });
        reason_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty note is refused with a toast and the dialog stays open. Whitespace-only
                // text is not empty, so it is accepted.
                if (other_reason.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(CallerFollowUps.this, "Please write reason", Toast.LENGTH_SHORT).show();
                } else {
                    dialog.dismiss();
                    updateLeadRemark(id, other_reason.getText().toString(),"no","","","yes",lead_type1);
                }
            }
        });
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
    }

    /**
     * Date, time and note dialog for an open lead. startdate and starttime follow the picker. On
     * submit, a non-empty note is sent with followup "yes" and the chosen date and time.
     */
    public void open(String id, String date,String lead_type1) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.date_time_picker);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.show();
        EditText note = dialog.findViewById(R.id.note);
        Button date_time_set = dialog.findViewById(R.id.date_time_set);
        SingleDateAndTimePicker singleDayPicker = (SingleDateAndTimePicker) dialog.findViewById(R.id.single_day_picker);
        Calendar cal = Calendar.getInstance();
        // The earliest slot is 45 minutes from now, moved back to a multiple of 5 minutes. For
        // example, at 10:07 adding 45 gives 10:52, the offset is 2, and the result is 10:50. If
        // adding 45 lands exactly on 11:00, minutes is 0 and the result is 10:55.
        cal.add(Calendar.MINUTE, 45);
        int minutes = cal.get(Calendar.MINUTE);
        int offsetFromStartMinutes = minutes % 5;
        // round down to a multiple of 5 minutes (a full hour goes back 5 minutes)
        cal.add(Calendar.MINUTE, minutes == 0 ? -5 : -offsetFromStartMinutes);
        singleDayPicker.setIsAmPm(true);
        // The rounded time is both the default choice and the lower limit of the picker.
        singleDayPicker.setDefaultDate(cal.getTime());
        singleDayPicker.setMinDate(cal.getTime());
        singleDayPicker.setMinDate(cal.getTime());
        singleDayPicker.setEnabled(true);
        singleDayPicker.setStepMinutes(10);
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        SimpleDateFormat tf = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
        // Set from the picker's starting value, so submitting without touching the picker sends
        // the default date and time.
        startdate = df.format(singleDayPicker.getDate());
        starttime = tf.format(singleDayPicker.getDate());
        singleDayPicker.addOnDateChangedListener(new SingleDateAndTimePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(String displayed, Date date) {
                startdate = df.format(date);
                starttime = tf.format(date);
            }
        });
        date_time_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The note is required. The empty-note branch shows a toast and keeps the dialog
                // open.
                if (!note.getText().toString().equalsIgnoreCase("")) {
                    dialog.dismiss();
                    updateLeadRemark(id, note.getText().toString(),"yes",startdate,starttime,"no",lead_type1);
                } else {
                    Toast.makeText(CallerFollowUps.this, "Please write note", Toast.LENGTH_SHORT).show();
                }
            }
        });
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        dialog.setCancelable(true);
    }

    @Override
    public void onCourseSelected(String position) {
        // Saves the lead id in the field before leaving for the course list; getCourse(String,
        // String) reads it later.
        id = position;
        Intent intent = new Intent(CallerFollowUps.this, AllCourseList.class);
        startActivity(intent);
    }

    /**
     * Posts a course for a lead with the caller's number. On success it replaces today's and all
     * follow-ups and shows the list for the current tab, with no progress dialog. The search and
     * lead-type lists are not touched.
     */
    private void updateCourse(String id, String course_name) {
        todayfollowups = new ArrayList<>();
        followups = new ArrayList<>();
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(20000, TimeUnit.MILLISECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning-portal.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();
        Api api = retrofit.create(Api.class);
        Call<FollowUpsLeadPojo> call = api.course_update_followup(id,course_name,(String) prefsHelper.getPref("Caller_NUMBER"));
        call.enqueue(new Callback<FollowUpsLeadPojo>() {
            @Override
            public void onResponse(Call<FollowUpsLeadPojo> call, Response<FollowUpsLeadPojo> response) {
                try {
                    // Success here is a count of "0". The list shown is the one that matches type.
                    if ((response.body().getCount().equalsIgnoreCase("0"))) {
                        todayfollowups = response.body().getResponse1();
                        followups = response.body().getResponse();
                        followUpsAdapter = new FollowUpsAdapter(type.equalsIgnoreCase("today") ? todayfollowups : followups, CallerFollowUps.this, CallerFollowUps.this, CallerFollowUps.this);
                        customer_list.setAdapter(followUpsAdapter);
                    } else {
                        Toast.makeText(CallerFollowUps.this, "Remark not updated ", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(CallerFollowUps.this, "Remark not updated ", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<FollowUpsLeadPojo> call, Throwable t) {
                Toast.makeText(CallerFollowUps.this, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The static reference is cleared only if it still points to this activity, so a newer
        // instance that has already set it keeps its reference.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
