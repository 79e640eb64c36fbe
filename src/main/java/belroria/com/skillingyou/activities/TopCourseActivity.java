/*
 * Shows paid courses in a two-column grid and filters them by name as the user types.
 * getTopCourses requests the "PaidCourse" list, stores it in courseList and builds the
 * TopCourseListAdapter. filter later reads courseList and pushes matching items to that adapter
 * through filterList. The search icon swaps the header for the search row, and the clear icon
 * empties the field and swaps back.
 */
package belroria.com.skillingyou.activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import belroria.com.skillingyou.adapter.TopCourseListAdapter;
import belroria.com.skillingyou.model.TopCourseModel;
import belroria.com.skillingyou.pojo.TopCoursePojo;
import belroria.com.skillingyou.sharedata.Sharedata;

public class TopCourseActivity extends AppCompatActivity implements View.OnClickListener {
    RecyclerView topCourseRecycler;
    TopCourseListAdapter topCourseListAdapter;
    /**
     * Holds the full unfiltered list. filter only reads it, so clearing the search can bring back
     * every course.
     */
    private List<TopCourseModel> courseList = new ArrayList<>();
    ImageView search, clear_text, btn_back;
    EditText search_bar;
    LinearLayout linear_search, linear_header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_ui_top_course);
        topCourseRecycler = findViewById(R.id.topCourseRecycler);
        search = findViewById(R.id.search);
        search.setOnClickListener(this);
        clear_text = findViewById(R.id.clear_text);
        clear_text.setOnClickListener(this);
        search_bar = findViewById(R.id.search_edit);
        linear_search = findViewById(R.id.linear_search);
        linear_header = findViewById(R.id.linear_header);
        // Filtering runs on every change, including the setText("") done by the clear icon.
        search_bar.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            public void afterTextChanged(Editable editable) {
            }

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                filter(charSequence.toString());
            }
        });
        btn_back = (ImageView) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
        topCourseRecycler.setHasFixedSize(true);
        // Two columns per row.
        topCourseRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        getTopCourses();

    }

    public void onClick(View view) {
        // Back finishes the screen, clear resets the search, and search opens the search row. Any
        // other id is ignored.
        int id = view.getId();
        if (id == R.id.btn_back) {
            finish();
        } else if (id != R.id.clear_text) {
            if (id == R.id.search) {
                linear_search.setVisibility(View.VISIBLE);
                linear_header.setVisibility(View.GONE);
            }
        } else {
            // Setting empty text fires the watcher with "", and every name contains "", so the
            // grid shows all courses again.
            search_bar.setText("");
            linear_search.setVisibility(View.GONE);
            linear_header.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Keeps the courses whose name contains str, ignoring case. For example, "jav" matches "Java
     * Basics", and the result is passed to the adapter.
     */
    private void filter(String str) {
        ArrayList arrayList = new ArrayList();
        // courseList becomes non-empty only in the same step that creates topCourseListAdapter. So
        // this check also keeps filterList from running before the adapter exists, and typing
        // before the list loads does nothing.
        if (this.courseList.size() > 0) {
            for (TopCourseModel topCourseModel : this.courseList) {
                if (topCourseModel.getCoursename().toLowerCase().contains(str.toLowerCase())) {
                    arrayList.add(topCourseModel);
                }
            }
            this.topCourseListAdapter.filterList(arrayList);
        }
    }

    private void getTopCourses() {
        // The dialog is dismissed at the end of onResponse and in onFailure.
        Sharedata.progressShow(this);
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setLenient();
        // Uses lenient Gson and a default client, and always asks for the "PaidCourse" list.
        new Retrofit.Builder().baseUrl("https://training-portal.example/").addConverterFactory(GsonConverterFactory.create(gsonBuilder.create())).build().create(Api.class).topCourse("PaidCourse").enqueue(new Callback<TopCoursePojo>() {
            public void onFailure(Call<TopCoursePojo> call, Throwable th) {
                Sharedata.progressDismish();
            }

            public void onResponse(Call<TopCoursePojo> call, Response<TopCoursePojo> response) {
                try {
                    // A count of "0" means success. An empty list with that count leaves the grid
                    // and courseList empty, with no message.
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        if (response.body().getResponse().size() > 0) {
                            // Stored so filter can search it later.
                            TopCourseActivity.this.courseList = response.body().getResponse();
                            TopCourseActivity topCourseActivity = TopCourseActivity.this;
                            // The third argument passes the list size along with the list.
                            topCourseActivity.topCourseListAdapter = new TopCourseListAdapter(response.body().getResponse(), TopCourseActivity.this, response.body().getResponse().size());
                            TopCourseActivity.this.topCourseRecycler.setAdapter(TopCourseActivity.this.topCourseListAdapter);
                        }
                    } else if (response.body().getCount().equalsIgnoreCase("1")) {
                        // A count of "1" and a thrown exception both show "Please try again". Any
                        // other count shows "User not found".
                        Toast.makeText(TopCourseActivity.this, "Please try again", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(TopCourseActivity.this, "User not found", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(TopCourseActivity.this, "Please try again", Toast.LENGTH_SHORT).show();
                }
                // Placed after the try/catch so the dialog closes for every response, parsed or
                // not.
                Sharedata.progressDismish();
            }
        });
    }

}
