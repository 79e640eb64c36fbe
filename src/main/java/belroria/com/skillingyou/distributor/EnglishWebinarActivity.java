/*
 * Collects a registration for an English webinar. The user enters a name, mobile, email and city
 * and answers yes or no to joining a class. The answers are sent through Retrofit, and a toast
 * reports the code the server returns. The radio group listener keeps join_class in step with the
 * choice. Because join_class starts empty, the form cannot be submitted until an option is picked.
 * Submit copies the field texts into strings and then checks the fields one at a time, stopping at
 * the first empty one.
 */
package belroria.com.skillingyou.distributor;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.pojo.Register_Pojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class EnglishWebinarActivity extends AppCompatActivity implements View.OnClickListener{
    /**
     * Static reference to the live activity. It is set in onCreate and cleared in onDestroy.
     */
    public static EnglishWebinarActivity instance;
    RadioGroup radio_group;
    Button submit,recharge_wallet;
    ImageView btn_back;
    EditText city,email,mobile,customer_name;
    String email_str,mobile_str,name_str,city_str,wallet_amount;
    PrefsHelper prefsHelper;
    /**
     * Stays empty until the user picks an option, and the submit check relies on that.
     */
    String join_class="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_english_webinar);
        instance=this;
        radio_group=findViewById(R.id.radio_group);
        submit=findViewById(R.id.submit);
        btn_back=findViewById(R.id.btn_back);
        city=findViewById(R.id.city);
        email=findViewById(R.id.email);
        mobile=findViewById(R.id.mobile);
        customer_name=findViewById(R.id.customer_name);
        prefsHelper=new PrefsHelper(this);
        submit.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // "yes" only when the checked id is join_yes. Any other id, including -1 after a
                // clear, gives "no".
                if (i==R.id.join_yes){
                    join_class="yes";
                }else {
                    join_class="no";
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Clearing happens only when the reference still points to this activity, so an older
        // instance being destroyed does not clear a newer one.
        if (instance==this){
            instance=null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_back:
                finish();
                break;
            case R.id.submit:
                // The texts are copied before validation because register() reads the copies. They
                // are refreshed on every submit.
                getString();
                // Only the first empty field gets an error, and later fields are not checked until
                // it is filled.
                if (customer_name.getText().toString().equalsIgnoreCase("")){
                    customer_name.setError("Please enter  name");
                }else if (mobile.getText().toString().equalsIgnoreCase("")){
                    mobile.setError("Please enter mobile");
                }else if (email.getText().toString().equalsIgnoreCase("")){
                    email.setError("Please enter email");
                }else if (city.getText().toString().equalsIgnoreCase("")){
                    city.setError("Please enter city");
                }else if (join_class.equalsIgnoreCase("")){
                    Toast.makeText(this, "Please choose option", Toast.LENGTH_SHORT).show();
                }else {
                    register();
                }
                break;
        }
    }
    private void getString(){
        name_str=customer_name.getText().toString();
        mobile_str=mobile.getText().toString();
        email_str=email.getText().toString();
        city_str=city.getText().toString();
    }
    private void register(){
        Sharedata.progressShow(this);
        // Connect and read timeouts are 30 seconds each. A new client is built on every submit.
        OkHttpClient okClient=new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000,TimeUnit.MILLISECONDS)
                .build();
        final Retrofit retrofit=new Retrofit.Builder().baseUrl("https://api.example/app/").client(okClient).addConverterFactory(GsonConverterFactory.create()).build();
        final Api api = retrofit.create(Api.class);
        // The arguments go in this order: name, mobile, email, city, then the join choice.
        Call<Register_Pojo> call=api.english_webinar(name_str,mobile_str,email_str,city_str,join_class);
        call.enqueue(new Callback<Register_Pojo>() {
            @Override
            public void onResponse(Call<Register_Pojo> call, Response<Register_Pojo> response) {
                Sharedata.progressDismish();
                // error responses carry no body
                if (response.body() == null) {
                    return;
                }
                String str_code = response.body().getCode();
                // Codes are matched ignoring case. A code other than "true", "false" or "exist"
                // closes the indicator without any toast.
                if (str_code.equalsIgnoreCase("true")) {
                Toast.makeText(EnglishWebinarActivity.this, "Data saved successfully.", Toast.LENGTH_SHORT).show();
                } else if (str_code.equalsIgnoreCase("false")){
                    Toast.makeText(EnglishWebinarActivity.this, "Something went wrong ,Please try again..", Toast.LENGTH_SHORT).show();
                }else if (str_code.equalsIgnoreCase("exist")) {
                    Toast.makeText(EnglishWebinarActivity.this, "User Already Exist", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Register_Pojo> call, Throwable t) {
                // A network failure closes the progress indicator and shows a message.
                Sharedata.progressDismish();
                Toast.makeText(EnglishWebinarActivity.this, "Something went wrong ,Please try again..", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
