/*
 * Lists exam names from ExamListModel items as tappable rows. Tapping a row's name passes that
 * name to the ReasonSelected callback given to the constructor, with the number 2 as the second
 * argument.
 */
package belroria.com.skillingyou.adapter.askandwin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.model.ExamListModel;
import belroria.com.skillingyou.utils.PrefsHelper;

public class ReasonListAdapter extends RecyclerView.Adapter<ReasonListAdapter.VideoInfoHolder> {
    private List<ExamListModel> mList;
    private Context mActivity;
    PrefsHelper prefsHelper;
    private ReasonSelected examSelected;

    /**
     * The callback is stored here and called on every tap, so it has to be non-null whenever rows
     * can be clicked.
     */
    public ReasonListAdapter(List<ExamListModel> mList, Context mActivity, ReasonSelected examSelected) {
        this.mList = mList;
        this.mActivity = mActivity;
        this.examSelected=examSelected;

        prefsHelper = new PrefsHelper(mActivity);
    }

    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.reason_list_layout, parent, false);
        return new VideoInfoHolder(view);
    }

    @Override
    public void onBindViewHolder(final VideoInfoHolder holder, int position) {
        final ExamListModel model = mList.get(position);

        holder.exam_name.setText(mList.get(position).getExam_name());

        // Only the name text is clickable, not the whole row. The name sent is read from the list
        // at click time, at the position captured when the row was bound.
        holder.exam_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second argument is always the constant 2 here, whatever the row.
                examSelected.onReasonSelected(mList.get(position).getExam_name(),2);
            }
        });


    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Receives the tapped exam name and an integer code.
     */
    public interface ReasonSelected {
        void onReasonSelected(String name,int position);
    }


    /**
     * Holds the single TextView that shows the exam name.
     */
    public class VideoInfoHolder extends RecyclerView.ViewHolder {
        public TextView exam_name;

        public VideoInfoHolder(View itemView) {
            super(itemView);
            exam_name = itemView.findViewById(R.id.exam_name);
        }
    }

}
