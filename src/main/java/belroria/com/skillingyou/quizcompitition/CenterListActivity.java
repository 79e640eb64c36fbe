/*
 * Shows a searchable list of centers fetched from the server and hands the chosen one back to the
 * certificate screen. onCreate wires the back, search-toggle and clear controls, attaches a text
 * watcher that calls filter on every edit, and then calls register to fetch the list
 * asynchronously through Retrofit. When a non-empty list arrives it is kept in mList as the
 * unfiltered source and shown through CityListAdapter. filter rebuilds a matching sublist from
 * mList on every call instead of narrowing what is already shown. A tap on an entry comes back
 * through the adapter's SelectState callback, onStateSelected, which closes this screen and
 * forwards the name.
 */
package belroria.com.skillingyou.quizcompitition;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import belroria.com.skillingyou.adapter.plasmadonor.CityListAdapter;
import belroria.com.skillingyou.model.StateListModel;
import belroria.com.skillingyou.pojo.StateListPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class CenterListActivity extends AppCompatActivity implements View.OnClickListener, CityListAdapter.SelectState {
    /**
     * Static reference to the running activity so other screens can reach it; it is set in
     * onCreate and cleared in onDestroy only if it still points to that same instance.
     */
    public static CenterListActivity instance;
    ImageView btn_back;
    SharedPreferences sharedPreferences;
    CityListAdapter stateListAdapter;
    RecyclerView state_list_recycler;
    PrefsHelper prefsHelper;
    EditText customer_name, mobile, email, con_mobile;
    CardView card_register;
    Button submit;
    String state;
    EditText edit_search;
    TextView txt_clear;
    ImageView search_icon;
    LinearLayout search_linear;
    String course_price = "0";
    /**
     * Full list from the last successful response. filter always searches this list, so emptying
     * the search box brings every entry back.
     */
    private List<StateListModel> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots and screen capture of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_center_list);
        instance = this;

        sharedPreferences = getSharedPreferences("skillingyou", MODE_PRIVATE);
        btn_back = findViewById(R.id.btn_back);

        prefsHelper = new PrefsHelper(this);

        btn_back.setOnClickListener(this);
        state_list_recycler = findViewById(R.id.state_list_recycler);
        txt_clear = findViewById(R.id.txt_clear);
        edit_search = findViewById(R.id.edit_search);
        search_icon = findViewById(R.id.search_icon);
        search_icon.setOnClickListener(this);
        txt_clear.setOnClickListener(this);
        search_linear = findViewById(R.id.search_linear);
        // The search row starts hidden and the search icon toggles it.
        search_linear.setVisibility(View.GONE);
        state_list_recycler.setHasFixedSize(true);
        state_list_recycler.setLayoutManager(new LinearLayoutManager(CenterListActivity.this));

        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change, including the clear button's setText(""). That passes an
                // empty string, which every name contains, so the whole list is shown again.
                filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        register();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.search_icon:
                if (search_linear.getVisibility() == View.VISIBLE) {
                    search_linear.setVisibility(View.GONE);
                } else {
                    search_linear.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.txt_clear:
                edit_search.setText("");
                break;
        }
    }

    private void register() {
        // The progress indicator shown here is dismissed in both onResponse and onFailure, so
        // every outcome closes it.
        Sharedata.progressShow(CenterListActivity.this);

        // Connect and read timeouts are 30 s each; a slower server ends up in onFailure.
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS);

        OkHttpClient client = httpClient.build();

        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://quizapp.example/mobileapp/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create());

        Retrofit retrofit = builder.build();
        Api api = retrofit.create(Api.class);
        Call<StateListPojo> dataCall = api.centerlist(state);
        dataCall.enqueue(new Callback<StateListPojo>() {
            @Override
            public void onResponse(Call<StateListPojo> call, Response<StateListPojo> response) {
                try {
                    // A count of "0" marks success. An empty response list creates no adapter, so
                    // filter keeps returning early. "1" and any other value only show a toast. A
                    // null body or count throws inside the try and is reported with the generic
                    // message.
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        if (response.body().getResponse().size() > 0) {
                            mList = response.body().getResponse();
                            // The activity is passed twice: once as the context and once as the
                            // SelectState listener that receives onStateSelected.
                            stateListAdapter = new CityListAdapter(response.body().getResponse(), CenterListActivity.this, CenterListActivity.this);
                            state_list_recycler.setAdapter(stateListAdapter);
                        }
                    } else if (response.body().getCount().equalsIgnoreCase("1")) {
                        Toast.makeText(CenterListActivity.this, "Please try again", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(CenterListActivity.this, "Something went wrong ,Please try again..", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(CenterListActivity.this, "Something went wrong ,Please try again..", Toast.LENGTH_SHORT).show();
                }
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<StateListPojo> call, Throwable t) {
                Sharedata.progressDismish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Clears the reference only while it still points here, so a newer instance created before
        // this one is destroyed keeps its reference.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onStateSelected(String state) {
        // finish only schedules the close, so the code below still runs. The name reaches the
        // certificate screen only if that screen's static instance is set; otherwise the selection
        // is dropped.
        finish();
        if (QuizCompetitionCertificate.instance != null) {
            QuizCompetitionCertificate.instance.centerName(state);
        }
    }

    private void filter(String text) {
        // The adapter exists only once the list has been loaded
        if (stateListAdapter == null) {
            return;
        }
        // Matching is a case-insensitive substring test. For example, with entries "Delhi" and
        // "Dehradun", typing "DEL" lowercases both sides and keeps only "Delhi".
        ArrayList<StateListModel> list = new ArrayList<>();
        for (StateListModel item : mList) {
            if (item.getState().toLowerCase().contains(text.toLowerCase())) {
                list.add(item);
            }
        }
        stateListAdapter.filterList(list);
    }
}
