/*
 * Screen that registers a TSO. It checks that the mobile number and name fields are filled, sends
 * both to the add_tso endpoint, and closes itself when the server reports success. Opening it
 * records "tso" under the Distributor_From preference.
 */
package belroria.com.skillingyou.distributor;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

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
import belroria.com.skillingyou.model.DistributorDetailsModel;
import belroria.com.skillingyou.pojo.AddTsoPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class AddTSO extends AppCompatActivity implements View.OnClickListener {

    ImageView btn_back;
    Button next;
    List<DistributorDetailsModel> distributorDetailsModel = new ArrayList<>();
    Gson gson = new Gson();
    private EditText mobile, tso_name;
    private PrefsHelper prefsHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_tso);
        next = findViewById(R.id.next);
        tso_name = findViewById(R.id.tso_name);
        btn_back = findViewById(R.id.btn_back);
        mobile = findViewById(R.id.mobile);
        next.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        prefsHelper = new PrefsHelper(this);
        // Written on every open; AdminDashboard writes "distributor" to the same key, so whichever
        // of the two screens was opened last sets the stored value.
        prefsHelper.savePref("Distributor_From", "tso");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next:
                // Fields are checked in order and only the first empty one gets an error; text
                // made only of spaces counts as filled.
                if (mobile.getText().toString().equalsIgnoreCase("")) {
                    mobile.setError("Enter mobile number");
                } else if (tso_name.getText().toString().equalsIgnoreCase("")) {
                    tso_name.setError("Enter TSO name");
                } else {
                    register(mobile.getText().toString(), tso_name.getText().toString());
                }
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }

    /**
     * Builds a new client for each call, with 30-second connect and read timeouts; the progress
     * dialog shown here is closed in both callbacks.
     */
    private void register(String tso_number, String tso_name) {
        Sharedata.progressShow(this);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS).build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning-portal.example/app/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api users = retrofit.create(Api.class);
        Call<AddTsoPojo> call = users.add_tso(tso_number, tso_name);
        call.enqueue(new Callback<AddTsoPojo>() {
            @Override
            public void onResponse(Call<AddTsoPojo> call, Response<AddTsoPojo> response) {
                Sharedata.progressDismish();
                // A response without a body, such as an HTTP error status, closes the dialog and
                // shows nothing.
                if (response.body() == null) {
                    return;
                }
                // Only a code of "true", in any letter case, closes the screen; the server message
                // is shown as a toast either way, including right after finish().
                if ("true".equalsIgnoreCase(response.body().getCode())) {
                    finish();
                }
                Toast.makeText(AddTSO.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<AddTsoPojo> call, Throwable t) {
                // A network error only closes the dialog; the form keeps what was entered and the
                // user sees no message.
                Sharedata.progressDismish();
            }
        });

    }
}
