/*
 * Lists courses from the server in a two-column grid and filters them by name as the user types.
 * onCreate binds the header, search bar and grid and then calls getTopCourses. When the reply's
 * count field is "0" and its list is not empty, getTopCourses stores the list in courseList and
 * creates the adapter. Each text change calls filter, which builds the matching subset from
 * courseList and passes it to the adapter. The search and clear icons switch between the header
 * and the search bar.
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
import belroria.com.skillingyou.adapter.CompetitiveCourseListAdapter;
import belroria.com.skillingyou.model.TopCourseModel;
import belroria.com.skillingyou.pojo.TopCoursePojo;
import belroria.com.skillingyou.sharedata.Sharedata;

public class CompetitiveCourseActivity extends AppCompatActivity implements View.OnClickListener {
    RecyclerView topCourseRecycler;

    /**
     * Holds the full server list; filter always searches this rather than the adapter's current
     * subset, so deleting characters widens the results again.
     */
    private List<TopCourseModel> courseList = new ArrayList<>();
    CompetitiveCourseListAdapter topCourseListAdapter;
    ImageView search, clear_text;
    EditText search_bar;
    LinearLayout linear_search, linear_header;
    ImageView btn_back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_ui_competitive_course);

        topCourseRecycler = findViewById(R.id.topCourseRecycler);
        search = findViewById(R.id.search);
        search.setOnClickListener(this);
        clear_text = findViewById(R.id.clear_text);
        clear_text.setOnClickListener(this);
        search_bar = findViewById(R.id.search_edit);
        linear_search = findViewById(R.id.linear_search);
        linear_header = findViewById(R.id.linear_header);

        search_bar.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke, with the whole current text as the query.
                filter(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);

        topCourseRecycler.setHasFixedSize(true);

        // Two columns per row; setHasFixedSize above tells the RecyclerView that content changes
        // won't resize it.
        topCourseRecycler.setLayoutManager(new GridLayoutManager(CompetitiveCourseActivity.this, 2));
        getTopCourses();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_back:
                finish();
                break;
            case R.id.clear_text:
                // Setting empty text fires the watcher, so filter("") runs and restores the full
                // list before the search bar is hidden.
                search_bar.setText("");
                linear_search.setVisibility(View.GONE);
                linear_header.setVisibility(View.VISIBLE);

                break;
            case R.id.search:
                // Only the visibility changes here; the current query and filtered list stay as
                // they are.
                linear_search.setVisibility(View.VISIBLE);
                linear_header.setVisibility(View.GONE);

                break;

        }
    }

    private void filter(String text) {
        ArrayList<TopCourseModel> filteredList = new ArrayList<>();
        // Before a successful load the list is empty and the adapter is null, so this check skips
        // filterList until data has arrived.
        if (courseList.size() > 0) {
            for (TopCourseModel item : courseList) {
                // Case-insensitive substring match: the query "cg" keeps a course named "SSC CGL",
                // and an empty query keeps every item.
                if (item.getCoursename().toLowerCase().contains(text.toLowerCase())) {
                    filteredList.add(item);
                }
            }

            topCourseListAdapter.filterList(filteredList);
        }

    }

    private void getTopCourses() {
        Sharedata.progressShow(CompetitiveCourseActivity.this);
        // Lenient mode lets Gson accept slightly malformed JSON in the reply.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        // No custom OkHttpClient is given here, so Retrofit uses its default client and timeouts
        // instead of the 30-second ones used on other screens.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://portal.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api api = retrofit.create(Api.class);
        // The fixed string "PaidCourse" is the only value sent; no stored user data goes with this
        // request.
        Call<TopCoursePojo> call = api.competitiveCourse("PaidCourse");
        call.enqueue(new Callback<TopCoursePojo>() {
            @Override
            public void onResponse(Call<TopCoursePojo> call, Response<TopCoursePojo> response) {
                try {
                    if (response.body() == null) {
                        Toast.makeText(CompetitiveCourseActivity.this, "Please try again", Toast.LENGTH_SHORT).show();
                    } else if (response.body().getCount().equalsIgnoreCase("0")) {
                        if (response.body().getResponse().size() > 0) {
                            courseList= response.body().getResponse();
                            // The adapter is created only on this path, so a success reply with an
                            // empty list leaves the grid without an adapter.
                            topCourseListAdapter = new CompetitiveCourseListAdapter(response.body().getResponse(), CompetitiveCourseActivity.this, response.body().getResponse().size());
                            topCourseRecycler.setAdapter(topCourseListAdapter);

                        }

                    }
                    else if (response.body().getCount().equalsIgnoreCase("1")) {
                        Toast.makeText(CompetitiveCourseActivity.this, "Please try again", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(CompetitiveCourseActivity.this, "User not found", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                }
                // Runs after the try/catch, so the indicator clears on every response, even when
                // an exception was caught and ignored.
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<TopCoursePojo> call, Throwable t) {

                // A network failure only clears the indicator; no message is shown and the grid
                // stays empty.
                Sharedata.progressDismish();


            }
        });
    }
}
