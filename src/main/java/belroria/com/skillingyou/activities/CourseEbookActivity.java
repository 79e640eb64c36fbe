/*
 * Fetches a list of ebooks from the server and shows it in a vertical list, with a back button
 * that closes the screen. onCreate wires the views and then starts one asynchronous Retrofit
 * request keyed by the mobile number stored in PrefsHelper. The callback, delivered on the main
 * thread, builds an EbookListAdapter from the reply and attaches it to the list.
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
import belroria.com.skillingyou.utils.PrefsHelper;

public class CourseEbookActivity extends AppCompatActivity {

    TopCourseListAdapter topCourseListAdapter;
    private List<TopCourseModel> courseList = new ArrayList<>();
    PrefsHelper prefsHelper;
    RecyclerView ebook_recycler;
    ImageView back_btn;
    EbookListAdapter eBookListAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_ebooks);
        prefsHelper = new PrefsHelper(this);
        back_btn = findViewById(R.id.back_btn);
        ebook_recycler = findViewById(R.id.ebook_recycler);
        // Fixed size lets RecyclerView skip re-measuring itself when the adapter contents change.
        ebook_recycler.setHasFixedSize(true);
        ebook_recycler.setLayoutManager(new LinearLayoutManager(this));
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Called last so the recycler and its layout manager exist before the callback sets an
        // adapter on them.
        getEnglishEbook();

    }

    private void getEnglishEbook() {

        // Lenient parsing lets Gson accept slightly malformed JSON from the server instead of
        // failing the call.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning-portal.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        Api api = retrofit.create(Api.class);
        // The stored value is cast to String, so whatever PrefsHelper saved under this key must be
        // a String or null.
        Call<EbookListPojo> call = api.ebook_list((String) prefsHelper.getPref("mobile_number_key"),"eng#01","English Ebook");
        call.enqueue(new Callback<EbookListPojo>() {
            @Override
            public void onResponse(Call<EbookListPojo> call, Response<EbookListPojo> response) {

                try {
                    // A count of "0" in any letter case marks success, and the list appears only
                    // when it is also non-empty; otherwise the screen stays blank. A null body, as
                    // Retrofit returns for a non-2xx reply, throws inside the try and is caught
                    // with no message.
                    if(response.body().getCount().equalsIgnoreCase("0")) {
                        if (response.body().getResponse().size() > 0) {

                            eBookListAdapter = new EbookListAdapter(response.body().getResponse(), CourseEbookActivity.this,"yes");
                            ebook_recycler.setAdapter(eBookListAdapter);
                        }
                    }
                }catch (Exception e){

                }
            }

            @Override
            public void onFailure(Call<EbookListPojo> call, Throwable t) {
            }
        });
    }
}
