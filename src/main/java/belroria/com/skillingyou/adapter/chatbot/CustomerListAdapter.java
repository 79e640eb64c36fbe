/*
 * Lists chat customers with name, last message, chat date and mobile. Tapping a row stores that
 * customer's mobile under Customer_NUMBER and opens the chatbot chat. register fetches distributor
 * details for a given number, together with the mobile stored under mobile_number_key, and opens
 * PersonalInformation with the result as JSON. distributorDetailsModel and gson are shared between
 * that request and its callback.
 */
package belroria.com.skillingyou.adapter.chatbot;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import belroria.com.skillingyou.chatbot.ChatBotCustomActivity;
import belroria.com.skillingyou.distributor.PersonalInformation;
import belroria.com.skillingyou.model.CustomerListModel;
import belroria.com.skillingyou.model.DistributorDetailsModel;
import belroria.com.skillingyou.pojo.DistributorDetailsPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class CustomerListAdapter extends RecyclerView.Adapter<CustomerListAdapter.VideoInfoHolder> {
    PrefsHelper prefsHelper;
    /**
     * Starts empty and is replaced only by a non-empty server list, so it keeps the last non-empty
     * result across calls. A first call that returns no data sends "[]".
     */
    List<DistributorDetailsModel> distributorDetailsModel = new ArrayList<>();
    Gson gson = new Gson();
    private List<CustomerListModel> mList;
    private Context mActivity;

    public CustomerListAdapter(List<CustomerListModel> mList, Context mActivity) {
        this.mList = mList;
        this.mActivity = mActivity;
        prefsHelper = new PrefsHelper(mActivity);

    }

    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.chat_list_layout, parent, false);
        return new VideoInfoHolder(view);
    }

    @Override
    public void onBindViewHolder(final VideoInfoHolder holder, final int position) {
        CustomerListModel model = mList.get(position);
        holder.customer_name.setText(mList.get(position).getName());
        holder.last_message.setText("" + mList.get(position).getChat());
        holder.date.setText("" + mList.get(position).getChat_date());
        holder.mobile_number.setText("" + mList.get(position).getMobile());
        holder.linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preference is written before the activity starts so ChatBotCustomActivity
                // can read the chosen customer; the from extra is set to customer.
                prefsHelper.savePref("Customer_NUMBER", mList.get(position).getMobile());
                mActivity.startActivity(new Intent(mActivity, ChatBotCustomActivity.class).putExtra("from", "customer"));
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Shows a progress dialog, builds a new client and Retrofit instance for each call, and runs
     * the request asynchronously. The dialog is dismissed on both success and failure.
     */
    private void register(final String Distributor_NUMBER) {
        Sharedata.progressShow(mActivity);
        // Both timeouts are in milliseconds, so 30000 means 30 s per connect or read.
        OkHttpClient okClient = new OkHttpClient.Builder().connectTimeout(30000, TimeUnit.MILLISECONDS).readTimeout(30000, TimeUnit.MILLISECONDS).build();
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://learning-portal.example/app/").client(okClient).addConverterFactory(GsonConverterFactory.create()).build();
        Api service = retrofit.create(Api.class);
        // The stored value is cast to String, so the preference under that key must hold a String
        // or null.
        Call<DistributorDetailsPojo> call = service.distributor_details(Distributor_NUMBER, (String) prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new Callback<DistributorDetailsPojo>() {
            @Override
            public void onResponse(Call<DistributorDetailsPojo> call, Response<DistributorDetailsPojo> response) {
                Sharedata.progressDismish();
                // If the body is null or its response list is empty, the earlier list stays and
                // PersonalInformation still opens with it.
                if (response.body() != null && response.body().getResponse().size() > 0) {
                    distributorDetailsModel = response.body().getResponse();
                }
                mActivity.startActivity(new Intent(mActivity, PersonalInformation.class).putExtra("mList", gson.toJson(distributorDetailsModel)));
            }

            @Override
            public void onFailure(Call<DistributorDetailsPojo> call, Throwable t) {
                // On failure nothing is opened; only the progress dialog is closed.
                Sharedata.progressDismish();

            }
        });
    }

    public class VideoInfoHolder extends RecyclerView.ViewHolder {
        public TextView customer_name;
        public TextView last_message;
        public TextView date, mobile_number;
        LinearLayout linear;

        public VideoInfoHolder(View itemView) {
            super(itemView);
            customer_name = itemView.findViewById(R.id.customer_name);
            last_message = itemView.findViewById(R.id.last_message);
            date = itemView.findViewById(R.id.date);
            mobile_number = itemView.findViewById(R.id.mobile_number);
            linear = itemView.findViewById(R.id.linear);
        }
    }
}
