/*
 * Lists approved ask-and-win questions for an admin. Each card shows the author's name and
 * picture, the related exam, the question, up to four options with a tick on the correct one, and
 * the attempt count. Taps on the attempts area and the delete area are passed, with the question
 * id, to the two callback interfaces given to the constructor, so the host decides what happens
 * and the adapter never changes its list. getItemViewType returns the position, so a holder is
 * only reused for the position it was first bound to.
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

public class ApprovedQuestionAdminAdapter extends RecyclerView.Adapter<ApprovedQuestionAdminAdapter.QuestionInfoHolder> {

    private List<AnwAdminQuestionListModel> mList;
    private Context mActivity;
    /**
     * Host-supplied callbacks; they are called on every tap without a null check, so the
     * constructor needs non-null listeners.
     */
    private ActionDelete actionDelete;
    private ActionAttemptList actionAttemptList;

    PrefsHelper prefsHelper;

    public ApprovedQuestionAdminAdapter(List<AnwAdminQuestionListModel> mList, Context activity, ActionAttemptList actionAttemptList, ActionDelete actionDelete) {
        this.mList = mList;
        this.mActivity = activity;
        this.actionDelete = actionDelete;
        this.actionAttemptList = actionAttemptList;

        prefsHelper=new PrefsHelper(activity);
    }

    public class QuestionInfoHolder extends RecyclerView.ViewHolder {

        public TextView exam_related,name,question,option_a,option_b,option_c,option_d,attempts_txt;
        LinearLayout edit_linear,linear_disapprove,linear_attempts,delete_linear,option4_linear,option3_linear;
        ImageView profile_image,option_a_image,option_b_image,option_c_image,option_d_image;

        public QuestionInfoHolder(View view) {
            super(view);

            exam_related = (TextView) view.findViewById(R.id.exam_related);
            edit_linear = (LinearLayout) view.findViewById(R.id.edit_linear);
            linear_disapprove = (LinearLayout) view.findViewById(R.id.linear_disapprove);
            linear_attempts = (LinearLayout) view.findViewById(R.id.linear_attempts);

            option4_linear = (LinearLayout) view.findViewById(R.id.option4_linear);
            option3_linear = (LinearLayout) view.findViewById(R.id.option3_linear);

            profile_image = (ImageView) view.findViewById(R.id.profile_image);
            name = (TextView) view.findViewById(R.id.name);
            question = (TextView) view.findViewById(R.id.question);
            option_a = (TextView) view.findViewById(R.id.option_a);
            option_b = (TextView) view.findViewById(R.id.option_b);
            option_c = (TextView) view.findViewById(R.id.option_c);
            option_d = (TextView) view.findViewById(R.id.option_d);
            option_a_image = (ImageView) view.findViewById(R.id.option_a_image);
            option_b_image = (ImageView) view.findViewById(R.id.option_b_image);
            option_c_image = (ImageView) view.findViewById(R.id.option_c_image);
            option_d_image = (ImageView) view.findViewById(R.id.option_d_image);
            attempts_txt = (TextView) view.findViewById(R.id.attempts_txt);
            delete_linear = (LinearLayout) view.findViewById(R.id.delete_linear);

        }
    }

    @Override
    public QuestionInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {



        // viewType is ignored here; every row, whatever its type, inflates the same layout.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.anw_approve_admin_list_layout, parent, false);

        return new QuestionInfoHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final QuestionInfoHolder holder, final int position) {


        AnwAdminQuestionListModel qtnInfoModel = mList.get(position);


        holder.name.setText(mList.get(position).getUsername());
        holder.question.setText(mList.get(position).getQuestion());
        holder.option_a.setText(mList.get(position).getOptionA());
        holder.option_b.setText(mList.get(position).getOptionB());
        holder.option_c.setText(mList.get(position).getOptionC());
        holder.option_d.setText(mList.get(position).getOptionD());
        // An attempts value of 5 is shown as "5 Attempts".
        holder.attempts_txt.setText(mList.get(position).getAttempts() + " Attempts");
        holder.exam_related.setText(mList.get(position).getRelatedExam());

        // The answer letter is compared case-insensitively and exactly one option image gets the
        // tick; any value other than A to D leaves all four images as the layout defines them.
        if (mList.get(position).getAns().equalsIgnoreCase("A")) {
            holder.option_a_image.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.right_tick));
        } else if (mList.get(position).getAns().equalsIgnoreCase("B")) {
            holder.option_b_image.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.right_tick));
        } else if (mList.get(position).getAns().equalsIgnoreCase("C")) {
            holder.option_c_image.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.right_tick));
        } else if (mList.get(position).getAns().equalsIgnoreCase("D")) {
            holder.option_d_image.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.right_tick));
        }

        // Options C and D are removed with GONE when null or empty, so a two-option question shows
        // only rows A and B. They are never set back to VISIBLE, which holds only because each
        // position has its own view type and holder.
        if(mList.get(position).getOptionC()==null||mList.get(position).getOptionC().isEmpty())
        {
            holder.option3_linear.setVisibility(View.GONE);
        }
        if(mList.get(position).getOptionD()==null||mList.get(position).getOptionD().isEmpty())
        {
            holder.option4_linear.setVisibility(View.GONE);
        }

        // Picasso shows the proficon placeholder while the URL loads; with no image URL the
        // layout's own image stays.
        if(mList.get(position).getImage() !=null && !mList.get(position).getImage().isEmpty())
        {
            Picasso.with(mActivity).load(mList.get(position).getImage()).placeholder(R.drawable.proficon).into(holder.profile_image);
        }


        holder.linear_attempts.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Passes only the question id; the host decides how to show its attempts.
                actionAttemptList.onActionAttemptsList(mList.get(position).getId());
            }
        });

        holder.delete_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sends the question id with the fixed action value 3 to the host's delete
                // handler.
                actionDelete.onActionDelete(mList.get(position).getId(), 3);
            }
        });
    }

    @Override
    public int getItemCount() {

        return mList.size();
    }

    /**
     * Ids equal positions, so an item's id changes whenever items before it are added or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A distinct type per position stops RecyclerView from handing one question's holder to
     * another. That keeps the ticks and hidden option rows set in onBindViewHolder from showing on
     * the wrong question, but it also means no holder is ever shared between rows.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Implemented by the host to delete a question; code is the question id and action is the
     * value the adapter sends.
     */
    public interface ActionDelete {
        void onActionDelete(String code, int action);
    }

    /**
     * Implemented by the host to show the attempts for the question whose id is given.
     */
    public interface ActionAttemptList {
        void onActionAttemptsList(String code);
    }
}
