/*
 * Lists the entries returned by the student-list request for the stored mobile number. onCreate
 * sets up a vertical list and a back button, then calls getCourse once. getCourse uses an HTTP
 * client with a 60 s read timeout and a 20 s connect timeout. A non-empty response fills the list,
 * and an empty one has its count field checked to choose a toast. The progress indicator is shown
 * before the request and dismissed in both callbacks.
 */
package belroria.com.skillingyou.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.adapter.QuizUserListAdapter;
import belroria.com.skillingyou.pojo.QuizStudentListPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class QuizUserList extends AppCompatActivity implements View.OnClickListener {
    private PrefsHelper prefsHelper;

    ImageView btn_back;
    RecyclerView trainer_list;
    QuizUserListAdapter trainerListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_user_list);
        btn_back=findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
        trainer_list=findViewById(R.id.trainer_list);
        trainer_list.setHasFixedSize(true);
        trainer_list.setLayoutManager(new LinearLayoutManager(this));
        // Must be assigned before getCourse, which reads the stored mobile number from it.
        prefsHelper=new PrefsHelper(this);
        getCourse();
    }



    //STUDENT LIST
    private void getCourse() {
        Sharedata.progressShow(QuizUserList.this);
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        // The read timeout is 60 s and the connect timeout is 20 000 ms, i.e. 20 s, longer than
        // the client defaults, for a slow list response.
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(20000, TimeUnit.MILLISECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://quizapp.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();
        Api service = retrofit.create(Api.class);

        // The one-argument getPref may return null. The cast then passes null to the request
        // instead of a default value.
        Call<QuizStudentListPojo> couserlistcall = service.quiz_student_list((String) prefsHelper.getPref("mobile_number_key"));
        couserlistcall.enqueue(new Callback<QuizStudentListPojo>() {
            @Override
            public void onResponse(Call<QuizStudentListPojo> call, Response<QuizStudentListPojo> response) {
                try {
                    // A null body or list throws here. The exception is silently caught, and the
                    // progress indicator is still dismissed below.
                    if (response.body().getResponse().size() > 0) {
                        trainerListAdapter = new QuizUserListAdapter(response.body().getResponse(),QuizUserList.this);
                        trainer_list.setAdapter(trainerListAdapter);
                    } else {
                        // For an empty list, count "0" shows "Please try Again" and "1" shows
                        // nothing. Any other value shows "User not found", while a null count
                        // throws and is caught.
                        if (response.body().getCount().equalsIgnoreCase("0")) {
                            Toast.makeText(QuizUserList.this, "Please try Again", Toast.LENGTH_SHORT).show();
                        } else if (response.body().getCount().equalsIgnoreCase("1")) {

                        } else {
                            Toast.makeText(QuizUserList.this, "User not found", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {

                }
                // Placed after the try/catch, so the indicator closes on every response, parsed or
                // not.
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<QuizStudentListPojo> call, Throwable t) {
                Sharedata.progressDismish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The back button is the only view registered with this listener, so any other id is
        // ignored.
        switch (v.getId()){
            case R.id.btn_back:
            finish();
                break;
        }
    }
}
