/*
 * Fetches the admin's trainer list once, in onCreate, and shows it in a vertical RecyclerView. The
 * request sends the stored mobile number through Api.trainer_list. On a response the progress
 * dialog closes and the list either gets a TrainerListAdapter over the returned rows or the empty
 * text is shown; on failure the service message appears. Nothing reloads the list when the user
 * comes back to this screen.
 */
package belroria.com.skillingyou.admin;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.adapter.admin.TrainerListAdapter;
import belroria.com.skillingyou.pojo.TrainerListPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The admin's list of trainers (from the admin dashboard); each opens that trainer's dashboard
 * through TrainerListAdapter.
 */
public class TrainerList extends AppCompatActivity {
    RecyclerView trainer_list;
    TextView empty_txt;
    PrefsHelper prefsHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trainer_list);
        prefsHelper = new PrefsHelper(this);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        trainer_list = findViewById(R.id.trainer_list);
        empty_txt = findViewById(R.id.empty_txt);
        // The layout manager is set before the request so the list is ready when the adapter
        // arrives.
        trainer_list.setLayoutManager(new LinearLayoutManager(this));
        Sharedata.progressShow(this);
        new Retrofit.Builder().baseUrl("https://learning-app.example/").addConverterFactory(GsonConverterFactory.create()).build()
                .create(Api.class).trainer_list((String) prefsHelper.getPref("mobile_number_key"))
                .enqueue(new Callback<TrainerListPojo>() {
                    @Override
                    public void onResponse(Call<TrainerListPojo> call, Response<TrainerListPojo> response) {
                        Sharedata.progressDismish();
                        // some is true only when there is a body and its count field equals "0";
                        // any other count, or a missing body, shows the empty text and sets no
                        // adapter.
                        boolean some = response.body() != null && "0".equals(response.body().getCount());
                        empty_txt.setVisibility(some ? View.GONE : View.VISIBLE);
                        if (some) {
                            trainer_list.setAdapter(new TrainerListAdapter(response.body().getResponse(), TrainerList.this));
                        }
                    }

                    @Override
                    public void onFailure(Call<TrainerListPojo> call, Throwable t) {
                        // The dialog is closed in both callbacks, so it never outlives the
                        // request.
                        Sharedata.progressDismish();
                        Sharedata.serviceShow(TrainerList.this);
                    }
                });
    }
}
