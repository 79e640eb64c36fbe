/*
 * Shows approved questions in RecyclerView rows using its own row layout. Each row has the
 * question, its options, the attempt count, the related exam and a tick on the answer letter.
 * Binding hides blank option C and D rows and shows the payout text only for a positive payout;
 * the payout row has no tap handler here. Share and view taps go to the two callbacks passed to
 * the constructor. A tap on the attempts row starts the AskAndWinAttemptUsers screen directly,
 * passing the question id as the "id" extra.
 */
package belroria.com.skillingyou.adapter.askandwin;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.askandwin.AskAndWinAttemptUsers;
import belroria.com.skillingyou.model.AnwAdminQuestionListModel;
import belroria.com.skillingyou.utils.PrefsHelper;

public class ApprovedQuestionUserNewAdapter extends RecyclerView.Adapter<ApprovedQuestionUserNewAdapter.QuestionInfoHolder> {

    private Context mActivity;
    private ActionSelected actionSelected;
    private ActionShare actionShare;
    private ActionInvite actionInvite;
    /**
     * Held by reference; the item count, binding and click handlers all read this list at the time
     * they run.
     */
    private List<AnwAdminQuestionListModel> mList;
    PrefsHelper prefsHelper;
    public ApprovedQuestionUserNewAdapter(List<AnwAdminQuestionListModel> mList, Context mActivity,
                                          ActionShare actionShare,ActionInvite actionInvite) {
        this.mList = mList;
        this.mActivity = mActivity;
        this.actionSelected = actionSelected;
        this.actionShare = actionShare;
        this.actionInvite = actionInvite;
        prefsHelper = new PrefsHelper(mActivity);
    }

    @Override
    public QuestionInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row layout is inflated without attaching, because RecyclerView adds the row to the
        // parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.anw_approve_user_list_layoutnew, parent, false);
        return new QuestionInfoHolder(view);
    }

    @Override
    public void onBindViewHolder(final QuestionInfoHolder holder, final int position) {
        final AnwAdminQuestionListModel model = mList.get(position);



        holder.question.setText(mList.get(position).getQuestion());
        holder.option_a.setText(mList.get(position).getOptionA());
        holder.option_b.setText(mList.get(position).getOptionB());
        holder.option_c.setText(mList.get(position).getOptionC());
        holder.option_d.setText(mList.get(position).getOptionD());
        holder.attempts_txt.setText(mList.get(position).getAttempts() + " Attempts");
        holder.exam_related.setText(mList.get(position).getRelatedExam());

        // The answer letter is matched ignoring case; a letter other than A to D leaves every
        // option without a tick. A null answer cannot reach this comparison safely.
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


        // A null or empty third or fourth option hides its whole row; nothing in this method shows
        // these rows again.
        if(mList.get(position).getOptionC() == null || mList.get(position).getOptionC().isEmpty()){
            holder.option3_linear.setVisibility(View.GONE);
        }

        if(mList.get(position).getOptionD() == null || mList.get(position).getOptionD().isEmpty()){
            holder.option4_linear.setVisibility(View.GONE);
        }

        // Only a payout above zero makes the row visible, so a payout of 25 reads "Won Rs 25" and
        // a payout of 0 keeps it hidden.
        if(mList.get(position).getPaytmpayout() > 0){
            holder.paytm_linear.setVisibility(View.VISIBLE);
            holder.paytm_cash_txt.setText("Won Rs "+mList.get(position).getPaytmpayout());
        }
        else{
            holder.paytm_linear.setVisibility(View.GONE);
        }

        // The listener reads the item at the captured position when tapped, not at bind time.
        holder.share_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionShare.onActionShared(mList.get(position).getUsername(),
                        mList.get(position).getMobile(),mList.get(position).getId());
            }
        });

        holder.attempts_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The question id travels under the key "id". No new-task flag is added, so
                // mActivity needs to be an Activity context for this start to succeed.
                mActivity.startActivity(new Intent(mActivity, AskAndWinAttemptUsers.class).putExtra("id",mList.get(position).getId()));
            }
        });

        holder.view_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view row hands the row's username, mobile and question id to ActionInvite in
                // that order.
                actionInvite.onActionInvite(mList.get(position).getUsername(),
                        mList.get(position).getMobile(),mList.get(position).getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public long getItemId(int position) {
        // Item ids equal positions, so they are not tied to the question itself.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets a distinct view type, so a holder created for one position is only
        // rebound to that same position.
        return position;
    }



    /**
     * Caches the row's child views, including the tappable attempts row that this layout adds.
     */
    public class QuestionInfoHolder extends RecyclerView.ViewHolder  {

        public TextView name,view_count,question,option_a,option_b,option_c,option_d,paytm_cash_txt,attempts_txt,
                exam_related;
        LinearLayout option3_linear,option4_linear,paytm_linear,
                share_linear,view_linear,attempts_linear;
        ImageView option_a_image,option_b_image,option_c_image,option_d_image,profile_image;

        public QuestionInfoHolder(View itemView) {
            super(itemView);

            attempts_linear = (LinearLayout) itemView.findViewById(R.id.attempts_linear);
            share_linear = (LinearLayout)itemView.findViewById(R.id.share_linear);
            view_count = (TextView)itemView.findViewById(R.id.view_count);
            paytm_cash_txt = (TextView)itemView.findViewById(R.id.paytm_cash_txt);
            paytm_linear = (LinearLayout)itemView.findViewById(R.id.paytm_linear);
            // Hidden at creation; binding makes it visible only when the payout is positive.
            paytm_linear.setVisibility(View.GONE);
            attempts_txt = (TextView)itemView.findViewById(R.id.attempts_txt);
            exam_related = (TextView)itemView.findViewById(R.id.exam_related);
            option4_linear = (LinearLayout)itemView.findViewById(R.id.option4_linear);
            option3_linear = (LinearLayout) itemView.findViewById(R.id.option3_linear);
            view_linear = (LinearLayout) itemView.findViewById(R.id.view_linear);
            question = (TextView)itemView.findViewById(R.id.question);
            option_a = (TextView)itemView.findViewById(R.id.option_a);
            option_b = (TextView)itemView.findViewById(R.id.option_b);
            option_c = (TextView)itemView.findViewById(R.id.option_c);
            option_d = (TextView)itemView.findViewById(R.id.option_d);
            option_a_image = (ImageView)itemView.findViewById(R.id.option_a_image);
            option_b_image = (ImageView)itemView.findViewById(R.id.option_b_image);
            option_c_image = (ImageView)itemView.findViewById(R.id.option_c_image);
            option_d_image = (ImageView)itemView.findViewById(R.id.option_d_image);

        }
    }


    public interface ActionSelected {
        void onActionSelected(String question_id, int action);
    }

    /**
     * Called with username, mobile and question id when a row's share area is tapped.
     */
    public interface ActionShare {
        void onActionShared(String username, String mobile,String question_id);
    }


    /**
     * Called with the same three values when a row's view area is tapped.
     */
    public interface ActionInvite {
        void onActionInvite(String username, String mobile,String question_id);
    }
}
