/*
 * Lists exam names as tappable rows, each highlighted according to its model's selected flag. Each
 * tap is reported to an ExamSelected callback as the exam name, with 1 when the row becomes
 * selected and 0 when it is deselected. The flag is kept in the list's model objects, so the
 * selection survives rebinding and scrolling.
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

public class ExamListAdapter extends RecyclerView.Adapter<ExamListAdapter.VideoInfoHolder> {
    private Context mActivity;
    private List<ExamListModel> mList;
    PrefsHelper prefsHelper;
    String examList;
    private ExamSelected examSelected;

    public ExamListAdapter(List<ExamListModel> mList, Context mActivity, ExamSelected examSelected) {

        this.mList = mList;
        this.mActivity = mActivity;
        this.examSelected = examSelected;
        this.examList = examList;
        prefsHelper = new PrefsHelper(mActivity);

    }

    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View mView = layoutInflater.inflate(R.layout.exam_list_layout, parent, false);
        VideoInfoHolder mViewHolder = new VideoInfoHolder(mView);

        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(final VideoInfoHolder holder, final int position) {
        final ExamListModel currentPattern = mList.get(position);
        holder.exam_name.setText(mList.get(position).getExam_name());

        // ask_back1 marks a selected row and question_back an unselected one.
        holder.exam_name.setBackground(currentPattern.isSelected() ? mActivity.getResources().getDrawable(R.drawable.ask_back1) : mActivity.getResources().getDrawable(R.drawable.question_back));

        holder.exam_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The callback gets the new state before the flag flips: a selected row reports 0
                // and an unselected one reports 1. examSelected is called without a null check, so
                // the constructor needs a non-null callback.
                if (currentPattern.isSelected())
                    examSelected.onExamSelected(mList.get(position).getExam_name(), 0);
                else
                    examSelected.onExamSelected(mList.get(position).getExam_name(), 1);

                currentPattern.setSelected(!currentPattern.isSelected());
                // Only this row is rebound, so its background is redrawn from the flipped flag.
                notifyItemChanged(position);

            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    public class VideoInfoHolder extends RecyclerView.ViewHolder {
        public TextView exam_name;

        public VideoInfoHolder(View itemView) {
            super(itemView);
            exam_name = (TextView) itemView.findViewById(R.id.exam_name);

        }
    }

    public interface ExamSelected {
        public void onExamSelected(String exam_name, int action);
    }
}
