/*
 * Shows vacancy rows from ExamDetailModel entries in exam_vacancy_adapter rows, each with
 * eligibility, total post count and post name. The rows are display-only: no click listener is
 * set, and no screen is opened from this list.
 */
package belroria.com.skillingyou.adapter.govtprep;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.model.ExamDetailModel;
import belroria.com.skillingyou.utils.PrefsHelper;

public class ExamDetailAdapter extends RecyclerView.Adapter<ExamDetailAdapter.VideoInfoHolder> {
    private List<ExamDetailModel> mList;
    private Context mActivity;
    int int_count=0;
    String count;
    SharedPreferences sharedPreferences;
    PrefsHelper prefsHelper;

    public ExamDetailAdapter(List<ExamDetailModel> mList,Context context){
        this.mList = mList;
        this.mActivity = context;
        prefsHelper=new PrefsHelper(mActivity);
    }

    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.exam_vacancy_adapter, parent, false);
        return new VideoInfoHolder(view);
    }

    @Override
    public void onBindViewHolder(final VideoInfoHolder holder, final int position) {
        final ExamDetailModel dm = mList.get(position);
        // Eligibility is passed straight to setText, unlike the next two fields, which go through
        // string concatenation.
        holder.eligibility.setText(mList.get(position).getEligibility());
        // Prefixing with "" makes the total a String, so a numeric value is shown as text and not
        // looked up as a string resource id by setText(int).
        holder.total_post.setText(""+mList.get(position).getTotal_post());
        // The same concatenation means a null post name shows as "null" instead of throwing.
        holder.post_name.setText(""+mList.get(position).getPost_name());

    }

    @Override
    public int getItemCount() {

        // One row per vacancy entry.
        return mList.size();

    }

    /**
     * Only post_name, total_post and eligibility are looked up, because they are the only views
     * this adapter writes to.
     */
    public class VideoInfoHolder extends RecyclerView.ViewHolder {
        ImageView test_series_image;
        TextView time,post_name,total_post,eligibility;
        CardView card_image;
        public VideoInfoHolder(View itemView) {
            super(itemView);
            post_name = (TextView)itemView.findViewById(R.id.post_name);
            total_post = (TextView)itemView.findViewById(R.id.total_post);
            eligibility = (TextView)itemView.findViewById(R.id.eligibility);
        }
    }
}
