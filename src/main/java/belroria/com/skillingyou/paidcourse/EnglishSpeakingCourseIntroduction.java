/*
 * Shows the introduction lessons of the English speaking course. On creation it saves tomorrow's
 * date in preferences, clears the cached course table, shows a spinner and requests lessons for
 * the saved mobile number. The response callback hides the spinner and then does one of three
 * things: it attaches an EnglishIntroductionAdapter, sends the user to MainActivity, or shows a
 * message. The proceed button opens EnglishSpeakingCourse and closes this screen, so Back does not
 * return here.
 */
package belroria.com.skillingyou.paidcourse;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.EnglishSpeakingCourse;
import belroria.com.skillingyou.MainActivity;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.database.AppDatabase;
import belroria.com.skillingyou.model.EnglishModel;
import belroria.com.skillingyou.pojo.English_Pojo;

public class EnglishSpeakingCourseIntroduction extends AppCompatActivity implements View.OnClickListener {

    private ArrayList<EnglishModel> free_module1 = new ArrayList<>();
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    EnglishIntroductionAdapter lmsMain_adapter;
    private ProgressBar progressBar;
    private String intege;
    SharedPreferences sharedPreferences;
    TextView proceed_to_main;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.english_speaking_intro);
        sharedPreferences=getSharedPreferences("skillingyou",MODE_PRIVATE);

        proceed_to_main=findViewById(R.id.proceed_to_main);
        proceed_to_main.setOnClickListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.lms_rec);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // This tells the RecyclerView that item changes never resize the RecyclerView itself,
        // which lets it skip a full layout pass.
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // store tomorrow's date as the course introduction date
Date todays_date= new Date();
Calendar calendar=Calendar.getInstance();
calendar.setTime(todays_date);
// Calendar.add carries the result over, so adding a day to the last day of a month gives the first
// of the next month, and the last day of the year rolls into the next year.
calendar.add(Calendar.DATE,1);
Date tomorrow=calendar.getTime();
        System.out.println("Current time => " + calendar);
      // The pattern gives a zero-padded day and month with a four-digit year, formatted in the
      // device's default locale and time zone.
      String increased_date=new SimpleDateFormat("dd/MM/yyyy").format(tomorrow);

// apply saves in the background. Any screen that reads "course_introduction_date" must expect this
// dd/MM/yyyy text.
sharedPreferences.edit().putString("course_introduction_date",increased_date).apply();

        // clear the cached course table
        AppDatabase.getAppDatabase(getApplicationContext()).userDao().coursenukeTable();
        // The spinner is shown before the request starts, and both callbacks hide it again.
        progressBar.setVisibility(View.VISIBLE);
        getFee();
    }

    private void getFee() {
        // Lenient parsing lets Gson accept JSON that strict mode would reject.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit=new Retrofit.Builder().baseUrl("https://courses.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        Api api=retrofit.create(Api.class);

        // If no mobile number has been saved, the request is still sent, with an empty string.
        Call<English_Pojo> call=api.English_speaking_intro(sharedPreferences.getString("mobile_number_key", ""));

        // enqueue runs the request off the main thread, and on Android Retrofit delivers the
        // callbacks on the main thread, which is why they can touch views directly.
        call.enqueue(new Callback<English_Pojo>() {
            @Override
            public void onResponse(Call<English_Pojo> call, Response<English_Pojo> response) {
                progressBar.setVisibility(View.GONE);
                try {
                    // A non-empty lesson list fills the screen. An empty one falls through to the
                    // count check. A missing body or list throws, and the catch below handles it.
                    if (response.body().getResponse().size()>0){

                        lmsMain_adapter=new EnglishIntroductionAdapter(response.body().getResponse(),EnglishSpeakingCourseIntroduction.this);
                        recyclerView.setAdapter(lmsMain_adapter);

                    }else if (response.body().getCount().equalsIgnoreCase("1")){
                        // The empty-list case with count "1" (compared case-insensitively) sends
                        // the user back to MainActivity. Any other count shows "User not found".
                        startActivity(new Intent(EnglishSpeakingCourseIntroduction.this, MainActivity.class));
                        finish();
                        Toast.makeText(EnglishSpeakingCourseIntroduction.this,"Please try again",Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(EnglishSpeakingCourseIntroduction.this,"User not found",Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    // Every exception raised while reading the response ends up here, including a
                    // missing body from an unsuccessful HTTP status.
                    Toast.makeText(EnglishSpeakingCourseIntroduction.this,"Failed to load, please try again",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<English_Pojo> call, Throwable t) {
                // Called when no usable response arrived, for example a network error or a body
                // that could not be converted. The exception's text is shown to the user.
                progressBar.setVisibility(View.GONE);
                Toast.makeText(EnglishSpeakingCourseIntroduction.this,"Failed "+t.toString(),Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void onClick(View v) {

        // The activity is the listener for its own views, so the id decides the action. Only the
        // proceed button is handled.
        if (v.getId()==R.id.proceed_to_main){
       startActivity(new Intent(EnglishSpeakingCourseIntroduction.this,EnglishSpeakingCourse.class));
       finish();
        }
    }
}
