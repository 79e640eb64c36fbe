/*
 * Fetches free ebooks for the phone number saved in preferences and shows them in a vertical list.
 * onCreate wires the views and the back button, then calls getEnglishEbook. getEnglishEbook shows
 * a shared progress indicator, sends one Retrofit request and fills the RecyclerView from the
 * response. The indicator is dismissed on every way out of the callback: success, failure, or a
 * body that cannot be read.
 */
package belroria.com.skillingyou.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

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
import belroria.com.skillingyou.adapter.TopCourseListAdapter;
import belroria.com.skillingyou.adapter.govtprep.EbookListAdapter;
import belroria.com.skillingyou.model.TopCourseModel;
import belroria.com.skillingyou.pojo.EbookListPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class FreeEbookActivity extends AppCompatActivity {
  RecyclerView ebook_recycler;
  EbookListAdapter eBookListAdapter;
  ImageView back_btn;
  PrefsHelper prefsHelper;
    TopCourseListAdapter topCourseListAdapter;
    private List<TopCourseModel> courseList = new ArrayList<TopCourseModel>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_new_ebooks);
    prefsHelper = new PrefsHelper(this);
    back_btn = findViewById(R.id.back_btn);
    ebook_recycler = findViewById(R.id.ebook_recycler);
    // setHasFixedSize lets the RecyclerView skip full relayouts, on the assumption that item
    // changes never resize the list itself.
    ebook_recycler.setHasFixedSize(true);
    ebook_recycler.setLayoutManager(new LinearLayoutManager(this));


    back_btn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    // Runs once per onCreate, so a recreated activity, for example after rotation, sends the
    // request again.
    getEnglishEbook();

  }


  private void getEnglishEbook() {
    Sharedata.progressShow(this);
    Gson gson = new GsonBuilder().setLenient().create();
    Retrofit.Builder builder = new Retrofit.Builder()
            .baseUrl("https://learning-portal.example/")
            .addConverterFactory(GsonConverterFactory.create(gson));
    Retrofit retrofit = builder.build();
    Api api = retrofit.create(Api.class);
    // The phone number is read under "mobile_number_key" and cast to String, so a stored value of
    // another type throws ClassCastException here.
    Call<EbookListPojo> responseCall = api.ebook_list((String) prefsHelper.getPref("mobile_number_key"),"free#01","Free Ebook");
    responseCall.enqueue(new Callback<EbookListPojo>() {
      @Override
      public void onResponse(Call<EbookListPojo> call, Response<EbookListPojo> response) {
        try {
          // An adapter is created only when the count is "0" and the list is non-empty. Any other
          // count, an empty list, or a null body leaves the list empty; the NullPointerException
          // from a null body is absorbed by the catch.
          if (response.body().getCount().equalsIgnoreCase("0")) {
            if (response.body().getResponse().size() > 0) {
              eBookListAdapter = new EbookListAdapter(response.body().getResponse(), FreeEbookActivity.this,"yes");
              ebook_recycler.setAdapter(eBookListAdapter);
            }
          } else if (response.body().getCount().equalsIgnoreCase("1")) {
          }
        } catch (Exception e) {
        }

        // Placed after the try so the indicator closes even when reading the body throws.
        Sharedata.progressDismish();
      }

      @Override
      public void onFailure(Call<EbookListPojo> call, Throwable t) {
        Sharedata.progressDismish();
      }
    });
  }
}
