/*
 * Lists TSO entries from DistributorListNewModel, showing each name and number with two switches,
 * induction and tso, that reflect and change the entry's flags on the server. Tapping the card
 * opens TsoWiseDistributorList for that number. Toggling a switch calls getActivate, which sends
 * "yes" or "no" with the number and flag name through a newly built Retrofit client. A shared
 * progress indicator is shown during the request, and the server's message appears in a toast.
 * getItemViewType returns the position, so every row has its own view type.
 */
package belroria.com.skillingyou.adapter.distributor;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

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
import belroria.com.skillingyou.distributor.TsoWiseDistributorList;
import belroria.com.skillingyou.model.DistributorListNewModel;
import belroria.com.skillingyou.pojo.AddTsoPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class TsoListAdapter extends RecyclerView.Adapter<TsoListAdapter.VideoInfoHolder> {

    private List<DistributorListNewModel> mList;
    private Context mActivity;
    List<DistributorListNewModel> distributorDetailsModel = new ArrayList<>();
    PrefsHelper prefsHelper;
    Gson gson = new Gson();

    public TsoListAdapter(List<DistributorListNewModel> mList, Context mActivity) {
        this.mList = mList;
        this.mActivity = mActivity;
        this.prefsHelper = new PrefsHelper(mActivity);
    }

    @Override
    public TsoListAdapter.VideoInfoHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tsolist_adapter, parent, false);
        TsoListAdapter.VideoInfoHolder evh = new TsoListAdapter.VideoInfoHolder(view);

        return evh;
    }

    @Override
    public void onBindViewHolder(final TsoListAdapter.VideoInfoHolder holder, final int position) {
        DistributorListNewModel movie = mList.get(position);
        holder.tso_name.setText(mList.get(position).getTso_name());
        // The empty-string prefix turns the number into text; a null number shows as "null" rather
        // than throwing.
        holder.mobile.setText("" + mList.get(position).getTso_number());

        holder.card_distributor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the row's number as the "tso_number" extra. The position captured at bind
                // time stays correct because a holder is only ever bound to one row.
                mActivity.startActivity(new Intent(mActivity, TsoWiseDistributorList.class)
                        .putExtra("tso_number", mList.get(position).getTso_number()));
            }
        });

        // Switches are only ever checked here, never unchecked; a null or non-"yes" value leaves
        // them as they are. Each holder belongs to a single row (see getItemViewType), so no other
        // row's checked state can carry into it.
        if (mList.get(position).getInduction() != null){
            if (mList.get(position).getInduction().equalsIgnoreCase("yes")){
                holder.induction.setChecked(true);
            }
        }

        if (mList.get(position).getActivate() != null){
            if (mList.get(position).getActivate().equalsIgnoreCase("yes")){
                holder.tso.setChecked(true);
            }
        }

        // Uses a click listener, not a checked-change listener, so setChecked during binding sends
        // no request. By the time onClick runs, the switch has already toggled, so isChecked holds
        // the new state.
        holder.induction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.induction.isChecked()) {
                    // Sends the flag name "induction" with the new value; the tso listener below
                    // sends "tso" the same way.
                    getActivate("yes", holder, mList.get(position).getTso_number(), "induction");
                } else {
                    getActivate("no", holder, mList.get(position).getTso_number(), "induction");
                }
            }
        });

        holder.tso.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.tso.isChecked()) {
                    getActivate("yes", holder, mList.get(position).getTso_number(), "tso");
                } else {
                    getActivate("no", holder, mList.get(position).getTso_number(), "tso");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Uses the position as the item id; this only takes effect if setHasStableIds(true) is called.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Giving each position its own view type stops RecyclerView from rebinding a holder to a
     * different row. The switch states and the position captured by the listeners therefore always
     * match the holder's row. The cost is one holder per row, with no reuse between rows.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class VideoInfoHolder extends RecyclerView.ViewHolder {

        public TextView tso_name, mobile;
        Switch induction, tso;
        CardView card_distributor;
        ImageView img;
        public TextView status;

        public VideoInfoHolder(View v) {
            super(v);
            mobile = v.findViewById(R.id.mobile);
            induction = v.findViewById(R.id.induction);
            tso = v.findViewById(R.id.tso);
            tso_name = v.findViewById(R.id.tso_name);
            card_distributor = v.findViewById(R.id.card_distributor);
        }
    }

    /**
     * The arguments are the value "yes" or "no" in yes, the TSO number in mobile and the flag
     * name, "induction" or "tso", in tso; they go to Api.tso_activate in that order.
     */
    private void getActivate(String yes, VideoInfoHolder holder, String mobile, String tso) {
        Sharedata.progressShow(mActivity);
        // Lenient Gson accepts loosely formed JSON in the reply. A new Gson, client and Retrofit
        // instance are built on every toggle.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        // A read may wait 60 seconds and a connect 20 seconds before onFailure is called.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(20000, TimeUnit.MILLISECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://learning-portal.example/").addConverterFactory(GsonConverterFactory.create(gson)).
                client(okHttpClient).build();
        Api api = retrofit.create(Api.class);
        Call<AddTsoPojo> call = api.tso_activate(yes, mobile, tso);
        // enqueue runs the request off the main thread, and Retrofit on Android delivers callbacks
        // on the main thread, so the toasts and dismissal below can touch the UI directly.
        call.enqueue(new Callback<AddTsoPojo>() {
            @Override
            public void onResponse(Call<AddTsoPojo> call, Response<AddTsoPojo> response) {
                // Any exception while reading the body, such as a null body on an error status, is
                // swallowed so that the progress indicator is still dismissed. The switch keeps
                // whatever state the user set.
                try {
                    Toast.makeText(mActivity, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                }
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<AddTsoPojo> call, Throwable t) {
                // Dismisses the indicator first, then shows the throwable's text, for example a
                // timeout exception.
                Sharedata.progressDismish();
                Toast.makeText(mActivity, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

}
