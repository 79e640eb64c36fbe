/*
 * Lists TSO entries, shows how many there are, and opens AddTSO from the add button. The list is
 * loaded in onCreate and again in onRestart, so coming back from AddTSO or another screen fetches
 * it again. Each response replaces the RecyclerView adapter and the total label. A toast appears
 * only when the list is empty and the count is not "1".
 */
package belroria.com.skillingyou.distributor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.adapter.distributor.TsoListAdapter;
import belroria.com.skillingyou.model.DistributorListModel;
import belroria.com.skillingyou.pojo.DistributorListNewPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class TsoList extends AppCompatActivity implements View.OnClickListener {

    TsoListAdapter distributorListAdapter;
    ImageView btn_back;
    RecyclerView distributor_list;
    /**
     * active_tso is looked up in onCreate, but no shown code writes to it.
     */
    TextView total_tso,active_tso,add_tso;
    private PrefsHelper prefsHelper;
    int active=0,live=0,inprocess_int=0;
    List<DistributorListModel> modelList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tso_list);

        btn_back = findViewById(R.id.btn_back);

        btn_back.setOnClickListener(this);

        distributor_list = findViewById(R.id.distributor_list);
        total_tso = findViewById(R.id.total_tso);
        active_tso = findViewById(R.id.active_tso);

        add_tso = findViewById(R.id.add_tso);
        add_tso.setOnClickListener(this);

        distributor_list.setHasFixedSize(true);
        distributor_list.setLayoutManager(new LinearLayoutManager(TsoList.this));


        prefsHelper = new PrefsHelper(TsoList.this);

        // First load, done once the views and layout manager are ready.
        getCourse();

    }


    /**
     * onRestart runs when the stopped activity becomes visible again, for example after AddTSO is
     * closed, so a newly added entry appears without a manual refresh.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        getCourse();
    }

    /**
     * Asynchronous: it shows the progress dialog and queues the request, and each callback
     * dismisses the dialog.
     */
    private void getCourse() {
        Sharedata.progressShow(TsoList.this);


        final Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(20000, TimeUnit.MILLISECONDS)
                .build();


        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();

        Api service = retrofit.create(Api.class);

        // Sends the fixed string "date" as the only argument, because this screen has no date
        // selection.
        Call<DistributorListNewPojo> call = service.tso_list("date");
        call.enqueue(new Callback<DistributorListNewPojo>() {
            @Override
            public void onResponse(Call<DistributorListNewPojo> call, Response<DistributorListNewPojo> response) {
                try {
                    // A null body or list throws and is reported by the catch, leaving the
                    // previous list on screen.
                    total_tso.setText("" + response.body().getResponse().size());
                    // The adapter is replaced even when the list is empty, which clears the rows
                    // from an earlier load.
                    distributorListAdapter = new TsoListAdapter(response.body().getResponse(), TsoList.this);
                    distributor_list.setAdapter(distributorListAdapter);

                    // The size check comes first, so the count is read only for an empty list. An
                    // empty list with a count of "1" stays silent, while any other count shows the
                    // toast. A null count throws into the catch.
                    if (response.body().getResponse().size() == 0
                            && !response.body().getCount().equalsIgnoreCase("1")) {
                        Toast.makeText(TsoList.this, "User not found", Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    Toast.makeText(TsoList.this, "Failed " + e.toString(), Toast.LENGTH_SHORT).show();
                }

                // Outside the try, so the dialog closes after both the normal and the
                // caught-exception paths.
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<DistributorListNewPojo> call, Throwable t) {
                Sharedata.progressDismish();
                // Reached on transport failures such as a timeout or no connection.
                Toast.makeText(TsoList.this, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.add_tso:
                // Opens AddTSO on top of this screen. When the user returns, onRestart reloads the
                // list.
                startActivity(new Intent(TsoList.this,AddTSO.class));
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }
}
