/*
 * Shows a course home screen whose main section links to top, free and paid course lists, and
 * swaps it for a two-column search grid once the user types at least two characters. onCreate
 * wires the views and listeners, runs testseriesnukeTable on the database, then starts
 * getTestSeries, which fetches courses for "PaidCourse" asynchronously. When the reply arrives,
 * courseList and the adapter are set together and filter is reapplied, so text typed while loading
 * still narrows the grid. The search watcher and filter share courseList and
 * testSeriesDashAdapter, and filter does nothing until a non-empty list has arrived.
 */
package belroria.com.skillingyou.allpaidcourse;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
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
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.activities.FreeCourseActivity;
import belroria.com.skillingyou.activities.PaidCourseActivity;
import belroria.com.skillingyou.activities.TopCourseActivity;
import belroria.com.skillingyou.adapter.AllCourseListAdapter;
import belroria.com.skillingyou.database.AppDatabase;
import belroria.com.skillingyou.model.TopCourseModel;
import belroria.com.skillingyou.pojo.TopCoursePojo;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * Clicks for back, search, clear and the three see-all links all arrive at the single onClick,
 * which switches on the view id.
 */
public class AllCourseDashboard extends AppCompatActivity implements View.OnClickListener {

    LinearLayout linear_header,linear_main;
    TextView txtdashboard;
    SharedPreferences sharedPreferences;
    PrefsHelper prefsHelper;
    ImageView btn_back, search;
    EditText search_bar;
    TextView course_txt;
    ImageView clear_text;
    private ProgressBar progressBar;
    private RecyclerView recyclerView;
    AllCourseListAdapter testSeriesDashAdapter;
    RecyclerView.LayoutManager layoutManager;
    /**
     * Starts empty rather than null, so filter can run before the reply arrives. It is replaced
     * only by a non-empty reply, in the same step that creates the adapter, so a non-empty list
     * means the adapter exists.
     */
    private List<TopCourseModel> courseList = new ArrayList<>();
LinearLayout linear_search;
    LinearLayout top_see_all,free_see_all,paid_see_all;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_course_dashboard);
        // The second setContentView replaces the first, so every findViewById below looks up views
        // in activity_new_ui_course.
        setContentView(R.layout.activity_new_ui_course);

        recyclerView =  findViewById(R.id.course_recycler);
        linear_main = findViewById(R.id.linear_main);
        clear_text = findViewById(R.id.clear_text);
        linear_search = findViewById(R.id.linear_search);
        // The search row stays hidden until the search icon is tapped, and the grid stays hidden
        // until at least two characters are typed.
        linear_search.setVisibility(View.GONE);
        linear_header = findViewById(R.id.linear_header);
        recyclerView.setVisibility(View.GONE);
        top_see_all = findViewById(R.id.top_see_all);
        paid_see_all = findViewById(R.id.paid_see_all);
        free_see_all = findViewById(R.id.free_see_all);
        top_see_all.setOnClickListener(this);
        paid_see_all.setOnClickListener(this);
        free_see_all.setOnClickListener(this);

        course_txt = findViewById(R.id.course_txt);
        sharedPreferences = getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
        btn_back = findViewById(R.id.btn_back);
        search = findViewById(R.id.search);
        search_bar = findViewById(R.id.search_edit);

        search.setOnClickListener(this);
        clear_text.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        recyclerView.setHasFixedSize(true);
        // Results are laid out two per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this,2));

        prefsHelper = new PrefsHelper(this);
        AppDatabase db = AppDatabase.getAppDatabase(getApplicationContext());
        // Called on every creation of this screen, before the course request is sent.
        db.userDao().testseriesnukeTable();

        search_bar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Two or more characters switch to the results grid. For example, "a" keeps the
                // main section and "ab" shows the grid; deleting back to one character or none
                // restores the main section.
                if (s.length()>1){
                    linear_main.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }else {
                    linear_main.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }

                // Filtering runs on every change, including one-character and empty text, so the
                // grid's contents are already current whenever it becomes visible.
                filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        getTestSeries();
    }

    private void filter(String text) {
        ArrayList<TopCourseModel> filteredList = new ArrayList<>();
        // Guards the adapter: it is still null before a non-empty reply, and the empty starting
        // list keeps this loop and the filterList call from being reached.
        if (courseList.size() > 0) {
            for (TopCourseModel item : courseList) {
                // A match is a case-insensitive substring of the course name; for example "java"
                // matches "Core JAVA Basics". An empty text matches every course.
                if (item.getCoursename().toLowerCase().contains(text.toLowerCase())) {
                    filteredList.add(item);
                }
            }
            testSeriesDashAdapter.filterList(filteredList);
        }
    }

    private void getTestSeries() {
        // Lenient parsing lets Gson accept JSON that strict parsing rejects, such as unquoted
        // names.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        // A new Retrofit client is built for each request, with the base URL fixed here.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://courses.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        Api api = retrofit.create(Api.class);
        Call<TopCoursePojo> call = api.allCourse("PaidCourse");

        call.enqueue(new Callback<TopCoursePojo>() {
            @Override
            public void onResponse(Call<TopCoursePojo> call, Response<TopCoursePojo> response) {
                try {
                    // A count of "0" marks success; "1" and any other value only show a message
                    // and leave the list as it was. A null body or list throws inside the try and
                    // shows "Please try again".
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        // An empty success list leaves courseList, the adapter and the screen
                        // unchanged, with no message.
                        if (response.body().getResponse().size() > 0) {
                                courseList = response.body().getResponse();
                                testSeriesDashAdapter = new AllCourseListAdapter(response.body().getResponse(), AllCourseDashboard.this,response.body().getResponse().size());
                                recyclerView.setAdapter(testSeriesDashAdapter);
                                // Reapplies whatever was typed while the request was running, so
                                // the new adapter does not show the full list under an existing
                                // query.
                                filter(search_bar.getText().toString());
                        }
                    } else if (response.body().getCount().equalsIgnoreCase("1")) {
                        Toast.makeText(AllCourseDashboard.this, "Please try again", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(AllCourseDashboard.this, "User not found", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {
                    Toast.makeText(AllCourseDashboard.this, "Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<TopCoursePojo> call, Throwable t) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_back:
                finish();
                break;
            // Swaps the header for the search row; the text box keeps any earlier text.
            case R.id.search:
                linear_search.setVisibility(View.VISIBLE);
                linear_header.setVisibility(View.GONE);
                break;
            // Each see-all link opens its own list screen on top of this one, and this screen
            // stays on the back stack.
            case R.id.top_see_all:
                startActivity(new Intent(this, TopCourseActivity.class));
                break;
            case R.id.free_see_all:
                startActivity(new Intent(this, FreeCourseActivity.class));
                break;
            case R.id.paid_see_all:
                startActivity(new Intent(this, PaidCourseActivity.class));
                break;
            // Clearing the text fires onTextChanged with length 0, which restores the main section
            // and hides the grid; then the search row is hidden and the header returns.
            case R.id.clear_text:
                search_bar.setText("");
                linear_search.setVisibility(View.GONE);
                linear_header.setVisibility(View.VISIBLE);
                break;

        }
    }
}
