/*
 * Lists remarks for a caller. Each row shows the remark text and its calling date, and bind reads
 * straight from the list held by reference; rows have no click handling.
 */
package belroria.com.skillingyou.adapter.caller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.model.CallerListDetailsModel;
import belroria.com.skillingyou.utils.PrefsHelper;

public class RemarkListAdapter extends RecyclerView.Adapter<RemarkListAdapter.VideoInfoHolder> {
    PrefsHelper prefsHelper;
    private List<CallerListDetailsModel> mList;
    private Context mActivity;

    public RemarkListAdapter(List<CallerListDetailsModel> mList, Context mActivity) {
        this.mList = mList;
        this.mActivity = mActivity;
        prefsHelper = new PrefsHelper(mActivity);

    }

    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.message_adapter_layout, parent, false);
        return new VideoInfoHolder(view);
    }

    @Override
    public void onBindViewHolder(final VideoInfoHolder holder, final int position) {
        CallerListDetailsModel model = mList.get(position);
        holder.name.setText(mList.get(position).getRemark());
        // The view named mobile holds the calling date here, not a phone number; a null date shows
        // as "null".
        holder.mobile.setText("" + mList.get(position).getCalling_date());

    }

    /**
     * View types and item ids keep RecyclerView's defaults here, so all rows share one holder
     * pool.
     */
    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class VideoInfoHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView mobile;

        public VideoInfoHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            mobile = itemView.findViewById(R.id.mobile);
        }
    }
}
