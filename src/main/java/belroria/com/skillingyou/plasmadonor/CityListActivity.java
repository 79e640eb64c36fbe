/*
 * Shows a searchable list of cities for one state, fetched from the server, and hands the picked
 * city back to whichever registration screens are open. onCreate reads the state from the
 * launching intent, wires the views and calls register. register fetches the list and installs a
 * CityListAdapter, which calls back into onStateSelected when a row is picked. Typed search text
 * runs filter over mList, the last non-empty list the server returned. The static instance lets
 * other screens reach this one, for example to call stateName and reload the list for another
 * state.
 */
package belroria.com.skillingyou.plasmadonor;

import android.content.Context;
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
import belroria.com.skillingyou.PdRegister;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.activities.QuizRegistrationActivity;
import belroria.com.skillingyou.activities.QuizRegistrationCoordinatorActivity;
import belroria.com.skillingyou.activities.QuizUserEditCoordinatorActivity;
import belroria.com.skillingyou.adapter.plasmadonor.CityListAdapter;
import belroria.com.skillingyou.caller.AddCallerAdmin;
import belroria.com.skillingyou.model.StateListModel;
import belroria.com.skillingyou.pojo.StateListPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class CityListActivity extends AppCompatActivity implements View.OnClickListener, CityListAdapter.SelectState {

    CardView card_register;
    SharedPreferences sharedPreferences;
    PrefsHelper prefsHelper;
    ImageView btn_back;
    EditText customer_name, con_mobile, mobile, email;
    Button submit;
    String course_price = "0";
    RecyclerView state_list_recycler;
    LinearLayout search_linear;
    ImageView search_icon;
    EditText edit_search;
    TextView txt_clear;

    /**
     * State whose cities are fetched; set from the intent extra "state" in onCreate and replaced
     * by stateName before a reload.
     */
    String state;
    /**
     * Points at the live screen so other screens can call it; cleared in onDestroy.
     */
    public static CityListActivity instance;
    CityListAdapter stateListAdapter;

    /**
     * Full list from the last successful fetch. filter always searches this and not what the
     * adapter shows, so deleting characters widens the result again; typing before the first fetch
     * finishes has no visible effect.
     */
    private List<StateListModel> mList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays; FLAG_FULLSCREEN
        // hides the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_city_list);
        instance=this;

        sharedPreferences = getSharedPreferences("skillingyou", Context.MODE_PRIVATE);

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
        // The search bar starts hidden; the search icon toggles it in onClick.
        search_linear.setVisibility(View.GONE);


        // setHasFixedSize lets the list skip re-measuring itself when the adapter contents change.
        state_list_recycler.setHasFixedSize(true);
        state_list_recycler.setLayoutManager(new LinearLayoutManager(this));

        if (getIntent() != null) {
            // getString returns null when the caller put no "state" extra, and register then sends
            // a null state.
            state = getIntent().getExtras().getString("state");
        }

        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on every keystroke, deletions included, so the list always matches the
                // current text; an empty box matches every entry.
                filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Loads the cities as soon as the screen opens.
        register();
    }

    @Override
    protected void onDestroy() {
        // Clears instance only if it still points here, so an older screen being destroyed does
        // not unlink a newer CityListActivity that already replaced it.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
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
                // Clearing the text fires onTextChanged, so the full list comes back through
                // filter.
                edit_search.setText("");
                break;
        }

    }

    /**
     * Fetches the cities of state and shows them, with a progress dialog covering the request and
     * dismissed in both callbacks. The count field picks the outcome: "0" is success, while "1"
     * and any other value show different retry toasts. A null body or missing field throws inside
     * the try, the catch turns that into the retry toast, and the dialog is still dismissed
     * afterwards.
     */
    private void register() {
        Sharedata.progressShow(CityListActivity.this);
        // Connect and read each time out after 30000 ms, that is 30 seconds; a timeout ends in
        // onFailure.
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(30000, TimeUnit.MILLISECONDS).readTimeout(30000, TimeUnit.MILLISECONDS).build();
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://app.example/mobileapp/")
                .client(client).addConverterFactory(GsonConverterFactory.create())
                .build();

        // prepare call in Retrofit 2.0

        Api api = retrofit.create(Api.class);
        Call<StateListPojo> call = api.citylist(state);
        // enqueue runs the request off the main thread, and Retrofit delivers the callbacks on the
        // main thread, so they can touch views directly.
        call.enqueue(new Callback<StateListPojo>() {
            @Override
            public void onResponse(Call<StateListPojo> call, Response<StateListPojo> response) {
                try {
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        // An empty list leaves the previous adapter and mList in place.
                        if (response.body().getResponse().size() > 0) {
                            mList = response.body().getResponse();
                            // The activity is passed twice: as the context and as the SelectState
                            // listener that receives row picks.
                            stateListAdapter = new CityListAdapter(response.body().getResponse(),CityListActivity.this,CityListActivity.this);
                            state_list_recycler.setAdapter(stateListAdapter);
                        }
                    } else if (response.body().getCount().equalsIgnoreCase("1")) {
                        Toast.makeText(CityListActivity.this, "Please try again", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(CityListActivity.this, "Something went wrong ,Please try again..", Toast.LENGTH_SHORT).show();

                    }
                } catch (Exception e) {
                    Toast.makeText(CityListActivity.this, "Please try again", Toast.LENGTH_SHORT).show();
                }
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<StateListPojo> call, Throwable t) {
                // Network failures and timeouts only dismiss the progress dialog; no message is
                // shown and the list keeps its old contents.
                Sharedata.progressDismish();
            }
        });
    }

    @Override
    public void onStateSelected(String name) {
        // finish only schedules the close, so the calls below still run. Each screen with a
        // non-null instance receives the city through cityName, and if several are alive, all of
        // them get it.
        finish();
        if (AddCallerAdmin.instance!=null){
            AddCallerAdmin.instance.cityName(name);
        }
        if (PlasmaDonorRegister.instance!=null){
            PlasmaDonorRegister.instance.cityName(name);
        }
        if (PdRegister.instance!=null){
            PdRegister.instance.cityName(name);
        }
        if (QuizRegistrationActivity.instance!=null){
            QuizRegistrationActivity.instance.cityName(name);
        }
        if (QuizRegistrationCoordinatorActivity.instance!=null){
            QuizRegistrationCoordinatorActivity.instance.cityName(name);
        }

        if (QuizUserEditCoordinatorActivity.instance!=null){
            QuizUserEditCoordinatorActivity.instance.cityName(name);
        }
    }

    /**
     * Replaces the state and reloads. The search box text is left as it is and not reapplied to
     * the new list, and mList changes only if the new response has cities.
     */
    public void stateName(String city){
        state=city;
        register();
    }

    /**
     * Case-insensitive substring match on each entry's getState value, lowercasing both sides; for
     * example "pu" matches "Pune" and "PUNJAB". Empty text keeps every entry, and nothing is shown
     * until the first fetch has created the adapter.
     */
    private void filter(String text) {
        ArrayList<StateListModel> mArrayList = new ArrayList<>();

        for (StateListModel stateListModel : mList) {
            if (stateListModel.getState().toLowerCase().contains(text.toLowerCase())) {
                mArrayList.add(stateListModel);
            }
        }
        if (stateListAdapter != null) {
            stateListAdapter.filterList(mArrayList);
        }
    }
}
