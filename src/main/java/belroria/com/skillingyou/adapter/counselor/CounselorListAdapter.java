/*
 * Lists counselors in a RecyclerView, showing each CounselorListModel's name, expertise and
 * profile photo. Tapping a card opens CounselorDetails. The tapped model goes along as a Gson JSON
 * string in the "mList" extra, so the details screen receives a serialized copy of that one entry
 * rather than a reference into this list. Item id and view type both equal the row position.
 */
package belroria.com.skillingyou.adapter.counselor;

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
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.counselor.CounselorDetails;
import belroria.com.skillingyou.model.CounselorListModel;
import belroria.com.skillingyou.utils.PrefsHelper;

public class CounselorListAdapter extends RecyclerView.Adapter<CounselorListAdapter.VideoInfoHolder>  {

    private Context mActivity;
    private List<CounselorListModel> mList;
    List<CounselorListModel> distributorDetailsModel = new ArrayList<>();
    PrefsHelper prefsHelper;
    Gson gson = new Gson();
    public class VideoInfoHolder extends RecyclerView.ViewHolder {
        public TextView expertin,counselor_name;
        ImageView img;
        CardView card_distributor;


        public VideoInfoHolder(View view) {
            super(view);

            expertin = view.findViewById(R.id.expertin);
            counselor_name = view.findViewById(R.id.counselor_name);
            img = view.findViewById(R.id.img);
            card_distributor = view.findViewById(R.id.card_distributor);

        }
    }


    public CounselorListAdapter(List<CounselorListModel> mList, Context mActivity) {
        this.mList = mList;
        this.mActivity = mActivity;
        prefsHelper = new PrefsHelper(mActivity);

    }

    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.counselorlist_adapter, parent, false);

        return new VideoInfoHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final VideoInfoHolder holder, final int position) {
        CounselorListModel details = mList.get(position);

        holder.counselor_name.setText(mList.get(position).getName());
        // Prefixing "" shows a null expertise as "null", while the name is set as returned.
        holder.expertin.setText(""+mList.get(position).getExpertize());


        // Picasso fetches the photo only when a URL is present and shows the counselor drawable
        // until it arrives; with a null URL no load is started.
        if (mList.get(position).getProfile_image()!=null)
        {
            Picasso.with(mActivity).load(mList.get(position).getProfile_image()).placeholder(R.drawable.counselor).into(holder.img);
        }

        holder.card_distributor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Gson gson = new Gson();
                // The listener uses the position captured at bind time to choose which model to
                // serialize.
                mActivity.startActivity(new Intent(mActivity, CounselorDetails.class)
                        .putExtra("mList",gson.toJson(mList.get(position)))
                );
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an entry's id changes if the list is reordered or items are
        // inserted before it.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, and RecyclerView only reuses a
        // holder within the same type; onCreateViewHolder ignores the type and inflates the same
        // layout for all rows.
        return position;
    }
}
