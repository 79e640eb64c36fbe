package belroria.com.skillingyou.adapter.askandwin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.model.ExamListModel;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * Works like ExamListAdapter, except that exams named in the examList string start out
 * highlighted.
 */
public class ExamListNewAdapter extends RecyclerView.Adapter<ExamListNewAdapter.VideoInfoHolder> {
    private Context mActivity;
    private List<ExamListModel> mList;
    PrefsHelper prefsHelper;
    String examList;
    int selected_list = 1;
    private ExamSelected examSelected;
    private final Set<String> presetApplied = new HashSet<>();

    /**
     * examList must not be null, because it is split on commas for every bound row.
     */
    public ExamListNewAdapter(List<ExamListModel> mList, Context mActivity, ExamSelected examSelected, String examList) {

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

        // examList names the exams separated by commas, with or without the brackets of the list
        // the question was sent with, and a row matches only a whole name: with examList
        // "Bank PO, SSC", an exam named "PO" does not. Matching rows report 1 the first
        // time they are bound; later binds follow the row's selected flag.
        if (Arrays.asList(examList.split("\\s*[\\[\\],]\\s*")).contains(mList.get(position).getExam_name()) && presetApplied.add(mList.get(position).getExam_name())){

            currentPattern.setSelected(true);
            examSelected.onExamSelected(mList.get(position).getExam_name(),1);
            // A preset row starts out selected; after that its selected flag decides the highlight.
            holder.exam_name.setBackground(mActivity.getResources().getDrawable(R.drawable.ask_back1));
        }else {
            holder.exam_name.setBackground(currentPattern.isSelected() ? mActivity.getResources().getDrawable(R.drawable.ask_back1) : mActivity.getResources().getDrawable(R.drawable.question_back));
        }

        holder.exam_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                selected_list=0;
                // Sends 0 when the flag was already set and 1 otherwise. The flag is read before
                // the toggle below.
                if (currentPattern.isSelected())
                    examSelected.onExamSelected(mList.get(position).getExam_name(), 0);
                else
                    examSelected.onExamSelected(mList.get(position).getExam_name(), 1);



                currentPattern.setSelected(!currentPattern.isSelected());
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
        public void onExamSelected(String exam_name, int selected);
    }
}
