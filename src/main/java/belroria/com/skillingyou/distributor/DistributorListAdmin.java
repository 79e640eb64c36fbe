/*
 * Admin version of the distributor list. It uses the same layout and request flow, but calls
 * distributor_list_admin and also fills four summary counters. When the response arrives, the list
 * goes into an AdminDistributorListAdapter and the total is set to the list size. A single pass
 * over the entries then tallies the statuses Active, Live and InProcess into fields, which are
 * written to their TextViews. The progress dialog opens at the start of getCourse and is dismissed
 * in either callback.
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

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.adapter.distributor.AdminDistributorListAdapter;
import belroria.com.skillingyou.pojo.DistributorListPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class DistributorListAdmin extends AppCompatActivity implements View.OnClickListener{
    RecyclerView distributor_list;
    /**
     * Summary labels for the total and for the three status tallies.
     */
    TextView total_distributor,active_distributor,live_distributor,inprocess;
    ImageView btn_back;
    AdminDistributorListAdapter distributorListAdapter;
    private PrefsHelper prefsHelper;
    /**
     * Tallies are kept as fields that start at zero and are only ever incremented inside the
     * response callback.
     */
    int active=0,live=0,inprocess_int=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the non-admin list layout, and the four summary TextViews are looked up from it
        // as well.
        setContentView(R.layout.activity_distributor_list);
        btn_back=findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
        distributor_list=findViewById(R.id.distributor_list);
        total_distributor=findViewById(R.id.total_distributor);
        active_distributor=findViewById(R.id.active_distributor);
        live_distributor=findViewById(R.id.live_distributor);
        inprocess=findViewById(R.id.inprocess);
        distributor_list.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        distributor_list.setLayoutManager(linearLayoutManager);
        prefsHelper = new PrefsHelper(this);
        getCourse();
    }

    private void getCourse() {
        // The dialog stays up until one of the two callbacks dismisses it.
        Sharedata.progressShow(this);
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        // Reads may wait up to 60 s; connecting is limited to 20 s.
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(20000, TimeUnit.MILLISECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://portal.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();
        Api api = retrofit.create(Api.class);
        Call<DistributorListPojo> call;
        // Calls the admin endpoint with the same stored mobile number as the plain list screen.
        call = api.distributor_list_admin((String) prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new Callback<DistributorListPojo>() {
            @Override
            public void onResponse(Call<DistributorListPojo> call, Response<DistributorListPojo> response) {
                try {
                    // Outcomes are checked in the same order as in DistributorList: a non-empty
                    // list first, then count "0" (retry toast), "1" (nothing) and anything else
                    // ("User not found"). A null body or list goes to the catch.
                    if (response.body().getResponse().size()>0){
                        distributorListAdapter=new AdminDistributorListAdapter(response.body().getResponse(),DistributorListAdmin.this);
                        distributor_list.setAdapter(distributorListAdapter);
                        // The "" + prefix passes a String; TextView.setText(int) would treat a
                        // bare int as a resource id.
                        total_distributor.setText(""+response.body().getResponse().size());
                        // Example: statuses Active, live, Blocked give total 3, active 1, live 1,
                        // inprocess 0. "live" matches because equalsIgnoreCase ignores case, and
                        // Blocked counts only toward the total.
                        for (int i=0;i<response.body().getResponse().size();i++){
                            // These are three separate ifs rather than else-ifs. A status can
                            // equal at most one of the three words ignoring case, so each entry
                            // adds to at most one tally.
                            if (response.body().getResponse().get(i).getStatus().equalsIgnoreCase("Active")){
                                active=active+1;
                            }
                            if (response.body().getResponse().get(i).getStatus().equalsIgnoreCase("Live")){
                                live=live+1;
                            }
                            if (response.body().getResponse().get(i).getStatus().equalsIgnoreCase("InProcess")){
                                inprocess_int=inprocess_int+1;
                            }
                        }
                        // The tallies are written only after the loop has finished, so each label
                        // shows the final count.
                        active_distributor.setText(""+active);
                        live_distributor.setText(""+live);
                        inprocess.setText(""+inprocess_int);
                    }else if (response.body().getCount().equalsIgnoreCase("0")) {
                        Toast.makeText(DistributorListAdmin.this, "Please try Again", Toast.LENGTH_SHORT).show();
                    } else if (response.body().getCount().equalsIgnoreCase("1")) {
                    } else {
                        Toast.makeText(DistributorListAdmin.this, "User not found", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(DistributorListAdmin.this, "Please try Again", Toast.LENGTH_SHORT).show();
                }
                // Runs after the try/catch, so the dialog closes on every response outcome.
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<DistributorListPojo> call, Throwable t) {
                Sharedata.progressDismish();
                // On a network or parse failure, the toast shows the throwable's text and no
                // counters change.
                Toast.makeText(DistributorListAdmin.this, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_back:
                finish();
                break;
        }
    }
}
