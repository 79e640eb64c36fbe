/*
 * Lists the user's certificates, fetched through Retrofit's Api.myCertificate using the mobile
 * number stored under "mobile_number_key". onCreate wires the back button and the list, then calls
 * getCourse once. getCourse builds a fresh Gson, OkHttp and Retrofit stack for this single call.
 * The response decides between showing MyCertificateAdapter and showing a Toast, and the back
 * button finishes the activity.
 */
package belroria.com.skillingyou;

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

import belroria.com.skillingyou.adapter.MyCertificateAdapter;
import belroria.com.skillingyou.pojo.MyCertificatePojo;
import belroria.com.skillingyou.utils.PrefsHelper;

public class MyCertificate extends AppCompatActivity implements View.OnClickListener {
    ImageView btn_back;
    MyCertificateAdapter myCertificateAdapter;
    RecyclerView certificate_recyclerview;
    private PrefsHelper prefsHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_certificate);

        btn_back = (ImageView) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);

        certificate_recyclerview = findViewById(R.id.certificate_recyclerview);
        certificate_recyclerview.setHasFixedSize(true);
        certificate_recyclerview.setLayoutManager(new LinearLayoutManager(this));

        prefsHelper=new PrefsHelper(this);
        getCourse();
    }

    private void getCourse() {

        // Lenient parsing lets Gson accept JSON that strict mode would reject.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        // The read timeout is 60 seconds and the connect timeout is 20000 ms, which is 20 seconds.
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(20000, TimeUnit.MILLISECONDS)
                .build();
        Retrofit restAdapter = new Retrofit.Builder()
                .baseUrl("https://learning-portal.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))

                .client(client)
                .build();

        Api api = restAdapter.create(Api.class);
        // The cast assumes the stored value is a String.
        retrofit2.Call<MyCertificatePojo> call = api.myCertificate((String) prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new Callback<MyCertificatePojo>() {
            @Override
            public void onResponse(retrofit2.Call<MyCertificatePojo> call, Response<MyCertificatePojo> response) {
                try {

                    // A list with at least one entry takes priority. Only when the list is empty
                    // does "count" choose the path: "0" shows "Please try Again", "1" shows
                    // nothing, and any other value shows "User not found". Any exception here,
                    // such as one from a null body, is caught and nothing is shown.
                    if (response.body().getResponse().size() > 0) {
                        myCertificateAdapter = new MyCertificateAdapter(response.body().getResponse(), MyCertificate.this);
                        certificate_recyclerview.setAdapter(myCertificateAdapter);
                    } else if (response.body().getCount().equalsIgnoreCase("0")) {
                        Toast.makeText(MyCertificate.this, "Please try Again", Toast.LENGTH_SHORT).show();
                    } else if (response.body().getCount().equalsIgnoreCase("1")) {

                    } else {
                        Toast.makeText(MyCertificate.this, "User not found", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(retrofit2.Call<MyCertificatePojo> call, Throwable t) {
                // Network errors show the throwable's text in a short Toast.
                Toast.makeText(MyCertificate.this, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();

            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            finish();
        }
    }
}
