/*
 * Binds caller records to admin cards that show name, status, join date, mobile and a joined
 * address. Each card offers two actions. Flipping the switch passes the caller's mobile and a new
 * status, ACTIVE or PENDING, to the ChangeStatus callback given at construction. Tapping the card
 * stores the mobile under Caller_NUMBER and then opens CallerDashboard.
 */
package belroria.com.skillingyou.adapter.caller;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.caller.CallerDashboard;
import belroria.com.skillingyou.model.CallerAdminListModel;
import belroria.com.skillingyou.utils.PrefsHelper;

public class AdminCallerListAdapter extends RecyclerView.Adapter<AdminCallerListAdapter.VideoInfoHolder> {
    PrefsHelper prefsHelper;
    private List<CallerAdminListModel> mList;
    private Context mActivity;
    private ChangeStatus changeStatus;
    /**
     * The list is held by reference, so after changing it the owner must call the adapter's notify
     * methods. changeStatus is called on every switch flip without a null check.
     */
    public AdminCallerListAdapter(List<CallerAdminListModel> mList, Context mActivity, ChangeStatus changeStatus) {
        this.mList = mList;
        this.mActivity = mActivity;
        this.changeStatus = changeStatus;
        prefsHelper = new PrefsHelper(mActivity);

    }

    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.callerlistadmin_adapter, parent, false);
        return new VideoInfoHolder(view);
    }

    @Override
    public void onBindViewHolder(final VideoInfoHolder holder, final int position) {
        CallerAdminListModel model = mList.get(position);
        holder.caller_name.setText(mList.get(position).getName());
        // Concatenating with an empty string shows a null status as the text "null" and turns any
        // non-string value into its string form; the date and mobile lines work the same way.
        holder.status.setText("" + mList.get(position).getStatus());
        holder.date_join.setText("" + mList.get(position).getDate());
        holder.caller_number.setText("" + mList.get(position).getMobile());
        // Only PENDING, in any letter case, turns the switch off; every other non-null status,
        // such as ACTIVE, turns it on. A null status leaves the switch as it was.
        if (mList.get(position).getStatus() != null) {
            if (mList.get(position).getStatus().equalsIgnoreCase("PENDING")) {
                holder.switch_button.setChecked(false);
            } else {
                holder.switch_button.setChecked(true);
            }
        }
        // The four parts are joined with single spaces, so "Street", "City", "State", "100001"
        // give "Street City State 100001". With a null address the view keeps its earlier text.
        if (mList.get(position).getAddress() != null) {
            String address = mList.get(position).getAddress() + " " + mList.get(position).getCity() + " " + mList.get(position).getState() + " " + mList.get(position).getPincode();
            holder.caller_address.setText(address);
        }
        // The listener is attached after the state is set from data, so that call does not report
        // through this new listener; only later user flips do.
        holder.switch_button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    changeStatus.onChangeStatus(mList.get(position).getMobile(), "ACTIVE");
                } else {
                    changeStatus.onChangeStatus(mList.get(position).getMobile(), "PENDING");
                }
            }
        });
        holder.card_admin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mobile is saved before the activity starts so that CallerDashboard can read
                // the chosen caller.
                prefsHelper.savePref("Caller_NUMBER", "" + mList.get(position).getMobile());
                mActivity.startActivity(new Intent(mActivity, CallerDashboard.class));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so a holder is reused only for
        // the same position; onCreateViewHolder ignores the type.
        return position;
    }

    public interface ChangeStatus {
        void onChangeStatus(String mobile, String status);
    }

    public class VideoInfoHolder extends RecyclerView.ViewHolder {
        Button view_map;
        public TextView caller_name;
        public TextView date_join;
        public TextView caller_address;
        public TextView caller_number;
        public TextView status;
        CardView card_admin;
        SwitchCompat switch_button;
        ImageView img;

        public VideoInfoHolder(View itemView) {
            super(itemView);
            caller_name = itemView.findViewById(R.id.caller_name);
            date_join = itemView.findViewById(R.id.date_join);
            caller_address = itemView.findViewById(R.id.caller_address);
            caller_number = itemView.findViewById(R.id.caller_number);
            status = itemView.findViewById(R.id.status);
            card_admin = itemView.findViewById(R.id.card_admin);
            switch_button = itemView.findViewById(R.id.switch_button);
            img = itemView.findViewById(R.id.img);
        }
    }
}
