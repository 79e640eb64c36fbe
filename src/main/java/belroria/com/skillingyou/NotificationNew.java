/*
 * Shows the user's notifications, fetched with Retrofit's Api.notification using the mobile number
 * stored under "mobile_number_key". getCourse shows the Sharedata progress, builds a Gson, OkHttp
 * and Retrofit stack for this call, and enqueues it. Both callbacks dismiss the progress. When the
 * response list is non-empty, empty_layout is hidden and NotificationAdapter is attached.
 * Otherwise the list stays empty and empty_layout keeps the visibility set by the layout.
 */
package belroria.com.skillingyou;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import belroria.com.skillingyou.adapter.NotificationAdapter;
import belroria.com.skillingyou.pojo.NotificationPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class NotificationNew extends AppCompatActivity implements View.OnClickListener{
    ImageView btn_back;
    RecyclerView notification_recyclerview;
    NotificationAdapter notificationAdapter;
    LinearLayout empty_layout;
    private PrefsHelper prefsHelper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_new);

        btn_back=(ImageView)findViewById(R.id.btn_back);
        empty_layout=(LinearLayout) findViewById(R.id.empty_layout);
        btn_back.setOnClickListener(this);
        notification_recyclerview=(RecyclerView)findViewById(R.id.notification_recyclerview);
        notification_recyclerview.setHasFixedSize(true);
        notification_recyclerview.setLayoutManager(new LinearLayoutManager(this));

        prefsHelper=new PrefsHelper(this);
        getCourse();

    }

    private void getCourse() {
        // This call is paired with progressDismish, which both callbacks make.
        Sharedata.progressShow(this);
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
        retrofit2.Call<NotificationPojo> call = api.notification((String) prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new Callback<NotificationPojo>() {
            @Override

            public void onResponse(retrofit2.Call<NotificationPojo> call, Response<NotificationPojo> response) {
                try {

                    // A non-empty list takes priority. For an empty list, a count of "0" or "1"
                    // leaves the screen unchanged, and any other count shows "User not found". An
                    // exception, such as one from a null body, is caught without any message.
                    if (response.body().getResponse().size() > 0) {
                        empty_layout.setVisibility(View.GONE);
                        notificationAdapter = new NotificationAdapter(response.body().getResponse(), NotificationNew.this);
                        notification_recyclerview.setAdapter(notificationAdapter);
                    } else if (response.body().getCount().equalsIgnoreCase("0")) {

                    } else if (response.body().getCount().equalsIgnoreCase("1")) {

                    } else {
                        Toast.makeText(NotificationNew.this, "User not found", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {

                }
                // Placed after the try/catch so the progress is dismissed whether or not reading
                // the body threw.
                Sharedata.progressDismish();
            }
            @Override
            public void onFailure(retrofit2.Call<NotificationPojo> call, Throwable t) {
                // Failure only dismisses the progress; no message is shown and the list stays
                // empty.
                Sharedata.progressDismish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.btn_back){

            finish();
        }
    }
}
