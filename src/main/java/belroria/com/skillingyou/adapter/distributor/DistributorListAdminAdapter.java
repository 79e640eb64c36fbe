/*
 * Binds a list of distributor rows into cards that show the shop name, the status and a
 * single-line address built from the address parts. The private register method fetches one
 * distributor's details over Retrofit, using the stored mobile number. While the request runs it
 * shows a progress indicator. When a response arrives it opens PersonalInformation and passes the
 * details along as a JSON string.
 */
package belroria.com.skillingyou.adapter.distributor;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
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
import belroria.com.skillingyou.distributor.PersonalInformation;
import belroria.com.skillingyou.model.DistributorDetailsModel;
import belroria.com.skillingyou.model.DistributorListModel;
import belroria.com.skillingyou.pojo.DistributorDetailsPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class DistributorListAdminAdapter extends RecyclerView.Adapter<DistributorListAdminAdapter.VideoInfoHolder> {
    private List<DistributorListModel> mList;
    private Context mActivity;
    PrefsHelper prefsHelper;
    /**
     * Starts as an empty list, so if no response has filled it yet, the JSON sent to
     * PersonalInformation is "[]".
     */
    List<DistributorDetailsModel> distributorDetailsModel=new ArrayList<>();
    Gson gson=new Gson();
    public DistributorListAdminAdapter(List<DistributorListModel> mList, Context mActivity) {
        this.mList = mList;
        this.mActivity = mActivity;
        this.prefsHelper = new PrefsHelper(mActivity);
    }

    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.distributorlist_adapter, parent, false);
        return new VideoInfoHolder(view);
    }

    @Override
    public void onBindViewHolder(final VideoInfoHolder holder, final int position) {
        DistributorListModel mListModel=mList.get(position);
        holder.shop_name.setText(mList.get(position).getShopName());
        // Concatenating with "" makes the status a String, so setText always receives text and
        // never an int that it would read as a resource id.
        holder.status.setText(""+mList.get(position).getStatus());
        // Rows without address1 show an empty shop_address.
        if (mList.get(position).getAddress1()!=null){
            String address="";
            // A null address2 is left out rather than printed. For example, address1 "12 Park Rd"
            // with city "Pune", state "MH" and pincode "411001" gives "12 Park Rd Pune MH 411001".
            // A null city, state or pincode would still print as "null".
            if (mList.get(position).getAddress2()==null){
                address=mList.get(position).getAddress1()+" "+mList.get(position).getCity()
                +" "+mList.get(position).getState()+" "+mList.get(position).getPincode();
            }else {
                address=mList.get(position).getAddress1()+" "+mList.get(position).getAddress2()+" "+mList.get(position).getCity()
                        +" "+mList.get(position).getState()+" "+mList.get(position).getPincode();

            }
            holder.shop_address.setText(address);
        }else {
            // The text is cleared explicitly because holders are recycled, and otherwise an
            // earlier row's address would stay visible.
            holder.shop_address.setText("");
        }
}

    @Override
    public int getItemCount() {
        return mList.size();
    }
    /**
     * Looks up every row view once per holder so that onBindViewHolder only sets values.
     */
    public class VideoInfoHolder extends RecyclerView.ViewHolder {
        public TextView shop_name;
        public TextView shop_address;
        public TextView status;
        CardView card_distributor;
        ImageView img;
        public VideoInfoHolder(View itemView) {
            super(itemView);
            shop_name = (TextView)itemView.findViewById(R.id.shop_name);
            shop_address = (TextView) itemView.findViewById(R.id.shop_address);
            status = (TextView) itemView.findViewById(R.id.status);
            card_distributor = (CardView)itemView.findViewById(R.id.card_distributor);
            img = (ImageView)itemView.findViewById(R.id.img);
        }
    }


    /**
     * Builds a fresh OkHttp client with 30-second connect and read timeouts, plus a Retrofit
     * instance with a Gson converter, on every call. It then sends the distributor number together
     * with the stored mobile number. The progress indicator is shown before the request and
     * dismissed in both callbacks.
     */
    private void register(String DISTRIBUTOR_NUMBER) {

        Sharedata.progressShow(mActivity);
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS).build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning-portal.example/mobileapp/").client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api_interface = retrofit.create(Api.class);
        Call<DistributorDetailsPojo> call = api_interface.distributor_details(DISTRIBUTOR_NUMBER,(String) prefsHelper.getPref("mobile_number_key") );
        call.enqueue(new Callback<DistributorDetailsPojo>() {
            @Override
            public void onResponse(Call<DistributorDetailsPojo> call, Response<DistributorDetailsPojo> response) {
                Sharedata.progressDismish();
                // Only a non-empty response list replaces distributorDetailsModel. An empty list
                // leaves the previous value in place, which is "[]" on a first call.
                if (response.body().getResponse().size() > 0) {
                    distributorDetailsModel = response.body().getResponse();
                }

                // The screen opens whenever a response arrives, even if no rows came back. The
                // details travel under the extra key "mList".
                mActivity.startActivity(new Intent(mActivity, PersonalInformation.class)
                        .putExtra("mList", gson.toJson(distributorDetailsModel)));

            }

            @Override
            public void onFailure(Call<DistributorDetailsPojo> call, Throwable t) {
                // On a network failure only the progress indicator is dismissed, and no screen is
                // opened.
                Sharedata.progressDismish();
            }
        });

    }
}
