/*
 * Loads testimonial videos for the stored mobile number and lists them with a
 * VideoTestimonialAdapterActivity. onCreate wires the back row and the vertical RecyclerView, then
 * calls getTestimonial. Its callback installs the adapter when the returned list is not empty.
 * Errors while reading the reply and network failures are shown as a toast carrying the exception
 * text.
 */
package belroria.com.skillingyou.activities;

import android.os.Bundle;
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
import belroria.com.skillingyou.adapter.CourseVideoListAdapter;
import belroria.com.skillingyou.adapter.VideoTestimonialAdapterActivity;
import belroria.com.skillingyou.model.TopCourseModel;
import belroria.com.skillingyou.pojo.English_Pojo;
import belroria.com.skillingyou.utils.PrefsHelper;

public class TestimonialVideoListActivity extends AppCompatActivity {
    RecyclerView course_video_list_Recycler;
    LinearLayout btn_back;
    PrefsHelper prefsHelper;
    CourseVideoListAdapter topCourseListAdapter;
    private List<TopCourseModel> courseList = new ArrayList<>();
    /**
     * Created once per successful load, from the list in the response.
     */
    VideoTestimonialAdapterActivity videoTestimonialAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_video_testimonial);
        course_video_list_Recycler = (RecyclerView)findViewById(R.id.course_video_list_Recycler);
        btn_back = (LinearLayout)findViewById(R.id.back_btn);

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
        course_video_list_Recycler.setHasFixedSize(true);
        course_video_list_Recycler.setLayoutManager(new LinearLayoutManager(this));
        prefsHelper = new PrefsHelper(this);
        getTestimonial();
    }

    private void getTestimonial() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setLenient();
        Gson gson = gsonBuilder.create();
        // No client is set, so Retrofit builds a default OkHttp client with OkHttp's default
        // timeouts.
        new Retrofit.Builder()
                .baseUrl("https://training-portal.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(Api.class).testimonial("" + prefsHelper.getPref("mobile_number_key"))
                .enqueue(new Callback<English_Pojo>() {
                    @Override
                    public void onResponse(Call<English_Pojo> call, Response<English_Pojo> response) {
                        try {
                            // An adapter is set only for a non-empty list. An empty list
                            // leaves the screen blank with no message.
                            if (response.body().getResponse().size() > 0) {

                                // The adapter receives the response list directly.
                                videoTestimonialAdapter = new VideoTestimonialAdapterActivity(response.body().getResponse(), TestimonialVideoListActivity.this);
                                course_video_list_Recycler.setAdapter(videoTestimonialAdapter);

                            }

                        } catch (Exception e) {
                            // The toast shows the exception's text, for example a
                            // NullPointerException when the body is null.
                            Toast.makeText(TestimonialVideoListActivity.this, "Failed " + e.toString(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<English_Pojo> call, Throwable t) {
                        // Network failures show the Throwable's text in the same "Failed" form.
                        Toast.makeText(TestimonialVideoListActivity.this, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();

                    }
                });
    }
}
