/*
 * Shows reported quiz questions to an admin, with who posted each one, the question and options
 * with a tick on the answer, the related exam, the report count and the poster's picture. Each
 * bind first restores every option image to the drawable the layout gave it, and sets option rows
 * to visible or gone in both directions, so nothing from an earlier item survives on a reused
 * holder. Two callbacks given to the constructor receive the question id: one when the report
 * count is tapped, and one, with the code 3, when the delete area is tapped.
 */
package belroria.com.skillingyou.adapter.askandwin;

import android.content.Context;
import android.graphics.drawable.Drawable;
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

public class ReportedQuestionAdminAdapter extends RecyclerView.Adapter<ReportedQuestionAdminAdapter.QuestionInfoHolder> {
    private List<AnwAdminQuestionListModel> mList;
    private Context mActivity;
    PrefsHelper prefsHelper;
    private ActionReportedList actionReportedList;
    private ActionReportedQuestionDelete actionReportedQuestionDelete;

    /**
     * Both callbacks are stored and called from click listeners, so they have to be non-null
     * whenever rows can be tapped.
     */
    public ReportedQuestionAdminAdapter(List<AnwAdminQuestionListModel> mList, Context mActivity, ActionReportedList actionReportedList,
                                        ActionReportedQuestionDelete actionReportedQuestionDelete) {
        this.mList = mList;
        this.mActivity = mActivity;
        this.actionReportedQuestionDelete = actionReportedQuestionDelete;
        this.actionReportedList = actionReportedList;

        prefsHelper = new PrefsHelper(mActivity);
    }

    @Override
    public QuestionInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.anw_reported_admin_list_layout, parent, false);
        return new QuestionInfoHolder(view);
    }

    @Override
    public void onBindViewHolder(final QuestionInfoHolder holder, int position) {
        final AnwAdminQuestionListModel model = mList.get(position);

        holder.name.setText(mList.get(position).getUsername());
        holder.question.setText(mList.get(position).getQuestion());
        holder.option_a.setText(mList.get(position).getOptionA());
        holder.option_b.setText(mList.get(position).getOptionB());
        holder.option_c.setText(mList.get(position).getOptionC());
        holder.option_d.setText(mList.get(position).getOptionD());
        // The attempts value is followed by " Reported"; for example, 3 is shown as "3 Reported".
        holder.attempts_txt.setText(mList.get(position).getAttempts()+" Reported");
        holder.exam_related.setText(mList.get(position).getRelatedExam());

        // Resetting to the defaults captured in the holder means only the current answer carries a
        // tick; without this, a tick from an item bound earlier to this holder would stay next to
        // another option.
        holder.option_a_image.setImageDrawable(holder.option_a_default);
        holder.option_b_image.setImageDrawable(holder.option_b_default);
        holder.option_c_image.setImageDrawable(holder.option_c_default);
        holder.option_d_image.setImageDrawable(holder.option_d_default);
        // The answer letter is compared ignoring case; a value other than A to D leaves all four
        // images at their defaults.
        if (mList.get(position).getAns().equalsIgnoreCase("A")) {
            holder.option_a_image.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.right_tick));
        } else if (mList.get(position).getAns().equalsIgnoreCase("B")) {
            holder.option_b_image.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.right_tick));
        } else if (mList.get(position).getAns().equalsIgnoreCase("C")) {
            holder.option_c_image.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.right_tick));
        } else if (mList.get(position).getAns().equalsIgnoreCase("D")) {
            holder.option_d_image.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.right_tick));
        }

        // Both branches set visibility, so a row hidden for an earlier two-option question appears
        // again when this question has a third or fourth option.
        if(mList.get(position).getOptionC()==null || mList.get(position).getOptionC().isEmpty()){
            holder.option3_linear.setVisibility(View.GONE);
        } else {
            holder.option3_linear.setVisibility(View.VISIBLE);
        }
        if(mList.get(position).getOptionD()==null || mList.get(position).getOptionD().isEmpty()){
            holder.option4_linear.setVisibility(View.GONE);
        } else {
            holder.option4_linear.setVisibility(View.VISIBLE);
        }


        // The picture is requested only for a non-null, non-empty URL, with proficon shown while
        // it loads.
        if (mList.get(position).getImage() != null && !mList.get(position).getImage().isEmpty()) {
            Picasso.with(mActivity)
                    .load(mList.get(position).getImage())
                    .placeholder(R.drawable.proficon)
                    .into(holder.profile_image);
        }

        // The id is read from the list at click time, at the position captured when the row was
        // bound, and passed to the report-list callback.
        holder.linear_attempts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionReportedList.onActionReportedList(mList.get(position).getId());
            }
        });
        holder.delete_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id goes to the delete callback with the constant 3 as its second argument,
                // not the row position.
                actionReportedQuestionDelete.onActionReportedDelete(mList.get(position).getId(),3);
            }
        });
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they shift when items are added or removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is only reused for the same position.
        return position;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Receives the id of the question whose report count was tapped.
     */
    public interface ActionReportedList {
        void onActionReportedList(String id);
    }

    /**
     * Receives the question id and an integer code; this adapter always passes 3.
     */
    public interface ActionReportedQuestionDelete {
        void onActionReportedDelete(String id,int position);
    }


    /**
     * Besides the row's views, keeps each option image's original drawable so that every bind can
     * restore it.
     */
    public class QuestionInfoHolder extends RecyclerView.ViewHolder {
        public TextView name, question, option_a, option_b, option_c, option_d, attempts_txt, exam_related;
        ImageView profile_image, option_a_image, option_b_image, option_c_image, option_d_image;
        Drawable option_a_default, option_b_default, option_c_default, option_d_default;
        LinearLayout edit_linear, linear_disapprove, linear_attempts, option4_linear, option3_linear,delete_linear;

        public QuestionInfoHolder(View itemView) {
            super(itemView);
            exam_related = itemView.findViewById(R.id.exam_related);
            edit_linear = itemView.findViewById(R.id.edit_linear);
            linear_disapprove = itemView.findViewById(R.id.linear_disapprove);
            linear_attempts = itemView.findViewById(R.id.linear_attempts);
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
            // Read once, right after lookup and before any bind changes the images, so these hold
            // the layout's own drawables that onBindViewHolder restores.
            option_a_default = option_a_image.getDrawable();
            option_b_default = option_b_image.getDrawable();
            option_c_default = option_c_image.getDrawable();
            option_d_default = option_d_image.getDrawable();
            attempts_txt = itemView.findViewById(R.id.attempts_txt);
            delete_linear = itemView.findViewById(R.id.delete_linear);
        }
    }

}
