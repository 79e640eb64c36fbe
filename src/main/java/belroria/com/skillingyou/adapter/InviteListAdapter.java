/*
 * Binds a list of InviteListModel entries into a RecyclerView, one invite row per entry showing
 * name, mobile, course name and amount as text. RecyclerView calls onCreateViewHolder to inflate a
 * row and cache its four TextViews in VideoInfoHolder, then onBindViewHolder to fill them from the
 * entry at that position. getItemCount reads the same List the caller passed in, so any change to
 * that list needs a notify call on the adapter.
 */
package belroria.com.skillingyou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.model.InviteListModel;
import belroria.com.skillingyou.utils.PrefsHelper;

public class InviteListAdapter extends RecyclerView.Adapter<InviteListAdapter.VideoInfoHolder>{

    private Context mActivity;
    private List<InviteListModel> mList;
    PrefsHelper prefsHelper;

    public InviteListAdapter(List<InviteListModel> model, Context activity) {
        mList = model;
        mActivity = activity;
        prefsHelper=new PrefsHelper(activity);

    }

    @Override
    public InviteListAdapter.VideoInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates with attachToRoot false because RecyclerView adds the row itself; passing the
        // parent still lets the layout's params apply.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.invite_adapter_layout, parent, false);
        return new InviteListAdapter.VideoInfoHolder(v);
    }

    @Override
    public void onBindViewHolder(final InviteListAdapter.VideoInfoHolder holder, final int position) {

        InviteListModel inviteListModel = mList.get(position);

        holder.name.setText(mList.get(position).getName());
        // Appending an empty string turns the getter's value into text, so setText always gets a
        // String; a null value prints as the word null.
        holder.mobile.setText(mList.get(position).getMobile()+"");
        holder.course_name.setText(mList.get(position).getCourse_name()+"");
        // Puts the rupee sign and a space before the amount, so an amount of 500 shows as "₹ 500".
        holder.amount.setText("₹ "+mList.get(position).getAmount()+"");

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class VideoInfoHolder extends RecyclerView.ViewHolder {

        public TextView name,mobile,amount,course_name;

        public VideoInfoHolder(View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.name);
            mobile = itemView.findViewById(R.id.mobile);
            amount = itemView.findViewById(R.id.amount);
            course_name = itemView.findViewById(R.id.course_name);
        }
    }
}
