/*
 * Lists the induction items for the course name saved in PrefsHelper under PaidCourseName.
 * onCreate prepares the list view and progress bar, calls coursenukeTable on the database DAO, and
 * then calls getCourse, which fetches the items with Retrofit. The reply decides whether the list
 * is shown, the screen closes, or a message appears.
 */
package belroria.com.skillingyou;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.allpaidcourse.InductionListAdapter;
import belroria.com.skillingyou.database.AppDatabase;
import belroria.com.skillingyou.model.EnglishModel;
import belroria.com.skillingyou.pojo.English_Pojo;
import belroria.com.skillingyou.utils.PrefsHelper;

public class InductionList extends AppCompatActivity {

    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    private ArrayList<EnglishModel> free_module1 = new ArrayList<>();
    private String intege;
    private Dialog dialog;
    SharedPreferences sharedPreferences;
    private ProgressBar progressBar;
    PrefsHelper prefsHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the individual course list layout, which supplies the lms_rec list and
        // progressBar ids.
        setContentView(R.layout.activity_individual_course_list);

        sharedPreferences = getSharedPreferences("skillingyou", Context.MODE_PRIVATE);

        recyclerView = (RecyclerView)findViewById(R.id.lms_rec);

        progressBar = (ProgressBar)findViewById (R.id.progressBar);



        // Tells RecyclerView that adapter changes never change the list's own size, so it can skip
        // re-measuring itself.
        recyclerView.setHasFixedSize(true);

        //layout manager
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        AppDatabase.getAppDatabase(getApplicationContext()).userDao().coursenukeTable();

        // Stays visible until one of the callbacks hides it.
        progressBar.setVisibility(View.VISIBLE);
        prefsHelper = new PrefsHelper(this);

        getCourse();


    }

    InductionListAdapter lmsMain_adapter;


    private void getCourse() {
        Gson gson = new GsonBuilder ().setLenient ().create ();
        // Sets a 60 second read timeout and a 20 second (20000 ms) connect timeout for this client
        // only.
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(20000, TimeUnit.MILLISECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning-app.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)

                .build();

        Api service = retrofit.create(Api.class);
        // The value from getPref is cast, so the value saved under PaidCourseName must be a
        // String.
        Call<English_Pojo> userCall = service.induction_list((String)prefsHelper.getPref("PaidCourseName"));
        userCall.enqueue(new Callback<English_Pojo>() {
            @Override
            public void onResponse(Call<English_Pojo> call, Response<English_Pojo> response) {
                progressBar.setVisibility(View.GONE);

                try {
                    // If any items came back, they are shown along with the count. An empty list
                    // with count "0" shows a retry message, "1" closes the screen, and anything
                    // else shows "User not found". For example, an empty list with count "2" shows
                    // "User not found".
                    if (response.body().getResponse().size()>0){

                        lmsMain_adapter = new InductionListAdapter(response.body().getResponse(), InductionList.this, response.body().getCount());
                        recyclerView.setAdapter(lmsMain_adapter);
                    }else if(response.body().getCount().equalsIgnoreCase("0")){
                        Toast.makeText(InductionList.this, "Please try Again", Toast.LENGTH_SHORT).show();
                    }else if(response.body().getCount().equalsIgnoreCase("1")){
                        finish();
                    }else {
                        Toast.makeText(InductionList.this, "User not found", Toast.LENGTH_SHORT).show();
                    }
                }catch(Exception e){
                    // A null body or a null count throws into this catch and shows the retry
                    // message.
                    Toast.makeText(InductionList.this, "Please try Again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<English_Pojo> call,Throwable t) {
                progressBar.setVisibility(View.GONE);
                // On a network failure the exception text is shown in the toast.
                Toast.makeText(InductionList.this, "Failed "+t.toString(), Toast.LENGTH_SHORT).show();
            }

        });
    }
}
