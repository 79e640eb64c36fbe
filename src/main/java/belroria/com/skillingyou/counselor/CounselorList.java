/*
 * Lists counselors fetched from the server. onCreate sets up a vertical RecyclerView and calls
 * getCourse(), which sends the stored mobile number through a lenient Gson converter. On a
 * non-empty result, getCourse() attaches a CounselorListAdapter built from the returned list.
 * Empty or failed results end in a toast or an empty screen, and the progress indicator is hidden
 * on every path.
 */
package belroria.com.skillingyou.counselor;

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
import belroria.com.skillingyou.adapter.counselor.CounselorListAdapter;
import belroria.com.skillingyou.pojo.CounselorListPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class CounselorList extends AppCompatActivity implements View.OnClickListener {
    ImageView btn_back ;
    RecyclerView counselor_list ;
    private PrefsHelper prefsHelper;
    CounselorListAdapter counselorListAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_counselor_list);
        btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
        counselor_list = findViewById(R.id.counselor_list);
        // Tells RecyclerView that its own size does not depend on the adapter's contents.
        counselor_list.setHasFixedSize(true);
        counselor_list.setLayoutManager(new LinearLayoutManager(this));
        prefsHelper = new PrefsHelper(this);
        getCourse();

    }
    private void getCourse() {
        Sharedata.progressShow(this);
        // Lenient parsing accepts slightly malformed JSON from the server instead of failing the
        // call.
        final Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        // 1 * 60 seconds gives a one-minute read timeout, and 20 * 1000 milliseconds gives a
        // 20-second connect timeout.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(1 * 60, TimeUnit.SECONDS)
                .connectTimeout(20 * 1000, TimeUnit.MILLISECONDS)
                .build();
        Api api = new Retrofit.Builder().baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create(gson)).client(okHttpClient).build().create(Api.class);
        Call<CounselorListPojo> call = api.counselor_list((String) prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new Callback<CounselorListPojo>() {
            @Override
            public void onResponse(Call<CounselorListPojo> call, Response<CounselorListPojo> response) {

                // A null body or a null list throws here and is reported as a "Failed" toast with
                // the exception text; the dismiss call sits after the try, so the indicator closes
                // either way.
                try {
                    if (response.body().getResponse().size() > 0) {
                        counselorListAdapter = new CounselorListAdapter(response.body().getResponse(),CounselorList.this);
                        counselor_list.setAdapter(counselorListAdapter);
                    } else {
                        // An empty list shows "User not found" unless the count field equals "1",
                        // in which case the screen stays empty with no message.
                        if (!response.body().getCount().equalsIgnoreCase("1")) {
                            Toast.makeText(CounselorList.this, "User not found", Toast.LENGTH_SHORT).show();
                        }
                    }

                } catch (Exception e) {
                    Toast.makeText(CounselorList.this, "Failed " + e.toString(), Toast.LENGTH_SHORT).show();

                }
                Sharedata.progressDismish();

            }

            @Override
            public void onFailure(Call<CounselorListPojo> call, Throwable t) {
                Sharedata.progressDismish();
                Toast.makeText(CounselorList.this, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();

            }
        });

    }
    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            // Back is the only view this activity registers for clicks.
            case R.id.btn_back:finish();
                break;
        }
    }
}
