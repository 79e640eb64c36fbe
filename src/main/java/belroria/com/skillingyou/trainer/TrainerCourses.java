/*
 * Lists the courses of one trainer, identified by the number stored under "Trainer_NUMBER".
 * TrainerDashboard saves that number before it opens this screen. onCreate sets up the list,
 * clears the local test-series table and then starts getTestSeries. getTestSeries sends the number
 * to trainercourse through Retrofit and shows the returned courses with MyCourseAdapterNew. Unlike
 * a failed load of today's mock tests, a failed load here leaves the screen open and only shows a
 * toast.
 */
package belroria.com.skillingyou.trainer;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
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
import belroria.com.skillingyou.adapter.MyCourseAdapterNew;
import belroria.com.skillingyou.database.AppDatabase;
import belroria.com.skillingyou.pojo.MyCoursePojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * The activity is its own click listener; onClick handles only the back button.
 */
public class TrainerCourses extends AppCompatActivity implements View.OnClickListener {

    ImageView btn_back;
    private ProgressBar progressBar;
    private RecyclerView recyclerView;
    MyCourseAdapterNew testSeriesDashAdapter;
    RecyclerView.LayoutManager layoutManager;
    PrefsHelper prefsHelper;
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trainer_course);

        btn_back=findViewById(R.id.btn_back);
        recyclerView=findViewById(R.id.test_recycler);

        sharedPreferences=this.getSharedPreferences("skillingyou",MODE_PRIVATE);

        btn_back.setOnClickListener(this);

        recyclerView.setHasFixedSize(true);
        layoutManager=new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        prefsHelper=new PrefsHelper(this);

        // Runs on every creation of this screen, before the request is sent.
        AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesnukeTable();

        getTestSeries();
    }

    /**
     * Opens the progress dialog, builds a Retrofit client with lenient Gson and sends the request
     * asynchronously. Each callback path closes the dialog.
     */
    private void getTestSeries(){
        Sharedata.progressShow(this);
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://courses-portal.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        Api api = retrofit.create(Api.class);

        // The cast expects a String preference; the value is the mobile number TrainerDashboard
        // was opened with.
        Call<MyCoursePojo> call = api.trainercourse((String)prefsHelper.getPref("Trainer_NUMBER"));

        call.enqueue(new Callback<MyCoursePojo>() {
            @Override
            public void onResponse(Call<MyCoursePojo> call, Response<MyCoursePojo> response) {
                try {
                    // Count "0" is success; an empty list with that count leaves the RecyclerView
                    // without an adapter.
                    if (response.body().getCount().equalsIgnoreCase("0")) {

                        if (response.body().getResponse().size() > 0){

                            testSeriesDashAdapter=new MyCourseAdapterNew(response.body().getResponse(),TrainerCourses.this);
                            recyclerView.setAdapter(testSeriesDashAdapter);
                        }


                    } else if (response.body().getCount().equalsIgnoreCase("1")) {
                        Toast.makeText(TrainerCourses.this, "Please try again", Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(TrainerCourses.this, "User not found", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // A null body, for example on a non-2xx response, ends up here and shows the
                    // same retry message as count "1".
                    Toast.makeText(TrainerCourses.this, "Please try again", Toast.LENGTH_SHORT).show();
                }
                // Reached after every onResponse branch, including the catch.
                Sharedata.progressDismish();

            }

            @Override
            public void onFailure(Call<MyCoursePojo> call, Throwable t) {
                // Network or conversion failures close the dialog and show the throwable's text.
                Sharedata.progressDismish();
                Toast.makeText(TrainerCourses.this, "Failed "+t.toString(), Toast.LENGTH_SHORT).show();

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener.
        if (v.getId()==R.id.btn_back)
        {
            finish();
        }
    }

}
