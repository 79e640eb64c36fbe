/*
 * Shows donor cards from PlasmaDonorListModel with the name, mobile number, city and state, and
 * blood group. Taps on the call and share icons become SelectShare callbacks. Both icons send the
 * same five values and differ only in the type tag, CALL or SHARE, leaving the actual action to
 * the host. filterList replaces the list with a narrowed one and redraws every row.
 */
package belroria.com.skillingyou.adapter.plasmadonor;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.model.PlasmaDonorListModel;
import belroria.com.skillingyou.utils.PrefsHelper;

public class PlasmaDonorListAdapter extends RecyclerView.Adapter<PlasmaDonorListAdapter.VideoInfoHolder> {
    private List<PlasmaDonorListModel> mList;
    private Context mActivity;
    private SelectShare selectShare;
    private static final String TAG = "PlasmaDonorRegister";
    int int_count;

    PrefsHelper prefsHelper;
    String count;
    SharedPreferences sharedPreferences;

    public PlasmaDonorListAdapter(List<PlasmaDonorListModel> mList, Context mActivity, SelectShare selectShare) {
        this.mList = mList;
        this.int_count = 0;
        this.mActivity = mActivity;
        this.selectShare = selectShare;
        prefsHelper = new PrefsHelper(mActivity);
        sharedPreferences = mActivity.getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
    }

    /**
     * The title and description slots receive the donor's name and mobile number. Type is CALL or
     * SHARE, followed by city and blood group.
     */
    public interface SelectShare {
        public void onShareSelected(String title, String description, String type,String city,String blood);
    }

    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.plasma_donor_adapter_layout, parent, false);
        return new VideoInfoHolder(view);
    }

    /**
     * Swaps in the given list without copying it and rebinds all rows; later taps read from this
     * new list.
     */
    public void filterList(ArrayList<PlasmaDonorListModel> filterdNames) {
        this.mList = filterdNames;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final VideoInfoHolder holder, final int position) {
        PlasmaDonorListModel freeModuleModel = mList.get(position);
        holder.donor_name.setText(freeModuleModel.getName());
        // Concatenating with empty strings yields text for setText. The location is built as city,
        // comma, state with a leading space, so Pune and Maharashtra give " Pune, Maharashtra".
        holder.mobile.setText("" + freeModuleModel.getMobile());
        holder.location.setText(" " + freeModuleModel.getCity() + ", " + freeModuleModel.getState());
        holder.blood_group.setText("" + freeModuleModel.getBlood_group());

        holder.call_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Name and mobile are read from mList at tap time, while city and blood group come
                // from the model captured when the row was bound.
                selectShare.onShareSelected(mList.get(position).getName(), mList.get(position).getMobile(), "CALL",freeModuleModel.getCity(),freeModuleModel.getBlood_group());
            }
        });
        holder.share_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectShare.onShareSelected(mList.get(position).getName(), mList.get(position).getMobile(), "SHARE",freeModuleModel.getCity(),freeModuleModel.getBlood_group());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Finds the text fields, the call and share icons, and the linear container in
     * plasma_donor_adapter_layout.
     */
    public class VideoInfoHolder extends RecyclerView.ViewHolder {
        TextView donor_name, mobile, blood_group, location;
        LinearLayout linear;
        ImageView share_txt, call_image;

        public VideoInfoHolder(View itemView) {
            super(itemView);
            blood_group = (TextView) itemView.findViewById(R.id.blood_group);
            donor_name = (TextView) itemView.findViewById(R.id.donor_name);
            mobile = (TextView) itemView.findViewById(R.id.mobile);
            linear = (LinearLayout) itemView.findViewById(R.id.linear);
            location = (TextView) itemView.findViewById(R.id.location);
            call_image = (ImageView) itemView.findViewById(R.id.call_image);
            share_txt = (ImageView) itemView.findViewById(R.id.share_txt);


        }
    }

    /**
     * Ids are the row index, not a donor attribute.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Every position gets its own view type, so holders are reused only at the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
