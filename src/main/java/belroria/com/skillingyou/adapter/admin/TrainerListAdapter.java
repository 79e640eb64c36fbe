/*
 * Shows trainers as cards with name, mobile and address, and opens TrainerDashboard with the
 * tapped trainer's mobile in the "mobile" extra. A private register method fetches a distributor's
 * details through Retrofit, stores them in the distributorDetailsModel field, and opens
 * PersonalInformation with that list serialized to JSON. The progress dialog from Sharedata is
 * shown before the request and dismissed in both callbacks.
 */
package belroria.com.skillingyou.adapter.admin;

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
import belroria.com.skillingyou.model.TrainerListModel;
import belroria.com.skillingyou.pojo.DistributorDetailsPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.trainer.TrainerDashboard;
import belroria.com.skillingyou.utils.PrefsHelper;

public class TrainerListAdapter extends RecyclerView.Adapter<TrainerListAdapter.VideoInfoHolder> {

    private List<TrainerListModel> mList;
    private Context mActivity;
    PrefsHelper prefsHelper;

    /**
     * Starts as an empty list, so if no details ever arrive the JSON sent on is "[]".
     */
    List<DistributorDetailsModel> distributorDetailsModel=new ArrayList<>();
    Gson gson=new Gson();

    public TrainerListAdapter(List<TrainerListModel> mList, Context activity) {
        this.mList = mList;
        this.mActivity = activity;
        prefsHelper=new PrefsHelper(activity);
    }

    public class VideoInfoHolder extends RecyclerView.ViewHolder {

        /**
         * Only name, mobile, address and card_trainer are looked up in the holder constructor;
         * shop_address, status and img stay null, so binding code must look them up before using
         * them.
         */
        public TextView name,mobile,address,shop_address,status;
        ImageView img;
        CardView card_trainer;

        public VideoInfoHolder(View view) {
            super(view);

            name = (TextView) view.findViewById(R.id.name);
            mobile = (TextView) view.findViewById(R.id.mobile);
            address = (TextView) view.findViewById(R.id.address);
            card_trainer = (CardView) view.findViewById(R.id.card_trainer);

        }
    }

    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.trainerlist_adapter, parent, false);

        return new VideoInfoHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final VideoInfoHolder holder, final int position) {


        TrainerListModel qtnInfoModel = mList.get(position);


        holder.name.setText(mList.get(position).getName());
        // Concatenating with "" makes the value a String whatever type the getter returns, so the
        // CharSequence overload of setText is used; a null value shows as the text "null".
        holder.mobile.setText(""+mList.get(position).getMobile());
        holder.address.setText(""+mList.get(position).getAddress());



        holder.card_trainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // The extra key "mobile" is the name under which the receiving activity finds the
                // trainer's number.
                mActivity.startActivity(new Intent(mActivity, TrainerDashboard.class).putExtra("mobile",""+mList.get(position).getMobile()));
            }
        });

    }

    @Override
    public int getItemCount() {

        return mList.size();
    }


    /**
     * Builds a new OkHttp client with 30 second connect and read timeouts and a new Retrofit
     * instance with a Gson converter on each call. It then sends the given distributor number
     * together with the stored "mobile_number_key" preference.
     */
    private void register(final String Distributor_NUMBER) {

        Sharedata.progressShow(mActivity);
        OkHttpClient okClient = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning-portal.example/mobileapp/")
                .client(okClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api = retrofit.create(Api.class);




        // The preference value is cast to String, so it must have been stored as a String or the
        // cast throws ClassCastException.
        Call<DistributorDetailsPojo> loginCall = api.distributor_details(Distributor_NUMBER, (String) prefsHelper.getPref("mobile_number_key"));
        loginCall.enqueue(new Callback<DistributorDetailsPojo>() {
            @Override
            public void onResponse(Call<DistributorDetailsPojo> call, Response<DistributorDetailsPojo> response)
            {
                Sharedata.progressDismish();

                // The field is replaced only when the response list is non-empty; an empty list
                // keeps whatever the field held before, which is initially an empty list.
                if (response.body().getResponse().size()>0)
                {
                    distributorDetailsModel=response.body().getResponse();
                }
                // The activity is opened whether or not details were found, with the list passed
                // as JSON under the key "mList".
                mActivity.startActivity(new Intent(mActivity,PersonalInformation.class).putExtra("mList",gson.toJson(distributorDetailsModel)));

            }

            @Override
            public void onFailure(Call<DistributorDetailsPojo> call, Throwable t)
            {
                // On failure only the progress dialog is closed; the user stays on this screen.
                Sharedata.progressDismish();
            }
        });
    }
}
