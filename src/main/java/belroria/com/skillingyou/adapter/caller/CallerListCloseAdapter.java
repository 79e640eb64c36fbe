/*
 * Shows a read-only list of course records for a caller. Each card shows the user's name, mobile,
 * date and course name. There is no click handling, and every bind and count reads the list passed
 * in by reference.
 */
package belroria.com.skillingyou.adapter.caller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.model.CourseListCallerModel;
import belroria.com.skillingyou.utils.PrefsHelper;

public class CallerListCloseAdapter extends RecyclerView.Adapter<CallerListCloseAdapter.VideoInfoHolder> {
    PrefsHelper prefsHelper;
    private List<CourseListCallerModel> mList;
    private Context mActivity;

    public CallerListCloseAdapter(List<CourseListCallerModel> mList, Context mActivity) {
        this.mList = mList;
        this.mActivity = mActivity;
        prefsHelper = new PrefsHelper(mActivity);

    }

    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.callerlistclose_adapter, parent, false);
        return new VideoInfoHolder(view);
    }

    @Override
    public void onBindViewHolder(final VideoInfoHolder holder, final int position) {
        CourseListCallerModel model = mList.get(position);
        holder.user_name.setText(mList.get(position).getUsername());

        // The empty-string prefix shows null fields as "null" and turns any non-string value into
        // its string form.
        holder.mobile.setText("" + mList.get(position).getMobile());
        holder.date.setText("" + mList.get(position).getDate());
        holder.course_name.setText("" + mList.get(position).getCoursename());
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
        // Each position gets its own view type, so RecyclerView keeps a separate holder pool per
        // row and reuses a holder only for the position it was first built for.
        return position;
    }

    /**
     * Holds the four text views looked up in callerlistclose_adapter.
     */
    public class VideoInfoHolder extends RecyclerView.ViewHolder {
        CardView card_admin;
        ImageView img;
        public TextView user_name;
        public TextView mobile;
        public TextView date;
        public TextView course_name;

        public VideoInfoHolder(View itemView) {
            super(itemView);
            user_name = itemView.findViewById(R.id.user_name);
            mobile = itemView.findViewById(R.id.mobile);
            date = itemView.findViewById(R.id.date);
            course_name = itemView.findViewById(R.id.course_name);
        }
    }
}
