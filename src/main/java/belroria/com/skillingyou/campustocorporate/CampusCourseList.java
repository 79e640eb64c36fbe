/*
 * Shows the "Campus To Corporate" course list. onCreate sets up the list and the back button, then
 * getCourses asks the server for the courses and installs an adapter when the answer comes back. A
 * progress dialog from Sharedata is shown before the request and dismissed on both the response
 * path and the failure path.
 */
package belroria.com.skillingyou.campustocorporate;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.adapter.CampusCourseListAdapter;
import belroria.com.skillingyou.pojo.TestSeriesPojo;
import belroria.com.skillingyou.sharedata.Sharedata;

/**
 * Lists the courses of "Campus To Corporate" returned by paidCourse; a course opens through
 * CampusCourseListAdapter (IndividualCourseList).
 */
public class CampusCourseList extends AppCompatActivity {
    private RecyclerView recyclerView;
    CampusCourseListAdapter campusCourseListAdapter;
    RecyclerView.LayoutManager layoutManager;
    SharedPreferences sharedPreferences;
    ImageView btn_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_course);
        // The screen reuses the activity_free_course layout, and its test_recycler view holds the
        // courses.
        recyclerView = (RecyclerView) findViewById(R.id.test_recycler);
        btn_back = (ImageView) findViewById(R.id.btn_back);
        sharedPreferences = getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
        layoutManager = new LinearLayoutManager(CampusCourseList.this);
        recyclerView.setLayoutManager(layoutManager);

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        getCourses();
    }

    private void getCourses() {
        Sharedata.progressShow(CampusCourseList.this);
        // Lenient Gson accepts loosely formed JSON from the server.
        Gson gson = new GsonBuilder().setLenient().create();
        // A new Retrofit client is built on every call, and the paths declared in Api resolve
        // against this base URL.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://courses.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api api = retrofit.create(Api.class);
        Call<TestSeriesPojo> call = api.paidCourse("Campus To Corporate");
        call.enqueue(new Callback<TestSeriesPojo>() {
            // Retrofit on Android delivers callbacks on the main thread, so views can be changed
            // here.
            @Override
            public void onResponse(Call<TestSeriesPojo> call, Response<TestSeriesPojo> response) {
                try {
                    // The adapter is installed only when count equals "0", ignoring case; any
                    // other count shows a retry toast. A null body throws inside the try and ends
                    // in the same toast.
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        // The adapter receives the course list, this activity and the list's size.
                        campusCourseListAdapter = new CampusCourseListAdapter(response.body().getResponse(), CampusCourseList.this, response.body().getResponse().size());
                        recyclerView.setAdapter(campusCourseListAdapter);
                    } else {
                        Toast.makeText(CampusCourseList.this, "Please try again", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(CampusCourseList.this, "Please try again", Toast.LENGTH_SHORT).show();
                }
                // This runs after either branch and after a caught exception, so the dialog closes
                // on every response.
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<TestSeriesPojo> call, Throwable t) {
                Sharedata.progressDismish();
                // t.toString() gives the exception's class name and message.
                Toast.makeText(CampusCourseList.this, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
