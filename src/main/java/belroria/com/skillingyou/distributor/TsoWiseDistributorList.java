/*
 * Shows the distributors of one TSO, whose number arrives as the Intent extra "tso_number". It
 * gives counts of the total and of the Active, Live and InProcess entries. getCourse is called
 * only from onCreate, so each screen instance loads its list once and fills the zero-initialised
 * counters a single time. The response decides the outcome: a non-empty list replaces the adapter
 * and labels, while an empty one shows a toast or nothing, depending on the count field.
 */
package belroria.com.skillingyou.distributor;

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
import belroria.com.skillingyou.adapter.distributor.DistributorListAdminAdapter;
import belroria.com.skillingyou.model.DistributorListModel;
import belroria.com.skillingyou.pojo.DistributorListPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class TsoWiseDistributorList extends AppCompatActivity implements View.OnClickListener{
    DistributorListAdminAdapter distributorListAdapter;
    ImageView btn_back;
    RecyclerView distributor_list;
    TextView total_distributor,active_distributor,live_distributor;
    private PrefsHelper prefsHelper;

    /**
     * Start at zero. With only one load per instance, no reset is needed before counting.
     */
    int active=0,live=0,inprocess_int=0;
    List<DistributorListModel> modelList = new ArrayList<>();
    TextView inprocess;
    TextView date_btn;
    String tso_number;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distributor_list);
        btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);

        distributor_list = findViewById(R.id.distributor_list);
        distributor_list.setHasFixedSize(true);
        total_distributor = findViewById(R.id.total_distributor);
        active_distributor = findViewById(R.id.active_distributor);
        live_distributor = findViewById(R.id.live_distributor);
        inprocess = findViewById(R.id.inprocess);

        distributor_list.setLayoutManager(new LinearLayoutManager(TsoWiseDistributorList.this));


        prefsHelper = new PrefsHelper(TsoWiseDistributorList.this);

        // getStringExtra gives null when the extra is absent. That value is used unchanged as the
        // request argument.
        tso_number = getIntent().getStringExtra("tso_number");

        getCourse();

    }


    /**
     * Builds a fresh Retrofit client and queues the request, returning before any response
     * arrives. Each callback dismisses the progress dialog shown here.
     */
    private void getCourse() {
        Sharedata.progressShow(TsoWiseDistributorList.this);


        final Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        // Connect timeout of 20000 ms, or 20 seconds, and read timeout of 60 seconds. Exceeding
        // either ends in onFailure.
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

        // The TSO number from the Intent is the only argument.
        Call<DistributorListPojo> call = service.distributor_list(tso_number);
        call.enqueue(new Callback<DistributorListPojo>() {
            @Override
            public void onResponse(Call<DistributorListPojo> call, Response<DistributorListPojo> response) {
                try {
                    if (response.body().getResponse().size() > 0) {

                        distributorListAdapter = new DistributorListAdminAdapter(response.body().getResponse(), TsoWiseDistributorList.this);
                        distributor_list.setAdapter(distributorListAdapter);

                        // The total is the full list size, so it can exceed the sum of the three
                        // status counters.
                        total_distributor.setText("" + response.body().getResponse().size());

                        // Statuses are matched case-insensitively into at most one bucket. Other
                        // statuses appear only in the total. A null status matches no bucket.
                        for(int i=0;i<response.body().getResponse().size();i++){

                            if("Active".equalsIgnoreCase(response.body().getResponse().get(i).getStatus())){
                                active++;
                            }

                            if("Live".equalsIgnoreCase(response.body().getResponse().get(i).getStatus())){
                                live++;
                            }

                            if("InProcess".equalsIgnoreCase(response.body().getResponse().get(i).getStatus())){
                                inprocess_int++;
                            }
                        }

                        active_distributor.setText(""+active);
                        live_distributor.setText(""+live);
                        inprocess.setText(""+inprocess_int);

                    } else {
                        // For an empty list there are three outcomes. A count of "0" shows "Please
                        // try Again", and a count of "1" shows nothing. Any other count shows
                        // "User not found". In every case the adapter and labels stay untouched,
                        // and a null count throws into the catch.
                        if (response.body().getCount().equalsIgnoreCase("0")) {
                            Toast.makeText(TsoWiseDistributorList.this, "Please try Again", Toast.LENGTH_SHORT).show();
                        } else if (!response.body().getCount().equalsIgnoreCase("1")) {
                            Toast.makeText(TsoWiseDistributorList.this, "User not found", Toast.LENGTH_SHORT).show();
                        }
                    }
                }catch (Exception e){
                    // Reports exceptions from reading the body, such as a null body or list, with
                    // their text.
                    Toast.makeText(TsoWiseDistributorList.this, "Failed " + e.toString(), Toast.LENGTH_SHORT).show();
                }

                // Placed after the try, so the dialog closes on both the normal and the
                // caught-exception paths.
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<DistributorListPojo> call, Throwable t) {
                // Handles transport failures such as timeouts, closing the dialog before the
                // toast.
                Sharedata.progressDismish();
                Toast.makeText(TsoWiseDistributorList.this, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });

    }



    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, and it closes the screen.
        switch (v.getId()){
            case R.id.btn_back:
                finish();
                break;
        }
    }
}
