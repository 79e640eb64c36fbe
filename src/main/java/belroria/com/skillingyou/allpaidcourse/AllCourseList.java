/*
 * Lists paid courses in a vertical list with a search box that narrows them by course name, and
 * passes a tapped course's name and price on to a waiting screen. onCreate wires views from the
 * same layout as the distributor list, runs testseriesnukeTable, starts the asynchronous
 * getTestSeries and then attaches the text watcher. The reply sets courseList and the
 * CourseListAdapter together, and filter reads courseList and pushes the matches into the adapter
 * once it exists. A Sharedata progress dialog is shown for the request and dismissed in both
 * callbacks.
 */
package belroria.com.skillingyou.allpaidcourse;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.PdRegister;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.adapter.CourseListAdapter;
import belroria.com.skillingyou.admin.CouponGenerateActivity;
import belroria.com.skillingyou.admin.CourseActivate;
import belroria.com.skillingyou.caller.CallerDashboard;
import belroria.com.skillingyou.caller.CallerFollowUps;
import belroria.com.skillingyou.caller.CallerSaleDashboard;
import belroria.com.skillingyou.database.AppDatabase;
import belroria.com.skillingyou.model.CourseListModel;
import belroria.com.skillingyou.pojo.CourseListPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * Course picker. It lists paid courses and passes the chosen name and price to whichever of six
 * waiting screens has a live instance, then closes.
 */
public class AllCourseList extends AppCompatActivity implements CourseListAdapter.SelectCourse, View.OnClickListener {

    SharedPreferences sharedPreferences;
    PrefsHelper prefsHelper;
    ImageView btn_back, search;
    EditText search_bar;
    TextView course_txt;
    private ProgressBar progressBar;
    private RecyclerView recyclerView;
    CourseListAdapter testSeriesDashAdapter;
    RecyclerView.LayoutManager layoutManager;
    /**
     * Empty until a successful reply with courses. Before that, filter produces an empty list and
     * the adapter is still null.
     */
    private List<CourseListModel> courseList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares activity_all_course_distributor with AllCourseDistributor, so the view ids below
        // are the same as on that screen.
        setContentView(R.layout.activity_all_course_distributor);

        recyclerView =  findViewById(R.id.test_recycler);
        search = findViewById(R.id.search);
        course_txt = findViewById(R.id.course_txt);
        sharedPreferences = getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
        btn_back = findViewById(R.id.btn_back);
        search_bar = findViewById(R.id.search_bar);

        search.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        prefsHelper = new PrefsHelper(this);
        AppDatabase db = AppDatabase.getAppDatabase(getApplicationContext());
        // Called on each creation of this screen, before the course request is sent.
        db.userDao().testseriesnukeTable();

        // Only queues the request; Retrofit handles the reply on the main thread, and the watcher
        // below is attached before that can happen.
        getTestSeries();

        search_bar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void getTestSeries() {
        // Shown before the request and dismissed in both callbacks.
        Sharedata.progressShow(this);
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://courses.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        Api api = retrofit.create(Api.class);
        Call<CourseListPojo> call = api.course_list("PaidCourse");

        call.enqueue(new Callback<CourseListPojo>() {
            @Override
            public void onResponse(Call<CourseListPojo> call, Response<CourseListPojo> response) {
                try {
                    // A count of "0" with a non-empty list replaces courseList and installs a new
                    // adapter, while an empty list changes nothing. "1" and other counts only show
                    // a toast.
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        if (response.body().getResponse().size() > 0) {
                                courseList = response.body().getResponse();
                                // The list and its size passed to the adapter come from the same
                                // reply body as courseList.
                                testSeriesDashAdapter = new CourseListAdapter(response.body().getResponse(), AllCourseList.this,response.body().getResponse().size(), AllCourseList.this);
                                recyclerView.setAdapter(testSeriesDashAdapter);
                        }
                    } else if (response.body().getCount().equalsIgnoreCase("1")) {
                        Toast.makeText(AllCourseList.this, "Please try again", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(AllCourseList.this, "User not found", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {
                    // The stack trace goes to standard error as well as the toast, for example a
                    // NullPointerException from a null body.
                    ex.printStackTrace();
                    Toast.makeText(AllCourseList.this, "Please try again", Toast.LENGTH_SHORT).show();
                }
                // Placed after the try and catch so the dialog closes whether the reply loaded,
                // carried an error count or threw.
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<CourseListPojo> call, Throwable t) {
                Sharedata.progressDismish();
                // The message ends with the throwable's toString.
                Toast.makeText(AllCourseList.this, "Failed "+ t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Receivers are checked in a fixed order: CouponGenerateActivity, CallerDashboard,
     * CallerFollowUps, CourseActivate, PdRegister, CallerSaleDashboard. Each non-null one receives the selection. If
     * none is set, the picker stays open.
     */
    @Override
    public void onCourseSelected(String coursename, String course_price) {
        if (CouponGenerateActivity.instance != null) {
            CouponGenerateActivity.instance.getCourse(coursename, course_price);
            // finish() schedules the close but does not leave this method, so the checks below
            // still run.
            finish();
        }
        if (CallerDashboard.instance != null) {
            CallerDashboard.instance.getCourse(coursename, course_price);
            finish();
        }
        if (CallerFollowUps.instance != null) {
            CallerFollowUps.instance.getCourse(coursename, course_price);
            finish();
        }
        if (CourseActivate.instance!=null){
            CourseActivate.instance.getCourse(coursename, course_price);
            finish();
        }
        if (PdRegister.instance!=null){
            PdRegister.instance.getCourse(coursename, course_price);
            finish();
        }
        if (CallerSaleDashboard.instance != null) {
            CallerSaleDashboard.instance.getCourse(coursename, course_price);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.search:
                // Replaces the title with the search box; nothing here hides it again.
                search_bar.setVisibility(View.VISIBLE);
                course_txt.setVisibility(View.GONE);
                break;
        }
    }

    private void filter(String text) {
        ArrayList<CourseListModel> filteredList = new ArrayList<>();
        // Case-insensitive substring match on the course name; for example "Py" matches "Python
        // for Beginners". An empty string matches every course, so clearing the box restores the
        // full list.
        for (CourseListModel item : courseList) {
            if (item.getCoursename().toLowerCase().contains(text.toLowerCase())) {
                filteredList.add(item);
            }
        }
        // The adapter only exists once the course list has loaded
        if (testSeriesDashAdapter != null) {
            testSeriesDashAdapter.filterList(filteredList);
        }
    }
}
