/*
 * Shows an admin's list of callers fetched from the server and sends back status changes made from
 * that list. onCreate wires the views and passes the "from" intent extra to getCourse. getCourse
 * picks one of two list endpoints, keyed by the mobile number stored in PrefsHelper, and installs
 * an AdminCallerListAdapter when rows arrive. The adapter reports status changes through
 * onChangeStatus, and updateStatus posts them. A "true" reply makes getCourseNew refetch the list
 * with no progress dialog or toasts. Each request builds its own Retrofit client and runs
 * asynchronously.
 */
package belroria.com.skillingyou.caller;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import belroria.com.skillingyou.adapter.caller.AdminCallerListAdapter;
import belroria.com.skillingyou.pojo.CallerListPojo;
import belroria.com.skillingyou.pojo.Register_Pojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * The activity itself is handed to each new adapter as its ChangeStatus listener, so status taps
 * in the list come back to onChangeStatus.
 */
public class CallerListAdmin extends AppCompatActivity implements View.OnClickListener, AdminCallerListAdapter.ChangeStatus {
    /**
     * Replaced with a new adapter each time a non-empty list arrives; it is never updated in
     * place.
     */
    AdminCallerListAdapter distributorListAdapter;
    ImageView btn_back;
    RecyclerView caller_list_recycler;
    /**
     * Supplies the value stored under "mobile_number_key", which both list requests send as the
     * admin's identifier.
     */
    private PrefsHelper prefsHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caller_list);
        btn_back = (ImageView) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
        caller_list_recycler = (RecyclerView) findViewById(R.id.caller_list_recycler);
        caller_list_recycler.setHasFixedSize(true);
        caller_list_recycler.setLayoutManager(new LinearLayoutManager(this));
        prefsHelper = new PrefsHelper(this);
        // Only "1" (compared case-insensitively in getCourse) selects the custom endpoint; any
        // other value selects the plain admin list.
        String fromStr = getIntent().getStringExtra("from");
        getCourse(fromStr);
    }



    private void getCourse(String fromStr) {
        // The progress dialog opened here is closed in both callbacks: after the response is
        // handled, or on failure.
        Sharedata.progressShow(CallerListAdmin.this);
        // Lenient Gson accepts slightly malformed JSON, such as unquoted names, instead of failing
        // the parse.
        Gson gson = new GsonBuilder().setLenient().create();
        // The read timeout is 60 s and the connect timeout is 20000 ms, that is 20 s.
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(20000, TimeUnit.MILLISECONDS).build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://app.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();

        Api api = retrofit.create(Api.class);
        Call<CallerListPojo> statusCall;
        // With "1", the custom endpoint also receives fromStr; every other value calls the
        // endpoint that takes only the mobile number.
        if (fromStr.equalsIgnoreCase("1")) {
            statusCall = api.caller_list_admin_custom((String) prefsHelper.getPref("mobile_number_key"), fromStr);
        } else {
            statusCall = api.caller_list_admin((String) prefsHelper.getPref("mobile_number_key"));
        }
        statusCall.enqueue(new Callback<CallerListPojo>() {
            @Override
            public void onResponse(Call<CallerListPojo> call, Response<CallerListPojo> response) {
                // A null body or null list throws inside the try and lands in the catch, which
                // shows the same failure toast.
                try {
                    // An empty list shows the failure toast whatever the count field holds, since
                    // all three branches below show the same message; any earlier adapter stays in
                    // place.
                    if (response.body().getResponse().size() > 0) {
                        distributorListAdapter = new AdminCallerListAdapter(response.body().getResponse(), CallerListAdmin.this, CallerListAdmin.this);
                        caller_list_recycler.setAdapter(distributorListAdapter);
                    } else if (response.body().getCount().equalsIgnoreCase("0")) {
                        Toast.makeText(CallerListAdmin.this, "Something went wrong ,Please try again..", Toast.LENGTH_SHORT).show();
                    } else if (response.body().getCount().equalsIgnoreCase("1")) {
                        Toast.makeText(CallerListAdmin.this, "Something went wrong ,Please try again..", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(CallerListAdmin.this, "Something went wrong ,Please try again..", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(CallerListAdmin.this, "Something went wrong ,Please try again..", Toast.LENGTH_SHORT).show();
                }
                // Placed after the try/catch so the dialog closes whether or not the list was
                // shown.
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<CallerListPojo> call, Throwable t) {
                Sharedata.progressDismish();
                Toast.makeText(CallerListAdmin.this, "Something went wrong ,Please try again..", Toast.LENGTH_SHORT).show();
            }
        });
    }

    // Reloads the list silently after a status change
    private void getCourseNew() {
        // Uses the same client settings as getCourse, but opens no progress dialog and keeps every
        // failure path silent, so a failed refresh leaves the current list on screen.
        Gson gson = new GsonBuilder().setLenient().create();
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(20000, TimeUnit.MILLISECONDS).build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://app.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();

        Api api = retrofit.create(Api.class);
        // Uses the non-custom list endpoint here, whatever "from" value opened the screen.
        Call<CallerListPojo> statusCall = api.caller_list_admin((String) prefsHelper.getPref("mobile_number_key"));
        statusCall.enqueue(new Callback<CallerListPojo>() {
            @Override
            public void onResponse(Call<CallerListPojo> call, Response<CallerListPojo> response) {
                try {
                    // Only a non-empty list replaces the adapter; an empty result or an exception
                    // changes nothing.
                    if (response.body().getResponse().size() > 0) {
                        distributorListAdapter = new AdminCallerListAdapter(response.body().getResponse(), CallerListAdmin.this, CallerListAdmin.this);
                        caller_list_recycler.setAdapter(distributorListAdapter);
                    } else if (response.body().getCount().equalsIgnoreCase("0")) {

                    } else if (response.body().getCount().equalsIgnoreCase("1")) {

                    } else {

                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<CallerListPojo> call, Throwable t) {
            }
        });
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_back) {
            finish();
        }

    }

    /**
     * Called by AdminCallerListAdapter; passes the caller id and new status on unchanged.
     */
    @Override
    public void onChangeStatus(String caller_id_key, String status_key) {
        updateStatus(caller_id_key, status_key);
    }

    private void updateStatus(String caller_id_key, String status_key) {
        Sharedata.progressShow(CallerListAdmin.this);
        // Connect and read timeouts are both 30 s here, and the Gson converter is the default
        // non-lenient one, unlike the list requests.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS).build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://app.example/mobileapp/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api = retrofit.create(Api.class);

        Call<Register_Pojo> forgotCall = api.caller_status(caller_id_key, status_key);
        forgotCall.enqueue(new Callback<Register_Pojo>() {
            @Override
            public void onResponse(Call<Register_Pojo> call, Response<Register_Pojo> response) {
                // Dismissed first, so every branch below, including the early return, leaves no
                // dialog open.
                Sharedata.progressDismish();
                if (response.body() == null) {
                    Toast.makeText(CallerListAdmin.this, "Something went wrong ,Please try again..", Toast.LENGTH_SHORT).show();
                    return;
                }
                String statusCode = response.body().getCode();
                // Comparing from the literal side means a null code does not throw; a code that is
                // neither true nor false shows nothing and skips the refresh.
                if ("true".equalsIgnoreCase(statusCode)) {
                    Toast.makeText(CallerListAdmin.this, "Status change successfully", Toast.LENGTH_SHORT).show();
                    // Refetches so the list shows the new status, without reopening the progress
                    // dialog.
                    getCourseNew();
                } else if ("false".equalsIgnoreCase(statusCode)) {
                    Toast.makeText(CallerListAdmin.this, "Something went wrong ,Please try again..", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<Register_Pojo> call, Throwable t) {
                Sharedata.progressDismish();
                Toast.makeText(CallerListAdmin.this, "Something went wrong ,Please try again..", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
