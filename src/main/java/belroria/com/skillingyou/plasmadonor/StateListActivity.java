/*
 * Shows the states fetched from the server and sends the picked one to the open registration
 * screens through their stateName methods. onCreate wires the back button and the list, then
 * register requests the states for the stored mobile number. On success it installs a
 * StateListAdapter, whose row picks call onStateSelected. The static instance is set on create and
 * cleared on destroy.
 */
package belroria.com.skillingyou.plasmadonor;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.activities.QuizRegistrationActivity;
import belroria.com.skillingyou.activities.QuizRegistrationCoordinatorActivity;
import belroria.com.skillingyou.activities.QuizUserEditCoordinatorActivity;
import belroria.com.skillingyou.adapter.plasmadonor.StateListAdapter;
import belroria.com.skillingyou.caller.AddCallerAdmin;
import belroria.com.skillingyou.pojo.StateListPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * Loads the state list from the server and returns the chosen state to the registration screens
 * that are open.
 */
public class StateListActivity extends AppCompatActivity implements View.OnClickListener, StateListAdapter.SelectState {

    CardView card_register;
    SharedPreferences sharedPreferences;
    PrefsHelper prefsHelper;
    ImageView btn_back;
    EditText customer_name, con_mobile, mobile, email;
    TextView course_name;
    Button submit;
    String course_price = "0";
    RecyclerView state_list_recycler;

    /**
     * Lets other screens reach the live state list; cleared in onDestroy only while it still
     * points here.
     */
    public static StateListActivity instance;
    StateListAdapter stateListAdapter;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays; FLAG_FULLSCREEN
        // hides the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_state_list);
        instance=this;

        sharedPreferences = getSharedPreferences("skillingyou", Context.MODE_PRIVATE);

        btn_back = findViewById(R.id.btn_back);
        prefsHelper = new PrefsHelper(this);
        btn_back.setOnClickListener(this);

        state_list_recycler = findViewById(R.id.state_list_recycler);

        state_list_recycler.setHasFixedSize(true);
        // Rows are stacked vertically, and setHasFixedSize lets content changes skip re-measuring
        // the list.
        state_list_recycler.setLayoutManager(new LinearLayoutManager(this));


        // The request starts as soon as the screen opens, before any user action.
        register();
    }

    @Override
    protected void onDestroy() {
        // Clears instance only if it still points here, so an older screen being destroyed does
        // not unlink a newer StateListActivity.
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

            case R.id.card_register:
                // Starts another StateListActivity on top of this one.
                startActivity(new Intent(StateListActivity.this, StateListActivity.class));
                break;
        }

    }

    /**
     * Fetches the states for the stored mobile number and shows them. The progress dialog is shown
     * first and dismissed in both callbacks; on success this happens after the try/catch, so a
     * null body or field that throws still ends with the dialog gone. Count "0" installs the
     * adapter when the list is non-empty, "1" asks the user to retry, and any other value reports
     * the user as not found.
     */
    private void register() {
        Sharedata.progressShow(StateListActivity.this);
        // Connect and read each time out after 30 seconds; hitting either lands in onFailure.
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(30000, TimeUnit.MILLISECONDS).readTimeout(30000, TimeUnit.MILLISECONDS).build();
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://app.example/mobileapp/")
                .client(client).addConverterFactory(GsonConverterFactory.create())
                .build();

        // prepare call in Retrofit 2.0

        Api api = retrofit.create(Api.class);
        // getPref's result is cast, which assumes the value stored under mobile_number_key is a
        // String.
        Call<StateListPojo> call = api.statelist((String) prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new Callback<StateListPojo>() {
            @Override
            public void onResponse(Call<StateListPojo> call, Response<StateListPojo> response) {
                try {
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        if (response.body().getResponse().size() > 0) {
                            // This activity is both the context and the SelectState listener for
                            // row picks.
                            stateListAdapter = new StateListAdapter(response.body().getResponse(),StateListActivity.this,StateListActivity.this);
                            state_list_recycler.setAdapter(stateListAdapter);
                        }
                    } else if (response.body().getCount().equalsIgnoreCase("1")) {
                        Toast.makeText(StateListActivity.this, "Please try again", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(StateListActivity.this, "User not found", Toast.LENGTH_SHORT).show();

                    }
                } catch (Exception e) {
                    Toast.makeText(StateListActivity.this, "Please try again", Toast.LENGTH_SHORT).show();
                }
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<StateListPojo> call, Throwable t) {
                // Failures only dismiss the dialog, so the list stays empty and no message is
                // shown.
                Sharedata.progressDismish();
            }
        });
    }

    /**
     * Every registration screen with a non-null instance receives the name, so if several are alive, all
     * of them get it. This screen then closes.
     */
    @Override
    public void onStateSelected(String name) {
        // Receivers are told through stateName; unlike in the city picker, PdRegister is not among
        // them.
        if (QuizRegistrationCoordinatorActivity.instance!=null){
            QuizRegistrationCoordinatorActivity.instance.stateName(name);
        }
        if (QuizRegistrationActivity.instance!=null){
            QuizRegistrationActivity.instance.stateName(name);
        }
        if (QuizUserEditCoordinatorActivity.instance!=null){
            QuizUserEditCoordinatorActivity.instance.stateName(name);
        }
        if (AddCallerAdmin.instance!=null){
            AddCallerAdmin.instance.stateName(name);
        }
        if (PlasmaDonorRegister.instance!=null){
            PlasmaDonorRegister.instance.stateName(name);
        }
        finish();
    }
}
