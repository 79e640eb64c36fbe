/*
 * Shows reported ask-and-win questions in a RecyclerView, one card per AnwAdminQuestionListModel.
 * Each card has the poster's name and picture, the question, up to four options with a tick on the
 * stored answer, the report count and the related exam. The caller supplies the list and an
 * ActionReportedList callback. The delete callback is taken from the context only when that
 * context implements ActionReportedQuestionDelete. A tap on the reports area sends the question id
 * to ActionReportedList, and a tap on the delete row sends the id and the value 3 to the delete
 * callback.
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

import com.squareup.picasso.Picasso;

import java.util.List;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.model.AnwAdminQuestionListModel;
import belroria.com.skillingyou.utils.PrefsHelper;

public class ReportedQuestionUserAdapter  extends RecyclerView.Adapter<ReportedQuestionUserAdapter.QuestionInfoHolder> {
    /**
     * Kept by reference, not copied, so every bind reads the caller's current list.
     */
    private List<AnwAdminQuestionListModel> mList;
    private Context mActivity;
    PrefsHelper prefsHelper;
    private ActionReportedQuestionDelete actionReportedQuestionDelete;
    private ActionReportedList actionReportedList;
    public ReportedQuestionUserAdapter(List<AnwAdminQuestionListModel> mList, Context mActivity, ActionReportedList actionReportedList) {
        this.mList = mList;
        this.mActivity = mActivity;
        // Null when the context does not implement ActionReportedQuestionDelete. The delete click
        // checks for null before calling it.
        this.actionReportedQuestionDelete=mActivity instanceof ActionReportedQuestionDelete ? (ActionReportedQuestionDelete) mActivity : null;
        // Must be non-null, because the reports-area click calls it with no check.
        this.actionReportedList=actionReportedList;
        prefsHelper=new PrefsHelper(mActivity);

    }
    @Override
    public QuestionInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.anw_reported_admin_list_layout, parent, false);
        return new QuestionInfoHolder(view);
    }
    @Override
    public void onBindViewHolder(final QuestionInfoHolder holder, final int position) {
        AnwAdminQuestionListModel data = mList.get(position);
        holder.name.setText(mList.get(position).getUsername());
        holder.question.setText(mList.get(position).getQuestion());
        holder.option_a.setText(mList.get(position).getOptionA());
        holder.option_b.setText(mList.get(position).getOptionB());
        holder.option_c.setText(mList.get(position).getOptionC());
        holder.option_d.setText(mList.get(position).getOptionD());
        // An attempts value of 5, for example, shows "5 Reported".
        holder.attempts_txt.setText(mList.get(position).getAttempts()+" Reported");
        holder.exam_related.setText(mList.get(position).getRelatedExam());
        // Clear all four tick images first, because a recycled holder may still show the tick from
        // an earlier question.
        holder.option_a_image.setImageDrawable(null);
        holder.option_b_image.setImageDrawable(null);
        holder.option_c_image.setImageDrawable(null);
        holder.option_d_image.setImageDrawable(null);
        // The answer letter is matched without regard to case, so "a" and "A" both tick option A.
        // Any value other than A to D leaves every tick cleared.
        if(mList.get(position).getAns().equalsIgnoreCase("A")){
            holder.option_a_image.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.right_tick));
        }else if(mList.get(position).getAns().equalsIgnoreCase("B")){
            holder.option_b_image.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.right_tick));
        }else if(mList.get(position).getAns().equalsIgnoreCase("C")){
            holder.option_c_image.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.right_tick));
        }else if(mList.get(position).getAns().equalsIgnoreCase("D")){
            holder.option_d_image.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.right_tick));
        }

        // Reset both rows to visible before the checks below, since a reused holder may have
        // hidden them for an earlier item.
        holder.option3_linear.setVisibility(View.VISIBLE);
        holder.option4_linear.setVisibility(View.VISIBLE);
        // C and D are checked separately, so a blank C with a filled D hides only row C.
        if(mList.get(position).getOptionC()==null || mList.get(position).getOptionC().isEmpty()){
            holder.option3_linear.setVisibility(View.GONE);
        }
        if(mList.get(position).getOptionD()==null || mList.get(position).getOptionD().isEmpty()){
            holder.option4_linear.setVisibility(View.GONE);
        }
        // Picasso shows proficon while the remote picture loads.
        if(mList.get(position).getImage()!=null && !mList.get(position).getImage().isEmpty()){
            Picasso.with(mActivity).load(mList.get(position).getImage()).placeholder(R.drawable.proficon).into(holder.profile_image);
        }
        holder.linear_attempts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time to pick the question id passed to the
                // callback.
                actionReportedList.onActionReportedList(mList.get(position).getId());
            }
        });
        holder.delete_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value 3 goes to the callback unchanged with the id. What it means is decided
                // by the implementing context.
                if (actionReportedQuestionDelete != null) actionReportedQuestionDelete.onActionReportedDelete(mList.get(position).getId(),3);
            }
        });
    }
    @Override
    public int getItemCount() {
        return mList.size();
    }
    @Override
    public long getItemId(int i) {
        // The item id is simply its position.
        return i;
    }
    @Override
    public int getItemViewType(int i) {
        // Each position is its own view type, so a holder is only reused for the same position and
        // other positions get newly inflated rows.
        return i;
    }
    /**
     * Implemented by the hosting context to handle deletion, given the question id and a numeric
     * value.
     */
    public interface ActionReportedQuestionDelete {
        void onActionReportedDelete(String id,int value);
    }
    /**
     * Receives the id of the question whose reports area was tapped.
     */
    public interface ActionReportedList {
        void onActionReportedList(String quiz_id);
    }
    /**
     * Looks up each child view once at creation, so binding does not search the layout again.
     */
    public class QuestionInfoHolder extends RecyclerView.ViewHolder {
        LinearLayout edit_linear;
        LinearLayout linear_disapprove;
        LinearLayout linear_attempts;
        LinearLayout option4_linear;
        ImageView option_a_image;
        ImageView option_b_image;
        ImageView option_c_image;
        ImageView option_d_image;
        ImageView profile_image;
        LinearLayout option3_linear;
        public TextView name,attempts_txt,exam_related ,question,option_a,option_b,option_c,option_d;
        LinearLayout delete_linear;
        public QuestionInfoHolder(View itemView) {
            super(itemView);
            exam_related = itemView.findViewById(R.id.exam_related);
            edit_linear = itemView.findViewById(R.id.edit_linear);
            linear_disapprove = itemView.findViewById(R.id.linear_disapprove);
            linear_attempts= itemView.findViewById(R.id.linear_attempts);
            option4_linear = itemView.findViewById(R.id.option4_linear);
            option3_linear = itemView.findViewById(R.id.option3_linear);
            profile_image = itemView.findViewById(R.id.profile_image);
            name = itemView.findViewById(R.id.name);
            question = itemView.findViewById(R.id.question);
            option_a = itemView.findViewById(R.id.option_a);
            option_b = itemView.findViewById(R.id.option_b);
            option_c = itemView.findViewById(R.id.option_c);
            option_d = itemView.findViewById(R.id.option_d);
            option_a_image = itemView.findViewById(R.id.option_a_image);
            option_b_image = itemView.findViewById(R.id.option_b_image);
            option_c_image = itemView.findViewById(R.id.option_c_image);
            option_d_image = itemView.findViewById(R.id.option_d_image);
            attempts_txt = itemView.findViewById(R.id.attempts_txt);
            delete_linear= itemView.findViewById(R.id.delete_linear);
            // The delete row starts hidden on every card.
            delete_linear.setVisibility(View.GONE);

        }
    }
}
