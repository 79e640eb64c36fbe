/*
 * Shows the course list returned by freecoursenew in a two-column grid, plus a card that opens
 * FreeEbookActivity. onCreate wires the views and calls getTopCourses, which shows the shared
 * progress dialog and enqueues one request. In the callback it attaches a FreeCourseListAdapter or
 * shows a toast, and both callbacks dismiss the dialog. Clicks from the back button and from the
 * ebook card both go through onClick.
 */
package belroria.com.skillingyou.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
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
import belroria.com.skillingyou.adapter.FreeCourseListAdapter;
import belroria.com.skillingyou.model.TopCourseModel;
import belroria.com.skillingyou.pojo.TopCoursePojo;
import belroria.com.skillingyou.sharedata.Sharedata;

public class FreeCourseActivity extends AppCompatActivity implements View.OnClickListener {
    FreeCourseListAdapter topCourseListAdapter;
    private List<TopCourseModel> courseList = new ArrayList<>();
    ImageView back_btn;
    RecyclerView free_course_recyclerview;
    CardView free_ebooks;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_ui_free_course);

        free_course_recyclerview = findViewById(R.id.free_course_recyclerview);
        back_btn = findViewById(R.id.back_btn);
        free_ebooks = findViewById(R.id.free_ebooks);
        free_ebooks.setOnClickListener(this);
        back_btn.setOnClickListener(this);
        free_course_recyclerview.setHasFixedSize(true);
        // Two columns per row, with items filling left to right.
        free_course_recyclerview.setLayoutManager(new GridLayoutManager(this,2));
        getTopCourses();
    }

    private void getTopCourses() {

        // Closed again in both onResponse and onFailure.
        Sharedata.progressShow(this);

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning-portal.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        Api api = retrofit.create(Api.class);
        // The request carries only the fixed "PaidCourse" value; unlike the other list screens, it
        // sends no user identifier.
        Call<TopCoursePojo> call = api.freecoursenew("PaidCourse");
        call.enqueue(new Callback<TopCoursePojo>() {
            @Override
            public void onResponse(Call<TopCoursePojo> call, Response<TopCoursePojo> response) {

                try {
                    // Count "0" is success, and the grid fills only if the list is non-empty; "1"
                    // asks for a retry, and any other value reports an unknown user.
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        if (response.body().getResponse().size() > 0) {
                            // Keeps the returned list in the field as well as handing it to the
                            // adapter, which gets the list size as its third argument.
                            courseList = response.body().getResponse();
                            topCourseListAdapter = new FreeCourseListAdapter(response.body().getResponse(), FreeCourseActivity.this, response.body().getResponse().size());
                            free_course_recyclerview.setAdapter(topCourseListAdapter);

                        }
                    } else if (response.body().getCount().equalsIgnoreCase("1")) {
                        Toast.makeText(FreeCourseActivity.this, "Please try again", Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(FreeCourseActivity.this, "User not found", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Catches exceptions while reading the body, such as a null body on a non-2xx
                    // reply, and shows a retry toast; the dialog is still dismissed afterwards.
                    Toast.makeText(FreeCourseActivity.this, "Please try again", Toast.LENGTH_SHORT).show();
                }
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<TopCoursePojo> call, Throwable t) {
                // A network failure closes the dialog without a message.
                Sharedata.progressDismish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back_btn:
                finish();
                break;
            case R.id.free_ebooks:
                // Opens the free ebook screen on top, and this activity stays on the back stack.
                startActivity(new Intent(this,FreeEbookActivity.class));
                break;
        }
    }
}
