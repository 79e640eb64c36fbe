/*
 * Lists chat customers for the stored mobile number. onCreate sets up the list and calls
 * getCourse. getCourse shows a progress dialog, posts the number, and attaches CustomerListAdapter
 * when the reply is not empty. Every outcome closes the progress dialog, and messages go to the
 * user as toasts.
 */
package belroria.com.skillingyou.chatbot;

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
import belroria.com.skillingyou.adapter.chatbot.CustomerListAdapter;
import belroria.com.skillingyou.pojo.CustomerListPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class ChatCustomerList extends AppCompatActivity implements View.OnClickListener {
    ImageView btn_back;
    RecyclerView distributor_list;
    CustomerListAdapter customerListAdapter;
    private PrefsHelper prefsHelper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_customer_list);
        btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
        distributor_list = findViewById(R.id.distributor_list);
        distributor_list.setHasFixedSize(true);
        distributor_list.setLayoutManager(new LinearLayoutManager(this));
        prefsHelper = new PrefsHelper(this);
        getCourse();
    }

    private void getCourse() {
        Sharedata.progressShow(this);
        // Lenient parsing lets Gson accept JSON that is slightly malformed.
        Gson gson = new GsonBuilder().setLenient().create();

        // Read timeout is 60 seconds and connect timeout 20 seconds.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(20000, TimeUnit.MILLISECONDS).build();

        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://learnapp.example/").addConverterFactory(GsonConverterFactory.create(gson)).
                client(okHttpClient).build();
        Api api = retrofit.create(Api.class);

        Call<CustomerListPojo> call = api.chat_list((String) prefsHelper.getPref("mobile_number_key"));

        call.enqueue(new Callback<CustomerListPojo>() {
            @Override
            public void onResponse(Call<CustomerListPojo> call, Response<CustomerListPojo> response) {
                try {
                    // A non-empty list is shown. An empty list with count "0" shows "Please try
                    // Again", and any count other than "0" or "1" shows "User not found". Count
                    // "1" with an empty list shows nothing. A null body or count throws and shows
                    // "Please try Again".
                    if (response.body().getResponse().size() > 0) {
                        customerListAdapter = new CustomerListAdapter(response.body().getResponse(), ChatCustomerList.this);
                        distributor_list.setAdapter(customerListAdapter);
                    } else if (response.body().getCount().equalsIgnoreCase("0")) {
                        Toast.makeText(ChatCustomerList.this, "Please try Again", Toast.LENGTH_SHORT).show();
                    } else if (!response.body().getCount().equalsIgnoreCase("1")) {
                        Toast.makeText(ChatCustomerList.this, "User not found", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(ChatCustomerList.this, "Please try Again", Toast.LENGTH_SHORT).show();
                }
                // Placed after the try so the dialog closes on every response branch, exceptions
                // included.
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<CustomerListPojo> call, Throwable t) {
                Sharedata.progressDismish();
                // On failure the toast shows the throwable's text.
                Toast.makeText(ChatCustomerList.this, "Failed "+t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back){
            finish();
        }
    }
}
