/*
 * Screen listing the reported messages for an Ask & Win question, identified by the "id" intent
 * extra. onCreate hides the main content behind a shimmer placeholder, then calls getWinnerList,
 * which fetches reported messages, not winners. The request carries the stored mobile number and
 * the id. On count "0" with rows, a ReportedMessageListAdapter fills the RecyclerView. Both
 * callbacks then swap the shimmer for the main content. The back button closes the screen, and the
 * support text opens the chatbot and logs a tracking event.
 */
package belroria.com.skillingyou.askandwin;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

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
import belroria.com.skillingyou.adapter.askandwin.PendingQuestionAdminAdapter;
import belroria.com.skillingyou.adapter.askandwin.ReportedMessageListAdapter;
import belroria.com.skillingyou.chatbot.ChatBotCustomActivity;
import belroria.com.skillingyou.model.AnwAdminQuestionListModel;
import belroria.com.skillingyou.model.AnwReportedMessageListModel;
import belroria.com.skillingyou.pojo.AnwFlagMessageListPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class AskAndWinFlagMessage extends AppCompatActivity implements View.OnClickListener {

    ImageView btn_back;
    RecyclerView question_list_admin;
    LinearLayout linear;
    ImageView image;
    TextView text;
    TextView support_txt;
    String status = "0";
    GradientDrawable gradientDrawable;
    PrefsHelper prefsHelper;
    private List<AnwReportedMessageListModel> mList1 = new ArrayList<>();
    private List<AnwAdminQuestionListModel> mList = new ArrayList<>();
    PendingQuestionAdminAdapter pendingQuestionAdminAdapter;
    BottomSheetDialog dialog1;
    SwipeRefreshLayout mSwipeRefreshLayout;
    EditText reason_edt;
    LinearLayout reason_linear;
    RelativeLayout relative_main;
    ReportedMessageListAdapter reportedMessageListAdapter;
    private ShimmerFrameLayout mShimmerViewContainer;
    /**
     * Question id taken from the launching intent and sent with the request. It is null if the
     * extra is absent.
     */
    String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_askandwin_flagmessage);
        support_txt = findViewById(R.id.support_txt);
        btn_back = findViewById(R.id.btn_back);
        relative_main = findViewById(R.id.relative_main);
        //For Shimmer layout
        relative_main.setVisibility(View.GONE);
        question_list_admin = findViewById(R.id.attempts_linear);
        image = findViewById(R.id.image);
        // The list's own size does not depend on its content, so adapter changes need no full
        // relayout.
        question_list_admin.setHasFixedSize(true);
        question_list_admin.setLayoutManager(new LinearLayoutManager(this));
        btn_back.setOnClickListener(this);
        support_txt.setOnClickListener(this);
        prefsHelper = new PrefsHelper(this);
        mShimmerViewContainer = findViewById(R.id.shimmer_view_container);
        mShimmerViewContainer.startShimmerAnimation();
        mShimmerViewContainer.setVisibility(View.VISIBLE);
        // Read before the request below is built, because the request sends it.
        id = getIntent().getStringExtra("id");
        // Despite its name, this loads the reported messages for the question id.
        getWinnerList();
        Sharedata.getInstance().track_user("Ask & Win Winner Reported Page", "", "Visit", "");
    }


    @Override
    public void onClick(View v) {
        // Only the back button and the support text register this listener.
        int viewId = v.getId();
        if (viewId == R.id.btn_back) {
            finish();
        } else if (viewId == R.id.support_txt) {
            startActivity(new Intent(this, ChatBotCustomActivity.class).putExtra("from","main"));
            Sharedata.getInstance().track_user("Ask & Win Winner Page", "", "Support Button Click", "");
        }

    }

    // Api call for Reported Message list
    private void getWinnerList() {
        // Lenient parsing lets Gson accept JSON that strict mode would reject.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        // Both timeouts are 60 s. A fresh client and Retrofit instance are built on each load.
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS).build();


        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://app.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();

        Api api = retrofit.create(Api.class);
        // Sends the mobile number stored in preferences and the intent id. Retrofit runs the
        // callbacks on the main thread, so they can touch views directly.
        Call<AnwFlagMessageListPojo> call = api.anw_reported_message((String) prefsHelper.getPref("mobile_number_key"), id);
        call.enqueue(new Callback<AnwFlagMessageListPojo>() {
            @Override
            public void onResponse(Call<AnwFlagMessageListPojo> call, Response<AnwFlagMessageListPojo> response) {
                // Any exception, including a missing body or count, is caught and reported to the
                // user so the loading state below is still cleared.
                try {
                    // Only count "0" with at least one row shows a list. An empty list, count "1"
                    // or any other value leaves the RecyclerView without an adapter and shows no
                    // message.
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        if (response.body().getResponse().size() > 0) {
                            // The response list replaces mList1, and each load creates a new
                            // adapter.
                            mList1 = response.body().getResponse();
                            reportedMessageListAdapter = new ReportedMessageListAdapter(mList1, AskAndWinFlagMessage.this);
                            question_list_admin.setAdapter(reportedMessageListAdapter);
                        }
                    } else if (response.body().getCount().equalsIgnoreCase("1")) {
                    }
                } catch (Exception ex) {
                    Toast.makeText(AskAndWinFlagMessage.this, "Unable to load reported messages", Toast.LENGTH_SHORT).show();
                }
                // Runs after the try in every case, so the shimmer is cleared even when the toast
                // was shown.
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
                relative_main.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call<AnwFlagMessageListPojo> call, Throwable t) {
                // Network or conversion failure. Unlike the catch above, this shows no toast and
                // only reveals the empty content.
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
                relative_main.setVisibility(View.VISIBLE);
            }
        });
    }
}
