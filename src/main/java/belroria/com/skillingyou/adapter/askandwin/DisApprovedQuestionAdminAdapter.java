/*
 * Lists rejected questions for an admin. Each row shows the submitter's name and profile picture,
 * the question and options with a tick on the answer letter, the rejection reason and the related
 * exam. onBindViewHolder fills a holder whose views were found once, hides blank option C and D
 * rows, and loads the picture with Picasso only when a URL is present. Three action rows send the
 * question id to the single ActionSelected callback, each with its own numeric action code.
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

public class DisApprovedQuestionAdminAdapter extends RecyclerView.Adapter<DisApprovedQuestionAdminAdapter.QuestionInfoHolder> {

    private Context mActivity;
    private ActionSelected actionSelected;
    /**
     * Kept by reference from the caller; bindings and click handlers index into it directly.
     */
    private List<AnwAdminQuestionListModel> mList;
    PrefsHelper prefsHelper;
    public DisApprovedQuestionAdminAdapter(List<AnwAdminQuestionListModel> mList, Context mActivity, ActionSelected actionSelected) {
        this.mList = mList;
        this.mActivity = mActivity;
        this.actionSelected = actionSelected;
        prefsHelper = new PrefsHelper(mActivity);
    }

    @Override
    public QuestionInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses this one layout; the viewType argument is not used to pick a layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.anw_disapprove_admin_list_layout, parent, false);
        return new QuestionInfoHolder(view);
    }

    @Override
    public void onBindViewHolder(final QuestionInfoHolder holder, final int position) {
        final AnwAdminQuestionListModel model = mList.get(position);

        // Besides the question fields, each row shows the submitter's username and the stored
        // rejection reason.
        holder.name.setText(mList.get(position).getUsername());
        holder.question.setText(mList.get(position).getQuestion());
        holder.option_a.setText(mList.get(position).getOptionA());
        holder.option_b.setText(mList.get(position).getOptionB());
        holder.option_c.setText(mList.get(position).getOptionC());
        holder.option_d.setText(mList.get(position).getOptionD());
        holder.reason.setText(mList.get(position).getReason());
        holder.exam_related.setText(mList.get(position).getRelatedExam());

        // Only one tick is set, chosen by the answer letter ignoring case; an unknown letter sets
        // none.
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


        // Blank optional options hide their entire row rather than showing an empty line.
        if(mList.get(position).getOptionC() == null || mList.get(position).getOptionC().isEmpty()){
            holder.option3_linear.setVisibility(View.GONE);
        }

        if(mList.get(position).getOptionD() == null || mList.get(position).getOptionD().isEmpty()){
            holder.option4_linear.setVisibility(View.GONE);
        }
        // The picture is requested only for a non-null, non-empty URL, with proficon shown while
        // it loads. Otherwise the ImageView is left as it is.
        if(mList.get(position).getImage() != null && !mList.get(position).getImage().isEmpty()) {
            Picasso.with(mActivity).load(mList.get(position).getImage()).placeholder(R.drawable.proficon).into(holder.profile_image);
        }



        // The three handlers share one callback and differ only in the code they send: 0 for edit,
        // 1 for approve, 2 for disapprove. The receiver must switch on these same numbers.
        holder.edit_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is read from mList at the captured position when the tap happens.
                actionSelected.onActionSelected(mList.get(position).getId(),0);
            }
        });

        holder.linear_approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionSelected.onActionSelected(mList.get(position).getId(),1);
            }
        });

        holder.linear_disapprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionSelected.onActionSelected(mList.get(position).getId(),2);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it shifts when the list changes.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so holders are recycled only
        // within the same position.
        return position;
    }



    /**
     * Looks up every child view of an admin row once, at holder creation.
     */
    public class QuestionInfoHolder extends RecyclerView.ViewHolder  {

        public TextView name,reason,question,option_a,option_b,option_c,option_d,exam_related;
        LinearLayout linear_disapprove,linear_approve,option3_linear,option4_linear,edit_linear;
        ImageView option_a_image,option_b_image,option_c_image,option_d_image,profile_image;

        public QuestionInfoHolder(View itemView) {
            super(itemView);


            exam_related = (TextView)itemView.findViewById(R.id.exam_related);

            edit_linear = (LinearLayout)itemView.findViewById(R.id.edit_linear);
            linear_disapprove = (LinearLayout)itemView.findViewById(R.id.linear_disapprove);
            linear_approve = (LinearLayout)itemView.findViewById(R.id.linear_approve);
            option4_linear = (LinearLayout)itemView.findViewById(R.id.option4_linear);
            option3_linear = (LinearLayout) itemView.findViewById(R.id.option3_linear);
            profile_image =(ImageView)itemView.findViewById(R.id.profile_image);
            name =(TextView)itemView.findViewById(R.id.name);
            reason =(TextView)itemView.findViewById(R.id.reason);
            question =(TextView)itemView.findViewById(R.id.question);
            option_a =(TextView)itemView.findViewById(R.id.option_a);
            option_b =(TextView)itemView.findViewById(R.id.option_b);
            option_c =(TextView)itemView.findViewById(R.id.option_c);
            option_d =(TextView)itemView.findViewById(R.id.option_d);
            option_a_image = (ImageView) itemView.findViewById(R.id.option_a_image);
            option_b_image = (ImageView) itemView.findViewById(R.id.option_b_image);
            option_c_image = (ImageView) itemView.findViewById(R.id.option_c_image);
            option_d_image = (ImageView) itemView.findViewById(R.id.option_d_image);

        }
    }


    /**
     * The one callback for all three admin actions; action is 0, 1 or 2, as set in
     * onBindViewHolder.
     */
    public interface ActionSelected {
        void onActionSelected(String question_id, int action);
    }
}
