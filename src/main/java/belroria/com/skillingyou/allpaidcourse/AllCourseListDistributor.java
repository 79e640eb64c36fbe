/*
 * Loads the list of paid courses from the courses API and shows it in a vertical RecyclerView,
 * with a search bar that filters the list by course name as the user types. onCreate wires the
 * views, clears a local test-series table and starts the asynchronous load. The network callback
 * stores the full list in courseList and creates the adapter. filter reads both courseList and the
 * adapter, so filtering does nothing until a load has succeeded.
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
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.adapter.MainCourseListAdapter;
import belroria.com.skillingyou.database.AppDatabase;
import belroria.com.skillingyou.model.CourseListModel;
import belroria.com.skillingyou.pojo.CourseListPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class AllCourseListDistributor extends AppCompatActivity implements MainCourseListAdapter.SelectCourse, View.OnClickListener {
    private RecyclerView recyclerView;
    MainCourseListAdapter testSeriesDashAdapter;
    RecyclerView.LayoutManager layoutManager;
    ImageView btn_back,search;
    EditText search_bar;
    TextView course_txt;

    PrefsHelper prefsHelper;
    /**
     * Holds the full unfiltered list from the last successful load. filter always searches this
     * list, not what the adapter is showing, so deleting characters brings hidden items back.
     */
    private List<CourseListModel> courseList = new ArrayList<>();
    private ProgressBar progressBar;
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_course_distributor);
        recyclerView = (RecyclerView)findViewById(R.id.test_recycler);
        search = (ImageView)findViewById(R.id.search);
        course_txt = (TextView)findViewById(R.id.course_txt);
        sharedPreferences = getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
        btn_back = (ImageView)findViewById(R.id.btn_back);
        search_bar = (EditText)findViewById(R.id.search_bar);
        search.setOnClickListener(this);
        btn_back.setOnClickListener(this);


        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        prefsHelper = new PrefsHelper(this);

        // Empties the local test-series table every time this screen is created, before the
        // network load starts.
        AppDatabase db = AppDatabase.getAppDatabase(getApplicationContext());
        db.userDao().testseriesnukeTable();

        getTestSeries();
        search_bar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Runs on every keystroke, so the list is filtered again as the user types. Before
                // the load finishes, filter returns early because the adapter is still null.
                filter(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }



    private void getTestSeries() {
        // The progress indicator shown here is dismissed in both onResponse and onFailure.
        Sharedata.progressShow(this);
        // Lenient parsing lets Gson accept slightly malformed JSON from the server instead of
        // failing the call.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://courses.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api api = retrofit.create(Api.class);

        Call<CourseListPojo> mCall = api.course_list("PaidCourse");
        mCall.enqueue(new Callback<CourseListPojo>() {
            @Override
            public void onResponse(Call<CourseListPojo> call, Response<CourseListPojo> response) {
                try {
                    // A count of "0" with a non-empty response fills the list and creates the
                    // adapter. A count of "0" with an empty response leaves the adapter null, so
                    // search stays inert. "1" shows a retry toast and any other count shows "User
                    // not found". Any exception thrown in this block, such as one from a null
                    // body, also ends in the retry toast.
                    if (response.body().getCount().equalsIgnoreCase("0")){
                        if(response.body().getResponse().size()>0){
                            courseList = response.body().getResponse();

                            // The activity is passed both as the context and as the SelectCourse
                            // listener, along with the item count.
                            testSeriesDashAdapter = new MainCourseListAdapter(response.body().getResponse(), AllCourseListDistributor.this, response.body().getResponse().size(),AllCourseListDistributor.this);
                            recyclerView.setAdapter(testSeriesDashAdapter);
                        }
                    }
                    else if (response.body().getCount().equalsIgnoreCase("1")){
                        Toast.makeText(AllCourseListDistributor.this, "Please try again", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        Toast.makeText(AllCourseListDistributor.this, "User not found", Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    Toast.makeText(AllCourseListDistributor.this, "Please try again", Toast.LENGTH_SHORT).show();
                }
                // Placed after the try/catch so the progress indicator is dismissed on every
                // response path, including the exception path.
                Sharedata.progressDismish();
            }
            @Override
            public void onFailure(Call<CourseListPojo> call, Throwable t) {
                Sharedata.progressDismish();
                Toast.makeText(AllCourseListDistributor.this, "Failed "+t.toString(), Toast.LENGTH_SHORT).show();

            }
        });


    }

    @Override
    public void onCourseSelected(String coursename, String course_price) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            finish();
        } else if (id == R.id.search) {
            // The search icon only reveals the bar and hides the title. Any text already in the
            // bar stays, and the current filter stays applied.
            search_bar.setVisibility(View.VISIBLE);
            course_txt.setVisibility(View.GONE);
        }
    }
    /**
     * Matches by case-insensitive substring. For example, "java" matches "Core Java". Empty text
     * matches every item, so clearing the bar shows the full list again.
     */
    private void filter(String text) {
        // nothing to filter until the course list has been loaded
        if (testSeriesDashAdapter == null) {
            return;
        }
        ArrayList<CourseListModel> filteredList = new ArrayList<CourseListModel>();

        // running a for loop to compare elements.
        for (CourseListModel item : courseList) {
            // checking if the entered string matched with any item of our recycler view.
            if (item.getCoursename().toLowerCase().contains(text.toLowerCase())) {
                // if the item is matched we are
                // adding it to our filtered list.
                filteredList.add(item);
            }
        }
        // calling a method of the adapter class and passing our filtered list
        testSeriesDashAdapter.filterList(filteredList);
    }

}
