/*
 * Loads the "new" course introduction list for the saved mobile number and shows it through
 * EnglishFabAdapter. It follows the same spinner, request and three-way response handling as
 * EnglishSpeakingCourseIntroduction, but calls a different endpoint. It also records a page visit
 * with the paid course name instead of saving a date. onCreate clears the cached course table
 * before the request starts.
 */
package belroria.com.skillingyou.paidcourse;

import android.content.Intent;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.MainActivity;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.database.AppDatabase;
import belroria.com.skillingyou.model.EnglishModel;
import belroria.com.skillingyou.pojo.English_Pojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class EnglishSpeakingCourseIntroductionNew extends AppCompatActivity implements View.OnClickListener {

    private ArrayList<EnglishModel> free_module1 = new ArrayList<>();
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    EnglishFabAdapter lmsMain_adapter;
    private ProgressBar progressBar;
    private String intege;
    SharedPreferences sharedPreferences;
    PrefsHelper prefsHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.introduction_layout);
        sharedPreferences=getSharedPreferences("skillingyou",MODE_PRIVATE);
        // The helper supplies the paid course name that is sent with the visit record.
        prefsHelper=new PrefsHelper(this);

        recyclerView = (RecyclerView) findViewById(R.id.lms_rec);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // clear the cached course table
        AppDatabase.getAppDatabase(getApplicationContext()).userDao().coursenukeTable();
        progressBar.setVisibility(View.VISIBLE);
        // The Object overload of String.valueOf turns a null preference into the text "null", so
        // tracking receives a label instead of throwing.
        Sharedata.getInstance().track_user("Course Fab Page",""+String.valueOf((Object) prefsHelper.getPref("PaidCourseName")),"Visit","");
        getFee();
    }

    private void getFee() {
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit=new Retrofit.Builder().baseUrl("https://courses.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        Api api=retrofit.create(Api.class);

        // This uses the same mobile number key as the other introduction screen. A missing number
        // is sent as an empty string.
        Call<English_Pojo> call=api.English_speaking_intro_new(sharedPreferences.getString("mobile_number_key", ""));

        call.enqueue(new Callback<English_Pojo>() {
            @Override
            public void onResponse(Call<English_Pojo> call, Response<English_Pojo> response) {
                progressBar.setVisibility(View.GONE);
                try {
                    // A non-empty list fills the RecyclerView. An empty list with count "1"
                    // returns the user to MainActivity. Any other empty result shows "User not
                    // found".
                    if (response.body().getResponse().size()>0){

                        lmsMain_adapter=new EnglishFabAdapter(response.body().getResponse(),EnglishSpeakingCourseIntroductionNew.this);
                        recyclerView.setAdapter(lmsMain_adapter);

                    }else if (response.body().getCount().equalsIgnoreCase("1")){
                        startActivity(new Intent(EnglishSpeakingCourseIntroductionNew.this, MainActivity.class));
                        finish();
                        Toast.makeText(EnglishSpeakingCourseIntroductionNew.this,"Please try again",Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(EnglishSpeakingCourseIntroductionNew.this,"User not found",Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    // Unlike the other screen, a parsing or missing-body failure here shows the
                    // same "Please try again" text as the MainActivity redirect.
                    Toast.makeText(EnglishSpeakingCourseIntroductionNew.this,"Please try again",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<English_Pojo> call, Throwable t) {
                // A network or conversion failure hides the spinner and shows the exception's
                // text.
                progressBar.setVisibility(View.GONE);
                Toast.makeText(EnglishSpeakingCourseIntroductionNew.this,"Failed "+t.toString(),Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
}
