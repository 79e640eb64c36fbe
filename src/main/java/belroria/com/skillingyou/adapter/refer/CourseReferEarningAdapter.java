/*
 * Binds a list of CourseReferModel records to RecyclerView rows, each showing a course name, a
 * mobile number, an amount, a timestamp and a Credit or Debit label. onCreateViewHolder inflates
 * coursereferearning_adapter, VideoInfoHolder looks up each row view once, and onBindViewHolder
 * fills those views from the record at the bound position. The adapter keeps the caller's list by
 * reference, so getItemCount and binding see whatever that list holds when RecyclerView asks, and
 * the caller must notify the adapter after changing it.
 */
package belroria.com.skillingyou.adapter.refer;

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
import belroria.com.skillingyou.model.CourseReferModel;
import belroria.com.skillingyou.utils.PrefsHelper;

public class CourseReferEarningAdapter extends RecyclerView.Adapter<CourseReferEarningAdapter.VideoInfoHolder> {

    private List<CourseReferModel> mList;
    private Context mActivity;
    PrefsHelper prefsHelper;

    public CourseReferEarningAdapter(List<CourseReferModel> mList, Context mActivity) {
        this.mList = mList;
        this.mActivity = mActivity;
        prefsHelper=new PrefsHelper(mActivity);
    }

    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.coursereferearning_adapter, parent, false);
        return new VideoInfoHolder(view);
    }

    @Override
    public void onBindViewHolder(final VideoInfoHolder holder, final int position) {
        final CourseReferModel model = mList.get(position);
        holder.course_name.setText(mList.get(position).getCoursename());
        holder.mobile.setText(" Mobile Number: "+mList.get(position).getUser_mobile());
        holder.amount.setText(" ₹ "+mList.get(position).getPaytmcash());
        holder.date_time.setText(mList.get(position).getDatetime());

        // type "0" marks a credit, anything else a debit
        if (mList.get(position).getType().equalsIgnoreCase("0")){
            holder.type.setText("Credit ");
        }
        else {
            holder.type.setText("Debit");
        }

    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows, and onBindViewHolder is then never called.
        return mList.size();
    }

    /**
     * Looks up each row view once when the holder is created, so rebinding a recycled row only
     * sets text and does not search the layout again.
     */
    public class VideoInfoHolder extends RecyclerView.ViewHolder {
        public TextView mobile;
        public TextView course_name;
        public TextView type;
        public TextView amount;
        public TextView date_time;
        CardView card;
        ImageView img;

        public VideoInfoHolder(View itemView) {
            super(itemView);
            mobile = (TextView) itemView.findViewById(R.id.mobile);
            course_name = (TextView) itemView.findViewById(R.id.course_name);
            type = (TextView) itemView.findViewById(R.id.type);
            amount = (TextView) itemView.findViewById(R.id.amount);
            date_time = (TextView) itemView.findViewById(R.id.date_time);
            card=(CardView)itemView.findViewById(R.id.card);
            img=(ImageView)itemView.findViewById(R.id.img);
        }
    }
}
