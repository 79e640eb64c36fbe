/*
 * Fetches a video course list through the English_speaking call and shows it in a vertical
 * RecyclerView, using the same layout as the general video list. onCreate binds the back button
 * and the list, then getTopCourses shows the shared progress dialog and enqueues one request keyed
 * by the stored mobile number. The callback attaches an EnglishCourseVideoListAdapter or shows a
 * toast, and both callbacks dismiss the dialog.
 */
package belroria.com.skillingyou.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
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
import belroria.com.skillingyou.adapter.EnglishCourseVideoListAdapter;
import belroria.com.skillingyou.model.TopCourseModel;
import belroria.com.skillingyou.pojo.English_Pojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class EnglishCourseVideoListActivity extends AppCompatActivity {

    EnglishCourseVideoListAdapter topCourseListAdapter;
    private List<TopCourseModel> courseList = new ArrayList<>();
    RecyclerView course_video_list_Recycler;
    LinearLayout btn_back;
    PrefsHelper prefsHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_video_classes);
        course_video_list_Recycler = findViewById(R.id.course_video_list_Recycler);
        btn_back = findViewById(R.id.back_btn);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        course_video_list_Recycler.setHasFixedSize(true);
        course_video_list_Recycler.setLayoutManager(new LinearLayoutManager(this));
        prefsHelper = new PrefsHelper(this);
        // Concatenating with "" makes a missing number log as "null" rather than throw.
        Log.d("PrefsHelper", prefsHelper.getPref("mobile_number_key") + "");
        getTopCourses();
    }

    private void getTopCourses() {

        // Stays visible until onResponse or onFailure dismisses it.
        Sharedata.progressShow(this);

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning-portal.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        Api api = retrofit.create(Api.class);
        Call<English_Pojo> call = api.English_speaking((String) prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new Callback<English_Pojo>() {
            @Override
            public void onResponse(Call<English_Pojo> call, Response<English_Pojo> response) {

                try {
                    // The list is checked first, so a non-empty list is shown whatever the count
                    // says; the count only decides between the two toasts.
                    if (response.body().getResponse().size() > 0) {

                        // Unlike the adapter on the general video screen, this one receives the
                        // server's count string rather than the list size.
                        topCourseListAdapter = new EnglishCourseVideoListAdapter(response.body().getResponse(), EnglishCourseVideoListActivity.this, response.body().getCount());
                        course_video_list_Recycler.setAdapter(topCourseListAdapter);

                    }else if (response.body().getCount().equalsIgnoreCase("0")) {
                        Toast.makeText(EnglishCourseVideoListActivity.this, "Please try again", Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(EnglishCourseVideoListActivity.this, "User not found", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Any exception while reading the body, such as a null body on a non-2xx
                    // reply, ends in this retry toast before the dialog is dismissed.
                    Toast.makeText(EnglishCourseVideoListActivity.this, "Please try again", Toast.LENGTH_SHORT).show();
                }
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<English_Pojo> call, Throwable t) {
                // A failed request only closes the dialog; no toast is shown.
                Sharedata.progressDismish();
            }
        });
    }
}
