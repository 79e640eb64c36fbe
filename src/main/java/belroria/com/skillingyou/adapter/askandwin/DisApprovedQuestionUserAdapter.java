/*
 * Shows a list of question entries, each with its question text, up to four options, a reason and
 * a related exam, and ticks the option named by the answer letter. Taps on the edit, approve and
 * disapprove areas become calls on an ActionSelected listener. The list is held by reference and
 * read again on every bind. The listener is taken from the context at construction, so a context
 * that does not implement ActionSelected leaves every tap without effect. Both the item id and the
 * view type are the adapter position.
 */
package belroria.com.skillingyou.adapter.askandwin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.model.AnwAdminQuestionListModel;
import belroria.com.skillingyou.utils.PrefsHelper;

public class DisApprovedQuestionUserAdapter extends RecyclerView.Adapter<DisApprovedQuestionUserAdapter.QuestionInfoHolder> {
    private Context mActivity;
    private List<AnwAdminQuestionListModel> mList;
    PrefsHelper prefsHelper;
    private ActionSelected actionSelected;

    public DisApprovedQuestionUserAdapter(List<AnwAdminQuestionListModel> mList, Context mActivity) {

        this.mList = mList;
        this.mActivity = mActivity;
        // The context itself becomes the callback when it implements ActionSelected; otherwise the
        // field is null, and every click handler checks for that before calling.
        this.actionSelected = mActivity instanceof ActionSelected ? (ActionSelected) mActivity : null;
        prefsHelper = new PrefsHelper(mActivity);
    }

    @Override
    public DisApprovedQuestionUserAdapter.QuestionInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row view to its parent itself.
        View mView = layoutInflater.inflate(R.layout.anw_disapprove_user_list_layout, parent, false);
        DisApprovedQuestionUserAdapter.QuestionInfoHolder mViewHolder = new DisApprovedQuestionUserAdapter.QuestionInfoHolder(mView);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(final DisApprovedQuestionUserAdapter.QuestionInfoHolder holder, final int position) {

        final AnwAdminQuestionListModel currentPattern = mList.get(position);
        holder.question.setText(mList.get(position).getQuestion());

        holder.option_a.setText(mList.get(position).getOptionA());
        holder.option_b.setText(mList.get(position).getOptionB());

        holder.option_c.setText(mList.get(position).getOptionC());
        holder.option_d.setText(mList.get(position).getOptionD());

        holder.reason.setText(mList.get(position).getReason());

        holder.exam_related.setText(mList.get(position).getRelatedExam());

        // The answer letter is compared ignoring case, so "a" and "A" both tick option A; a value
        // other than A to D ticks no option.
        if(mList.get(position).getAns().equalsIgnoreCase("A")){

            holder.option_a_image.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.right_tick));
        }
        else if(mList.get(position).getAns().equalsIgnoreCase("B")){

            holder.option_b_image.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.right_tick));
        }
        else if(mList.get(position).getAns().equalsIgnoreCase("C")){

            holder.option_c_image.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.right_tick));
        }
        else if(mList.get(position).getAns().equalsIgnoreCase("D")){

            holder.option_d_image.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.right_tick));
        }

        // Option rows C and D are hidden when their text is null or empty, so a two-option
        // question shows only A and B. Nothing here makes them visible again, which relies on each
        // position having its own view type, so a holder is only rebound for the same position.
        if(mList.get(position).getOptionC() == null || mList.get(position).getOptionC().isEmpty()){

            holder.option3_linear.setVisibility(View.GONE);
        }
        if(mList.get(position).getOptionD() == null || mList.get(position).getOptionD().isEmpty()){

            holder.option4_linear.setVisibility(View.GONE);
        }

        // Each handler passes the question id and an action code: 0 for edit, 1 for approve, 2 for
        // disapprove. The position is captured at bind time, and the id is read from the list when
        // the row is tapped.
        holder.edit_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (actionSelected != null) actionSelected.onActionSelected(mList.get(position).getId(), 0);
            }
        });
        holder.linear_approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (actionSelected != null) actionSelected.onActionSelected(mList.get(position).getId(), 1);
            }
        });
        holder.linear_disapprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (actionSelected != null) actionSelected.onActionSelected(mList.get(position).getId(), 2);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * The position is returned as the id, so ids follow row order rather than the question.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView never hands a
     * holder bound for one position to another. The tick and hidden-option state set in
     * onBindViewHolder therefore stays with its row, at the cost of one inflated view per
     * position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    /**
     * Holds one row's views, looked up once by id when the row is inflated.
     */
    public class QuestionInfoHolder extends RecyclerView.ViewHolder {
        public TextView question, option_a, option_b, option_c, option_d, reason, exam_related;
        LinearLayout option3_linear, option4_linear, linear_approve, linear_disapprove, edit_linear;
        ImageView option_a_image, option_b_image, option_c_image, option_d_image;

        public QuestionInfoHolder(View itemView) {
            super(itemView);

            exam_related = (TextView) itemView.findViewById(R.id.exam_related);
            edit_linear = (LinearLayout) itemView.findViewById(R.id.edit_linear);
            linear_disapprove = (LinearLayout) itemView.findViewById(R.id.linear_disapprove);
            linear_approve = (LinearLayout) itemView.findViewById(R.id.linear_approve);
            option4_linear = (LinearLayout) itemView.findViewById(R.id.option4_linear);
            option3_linear = (LinearLayout) itemView.findViewById(R.id.option3_linear);
            reason = (TextView) itemView.findViewById(R.id.reason);
            question = (TextView) itemView.findViewById(R.id.question);
            option_a = (TextView) itemView.findViewById(R.id.option_a);
            option_b = (TextView) itemView.findViewById(R.id.option_b);
            option_c = (TextView) itemView.findViewById(R.id.option_c);
            option_d = (TextView) itemView.findViewById(R.id.option_d);
            option_a_image = (ImageView) itemView.findViewById(R.id.option_a_image);
            option_b_image = (ImageView) itemView.findViewById(R.id.option_b_image);
            option_c_image = (ImageView) itemView.findViewById(R.id.option_c_image);
            option_d_image = (ImageView) itemView.findViewById(R.id.option_d_image);

        }
    }


    /**
     * Implemented by the host to receive the question id and action code from a tapped row.
     */
    public interface ActionSelected {
        public void onActionSelected(String q_id, int action);
    }
}
