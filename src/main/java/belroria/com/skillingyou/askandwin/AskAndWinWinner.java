/*
 * Shows the Ask & Win winner list. Data comes from one Retrofit call keyed by the mobile stored
 * under "mobile_number_key". While the call is in flight, onCreate hides the main layout and runs
 * a shimmer placeholder. Every response and every failure stops the shimmer and reveals the
 * layout. An adapter is set only when count is "0" and rows exist; otherwise the list stays empty
 * with no message.
 */
package belroria.com.skillingyou.askandwin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import belroria.com.skillingyou.adapter.askandwin.WinnerListMainAdapter;
import belroria.com.skillingyou.chatbot.ChatBotCustomActivity;
import belroria.com.skillingyou.model.AnwAdminQuestionListModel;
import belroria.com.skillingyou.model.AnwWinnerListModel;
import belroria.com.skillingyou.pojo.AnwWinnerListPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class AskAndWinWinner extends AppCompatActivity implements View.OnClickListener {
    ImageView btn_back;
    PrefsHelper prefsHelper;
    TextView support_txt;
    BottomSheetDialog dialog1;
    RecyclerView question_list_admin;
    PendingQuestionAdminAdapter pendingQuestionAdminAdapter;
    WinnerListMainAdapter winnerListAdapter;
    String status = "0";
    String id;
    private ShimmerFrameLayout mShimmerViewContainer;
    private List<AnwWinnerListModel> mList1 = new ArrayList<>();
    private List<AnwAdminQuestionListModel> mList = new ArrayList<>();
    SwipeRefreshLayout mSwipeRefreshLayout;
    RelativeLayout relative_main;
    EditText reason_edt;
    LinearLayout reason_linear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_askandwin_winner);

        support_txt = findViewById(R.id.support_txt);
        btn_back = findViewById(R.id.btn_back);
        relative_main = findViewById(R.id.relative_main);
        // Kept hidden so that only the shimmer shows until getWinnerList's callback reveals the
        // content.
        relative_main.setVisibility(View.GONE);
        question_list_admin = findViewById(R.id.question_list_admin);
        question_list_admin.setHasFixedSize(true);
        question_list_admin.setLayoutManager(new LinearLayoutManager(this));

        btn_back.setOnClickListener(this);
        support_txt.setOnClickListener(this);

        prefsHelper = new PrefsHelper(this);

        mShimmerViewContainer = findViewById(R.id.shimmer_view_container);
        // Started here and stopped only in getWinnerList's callbacks, so the placeholder lasts
        // until the request ends either way.
        mShimmerViewContainer.startShimmerAnimation();
        mShimmerViewContainer.setVisibility(View.VISIBLE);

        getWinnerList();
        Sharedata.getInstance().track_user("Ask & Win Winner Page", "", "Visit", "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.support_txt:
                startActivity(new Intent(this, ChatBotCustomActivity.class).putExtra("from", "main"));
                Sharedata.getInstance().track_user("Ask & Win Winner Page", "", "Support Button Click", "");
                break;
        }
    }

    /**
     * Fetches winners and installs a WinnerListMainAdapter over the returned rows. A count of "1",
     * an empty list or an exception all leave the RecyclerView without an adapter. Both callbacks
     * end by swapping the shimmer for the main layout.
     */
    private void getWinnerList() {
        Gson gson = new GsonBuilder().setLenient().create();
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://app.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();
        Api api = retrofit.create(Api.class);
        // The mobile comes from preferences, not from an intent extra, and the cast assumes the
        // stored value is a String.
        Call<AnwWinnerListPojo> call = api.anw_winner((String) prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new Callback<AnwWinnerListPojo>() {
            @Override
            public void onResponse(Call<AnwWinnerListPojo> call, Response<AnwWinnerListPojo> response) {
                try {
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        if (response.body().getResponse().size() > 0) {
                            // The mList1 field is replaced with the server's list, not filled in
                            // place.
                            mList1 = response.body().getResponse();
                            winnerListAdapter = new WinnerListMainAdapter(mList1, AskAndWinWinner.this);
                            question_list_admin.setAdapter(winnerListAdapter);
                        }
                    } else if (response.body().getCount().equalsIgnoreCase("1")) {

                    }
                } catch (Exception ex) {
                }
                // Placed after the try block so the reveal happens on every response, whether the
                // body parsed or not.
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
                relative_main.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call<AnwWinnerListPojo> call, Throwable t) {
                // A network failure gets the same reveal as an empty result, with no message to
                // the user.
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
                relative_main.setVisibility(View.VISIBLE);
            }
        });
    }


}
