/*
 * Lists shops and, on tap, fetches that distributor's details from the server before opening the
 * details screen. Binding fills the shop name, status and a joined address. A tap stores the
 * distributor's source and mobile number in preferences, then calls register. register shows a
 * progress indicator and sends an asynchronous Retrofit request. On success it passes the details
 * as JSON to PersonalInformation; on failure it shows a short message.
 */
package belroria.com.skillingyou.adapter.distributor;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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

public class DistributorListAdapter extends RecyclerView.Adapter<DistributorListAdapter.VideoInfoHolder> {
    PrefsHelper prefsHelper;
    /**
     * The details of the shop tapped last; an empty response resets it to an empty list, so the
     * screen then opens empty rather than with an earlier shop's details.
     */
    List<DistributorDetailsModel> distributorDetailsModel = new ArrayList<>();
    /**
     * One Gson instance is shared for every tap's serialization.
     */
    Gson gson = new Gson();
    private List<DistributorListModel> mList;
    private Context mActivity;

    public DistributorListAdapter(List<DistributorListModel> mList, Context mActivity) {
        this.mList = mList;
        this.mActivity = mActivity;
        prefsHelper = new PrefsHelper(mActivity);
    }

    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.distributorlist_adapter, parent, false);
        VideoInfoHolder pvh = new VideoInfoHolder(view);
        return pvh;
    }

    @Override
    public void onBindViewHolder(final VideoInfoHolder holder, final int position) {
        DistributorListModel model = mList.get(position);


        holder.shop_name.setText(mList.get(position).getShopName());
        // Concatenating with "" turns any status into text, and a null into "null".
        holder.status.setText("" + mList.get(position).getStatus());

        // The address is set only when address1 exists, and cleared otherwise; address2 is skipped when null. A null
        // city, state or pincode shows as "null".
        if (mList.get(position).getAddress1() != null) {
            String add = "";
            if (mList.get(position).getAddress2() == null) {
                // For example, address1 "12 Main Rd", no address2, city "Pune", state "MH",
                // pincode "411001" gives "12 Main Rd Pune MH 411001".
                add = mList.get(position).getAddress1() + " " + mList.get(position).getCity() + " " + mList.get(position).getState() + " " + mList.get(position).getPincode();
            } else {
                add = mList.get(position).getAddress1() + " " + mList.get(position).getAddress2() + " " + mList.get(position).getCity() + " " + mList.get(position).getState() + " " + mList.get(position).getPincode();
            }

            holder.shop_address.setText(add);
        } else {
            // Clearing the field stops a recycled holder from showing the previous shop's address.
            holder.shop_address.setText("");
        }
        holder.card_distributor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These preferences are saved before the request starts, so they are set even when
                // the request fails.
                prefsHelper.savePref("Distributor_From", "tso");
                prefsHelper.savePref("Distributor_NUMBER", mList.get(position).getMobile());
                // The mobile number serves as the distributor id for the details request.
                register(mList.get(position).getMobile());
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    // Loads the distributor's details and opens PersonalInformation with them
    private void register(String id) {
        // Both callbacks dismiss this indicator, so it closes whether the request succeeds or
        // fails.
        Sharedata.progressShow(mActivity);
        // The units are milliseconds, so each timeout is 30 s.
        OkHttpClient okClient = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS).readTimeout(30000, TimeUnit.MILLISECONDS)
                .build();

        // A new client and Retrofit instance are built on every tap, with none kept between calls.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning.example/app/")
                .client(okClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        Api myInterface = retrofit.create(Api.class);

        // The second argument is the stored "mobile_number_key" preference, read at tap time.
        Call<DistributorDetailsPojo> call = myInterface.distributor_details(id, (String) prefsHelper.getPref("mobile_number_key"));

        // enqueue runs the request in the background; on Android, Retrofit delivers both callbacks
        // on the main thread, so UI calls there are allowed.
        call.enqueue(new Callback<DistributorDetailsPojo>() {
            @Override
            public void onResponse(Call<DistributorDetailsPojo> call, Response<DistributorDetailsPojo> response) {
                Sharedata.progressDismish();

                // A missing body or response list is treated like an empty one. The screen opens even when
                // the list is empty.
                if (response.body() != null && response.body().getResponse() != null && response.body().getResponse().size() > 0) {
                    distributorDetailsModel = response.body().getResponse();
                } else {
                    distributorDetailsModel = new ArrayList<>();
                }
                // Each tap's result goes out as JSON under "mList", and an empty result goes out
                // as "[]".
                mActivity.startActivity(new Intent(mActivity, PersonalInformation.class).putExtra("mList", gson.toJson(distributorDetailsModel)));
            }

            @Override
            public void onFailure(Call<DistributorDetailsPojo> call, Throwable t) {
                // On failure the progress indicator is closed and a message is shown; no screen opens.
                Sharedata.progressDismish();
                Toast.makeText(mActivity, "Unable to load details", Toast.LENGTH_SHORT).show();

            }
        });

    }

    public class VideoInfoHolder extends RecyclerView.ViewHolder {

        public TextView shop_name, shop_address, status;
        CardView card_distributor;
        ImageView img;

        /**
         * Finds the row's views once; binding only sets their text and listeners.
         */
        public VideoInfoHolder(View itemView) {
            super(itemView);
            shop_name = itemView.findViewById(R.id.shop_name);
            shop_address = itemView.findViewById(R.id.shop_address);
            status = itemView.findViewById(R.id.status);
            card_distributor = itemView.findViewById(R.id.card_distributor);
            img = itemView.findViewById(R.id.img);
        }
    }
}
