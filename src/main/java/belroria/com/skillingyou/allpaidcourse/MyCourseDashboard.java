/*
 * Shows the user's purchased courses in a two-column grid. onCreate starts with the empty-state
 * layout visible and the course layout hidden, calls the DAO's testseriesnukeTable, then fetches
 * courses for the phone number stored under "mobile_number_key" in the "skillingyou" preferences.
 * Only a response with count "0" and a non-empty list swaps the two layouts and attaches
 * MyCourseAdapterNew; any other outcome leaves the empty state showing. A progress dialog from
 * Sharedata is shown around the request and dismissed on both success and failure.
 */
package belroria.com.skillingyou.allpaidcourse;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.EnglishSpeakingCourse;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.adapter.MyCourseAdapterNew;
import belroria.com.skillingyou.database.AppDatabase;
import belroria.com.skillingyou.pojo.MyCoursePojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class MyCourseDashboard extends AppCompatActivity implements
        View.OnClickListener {
    private RecyclerView recyclerView;
    MyCourseAdapterNew testSeriesDashAdapter;
    private ProgressBar progressBar;
    RecyclerView.LayoutManager layoutManager;
    ImageView btn_back,english_image;
    PrefsHelper prefsHelper;
    SharedPreferences sharedPreferences;
    TextView browse_course;
    LinearLayout course_layout,empty_layout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_course_dashboard);

        recyclerView =  findViewById(R.id.test_recycler);
        browse_course=findViewById(R.id.browse_course);
        course_layout=findViewById(R.id.course_layout);
        empty_layout=findViewById(R.id.empty_layout);
        // The empty state is the default, so a failed or empty fetch needs no further view
        // changes.
        course_layout.setVisibility(View.GONE);
        empty_layout.setVisibility(View.VISIBLE);
        sharedPreferences=getSharedPreferences("skillingyou",MODE_PRIVATE);
        btn_back=findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        browse_course.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyCourseDashboard.this,AllCourseDashboard.class));
            }
        });


        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        prefsHelper=new PrefsHelper(this);

        AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesnukeTable();

        getTestSeries();
    }

    private void getTestSeries() {
        // The dialog shown here must be closed through Sharedata.progressDismish in every callback
        // path, or it stays on screen.
        Sharedata.progressShow(this);
        Gson gson = new GsonBuilder().setLenient().create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://courses.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        Api api = retrofit.create(Api.class);


        // An unset phone number is sent as an empty string rather than being skipped.
        final Call<MyCoursePojo> call = api.myCourse(sharedPreferences.getString("mobile_number_key",""));


        call.enqueue(new Callback<MyCoursePojo>() {
            @Override
            public void onResponse(Call<MyCoursePojo> call, Response<MyCoursePojo> response) {

                // Count "0" marks a usable result here. A body with count "1", a null body, or an
                // empty list all fall through without any view change.
                if(response.body() != null && response.body().getCount().equalsIgnoreCase("0")){

                    if (response.body().getResponse().size()>0){
                        course_layout.setVisibility(View.VISIBLE);
                        empty_layout.setVisibility(View.GONE);
                        // The adapter is built directly from the response list.
                        testSeriesDashAdapter = new MyCourseAdapterNew(response.body().getResponse(),MyCourseDashboard.this);
                        recyclerView.setAdapter(testSeriesDashAdapter);

                    }



                }else if(response.body() != null && response.body().getCount().equalsIgnoreCase("1")){

                }

                // Runs for every response that reaches this point, whatever its count.
                Sharedata.progressDismish();

            }
            @Override
            public void onFailure(Call<MyCoursePojo> call, Throwable t) {

                // Network or conversion failures only close the dialog, and the empty state stays
                // visible.
                Sharedata.progressDismish();

            }
        });
    }



    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // Saves the course name under "PaidCourseName" before navigating. An empty
            // "course_introduction_date" opens EnglishSpeakingCourse directly. Otherwise the
            // stored date is parsed as dd/MM/yyyy and compared with the current time, and the
            // past-date branch, the future-date branch and a parse failure all start
            // EnglishSpeakingCourse too.
            case R.id.english_image:

                prefsHelper.savePref("PaidCourseName","English Bolo Bedhadak");
                if (sharedPreferences.getString("course_introduction_date","").equalsIgnoreCase("")){
                    startActivity(new Intent(this,EnglishSpeakingCourse.class));
                }else{
                    String course_intro_date1=sharedPreferences.getString("course_introduction_date","");
                    SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy");
                    try {
                        // SimpleDateFormat is lenient by default, so an out-of-range day such as
                        // 32 rolls into the next month instead of failing. The parsed Date is
                        // midnight at the start of that day in the device's default time zone.
                        Date strDate = dateFormatter.parse(course_intro_date1);
                        if (System.currentTimeMillis() > strDate.getTime()) {
                            startActivity(new Intent(MyCourseDashboard.this,EnglishSpeakingCourse.class));
                        } else {
                            startActivity(new Intent(this,EnglishSpeakingCourse.class));


                        }
                    } catch (ParseException e1) {
                        e1.printStackTrace();
                        startActivity(new Intent(this,EnglishSpeakingCourse.class));
                    }

                }

                break;
            default:
                break;
        }

    }
}
