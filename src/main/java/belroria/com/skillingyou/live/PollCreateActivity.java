/*
 * Loads the poll list for the stored mobile number and keeps the GIF URL that comes with it. When
 * the adapter reports a created poll, the poll's fields are written to a Firebase location named
 * after the live session. onCreate must set the Firebase Android context before any Firebase
 * reference is built in onPollCreated. gif_url is shared state: it is set by the list response and
 * read at poll creation. A poll created before that response arrives stores the initial "" value.
 */
package belroria.com.skillingyou.live;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.client.Firebase;
import com.firebase.client.ValueEventListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.adapter.live.PollAdapter;
import belroria.com.skillingyou.pojo.PollPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class PollCreateActivity extends AppCompatActivity implements View.OnClickListener, PollAdapter.CreatePoll {
    ImageView btn_back;
    RecyclerView poll_recycler;
    PollAdapter pollAdapter;
    PrefsHelper prefsHelper;
    Firebase reference;
    ValueEventListener seenListener;
    /**
     * Overwritten by each successful list response. Because the map uses ""+gif_url, a null from
     * the server is stored as the text "null".
     */
    String gif_url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poll_create);
        btn_back = (ImageView) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
        poll_recycler = (RecyclerView) findViewById(R.id.poll_recycler);
        poll_recycler.setHasFixedSize(true);
        poll_recycler.setLayoutManager(new LinearLayoutManager(this));
        prefsHelper = new PrefsHelper(this);
        // Stores the literal string "null" under this key, not an absent value.
        prefsHelper.savePref("tieupImage", "null");
        // The legacy Firebase client requires this call before any Firebase object is created, so
        // it must stay ahead of onPollCreated.
        Firebase.setAndroidContext(PollCreateActivity.this);
        getK12Activity();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back ) {
            finish();
        }
    }

    /**********************Server Call*******************************/
    private void getK12Activity() {
        Sharedata.progressShow(this);
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        Api jsonPlaceHolderApi = retrofit.create(Api.class);
        Call<PollPojo> call = jsonPlaceHolderApi.poll_list((String) prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new Callback<PollPojo>() {
            @Override
            public void onResponse(Call<PollPojo> call, Response<PollPojo> response) {
                try {
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        // Captured before the size check, so an empty poll list still updates the
                        // GIF URL.
                        gif_url = response.body().getGif();
                        if (response.body().getResponse().size() > 0) {
                            pollAdapter = new PollAdapter(response.body().getResponse(), PollCreateActivity.this, PollCreateActivity.this);
                            poll_recycler.setAdapter(pollAdapter);
                        }
                    } else if (response.body().getCount().equalsIgnoreCase("1")) {
                        // "1" asks for a retry; any other non-zero count is reported as a server
                        // error. Exceptions are reported the same way, and the dismiss below still runs.
                        Toast.makeText(PollCreateActivity.this, "Please try again!", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(PollCreateActivity.this, "Internal server error", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(PollCreateActivity.this, "Internal server error", Toast.LENGTH_SHORT).show();
                }
                // Reached after every branch and after the catch, so the spinner always clears on
                // a response; onFailure clears it on network errors.
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<PollPojo> call, Throwable t) {
                Sharedata.progressDismish();
            }
        });
    }

    @Override
    public void onPollCreated(String name, String ans, String question, String optiona, String optionb, String optionc, String optiond, String time, String id) {
        // Each call builds a fresh reference. Polls for the same live name share a path, so name
        // "abc" always writes to Poll-abc and setValue replaces the previous poll there.
        reference = new Firebase("https://learnly-db.example/Poll-" + name);
        HashMap<String, String> map = new HashMap<>();
        map.put("Live_name", name);
        map.put("question", question);
        map.put("optiona", optiona);
        map.put("optionb", optionb);
        map.put("optionc", optionc);
        map.put("optiond", optiond);
        map.put("answer", ans);
        // The time argument is stored under the "type" key.
        map.put("type", time);
        map.put("poll_id", id);
        map.put("gif_url", ""+gif_url);
        reference.setValue(map);
        // setValue is called without a completion listener, so this toast appears right away,
        // before the write has reached the server.
        Toast.makeText(this, "Poll created successfully", Toast.LENGTH_SHORT).show();
    }
}
