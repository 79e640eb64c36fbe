/*
 * Binds a list of approved question models into RecyclerView rows. Each row shows the question,
 * its four options, the attempt count and the related exam, with a tick image on the option named
 * by the answer letter. onBindViewHolder fills a QuestionInfoHolder whose child views were looked
 * up once in its constructor. It then hides the third and fourth option rows when those options
 * are blank, and shows a payout row only when the payout is positive. Taps on the payout, share
 * and view rows go to the three callback interfaces given to the constructor, each carrying the
 * row's question id.
 */
package belroria.com.skillingyou.adapter.askandwin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.model.AnwAdminQuestionListModel;
import belroria.com.skillingyou.utils.PrefsHelper;

public class ApprovedQuestionUserAdapter extends RecyclerView.Adapter<ApprovedQuestionUserAdapter.QuestionInfoHolder> {

    private Context mActivity;
    private ActionSelected actionSelected;
    private ActionShare actionShare;
    private ActionInvite actionInvite;
    /**
     * The caller's list is kept by reference, and getItemCount, every bind and every click read it
     * directly, so changes to it appear only after the caller notifies the adapter.
     */
    private List<AnwAdminQuestionListModel> mList;
    PrefsHelper prefsHelper;
    public ApprovedQuestionUserAdapter(List<AnwAdminQuestionListModel> mList, Context mActivity, ActionSelected actionSelected,ActionShare actionShare,ActionInvite actionInvite) {
        this.mList = mList;
        this.mActivity = mActivity;
        this.actionSelected = actionSelected;
        this.actionInvite = actionInvite;
        this.actionShare = actionShare;
        prefsHelper = new PrefsHelper(mActivity);
    }

    @Override
    public QuestionInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; viewType is not
        // consulted, so every row gets this same layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.anw_approve_user_list_layout, parent, false);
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
        // The attempts value is joined to a suffix, so an item with 12 attempts shows "12
        // Attempts".
        holder.attempts_txt.setText(mList.get(position).getAttempts() + " Attempts");
        holder.exam_related.setText(mList.get(position).getRelatedExam());

        // The answer letter is compared case-insensitively, so "b" and "B" both tick option B, and
        // any other letter sets no tick. getAns must not be null, since equalsIgnoreCase is called
        // on it.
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


        // Options C and D are optional: a null or empty value hides that whole option row. This
        // method only hides these rows and never sets them visible.
        if(mList.get(position).getOptionC() == null || mList.get(position).getOptionC().isEmpty()){
            holder.option3_linear.setVisibility(View.GONE);
        }

        if(mList.get(position).getOptionD() == null || mList.get(position).getOptionD().isEmpty()){
            holder.option4_linear.setVisibility(View.GONE);
        }

        // A payout of 0 or less hides the payout row. A payout of 50 shows the row with the text
        // "Won Rs 50".
        if(mList.get(position).getPaytmpayout() > 0){
            holder.paytm_linear.setVisibility(View.VISIBLE);
            holder.paytm_cash_txt.setText("Won Rs "+mList.get(position).getPaytmpayout());
        }
        else{
            holder.paytm_linear.setVisibility(View.GONE);
        }

        // A non-null withdrawal value marks the payout as claimed. The click handler below makes
        // the same null check to choose its action.
        if(mList.get(position).getPaytmwithdraw() != null){
            holder.paytm_cash_claim.setText("Already Claimed");
        }


        // Each listener captures the bound position and looks the item up in mList only when
        // tapped, so the callback gets whatever item sits at that index at click time.
        holder.paytm_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only an unclaimed payout reaches the callback, with the question id and the
                // payout amount. A claimed payout just shows a short toast.
                if(mList.get(position).getPaytmwithdraw() == null) {
                    actionSelected.onActionSelected(mList.get(position).getId(),mList.get(position).getPaytmpayout());
                }
                else{
                    Toast.makeText(mActivity,"Paytm Cash पहले ही लिया जा चुका है",Toast.LENGTH_SHORT).show();
                }

            }
        });

        holder.share_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Arguments follow the ActionShare order: username, mobile, then question id.
                actionShare.onActionShared(mList.get(position).getUsername(),mList.get(position).getMobile(),mList.get(position).getId());
            }
        });

        holder.view_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view row reports through ActionInvite with the same three values as the
                // share row.
                actionInvite.onActionInvite(mList.get(position).getUsername(),mList.get(position).getMobile(),mList.get(position).getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply the adapter positions, so an item's id changes whenever items before it
        // are inserted or removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position reports its own view type. RecyclerView pools holders per view type, so a
        // holder is only ever rebound to the same position.
        return position;
    }



    /**
     * Holds the row's child views, fetched once so that binding needs no further lookups.
     */
    public class QuestionInfoHolder extends RecyclerView.ViewHolder  {

        public TextView name,view_count,question,option_a,option_b,option_c,option_d,paytm_cash_txt,attempts_txt,
                exam_related,paytm_cash_claim;
        LinearLayout option3_linear,option4_linear,paytm_linear,
                share_linear,view_linear;
        ImageView option_a_image,option_b_image,option_c_image,option_d_image,profile_image;

        public QuestionInfoHolder(View itemView) {
            super(itemView);



            share_linear = (LinearLayout)itemView.findViewById(R.id.share_linear);
            paytm_cash_claim = (TextView)itemView.findViewById(R.id.paytm_cash_claim);
            view_count = (TextView)itemView.findViewById(R.id.view_count);
            paytm_cash_txt = (TextView)itemView.findViewById(R.id.paytm_cash_txt);
            paytm_linear = (LinearLayout)itemView.findViewById(R.id.paytm_linear);
            // The payout row starts hidden; onBindViewHolder shows it only for a positive payout.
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


    /**
     * Receives the question id and the payout amount when an unclaimed payout row is tapped.
     */
    public interface ActionSelected {
        void onActionSelected(String question_id, int action);
    }

    /**
     * Receives the row's username, mobile and question id when the share row is tapped.
     */
    public interface ActionShare {
        void onActionShared(String username, String mobile,String question_id);
    }


    /**
     * Receives the same three values as ActionShare, but from taps on the view row.
     */
    public interface ActionInvite {
        void onActionInvite(String username, String mobile,String question_id);
    }
}
