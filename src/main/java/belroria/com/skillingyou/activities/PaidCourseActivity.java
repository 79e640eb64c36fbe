/*
 * Lists paid courses in a two-column grid and filters them by name as the user types. onCreate
 * wires the views and installs a TextWatcher that calls filter on every change. It then calls
 * getTopCourses, whose callback stores the returned list in courseList and creates
 * topCourseListAdapter. filter reads both, so it does nothing until a non-empty list has arrived.
 * The search icon swaps the header for the search row, and the clear icon reverses that.
 */
package belroria.com.skillingyou.activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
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
import belroria.com.skillingyou.adapter.TopCourseListAdapter;
import belroria.com.skillingyou.model.TopCourseModel;
import belroria.com.skillingyou.pojo.TopCoursePojo;
import belroria.com.skillingyou.sharedata.Sharedata;

public class PaidCourseActivity extends AppCompatActivity implements View.OnClickListener {
  RecyclerView topCourseRecycler;
  TopCourseListAdapter topCourseListAdapter;
  /**
   * Holds the full unfiltered list from the server. filter always works from this list, not from
   * the adapter's current items, so deleting characters widens the results again.
   */
  private List<TopCourseModel> courseList = new ArrayList<TopCourseModel>();
  ImageView btn_back,search,clear_text;
  LinearLayout linear_search,linear_header;
  EditText search_bar;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_new_ui_paid_course);
    topCourseRecycler = findViewById(R.id.topCourseRecycler);
    btn_back = findViewById(R.id.btn_back);
    btn_back.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    search = findViewById(R.id.search);
    search.setOnClickListener(this);
    clear_text = findViewById(R.id.clear_text);
    clear_text.setOnClickListener(this);
    search_bar = findViewById(R.id.search_edit);
    linear_search = findViewById(R.id.linear_search);
    linear_header = findViewById(R.id.linear_header);

    search_bar.addTextChangedListener(new TextWatcher() {

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Fires on every edit, including the clear button's setText(""). That passes "", which
        // matches every name and restores the full list.
        filter(s.toString());
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });

    topCourseRecycler.setHasFixedSize(true);
    topCourseRecycler.setLayoutManager(new GridLayoutManager(this,2));

    getTopCourses();
  }

  /**
   * Case-insensitive substring match. With courses "Core Java" and "Python", the text "JAVA"
   * becomes "java", matches only "Core Java", and the adapter gets a one-item list. The size check
   * also guards topCourseListAdapter, which exists only after a non-empty list has loaded.
   */
  private void filter(String text) { 
    //new array list that will hold the filtered data 
    ArrayList<TopCourseModel> filterdNames = new ArrayList<>();
    
    //looping through existing elements 
    if (courseList.size()>0){
      for (TopCourseModel s : courseList) {
        //if the existing elements contains the search input
        if (s.getCoursename().toLowerCase().contains(text.toLowerCase())) {
          //adding the element to filtered list
          filterdNames.add(s);
        }
      }
      //calling a method of the adapter class and passing the filtered list
      topCourseListAdapter.filterList(filterdNames);
    }
  }

  private void getTopCourses() {
    Sharedata.progressShow(this);
    Gson gson = new GsonBuilder().setLenient().create();
    Retrofit.Builder builder = new Retrofit.Builder()
            .baseUrl("https://learning-portal.example/")
            .addConverterFactory(GsonConverterFactory.create(gson));
    Retrofit retrofit = builder.build();
    Api api = retrofit.create(Api.class);
    // Requests the "PaidCourse" category; the callback runs after the response arrives.
    Call<TopCoursePojo> responseCall = api.topCourse("PaidCourse");
    responseCall.enqueue(new Callback<TopCoursePojo>() {
      @Override
      public void onResponse(Call<TopCoursePojo> call, Response<TopCoursePojo> response) {
        try {
          // Outcomes depend on the count. "0" with a non-empty list fills the grid, and "0" with
          // an empty list shows nothing. "1" shows "Please try again", and any other count shows
          // "User not found". A null body throws NullPointerException, which the catch turns into
          // the same "Please try again" toast.
          if (response.body().getCount().equalsIgnoreCase("0")) {
            if (response.body().getResponse().size() > 0) {
              // Assigned before the adapter is created, so filter sees the loaded list as soon as
              // the adapter exists.
              courseList = response.body().getResponse();
              topCourseListAdapter = new TopCourseListAdapter(response.body().getResponse(), PaidCourseActivity.this, response.body().getResponse().size());
              topCourseRecycler.setAdapter(topCourseListAdapter);
            }
          } else if (response.body().getCount().equalsIgnoreCase("1")) {
            Toast.makeText(PaidCourseActivity.this, "Please try again", Toast.LENGTH_SHORT).show();
          } else {
            Toast.makeText(PaidCourseActivity.this, "User not found", Toast.LENGTH_SHORT).show();
          }
        } catch (Exception e) {
          Toast.makeText(PaidCourseActivity.this, "Please try again", Toast.LENGTH_SHORT).show();
        }
        // Runs after the try so the progress indicator closes on every response path, including
        // the exception path.
        Sharedata.progressDismish();
      }

      @Override
      public void onFailure(Call<TopCoursePojo> call, Throwable t) {
        // A network or conversion failure only closes the indicator; no message is shown and the
        // grid stays empty.
        Sharedata.progressDismish();
      }
    });
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()){
      case R.id.search:
        linear_search.setVisibility(View.VISIBLE);
        linear_header.setVisibility(View.GONE);
        break;
      case R.id.clear_text:
        search_bar.setText("");
        // The text is cleared before the row is hidden, so the grid already shows every course
        // when the header returns.
        linear_search.setVisibility(View.GONE);
        linear_header.setVisibility(View.VISIBLE);
        break;
    }
  }
}
