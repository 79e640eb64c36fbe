/*
 * Shows one lead's details, passed in as JSON, loads that lead's remark history, and lets the user
 * dial the lead or ask the server to send a message. onCreate parses the "mList" extra into a
 * CallerListModel and fills the text views. It also caches the mobile number, course and customer
 * name in fields, then calls getCourse to fetch remarks for that mobile number. The send_message
 * view opens a confirmation dialog, and its submit button calls submit, which posts the cached
 * fields. The static instance field is set in onCreate and cleared in onDestroy.
 */
package belroria.com.skillingyou.caller;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.adapter.caller.RemarkListAdapter;
import belroria.com.skillingyou.model.CallerListModel;
import belroria.com.skillingyou.pojo.CallerLeadDetailsPojo;
import belroria.com.skillingyou.pojo.Register_Pojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class LeadDetails extends AppCompatActivity implements View.OnClickListener {
    /**
     * Points at the most recently created LeadDetails until that activity is destroyed.
     */
    public static LeadDetails instance;
    RemarkListAdapter remarkListAdapter;
    ImageView btn_back;
    RecyclerView remark_recycler;
    PrefsHelper prefsHelper;
    LinearLayout remark_linear, followup_linear, call_linear;
    /**
     * Replaced in onCreate by the object parsed from the intent, so this initial empty instance is
     * discarded.
     */
    CallerListModel counselorListModelList = new CallerListModel();
    public TextView follow_date, follow_time, courseName, customerName, mobile, remark, hot_cold;
    /**
     * Cached once in onCreate; getCourse uses mobileStr, and submit sends all three.
     */
    String mobileStr = "";
    String courseStr, customerStr;
    public TextView send_message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps this window out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // Hides the status bar while this screen is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_lead_details);
        // Each new LeadDetails overwrites this; onDestroy clears it only if it still points at the
        // activity being destroyed.
        instance = this;
        remark_recycler = (RecyclerView) findViewById(R.id.remark_recycler);
        remark_recycler.setHasFixedSize(true);
        remark_recycler.setLayoutManager(new LinearLayoutManager(this));
        btn_back = (ImageView) findViewById(R.id.btn_back);

        send_message = (TextView) findViewById(R.id.send_message);
        follow_date = (TextView) findViewById(R.id.follow_date);
        followup_linear = (LinearLayout) findViewById(R.id.followup_linear);
        follow_time = (TextView) findViewById(R.id.follow_time);
        courseName = (TextView) findViewById(R.id.courseName);
        customerName = (TextView) findViewById(R.id.customerName);
        mobile = (TextView) findViewById(R.id.mobile);
        remark = (TextView) findViewById(R.id.remark);
        remark_linear = (LinearLayout) findViewById(R.id.remark_linear);
        call_linear = (LinearLayout) findViewById(R.id.call_linear);
        hot_cold = (TextView) findViewById(R.id.hot_cold);
        prefsHelper = new PrefsHelper(this);
        btn_back.setOnClickListener(this);
        call_linear.setOnClickListener(this);
        send_message.setOnClickListener(this);
        Gson gson = new Gson();
        String model = getIntent().getStringExtra("mList");
        // The anonymous TypeToken subclass carries CallerListModel as the target type, so the
        // extra must hold a JSON object with that model's fields.
        counselorListModelList = gson.fromJson(model, new TypeToken<CallerListModel>() {
        }.getType());
        // The follow-up row is shown only when a time is present and non-empty; a null or empty
        // time hides it, and the date is not checked.
        if (counselorListModelList.getFollow_up_time() != null) {
            if (counselorListModelList.getFollow_up_time().equalsIgnoreCase("")) {
                followup_linear.setVisibility(View.GONE);
            } else {

                followup_linear.setVisibility(View.VISIBLE);
            }
        } else {
            followup_linear.setVisibility(View.GONE);
        }

        // Prefixing with an empty string turns each getter's value into a String for setText.
        follow_date.setText("" + counselorListModelList.getFollow_up_date());
        follow_time.setText("" + counselorListModelList.getFollow_up_time());
        courseName.setText("" + counselorListModelList.getCoursename());
        customerName.setText("" + counselorListModelList.getCustomer_name());
        mobile.setText("" + counselorListModelList.getMobile());
        remark.setText("" + counselorListModelList.getRemark());
        hot_cold.setText("" + counselorListModelList.getLead_type());
        // Read once here, so later changes to the model do not reach these fields.
        mobileStr = counselorListModelList.getMobile();
        courseStr = counselorListModelList.getCoursename();
        customerStr = counselorListModelList.getCustomer_name();
        getCourse();
    }

    @Override
    protected void onDestroy() {
        // Compares identity, so a newer LeadDetails created before this one is destroyed keeps its
        // reference.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_back) {
            finish();
        } else if (id == R.id.call_linear) {
            // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call
            // to the user, so no call permission is required.
            Intent k = new Intent(Intent.ACTION_DIAL);
            // Reads the number from the model again rather than from mobileStr; both hold the
            // value set in onCreate.
            k.setData(Uri.parse("tel:" + counselorListModelList.getMobile()));
            startActivity(k);
        } else if (id == R.id.send_message) {
            sendMessage();
        }
    }

    public void sendMessage() {
        final Dialog dialog1 = new Dialog(LeadDetails.this);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.notification_send_popup);
        // The attributes are copied from the window first so only width and height change: the
        // width fills the screen and the height wraps the content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog1.getWindow();

        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog1.show();
        TextView title = (TextView) dialog1.findViewById(R.id.title);
        TextView message = (TextView) dialog1.findViewById(R.id.message);
        title.setText("Congratulations");

        message.setText("Are you sure to send Message?");
        // A transparent window background lets the popup layout's own background define the
        // visible shape.
        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside taps do nothing, so the dialog closes only through the submit
        // or close buttons.
        dialog1.setCancelable(false);

        // CONFIRM
        dialog1.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Close dialog
                dialog1.dismiss();
                // The confirmation dialog is already gone when submit shows its progress dialog.
                submit();
            }
        });

        // CANCEL
        dialog1.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Close dialog
                dialog1.dismiss();
            }
        });
    }

    /**
     * Sends the cached mobile, customer name and course. Only code "true" counts as success. A
     * network failure closes the progress dialog and shows the failure toast.
     */
    private void submit() {
        Sharedata.progressShow(LeadDetails.this);
        // Connect and read timeouts are 30 s each, with the default non-lenient Gson converter.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS).build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://app.example/mobileapp/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api = retrofit.create(Api.class);
        // The arguments are passed in the order mobile, customer name, course, taken from the
        // fields cached in onCreate.
        Call<Register_Pojo> forgotCall = api.message_send(mobileStr, customerStr, courseStr);
        forgotCall.enqueue(new Callback<Register_Pojo>() {
            @Override
            public void onResponse(Call<Register_Pojo> call, Response<Register_Pojo> response) {
                // Closed before any branch, so the early return on a null body also leaves no
                // dialog open.
                Sharedata.progressDismish();
                if (response.body() == null) {
                    Toast.makeText(LeadDetails.this, "Something went wrong ,Please try again..", Toast.LENGTH_SHORT).show();
                    return;
                }
                String statusCode = response.body().getCode();
                if (statusCode.equalsIgnoreCase("true")) {
                    Toast.makeText(LeadDetails.this, "Message send successfully.", Toast.LENGTH_SHORT).show();

                } else if (statusCode.equalsIgnoreCase("false")) {
                    Toast.makeText(LeadDetails.this, "Something went wrong ,Please try again..", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(LeadDetails.this, "Something went wrong ,Please try again..", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<Register_Pojo> call, Throwable t) {
                Sharedata.progressDismish();
                Toast.makeText(LeadDetails.this, "Something went wrong ,Please try again..", Toast.LENGTH_SHORT).show();
            }
        });
    }


    private void getCourse() {
        Sharedata.progressShow(LeadDetails.this);
        // Lenient parsing, a 60 s read timeout and a 20 s connect timeout, the same settings as
        // the list requests in CallerListAdmin.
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
        // Remarks are looked up by the lead's mobile number cached in onCreate.
        Call<CallerLeadDetailsPojo> loginCall = api.caller_lead_details(mobileStr);
        loginCall.enqueue(new Callback<CallerLeadDetailsPojo>() {
            @Override
            public void onResponse(Call<CallerLeadDetailsPojo> call, Response<CallerLeadDetailsPojo> response) {
                // A null body or null list throws into the catch, which is empty, so the remark
                // list stays blank without a toast.
                try {
                    // If the list is empty and count is "1", the screen stays blank with no
                    // message; any other count shows "User not found".
                    if (response.body().getResponse().size() > 0) {
                        remarkListAdapter = new RemarkListAdapter(response.body().getResponse(), LeadDetails.this);
                        remark_recycler.setAdapter(remarkListAdapter);
                    } else if (response.body().getCount().equalsIgnoreCase("1")) {

                    } else {
                        Toast.makeText(LeadDetails.this, "User not found", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                }
                // Placed after the try/catch so the dialog closes on every response path.
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<CallerLeadDetailsPojo> call, Throwable t) {
                Sharedata.progressDismish();
                // Unlike the other requests in these screens, this toast includes the Throwable's
                // text.
                Toast.makeText(LeadDetails.this, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

}
