/*
 * Loads a caller's leads from the server and shows them in a vertical list. onCreate reads the
 * "type" extra and starts getClosed(), which asks the API using the caller number stored in
 * preferences. The callback chooses which list in the reply feeds the adapter. Progress is shown
 * before the call and dismissed in both outcomes.
 */
package belroria.com.skillingyou.caller;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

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
import belroria.com.skillingyou.adapter.caller.CallerListCloseAdapter;
import belroria.com.skillingyou.pojo.CallerLeadClosedPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class CallerCloseList extends AppCompatActivity implements View.OnClickListener {
ImageView btn_back;
RecyclerView caller_list_recycler;
CallerListCloseAdapter callerListCloseAdapter;
private PrefsHelper prefsHelper;
/**
 * Set from the "type" intent extra. The value "close" selects the second response list; any other
 * value selects the first.
 */
String type="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caller_list_close);
        btn_back = (ImageView) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);

        caller_list_recycler = (RecyclerView)findViewById(R.id.caller_list_recycler);
        // Fixed size lets the list skip re-measuring itself when adapter contents change.
        caller_list_recycler.setHasFixedSize(true);
        caller_list_recycler.setLayoutManager(new LinearLayoutManager(this));

        prefsHelper = new PrefsHelper(this);
        type = getIntent().getStringExtra("type");
        getClosed();

    }

    private void getClosed(){
        Sharedata.progressShow(CallerCloseList.this);
        // Lenient Gson accepts slightly malformed JSON from the server instead of failing the
        // parse.
        Gson gson = new GsonBuilder().setLenient().create();

        // Reads may take up to 60 seconds, and connecting up to 20 seconds.
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(20000, TimeUnit.MILLISECONDS).build();

        Retrofit retrofit= new Retrofit.Builder()
                .baseUrl("https://portal.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();
        Api api=retrofit.create(Api.class);
        api.caller_lead_closed((String) prefsHelper.getPref("Caller_NUMBER")).enqueue(new Callback<CallerLeadClosedPojo>() {
            @Override
            public void onResponse(Call<CallerLeadClosedPojo>call, Response<CallerLeadClosedPojo> response) {
                try {
                    // The size of the first list gates both branches. With type "close", the
                    // second list is shown only if both lists are non-empty; for example, an empty
                    // first list with five closed entries shows nothing.
                    if(response.body().getResponse().size()>0){
                        if (type.equalsIgnoreCase("close")) {
                            if (response.body().getResponse1().size() > 0) {
                                callerListCloseAdapter = new CallerListCloseAdapter(response.body().getResponse1(), CallerCloseList.this);
                                caller_list_recycler.setAdapter(callerListCloseAdapter);
                            }
                        }else{
                            callerListCloseAdapter = new CallerListCloseAdapter(response.body().getResponse(), CallerCloseList.this);
                            caller_list_recycler.setAdapter(callerListCloseAdapter);
                        }

                    }else{
                        if(response.body().getCount().equalsIgnoreCase("1")){
                        }

                    }
                }catch (Exception e){
                }
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<CallerLeadClosedPojo> call, Throwable t) {
                // On a network failure the list is left as it was, with no message.
                Sharedata.progressDismish();
            }
        });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_back:
                finish();
                break;
        }
    }
}
